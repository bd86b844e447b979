/*
 * Adapts one MyTimelinePostFragment to three listener interfaces, passing refresh, post and
 * upload-result events straight to it. It holds only the fragment reference, so each event runs
 * against that fragment's current state.
 */
package com.daldalix.timeline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.UploadFeed;

import java.util.List;

public final class TimelineCallbacks implements
        SwipeRefreshLayout.OnRefreshListener,
        UploadFeedDialogFragment.UploadPostInterface,
        UploadFeed.UploadData {

    private final MyTimelinePostFragment fragment;

    public TimelineCallbacks(MyTimelinePostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.refreshFeed();
    }

    @Override
    public void post(int post_type, List<UpdateImageHelper> image, String post_msg,
                     boolean isAdd, NewsFeedResponse.Newsfeed newsfeedItem, boolean isDirectVideo) {
        fragment.submitPost(post_type, image, post_msg, isAdd, newsfeedItem, isDirectVideo);
    }

    @Override
    public void upload(boolean is, String upd) {
        fragment.onUploadStatus(is, upd);
    }

}
