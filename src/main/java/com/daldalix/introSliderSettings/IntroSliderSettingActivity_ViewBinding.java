/*
 * Binds the intro-slider settings screen's text labels, continue button and five labeled switches
 * to fields of IntroSliderSettingActivity, and clears those fields again. The two-argument
 * constructor looks up each view by id under a given root view. The one-argument form passes the
 * activity window's decor view as that root. unbind nulls every field the constructor set and
 * drops its own reference, so it may run only once per binding.
 */
package com.daldalix.introSliderSettings;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.github.angads25.toggle.widget.LabeledSwitch;
import com.daldalix.R;

public class IntroSliderSettingActivity_ViewBinding implements Unbinder {
    /**
     * Stays set from construction until unbind. It is null afterwards, which is how a second
     * unbind call is detected.
     */
    private IntroSliderSettingActivity target;

    @UiThread
    public IntroSliderSettingActivity_ViewBinding(IntroSliderSettingActivity target) {
        // The decor view holds the inflated content, so the activity's layout must already be set
        // or every required lookup below fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public IntroSliderSettingActivity_ViewBinding(IntroSliderSettingActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is absent under source or the view is not of the
        // given class. The quoted text names the field in that exception's message.
        target.tvDefaultSettings = Utils.findRequiredViewAsType(source, R.id.tvDefaultSettings, "field 'tvDefaultSettings'", TextView.class);
        target.tvVisitorApproval = Utils.findRequiredViewAsType(source, R.id.tvVisitorApproval, "field 'tvVisitorApproval'", TextView.class);
        target.tvNormalVisitor = Utils.findRequiredViewAsType(source, R.id.tvNormalVisitor, "field 'tvNormalVisitor'", TextView.class);
        target.tvTaxiCab = Utils.findRequiredViewAsType(source, R.id.tvTaxiCab, "field 'tvTaxiCab'", TextView.class);
        target.tvMobileNumber = Utils.findRequiredViewAsType(source, R.id.tvMobileNumber, "field 'tvMobileNumber'", TextView.class);
        target.tvPrivacyMember = Utils.findRequiredViewAsType(source, R.id.tvPrivacyMember, "field 'tvPrivacyMember'", TextView.class);
        target.tvPrivacyGateKeeper = Utils.findRequiredViewAsType(source, R.id.tvPrivacyGateKeeper, "field 'tvPrivacyGateKeeper'", TextView.class);
        target.tvSOSAlert = Utils.findRequiredViewAsType(source, R.id.tvSOSAlert, "field 'tvSOSAlert'", TextView.class);
        target.tvGetAlert = Utils.findRequiredViewAsType(source, R.id.tvGetAlert, "field 'tvGetAlert'", TextView.class);
        // The layout id is btn_continue while the field is btnContinue; the description string
        // names the field, not the id.
        target.btnContinue = Utils.findRequiredViewAsType(source, R.id.btn_continue, "field 'btnContinue'", Button.class);
        // These five ids must be LabeledSwitch views from the toggle library in the layout, or the
        // cast check throws.
        target.switchVisitorApproval = Utils.findRequiredViewAsType(source, R.id.switchVisitorApproval, "field 'switchVisitorApproval'", LabeledSwitch.class);
        target.switchCabApproval = Utils.findRequiredViewAsType(source, R.id.switchCabApproval, "field 'switchCabApproval'", LabeledSwitch.class);
        target.switchMobileMember = Utils.findRequiredViewAsType(source, R.id.switchMobileMember, "field 'switchMobileMember'", LabeledSwitch.class);
        target.switchMobileGateKeeper = Utils.findRequiredViewAsType(source, R.id.switchMobileGateKeeper, "field 'switchMobileGateKeeper'", LabeledSwitch.class);
        target.switchSOS = Utils.findRequiredViewAsType(source, R.id.switchSOS, "field 'switchSOS'", LabeledSwitch.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        IntroSliderSettingActivity target = this.target;
        // Reading and clearing the reference first makes a repeated unbind fail loudly instead of
        // nulling fields a second time.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every field assigned in the constructor is released here, so the activity keeps no view
        // references after unbind.
        target.tvDefaultSettings = null;
        target.tvVisitorApproval = null;
        target.tvNormalVisitor = null;
        target.tvTaxiCab = null;
        target.tvMobileNumber = null;
        target.tvPrivacyMember = null;
        target.tvPrivacyGateKeeper = null;
        target.tvSOSAlert = null;
        target.tvGetAlert = null;
        target.btnContinue = null;
        target.switchVisitorApproval = null;
        target.switchCabApproval = null;
        target.switchMobileMember = null;
        target.switchMobileGateKeeper = null;
        target.switchSOS = null;
    }
}
