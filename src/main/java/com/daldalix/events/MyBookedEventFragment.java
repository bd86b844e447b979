/*
 * Shows the user's booked events. The booking list is requested from the REST service when the
 * view is created, on every resume and on pull-to-refresh, and the reply is handed to
 * BookingsSubscriber. That subscriber receives on a background thread and passes the result to
 * EventCallbackRunnable on the UI thread, but only while the fragment is visible. goToEventDetails
 * opens the details screen, and CancelPassesCall asks for confirmation, sends a cancel request and
 * reloads the list on success. PreferenceManager supplies the server address, credentials, ids and
 * display text for every request.
 */
package com.daldalix.events;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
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
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.MyEventResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class MyBookedEventFragment extends Fragment {

    @BindView(R.id.MyBookedEventFragment_tv_no_Event)
    TextView MyBookedEventFragment_tv_no_Event;
    @BindView(R.id.MyBookedEventFragment_Re_Event)
    RecyclerView recy_up_event;
    // At creation only this loader is visible; onViewCreated hides the list and the empty-state
    // container.
    @BindView(R.id.MyBookedEventFragment_lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.MyBookedEventFragment_linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.MyBookedEventFragment_Swipe)
    SwipeRefreshLayout Swipe;
    @BindView(R.id.MyBookedEventFragment_imgIcon)
    ImageView imgIcon;

    // Created in onCreateView and read by every request, so no load may start before onCreateView
    // has run.
    PreferenceManager preferenceManager;
    // Shows and hides the loading overlay around the cancel request.
    Tools tools;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_booked_event, container, false);
        ButterKnife.bind(this, view);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(requireActivity());
        MyBookedEventFragment_tv_no_Event.setText(preferenceManager.getJSONKeyStringObject("no_booking_available"));
        // The empty-state icon comes from a location stored in preferences rather than from
        // resources.
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    // Reloads on every resume, so coming back from another screen refreshes the list.
    @Override
    public void onResume() {
        super.onResume();
        initCode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recy_up_event.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Pull-to-refresh starts a reload and hides the spinner after a fixed 2500 ms, whether or
        // not the reply has arrived by then.
        Swipe.setOnRefreshListener(() -> {
            Swipe.setRefreshing(true);
            initCode();
            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> Swipe.setRefreshing(false), 2500);
        });

        lin_ps_load.setVisibility(View.VISIBLE);
        recy_up_event.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        // Clears the same flag that EventsFragment.onResume checks; whichever of the two runs
        // first consumes it.
        if (preferenceManager.getKeyValueBoolean("isEventPayment")) {
            preferenceManager.setKeyValueBoolean("isEventPayment", false);
        }
        initCode();
    }

    // The deferred data load, as the dispatch runnable calls it.
    static void loadBookedEvents(MyBookedEventFragment fragment) {
        // Delegates to the private initCode so code outside the instance can trigger a reload.
        fragment.initCode();
    }

    // Builds a client from the stored base URL, API key and user id, plus a password derived from
    // the society id, user id and mobile number, then requests the booking list. Results are
    // observed on a new thread rather than the UI thread, which is why BookingsSubscriber posts
    // back with runOnUiThread.
    private void initCode() {
        RestCall retrofitApi = null;
        try {
            retrofitApi = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                    preferenceManager.getRegisteredUserId(),
                    Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                            preferenceManager.getRegisteredUserId(),
                            preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The action name, society, user, unit, user type and language id are sent as the
        // request's parameters.
        retrofitApi.MyEvent("getMyBooking", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getKeyValueString("userType"),
                preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new BookingsSubscriber(this));
    }

    // Passes the whole event as an extra, so MyEvent must be a type that putExtra accepts. The
    // details screen also receives event type 3.
    private void goToEventDetails(MyEventResponse.MyEvent item) {
        Intent intent = new Intent(getActivity(), EventDetailsActivity.class);
        intent.putExtra(VariableBag.OBJECT, item);
        intent.putExtra(VariableBag.EVENT_TYPE, 3);
        startActivity(intent);

    }

    // Shows a yes/no dialog titled with the call_for_pass text; both buttons only close it.
    private void CallForPassesAcive(MyEventResponse.MyEvent item) {
        FincasysDialog fincasysDialog = new FincasysDialog(requireContext(), 4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("call_for_pass"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setConfirmClickListener(FincasysDialog::dismiss);
        fincasysDialog.show();


    }


    // Only the yes button sends the request, which names the event and the attendance record taken
    // from item.
    final void CancelPassesCall(MyEventResponse.MyEvent item) {
        FincasysDialog fincasysDialog = new FincasysDialog(requireContext(), 4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("cancel_passes"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setConfirmClickListener(dialog -> {
            fincasysDialog.dismiss();
            // The overlay is stopped on error, after a reply is parsed, or when parsing fails.
            tools.showLoading();
            RestCall retrofitApi = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                    preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                            preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

            retrofitApi.CancelPasses("cancelAttend", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    item.getEventId(), item.getEvent_attend_id(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    tools.stopLoading();
                    Log.d("retrofitCall", "onError: " + e);
                    if (isVisible()) {
                        Tools.toast(getActivity(), e.getMessage(), VariableBag.ERROR);
                    }
                }

                @Override
                public void onNext(Object responseBody) {
                    if (isVisible()) {
                        try {
                            // The reply is a string that GzipUtils.decrypt turns into JSON before
                            // Gson maps it to CommonResponse. A failed cast, decrypt or parse
                            // falls into the catch below, which shows the exception's message.
                            String responce = (String) responseBody;
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(responce), CommonResponse.class);
                            tools.stopLoading();
                            // Status is compared to SUCCESS_CODE ignoring case. On success the
                            // list is reloaded so the cancelled booking shows its new state.
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.SUCCESS);
                                initCode();
                            } else {
                                Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            tools.stopLoading();
                            Tools.toast(getActivity(), e.getMessage(), VariableBag.ERROR);
                        }
                    }
                }
            });
        });
        fincasysDialog.show();
    }

    /** The list subscriber of EventCallbackRunnable: reply (type 6) and error (type 7) run there on the UI thread. */
    static class BookingsSubscriber extends Subscriber<String> {
        /**
         * Kept so the callbacks can check visibility and reach the activity.
         */
        final MyBookedEventFragment owner;

        BookingsSubscriber(MyBookedEventFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Skipped when the fragment is not visible, so an error arriving after the user has
            // left the page is dropped instead of being posted through requireActivity.
            if (owner.isVisible()) {
                owner.requireActivity().runOnUiThread(new EventCallbackRunnable(this, e, 7));
            }
        }

        @Override
        public void onNext(String response) {
            // Runs on the thread created by Schedulers.newThread(). The reply is handed to the UI
            // thread only while the fragment is visible.
            if (owner.isVisible()) {
                owner.requireActivity().runOnUiThread(new EventCallbackRunnable(this, response, 6));
            }
        }
    }
}
