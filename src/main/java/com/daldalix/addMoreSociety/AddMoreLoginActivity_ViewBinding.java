/*
 * Wires AddMoreLoginActivity to its layout: each required view is looked up by id in the source
 * view and stored in the activity's fields. Three views also get click listeners that call the
 * activity's handler methods. Those three views are kept in this binding so unbind can detach
 * their listeners. unbind nulls the activity's fields and the kept views, and may run only once.
 */
package com.daldalix.addMoreSociety;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;

public class AddMoreLoginActivity_ViewBinding implements Unbinder {

    private AddMoreLoginActivity target;

    /**
     * Clickable views kept only so unbind can remove their listeners: the first is the login
     * button, the second the register text and the third the select-society layout.
     */
    private View view7f0a0a41;
    private View view7f0a0a4f;
    private View view7f0a0a47;

    @UiThread
    public AddMoreLoginActivity_ViewBinding(AddMoreLoginActivity target) {
        // Searches from the window's decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AddMoreLoginActivity_ViewBinding(final AddMoreLoginActivity target, View source) {
        this.target = target;

        View view;
        target.loginActivityEtLoginMobile_Email = Utils.findRequiredViewAsType(source, R.id.loginActivityEtLoginMobile_Email, "field 'loginActivityEtLoginMobile_Email'", EditText.class);
        // The view is fetched untyped first so the same reference can be cast into the field and
        // also given a listener.
        view = Utils.findRequiredView(source, R.id.loginActivityBtnLogin, "field 'loginActivityBtnLogin' and method 'loginActivityBtnLogin'");
        target.loginActivityBtnLogin = Utils.castView(view, R.id.loginActivityBtnLogin, "field 'loginActivityBtnLogin'", Button.class);
        view7f0a0a41 = view;
        // The listener calls loginActivityBtnLogin on the activity through ButterKnife's
        // debouncing base class, which drops further clicks until a reset it posts to the main
        // thread has run.
        view.setOnClickListener(new LoginButtonClickListener(target));
        view = Utils.findRequiredView(source, R.id.loginActivityTxt_register, "field 'loginActivityTxt_register' and method 'loginActivityTxt_register'");
        target.loginActivityTxt_register = Utils.castView(view, R.id.loginActivityTxt_register, "field 'loginActivityTxt_register'", TextView.class);
        view7f0a0a4f = view;
        view.setOnClickListener(new RegisterTextClickListener(target));
        target.loginActivityTvTerms1 = Utils.findRequiredViewAsType(source, R.id.loginActivityTvTerms1, "field 'loginActivityTvTerms1'", TextView.class);
        target.loginActivityTvDontHaveAccount = Utils.findRequiredViewAsType(source, R.id.loginActivityTvDontHaveAccount, "field 'loginActivityTvDontHaveAccount'", TextView.class);
        target.loginActivityTvSelectOtherBuilding = Utils.findRequiredViewAsType(source, R.id.loginActivityTvSelectOtherBuilding, "field 'loginActivityTvSelectOtherBuilding'", TextView.class);
        target.loginActivityByCont = Utils.findRequiredViewAsType(source, R.id.loginActivityByCont, "field 'loginActivityByCont'", TextView.class);
        target.loginActivityCcp = Utils.findRequiredViewAsType(source, R.id.loginActivityCcp, "field 'loginActivityCcp'", CountryCodePicker.class);
        target.loginActivityTv_society_name = Utils.findRequiredViewAsType(source, R.id.loginActivityTv_society_name, "field 'loginActivityTv_society_name'", TextView.class);
        target.loginActivityLlTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.loginActivityLlTermsAndConditions, "field 'loginActivityLlTermsAndConditions'", LinearLayout.class);
        target.lin_setUp = Utils.findRequiredViewAsType(source, R.id.lin_setUp, "field 'lin_setUp'", LinearLayout.class);
        target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
        target.loginActivityLlRegister = Utils.findRequiredViewAsType(source, R.id.loginActivityLlRegister, "field 'loginActivityLlRegister'", LinearLayout.class);
        // This layout has no field in the activity; it is looked up only to attach the
        // select-society click listener.
        view = Utils.findRequiredView(source, R.id.loginActivityLlSelectSociety, "method 'loginActivityLlSelectSociety'");
        view7f0a0a47 = view;
        view.setOnClickListener(new SelectSocietyClickListener(target));
    }

    @Override
    @CallSuper
    public void unbind() {
        AddMoreLoginActivity target = this.target;
        // Calling unbind twice throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.loginActivityEtLoginMobile_Email = null;
        target.loginActivityBtnLogin = null;
        target.loginActivityTxt_register = null;
        target.loginActivityTvTerms1 = null;
        target.loginActivityTvDontHaveAccount = null;
        target.loginActivityTvSelectOtherBuilding = null;
        target.loginActivityByCont = null;
        target.loginActivityCcp = null;
        target.loginActivityTv_society_name = null;
        target.loginActivityLlTermsAndConditions = null;
        target.lin_setUp = null;
        target.lin_login = null;
        target.loginActivityLlRegister = null;

        // Removing the listeners stops these views from calling into the activity after unbind.
        view7f0a0a41.setOnClickListener(null);
        view7f0a0a41 = null;
        view7f0a0a4f.setOnClickListener(null);
        view7f0a0a4f = null;
        view7f0a0a47.setOnClickListener(null);
        view7f0a0a47 = null;
    }
}
