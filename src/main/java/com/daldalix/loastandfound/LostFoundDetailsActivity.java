/*
 * Shows one lost-or-found entry passed in the launching intent and offers the actions that fit the
 * viewer. onCreate binds the views and builds the REST client from stored credentials. It fills
 * the fixed labels from the preference-held text table, then reads the entry and decides what to
 * show: the poster gets delete and edit, and other viewers may get chat. Deleting goes through a
 * confirm dialog and a network call, and the reply is decoded and parsed before the screen closes.
 * The entry is kept in a field that the click handlers read after onCreate has set it.
 */
package com.daldalix.loastandfound;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.LostFoundResponse;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"NonConstantResourceId", "LocalSuppress"})
public class LostFoundDetailsActivity extends AppCompatActivity {
    Tools tools;
    @BindView(R.id.lost_found_activity_btn_delete)
    Button btn_delete;

    @BindView(R.id.lost_found_activity_btn_chat)
    Button btn_chat;


    @BindView(R.id.toolBar)
    Toolbar toolBar;
    // Created in onCreate before setData and the client, since both read stored settings through
    // it.
    PreferenceManager preferenceManager;
    // REST client built in onCreate from the stored base URL, API key, user id and a password
    // derived by Tools.
    RestCall call;

    @BindView(R.id.lost_found_activity_fabEditLostFound)
    FloatingActionButton fabEditLostFound;
    FincasysDialog fincasysDialog;
    @BindView(R.id.lost_found_activity_iv_img)
    PorterShapeImageView iv_img;

    @BindView(R.id.lost_found_activity_tv_title)
    TextView tv_title;

    @BindView(R.id.lost_found_activity_tv_desc)
    TextView tv_desc;

    @BindView(R.id.lost_found_activity_tv_name)
    TextView tv_name;
    // Set only in onCreate from the "data" extra, and left null when that extra or the whole
    // extras bundle is missing.
    LostFoundResponse.Lostfound data;
    @BindView(R.id.lost_found_activity_tv_mobile)
    TextView tv_mobile;
    @BindView(R.id.addlostandfound_tvItem)
    TextView addlostandfound_tvItem;

    @BindView(R.id.addlostandfound_tvdescription)
    TextView addlostandfound_tvdescription;

    @BindView(R.id.addlostandfound_tvmobile)
    TextView addlostandfound_tvmobile;

    @BindView(R.id.addlostandfound_tvName)
    TextView addlostandfound_tvName;

    @SuppressLint("LocalSuppress")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before ButterKnife.bind, which searches this content view for every @BindView
        // id.
        setContentView(R.layout.activity_lost_found_details);
        ButterKnife.bind(this);
        Bundle extras = getIntent().getExtras();
        setSupportActionBar(toolBar);
        // setSupportActionBar just above is what makes the action bar non-null here.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        preferenceManager = new PreferenceManager(LostFoundDetailsActivity.this);
        // The password argument is computed from the society id, the user id and the stored mobile
        // number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools=new Tools(this);
        // Runs after preferenceManager exists and before the entry is read, so the labels are
        // filled even when no entry arrives.
        setData();
        if (extras != null) {
            data = (LostFoundResponse.Lostfound) extras.getSerializable("data");
            if (data != null) {
                Tools.displayImage(LostFoundDetailsActivity.this, iv_img, data.getLostFoundImage());
                // Opens the gallery with a single image. Image strings of three characters or
                // fewer, or null, make the click do nothing.
                iv_img.setOnClickListener(v -> {
                    ArrayList<NewsFeedResponse.FeedImg> feedImg = new ArrayList<>();
                    if (data.getLostFoundImage() != null && data.getLostFoundImage().length() > 3) {
                        NewsFeedResponse.FeedImg images = new NewsFeedResponse.FeedImg();
                        images.setFeedImg(data.getLostFoundImage());
                        feedImg.add(images);
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("isGallery", false);
                        bundle.putSerializable("images", (feedImg));
                        Intent i = new Intent(LostFoundDetailsActivity.this, GalleryViewActivity.class);
                        i.putExtras(bundle);
                        startActivity(i);
                    }
                });
                tv_title.setText(Tools.toCamelCase(data.getLostFoundTitle()));
                tv_desc.setText(data.getLostFoundDescription());
                // Builds "full name (block) " with a trailing space; for example, name X and block
                // A gives "X (A) ".
                tv_name.setText(data.getUserFullName() + " (" + data.getBlockName() + ") ");
                // A public_mobile of "0" shows the number and lets a tap open the dialer. Any
                // other value shows the number only to its poster, while others see the "private"
                // text.
                if (data.getPublic_mobile() != null && data.getPublic_mobile().equalsIgnoreCase("0")) {
                    tv_mobile.setText(data.getUserMobile());
                    tv_mobile.setOnClickListener(new OnSingleClickListener() {
                        @Override
                        public void onSingleClick(View v) {
                            Tools.callDialer(LostFoundDetailsActivity.this, data.getUserMobile());
                        }
                    });
                } else {
                    if (data.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId())) {
                        tv_mobile.setText(data.getUserMobile());
                    } else {
                        tv_mobile.setText(preferenceManager.getJSONKeyStringObject("private"));
                    }
                }

                // Delete and edit appear only when the poster's id matches the logged-in user and
                // isUser() is true. In every other case both are hidden.
                if (data.getUserId() != null && data.getUserId().equalsIgnoreCase(preferenceManager.getRegisteredUserId()) && data.isUser()) {
                    btn_delete.setVisibility(View.VISIBLE);
                    btn_chat.setVisibility(View.GONE);
                    fabEditLostFound.setVisibility(View.VISIBLE);
                } else {
                    btn_delete.setVisibility(View.GONE);
                    fabEditLostFound.setVisibility(View.GONE);
                    // A true getMenuChat hides chat outright. Otherwise chat is shown unless the
                    // viewer's userType is "1", the poster's user_type is "0" and tenant_view is
                    // "1".
                    if (!preferenceManager.getMenuChat()) {

                        if (preferenceManager.getKeyValueString("userType").equalsIgnoreCase("1")
                                && data.getUser_type().equalsIgnoreCase("0")) {
                            if (data.getTenant_view().equalsIgnoreCase("1")) {
                                btn_chat.setVisibility(View.GONE);
                            } else {
                                btn_chat.setVisibility(View.VISIBLE);
                            }
                        } else {
                            btn_chat.setVisibility(View.VISIBLE);
                        }
                    } else {
                        btn_chat.setVisibility(View.GONE);
                    }
                }
                // Only the type "Found", in any letter case, gets the found title, and every other
                // type is titled as lost.
                if (data.getLostFoundType().equalsIgnoreCase("Found")) {
                    Objects.requireNonNull(getSupportActionBar())
                            .setTitle(Tools.capitalize(preferenceManager.getJSONKeyStringObject("Item_found")));
                } else {
                    Objects.requireNonNull(getSupportActionBar())
                            .setTitle(Tools.capitalize(preferenceManager.getJSONKeyStringObject("Item_lost")));
                }

            }
        }

    }
    // Replaces the layout's label texts with entries from the preference-held string table, looked
    // up by key.
    private void setData() {
        addlostandfound_tvItem.setText(preferenceManager.getJSONKeyStringObject("item"));
        addlostandfound_tvdescription.setText(preferenceManager.getJSONKeyStringObject("description"));
        addlostandfound_tvmobile.setText(preferenceManager.getJSONKeyStringObject("mobile_no"));
        addlostandfound_tvName.setText(preferenceManager.getJSONKeyStringObject("name"));
        btn_delete.setText(preferenceManager.getJSONKeyStringObject("delete"));
        btn_chat.setText(preferenceManager.getJSONKeyStringObject("chat"));
    }

    // A true CHAT_ACCESS flag means access is denied, and in that case no chat screen opens.
    @OnClick(R.id.lost_found_activity_btn_chat)
    public void btn_chat() {
        if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {

            Tools.toast(LostFoundDetailsActivity.this, "Access Denied", VariableBag.ERROR);
        } else {

            Intent intent = new Intent(LostFoundDetailsActivity.this, ChatViewActivity.class);
            // Entries from users open a resident chat with block and public-mobile details. The
            // other branch opens a gatekeeper chat with publicMobile fixed at "1".
            if (data!=null&&data.isUser()) {
                intent.putExtra("userType", "Resident");
                intent.putExtra("userId", data.getUserId());
                intent.putExtra("userProfile", data.getUserProfilePic());
                intent.putExtra("userName", data.getUserFullName());
                intent.putExtra("from", "1");
                intent.putExtra("sentTo", "0");
                intent.putExtra("block_name", data.getBlockName());
                intent.putExtra("recidentMobile", data.getUserMobile());
                intent.putExtra("publicMobile", data.getPublic_mobile());
                intent.putExtra("short_name", "");
            } else {
                intent.putExtra("userType", "gaurd");
                intent.putExtra("userId", data.getUserId());
                intent.putExtra("userProfile", data.getUserProfilePic());
                intent.putExtra("userName", data.getUserFullName());
                intent.putExtra("block_name", "Gatekeeper");
                intent.putExtra("sentTo", "1");
                intent.putExtra("recidentMobile", data.getUserMobile());
                intent.putExtra("publicMobile", "1");
            }
            startActivity(intent);
        }


    }

    @OnClick(R.id.lost_found_activity_btn_delete)
    public void btn_delete() {

        // Cancel only closes the dialog, and confirm starts the delete with this dialog so the
        // reply can dismiss it. setCancelable(false) keeps back presses and outside taps from
        // closing it.
        fincasysDialog = new FincasysDialog(LostFoundDetailsActivity.this, 4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_delete"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(fDialog -> {
            fDialog.cancel();
        });
        fincasysDialog.setConfirmClickListener(fDialog -> deleteLostFound(fDialog));
        fincasysDialog.show();
    }

    // The delete confirm button, as LostFoundPhotoResultCallback forwards it.
    static void confirmDelete(LostFoundDetailsActivity activity, FincasysDialog fDialog) {
        // A static route into the private delete, for callers that hold only the activity and its
        // dialog.
        activity.deleteLostFound(fDialog);
    }

    // The request runs on an io thread and is observed on a new thread, so every UI change below
    // is posted through runOnUiThread.
    private void deleteLostFound(FincasysDialog fDialog) {
        tools.showLoading();
        call.deleteLostFound("deleteLostFound", preferenceManager.getSocietyId(), data.getLostFoundMasterId(),preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On error the loading indicator is hidden and a message is shown. The
                        // dialog stays open and the activity stays.
                        runOnUiThread(() -> {
                            tools.hideLoading();
                            Tools.toast(LostFoundDetailsActivity.this, "Something went wrong", VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {
                            try {
                                // The reply is decrypted by GzipUtils, then its "result" object is
                                // read. A missing key or bad JSON goes to the catch block.
                                JSONObject object=new JSONObject(GzipUtils.decrypt(response));
                                JSONObject jsonObject=object.getJSONObject("result");
                                tools.hideLoading();
                                // The dialog is dismissed and the screen finished only on a parsed
                                // reply. On a parse failure both stay open, so the user can retry.
                                fDialog.dismissWithAnimation();
                                Tools.toast(LostFoundDetailsActivity.this, jsonObject.getString("message"), 0);
                                finish();
                            } catch (JSONException e) {
                                tools.hideLoading();
                                Tools.toast(LostFoundDetailsActivity.this, "Something went wrong", VariableBag.ERROR);
                            }
                        });
                    }
                });
    }


    @OnClick(R.id.lost_found_activity_fabEditLostFound)
    public void fabEditLostFound() {
        // Passes the entry's fields one by one and finishes this screen, so going back from the
        // editor does not land on these details.
        Intent i = new Intent(LostFoundDetailsActivity.this, EditLostAndFoundActivity.class);
        i.putExtra("title", data.getLostFoundTitle());
        i.putExtra("desc", data.getLostFoundDescription());
        i.putExtra("image", data.getLostFoundImage());
        i.putExtra("type", data.getLostFoundType());
        i.putExtra("id", data.getLostFoundMasterId());
        startActivity(i);
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Up navigation hides the keyboard and closes the screen, and the item still goes on to
        // the superclass handler.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(LostFoundDetailsActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The delete subscriber of the merged callbacks: the reply goes to
     * LostFoundDeleteReplyRunnable, the error to
     * LostFoundDeleteErrorRunnable, both on the UI thread.
     */
    static class DeleteSubscriber extends Subscriber<String> {
        /**
         * The activity whose UI thread receives both runnables, held for as long as the subscriber
         * lives.
         */
        final LostFoundDetailsActivity activity;

        DeleteSubscriber(LostFoundDetailsActivity activity) {
            this.activity = activity;
        }

        /**
         * Nothing is done on completion, so all reply handling happens in onNext.
         */
        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            activity.runOnUiThread(new LostFoundDeleteErrorRunnable(this, 0));
        }

        @Override
        public void onNext(String response) {
            activity.runOnUiThread(new LostFoundDeleteReplyRunnable(this, response, 0));
        }
    }
}
