/*
 * Fetches the dealer's deals with one form post, keeps them all in activity.allDeals and shows the
 * first category. onPreExecute opens a non-cancelable progress dialog. doInBackground replaces
 * allDeals with a new list and fills it from the JSON array reply. onPostExecute hands the state
 * code to showResult, which filters allDeals into a new filteredDeals list for category 1,
 * refreshes the adapter and closes the dialog, or else reports the failure in a message dialog.
 */
package com.priteno.barriehonda.dealership.deals;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.PlaceDetails;
import com.priteno.barriehonda.R;

import java.net.SocketException;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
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

public class DealsTask extends AsyncTask<String, Void, Integer> {
    final OurDealershipMobileDealsVehiclesActivity activity;
    /**
     * response is kept for the inner catch, and errorMessage is the text shown on failure.
     */
    String response, errorMessage;

    public DealsTask(OurDealershipMobileDealsVehiclesActivity activity) {
	super();
	this.activity = activity;
    }

    @Override
    protected void onPreExecute() {
	activity.progressDialog = new ProgressDialog(activity);
	activity.progressDialog.setMessage("Loading dealership mobile deals.");
	activity.progressDialog.show();
	activity.progressDialog.setCancelable(false);
    }

    @Override
    protected Integer doInBackground(String... params) {
	// The list is replaced at the start of every run, so deals from an earlier run are dropped and
	// a run that fails leaves it empty.
	activity.allDeals = new ArrayList<PlaceDetails>();
	try {
	    if (AppHelper.isInternetReachable()) {
		HttpClient httpclient = new DefaultHttpClient();
		HttpPost httppost = new HttpPost(activity.getResources().getString(R.string.serverUrl) + activity.getResources().getString(R.string.getDealerDealsInfo));

		List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
		nameValuePairs.add(new BasicNameValuePair("DID", activity.getResources().getString(R.string.dealer_id)));
		for (int i = 0; i < nameValuePairs.size(); i++) {
		    System.out.println(nameValuePairs.get(i));
		}
		httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

		HttpResponse res = httpclient.execute(httppost);

		HttpEntity resEntity = res.getEntity();
		response = EntityUtils.toString(resEntity);
		// The body is read before shutdown so the stream is not closed underneath it.
		httpclient.getConnectionManager().shutdown();
		System.out.println(response);

		try {
		    JSONArray array = new JSONArray(response);
		    for (int i = 0; i < array.length(); i++) {
			JSONObject object = array.getJSONObject(i);
			PlaceDetails item = new PlaceDetails();
			// Fields map as follows: DDname to address, DDURL to hours, DDdescription to website,
			// DDtype to notes, and DDphotoFileName (behind a fixed server prefix) to phone; the
			// adapter and activity read them under these names.
			item.address = object.get("DDname").toString();
			item.hours = object.get("DDURL").toString();
			item.website = object.get("DDdescription").toString();
			// notes holds the deal category, which the tabs compare as text with 1, 2 or 3.
			item.notes = object.get("DDtype").toString();
			item.phone = "http://203.0.113.10" + object.get("DDphotoFileName").toString();
			activity.allDeals.add(item);
		    }

		    return AppHelper.stateStart;
		} catch (Exception e) {
		    // An error object yields its message and falls through to return 0; any other body
		    // throws here, and the outer catch returns stateStopped.
		    JSONObject jsonObject = new JSONObject(response);
		    errorMessage = jsonObject.getString("message");
		    e.printStackTrace();
		}
	    } else {
		return AppHelper.stateConnecting;
	    }
	} catch (UnknownHostException exception) {
	    exception.printStackTrace();
	    return AppHelper.stateConnecting;
	} catch (SocketException socketException) {
	    socketException.printStackTrace();
	    return AppHelper.stateReady;
	} catch (Exception exception) {
	    exception.printStackTrace();
	    errorMessage = "Failed to load deals.";
	    return AppHelper.stateStopped;
	}
	return 0;

    }

    @Override
    protected void onPostExecute(Integer result) {
	showResult(result);

    }

    protected void showResult(Integer result) {
	if (result == AppHelper.stateStart) {
	    // An empty array still returns stateStart; it leaves filteredDeals as it was and shows a
	    // message dialog with errorMessage.
	    if (activity.allDeals.size() > 0) {
		// Category 1 matches the dealership tab that onCreate selects, so a deal whose DDtype is 1
		// is kept and one whose DDtype is 2 is not.
		activity.selectedCategory = 1;
		activity.filteredDeals = new ArrayList<PlaceDetails>();
		for (int i = 0; i < activity.allDeals.size(); i++) {
		    if (activity.allDeals.get(i).notes.equalsIgnoreCase("" + activity.selectedCategory)) {
			activity.filteredDeals.add(activity.allDeals.get(i));
		    }
		}
		activity.adapter.notifyDataSetChanged();
	    } else {
		AppHelper.showMessageDialog(errorMessage, activity);
	    }

	    // The dialog is closed after the list is handled, on both the filled and the empty path.
	    activity.progressDialog.hide();
	    activity.progressDialog.cancel();
	    activity.progressDialog.dismiss();
	} else if (result == AppHelper.stateConnecting) {
	    activity.progressDialog.hide();
	    activity.progressDialog.cancel();
	    activity.progressDialog.dismiss();
	    AppHelper.showMessageDialog("Failed to load deals. No internet connection.", activity);
	} else if (result == AppHelper.stateReady) {
	    activity.progressDialog.hide();
	    activity.progressDialog.cancel();
	    activity.progressDialog.dismiss();
	    AppHelper.showMessageDialog("Failed to load deals. No internet connection.", activity);
	} else {
	    activity.progressDialog.hide();
	    activity.progressDialog.cancel();
	    activity.progressDialog.dismiss();
	    AppHelper.showMessageDialog(errorMessage, activity);
	}

    }

}
