/*
 * Click handler whose action depends on kind. Kind 0 opens a Google Maps route from the activity's
 * currentLocation to the coordinates of the last tapped provider through an ACTION_VIEW intent.
 * Any other kind dismisses dialogBuilder on the activity held by a
 * ServiceProviderMoreDetailActivity$6 target.
 */
package com.daldalix.serviceProvider;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

public final  class NearByServiceProviderDirectionsListener implements View.OnClickListener{
public final int kind;public final Object target;
	  public NearByServiceProviderDirectionsListener(Object target,int kind) {
	    this.target = target;this.kind = kind;}

	public final void onClick(final View it) {
		 switch (kind) {
			case 0:
			    NearByServiceProviderActivity activity=((NearByServiceProviderActivity)target);
			   // localServiceProvider is set by onMarkerClick just before this listener is
			   // attached to llDirection.
			   String geoUri = "http://maps.google.com/maps?saddr=" + activity.currentLocation.getLatitude() + "," + activity.currentLocation.getLongitude() + "&daddr=" + activity.localServiceProvider.getServiceProviderLatitude() + "," + activity.localServiceProvider.getServiceProviderLogitude();
		 	   activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(geoUri)));
		 		break;



			 default:    ServiceProviderMoreDetailActivity$6 this6=((ServiceProviderMoreDetailActivity$6)target);
				 this6.activity.dialogBuilder.dismiss();
		 			break;}
		}


  }
