/*
 * Adapts map, marker, pull-to-refresh and dialog callbacks to the activities in this package. A
 * map click collapses the sheet, and a marker click loads the tagged provider into the bottom
 * sheet and expands it. A refresh reloads the detail list and stops the spinner later, and a
 * dialog click passes to ServiceProviderDetailActivity.
 */
package com.daldalix.serviceProvider;

import android.os.Handler;
import android.os.Looper;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.daldalix.networkResponce.NearByServiceProviderResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;

/**
 * One class serves several callbacks. target is the activity for map and marker clicks, and
 * ServiceProviderDetailActivity$2 or $3 for refresh, depending on kind.
 */
public final  class NearByServiceProviderListener implements GoogleMap.OnMapClickListener,GoogleMap.OnMarkerClickListener,SwipeRefreshLayout.OnRefreshListener,FincasysDialog.FincasysDialogListener{
public final int kind;public final Object target;


	  public NearByServiceProviderListener(Object target,int kind) {
	    this.target = target;this.kind = kind;}

	public final void onMapClick(final LatLng it) {
		((NearByServiceProviderActivity)target).onMapClicked(it);
	}

	/**
	 * The tag is the provider set by NearByServiceProviderResultRunnable kind 3. An untagged
	 * marker still expands the sheet, showing whatever was filled in before.
	 */
	public final boolean onMarkerClick(final Marker it) {
		NearByServiceProviderActivity activity=(NearByServiceProviderActivity)target;
		NearByServiceProviderResponse.LocalServiceProvider provider = (NearByServiceProviderResponse.LocalServiceProvider) it.getTag();
		if(provider!=null){
			activity.localServiceProvider = provider;
			activity.tvServiceProviderName.setText(activity.localServiceProvider.getServiceProviderName());
			activity.tvAddress.setText(activity.localServiceProvider.getServiceProviderAddress());
			activity.tvEmailId.setText(activity.localServiceProvider.getServiceProviderEmail());
			activity.tvMobileNo.setText(activity.localServiceProvider.getServiceProviderPhone());
			activity.tvDistance.setText(activity.localServiceProvider.getDistanceInKm());
			// Each tap attaches a new directions listener, which reads
			// activity.localServiceProvider as set just above.
			activity.llDirection.setOnClickListener(new NearByServiceProviderDirectionsListener(activity, 0));
			Tools.displayImageBanner(activity, activity.imgHr, activity.localServiceProvider.getServiceProviderUserImage());
		}
		   activity.sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
		   // Returning false also keeps the map's default marker handling.
		   return  false;
	}

	/**
	 * The map and marker callbacks use kinds 0 and 1, so here only kind 2 is tested and every
	 * other kind goes to the default branch.
	 */
	public final void onRefresh() {
		 switch (kind) {




			case 2:
			    ServiceProviderDetailActivity$2 this2=((ServiceProviderDetailActivity$2)target);
			    // initCode gets the same fixed arguments for both targets; after 1500 ms,
			    // NearByServiceProviderRunnable kind 1 or 2 stops the refresh indicator.
			    this2.activity.initCode("0","0","","");
		 		new Handler(Looper.getMainLooper()).postDelayed(new NearByServiceProviderRunnable(this2,1),1500);
		 		break;

			default:
				ServiceProviderDetailActivity$3 this3=((ServiceProviderDetailActivity$3)target);
			    this3.activity.initCode("0","0","","");
		 		new Handler(Looper.getMainLooper()).postDelayed(new NearByServiceProviderRunnable(this3,2),1500);
		 		break;}
		}



	@Override
	public void onClick(FincasysDialog fincasysDialog) {

		ServiceProviderDetailActivity.onRequestCallConfirmed((ServiceProviderDetailActivity)target,fincasysDialog);
	}
  }
