/*
 * Shows the winners of one KBG game and lets the current user share their result. onCreate binds
 * views, fills localized labels and reads the serialized game from the intent extras, then calls
 * getResults. getResults fetches the winner list off the main thread and applies it on the UI
 * thread, storing it in winnerUser. lin_share searches that stored list for the current user, and
 * opens a dialog only on a match. shareResult captures a layout as a bitmap, writes it to the
 * media store through getImageUri and hands the uri to DashBoardActivity in a new task.
 */
package com.daldalix.KBG;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.StrictMode;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.NewProfile.businessCard.util.BusinessCardHelper;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.KBGGameListResponse;
import com.daldalix.networkResponce.KBGGameResultHistoryResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

import java.io.IOException;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.List;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class KBGResultActivity extends AppCompatActivity {
    // Game passed in the extras under "game". If the extras lack it, the game stays null and
    // kbgGameId stays null too, yet getResult is still sent.
    KBGGameListResponse.Game game;
    String kbgGameId;
    @BindView(R.id.progressResultList)
    ProgressBar progressResultList;
    PreferenceManager preferenceManager;
    @BindView(R.id.ivSponsorImage)
    CircularImageView ivSponsorImage;
    @BindView(R.id.tvGameName)
    TextView tvGameName;
    @BindView(R.id.tvSponsorName)
    TextView tvSponsorName;
    @BindView(R.id.rvGameResultList)
    RecyclerView rvGameResultList;
    Bundle bundle;
    // Set only by a response with code 1, and read by lin_share. Until such a response arrives, a
    // share tap always shows the not-participated toast.
    List<KBGGameResultHistoryResponse.WinnerUser> winnerUser;
    RestCall call;
    KBGGameResultAdapter kbgGameResultAdapter;
    @BindView(R.id.tvGameCategory)
    TextView tvGameCategory;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tv_no_Event)
    TextView tv_no_Event;
    @BindView(R.id.tvResultTitle)
    TextView tvResultTitle;
    @BindView(R.id.tvCategory)
    TextView tvCategory;
    @BindView(R.id.tvSponsorBy)
    TextView tvSponsorBy;
    @BindView(R.id.lin_sponsor)
    LinearLayout lin_sponsor;
    @BindView(R.id.tvShareTimeline)
    TextView tvShareTimeline;
    @BindView(R.id.lin_share)
    LinearLayout lin_share;

    @BindView(R.id.ivBack)
    ImageView ivBack;

    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }
    Bitmap resultBitmap;


    // Called from the permission handler's onGranted. It screenshots the given layout and passes
    // the bitmap to saveImage, which also ends this activity.
    final void shareResult(LinearLayout llData){
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyyMMdd_HH_mm_ss");
        resultBitmap = BusinessCardHelper.getLayoutScreenShot(llData);
        saveImage(resultBitmap);
    }

    // Matches the current user on both society id and user id, ignoring case. The first match
    // opens the timeline dialog and returns; with no match, or with no results loaded, the
    // not-participated toast shows.
    @OnClick(R.id.lin_share)
    public void lin_share() {

        if (winnerUser != null) {
            for (KBGGameResultHistoryResponse.WinnerUser user : winnerUser) {
                if (user.getSocietyId().equalsIgnoreCase(preferenceManager.getSocietyId())
                        && user.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                    ShareOnTimelineDialogFragment dialogShow = new ShareOnTimelineDialogFragment(game, user);
                    dialogShow.show(getSupportFragmentManager(),
                            "dialogShow");
                    return;
                }
            }
        }

        Tools.toast(this,preferenceManager.getJSONKeyStringObject("You_not_participated_this_game"), VariableBag.INFO);

    }

    @Override
    @SuppressLint({})
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_b_g_result_new);

        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        call = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        rvGameResultList.setHasFixedSize(true);
        rvGameResultList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        tvShareTimeline.setText(preferenceManager.getJSONKeyStringObject("share_time_line"));
        tv_no_Event.setText(preferenceManager.getJSONKeyStringObject("no_result_available"));
        tvResultTitle.setText(preferenceManager.getJSONKeyStringObject("results"));
        tvCategory.setText(preferenceManager.getJSONKeyStringObject("catgory"));
        tvSponsorBy.setText(preferenceManager.getJSONKeyStringObject("sponsor_by")+" : ");
        // The extras replace the empty Bundle. With no extras the game labels stay blank, and
        // getResults still runs with a null game id.
        bundle = new Bundle();
        bundle = getIntent().getExtras();
        if (bundle != null) {
            game = (KBGGameListResponse.Game) bundle.getSerializable("game");
            if (game != null) {
                kbgGameId = game.getKbgGameId();
                tvGameName.setText(game.getKbgGameName());
                tvSponsorName.setText(game.getKbgGameSponsorName());
                tvGameCategory.setText(game.getCategoryName());
                Tools.displayImageBanner(this, ivSponsorImage, game.getSponsorImage());

                // The sponsor row shows only for a non-blank name. For example, a name of "  "
                // trims to empty and hides both the name and its row.
                if (game.getKbgGameSponsorName()!=null && !game.getKbgGameSponsorName().trim().isEmpty()){
                    tvSponsorName.setVisibility(View.VISIBLE);
                    lin_sponsor.setVisibility(View.VISIBLE);
                }else {
                    tvSponsorName.setVisibility(View.GONE);
                    lin_sponsor.setVisibility(View.GONE);
                }
            }
        }
        // Runs after kbgGameId is set, because the request reads it.
        getResults();

    }
    // Sends the image to DashBoardActivity rather than to a chooser, marking the request with
    // ShareSS and passing the uri as EXTRA_STREAM. The uri is null if the media store insert
    // failed. The flags clear the task and start a new one, and finish closes this screen.
    public void saveImage(Bitmap resultBitmap) {

        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());
        Intent shareIntent = new Intent(this, DashBoardActivity.class);

        shareIntent.setType("image/*");
        shareIntent.putExtra("ShareSS", true);
        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);

        shareIntent.putExtra(android.content.Intent.EXTRA_TEXT, "Yaay");
        shareIntent.putExtra(Intent.EXTRA_STREAM, getImageUri(this, resultBitmap));
        startActivity(shareIntent);
        finish();
    }

    // Inserts a JPEG entry under Pictures named Title_ plus the current milliseconds, for example
    // Title_1700000000000, then writes the bitmap into it at quality 100. Returns null when the
    // insert fails. On a write error it prints the stack trace and still returns the uri.
    public Uri getImageUri(Context inContext, Bitmap inImage) {
        Uri imageUri = null;
        ContentResolver resolver = inContext.getContentResolver();
        ContentValues contentValues = new ContentValues();
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, "Title_" + System.currentTimeMillis());
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        contentValues.put(MediaStore.MediaColumns.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
        imageUri = resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues);
        if (imageUri!=null) {
            try {
                OutputStream outputStream = resolver.openOutputStream(imageUri);
                inImage.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                outputStream.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return imageUri;
    }
    // Requests the result for this society, user, game and language. The call runs on an io thread
    // and its callbacks arrive on a new thread, so both callbacks post to runOnUiThread before
    // touching views or fields.
    private void getResults() {
        call.getResult("getResult", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), kbgGameId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an HTTP error with a JSON body has an effect: its
                        // change_or_update_language value is saved to preferences. Any other
                        // throwable fails the cast and is dropped.
                        runOnUiThread(() -> {
                            try {
                                HttpException error = (HttpException) e;
                                String serverResponse = error.response().errorBody().string();

                                JSONObject jsonObject = new JSONObject(serverResponse);
                                preferenceManager.saveStringInPreference("change_or_update_language", jsonObject.optString("change_or_update_language"));
                            } catch (Exception e1) {
                                // error without a readable JSON body is ignored
                            }
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        runOnUiThread(() -> {
                            KBGGameResultHistoryResponse gameResultHistoryResponse = (KBGGameResultHistoryResponse) o;
                            if (gameResultHistoryResponse != null) {

                                // A message equal to the saved change_or_update_language text logs
                                // the user out and clears all preferences.
                                if (gameResultHistoryResponse.getMessage().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("change_or_update_language"))) {
                                    preferenceManager.logOutUser(KBGResultActivity.this, LoginActivity.class);
                                    preferenceManager.clearAllPrefs();
                                } else if (gameResultHistoryResponse.getCode() == 1) {
                                    winnerUser = gameResultHistoryResponse.getWinnerUser();
                                }
                                // An empty list shows the no-data layout. A null list changes
                                // neither view, so both keep their current visibility.
                                if (winnerUser != null) {
                                    if (winnerUser.size() > 0) {
                                        rvGameResultList.setVisibility(View.VISIBLE);
                                        linLayNoData.setVisibility(View.GONE);
                                        kbgGameResultAdapter = new KBGGameResultAdapter(KBGResultActivity.this,winnerUser);
                                        rvGameResultList.setAdapter(kbgGameResultAdapter);
                                    } else {
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        rvGameResultList.setVisibility(View.GONE);
                                    }

                                }
                            }
                        });
                    }
                });
    }

}
