package com.daldalix.discussion;

import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.utils.FincasysDialog;

import java.io.Serializable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// kind 0 deletes a discussion, any other kind deletes a comment
public final class DialogClickListener implements FincasysDialog.FincasysDialogListener {
    /**
     * Selects the branch in onClick. The constructor takes it last, after target and item.
     */
    public final int kind;
    public final Object target;
    public final Serializable item;

    public DialogClickListener(Object target, Serializable item, int kind) {
        this.kind = kind;
        this.target = target;
        this.item = item;
    }

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        // With kind 0, target must be a DiscussionItemCallbacks and item a Discussion. Any other
        // kind expects a CommentDeleteOwner and a Comment, and a mismatch fails on the
        // cast.
        switch (this.kind) {
            case 0:
                DiscussionItemCallbacks discussionItemCallbacks = (DiscussionItemCallbacks) this.target;
                DiscussionResponse.Discussion discussion = (DiscussionResponse.Discussion) this.item;
                // The dialog closes before the request starts, so confirm cannot be pressed twice.
                fincasysDialog.dismiss();
                discussionItemCallbacks.fragment.deleteDiscussion(discussion);
                return;
            default:
                CommentDeleteOwner listener = (CommentDeleteOwner) this.target;
                DiscussionResponse.Comment comment = (DiscussionResponse.Comment) this.item;
                fincasysDialog.dismiss();
                BaseActivityClass activity = listener.outer.activity;
                activity.tools.showLoading();
                // The reply is handled by CommentDeleteSubscriber, which receives the
                // activity and the deleted comment.
                activity.getCallSociety().deleteCommentDiscussion("deleteComment", activity.preferenceManager.getSocietyId(), activity.preferenceManager.getRegisteredUserId(), comment.getCommentId(), activity.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentDeleteSubscriber(listener.outer.activity, comment));
                return;
        }
    }
}
