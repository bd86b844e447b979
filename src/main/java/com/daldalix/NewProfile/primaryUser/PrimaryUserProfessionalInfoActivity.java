/*
 * Shows the signed-in user's professional and company details, fetched again from the server each
 * time the screen resumes. initData subscribes to the getAbout call on an IO thread, then on the
 * main thread decodes and parses the reply into a ProfessionalDetailResponse. It caches each field
 * in preferenceManager and fills the labels, logo, map, brochure, visiting card and five social
 * icons. Each social icon gets a click handler that either opens a full link or builds a profile
 * address from a bare handle, preferring the matching app when it is installed. onViewReady sets
 * the localized static labels once and registers the instance in Delegate until onDestroy, while
 * onPause cancels any pending request.
 */
package com.daldalix.NewProfile.primaryUser;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.NewProfile.businessCard.BusinessCardActivity;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.ProfessionalDetailResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The views below are injected by ButterKnife from the layout returned by getContentView, so their
 * ids must exist in that layout. They are usable only after the base class has bound the layout,
 * which is why all view work starts in onViewReady or later.
 */
@SuppressLint("Registered")
public class PrimaryUserProfessionalInfoActivity extends BaseActivityClass {

    /**
     * Each of the five social icons is redrawn and given or stripped of its click handler on every
     * successful load, depending on whether the matching link is present.
     */
    @BindView(R.id.img_facebook)
    ImageView img_facebook;

    @BindView(R.id.tvSocial_link)
    FincasysTextView tvSocial_link;

    @BindView(R.id.img_insta)
    ImageView img_insta;

    @BindView(R.id.img_linkedIn)
    ImageView img_linkedIn;

    @BindView(R.id.img_twitter)
    ImageView img_twitter;

    @BindView(R.id.img_youtube)
    ImageView img_youtube;

    @BindView(R.id.lin_brochure)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_brochure;

    @BindView(R.id.professionalInfoActivityFabEdit)
    @SuppressLint("NonConstantResourceId")
    FloatingActionButton professionalInfoActivityFabEdit;

    @BindView(R.id.professionalInfoActivityFabShare)
    @SuppressLint("NonConstantResourceId")
    FloatingActionButton professionalInfoActivityFabShare;

    @BindView(R.id.professionalInfoActivityTvBro)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvBro;

    @BindView(R.id.professionalInfoActivityLin_keyword_info)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_keyword_info;

    @BindView(R.id.professionalInfoActivityLin_company_info)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_company_info;

    @BindView(R.id.professionalInfoActivityLin_pro_info)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_pro_info;

    @BindView(R.id.professionalInfoActivityLin_profession_type)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_profession_type;

    @BindView(R.id.professionalInfoActivityLin_describe_info)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_describe_info;

    @BindView(R.id.professionalInfoActivityTvBusinessType)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvBusinessType;

    @BindView(R.id.professionalInfoActivityTv_company_name)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTv_company_name;

    @BindView(R.id.professionalInfoActivityTvCompanyNameTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvCompanyNameTitle;

    @BindView(R.id.professionalInfoActivityTvDesignation)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvDesignation;

    @BindView(R.id.professionalInfoActivityDesignationTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityDesignationTitle;

    @BindView(R.id.professionalInfoActivityTvEmailAddressTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvEmailAddressTitle;

    @BindView(R.id.professionalInfoActivityTvComanyWebsite)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvComanyWebsite;

    @BindView(R.id.professionalInfoActivityTvEmailAddress)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvEmailAddress;

    @BindView(R.id.professionalInfoActivityTvWebsite)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvWebsite;

    @BindView(R.id.professionalInfoActivityTvCompanyAddress)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvCompanyAddress;

    @BindView(R.id.professionalInfoActivityTvCompanyName)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvCompanyName;

    @BindView(R.id.professionalInfoActivityTvContactNo)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvContactNo;

    @BindView(R.id.professionalInfoActivityTvSearchKeyword)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvSearchKeyword;

    @BindView(R.id.professionalInfoActivityTvCmpAddressTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvCmpAddressTitle;

    @BindView(R.id.professionalInfoActivityTvSearchKeywordTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvSearchKeywordTitle;

    @BindView(R.id.professionalInfoActivityLlData)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLlData;

    @BindView(R.id.professionalInfoActivityTv_descibe)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTv_descibe;

    @BindView(R.id.professionalInfoActivityTv_profession_info)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTv_profession_info;

    @BindView(R.id.professionalInfoActivityIvCompanyLogo)
    @SuppressLint("NonConstantResourceId")
    ImageView professionalInfoActivityIvCompanyLogo;

    @BindView(R.id.professionalInfoActivityTvBroTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvBroTitle;

    @BindView(R.id.professionalInfoActivityTvMoreAboutProfession)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvMoreAboutProfession;

    @BindView(R.id.professionalInfoActivityTvMaxFiveKeyword)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvMaxFiveKeyword;

    @BindView(R.id.professionalInfoActivityTvMoreAboutProfessionTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvMoreAboutProfessionTitle;

    @BindView(R.id.professionalInfoActivityTvKeyWordTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvKeyWordTitle;

    @BindView(R.id.professionalInfoActivityTvBusinessTypeValue)
    TextView professionalInfoActivityTvBusinessTypeValue;

    @BindView(R.id.professionalInfoActivityTvContactNumberTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvContactNumberTitle;

    /**
     * The loading indicator is a plain layout. It is shown when a request starts and hidden in
     * onError or once a reply has been parsed.
     */
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;

    /**
     * This text is shown in place of the data panel when the request fails or the status is not
     * the success code. Its wording comes from the localized
     * "you_havenot_add_or_updated_your_professional_details" key.
     */
    @BindView(R.id.professionalInfoActivityTvNoDate)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvNoDate;


    /**
     * Stays null until the first reply is parsed, then is replaced by each later reply. The
     * brochure and visiting-card click handlers read it when clicked, so they always see the most
     * recent reply rather than the one current when the handler was attached.
     */
    ProfessionalDetailResponse professionalDetailResponse = null;
    @BindView(R.id.iv_map)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_map;

    @BindView(R.id.tv_visit_card)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView tv_visit_card;

    @BindView(R.id.tv_lat_long)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView tv_lat_long;

    @BindView(R.id.iv_visit_card)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_visit_card;

    @BindView(R.id.lin_lat_long)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_lat_long;

    @BindView(R.id.lin_visit_card)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_visit_card;

    @BindView(R.id.toolBar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolBar;

    /**
     * Holds the last successful reply re-serialized to JSON, the same string stored under
     * BUSINESS_CARD_DATA. It is null until a success arrives, and a non-success reply does not
     * reset it.
     */
    String data;
    String facebook;
    String intagram;
    String linkedin;
    String youtube;
    String twitter;
    /**
     * Only the latest request is kept. Each onResume overwrites this field, and onPause cancels
     * whatever it currently holds.
     */
    Subscription subscription;

    /**
     * Returns everything after the last '/'. For "a/b/brochure.pdf", lastIndexOf gives 3, so the
     * result is "brochure.pdf". With no slash, lastIndexOf returns -1 and +1 gives 0, so the whole
     * string comes back. A trailing slash yields an empty string, and a null argument throws,
     * which the brochure caller catches.
     */
    public static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @SuppressLint("CheckResult")
    private void initData() {
        // The indicator is shown before subscribing so that it covers the whole round trip.
        // onCompleted does nothing, so hiding it is left to onError and onNext.
        ps_bar.setVisibility(View.VISIBLE);
        // The request is identified by the action string "getAbout" plus four ids read from
        // preferences. subscribeOn moves the network work to the IO scheduler, and observeOn
        // delivers every callback on the main thread, which the view updates below rely on.
        subscription = getCallSociety().getAbout("getAbout", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, whatever its cause, hides the data panel, shows the no-data
                        // text and raises the localized "no_internet_connection" toast.
                        ps_bar.setVisibility(View.GONE);
                        professionalInfoActivityLlData.setVisibility(View.GONE);
                        professionalInfoActivityTvNoDate.setVisibility(View.VISIBLE);
                        Tools.toast(PrimaryUserProfessionalInfoActivity.this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(Object response) {
                        // The cast sits outside the try block. A reply that is not a String throws
                        // a ClassCastException straight out of onNext, and none of the handling
                        // below runs.
                        String eventResponse = (String) response;
                        try {
                            Gson gson = new Gson();
                            // The raw string is first passed through GzipUtils.decrypt, and Gson
                            // then maps the result onto ProfessionalDetailResponse. Any failure
                            // here lands in the catch block at the end of onNext.
                            professionalDetailResponse = gson.fromJson(GzipUtils.decrypt(eventResponse), ProfessionalDetailResponse.class);
                            // The indicator is hidden before the status is checked, so it is gone
                            // in both the success branch and the non-success branch.
                            ps_bar.setVisibility(View.GONE);
                            // The status is compared case-insensitively with
                            // VariableBag.SUCCESS_CODE. Every other value takes the no-data
                            // branch.
                            if (professionalDetailResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                professionalInfoActivityLlData.setVisibility(View.VISIBLE);
                                professionalInfoActivityTvNoDate.setVisibility(View.GONE);
                                // Serializing the parsed object back to JSON gives the share
                                // button and the BUSINESS_CARD_DATA cache the same string.
                                data = gson.toJson(professionalDetailResponse);
                                preferenceManager.setKeyValueString(VariableBag.BUSINESS_CARD_DATA, data);

                                preferenceManager.setAboutSelf(professionalDetailResponse.getEmploymentDescription());
                                // Most fields are written twice, under a literal key such as
                                // "empCname" and under a VariableBag constant, so after a success
                                // both keys hold the same value. Latitude, longitude, brochure and
                                // visiting card are written only under their VariableBag key.
                                preferenceManager.setKeyValueString("empCname", professionalDetailResponse.getCompanyName());
                                preferenceManager.setKeyValueString(VariableBag.Company_Name, professionalDetailResponse.getCompanyName());
                                preferenceManager.setKeyValueString("empDesing", professionalDetailResponse.getDesignation());
                                preferenceManager.setKeyValueString(VariableBag.Designation, professionalDetailResponse.getDesignation());
                                preferenceManager.setKeyValueString("empCnumber", professionalDetailResponse.getCompanyContactNumber());
                                preferenceManager.setKeyValueString(VariableBag.Company_Number, professionalDetailResponse.getCompanyContactNumber());
                                preferenceManager.setKeyValueString("empAdd", professionalDetailResponse.getCompanyAddress());
                                preferenceManager.setKeyValueString(VariableBag.Company_Address, professionalDetailResponse.getCompanyAddress());
                                preferenceManager.setKeyValueString("BuSubCat", professionalDetailResponse.getBusiness_categories_sub());
                                preferenceManager.setKeyValueString(VariableBag.Business_type, professionalDetailResponse.getBusiness_categories_sub());
                                preferenceManager.setKeyValueString("profOther", professionalDetailResponse.getProfessionalOther());
                                preferenceManager.setKeyValueString(VariableBag.Business_type_other, professionalDetailResponse.getProfessionalOther());
                                preferenceManager.setKeyValueString("userProfEmail", professionalDetailResponse.getCompanyEmail());
                                preferenceManager.setKeyValueString(VariableBag.Company_Email, professionalDetailResponse.getCompanyEmail());
                                // These two cached coordinates are read back when the map preview
                                // is built further down, so they must be written before that step.
                                preferenceManager.setKeyValueString(VariableBag.Company_lat, professionalDetailResponse.getPlotLattitude());
                                preferenceManager.setKeyValueString(VariableBag.Company_lang, professionalDetailResponse.getPlotLongitude());
                                preferenceManager.setKeyValueString("companyWebsite", professionalDetailResponse.getCompanyWebsite());
                                preferenceManager.setKeyValueString(VariableBag.Company_Website, professionalDetailResponse.getCompanyWebsite());
                                preferenceManager.setKeyValueString("searchKeyword", professionalDetailResponse.getSearchKeyword());
                                preferenceManager.setKeyValueString(VariableBag.KEY_WORDS, professionalDetailResponse.getSearchKeyword());

                                preferenceManager.setKeyValueString("companyLogo", professionalDetailResponse.getCompanyLogo());
                                preferenceManager.setKeyValueString(VariableBag.Company_Logo, professionalDetailResponse.getCompanyLogo());
                                preferenceManager.setKeyValueString("companyLogoOld", professionalDetailResponse.getCompanyLogoOld());
                                preferenceManager.setKeyValueString(VariableBag.Company_Logo_Old, professionalDetailResponse.getCompanyLogoOld());
                                preferenceManager.setKeyValueString(VariableBag.Company_brochure, professionalDetailResponse.getCompanyBrochure());
                                preferenceManager.setKeyValueString(VariableBag.Company_visitCard, professionalDetailResponse.getVisitingCard());
                                // Visibility is decided by the old-logo field, while the image at
                                // 319 loads from the current logo field. A null old logo hides
                                // the image.
                                if (professionalDetailResponse.getCompanyLogoOld() != null && !(professionalDetailResponse.getCompanyLogoOld().trim().isEmpty()) && (professionalDetailResponse.getCompanyLogoOld().trim().length() > 0)) {
                                    professionalInfoActivityIvCompanyLogo.setVisibility(View.VISIBLE);
                                } else {
                                    professionalInfoActivityIvCompanyLogo.setVisibility(View.GONE);
                                }
                                // String concatenation turns a null field into the text "null", so
                                // a missing description shows literally as "null". The same
                                // applies to each of the "" + field setText calls below.
                                professionalInfoActivityTvMoreAboutProfession.setText("" + professionalDetailResponse.getEmploymentDescription());
                                preferenceManager.setAboutSelf(professionalDetailResponse.getEmploymentDescription());

                                // The image is loaded whatever visibility was chosen just above,
                                // so a hidden logo view may still receive an image.
                                Tools.displayImageBanner(PrimaryUserProfessionalInfoActivity.this, professionalInfoActivityIvCompanyLogo, professionalDetailResponse.getCompanyLogo());
                                // Makes every section of the panel visible after a successful
                                // load, including the company and keyword sections.
                                showMore();

                                professionalInfoActivityTvCompanyName.setText("" + professionalDetailResponse.getCompanyName());
                                professionalInfoActivityTvDesignation.setText("" + professionalDetailResponse.getDesignation());
                                professionalInfoActivityTvCompanyAddress.setText("" + professionalDetailResponse.getCompanyAddress());
                                professionalInfoActivityTvContactNo.setText("" + professionalDetailResponse.getCompanyContactNumber());
                                // The company section shows the company email, the value cached
                                // above for this field.
                                professionalInfoActivityTvEmailAddress.setText("" + professionalDetailResponse.getCompanyEmail());
                                professionalInfoActivityTvWebsite.setText("" + professionalDetailResponse.getCompanyWebsite());
                                professionalInfoActivityTvSearchKeyword.setText("" + professionalDetailResponse.getSearchKeyword());

                                // The other four social links are cached only when the Facebook
                                // link is non-null. When it is null, all five cached link values
                                // keep whatever was stored earlier.
                                if (professionalDetailResponse.getCompany_facebook_link() != null) {
                                    preferenceManager.setKeyValueString(VariableBag.COMPANY_FACEBOOK_LINK, professionalDetailResponse.getCompany_facebook_link());
                                    preferenceManager.setKeyValueString(VariableBag.COMPANY_INSTA_LINK, professionalDetailResponse.getCompany_instagram_link());
                                    preferenceManager.setKeyValueString(VariableBag.COMPANY_LINKEDIN_LINK, professionalDetailResponse.getCompany_linked_in_link());
                                    preferenceManager.setKeyValueString(VariableBag.COMPANY_TWITTER_LINK, professionalDetailResponse.getCompany_twitter_link());
                                    preferenceManager.setKeyValueString(VariableBag.COMPANY_YOUTUBE_LINK, professionalDetailResponse.getCompany_youtube_link());
                                }
                                // A null or empty link shows the disabled icon and clears the click
                                // handler. Because the link is non-empty when the handler is
                                // attached, the isEmpty check inside onClick passes on the first
                                // click.
                                if (professionalDetailResponse.getCompany_facebook_link() != null && !professionalDetailResponse.getCompany_facebook_link().equalsIgnoreCase("")) {
                                    // A value that contains the site's domain is treated as a full
                                    // address. Anything else is treated as a handle and appended
                                    // to a profile address.
                                    facebook = professionalDetailResponse.getCompany_facebook_link();
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_facebook, R.drawable.enable_facebook);
                                    img_facebook.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (!facebook.isEmpty()) {
                                                    if (facebook.contains("facebook.com")) {
                                                        if (Tools.isValidUrl(facebook)) {
                                                            if (facebook.contains("https:")) {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook)));
                                                            } else {
                                                                facebook = "https://" + facebook;
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook)));
                                                            }
                                                        }
                                                    } else {
                                                        try {
                                                            // Throws when the Facebook app is not installed
                                                            getPackageManager().getPackageInfo("com.facebook.katana", 0);
                                                            String facebookUrl = "https://www.facebook.com/" + facebook;
                                                            String urlToDecide = "fb://facewebmodal/f?href=" + facebookUrl;
                                                            Intent facebookIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlToDecide));
                                                            startActivity(facebookIntent);
                                                        } catch (Exception exception) {
                                                            try {
                                                                String facebookUrl = "https://facebook.com/" + facebook;
                                                                Intent facebookIntent = new Intent(Intent.ACTION_VIEW);
                                                                facebookIntent.setData(Uri.parse(facebookUrl));
                                                                startActivity(facebookIntent);
                                                            } catch (Exception e) {
                                                                e.printStackTrace();
                                                                // The toast is shown only when even the web fallback
                                                                // cannot be started, for example when no app on the
                                                                // device handles the link.
                                                                Toast.makeText(PrimaryUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                                            }
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                // This outer catch traps anything thrown in the
                                                // full-address path, such as
                                                // ActivityNotFoundException from startActivity, and
                                                // shows the same localized "app_not_installed"
                                                // toast.
                                                e.printStackTrace();
                                                Toast.makeText(PrimaryUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_facebook, R.drawable.disable_facebook);
                                    img_facebook.setOnClickListener(null);
                                }
                                if (professionalDetailResponse.getCompany_instagram_link() != null && !professionalDetailResponse.getCompany_instagram_link().equalsIgnoreCase("")) {
                                    intagram = professionalDetailResponse.getCompany_instagram_link();
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_insta, R.drawable.enable_instagram);
                                    img_insta.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (!intagram.isEmpty()) {
                                                    if (intagram.contains("instagram.com")) {
                                                        if (Tools.isValidUrl(intagram)) {
                                                            if (intagram.contains("https:")) {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intagram)));
                                                            } else {
                                                                intagram = "https://" + intagram;
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intagram)));
                                                            }
                                                        }
                                                    } else {
                                                        Uri uri = Uri.parse("https://instagram.com/_u/" + intagram);
                                                        Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                                                        likeIng.setPackage("com.instagram.android");
                                                        try {
                                                            startActivity(likeIng);
                                                        } catch (ActivityNotFoundException e) {
                                                            // If the fallback also finds no handler, its
                                                            // exception reaches the outer catch, which shows the
                                                            // "app_not_installed" toast.
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + intagram)));
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(PrimaryUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_insta, R.drawable.disable_instagram);
                                    img_insta.setOnClickListener(null);
                                }
                                if (professionalDetailResponse.getCompany_linked_in_link() != null && !professionalDetailResponse.getCompany_linked_in_link().equalsIgnoreCase("")) {
                                    // The LinkedIn handler uses the same full-address rule, but
                                    // checks for the app up front with isPackageInstalled instead
                                    // of relying on an exception.
                                    linkedin = professionalDetailResponse.getCompany_linked_in_link();
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_linkedIn, R.drawable.enable_linkedin);
                                    img_linkedIn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (!linkedin.isEmpty()) {
                                                    if (linkedin.contains("linkedin.com")) {
                                                        if (Tools.isValidUrl(linkedin)) {
                                                            if (linkedin.contains("https:")) {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin)));
                                                            } else {
                                                                linkedin = "https://" + linkedin;
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin)));
                                                            }
                                                        }
                                                    } else {
                                                        String linkedInUrl = "https://www.linkedin.com/in/" + linkedin;
                                                        PackageManager packageManager = getPackageManager();
                                                        boolean isAppInstalled = isPackageInstalled(packageManager, "com.linkedin.android");
                                                        if (isAppInstalled) {
                                                            try {
                                                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://" + linkedin));
                                                                myIntent.setPackage("com.linkedin.android");
                                                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(myIntent);
                                                            } catch (Exception e) {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedInUrl)));
                                                            }
                                                        } else {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedInUrl)));
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(PrimaryUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_linkedIn, R.drawable.disable_linkedin);
                                    img_linkedIn.setOnClickListener(null);
                                }
                                if (professionalDetailResponse.getCompany_youtube_link() != null && !professionalDetailResponse.getCompany_youtube_link().equalsIgnoreCase("")) {
                                    // The YouTube full-address path accepts either "youtube.com"
                                    // or "youtu.be" in the value. Everything else is treated as a
                                    // handle.
                                    youtube = professionalDetailResponse.getCompany_youtube_link();
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_youtube, R.drawable.youtube);
                                    img_youtube.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (!youtube.isEmpty()) {
                                                    if (youtube.contains("youtube.com") || youtube.contains("youtu.be")) {
                                                        if (Tools.isValidUrl(youtube)) {
                                                            if (youtube.contains("https:")) {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtube)));
                                                            } else {
                                                                youtube = "https://" + youtube;
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtube)));
                                                            }

                                                        }
                                                    } else {
                                                        String youtubeURLPath = "https://youtube.com/" + youtube;
                                                        PackageManager packageManager = getPackageManager();
                                                        boolean isAppInstalled = isPackageInstalled(packageManager, "com.google.android.youtube");
                                                        if (isAppInstalled) {
                                                            try {
                                                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("youtube://" + youtube));
                                                                myIntent.setPackage("com.google.android.youtube");
                                                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(myIntent);
                                                            } catch (Exception e) {

                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeURLPath)));
                                                            }
                                                        } else {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtubeURLPath)));
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(PrimaryUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_youtube, R.drawable.disable_youtube);
                                    img_youtube.setOnClickListener(null);
                                }
                                if (professionalDetailResponse.getCompany_twitter_link() != null && !professionalDetailResponse.getCompany_twitter_link().equalsIgnoreCase("")) {
                                    twitter = professionalDetailResponse.getCompany_twitter_link();
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_twitter, R.drawable.enable_twitter);
                                    img_twitter.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (!twitter.isEmpty()) {
                                                    if (twitter.contains("twitter.com")) {
                                                        if (Tools.isValidUrl(twitter)) {
                                                            if (twitter.contains("https:")) {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitter)));
                                                            } else {
                                                                twitter = "https://" + twitter;
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitter)));
                                                            }
                                                        }
                                                    } else {
                                                        // The web address is prepared first because both the
                                                        // not-installed branch and the catch around the app
                                                        // launch open it.
                                                        String twitterUrlPath = "https://twitter.com/" + twitter;
                                                        PackageManager packageManager = getPackageManager();
                                                        boolean isAppInstalled = isPackageInstalled(packageManager, "com.twitter.android");
                                                        if (isAppInstalled) {
                                                            try {
                                                                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://" + twitter));
                                                                myIntent.setPackage("com.twitter.android");
                                                                myIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                                startActivity(myIntent);
                                                            } catch (Exception e) {
                                                                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrlPath)));
                                                            }
                                                        } else {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrlPath)));
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(PrimaryUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(PrimaryUserProfessionalInfoActivity.this, img_twitter, R.drawable.disable_twitter);
                                    img_twitter.setOnClickListener(null);
                                }

                                // The free-text "other" value wins only when its trimmed length
                                // exceeds 1. "X" therefore falls back to the sub-category, while "
                                // IT " trims to length 2 and is shown as is, untrimmed.
                                if (professionalDetailResponse.getProfessionalOther() != null && professionalDetailResponse.getProfessionalOther().trim().length() > 1) {
                                    professionalInfoActivityTvBusinessTypeValue.setText("" + professionalDetailResponse.getProfessionalOther());
                                } else {
                                    professionalInfoActivityTvBusinessTypeValue.setText("" + professionalDetailResponse.getBusiness_categories_sub());
                                }


                                // Only the latitude is checked. The preview is built from the
                                // cached pair joined as "lat,long", so latitude "23.0" and
                                // longitude "72.5" become "23.0,72.5". When the latitude is null
                                // or empty, the whole location row is hidden.
                                if (professionalDetailResponse.getPlotLattitude() != null && professionalDetailResponse.getPlotLattitude().length() > 0) {
                                    Tools.viewImageFromLatLong(PrimaryUserProfessionalInfoActivity.this, iv_map, preferenceManager.getKeyValueString(VariableBag.Company_lat) + "," + preferenceManager.getKeyValueString(VariableBag.Company_lang));
                                    lin_lat_long.setVisibility(View.VISIBLE);
                                } else {
                                    lin_lat_long.setVisibility(View.GONE);
                                }

                                if (professionalDetailResponse.getCompanyBrochure() != null && professionalDetailResponse.getCompanyBrochure().length() > 0) {
                                    try {
                                        // The displayed name is the part of the brochure URL after
                                        // the last '/'. If extracting or showing it throws, the
                                        // label keeps its previous text, but the click handler is
                                        // still attached.
                                        String fileName = getFileNameFromUrl(professionalDetailResponse.getCompanyBrochure());
                                        professionalInfoActivityTvBro.setTextWithMarquee(fileName);
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }

                                    professionalInfoActivityTvBro.setOnClickListener(new OnSingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            // The brochure address is handed to whatever app
                                            // handles ACTION_VIEW for it. No handler is caught
                                            // here, so a missing viewer surfaces as an exception
                                            // from startActivity.
                                            Intent intent = new Intent(Intent.ACTION_VIEW);
                                            Uri uri = Uri.parse(professionalDetailResponse.getCompanyBrochure());
                                            intent.setData(uri);
                                            startActivity(intent);
                                        }
                                    });
                                } else {
                                    // With no brochure, the label shows the localized
                                    // "no_brochure_available" text, and the listener is cleared so
                                    // a handler from an earlier load cannot fire.
                                    professionalInfoActivityTvBro.setText(preferenceManager.getJSONKeyStringObject("no_brochure_available"));
                                    professionalInfoActivityTvBro.setOnClickListener(null);
                                }

                                if (professionalDetailResponse.getVisitingCard() != null && professionalDetailResponse.getVisitingCard().length() > 0) {
                                    lin_visit_card.setVisibility(View.VISIBLE);
                                    // The visiting-card row is shown and its image loaded only
                                    // when the URL is non-empty. Tapping the image opens it in an
                                    // ImageViewFragment dialog tagged "dialogPop".
                                    Tools.displayImageBanner(PrimaryUserProfessionalInfoActivity.this, iv_visit_card, professionalDetailResponse.getVisitingCard());
                                    iv_visit_card.setOnClickListener(new OnSingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            ImageViewFragment animateDialogFragment = new ImageViewFragment(professionalDetailResponse.getVisitingCard(), false);
                                            animateDialogFragment.show(getSupportFragmentManager(), "dialogPop");
                                        }
                                    });
                                } else {
                                    lin_visit_card.setVisibility(View.GONE);
                                }
                            } else {
                                // This branch also clears BUSINESS_CARD_DATA to an empty string,
                                // so stale card data from an earlier success is not kept in
                                // preferences. The data field itself keeps its old value.
                                tools.stopLoading();
                                professionalInfoActivityLlData.setVisibility(View.GONE);
                                professionalInfoActivityTvNoDate.setVisibility(View.VISIBLE);
                                preferenceManager.setKeyValueString(VariableBag.BUSINESS_CARD_DATA, "");
                            }
                        } catch (Exception e) {
                            // Any failure while decoding, parsing or binding is wrapped and
                            // rethrown from onNext. This includes a null status. No view is
                            // reset here, so the progress bar may already be
                            // hidden while the data panel keeps its previous state.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Helper method to check if a package is installed
    final boolean isPackageInstalled(PackageManager packageManager, String packageName) {
        // getPackageInfo throws NameNotFoundException for an unknown package, and that exception
        // alone is turned into false. Any other exception propagates to the caller's catch.
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }


    @Override
    public int getContentView() {
        // The base class inflates this layout, and the ButterKnife-bound fields above must match
        // its ids.
        return R.layout.activity_primary_user_professional_info;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow hides the keyboard and finishes the screen. super is still called
        // afterwards, for every item.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(PrimaryUserProfessionalInfoActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading on every resume, not only on create, means the details are fetched again after
        // returning from the edit screen, so any saved changes show up.
        initData();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Cancelling here stops a reply that arrives after the screen leaves the foreground from
        // touching its views. The next onResume starts a fresh request.
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // Stores this instance in a static field that other code can reach, and it stays there
        // until onDestroy.
        Delegate.primaryUserProfessionalInfoActivity = this;
        setSupportActionBar(toolBar);
        // Localized labels are filled before the title is set. requireNonNull below throws if the
        // theme provides no action bar, even after setSupportActionBar.
        setData();
        ActionBar supportActionBar = getSupportActionBar();
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("professional_information")));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        professionalInfoActivityTvNoDate.setText(preferenceManager.getJSONKeyStringObject("you_havenot_add_or_updated_your_professional_details"));
    }

    @Override
    public void onDestroy() {
        // The reference is cleared only when it still points to this instance, so destroying an
        // older instance cannot wipe the registration of a newer one.
        if (Delegate.primaryUserProfessionalInfoActivity == this) {
            Delegate.primaryUserProfessionalInfoActivity = null;
        }
        super.onDestroy();
    }

    @OnClick(R.id.professionalInfoActivityFabEdit)
    public void professionalInfoActivityFabEdit() {
        // The edit screen receives the cached about-self text, which initData sets to the
        // employment description on each successful load.
        Intent intent = new Intent(PrimaryUserProfessionalInfoActivity.this, PrimaryUserEditProfessionInfoActivity.class);
        intent.putExtra("str", preferenceManager.getAboutSelf());
        startActivity(intent);
    }

    @OnClick(R.id.professionalInfoActivityFabShare)
    public void professionalInfoActivityFabShare() {
        // The business-card screen gets the re-serialized reply. Before the first success this
        // extra is null.
        Intent intent = new Intent(PrimaryUserProfessionalInfoActivity.this, BusinessCardActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    private void setData() {
        // Every label text is looked up by key through preferenceManager.getJSONKeyStringObject,
        // so the wording follows whatever strings are stored there.
        professionalInfoActivityTv_profession_info.setText(preferenceManager.getJSONKeyStringObject("professional_info"));
        professionalInfoActivityTvBusinessType.setText(preferenceManager.getJSONKeyStringObject("business_type"));
        professionalInfoActivityTv_company_name.setText(preferenceManager.getJSONKeyStringObject("company_info"));
        professionalInfoActivityTvCompanyNameTitle.setText(preferenceManager.getJSONKeyStringObject("company_name"));
        professionalInfoActivityDesignationTitle.setText(preferenceManager.getJSONKeyStringObject("designation"));
        professionalInfoActivityTvEmailAddressTitle.setText(preferenceManager.getJSONKeyStringObject("email_address"));
        professionalInfoActivityTvComanyWebsite.setText(preferenceManager.getJSONKeyStringObject("company_website"));
        professionalInfoActivityTvCmpAddressTitle.setText(preferenceManager.getJSONKeyStringObject("address"));
        professionalInfoActivityTvContactNumberTitle.setText(preferenceManager.getJSONKeyStringObject("contact_number"));
        professionalInfoActivityTvKeyWordTitle.setText(preferenceManager.getJSONKeyStringObject("."));
        professionalInfoActivityTvMaxFiveKeyword.setText(preferenceManager.getJSONKeyStringObject("keyword"));
        professionalInfoActivityTvSearchKeywordTitle.setText(preferenceManager.getJSONKeyStringObject("search_keyword"));
        professionalInfoActivityTv_descibe.setText(preferenceManager.getJSONKeyStringObject("describe"));
        professionalInfoActivityTvMoreAboutProfessionTitle.setText(preferenceManager.getJSONKeyStringObject("more_about_profession"));
        professionalInfoActivityTvNoDate.setText(preferenceManager.getJSONKeyStringObject("you_havenot_add_or_updated_your_professional_details"));
        professionalInfoActivityTvBroTitle.setText(preferenceManager.getJSONKeyStringObject("brochure"));
        tvSocial_link.setText(preferenceManager.getJSONKeyStringObject("social_account_link"));
    }

    /**
     * Sets the view to GONE, so it takes no space in the layout, not merely INVISIBLE.
     */
    private void setHideVisible(View view) {
        view.setVisibility(View.GONE);
    }

    private void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Keeps the profession and description sections visible, and collapses the profession type,
     * company title, company info and keyword sections.
     */
    private void showLess() {
        setVisible(professionalInfoActivityTv_profession_info);
        setVisible(professionalInfoActivityLin_pro_info);
        setHideVisible(professionalInfoActivityLin_profession_type);
        setHideVisible(professionalInfoActivityTv_company_name);
        setHideVisible(professionalInfoActivityLin_company_info);
        setHideVisible(professionalInfoActivityLin_keyword_info);
        setVisible(professionalInfoActivityTv_descibe);
        setVisible(professionalInfoActivityLin_describe_info);
    }

    /**
     * Makes all eight section views visible. initData calls this after each successful load, so a
     * panel collapsed earlier is shown in full again.
     */
    private void showMore() {
        setVisible(professionalInfoActivityTv_profession_info);
        setVisible(professionalInfoActivityLin_pro_info);
        setVisible(professionalInfoActivityLin_profession_type);
        setVisible(professionalInfoActivityTv_company_name);
        setVisible(professionalInfoActivityLin_company_info);
        setVisible(professionalInfoActivityLin_keyword_info);
        setVisible(professionalInfoActivityTv_descibe);
        setVisible(professionalInfoActivityLin_describe_info);
    }
}
