/*
 * Shows a list of events in a pull-to-refresh list, with a loading panel while the request runs
 * and a no-data panel when there is nothing to show. Views are bound in onCreateView. Then
 * onViewCreated shows the loading panel and calls initCode, which builds the REST client from
 * stored preferences and requests the list. The reply arrives off the main thread and is posted to
 * the UI thread, where it is decoded into events and handed to a new GuestEventAdapter. Pulling
 * the list runs the same request again.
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
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.EventResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"ValidFragment", "ValidFragment"})
public class GuestCompletedEventsFragment extends Fragment {
    @BindView(R.id.CompletedEventsFragment_Re_Event)
    RecyclerView recy_up_event;
    @BindView(R.id.CompletedEventsFragment_linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.CompletedEventsFragment_lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.CompletedEventsFragment_Swipe)
    SwipeRefreshLayout Swipe;
    @BindView(R.id.CompletedEventsFragment_imgIcon)
    ImageView imgIcon;
    @BindView(R.id.CompletedEventsFragment_tv_no_Event)
    TextView CompletedEventsFragment_tv_no_Event;
    // This is created in onCreateView and read by initCode, so initCode only works after
    // onCreateView has run.
    PreferenceManager preferenceManager;
    GuestEventAdapter eventAdapter;

    public GuestCompletedEventsFragment() {

    }

    @Override
    public View onCreateView(
            LayoutInflater inflater,
            ViewGroup container,
            Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_completed_events, container, false);
        ButterKnife.bind(this, view);
        // requireActivity throws if the fragment is not attached. The no-data text and icon both
        // come from stored preferences.
        preferenceManager = new PreferenceManager(requireActivity());
        CompletedEventsFragment_tv_no_Event.setText(preferenceManager.getJSONKeyStringObject("no_event_available"));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Only the loading panel starts visible. The reply handlers below switch either to the
        // list or to the no-data panel.
        recy_up_event.setLayoutManager(new LinearLayoutManager(getActivity()));
        Swipe.setOnRefreshListener(this::refreshData);
        lin_ps_load.setVisibility(View.VISIBLE);
        recy_up_event.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);

        initCode();
    }

    // The deferred data load, as the dispatch runnable calls it.
    static void loadCompletedEvents(GuestCompletedEventsFragment fragment) {
        fragment.initCode();
    }

    private void initCode() {
        // The client is built from the stored base URL, API key and user id, plus a value from
        // Tools.getCurrentPassword computed from the society id, user id and stored mobile number.
        RestCall request = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        rx.Observable<String> call = request.GuestgetEventDetail(
                "getEventListNew",
                preferenceManager.getSocietyId(),
                preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getLanguageId());

        // The request runs on an I/O thread and results arrive on a fresh thread, so every view
        // change below is posted through runOnUiThread.
        call.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A response that arrives while the fragment is not visible is dropped. On
                        // error the dialog and loading panel are hidden and the no-data panel is shown.
                        FragmentActivity activity = getActivity();
                        if (isVisible() && activity != null)
                            activity.runOnUiThread(() -> {
                                Tools.hideDialog();
                                lin_ps_load.setVisibility(View.GONE);
                                recy_up_event.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                            });
                    }

                    @Override
                    public void onNext(String response) {
                        // This is the same guard as in onError: if the fragment is hidden or
                        // detached, the reply is ignored and the panels stay as they were.
                        FragmentActivity activity = getActivity();
                        if (isVisible() && activity != null)
                            activity.runOnUiThread(() -> {
                                lin_ps_load.setVisibility(View.GONE);
                                try {
                                    // The raw string passes through GzipUtils.decrypt before JSON
                                    // parsing. Any exception here, in parsing or in building the
                                    // adapter, lands in the catch and shows the no-data panel.
                                    EventResponse eventResponse = new Gson().fromJson(com.daldalix.utils.GzipUtils.decrypt(response), EventResponse.class);
                                    recy_up_event.setVisibility(View.VISIBLE);
                                    linLayNoData.setVisibility(View.GONE);
                                    // Each reply replaces the adapter with a new one, so a refresh
                                    // rebuilds the whole list instead of updating it.
                                    eventAdapter = new GuestEventAdapter(getContext(), Tools.getArrayEvent(eventResponse.getEvent(), null, true), false);
                                    recy_up_event.setAdapter(eventAdapter);
                                    // An empty result still gets its adapter set, and then the
                                    // list is hidden in favour of the no-data panel.
                                    if (recy_up_event.getAdapter().getItemCount() == 0) {
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        recy_up_event.setVisibility(View.GONE);
                                    }
                                } catch (Exception e) {
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    recy_up_event.setVisibility(View.GONE);
                                }
                            });
                    }
                });
    }

    // The spinner is switched off after a fixed 2500 ms, whether or not the reply has arrived by
    // then, because the reply handlers never touch it.
    private void refreshData() {
        Swipe.setRefreshing(true);
        initCode();
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(this::hideRefresh, 2500);
    }

    private void hideRefresh() {
        Swipe.setRefreshing(false);
    }
}
