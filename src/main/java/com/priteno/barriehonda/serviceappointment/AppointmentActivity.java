/*
 * Dealer landing screen for service. onCreate fills the dealer name and address from the
 * application's dealerData, caches the phone number and registers three tappable views. onClick
 * places a call to the dealer or opens the booking or after-hours drop-off form.
 */
package com.priteno.barriehonda.serviceappointment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ShiftApplication;

public class AppointmentActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Copied from dealerData once in onCreate; onClick builds the call URI from it.
	 */
	String dealerPhone;
	
	
	@Override
	public void onClick(View v)
	{
		String number;
		Intent callIntent;
		switch (v.getId())
		{
		case R.id.dealerInfo:
			// The phone is trimmed, then prefixed; " 705 555 0100 " becomes "tel: 705 555 0100".
			number		= "tel: " + dealerPhone.trim();
			// ACTION_CALL places the call directly instead of opening the dialer, and Android
			// requires the CALL_PHONE permission for it.
			callIntent 	= new Intent(Intent.ACTION_CALL);
			callIntent.setData(Uri.parse(number));
			startActivity(callIntent);
			break;
		case R.id.bookAServiceView:
			startActivity(new Intent(this,BookServiceAppointmentActivity.class));
			break;
			
		case R.id.afterHoursDropOfView:
			startActivity(new Intent(this,AfterHoursDropOffActivity.class));
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.appoinment_activity);
	    initCommonViews();
	    ShiftApplication app = (ShiftApplication) getApplicationContext();
	    
	    ((TextView)findViewById(R.id.dealerNameTV)).setText(app.dealerData.getName());
	    ((TextView)findViewById(R.id.dealerAddressTV)).setText(app.dealerData.getAddress());
	    // Read once here, so the number used for calls is the one present when the screen was
	    // created.
	    dealerPhone = app.dealerData.getPhone();
	    
	    findViewById(R.id.afterHoursDropOfView).setOnClickListener(this);
	    findViewById(R.id.bookAServiceView).setOnClickListener(this);
	    findViewById(R.id.dealerInfo).setOnClickListener(this);
	}
	
	
	
}
