/*
 * Adapts three listener interfaces to NewsFeedFragment, so one object can be registered for swipe
 * refresh, for the upload dialog's post request and for the upload result.
 */
package com.daldalix.timeline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.UploadFeed;

import java.util.List;

/**
 * Forwards refresh, post-request and upload-result callbacks to the matching NewsFeedFragment
 * methods; fragment is the fragment that receives them.
 */
public final class NewsFeedFragmentCallbacks implements UploadFeedDialogFragment.UploadPostInterface, SwipeRefreshLayout.OnRefreshListener, UploadFeed.UploadData {
    public final NewsFeedFragment fragment;

    public NewsFeedFragmentCallbacks(NewsFeedFragment newsFeedFragment) {
        this.fragment = newsFeedFragment;
    }

    /**
     * A swipe refresh reloads through refreshFeed.
     */
    public final void onRefresh() {
        this.fragment.refreshFeed();
    }

    /**
     * Passes the post type, media list, text, isNew flag, post and video flag on unchanged.
     */
    public final void post(int type, List dataList, String content, boolean isNew, NewsFeedResponse.Newsfeed newsfeed, boolean isVideo) {
        this.fragment.onPostRequested(type, dataList, content, isNew, newsfeed, isVideo);
    }

    public final void upload(boolean success, String message) {
        this.fragment.onUploadResult(success, message);
    }
}
