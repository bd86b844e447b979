/*
 * Lists the user's event bookings and lets the user cancel one. initCode requests the bookings,
 * then on the UI thread decrypts and parses the reply and either rebuilds the list adapter or
 * shows the no-data view. onViewCreated, onResume, pull-to-refresh and a successful cancellation
 * all run it. Cancelling goes from the adapter's callback to a yes/no dialog and then a cancel
 * request. Replies are applied only while the fragment is visible.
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
import androidx.recyclerview.widget.DefaultItemAnimator;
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

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class GuestMyBookedEventFragment extends Fragment {

    @BindView(R.id.MyBookedEventFragment_Re_Event)
    RecyclerView recy_up_event;
    @BindView(R.id.MyBookedEventFragment_tv_no_Event)
    TextView MyBookedEventFragment_tv_no_Event;
    @BindView(R.id.MyBookedEventFragment_Swipe)
    SwipeRefreshLayout Swipe;
    @BindView(R.id.MyBookedEventFragment_linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.MyBookedEventFragment_imgIcon)
    ImageView imgIcon;
    // Shown by onViewCreated; the first reply or error hides it.
    @BindView(R.id.MyBookedEventFragment_lin_ps_load)
    LinearLayout lin_ps_load;
    // Both are created in onCreateView, and every other method relies on them.
    PreferenceManager preferenceManager;
    Tools tools;


    public GuestMyBookedEventFragment() {
        // Required empty public constructor
    }

    // The deferred data load, as the dispatch runnable calls it.
    static void loadBookedEvents(GuestMyBookedEventFragment fragment) {
        fragment.initCode();
    }

    // The client is built from the stored base URL, API key and user id, plus a password derived
    // from society id, user id and mobile number. It then sends getMyBooking with society, user,
    // unit, user type and language. Safe to call repeatedly: each success installs a fresh layout
    // manager and adapter.
    private void initCode() {

        RestCall service = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));


        Observable<String> call = service.GuestMyEvent("getMyBooking",
                preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),preferenceManager.getKeyValueString("userType"),
                preferenceManager.getLanguageId());
        // Results arrive on a new background thread, so both handlers post their view work through
        // runOnUiThread. When the fragment is not visible, the result is dropped and the views
        // stay as they are.
        call.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(() -> {
                        lin_ps_load.setVisibility(View.GONE);
                        // An error after a good load leaves the old list showing; the no-data view
                        // appears only when no list is visible.
                        if (recy_up_event.getVisibility() != View.VISIBLE) {
                            linLayNoData.setVisibility(View.VISIBLE);
                        }
                        Tools.toast(getActivity(), e.getMessage(), VariableBag.ERROR);
                    });
                }
            }

            @Override
            public void onNext(String response) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(() -> {
                        try {
                            // The reply is decrypted before Gson parses it; any failure here or
                            // below becomes a toast.
                            MyEventResponse myEventResponse = new Gson().fromJson(GzipUtils.decrypt(response), MyEventResponse.class);
                            lin_ps_load.setVisibility(View.GONE);
                            // Clears the pull-to-refresh spinner as soon as a reply arrives, ahead
                            // of refreshBookings' fallback timer.
                            if (Swipe.isRefreshing()) {
                                Swipe.setRefreshing(false);
                            }
                            Swipe.setVisibility(View.VISIBLE);
                            if (myEventResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                recy_up_event.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
                                recy_up_event.setItemAnimator(new DefaultItemAnimator());
                                GuestMyEventAdapter adapter=new GuestMyEventAdapter(getActivity(), myEventResponse.getMyEventsList());
                                recy_up_event.setAdapter(adapter);

                                // The adapter hands back the chosen event, which opens the cancel
                                // confirmation.
                                adapter.SetUpInterface(GuestMyBookedEventFragment.this::CancelPassesCall);

                                // Null and empty lists are treated alike. Example: a success reply
                                // with zero events hides the recycler and shows the no-booking
                                // text.
                                if (myEventResponse.getMyEventsList() != null && !myEventResponse.getMyEventsList().isEmpty()) {
                                    recy_up_event.setVisibility(View.VISIBLE);
                                    linLayNoData.setVisibility(View.GONE);
                                    adapter.notifyDataSetChanged();
                                } else {
                                    recy_up_event.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                }

                            } else {
                                // Only the server message is shown, and the recycler and no-data
                                // views keep their previous visibility.
                                Tools.toast(getActivity(), myEventResponse.getMessage(), VariableBag.ERROR);
                            }

                        } catch (Exception e) {
                            Tools.toast(getActivity(), e.getMessage(), VariableBag.ERROR);
                        }
                    });
                }
            }
        });
    }

     // Asks for confirmation before cancelling. The dialog is set non-cancelable, so the choice
     // comes from its buttons: no just dismisses it, yes goes on to cancelPassesConfirmed.
     final void CancelPassesCall(MyEventResponse.MyEvent mEvent) {
        final FincasysDialog dialog = new FincasysDialog(requireContext(), 4);
        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("cancel_passes"));
        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener(FincasysDialog::dismiss);
        dialog.setConfirmClickListener(fincasysDialog -> cancelPassesConfirmed(dialog, mEvent,fincasysDialog));
        dialog.show();
    }

    // Dismisses the dialog, shows the blocking loader and sends cancelAttend with the event id and
    // its attendance id. Replies are observed on the main thread, so views are touched directly.
    // On success the list reloads through initCode.
    private void cancelPassesConfirmed(FincasysDialog dialog, MyEventResponse.MyEvent mEvent, FincasysDialog fincasysDialog) {
        dialog.dismiss();
        tools.showLoading();
        RestCall service = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));


        Observable<String> call = service.GuestCancelPasses("cancelAttend",
                preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(), mEvent.getEventId(),mEvent.getEvent_attend_id(),preferenceManager.getLanguageId());
        call.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The loader is stopped whether or not the fragment is visible; the toast appears
                // only when it is.
                tools.LogErrorCheck("retrofitCall", "onError: " + e);
                tools.stopLoading();
                if (isVisible()) {
                    Tools.toast(getActivity(), e.getMessage(), VariableBag.ERROR);
                }
            }

            @Override
            public void onNext(String response) {
                if (isVisible()) {
                    try {
                        CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                        // The loader is stopped before the status check so both outcomes clear it;
                        // the catch also stops it for unreadable replies.
                        tools.stopLoading();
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

    }

    private void stopRefreshing() {
        Swipe.setRefreshing(false);
    }

    // Creates tools and preferenceManager, which initCode and the cancel flow need, and fills the
    // empty-state text and icon.
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_my_booked_event, container, false);
        ButterKnife.bind(this, view);
        tools=new Tools(getActivity());
        preferenceManager = new PreferenceManager(requireActivity());
        MyBookedEventFragment_tv_no_Event.setText(preferenceManager.getJSONKeyStringObject("no_booking_available"));
        Tools.displayImage(getContext(),
                imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }


    // On first display, onViewCreated has already started one request, so two run and whichever
    // answers last supplies the adapter.
    @Override
    public void onResume() {
        super.onResume();
        initCode();
    }

    // Marks the list as refreshing, reloads it, and posts stopRefreshing 2500 ms later. The
    // spinner therefore clears even after an error or a dropped reply. Example: a reply at 800 ms
    // clears it then, and the later timer call changes nothing.
    private void refreshBookings() {
        Swipe.setRefreshing(true);
        initCode();
        new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
    }

    // Sets the starting state: loader visible, list and no-data hidden until initCode's reply
    // decides which to show. The layout manager set here is replaced on each successful load.
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recy_up_event.setLayoutManager(new LinearLayoutManager(getActivity()));
        Swipe.setOnRefreshListener(this::refreshBookings);

        lin_ps_load.setVisibility(View.VISIBLE);
        recy_up_event.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);

        // Clears the isEventPayment flag that GuestEventsFragment also reads and clears in its
        // onResume.
        if (preferenceManager.getKeyValueBoolean("isEventPayment")){
            preferenceManager.setKeyValueBoolean("isEventPayment", false);
        }

        initCode();
    }

}
