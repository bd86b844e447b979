/*
 * Forwards the swipe-refresh, upload-finished and edit-dialog post callbacks unchanged to one
 * SingleFeedActivity, through onSwipeRefresh, onUploadResult and submitPost; the activity creates
 * a fresh instance for each place it registers one.
 */
package com.daldalix.timeline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.UploadFeed;

import java.util.List;

public final class FeedActionsHandler implements UploadFeedDialogFragment.UploadPostInterface, SwipeRefreshLayout.OnRefreshListener, UploadFeed.UploadData {
    public final SingleFeedActivity activity;

    public FeedActionsHandler(SingleFeedActivity singleFeedActivity) {
        this.activity = singleFeedActivity;
    }

    @Override // androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener
    public final void onRefresh() {
        this.activity.onSwipeRefresh();
    }

    @Override // com.daldalix.utils.UploadFeed.UploadData
    public final void upload(boolean success, String message) {
        // onUploadResult moves the work to the main thread, so this may be called from any thread.
        this.activity.onUploadResult(success, message);
    }

    @Override // com.daldalix.timeline.UploadFeedDialogFragment.UploadPostInterface
    public final void post(int type, List files, String content, boolean newPost, NewsFeedResponse.Newsfeed newsfeed, boolean isVideo) {
        // files arrives as a raw List and reaches submitPost unchecked, so its elements must be
        // UpdateImageHelper.
        this.activity.submitPost(type, files, content, newPost, newsfeed, isVideo);
    }
}
