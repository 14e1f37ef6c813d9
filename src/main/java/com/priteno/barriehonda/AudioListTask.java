/*
 * Loads a dealer's audio list from the server in the background and hands it to a RadioActivity.
 * onPreExecute shows a non-cancelable progress dialog stored on the activity. doInBackground posts
 * the dealer id, parses the JSON array reply into DealerInfo entries and returns an AppHelper
 * state code. onPostExecute puts the list on the activity, closes the dialog, and then either
 * refreshes the adapter or shows a message. The task writes activity.progressDialog and
 * activity.dealerInfos, which RadioListAdapter reads through the activity.
 */
package com.priteno.barriehonda;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.DealerInfo;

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

public class AudioListTask extends AsyncTask<String, Void, Integer> {

	final RadioActivity activity;
	/**
	 * Raw reply body, kept so the error path can parse the same text again as an object.
	 */
	String response;
	/**
	 * Set by the server's error object or by the generic failure text; the last branch of
	 * handleAudiosResult shows it.
	 */
	String errorMessage;
	ArrayList<DealerInfo> dealerInfos;

	public AudioListTask(RadioActivity activity) {
		this.activity = activity;
	}

	/**
	 * The urls argument is not read; the endpoint comes from string resources. The result is
	 * stateStart for a parsed array, stateConnecting when offline or the host is unknown,
	 * stateReady on a socket error, stateStopped on any other failure, or 0 when the server
	 * answered with an error object.
	 */
	protected Integer fetchAudios(String... urls) {
		int state = 0;

		// Collect the fetched audio entries into dealerInfos, which handleAudiosResult hands to the
		// activity on the UI thread
		this.dealerInfos = new ArrayList<DealerInfo>();

		// dealerInfos is new, so on failure it is empty or holds only the entries parsed before
		// the error.
		try {

			// The reachability check comes before any network work, so an offline device gets
			// stateConnecting without a request.
			if (AppHelper.isInternetReachable()) {

				HttpClient httpClient = new DefaultHttpClient();
				// The endpoint is the serverUrl resource followed directly by the loadDealerAudios
				// resource.
				HttpPost request = new HttpPost(
						activity.getResources().getString(R.string.serverUrl)
								+ activity.getResources().getString(
										R.string.loadDealerAudios));
				// Add your data
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				// The only form field is DID, taken from the dealer_id resource.
				nameValuePairs.add(new BasicNameValuePair("DID", activity
						.getResources().getString(R.string.dealer_id)));

				for (int i = 0; i < nameValuePairs.size(); i++) {
					System.out.println(nameValuePairs.get(i));
				}

				request.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				// Execute HTTP Post Request
				HttpResponse responses = httpClient.execute(request);

				// The body is read completely before the connection manager is shut down, because
				// reading needs the open connection.
				response = EntityUtils.toString(responses.getEntity());
				httpClient.getConnectionManager().shutdown();

				System.out.println(response);
				try {
					// The top level must be a JSON array; an object or other text throws here and
					// goes to the inner catch.
					JSONArray array = new JSONArray(response);

					for (int i = 0; i < array.length(); i++) {
						JSONObject jsonObject = array.getJSONObject(i);
						DealerInfo dealerInfo = new DealerInfo();
						// get throws when a key is missing, which also lands in the inner catch.
						// Both address and website come from DAdescription.
						dealerInfo.name = jsonObject.get("DAname")
								.toString();

						dealerInfo.address = jsonObject.get("DAdescription")
								.toString();

						dealerInfo.website = jsonObject.get("DAdescription")
								.toString();

						// phone holds a file URL, not a number: dataAccessUrl followed by
						// DAfileName, with no separator added between them.
						dealerInfo.phone = activity
								.getResources()
								.getString(R.string.dataAccessUrl)
								+ jsonObject.get("DAfileName").toString();

						// RadioListAdapter chooses each row's background and phone colour from
						// this flag, set by AppHelper.isEven on the index.
						if (AppHelper.isEven(i)) {
							dealerInfo.active = true;
						} else {
							dealerInfo.active = false;
						}

						this.dealerInfos.add(dealerInfo);

					}

					// This is reached for an empty array too; handleAudiosResult then shows
					// "Audios not found."
					state = AppHelper.stateStart;
				} catch (Exception e) {
					// A non-array reply is read as an object whose "message" becomes errorMessage,
					// and state stays 0. If that parse also fails, the outer catch returns
					// stateStopped.
					JSONObject jsonObject = new JSONObject(response);
					errorMessage = jsonObject.getString("message");
					e.printStackTrace();
				}
			} else {
				state = AppHelper.stateConnecting;
			}
		} catch (UnknownHostException e) {
			state = AppHelper.stateConnecting;
			e.printStackTrace();
		} catch (SocketException e) {
			// A socket error gets its own state, but the UI shows the same no-internet message as
			// stateConnecting.
			state = AppHelper.stateReady;
			e.printStackTrace();
		} catch (Exception e) {
			state = AppHelper.stateStopped;
			errorMessage = "Failed to load Audios.";
			e.printStackTrace();
		}
		return state;

	}

	/**
	 * Every branch closes the progress dialog. The last branch shows errorMessage, the server's
	 * message or the one of a failed load.
	 */
	protected void handleAudiosResult(Integer infoResult) {
		// The list is handed over before the state is checked, so it happens on every outcome;
		// only the success branch notifies the adapter.
		this.activity.dealerInfos = this.dealerInfos;
		if (infoResult == AppHelper.stateStart) {
			if (this.activity.dealerInfos.size() > 0) {
				// This makes RadioListAdapter re-read activity.dealerInfos, which was just
				// replaced.
				this.activity.adapter.notifyDataSetChanged();
			} else {
				AppHelper.showDismissableDialog("Audios not found.",
						activity);
			}
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();

		} else if (infoResult == AppHelper.stateConnecting) {
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper
					.showDismissableDialog(
							"Failed to load Audios. No internet connection.",
							activity);

		} else if (infoResult == AppHelper.stateReady) {
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper
					.showDismissableDialog(
							"Failed to load Audios. No internet connection.",
							activity);

		} else {
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper.showDismissableDialog(errorMessage, activity);
		}
	}

	@Override
	protected Integer doInBackground(String... params) {
		return fetchAudios(params);
	}

	@Override
	protected void onPostExecute(Integer result) {
		handleAudiosResult(result);
	}

	@Override
	protected void onPreExecute() {
		// Each run replaces the activity's dialog with a new one. It is made non-cancelable, so
		// Back cannot close it while the request runs.
		activity.progressDialog = new ProgressDialog(activity);
		activity.progressDialog.setMessage("Loading dealership audios.");
		activity.progressDialog.show();
		activity.progressDialog.setCancelable(false);
	}

}
