/*
 * Handles the server's reply to a delete request for one top-level comment shown in
 * DiscussionDetailsActivity. On a success status it removes that comment from the activity's
 * adapter list, refreshes the list, shows the server message and reloads the whole discussion
 * through initCode. On any other status it only shows the message. It reads the activity's tools
 * and discussionCommentAdapter fields directly, so it needs the activity that owns the list being
 * edited.
 */
package com.daldalix.discussion;

import android.annotation.SuppressLint;

import com.google.gson.Gson;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.DiscussionResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;

class CommentDeleteSubscriber extends Subscriber {
    public final DiscussionDetailsActivity activity;
    public final DiscussionResponse.Comment comment;

    public CommentDeleteSubscriber(final DiscussionDetailsActivity activity,
                                   final DiscussionResponse.Comment comment) {
        super();
        this.activity=activity;
        this.comment=comment;
    }

    @Override
    public final void onCompleted() {

    }

    @Override
    public final void onError(Throwable e) {
        // The loader started before the request is closed on this path and in onNext.
        activity.tools.stopLoading();
        // getMessage can be null, so toString is the fallback and the toast always has text.
        Tools.toast(activity, e.getMessage() != null ? e.getMessage() : e.toString(), VariableBag.ERROR);
    }

    @SuppressLint({})
    @Override
    public final void onNext(Object o) {
        String stringData=(String)o;
        try{
            CommonResponse commonResponse1=
                    new Gson().fromJson(GzipUtils.decrypt(stringData), CommonResponse.class);
            activity.tools.stopLoading();
            if(commonResponse1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)){
                // List.remove matches by equals, so the exact Comment object handed over by the
                // adapter click is kept in the constructor for this call.
                activity.discussionCommentAdapter.comment.remove(comment);
                activity.discussionCommentAdapter.notifyDataSetChanged();
                Tools.toast(activity,commonResponse1.getMessage(),VariableBag.SUCCESS);
                activity.initCode();
            }else{
                Tools.toast(activity,commonResponse1.getMessage(),VariableBag.ERROR);
            }
        }catch(Exception e){
            throw new RuntimeException(e);
        }
    }
}
