/*
 * Carries a fragment, a payload and a list position so one object can act as both the comment
 * sheet's dismiss listener and the delete dialog's confirm listener. dismiss expects a Newsfeed
 * payload, updates its comment fields and redraws that row. onClick expects a feed id string and
 * forwards it to the fragment's delete call. kind picks the fragment class, but the two methods
 * read it differently: kind 1 means TimelineServiceFragment in dismiss, kind 0 means
 * TimelineUserFragment in onClick, and every other value goes to the other class in each.
 */
package com.daldalix.timeline.fragment;

import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.timeline.FeedCommentSheetFragment;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;

import java.io.Serializable;

public final class FeedDialogCallback implements FeedCommentSheetFragment.SheetDismissInterface, FincasysDialog.FincasysDialogListener {
    // kind selects the target fragment type for the callback
    private final int kind;
    public final Object target;
    /**
     * A Newsfeed when used from the comment sheet and a feed id String when used from the delete
     * dialog; any other type makes the casts throw ClassCastException.
     */
    private final Serializable data;
    private final int position;

    public FeedDialogCallback(Object target, Serializable data, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.data = data;
        this.position = position;
    }

    public void dismiss(boolean saveValue, String commentStatus) {
       switch (kind) {
           case 1: {
               final TimelineServiceFragment fragment = (TimelineServiceFragment) this.target;
               NewsFeedResponse.Newsfeed newsfeed = (NewsFeedResponse.Newsfeed) data;
               int position1 = position;
               Tools.log("@@", "comment: " + saveValue);

               // The post is marked as commented only when the sheet reports status "1" and
               // saveValue is true; any other pair resets it to "0".
               if (commentStatus.equalsIgnoreCase("1") && saveValue) {
                   newsfeed.setCommentStatus("1");
               } else {
                   newsfeed.setCommentStatus("0");
               }

               if (saveValue) {
                   // The count is a numeric string, so "5" becomes "6"; nothing changes when
                   // saveValue is false.
                   int x = Integer.parseInt(newsfeed.getTotalComments());
                   x++;
                   newsfeed.setTotalComments("" + x);
               }
               fragment.newsFeedAdaptor.notifyItemChanged(position1);
               return;
           }
           default: {
               final TimelineUserFragment fragment = (TimelineUserFragment) this.target;
               NewsFeedResponse.Newsfeed newsfeed = (NewsFeedResponse.Newsfeed) data;
               int position1 = position;
               Tools.log("@@", "comment: " + saveValue);

               if (commentStatus.equalsIgnoreCase("1") && saveValue) {
                   newsfeed.setCommentStatus("1");
               } else {
                   newsfeed.setCommentStatus("0");
               }

               if (saveValue) {
                   int x = Integer.parseInt(newsfeed.getTotalComments());
                   x++;
                   newsfeed.setTotalComments("" + x);
               }
               fragment.newsFeedAdaptor.notifyItemChanged(position1);
           }
       }
    }

    public void onClick(FincasysDialog confirmDialog) {
       switch (kind) {
           case 0: {
               final TimelineUserFragment instance = (TimelineUserFragment) target;
               String feedId = (String) data;
               int position1 = position;
               instance.deleteFeed(feedId, position1, confirmDialog);
               return;
           }
           default: {
               final TimelineServiceFragment instance = (TimelineServiceFragment) target;
               String feedId = (String) data;
               int position1 = position;
               instance.deletePost(feedId, position1, confirmDialog);
           }
       }

    }
}
