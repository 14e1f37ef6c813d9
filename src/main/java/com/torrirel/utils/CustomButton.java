/*
 * A Button that keeps its own background drawable and dims it to alpha 150 while pressed or
 * focused. When the view is only enabled, the alpha goes back to 255. setBackgroundResource
 * replaces the kept drawable and reruns the state logic, so a new background gets the right alpha
 * straight away.
 */
package com.torrirel.utils;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.util.StateSet;
import android.widget.Button;

public class CustomButton extends Button{

	private Drawable normalBackground;
	public CustomButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		normalBackground = getBackground();
	}

	@Override
	protected void drawableStateChanged() {
		super.drawableStateChanged();
		int[] states = getDrawableState();
		if (StateSet.stateSetMatches(new int[] { android.R.attr.state_pressed }, states)
					|| StateSet.stateSetMatches(new int[] { android.R.attr.state_focused }, states)) {
			normalBackground.setAlpha(150);
			setBackgroundDrawable(normalBackground);
		}
		else {
			if (StateSet.stateSetMatches(new int[] { android.R.attr.state_enabled }, states)) {
				normalBackground.setAlpha(255);
				setBackgroundDrawable(normalBackground);
			}
		}
	}

	@Override
	public void setBackgroundResource(int resid) {
		normalBackground = this.getResources().getDrawable(resid);
		drawableStateChanged();
	}
}
