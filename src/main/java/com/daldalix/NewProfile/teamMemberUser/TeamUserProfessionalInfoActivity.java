/*
 * Shows a member's professional profile: company details, business type, keywords, map location,
 * brochure, visiting card and social links. onViewReady sets up the toolbar, registers this
 * instance in Delegate and fills the static labels through setData. Each onResume runs initData,
 * which fetches the "getAbout" response, decodes it with GzipUtils and Gson, fills the views,
 * stores most fields in preferenceManager and wires the social icons. onPause cancels that
 * request. The share button passes the last successful response, as JSON, to BusinessCardActivity.
 */
package com.daldalix.NewProfile.teamMemberUser;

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

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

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

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Each bound view below is looked up by its resource id through ButterKnife, so every id must
 * exist in the layout returned by getContentView.
 */
@SuppressLint("NonConstantResourceId")
public class TeamUserProfessionalInfoActivity extends BaseActivityClass {
    @BindView(R.id.toolBar)
    @SuppressLint("NonConstantResourceId")
    Toolbar toolBar;

    @BindView(R.id.professionalInfoActivityTvSearchKeywordTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvSearchKeywordTitle;

    @BindView(R.id.professionalInfoActivityTvKeyWordTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvKeyWordTitle;

    @BindView(R.id.professionalInfoActivityTvMaxFiveKeyword)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvMaxFiveKeyword;

    @BindView(R.id.professionalInfoActivityTvEmailAddressTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvEmailAddressTitle;

    @BindView(R.id.professionalInfoActivityTvContactNumberTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvContactNumberTitle;

    @BindView(R.id.professionalInfoActivityTvCmpAddressTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvCmpAddressTitle;

    @BindView(R.id.professionalInfoActivityTv_profession_info)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTv_profession_info;

    @BindView(R.id.professionalInfoActivityDesignationTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityDesignationTitle;

    @BindView(R.id.professionalInfoActivityTvComanyWebsite)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvComanyWebsite;

    @BindView(R.id.professionalInfoActivityTvMoreAboutProfessionTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvMoreAboutProfessionTitle;

    @BindView(R.id.professionalInfoActivityTvCompanyNameTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvCompanyNameTitle;

    @BindView(R.id.professionalInfoActivityTvBroTitle)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvBroTitle;

    @BindView(R.id.professionalInfoActivityTvBusinessType)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvBusinessType;
    /**
     * Holds the business type text. initData fills it with the free-text "other" value when that
     * value has at least two characters, and with the sub-category otherwise.
     */
    @BindView(R.id.professionalInfoActivityTvBusinessTypeValue)
    TextView professionalInfoActivityTvBusinessTypeValue;
    @BindView(R.id.professionalInfoActivityTv_company_name)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTv_company_name;

    @BindView(R.id.professionalInfoActivityTv_descibe)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTv_descibe;

    @BindView(R.id.professionalInfoActivityTvCompanyName)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvCompanyName;

    @BindView(R.id.professionalInfoActivityTvDesignation)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvDesignation;

    @BindView(R.id.professionalInfoActivityTvCompanyAddress)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvCompanyAddress;

    @BindView(R.id.professionalInfoActivityTvContactNo)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvContactNo;

    @BindView(R.id.professionalInfoActivityTvEmailAddress)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvEmailAddress;

    @BindView(R.id.professionalInfoActivityTvWebsite)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvWebsite;

    @BindView(R.id.professionalInfoActivityTvSearchKeyword)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvSearchKeyword;

    /**
     * Shows the localized "no details" message. It is swapped with professionalInfoActivityLlData:
     * one is shown while the other is gone, depending on whether the last load succeeded.
     */
    @BindView(R.id.professionalInfoActivityTvNoDate)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvNoDate;

    @BindView(R.id.professionalInfoActivityTvMoreAboutProfession)
    @SuppressLint("NonConstantResourceId")
    TextView professionalInfoActivityTvMoreAboutProfession;


    @BindView(R.id.professionalInfoActivityIvCompanyLogo)
    @SuppressLint("NonConstantResourceId")
    ImageView professionalInfoActivityIvCompanyLogo;

    @BindView(R.id.professionalInfoActivityFabShare)
    @SuppressLint("NonConstantResourceId")
    FloatingActionButton professionalInfoActivityFabShare;

    @BindView(R.id.professionalInfoActivityLin_pro_info)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_pro_info;

    @BindView(R.id.professionalInfoActivityLin_profession_type)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_profession_type;

    @BindView(R.id.professionalInfoActivityLin_company_info)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_company_info;

    @BindView(R.id.professionalInfoActivityLin_keyword_info)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_keyword_info;

    @BindView(R.id.professionalInfoActivityLin_describe_info)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLin_describe_info;

    /**
     * Container for all profile content. It is hidden on a failed or unsuccessful load and shown
     * on success.
     */
    @BindView(R.id.professionalInfoActivityLlData)
    @SuppressLint("NonConstantResourceId")
    LinearLayout professionalInfoActivityLlData;

    /**
     * Stays null until the first response arrives. The brochure and visiting-card click handlers
     * read it when clicked, so they always use the most recent response rather than the one
     * present when they were attached.
     */
    ProfessionalDetailResponse professionalDetailResponse = null;
    /**
     * JSON string of the last successful response. It is written in onNext and handed to
     * BusinessCardActivity by the share button, so it is null if the button is pressed before any
     * load in this instance succeeds.
     */
    String data;
    /**
     * Handle for the running getAbout request. onPause unsubscribes it, so a response arriving
     * after the screen is paused is not delivered to these views.
     */
    Subscription subscription;

    @BindView(R.id.professionalInfoActivityTvBro)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView professionalInfoActivityTvBro;

    @BindView(R.id.tvSocial_link)
    FincasysTextView tvSocial_link;

    @BindView(R.id.img_insta)
    ImageView img_insta;
    @BindView(R.id.img_facebook)
    ImageView img_facebook;
    @BindView(R.id.img_twitter)
    ImageView img_twitter;
    @BindView(R.id.img_youtube)
    ImageView img_youtube;
    @BindView(R.id.img_linkedIn)
    ImageView img_linkedIn;
    @BindView(R.id.rel_root)
    CoordinatorLayout rel_root;

    String linkedin;
    String facebook;
    String twitter;
    String youtube;
    String intagram;

    @BindView(R.id.iv_about_edit)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_about_edit;

    @BindView(R.id.tv_lat_long)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView tv_lat_long;

    @BindView(R.id.iv_map)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_map;

    @BindView(R.id.lin_brochure)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_brochure;

    @BindView(R.id.lin_lat_long)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_lat_long;

    @BindView(R.id.tv_visit_card)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView tv_visit_card;

    @BindView(R.id.iv_visit_card)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_visit_card;

    @BindView(R.id.lin_visit_card)
    @SuppressLint("NonConstantResourceId")
    LinearLayout lin_visit_card;


    @Override
    public int getContentView() {
        return R.layout.activity_team_user_professional_info;
    }

    /**
     * @return true if the LinkedIn app is installed
     */
    final boolean isPackageInstalled(PackageManager manager) {
        // getPackageInfo throws NameNotFoundException when no package with that name exists on the
        // device. That exception is the only signal used here: any successful lookup counts as
        // installed.
        try {
            manager.getPackageInfo("com.linkedin.android", 0);

            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Opens the business card screen with the cached JSON under the "data" extra. The value
     * depends on whether initData has already succeeded.
     */
    @OnClick({R.id.professionalInfoActivityFabShare})
    public void professionalInfoActivityFabShare() {
        Intent intent = new Intent(TeamUserProfessionalInfoActivity.this, BusinessCardActivity.class);
        intent.putExtra("data", data);
        startActivity(intent);
    }

    /**
     * Fills only the titles and labels, using localized strings looked up by key through
     * preferenceManager. The profile values themselves are written later by initData.
     */
    private void setData() {
        professionalInfoActivityTv_profession_info.setText(preferenceManager.getJSONKeyStringObject("professional_info"));
        professionalInfoActivityTvBusinessType.setText(preferenceManager.getJSONKeyStringObject("business_type"));
        professionalInfoActivityTv_company_name.setText(preferenceManager.getJSONKeyStringObject("company_info"));
        professionalInfoActivityTvCompanyNameTitle.setText(preferenceManager.getJSONKeyStringObject("company_name"));
        professionalInfoActivityDesignationTitle.setText(preferenceManager.getJSONKeyStringObject("designation"));
        professionalInfoActivityTvEmailAddressTitle.setText(preferenceManager.getJSONKeyStringObject("email_address"));
        professionalInfoActivityTvComanyWebsite.setText(preferenceManager.getJSONKeyStringObject("company_website"));
        professionalInfoActivityTvCmpAddressTitle.setText(preferenceManager.getJSONKeyStringObject("address"));
        professionalInfoActivityTvContactNumberTitle.setText(preferenceManager.getJSONKeyStringObject("contact_number"));
        // The label is looked up with the key exactly as written.
        professionalInfoActivityTvKeyWordTitle.setText(preferenceManager.getJSONKeyStringObject("."));
        professionalInfoActivityTvMaxFiveKeyword.setText(preferenceManager.getJSONKeyStringObject("max_5_keywords"));
        professionalInfoActivityTvSearchKeywordTitle.setText(preferenceManager.getJSONKeyStringObject("keyword"));
        professionalInfoActivityTv_descibe.setText(preferenceManager.getJSONKeyStringObject("describe"));
        professionalInfoActivityTvMoreAboutProfessionTitle.setText(preferenceManager.getJSONKeyStringObject("more_about_profession"));
        professionalInfoActivityTvNoDate.setText(preferenceManager.getJSONKeyStringObject("you_havenot_add_or_updated_your_professional_details"));
        professionalInfoActivityTvBroTitle.setText(preferenceManager.getJSONKeyStringObject("brochure"));
        tvSocial_link.setText(preferenceManager.getJSONKeyStringObject("social_account_link"));

        // The edit icon opens AddAboutFragment seeded with whatever text the "more about" view
        // currently shows. It is therefore blank or stale until initData has filled that view.
        iv_about_edit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                AddAboutFragment aboutFragment = new AddAboutFragment(professionalInfoActivityTvMoreAboutProfession.getText().toString());
                aboutFragment.show(getSupportFragmentManager(), "commentDialog");
                // A non-cancelable dialog cannot be dismissed by back press or an outside tap, so
                // it must be closed through its own controls.
                aboutFragment.setCancelable(false);
            }
        });

    }


    /**
     * GONE removes the view from layout entirely, so the surrounding sections close up the space
     * instead of leaving a gap as INVISIBLE would.
     */
    private void setHideVisible(View view) {
        view.setVisibility(View.GONE);
    }

    private void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    /**
     * Compact layout: keeps the profession-info and describe sections and collapses the
     * business-type, company and keyword sections.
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
     * Expanded layout: makes all eight profile sections visible. It is used after every successful
     * load.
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

    /**
     * Starts the network call with society, user, unit and language ids from preferenceManager.
     * The call runs on the io scheduler and results are delivered on the Android main thread, so
     * the callbacks below can touch views directly. The loading indicator shown here is stopped in
     * onError or onNext.
     */
    @SuppressLint("CheckResult")
    public void initData() {
        tools.showLoading();
        subscription = getCallSociety()
                .getAbout("getAbout", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Does nothing because the loader is already stopped in onNext or onError, and
                    // no further cleanup is needed.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        professionalInfoActivityLlData.setVisibility(View.GONE);
                        professionalInfoActivityTvNoDate.setVisibility(View.VISIBLE);
                        Tools.toast(TeamUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(Object o) {
                        try {
                            // The payload arrives as a String, is passed through
                            // GzipUtils.decrypt, and the result is parsed into
                            // ProfessionalDetailResponse by Gson. A non-String payload or a parse
                            // failure throws and is caught at the bottom of this method.
                            professionalDetailResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), ProfessionalDetailResponse.class);
                            tools.stopLoading();
                            // The status is compared case-insensitively against
                            // VariableBag.SUCCESS_CODE. Any other status takes the else branch,
                            // which clears the cached card data.
                            if (professionalDetailResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                professionalInfoActivityLlData.setVisibility(View.VISIBLE);
                                professionalInfoActivityTvNoDate.setVisibility(View.GONE);

                                // The parsed object is serialized again so that the share button
                                // and other screens get the same JSON through the field and
                                // through the BUSINESS_CARD_DATA preference.
                                data = new Gson().toJson(professionalDetailResponse);
                                preferenceManager.setKeyValueString(VariableBag.BUSINESS_CARD_DATA, data);

                                preferenceManager.setAboutSelf(professionalDetailResponse.getEmploymentDescription());

                                // Each value is stored under two keys, a literal one and a
                                // VariableBag constant. Both are written on every successful load,
                                // so they always hold the same value.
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
                                // Latitude and longitude must be stored before the map step
                                // further down, because that step reads them back from preferences
                                // rather than from the response.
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


                                // Visibility is decided by getCompanyLogoOld, while the image
                                // itself is loaded from getCompanyLogo. The two fields are
                                // separate, so changing one does not change the other. A null
                                // getCompanyLogoOld hides the image.
                                if (professionalDetailResponse.getCompanyLogoOld() == null || professionalDetailResponse.getCompanyLogoOld().trim().isEmpty() && professionalDetailResponse.getCompanyLogoOld().trim().length() <= 0) {
                                    // The truthiness check treats null, empty and whitespace-only
                                    // values alike. For example, "  " trims to "", so the logo is
                                    // hidden.
                                    professionalInfoActivityIvCompanyLogo.setVisibility(View.GONE);
                                } else {
                                    professionalInfoActivityIvCompanyLogo.setVisibility(View.VISIBLE);
                                }
                                // Concatenating with "" turns a null field into the text "null"
                                // instead of throwing. The same pattern is used for the company
                                // fields below.
                                professionalInfoActivityTvMoreAboutProfession.setText("" + professionalDetailResponse.getEmploymentDescription());
                                preferenceManager.setAboutSelf(professionalDetailResponse.getEmploymentDescription());
                                // The image is requested even when the logo view was just hidden,
                                // because visibility and the loaded URL come from different
                                // fields.
                                Tools.displayImageBanner(TeamUserProfessionalInfoActivity.this, professionalInfoActivityIvCompanyLogo, professionalDetailResponse.getCompanyLogo());

                                // Expands every section before the values are written into them.
                                showMore();
                                professionalInfoActivityTvCompanyName.setText("" + professionalDetailResponse.getCompanyName());
                                professionalInfoActivityTvDesignation.setText("" + professionalDetailResponse.getDesignation());
                                professionalInfoActivityTvCompanyAddress.setText("" + professionalDetailResponse.getCompanyAddress());
                                professionalInfoActivityTvContactNo.setText("" + professionalDetailResponse.getCompanyContactNumber());
                                professionalInfoActivityTvEmailAddress.setText("" + professionalDetailResponse.getCompanyEmail());
                                professionalInfoActivityTvWebsite.setText("" + professionalDetailResponse.getCompanyWebsite());
                                professionalInfoActivityTvSearchKeyword.setText("" + professionalDetailResponse.getSearchKeyword());

                                // The click listener is attached only when a link is present. With
                                // no link, the disabled icon is drawn and the listener is cleared.
                                if (professionalDetailResponse.getCompany_facebook_link() != null && !professionalDetailResponse.getCompany_facebook_link().equalsIgnoreCase("")) {
                                    facebook = professionalDetailResponse.getCompany_facebook_link();
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_facebook, R.drawable.enable_facebook);
                                    img_facebook.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (facebook.isEmpty()) return;
                                                if (facebook.contains("facebook.com")) {
                                                    if (!Tools.isValidUrl(facebook)) return;

                                                    if (facebook.contains("https:")) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook)));
                                                    } else {
                                                        facebook = "https://" + facebook;
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(facebook)));
                                                    }
                                                } else {
                                                    try {
                                                        getPackageManager().getPackageInfo("com.facebook.katana", 0);
                                                        String fbport = "https://www.facebook.com/" + facebook;
                                                        Intent fbintent = new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + fbport));
                                                        startActivity(fbintent);
                                                    } catch (Exception e) {
                                                        try {
                                                            String fbAddress = "https://facebook.com/" + facebook;
                                                            Intent fbIntent = new Intent(Intent.ACTION_VIEW);
                                                            fbIntent.setData(Uri.parse(fbAddress));
                                                            startActivity(fbIntent);
                                                        } catch (Exception e1) {
                                                            e1.printStackTrace();
                                                            Toast.makeText(TeamUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                                        }
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(TeamUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_facebook, R.drawable.disable_facebook);
                                    img_facebook.setOnClickListener(null);
                                }

                                // Same enable-or-disable rule as Facebook: the icon is active only
                                // for a non-null, non-empty link, and is otherwise drawn disabled
                                // with no listener.
                                if (professionalDetailResponse.getCompany_instagram_link() != null && !professionalDetailResponse.getCompany_instagram_link().equalsIgnoreCase("")) {
                                    intagram = professionalDetailResponse.getCompany_instagram_link();
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_insta, R.drawable.enable_instagram);
                                    img_insta.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (intagram.isEmpty()) return;
                                                if (intagram.contains("instagram.com")) {
                                                    if (!Tools.isValidUrl(intagram)) return;
                                                    if (intagram.contains("https:")) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intagram)));
                                                    } else {
                                                        intagram = "https://" + intagram;
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(intagram)));
                                                    }
                                                } else {
                                                    Uri uri = Uri.parse("https://instagram.com/_u/" + intagram);
                                                    Intent likeIng = new Intent(Intent.ACTION_VIEW, uri);
                                                    likeIng.setPackage("com.instagram.android");
                                                    try {
                                                        startActivity(likeIng);
                                                    } catch (ActivityNotFoundException e) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://instagram.com/" + intagram)));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(TeamUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }
                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_insta, R.drawable.disable_instagram);
                                    img_insta.setOnClickListener(null);
                                }

                                // LinkedIn icon: enabled only for a non-null, non-empty link, with
                                // the same full-URL and username handling as the other networks.
                                if (professionalDetailResponse.getCompany_linked_in_link() != null && !professionalDetailResponse.getCompany_linked_in_link().equalsIgnoreCase("")) {
                                    linkedin = professionalDetailResponse.getCompany_linked_in_link();
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_linkedIn, R.drawable.enable_linkedin);
                                    img_linkedIn.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (linkedin.isEmpty()) return;
                                                if (linkedin.contains("linkedin.com")) {
                                                    if (!Tools.isValidUrl(linkedin)) return;
                                                    if (linkedin.contains("https:")) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin)));
                                                    } else {
                                                        linkedin = "https://" + linkedin;
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(linkedin)));
                                                    }
                                                } else {
                                                    String targetUrl =
                                                            "https://www.linkedin.com/in/" + linkedin;

                                                    PackageManager packageManager = getPackageManager();

                                                    if (isPackageInstalled(packageManager)) {
                                                        String url = "linkedin://" + linkedin;
                                                        try {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                            intent.setPackage("com.linkedin.android");
                                                            // FLAG_ACTIVITY_NEW_TASK launches the target app in
                                                            // its own task. If the start throws, the web URL is
                                                            // opened instead.
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(intent);
                                                        } catch (Exception e) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
                                                        }
                                                    } else {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(TeamUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_linkedIn, R.drawable.disable_linkedin);
                                    img_linkedIn.setOnClickListener(null);
                                }

                                // YouTube icon: accepts either "youtube.com" or "youtu.be" values
                                // as full URLs. Anything else is treated as an id or handle.
                                if (professionalDetailResponse.getCompany_youtube_link() != null && !professionalDetailResponse.getCompany_youtube_link().equalsIgnoreCase("")) {
                                    youtube = professionalDetailResponse.getCompany_youtube_link();
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_youtube, R.drawable.youtube);
                                    img_youtube.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (youtube.isEmpty()) return;
                                                if (youtube.contains("youtube.com") || youtube.contains("youtu.be")) {
                                                    if (!Tools.isValidUrl(youtube)) return;
                                                    if (youtube.contains("https:")) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtube)));
                                                    } else {
                                                        youtube = "https://" + youtube;
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(youtube)));
                                                    }
                                                } else {
                                                    String targetUrl =
                                                            "https://youtu.be/" + youtube;

                                                    PackageManager packageManager = getPackageManager();

                                                    if (isPackageInstalled(packageManager)) {
                                                        String url = "youtube://" + youtube;
                                                        try {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                            intent.setPackage("com.google.android.youtube");
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(intent);
                                                        } catch (Exception e) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
                                                        }
                                                    } else {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(TeamUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_youtube, R.drawable.disable_youtube);
                                    img_youtube.setOnClickListener(null);
                                }

                                // Twitter icon: enabled only for a non-null, non-empty link.
                                // Values containing "twitter.com" are handled as full URLs, and
                                // the rest as a handle.
                                if (professionalDetailResponse.getCompany_twitter_link() != null && !professionalDetailResponse.getCompany_twitter_link().equalsIgnoreCase("")) {
                                    twitter = professionalDetailResponse.getCompany_twitter_link();
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_twitter, R.drawable.enable_twitter);
                                    img_twitter.setOnClickListener(new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            try {
                                                if (twitter.isEmpty()) return;
                                                if (twitter.contains("twitter.com")) {
                                                    if (!Tools.isValidUrl(twitter)) return;
                                                    if (twitter.contains("https:")) {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitter)));
                                                    } else {
                                                        twitter = "https://" + twitter;
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(twitter)));
                                                    }
                                                } else {
                                                    String targetUrl =
                                                            "https://twitter.com/" + twitter;

                                                    PackageManager packageManager = getPackageManager();

                                                    if (isPackageInstalled(packageManager)) {
                                                        String url = "linkedin://" + twitter;
                                                        try {
                                                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                                            intent.setPackage("com.twitter.android");
                                                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                                            startActivity(intent);
                                                        } catch (Exception e) {
                                                            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
                                                        }
                                                    } else {
                                                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(targetUrl)));
                                                    }
                                                }
                                            } catch (Exception e) {
                                                e.printStackTrace();
                                                Toast.makeText(TeamUserProfessionalInfoActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), Toast.LENGTH_SHORT).show();
                                            }

                                        }
                                    });
                                } else {
                                    Tools.displayImageOriginal(TeamUserProfessionalInfoActivity.this, img_twitter, R.drawable.disable_twitter);
                                    img_twitter.setOnClickListener(null);
                                }

                                // The free-text "other" type wins only when its trimmed length is
                                // at least 2. For example, "Tailoring" is shown, while "X" or "  "
                                // falls back to the business sub-category.
                                if (professionalDetailResponse.getProfessionalOther() != null && professionalDetailResponse.getProfessionalOther().trim().length() > 1) {
                                    professionalInfoActivityTvBusinessTypeValue.setText("" + professionalDetailResponse.getProfessionalOther());
                                } else {
                                    professionalInfoActivityTvBusinessTypeValue.setText("" + professionalDetailResponse.getBusiness_categories_sub());
                                }

                                // Only latitude is tested, and only for non-null, non-empty. The
                                // map is built from the stored pair joined with a comma, for
                                // example "23.02,72.57", and the plain text view is hidden in
                                // favour of the map image.
                                if (professionalDetailResponse.getPlotLattitude() != null && professionalDetailResponse.getPlotLattitude().length() > 0) {
                                    lin_lat_long.setVisibility(View.VISIBLE);
                                    tv_lat_long.setVisibility(View.GONE);
                                    String latLong = preferenceManager.getKeyValueString(VariableBag.Company_lat) + "," + preferenceManager.getKeyValueString(VariableBag.Company_lang);
                                    Tools.viewImageFromLatLong(TeamUserProfessionalInfoActivity.this, iv_map, latLong);
                                } else {
                                    lin_lat_long.setVisibility(View.GONE);
                                }


                                // A non-empty brochure URL shows its file name as marquee text and
                                // opens the full URL with ACTION_VIEW on click. Otherwise the
                                // localized "no brochure" text is shown and the listener is
                                // removed, so stale handlers from an earlier load do not remain.
                                if (professionalDetailResponse.getCompanyBrochure() != null && professionalDetailResponse.getCompanyBrochure().length() > 0) {
                                    try {
                                        // Naming failures are caught here so that a bad URL only
                                        // leaves the label unchanged and does not stop the rest of
                                        // the screen from being filled.
                                        professionalInfoActivityTvBro.setTextWithMarquee(getFileNameFromUrl(professionalDetailResponse.getCompanyBrochure()));
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                    professionalInfoActivityTvBro.setOnClickListener(new OnSingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            Intent i = new Intent(Intent.ACTION_VIEW);
                                            i.setData(Uri.parse(professionalDetailResponse.getCompanyBrochure()));
                                            startActivity(i);
                                        }
                                    });
                                } else {
                                    professionalInfoActivityTvBro.setText(preferenceManager.getJSONKeyStringObject("no_brochure_available"));
                                    professionalInfoActivityTvBro.setOnClickListener(null);
                                }

                                // The visiting card section appears only for a non-empty image
                                // URL. Tapping the image opens it in ImageViewFragment.
                                if (professionalDetailResponse.getVisitingCard() != null && professionalDetailResponse.getVisitingCard().length() > 0) {
                                    lin_visit_card.setVisibility(View.VISIBLE);
                                    Tools.displayImageBanner(TeamUserProfessionalInfoActivity.this, iv_visit_card, professionalDetailResponse.getVisitingCard());
                                    iv_visit_card.setOnClickListener(new OnSingleClickListener() {
                                        @Override
                                        public void onSingleClick(View v) {
                                            new ImageViewFragment(professionalDetailResponse.getVisitingCard(), false).show(getSupportFragmentManager(), "dialogPop");
                                        }
                                    });
                                } else {
                                    lin_visit_card.setVisibility(View.GONE);
                                }

                            } else {
                                tools.stopLoading();
                                professionalInfoActivityLlData.setVisibility(View.GONE);
                                professionalInfoActivityTvNoDate.setVisibility(View.VISIBLE);
                                // Clears the cached card JSON so screens reading
                                // BUSINESS_CARD_DATA do not show data from an earlier successful
                                // load. The data field keeps its old value.
                                preferenceManager.setKeyValueString(VariableBag.BUSINESS_CARD_DATA, "");
                            }
                        } catch (Exception e) {
                            // Any exception in parsing or filling the views is rethrown unchecked
                            // rather than handled here.
                            throw new RuntimeException(e);
                        }
                    }

                });

    }

    public static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen after hiding the keyboard. The event is still
        // passed to the superclass.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Reloads on every resume, so returning from the about editor or another screen refreshes the
     * views and rewrites the stored preferences.
     */
    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Cancels an in-flight request so its callbacks cannot run against a paused screen. The next
     * onResume starts a new one.
     */
    @Override
    public void onPause() {
        super.onPause();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        // Publishes this instance through a static Delegate field so other code can reach it.
        // onDestroy clears the field.
        Delegate.teamUserProfessionalInfoActivity = this;

        setData();
        // The localized title is passed through Tools.toCamelCase before display.
        getSupportActionBar().setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("professional_information"))); // set title
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // back button

        professionalInfoActivityTvNoDate.setText(preferenceManager.getJSONKeyStringObject("you_havenot_add_or_updated_your_professional_details"));
    }

    @Override
    public void onDestroy() {
        // Clears the static reference only if it still points to this instance, so destroying an
        // old instance does not wipe the reference held by a newer one.
        if (Delegate.teamUserProfessionalInfoActivity == this) {
            Delegate.teamUserProfessionalInfoActivity = null;
        }
        super.onDestroy();
    }
}
