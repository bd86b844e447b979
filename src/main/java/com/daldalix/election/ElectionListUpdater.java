/*
 * Carries one finished election-list request back to the fragment that made it. It holds either a
 * Throwable for an error or the encrypted reply string for data, plus the subscriber whose outer
 * fragment gets updated. run decrypts and parses replies, then either installs a new list adapter
 * or shows the no-data panel. For errors it logs the message, toasts a connection error and sets
 * the no-data text. Each branch first hides the progress layout and stops the swipe refresh.
 */
package com.daldalix.election;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.networkResponce.ElectionResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.Objects;

import rx.Subscriber;

// Applies an election list response (kinds 7, 8) or error (kind 6, default) to the completed or upcoming election fragment.
public final class ElectionListUpdater implements Runnable {
    /**
     * Selects both the handler and how payload and subscriber are cast. Kinds 6 and 7 need a
     * CompletedElectionListSubscriber, and 8 and default need an UpcomingElectionListSubscriber.
     */
    public final int kind;
    /**
     * Cast to the Completed or Upcoming subscriber type according to kind. Its outer field is the
     * fragment whose views are updated.
     */
    public final Subscriber subscriber;
    /**
     * A Throwable for kind 6 and the default case, or the encrypted response String for kinds 7
     * and 8. A mismatch throws ClassCastException inside run.
     */
    public final Serializable payload;

    public ElectionListUpdater(Subscriber subscriber, Serializable payload, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 6:
                {
                    CompletedElectionListSubscriber owner = (CompletedElectionListSubscriber) subscriber;
                    Throwable e = (Throwable) payload;
                    // getClass is used only to throw a NullPointerException if owner is null,
                    // before any view is touched.
                    owner.getClass();
                    // String.valueOf turns a null message into the text "null", so the
                    // requireNonNull after it cannot fail and the log always receives a string.
                    String message = String.valueOf(e.getMessage());
                    Objects.requireNonNull(message);
                    Tools.log("##", message);
                    CompletedElectionFragment fragment = owner.outer;
                    fragment.lin_ps_load.setVisibility(View.GONE);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    Tools.toast(fragment.requireActivity(),
                            "" + fragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    CommonSteps.logWithErrorMessage(new StringBuilder("onError: "), e, "error");
                    // Only the no-data text is set here; the visibility of the no-data panel is
                    // left unchanged.
                    fragment.Nodata.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    return;
                }
            case 7:
                {
                    CompletedElectionListSubscriber owner = (CompletedElectionListSubscriber) subscriber;
                    String encryptedResponse = (String) payload;
                    CompletedElectionFragment fragment = owner.outer;
                    try {
                        // A decryption or parse failure, or a null completed list reaching
                        // isEmpty, lands in the catch and shows the generic error toast.
                        ElectionResponse response = new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), ElectionResponse.class);
                        fragment.lin_ps_load.setVisibility(View.GONE);
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        // A null response or an empty list shows the no-data panel and hides both
                        // the list and the search bar.
                        if (response == null || response.getElectionCompleted().isEmpty()) {
                            fragment.Nodata.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                            fragment.linLayNoData.setVisibility(View.VISIBLE);
                            fragment.ReVoting.setVisibility(View.GONE);
                            fragment.relativeSearchCart.setVisibility(View.GONE);
                        } else {
                            // A fresh adapter over the full list replaces the old one. The search
                            // text is cleared and the close icon hidden so they match the
                            // unfiltered list.
                            fragment.ReVoting.setLayoutManager(new LinearLayoutManager(fragment.requireActivity()));
                            fragment.electionAdapter = new ElectionAdapter(fragment.requireActivity(), response.getElectionCompleted(), fragment.getChildFragmentManager());
                            fragment.ReVoting.setAdapter(fragment.electionAdapter);
                            fragment.linLayNoData.setVisibility(View.GONE);
                            fragment.ReVoting.setVisibility(View.VISIBLE);
                            fragment.relativeSearchCart.setVisibility(View.VISIBLE);
                            fragment.etSearch.getText().clear();
                            fragment.imgClose.setVisibility(View.GONE);
                            Tools.hideSoftKeyboard(fragment.requireActivity());
                        }
                        return;
                    } catch (Exception e) {
                        fragment.lin_ps_load.setVisibility(View.GONE);
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        Tools.toast(fragment.getActivity(), "" + fragment.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                        return;
                    }
                }
            case 8:
                {
                    // Same steps as kind 7 but for upcoming elections, reading getElection instead
                    // of getElectionCompleted.
                    UpcomingElectionListSubscriber owner = (UpcomingElectionListSubscriber) subscriber;
                    String encryptedResponse = (String) payload;
                    UpcomingElectionFragment fragment = owner.outer;
                    try {
                        ElectionResponse response = new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), ElectionResponse.class);
                        fragment.lin_ps_load.setVisibility(View.GONE);
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        if (response == null || response.getElection().isEmpty()) {
                            fragment.linLayNoData.setVisibility(View.VISIBLE);
                            fragment.ReVoting.setVisibility(View.GONE);
                            fragment.relativeSearchCart.setVisibility(View.GONE);
                            fragment.Nodata.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                        } else {
                            fragment.ReVoting.setLayoutManager(new LinearLayoutManager(fragment.getActivity()));
                            fragment.electionAdapter = new ElectionAdapter(fragment.getActivity(), response.getElection(), fragment.getChildFragmentManager());
                            fragment.ReVoting.setAdapter(fragment.electionAdapter);
                            fragment.linLayNoData.setVisibility(View.GONE);
                            fragment.ReVoting.setVisibility(View.VISIBLE);
                            fragment.relativeSearchCart.setVisibility(View.VISIBLE);
                            fragment.etSearch.getText().clear();
                            fragment.imgClose.setVisibility(View.GONE);
                            Tools.hideSoftKeyboard(fragment.requireActivity());
                        }
                        return;
                    } catch (Exception e) {
                        fragment.lin_ps_load.setVisibility(View.GONE);
                        fragment.swipeRefreshLayout.setRefreshing(false);
                        Tools.toast(fragment.getActivity(), "" + fragment.preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                        return;
                    }
                }
            // Any kind other than 6, 7 and 8 is handled as an upcoming-list error. An unexpected
            // kind therefore needs an UpcomingElectionListSubscriber and a Throwable payload.
            default:
                {
                    UpcomingElectionListSubscriber owner = (UpcomingElectionListSubscriber) subscriber;
                    Throwable e = (Throwable) payload;
                    owner.getClass();
                    String message = String.valueOf(e.getMessage());
                    Objects.requireNonNull(message);
                    Tools.log("##", message);
                    UpcomingElectionFragment fragment = owner.outer;
                    fragment.lin_ps_load.setVisibility(View.GONE);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    Tools.toast(fragment.getActivity(),
                            "" + fragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    CommonSteps.logWithErrorMessage(new StringBuilder("onError: "), e, "error");
                    fragment.Nodata.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    return;
                }
        }
    }
}
