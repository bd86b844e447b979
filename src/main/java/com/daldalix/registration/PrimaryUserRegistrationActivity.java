/*
 * Runs a primary member's registration for one society. It loads the society's settings and block
 * list, optionally checks a mobile number or email with a one-time code, and collects the form,
 * proof files and KYC documents. It then either posts everything as one multipart request or hands
 * a package payment to PaymentFetchDataActivity. onViewReady reads the intent extras, builds the
 * REST client, starts getBlockData and registers the activity-result launchers; the
 * getBlocksCategory reply then sets the string flags that decide which sections show and what
 * validation() demands. The code step runs through Firebase phone auth when isFirebase is set,
 * otherwise through the server's addPreRegistration and verify_PreRegistration_otp calls. Pickers
 * share state through fields such as blockId, floorId, fileDocAgreePath and addFileModel, and
 * through static VariableBag slots (Count, outputFile, partsFilePick) that one step writes before
 * starting another screen and a result handler reads afterwards.
 */
package com.daldalix.registration;

import android.annotation.SuppressLint;
import android.content.Intent;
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
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.PhoneAuthProvider;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mukeshsolanki.OtpView;
import com.daldalix.R;
import com.daldalix.adapter.AgreementAdapter;
import com.daldalix.addMoreSociety.AddMorePreferenceManager;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.networkResponce.FloorUnitResponse;
import com.daldalix.networkResponce.MyUnitResponse;
import com.daldalix.paypackage.PackageAdapter;
import com.daldalix.pdfConvert.ImageToPDFOptions;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.service.SmsBroadcastReceiver;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import java.util.ArrayList;
import java.util.List;
import okhttp3.MultipartBody;
import android.widget.Toast;
import com.google.firebase.FirebaseException;
import com.google.firebase.auth.PhoneAuthCredential;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.io.File;
import java.io.InputStream;
import androidx.core.content.FileProvider;
import android.provider.MediaStore;
import okhttp3.MediaType;
import okhttp3.RequestBody;
import org.jetbrains.annotations.NotNull;
import org.json.JSONArray;
import org.json.JSONObject;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.CountDownTimer;
import androidx.appcompat.app.AlertDialog;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import android.widget.AdapterView;
import com.google.gson.Gson;
import com.daldalix.selectsociety.LocationHelper;
import com.daldalix.utils.GzipUtils;
import android.Manifest;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;
import com.daldalix.PickFileActivity;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.cropProfile.CropResultActivity;
import java.io.ByteArrayOutputStream;
import android.app.Dialog;
import android.provider.Settings;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.auth.PhoneAuthOptions;
import com.daldalix.adapter.SpinAdapter;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.OnSingleClickListener;
import java.util.Objects;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.view.MenuItem;
import android.view.Window;
import android.widget.FrameLayout;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import butterknife.OnClick;
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException;
import com.daldalix.AppLevel;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.SplashScreen;
import com.daldalix.guestUser.GuestUserRegistrationActivity;
import com.daldalix.sos.AreaSearchTextListener;
import android.accounts.AccountManager;
import android.content.ClipData;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.DialogFragment;
import com.google.android.gms.common.AccountPicker;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.refer.ReferUserListBottomFragment;
import com.google.android.gms.auth.api.phone.SmsRetriever;
import com.google.android.gms.auth.api.phone.SmsRetrieverClient;
import com.google.android.gms.tasks.Task;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;

/**
 * Registration screen for a primary user: view bindings, state fields and
 * result launchers used during registration.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n", "UseCompatLoadingForDrawables", "InvalidWakeLockTag", "AppCompatCustomView", "NewApi", "CheckResult", "QueryPermissionsNeeded", "RestrictedApi", "WrongThread"})
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {

    // Label over the business proof picker; registrationActivityTv_save puts an error on it when a
    // required business document is missing.
    @BindView(R.id.AttBusiness_proof)
    FincasysTextView AttBusiness_proof;
    // Label over the ownership proof picker; getBlockData adds a trailing star to its text when
    // the proof is required.
    @BindView(R.id.AttOwnership_proof)
    FincasysTextView AttOwnership_proof;
    // Tapping this row opens the business proof chooser through the Business_proof click handler.
    @BindView(R.id.Business_proof)
    RelativeLayout Business_proof;
    // Last email code passed to onEmailOtpEntered, kept beside otpStr for the mobile code.
    String EmailotpStr;
    // Old membership number, sent as old_membership_number and checked by validation() only when
    // both have_you_registred_member and old_member are "1".
    @BindView(R.id.Etv_old_membership_number)

    FincasysEditText Etv_old_membership_number;
    // Row that holds the membership number. getBlockData shows or hides it from
    // membership_number_auto_generate, and the yes/no radio group toggles it as well.
    @BindView(R.id.registrationActivityLin_membership_number)
    LinearLayout Lin_membership_number;
    // Decoded getBlocksCategory reply, null until that reply arrives. choose() and onOtpEntered
    // test it for null before reading the OTP setting.
    BlockResponse MainblockResponce;
    // Resend link, hidden while the countdown runs and shown by countDownTimer's onFinish.
    @BindView(R.id.OTPDialogFragBtn_resend_register)
    AppCompatTextView OTPDialogFragBtn_resend_register;
    // Shows the email the code was sent to, copied from the entry step by showOTPDialog.
    @BindView(R.id.OTPDialogFragEt_email_register)

    FincasysTextView OTPDialogFragEtEmailRegister;
    // Shows the dialling code plus the number the code was sent to.
    @BindView(R.id.OTPDialogFragEt_mobile_register)

    FincasysTextView OTPDialogFragEtMobileRegister;
    // Six-digit box for the mobile code; setUpOtpListener attaches its completion listener, and
    // auto-read or Firebase instant verification can fill it.
    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtpView;
    // Six-digit box for the email code.
    @BindView(R.id.OTPDialogFragOtp_view_email)
    OtpView OTPDialogFragOtp_view_email;
    // Carries the server's message once the code step opens.
    @BindView(R.id.OTPDialogFragTVRelexWeWillAuto)
    TextView OTPDialogFragTVRelexWeWillAuto;
    @BindView(R.id.OTPDialogFragTvBtn_call_otp)
    AppCompatTextView OTPDialogFragTvBtn_call_otp;
    // Counts down from 00:30 to 00:00 while a resend is blocked.
    @BindView(R.id.OTPDialogFragTv_coundown_otp)
    TextView OTPDialogFragTvCoundownOtp;
    @BindView(R.id.OTPDialogFragTvPleseEnterOTPBelow)
    TextView OTPDialogFragTvPleseEnterOTPBelow;
    // Tapping this row opens the ownership proof chooser through the Ownership_proof click
    // handler.
    @BindView(R.id.Ownership_proof)
    RelativeLayout Ownership_proof;
    // Question title for the "already a member" card, filled with localized text only when that
    // card is shown.
    @BindView(R.id.TvOldMembershipNumberTitle)
    FincasysTextView TvOldMembershipNumberTitle;
    // Supplies localized strings instead of preferenceManager when isAddMore is true; see
    // getLangData.
    AddMorePreferenceManager addMorePreferenceManager;
    // Shared by both proof lists: setAgreementAdapter and setDocAgreementAdapter each replace it
    // with a new adapter for their own list.
    private AgreementAdapter agreementAdapter ;
    // Part prepared by PickFileActivity for a single ownership proof file. When it is set, callApi
    // sends it alone instead of building parts from fileDocAgreePath.
    MultipartBody.Part agreementDocPart;
    // Same as agreementDocPart, but for the business proof list and the professional_type_document
    // field.
    MultipartBody.Part agreementDocumentPart;
    // Key passed in the extras; with baseUrl it builds the REST client and the settings request.
    String apiKey;
    // Adapter over addFileModel; it is rebuilt by setRecyclerData and refreshed with onUpdate
    // after a row changes.
    AttachFileAdapter attachFileAdapter;
    // Opens the member search sheet when tapped; it holds a prompt text, not typed input.
    @BindView(R.id.autoCompleteMemberSearch)
    TextView autoCompleteMemberSearch;
    // Server address passed in the extras and used to build call.
    String baseUrl;
    // Business type card, shown only when the settings reply enables professional types.
    @BindView(R.id.cardBusinessType)
    CardView cardBusinessType;
    // "Already a member" card, shown only when have_you_registred_member in the settings is not
    // "0".
    @BindView(R.id.card_have_you_registred_member)
    CardView card_have_you_registred_member;
    // Button on the member-or-guest chooser.
    @BindView(R.id.chooseUserActivityBtnNext)
    Button chooseUserActivityBtnNext;
    @BindView(R.id.chooseUserActivityImgOwner)
    ImageView chooseUserActivityImgOwner;
    @BindView(R.id.chooseUserActivityImgSelectOwner)
    ImageView chooseUserActivityImgSelectOwner;
    @BindView(R.id.chooseUserActivityImgSelectTenant)
    ImageView chooseUserActivityImgSelectTenant;
    @BindView(R.id.chooseUserActivityImgTenant)
    ImageView chooseUserActivityImgTenant;
    // Member option on the chooser; chooseUserActivityOwner styles it as selected and sets type to
    // "0".
    @BindView(R.id.chooseUserActivityOwner)
    RelativeLayout chooseUserActivityOwner;
    // Guest option on the chooser; chooseUserActivityRented sets type to "1".
    @BindView(R.id.chooseUserActivityRented)
    RelativeLayout chooseUserActivityRented;
    @BindView(R.id.chooseUserActivityTvOwner)
    TextView chooseUserActivityTvOwner;
    @BindView(R.id.chooseUserActivityTvSelectType)
    TextView chooseUserActivityTvSelectType;
    @BindView(R.id.chooseUserActivityTvTenant)
    TextView chooseUserActivityTvTenant;

    // Free text for the business type, visible only when the chosen type is named "other"; it is
    // sent as the strOType part.
    @BindView(R.id.et_other_b_type)
    FincasysEditText et_other_b_type;
    // Floor list field; the floor and area results are handled in
    // PrimaryUserRegistrationFloorUnitRunnable.
    List<FloorUnitResponse.Floor> floors;
    // Text with a tappable link to the page for looking up an old membership number;
    // hyper_linkTextView sets it up.
    @BindView(R.id.hyper_link)
    FincasysTextView hyper_link;
    // Error marker shared by both proof lists: shown when a required proof is missing and hidden
    // once a list has entries.
    @BindView(R.id.imgErrorproof)
    ImageView imgErrorproof;
    // Copied from the settings reply. True sends the mobile code through Firebase phone auth;
    // false leaves sending and checking to the server.
    boolean isFirebase;
    // Clears the chosen referring member and brings the search prompt back.
    @BindView(R.id.ivDeselectFriend)
    ImageView ivDeselectFriend;
    // Photo of the chosen referring member.
    @BindView(R.id.ivProfile)
    CircularImageView ivProfile;
    // Opens the Google account chooser; the picked account name fills the first name field.
    @BindView(R.id.iv_pick)
    ImageView iv_pick;
    // Member search area, shown when the refer type is "1".
    @BindView(R.id.linLayRefer)
    LinearLayout linLayRefer;
    // Waiting view, shown while addPreRegistration is running after the login button.
    @BindView(R.id.lin_setUp)
    LinearLayout linSetUp;
    // Block picker view, hidden when the society has exactly one block.
    @BindView(R.id.lin_blockView)
    LinearLayout lin_blockView;
    // "Get the code by call" row, shown at the end of the countdown when otp_on_call is "0".
    @BindView(R.id.lin_call_otp)
    LinearLayout lin_call_otp;
    // Entry step for the number or email that receives a code.
    @BindView(R.id.lin_login)
    LinearLayout lin_login;
    // Code entry step, shown by showOTPDialog.
    @BindView(R.id.lin_otp)
    LinearLayout lin_otp;
    @BindView(R.id.llAddMore)
    LinearLayout llAddMore;
    @BindView(R.id.llFile)
    LinearLayout llFile;
    @BindView(R.id.llReferUser)
    LinearLayout llReferUser;
    // Starts the code step after checking the entered number or email against the OTP setting.
    @BindView(R.id.loginActivityBtnLogin)
    Button loginActivityBtnLogin;
    // Dialling code picker for the entry step; its code with plus sign goes to every OTP call.
    @BindView(R.id.loginActivityCcp)
    CountryCodePicker loginActivityCcp;
    // Email for the entry step, trimmed before it is sent.
    @BindView(R.id.loginActivityEtLoginEmail)
    AppCompatEditText loginActivityEtLoginEmail;
    // Mobile number for the entry step; despite the name, only digits are sent from it.
    @BindView(R.id.loginActivityEtLoginMobile_Email)
    AppCompatEditText loginActivityEtLoginMobileEmail;
    @BindView(R.id.loginActivityTv_society_name)
    FincasysTextView loginActivityTv_society_name;
    // Business proof section, shown when the chosen business type has a document rule of "1" or
    // "2".
    @BindView(R.id.lytBusinessProof)
    LinearLayout lytBusinessProof;
    // Middle name row, hidden when middle_name_action is "1".
    @BindView(R.id.lytMiddleName)
    LinearLayout lytMiddleName;
    // Email code row in the code step.
    @BindView(R.id.lytOTPEmailView)
    LinearLayout lytOTPEmailView;
    // Mobile code row in the code step.
    @BindView(R.id.lytOTPMobileView)
    LinearLayout lytOTPMobileView;
    // Ownership proof section, shown when JoingDatedoc is "1" or "2".
    @BindView(R.id.lytOwnershipProof)
    LinearLayout lytOwnershipProof;
    // Free-text section for "other" referrals, shown when refer_type is "0".
    @BindView(R.id.lytReferOther)
    LinearLayout lytReferOther;
    // Member-or-guest chooser, shown only when guests are allowed and open_member_registration is
    // not "1".
    @BindView(R.id.lyt_choose_type)
    LinearLayout lyt_choose_type;
    // Email entry row, shown when the OTP setting is "2" or any value other than "1".
    @BindView(R.id.lyt_first_email)
    LinearLayout lyt_first_email;
    // Mobile entry row, shown when the OTP setting is not "2".
    @BindView(R.id.lyt_first_mobile)
    LinearLayout lyt_first_mobile;
    @BindView(R.id.lyt_old_member)
    LinearLayout lyt_old_member;
    // Whole code section, shown when the OTP setting is not "0".
    @BindView(R.id.lyt_otp)
    LinearLayout lyt_otp;
    // Plan section, shown when the society registers through a paid package.
    @BindView(R.id.lyt_pay_plan)
    LinearLayout lyt_pay_plan;
    // Pincode row, shown when the zipcode setting is neither null nor "0".
    @BindView(R.id.lyt_pincode)
    LinearLayout lyt_pincode;
    // Category spinner row, hidden when the society has only one member category.
    @BindView(R.id.lyt_plan_category)
    LinearLayout lyt_plan_category;
    // Search prompt for referring members, swapped with llReferUser once a member is chosen.
    @BindView(R.id.lyt_searchMember)
    LinearLayout lyt_searchMember;
    // Row for the custom business type text.
    @BindView(R.id.lytbusinessTypeOther)
    LinearLayout lytbusinessTypeOther;
    @BindView(R.id.pacakgeTvTitleOT)
    FincasysTextView pacakgeTvTitleOT;
    PackageAdapter packageAdapter;
    // Last mobile code, from typing (onOtpEntered), auto-read (onOtpReceived) or Firebase instant
    // verification.
    String otpStr;
    // Index into addFileModel that the attach-file result handlers write the picked file into.
    int pos;
    // Yes/no group for "already a member"; its listener in getBlockData sets
    // have_you_registred_member.
    @BindView(R.id.rb_group_old_member)
    RadioGroup rb_group_old_member;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    // Horizontal list of business proof files.
    @BindView(R.id.recy_BusinessProof)
    RecyclerView recy_BusinessProof;
    // Horizontal list of ownership proof files.
    @BindView(R.id.recy_ownershipProof)
    RecyclerView recy_ownershipProof;
    // Dialling code for the form's mobile number, sent as country_code and saved as "CCD" on the
    // payment path.
    @BindView(R.id.registrationActivityCcp)
    CountryCodePicker registrationActivityCcp;
    // Advocate code, required by validation() only when advocate_code_required is "1".
    @BindView(R.id.registrationActivityEt_advocate_code)
    FincasysEditText registrationActivityEt_advocate_code;
    // Company name. When companyNameRequired is true, validation() wants 2 to 60 characters after
    // trimming.
    @BindView(R.id.registrationActivityEt_company_name)
    FincasysEditText registrationActivityEt_company_name;
    // Membership number field, sent as the phone part and required with 2 to 30 characters when
    // membership_number_auto_generate is "2".
    @BindView(R.id.registrationActivityEt_company_number)
    FincasysEditText registrationActivityEt_company_number;
    @BindView(R.id.registrationActivityEt_email)
    EditText registrationActivityEt_email;
    @BindView(R.id.registrationActivityEt_first_name)
    EditText registrationActivityEt_first_name;
    // Joining date, filled by a date picker as day-month-year text and reformatted with
    // Tools.getFormattedDateYMD before sending.
    @BindView(R.id.registrationActivityEt_joining_date)
    FincasysEditText registrationActivityEt_joining_date;
    @BindView(R.id.registrationActivityEt_last_name)
    EditText registrationActivityEt_last_name;
    @BindView(R.id.registrationActivityEt_middle_name)
    EditText registrationActivityEt_middle_name;
    @BindView(R.id.registrationActivityEt_mobile)
    EditText registrationActivityEt_mobile;
    // Holds the chosen block name; the block dialog clears it on confirm.
    @BindView(R.id.registrationActivityEt_owner_house)
    EditText registrationActivityEt_owner_house;
    // Pincode; typing a sixth character starts the area lookup.
    @BindView(R.id.registrationActivityEt_pincode)
    FincasysEditText registrationActivityEt_pincode;
    // Sanad date, filled by a date picker the same way as the joining date.
    @BindView(R.id.registrationActivityEt_sanad_date)
    FincasysEditText registrationActivityEt_sanad_date;
    @BindView(R.id.registrationActivityImgTFemale)
    ImageView registrationActivityImgTFemale;
    @BindView(R.id.registrationActivityImgTMale)
    ImageView registrationActivityImgTMale;
    // Advocate code row, shown only when advocate_code_required is "1".
    @BindView(R.id.registrationActivityLin_advocate_code)
    LinearLayout registrationActivityLin_advocate_code;
    // Block selector row, hidden when the society has a single block.
    @BindView(R.id.registrationActivityLin_block)
    LinearLayout registrationActivityLin_block;
    // Company name row; hide_company_name in the settings decides whether it shows and whether it
    // is required.
    @BindView(R.id.registrationActivityLin_company_name)
    LinearLayout registrationActivityLin_company_name;
    // Joining date row, shown only when joining_date_require is "1".
    @BindView(R.id.registrationActivityLin_joining_date)
    LinearLayout registrationActivityLin_joining_date;
    @BindView(R.id.registrationActivityLin_relation)
    LinearLayout registrationActivityLin_relation;
    // Sanad date row, shown only when sanad_date_required is "1".
    @BindView(R.id.registrationActivityLin_sanad_date)
    LinearLayout registrationActivityLin_sanad_date;
    // Verify button; it checks that each required code box has six digits before calling
    // callVerify.
    @BindView(R.id.registrationActivityOTPVerify)
    FincasysTextView registrationActivityOTPVerify;
    @BindView(R.id.registrationActivityPg_bar)
    ProgressBar registrationActivityPg_bar;
    @BindView(R.id.registrationActivityTvFeMale)
    TextView registrationActivityTvFeMale;
    @BindView(R.id.registrationActivityTvMale)
    TextView registrationActivityTvMale;
    @BindView(R.id.registrationActivityTvTitleOT)
    TextView registrationActivityTvTitleOT;
    // Register button, wired in setData through OnSingleClickListener so repeated taps are
    // ignored.
    @BindView(R.id.registrationActivityTv_save)
    TextView registrationActivityTv_save;
    @BindView(R.id.registrationActivityTv_user_type)
    TextView registrationActivityTv_user_type;
    // Profile picture view; when flg is 1, validation() encodes its bitmap into userProfileStr.
    @BindView(R.id.registrationActivityUser_profile)
    CircularImageView registrationActivityUser_profile;
    // Text for an "other" referral, required when refer_type is "0".
    @BindView(R.id.registrationEtother)
    FincasysEditText registrationEtother;
    // List of KYC document rows bound to addFileModel.
    @BindView(R.id.rvAttachFile)
    RecyclerView rvAttachFile;
    @BindView(R.id.rvPlan)
    RecyclerView rvPlan;
    // Main form, hidden until the chooser or the OTP step lets the user through.
    @BindView(R.id.scroll_main_member)
    NestedScrollView scroll_main_member;
    // Member category spinner; picking an entry requests that category's plans.
    @BindView(R.id.spinner_plan_category)
    AppCompatSpinner spinner_plan_category;
    // Refer-by spinner; row 0 is the placeholder added by setReferSpinner.
    @BindView(R.id.spinner_refer)
    AppCompatSpinner spinner_refer;
    // Value of the "tag" field; callApi sets it to addPrimaryUser before building the request.
    String tag;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tvAddMore)
    FincasysTextView tvAddMore;
    @BindView(R.id.tvMemberDesg)
    FincasysTextView tvMemberDesg;
    @BindView(R.id.tvMemberName)
    FincasysTextView tvMemberName;
    @BindView(R.id.tv_area_name)
    FincasysTextView tv_area_name;

    @BindView(R.id.tv_area_value)
    FincasysTextView tv_area_value;
    @BindView(R.id.tv_b_type)
    FincasysTextView tv_b_type;
    @BindView(R.id.tv_block_name)
    FincasysTextView tv_block_name;
    // Shows the chosen block and, with several blocks, opens the block dialog when tapped.
    @BindView(R.id.tv_block_value)
    FincasysTextView tv_block_value;
    // Shows the chosen business type and opens the type dialog when tapped.
    @BindView(R.id.tv_btype_value)
    FincasysTextView tv_btype_value;
    @BindView(R.id.tv_plan_category_title)
    FincasysTextView tv_plan_category_title;
    @BindView(R.id.txt_attachment)
    FincasysTextView txt_attachment;
    @BindView(R.id.txt_select_plan)
    FincasysTextView txt_select_plan;
    // Filled from the "type" extra; onValidationSucceeded later overwrites it with "0".
    String userType;
    @BindView(R.id.viewMiddleName)
    View viewMiddleName;
    @BindView(R.id.zipcodeCheckBox)
    ImageView zipcodeCheckBox;
    // When flg is 1, the profile picture is read from the image view at the start of each validation() call.
    // Any other value clears it.
    int flg = 0;
    // When this is "1", onViewReady fills the name and mobile from preferences and locks the
    // mobile field and country code.
    String from = "0";
     // Settings flag read when the countdown ends; "0" shows the call option.
     String otp_on_call;
    // Text-OTP flag copied from the settings reply.
    String otp_on_text;
    // REST client built in onViewReady from baseUrl and apiKey; it is null until then, so no
    // request method can run earlier.
    RestCall call;
    // Block list kept when the society has more than one block.
    private List<BlockResponse.Block> blocks;
    // Account chooser result, which fills the first name.
    ActivityResultLauncher<Intent> waitResultFor;
    // Crop result, routed by VariableBag.Count to the profile picture or a proof list.
    ActivityResultLauncher<Intent> waitResultForCrop;
    // Camera result for a proof or profile photo written to VariableBag.outputFile.
    ActivityResultLauncher<Intent> waitResultForTakePhoto;
    // Gallery result that goes on to the crop screen.
    ActivityResultLauncher<Intent> waitResultForPhoto;
    // waitResultForFile takes ownership proof documents; waitResultForGallery takes single images
    // routed by VariableBag.Count.
    ActivityResultLauncher<Intent> waitResultForFile,waitResultForGallery;
    // Shown over the OTP dialog while a typed code is being checked.
    @BindView(R.id.loginActivityOverlayContainer)
    View loginActivityOverlayContainer;
    @BindView(R.id.otpVerifyProgressBar)
    ProgressBar otpVerifyProgressBar;
    // Disabled while a code is being checked and enabled again when Firebase sign-in fails.
    @BindView(R.id.OTPDialogFragBtnSubmitAction)
    Button OTPDialogFragBtnSubmitAction;
    // The verified number: the dialling code with its plus sign, and the full number.
    String loginSelectedCountryCodePlus;
    String loginActivityMobile;
    // Filled from a pincode lookup reply, when one carries an address.
    EditText registrationActivityEt_area, registrationActivityEt_city, registrationActivityEt_state, registrationActivityEt_country;
    // Set from the discount field of the pincode lookup reply.
    String discount = "";
    // Set when registration goes on by itself right after that lookup.
    String quickLogin;
    // Asked for before any of the proof pickers opens.
    String[] PERMISSION_ALL = {Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    // The ownership and business proofs shown in their lists.
    ArrayList<ProofModel> proofModels_ownershipProof = new ArrayList<>();
    ArrayList<ProofModel> proofModels_BusinessProof = new ArrayList<>();
    // Plan that validation() requires when associationType is "1"; its name, amount, id and
    // balance sheet id go into the payment payload.
    MyUnitResponse.Package selectedPackage;
    // Row of addBusinessFileModel that onBusinessAttachResult writes into, set by onSelectFile in
    // setRecyclerData.
    int position;
    // Default storage path from Tools.getDefaultPath, read in onViewReady.
    String mHomePath;
    // SMS receiver created and registered in onViewReady and unregistered in onDestroy; it reports
    // codes through onOtpReceived.
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    // These start as empty strings, not null, so isEmpty() and equals can be called on them before
    // they are assigned.
    // Compared only against "1". Any other value, including the empty default, shows the type
    // chooser when guests are allowed.
    public static String open_member_registration = "";
    // Base64 JPEG of the profile picture, or "" when there is none; validation() refreshes it
    // before any check.
    String userProfileStr = "";
    // "Male" or "Female", switched by the two gender rows and sent as the gender part.
    String gender = "Male";
    // Unit id from the extras, "0" when absent.
    String unitId = "0";
    // "0" shows an optional middle name, "1" hides it, "2" shows it and validation() then wants 2
    // to 30 characters.
    String middle_name_action = "0";
    // "0" hides the membership number, "1" shows it as optional, "2" makes it required with 2 to
    // 30 characters.
    String membership_number_auto_generate = "1";
    // Becomes "1" when the society's association type is "1" and payment at registration time is
    // "0"; validation() then demands a plan and takes the payment path.
    String associationType = "0";
    // Ownership proof rule: "1" required, "2" optional, "0" hidden.
    String JoingDatedoc="0";
    // Written into the company name field by getBlockData when not empty.
    String default_company_name = "";
    // "1" shows and requires the advocate code.
    String advocate_code_required = "0";
    // "1" shows and requires the sanad date; a null value in the reply resets all these flags to
    // their defaults.
    String sanad_date_required = "0";
    // "1" makes validation() reject an empty userProfileStr.
    String profile_photo_required = "0";
    // "1" shows and requires the joining date.
    String joining_date_require = "0";
    // "1" once the user answers yes to "already a member"; it also starts from the settings value.
    String have_you_registred_member = "0";
    // When true, validation() requires a business type, plus its text when the type is "other".
    boolean showProfessionalType = false;
    // Professional types from the settings reply, used to look up each type's document rule.
    List<BlockResponse.ProfessionalTypeCategoriesList> professionalTypeCategoriesLists = new ArrayList<>();
    // Set after an email has been picked from the account chooser.
    boolean isEmailPikOpen = false;
    // From the extras; when true, getLangData reads strings from addMorePreferenceManager.
    boolean isAddMore = false;

    // Position of the staged area row.
    int TempPosition = 0;
    // Position of the staged block row.
    int TempPositionBlock = 0;
    // Null means no earlier send to resend against, so setUpFireBaseSMS falls back to a fresh
    // send.
    // Firebase phone auth supplies the resend token and the verification ID when it sends a code.
    // Until that happens, both fields, like mAuth, are null, so any code that reads them must cope
    // with null.
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private FirebaseAuth mAuth;
    private String mVerificationId;
    // Options object for merging images into a PDF, created in onViewReady.
    ImageToPDFOptions mPdfOptions;
    // True after the file option is chosen for ownership proof. A later camera or gallery pick
    // with index 0 first clears fileDocAgreePath, so the file pick is replaced rather than
    // extended.
    private boolean isDocForPDF = false;
    // Paths of the ownership proof files. The pickers cap it at 10, and createPdf can replace
    // several image paths with one merged PDF path.
    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    // Choice on the member-or-guest chooser: "0" member, "1" guest.
    String type = "0";

    // Maximum number of KYC document rows, from the settings reply; checkCondition hides "add
    // more" once the list reaches it.
    int registartionCount = 1;
    // True when the settings mark registration documents as required ("1"); validation() then
    // checks every row.
    boolean KYCRequired = false;
    // Sent as old_member and copied into the payment payload.
    String old_member = "0";
    String old_membership_number = "";
    // Same object as MainblockResponce once the settings reply is parsed.
    BlockResponse blockResponce = null;

    // Which ownership proof the chooser serves; the result handlers act only when it is 0.
    private int docFlg = 0;
    // Which business proof the chooser serves; the result handlers act only when it is 0.
    private int documentFlg = 0;
    // Society id from the extras, sent with the settings, floor and registration requests.
    String societyId;
    // Address from the extras, "" when absent, sent as user_address.
    String societyAddress;
    // Result of PickFileActivity started from onDocumentOptionClicked.
    ActivityResultLauncher<Intent> waitResultFile;
    // Copy of the ownership proof paths taken before createPdf replaces them with a single merged
    // file.
    ArrayList<String> fileDocAgreePathTemp = new ArrayList<>();
    // Paths of the business proof files. registrationActivityTv_save requires it to be non-empty
    // when TempBTypeDocType is "1".
    ArrayList<String> fileDocumentAgreePathTemp = new ArrayList<>();

    // Business type row staged in the dialog; -1 means none.
    int TempBTypePosition = -1;
    // Staged business type name; "0" means nothing staged, and confirm then keeps the earlier
    // choice.
    String TempBTypeName = "0";
    // Document rule of the staged type: "0" none, "1" required, "2" optional.
    String TempBTypeDocType = "0";
    // Committed business type name, "0" until confirmed; it is sent as professional_type.
    String strBType = "0";
    // KYC rows, each with a title and a picked file. getBlockData adds the first empty row and
    // "add more" adds rows up to registartionCount.
    List<AddFileModel> addFileModel = new ArrayList<>();
    // Part from PickFileActivity for the last picked KYC file, copied into the current row.
    MultipartBody.Part fileToUploadPhoto = null;

    // Scratch list of paths from the last attach-file result; only its first entry is used.
    private final ArrayList<String> filePaths = new ArrayList<>();
    boolean isFileSelect = false;
    // User id of the referring member, "" when none; every refer-type change resets it.
    String friendID = "";
    // Id of the chosen refer type, "0" for the placeholder row.
    String refer_type_id = "0";
    // refer_type starts at "-1" while refer_type_id starts at "0". A check for "nothing chosen"
    // has to use the matching default for each field.
    // "-1" means no refer type has been chosen.
    // "-1" marks that no referral option has been chosen yet. validation() rejects it.
    String refer_type = "-1";
    // Parallel to the spinner rows: index 0 is the placeholder "-1", then one refer_type per
    // entry.
    List<String> ReferType = new ArrayList<>();
    // Parallel to ReferType, with "0" at index 0.
    List<String> ReferTypeId = new ArrayList<>();
    // "0" asks for the code by SMS, "1" by call; it goes to addPreRegistration and
    // verify_PreRegistration_otp.
    String OTPType = "0";
    // Refer types from the settings reply, listed by setReferSpinner.
    List<BlockResponse.ReferTypeList> referTypeLists = new ArrayList<>();
    // Set by getBlockData from hide_company_name; when true, validation() checks the company name
    // length.
    boolean companyNameRequired = true;
    // The business proof counterpart of isDocForPDF.
    private boolean isDocumentForPDF = false;
    // Reset by onBusinessAttachResult.
    boolean isFileSelected = false;

    // Part for a single business proof file.
    MultipartBody.Part fileToUploadPhotoBusiness = null;

    // Rows for business documents, written by onBusinessAttachResult at index position.
    List<AddFileModel> addBusinessFileModel = new ArrayList<>();



    // Requests the plans of a member category; the reply is parsed on the UI thread after the
    // loader is dismissed.
    final void GetMemberPlan(String type) {
        // subscribeOn(io) runs the request off the main thread and observeOn(newThread) delivers
        // it on another background thread, so onNext has to post to runOnUiThread before it
        // touches any view.
        call.getMemberPlan("getMemberPlan", type, preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber <String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                    }


                    @SuppressLint("")
                    @Override
                    public void onNext(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    tools.dismissLoading();
                                    JSONObject mainJson = new JSONObject(response);
                                    // The reply must carry successB true before planArray is read.
                                    if (mainJson.optBoolean("successB")) {
                                        JSONArray mainArray = mainJson.optJSONArray("planArray");
                                        for (int i = 0; i <= mainArray.length(); i++) {
                                            JSONObject datasetJson = mainArray.optJSONObject(i);
                                        }
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                    }
                });
    }

    // Builds every form value as a text part, adds the joining, professional and KYC file parts,
    // and posts them all in one addPrimaryUser multipart request.
    private void callApi() {
        tools.showLoading();
        // The field is set first because the local RequestBody below is also named tag and is
        // built from this.tag.
        tag = "addPrimaryUser";

        // The locals here shadow fields with the same names, so the field values are read through
        // this.
        RequestBody tag = RequestBody.create(this.tag, MediaType.get("text/plain"));
        RequestBody societyId = RequestBody.create(this.societyId, MediaType.get("text/plain"));
        RequestBody blockId = RequestBody.create(this.blockId, MediaType.get("text/plain"));
        RequestBody floorId = RequestBody.create(this.floorId, MediaType.get("text/plain"));
        RequestBody unitId = RequestBody.create(this.unitId, MediaType.get("text/plain"));
        RequestBody pMiddleName = RequestBody.create(registrationActivityEt_middle_name.getText().toString(), MediaType.get("text/plain"));
        RequestBody pName = RequestBody.create(registrationActivityEt_first_name.getText().toString(), MediaType.get("text/plain"));
        RequestBody compmanyName = RequestBody.create(registrationActivityEt_company_name.getText().toString(), MediaType.get("text/plain"));
        RequestBody pSurName = RequestBody.create(registrationActivityEt_last_name.getText().toString(), MediaType.get("text/plain"));
        // Joined with one space: a first name of "X" and a last name of "Y" give "X Y".
        RequestBody userName = RequestBody.create(registrationActivityEt_first_name.getText().toString() + " " + registrationActivityEt_last_name.getText().toString(), MediaType.get("text/plain"));
        RequestBody mobile = RequestBody.create(registrationActivityEt_mobile.getText().toString(), MediaType.get("text/plain"));
        RequestBody email = RequestBody.create(registrationActivityEt_email.getText().toString(), MediaType.get("text/plain"));
        RequestBody imagePart = RequestBody.create(userProfileStr, MediaType.get("text/plain"));
        // Fixed at "0"; the chosen referring member travels separately as user_code, from
        // friendID.
        RequestBody friendsId = RequestBody.create("0", MediaType.get("text/plain"));
        RequestBody clientToken = RequestBody.create(preferenceManager.getKeyValueString("token"), MediaType.get("text/plain"));
        RequestBody deviceType = RequestBody.create("android", MediaType.get("text/plain"));
        RequestBody gender = RequestBody.create(this.gender, MediaType.get("text/plain"));
        // The code includes its plus sign, as the country code picker gives it.
        RequestBody countryCode = RequestBody.create(registrationActivityCcp.getSelectedCountryCodeWithPlus(), MediaType.get("text/plain"));
        RequestBody phone = RequestBody.create(registrationActivityEt_company_number.getText().toString(), MediaType.get("text/plain"));
        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

        RequestBody userAddress = RequestBody.create(societyAddress, MediaType.get("text/plain"));
        // The joining date text written by the picker is reformatted by Tools.getFormattedDateYMD
        // before sending.
        RequestBody joining_date = RequestBody.create(Tools.getFormattedDateYMD(registrationActivityEt_joining_date.getText().toString()), MediaType.get("text/plain"));
        RequestBody advocate_code = RequestBody.create(registrationActivityEt_advocate_code.getText().toString(), MediaType.get("text/plain"));
        RequestBody sanad_date = RequestBody.create(Tools.getFormattedDateYMD(registrationActivityEt_sanad_date.getText().toString()), MediaType.get("text/plain"));
        // "-1" cannot reach this point, because validation() stops the form while no refer type is
        // chosen.
        RequestBody refer_type = RequestBody.create(this.refer_type, MediaType.get("text/plain"));
        RequestBody refer_type_id = RequestBody.create(this.refer_type_id, MediaType.get("text/plain"));
        RequestBody other = RequestBody.create(registrationEtother.getText().toString(), MediaType.get("text/plain"));
        RequestBody user_code = RequestBody.create(friendID, MediaType.get("text/plain"));
        RequestBody pincode = RequestBody.create(registrationActivityEt_pincode.getText().toString(), MediaType.get("text/plain"));
        RequestBody old_member = RequestBody.create(this.old_member, MediaType.get("text/plain"));
        RequestBody old_membership_number = RequestBody.create(Etv_old_membership_number.getText().toString(), MediaType.get("text/plain"));
        RequestBody strType = RequestBody.create(this.strBType, MediaType.get("text/plain"));
        RequestBody strOType = RequestBody.create(et_other_b_type.getText().toString(), MediaType.get("text/plain"));
        ArrayList<MultipartBody.Part> adg = new ArrayList<>();
        // A file part prepared by PickFileActivity is sent as is; otherwise each path becomes
        // joining_doc[i], so three paths give joining_doc[0] to joining_doc[2].
        if (agreementDocPart == null) {
            for (int i = 0; i < fileDocAgreePath.size(); i++) {
                // prepareFilePart names the part and reads the file from disk at upload time.
                MultipartBody.Part body = prepareFilePart("joining_doc[" + i + "]", fileDocAgreePath.get(i));
                adg.add(body);
            }
        } else {
            adg.add(agreementDocPart);
        }
        ArrayList<MultipartBody.Part> pType = new ArrayList<>();
        // The same rule for business proof files, under professional_type_document[i].
        if (agreementDocumentPart == null) {
            for (int i = 0; i < fileDocumentAgreePathTemp.size(); i++) {
                MultipartBody.Part partUserDocumentPhoto = prepareFilePart("professional_type_document[" + i + "]", fileDocumentAgreePathTemp.get(i));
                pType.add(partUserDocumentPhoto);
            }
        } else {
            pType.add(agreementDocumentPart);
        }
        // Both lists are created anew so parts from an earlier attempt are not sent again.
        VariableBag.registration_document_title = new ArrayList<>();
        VariableBag.attachmentList = new ArrayList<>();
        // One title part is added for every row, including rows that end up without a file part.
        if (addFileModel != null && addFileModel.size() > 0) {
            for (int i = 0; i < addFileModel.size(); i++) {
                VariableBag.registration_document_title.add(RequestBody.create(addFileModel.get(i).getDocumentTitle(), MediaType.get("text/plain")));
                if (addFileModel.get(i).getSelectedFileName().length() > 0 && addFileModel.get(i).getFilePath().equals("")) {
                    VariableBag.attachmentList.add(MultipartBody.Part.createFormData("registration_document[" + i + "]", addFileModel.get(i).getSelectedFileName(), null));
                } else if (addFileModel.get(i).getFilePath().length() > 0 && addFileModel.get(i).getSelectedFileName().length()>0) {
                    if (addFileModel.get(i).getFileToUploadPhoto() != null) {
                        VariableBag.attachmentList.add(addFileModel.get(i).getFileToUploadPhoto());
                    } else {
                        File file = new File(addFileModel.get(i).getFilePath());
                        RequestBody mFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                        // The index in the part name is the row index: a file in row 2 goes out as
                        // registration_document[2].
                        VariableBag.attachmentList.add(MultipartBody.Part.createFormData("registration_document[" + i + "]", file.getName(), mFile));
                    }
                } else {
                    // Rows with neither a name nor a path add no file part, so the part indexes
                    // can skip numbers; files in rows 0 and 2 give registration_document[0] and
                    // [2].
                    continue;
                }
            }
        }
        // The argument order has to match RestCall.sentRegistrationsPrimaryMember one for one,
        // since every part is passed by position.
        call.sentRegistrationsPrimaryMember(tag, societyId, userAddress, blockId, floorId, unitId, compmanyName, pName, pMiddleName, pSurName, userName, mobile, email, imagePart, friendsId, clientToken, deviceType, gender, countryCode, phone, adg, pType, VariableBag.attachmentList, VariableBag.registration_document_title, joining_date, advocate_code, sanad_date, language_id, refer_type, refer_type_id, other, user_code, pincode, old_member, old_membership_number, strType, strOType)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber <String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed request dismisses the loader and shows the exception's message.
                        runOnUiThread(() -> {
                              tools.dismissLoading();
                              tools.showWarning(e.getLocalizedMessage());
                        });
                    }

                    @Override
                    public void onNext(String jsonData) {
                        runOnUiThread(() -> {
                            try {
                                tools.dismissLoading();
                                JSONObject mainJson = new JSONObject(jsonData);
                                // On success the datasetRegister object must exist; if it is
                                // missing, getJSONObject throws and the catch below only prints
                                // it.
                                if (mainJson.optBoolean("successB")) {
                                    JSONObject jsonObject = mainJson.getJSONObject("datasetRegister");
                                    Toast.makeText(PrimaryUserRegistrationActivity.this, jsonData, Toast.LENGTH_SHORT).show();
                                } else {
                                    // A reply without a message falls back to the generic
                                    // localized error text.
                                    if (mainJson.has("message")) {
                                        tools.showWarning(mainJson.getString("message"));
                                    } else {
                                        tools.showWarning(preferenceManager.getSomethingWentWrong());
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        });
                    }
                });
    }

    // Firebase phone auth callbacks passed to both send paths.
    private final PhoneAuthProvider.OnVerificationStateChangedCallbacks mCallbacks = new PhoneAuthProvider.OnVerificationStateChangedCallbacks() {
        @Override
        public void onVerificationCompleted(PhoneAuthCredential credential) {
            // The SMS code can be null when Firebase verifies the number without an SMS, so only a
            // real code is copied into the box.
            String smsCode = credential.getSmsCode();
            if (smsCode != null) {
                otpStr = smsCode;
                OTPDialogFragOtpView.setText(otpStr);
            }
        }

        @Override
        public void onVerificationFailed(FirebaseException e) {
            // Every failure, whatever its cause, shows the localized wrong_otp toast.
            e.getMessage();
            Tools.toast(PrimaryUserRegistrationActivity.this, preferenceManager.getJSONKeyStringObject("wrong_otp"), VariableBag.ERROR);
        }

        @Override
        public void onCodeSent(@NotNull String verificationId, PhoneAuthProvider.ForceResendingToken token) {
            // The id is needed by getCredential to check a typed code, and the token by
            // resendVerificationCode.
            mVerificationId = verificationId;
            mResendToken = token;
            super.onCodeSent(verificationId, token);
        }
    };

    // Asks the server to send a code with addPreRegistration, passing the number, email, OTPType
    // and isFirebase. Code "0" opens the code step, "-2" asks the user to contact the office,
    // "-200" logs out, and any other code toasts the message.
    private void callApiCheckMobileNumber() {
        call.addPreRegistration("addPreRegistration", preferenceManager.getSocietyId(), loginActivityCcp.getSelectedCountryCodeWithPlus(), loginActivityEtLoginMobileEmail.getText().toString(), loginActivityEtLoginEmail.getText().toString().trim(), OTPType, isFirebase)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // A failed request stops any loader the caller showed.
                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> tools.stopLoading());
                     }

                    @Override
                    public void onNext(Object o) {
                        // The Subscriber is untyped, so the reply arrives as Object and is cast to
                        // the String that RestCall returns.
                        String response = (String) o;

                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Tools.log("response", response);
                            try {

                                JSONObject mainObject = new JSONObject(response);
                                // Code "0" both toasts the localized message and shows it as the
                                // text of the code step.
                                if (mainObject.getString("code").equals("0")) {
                                    Tools.toast(PrimaryUserRegistrationActivity.this, getLangData(mainObject.getString("message")), VariableBag.ERROR);
                                    showOTPDialog(mainObject.getString("message"));
                                } else {
                                    if (mainObject.getString("code").equals("-2")) {
                                        // The alert has one button and an empty callback, so
                                        // closing it leaves the screen unchanged.
                                        Tools.showOneButtonAlertDialog(PrimaryUserRegistrationActivity.this, tools, getLangData("ok"), "Please contact society office.", "", () -> {
                                        });
                                    } else if (mainObject.getString("code").equals("-200")) {
                                        // Hands the logout to Tools.logout_error with a fixed
                                        // message.
                                        tools.logout_error(PrimaryUserRegistrationActivity.this, "You have logout from society.");
                                    } else
                                        Tools.toast(PrimaryUserRegistrationActivity.this, getLangData(mainObject.getString("message")), VariableBag.ERROR);
                                }
                            } catch (Exception e) {

                            }

                        });

                    }
                });
    }

    // Stores which ownership proof is being picked and shows the camera, gallery, file and cancel
    // list.
    private void callForDialog(final int docFlg) {
        this.docFlg = docFlg;

        // On versions before KitKat this only writes a log line; it requests no permission.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Tools.log("AppLog", "Build version is: " + Build.VERSION.SDK_INT + "and requesting the write permissions");
        }

        final CharSequence[] options = {getLangData("take_photo"), getLangData("choose_from_gallery"), getLangData("choose_from_file"), getLangData("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getLangData("select_photo"));

        // Each option runs only if Tools.hasPermissions reports every entry of PERMISSION_ALL as
        // granted; otherwise the tap does nothing.
        builder.setItems(options, (dialog, item) -> {

            // Options are matched by their localized text, so two options with the same text would
            // both take the first matching branch.
            if (options[item].equals(getLangData("take_photo"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openCamera();
                }
            } else if (options[item].equals(getLangData("choose_from_gallery"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openGallery();
                }
            } else if (options[item].equals(getLangData("choose_from_file"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openDocument();
                }
            } else if (options[item].equals(getLangData("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Shows the OTP step for the number and email the code was sent to, with the server's
     * message, and sets up its listeners. With Firebase the SMS is sent from here.
     */
    private void showOTPDialog(String message) {
        // Hides the entry step and shows the code step in its place.
        lin_login.setVisibility(View.GONE);
        lin_otp.setVisibility(View.VISIBLE);
        OTPDialogFragTVRelexWeWillAuto.setText(message);
        // Shown as dialling code, a space, then the number, as the user typed it.
        OTPDialogFragEtMobileRegister.setText(loginActivityCcp.getSelectedCountryCodeWithPlus() + " " + loginActivityEtLoginMobileEmail.getText());
        OTPDialogFragEtEmailRegister.setText(loginActivityEtLoginEmail.getText().toString().trim());
        // Registers the code listeners and starts a new 30-second countdown every time the code
        // step opens, including after a server resend.
        setUpOtpListener();
        if (isFirebase) {
            // Passing false always takes the fresh-send branch of setUpFireBaseSMS, since the
            // resend branch needs true.
            setUpFireBaseSMS(false);
        }
    }

    // A one-button alert for input the user has to correct.
    private void showAlertDialog(String message) {
        // The alert comes from tools.showSimpleAlertDialog with localized "alert" and "ok" texts.
        tools.showSimpleAlertDialog(getLangData("alert"), message, getLangData("ok"), 1);
    }

    private void removeProgressDialog() {
        // Stops any loader shown by tools.
        tools.stopLoading();
    }

    // The proof pickers: VariableBag.Count tells the result handlers which list the picked image
    // belongs to (51 ownership proof, 52 business proof).
    private void openCamera() {
        VariableBag.Count = 51;
        takeProofPhoto();
    }

    private void openGallery() {
        VariableBag.Count = 51;
        pickProofImage();
    }

    // No Count is set here: the waitResultForFile handler always writes into the ownership proof
    // list.
    private void openDocument() {
        waitResultForFile.launch(proofDocumentIntent());
    }

    private void openCameraBusiness() {
        VariableBag.Count = 52;
        takeProofPhoto();
    }

    private void openGalleryBusiness() {
        VariableBag.Count = 52;
        pickProofImage();
    }

    // Business documents return through waitResultFileBusiness, which replaces the business proof
    // list.
    private void openDocumentBusiness() {
        waitResultFileBusiness.launch(proofDocumentIntent());
    }

    // The camera writes into a new cache file whose uri is kept in VariableBag.outputFile, where
    // the waitResultForTakePhoto handler reads it.
    private void takeProofPhoto() {
        // The millisecond timestamp gives each capture its own file name in the external cache.
        File photo = new File(getExternalCacheDir(), "proof_" + System.currentTimeMillis() + ".jpg");
        // The camera app gets a content uri from the FileProvider, not a raw file path.
        VariableBag.outputFile = FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, VariableBag.outputFile);
        // The camera app needs write access to the uri to store the photo there.
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        waitResultForTakePhoto.launch(intent);
    }

    // Opens a single-image picker; waitResultForGallery routes the result by VariableBag.Count.
    private void pickProofImage() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        waitResultForGallery.launch(intent);
    }

    // PDF files and images, several at a time.
    private Intent proofDocumentIntent() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("*/*");
        // The wildcard type plus EXTRA_MIME_TYPES limits the picker to PDF and image files.
        intent.putExtra(Intent.EXTRA_MIME_TYPES, new String[]{"application/pdf", "image/*"});
        // Multiple picks arrive in the result's ClipData, a single pick in its data uri.
        intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        return intent;
    }

    // Hands the picked image to CropResultActivity; the cropped image comes back through
    // waitResultForCrop. The title is not shown by the crop screen.
    private void startCropActivity(Uri uri, String title) {
        // Only the uri's path is passed, which matches the file uris built with Uri.fromFile that
        // callers hand in.
        Intent intent = new Intent(PrimaryUserRegistrationActivity.this, CropResultActivity.class);
        intent.putExtra("urlPic", uri.getPath());
        waitResultForCrop.launch(intent);
    }

    // Copies picked content into the cache, so it can be read through a plain file path.
    private File getTempFile(Context context, Uri uri) {
        // Named "picked_" plus a millisecond timestamp and given no extension.
        File file = new File(context.getCacheDir(), "picked_" + System.currentTimeMillis());
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(file)) {
            // Copies in 8 KB chunks until read returns -1 at the end of the stream.
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
        } catch (IOException e) {
            // On IOException the partly written or empty file is still returned.
            e.printStackTrace();
        }
        return file;
    }

    // The business proof version of callForDialog, storing documentFlg and opening the business
    // pickers.
    private void callForDialogBusiness(final int documentFlg) {
        this.documentFlg = documentFlg;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT) {
            Tools.log("AppLog", "Build version is: " + Build.VERSION.SDK_INT + "and requesting the write permissions");
        }



        final CharSequence[] options = {getLangData("take_photo"), getLangData("choose_from_gallery"), getLangData("choose_from_file"), getLangData("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getLangData("select_photo"));

        // Each option runs only when every entry of PERMISSION_ALL is granted; otherwise the tap
        // does nothing.
        builder.setItems(options, (dialog, item) -> {

            if (options[item].equals(getLangData("take_photo"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openCameraBusiness();
                }
            } else if (options[item].equals(getLangData("choose_from_gallery"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openGalleryBusiness();
                }
            } else if (options[item].equals(getLangData("choose_from_file"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openDocumentBusiness();
                }
            } else if (options[item].equals(getLangData("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // Looks up the typed pincode and fills the area, city, state, country and discount from the
    // reply's data object.
    private void callGetAreaName() {
        tools.showLoading();
        // The pincode is sent exactly as typed, once it reaches six characters.
        call.GetAreaName("GetAreaName", preferenceManager.getSocietyId(), registrationActivityEt_pincode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                         });
                    }

                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;

                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Tools.log("response", response);
                            try {

                                JSONObject mainObject = new JSONObject(response);
                                // Code "0" is the success code; "-2" and "-200" are handled like
                                // the other server calls.
                                if (mainObject.getString("code").equals("0")) {
                                    JSONObject temp = new JSONObject(response);
                                    if (temp.getString("code").equals("0")) {
                                        temp = temp.getJSONObject("data");
                                        if (!temp.getString("Area").equalsIgnoreCase(null) || !temp.getString("Area").equalsIgnoreCase("null")) {
                                            registrationActivityEt_area.setText(temp.getString("Area"));
                                        }
                                        if (!temp.getString("City").equalsIgnoreCase(null) || !temp.getString("City").equalsIgnoreCase("null")) {
                                            registrationActivityEt_city.setText(temp.getString("City"));
                                        }

                                        if (!temp.getString("State").equalsIgnoreCase(null) || !temp.getString("State").equalsIgnoreCase("null")) {
                                            registrationActivityEt_state.setText(temp.getString("State"));
                                        }
                                        if (!temp.getString("Country").equalsIgnoreCase(null) || !temp.getString("Country").equalsIgnoreCase("null")) {
                                            registrationActivityEt_country.setText(temp.getString("Country"));
                                        }
                                        if (!temp.getString("discount").equalsIgnoreCase(null) || !temp.getString("discount").equalsIgnoreCase("null")) {
                                            // The discount comes from the same data object as the
                                            // address parts.
                                            discount = temp.getString("discount");
                                        }
                                        // When quickLogin is set, the form is submitted straight
                                        // away through callApi without going through validation().
                                        if (quickLogin!=null) {
                                            tools.stopLoading();
                                            tools.showLoading();
                                            callApi();
                                        }

                                    } else {
                                        Tools.toast(PrimaryUserRegistrationActivity.this, getLangData(mainObject.getString("message")), VariableBag.ERROR);
                                    }
                                } else {
                                    if (mainObject.getString("code").equals("-2")) {
                                        Tools.showOneButtonAlertDialog(PrimaryUserRegistrationActivity.this, tools, getLangData("ok"), "Please contact society office.", "", () -> {
                                        });
                                    } else if (mainObject.getString("code").equals("-200")) {
                                        tools.logout_error(PrimaryUserRegistrationActivity.this, "You have logout from society.");
                                    } else
                                        Tools.toast(PrimaryUserRegistrationActivity.this, getLangData(mainObject.getString("message")), VariableBag.ERROR);
                                }
                            } catch (Exception e) {

                            }

                        });

                    }
                });
    }

    /*
        Verify otp
    */
    private void callVerify() {
        // Hides the keyboard so the result is not covered.
        Tools.hideSoftKeyboard(PrimaryUserRegistrationActivity.this);
        tools.showLoading();
        // Sends both the mobile and the email code, each trimmed, together with OTPType and
        // isFirebase, so one call covers mobile-only, email-only and both.
        call.verify_PreRegistration_otp("verify_PreRegistration_otp", preferenceManager.getSocietyId(), loginActivityCcp.getSelectedCountryCodeWithPlus(), loginActivityEtLoginMobileEmail.getText().toString(), OTPDialogFragOtpView.getText().toString().trim(),OTPDialogFragOtp_view_email.getText().toString().trim(), OTPType,isFirebase)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;

                        runOnUiThread(() -> {
                            tools.stopLoading();
                            // Logs the raw reply before parsing it.
                            Tools.log("response", "" + response);
                            try {
                                JSONObject mainObject = new JSONObject(response);
                                if (mainObject.getString("code").equals("0")) {

                                } else if (mainObject.getString("code").equals("-2")) {
                                    Tools.showOneButtonAlertDialog(PrimaryUserRegistrationActivity.this, tools, getLangData("ok"), "Please contact society office.", "", () -> {
                                    });
                                } else if (mainObject.getString("code").equals("-200")) {
                                    tools.logout_error(PrimaryUserRegistrationActivity.this, "You have logout from society.");
                                } else {
                                    // Unlike the other calls, this message is shown as it arrives,
                                    // without getLangData.
                                    Tools.toast(PrimaryUserRegistrationActivity.this, mainObject.getString("message"), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                // Parse errors are only logged.
                                Tools.log("TOKENDATA EXCEPTION", e.toString());
                            }
                        });
                    }
                });
    }

    /*
        set the time on CountdownText
    */
    private void countDownTimer() {
        // Thirty seconds, with a tick every second.
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Minutes and seconds, two digits each: 25,400 ms left gives 0 minutes and 25
                // seconds, shown as "00:25".
                String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                OTPDialogFragTvCoundownOtp.setText(hms);
            }

            @Override
            public void onFinish() {

                // otp_on_call comes from the settings reply; "0" offers the call option once the
                // time is up.
                if (otp_on_call.equalsIgnoreCase("0")) {
                    lin_call_otp.setVisibility(View.VISIBLE);
                } else {
                    lin_call_otp.setVisibility(View.GONE);
                }

                // Resending becomes possible only after the countdown ends.
                OTPDialogFragBtn_resend_register.setVisibility(View.VISIBLE);
                OTPDialogFragTvCoundownOtp.setText("00:00");

            }
        }.start();
    }

    // With two or more ownership proof paths, merges them into one PDF and submits through
    // createPDFWithMultipleImage; with one or none, copies the list to fileDocAgreePathTemp and
    // submits directly.
    private void createPdf() {
       if (fileDocAgreePath.size()>0 && fileDocAgreePath.size() > 1) {
                mPdfOptions.setImagesUri(fileDocAgreePath);
                mPdfOptions.setPageSize("A4");
                mPdfOptions.setImageScaleType("maintain_aspect_ratio");
                mPdfOptions.setPageColor(Color.WHITE);
                mPdfOptions.setPassword(null);
                mPdfOptions.setWatermarkAdded(false);
                mPdfOptions.setPageNumStyle("pref_page_number_style_rb_id");
                @SuppressLint("SimpleDateFormat")
                String outputFileName = new SimpleDateFormat("ddMMyyyyHHmmss_HHmmss").format(new Date());
                mPdfOptions.setOutFileName(outputFileName);
                createPDFWithMultipleImage();
                return;
        }
        // The original paths are kept before submitting, in the same way as after a merge.
        fileDocAgreePathTemp.clear();
        fileDocAgreePathTemp.addAll(fileDocAgreePath);
        tools.stopLoading();

        callApi();

    }

    // Writes one page per path, each page the size of its compressed bitmap, then replaces
    // fileDocAgreePath with the single PDF path and submits.
    private void createPDFWithMultipleImage() {
        File file = getOutputFile();
        // getOutputFile returns null when the pdf folder cannot be made, and then nothing is
        // written or submitted.
        if (file != null) {
            PdfDocument document = new PdfDocument();
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                int progressCounter = 0;
                while (progressCounter < fileDocAgreePath.size()) {
                    // Each image goes through Tools.compressImage first, and the compressed file
                    // is decoded.
                    Bitmap bitmap = BitmapFactory.decodeFile(Tools.compressImage(PrimaryUserRegistrationActivity.this,fileDocAgreePath.get(progressCounter)));

                    // The pre-increment numbers the pages from 1, so three images give pages 1, 2
                    // and 3.
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), ++progressCounter).create();
                    PdfDocument.Page page = document.startPage(pageInfo);
                    Canvas canvas = page.getCanvas();

                    Paint paint = new Paint();
                    paint.setColor(Color.BLUE);
                    // The page is painted blue before the bitmap is drawn at the top-left corner.
                    canvas.drawPaint(paint);
                    canvas.drawBitmap(bitmap, 0f, 0f, null);
                    document.finishPage(page);
                    // The bitmap is recycled only after finishPage, once the page has been drawn.
                    bitmap.recycle();
                }
                document.writeTo(fileOutputStream);
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                // The document is closed whether or not writing failed.
                document.close();
            }
            // The original image paths are kept in fileDocAgreePathTemp; the list to upload
            // becomes the one PDF.
            fileDocAgreePathTemp.clear();
            fileDocAgreePathTemp.addAll(fileDocAgreePath);

            fileDocAgreePath.clear();
            fileDocAgreePath.add(file.getAbsolutePath());
            tools.stopLoading();
            callApi();
        }
    }

    // Keeps the business proof paths whose extension is png, jpg, jpeg, pdf, doc or docx, compared
    // without case.
    private void filterByOnlyImgAndPdf(List<String> path, int typePosition) {

        ArrayList<String> onlyImgPdf = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            String uri = path.get(i);
            // A path without a dot has no extension and is dropped: "/x/readme" fails this test.
            if (uri != null && uri.length() > 0 && uri.contains(".")) {
                // The extension runs from the last dot: "/x/scan.JPG" gives ".JPG", which passes
                // without regard to case.
                String mediaType = uri.substring(uri.lastIndexOf("."));
                if (mediaType.equalsIgnoreCase(".png")
                        || mediaType.equalsIgnoreCase(".jpg")
                        || mediaType.equalsIgnoreCase(".jpeg")
                        || mediaType.equalsIgnoreCase(".pdf")
                        || mediaType.equalsIgnoreCase(".PDF")
                        || mediaType.equalsIgnoreCase(".doc")
                        || mediaType.equalsIgnoreCase(".docx")) {
                    Tools.log("^^^", "filterOnlyImgAndPdf: ");
                    onlyImgPdf.add(path.get(i));
                }
            }
        }

        // If anything passes, the whole list is replaced with the filtered paths; if nothing
        // passes, the earlier list stays and a toast appears.
        if (onlyImgPdf.size() > 0) {
            // Only typePosition 0 writes the list; other values keep the filtered paths nowhere.
            if (typePosition == 0) {
                fileDocumentAgreePathTemp = onlyImgPdf;
                setDocAgreementAdapter();
            }




        } else {
            Tools.toast(this, "This file format is not allowed", Toast.LENGTH_LONG);
        }
    }

    // The ownership proof version of the filter, with the same extension rule.
    private void filterOnlyImgAndPdf(List<String> path, int docFlg) {

        ArrayList<String> onlyImgPdf = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            String uri = path.get(i);
            if (uri != null && uri.length() > 0 && uri.contains(".")) {
                String mediaType = uri.substring(uri.lastIndexOf("."));
                if (mediaType.equalsIgnoreCase(".png")
                        || mediaType.equalsIgnoreCase(".jpg")
                        || mediaType.equalsIgnoreCase(".jpeg")
                        || mediaType.equalsIgnoreCase(".pdf")
                        || mediaType.equalsIgnoreCase(".PDF")
                        || mediaType.equalsIgnoreCase(".doc")
                        || mediaType.equalsIgnoreCase(".docx")) {
                    Tools.log("^^^", "filterOnlyImgAndPdf: ");
                    onlyImgPdf.add(path.get(i));
                }
            }
        }

        // With at least one accepted path, fileDocAgreePath becomes the filtered list and its
        // adapter is rebuilt; otherwise the old list stays.
        if (onlyImgPdf.size() > 0) {
            if (docFlg == 0) {
                fileDocAgreePath = onlyImgPdf;
                setAgreementAdapter();
            }


        } else {
            Tools.toast(this, "This file format is not allowed", Toast.LENGTH_LONG);
        }
    }

/**
 * Registration form for the primary user. Almost every section's visibility and required state
 * comes from the getBlocksCategory response.
 */
    // Loads the society's block list together with the registration settings, then shows, hides or
    // marks as required each form section from the response.
    private void getBlockData() {
        // Loaded here so the block selector reads as a city selector until the reply arrives.
        tools.showLoading();
        tv_block_name.setText(getLangData("please_select_city"));
        // Uses a client built from baseUrl and apiKey for this call, not the call field.
        getCallSocietyWithCustomValue(baseUrl, apiKey).getBlocksCategory("getBlocksCategory", "android", societyId, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    tools.stopLoading();

                    Tools.toast(PrimaryUserRegistrationActivity.this, "something went wrong", VariableBag.INFO);
                    // Without the settings the form cannot be set up, so a failed request closes
                    // the screen.
                    finish();

                });

            }

            @Override
            public void onNext(Object o) {
                String response = (String) o;
                runOnUiThread(() -> {
                    try {
                        // The reply is decoded with GzipUtils.decrypt before Gson maps it, and
                        // both fields point to the same parsed object.
                        MainblockResponce = blockResponce = new Gson().fromJson(GzipUtils.decrypt(response), BlockResponse.class);
                        new Gson().toJson(MainblockResponce);
                        // "200" sets up the form; "101" or any other status closes the screen with
                        // the server's message.
                        if (MainblockResponce.getStatus().equalsIgnoreCase("200")) {
                            if(MainblockResponce.getUpiList() != null && !MainblockResponce.getUpiList().isEmpty())
                            {
                                // A non-empty UPI app list is saved in preferences under
                                // "upiList".
                                preferenceManager.setArrayListModelAppPackName("upiList", MainblockResponce.getUpiList());
                            }

                            // Refer types are listed only when the reply carries some; otherwise
                            // refer_type stays "-1" and validation() asks for a choice.
                            if (MainblockResponce.getReferTypeList() != null && !MainblockResponce.getReferTypeList().isEmpty()) {
                                referTypeLists = MainblockResponce.getReferTypeList();
                                setReferSpinner();
                            }
                      
                            // Null or "0" shows a required company name, "1" hides it, "2" shows
                            // it as optional; any other value changes neither visibility nor
                            // companyNameRequired.
                            if (MainblockResponce.getHide_company_name() != null && !MainblockResponce.getHide_company_name().equalsIgnoreCase("0")) {
                                if (MainblockResponce.getHide_company_name().equalsIgnoreCase("1")) {
                                    registrationActivityLin_company_name.setVisibility(View.GONE);
                                    companyNameRequired = false;
                                } else if (MainblockResponce.getHide_company_name().equalsIgnoreCase("2")) {
                                    registrationActivityLin_company_name.setVisibility(View.VISIBLE);
                                    registrationActivityEt_company_name.setHint(getLangData("company_name_cum"));
                                    companyNameRequired = false;
                                }
                            } else {
                                registrationActivityLin_company_name.setVisibility(View.VISIBLE);
                                registrationActivityEt_company_name.setHint(getLangData("company_name_cum") + "*");
                                companyNameRequired = true;
                            }
                            // "1" shows the pincode as required, any other non-"0" value as
                            // optional; validation() enforces it only for "1".
                            if (MainblockResponce.getZipcode_at_registration_time() != null && !MainblockResponce.getZipcode_at_registration_time().equalsIgnoreCase("0")) {
                                lyt_pincode.setVisibility(View.VISIBLE);
                                if (MainblockResponce.getZipcode_at_registration_time().equalsIgnoreCase("1")) {
                                    registrationActivityEt_pincode.setHint(getLangData("pincode") + "*");
                                } else {
                                    registrationActivityEt_pincode.setHint(getLangData("pincode"));
                                }
                            } else {
                                lyt_pincode.setVisibility(View.GONE);
                            }

                            if (MainblockResponce.getHave_you_registred_member() != null) {
                                // The settings value also starts the answer; the radio listener
                                // below changes it afterwards.
                                have_you_registred_member = MainblockResponce.getHave_you_registred_member();
                                if (MainblockResponce.getHave_you_registred_member().equalsIgnoreCase("0")) {
                                    card_have_you_registred_member.setVisibility(View.GONE);
                                    TvOldMembershipNumberTitle.setVisibility(View.GONE);
                                } else {
                                    card_have_you_registred_member.setVisibility(View.VISIBLE);
                                    TvOldMembershipNumberTitle.setVisibility(View.VISIBLE);
                                    TvOldMembershipNumberTitle.setText(preferenceManager.getJSONKeyStringObject("have_you_registred_member"));
                                    Etv_old_membership_number.setHint(preferenceManager.getJSONKeyStringObject("old_membership_number") + "*");
                                    rb_yes.setText(preferenceManager.getJSONKeyStringObject("yes"));
                                    rb_no.setText(preferenceManager.getJSONKeyStringObject("no"));
                                    // The link shows a localized text, and the reply's
                                    // hyperlink_find_number is the address it opens.
                                    hyper_linkTextView(hyper_link, MainblockResponce.getHyperlink_find_number());
                                }
                            } else {
                                card_have_you_registred_member.setVisibility(View.GONE);
                                TvOldMembershipNumberTitle.setVisibility(View.GONE);
                            }
                            // Yes sets "1" and shows the membership number row; No sets "0" and
                            // hides it.
                            rb_group_old_member.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                                @Override
                                public void onCheckedChanged(RadioGroup radioGroup, int i) {
                                    // The checked button is looked up by the id the group reports.
                                    RadioButton rb_id = radioGroup.findViewById(i);
                                    switch (rb_id.getId()) {
                                        case R.id.rb_yes:
                                            have_you_registred_member = "1";
                                            Lin_membership_number.setVisibility(View.VISIBLE);
                                            break;
                                        case R.id.rb_no:
                                            have_you_registred_member = "0";
                                            Lin_membership_number.setVisibility(View.GONE);
                                            break;
                                    }
                                }
                            });
                            // The OTP settings are read before the other flags, since the code
                            // step uses them.
                            otp_on_text = MainblockResponce.getOtp_on_text();
                            otp_on_call = MainblockResponce.getOtp_on_call();
                            isFirebase = MainblockResponce.isIs_firebase();

                            // A null sanad_date_required is treated as "settings missing": every
                            // requirement falls back to "0" and the visibility rules in the else
                            // branch are skipped.
                            if(MainblockResponce.getSanad_date_required() == null)
                            {
                                default_company_name = "";
                                advocate_code_required = "0";
                                sanad_date_required = "0";
                                profile_photo_required = "0";
                                joining_date_require = "0";
                                JoingDatedoc ="0";
                            }else {
                                try {
                                    if (MainblockResponce.getCurrency() != null) {
                                        // The currency is saved only when the reply provides one.
                                        preferenceManager.setKeyValueString(VariableBag.CURRENCY, MainblockResponce.getCurrency());
                                    }
                                    if (MainblockResponce.getGuest_user_allow() != null) {
                                        // Guests allowed: the chooser appears unless
                                        // open_member_registration is "1", in which case the
                                        // member path starts at once.
                                        if (MainblockResponce.getGuest_user_allow().equalsIgnoreCase("1")) {
                                            if (open_member_registration.equalsIgnoreCase("1")) {
                                                lyt_choose_type.setVisibility(View.GONE);
                                                // The OTP setting picks the entry rows: "0" goes
                                                // straight to the form, "1" shows mobile only, "2"
                                                // email only, and any other value both.
                                                if (!MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0")) {
                                                    lyt_otp.setVisibility(View.VISIBLE);
                                                    if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                                                        lyt_first_mobile.setVisibility(View.VISIBLE);
                                                        lyt_first_email.setVisibility(View.GONE);
                                                    } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                                                        lyt_first_mobile.setVisibility(View.GONE);
                                                        lyt_first_email.setVisibility(View.VISIBLE);
                                                    } else {
                                                        lyt_first_mobile.setVisibility(View.VISIBLE);
                                                        lyt_first_email.setVisibility(View.VISIBLE);
                                                    }
                                                } else {

                                                    scroll_main_member.setVisibility(View.VISIBLE);

                                                }
                                            } else {
                                                // The chooser shows and the form stays hidden until
                                                // choose() runs.
                                                lyt_choose_type.setVisibility(View.VISIBLE);
                                                scroll_main_member.setVisibility(View.GONE);
                                            }
                                        } else {
                                            // Guests not allowed: the chooser stays hidden and the
                                            // same OTP rule applies.
                                            lyt_choose_type.setVisibility(View.GONE);
                                            if (!MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0")) {
                                                lyt_otp.setVisibility(View.VISIBLE);
                                                if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                                                    lyt_first_mobile.setVisibility(View.VISIBLE);
                                                    lyt_first_email.setVisibility(View.GONE);
                                                } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                                                    lyt_first_mobile.setVisibility(View.GONE);
                                                    lyt_first_email.setVisibility(View.VISIBLE);
                                                } else {
                                                    lyt_first_mobile.setVisibility(View.VISIBLE);
                                                    lyt_first_email.setVisibility(View.VISIBLE);
                                                }
                                            } else {

                                                scroll_main_member.setVisibility(View.VISIBLE);

                                            }
                                        }
                                    } else {
                                        // No guest setting at all: handled the same as guests not
                                        // allowed.
                                        lyt_choose_type.setVisibility(View.GONE);
                                        if (!MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0")) {
                                            lyt_otp.setVisibility(View.VISIBLE);
                                            if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                                                lyt_first_mobile.setVisibility(View.VISIBLE);
                                                lyt_first_email.setVisibility(View.GONE);
                                            } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                                                lyt_first_mobile.setVisibility(View.GONE);
                                                lyt_first_email.setVisibility(View.VISIBLE);
                                            } else {
                                                lyt_first_mobile.setVisibility(View.VISIBLE);
                                                lyt_first_email.setVisibility(View.VISIBLE);
                                            }
                                        } else {

                                            scroll_main_member.setVisibility(View.VISIBLE);

                                        }
                                    }

                                    // Copies the requirement flags that validation() reads later.
                                    default_company_name = MainblockResponce.getDefault_company_name();
                                    advocate_code_required = MainblockResponce.getAdvocate_code_required();
                                    sanad_date_required = MainblockResponce.getSanad_date_required();
                                    profile_photo_required = MainblockResponce.getProfile_photo_required();
                                    joining_date_require = MainblockResponce.getMembership_joining_date_require();
                                    JoingDatedoc = MainblockResponce.getMembership_joining_proof_required();

                                    // A trailing star marks the ownership proof as required.
                                    if (JoingDatedoc.equalsIgnoreCase("1")) {
                                        AttOwnership_proof.setText(getLangData("attach_rent_agreement") + "*");
                                    } else {
                                        AttOwnership_proof.setText(getLangData("attach_rent_agreement"));
                                    }
                                    membership_number_auto_generate=MainblockResponce.getMembership_number_auto_generate();
                                    middle_name_action = MainblockResponce.getMiddle_name_action();
                                    // "0" shows an optional middle name, "1" hides it, "2" shows
                                    // it with a star; other values leave the row as it was.
                                    if (middle_name_action.equalsIgnoreCase("0"))
                                    {
                                        lytMiddleName.setVisibility(View.VISIBLE);
                                        viewMiddleName.setVisibility(View.VISIBLE);
                                        registrationActivityEt_middle_name.setHint(getLangData("middle_name"));
                                    } else if (middle_name_action.equalsIgnoreCase("1")) {
                                        lytMiddleName.setVisibility(View.GONE);
                                        viewMiddleName.setVisibility(View.GONE);
                                    } else if (middle_name_action.equalsIgnoreCase("2")) {
                                        lytMiddleName.setVisibility(View.VISIBLE);
                                        viewMiddleName.setVisibility(View.VISIBLE);
                                        registrationActivityEt_middle_name.setHint(getLangData("middle_name") + "*");
                                    }
                                    // "0" hides the membership number, "1" shows it as optional,
                                    // "2" with a star.
                                    if (membership_number_auto_generate.equalsIgnoreCase("0"))
                                    {
                                        Lin_membership_number.setVisibility(View.GONE);
                                    }else if(membership_number_auto_generate.equalsIgnoreCase("1")) {
                                        Lin_membership_number.setVisibility(View.VISIBLE);
                                        registrationActivityEt_company_number.setHint(getLangData("membership_number"));
                                    }else if(membership_number_auto_generate.equalsIgnoreCase("2")) {
                                        Lin_membership_number.setVisibility(View.VISIBLE);
                                        registrationActivityEt_company_number.setHint(getLangData("membership_number")+"*");
                                    }


                                    // A non-empty default company name is written into the field,
                                    // where the user can still change it.
                                    if (!default_company_name.equalsIgnoreCase("")) {
                                        registrationActivityEt_company_name.setText(default_company_name);
                                    }

                                    if (advocate_code_required.equalsIgnoreCase("1"))
                                    {
                                        registrationActivityLin_advocate_code.setVisibility(View.VISIBLE);
                                    }else {
                                        registrationActivityLin_advocate_code.setVisibility(View.GONE);
                                    }
                                    if (sanad_date_required.equalsIgnoreCase("1"))
                                    {
                                        registrationActivityLin_sanad_date.setVisibility(View.VISIBLE);
                                    }else {
                                        registrationActivityLin_sanad_date.setVisibility(View.GONE);
                                    }
                                    if (joining_date_require.equalsIgnoreCase("1"))
                                    {
                                        registrationActivityLin_joining_date.setVisibility(View.VISIBLE);
                                    }else {
                                        registrationActivityLin_joining_date.setVisibility(View.GONE);
                                    }
                                    // Values other than "0", "1" and "2" leave the proof section
                                    // as it was.
                                    if(JoingDatedoc.equalsIgnoreCase("1"))
                                    {
                                        lytOwnershipProof.setVisibility(View.VISIBLE);
                                    }else if(JoingDatedoc.equalsIgnoreCase("0")) {
                                        lytOwnershipProof.setVisibility(View.GONE);
                                    } else if (JoingDatedoc.equalsIgnoreCase("2")) {
                                        lytOwnershipProof.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // incomplete settings fall back to the defaults
                                    e.printStackTrace();
                                    default_company_name = "";
                                    advocate_code_required = "0";
                                    sanad_date_required = "0";
                                    profile_photo_required = "0";
                                    joining_date_require = "0";
                                    JoingDatedoc = "0";
                                }
                            }


                            // Paid registration needs association type "1" and payment at
                            // registration time "0"; a null payment field throws here and reaches
                            // the final catch.
                            if (MainblockResponce.getAssociation_type() != null && MainblockResponce.getAssociation_type().equalsIgnoreCase("1") && MainblockResponce.getPayment_at_registration_time().equalsIgnoreCase("0")) {
                                associationType = "1";
                                if (MainblockResponce.getMember_category() != null) {
                                    // One spinner entry per member category, in the reply's order.
                                    String[] plan_category = new String[MainblockResponce.getMember_category().size()];
                                    for (int i = 0; i < MainblockResponce.getMember_category().size(); i++) {
                                        plan_category[i] = MainblockResponce.getMember_category().get(i).getCategory_name();
                                    }
                                    Tools.setSpinnerValue(PrimaryUserRegistrationActivity.this, spinner_plan_category, plan_category);

                                    // Each category pick requests that category's plans with its
                                    // member_category_id.
                                    spinner_plan_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                                        @Override
                                        public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                                            GetMemberPlan(MainblockResponce.getMember_category().get(i).getMember_category_id());

                                        }

                                        @Override
                                        public void onNothingSelected(AdapterView<?> adapterView) {

                                        }
                                    });
                                    // With a single category its plans are requested at once and
                                    // the spinner is hidden.
                                    if (MainblockResponce.getMember_category().size() == 1) {
                                        GetMemberPlan(MainblockResponce.getMember_category().get(0).getMember_category_id());
                                        lyt_pay_plan.setVisibility(View.VISIBLE);
                                        lyt_plan_category.setVisibility(View.GONE);

                                    } else {
                                        spinner_plan_category.setSelection(0);
                                        lyt_pay_plan.setVisibility(View.VISIBLE);
                                        lyt_plan_category.setVisibility(View.VISIBLE);

                                    }
                                }
                            }


                            // Documents show only when a maximum count is given and the required
                            // flag is not "0"; "1" makes them required, any other value optional.
                            if (MainblockResponce.getMax_registration_document_count() != null && !MainblockResponce.getRegistration_document_required().equalsIgnoreCase("0")) {
                                if (MainblockResponce.getRegistration_document_required().equalsIgnoreCase("1")) {
                                    KYCRequired = true;
                                } else {
                                    KYCRequired = false;
                                }
                                llFile.setVisibility(View.VISIBLE);
                                if (null != MainblockResponce.getMax_registration_document_count()) {
                                    // A maximum of "3" allows up to three rows; a non-numeric
                                    // value throws here and reaches the final catch.
                                    registartionCount = Integer.parseInt(MainblockResponce.getMax_registration_document_count());
                                    // Starts with one empty row; checkCondition then hides "add
                                    // more" if the maximum is already 1.
                                    AddFileModel addFileModel1 = new AddFileModel("", "", "", null, null);
                                    addFileModel.add(addFileModel1);
                                    checkCondition();
                                    setRecyclerData();
                                }
                            } else {
                                KYCRequired = false;
                                llFile.setVisibility(View.GONE);
                            }

                            // A single block is chosen automatically: its selector is hidden and
                            // its floors are requested at once.
                            if (MainblockResponce.getBlock() != null && MainblockResponce.getBlock().size() == 1) {
                                registrationActivityLin_block.setVisibility(View.GONE);
                                blockId = MainblockResponce.getBlock().get(0).getBlockId();
                                tv_block_value.setText(MainblockResponce.getBlock().get(0).getBlockName());
                                registrationActivityEt_owner_house.setText(MainblockResponce.getBlock().get(0).getBlockName());
                                lin_blockView.setVisibility(View.GONE);

                                getFloorUnitData(blockId);

                            } else {
                                // With several blocks the first one is preselected and its floors
                                // are requested, and a tap on the value opens the full list.
                                tools.stopLoading();
                                registrationActivityLin_block.setVisibility(View.VISIBLE);
                                blocks = MainblockResponce.getBlock();
                                TempBlockId = MainblockResponce.getBlock().get(0).getBlockId();
                                TempBlockName = MainblockResponce.getBlock().get(0).getBlockName();
                                blockId = MainblockResponce.getBlock().get(0).getBlockId();
                                tv_block_value.setText(MainblockResponce.getBlock().get(0).getBlockName());

                                getFloorUnitData(blockId);

                                ArrayList<LocationHelper> locationHelpers = new ArrayList<>();
                                for (int i = 0; i < MainblockResponce.getBlock().size(); i++) {
                                    // The block name serves as both the shown and the searchable
                                    // text.
                                    LocationHelper locationHelper = new LocationHelper(MainblockResponce.getBlock().get(i).getBlockName(),
                                            MainblockResponce.getBlock().get(i).getBlockName(),
                                            MainblockResponce.getBlock().get(i).getBlockId());
                                    locationHelpers.add(locationHelper);

                                }

                                tv_block_value.setOnClickListener(view -> showDialogBlock(locationHelpers));

                            }


                            // Decides whether validation() requires a business type.
                            showProfessionalType = MainblockResponce.isShowProfessionalType();
                            if (showProfessionalType) {
                                cardBusinessType.setVisibility(View.VISIBLE);
                            } else {
                                cardBusinessType.setVisibility(View.GONE);
                            }

                            if (MainblockResponce.getProfessionalTypeCategories() != null && MainblockResponce.getProfessionalTypeCategories().size() > 0) {
                                professionalTypeCategoriesLists = MainblockResponce.getProfessionalTypeCategories();
                                ArrayList<LocationHelper> locationHelpers = new ArrayList<>();
                                for (int i = 0; i < professionalTypeCategoriesLists.size(); i++) {
                                    // Each business type keeps its name as both the shown and the
                                    // searchable text.
                                    LocationHelper locationHelper = new LocationHelper(professionalTypeCategoriesLists.get(i).getProfessionalTypeName(),
                                            professionalTypeCategoriesLists.get(i).getProfessionalTypeName(),
                                            professionalTypeCategoriesLists.get(i).getProfessionalTypeId());
                                    locationHelpers.add(locationHelper);
                                }
                                // Tapping the business type value opens the dialog for these
                                // types.
                                tv_btype_value.setOnClickListener(view -> shoeDialogBCat(locationHelpers));
                            }

                        } else if (MainblockResponce.getStatus().equalsIgnoreCase("101")) {
                            tools.stopLoading();
                            finish();
                            Tools.toast(PrimaryUserRegistrationActivity.this, MainblockResponce.getMessage(), VariableBag.ERROR);
                        } else {
                            tools.stopLoading();
                            finish();
                            Tools.toast(PrimaryUserRegistrationActivity.this, MainblockResponce.getMessage(), VariableBag.ERROR);
                        }


                    } catch (Exception e) {
                        // Any error in handling the reply is rethrown as a RuntimeException on the
                        // main thread.
                        throw new RuntimeException(e);
                    }

                });

            }
        });

    }

/**
 * Registration screen for a primary user: document and photo pickers with their
 * result callbacks, the old-membership link, the profile image and the OTP and
 * email handling.
 */
    ActivityResultLauncher<Intent> waitResultFileBusiness;

    // Result of ClickImageActivity started for ownership proof; the picked image goes on to the
    // crop screen.
    ActivityResultLauncher<Intent> waitResultPhoto;

    // Result of ClickImageActivity started for business proof; onViewReady assigns this field
    // twice, and the later launcher is the one kept.
    ActivityResultLauncher<Intent> waitResultPhotoBusiness;

    // Encodes the view's picture as Base64 JPEG text at quality 30, falling back to the view's
    // drawing cache when it has no drawable.
    public static String getByteArrayFromImageView(CircularImageView imgv) {

        // A drawable that is not a BitmapDrawable makes this cast throw ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) imgv.getDrawable();
        Bitmap bmp = null;
        if (drawable == null) {
            imgv.buildDrawingCache();
            bmp = imgv.getDrawingCache();
            imgv.buildDrawingCache(false);
        } else {
            bmp = drawable.getBitmap();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 30 trades detail for a smaller upload.
        bmp.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        byte[] byteArray = stream.toByteArray();


        // Base64.DEFAULT breaks the output into lines, so the text contains newline characters.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);

    }

    // Requests the floors and units of a block and passes the result to
    // PrimaryUserRegistrationFloorUnitRunnable on the UI thread, with 2 for an error and 3 for a
    // reply.
    private void getFloorUnitData(String blockId) {
        tools.showLoading();

        // The area label reads "please select area" until a floor is chosen.
        tv_area_name.setText(getLangData("please_select_area"));
        call.getFloorUnitList("getFloorandUnit", societyId, blockId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable p) {
                        runOnUiThread(new PrimaryUserRegistrationFloorUnitRunnable(PrimaryUserRegistrationActivity.this, p, 2));
                    }

                    @Override
                    public final void onNext(Object obj) {
                        String response = (String) obj;
                        runOnUiThread(new PrimaryUserRegistrationFloorUnitRunnable(PrimaryUserRegistrationActivity.this, response, 3));
                    }
                });
    }

    // Returns the localized text for a key from addMorePreferenceManager when isAddMore is true,
    // otherwise from preferenceManager.
    final String getLangData(String key) {

        if (isAddMore) {
            return addMorePreferenceManager.getJSONKeyStringObject(key);
        } else {
            return preferenceManager.getJSONKeyStringObject(key);
        }
    }

    // Returns a new file in the pdf folder under Tools.getDefaultPath, named PDF_ plus the
    // yyyyMMdd_HHmmss time, or null when the folder is missing and cannot be made.
    private File getOutputFile() {
        File mediaStorageDir = new File(Tools.getDefaultPath(this), "pdf");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdir()) {
            // Two files made in the same second get the same name.
            return new File(mediaStorageDir, "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                    .format(new Date()) + ".pdf");
        }
        return null;
    }

    // Makes the whole localized text one link that opens the given address in a viewer app.
    private void hyper_linkTextView(TextView tv, String url) {


        if (tv != null) {
            SpannableStringBuilder spanTxt = new SpannableStringBuilder();
            spanTxt.append(preferenceManager.getJSONKeyStringObject("click_here_to_find_old_membership_number"));
            spanTxt.setSpan(new ClickableSpan() {
                public void onClick(@NonNull View widget) {
                    try {
                        // Opening the address goes through ACTION_VIEW; any failure to start it,
                        // such as no app to handle it, is caught and printed.
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The link is drawn in the primary color, underlined and bold.
                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            }, 0, spanTxt.length(), 0);
            // LinkMovementMethod is needed for the span to receive taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spanTxt, TextView.BufferType.SPANNABLE);
        }
    }

    // Handles one option of the ownership document list; index is the slot being filled and
    // decides how many images the gallery may return.
    void onDocumentOptionClicked(CharSequence[] options, int index, DialogInterface dialog, int which) {
        if (options[which].equals(getLangData("take_photo"))) {
            // The camera option asks for the camera first, then for storage, and opens
            // ClickImageActivity only when both are granted.
            Permissions.check(this, Manifest.permission.CAMERA, null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                            Permissions.check(PrimaryUserRegistrationActivity.this, permissions, null, null,
                                    new PermissionHandler() {
                                        @Override
                                        public void onGranted() {
                                            dialog.dismiss();
                                            // Switching from a file pick to photos for slot 0
                                            // clears the earlier list.
                                            if (isDocForPDF) {
                                                if (index == 0) {
                                                    fileDocAgreePath.clear();
                                                }
                                            }
                                            isDocForPDF = false;
                                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, ClickImageActivity.class);
                                            intent.putExtra("picCount", 1);
                                            intent.putExtra("isGallery", false);
                                            waitResultPhoto.launch(intent);

                                        }
                                    });
                        }
                    });
        } else if (options[which].equals(getLangData("choose_from_gallery"))) {

            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            Permissions.check(PrimaryUserRegistrationActivity.this, permissions, getString(R.string.storege_per),
                    null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            if (isDocForPDF) {
                                if (index == 0) {
                                    fileDocAgreePath.clear();
                                }
                            }

                            isDocForPDF = false;
                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, ClickImageActivity.class);
                            if (index == 0) {
                                // The gallery may return up to 10 minus the paths already held: 7
                                // held allows 3 more.
                                intent.putExtra("picCount", 10 - fileDocAgreePath.size());
                            } else if (index == 1 || index == 2 || index == 3) {
                                // Slots 1 to 3 take a single image.
                                intent.putExtra("picCount", 1);
                            }
                            intent.putExtra("isGallery", true);
                            waitResultPhoto.launch(intent);
                        }
                    });
        } else if (options[which].equals(getLangData("choose_from_file"))) {
            String permission[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Permissions.check(PrimaryUserRegistrationActivity.this, permission, null, null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            // Marks the list as coming from a file pick, so a later photo pick for
                            // slot 0 clears it.
                            isDocForPDF = true;

                            // Cleared so that a part left over from an earlier pick is not
                            // mistaken for this one.
                            VariableBag.partsFilePick = null;
                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, PickFileActivity.class);
                            if (docFlg == 0) {
                                // The form name the picked file's part should carry, for slot 0
                                // only.
                                intent.putExtra("partValue", "joining_doc[0]");
                            }
                            waitResultFile.launch(intent);

                        }
                    });
        } else if (options[which].equals(getLangData("cancel"))) {
            dialog.dismiss();
        }


    }

    // The business proof version of onDocumentOptionClicked, writing to fileDocumentAgreePathTemp
    // and the business launchers.
    void onBusinessDocumentOptionClicked(CharSequence[] options, int index, DialogInterface dialog, int which) {
        if (options[which].equals(getLangData("take_photo"))) {
            Permissions.check(this, Manifest.permission.CAMERA, null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                            Permissions.check(PrimaryUserRegistrationActivity.this, permissions, null, null,
                                    new PermissionHandler() {
                                        @Override
                                        public void onGranted() {
                                            dialog.dismiss();
                                            if (isDocumentForPDF) {
                                                if (index == 0) {
                                                    fileDocumentAgreePathTemp.clear();
                                                }
                                            }
                                            isDocumentForPDF = false;
                                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, ClickImageActivity.class);
                                            intent.putExtra("picCount", 1);
                                            intent.putExtra("isGallery", false);
                                            waitResultPhotoBusiness.launch(intent);

                                        }
                                    });
                        }
                    });
        } else if (options[which].equals(getLangData("choose_from_gallery"))) {

            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            Permissions.check(PrimaryUserRegistrationActivity.this, permissions, getString(R.string.storege_per),
                    null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            if (isDocumentForPDF) {
                                if (index == 0) {
                                    fileDocumentAgreePathTemp.clear();
                                }
                            }

                            isDocumentForPDF = false;
                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, ClickImageActivity.class);
                            if (index == 0) {
                                // Up to 10 minus the business paths already held.
                                intent.putExtra("picCount", 10 - fileDocumentAgreePathTemp.size());
                            } else if (index == 1 || index == 2 || index == 3) {
                                intent.putExtra("picCount", 1);
                            }
                            intent.putExtra("isGallery", true);
                            waitResultPhotoBusiness.launch(intent);
                        }
                    });
        } else if (options[which].equals(getLangData("choose_from_file"))) {
            String permission[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Permissions.check(PrimaryUserRegistrationActivity.this, permission, null, null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            isDocumentForPDF = true;

                            VariableBag.partsFilePick = null;
                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, PickFileActivity.class);
                            if (docFlg == 0) {
                                // PickFileActivity is asked to name the part
                                // professional_type_document[0].
                                intent.putExtra("partValue", "professional_type_document[0]");
                            }
                            waitResultFileBusiness.launch(intent);

                        }
                    });
        } else if (options[which].equals(getLangData("cancel"))) {
            dialog.dismiss();
        }


    }

    // Puts the first returned path into KYC row pos and clears any earlier ready-made part, so
    // callApi builds the part from the path.
    void onAttachFilePicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            filePaths.clear();
            isFileSelect = false;
            // The activity returns paths under "listPic"; only the first is used.
            filePaths.addAll(result.getData().getStringArrayListExtra("listPic"));
            File file = new File(filePaths.get(0));
            addFileModel.get(pos).setSelectedFileName(file.getName());
            addFileModel.get(pos).setFileToUploadPhoto(null);
            addFileModel.get(pos).setFilePath(filePaths.get(0));
            attachFileAdapter.onUpdate();


        }
    }

    // Same handling as onAttachFilePicked, for an image result.
    void onAttachFileImagePicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            filePaths.clear();
            isFileSelect = false;
            filePaths.addAll(result.getData().getStringArrayListExtra("listPic"));
            File file = new File(filePaths.get(0));
            addFileModel.get(pos).setSelectedFileName(file.getName());
            addFileModel.get(pos).setFileToUploadPhoto(null);
            addFileModel.get(pos).setFilePath(filePaths.get(0));
            attachFileAdapter.onUpdate();


        }
    }

    // Shows the returned image and sets flg, so validation() encodes it.
    void onProfilePhotoResult(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Tools.displayImageBanner(this, registrationActivityUser_profile, data.getStringExtra("img"));

            flg = 1;
        }
    }

    // Stores a file picked through PickFileActivity in row pos, with the ready-made part and body
    // left in VariableBag.
    void onAttachPdfResult(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            filePaths.clear();
            isFileSelect = true;
            // VariableBag.partsFilePick is set by PickFileActivity and read once here.
            fileToUploadPhoto = VariableBag.partsFilePick;
            filePaths.add(result.getData().getStringExtra("filePath"));

            addFileModel.get(pos).setSelectedFileName(result.getData().getStringExtra("fileName"));
            addFileModel.get(pos).setFileToUploadPhoto(fileToUploadPhoto);
            addFileModel.get(pos).setRequestBody(VariableBag.requestBodyWorkReportFile);
            addFileModel.get(pos).setFilePath(filePaths.get(0));
            attachFileAdapter.onUpdate();


        }

    }

    // Filters a single picked ownership file; only when the filter keeps it does the ready-made
    // part replace the old one.
    void onAgreementDocPicked(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            // Results are handled only when the chooser was opened for ownership proof slot 0.
            if (docFlg == 0) {
                String filePath = result.getData().getStringExtra("filePath");
                ArrayList<String> pickedPaths = new ArrayList<>();
                pickedPaths.add(filePath);
                filterOnlyImgAndPdf(pickedPaths, docFlg);
                // A file the filter rejected keeps the earlier list and part.
                if (fileDocAgreePath.contains(filePath)) {
                    agreementDocPart = VariableBag.partsFilePick;
                }
            }
        }

    }

    // Adds the newly picked images to the ownership list, then filters the whole list again.
    void onAgreementDocsPicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {

            if (docFlg == 0) {
                // The list is now built from paths, so the ready-made part is dropped and callApi
                // builds one part per path.
                agreementDocPart = null;
                // The limit is checked against the list held before this pick: with 10 already
                // held, a toast appears and nothing is added.
                if (fileDocAgreePath.size() < 10) {
                    ArrayList<String> pickedPaths = new ArrayList<>(fileDocAgreePath);
                    pickedPaths.addAll(result.getData().getStringArrayListExtra("listPic"));
                    filterOnlyImgAndPdf(pickedPaths, docFlg);
                } else {
                    Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("you_can_not_upload_more_then_10_files"), VariableBag.ERROR);
                }
            }




        }
    }

    // Replaces the business proof list with the returned paths and writes the first path into
    // business row position.
    void onBusinessAttachResult(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            fileDocumentAgreePathTemp.clear();
            isFileSelected = false;
            fileDocumentAgreePathTemp.addAll(result.getData().getStringArrayListExtra("listPic"));
            File file = new File(fileDocumentAgreePathTemp.get(0));
            addBusinessFileModel.get(position).setSelectedFileName(file.getName());
            addBusinessFileModel.get(position).setFileToUploadPhoto(null);
            addBusinessFileModel.get(position).setFilePath(fileDocumentAgreePathTemp.get(0));
            attachFileAdapter.onUpdate();


        }
    }

    // Filters a single picked business file; the ready-made part is kept only when the filter
    // keeps the file.
    void onBusinessDocPicked(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            if (documentFlg == 0) {
                String filePath = result.getData().getStringExtra("filePath");
                ArrayList<String> pickedPaths = new ArrayList<>();
                pickedPaths.add(filePath);
                filterByOnlyImgAndPdf(pickedPaths, documentFlg);
                // A file the filter rejected keeps the earlier list and part.
                if (fileDocumentAgreePathTemp.contains(filePath)) {
                    agreementDocumentPart = VariableBag.partsFilePick;
                }
            }
        }
    }

    // Adds the newly picked images to the business list and filters it again; the ready-made part
    // is dropped, so parts are built from paths.
    void onBusinessDocsPicked(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {

            if (documentFlg == 0) {
                agreementDocumentPart = null;
                if (fileDocumentAgreePathTemp.size() < 10) {
                    ArrayList<String> pickedPaths = new ArrayList<>(fileDocumentAgreePathTemp);
                    pickedPaths.addAll(result.getData().getStringArrayListExtra("listPic"));
                    filterByOnlyImgAndPdf(pickedPaths, documentFlg);
                } else {
                    Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("you_can_not_upload_more_then_10_files"), VariableBag.ERROR);
                }
            }


        }
    }

    // Sends a photo taken by another screen to the crop screen, using the path returned under
    // "onPhotoTaken".
    void onPhotoTakenForCrop(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            Intent intent = result.getData();
            String filePicked = intent.getStringExtra("onPhotoTaken");
            Intent intent1 = new Intent(PrimaryUserRegistrationActivity.this, CropResultActivity.class);
            intent1.putExtra("urlPic", filePicked);
            waitResultForCrop.launch(intent1);
        }
    }

    // "authAccount" is the account name the Android account chooser returns; it fills the email
    // field with the cursor at its end.
    void onEmailAccountPicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            Intent intent = result.getData();
            String email = intent.getStringExtra("authAccount");
            isEmailPikOpen = true;
            registrationActivityEt_email.setText(email);
            registrationActivityEt_email.setSelection(registrationActivityEt_email.length());
        }
    }

    // Removes one ownership path; an emptied list hides its recycler view.
    void onAgreementRemoved(String doc) {
        fileDocAgreePath.remove(doc);
        if (fileDocAgreePath.size() == 0) {
            recy_ownershipProof.setVisibility(View.GONE);
        } else {
            agreementAdapter.notifyDataSetChanged();
            recy_ownershipProof.setVisibility(View.VISIBLE);
        }
    }

    // Removes one business path; an emptied list hides its recycler view.
    void onBusinessDocRemoved(String doc) {
        fileDocumentAgreePathTemp.remove(doc);
        if (fileDocumentAgreePathTemp.size() == 0) {
            recy_BusinessProof.setVisibility(View.GONE);
        } else {
            agreementAdapter.notifyDataSetChanged();
            recy_BusinessProof.setVisibility(View.VISIBLE);
        }
    }

    // Checks a typed mobile code: through Firebase when isFirebase is set and OTPType is "0",
    // otherwise through the server, but only when the OTP setting is "1".
    void onOtpEntered(String otp) {
        otpStr = otp;

        if (isFirebase && OTPType.equalsIgnoreCase("0")) {
            verifyVerificationCode(OTPDialogFragOtpView.getText().toString().trim());
        } else if (MainblockResponce != null && MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
            callVerify();
        }
    }

    // Stores the email code and asks the server to check it.
    void onEmailOtpEntered(String otp) {
        EmailotpStr = otp;
        callVerify();
    }

    // "0" means no block or floor has been chosen; the Temp fields hold dialog choices that are
    // not yet confirmed.
    String blockId = "0",floorId="0",TempBlockId = "",TempcountryId = "",TempBlockName,TempcountryName,TempBTypeId;

    // Commits the staged business type if there is one and shows the free-text field when its name
    // is "other", compared without case.
    void confirmBusinessTypeSelection(Dialog alertDialogChooseUserType, View view) {
        if(!TempBTypeName.equalsIgnoreCase("0")){
            strBType = TempBTypeName;
            tv_btype_value.setText(strBType);
            if(strBType.equalsIgnoreCase("other")){
                lytbusinessTypeOther.setVisibility(View.VISIBLE);
                et_other_b_type.setVisibility(View.VISIBLE);
            }else {
                // Any other type clears the free text, so a stale "other" value is not sent.
                et_other_b_type.setText("");
                et_other_b_type.setVisibility(View.GONE);
                lytbusinessTypeOther.setVisibility(View.GONE);
            }
        }
        alertDialogChooseUserType.dismiss();
    }

    static void cancelBusinessTypeSelection(Dialog alertDialogChooseUserType, View view) {
        alertDialogChooseUserType.dismiss();
    }

    // Stages a tapped business type and shows its document section according to that type's
    // document rule.
    void onBusinessTypeChosen(SpinAdapter adapterBlock, String name, String businessTypeId, int position) {
        adapterBlock.selectedItem();
        TempBTypeId = businessTypeId;
        TempBTypePosition = position;
        TempBTypeName = name;
        // Takes the document rule of the type with a matching id; if no id matches, the earlier
        // rule stays.
        for (int i = 0;i < professionalTypeCategoriesLists.size(); i++)
        {
            if (professionalTypeCategoriesLists.get(i).getProfessionalTypeId().equalsIgnoreCase(businessTypeId)) {
                TempBTypeDocType= professionalTypeCategoriesLists.get(i).getProfessional_type_document();
            }
        }

        // "0" hides the business proof section, "1" shows it as required, "2" as optional; other
        // values leave it as it was.
        if(TempBTypeDocType.equalsIgnoreCase("0")){
            lytBusinessProof.setVisibility(View.GONE);
        }
        else if(TempBTypeDocType.equalsIgnoreCase("1")){
            lytBusinessProof.setVisibility(View.VISIBLE);
            AttBusiness_proof.setText(preferenceManager.getJSONKeyStringObject("profesion_category_doc") + "*");
        }else if(TempBTypeDocType.equalsIgnoreCase("2")){
            AttBusiness_proof.setText(getLangData("profesion_category_doc"));
            lytBusinessProof.setVisibility(View.VISIBLE);
        }
        Tools.hideSoftKeyboard(this);
    }

    // Filters the list by a case-insensitive substring of either name; an empty query restores the
    // full list, so "eng" keeps "Engineer".
    private static void filterBusinessTypes(SpsEditText adapterSearch, List<LocationHelper> schedulePreset, LinearLayout lytNoData, SpinAdapter adapterBlock) {
        String query = adapterSearch.GetText();
        List<LocationHelper> filteredList = new ArrayList<>();
        // A null list leaves the adapter untouched.
        if (schedulePreset != null) {
            if (query.length() > 0) {
                for (int i = 0; i < schedulePreset.size(); i++) {
                    if (schedulePreset.get(i).nameSearch.toLowerCase().contains(query.toLowerCase()) || schedulePreset.get(i).name.toLowerCase().contains(query.toLowerCase())) {
                        filteredList.add(schedulePreset.get(i));
                    }
                }
                if (filteredList.size() > 0){
                    lytNoData.setVisibility(View.GONE);
                }else{
                    lytNoData.setVisibility(View.VISIBLE);
                }
            }else{
                lytNoData.setVisibility(View.GONE);
                filteredList = schedulePreset;
            }
            adapterBlock.updateSearch(filteredList);
        }
    }

    // Commits the staged area as floorId; TempcountryId starts as "", so confirming with nothing
    // staged sets floorId to "".
    void confirmAreaSelection(Dialog alertDialogChooseUserType, View view) {
        floorId = TempcountryId;
        alertDialogChooseUserType.dismiss();
        tv_area_value.setText(TempcountryName);
    }

    static void cancelAreaSelection(Dialog alertDialogChooseUserType, View view) {
        alertDialogChooseUserType.dismiss();
    }

    // Stages the tapped area until it is confirmed.
    void onAreaChosen(SpinAdapter adapterBlock, String name, String countryId, int position) {
        adapterBlock.selectedItem();
        TempcountryId = countryId;
        TempPosition = position;
        TempcountryName = name;
        Tools.hideSoftKeyboard(this);

    }

    // The area version of the filter: matches either name without case, and an empty query gives
    // the full list.
    private static void filterAreas(SpsEditText adapterSearch, List<LocationHelper> schedulePreset, LinearLayout lytNoData, SpinAdapter adapterBlock) {
        String query = adapterSearch.GetText();
        List<LocationHelper> filteredList = new ArrayList<>();
        if (query.length() > 0) {
            for (int i = 0; i < schedulePreset.size(); i++) {
                if (schedulePreset.get(i).nameSearch.toLowerCase().contains(query.toLowerCase())|| schedulePreset.get(i).name.toLowerCase().contains(query.toLowerCase()) ) {
                    filteredList.add(schedulePreset.get(i));
                }
            }
            if (filteredList.size() > 0)
            {
                lytNoData.setVisibility(View.GONE);
            }
            else {
                lytNoData.setVisibility(View.VISIBLE);
            }
        }else{
            lytNoData.setVisibility(View.GONE);
            filteredList = schedulePreset;
        }
        adapterBlock.updateSearch(filteredList);
    }

    // Commits the staged block, shows its name and requests its floors again.
    void confirmBlockSelection(Dialog alertDialogChooseUserType, View view) {
        blockId = TempBlockId;
        alertDialogChooseUserType.dismiss();
        tv_block_value.setText(TempBlockName);
        registrationActivityEt_owner_house.setText(TempBlockName);
        getFloorUnitData(blockId);
    }

    static void cancelBlockSelection(Dialog alertDialogChooseUserType, View view) {
        alertDialogChooseUserType.dismiss();
    }

    // Stages the tapped block until it is confirmed.
    void onBlockChosen(SpinAdapter adapterBlock, String name, String blockId, int position) {
        adapterBlock.selectedItem();
        TempBlockId = blockId;
        TempPositionBlock = position;
        TempBlockName = name;
        Tools.hideSoftKeyboard(this);

    }

    // The block version of the filter, with the same matching rule.
    private static void filterBlocks(SpsEditText adapterSearch, List<LocationHelper> schedulePreset, LinearLayout lytNoData, SpinAdapter adapterBlock) {
        String query = adapterSearch.GetText();
        List<LocationHelper> filteredList = new ArrayList<>();
        if (query.length() > 0) {
            for (int i = 0; i < schedulePreset.size(); i++) {
                if (schedulePreset.get(i).nameSearch.toLowerCase().contains(query.toLowerCase()) || schedulePreset.get(i).name.toLowerCase().contains(query.toLowerCase())) {
                    filteredList.add(schedulePreset.get(i));
                }
            }
            if (filteredList.size() > 0) {
                lytNoData.setVisibility(View.GONE);
            } else {
                lytNoData.setVisibility(View.VISIBLE);
            }
        }else{
            lytNoData.setVisibility(View.GONE);
            filteredList = schedulePreset;
        }
        adapterBlock.updateSearch(filteredList);
    }

    static void dismissNotificationSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
    }

    // Opens this app's system details page, where its permissions can be changed.
    void openAppSettingsFromSnackbar(Snackbar snackbar, View view) {
        snackbar.dismiss();
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        Uri uri = Uri.fromParts("package", getPackageName(), null);
        intent.setData(uri);
        startActivity(intent);
    }

    private static void ignoreClick(View view) {
        //An empty click to callback
    }

    // Stops the loader and shows the sign-in error's message.
    void showSignInFailure(Exception task) {
        tools.stopLoading();
        Toast.makeText(this, task.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
    }

    private static void onSmsListenerReady(Void unused) {
    }

    // Shown when the SMS retriever cannot be started.
    void onSmsListenerError(Exception e) {
        Toast.makeText(this, "Error to detect auto fill OTP", Toast.LENGTH_LONG).show();
    }

    // Builds a multipart file part named partName, with the file's own name, whose body reads the
    // file when the request is sent.
    private MultipartBody.Part prepareFilePart(String partName, String fileUri) {
        File file = new File(fileUri);
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    // Resend Firebase OTP
    private void resendVerificationCode(
            String countryCode,
            String mobileNumber) {
        // Like sendVerificationCode, but the token from the first send makes Firebase send a new
        // code.
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(countryCode + mobileNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .setForceResendingToken(mResendToken)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);
    }

    // Starts a fresh Firebase send; onCodeSent then stores the verification id and the resend
    // token.
    private void sendVerificationCode(String countryCode, String mobileNumber) {
        PhoneAuthOptions options =
                PhoneAuthOptions.newBuilder(mAuth)
                        .setPhoneNumber(countryCode + mobileNumber)
                        .setTimeout(60L, TimeUnit.SECONDS)
                        .setActivity(this)
                        .setCallbacks(mCallbacks)
                        .build();
        PhoneAuthProvider.verifyPhoneNumber(options);

    }

    @SuppressLint({})
    private void setAgreementAdapter(){
        if(null!= recy_ownershipProof && fileDocAgreePath.size() > 0) {
            agreementAdapter = new AgreementAdapter(fileDocAgreePath);
            recy_ownershipProof.setAdapter(agreementAdapter);
            recy_ownershipProof.setVisibility(View.VISIBLE);
            agreementAdapter.setUpInterface(path -> {
                // The adapter passes the path of the file to delete
                fileDocAgreePath.remove(path);
                // The ready-made part is dropped so callApi builds parts from the paths that are
                // left.
                agreementDocPart = null;
                setAgreementAdapter();
            });
            if(fileDocAgreePath.size()>0){
                imgErrorproof.setVisibility(View.GONE);
            }else {
                imgErrorproof.setVisibility(View.VISIBLE);
            }
        }
    }

    // Writes the localized labels, with a star on required fields, and wires the save and "add
    // more" actions.
    private void setData() {

        txt_attachment.setText(getLangData("registration_document"));
        tvAddMore.setText(getLangData("add_more"));
        chooseUserActivityTvSelectType.setText(getLangData("select_type"));
        chooseUserActivityTvOwner.setText(getLangData("member"));
        chooseUserActivityTvTenant.setText(getLangData("guest_user"));
        autoCompleteMemberSearch.setText(getLangData("search_member_or_friend"));
        registrationEtother.setHint(getLangData("other")+"*");
        registrationActivityEt_sanad_date.setHint(getLangData("sanad_date") +"*");
        registrationActivityEt_advocate_code.setHint(getLangData("advocate_code") +"*");
        registrationActivityEt_joining_date.setHint(getLangData("date_of_join") +"*");
        registrationActivityTvMale.setText(getLangData("male"));
        registrationActivityTvFeMale.setText(getLangData("female"));
        registrationActivityEt_first_name.setHint(getLangData("first_name") +"*");
        registrationActivityEt_last_name.setHint(getLangData("last_name") +"*");
        registrationActivityEt_owner_house.setHint(getLangData("unit_no") +"*");
        registrationActivityEt_email.setHint(getLangData("email_id") +"*");
        registrationActivityEt_mobile.setHint(getLangData("mobile_number") +"*");
        registrationActivityTv_save.setText(getLangData("register"));
        pacakgeTvTitleOT.setText(getLangData("plan_package_details"));
        txt_select_plan.setText(getLangData("select_plan"));
        tv_block_value.setText(getLangData("select_city"));
        tv_area_value.setText(getLangData("select_area"));
        tv_b_type.setText(preferenceManager.getJSONKeyStringObject("business_type") + "*");
        tv_btype_value.setText(preferenceManager.getJSONKeyStringObject("select_businees_type"));

        //set click event listener
        registrationActivityTv_save.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                registrationActivityTv_save();
            }
        });

        llAddMore.setOnClickListener(v-> {
            // "Add more" stops at the maximum: with a maximum of 3 and 2 rows, one more row is
            // added and checkCondition hides the link.
            if(addFileModel.size() < registartionCount){
                addFileModel.add(new AddFileModel("", "", "", null, null));
                setRecyclerData();
                checkCondition();
            }
        });
    }

    // The business version of setAgreementAdapter, over fileDocumentAgreePathTemp.
    private void setDocAgreementAdapter() {
        if(null!= recy_BusinessProof && fileDocumentAgreePathTemp.size() > 0) {
            agreementAdapter = new AgreementAdapter(fileDocumentAgreePathTemp);
            recy_BusinessProof.setAdapter(agreementAdapter);
            recy_BusinessProof.setVisibility(View.VISIBLE);
            agreementAdapter.setUpInterface(path -> {
                // The adapter passes the path of the file to delete
                fileDocumentAgreePathTemp.remove(path);
                // The ready-made part is dropped so callApi builds parts from the paths that are
                // left.
                agreementDocumentPart = null;
                setDocAgreementAdapter();
            });
            if(fileDocumentAgreePathTemp.size() > 0){
                imgErrorproof.setVisibility(View.GONE);
            }else {
                imgErrorproof.setVisibility(View.VISIBLE);
            }

        }
    }

    // Sends the Firebase code: a resend when called with true after an earlier send has supplied a
    // token, a fresh send otherwise.
    final void setUpFireBaseSMS(boolean isFirebase) {
        //resend OTP
        if(isFirebase && (mResendToken != null)) {
            resendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(loginActivityEtLoginMobileEmail.getText()).toString());
        }
        else{
            sendVerificationCode(loginActivityCcp.getSelectedCountryCodeWithPlus(), Objects.requireNonNull(loginActivityEtLoginMobileEmail.getText()).toString());
        }
    }

    // After Firebase sign-in, stores the verified code and number and calls addPreRegistration
    // again with them.
    private void proceedWithVerifiedMobile() {
        loginSelectedCountryCodePlus = loginActivityCcp.getSelectedCountryCodeWithPlus();
        // The full number is the code with its plus sign followed by the digits.
        loginActivityMobile = loginSelectedCountryCodePlus + Objects.requireNonNull( loginActivityEtLoginMobileEmail.getText()).toString();
        callApiCheckMobileNumber();
    }

    final void setUpOtpListener() {
        //OTP completion listener
        OTPDialogFragOtpView.setOtpCompletionListener(otp -> {
            // The overlay and spinner stay until sign-in fails or the next step begins.
            loginActivityOverlayContainer.setVisibility(View.VISIBLE);
            otpVerifyProgressBar.setVisibility(View.VISIBLE);
            OTPDialogFragBtnSubmitAction.setEnabled(false);
            if (isFirebase) {
                // mVerificationId has to hold the id from the latest send, or the credential will
                // not match the code the user received.
                PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, otp);
                // On success the number goes on to the server; on failure the overlay is removed
                // and the submit button enabled again.
                mAuth.signInWithCredential(credential)
                        .addOnSuccessListener(this, authResult -> proceedWithVerifiedMobile())
                        .addOnFailureListener(this, e -> {
                            loginActivityOverlayContainer.setVisibility(View.GONE);
                            otpVerifyProgressBar.setVisibility(View.GONE);
                            OTPDialogFragBtnSubmitAction.setEnabled(true);
                            showSignInFailure(e);
                        });
            } else {
                // On the server route the typed code is checked by callVerify.
                callVerify();
            }

        });

        //Email OTP completion Listener
        OTPDialogFragOtp_view_email.setOtpCompletionListener(otp -> {
            // The email code is always checked by the server, whatever isFirebase says.
            OTPDialogFragBtnSubmitAction.setEnabled(false);
            callVerify();
        });

        //ResendOTP button
        countDownTimer();
        OTPDialogFragBtn_resend_register.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // A resend goes back to SMS delivery.
                OTPType = "0";
                OTPDialogFragBtn_resend_register.setVisibility(View.GONE);
                if(isFirebase) {
                    setUpFireBaseSMS(true);
                }
                else {
                    // The server route sends the new code by calling addPreRegistration again.
                    tools.showLoading();
                    callApiCheckMobileNumber();
                }
            }
        });

        OTPDialogFragTvBtn_call_otp.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // OTPType is set to "1" first, so the check below always takes the server route
                // with a call request.
                OTPType = "1";
                OTPDialogFragBtn_resend_register.setVisibility(View.GONE);
                lin_call_otp.setVisibility(View.GONE);
                if( isFirebase&&OTPType.equalsIgnoreCase("0")) {
                    setUpFireBaseSMS(true);
                } else {
                    callApiCheckMobileNumber();
                }
            }
        });
    }

    // Layout for this screen, inflated by the base class.
    @Override
    public int getContentView() {
        return R.layout.user_activity_registration;
    }

    // True when the user has not turned off this app's notifications.
    public boolean getNotificationPermission() {
        return NotificationManagerCompat.from(AppLevel.getInstance()).areNotificationsEnabled();
    }

    @SuppressLint("SetTextI18n")
    final void shoeDialogBCat(List<LocationHelper> categoryModelList) {
        Dialog dialog = new Dialog(PrimaryUserRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView field_area_list_rv = dialog.findViewById(R.id.area_list_rv);
        LinearLayout no_area_found_ll = dialog.findViewById(R.id.linNodataFound);
        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = dialog.findViewById(R.id.no_area_found_tv);
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        TextView done_btn = dialog.findViewById(R.id.done_btn);
        TextView cancel_bt = dialog.findViewById(R.id.cancel_bt);
        field_area_list_rv.setLayoutManager(new LinearLayoutManager(PrimaryUserRegistrationActivity.this, RecyclerView.VERTICAL, false));
        field_area_list_rv.setItemAnimator(new DefaultItemAnimator());
        // The dialog closes only through Done or Cancel.
        dialog.setCancelable(false);
        SpsEditText sp_search_area_et = dialog.findViewById(R.id.spEditText);
        sp_search_area_et.SetUses(false, true);

        tv_title_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        done_btn.setOnClickListener(view ->
        {
            // Done is refused while no business type has been staged.
            if (TempBTypeName.equalsIgnoreCase("0")) {
                Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("please_select_area"), VariableBag.ERROR);
            } else {
                confirmBusinessTypeSelection(dialog, view);
            }
        });
        cancel_bt.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        // "0" as the selected id means no row starts highlighted.
        SpinAdapter adapter = new SpinAdapter(this, categoryModelList, -1, "0");
        // The choice is staged as soon as a row is tapped and committed on done. Cancelling after
        // a tap keeps the staged choice.
        adapter.setOnItemClickListener((position, item) -> {
            adapter.selectedPos = position;
            onBusinessTypeChosen(adapter, ((LocationHelper) item).name, ((LocationHelper) item).id, position);
        });
        field_area_list_rv.setAdapter(adapter);
        // Typing in the search box narrows the list through AreaSearchTextListener, created here
        // with mode 3.
        sp_search_area_et.setOnChangeTextListener(new AreaSearchTextListener(sp_search_area_et, categoryModelList, no_area_found_ll, adapter, 3));
    }

    @SuppressLint("SetTextI18n")
    final void showDialogArea(List<LocationHelper> categoryModelList) {
        Dialog dialog = new Dialog(PrimaryUserRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView field_area_list_rv = dialog.findViewById(R.id.area_list_rv);
        LinearLayout no_area_found_ll = dialog.findViewById(R.id.linNodataFound);
        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = dialog.findViewById(R.id.no_area_found_tv);
        tv_title_no_data.setText(getLangData("no_area_found"));
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        TextView done_btn = dialog.findViewById(R.id.done_btn);
        TextView cancel_bt = dialog.findViewById(R.id.cancel_bt);
        field_area_list_rv.setLayoutManager(new LinearLayoutManager(PrimaryUserRegistrationActivity.this, RecyclerView.VERTICAL, false));
        field_area_list_rv.setItemAnimator(new DefaultItemAnimator());
        dialog.setCancelable(false);
        SpsEditText sp_search_area_et = dialog.findViewById(R.id.spEditText);
        sp_search_area_et.SetUses(false, true);
        sp_search_area_et.SetHint(getLangData("search"));

        done_btn.setOnClickListener(view ->
        {
            // Done is refused while floorId is still "0".
            if (floorId.equalsIgnoreCase("0")) {
                Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("please_select_area"), VariableBag.ERROR);
            } else {
                dialog.dismiss();
            }
        });
        cancel_bt.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        // The current floorId starts highlighted.
        SpinAdapter adapter = new SpinAdapter(this, categoryModelList, -1, floorId);
        adapter.setOnItemClickListener((position, item) -> {
            adapter.selectedPos = position;
            // Assigned at tap time, so Cancel after a tap keeps the new floor.
            floorId = ((LocationHelper) item).id;
        });
        field_area_list_rv.setAdapter(adapter);
        sp_search_area_et.setOnChangeTextListener(new AreaSearchTextListener(sp_search_area_et, categoryModelList, no_area_found_ll, adapter, 5));
    }

    // Hides "add more" once the KYC rows reach registartionCount: 3 rows with a maximum of 3 hide
    // it, 2 rows show it.
    public void checkCondition() {
        if (addFileModel.size() == registartionCount) {
            llAddMore.setVisibility(View.GONE);
        } else {
            llAddMore.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.Ownership_proof)
    @SuppressLint("NonConstantResourceId")
    public void Ownership_proof() {
        // 0 selects the main ownership proof slot, the only one the result handlers act on.
        callForDialog(0);
    }

    @OnClick(R.id.Business_proof)
    @SuppressLint("NonConstantResourceId")
    public void Business_proof() {
        // 0 selects the main business proof slot.
        callForDialogBusiness(0);
    }

    @OnClick(R.id.chooseUserActivityOwner)
    public void chooseUserActivityOwner() {
        type = "0";
        chooseUserActivityOwner.setBackgroundResource(R.drawable.bg_border_select_user_type_login);
        chooseUserActivityImgOwner.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        chooseUserActivityTvOwner.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        chooseUserActivityImgSelectOwner.setImageResource(R.drawable.ic_checked_primary);

        chooseUserActivityRented.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        chooseUserActivityImgTenant.setColorFilter(ContextCompat.getColor(this, R.color.grey_40), PorterDuff.Mode.SRC_IN);
        chooseUserActivityTvTenant.setTextColor(ContextCompat.getColor(this, R.color.grey_40));
        chooseUserActivityImgSelectTenant.setImageResource(R.drawable.circle_grey_40);
    }

    @OnClick(R.id.chooseUserActivityRented)
    public void chooseUserActivityRented() {
        type = "1";
        chooseUserActivityOwner.setBackgroundColor(ContextCompat.getColor(this, R.color.white));
        chooseUserActivityImgOwner.setColorFilter(ContextCompat.getColor(this, R.color.grey_40), PorterDuff.Mode.SRC_IN);
        chooseUserActivityTvOwner.setTextColor(ContextCompat.getColor(this, R.color.grey_40));
        chooseUserActivityImgSelectOwner.setImageResource(R.drawable.circle_grey_40);

        chooseUserActivityRented.setBackgroundResource(R.drawable.bg_border_select_user_type_login);
        chooseUserActivityImgTenant.setColorFilter(ContextCompat.getColor(this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
        chooseUserActivityTvTenant.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
        chooseUserActivityImgSelectTenant.setImageResource(R.drawable.ic_checked_primary);
    }

    @SuppressLint("SetTextI18n")
    final void showDialogBlock(List<LocationHelper> categoryModelList) {
        Dialog dialog = new Dialog(PrimaryUserRegistrationActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView field_area_list_rv = dialog.findViewById(R.id.area_list_rv);
        LinearLayout no_area_found_ll = dialog.findViewById(R.id.linNodataFound);
        TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = dialog.findViewById(R.id.no_area_found_tv);
        tv_title_no_data.setText(getLangData("no_area_found"));
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        TextView done_btn = dialog.findViewById(R.id.done_btn);
        TextView cancel_bt = dialog.findViewById(R.id.cancel_bt);
        field_area_list_rv.setLayoutManager(new LinearLayoutManager(PrimaryUserRegistrationActivity.this, RecyclerView.VERTICAL, false));
        field_area_list_rv.setItemAnimator(new DefaultItemAnimator());
        dialog.setCancelable(false);
        SpsEditText sp_search_area_et = dialog.findViewById(R.id.spEditText);
        sp_search_area_et.SetUses(false, true);
        sp_search_area_et.SetHint(getLangData("search"));

        done_btn.setOnClickListener(view ->
        {
            // Done is refused while blockId is still "0".
            if (blockId.equalsIgnoreCase("0")) {
                Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("please_select_block"), VariableBag.ERROR);
            } else {
                registrationActivityEt_owner_house.setText("");
                dialog.dismiss();
            }
        });
        cancel_bt.setOnClickListener(view -> dialog.dismiss());
        dialog.show();
        SpinAdapter adapter = new SpinAdapter(this, categoryModelList, -1, blockId);
        adapter.setOnItemClickListener((position, item) -> {
            adapter.selectedPos = position;
            // Assigned at tap time, so Cancel after a tap keeps the new block.
            blockId = ((LocationHelper) item).id;
        });
        field_area_list_rv.setAdapter(adapter);
        sp_search_area_et.setOnChangeTextListener(new AreaSearchTextListener(sp_search_area_et, categoryModelList, no_area_found_ll, adapter, 4));
    }

    @SuppressLint("InflateParams")
    private void showNotificationPermissionDialog() {
        Toast.makeText(this, "Open Notification", Toast.LENGTH_SHORT).show();
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);

        final View rootView = findViewById(android.R.id.content);
        final Snackbar snackbar = Snackbar.make(rootView, preferenceManager.getJSONKeyStringObject("notification_request"), Snackbar.LENGTH_INDEFINITE);
        Snackbar.SnackbarLayout snackbarLayout = (Snackbar.SnackbarLayout) snackbar.getView();
        int navBarHeight = DashBoardActivity.getNavBarHeight(this);
        FrameLayout.LayoutParams parentParams = (FrameLayout.LayoutParams) snackbarLayout.getLayoutParams();
        // Pulls the snackbar down by the navigation bar height less 50 px: a 126 px bar gives a
        // bottom margin of -76.
        parentParams.setMargins(0, 0, 0, -navBarHeight + 50);
        snackbarLayout.setLayoutParams(parentParams);
        snackbarLayout.setPadding(0, 0, 0, 0);
        snackbarLayout.setLayoutParams(parentParams);
        // A custom view is added inside the snackbar layout, which keeps the snackbar's own
        // message text as well.
        View add_child_view = getLayoutInflater().inflate(R.layout.notification_enable_view, null);
        TextView message_text_view = add_child_view.findViewById(R.id.message_text_view);
        message_text_view.setText(preferenceManager.getJSONKeyStringObject("notification_request"));

        TextView first_text_view = add_child_view.findViewById(R.id.first_text_view);
        first_text_view.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        first_text_view.setOnClickListener(view -> snackbar.dismiss());
        TextView second_text_view = add_child_view.findViewById(R.id.second_text_view);
        second_text_view.setText(preferenceManager.getJSONKeyStringObject("open_settings"));
        second_text_view.setOnClickListener(view -> {
            snackbar.dismiss();
            Intent intent = new Intent();
            // Opens this app's notification settings page.
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            Uri uri = Uri.fromParts("package", getPackageName(), null);
            intent.setData(uri);
            startActivity(intent);

        });

        snackbarLayout.addView(add_child_view, params);
        snackbar.show();

    }

    @OnClick(R.id.choose)
    public void choose() {
        try {
            if (type.equalsIgnoreCase("0")) {
                // With no settings yet, or OTP turned off, the form opens directly.
                if ((MainblockResponce == null) || (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("0"))) {
                    scroll_main_member.setVisibility(View.VISIBLE);
                } else {
                    lyt_otp.setVisibility(View.VISIBLE);

                    if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                        lyt_first_mobile.setVisibility(View.VISIBLE);
                        lyt_first_email.setVisibility(View.GONE);
                    } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                        lyt_first_mobile.setVisibility(View.GONE);
                        lyt_first_email.setVisibility(View.VISIBLE);
                    } else {
                        lyt_first_mobile.setVisibility(View.VISIBLE);
                        lyt_first_email.setVisibility(View.VISIBLE);
                    }

                }
                lyt_choose_type.setVisibility(View.GONE);
            } else {
                // The guest screen starts on top, and this screen stays open.
                startActivity(new Intent(PrimaryUserRegistrationActivity.this, GuestUserRegistrationActivity.class));
            }
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
        }

    }

    // auto read sms method
    @Override
    public void onOtpReceived(String otp) {
        String mRecivedOtp = otp;
        OTPDialogFragOtpView.setText(mRecivedOtp);
        this.otpStr = Objects.requireNonNull(this.OTPDialogFragOtpView.getText()).toString();
    }

    @Override
    public void onOtpTimeout() {
    }

    // With open_member_registration "1" back goes to the splash screen; otherwise this screen just
    // closes.
    public void onBackPress() {
        if (open_member_registration.equalsIgnoreCase("1")) {
            startActivity(new Intent(PrimaryUserRegistrationActivity.this, SplashScreen.class));
        } else {
            finish();
        }
    }

    @Override
    public void onDestroy() {
        try {
            // Unregistering is attempted only when a receiver exists, and errors from it are
            // caught.
            if (mSmsBroadcastReceiver != null) {
                unregisterReceiver(mSmsBroadcastReceiver);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The toolbar's up arrow follows the same rule as back.
        if (id == android.R.id.home) {
            if (open_member_registration.equalsIgnoreCase("1")) {
                startActivity(new Intent(PrimaryUserRegistrationActivity.this, SplashScreen.class));
            } else {
                finish();
            }
        }
        return super.onOptionsItemSelected(item);
    }

    //    Verify
    @SuppressLint("SetTextI18n")
    private void signInWithPhoneAuthCredential(PhoneAuthCredential credential, String type) {
        try {
            mAuth.signInWithCredential(credential)
                    .addOnCompleteListener(this, task -> {
                        tools.stopLoading();
                        if (task.isSuccessful()) {
                            callVerify();
                        } else {
                            // An invalid-credential error gets the "invalid code" text; any other
                            // error gets a general one.
                            Snackbar snackbar = Snackbar.make(findViewById(R.id.lyt_otp),
                                    task.getException() instanceof FirebaseAuthInvalidCredentialsException
                                            ? "Invalid code entered..." : "Something is wrong, we will fix it soon...",
                                    Snackbar.LENGTH_SHORT);
                            snackbar.setAction("Dismiss", view -> {
                            });
                            snackbar.show();
                        }
                    }).addOnFailureListener(this, e -> tools.stopLoading());
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    // Checks the block, floor, mobile and names, and encodes the profile picture when flg is 1.
    public void onValidationSucceeded() {
        // Both ids must be set and not "0"; otherwise the unit text is cleared and an area error
        // is shown.
        if (blockId.equalsIgnoreCase("0") || floorId.equalsIgnoreCase("0") || (blockId.length() <= 0) || (floorId.length() <= 0)) {
            registrationActivityEt_owner_house.setText("");
            Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("please_select_area"), VariableBag.ERROR);
        } else {
            // The mobile number must be 8 to 15 characters after trimming: "1234567" (7) fails and
            // "12345678" passes.
            if (registrationActivityEt_mobile.getText().toString().trim().isEmpty() || (registrationActivityEt_mobile.getText().toString().trim().length() < 8 || registrationActivityEt_mobile.getText().toString().trim().length() > 15)) {
                registrationActivityEt_mobile.setError(getLangData("please_enter_valid_mobile_number"));
                registrationActivityEt_mobile.requestFocus();
            } else {
                if (flg == 1) {
                    userProfileStr = getByteArrayFromImageView(registrationActivityUser_profile);
                } else userProfileStr = "";
                userType = "0";
                if (registrationActivityEt_first_name.getText().toString().trim().length() < 1) {
                    registrationActivityEt_first_name.setError(getLangData("please_enter_valid_first_name"));
                    registrationActivityEt_first_name.requestFocus();
                } else if (registrationActivityEt_last_name.getText().toString().trim().length() < 1) {
                    registrationActivityEt_last_name.setError(getLangData("please_enter_valid_last_name"));
                    registrationActivityEt_last_name.requestFocus();
                }

            }
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        setSupportActionBar(toolBar);

        addMorePreferenceManager = new AddMorePreferenceManager(PrimaryUserRegistrationActivity.this);
        // Clears the shared ready-made part so one left from another screen is not taken as this
        // screen's pick.
        VariableBag.partsFilePick = null;

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getLangData("registration_title"));

        mPdfOptions = new ImageToPDFOptions();
        mHomePath = Tools.getDefaultPath(this);
        // The Firebase auth instance used by both send paths and by every sign-in.
        mAuth = FirebaseAuth.getInstance();
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        mSmsBroadcastReceiver.setOnOtpListeners(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        intentFilter.addAction("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The SMS retriever permission limits senders to apps that hold it; Android O and
            // later need the flags form of registerReceiver.
            registerReceiver(mSmsBroadcastReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(mSmsBroadcastReceiver, intentFilter, "com.google.android.gms.auth.api.phone.permission.SEND", null);
        }

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            societyId = bundle.getString("societyId");
            userType = bundle.getString("type");
            from = bundle.getString("from");
            baseUrl = bundle.getString("baseUrl");

            apiKey = bundle.getString("apiKey");
            // The address defaults to "" so a request body can always be built from it.
            societyAddress = bundle.getString("societyAddress", "");
            isAddMore = bundle.getBoolean("isAddMore", false);
            open_member_registration = bundle.getString("open_member_registration");
            boolean is_add_unit = bundle.getBoolean("isAddMoreUnit", false);

            // The client has to exist before getBlockData and the other calls run.
            call = RestClient.createService(RestCall.class, baseUrl, apiKey);
            loginActivityTv_society_name.setText(preferenceManager.getValueString("welcome_to") + " " + preferenceManager.getSocietyName());
            // When adding a unit, a saved profile picture address longer than five characters is
            // shown and flg is set, so validation() encodes it.
            if (is_add_unit && preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).length() > 5 && Tools.isValidUrl(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE))) {
                Tools.displayImageProfileCir(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
                flg = 1;
            }

            LinearLayoutManager linearlayout = new LinearLayoutManager(PrimaryUserRegistrationActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recy_ownershipProof.setLayoutManager(linearlayout);

            LinearLayoutManager linearlayoutBusiness = new LinearLayoutManager(PrimaryUserRegistrationActivity.this, LinearLayoutManager.HORIZONTAL, false);
            recy_BusinessProof.setLayoutManager(linearlayoutBusiness);

            registrationActivityEt_company_name.setHint(getLangData("company_name_cum") + "*");
            registrationActivityEt_owner_house.setText(bundle.getString("blockName"));
            // floorId and unitId default to "0" when the extras lack them.
            floorId = bundle.getString("floorId", "0");
            unitId = bundle.getString("unitId", "0");
            getBlockData();


            try {
                if (!getNotificationPermission()) {
                    // Android 13 and later ask for POST_NOTIFICATIONS at run time; older versions
                    // point to the settings through a snackbar.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                        Permissions.checkAsk(this, new String[]{Manifest.permission.POST_NOTIFICATIONS},
                                getString(R.string.notification_per), null, new Permissions.AskPermission() {
                                    @Override
                                    public void onPermissionGranted(String[] permission) {

                                    }

                                    @Override
                                    public void onPermissionResult(String[] permission, int[] result) {

                                    }
                                });
                    } else {
                        showNotificationPermissionDialog();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Clears the block name written above; picking a block fills the field again.
            registrationActivityEt_owner_house.getText().clear();

            // The photo goes where VariableBag.Count points: 50 the profile picture, 51 ownership
            // proof, 52 business proof.
            waitResultForTakePhoto = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            if (VariableBag.Count == 50) {
                                Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                            } else if (VariableBag.Count == 51) {
                                ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                proofModels_ownershipProof.add(proofModel);
                                // A new adapter over the grown list replaces the old one after
                                // each photo.
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                recy_ownershipProof.setAdapter(recycler_adapter);
                            } else if (VariableBag.Count == 52) {
                                ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                proofModels_BusinessProof.add(proofModel);
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                recy_BusinessProof.setAdapter(recycler_adapter);
                            }


                        }
                    });

            waitResultForGallery = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            try {
                                // On Android Q and later a multiple pick takes its first item,
                                // while a single pick is turned into a uri by
                                // Tools.getUriForFile16.
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    if (data != null && data.getClipData() != null) {
                                        ClipData mClipData = data.getClipData();
                                        VariableBag.outputFile = mClipData.getItemAt(0).getUri();
                                        if (VariableBag.Count == 50) {
                                            Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                                        } else if (VariableBag.Count == 51) {
                                            ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                            proofModels_ownershipProof.add(proofModel);
                                            Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                            recy_ownershipProof.setAdapter(recycler_adapter);
                                        } else if (VariableBag.Count == 52) {
                                            ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                            proofModels_BusinessProof.add(proofModel);
                                            Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                            recy_BusinessProof.setAdapter(recycler_adapter);
                                        }

                                    } else {
                                        VariableBag.outputFile = Tools.getUriForFile16(PrimaryUserRegistrationActivity.this, data.getData());
                                        if (VariableBag.Count == 50) {
                                            Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                                        } else if (VariableBag.Count == 51) {
                                            ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                            proofModels_ownershipProof.add(proofModel);
                                            Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                            recy_ownershipProof.setAdapter(recycler_adapter);
                                        } else if (VariableBag.Count == 52) {
                                            ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                            proofModels_BusinessProof.add(proofModel);
                                            Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                            recy_BusinessProof.setAdapter(recycler_adapter);
                                        }

                                    }

                                } else {

                                    VariableBag.outputFile = data.getData();
                                    if (VariableBag.Count == 50) {
                                        Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                                    } else if (VariableBag.Count == 51) {
                                        ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                        proofModels_ownershipProof.add(proofModel);
                                        Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                        recy_ownershipProof.setAdapter(recycler_adapter);
                                    } else if (VariableBag.Count == 52) {
                                        ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                        proofModels_BusinessProof.add(proofModel);
                                        Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                        recy_BusinessProof.setAdapter(recycler_adapter);
                                    }
                                }


                            } catch (NullPointerException e) {
                                Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.error));
                            }
                        }
                    });

            // Replaces the ownership proof list with the picked documents.
            waitResultForFile = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            try {
                                ArrayList<ProofModel> proof_path = new ArrayList<>();
                                assert data != null;
                                if (data.getClipData() != null) {
                                    ClipData clipData = data.getClipData();
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        // A uri ending in ".pdf" becomes a PDF entry and any other
                                        // one an IMAGE entry.
                                        if (clipData.getItemAt(i).getUri().toString().endsWith(".pdf")) {
                                            ProofModel proofModel = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "PDF");
                                            proof_path.add(proofModel);
                                        } else {
                                            ProofModel proofModel = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "IMAGE");
                                            proof_path.add(proofModel);
                                        }
                                    }
                                } else if (data.getData() != null) {
                                    VariableBag.outputFile = data.getData();
                                    // A single pick is always labelled PDF.
                                    ProofModel proofModel = new ProofModel(VariableBag.outputFile.toString(), "", "PDF");
                                    proof_path.add(proofModel);
                                }
                                proofModels_ownershipProof = proof_path;
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                recy_ownershipProof.setAdapter(recycler_adapter);
                            } catch (NullPointerException e) {
                                Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.error));
                            }
                        }
                    });

            // Same handling as waitResultForFile, for picks started from onDocumentOptionClicked.
            waitResultFile = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            try {
                                ArrayList<ProofModel> proof_path = new ArrayList<>();
                                assert data != null;
                                if (data.getClipData() != null) {
                                    ClipData clipData = data.getClipData();
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        if (clipData.getItemAt(i).getUri().toString().endsWith(".pdf")) {
                                            ProofModel proofModel = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "PDF");
                                            proof_path.add(proofModel);
                                        } else {
                                            ProofModel proofModel = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "IMAGE");
                                            proof_path.add(proofModel);
                                        }
                                    }
                                } else if (data.getData() != null) {
                                    VariableBag.outputFile = data.getData();
                                    ProofModel proofModel = new ProofModel(VariableBag.outputFile.toString(), "", "PDF");
                                    proof_path.add(proofModel);
                                }
                                proofModels_ownershipProof = proof_path;
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                recy_ownershipProof.setAdapter(recycler_adapter);
                            } catch (NullPointerException e) {
                                Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.error));
                            }
                        }
                    });

            // Takes the ClickImageActivity result for ownership proof, resolves it to a real file
            // path and opens the crop screen.
            waitResultPhoto = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            try {
                                assert data != null;
                                if (data.getClipData() != null) {
                                    ClipData clipData = data.getClipData();
                                    Uri fileUri = null;

                                    // The loop keeps only the last item, so a multiple pick crops
                                    // the last image.
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        fileUri = clipData.getItemAt(i).getUri();
                                    }

                                    String realPath;
                                    // Before Honeycomb and before KitKat older path helpers are
                                    // used; newer versions use the API 19 helper.
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else
                                        realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                } else if (data.getData() != null) {
                                    Uri fileUri = data.getData();
                                    String realPath;
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else realPath = getTempFile(PrimaryUserRegistrationActivity.this, data.getData()).toString();

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                }

                            } catch (NullPointerException ignored) {

                            }
                        }
                    });


            // Handles the business proof images in the same way as waitResultPhoto.
            waitResultPhotoBusiness = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            try {
                                assert data != null;
                                if (data.getClipData() != null) {
                                    ClipData clipData = data.getClipData();
                                    Uri fileUri = null;

                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        fileUri = clipData.getItemAt(i).getUri();
                                    }

                                    String realPath;
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else
                                        realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                } else if (data.getData() != null) {
                                    Uri fileUri = data.getData();
                                    String realPath;
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);

                                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else realPath = getTempFile(PrimaryUserRegistrationActivity.this, data.getData()).toString();

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                }

                            } catch (NullPointerException ignored) {

                            }
                        }
                    });


            // Replaces the business proof list with the picked documents, using the same PDF and
            // IMAGE labelling.
            waitResultFileBusiness = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            try {
                                ArrayList<ProofModel> proof_path = new ArrayList<>();
                                assert data != null;
                                if (data.getClipData() != null) {
                                    ClipData clipData = data.getClipData();
                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        if (clipData.getItemAt(i).getUri().toString().endsWith(".pdf")) {
                                            ProofModel proofModel = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "PDF");
                                            proof_path.add(proofModel);
                                        } else {
                                            ProofModel proofModel = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "IMAGE");
                                            proof_path.add(proofModel);
                                        }
                                    }
                                } else if (data.getData() != null) {
                                    VariableBag.outputFile = data.getData();
                                    ProofModel proofModel = new ProofModel(VariableBag.outputFile.toString(), "", "PDF");
                                    proof_path.add(proofModel);
                                }
                                proofModels_BusinessProof = proof_path;
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                recy_BusinessProof.setAdapter(recycler_adapter);

                            } catch (NullPointerException e) {
                                Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.error));
                            }
                        }
                    });


            // This launcher replaces the one registered above for the same field, so business
            // photo results arrive here.
            waitResultPhotoBusiness = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            Intent data = result.getData();
                            try {
                                assert data != null;
                                if (data.getClipData() != null) {
                                    ClipData clipData = data.getClipData();
                                    Uri fileUri = null;

                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        fileUri = clipData.getItemAt(i).getUri();
                                    }

                                    String realPath;
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else
                                        realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                } else if (data.getData() != null) {
                                    Uri fileUri = data.getData();
                                    String realPath;
                                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);

                                    else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else realPath = getTempFile(PrimaryUserRegistrationActivity.this, data.getData()).toString();

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                }

                            } catch (NullPointerException ignored) {

                            }
                        }
                    });


            // TYPE_NULL keeps the keyboard away; the field is filled only through the date picker.
            registrationActivityEt_joining_date.setInputType(InputType.TYPE_NULL);
            registrationActivityEt_joining_date.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DialogFragment newFragment = new DateSelectDialogFragment("", false, false
                            , true, (day, month, year) -> {
                        // The picker writes day, month and year joined by dashes, which
                        // Tools.getFormattedDateYMD converts before sending.
                        registrationActivityEt_joining_date.setText(day + "-" + month + "-" + year);
                    });
                    newFragment.show(getSupportFragmentManager(), getLangData("select_date"));
                }
            });
            // The sanad date uses the same picker and format.
            registrationActivityEt_sanad_date.setInputType(InputType.TYPE_NULL);
            registrationActivityEt_sanad_date.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DialogFragment newFragment = new DateSelectDialogFragment("", false, false
                            , true, (day, month, year) -> {
                        registrationActivityEt_sanad_date.setText(day + "-" + month + "-" + year);
                    });
                    newFragment.show(getSupportFragmentManager(), getLangData("select_date"));
                }
            });
        } else {
            finish();
        }

        // Opens the member sheet; choosing a member stores its id and shows its photo, name and
        // company in place of the search prompt.
        autoCompleteMemberSearch.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                ReferUserListBottomFragment likeDialogFragError = new ReferUserListBottomFragment();
                likeDialogFragError.show(getSupportFragmentManager(), "Like List");
                likeDialogFragError.setOnMemberClickListener(new ReferUserListBottomFragment.OnMemberClick() {
                    @Override
                    public void onMemberClick(int position, MemberListResponse.Member member) {
                        friendID = member.getUserId();
                        llReferUser.setVisibility(View.VISIBLE);
                        lyt_searchMember.setVisibility(View.GONE);
                        Tools.displayImage(PrimaryUserRegistrationActivity.this, ivProfile, member.getUserProfilePic());
                        tvMemberName.setText(member.getUserFullName());
                        tvMemberDesg.setText(member.getCompany_name());

                    }
                });
            }
        });
        // Clears the chosen member and shows the search prompt again.
        ivDeselectFriend.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                friendID = "";
                autoCompleteMemberSearch.setText(getLangData("search_member_or_friend"));
                llReferUser.setVisibility(View.GONE);
                lyt_searchMember.setVisibility(View.VISIBLE);
            }
        });

        registrationActivityTv_user_type.setText(getLangData("owner"));
        registrationActivityTvTitleOT.setText(getLangData("verify_your_details"));
        registrationActivityCcp.setKeyboardAutoPopOnSearch(false);
        iv_pick.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Only Google accounts are offered by the chooser.
                List<String> accountTypes = new ArrayList<>();
                accountTypes.add("com.google");

                Intent intent = AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
                        .setAllowableAccountsTypes(accountTypes)
                        .build());
                waitResultFor.launch(intent);
            }
        });

        // "1" prefills the name and mobile and locks the mobile and country code.
        if (from.equalsIgnoreCase("1")) {
            registrationActivityEt_first_name.setText(preferenceManager.getKeyValueString("firstName"));
            registrationActivityEt_last_name.setText(preferenceManager.getKeyValueString("lastName"));
            registrationActivityEt_mobile.setText(preferenceManager.getKeyValueString("mobile"));
            registrationActivityEt_mobile.setEnabled(false);
            try {
                // A saved country code that is not a number is ignored, and the picker keeps its
                // default.
                registrationActivityCcp.setCountryForPhoneCode(Integer.parseInt(preferenceManager.getKeyValueString(VariableBag.Country_Code)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            registrationActivityCcp.setClickable(false);
        } else {
            registrationActivityEt_mobile.setEnabled(true);
        }
        setData();

        // Takes a gallery or camera pick for the profile picture and opens the crop screen with
        // its real path.
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        Intent data = result.getData();
                        try {
                            assert data != null;
                            if (data.getClipData() != null) {
                                ClipData clipData = data.getClipData();
                                Uri fileUri = null;

                                for (int i = 0; i < clipData.getItemCount(); i++) {
                                    fileUri = clipData.getItemAt(i).getUri();
                                }

                                String realPath;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                                    realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                    realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                else realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);

                                String filePath = new File(realPath).getAbsolutePath();
                                startCropActivity(Uri.fromFile(new File(filePath)), "");

                            } else if (data.getData() != null) {
                                Uri fileUri = data.getData();
                                String realPath;
                                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.HONEYCOMB)
                                    realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);

                                else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT)
                                    realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                else {
                                    // the "open_crop" setting picks the real path over a temporary copy
                                    if (android.preference.PreferenceManager.getDefaultSharedPreferences(PrimaryUserRegistrationActivity.this).getBoolean("open_crop", true))
                                        realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);
                                    else realPath = getTempFile(PrimaryUserRegistrationActivity.this, data.getData()).toString();
                                }
                                String filePath = new File(realPath).getAbsolutePath();
                                startCropActivity(Uri.fromFile(new File(filePath)), "");
                            }

                        } catch (NullPointerException ignored) {

                        }
                    }
                });

        // Fills the first name with the account name up to "@", so "name@host" gives "name", and
        // clears the last name.
        waitResultFor = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            Intent data = result.getData();
                            assert data != null;
                            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                            // A name without "@" makes indexOf return -1, and the exception that
                            // follows is ignored.
                            accountName = accountName.substring(0, accountName.indexOf("@"));
                            registrationActivityEt_first_name.setText(accountName);
                            registrationActivityEt_last_name.setText("");
                            Log.d("accountName", accountName);
                        } catch (Exception ignored) {

                        }
                    }
                });

        // After cropping, VariableBag.outputCameraFile holds the image; it goes where
        // VariableBag.Count points and is then cleared, so a later empty result changes nothing.
        waitResultForCrop = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            if (VariableBag.outputCameraFile != null) {
                                VariableBag.outputFile = VariableBag.outputCameraFile;
                                if (VariableBag.Count == 50) {
                                    Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                                } else if (VariableBag.Count == 51) {
                                    ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                    proofModels_ownershipProof.add(proofModel);
                                    Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                    recy_ownershipProof.setAdapter(recycler_adapter);
                                } else if (VariableBag.Count == 52) {
                                    ProofModel proofModel = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                    proofModels_BusinessProof.add(proofModel);
                                    Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                    recy_BusinessProof.setAdapter(recycler_adapter);
                                }
                                VariableBag.outputCameraFile = null;
                            }
                        } catch (Exception e) {
                            Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.something_wrong));
                        }
                    }
                });

        // Both code boxes take six digits, the length the verify button checks for.
        OTPDialogFragOtpView.setItemCount(6);
        OTPDialogFragOtpView.setLineColor(R.color.colorPrimary);
        OTPDialogFragOtp_view_email.setItemCount(6);
        OTPDialogFragOtp_view_email.setLineColor(R.color.colorPrimary);

        // Each code the OTP setting requires must have six digits before callVerify runs; setting
        // "3" checks mobile first, then email.
        registrationActivityOTPVerify.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1") && OTPDialogFragOtpView.getText().length() != 6) {
                    Toast.makeText(PrimaryUserRegistrationActivity.this, "enter 6 digit mobile otp", Toast.LENGTH_SHORT).show();
                } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2") && OTPDialogFragOtp_view_email.getText().length() != 6) {
                    Toast.makeText(PrimaryUserRegistrationActivity.this, "enter 6 digit email otp", Toast.LENGTH_SHORT).show();
                } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("3")) {
                    if (OTPDialogFragOtpView.getText().length() != 6)
                        Toast.makeText(PrimaryUserRegistrationActivity.this, "enter 6 digit mobile otp", Toast.LENGTH_SHORT).show();
                    else if (OTPDialogFragOtp_view_email.getText().length() != 6)
                        Toast.makeText(PrimaryUserRegistrationActivity.this, "enter 6 digit email otp", Toast.LENGTH_SHORT).show();
                    else callVerify();
                } else callVerify();


            }

        });
        // Checks the entry for the OTP setting: "1" needs more than 7 digits, "2" a valid email,
        // "3" both, with the email reported first; other values do nothing.
        loginActivityBtnLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
                    // More than 7 characters after trimming: "1234567" is refused and "12345678"
                    // accepted.
                    if (Objects.requireNonNull(loginActivityEtLoginMobileEmail.getText()).toString().trim().length() > 7) {
                        linSetUp.setVisibility(View.VISIBLE);
                        lin_login.setVisibility(View.GONE);
                        lin_otp.setVisibility(View.GONE);

                        // this test number switches the app to the development server
                        if (loginActivityEtLoginMobileEmail.getText().toString().equalsIgnoreCase("3213213210")) {
                            preferenceManager.setBaseUrl("https://dev.example/");
                            preferenceManager.setApikey("YOUR_API_KEY");
                            preferenceManager.setSocietyId("1");
                        }
                        callApiCheckMobileNumber();
                    } else {
                        showAlertDialog("Enter valid mobile number");
                    }

                } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("2")) {
                    if (Tools.isValidEmail(loginActivityEtLoginEmail.getText().toString().trim())) {
                        linSetUp.setVisibility(View.VISIBLE);
                        lin_login.setVisibility(View.GONE);
                        lin_otp.setVisibility(View.GONE);
                        callApiCheckMobileNumber();
                    } else {
                        showAlertDialog("Enter valid email address");
                    }
                } else if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("3")) {

                    if (Tools.isValidEmail(loginActivityEtLoginEmail.getText().toString().trim()) && Objects.requireNonNull(loginActivityEtLoginMobileEmail.getText()).toString().trim().length() > 7) {
                        linSetUp.setVisibility(View.VISIBLE);
                        lin_login.setVisibility(View.GONE);
                        lin_otp.setVisibility(View.GONE);
                        callApiCheckMobileNumber();
                    } else if (!Tools.isValidEmail(loginActivityEtLoginEmail.getText().toString().trim())) {
                        showAlertDialog("Enter valid email address");
                    } else {
                        showAlertDialog("Enter valid mobile");
                    }
                }
            }
        });
        // Each time the pincode reaches exactly six characters the area lookup runs again; any
        // other length hides the check mark.
        registrationActivityEt_pincode.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 6) {
                    callGetAreaName();
                } else {
                    zipcodeCheckBox.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        // Back presses go through onBackPress, which knows whether to return to the splash screen.
        getOnBackPressedDispatcher().addCallback(PrimaryUserRegistrationActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    @OnClick(R.id.registrationActivityLlMale)
    @SuppressLint({"NewApi", "LogNotTimber"})
    public void registrationActivityLlMale() {
        // Sent as the gender part, and saved as "gendr" on the payment path.
        gender = "Male";
        registrationActivityImgTMale.setImageResource(R.drawable.reg_male_selected);
        registrationActivityImgTFemale.setImageResource(R.drawable.reg_female_unselected);
    }

    @OnClick(R.id.registrationActivityLlFemale)
    @SuppressLint({"NewApi", "LogNotTimber"})
    public void registrationActivityLlFemale() {
        gender = "Female";
        registrationActivityImgTFemale.setImageResource(R.drawable.reg_female_selected);
        registrationActivityImgTMale.setImageResource(R.drawable.reg_male_unselected);

    }

    @OnClick(R.id.registrationActivityImgChangeProfile)
    @SuppressLint({"NewApi", "LogNotTimber"})
    public void registrationActivityImgChangeProfile() {

        String permission[] = new String[]{Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE};
        Permissions.check(this, permission, getString(R.string.camera_storege_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {

                final CharSequence[] options = {getLangData("take_photo"), getLangData("choose_from_gallery"), getLangData("cancel")};
                final AlertDialog.Builder builder = new AlertDialog.Builder(PrimaryUserRegistrationActivity.this);
                builder.setTitle(getLangData("select_option"));

                builder.setItems(options, (dialog, item) -> {
                    if (options[item].equals(getLangData("cancel"))) {

                        // Cancel stops any loader and closes the list.
                        removeProgressDialog();
                        dialog.dismiss();
                    }
                });
                builder.show();
            }
        });
    }

    // When the business type's document rule is "1", at least one business proof file must be
    // picked before validation() runs.
    public void registrationActivityTv_save() {
        if (TempBTypeDocType.equalsIgnoreCase("1")) {
            if (!fileDocumentAgreePathTemp.isEmpty()) {
                imgErrorproof.setVisibility(View.GONE);
                validation();
            } else {
                AttBusiness_proof.setError("Select the Document");
                imgErrorproof.setVisibility(View.VISIBLE);
                Tools.toast(this, getLangData("required_profesion_category_doc"), 0);
            }
        } else {
            validation();
        }
    }

    public void setRecyclerData() {
        // Builds a new adapter over addFileModel each time rows are added.
        rvAttachFile.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        attachFileAdapter = new AttachFileAdapter(this, addFileModel);
        rvAttachFile.setAdapter(attachFileAdapter);

        attachFileAdapter.onSetUp(new AttachFileAdapter.OnAdapterClickListner() {
            @Override
            public void onCancel(int position) {
            // Cancel removes the row from the adapter's list and redraws it.
            attachFileAdapter.addFileModelList.remove(position);
            attachFileAdapter.notifyDataSetChanged();
            }

            // The row is remembered and the business document chooser opens for its file.
            @Override
            public void onSelectFile(int selectedPosition) {
                position = selectedPosition;
                callForDialogBusiness(0);
            }

            // Titles are stored on the row as they are typed, so validation() and callApi read the
            // latest text.
            @Override
            public void onTitleTextSet(String text, int selectedPosition) {
                addFileModel.get(selectedPosition).setDocumentTitle(text);
            }
        });
    }

    // Builds the refer-by spinner with a placeholder at row 0, then one row per refer type, and
    // sets what each choice shows.
    public void setReferSpinner(){
        try {
            if (referTypeLists != null && referTypeLists.size()>0) {

                //Set Spinner data
                String[] spinnerTitles = new String[referTypeLists.size() + 1];

                spinnerTitles[0] = preferenceManager.getJSONKeyStringObject("select_refer_by") + "*";
                ReferType.add("-1"); // first Position not Select
                ReferTypeId.add("0");

                for (int i = 0; i < referTypeLists.size(); i++) {
                    spinnerTitles[i + 1] = referTypeLists.get(i).getValue_name();
                    ReferType.add(referTypeLists.get(i).getRefer_type());
                    ReferTypeId.add(referTypeLists.get(i).getRefer_type_id());
                }

                //set Spinner Data
                Tools.setSpinnerValue(this, spinner_refer, spinnerTitles);
                lytReferOther.setVisibility(View.VISIBLE);
                linLayRefer.setVisibility(View.GONE);
            }

            spinner_refer.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                    // The placeholder resets refer_type to "-1" and refer_type_id to "0", which
                    // validation() rejects.
                    if (position == 0) {
                        refer_type = "-1";
                        refer_type_id = "0";
                        lytReferOther.setVisibility(View.GONE);
                        linLayRefer.setVisibility(View.GONE);
                        friendID = "";
                    } else {

                        // The row position indexes the parallel lists, and their index 0 belongs
                        // to the placeholder.
                        refer_type =  ReferType.get(position);
                        refer_type_id =  ReferTypeId.get(position);

                        // The "other" text's hint becomes the chosen refer-by label with a star.
                        registrationEtother.setHint(spinner_refer.getSelectedItem() + "*");
                        // "0" asks for free text, "1" for a member search, and "2" or any other
                        // value for nothing more; every case clears friendID.
                        if (refer_type.equalsIgnoreCase("0")) {
                            lytReferOther.setVisibility(View.VISIBLE);
                            linLayRefer.setVisibility(View.GONE);
                            friendID = "";
                        } else if (refer_type.equalsIgnoreCase("1")) {

                            lytReferOther.setVisibility(View.GONE);
                            linLayRefer.setVisibility(View.VISIBLE);
                            lyt_searchMember.setVisibility(View.VISIBLE);
                            llReferUser.setVisibility(View.GONE);
                            friendID = "";
                        } else if (refer_type.equalsIgnoreCase("2")) {
                            lytReferOther.setVisibility(View.GONE);
                            linLayRefer.setVisibility(View.GONE);
                            friendID = "";
                        }else {
                            lytReferOther.setVisibility(View.GONE);
                            linLayRefer.setVisibility(View.GONE);
                            friendID = "";
                        }
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {

                }
            });


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Starts the SMS retriever, so SmsBroadcastReceiver can pass a matching SMS code to
    // onOtpReceived.
    public void startSMSListener() {
        SmsRetrieverClient client = SmsRetriever.getClient(this);
        Task<Void> task = client.startSmsRetriever();
        task.addOnSuccessListener(aVoid -> {
        });
        task.addOnFailureListener(e -> {
        });
    }

/**
 * Registration form for a primary user. It validates input and either hands a paid package to the
 * payment screen or registers directly, and it receives OTP callbacks for phone verification.
 */
    // Checks the form and either starts payment or submits. Nothing is sent unless every check
    // passes; each failure shows an error or toast and leaves the user on this screen.
    public void validation() {

        // The photo is encoded before the checks, so the profile-photo check, the saved
        // "user_profile_pic" and the submit see the current image. The value comes from the image
        // view only when flg is 1; otherwise it is cleared.
        if (flg == 1) {
            userProfileStr = getByteArrayFromImageView(registrationActivityUser_profile);
        } else {
            userProfileStr = "";
        }
        // Each failed check sets this to false, and nothing is sent unless it stays true.
        boolean ifTruealldone = true;
        if (showProfessionalType) {
            // Business type "0" means none has been confirmed yet.
            if (strBType.equalsIgnoreCase("0")) {
                ifTruealldone = false;
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("select_your_business_type"),VariableBag.ERROR);
                tv_btype_value.requestFocus();
            }
            if (strBType.equalsIgnoreCase("other")) {
                if (et_other_b_type.getText().toString().length() < 1) {
                    ifTruealldone = false;
                    et_other_b_type.setError(preferenceManager.getJSONKeyStringObject("enter_here"));
                    et_other_b_type.requestFocus();
                }
            }
        }
        // Every KYC row needs a title and a file; a row without a title gets its own error, and a
        // missing file shows a toast.
        if (KYCRequired) {
            for (int i = 0; i < addFileModel.size(); i++) {
                if (addFileModel.get(i).getDocumentTitle() != null && !(addFileModel.get(i).getDocumentTitle().equalsIgnoreCase(""))) {
                    addFileModel.get(i).setShowError(false);
                    addFileModel.get(i).setErrorMessage("");
                } else {
                    addFileModel.get(i).setShowError(true);
                    addFileModel.get(i).setErrorMessage(getLangData("please_add_document_title"));
                    ifTruealldone = false;
                }
                if (addFileModel.get(i).getFilePath().equalsIgnoreCase("")) {
                    Toast.makeText(this, getLangData("please_select_attachment_file"), Toast.LENGTH_SHORT).show();
                    ifTruealldone = false;
                }
            }
            // Redraws the rows so their error states show.
            attachFileAdapter.onUpdate();
        }

        // Only the first failing field is reported; any failure blocks submission.
        if (companyNameRequired && (registrationActivityEt_company_name.getText().toString().trim().length() < 2 || registrationActivityEt_company_name.getText().toString().trim().length() > 60)) {
            ifTruealldone = false;
            registrationActivityEt_company_name.setError(getLangData("please_enter_valid_company_name"));
            registrationActivityEt_company_name.requestFocus();
        } else if (joining_date_require.equalsIgnoreCase("1") && registrationActivityEt_joining_date.getText().toString().trim().equals("")) {
            ifTruealldone = false;
            registrationActivityEt_joining_date.setError(getLangData("date_of_join_required"));
            registrationActivityEt_joining_date.requestFocus();
        } else if (registrationActivityEt_first_name.getText().toString().trim().length() < 2 || registrationActivityEt_first_name.getText().toString().trim().length() > 30) {
            ifTruealldone = false;
            registrationActivityEt_first_name.setError(getLangData("please_enter_valid_first_name"));
            registrationActivityEt_first_name.requestFocus();
        } else if (registrationActivityEt_last_name.getText().toString().trim().length() < 2 || registrationActivityEt_last_name.getText().toString().trim().length() > 30) {
            ifTruealldone = false;
            registrationActivityEt_last_name.setError(getLangData("please_enter_valid_last_name"));
            registrationActivityEt_last_name.requestFocus();
        } else if (MainblockResponce != null && (null != MainblockResponce.getZipcode_at_registration_time()) && !(MainblockResponce.getZipcode_at_registration_time().equalsIgnoreCase("0")) && (MainblockResponce.getZipcode_at_registration_time().equalsIgnoreCase("1")) && registrationActivityEt_pincode.getText().toString().trim().length() < 6) {
            ifTruealldone = false;
            registrationActivityEt_pincode.setError(getLangData("please_enter_valid_zipcode"));
            registrationActivityEt_pincode.requestFocus();
        } else if (!Tools.isValidEmail(registrationActivityEt_email.getText().toString().trim())) {
            ifTruealldone = false;
            registrationActivityEt_email.setError(getLangData("please_enter_valid_email_id"));
            registrationActivityEt_email.requestFocus();
        } else if (registrationActivityEt_mobile.getText().toString().trim().length() < 2 || registrationActivityEt_mobile.getText().toString().trim().length() > 15) {
            ifTruealldone = false;
            registrationActivityEt_mobile.setError(getLangData("please_enter_valid_mobile_number"));
            registrationActivityEt_mobile.requestFocus();
        } else if (advocate_code_required.equalsIgnoreCase("1") && registrationActivityEt_advocate_code.getText().toString().trim().length() < 1) {
            ifTruealldone = false;
            registrationActivityEt_advocate_code.setError(getLangData("advocate_code_required"));
            registrationActivityEt_advocate_code.requestFocus();
        } else if (sanad_date_required.equalsIgnoreCase("1") && registrationActivityEt_sanad_date.getText().toString().trim().length() < 1) {

            ifTruealldone = false;
            registrationActivityEt_sanad_date.setError(getLangData("sanad_date_required"));
            registrationActivityEt_sanad_date.requestFocus();
        } else if (profile_photo_required.equalsIgnoreCase("1") && userProfileStr.equalsIgnoreCase("")) {
            Toast.makeText(this, getLangData("profile_pic_required"), Toast.LENGTH_SHORT).show();
            ifTruealldone = false;
        } else if (JoingDatedoc.equalsIgnoreCase("1") && (fileDocAgreePath == null || fileDocAgreePath.size() == 0)) {
            ifTruealldone = false;
            imgErrorproof.setVisibility(View.VISIBLE);
            Toast.makeText(this, getLangData("date_of_join_doc_required"), Toast.LENGTH_SHORT).show();
        } else if (middle_name_action.equalsIgnoreCase("2") && (registrationActivityEt_middle_name.getText().toString().trim().length() < 2 || registrationActivityEt_middle_name.getText().toString().trim().length() > 30)) {
            ifTruealldone = false;
            registrationActivityEt_middle_name.setError(getLangData("middle_name_required"));
            registrationActivityEt_middle_name.requestFocus();
        } else if (membership_number_auto_generate.equalsIgnoreCase("2") && (registrationActivityEt_company_number.getText().toString().trim().length() < 2 || registrationActivityEt_company_number.getText().toString().trim().length() > 30)) {
            ifTruealldone = false;
            registrationActivityEt_company_number.setError(getLangData("membership_number_required"));
            registrationActivityEt_company_number.requestFocus();
        } else if (associationType.equalsIgnoreCase("1") && (selectedPackage == null || selectedPackage.getPackage_id() == null)) {
            ifTruealldone = false;
            Toast.makeText(this, getLangData("select_plan"), Toast.LENGTH_SHORT).show();
        } else if (refer_type.equalsIgnoreCase("-1")) {
            ifTruealldone = false;
            Toast.makeText(this, getLangData("please_select_refer_by"), Toast.LENGTH_SHORT).show();
        } else if (refer_type.equalsIgnoreCase("1") && friendID.equalsIgnoreCase("")) {
            ifTruealldone = false;
            Toast.makeText(this, getLangData("please_select_refer_member"), Toast.LENGTH_SHORT).show();
        }else if (have_you_registred_member.equalsIgnoreCase("1") && old_member.equalsIgnoreCase("1") && Etv_old_membership_number.getText().toString().trim().length() < 2 ) {
            ifTruealldone = false;
            Etv_old_membership_number.setError(getLangData("old_membership_number_required"));
            Etv_old_membership_number.requestFocus();
        } else if (refer_type.equalsIgnoreCase("0") && registrationEtother.getText().toString().trim().equals("")) {
            ifTruealldone = false;
            registrationEtother.setError(getLangData("please_enter_other_message"));
            Toast.makeText(this, getLangData("please_enter_other_message"), Toast.LENGTH_SHORT).show();
        }

        if (ifTruealldone) {
            // Paid registration saves the form to preferences, builds a PaymentPayload for the
            // package and opens the payment screen; otherwise the form goes straight to callApi.
            if (associationType.equalsIgnoreCase("1")) {
                preferenceManager.setSocietyId(societyId);
                preferenceManager.setUnitId(unitId);
                preferenceManager.setBlockId(blockId);
                preferenceManager.setFloorId(floorId);
                preferenceManager.setKeyValueString("firstName", registrationActivityEt_first_name.getText().toString());
                preferenceManager.setKeyValueString("middleName", registrationActivityEt_middle_name.getText().toString());
                preferenceManager.setKeyValueString("lastName", registrationActivityEt_last_name.getText().toString());
                preferenceManager.setKeyValueString("fullName", registrationActivityEt_first_name.getText().toString() + " " + registrationActivityEt_last_name.getText().toString());
                preferenceManager.setKeyValueString("mobile", registrationActivityEt_mobile.getText().toString());
                preferenceManager.setKeyValueString("email", registrationActivityEt_email.getText().toString());
                // The Base64 picture is saved under "user_profile_pic".
                preferenceManager.setKeyValueString("user_profile_pic", userProfileStr);
                preferenceManager.setKeyValueString("gendr", gender);
                preferenceManager.setKeyValueString("company_number", registrationActivityEt_company_number.getText().toString());
                preferenceManager.setKeyValueString("CCD", registrationActivityCcp.getSelectedCountryCodeWithPlus());

                preferenceManager.setKeyValueString("society_address", societyAddress);
                preferenceManager.setKeyValueString("companyName", registrationActivityEt_company_name.getText().toString());
                Intent payIntent;
                payIntent = new Intent(this, PaymentFetchDataActivity.class);
                PaymentPayload paymentPayload = new PaymentPayload();
                paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION);
                // The package name fills the payment name, the facility name and the capitalized
                // description.
                paymentPayload.setPaymentForName(selectedPackage.getPackage_name());
                paymentPayload.setFacilityName(selectedPackage.getPackage_name());
                paymentPayload.setPaymentDesc(Tools.capitalize(selectedPackage.getPackage_name()));
                // The package amount is used both as the payment amount and as the transaction
                // amount.
                paymentPayload.setPaymentAmount(selectedPackage.getPackage_amount());
                paymentPayload.setPaymentTransactionsAmount(selectedPackage.getPackage_amount());
                paymentPayload.setPaymentFor(("Registration Package"));
                paymentPayload.setPacakgeId(selectedPackage.getPackage_id());
                paymentPayload.setPaymentBalanceSheetId(selectedPackage.getBalancesheet_id());
                paymentPayload.setAdvocate_code(registrationActivityEt_advocate_code.getText().toString().trim());
                paymentPayload.setJoiingDate(Tools.getFormattedDateYMD(registrationActivityEt_joining_date.getText().toString()));
                paymentPayload.setSanad_date(Tools.getFormattedDateYMD(registrationActivityEt_sanad_date.getText().toString()));
                paymentPayload.setFileDocAgreePath(fileDocAgreePath);
                paymentPayload.setFileDocumentAgreePath(fileDocumentAgreePathTemp);
                paymentPayload.setRefer_type(refer_type);
                paymentPayload.setRefer_type_id(refer_type_id);
                paymentPayload.setRefer_user_id(friendID);
                paymentPayload.setRefer_type_other(registrationEtother.getText().toString());
                paymentPayload.setPincode(registrationActivityEt_pincode.getText().toString().trim());

                paymentPayload.setOld_member(old_member);
                paymentPayload.setOld_membership_number(Etv_old_membership_number.getText().toString());

                paymentPayload.setProfessional_type(strBType);
                paymentPayload.setProfessional_type_other(et_other_b_type.getText().toString().trim());


                // The KYC titles and parts are built the same way as in callApi and left in
                // VariableBag, not in the payload.
                VariableBag.registration_document_title = new ArrayList<>();
                VariableBag.attachmentList = new ArrayList<>();
                if (addFileModel != null && addFileModel.size() > 0) {
                    for (int i = 0; i < addFileModel.size(); i++) {
                        VariableBag.registration_document_title.add(RequestBody.create(addFileModel.get(i).getDocumentTitle(), MediaType.get("text/plain")));
                        if (addFileModel.get(i).getSelectedFileName().length() > 0 && (addFileModel.get(i).getFilePath().equals(""))) {
                            VariableBag.attachmentList.add(MultipartBody.Part.createFormData("registration_document[" + i + "]", addFileModel.get(i).getSelectedFileName(), null));
                        } else if (addFileModel.get(i).getFilePath().length() > 0 && addFileModel.get(i).getSelectedFileName().length() > 0) {
                            if (addFileModel.get(i).getFileToUploadPhoto() != null) {
                                VariableBag.attachmentList.add(addFileModel.get(i).getFileToUploadPhoto());
                            } else {
                                File file;

                                file = new File(addFileModel.get(i).getFilePath());
                                RequestBody requestFile = RequestBody.create(file, MediaType.parse("multipart/form-data"));
                                VariableBag.attachmentList.add(MultipartBody.Part.createFormData("registration_document[" + i + "]", file.getName(), requestFile));
                            }
                        } else {
                            continue;
                        }
                    }
                }

                Bundle bundle = new Bundle();
                // The payload travels as a Serializable extra under "paymentPayload".
                bundle.putSerializable("paymentPayload", paymentPayload);
                payIntent.putExtras(bundle);
                startActivity(payIntent);
                // This screen closes, so back from the payment screen does not return to the form.
                finish();
            } else {
                callApi();
            }
        }
    }

    // Checks a typed code against the latest Firebase verification id; if building the credential
    // fails, the loader stops and the wrong_otp toast appears.
    public void verifyVerificationCode(String code) {
        tools.showLoading();
        try {
            PhoneAuthCredential credential = PhoneAuthProvider.getCredential(mVerificationId, code);
            // The code is passed along, but only the credential decides the outcome of the
            // sign-in.
            signInWithPhoneAuthCredential(credential, code);
        } catch (Exception e) {
            e.printStackTrace();
            tools.stopLoading();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("wrong_otp"), Toast.LENGTH_LONG).show();
        }
    }
}
