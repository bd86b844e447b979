/*
 * Shows a feed timeline and handles the actions on its posts. onViewCreated builds the REST client
 * and list layout, registers a broadcast receiver and calls initCode, which fetches the first page
 * and hands it to FeedLoadTask on the main thread; that task builds a new adapter and calls
 * setAdaptorInterface, which routes the adapter's callbacks back here. Reaching the list end adds
 * 10 to loadMoreSize and appends a page through LoadMore. Like, save and block change the Newsfeed
 * in place and notify the adapter about one position, while delete, hide and a successful upload
 * reload the first page. New or edited posts reach postFeed through TimelineUserCallback.
 */
package com.daldalix.timeline.fragment;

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
import android.provider.Settings;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.NewProfile.NewProfileFragment;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.feedvideoplayer.JCVideoPlayer;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.scalablevideoview.ScalableVideoView;
import com.daldalix.timeline.FeedCommentSheetFragment;
import com.daldalix.timeline.LikeListFragment;
import com.daldalix.timeline.ReportPostFragment;
import com.daldalix.timeline.UploadFeedDialogFragment;
import com.daldalix.timeline.adapter.NewsFeedAdaptorNew;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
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

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class TimelineUserFragment extends Fragment {
    // Static, so it is shared by every instance. FeedLoadTask overwrites the default of 30 with
    // each reply's video duration, and showCustomDialog passes the value to the upload dialog.
    static int MAX_VIDEO_DURATION = 30;
    @BindView(R.id.uploading)
    ProgressBar uploading;
    @BindView(R.id.recy_feed)
    public RecyclerView recy_feed;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    // Created in onViewCreated; FeedLoadTask, FeedShareTask and TimelineTask also read it
    // directly.
    PreferenceManager preferenceManager;
    // Replaced on each successful first-page load and null until then, which LoadMore checks for.
    public NewsFeedAdaptorNew newsFeedAdaptor;
    public SnappyLinearLayoutManager snappyLinearLayoutManager;
    private RestCall call;
    // Offset sent with feed requests. initCode resets it to 0 unless keepPage is set, and each
    // end-of-list callback adds 10, so after two callbacks it is 20.
    private int loadMoreSize = 0;
    // Gate for callLike; FeedLoadTask and LoadMore set it once a page has loaded.
    boolean isLiked = false;
    // Feed filter sent with every feed request; onViewCreated sets it from a preference.
    String uploadByType = "";

    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private Tools tools;
    // Used by the builder and, from Android O on, by the channel created in onViewCreated.
    private static final String NOTIFICATION_CHANNEL_ID = "10001";
    // Draft state for the upload dialog: setData fills these fields, clearData empties the text
    // and the path list, and showCustomDialog passes them on.
    public List<String> filePath = new ArrayList<>();
    private String textPOST;
    private int valInt;

    // Upload parts kept in fields. postFeed rebuilds parts and oldPic on each call and sets feedId
    // only for edits.
    RequestBody encodedImage = null;
    RequestBody oldPic = null, feedId = null;
    List<MultipartBody.Part> parts = null, partsVideo = null;
    // Notification id for the upload progress notification.
    private final int id = 1;
    private NotificationReceiver notificationReceiver;

    // Fetches a later page at offset size and appends it to the current adapter with upEndDData at
    // position. Replies that arrive while the fragment is hidden are dropped, and failing statuses
    // change nothing. Request errors show a toast only while the fragment is visible.
    private void LoadMore(int size, int position, int count) {
        call.getNewsFeed("getFeedFastNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), size, count, uploadByType, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        if (isVisible()) {
                            try {
                                NewsFeedResponse newsFeedResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), NewsFeedResponse.class);

                                if (newsFeedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    // On success the list is shown and the no-data and progress
                                    // layouts are hidden, even if the adapter is still null.
                                    recy_feed.setVisibility(View.VISIBLE);
                                    linLayNoData.setVisibility(View.GONE);
                                    ps_bar.setVisibility(View.GONE);
                                    if (newsFeedAdaptor != null) {
                                        newsFeedAdaptor.upEndDData(newsFeedResponse, position);
                                        Tools.log("@@", "onNext: " + position);
                                    }
                                    isLiked = true;
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });
    }

    // Asks for confirmation first. The delete request is sent only from the confirm button,
    // through FeedDialogCallback with kind 0.
    private void callDelete(String feedId, int position) {
        FincasysDialog confirmDialog = new FincasysDialog(requireActivity(), 4);
        confirmDialog.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_post"));
        confirmDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        confirmDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        // Not cancelable, so the back key and outside touches do not close the dialog.
        confirmDialog.setCancelable(false);

        confirmDialog.setCancelClickListener(dialog -> {
        });

        confirmDialog.setConfirmClickListener(new FeedDialogCallback(TimelineUserFragment.this, feedId, position, 0));

        confirmDialog.show();

    }

    // Sends the like change and updates the post at once, without waiting for the reply; the
    // reply's handler does not touch the post. type "0" adds a Like built from the current user's
    // stored details and sets likeStatus "1"; any other type sets "0" and removes the user's
    // entries. Nothing happens while isLiked is false.
    private void callLike(String feedId, String type, int position, NewsFeedResponse.Newsfeed newsfeed) {
        if (isLiked) {
            call.addFeedLike("likeFeedNew", newsfeed.getUpload_by_type(), feedId, preferenceManager.getSocietyId()
                    , preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), type, preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new LikeFeedSubscriber());

            List<NewsFeedResponse.Like> likeArrayList = newsfeed.getNewslike();
            if (type.equalsIgnoreCase("0")) {
                newsfeed.setLikeStatus("1");
                // A null like list is replaced by a new list holding only this like, which is
                // stored back on the post below.
                if (likeArrayList != null) {
                    NewsFeedResponse.Like like = new NewsFeedResponse.Like();
                    like.setFeedId(newsfeed.getFeedId());
                    like.setUser_id(preferenceManager.getRegisteredUserId());
                    like.setBlock_name(preferenceManager.getCompanyName());
                    like.setUser_name(preferenceManager.getUserName());
                    like.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    like.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    likeArrayList.add(like);
                } else {
                    likeArrayList = new ArrayList<>();
                    NewsFeedResponse.Like like = new NewsFeedResponse.Like();
                    like.setFeedId(newsfeed.getFeedId());
                    like.setUser_id(preferenceManager.getRegisteredUserId());
                    like.setBlock_name(preferenceManager.getCompanyName());
                    like.setUser_name(preferenceManager.getUserName());
                    like.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    like.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    likeArrayList.add(like);
                }
            } else {
                newsfeed.setLikeStatus("0");
                if (likeArrayList != null) {
                    // Walks the list and removes entries whose user id matches the current user's,
                    // ignoring case.
                    for (int i = 0; i < likeArrayList.size(); i++) {
                        if (likeArrayList.get(i).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                            likeArrayList.remove(i);
                        }
                    }
                }
            }
            newsfeed.setNewslike(likeArrayList);
            newsFeedAdaptor.notifyData(position);
        }
    }

    // Blocks the post's author while a loading overlay is shown. On success block_status becomes
    // "1" and the row is redrawn. The server message is toasted in the error style whether or not
    // the call succeeded.
    private void callNetworkBlock(NewsFeedResponse.Newsfeed newsfeed, int pos) {
        tools.showLoading();
        call.blockChatUser("chatBlock", preferenceManager.getRegisteredUserId(), newsfeed.getUserId(),
                preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        tools.stopLoading();
                        try {
                            CommonResponse fileLists = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            if (fileLists.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                newsfeed.setBlock_status("1");
                                newsFeedAdaptor.notifyItemChanged(pos);
                                Tools.toast(getActivity(), fileLists.getMessage(), VariableBag.ERROR);
                            } else {
                                Tools.toast(getActivity(), fileLists.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Mirror of callNetworkBlock that sets block_status to "0"; here the overlay is hidden only
    // after the reply has been parsed.
    private void callNetworkUnBlock(NewsFeedResponse.Newsfeed newsfeed, int pos) {
        tools.showLoading();
        call.unBlockChatUser("chatUnBlock", preferenceManager.getRegisteredUserId(), newsfeed.getUserId(),
                preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("retrofitCall", "onError: " + e);
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            CommonResponse fileLists = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            tools.stopLoading();
                            if (fileLists.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                newsfeed.setBlock_status("0");
                                newsFeedAdaptor.notifyItemChanged(pos);
                                Tools.toast(getActivity(), fileLists.getMessage(), VariableBag.ERROR);
                            } else {
                                Tools.toast(getActivity(), fileLists.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // saveFeed is the post's current flag and is sent as is. The local flag is then flipped
    // without waiting: "1" becomes "0" and any other value becomes "1". The reply is handled on a
    // new thread, and SaveFeedSubscriber touches no views.
    private void callSave(String feedId, int position, String saveFeed, NewsFeedResponse.Newsfeed newsfeed) {
        call.saveFeed("saveFeed", feedId, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId()
                , preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), saveFeed, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new SaveFeedSubscriber());

        if (saveFeed.equalsIgnoreCase("1")) {
            newsfeed.setFeedSave("0");
        } else {
            newsfeed.setFeedSave("1");
        }
        newsFeedAdaptor.notifyData(position);
    }

    // Deletes the children first, because File.delete removes only empty directories; if listFiles
    // returns null, requireNonNull throws a NullPointerException.
    private void deleteRecursive(File fileOrDirectory) {
        if (fileOrDirectory.isDirectory()) {
            File[] files = fileOrDirectory.listFiles();
            Objects.requireNonNull(files);
            for (File child : files) {
                deleteRecursive(child);
            }
        }
        fileOrDirectory.delete();
    }

    // Called from the confirm button through FeedDialogCallback. The dialog is dismissed right
    // after the request is subscribed, before any reply arrives. On success the first page
    // reloads; pos reaches setAdaptorInterface, but with keepPage and setScroll false the list
    // scrolls to 0.
    void deleteFeed(String feedId, int pos, FincasysDialog confirmDialog) {
        tools.showLoading();
        call.deleteFeed("deleteFeed", feedId, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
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
                            CommonResponse deleteGroupChatResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            tools.stopLoading();
                            if (deleteGroupChatResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                Tools.toast(requireActivity(), deleteGroupChatResponse.getMessage(), VariableBag.SUCCESS);
                                initCode(pos, false, false);
                            } else {
                                Tools.toast(requireActivity(), deleteGroupChatResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        confirmDialog.dismiss();
    }

    // Posted by TimelineTask with kind 0.
    void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    // Swipe-to-refresh handler. A fixed 2.5 s timer stops the spinner through TimelineTask kind
    // 0, independent of when the reload finishes.
    void refreshFeed() {
        // Stops any playing video before the list is rebuilt.
        JCVideoPlayer.releaseAllVideos();
        initCode(0, false, false);
        new Handler(Looper.getMainLooper())
                .postDelayed(new TimelineTask(TimelineUserFragment.this, 0), 2500);
    }

    // Writes nothing into outState.
    @Override
    public void onSaveInstanceState(@NotNull Bundle outState) {

    }

    // Registered in onViewCreated for the "com.sampleclient.utils" action (and, exported, by
    // TimelineServiceFragment). Intents without extras are ignored.
    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            if (bundle == null)
                return;
            String not_key = bundle.getString("not_key");
        }
    }

    // An upload result, as UploadResultRunnable runs it on the UI thread.
    public static void deliverUploadResult(TimelineUserFragment fragment, boolean upload, String s) {
        fragment.handleUploadResult(upload, s);
    }

    // The progress bar is hidden only while the fragment is visible, and requireActivity needs the
    // fragment attached, which postUploadResult checks. A successful upload reloads the first
    // page, deletes the local image directory and toasts s. A failure shows the no-connection
    // message.
    private void handleUploadResult(boolean upload, String s) {
        if (isVisible()) {
            uploading.setVisibility(View.GONE);
        }
        if (upload) {
            File dir = new File("/storage/emulated/0/SampleApp/.Images/");
            initCode(0, false, false);
            deleteRecursive(dir);
            Tools.toast(requireActivity(), s, VariableBag.SUCCESS);
        } else {
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
        }
    }

    // Called from the upload's callback. When the fragment is not visible the result is dropped;
    // otherwise handleUploadResult runs on the UI thread.
    void postUploadResult(boolean s, String s1) {
        if (isVisible()) {
            requireActivity().runOnUiThread(() -> handleUploadResult(s, s1));
        }
    }

    // Validates the input, builds the multipart fields and starts UploadFeed; the result comes
    // back through TimelineUserCallback.upload.
    void postFeed(int feedType, List<UpdateImageHelper> listImage, String areaComment, boolean isNew, NewsFeedResponse.Newsfeed newsfeed, boolean isUri) {
        // && binds tighter than ||, so only type 0 needs non-blank text. Type 1 with an empty
        // comment passes, type 0 with "  " shows the "please_write_something" toast, and any other
        // type is rejected.
        if ((areaComment != null && areaComment.trim().length() > 0)
                && feedType == 0 || feedType == 1 || feedType == 2) {
            Tools.hideSoftKeyboard(requireActivity());

            RequestBody user_id = Tools.getRequestBodyTextPain(preferenceManager.getRegisteredUserId());
            RequestBody user_name = Tools.getRequestBodyTextPain(preferenceManager.getUserName());
            RequestBody user_block_name = Tools.getRequestBodyTextPain(preferenceManager.getBlockUnitName());
            RequestBody user_unit_id = Tools.getRequestBodyTextPain(preferenceManager.getUnitId());
            RequestBody society_id = Tools.getRequestBodyTextPain(preferenceManager.getSocietyId());
            RequestBody rx_api = Tools.getRequestBodyTextPain(preferenceManager.getApiKey());
            RequestBody feedPost = Tools.getRequestBodyTextPain("" + areaComment);
            RequestBody post_type = Tools.getRequestBodyTextPain("" + feedType);
            RequestBody language = Tools.getRequestBodyTextPain(preferenceManager.getLanguageId());
            encodedImage = Tools.getRequestBodyTextPain("");

            // parts is reset so each post starts with no files; partsVideo is set only when
            // listImage is non-null.
            parts = new ArrayList<>();
            StringBuilder oldPicS = new StringBuilder();
            oldPic = null;
            RequestBody action;
            // New posts use "addFeedMultipart"; edits use "editFeed" and also send the post's id.
            if (isNew) {
                action = Tools.getRequestBodyTextPain("addFeedMultipart");
            } else {
                action = Tools.getRequestBodyTextPain("editFeed");
                feedId = Tools.getRequestBodyTextPain(newsfeed.getFeedId());
            }


            if (listImage != null) {
                parts = new ArrayList<>();
                partsVideo = new ArrayList<>();
                int ii = 0;
                for (int i = 0; i < listImage.size(); i++) {
                    // Items marked as URI are new local files and are sent as parts; the rest are
                    // kept server images whose names go into oldPic.
                    if (listImage.get(i).isUri()) {
                        if (isUri) {
                            // photo indexes count only new files (ii), while feed_video uses the
                            // list index i, so for [kept, new] the new item becomes photo[0] and
                            // feed_video[1]. With isUri the cover image goes into photo and the
                            // file itself into feed_video.
                            parts.add(prepareFilePart("photo[" + ii + "]", listImage.get(i).getCoverPhoto(), true));
                            partsVideo.add(prepareFilePart("feed_video[" + i + "]", listImage.get(i).getUrl(), true));
                        } else {
                            parts.add(prepareFilePart("photo[" + ii + "]", listImage.get(i).getUrl(), false));
                        }
                        ii++;
                    } else {
                        // Keeps only the name after the last '/', followed by '~', so ".../a.jpg"
                        // and ".../b.jpg" give "a.jpg~b.jpg~".
                        oldPicS.append(listImage.get(i).getUrl().substring(listImage.get(i).getUrl().lastIndexOf('/') + 1)).append("~");
                    }
                }
            }

            if (!isNew) {
                try {
                    if ((!oldPicS.toString().isEmpty()) && oldPicS.toString().length() > 0) {
                        // Drops the trailing '~' to give "a.jpg~b.jpg"; oldPic stays null for new
                        // posts or when no kept images exist.
                        oldPic = Tools.getRequestBodyTextPain(oldPicS.substring(0, (oldPicS.length() - 1)));
                        Tools.log("%%", "oldPic2: " + oldPicS.substring(0, (oldPicS.length() - 1)));
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Types 1 and 2 show the uploading bar and post an indeterminate, maximum-priority
            // notification; the builder and the manager are then handed to UploadFeed.
            if (feedType == 1 || feedType == 2) {
                if (isVisible()) {
                    uploading.setVisibility(View.VISIBLE);
                }

                mBuilder.setContentTitle(preferenceManager.getUserName())
                        .setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"))
                        .setAutoCancel(false)
                        .setProgress(100, 100, true)
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setSmallIcon(R.drawable.logo);
                mNotifyManager.notify(id, mBuilder.build());
            }

            UploadFeed uploadFeed = new UploadFeed(call, rx_api, action, society_id, user_id, user_unit_id
                    , post_type, parts, partsVideo, feedPost, user_name, user_block_name, feedType, mBuilder
                    , mNotifyManager, oldPic, feedId, language, new TimelineUserCallback(TimelineUserFragment.this));
            uploadFeed.execute((Void) null);
        } else {
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("please_write_something"), VariableBag.ERROR);
        }
    }


    // Wraps the file at the given path as a form part named partName, using the file's own name as
    // the filename and multipart/form-data as the type.
    private MultipartBody.Part prepareFilePart(String partName, String postImgUri, boolean isUri) {
        File file = new File(postImgUri);
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // The preference manager and the REST client must exist before initCode below, which uses
        // both. The client is built from the stored base URL, key and user id, plus
        // Tools.getCurrentPassword of the society id, user id and mobile number.
        preferenceManager = new PreferenceManager(requireActivity());
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl()
                , preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        tools = new Tools(requireActivity());
        // Starts with only the progress layout showing, until FeedLoadTask or TimelineTask swaps
        // it.
        recy_feed.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        // A preference value of "0" sends an empty filter; any other value sends "0".
        if (preferenceManager.getKeyValueString(VariableBag.ShowServiceProviderTimelineSeprate).equalsIgnoreCase("0")) {
            uploadByType = "";
        } else {
            uploadByType = "0";
        }

        snappyLinearLayoutManager = new SnappyLinearLayoutManager(requireActivity());
        snappyLinearLayoutManager.setSnapType(SnapType.CENTER);
        snappyLinearLayoutManager.setSnapInterpolator(new DecelerateInterpolator());
        recy_feed.setLayoutManager(snappyLinearLayoutManager);
        swipe.setOnRefreshListener(new TimelineUserCallback(TimelineUserFragment.this));
        initCode(0, false, false);

        // Created here, after initCode; postFeed relies on both.
        mNotifyManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(requireActivity(), NOTIFICATION_CHANNEL_ID);
        // From Android O on a notification must name a channel, so the channel is created and
        // attached to the builder.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationChannel mChannel = null;
            mChannel = new NotificationChannel(
                    NOTIFICATION_CHANNEL_ID, "Testing_notification", importance);

            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(mChannel);
        }
        String listeners = Settings.Secure.getString(requireActivity().getContentResolver(), "enabled_notification_listeners");
        String packageName = requireActivity().getPackageName();
        if (listeners != null) {
            boolean status = listeners.contains(packageName);
        }
        // Kept in a field so onDestroyView can unregister the same instance.
        NotificationReceiver r = new NotificationReceiver();
        notificationReceiver = r;
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sampleclient.utils");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(r, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            requireActivity().registerReceiver(r, filter);
        }
        // Clears the draft first, so the add button opens the new-post dialog with no text or
        // files.
        fab_add.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearData();
                showCustomDialog(true, null);
            }
        });
    }


    // Called by FeedLoadTask after the new adapter is attached. keepPage or setScroll scrolls to
    // scrollPos, otherwise the list scrolls to the top; then the adapter's callbacks are routed to
    // this fragment.
    void setAdaptorInterface(boolean keepPage, int scrollPos, boolean setScroll) {

        if (keepPage) {
            recy_feed.scrollToPosition(scrollPos);
            Tools.log("@@", "onNext: " + scrollPos);
        } else if (setScroll) {
            recy_feed.scrollToPosition(scrollPos);
        } else {
            recy_feed.scrollToPosition(0);
        }
        newsFeedAdaptor.setUpInterface(new NewsFeedAdaptorNew.FeedInterface() {

            @Override
            public void SharePost(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                // Sharing runs on a new thread because FeedShareTask can block while it downloads
                // the post image.
                new Thread(new FeedShareTask(TimelineUserFragment.this, newsfeed, 0)).start();
            }

            @Override
            public void HidePost(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                // Stores the id through setBlockPost and then reloads the first page.
                preferenceManager.setBlockPost(newsfeed.getFeedId());
                initCode(pos, false, false);

            }

            @Override
            public void playVid(ScalableVideoView videoView, ImageView calancer) {

            }

            @Override
            public void clickEdit(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                clearData();
                showCustomDialog(false, newsfeed);
            }

            @Override
            public void atLast(boolean lastReach, int pos, String view, int countFor, int loadMorePos, int count) {
                // Loads the next page only when count is below countFor, adding 10 to the offset
                // first, so 0 becomes 10 and then 20. loadMorePos is passed as LoadMore's count.
                if (count < countFor) {
                    loadMoreSize = loadMoreSize + 10;
                    LoadMore(loadMoreSize, pos, loadMorePos);
                }
            }

            @Override
            public void ReportUser(NewsFeedResponse.Newsfeed newsfeed, int pos, boolean b) {
                // When b is true the report dialog opens for the post. Otherwise block_status "0"
                // blocks the author, and any other value, including null, unblocks.
                if (b) {
                    (new ReportPostFragment(newsfeed.getFeedId(), "3"))
                            .show(getChildFragmentManager(), "reportDialog");
                } else {
                    if (newsfeed.getBlock_status() != null && newsfeed.getBlock_status().equalsIgnoreCase("0")) {
                        callNetworkBlock(newsfeed, pos);
                    } else {
                        callNetworkUnBlock(newsfeed, pos);
                    }
                }
            }

            @Override
            public void profile(String s, String name) {
                try {
                    // Author id "0" shows the "admin_post" text when it is non-empty. The user's
                    // own id finishes this activity and adds the profile fragment to the dashboard
                    // if Delegate holds one. Any other id opens member details with the id and the
                    // name.
                    if (s.equalsIgnoreCase("0")) {
                            if (!preferenceManager.getJSONKeyStringObject("admin_post").equalsIgnoreCase("")) {
                                Toast.makeText(requireActivity(), preferenceManager.getJSONKeyStringObject("admin_post"), Toast.LENGTH_SHORT).show();
                            }
                    } else if (s.equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                        requireActivity().finish();
                        DashBoardActivity dashBoardActivity = Delegate.dashBoardActivity;
                        if (dashBoardActivity != null) {
                            dashBoardActivity.addFrag(new NewProfileFragment(), "Profile", 0);
                        }
                    } else {
                        Intent intent1 = new Intent(requireActivity(), NewMemberDetailsActivity.class);
                        intent1.putExtra("recidentId", s);
                        intent1.putExtra("recidentName", name);
                        startActivity(intent1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void fullVideoView(ScalableVideoView video, String url) {
                // Only pauses the video.
                video.pause();
            }

            @Override
            public void likeList(List<NewsFeedResponse.Like> likeArrayList, int pos) {
                LikeListFragment likeListFragment;
                likeListFragment = new LikeListFragment(likeArrayList);
                likeListFragment.show(getChildFragmentManager(), likeListFragment.getTag());
            }

            @Override
            public void comment(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                // When the sheet closes, FeedDialogCallback.dismiss updates the post's comment
                // status and count and redraws the row.
                FeedCommentSheetFragment sheet = new FeedCommentSheetFragment(newsfeed);
                String TAG = sheet.getTag();
                sheet.show(getChildFragmentManager(), TAG);

                // kind 2 falls into FeedDialogCallback's default branch, which targets this
                // fragment.
                sheet.setUp(new FeedDialogCallback(TimelineUserFragment.this, newsfeed, pos, 2));
            }

            @Override
            public void like(NewsFeedResponse.Newsfeed newsfeed, int pos, String type) {
                callLike(newsfeed.getFeedId(), type, pos, newsfeed);
            }

            @Override
            public void clickReport(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                (new ReportPostFragment(newsfeed.getFeedId(), "1")).show(getChildFragmentManager(), "reportDialog");
            }

            @Override
            public void clickSave(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                String feedId = newsfeed.getFeedId();
                String feedSave = newsfeed.getFeedSave();
                // Passes the current flag; callSave flips it locally.
                callSave(feedId, pos, feedSave, newsfeed);
            }

            @Override
            public void delete(NewsFeedResponse.Newsfeed newsfeed, int pos) {
                callDelete(newsfeed.getFeedId(), pos);
            }
        });
    }

    // Opens the new-post dialog with whatever draft setData stored.
    private void setUp() {
        showCustomDialog(true, null);
    }

    public void clearData() {
        textPOST = "";
        filePath.clear();
    }

    public void setData(List<String> filePath, String textPOST, int valInt) {
        // Keeps the caller's list itself, so a later clearData empties that same list.
        this.filePath = filePath;
        this.textPOST = textPOST;
        this.valInt = valInt;
        setUp();
    }

    // Loads the first page and rebuilds the adapter through FeedLoadTask on the main thread.
    // Failures show the no-data state through TimelineTask kind 2. Both are skipped once the
    // fragment is no longer visible.
    public void initCode(int scrollPos, boolean keepPage, boolean setScroll) {
        // A reload without keepPage starts again at offset 0; with keepPage the grown offset, for
        // example 20, is sent with count 0.
        if (!keepPage) {
            loadMoreSize = 0;
        }
        call.getNewsFeed("getFeedFastNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), loadMoreSize, 0, uploadByType, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new TimelineTask(TimelineUserFragment.this, 2));
                        }
                    }

                    @SuppressLint({})
                    @Override
                    public void onNext(Object o) {
                        if (isVisible()) {
                            // The reply string is passed on undecoded; FeedLoadTask decodes it on
                            // the main thread.
                            requireActivity().runOnUiThread(new FeedLoadTask(TimelineUserFragment.this, (String) o, keepPage, scrollPos, setScroll, 0));
                        }
                    }
                });
    }


    // Stops videos, then opens the upload dialog only while the fragment is added. It passes the
    // draft, isNew, the post being edited and MAX_VIDEO_DURATION, and the dialog's post callback
    // reaches postFeed through TimelineUserCallback. Exceptions are printed.
    public void showCustomDialog(boolean isNew, NewsFeedResponse.Newsfeed newsfeed) {
        JCVideoPlayer.releaseAllVideos();
        if (isAdded()) {
            try {
                final UploadFeedDialogFragment uploadFeedDialogFragment = new UploadFeedDialogFragment(filePath, textPOST, valInt, isNew, newsfeed, MAX_VIDEO_DURATION);
                uploadFeedDialogFragment.show(getChildFragmentManager(), "dialog");
                uploadFeedDialogFragment.setCancelable(false);
                uploadFeedDialogFragment.setUpInterface(new TimelineUserCallback(TimelineUserFragment.this));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // With a bitmap, writes it as a PNG named after the app into an "images" folder in the
    // external cache, overwriting the previous one, and sends it with the text through a
    // FileProvider URI. An IOException is printed and nothing is shared. Without a bitmap only the
    // text is shared through Shareable.
    public void onClickApp(Bitmap bitmap, String s1) {
        Uri uri;

        if (bitmap != null) {
            try {
                File file = new File(getContext().getExternalCacheDir(), "images");
                if (file.mkdirs()) {
                    Tools.log("$$$", "created DIR: ");
                }
                FileOutputStream outputStream  = new FileOutputStream(file + "/" + getString(R.string.app_name) + ".png");
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream );
                outputStream .close();
                File imageFile = new File(file, getString(R.string.app_name) + ".png");
                uri = FileProvider.getUriForFile(getContext(), VariableBag.FILE_PROVIDER_AUTHORITY, imageFile);

                if (uri != null) {
                    Intent share = new Intent();
                    share.setAction(Intent.ACTION_SEND);
                    // The receiving app needs this grant to read the content URI.
                    share.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    share.setDataAndType(uri, getContext().getContentResolver().getType(uri));

                    share.putExtra(Intent.EXTRA_STREAM, uri);
                    share.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    share.putExtra(Intent.EXTRA_TEXT, s1);
                    startActivity(Intent.createChooser(share, "Choose an app"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }

        } else {
            (new Shareable.Builder(getActivity()))
                    .message(s1) // Your message
                    .socialChannel(0)
                    .build()
                    .share();
        }

    }

    @Override
    public void onDestroyView() {
        // Unregistered before super and then cleared, so a repeated call does not unregister
        // twice.
        if (notificationReceiver != null) {
            requireActivity().unregisterReceiver(notificationReceiver);
            notificationReceiver = null;
        }
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_timeline_user, container, false);
        // Fills the @BindView fields that onViewCreated and the helper tasks use.
        ButterKnife.bind(this, root);
        return root;
    }
}
