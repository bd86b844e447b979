/*
 * Shows a feed of posts filtered by an upload-by type in a centre-snapping RecyclerView, loads it
 * from the server page by page, and handles liking, saving, deleting, hiding, reporting, blocking,
 * sharing, and creating or editing posts. onViewCreated builds the REST client from stored
 * preferences, prepares the list, the upload notification channel and a broadcast receiver, then
 * calls initCode for the first page. initCode either builds a new adapter or appends to the
 * current one, and setAdaptorInterface wires each row action to the private helpers. Every server
 * reply is a string that is decoded with GzipUtils.decrypt and then parsed with Gson. A post
 * travels from UploadFeedDialogFragment through TimelineServiceFragmentCallbacks into uploadPost,
 * which builds multipart parts and starts UploadFeed; the result returns through the same
 * callbacks to notifyUploadStatus. loadMoreSize is the paging offset that initCode and the
 * end-of-list handler share.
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

import com.google.gson.Gson;
import com.daldalix.NewProfile.NewProfileFragment;
import com.daldalix.R;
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

/**
 * Every other method depends on onViewCreated having run first, because call, preferenceManager,
 * tools, mNotifyManager and mBuilder are only assigned there.
 */
@SuppressLint({})
public class TimelineServiceFragment extends Fragment {
    // The NotificationChannel and the builder both use this channel id, so upload notifications
    // land in the channel that onViewCreated creates.
    private static final String NOTIFICATION_CHANNEL_ID = "10001";
    // This value is handed to UploadFeedDialogFragment as its video duration limit, and the dialog
    // decides how to apply it.
    static int MAX_VIDEO_DURATION = 30;
    public NewsFeedAdaptorNew newsFeedAdaptor;
    public SnappyLinearLayoutManager snappyLinearLayoutManager;
    // callLike does nothing while this is false. It becomes true only after a feed page has been
    // parsed with a success status, so likes tapped before the first load are ignored.
    boolean isLiked = false;
    // These paths pass to the upload dialog as its starting selection, and clearData empties them
    // before a post is edited.
    public List<String> filePath = new ArrayList<>();
    // uploadPost resets this to an empty text body at the start of every call.
    RequestBody encodedImage = null;
    // When editing, this holds the file names of the images that are kept, joined by "~". It stays
    // null for new posts and for edits that keep no images.
    RequestBody oldPic = null;
    // Only the edit path of uploadPost assigns this, and it is never reset, so it keeps the id of
    // the last edited post.
    RequestBody feedId = null;
    // This holds the image parts, named photo[k] with k counting only newly picked files.
    // uploadPost rebuilds it on every call.
    List<MultipartBody.Part> parts = null;
    // This holds the video parts, named feed_video[i] with i being the item's index in the
    // selection. It is only rebuilt when uploadPost receives a non-null path list.
    List<MultipartBody.Part> partsVideo = null;
    PreferenceManager preferenceManager;
    // ButterKnife fills these views in onCreateView. They are only valid while the fragment's view
    // exists.
    @BindView(R.id.recy_feed)
    public RecyclerView recy_feed;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;
    // This is the offset sent with feed requests. initCode resets it to 0 unless isFrom is true,
    // and each end-of-list event adds 10, so after two scrolls to the bottom the next request asks
    // from offset 20.
    private int loadMoreSize = 0;
    private RestCall call;
    private Tools tools;
    // The manager and builder are passed to UploadFeed, so the progress notification that
    // uploadPost shows can be updated or finished from there.
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    private int valInt;
    // This is the starting text for the upload dialog. clearData sets it to empty, and it is null
    // until then.
    private String textPOST;
    // Every upload uses this fixed notification id, so a new upload's notification replaces the
    // previous one instead of adding another.
    private final int id = 1;
    // onViewCreated registers this on the activity. onDestroyView unregisters it and sets it to
    // null, so a second teardown does not unregister twice.
    private TimelineUserFragment.NotificationReceiver nReceiver;
    // Every feed request sends this as its upload-by type, and the server selects posts by it.
    String uploadByType = "1";
    // This receiver reads the "not_key" extra. requireNonNull throws if a broadcast arrives with
    // no extras at all.
    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Objects.requireNonNull(intent.getExtras()).getString("not_key");
        }
    }
    public TimelineServiceFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_timeline_service, container, false);
        // Binding must happen before the view is returned, so the @BindView fields are set by the
        // time onViewCreated uses them.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        preferenceManager = new PreferenceManager(requireActivity());
        // The client is built once per view with the base URL, API key, user id, and a password
        // derived by Tools from the society id, user id and mobile number. Every request in this
        // class goes through it.
        call = RestClient.createService(RestCall.class, preferenceManager
                .getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(requireActivity());
        // Only the progress bar shows until the first reply decides between the list and the
        // no-data message.
        recy_feed.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        // The layout manager snaps the item nearest the centre into place and slows the snap with
        // a decelerating curve.
        snappyLinearLayoutManager = new SnappyLinearLayoutManager(requireActivity());
        snappyLinearLayoutManager.setSnapType(SnapType.CENTER);
        snappyLinearLayoutManager.setSnapInterpolator(new DecelerateInterpolator());
        recy_feed.setLayoutManager(snappyLinearLayoutManager);
        // Pull-to-refresh goes through the callbacks object to reloadFeed.
        swipe.setOnRefreshListener(new TimelineServiceFragmentCallbacks(this));
        // This first load resets the offset and replaces the adapter.
        initCode(0, false, false);
        mNotifyManager = (NotificationManager) requireActivity().getSystemService(Context.NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(requireActivity(), NOTIFICATION_CHANNEL_ID);

        // Notification channels only exist from API 26. Creating the same id again on a later view
        // keeps the existing channel's user settings.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", importance);
            notificationChannel.enableLights(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.enableVibration(true);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            assert mNotifyManager != null;
            mNotifyManager.createNotificationChannel(notificationChannel);
        }
        String pkgName = requireActivity().getPackageName();
        final String flat = Settings.Secure.getString(requireActivity().getContentResolver(), "enabled_notification_listeners");
        if (flat != null) flat.contains(pkgName);

        // Registered on the activity for the life of this fragment's view, and unregistered in
        // onDestroyView.
        nReceiver = new TimelineUserFragment.NotificationReceiver();
        // The filter matches only this one action, so the receiver ignores every other broadcast.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.sampleassociate.utils");
        // The overload that takes flags is only called from API 26. RECEIVER_EXPORTED lets
        // broadcasts with this action from other apps reach the receiver.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            requireActivity().registerReceiver(nReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            requireActivity().registerReceiver(nReceiver, filter);
        }
    }

    @Override
    public void onDestroyView() {
        // The activity is still attached at this point, so requireActivity can be used to
        // unregister.
        super.onDestroyView();
        if (nReceiver != null) {
            requireActivity().unregisterReceiver(nReceiver);
            nReceiver = null;
        }
    }

    // This fetches count items starting at sizeNum and appends them to the current adapter.
    // finalMLastAccess is handed to the adapter as the position to keep. If initCode has never
    // built an adapter, the parsed page is dropped.
    private void LoadMore(int sizeNum, int finalMLastAccess, int count) {
        call.getNewsFeed("getFeedFastNew", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), sizeNum, count, uploadByType,
                preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The toast is skipped once the fragment is no longer visible, which keeps the
                // call off a detached activity.
                if (isVisible())
                    Toast.makeText(requireActivity(), e.getMessage(), Toast.LENGTH_SHORT).show();
            }

            @Override
            public void onNext(Object o) {
                String response = (String) o;
                if (isVisible())
                    try {
                        // The reply string is decoded first and then parsed. Any failure is
                        // rethrown unchecked from onNext.
                        NewsFeedResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), NewsFeedResponse.class);
                        if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            recy_feed.setVisibility(View.VISIBLE);
                            linLayNoData.setVisibility(View.GONE);
                            ps_bar.setVisibility(View.GONE);
                            if (newsFeedAdaptor != null) {
                                newsFeedAdaptor.upEndDData(commonResponse, finalMLastAccess);
                                Tools.log("@@", "onNext: " + finalMLastAccess);
                            }
                            // A successful page also enables likes.
                            isLiked = true;
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
            }
        });
    }

    private void callDelete(String scheme, int position) {
        // The cancel button only dismisses the dialog. Confirm passes the dialog to deletePost,
        // which dismisses it after sending the request. setCancelable(false) leaves the two
        // buttons as the only way out.
        FincasysDialog dialogBox = new FincasysDialog(requireActivity(), 4);
        dialogBox.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_post"));
        dialogBox.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        dialogBox.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        dialogBox.setCancelable(false);
        dialogBox.setCancelClickListener(sweetAlertDialog -> {
            sweetAlertDialog.dismiss();
        });
        dialogBox.setConfirmClickListener(sweetAlertDialog -> deletePost(scheme, position, sweetAlertDialog));
        dialogBox.show();
    }

    // The like is updated optimistically. The request is sent, and without waiting for the reply
    // the feed's like status and like list are changed and the row is redrawn. The like argument
    // is the current status: "0" becomes "1" and adds the current user, while anything else
    // becomes "0" and removes that user.
    private void callLike(String scheme, String like, int position, NewsFeedResponse.Newsfeed newsfeed) {
        if (isLiked) {
            call.addFeedLike("likeFeedNew", newsfeed.getUpload_by_type(), scheme, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                    preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), like, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    // Failures are ignored, so the local toggle stays in place even if the server
                    // rejects it.
                    e.getLocalizedMessage();
                }

                @Override
                public void onNext(Object o) {
                    String response = (String) o;
                    try {
                        // The parsed reply is not inspected.
                        CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            });
            List<NewsFeedResponse.Like> newslike = newsfeed.getNewslike();
            if (like.equalsIgnoreCase("0")) {
                newsfeed.setLikeStatus("1");
                if (newslike != null) {
                    NewsFeedResponse.Like tempLike = new NewsFeedResponse.Like();
                    tempLike.setFeedId(newsfeed.getFeedId());
                    tempLike.setUser_id(preferenceManager.getRegisteredUserId());
                    tempLike.setBlock_name(preferenceManager.getBlockUnitName());
                    tempLike.setUser_name(preferenceManager.getUserName());
                    tempLike.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    tempLike.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    newslike.add(tempLike);
                } else {
                    List<NewsFeedResponse.Like> likeList = new ArrayList<>();
                    newslike = likeList;
                    NewsFeedResponse.Like tempLike = new NewsFeedResponse.Like();
                    tempLike.setFeedId(newsfeed.getFeedId());
                    tempLike.setUser_id(preferenceManager.getRegisteredUserId());
                    tempLike.setBlock_name(preferenceManager.getBlockUnitName());
                    tempLike.setUser_name(preferenceManager.getUserName());
                    tempLike.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    tempLike.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    likeList.add(tempLike);
                }
            } else {
                newsfeed.setLikeStatus("0");
                // Entries are dropped by comparing user ids case-insensitively with the registered
                // user id.
                if (newslike != null && newslike.size() != 0) {
                    for (int i = 0; i < newslike.size(); i++) {
                        if (newslike.get(i).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId()))
                            newslike.remove(i);
                    }
                }
            }
            // The list is stored back so that a list created in the null branch reaches the feed
            // object.
            newsfeed.setNewslike(newslike);
            newsFeedAdaptor.notifyData(position);
        }
    }

    // The request sends the old save status. The local flag flips at once: "1" becomes "0", and
    // any other value becomes "1". The reply is handled on a new thread and its errors are
    // ignored, so the local flip stands either way.
    private void callSave(String scheme, int position, String feedSave, NewsFeedResponse.Newsfeed newsfeed) {
        call.saveFeed("saveFeed", scheme, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), feedSave, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onNext(Object o) {
                String response = (String) o;
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });

        if (feedSave.equalsIgnoreCase("1"))
            newsfeed.setFeedSave("0");
        else
            newsfeed.setFeedSave("1");
        newsFeedAdaptor.notifyData(position);
    }

    private void deleteRecursive(File fileOrDirectory) {
        // Children are deleted before their directory, because a directory only deletes once it is
        // empty.
        if (fileOrDirectory.isDirectory())
            for (File child : fileOrDirectory.listFiles())
                deleteRecursive(child);
        fileOrDirectory.delete();
    }

    // A loading indicator stays up until the reply or the error arrives. On success the whole feed
    // is reloaded from offset 0 and scrolled to the top. pos does not change the scroll on that
    // path.
    void deletePost(String scheme, int pos, FincasysDialog fincasysDialog) {
        tools.showLoading();
        call.deleteFeed("deleteFeed", scheme, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                        preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                            tools.stopLoading();
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                Tools.toast(requireActivity(), commonResponse.getMessage(), VariableBag.SUCCESS);
                                initCode(pos, false, false);
                            } else {
                                Tools.toast(requireActivity(), commonResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        // The dialog is dismissed as soon as the request is issued, without waiting for the
        // result.
        fincasysDialog.dismiss();
    }

    void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    // Playing videos are released before the list is rebuilt. The spinner is cleared after 2500 ms
    // even if no reply has arrived, and initCode's own reply clears it as well.
    void reloadFeed() {
        JCVideoPlayer.releaseAllVideos();
        initCode(0, false, false);
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable runnable = () -> stopRefreshing();
        handler.postDelayed(runnable, 2500);
    }

    // An upload result, as UploadResultRunnable runs it on the UI thread.
    public static void deliverUploadResult(TimelineServiceFragment fragment, boolean status, String responce) {
        fragment.onUploadFinished(status, responce);
    }

    // On success the feed reloads from the top, the fixed images directory is deleted along with
    // its contents, and the server's message is shown. Any failure shows the localized no-internet
    // text, whatever the cause.
    private void onUploadFinished(boolean status, String responce) {
        if (status) {
            File dir = new File("/storage/emulated/0/SampleApp/.Images/");
            initCode(0, false, false);
            deleteRecursive(dir);
            Tools.toast(requireActivity(), responce, VariableBag.SUCCESS);
        } else {
            Tools.toast(requireActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
        }
    }

    void notifyUploadStatus(boolean status, String msg) {
        // A result that arrives while the fragment is not visible is dropped. Otherwise it is run
        // on the UI thread, because this may be called from the upload's worker.
        if (isVisible())
            requireActivity().runOnUiThread(() -> onUploadFinished(status, msg));
    }

    void uploadPost(int action, List imagePath, String msg, boolean value, NewsFeedResponse.Newsfeed newsfeed, boolean isVideo) {
        // Action 1 or 2 always passes this check. Action 0 needs non-blank text, and any other
        // action is refused. For example, action 0 with "   " is refused, action 3 with "hi" is
        // refused, and action 2 with null passes.
        if ((msg == null || msg.trim().length() <= 0 || action != 0) && action != 1 && action != 2) {
            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("please_write_something"), VariableBag.ERROR);
            return;
        }
        Tools.hideSoftKeyboard(requireActivity());
        RequestBody userId = Tools.getRequestBodyTextPain(preferenceManager.getRegisteredUserId());
        RequestBody userName = Tools.getRequestBodyTextPain(preferenceManager.getUserName());
        RequestBody blockName = Tools.getRequestBodyTextPain(preferenceManager.getBlockUnitName());
        RequestBody unitId = Tools.getRequestBodyTextPain(preferenceManager.getUnitId());
        RequestBody societyId = Tools.getRequestBodyTextPain(preferenceManager.getSocietyId());
        RequestBody token = Tools.getRequestBodyTextPain(preferenceManager.getApiKey());
        // The empty-string concatenation turns a null msg into the text "null". That can only
        // happen for action 1 or 2.
        RequestBody description = Tools.getRequestBodyTextPain(msg + "");
        RequestBody requestBodyText = Tools.getRequestBodyTextPain(String.valueOf(action));
        RequestBody languageId = Tools.getRequestBodyTextPain(preferenceManager.getLanguageId());
        encodedImage = Tools.getRequestBodyTextPain("");
        parts = new ArrayList<>();

        StringBuilder oldPic1 = new StringBuilder();
        oldPic = null;
        RequestBody optionVal;
        // value true creates a post. false edits one, and then newsfeed must be non-null to supply
        // its feed id.
        if (value) {
            optionVal = Tools.getRequestBodyTextPain("addFeedMultipart");
        } else {
            optionVal = Tools.getRequestBodyTextPain("editFeed");
            feedId = Tools.getRequestBodyTextPain(newsfeed.getFeedId());
        }

        // k counts only newly picked files, so photo indexes run without gaps. Video parts use the
        // list index instead, so for a selection [existing, new, new] the photos are photo[0] and
        // photo[1] while the videos are feed_video[1] and feed_video[2].
        int k = 0;
        if (imagePath != null) {
            parts = new ArrayList<>();
            partsVideo = new ArrayList<>();
            for (int i = 0; i < imagePath.size(); i++) {
                // isUri marks a local file that must be uploaded. Other entries are already on the
                // server and are only referred to by file name.
                if (((UpdateImageHelper) imagePath.get(i)).isUri()) {
                    if (isVideo) {
                        parts.add(prepareFilePart("photo[" + k + "]", ((UpdateImageHelper) imagePath.get(i)).getCoverPhoto(), true));
                        partsVideo.add(prepareFilePart("feed_video[" + i + "]", ((UpdateImageHelper) imagePath.get(i)).getUrl(), true));
                    } else {
                        parts.add(prepareFilePart("photo[" + k + "]", ((UpdateImageHelper) imagePath.get(i)).getUrl(), false));
                    }
                    k++;
                } else {
                    // Everything after the last '/' is kept. For example, ".../x/a.jpg" and
                    // ".../y/b.png" give "a.jpg~b.png~", which is trimmed below to "a.jpg~b.png".
                    oldPic1.append(((UpdateImageHelper) imagePath.get(i)).getUrl().substring(((UpdateImageHelper) imagePath.get(i)).getUrl().lastIndexOf('/') + 1));
                    oldPic1.append("~");
                }
            }
        }

        // Only edits send the kept file names. The substring drops the trailing "~".
        if (!value) {
            try {
                if (!oldPic1.toString().isEmpty() && oldPic1.toString().length() > 0) {
                    oldPic = Tools.getRequestBodyTextPain(oldPic1.substring(0, oldPic1.length() - 1));
                    Tools.log("%%", "oldPic2: " + oldPic1.substring(0, oldPic1.length() - 1));
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Actions 1 and 2 show an ongoing notification with an indeterminate bar before the upload
        // starts. UploadFeed receives the same builder and manager so it can update that
        // notification.
        if (action == 1 || action == 2) {
            mBuilder.setContentTitle(preferenceManager.getUserName()).setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress")).setAutoCancel(false).setProgress(100, 100, true)
                    .setLights(Color.RED, 1000, 300)
                    .setDefaults(Notification.DEFAULT_VIBRATE)
                    .setPriority(NotificationCompat.PRIORITY_MAX);

            mBuilder.setSmallIcon(R.drawable.logo);
            // Displays the progress bar for the first time.
            mNotifyManager.notify(id, mBuilder.build());
        }

        // The callbacks object passed last is how UploadFeed reports back, through upload(), to
        // notifyUploadStatus.
        UploadFeed uploadFeed = new UploadFeed(call, token, optionVal, societyId, userId, unitId, requestBodyText, parts, partsVideo,
                description, userName, blockName, action, mBuilder, mNotifyManager, oldPic, feedId, languageId, new TimelineServiceFragmentCallbacks(this));
        uploadFeed.execute((Void) null);
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, String fileUri, boolean isVideo) {
        File originalFile = new File(fileUri);
        RequestBody requestFile = RequestBody.create(originalFile, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, originalFile.getName(), requestFile);
    }

    // When button is true, the list scrolls to lastAccess. Otherwise it scrolls to lastAccess only
    // if point is true, and to the top if not. Every call in this class passes point false. The
    // interface is then replaced, so row actions always reach the current adapter.
    final void setAdaptorInterface(boolean button, int lastAccess, boolean point) {
        if (button) {
            recy_feed.scrollToPosition(lastAccess);
            Tools.log("@@", "onNext: " + lastAccess);
        } else {
            if (point)
                recy_feed.scrollToPosition(lastAccess);
            else
                recy_feed.scrollToPosition(0);
        }
        newsFeedAdaptor.setUpInterface(new NewsFeedAdaptorNew.FeedInterface() {

            @Override
            public void HidePost(NewsFeedResponse.Newsfeed pos, int current) {
                // The feed id is stored in preferences and the feed is reloaded from the start.
                preferenceManager.setBlockPost(pos.getFeedId());
                initCode(current, false, false);
            }

            @Override
            public void ReportUser(NewsFeedResponse.Newsfeed pos, int current, boolean isClickFrom) {
                // A true flag opens the report dialog with type "3". Otherwise the block status is
                // only toggled locally and the row is redrawn: "0" becomes "1", and null or any
                // other value becomes "0".
                if (isClickFrom) {
                    ReportPostFragment reportPostFragment = new ReportPostFragment(pos.getFeedId(), "3");
                    reportPostFragment.show(getChildFragmentManager(), "reportDialog");
                } else {
                    if (pos.getBlock_status() != null && pos.getBlock_status().equalsIgnoreCase("0")) {
                        pos.setBlock_status("1");
                        newsFeedAdaptor.notifyItemChanged(current);
                        Tools.toast(getActivity(),"Service provider block",VariableBag.ERROR);
                    } else {
                        pos.setBlock_status("0");
                        newsFeedAdaptor.notifyItemChanged(current);
                        Tools.toast(getActivity(),"Service provider unblock",VariableBag.ERROR);
                    }
                }
            }

            @Override
            public void SharePost(NewsFeedResponse.Newsfeed pos, int current) {
                // The work runs on a new thread. The "IMAGE" marker is removed before the
                // "----VIDEO" marker, and any failure is rethrown on that thread.
                new Thread(() -> {
                    try {
                        String newsFeed_native = pos.getNewsFeed_native();
                        String replace = newsFeed_native.replace("IMAGE", "");
                        replace = replace.replace("----VIDEO", "");
                        onClickApp(pos.getBitmap(), replace);
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }).start();
            }

            @Override
            public void comment(NewsFeedResponse.Newsfeed feed, int position) {
                FeedCommentSheetFragment feedCommentSheetFragment = new FeedCommentSheetFragment(feed);
                feedCommentSheetFragment.show(getChildFragmentManager(), feedCommentSheetFragment.getTag());
                // The sheet works on this feed's own object, so when it reports back only that row
                // is refreshed.
                feedCommentSheetFragment.setUp((isRefresh, commentId) -> {
                    // Only this row is redrawn, because the sheet edits the same feed object the
                    // adapter holds.
                    newsFeedAdaptor.notifyData(position);
                });
            }

            @Override
            public void like(NewsFeedResponse.Newsfeed feed, int position, String likeStatus) {
                // The current like status is passed on, and callLike flips it.
                callLike(feed.getFeedId(), likeStatus, position, feed);
            }

            @Override
            public void profile(String upload_by, String fullName) {
                try {
                    // An uploader id of "0" is refused. The user's own id finishes this activity
                    // and opens the profile in the dashboard when one is registered. Any other id
                    // opens that member's details with the id and name.
                    if (upload_by.equalsIgnoreCase("0")) {
                        Toast.makeText(requireActivity(), "Access Denied", Toast.LENGTH_SHORT).show();
                    } else {
                        if (upload_by.equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                            requireActivity().finish();
                            if (Delegate.dashBoardActivity != null) {
                                Delegate.dashBoardActivity.addFrag(new NewProfileFragment(), "Profile", 0);
                            }
                        } else {
                            Intent intent2 = new Intent(requireActivity(), NewMemberDetailsActivity.class);
                            intent2.putExtra("recidentId", upload_by);
                            intent2.putExtra("recidentName", fullName);
                            startActivity(intent2);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void delete(NewsFeedResponse.Newsfeed feed, int position) {
                callDelete(feed.getFeedId(), position);
            }

            @Override
            public void likeList(List<NewsFeedResponse.Like> likes, int position) {
                LikeListFragment likeListFragment = new LikeListFragment(likes);
                likeListFragment.show(getChildFragmentManager(), likeListFragment.getTag());
            }

            @Override
            public void fullVideoView(ScalableVideoView scalableVideoView, String videoPath) {
                // Opening the full video view only pauses the inline player.
                scalableVideoView.pause();
            }

            @Override
            public void playVid(ScalableVideoView scalableVideoView, ImageView img) {

            }

            @Override
            public void atLast(boolean isFrom, int lastAccess, String from, int total, int count, int visibleItemCount) {
                // A next page is requested only while fewer items are visible than the total. Each
                // request raises the offset by 10, so from 0 it asks for offset 10.
                if (visibleItemCount < total) {
                    loadMoreSize = loadMoreSize + 10;
                    LoadMore(loadMoreSize, lastAccess, count);
                }
            }

            @Override
            public void clickEdit(NewsFeedResponse.Newsfeed feed, int position) {
                // The edit dialog starts with empty text and no selected files, and fills itself
                // from the feed.
                clearData();
                showCustomDialog(false, feed);
            }

            @Override
            public void clickReport(NewsFeedResponse.Newsfeed feed, int position) {
                // Reports raised from the post menu use type "1", while the block path uses "3".
                ReportPostFragment reportPostFragment = new ReportPostFragment(feed.getFeedId(), "1");
                reportPostFragment.show(getChildFragmentManager(), "reportDialog");
            }

            @Override
            public void clickSave(NewsFeedResponse.Newsfeed feed, int position) {
                String feedId = feed.getFeedId();
                String feedSave = feed.getFeedSave();
                // The current save status is passed on, and callSave flips it.
                callSave(feedId, position, feedSave, feed);
            }
        });
    }

    public void clearData() {
        textPOST = "";
        filePath.clear();
    }

    // If isFrom is false, the offset is reset, a new adapter is built and the list scrolls to the
    // top. If isFrom is true and isClick is false, the page is appended after the current items
    // and the list scrolls to pos. If both are true, only row pos is redrawn. Each request sends a
    // count of 0.
    public void initCode(int pos, boolean isFrom, boolean isClick) {
        if (!isFrom)
            loadMoreSize = 0;

        call.getNewsFeed("getFeedFastNew", preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                preferenceManager.getUserName(), preferenceManager.getBlockUnitName(), loadMoreSize, 0,
                uploadByType, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {

            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On an error only the spinner stops, and the list stays as it was.
                if (isVisible())
                    requireActivity().runOnUiThread(() -> stopRefreshing());
            }

            @SuppressLint({})
            @Override
            public void onNext(Object o) {
                String json = (String) o;
                if (isVisible())
                    requireActivity().runOnUiThread(() -> {
                        Tools.triggerScreenshotDetection(requireActivity());
                        try {
                            stopRefreshing();
                            NewsFeedResponse feedResponse = new Gson().fromJson(GzipUtils.decrypt(json), NewsFeedResponse.class);
                            String status = feedResponse.getStatus();
                            // Only the success and failure codes change the views. Any other
                            // status leaves them as they are, and the progress bar may stay
                            // visible.
                            if (status.equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                if (isFrom) {
                                    if (!isClick) {
                                        recy_feed.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.VISIBLE);
                                        newsFeedAdaptor.upEndDData(feedResponse, newsFeedAdaptor.getItemCount());
                                        setAdaptorInterface(true, pos, false);
                                    } else {
                                        isLiked = true;
                                        newsFeedAdaptor.notifyData(pos);
                                    }
                                } else {
                                    // A fresh adapter replaces the old one, so scroll state and
                                    // appended pages are discarded.
                                    newsFeedAdaptor = new NewsFeedAdaptorNew(feedResponse, requireActivity(), false);
                                    isLiked = true;
                                    recy_feed.setAdapter(newsFeedAdaptor);
                                    setAdaptorInterface(false, pos, false);
                                }
                                recy_feed.setVisibility(View.VISIBLE);
                                linLayNoData.setVisibility(View.GONE);
                                ps_bar.setVisibility(View.GONE);
                            } else if (status.equalsIgnoreCase(VariableBag.FAILURE_CODE)) {
                                recy_feed.setVisibility(View.GONE);
                                tv_no_data.setText(feedResponse.getMessage());
                                linLayNoData.setVisibility(View.VISIBLE);
                                ps_bar.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Decoding or parsing errors are only printed, and the views keep
                            // their previous state.
                            e.printStackTrace();
                        }
                    });
            }
        });
    }

    @SuppressLint({"RestrictedApi", "WrongConstant"})
    public void onClickApp(Bitmap bitmap, String desc) {
        Intent shareIntent;
        if (bitmap != null) {
            // Save this bitmap to a file.
            try {
                File cachePath = new File(getContext().getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, and that case still
                // continues.
                if (cachePath.mkdirs()) {
                    Tools.log("$$$", "created DIR: ");
                }
                FileOutputStream stream = new FileOutputStream(cachePath + "/" + getString(R.string.app_name) + ".png"); // overwrites this image every time
                Bitmap bitmap1 = bitmap;
                // PNG is lossless, so the quality argument of 100 has no effect.
                bitmap1.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
                File f = new File(cachePath, getString(R.string.app_name) + ".png");
                // The authority must match a FileProvider declared in the manifest whose paths
                // include this cache folder, or getUriForFile throws.
                Uri uri = FileProvider.getUriForFile(getContext(), VariableBag.FILE_PROVIDER_AUTHORITY, f);
                if (uri != null) {
                    shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    // Temp permission for receiving app to read this file
                    shareIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    shareIntent.setDataAndType(uri, getContext().getContentResolver().getType(uri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, uri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, desc);
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            Shareable shareable = new Shareable.Builder(getActivity()).message(desc).socialChannel(0).build();
            shareable.share();

        }
    }

    // Videos are released before the dialog opens. The method returns early if the fragment is
    // detached, because the child fragment manager would be unusable. true opens a new post, while
    // false edits pos.
    public void showCustomDialog(boolean addFeedMultipart, NewsFeedResponse.Newsfeed pos) {
        JCVideoPlayer.releaseAllVideos();
        if (!isAdded()) return;
        try {
            UploadFeedDialogFragment dialogFragment = new UploadFeedDialogFragment(filePath, textPOST, valInt, addFeedMultipart, pos, MAX_VIDEO_DURATION);
            dialogFragment.show(getChildFragmentManager(), "dialog");
            // With cancel turned off, only the dialog's own controls can close it.
            dialogFragment.setCancelable(false);
            dialogFragment.setUpInterface(new TimelineServiceFragmentCallbacks(this));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
