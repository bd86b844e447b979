/*
 * Loads the upcoming events for the user's society and unit and lists them, with a loader, an
 * empty-state panel and pull-to-refresh. onCreateView binds the views and sets the empty-state
 * text and icon, and onViewCreated shows only the loader. onResume and each swipe call initCode,
 * which builds a REST client from stored credentials and requests the event list. The response is
 * decoded on a background thread, then parsed and applied on the UI thread, switching between the
 * list and the empty panel. Results and errors are applied only while the fragment is visible.
 */
package com.daldalix.guestEventBooking;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.GuestEventDetailResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class GuestUpcomingEventsFragment extends Fragment {
    PreferenceManager preferenceManager;
    @BindView(R.id.UpcomingEventsFragment_Re_Event)
    RecyclerView recy_up_event;
    // Replaced by a new adapter on each successful load that returns at least one event.
    GuestEventAdapter eventAdapter;
    @BindView(R.id.UpcomingEventsFragment_linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.UpcomingEventsFragment_lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.UpcomingEventsFragment_Swipe)
    SwipeRefreshLayout Swipe;

    @BindView(R.id.UpcomingEventsFragment_imgIcon)
    ImageView imgIcon;
    @BindView(R.id.UpcomingEventsFragment_tv_no_Event)
    TextView UpcomingEventsFragment_tv_no_Event;
    // The deferred data load, as the dispatch runnable calls it.
    static void loadUpcomingEvents(GuestUpcomingEventsFragment fragment) {
        // Runs the same request that onResume and a swipe refresh start.
        fragment.initCode();
    }

 private void initCode(){
     // A new client is built on every call from the stored base URL, API key and user id, plus a
     // password from Tools.getCurrentPassword based on society id, user id and the stored mobile
     // number.
     RestCall restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword( preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
     // The request runs on the IO scheduler and its callbacks on a new thread, so every view
     // change below is posted through runOnUiThread.
     restCall.GuestgetEventDetail("getEventListNew", preferenceManager.getSocietyId(),preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(),preferenceManager.getLanguageId())
             .subscribeOn(Schedulers.io())
             .observeOn(Schedulers.newThread())
             .subscribe(new Subscriber() {

                 @Override
                 public void onCompleted() {

                 }

                 @Override
                 public void onError(Throwable e) {
                     // isVisible is false once the fragment is hidden or detached, so results are
                     // dropped then instead of touching views or calling requireActivity without
                     // an activity.
                     if (isVisible()) {
                         requireActivity().runOnUiThread(() -> {

                             lin_ps_load.setVisibility(View.GONE);
                             // The empty panel appears only if no list is currently shown, so a
                             // failed refresh keeps earlier results on screen.
                             if (recy_up_event.getVisibility() != View.VISIBLE) {
                                 linLayNoData.setVisibility(View.VISIBLE);
                             }
                             Tools.toast(getContext(), e.getLocalizedMessage(), VariableBag.ERROR);
                             Tools.log("AS", e.getLocalizedMessage());

                         });
                     }
                 }

                 @Override
                 public void onNext(Object response) {
                     // Decoding runs on the callback thread, before the visibility check and away
                     // from the UI thread.
                     String result = com.daldalix.utils.GzipUtils.decrypt((String) response);
                     if (isVisible()){
                         requireActivity().runOnUiThread(() -> {
                             try {
                                 // The body is parsed twice: first into the common wrapper to read
                                 // Response and Message, then, on success, into the full
                                 // GuestEventDetailResponse.
                                 VariableBag.CommonResponse<List<GuestEventDetailResponse.UpcomingEvents>> commonResponse = new Gson().fromJson(result, new TypeToken<VariableBag.CommonResponse<List<GuestEventDetailResponse.UpcomingEvents>>>() {
                                 }.getType());
                                 if (commonResponse.Response) {
                                     GuestEventDetailResponse resetPassResponse = new Gson().fromJson(result, new TypeToken<GuestEventDetailResponse>() {
                                     }.getType());
                                     lin_ps_load.setVisibility(View.GONE);
                                     // A null event list and an empty one both end with the list
                                     // hidden and the empty panel shown.
                                     if (resetPassResponse.data.UpcomingEvents != null) {
                                         if (resetPassResponse.data.UpcomingEvents.size() == 0) {
                                             recy_up_event.setVisibility(View.GONE);
                                             linLayNoData.setVisibility(View.VISIBLE);
                                         } else {
                                             recy_up_event.setVisibility(View.VISIBLE);
                                             linLayNoData.setVisibility(View.GONE);
                                             eventAdapter = new GuestEventAdapter(requireContext(), resetPassResponse.data.UpcomingEvents, true);
                                             recy_up_event.setAdapter(eventAdapter);
                                         }
                                     } else {
                                         linLayNoData.setVisibility(View.VISIBLE);
                                         recy_up_event.setVisibility(View.GONE);
                                     }
                                 } else {
                                     // A false Response shows the server Message but leaves the
                                     // list and the empty panel as they were.
                                     lin_ps_load.setVisibility(View.GONE);
                                     Tools.toast(requireContext(), commonResponse.Message, VariableBag.ERROR);
                                 }
                             } catch (Exception e) {
                                 // Parse or binding errors are logged and reported, and the loader
                                 // is hidden.
                                 lin_ps_load.setVisibility(View.GONE);
                                 Tools.toast(requireContext(), e.getLocalizedMessage(), VariableBag.ERROR);
                                 Tools.log("ERR", e.getLocalizedMessage());
                             }


                         });
                     }

                 }
             });

 }
    private void stopRefreshing(){
        // Stops only the spinner; a request still in flight goes on and applies its result when it
        // arrives.
        Swipe.setRefreshing(false);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_events, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        // Preferences must exist before these lookups and before onResume calls initCode.
        UpcomingEventsFragment_tv_no_Event.setText(preferenceManager.getJSONKeyStringObject("no_event_available"));
        Tools.displayImage(getContext(),imgIcon,preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including the first time it is shown.
        initCode();
    }
    private void startRefreshing(){
        Swipe.setRefreshing(true);
        initCode();
        // The refresh spinner is hidden after a fixed 2500 ms on the main thread, whether or not
        // the request has finished.
        new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
    }
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recy_up_event.setLayoutManager(new LinearLayoutManager(requireActivity()));
        Swipe.setOnRefreshListener(this::startRefreshing);
        // Initial state: the loader is shown and both the list and the empty panel stay hidden
        // until the first result arrives.
        lin_ps_load.setVisibility(View.VISIBLE);
        recy_up_event.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
    }
}
