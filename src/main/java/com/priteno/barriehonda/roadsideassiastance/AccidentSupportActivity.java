/*
 * Shows the accident support contacts as a list and places a phone call when a row is tapped.
 * onCreate builds one Preference per name in the roadside_assistance_contact_names array and pairs
 * it with the accident manager or towing number from the application's dealer data. It stores the
 * rows in listItems, which AccidentSupportAdapter reads directly through its owner reference. The
 * adapter sends row clicks back to onClick, which reads the row's Preference from the clicked
 * view's tag.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ListView;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.Preference;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ShiftApplication;

import java.util.ArrayList;

public class AccidentSupportActivity extends BaseActivity implements OnClickListener {
    ListView listView;
	AccidentSupportAdapter adapter;
	ArrayList<Preference> listItems;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.accident_support_activity);		
		ShiftApplication app=(ShiftApplication) getApplicationContext();
		setupHeader();
		listItems = new ArrayList<Preference>();
		adapter = new AccidentSupportAdapter(this,this);
		listView = (ListView) findViewById(R.id.listView);				
		listView.setAdapter(adapter);
		String detailItemList[] = getResources().getStringArray(R.array.roadside_assistance_contact_names);
		// Index 0 holds the manager number and index 1 the towing number, so the i-th contact name
		// is paired with the i-th number.
		String infoItemList[]=new String[2];
		infoItemList[0]=app.dealerData.getAccidentManagerTelephone();
		infoItemList[1]=app.dealerData.getAccidentTowingTelephone();
		int count = detailItemList.length;
		for(int i=0; i<count;i++){			
			Preference item = new Preference();
			item.name = detailItemList[i];
			item.details = infoItemList[i];
			// The flag only chooses the row background in the adapter, and isEnabled there returns
			// true either way, so it does not block clicks.
			if(AppHelper.isEven(i))
				item.enabled = true;
			else
				item.enabled = false;
			listItems.add(item);			
		}
		// Rows are added after setAdapter, so this call is needed for the ListView to re-read the
		// count and the rows.
		adapter.notifyDataSetChanged();		
	}
	
	@Override
	public void onClick(View v) {
		switch(v.getId()){	
		 	case R.id.mainListItemLayout:
			{
		 		Preference contact = (Preference) v.getTag();
		        // Dashes are stripped after trimming, e.g. " 555-0100 " becomes "5550100" and the
		        // URI "tel: 5550100"; ACTION_CALL starts the call without going through the
		        // dialer.
		        String uri = "tel: " + contact.details.trim().replace("-", "");
		        Intent intent = new Intent(Intent.ACTION_CALL);
		        intent.setData(Uri.parse(uri));
		        startActivity(intent);
			}
			break;		
		}
	}
	
}
