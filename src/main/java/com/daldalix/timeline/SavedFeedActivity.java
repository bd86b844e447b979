/*
 * Shows the user's saved timeline posts in a RecyclerView and handles the actions a post card
 * offers. initCode fetches the first page through getCallSociety().getSavedFeed, builds a fresh
 * NewsFeedAdaptorNew and wires its FeedInterface in setAdaptorInterface; the adapter's atLast
 * callback then calls LoadMore, which appends pages while loadMoreSize grows by ten per request.
 * Like and save change the post object and redraw its row right after the request is sent, without
 * waiting for the reply, while block, unblock, delete and hide act on the reply or reload.
 * Creating or editing a post builds multipart bodies in submitFeed and hands them to UploadFeed,
 * which reports back through SavedFeedCallbacks and onUploadResult. Each reply string goes through
 * GzipUtils.decrypt and Gson before its status is read.
 */
package com.daldalix.timeline;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.feedvideoplayer.JCVideoPlayer;
import com.daldalix.feedvideoplayer.JCVideoPlayerStandard;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.scalablevideoview.ScalableVideoView;
import com.daldalix.timeline.adapter.NewsFeedAdaptorNew;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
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

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class SavedFeedActivity extends BaseActivityClass {


    /**
     * Notification id under which submitFeed posts the upload-progress notification through
     * mNotifyManager.
     */
    private final int id = 1;
    private boolean check;

    /**
     * Replaced by a new instance on each successful initCode reply and null until the first one
     * arrives; LoadMore checks for null before appending, callLike and callSave do not.
     */
    NewsFeedAdaptorNew newsFeedAdaptor;

    UploadFeed uploadFeed;
    @BindView(R.id.myTmelinePostFragmentRecy_post)
    RecyclerView recy_feed;
    @BindView(R.id.lin_ps_load)
    LinearLayout myTmelinePostFragmentPs_bar;
    @BindView(R.id.myTmelinePostFragmentSwipeRefresh)
    SwipeRefreshLayout swipe;

    @BindView(R.id.toolBar)
    Toolbar toolBar;


    @BindView(R.id.myTmelinePostFragmentTv_nodata)
    TextView myTmelinePostFragmentTv_nodata;

    /**
     * These request bodies are fields, so their values stay between submitFeed calls; feedId is
     * assigned only in the edit branch and oldPic is reset to null at the start of each
     * submission.
     */
    RequestBody encodedImage = null;
    List<MultipartBody.Part> parts = null;
    List<MultipartBody.Part> partsVideo = null;
    RequestBody oldPic = null;
    RequestBody feedId = null;
    private JCVideoPlayerStandard old_jc_video;
    /**
     * Becomes true once a page of the feed has loaded; callLike does nothing while it is false, so
     * a like tapped before the first successful load sends no request and changes nothing.
     */
    private boolean isLiked = false;

    /**
     * Handed unchanged to UploadFeedDialogFragment each time the post dialog opens.
     */
    private static int MAX_VIDEO_DURATION = 30;

    public List<String> filePath = new ArrayList<>();
    private String textPOST;

    private int valInt;
    /**
     * The same literal is used as the channel id when the channel is created in onViewReady, so
     * the builder's notifications land in that channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10001";

    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    /**
     * Registered in onViewReady for the single action added to its filter; each broadcast has its
     * not_key extra read here.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            String Not_key = intent.getExtras().getString("not_key");

        }
    }


    public SnappyLinearLayoutManager snappyLinearLayoutManager;

    /**
     * Offset sent as the load size of the feed request. initCode with from false resets it to 0,
     * and atLast adds 10 before each LoadMore, so the first page uses 0, the first load-more 10
     * and the next 20.
     */
    private int loadMoreSize = 0;

    /**
     * Requests the next page at offset loadSize and appends it to the existing adapter with
     * upEndDData, so rows already shown and the scroll position stay; ignoreAd goes to the adapter
     * and size_list is sent as the request's second count. A reply whose status is not the success
     * code changes nothing on screen.
     */
    private void LoadMore(final int loadSize, final int ignoreAd, final int size_list) {
        getCallSociety().getSavedFeed("getSavedFeed",
                preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(), preferenceManager.getUserName(),
                preferenceManager.getBlockUnitName(), loadSize, size_list,
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Concatenating with an empty string turns a null message into the text
                        // "null" instead of passing null to the toast.
                        String msg = "" + e.getMessage();
                        Toast.makeText(SavedFeedActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(Object o) {

                        String json = (String) o;
                        try {
                            NewsFeedResponse mResp = new Gson().fromJson(GzipUtils.decrypt(json), NewsFeedResponse.class);
                            if (mResp.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                recy_feed.setVisibility(View.VISIBLE);
                                myTmelinePostFragmentTv_nodata.setVisibility(View.GONE);
                                myTmelinePostFragmentPs_bar.setVisibility(View.GONE);
                                if (newsFeedAdaptor != null) {
                                    newsFeedAdaptor.upEndDData(mResp, ignoreAd);
                                    Tools.log("@@", "onNext: " + ignoreAd);
                                }
                                isLiked = true;
                            }
                        } catch (Exception e) {
                            // RxJava 1 wraps the subscriber passed to subscribe, so an exception
                            // thrown from onNext is handed to onError, which here shows its
                            // message as a toast.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }


    /**
     * Opens a confirmation dialog; only its confirm button sends the delete, through
     * confirmDelete. setCancelable(false) keeps the back key and outside touches from closing it,
     * so the user has to pick cancel or delete.
     */
    private void callDelete(final String feedId, final int pos) {


        final FincasysDialog pDialog = new FincasysDialog(SavedFeedActivity.this, 4);
        pDialog.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_post"));
        pDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        pDialog.setCancelable(false);
        pDialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
        pDialog.setConfirmClickListener(sweetAlertDialog -> {
            confirmDelete(feedId, pos, sweetAlertDialog);
        });
        pDialog.show();
    }

    /**
     * etStatus is the post's current like status: "0" sends a like, sets the status to "1" and
     * appends a Like built from the stored profile, while any other value sets "0" and removes
     * entries whose user id matches the signed-in user. For example, a post at "0" with two likes
     * shows "1" and three likes as soon as it is tapped. The reply itself only refreshes the main
     * feed fragment when Delegate holds one; the local change never depends on it.
     */
    private void callLike(final String feedId, final String etStatus,
                          final int position, NewsFeedResponse.Newsfeed newsfeed) {
        if (isLiked) {
            isLiked = true;
            getCallSociety().addFeedLike("likeFeedNew",
                    newsfeed.getUpload_by_type(), feedId,
                    preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(), preferenceManager.getUserName(),
                    preferenceManager.getBlockUnitName(), etStatus, preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.getMessage();

                        }

                        @Override
                        public void onNext(Object o) {

                            String json = (String) o;
                            try {
                                CommonResponse mResp = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
                                if (Delegate.newsFeedFragment != null) {
                                    Delegate.newsFeedFragment.initCode(0, false, false);
                                }

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });


            // The list is edited in place and then stored again with setNewslike, so the adapter
            // redraws from the post object's own data.
            List<NewsFeedResponse.Like> likeList = newsfeed.getNewslike();

            if (etStatus.equalsIgnoreCase("0")) {
                newsfeed.setLikeStatus("1");
                if (likeList != null) {
                    NewsFeedResponse.Like like = new NewsFeedResponse.Like();
                    like.setFeedId(newsfeed.getFeedId());
                    like.setUser_id(preferenceManager.getRegisteredUserId());
                    like.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    like.setUser_name(preferenceManager.getUserName());
                    like.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    like.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    likeList.add(like);
                } else {
                    // With no list yet, a new one is created here; the setNewslike call after the
                    // branches is what attaches it to the post.
                    likeList = new ArrayList<>();
                    NewsFeedResponse.Like like = new NewsFeedResponse.Like();
                    like.setFeedId(newsfeed.getFeedId());
                    like.setUser_id(preferenceManager.getRegisteredUserId());
                    like.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    like.setUser_name(preferenceManager.getUserName());
                    like.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    like.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    likeList.add(like);
                }
            } else {
                newsfeed.setLikeStatus("0");
                if (likeList != null) {
                    for (int i = 0; i < likeList.size(); i++) {
                        if (likeList.get(i).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                            likeList.remove(i);
                        }
                    }
                }

            }
            newsfeed.setNewslike(likeList);
            newsFeedAdaptor.notifyData(position);
        }
    }

    /**
     * Asks the server to block the post's author for chat. Only a success reply marks block_status
     * "1" and redraws the row, which is how ReportUser picks unblock on the next tap; the server's
     * message is shown either way. The loading indicator is stopped before parsing on a reply and
     * in onError on failure.
     */
    private void callNetworkBlock(NewsFeedResponse.Newsfeed newsfeed, int pos) {
        tools.showLoading();

        getCallSociety().blockChatUser("chatBlock",
                preferenceManager.getRegisteredUserId(), newsfeed.getUserId(),
                preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        String json = (String) o;
                        tools.stopLoading();
                        try {
                            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
                            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                newsfeed.setBlock_status("1");
                                newsFeedAdaptor.notifyItemChanged(pos);
                                Tools.toast(SavedFeedActivity.this, response.getMessage(), VariableBag.ERROR);
                            } else {
                                Tools.toast(SavedFeedActivity.this, response.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });

    }

    /**
     * Mirror of callNetworkBlock: a success reply sets block_status back to "0". Here stopLoading
     * runs after parsing, and a parse failure reaches onError, which stops it as well.
     */
    private void callNetworkUnBlock(NewsFeedResponse.Newsfeed newsfeed, int pos) {
        tools.showLoading();
        getCallSociety().unBlockChatUser("chatUnBlock",
                preferenceManager.getRegisteredUserId(), newsfeed.getUserId(),
                preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Log.e("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        String json = (String) o;
                        try {
                            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
                            tools.stopLoading();

                            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                newsfeed.setBlock_status("0");
                                newsFeedAdaptor.notifyItemChanged(pos);
                                Tools.toast(SavedFeedActivity.this, response.getMessage(), VariableBag.ERROR);
                            } else {
                                Tools.toast(SavedFeedActivity.this, response.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * etStatus is the post's current save flag: "1" is flipped to "0" and anything else to "1",
     * and the row is redrawn right after the request is sent. The reply reloads this list and,
     * when Delegate holds one, the main feed fragment.
     */
    private void callSave(final String feedId, final int pos,
                          final String etStatus, NewsFeedResponse.Newsfeed newsfeed) {
        getCallSociety().saveFeed("saveFeed", feedId,
                preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getUserName(), preferenceManager.getBlockUnitName(),
                etStatus, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(Object o) {
                        String json = (String) o;

                        runOnUiThread(() -> {
                            try {
                                CommonResponse mResp = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
                                // from is false, so the reload resets loadMoreSize to 0 and
                                // scrolls back to the top.
                                initCode(pos, false);
                                if (Delegate.newsFeedFragment != null) {
                                    Delegate.newsFeedFragment.initCode(0, false, true);
                                }

                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        });


                    }
                });

        if (etStatus.equalsIgnoreCase("1")) {
            newsfeed.setFeedSave("0");
        } else {
            newsfeed.setFeedSave("1");
        }
        newsFeedAdaptor.notifyData(pos);
    }

    /**
     * Depth-first delete: children are removed before their directory, since File.delete does not
     * remove a directory that still has entries. listFiles returns null for an unreadable
     * directory, in which case only the delete of the directory itself is tried.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            if (files != null) {
                for (File child : files) {
                    deleteRecursive(child);
                }
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Loads the feed from offset loadMoreSize with a second count of 0 and, on success, replaces
     * the adapter entirely. from false resets the offset to 0 and scrolls to the top; from true
     * keeps the offset and scrolls to position, so HidePost after two load-more steps requests
     * offset 20 and returns to the row at pos. A network error or non-success status hides the
     * list and shows the no-data text.
     */
    final void initCode(final int position, final boolean from) {
        if (!from) {
            loadMoreSize = 0;
        }
        getCallSociety().getSavedFeed("getSavedFeed",
                preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(), preferenceManager.getUserName(),
                preferenceManager.getBlockUnitName(), loadMoreSize, 0,
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures thrown while parsing in onNext also arrive here, so an
                        // unreadable reply shows the no-internet message too.
                        Tools.toast(SavedFeedActivity.this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

                        recy_feed.setVisibility(View.GONE);
                        myTmelinePostFragmentTv_nodata.setVisibility(View.VISIBLE);
                        myTmelinePostFragmentTv_nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                        myTmelinePostFragmentPs_bar.setVisibility(View.GONE);

                    }

                    @Override
                    public void onNext(Object o) {

                        String json = (String) o;
                        try {
                            NewsFeedResponse mResp = new Gson().fromJson(GzipUtils.decrypt(json), NewsFeedResponse.class);

                            if (mResp.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                recy_feed.setVisibility(View.VISIBLE);
                                myTmelinePostFragmentTv_nodata.setVisibility(View.GONE);
                                myTmelinePostFragmentPs_bar.setVisibility(View.GONE);
                                newsFeedAdaptor = new NewsFeedAdaptorNew(mResp, SavedFeedActivity.this, false);
                                // Stable ids have to be set before setAdapter, because
                                // RecyclerView refuses the change once the adapter has observers.
                                newsFeedAdaptor.setHasStableIds(true);
                                recy_feed.setAdapter(newsFeedAdaptor);
                                // Each load builds a new adapter, so the scroll position and
                                // FeedInterface are applied again here after it is attached.
                                setAdaptorInterface(from, position);
                                isLiked = true;
                                try {
                                    if (mResp.getNewsfeeds() != null) {
                                        // Stores the first post's id; get(0) on an empty list
                                        // throws, which the catch below absorbs, leaving the
                                        // stored id unchanged.
                                        preferenceManager.setLastTimeLineId(mResp.getNewsfeeds().get(0).getFeedId());
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            } else {

                                recy_feed.setVisibility(View.GONE);
                                myTmelinePostFragmentTv_nodata.setVisibility(View.VISIBLE);
                                myTmelinePostFragmentTv_nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                myTmelinePostFragmentPs_bar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }


    /**
     * True only when the view lies strictly inside the RecyclerView's drawing rectangle. For
     * example, with bounds 0 to 1000, a view at y 900 with height 200 ends at 1100 and gives
     * false, so a partly visible view counts as not visible.
     */
    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        recy_feed.getDrawingRect(scrollBounds);

        float top = view.getY();
        float bottom = top + view.getHeight();

        return scrollBounds.top < top && scrollBounds.bottom > bottom;
    }


    @Override
    public int getContentView() {
        return R.layout.activity_saved_feed;
    }


    // The delete confirm button, as FeedSheetCallbacks runs it.
    static void onDeleteConfirmed(SavedFeedActivity activity, String feedId, int pos, FincasysDialog pDialog) {
        activity.confirmDelete(feedId, pos, pDialog);
    }

    /**
     * Sends the delete and closes the dialog straight after subscribing, so it is gone while the
     * request is still running. A success reply reloads this list from the top; the main feed
     * fragment is refreshed whatever the status. onError only stops the loading indicator and
     * shows nothing.
     */
    private void confirmDelete(String feedId, int pos, FincasysDialog pDialog) {
        tools.showLoading();
        getCallSociety().deleteFeed("deleteFeed", feedId,
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getUserName(),
                preferenceManager.getBlockUnitName(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        String json = (String) o;
                        try {
                            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
                            tools.stopLoading();
                            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))
                                initCode(pos, false);
                            if (Delegate.newsFeedFragment != null)
                                Delegate.newsFeedFragment.initCode(0, false, false);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        pDialog.dismiss();
    }


    /**
     * Releases all JCVideoPlayer players before the adapter is replaced, reloads from the top, and
     * clears the swipe spinner after a fixed 2500 ms rather than when the reply arrives.
     */
    void refreshFeed() {
        JCVideoPlayer.releaseAllVideos();
        initCode(0, false);
        new Handler(Looper.getMainLooper()).postDelayed(this::stopRefresh, 2500L);
    }


    // The delayed end of a pull-to-refresh, as TimelineStateRunnable runs it.
    static void endRefresh(SavedFeedActivity activity) {
        activity.stopRefresh();
    }

    private void stopRefresh() {
        swipe.setRefreshing(false);
    }


    // An upload result, as UploadResultRunnable runs it on the UI thread.
    static void deliverUploadResult(SavedFeedActivity activity, boolean success, String message) {
        activity.showUploadStatus(success, message);
    }

    /**
     * Success reloads from the top, deletes a local image folder with everything in it and shows
     * the message from the uploader; failure ignores the message and shows the no-internet text
     * instead.
     */
    private void showUploadStatus(boolean success, String message) {
        if (success) {
            File file = new File("/storage/emulated/0/Acmesoft/.Images/");
            initCode(0, false);
            deleteRecursive(file);
            Tools.toast(SavedFeedActivity.this, message, VariableBag.SUCCESS);

        } else {
            Tools.toast(SavedFeedActivity.this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
        }
    }

    /**
     * Posts the result with runOnUiThread, which runs it at once when already on the UI thread and
     * queues it otherwise, so UploadFeed can report from any thread.
     */
    void onUploadResult(boolean response, String s) {
        runOnUiThread(() -> showUploadStatus(response, s));
    }


    /**
     * PostTypeImage 0 is a text post; type true sends addFeedMultipart and false sends editFeed
     * with the post's id; t adds a cover photo and a video part for each new item.
     */
    void submitFeed(int PostTypeImage, List<UpdateImageHelper> imgList,
                    String text, boolean type, NewsFeedResponse.Newsfeed newsfeed, boolean t) {

        // && binds tighter than ||, so this reads (non-blank text and type 0) or type 1 or type 2:
        // type 0 with only spaces, or any other type such as 3, falls through to the
        // please_write_something toast, while types 1 and 2 pass even without text.
        if ((text != null && text.trim().length() > 0 && PostTypeImage == 0 || PostTypeImage == 1 || PostTypeImage == 2)) {
            Tools.hideSoftKeyboard(this);


            RequestBody RB_visitor_to_id = RequestBody
                    .create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody RB_visitor_to_name = RequestBody
                    .create(preferenceManager.getUserName(), MediaType.get("text/plain"));
            RequestBody RB_visitor_to_unit = RequestBody
                    .create(preferenceManager.getBlockUnitName(), MediaType.get("text/plain"));
            RequestBody RB_visitor_to_unit_Id = RequestBody
                    .create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
            RequestBody RB_society = RequestBody
                    .create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody RB_api = RequestBody
                    .create(preferenceManager.getApiKey(), MediaType.get("text/plain"));
            RequestBody RB_post_text = RequestBody
                    .create(text, MediaType.get("text/plain"));
            RequestBody RB_post_type = RequestBody
                    .create(String.valueOf(PostTypeImage), MediaType.get("text/plain"));
            RequestBody LANGUAGE_ID = RequestBody
                    .create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

            encodedImage = RequestBody
                    .create("", MediaType.get("text/plain"));

            parts = new ArrayList<>();
            StringBuilder urlImage = new StringBuilder();
            oldPic = null;
            RequestBody request_method;
            if (type) {
                request_method = RequestBody.create("addFeedMultipart", MediaType.get("text/plain"));
            } else {
                request_method = RequestBody.create("editFeed", MediaType.get("text/plain"));
                feedId = RequestBody.create(newsfeed.getFeedId(), MediaType.get("text/plain"));
            }


            // Items with isUri() true become new file parts numbered by countCameraImg, so photo
            // names stay consecutive, while video parts use the list index. For [new A,
            // ".../x.jpg", new B] the parts are photo[0] and photo[1], with feed_video[0] and
            // feed_video[2] when t is set, and urlImage holds "x.jpg~".
            if (imgList != null) {
                parts = new ArrayList<>();
                partsVideo = new ArrayList<>();
                int countCameraImg = 0;
                for (int index = 0; index < imgList.size(); index++) {
                    boolean isFromCamera = imgList.get(index).isUri();
                    if (isFromCamera) {
                        if (t) {
                            parts.add(prepareFilePart("photo[" + countCameraImg + "]", imgList.get(index).getCoverPhoto(), true));
                            partsVideo.add(prepareFilePart("feed_video[" + index + "]", imgList.get(index).getUrl(), true));
                        } else {
                            parts.add(prepareFilePart("photo[" + countCameraImg + "]", imgList.get(index).getUrl(), false));
                        }
                        countCameraImg++;
                    } else {
                        // already uploaded images are collected by file name, separated by '~'
                        urlImage.append(imgList.get(index).getUrl().substring(imgList.get(index).getUrl().lastIndexOf('/') + 1))
                                .append('~');
                    }
                }
            }
            // Only edits send the kept file names; the trailing separator is cut off, so
            // "x.jpg~y.jpg~" is sent as "x.jpg~y.jpg". For an add, oldPic stays null.
            if (!type) {
                try {
                    if (!urlImage.toString().isEmpty() && urlImage.toString().length() > 0) {
                        oldPic = RequestBody.create(urlImage.substring(0, urlImage.length() - 1), MediaType.get("text/plain"));
                        Tools.log("%%", "oldPic2: " + urlImage.substring(0, urlImage.length() - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Image and video posts show an indeterminate progress notification before the upload
            // starts; the same builder and manager are handed to UploadFeed. Text posts show no
            // notification.
            if (PostTypeImage == 1 || PostTypeImage == 2) {
                mBuilder.setContentTitle(getString(R.string.app_name)).setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"))
                        .setAutoCancel(false).setProgress(100, 100, true)
                        .setLights(Color.RED, 1000, 300).setPriority(NotificationCompat.PRIORITY_MAX)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setSmallIcon(R.drawable.logo);
                mNotifyManager.notify(id, mBuilder.build());

            }


            // The new SavedFeedCallbacks passed last is how the outcome returns: its upload method
            // calls onUploadResult on this activity.
            uploadFeed = new UploadFeed(getCallSociety(),
                    RB_api,
                    request_method,
                    RB_society,
                    RB_visitor_to_id,
                    RB_visitor_to_unit_Id,
                    RB_post_type, parts, partsVideo, RB_post_text,
                    RB_visitor_to_name,
                    RB_visitor_to_unit,
                    PostTypeImage,
                    mBuilder, mNotifyManager, oldPic, feedId, LANGUAGE_ID
                    , new SavedFeedCallbacks(SavedFeedActivity.this));

            uploadFeed.execute(null);


        } else {
            Tools.toast(SavedFeedActivity.this, preferenceManager.getJSONKeyStringObject("please_write_something"), VariableBag.ERROR);
        }
    }

    /**
     * Wraps the path as a multipart/form-data file body under partName, with the file's own name
     * as the sent file name.
     */
    private MultipartBody.Part prepareFilePart(String partName, String fileUri, boolean isCameraImage) {
        File file = new File(fileUri);
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);

    }

    /**
     * Scrolls first, then wires every card action of the new adapter to this activity.
     */
    private void setAdaptorInterface(boolean from, int position) {
        //Scroll Position

        if (from) {
            recy_feed.scrollToPosition(position);
            Tools.log("@@", "onNext: " + position);
        } else {
            recy_feed.scrollToPosition(0);
        }

        newsFeedAdaptor.setUpInterface(new NewsFeedAdaptorNew.FeedInterface() {
            @Override
            public void SharePost(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                // Sharing runs TimelineResponseRunnable on a new thread, handing it this interface
                // and the post.
                new Thread(new TimelineResponseRunnable(4,
                        this, newsfeed)).start();
            }

            @Override
            public void ReportUser(NewsFeedResponse.Newsfeed newsfeed, int pos, boolean post) {
                // post true reports the post with "3"; otherwise block_status "0" sends a block,
                // and any other value, null included, sends an unblock.
                if (post) {
                    new ReportPostFragment(newsfeed.getFeedId(), "3").show(getSupportFragmentManager(), "reportDialog");
                } else {
                    if (newsfeed.getBlock_status() != null && newsfeed.getBlock_status().equalsIgnoreCase("0"))
                        callNetworkBlock(newsfeed, pos);
                    else
                        callNetworkUnBlock(newsfeed, pos);
                }
            }

            @Override
            public void delete(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                callDelete(newsfeed.getFeedId(), pos);

            }

            @Override
            public void fullVideoView(ScalableVideoView scalableVideoView, String video_url) {
                scalableVideoView.pause();
            }

            @Override
            public void playVid(ScalableVideoView scalableVideoView, ImageView imgView) {


            }

            @Override
            public void HidePost(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                // Records the post id in preferences, then reloads with from true so the list
                // returns to pos instead of the top.
                preferenceManager.setBlockPost(newsfeed.getFeedId());
                initCode(pos, true);
            }

            @Override
            public void clickSave(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                // The post's current save flag is passed on; callSave flips it.
                String getFeedId = newsfeed.getFeedId();
                String getFeedSave = newsfeed.getFeedSave();

                callSave(getFeedId, pos, getFeedSave, newsfeed);
            }

            @Override
            public void profile(String userId, String userName) {

                try {
                    // The id "0" only shows a toast, the signed-in user's own id does nothing, and
                    // any other id opens the member details screen with the id and name as extras.
                    if (userId.equalsIgnoreCase("0")) {
                        Toast.makeText(SavedFeedActivity.this, "Access Denied", Toast.LENGTH_SHORT).show();
                    } else if (userId.equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {

                    } else {
                        Intent intent = new Intent(SavedFeedActivity.this, NewMemberDetailsActivity.class);
                        intent.putExtra("recidentId", userId);
                        intent.putExtra("recidentName", userName);
                        startActivity(intent);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void clickReport(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                new ReportPostFragment(newsfeed.getFeedId(), "1").show(getSupportFragmentManager(), "reportDialog");

            }

            @Override
            public void clickEdit(NewsFeedResponse.Newsfeed newsfeed, int pos) {

                // Opens the same dialog used for posting, with type false and the post to edit;
                // its result reaches submitFeed through SavedFeedCallbacks.post.
                showCustomDialog(false, newsfeed);
            }

            @Override
            public void likeList(List<NewsFeedResponse.Like> like, int pos) {

                LikeListFragment bottomSheetFragment
                        = new LikeListFragment(like);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
            }

            @Override
            public void comment(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                FeedCommentSheetFragment bottomSheetFragment
                        = new FeedCommentSheetFragment(newsfeed);
                bottomSheetFragment.show(getSupportFragmentManager(), bottomSheetFragment.getTag());
                // A posted comment only raises the local count by one, for example 4 to 5, and
                // redraws the row; the feed is not reloaded.
                bottomSheetFragment.setUp((view, commentId) -> {
                    int commentSize = newsfeed.getCommentsize();
                    newsfeed.setCommentsize(++commentSize);
                    newsFeedAdaptor.notifyData(pos);
                });
            }

            @Override
            public void like(NewsFeedResponse.Newsfeed newsfeed, int pos, String likeStatus) {
                callLike(newsfeed.getFeedId(), likeStatus, pos, newsfeed);
            }

            @Override
            public void atLast(boolean state, int position, String post, int size, int ignoreAd, int loadSize) {

                // More is requested only while loadSize is below size, and the offset grows by 10
                // before the call, so the first load-more asks for 10. LoadMore receives position
                // as its ignoreAd argument and ignoreAd as its size_list argument.
                if (loadSize < size) {
                    loadMoreSize = loadMoreSize + 10;
                    LoadMore(loadMoreSize, position, ignoreAd);

                }


            }

        });
    }

    private void showCustomDialog(boolean type, NewsFeedResponse.Newsfeed newsfeed) {
        // Any playing videos are released before the dialog opens; setCancelable(false) leaves it
        // closable only through its own controls.
        JCVideoPlayer.releaseAllVideos();
        UploadFeedDialogFragment uploadFeedDialogFragment = new UploadFeedDialogFragment(filePath, textPOST, valInt, type, newsfeed, MAX_VIDEO_DURATION);
        uploadFeedDialogFragment.show(getSupportFragmentManager(), "dialog");
        uploadFeedDialogFragment.setCancelable(false);
        uploadFeedDialogFragment.setUpInterface(new SavedFeedCallbacks(SavedFeedActivity.this));
    }


    /**
     * With a bitmap, writes it as a PNG named after the app into the cache images folder,
     * replacing the previous file, and offers it with the text through a chooser; the
     * read-permission flag lets the chosen app open the FileProvider uri. Without a bitmap, only
     * the text is shared through Shareable.
     */
    public void onClickApp(Bitmap bitmap, String shareText) {
        Tools.log("$$$", "onClickApp: ");
        if (bitmap != null) {
            try {
                File file = new File(getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, so false here only skips
                // the log.
                if (file.mkdirs()) {
                    Tools.log("$$$", "created DIR: ");
                }
                FileOutputStream fileOutputStream = new FileOutputStream(file + "/" + getString(R.string.app_name) + ".png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, fileOutputStream);
                fileOutputStream.close();
                File file2 = new File(file, getString(R.string.app_name) + ".png");
                Uri uri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, file2);
                if (uri != null) {
                    Intent intent = new Intent();
                    intent.setAction(Intent.ACTION_SEND);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    intent.setDataAndType(uri, getContentResolver().getType(uri));
                    intent.putExtra(Intent.EXTRA_STREAM, uri);
                    intent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intent, "Choose an app"));
                }
            } catch (IOException ioException) {
                ioException.printStackTrace();
            }
        } else {

            new Shareable.Builder(this).message(shareText)
                    .socialChannel(0).build().share();
        }
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The up arrow hides the keyboard and closes the screen; the item still goes to the
        // superclass.
        if (id == android.R.id.home) {
            Tools.hideSoftKeyboard(SavedFeedActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The preference is checked on every resume; nothing here clears FLAG_SECURE, so once set
        // it stays on this window until the activity ends.
        if (preferenceManager.getKeyValueBoolean(VariableBag.SCREEN_SORT_TIMELINE)) {
            getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE);

        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        setSupportActionBar(toolBar);
        // The progress view stays up and the list hidden until initCode's first reply switches
        // them.
        myTmelinePostFragmentPs_bar.setVisibility(View.VISIBLE);
        recy_feed.setVisibility(View.GONE);
        myTmelinePostFragmentTv_nodata.setVisibility(View.GONE);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("saved_feed"));
        snappyLinearLayoutManager = new SnappyLinearLayoutManager(this);
        // The layout manager settles the centred post after a scroll, easing out with the
        // decelerate interpolator.
        snappyLinearLayoutManager.setSnapType(SnapType.CENTER);
        snappyLinearLayoutManager.setSnapInterpolator(new DecelerateInterpolator());
        recy_feed.setLayoutManager(snappyLinearLayoutManager);
        swipe.setOnRefreshListener(new SavedFeedCallbacks(SavedFeedActivity.this));
        initCode(0, false);

        mNotifyManager = (NotificationManager) SavedFeedActivity.this.getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(SavedFeedActivity.this, NOTIFICATION_CHANNEL_ID);

        // Notification channels exist from API 26, so the channel and the builder's channel id are
        // only set there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            NotificationChannel notificationChannel = new NotificationChannel("10001",
                    " Channel",
                    NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{
                    100, 200, 300, 400, 500, 400});

            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        String notificationListener =
                Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        String myPackage = getPackageName();
        if (notificationListener != null) {
            notificationListener.contains(myPackage);
        }
        NotificationReceiver mReceiver = new NotificationReceiver();
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.examplefirm.utils");
        // RECEIVER_NOT_EXPORTED keeps broadcasts from other apps from reaching the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mReceiver, filter);
        }


    }


}
