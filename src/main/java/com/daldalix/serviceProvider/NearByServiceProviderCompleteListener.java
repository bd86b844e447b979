package com.daldalix.serviceProvider;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

/**
 * Routes a Task completion by classId. Id 0 passes it to the activity's settings check; any other
 * id expects a ServiceProviderDetailActivity.
 */
public final  class NearByServiceProviderCompleteListener implements OnCompleteListener {
	  public final int classId;
	  public final AppCompatActivity activity;



	  public NearByServiceProviderCompleteListener(AppCompatActivity activity,int classId) {
			this.classId = classId;this.activity = activity;}

	  public final void onComplete(Task task) {
		   switch (classId) {



			   case 0:
				  ((NearByServiceProviderActivity)activity).onLocationSettingsChecked(task);
			 		break;




			   default:
				   ServiceProviderDetailActivity.$r8$lambda$SWwFtxz6dKP77xTdDQi1k_wPi28((ServiceProviderDetailActivity)activity,task);
		 		break;}
		}


  }
