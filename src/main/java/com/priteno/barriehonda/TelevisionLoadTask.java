/*
 * Fetches the dealer's television videos in the background with a form-encoded POST and turns the
 * JSON reply into DealerInfo rows. onPreExecute shows a blocking progress dialog. doInBackground
 * returns a state code from AppHelper that records what happened. On the UI thread, onPostExecute
 * hands the rows to the activity and either refreshes the list or shows a dialog chosen by that
 * state. The task writes activity.videos and activity.progressDialog, which the activity and its
 * adapter then read.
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

/**
 * Loads the dealer's television videos from the server into the activity's
 * list.
 */
public class TelevisionLoadTask extends AsyncTask<String, Void, Integer> {

    final TelevisionActivity activity;
    /**
     * Raw body of the last reply. It is kept so the error path can parse it again as a message
     * object.
     */
    String response;
    /**
     * Text shown by handleResult for any state it does not name. It comes either from the server's
     * message or from the generic failure text.
     */
    String errorMessage;
    /**
     * Rows built on the background thread. They are only handed to the activity on the UI thread,
     * in handleResult.
     */
    ArrayList<DealerInfo> videos;

    public TelevisionLoadTask(TelevisionActivity activity) {
        this.activity = activity;
    }

    /**
     * Runs on the background thread. The request URL is built from two string resources, and the
     * dealer id is sent as the only form field.
     */
    protected Integer fetchVideos(String... params) {

        // Stays 0 when the reply is not a list but does parse as an object with a message.
        int state = 0;
        // A new list is made before the request and handed to activity.videos on the UI thread by
        // handleResult, so every outcome leaves only this load's rows. When the load fails before
        // any row, the list stays empty.
        videos = new ArrayList<DealerInfo>();
        try {
            // With no connection, no request is made and the state reports that connection
            // problem.
            if (AppHelper.isInternetReachable()) {
                HttpClient client = new DefaultHttpClient();
                HttpPost post = new HttpPost(activity.getResources().getString(R.string.serverUrl)
                        + activity.getResources().getString(R.string.loadDealerVideos));
                List<NameValuePair> pairs = new ArrayList<NameValuePair>();
                pairs.add(new BasicNameValuePair("DID", activity.getResources().getString(
                        R.string.dealer_id)));

                // Prints each form pair to standard output.
                for (int index = 0; index < pairs.size(); ++index) {
                    System.out.println(pairs.get(index));
                }

                post.setEntity(new UrlEncodedFormEntity(pairs));
                HttpResponse httpresponse = client.execute(post);
                HttpEntity entity = httpresponse.getEntity();

                // Print out the result.
                response = EntityUtils.toString(entity);
                // The connection manager is shut down only after the body has been read into a
                // string. Shutting it down first would cut off the entity stream.
                client.getConnectionManager().shutdown();
                System.out.println(response);

                try {
                    // A successful reply is a JSON array with one object per video.
                    JSONArray array = new JSONArray(response);

                    for (int index = 0; index < array.length(); ++index) {
                        JSONObject object = array.getJSONObject(index);
                        DealerInfo video = new DealerInfo();
                        // DTVdescription fills both address and website. Thumbnail and file name
                        // are relative and are prefixed with the dataAccessUrl resource, giving
                        // the full addresses kept in email and phone.
                        video.name = object.get("DTVname").toString();
                        video.address = object.get("DTVdescription").toString();
                        video.website = object.get("DTVdescription").toString();
                        video.email = activity.getResources().getString(R.string.dataAccessUrl)
                                + object.get("DTVthumbnail").toString();
                        video.phone = activity.getResources()
                                .getString(R.string.dataAccessUrl)
                                + object.get("DTVfileName").toString();
                        // The active flag follows the parity of the index, and the adapter uses it
                        // to alternate row colours.
                        if (AppHelper.isEven(index)) {
                            video.active = true;
                        } else {
                            video.active = false;
                        }
                        videos.add(video);
                    }
                    // Set only after every object has been parsed. A failure partway through
                    // leaves the rows added so far in videos.
                    state = AppHelper.stateStart;
                } catch (Exception e) {
                    // If the reply is not an array, it is read as an object carrying "message".
                    // When that also fails, the exception reaches the outer catch, which sets
                    // stateStopped and the generic text.
                    JSONObject object = new JSONObject(response);
                    errorMessage = object.getString("message");
                    e.printStackTrace();
                }
            } else {
                state = AppHelper.stateConnecting;
            }
        } catch (UnknownHostException e) {
            // An unresolvable host is reported the same way as no connection.
            state = AppHelper.stateConnecting;
            e.printStackTrace();
        } catch (SocketException e) {
            // A socket failure gets its own state, but handleResult shows it with the same
            // no-connection text.
            state = AppHelper.stateReady;
            e.printStackTrace();
        } catch (Exception e) {
            // Any other failure, a timeout or a reply that is neither a list nor a message, shows
            // this.
            state = AppHelper.stateStopped;
            errorMessage = "Failed to load videos.";
            e.printStackTrace();
        }
        return state;
    }

    /**
     * Refreshes the list or shows a message for the result of the load.
     *
     * @param state
     */
    protected void handleResult(Integer state) {
        // The list is handed over whatever the outcome, so a failed load leaves the activity with
        // the empty or partial list from this run.
        activity.videos = videos;
        try {
            if (state == AppHelper.stateStart) {
                // A successful but empty reply shows a dialog instead of refreshing the list.
                if (activity.videos.size() > 0) {
                    activity.adapter.notifyDataSetChanged();
                } else {
                    AppHelper.showDismissableDialog("Videos not found.", activity);
                }
                activity.progressDialog.hide();
                activity.progressDialog.cancel();
                activity.progressDialog.dismiss();
            } else if (state == AppHelper.stateConnecting) {
                activity.progressDialog.hide();
                activity.progressDialog.cancel();
                activity.progressDialog.dismiss();
                AppHelper.showDismissableDialog("Failed to load videos. No internet connection.",
                        activity);
            } else if (state == AppHelper.stateReady) {
                activity.progressDialog.hide();
                activity.progressDialog.cancel();
                activity.progressDialog.dismiss();
                AppHelper.showDismissableDialog("Failed to load videos. No internet connection.",
                        activity);
            } else {
                activity.progressDialog.hide();
                activity.progressDialog.cancel();
                activity.progressDialog.dismiss();
                // Covers stateStopped and any unnamed state, including 0 from the message-object
                // path. It shows the server message or the generic failure text.
                AppHelper.showDismissableDialog(errorMessage, activity);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected Integer doInBackground(String... params) {
        // The state code returned here is passed to onPostExecute and on to handleResult.
        return fetchVideos(params);
    }

    @Override
    protected void onPostExecute(Integer result) {
        handleResult(result);
    }

    @Override
    protected void onPreExecute() {
        // The dialog is created on the UI thread before the background work starts, and every
        // branch of handleResult closes it.
        activity.progressDialog = new ProgressDialog(activity);
        activity.progressDialog.setMessage("Loading television videos.");
        activity.progressDialog.show();
        activity.progressDialog.setCancelable(false);
    }
}
