/*
 * Shows a paged timeline of feed posts in a RecyclerView and handles the per-post actions that
 * NewsFeedAdaptorNew reports back: like, save, delete, hide, block, report, comment and share.
 * Every network call goes through getCallSociety() with ids read from preferenceManager,
 * subscribes on the io scheduler, and decodes the reply string with GzipUtils.decrypt and Gson.
 * initCode loads the first page and builds a fresh adapter, setAdaptorInterface wires its
 * callbacks, and LoadMore appends later pages using the shared loadMoreSize offset. Likes and
 * saves change the local Newsfeed at once, without waiting for the server reply. The add button
 * and the edit action open UploadFeedDialogFragment, whose result submitFeed turns into multipart
 * request bodies and an upload notification.
 */
package com.daldalix.timeline;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.LayoutRes;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.feedvideoplayer.JCVideoPlayer;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.networkResponce.NewsFeedResponse.Like;
import com.daldalix.networkResponce.NewsFeedResponse.Newsfeed;
import com.daldalix.scalablevideoview.ScalableVideoView;
import com.daldalix.timeline.adapter.NewsFeedAdaptorNew;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Shareable;
import com.daldalix.utils.Tools;
import com.daldalix.utils.UploadFeed;
import com.daldalix.utils.VariableBag;
import com.daldalix.utils.snappysmoothscroller.SnapType;
import com.daldalix.utils.snappysmoothscroller.SnappyLinearLayoutManager;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class TimelineActivity extends BaseActivityClass {
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recy_feed)
    RecyclerView recy_feed;

    @BindView(R.id.lin_ps_load)
    LinearLayout ps_bar;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.toolbar_title)
    TextView toolbar_title;
    @BindView(R.id.player)
    ImageView player;

    @BindView(R.id.iv_save_post)
    ImageView iv_save_post;
    @BindView(R.id.toolbar_top)
    Toolbar toolbar_top;
    // Start offset for the next feed page. Every initCode that is not an append resets it to 0,
    // and atLast raises it by 10 before each LoadMore, so successive appends ask for offsets 10,
    // 20, 30 and so on.
    private int loadMoreSize = 0;

    // Multipart pieces that submitFeed builds for a post. They are kept as fields rather than
    // locals, so they hold the values from the most recent submit.
    List<MultipartBody.Part> parts = null;
    // Filled only when submitFeed runs for an edit, with one video part per newly picked item.
    List<MultipartBody.Part> partsVideo = null;
    RequestBody encodedImage = null;
    // Set to null at the start of each submit and filled only for edits that keep existing media.
    RequestBody oldPic = null;
    // Only assigned on the edit path, so after an add it still holds the id from an earlier edit,
    // if there was one.
    RequestBody feedId = null;
    // Gates callLike. It stays false until a feed page has loaded successfully through initCode or
    // LoadMore, so likes tapped before that do nothing.
    boolean isLiked = false;
    @BindView(R.id.iv_not_timeline)
    ImageView iv_not_timeline;
    @BindView(R.id.tv_noti_count_timeline)
    TextView tv_noti_count_timeline;
    @BindView(R.id.rel_timline_noti)
    RelativeLayout rel_timline_noti;
    // Snaps the centred item into place. It is set on recy_feed in onViewReady before the first
    // initCode, so the adapter always has a layout manager when it is attached.
    public SnappyLinearLayoutManager snappyLinearLayoutManager;

    UploadFeed uploadFeed;
    @BindView(R.id.uploading)
    ProgressBar uploading;

    /* Notification*/
    private static final String NOTIFICATION_CHANNEL_ID = "10001";
    private NotificationManager mNotifyManager;
    // One builder shared by every upload notification. It is created in onViewReady and reused by
    // submitFeed, so settings from an earlier upload carry over unless they are overwritten.
    private NotificationCompat.Builder mBuilder;
    // Fixed notification id. Each new upload notification replaces the previous one instead of
    // stacking.
    private final int id = 1;

    // Default upper limit handed to the upload dialog. Each initCode reply overwrites it with the
    // server's video duration, and because it is static the new value outlives this activity
    // instance.
    static int MAX_VIDEO_DURATION = 30;
    // Read from the launch intent. When true, the upload dialog opens as soon as the view is
    // ready.
    boolean check;
    // Launch-intent value that is passed through unchanged to UploadFeedDialogFragment.
    private int valInt;
    // Draft text passed to the upload dialog. clearData resets it to an empty string before each
    // dialog opens.
    private String textPOST;


    @Override
    @LayoutRes
    public int getContentView() {
        return R.layout.activity_timeline;
    }

    // Fetches one more page starting at pageStart, with pageSize taken from the adapter's
    // threshold. On a success status it passes the whole response and the caller's position to
    // upEndDData so the adapter can append it. Unlike initCode, it keeps the current adapter.
    // Network errors only show a toast with the exception message.
    private void LoadMore(final int pageStart, final int position, int pageSize) {
        getCallSociety().getNewsFeed("getFeedFast", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), pageStart, pageSize, "0", preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TimelineActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {
                        // The service emits the encoded reply as a String, and GzipUtils.decrypt
                        // turns it back into JSON.
                        String data=(String)o;

                        try {
                            NewsFeedResponse newsFeedResponse = new Gson().fromJson(GzipUtils.decrypt(data), NewsFeedResponse.class);
                            if (newsFeedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                recy_feed.setVisibility(View.VISIBLE);
                                linLayNoData.setVisibility(View.GONE);
                                ps_bar.setVisibility(View.GONE);
                                if (newsFeedResponse.getNewsfeeds().size() > 0) {

                                }
                                // The adapter is null until the first successful initCode, so a
                                // page that arrives before then is dropped.
                                if (newsFeedAdaptor != null) {
                                    Tools.log("@@", "onNext: " + position);
                                    newsFeedAdaptor.upEndDData(newsFeedResponse, position);
                                }
                                // A successful page also opens the like gate, in case the first
                                // load came through this path.
                                isLiked = true;
                            }

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Asks for confirmation before deleting. The confirm button hands its own dialog to
    // deleteFeedPost, which dismisses it, and the dialog cannot be dismissed by a back press or an
    // outside tap.
    private void callDelete(String feedId, int pos) {
        FincasysDialog sweetAlertDialog = new FincasysDialog(this, 4);
        sweetAlertDialog.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_post"));
        sweetAlertDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        sweetAlertDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCancelClickListener(FincasysDialog::dismiss)
                .setConfirmClickListener(sweetAlertDialog1 -> {
                    deleteFeedPost(feedId, pos, sweetAlertDialog1);
                })
                .show();
    }

    // Sends the like or unlike to the server and then updates the local post straight away. The
    // reply is parsed but its status is not checked, so the UI change stands even if the server
    // refuses it. likeStatus is the state before the tap: "0" means the user is now liking the
    // post.
    private void callLike(String feedId, String likeStatus, int position, Newsfeed newsfeed) {
        if (isLiked) {


            // Runs asynchronously. The local list changes below happen before any reply arrives.
            getCallSociety().addFeedLike("likeFeedNew", newsfeed.getUpload_by_type(), feedId,
                    preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), likeStatus, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            String data=(String)o;

                            try {
                                CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });

            // The post's like list may be null when nobody has liked it yet.
            List<Like> like = newsfeed.getNewslike();
            // Liking. The status flips to "1" and a Like built from the current user's stored
            // profile is added so the like list can show them without a reload.
            if (likeStatus.equalsIgnoreCase("0")) {
                newsfeed.setLikeStatus("1");
                if (like != null) {
                    Like like1 = new Like();
                    like1.setFeedId(newsfeed.getFeedId());
                    like1.setUser_id(preferenceManager.getRegisteredUserId());
                    like1.setBlock_name(preferenceManager.getBlockUnitName());
                    like1.setUser_name(preferenceManager.getUserName());
                    like1.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    like1.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    like.add(like1);
                } else {
                    // No list existed, so a new one is created. setNewslike below is what attaches
                    // it to the post.
                    like = new ArrayList<>();
                    Like like1 = new Like();
                    like1.setFeedId(newsfeed.getFeedId());
                    like1.setUser_id(preferenceManager.getRegisteredUserId());
                    like1.setBlock_name(preferenceManager.getBlockUnitName());
                    like1.setUser_name(preferenceManager.getUserName());
                    like1.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    like1.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    like.add(like1);
                }
            } else {
                // Unliking. The status flips to "0" and every entry whose user id matches the
                // current user, ignoring case, is removed.
                newsfeed.setLikeStatus("0");
                if (like != null) {
                    for (int i = 0; i < like.size(); i++) {
                        if (like.get(i).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                            like.remove(i);
                        }
                    }
                }
            }
            // Needed for the new-list case. For an existing list it stores the same list again.
            newsfeed.setNewslike(like);
            // Redraws only the tapped row.
            newsFeedAdaptor.notifyData(position);
        }
    }

    // Blocks the post's author for chat. On a success status it marks the post with block status
    // "1" and redraws its row. Either way it toasts the server message. A network error only logs
    // and hides the loader.
    private void callNetworkBlock(Newsfeed newsfeed, int pos) {
        tools.showLoading();
        getCallSociety().blockChatUser("chatBlock", preferenceManager.getRegisteredUserId()
                , newsfeed.getUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        String data=(String)o;

                        // The loader is hidden before parsing, so it goes away even if decoding
                        // throws.
                        tools.stopLoading();
                        try {
                            CommonResponse blockResponse = new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                            if (blockResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                newsfeed.setBlock_status("1");
                                newsFeedAdaptor.notifyItemChanged(pos);
                                Tools.toast(TimelineActivity.this, blockResponse.getMessage(), Toast.LENGTH_LONG);
                            } else {
                                Tools.toast(TimelineActivity.this, blockResponse.getMessage(), Toast.LENGTH_LONG);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Mirror of callNetworkBlock that sets block status "0" on success. Here the loader is hidden
    // only after the reply has been parsed.
    private void callNetworkUnBlock(Newsfeed newsfeed, int pos) {
        tools.showLoading();
        getCallSociety().unBlockChatUser("chatUnBlock", preferenceManager.getRegisteredUserId()
                , newsfeed.getUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.d("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        String data=(String)o;

                        try {
                            CommonResponse blockResponse = new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                            tools.stopLoading();
                            if (blockResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                newsfeed.setBlock_status("0");
                                newsFeedAdaptor.notifyItemChanged(pos);
                                Tools.toast(TimelineActivity.this, blockResponse.getMessage(), Toast.LENGTH_LONG);
                            } else {
                                Tools.toast(TimelineActivity.this, blockResponse.getMessage(), Toast.LENGTH_LONG);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Sends the save toggle and flips feedSave locally at once. The reply is observed on a new
    // thread and not otherwise used, so the row is redrawn without waiting for it. feedSave is the
    // value before the tap: "1" becomes "0", and any other value, including an empty one, becomes
    // "1".
    private void callSave(String feedId, int position, String feedSave, Newsfeed newsfeed) {
        getCallSociety().saveFeed("saveFeed", feedId, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), feedSave,
                preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        String data=(String)o;

                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        if (feedSave.equalsIgnoreCase("1")) {
            newsfeed.setFeedSave("0");
        } else {
            newsfeed.setFeedSave("1");
        }
        newsFeedAdaptor.notifyData(position);
    }

    // Depth-first delete. Children are removed before their directory, because File.delete only
    // removes empty directories. If listFiles returns null for a directory, requireNonNull throws
    // a NullPointerException.
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory())
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles()))
                deleteRecursive(child);
        fileOrDirectory.delete();
    }

    // The delete confirm button, as FeedSheetCallbacks runs it.
    static void onDeleteConfirmed(TimelineActivity activity, String feedId, int pos, FincasysDialog sweetAlertDialog) {
        activity.deleteFeedPost(feedId, pos, sweetAlertDialog);
    }

    // Deletes the post on the server and, on a success status, reloads the whole feed from the
    // first page rather than removing a single row. The loader is hidden on both success and
    // error.
    private void deleteFeedPost(String feedId, int pos, FincasysDialog sweetAlertDialog) {
        tools.showLoading();
        getCallSociety().deleteFeed("deleteFeed", feedId, preferenceManager.getSocietyId()
                , preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                preferenceManager.getUserName(), preferenceManager.getBlockUnitName(),
                preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        String data=(String)o;

                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(data), CommonResponse.class);
                            tools.stopLoading();
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                // Not an append and no scroll request, so the list is rebuilt from
                                // offset 0 and scrolled back to the top. pos is passed along but
                                // not used for scrolling.
                                initCode(pos, false, false);


                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        // The dialog is closed as soon as the request is queued, not when the reply arrives.
        sweetAlertDialog.dismiss();
    }

    public NewsFeedAdaptorNew newsFeedAdaptor;

    // set up adaptor after api response. check for scroll position while loading more
    public void initCode(final int position, boolean isAppend, boolean forScrollPos) {

        if (!isAppend)
            loadMoreSize = 0;


        // loadMoreSize is sent as the start and 0 as the page size, unlike LoadMore, which sends
        // the adapter's threshold.
        getCallSociety().getNewsFeed("getFeedFast", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), loadMoreSize, 0, "0", preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                        });

                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(Object o) {
                        String data=(String)o;
                        // The reply may land after the user has left the screen, so it is dropped
                        // once the activity is finishing, before any view is touched.
                        runOnUiThread(() -> {
                            try {
                                if (isFinishing())
                                    return;
                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                            try {
                                NewsFeedResponse newsFeedResponse = new Gson().fromJson(GzipUtils.decrypt(data), NewsFeedResponse.class);
                                // Read before the status check, so even a failed or empty reply
                                // updates the upload dialog's limit.
                                MAX_VIDEO_DURATION=newsFeedResponse.getVideoDuration();
                                if (newsFeedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    fab_add.show();
                                    // The notification area is shown in both branches. Only the
                                    // count badge depends on the number of unread notifications,
                                    // and it shows that count as text.
                                    if (newsFeedResponse.getUnreadNotification() > 0) {
                                        rel_timline_noti.setVisibility(View.VISIBLE);
                                        tv_noti_count_timeline.setVisibility(View.VISIBLE);
                                        tv_noti_count_timeline.setText("" + newsFeedResponse.getUnreadNotification());
                                    } else {
                                        rel_timline_noti.setVisibility(View.VISIBLE);
                                        tv_noti_count_timeline.setVisibility(View.GONE);
                                    }

                                    // The parsed response is stored in preferences for both
                                    // success and failure replies.
                                    preferenceManager.setObject("newsFeedResponse", newsFeedResponse);
                                    recy_feed.setVisibility(View.VISIBLE);
                                    linLayNoData.setVisibility(View.GONE);
                                    ps_bar.setVisibility(View.GONE);
                                    // Stable ids are requested before the adapter is attached to
                                    // the RecyclerView, because RecyclerView does not allow that
                                    // setting to change once observers are registered.
                                    newsFeedAdaptor = new NewsFeedAdaptorNew(newsFeedResponse, TimelineActivity.this, false);
                                    newsFeedAdaptor.setHasStableIds(true);
                                    recy_feed.setAdapter(newsFeedAdaptor);
                                    // Runs after setAdapter so that the scroll targets the new
                                    // adapter's items and its callbacks are installed before the
                                    // user can tap anything.
                                    setAdaptorInterface(isAppend, position, forScrollPos);

                                    isLiked = true;
                                    try {
                                        // The newest feed id is remembered. An empty list makes
                                        // get(0) throw, and that exception is caught here, so the
                                        // stored id is left as it was.
                                        if (newsFeedResponse.getNewsfeeds() != null)
                                            preferenceManager.setLastTimeLineId(newsFeedResponse.getNewsfeeds().get(0).getFeedId());
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                } else {
                                    // Status "202" hides the add button. Every other non-success
                                    // status keeps it and shows the no-data view.
                                    if (newsFeedResponse.getStatus().equalsIgnoreCase("202")) {
                                        fab_add.hide();
                                    } else {
                                        fab_add.show();
                                    }
                                    preferenceManager.setObject("newsFeedResponse", newsFeedResponse);
                                    recy_feed.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    ps_bar.setVisibility(View.GONE);

                                }

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });
                    }
                });
    }

    // Shares a post. With a bitmap, it writes the image as a PNG named after the app into an
    // "images" folder in the external cache, overwriting the previous one, then offers it through
    // FileProvider with read permission granted to the chosen app. With no bitmap, only the text
    // is shared through Shareable. An IOException is printed and nothing is shared.
    public void onClickApp(Bitmap sharedBitmap, String shareMessage) {
        if (sharedBitmap != null){
            try {
                File file = new File(this.getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, so the log line appears
                // only when it is first created.
                if (file.mkdirs()) {
                    Tools.log("$$$", "created DIR: ");
                }
                FileOutputStream fos = new FileOutputStream(file + "/" + getString(R.string.app_name) + ".png");
                sharedBitmap.compress(Bitmap.CompressFormat.PNG, 100, fos);
                fos.close();

                File newFile = new File(file, getString(R.string.app_name) + ".png");
                // The authority has to match the provider declared for the app, or getUriForFile
                // throws IllegalArgumentException.
                Uri photoURI = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, newFile);


                if (photoURI != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION );
                    intent.setDataAndType(photoURI, getContentResolver().getType(photoURI));
                    intent.putExtra(Intent.EXTRA_STREAM, photoURI);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, shareMessage);
                    startActivity(Intent.createChooser(intent, "Choose an app"));
                }
            }
            catch (IOException e) {
                e.printStackTrace();
            }
        }
        else {
            new Shareable.Builder(this).message(shareMessage).socialChannel(
                    0).build().share();
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow hides the keyboard and closes the screen. Other items fall
        // through to the superclass.
        switch (item.getItemId()) {
            case android.R.id.home:
                Tools.hideSoftKeyboard(this);
                finish();
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        // Stops any feed video when the screen loses focus, so playback does not keep going behind
        // another screen.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onStop() {
        JCVideoPlayer.releaseAllVideos();
        super.onStop();
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        // The superclass runs first, which is where the @BindView fields used below are expected
        // to be bound.
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolbar_top);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // When this preference is set, FLAG_SECURE blocks screenshots and screen recording of the
        // timeline.
        if (preferenceManager.getKeyValueBoolean(VariableBag.SCREEN_SORT_TIMELINE)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);
        }
        Bundle b = getIntent().getExtras();
        if (b != null) {
            check = b.getBoolean("check");
            valInt = b.getInt("valInt");
            // check is cleared after the dialog opens, so later code that reads the field sees
            // false.
            if (check) {
                showCustomDialog(true, null);
                check=false;
            }
        }
        // Only the loader is visible until initCode's reply decides between the list and the
        // no-data view.
        recy_feed.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        snappyLinearLayoutManager = new SnappyLinearLayoutManager(this);
        snappyLinearLayoutManager.setSnapType(SnapType.CENTER);
        snappyLinearLayoutManager.setSnapInterpolator(new DecelerateInterpolator());
        recy_feed.setLayoutManager(snappyLinearLayoutManager);
        // Pull-to-refresh reloads from the first page. The spinner is stopped by a timer, not by
        // the reply.
        swipe.setOnRefreshListener(() -> {
            reloadFeed();
        });
        initCode(0, false, false);
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);
        // On Android O and later, a notification needs a channel. The channel is created before
        // any upload notification is posted, and the builder is tied to it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "EndlessService notifications channel", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }
        NotificationReceiver notificationReceiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.example.timeline.utils");
        // The five-argument registerReceiver with flags is only called on Android O and later.
        // Older versions use the two-argument form.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){
            registerReceiver(notificationReceiver, intentFilter, null, null, RECEIVER_EXPORTED);
        }
        else
            registerReceiver(notificationReceiver, intentFilter);

        // Starts a fresh post. clearData empties the shared file list and draft text before the
        // dialog reads them.
        fab_add.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearData();
                showCustomDialog(true, null);
            }
        });
        player.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

            }
        });

        iv_save_post.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
            }
        });
        toolbar_title.setText(preferenceManager.getJSONKeyStringObject("timeline"));


    }

    // Stops every video, reloads page 0, and ends the refresh animation after 2500 ms, whether or
    // not the reply has arrived by then.
    private void reloadFeed() {
        JCVideoPlayer.releaseAllVideos();
        initCode(0, false, false);
        new Handler(Looper.getMainLooper()).postDelayed(() -> stopRefreshing(), 2500);

    }

    // The delayed end of a pull-to-refresh, as TimelineStateRunnable runs it.
    static void endRefresh(TimelineActivity activity) {
        activity.stopRefreshing();
    }

    private void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    // Scrolls to position when appending or when forScrollPos is set, and to the top otherwise. It
    // then installs the callback object through which the adapter reports each user action on a
    // post. It must run after the adapter has been created.
    final void setAdaptorInterface(boolean isAppend, int position, boolean forScrollPos) {
        if (isAppend) {
            recy_feed.scrollToPosition(position);
            Tools.log("@@", "onNext: " + position);
        } else {
            if (forScrollPos) {
                recy_feed.scrollToPosition(position);
            } else
                recy_feed.scrollToPosition(0);
        }
        newsFeedAdaptor.setUpInterface(new NewsFeedAdaptorNew.FeedInterface() {
            @Override
            public void profile(String id, String type) {
                try {
                    // An author id of "0" cannot be opened and shows a toast. Tapping your own id
                    // does nothing. Any other id opens the member screen with the id and the
                    // second argument as extras.
                    if (id.equalsIgnoreCase("0")) {
                        Toast.makeText(TimelineActivity.this, "Access Denied", Toast.LENGTH_SHORT).show();
                    } else {
                        if(id.equalsIgnoreCase(preferenceManager.getRegisteredUserId()))return;
                        Intent intent = new Intent(TimelineActivity.this, NewMemberDetailsActivity.class);
                        intent.putExtra("recidentId", id);
                        intent.putExtra("recidentName", type);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void HidePost(Newsfeed newsfeed, int pos) {
                // The feed id is stored through setBlockPost, and then the feed is reloaded from
                // page 0.
                preferenceManager.setBlockPost(newsfeed.getFeedId());
                initCode(pos, false, false);

            }

            @Override
            public void clickEdit(Newsfeed newsfeed, int pos) {
                // clearData runs first so that the edit dialog does not pick up leftover files or
                // text from an earlier draft.
                clearData();
                showCustomDialog(false, newsfeed);
            }

            @Override
            public void clickSave(Newsfeed newsfeed, int pos) {
                String postId = newsfeed.getFeedId();
                String feedSave = newsfeed.getFeedSave();
                callSave(postId, pos, feedSave, newsfeed);
            }

            @Override
            public void comment(Newsfeed newsfeed, int pos) {
                FeedCommentSheetFragment feedCommentSheetFragment = new FeedCommentSheetFragment(newsfeed);
                feedCommentSheetFragment.show(getSupportFragmentManager(), feedCommentSheetFragment.getTag());
                // When the comment sheet reports back, the post's row is redrawn.
                feedCommentSheetFragment.setUp((bool, commentId) -> {
                    newsFeedAdaptor.notifyItemChanged(pos);
                });
            }

            @Override
            public void ReportUser(Newsfeed newsfeed, int pos, boolean isChat) {
                // isChat opens a report dialog with type "3". Otherwise the author's block state
                // is toggled: "0" blocks, and any other value, including null, unblocks.
                if (isChat) {
                    ReportPostFragment reportPostFragment = new ReportPostFragment(newsfeed.getFeedId(), "3");
                    reportPostFragment.show(getSupportFragmentManager(), "reportDialog");
                } else {
                    if (newsfeed.getBlock_status() != null && newsfeed.getBlock_status().equalsIgnoreCase("0"))
                        callNetworkBlock(newsfeed, pos);
                    else
                        callNetworkUnBlock(newsfeed, pos);

                }
            }

            @Override
            public void clickReport(Newsfeed newsfeed, int pos) {
                // Reports the post itself with type "1".
                ReportPostFragment reportPostFragment = new ReportPostFragment(newsfeed.getFeedId(), "1");
                reportPostFragment.show(getSupportFragmentManager(), "reportDialog");
            }

            @Override
            public void playVid(ScalableVideoView scalableVideoView, ImageView imageView) {
            }

            @Override
            public void delete(Newsfeed newsfeed, int pos) {
                callDelete(newsfeed.getFeedId(), pos);
            }

            @Override
            public void like(Newsfeed newsfeed, int pos, String likeStatus) {
                callLike(newsfeed.getFeedId(), likeStatus, pos, newsfeed);
            }

            @Override
            public void atLast(boolean last, int pos, String filterString, int totalSize, int threshold, int lastVisibleItem) {
                // Asks for more only while the last visible item is below the total size. Each
                // call adds 10 to the offset first. Starting from 0, the first request asks for
                // offset 10 with the threshold as the page size.
                if (lastVisibleItem < totalSize) {
                    loadMoreSize = loadMoreSize + 10;
                    LoadMore(loadMoreSize, pos, threshold);
                }
            }

            @Override
            public void SharePost(Newsfeed newsfeed, int pos) {
                // Building the bitmap runs on a worker thread, and onClickApp is called from that
                // thread too.
                new Thread(() -> {
                    String shareMessage = "\n" + preferenceManager.getHeaderInitials() + "\n\n" + getResources().getString(R.string.hey_check_out_my_app_at) + Tools.getFeedLink() + "\n" + newsfeed.getFeedId();
                    final Bitmap sharedBitmap;
                    // A post with a stored picture, and an upload type other than "5" or "6", is
                    // shared as that picture merged with the message. Everything else is shared as
                    // the message drawn into a bitmap.
                    if (!newsfeed.getOldpic().isEmpty() && !newsfeed.getUpload_type().equalsIgnoreCase("5") && !newsfeed.getUpload_type().equalsIgnoreCase("6")) {
                        sharedBitmap = Tools.mergeBitmaps(TimelineActivity.this, VariableBag.OLD_PATH + newsfeed.getOldpic(), shareMessage);
                    } else
                        sharedBitmap = textAsBitmap(TimelineActivity.this, shareMessage, 55f, 20f);
                    onClickApp(sharedBitmap, shareMessage);
                }).start();


            }

            @Override
            public void likeList(List<Like> like, int position) {
                LikeListFragment likeListFragment = new LikeListFragment(like);
                likeListFragment.show(getSupportFragmentManager(), likeListFragment.getTag());
            }

            @Override
            public void fullVideoView(ScalableVideoView scalableVideoView, String weburl) {
                // Only pauses the inline player. The URL is not used here.
                scalableVideoView.pause();
            }
        });
    }

    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reads the "not_key" extra from any broadcast for the registered action.
            Bundle b = intent.getExtras();
            // A broadcast without extras gives null.
            String yourString = b != null ? b.getString("not_key") : null;
        }
    }

    /* Upload feed*/

    private void showCustomDialog(boolean isAdd, Newsfeed newsfeed) {
        JCVideoPlayer.releaseAllVideos();
        UploadFeedDialogFragment uploadFeedDialogFragmentNew = new UploadFeedDialogFragment(filePath, textPOST, valInt, isAdd, newsfeed, MAX_VIDEO_DURATION);
        uploadFeedDialogFragmentNew.show(getSupportFragmentManager(), "dialog");
        uploadFeedDialogFragmentNew.setCancelable(false);
        uploadFeedDialogFragmentNew.setUpInterface((postCapacity, filePath1, postText, isAdd1, newsfeed1, isEdit) -> {
            submitFeed(postCapacity, filePath1, postText, isAdd1, newsfeed1, isEdit);
        });
    }

    // Shared with the upload dialog. clearData empties it in place, so the dialog always receives
    // this same list object.
    public List<String> filePath = new ArrayList<>();
    String sb = "";

    // Validates the post and builds the text and file parts for an add ("addFeedMultipart") or an
    // edit ("editFeed" plus the feed id). New media become photo and video parts, and kept media
    // are listed by file name in oldPic. postCap values 1 and 2 also show the progress bar and an
    // upload notification.
    private void submitFeed(int postCap, List<UpdateImageHelper> filePath, String postText, boolean isAdd, Newsfeed newsfeed, boolean isEdit) {
        // && binds tighter than ||, so the check passes when postCap is 0 with non-blank text, or
        // when postCap is 1 or 2 whatever the text. For example, postCap 1 with empty text passes,
        // while postCap 0 with "  " shows the toast.
        if (postText != null && postText.trim().length() > 0 && postCap == 0 || postCap == 1 || postCap == 2) {
            Tools.hideSoftKeyboard(TimelineActivity.this);
            RequestBody requestBodyUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody requestBodyUserName = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
            RequestBody requestBodyBlock = RequestBody.create(preferenceManager.getBlockUnitName(), MediaType.get("text/plain"));
            RequestBody requestBodyUnitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
            RequestBody requestBodySocietyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody requestBodyKey = RequestBody.create(preferenceManager.getApiKey(), MediaType.get("text/plain"));
            RequestBody requestBodyPost = RequestBody.create(postText, MediaType.get("text/plain"));
            RequestBody requestBodyPostCap = RequestBody.create(String.valueOf(postCap), MediaType.get("text/plain"));
            RequestBody requestBodyLanguage = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
            // Always sent as an empty text part.
            encodedImage = RequestBody.create("", MediaType.get("text/plain"));

            parts = new ArrayList<>();
            StringBuilder sbString = new StringBuilder();
            oldPic = null;
            RequestBody requestBodyTag;
            if (isAdd) {
                requestBodyTag = RequestBody.create("addFeedMultipart", MediaType.get("text/plain"));
            } else {
                requestBodyTag = RequestBody.create("editFeed", MediaType.get("text/plain"));
                feedId = RequestBody.create(newsfeed.getFeedId(), MediaType.get("text/plain"));
            }

            if (filePath != null) {
                parts = new ArrayList<>();
                partsVideo = new ArrayList<>();
                int img = 0;
                for (int i = 0; i < filePath.size(); i++) {
                    // Items whose isUri is true are new uploads. The rest are media already on the
                    // server.
                    if (filePath.get(i).isUri()) {
                        if (isEdit) {
                            // img counts only new items, so photo indices have no gaps. The video
                            // part uses the loop index i. With [kept, new, new], photos are
                            // photo[0] and photo[1], and videos are feed_video[1] and
                            // feed_video[2].
                            parts.add(prepareFilePart("photo[" + (img) + "]", filePath.get(i).getCoverPhoto(), true));
                            partsVideo.add(prepareFilePart("feed_video[" + i + "]", filePath.get(i).getUrl(), true));
                        } else {
                            parts.add(prepareFilePart("photo[" + (img) + "]", filePath.get(i).getUrl(), false));
                        }
                        img = img + 1;
                    } else {
                        // A kept item contributes only the name after its last '/', followed by
                        // '~'. For example, ".../a.jpg" and ".../b.png" give "a.jpg~b.png~".
                        sbString.append(filePath.get(i).getUrl().substring(filePath.get(i).getUrl().lastIndexOf('/') + 1)).append("~");
                    }
                }
            }
            // The kept media's names are known once the loop has run.
            if (!isAdd) {
                try {
                    // The trailing '~' is cut off, so the example becomes "a.jpg~b.png". With no
                    // kept items, oldPic stays null.
                    if (!sbString.toString().isEmpty() && sbString.toString().length() > 0) {
                        oldPic = RequestBody.create(sbString.substring(0, sbString.length() - 1), MediaType.get("text/plain"));
                        Tools.log("%%", "oldPic2: " + sbString.substring(0, sbString.length() - 1));

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only postCap 1 and 2 show upload progress. A text-only post (postCap 0) does not.
            if (postCap == 1 || postCap == 2) {
                uploading.setVisibility(View.VISIBLE);
                mBuilder.setContentTitle(getString(R.string.app_name));
                mBuilder.setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"));
                mBuilder.setAutoCancel(false);
                // indeterminate is true, so the 100/100 values are ignored and an animated bar is
                // shown.
                mBuilder.setProgress(100, 100, true);
                mBuilder.setLights(Color.RED, 1000, 300);
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                mBuilder.setSmallIcon(R.drawable.logo);
                // Uses the fixed id, so a second upload replaces this notification instead of
                // adding another.
                mNotifyManager.notify(id, mBuilder.build());
            }

        } else {
            // Reached only when postCap is not 1 or 2 and either the text is blank or postCap is
            // not 0.
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_write_something"), VariableBag.ERROR);
        }
    }

    // Wraps the file at url as a form-data part under the field name s, using the file's own name
    // as the upload file name. The file is only read when the request body is written, so a
    // missing file does not fail here.
    private MultipartBody.Part prepareFilePart(String s, String url, boolean isEdit) {
        File file = new File(url);
        //create RequestBody instance from file
        RequestBody requestFile =
                RequestBody.create(file, MediaType.get("multipart/form-data"));
        MultipartBody.Part img_parts = MultipartBody.Part.createFormData(s, file.getName(), requestFile);
        return img_parts;

    }

    // Resets the draft text and empties the shared file list in place. Both showCustomDialog
    // callers run it before opening the dialog.
    public void clearData() {
        textPOST = "";
        filePath.clear();
    }


}
