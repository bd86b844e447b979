/*
 * Shows the property home screen. On create and on every resume it requests the home payload,
 * decodes it with GzipUtils and Gson, and fills the brand strip, two looping carousels and three
 * horizontal property lists, each shown only when its data is non-empty. The latest payload is
 * kept in a field that click handlers read at tap time, so the video and "view all" taps act on
 * whichever response arrived last. A side drawer offers login, language, rate and share actions.
 * List cards send inquiries through inquirySubmit, which opens property details on success, and
 * connectivity changes drive a bottom sheet and a refetch.
 */
package com.daldalix.property.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;
import androidx.core.view.GravityCompat;
import androidx.core.widget.NestedScrollView;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.android.material.navigation.NavigationView;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.language.ChooseLanguageActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.loopingviewpager.LoopingViewPager;
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.property.adapter.CredaiLoopingViewpagerAdapter;
import com.daldalix.property.adapter.ExpoLoopingViewPagerAdapter;
import com.daldalix.property.adapter.PopularAdapter;
import com.daldalix.property.adapter.PropertyBrandAdapter;
import com.daldalix.property.adapter.TrendingAdapter;
import com.daldalix.property.fragment.PropertyAdvertismentDailogFragment;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.ConnectivityListner;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Shareable;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * onResume registers this activity with the ConnectivityListner singleton, so stateChanged below
 * is the callback for network changes. preferenceManager, residentApiNew, tools and
 * SomethingWentWrongMsg are not declared here and are inherited from BaseActivityClass.
 */
public class PropertyMainActivity extends BaseActivityClass implements ConnectivityListner.OnCustomStateListener {

    @BindView(R.id.menu_rate_app)
    LinearLayout menu_rate_app;
    @BindView(R.id.menu_language)
    LinearLayout menu_language;
    @BindView(R.id.menu_share_app)
    LinearLayout menu_share_app;
    @BindView(R.id.menu_dashboard_login)
    LinearLayout menu_dashboard_login;
    @BindView(R.id.rv_trending_common)
    RelativeLayout rv_trending_common;
    @BindView(R.id.rv_popular_common)
    RelativeLayout rv_popular_common;
    @BindView(R.id.rv_recommended_common)
    RelativeLayout rv_recommended_common;
    @BindView(R.id.iv_main_viewAll)
    TextView iv_main_viewAll;
    @BindView(R.id.iv_popular_viewAll)
    TextView iv_popular_viewAll;
    @BindView(R.id.iv_recommended_viewAll)
    TextView iv_recommended_viewAll;
    @BindView(R.id.tv_change_lang)
    TextView tv_change_lang;
    @BindView(R.id.tvMenuRateApp)
    TextView tvMenuRateApp;
    @BindView(R.id.tv_share)
    TextView tv_share;
    @BindView(R.id.tv_menu_name)
    TextView tv_menu_name;
    @BindView(R.id.tv_version_property)
    FincasysTextView tv_version_property;
    @BindView(R.id.ln_credai_no_data)
    LinearLayout ln_credai_no_data;
    @BindView(R.id.ns_credai_main)
    NestedScrollView ns_credai_main;
    @BindView(R.id.dl_property)
    DrawerLayout dl_property;
    @BindView(R.id.nv_property)
    NavigationView nv_property;
    @BindView(R.id.ivSideBar)
    ImageView ivSideBar;
    @BindView(R.id.viewpagerCredai)
    LoopingViewPager viewpagerCredai;
    @BindView(R.id.indicatorCredai)
    CustomShapePagerIndicator indicatorCredai;
    @BindView(R.id.viewpagerExpo)
    LoopingViewPager viewpagerExpo;
    @BindView(R.id.indicatorExpo)
    CustomShapePagerIndicator indicatorExpo;
    @BindView(R.id.recycleView1)
    RecyclerView recyclerView;
    @BindView(R.id.recycleView2)
    RecyclerView popularRecycle;
    @BindView(R.id.recycleView3)
    RecyclerView recommendedRecycle;
    @BindView(R.id.searchView)
    FincasysEditText searchView;
    @BindView(R.id.rlUpcomingExpo)
    LinearLayout rlUpcomingExpo;
    @BindView(R.id.txtUpcomingExpo)
    TextView txtUpcomingExpo;
    @BindView(R.id.txtBrand)
    TextView txtBrand;
    @BindView(R.id.rvBrand)
    RecyclerView rvBrand;
    @BindView(R.id.rvBrandHeader)
    RelativeLayout rvBrandHeader;
    /**
     * Slider entries of the most recent successful payload; setSlider replaces the reference on
     * each call.
     */
    List<PropertyHomeActivityResponse.Slider> sliderList;
    TrendingAdapter trendingAdapter;
    PopularAdapter popularAdapter;
    /**
     * Offline notice, created once in onCreate; stateChanged shows it when the connection drops
     * and cancels it when the connection returns.
     */
    Dialog dialog;
    /**
     * Last advertisement dialog opened from the slider, kept so a second tap while it is still
     * visible does not stack another copy.
     */
    PropertyAdvertismentDailogFragment propertyAdvertismentDailogFragment;
    /**
     * Most recent parsed home response, assigned before its status is checked. It is null until
     * the first reply arrives, and the video and "view all" click handlers read it only when
     * tapped.
     */
    PropertyHomeActivityResponse propertyHomeActivityResponse = null;
    @BindView(R.id.txtTrending)
    TextView txtTrending;
    @BindView(R.id.txtPopular)
    TextView txtPopular;
    @BindView(R.id.txtRecommended)
    TextView txtRecommended;
    @BindView(R.id.img_linkedin)
    ImageView img_linkedin;
    @BindView(R.id.img_instagram)
    ImageView img_instagram;
    @BindView(R.id.img_twitter)
    ImageView img_twitter;
    @BindView(R.id.img_youtube)
    ImageView img_youtube;
    @BindView(R.id.iv_video_tutorial)
    RelativeLayout iv_video_tutorial;
    PropertyBrandAdapter propertyBrandAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_main;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The request is issued first, but its reply is posted to the main thread through
        // runOnUiThread. It is therefore handled only after onCreate finishes the label and
        // listener setup below.
        getCredaiDetails();
        ivSideBar.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Toggles the drawer anchored at the START edge, so the same icon both opens and
                // closes it.
                if (dl_property.isDrawerOpen(GravityCompat.START)) {
                    dl_property.closeDrawer(GravityCompat.START);
                } else {
                    dl_property.openDrawer(GravityCompat.START);
                }
            }
        });
       // Content starts hidden behind the no-data view. Only a successful response in
       // getCredaiDetails swaps the two; an error just hides the no-data view.
       ns_credai_main.setVisibility(View.GONE);
        ln_credai_no_data.setVisibility(View.VISIBLE);
        // Every label and hint is looked up by key through
        // preferenceManager.getJSONKeyStringObject rather than from string resources.
        tv_menu_name.setText(preferenceManager.getJSONKeyStringObject("credai_login"));
        tv_change_lang.setText(preferenceManager.getJSONKeyStringObject("change_language"));
        tvMenuRateApp.setText(preferenceManager.getJSONKeyStringObject("rate_app"));
        tv_share.setText(preferenceManager.getJSONKeyStringObject("share_app"));
        tv_version_property.setText("V.8 ");
        txtUpcomingExpo.setText(preferenceManager.getJSONKeyStringObject("upcoming_expo"));
        txtBrand.setText(preferenceManager.getJSONKeyStringObject("brands"));
        txtTrending.setText(preferenceManager.getJSONKeyStringObject("trending_property"));
        txtPopular.setText(preferenceManager.getJSONKeyStringObject("popular_property"));
        txtRecommended.setText(preferenceManager.getJSONKeyStringObject("recommended_property"));
        searchView.setHint(preferenceManager.getJSONKeyStringObject("search_city_locality_project"));
        // One SpannableString underlined across its whole length is shared by the three "view all"
        // labels; the trailing 0 passes no span flags.
        SpannableString spannableString = new SpannableString(preferenceManager.getJSONKeyStringObject("view_all"));
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableString.setSpan(underlineSpan, 0, spannableString.length(), 0);
        iv_main_viewAll.setText(spannableString);
        iv_popular_viewAll.setText(spannableString);
        iv_recommended_viewAll.setText(spannableString);
        // The null check keeps a single dialog instance. setCancelable(false) stops back presses
        // and outside taps from dismissing it, so only stateChanged hides it.
        if (dialog == null) {
            dialog = new BottomSheetDialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.my_customdialog_internet);
            dialog.setCancelable(false);
        }
        // The login entry forwards this activity's launch extras to LoginActivity through
        // setUpIntent.
        menu_dashboard_login.setOnClickListener(view -> setUpIntent());
        menu_language.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The language screen gets isFromSetting=true plus the stored country, state and
                // city IDs.
                Intent intent = new Intent(PropertyMainActivity.this, ChooseLanguageActivity.class);
                intent.putExtra("isFromSetting", true);
                intent.putExtra("countryId", preferenceManager.getCountryID());
                intent.putExtra("stateId", preferenceManager.getStateID());
                intent.putExtra("cityId", preferenceManager.getCityID());
                startActivity(intent);
            }
        });
        menu_rate_app.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Uri uri = Uri.parse("market://details?id=" + getPackageName());
                Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                // To count with Play market backstack, After pressing back button,
                // to taken back to our application, we need to add following flags to intent.
                goToMarket.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                        Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET | Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                try {
                    startActivity(goToMarket);
                    tools.activity_anim(PropertyMainActivity.this);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW,
                            Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                    tools.activity_anim(PropertyMainActivity.this);
                }
            }
        });
        menu_share_app.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The share text is read at tap time and prefixed with a single space.
                String shareText = " " +  preferenceManager.getKeyValueString(VariableBag.SHARE_TEXT);
                // Camera and storage permissions are requested with a rationale string. Only
                // onGranted is handled here, so a denial produces no share.
                Permissions.check(PropertyMainActivity.this, new String[]{Manifest.permission.CAMERA,
                                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE},
                        getString(R.string.camera_storege_per), null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                // When a share image URL is stored, Glide's submit().get() blocks
                                // until the bitmap is loaded, so it runs on a new thread; a load
                                // failure is only printed and nothing is shared. With no URL, the
                                // text-only path runs directly on the calling thread.
                                if (preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL) != null
                                        && !preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL).isEmpty()) {
                                    new Thread(() -> {
                                        try {
                                            onClickApp(Glide.with(PropertyMainActivity.this).asBitmap().load(preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL)).submit().get(), shareText);
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }).start();
                                } else {
                                    onClickApp(null, shareText);
                                }
                            }
                        });


            }
        });
        // The search field acts as a button that opens the full property list; it takes no input
        // on this screen.
        searchView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(PropertyMainActivity.this, ViewAllPropertyActivity.class);
                intent.putExtra("all_property", "all_property");
                intent.putExtra("detail", "All Property");
                startActivity(intent);
            }

        });
    }

    /**
     * Refetches on every resume, so returning from another screen rebuilds all sections, and
     * re-registers this activity as the connectivity listener.
     */
    @Override
    public void onResume() {
        super.onResume();
        getCredaiDetails();
        ConnectivityListner.getInstance().setListener(this);
    }

    /**
     * Shares the text, plus the bitmap when one is given. The image is written as a PNG named
     * after the app inside an images folder of the external cache directory, replacing any earlier
     * copy, and is handed out through FileProvider.
     */
    public void onClickApp(Bitmap bitmap, String shareText) {
        Intent intentShare = new Intent();
        intentShare.setAction(Intent.ACTION_SEND);
        File file = null;
        if (bitmap != null) {
            try {
                file = new File(getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, so the log line appears
                // only on first creation and the write goes ahead either way.
                if (file.mkdirs()) {
                    Tools.log("$$$", "created DIR: ");
                }

                String fileName = file + "/" + getString(R.string.app_name) + ".png";
                FileOutputStream outputStream = new FileOutputStream(fileName);
                // The quality value 100 has no effect for PNG, which is lossless.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
                outputStream.close();

                // Re-creates a File for the same path just written, because FileProvider takes a
                // File rather than the string name.
                file = new File(file, getString(R.string.app_name) + ".png");

                // The authority has to match the app's declared FileProvider, and the cache folder
                // has to be one of its configured paths, or getUriForFile throws.
                Uri contentUri = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, file);
                if (contentUri != null) {
                    intentShare.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION); // temp permission for receiving app to read this file

                    // The MIME type is asked of the content resolver for this URI, not hard-coded.
                    intentShare.setDataAndType(contentUri, getContentResolver().getType(contentUri));
                    intentShare.putExtra(Intent.EXTRA_STREAM, contentUri);
                    intentShare.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    intentShare.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(intentShare, "Choose an app"));
                }

            } catch (IOException e) {
                // An IOException while writing the image ends the share with only a stack trace;
                // no chooser appears.
                e.printStackTrace();
            }

        } else {
            // Without an image, the text is shared through the Shareable builder instead of an
            // ACTION_SEND chooser.
            new Shareable.Builder(PropertyMainActivity.this).message(shareText).socialChannel(0).build().share();
        }

    }

    /**
     * Fetches the home payload for the stored society and language ids, sending the visitor's
     * country code and mobile number from preferences.
     */
    private void getCredaiDetails() {
        Observable<String> loginObservable = residentApiNew.GetCredaiHomeProperty("getHomeProperty", preferenceManager.getSocietyId(),
                preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE),
                preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER));
        // The call runs on the io scheduler and the callbacks arrive on a fresh background thread,
        // so every view change below is posted with runOnUiThread.
        loginObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure the no-data view is hidden and a no-internet toast shows,
                        // while the content view keeps its visibility. An earlier successful load
                        // stays on screen, but after a failed first load neither view is visible.
                        runOnUiThread(() -> {
                            ln_credai_no_data.setVisibility(View.GONE);
                            Tools.toast(PropertyMainActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String value) {
                        runOnUiThread(() -> {
                            try {
                                // The raw string goes through GzipUtils.decrypt before Gson maps
                                // it onto PropertyHomeActivityResponse; any exception from here on
                                // lands in the catch at the end.
                                PropertyHomeActivityResponse response = new Gson().fromJson(GzipUtils.decrypt(value), PropertyHomeActivityResponse.class);
                                propertyHomeActivityResponse = response;
                                // The status is compared case-insensitively with
                                // VariableBag.SUCCESS_CODE; any other status only toasts the
                                // server message.
                                if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    ln_credai_no_data.setVisibility(View.GONE);
                                    ns_credai_main.setVisibility(View.VISIBLE);
                                    // The brand header and list are hidden together when the brand
                                    // list is null or empty. Otherwise a new adapter with a
                                    // horizontal layout manager replaces any earlier one.
                                    if (response.getBrand() != null && !response.getBrand().isEmpty()) {
                                        rvBrandHeader.setVisibility(View.VISIBLE);
                                        rvBrand.setVisibility(View.VISIBLE);
                                        propertyBrandAdapter = new PropertyBrandAdapter(response.getBrand(), PropertyMainActivity.this);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PropertyMainActivity.this, RecyclerView.HORIZONTAL, false);
                                        rvBrand.setLayoutManager(linearLayoutManager);
                                        rvBrand.setAdapter(propertyBrandAdapter);
                                    } else {
                                        rvBrandHeader.setVisibility(View.GONE);
                                        rvBrand.setVisibility(View.GONE);
                                    }
                                    // The listener is reattached after each success but reads the
                                    // stored response when tapped. A non-empty youtube id opens a
                                    // vnd.youtube: link; an empty id shows the coming-soon toast.
                                    iv_video_tutorial.setOnClickListener(new OnSingleClickListener() {
                                        @Override
                                        public void onSingleClick(View view) {
                                            if(!propertyHomeActivityResponse.getYoutube_id().isEmpty()) {
                                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                                intent.setData(Uri.parse("vnd.youtube://" + propertyHomeActivityResponse.getYoutube_id()));
                                                startActivity(intent);
                                            } else {
                                                Tools.toast(PropertyMainActivity.this, preferenceManager.getJSONKeyStringObject("coming_soon"), 0);

                                            }
                                        }
                                    });
                                // The expo carousel is also configured inside setSlider. It runs
                                // even with an empty slider list, so the expo pager always gets
                                // its adapter.
                                setSlider(response);
                                // The slider carousel and its indicator are shown or hidden
                                // together based on the slider list; setSlider has already given
                                // the pager an adapter either way.
                                if (!response.getSlider().isEmpty()) {
                                    viewpagerCredai.setVisibility(View.VISIBLE);
                                    indicatorCredai.setVisibility(View.VISIBLE);
                                } else {
                                    viewpagerCredai.setVisibility(View.GONE);
                                    indicatorCredai.setVisibility(View.GONE);
                                }
                                    // The trending, popular and recommended lists follow one
                                    // pattern: hidden when empty, otherwise bound to a new
                                    // horizontal LinearLayoutManager and adapter. Inquiry taps
                                    // from a card are forwarded to inquirySubmit with that card's
                                    // builder id.
                                    if (!response.getTrending().isEmpty()) {
                                        rv_trending_common.setVisibility(View.VISIBLE);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PropertyMainActivity.this, RecyclerView.HORIZONTAL, false);
                                        recyclerView.setLayoutManager(linearLayoutManager);
                                        trendingAdapter = new TrendingAdapter(PropertyMainActivity.this, response.getTrending(), 0);
                                        recyclerView.setAdapter(trendingAdapter);
                                        trendingAdapter.setUpInquiryInterface(new TrendingAdapter.InterfaceInquiry() {
                                            @Override
                                            public void sendInquiry(String builderId) {
                                                inquirySubmit(builderId);
                                            }
                                        });
                                    } else {
                                        rv_trending_common.setVisibility(View.GONE);
                                    }
                                    if (!response.getPopular().isEmpty()) {
                                        rv_popular_common.setVisibility(View.VISIBLE);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PropertyMainActivity.this, RecyclerView.HORIZONTAL, false);
                                        popularRecycle.setLayoutManager(linearLayoutManager);
                                        popularAdapter = new PopularAdapter(PropertyMainActivity.this, response.getPopular(), 0);
                                        popularRecycle.setAdapter(popularAdapter);
                                        popularAdapter.setUpInquiryInterface(new PopularAdapter.InterfaceInquiryPopular() {
                                            @Override
                                            public void sendInquiry(String builderId) {
                                                inquirySubmit(builderId);
                                            }
                                        });
                                    } else {
                                        rv_popular_common.setVisibility(View.GONE);
                                    }
                                    if (!response.getRecommended().isEmpty()) {
                                        rv_recommended_common.setVisibility(View.VISIBLE);
                                        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PropertyMainActivity.this, RecyclerView.HORIZONTAL, false);
                                        recommendedRecycle.setLayoutManager(linearLayoutManager);
                                        // Recommended entries reuse TrendingAdapter, held only in
                                        // this local variable rather than a field.
                                        TrendingAdapter adapter = new TrendingAdapter(PropertyMainActivity.this, response.getRecommended(), 0);
                                        recommendedRecycle.setAdapter(adapter);
                                        adapter.setUpInquiryInterface(new TrendingAdapter.InterfaceInquiry() {
                                            @Override
                                            public void sendInquiry(String builderId) {
                                                inquirySubmit(builderId);
                                            }
                                        });
                                    } else {
                                        rv_recommended_common.setVisibility(View.GONE);
                                    }
                                    // Each view-all link starts ViewAllPropertyActivity with the
                                    // matching list from the stored response as a Serializable
                                    // extra keyed by its section name, alongside isApiCall set to
                                    // false.
                                    iv_main_viewAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(PropertyMainActivity.this, ViewAllPropertyActivity.class);
                                            intent.putExtra("detail", "trending_property");
                                            intent.putExtra("isApiCall", false);
                                            intent.putExtra("trending_property", (Serializable) propertyHomeActivityResponse.getTrending());
                                            startActivity(intent);
                                        }
                                    });
                                    iv_popular_viewAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(PropertyMainActivity.this, ViewAllPropertyActivity.class);
                                            intent.putExtra("detail", "popular_property");
                                            intent.putExtra("isApiCall", false);
                                            intent.putExtra("popular_property", (Serializable) propertyHomeActivityResponse.getPopular());
                                            startActivity(intent);
                                        }
                                    });
                                    iv_recommended_viewAll.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            Intent intent = new Intent(PropertyMainActivity.this, ViewAllPropertyActivity.class);
                                            intent.putExtra("detail", "recommended_property");
                                            intent.putExtra("isApiCall", false);
                                            intent.putExtra("recommended_property", (Serializable) propertyHomeActivityResponse.getRecommended());
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // A non-success reply shows the server message prefixed with a
                                    // space and leaves every section as it was.
                                    Toast.makeText(PropertyMainActivity.this, " " + response.getMessage(), Toast.LENGTH_SHORT).show();
                                }

                            } catch (Exception e) {
                                // Any parse or binding failure is logged and the current views
                                // are left as they are.
                                e.printStackTrace();
                            }
                        });

                    }
                });
    }

    /**
     * Binds both carousels from one response. The expo header and row are shown only when the expo
     * list is non-empty, but the expo pager gets a new adapter regardless.
     */
    public void setSlider(PropertyHomeActivityResponse response) {
        sliderList = new ArrayList<>();
        sliderList = response.getSlider();
        if (response.getExpo().isEmpty()) {
            txtUpcomingExpo.setVisibility(View.GONE);
            rlUpcomingExpo.setVisibility(View.GONE);
        } else {
            txtUpcomingExpo.setVisibility(View.VISIBLE);
            rlUpcomingExpo.setVisibility(View.VISIBLE);
        }
        // Each call builds fresh adapters for both pagers, replacing those from the previous
        // fetch.
        CredaiLoopingViewpagerAdapter imageAdapter = new CredaiLoopingViewpagerAdapter(PropertyMainActivity.this, sliderList, true);
        ExpoLoopingViewPagerAdapter imageAdapterExpo = new ExpoLoopingViewPagerAdapter(PropertyMainActivity.this, response.getExpo(), true);
        viewpagerCredai.setAdapter(imageAdapter);
        viewpagerExpo.setAdapter(imageAdapterExpo);

        // Indicator dots come from delegates: the highlighted dot is a 15 by 15 pixel view drawn
        // with circle_selected, and the unselected dots further down use the same size with
        // circle_unselected, for both carousels.
        indicatorExpo.setHighlighterViewDelegate(new Function1<FrameLayout, View>() {
            @Override
            public View invoke(FrameLayout o) {
                View view = new View(PropertyMainActivity.this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(15, 15);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.circle_selected);
                return view;
            }
        });

        indicatorCredai.setHighlighterViewDelegate(new Function1<FrameLayout, View>() {
            @Override
            public View invoke(FrameLayout o) {
                View view = new View(PropertyMainActivity.this);
                FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(15, 15);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.circle_selected);
                return view;
            }
        });
        // A slider tap opens an advertisement dialog for that slide. A null slide is ignored, and
        // a tap while the previous dialog is still visible returns early, so only one copy shows.
        imageAdapter.setUpInterface(new CredaiLoopingViewpagerAdapter.PagerClickInterface() {
            @Override
            public void click(int pos, PropertyHomeActivityResponse.Slider slider) {
                if (slider != null) {
                    if (propertyAdvertismentDailogFragment != null && propertyAdvertismentDailogFragment.isVisible()) {
                        return;
                    }
                    propertyAdvertismentDailogFragment = new PropertyAdvertismentDailogFragment(slider);
                    propertyAdvertismentDailogFragment.show(getSupportFragmentManager(), "");
                }
            }
        });
        // An expo tap opens PropertyExpoDetailsActivity with the tapped expo stored as a
        // Serializable under "expoData".
        imageAdapterExpo.setUpInterface(new ExpoLoopingViewPagerAdapter.PagerClickInterface() {
            @Override
            public void click(int pos, PropertyHomeActivityResponse.Expo expo) {
                if (expo != null) {
                    Intent intent = new Intent(PropertyMainActivity.this, PropertyExpoDetailsActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("expoData", expo);
                    intent.putExtras(bundle);
                    startActivity(intent);

                }
            }
        });
        indicatorCredai.setUnselectedViewDelegate(new Function1<LinearLayout, View>() {
            @Override
            public View invoke(LinearLayout o) {
                View view = new View(PropertyMainActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.circle_unselected);
                return view;
            }
        });
        indicatorExpo.setUnselectedViewDelegate(new Function1<LinearLayout, View>() {
            @Override
            public View invoke(LinearLayout o) {
                View view = new View(PropertyMainActivity.this);
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(15, 15);
                view.setLayoutParams(layoutParams);
                view.setBackgroundResource(R.drawable.circle_unselected);
                return view;
            }
        });


        // Each pager reports the selecting position and scroll progress, which are forwarded to
        // its indicator so the highlight follows the swipe; the Unit result is returned as null.
        viewpagerCredai.setOnIndicatorProgress(new Function2<Integer, Float, Unit>() {
            @Override
            public Unit invoke(Integer selectingPosition, Float progress) {
                indicatorCredai.onPageScrolled(selectingPosition, progress);

                return null;
            }
        });
        viewpagerExpo.setOnIndicatorProgress(new Function2<Integer, Float, Unit>() {
            @Override
            public Unit invoke(Integer selectingPosition, Float progress) {
                indicatorExpo.onPageScrolled(selectingPosition, progress);

                return null;
            }
        });


        // Indicator counts are updated and auto-scroll resumed only when the pager reports a
        // non-zero count. With zero pages the indicator keeps its old count and auto-scroll is not
        // resumed.
        if (viewpagerCredai.getIndicatorCount() != 0) {
            indicatorCredai.updateIndicatorCounts(viewpagerCredai.getIndicatorCount());
            viewpagerCredai.resumeAutoScroll();
        }
        if (viewpagerExpo.getIndicatorCount() != 0) {
            indicatorExpo.updateIndicatorCounts(viewpagerExpo.getIndicatorCount());
            viewpagerExpo.resumeAutoScroll();
        }

    }


    /**
     * Copies the string extras this activity was launched with onto a LoginActivity intent.
     * getStringExtra yields null for any extra that was absent, so such keys arrive as null.
     */
    public void setUpIntent() {

        Intent intent = getIntent();
        Intent intent1 = new Intent(PropertyMainActivity.this, LoginActivity.class);
        intent1.putExtra("societyId", intent.getStringExtra("societyId"));
        intent1.putExtra("countryId", intent.getStringExtra("countryId"));
        intent1.putExtra("stateId", intent.getStringExtra("stateId"));
        intent1.putExtra("cityId", intent.getStringExtra("cityId"));
        intent1.putExtra("sName", intent.getStringExtra("sName"));
        intent1.putExtra("SPhone", intent.getStringExtra("SPhone"));
        intent1.putExtra("SEmail", intent.getStringExtra("SEmail"));
        intent1.putExtra("SWebsite", intent.getStringExtra("SWebsite"));
        intent1.putExtra("isSociety", intent.getStringExtra("isSociety"));
        intent1.putExtra("isFirebase", intent.getStringExtra("isFirebase"));
        intent1.putExtra("societyAddress", intent.getStringExtra("societyAddress"));
        intent1.putExtra("SPhone", intent.getStringExtra("SPhone"));
        intent1.putExtra("SEmail", intent.getStringExtra("SEmail"));
        intent1.putExtra("SWebsite", intent.getStringExtra("SWebsite"));
        startActivity(intent1);
    }

    @Override
    public void stateChanged() {
        try {
            // Nothing happens once the activity is finishing or destroyed, or while
            // preferenceManager.getFirstSession() returns false.
            if (isDestroyed() || isFinishing()) {
                return;
            }
            if (!preferenceManager.getFirstSession()) {
                return;
            }
            // On reconnection the home data is refetched only if the offline sheet was showing,
            // meaning a drop had been seen; the sheet is then cancelled. On loss of connection the
            // sheet is shown.
            if (ConnectivityListner.getInstance().getState()) {
                if (dialog != null) {
                    if (dialog.isShowing()) {
                        getCredaiDetails();
                    }
                    dialog.cancel();
                }
            } else {
                if (dialog != null) {
                    dialog.show();
                }
            }
        } catch (Exception e) {

        }

    }

    /**
     * Sends an inquiry for the given builder id with the visitor's stored title, name, country
     * code, mobile number and email plus the society id; the literal "1" is passed as is.
     */
    public void inquirySubmit(String builderId) {

        Observable<String> loginObservable = residentApiNew.addInquiry("addInquiry", builderId, preferenceManager.getKeyValueString(VariableBag.VISITOR_IS_MR_MRS),
                preferenceManager.getKeyValueString(VariableBag.VISITOR_NAME), preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE),
                "1", preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER), preferenceManager.getSocietyId(),
                preferenceManager.getKeyValueString(VariableBag.VISITOR_EMAIL));
        // Same threading as getCredaiDetails: the call runs on io, callbacks arrive on a new
        // thread, and UI work is posted with runOnUiThread.
        loginObservable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            Tools.toast(PropertyMainActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String value) {
                        runOnUiThread(() -> {
                            try {
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(value), CommonResponse.class);
                                // Success here means the literal status "200", not
                                // VariableBag.SUCCESS_CODE. On success the details screen opens
                                // with the builder id as propertyId; otherwise the server message
                                // is toasted.
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    Intent intent = new Intent(PropertyMainActivity.this, PropertyDetailsActivity.class);
                                    intent.putExtra("propertyId", builderId);
                                    startActivity(intent);

                                } else {
                                    Tools.toast(PropertyMainActivity.this, response.getMessage(), VariableBag.ERROR);

                                }
                            } catch (Exception e) {
                                // A decode or parse failure shows the inherited generic error
                                // message.
                                Tools.toast(PropertyMainActivity.this, SomethingWentWrongMsg, VariableBag.ERROR);
                            }
                        });

                    }
                });
    }

}
