/*
 * Shows the signed-in user's profile, with owner details, basic info, contact info and social
 * links, taking values from PreferenceManager and labels from its localized JSON strings. onCreate
 * binds the views, loads the cached MyUnitResponse that setData needs, builds the REST service,
 * then fills the labels, the owner block and the values. Each of the three edit rows opens a
 * dialog fragment. Its update callback (YourAboutInfoUpdateListener for basic and contact info, a
 * lambda for social links) dismisses the dialog, re-reads stored values into the views and calls
 * getMyUnits to refresh the cached unit response from the server. After a contact update that
 * changes the mobile number, the refresh restarts the app at DashBoardActivity with a cleared
 * task.
 */
package com.daldalix.NewProfile;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MyUnitResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class YourAboutInfoActivity extends AppCompatActivity {
    @BindView(R.id.yourAboutInfoActivityTvOwnerDetails)
    FincasysTextView yourAboutInfoActivityTvOwnerDetails;
    @BindView(R.id.yourAboutInfoActivityTvOwnerNameTitle)
    FincasysTextView yourAboutInfoActivityTvOwnerNameTitle;
    @BindView(R.id.yourAboutInfoActivityTvOwnerName)
    FincasysTextView yourAboutInfoActivityTvOwnerName;
    @BindView(R.id.yourAboutInfoActivityTvHouseNo)
    TextView yourAboutInfoActivityTvHouseNo;
    @BindView(R.id.yourAboutInfoActivityTvMobileNoTitle)
    FincasysTextView yourAboutInfoActivityTvMobileNoTitle;
    @BindView(R.id.yourAboutInfoActivityTvBasicInfo)
    FincasysTextView yourAboutInfoActivityTvBasicInfo;
    @BindView(R.id.yourAboutInfoActivityTvBasicInfoEdit)
    FincasysTextView yourAboutInfoActivityTvBasicInfoEdit;
    @BindView(R.id.yourAboutInfoActivityTvFirstNameTitle)
    FincasysTextView yourAboutInfoActivityTvFirstNameTitle;
    @BindView(R.id.yourAboutInfoActivityTvFirstName)
    FincasysTextView yourAboutInfoActivityTvFirstName;
    @BindView(R.id.yourAboutInfoActivityTvLastNameTitle)
    FincasysTextView yourAboutInfoActivityTvLastNameTitle;
    @BindView(R.id.yourAboutInfoActivityTvLastName)
    FincasysTextView yourAboutInfoActivityTvLastName;
    @BindView(R.id.yourAboutInfoActivityTvMiddleNameTitle)
    FincasysTextView yourAboutInfoActivityTvMiddleNameTitle;
    @BindView(R.id.yourAboutInfoActivityTvMiddleName)
    FincasysTextView yourAboutInfoActivityTvMiddleName;
    @BindView(R.id.lyt_middle_name)
    LinearLayout lyt_middle_name;
    @BindView(R.id.view_middle_name)
    View view_middle_name;
    @BindView(R.id.yourAboutInfoActivityTvDateOfBirth)
    FincasysTextView yourAboutInfoActivityTvDateOfBirth;
    @BindView(R.id.yourAboutInfoActivityTvDOB)
    TextView yourAboutInfoActivityTvDOB;
    @BindView(R.id.yourAboutInfoActivityTvGendetTitle)
    FincasysTextView yourAboutInfoActivityTvGendetTitle;
    @BindView(R.id.yourAboutInfoActivityTvGender)
    TextView yourAboutInfoActivityTvGender;
    @BindView(R.id.yourAboutInfoActivityTvBloodGroupTitle)
    FincasysTextView yourAboutInfoActivityTvBloodGroupTitle;
    @BindView(R.id.yourAboutInfoActivityTvBloodGroup)
    TextView yourAboutInfoActivityTvBloodGroup;
    @BindView(R.id.yourAboutInfoActivityTvContactInfo)
    FincasysTextView yourAboutInfoActivityTvContactInfo;
    @BindView(R.id.yourAboutInfoActivityTvContactInfoEdit)
    FincasysTextView yourAboutInfoActivityTvContactInfoEdit;
    @BindView(R.id.yourAboutInfoActivityTvEmaiIdTitle)
    FincasysTextView yourAboutInfoActivityTvEmaiIdTitle;
    @BindView(R.id.yourAboutInfoActivityTvEmailId)
    FincasysTextView yourAboutInfoActivityTvEmailId;
    @BindView(R.id.yourAboutInfoActivityTvMobileNoTitleCoInFo)
    FincasysTextView yourAboutInfoActivityTvMobileNoTitleCoInFo;
    @BindView(R.id.yourAboutInfoActivityTvMobileNoContactinfo)
    TextView yourAboutInfoActivityTvMobileNoContactinfo;
    @BindView(R.id.yourAboutInfoActivityTvAlternateMobileNoTitle)
    FincasysTextView yourAboutInfoActivityTvAlternateMobileNoTitle;
    @BindView(R.id.yourAboutInfoActivityTvAltMobileNo)
    TextView yourAboutInfoActivityTvAltMobileNo;
    @BindView(R.id.yourAboutInfoActivityTvSocialAccountLink)
    FincasysTextView yourAboutInfoActivityTvSocialAccountLink;
    @BindView(R.id.yourAboutInfoActivityTvSocialAccountLinkEdit)
    FincasysTextView yourAboutInfoActivityTvSocialAccountLinkEdit;
    @BindView(R.id.yourAboutInfoActivityTvFaceBookLink)
    TextView yourAboutInfoActivityTvFaceBookLink;
    @BindView(R.id.yourAboutInfoActivityTvInstagramLink)
    TextView yourAboutInfoActivityTvInstagramLink;
    @BindView(R.id.yourAboutInfoActivityTvLinkedInLink)
    TextView yourAboutInfoActivityTvLinkedInLink;
    @BindView(R.id.yourAboutInfoActivityLinEditBasicInfo)
    LinearLayout yourAboutInfoActivityLinEditBasicInfo;
    @BindView(R.id.yourAboutInfoActivityLinEditContactInfo)
    LinearLayout yourAboutInfoActivityLinEditContactInfo;
    @BindView(R.id.yourAboutInfoActivityLinEditSocialLinks)
    LinearLayout yourAboutInfoActivityLinEditSocialLinks;
    @BindView(R.id.yourAboutInfoActivityLlOwnerDetails)
    LinearLayout yourAboutInfoActivityLlOwnerDetails;
    // Created in onCreate after setData, and used by loadMyUnits to show and stop the loading
    // dialog, so a refresh cannot run before onCreate finishes.
    Tools tools;
    // Replaced on each contact-edit click and kept so onContactInfoUpdated can dismiss the dialog
    // it opened.
    ContactInfoFragment contactInfoFragment;
    // Replaced on each basic-edit click and kept so onBasicInfoUpdated can dismiss the dialog it
    // opened.
    BasicInfoFragment basicInfoFragment;
    // Read once in onCreate from the "myUnitResponse" preference and used only by setData for the
    // middle-name flag. loadMyUnits stores fresh data under the same key but does not reassign
    // this field.
    MyUnitResponse myUnitResponse;
    // Service built in onCreate from stored credentials. loadMyUnits calls through it, so it must
    // be set before any refresh.
    RestCall call;
    PreferenceManager preferenceManager;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // ButterKnife.bind must run after setContentView and before any bound view is touched,
        // since setData and initData write to those views.
        setContentView(R.layout.activity_your_about_info_new);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        preferenceManager = new PreferenceManager(this);
        // Must be loaded before setData on the next line, which reads its middle-name action.
        myUnitResponse = preferenceManager.getObject("myUnitResponse", MyUnitResponse.class);
        setData();
        // The service is built with the base URL, API key and registered user id, plus a password
        // that Tools.getCurrentPassword derives from society id, user id and stored mobile.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);
        // The toolbar was made the support action bar above, so requireNonNull only guards that
        // step. The title is the localized "about_me" string in camel case.
        Objects.requireNonNull(getSupportActionBar()).setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("about_me")));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        isOwner();
        initData();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The Up arrow hides the keyboard and closes the screen. super is still called, for every
        // item.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @SuppressLint({})
    private void initData() {
        // Fills the value views from stored preferences. First name is capitalized, while last and
        // middle names are shown as stored.
        yourAboutInfoActivityTvFirstName.setTextWithMarquee(Tools.capitalize(preferenceManager.getKeyValueString("firstName")));
        yourAboutInfoActivityTvLastName.setTextWithMarquee(preferenceManager.getKeyValueString("lastName"));
        yourAboutInfoActivityTvMiddleName.setText(preferenceManager.getKeyValueString(VariableBag.MIDDLE_NAME));
        // A date of birth is formatted only when it is longer than 4 characters. An empty or
        // 4-character value such as "0000" shows the localized "no_data_available" text instead.
        if (preferenceManager.getKeyValueString("dob").length() > 4) {
            yourAboutInfoActivityTvDOB.setText(Tools.getFormattedDate(preferenceManager.getKeyValueString("dob")));
        } else {
            yourAboutInfoActivityTvDOB.setText(preferenceManager.getJSONKeyStringObject("no_data_available"));
        }
        yourAboutInfoActivityTvEmailId.setTextWithMarquee(preferenceManager.getKeyValueString("email"));
        yourAboutInfoActivityTvEmailId.setTextWithMarquee(preferenceManager.getKeyValueString("email"));
        yourAboutInfoActivityTvMobileNoContactinfo.setText(preferenceManager.getKeyValueString(VariableBag.Country_Code) + preferenceManager.getKeyValueString("mobile"));
        // A non-blank blood group longer than 4 characters is shown as stored. Shorter values are
        // upper-cased, e.g. "ab+" becomes "AB+". A blank value shows the "no_data_available" text.
        if (preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP) != null && preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP).trim().length() > 0) {
            if (preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP).length() > 4) {
                yourAboutInfoActivityTvBloodGroup.setText(preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP));
            } else {
                yourAboutInfoActivityTvBloodGroup.setText(preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP).toUpperCase());
            }
        } else {
            yourAboutInfoActivityTvBloodGroup.setText(preferenceManager.getJSONKeyStringObject("no_data_available"));
        }
        // Gender must be longer than 2 characters, e.g. "male" becomes "Male". Null or shorter
        // values show the "no_data_available" text.
        if (preferenceManager.getUserGender() != null && preferenceManager.getUserGender().length() > 2) {
            yourAboutInfoActivityTvGender.setText(Tools.capitalize(preferenceManager.getUserGender()));
        } else {
            yourAboutInfoActivityTvGender.setText(preferenceManager.getJSONKeyStringObject("no_data_available"));
        }
        // An alternate number of "0" clears the view. A value longer than 1 character is shown
        // after its alternate country code. Any other value, such as an empty string, sets no
        // text, so the view keeps its layout default.
        if (!preferenceManager.getKeyValueString("altMobile").equalsIgnoreCase("0")) {
            if (preferenceManager.getKeyValueString("altMobile").length() > 1) {
                yourAboutInfoActivityTvAltMobileNo.setText(preferenceManager.getKeyValueString(VariableBag.Country_Code_Alt) + preferenceManager.getKeyValueString("altMobile"));
            }
        } else {
            yourAboutInfoActivityTvAltMobileNo.setText("");
        }

        // Each social link falls back to the localized "no_link_added" text when its stored value
        // is empty. The same three checks are repeated in onSocialLinksUpdated.
        if (preferenceManager.getKeyValueString("fbLink").isEmpty()) {
            yourAboutInfoActivityTvFaceBookLink.setText(preferenceManager.getJSONKeyStringObject("no_link_added"));
        } else {
            yourAboutInfoActivityTvFaceBookLink.setText(preferenceManager.getKeyValueString("fbLink"));
        }

        if (preferenceManager.getKeyValueString("instaLink").isEmpty()) {
            yourAboutInfoActivityTvInstagramLink.setText(preferenceManager.getJSONKeyStringObject("no_link_added"));
        } else {
            yourAboutInfoActivityTvInstagramLink.setText(preferenceManager.getKeyValueString("instaLink"));
        }

        if (preferenceManager.getKeyValueString("linkdin").isEmpty()) {
            yourAboutInfoActivityTvLinkedInLink.setText(preferenceManager.getJSONKeyStringObject("no_link_added"));
        } else {
            yourAboutInfoActivityTvLinkedInLink.setText(preferenceManager.getKeyValueString("linkdin"));
        }
    }

    // Sets every section title and label from localized JSON keys. The three "edit" labels share
    // one key.
    private void setData() {
        yourAboutInfoActivityTvOwnerDetails.setText(preferenceManager.getJSONKeyStringObject("owner_details"));
        yourAboutInfoActivityTvOwnerNameTitle.setText(preferenceManager.getJSONKeyStringObject("owner_name"));
        yourAboutInfoActivityTvMobileNoTitle.setText(preferenceManager.getJSONKeyStringObject("mobile_number_member_detail"));
        yourAboutInfoActivityTvBasicInfo.setText(preferenceManager.getJSONKeyStringObject("basic_info"));
        yourAboutInfoActivityTvBasicInfoEdit.setText(preferenceManager.getJSONKeyStringObject("edit"));
        yourAboutInfoActivityTvFirstNameTitle.setText(preferenceManager.getJSONKeyStringObject("first_name_about_info"));
        yourAboutInfoActivityTvLastNameTitle.setText(preferenceManager.getJSONKeyStringObject("last_name_about_info"));
        yourAboutInfoActivityTvDateOfBirth.setText(preferenceManager.getJSONKeyStringObject("date_of_birth"));
        yourAboutInfoActivityTvGendetTitle.setText(preferenceManager.getJSONKeyStringObject("gender"));
        yourAboutInfoActivityTvBloodGroupTitle.setText(preferenceManager.getJSONKeyStringObject("blood_group"));
        yourAboutInfoActivityTvContactInfo.setText(preferenceManager.getJSONKeyStringObject("contact_info"));
        yourAboutInfoActivityTvContactInfoEdit.setText(preferenceManager.getJSONKeyStringObject("edit"));
        yourAboutInfoActivityTvEmaiIdTitle.setText(preferenceManager.getJSONKeyStringObject("email_ID"));
        yourAboutInfoActivityTvMobileNoTitleCoInFo.setText(preferenceManager.getJSONKeyStringObject("mobile_number_member_detail"));
        yourAboutInfoActivityTvAlternateMobileNoTitle.setText(preferenceManager.getJSONKeyStringObject("alternate_mobile_number"));
        yourAboutInfoActivityTvSocialAccountLink.setText(preferenceManager.getJSONKeyStringObject("social_account_link"));
        yourAboutInfoActivityTvSocialAccountLinkEdit.setText(preferenceManager.getJSONKeyStringObject("edit"));
        // A middle-name action of exactly "1" (ignoring case) hides both the middle-name row and
        // its divider view. Null or any other value shows them and sets the row title.
        if (myUnitResponse.getMiddle_name_action()!=null && myUnitResponse.getMiddle_name_action().equalsIgnoreCase("1")){
            lyt_middle_name.setVisibility(View.GONE);
            view_middle_name.setVisibility(View.GONE);
        }else {
            lyt_middle_name.setVisibility(View.VISIBLE);
            view_middle_name.setVisibility(View.VISIBLE);

            yourAboutInfoActivityTvMiddleNameTitle.setText(preferenceManager.getJSONKeyStringObject("middle_name"));

        }
    }

    @SuppressLint({})
    private void isOwner() {
        yourAboutInfoActivityTvHouseNo.setText(preferenceManager.getKeyValueString("owner_mobile_country_code") + preferenceManager.getKeyValueString("owner_mobile"));
        yourAboutInfoActivityTvOwnerName.setTextWithMarquee(Tools.capitalize(preferenceManager.getKeyValueString("owner_name")));
        if (preferenceManager.getKeyValueString("userType").equalsIgnoreCase("1")) {
            yourAboutInfoActivityLlOwnerDetails.setVisibility(View.VISIBLE);
        } else {
            yourAboutInfoActivityLlOwnerDetails.setVisibility(View.GONE);
        }
    }

    // Shows the loading dialog, then requests "getMultiUnitsNew" with the user's mobile, country
    // code, user id, token, fake-FCM flag, society id, device model and manufacturer, platform and
    // language id. The request runs on the io scheduler, and results arrive on the main thread so
    // UI calls are allowed.
    private void loadMyUnits(boolean isMobileChange) {
        this.tools.showLoading();
        this.call.getMyUnits("getMultiUnitsNew", this.preferenceManager.getKeyValueString("mobile"), this.preferenceManager.getKeyValueString(VariableBag.Country_Code), this.preferenceManager.getRegisteredUserId(), this.preferenceManager.getKeyValueString("token"), this.preferenceManager.isFakeFCM(), this.preferenceManager.getSocietyId(), "8", "8", Build.MODEL, Build.MANUFACTURER, "android", this.preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            // The loading dialog is stopped in onNext or onError, so completion needs no action.
            public final void onCompleted() {
            }

            // Errors are logged here and the loading dialog is dismissed.
            public final void onError(Throwable e) {
                Tools.log("**** Error - ", e.getMessage());
                YourAboutInfoActivity.this.tools.stopLoading();
            }

            @SuppressLint({"NewApi"})
            public final void onNext(Object response) {
                // The response is a string that GzipUtils.decrypt turns into JSON, which Gson maps
                // to MyUnitResponse. The result is stored under "myUnitResponse", the key onCreate
                // reads on the next launch of this screen.
                String encryptedData = (String) response;
                try {
                    YourAboutInfoActivity.this.preferenceManager.setObject("myUnitResponse", new Gson().fromJson(GzipUtils.decrypt(encryptedData), MyUnitResponse.class));
                    YourAboutInfoActivity.this.tools.stopLoading();
                    // For a mobile change, DashBoardActivity starts with NEW_TASK, CLEAR_TOP and
                    // CLEAR_TASK, so the whole back stack, this screen included, is dropped.
                    // Loading is stopped first so the dialog does not outlive the activity.
                    if (isMobileChange) {
                        Intent intent = new Intent(YourAboutInfoActivity.this, DashBoardActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        YourAboutInfoActivity.this.startActivity(intent);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @OnClick({R.id.yourAboutInfoActivityLinEditBasicInfo})
    public void yourAboutInfoActivityLinEditBasicInfo() {
        this.basicInfoFragment = new BasicInfoFragment();
        this.basicInfoFragment.show(getSupportFragmentManager(), "Basic Info");
        this.basicInfoFragment.setOnUpdateListeners(new YourAboutInfoUpdateListener(this));
    }

    @SuppressLint({})
    void onBasicInfoUpdated(boolean isUpdated) {
        getMyUnits(false);
        if (this.basicInfoFragment.isVisible()) {
            this.basicInfoFragment.dismiss();
        }
        if (isUpdated) {
            // Views are refreshed from preferences, so the dialog is expected to have stored the
            // new values before calling back. Blood group is always upper-cased here, and gender
            // is capitalized without the length check that initData applies.
            this.yourAboutInfoActivityTvFirstName.setText(Tools.capitalize(this.preferenceManager.getKeyValueString("firstName")));
            this.yourAboutInfoActivityTvLastName.setText(this.preferenceManager.getKeyValueString("lastName"));
            this.yourAboutInfoActivityTvMiddleName.setText(this.preferenceManager.getKeyValueString(VariableBag.MIDDLE_NAME));
            if (this.preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP) != null && this.preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP).trim().length() > 0) {
                this.yourAboutInfoActivityTvBloodGroup.setText(this.preferenceManager.getKeyValueString(VariableBag.BLOOD_GROUP).toUpperCase());
            } else {
                this.yourAboutInfoActivityTvBloodGroup.setText(this.preferenceManager.getJSONKeyStringObject("no_data_available"));
            }
            this.yourAboutInfoActivityTvGender.setText(Tools.capitalize(this.preferenceManager.getUserGender()));
            if (this.preferenceManager.getKeyValueString("dob").length() > 4) {
                this.yourAboutInfoActivityTvDOB.setText(Tools.getFormattedDate(this.preferenceManager.getKeyValueString("dob")));
            } else {
                this.yourAboutInfoActivityTvDOB.setText(this.preferenceManager.getJSONKeyStringObject("no_data_available"));
            }
        }
    }

    @OnClick({R.id.yourAboutInfoActivityLinEditContactInfo})
    @SuppressLint({})
    public void yourAboutInfoActivityLinEditContactInfo() {
        this.contactInfoFragment = new ContactInfoFragment();
        this.contactInfoFragment.show(getSupportFragmentManager(), "Contact Info");
        this.contactInfoFragment.setOnUpdateListeners(new YourAboutInfoUpdateListener(this));
    }

    @SuppressLint({})
    void onContactInfoUpdated(boolean isUpdated, boolean isMobileChange) {
        if (isUpdated) {
            getMyUnits(isMobileChange);
            if (this.contactInfoFragment.isVisible()) {
                this.contactInfoFragment.dismiss();
            }
            this.yourAboutInfoActivityTvEmailId.setText(this.preferenceManager.getKeyValueString("email"));
            // Only numbers longer than 1 character are shown, with the alternate country code
            // prepended. Shorter values clear the view, e.g. "0" has length 1 and clears it,
            // matching initData's "0" case.
            if (this.preferenceManager.getKeyValueString("altMobile").length() > 1) {
                this.yourAboutInfoActivityTvAltMobileNo.setText(this.preferenceManager.getKeyValueString(VariableBag.Country_Code_Alt) + this.preferenceManager.getKeyValueString("altMobile"));
                return;
            }
            this.yourAboutInfoActivityTvAltMobileNo.setText("");
        }
    }

    @OnClick({R.id.yourAboutInfoActivityLinEditSocialLinks})
    public void yourAboutInfoActivityLinEditSocialLinks() {
        SocialLinksFragment socialLinksFragment = new SocialLinksFragment();
        socialLinksFragment.show(getSupportFragmentManager(), "Contact Info");
        socialLinksFragment.setOnUpdateListeners(isUpdated -> onSocialLinksUpdated(socialLinksFragment, isUpdated));
    }

    private void onSocialLinksUpdated(SocialLinksFragment socialLinksFragment, boolean isUpdated) {
        // Runs only when isUpdated. It refreshes the unit data without a mobile change, then
        // reapplies the same empty-means-"no_link_added" rule that initData uses for each link.
        if (isUpdated) {
            getMyUnits(false);
            if (socialLinksFragment.isVisible()) {
                socialLinksFragment.dismiss();
            }
            if (this.preferenceManager.getKeyValueString("fbLink").isEmpty()) {
                this.yourAboutInfoActivityTvFaceBookLink.setText(this.preferenceManager.getJSONKeyStringObject("no_link_added"));
            } else {
                this.yourAboutInfoActivityTvFaceBookLink.setText(this.preferenceManager.getKeyValueString("fbLink"));
            }
            if (this.preferenceManager.getKeyValueString("instaLink").isEmpty()) {
                this.yourAboutInfoActivityTvInstagramLink.setText(this.preferenceManager.getJSONKeyStringObject("no_link_added"));
            } else {
                this.yourAboutInfoActivityTvInstagramLink.setText(this.preferenceManager.getKeyValueString("instaLink"));
            }
            if (this.preferenceManager.getKeyValueString("linkdin").isEmpty()) {
                this.yourAboutInfoActivityTvLinkedInLink.setText(this.preferenceManager.getJSONKeyStringObject("no_link_added"));
                return;
            }
            this.yourAboutInfoActivityTvLinkedInLink.setText(this.preferenceManager.getKeyValueString("linkdin"));
        }
    }

    @SuppressLint({})
    public void getMyUnits(boolean isMobileChange) {
        runOnUiThread(() -> loadMyUnits(isMobileChange));
    }
}
