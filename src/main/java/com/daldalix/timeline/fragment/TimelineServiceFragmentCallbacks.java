/*
 * Routes three callback interfaces to one TimelineServiceFragment: a pull-to-refresh reloads the
 * feed, the upload dialog's post goes to uploadPost, and UploadFeed's result goes to
 * notifyUploadStatus. It holds only the fragment reference, and the fragment creates a new
 * instance at each place it registers one.
 */
package com.daldalix.timeline.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.timeline.UploadFeedDialogFragment;
import com.daldalix.utils.UploadFeed;

import java.util.List;

public final class TimelineServiceFragmentCallbacks implements SwipeRefreshLayout.OnRefreshListener, UploadFeedDialogFragment.UploadPostInterface, UploadFeed.UploadData {
    private final TimelineServiceFragment fragment;

    public TimelineServiceFragmentCallbacks(TimelineServiceFragment timelineServiceFragment) {
        fragment = timelineServiceFragment;
    }

    @Override
    public void onRefresh() {
        fragment.reloadFeed();
    }

    @Override
    public void post(int findType, List selectedImage, String text, boolean addFeedMultipart, NewsFeedResponse.Newsfeed pos, boolean isVideo) {
        fragment.uploadPost(findType, selectedImage, text, addFeedMultipart, pos, isVideo);
    }

    @Override
    public void upload(boolean statusCode, String msg) {
        fragment.notifyUploadStatus(statusCode, msg);
    }
}
