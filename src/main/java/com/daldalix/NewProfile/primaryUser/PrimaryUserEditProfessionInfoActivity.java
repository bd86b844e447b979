/*
 * Lets a primary user edit a professional profile (business type, company details, logo, brochure,
 * up to five search keywords, map location and social links) and posts it to the server as one
 * multipart request. onViewReady fills the form from PreferenceManager values and starts the
 * category download that feeds the business type dialog. It also registers the three result
 * launchers that the logo, brochure and location pickers report back through. Picks land in shared
 * fields (filePathstemp, partBro, strLat, strlang, latLong, flgPic) that saveProfessionDetails
 * reads after validating the form. On a successful save a few values are written back to
 * preferences and the activity finishes.
 */
package com.daldalix.NewProfile.primaryUser;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.material.chip.Chip;
import com.google.android.material.chip.ChipGroup;
import com.google.gson.Gson;
import com.daldalix.PickFileActivity;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.adapter.EmployeeTypeAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ProfessionCategoryResponse;
import com.daldalix.placePicker.SelectPlaceActivity;
import com.daldalix.selectsociety.EmployeeTypeHelper;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class PrimaryUserEditProfessionInfoActivity extends BaseActivityClass {

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityCard_logo)
    CardView professionalDetailsActivityCard_logo;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityIvCompanyLogo)
    ImageView professionalDetailsActivityIvCompanyLogo;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEtKeyword)
    EditText professionalDetailsActivityEtKeyword;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityChipGroupKeyword)
    ChipGroup professionalDetailsActivityChipGroupKeyword;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvSelectBro)
    FincasysTextView professionalDetailsActivityTvSelectBro;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityCompnBroTitle)
    FincasysTextView professionalDetailsActivityCompnBroTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityCompnLogoTitle)
    FincasysTextView professionalDetailsActivityCompnLogoTitle;
    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvSelectLogo)
    TextView professionalDetailsActivityTvSelectLogo;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEt_company_name)
    EditText professionalDetailsActivityEt_company_name;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEt_company_designation)
    EditText professionalDetailsActivityEt_company_designation;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEt_company_contact)
    EditText professionalDetailsActivityEt_company_contact;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEt_company_address)
    EditText professionalDetailsActivityEt_company_address;
    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEt_email)
    EditText professionalDetailsActivityEt_email;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEt_website)
    EditText professionalDetailsActivityEt_website;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEt_desc_more)
    EditText professionalDetailsActivityEt_desc_more;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTv_profession_info)
    TextView professionalDetailsActivityTv_profession_info;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTv_company_name)
    TextView professionalDetailsActivityTv_company_name;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTv_descibe)
    TextView professionalDetailsActivityTv_descibe;

    // Tapping this row opens the business type dialog, through the @OnClick on setProfessionType.
    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLinProType)
    LinearLayout professionalDetailsActivityLinProType;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityView_prof_type)
    View professionalDetailsActivityView_prof_type;

    // This row holds the free-text business type field. Only showManualData and a stored type of
    // "other" at start make it visible; showAllData, showLessData and a non-"other" selection all
    // hide it.
    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_pro_type_name)
    LinearLayout professionalDetailsActivityLin_pro_type_name;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_pro_info)
    LinearLayout professionalDetailsActivityLin_pro_info;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_company_info)
    LinearLayout professionalDetailsActivityLin_company_info;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_keyword_info)
    LinearLayout professionalDetailsActivityLin_keyword_info;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_describe_info)
    LinearLayout professionalDetailsActivityLin_describe_info;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityEtProfessionTypeOther)
    EditText professionalDetailsActivityEtProfessionTypeOther;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityProfTypeNameTitle)
    FincasysTextView professionalDetailsActivityProfTypeNameTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvDesignationTitle)
    FincasysTextView professionalDetailsActivityTvDesignationTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvCompnNameTitle)
    FincasysTextView professionalDetailsActivityTvCompnNameTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvCompnWebsTitle)
    FincasysTextView professionalDetailsActivityTvCompnWebsTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvEmailAddrTitle)
    FincasysTextView professionalDetailsActivityTvEmailAddrTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvAddressTitle)
    FincasysTextView professionalDetailsActivityTvAddressTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvContNumTitle)
    FincasysTextView professionalDetailsActivityTvContNumTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvKeywordsTitle)
    FincasysTextView professionalDetailsActivityTvKeywordsTitle;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityTvMaxFiveWord)
    FincasysTextView professionalDetailsActivityTvMaxFiveWord;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_company_name)
    LinearLayout professionalDetailsActivityLin_company_name;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_designation)
    LinearLayout professionalDetailsActivityLin_designation;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_company_contact)
    LinearLayout professionalDetailsActivityLin_company_contact;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_company_address)
    LinearLayout professionalDetailsActivityLin_company_address;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_company_email)
    LinearLayout professionalDetailsActivityLin_company_email;

    @SuppressLint({})
    @BindView(R.id.professionalDetailsActivityLin_company_website)
    LinearLayout professionalDetailsActivityLin_company_website;

    // Holds the chosen business type. saveProfessionDetails validates and sends this text, and
    // each new type dialog receives it to mark the current row.
    @BindView(R.id.professionalDetailsActivityTvBusinessTypeValue)
    @SuppressLint({})
    TextView professionalDetailsActivityTvBusinessTypeValue;

    @BindView(R.id.professionalDetailsActivityTvBusinessType)
    @SuppressLint({})
    FincasysTextView professionalDetailsActivityTvBusinessType;

    @BindView(R.id.TvSocialLink)
    FincasysTextView TvSocialLink;

    @BindView(R.id.socialLinksFragmentEtFacebookLink)
    EditText socialLinksFragmentEtFacebookLink;

    @BindView(R.id.socialLinksFragmentEtInstagramLink)
    EditText socialLinksFragmentEtInstagramLink;

    @BindView(R.id.socialLinksFragmentEtLinkedInLink)
    EditText socialLinksFragmentEtLinkedInLink;

    @BindView(R.id.socialLinksFragmentEtTwitter)
    EditText socialLinksFragmentEtTwitter;

    @BindView(R.id.socialLinksFragmentEtYoutube)
    EditText socialLinksFragmentEtYoutube;

    @BindView(R.id.professionalDetailsActivityBtn_save)
    Button professionalDetailsActivityBtn_save;

    @BindView(R.id.toolBar)
    @SuppressLint({})
    Toolbar toolBar;

    @BindView(R.id.iv_map)
    @SuppressLint({})
    ImageView ivMap;

    @BindView(R.id.iv_add)
    @SuppressLint({})
    ImageView ivAdd;

    @BindView(R.id.tv_lat_long)
    @SuppressLint({})
    FincasysTextView tvLatLong;

    @BindView(R.id.tv_add_marker)
    @SuppressLint({})
    FincasysTextView tvAddMarker;

    // This row is set to GONE at start in both location branches and becomes visible only after a
    // place pick returns.
    @BindView(R.id.lin_lat_long)
    @SuppressLint({})
    LinearLayout linLatLong;
    @BindView(R.id.lin_add_marker)
    @SuppressLint({})
    LinearLayout linAddMarker;
    // The search box of the business type dialog. It is assigned only when setProfessionType
    // builds that dialog, so filterProfessionTypes must not run before the dialog has been opened
    // once.
    SpsEditText spsEditText;

    // Closes the type dialog without touching the selection; the view argument is not read.
    private static void dismissDialog(Dialog dialog, View view) {
        dialog.dismiss();
    }

    // Created anew each time the type dialog opens. onProfessionTypeSelected and both search
    // filters call into it, so they rely on the dialog having been built first.
    private EmployeeTypeAdapter professionTypeAdapter;
    // The category list from getProfessionCat. It is empty until the first successful response
    // fills it, so a dialog opened before then has no rows.
    private List<EmployeeTypeHelper> professionType;

    @Override
    public int getContentView() {
        return R.layout.activity_primary_user_edit_profession_info;
    }

    // Downloads the business categories for the current society and language on an IO thread and
    // handles the reply on the main thread. The reply string is passed through GzipUtils.decrypt
    // and parsed as ProfessionCategoryResponse. On success the parsed model is also stored under
    // "prof_cat" in preferences.
    public void getProfessionCat() {
        tools.showLoading();
        getCallSociety().getProfessionCat("getCatgory", preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeOn(Schedulers.io())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A transport error only hides the loader and shows the no-connection
                        // toast; professionType keeps whatever it already held.
                        tools.stopLoading();
                        Tools.toast(PrimaryUserEditProfessionInfoActivity.this,
                                preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                                VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(Object o) {
                        String encrypt = (String) o;
                        try {
                            // Decoding and parsing must succeed before the loader is hidden. Any
                            // failure in this block lands in the catch and is rethrown unchecked.
                            ProfessionCategoryResponse model = new Gson().fromJson(GzipUtils.decrypt(encrypt), ProfessionCategoryResponse.class);
                            tools.stopLoading();
                            if (model.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                preferenceManager.setObject("prof_cat", model);
                                // The list is cleared before refilling so a repeated call does not
                                // duplicate rows. Each category becomes an unselected helper keyed
                                // by its id parsed as an int, so a non-numeric id throws
                                // NumberFormatException into the catch below.
                                professionType.clear();
                                for (int j = 0; j < model.getCategory().size(); j++) {
                                    professionType.add(new EmployeeTypeHelper(
                                            model.getCategory().get(j).getCategoryIndustry(),
                                            Integer.parseInt(model.getCategory().get(j).getCategoryId()),
                                            false));
                                }

                            } else {
                                // A non-success status shows the server message and leaves
                                // professionType as it was.
                                Tools.toast(PrimaryUserEditProfessionInfoActivity.this, model.getMessage(),
                                        VariableBag.ERROR);
                            }

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow hides the soft keyboard and then finishes; the super call still
        // runs for every item.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Order matters here. The keyword watcher is attached before the saved keywords are written
    // into the field, because writing each one is what turns it into a chip. The result launchers
    // are registered at the end, and the listeners that use them only fire on later clicks.
    @Override
    @SuppressLint({"ClickableViewAccessibility"})
    public void onViewReady(Bundle savedInstanceState, Intent intentData) {
        super.onViewReady(savedInstanceState, intentData);
        setSupportActionBar(toolBar);
        professionType = new ArrayList<>();
        // preferenceManager is replaced with a fresh instance before setData, which reads labels
        // and saved links from it.
        preferenceManager = new PreferenceManager(this);
        setData();
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("update_details")));
        professionType.clear();
        LayoutInflater inflater = LayoutInflater.from(this);
        professionalDetailsActivityEtKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // A chip is made only when the trimmed text has at least two characters, ends with
                // a comma, and fewer than five chips exist. For example, typing "tax," gives a
                // chip "tax", while a lone "," (length 1) is ignored and stays in the field.
                String chipText = s.toString().trim();
                if (chipText.length() > 1) {
                    if (chipText.endsWith(",")) {
                        if (professionalDetailsActivityChipGroupKeyword.getChildCount() < 5) {
                            // The chip is inflated with no parent and then added to the group
                            // below. Its close icon removes it and re-enables the field once the
                            // count is under five.
                            Chip chip = (Chip) inflater.inflate(R.layout.item_chip, null, false);
                            chip.setText(chipText.substring(0, chipText.length() - 1));

                            chip.setCloseIconVisible(true);
                            chip.setOnCloseIconClickListener(view -> {
                                professionalDetailsActivityChipGroupKeyword.removeView(chip);

                                if (professionalDetailsActivityChipGroupKeyword.getChildCount() < 5) {
                                    professionalDetailsActivityEtKeyword.setClickable(true);
                                    professionalDetailsActivityEtKeyword.setEnabled(true);
                                }
                            });

                            professionalDetailsActivityChipGroupKeyword.addView(chip);
                            // Clearing the field fires this watcher again with empty text, which
                            // fails the length check, so no extra chip is made.
                            s.clear();
                            // At the fifth chip the field is disabled; only closing a chip enables
                            // it again.
                            if (professionalDetailsActivityChipGroupKeyword.getChildCount() == 5) {
                                professionalDetailsActivityEtKeyword.setEnabled(false);
                                professionalDetailsActivityEtKeyword.setClickable(false);
                            }
                        }
                    }
                }
            }
        });

        // The category download starts now so the type dialog has rows when it is opened; the
        // reply arrives asynchronously.
        getProfessionCat();
        // Prepending "" turns a null description into the text "null" rather than throwing. The
        // lines below call trim before concatenating, so a null there would throw instead.
        professionalDetailsActivityEt_desc_more.setText("" + preferenceManager.getAboutSelf());
        professionalDetailsActivityEt_company_name.setText("" + preferenceManager.getKeyValueString(VariableBag.Company_Name).trim());
        professionalDetailsActivityEt_company_designation.setText("" + preferenceManager.getKeyValueString(VariableBag.Designation).trim());
        professionalDetailsActivityEt_company_address.setText("" + preferenceManager.getKeyValueString(VariableBag.Company_Address).trim());
        professionalDetailsActivityEt_company_contact.setText("" + preferenceManager.getKeyValueString(VariableBag.Company_Number).trim());
        professionalDetailsActivityEt_email.setText("" + preferenceManager.getKeyValueString(VariableBag.Company_Email).trim());
        professionalDetailsActivityEt_website.setText("" + preferenceManager.getKeyValueString(VariableBag.Company_Website).trim());
        Tools.displayImageBanner(this, professionalDetailsActivityIvCompanyLogo,
                preferenceManager.getKeyValueString(VariableBag.Company_Logo).trim());
        // Saved keywords are stored as one comma-separated string, so "a,b" splits into ["a","b"].
        // An empty string splits into a single empty entry.
        ArrayList<String> keyword = new ArrayList<String>(Arrays.asList(preferenceManager.getKeyValueString(VariableBag.KEY_WORDS).trim().split(",")));
        // With stored coordinates, latLong is false, so saveProfessionDetails reuses the stored
        // pair. With none, latLong is true and strLat keeps its default "0", so saving is refused
        // until a place is picked.
        if (preferenceManager.getKeyValueString(VariableBag.Company_lat).length() > 0) {
            tvLatLong.setText(Objects.requireNonNull(preferenceManager.getKeyValueString(VariableBag.Company_lat) + "\n" +
                    preferenceManager.getKeyValueString(VariableBag.Company_lang)));
            latLong = false;
            linLatLong.setVisibility(View.GONE);
            Tools.viewImageFromLatLong(PrimaryUserEditProfessionInfoActivity.this,
                    ivMap, preferenceManager.getKeyValueString(VariableBag.Company_lat) + "," +
                            preferenceManager.getKeyValueString(VariableBag.Company_lang));
        } else {
            linLatLong.setVisibility(View.GONE);
            latLong = true;
        }
        // Each "keyword," text is turned into a chip by the keyword watcher
        for (int i = 0; i < keyword.size(); i++) {
            // An entry that gets no chip, such as an empty one or one past the fifth chip, is left
            // as text in the field. The next setText replaces it, so only the last such entry can
            // remain.
            professionalDetailsActivityEtKeyword.setText(keyword.get(i) + ",");
        }
        // Removes a leftover of fewer than two characters. For example, a saved empty keyword list
        // writes "," into the field, which is then cleared here.
        try {
            if (professionalDetailsActivityEtKeyword.getText().toString().trim().length() < 2)
                professionalDetailsActivityEtKeyword.getText().clear();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The form starts from the full layout with the free-text type row hidden; the checks
        // below reopen that row for stored custom types.
        showAllData();
        // Only a stored type longer than two characters counts as set. Otherwise both type fields
        // are cleared, which blocks saving until a type is chosen.
        if (preferenceManager.getKeyValueString(VariableBag.Business_type).length() > 2) {
            // A non-empty custom type text opens every section, including the free-text row, even
            // when the stored type is not "other".
            if (preferenceManager.getKeyValueString(VariableBag.Business_type_other) != null &&
                    preferenceManager.getKeyValueString(VariableBag.Business_type_other).trim().length() > 0) {
                showManualData();
            }
            if (preferenceManager.getKeyValueString(VariableBag.Business_type).trim()
                    .equalsIgnoreCase("other")) {
                professionalDetailsActivityLin_pro_type_name.setVisibility(View.VISIBLE);
            }
            professionalDetailsActivityTvBusinessTypeValue
                    .setText("" +
                            preferenceManager.getKeyValueString(VariableBag.Business_type).trim());
            professionalDetailsActivityEtProfessionTypeOther
                    .setText("" +
                            preferenceManager.getKeyValueString(VariableBag.Business_type_other).trim());
        } else {
            professionalDetailsActivityEtProfessionTypeOther.setText("");
            professionalDetailsActivityTvBusinessTypeValue.setText("");
        }
        professionalDetailsActivityBtn_save.setOnClickListener(v -> saveProfessionDetails(v));

        // The location picker opens only after both location permissions are granted. Only
        // onGranted is overridden here, so this code adds no action on denial.
        final OnSingleClickListener checkEncounter = new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String[] permissions = {Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                Permissions.check(PrimaryUserEditProfessionInfoActivity.this, permissions,
                        getString(R.string.location_per), null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                waitResultForPlace.launch(new Intent(PrimaryUserEditProfessionInfoActivity.this, SelectPlaceActivity.class));
                            }
                        });
            }
        };
        linAddMarker.setOnClickListener(checkEncounter);

        professionalDetailsActivityTvSelectBro.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Resets the brochure list and the shared VariableBag.partsFilePick before
                // launching, so onFileResult cannot pick up a part left from an earlier pick.
                fileBroPathstemp.clear();
                VariableBag.partsFilePick = null;
                Intent intent = new Intent(PrimaryUserEditProfessionInfoActivity.this,
                        PickFileActivity.class);
                intent.putExtra("partValue", "company_brochure");
                waitResultForFile.launch(intent);
            }
        });

        // The launchers are registered here. They are launched only from click handlers and from
        // EnableGPSAutoManually.
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(), result -> {
                    onPhotoResult(result);
                });

        waitResultForFile = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onFileResult);

        waitResultForPlace = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPlaceResult);
    }


    // Logo image paths from the image picker. The list is cleared before each launch, and only its
    // first entry is previewed and uploaded.
    final private List<String> filePathstemp = new ArrayList<>();
    // Brochure paths from the file picker; only the first entry names the brochure label.
    final private List<String> fileBroPathstemp = new ArrayList<>();
    // The brochure part sent with the save. It stays null until a brochure pick returns.
    MultipartBody.Part partBro = null;

    ActivityResultLauncher<Intent> waitResultForPhoto;
    ActivityResultLauncher<Intent> waitResultForFile;
    ActivityResultLauncher<Intent> waitResultForPlace;

    // Reads the picked image path from the "onPhotoTaken" extra, previews the first stored path,
    // and sets flgPic so the save uploads a logo. Because the list is cleared before each launch,
    // the first entry is the newest pick.
    void onPhotoResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String mImageCaptureUri = data.getStringExtra("onPhotoTaken");
                filePathstemp.add(mImageCaptureUri);

                if (filePathstemp.size() > 0) {
                    Tools.displayImageBanner(this,
                            professionalDetailsActivityIvCompanyLogo,
                            filePathstemp.get(0));
                    flgPic = true;
                }
            }
        }
    }

    // True when strLat and strlang are to be sent as they stand, either after a fresh pick or when
    // no location was stored. False means the stored coordinates are reread at save time.
    boolean latLong = false;

    // Handles the SelectPlaceActivity result. A cancelled pick or a missing intent leaves the
    // previous coordinates and latLong untouched.
    void onPlaceResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();
        if (resultCode == RESULT_OK && data != null) {
            tvLatLong.setText(Objects.requireNonNull(
                            placeExtra(data, "latitude") + "\n" +
                                    placeExtra(data, "longitude")));
            linLatLong.setVisibility(View.VISIBLE);
            // A missing extra becomes the text "null" rather than a null field.
            // That text is not "0", so it passes the location check.
            strLat = placeExtra(data, "latitude");
            strlang = placeExtra(data, "longitude");
            // The preview uses the same values as the saved coordinates.
            Tools.viewImageFromLatLong(PrimaryUserEditProfessionInfoActivity.this,
                    ivMap, strLat + ","
                            + strlang);
            latLong = true;
        }
    }

    // Reads an extra as text whatever type it was stored as.
    private static String placeExtra(Intent data, String key) {
        Bundle extras = data.getExtras();
        // Any stored type goes through string concatenation, so a double 12.5 becomes "12.5".
        return "" + (extras == null ? null : extras.get(key));
    }

    // Records the brochure path from the "filePath" extra and shows the first path's file name in
    // the brochure label. It then takes the multipart part from VariableBag.partsFilePick.
    void onFileResult(ActivityResult result) {
        if (result.getResultCode() == RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                String filePath = data.getStringExtra("filePath");
                fileBroPathstemp.add(filePath);

                // A null path makes getFileNameFromUrl throw. The catch keeps the old label, and
                // the part below is still taken.
                try {
                    professionalDetailsActivityCompnBroTitle
                            .setText(getFileNameFromUrl(fileBroPathstemp.get(0)));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                partBro = VariableBag.partsFilePick;
            }
        }
    }

    // Returns the text after the last '/': "docs/files/menu.pdf" gives "menu.pdf". With no slash,
    // lastIndexOf returns -1 and the whole string is returned.
    public static String getFileNameFromUrl(String url) {
        return url.substring(url.lastIndexOf('/') + 1);
    }

    // Rebuilt from the chips on each save attempt that passes validation.
    String searchKeywords = "";
    // "0" marks that no location has been chosen; saveProfessionDetails refuses to send while
    // strLat equals it.
    String strLat = "0", strlang = "0";

    // Validates in a fixed order and stops at the first failure with a toast. The order is:
    // business type present, custom text when the type is "other", company name, designation,
    // contact, address, then email and website only when filled, and finally a chosen location.
    // Only after all checks pass does it build the parts and post them; the reply handler updates
    // preferences and closes the screen.
    private void saveProfessionDetails(View v) {
        MultipartBody.Part part = null;
        // The stored old logo value is sent as a text part with every save, whether or not a new
        // logo was picked.
        RequestBody comBro =
                RequestBody.create(preferenceManager.getKeyValueString(VariableBag.Company_Logo_Old).trim(),
                        okhttp3.MediaType.get("text/plain"));

        RequestBody languageIdd =
                RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

        // Without a fresh pick and with stored coordinates, the stored pair is what gets sent.
        if (!latLong) {
            strLat = preferenceManager.getKeyValueString(VariableBag.Company_lat);
            strlang = preferenceManager.getKeyValueString(VariableBag.Company_lang);
        }

        // Both isEmpty and the trimmed length are checked, so whitespace-only text counts as no
        // type.
        if (!professionalDetailsActivityTvBusinessTypeValue.getText().toString().isEmpty() &&
                professionalDetailsActivityTvBusinessTypeValue.getText().toString().trim().length() > 0) {
            // For "other" in any case, an empty or whitespace-only custom type is rejected. This
            // branch shows the toast without focusing a field.
            if (professionalDetailsActivityTvBusinessTypeValue.getText().toString()
                    .equalsIgnoreCase("other") && (
                    professionalDetailsActivityTvBusinessTypeValue.getText().toString()
                            .equalsIgnoreCase("other") &&
                            (professionalDetailsActivityEtProfessionTypeOther.getText().toString().isEmpty()
                                    || professionalDetailsActivityEtProfessionTypeOther.getText().toString().trim()
                                    .length() <= 0))) {
                Tools.toast(PrimaryUserEditProfessionInfoActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_business_type"), VariableBag.ERROR);

            } else if (professionalDetailsActivityEt_company_name.getText().toString().isEmpty() ||
                    professionalDetailsActivityEt_company_name.getText().toString().trim().length() <= 0) {

                professionalDetailsActivityEt_company_name.requestFocus();
                Tools.toast(PrimaryUserEditProfessionInfoActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_company_name"), VariableBag.ERROR);
                return;
            } else if (professionalDetailsActivityEt_company_designation.getText().toString().isEmpty() ||
                    professionalDetailsActivityEt_company_designation.getText().toString().trim().length() <= 0) {

                professionalDetailsActivityEt_company_designation.requestFocus();
                Tools.toast(PrimaryUserEditProfessionInfoActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_designation"), VariableBag.ERROR);
                return;
            } else if (professionalDetailsActivityEt_company_contact.getText().toString().isEmpty() ||
                    professionalDetailsActivityEt_company_contact.getText().toString().trim().length() <= 7) {

                professionalDetailsActivityEt_company_contact.requestFocus();
                Tools.toast(PrimaryUserEditProfessionInfoActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_company_contact"), VariableBag.ERROR);
                return;
            } else if (professionalDetailsActivityEt_company_address.getText().toString().isEmpty() ||
                    professionalDetailsActivityEt_company_address.getText().toString().trim().length() <= 0) {

                professionalDetailsActivityEt_company_address.requestFocus();
                Tools.toast(PrimaryUserEditProfessionInfoActivity.this, preferenceManager.getJSONKeyStringObject("Please_enter_valid_company_address"), VariableBag.ERROR);
                return;
            } else if (professionalDetailsActivityEt_email.getText().toString().trim().length() >= 1
                    && (professionalDetailsActivityEt_email.getText().toString().trim().length() <= 1 ||
                    !Tools.isValidEmail(professionalDetailsActivityEt_email.getText().toString()))) {

                professionalDetailsActivityEt_email.requestFocus();
                Tools.toast(PrimaryUserEditProfessionInfoActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_email"), VariableBag.ERROR);
                return;
            } else if (professionalDetailsActivityEt_website.getText().length() >= 1 &&
                    !Tools.isValidUrl(professionalDetailsActivityEt_website.getText().toString())) {
                professionalDetailsActivityEt_website.requestFocus();
                Tools.toast(PrimaryUserEditProfessionInfoActivity.this, preferenceManager.getJSONKeyStringObject("Please_enter_valid_company_website"), VariableBag.ERROR);
                return;
            } else {
                // This is the location gate. strLat still holds its default "0" when no place was
                // picked and none was stored, and in that case the save stops here.
                if (!strLat.equalsIgnoreCase("0")) {
                    tools.showLoading();
                    int tagCount = professionalDetailsActivityChipGroupKeyword.getChildCount();

                    // Reset so repeated attempts do not append to the previous list. For example,
                    // chips "tax" and "audit" give "tax,audit," and then "tax,audit" after the
                    // trim below; no chips give "".
                    searchKeywords = "";
                    for (int i = 0; i < tagCount; i++) {
                        Chip tag = (Chip) professionalDetailsActivityChipGroupKeyword.getChildAt(i);
                        searchKeywords = searchKeywords + tag.getText() + ",";
                    }
                    if (tagCount > 0) {
                        // Drop the trailing comma
                        searchKeywords = searchKeywords.substring(0, searchKeywords.length() - 1);
                    }
                    // flgPic is set only by a returned image pick, so the logo part is built only
                    // then. A compression or file error is printed and part stays null, and the
                    // save goes on without a new logo.
                    if (flgPic) {
                        try {
                            final File file = new File(
                                    Tools.compressImage(PrimaryUserEditProfessionInfoActivity.this,
                                            filePathstemp.get(0)));
                            RequestBody comLogo =
                                    RequestBody.create(file, MediaType.get("multipart/form-data"));
                            part = MultipartBody.Part.createFormData("company_logo", file.getName(), comLogo);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    // Each field is sent as a text/plain part. An empty field is sent as an empty
                    // string rather than left out.
                    RequestBody actionCod =
                            RequestBody.create("addAbout", MediaType.get("text/plain"));
                    RequestBody regUserId =
                            RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
                    RequestBody unitId =
                            RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
                    RequestBody name =
                            RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
                    RequestBody socId =
                            RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
                    RequestBody usermobile =
                            RequestBody.create(preferenceManager.getKeyValueString(VariableBag.USER_Mobile), MediaType.get("text/plain"));
                    RequestBody company_email =
                            RequestBody.create(professionalDetailsActivityEt_email.getText().toString(), MediaType.get("text/plain"));
                    RequestBody company_name =
                            RequestBody.create(professionalDetailsActivityEt_company_name.getText().toString(), MediaType.get("text/plain"));
                    RequestBody aboutDesc =
                            RequestBody.create(professionalDetailsActivityEt_desc_more.getText().toString(), MediaType.get("text/plain"));
                    RequestBody designation =
                            RequestBody.create(professionalDetailsActivityEt_company_designation.getText().toString(), MediaType.get("text/plain"));
                    RequestBody company_number =
                            RequestBody.create(professionalDetailsActivityEt_company_contact.getText().toString(), MediaType.get("text/plain"));
                    RequestBody business_type =
                            RequestBody.create(professionalDetailsActivityTvBusinessTypeValue.getText().toString(), MediaType.get("text/plain"));
                    RequestBody business_type_other =
                            RequestBody.create(professionalDetailsActivityEtProfessionTypeOther.getText().toString(), MediaType.get("text/plain"));
                    RequestBody company_website =
                            RequestBody.create(professionalDetailsActivityEt_website.getText().toString(), MediaType.get("text/plain"));
                    RequestBody company_address =
                            RequestBody.create(professionalDetailsActivityEt_company_address.getText().toString(), MediaType.get("text/plain"));
                    RequestBody keywords =
                            RequestBody.create(searchKeywords, MediaType.get("text/plain"));

                    RequestBody coplan =
                            RequestBody.create(strLat, MediaType.get("text/plain"));
                    RequestBody coplong =
                            RequestBody.create(strlang, MediaType.get("text/plain"));

                    RequestBody socialLinkFacebook = RequestBody.create(
                            Objects.requireNonNull(socialLinksFragmentEtFacebookLink.getText()).toString(), okhttp3.MediaType.get("text/plain"));
                    RequestBody socialLinkInsta = RequestBody.create(
                            Objects.requireNonNull(socialLinksFragmentEtInstagramLink.getText()).toString(), okhttp3.MediaType.get("text/plain"));
                    RequestBody socialLinkLinkedIN = RequestBody.create(
                            Objects.requireNonNull(socialLinksFragmentEtLinkedInLink.getText()).toString(), okhttp3.MediaType.get("text/plain"));
                    RequestBody socialLinkTwitter = RequestBody.create(
                            Objects.requireNonNull(socialLinksFragmentEtTwitter.getText()).toString(), okhttp3.MediaType.get("text/plain"));
                    RequestBody socialLinkYoutube = RequestBody.create(
                            Objects.requireNonNull(socialLinksFragmentEtYoutube.getText()).toString(), okhttp3.MediaType.get("text/plain"));
                    // The argument order must match the saveAboutPrimary declaration. partBro is
                    // null unless a brochure was picked.
                    getCallSociety().saveAboutPrimary(actionCod, socId, regUserId, unitId,
                                    name, usermobile, company_email, company_name, aboutDesc,
                                    designation, company_address, company_number, business_type,
                                    business_type_other, company_website, keywords, part, partBro, null,
                                    comBro, coplan, coplong, socialLinkFacebook,
                                    socialLinkInsta, socialLinkLinkedIN, socialLinkYoutube, socialLinkTwitter, languageIdd)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribeOn(Schedulers.io())
                            .subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    // A network failure hides the loader and shows the
                                    // no-connection toast. The form stays filled, so saving can be
                                    // tried again.
                                    tools.stopLoading();
                                    Tools.toast(PrimaryUserEditProfessionInfoActivity.this,
                                            preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                                            VariableBag.ERROR);
                                }

                                @Override
                                public void onNext(Object o) {
                                    String encrypt = (String) o;
                                    try {
                                        // Uses the same decoding as the category call; any parse
                                        // failure is rethrown unchecked before the loader is
                                        // hidden.
                                        CommonResponse model = new Gson().fromJson(GzipUtils.decrypt(encrypt), CommonResponse.class);
                                        tools.stopLoading();
                                        if (model.getStatus()
                                                .equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                            // On success, the business type, the trimmed custom
                                            // type text and the description are saved to
                                            // preferences before the screen closes.
                                            preferenceManager.setKeyValueString(VariableBag.Business_type,
                                                    professionalDetailsActivityTvBusinessTypeValue.getText().toString());
                                            preferenceManager.setKeyValueString(VariableBag.Business_type_other,
                                                    professionalDetailsActivityEtProfessionTypeOther.getText().toString().trim());
                                            preferenceManager
                                                    .setAboutSelf(professionalDetailsActivityEt_desc_more.getText().toString());
                                            Tools.toast(PrimaryUserEditProfessionInfoActivity.this, model.getMessage(),
                                                    VariableBag.SUCCESS);
                                            finish();
                                        } else {
                                            // A non-success status shows the server message and
                                            // keeps the screen open.
                                            Tools.toast(PrimaryUserEditProfessionInfoActivity.this, model.getMessage(),
                                                    VariableBag.ERROR);
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                } else {
                    Tools.toast(PrimaryUserEditProfessionInfoActivity.this,
                            preferenceManager.getJSONKeyStringObject("select_your_address_location"),
                            VariableBag.ERROR);
                    linAddMarker.requestFocus();
                }
            }
        } else {
            Tools.toast(PrimaryUserEditProfessionInfoActivity.this, preferenceManager.getJSONKeyStringObject("select_your_business_type"), VariableBag.ERROR);
        }
    }

    // Offers camera, gallery or cancel, and matches the tapped item by comparing its text with the
    // same localized strings used to build the list. Each route first asks for its permissions,
    // then clears filePathstemp and launches ClickImageActivity for one picture. isGallery is
    // false for the camera and true for the gallery.
    @OnClick(R.id.professionalDetailsActivityTvSelectLogo)
    public void professionalDetailsActivityTvSelectLogo() {
        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"),
                preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                String[] permissions = {Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(this, permissions, getString(R.string.camera_storege_per), null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                filePathstemp.clear();
                                Intent intent = new Intent(PrimaryUserEditProfessionInfoActivity.this,
                                        ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", false);
                                waitResultForPhoto.launch(intent);
                            }
                        });
            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(this, permissions, getString(R.string.storege_per), null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                filePathstemp.clear();
                                Intent intent = new Intent(PrimaryUserEditProfessionInfoActivity.this,
                                        ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", true);
                                waitResultForPhoto.launch(intent);
                            }
                        });
            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // The retry button of the VPN warning restarts this screen through reload.
    private void onDialogOkClick(DialogInterface dialog1, int i) {
        reload();
    }

    // Restarts the activity with its own intent and no transition animation, using
    // overridePendingTransition(0, 0) around finish and the no-animation flag. Unsaved edits are
    // lost, since onViewReady refills the form from preferences.
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    // Set once an image pick returns; it tells saveProfessionDetails to compress and upload the
    // first entry of filePathstemp.
    private boolean flgPic = false;

    @SuppressLint({})
    private void setData() {
        professionalDetailsActivityTv_profession_info.setText(preferenceManager.getJSONKeyStringObject("professional_info"));
        professionalDetailsActivityTvBusinessType.setText(preferenceManager.getJSONKeyStringObject("business_type") + "*");
        professionalDetailsActivityProfTypeNameTitle.setText(preferenceManager.getJSONKeyStringObject("business_type") + "*");
        professionalDetailsActivityEtProfessionTypeOther.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityCompnLogoTitle.setText(preferenceManager.getJSONKeyStringObject("company_logo"));
        professionalDetailsActivityTvSelectLogo.setText(preferenceManager.getJSONKeyStringObject("select_logo"));
        professionalDetailsActivityTv_company_name.setText(preferenceManager.getJSONKeyStringObject("company_info"));
        professionalDetailsActivityTvCompnNameTitle.setText(preferenceManager.getJSONKeyStringObject("company_name_profe_detail") + "*");
        professionalDetailsActivityEt_company_name.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityTvDesignationTitle.setText(preferenceManager.getJSONKeyStringObject("designation_profe_detail") + "*");
        professionalDetailsActivityEt_company_designation.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityTvEmailAddrTitle.setText(preferenceManager.getJSONKeyStringObject("email_address"));
        professionalDetailsActivityEt_email.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityTvCompnWebsTitle.setText(preferenceManager.getJSONKeyStringObject("company_website"));
        professionalDetailsActivityEt_website.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityTvAddressTitle.setText(preferenceManager.getJSONKeyStringObject("address_profe_detail") + "*");
        professionalDetailsActivityEt_company_address.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityTvContNumTitle.setText(preferenceManager.getJSONKeyStringObject("contact_number_profe_detail") + "*");
        professionalDetailsActivityEt_company_contact.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityTvKeywordsTitle.setText(preferenceManager.getJSONKeyStringObject("keywords"));
        professionalDetailsActivityTvMaxFiveWord.setText(preferenceManager.getJSONKeyStringObject("use_commas_to_generate_keyword") + "   " +
                preferenceManager.getJSONKeyStringObject("max_5_keywords"));
        professionalDetailsActivityEtKeyword.setHint(preferenceManager.getJSONKeyStringObject("use_commas_to_generate_keyword"));
        professionalDetailsActivityTv_descibe.setText(preferenceManager.getJSONKeyStringObject("describe"));
        professionalDetailsActivityEt_desc_more.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityBtn_save.setText(preferenceManager.getJSONKeyStringObject("save"));
        tvAddMarker.setText(preferenceManager.getJSONKeyStringObject("select_location_marker"));
        TvSocialLink.setText(preferenceManager.getJSONKeyStringObject("social_account_link"));
        socialLinksFragmentEtFacebookLink.setText("" + preferenceManager.getKeyValueString(VariableBag.COMPANY_FACEBOOK_LINK));
        socialLinksFragmentEtInstagramLink.setText("" + preferenceManager.getKeyValueString(VariableBag.COMPANY_INSTA_LINK));
        socialLinksFragmentEtTwitter.setText("" + preferenceManager.getKeyValueString(VariableBag.COMPANY_TWITTER_LINK));
        socialLinksFragmentEtLinkedInLink.setText("" + preferenceManager.getKeyValueString(VariableBag.COMPANY_LINKEDIN_LINK));
        socialLinksFragmentEtYoutube.setText("" + preferenceManager.getKeyValueString(VariableBag.COMPANY_YOUTUBE_LINK));

        if ((preferenceManager.getKeyValueString(VariableBag.Company_brochure) != null)
                && (preferenceManager.getKeyValueString(VariableBag.Company_brochure).length() > 0)) {
            try {
                final String corddy = preferenceManager.getKeyValueString(VariableBag.Company_brochure);
                // Uses the same rule as getFileNameFromUrl: the text after the last '/'.
                final String urlFilename = corddy.substring(corddy.lastIndexOf("/") + 1);
                professionalDetailsActivityCompnBroTitle.setText(urlFilename);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            professionalDetailsActivityCompnBroTitle.setText(preferenceManager.getJSONKeyStringObject("no_brochure_available"));
        }
    }

    // ***|||----------------------------------Process for View to Visible VISIBLE--------------------------------------|||***//

    private void setHideVisible(View view) {
        // Uses GONE rather than INVISIBLE, so hidden sections take no layout space.
        view.setVisibility(View.GONE);
    }

    private void setVisible(View view) {
        view.setVisibility(View.VISIBLE);
    }

    // Shows every section except the divider and the free-text type row.
    private void showAllData() {
        setVisible(professionalDetailsActivityTv_profession_info);
        setVisible(professionalDetailsActivityLin_pro_info);
        setVisible(professionalDetailsActivityLinProType);
        setHideVisible(professionalDetailsActivityView_prof_type);
        setHideVisible(professionalDetailsActivityLin_pro_type_name);
        setVisible(professionalDetailsActivityCard_logo);
        setVisible(professionalDetailsActivityTv_company_name);
        setVisible(professionalDetailsActivityLin_company_info);
        setVisible(professionalDetailsActivityLin_keyword_info);
        setVisible(professionalDetailsActivityTv_descibe);
        setVisible(professionalDetailsActivityLin_describe_info);
    }

    // Keeps only the profession header and the description sections. The type row, logo, company
    // and keyword sections are hidden.
    private void showLessData() {
        setVisible(professionalDetailsActivityTv_profession_info);
        setVisible(professionalDetailsActivityLin_pro_info);
        setHideVisible(professionalDetailsActivityLinProType);
        setHideVisible(professionalDetailsActivityView_prof_type);
        setHideVisible(professionalDetailsActivityLin_pro_type_name);
        setHideVisible(professionalDetailsActivityCard_logo);
        setHideVisible(professionalDetailsActivityTv_company_name);
        setHideVisible(professionalDetailsActivityLin_company_info);
        setHideVisible(professionalDetailsActivityLin_keyword_info);
        setVisible(professionalDetailsActivityTv_descibe);
        setVisible(professionalDetailsActivityLin_describe_info);
    }

    // Shows all sections, including the divider and the free-text type row used for a custom type.
    private void showManualData() {
        setVisible(professionalDetailsActivityTv_profession_info);
        setVisible(professionalDetailsActivityLin_pro_info);
        setVisible(professionalDetailsActivityLinProType);
        setVisible(professionalDetailsActivityView_prof_type);
        setVisible(professionalDetailsActivityLin_pro_type_name);
        setVisible(professionalDetailsActivityTv_company_name);
        setVisible(professionalDetailsActivityLin_company_info);
        setVisible(professionalDetailsActivityCard_logo);
        setVisible(professionalDetailsActivityLin_keyword_info);
        setVisible(professionalDetailsActivityTv_descibe);
        setVisible(professionalDetailsActivityLin_describe_info);
    }

    // The adapter calls this when a row is tapped. "other" in any case opens the free-text row
    // through showManualData. Any other type hides that row and its divider but leaves the typed
    // custom text in place, and that text is still sent on save.
    void onProfessionTypeSelected(String type, int id, int professionTypePosition) {
        if (type.equalsIgnoreCase("other")) {
            showManualData();
        } else {
            setHideVisible(professionalDetailsActivityView_prof_type);
            setHideVisible(professionalDetailsActivityLin_pro_type_name);
        }
        professionalDetailsActivityTvBusinessTypeValue.setText(type);
        Tools.hideSoftKeyboard(PrimaryUserEditProfessionInfoActivity.this);
        professionTypeAdapter.selectedItem(type);
    }

    // Builds the search-and-pick dialog for business types each time the type row is tapped. The
    // adapter gets the full category list and the currently shown value. Two search boxes, the
    // SpsEditText and a plain EditText, each filter the list. Because setCancelable(false) is set,
    // back and outside touches do not close it; only its buttons do.
    @SuppressLint({})
    @OnClick(R.id.professionalDetailsActivityLinProType)
    public void setProfessionType() {

        Dialog dialog = new Dialog(PrimaryUserEditProfessionInfoActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow())
                .setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        EditText etSearch = dialog.findViewById(R.id.etSearch);
        RecyclerView areaList = dialog.findViewById(R.id.area_list_rv);
        Button doneButton = dialog.findViewById(R.id.done_btn);
        Button cancelButton = dialog.findViewById(R.id.cancel_bt);
        areaList.setLayoutManager(new LinearLayoutManager(PrimaryUserEditProfessionInfoActivity.this,
                LinearLayoutManager.VERTICAL, false));
        areaList.setItemAnimator(new DefaultItemAnimator());
        spsEditText = dialog.findViewById(R.id.spEditText);
        spsEditText.SetHint(preferenceManager.getJSONKeyStringObject("search"));
        spsEditText.SetUses(false, true);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_profession_type"));
        doneButton.setText(preferenceManager.getJSONKeyStringObject("done"));
        cancelButton.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setCancelable(false);

        // Done only closes the dialog, since the selection was already applied on tap. If
        // Tools.vpn returns true, an alert offers a retry that reloads the screen.
        doneButton.setOnClickListener(v -> {
            dialog.dismiss();
            Tools.hideSoftKeyboard(PrimaryUserEditProfessionInfoActivity.this);
            if (Tools.vpn(PrimaryUserEditProfessionInfoActivity.this)) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(this);
                final String message =
                        preferenceManager.getJSONKeyStringObject("network_connection_problem_vpn_off");
                builder.setMessage(message);
                builder.setPositiveButton(preferenceManager.getJSONKeyStringObject("retry"),
                        this::onDialogOkClick);
                builder.show();
            }
        });
        cancelButton.setOnClickListener(v -> dismissDialog(dialog, v));
        dialog.show();
        // professionType is created in onViewReady, so it is non-null here. The adapter is rebuilt
        // on every open and wired to onProfessionTypeSelected.
        if (professionType != null) {
            professionTypeAdapter =
                    new EmployeeTypeAdapter(PrimaryUserEditProfessionInfoActivity.this, professionType, -1,
                            professionalDetailsActivityTvBusinessTypeValue.getText().toString());
            professionTypeAdapter.setOnItemClickListener(this::onProfessionTypeSelected);
            areaList.setAdapter(professionTypeAdapter);
        }

        spsEditText.setOnChangeTextListener(this::filterProfessionTypes);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Keeps names that contain the typed text, ignoring case. For example, "acc" keeps
                // "Accountant" and "Chartered Accountant". Empty text hands the adapter the full
                // list object itself rather than a copy.
                String chipText = s.toString().trim();
                if (professionType != null) {
                    List<EmployeeTypeHelper> professionTypeFilter = new ArrayList<>();
                    if (chipText.length() > 0) {
                        for (int k = 0; k < professionType.size(); k++) {
                            if (professionType.get(k).name
                                    .toLowerCase()
                                    .contains(chipText.toLowerCase())) {
                                professionTypeFilter.add(professionType.get(k));
                            }
                        }
                    } else {
                        professionTypeFilter = professionType;
                    }
                    professionTypeAdapter.updateSearch(professionTypeFilter);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    // Applies the same filter as the plain search box, driven by the SpsEditText text. It reads
    // spsEditText, so it works only after setProfessionType has assigned that field.
    void filterProfessionTypes() {
        String chipText = spsEditText.GetText();
        if (professionType != null) {
            List<EmployeeTypeHelper> professionTypeFilter = new ArrayList<>();
            if (chipText.length() > 0) {
                for (int k = 0; k < professionType.size(); k++) {
                    if (professionType.get(k).name
                            .toLowerCase()
                            .contains(chipText.toLowerCase())) {
                        professionTypeFilter.add(professionType.get(k));
                    }
                }
            } else {
                professionTypeFilter = professionType;
            }
            professionTypeAdapter.updateSearch(professionTypeFilter);
        }
    }

    // Checks the device location settings against a high-accuracy request. When they are met, it
    // launches the given intent through waitResultForPlace. When the settings client reports
    // RESOLUTION_REQUIRED, it shows the system resolution dialog with request code 356; other
    // status codes do nothing.
    private void EnableGPSAutoManually(Intent load) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        // 5 * 1000 ms is 5 seconds, used for both the normal and the fastest interval.
        locationRequest.setInterval(5 * 1000);
        locationRequest.setFastestInterval(5 * 1000);
        LocationSettingsRequest.Builder builder =
                new LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setAlwaysShow(true);
        Task<LocationSettingsResponse> result =
                LocationServices.getSettingsClient(this)
                        .checkLocationSettings(builder.build());
        result.addOnCompleteListener(task -> {
            try {
                // getResult throws ApiException when the settings are not met, so the launch below
                // runs only when they are.
                LocationSettingsResponse response = task.getResult(ApiException.class);
                waitResultForPlace.launch(load);
                // All location settings are satisfied. The client can initialize location
                // requests here.
            } catch (ApiException exception) {
                switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:

                        // Location settings are not satisfied. But could be fixed by showing the
                        // user a dialog.
                        try {
                            // Cast to a resolvable exception.
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // Show the dialog by calling startResolutionForResult().
                            resolvable.startResolutionForResult(PrimaryUserEditProfessionInfoActivity.this,
                                    356);
                        } catch (IntentSender.SendIntentException ignored) {
                        } catch (ClassCastException ignored) {
                            // Ignore, should be an impossible error.
                        }
                        break;
                }
            }
        });
    }
}
