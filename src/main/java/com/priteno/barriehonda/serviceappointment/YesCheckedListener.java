/*
 * Keeps the after-hours form's yes box exclusive with no by clearing no whenever yes becomes
 * checked.
 */
package com.priteno.barriehonda.serviceappointment;

import android.widget.CompoundButton;

class YesCheckedListener implements CompoundButton.OnCheckedChangeListener
{

	final AfterHoursDropOffActivity activity;
	
	YesCheckedListener(AfterHoursDropOffActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked)
	{
		// only checking "yes" clears "no"; unchecking must not cascade back
		if(isChecked && activity.noCheckBox.isChecked())
		{
			// This fires NoCheckedListener with isChecked false, which does nothing, so no loop.
			activity.noCheckBox.setChecked(false);
		}
	}

}
