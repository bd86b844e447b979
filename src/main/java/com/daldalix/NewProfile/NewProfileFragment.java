/*
 * Builds the signed-in user's profile screen. It first shows identity and membership details
 * cached in the preference store, then loads family members, emergency numbers, tenants,
 * commercial entries and payment details from the REST service and draws them in horizontal lists.
 * Each loader decodes the String reply with GzipUtils.decrypt, parses it with Gson, and replaces
 * the matching progress bar with either the list or a localized empty or error text; family and
 * emergency replies are also written back to preferences, so loadData can redraw them from that
 * cache. Delete actions ask for confirmation, call the service and reload the affected list on
 * success. A picture change goes from camera or gallery to cropping to a multipart upload, whose
 * reply updates the stored picture and the host DashBoardActivity.
 */
package com.daldalix.NewProfile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.NewProfile.AdditionalAddress.ViewAddtionalAddressActivity;
import com.daldalix.NewProfile.IdCards.CommercialMyICardActivity;
import com.daldalix.NewProfile.IdCards.GhaaIdCardActivity;
import com.daldalix.NewProfile.IdCards.LogoIdCardActivity;
import com.daldalix.NewProfile.IdCards.SocietyMyICardActivity;
import com.daldalix.NewProfile.IdCards.UBVPICardActivity;
import com.daldalix.NewProfile.businessCard.BusinessCardActivity;
import com.daldalix.NewProfile.primaryUser.PrimaryUserProfessionalInfoActivity;
import com.daldalix.NewProfile.teamMemberUser.TeamUserProfessionalInfoActivity;
import com.daldalix.R;
import com.daldalix.activity.AddTenantActivity;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.adapter.PendingFamilyRequestAdapter;
import com.daldalix.adapter.TenantListAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.cropProfile.CropResultActivity;
import com.daldalix.cropProfile.TakePhotofromCameraActivity;
import com.daldalix.familyProfile.AddEditFamilyActivity;
import com.daldalix.familyProfile.PendingFamilyProfileActivity;
import com.daldalix.familyProfile.SwitchPrimaryAccountActivity;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.myBankAcc.ViewBankAccountActivity;
import com.daldalix.mynote.MyNotesActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommercialListResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.EmergencyContactResponse;
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.networkResponce.LoginResponse;
import com.daldalix.networkResponce.MyUnitResponse;
import com.daldalix.networkResponce.NewMemberResponse;
import com.daldalix.networkResponce.TenantListResponse;
import com.daldalix.networkResponce.UserPaymentData;
import com.daldalix.settings.SettingsActivity;
import com.daldalix.timeline.MyTimelinePostFragment;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.FileUtils;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Shareable;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Holds the bound views and the state that the loaders and click handlers share: the service
 * client in call, the cached unit and payment replies, the current adapters and five
 * activity-result launchers. The launchers stay null until onViewCreated assigns them, so every
 * launch call depends on that method having run. preferenceManager, tools and call are built in
 * onCreateView, which the lifecycle runs before any other method here touches them.
 */
@SuppressLint("all")
public class NewProfileFragment extends Fragment {

    /**
     * Opens an ID card for the signed-in user. setData always makes it visible, but its handler
     * does nothing until getBillData has stored a reply in paymentData.
     */
    @BindView(R.id.menuShareICard)
    @SuppressLint("all")
    RelativeLayout menuShareICard;
    @BindView(R.id.viewIcard)
    @SuppressLint("all")
    View viewIcard;

    /**
     * Shown instead of the round profile image when the stored picture is the placeholder; txtChar
     * inside it holds the user's short name.
     */
    @BindView(R.id.rlt_char)
    RelativeLayout rlt_char;
    @BindView(R.id.txtChar)
    FincasysTextView txtChar;
    @BindView(R.id.txt_expire_date)
    FincasysTextView txt_expire_date;
    @BindView(R.id.txt_expire_date_data)
    FincasysTextView txt_expire_date_data;
    @BindView(R.id.txt_register_date)
    FincasysTextView txt_register_date;
    @BindView(R.id.txt_rigester_date_data)
    FincasysTextView txt_rigester_date_data;
    /**
     * initData shows this only for association type "1" with a non-empty sanad date, and hides it
     * for every other association type.
     */
    @BindView(R.id.lyt_sanad_date)
    LinearLayout lyt_sanad_date;
    @BindView(R.id.txt_sanad_date)
    FincasysTextView txt_sanad_date;
    @BindView(R.id.txt_sanad_date_data)
    FincasysTextView txt_sanad_date_data;
    /**
     * Tenant block. When the ADD_TENANT flag is on, onViewCreated hides it for user type "1" and
     * otherwise shows it and loads tenants.
     */
    @BindView(R.id.linTenant)
    LinearLayout linTenant;
    @BindView(R.id.lytMembershipNumber)
    @SuppressLint("all")
            LinearLayout lytMembershipNumber;
    @BindView(R.id.txtTvUnitName)
    @SuppressLint("all")
            FincasysTextView txtTvUnitName;

    @BindView(R.id.txtTvUnitNameTitle)
    FincasysTextView txtTvUnitNameTitle;
    /**
     * Hidden when the cached unit reply has association type "0" and visible for any other type.
     */
    @BindView(R.id.lyt_membership)
    LinearLayout lyt_membership;
    /**
     * Row for the due penalty, whose amount getBillData fills in from the payment reply.
     */
    @BindView(R.id.lin_penalty_due)
    @SuppressLint("all")
            LinearLayout lin_penalty_due;
    @BindView(R.id.newProfileFragLin_my_time_line)
    @SuppressLint("all")
            LinearLayout newProfileFragLin_my_time_line;
    @BindView(R.id.newProfileFragMenuMyBank)
    @SuppressLint("all")
            RelativeLayout newProfileFragMenuMyBank;
    @BindView(R.id.newProfileFragMenuProfessionDetails)
    @SuppressLint("all")
            RelativeLayout newProfileFragMenuProfessionDetails;
    @BindView(R.id.newProfileFragTvNewTenant)
    FincasysTextView newProfileFragTvNewTenant;
    @BindView(R.id.newProfileFragTvTenantMember)
    FincasysTextView newProfileFragTvTenantMember;
    @BindView(R.id.newProfileFragTvUnpaidPenalty)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvUnpaidPenalty;
    @BindView(R.id.newProfileFragTvPenaltyView)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvPenaltyView;
    @BindView(R.id.newProfileFragTvPersonName)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvPersonName;
    @BindView(R.id.newProfileFragTvHouseNo)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvHouseNo;
    @BindView(R.id.newProfileFragTvOwnerTenant)
    @SuppressLint("all")
    TextView newProfileFragTvOwnerTenant;
    @BindView(R.id.newProfileFragTvMobileNo)
    @SuppressLint("all")
    TextView newProfileFragTvMobileNo;
    @BindView(R.id.newProfileFragTvEmailId)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvEmailId;
    @BindView(R.id.newProfileFragIvProfile)
    @SuppressLint("all")
    CircularImageView newProfileFragIvProfile;
    @BindView(R.id.newProfileFragTvAboutMe)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvAboutMe;
    @BindView(R.id.newProfileFragTvAdditionalAddress)
    FincasysTextView newProfileFragTvAdditionalAddress;
    @BindView(R.id.newProfileFragTvCommercialEntery)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvCommercialEntery;
    @BindView(R.id.newProfileFragTvMyNotes)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvMyNotes;
    @BindView(R.id.newProfileFragTvPrfessionalInfromation)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvPrfessionalInfromation;
    @BindView(R.id.newProfileFragTvSetting)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvSetting;
    @BindView(R.id.newProfileFragTvMyTimeline)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvMyTimeline;
    @BindView(R.id.newProfileFragTvShareAddress)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvShareAddress;
    @BindView(R.id.newProfileFragTvShareBusinessCard)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvShareBusinessCard;
    @BindView(R.id.newProfileFragTvFamilyMember)
    @SuppressLint("all")
    TextView newProfileFragTvFamilyMember;
    @BindView(R.id.newProfileFragTvNewMember)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvNewMember;
    /**
     * Add-member row. getFamilyMembers sets its visibility from the member status, the team
     * registration flag and the sub-member limit.
     */
    @BindView(R.id.newProfileFragLlAddMember)
    @SuppressLint("all")
            LinearLayout newProfileFragLlAddMember;
    @BindView(R.id.newProfileFragLlAddTennat)
    LinearLayout newProfileFragLlAddTennat;
    @BindView(R.id.newProfileFragRcyFamilyMembers)
    @SuppressLint("all")
            RecyclerView newProfileFragRcyFamilyMembers;
    @BindView(R.id.newProfileFragPbFamilyMember)
    @SuppressLint("all")
            ProgressBar newProfileFragPbFamilyMember;
    @BindView(R.id.newProfileFragTvNoFamilyMember)
    @SuppressLint("all")
    TextView newProfileFragTvNoFamilyMember;
    @BindView(R.id.newProfileFragTvNoFamilyTenant)
    FincasysTextView newProfileFragTvNoFamilyTenant;
    /**
     * Pending family requests block, visible only while the server returns pending members.
     */
    @BindView(R.id.profileLinPendingRequest)
    @SuppressLint("all")
            LinearLayout profileLinPendingRequest;

    @BindView(R.id.newProfileFragTvFamilyMemberRequest)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvFamilyMemberRequest;
    @BindView(R.id.newProfileFragRcyFamilyMembersRequest)
    @SuppressLint("all")
            RecyclerView newProfileFragRcyFamilyMembersRequest;
    @BindView(R.id.newProfileFragPbFamilyMemberRequest)
    @SuppressLint("all")
            ProgressBar newProfileFragPbFamilyMemberRequest;
    @BindView(R.id.newProfileFragRcyFamilyTenant)
    RecyclerView newProfileFragRcyFamilyTenant;
    @BindView(R.id.newProfileFragPbFamilyTenant)
    ProgressBar newProfileFragPbFamilyTenant;
    /**
     * Switch-primary menu, shown only to a primary account that has at least one active family
     * member.
     */
    @BindView(R.id.newProfileFragMenuLinSwitchPrimaryMember)
    @SuppressLint("all")
            LinearLayout newProfileFragMenuLinSwitchPrimaryMember;
    @BindView(R.id.newProfileFragTvSwitchPrimaryMember)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvSwitchPrimaryMember;

    @BindView(R.id.newProfileFragTvMyBank)
    @SuppressLint("all")
    FincasysTextView newProfileFragTvMyBank;
    /**
     * Commercial entry block, shown only for member status "0" on a non-society account.
     */
    @BindView(R.id.newProfileFragLlCommercial)
    @SuppressLint("all")
            LinearLayout newProfileFragLlCommercial;
    @BindView(R.id.newProfileFragRcyCommercialPortal)
    @SuppressLint("all")
            RecyclerView newProfileFragRcyCommercialPortal;
    @BindView(R.id.newProfileFragLlAddCommecialEntry)
    @SuppressLint("all")
            LinearLayout newProfileFragLlAddCommecialEntry;
    @BindView(R.id.newProfileFragPbCommercialEntry)
    @SuppressLint("all")
            ProgressBar newProfileFragPbCommercialEntry;
    @BindView(R.id.newProfileFragTvNewEntry)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvNewEntry;
    @BindView(R.id.newProfileFragTvEmergencyNumbers)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvEmergencyNumbers;
    @BindView(R.id.newProfileFragTvNoCommercialEntry)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvNoCommercialEntry;
    @BindView(R.id.newProfileFragRecyEmergencyNumbers)
    @SuppressLint("all")
            RecyclerView newProfileFragRecyEmergencyNumbers;
    @BindView(R.id.newProfileFragPbEmergencyNumbers)
    @SuppressLint("all")
            ProgressBar newProfileFragPbEmergencyNumbers;
    @BindView(R.id.newProfileFragTvNoEmergencyNumbers)
    @SuppressLint("all")
    TextView newProfileFragTvNoEmergencyNumbers;
    @BindView(R.id.newProfileFragTvNewNumber)
    @SuppressLint("all")
            FincasysTextView newProfileFragTvNewNumber;
    @BindView(R.id.tvShareICard)
    @SuppressLint("all")
            FincasysTextView tvShareICard;
    /**
     * Tenant add and edit screens report here, and an OK result reloads the tenant list through
     * onTenantResult.
     */
    ActivityResultLauncher<Intent> waitResultForRequestTenant;
    /**
     * Camera capture. Its result starts the crop screen through onPhotoTaken.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;
    /**
     * Both the crop screen and the gallery chooser report here, feeding onProfilePicCropped and
     * then the upload.
     */
    ActivityResultLauncher<Intent> waitResultForCrop;
    /**
     * Family add, edit and approval screens report here, and an OK result reloads the family list.
     */
    ActivityResultLauncher<Intent> waitResultForFamily;
    /**
     * An OK result from this launcher makes the host reload its units and then finishes the
     * activity, through onUnitResult.
     */
    ActivityResultLauncher<Intent> waitResultForUnit;
    PreferenceManager preferenceManager;
    /**
     * Service client built in onCreateView from the stored base URL, API key, user id and current
     * password. upDateProfilePic replaces it with a freshly built client, and every later request
     * from this fragment then goes through that new one.
     */
    private RestCall call;
    FincasysDialog fincasysDialog;
    CommercialUserAdapter commercialUserAdapter;
    private EmergencyNumberAdapter emergencyNumberAdapter;
    /**
     * Replaced each time the family list is drawn, from cache or from the server.
     * familyMemberClicks attaches its handlers to whichever instance is current, so it has to run
     * after each assignment.
     */
    private FamilyMemberAdapter familyMemberAdapter;
    private TenantListAdapter tenantListAdapter;
    PendingFamilyRequestAdapter pendingFamilyRequestAdapter;
    /**
     * Read from preferences by initData, and read again by setData to pick the family header
     * label.
     */
    MyUnitResponse myUnitResponse;
    Tools tools;
    /**
     * Holds at most one path, the picture chosen for upload. onProfilePicCropped clears it before
     * adding, and upDateProfilePic reads index 0.
     */
    final List<String> filePathstemp = new ArrayList<>();
    /**
     * Last parsed reply of getBillData, kept whatever its status. menuShareICard does nothing
     * while this is null and takes the QR code and logo from it.
     */
    UserPaymentData paymentData = null;

    /**
     * Fills the header from stored values and redraws the cached lists. It runs from
     * onViewCreated, from every onResume and after a picture upload or removal, so changes made on
     * other screens appear when the user returns.
     */
    @SuppressLint("all")
    private void initData() {
        // Any failure while reading or showing the cached unit reply is caught here, including a
        // missing entry, so the name, contact and picture steps below still run.
        try {
            myUnitResponse = preferenceManager.getObject("myUnitResponse", MyUnitResponse.class);
            // Association type "0" hides the membership block. Any other value, for example "1" or
            // "2", shows it.
            if (myUnitResponse.getAssociation_type().equalsIgnoreCase("0")) {
                lyt_membership.setVisibility(View.GONE);
            } else {
                lyt_membership.setVisibility(View.VISIBLE);
            }
            if (myUnitResponse != null) {
                // Only type "1" fills membership data. If the first unit is named "A-12", that
                // name is shown as the membership number. An empty first-unit name, or no units at
                // all, hides the number row.
                if (myUnitResponse.getAssociation_type().equalsIgnoreCase("1")) {
                    if (myUnitResponse.getUnits() != null && !myUnitResponse.getUnits().isEmpty() && !myUnitResponse.getUnits().get(0).getUnitName().equalsIgnoreCase("")) {
                        lytMembershipNumber.setVisibility(View.VISIBLE);
                        txtTvUnitName.setText(myUnitResponse.getUnits().get(0).getUnitName());
                    } else {
                        lytMembershipNumber.setVisibility(View.GONE);
                    }
                    // Concatenating with "" turns a null date into the text "null" instead of
                    // throwing.
                    txt_expire_date_data.setText(myUnitResponse.getMembership_expire_date() + "");
                    txt_rigester_date_data.setText(myUnitResponse.getMembership_joining_date() + "");
                    if (myUnitResponse.getSanad_date() != null && !myUnitResponse.getSanad_date().equalsIgnoreCase("")) {
                        lyt_sanad_date.setVisibility(View.VISIBLE);
                        txt_sanad_date_data.setText(myUnitResponse.getSanad_date() + "");
                    }

                } else {
                    lyt_sanad_date.setVisibility(View.GONE);
                }
            }
        } catch (Exception e) {
            // Failures are only printed; none of the header steps below depend on the unit reply.
            e.printStackTrace();
        }
        newProfileFragTvPersonName.setTextWithMarquee(preferenceManager.getUserName() + "");
        newProfileFragTvHouseNo.setTextWithMarquee(preferenceManager.getBlockUnitName());

        // A stored, non-empty designation is shown; otherwise the localized no-data text is shown.
        // Either way the row is made visible.
        if (preferenceManager.getKeyValueString(VariableBag.Designation) != null && preferenceManager.getKeyValueString(VariableBag.Designation).length() > 0) {
            newProfileFragTvOwnerTenant.setText(preferenceManager.getKeyValueString(VariableBag.Designation) + " ");
            newProfileFragTvOwnerTenant.setVisibility(View.VISIBLE);
        } else {
            newProfileFragTvOwnerTenant.setText(preferenceManager.getJSONKeyStringObject("no_data_available") + " ");
            newProfileFragTvOwnerTenant.setVisibility(View.VISIBLE);
        }
        // Country code and mobile are joined with no separator, so "+1" and "5550100" give
        // "+15550100".
        newProfileFragTvMobileNo.setText(preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString("mobile"));
        // An email that is blank after trimming shows the fixed English text "No data available"
        // rather than a localized string.
        newProfileFragTvEmailId.setTextWithMarquee(preferenceManager.getKeyValueString("email").trim().length() > 0 ? preferenceManager.getKeyValueString("email") : "No data available");

        // A stored picture value containing "user.png" counts as no picture, so the initials box
        // is shown. The image is set INVISIBLE rather than GONE, so it keeps its layout space. Any
        // other value is loaded into the round image.
        if (preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).contains("user.png")) {
            rlt_char.setVisibility(View.VISIBLE);
            newProfileFragIvProfile.setVisibility(View.INVISIBLE);
            txtChar.setText(preferenceManager.getKeyValueString(VariableBag.ShortName));

        } else {
            rlt_char.setVisibility(View.GONE);
            newProfileFragIvProfile.setVisibility(View.VISIBLE);
            Tools.displayImageProfile(requireActivity(), newProfileFragIvProfile, preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
        }
        // Redraws the family and emergency lists from cache, so they appear before the network
        // replies arrive.
        loadData();

        // Tapping the picture opens a full-size viewer only for a real picture: a value longer
        // than five characters that is not the placeholder and is a valid URL. Any other value
        // starts the same change-picture flow as the change button.
        newProfileFragIvProfile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(final View v) {
                if (preferenceManager.getKeyValueString(VariableBag.USER_PROFILE) != null && preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).length() > 5 && !preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).contains("user.png") && Tools.isValidUrl(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE))) {
                    ImageViewFragment imageViewFragment = new ImageViewFragment(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE), false);
                    imageViewFragment.show(getChildFragmentManager(), "dialogPop");
                } else {
                    newProfileFragImgChangeProfile();
                }
            }
        });
    }

    /**
     * Shows the family members and emergency numbers cached in the preferences.
     */
    private void loadData() {
        FamilyMemberResponse response = null;
        // A missing or unreadable cache entry leaves response null and the list views untouched,
        // so the progress bar or earlier content stays as it was.
        try {
            response = preferenceManager.getObject(FamilyMemberResponse.class.getName(), FamilyMemberResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The list is drawn only when the cache holds at least one member; an empty cached list
        // changes nothing.
        if (response != null && response.getMember() != null && response.getMember().size() > 0) {
            List<FamilyMemberResponse.Member> memberArrayList = response.getMember();
            newProfileFragRcyFamilyMembers.setVisibility(View.VISIBLE);
            newProfileFragPbFamilyMember.setVisibility(View.GONE);
            newProfileFragTvNoFamilyMember.setVisibility(View.GONE);
            // The adapter receives the whole cached list together with the stored memberSub value.
            familyMemberAdapter = new FamilyMemberAdapter(getContext(), memberArrayList, preferenceManager.getKeyValueString("memberSub"));
            newProfileFragRcyFamilyMembers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            newProfileFragRcyFamilyMembers.setAdapter(familyMemberAdapter);
            newProfileFragRcyFamilyMembers.setVisibility(View.VISIBLE);
            // Handlers are attached only after the new adapter has been assigned, because
            // familyMemberClicks works on the current field.
            familyMemberClicks();
        }

        EmergencyContactResponse emergencyNumberResponse = null;
        try {
            // Emergency numbers follow the same cache pattern, read under the
            // EmergencyContactResponse class name that getEmergencyNumbers writes.
            emergencyNumberResponse = preferenceManager.getObject(EmergencyContactResponse.class.getName(), EmergencyContactResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // An empty or missing cached list leaves the emergency views as they are.
        if (emergencyNumberResponse != null && emergencyNumberResponse.getEmergency() != null && emergencyNumberResponse.getEmergency().size() > 0) {
            newProfileFragRecyEmergencyNumbers.setVisibility(View.VISIBLE);
            newProfileFragPbEmergencyNumbers.setVisibility(View.GONE);
            newProfileFragTvNoEmergencyNumbers.setVisibility(View.GONE);
            List<LoginResponse.Emergency> emergencyArrayList = emergencyNumberResponse.getEmergency();
            newProfileFragRecyEmergencyNumbers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            emergencyNumberAdapter = new EmergencyNumberAdapter(getContext(), emergencyArrayList);
            newProfileFragRecyEmergencyNumbers.setAdapter(emergencyNumberAdapter);
            emergencyNumberClicks();
        }


    }


    /**
     * Requests the user's payment details. Results arrive on the main thread, so views are touched
     * directly, and a failed request leaves the screen unchanged. A reply that cannot be decoded
     * or parsed is rethrown as a RuntimeException from onNext.
     */
    private void getBillData() {
        call.paymentData("userDetail", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.Country_Code), preferenceManager.getKeyValueString("mobile"), preferenceManager.isSociety(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                e.getLocalizedMessage();
            }

            @Override
            public void onNext(Object o) {
                try {
                    // Each reply is a String that GzipUtils.decrypt decodes before Gson parses it;
                    // every loader below uses the same two steps.
                    UserPaymentData response = new Gson().fromJson(GzipUtils.decrypt((String) o), UserPaymentData.class);
                    paymentData = response;
                    // paymentData is set before this check, so any parsed reply enables the ID
                    // card share, but the penalty text is shown only for status "200".
                    if (response.getStatus().equalsIgnoreCase("200")) {
                        newProfileFragTvUnpaidPenalty.setTextWithMarquee(response.getDeu_penalty());
                        lin_penalty_due.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                            }
                        });
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Fetches the family list, caches it under the FamilyMemberResponse class name for loadData,
     * and sets the add-member, pending-request, list and switch-primary views. Replies are
     * observed on the main thread.
     */
    private void getFamilyMembers() {
        call.getFamily("getFamilymember", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getFloorId(), preferenceManager.getBlockId(), preferenceManager.getKeyValueString("memberSub"), preferenceManager.isSociety(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @SuppressLint("all")
            @Override
            public void onError(Throwable e) {
                // On failure the error text is shown first. loadData then redraws from cache, so a
                // cached list replaces the error whenever one exists.
                newProfileFragRcyFamilyMembers.setVisibility(View.GONE);
                newProfileFragPbFamilyMember.setVisibility(View.GONE);
                newProfileFragTvNoFamilyMember.setVisibility(View.VISIBLE);
                newProfileFragTvNoFamilyMember.setText(preferenceManager.getJSONKeyStringObject("something_went_wrong"));
                loadData();
            }

            @Override
            public void onNext(Object o) {
                try {
                    FamilyMemberResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), FamilyMemberResponse.class);
                    preferenceManager.setObject(FamilyMemberResponse.class.getName(), response);
                    // Adding members is offered only to a member with status "0" while team
                    // registration is on. With a limit in force, such as SUB_MEMBER_LIMIT "5", 3
                    // members show the button and 5 hide it, and an empty list always shows it.
                    if (preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase("0") && preferenceManager.getKeyValueBoolean(VariableBag.TEAM_REGISTRATION_ON_OFF)) {
                        if (preferenceManager.getKeyValueBoolean(VariableBag.IS_SUB_MEMBER_LIMIT)) {
                            if (response.getMember() != null && response.getMember().size() > 0) {
                                // A limit that is not a number makes parseInt throw, and the catch
                                // below rethrows it.
                                if (response.getMember().size() < Integer.parseInt(preferenceManager.getKeyValueString(VariableBag.SUB_MEMBER_LIMIT))) {
                                    newProfileFragLlAddMember.setVisibility(View.VISIBLE);
                                } else {
                                    newProfileFragLlAddMember.setVisibility(View.GONE);
                                }
                            } else {
                                newProfileFragLlAddMember.setVisibility(View.VISIBLE);
                            }
                        } else {
                            newProfileFragLlAddMember.setVisibility(View.VISIBLE);
                        }
                    } else {
                        newProfileFragLlAddMember.setVisibility(View.GONE);
                    }
                    // keep the designation list sent by the server
                    if (response.getDesignationList() != null) {
                        response.getDesignationList().size();
                        // The whole reply is stored under "designationList", not only the list
                        // inside it.
                        preferenceManager.setObject("designationList", response);
                    }
                    // Pending requests arrive in a separate list. An empty or missing list hides
                    // the whole block.
                    if (response.getMemberPending() != null && response.getMemberPending().size() > 0) {
                        setUpPendingRequest(response.getMemberPending());
                    } else {
                        profileLinPendingRequest.setVisibility(View.GONE);
                    }
                    // The list is drawn only for the success code with at least one member; any
                    // other reply shows the no-members text instead.
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && response.getMember() != null && response.getMember().size() > 0) {
                        newProfileFragRcyFamilyMembers.setVisibility(View.VISIBLE);
                        newProfileFragPbFamilyMember.setVisibility(View.GONE);
                        newProfileFragTvNoFamilyMember.setVisibility(View.GONE);
                        // Collects only members with user status "1". This filtered list only
                        // decides whether switching the primary account is offered; the adapter
                        // below still shows every member.
                        ArrayList<FamilyMemberResponse.Member> memberArrayList = new ArrayList<>();
                        for (FamilyMemberResponse.Member member : response.getMember()) {
                            if (member.getUserStatus().equalsIgnoreCase("1")) {
                                memberArrayList.add(member);
                            }
                        }

                        preferenceManager.setObject(FamilyMemberResponse.class.getName(), response);
                        // The adapter gets the unfiltered member list.
                        familyMemberAdapter = new FamilyMemberAdapter(getContext(), response.getMember(), preferenceManager.getKeyValueString("memberSub"));
                        newProfileFragRcyFamilyMembers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        newProfileFragRcyFamilyMembers.setAdapter(familyMemberAdapter);
                        newProfileFragRcyFamilyMembers.setVisibility(View.VISIBLE);

                        familyMemberClicks();

                        // The switch-primary menu appears only when the stored member status
                        // equals PRIMARY_ACCOUNT and at least one member has user status "1". A
                        // null, blank or different status hides it.
                        if (preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS) != null && !preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).trim().isEmpty()) {
                            if (preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase(VariableBag.PRIMARY_ACCOUNT)) {
                                if (!memberArrayList.isEmpty()) {
                                    newProfileFragMenuLinSwitchPrimaryMember.setVisibility(View.VISIBLE);
                                    newProfileFragMenuLinSwitchPrimaryMember.setOnClickListener(new OnSingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            startActivity(new Intent(getContext(), SwitchPrimaryAccountActivity.class));
                                        }
                                    });
                                } else {
                                    newProfileFragMenuLinSwitchPrimaryMember.setVisibility(View.GONE);
                                }

                            } else {
                                newProfileFragMenuLinSwitchPrimaryMember.setVisibility(View.GONE);
                            }
                        } else {
                            newProfileFragMenuLinSwitchPrimaryMember.setVisibility(View.GONE);
                        }
                    } else {
                        newProfileFragRcyFamilyMembers.setVisibility(View.GONE);
                        newProfileFragPbFamilyMember.setVisibility(View.GONE);
                        newProfileFragTvNoFamilyMember.setVisibility(View.VISIBLE);
                        newProfileFragTvNoFamilyMember.setText(preferenceManager.getJSONKeyStringObject("no_members_available"));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });
    }

    /**
     * Shows the pending block and binds a new adapter over the given list.
     */
    private void setUpPendingRequest(List<FamilyMemberResponse.Member> memberPending) {
        profileLinPendingRequest.setVisibility(View.VISIBLE);
        pendingFamilyRequestAdapter = new PendingFamilyRequestAdapter(memberPending, requireActivity());
        newProfileFragRcyFamilyMembersRequest.setLayoutManager(new LinearLayoutManager(requireActivity(), LinearLayoutManager.HORIZONTAL, false));
        newProfileFragRcyFamilyMembersRequest.setAdapter(pendingFamilyRequestAdapter);
        // A tap opens that member's pending profile with startActivity, so unlike onViewApproval
        // no result comes back to reload this list.
        pendingFamilyRequestAdapter.setUp(new PendingFamilyRequestAdapter.PendingFamilyInterface() {
            @Override
            public void click(FamilyMemberResponse.Member member) {
                openPendingFamilyProfile(member);
            }
        });
    }

    /**
     * Passes the member as a Serializable extra under "pendingMember".
     */
    private void openPendingFamilyProfile(FamilyMemberResponse.Member member) {


        Intent intent = new Intent(requireActivity(), PendingFamilyProfileActivity.class);
        Bundle bundle = new Bundle();
        bundle.putSerializable("pendingMember", member);
        intent.putExtras(bundle);
        startActivity(intent);
    }

    /**
     * Attaches handlers to the current familyMemberAdapter, which must already be set. View opens
     * the member details screen; delete confirms and then calls deleteFamilyMember; share builds
     * an ID card. Edit and approval launch through waitResultForFamily, so an OK result reloads
     * the list.
     */
    private void familyMemberClicks() {
        familyMemberAdapter.setUpInterFace(new FamilyMemberAdapter.MemberClick() {
            @Override
            public void onViewMember(int position, FamilyMemberResponse.Member member) {
                Intent intent = new Intent(requireActivity(), NewMemberDetailsActivity.class);
                // The details screen reads these extras, and the fields not known here are sent as
                // empty strings.
                intent.putExtra("recidentName", member.getUserFirstName() + " " + member.getUserLastName());
                intent.putExtra("recidentProfile", member.getUserProfile());
                intent.putExtra("recidentId", member.getUserId());
                intent.putExtra("recidentFamilyCount", "");
                intent.putExtra("recidentType", "");
                intent.putExtra("recidentMobile", member.getUserMobile());
                intent.putExtra("about", "");
                intent.putExtra("block_name", "");
                startActivity(intent);
            }

            @Override
            public void onDelete(FamilyMemberResponse.Member member, int position) {
                // The dialog cannot be cancelled, so only its two buttons close it.
                fincasysDialog = new FincasysDialog(requireContext(), 4);
                fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
                fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                fincasysDialog.setCancelable(false);
                fincasysDialog.setCancelClickListener(new FincasysDialog.ClickListener() {
                    @Override
                    public void onClick(FincasysDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                // Confirm closes the dialog before the delete request starts, so the loader shown
                // by deleteFamilyMember is not hidden behind it.
                fincasysDialog.setConfirmClickListener(new FincasysDialog.ClickListener() {
                    @Override
                    public void onClick(FincasysDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        deleteFamilyMember(member.getUserId());
                    }
                });
                fincasysDialog.show();
            }

            @Override
            public void onViewProfile(int position, FamilyMemberResponse.Member member) {
                // Viewing is skipped when the picture value is null or has five characters or
                // fewer.
                if (member.getUserProfile() != null && member.getUserProfile().length() > 5) {
                    ImageViewFragment imageViewFragment = new ImageViewFragment(member.getUserProfile(), false);
                    imageViewFragment.show(getChildFragmentManager(), "dialogPop");
                }
            }

            @Override
            public void onShare(FamilyMemberResponse.Member member, int position) {
                // Society accounts always use the society card, built with name, mobile, picture,
                // id, status and QR code. Other accounts also copy the company fields and the
                // logo, then pick a card screen from the ID card type.
                if (preferenceManager.isSociety()) {
                    Intent intent;
                    intent = new Intent(getContext(), SocietyMyICardActivity.class);
                    NewMemberResponse.Member newMember = new NewMemberResponse.Member();
                    newMember.setUserFirstName(member.getUserFirstName());
                    newMember.setUserLastName(member.getUserLastName());
                    // The card receives the mobile with the country code in front.
                    newMember.setUserMobile(member.getCountryCode() + member.getUserMobile());
                    newMember.setUserProfilePic(member.getUserProfile());
                    newMember.setUserId(member.getUserId());
                    newMember.setUserStatus(member.getUserStatus());
                    newMember.setIcardQrCode(member.getIcardQrCode());
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("member", newMember);
                    intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                    intent.putExtras(bundle);
                    startActivity(intent);

                } else {
                    Intent intent;
                    if (member != null) {
                        NewMemberResponse.Member newMember = new NewMemberResponse.Member();
                        newMember.setUserFirstName(member.getUserFirstName());
                        newMember.setUserLastName(member.getUserLastName());
                        newMember.setUserMobile(member.getCountryCode() + member.getUserMobile());
                        newMember.setUserProfilePic(member.getUserProfile());
                        newMember.setUserId(member.getUserId());
                        newMember.setUserStatus(member.getUserStatus());
                        newMember.setCompanyName(member.getCompanyName());
                        newMember.setDesignation(member.getDesignation());
                        newMember.setCompany_email(member.getCompany_email());
                        newMember.setCompanyAddress(member.getCompanyAddress());
                        newMember.setCompanyContactNumber(member.getCompanyContactNumber());
                        newMember.setCompanyWebsite(member.getCompanyWebsite());
                        newMember.setIcardQrCode(member.getIcardQrCode());
                        newMember.setCompanyLogo(member.getCompanyLogo());
                        // Type "1", "2" and "3" each select their own card layout. Type "0" and
                        // any other value select the commercial card.
                        if (preferenceManager.getIdCardType().equalsIgnoreCase("0")) {
                            intent = new Intent(getContext(), CommercialMyICardActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("member", newMember);
                            intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (preferenceManager.getIdCardType().equalsIgnoreCase("1")) {
                            intent = new Intent(getContext(), GhaaIdCardActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("member", newMember);
                            intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (preferenceManager.getIdCardType().equalsIgnoreCase("2")) {
                            intent = new Intent(getContext(), UBVPICardActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("member", newMember);
                            intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else if (preferenceManager.getIdCardType().equalsIgnoreCase("3")) {
                            intent = new Intent(getContext(), LogoIdCardActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("member", newMember);
                            intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        } else {
                            intent = new Intent(getContext(), CommercialMyICardActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("member", newMember);
                            intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                            intent.putExtras(bundle);
                            startActivity(intent);
                        }
                    }
                }
            }

            @Override
            public void onEdit(int position, FamilyMemberResponse.Member member) {
                // Sends the member with isEdit true; the add action opens the same activity with
                // isEdit false.
                Intent intent = new Intent(requireActivity(), AddEditFamilyActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("member", member);
                intent.putExtra("isEdit", true);
                intent.putExtras(bundle);
                waitResultForFamily.launch(intent);
            }

            @Override
            public void onViewApproval(int position, FamilyMemberResponse.Member member) {
                // Launched for a result, unlike a tap in the pending list, so an OK result here
                // reloads the family list.
                Intent intent = new Intent(requireActivity(), PendingFamilyProfileActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("pendingMember", member);
                intent.putExtras(bundle);
                waitResultForFamily.launch(intent);
            }
        });
    }

    /**
     * Loads the tenants of the current unit and shows them, or shows the no-data text with the
     * add-tenant row. On failure the error text is shown, with no cache fallback.
     */
    final void getTenantMembers() {
        call.getTenantList("getTenantList", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getFloorId(), preferenceManager.getBlockId(), preferenceManager.getKeyValueString(VariableBag.USER_TYPE), preferenceManager.getKeyValueString(VariableBag.MEMBER_STATUS), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @SuppressLint("all")
            @Override
            public void onError(Throwable e) {
                newProfileFragRcyFamilyTenant.setVisibility(View.GONE);
                newProfileFragPbFamilyTenant.setVisibility(View.GONE);
                newProfileFragTvNoFamilyTenant.setVisibility(View.VISIBLE);
                newProfileFragTvNoFamilyTenant.setText(preferenceManager.getJSONKeyStringObject("something_went_wrong"));
            }

            @Override
            public void onNext(Object o) {
                try {
                    TenantListResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), TenantListResponse.class);
                    if (response != null && response.getTenats() != null) {
                        // A non-null list is drawn only for the success code with at least one
                        // tenant; otherwise the add row and the no-data text appear.
                        if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && response.getTenats().size() > 0) {
                            newProfileFragRcyFamilyTenant.setVisibility(View.VISIBLE);
                            newProfileFragPbFamilyTenant.setVisibility(View.GONE);
                            newProfileFragTvNoFamilyTenant.setVisibility(View.GONE);
                            // Once tenants exist, the add-tenant row is hidden.
                            newProfileFragLlAddTennat.setVisibility(View.GONE);
                            tenantListAdapter = new TenantListAdapter(getContext(), response.getTenats());
                            newProfileFragRcyFamilyTenant.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                            newProfileFragRcyFamilyTenant.setAdapter(tenantListAdapter);
                            // Only profile and delete react. Profile reopens the tenant screen
                            // with that tenant for changes, and delete asks for confirmation.
                            tenantListAdapter.setUp(new TenantListAdapter.PetInterface() {
                                @Override
                                public void edit(TenantListResponse.Tenat tenat) {
                                }

                                @Override
                                public void share(TenantListResponse.Tenat tenat) {
                                }

                                @Override
                                public void profile(TenantListResponse.Tenat tenat) {
                                    Intent intent = new Intent(requireActivity(), AddTenantActivity.class);
                                    Bundle bundle = new Bundle();
                                    // Both document checks are sent as not mandatory, just as when
                                    // adding a tenant.
                                    intent.putExtra("isAgreementMandatory", false);
                                    intent.putExtra("isPoliceMandatory", false);
                                    bundle.putSerializable("member", tenat);
                                    intent.putExtras(bundle);
                                    waitResultForRequestTenant.launch(intent);
                                }

                                @Override
                                public void delete(TenantListResponse.Tenat tenat) {
                                    // Passes the tenant's user id, which confirmTenantDeletion
                                    // sends as the holder id.
                                    deleteTenant(tenat.getUserId());
                                }
                            });
                        } else {
                            newProfileFragLlAddTennat.setVisibility(View.VISIBLE);
                            newProfileFragRcyFamilyTenant.setVisibility(View.GONE);
                            newProfileFragPbFamilyTenant.setVisibility(View.GONE);
                            newProfileFragTvNoFamilyTenant.setVisibility(View.VISIBLE);
                            newProfileFragTvNoFamilyTenant.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                        }
                    } else {
                        newProfileFragLlAddTennat.setVisibility(View.VISIBLE);
                        newProfileFragRcyFamilyTenant.setVisibility(View.GONE);
                        newProfileFragPbFamilyTenant.setVisibility(View.GONE);
                        newProfileFragTvNoFamilyTenant.setVisibility(View.VISIBLE);
                        newProfileFragTvNoFamilyTenant.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }

            }
        });
    }

    /**
     * Asks for confirmation before removing a tenant. The dialog cannot be cancelled by back or
     * outside taps.
     */
    final void deleteTenant(String tenantId) {
        FincasysDialog sweetAlertDialog = new FincasysDialog(requireActivity(), 4);
        sweetAlertDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
        sweetAlertDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        sweetAlertDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.setCancelClickListener(new FincasysDialog.ClickListener() {
            @Override
            public void onClick(FincasysDialog sweetAlertDialog) {
                sweetAlertDialog.dismiss();
            }
        });
        sweetAlertDialog.setConfirmClickListener(new FincasysDialog.ClickListener() {
            @Override
            public void onClick(FincasysDialog sweetAlertDialog) {
                // Confirm hands the dialog to confirmTenantDeletion, which closes it.
                confirmTenantDeletion(tenantId, sweetAlertDialog);
            }
        });
        sweetAlertDialog.show();
    }

    /**
     * Closes the dialog, shows the loader and calls removeTenantNew. Results are observed on a new
     * background thread, so every loader, view and toast step is posted back with runOnUiThread.
     */
    private void confirmTenantDeletion(String holderUserId, FincasysDialog dialog) {
        dialog.dismiss();
        tools.showLoading();
        call.deleteTenant("removeTenantNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), holderUserId, preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // The loader is stopped on failure, and no message is shown.
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        tools.stopLoading();
                    }
                });
            }

            @Override
            public void onNext(Object o) {
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            tools.stopLoading();
                            // A decode or parse failure here is printed, and the loader is already
                            // stopped.
                            final CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            if (response != null) {
                                if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Tools.toast(requireContext(), response.getMessage(), VariableBag.SUCCESS);
                                    // On success the message is shown and the tenant list reloads.
                                    // Any other status shows the server message as info.
                                    getTenantMembers();
                                } else {
                                    Tools.toast(requireContext(), response.getMessage(), VariableBag.INFO);
                                }
                            } else {
                                // A null parse result shows the generic string resource instead of
                                // a server message.
                                Tools.toast(requireContext(), getString(R.string.something_went_wrong), VariableBag.INFO);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    /**
     * Loads commercial entries, caches the reply under the CommercialListResponse class name and
     * shows either the list or the no-entry text. Replies arrive on the main thread.
     */
    private void getCommercialList() {
        call.getCommercialUserList("getCommercialUserList", preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @SuppressLint("all")
            @Override
            public void onError(Throwable e) {
                newProfileFragRcyCommercialPortal.setVisibility(View.GONE);
                newProfileFragPbCommercialEntry.setVisibility(View.GONE);
                newProfileFragTvNoCommercialEntry.setVisibility(View.VISIBLE);
                newProfileFragTvNoCommercialEntry.setText(preferenceManager.getJSONKeyStringObject("something_went_wrong"));
                loadData();
            }

            @Override
            public void onNext(Object o) {
                try {
                    CommercialListResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), CommercialListResponse.class);
                    // The reply is cached before its status is checked, so a failure status is
                    // cached too.
                    preferenceManager.setObject(CommercialListResponse.class.getName(), response);
                    // Needs the success code and a non-empty list. A missing list makes isEmpty
                    // throw, and the catch rethrows that.
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && !response.getCommercialUsers().isEmpty()) {
                        newProfileFragRcyCommercialPortal.setVisibility(View.VISIBLE);
                        newProfileFragPbCommercialEntry.setVisibility(View.GONE);
                        newProfileFragTvNoCommercialEntry.setVisibility(View.GONE);
                        List<CommercialListResponse.CommercialUser> commercialAddressArrayList = response.getCommercialUsers();
                        newProfileFragRcyCommercialPortal.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        commercialUserAdapter = new CommercialUserAdapter(getContext(), commercialAddressArrayList);
                        newProfileFragRcyCommercialPortal.setAdapter(commercialUserAdapter);
                        commercialUserAdapter.setUpInterFace(new CommercialUserAdapter.CommercialAddressClick() {
                            @Override
                            public void onDelete(int position, CommercialListResponse.CommercialUser commercialUser) {
                                // Delete from this list calls deleteCommercialUser directly, with
                                // no confirmation dialog.
                                deleteCommercialUser(commercialUser.getCommercialUserId());
                            }
                        });

                    } else {
                        newProfileFragRcyCommercialPortal.setVisibility(View.GONE);
                        newProfileFragPbCommercialEntry.setVisibility(View.GONE);
                        newProfileFragTvNoCommercialEntry.setVisibility(View.VISIBLE);
                        newProfileFragTvNoCommercialEntry.setText(preferenceManager.getJSONKeyStringObject("no_entry_available"));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Loads emergency numbers and caches the reply for loadData, then shows the list with call and
     * delete handlers or the no-contact text.
     */
    private void getEmergencyNumbers() {
        call.getEmergencyContact("getEmergencyContact", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @SuppressLint("all")
            @Override
            public void onError(Throwable e) {
                newProfileFragRecyEmergencyNumbers.setVisibility(View.GONE);
                newProfileFragPbEmergencyNumbers.setVisibility(View.GONE);
                newProfileFragTvNoEmergencyNumbers.setVisibility(View.VISIBLE);
                newProfileFragTvNoEmergencyNumbers.setText(preferenceManager.getJSONKeyStringObject("something_went_wrong"));
                // After the error text is shown, loadData restores any cached numbers over it.
                loadData();
            }

            @Override
            public void onNext(Object o) {
                try {
                    EmergencyContactResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), EmergencyContactResponse.class);
                    preferenceManager.setObject(EmergencyContactResponse.class.getName(), response);
                    // Needs the success code and a non-empty list; a missing list throws inside
                    // the try and is rethrown.
                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && !response.getEmergency().isEmpty()) {
                        newProfileFragRecyEmergencyNumbers.setVisibility(View.VISIBLE);
                        newProfileFragPbEmergencyNumbers.setVisibility(View.GONE);
                        newProfileFragTvNoEmergencyNumbers.setVisibility(View.GONE);
                        List<LoginResponse.Emergency> emergencyArrayList = response.getEmergency();
                        newProfileFragRecyEmergencyNumbers.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
                        emergencyNumberAdapter = new EmergencyNumberAdapter(getContext(), emergencyArrayList);
                        newProfileFragRecyEmergencyNumbers.setAdapter(emergencyNumberAdapter);
                        emergencyNumberClicks();

                    } else {
                        newProfileFragRecyEmergencyNumbers.setVisibility(View.GONE);
                        newProfileFragPbEmergencyNumbers.setVisibility(View.GONE);
                        newProfileFragTvNoEmergencyNumbers.setVisibility(View.VISIBLE);
                        newProfileFragTvNoEmergencyNumbers.setText(preferenceManager.getJSONKeyStringObject("no_contact_available"));
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    /**
     * Attaches call and delete handlers to the current emergencyNumberAdapter, so it has to run
     * after that field is assigned.
     */
    private void emergencyNumberClicks() {

        emergencyNumberAdapter.setEgUpInterFace(new EmergencyNumberAdapter.EmergencyClick() {
            @Override
            public void onCall(String emergencyContact, int position) {

                // Opens the dialer with the contact's number.
                Tools.callDialer(requireActivity(), emergencyContact);
            }

            @Override
            public void onDelete(String emergencyId, int position) {
                // Confirmation uses a dialog that cannot be cancelled, and confirm passes the
                // contact id on to deleteEmergencyNumber.
                fincasysDialog = new FincasysDialog(requireContext(), 4);
                fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
                fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                fincasysDialog.setCancelable(false);
                fincasysDialog.setCancelClickListener(new FincasysDialog.ClickListener() {
                    @Override
                    public void onClick(FincasysDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                    }
                });
                fincasysDialog.setConfirmClickListener(new FincasysDialog.ClickListener() {
                    @Override
                    public void onClick(FincasysDialog sweetAlertDialog) {
                        sweetAlertDialog.dismiss();
                        deleteEmergencyNumber(emergencyId);
                    }
                });
                fincasysDialog.show();
            }
        });
    }

    /**
     * Redraws the header and cached lists each time the fragment returns to the front. The network
     * loads are not repeated here; they run from onViewCreated.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();

    }

    /**
     * Inflates and binds the views, then builds the preference store, the loading helper and the
     * service client. onViewCreated, which the lifecycle runs next, depends on all three.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_profile_new, container, false);
        ButterKnife.bind(this, view);
        // Built from requireActivity, so the fragment has to be attached at this point.
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(requireActivity());
        // The client authenticates with the stored user id and a password from
        // Tools.getCurrentPassword, derived from society id, user id and stored mobile.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        return view;
    }

    /**
     * Shows the add-entry dialog as a child fragment and routes its result to
     * onCommercialEntryAdded.
     */
    @OnClick(R.id.newProfileFragLlAddCommecialEntry)
    public void newProfileFragLlAddCommecialEntry() {
        AddCommercialEntryFragment addCommercialEntryFragment = new AddCommercialEntryFragment();
        addCommercialEntryFragment.show(getChildFragmentManager(), "Add Commecial Entry");
        addCommercialEntryFragment.setOnSuccessListeners(new AddCommercialEntryFragment.OnSuccess() {
            @Override
            public void onSuccess(boolean isSuccess) {
                onCommercialEntryAdded(addCommercialEntryFragment, isSuccess);
            }
        });
    }

    /**
     * On success it closes the dialog if it is still visible and reloads the commercial list.
     */
    private void onCommercialEntryAdded(AddCommercialEntryFragment addCommercialEntryFragment, boolean isSuccess) {
        if (isSuccess) {
            if (addCommercialEntryFragment.isVisible()) {
                addCommercialEntryFragment.dismiss();
            }
            Tools.hideSoftKeyboard(requireActivity());
            getCommercialList();
        }
        // The keyboard is hidden whether or not the entry was added.
        Tools.hideSoftKeyboard(requireActivity());
    }

    /**
     * Same steps as onCommercialEntryAdded, but reloading the emergency numbers.
     */
    private void onEmergencyNumberAdded(AddEmergencyNumberFragment addEmergencyNumberFragment, boolean isSuccess) {
        if (isSuccess) {
            if (addEmergencyNumberFragment.isVisible()) {
                addEmergencyNumberFragment.dismiss();
            }
            Tools.hideSoftKeyboard(requireActivity());
            getEmergencyNumbers();
        }
        Tools.hideSoftKeyboard(requireActivity());
    }

    /**
     * Deletes a commercial entry. The success code reloads the list and shows the message, and any
     * other status shows it as an error.
     */
    final void deleteCommercialUser(String commercialUserId) {
        tools.showLoading();
        call.deleteCommercialUser("deleteCommercialUser", commercialUserId, preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // While the fragment is not visible the reply is ignored entirely, including
                // stopping the loader.
                if (isVisible()) {
                    tools.stopLoading();
                }
            }

            @Override
            public void onNext(Object o) {
                // The visibility check comes before decoding, so a reply that arrives off screen
                // is never parsed.
                if (isVisible()) {
                    try {
                        CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                        tools.stopLoading();
                        // The list is reloaded before the toast, and the loader is already
                        // stopped.
                        if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            getCommercialList();
                            Tools.toast(getContext(), response.getMessage(), VariableBag.SUCCESS);
                        } else {
                            Tools.toast(getContext(), response.getMessage(), VariableBag.ERROR);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    /**
     * Deletes one emergency contact by id. Replies that arrive while the fragment is not visible
     * are ignored.
     */
    final void deleteEmergencyNumber(String emergencyId) {
        tools.showLoading();
        call.DELETE_EMERGENCY_NUMBER("deleteEmergencyContact", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), emergencyId, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isVisible()) {
                    tools.stopLoading();
                }
            }

            @Override
            public void onNext(Object o) {
                if (isVisible()) {
                    try {
                        CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                        tools.stopLoading();
                        // The success code reloads the numbers, which also refreshes their cache;
                        // any other status shows the message as info.
                        if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            getEmergencyNumbers();
                            Tools.toast(getContext(), response.getMessage(), VariableBag.SUCCESS);
                        } else {
                            Tools.toast(getContext(), response.getMessage(), VariableBag.INFO);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    /**
     * Removes a family member by user id and also sends the stored memberSub value. Replies that
     * arrive while the fragment is not visible are ignored.
     */
    final void deleteFamilyMember(String holderId) {
        tools.showLoading();
        call.DELETE_MEMBER_FAMILY("deleteFamilyMember", holderId, preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), preferenceManager.getKeyValueString("memberSub"), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isVisible()) {
                    tools.stopLoading();
                }
            }

            @Override
            public void onNext(Object o) {
                if (isVisible()) {
                    try {
                        CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                        tools.stopLoading();
                        // On success getFamilyMembers reloads the list and rewrites the cache, so
                        // loadData will not redraw the removed member.
                        if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            getFamilyMembers();
                            Tools.toast(getContext(), response.getMessage(), VariableBag.SUCCESS);
                        } else {
                            Tools.toast(getContext(), response.getMessage(), VariableBag.INFO);
                        }
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                }
            }
        });
    }

    /**
     * Shows the add-number dialog and routes its result to onEmergencyNumberAdded.
     */
    @OnClick(R.id.newProfileFragLlAddEmergencyNumber)
    public void newProfileFragLlAddEmergencyNumber() {
        AddEmergencyNumberFragment addEmergencyNumberFragment = new AddEmergencyNumberFragment();
        addEmergencyNumberFragment.show(getChildFragmentManager(), "Add Emergency Member");
        addEmergencyNumberFragment.setOnSuccessListeners(new AddEmergencyNumberFragment.OnSuccess() {
            @Override
            public void onSuccess(boolean isSuccess) {
                onEmergencyNumberAdded(addEmergencyNumberFragment, isSuccess);
            }
        });
    }


    /**
     * Opens the family form in add mode through waitResultForFamily, so an OK result reloads the
     * list.
     */
    @OnClick(R.id.newProfileFragLlAddMember)
    public void newProfileFragLlAddMember() {
        Intent intent = new Intent(requireActivity(), AddEditFamilyActivity.class);
        intent.putExtra("isEdit", false);
        waitResultForFamily.launch(intent);
    }


    /**
     * Opens the tenant form with no tenant and both documents optional; an OK result reloads the
     * tenants.
     */
    @OnClick(R.id.newProfileFragLlAddTennat)
    public void newProfileFragLlAddTenant() {
        Intent intent = new Intent(requireActivity(), AddTenantActivity.class);
        intent.putExtra("isAgreementMandatory", false);
        intent.putExtra("isPoliceMandatory", false);
        waitResultForRequestTenant.launch(intent);
    }



    @OnClick(R.id.newProfileFragMenuAboutInfo)
    public void newProfileFragMenuAboutInfo() {
        Intent intent = new Intent(getContext(), YourAboutInfoActivity.class);
        startActivity(intent);
    }

    /**
     * Builds the user's card from stored profile and company values plus the QR code and logo from
     * paymentData. It then opens the card screen chosen by the ID card type, using the same
     * mapping as a family member's card.
     */
    @OnClick(R.id.menuShareICard)
    public void menuShareICard() {
        // Nothing happens until getBillData has parsed a reply.
        if (paymentData != null) {
            NewMemberResponse.Member newMember = new NewMemberResponse.Member();
            newMember.setUserFirstName(preferenceManager.getKeyValueString(VariableBag.FIRST_NAME));
            newMember.setUserLastName(preferenceManager.getKeyValueString(VariableBag.LAST_NAME));
            // Unlike the header, the card takes the mobile from USER_Mobile, prefixed with the
            // country code.
            newMember.setUserMobile(preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString(VariableBag.USER_Mobile));
            newMember.setUserProfilePic(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
            newMember.setUserId(preferenceManager.getRegisteredUserId());
            newMember.setUserStatus(preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS));
            newMember.setCompanyName(preferenceManager.getKeyValueString(VariableBag.Company_Name));
            newMember.setDesignation(preferenceManager.getKeyValueString(VariableBag.Designation));
            newMember.setCompany_email(preferenceManager.getKeyValueString(VariableBag.Company_Email));
            newMember.setCompanyAddress(preferenceManager.getKeyValueString(VariableBag.Company_Address));
            newMember.setCompanyContactNumber(preferenceManager.getKeyValueString(VariableBag.Company_Number));
            newMember.setCompanyWebsite(preferenceManager.getKeyValueString(VariableBag.Company_Website));
            // The QR code and company logo come from the payment reply, not from preferences.
            newMember.setIcardQrCode(paymentData.getIcardQrCode());
            newMember.setCompanyLogo(paymentData.getCompanyLogo());
            newMember.setBloodGroup(preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP));
            newMember.setAdvocate_code(preferenceManager.getKeyValueString(VariableBag.ADVOCATE_CODE));
            newMember.setMembership_number(preferenceManager.getKeyValueString("membership_number"));
            // "1", "2" and "3" select their own layouts; "0" and any other value fall back to the
            // commercial card.
            if (preferenceManager.getIdCardType().equalsIgnoreCase("0")) {
                Intent intent = new Intent(getContext(), CommercialMyICardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("member", newMember);
                intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (preferenceManager.getIdCardType().equalsIgnoreCase("1")) {
                Intent intent = new Intent(getContext(), GhaaIdCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("member", newMember);
                intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (preferenceManager.getIdCardType().equalsIgnoreCase("2")) {
                Intent intent = new Intent(getContext(), UBVPICardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("member", newMember);
                intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                intent.putExtras(bundle);
                startActivity(intent);
            } else if (preferenceManager.getIdCardType().equalsIgnoreCase("3")) {
                Intent intent = new Intent(getContext(), LogoIdCardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("member", newMember);
                intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                intent.putExtras(bundle);
                startActivity(intent);
            } else {
                Intent intent = new Intent(getContext(), CommercialMyICardActivity.class);
                Bundle bundle = new Bundle();
                bundle.putSerializable("member", newMember);
                intent.putExtra("blockName", preferenceManager.getBlockUnitName());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.newProfileFragMenuAdditionalAddress)
    public void newProfileFragMenuAdditionalAddress() {
        Intent intent = new Intent(getContext(), ViewAddtionalAddressActivity.class);
        startActivity(intent);
    }


    /**
     * Asks for camera and storage permissions, then offers take photo, choose from gallery,
     * optionally remove, and cancel. Only the granted path is handled here.
     */
    @OnClick(R.id.newProfileFragIvChangeProfile)
    public void newProfileFragImgChangeProfile() {
        // All three permissions are requested at once, even though gallery picking later asks for
        // the storage pair again.
        Permissions.check(requireActivity(), new String[]{"android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, getString(R.string.storege_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {
                CharSequence[] items2;
                // the remove option is only offered when a real picture is set
                if (preferenceManager.getKeyValueString(VariableBag.USER_PROFILE) != null && preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).length() > 5 && Tools.isValidUrl(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE)) && !preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).replaceAll(".*/", "").equalsIgnoreCase("user_default.png") && !preferenceManager.getKeyValueString(VariableBag.USER_PROFILE).replaceAll(".*/", "").equalsIgnoreCase("user.png")) {
                    items2 = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("remove_photo"), preferenceManager.getJSONKeyStringObject("cancel")};
                } else {
                    items2 = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
                }
                final AlertDialog.Builder builder2 = new AlertDialog.Builder(requireActivity());
                builder2.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
                builder2.setItems(items2, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int item) {
                        // The choice is matched by its label rather than by its index, because the
                        // list has three or four entries: index 2 means remove in the long list
                        // but cancel in the short one.
                        if (items2[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                            // Gallery picking checks the two storage permissions again on their
                            // own.
                            Permissions.check(requireActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, getString(R.string.storege_per), null, new PermissionHandler() {
                                @Override
                                public void onGranted() {
                                    Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
                                    // The gallery picker is launched on the crop launcher, so its
                                    // result is handled by onProfilePicCropped, which reads the
                                    // picked picture's Uri.
                                    waitResultForCrop.launch(Intent.createChooser(intent, getString(R.string.choose_picture)));
                                }
                            });
                        } else if (items2[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                            // The camera screen returns a path, and onPhotoTaken sends it on to
                            // cropping.
                            Intent intent = new Intent(getActivity(), TakePhotofromCameraActivity.class);
                            waitResultForPhoto.launch(intent);
                        } else if (items2[item].equals(preferenceManager.getJSONKeyStringObject("remove_photo"))) {
                            // Removal goes straight to the server, with no confirmation dialog.
                            removeProfilePic();
                        } else if (items2[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                            // Cancel closes the option list and does nothing else.
                            dialog.dismiss();
                            dialog.cancel();
                        }
                    }
                });
                builder2.show();
            }

        });
    }

    @OnClick(R.id.newProfileFragMenuMyNotes)
    public void newProfileFragMenuMyNotes() {
        Intent intent = new Intent(getContext(), MyNotesActivity.class);
        startActivity(intent);
    }

    /**
     * When TIMELINE_ACCESS is true, the timeline is blocked with the fixed English toast "Access
     * Denied". Otherwise the user's own timeline opens as a child dialog built from ids, name and
     * unit name.
     */
    @OnClick(R.id.newProfileFragMenuMyTimeLine)
    public void newProfileFragMenuMyTimeLine() {
        // The return keeps the dialog from opening after the toast.
        if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
            Tools.toast(requireActivity(), "Access Denied", VariableBag.ERROR);
            return;
        }
        new MyTimelinePostFragment(true, preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), preferenceManager.getUnitId(), preferenceManager.getUserName(), preferenceManager.getBlockUnitName()).show(getChildFragmentManager(), "Timeline");

    }

    /**
     * Member status "0" opens the primary user's form, and any other status opens the team
     * member's form.
     */
    @OnClick(R.id.newProfileFragMenuProfessionDetails)
    public void newProfileFragMenuProfessionDetails() {
        if (preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase("0")) {
            startActivity(new Intent(getContext(), PrimaryUserProfessionalInfoActivity.class));
        } else {
            startActivity(new Intent(getContext(), TeamUserProfessionalInfoActivity.class));

        }

    }


    @OnClick(R.id.newProfileFragMenuSettings)
    public void newProfileFragMenuSettings() {
        Intent intent = new Intent(getContext(), SettingsActivity.class);
        startActivity(intent);
    }


    @OnClick(R.id.newProfileFragMenuShareAddress)
    public void newProfileFragMenuShareAddress() {
        onShareClick();

    }

    /**
     * Builds a plain-text card and shares it, with the company logo when one is stored.
     */
    public void onShareClick() {
        String locationText = "";
        try {
            // Latitude "12.3" and longitude "45.6" give a Google Maps query ending in "12.3,45.6".
            // A blank latitude leaves the link empty, so the text ends on an empty line; an
            // exception while reading is printed and treated the same way.
            if (preferenceManager.getKeyValueString(VariableBag.Company_lat).trim().length() > 0) {
                locationText = "https://maps.google.com/?q=" + preferenceManager.getKeyValueString(VariableBag.Company_lat) + "," + preferenceManager.getKeyValueString(VariableBag.Company_lang);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


        // Lines hold name, designation, company and mobile with the country code; each ends with a
        // newline.
        String shareText = "Name : " + preferenceManager.getUserName() +
                "\nDesignation : " + preferenceManager.getDesignationName() +
                "\nCompany : " + preferenceManager.getCompanyName() +
                "\nMobile No: " + preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString(VariableBag.USER_Mobile) +
                "\n";
        // The email is added only when it is longer than three characters, with no trailing
        // newline, because the address line starts with one.
        if (preferenceManager.getKeyValueString(VariableBag.USER_EMAIL) != null && preferenceManager.getKeyValueString(VariableBag.USER_EMAIL).length() > 3) {
            shareText = shareText + "Email : " + preferenceManager.getKeyValueString(VariableBag.USER_EMAIL);
        }
        shareText = shareText + "\nAddress : " + preferenceManager.getKeyValueString(VariableBag.Company_Address) +
                "\n" + locationText;
        // A logo value that is blank after trimming sends the text alone.
        if (preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim() != null && preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim().length() > 0) {
            final String finalShareText = shareText;
            // The logo download blocks, so sharing moves to a new thread.
            Thread thread = new Thread(() -> shareWithLogo(finalShareText));
            thread.start();
        } else {
            // Without a logo the text is shared at once on the calling thread.
            onClickApp(null, shareText);
        }
    }

    /**
     * Runs on the worker thread. Glide's submit().get() waits for the logo bitmap, which must not
     * happen on the main thread. On any failure the error is printed and nothing is shared.
     */
    private void shareWithLogo(String shareText) {
        try {
            // The logo value is trimmed before loading, as in the check that chose this path.
            Bitmap bitmap = Glide.with(getContext()).asBitmap().load(preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim()).submit().get();
            onClickApp(bitmap, shareText);

        } catch (final Exception e) {
            e.printStackTrace();
            e.getLocalizedMessage();
        }

    }

    /**
     * With a bitmap, it saves the image, exposes it through the FileProvider authority and opens a
     * chooser with the picture, the app name as subject and the text. With no bitmap the text goes
     * through Shareable. An IO failure while saving ends the call without sharing.
     */
    public void onClickApp(Bitmap bitmap, String shareText) {
        if (bitmap != null) {
            try {
                File cachePath = new File(getContext().getExternalCacheDir(), "images");
                // mkdirs returns false when the folder already exists, so the log line appears
                // only on first creation.
                if (cachePath.mkdirs()) {
                    Tools.log("$$$", "created DIR: ");
                }
                // Every share writes the same file name in the external cache's images folder, so
                // only the latest logo is kept.
                FileOutputStream stream = new FileOutputStream(cachePath + "/" + getString(R.string.app_name) + ".png");
                // PNG is lossless, so the quality value 100 does not change the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                stream.close();
                File newFile = new File(cachePath, getString(R.string.app_name) + ".png");
                // The authority must match a FileProvider declared by the app, or getUriForFile
                // throws IllegalArgumentException, which this catch does not handle.
                Uri contentUri = FileProvider.getUriForFile(getContext(), VariableBag.FILE_PROVIDER_AUTHORITY, newFile);
                if (contentUri != null) {
                    Intent shareIntent = new Intent();
                    shareIntent.setAction(Intent.ACTION_SEND);
                    shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // The content resolver reports the MIME type from the FileProvider URI, and
                    // FLAG_GRANT_READ_URI_PERMISSION lets the chosen app read the file.
                    shareIntent.setDataAndType(contentUri, getContext().getContentResolver().getType(contentUri));
                    shareIntent.putExtra(Intent.EXTRA_STREAM, contentUri);
                    shareIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name));
                    shareIntent.putExtra(Intent.EXTRA_TEXT, shareText);
                    startActivity(Intent.createChooser(shareIntent, "Choose an app"));
                }
                return;
            } catch (IOException e) {
                e.printStackTrace();
                return;
            }
        }
        // Text-only sharing through Shareable with social channel 0.
        new Shareable.Builder(getActivity()).message(shareText).socialChannel(0).build().share();
    }

    @OnClick(R.id.newProfileFragMenuShareCard)
    public void newProfileFragMenuShareCard() {
        startActivity(new Intent(requireActivity(), BusinessCardActivity.class));
    }

    /**
     * Draws cached data first, then starts the network loads, sets the sections from stored flags
     * and finally registers the result launchers.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Cached values appear before any network reply, and myUnitResponse is set before setData
        // reads it.
        initData();
        getBillData();
        getFamilyMembers();
        getEmergencyNumbers();
        // Tenant loading needs ADD_TENANT. User type "1" then hides the block, and any other type
        // shows it and fetches tenants. With the flag off, the block keeps its layout visibility.
        if (preferenceManager.getKeyValueBoolean(VariableBag.ADD_TENANT)) {
            if (preferenceManager.getKeyValueString(VariableBag.USER_TYPE).equalsIgnoreCase("1")) {
                linTenant.setVisibility(View.GONE);
            } else {
                linTenant.setVisibility(View.VISIBLE);
                getTenantMembers();
            }
        }
        // setData reads myUnitResponse, which initData loads from the cached unit response just
        // above.
        setData();
        // Commercial entries are loaded only for member status "0" on a non-society account.
        if (preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase("0") && !preferenceManager.getKeyValueBoolean(VariableBag.IS_SOCIETY)) {
            newProfileFragLlCommercial.setVisibility(View.VISIBLE);
            getCommercialList();
        } else {

            newProfileFragLlCommercial.setVisibility(View.GONE);
        }
        // A true timeline menu flag hides the timeline row.
        if (preferenceManager.getMenuTimeline()) {
            newProfileFragLin_my_time_line.setVisibility(View.GONE);
        } else {
            newProfileFragLin_my_time_line.setVisibility(View.VISIBLE);
        }
        // The profession menu follows the PROFESSION_ON_OFF flag.
        if (preferenceManager.getKeyValueBoolean(VariableBag.PROFESSION_ON_OFF)) {
            newProfileFragMenuProfessionDetails.setVisibility(View.VISIBLE);
        } else {
            newProfileFragMenuProfessionDetails.setVisibility(View.GONE);
        }


        // OnSingleClickListener handles the bank account tap, separately from the click handlers
        // annotated with @OnClick.
        newProfileFragMenuMyBank.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(requireActivity(), ViewBankAccountActivity.class));
            }
        });
        // registerForActivityResult has to run before the fragment reaches STARTED, and
        // onViewCreated runs before onStart, so that holds.
        waitResultForRequestTenant = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onTenantResult(result);
            }
        });
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onPhotoTaken(result);
            }
        });
        waitResultForCrop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onProfilePicCropped(result);
            }
        });
        waitResultForFamily = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onFamilyResult(result);
            }
        });
        // Routes to onUnitResult, which reloads the host's units and finishes the activity.
        waitResultForUnit = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                onUnitResult(result);
            }
        });
    }

    /**
     * Asks the server to remove the current picture, sending its stored value. Results are
     * observed on a new thread and posted to the UI thread, and they are ignored unless the
     * fragment is visible.
     */
    final void removeProfilePic() {
        tools.showLoading();
        // The empty string fills the second request argument.
        call.removeProfilePic("removeProfilePicture", "", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getKeyValueString(VariableBag.USER_PROFILE), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // On failure the loader stops and no message is shown.
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                        }
                    });
                }
            }

            @Override
            public void onNext(Object o) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            tools.stopLoading();
                            try {
                                final CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                                if (response != null) {
                                    // On success the picture value returned by the server is
                                    // stored and saved with save_values. The host
                                    // DashBoardActivity is told through adminPicUpdate, and
                                    // initData redraws the header, which shows the initials when
                                    // the new value contains "user.png".
                                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        preferenceManager.setKeyValue(VariableBag.USER_PROFILE, "");
                                        preferenceManager.setKeyValue(VariableBag.USER_PROFILE, response.getProfilePic());
                                        preferenceManager.save_values();
                                        // The host must be a DashBoardActivity. Any other activity
                                        // makes the cast throw, and the catch rethrows that.
                                        DashBoardActivity dashBoardActivity = (DashBoardActivity) requireActivity();
                                        Tools.toast(requireActivity(), response.getMessage(), VariableBag.SUCCESS);
                                        dashBoardActivity.adminPicUpdate(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
                                        initData();
                                    } else {
                                        Tools.toast(requireActivity(), response.getMessage(), VariableBag.INFO);
                                    }
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }
                        }
                    });
                }
            }
        });
    }

    /**
     * Finishes the host activity, so the user leaves the screen rather than stepping back inside
     * it.
     */
    public void onBackPress() {
        requireActivity().finish();
    }

    /**
     * The crop screen returns the local image path in "img", the gallery the picture's Uri, read
     * into a local path. The list holds only that one path. The preview is shown before the
     * upload finishes.
     */
    private void onProfilePicCropped(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        // A cancelled crop or picker leaves the list and the shown picture unchanged.
        if (resultCode == Activity.RESULT_OK) {

            if (data != null) {
                // Clearing first keeps at most one path, which is the one upDateProfilePic sends.
                filePathstemp.clear();
                filePathstemp.add(data.getStringExtra("img") != null ? data.getStringExtra("img") : FileUtils.getRealPath(requireActivity(), data.getData()));
                if (filePathstemp.size() > 0) {
                    Tools.displayImageBanner(requireActivity(), newProfileFragIvProfile, filePathstemp.get(0));
                    upDateProfilePic();
                }
            }
        }
    }

    /**
     * An OK result hides the keyboard and reloads the tenants; any other result does nothing.
     */
    private void onTenantResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Tools.hideSoftKeyboard(requireActivity());
            getTenantMembers();
        }
    }

    /**
     * Takes the path from the "onPhotoTaken" extra and passes it to the crop screen as "urlPic".
     */
    private void onPhotoTaken(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                // A null extra is passed on to the crop screen as it is.
                String uri_str = data.getStringExtra("onPhotoTaken");
                Intent intent = new Intent(requireActivity(), CropResultActivity.class);
                intent.putExtra("urlPic", uri_str);
                // The crop result comes back through waitResultForCrop, so camera pictures reach
                // the same upload path as gallery picks.
                waitResultForCrop.launch(intent);
            }
        }
    }

    /**
     * An OK result from the add, edit or approval screens reloads the family list.
     */
    private void onFamilyResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Tools.hideSoftKeyboard(requireActivity());
            getFamilyMembers();
        }
    }

    /**
     * An OK result asks the host to reload its units with the flag false, then finishes the
     * activity through onBackPress.
     */
    private void onUnitResult(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Tools.hideSoftKeyboard(requireActivity());
            // The host must be a DashBoardActivity, or this cast throws.
            DashBoardActivity dashBoardActivity = (DashBoardActivity) requireActivity();
            dashBoardActivity.getMyUnits(false);
            onBackPress();
        }
    }


    /**
     * Uploads the first path in filePathstemp as a multipart request with plain-text parts for
     * method, society, user, unit, current picture value and language.
     */
    private void upDateProfilePic() {

        // Does nothing when the list is empty.
        if (filePathstemp.size() > 0) {
            tools.showLoading();

            // Each text field travels as its own text/plain part next to the file part.
            RequestBody method = RequestBody.create("setProfilePictureNew", MediaType.get("text/plain"));

            RequestBody sid = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));

            RequestBody UserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));

            RequestBody UnitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));

            // The current stored picture value is sent together with the new file.
            RequestBody OldPROFILEPIC = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE), MediaType.get("text/plain"));

            RequestBody reqLanguage = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

            // Tools.compressImage writes a smaller copy and returns its path, and that copy is
            // what gets sent.
            final File file = new File(Tools.compressImage(requireActivity(), filePathstemp.get(0)));
            RequestBody filePart = RequestBody.create(file, MediaType.get("multipart/form-data"));
            // The form field is user_profile_pic, and the part carries the compressed file's name
            // rather than the original's.
            MultipartBody.Part photo = MultipartBody.Part.createFormData("user_profile_pic", file.getName(), filePart);

            // A new service client is built with the current credentials and kept in call, so
            // later requests from this fragment use it too.
            call = (RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile))));
            // Observed on a new thread, so each step that touches the loader or the views is
            // posted with runOnUiThread and skipped when the fragment is no longer visible.
            call.setProfilePic(method, photo, sid, UserId, UnitId, OldPROFILEPIC, reqLanguage).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {
                    if (isVisible()) {
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                            }
                        });
                    }
                }

                @Override
                public void onNext(final Object o) {
                    if (isVisible()) {
                        requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                try {
                                    final CommonResponse response = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                                    if (response != null) {
                                        // On success the server's returned picture value replaces
                                        // the stored one and is saved. The host's picture is
                                        // updated through adminPicUpdate, and initData redraws
                                        // this screen from the new value.
                                        if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                            preferenceManager.setKeyValue(VariableBag.USER_PROFILE, "");
                                            preferenceManager.setKeyValue(VariableBag.USER_PROFILE, response.getProfilePic());
                                            preferenceManager.save_values();
                                            DashBoardActivity dashBoardActivity = (DashBoardActivity) requireActivity();
                                            Tools.toast(requireActivity(), response.getMessage(), VariableBag.SUCCESS);
                                            dashBoardActivity.adminPicUpdate(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
                                            initData();
                                        } else {
                                            Tools.toast(requireActivity(), response.getMessage(), VariableBag.INFO);
                                        }
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                }
            });
        }
    }

    /**
     * Sets the localized labels. A null myUnitResponse selects the sub-team label.
     */
    private void setData() {
        // Every label text comes from the localized strings held in preferences, looked up by key.
        txt_expire_date.setText(preferenceManager.getJSONKeyStringObject("membership_expire_date"));
        txt_register_date.setText(preferenceManager.getJSONKeyStringObject("membership_joining_date"));
        txt_sanad_date.setText(preferenceManager.getJSONKeyStringObject("sanad_date"));
        newProfileFragTvPenaltyView.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("due_penalty"));
        newProfileFragTvAboutMe.setText(preferenceManager.getJSONKeyStringObject("about_me"));
        newProfileFragTvAdditionalAddress.setText(preferenceManager.getJSONKeyStringObject("additional_address_manage"));
        newProfileFragTvMyNotes.setText(preferenceManager.getJSONKeyStringObject("my_notes"));
        newProfileFragTvMyTimeline.setText(preferenceManager.getJSONKeyStringObject("my_timeline"));
        newProfileFragTvPrfessionalInfromation.setText(preferenceManager.getJSONKeyStringObject("professional_information"));
        newProfileFragTvSetting.setText(preferenceManager.getJSONKeyStringObject("settings"));
        newProfileFragTvShareAddress.setText(preferenceManager.getJSONKeyStringObject("share_address"));
        newProfileFragTvShareBusinessCard.setText(preferenceManager.getJSONKeyStringObject("share_business_card"));
        // A first unit with member status "0" selects the primary label. No units, or any other
        // status, select the sub-team label.
        if (myUnitResponse != null && myUnitResponse.getUnits() != null && myUnitResponse.getUnits().size() > 0 && myUnitResponse.getUnits().get(0).getMemberStatus().equalsIgnoreCase("0")) {
            newProfileFragTvFamilyMember.setText(preferenceManager.getJSONKeyStringObject("primary_team_members"));
        } else {
            newProfileFragTvFamilyMember.setText(preferenceManager.getJSONKeyStringObject("sub_team_members"));
        }
        newProfileFragTvNewMember.setText(preferenceManager.getJSONKeyStringObject("new_member"));
        newProfileFragTvCommercialEntery.setText(preferenceManager.getJSONKeyStringObject("commercial_entry_portal"));
        newProfileFragTvNewEntry.setText(preferenceManager.getJSONKeyStringObject("new_entry"));
        newProfileFragTvEmergencyNumbers.setText(preferenceManager.getJSONKeyStringObject("emergency_numbers"));
        newProfileFragTvNewNumber.setText(preferenceManager.getJSONKeyStringObject("new_number"));
        tvShareICard.setText(preferenceManager.getJSONKeyStringObject("share_i_card"));
        newProfileFragTvFamilyMemberRequest.setText(preferenceManager.getJSONKeyStringObject("family_members_request"));
        newProfileFragTvSwitchPrimaryMember.setText(preferenceManager.getJSONKeyStringObject("family_members_primary_switch"));
        newProfileFragTvMyBank.setText(preferenceManager.getJSONKeyStringObject("my_bank_account"));
        txtTvUnitNameTitle.setText(preferenceManager.getJSONKeyStringObject("membership_number"));
        newProfileFragTvTenantMember.setText(preferenceManager.getJSONKeyStringObject("unit_type_tenant"));
        newProfileFragTvNewTenant.setText(preferenceManager.getJSONKeyStringObject("add_unit_type_tenant"));
        newProfileFragTvNoFamilyTenant.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        // The ID card menu and viewIcard are always shown here, whatever the layout defaults.
        menuShareICard.setVisibility(View.VISIBLE);
        viewIcard.setVisibility(View.VISIBLE);
    }

}
