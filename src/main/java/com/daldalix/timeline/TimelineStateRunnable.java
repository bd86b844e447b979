/*
 * Applies one of seven UI state changes to target, chosen by kind. These are: hiding the news feed
 * refresh indicator; showing a no-internet state on the report sheet or on the timeline; or ending
 * refresh on one of four screens. Both values are fixed at construction, and target is cast
 * without checks, so a mismatch with kind fails only inside run().
 */
package com.daldalix.timeline;

import android.view.View;

import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

/**
 * Runnable whose kind picks the action; target is cast to the type that id expects.
 */
public final class TimelineStateRunnable implements Runnable {
    public final int kind;
    public final Object target;

    /**
     * Argument order is target then kind, the reverse of TimelineResponseRunnable's kind-first
     * constructor.
     */
    public TimelineStateRunnable(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    public final void run() {
        switch (this.kind) {
            // Case 0 only hides the refresh indicator; the feed request itself does not hide it.
            case 0:
                ((NewsFeedFragment) this.target).hideRefreshIndicator();
                return;
            case 1:
                // Stops the sheet's loader, then shows the localized no_internet_connection text
                // as a VariableBag.ERROR toast. The sheet itself stays open.
                ReportPostFragment reportPostFragment = ((ReportPostFragment$4) this.target).fragment;
                reportPostFragment.tools.stopLoading();
                Tools.toast(reportPostFragment.requireActivity(), reportPostFragment.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                return;
            case 2:
                TimelineActivity timelineActivity = ((TimelineActivity$4) this.target).activity;
                // Skipped while the activity is finishing.
                if (!timelineActivity.isFinishing()) {
                    Tools.toast(timelineActivity, timelineActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    // Swaps the list for the no-data view.
                    timelineActivity.recy_feed.setVisibility(View.GONE);
                    timelineActivity.linLayNoData.setVisibility(View.VISIBLE);
                    timelineActivity.tv_no_data.setText(timelineActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                    timelineActivity.ps_bar.setVisibility(View.GONE);
                    return;
                }
                // While finishing, nothing is shown and the views are left as they are.
                return;
            // Cases 3 to 6 each call a static endRefresh on the target's own class.
            case 3:
                MyTimelinePostFragment.endRefresh((MyTimelinePostFragment) this.target);
                return;
            case 4:
                SavedFeedActivity.endRefresh((SavedFeedActivity) this.target);
                return;
            case 5:
                TimelineActivity.endRefresh((TimelineActivity) this.target);
                return;
            default:
                // Every kind outside 0 to 5, including negative values, ends refresh on
                // TimelineNotificationActivity.
                TimelineNotificationActivity.endRefresh((TimelineNotificationActivity) this.target);
                return;
        }
    }
}
