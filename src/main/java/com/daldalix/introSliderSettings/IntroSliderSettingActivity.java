/*
 * Shows a settings screen of five on/off switches and a continue button that opens the dashboard
 * as a fresh task. onViewReady fills every label from preferenceManager by key and then calls
 * switchListener, which attaches a toggle listener to each switch. A toggle detaches that switch's
 * listener, shows loading and sends "1" or "0" through getCallSociety on an IO thread. On the main
 * thread the reply is decrypted and parsed, the switch may be moved or a preference written, and
 * switchListener attaches all listeners again. The aboutResponce field is shared by three of these
 * callbacks and replaced by each reply.
 */
package com.daldalix.introSliderSettings;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.github.angads25.toggle.interfaces.OnToggledListener;
import com.github.angads25.toggle.model.ToggleableView;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Relies on BaseActivityClass for preferenceManager, tools, getCallSociety and the onViewReady
 * hook; onViewReady dereferences the bound fields, so they must already be bound when it runs.
 */
public class IntroSliderSettingActivity extends BaseActivityClass
{

    @BindView(R.id.btn_continue)
    Button btnContinue;
    @BindView(R.id.tvMobileNumber)
    TextView tvMobileNumber;
    @BindView(R.id.tvTaxiCab)
    TextView tvTaxiCab;
    @BindView(R.id.tvNormalVisitor)
    TextView tvNormalVisitor;
    @BindView(R.id.tvVisitorApproval)
    TextView tvVisitorApproval;
    @BindView(R.id.switchVisitorApproval)
    LabeledSwitch switchVisitorApproval;
    @BindView(R.id.switchCabApproval)
    LabeledSwitch switchCabApproval;
    @BindView(R.id.switchMobileGateKeeper)
    LabeledSwitch switchMobileGateKeeper;
    @BindView(R.id.switchMobileMember)
    LabeledSwitch switchMobileMember;
    @BindView(R.id.switchSOS)
    LabeledSwitch switchSOS;
    @BindView(R.id.tvDefaultSettings)
    TextView tvDefaultSettings;
    @BindView(R.id.tvPrivacyMember)
    TextView tvPrivacyMember;
    @BindView(R.id.tvPrivacyGateKeeper)
    TextView tvPrivacyGateKeeper;
    @BindView(R.id.tvSOSAlert)
    TextView tvSOSAlert;
    @BindView(R.id.tvGetAlert)
    TextView tvGetAlert;
    /**
     * Last reply parsed by visitor_approved, visitor_approved_group or privacy; null until the
     * first reply arrives and overwritten by every later one.
     */
    CommonResponse aboutResponce=null;

    @Override
    public int getContentView()
    {
        // This layout must contain every id bound above.
        return R.layout.activity_intro_slider_setting;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        tvDefaultSettings.setText(preferenceManager.getJSONKeyStringObject("set_your_default_settings"));
        tvVisitorApproval.setText(preferenceManager.getJSONKeyStringObject("default_visitor_approval"));
        tvNormalVisitor.setText(preferenceManager.getJSONKeyStringObject("default_normal_visitor"));
        tvTaxiCab.setText(preferenceManager.getJSONKeyStringObject("default_delivery_boy"));
        tvMobileNumber.setText(preferenceManager.getJSONKeyStringObject("default_mobile_no"));
        tvPrivacyMember.setText(preferenceManager.getJSONKeyStringObject("default_privacy_members"));
        tvPrivacyGateKeeper.setText(preferenceManager.getJSONKeyStringObject("default_privacy_gatekeeper"));
        tvSOSAlert.setText(preferenceManager.getJSONKeyStringObject("default_sos_alert"));
        tvGetAlert.setText(preferenceManager.getJSONKeyStringObject("default_get_alerts"));
        btnContinue.setText(preferenceManager.getJSONKeyStringObject("Continue"));
        // All five switches get the same off and on labels from the keys "off" and "on_setting";
        // only the SOS on label is upper-cased.
        switchVisitorApproval.setLabelOff(preferenceManager.getJSONKeyStringObject("off"));
        switchCabApproval.setLabelOff(preferenceManager.getJSONKeyStringObject("off"));
        switchMobileMember.setLabelOff(preferenceManager.getJSONKeyStringObject("off"));
        switchMobileGateKeeper.setLabelOff(preferenceManager.getJSONKeyStringObject("off"));
        switchSOS.setLabelOff(preferenceManager.getJSONKeyStringObject("off"));

        switchVisitorApproval.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting"));
        switchCabApproval.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting"));
        switchMobileMember.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting"));
        switchMobileGateKeeper.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting"));
        switchSOS.setLabelOn(preferenceManager.getJSONKeyStringObject("on_setting").toUpperCase());
        // Listeners are attached only after the labels are set; from here on, a tap on any switch
        // sends a request.
        switchListener();

        btnContinue.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // NEW_TASK together with CLEAR_TASK starts the dashboard as the root of a new task
                // and discards this activity and everything under it, so Back cannot return here;
                // finish() ends this activity too.
                startActivity(new Intent(IntroSliderSettingActivity.this, DashBoardActivity.class)
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK));
                finish();
            }
        });
    }

    /**
     * Attaches one listener to each switch. setOnToggledListener is a setter, so it replaces the
     * earlier listener, and calling this again after every request restores all five without
     * stacking them.
     */
    public void switchListener()
    {
        switchVisitorApproval.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                // Each handler detaches its own switch's listener before sending, so that switch
                // starts no new request until the reply arrives; the other switches stay live. On
                // sends "1" and off sends "0".
                if (isOn)
                {
                    unRegister(switchVisitorApproval);
                    visitor_approved("1");
                }
                else {
                    unRegister(switchVisitorApproval);
                    visitor_approved("0");
                }
            }
        });

        switchCabApproval.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {
                if (isOn)
                {
                    unRegister(switchCabApproval);
                    visitor_approved_group("1");
                }
                else
                {
                    unRegister(switchCabApproval);
                    visitor_approved_group("0");
                }
            }
        });

        switchMobileMember.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                if (isOn)
                {
                    unRegister(switchMobileMember);
                    privacy("1");
                }
                else
                {
                    unRegister(switchMobileMember);
                    privacy("0");
                }
            }
        });

        switchMobileGateKeeper.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                if (isOn)
                {
                    unRegister(switchMobileGateKeeper);
                    upDateGatekeeperPrivacy("1");
                }
                else
                {
                    unRegister(switchMobileGateKeeper);
                    upDateGatekeeperPrivacy("0");
                }
            }
        });

        switchSOS.setOnToggledListener(new OnToggledListener() {
            @Override
            public void onSwitched(ToggleableView toggleableView, boolean isOn) {

                // The SOS switch is inverted: on sends "0" and off sends "1".
                if (isOn)
                {
                    unRegister(switchSOS);
                    updateSosAlert("0");
                }
                else {
                    unRegister(switchSOS);
                    updateSosAlert("1");

                }
            }
        });
    }

    /**
     * Sends value through changePrivacyVisitor along with the society, user, unit, country code,
     * mobile and language read from preferenceManager, then reflects the reply in the switch and
     * the "visitor_approved" preference.
     */
    private void visitor_approved(String value)
    {
        tools.showLoading();

        getCallSociety().changePrivacyVisitor("changePrivacyVisitor",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getKeyValueString(VariableBag.Country_Code),
                preferenceManager.getKeyValueString("mobile"),value, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();

                        // On error the switch is set to the position that value names ("0" gives
                        // off, "1" gives on), no preference is written and the listeners are
                        // attached again. setOn runs while the listener is still detached, so it
                        // cannot start another request.
                        if (value.equalsIgnoreCase("0"))
                        {
                            switchVisitorApproval.setOn(false);
                            switchListener();
                        }
                        else
                        {
                            switchVisitorApproval.setOn(true);
                            switchListener();
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            // The reply must be a String. It is decrypted by GzipUtils.decrypt and
                            // parsed into CommonResponse, and any exception in these steps or
                            // below is wrapped in a RuntimeException.
                            String encryptedData = (String) response;
                            String decrypt = GzipUtils.decrypt(encryptedData);
                            aboutResponce = new Gson().fromJson(decrypt, CommonResponse.class);
                            tools.stopLoading();

                            // The status is compared with VariableBag.SUCCESS_CODE, ignoring case;
                            // any other status counts as refused.
                            if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))
                            {
                                // Accepted: the switch and the preference follow value, so "1"
                                // gives on and true.
                                if (value.equalsIgnoreCase("1"))
                                {
                                    switchVisitorApproval.setOn(true);
                                    preferenceManager.setKeyValueBoolean("visitor_approved",true);
                                    switchListener();
                                }
                                else
                                {
                                    switchVisitorApproval.setOn(false);
                                    preferenceManager.setKeyValueBoolean("visitor_approved",false);
                                    switchListener();
                                }
                            }
                            else {
                                // Refused: the switch and the preference take the opposite of
                                // value, so "1" gives off and false.
                                if (value.equalsIgnoreCase("1"))
                                {
                                    switchVisitorApproval.setOn(false);
                                    preferenceManager.setKeyValueBoolean("visitor_approved",false);
                                    switchListener();
                                }
                                else
                                {
                                    switchVisitorApproval.setOn(true);
                                    preferenceManager.setKeyValueBoolean("visitor_approved",true);
                                    switchListener();
                                }
                            }

                            // The server's message is shown whether the request was accepted or
                            // refused.
                            Tools.toast(IntroSliderSettingActivity.this,aboutResponce.getMessage(),Toast.LENGTH_SHORT);
                        }
                        catch (Exception exception)
                        {
                            throw new RuntimeException(exception);
                        }
                    }
                });
    }

    // Detaches the listener while a request is running; switchListener() attaches it again.
    private void unRegister(LabeledSwitch switchbutton)
    {
        switchbutton.setOnToggledListener(null);

    }


    /**
     * Follows the same flow as visitor_approved for the cab switch, through
     * changePrivacyVisitorGroup, but writes no preference in any branch.
     */
    private void visitor_approved_group(String value)
    {
        tools.showLoading();

        getCallSociety().changePrivacyVisitorGroup("changePrivacyVisitorGroup",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getKeyValueString(VariableBag.Country_Code),
                preferenceManager.getKeyValueString("mobile"),value, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();

                        // On error the switch is left at the position that value names, and the
                        // listeners return.
                        if (value.equalsIgnoreCase("0"))
                        {
                            switchCabApproval.setOn(false);
                            switchListener();
                        }
                        else
                        {
                            switchCabApproval.setOn(true);
                            switchListener();
                        }
                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            String encryptedData = (String) response;
                            String decrypt = GzipUtils.decrypt(encryptedData);
                            aboutResponce = new Gson().fromJson(decrypt, CommonResponse.class);
                            tools.stopLoading();

                            // In both status branches the switch ends at the position value names:
                            // "1" gives on and "0" gives off.
                            if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))
                            {
                                if (value.equalsIgnoreCase("1"))
                                {
                                    switchCabApproval.setOn(true);
                                    switchListener();
                                }
                                else
                                {
                                    switchCabApproval.setOn(false);
                                    switchListener();
                                }
                            }
                            else {
                                if (value.equalsIgnoreCase("0"))
                                {
                                    switchCabApproval.setOn(false);
                                    switchListener();
                                }
                                else
                                {
                                    switchCabApproval.setOn(true);
                                    switchListener();
                                }
                            }
                            Tools.toast(IntroSliderSettingActivity.this,aboutResponce.getMessage(),Toast.LENGTH_SHORT);
                        }
                        catch (Exception exception)
                        {
                            throw new RuntimeException(exception);
                        }
                    }
                });
    }


    /**
     * Sends value through updatePrivacy and records the outcome only in preferences; this method
     * never calls setOn on switchMobileMember.
     */
    private void privacy(String value)
    {
        tools.showLoading();
        getCallSociety().updatePrivacy("changePrivacy",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getKeyValueString(VariableBag.Country_Code),
                preferenceManager.getKeyValueString("mobile"),value, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // On error nothing is stored and the switch keeps the position the tap
                        // left it in.
                        tools.stopLoading();
                        switchListener();
                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            String encryptedData = (String) response;
                            String decrypt = GzipUtils.decrypt(encryptedData);
                            aboutResponce = new Gson().fromJson(decrypt, CommonResponse.class);
                            tools.stopLoading();

                            if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))
                            {
                                // Accepted: the raw value is stored under
                                // VariableBag.USER_PUBLIC_MOBILE, and "privecy" becomes true for
                                // "1" and false otherwise.
                                preferenceManager.setKeyValueString(VariableBag.USER_PUBLIC_MOBILE,value);

                                if (value.equalsIgnoreCase("1"))
                                {
                                    preferenceManager.setKeyValueBoolean("privecy",true);
                                    switchListener();
                                }
                                else {
                                    preferenceManager.setKeyValueBoolean("privecy",false);
                                    switchListener();
                                }
                            }
                            else
                            {
                                // Refused: only "privecy" is written, as the opposite of value;
                                // USER_PUBLIC_MOBILE keeps its earlier content.
                                if (value.equalsIgnoreCase("1"))
                                {
                                    preferenceManager.setKeyValueBoolean("privecy",false);
                                    switchListener();
                                }
                                else {
                                    preferenceManager.setKeyValueBoolean("privecy",true);
                                    switchListener();
                                }
                            }
                            Tools.toast(IntroSliderSettingActivity.this,aboutResponce.getMessage(),Toast.LENGTH_SHORT);
                        }
                        catch (Exception exception)
                        {
                            throw new RuntimeException(exception);
                        }
                    }
                });
    }

    /**
     * Sends value through privaetForGatekeeper. The reply neither moves the switch nor writes a
     * preference.
     */
    private void upDateGatekeeperPrivacy(String value)
    {
        tools.showLoading();
        getCallSociety().privaetForGatekeeper("changePrivacyGatekeeper",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getKeyValueString(VariableBag.Country_Code),
                preferenceManager.getKeyValueString("mobile"),value, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        switchListener();
                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            String encryptedData = (String) response;
                            String decrypt = GzipUtils.decrypt(encryptedData);
                            aboutResponce = new Gson().fromJson(decrypt, CommonResponse.class);
                            tools.stopLoading();

                            if (aboutResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))
                            {
                                // The message is shown only on success; a refused status shows
                                // nothing.
                                Tools.toast(IntroSliderSettingActivity.this,aboutResponce.getMessage(),Toast.LENGTH_SHORT);
                            }
                            // The listeners are attached again whatever the status.
                            switchListener();
                        }
                        catch (Exception exception)
                        {
                            throw new RuntimeException(exception);
                        }
                    }
                });
    }


    /**
     * Sends on_off through updateSOSAlerts. The reply is parsed into a local variable, so
     * aboutResponce is left untouched.
     */
    private void updateSosAlert(String on_off)
    {
        tools.showLoading();
        getCallSociety().updateSOSAlerts("changePrivacySos",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getUnitId(),
                preferenceManager.getKeyValueString(VariableBag.Country_Code),
                preferenceManager.getKeyValueString("mobile"),on_off, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() { }

                    @Override
                    public void onError(Throwable e) {
                        // As on the other switches, the listener is attached again.
                        tools.stopLoading();
                        switchListener();
                    }

                    @Override
                    public void onNext(Object response) {
                        try {
                            String encryptedData = (String) response;
                            String decrypt = GzipUtils.decrypt(encryptedData);
                            CommonResponse ntcResponce = new Gson().fromJson(decrypt, CommonResponse.class);
                            tools.stopLoading();

                            if (ntcResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))
                            {
                                // Accepted: the switch and the "changePrivacySos" preference take
                                // the inverse of on_off. Tapping on sends "0", which leaves the
                                // switch on and the preference true; tapping off sends "1", which
                                // gives off and false.
                                if (on_off.equalsIgnoreCase("1"))
                                {
                                    switchSOS.setOn(false);
                                    preferenceManager.setKeyValueBoolean("changePrivacySos",false);
                                    switchListener();
                                }
                                else
                                {
                                    switchSOS.setOn(true);
                                    preferenceManager.setKeyValueBoolean("changePrivacySos",true);
                                    switchListener();
                                }
                            }
                            else
                            {
                                // Refused: the switch goes back to the position before the tap.
                                switchSOS.setOn(on_off.equalsIgnoreCase("1"));
                                switchListener();
                            }
                            // The message is shown for both accepted and refused replies.
                            Tools.toast(IntroSliderSettingActivity.this,ntcResponce.getMessage(),Toast.LENGTH_SHORT);
                        }
                        catch (Exception exception)
                        {
                            throw new RuntimeException(exception);
                        }
                    }
                });
    }
}
