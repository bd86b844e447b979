/*
 * Puts a DiscussionFragment's list screen into its no-data state after a failed load, taking the
 * fragment from the subscriber and the error from the payload.
 */
package com.daldalix.discussion;

import android.view.View;

import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;

import rx.Subscriber;

/**
 * Runnable that applies a failed load to a DiscussionFragment, with the Throwable carried as
 * payload. The subscriber must be a DiscussionListSubscriber, or the cast fails.
 */
public final class DiscussionLoadErrorRunnable implements Runnable {
    /**
     * kind is stored but never read: every value takes the single default branch.
     */
    public final int kind;
    public final Serializable payload;
    public final Subscriber subscriber;

    public DiscussionLoadErrorRunnable(Subscriber subscriber, Serializable payload, int kind) {
        this.kind = kind;
        this.subscriber = subscriber;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (kind) {
            default:
                {
                    DiscussionListSubscriber subscriber = (DiscussionListSubscriber) this.subscriber;
                    // The payload must be a Throwable, or this cast fails.
                    Throwable e = (Throwable) payload;
                    DiscussionFragment fragment = subscriber.fragment;
                    // Does nothing while the fragment is not visible. Otherwise it hides the
                    // loader, list and search bar, shows the no-data and add views, toasts a fixed
                    // English message and stops the swipe refresh.
                    if (fragment.isVisible()) {
                        fragment.lin_ps_load.setVisibility(View.GONE);
                        fragment.recyDiscussion.setVisibility(View.GONE);
                        fragment.rel_nodata.setVisibility(View.VISIBLE);
                        fragment.relativeAddDiscussion.setVisibility(View.VISIBLE);
                        fragment.rlSearch.setVisibility(View.GONE);
                        fragment.tvNoData.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                        Tools.toast(fragment.getActivity(), "No Internet Connection", VariableBag.ERROR);
                        Tools.log("**** Error - ", e.getLocalizedMessage());
                        fragment.swipe.setRefreshing(false);
                    }
                    return;
                }
        }
    }
}
