/*
 * Runs one main-thread step on a timeline fragment, picked by kind: kinds 0 and 2 target
 * TimelineUserFragment, while kind 1 and every other value target TimelineServiceFragment.
 */
package com.daldalix.timeline.fragment;

import android.view.View;

import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Main-thread action shared by both timeline fragments, chosen by kind.
 */
public final class TimelineTask implements Runnable {
    // kind selects the target fragment type and the action to run
    public final int kind;
    public final Object target;


    public TimelineTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (kind) {
            // Kind 0 ends the swipe spinner; TimelineUserFragment.refreshFeed posts it 2.5 s after
            // a refresh starts.
            case 0:
                ((TimelineUserFragment) target).stopRefreshing();
                return;

            // Kind 1 shows the no-connection toast and the no-data layout, and hides the list and
            // the progress bar.
            case 1: {
                TimelineServiceFragment fragment = (TimelineServiceFragment) target;
                Tools.toast(fragment.requireActivity(), fragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                fragment.recy_feed.setVisibility(View.GONE);
                fragment.linLayNoData.setVisibility(View.VISIBLE);
                fragment.tv_no_data.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                fragment.ps_bar.setVisibility(View.GONE);
                return;
            }

            // Kind 2 does the same for the user timeline; TimelineUserFragment.initCode posts it
            // when the first-page request fails.
            case 2: {
                TimelineUserFragment fragment = (TimelineUserFragment) target;
                Tools.toast(fragment.requireActivity(), fragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                fragment.recy_feed.setVisibility(View.GONE);
                fragment.linLayNoData.setVisibility(View.VISIBLE);
                fragment.tv_no_data.setText(fragment.preferenceManager.getJSONKeyStringObject("no_data"));
                fragment.ps_bar.setVisibility(View.GONE);
                return;
            }

            // Any other kind stops the service timeline's spinner.
            default:
                ((TimelineServiceFragment) target).stopRefreshing();
        }
    }
}
