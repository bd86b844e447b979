/*
 * Shows one user's timeline posts in a full-screen dialog and lets the viewer like, save, edit,
 * delete, hide, report, block and share them, or add a new post. onCreateView builds the
 * preferences, loading helper and REST client that every request below needs. onViewCreated picks
 * the request tag and calls initCode, which loads the feed, decrypts it with GzipUtils and parses
 * it with Gson, then wires the adapter's callbacks back to the methods here. A new or edited post
 * goes from the upload dialog through TimelineCallbacks.post to submitPost and UploadFeed, and
 * UploadFeed's result comes back through TimelineCallbacks.upload to onUploadStatus. A successful
 * upload, delete or hide reloads the list through initCode, while likes, saves and blocks change
 * the adapter item in place.
 */
package com.daldalix.timeline;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.Notification;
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
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.feedvideoplayer.JCVideoPlayer;
import com.daldalix.feedvideoplayer.JCVideoPlayerStandard;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.scalablevideoview.ScalableVideoView;
import com.daldalix.timeline.adapter.NewsFeedAdaptorNew;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Shareable;
import com.daldalix.utils.Tools;
import com.daldalix.utils.UploadFeed;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class MyTimelinePostFragment extends DialogFragment {
    /**
     * Set by the constructor or restored in onCreate; the add button honours it only when the
     * timeline shown belongs to the registered user.
     */
    private boolean isAddVisible = false;
    /**
     * Shown instead of the list when the load fails or returns a status other than success.
     */
    @BindView(R.id.myTmelinePostFragmentTv_nodata)
    @SuppressLint("all")
    TextView myTmelinePostFragmentTv_nodata;
    /**
     * Loading indicator that stays visible from onViewCreated until the first response or error
     * arrives.
     */
    @BindView(R.id.lin_ps_load)
    @SuppressLint("all")
    LinearLayout myTmelinePostFragmentPs_bar;
    @BindView(R.id.myTmelinePostFragmentTvTitle)
    @SuppressLint("all")
    TextView myTmelinePostFragmentTvTitle;
    @BindView(R.id.myTmelinePostFragmentSwipeRefresh)
    @SuppressLint("all")
    SwipeRefreshLayout myTmelinePostFragmentSwipeRefresh;
    @BindView(R.id.myTmelinePostFragmentRecy_post)
    @SuppressLint("all")
    RecyclerView myTmelinePostFragmentRecy_post;

    @BindView(R.id.myTmelinePostFragmentFab_add)
    @SuppressLint("all")
    FloatingActionButton myTmelinePostFragmentFab_add;
    /**
     * Created in onCreateView together with tools and call, so no request or callback below may
     * run before the view exists.
     */
    PreferenceManager preferenceManager;
    LinearLayoutManager layoutManager;
    /**
     * Come from the constructor or saved state. The feed request sends them as given, while like,
     * save and delete send the registered user's own values from preferences.
     */
    private String societyId, userId, userName, blockName;
    private RestCall call;
    /**
     * False until a feed load succeeds; until then callLike sends nothing and shows the
     * no-internet toast.
     */
    private boolean isLiked = false;
    private Tools tools;
    /**
     * Fixed notification id, so each upload's progress notification replaces the previous one
     * instead of stacking.
     */
    final private int id = 1;
    @BindView(R.id.myTmelinePostFragmentUploading)
    @SuppressLint("all")
    ProgressBar myTmelinePostFragmentUploading;

    NewsFeedAdaptorNew newsFeedAdaptor;
    /**
     * Used both as the channel id and on the builder; the two must match for the notification to
     * post on API 26 and above.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Both are created in initCode, so submitPost and killTasks rely on a feed load having been
     * started first.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * Request parts kept between calls. feedId is assigned only in edit mode and not cleared here,
     * and partsVideo is reassigned only when images are passed, so both keep earlier values across
     * later submissions.
     */
    RequestBody oldPic = null;
    RequestBody feedId = null;
    RequestBody encodedImage = null;
    List<MultipartBody.Part> parts = null;
    List<MultipartBody.Part> partsVideo = null;
    private JCVideoPlayerStandard old_jc_video;
    UploadFeed uploadFeed;
    /**
     * Registered once in initCode, guarded by its null check, and unregistered and cleared in
     * onDestroy.
     */
    private NotificationReceiver nReceiver;
    /**
     * Request mode sent to getMyNewsFeed, chosen in onViewCreated as getMyFeed for the registered
     * user's own timeline and getOtherFeed otherwise.
     */
    private String tag;

    /**
     * Asks for confirmation in a non-cancelable dialog; only the confirm button reaches
     * confirmDelete, which receives the dialog so it can close it after sending the request.
     */
    void callDelete(String feedId, int position) {
        FincasysDialog fincasysDialog = new FincasysDialog(requireContext(), 4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_post"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setConfirmClickListener(dialog -> confirmDelete(feedId, position, dialog));
        fincasysDialog.show();
    }

    /**
     * Updates the item optimistically: the request is sent and its response parsed but not used,
     * and the local like state and like list change at once whatever the server answers. The like
     * argument is the state before the tap. For example, like "0" on a post with two likes sets
     * status "1" and leaves three likes in the list.
     */
    void callLike(String feedId, String like, int position, NewsFeedResponse.Newsfeed newsfeed) {
        // Doubles as a connectivity gate, since it only turns true after a successful feed load.
        if (isLiked) {
            call.addFeedLike("likeFeedNew", newsfeed.getUpload_by_type(), feedId, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), like, preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Object o) {
                            try {
                                // The parsed result is discarded; a decrypt or parse failure is
                                // rethrown as RuntimeException inside onNext.
                                CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
            List<NewsFeedResponse.Like> like1 = newsfeed.getNewslike();
            // Not yet liked: mark it liked and append an entry for the current user, built from
            // the stored name, company name and profile picture.
            if (like.equalsIgnoreCase("0")) {
                newsfeed.setLikeStatus("1");
                if (like1 != null) {
                    NewsFeedResponse.Like like2 = new NewsFeedResponse.Like();
                    like2.setFeedId(newsfeed.getFeedId());
                    like2.setUser_id(preferenceManager.getRegisteredUserId());
                    like2.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    like2.setUser_name(preferenceManager.getUserName());
                    like2.setUserProfilePic(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
                    like1.add(like2);
                } else {
                    // A post with no likes yet gets a fresh list, which is why setNewslike below
                    // stores the list back on the item.
                    like1 = new ArrayList<>();
                    NewsFeedResponse.Like like2 = new NewsFeedResponse.Like();
                    like2.setFeedId(newsfeed.getFeedId());
                    like2.setUser_id(preferenceManager.getRegisteredUserId());
                    like2.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    like2.setUser_name(preferenceManager.getUserName());
                    like2.setUserProfilePic(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
                    like1.add(like2);
                }
            } else {
                // Already liked: drop every entry whose user id matches the registered user,
                // compared without case.
                newsfeed.setLikeStatus("0");
                if (like1 != null) {
                    for (int i = 0; i < like1.size(); i++) {
                        if (like1.get(i).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                            like1.remove(i);
                        }
                    }
                }
            }

            newsfeed.setNewslike(like1);
            // Passes the item as a payload so the adapter can redraw just this row.
            newsFeedAdaptor.notifyItemChanged(position, newsfeed);
        } else {
            Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Blocks the post's author for chat. The loader stops in both onNext and onError. On a success
     * status the row is redrawn with block_status "1". Either way the server message is shown with
     * the error toast style.
     */
    void callNetworkBlock(NewsFeedResponse.Newsfeed newsFeed, int pos) {
        tools.showLoading();
        call.blockChatUser("chatBlock", preferenceManager.getRegisteredUserId(),
                        newsFeed.getUserId(),
                        preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        tools.stopLoading();
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                newsFeed.setBlock_status("1");
                                newsFeedAdaptor.notifyItemChanged(pos);
                                Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                            } else {
                                Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Mirror of callNetworkBlock that sends chatUnBlock and sets block_status back to "0" on
     * success; here the loader is stopped only after the response has been parsed.
     */
    void callNetworkUnBlock(NewsFeedResponse.Newsfeed newsFeed, int pos) {
        tools.showLoading();
        call.unBlockChatUser("chatUnBlock", preferenceManager.getRegisteredUserId(),
                        newsFeed.getUserId(),
                        preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            tools.stopLoading();
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                newsFeed.setBlock_status("0");
                                newsFeedAdaptor.notifyItemChanged(pos);
                                Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                            } else {
                                Tools.toast(getActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }


    /**
     * The feedSave argument is the state before the tap. The item flips at once, "1" to "0" and
     * any other value to "1", without waiting for the server, and notifyData hands the adapter the
     * new value.
     */
    void callSave(String feedId, int position, String feedSave, NewsFeedResponse.Newsfeed newsfeed) {
        call.saveFeed("saveFeed", feedId, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), feedSave, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                        } catch (Exception e1) {
                            throw new RuntimeException(e1);
                        }
                    }
                });

        if (feedSave.equalsIgnoreCase("1")) {
            newsfeed.setFeedSave("0");
        } else {
            newsfeed.setFeedSave("1");
        }
        newsFeedAdaptor.notifyData(position, newsfeed.getFeedSave());

    }

    /**
     * Deletes depth first, since File.delete removes a directory only once it is empty. A path
     * that does not exist is neither a directory nor deletable, so nothing happens, and the result
     * of each delete is ignored.
     */
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            // listFiles returns null on an I/O error, and requireNonNull then throws a
            // NullPointerException out of the walk.
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles())) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    /**
     * Loads the feed for this timeline on the main thread. pos is the row to scroll back to and is
     * used only when position is true, which the hide and delete reloads pass. Besides loading,
     * each call rebuilds the notification manager, builder and channel and registers the receiver
     * once. Callers are onViewCreated, pull-to-refresh, a successful upload, delete success and
     * hide.
     */
    void initCode(int pos, boolean position) {
        call.getMyNewsFeed(tag, societyId, userId, preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(), userName, blockName, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The response can arrive after the dialog has closed; without this check
                        // requireActivity would throw once the fragment is detached.
                        if (isVisible()) {
                            myTmelinePostFragmentRecy_post.setVisibility(View.GONE);
                            myTmelinePostFragmentTv_nodata.setVisibility(View.VISIBLE);
                            myTmelinePostFragmentTv_nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            myTmelinePostFragmentPs_bar.setVisibility(View.GONE);
                            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            Log.e("error", "onError: " + e);
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (isVisible()) {
                            try {
                                NewsFeedResponse newsFeedResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), NewsFeedResponse.class);
                                if (newsFeedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    myTmelinePostFragmentRecy_post.setVisibility(View.VISIBLE);
                                    myTmelinePostFragmentTv_nodata.setVisibility(View.GONE);
                                    myTmelinePostFragmentPs_bar.setVisibility(View.GONE);
                                    // The adapter is created on the first successful load and fed
                                    // new data after that, so the RecyclerView keeps the same
                                    // adapter object across reloads.
                                    if (newsFeedAdaptor != null) {
                                        newsFeedAdaptor.upDate(newsFeedResponse);
                                    } else {
                                        newsFeedAdaptor = new NewsFeedAdaptorNew(newsFeedResponse, requireActivity(), false);
                                        myTmelinePostFragmentRecy_post.setAdapter(newsFeedAdaptor);
                                    }
                                    // Brings the list back near the row that was hidden or deleted
                                    // once the reload finishes.
                                    if (position) {
                                        myTmelinePostFragmentRecy_post.scrollToPosition(pos);
                                        Tools.log("@@", "onNext: " + pos);
                                    }
                                    // The callback set is installed again on every successful
                                    // load; each method forwards a row action to a method of this
                                    // fragment or opens a child dialog.
                                    newsFeedAdaptor.setUpInterface(new NewsFeedAdaptorNew.FeedInterface() {
                                        @Override
                                        public void atLast(boolean isLastItemVisible, int pos, String imgUrl, int likeCount, int commentCount, int saveCount) {

                                        }

                                        @Override
                                        public void comment(NewsFeedResponse.Newsfeed newsFeed, int position) {
                                            FeedCommentSheetFragment feedCommentSheetFragment = new FeedCommentSheetFragment(newsFeed);
                                            feedCommentSheetFragment.show(getChildFragmentManager(), feedCommentSheetFragment.getTag());
                                            feedCommentSheetFragment.setUp(new FeedCommentSheetFragment.SheetDismissInterface() {
                                                @Override
                                                public void dismiss(boolean isRefresh, String commentCount) {
                                                    // The sheet reports the new comment count as text; a
                                                    // non-numeric value makes parseInt throw here.
                                                    newsFeed.setTotalComment(Integer.parseInt(commentCount));
                                                    newsFeedAdaptor.notifyItemChanged(position);
                                                }
                                            });
                                        }

                                        @Override
                                        public void playVid(ScalableVideoView scalableVideoView, ImageView imageView) {

                                        }

                                        @Override
                                        public void profile(String userId, String feedType) {
                                            // Opening a profile only closes this dialog; userId
                                            // and feedType are not used.
                                            dismiss();
                                        }

                                        @Override
                                        public void like(NewsFeedResponse.Newsfeed newsFeed, int position, String like) {
                                            callLike(newsFeed.getFeedId(), like, position, newsFeed);
                                        }

                                        @Override
                                        public void fullVideoView(ScalableVideoView imageView, String feedType) {

                                        }

                                        @Override
                                        public void clickEdit(NewsFeedResponse.Newsfeed newsfeed, int position) {
                                            showCustomDialog(false, newsfeed);
                                        }

                                        @Override
                                        public void delete(NewsFeedResponse.Newsfeed newsfeed, int position) {
                                            callDelete(newsfeed.getFeedId(), position);
                                        }

                                        @Override
                                        public void clickSave(NewsFeedResponse.Newsfeed newsfeed, int position) {
                                            callSave(newsfeed.getFeedId(), position, newsfeed.getFeedSave(), newsfeed);
                                        }

                                        @Override
                                        public void clickReport(NewsFeedResponse.Newsfeed newsfeed, int position) {
                                            ReportPostFragment reportPostFragment = new ReportPostFragment(newsfeed.getFeedId(), "1");
                                            reportPostFragment.show(getChildFragmentManager(), "reportDialog");
                                        }

                                        @Override
                                        public void ReportUser(NewsFeedResponse.Newsfeed newsfeed, int position, boolean isOther) {
                                            // isOther opens the report dialog for the post;
                                            // otherwise a block_status of "0" blocks the author,
                                            // and any other value, null included, unblocks.
                                            if (isOther) {
                                                ReportPostFragment reportPostFragment = new ReportPostFragment(newsfeed.getFeedId(), "3");
                                                reportPostFragment.show(getChildFragmentManager(), "reportDialog");
                                            } else {
                                                if (newsfeed.getBlock_status() != null && newsfeed.getBlock_status().equalsIgnoreCase("0")) {
                                                    callNetworkBlock(newsfeed, position);
                                                } else {
                                                    callNetworkUnBlock(newsfeed, position);
                                                }
                                            }
                                        }

                                        @Override
                                        public void HidePost(NewsFeedResponse.Newsfeed newsfeed, int position) {
                                            // Stores the feed id through PreferenceManager and
                                            // reloads at the same position; the reload request
                                            // itself carries no hidden-post parameter.
                                            preferenceManager.setBlockPost(newsfeed.getFeedId());
                                            initCode(position, true);
                                        }

                                        @Override
                                        public void SharePost(NewsFeedResponse.Newsfeed newsfeed, int position) {
                                            // Image posts of type "1" share their first image only
                                            // when it exists and its URL is not empty; type "1"
                                            // posts without one fall through to the text-only
                                            // branch below.
                                            if (newsfeed.getFeedType().equalsIgnoreCase("1") && newsfeed.getFeedImg() != null && newsfeed.getFeedImg().size() > 0 && newsfeed.getFeedImg().get(0).getFeedImg().toString().length() > 0) {
                                                // Glide's submit().get() blocks until the bitmap is
                                                // loaded, so the download runs on its own thread,
                                                // and onClickApp is then called from that thread.
                                                Thread thread1 = new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            String message = newsfeed.getFeedMsg();
                                                            String final_message = message + "\n" + preferenceManager.getJSONKeyStringObject("share_from_app");
                                                            Bitmap bitmap = Glide.with(getActivity())
                                                                    .asBitmap()
                                                                    .load(newsfeed.getFeedImg().get(0).getFeedImg().toString())
                                                                    .submit()
                                                                    .get();
                                                            onClickApp(bitmap, final_message);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                thread1.start();
                                            } else if (newsfeed.getFeedType().equalsIgnoreCase("2")) {
                                                Thread thread1 = new Thread(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        try {
                                                            String message = newsfeed.getFeedMsg();
                                                            String messageurl = newsfeed.getFeedVideo();
                                                            String final_message = message + "\n" + messageurl + "\n" + preferenceManager.getJSONKeyStringObject("share_from_app");
                                                            Bitmap bitmap = Glide.with(getActivity())
                                                                    .asBitmap()
                                                                    .load(newsfeed.getVideoThumb().toString())
                                                                    .submit()
                                                                    .get();
                                                            onClickApp(bitmap, final_message);
                                                        } catch (Exception e) {
                                                            e.printStackTrace();
                                                        }
                                                    }
                                                });
                                                thread1.start();
                                            } else {
                                                // Plain text share: the post message plus the
                                                // localized share line, with no image.
                                                String message = newsfeed.getFeedMsg();
                                                String final_message = message + "\n" + preferenceManager.getJSONKeyStringObject("share_from_app");
                                                onClickApp(null, final_message);
                                            }

                                        }

                                        @Override
                                        public void likeList(List<NewsFeedResponse.Like> likeList, int position) {
                                            LikeListFragment likeListFragment = new LikeListFragment(likeList);
                                            likeListFragment.show(getChildFragmentManager(), likeListFragment.getTag());
                                        }
                                    });
                                    // From here on callLike sends requests instead of showing the
                                    // no-internet toast.
                                    isLiked = true;
                                } else {
                                    // A status of "202" hides the add button and shows the
                                    // server's message in a single-button dialog; all non-success
                                    // statuses then fall through to the no-data view below.
                                    if (newsFeedResponse.getStatus().equalsIgnoreCase("202")) {
                                        myTmelinePostFragmentFab_add.hide();
                                        FincasysDialog fincasysDialog = new FincasysDialog(requireContext(), 5);
                                        fincasysDialog.setTitleText(newsFeedResponse.getMessage());
                                        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                                        fincasysDialog.setCancelable(false);
                                        fincasysDialog.setConfirmClickListener(FincasysDialog::dismiss);
                                        fincasysDialog.show();
                                    } else if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(userId)) {
                                        if (isAddVisible) {
                                            myTmelinePostFragmentFab_add.setVisibility(View.VISIBLE);
                                        } else {
                                            myTmelinePostFragmentFab_add.setVisibility(View.GONE);
                                        }
                                    } else {
                                        myTmelinePostFragmentFab_add.setVisibility(View.GONE);
                                    }
                                    myTmelinePostFragmentRecy_post.setVisibility(View.GONE);
                                    myTmelinePostFragmentTv_nodata.setVisibility(View.VISIBLE);
                                    myTmelinePostFragmentTv_nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    myTmelinePostFragmentPs_bar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });

        // Rebuilt on every load, so submitPost uses whichever manager and builder the latest
        // initCode created.
        mNotifyManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(requireActivity(), NOTIFICATION_CHANNEL_ID);

        // Notification channels exist only from API 26; creating one again with the same id does
        // not add a second channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        String value = Settings.Secure.getString(requireActivity().getContentResolver(), "enabled_notification_listeners");
        String packageName = requireActivity().getPackageName();

        // check to see if the enabled notification listeners contain our package name
        if (value == null || !value.contains(packageName)) {
        } else {
        }
        try {
            // The null check keeps repeated initCode calls from registering a second receiver.
            if (nReceiver == null) {
                nReceiver = new NotificationReceiver();
                IntentFilter filter = new IntentFilter();
                filter.addAction("com.sampleclient.utils");
                requireActivity().registerReceiver(nReceiver, filter);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Listens for the action registered in initCode. An intent with no extras is ignored. A
     * "not_key" of "REMOVED", ignoring surrounding spaces, clears the notifications.
     */
    public class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            String m = intent.getStringExtra("not_key");

            if (m != null && m.trim().contentEquals("REMOVED"))
                killTasks();
        }
    }

    private boolean isViewVisible(View view) {
        Rect scrollBounds = new Rect();
        myTmelinePostFragmentRecy_post.getDrawingRect(scrollBounds);

        float top = view.getY();
        float bottom = top + view.getHeight();

        return scrollBounds.top < top && scrollBounds.bottom > bottom;
    }

    /**
     * Cancels every notification this app has posted, the upload progress one included.
     * mNotifyManager is set in initCode before the receiver is registered, so it is non-null when
     * a broadcast arrives.
     */
    private void killTasks() {
        mNotifyManager.cancelAll();
    }

    // The delete confirm button, as FeedSheetCallbacks runs it.
    static void onDeleteConfirmed(MyTimelinePostFragment fragment, String feedId, int position, FincasysDialog fincasysDialog) {
        fragment.confirmDelete(feedId, position, fincasysDialog);
    }

    /**
     * Closes the dialog right after sending the request instead of waiting for the response. On a
     * success status the list reloads and scrolls back to position; any other status or an error
     * only stops the loader, with no message.
     */
    private void confirmDelete(String feedId, int position, FincasysDialog fincasysDialog) {
        tools.showLoading();
        call.deleteFeed("deleteFeed", feedId, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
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
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            tools.stopLoading();
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                initCode(position, true);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        fincasysDialog.dismiss();
    }

    // The delayed end of a pull-to-refresh, as TimelineStateRunnable runs it.
    static void endRefresh(MyTimelinePostFragment fragment) {
        fragment.stopRefreshing();
    }

    private void stopRefreshing() {
        myTmelinePostFragmentSwipeRefresh.setRefreshing(false);
    }

    /**
     * Reloads from the top and clears the spinner after a fixed 2500 ms, whether or not the reload
     * has finished by then.
     */
    void refreshFeed() {
        initCode(0, false);
        new Handler(Looper.getMainLooper())
                .postDelayed(
                        this::stopRefreshing,
                        2500);
    }

    // An upload result, as UploadResultRunnable runs it on the UI thread.
    static void deliverUploadResult(MyTimelinePostFragment fragment, boolean isSuccess, String message) {
        fragment.onUploadFinished(isSuccess, message);
    }

    /**
     * Runs on the UI thread. On success it reloads the list, deletes the temporary image directory
     * and shows the server message. On failure it shows the no-internet toast and ignores the
     * message.
     */
    private void onUploadFinished(boolean isSuccess, String message) {
        if (isVisible())
            myTmelinePostFragmentUploading.setVisibility(View.GONE);
        if (isSuccess) {
            // Fixed location on external storage that is removed once the upload has succeeded.
            File destDir = new File("/storage/emulated/0/AcmeApp/.Images/");
            initCode(0, false);
            deleteRecursive(destDir);
            Tools.toast(requireActivity(), message, VariableBag.SUCCESS);
        } else {
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
        }
    }

    /**
     * Results that arrive while the fragment is not visible are dropped, so no reload or toast
     * happens. runOnUiThread runs the work at once when already on the UI thread and posts it
     * otherwise.
     */
    void onUploadStatus(boolean isSuccess, String message) {
        if (isVisible()) {
            requireActivity().runOnUiThread(() -> onUploadFinished(isSuccess, message));
        }
    }

    /**
     * Type 0 needs a message that is not blank; types 1 and 2 are accepted even without a message;
     * any other type only gets the toast. Text fields become plain-text parts, mode is
     * addFeedMultipart or editFeed, and the image list is split into new files that are uploaded
     * and existing ones listed by name. The finished request goes to UploadFeed with a
     * TimelineCallbacks so its result returns through onUploadStatus.
     */
    void submitPost(int post_type, List<UpdateImageHelper> image, String post_msg, boolean isAdd, NewsFeedResponse.Newsfeed newsfeed, boolean isDirectVideo) {
        if ((post_msg != null && post_msg.trim().length() > 0 && post_type == 0)
                || (post_type == 1) || (post_type == 2)) {
            Tools.hideSoftKeyboard(requireActivity());
            RequestBody lang_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
            RequestBody uid = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody usname = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
            RequestBody usblock = RequestBody.create(preferenceManager.getBlockUnitName(), MediaType.get("text/plain"));
            RequestBody unitid = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
            RequestBody socid = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody devid = RequestBody.create(preferenceManager.getApiKey(), MediaType.get("text/plain"));
            // Concatenation with an empty string turns a null message into the text "null", which
            // the media types allow.
            RequestBody desc = RequestBody.create(post_msg + "", MediaType.get("text/plain"));
            RequestBody feed_type = RequestBody.create(String.valueOf(post_type), MediaType.get("text/plain"));
            encodedImage = RequestBody.create("", MediaType.get("text/plain"));
            parts = new ArrayList<>();
            StringBuilder oldBuilder = new StringBuilder();
            oldPic = null;
            RequestBody mode;

            if (isAdd) {
                mode = RequestBody.create("addFeedMultipart", MediaType.parse("text/plain"));
            } else {
                mode = RequestBody.create("editFeed", MediaType.parse("text/plain"));
                // Edit mode reads the feed id from newsfeed, so newsfeed must be non-null whenever
                // isAdd is false.
                feedId = RequestBody.create(newsfeed.getFeedId(), MediaType.parse("text/plain"));
            }

            if (image != null) {
                parts = new ArrayList<>();
                partsVideo = new ArrayList<>();
                int count = 0;
                // Only new files advance count, so photo indices stay contiguous, while video
                // parts are indexed by position in the whole list. For example [existing, new
                // video] gives photo[0] and feed_video[1].
                for (int i = 0; i < image.size(); i++) {
                    if (image.get(i).isUri()) {
                        // In direct-video mode each new item sends its cover photo as the photo
                        // part and the video itself as a separate part, neither compressed.
                        if (isDirectVideo) {
                            parts.add(prepareFilePart("photo[" + count + "]", image.get(i).getCoverPhoto(), true));
                            partsVideo.add(prepareFilePart("feed_video[" + i + "]", image.get(i).getUrl(), true));
                        } else {
                            parts.add(prepareFilePart("photo[" + count + "]", image.get(i).getUrl(), false));
                        }
                        count++;
                    } else {
                        // Keeps the text after the last '/', or the whole URL when it has no
                        // slash, and ends it with "~". Two old images at .../a.jpg and .../b.jpg
                        // give "a.jpg~b.jpg~".
                        oldBuilder.append(image.get(i).getUrl(), image.get(i).getUrl().lastIndexOf('/') + 1, image.get(i).getUrl().length()).append("~");
                    }
                }
            }
            if (!isAdd) {
                try {
                    if (!oldBuilder.toString().isEmpty() && oldBuilder.toString().length() > 0) {
                        // Drops the trailing "~", so the example above is sent as "a.jpg~b.jpg".
                        oldPic = RequestBody.create(oldBuilder.substring(0, oldBuilder.length() - 1), MediaType.parse("text/plain"));
                        Tools.log("%%", "oldPic2: " + oldBuilder.substring(0, oldBuilder.length() - 1));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Only media posts show the progress bar and notification; text posts upload without
            // either.
            if (post_type == 1 || post_type == 2) {
                if (isVisible())
                    myTmelinePostFragmentUploading.setVisibility(View.VISIBLE);
                mBuilder.setContentTitle(getString(R.string.app_name))
                        .setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"))
                        .setAutoCancel(false);
                // An indeterminate bar, since the builder has no real progress to report.
                mBuilder.setProgress(100, 100, true);
                mBuilder.setLights(Color.RED, 1000, 300);
                mBuilder.setDefaults(Notification.DEFAULT_VIBRATE);
                mBuilder.setPriority(NotificationCompat.PRIORITY_MAX);
                mBuilder.setSmallIcon(R.drawable.logo);
                mNotifyManager.notify(id, mBuilder.build());
            }
            new UploadFeed(call, devid, mode, socid, uid, unitid,
                    feed_type, parts, partsVideo, desc, usname, usblock, post_type, mBuilder, mNotifyManager, oldPic, feedId, lang_id,
                    new TimelineCallbacks(this)).execute((Void) null);
        } else {
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("please_write_something"), VariableBag.ERROR);
        }
    }

    /**
     * Images go through Tools.compressImage, which returns the path of the file actually sent;
     * videos and cover photos are sent from their own path. The part takes its form name from the
     * caller and its file name from the file.
     */
    private MultipartBody.Part prepareFilePart(String partName, String fileUri, boolean is_notImage) {

        File file;
        if (!is_notImage) {
            file = new File(Tools.compressImage(requireActivity(), fileUri));

        } else {
            file = new File(fileUri);
        }

        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * Stops every playing video before opening the upload dialog, which cannot be dismissed by
     * tapping outside. Its post callback goes through TimelineCallbacks to submitPost.
     */
    void showCustomDialog(boolean isAdd, NewsFeedResponse.Newsfeed newsfeedItem) {
        JCVideoPlayer.releaseAllVideos();
        UploadFeedDialogFragment upl = new UploadFeedDialogFragment(null, "", 0, isAdd, newsfeedItem);
        upl.show(getChildFragmentManager(), "dialog");
        upl.setCancelable(false);
        upl.setUpInterface(new TimelineCallbacks(this));
    }

    @OnClick(R.id.myTmelinePostFragmentFab_add)
    @SuppressLint("all")
    public void myTmelinePostFragmentFab_add() {
        // Any exception while building or showing the dialog is printed and the tap has no further
        // effect.
        try {
            showCustomDialog(true, null);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.myTmelinePostFragmentImgBack)
    @SuppressLint("all")
    public void myTmelinePostFragmentImgBack() {
        dismiss();

    }

    /**
     * With a bitmap, writes it as a PNG named after the app into the external cache's images
     * directory, overwriting the previous share, and opens a chooser with the image, subject and
     * text. Without one, Shareable shares only the text.
     */
    public void onClickApp(Bitmap bitmap, String final_message) {
        Intent shareIntent = new Intent();
        if (bitmap != null) {
            try {

                File file = new File(getContext().getExternalCacheDir(), "images");
                File mImageFile;
                // mkdirs returns false when the directory already exists, so this logs only on the
                // first share.
                if(file.mkdirs()){
                    Tools.log("$$$","created DIR: ");
                }
                FileOutputStream out = new FileOutputStream(file + "/" + getString(R.string.app_name) + ".png");
                // PNG is lossless, so the quality value of 100 has no effect.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.close();
                mImageFile = new File(file, getString(R.string.app_name) + ".png");
                // FileProvider turns the cache file into a content URI, and the read grant below
                // lets the chosen app open it.
                Uri uri = FileProvider.getUriForFile(getContext(), VariableBag.FILE_PROVIDER_AUTHORITY, mImageFile);
                if (uri != null) {
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    String type = getContext().getContentResolver().getType(uri);
                    shareIntent.setDataAndType(uri, type);
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, final_message);
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
                new Shareable.Builder(getActivity())
                        .message(final_message)
                        .socialChannel(0)
                        .build()
                        .share();
        }
    }

    /**
     * Restores saved fields only when userId is null, which is the case for an instance made with
     * the no-argument constructor; values set by the other constructor are kept. The full-screen
     * style has to be set before the dialog is created.
     */
    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null && userId == null) {
            isAddVisible = savedInstanceState.getBoolean("isAddVisible");
            userId = savedInstanceState.getString("userId");
            societyId = savedInstanceState.getString("societyId");
            userName = savedInstanceState.getString("userName");
            blockName = savedInstanceState.getString("blockName");
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.FullScreenDialogStyle);
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones onCreate reads back.
        outState.putBoolean("isAddVisible", isAddVisible);
        outState.putString("userId", userId);
        outState.putString("societyId", societyId);
        outState.putString("userName", userName);
        outState.putString("blockName", blockName);
    }

    /**
     * Creates the helpers every request depends on before returning the view. The REST client
     * takes the base URL, API key, user id and a value Tools.getCurrentPassword derives from the
     * society id, user id and mobile number.
     */
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_timeline_post, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(requireActivity());
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        return view;
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, hence the
     * try block; clearing the field lets a later initCode register again.
     */
    @Override
    public void onDestroy() {
        JCVideoPlayer.releaseAllVideos();
        if (nReceiver != null && getActivity() != null) {
            try {
                getActivity().unregisterReceiver(nReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            nReceiver = null;
        }
        super.onDestroy();
    }

    /**
     * Clears on the activity's window the flag that onResume may have set, so the host screen can
     * be captured again once this view is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        requireActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
    }


    @Override
    public void onPause() {
        // Videos are released whenever the dialog leaves the foreground, here and in onStop and
        // onDestroy.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // FLAG_SECURE on the activity window blocks screenshots and screen recording while the
        // timeline is open, if the stored setting asks for it.
        if (preferenceManager.getKeyValueBoolean(VariableBag.SCREEN_SORT_TIMELINE)) {
            requireActivity().getWindow().setFlags(WindowManager.LayoutParams.FLAG_SECURE, WindowManager.LayoutParams.FLAG_SECURE);
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // The dialog window exists by onStart, so it is stretched to full width and height here.
        Dialog dialog = getDialog();
        if (dialog != null) {
            int width = ViewGroup.LayoutParams.MATCH_PARENT;
            int height = ViewGroup.LayoutParams.MATCH_PARENT;
            Objects.requireNonNull(dialog.getWindow()).setLayout(width, height);
        }
    }

    @Override
    public void onStop() {
        JCVideoPlayer.releaseAllVideos();
        super.onStop();
    }

    @Override
    @SuppressLint("all")
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getDialog is null when this fragment is added as a plain fragment rather than shown as a
        // dialog, and requireNonNull then throws.
        Objects.requireNonNull(getDialog()).getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;

        // userId must be non-null here. After recreation it is restored in onCreate; a fresh
        // instance made with the no-argument constructor leaves it null and throws at this line.
        if (userId.equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
            myTmelinePostFragmentTvTitle.setText(preferenceManager.getJSONKeyStringObject("my_timeline"));
        } else {
            // Another user's timeline is titled with their capitalized name followed by the
            // localized suffix.
            myTmelinePostFragmentTvTitle.setText(Tools.capitalize(userName) + preferenceManager.getJSONKeyStringObject("timeline_s"));
        }
        // Starts with only the loader showing; initCode's response or error decides between the
        // list and the no-data text.
        myTmelinePostFragmentPs_bar.setVisibility(View.VISIBLE);
        myTmelinePostFragmentTv_nodata.setVisibility(View.GONE);
        myTmelinePostFragmentRecy_post.setVisibility(View.GONE);
        layoutManager = new LinearLayoutManager(requireActivity());
        myTmelinePostFragmentRecy_post.setLayoutManager(layoutManager);
        myTmelinePostFragmentRecy_post.setHasFixedSize(true);
        // Own timeline: the add button follows isAddVisible and the feed is requested with
        // getMyFeed; anyone else's hides the button and uses getOtherFeed.
        if (preferenceManager.getRegisteredUserId().equalsIgnoreCase(userId)) {
            if (isAddVisible) {
                myTmelinePostFragmentFab_add.setVisibility(View.VISIBLE);
            } else {
                myTmelinePostFragmentFab_add.setVisibility(View.GONE);
            }
            tag = "getMyFeed";
        } else {
            myTmelinePostFragmentFab_add.setVisibility(View.GONE);
            tag = "getOtherFeed";
        }
        initCode(0, false);
        // Pull-to-refresh goes through refreshFeed, the same path TimelineCallbacks.onRefresh
        // takes.
        myTmelinePostFragmentSwipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshFeed();
            }
        });
    }

    /**
     * Needed when the system recreates the fragment; the fields stay null until onCreate restores
     * them from saved state.
     */
    public MyTimelinePostFragment() {
    }

    public MyTimelinePostFragment(boolean isAddVisible, String userId, String societyId, String userType, String userName, String blockName) {
        this.isAddVisible = isAddVisible;
        this.userId = userId;
        this.societyId = societyId;
        this.userName = userName;
        this.blockName = blockName;
    }
}
