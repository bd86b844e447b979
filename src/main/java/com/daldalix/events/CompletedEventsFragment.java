/*
 * Lists completed events fetched from the server, with pull-to-refresh and a no-data state.
 * onCreateView binds the views and sets the no-data text and icon. onViewCreated shows the loader
 * and starts initCode. initCode builds a RestCall from credentials held in preferences and
 * requests the event list on an IO thread. Each callback runs on a new background thread, returns
 * early if the fragment is not visible, and otherwise hops to the UI thread. There it hides the
 * loader and either shows the completed events or the no-data layout. EventsSubscriber wraps the
 * same two outcomes in EventCallbackRunnable objects.
 */
package com.daldalix.events;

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

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class CompletedEventsFragment extends Fragment {

    @BindView(R.id.CompletedEventsFragment_Re_Event)
    RecyclerView recy_up_event;
    @BindView(R.id.CompletedEventsFragment_linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.CompletedEventsFragment_imgIcon)
    ImageView imgIcon;
    @BindView(R.id.CompletedEventsFragment_tv_no_Event)
    TextView CompletedEventsFragment_tv_no_Event;

    @BindView(R.id.CompletedEventsFragment_lin_ps_load)
    LinearLayout lin_ps_load;

    @BindView(R.id.CompletedEventsFragment_Swipe)
    SwipeRefreshLayout Swipe;
    // Replaced by a new adapter on every successful load that has completed events.
    EventAdapter eventAdapter;
    PreferenceManager preferenceManager;

    public CompletedEventsFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_completed_events, container, false);

        ButterKnife.bind(this, v);

        preferenceManager = new PreferenceManager(requireActivity());

        CompletedEventsFragment_tv_no_Event.setText(preferenceManager.getJSONKeyStringObject("no_event_available"));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());

        return v;
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The layout manager is set once here, before any adapter arrives, because the
        // RecyclerView cannot lay out items without one.
        recy_up_event.setLayoutManager(new LinearLayoutManager(getActivity()));

        Swipe.setOnRefreshListener(
                () -> reloadEvents()
        );

        // Starting state: only the loader is shown until a callback from initCode decides between
        // list and no-data.
        lin_ps_load.setVisibility(View.VISIBLE);
        recy_up_event.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);

        initCode();
    }

    private void reloadEvents() {
        // Each refresh issues a fresh request without cancelling an earlier one, so overlapping
        // replies each redraw the list in arrival order.
        Swipe.setRefreshing(true);


        initCode();
        // Turns the spinner off after 2500 ms even if no reply has come; a reply that arrives
        // sooner turns it off earlier.
        new Handler(Looper.getMainLooper()).postDelayed(
                () -> Swipe.setRefreshing(false)
                , 2500);
    }

    // The deferred data load, as the dispatch runnable calls it.
    static void loadCompletedEvents(CompletedEventsFragment fragment) {
        fragment.initCode();
    }

    private void initCode() {

        // The last argument is derived by Tools.getCurrentPassword from the society id, the user
        // id and the stored mobile number.
        RestCall service = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId()
                , Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
                )
        );


        // "getEventListNew" is sent as the action name together with the society, block, unit,
        // user and language ids stored in preferences.
        service.getEventDetail("getEventListNew",
                preferenceManager.getSocietyId(),
                preferenceManager.getBlockId(),
                preferenceManager.getUnitId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getLanguageId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // When the fragment is not visible, the error is dropped and no view changes.
                if (!isVisible()) {
                    return;
                }

                requireActivity().runOnUiThread(
                        () -> {
                            lin_ps_load.setVisibility(View.GONE);
                            Swipe.setRefreshing(false);
                            // The snackbar shows the throwable's toString text, then the no-data
                            // layout replaces the list.
                            SnackBarUtils.showUSnackBar(recy_up_event, e.toString());

                            linLayNoData.setVisibility(View.VISIBLE);
                            recy_up_event.setVisibility(View.GONE);
                        }

                );

            }

            @Override
            public void onNext(Object response) {

                // When the fragment is not visible, the reply is discarded before any view is
                // touched.
                if (!isVisible()) {
                    return;
                }
                requireActivity().runOnUiThread(
                        () -> {
                            lin_ps_load.setVisibility(View.GONE);
                            Swipe.setRefreshing(false);

                            // A null response only hides the loader and spinner, leaving the list
                            // and the no-data layout as they were.
                            if (response != null) {


                                // The response must be a JSON String; any other type fails this
                                // cast. A body that fails to decode or parse shows the no-data
                                // layout.
                                EventInfo resp;
                                try {
                                    resp = EventInfo.createFromJson(
                                            ((String) response)
                                    );
                                } catch (RuntimeException e) {
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    recy_up_event.setVisibility(View.GONE);
                                    return;
                                }

                                // When the reply's success flag is false, the server message from
                                // getEM is shown in a snackbar over the no-data layout.
                                if (resp.success) {

                                    // A null or empty completed list counts as no data, just like
                                    // a failed request.
                                    if (resp.result.completed != null
                                            && !resp.result.completed.isEmpty()) {

                                        // A fresh adapter per load means a refresh rebuilds the
                                        // list instead of appending to it.
                                        eventAdapter = new EventAdapter(getActivity()
                                                , resp.result.completed, false, true);
                                        recy_up_event.setAdapter(eventAdapter);

                                        linLayNoData.setVisibility(View.GONE);
                                        recy_up_event.setVisibility(View.VISIBLE);

                                    } else {
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        recy_up_event.setVisibility(View.GONE);
                                    }
                                } else {

                                    linLayNoData.setVisibility(View.VISIBLE);
                                    recy_up_event.setVisibility(View.GONE);
                                    SnackBarUtils.showUSnackBar(recy_up_event, resp.getEM());
                                }

                            }
                        }

                );

            }
        });

    }

    /** The list subscriber of EventCallbackRunnable: reply (type 2) and error (type 1) run there on the UI thread. */
    static class EventsSubscriber extends Subscriber<String> {
        /**
         * Held for the subscriber's lifetime and used for the visibility check and the activity
         * lookup on every callback.
         */
        final CompletedEventsFragment owner;

        EventsSubscriber(CompletedEventsFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The same visibility guard as initCode: when hidden, the error is dropped.
            if (owner.isVisible()) {
                owner.requireActivity().runOnUiThread(new EventCallbackRunnable(this, e, 1));
            }
        }

        @Override
        public void onNext(String response) {
            if (owner.isVisible()) {
                // The reply string is handed over unparsed; EventCallbackRunnable receives it
                // together with this subscriber and the type code.
                owner.requireActivity().runOnUiThread(new EventCallbackRunnable(this, response, 2));
            }
        }
    }
}
