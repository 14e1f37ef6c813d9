/*
 * Fetches the dealer's profile from the server and copies it into activity.application.dealerData,
 * which other screens share. The steps are: onPreExecute shows a non-cancelable dialog,
 * fetchDealerInfo runs the POST and parse on the worker thread and returns an AppHelper state
 * code, and handleDealerInfoResult closes the dialog on the UI thread. On success it loads the
 * dealer logo; otherwise it shows an error message. Each exception and each phase is sent to
 * AppLogger with the client name, version and device info.
 */
package com.priteno.barriehonda;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.logging.AppLogger;
import com.torrirel.utils.AppHelper;

import java.io.File;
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

public class DealerInfoTask extends AsyncTask<String, Void, Integer> {

	final MainActivity activity;
	String response;

	public DealerInfoTask(MainActivity activity) {
		this.activity = activity;
	}

	protected Integer fetchDealerInfo(String... urls) {
		// The variable is left unassigned here because each branch below, including each catch,
		// assigns it before the return.
		int state;
		try {

			// Offline devices skip the request and get stateConnecting.
			if (AppHelper.isInternetReachable()) {

				HttpClient httpClient = new DefaultHttpClient();
				HttpPost request = new HttpPost(
						activity.getResources().getString(R.string.serverUrl)
								+ activity.getResources().getString(
										R.string.loadDealerInfo));
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// The request body holds a single form field, DID, taken from the dealer_id
				// resource.
				nameValuePairs.add(new BasicNameValuePair("DID", activity
						.getResources().getString(R.string.dealer_id)));

				for (int i = 0; i < nameValuePairs.size(); i++) {
					System.out.println(nameValuePairs.get(i));
				}

				request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse responses = httpClient.execute(request);

				// The body is read before the connection manager shuts down, because reading needs
				// the open connection.
				response = EntityUtils.toString(responses.getEntity());
				httpClient.getConnectionManager().shutdown();

				System.out.println(response);
				// The reply must be a JSON array; anything else throws and ends in stateStopped.
				JSONArray array = new JSONArray(response);

				// Every element writes to the same dealerData, so with several elements the last
				// one wins. An empty array changes nothing but still returns stateStart.
				for (int i = 0; i < array.length(); i++) {
					JSONObject jsonObject = array.getJSONObject(i);
					activity.application.dealerData.setDealerId(jsonObject.get("DID")
							.toString());
					activity.application.dealerData.setAddress(jsonObject.get("Daddress")
							.toString());
					activity.application.dealerData.setEmail(jsonObject.get("Demail")
							.toString());
					activity.application.dealerData.setName(jsonObject.get("Dname")
							.toString());
					activity.application.dealerData.setTelephone(jsonObject.get(
							"Dtelephone").toString());
					activity.application.dealerData.setPartsTelephone(jsonObject.get(
							"DpartsTelephone").toString());
					activity.application.dealerData.setServiceTelephone(jsonObject.get(
							"DserviceTelephone").toString());
					activity.application.dealerData.setAccidentManagerTelephone(jsonObject
							.get("DaccidentManagerTelephone").toString());
					activity.application.dealerData.setAccidentTowingTelephone(jsonObject
							.get("DaccidentTowingTelephone").toString());
					activity.application.dealerData.setFacebook(jsonObject.get("Dfacebook")
							.toString());
					activity.application.dealerData.setTwitter(jsonObject.get("Dtwitter")
							.toString());
					activity.application.dealerData.setRoadSideManagerTelephone(jsonObject
							.get("DroadSideManagerTelephone").toString());
					activity.application.dealerData.setRoadSideTowingTelephone(jsonObject
							.get("DroadSideTowingTelephone").toString());
					// getDouble throws when Dlatitude or Dlongitude is missing or not numeric. The
					// outer catch then returns stateStopped, leaving dealerData partly updated.
					activity.application.dealerData.setLatitude(jsonObject
							.getDouble("Dlatitude"));
					activity.application.dealerData.setLongitude(jsonObject
							.getDouble("Dlongitude"));

					activity.application.dealerData
							.setPreOwnedUrl(jsonObject.get("DPreOwnedURL")
									+ "");

					activity.application.dealerData.setLogoUrl(activity.getResources()
							.getString(R.string.dataAccessUrl)
							+ "/"
							+ jsonObject.get("DLogoPath").toString());

				}
				state = AppHelper.stateStart;
			} else {
				state = AppHelper.stateConnecting;
			}
		} catch (UnknownHostException e) {
			// The stack trace goes to AppLogger before the state is set, so each failure kind is
			// logged the same way.
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,
					AppHelper.getDeviceInfo(activity), "Exception",
					AppHelper.stackTraceToString(e));
			state = AppHelper.stateConnecting;
			e.printStackTrace();
		} catch (SocketException e) {
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,
					AppHelper.getDeviceInfo(activity), "Exception",
					AppHelper.stackTraceToString(e));
			// A socket error maps to stateReady, which the UI reports with the same no-internet
			// text as stateConnecting.
			state = AppHelper.stateReady;
			e.printStackTrace();
		} catch (Exception e) {
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,
					AppHelper.getDeviceInfo(activity), "Exception",
					AppHelper.stackTraceToString(e));
			state = AppHelper.stateStopped;
			e.printStackTrace();
		}
		return state;

	}

	protected void handleDealerInfoResult(Integer infoResult) {
		if (infoResult == AppHelper.stateStart) {
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			// The view is tagged with the same URL that is then passed to
			// dealerLoader.displayImage.
			activity.dealerView.setTag(activity.application.dealerData.getLogoUrl());
			activity.dealerLoader.displayImage(activity.application.dealerData.getLogoUrl(),
					activity, activity.dealerView);
			AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,
					AppHelper.getDeviceInfo(activity), "On post execute",
					"Loading dealer info");

			// This only logs whether the cars directory exists; the method starts no work in
			// either case.
			if (!new File(AppHelper.getCarsDirectory(activity)).exists()) {

				AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,
						AppHelper.getDeviceInfo(activity), "On post execute",
						AppHelper.getCarsDirectory(activity)
								+ " folder not exists, download started");

			} else {
				AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,
						AppHelper.getDeviceInfo(activity), "On post execute",
						AppHelper.getCarsDirectory(activity) + " folder exists");
			}

		} else if (infoResult == AppHelper.stateConnecting) {
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper
					.showMessageDialog(
							"Failed to load dealer information. No internet connection.",
							activity);

		} else if (infoResult == AppHelper.stateReady) {
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper
					.showMessageDialog(
							"Failed to load dealer information. No internet connection.",
							activity);

		} else {
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper.showMessageDialog(
					"Failed to load dealer information.", activity);
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return fetchDealerInfo(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleDealerInfoResult(result);
	}

	@Override
	protected void onPreExecute() {
		// A new dialog replaces any earlier one on the activity. It is made non-cancelable after
		// it is shown, so Back cannot close it mid-request.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Loading dealer information...");
		activity.progressDialog.show();
		activity.progressDialog.setCancelable(false);
		AppLogger.log(AppHelper.clientName, AppHelper.clientVersion,
				AppHelper.getDeviceInfo(activity), "On pre execute",
				"Loading dealer info");
	}

}
