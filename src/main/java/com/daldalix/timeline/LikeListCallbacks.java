/*
 * Bundles five listener interfaces into one object that forwards each callback to a handler tied
 * to its target. Which callback makes sense depends on the target passed in. Each method casts
 * target to the one type it needs, so invoking a method that does not match the target throws
 * ClassCastException.
 */
package com.daldalix.timeline;

import androidx.fragment.app.DialogFragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.daldalix.adapter.LikeListAdapter;
import com.daldalix.timeline.adapter.ReportAdapter;
import com.daldalix.utils.FincasysDialog;

public final class LikeListCallbacks implements FincasysDialog.FincasysDialogListener,
        SwipeRefreshLayout.OnRefreshListener,
        LikeListAdapter.likeClickInterface,
        TabLayoutMediator.TabConfigurationStrategy,
        ReportAdapter.ClickReport {
    public final Object target;

    public LikeListCallbacks(Object target) {
        this.target = target;
    }

    @Override
    public final void clickR(String value) {
        ReportPostFragment.onReportPicked((ReportPostFragment) this.target, value);
    }

    /**
     * Dismisses the FincasysDialog first, then the target fragment's upload dialog if one is set.
     */
    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        NewsFeedFragment$1 newsFeedFragment = (NewsFeedFragment$1) this.target;
        fincasysDialog.dismiss();
        DialogFragment dialogFragment = newsFeedFragment.fragment.uploadFeedDialogFragment;
        if (dialogFragment != null) {
            dialogFragment.dismiss();
        }
    }

    @Override
    public final void onConfigureTab(TabLayout.Tab tab, int position) {
        // Here target must be a String array, which is passed along with the tab and position to
        // configureTab.
        NewsFeedActivity.configureTab((String[]) this.target, tab, position);
    }

    @Override
    public final void onRefresh() {
        FeedCommentSheetFragment.onRefreshComments((FeedCommentSheetFragment) this.target);
    }

    @Override
    public final void profile(String id) {
        LikeListFragment.openMemberProfile((LikeListFragment) this.target, id);
    }
}
