/*
 * Turns row actions from DiscussionAdapter into fragment work: opening details, showing report
 * dialogs, blocking or unblocking authors, toggling a discussion's mute, and confirming deletes.
 * It holds only the DiscussionFragment, and through it reaches the fragment's adapter, preferences
 * and package-private network methods. InitCodeResponseRunnable attaches a new instance to every
 * adapter it builds.
 */
package com.daldalix.discussion;

import android.content.Intent;
import android.os.Bundle;

import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.timeline.ReportPostFragment;
import com.daldalix.utils.FincasysDialog;

class DiscussionItemCallbacks implements DiscussionAdapter.DiscussionInterFace {
    /**
     * Also read by DialogClickListener to reach deleteDiscussion.
     */
    final DiscussionFragment fragment;

    DiscussionItemCallbacks(final DiscussionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void clickView(DiscussionResponse.Discussion discussion) {
        Intent discussionDelete = new Intent(fragment.getActivity(), DiscussionDetailsActivity.class);
        Bundle args = new Bundle();
        args.putSerializable("discussion", discussion);
        discussionDelete.putExtras(args);
        fragment.startActivity(discussionDelete);
    }

    @Override
    public void clickReport(final DiscussionResponse.Discussion discussion) {

        // Opens the same dialog as ReportUser with the forum id, but with "2" instead of "3" as
        // the second argument.
        ReportPostFragment newFragment = new ReportPostFragment(
                discussion.getDiscussionForumId(), "2");
        newFragment.show(fragment.getChildFragmentManager(), "reportDialog");
    }

    @Override
    public void ReportUser(final DiscussionResponse.Discussion discussion) {

        ReportPostFragment newFragment = new ReportPostFragment(
                discussion.getDiscussionForumId(), "3");
        newFragment.show(fragment.getChildFragmentManager(), "reportDialog");
    }

    @Override
    public void BlockUnblockUser(DiscussionResponse.Discussion discussion, int adapterPosition) {
        // Only "0" leads to a block request. A null or any other value counts as blocked and goes
        // to unblock.
        if (discussion.getBlock_status() != null && discussion.getBlock_status().equalsIgnoreCase("0")) {
            fragment.callNetworkBlock(discussion, adapterPosition);
        } else {
            fragment.callNetworkUnBlock(discussion, adapterPosition);
        }
    }

    @Override
    public void clickHide(int i, final DiscussionResponse.Discussion discussion, boolean isMute, String isMute1) {
        // isMute chooses the action: true toggles mute, and false asks for delete confirmation.
        if (isMute) {
            if (discussion.isMute()) {
                // Index i is applied to both the full list and the search list, so the two must
                // line up at i. The flag flips locally before the server call, and isMute1 is sent
                // as the new status.
                fragment.discussionAdapter.discussion.get(i).setMute(false);
                fragment.discussionAdapter.searchDiscussion.get(i).setMute(false);
                fragment.discussionAdapter.notifyDataSetChanged();
            } else {
                fragment.discussionAdapter.discussion.get(i).setMute(true);
                fragment.discussionAdapter.searchDiscussion.get(i).setMute(true);
                fragment.discussionAdapter.notifyDataSetChanged();
            }
            fragment.callStatus(isMute1, discussion);
        } else {
            FincasysDialog discussionDelete = new FincasysDialog(fragment.getActivity(), 4);
            discussionDelete.setTitleText(fragment.preferenceManager.getJSONKeyStringObject("sure_to_delete"));
            discussionDelete.setConfirmText(fragment.preferenceManager.getJSONKeyStringObject("delete"));
            discussionDelete.setCancelText(fragment.preferenceManager.getJSONKeyStringObject("cancel"));
            discussionDelete.setCancelClickListener(FincasysDialog::dismiss);
            // The dialog is not cancelable, so only its two buttons close it. Confirming hands
            // this object and the discussion to DialogClickListener with kind 0, which dismisses
            // the dialog and calls deleteDiscussion.
            discussionDelete.setCancelable(false);
            discussionDelete.setConfirmClickListener(new DialogClickListener(DiscussionItemCallbacks.this, discussion, 0));
            discussionDelete.show();
        }
    }

    @Override
    public void clickComment(DiscussionResponse.Discussion discussion) {
        Intent intent = new Intent(fragment.getActivity(), DiscussionDetailsActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("discussion", discussion);
        intent.putExtras(bundle);
        fragment.startActivity(intent);
    }
}
