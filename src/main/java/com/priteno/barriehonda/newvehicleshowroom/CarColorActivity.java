/*
 * Shows a car's name and picture above a list of its paint colours. The CarModel arrives in the
 * "carModels" extra and carries a dash-separated colour string. onCreate turns that string into
 * KeyValuePair entries in colorList, and CarColorAdapter reads them back through this activity.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.CarModel;
import com.torrirel.utils.KeyValuePair;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;

import java.util.ArrayList;

public class CarColorActivity  extends BaseActivity{
	
	CarColorAdapter adapter;	
	CarModel carModel;		
	ListView listView;
	/**
	 * Read directly by CarColorAdapter. Each key is a lower-cased colour name and each value is
	 * the folder that holds its swatch image.
	 */
	ArrayList<KeyValuePair> colorList;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.colours_car_layout);
		try{
			setupCommonViews();
			Intent intent=getIntent();
			carModel=(CarModel)intent.getSerializableExtra("carModels");
		}catch(Exception e){
			e.printStackTrace();
		}
		TextView txt = (TextView)findViewById(R.id.carName);
		ImageView img =(ImageView)findViewById(R.id.carLogo);
		txt.setText(carModel.name);
		img.setImageBitmap(BitmapFactory.decodeFile(carModel.imagePath));
		colorList=new ArrayList<KeyValuePair>();
		adapter=new CarColorAdapter(this,this);
		listView=(ListView)findViewById(R.id.listView);
		listView.setAdapter(adapter);
		// Each dash-separated piece becomes one row. For example, "Red-Crystal Black" gives the
		// keys "red" and "crystal black", both with the value dealer package directory +
		// colorDirectory.
		String color[]=carModel.colors.split("-");
		String packageName=carModel.colorDirectory;
		for(int i=0;i<color.length;i++){
		KeyValuePair keyValuePair=new KeyValuePair();
		keyValuePair.key=color[i].toLowerCase();
		keyValuePair.value=AppHelper.getDealerPackageDirectory(this)+packageName;			
		colorList.add(keyValuePair);
		}
		// Rows are added after the adapter is attached, so the list must be told to read the count
		// again.
		adapter.notifyDataSetChanged();
	}
}
