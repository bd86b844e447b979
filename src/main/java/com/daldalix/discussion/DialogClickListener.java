package com.daldalix.discussion;

import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.utils.FincasysDialog;

import java.io.Serializable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

// type 0 deletes a discussion, any other type deletes a comment
public final class DialogClickListener implements FincasysDialog.FincasysDialogListener {
    /**
     * Selects the branch in onClick. The constructor takes it last, after target and item.
     */
    public final int type;
    public final Object target;
    public final Serializable item;

    public DialogClickListener(Object obj, Serializable serializable, int i) {
        this.type = i;
        this.target = obj;
        this.item = serializable;
    }

    @Override
    public final void onClick(FincasysDialog fincasysDialog) {
        // With type 0, target must be a DiscussionItemCallbacks and item a Discussion. Any other
        // type expects a DiscussionDetailsActivity$2$1 and a Comment, and a mismatch fails on the
        // cast.
        switch (this.type) {
            case 0:
                DiscussionItemCallbacks discussionItemCallbacks = (DiscussionItemCallbacks) this.target;
                DiscussionResponse.Discussion discussion = (DiscussionResponse.Discussion) this.item;
                // The dialog closes before the request starts, so confirm cannot be pressed twice.
                fincasysDialog.dismiss();
                discussionItemCallbacks.fragment.deleteDiscussion(discussion);
                return;
            default:
                DiscussionDetailsActivity$2$1 listener = (DiscussionDetailsActivity$2$1) this.target;
                DiscussionResponse.Comment comment = (DiscussionResponse.Comment) this.item;
                fincasysDialog.dismiss();
                BaseActivityClass activity = listener.this$1.this$0;
                activity.tools.showLoading();
                // The reply is handled by DiscussionDetailsActivity$2$1$1, which receives the
                // listener and the deleted comment.
                activity.getCallSociety().deleteCommentDiscussion("deleteComment", activity.preferenceManager.getSocietyId(), activity.preferenceManager.getRegisteredUserId(), comment.getCommentId(), activity.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CommentDeleteSubscriber(listener.this$1.this$0, comment));
                return;
        }
    }
}
