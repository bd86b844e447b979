package com.daldalix.registration;

import android.Manifest;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.android.gms.common.AccountPicker;
import com.google.firebase.auth.FirebaseAuth;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mukeshsolanki.OtpView;
import com.daldalix.R;
import com.daldalix.addMoreSociety.AddMorePreferenceManager;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.networkResponce.MemberListResponse;
import com.daldalix.pdfConvert.ImageToPDFOptions;
import com.daldalix.refer.ReferUserListBottomFragment;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.service.SmsBroadcastReceiver;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@SuppressLint("NonConstantResourceId")
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {

    BlockResponse MainblockResponce;

    @BindView(R.id.iv_pick)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_pick;
    @BindView(R.id.registrationActivityCcp)
    @SuppressLint("NonConstantResourceId")
    CountryCodePicker registrationActivityCcp;

    @BindView(R.id.registrationActivityEt_company_name)
    @SuppressLint("NonConstantResourceId")
    FincasysEditText registrationActivityEt_company_name;

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.registrationActivityEt_pincode)
    FincasysEditText registrationActivityEt_pincode;

    @BindView(R.id.recy_BusinessProof)
    RecyclerView recy_BusinessProof;
    @BindView(R.id.recy_ownershipProof)
    RecyclerView recy_ownershipProof;

    @BindView(R.id.registrationActivityEt_first_name)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_first_name;

    @BindView(R.id.registrationActivityEt_last_name)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_last_name;

    @BindView(R.id.lin_login)
    LinearLayout lin_login;
    @BindView(R.id.lin_setUp)
    LinearLayout linSetUp;

    @BindView(R.id.loginActivityBtnLogin)
    Button loginActivityBtnLogin;

    @BindView(R.id.loginActivityEtLoginEmail)
    AppCompatEditText loginActivityEtLoginEmail;

    @BindView(R.id.loginActivityEtLoginMobile_Email)
    AppCompatEditText loginActivityEtLoginMobileEmail;


    @BindView(R.id.loginActivityTv_society_name)
    FincasysTextView loginActivityTv_society_name;


    @BindView(R.id.lin_otp)
    LinearLayout lin_otp;

    @BindView(R.id.registrationActivityEt_owner_house)
    @SuppressLint("NonConstantResourceId")
    EditText registrationActivityEt_owner_house;

    @BindView(R.id.registrationActivityEt_mobile)
    @SuppressLint("NonConstantResourceId")

    EditText registrationActivityEt_mobile;


    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtpView;


    @BindView(R.id.OTPDialogFragOtp_view_email)
    OtpView OTPDialogFragOtp_view_email;


    @BindView(R.id.registrationActivityEt_joining_date)
    FincasysEditText registrationActivityEt_joining_date;

    @BindView(R.id.autoCompleteMemberSearch)
    TextView autoCompleteMemberSearch;

    @BindView(R.id.ivDeselectFriend)
    ImageView ivDeselectFriend;

    @BindView(R.id.ivProfile)
    CircularImageView ivProfile;

    @BindView(R.id.llReferUser)
    LinearLayout llReferUser;

    @BindView(R.id.lyt_searchMember)
    LinearLayout lyt_searchMember;

    @BindView(R.id.tvMemberDesg)
    FincasysTextView tvMemberDesg;

    @BindView(R.id.tvMemberName)
    FincasysTextView tvMemberName;

    @BindView(R.id.registrationActivityEt_sanad_date)
    FincasysEditText registrationActivityEt_sanad_date;

    @BindView(R.id.registrationActivityTvTitleOT)
    @SuppressLint("NonConstantResourceId")
    TextView registrationActivityTvTitleOT;

    @BindView(R.id.registrationActivityTv_user_type)
    @SuppressLint("NonConstantResourceId")
    TextView registrationActivityTv_user_type;

    @BindView(R.id.registrationActivityOTPVerify)
    FincasysTextView registrationActivityOTPVerify;

    @BindView(R.id.registrationActivityUser_profile)
    CircularImageView registrationActivityUser_profile;

    private FirebaseAuth mAuth;


    String userType;
    RestCall call;
    String societyId, apiKey, baseUrl, from = "0", societyAddress;
    int flg = 0;
    ActivityResultLauncher<Intent> waitResultFor;
    ActivityResultLauncher<Intent> waitResultForCrop;
    ActivityResultLauncher<Intent> waitResultFile;
    ActivityResultLauncher<Intent> waitResultFileBusiness;
    AddMorePreferenceManager addMorePreferenceManager;
    ImageToPDFOptions mPdfOptions;
    String mHomePath;
    SmsBroadcastReceiver mSmsBroadcastReceiver;

    @SuppressLint("SetTextI18n")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        setSupportActionBar(toolBar);

        addMorePreferenceManager = new AddMorePreferenceManager(PrimaryUserRegistrationActivity.this);
        VariableBag.partsFilePick = null;

        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(getLangData("registration_title"));

        mPdfOptions = new ImageToPDFOptions();
        mHomePath = Tools.getDefaultPath(this);
        mAuth = FirebaseAuth.getInstance();
        mSmsBroadcastReceiver = new SmsBroadcastReceiver();
        mSmsBroadcastReceiver.setOnOtpListeners(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE");
        intentFilter.addAction("com.google.android.gms.auth.api.phone.EXTRA_STATUS");
        intentFilter.addAction("com.google.android.gms.auth.api.phone.SMS_RETRIEVED");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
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
            societyAddress = bundle.getString("societyAddress", "");
            isAddMore = bundle.getBoolean("isAddMore", false);
            open_member_registration = bundle.getString("open_member_registration");
            boolean is_add_unit = bundle.getBoolean("isAddMoreUnit", false);

            call = RestClient.createService(RestCall.class, baseUrl, apiKey);
            loginActivityTv_society_name.setText(preferenceManager.getValueString("welcome_to") + " " + preferenceManager.getSocietyName());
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
            floorId = bundle.getString("floorId", "0");
            unitId = bundle.getString("unitId", "0");
            getBlockData();


            try {
                if (!getNotificationPermission()) {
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
            registrationActivityEt_owner_house.getText().clear();

            waitResultForTakePhoto = registerForActivityResult(
                    new ActivityResultContracts.StartActivityForResult(),
                    result -> {
                        if (result.getResultCode() == RESULT_OK) {
                            if (VariableBag.Count == 50) {
                                Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                            } else if (VariableBag.Count == 51) {
                                ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                proofModels_ownershipProof.set(7, proofModel7);
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                recy_ownershipProof.setAdapter(recycler_adapter);
                            } else if (VariableBag.Count == 52) {
                                ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                proofModels_BusinessProof.set(7, proofModel7);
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
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                                    if (data != null && data.getClipData() != null) {
                                        ClipData mClipData = data.getClipData();
                                        VariableBag.outputFile = mClipData.getItemAt(0).getUri();
                                        if (VariableBag.Count == 50) {
                                            Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                                        } else if (VariableBag.Count == 51) {
                                            ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                            proofModels_ownershipProof.set(7, proofModel7);
                                            Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                            recy_ownershipProof.setAdapter(recycler_adapter);
                                        } else if (VariableBag.Count == 52) {
                                            ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                            proofModels_BusinessProof.set(7, proofModel7);
                                            Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                            recy_BusinessProof.setAdapter(recycler_adapter);
                                        }

                                    } else {
                                        VariableBag.outputFile = Tools.getUriForFile16(PrimaryUserRegistrationActivity.this, data.getData());
                                        if (VariableBag.Count == 50) {
                                            Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                                        } else if (VariableBag.Count == 51) {
                                            ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                            proofModels_ownershipProof.set(7, proofModel7);
                                            Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                            recy_ownershipProof.setAdapter(recycler_adapter);
                                        } else if (VariableBag.Count == 52) {
                                            ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                            proofModels_BusinessProof.set(7, proofModel7);
                                            Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                            recy_BusinessProof.setAdapter(recycler_adapter);
                                        }

                                    }

                                } else {

                                    VariableBag.outputFile = data.getData();
                                    if (VariableBag.Count == 50) {
                                        Tools.displayImageProfile(PrimaryUserRegistrationActivity.this, registrationActivityUser_profile, VariableBag.outputFile);
                                    } else if (VariableBag.Count == 51) {
                                        ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                        proofModels_ownershipProof.set(7, proofModel7);
                                        Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                        recy_ownershipProof.setAdapter(recycler_adapter);
                                    } else if (VariableBag.Count == 52) {
                                        ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                        proofModels_BusinessProof.set(7, proofModel7);
                                        Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                        recy_BusinessProof.setAdapter(recycler_adapter);
                                    }
                                }


                            } catch (NullPointerException e) {
                                Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.error));
                            }
                        }
                    });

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
                                        if (clipData.getItemAt(i).getUri().toString().endsWith(".pdf")) {
                                            ProofModel proofModel7 = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "PDF");
                                            proof_path.add(proofModel7);
                                        } else {
                                            ProofModel proofModel7 = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "IMAGE");
                                            proof_path.add(proofModel7);
                                        }
                                    }
                                } else if (data.getData() != null) {
                                    VariableBag.outputFile = data.getData();
                                    ProofModel proofModel7 = new ProofModel(VariableBag.outputFile.toString(), "", "PDF");
                                    proof_path.add(proofModel7);
                                }
                                proofModels_ownershipProof = proof_path;
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                recy_ownershipProof.setAdapter(recycler_adapter);
                            } catch (NullPointerException e) {
                                Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.error));
                            }
                        }
                    });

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
                                            ProofModel proofModel7 = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "PDF");
                                            proof_path.add(proofModel7);
                                        } else {
                                            ProofModel proofModel7 = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "IMAGE");
                                            proof_path.add(proofModel7);
                                        }
                                    }
                                } else if (data.getData() != null) {
                                    VariableBag.outputFile = data.getData();
                                    ProofModel proofModel7 = new ProofModel(VariableBag.outputFile.toString(), "", "PDF");
                                    proof_path.add(proofModel7);
                                }
                                proofModels_ownershipProof = proof_path;
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                recy_ownershipProof.setAdapter(recycler_adapter);
                            } catch (NullPointerException e) {
                                Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.error));
                            }
                        }
                    });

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

                                    for (int i = 0; i < clipData.getItemCount(); i++) {
                                        fileUri = clipData.getItemAt(i).getUri();
                                    }

                                    String realPath;
                                    if (Build.VERSION.SDK_INT < 11)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                    else if (Build.VERSION.SDK_INT < 19)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else
                                        realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                } else if (data.getData() != null) {
                                    Uri fileUri = data.getData();
                                    String realPath;
                                    if (Build.VERSION.SDK_INT < 11)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                    else if (Build.VERSION.SDK_INT < 19)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else realPath = getTempFile(PrimaryUserRegistrationActivity.this, data.getData()).toString();

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                }

                            } catch (NullPointerException ignored) {

                            }
                        }
                    });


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
                                    if (Build.VERSION.SDK_INT < 11)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                    else if (Build.VERSION.SDK_INT < 19)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else
                                        realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                } else if (data.getData() != null) {
                                    Uri fileUri = data.getData();
                                    String realPath;
                                    if (Build.VERSION.SDK_INT < 11)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);

                                    else if (Build.VERSION.SDK_INT < 19)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else realPath = getTempFile(PrimaryUserRegistrationActivity.this, data.getData()).toString();

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                }

                            } catch (NullPointerException ignored) {

                            }
                        }
                    });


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
                                            ProofModel proofModel7 = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "PDF");
                                            proof_path.add(proofModel7);
                                        } else {
                                            ProofModel proofModel7 = new ProofModel(clipData.getItemAt(i).getUri().toString(), "", "IMAGE");
                                            proof_path.add(proofModel7);
                                        }
                                    }
                                } else if (data.getData() != null) {
                                    VariableBag.outputFile = data.getData();
                                    ProofModel proofModel7 = new ProofModel(VariableBag.outputFile.toString(), "", "PDF");
                                    proof_path.add(proofModel7);
                                }
                                proofModels_BusinessProof = proof_path;
                                Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_BusinessProof, "2");
                                recy_BusinessProof.setAdapter(recycler_adapter);

                            } catch (NullPointerException e) {
                                Tools.showToast(PrimaryUserRegistrationActivity.this, getString(R.string.error));
                            }
                        }
                    });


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
                                    if (Build.VERSION.SDK_INT < 11)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                    else if (Build.VERSION.SDK_INT < 19)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else
                                        realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                } else if (data.getData() != null) {
                                    Uri fileUri = data.getData();
                                    String realPath;
                                    if (Build.VERSION.SDK_INT < 11)
                                        realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);

                                    else if (Build.VERSION.SDK_INT < 19)
                                        realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                    else realPath = getTempFile(PrimaryUserRegistrationActivity.this, data.getData()).toString();

                                    String filePath = new File(realPath).getAbsolutePath();
                                    startCropActivity(Uri.fromFile(new File(filePath)), "");
                                }

                            } catch (NullPointerException ignored) {

                            }
                        }
                    });


            registrationActivityEt_joining_date.setInputType(InputType.TYPE_NULL);
            registrationActivityEt_joining_date.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DialogFragment newFragment1 = new DateSelectDialogFragment("", false, false
                            , true, (day, month, year) -> {
                        registrationActivityEt_joining_date.setText(day + "-" + month + "-" + year);
                    });
                    newFragment1.show(getSupportFragmentManager(), getLangData("select_date"));
                }
            });
            registrationActivityEt_sanad_date.setInputType(InputType.TYPE_NULL);
            registrationActivityEt_sanad_date.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    DialogFragment newFragment1 = new DateSelectDialogFragment("", false, false
                            , true, (day, month, year) -> {
                        registrationActivityEt_sanad_date.setText(day + "-" + month + "-" + year);
                    });
                    newFragment1.show(getSupportFragmentManager(), getLangData("select_date"));
                }
            });
        } else {
            finish();
        }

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
                List<String> accountTypes = new ArrayList<>();
                accountTypes.add("com.google");

                Intent intent = AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
                        .setAllowableAccountsTypes(accountTypes)
                        .build());
                waitResultFor.launch(intent);
            }
        });

        if (from.equalsIgnoreCase("1")) {
            registrationActivityEt_first_name.setText(preferenceManager.getKeyValueString("firstName"));
            registrationActivityEt_last_name.setText(preferenceManager.getKeyValueString("lastName"));
            registrationActivityEt_mobile.setText(preferenceManager.getKeyValueString("mobile"));
            registrationActivityEt_mobile.setEnabled(false);
            try {
                registrationActivityCcp.setCountryForPhoneCode(Integer.parseInt(preferenceManager.getKeyValueString(VariableBag.Country_Code)));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            registrationActivityCcp.setClickable(false);
        } else {
            registrationActivityEt_mobile.setEnabled(true);
        }
        setData();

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
                                if (Build.VERSION.SDK_INT < 11)
                                    realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);
                                else if (Build.VERSION.SDK_INT < 19)
                                    realPath = RealPathUtil.getRealPathFromURI_API11to18(PrimaryUserRegistrationActivity.this, fileUri);
                                else realPath = RealPathUtil.getRealPathFromURI_API19(PrimaryUserRegistrationActivity.this, fileUri);

                                String filePath = new File(realPath).getAbsolutePath();
                                startCropActivity(Uri.fromFile(new File(filePath)), "");

                            } else if (data.getData() != null) {
                                Uri fileUri = data.getData();
                                String realPath;
                                if (Build.VERSION.SDK_INT < 11)
                                    realPath = RealPathUtil.getRealPathFromURI_BelowAPI11(PrimaryUserRegistrationActivity.this, fileUri);

                                else if (Build.VERSION.SDK_INT < 19)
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

        waitResultFor = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == RESULT_OK) {
                        try {
                            Intent data = result.getData();
                            assert data != null;
                            String accountName = data.getStringExtra(AccountManager.KEY_ACCOUNT_NAME);
                            accountName = accountName.substring(0, accountName.indexOf("@"));
                            registrationActivityEt_first_name.setText(accountName);
                            registrationActivityEt_last_name.setText("");
                            Log.d("accountName", accountName);
                        } catch (Exception ignored) {

                        }
                    }
                });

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
                                    ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                    proofModels_ownershipProof.set(7, proofModel7);
                                    Recycler_Adapter_Proof recycler_adapter = new Recycler_Adapter_Proof(proofModels_ownershipProof, "1");
                                    recy_ownershipProof.setAdapter(recycler_adapter);
                                } else if (VariableBag.Count == 52) {
                                    ProofModel proofModel7 = new ProofModel("", VariableBag.outputFile.toString(), "IMAGE");
                                    proofModels_BusinessProof.set(7, proofModel7);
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

        OTPDialogFragOtpView.setItemCount(6);
        OTPDialogFragOtpView.setLineColor(R.color.colorPrimary);
        OTPDialogFragOtp_view_email.setItemCount(6);
        OTPDialogFragOtp_view_email.setLineColor(R.color.colorPrimary);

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
        loginActivityBtnLogin.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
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
        getOnBackPressedDispatcher().addCallback(PrimaryUserRegistrationActivity.this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

}
