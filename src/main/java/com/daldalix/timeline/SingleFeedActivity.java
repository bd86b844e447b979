/*
 * Displays a single feed post, fetched by the feedId extra through getFeed, and wires the
 * adapter's callbacks to like, save, comment, edit, share, report, hide, delete and author block
 * or unblock actions. Each request goes through RestCall as an Rx observable whose string reply is
 * gzip-decrypted and parsed with Gson; like and save change the item locally without waiting for
 * the reply. Edits flow UploadFeedDialogFragment, FeedActionsHandler, submitPost, UploadFeed,
 * onUploadResult, showUploadResult, which reloads through getFeed. getFeed also builds the
 * notification objects submitPost uses and registers NotificationReceiver, so it must run first;
 * onCreate calls it.
 */
package com.daldalix.timeline;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.os.StrictMode;
import android.provider.Settings;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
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

public class SingleFeedActivity extends AppCompatActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.rvFeed)
    RecyclerView rvFeed;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.lin_ps_load)
    LinearLayout progressBar;
    @BindView(R.id.tv_nodata)
    TextView tv_nodata;
    @BindView(R.id.uploading)
    ProgressBar uploading;


    /**
     * Created in onCreate; every request method dereferences it, so none of them may run before
     * onCreate.
     */
    private RestCall call;
    /**
     * Replaced by a new adapter on each successful getFeed; the like, save, comment and block
     * paths call into whichever adapter is current.
     */
    NewsFeedAdaptorNew newsFeedAdaptor;
    private Tools tools;
    /**
     * Notification id for the upload progress notice posted in submitPost; killTasks clears it
     * together with all others.
     */
    private final int id = 1;
    UploadFeed uploadFeed;
    /**
     * Multipart text part listing the existing file names an edit keeps; submitPost resets it to
     * null on each call before deciding.
     */
    RequestBody oldPic = null;
    /**
     * Feed id part sent with edits; only the editFeed branch of submitPost assigns it.
     */
    RequestBody feedIdR = null;
    private BroadcastReceiver mReceiver;
    /**
     * Photo parts for UploadFeed, which also carry video cover images; submitPost rebuilds this
     * list on every call.
     */
    List<MultipartBody.Part> parts = null;
    /**
     * textPOST and valInt are handed unchanged to UploadFeedDialogFragment by showCustomDialog.
     */
    private String textPOST;
    /**
     * Video parts for UploadFeed; submitPost replaces this list only when it is given a non-null
     * file list.
     */
    List<MultipartBody.Part> partsVideo = null;
    private int valInt;
    PreferenceManager preferenceManager;
    /**
     * Read from the launching intent; null when the intent has no extras, and sent as-is to
     * getNotificationFeed.
     */
    String feedId;
    /**
     * When true, leaving through home or onBackPress opens DashBoardActivity with callVid "7"
     * before finishing.
     */
    boolean isFromFCM;


    private NotificationManager mNotifyManager;
    /**
     * Used for the builder and, on API 26 and later, for the channel getFeed creates, so posted
     * notifications land in that channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID="10001";
    private NotificationCompat.Builder mBuilder;

    /**
     * Given to UploadFeedDialogFragment as its file list when the post is edited.
     */
    public List<String> filePath = new ArrayList<>();

    RequestBody encodedImage = null;

    /**
     * Target of MediaScanCallback kind 0, which scanFile uses.
     */
    static void onMediaScanned(String path, Uri uri) {
        // nothing to do once the scan has finished
    }


    /**
     * Sends the item's current save flag to saveFeed and, without waiting for the reply, flips the
     * flag and redraws row pos. Results are observed on a new thread, so onNext hops back with
     * runOnUiThread before touching anything; errors are ignored, and the local toggle stays in
     * place either way.
     */
    @SuppressLint("CheckResult")
    private void callSave(String id, int pos, String saveStatus, NewsFeedResponse.Newsfeed item) {
        call.saveFeed("saveFeed",
                id,
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getUserName(),
                preferenceManager.getBlockUnitName(),
                saveStatus,
                preferenceManager.getLanguageId()
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {
                        SingleFeedActivity.this.runOnUiThread(() -> {
                            try {
                                CommonResponse response1 = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                if (response1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {


                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                        });
                    }
                });

        // Local toggle: "1" becomes "0" and any other non-null value becomes "1"; a null status is
        // still sent but leaves the item unchanged. Example: feedSave "1" sends "1" and the row
        // then shows "0".
        if (saveStatus != null) {
            if (saveStatus.equalsIgnoreCase("1")) {
                item.setFeedSave("0");
            } else {
                item.setFeedSave("1");
            }
        }
        newsFeedAdaptor.notifyData(pos);
    }




    // An upload result, as UploadResultRunnable runs it on the UI thread.
    static void deliverUploadResult(SingleFeedActivity activity, boolean success, String msg) {
        activity.showUploadResult(success, msg);
    }

    /**
     * Touches views, so it must run on the main thread, which onUploadResult ensures. Success
     * reloads the post and shows the server message; failure shows the localized
     * no_internet_connection text and ignores msg.
     */
    @SuppressLint("NotifyDataSetChanged")
    void showUploadResult(boolean success, String msg) {
        uploading.setVisibility(View.GONE);
        if (success) {
            getFeed();
            Tools.toast(this, msg, VariableBag.SUCCESS);
        } else {
            Tools.toast(this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
        }
    }

    /**
     * Reached from callDelete's confirm button or from DialogActionHandler. The server message is
     * toasted whatever the status; only a success status leaves the screen through onBackPress,
     * which opens the dashboard first when isFromFCM is set.
     */
    void deleteFeed(String feedId, FincasysDialog dialog) {

        tools.showLoading();
        call.deleteFeed("deleteFeed",
                feedId,
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getUserName(),
                preferenceManager.getBlockUnitName(),
                preferenceManager.getLanguageId()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request only hides the loading overlay; the user stays on the
                        // post.
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            CommonResponse response1 = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                            tools.stopLoading();
                            Tools.toast(SingleFeedActivity.this, response1.getMessage(), VariableBag.ERROR);
                            if (response1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                onBackPress();
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
        // Runs right after subscribing, so the dialog closes while the request is still pending
        // and the loading overlay covers the wait.
        dialog.dismiss();
    }


    /**
     * Gate for callLike: false until getFeed has built the adapter, so a like tapped before the
     * first load is dropped; nothing in this class sets it back to false.
     */
    boolean isLiked = false;

    /**
     * likeStatus is the item's current state as the adapter reports it, "0" meaning not yet liked.
     * The request and the local change go out together; the reply only sets RESULT_OK so the
     * caller can tell the feed changed.
     */
    @SuppressLint({"CheckResult"})
    private void callLike(String id, String likeStatus, int pos, NewsFeedResponse.Newsfeed item) {
        if (isLiked) {
            isLiked = true;
            call.addFeedLike("likeFeedNew",
                    item.getUpload_by_type(),
                    id,
                    preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(),
                    preferenceManager.getUserName(), preferenceManager.getBlockUnitName(),
                    likeStatus, preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            e.getMessage();
                        }

                        @Override
                        public void onNext(String response) {
                            try {
                                CommonResponse response1 = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                Intent intent = new Intent();
                                // The parsed reply is not inspected; any reply that decodes marks
                                // the result OK.
                                setResult(Activity.RESULT_OK, intent);
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
            List<NewsFeedResponse.Like> newslike = item.getNewslike();
            // Liking marks the item "1" and appends a Like built from the user's stored profile
            // values; when the item had no like list, a new one is made.
            if (likeStatus.equalsIgnoreCase("0")) {
                item.setLikeStatus("1");
                if (newslike != null) {
                    NewsFeedResponse.Like newLike = new NewsFeedResponse.Like();
                    newLike.setFeedId(item.getFeedId());
                    newLike.setUser_id(preferenceManager.getRegisteredUserId());
                    newLike.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    newLike.setUser_name(preferenceManager.getUserName());
                    newLike.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    newLike.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    newslike.add(newLike);
                } else {
                    // A fresh list is not yet held by the item, which is why setNewslike follows
                    // below.
                    newslike = new ArrayList<>();
                    NewsFeedResponse.Like newLike = new NewsFeedResponse.Like();
                    newLike.setFeedId(item.getFeedId());
                    newLike.setUser_id(preferenceManager.getRegisteredUserId());
                    newLike.setBlock_name(preferenceManager.getKeyValueString(VariableBag.Company_Name));
                    newLike.setUser_name(preferenceManager.getUserName());
                    newLike.setUserProfilePic(preferenceManager.getKeyValueString("userProfile"));
                    newLike.setShort_name(preferenceManager.getKeyValueString(VariableBag.ShortName));
                    newslike.add(newLike);
                }
            } else {
                // Unliking marks the item "0" and removes entries whose user id matches the
                // registered user, ignoring case. Example: likes by A and by this user become a
                // list with only A.
                item.setLikeStatus("0");
                if (newslike != null) {
                    for (int i = 0; i < newslike.size(); i++) {
                        if (newslike.get(i).getUser_id().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                            newslike.remove(i);
                        }
                    }

                }
            }
            item.setNewslike(newslike);
            // Passes the item as payload so the adapter can update row pos in place.
            newsFeedAdaptor.notifyItemChanged(pos, item);

        }
    }

    /**
     * Opens a non-cancelable confirm dialog: the cancel button dismisses it, and confirm hands the
     * same dialog to deleteFeed, which dismisses it there.
     */
    private void callDelete(String feedId, int pos) {
        FincasysDialog dialog = new FincasysDialog(SingleFeedActivity.this, 4);
        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("do_you_want_to_delete_this_post"));
        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        dialog.setCancelable(false);
        dialog.setCancelClickListener(cancelDialog -> cancelDialog.dismiss());
        dialog.setConfirmClickListener(confirmDialog -> deleteFeed(feedId, confirmDialog));
        dialog.show();
    }



    /**
     * UploadFeed may report from a background thread; runOnUiThread runs showUploadResult directly
     * when already on the main thread and posts it otherwise.
     */
    void onUploadResult(boolean success, String msg) {
        SingleFeedActivity.this.runOnUiThread(() -> showUploadResult(success, msg));
    }

    /**
     * Uploads the file Tools.compressImage returns rather than imagePath itself, so the part's
     * filename is that file's name; param becomes the form field name, for example "photo[0]".
     */
    private MultipartBody.Part prepareFilePart(String param, String imagePath) {
        File file = new File(Tools.compressImage(this, imagePath));
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));

        String filename = file.getName();

        return MultipartBody.Part.createFormData(param, filename, requestFile);
    }

    void submitPost(int type, List<UpdateImageHelper> imageFiles, String content, boolean newPic, NewsFeedResponse.Newsfeed item, boolean isVideo) {
        // Text posts (type 0) need non-blank content, types 1 and 2 go ahead even with empty text,
        // and any other type is rejected with the please_write_something toast. Example: type 0
        // with "  " is rejected, type 1 with "" is sent.
        if (((content != null && content.trim().length() > 0) && type == 0) || (type == 1 || type == 2)) {
            Tools.hideSoftKeyboard(this);
            RequestBody user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
            RequestBody language = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

            RequestBody name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
            RequestBody shortName = RequestBody.create(preferenceManager.getBlockUnitName(), MediaType.get("text/plain"));
            RequestBody blocUnitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
            RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody api_key = RequestBody.create(preferenceManager.getApiKey(), MediaType.get("text/plain"));
            RequestBody messageRB = RequestBody.create(content, MediaType.get("text/plain"));
            RequestBody typeRB = RequestBody.create(String.valueOf(type), MediaType.get("text/plain"));
            RequestBody methodName;
            encodedImage = RequestBody.create("", MediaType.get("text/plain"));
            StringBuilder nameOfFile = new StringBuilder();
            oldPic = null;
            // newPic selects the server method: addFeedMultipart for a new post, editFeed for an
            // edit, which also reads item's feed id, so item must be non-null when newPic is
            // false.
            if (newPic) {
                methodName = RequestBody.create("addFeedMultipart", MediaType.get("text/plain"));
            } else {
                methodName = RequestBody.create("editFeed", MediaType.get("text/plain"));
                feedIdR = RequestBody.create(item.getFeedId(), MediaType.get("text/plain"));

            }
            // cnt counts only newly picked files, so photo indexes stay contiguous while
            // feed_video uses the list index. Example: [kept, new, new] as a video post gives
            // photo[0], photo[1] and feed_video[1], feed_video[2].
            int cnt = 0;
            parts = new ArrayList<>();
            //compress image

            if (imageFiles != null) {

                parts = new ArrayList<>();
                partsVideo = new ArrayList<>();
                for (int index = 0; index < imageFiles.size(); index++) {
                    // isUri marks a locally picked file to upload; anything else is a file already
                    // on the server, kept only by its name.
                    if (imageFiles.get(index).isUri()) {
                        if (isVideo) {
                            // For video, the cover image goes into the photo part and the video
                            // itself into a feed_video part.
                            parts.add(prepareFilePart("photo[" + cnt + "]", imageFiles.get(index).getCoverPhoto()));
                            partsVideo.add(prepareFilePart("feed_video[" + index + "]", imageFiles.get(index).getUrl()));
                        } else {
                            parts.add(prepareFilePart("photo[" + cnt + "]", imageFiles.get(index).getUrl()));
                        }
                        cnt++;
                    } else {
                        // Keeps the text after the last '/', followed by '~'. Example: ".../a.jpg"
                        // and ".../b.jpg" give "a.jpg~b.jpg~".
                        nameOfFile.append(imageFiles.get(index).getUrl().substring((imageFiles.get(index).getUrl().lastIndexOf('/') + 1)));
                        nameOfFile.append("~");
                    }
                }
            }
            // Only edits send the kept-file list; new posts leave oldPic null.
            if (!newPic) {
                try {
                    if (!nameOfFile.toString().isEmpty() && nameOfFile.toString().length() > 0) {
                        // Drops the trailing '~', so the example above becomes "a.jpg~b.jpg".
                        String oldPic2 = nameOfFile.substring(0, nameOfFile.length() - 1);
                        oldPic = RequestBody.create(oldPic2, MediaType.get("text/plain"));
                        Tools.log("%%", "oldPic2: " + oldPic2);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Media uploads show an ongoing indeterminate progress notification; mBuilder and
            // mNotifyManager are set by getFeed, which must have been called at least once.
            if (type == 1 || type == 2) {
                mBuilder.setContentTitle(getString(R.string.app_name))
                        .setContentText(preferenceManager.getJSONKeyStringObject("upload_in_progress"))
                        .setAutoCancel(false)
                        .setProgress(100, 100, true)
                        .setLights(Color.RED, 1000, 300)
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                        .setSmallIcon(R.drawable.logo);
                mNotifyManager.notify(id, mBuilder.build());
            }

            // UploadFeed gets the builder and manager to update that notification, and a
            // FeedActionsHandler that routes its result to onUploadResult.
            UploadFeed uploadFeed = new UploadFeed(call, api_key, methodName, society_id, user_id, blocUnitId, typeRB, parts, partsVideo, messageRB, name, shortName, type, mBuilder, mNotifyManager, oldPic, feedIdR, language, new FeedActionsHandler(this));
            uploadFeed.execute();
        } else {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_write_something"), VariableBag.ERROR);
        }
    }

    /**
     * The spinner is stopped at once rather than when the reload finishes.
     */
    void onSwipeRefresh() {
        swipe.setRefreshing(false);
        getFeed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must come before any use of the bound views below.
        setContentView(R.layout.activity_single_feed);
        ButterKnife.bind(this);

        // Created first because the REST client, the title and every request read from it.
        preferenceManager = new PreferenceManager(this);
        // The client is built from the base URL, API key and user id plus a password Tools derives
        // from society id, user id and the stored mobile number.
        String crntPass = Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile));
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), crntPass);

        setSupportActionBar(toolBar);
        tools = new Tools(this);
        Objects.requireNonNull(getSupportActionBar()).setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("feed")));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // Extras are read before getFeed because its request sends feedId.
        if (getIntent().getExtras() != null) {
            feedId = getIntent().getStringExtra("feedId");
            isFromFCM = getIntent().getBooleanExtra("isFromFCM", false);
        }

        rvFeed.setHasFixedSize(true);
        rvFeed.setLayoutManager(new LinearLayoutManager(this));

        getFeed();
        // Pull-to-refresh goes through FeedActionsHandler to onSwipeRefresh.
        swipe.setOnRefreshListener(new FeedActionsHandler(this));
    }
    /**
     * Each successful reply replaces the adapter instead of updating it, then reattaches every
     * callback through setAdaptorInterface, which must follow the assignment because it calls into
     * the new adapter. onError does nothing, so the loading view stays up after a failure. The
     * notification setup below runs on every call, while the receiver is registered at most once.
     */
    @SuppressLint("CheckResult")
    public void getFeed() {
        call.getNotificationFeed("getNotificationFeed",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getUnitId(),
                        feedId,
                        preferenceManager.getLanguageId()
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(String response) {

                        // observeOn already delivers onNext on the main thread, so runOnUiThread
                        // runs this block immediately.
                        SingleFeedActivity.this.runOnUiThread(() -> {
                            try {
                                progressBar.setVisibility(View.GONE);
                                NewsFeedResponse response1 = new Gson().fromJson(GzipUtils.decrypt(response), NewsFeedResponse.class);
                                // A null parse result, as Gson gives for an empty body, leaves the
                                // old adapter and the spinner as they were.
                                if (response1 != null) {
                                    newsFeedAdaptor = new NewsFeedAdaptorNew(response1, SingleFeedActivity.this, true);
                                    rvFeed.setAdapter(newsFeedAdaptor);
                                    setAdaptorInterface();
                                    // The post has loaded, which enables callLike.
                                    isLiked = true;
                                    swipe.setRefreshing(false);

                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                        });
                    }
                });

        // Set synchronously on each call, whatever the request's outcome, so submitPost finds a
        // builder and manager once getFeed has run.
        mNotifyManager = (NotificationManager)getSystemService(Context.NOTIFICATION_SERVICE);


        mBuilder =  new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        // Channels exist only from API 26; the builder carries the channel id either way.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_HIGH);
            notificationChannel.enableLights(true);
            notificationChannel.enableVibration(true);
            notificationChannel.setLightColor(Color.RED);
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        String enabledListeners = Settings.Secure.getString(this.getContentResolver(),
                "enabled_notification_listeners");
        String packageName = this.getPackageName();

        if (enabledListeners != null && enabledListeners.contains(packageName)) {
        }

        try {
            // Registered once, on the first load; onDestroy unregisters it.
            if (mReceiver != null)
                return;
            mReceiver = new NotificationReceiver();
            IntentFilter filter = new IntentFilter();
            // Registered as exported, so a broadcast with this action from outside the app also
            // reaches NotificationReceiver.
            filter.addAction("com.ravalandtrivediassociate.utils");
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {

                registerReceiver(mReceiver, filter, Context.RECEIVER_EXPORTED);
            }
            else
            {
                this.registerReceiver(mReceiver, filter);
            }

        }catch (Exception e)
        {
            e.printStackTrace();
        }
    }



    /**
     * Reopens the post editor with item and the stored file list and text; its setUpInterface
     * target routes the post callback to submitPost.
     */
    private void showCustomDialog(NewsFeedResponse.Newsfeed item) {
        UploadFeedDialogFragment customDialog = new UploadFeedDialogFragment(filePath, textPOST, valInt, false, item);
        customDialog.show(getSupportFragmentManager(), "dialog");
        customDialog.setCancelable(false);
        customDialog.setUpInterface(new FeedActionsHandler(this));
    }



    /**
     * Called after every adapter swap in getFeed; each adapter callback below maps to one action
     * of this activity.
     */
    final void setAdaptorInterface() {
        newsFeedAdaptor.setUpInterface(new NewsFeedAdaptorNew.FeedInterface() {
            @Override
            public void clickEdit(NewsFeedResponse.Newsfeed item, int pos) {
                showCustomDialog(item);
            }

            @Override
            public void atLast(boolean atlast, int sizeOfCheckedImage, String type, int currentImagePosition, int videoSize, int ImageSize) {

            }

            @Override
            public void SharePost(NewsFeedResponse.Newsfeed item, int pos) {
                // Shareable runs on a new thread and any exception there is discarded. Feed type
                // "1" picks Instagram; "0", "2" and any other value pick all channels.
                new Thread(() -> {
                    try {
                        Shareable shareable = new Shareable.Builder(SingleFeedActivity.this)
                                .message(item.getFeedMsg())
                                .socialChannel(item.getFeedType().equalsIgnoreCase("0") || item.getFeedType().equalsIgnoreCase("2") ?
                                        Shareable.ALL : (item.getFeedType().equalsIgnoreCase("1") ? Shareable.INSTAGRAM : Shareable.ALL))
                                .build();
                        shareable.share();
                    } catch (Exception exception) {
                    }
                }).start();
            }

            @Override
            public void clickReport(NewsFeedResponse.Newsfeed item, int pos) {
                // This menu reports with type "1"; ReportUser's new-post branch uses "3".
                new ReportPostFragment(item.getFeedId(), "1").show(getSupportFragmentManager(), "reportDialog");
            }

            @Override
            public void clickSave(NewsFeedResponse.Newsfeed item, int pos) {
                String id = item.getFeedId();
                String saveStatus = item.getFeedSave();
                // callSave reads saveStatus as the item's current state and flips it locally.
                callSave(id, pos, saveStatus, item);
            }

            @Override
            public void comment(NewsFeedResponse.Newsfeed item, int pos) {
                FeedCommentSheetFragment fragment = new FeedCommentSheetFragment(item);
                fragment.show(getSupportFragmentManager(), fragment.getTag());
                // The comment count rises by one on each callback, whatever isRefresh says.
                fragment.setUp((isRefresh, feedId) -> {
                    item.setCommented(item.getCommented() + 1);
                    newsFeedAdaptor.notifyItemChanged(pos, item);
                });
            }

            @Override
            public void delete(NewsFeedResponse.Newsfeed item, int pos) {
                callDelete(item.getFeedId(), pos);
            }

            @Override
            public void profile(String userId, String userName) {
                // User id "0" is refused with an access_denied toast, the user's own id does
                // nothing, and any other id opens NewMemberDetailsActivity.
                if (userId.equalsIgnoreCase("0")) {
                    Toast.makeText(SingleFeedActivity.this, preferenceManager.getJSONKeyStringObject("access_denied"), Toast.LENGTH_SHORT).show();
                } else if (!userId.equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                    Intent intent = new Intent(SingleFeedActivity.this, NewMemberDetailsActivity.class);
                    intent.putExtra("recidentId", userId);
                    intent.putExtra("recidentName", userName);
                    startActivity(intent);
                }
            }

            @Override
            public void fullVideoView(ScalableVideoView scalableVideoView, String videoPath) {

            }

            @Override
            public void playVid(ScalableVideoView scalableVideoVew, ImageView imageView) {

            }

            @Override
            public void HidePost(NewsFeedResponse.Newsfeed item, int pos) {
                // Stores the feed id in the preference block list, then reloads the post.
                preferenceManager.setBlockPost(item.getFeedId());
                getFeed();
            }

            @Override
            public void ReportUser(NewsFeedResponse.Newsfeed item, int pos, boolean newPost) {
                if (newPost) {
                    new ReportPostFragment(item.getFeedId(), "3").show(getSupportFragmentManager(), "reportDialog");
                } else {
                    // A block status of "0" blocks the author; any other value, null included,
                    // unblocks.
                    if (item.getBlock_status() != null && item.getBlock_status().equalsIgnoreCase("0")) {
                        callNetworkBlock(item, pos);
                    } else {
                        callNetworkUnBlock(item, pos);
                    }
                }
            }

            @Override
            public void like(NewsFeedResponse.Newsfeed data, int pos, String isLikePost) {
                callLike(data.getFeedId(), isLikePost, pos, data);
            }

            @Override
            public void likeList(List<NewsFeedResponse.Like> likes, int pos) {
                LikeListFragment likeListFragment = new LikeListFragment(likes);
                likeListFragment.show(getSupportFragmentManager(), likeListFragment.getTag());
            }
        });

    }

    /**
     * On success marks the author unblocked ("0") and redraws row pos; the server message is
     * toasted either way. Loading stops after a successful parse, or in onError.
     */
    @SuppressLint("CheckResult")
    private void callNetworkUnBlock(NewsFeedResponse.Newsfeed item, int pos) {
        tools.showLoading();
        call.unBlockChatUser("chatUnBlock",
                preferenceManager.getRegisteredUserId(),
                item.getUserId(),
                preferenceManager.getSocietyId(),
                preferenceManager.getLanguageId()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("retrofitCall", "onError: " + e.getMessage());
                        tools.stopLoading();

                    }

                    @Override
                    public void onNext(String response) {

                        SingleFeedActivity.this.runOnUiThread(() -> {
                            try {
                                CommonResponse response1 = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                tools.stopLoading();
                                if (response1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    item.setBlock_status("0");
                                    newsFeedAdaptor.notifyItemChanged(pos);
                                    Tools.toast(SingleFeedActivity.this, response1.getMessage(), VariableBag.ERROR);

                                } else {
                                    Tools.toast(SingleFeedActivity.this, response1.getMessage(), VariableBag.ERROR);

                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                        });
                    }
                });
    }

    /**
     * Mirrors callNetworkUnBlock but calls chatBlock and, on success, sets the block status to
     * "1".
     */
    @SuppressLint("CheckResult")
    private void callNetworkBlock(NewsFeedResponse.Newsfeed item, int pos) {
        tools.showLoading();
        call.blockChatUser("chatBlock",
                preferenceManager.getRegisteredUserId(),
                item.getUserId(),
                preferenceManager.getSocietyId(),
                preferenceManager.getLanguageId()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("retrofitCall", "onError: " + e.getMessage());
                        tools.stopLoading();
                    }

                    @Override
                    public void onNext(String response) {

                        SingleFeedActivity.this.runOnUiThread(() -> {
                            // Unlike the unblock path, loading stops before parsing, so the
                            // overlay is hidden even if the reply cannot be decoded.
                            tools.stopLoading();
                            try {
                                CommonResponse response1 = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                if (response1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    // ReportUser reads this status, so the next tap on that author
                                    // unblocks.
                                    item.setBlock_status("1");
                                    newsFeedAdaptor.notifyItemChanged(pos);
                                    Tools.toast(SingleFeedActivity.this, response1.getMessage(), VariableBag.ERROR);

                                } else {
                                    Tools.toast(SingleFeedActivity.this, response1.getMessage(), VariableBag.ERROR);

                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }

                        });
                    }
                });
    }


    @Override
    public void onPause() {
        // Stops every player before the screen leaves the foreground, so no video keeps playing
        // behind another screen.
        JCVideoPlayer.releaseAllVideos();
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // mReceiver is assigned before registerReceiver runs, so it can be non-null without a
        // registration; unregisterReceiver then throws and the catch absorbs it.
        if (mReceiver != null) {
            try {
                unregisterReceiver(mReceiver);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    private void scanFile(String path) {
        // Kind 0 routes the completion to onMediaScanned.
        MediaScannerConnection.scanFile(this, new String[]{path}, null, new MediaScanCallback(0));
    }

    private void deleteRecursive(File fileOrDirectory) {
        // Children are deleted before their directory because File.delete fails on a non-empty
        // directory; a null from listFiles, as on an I/O error, makes requireNonNull throw.
        if (fileOrDirectory.isDirectory())
            for (File child : Objects.requireNonNull(fileOrDirectory.listFiles()))
                deleteRecursive(child);
        fileOrDirectory.delete();
    }

    public void onClickApp(Bitmap b, String shareText) {
        // Replaces the process VM policy with an empty one, turning off every VM-level StrictMode
        // check from here on.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        if (b != null) {
            try {
                // The bitmap is written as a PNG named after the app in an images folder of the
                // external cache, replacing the previous one; mkdirs returns false when the folder
                // exists, so the log runs only on creation.
                File file = new File(getExternalCacheDir(), "images");
                if(file.mkdirs()){
                    Tools.log("$$$","created DIR: ");
                }
                     FileOutputStream out = new FileOutputStream(file + "/" + getString(R.string.app_name) + ".png");
                      b.compress(Bitmap.CompressFormat.PNG, 100, out);
                       out.close();
                        File mFile = new File(file, getString(R.string.app_name) + ".png");
                        // Shared through FileProvider with a read grant, so the chosen app can
                        // open the file without storage permission.
                        Uri bmpUri = FileProvider.getUriForFile(SingleFeedActivity.this, VariableBag.FILE_PROVIDER_AUTHORITY, mFile);
                        if (bmpUri != null) {

                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                            shareIntent.setDataAndType(bmpUri, getContentResolver().getType(bmpUri));
                            shareIntent.putExtra(Intent.EXTRA_STREAM, bmpUri);
                            shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                            shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                            startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                        }
            } catch (IOException e) {
                e.printStackTrace();
            }
        } else {
            // Without a bitmap only the text is shared, with social channel 0.
            Shareable shareable = new Shareable.Builder(SingleFeedActivity.this).message(shareText).socialChannel(0).build();
            shareable.share();
        }
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        int id = item.getItemId();
        // Home behaves like onBackPress: a launch from a notification returns to the dashboard
        // first. super still runs and supplies the return value.
        if (id == android.R.id.home) {
            if (isFromFCM) {
                Intent intent = new Intent(this, DashBoardActivity.class);
                intent.putExtra("callVid", "7");
                startActivity(intent);
                this.finish();
            } else {
                this.finish();
            }
        }
        return super.onOptionsItemSelected(item);

    }


    /**
     * Not an override of the system back handler; deleteFeed calls it after a successful delete.
     */
    public void onBackPress() {
        if (isFromFCM) {
            Intent intent = new Intent(this, DashBoardActivity.class);
            intent.putExtra("callVid", "7");
            startActivity(intent);
        }
        this.finish();

    }


    /**
     * Inner and non-static so onReceive can reach the activity's killTasks.
     */
    public class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // A broadcast without extras is ignored.
            String temp = intent.getStringExtra("not_key");

            if (temp != null) {
                // Only the exact value "REMOVED", after trimming, clears notifications; the
                // comparison is case-sensitive.
                if (temp.trim().contentEquals("REMOVED")) {
                    killTasks();
                }
            }
        }
    }

    private void killTasks() {
        // getFeed sets mNotifyManager before it registers the receiver, so it is non-null when a
        // broadcast arrives; cancelAll also removes the upload progress notification.
        mNotifyManager.cancelAll();

    }
}
