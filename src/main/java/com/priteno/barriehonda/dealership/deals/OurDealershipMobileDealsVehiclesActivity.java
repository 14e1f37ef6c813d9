/*
 * A screen that lists a dealer's mobile deals under three tabs (dealership, service and
 * pre-owned), which stand for categories 1, 2 and 3. onCreate sets up the list with a DealsAdapter
 * over filteredDeals and starts a DealsTask, which fills allDeals and shows category 1. Each tab
 * click rebuilds filteredDeals from allDeals by comparing each deal's notes with the tab's
 * category, then refreshes the adapter. Clicking a deal row opens its link in a browser.
 */
package com.priteno.barriehonda.dealership.deals;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ListView;
import android.widget.TextView;

import com.torrirel.utils.PlaceDetails;
import com.priteno.barriehonda.BaseActivity;
import com.priteno.barriehonda.R;

import java.util.ArrayList;

public class OurDealershipMobileDealsVehiclesActivity  extends BaseActivity implements View.OnClickListener {
    /**
     * Every deal from the last DealsTask run; set by that task and never filtered.
     */
    ArrayList<PlaceDetails> allDeals;
    /**
     * The deals of selectedCategory; each filter swaps in a new list, which the adapter reads
     * through this field.
     */
    ArrayList<PlaceDetails> filteredDeals;
    DealsAdapter adapter;
    ProgressDialog progressDialog;
    ListView listView;
    /**
     * Category whose deals are in filteredDeals: 1 for dealership, 2 for service, 3 for pre-owned.
     */
    int selectedCategory = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
	super.onCreate(savedInstanceState);
	// The window feature must be requested before setContentView, and Android throws if it comes
	// later.
	getWindow().requestFeature(Window.FEATURE_NO_TITLE);
	setContentView(R.layout.dealership_mobile_deals_activity);
	initCommonViews();
	// DealsTask.onPreExecute replaces this dialog with its own.
	progressDialog = new ProgressDialog(this);
	progressDialog.setMessage("Loading ...");
	listView = (ListView) findViewById(R.id.listView);
	// Starts empty so the adapter has a list to count before the task finishes.
	filteredDeals = new ArrayList<PlaceDetails>();
	adapter = new DealsAdapter(this, this);
	listView.setAdapter(adapter);

	findViewById(R.id.preOwnedDealsView).setOnClickListener(this);
	findViewById(R.id.serviceDealsView).setOnClickListener(this);
	findViewById(R.id.dealershipDealsTab).setOnClickListener(this);
	new DealsTask(this).execute(new String[0]);
	findViewById(R.id.preOwnedDealsView).setSelected(false);
	findViewById(R.id.serviceDealsView).setSelected(false);
	findViewById(R.id.dealershipDealsTab).setSelected(true);
    }

    @Override
    public void onClick(View item) {
	switch (item.getId()) {
	case R.id.mainListItemLayout:
	    // DealsAdapter sets the item layout's tag to the row's PlaceDetails.
	    PlaceDetails deal = (PlaceDetails) item.getTag();

	    try {

		if (deal.hours.startsWith("http://") || deal.hours.startsWith("https://")) {
		    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(deal.hours));
		    startActivity(i);
		} else {
		    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("http://" + deal.hours));
		    startActivity(i);
		}

	    } catch (Exception e) {
		// If the view intent fails to start, the raw text is passed as the query string of a web
		// search page instead.
		Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.google.com/?" + deal.hours));
		startActivity(i);

	    }

	    break;
	case R.id.dealershipDealsTab:
	    ((TextView) findViewById(R.id.dealershipDealsDetailsTV)).setText(getResources().getString(R.string.dealership_mobile_deals_dealership_deals_text));
	    selectedCategory = 1;
	    filteredDeals = new ArrayList<PlaceDetails>();
	    for (int i = 0; i < allDeals.size(); i++) {
		// notes is compared as text, so a deal whose DDtype is 2 appears only under the service
		// tab.
		if (allDeals.get(i).notes.equalsIgnoreCase("" + selectedCategory)) {
		    filteredDeals.add(allDeals.get(i));
		}
	    }
	    adapter.notifyDataSetChanged();
	    findViewById(R.id.preOwnedDealsView).setSelected(false);
	    findViewById(R.id.serviceDealsView).setSelected(false);
	    findViewById(R.id.dealershipDealsTab).setSelected(true);
	    break;
	case R.id.serviceDealsView:
	    ((TextView) findViewById(R.id.dealershipDealsDetailsTV)).setText(getResources().getString(R.string.dealership_mobile_deals_service_deals_text));
	    selectedCategory = 2;
	    filteredDeals = new ArrayList<PlaceDetails>();
	    for (int i = 0; i < allDeals.size(); i++) {
		if (allDeals.get(i).notes.equalsIgnoreCase("" + selectedCategory)) {
		    filteredDeals.add(allDeals.get(i));
		}
	    }
	    adapter.notifyDataSetChanged();
	    findViewById(R.id.preOwnedDealsView).setSelected(false);
	    findViewById(R.id.serviceDealsView).setSelected(true);
	    findViewById(R.id.dealershipDealsTab).setSelected(false);
	    break;
	case R.id.preOwnedDealsView:
	    ((TextView) findViewById(R.id.dealershipDealsDetailsTV)).setText(getResources().getString(R.string.dealership_mobile_deals_pre_owned_deals_text));
	    selectedCategory = 3;
	    filteredDeals = new ArrayList<PlaceDetails>();
	    for (int i = 0; i < allDeals.size(); i++) {
		if (allDeals.get(i).notes.equalsIgnoreCase("" + selectedCategory)) {
		    filteredDeals.add(allDeals.get(i));
		}
	    }
	    adapter.notifyDataSetChanged();
	    findViewById(R.id.preOwnedDealsView).setSelected(true);
	    findViewById(R.id.serviceDealsView).setSelected(false);
	    findViewById(R.id.dealershipDealsTab).setSelected(false);
	    break;

	default:
	    break;
	}
    }

}
