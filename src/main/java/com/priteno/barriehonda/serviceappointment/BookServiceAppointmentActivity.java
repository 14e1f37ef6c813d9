/*
 * Collects a service booking form and sends it by email to the dealer. onCreate inflates the
 * layout, wires send and cancel, and caches the application object. On send, twelve text fields
 * are read into fields and joined into a labeled plain-text body. That body is offered through a
 * mail chooser addressed to dealerData.email.
 */
package com.priteno.barriehonda.serviceappointment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.EditText;

import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ShiftApplication;

public class BookServiceAppointmentActivity extends BaseActivity implements View.OnClickListener
{
	
	/**
	 * Each String field is assigned only when send is clicked, from the EditText of the same
	 * meaning, and stays null before that.
	 */
	String firstName;
	String lastName;
	String city;
	String emailAddress;
	String phoneNumber;
	String model;
	String modelNumber;
	String trim;
	String kilometers;
	String licensePlateAndTime;
	String needRentalVehicle;
	String comments;
	/**
	 * Set at the end of onCreate; onClick reads the dealer email from it.
	 */
	ShiftApplication application;
	
	@Override
	public void onClick(View v)
	{
		switch (v.getId())
		{
		case R.id.sendBtn:
			
			// Values are read at click time, so every send reflects the current form; a blank
			// field yields an empty string.
			firstName 			= ((EditText)findViewById(R.id.firstNameET)).getText().toString();
			lastName			= ((EditText)findViewById(R.id.lastNameET)).getText().toString();
			city				= ((EditText)findViewById(R.id.cityNameET)).getText().toString();
			emailAddress		= ((EditText)findViewById(R.id.emailAddressET)).getText().toString();
			phoneNumber			= ((EditText)findViewById(R.id.phoneNumberET)).getText().toString();
			model				= ((EditText)findViewById(R.id.modelET)).getText().toString();
			modelNumber			= ((EditText)findViewById(R.id.modelNumberET)).getText().toString();
			trim				= ((EditText)findViewById(R.id.trimET)).getText().toString();
			kilometers			= ((EditText)findViewById(R.id.kilometersET)).getText().toString();
			licensePlateAndTime	= ((EditText)findViewById(R.id.plateAndTimeET)).getText().toString();
			comments			= ((EditText)findViewById(R.id.commentsET)).getText().toString();
			needRentalVehicle	= ((EditText)findViewById(R.id.needRentalVehicleET)).getText().toString();
			

			// One "label : value" line per field in read order, ending with a newline. The
			// licensePlateAndTime value appears under the label licenseDateAndTime, and blank
			// fields still keep their labels.
			String strBody	= "firstName : " 	+ firstName
			+ "\nlastName : " 			+ lastName
			+ "\ncity : "				+ city
			+ "\nemailAddress : "		+ emailAddress
			+ "\nphoneNumber : "			+ phoneNumber
			+ "\nmodel : "				+ model
			+ "\nmodelNumber : "			+ modelNumber
			+ "\ntrim : "				+ trim
			+ "\nkilometers : "			+ kilometers
			+ "\nlicenseDateAndTime : "	+ licensePlateAndTime
			+ "\ncomments : "			+ comments
			+ "\ndoYouNeedARentalVehicle : "		+ needRentalVehicle
			+ "\n";
			
			// The mailto URI restricts handlers to mail apps; the subject identifies the form type
			// to the dealer.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + application.dealerData.email));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Book Service Appointment");
			emailIntent.putExtra(Intent.EXTRA_TEXT, strBody);
			// The activity stays open behind the chooser, so the user can return to the form after
			// sending or cancelling.
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			
			
			break;

		case R.id.cancelBtn:
			// Closes the form without sending, discarding its text.
			finish();
			break;

		default:
			break;
		}
	}
	
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
	    super.onCreate(savedInstanceState);
	    // Must come before setContentView, otherwise Android throws once content has been added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.book_your_service_activity);
	    initCommonViews();
	    
	    findViewById(R.id.sendBtn).setOnClickListener(this);
	    findViewById(R.id.cancelBtn).setOnClickListener(this);
	    
	    // Assigned after the listeners are registered, but click events are delivered only after
	    // onCreate returns, so it is set before onClick can run.
	    application = (ShiftApplication) getApplicationContext();
	}
	

	
}
