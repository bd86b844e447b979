/*
 * Applies the result of a poll list request to the fragment that asked for it, by writing that
 * fragment's view fields directly. The kind picks both the fragment type and the outcome. Kinds 1
 * and 3 parse a successful reply for the completed and the current list. Kind 2 and any other kind
 * report a failed request for those same lists. A good reply either fills the RecyclerView with a
 * new PollingAdapter, whose clicks open PollingDetails, or shows the no-data view. Because it
 * changes views, run() belongs on the UI thread.
 */
package com.daldalix.poll;

import android.util.Log;
import android.view.View;

import com.google.gson.Gson;
import com.daldalix.networkResponce.VotingListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

public final class PollResponseRunnable implements Runnable {

    /**
     * Selects the branch in run(): 1 is completed success, 2 is completed error, 3 is current
     * success, and any other value is current error. The value must be a String for 1 and 3 and a
     * Throwable otherwise, or its cast throws ClassCastException.
     */
    private final int kind;
    // The poll list fragment whose request finished
    public final Object owner;
    // The encrypted response string or the request error
    public final Serializable value;

    public PollResponseRunnable(Object owner, Serializable value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 1: {
                CompletedPollFragment fragment = (CompletedPollFragment) this.owner;
                try {
                    // The reply is decrypted by GzipUtils before Gson maps it. A decrypt or parse
                    // failure, or a null status, lands in the catch below and is rethrown
                    // unchecked.
                    VotingListResponse votingListResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.value), VotingListResponse.class);
                    // The refresh spinner and the loading view are cleared before the status test,
                    // so both the list outcome and the no-data outcome end the loading state.
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.lin_ps_load.setVisibility(View.GONE);
                    // The list is shown only when the status equals "200", ignoring case, and the
                    // completed list is non-null with at least one entry. A reply with status
                    // "200" and zero entries falls through to the no-data view.
                    if (votingListResponse.getStatus().equalsIgnoreCase("200") && votingListResponse.getVotingCompleted() != null && votingListResponse.getVotingCompleted().size() > 0) {
                        fragment.ReVoting.setVisibility(View.VISIBLE);
                        fragment.relativeSearchCart.setVisibility(View.VISIBLE);
                        fragment.linLayNoData.setVisibility(View.GONE);
                        // A fresh adapter is built on every reply and replaces any earlier one, so
                        // the list always reflects the latest response.
                        fragment.votingAdapter = new PollingAdapter(fragment.requireActivity(), votingListResponse.getVotingCompleted(), fragment.getChildFragmentManager());
                        fragment.ReVoting.setAdapter(fragment.votingAdapter);
                        fragment.votingAdapter.setUp(new PollingAdapter.PollInterFace() {
                            @Override
                            public void click(VotingListResponse.Voting voting) {
                                // The poll's type is passed as the status argument of
                                // PollingDetails, where it decides whether options for voting or
                                // results are loaded.
                                new PollingDetails(voting.getVotingId(), voting.getVotingDescription(), voting.getQuestion(), voting.getType(), voting.getAttachment()).show(fragment.getFragmentManager(), "PollingDetails");
                            }
                        });
                        return;
                    }
                    // No usable list: the list and the search bar are hidden and the localized
                    // no-data text is shown.
                    fragment.ReVoting.setVisibility(View.GONE);
                    fragment.relativeSearchCart.setVisibility(View.GONE);
                    fragment.textView.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    fragment.linLayNoData.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            case 2: {
                CompletedPollFragment fragment = (CompletedPollFragment) this.owner;
                // The error paths set the no-data text, show a toast and hide the loading
                // indicators.
                Throwable error = (Throwable) this.value;
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.lin_ps_load.setVisibility(View.GONE);
                fragment.textView.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                Tools.toast(fragment.requireActivity(), fragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                Log.e("retrofitCall", "onError: " + error);
                return;
            }
            case 3: {
                CurrentPollFragment fragment = (CurrentPollFragment) this.owner;
                String str = (String) this.value;
                try {
                    VotingListResponse votingListResponse = new Gson().fromJson(GzipUtils.decrypt(str), VotingListResponse.class);
                    fragment.swipeRefreshLayout.setRefreshing(false);
                    fragment.lin_ps_load.setVisibility(View.GONE);
                    // Same test as the completed case, but on getVoting(), the list for current
                    // polls; isEmpty() and size() > 0 reject the same lists.
                    if (votingListResponse.getStatus().equalsIgnoreCase("200") && votingListResponse.getVoting() != null && !votingListResponse.getVoting().isEmpty()) {
                        fragment.ReVoting.setVisibility(View.VISIBLE);
                        fragment.relativeSearchCart.setVisibility(View.VISIBLE);
                        fragment.linLayNoData.setVisibility(View.GONE);
                        fragment.votingAdapter = new PollingAdapter(fragment.requireActivity(), votingListResponse.getVoting(), fragment.getChildFragmentManager());
                        fragment.ReVoting.setAdapter(fragment.votingAdapter);
                        fragment.votingAdapter.setUp(new PollingAdapter.PollInterFace() {
                            @Override
                            public void click(VotingListResponse.Voting voting) {
                                new PollingDetails(voting.getVotingId(), voting.getVotingDescription(), voting.getQuestion(), voting.getType(), voting.getAttachment()).show(fragment.getFragmentManager(), "PollingDetails");
                            }
                        });
                        return;
                    }
                    fragment.ReVoting.setVisibility(View.GONE);
                    fragment.relativeSearchCart.setVisibility(View.GONE);
                    fragment.textView.setText("" + fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    fragment.linLayNoData.setVisibility(View.VISIBLE);
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Reached for every kind other than 1, 2 and 3. It performs the same steps as case 2
            // for the current-poll fragment, with the no-data text set last.
            default: {
                CurrentPollFragment fragment = (CurrentPollFragment) this.owner;
                Throwable error = (Throwable) this.value;
                fragment.swipeRefreshLayout.setRefreshing(false);
                fragment.lin_ps_load.setVisibility(View.GONE);
                Tools.toast(fragment.requireActivity(), fragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                Log.e("retrofitCall", "onError: " + error);
                fragment.textView.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                return;
            }
        }
    }
}
