/*
 * Applies a network result to a facility fragment's views after the result has been posted to the
 * UI thread. Each instance carries a subscriber and a payload. The subscriber supplies the
 * fragment, and the payload is either an error or a response string. A response string is passed
 * through GzipUtils.decrypt and parsed with Gson. It is then stored through the fragment's
 * preference manager. If its status is "200" it is rendered by the fragment's initView; otherwise
 * the no-data view is shown. An error shows a toast and the no-data view.
 */
package com.daldalix.facility;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.networkResponce.FacilityResponse;
import com.daldalix.networkResponce.MyFacilityResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

import rx.Subscriber;

/**
 * Runs on the UI thread. kind fixes the subscriber type and payload type: 0 is a
 * MyFacilityFragment error (Throwable), 1 is an AllFacilityFragment response (String), 2 is an
 * AllFacilityFragment error (Throwable), and any other value is a MyFacilityFragment response
 * (String). A mismatched pair throws ClassCastException.
 */
public final class FacilityRunnable implements Runnable {
    /**
     * Both keys are looked up through preferenceManager.getJSONKeyStringObject to get the toast
     * text and the no-data text.
     */
    private static final String KEY_NO_INTERNET = "no_internet_connection";
    private static final String KEY_NO_DATA = "no_data";

    public final int kind;
    public final Subscriber subscriber;

    /**
     * Declared as Serializable so that either a Throwable or a String fits here; kind decides
     * which one it is cast to.
     */
    public final Serializable payload;

    public FacilityRunnable(Subscriber subscriber, Serializable payload, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MyFacilityFragment.FacilitySubscriber fs = (MyFacilityFragment.FacilitySubscriber) subscriber;
                Throwable error = (Throwable) payload;
                MyFacilityFragment mfag = fs.fragment;

                Tools.toast(mfag.getActivity(), mfag.preferenceManager.getJSONKeyStringObject(KEY_NO_INTERNET) + "", VariableBag.ERROR);

                // Error state: the progress bar and the list are hidden and the no-data panel is
                // shown.
                mfag.ps_barem.setVisibility(View.GONE);
                mfag.linLayNoData.setVisibility(View.VISIBLE);
                Tools.log("retrofitCall", "onError: " + error);
                mfag.TvNoFacilitiesAvailable.setText(mfag.preferenceManager.getJSONKeyStringObject(KEY_NO_DATA));
                mfag.recy_Myfacility_list.setVisibility(View.GONE);
                break;
            case 1:
                FacilityListSubscriber af = (FacilityListSubscriber) subscriber;
                String allJson = (String) payload;
                AllFacilityFragment af1 = af.fragment;

                try {
                    Gson gson = new Gson();
                    FacilityResponse facilityResponse = gson.fromJson(GzipUtils.decrypt(allJson), FacilityResponse.class);
                    // The parsed response is stored before the status check, so a non-200 reply
                    // also overwrites the copy kept under "facilityResponce".
                    af1.preferenceManager.setObject("facilityResponce", facilityResponse);

                    // Status is compared as text, ignoring case; only "200" renders the list.
                    if (facilityResponse.getStatus().equalsIgnoreCase("200")) {

                        af1.initView(facilityResponse);

                    } else {
                        af1.ps_bare.setVisibility(View.GONE);
                        af1.recy_facility_list.setVisibility(View.GONE);
                        af1.linLayNoData.setVisibility(View.VISIBLE);
                        af1.TvAll_no_facilities_avaliable.setText(af1.preferenceManager.getJSONKeyStringObject(KEY_NO_DATA));
                    }


                } catch (Exception ex) {
                    // Any decode or parse failure, including a null status, shows the no-data view.
                    Tools.log("error", "parse: " + ex);
                    af1.ps_bare.setVisibility(View.GONE);
                    af1.recy_facility_list.setVisibility(View.GONE);
                    af1.linLayNoData.setVisibility(View.VISIBLE);
                    af1.TvAll_no_facilities_avaliable.setText(af1.preferenceManager.getJSONKeyStringObject(KEY_NO_DATA));
                }

                break;
            case 2:
                // af and af1 are reused from case 1 because all cases of a switch share one scope,
                // where declaring them again would not compile.
                af = (FacilityListSubscriber) subscriber;
                Throwable allError = (Throwable) payload;
                af1 = af.fragment;
                Tools.toast(af1.getActivity(), af1.preferenceManager.getJSONKeyStringObject(KEY_NO_INTERNET) + "", VariableBag.ERROR);

                Tools.log("error", "onError: " + allError);
                af1.ps_bare.setVisibility(View.GONE);
                af1.recy_facility_list.setVisibility(View.GONE);
                af1.linLayNoData.setVisibility(View.VISIBLE);
                af1.TvAll_no_facilities_avaliable.setText(af1.preferenceManager.getJSONKeyStringObject(KEY_NO_DATA));
                break;
            default:
                MyFacilityFragment.FacilitySubscriber fs2 = (MyFacilityFragment.FacilitySubscriber) subscriber;
                String myJson = (String) payload;

                MyFacilityFragment mf1 = fs2.fragment;

                try {
                    Gson gson = new Gson();
                    MyFacilityResponse myFacilityResponse = gson.fromJson(GzipUtils.decrypt(myJson), MyFacilityResponse.class);
                    // As in case 1, the response is stored before its status is checked.
                    // MyFacilityFragment.onViewCreated reads this same key back on its next start,
                    // but only shows it when it holds at least one booking.
                    mf1.preferenceManager.setObject("myFacilityResponse", myFacilityResponse);

                    if (myFacilityResponse.getStatus().equalsIgnoreCase("200")) {

                        mf1.initView(myFacilityResponse);


                    } else {
                        mf1.ps_barem.setVisibility(View.GONE);
                        mf1.linLayNoData.setVisibility(View.VISIBLE);
                        mf1.TvNoFacilitiesAvailable.setText(mf1.preferenceManager.getJSONKeyStringObject(KEY_NO_DATA));
                        mf1.recy_Myfacility_list.setVisibility(View.GONE);
                    }


                } catch (Exception ex) {
                    // A decode or parse failure, or a null status, ends in the same no-data view
                    // as a non-200 status.
                    Tools.log("retrofitCall", "parse: " + ex);
                    mf1.ps_barem.setVisibility(View.GONE);
                    mf1.linLayNoData.setVisibility(View.VISIBLE);
                    mf1.TvNoFacilitiesAvailable.setText(mf1.preferenceManager.getJSONKeyStringObject(KEY_NO_DATA));
                    mf1.recy_Myfacility_list.setVisibility(View.GONE);
                }

                break;
        }
    }
}
