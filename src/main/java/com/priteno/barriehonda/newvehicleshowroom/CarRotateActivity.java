/*
 * Shows a 360° view of a car by building an HTML page of numbered PNG frames that the j360 jQuery
 * plugin rotates through in a WebView. onCreate works out modelFolder from the model's
 * rotateFolderLink. If that folder is absent under the cars directory, it starts
 * CarImageDownloadTask, which also sets progressDialog here; otherwise loadRotationView runs at
 * once.
 */
package com.priteno.barriehonda.newvehicleshowroom;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.Display;
import android.view.Window;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.CarModel;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;

import java.io.File;

public class CarRotateActivity extends BaseActivity {
	
	/**
	 * Lower-cased folder name, shared with CarImageDownloadTask, which builds the zip URL and file
	 * name from it.
	 */
	String modelFolder;
	CarModel carModel;
	/**
	 * Starts at 0 and is counted up in loadRotationView from its current value.
	 */
	int pngCount;
	ProgressDialog progressDialog;

	public void loadRotationView() {
		try {
			WebView webView = (WebView) findViewById(R.id.carImage);
			webView.setWebChromeClient(new WebChromeClient());
			// JavaScript runs jQuery and j360, and file access lets the page load frames from
			// local storage.
			webView.getSettings().setJavaScriptEnabled(true);
			webView.getSettings().setLoadsImagesAutomatically(true);
			webView.getSettings().setDomStorageEnabled(true);
			webView.setFocusable(false);
			webView.getSettings().setBuiltInZoomControls(false);
			webView.getSettings().setAllowFileAccess(true);
			webView.getSettings().setSupportZoom(false);
			
		    Display display = getWindowManager().getDefaultDisplay();
		    int width = display.getWidth();  
		    int height = display.getHeight();
		    int newWidth=width;
		    // Screen width picks the scale and the div width. 720 gives scale 55 and 1020px, and
		    // 480 gives 40 and 880px. 540 falls to the last branch with 30 and 1140px, as does any
		    // width of 300 or less.
		    if (newWidth >= 600) {
		    	webView.setInitialScale(55);
		    	newWidth=newWidth+300;
            }else if(newWidth > 300 && newWidth <= 480){
            	webView.setInitialScale(40);
            	newWidth=newWidth+400;
            }else{
            	webView.setInitialScale(30);
            	newWidth=newWidth+600;
            }
			
			// listFiles returns null if the path is not a readable directory. The resulting
			// exception from files.length is caught below, and nothing loads.
			File files[] = (new File(AppHelper.getCarsDirectory(this) + modelFolder))
					.listFiles();
			for (int i = 0; i < files.length; i++) {
				if (files[i].getName().endsWith(".png"))
					pngCount++;
			}
			String html = "<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">";
			// The product div is newWidth wide and 300px shorter than the display, so a height of
			// 1280 gives 980px. j360 is attached to #product once the document is ready.
			html = html
					+ "<html>"
					+ "<head>"
					+ "<meta http-equiv=\"Content-Type\" content=\"text/html; charset=UTF-8\">"
					+ "<title>360 degrees product view</title>"+
					"<script type=\"text/javascript\" src=\"file:///android_asset/jquery-1.4.4.min.js\" ></script>" +
					"<script type=\"text/javascript\" src=\"file:///android_asset/j360.js\" ></script>"
					+ "</head>"
					+ "<body>"
					+ "<script type=\"text/javascript\">"
					+ "jQuery(document).ready(function() {"
					+ "jQuery('#product').j360();" + "});" + "</script>"+
					"<center>" +
					"<div id=\"product\" style=\"width: "+newWidth+"px; height: "+(height-300)+"px; overflow: hidden;\">" 
					;
			// Frames must be named 1.png to N.png with no gaps, since any .png file adds to the
			// count. With 36 PNG files, the page lists 36.png first, down to 1.png.
			for (int i = pngCount; i > 0; i--) {
				html += "<img src=\"file://" + AppHelper.getCarsDirectory(this)
						+ modelFolder + "/" + i + ".png" + "\"" + "/>";
			}
			html += "</div></center></body></html>";
			System.out.println("----------" + html);
			// The base URL is empty, because scripts and frames are referenced by absolute file
			// URLs.
			webView.loadDataWithBaseURL("", html, "text/html", "UTF-8", null);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		/* to hide the title bar */
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.rotate_car_layout);
		try {
			setupCommonViews();
			Intent intent = getIntent();
			carModel = (CarModel) intent.getSerializableExtra("carModels");
		} catch (Exception e) {
			e.printStackTrace();
		}
		TextView txt = (TextView) findViewById(R.id.carName);
		ImageView img = (ImageView) findViewById(R.id.carLogo);
		txt.setText(carModel.name);
		img.setImageBitmap(BitmapFactory.decodeFile(carModel.imagePath));
		// Drops the first and last characters and takes the second slash-separated segment.
		// "/cars/Sedan/" gives "cars/Sedan", then "Sedan", then "sedan". A link with fewer than
		// two segments throws here.
		String folderLink = carModel.rotateFolderLink.substring(1,
				carModel.rotateFolderLink.length() - 1);
		String links[] = folderLink.split("/");
		modelFolder = links[1].toLowerCase();
		// An existing folder counts as the images being present, so its contents are not checked.
		if (!(new File(AppHelper.getCarsDirectory(this)
				+ modelFolder)).exists()) {
			new CarImageDownloadTask(this).execute();
		} else {
			loadRotationView();
		}
	}
}
