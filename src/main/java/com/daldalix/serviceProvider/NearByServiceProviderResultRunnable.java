/*
 * Applies each network result on the UI thread, chosen by kind. Kinds 0 to 3 update
 * NearByServiceProviderActivity: 0 fills the category spinner, 3 draws provider markers, and 1 and
 * 2 report errors. Kinds 4 and 5 expect a ServiceProviderDetailActivity$8 owner, 6 and 7
 * ServiceProviderMoreDetailActivity$13, 8 ServiceProviderMoreDetailActivity$3, 9
 * ServiceProviderMoreDetailActivity$8, and any other kind ServiceProviderMoreDetailActivity$9$1.
 * Success bodies are decrypted with GzipUtils.decrypt and parsed with Gson before anything is
 * shown.
 */
package com.daldalix.serviceProvider;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Toast;

import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NearByServiceProviderResponse;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

/**
 * Handles network results on the UI thread. value is the response String for success ids and the
 * Throwable for error ids, and the owner type is fixed per id. A decrypt or parse failure is
 * rethrown as a RuntimeException on the main thread, except for the map's providers (id 3).
 */
public final class NearByServiceProviderResultRunnable implements Runnable {
	public final int kind;
  public final Object owner;public final Serializable value;

	  public NearByServiceProviderResultRunnable(Object owner,Serializable value,int kind) {
	    this.kind = kind;this.owner = owner;this.value = value;}

	public final void run() {
		 switch (kind) {
			case 0:

				 // If decrypt or parsing throws, stopLoading below is skipped and the error is
				 // rethrown.
				 String s = (String) value;
				 NearByServiceProviderActivity activity = (NearByServiceProviderActivity) owner;
				 try {
					 Gson gson = new Gson();
					 String decrypt = GzipUtils.decrypt(s);
					 ServiceProviderResponse serviceProviderResponse = gson.fromJson(decrypt, ServiceProviderResponse.class);
					 activity.tools.stopLoading();
					 // Stored under the same key that kind 3 later overwrites with the provider
					 // list.
					 activity.preferenceManager.setObject("serviceProviderResponse", serviceProviderResponse);
					 // The spinner is filled only for status 200 with a non-empty list; otherwise
					 // it is left unchanged.
					 if (serviceProviderResponse.getStatus().equalsIgnoreCase("200") && serviceProviderResponse.getLocalServiceProvider() != null && !serviceProviderResponse.getLocalServiceProvider().isEmpty()) {
						 // Example: categories A and B give names [All Category, A, B] and ids
						 // ["", idA, idB], so position i matches in both lists. The lists are
						 // appended to and not reset here.
						 activity.serviceProviderName.add("All Category");
						 activity.serviceProviderId.add("");
						 for (int i = 0; i < serviceProviderResponse.getLocalServiceProvider().size(); i++) {
							 activity.serviceProviderName.add(serviceProviderResponse.getLocalServiceProvider().get(i).getServiceProviderCategoryName());
							 activity.serviceProviderId.add(serviceProviderResponse.getLocalServiceProvider().get(i).getLocalServiceProviderId());
						 }
						 ArrayAdapter aa1 = new ArrayAdapter(activity, android.R.layout.simple_spinner_item, activity.serviceProviderName);
						 aa1.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
						 activity.spinnerCategory.setAdapter(aa1);
						 // Set after the adapter, so any selection reads lists that are already
						 // filled.
						 activity.spinnerCategory.setOnItemSelectedListener(new NearByServiceProviderCategoryListener(activity));
					 }
				 } catch (Exception e) {
					 throw new RuntimeException(e);
				 }

				 break;
			 case 1:

				 // Kinds 1 and 2 act the same: stop the loader, show the localized no-internet
				 // toast and log the error.
				 Throwable error = (Throwable) value;
				 NearByServiceProviderActivity activity1 = (NearByServiceProviderActivity) owner;
				 activity1.tools.stopLoading();
				 Toast.makeText(activity1, activity1.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
				 Log.e("error", "onError: " + error);

				 break;

			 case 2:

				 Throwable e1 = (Throwable) value;
				 NearByServiceProviderActivity activity2 = (NearByServiceProviderActivity) owner;
				 activity2.tools.stopLoading();
				 Toast.makeText(activity2, activity2.preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
				 Log.e("error", "onError: " + e1);
				 break;


			 case 3:

				 String s1 = (String) value;
				 NearByServiceProviderActivity activity3 = (NearByServiceProviderActivity) owner;
				 try {
					 Gson gson = new Gson();
					 String decrypt = GzipUtils.decrypt(s1);

					 NearByServiceProviderResponse serviceProviderResponse = gson.fromJson(decrypt, NearByServiceProviderResponse.class);
					 activity3.tools.stopLoading();
					 // Markers and positions are cleared before the status check, so a reply
					 // without status 200 leaves the map empty.
					 activity3.mMap.clear();
					 activity3.latlngs.clear();

					 activity3.preferenceManager.setObject("serviceProviderResponse", serviceProviderResponse);
					 if (serviceProviderResponse.getStatus().equalsIgnoreCase("200") && serviceProviderResponse.getLocalServiceProvider() != null) {
						 activity3.mMap.clear();
						 activity3.latlngs.clear();
						 // Positions are added in list order so that latlngs index i matches
						 // provider i in the marker loop below.
						 for (int i = 0; i < serviceProviderResponse.getLocalServiceProvider().size(); i++) {
							 // Coordinates arrive as strings; a non-numeric value throws
							 // NumberFormatException, which is caught and logged below.
							 activity3.latlngs.add(new LatLng(Double.parseDouble(serviceProviderResponse.getLocalServiceProvider().get(i).getServiceProviderLatitude()), Double.parseDouble(serviceProviderResponse.getLocalServiceProvider().get(i).getServiceProviderLogitude())));
						 }
						 // onMarkerClick does not look at kind; it reads the provider back from
						 // the marker tag.
						 activity3.mMap.setOnMarkerClickListener(new NearByServiceProviderListener(activity3, 1));

						 for (int i = 0; i < (activity3.latlngs.size()); i++) {
							 // The shared options object is moved to each provider's position and
							 // gets the vector pin as its icon.
							 activity3.marker = activity3.mMap.addMarker(activity3.options.position(activity3.latlngs.get(i)).icon(activity3.bitmapDescriptorFromVector(activity3, R.drawable.ic_location_marker)));
							 if (activity3.marker != null) {
								 // The tag lets onMarkerClick fill the sheet without searching the
								 // list.
								 activity3.marker.setTag(serviceProviderResponse.getLocalServiceProvider().get(i));
								 activity3.marker.setTitle(serviceProviderResponse.getLocalServiceProvider().get(i).getServiceProviderName());
							 }
						 }
					 } else {
						 // A status other than 200, or a null list, shows the server message
						 // instead.
						 Tools.toast(activity3, serviceProviderResponse.getMessage(), 0);
					 }
				 } catch (Exception e) {
					 // Unlike the other success kinds, a failure here only stops the loader and
					 // logs, so the screen stays usable.
					 activity3.tools.stopLoading();
					 Log.e("error", "onNext: " + e);
				 }
				 break;



			 case 4:

				 // Kind 4 reaches the detail activity through the owner's activity field, hides
				 // psBar and toasts the exception's own message.
				 ServiceProviderDetailActivity$8 this8 = (ServiceProviderDetailActivity$8) owner;
				 Throwable e2 = (Throwable) value;
				 ServiceProviderDetailActivity activity8 = this8.activity;
				 activity8.tools.stopLoading();
				 activity8.psBar.setVisibility(View.GONE);
				 Toast.makeText(activity8, e2.getMessage(), Toast.LENGTH_SHORT).show();
				 break;

			 // Status "200" shows the message as a success and any other status as an error.
			 case 5:
				 ServiceProviderDetailActivity$8 this81 = (ServiceProviderDetailActivity$8) owner;
				 String str1 = (String) value;
				 ServiceProviderDetailActivity activity81 = this81.activity;
				 try {
					 Gson res_data = new Gson();
					 String de = GzipUtils.decrypt(str1);
					 CommonResponse commonResponse = res_data.fromJson(de, CommonResponse.class);
					 activity81.tools.stopLoading();
					 if (commonResponse.getStatus().equals("200")) {
						 Tools.toast(activity81, commonResponse.getMessage(), VariableBag.SUCCESS);
					 } else {
						 Tools.toast(activity81, commonResponse.getMessage(), VariableBag.ERROR);
					 }

				 } catch (Exception e) {
					 throw new RuntimeException(e);
				 }

				 break;


			 case 6:

				 // Kind 6 stops the loader and toasts the exception's own message.
				 ServiceProviderMoreDetailActivity$13 this13 = (ServiceProviderMoreDetailActivity$13) owner;
				 Throwable e3 = (Throwable) value;
				 ServiceProviderMoreDetailActivity activity13 = this13.activity;
				 activity13.tools.stopLoading();
				 Toast.makeText(activity13, e3.getMessage(), Toast.LENGTH_SHORT).show();
				 break;


			 // The dialog is dismissed and a toast shown for status "200"; any other status
			 // shows the server message as an error.
			 case 7:

				 ServiceProviderMoreDetailActivity$13 this131 = (ServiceProviderMoreDetailActivity$13) owner;
				 String str2 = (String) value;
				 ServiceProviderMoreDetailActivity activity131 = this131.activity;
				 try {
					 Gson res_data = new Gson();
					 String de = GzipUtils.decrypt(str2);
					 CommonResponse commonResponse = res_data.fromJson(de, CommonResponse.class);
					 activity131.tools.stopLoading();
					 if (commonResponse.getStatus().equals("200")) {
						 if (activity131.dialog != null)
							 activity131.dialog.dismiss();
						 Tools.toast(activity131, commonResponse.getMessage(), VariableBag.ERROR);
					 } else {
						 Tools.toast(activity131, commonResponse.getMessage(), VariableBag.ERROR);
					 }
				 } catch (Exception e) {
					 throw new RuntimeException(e);
				 }
				 break;




				 case 8:

			// Kind 8 shows the first provider in the response, hides ps_bar, shows rel_data and
			// continues with nextStep. A status other than 200, or an empty list, toasts the
			// message and finishes the screen.
			ServiceProviderMoreDetailActivity$3 this3s = (ServiceProviderMoreDetailActivity$3) owner;
			String s2 = (String) value;
			ServiceProviderMoreDetailActivity activity3s = this3s.activity;
			try {
				Gson gson = new Gson();
				String decrypt = GzipUtils.decrypt(s2);
				ServiceProviderDetailsResponse response = gson.fromJson(decrypt, ServiceProviderDetailsResponse.class);
			if (response.getStatus().equalsIgnoreCase("200") && response.getLocalServiceProvider() != null && !response.getLocalServiceProvider().isEmpty()) {
				activity3s.localServiceProvider = response.getLocalServiceProvider().get(0);
				activity3s.ps_bar.setVisibility(View.GONE);
				activity3s.rel_data.setVisibility(View.VISIBLE);
				activity3s.setServiceProviderData(response.getLocalServiceProvider().get(0));
				activity3s.nextStep();
			} else {
				Toast.makeText(activity3s, response.getMessage(), Toast.LENGTH_SHORT).show();
				activity3s.finish();
			}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
			break;

				 case 9:
					 // Kind 9 stops the loader, shows the localized no-internet toast and logs the
					 // error.
					 ServiceProviderMoreDetailActivity$8 this82 = (ServiceProviderMoreDetailActivity$8) owner;
					 Throwable error8 = (Throwable) value;
					 ServiceProviderMoreDetailActivity activity82 = this82.activity;
					 activity82.tools.stopLoading();
					 Tools.toast(activity82, activity82.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
					 Log.e("error", "onError: " + error8);
					 break;


				 default:

					 // The nested owner reaches its activity through outer and then activity.
					 ServiceProviderMoreDetailActivity$9$1 this9$1s = (ServiceProviderMoreDetailActivity$9$1) owner;
					 Throwable e9 = (Throwable) value;
					 ServiceProviderMoreDetailActivity$9 this9 = this9$1s.outer;
					 this9.activity.tools.stopLoading();
					 ServiceProviderMoreDetailActivity serviceProviderMoreDetailActivity = this9.activity;
					 Tools.toast(serviceProviderMoreDetailActivity, serviceProviderMoreDetailActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
					 Log.e("error", "onError: " + e9);
					 break;





		}
	}

  }
