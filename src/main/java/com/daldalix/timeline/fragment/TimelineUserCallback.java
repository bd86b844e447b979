/*
 * Forwards three listener interfaces to one TimelineUserFragment. Swipe refresh goes to
 * refreshFeed, the upload dialog's post goes to postFeed, and the background upload's result goes
 * to postUploadResult, which moves it onto the UI thread.
 */
package com.daldalix.timeline.fragment;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.timeline.UploadFeedDialogFragment;
import com.daldalix.utils.UploadFeed;

import java.util.List;

public final class TimelineUserCallback implements SwipeRefreshLayout.OnRefreshListener, UploadFeedDialogFragment.UploadPostInterface, UploadFeed.UploadData
{
    public final TimelineUserFragment fragment;


    public TimelineUserCallback(TimelineUserFragment fragment)
    {
        this.fragment = fragment;
    }

    public void onRefresh()
    {
        fragment.refreshFeed();
    }

    public void post(int feedType, List list, String areaComment, boolean isNew, NewsFeedResponse.Newsfeed newsfeed, boolean isUri)
    {
        // The raw List reaches postFeed, which treats its items as UpdateImageHelper.
        fragment.postFeed(feedType, list, areaComment, isNew, newsfeed, isUri);
    }

    public void upload(boolean upload, String s)
    {
        fragment.postUploadResult(upload, s);
    }
}
