/*
 * Loads a dealer's office, service and parts time tables in one background run and lists them in
 * the activity's hours list. onPreExecute shows a non-cancelable progress dialog on the activity.
 * doInBackground calls fetchHours, which posts one form request per table and builds rows off the
 * UI thread. onPostExecute calls showResult, which closes the dialog and then either appends the
 * rows and refreshes the adapter or shows an error dialog. The task writes activity.timeTableType
 * and activity.progressDialog, and it touches activity.hoursList and activity.adapter only from
 * showResult.
 */
package com.priteno.barriehonda.dealership;

import android.app.ProgressDialog;
import android.os.AsyncTask;

import com.torrirel.utils.AppHelper;
import com.torrirel.utils.Item;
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

public class HoursOfOperationTask extends AsyncTask<String, Void, Integer>
{
	final HoursOfOperationActivity activity;
	/**
	 * Body of the latest reply, kept so the inner catch can reread it as a JSON object and pull
	 * out its message.
	 */
	String response;
	/**
	 * Set from the server's message field or from the fallback text, and shown by the last branch
	 * of showResult.
	 */
	String errorMessage;
	/**
	 * The rows read on the background thread; showResult hands them to activity.hoursList.
	 */
	ArrayList<Item> rows = new ArrayList<Item>();

	public HoursOfOperationTask(HoursOfOperationActivity activity)
	{
		super();
		this.activity = activity;
	}



	/**
	 * Returns an AppHelper state code. The string arguments are not read. Rows are collected in
	 * rows on the background thread; showResult adds them to hoursList and notifies the adapter.
	 */
	protected Integer fetchHours(String...strings) 
	{			
		try 
		{
			if (AppHelper.isInternetReachable()) 
			{
				// Stays 0 until some table parses, then stays stateStart even if a later table
				// fails.
				int result = 0;
				// office, service and parts time tables are loaded one after another
				for(int type=0;type<3;type++){
					// Written on the background thread before each request; the DTtype field below
					// sends it plus one, so tables 0, 1 and 2 go out as 1, 2 and 3.
					activity.timeTableType = type;
				HttpClient httpclient = new DefaultHttpClient();				
				HttpPost httppost = new HttpPost(activity.getResources().getString(R.string.serverUrl)+activity.getResources().getString(R.string.getDealerTimeTableInfo));				
				
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("DID", activity.getResources().getString(R.string.dealer_id)));
				nameValuePairs.add(new BasicNameValuePair("DTtype", ""+(activity.timeTableType+1)));
				for(int i=0;i<nameValuePairs.size();i++){
					System.out.println(nameValuePairs.get(i));
				}
				httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));

				HttpResponse  res = httpclient.execute(httppost);

				HttpEntity resEntity = res.getEntity();
				response = EntityUtils.toString(resEntity);
				// The body is read into a string before the connection manager is shut down,
				// because shutting down first would release the connection the entity streams
				// from.
				httpclient.getConnectionManager().shutdown();
				System.out.println(response);

				try
				{

					JSONArray array= new JSONArray(response);
					String hours[] = activity.getResources().getStringArray(R.array.hours_of_operation_array);
					
					// Each table starts with three rows of size 1 (a blank, a title and a blank),
					// while its data rows get size 0.
					Item blankAbove = new Item();
					blankAbove.size = 1;
					blankAbove.name = "";
					blankAbove.path = "";
					rows.add(blankAbove);
					
					Item titleRow = new Item();
					titleRow.size = 1;
					if(type==0)
						titleRow.name = "Office time";
					else if(type==1)
						titleRow.name = "Service time";
					else if(type==2)
						titleRow.name = "Parts time";
					titleRow.path = "";
					rows.add(titleRow);
					
					Item blankBelow = new Item();
					blankBelow.size = 1;
					blankBelow.name = "";
					blankBelow.path = "";
					rows.add(blankBelow);
					
					for (int i=0; i<array.length(); i++) 
					{
						JSONObject object = array.getJSONObject(i);						
						Item item = new Item();
						// Row names come from the hours_of_operation_array resource by position,
						// so the server's i-th entry gets the i-th string; more entries than
						// strings throws here, and since the body is an array the catch below then
						// ends the whole load as stateStopped.
						item.name = hours[i];						
						String endTime = object.getString("DTendTime");
						String startTime = object.getString("DTstartTime");
						
						// Drops the last three characters of each time, so 09:00:00 and 17:30:00
						// give "09:00 to 17:30", and a start and end of 00:00:00 give "00:00 to
						// 00:00", which is shown as Closed.
						String timing = startTime.substring(0, startTime.length()-3)+" to "+endTime.substring(0, endTime.length()-3);
						if(timing.equalsIgnoreCase("00:00 to 00:00")){
							item.path = "Closed";	
						}else{
							item.path = timing;
						}						
						item.size = 0;
						rows.add(item);
					}


					result = AppHelper.stateStart;
				}

				catch(Exception e)
				{
					// If the body is not a JSON object with a message field, this throws and the
					// outer catch returns stateStopped; otherwise the loop moves on to the next
					// table and keeps any rows this table already added.
					JSONObject jsonObject = new JSONObject(response);
					errorMessage = jsonObject.getString("message");
					e.printStackTrace();
					
				}
				}
				return result;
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
			// A socket failure maps to stateReady, which showResult reports with a message dialog
			// instead of the dismissable one used for stateConnecting.
			return AppHelper.stateReady;
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
			errorMessage = "Failed to load hours of operation.";
			return AppHelper.stateStopped;
		}
	}





	protected void showResult(Integer result) 
	{
		if(result == AppHelper.stateStart)
		{			
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			// Rows are handed over only here, on the UI thread, after the dialog is closed; each
			// successful run appends, because hoursList is not cleared first.
			activity.hoursList.addAll(rows);
			activity.adapter.notifyDataSetChanged();			
		}
		else if(result == AppHelper.stateConnecting)
		{
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper.showDismissableDialog("Failed to book service. No internet connection.", activity);		
		}
		else if(result == AppHelper.stateReady){
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper.showMessageDialog("Failed to book service. No internet connection.", activity);
		}
		
		else		
		{
			// Any other result, such as stateStopped, shows errorMessage.
			activity.progressDialog.hide();
			activity.progressDialog.cancel();
			activity.progressDialog.dismiss();
			AppHelper.showMessageDialog(errorMessage, activity);			
		}
	}


	//DoInBackground
	@Override
	protected Integer doInBackground(String... params) 
	{
		return fetchHours(params);
	}

	@Override
	protected void onPostExecute(Integer result) 
	{
		showResult(result);
	}	

	@Override
	protected void onPreExecute() 
	{		
		// A new dialog replaces whatever activity.progressDialog held, so showResult closes this
		// one.
		activity.progressDialog = new ProgressDialog(activity);	
		activity.progressDialog.setMessage("Loading Hours of Operation...");
		activity.progressDialog.show();
		// Non-cancelable, so the back key cannot close the dialog while the three requests run.
		activity.progressDialog.setCancelable(false);
	}
}
