/*
 * Keeps the after-hours form's no box exclusive with yes by clearing yes whenever no becomes
 * checked.
 */
package com.priteno.barriehonda.serviceappointment;

import android.widget.CompoundButton;

class NoCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	final AfterHoursDropOffActivity activity;
	
	NoCheckedListener(AfterHoursDropOffActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// only checking "no" clears "yes"; unchecking must not cascade back
		if(isChecked && activity.yesCheckBox.isChecked())
		{
			// This fires YesCheckedListener with isChecked false, which does nothing, so no loop.
			activity.yesCheckBox.setChecked(false);
		}
	}

}
