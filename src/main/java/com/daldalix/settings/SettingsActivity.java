/*
 * Builds a settings screen whose texts all come from localized key strings in preferenceManager,
 * and which has two kinds of switches. Local switches (sound, vibration, system lock, SOS PIN)
 * write preferences without any request. Server-backed switches send one request each and let the
 * response set the switch. The handlers attached by settingActivitySwitchhome() drop their own
 * listener before sending, and the response paths attach the whole set again. getProfileData runs
 * on each onResume and sets those switches and the visible rows from the server. Do-not-disturb
 * state sits in preferences, either as a timed end date counted down each second by a Runnable on
 * a main-looper Handler, or as a custom weekday and time range.
 */
package com.daldalix.settings;

import android.app.Dialog;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationManagerCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mukeshsolanki.OtpView;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.askPermission.AutoStartFragment;
import com.daldalix.askPermission.WindowPopUpFragment;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.language.ChooseLanguageActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.CompleteHistory;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.pdfConvert.ImageToPDFOptions;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.videoplay.FullscreenVideoActivity;
import com.daldalix.youtubeiframe.YoutubeIframeActivity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity hooks come from BaseActivityClass: getContentView names the layout and onViewReady runs
 * the setup. The inherited preferenceManager and tools are used throughout for stored values,
 * localized texts and the loading indicator.
 */
public class SettingsActivity extends BaseActivityClass {

    /**
     * These fields are ButterKnife view bindings looked up by id in the activity_settings layout,
     * so each id and widget type here must match that layout.
     */
    @BindView(R.id.settingActivitySwitchDob)
    LabeledSwitch settingActivitySwitchDob;
    @BindView(R.id.settingActivityLlGateKeeper)
    LinearLayout settingActivityLlGateKeeper;
    @BindView(R.id.tv_current_status)
    TextView tvCurrentStatus;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.lyt_main)
    LinearLayout lyt_main;
    @BindView(R.id.settingActivityTvContNoPrivaForGate)
    TextView settingActivityTvContNoPrivaForGate;
    @BindView(R.id.settingActivityTvDateofBirthPrivacy)
    TextView settingActivityTvDateofBirthPrivacy;
    @BindView(R.id.settingActivityTvPrivateAccForBulTenants)
    TextView settingActivityTvPrivateAccForBulTenants;
    @BindView(R.id.settingActivitySwitchMobileGaurdPrivacy)
    LabeledSwitch settingActivitySwitchMobileGaurdPrivacy;
    @BindView(R.id.settingActivitySwitchAccount)
    LabeledSwitch settingActivitySwitchAccount;
    @BindView(R.id.settingActivitySwitchChildSec)
    LabeledSwitch settingActivitySwitchChildSec;
    @BindView(R.id.settingActivityTvChildSecurityApprovalOnGate)
    TextView settingActivityTvChildSecurityApprovalOnGate;
    @BindView(R.id.settingActivitySwitchVisitor_group)
    LabeledSwitch settingActivitySwitchVisitor_group;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.settingActivityTvApartment)
    TextView settingActivityTvApartment;
    @BindView(R.id.settingActivityBtn_deactivate)
    Button settingActivityBtn_deactivate;
    @BindView(R.id.settingActivityTvContactResident)
    TextView settingActivityTvContactResident;
    @BindView(R.id.settingActivitySwitchprivacy)
    LabeledSwitch settingActivitySwitchprivacy;
    @BindView(R.id.settingActivityTvNotGettingAnyNotif)
    TextView settingActivityTvNotGettingAnyNotif;
    @BindView(R.id.settingActivityBtn_not_alert)
    Button settingActivityBtn_not_alert;
    @BindView(R.id.settingActivitySwitchLock)
    LabeledSwitch settingActivitySwitchLock;
    @BindView(R.id.settingActivityTv_tenant_name)
    TextView settingActivityTv_tenant_name;
    @BindView(R.id.settingActivityAllowNotiAcceForFincApp)
    TextView settingActivityAllowNotiAcceForFincApp;
    @BindView(R.id.settingActivityTvNotification)
    TextView settingActivityTvNotification;
    @BindView(R.id.settingActivityLin_notification_permission)
    LinearLayout settingActivityLin_notification_permission;
    @BindView(R.id.settingActivityBtn_not_notification)
    Button settingActivityBtn_not_notification;
    @BindView(R.id.settingActivityTvNotificationVibrate)
    TextView settingActivityTvNotificationVibrate;
    @BindView(R.id.settingActivitySwitchSoundVibration)
    LabeledSwitch settingActivitySwitchSoundVibration;
    @BindView(R.id.settingActivityTvChildDnD)
    TextView settingActivityTvChildDnD;
    @BindView(R.id.settingActivitySwitchChildDND)
    LabeledSwitch settingActivitySwitchChildDND;
    @BindView(R.id.settingActivityTvVisitorDnD)
    TextView settingActivityTvVisitorDnD;
    @BindView(R.id.settingActivityTvSosAlert)
    TextView settingActivityTvSosAlert;
    @BindView(R.id.settingActivityTvNotReceivingSosAlt)
    TextView settingActivityTvNotReceivingSosAlt;
    @BindView(R.id.settingActivityBtn_sos_alert)
    Button settingActivityBtn_sos_alert;
    @BindView(R.id.settingActivitysettingActivitySwitchSosLock)
    LabeledSwitch settingActivitysettingActivitySwitchSosLock;
    @BindView(R.id.settingActivityLin_view_tenant)
    LinearLayout settingActivityLin_view_tenant;
    @BindView(R.id.settingActivityLin_private_from_tenant)
    LinearLayout settingActivityLin_private_from_tenant;
    @BindView(R.id.settingActivityTvPrivacySetting)
    TextView settingActivityTvPrivacySetting;
    @BindView(R.id.settingActivityLin_visitor_setting)
    LinearLayout settingActivityLin_visitor_setting;
    @BindView(R.id.settingActivityLin_visitor_setting_group)
    LinearLayout settingActivityLin_visitor_setting_group;
    @BindView(R.id.settingActivityTvVisitorApproval)
    TextView settingActivityTvVisitorApproval;
    @BindView(R.id.settingActivityTvTaxiCourierandDelivery)
    TextView settingActivityTvTaxiCourierandDelivery;
    @BindView(R.id.settingActivityTvUnitSetting)
    TextView settingActivityTvUnitSetting;
    @BindView(R.id.settingActivityLin_view_tenant_data)
    LinearLayout settingActivityLin_view_tenant_data;
    @BindView(R.id.settingActivitySwitchVisitor)
    LabeledSwitch settingActivitySwitchVisitor;
    @BindView(R.id.settingActivityLin_add_tenant)
    LinearLayout settingActivityLin_add_tenant;
    @BindView(R.id.settingActivityTvAddTenant)
    TextView settingActivityTvAddTenant;
    @BindView(R.id.settingActivityIv_delete_tenant)
    ImageView settingActivityIv_delete_tenant;
    @BindView(R.id.settingActivityLin_child_sec)
    LinearLayout settingActivityLin_child_sec;
    @BindView(R.id.settingActivityCir_tenant_pro)
    CircularImageView settingActivityCir_tenant_pro;
    @BindView(R.id.settingActivityIv_add_tenant)
    ImageView settingActivityIv_add_tenant;
    @BindView(R.id.settingActivityTvDND)
    TextView settingActivityTvDND;
    @BindView(R.id.settingActivitySetSosPin)
    TextView settingActivitySetSosPin;
    @BindView(R.id.settingActivitySwitchVisitorDND)
    LabeledSwitch settingActivitySwitchVisitorDND;
    @BindView(R.id.settingActivitySwitchDND)
    LabeledSwitch settingActivitySwitchDND;
    @BindView(R.id.settingActivitySwitchSOS)
    LabeledSwitch settingActivitySwitchSOS;
    /**
     * Choice list for timed do-not-disturb, filled from R.array.dnd_time. The selected position
     * decides both the duration and whether the custom range panel is shown.
     */
    @BindView(R.id.spinnerDND)
    AppCompatSpinner spinnerDND;

    @BindView(R.id.settingActivityTvGeneralSetting)
    TextView settingActivityTvGeneralSetting;
    @BindView(R.id.settingActivityTvNotificationSetting)
    TextView settingActivityTvNotificationSetting;
    @BindView(R.id.settingActivityTvApplySysLock)
    TextView settingActivityTvApplySysLock;
    @BindView(R.id.lyt_publicMobile)
    LinearLayout lyt_publicMobile;
    @BindView(R.id.lytSetsospin)
    LinearLayout lytSetsospin;
    @BindView(R.id.lyt_sos_alert)
    LinearLayout lyt_sos_alert;

    @BindView(R.id.settingActivityTv_tenant_text)
    TextView settingActivityTv_tenant_text;

    @BindView(R.id.settingActivitySwitchSound)
    LabeledSwitch settingActivitySwitchSound;
    @BindView(R.id.settingActivitySwitchhome)
    LabeledSwitch settingActivitySwitchhome;

    @BindView(R.id.settingActivityChangeLanguage)
    TextView settingActivityChangeLanguage;
    @BindView(R.id.settingActivityChangeSound)
    TextView settingActivityChangeSound;

    /**
     * Panel with the weekday chips and the start and end fields, shown only while the spinner sits
     * on its last entry.
     */
    @BindView(R.id.lin_custom_time)
    LinearLayout linCustomTime;
    @BindView(R.id.cancel_custom)
    FincasysButton cancelCustom;
    @BindView(R.id.save_cus_time)
    FincasysButton saveCusTime;
    @BindView(R.id.addDailyVisitorDialogChipSun)
    Chip addDailyVisitorDialogChipSun;
    @BindView(R.id.addDailyVisitorDialogChipMon)
    Chip addDailyVisitorDialogChipMon;
    @BindView(R.id.addDailyVisitorDialogChipTue)
    Chip addDailyVisitorDialogChipTue;
    @BindView(R.id.addDailyVisitorDialogChipWed)
    Chip addDailyVisitorDialogChipWed;
    @BindView(R.id.addDailyVisitorDialogChipThu)
    Chip addDailyVisitorDialogChipThu;
    @BindView(R.id.addDailyVisitorDialogChipFri)
    Chip addDailyVisitorDialogChipFri;
    @BindView(R.id.addDailyVisitorDialogChipSat)
    Chip addDailyVisitorDialogChipSat;
    @BindView(R.id.weekdays)
    ChipGroup weekdays;
    @BindView(R.id.et_start_time)
    EditText etStartTime;
    @BindView(R.id.et_end_time)
    EditText etEndTime;
    @BindView(R.id.lin_dnd)
    LinearLayout linDnd;
    /**
     * Box showing the active do-not-disturb status in tvCuStatus. While DND is on it takes the
     * place of the spinner and the save button.
     */
    @BindView(R.id.lin_already_dnd)
    LinearLayout linAlreadyDnd;
    @BindView(R.id.addDailyVisitorDialogTvSelectWeekDays)
    TextView addDailyVisitorDialogTvSelectWeekDays;
    @BindView(R.id.addDailyVisitorDialogTilstart_time)
    TextInputLayout addDailyVisitorDialogTilstartTime;
    @BindView(R.id.addDailyVisitorDialogTilend_time)
    TextInputLayout addDailyVisitorDialogTilendTime;
    @BindView(R.id.tv_cu_status)
    TextView tvCuStatus;

    private static final int REQUEST_CODE = 10101;
    /**
     * Holds the last parsed reply of the privacy and approval requests. Each request overwrites
     * it, so it reflects only the most recent response.
     */
    CommonResponse aboutResponce = null;
    /**
     * Home menu cached under "menuHome". setData reads it once to decide whether the SOS rows
     * appear.
     */
    private HomeMenuResponse menuList;
    String mHomePath;
    ImageToPDFOptions mPdfOptions;
    /**
     * Parses the custom DND start and end times. The time pickers write exactly this form, for
     * example "21:05".
     */
    SimpleDateFormat sdf = new SimpleDateFormat("HH:mm");
    /**
     * Matches the text produced by Date.toString(), which is how the end of a timed DND is stored,
     * so the stored value can be parsed back. The English locale keeps day and month names
     * parseable whatever the device language is.
     */
    SimpleDateFormat sdfCal = new SimpleDateFormat("EEE MMM dd HH:mm:ss z yyyy", Locale.ENGLISH);
    /**
     * Bound each time onSosPinToggled builds the set-PIN dialog and read by
     * onSetSosPinConfirmClicked, so they always point at the views of the most recently opened
     * dialog.
     */
    OtpView etSetPin, etSetConfirmPin;
    /**
     * Countdown tick created by countDownStart. It stays null until a timed DND starts, and each
     * start replaces it.
     */
    private Runnable runnable;
    /**
     * Tied to the main looper so the countdown tick can update views directly.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    /**
     * Layout that BaseActivityClass inflates for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_settings;
    }

    /**
     * Builds the screen once the views exist: the toolbar, the localized labels through setData,
     * the local switches and their listeners, and the click handlers for language and account
     * deletion. Server-backed switches are not wired here; they get listeners only after
     * getProfileData has filled them.
     */
    @Override
    public void onViewReady(Bundle savedInstance, Intent intent) {
        super.onViewReady(savedInstance, intent);
        // Must run before getSupportActionBar below, which returns the toolbar-backed bar only
        // once that bar has been installed.
        setSupportActionBar(toolBar);
        // Publishes this instance through a static field of Delegate.
        Delegate.settingsActivity = SettingsActivity.this;
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("settings")));
        setData();
        mPdfOptions = new ImageToPDFOptions();
        mHomePath = Tools.getDefaultPath(this);
        // Initial label only; a successful profile load later appends the unit type to it.
        settingActivityTvApartment.setText(preferenceManager.getJSONKeyStringObject("unit_close"));
        settingActivityTvContactResident.setText(preferenceManager.getJSONKeyStringObject("contact_number_privacy"));
        // Every switch gets its off and on text from the "off" and "on_setting" keys, upper-cased.
        // getProfileData later rewrites the home switch labels depending on account type and the
        // auto-close flag.
        settingActivitySwitchhome.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchSound.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchLock.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchprivacy.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchMobileGaurdPrivacy.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchVisitor.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchVisitor_group.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchAccount.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchDob.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchChildSec.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchhome.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting" ).toUpperCase());
        settingActivitySwitchSound.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitySwitchLock.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitySwitchprivacy.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitySwitchMobileGaurdPrivacy.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitySwitchVisitor.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitySwitchVisitor_group.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitySwitchAccount.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitySwitchDob.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitySwitchChildSec.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        settingActivitysettingActivitySwitchSosLock.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitysettingActivitySwitchSosLock.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting" ).toUpperCase());
        // Each local switch is set from its stored preference before its listener is attached, so
        // the screen opens showing the stored state.
        settingActivitysettingActivitySwitchSosLock.setOn(preferenceManager.getSosPinLock());
        settingActivitySwitchSound.setOn(preferenceManager.getNotificationSoundSetting());
        settingActivitySwitchSoundVibration.setOn(preferenceManager.getNotificationVibrationSetting());
        // Sound, vibration and system lock changes go straight to preferences with no network
        // call. The sound handler also shows or hides the DND section.
        settingActivitySwitchSound.setOnToggledListener((toggleableView, isOn) -> onNotificationSoundToggled(toggleableView, isOn));
        settingActivitySwitchSoundVibration.setOnToggledListener((toggleableView, isOn) -> onNotificationVibrationToggled(toggleableView, isOn));
        settingActivitySwitchLock.setOnToggledListener((toggleableView, isOn) -> onSystemLockToggled(toggleableView, isOn));
        settingActivitySwitchLock.setOn(preferenceManager.getSystemLockSetting());
        settingActivityIv_add_tenant.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


            }
        });

        // Opens the language chooser in settings mode, passing isFromSetting as true together with
        // the stored country, state and city ids.
        settingActivityChangeLanguage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(SettingsActivity.this, ChooseLanguageActivity.class);
                intent.putExtra("isFromSetting", true);
                intent.putExtra("countryId", preferenceManager.getCountryID() );
                intent.putExtra("stateId", preferenceManager.getStateID());
                intent.putExtra("cityId", preferenceManager.getCityID());
                startActivity(intent);
            }
        });
        // Turning the SOS PIN switch on opens the set-PIN dialog unless a PIN lock is already
        // stored. Turning it off asks for confirmation before the PIN is removed.
        settingActivitysettingActivitySwitchSosLock.setOnToggledListener((toggleableView, isOn) -> {
            onSosPinToggled(toggleableView, isOn);
        });

        settingActivityBtn_deactivate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FincasysDialog sweetAlertDialog = new FincasysDialog(SettingsActivity.this, 4);
                sweetAlertDialog.setTitleText(preferenceManager.getJSONKeyStringObject("delete_account"));
                sweetAlertDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes_delete_it"));
                sweetAlertDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                sweetAlertDialog.setCancelClickListener(sweetAlertDialog2 -> sweetAlertDialog.dismiss());
                sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> sweetAlertDialog.dismiss());
                sweetAlertDialog.show();
            }
        });
    }

    /**
     * Fills all section labels, then sets up, in this order: the SOS rows from the cached menu,
     * the DND spinner, the weekday chips, the time pickers, the save and cancel buttons, and
     * finally the DND view state restored from preferences. The DND switch listener is attached
     * last, after its stored state and views are in place.
     */
    private void setData() {
        settingActivityBtn_deactivate.setText(preferenceManager.getJSONKeyStringObject("delete_account"));
        settingActivityTvGeneralSetting.setText(preferenceManager.getJSONKeyStringObject("general_setting"));
        settingActivityTvNotification.setText(preferenceManager.getJSONKeyStringObject("notification_sound"));
        settingActivityTvApplySysLock.setText(preferenceManager.getJSONKeyStringObject("apply_system_lock" ));
        settingActivitySetSosPin.setText(preferenceManager.getJSONKeyStringObject( "set_sos_pin"));
        settingActivityTvNotificationVibrate.setText(preferenceManager.getJSONKeyStringObject("notification_vibration" ));
        settingActivityTvPrivacySetting.setText(preferenceManager.getJSONKeyStringObject("privacy_setting"));
        settingActivityTvContNoPrivaForGate.setText(preferenceManager.getJSONKeyStringObject("contact_number_privacy_for_gatekeeper"));
        settingActivityTvVisitorApproval.setText(preferenceManager.getJSONKeyStringObject("visitor_approval" ));
        settingActivityTvTaxiCourierandDelivery.setText(preferenceManager.getJSONKeyStringObject("taxi_courier_and_delivery_approval" ));
        settingActivityTvSosAlert.setText(preferenceManager.getJSONKeyStringObject("sos_alert"));
        settingActivityTvPrivateAccForBulTenants.setText(preferenceManager.getJSONKeyStringObject("private_account_for_building_tenants" ));
        settingActivityTvDateofBirthPrivacy.setText(preferenceManager.getJSONKeyStringObject("date_of_birth_privacy"));
        settingActivityTvChildSecurityApprovalOnGate.setText(preferenceManager.getJSONKeyStringObject("child_security_approval_on_gate" ));
        settingActivityTvUnitSetting.setText(preferenceManager.getJSONKeyStringObject("unit_setting"));
        settingActivityTvAddTenant.setText(preferenceManager.getJSONKeyStringObject("add_tenant" ));
        settingActivityTvNotReceivingSosAlt.setText(preferenceManager.getJSONKeyStringObject("not_receiving_sos_alerts"));
        settingActivityBtn_sos_alert.setText(preferenceManager.getJSONKeyStringObject("resolve"));
        settingActivityTvNotGettingAnyNotif.setText(preferenceManager.getJSONKeyStringObject("not_getting_any_notifications" ));
        settingActivityBtn_not_alert.setText(preferenceManager.getJSONKeyStringObject("resolve"));
        settingActivityAllowNotiAcceForFincApp.setText(preferenceManager.getJSONKeyStringObject("allow_notifications_access_for_fincasys_application" ));
        settingActivityBtn_not_notification.setText(preferenceManager.getJSONKeyStringObject("resolve"));
        settingActivityChangeLanguage.setText(preferenceManager.getJSONKeyStringObject("change_language"));
        settingActivityChangeSound.setText(preferenceManager.getJSONKeyStringObject("change_notification_sound"));

        settingActivityTvDND.setText(preferenceManager.getJSONKeyStringObject("menage_notification_dnd"));

        settingActivityTvNotificationSetting.setText(preferenceManager.getJSONKeyStringObject("notification_setting"));
        settingActivitySwitchVisitorDND.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchChildDND.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchDND.setLabelOff(preferenceManager.getJSONKeyStringObject("off" ).toUpperCase());
        settingActivitySwitchVisitorDND.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting" ).toUpperCase());
        settingActivitySwitchChildDND.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting" ).toUpperCase());
        settingActivitySwitchDND.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting" ).toUpperCase());
        settingActivityTvNotification.setText(preferenceManager.getJSONKeyStringObject("notification_sound"));

        cancelCustom.setText(preferenceManager.getJSONKeyStringObject( "remove"));
        addDailyVisitorDialogChipMon.setText(preferenceManager.getJSONKeyStringObject("mon" ));
        addDailyVisitorDialogChipTue.setText(preferenceManager.getJSONKeyStringObject("tue" ));
        addDailyVisitorDialogChipWed.setText(preferenceManager.getJSONKeyStringObject("wed"));
        addDailyVisitorDialogChipThu.setText(preferenceManager.getJSONKeyStringObject( "thu" ));
        addDailyVisitorDialogChipFri.setText(preferenceManager.getJSONKeyStringObject( "fri" ));
        addDailyVisitorDialogChipSat.setText(preferenceManager.getJSONKeyStringObject( "sat" ));
        addDailyVisitorDialogChipSun.setText(preferenceManager.getJSONKeyStringObject("sun" ));

        settingActivitySwitchSound.setLabelOff(preferenceManager.getJSONKeyStringObject("off").toUpperCase());
        settingActivitySwitchSound.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting" ).toUpperCase());
        // The asterisk marks the weekday and time fields as required; the save handler rejects a
        // custom range that lacks any of them.
        addDailyVisitorDialogTvSelectWeekDays.setText(preferenceManager.getJSONKeyStringObject("select_week_days" ) + "*");
        addDailyVisitorDialogTilstartTime.setHint(preferenceManager.getJSONKeyStringObject("start_time" ) + "*");
        addDailyVisitorDialogTilendTime.setHint(preferenceManager.getJSONKeyStringObject("end_time" ) + "*");

        this.settingActivitySwitchSound.setOn(preferenceManager.getNotificationSoundSetting());
        // The DND switch shows the stored status here, but its listener is not attached until the
        // end of this method.
        this.settingActivitySwitchDND.setOn(preferenceManager.getDNDStatus());
        // Any exception thrown inside this block is swallowed. The SOS rows then keep whatever
        // visibility the layout gives them, and the SOS alert switch gets no listener.
        try {
            menuList = preferenceManager.getObject("menuHome", HomeMenuResponse.class);
            // Becomes "1" if any menu entry opens "SosFragment"; the match ignores case.
            String isSOSVisible = "0";
            if (menuList != null && menuList.getAppmenu() != null && menuList.getAppmenu().size() > 0) {
                for (int i = 0; i < menuList.getAppmenu().size(); i++) {
                    menuList.getAppmenu().get(i).getMenuClick();
                    if (menuList.getAppmenu().get(i).getMenuClick().equalsIgnoreCase("SosFragment")) {
                        isSOSVisible = "1";
                    }
                }
            }
            // Both SOS rows are hidden when no entry matched, and in that case the SOS alert
            // switch never gets a listener.
            if (isSOSVisible.equalsIgnoreCase("0")) {
                lytSetsospin.setVisibility(View.GONE);
                lyt_sos_alert.setVisibility(View.GONE);
            } else {
                lytSetsospin.setVisibility(View.VISIBLE);
                lyt_sos_alert.setVisibility(View.VISIBLE);
                settingActivitySwitchSOS.setLabelOff(preferenceManager.getJSONKeyStringObject("off" ).toUpperCase());
                settingActivitySwitchSOS.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting" ).toUpperCase());
                // Shown from the local "changePrivacySos" flag, which updateSosAlert writes after
                // a successful change.
                if (preferenceManager.getKeyValueBoolean("changePrivacySos")) {
                    settingActivitySwitchSOS.setOn(true);
                } else {
                    settingActivitySwitchSOS.setOn(false);
                }
                // Unlike the other server-backed switches, this listener stays attached while its
                // request runs.
                settingActivitySwitchSOS.setOnToggledListener((toggleableView, isOn) -> onSosAlertToggled(toggleableView, isOn));
            }
        } catch (Exception ignored) {
        }

        // The public mobile row appears only when getPublicMobileAction() returns true.
        if (preferenceManager.getPublicMobileAction()) {
            lyt_publicMobile.setVisibility(View.VISIBLE);
        } else lyt_publicMobile.setVisibility(View.GONE);

        // Entries come from the dnd_time resource. The save handler treats position 0 as no choice
        // and maps positions 1 to 6 to hour offsets.
        String[] mTestArray = getResources().getStringArray(R.array.dnd_time);
        Tools.setSpinnerValue(this, spinnerDND, mTestArray);

        spinnerDND.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Save stays hidden at position 0, so nothing can be stored until a duration or
                // the custom entry is picked.
                if (i == 0) {
                    saveCusTime.setVisibility(View.GONE);

                } else {
                    saveCusTime.setVisibility(View.VISIBLE);
                }
                // the last entry stands for a custom time range
                if (i == mTestArray.length - 1) {
                    linCustomTime.setVisibility(View.VISIBLE);
                    // isCustom tells the save handler which branch to take: the custom range or a
                    // fixed duration.
                    isCustom = true;
                } else {
                    isCustom = false;
                    linCustomTime.setVisibility(View.GONE);
                    // Leaving the custom entry also hides the active-status box.
                    linAlreadyDnd.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });


        // Each chip adds its day index and short name when checked and removes both when
        // unchecked, which keeps the two lists in step and in click order. Indices run from "0"
        // for Sunday to "6" for Saturday, matching DAY_OF_WEEK minus one in the restore code
        // below. Checking Monday and then Sunday gives ["1","0"] and ["MON","SUN"].
        addDailyVisitorDialogChipSun.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectedDays.add("0");
                selectedDaysStr.add("SUN");
            } else {
                selectedDays.remove("0");
                selectedDaysStr.remove("SUN");
            }

        });

        // Monday is index "1"; the Sunday chip above shows the list rules.
        addDailyVisitorDialogChipMon.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectedDays.add("1");
                selectedDaysStr.add("MON");
            } else {
                selectedDays.remove("1");
                selectedDaysStr.remove("MON");
            }

        });

        addDailyVisitorDialogChipTue.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectedDays.add("2");
                selectedDaysStr.add("TUE");
            } else {
                selectedDays.remove("2");
                selectedDaysStr.remove("TUE");
            }

        });

        addDailyVisitorDialogChipWed.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectedDays.add("3");
                selectedDaysStr.add("WED");
            } else {
                selectedDays.remove("3");
                selectedDaysStr.remove("WED");
            }

        });

        addDailyVisitorDialogChipThu.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectedDays.add("4");
                selectedDaysStr.add("THU");
            } else {
                selectedDays.remove("4");
                selectedDaysStr.remove("THU");
            }

        });

        addDailyVisitorDialogChipFri.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectedDays.add("5");
                selectedDaysStr.add("FRI");
            } else {
                selectedDays.remove("5");
                selectedDaysStr.remove("FRI");
            }

        });

        addDailyVisitorDialogChipSat.setOnCheckedChangeListener((compoundButton, b) -> {
            if (b) {
                selectedDays.add("6");
                selectedDaysStr.add("SAT");
            } else {
                selectedDays.remove("6");
                selectedDaysStr.remove("SAT");
            }

        });
        // Opens a 24-hour picker set to the current time and writes the choice as zero-padded
        // hours and minutes, so 9:05 becomes "09:05", the form sdf parses.
        etStartTime.setOnClickListener(view -> {
            Calendar mStartTime = Calendar.getInstance();
            int hour = mStartTime.get(Calendar.HOUR_OF_DAY);
            int minute = mStartTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> etStartTime.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute)), hour, minute, true);//Yes 24 hour time
            mTimePicker.setTitle("Select Time");
            mTimePicker.show();

        });
        // Also opens the picker when the field gains focus. This covers the tap that first focuses
        // the field, which does not reach the click listener.
        etStartTime.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                Calendar mStartTime = Calendar.getInstance();
                int hour = mStartTime.get(Calendar.HOUR_OF_DAY);
                int minute = mStartTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> etStartTime.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute)), hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select Start Time");
                mTimePicker.show();


            }
        });
        // End-time picker, working like the start field but writing into etEndTime.
        etEndTime.setOnClickListener(view -> {
            Calendar mStartTime = Calendar.getInstance();
            int hour = mStartTime.get(Calendar.HOUR_OF_DAY);
            int minute = mStartTime.get(Calendar.MINUTE);
            TimePickerDialog mTimePicker;
            mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> etEndTime.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute)), hour, minute, true);//Yes 24 hour time
            mTimePicker.setTitle("Select End Time");
            mTimePicker.show();

        });

        etEndTime.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                Calendar mStartTime = Calendar.getInstance();
                int hour = mStartTime.get(Calendar.HOUR_OF_DAY);
                int minute = mStartTime.get(Calendar.MINUTE);
                TimePickerDialog mTimePicker;
                mTimePicker = new TimePickerDialog(this, (timePicker, selectedHour, selectedMinute) -> etEndTime.setText(String.format("%02d", selectedHour) + ":" + String.format("%02d", selectedMinute)), hour, minute, true);//Yes 24 hour time
                mTimePicker.setTitle("Select End Time");
                mTimePicker.show();
            }
        });
        // Saves DND from the spinner choice. A custom range needs start and end text longer than
        // one character and at least one day; when any is missing a toast names it and nothing is
        // stored. A fixed duration needs a position other than 0.
        saveCusTime.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (isCustom) {
                    // A picked time such as "09:05" passes the length test, while an untouched
                    // field stays empty and fails it.
                    if (etStartTime.getText().toString().length() > 1) {
                        if (etEndTime.getText().toString().length() > 1) {
                            if (selectedDays != null && selectedDays.size() > 0) {

                                String startTime = etStartTime.getText().toString();
                                String endTime = etEndTime.getText().toString();

                                // Custom range: the status goes on, the custom flag is set, and
                                // the start and end times are stored as shown in the fields.
                                preferenceManager.setDNDStatus(true);
                                preferenceManager.setDNDIsCustom(true);
                                preferenceManager.setDNDStartTime(etStartTime.getText().toString());
                                preferenceManager.setDNDEndTime(etEndTime.getText().toString());
                                // Stops any countdown from an earlier timed DND, so its next tick
                                // cannot overwrite the range text set below.
                                if (handler != null && runnable != null)
                                    handler.removeCallbacks(runnable);

                                // Joining with a trailing comma and then cutting the last
                                // character gives a plain list: days ["1","3"] become "1,3," and
                                // then "1,3". The cut is safe because at least one day was
                                // required above.
                                StringBuilder daysIndex = new StringBuilder();
                                StringBuilder daysName = new StringBuilder();

                                for (String day : selectedDays) {
                                    daysIndex.append(day).append(",");
                                }
                                for (String day : selectedDaysStr) {
                                    daysName.append(day).append(",");
                                }
                                // "arrayWeekDays" holds the indices used for the weekday match at
                                // start-up, and "arrayWeekDaysView" holds the names shown in the
                                // status text.
                                preferenceManager.setKeyValueString("arrayWeekDays", daysIndex.substring(0, daysIndex.length() - 1));
                                preferenceManager.setKeyValueString("arrayWeekDaysView", daysName.substring(0, daysName.length() - 1));
                                linCustomTime.setVisibility(View.GONE);
                                linAlreadyDnd.setVisibility(View.VISIBLE);
                                saveCusTime.setVisibility(View.GONE);
                                spinnerDND.setVisibility(View.GONE);
                                // The status reads like "09:00 to 18:00", followed by the day
                                // names on the next line.
                                tvCuStatus.setText(preferenceManager.getDNDStartTime() + " to " +
                                        preferenceManager.getDNDEndTime() + "\n" + "on every " + preferenceManager.getKeyValueString("arrayWeekDaysView"));
                            } else
                                Tools.toast(SettingsActivity.this, preferenceManager.getJSONKeyStringObject("select_at_list_one_day" ), 0);
                        } else
                            Tools.toast(SettingsActivity.this, preferenceManager.getJSONKeyStringObject("please_select_end_time" ), 0);
                    } else
                        Tools.toast(SettingsActivity.this, preferenceManager.getJSONKeyStringObject("please_select_start_time" ), 0);
                } else {
                    // A fixed duration requires a choice other than the first entry; otherwise a
                    // toast asks for one.
                    if (spinnerDND.getSelectedItemPosition()==0) {
                        Tools.toast(SettingsActivity.this,preferenceManager.getJSONKeyStringObject("please_select_duration" ), 0);
                    } else {
                        // Formatting now and parsing it back drops seconds and milliseconds, so
                        // the end time falls on a whole minute. At 14:37:52, position 3 adds 4
                        // hours and gives 18:37:00.
                        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy:MM:dd:HH:mm");
                        String dateInString = simpleDateFormat.format(new Date());
                        try {
                            Date date = simpleDateFormat.parse(dateInString);
                            Calendar c = Calendar.getInstance();
                            if (date != null) {
                                c.setTime(date);
                                // Positions 1 to 6 add 1, 2, 4, 8, 12 and 24 hours to the
                                // truncated current time.
                                if (spinnerDND.getSelectedItemPosition() == 1) {
                                    c.add(Calendar.HOUR, 1);
                                } else if (spinnerDND.getSelectedItemPosition() == 2) {
                                    c.add(Calendar.HOUR, 2);
                                } else if (spinnerDND.getSelectedItemPosition() == 3) {
                                    c.add(Calendar.HOUR, 4);
                                } else if (spinnerDND.getSelectedItemPosition() == 4) {
                                    c.add(Calendar.HOUR, 8);
                                } else if (spinnerDND.getSelectedItemPosition() == 5) {
                                    c.add(Calendar.HOUR, 12);
                                }  else if (spinnerDND.getSelectedItemPosition() == 6) {
                                    c.add(Calendar.HOUR, 24);
                                }


                                Date modfiedDate = c.getTime();
                                String outTime = modfiedDate.toString();

                                preferenceManager.setDNDStatus(true);
                                preferenceManager.setDNDIsCustom(false);
                                // Stored as Date.toString() text, the form sdfCal parses in the
                                // countdown and at start-up.
                                preferenceManager.setDNDEndDate(c.getTime().toString());
                                // The chosen label shows only until countDownStart's first tick,
                                // queued with no delay, replaces it with the remaining time.
                                tvCuStatus.setText(spinnerDND.getSelectedItem().toString());
                                countDownStart();
                                linCustomTime.setVisibility(View.GONE);
                                linAlreadyDnd.setVisibility(View.VISIBLE);
                                saveCusTime.setVisibility(View.GONE);
                                spinnerDND.setVisibility(View.GONE);

                            }

                        } catch (ParseException e) {
                            e.printStackTrace();
                        }

                    }
                }
            }
        });

        // Removes the active DND: it hides the panels, brings the spinner back at position 0,
        // writes the status as off and stops the countdown. The stored times, days and end date
        // stay in preferences, but this screen reads them only while the status is on.
        cancelCustom.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                linCustomTime.setVisibility(View.GONE);
                linAlreadyDnd.setVisibility(View.GONE);
                saveCusTime.setVisibility(View.GONE);
                isCustom = false;
                spinnerDND.setVisibility(View.VISIBLE);
                spinnerDND.setSelection(0);
                preferenceManager.setDNDStatus(false);
                handler.removeCallbacks(runnable);
            }
        });

        // The DND section appears only while notification sound is on, the same rule that
        // onNotificationSoundToggled applies.
        if (preferenceManager.getNotificationSoundSetting()) {
            linDnd.setVisibility(View.VISIBLE);
        } else {
            linDnd.setVisibility(View.GONE);
        }
        // Restores the DND view from preferences. With the status on, the spinner gives way to the
        // status box, which is filled from either the custom range or the timed end date.
        if(preferenceManager.getDNDStatus()){
            linCustomTime.setVisibility(View.GONE);
            linAlreadyDnd.setVisibility(View.VISIBLE);
            saveCusTime.setVisibility(View.GONE);

            spinnerDND.setVisibility(View.GONE);
            if (preferenceManager.getDNDIsCustom()) {
                tvCuStatus.setText(preferenceManager.getDNDStartTime() + " to " +
                        preferenceManager.getDNDEndTime() + "\n" + " on every " + preferenceManager.getKeyValueString("arrayWeekDaysView"));
                Calendar c = Calendar.getInstance();
                c.setTime(new Date());
                // formattedDate holds the current time as "HH:mm". Parsed with sdf, it lands on
                // the same base day as the parsed start and end times, so the three can be
                // compared.
                String formattedDate = sdf.format(new Date());
                try {
                    // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting one
                    // yields the same "0" to "6" indices the chips store. On a Wednesday, cuDay is
                    // 3.
                    int cuDay = c.get(Calendar.DAY_OF_WEEK) - 1;
                    preferenceManager.getKeyValueString("arrayWeekDays");
                    // Walks the stored indices, such as "1,3", and stops at the first one equal to
                    // today. Exceptions from the time parsing are only logged.
                    for (String str : preferenceManager.getKeyValueString("arrayWeekDays").split(",")) {
                        if (str.equalsIgnoreCase(String.valueOf(cuDay))) {


                                Date date1 = sdf.parse(preferenceManager.getDNDStartTime());
                                Date date2 = sdf.parse(formattedDate);
                                Date date3 = sdf.parse(preferenceManager.getDNDEndTime());
                                if (date1 != null && date3 != null && date2 != null && date1.getTime() < date2.getTime() && !(date2.getTime() < date3.getTime())) {
                                }

                            break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                    String message = e.getLocalizedMessage();

                }
            } else {
                // Timed DND: the stored end date is compared with the current time.
                try {
                    final Calendar token = Calendar.getInstance();
                    token.setTime(sdfCal.parse(preferenceManager.getDNDEndDate()));
                        final Calendar currentT = Calendar.getInstance();
                        currentT.setTime(new Date());
                        // Still running: the end date is shown, then the countdown starts and
                        // replaces that text each second.
                        if (token.after(currentT)) {
                            tvCuStatus.setText(
                                    preferenceManager.getJSONKeyStringObject("end_date" ) + " : " +
                                            preferenceManager.getDNDEndDate());
                            countDownStart();
                        } else {
                            preferenceManager.setDNDIsCustom(false);

                            linCustomTime.setVisibility(View.GONE);
                            linAlreadyDnd.setVisibility(View.GONE);
                            saveCusTime.setVisibility(View.GONE);
                            isCustom = false;
                            spinnerDND.setVisibility(View.VISIBLE);
                            spinnerDND.setSelection(0);
                            preferenceManager.setDNDStatus(false);
                        this.settingActivitySwitchVisitorDND.setOn(true);
                        this.settingActivitySwitchChildDND.setOn(true);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }else {
            linCustomTime.setVisibility(View.GONE);
            linAlreadyDnd.setVisibility(View.GONE);
            saveCusTime.setVisibility(View.GONE);
            isCustom = false;
            spinnerDND.setVisibility(View.GONE);
            spinnerDND.setSelection(0);
            preferenceManager.setDNDStatus(false);
            this.settingActivitySwitchVisitorDND.setOn(true);
            this.settingActivitySwitchChildDND.setOn(true);
        }

        // Attached only now, after the stored status has been applied above.
        this.settingActivitySwitchDND.setOnToggledListener((toggleableView, isOn) -> onDndToggled(toggleableView, isOn));



    }
    /**
     * True only while the spinner sits on its last, custom entry. The save handler uses it to pick
     * a branch, and every reset path in this class sets it back to false.
     */
    boolean isCustom =false;
    /**
     * Parallel lists filled by the weekday chips: day indices "0" to "6" and their short names, in
     * the order the chips were checked.
     */
    List<String> selectedDays = new ArrayList<>();
    List<String> selectedDaysStr = new ArrayList<>();

    /**
     * Attaches the listener of every server-backed switch except SOS alert. Each of these handlers
     * removes its own listener before sending its request, and the response paths call this method
     * again, directly or through a profile reload. It first runs at the end of a successful
     * profile load, so until then these switches have no listener at all.
     */
    final void settingActivitySwitchhome() {
        settingActivitySwitchhome.setOnToggledListener((toggleableView, isOn) -> {
            // Switching on sends "5". Switching off sends "1" when the stored userType is "0" and
            // "3" otherwise. switchClose's response then sets the switch and attaches the
            // listeners again.
            if (isOn) {
                unRegister(settingActivitySwitchhome);
                switchClose("5");
            } else {
                if (preferenceManager.getKeyValueString("userType").equalsIgnoreCase("0")) {
                    unRegister(settingActivitySwitchhome);
                    switchClose("1");
                } else {
                    unRegister(settingActivitySwitchhome);
                    switchClose("3");
                }
            }

        });

        // On sends "1" and off sends "0" to privacy().
        settingActivitySwitchprivacy.setOnToggledListener((toggleableView, isOn) -> {

            if (isOn) {
                unRegister(settingActivitySwitchprivacy);
                privacy("1");
            } else {
                unRegister(settingActivitySwitchprivacy);
                privacy("0");
            }


        });
        // The remaining switches go to named handlers that follow the same pattern: drop the
        // listener, then send a "0" or "1" flag.
        settingActivitySwitchVisitor.setOnToggledListener((toggleableView, isOn) -> onVisitorApprovalToggled(toggleableView, isOn));
        settingActivitySwitchVisitor_group.setOnToggledListener((toggleableView, isOn) -> onVisitorGroupApprovalToggled(toggleableView, isOn));
        settingActivitySwitchDob.setOnToggledListener((toggleableView, isOn) -> onDobPrivacyToggled(toggleableView, isOn));
        settingActivitySwitchAccount.setOnToggledListener((toggleableView, isOn) -> onTenantPrivacyToggled(toggleableView, isOn));
        settingActivitySwitchMobileGaurdPrivacy.setOnToggledListener((toggleableView, isOn) -> onGatekeeperPrivacyToggled(toggleableView, isOn));
        settingActivitySwitchChildSec.setOnToggledListener((toggleableView, isOn) -> onChildSecurityToggled(toggleableView, isOn));

    }

    /**
     * On status "200", the unit status is stored, the home switch is set on only for "5", and
     * handlers are reattached. Any other status shows the server message; it and a network error
     * put the switch back and reattach the handlers.
     */
    private void switchClose(final String unit_satus) {
        tools.showLoading();
        getCallSociety().getCloseApartment(
                "switchCloseGatekeeper",
                unit_satus,//1
                preferenceManager.getUnitId(),//2
                preferenceManager.getRegisteredUserId(),//3
                preferenceManager.getUserName(),//4
                preferenceManager.getSocietyId(),preferenceManager.getLanguageId())//5
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                // For "5", the request made by switching on, the switch goes off; for "1" or "3"
                // it goes back on.
                settingActivitySwitchhome.setOn(!unit_satus.equalsIgnoreCase("5"));
                settingActivitySwitchhome();
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    // The reply string passes through GzipUtils.decrypt before Gson maps it to
                    // CommonResponse. In RxJava 1, subscribe wraps the subscriber, so the
                    // RuntimeException thrown below for a bad reply is routed to onError, which
                    // puts the switch back.
                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    tools.stopLoading();

                    if (response.getStatus().equalsIgnoreCase("200")) {
                        if(unit_satus .equalsIgnoreCase("5")){
                            // The new unit status is stored under "unit_status" only when the
                            // server reports success.
                            preferenceManager.setKeyValueString("unit_status",unit_satus);
                            settingActivitySwitchhome.setOn(true);
                        }else{
                            preferenceManager.setKeyValueString("unit_status",unit_satus);
                            settingActivitySwitchhome.setOn(false);
                        }
                        settingActivitySwitchhome();
                    } else {
                        Tools.toast(SettingsActivity.this, response.getMessage(), VariableBag.ERROR);
                        settingActivitySwitchhome.setOn(!unit_satus.equalsIgnoreCase("5"));
                        settingActivitySwitchhome();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });
    }

    /**
     * Sends the mobile-number privacy flag with the stored country code and mobile. Success stores
     * the flag under USER_PUBLIC_MOBILE and sets "privecy" to true for "1". A failure status sets
     * "privecy" to the opposite value and shows the server message. Every path, including a
     * network error, attaches the switch handlers again; the switch itself is not moved here.
     */
    private void privacy(final String status) {
        tools.showLoading();
        getCallSociety().updatePrivacy(
                "changePrivacy",
                preferenceManager.getSocietyId(),//1
                preferenceManager.getRegisteredUserId(),//2
                preferenceManager.getUnitId(),//3
                preferenceManager.getKeyValueString(VariableBag.Country_Code),//4
                preferenceManager.getKeyValueString("mobile"),//5
                status,preferenceManager.getLanguageId())//6
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                settingActivitySwitchhome();
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    aboutResponce = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    tools.stopLoading();
                    if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        preferenceManager.setKeyValueString(VariableBag.USER_PUBLIC_MOBILE, status);
                        preferenceManager.setKeyValueBoolean("privecy", status.equalsIgnoreCase("1"));
                        settingActivitySwitchhome();
                    } else {
                        preferenceManager.setKeyValueBoolean("privecy", !status.equalsIgnoreCase("1"));
                        settingActivitySwitchhome();
                        Tools.toast(SettingsActivity.this, aboutResponce.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });
    }

    /**
     * Opens the system notification settings for this app, naming the channel id "channel_id", in
     * a new task.
     */
    @OnClick(R.id.settingActivityBtn_not_notification)
    public void settingActivityBtn_not_notification() {
        try {
            Intent mIntent = null;
            // For Android 8.0 (android Oreo) or higher
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mIntent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, getPackageName())
                        .putExtra(Settings.EXTRA_CHANNEL_ID, "channel_id");
            }
            startActivity(mIntent);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.settingActivityChangeSound)
    public void settingActivityChangeSound() {
        Intent intent = new Intent(this, SoundSettingsActivity.class);
        startActivity(intent);
    }

    /**
     * The resolve button for missing notifications shows the auto-start dialog fragment under the
     * tag "autoStartDialog".
     */
    @OnClick(R.id.settingActivityBtn_not_alert)
    public void ib_notifi_help() {
        enableAutoStart();
    }

    public void enableAutoStart() {
        AutoStartFragment fragment = new AutoStartFragment();
        fragment.show(getSupportFragmentManager(), "autoStartDialog");
    }

    /**
     * The resolve button for missing SOS alerts leads to the draw-over-other-apps permission.
     */
    @OnClick(R.id.settingActivityBtn_sos_alert)
    public void ib_sos_help() {
        checkDrawOverlayPermission();
    }

    /**
     * Chooses the settings screen by Build.BRAND, compared ignoring case. The two brands in the
     * first test see WindowPopUpFragment first, and only if the user allows is a vendor permission
     * editor opened, by explicit component with the package name as an extra. Every other brand
     * opens the standard overlay settings for this package, and only the final branch catches a
     * failure to start it.
     */
    private void checkDrawOverlayPermission() {
        String manufacturer = Build.BRAND;
        if (manufacturer.equalsIgnoreCase("xiaomi") || manufacturer.equalsIgnoreCase("Redmi")) {
            WindowPopUpFragment windowPopUpFragment = new WindowPopUpFragment();
            windowPopUpFragment.show(getSupportFragmentManager(), "windowPopUpFragment");
            windowPopUpFragment.setUpInterface(isAllowed -> {
                if (isAllowed) {
                    // MIUI keeps the overlay permission in its own permission editor
                    Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                    intent.setClassName("com.miui.securitycenter", "com.miui.permcenter.permissions.PermissionsEditorActivity");
                    intent.putExtra("extra_pkgname", getPackageName());
                    startActivity(intent);
                }
            });

        } else if (manufacturer.equalsIgnoreCase("oneplus")) {
            startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
        } else {
            try {
                startActivity(new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Uri.parse("package:" + getPackageName())));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @OnClick(R.id.settingActivityIv_delete_tenant)
    public void ivDeleteTenant() {
        deleteTenant();
    }

    private void deleteTenant() {
    }


    public void internetRestriction() {
        final int uid = Build.VERSION.SDK_INT;
        final ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectivityManager.isActiveNetworkMetered() && uid >= 24) {
            switch (connectivityManager.getRestrictBackgroundStatus()) {
                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_DISABLED:
                    break;

                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_WHITELISTED:
                    break;

                case ConnectivityManager.RESTRICT_BACKGROUND_STATUS_ENABLED:

                    break;
            }
        }
    }

    /**
     * Runs on every return to the screen, and is also called directly by the countdown when a
     * timed DND ends. It reloads the profile so server-backed switches show current values,
     * rechecks whether notifications are allowed, and calls internetRestriction.
     */
    @Override
    public void onResume() {
        super.onResume();

        getProfileData();
        // The permission row is set now, synchronously. The profile reply arrives later and can
        // make the same row visible again when its SOS alert flag is "0".
        getNotificationPermission();
        internetRestriction();

    }

    @Override
    public void onDestroy() {
        // Drops the pending countdown tick before the activity goes away, since that tick would
        // otherwise keep reposting itself on the main-looper handler.
        handler.removeCallbacks(runnable);
        super.onDestroy();
    }

    /**
     * Loads the profile and applies it to the screen. The main layout stays hidden behind the
     * loader until the reply arrives. Results are observed on a new thread, so every view change
     * is wrapped in runOnUiThread. On success it sets row visibility, switch labels and switch
     * states, then attaches the server-backed switch listeners.
     */
    private void getProfileData() {
        lyt_main.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        getCallSociety().getProfileData(
                "getProfileData",//1
                preferenceManager.getUnitId(),//2
                preferenceManager.isSociety() ? "true" : "false",//3
                preferenceManager.getRegisteredUserId(),//4
                preferenceManager.getRegisteredUserId(),//5
                preferenceManager.getSocietyId(),preferenceManager.getLanguageId()//6
        ).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // A network error shows the error dialog and brings the main layout back,
                        // leaving every switch as it was.
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            tools.networkErrorDialog();
                            lyt_main.setVisibility(View.VISIBLE);
                            lin_ps_load.setVisibility(View.GONE);

                        });

                    }

                    @Override
                    public void onNext(Object serverMsg) {
                        runOnUiThread(() -> {
                            try {
                                // The reply goes through GzipUtils.decrypt and is mapped to
                                // CompleteHistory. getDefault() may be null, and each check below
                                // treats that as no stored settings.
                                CompleteHistory response = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CompleteHistory.class);
                                lyt_main.setVisibility(View.VISIBLE);
                                lin_ps_load.setVisibility(View.GONE);
                                // A null reply or a status other than "200" leaves the switches
                                // unchanged and skips the listener attachment at the end of this
                                // block.
                                if (response != null && response.getStatus().equalsIgnoreCase("200")) {
                                    CompleteHistory.Default aDefault = response.getDefault();

                                    // For accounts other than "homeAccount", both home-switch
                                    // labels are picked from "open" and "closed" according to the
                                    // auto-close flag, and then the label on the switch's current
                                    // side is set once more.
                                    if (!response.getAccount().equalsIgnoreCase("homeAccount")) {
                                        if (response.getAutoclose().equalsIgnoreCase("1")) {
                                            settingActivitySwitchhome.setLabelOff(preferenceManager.getJSONKeyStringObject("closed").toUpperCase());
                                            settingActivitySwitchhome.setLabelOn(preferenceManager.getJSONKeyStringObject("open").toUpperCase());
                                            if (settingActivitySwitchhome.isOn()) {
                                                settingActivitySwitchhome.setLabelOn(preferenceManager.getJSONKeyStringObject("closed").toUpperCase());
                                            } else {
                                                settingActivitySwitchhome.setLabelOff(preferenceManager.getJSONKeyStringObject("open").toUpperCase());
                                            }
                                        } else {
                                            settingActivitySwitchhome.setLabelOff(preferenceManager.getJSONKeyStringObject("open").toUpperCase());
                                            settingActivitySwitchhome.setLabelOn(preferenceManager.getJSONKeyStringObject("closed").toUpperCase());
                                            if (settingActivitySwitchhome.isOn()) {
                                                settingActivitySwitchhome.setLabelOn(preferenceManager.getJSONKeyStringObject("closed").toUpperCase());
                                            } else {
                                                settingActivitySwitchhome.setLabelOff(preferenceManager.getJSONKeyStringObject("open").toUpperCase());
                                            }
                                        }
                                    } else {
                                        // For home accounts whose unit status is not "3", the
                                        // add-tenant icon and open/closed labels are shown. For
                                        // user types other than "0", the private-from-tenant row
                                        // then depends on the ids checked below.
                                        if (!response.getUnit_status().equalsIgnoreCase("3")) {

                                            settingActivityIv_add_tenant.setVisibility(View.VISIBLE);
                                            settingActivitySwitchhome.setLabelOff(preferenceManager.getJSONKeyStringObject("open").toUpperCase());
                                            settingActivitySwitchhome.setLabelOn(preferenceManager.getJSONKeyStringObject("closed").toUpperCase());

                                            if (!response.getUserType().equalsIgnoreCase("0")) {
                                                // Both ids must parse to nonzero integers for the
                                                // row to show, and a parse failure counts as 0. So
                                                // ids "12" and "" hide both the row and the delete
                                                // icon.
                                                int unitid = 0;
                                                int userId = 0;
                                                try {
                                                    unitid = Integer.parseInt(response.getDefault().getCuUnitid());
                                                    userId = Integer.parseInt(response.getDefault().getTntUserid());
                                                } catch (Exception e) {
                                                    unitid = 0;
                                                    userId = 0;
                                                }

                                                if (unitid != 0 && userId != 0) {
                                                    settingActivitySwitchhome.setLabelOff(preferenceManager.getJSONKeyStringObject("open").toUpperCase());
                                                    settingActivitySwitchhome.setLabelOn(preferenceManager.getJSONKeyStringObject("closed").toUpperCase());
                                                    settingActivityLin_private_from_tenant.setVisibility(View.VISIBLE);

                                                } else {
                                                    settingActivityIv_delete_tenant.setVisibility(View.GONE);
                                                    settingActivityLin_private_from_tenant.setVisibility(View.GONE);
                                                }
                                            }
                                        } else {
                                            // Unit status "3": the tenant data row shows
                                            // getCuFirstname and getCuLastname joined by a space,
                                            // or a snackbar appears when the reply has no default
                                            // block.
                                            settingActivityLin_view_tenant_data.setVisibility(View.VISIBLE);
                                            settingActivityIv_add_tenant.setVisibility(View.GONE);
                                            settingActivityLin_child_sec.setVisibility(View.VISIBLE);
                                            if (aDefault != null) {
                                                settingActivityTv_tenant_text.setText(aDefault.getCuFirstname() + " " +
                                                        aDefault.getCuLastname());
                                            } else {
                                                callSnackBar("", preferenceManager.getJSONKeyStringObject("data_not_found"));
                                            }

                                        }
                                    }

                                    // Appends the unit type to the close label as the label, a
                                    // space, then the type.
                                    if (aDefault != null && aDefault.getCuUnitType() != null && !aDefault.getCuUnitType().isEmpty()) {
                                        settingActivityTvApartment.setText(preferenceManager.getJSONKeyStringObject("unit_close") + " " + aDefault.getCuUnitType());
                                    }

                                    // The gatekeeper row appears only for level "2", an account
                                    // other than "homeAccount" and a user type other than "0". The
                                    // taxi row is hidden in both branches.
                                    if (response.getLevel().equalsIgnoreCase("2") && !response.getAccount().equalsIgnoreCase("homeAccount") && !response.getUserType().equalsIgnoreCase("0")) {
                                        settingActivityLlGateKeeper.setVisibility(View.VISIBLE);
                                        settingActivityTvTaxiCourierandDelivery.setVisibility(View.GONE);
                                    } else {
                                        settingActivityTvTaxiCourierandDelivery.setVisibility(View.GONE);
                                    }

                                    // Runs after the tenant branch above, so it settles the child
                                    // security row, overriding the VISIBLE set earlier for unit
                                    // status "3".
                                    if (response.getAccount().equalsIgnoreCase("homeAccount")
                                            && response.getGateSecurityForChildsTntApproval().equalsIgnoreCase("1")) {
                                        settingActivityLin_child_sec.setVisibility(View.VISIBLE);
                                    } else {
                                        settingActivityLin_child_sec.setVisibility(View.GONE);
                                    }

                                    // Sets one home-switch label once more from the auto-close
                                    // flag, after the branches above.
                                    if (response.getAutoclose().equalsIgnoreCase("1")) {
                                        settingActivitySwitchhome.setLabelOn(preferenceManager.getJSONKeyStringObject("closed").toUpperCase());
                                    } else {
                                        settingActivitySwitchhome.setLabelOff(preferenceManager.getJSONKeyStringObject("open").toUpperCase());

                                    }
                                    // The privacy switch is on when the reply's unit privacy is
                                    // "0"; a missing default block leaves it off.
                                    if (aDefault != null && aDefault.getCuUnitPrivacy().equalsIgnoreCase("0")) {
                                        settingActivitySwitchprivacy.setOn(true);
                                    } else {
                                        settingActivitySwitchprivacy.setOn(false);
                                    }
                                    settingActivitySwitchprivacy.setLabelOn(preferenceManager.getJSONKeyStringObject("private_mobile_no").toUpperCase());
                                    settingActivitySwitchprivacy.setLabelOff(preferenceManager.getJSONKeyStringObject("public_mobile_no").toUpperCase());

                                    // Each switch is on when its flag in the default block is "1",
                                    // except child security, which is on for "0". That matches
                                    // onChildSecurityToggled sending "0" when switched on. Without
                                    // a default block every one of these switches is off.
                                    settingActivitySwitchChildDND.setOn(aDefault != null && aDefault.getDndChild().equalsIgnoreCase("1"));
                                    settingActivitySwitchVisitorDND.setOn(aDefault != null && aDefault.getDndVisitor().equalsIgnoreCase("1"));
                                    settingActivitySwitchVisitor.setOn(aDefault != null && aDefault.getPrivecyVisitor().equalsIgnoreCase("1"));
                                    settingActivitySwitchVisitor_group.setOn(aDefault != null && aDefault.getGroupVisitor().equalsIgnoreCase("1"));
                                    settingActivitySwitchDob.setOn(aDefault != null && aDefault.getDobPrivacy().equalsIgnoreCase("1"));
                                    settingActivitySwitchAccount.setOn(aDefault != null && aDefault.getTntPrivacy().equalsIgnoreCase("1"));
                                    settingActivitySwitchMobileGaurdPrivacy.setOn(aDefault != null && aDefault.getGatekeeperPrivacy().equalsIgnoreCase("1"));
                                    settingActivitySwitchChildSec.setOn(aDefault != null && aDefault.getChildSecurity().equalsIgnoreCase("0"));

                                    // SOS alert "0" shows the notification permission row, hides
                                    // the SOS resolve button and swaps the message text. Any other
                                    // value shows the button.
                                    if (aDefault != null && aDefault.getSosAlert().equalsIgnoreCase("0")) {
                                        settingActivityLin_notification_permission.setVisibility(View.VISIBLE);
                                        settingActivityBtn_sos_alert.setVisibility(View.GONE);
                                        settingActivityTvNotReceivingSosAlt.setText(preferenceManager.getJSONKeyStringObject("tenant_allow_accept_sos_alerts" ));
                                    } else {
                                        settingActivityBtn_sos_alert.setVisibility(View.VISIBLE);
                                        settingActivityTvNotReceivingSosAlt.setText(preferenceManager.getJSONKeyStringObject("not_receiving_sos_alerts" ));
                                    }

                                    // Listeners are attached only after every switch above holds
                                    // its server value. An exception anywhere earlier in this
                                    // block skips this call.
                                    settingActivitySwitchhome();
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });

                    }
                });

    }


    /**
     * Child security is inverted: switching on sends "0" and switching off sends "1".
     */
    private void onChildSecurityToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            unRegister(settingActivitySwitchChildSec);
            upDateChildGateSecurity("0");
        } else {
            unRegister(settingActivitySwitchChildSec);
            upDateChildGateSecurity("1");

        }
    }

    /**
     * Clears the listener of the given switch. The parameter name hides the SOS field, so this
     * acts on the argument and not on settingActivitySwitchSOS itself. settingActivitySwitchhome()
     * attaches listeners again.
     */
    final void unRegister(LabeledSwitch settingActivitySwitchSOS) {
        settingActivitySwitchSOS.setOnToggledListener(null);
    }

    /**
     * On sends "1" and off sends "0". The request sets the switch back if the server refuses it or
     * the network fails.
     */
    private void onGatekeeperPrivacyToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            unRegister(settingActivitySwitchMobileGaurdPrivacy);
            upDateGatekeeperPrivacy("1");
        } else {
            unRegister(settingActivitySwitchMobileGaurdPrivacy);
            upDateGatekeeperPrivacy("0");
        }
    }

    /**
     * On sends "1" and off sends "0" to updateTenantPrivacy.
     */
    private void onTenantPrivacyToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            unRegister(settingActivitySwitchAccount);
            updateTenantPrivacy("1");
        } else {
            unRegister(settingActivitySwitchAccount);
            updateTenantPrivacy("0");
        }
    }

    /**
     * On sends "1" and off sends "0" to updateDob, which does not move the switch afterwards.
     */
    private void onDobPrivacyToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            unRegister(settingActivitySwitchDob);
            updateDob("1");
        } else {
            unRegister(settingActivitySwitchDob);
            updateDob("0");
        }
    }

    /**
     * On sends "1" and off sends "0" to visitor_approved_group.
     */
    private void onVisitorGroupApprovalToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            unRegister(settingActivitySwitchVisitor_group);
            visitor_approved_group("1");
        } else {
            unRegister(settingActivitySwitchVisitor_group);
            visitor_approved_group("0");
        }
    }

    /**
     * On sends "1" and off sends "0" to visitor_approved.
     */
    private void onVisitorApprovalToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            unRegister(settingActivitySwitchVisitor);
            visitor_approved("1");
        } else {
            unRegister(settingActivitySwitchVisitor);
            visitor_approved("0");
        }
    }

    /**
     * Inverted like child security: on sends "0" and off sends "1". The listener is not removed
     * here, and updateSosAlert does not call settingActivitySwitchhome().
     */
    private void onSosAlertToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            updateSosAlert("0");
        } else {
            updateSosAlert("1");
        }
    }

    /**
     * Switching on only reveals the spinner at position 0; nothing is stored until a duration or
     * range is saved. Switching off hides the spinner and panels, writes the status as off and
     * stops the countdown. The DND section itself stays visible in both cases.
     */
    private void onDndToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            linDnd.setVisibility(View.VISIBLE);
            linCustomTime.setVisibility(View.GONE);
            linAlreadyDnd.setVisibility(View.GONE);
            saveCusTime.setVisibility(View.GONE);
            isCustom = false;
            spinnerDND.setVisibility(View.VISIBLE);
            spinnerDND.setSelection(0);
        } else {
            linDnd.setVisibility(View.VISIBLE);
            linCustomTime.setVisibility(View.GONE);
            linAlreadyDnd.setVisibility(View.GONE);
            saveCusTime.setVisibility(View.GONE);
            isCustom = false;
            spinnerDND.setVisibility(View.GONE);
            spinnerDND.setSelection(0);
            preferenceManager.setDNDStatus(false);
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Reads through the application context from AppLevel. The row asking for notification access
     * is shown only while NotificationManagerCompat reports notifications disabled for the app.
     */
    public void getNotificationPermission() {
        Context context = AppLevel.getInstance();
        boolean areNotificationsEnabled = NotificationManagerCompat.from(context).areNotificationsEnabled();
        if (areNotificationsEnabled) {
            settingActivityLin_notification_permission.setVisibility(View.GONE);

        } else {
            settingActivityLin_notification_permission.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the gatekeeper privacy flag. Success reloads the whole profile, which sets the switch
     * from the server and attaches all listeners. A failure status or network error sets the
     * switch opposite to what was sent, so a failed "1" leaves it off, and attaches the listeners
     * directly.
     */
    private void upDateGatekeeperPrivacy(String status) {
        tools.showLoading();
        getCallSociety().privaetForGatekeeper(
                "changePrivacyGatekeeper",
                preferenceManager.getSocietyId(),// 1
                preferenceManager.getRegisteredUserId(),// 2
                preferenceManager.getUnitId(),// 3
                preferenceManager.getKeyValueString(VariableBag.Country_Code), //4
                preferenceManager.getKeyValueString("mobile"), //5
                status,preferenceManager.getLanguageId()//6
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                settingActivitySwitchMobileGaurdPrivacy.setOn(!status.equalsIgnoreCase("1"));
                settingActivitySwitchhome();
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    aboutResponce = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    tools.stopLoading();
                    if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        getProfileData();
                    } else {
                        Tools.toast(SettingsActivity.this,aboutResponce.getMessage(),VariableBag.ERROR);
                        settingActivitySwitchMobileGaurdPrivacy.setOn(!status.equalsIgnoreCase("1"));
                        settingActivitySwitchhome();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Sends the child security flag. The switch keeps the position the user chose in every path. A
     * failure status shows the server message and a network error shows the exception text; both
     * then attach the listeners again.
     */
    private void upDateChildGateSecurity(String status) {
        tools.showLoading();
        getCallSociety().changeChildSecurityPrivacy(
                "changeChildSecurityPrivacy",
                preferenceManager.getSocietyId(),// 1
                preferenceManager.getRegisteredUserId(),// 2
                preferenceManager.getUnitId(),// 3
                preferenceManager.getKeyValueString(VariableBag.Country_Code), //4
                preferenceManager.getKeyValueString("mobile"), //5
                status,preferenceManager.getLanguageId()//6
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                lyt_main.setVisibility(View.VISIBLE);
                lin_ps_load.setVisibility(View.GONE);
                Tools.toast(SettingsActivity.this,e.getLocalizedMessage(),0);
                settingActivitySwitchhome();
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    aboutResponce = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    lyt_main.setVisibility(View.VISIBLE);
                    lin_ps_load.setVisibility(View.GONE);
                    if (!aboutResponce.getStatus().equalsIgnoreCase("200")) {
                        Tools.toast(SettingsActivity.this,aboutResponce.getMessage(),VariableBag.ERROR);
                    }
                    settingActivitySwitchhome();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Sends the visitor group flag. Traced case by case, the switch ends at the sent value in
     * every path: success, failure status and network error all set it on for "1" and off for "0".
     * Only the failure status also shows the server message, and listeners are attached again in
     * each path.
     */
    private void visitor_approved_group(final String status_group) {
        tools.showLoading();
        getCallSociety().changePrivacyVisitorGroup(
                "changePrivacyVisitorGroup",//1
                preferenceManager.getSocietyId(),//2
                preferenceManager.getRegisteredUserId(),//3
                preferenceManager.getUnitId(),//4
                preferenceManager.getKeyValueString(VariableBag.Country_Code),//5
                preferenceManager.getKeyValueString("mobile"),//6
                status_group,preferenceManager.getLanguageId()//7
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                if (status_group.equalsIgnoreCase("0")) {
                    settingActivitySwitchVisitor_group.setOn(false);
                    settingActivitySwitchhome();
                } else {
                    settingActivitySwitchVisitor_group.setOn(true);
                    settingActivitySwitchhome();
                }
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    aboutResponce = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    tools.stopLoading();
                    if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                        if (status_group.equalsIgnoreCase("1")) {
                            settingActivitySwitchVisitor_group.setOn(true);
                            settingActivitySwitchhome();
                        } else {
                            settingActivitySwitchVisitor_group.setOn(false);
                            settingActivitySwitchhome();
                        }
                    } else {
                        if (status_group.equalsIgnoreCase("0")) {
                            settingActivitySwitchVisitor_group.setOn(false);
                            settingActivitySwitchhome();
                        } else {
                            settingActivitySwitchVisitor_group.setOn(true);
                            settingActivitySwitchhome();
                        }
                        Tools.toast(SettingsActivity.this,aboutResponce.getMessage(),VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });

    }

    /**
     * Sends the birth-date privacy flag; the switch is never moved here. A failure status shows
     * the server message and a network error shows the exception text, then listeners are attached
     * again.
     */
    private void updateDob(String status) {
        tools.showLoading();
        getCallSociety().updatePrivacyDob(
                "changeDOBPrivacy",
                preferenceManager.getSocietyId(),// 1
                preferenceManager.getRegisteredUserId(),// 2
                preferenceManager.getUnitId(),// 3
                preferenceManager.getKeyValueString(VariableBag.Country_Code), //4
                preferenceManager.getKeyValueString("mobile"), //5
                status,preferenceManager.getLanguageId()//6
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                Tools.toast(SettingsActivity.this,e.getLocalizedMessage(),0);
                settingActivitySwitchhome();
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    aboutResponce = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    tools.stopLoading();
                    if (!aboutResponce.getStatus().equalsIgnoreCase("200")) {
                        Tools.toast(SettingsActivity.this,aboutResponce.getMessage(),VariableBag.ERROR);
                    }
                    settingActivitySwitchhome();
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Sends the SOS alert flag, where "0" means the switch is on. Success sets the switch and the
     * "changePrivacySos" flag: "1" gives off and false, "0" gives on and true. A failure status
     * only stops the loader. A network error puts the switch back, so a failed "0" leaves it off.
     */
    private void updateSosAlert(String status) {
        tools.showLoading();
        getCallSociety().updateSOSAlerts(
                "changePrivacySos",
                preferenceManager.getSocietyId(),// 1
                preferenceManager.getRegisteredUserId(),// 2
                preferenceManager.getUnitId(),// 3
                preferenceManager.getKeyValueString(VariableBag.Country_Code), //4
                preferenceManager.getKeyValueString("mobile"), //5
                status,preferenceManager.getLanguageId()//6
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                settingActivitySwitchSOS.setOn(!status.equalsIgnoreCase("0"));
                tools.stopLoading();
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    tools.stopLoading();
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (status.equalsIgnoreCase("1")) {
                            settingActivitySwitchSOS.setOn(false);
                            preferenceManager.setKeyValueBoolean("changePrivacySos", false);
                        } else {
                            settingActivitySwitchSOS.setOn(true);
                            preferenceManager.setKeyValueBoolean("changePrivacySos", true);
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * On success, the switch and the "changePrivacyTenant" flag follow the sent value, and
     * handlers are reattached. A failure status shows the server message; it and a network error
     * put the switch back and reattach the handlers.
     */
    private void updateTenantPrivacy(String status) {
        tools.showLoading();
        getCallSociety().privaetForTenants(
                "changePrivacyTenant",
                preferenceManager.getSocietyId(),// 1
                preferenceManager.getRegisteredUserId(),// 2
                preferenceManager.getUnitId(),// 3
                preferenceManager.getKeyValueString(VariableBag.Country_Code), //4
                preferenceManager.getKeyValueString("mobile"), //5
                status,preferenceManager.getLanguageId()//6
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                // A failed "1" leaves the switch off and a failed "0" leaves it on.
                settingActivitySwitchAccount.setOn(!status.equalsIgnoreCase("1"));
                settingActivitySwitchhome();
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    aboutResponce = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    tools.stopLoading();
                    if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (status.equalsIgnoreCase("1")) {
                            settingActivitySwitchAccount.setOn(true);
                            preferenceManager.setKeyValueBoolean("changePrivacyTenant", true);
                            settingActivitySwitchhome();
                        } else {
                            settingActivitySwitchAccount.setOn(false);
                            preferenceManager.setKeyValueBoolean("changePrivacyTenant", false);
                            settingActivitySwitchhome();
                        }
                    } else {
                        Tools.toast(SettingsActivity.this,aboutResponce.getMessage(),VariableBag.ERROR);
                        settingActivitySwitchAccount.setOn(!status.equalsIgnoreCase("1"));
                        settingActivitySwitchhome();
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });

    }


    /**
     * On success, the switch and the "visitor_approved" flag both end at the value that was sent;
     * on a failure status they return to the opposite value. A network error sets the switch to
     * the sent value. Handlers
     * are reattached in every path.
     */
    private void visitor_approved(String Status) {
        tools.showLoading();
        getCallSociety().changePrivacyVisitor(
                "changePrivacyVisitor",
                preferenceManager.getSocietyId(),// 1
                preferenceManager.getRegisteredUserId(),// 2
                preferenceManager.getUnitId(),// 3
                preferenceManager.getKeyValueString(VariableBag.Country_Code), //4
                preferenceManager.getKeyValueString("mobile"), //5
                Status,preferenceManager.getLanguageId()//6
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                tools.stopLoading();
                settingActivitySwitchVisitor.setOn(!Status.equalsIgnoreCase("0"));
                settingActivitySwitchhome();
            }

            @Override
            public void onNext(Object serverMsg) {
                try {
                    aboutResponce = new Gson().fromJson(GzipUtils.decrypt((String) serverMsg), CommonResponse.class);
                    tools.stopLoading();
                    if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        if (Status.equalsIgnoreCase("1")) {
                            settingActivitySwitchVisitor.setOn(true);
                            preferenceManager.setKeyValueBoolean("visitor_approved", true);
                            settingActivitySwitchhome();
                        } else {
                            settingActivitySwitchVisitor.setOn(false);
                            preferenceManager.setKeyValueBoolean("visitor_approved", false);
                            settingActivitySwitchhome();
                        }
                    } else {
                        if (Status.equalsIgnoreCase("0")) {
                            settingActivitySwitchVisitor.setOn(true);
                            preferenceManager.setKeyValueBoolean("visitor_approved", true);
                            settingActivitySwitchhome();
                        } else {
                            settingActivitySwitchVisitor.setOn(false);
                            preferenceManager.setKeyValueBoolean("visitor_approved", false);
                            settingActivitySwitchhome();
                        }
                        Tools.toast(SettingsActivity.this,aboutResponce.getMessage(),VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });

    }

    /**
     * The play item is hidden when no tutorial value is set or the value is shorter than three
     * characters: "ab" hides it, "abc" keeps it.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.vidplay_menu, menu);
        MenuItem item = (MenuItem) menu.findItem(R.id.play_menu);
        if (VariableBag.settingVideo == null) {
            item.setVisible(false);
        } else {
            if (VariableBag.settingVideo.length() < 3) {
                item.setVisible(false);
            }
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow hides the keyboard and closes the screen.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        } else if (item.getItemId() == R.id.play_menu) {
            if (VariableBag.settingVideo != null) {
                if (!VariableBag.settingVideo.equalsIgnoreCase("0") && VariableBag.settingVideo.length() > 3) {
                    Intent intent = null;
                    if (VariableBag.settingVideo.startsWith("https://")) {
                        intent = new Intent(this, FullscreenVideoActivity.class);
                        String url = VariableBag.settingVideo;
                        intent.putExtra("url", url);

                    } else {
                        intent = new Intent(this, YoutubeIframeActivity.class);
                        String url = VariableBag.settingVideo;
                        intent.putExtra("youtube_id", url);

                    }
                    startActivity(intent);
                } else {
                    Tools.toast(this, "No Tutorial Available", 0);
                }

            } else {
                Tools.toast(this, "No Tutorial Available", 0);
            }
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * The user switched the PIN lock on to open this dialog, so cancelling sets the switch back
     * off.
     */
    private void onSetSosPinCancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
        settingActivitysettingActivitySwitchSosLock.setOn(false);
    }

    /**
     * The PIN must be exactly 4 characters after trimming, and the confirmation must match it,
     * compared ignoring case. On a match the lock flag, "isFirst" and the PIN under "isPin" are
     * stored and the dialog closes. On an error a toast appears and the dialog stays open, so a
     * pair like "1234" and "1243" can be corrected.
     */
    private void onSetSosPinConfirmClicked(Dialog dialog, View view) {
        if (etSetPin.getText() != null && etSetPin.getText().toString().trim().length() == 4) {
            if (etSetConfirmPin.getText() != null && etSetConfirmPin.getText().toString().trim().equalsIgnoreCase(etSetPin.getText().toString().trim())) {
                dialog.dismiss();
                preferenceManager.setSosPinLock(true);
                preferenceManager.setKeyValueBoolean("isFirst", true);
                preferenceManager.setKeyValueString("isPin", etSetConfirmPin.getText().toString().trim());
                settingActivitysettingActivitySwitchSosLock.setOn(true);
                Tools.toast(SettingsActivity.this, preferenceManager.getJSONKeyStringObject("pin_set_successfully" ), VariableBag.SUCCESS);
            } else {
                Tools.toast(SettingsActivity.this, preferenceManager.getJSONKeyStringObject("confirm_pin_is_not_match" ), VariableBag.ERROR);
            }
        } else {
            Tools.toast(SettingsActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_4_digit_Pin" ), VariableBag.ERROR);
        }
    }


    /**
     * The switch was turned off to reach this prompt, so cancelling turns it back on.
     */
    private void onRemoveSosPinCancelled(FincasysDialog dialog) {
        settingActivitysettingActivitySwitchSosLock.setOn(true);
        dialog.dismiss();

    }

    /**
     * Clears the lock flag and removes the stored "isPin" value before turning the switch off.
     */
    private void onRemoveSosPinConfirmed(FincasysDialog dialog) {
        dialog.dismiss();
        preferenceManager.setSosPinLock(false);
        preferenceManager.removePref(SettingsActivity.this, "isPin");
        settingActivitysettingActivitySwitchSosLock.setOn(false);
        Tools.toast(SettingsActivity.this, preferenceManager.getJSONKeyStringObject("pin_remove" ), VariableBag.SUCCESS);
    }

    /**
     * Switching on when no PIN lock is stored builds the set-PIN dialog; with a lock already
     * stored, switching on does nothing. Switching off with a stored lock asks for confirmation;
     * without one, nothing happens.
     */
    private void onSosPinToggled(ToggleableView view, boolean isOn) {
        if (isOn) {
            if (!preferenceManager.getSosPinLock()) {
                Dialog dialog = new Dialog(SettingsActivity.this);
                // requestWindowFeature has to come before setContentView, an order Android
                // enforces for dialogs.
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Not cancelable, so only the two buttons can close it, and each one leaves the
                // switch matching the outcome.
                dialog.setCancelable(false);
                dialog.setContentView(R.layout.dialog_pin_set);
                etSetPin = dialog.findViewById(R.id.etSetPin);
                etSetConfirmPin = dialog.findViewById(R.id.etSetConfirmPin);
                Button btnCancel = dialog.findViewById(R.id.btn_cemergency_ancel);
                Button btnAdd = dialog.findViewById(R.id.btn_emergency_add);
                // Both buttons receive the dialog so each can dismiss it itself.
                btnAdd.setOnClickListener(v -> this.onSetSosPinConfirmClicked(dialog, v));
                btnCancel.setOnClickListener(v -> this.onSetSosPinCancelClicked(dialog, v));
                dialog.show();

            }
        } else {
            if (preferenceManager.getSosPinLock()) {
                FincasysDialog dialog = new FincasysDialog(SettingsActivity.this, 4);
                dialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_to_delete_SOS_pin" ));
                dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel" ));
                dialog.setConfirmText(preferenceManager.getJSONKeyStringObject( "delete"));
                dialog.setCancelable(false);
                dialog.setCancelClickListener(sweetAlertDialog -> onRemoveSosPinCancelled(dialog));
                dialog.setConfirmClickListener(sweetAlertDialog ->
                        onRemoveSosPinConfirmed(dialog));
                dialog.show();
            }
        }
    }

    /**
     * Stores the system lock value only; nothing else on this screen reacts to it.
     */
    private void onSystemLockToggled(ToggleableView view, boolean isOn) {
        preferenceManager.setSystemLockSetting(isOn);

    }

    /**
     * Stores the vibration value only; nothing else on this screen reacts to it.
     */
    private void onNotificationVibrationToggled(ToggleableView view, boolean isOn) {
        preferenceManager.setNotificationVibrationSetting(isOn);

    }

    /**
     * Stores the sound flag. Turning sound on shows the DND section. Turning it off also switches
     * DND off, hides every DND panel, writes the DND status as off and stops the countdown.
     */
    private void onNotificationSoundToggled(ToggleableView view, boolean isOn) {
        preferenceManager.setNotificationSoundSetting(isOn);
        if (isOn) {
            linDnd.setVisibility(View.VISIBLE);

        } else {
            settingActivitySwitchDND.setOn(false);
            linDnd.setVisibility(View.GONE);
            linCustomTime.setVisibility(View.GONE);
            linAlreadyDnd.setVisibility(View.GONE);
            saveCusTime.setVisibility(View.GONE);
            isCustom = false;
            spinnerDND.setVisibility(View.GONE);
            spinnerDND.setSelection(0);
            preferenceManager.setDNDStatus(false);
            handler.removeCallbacks(runnable);
        }
    }

    /**
     * Starts the per-second countdown to the stored end date. Each tick first reposts itself one
     * second later, then parses the end date. Once the current time is past it, the tick removes
     * itself and calls onResume to reload the profile. Otherwise tvCuStatus shows the remaining
     * time, leaving out leading units that are zero.
     */
    private void countDownStart() {
        runnable = new Runnable() {
            @Override
            public void run() {

                try {
                    // Reposting before the parse keeps the countdown running even if the parse
                    // throws, since the exception is only printed.
                    handler.postDelayed(this, 1000);
                    Date token = sdfCal.parse(preferenceManager.getDNDEndDate());
                    final Date currentT = new Date();
                    if (currentT.after(token)) {
                        // This removes the tick just posted above. onResume() is then
                        // called directly to reload the profile.
                        handler.removeCallbacks(this);
                        onResume();
                    } else {
                        if (token != null) {
                            // Worked example: a difference of 93784000 ms gives days 1, hours 26 %
                            // 24 = 2, minutes 1563 % 60 = 3 and seconds 93784 % 60 = 4, shown as
                            // "01 D 02 H 03 M 04 S".
                            long diff = token.getTime() - currentT.getTime();
                            long days = diff / (24 * 60 * 60 * 1000);
                            long hours = diff / (60 * 60 * 1000) % 24;
                            long minutes = diff / (60 * 1000) % 60;
                            long seconds = diff / 1000 % 60;
                            if (days > 0) {
                                tvCuStatus.setText(String.format("%02d", days) + " D " +
                                        String.format("%02d", hours) + " H " +
                                        String.format("%02d", minutes) + " M " +
                                        String.format("%02d", seconds) + " S");

                            } else if (hours > 0) {
                                // Under a day, 7384000 ms shows "02 H 03 M 04 S"; under an hour
                                // only minutes and seconds remain.
                                tvCuStatus.setText(String.format("%02d", hours) + " H " +
                                        String.format("%02d", minutes) + " M " +
                                        String.format("%02d", seconds) + " S");
                            } else {
                                tvCuStatus.setText(String.format("%02d", minutes) + " M " +
                                        String.format("%02d", seconds) + " S");
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        // A zero delay queues the first tick right away, so the remaining time replaces the status
        // text without waiting a second.
        handler.postDelayed(runnable, 0);
    }
}
