/*
 * Loads the nearby service stations for ServiceStationLocatorActivity in the background.
 * onPreExecute marks the load as started and opens a progress dialog that cannot be cancelled. On
 * the worker thread, fetchStations waits for the shared location, posts DID, latitude and
 * longitude as a form and parses the reply into activity.locations. On the UI thread,
 * handleStationsResult closes the dialog and either puts the stations on the map or reports the
 * error. The returned state ties the two halves together, and errorMessage carries any message
 * from the server or the generic one.
 */
package com.priteno.barriehonda.roadsideassiastance;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.google.android.maps.GeoPoint;
import com.torrirel.utils.AppHelper;
import com.torrirel.utils.LocationInfo;
import com.priteno.barriehonda.R;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Loads the service stations near the current location by posting the DID and the coordinates,
 * then shows them as pins on the activity's map.
 */
public class LocationLoaderTask extends AsyncTask<String, Void, Integer> {

	final ServiceStationLocatorActivity activity;
	String response;
	String errorMessage;

	public LocationLoaderTask(ServiceStationLocatorActivity activity) {
		this.activity = activity;
	}

	protected Integer fetchStations(String... params) {
		int state = 0;
		// A new list is made on each run, so the stations of an earlier load are dropped.
		activity.locations = new ArrayList<LocationInfo>();
		try {
			// Waits for the fix that updateLocation() asked for, at most 30 seconds.
			for (int i = 0; i < 300 && activity.app.locationPending; i++) {
				// 300 tries of 100 ms give the cap of 30 seconds; if no location arrives, the post
				// sends whatever latitude and longitude hold, 0.0 for fields never set.
				Thread.sleep(100);
			}
			// With no network the state is stateConnecting and no request is made.
			if (AppHelper.isInternetReachable()) {
				HttpClient httpClient = new DefaultHttpClient();
				HttpPost request = new HttpPost(activity.getResources().getString(R.string.serverUrl)
						+ activity.getResources().getString(R.string.getServiceStations));
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("DID", activity.getResources().getString(
						R.string.dealer_id)));
				// Each double goes out in Java's default text form, so 44.5 becomes "44.5".
				nameValuePairs.add(new BasicNameValuePair("latitude", "" + activity.app.latitude));
				nameValuePairs.add(new BasicNameValuePair("longitude", "" + activity.app.longitude));
				request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse responses = httpClient.execute(request);
				response = EntityUtils.toString(responses.getEntity());
				// Shut down only after the body has been read into response.
				httpClient.getConnectionManager().shutdown();
				System.out.println(response);
				try {
					// Every element needs all five keys and numeric coordinates. A missing key or
					// a bad value sends the array reply on to the inner catch, where it is not an
					// object, so the outer catch ends with stateStopped; stations added before
					// that point stay in the list.
					JSONArray array = new JSONArray(response);
					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						LocationInfo station = new LocationInfo();
						station.setTitle(jsonObject.get("SSname").toString());
						station.setDescription(jsonObject.get("SSdescription").toString());
						station.setPhone(jsonObject.get("SSphone").toString());
						station.setLatitude(jsonObject.getDouble("SSlatitude"));
						station.setLongitude(jsonObject.getDouble("SSlongitude"));
						activity.locations.add(station);
					}
					state = AppHelper.stateStart;
				} catch (Exception e) {
					// A non-array reply is read as an object carrying "message".
					JSONObject jsonObject = new JSONObject(response);
					// When the reply is an object with "message", state keeps its initial 0 and
					// this text is shown later; if it has no such key, the JSONException leaves
					// this block and the outer catch sets stateStopped.
					errorMessage = jsonObject.getString("message");
					e.printStackTrace();
				}
			} else {
				state = AppHelper.stateConnecting;
			}
		} catch (UnknownHostException e) {
			// An unknown host gets the same state as having no network.
			state = AppHelper.stateConnecting;
			e.printStackTrace();
		} catch (SocketException e) {
			state = AppHelper.stateReady;
			e.printStackTrace();
		} catch (Exception e) {
			// Every other failure, including an interrupted wait, ends here with the generic
			// message.
			state = AppHelper.stateStopped;
			errorMessage = "Failed to load service stations.";
			e.printStackTrace();
		}
		return state;
	}

	/**
	 * Closes the progress dialog; on success puts the stations on the map and centres it.
	 */
	protected void handleStationsResult(Integer state) {
		// Dismissed first on every path, before any other dialog appears.
		activity.progressDialog.dismiss();
		if (state == AppHelper.stateStart) {
			// updateMapLocation supplies the point to centre on; the overlay is added even when
			// the list is empty.
			GeoPoint center = activity.updateMapLocation();
			activity.overlays.add(activity.overlay);
			activity.mapController.animateTo(center);
			// An empty list still counts as success: the map is centred, and this message follows.
			if (activity.locations.size() == 0) {
				AppHelper.showMessageDialog("Service stations not found.", activity);
			}
			return;
		}
		// A failed load may run again when the screen resumes.
		activity.locationLoaded = false;
		// Both network states share one message; every other state shows errorMessage, which holds
		// either the server's "message" or the generic text.
		if (state == AppHelper.stateConnecting || state == AppHelper.stateReady) {
			AppHelper.showMessageDialog("Failed to load service stations. No internet connection.",
					activity);
		} else {
			AppHelper.showMessageDialog(errorMessage, activity);
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return fetchStations(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleStationsResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Set at the start, so the onResume that follows onCreate does not load a second time.
		activity.locationLoaded = true;
		// Created here on the UI thread before the worker starts, so handleStationsResult has a
		// dialog to dismiss.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Loading service stations.");
		activity.progressDialog.show();
		activity.progressDialog.setCancelable(false);
	}
}
