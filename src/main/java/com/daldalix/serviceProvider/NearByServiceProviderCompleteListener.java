package com.daldalix.serviceProvider;

import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Routes a Task completion by kind. Id 0 passes it to the activity's settings check; any other
 * id expects a ServiceProviderDetailActivity.
 */
public final  class NearByServiceProviderCompleteListener implements OnCompleteListener {
	  public final int kind;
	  public final AppCompatActivity activity;



	  public NearByServiceProviderCompleteListener(AppCompatActivity activity,int kind) {
			this.kind = kind;this.activity = activity;}

	  public final void onComplete(Task task) {
		   switch (kind) {



			   case 0:
				  ((NearByServiceProviderActivity)activity).onLocationSettingsChecked(task);
			 		break;




			   default:
				   onDetailSettingsChecked((ServiceProviderDetailActivity)activity,task);
		 		break;}
		}

	  // The settings-check callback of ServiceProviderDetailActivity.EnableGPSAutoManually: on success
	  // the loader shows for 1000 ms before the nearby screen opens; RESOLUTION_REQUIRED shows the
	  // system dialog with request code 356.
	  private static void onDetailSettingsChecked(ServiceProviderDetailActivity activity, Task<?> task) {
		   try {
			   task.getResult(ApiException.class);
			   activity.tools.showLoading();
			   new Handler(Looper.getMainLooper()).postDelayed(activity::openNearByServiceProviders, 1000);
		   } catch (ApiException e) {
			   if (e.getStatusCode() == CommonStatusCodes.RESOLUTION_REQUIRED) {
				   try {
					   ((ResolvableApiException) e).startResolutionForResult(activity, 356);
				   } catch (IntentSender.SendIntentException | ClassCastException ex) {
					   // ignore
				   }
			   }
		   }
	  }


  }
