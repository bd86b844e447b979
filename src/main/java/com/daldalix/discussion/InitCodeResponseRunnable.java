/*
 * Applies one discussion-list reply to DiscussionFragment on the main thread. The fragment's list
 * request creates it with the raw reply and the loaderEnable flag. It decrypts and parses the
 * body, then either shows the no-data state or rebuilds the adapter, sets the mute-all toggle and
 * attaches DiscussionItemCallbacks. All of its work writes directly to the fragment's
 * package-private views and fields.
 */
package com.daldalix.discussion;

import android.view.View;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.VariableBag;

public final class InitCodeResponseRunnable implements Runnable {

    private final DiscussionFragment discussionFragment;
    private final String responseBody;
    private final boolean loaderEnable;

    public InitCodeResponseRunnable(DiscussionFragment discussionFragment, String responseBody, boolean loaderEnable) {
        this.discussionFragment = discussionFragment;
        this.responseBody = responseBody;
        this.loaderEnable = loaderEnable;
    }

    @Override
    public final void run() {
        String response = this.responseBody;
        DiscussionFragment discussionFragment = this.discussionFragment;
        // Checked again because the fragment can be hidden between posting this runnable and
        // running it. In that case the reply is discarded.
        if (discussionFragment.isVisible()) {
            try {
                DiscussionResponse result = new Gson().fromJson(GzipUtils.decrypt(response), DiscussionResponse.class);
                // The spinner stops for every reply that parses, whether its status is success or
                // not.
                discussionFragment.swipe.setRefreshing(false);
                // A non-success status leaves the previous adapter and search text untouched. It
                // also skips the filter reset below, because it returns early.
                if (!result.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                    discussionFragment.lin_ps_load.setVisibility(View.GONE);
                    discussionFragment.recyDiscussion.setVisibility(View.GONE);
                    discussionFragment.rel_nodata.setVisibility(View.VISIBLE);
                    discussionFragment.tvNoData.setText(discussionFragment.preferenceManager.getJSONKeyStringObject("no_data"));
                    discussionFragment.relativeAddDiscussion.setVisibility(View.VISIBLE);
                    discussionFragment.rlSearch.setVisibility(View.GONE);
                    return;
                }
                if (result.getDiscussionMute().equalsIgnoreCase("1")) {
                    discussionFragment.imgMuteAll.setImageResource(R.drawable.ic_mute);
                    discussionFragment.mute = "0";
                } else {
                    discussionFragment.mute = "1";
                    discussionFragment.imgMuteAll.setImageResource(R.drawable.ic_unmute);
                }
                discussionFragment.lin_ps_load.setVisibility(View.GONE);
                discussionFragment.recyDiscussion.setVisibility(View.VISIBLE);
                discussionFragment.rel_nodata.setVisibility(View.GONE);
                discussionFragment.relativeAddDiscussion.setVisibility(View.VISIBLE);
                discussionFragment.rlSearch.setVisibility(View.VISIBLE);
                // A fresh adapter is built on each successful load, so local mute or block changes
                // and any search filtering are replaced by the server's list.
                discussionFragment.discussionAdapter = new DiscussionAdapter(discussionFragment.getActivity(), result.getDiscussion());
                discussionFragment.recyDiscussion.setAdapter(discussionFragment.discussionAdapter);
                // Cleared after the new adapter is set, so the text watcher searches the new
                // adapter with an empty query. The clear icon is then hidden explicitly.
                discussionFragment.etSearch.getText().clear();
                discussionFragment.imgClose.setVisibility(View.GONE);
            } catch (Exception e2) {
                throw new RuntimeException(e2);
            }
            try {
                // Only loads started with loaderEnable true, from resume and clear-filter, reset
                // the labels to localized text and close the panel. Date-picker and post-delete
                // reloads keep them.
                if (this.loaderEnable) {
                    discussionFragment.tvClearFilter.setVisibility(View.GONE);
                    discussionFragment.tvSelectedDate.setText(discussionFragment.preferenceManager.getJSONKeyStringObject("start_date"));
                    discussionFragment.tvSelectedDateTo.setText(discussionFragment.preferenceManager.getJSONKeyStringObject("end_date"));
                    discussionFragment.llFilter.setVisibility(View.GONE);
                }
                // Reached only on a success status, so every adapter that gets shown receives its
                // row callbacks here.
                discussionFragment.discussionAdapter.setUInterface(new DiscussionItemCallbacks(discussionFragment));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
