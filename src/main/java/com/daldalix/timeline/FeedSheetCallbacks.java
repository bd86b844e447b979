/*
 * Dispatches sheet-dismissal and delete-confirmation callbacks for several feed screens through
 * one class, whose kind id selects both the casts and the action. dismiss updates the comment
 * status of the post held in argument and refreshes the row at position in the adaptor of the
 * screen reached through target. onClick passes the string id in argument, the position and the
 * dialog on to that screen's delete handling. The constructor arguments must match the types the
 * chosen id casts to, or the cast throws ClassCastException.
 */
package com.daldalix.timeline;

import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Tools;

import java.io.Serializable;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * One class serves both comment-sheet dismissal and dialog clicks. kind picks the target,
 * and target and argument are cast by that id.
 */
public final class FeedSheetCallbacks implements FeedCommentSheetFragment.SheetDismissInterface, FincasysDialog.FincasysDialogListener {
    /**
     * The two methods use different id sets: dismiss has 1 to 4 plus a default, and onClick has 0,
     * 6, 7 and 8 plus a default.
     */
    public final int kind;
    /**
     * Cast according to the id: a callback holder in dismiss, and a screen or
     * TimelineNotificationActivity$2$1 in onClick.
     */
    public final Object target;
    /**
     * A NewsFeedResponse.Newsfeed for dismiss and a String id for onClick.
     */
    public final Serializable argument;
    /**
     * In onClick this is the item position handed to the delete handler.
     */
    public final int position;

    public FeedSheetCallbacks(Object target, Serializable argument, int position, int kind) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
        this.position = position;
    }

    public final void dismiss(boolean added, String status) {
        // An id with no case in one method falls to that method's default. Id 0 here, for example,
        // casts target to TimelineActivity$7.
        switch (this.kind) {
            case 1:
                MyTimelinePostFragment$1$1 timelineCallback = (MyTimelinePostFragment$1$1) this.target;
                NewsFeedResponse.Newsfeed newsfeed = (NewsFeedResponse.Newsfeed) this.argument;
                // Ids 1 and 4 look only at the post's comment list: a null or empty list forces
                // "0", otherwise the reported status is used unchanged.
                if (newsfeed.getNewscomment() == null || newsfeed.getNewscomment().size() <= 0) {
                    newsfeed.setCommentStatus("0");
                } else {
                    newsfeed.setCommentStatus(status);
                }
                // position is the row position to refresh.
                timelineCallback.outer.fragment.newsFeedAdaptor.notifyItemChanged(this.position);
                return;
            case 2:
                NewsFeedFragment$3 feedInterface = (NewsFeedFragment$3) this.target;
                NewsFeedResponse.Newsfeed newsfeed2 = (NewsFeedResponse.Newsfeed) this.argument;
                Tools.log("@@", "comment: " + added);
                // Ids 2, 3 and the default set "1" only when status is "1" and added is true.
                if (!status.equalsIgnoreCase("1") || !added) {
                    newsfeed2.setCommentStatus("0");
                } else {
                    newsfeed2.setCommentStatus("1");
                }
                feedInterface.fragment.newsFeedAdaptor.notifyItemChanged(this.position);
                return;
            case 3:
                SavedFeedActivity$4 savedFeedInterface = (SavedFeedActivity$4) this.target;
                NewsFeedResponse.Newsfeed newsfeed3 = (NewsFeedResponse.Newsfeed) this.argument;
                Tools.log("@@", "comment: " + added);
                // For example, status "1" with added false gives "0", status "1" with added true
                // gives "1", and any other status gives "0".
                if (!status.equalsIgnoreCase("1") || !added) {
                    newsfeed3.setCommentStatus("0");
                } else {
                    newsfeed3.setCommentStatus("1");
                }
                savedFeedInterface.activity.newsFeedAdaptor.notifyItemChanged(this.position);
                return;
            case 4:
                SingleFeedActivity$4 singleFeedInterface = (SingleFeedActivity$4) this.target;
                NewsFeedResponse.Newsfeed newsfeed4 = (NewsFeedResponse.Newsfeed) this.argument;
                Tools.log("@@", "comment: " + added);
                // Same rule as id 1: a post with two comments takes the reported status as it is,
                // even when added is false.
                if (newsfeed4.getNewscomment() == null || newsfeed4.getNewscomment().size() <= 0) {
                    newsfeed4.setCommentStatus("0");
                } else {
                    newsfeed4.setCommentStatus(status);
                }
                singleFeedInterface.activity.newsFeedAdaptor.notifyItemChanged(this.position);
                return;
            default:
                TimelineActivity$7 timelineInterface = (TimelineActivity$7) this.target;
                NewsFeedResponse.Newsfeed newsfeed5 = (NewsFeedResponse.Newsfeed) this.argument;
                Tools.log("@@", "comment: " + added);
                if (!status.equalsIgnoreCase("1") || !added) {
                    newsfeed5.setCommentStatus("0");
                } else {
                    newsfeed5.setCommentStatus("1");
                }
                timelineInterface.activity.newsFeedAdaptor.notifyItemChanged(this.position);
                return;
        }
    }

    public final void onClick(FincasysDialog fincasysDialog) {
        switch (this.kind) {
            // confirmDelete dismisses the dialog itself after starting the request.
            case 0:
                ((NewsFeedFragment) this.target).confirmDelete((String) this.argument, this.position, fincasysDialog);
                return;
            case 6:
                TimelineNotificationActivity$2$1 notificationCallback = (TimelineNotificationActivity$2$1) this.target;
                String notificationId = (String) this.argument;
                // Case 6 closes the dialog before the request starts; the loading indicator then
                // covers the call.
                fincasysDialog.dismiss();
                TimelineNotificationActivity timelineNotificationActivity = notificationCallback.subscriber.activity;
                timelineNotificationActivity.tools.showLoading();
                // The delete request runs on the io scheduler and its reply is observed on the
                // main thread. The subscriber keeps the listener and the position.
                timelineNotificationActivity.call.getDeleteNotification("DeleteUserNotification", notificationId, timelineNotificationActivity.preferenceManager.getSocietyId(), timelineNotificationActivity.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new TimelineNotificationActivity$2$1$1(notificationCallback, this.position));
                return;
            case 7:
                // Ids 7, 8 and the default call that screen's static onDeleteConfirmed with the
                // id, the position and the dialog.
                MyTimelinePostFragment.onDeleteConfirmed((MyTimelinePostFragment) this.target, (String) this.argument, this.position, fincasysDialog);
                return;
            case 8:
                SavedFeedActivity.onDeleteConfirmed((SavedFeedActivity) this.target, (String) this.argument, this.position, fincasysDialog);
                return;
            default:
                TimelineActivity.onDeleteConfirmed((TimelineActivity) this.target, (String) this.argument, this.position, fincasysDialog);
                return;
        }
    }
}
