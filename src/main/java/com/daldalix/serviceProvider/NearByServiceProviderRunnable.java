/*
 * Posted UI actions used by several screens in this package, chosen by kind. Kind 0 is posted by
 * the location settings check, kinds 1 and 2 by pull-to-refresh, and kind 3 carries a
 * ServiceProviderListSubscriber target.
 */
package com.daldalix.serviceProvider;

import android.view.View;
import android.widget.Toast;

/**
 * Runs one action chosen by kind. target must be the exact type that the chosen case casts to,
 * otherwise run throws ClassCastException.
 */
public final class NearByServiceProviderRunnable implements Runnable{
public final int kind;public final Object target;
	  public NearByServiceProviderRunnable(Object target,int kind) {
	    this.target = target;this.kind = kind;}

	public final void run() {
		switch (kind) {


			// Calling onResume directly restarts simpleLocation updates on the map screen.
			case 0:
				((NearByServiceProviderActivity)target).onResume();
				break;
			// Kinds 1 and 2 end the pull-to-refresh animation 1500 ms after onRefresh.
			case 1:
				((ServiceProviderDetailActivity$2)target).activity.pullToRefresh.setRefreshing(false);
				break;
			case 2:
				((ServiceProviderDetailActivity$3)target).activity.pullToRefresh.setRefreshing(false);
				break;
			// Shows the empty state: the no-data text becomes visible, the list and call-back
			// layout are hidden, and a no-internet toast appears.
			case 3:
				ServiceProviderDetailActivity serviceProviderDetailActivity=((ServiceProviderListSubscriber)target).activity;
				serviceProviderDetailActivity.pullToRefresh.setRefreshing(false);
				serviceProviderDetailActivity.psBar.setVisibility(View.GONE);
				serviceProviderDetailActivity.linLayNoData.setVisibility(View.VISIBLE);
				serviceProviderDetailActivity.relLayCallBack.setVisibility(View.GONE);
				serviceProviderDetailActivity.recyclerServiceProvider.setVisibility(View.GONE);
				serviceProviderDetailActivity.ServiceProviderDetailActivitytvNodataAvailable.setText(serviceProviderDetailActivity.preferenceManager.getJSONKeyStringObject("no_data"));
				Toast.makeText(serviceProviderDetailActivity, serviceProviderDetailActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
				break;
			// Hides the progress bar of the more-detail screen and shows the no-internet toast.
			case 4:
				ServiceProviderMoreDetailActivity activity=((ServiceProviderMoreDetailActivity$3)target).activity;
				activity.ps_bar.setVisibility(View.GONE);
				Toast.makeText(activity, activity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();

				break;







			// Any other id expects target to be a ServiceProviderDetailActivity.
			default:
				ServiceProviderDetailActivity.openNearByAfterLocationCheck((ServiceProviderDetailActivity)target);
		 		break;
		}
	}

  }
