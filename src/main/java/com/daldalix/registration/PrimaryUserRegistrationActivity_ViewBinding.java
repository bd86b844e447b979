package com.daldalix.registration;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mukeshsolanki.OtpView;

/**
 * Binds the screen's views by id and wires its click handlers; unbind undoes both.
 */
public class PrimaryUserRegistrationActivity_ViewBinding implements Unbinder {
  private PrimaryUserRegistrationActivity target;

  private View view_Ownership_proof;
  private View view_Business_proof;
  private View view_chooseUserActivityOwner;
  private View view_chooseUserActivityRented;
  private View view_choose;
  private View view_registrationActivityLlMale;
  private View view_registrationActivityLlFemale;
  private View view_registrationActivityImgChangeProfile;

  @UiThread
  public PrimaryUserRegistrationActivity_ViewBinding(PrimaryUserRegistrationActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrimaryUserRegistrationActivity_ViewBinding(final PrimaryUserRegistrationActivity target, View source) {
    this.target = target;

    target.AttBusiness_proof = Utils.findRequiredViewAsType(source, R.id.AttBusiness_proof, "field 'AttBusiness_proof'", FincasysTextView.class);
    target.AttOwnership_proof = Utils.findRequiredViewAsType(source, R.id.AttOwnership_proof, "field 'AttOwnership_proof'", FincasysTextView.class);
    target.Business_proof = Utils.findRequiredViewAsType(source, R.id.Business_proof, "field 'Business_proof'", RelativeLayout.class);
    target.Etv_old_membership_number = Utils.findRequiredViewAsType(source, R.id.Etv_old_membership_number, "field 'Etv_old_membership_number'", FincasysEditText.class);
    target.Lin_membership_number = Utils.findRequiredViewAsType(source, R.id.registrationActivityLin_membership_number, "field 'Lin_membership_number'", LinearLayout.class);
    target.OTPDialogFragBtn_resend_register = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragBtn_resend_register, "field 'OTPDialogFragBtn_resend_register'", AppCompatTextView.class);
    target.OTPDialogFragEtEmailRegister = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragEt_email_register, "field 'OTPDialogFragEtEmailRegister'", FincasysTextView.class);
    target.OTPDialogFragEtMobileRegister = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragEt_mobile_register, "field 'OTPDialogFragEtMobileRegister'", FincasysTextView.class);
    target.OTPDialogFragOtpView = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragOtp_view, "field 'OTPDialogFragOtpView'", OtpView.class);
    target.OTPDialogFragOtp_view_email = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragOtp_view_email, "field 'OTPDialogFragOtp_view_email'", OtpView.class);
    target.OTPDialogFragTVRelexWeWillAuto = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTVRelexWeWillAuto, "field 'OTPDialogFragTVRelexWeWillAuto'", TextView.class);
    target.OTPDialogFragTvBtn_call_otp = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvBtn_call_otp, "field 'OTPDialogFragTvBtn_call_otp'", AppCompatTextView.class);
    target.OTPDialogFragTvCoundownOtp = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTv_coundown_otp, "field 'OTPDialogFragTvCoundownOtp'", TextView.class);
    target.OTPDialogFragTvPleseEnterOTPBelow = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragTvPleseEnterOTPBelow, "field 'OTPDialogFragTvPleseEnterOTPBelow'", TextView.class);
    target.Ownership_proof = Utils.findRequiredViewAsType(source, R.id.Ownership_proof, "field 'Ownership_proof'", RelativeLayout.class);
    target.TvOldMembershipNumberTitle = Utils.findRequiredViewAsType(source, R.id.TvOldMembershipNumberTitle, "field 'TvOldMembershipNumberTitle'", FincasysTextView.class);
    target.autoCompleteMemberSearch = Utils.findRequiredViewAsType(source, R.id.autoCompleteMemberSearch, "field 'autoCompleteMemberSearch'", TextView.class);
    target.cardBusinessType = Utils.findRequiredViewAsType(source, R.id.cardBusinessType, "field 'cardBusinessType'", CardView.class);
    target.card_have_you_registred_member = Utils.findRequiredViewAsType(source, R.id.card_have_you_registred_member, "field 'card_have_you_registred_member'", CardView.class);
    target.chooseUserActivityBtnNext = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityBtnNext, "field 'chooseUserActivityBtnNext'", Button.class);
    target.chooseUserActivityImgOwner = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityImgOwner, "field 'chooseUserActivityImgOwner'", ImageView.class);
    target.chooseUserActivityImgSelectOwner = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityImgSelectOwner, "field 'chooseUserActivityImgSelectOwner'", ImageView.class);
    target.chooseUserActivityImgSelectTenant = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityImgSelectTenant, "field 'chooseUserActivityImgSelectTenant'", ImageView.class);
    target.chooseUserActivityImgTenant = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityImgTenant, "field 'chooseUserActivityImgTenant'", ImageView.class);
    target.chooseUserActivityOwner = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityOwner, "field 'chooseUserActivityOwner'", RelativeLayout.class);
    target.chooseUserActivityRented = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityRented, "field 'chooseUserActivityRented'", RelativeLayout.class);
    target.chooseUserActivityTvOwner = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityTvOwner, "field 'chooseUserActivityTvOwner'", TextView.class);
    target.chooseUserActivityTvSelectType = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityTvSelectType, "field 'chooseUserActivityTvSelectType'", TextView.class);
    target.chooseUserActivityTvTenant = Utils.findRequiredViewAsType(source, R.id.chooseUserActivityTvTenant, "field 'chooseUserActivityTvTenant'", TextView.class);
    target.et_other_b_type = Utils.findRequiredViewAsType(source, R.id.et_other_b_type, "field 'et_other_b_type'", FincasysEditText.class);
    target.hyper_link = Utils.findRequiredViewAsType(source, R.id.hyper_link, "field 'hyper_link'", FincasysTextView.class);
    target.imgErrorproof = Utils.findRequiredViewAsType(source, R.id.imgErrorproof, "field 'imgErrorproof'", ImageView.class);
    target.ivDeselectFriend = Utils.findRequiredViewAsType(source, R.id.ivDeselectFriend, "field 'ivDeselectFriend'", ImageView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", CircularImageView.class);
    target.iv_pick = Utils.findRequiredViewAsType(source, R.id.iv_pick, "field 'iv_pick'", ImageView.class);
    target.linLayRefer = Utils.findRequiredViewAsType(source, R.id.linLayRefer, "field 'linLayRefer'", LinearLayout.class);
    target.linSetUp = Utils.findRequiredViewAsType(source, R.id.lin_setUp, "field 'linSetUp'", LinearLayout.class);
    target.lin_blockView = Utils.findRequiredViewAsType(source, R.id.lin_blockView, "field 'lin_blockView'", LinearLayout.class);
    target.lin_call_otp = Utils.findRequiredViewAsType(source, R.id.lin_call_otp, "field 'lin_call_otp'", LinearLayout.class);
    target.lin_login = Utils.findRequiredViewAsType(source, R.id.lin_login, "field 'lin_login'", LinearLayout.class);
    target.lin_otp = Utils.findRequiredViewAsType(source, R.id.lin_otp, "field 'lin_otp'", LinearLayout.class);
    target.llAddMore = Utils.findRequiredViewAsType(source, R.id.llAddMore, "field 'llAddMore'", LinearLayout.class);
    target.llFile = Utils.findRequiredViewAsType(source, R.id.llFile, "field 'llFile'", LinearLayout.class);
    target.llReferUser = Utils.findRequiredViewAsType(source, R.id.llReferUser, "field 'llReferUser'", LinearLayout.class);
    target.loginActivityBtnLogin = Utils.findRequiredViewAsType(source, R.id.loginActivityBtnLogin, "field 'loginActivityBtnLogin'", Button.class);
    target.loginActivityCcp = Utils.findRequiredViewAsType(source, R.id.loginActivityCcp, "field 'loginActivityCcp'", CountryCodePicker.class);
    target.loginActivityEtLoginEmail = Utils.findRequiredViewAsType(source, R.id.loginActivityEtLoginEmail, "field 'loginActivityEtLoginEmail'", AppCompatEditText.class);
    target.loginActivityEtLoginMobileEmail = Utils.findRequiredViewAsType(source, R.id.loginActivityEtLoginMobile_Email, "field 'loginActivityEtLoginMobileEmail'", AppCompatEditText.class);
    target.loginActivityTv_society_name = Utils.findRequiredViewAsType(source, R.id.loginActivityTv_society_name, "field 'loginActivityTv_society_name'", FincasysTextView.class);
    target.lytBusinessProof = Utils.findRequiredViewAsType(source, R.id.lytBusinessProof, "field 'lytBusinessProof'", LinearLayout.class);
    target.lytMiddleName = Utils.findRequiredViewAsType(source, R.id.lytMiddleName, "field 'lytMiddleName'", LinearLayout.class);
    target.lytOTPEmailView = Utils.findRequiredViewAsType(source, R.id.lytOTPEmailView, "field 'lytOTPEmailView'", LinearLayout.class);
    target.lytOTPMobileView = Utils.findRequiredViewAsType(source, R.id.lytOTPMobileView, "field 'lytOTPMobileView'", LinearLayout.class);
    target.lytOwnershipProof = Utils.findRequiredViewAsType(source, R.id.lytOwnershipProof, "field 'lytOwnershipProof'", LinearLayout.class);
    target.lytReferOther = Utils.findRequiredViewAsType(source, R.id.lytReferOther, "field 'lytReferOther'", LinearLayout.class);
    target.lyt_choose_type = Utils.findRequiredViewAsType(source, R.id.lyt_choose_type, "field 'lyt_choose_type'", LinearLayout.class);
    target.lyt_first_email = Utils.findRequiredViewAsType(source, R.id.lyt_first_email, "field 'lyt_first_email'", LinearLayout.class);
    target.lyt_first_mobile = Utils.findRequiredViewAsType(source, R.id.lyt_first_mobile, "field 'lyt_first_mobile'", LinearLayout.class);
    target.lyt_old_member = Utils.findRequiredViewAsType(source, R.id.lyt_old_member, "field 'lyt_old_member'", LinearLayout.class);
    target.lyt_otp = Utils.findRequiredViewAsType(source, R.id.lyt_otp, "field 'lyt_otp'", LinearLayout.class);
    target.lyt_pay_plan = Utils.findRequiredViewAsType(source, R.id.lyt_pay_plan, "field 'lyt_pay_plan'", LinearLayout.class);
    target.lyt_pincode = Utils.findRequiredViewAsType(source, R.id.lyt_pincode, "field 'lyt_pincode'", LinearLayout.class);
    target.lyt_plan_category = Utils.findRequiredViewAsType(source, R.id.lyt_plan_category, "field 'lyt_plan_category'", LinearLayout.class);
    target.lyt_searchMember = Utils.findRequiredViewAsType(source, R.id.lyt_searchMember, "field 'lyt_searchMember'", LinearLayout.class);
    target.lytbusinessTypeOther = Utils.findRequiredViewAsType(source, R.id.lytbusinessTypeOther, "field 'lytbusinessTypeOther'", LinearLayout.class);
    target.pacakgeTvTitleOT = Utils.findRequiredViewAsType(source, R.id.pacakgeTvTitleOT, "field 'pacakgeTvTitleOT'", FincasysTextView.class);
    target.rb_group_old_member = Utils.findRequiredViewAsType(source, R.id.rb_group_old_member, "field 'rb_group_old_member'", RadioGroup.class);
    target.rb_no = Utils.findRequiredViewAsType(source, R.id.rb_no, "field 'rb_no'", RadioButton.class);
    target.rb_yes = Utils.findRequiredViewAsType(source, R.id.rb_yes, "field 'rb_yes'", RadioButton.class);
    target.recy_BusinessProof = Utils.findRequiredViewAsType(source, R.id.recy_BusinessProof, "field 'recy_BusinessProof'", RecyclerView.class);
    target.recy_ownershipProof = Utils.findRequiredViewAsType(source, R.id.recy_ownershipProof, "field 'recy_ownershipProof'", RecyclerView.class);
    target.registrationActivityCcp = Utils.findRequiredViewAsType(source, R.id.registrationActivityCcp, "field 'registrationActivityCcp'", CountryCodePicker.class);
    target.registrationActivityEt_advocate_code = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_advocate_code, "field 'registrationActivityEt_advocate_code'", FincasysEditText.class);
    target.registrationActivityEt_company_name = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_company_name, "field 'registrationActivityEt_company_name'", FincasysEditText.class);
    target.registrationActivityEt_company_number = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_company_number, "field 'registrationActivityEt_company_number'", FincasysEditText.class);
    target.registrationActivityEt_email = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_email, "field 'registrationActivityEt_email'", EditText.class);
    target.registrationActivityEt_first_name = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_first_name, "field 'registrationActivityEt_first_name'", EditText.class);
    target.registrationActivityEt_joining_date = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_joining_date, "field 'registrationActivityEt_joining_date'", FincasysEditText.class);
    target.registrationActivityEt_last_name = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_last_name, "field 'registrationActivityEt_last_name'", EditText.class);
    target.registrationActivityEt_middle_name = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_middle_name, "field 'registrationActivityEt_middle_name'", EditText.class);
    target.registrationActivityEt_mobile = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_mobile, "field 'registrationActivityEt_mobile'", EditText.class);
    target.registrationActivityEt_owner_house = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_owner_house, "field 'registrationActivityEt_owner_house'", EditText.class);
    target.registrationActivityEt_pincode = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_pincode, "field 'registrationActivityEt_pincode'", FincasysEditText.class);
    target.registrationActivityEt_sanad_date = Utils.findRequiredViewAsType(source, R.id.registrationActivityEt_sanad_date, "field 'registrationActivityEt_sanad_date'", FincasysEditText.class);
    target.registrationActivityImgTFemale = Utils.findRequiredViewAsType(source, R.id.registrationActivityImgTFemale, "field 'registrationActivityImgTFemale'", ImageView.class);
    target.registrationActivityImgTMale = Utils.findRequiredViewAsType(source, R.id.registrationActivityImgTMale, "field 'registrationActivityImgTMale'", ImageView.class);
    target.registrationActivityLin_advocate_code = Utils.findRequiredViewAsType(source, R.id.registrationActivityLin_advocate_code, "field 'registrationActivityLin_advocate_code'", LinearLayout.class);
    target.registrationActivityLin_block = Utils.findRequiredViewAsType(source, R.id.registrationActivityLin_block, "field 'registrationActivityLin_block'", LinearLayout.class);
    target.registrationActivityLin_company_name = Utils.findRequiredViewAsType(source, R.id.registrationActivityLin_company_name, "field 'registrationActivityLin_company_name'", LinearLayout.class);
    target.registrationActivityLin_joining_date = Utils.findRequiredViewAsType(source, R.id.registrationActivityLin_joining_date, "field 'registrationActivityLin_joining_date'", LinearLayout.class);
    target.registrationActivityLin_relation = Utils.findRequiredViewAsType(source, R.id.registrationActivityLin_relation, "field 'registrationActivityLin_relation'", LinearLayout.class);
    target.registrationActivityLin_sanad_date = Utils.findRequiredViewAsType(source, R.id.registrationActivityLin_sanad_date, "field 'registrationActivityLin_sanad_date'", LinearLayout.class);
    target.registrationActivityOTPVerify = Utils.findRequiredViewAsType(source, R.id.registrationActivityOTPVerify, "field 'registrationActivityOTPVerify'", FincasysTextView.class);
    target.registrationActivityPg_bar = Utils.findRequiredViewAsType(source, R.id.registrationActivityPg_bar, "field 'registrationActivityPg_bar'", ProgressBar.class);
    target.registrationActivityTvFeMale = Utils.findRequiredViewAsType(source, R.id.registrationActivityTvFeMale, "field 'registrationActivityTvFeMale'", TextView.class);
    target.registrationActivityTvMale = Utils.findRequiredViewAsType(source, R.id.registrationActivityTvMale, "field 'registrationActivityTvMale'", TextView.class);
    target.registrationActivityTvTitleOT = Utils.findRequiredViewAsType(source, R.id.registrationActivityTvTitleOT, "field 'registrationActivityTvTitleOT'", TextView.class);
    target.registrationActivityTv_save = Utils.findRequiredViewAsType(source, R.id.registrationActivityTv_save, "field 'registrationActivityTv_save'", TextView.class);
    target.registrationActivityTv_user_type = Utils.findRequiredViewAsType(source, R.id.registrationActivityTv_user_type, "field 'registrationActivityTv_user_type'", TextView.class);
    target.registrationActivityUser_profile = Utils.findRequiredViewAsType(source, R.id.registrationActivityUser_profile, "field 'registrationActivityUser_profile'", CircularImageView.class);
    target.registrationEtother = Utils.findRequiredViewAsType(source, R.id.registrationEtother, "field 'registrationEtother'", FincasysEditText.class);
    target.rvAttachFile = Utils.findRequiredViewAsType(source, R.id.rvAttachFile, "field 'rvAttachFile'", RecyclerView.class);
    target.rvPlan = Utils.findRequiredViewAsType(source, R.id.rvPlan, "field 'rvPlan'", RecyclerView.class);
    target.scroll_main_member = Utils.findRequiredViewAsType(source, R.id.scroll_main_member, "field 'scroll_main_member'", NestedScrollView.class);
    target.spinner_plan_category = Utils.findRequiredViewAsType(source, R.id.spinner_plan_category, "field 'spinner_plan_category'", AppCompatSpinner.class);
    target.spinner_refer = Utils.findRequiredViewAsType(source, R.id.spinner_refer, "field 'spinner_refer'", AppCompatSpinner.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.tvAddMore = Utils.findRequiredViewAsType(source, R.id.tvAddMore, "field 'tvAddMore'", FincasysTextView.class);
    target.tvMemberDesg = Utils.findRequiredViewAsType(source, R.id.tvMemberDesg, "field 'tvMemberDesg'", FincasysTextView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", FincasysTextView.class);
    target.tv_area_name = Utils.findRequiredViewAsType(source, R.id.tv_area_name, "field 'tv_area_name'", FincasysTextView.class);
    target.tv_area_value = Utils.findRequiredViewAsType(source, R.id.tv_area_value, "field 'tv_area_value'", FincasysTextView.class);
    target.tv_b_type = Utils.findRequiredViewAsType(source, R.id.tv_b_type, "field 'tv_b_type'", FincasysTextView.class);
    target.tv_block_name = Utils.findRequiredViewAsType(source, R.id.tv_block_name, "field 'tv_block_name'", FincasysTextView.class);
    target.tv_block_value = Utils.findRequiredViewAsType(source, R.id.tv_block_value, "field 'tv_block_value'", FincasysTextView.class);
    target.tv_btype_value = Utils.findRequiredViewAsType(source, R.id.tv_btype_value, "field 'tv_btype_value'", FincasysTextView.class);
    target.tv_plan_category_title = Utils.findRequiredViewAsType(source, R.id.tv_plan_category_title, "field 'tv_plan_category_title'", FincasysTextView.class);
    target.txt_attachment = Utils.findRequiredViewAsType(source, R.id.txt_attachment, "field 'txt_attachment'", FincasysTextView.class);
    target.txt_select_plan = Utils.findRequiredViewAsType(source, R.id.txt_select_plan, "field 'txt_select_plan'", FincasysTextView.class);
    target.viewMiddleName = Utils.findRequiredViewAsType(source, R.id.viewMiddleName, "field 'viewMiddleName'", View.class);
    target.zipcodeCheckBox = Utils.findRequiredViewAsType(source, R.id.zipcodeCheckBox, "field 'zipcodeCheckBox'", ImageView.class);
    target.loginActivityOverlayContainer = Utils.findRequiredViewAsType(source, R.id.loginActivityOverlayContainer, "field 'loginActivityOverlayContainer'", View.class);
    target.otpVerifyProgressBar = Utils.findRequiredViewAsType(source, R.id.otpVerifyProgressBar, "field 'otpVerifyProgressBar'", ProgressBar.class);
    target.OTPDialogFragBtnSubmitAction = Utils.findRequiredViewAsType(source, R.id.OTPDialogFragBtnSubmitAction, "field 'OTPDialogFragBtnSubmitAction'", Button.class);
    View view;
    view = Utils.findRequiredView(source, R.id.Ownership_proof, "method 'Ownership_proof'");
    view_Ownership_proof = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Ownership_proof();
      }
    });
    view = Utils.findRequiredView(source, R.id.Business_proof, "method 'Business_proof'");
    view_Business_proof = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.Business_proof();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseUserActivityOwner, "method 'chooseUserActivityOwner'");
    view_chooseUserActivityOwner = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseUserActivityOwner();
      }
    });
    view = Utils.findRequiredView(source, R.id.chooseUserActivityRented, "method 'chooseUserActivityRented'");
    view_chooseUserActivityRented = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.chooseUserActivityRented();
      }
    });
    view = Utils.findRequiredView(source, R.id.choose, "method 'choose'");
    view_choose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.choose();
      }
    });
    view = Utils.findRequiredView(source, R.id.registrationActivityLlMale, "method 'registrationActivityLlMale'");
    view_registrationActivityLlMale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registrationActivityLlMale();
      }
    });
    view = Utils.findRequiredView(source, R.id.registrationActivityLlFemale, "method 'registrationActivityLlFemale'");
    view_registrationActivityLlFemale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registrationActivityLlFemale();
      }
    });
    view = Utils.findRequiredView(source, R.id.registrationActivityImgChangeProfile, "method 'registrationActivityImgChangeProfile'");
    view_registrationActivityImgChangeProfile = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.registrationActivityImgChangeProfile();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrimaryUserRegistrationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.AttBusiness_proof = null;
    target.AttOwnership_proof = null;
    target.Business_proof = null;
    target.Etv_old_membership_number = null;
    target.Lin_membership_number = null;
    target.OTPDialogFragBtn_resend_register = null;
    target.OTPDialogFragEtEmailRegister = null;
    target.OTPDialogFragEtMobileRegister = null;
    target.OTPDialogFragOtpView = null;
    target.OTPDialogFragOtp_view_email = null;
    target.OTPDialogFragTVRelexWeWillAuto = null;
    target.OTPDialogFragTvBtn_call_otp = null;
    target.OTPDialogFragTvCoundownOtp = null;
    target.OTPDialogFragTvPleseEnterOTPBelow = null;
    target.Ownership_proof = null;
    target.TvOldMembershipNumberTitle = null;
    target.autoCompleteMemberSearch = null;
    target.cardBusinessType = null;
    target.card_have_you_registred_member = null;
    target.chooseUserActivityBtnNext = null;
    target.chooseUserActivityImgOwner = null;
    target.chooseUserActivityImgSelectOwner = null;
    target.chooseUserActivityImgSelectTenant = null;
    target.chooseUserActivityImgTenant = null;
    target.chooseUserActivityOwner = null;
    target.chooseUserActivityRented = null;
    target.chooseUserActivityTvOwner = null;
    target.chooseUserActivityTvSelectType = null;
    target.chooseUserActivityTvTenant = null;
    target.et_other_b_type = null;
    target.hyper_link = null;
    target.imgErrorproof = null;
    target.ivDeselectFriend = null;
    target.ivProfile = null;
    target.iv_pick = null;
    target.linLayRefer = null;
    target.linSetUp = null;
    target.lin_blockView = null;
    target.lin_call_otp = null;
    target.lin_login = null;
    target.lin_otp = null;
    target.llAddMore = null;
    target.llFile = null;
    target.llReferUser = null;
    target.loginActivityBtnLogin = null;
    target.loginActivityCcp = null;
    target.loginActivityEtLoginEmail = null;
    target.loginActivityEtLoginMobileEmail = null;
    target.loginActivityTv_society_name = null;
    target.lytBusinessProof = null;
    target.lytMiddleName = null;
    target.lytOTPEmailView = null;
    target.lytOTPMobileView = null;
    target.lytOwnershipProof = null;
    target.lytReferOther = null;
    target.lyt_choose_type = null;
    target.lyt_first_email = null;
    target.lyt_first_mobile = null;
    target.lyt_old_member = null;
    target.lyt_otp = null;
    target.lyt_pay_plan = null;
    target.lyt_pincode = null;
    target.lyt_plan_category = null;
    target.lyt_searchMember = null;
    target.lytbusinessTypeOther = null;
    target.pacakgeTvTitleOT = null;
    target.rb_group_old_member = null;
    target.rb_no = null;
    target.rb_yes = null;
    target.recy_BusinessProof = null;
    target.recy_ownershipProof = null;
    target.registrationActivityCcp = null;
    target.registrationActivityEt_advocate_code = null;
    target.registrationActivityEt_company_name = null;
    target.registrationActivityEt_company_number = null;
    target.registrationActivityEt_email = null;
    target.registrationActivityEt_first_name = null;
    target.registrationActivityEt_joining_date = null;
    target.registrationActivityEt_last_name = null;
    target.registrationActivityEt_middle_name = null;
    target.registrationActivityEt_mobile = null;
    target.registrationActivityEt_owner_house = null;
    target.registrationActivityEt_pincode = null;
    target.registrationActivityEt_sanad_date = null;
    target.registrationActivityImgTFemale = null;
    target.registrationActivityImgTMale = null;
    target.registrationActivityLin_advocate_code = null;
    target.registrationActivityLin_block = null;
    target.registrationActivityLin_company_name = null;
    target.registrationActivityLin_joining_date = null;
    target.registrationActivityLin_relation = null;
    target.registrationActivityLin_sanad_date = null;
    target.registrationActivityOTPVerify = null;
    target.registrationActivityPg_bar = null;
    target.registrationActivityTvFeMale = null;
    target.registrationActivityTvMale = null;
    target.registrationActivityTvTitleOT = null;
    target.registrationActivityTv_save = null;
    target.registrationActivityTv_user_type = null;
    target.registrationActivityUser_profile = null;
    target.registrationEtother = null;
    target.rvAttachFile = null;
    target.rvPlan = null;
    target.scroll_main_member = null;
    target.spinner_plan_category = null;
    target.spinner_refer = null;
    target.toolBar = null;
    target.tvAddMore = null;
    target.tvMemberDesg = null;
    target.tvMemberName = null;
    target.tv_area_name = null;
    target.tv_area_value = null;
    target.tv_b_type = null;
    target.tv_block_name = null;
    target.tv_block_value = null;
    target.tv_btype_value = null;
    target.tv_plan_category_title = null;
    target.txt_attachment = null;
    target.txt_select_plan = null;
    target.viewMiddleName = null;
    target.zipcodeCheckBox = null;
    target.loginActivityOverlayContainer = null;
    target.otpVerifyProgressBar = null;
    target.OTPDialogFragBtnSubmitAction = null;

    view_Ownership_proof.setOnClickListener(null);
    view_Ownership_proof = null;
    view_Business_proof.setOnClickListener(null);
    view_Business_proof = null;
    view_chooseUserActivityOwner.setOnClickListener(null);
    view_chooseUserActivityOwner = null;
    view_chooseUserActivityRented.setOnClickListener(null);
    view_chooseUserActivityRented = null;
    view_choose.setOnClickListener(null);
    view_choose = null;
    view_registrationActivityLlMale.setOnClickListener(null);
    view_registrationActivityLlMale = null;
    view_registrationActivityLlFemale.setOnClickListener(null);
    view_registrationActivityLlFemale = null;
    view_registrationActivityImgChangeProfile.setOnClickListener(null);
    view_registrationActivityImgChangeProfile = null;
  }
}
