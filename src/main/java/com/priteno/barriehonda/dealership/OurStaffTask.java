/*
 * Loads the dealer's staff with one form post and adds them to the activity's staff list.
 * onPreExecute puts up a non-cancelable progress dialog. doInBackground calls fetchStaff, which
 * sends the dealer id and turns the JSON array reply into PackageInfo rows off the UI thread.
 * onPostExecute passes the state code to showResult. On success that appends the rows to
 * activity.staffList, refreshes the adapter and closes the dialog; otherwise it closes the dialog
 * and shows a dismissable error dialog.
 */
package com.priteno.barriehonda.dealership;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.PackageInfo;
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

public class OurStaffTask extends AsyncTask<String, Void, Integer>
{
	final OurStaffActivity activity;
	/**
	 * Kept so the inner catch can reread the body as a JSON object for its message.
	 */
	String response;
	/**
	 * Holds the server message or the fallback text shown by the last branch of showResult.
	 */
	String errorMessage;
	/**
	 * The rows read on the background thread; showResult adds them to activity.staffList.
	 */
	ArrayList<PackageInfo> rows = new ArrayList<PackageInfo>();

	public OurStaffTask(OurStaffActivity activity)
	{
		super();
		this.activity = activity;
	}



	/**
	 * Returns an AppHelper state code: stateStart when the whole array was read, stateConnecting
	 * when there is no network or the host is unknown, stateReady on a socket error, stateStopped
	 * on other failures, and 0 when the reply was an error object carrying a message.
	 */
	protected Integer fetchStaff(String... params) 
	{			
		try 
		{
			if (AppHelper.isInternetReachable()) 
			{
				HttpClient httpclient = new DefaultHttpClient();				
				HttpPost httppost = new HttpPost(activity.getResources().getString(R.string.serverUrl)+activity.getResources().getString(R.string.loadDealerStaffInfo));				
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("DID", activity.getResources().getString(R.string.dealer_id)));
				for(int i=0;i<nameValuePairs.size();i++){
					System.out.println(nameValuePairs.get(i));
				}
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse  res = httpclient.execute(httppost);

				HttpEntity resEntity = res.getEntity();
				response = EntityUtils.toString(resEntity);
				// The body is read into a string before shutdown releases the connection.
				httpclient.getConnectionManager().shutdown();
				System.out.println(response);

				try
				{
					
					JSONArray array= new JSONArray(response);
					
					for (int i=0; i<array.length(); i++) 
					{						
						PackageInfo item = new PackageInfo();
						JSONObject object = array.getJSONObject(i);
						// Each entry maps UfirstName to name, UphoneNumber to version, and Uimage
						// (prefixed with the dataAccessUrl resource) to url; the adapter shows
						// version as the phone number and loads url as the image.
						item.name = object.get("UfirstName").toString();
						item.version = object.get("UphoneNumber").toString();
						item.url = activity.getResources().getString(R.string.dataAccessUrl)+object.get("Uimage").toString();
						// Items are appended and staffList is not cleared, so a second run adds to
						// the existing rows; they reach it only when the whole array was read.
						rows.add(item);					
					}
					
					
					return AppHelper.stateStart;
				}
				catch(Exception e)
				{
					// An error object yields its message and falls through to return 0; any other
					// body throws here, and the outer catch returns stateStopped.
					JSONObject jsonObject = new JSONObject(response);
					errorMessage = jsonObject.getString("message");
					e.printStackTrace();
				}
			}				

			else
			{
				return AppHelper.stateConnecting;		
			}
		}  

		catch(UnknownHostException exception)
		{
			exception.printStackTrace();
			return AppHelper.stateConnecting;
		}
		catch(SocketException socketException)
		{
			socketException.printStackTrace();
			return AppHelper.stateReady;
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			errorMessage = "Failed to load dealer staff information.";
			return AppHelper.stateStopped;
		}

		// Reached only after the inner catch has read a message from the reply.
		return 0;		
	}





	protected void showResult(Integer result) 
	{
		if(result == AppHelper.stateStart)
		{	
			// Rows reach staffList here, on the UI thread, before the adapter is notified.
			activity.staffList.addAll(rows);
			activity.adapter.notifyDataSetChanged();
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();			
						
		}
		else if(result == AppHelper.stateConnecting)
		{
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper.showDismissableDialog("Failed to load dealer staff information. No internet connection.", activity);		
		}
		else if(result == AppHelper.stateReady){
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper.showDismissableDialog("Failed to load dealer staff information. No internet connection.", activity);
		}
		
		else		
		{
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper.showDismissableDialog(errorMessage, activity);			
		}
	}


	//DoInBackground
	@Override
	protected Integer doInBackground(String... params) 
	{
		// fetchStaff does not read the values.
		return fetchStaff(params);
	}

	@Override
	protected void onPostExecute(Integer result) 
	{
		showResult(result);
	}	

	@Override
	protected void onPreExecute() 
	{		
		activity.progressDialog = new ProgressDialog(activity);	
		activity.progressDialog.setMessage("Loading staff information.");
		activity.progressDialog.show();
		activity.progressDialog.setCancelable(false);
	}
}
