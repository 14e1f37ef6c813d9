/*
 * Collects an after-hours vehicle drop-off form and sends it to the dealer by email. onCreate
 * inflates the layout, wires the send and cancel buttons, and caches the application object. It
 * also installs two listeners that keep the yes and no check boxes from both being checked. On
 * send, the text fields are read into fields, joined into a labeled plain-text body and handed to
 * a mail chooser addressed to the dealer's email.
 */
package com.priteno.barriehonda.serviceappointment;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.EditText;

import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;
import com.priteno.barriehonda.ShiftApplication;

public class AfterHoursDropOffActivity extends BaseActivity implements View.OnClickListener
{

	/**
	 * Each String field holds the text last read from its matching EditText; they are assigned
	 * only in the send branch of onClick, so they stay null until the first send.
	 */
	String vehicleSerialNumber;
	String oilChange;
	String oilChangeFilter;
	String kmMaintainanceService;
	String monthMaintainanceService;
	String tuneUp;
	String frontEndAlignment;
	String rotateAndBalanceTires;
	String repackFrontWheelBearings;
	String brakeRelineDrum;
	String brakeRelineDisc;
	
	String emissionService;
	String adjustBelts;
	String replaceWiperBlades;
	String adjustClutch;
	String serviceAutomaticTransmission;
	String serviceAirConditioning;
	String replaceMuffler;
	String scopeEngine;
	String safetyInspection;
	/**
	 * Cast from getApplicationContext in onCreate; its dealerData.email becomes the mail
	 * recipient.
	 */
	ShiftApplication application;
	
	/**
	 * Package-visible so YesCheckedListener and NoCheckedListener can clear the opposite box
	 * through this activity.
	 */
	CheckBox yesCheckBox;
	CheckBox noCheckBox;
	
	@Override
	public void onClick(View v)
	{
		// Only the send and cancel buttons register this listener, so the default branch is
		// reached only if another view is wired to it later.
		switch (v.getId())
		{
		case R.id.sendBtn:
			// Fields are read fresh on every send, so edits made after an earlier send are
			// included; a blank field yields an empty string.
			vehicleSerialNumber		= ((EditText)findViewById(R.id.vehicleNumberET)).getText().toString();
			oilChange				= ((EditText)findViewById(R.id.oilChangeET)).getText().toString();
			oilChangeFilter			= ((EditText)findViewById(R.id.oilChangeFilterET)).getText().toString();
			kmMaintainanceService	= ((EditText)findViewById(R.id.kmMaintainanceServiceET)).getText().toString();
			monthMaintainanceService= ((EditText)findViewById(R.id.monthMaintainanceET)).getText().toString();
			tuneUp					= ((EditText)findViewById(R.id.tuneUpET)).getText().toString();
			frontEndAlignment		= ((EditText)findViewById(R.id.frontEndAllignmentET)).getText().toString();
			rotateAndBalanceTires	= ((EditText)findViewById(R.id.rotateAndBalanceTiresET)).getText().toString();
			repackFrontWheelBearings= ((EditText)findViewById(R.id.repackFrontWheelBearingsET)).getText().toString();
			brakeRelineDrum			= ((EditText)findViewById(R.id.brakeRelineDrumET)).getText().toString();
			
			brakeRelineDisc			= ((EditText)findViewById(R.id.brakeRelineDiscET)).getText().toString();
			emissionService			= ((EditText)findViewById(R.id.emissionServiceET)).getText().toString();
			adjustBelts				= ((EditText)findViewById(R.id.adjustBeltsET)).getText().toString();
			replaceWiperBlades		= ((EditText)findViewById(R.id.replaceViperBladesET)).getText().toString();
			adjustClutch			= ((EditText)findViewById(R.id.adjustCluthET)).getText().toString();
			
			serviceAutomaticTransmission	= ((EditText)findViewById(R.id.serviceAutomaticTransmissionET)).getText().toString();
			serviceAirConditioning			= ((EditText)findViewById(R.id.serviceAirConditioningET)).getText().toString();
			replaceMuffler					= ((EditText)findViewById(R.id.replaceMufflerET)).getText().toString();
			scopeEngine						= ((EditText)findViewById(R.id.scopeEngineET)).getText().toString();
			safetyInspection				= ((EditText)findViewById(R.id.safetyInspectionET)).getText().toString();
			
			
			// Emits one "label : value" line per field in form order and ends with a newline. A
			// blank field keeps its label, e.g. an empty tune-up box produces the line "tuneUp :
			// ".
			String strBody 	= "Vehicle Serial Number : " 	+ vehicleSerialNumber
			+ "\noilChange : " 					+ oilChange
			+ "\noilChangeFilter : "				+ oilChangeFilter
			+ "\nkmMaintainanceService : "		+ kmMaintainanceService
			+ "\nmonthMaintainanceService : "	+ monthMaintainanceService
			+ "\ntuneUp : "						+ tuneUp
			+ "\nfrontEndAlignment : "			+ frontEndAlignment
			+ "\nrotateAndBalanceTires : "		+ rotateAndBalanceTires
			+ "\nrepackFrontWheelBearings : "	+ repackFrontWheelBearings
			+ "\nbrakeRelineDrum : "				+ brakeRelineDrum
			+ "\nbrakeRelineDisc : "				+ brakeRelineDisc
			+ "\nemissionService : "				+ emissionService
			+ "\nadjustBelts : "					+ adjustBelts
			+ "\nreplaceWiperBlades : "			+ replaceWiperBlades
			+ "\nadjustClutch : "				+ adjustClutch
			+ "\nserviceAutomaticTransmission : "+ serviceAutomaticTransmission
			+ "\nserviceAirConditioning : "		+ serviceAirConditioning
			+ "\nreplaceMuffler : "				+ replaceMuffler
			+ "\nscopeEngine : "					+ scopeEngine
			+ "\nsafetyInspection : "			+ safetyInspection
			+ "\n";
			
			
			// ACTION_SENDTO with a mailto URI is resolved only by apps that handle mailto;
			// application must already be set by onCreate or this dereference fails.
			Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + application.dealerData.email));
			emailIntent.putExtra(Intent.EXTRA_SUBJECT, "After Hours Drop Off");
			emailIntent.putExtra(Intent.EXTRA_TEXT, strBody);
			// The chooser asks the user to pick a mail app each time; this activity is not
			// finished, so backing out returns to the filled form.
			startActivity(Intent.createChooser(emailIntent, "Send mail..."));
			break;

		case R.id.cancelBtn:
			// Leaves without sending; the entered text is discarded along with the activity.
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
	    // requestWindowFeature has to precede setContentView, or Android throws when the feature
	    // is requested after content is added.
	    requestWindowFeature(Window.FEATURE_NO_TITLE);
	    setContentView(R.layout.after_hours_drop_off_activity);
	    initCommonViews();
	    
	    // Kept in fields because the listeners created below reach both boxes through this
	    // activity.
	    yesCheckBox = (CheckBox)findViewById(R.id.yesCB);
	    noCheckBox	= (CheckBox)findViewById(R.id.noCB);
	    findViewById(R.id.sendBtn).setOnClickListener(this);
	    findViewById(R.id.cancelBtn).setOnClickListener(this);
	    
	    // onClick reads application.dealerData, so this must be assigned before any click can arrive.
	    application = (ShiftApplication) getApplicationContext();
	    // Each listener unchecks the other box only when its own box becomes checked, so at most
	    // one is checked at a time, and both may be unchecked.
	    yesCheckBox.setOnCheckedChangeListener(new YesCheckedListener(this));
	    noCheckBox.setOnCheckedChangeListener(new NoCheckedListener(this));
	}
	

	
}
