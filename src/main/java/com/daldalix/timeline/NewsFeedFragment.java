/*
 * Shows the news feed in a list, loads it from the server and handles the post actions that the
 * list adapter raises. initCode fetches the feed, builds a new adapter and wires its callbacks
 * through setAdaptorInterface; LoadMore appends further items when the adapter reports the end of
 * the list. A new post or an edit goes from the upload dialog into onPostRequested, which builds
 * multipart form fields and hands them to UploadFeed, whose result comes back through
 * onUploadResult and onUploadFinished. initCode must run before any post, because it creates the
 * notification manager and builder that the upload uses, and likes are ignored until a feed load
 * succeeds.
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
import android.graphics.Rect;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.StrictMode;
import android.provider.Settings;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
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
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressWarnings("SpellCheckingInspection")
public class NewsFeedFragment extends Fragment {
    /**
     * Replaced by a new instance on every successful initCode load and null until the first one;
     * LoadMore checks for null before appending.
     */
    public NewsFeedAdaptorNew newsFeedAdaptor;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lin_ps_load)
    LinearLayout ps_bar;
    @SuppressLint("StaticFieldLeak")
    public SnappyLinearLayoutManager snappyLinearLayoutManager;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.recy_feed)
    public RecyclerView recy_feed;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;
    /**
     * Media paths handed to the upload dialog; the list from the four-argument constructor is kept
     * by reference, so clearData also empties the caller's list.
     */
    public List<String> filePath = new ArrayList<>();
    PreferenceManager preferenceManager;
    private Tools tools;
    /**
     * When true, onViewCreated opens the new-post dialog once and then resets the flag.
     */
    private boolean check;
    private String textPOST;
    private int valInt;
    private RestCall call;
    /**
     * Fixed notification id, so each upload notice replaces the previous one instead of stacking.
     */
    private final int id = 1;
    UploadFeedDialogFragment uploadFeedDialogFragment;
    /**
     * Static, so one value is shared by every instance: it starts at 30, is overwritten by each
     * parsed feed response in initCode, and is passed to the upload dialog.
     */
    private static int MAX_VIDEO_DURATION = 30;
    /**
     * Gates callLike: false until initCode or LoadMore gets a success response, so likes tapped
     * before that are dropped entirely.
     */
    private boolean isLiked = false;
    /**
     * Sent as the first numeric argument of the feed request; a fresh initCode resets it to 0 and
     * each accepted load-more raises it by 10.
     */
    private int loadMoreSize = 0;

    /**
     * FOR NOTIFICATION
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10001";
    /**
     * Created in initCode and used by onPostRequested to show the upload notice.
     */
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    @BindView(R.id.uploading)
    ProgressBar uploading;

    /**
     * Rebuilt by onPostRequested for each accepted post and passed to UploadFeed.
     */
    List<MultipartBody.Part> parts = null, partsVideo = null;

    /**
     * feedId is assigned only on the edit path, so between edits it keeps the last edit's value;
     * oldPic is cleared on every post.
     */
    RequestBody encodedImage = null, oldPic = null, feedId = null;

    /**
     * Registered at most once by initCode thanks to the null check, and unregistered in onDestroy.
     */
    private NotificationReceiver nReceiver;

    /**
     * hide refresh indicator since that data has been refreshed
     */
    void hideRefreshIndicator() {
        swipe.setRefreshing(false);
    }

    /**
     * reload the feed from the start
     */
    void refreshFeed() {
        // Videos are stopped first, because the reload replaces the adapter holding their views.
        JCVideoPlayer.releaseAllVideos();

        // Position 0 with post false resets loadMoreSize to 0 and scrolls to the top once the data
        // arrives.
        initCode(0, false, false);

        // The spinner is hidden after a fixed 2.5 s, whether or not the request has finished by
        // then.
        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
            public void run() {
                hideRefreshIndicator();
            }
        }, 2500);
    }

    /**
     * called on the UI thread when an upload has finished
     *
     * @param success status
     * @param message message
     */
    void onUploadFinished(boolean success, String message) {
        // isVisible guards the bound view in case the fragment has left the screen before the
        // upload ends.
        if (isVisible())
            uploading.setVisibility(View.GONE);

        if (success) {
            // On success the feed is reloaded from the top and this fixed folder on external
            // storage is removed together with everything inside it.
            File file = new File("/storage/emulated/0/AppVault/.Images/");
            initCode(0, false, false);

            deleteRecursive(file);

            // Failures carry no server text here: every failed upload shows the no-internet
            // message.
            Tools.toast(requireActivity(), message, VariableBag.SUCCESS);
        } else
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

    }

    /**
     * callback for upload actions
     *
     * @param isSuccess status
     * @param message   message
     */
    void onUploadResult(boolean isSuccess, String message) {
        // Results that arrive while the fragment is not visible are dropped; otherwise they are
        // moved to the UI thread before any view is touched.
        if (isVisible()) {
            requireActivity().runOnUiThread(() -> onUploadFinished(isSuccess, message));
        }

    }

    /**
     * callback for post actions
     *
     * @param type          type
     * @param dataList      list of data
     * @param content       post content
     * @param flag          true for a new post, false for an edit
     * @param newsfeed      post
     * @param encodingCheck true when the media are videos
     */
    void onPostRequested(int type, List<UpdateImageHelper> dataList, String content, boolean flag, NewsFeedResponse.Newsfeed newsfeed, boolean encodingCheck) {
        // && binds tighter than ||, so non-blank content is required only for type 0; types 1 and
        // 2 pass this check whatever the text holds.
        if (content != null && content.trim().length() > 0 && type == 0 || type == 1 || type == 2) {
            Tools.hideSoftKeyboard(requireActivity());
            // Each form field is a text/plain part built from values stored for the signed-in
            // session.
            RequestBody tokenId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
            RequestBody block_name = RequestBody.create(preferenceManager.getBlockUnitName(), MediaType.get("text/plain"));
            RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
            RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody apiKey = RequestBody.create(preferenceManager.getApiKey(), MediaType.get("text/plain"));
            RequestBody post = RequestBody.create(content, MediaType.get("text/plain"));
            RequestBody type_ = RequestBody.create(String.valueOf(type), MediaType.get("text/plain"));
            RequestBody encoding = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

            encodedImage = RequestBody.create("", MediaType.get("text/plain"));
            parts = new ArrayList<>();
            StringBuilder stringBuilder = new StringBuilder();
            // oldPic starts null and is set only for edits that keep at least one media item
            // already on the server.
            oldPic = null;
            // New posts call addFeedMultipart; edits switch to editFeed and also send the id of
            // the post being changed.
            RequestBody method = RequestBody.create("addFeedMultipart", MediaType.get("text/plain"));
            if (!flag) {
                method = RequestBody.create("editFeed", MediaType.get("text/plain"));
                feedId = RequestBody.create(newsfeed.getFeedId(), MediaType.get("text/plain"));
            }

            if (dataList != null) {
                parts = new ArrayList<>();
                partsVideo = new ArrayList<>();
                int data = 0;
                // Items that are not local URIs are media already on the server, so only their
                // file names are collected, each followed by '~'. Local items become upload parts
                // numbered by data, which counts local items only: a list of [remote, local,
                // local] gives photo[0] and photo[1].
                for (int i = 0; i < dataList.size(); i++) {
                    if (!dataList.get(i).isUri())
                        stringBuilder.append(dataList.get(i).getUrl().substring(dataList.get(i).getUrl().lastIndexOf('/') + 1)).append("~");
                    else {
                        // For video media the cover photo goes into the photo part, next to the
                        // video file itself.
                        if (encodingCheck) {
                            parts.add(prepareFilePart("photo" + "[" + data + "]", dataList.get(i).getCoverPhoto(), true));
                            partsVideo.add(prepareFilePart("feed_video" + "[" + i + "]", dataList.get(i).getUrl(), true));
                        } else
                            parts.add(prepareFilePart("photo" + "[" + data + "]", dataList.get(i).getUrl(), false));

                        data = data + 1;
                    }
                }
            }

            // Edits send the kept file names as one field with the trailing '~' cut off, so
            // '.../a.jpg' and '.../b.jpg' become 'a.jpg~b.jpg'.
            if (!flag) {
                try {
                    if (!stringBuilder.toString().isEmpty()) {
                        if (stringBuilder.toString().length() > 0) {
                            oldPic = RequestBody.create(stringBuilder.substring(0, stringBuilder.length() - 1), MediaType.get("text/plain"));
                            Tools.log("%%", "oldPic2: " + stringBuilder.substring(0, stringBuilder.length() - 1));
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Only types 1 and 2 show the progress bar and an indeterminate notification that is
            // not cancelled on tap; type 0 uploads without either.
            if (type == 1 || type == 2) {
                if (isVisible())
                    uploading.setVisibility(View.VISIBLE);
                mBuilder.setContentTitle(getString(R.string.app_name)).setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"));
                mBuilder.setAutoCancel(false)
                        .setProgress(100, 100, true)
                        .setLights(Color.RED, 1000, 300)
                        .setDefaults(Notification.DEFAULT_VIBRATE)
                        .setPriority(NotificationCompat.PRIORITY_MAX);
                mBuilder.setSmallIcon(R.drawable.logo);
                // issues the notification
                mNotifyManager.notify(id, mBuilder.build());

            }
            // UploadFeed gets every form part together with the notification builder and manager,
            // and reports back through onUploadResult.
            new UploadFeed(call, apiKey, method, society_id, tokenId, unit_id, type_, parts, partsVideo, post, name, block_name, type, mBuilder, mNotifyManager, oldPic, feedId, encoding, this::onUploadResult
            ).execute((Void) null);
        } else
            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("please_write_something"), VariableBag.ERROR);
    }

    /**
     * add file in content
     *
     * @param partName    name
     * @param fileUri     uri
     * @param fileEncoder encoder
     */
    @SuppressWarnings("SameParameterValue")
    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, String fileUri, boolean fileEncoder) {
        // The name sent for the upload is the last path segment of fileUri, and the body reads the
        // file with a multipart/form-data content type.
        File file = new File(fileUri);
        RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    /**
     * checks whether the view lies fully inside the visible area of the feed list
     *
     * @param view view to check
     */
    private boolean isViewVisible(View view) {
        // A view counts as visible only when it lies strictly inside the list's drawing rect, so a
        // view touching the top or bottom edge returns false.
        Rect scrollBounds = new Rect();
        recy_feed.getDrawingRect(scrollBounds);
        float top = view.getY();
        float bottom = view.getHeight() + top;
        return scrollBounds.top < top && scrollBounds.bottom > bottom;
    }

    /**
     * set up the adapter interface like, like click report ect.
     *
     * @param valueCheck   if want to load more
     * @param position     position to scroll from
     * @param refreshOnAdd refresh adapter
     */
    private void setAdaptorInterface(boolean valueCheck, int position, boolean refreshOnAdd) {
        // With valueCheck the given position is kept; otherwise refreshOnAdd chooses between that
        // position and the top. This runs after each successful full load, because every such load
        // builds a new adapter that needs these callbacks again.
        if (valueCheck) {
            recy_feed.scrollToPosition(position);
            Tools.log("@@", "onNext: " + position);
        } else {
            if (refreshOnAdd)
                recy_feed.scrollToPosition(position);
            else
                recy_feed.scrollToPosition(0);
        }

        newsFeedAdaptor.setUpInterface(new NewsFeedAdaptorNew.FeedInterface() {
            @Override
            public void atLast(boolean check, int position, String type, int limit, int lastPosition, int totalData) {
                // Load-more starts only when totalData is below limit, and each one grows the
                // request by 10: the first sends 10, the next 20.
                if (totalData < limit) {
                    loadMoreSize = loadMoreSize + 10;
                    LoadMore(loadMoreSize, position, lastPosition);
                }
            }

            @Override
            public void like(NewsFeedResponse.Newsfeed newsfeed, int position, String like) {
                callLike(newsfeed.getFeedId(), like, position, newsfeed);
            }

            @Override
            public void likeList(List<NewsFeedResponse.Like> list, int position) {
                LikeListFragment likeListFragment = new LikeListFragment(list);
                likeListFragment.show(getChildFragmentManager(), likeListFragment.getTag());
            }

            @Override
            public void playVid(ScalableVideoView view, ImageView view2) {
            }

            @Override
            public void fullVideoView(ScalableVideoView vu, String url) {
                vu.pause();
            }

            @Override
            public void comment(NewsFeedResponse.Newsfeed newsfeed, int position) {
                FeedCommentSheetFragment commentSheetFragment = new FeedCommentSheetFragment(newsfeed);
                commentSheetFragment.show(getChildFragmentManager(), commentSheetFragment.getTag());
                // Comments are marked on only when the sheet reports id '1' with check true; any
                // other result marks them off, and then just that row is redrawn.
                commentSheetFragment.setUp((check, id) -> {
                    Tools.log("@@", "comment: " + check);
                    if (id.equalsIgnoreCase("1") && check) {
                        newsfeed.setCommentStatus("1");
                    } else {
                        newsfeed.setCommentStatus("0");
                    }
                    newsFeedAdaptor.notifyItemChanged(position);
                });
            }

            @Override
            public void delete(NewsFeedResponse.Newsfeed newsfeed, int position) {
                callDelete(newsfeed.getFeedId(), position);
            }

            @Override
            public void ReportUser(NewsFeedResponse.Newsfeed newsfeed, int position, boolean isPost) {
                // isPost opens a report for the post; otherwise the author is blocked when
                // block_status is '0' and unblocked in every other case, including a null status.
                if (isPost) {
                    ReportPostFragment reportPostFragment = new ReportPostFragment(newsfeed.getFeedId(), "3");
                    reportPostFragment.show(getChildFragmentManager(), "reportDialog");
                } else {
                    if (newsfeed.getBlock_status() != null && newsfeed.getBlock_status().equalsIgnoreCase("0"))
                        callNetworkBlock(newsfeed, position);
                    else
                        callNetworkUnBlock(newsfeed, position);
                }
            }

            @Override
            public void clickSave(NewsFeedResponse.Newsfeed newsfeed, int position) {
                String feed = newsfeed.getFeedId();
                String save = newsfeed.getFeedSave();
                callSave(feed, position, save, newsfeed);
            }

            @Override
            public void clickEdit(NewsFeedResponse.Newsfeed newsfeed, int position) {
                // Any earlier draft text and media are cleared so they are not passed to the edit
                // dialog.
                clearData();
                showCustomDialog(false, newsfeed);
            }

            @Override
            public void clickReport(NewsFeedResponse.Newsfeed newsfeed, int position) {
                ReportPostFragment reportPostFragment = new ReportPostFragment(newsfeed.getFeedId(), "1");
                reportPostFragment.show(getChildFragmentManager(), "reportDialog");
            }

            @Override
            public void HidePost(NewsFeedResponse.Newsfeed newsfeed, int position) {
                // The post id is stored in preferences, and then the feed reloads and scrolls back
                // to this position.
                preferenceManager.setBlockPost(newsfeed.getFeedId());
                initCode(position, false, false);
            }

            @Override
            public void SharePost(NewsFeedResponse.Newsfeed newsfeed, int position) {
                // Sharing runs on a new thread, with this adapter callback object passed as its
                // target.
                Thread thread = new Thread(new TimelineResponseRunnable(2, this, newsfeed));
                thread.start();
            }

            @Override
            public void profile(String id, String title) {
                try {
                    // An id of '0' is refused; the user's own id opens the profile screen inside
                    // DashBoardActivity, and any other id opens the member details screen. The
                    // catch also covers a host that is not DashBoardActivity, where the cast would
                    // throw.
                    if (id.equalsIgnoreCase("0")) {
                        Toast.makeText(getActivity(), "Access Denied", Toast.LENGTH_SHORT).show();
                    } else {
                        if (id.equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                            ((DashBoardActivity) requireActivity()).rel_timline_noti.setVisibility(View.GONE);
                            ((DashBoardActivity) requireActivity()).addFrag(new NewProfileFragment(), preferenceManager.getJSONKeyStringObject("my_profile"), 0);
                        } else {
                            Intent intent = new Intent(getActivity(), NewMemberDetailsActivity.class);
                            intent.putExtra("recidentId", id);
                            intent.putExtra("recidentName", title);
                            startActivity(intent);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * open confirmation dialog
     *
     * @param feedId post id
     * @param due    position
     */
    private void callDelete(String feedId, int due) {
        // Back press cannot close the dialog; only its Cancel or Delete buttons do.
        FincasysDialog pDialog = new FincasysDialog(requireContext(), 4);
        pDialog.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_post"));
        pDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        pDialog.setCancelable(false);
        pDialog.setCancelClickListener(FincasysDialog::dismiss);
        pDialog.setConfirmClickListener(dialog -> confirmDelete(feedId, due, dialog));
        pDialog.show();
    }

    /**
     * proceed to delete post
     *
     * @param feedId      post id
     * @param dueId       position
     * @param pDialog     dialog
     */
    void confirmDelete(String feedId, int dueId, FincasysDialog pDialog) {
        // The dialog is dismissed right after the request starts, not when it finishes; the loader
        // stays until a response or an error arrives.
        tools.showLoading();
        call.deleteFeed("deleteFeed", feedId,
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(),
                        preferenceManager.getUserName(),
                        preferenceManager.getBlockUnitName(),
                        preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            CommonResponse deleteNodeResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                            tools.stopLoading();
                            // Only a success status reloads the feed, scrolled to the deleted
                            // post's position; a decrypt or parse failure is rethrown on the main
                            // thread.
                            if (deleteNodeResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))
                                initCode(dueId, false, false);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        pDialog.dismiss();
    }

    /**
     * call api for unBlock user
     *
     * @param newsfeed  post
     * @param dueId position
     */
    private void callNetworkUnBlock(NewsFeedResponse.Newsfeed newsfeed, int dueId) {

        tools.showLoading();
        call.unBlockChatUser("chatUnBlock", preferenceManager.getRegisteredUserId(), newsfeed.getUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("retrofitCall", "onError: " + e);
                tools.stopLoading();
            }

            @Override
            public void onNext(String s) {

                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                    tools.stopLoading();
                    // On success the local block_status becomes '0' and only that row is redrawn;
                    // the server message is shown either way.
                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                        newsfeed.setBlock_status("0");
                        newsFeedAdaptor.notifyItemChanged(dueId);

                        Tools.toast(getActivity(), commonResponse.getMessage(), Toast.LENGTH_LONG);

                    } else {

                        Tools.toast(getActivity(), commonResponse.getMessage(), Toast.LENGTH_LONG);

                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });


    }

    /**
     * call api for block user
     *
     * @param newsfeed  post
     * @param dueId position
     */
    private void callNetworkBlock(NewsFeedResponse.Newsfeed newsfeed, int dueId) {

        tools.showLoading();
        call.blockChatUser("chatBlock", preferenceManager.getRegisteredUserId(), newsfeed.getUserId(), preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                Log.e("retrofitCall", "onError: " + e);
                tools.stopLoading();
            }

            @Override
            public void onNext(String s) {

                // Same flow as the unblock call but setting '1'; here the loader stops before
                // parsing, so even an unreadable response clears it.
                tools.stopLoading();
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);

                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                        newsfeed.setBlock_status("1");
                        newsFeedAdaptor.notifyItemChanged(dueId);

                        Tools.toast(getActivity(), commonResponse.getMessage(), Toast.LENGTH_LONG);

                    } else {

                        Tools.toast(getActivity(), commonResponse.getMessage(), Toast.LENGTH_LONG);

                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });


    }

    /**
     * call API for add saved data
     *
     * @param feedId   post id
     * @param dueId    position
     * @param isSaved isSaved
     * @param newsfeed post
     */
    private void callSave(String feedId, int dueId, String isSaved, NewsFeedResponse.Newsfeed newsfeed) {
        // The response is parsed on a new thread and otherwise unused, and errors are ignored.
        call.saveFeed("saveFeed", feedId,
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(),
                        preferenceManager.getUserName(),
                        preferenceManager.getBlockUnitName(),
                        isSaved, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });

        // The saved flag flips locally straight away without waiting for the server: '1' becomes
        // '0', and any other value becomes '1'.
        if (isSaved.equalsIgnoreCase("1"))
            newsfeed.setFeedSave("0");
        else
            newsfeed.setFeedSave("1");

        newsFeedAdaptor.notifyData(dueId);
    }

    /**
     * API for load more data
     *
     * @param threshold set limit
     * @param post position passed to the adapter
     * @param dueId last position sent to the API
     */
    private void LoadMore(int threshold, int post, int dueId) {
        // threshold (the running loadMoreSize) and dueId (the adapter's last position) fill the
        // two numeric slots that initCode fills with loadMoreSize and 0.
        call.getNewsFeed("getFeedFast", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), threshold, dueId, "0", preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new rx.Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isVisible())
                    Toast.makeText(getActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(String s) {
                // Responses that arrive after the fragment leaves the screen are dropped; a
                // success appends through upEndDData rather than replacing the adapter, and also
                // turns likes on.
                if (isVisible()) {
                    try {
                        NewsFeedResponse newsFeedResponse = new Gson().fromJson(GzipUtils.decrypt(s), NewsFeedResponse.class);
                        if (newsFeedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            recy_feed.setVisibility(View.VISIBLE);
                            linLayNoData.setVisibility(View.GONE);
                            ps_bar.setVisibility(View.GONE);

                            if (newsFeedAdaptor != null) {
                                newsFeedAdaptor.upEndDData(newsFeedResponse, post);
                                Tools.log("@@", "onNext: " + post);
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

    /**
     * API for add Like for  post
     *
     * @param feedId post id
     * @param lvid like status
     * @param post position
     * @param newsfeed post
     */
    private void callLike(String feedId, String lvid, int post, NewsFeedResponse.Newsfeed newsfeed) {

        // Both the request and the local change run only once a feed load has turned likes on; the
        // server's answer is not used, so the row shows the tap at once.
        if (isLiked) {
            call.addFeedLike("likeFeedNew", newsfeed.getUpload_by_type(), feedId,
                            preferenceManager.getSocietyId(),
                            preferenceManager.getRegisteredUserId(),
                            preferenceManager.getUnitId(),
                            preferenceManager.getUserName(),
                            preferenceManager.getBlockUnitName(),
                            lvid, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.getLocalizedMessage();
                        }

                        @Override
                        public void onNext(String s) {
                            try {
                                CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });


            List<NewsFeedResponse.Like> list = newsfeed.getNewslike();
            // lvid '0' means the post is being liked: a like built from the stored profile values
            // is added, and a new list is created when the post had none. Any other value unlikes
            // the post and removes entries whose user id matches the current user.
            if (lvid.equalsIgnoreCase("0")) {
                newsfeed.setLikeStatus("1");
                if (list != null) {
                    NewsFeedResponse.Like like = new NewsFeedResponse.Like();
                    like.setFeedId(newsfeed.getFeedId());
                    like.setUser_id(preferenceManager.getRegisteredUserId());
                    like.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    like.setUser_name(preferenceManager.getUserName());
                    like.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    like.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    list.add(like);
                } else {
                    list = new ArrayList<>();
                    NewsFeedResponse.Like like = new NewsFeedResponse.Like();
                    like.setFeedId(newsfeed.getFeedId());
                    like.setUser_id(preferenceManager.getRegisteredUserId());
                    like.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    like.setUser_name(preferenceManager.getUserName());
                    like.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    like.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    list.add(like);
                }
            } else {
                newsfeed.setLikeStatus("0");
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        if (list.get(i).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()))
                            list.remove(i);
                    }
                }
            }

            // The list is written back because it may be the new one created above.
            newsfeed.setNewslike(list);
            newsFeedAdaptor.notifyData(post);
        }
    }

    /**
     * show option for different actions
     *
     * @param isNew check if want to create
     * @param newsfeed post item
     */
    @SuppressLint("NotifyDataSetChanged")
    private void showCustomDialog(boolean isNew, NewsFeedResponse.Newsfeed newsfeed) {
        // Playing videos are stopped before the dialog covers the feed.
        JCVideoPlayer.releaseAllVideos();

        // The dialog gets the shared filePath list, the draft text, valInt and the current
        // MAX_VIDEO_DURATION; back press cannot close it, and its result goes to onPostRequested.
        uploadFeedDialogFragment = new UploadFeedDialogFragment(filePath, textPOST, valInt, isNew, newsfeed, MAX_VIDEO_DURATION);
        uploadFeedDialogFragment.show(getChildFragmentManager(), "dialog");
        uploadFeedDialogFragment.setCancelable(false);
        uploadFeedDialogFragment.setUpInterface(this::onPostRequested);
    }

    /**
     * clear saved feed data
     */
    public void clearData() {
        textPOST = "";
        filePath.clear();
    }

    /**
     * Recursively remove the files from SD card
     *
     * @param file file
     */
    @SuppressWarnings("ConstantConditions")
    private void deleteRecursive(File file) {
        // Children are deleted before their directory because File.delete fails on a directory
        // that is not empty; failed deletes are ignored.
        if (file.isDirectory())
            for (File child : file.listFiles())
                deleteRecursive(child);

        file.delete();
    }

    /**
     * The framework recreates fragments through the no-argument constructor, so after a recreation
     * these four values are back at their defaults.
     */
    public NewsFeedFragment(boolean checkOpen, List<String> mediaUrlList, String postTxt, int type) {
        check = checkOpen;
        filePath = mediaUrlList;
        valInt = type;
        textPOST = postTxt;
    }

    public NewsFeedFragment() {
    }

    /**
     * API for getting all news feed data
     *
     * @param threshold position to scroll to
     * @param post keep the current load-more offset
     * @param dueId scroll to the given position
     */
    public void initCode(int threshold, boolean post, boolean dueId) {
        // Unless post is true, loadMoreSize goes back to 0, so the first numeric argument sent is
        // 0.
        if (!post) {
            loadMoreSize = 0;
        }
        call.getNewsFeed("getFeedFast", preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                        preferenceManager.getUserName(), preferenceManager.getBlockUnitName(),
                        loadMoreSize, 0, "0", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network error replaces the list with the no-data panel and shows a
                        // toast.
                        if (isVisible()) {
                            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            recy_feed.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            ps_bar.setVisibility(View.GONE);
                        }
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(String s) {
                        // Parsed only while visible, because this callback touches views and the
                        // activity.
                        if (isVisible()) {
                            try {
                                NewsFeedResponse newsFeedResponse = new Gson().fromJson(GzipUtils.decrypt(s), NewsFeedResponse.class);

                                // Set before the status check, so even a failed response updates
                                // the limit shared by all instances.
                                MAX_VIDEO_DURATION = newsFeedResponse.getVideoDuration();

                                if (newsFeedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                    fab_add.show();
                                    if (isVisible() && Delegate.newsFeedFragment != null) {
                                        // The timeline badge area is shown, and the count text
                                        // appears only when there are unread notifications.
                                        if (newsFeedResponse.getUnreadNotification() > 0) {
                                            Delegate.dashBoardActivity.rel_timline_noti.setVisibility(View.VISIBLE);
                                            Delegate.dashBoardActivity.tv_noti_count_timeline.setVisibility(View.VISIBLE);
                                            Delegate.dashBoardActivity.tv_noti_count_timeline.setText("" + newsFeedResponse.getUnreadNotification());
                                        } else {
                                            Delegate.dashBoardActivity.rel_timline_noti.setVisibility(View.VISIBLE);
                                            Delegate.dashBoardActivity.tv_noti_count_timeline.setVisibility(View.GONE);
                                        }
                                    } else if (isVisible() && Delegate.newsFeedFragment != null) {
                                        Delegate.dashBoardActivity.tv_noti_count_timeline.setVisibility(View.GONE);
                                        Delegate.dashBoardActivity.rel_timline_noti.setVisibility(View.VISIBLE);
                                    }
                                    Delegate.dashBoardActivity.iv_save_post.setVisibility(View.VISIBLE);
                                    // The whole response is cached in preferences under
                                    // 'newsFeedResponse', on success and on failure alike.
                                    preferenceManager.setObject("newsFeedResponse", newsFeedResponse);
                                    recy_feed.setVisibility(View.VISIBLE);
                                    linLayNoData.setVisibility(View.GONE);
                                    ps_bar.setVisibility(View.GONE);

                                    // A new adapter is built for each successful load, so its
                                    // callbacks are set again right after.
                                    newsFeedAdaptor = new NewsFeedAdaptorNew(newsFeedResponse, requireActivity(), false);
                                    newsFeedAdaptor.setHasStableIds(true);
                                    recy_feed.setAdapter(newsFeedAdaptor);

                                    setAdaptorInterface(post, threshold, dueId);

                                    isLiked = true;
                                    try {
                                        if (newsFeedResponse.getNewsfeeds() != null) {
                                            // The newest post id is remembered; an empty list
                                            // makes get(0) throw, which the catch absorbs.
                                            preferenceManager.setLastTimeLineId(newsFeedResponse.getNewsfeeds().get(0).getFeedId());
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                } else {
                                    // Status '202' hides the add button and shows a dialog whose
                                    // only button finishes the activity; other failures keep the
                                    // button visible, and both fall through to the no-data panel.
                                    if (newsFeedResponse.getStatus().equalsIgnoreCase("202")) {
                                        fab_add.hide();
                                        FincasysDialog pDialog = new FincasysDialog(requireContext(), 5);
                                        pDialog.setTitleText(newsFeedResponse.getMessage());
                                        pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                                        pDialog.setCancelable(false);
                                        pDialog.setConfirmClickListener(dialog -> requireActivity().finish());
                                        pDialog.show();
                                    } else fab_add.show();

                                    preferenceManager.setObject("newsFeedResponse", newsFeedResponse);
                                    recy_feed.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    ps_bar.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    }
                });

        // The notification manager and builder are recreated on every call, and onPostRequested
        // depends on them, so this must run before any post.
        mNotifyManager =
                (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(requireActivity(), NOTIFICATION_CHANNEL_ID);

        // Notification channels exist only from Android 8.0 (API 26); on older versions the
        // builder works without one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            mChannel.enableVibration(true);
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(mChannel);
        }
        String notificationListenerString = Settings.Secure.getString(requireActivity().getContentResolver(), "enabled_notification_listeners");
        String packageName = requireActivity().getPackageName();
        if (notificationListenerString == null || !notificationListenerString.contains(packageName)) {
        }

        if (nReceiver == null) {
            nReceiver = new NotificationReceiver();
            IntentFilter filter = new IntentFilter();
            filter.addAction("com.sampleclient.utils");
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                requireActivity().registerReceiver(nReceiver, filter, Context.RECEIVER_EXPORTED);
            } else {
                requireActivity().registerReceiver(nReceiver, filter);
            }
        }
        // The add button clears any draft and opens the dialog for a new post.
        fab_add.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                clearData();
                showCustomDialog(true, null);
            }
        });
    }

    /**
     * With a bitmap, it is saved as '<app name>.png' in an images folder of the external cache and
     * shared through a FileProvider URI with read permission granted; with a null bitmap only the
     * text is shared through Shareable.
     */
    public void onClickApp(Bitmap filename, String message) {
        // Replaces the process VM policy with one that enables no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        if (filename != null) {
            OutputStream outputStream;
            try {

                File imageFilePath = new File(getContext().getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists; the write below goes ahead
                // anyway, and a failed write is caught as IOException.
                if (imageFilePath.mkdirs()) {
                    Tools.log("$$$", "created DIR: ");
                }

                // The fixed file name means each share overwrites the image from the previous one.
                String path = imageFilePath + "/" + getString(R.string.app_name) + ".png";
                outputStream = new FileOutputStream(path);
                filename.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();
                File imagePath = new File(imageFilePath, getString(R.string.app_name) + ".png");
                Uri uri = FileProvider.getUriForFile(getContext(), VariableBag.FILE_PROVIDER_AUTHORITY, imagePath);

                if (uri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(uri, getContext().getContentResolver().getType(uri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, message);

                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else
            new Shareable.Builder(getActivity()).message(message).socialChannel(0).build().share();
    }

    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A broadcast without extras is ignored.
            Bundle bundle = intent.getExtras();
            if (bundle != null)
                bundle.getString("not_key");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_news_feed, container, false);
        // Views are bound before anything touches them, and this instance is stored in
        // Delegate.newsFeedFragment, which initCode and onStop read.
        ButterKnife.bind(this, rootView);
        Delegate.newsFeedFragment = this;
        preferenceManager = new PreferenceManager(requireActivity());
        // The service is built from the stored base URL, API key, user id and a password derived
        // from society id, user id and mobile, so preferenceManager must be created first.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(getActivity());
        // The four-argument constructor may pass a null list; this keeps filePath non-null for
        // clearData and the dialog.
        if (filePath == null)
            filePath = new ArrayList<>();
        return rootView;
    }

    @Override
    public void onDestroy() {
        JCVideoPlayer.releaseAllVideos();
        if (nReceiver != null) {
            // Matches the registration in initCode; clearing the field lets initCode register
            // again if it runs later on this instance.
            requireActivity().unregisterReceiver(nReceiver);
            nReceiver = null;
        }
        // Dashboard views are hidden on destroy and on detach, both relying on
        // Delegate.dashBoardActivity being set.
        Delegate.dashBoardActivity.rel_timline_noti.setVisibility(View.GONE);
        Delegate.dashBoardActivity.iv_save_post.setVisibility(View.GONE);
        super.onDestroy();
    }

    @Override
    public void onDetach() {
        JCVideoPlayer.releaseAllVideos();
        Delegate.dashBoardActivity.rel_timline_noti.setVisibility(View.GONE);
        Delegate.dashBoardActivity.iv_save_post.setVisibility(View.GONE);
        super.onDetach();
    }

    @Override
    public void onPause() {
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // When the preference is on, FLAG_SECURE blocks screenshots and screen recording of the
        // window; nothing in this class clears the flag again.
        if (preferenceManager.getKeyValueBoolean(VariableBag.SCREEN_SORT_TIMELINE)) {
            requireActivity().getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_SECURE,
                    WindowManager.LayoutParams.FLAG_SECURE
            );
        }
    }

    @Override
    public void onStop() {
        JCVideoPlayer.releaseAllVideos();
        // The dashboard icons are hidden only when the stored feed fragment is no longer visible.
        if (!Delegate.newsFeedFragment.isVisible()) {
            Delegate.dashBoardActivity.rel_timline_noti.setVisibility(View.GONE);
            Delegate.dashBoardActivity.iv_save_post.setVisibility(View.GONE);
        }
        super.onStop();
    }

    /**
     * view created call here
     *
     * @param view view of fragment
     * @param savedInstanceState bundle data
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The screen starts with only the loading panel; initCode's response swaps in the list or
        // the no-data panel, and the add button stays hidden until a response with a status other
        // than '202' shows it.
        Delegate.dashBoardActivity.iv_save_post.setVisibility(View.VISIBLE);
        recy_feed.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        snappyLinearLayoutManager = new SnappyLinearLayoutManager(getActivity());
        // Scrolling snaps the nearest item to the centre of the list with a decelerating motion.
        snappyLinearLayoutManager.setSnapType(SnapType.CENTER);
        snappyLinearLayoutManager.setSnapInterpolator(new DecelerateInterpolator());
        recy_feed.setLayoutManager(snappyLinearLayoutManager);
        fab_add.hide();
        swipe.setOnRefreshListener(this::refreshFeed);
        initCode(0, false, false);

        // The new-post dialog opens only once, and only for a fragment created with checkOpen
        // true.
        if (check) {
            showCustomDialog(true, null);
            check = false;
        }
    }
}
