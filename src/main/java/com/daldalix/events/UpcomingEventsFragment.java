/*
 * Fragment that lists upcoming events, with a loader, an empty view and pull-to-refresh. Every
 * onResume and every swipe calls initCode, which cancels any running request, fetches the event
 * list on an IO thread and posts the result to the UI thread. There it either sets a new adapter
 * or shows the empty view. onCreateView sets preferenceManager and the bound views, so initCode
 * depends on it having run first.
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
import androidx.recyclerview.widget.GridLayoutManager;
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
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

@SuppressLint({"NewApi"})
public class UpcomingEventsFragment extends Fragment {

    // A new adapter is created for each successful reply; the old one is not updated.
    EventAdapter eventAdapter;
    @BindView(R.id.UpcomingEventsFragment_Re_Event)
    RecyclerView recy_up_event;

    @BindView(R.id.UpcomingEventsFragment_linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.UpcomingEventsFragment_lin_ps_load)
    LinearLayout lin_ps_load;

    @BindView(R.id.UpcomingEventsFragment_Swipe)
    SwipeRefreshLayout Swipe;

    @BindView(R.id.UpcomingEventsFragment_imgIcon)
    ImageView imgIcon;

    PreferenceManager preferenceManager;

    // The request in flight, if there is one. onDestroyView and each new request cancel it.
    Subscription eventSubscription;

    // Static entry points that let other classes in the package reach the private refresh methods.
    public static void stopRefreshingFrom(UpcomingEventsFragment upcomingEventsFragment) {
        upcomingEventsFragment.stopRefreshing();
    }

    public static void startRefreshingFrom(UpcomingEventsFragment fragmentOne) {
        fragmentOne.startRefreshing();
    }

    // The deferred data load, as the dispatch runnable calls it.
    static void loadUpcomingEvents(UpcomingEventsFragment fragment) {
        fragment.initCode();
    }

    // Builds the REST service from the base URL, the API key, the user id and the password from
    // Tools.getCurrentPassword, then asks for the event list.
    private void initCode() {


        RestCall service = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Cancelling first means a reply to an older request cannot arrive after a newer one and
        // overwrite it. Fast swipes or repeated resumes leave only the latest request running.
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
        eventSubscription = service.getEventDetail("getEventListNew", preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // Skips the update when the fragment is not visible, so no toast or view
                        // change runs against a screen that is hidden or gone.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                        Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("network_not_available"), VariableBag.ERROR);
                                        lin_ps_load.setVisibility(View.GONE);
                                        // The empty view appears only if no list is showing, so a
                                        // failed refresh leaves the events already loaded on
                                        // screen.
                                        if (recy_up_event.getVisibility() != View.VISIBLE) {
                                            linLayNoData.setVisibility(View.VISIBLE);
                                        }
                                    }
                            );
                        }
                    }

                    @Override
                    public void onNext(String response)
                    {

                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                        try {
                                            // Decodes the reply with GzipUtils.decrypt and reads
                                            // it as JSON only to get the status field.
                                            JSONObject jsonObject = new JSONObject(GzipUtils.decrypt(response));
                                            // Only a success status fills the list. INVALID_ID
                                            // shows a message and restarts the app. Any other
                                            // status hides the loader and shows the empty view.
                                            if (jsonObject.getString(VariableBag.KEY_STATUS).equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                EventResponse eventResponse = new Gson().fromJson(GzipUtils.decrypt(response), EventResponse.class);
                                                // A span count of 1 gives a single column. It
                                                // replaces the LinearLayoutManager set in
                                                // onViewCreated.
                                                GridLayoutManager gridLayoutManager = new GridLayoutManager(getActivity(), 1);
                                                recy_up_event.setLayoutManager(gridLayoutManager);
                                                eventAdapter = new EventAdapter(getActivity(), eventResponse.getUpcoming(), false, true);
                                                recy_up_event.setAdapter(eventAdapter);
                                                // For example, an empty upcoming list gives a count
                                                // of 0, which hides the list and shows the empty
                                                // view. Any count above 0 does the reverse.
                                                recy_up_event.setVisibility(eventAdapter.getItemCount() > 0 ? View.VISIBLE : View.GONE);
                                                linLayNoData.setVisibility(eventAdapter.getItemCount() > 0 ? View.GONE : View.VISIBLE);
                                                // Only the success path stops the spinner here. The
                                                // other paths rely on the timer posted in
                                                // startRefreshing.
                                                Swipe.setRefreshing(false);

                                            } else if (jsonObject.getString(VariableBag.KEY_STATUS).equalsIgnoreCase(VariableBag.INVALID_ID)) {
                                                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("invalid_id"), VariableBag.ERROR);

                                                Tools.restartApp(getActivity());
                                            } else {
                                                recy_up_event.setVisibility(View.GONE);
                                                linLayNoData.setVisibility(View.VISIBLE);
                                            }

                                            // Runs for every status that did not throw, INVALID_ID
                                            // included.
                                            lin_ps_load.setVisibility(View.GONE);
                                        } catch (Exception e) {
                                            // Any decode or parse error ends in a generic error
                                            // toast with the loader hidden. The list and the empty
                                            // view keep the state they had before.
                                            lin_ps_load.setVisibility(View.GONE);
                                            Tools.toast(getActivity(), Tools.somethingWentWrong(getResources().getString(R.string.something_wrong)), VariableBag.ERROR);
                                        }
                                    }
                            );
                        }

                    }
                });

    }

    private void stopRefreshing() {

        Swipe.setRefreshing(false);
    }

    // Turns the spinner on, reloads, and after 2500 ms turns the spinner off whether or not a
    // reply came.
    private void startRefreshing() {

        Swipe.setRefreshing(true);
        initCode();
        new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_upcoming_events, container, false);

        // The bound views are null until this line, so the text and icon below must be set after
        // it.
        ButterKnife.bind(this, view);


        preferenceManager =new PreferenceManager(requireActivity());
        // The field UpcomingEventsFragment_tv_no_Event is declared near the end of the class but
        // is bound by the line above like the other fields.
        UpcomingEventsFragment_tv_no_Event.setText(preferenceManager.getJSONKeyStringObject("no_event_available"));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onDestroyView() {
        // Stops a pending reply from running its handlers against views that are about to be
        // destroyed.
        if (eventSubscription != null) {
            eventSubscription.unsubscribe();
        }
        super.onDestroyView();
    }

    @Override
    public void onResume() {

        super.onResume();
        // Reloads on every resume, including the first one after the view is created, so coming
        // back to the screen refreshes the list.
        initCode();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        recy_up_event.setLayoutManager(new LinearLayoutManager(requireActivity()));

        Swipe.setOnRefreshListener(this::startRefreshing);
        // Starting state: the loader is on and the list and empty view are off, until the first
        // reply or error changes them.
        lin_ps_load.setVisibility(View.VISIBLE);
        recy_up_event.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
    }

    @BindView(R.id.UpcomingEventsFragment_tv_no_Event)
    TextView UpcomingEventsFragment_tv_no_Event;

    /** The list subscriber of EventCallbackRunnable: reply (type 8) and error (type 9) run there on the UI thread. */
    static class EventsSubscriber extends Subscriber<String> {
        /**
         * A strong reference to the fragment, used for the visibility check and to reach its
         * activity.
         */
        final UpcomingEventsFragment owner;

        EventsSubscriber(UpcomingEventsFragment owner) {
            this.owner = owner;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // Uses the same visibility check as the inline subscriber in initCode. When the
            // fragment is not visible, the result is dropped.
            if (owner.isVisible()) {
                owner.requireActivity().runOnUiThread(new EventCallbackRunnable(this, e, 9));
            }
        }

        @Override
        public void onNext(String response) {
            if (owner.isVisible()) {
                owner.requireActivity().runOnUiThread(new EventCallbackRunnable(this, response, 8));
            }
        }
    }
}
