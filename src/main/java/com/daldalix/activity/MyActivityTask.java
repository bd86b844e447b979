/*
 * Turns network results and errors from several screens into UI changes on the main thread. Each
 * subscriber wraps its result in this Runnable with a kind number and a target object, then posts
 * it with runOnUiThread, and run() switches on kind to one private handler. Most handlers decrypt
 * the payload with GzipUtils, parse it with Gson, then change views, write preferences or static
 * VariableBag fields, or start the next activity. Handlers read and write the target activity's
 * package-visible fields directly. In most success handlers a decrypt, parse or number-format
 * failure is rethrown from run() wrapped in RuntimeException.
 */
package com.daldalix.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.HomeMenuAdapter;
import com.daldalix.adapter.ImageSliderInfiniteAdapter;
import com.daldalix.adapter.MyActivityAdapter;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.adapter.SearchMemberAdapter;
import com.daldalix.addMoreSociety.AddMoreProfileSetupScreenActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.fragment.PopUpFragment;
import com.daldalix.guestUser.GuestUserHomepageActivity;
import com.daldalix.language.ChooseLanguageActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.networkResponce.MyActivityResponse;
import com.daldalix.networkResponce.NotificationResponse;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.networkResponce.SocietyResponse;
import com.daldalix.networkResponce.VersionResponse;
import com.daldalix.property.activity.PropertyMainActivity;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

/**
 * Runnable posted to the UI thread. kind picks the handler, and the required types of
 * mainObject and extraObject depend on it. For example, id 0 needs a MyActivity and a response
 * String, and id 7 needs a MyActivity and a Throwable. Any id not listed in run(), including
 * negatives, falls through to the SOS handler.
 */
public final  class MyActivityTask implements Runnable {

    /**
     * Chooses the handler in run(). Each value fixes the types that mainObject and extraObject
     * must have.
     */
    private final  int kind;
    /**
     * The target: an activity, a subscriber that holds its activity, or a TextView.
     */
    private final Object mainObject;
    /**
     * The payload: a response String, a Throwable or an Animation, depending on kind.
     */
    private final Object extraObject;

    /**
     * kind comes first here, while in MyActivityDialogTask it comes last.
     */
    public MyActivityTask(int kind, Object mainObject , Object extraObject ) {
        this.kind=kind;
        this.mainObject=mainObject;
        this.extraObject=extraObject;
    }

    /**
     * Decrypts and parses the activity log, then switches MyActivity between the list and the
     * empty state.
     */
    private void myActivityResponseTask(){
       String responseBody= (String) extraObject;

       MyActivity myActivity= (MyActivity) mainObject;
        try {
            final String json = GzipUtils.decrypt(responseBody);

            final MyActivityResponse myActivityResponse = new Gson().fromJson(json, MyActivityResponse.class);

            // The swipe spinner and progress view are cleared only after parsing succeeds, and
            // both status branches depend on that.
            myActivity.swipeActivity.setRefreshing(false);
            myActivity.progressActivity.setVisibility(View.GONE);

            // Any status other than "200", in any letter case, hides the clear button and shows
            // the no-data panel.
            if (myActivityResponse.getStatus().equalsIgnoreCase("200")) {
                myActivity.linLayNoData.setVisibility(View.GONE);
                myActivity.rvMyActivity.setVisibility(View.VISIBLE);
                myActivity.btnClearActivity.setVisibility(View.VISIBLE);
                // Each load builds a fresh adapter from getLogName() and replaces the old one, so
                // the list always reflects the latest reply.
                myActivity.myActivityAdapter = new MyActivityAdapter(myActivity, myActivityResponse.getLogName());
                myActivity.rvMyActivity.setAdapter(myActivity.myActivityAdapter);
            } else {
                myActivity.btnClearActivity.setVisibility(View.GONE);
                myActivity.linLayNoData.setVisibility(View.VISIBLE);
                myActivity.rvMyActivity.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles a failed fetch. It gives the same view states as a non-200 reply, plus an offline
     * toast and a log line.
     */
    private void myActivityErrorTask(){

        Throwable throwable= (Throwable) extraObject;
        MyActivity myActivity= (MyActivity) mainObject;
        myActivity.swipeActivity.setRefreshing(false);
        myActivity.progressActivity.setVisibility(View.GONE);

        myActivity.linLayNoData.setVisibility(View.VISIBLE);
        myActivity.rvMyActivity.setVisibility(View.GONE);
        Tools.toast(myActivity, myActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);

        myActivity.btnClearActivity.setVisibility(View.GONE);
        StringBuilder stringBuilder=new StringBuilder();
        stringBuilder.append("onError: ");
        stringBuilder.append(throwable);
        Tools.log("error",stringBuilder.toString());
    }

    /**
     * Loads the image stored under SHARE_IMAGE_URL, the key that kinds 1, 2 and 14 write, into a
     * Bitmap. The call waits on the Glide future, then passes the bitmap and the String to
     * onClickApp. Any failure is only printed, so onClickApp is skipped.
     */
    private void permissionHandlerTask(){
        String res= (String) extraObject;
        DashBoardActivity dashBoardActivity= (DashBoardActivity) mainObject;
        try {
            Bitmap bitmap = Glide.with(dashBoardActivity)
                    .asBitmap()
                    .load(dashBoardActivity.preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL))
                    .submit()
                    .get();
            dashBoardActivity.onClickApp(bitmap, res);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Applies the dashboard's version check. A null reply, a null status or a status other than
     * 200 leaves everything unchanged.
     */
    private void versionResponceTask(){
        String response= (String) extraObject;
        DashBoardActivity dashBoardActivity= (DashBoardActivity) mainObject;
        try {
            VersionResponse versionResponse = new Gson().fromJson(GzipUtils.decrypt(response), VersionResponse.class);
            if (versionResponse != null) {
                if (versionResponse.getStatus() != null) {
                    if (versionResponse.getStatus().equalsIgnoreCase("200")) {
                        // The fixed local code 8 is compared with the server's code. For example,
                        // "9" gives 8 >= 9, which is false, so the force-update dialog opens,
                        // while "8" or less is only logged.
                        int localVersionCode = 8;
                        // Both codes are parsed before any preference is written. A non-numeric
                        // value throws NumberFormatException, which is rethrown, so nothing from
                        // this reply is stored.
                        int serverVersionCode = Integer.parseInt(versionResponse.getVersionCode());

                        int serverLanguageVersionCode = Integer.parseInt(versionResponse.getLanguageVersion());

                        dashBoardActivity.preferenceManager.setKeyValueInt("versionCodeServer", serverVersionCode);

                        // The share image and share text are overwritten only when the reply has
                        // them, so earlier values survive a reply that lacks them.
                        if (versionResponse.getShare_image_url() != null) {
                            dashBoardActivity.preferenceManager.setKeyValueString(VariableBag.SHARE_IMAGE_URL, versionResponse.getShare_image_url());
                        }
                        if (versionResponse.getShare_app_text() != null) {
                            dashBoardActivity.preferenceManager.setKeyValueString(VariableBag.SHARE_TEXT, versionResponse.getShare_app_text());
                        }
                        dashBoardActivity.preferenceManager.setBackBanner(versionResponse.getBackBanner());
                        // The static BACKIMG is kept in step with the banner just stored in
                        // preferences.
                        VariableBag.BACKIMG = versionResponse.getBackBanner();

                        if (localVersionCode >= serverVersionCode) {
                            Tools.log("@@", "onNext: " + serverVersionCode);
                        } else {
                            dashBoardActivity.showForceUpdateDialog(versionResponse.getVersionCode());
                        }

                        // A stored language version above 0 triggers a download only when the
                        // server's is higher: stored 3 and server 4 gives true, stored 4 and
                        // server 4 gives false. A stored 0 or less always counts as changed.
                        if (dashBoardActivity.preferenceManager.getVersionLanguageCode() > 0) {
                            VariableBag.IS_LANGUAGE_CHANGE = dashBoardActivity.preferenceManager.getVersionLanguageCode() < serverLanguageVersionCode;
                        } else {
                            VariableBag.IS_LANGUAGE_CHANGE = true;
                        }
                        // The new language version is saved only after the comparison, because
                        // saving first would make the comparison false.
                        dashBoardActivity.preferenceManager.setVersionLanguageCode(serverLanguageVersionCode);

                        if (VariableBag.IS_LANGUAGE_CHANGE) {
                            dashBoardActivity.downloadLanguage();
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Follows the same steps as versionResponceTask, except that the number compared with the
     * local code 8 and stored as versionCodeServer is parsed from getVersionName().
     */
    private void versionResponceLoadedTask(){
        String response= (String) extraObject;
        DashBoardActivity dashBoardActivity= (DashBoardActivity) mainObject;

        try {
            VersionResponse versionResponse = new Gson().fromJson(GzipUtils.decrypt(response), VersionResponse.class);
            if (versionResponse != null) {
                if (versionResponse.getStatus() != null) {
                    if (versionResponse.getStatus().equalsIgnoreCase("200")) {

                        int localVersionCode = 8;
                        int serverVersionCode = Integer.parseInt(versionResponse.getVersionName());
                        int serverLanguageVersionCode = Integer.parseInt(versionResponse.getLanguageVersion());

                        dashBoardActivity.preferenceManager.setKeyValueInt("versionCodeServer", serverVersionCode);
                        if (versionResponse.getShare_image_url() != null) {
                            dashBoardActivity.preferenceManager.setKeyValueString(VariableBag.SHARE_IMAGE_URL, versionResponse.getShare_image_url());
                        }
                        if (versionResponse.getShare_app_text() != null) {
                            dashBoardActivity.preferenceManager.setKeyValueString(VariableBag.SHARE_TEXT, versionResponse.getShare_app_text());
                        }
                        dashBoardActivity.preferenceManager.setBackBanner(versionResponse.getBackBanner());
                        VariableBag.BACKIMG = versionResponse.getBackBanner();

                        if (localVersionCode >= serverVersionCode) {
                            Tools.log("@@", "onNext: " + serverVersionCode);
                        } else {
                            dashBoardActivity.showForceUpdateDialog(versionResponse.getVersionCode());
                        }

                        if (dashBoardActivity.preferenceManager.getVersionLanguageCode() > 0) {
                            VariableBag.IS_LANGUAGE_CHANGE =
                                    dashBoardActivity.preferenceManager.getVersionLanguageCode() < serverLanguageVersionCode;
                        } else {
                            VariableBag.IS_LANGUAGE_CHANGE = true;
                        }
                        dashBoardActivity.preferenceManager.setVersionLanguageCode(serverLanguageVersionCode);

                        if (VariableBag.IS_LANGUAGE_CHANGE) {
                            dashBoardActivity.downloadLanguage();
                        }
                    }
                }
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Sets up the dashboard slider and then hands the reply on to
     * setVendorAndCircularsAndMemberData. All three paths end in that call.
     */
    private void sliderResponseTask(){
        String response= (String) extraObject;
        DashBoardActivity dashBoardActivity= (DashBoardActivity) mainObject;
        try {
            SliderResponse sliderResponse = new Gson().fromJson(GzipUtils.decrypt(response), SliderResponse.class);
            // The reply is cached before the status check, so a failed status is stored too.
            dashBoardActivity.preferenceManager.setObject("sliderResponse", sliderResponse);

            // The slider is shown only for status 200 with a non-null, non-empty slider list. In
            // every other case the slider section is hidden.
            if (sliderResponse.getStatus().equalsIgnoreCase("200") && sliderResponse.getSlider() != null && sliderResponse.getSlider().size() > 0) {
                // When sliderCheck is false, the pager and indicator are left untouched and the
                // slider view's visibility is not changed.
                if (dashBoardActivity.sliderCheck) {
                    dashBoardActivity.lin_slider_view.setVisibility(View.VISIBLE);
                    // The list is refilled in place, so any holder of sliderImgs sees the new
                    // items.
                    dashBoardActivity.sliderImgs.clear();
                    dashBoardActivity.sliderImgs.addAll(sliderResponse.getSlider());
                    ImageSliderInfiniteAdapter imageSliderInfiniteAdapter = new ImageSliderInfiniteAdapter(dashBoardActivity, dashBoardActivity.sliderImgs, true);
                    dashBoardActivity.viewPager.setAdapter(imageSliderInfiniteAdapter);
                    // Both delegates build the same indicator view; the indicator hands each its
                    // container, not a position.
                    dashBoardActivity.indicator.setHighlighterViewDelegate(container -> {
                        return getView(LayoutInflater.from(dashBoardActivity));
                    });

                    dashBoardActivity.indicator.setUnselectedViewDelegate(container -> {
                        return getView(LayoutInflater.from(dashBoardActivity));
                    });

                    // The callback returns kotlin.Unit.INSTANCE because the pager expects a Kotlin
                    // function that returns Unit.
                    dashBoardActivity.viewPager.setOnIndicatorProgress((selectingPosition, progress) -> {
                        dashBoardActivity.indicator.onPageScrolled(selectingPosition, progress);
                        dashBoardActivity.indicator.invalidate();
                        return kotlin.Unit.INSTANCE;
                    });
                    // The indicator count is read from the pager after its adapter has been set,
                    // then auto-scroll resumes.
                    dashBoardActivity.indicator.updateIndicatorCounts(dashBoardActivity.viewPager.getIndicatorCount());
                    dashBoardActivity.viewPager.resumeAutoScroll();
                    // onClick ignores kind for slider clicks; the listener only needs
                    // innerClass33 as its instance.
                    imageSliderInfiniteAdapter.setUpInterface(new MyActivityListener(dashBoardActivity,1));
                    dashBoardActivity.setVendorAndCircularsAndMemberData(sliderResponse);
                } else {
                    dashBoardActivity.setVendorAndCircularsAndMemberData(sliderResponse);
                }
            } else {
                dashBoardActivity.lin_slider_view.setVisibility(View.GONE);
                dashBoardActivity.setVendorAndCircularsAndMemberData(sliderResponse);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Inflates with a null parent, so the layout's root parameters are not applied. Every call
     * returns a new view, and each indicator slot needs its own.
     */
    private View getView(LayoutInflater inflater){
        View view = inflater.inflate(R.layout.custom_indicator, null);
        return view;
    }

    /**
     * Applies the home menu reply. When the status is not SUCCESS_CODE, nothing changes, and the
     * progress bar stays visible.
     */
    private void homeMenuResponseTask(){
        String json= (String) extraObject;
        DashBoardActivity mainActivity= (DashBoardActivity) mainObject;

        try {
            mainActivity.homeMenuResponse = new Gson().fromJson(GzipUtils.decrypt(json), HomeMenuResponse.class);
            if (mainActivity.homeMenuResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                mainActivity.preferenceManager.setBgSplashUrl(mainActivity.homeMenuResponse.getSp_bg_url());
                mainActivity.preferenceManager.setBgSplashColorCode(mainActivity.homeMenuResponse.getSp_bg_colour_code());
                // menuList and homeMenuResponse point to the same object.
                mainActivity.menuList = mainActivity.homeMenuResponse;

                mainActivity.ps_bar.setVisibility(View.GONE);
                mainActivity.recyclerView.setVisibility(View.VISIBLE);

                VariableBag.chatVideo = mainActivity.homeMenuResponse.getChatVideo();
                VariableBag.timeVideo = mainActivity.homeMenuResponse.getTimelineVideo();
                VariableBag.settingVideo = mainActivity.homeMenuResponse.getSettingVideo();
                VariableBag.homePageVideo = mainActivity.homeMenuResponse.getHomepageVideo();

                mainActivity.setHomePageVideo();

                // A festival date that differs from the stored one is saved and resets isFirst to
                // false, which lets the popup show again.
                if (!mainActivity.preferenceManager.getKeyValueString(VariableBag.FESTIVAL_DATE).equalsIgnoreCase(mainActivity.homeMenuResponse.getFestivalDate())) {
                    mainActivity.preferenceManager.setKeyValueString(VariableBag.FESTIVAL_DATE, mainActivity.homeMenuResponse.getFestivalDate());
                    mainActivity.preferenceManager.setKeyValueBoolean("isFirst", false);
                }

                //Home Page Popup
                mainActivity.preferenceManager.setKeyValueString("ViewStatus", mainActivity.homeMenuResponse.getViewStatus());
                mainActivity.preferenceManager.setKeyValueString("ActiveStatus", mainActivity.homeMenuResponse.getActiveStatus());
                mainActivity.preferenceManager.setKeyValueString("AdvertisementUrl", mainActivity.homeMenuResponse.getAdvertisementUrl());
                // The popup needs ActiveStatus "1". With ViewStatus "0" it always shows and resets
                // isFirst. With any other ViewStatus it shows only while isFirst is false, and
                // nothing here sets isFirst to true.
                if (mainActivity.homeMenuResponse.getActiveStatus() != null) {
                    if (mainActivity.homeMenuResponse.getActiveStatus().equals("1")) {
                        if (mainActivity.homeMenuResponse.getViewStatus().equals("0")) {
                            mainActivity.preferenceManager.setKeyValueBoolean("isFirst", false);
                            PopUpFragment popUpFragment = new PopUpFragment(mainActivity.homeMenuResponse.getAdvertisementUrl(), mainActivity.homeMenuResponse.getFestivalNumber(), mainActivity.homeMenuResponse.getFestivalUrl(), mainActivity.homeMenuResponse.getFestivalVideo());
                            popUpFragment.show(mainActivity.getSupportFragmentManager(), "");
                        } else if (!mainActivity.preferenceManager.getKeyValueBoolean("isFirst")) {
                            PopUpFragment popUpFragment = new PopUpFragment(mainActivity.homeMenuResponse.getAdvertisementUrl(), mainActivity.homeMenuResponse.getFestivalNumber(), mainActivity.homeMenuResponse.getFestivalUrl(), mainActivity.homeMenuResponse.getFestivalVideo());
                            popUpFragment.show(mainActivity.getSupportFragmentManager(), "");
                        }
                    }
                }

                if (mainActivity.applyMenuSpanLookup) {
                    // The span lookup changes only when the item count is not a multiple of 3. 4
                    // items use HomeMenuSpanSizeLookup, 5 use HomeMenuSpanSizeLookupAlt, and 6 keep whatever lookup is
                    // already set.
                    if (mainActivity.homeMenuResponse.getAppmenu().size() % 3 != 0) {
                        if (mainActivity.homeMenuResponse.getAppmenu().size() % 2 == 0) {
                            mainActivity.layoutManager.setSpanSizeLookup(new HomeMenuSpanSizeLookup(mainActivity));
                        } else {
                            Tools.log("@@", "initCodeMenu: 2");
                            mainActivity.layoutManager.setSpanSizeLookup(new HomeMenuSpanSizeLookupAlt(mainActivity));
                        }
                    }

                    // An existing adapter is updated in place. Otherwise a new one is created and
                    // attached.
                    if (mainActivity.homeMenuAdapter != null) {
                        Tools.log("data", "json: " + mainActivity.homeMenuResponse.getAppmenu().size());
                        mainActivity.homeMenuAdapter.upDate(mainActivity.homeMenuResponse.getAppmenu());
                    } else {
                        mainActivity.homeMenuAdapter = new HomeMenuAdapter(mainActivity, mainActivity.homeMenuResponse.getAppmenu());
                        mainActivity.recyclerView.setAdapter(mainActivity.homeMenuAdapter);
                    }
                    // clickMenu ignores kind; the listener only needs innerClass36 as its
                    // instance.
                    mainActivity.homeMenuAdapter.setUpListner(new MyActivityListener(mainActivity,2));
                    // When getFirstTime() is false, the showcase runs, the notification permission
                    // is asked for and auto DND may be set.
                    if (!mainActivity.preferenceManager.getFirstTime()) {
                        mainActivity.setShowCase();
                        try {
                            if (!mainActivity.getNotificationPermission()) {
                                // On API 33 and above the runtime POST_NOTIFICATIONS permission is
                                // requested. Below that, the activity's own dialog is shown.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    Permissions.checkAsk(mainActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                            mainActivity.getString(R.string.notification_per), null, new PermissionHandler() {
                                        @Override
                                        public void onGranted() {
                                        }
                                    });
                                } else {
                                    mainActivity.showNotificationPermissionDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // Auto DND Mode
                        if (VariableBag.DND_AUTO) {
                            mainActivity.preferenceManager.setDNDStatus(true);
                            mainActivity.preferenceManager.setDNDStatus(true);
                            mainActivity.preferenceManager.setDNDIsCustom(true);
                            mainActivity.preferenceManager.setDNDStartTime(VariableBag.DND_AUTO_START_TIME);
                            mainActivity.preferenceManager.setDNDEndTime(VariableBag.DND_AUTO_END_TIME);
                            mainActivity.preferenceManager.setKeyValueString("arrayWeekDays", "1,2,3,4,5,6,0");
                            mainActivity.preferenceManager.setKeyValueString("arrayWeekDaysView", "MON,TUE,WED,THU,FRI,SAT,SUN");
                        }
                    } else {
                        try {
                            if (!mainActivity.getNotificationPermission()) {
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                    Permissions.checkAsk(mainActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                            mainActivity.getString(R.string.notification_per), null, new PermissionHandler() {
                                        @Override
                                        public void onGranted() {
                                        }
                                    });
                                } else {
                                    mainActivity.showNotificationPermissionDialog();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                } else {
                    // Without the span lookup, only the permission is asked for. This is the one
                    // branch whose onDenied falls back to showNotificationPermissionDialog when
                    // permission is still missing.
                    try {
                        if (!mainActivity.getNotificationPermission()) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                Permissions.checkAsk(mainActivity, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                        mainActivity.getString(R.string.notification_per), null, new PermissionHandler() {
                                    @Override
                                    public void onGranted() {
                                    }

                                    @Override
                                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                                        try {
                                            if (!mainActivity.getNotificationPermission()) {
                                                mainActivity.showNotificationPermissionDialog();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                });
                            } else {
                                mainActivity.showNotificationPermissionDialog();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The reply and its UPI list are cached only on success.
                mainActivity.preferenceManager.setObject("menuHome", mainActivity.homeMenuResponse);
                mainActivity.preferenceManager.setArrayListModelAppPackName("upiList", mainActivity.homeMenuResponse.getUpiList());
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * mainObject is the subscriber, and the activity is reached through its activity field. Unlike
     * most handlers, this one compares the status case-sensitively.
     */
    private void searchMemberLoadedTask(){
        SearchMemberActivity.MemberListSubscriber memberListSubscriber= (SearchMemberActivity.MemberListSubscriber) mainObject;
        String response= (String) extraObject;

        SearchMemberActivity searchMemberActivity=memberListSubscriber.activity;

        try {
            MemberListResponse memberListResponse = new Gson().fromJson(GzipUtils.decrypt(response), MemberListResponse.class);
            // The member list is cached before the status check, so failed replies are stored too.
            searchMemberActivity.preferenceManager.setObject("memberListchatResponce",memberListResponse);
            if (memberListResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                searchMemberActivity.memberList=memberListResponse;
                searchMemberActivity.progress_bar.setVisibility(View.GONE);
                searchMemberActivity.recyclerMember.setVisibility(View.VISIBLE);
                searchMemberActivity.relativeSearchMember.setVisibility(View.VISIBLE);
                searchMemberActivity.rel_no_data.setVisibility(View.GONE);

                // The first visible row is captured so the scroll position can be restored after
                // the adapter work.
                int scrollPosition = 0;
                LinearLayoutManager layoutManager = (LinearLayoutManager) searchMemberActivity.recyclerMember.getLayoutManager();
                if (layoutManager != null) {
                    // Here get the first visible item position
                    scrollPosition = layoutManager.findFirstVisibleItemPosition();
                    Tools.log("@@", "initView: pos " + scrollPosition);
                }

                if (searchMemberActivity.searchMemberAdapter == null) {
                    searchMemberActivity.searchMemberAdapter = new SearchMemberAdapter(searchMemberActivity, memberListResponse.getMember());
                    searchMemberActivity.recyclerMember.setAdapter(searchMemberActivity.searchMemberAdapter);
                }
                searchMemberActivity.setUpInterface();
                try {
                    // Scrolls back only when the list is longer than the saved position. For
                    // example, position 5 with 3 members skips the scroll. A failure here is only
                    // logged.
                    if (memberListResponse.getMember().size() > scrollPosition) {
                        Tools.log("@@", "initView: scroll " + scrollPosition);
                        searchMemberActivity.recyclerMember.scrollToPosition(scrollPosition);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    Tools.log("@@", "initView: " + e.getMessage());
                }

            } else {
                searchMemberActivity.progress_bar.setVisibility(View.GONE);
                searchMemberActivity.recyclerMember.setVisibility(View.GONE);
                searchMemberActivity.relativeSearchMember.setVisibility(View.GONE);
                searchMemberActivity.rel_no_data.setVisibility(View.VISIBLE);
                // On failure the list and search bar are hidden and the server's message is shown
                // with toast type 0.
                Tools.toast(searchMemberActivity, memberListResponse.getMessage(), 0);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Routes the splash screen onward only when the reply lists exactly one society. With zero
     * societies, or more than one, this handler does nothing.
     */
    private void splashSociateLoadedTask(){
        String response= (String) extraObject;

        SplashScreen splashScreen= (SplashScreen) mainObject;
        try {
            SocietyResponse societyResponse = new Gson().fromJson(GzipUtils.decrypt(response), SocietyResponse.class);

            if (societyResponse.getSociety().size() == 1) {
                splashScreen.preferenceManager.setSocietyId(societyResponse.getSociety().get(0).getSocietyId());
                splashScreen.preferenceManager.setBaseUrl(societyResponse.getSociety().get(0).getSubDomain());
                splashScreen.preferenceManager.setApikey(societyResponse.getSociety().get(0).getApiKey());
                splashScreen.preferenceManager.setSocietyName(societyResponse.getSociety().get(0).getSocietyName());
                VariableBag.SOCIETY_PHONE = societyResponse.getSociety().get(0).getAssociation_phone_number();
                VariableBag.SOCIETY_EMAIL = societyResponse.getSociety().get(0).getAssociation_email();
                VariableBag.SOCIETY_WEBSITE = societyResponse.getSociety().get(0).getAssociation_website();

                // The three OTP options are written together, and only when otp_on_text is
                // present.
                if (societyResponse.getSociety().get(0).getOtp_on_text() != null) {
                    splashScreen.preferenceManager.setKeyValueString(VariableBag.OTP_ON_TEXT, societyResponse.getSociety().get(0).getOtp_on_text());
                    splashScreen.preferenceManager.setKeyValueString(VariableBag.OTP_ON_CALL, societyResponse.getSociety().get(0).getOtp_on_call());
                    splashScreen.preferenceManager.setKeyValueString(VariableBag.OTP_ON_EMAIL, societyResponse.getSociety().get(0).getOtp_on_email());
                }

                splashScreen.preferenceManager.setObject("society_data", societyResponse.getSociety().get(0));
                splashScreen.preferenceManager.setKeyValueBoolean(VariableBag.IS_HOME_PROPERTY, societyResponse.getSociety().get(0).get_is_home_property());

                // In both branches a cached language JSON of at least 10 characters counts as
                // present. In that case a home-property society goes to PropertyMainActivity and
                // any other society goes to LoginActivity.
                if (societyResponse.getSociety().get(0).isChoose_language()) {
                    // The lookup key uses the society id that was just stored at the top of this
                    // block.
                    String json = splashScreen.languagePreferenceManager.getJSONPref(VariableBag.LANGUAGE + splashScreen.preferenceManager.getSocietyId());
                    if (json != null && json.length() >= 10) {
                        Intent intent;
                        if (societyResponse.getSociety().get(0).get_is_home_property()) {
                            intent = new Intent(splashScreen, PropertyMainActivity.class);
                        } else {
                            intent = new Intent(splashScreen, LoginActivity.class);
                        }
                        intent.putExtra("isFromSetting", false);
                        intent.putExtra("societyId", societyResponse.getSociety().get(0).getSocietyId());
                        intent.putExtra("countryId", societyResponse.getSociety().get(0).getCountry_id());
                        intent.putExtra("stateId", "");
                        intent.putExtra("cityId", "");
                        intent.putExtra("sName", societyResponse.getSociety().get(0).getSocietyName());
                        intent.putExtra("SPhone", societyResponse.getSociety().get(0).getAssociation_phone_number());
                        intent.putExtra("SEmail", societyResponse.getSociety().get(0).getAssociation_email());
                        intent.putExtra("SWebsite", societyResponse.getSociety().get(0).getAssociation_website());
                        intent.putExtra("isSociety", false);
                        intent.putExtra("isFirebase", societyResponse.getSociety().get(0).isFirebase());
                        intent.putExtra("societyAddress", societyResponse.getSociety().get(0).getSocietyAddress());
                        splashScreen.startActivity(intent);
                        splashScreen.finish();
                    } else {
                        Intent intent = new Intent(splashScreen, ChooseLanguageActivity.class);
                        intent.putExtra("isFromSetting", false);
                        intent.putExtra("societyId", societyResponse.getSociety().get(0).getSocietyId());
                        intent.putExtra("countryId", societyResponse.getSociety().get(0).getCountry_id());
                        intent.putExtra("stateId", "");
                        intent.putExtra("cityId", "");
                        intent.putExtra("sName", societyResponse.getSociety().get(0).getSocietyName());
                        intent.putExtra("SPhone", societyResponse.getSociety().get(0).getAssociation_phone_number());
                        intent.putExtra("SEmail", societyResponse.getSociety().get(0).getAssociation_email());
                        intent.putExtra("SWebsite", societyResponse.getSociety().get(0).getAssociation_website());
                        intent.putExtra("isSociety", false);
                        intent.putExtra("isFirebase", societyResponse.getSociety().get(0).isFirebase());
                        intent.putExtra("societyAddress", societyResponse.getSociety().get(0).getSocietyAddress());
                        splashScreen.startActivity(intent);
                        splashScreen.finish();
                    }
                } else {
                    String json = splashScreen.languagePreferenceManager.getJSONPref(VariableBag.LANGUAGE + societyResponse.getSociety().get(0).getSocietyId());
                    if (json != null && json.length() >= 10) {
                        Intent intent;
                        if (societyResponse.getSociety().get(0).get_is_home_property()) {
                            intent = new Intent(splashScreen, PropertyMainActivity.class);
                        } else {
                            intent = new Intent(splashScreen, LoginActivity.class);
                        }
                        intent.putExtra("isFromSetting", false);
                        intent.putExtra("societyId", societyResponse.getSociety().get(0).getSocietyId());
                        intent.putExtra("countryId", societyResponse.getSociety().get(0).getCountry_id());
                        intent.putExtra("stateId", "");
                        intent.putExtra("cityId", "");
                        intent.putExtra("sName", societyResponse.getSociety().get(0).getSocietyName());
                        intent.putExtra("SPhone", societyResponse.getSociety().get(0).getAssociation_phone_number());
                        intent.putExtra("SEmail", societyResponse.getSociety().get(0).getAssociation_email());
                        intent.putExtra("SWebsite", societyResponse.getSociety().get(0).getAssociation_website());
                        intent.putExtra("isSociety", false);
                        intent.putExtra("isFirebase", societyResponse.getSociety().get(0).isFirebase());
                        intent.putExtra("societyAddress", societyResponse.getSociety().get(0).getSocietyAddress());
                        splashScreen.startActivity(intent);
                        splashScreen.finish();
                    } else {
                        // When language choice is disabled and no language is cached, the
                        // society's own language is downloaded instead of asking the user.
                        splashScreen.downloadLanguage(societyResponse.getSociety().get(0).getLanguage_id(), false, societyResponse);
                    }
                }
            }

        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Handles the splash screen's version check. Every path where the reply is null, has no status
     * or is not 200 continues with initCode("", "1").
     */
    private void splashVersionResponceLoadTask(){
        String response= (String) extraObject;
        SplashScreen splashScreen= (SplashScreen) mainObject;

        try {
            VersionResponse versionResponse = new Gson().fromJson(GzipUtils.decrypt(response), VersionResponse.class);
            if (versionResponse != null) {
                if (versionResponse.getStatus() != null) {
                    if (versionResponse.getStatus().equalsIgnoreCase("200")) {
                        // A null registration_hide counts as false.
                        if (versionResponse.getRegistration_hide() != null && versionResponse.getRegistration_hide()) {
                            splashScreen.preferenceManager.setKeyValueBoolean(VariableBag.HIDE_REGISTRATION, true);
                        } else {
                            splashScreen.preferenceManager.setKeyValueBoolean(VariableBag.HIDE_REGISTRATION, false);
                        }
                        if (versionResponse.getShare_image_url() != null) {
                            splashScreen.preferenceManager.setKeyValueString(VariableBag.SHARE_IMAGE_URL, versionResponse.getShare_image_url());
                        }
                        if (versionResponse.getShare_app_text() != null) {
                            splashScreen.preferenceManager.setKeyValueString(VariableBag.SHARE_TEXT, versionResponse.getShare_app_text());
                        }
                        // Non-numeric codes leave 0 in place. If the version code fails to parse,
                        // the language parse is skipped too, so both stay 0, versionCode >= 0
                        // holds, and no update is forced.
                        int serverVersionCode = 0;
                        int versionLanguage = 0;
                        try {
                            serverVersionCode = Integer.parseInt(versionResponse.getVersionCode());
                            versionLanguage = Integer.parseInt(versionResponse.getLanguageVersion());
                        } catch (NumberFormatException e) {
                            e.printStackTrace();
                        }
                        splashScreen.preferenceManager.setBackBanner(versionResponse.getBackBanner());
                        VariableBag.BACKIMG = versionResponse.getBackBanner();
                        // Uses the same language-change rule as the dashboard. With a parsed
                        // language of 0 and a stored value above 0, the result is false.
                        if (splashScreen.preferenceManager.getVersionLanguageCode() > 0) {
                            VariableBag.IS_LANGUAGE_CHANGE = splashScreen.preferenceManager.getVersionLanguageCode() < versionLanguage;
                        } else {
                            VariableBag.IS_LANGUAGE_CHANGE = true;
                        }
                        splashScreen.preferenceManager.setVersionLanguageCode(versionLanguage);

                        if (splashScreen.versionCode >= serverVersionCode) {
                            Tools.log("@@##", "stateChanged: 5");
                            // checkNext makes sure initCode runs only once for this check, because
                            // it is cleared right after the call.
                            if (splashScreen.checkNext) {
                                Tools.log("@@##", "stateChanged: 6");
                                splashScreen.initCode("", "1");
                                splashScreen.checkNext = false;
                            }
                        } else {
                            splashScreen.showForceUpdateDialog(versionResponse.getVersionCode());
                        }
                    } else {
                        splashScreen.initCode("", "1");
                    }
                } else {
                    splashScreen.initCode("", "1");
                }
            } else {
                splashScreen.initCode("", "1");
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Without a version reply, this falls back on the stored session. A logged-in user with a
     * valid base URL is routed by profile state and role. Anyone else stays on the splash screen
     * with an offline toast.
     */
    private void splashVersionResponceLoadErrorTask(){
        Throwable throwable= (Throwable) extraObject;
        SplashScreen splashScreen= (SplashScreen) mainObject;
        {
            Tools.log("retrofitCall", "onError: " + throwable);
            if (splashScreen.preferenceManager.getLoginSession()) {
                if (splashScreen.preferenceManager.getBaseUrl() != null && Tools.isValidUrl(splashScreen.preferenceManager.getBaseUrl())) {
                    splashScreen.preferenceManager.setFirstSession(false);
                    if (splashScreen.preferenceManager.getCompleteProfile()) {
                        // A USER_ROLE of "1" goes to the guest homepage, and any other role goes
                        // to the dashboard.
                        if (splashScreen.preferenceManager.getKeyValueString(VariableBag.USER_ROLE).equalsIgnoreCase("1")) {
                            splashScreen.startActivity(new Intent(splashScreen, GuestUserHomepageActivity.class));
                        } else {
                            splashScreen.startActivity(new Intent(splashScreen, DashBoardActivity.class));
                        }
                    } else {
                        // An incomplete profile resumes in the add-more setup when isAddMore is
                        // set, and in the normal setup otherwise.
                        if (splashScreen.preferenceManager.getKeyValueBoolean("isAddMore")) {
                            splashScreen.startActivity(new Intent(splashScreen, AddMoreProfileSetupScreenActivity.class));
                        } else {
                            splashScreen.startActivity(new Intent(splashScreen, ProfileSetupScreenActivity.class));
                        }
                    }
                    splashScreen.finish();
                } else {
                    Tools.toast(splashScreen, splashScreen.getString(R.string.no_internet_connection), VariableBag.ERROR);
                }
            } else {
                Tools.toast(splashScreen, splashScreen.getString(R.string.no_internet_connection), VariableBag.ERROR);
            }
        }
    }

    /**
     * Starts the given Animation on the given TextView from the UI thread.
     */
    private void dashboardTextTask(){
        TextView tv = (TextView)   mainObject;
        Animation anim = (Animation)extraObject;

        tv.startAnimation(anim);
    }

    /**
     * Applies the notification count and the feature flags returned with it.
     */
    private void dashboardNotiCountTask(){
        String s = (String) extraObject;
        DashBoardActivity dashBoardActivity= (DashBoardActivity) mainObject;
        try {
            final String json = GzipUtils.decrypt(s);

            final NotificationResponse eventResponse = new Gson().fromJson(json, NotificationResponse.class);

            if (eventResponse.getStatus().equalsIgnoreCase("200")) {
                // readStatus is used as the badge text itself. "0" hides the badge and any other
                // value is shown as given.
                if (eventResponse.getReadStatus().equalsIgnoreCase("0")) {
                    dashBoardActivity.tv_noti_count.setVisibility(View.GONE);
                } else {
                    dashBoardActivity.tv_noti_count.setVisibility(View.VISIBLE);
                    dashBoardActivity.tv_noti_count.setText("" + eventResponse.getReadStatus());
                }
            } else {
                dashBoardActivity.tv_noti_count.setVisibility(View.GONE);
            }

            // The flags are stored whatever the status was.
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.PROFESSION_ON_OFF, eventResponse.isProfessional_on_off());
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.PARKING_MEMBERS_VIEW, eventResponse.isHide_member_parking());
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.WALLET_VIEW, eventResponse.isVirtual_wallet());
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.CHAT_ACCESS, eventResponse.isChatUserAccess());
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.TIMELINE_ACCESS, eventResponse.isTimelineUserAccess());
            // Visitor approval is true unless the value equals "1", so a null value gives true.
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.VISITOR_APPROVAL_ON_OFF, eventResponse.getVisitorOnOff() == null || !eventResponse.getVisitorOnOff().equals("1"));
            // Group approval is true unless the value equals "0", so a null value gives true.
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.VISITOR_GROUP_APPROVAL_ON_OFF, eventResponse.getEntryAllVisitorGroup() == null || !eventResponse.getEntryAllVisitorGroup().equals("0"));
            // The screenshot flag is true unless the value is "0" in any case. Null or empty gives
            // true.
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.SCREEN_SORT_TIMELINE, eventResponse.getScreen_sort_capture_in_timeline() == null || eventResponse.getScreen_sort_capture_in_timeline().length() <= 0 || !eventResponse.getScreen_sort_capture_in_timeline().equalsIgnoreCase("0"));

            // Group creation and registration are enabled only when the value is exactly "1",
            // ignoring case.
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.CREATE_GROUP, eventResponse.getCreate_group() != null && eventResponse.getCreate_group().length() > 0 && eventResponse.getCreate_group().equalsIgnoreCase("1"));
            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.TEAM_REGISTRATION_ON_OFF, eventResponse.getTenant_registration() != null && eventResponse.getTenant_registration().length() > 0 && eventResponse.getTenant_registration().equalsIgnoreCase("1"));

            // The chat dot is hidden only for "0". A null status shows it.
            if (eventResponse.getChat_status() != null && eventResponse.getChat_status().equalsIgnoreCase("0")) {
                if (dashBoardActivity.iv_chatCount != null)
                    dashBoardActivity.iv_chatCount.setVisibility(View.GONE);
            } else {
                if (dashBoardActivity.iv_chatCount != null)
                    dashBoardActivity.iv_chatCount.setVisibility(View.VISIBLE);
            }

            // Feed ids are compared only when the stored id is set and not "0" and the reply's id
            // is non-empty. Otherwise the count view is hidden.
            if (dashBoardActivity.preferenceManager.getLastTimelineId() != null && !dashBoardActivity.preferenceManager.getLastTimelineId().equalsIgnoreCase("0") && eventResponse.getLast_feed_id() != null && eventResponse.getLast_feed_id().length() > 0) {

                // Equal ids, or a stored id that is numerically at least the reply's, mean nothing
                // new. For example, stored "120" and reply "118" hides both markers, while reply
                // "125" bounces. A non-numeric id throws and is rethrown.
                if (dashBoardActivity.preferenceManager.getLastTimelineId().equalsIgnoreCase(eventResponse.getLast_feed_id()) || Integer.parseInt(dashBoardActivity.preferenceManager.getLastTimelineId()) >= Integer.parseInt(eventResponse.getLast_feed_id())) {
                    if (dashBoardActivity.timelineCount != null)
                        dashBoardActivity.timelineCount.setVisibility(View.GONE);
                    if (dashBoardActivity.iv_bTime != null)
                        dashBoardActivity.iv_bTime.setVisibility(View.GONE);

                } else {
                    // For a new feed, the count view stays hidden but is still animated, and
                    // iv_bTime is shown and animated with the same Animation instance.
                    if (dashBoardActivity.timelineCount != null) {
                        dashBoardActivity.timelineCount.setVisibility(View.GONE);

                        dashBoardActivity.myAnim = AnimationUtils.loadAnimation(dashBoardActivity, R.anim.bounce);

                        dashBoardActivity.timelineCount.startAnimation(dashBoardActivity.myAnim);
                        if (dashBoardActivity.iv_bTime != null) {
                            dashBoardActivity.iv_bTime.setVisibility(View.VISIBLE);
                            dashBoardActivity.iv_bTime.startAnimation(dashBoardActivity.myAnim);
                        }
                    }
                }
            } else {
                if (dashBoardActivity.timelineCount != null)
                    dashBoardActivity.timelineCount.setVisibility(View.GONE);
            }

            dashBoardActivity.preferenceManager.setKeyValueBoolean(VariableBag.GROUP_CHAT_STATUS, eventResponse.getGroup_chat_status() != null && eventResponse.getGroup_chat_status().equalsIgnoreCase("1"));

            if (eventResponse.isVirtual_wallet()) {
                dashBoardActivity.menuMyWallet.setVisibility(View.VISIBLE);
            } else {
                dashBoardActivity.menuMyWallet.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * mainObject is the list subscriber, and the activity is reached through it. The reply is
     * cached before the status check.
     */
    private void notificationResponceTask(){
        NotificationListSubscriber innerClass1= (NotificationListSubscriber) mainObject;
        NotificationActivity notificationActivity= innerClass1.activity;
        String response=(String)extraObject;
        try {
            final NotificationResponse notificationResponse = new Gson().fromJson(GzipUtils.decrypt(response), NotificationResponse.class);
            notificationActivity.preferenceManager.setObject("notificationResponce",notificationResponse);

            // On "200" the adapter is updated or created. Either way, the row click listener is
            // attached again with the same subscriber.
            if (notificationResponse.getStatus().equalsIgnoreCase("200")) {
                notificationActivity.imgDelete.setVisibility(View.VISIBLE);
                notificationActivity.lin_nodata.setVisibility(View.GONE);
                notificationActivity.lin_ps_load.setVisibility(View.GONE);
                notificationActivity.recyclerView.setVisibility(View.VISIBLE);
                if (notificationActivity.notificationAdapter != null) {
                    notificationActivity.notificationAdapter.updateData(notificationResponse);
                } else {
                    notificationActivity.notificationAdapter = new NotificationAdapter(notificationResponse, notificationActivity, false);
                    notificationActivity.recyclerView.setAdapter(notificationActivity.notificationAdapter);

                }
                notificationActivity.notificationAdapter.setUpInterFace(new NotificationRowClickListener(innerClass1));

                // The fixed size and a new layout manager are applied on every successful load.
                notificationActivity.recyclerView.setHasFixedSize(true);
                notificationActivity.recyclerView.setLayoutManager(new LinearLayoutManager(notificationActivity));
                notificationActivity.recyclerView.setAdapter( notificationActivity.notificationAdapter);


            } else {
                notificationActivity.tv_no_Data.setText(notificationActivity.preferenceManager.getJSONKeyStringObject("no_data"));
                notificationActivity.lin_nodata.setVisibility(View.VISIBLE);
                notificationActivity.lin_ps_load.setVisibility(View.GONE);
                notificationActivity.recyclerView.setVisibility(View.GONE);
                notificationActivity.imgDelete.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
    }

   /**
    * Shows the no-data state with the offline toast. The delete icon is left as it was.
    */
   private void notificationResponceLodaedErrorTask(){
       NotificationActivity notificationActivity= ((NotificationListSubscriber) mainObject).activity;

       Throwable t=(Throwable)extraObject;
       notificationActivity.lin_ps_load.setVisibility(View.GONE);
       notificationActivity.lin_nodata.setVisibility(View.VISIBLE);
       notificationActivity.recyclerView.setVisibility(View.GONE);
       notificationActivity.tv_no_Data.setText(notificationActivity.preferenceManager.getJSONKeyStringObject("no_data"));
       Tools.toast(notificationActivity, notificationActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
       Tools.log("error", "onError: " + t);

   }

   /**
    * The activity is reached through three links: delete subscriber, click listener, list
    * subscriber. Stopping the tools loader ends the wait that the delete began.
    */
   private void notificationResponceErrorMagTask(){
       NotificationActivity notificationActivity= ((NotificationDeleteSubscriber) mainObject).clickListener.subscriber.activity;
       Throwable t=(Throwable)extraObject;
       notificationActivity.tools.stopLoading();
       Tools.toast(notificationActivity, "" + notificationActivity.preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
       Tools.log("error", "onError: " + t);

   }

   /**
    * The server's message is shown whatever the status. The loader then stops and initCode reloads
    * the screen.
    */
   private void notificationClickedMagResponceTask(){
        NotificationActivity notificationActivity= (NotificationActivity) mainObject;
        String res= (String) extraObject;
        try {
            CommonResponse notificationResponse = new Gson().fromJson(GzipUtils.decrypt(res), CommonResponse.class);

            Tools.toast(notificationActivity, notificationResponse.getMessage()+"", 0);
            notificationActivity.tools.stopLoading();
            notificationActivity.initCode();

        }catch (Exception e){
            throw new RuntimeException(e);
        }

   }

    /**
     * Only stops the loader and logs. No message is shown to the user.
     */
    private void notificationClickedMagErrorMgTask(){
       Throwable throwable = (Throwable)extraObject;
        NotificationActivity notificationActivity= (NotificationActivity) mainObject;
        notificationActivity.tools.stopLoading();

        Tools.log("error", "onError: " + throwable);


   }

    /**
     * This is the default case in run(), so every kind not listed there lands here and needs an
     * SOSAlertActivity and a String.
     */
    private void sosAlertTask(){
        SOSAlertActivity.showAlertMessage((SOSAlertActivity) mainObject, (String) extraObject);
    }

    @Override
    public void run() {
        // Judging by their casts, kinds 0 and 7 serve MyActivity, 1 to 6 DashBoardActivity, 8 to
        // 12 NotificationActivity, 13 SearchMemberActivity, and 14 to 16 SplashScreen. Kind 17
        // serves any TextView.
        switch (kind){
            case 0:
                myActivityResponseTask();
                break;
            case 1:
                versionResponceTask();
                break;
            case 2:
                versionResponceLoadedTask();
                break;
            case 3:
                sliderResponseTask();
                break;
            case 4:
                homeMenuResponseTask();
                break;
            case 5:
                permissionHandlerTask();
                break;
            case 6:
                dashboardNotiCountTask();
                break;
            case 7:
                myActivityErrorTask();
                break;
            case 8:
                notificationResponceTask();
                break;
            case 9:
                notificationResponceLodaedErrorTask();
                break;
            case 10:
                notificationResponceErrorMagTask();
                break;
            case 11:
                notificationClickedMagResponceTask();
                break;
            case 12:
                notificationClickedMagErrorMgTask();
                break;
            case 13:
                searchMemberLoadedTask();
                break;
            case 14:
                splashVersionResponceLoadTask();
                break;
            case 15:
                splashVersionResponceLoadErrorTask();
                break;
            case 16:
                splashSociateLoadedTask();
                break;
            case 17:
                dashboardTextTask();
                break;
            default:
                sosAlertTask();
                break;
        }
    }
}
