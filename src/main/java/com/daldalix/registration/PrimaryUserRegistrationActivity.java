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

/**
 * Registration screen for a primary user: view bindings, state fields and
 * result launchers used during registration.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n", "UseCompatLoadingForDrawables", "InvalidWakeLockTag", "AppCompatCustomView", "NewApi", "CheckResult", "QueryPermissionsNeeded", "RestrictedApi", "WrongThread"})
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {

    // ButterKnife fills each @BindView field from generated code in the same package, so these
    // fields must stay non-private and non-static. Each id must exist in the layout that gets
    // bound, or binding fails at runtime.
    @BindView(R.id.AttBusiness_proof)
    FincasysTextView AttBusiness_proof;
    @BindView(R.id.AttOwnership_proof)
    FincasysTextView AttOwnership_proof;
    @BindView(R.id.Business_proof)
    RelativeLayout Business_proof;
    String EmailotpStr;
    @BindView(R.id.Etv_old_membership_number)

    FincasysEditText Etv_old_membership_number;
    @BindView(R.id.registrationActivityLin_membership_number)
    LinearLayout Lin_membership_number;
    BlockResponse MainblockResponce;
    @BindView(R.id.OTPDialogFragBtn_resend_register)
    AppCompatTextView OTPDialogFragBtn_resend_register;
    @BindView(R.id.OTPDialogFragEt_email_register)

    FincasysTextView OTPDialogFragEtEmailRegister;
    @BindView(R.id.OTPDialogFragEt_mobile_register)

    FincasysTextView OTPDialogFragEtMobileRegister;
    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtpView;
    @BindView(R.id.OTPDialogFragOtp_view_email)
    OtpView OTPDialogFragOtp_view_email;
    @BindView(R.id.OTPDialogFragTVRelexWeWillAuto)
    TextView OTPDialogFragTVRelexWeWillAuto;
    @BindView(R.id.OTPDialogFragTvBtn_call_otp)
    AppCompatTextView OTPDialogFragTvBtn_call_otp;
    @BindView(R.id.OTPDialogFragTv_coundown_otp)
    TextView OTPDialogFragTvCoundownOtp;
    @BindView(R.id.OTPDialogFragTvPleseEnterOTPBelow)
    TextView OTPDialogFragTvPleseEnterOTPBelow;
    @BindView(R.id.Ownership_proof)
    RelativeLayout Ownership_proof;
    String TempBTypeId;
    String TempBlockName;
    String TempcountryName;
    @BindView(R.id.TvOldMembershipNumberTitle)
    FincasysTextView TvOldMembershipNumberTitle;
    AddMorePreferenceManager addMorePreferenceManager;
    private AgreementAdapter agreementAdapter;
    // agreementDocPart and agreementDocumentPart have no initializer and are null until assigned,
    // the same as the explicitly nulled upload parts below.
    MultipartBody.Part agreementDocPart;
    MultipartBody.Part agreementDocumentPart;
    String apiKey;
    AttachFileAdapter attachFileAdapter;
    @BindView(R.id.autoCompleteMemberSearch)
    TextView autoCompleteMemberSearch;
    String baseUrl;
    @BindView(R.id.cardBusinessType)
    CardView cardBusinessType;
    @BindView(R.id.card_have_you_registred_member)
    CardView card_have_you_registred_member;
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
    @BindView(R.id.chooseUserActivityOwner)
    RelativeLayout chooseUserActivityOwner;
    @BindView(R.id.chooseUserActivityRented)
    RelativeLayout chooseUserActivityRented;
    @BindView(R.id.chooseUserActivityTvOwner)
    TextView chooseUserActivityTvOwner;
    @BindView(R.id.chooseUserActivityTvSelectType)
    TextView chooseUserActivityTvSelectType;
    @BindView(R.id.chooseUserActivityTvTenant)
    TextView chooseUserActivityTvTenant;

    @BindView(R.id.et_other_b_type)
    FincasysEditText et_other_b_type;
    List<FloorUnitResponse.Floor> floors;
    @BindView(R.id.hyper_link)
    FincasysTextView hyper_link;
    @BindView(R.id.imgErrorproof)
    ImageView imgErrorproof;
    boolean isFirebase;
    @BindView(R.id.ivDeselectFriend)
    ImageView ivDeselectFriend;
    @BindView(R.id.ivProfile)
    CircularImageView ivProfile;
    @BindView(R.id.iv_pick)
    ImageView iv_pick;
    @BindView(R.id.linLayRefer)
    LinearLayout linLayRefer;
    @BindView(R.id.lin_setUp)
    LinearLayout linSetUp;
    @BindView(R.id.lin_blockView)
    LinearLayout lin_blockView;
    @BindView(R.id.lin_call_otp)
    LinearLayout lin_call_otp;
    @BindView(R.id.lin_login)
    LinearLayout lin_login;
    @BindView(R.id.lin_otp)
    LinearLayout lin_otp;
    @BindView(R.id.llAddMore)
    LinearLayout llAddMore;
    @BindView(R.id.llFile)
    LinearLayout llFile;
    @BindView(R.id.llReferUser)
    LinearLayout llReferUser;
    @BindView(R.id.loginActivityBtnLogin)
    Button loginActivityBtnLogin;
    @BindView(R.id.loginActivityCcp)
    CountryCodePicker loginActivityCcp;
    @BindView(R.id.loginActivityEtLoginEmail)
    AppCompatEditText loginActivityEtLoginEmail;
    @BindView(R.id.loginActivityEtLoginMobile_Email)
    AppCompatEditText loginActivityEtLoginMobileEmail;
    @BindView(R.id.loginActivityTv_society_name)
    FincasysTextView loginActivityTv_society_name;
    @BindView(R.id.lytBusinessProof)
    LinearLayout lytBusinessProof;
    @BindView(R.id.lytMiddleName)
    LinearLayout lytMiddleName;
    @BindView(R.id.lytOTPEmailView)
    LinearLayout lytOTPEmailView;
    @BindView(R.id.lytOTPMobileView)
    LinearLayout lytOTPMobileView;
    @BindView(R.id.lytOwnershipProof)
    LinearLayout lytOwnershipProof;
    @BindView(R.id.lytReferOther)
    LinearLayout lytReferOther;
    @BindView(R.id.lyt_choose_type)
    LinearLayout lyt_choose_type;
    @BindView(R.id.lyt_first_email)
    LinearLayout lyt_first_email;
    @BindView(R.id.lyt_first_mobile)
    LinearLayout lyt_first_mobile;
    @BindView(R.id.lyt_old_member)
    LinearLayout lyt_old_member;
    @BindView(R.id.lyt_otp)
    LinearLayout lyt_otp;
    @BindView(R.id.lyt_pay_plan)
    LinearLayout lyt_pay_plan;
    @BindView(R.id.lyt_pincode)
    LinearLayout lyt_pincode;
    @BindView(R.id.lyt_plan_category)
    LinearLayout lyt_plan_category;
    @BindView(R.id.lyt_searchMember)
    LinearLayout lyt_searchMember;
    @BindView(R.id.lytbusinessTypeOther)
    LinearLayout lytbusinessTypeOther;
    @BindView(R.id.pacakgeTvTitleOT)
    FincasysTextView pacakgeTvTitleOT;
    PackageAdapter packageAdapter;
    String otpStr;
    int pos;
    @BindView(R.id.rb_group_old_member)
    RadioGroup rb_group_old_member;
    @BindView(R.id.rb_no)
    RadioButton rb_no;
    @BindView(R.id.rb_yes)
    RadioButton rb_yes;
    @BindView(R.id.recy_BusinessProof)
    RecyclerView recy_BusinessProof;
    @BindView(R.id.recy_ownershipProof)
    RecyclerView recy_ownershipProof;
    @BindView(R.id.registrationActivityCcp)
    CountryCodePicker registrationActivityCcp;
    @BindView(R.id.registrationActivityEt_advocate_code)
    FincasysEditText registrationActivityEt_advocate_code;
    @BindView(R.id.registrationActivityEt_company_name)
    FincasysEditText registrationActivityEt_company_name;
    @BindView(R.id.registrationActivityEt_company_number)
    FincasysEditText registrationActivityEt_company_number;
    @BindView(R.id.registrationActivityEt_email)
    EditText registrationActivityEt_email;
    @BindView(R.id.registrationActivityEt_first_name)
    EditText registrationActivityEt_first_name;
    @BindView(R.id.registrationActivityEt_joining_date)
    FincasysEditText registrationActivityEt_joining_date;
    @BindView(R.id.registrationActivityEt_last_name)
    EditText registrationActivityEt_last_name;
    @BindView(R.id.registrationActivityEt_middle_name)
    EditText registrationActivityEt_middle_name;
    @BindView(R.id.registrationActivityEt_mobile)
    EditText registrationActivityEt_mobile;
    @BindView(R.id.registrationActivityEt_owner_house)
    EditText registrationActivityEt_owner_house;
    @BindView(R.id.registrationActivityEt_pincode)
    FincasysEditText registrationActivityEt_pincode;
    @BindView(R.id.registrationActivityEt_sanad_date)
    FincasysEditText registrationActivityEt_sanad_date;
    @BindView(R.id.registrationActivityImgTFemale)
    ImageView registrationActivityImgTFemale;
    @BindView(R.id.registrationActivityImgTMale)
    ImageView registrationActivityImgTMale;
    @BindView(R.id.registrationActivityLin_advocate_code)
    LinearLayout registrationActivityLin_advocate_code;
    @BindView(R.id.registrationActivityLin_block)
    LinearLayout registrationActivityLin_block;
    @BindView(R.id.registrationActivityLin_company_name)
    LinearLayout registrationActivityLin_company_name;
    @BindView(R.id.registrationActivityLin_joining_date)
    LinearLayout registrationActivityLin_joining_date;
    @BindView(R.id.registrationActivityLin_relation)
    LinearLayout registrationActivityLin_relation;
    @BindView(R.id.registrationActivityLin_sanad_date)
    LinearLayout registrationActivityLin_sanad_date;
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
    @BindView(R.id.registrationActivityTv_save)
    TextView registrationActivityTv_save;
    @BindView(R.id.registrationActivityTv_user_type)
    TextView registrationActivityTv_user_type;
    @BindView(R.id.registrationActivityUser_profile)
    CircularImageView registrationActivityUser_profile;
    @BindView(R.id.registrationEtother)
    FincasysEditText registrationEtother;
    @BindView(R.id.rvAttachFile)
    RecyclerView rvAttachFile;
    @BindView(R.id.rvPlan)
    RecyclerView rvPlan;
    @BindView(R.id.scroll_main_member)
    NestedScrollView scroll_main_member;
    @BindView(R.id.spinner_plan_category)
    AppCompatSpinner spinner_plan_category;
    @BindView(R.id.spinner_refer)
    AppCompatSpinner spinner_refer;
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
    @BindView(R.id.tv_block_value)
    FincasysTextView tv_block_value;
    @BindView(R.id.tv_btype_value)
    FincasysTextView tv_btype_value;
    @BindView(R.id.tv_plan_category_title)
    FincasysTextView tv_plan_category_title;
    @BindView(R.id.txt_attachment)
    FincasysTextView txt_attachment;
    @BindView(R.id.txt_select_plan)
    FincasysTextView txt_select_plan;
    String userType;
    @BindView(R.id.viewMiddleName)
    View viewMiddleName;
    @BindView(R.id.zipcodeCheckBox)
    ImageView zipcodeCheckBox;
    int flg = 0;
    String from = "0";
    String otp_on_call;
    String otp_on_text;
    RestCall call;
    private List<BlockResponse.Block> blocks;
    // Every launcher must be assigned through registerForActivityResult before the activity
    // reaches the STARTED state. Registering later throws IllegalStateException.
    ActivityResultLauncher<Intent> waitResultFor;
    ActivityResultLauncher<Intent> waitResultForCrop;
    ActivityResultLauncher<Intent> waitResultForTakePhoto;
    ActivityResultLauncher<Intent> waitResultForPhoto;
    ActivityResultLauncher<Intent> waitResultForFile,waitResultForGallery;
    MyUnitResponse.Package selectedPackage;
    int position;
    String mHomePath;
    SmsBroadcastReceiver mSmsBroadcastReceiver;
    // These start as empty strings, not null, so isEmpty() and equals can be called on them before
    // they are assigned.
    String open_member_registration = "";
    String userProfileStr = "";
    String gender = "Male";
    // blockId, floorId and unitId start as "0" rather than null, so calling equals or building a
    // request from them before a selection does not throw.
    String blockId = "0";
    String floorId = "0";
    String unitId = "0";
    // These requirement switches are held as strings, not booleans. All of them start as "0"
    // except membership_number_auto_generate, which starts as "1". Checks against them must use
    // equals on strings, never ==.
    String middle_name_action = "0";
    String membership_number_auto_generate = "1";
    String associationType = "0";
    String JoingDatedoc = "0";
    String default_company_name = "";
    String advocate_code_required = "0";
    String sanad_date_required = "0";
    String profile_photo_required = "0";
    String joining_date_require = "0";
    String have_you_registred_member = "0";
    boolean showProfessionalType = false;
    // These lists are created empty at construction, so they can be iterated or cleared before any
    // response fills them. In contrast, blocks and floors have no initializer and are null until
    // assigned.
    List<BlockResponse.ProfessionalTypeCategoriesList> professionalTypeCategoriesLists = new ArrayList<>();
    boolean isEmailPikOpen = false;
    boolean isAddMore = false;

    String TempBlockId = "", TempcountryId = "";
    int TempPosition = 0;
    int TempPositionBlock = 0;
    // Firebase phone auth supplies the resend token and the verification ID when it sends a code.
    // Until that happens, both fields, like mAuth, are null, so any code that reads them must cope
    // with null.
    private PhoneAuthProvider.ForceResendingToken mResendToken;
    private FirebaseAuth mAuth;
    private String mVerificationId;
    ImageToPDFOptions mPdfOptions;
    private boolean isDocForPDF = false;
    // fileDocAgreePath and the two Temp path lists are created empty. They stay separate objects
    // unless one is assigned to another, so edits to one do not show in the others.
    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    String type = "0";

    int registartionCount = 1;
    boolean KYCRequired = false;
    String old_member = "0";
    String old_membership_number = "";
    // Both blockResponce and MainblockResponce are null until assigned. The explicit null here has
    // the same effect as no initializer.
    BlockResponse blockResponce = null;

    private int docFlg = 0;
    private int documentFlg = 0;
    String societyId;
    String societyAddress;
    ActivityResultLauncher<Intent> waitResultFile;
    ActivityResultLauncher<Intent> waitResultPhoto, waitResultFileBusiness, waitResultPhotoBusiness;
    ArrayList<String> fileDocAgreePathTemp = new ArrayList<>();
    ArrayList<String> fileDocumentAgreePathTemp = new ArrayList<>();

    // Starts at -1, outside any list index. TempPosition and TempPositionBlock start at 0, which
    // is also the first valid index, so for those two a stored 0 cannot be told apart from an
    // actual first choice.
    int TempBTypePosition = -1;
    String TempBTypeName = "0";
    String TempBTypeDocType = "0";
    String strBType = "0";
    List<AddFileModel> addFileModel = new ArrayList<>();
    // Upload parts start as null. Code that builds a multipart request from fileToUploadPhoto or
    // fileToUploadPhotoBusiness must handle the null case.
    MultipartBody.Part fileToUploadPhoto = null;

    // final fixes only the reference. Entries can still be added and removed, but the list object
    // is never replaced, so anything holding this same list sees every change.
    private final ArrayList<String> filePaths = new ArrayList<>();
    boolean isFileSelect = false;
    String friendID = "";
    String refer_type_id = "0";
    // refer_type starts at "-1" while refer_type_id starts at "0". A check for "nothing chosen"
    // has to use the matching default for each field.
    String refer_type = "-1";
    List<String> ReferType = new ArrayList<>();
    List<String> ReferTypeId = new ArrayList<>();
    String OTPType = "0";
    List<BlockResponse.ReferTypeList> referTypeLists = new ArrayList<>();
    boolean companyNameRequired = true;
    private boolean isDocumentForPDF = false;
    boolean isFileSelected = false;

    MultipartBody.Part fileToUploadPhotoBusiness = null;

    List<AddFileModel> addBusinessFileModel = new ArrayList<>();


}
