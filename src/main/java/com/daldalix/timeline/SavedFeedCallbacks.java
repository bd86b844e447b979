/*
 * Routes three kinds of callbacks into one SavedFeedActivity: pull-to-refresh goes to refreshFeed,
 * the upload dialog's post action to submitFeed with its arguments in the same order, and the
 * uploader's finished signal to onUploadResult, which moves the result onto the UI thread.
 */
package com.daldalix.timeline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.UploadFeed;

import java.util.List;

public final class SavedFeedCallbacks implements UploadFeed.UploadData, UploadFeedDialogFragment.UploadPostInterface, SwipeRefreshLayout.OnRefreshListener {

    public final SavedFeedActivity activity;

    public SavedFeedCallbacks(SavedFeedActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onRefresh() {
        activity.refreshFeed();
    }

    @Override
    public void post(int feedPostType, List<UpdateImageHelper> multipleImage, String postText, boolean isAdd, NewsFeedResponse.Newsfeed newsfeed, boolean isVideo) {
        activity.submitFeed(feedPostType, multipleImage, postText, isAdd, newsfeed, isVideo);
    }

    @Override
    public void upload(boolean check, String message) {
        activity.onUploadResult(check, message);

    }
}
