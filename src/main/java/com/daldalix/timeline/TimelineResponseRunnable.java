/*
 * Dispatches many screen callbacks through one Runnable: run() switches on kind, casts owner to
 * the callback type for that kind, and reaches the screen through that object's fragment, activity
 * or listener field. Most branches fall into four groups. Encrypted String replies are decrypted
 * with GzipUtils.decrypt, parsed by Gson and applied to views. Feed posts are turned into share
 * text, with an optional image. Emoji responses are grouped by category and cached. Throwables end
 * loading and are logged. Kinds 12 and 13 are posted with runOnUiThread by
 * TimelineNotificationActivity$3.
 */
package com.daldalix.timeline;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.timeline.adapter.NewsFeedAdaptorNew;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;

import java.util.ArrayList;

import rx.Observable;

/**
 * Runnable whose run() picks its work by kind. owner is the listener or activity that owns
 * the work, and payload is its payload.
 */
public final class TimelineResponseRunnable implements Runnable {
    /**
     * Fixed at construction. It also fixes which concrete types owner and payload must have,
     * because each branch casts both without checking. A mismatch throws ClassCastException only
     * when run() executes.
     */
    public final int kind;
    /**
     * Most branches read the screen from a field of this object. Case 0 is different: it casts
     * owner to NewsFeedActivity itself. Case 11 walks from listener to subscriber to activity.
     */
    public final Object owner;
    /**
     * Depending on kind, this is a Bundle, an EmojiResponse, a Newsfeed post, a Throwable, an
     * encrypted response String or a video path String.
     */
    public final Object payload;

    /**
     * Only stores the values, so no work happens until run(). This lets the instance be handed to
     * runOnUiThread and executed later.
     */
    public TimelineResponseRunnable(int kind, Object owner, Object payload) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void run() {
        // Any kind outside 0 to 14 falls to the default branch.
        switch (this.kind) {
            // Runs the delayed launch-extras handling that onViewReady schedules.
            case 0:
                // Kind 0 is the only case whose owner is the screen itself, and its Bundle goes to
                // a static helper on that class.
                NewsFeedActivity.runDelayedBundle((NewsFeedActivity) this.owner, (Bundle) this.payload);
                return;
            case 1: {
                FeedCommentSheetFragment$1 emojiSubscriber = (FeedCommentSheetFragment$1) this.owner;
                EmojiResponse emojiResponse = (EmojiResponse) this.payload;
                new Gson().toJson(emojiResponse);
                // groupBy emits one group per distinct getEmojiCategory value, and the mode-0
                // collector builds this list from those groups. An empty category list leaves it
                // empty, and the empty list is still cached.
                ArrayList<EmojiHelper> emojiHelpers = new ArrayList<>();
                // With no scheduler, this Observable chain runs synchronously, so emojiHelpers is
                // filled before it is saved.
                Observable.from(emojiResponse.getEmojiCategory()).groupBy(EmojiResponse.EmojiCategory::getEmojiCategory).subscribe(new EmojiCategoryCollector(0, emojiHelpers));
                // The fragment is reached through the subscriber that requested the emoji list,
                // not through owner directly.
                FeedCommentSheetFragment feedCommentSheetFragment = emojiSubscriber.fragment;
                // The grouped emoji list is cached under "emojiHelperList" before the view that
                // reads it is built.
                feedCommentSheetFragment.preferenceManager.setArrayListModelEmojiHelper("emojiHelperList", emojiHelpers);
                feedCommentSheetFragment.initEmojiView();
                return;
            }
            case 2: {
                // Share branch for NewsFeedFragment: owner is the row callback and payload is the
                // tapped post. getFeedType() must be non-null, because equalsIgnoreCase is called
                // on it in every path.
                NewsFeedFragment$3 feedInterface = (NewsFeedFragment$3) this.owner;
                final NewsFeedResponse.Newsfeed newsfeed = (NewsFeedResponse.Newsfeed) this.payload;
                NewsFeedFragment newsFeedFragment = feedInterface.fragment;
                // Share text is message + "\n" + share_from_app, with "\n\n" + link + "\n" added
                // when a short link exists. For example, "Hi" with link L gives
                // "Hi\n<share_from_app>\n\nL\n".
                String shareText = (newsfeed.getShortLink() == null || newsfeed.getShortLink().equalsIgnoreCase("")) ? newsfeed.getFeedMsg() + "\n" + newsFeedFragment.preferenceManager.getJSONKeyStringObject("share_from_app") : newsfeed.getFeedMsg() + "\n" + newsFeedFragment.preferenceManager.getJSONKeyStringObject("share_from_app") + "\n\n" + newsfeed.getShortLink() + "\n";
                // Only feed type "1" with a non-empty first image URL attaches a bitmap. Every
                // other type shares text only.
                if (newsfeed.getFeedType().equalsIgnoreCase("1") && newsfeed.getFeedImg() != null && !newsfeed.getFeedImg().isEmpty() && !newsfeed.getFeedImg().get(0).getFeedImg().toString().isEmpty()) {
                    // requireActivity() throws IllegalStateException if the fragment is detached.
                    // Because it sits inside this try, that case is also only logged and nothing
                    // is shared.
                    try {
                        // Glide's submit().get() blocks until the image loads and must not be
                        // called on the main thread. On a load failure the exception is logged and
                        // nothing is shared.
                        Bitmap bitmap = Glide.with(newsFeedFragment.requireActivity()).asBitmap().load(newsfeed.getFeedImg().get(0).getFeedImg().toString()).submit().get();
                        // Reached only after the bitmap has loaded, so the image and the text are
                        // shared together.
                        newsFeedFragment.onClickApp(bitmap, shareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (newsfeed.getFeedType().equalsIgnoreCase("2")) {
                    // Type "2" shares text without an image. Unlike the final else, an exception
                    // from onClickApp here is caught and logged instead of leaving run().
                    try {
                        newsFeedFragment.onClickApp(null, shareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    // Any other type shares text only, including a type "1" post whose first image
                    // URL is empty. Here an exception from onClickApp propagates out of run().
                    newsFeedFragment.onClickApp(null, shareText);
                }
                return;
            }
            case 3: {
                // Report result for ReportPostFragment, where payload is the encrypted server
                // reply.
                ReportPostFragment$4 reportSubscriber = (ReportPostFragment$4) this.owner;
                String encryptedResponse = (String) this.payload;
                ReportPostFragment reportPostFragment = reportSubscriber.fragment;
                try {
                    // The response is decrypted with GzipUtils.decrypt before parsing. A failure
                    // is rethrown as RuntimeException.
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), CommonResponse.class);
                    // The server's message is shown for any parsed reply, because no status is
                    // checked before the sheet is dismissed.
                    Tools.toast(reportPostFragment.requireActivity(), commonResponse.getMessage(), 0);
                    reportPostFragment.tools.stopLoading();
                    reportPostFragment.dismiss();
                    return;
                } catch (Exception e) {
                    // A decrypt or parse failure skips stopLoading and dismiss, so the loader
                    // stays up. The exception then leaves run(), and on the main thread Android
                    // ends the process.
                    throw new RuntimeException(e);
                }
            }
            // Same share rule as case 2, for SavedFeedActivity.
            case 4: {
                SavedFeedActivity$4 feedInterface = (SavedFeedActivity$4) this.owner;
                final NewsFeedResponse.Newsfeed newsfeed = (NewsFeedResponse.Newsfeed) this.payload;
                SavedFeedActivity savedFeedActivity = feedInterface.activity;
                String shareText = (newsfeed.getShortLink() == null || newsfeed.getShortLink().equalsIgnoreCase("")) ? newsfeed.getFeedMsg() + "\n" + savedFeedActivity.preferenceManager.getJSONKeyStringObject("share_from_app") : newsfeed.getFeedMsg() + "\n" + savedFeedActivity.preferenceManager.getJSONKeyStringObject("share_from_app") + "\n\n" + newsfeed.getShortLink() + "\n";
                // Same guard as case 2, written with size() and length().
                // getFeedImg().get(0).getFeedImg() must be non-null, because toString() is called
                // on it.
                if (newsfeed.getFeedType().equalsIgnoreCase("1") && newsfeed.getFeedImg() != null && newsfeed.getFeedImg().size() > 0 && newsfeed.getFeedImg().get(0).getFeedImg().toString().length() > 0) {
                    try {
                        // Glide is tied to the activity itself here, whereas case 2 uses the
                        // fragment's host activity.
                        Bitmap bitmap = Glide.with(savedFeedActivity).asBitmap().load(newsfeed.getFeedImg().get(0).getFeedImg().toString()).submit().get();
                        savedFeedActivity.onClickApp(bitmap, shareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (newsfeed.getFeedType().equalsIgnoreCase("2")) {
                    try {
                        savedFeedActivity.onClickApp(null, shareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    savedFeedActivity.onClickApp(null, shareText);
                }
                return;
            }
            case 5: {
                // Single-post load for SingleFeedActivity, where payload is the encrypted
                // NewsFeedResponse.
                SingleFeedActivity$1 feedSubscriber = (SingleFeedActivity$1) this.owner;
                String encryptedResponse = (String) this.payload;
                SingleFeedActivity singleFeedActivity = feedSubscriber.activity;
                try {
                    NewsFeedResponse newsFeedResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), NewsFeedResponse.class);
                    // The progress bar is hidden before the status check, so it is gone on both
                    // the success and no-data paths. It stays visible only if parsing fails.
                    singleFeedActivity.progressBar.setVisibility(View.GONE);
                    // Status is compared as the text "200", so a reply of "404" or an empty status
                    // takes the no-data branch.
                    if (newsFeedResponse.getStatus().equalsIgnoreCase("200")) {
                        singleFeedActivity.rvFeed.setVisibility(View.VISIBLE);
                        NewsFeedAdaptorNew newsFeedAdaptor = singleFeedActivity.newsFeedAdaptor;
                        if (newsFeedAdaptor != null) {
                            newsFeedAdaptor.upDate(newsFeedResponse);
                        } else {
                            // The adapter is created once and then updated in place on later
                            // responses.
                            NewsFeedAdaptorNew newAdaptor = new NewsFeedAdaptorNew(newsFeedResponse, singleFeedActivity, false);
                            singleFeedActivity.newsFeedAdaptor = newAdaptor;
                            singleFeedActivity.rvFeed.setAdapter(newAdaptor);
                        }
                        // Called after the adapter is guaranteed to exist, on both paths.
                        singleFeedActivity.setAdaptorInterface();
                        // Set true after every status-200 load, without regard to what the
                        // response contains.
                        singleFeedActivity.isLiked = true;
                    } else {
                        // On a non-200 reply the adapter is not touched and keeps any rows from an
                        // earlier load; only the views switch to the no-data text.
                        singleFeedActivity.rvFeed.setVisibility(View.GONE);
                        singleFeedActivity.tv_nodata.setVisibility(View.VISIBLE);
                        singleFeedActivity.tv_nodata.setText(singleFeedActivity.preferenceManager.getJSONKeyStringObject("no_timeline_found"));
                    }
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Same share rule as case 2, for SingleFeedActivity.
            case 6: {
                SingleFeedActivity$4 feedInterface = (SingleFeedActivity$4) this.owner;
                final NewsFeedResponse.Newsfeed newsfeed = (NewsFeedResponse.Newsfeed) this.payload;
                SingleFeedActivity singleFeedActivity = feedInterface.activity;
                String shareText = (newsfeed.getShortLink() == null || newsfeed.getShortLink().equalsIgnoreCase("")) ? newsfeed.getFeedMsg() + "\n" + singleFeedActivity.preferenceManager.getJSONKeyStringObject("share_from_app") : newsfeed.getFeedMsg() + "\n" + singleFeedActivity.preferenceManager.getJSONKeyStringObject("share_from_app") + "\n\n" + newsfeed.getShortLink() + "\n";
                if (newsfeed.getFeedType().equalsIgnoreCase("1") && newsfeed.getFeedImg() != null && newsfeed.getFeedImg().size() > 0 && newsfeed.getFeedImg().get(0).getFeedImg().toString().length() > 0) {
                    try {
                        Bitmap bitmap = Glide.with(singleFeedActivity).asBitmap().load(newsfeed.getFeedImg().get(0).getFeedImg().toString()).submit().get();
                        singleFeedActivity.onClickApp(bitmap, shareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (newsfeed.getFeedType().equalsIgnoreCase("2")) {
                    try {
                        singleFeedActivity.onClickApp(null, shareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    singleFeedActivity.onClickApp(null, shareText);
                }
                return;
            }
            case 7: {
                // Result of an action on the single post. The parsed CommonResponse is never read,
                // so any reply that decrypts and parses triggers both refreshes.
                SingleFeedActivity$5 actionSubscriber = (SingleFeedActivity$5) this.owner;
                String encryptedResponse = (String) this.payload;
                SingleFeedActivity singleFeedActivity = actionSubscriber.activity;
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), CommonResponse.class);
                    // Refreshes the news feed only while a NewsFeedFragment is registered in
                    // Delegate.
                    NewsFeedFragment newsFeedFragment = Delegate.newsFeedFragment;
                    if (newsFeedFragment != null) {
                        newsFeedFragment.initCode(0, false, true);
                    }
                    // RESULT_OK lets the caller learn the feed changed. The feed is then
                    // reloaded.
                    singleFeedActivity.setResult(Activity.RESULT_OK, new Intent());
                    singleFeedActivity.getFeed();
                    return;
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
            // Same share rule as case 2, for TimelineActivity.
            case 8: {
                // Share branch for TimelineActivity, with Glide tied to the activity as in cases 4
                // and 6.
                TimelineActivity$7 feedInterface = (TimelineActivity$7) this.owner;
                final NewsFeedResponse.Newsfeed newsfeed = (NewsFeedResponse.Newsfeed) this.payload;
                TimelineActivity timelineActivity = feedInterface.activity;
                String shareText = (newsfeed.getShortLink() == null || newsfeed.getShortLink().equalsIgnoreCase("")) ? newsfeed.getFeedMsg() + "\n" + timelineActivity.preferenceManager.getJSONKeyStringObject("share_from_app") : newsfeed.getFeedMsg() + "\n" + timelineActivity.preferenceManager.getJSONKeyStringObject("share_from_app") + "\n\n" + newsfeed.getShortLink() + "\n";
                if (newsfeed.getFeedType().equalsIgnoreCase("1") && newsfeed.getFeedImg() != null && newsfeed.getFeedImg().size() > 0 && newsfeed.getFeedImg().get(0).getFeedImg().toString().length() > 0) {
                    try {
                        Bitmap bitmap = Glide.with(timelineActivity).asBitmap().load(newsfeed.getFeedImg().get(0).getFeedImg().toString()).submit().get();
                        timelineActivity.onClickApp(bitmap, shareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                } else if (newsfeed.getFeedType().equalsIgnoreCase("2")) {
                    try {
                        timelineActivity.onClickApp(null, shareText);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    timelineActivity.onClickApp(null, shareText);
                }
                return;
            }
            case 9: {
                // Notification list load for TimelineNotificationActivity, where payload is the
                // encrypted NotificationResponse.
                TimelineNotificationActivity$2 notificationSubscriber = (TimelineNotificationActivity$2) this.owner;
                String encryptedResponse = (String) this.payload;
                TimelineNotificationActivity timelineNotificationActivity = notificationSubscriber.activity;
                try {
                    NotificationResponse notificationResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), NotificationResponse.class);
                    // Only the text status "200" counts as success, and that is the only path that
                    // shows the delete icon and the list.
                    if (notificationResponse.getStatus().equalsIgnoreCase("200")) {
                        timelineNotificationActivity.imgDelete.setVisibility(View.VISIBLE);
                        timelineNotificationActivity.lin_nodata.setVisibility(View.GONE);
                        timelineNotificationActivity.lin_ps_load.setVisibility(View.GONE);
                        timelineNotificationActivity.recyclerView.setVisibility(View.VISIBLE);
                        NotificationAdapter notificationAdapter = timelineNotificationActivity.notificationAdapter;
                        if (notificationAdapter != null) {
                            notificationAdapter.updateData(notificationResponse);
                        } else {
                            // The third argument is passed as given; later loads call updateData
                            // on this same instance.
                            NotificationAdapter newAdapter = new NotificationAdapter(notificationResponse, timelineNotificationActivity, true);
                            timelineNotificationActivity.notificationAdapter = newAdapter;
                            timelineNotificationActivity.recyclerView.setAdapter(newAdapter);
                        }
                        // The listener is set after the adapter is guaranteed to exist, including
                        // on the reuse path.
                        timelineNotificationActivity.notificationAdapter.setUpInterFace(new TimelineNotificationActivity$2$1(notificationSubscriber));
                    } else {
                        // A non-200 reply shows the localized no_data text and hides both the
                        // loading view and the list.
                        timelineNotificationActivity.lin_nodata.setVisibility(View.VISIBLE);
                        timelineNotificationActivity.TvNoNotificationAvailable.setText(timelineNotificationActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                        timelineNotificationActivity.lin_ps_load.setVisibility(View.GONE);
                        timelineNotificationActivity.recyclerView.setVisibility(View.GONE);
                        // INVISIBLE hides the delete icon but keeps its layout space.
                        timelineNotificationActivity.imgDelete.setVisibility(View.INVISIBLE);
                    }
                    return;
                } catch (Exception e) {
                    // As in case 3, a parse failure leaves lin_ps_load showing, because no view
                    // has been changed yet.
                    throw new RuntimeException(e);
                }
            }
            // A notification load failure shows the no-data state plus a short toast, and is
            // logged.
            case 10: {
                // Error path of the same notification request as case 9, with payload the
                // Throwable.
                TimelineNotificationActivity$2 notificationSubscriber = (TimelineNotificationActivity$2) this.owner;
                Throwable error = (Throwable) this.payload;
                TimelineNotificationActivity timelineNotificationActivity = notificationSubscriber.activity;
                timelineNotificationActivity.lin_ps_load.setVisibility(View.GONE);
                timelineNotificationActivity.lin_nodata.setVisibility(View.VISIBLE);
                timelineNotificationActivity.TvNoNotificationAvailable.setText(timelineNotificationActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                timelineNotificationActivity.recyclerView.setVisibility(View.GONE);
                Toast.makeText(timelineNotificationActivity, timelineNotificationActivity.preferenceManager.getJSONKeyStringObject("check_internet_connection_and_try_again"), Toast.LENGTH_SHORT).show();
                StringBuilder sb = new StringBuilder();
                sb.append("onError: ");
                sb.append(error);
                // The log text is "onError: " followed by the Throwable's toString(), for example
                // "onError: java.io.IOException: timeout".
                Tools.log("error", sb.toString());
                return;
            }
            // Failure deleting one notification: the chain of outer references reaches
            // TimelineNotificationActivity to stop its loader and show a toast.
            case 11: {
                // The listener type here is the one that case 9 installs on the notification
                // adapter.
                TimelineNotificationActivity$2$1$1 deleteSubscriber = (TimelineNotificationActivity$2$1$1) this.owner;
                Throwable error = (Throwable) this.payload;
                TimelineNotificationActivity$2$1 deleteListener = deleteSubscriber.listener;
                // The loader is stopped before the toast, so it ends even if the toast text lookup
                // fails.
                deleteListener.subscriber.activity.tools.stopLoading();
                TimelineNotificationActivity timelineNotificationActivity = deleteListener.subscriber.activity;
                Toast.makeText(timelineNotificationActivity, timelineNotificationActivity.preferenceManager.getJSONKeyStringObject("check_internet_connection_and_try_again"), Toast.LENGTH_SHORT).show();
                StringBuilder sb = new StringBuilder();
                sb.append("onError: ");
                sb.append(error);
                Tools.log("error", sb.toString());
                return;
            }
            // Failure deleting all notifications only stops the loader and logs; no toast is
            // shown.
            case 12: {
                // Reached from TimelineNotificationActivity$3.onError.
                TimelineNotificationActivity$3 deleteAllSubscriber = (TimelineNotificationActivity$3) this.owner;
                Throwable error = (Throwable) this.payload;
                // Only the loader is reset, so the current list stays on screen unchanged.
                deleteAllSubscriber.activity.tools.stopLoading();
                StringBuilder sb = new StringBuilder();
                sb.append("onError: ");
                sb.append(error);
                Tools.log("error", sb.toString());
                return;
            }
            // After a delete-all response the list is reloaded through initCode.
            case 13: {
                // Reached from TimelineNotificationActivity$3.onNext. The CommonResponse is parsed
                // but neither its status nor its message is read.
                TimelineNotificationActivity$3 deleteAllSubscriber = (TimelineNotificationActivity$3) this.owner;
                String encryptedResponse = (String) this.payload;
                TimelineNotificationActivity timelineNotificationActivity = deleteAllSubscriber.activity;
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), CommonResponse.class);
                    timelineNotificationActivity.tools.stopLoading();
                    // The loader is stopped first, and then the list is requested again, whose
                    // result returns through case 9 or 10.
                    timelineNotificationActivity.initCode();
                    return;
                } catch (Exception e) {
                    // If decryption or parsing fails, stopLoading is skipped and the loader stays
                    // up.
                    throw new RuntimeException(e);
                }
            }
            // Same emoji grouping as case 1, with mode 1 on the collector, for
            // UploadFeedDialogFragment.
            case 14: {
                // Differs from case 1 only in owner type and collector mode. Both cases write the
                // key "emojiHelperList", so whichever runs later overwrites the other's list.
                UploadFeedDialogFragment$4 emojiSubscriber = (UploadFeedDialogFragment$4) this.owner;
                EmojiResponse emojiResponse = (EmojiResponse) this.payload;
                new Gson().toJson(emojiResponse);
                ArrayList<EmojiHelper> emojiHelpers = new ArrayList<>();
                Observable.from(emojiResponse.getEmojiCategory()).groupBy(EmojiResponse.EmojiCategory::getEmojiCategory).subscribe(new EmojiCategoryCollector(1, emojiHelpers));
                UploadFeedDialogFragment uploadFeedDialogFragment = emojiSubscriber.fragment;
                // The list is cached first, because initEmojiView is called right after.
                uploadFeedDialogFragment.preferenceManager.setArrayListModelEmojiHelper("emojiHelperList", emojiHelpers);
                uploadFeedDialogFragment.initEmojiView();
                return;
            }
            // Compression finished: the new video path is stored before the loader is stopped.
            default: {
                // Any unlisted kind, negatives included, is treated as a compression result, so
                // owner must be UploadFeedDialogFragment$5 and payload a String path.
                UploadFeedDialogFragment$5 compressionListener = (UploadFeedDialogFragment$5) this.owner;
                String videoPath = (String) this.payload;
                UploadFeedDialogFragment uploadFeedDialogFragment = compressionListener.fragment;
                uploadFeedDialogFragment.setVideoPath(videoPath);
                uploadFeedDialogFragment.tools.stopLoading();
                return;
            }
        }
    }
}
