/*
 * Lets the user add a new family member or edit an existing one, sends the form as a multipart
 * request, and returns RESULT_OK with the server's message. onCreate builds the relation spinner
 * from a cached list, reads the "isEdit" and "member" extras, and in edit mode fills the form
 * through setData. It also registers three result launchers: one for picking a contact, and two
 * that chain photo capture into cropping. Fields hold the form state that the views don't: gender,
 * selectedDOB, strCreateLogin, the picked image path in filePathstemp, and the relation text,
 * which lives in the relation EditText even while that field is hidden. The add button validates
 * the form and calls addMember or updateMember, which differ only in the action name and the
 * member id they send.
 */
package com.daldalix.familyProfile;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.cropProfile.CropResultActivity;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.networkResponce.ProfilePicResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class AddEditFamilyActivity extends AppCompatActivity {

    /**
     * Created in onCreate after setTextData, so setTextData must not use it; it drives the loading
     * indicator shown around every request.
     */
    Tools tools;
    @BindView(R.id.addEditFamilyActivityCir_profile)
    CircularImageView addEditFamilyActivityCir_profile;
    @BindView(R.id.addEditFamilyActivityCcp)
    @SuppressLint("all")
    CountryCodePicker addEditFamilyActivityCcp;
    @BindView(R.id.addEditFamilyActivityEtMemberFirstName)
    @SuppressLint("all")
    EditText addEditFamilyActivityEtMemberFirstName;
    @BindView(R.id.addEditFamilyActivityEtMemberLastName)
    @SuppressLint("all")
    EditText addEditFamilyActivityEtMemberLastName;
    @BindView(R.id.addEditFamilyActivityEtDob)
    @SuppressLint("all")
    EditText addEditFamilyActivityEtDob;
    @BindView(R.id.addEditFamilyActivityEtEmergencyRelation)
    @SuppressLint("all")
    EditText addEditFamilyActivityEtEmergencyRelation;
    @BindView(R.id.addEditFamilyActivityTvMale)
    @SuppressLint("all")
    TextView addEditFamilyActivityTvMale;
    @BindView(R.id.addEditFamilyActivityTvFemale)
    @SuppressLint("all")
    TextView addEditFamilyActivityTvFemale;
    @BindView(R.id.addEditFamilyActivityLlMale)
    @SuppressLint("all")
    LinearLayout addEditFamilyActivityLlMale;
    @BindView(R.id.addEditFamilyActivityLlFemale)
    @SuppressLint("all")
    LinearLayout addEditFamilyActivityLlFemale;
    @BindView(R.id.addEditFamilyActivityChMember)
    @SuppressLint("all")
    CheckBox addEditFamilyActivityChMember;
    @BindView(R.id.addEditFamilyActivityEtMemberMobile)
    @SuppressLint("all")
    EditText addEditFamilyActivityEtMemberMobile;
    @BindView(R.id.addEditFamilyActivityBtnAdd)
    @SuppressLint("all")
    Button addEditFamilyActivityBtnAdd;
    @BindView(R.id.addEditFamilyActivityImgContact)
    @SuppressLint("all")
    ImageView addEditFamilyActivityImgContact;
    /**
     * Root layout whose window token onBackPress uses to hide the soft keyboard.
     */
    @BindView(R.id.addEditFamilyActivityLin_roort)
    @SuppressLint("all")
    RelativeLayout addEditFamilyActivityLin_roort;
    @BindView(R.id.addEditFamilyActivityImgChangeProfile)
    @SuppressLint("all")
    ImageView addEditFamilyActivityImgChangeProfile;
    @BindView(R.id.addEditFamilyActivityLinMemberMobile)
    @SuppressLint("all")
    LinearLayout addEditFamilyActivityLinMemberMobile;
    @BindView(R.id.addEditFamilyActivityImgTMale)
    @SuppressLint("all")
    ImageView addEditFamilyActivityImgTMale;
    @BindView(R.id.addEditFamilyActivityImgTFemale)
    @SuppressLint("all")
    ImageView addEditFamilyActivityImgTFemale;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    ///////////region Spinner//////////
    @BindView(R.id.spi_Designation)
    Spinner spi_Designation;
    @BindView(R.id.lytSpinnerDesignation)
    RelativeLayout lytSpinnerDesignation;
    /**
     * Stays false when the activity starts with no extras, so the screen then behaves as add mode.
     */
    private boolean isEdit;
    PreferenceManager preferenceManager;
    /**
     * Set only in edit mode from the "member" extra. setData, removeProfilePic and updateMember
     * read it without a null check, so they rely on edit mode.
     */
    FamilyMemberResponse.Member member;
    /**
     * Sent as the gender part of both requests. It starts as "Male" to match the default icons,
     * and it changes only through setData and the two gender click handlers.
     */
    String gender = "Male";
    /**
     * Reset to null for each picked contact and filled only when that contact has at least one
     * phone row.
     */
    private String ContactNumber;
    /**
     * Request interface built once in onCreate from the stored base URL, API key and user
     * credentials. Every request on this screen goes through it.
     */
    private RestCall call;
    /**
     * Raw date string from the date dialog or from the member record. The EditText shows only a
     * formatted copy, so this field is what both requests send.
     */
    String selectedDOB;
    // True while the spinner's first selection callback must keep a relation that is not in the list
    private boolean keepCustomRelation;
    // "1" when a login is created for the member, "2" otherwise
    private String strCreateLogin = "1";
    /**
     * Holds at most one local image path. The crop result clears it before adding a path, and both
     * requests upload only the entry at index 0.
     */
    final List<String> filePathstemp = new ArrayList<>();

    /**
     * Filled once in onCreate. setData matches relation names against it by index, and the spinner
     * listener treats its last index specially.
     */
    List<String> DesignationList = new ArrayList<>();

    /**
     * Each launcher must be registered in onCreate before the activity starts; beginCrop,
     * permissionDialog and the photo result launch them later.
     */
    ActivityResultLauncher<Intent> waitResultForContact;
    ActivityResultLauncher<Intent> waitResultForPhoto;
    ActivityResultLauncher<Intent> waitResultForPhotoCrop;

    /**
     * Builds every form field as a text/plain part, sends it as a new member with member id "0",
     * and closes the screen on success.
     */
    private void addMember() {


        tools.showLoading();
        // The action name is the only part, besides member id, that differs from updateMember.
        RequestBody param = RequestBody.create("addFamilyMember", MediaType.parse("text/plain"));
        RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.parse("text/plain"));
        RequestBody memberId = RequestBody.create("0", MediaType.parse("text/plain"));
        RequestBody unitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.parse("text/plain"));
        RequestBody floorId = RequestBody.create(preferenceManager.getFloorId(), MediaType.parse("text/plain"));
        RequestBody blockId = RequestBody.create(preferenceManager.getBlockId(), MediaType.parse("text/plain"));
        RequestBody firstName = RequestBody.create(addEditFamilyActivityEtMemberFirstName.getText().toString(), MediaType.parse("text/plain"));
        RequestBody lastName = RequestBody.create(addEditFamilyActivityEtMemberLastName.getText().toString(), MediaType.parse("text/plain"));
        // Uses the raw selectedDOB rather than the displayed text, which is formatted or is the
        // localized "date of birth" label.
        RequestBody dob = RequestBody.create(selectedDOB + "", MediaType.parse("text/plain"));
        RequestBody relation = RequestBody.create(addEditFamilyActivityEtEmergencyRelation.getText().toString(), MediaType.parse("text/plain"));
        // "1" or "2", set by the checkbox listener or by setData.
        RequestBody isMember = RequestBody.create(strCreateLogin, MediaType.parse("text/plain"));

        String userMob = addEditFamilyActivityEtMemberMobile.getText().toString();
        RequestBody registeredMobile = RequestBody.create(userMob, MediaType.parse("text/plain"));
        RequestBody userId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.parse("text/plain"));
        // Country code is read from the picker at send time, for example "+44". It is not stored
        // with the mobile text.
        RequestBody countryCode = RequestBody.create(addEditFamilyActivityCcp.getSelectedCountryCodeWithPlus(), MediaType.parse("text/plain"));
        RequestBody isMemSub = RequestBody.create(preferenceManager.getKeyValueString("memberSub"), MediaType.parse("text/plain"));

        RequestBody gender2 = RequestBody.create(gender, MediaType.parse("text/plain"));

        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.parse("text/plain"));
        MultipartBody.Part filePart;
        // An image is attached only when the crop result has stored a path. That path is first
        // passed through Tools.compressImage, and the resulting file goes under the form name
        // "family_profile_pic". Otherwise the part is null.
        if (filePathstemp.size() > 0) {
            File files;
            files = new File(Tools.compressImage(AddEditFamilyActivity.this, filePathstemp.get(0)));
            RequestBody requestFile = RequestBody.create(files, MediaType.parse("multipart/form-data"));
            filePart = MultipartBody.Part.createFormData("family_profile_pic", files.getName(), requestFile);
        } else {
            filePart = null;
        }


        // Runs on the io scheduler and delivers on the main thread, so the callbacks below can
        // touch views directly.
        call.addNewFamilyMember(param, societyId, unitId, floorId, blockId, memberId, firstName, lastName, dob, relation, isMember, registeredMobile, userId, countryCode, isMemSub, gender2, filePart, language_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Every failure, of any kind, gets the same localized no-internet message.
                        tools.stopLoading();
                        Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        Log.e("error", "onError: " + e);
                    }

                    @Override
                    public void onNext(String responseString) {

                        try {
                            // The body goes through GzipUtils.decrypt before Gson parsing; a
                            // failure in either step is rethrown as a RuntimeException.
                            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(responseString), CommonResponse.class);
                            tools.stopLoading();

                            // Only a status equal to the success code, ignoring case, closes the
                            // screen. Any other status shows the server message and leaves the
                            // form open for correction.
                            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                Tools.toast(AddEditFamilyActivity.this, response.getMessage(), VariableBag.SUCCESS);
                                Intent intent = new Intent();
                                intent.putExtra("message", response.getMessage());
                                // The caller receives the server message under "message" with
                                // RESULT_OK.
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                Tools.toast(AddEditFamilyActivity.this, response.getMessage(), VariableBag.INFO);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                });
    }


    /**
     * Checks camera and storage permissions, then opens the capture screen for one picture: camera
     * when isGallery is false, gallery when true. The waitResultForPhoto callback then hands the
     * chosen image to the crop screen.
     */
    final void beginCrop(boolean isGallery) {
        Permissions.check(this, new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                getString(R.string.camera_storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(AddEditFamilyActivity.this, ClickImageActivity.class);
                        intent.putExtra("picCount", 1);
                        intent.putExtra("isGallery", isGallery);
                        waitResultForPhoto.launch(intent);
                    }
                });
    }


    /**
     * Attaches the login checkbox listener and the date-of-birth click handler. It runs after
     * setData, so the checkbox state set there does not fire this listener.
     */
    private void init() {


        // Either way the mobile row stays visible and enabled. Checking only adds the "*" to the
        // hint and sets strCreateLogin to "1"; unchecking sets it to "2".
        addEditFamilyActivityChMember.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                addEditFamilyActivityEtMemberMobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_no") + "*");
                if (addEditFamilyActivityEtMemberMobile.getText().toString().length() > 1) {
                    addEditFamilyActivityEtMemberMobile.setEnabled(true);
                } else {
                    addEditFamilyActivityEtMemberMobile.setEnabled(true);
                }
                addEditFamilyActivityLinMemberMobile.setVisibility(View.VISIBLE);
                strCreateLogin = "1";
            } else {
                addEditFamilyActivityEtMemberMobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_no"));
                addEditFamilyActivityLinMemberMobile.setVisibility(View.VISIBLE);
                addEditFamilyActivityEtMemberMobile.setEnabled(true);
                strCreateLogin = "2";
            }


        });

        // A single-click listener keeps repeated taps from stacking date dialogs.
        addEditFamilyActivityEtDob.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The dialog opens on the stored birth date only when it is longer than 4
                // characters; otherwise it gets an empty start value. Both branches store the raw
                // date and display it formatted.
                if (member != null && member.getMemberDateOfBirth() != null && member.getMemberDateOfBirth().length() > 4) {
                    final DateSelectDialogFragment dialogFragment = new DateSelectDialogFragment(member.getMemberDateOfBirth(), true, false, getSelectedDate -> {
                        AddEditFamilyActivity.this.selectedDOB = getSelectedDate;
                        addEditFamilyActivityEtDob.setText(Tools.getFormattedDate(getSelectedDate));

                    });
                    dialogFragment.show(getSupportFragmentManager(), "Select Date");
                } else {
                    final DateSelectDialogFragment dialogFragment = new DateSelectDialogFragment("", true, false, getSelectedDate -> {
                        addEditFamilyActivityEtDob.setText(Tools.getFormattedDate(getSelectedDate));
                        AddEditFamilyActivity.this.selectedDOB = getSelectedDate;
                    });
                    dialogFragment.show(getSupportFragmentManager(), "Select Date");
                }


            }

        });

    }

    /**
     * Asks the server to remove the member's picture. It is reachable only from the edit-mode
     * photo dialog, so member is set.
     */
    final void removeProfilePic() {

        tools.showLoading();
        // The profile value sent comes from the stored "userProfile" preference, not from member.
        call.removeProfilePic("removeProfilePicture", "", preferenceManager.getSocietyId(), member.getUserId(), preferenceManager.getUnitId(), preferenceManager.getKeyValueString("userProfile"), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public void onNext(String responseString) {
                        runOnUiThread(() -> {
                            try {
                                ProfilePicResponse response = new Gson()
                                        .fromJson(GzipUtils.decrypt(responseString), ProfilePicResponse.class);
                                tools.stopLoading();
                                // On success the screen stays open. The default avatar is shown,
                                // RESULT_OK is recorded so the caller still learns of the change
                                // when the user backs out, and the profile is cleared on member so
                                // the photo dialog stops offering "remove".
                                if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Tools.displayImage(AddEditFamilyActivity.this, addEditFamilyActivityCir_profile, R.drawable.user_default);
                                    Intent intent = new Intent();
                                    intent.putExtra("message", response.getMessage());
                                    setResult(Activity.RESULT_OK, intent);
                                    member.setUserProfile("");
                                }
                            } catch (Exception e) {
                                throw new RuntimeException(e);
                            }


                        });

                    }
                });
    }


    @SuppressLint("all")
    private void setData() {
        if (member.getUserFirstName() != null && !member.getUserFirstName().trim().equalsIgnoreCase(""))
            addEditFamilyActivityEtMemberFirstName.setText(member.getUserFirstName());
        if (member.getUserLastName() != null && !member.getUserLastName().trim().equalsIgnoreCase(""))
            addEditFamilyActivityEtMemberLastName.setText(member.getUserLastName());
        if (DesignationList != null && DesignationList.size() > 0) {
            boolean isFound = false;
            int Designation = 0;
            // The scan has no break, so if two entries match the relation ignoring case, the later
            // index wins.
            for (int i = 0; i < DesignationList.size(); i++) {
                if (DesignationList.get(i).equalsIgnoreCase(member.getMemberRelationName())) {
                    Designation = i;
                    isFound = true;
                }
            }
            // A relation that matches no entry selects the last entry and shows the free-text
            // field holding the stored name. keepCustomRelation stops the spinner's first callback
            // from overwriting that text.
            if (!isFound && !member.getMemberRelationName().equalsIgnoreCase("")) {
                spi_Designation.setSelection(DesignationList.size() - 1);
                keepCustomRelation = true;
                addEditFamilyActivityEtEmergencyRelation.setVisibility(View.VISIBLE);
                addEditFamilyActivityEtEmergencyRelation.setText(member.getMemberRelationName());
            } else {
                // A match, or an empty relation, selects that index, or the prompt at index 0, and
                // copies the entry text into the hidden relation field, which is the value later
                // sent.
                spi_Designation.setSelection(Designation);
                addEditFamilyActivityEtEmergencyRelation.setVisibility(View.GONE);
                addEditFamilyActivityEtEmergencyRelation.setText(spi_Designation.getSelectedItem().toString());
            }
        } else {
            // Without a cached list, the free-text field made visible in onCreate receives the
            // stored relation as is.
            addEditFamilyActivityEtEmergencyRelation.setText(member.getMemberRelationName());
        }


        addEditFamilyActivityEtDob.setText(Tools.getFormattedDate(member.getMemberDateOfBirth()));
        // Keeps the raw date for sending, so an unedited date goes back in the same form it
        // arrived in.
        selectedDOB = member.getMemberDateOfBirth();
        addEditFamilyActivityEtMemberMobile.setText(member.getUserMobile() + "");
        addEditFamilyActivityBtnAdd.setText(preferenceManager.getJSONKeyStringObject("update"));
        if (member.getCountryCode() != null && member.getCountryCode().trim().length() > 0)
            addEditFamilyActivityCcp.setCountryForPhoneCode(Integer.parseInt(member.getCountryCode().replace("+", "").trim()));
        if (member.getUserProfile() != null && Tools.isValidUrl(member.getUserProfile()))
            Tools.displayImageProfileCir(this, addEditFamilyActivityCir_profile, member.getUserProfile());

        // Any gender other than "Female", ignoring case, including null, is treated as "Male".
        if (member.getGender() != null && member.getGender().equalsIgnoreCase("Female")) {
            gender = "Female";
            addEditFamilyActivityImgTFemale.setImageResource(R.drawable.reg_female_selected);
            addEditFamilyActivityImgTMale.setImageResource(R.drawable.reg_male_unselected);
        } else {
            gender = "Male";
            addEditFamilyActivityImgTMale.setImageResource(R.drawable.reg_male_selected);
            addEditFamilyActivityImgTFemale.setImageResource(R.drawable.reg_female_unselected);
        }


        // User status "1" ticks the login checkbox and hides the contact picker button.
        // strCreateLogin is set here directly because the checkbox listener is attached only
        // later, in init.
        if (member.getUserStatus().equalsIgnoreCase("1")) {
            addEditFamilyActivityLinMemberMobile.setVisibility(View.VISIBLE);
            addEditFamilyActivityImgContact.setVisibility(View.GONE);

            addEditFamilyActivityChMember.setChecked(true);
            addEditFamilyActivityEtMemberMobile.setText(member.getUserMobile());
            addEditFamilyActivityEtMemberMobile.setEnabled(true);
            strCreateLogin = "1";

        } else {
            addEditFamilyActivityLinMemberMobile.setVisibility(View.VISIBLE);
            addEditFamilyActivityImgContact.setVisibility(View.VISIBLE);
            addEditFamilyActivityChMember.setChecked(false);
            addEditFamilyActivityEtMemberMobile.setText(member.getUserMobile());
            addEditFamilyActivityEtMemberMobile.setEnabled(true);
            strCreateLogin = "2";

        }


    }

    /**
     * Fills hints and labels from localized strings. It runs in onCreate before setData, so in
     * edit mode the button label "add" is later replaced with "update".
     */
    private void setTextData() {

        addEditFamilyActivityEtMemberFirstName.setHint(preferenceManager.getJSONKeyStringObject("first_name") + "*");
        addEditFamilyActivityEtMemberLastName.setHint(preferenceManager.getJSONKeyStringObject("last_name") + "*");
        // The date field's text, not its hint, is set to the label, so it shows the label until a
        // date is chosen or setData replaces it.
        addEditFamilyActivityEtDob.setText(preferenceManager.getJSONKeyStringObject("date_of_birth"));

        addEditFamilyActivityEtEmergencyRelation.setHint(preferenceManager.getJSONKeyStringObject("relation") + "*");
        if (addEditFamilyActivityChMember.isChecked())
            addEditFamilyActivityEtMemberMobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_no") + "*");
        else
            addEditFamilyActivityEtMemberMobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_no"));


        addEditFamilyActivityChMember.setText(preferenceManager.getJSONKeyStringObject("create_login_for_member"));

        addEditFamilyActivityTvMale.setText(preferenceManager.getJSONKeyStringObject("male"));
        addEditFamilyActivityTvFemale.setText(preferenceManager.getJSONKeyStringObject("female"));
        addEditFamilyActivityBtnAdd.setText(preferenceManager.getJSONKeyStringObject("add"));

    }

    /**
     * Same part layout as addMember, but the action is "updateFamilyMember" and the member id is
     * the edited member's user id.
     */
    private void updateMember() {
        tools.showLoading();
        RequestBody param = RequestBody.create("updateFamilyMember", MediaType.parse("text/plain"));
        RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.parse("text/plain"));
        RequestBody memberId = RequestBody.create(member.getUserId(), MediaType.parse("text/plain"));
        RequestBody unitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.parse("text/plain"));
        RequestBody floorId = RequestBody.create(preferenceManager.getFloorId(), MediaType.parse("text/plain"));
        RequestBody blockId = RequestBody.create(preferenceManager.getBlockId(), MediaType.parse("text/plain"));
        RequestBody firstName = RequestBody.create(addEditFamilyActivityEtMemberFirstName.getText().toString(), MediaType.parse("text/plain"));
        RequestBody lastName = RequestBody.create(addEditFamilyActivityEtMemberLastName.getText().toString(), MediaType.parse("text/plain"));
        RequestBody dob = RequestBody.create(selectedDOB + "", MediaType.parse("text/plain"));
        RequestBody relation = RequestBody.create(addEditFamilyActivityEtEmergencyRelation.getText().toString(), MediaType.parse("text/plain"));
        RequestBody isMember = RequestBody.create(strCreateLogin, MediaType.parse("text/plain"));

        String userMob = addEditFamilyActivityEtMemberMobile.getText().toString();
        RequestBody registeredMobile = RequestBody.create(userMob, MediaType.parse("text/plain"));
        RequestBody userId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.parse("text/plain"));
        RequestBody countryCode = RequestBody.create(addEditFamilyActivityCcp.getSelectedCountryCodeWithPlus(), MediaType.parse("text/plain"));
        RequestBody isMemSub = RequestBody.create(preferenceManager.getKeyValueString("memberSub"), MediaType.parse("text/plain"));

        RequestBody gender2 = RequestBody.create(gender, MediaType.parse("text/plain"));
        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.parse("text/plain"));
        MultipartBody.Part filePart;
        // A new image is sent only if one was cropped during this visit. Otherwise the part is
        // null.
        if (filePathstemp.size() > 0) {
            File files;
            files = new File(Tools.compressImage(AddEditFamilyActivity.this, filePathstemp.get(0)));
            RequestBody requestFile = RequestBody.create(files, MediaType.parse("multipart/form-data"));
            filePart = MultipartBody.Part.createFormData("family_profile_pic", files.getName(), requestFile);
        } else {
            filePart = null;
        }

        // The callbacks below mirror addMember: a success status closes the screen with RESULT_OK,
        // and any other status keeps the form open.
        call.updateFamilyMember(param, societyId, unitId, floorId, blockId, memberId, firstName, lastName, dob, relation, isMember, registeredMobile, userId, countryCode, isMemSub, gender2, filePart, language_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        Log.e("error", "onError: " + e);
                    }

                    @Override
                    public void onNext(String responseString) {
                        try {
                            CommonResponse response = new Gson()
                                    .fromJson(GzipUtils.decrypt(responseString), CommonResponse.class);
                            tools.stopLoading();

                            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                Tools.toast(AddEditFamilyActivity.this, response.getMessage(), VariableBag.SUCCESS);
                                Intent intent = new Intent();
                                intent.putExtra("message", response.getMessage());
                                setResult(Activity.RESULT_OK, intent);
                                finish();
                            } else {
                                Tools.toast(AddEditFamilyActivity.this, response.getMessage(), VariableBag.INFO);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }


                    }
                });
    }


    /**
     * The contact button only starts the permission check; picking happens in permissionDialog.
     */
    @OnClick(R.id.addEditFamilyActivityImgContact)
    @SuppressLint("all")
    public void ContactPicker() {
        permissionDialog();

    }

    /**
     * Checks, in order: first name, last name, the mobile number when a login is requested, then
     * the relation. The first failing check shows its message and stops.
     */
    @OnClick(R.id.addEditFamilyActivityBtnAdd)
    @SuppressLint("all")
    public void addEditFamilyActivityBtnAdd() {

        // After trimming, both tests reduce to "not blank", so a name made only of spaces is
        // rejected.
        if (!addEditFamilyActivityEtMemberFirstName.getText().toString().trim().isEmpty() && addEditFamilyActivityEtMemberFirstName.getText().toString().trim().length() >= 1) {
            if (!addEditFamilyActivityEtMemberLastName.getText().toString().trim().isEmpty() && addEditFamilyActivityEtMemberLastName.getText().toString().trim().length() >= 1) {
                if (addEditFamilyActivityChMember.isChecked()) {
                    // With a login requested, the trimmed mobile must have at least 8 characters.
                    // For example, "1234567" is rejected and focus moves to the field.
                    if (addEditFamilyActivityEtMemberMobile.getText().toString().trim().length() < 8) {
                        addEditFamilyActivityEtMemberMobile.requestFocus();
                        Tools.toast(AddEditFamilyActivity.this, "" + preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"), VariableBag.ERROR);
                        return;
                    }
                    if (isEdit) {
                        if (addEditFamilyActivityEtEmergencyRelation.getText().toString().trim().length() > 0)
                            updateMember();
                        else
                            Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_designation"), VariableBag.ERROR);

                    } else {
                        // In add mode the relation must also differ from the localized relation prompt,
                        // compared ignoring case. Edit mode only checks that it is non-empty.
                        if (addEditFamilyActivityEtEmergencyRelation.getText().toString().trim().length() > 0 && !addEditFamilyActivityEtEmergencyRelation.getText().toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("select_relation") + "*"))
                            addMember();
                        else
                            Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_designation"), VariableBag.ERROR);
                    }
                } else {
                    // Without a login the mobile is not checked at all and may be empty; only the
                    // relation is validated.
                    if (isEdit) {
                        if (addEditFamilyActivityEtEmergencyRelation.getText().toString().trim().length() > 0)
                            updateMember();
                        else
                            Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_designation"), VariableBag.ERROR);

                    } else {
                        // The same add-mode relation rule as the branch above applies here.
                        if (addEditFamilyActivityEtEmergencyRelation.getText().toString().trim().length() > 0 && !addEditFamilyActivityEtEmergencyRelation.getText().toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("select_relation") + "*"))
                            addMember();
                        else
                            Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_designation"), VariableBag.ERROR);
                    }
                }

            } else {
                Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_last_name"), VariableBag.ERROR);
                addEditFamilyActivityEtMemberLastName.requestFocus();
            }
        } else {
            Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_first_name"), VariableBag.ERROR);
            addEditFamilyActivityEtMemberFirstName.requestFocus();
        }


    }

    /**
     * Behind the camera and storage permissions, it shows a list of photo options; "remove" is
     * offered only for an existing, non-default picture in edit mode.
     */
    @OnClick(R.id.addEditFamilyActivityImgChangeProfile)
    @SuppressLint("all")
    public void addEditFamilyActivityImgChangeProfile() {
        Permissions.check(this, new String[]{"android.permission.CAMERA",
                        "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE"},
                getString(R.string.camera_storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        String fileName = isEdit ? member.getUserProfile() : "";
                        // Stripping everything through the last "/" leaves the file name, for
                        // example "a/b/user.png" becomes "user.png".
                        if (member != null && member.getUserProfile() != null)
                            fileName = member.getUserProfile().replaceAll(".*/", "");
                        // The remove option appears only in edit mode, when the profile is
                        // non-empty and its file name is not "user.png". After a crop in edit mode
                        // the local path counts as non-empty, so remove is then offered too.
                        if (isEdit && member.getUserProfile() != null && (!member.getUserProfile().trim().equalsIgnoreCase("") && !member.getUserProfile().replaceAll(".*/", "").equalsIgnoreCase("user.png"))) {
                            final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("remove_photo"), preferenceManager.getJSONKeyStringObject("cancel")};
                            final AlertDialog.Builder builder = new AlertDialog.Builder(AddEditFamilyActivity.this);
                            builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
                            builder.setItems(items, (dialog, item) -> {
                                // Choices are matched by comparing the tapped text with the
                                // localized strings, so if two labels share the same text, the
                                // earlier branch wins.
                                if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                                    dialog.dismiss();
                                    // The previous pick is discarded before a new capture starts.
                                    // Cancel keeps it.
                                    filePathstemp.clear();
                                    beginCrop(false);
                                } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                                    dialog.dismiss();
                                    filePathstemp.clear();
                                    beginCrop(true);
                                } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                                    dialog.dismiss();
                                } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("remove_photo"))) {
                                    dialog.dismiss();
                                    removeProfilePic();
                                }
                            });
                            builder.show();


                        } else {
                            final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
                            final AlertDialog.Builder builder = new AlertDialog.Builder(AddEditFamilyActivity.this);
                            // This title is a fixed English string, unlike the localized title in
                            // the branch above.
                            builder.setTitle("Select Option");
                            builder.setItems(items, (dialog, item) -> {
                                if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                                    dialog.dismiss();
                                    filePathstemp.clear();
                                    beginCrop(false);
                                } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                                    dialog.dismiss();
                                    filePathstemp.clear();
                                    beginCrop(true);
                                } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                                    dialog.dismiss();
                                }
                            });
                            builder.show();
                        }
                    }
                });

    }

    @OnClick(R.id.addEditFamilyActivityLlFemale)
    @SuppressLint("all")
    public void addEditFamilyActivityLlFemale() {
        // Only the gender field and the two icons change; the value is sent with the next add or
        // update.
        gender = "Female";
        addEditFamilyActivityImgTFemale.setImageResource(R.drawable.reg_female_selected);
        addEditFamilyActivityImgTMale.setImageResource(R.drawable.reg_male_unselected);

    }

    @OnClick(R.id.addEditFamilyActivityLlMale)
    @SuppressLint("all")
    public void addEditFamilyActivityLlMale() {
        gender = "Male";
        addEditFamilyActivityImgTMale.setImageResource(R.drawable.reg_male_selected);
        addEditFamilyActivityImgTFemale.setImageResource(R.drawable.reg_female_unselected);
    }

    /**
     * Hides the keyboard through several routes, then closes without setting a result. The caller
     * then gets RESULT_CANCELED unless removeProfilePic already recorded RESULT_OK.
     */
    public void onBackPress() {
        InputMethodManager imm = (InputMethodManager) addEditFamilyActivityLin_roort
                .getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(addEditFamilyActivityLin_roort.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
        Tools.hideSoftKeyboard(AddEditFamilyActivity.this, addEditFamilyActivityEtMemberFirstName);
        Tools.hideSoftKeyboard(AddEditFamilyActivity.this, addEditFamilyActivityEtMemberLastName);
        Tools.hideSoftKeyboard(AddEditFamilyActivity.this, addEditFamilyActivityEtMemberMobile);
        Tools.hideSoftKeyboard(AddEditFamilyActivity.this);
        finish();
    }


    @SuppressLint("all")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_edit_family);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        preferenceManager = new PreferenceManager(this);
        setTextData();
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);
        addEditFamilyActivityCcp.setKeyboardAutoPopOnSearch(false);

        ////////////region spinner//////////////

        FamilyMemberResponse lastvisitedPropertyList = null;
        try {
            // A missing or unreadable cached object is treated as "no list": the exception is
            // printed and the free-text relation field is used instead.
            lastvisitedPropertyList = preferenceManager.getObject("designationList", FamilyMemberResponse.class);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (lastvisitedPropertyList != null && lastvisitedPropertyList.getDesignationList() != null && lastvisitedPropertyList.getDesignationList().size() > 0) {
            // The prompt entry gets the same "*" suffix that the add-mode validation compares
            // against.
            DesignationList.add(preferenceManager.getJSONKeyStringObject("select_relation") + "*");
            for (int j = 0; j < lastvisitedPropertyList.getDesignationList().size(); j++) {
                DesignationList.add(lastvisitedPropertyList.getDesignationList().get(j).getUserDesignationName());
            }

            String[] stockArr = new String[DesignationList.size()];
            stockArr = DesignationList.toArray(stockArr);
            // The spinner shows an array copy; DesignationList keeps the same order, so indexes
            // match between the two.
            Tools.setSpinnerValue(getApplicationContext(), spi_Designation, stockArr);
            lytSpinnerDesignation.setVisibility(View.VISIBLE);
            addEditFamilyActivityEtEmergencyRelation.setVisibility(View.GONE);
        } else {

            lytSpinnerDesignation.setVisibility(View.GONE);
            addEditFamilyActivityEtEmergencyRelation.setVisibility(View.VISIBLE);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // A missing "isEdit" extra reads as false.
            isEdit = extras.getBoolean("isEdit");
            if (isEdit) {
                member = (FamilyMemberResponse.Member) extras.getSerializable("member");
                Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("edit_member_details"));
                setData();
                // The hint is set again because setData may have changed the checkbox after
                // setTextData chose the hint, and the listener that normally updates it is not
                // attached yet.
                if (addEditFamilyActivityChMember.isChecked())
                    addEditFamilyActivityEtMemberMobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_no") + "*");
                else
                    addEditFamilyActivityEtMemberMobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_no"));
            } else {
                // New members start on the prompt entry, which the add-mode validation rejects
                // until a real relation is chosen.
                spi_Designation.setSelection(0);
                Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("add_new_member"));
            }
        }

        spi_Designation.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Consumes the one callback that follows setData's selection of a relation not in
                // the list, so the custom text typed in the field survives.
                if (keepCustomRelation) {
                    keepCustomRelation = false;
                    return;
                }
                // The prompt (index 0) and the last entry both copy their text into the relation
                // field. The field is shown only if that text equals "other", ignoring case. For
                // example, with ["Select Relation*", "Father", "Other"], index 2 shows the field
                // holding "Other" for the user to replace.
                if (position == 0 || position == DesignationList.size() - 1) {
                    if (!isEdit)
                        addEditFamilyActivityEtEmergencyRelation.setText("");
                    // In add mode the field is cleared first, then set to the entry text; for the
                    // prompt this is the prompt text, which the add-mode check then rejects.
                    addEditFamilyActivityEtEmergencyRelation.setText(parent.getSelectedItem().toString());
                    if (parent.getSelectedItem().toString().equalsIgnoreCase("other"))
                        addEditFamilyActivityEtEmergencyRelation.setVisibility(View.VISIBLE);
                    else
                        addEditFamilyActivityEtEmergencyRelation.setVisibility(View.GONE);
                } else {
                    // A normal entry becomes the relation value directly, and the field stays
                    // hidden.
                    addEditFamilyActivityEtEmergencyRelation.setText(parent.getSelectedItem().toString());
                    addEditFamilyActivityEtEmergencyRelation.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parentView) {
            }

        });
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        init();
        // Receives the captured image location from the capture screen as "onPhotoTaken" and
        // forwards it as "urlPic" to the crop screen. Results other than RESULT_OK are ignored.
        this.waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String data1 = data.getStringExtra("onPhotoTaken");
                            Intent intent = new Intent(AddEditFamilyActivity.this, CropResultActivity.class);
                            intent.putExtra("urlPic", data1);
                            waitResultForPhotoCrop.launch(intent);
                        }
                    }
                });
        this.waitResultForContact = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            Uri contactData = data.getData();
                            // Reads the picked contact's name, id and phone flag; only a flag of
                            // "1" leads to the phone lookup below.
                            Cursor c = getContentResolver().query(contactData, null, null, null, null);
                            if (c.moveToFirst()) {
                                String name = c.getString(c.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                                String contactId = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                                String hasYesPhone = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                                ContactNumber = null;
                                if (hasYesPhone.equalsIgnoreCase("1")) {
                                    // Selects the phone rows for this contact id and takes the
                                    // first row's "data1" column as the number, even if the
                                    // contact has several.
                                    Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                                    if (phones.moveToFirst()) {
                                        ContactNumber = phones.getString(phones.getColumnIndex("data1"));
                                    }
                                    phones.close();
                                }
                                // A contact with no name or no phone number only shows a toast and
                                // leaves the form unchanged.
                                if (name == null || ContactNumber == null) {
                                    Toast.makeText(this, preferenceManager.getJSONKeyStringObject("Please_select_valid_contact"), Toast.LENGTH_SHORT).show();
                                } else {
                                    // Every exact occurrence of the selected code with its plus is
                                    // removed before Tools.getOnlyDigits is applied. For example,
                                    // with "+44" selected, "+44 12 34" first becomes " 12 34". A
                                    // number written with another prefix keeps it.
                                    ContactNumber = ContactNumber.replace(addEditFamilyActivityCcp.getSelectedCountryCodeWithPlus(), "");
                                    // The whole display name goes into the first-name field; the
                                    // last name is left as it was.
                                    addEditFamilyActivityEtMemberFirstName.setText(name);
                                    ContactNumber = Tools.getOnlyDigits(ContactNumber);
                                    addEditFamilyActivityEtMemberMobile.setText(ContactNumber.trim());
                                }
                            }
                            c.close();
                        }
                    }
                });
        // Stores the cropped file path from the "img" extra as the only pending image and previews
        // it. In edit mode it also writes the path into member, which changes what the photo
        // dialog offers next time.
        this.waitResultForPhotoCrop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            filePathstemp.clear();
                            filePathstemp.add(data.getStringExtra("img"));
                            if (filePathstemp.size() > 0) {
                                Tools.displayImageBanner(this, addEditFamilyActivityCir_profile, filePathstemp.get(0));
                                if (member != null)
                                    member.setUserProfile(filePathstemp.get(0));
                            }
                        }
                    }
                });


        // Routes the system back action to onBackPress so the keyboard is hidden before closing.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow closes the screen without setting a result, and then the call still
        // falls through to super.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(AddEditFamilyActivity.this);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Requests the contacts permission. A denial shows a localized toast. A grant opens the system
     * contact picker, whose result is read by waitResultForContact.
     */
    public void permissionDialog() {
        Permissions.check(this, new String[]{"android.permission.READ_CONTACTS"},
                getString(R.string.contact_per), null, new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        Tools.toast(AddEditFamilyActivity.this, preferenceManager.getJSONKeyStringObject("until_you_grant_the_permission"), VariableBag.ERROR);
                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent("android.intent.action.PICK", ContactsContract.Contacts.CONTENT_URI);
                        waitResultForContact.launch(intent);
                    }
                });
    }

}
