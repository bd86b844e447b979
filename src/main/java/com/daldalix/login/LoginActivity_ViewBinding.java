/*
 * Connects the views of the login activity's layout to the activity's fields and wires three click
 * handlers, then undoes all of it on unbind. The constructor looks up each id in a source view and
 * casts the result to the field's declared type. For the login button, the register text and the
 * society-select layout it also keeps the View in its own field and installs a debouncing listener
 * that calls the activity method of the same name. unbind() first nulls the target reference, then
 * clears every field the constructor set and removes the three listeners. Both constructors are
 * marked @UiThread and must run on the main thread.
 */
package com.daldalix.login;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.utils.FincasysTextView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind() sets it to null, and that null is how a second unbind()
   * call is detected.
   */
  private LoginActivity target;

  /**
   * The three clickable views are kept here as well as in the activity, so unbind() can still
   * remove their listeners after the activity fields have been cleared.
   */
  private View loginBtnView;

  private View registerTxtView;

  private View societySelectView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so every id below must exist somewhere in
    // the activity's whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field in its message, when the id is absent
    // or the view has another type, so a layout change that drops or retypes any of these ids
    // makes construction fail instead of leaving a null field.
    target.loginActivityEtLoginMobile_Email = Utils.findRequiredViewAsType(source, R.id.loginActivityEtLoginMobile_Email, "field 'loginActivityEtLoginMobile_Email'", AppCompatEditText.class);
    View view;
    // For clickable views the lookup and the cast are split so the same View can be stored in the
    // field and also given a listener; the description names both the field and the method for the
    // error message.
    view = Utils.findRequiredView(source, R.id.loginActivityBtnLogin, "field 'loginActivityBtnLogin' and method 'loginActivityBtnLogin'");
    target.loginActivityBtnLogin = Utils.castView(view, R.id.loginActivityBtnLogin, "field 'loginActivityBtnLogin'", Button.class);
    loginBtnView = view;
    // DebouncingOnClickListener filters repeated clicks that arrive in quick succession, so a fast
    // double tap calls loginActivityBtnLogin() once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginActivityBtnLogin();
      }
    });
    view = Utils.findRequiredView(source, R.id.loginActivityTxt_register, "field 'loginActivityTxt_register' and method 'loginActivityTxt_register'");
    target.loginActivityTxt_register = Utils.castView(view, R.id.loginActivityTxt_register, "field 'loginActivityTxt_register'", TextView.class);
    registerTxtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginActivityTxt_register();
      }
    });
    target.ivEmail = Utils.findRequiredViewAsType(source, R.id.ivEmail, "field 'ivEmail'", ImageView.class);
    target.loginActivityTvTerms1 = Utils.findRequiredViewAsType(source, R.id.loginActivityTvTerms1, "field 'loginActivityTvTerms1'", TextView.class);
    target.loginTvAnd = Utils.findRequiredViewAsType(source, R.id.loginTvAnd, "field 'loginTvAnd'", TextView.class);
    target.loginActivityTvPrivacyPolicy = Utils.findRequiredViewAsType(source, R.id.loginActivityTvPrivacyPolicy, "field 'loginActivityTvPrivacyPolicy'", TextView.class);
    target.loginActivityTvDontHaveAccount = Utils.findRequiredViewAsType(source, R.id.loginActivityTvDontHaveAccount, "field 'loginActivityTvDontHaveAccount'", TextView.class);
    target.loginActivityTvSelectOtherBuilding = Utils.findRequiredViewAsType(source, R.id.loginActivityTvSelectOtherBuilding, "field 'loginActivityTvSelectOtherBuilding'", TextView.class);
    target.loginActivityTv_society_name = Utils.findRequiredViewAsType(source, R.id.loginActivityTv_society_name, "field 'loginActivityTv_society_name'", TextView.class);
    target.loginActivityByCont = Utils.findRequiredViewAsType(source, R.id.loginActivityByCont, "field 'loginActivityByCont'", TextView.class);
    target.loginActivityCcp = Utils.findRequiredViewAsType(source, R.id.loginActivityCcp, "field 'loginActivityCcp'", CountryCodePicker.class);
    target.ch_policy = Utils.findRequiredViewAsType(source, R.id.ch_policy, "field 'ch_policy'", CheckBox.class);
    target.loginActivityLlTermsAndConditions = Utils.findRequiredViewAsType(source, R.id.loginActivityLlTermsAndConditions, "field 'loginActivityLlTermsAndConditions'", LinearLayout.class);
    target.lin_setUp = Utils.findRequiredViewAsType(source, R.id.lin_setUp, "field 'lin_setUp'", LinearLayout.class);
    target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
    target.tv_initial_setup = Utils.findRequiredViewAsType(source, R.id.tv_initial_setup, "field 'tv_initial_setup'", FincasysTextView.class);
    target.ps_int_load = Utils.findRequiredViewAsType(source, R.id.ps_int_load, "field 'ps_int_load'", ProgressBar.class);
    target.iv_back_icon = Utils.findRequiredViewAsType(source, R.id.iv_back_icon, "field 'iv_back_icon'", ImageView.class);
    target.lyt_phoneNumber = Utils.findRequiredViewAsType(source, R.id.lyt_phoneNumber, "field 'lyt_phoneNumber'", LinearLayout.class);
    target.lyt_email = Utils.findRequiredViewAsType(source, R.id.lyt_email, "field 'lyt_email'", LinearLayout.class);
    target.lyt_website = Utils.findRequiredViewAsType(source, R.id.lyt_website, "field 'lyt_website'", LinearLayout.class);
    target.txtMobileNumber = Utils.findRequiredViewAsType(source, R.id.txtMobileNumber, "field 'txtMobileNumber'", FincasysTextView.class);
    target.txtEmail = Utils.findRequiredViewAsType(source, R.id.txtEmail, "field 'txtEmail'", FincasysTextView.class);
    target.txtWebsite = Utils.findRequiredViewAsType(source, R.id.txtWebsite, "field 'txtWebsite'", FincasysTextView.class);
    // Third clickable view, bound with the same find, cast, store and listen pattern as the login
    // button and register text.
    view = Utils.findRequiredView(source, R.id.loginActivityLlSelectSociety, "field 'loginActivityLlSelectSociety' and method 'loginActivityLlSelectSociety'");
    target.loginActivityLlSelectSociety = Utils.castView(view, R.id.loginActivityLlSelectSociety, "field 'loginActivityLlSelectSociety'", LinearLayout.class);
    societySelectView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.loginActivityLlSelectSociety();
      }
    });
    target.lyt_other_link = Utils.findRequiredViewAsType(source, R.id.lyt_other_link, "field 'lyt_other_link'", LinearLayout.class);
    target.recy_otherlink = Utils.findRequiredViewAsType(source, R.id.recy_otherlink, "field 'recy_otherlink'", RecyclerView.class);
    target.loginActivityLlRegister = Utils.findRequiredViewAsType(source, R.id.loginActivityLlRegister, "field 'loginActivityLlRegister'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before anything else so any later call hits the check above.
    this.target = null;

    target.loginActivityEtLoginMobile_Email = null;
    target.loginActivityBtnLogin = null;
    target.loginActivityTxt_register = null;
    target.ivEmail = null;
    target.loginActivityTvTerms1 = null;
    target.loginTvAnd = null;
    target.loginActivityTvPrivacyPolicy = null;
    target.loginActivityTvDontHaveAccount = null;
    target.loginActivityTvSelectOtherBuilding = null;
    target.loginActivityTv_society_name = null;
    target.loginActivityByCont = null;
    target.loginActivityCcp = null;
    target.ch_policy = null;
    target.loginActivityLlTermsAndConditions = null;
    target.lin_setUp = null;
    target.lin_login = null;
    target.tv_initial_setup = null;
    target.ps_int_load = null;
    target.iv_back_icon = null;
    target.lyt_phoneNumber = null;
    target.lyt_email = null;
    target.lyt_website = null;
    target.txtMobileNumber = null;
    target.txtEmail = null;
    target.txtWebsite = null;
    target.loginActivityLlSelectSociety = null;
    target.lyt_other_link = null;
    target.recy_otherlink = null;
    target.loginActivityLlRegister = null;

    // The listener is removed from the view itself, not only the reference dropped, because each
    // anonymous listener captures the target activity and would keep it reachable through the
    // view.
    loginBtnView.setOnClickListener(null);
    loginBtnView = null;
    registerTxtView.setOnClickListener(null);
    registerTxtView = null;
    societySelectView.setOnClickListener(null);
    societySelectView = null;
  }
}
