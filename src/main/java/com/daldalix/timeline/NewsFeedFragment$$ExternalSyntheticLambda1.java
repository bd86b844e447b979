package com.daldalix.timeline;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.UploadFeed;

import java.util.List;

/**
 * Forwards refresh, post-request and upload-result callbacks to the matching NewsFeedFragment
 * methods; f$0 is the fragment that receives them.
 */
public final /* synthetic */ class NewsFeedFragment$$ExternalSyntheticLambda1 implements UploadFeedDialogFragment.UploadPostInterface, SwipeRefreshLayout.OnRefreshListener, UploadFeed.UploadData {
    public final /* synthetic */ NewsFeedFragment f$0;

    public /* synthetic */ NewsFeedFragment$$ExternalSyntheticLambda1(NewsFeedFragment newsFeedFragment) {
        this.f$0 = newsFeedFragment;
    }

    public final void onRefresh() {
        this.f$0.refreshFeed();
    }

    public final void post(int type, List dataList, String content, boolean isNew, NewsFeedResponse.Newsfeed newsfeed, boolean isVideo) {
        this.f$0.onPostRequested(type, dataList, content, isNew, newsfeed, isVideo);
    }

    public final void upload(boolean success, String message) {
        this.f$0.onUploadResult(success, message);
    }
}
