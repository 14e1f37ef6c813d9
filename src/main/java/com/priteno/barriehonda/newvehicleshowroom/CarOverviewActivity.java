/*
 * Fills an overview screen for the CarModel in the "carModels" extra: name, logo and four spec
 * texts run through TextFormatter, three of which are then parsed as HTML.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.Html;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrirel.utils.CarModel;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;

import text.html.format.util.TextFormatter;

/**
 * Activity to manage car overview activity
 */
public class CarOverviewActivity extends BaseActivity {

	CarModel carModel;

	/**
	 * Called when activity is created
	 */
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* to hide the title bar */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.overview_car_layout);
		try {
			setupCommonViews();
			Intent intent = getIntent();
			carModel = (CarModel) intent.getSerializableExtra("carModels");
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView carName = (TextView) findViewById(R.id.carName);
		ImageView carLogo = (ImageView) findViewById(R.id.carLogo);
		carName.setText(carModel.name);
		// The logo comes from logoPath, while the colour, details and rotate screens decode
		// imagePath.
		carLogo.setImageBitmap(BitmapFactory.decodeFile(carModel.logoPath));
		TextView engineType = (TextView) findViewById(R.id.engineType);
		// Engine type is shown as TextFormatter's output text. The next three fields go through
		// Html.fromHtml, so tags in them render as styling.
		engineType.setText(TextFormatter.format(carModel.engineType));
		TextView driveTrainType = (TextView) findViewById(R.id.driveTrainType);
		driveTrainType.setText(Html.fromHtml(TextFormatter
				.format(carModel.driveTrainType)));
		TextView wheelsType = (TextView) findViewById(R.id.wheelsType);
		wheelsType.setText(Html.fromHtml(TextFormatter
				.format(carModel.wheelsType)));
		TextView capacitiesSeating = (TextView) findViewById(R.id.capacitiesSeating);
		capacitiesSeating.setText(Html.fromHtml(TextFormatter
				.format(carModel.seatingCapacity)));
	}
}
