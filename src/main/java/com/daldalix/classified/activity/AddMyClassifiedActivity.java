/*
 * Lets the user create a new classified listing, or edit one passed in the launch extras. The form
 * has a category and subcategory pair, text fields, a purchase year, a new or old condition, a
 * city picked through Places autocomplete, and four photo slots. onCreate localizes the labels and
 * preloads an edited item's values and server images. initCall then starts the category fetch,
 * builds the year spinner and wires the submit button. Picking a category triggers a subcategory
 * fetch; in edit mode both spinners are set back to the stored ids as their data arrives. Submit
 * checks the fields in a fixed order, and addClassifiedData sends one multipart request.
 */
package com.daldalix.classified.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.Status;
import com.google.android.libraries.places.api.Places;
import com.google.android.libraries.places.api.model.Place;
import com.google.android.libraries.places.api.model.TypeFilter;
import com.google.android.libraries.places.api.net.PlacesClient;
import com.google.android.libraries.places.widget.AutocompleteSupportFragment;
import com.google.android.libraries.places.widget.listener.PlaceSelectionListener;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ClassiFiedResponse;
import com.daldalix.networkResponce.ClassiFiedSubcategoryResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.MyClassifiedItemsResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

import static com.daldalix.utils.Tools.displayImageBanner;
import static com.daldalix.utils.Tools.getMapKey;
import static com.daldalix.utils.VariableBag.ERROR;
import static com.daldalix.utils.VariableBag.SUCCESS_CODE;
import static com.daldalix.utils.VariableBag.USER_Mobile;
import static rx.schedulers.Schedulers.io;

@SuppressLint({ "NotifyDataSetChanged" })
public class AddMyClassifiedActivity extends AppCompatActivity {
    // Local paths of newly picked photos, rebuilt from the four slot fields on every submit; the
    // delete handlers also remove a slot's path from it.
    ArrayList<String> filePathstemp1 = new ArrayList<>();
    // Slot number, 1 to 4, of the photo pick in progress; set just before the picker is launched
    // and read by handlePhotoResult to choose which slot receives the result.
    int tag = 0;
    // Local path of a photo picked for slot 1 in this session, or null; in edit mode null means
    // the slot holds, at most, a server image from imagesOLD.
    String selectedImage1 = null;
    String selectedImage2 = null;
    String selectedImage3 = null;
    String selectedImage4 = null;
    PreferenceManager preferenceManager;
    AutocompleteSupportFragment autocompleteFragment;
    PlacesClient placesClient;
    // True only when the extras carry isEdit=true; it switches titles, the request mode, spinner
    // reselection and the delete handlers' behavior.
    boolean isEdit;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.tvClassifiedPurchaseYear)
    TextView tvClassifiedPurchaseYear;
    @BindView(R.id.etclassifiedbrand)
    EditText etclassifiedbrand;
    @BindView(R.id.etclassifiedFeatures)
    EditText etclassifiedFeatures;
    @BindView(R.id.etExpectedPrice)
    EditText etExpectedPrice;
    @BindView(R.id.etclassifiedtitle)
    EditText etclassifiedtitle;
    @BindView(R.id.etclassifieddescription)
    EditText etclassifieddescription;
    @BindView(R.id.etclassifiedspecification)
    EditText etclassifiedspecification;
    @BindView(R.id.sip_year)
    Spinner sip_year;
    @BindView(R.id.addDescClassified)
    TextView addDescClassified;
    @BindView(R.id.btnAddClassified)
    Button btnAddClassified;
    @BindView(R.id.classified_mention)
    TextView classified_mention;
    @BindView(R.id.tvClassifiedCondition)
    TextView tvClassifiedCondition;
    @BindView(R.id.rb_old)
    RadioButton rb_old;
    @BindView(R.id.rb_new)
    RadioButton rb_new;
    @BindView(R.id.imgAdd1)
    ImageView imgAdd1;
    @BindView(R.id.imgAdd2)
    ImageView imgAdd2;
    @BindView(R.id.imgAdd3)
    ImageView imgAdd3;
    @BindView(R.id.imgAdd4)
    ImageView imgAdd4;
    @BindView(R.id.iv_delete1)
    ImageView iv_delete1;
    @BindView(R.id.iv_delete2)
    ImageView iv_delete2;
    @BindView(R.id.iv_delete3)
    ImageView iv_delete3;
    @BindView(R.id.iv_delete4)
    ImageView iv_delete4;
    @BindView(R.id.spinnerCategory)
    Spinner spinnerCategory;
    @BindView(R.id.spinnerSubCategory)
    Spinner spinnerSubCategory;
    @BindView(R.id.lin_add_photo)
    LinearLayout lin_add_photo;

    // Retrofit-style service built in onCreate from stored credentials; every network call in this
    // screen goes through it.
    private RestCall restCall;

    // Raw category rows from the last successful category fetch; initcategoryspinnerData copies
    // them into the two parallel lists below.
    List<ClassiFiedResponse.ClassifiedCategory> categoryData = new ArrayList<>();
    // Spinner labels and ids kept index for index; index 0 is the "select" placeholder whose id is
    // "0".
    private final List<String> categoryName = new ArrayList<>();
    private final List<String> categoryId = new ArrayList<>();
    // "0" means no category chosen, and submit refuses it; in edit mode it starts with the stored
    // id.
    private String SelectedCategoryId = "0";
    private String selectCategoryName;

    List<ClassiFiedSubcategoryResponse.ClassifiedSubCategory> subCategoryData = new ArrayList<>();
    // Parallel subcategory labels and ids, cleared whenever the category changes and refilled by
    // setSubcategoryData with a placeholder at index 0.
    private final List<String> subCategoryName = new ArrayList<>();
    private final List<String> subCategoryId = new ArrayList<>();
    // "0" means no subcategory; reset to "0" each time a category is selected, so a stale
    // subcategory cannot be sent with a new category.
    private String SelectedSubCategoryId = "0";
    private String selectSSubCategoryName;
    private final int fType = 0;


    // Set once any photo result is accepted; until then addClassifiedData attaches no file parts
    // even if slot paths exist.
    private boolean flgPic = false;
    private String imageEncoded;
    private String file;
    private MultipartBody.Part fileToUploadPhoto;

    // Year sent to the server; stays "0", which fails validation, until the year spinner reports a
    // selection or edit mode preloads it.
    private String selectedYear = "0";
    Tools tools;
    // Server file names of the edited item's images that are still kept; deleteImage removes a
    // name after the server confirms, and the edit request sends the remaining names.
    final List<String> imagesOLD = new ArrayList<>();

    CommonResponse commonResponce;
    private ArrayAdapter subcategoryListAdapter;
    Bundle bundle;
    MyClassifiedItemsResponse.ListedItem listedItem;
    // "0" for an old item and "1" for a new one; computed from the radio buttons at submit time.
    String product_type = "0";
    // Launcher for ClickImageActivity; it must be registered during onCreate, so
    // handleImageSourceChoice can only launch it after creation.
    ActivityResultLauncher<Intent> waitResultForPhoto;
    // City name sent as the location; set only by a Places selection or the edited item, cleared
    // on an autocomplete error, and an empty value blocks submit.
    String CityName = "";

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_classified_add);
        // Views must be bound before any of the label or preload calls below touch them.
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Builds the API client from the stored base URL, key, user id and a password derived from
        // the society id, user id and mobile number; every request here depends on it.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(USER_Mobile)));

        // Each label comes from the localized string table in preferences; the asterisk marks a
        // required field.
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("add_classified_item"));
        addDescClassified.setText(preferenceManager.getJSONKeyStringObject("add_desc_classified"));
        etclassifiedbrand.setText(preferenceManager.getJSONKeyStringObject("brand") + "*");
        etclassifiedFeatures.setText(preferenceManager.getJSONKeyStringObject("features") + "*");
        etExpectedPrice.setText(preferenceManager.getJSONKeyStringObject("expected_price") + "*");
        tvClassifiedPurchaseYear.setText(preferenceManager.getJSONKeyStringObject("purchase_year") + "*");
        etclassifiedtitle.setText(preferenceManager.getJSONKeyStringObject("title_star") + "*");
        etclassifieddescription.setText(preferenceManager.getJSONKeyStringObject("description_colon") + "* : ");
        etclassifiedspecification.setText(preferenceManager.getJSONKeyStringObject("specification") + "* : ");
        btnAddClassified.setText(preferenceManager.getJSONKeyStringObject("add"));
        classified_mention.setText(preferenceManager.getJSONKeyStringObject("classified_mention"));
        tvClassifiedCondition.setText(preferenceManager.getJSONKeyStringObject("condition"));
        rb_old.setText(preferenceManager.getJSONKeyStringObject("old_items"));
        rb_new.setText(preferenceManager.getJSONKeyStringObject("new_items"));

        String apiKey = getMapKey(this);
        // Places may be initialized only once per process, so repeated launches of this screen
        // skip it.
        if (!Places.isInitialized()) {
            Places.initialize(getApplicationContext(), apiKey);
        }
        // Create a new PlacesClient instance
        placesClient = Places.createClient(this);

        // The autocomplete widget is a fragment declared in the layout; it is limited to cities in
        // one country and returns the listed place fields.
        autocompleteFragment = (AutocompleteSupportFragment)
                getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment);
        autocompleteFragment.setHint(preferenceManager.getJSONKeyStringObject("search_city") + "*");
        autocompleteFragment.setTypeFilter(TypeFilter.CITIES);
        autocompleteFragment.setCountries("IN");
        // Specify the types of place data to return.
        autocompleteFragment.setPlaceFields(Arrays.asList(Place.Field.ID, Place.Field.NAME, Place.Field.PHOTO_METADATAS, Place.Field.ADDRESS, Place.Field.ADDRESS_COMPONENTS, Place.Field.LAT_LNG));
        autocompleteFragment.setOnPlaceSelectedListener(new PlaceSelectionListener() {
            @Override
            public void onPlaceSelected(@NonNull Place place) {
                // Only the place name is kept, as CityName, and it is echoed back into the search
                // box.
                String node = place.getName() + "";
                CityName = node;
                autocompleteFragment.setText(place.getName() + "");
            }

            // On error, clear the selected city.
            @Override
            public void onError(@NonNull Status status) {
                // An autocomplete error clears CityName, so a failed lookup cannot leave an
                // earlier city in place.
                CityName = "";
                autocompleteFragment.setText("");
            }
        });

        bundle = new Bundle();
        // The fresh Bundle is replaced at once; with no extras, bundle is null and the screen runs
        // in add mode without the price watcher.
        bundle = getIntent().getExtras();

        if (bundle != null) {
            // Allows at most one decimal point: once the text contains '.', the key listener is
            // switched to digits only, and after the dot is deleted it is switched back to digits
            // plus '.'.
            etExpectedPrice.addTextChangedListener(new TextWatcher() {
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    if (s.toString().contains(".")) {
                        etExpectedPrice.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                    } else {
                        etExpectedPrice.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                    }
                }

                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                }

                public void afterTextChanged(Editable et) {
                }
            });

            // Edit mode needs both the flag and a serialized ListedItem; if the item is missing,
            // the flag stays set but nothing is preloaded.
            isEdit = bundle.getBoolean("isEdit", false);
            listedItem = (MyClassifiedItemsResponse.ListedItem) bundle.getSerializable("listedItem");
            if (listedItem != null) {
                if (isEdit) {
                    getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("edit_classified_item"));

                    // Each existing image is remembered in imagesOLD and shown in slots in order;
                    // slots holding a server image are made unclickable until it is deleted. Lists
                    // of zero or more than four images fill no slot.
                    if (listedItem.getImages() != null && listedItem.getImages().size() > 0) {
                        List<String> images = listedItem.getImages();
                        for (String filename : images) {
                            Tools.log("###", "onCreate: " + listedItem.getImage_url() + filename);
                            imagesOLD.add(filename);
                        }
                        if (images.size() == 1) {
                            displayImageBanner(this, imgAdd1, listedItem.getImage_url() + images.get(0));
                            iv_delete1.setVisibility(View.VISIBLE);
                            imgAdd1.setClickable(false);
                        } else if (images.size() == 2) {
                            displayImageBanner(this, imgAdd1, listedItem.getImage_url() + images.get(0));
                            displayImageBanner(this, imgAdd2, listedItem.getImage_url() + images.get(1));
                            iv_delete1.setVisibility(View.VISIBLE);
                            iv_delete2.setVisibility(View.VISIBLE);
                            imgAdd1.setClickable(false);
                            imgAdd2.setClickable(false);
                        } else if (images.size() == 3) {
                            displayImageBanner(this, imgAdd1, listedItem.getImage_url() + images.get(0));
                            displayImageBanner(this, imgAdd2, listedItem.getImage_url() + images.get(1));
                            displayImageBanner(this, imgAdd3, listedItem.getImage_url() + images.get(2));
                            iv_delete1.setVisibility(View.VISIBLE);
                            iv_delete2.setVisibility(View.VISIBLE);
                            iv_delete3.setVisibility(View.VISIBLE);
                            imgAdd1.setClickable(false);
                            imgAdd2.setClickable(false);
                            imgAdd3.setClickable(false);
                        } else if (images.size() == 4) {
                            displayImageBanner(this, imgAdd1, listedItem.getImage_url() + images.get(0));
                            displayImageBanner(this, imgAdd2, listedItem.getImage_url() + images.get(1));
                            displayImageBanner(this, imgAdd3, listedItem.getImage_url() + images.get(2));
                            displayImageBanner(this, imgAdd4, listedItem.getImage_url() + images.get(3));
                            iv_delete1.setVisibility(View.VISIBLE);
                            iv_delete2.setVisibility(View.VISIBLE);
                            iv_delete3.setVisibility(View.VISIBLE);
                            iv_delete4.setVisibility(View.VISIBLE);
                            imgAdd1.setClickable(false);
                            imgAdd2.setClickable(false);
                            imgAdd3.setClickable(false);
                            imgAdd4.setClickable(false);
                        }
                    }

                    // Commas are stripped so the field holds a plain number that Float.parseFloat
                    // can read during validation, e.g. "1,500" becomes "1500".
                    price = listedItem.getClassifiedExpectedPrice();
                    price = price.replace(",", "");

                    btnAddClassified.setText(preferenceManager.getJSONKeyStringObject("update"));
                    // Preloading the stored ids lets validation pass even before the spinners
                    // finish loading; the category listener resets the subcategory id, and
                    // setSubcategoryData selects the stored one again.
                    SelectedSubCategoryId = listedItem.getClassifiedSubCategoryId();
                    selectedYear = listedItem.getClassifiedManufacturingYear();
                    SelectedCategoryId = listedItem.getClassifiedCategoryId();
                    etclassifiedbrand.setText(listedItem.getClassifiedBrandName());
                    etclassifiedFeatures.setText(listedItem.getClassifiedFeatures());
                    etExpectedPrice.setText(price);
                    etclassifiedtitle.setText(listedItem.getClassifiedAddTitle());
                    etclassifieddescription.setText(listedItem.getClassifiedDescribeSelling());
                    etclassifiedspecification.setText(listedItem.getClassifieldSpecification());
                    autocompleteFragment.setText(listedItem.getLocation());
                    CityName = listedItem.getLocation();

                    // Product type "1" means new; "0", any other value or null falls back to old.
                    if (listedItem.getProductType() != null) {
                        if (listedItem.getProductType().equalsIgnoreCase("1")) {
                            rb_new.setChecked(true);
                        } else {
                            rb_old.setChecked(true);
                        }
                    } else {
                        rb_old.setChecked(true);
                    }
                }
            }
        }

        // Must run after the edit preload, because initCall and the category callbacks read isEdit
        // and listedItem to reselect the stored year, category and subcategory.
        initCall();

        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ClassifiedResultListener(this));
    }

    private void initCall() {
        // Starts the asynchronous category fetch; the category spinner stays empty until its
        // callback runs initcategoryspinnerData.
        CategoryCall();
        ArrayList<String> years = new ArrayList<>();
        // Lists 50 years, from the current year down to 49 years earlier; if the current year is
        // Y, the entries are Y, Y-1 … Y-49.
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        int pastyear = thisYear - 50;
        for (int i = thisYear; i > pastyear; i--) {
            years.add(String.valueOf(i));
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_dropdown_item, years);
        sip_year.setAdapter(adapter);

        sip_year.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                String text1 = parent.getSelectedItem().toString();

                Tools.log("@@", "666" + text1 + "  " + sip_year.getSelectedItem().toString());

                // Stores the chosen year string as the value sent in the request.
                selectedYear = parent.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        // Selects the stored manufacturing year when it is one of the 50 listed; an older year
        // selects nothing, and the spinner listener then overwrites selectedYear with its own
        // selection.
        if (isEdit) {
            for (int j = 0; j < years.size(); j++) {
                if (years.get(j).equalsIgnoreCase(listedItem.getClassifiedManufacturingYear().trim())) {
                    sip_year.setSelection(j);
                }
            }
        }

        // Submit runs the checks in order and shows only the first failure; field errors focus
        // that field, and spinner or city failures show a toast. Only when every check passes is
        // the request sent.
        btnAddClassified.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (SelectedCategoryId.equalsIgnoreCase("0")) {
                    Tools.toast(AddMyClassifiedActivity.this, preferenceManager.getJSONKeyStringObject("please_select_category"), ERROR);
                } else if (SelectedSubCategoryId.equalsIgnoreCase("0")) {
                    Tools.toast(AddMyClassifiedActivity.this, preferenceManager.getJSONKeyStringObject("please_select_sub_category"), ERROR);
                } else if (etclassifiedbrand.getText().toString().isEmpty() || etclassifiedbrand.getText().toString().trim().length() < 1) {
                    etclassifiedbrand.setError(preferenceManager.getJSONKeyStringObject("please_enter_brand"));
                    etclassifiedbrand.requestFocus();
                } else if (etclassifiedFeatures.getText().toString().isEmpty() || etclassifiedFeatures.getText().toString().trim().length() < 1) {
                    etclassifiedFeatures.setError(preferenceManager.getJSONKeyStringObject("please_enter_features"));
                    etclassifiedFeatures.requestFocus();
                } else if (selectedYear.equalsIgnoreCase("0")) {
                    Tools.toast(AddMyClassifiedActivity.this, preferenceManager.getJSONKeyStringObject("please_select_year"), ERROR);
                } else if (etExpectedPrice.getText().toString().isEmpty() || etExpectedPrice.getText().toString().trim().length() < 1 || etExpectedPrice.getText().toString().equalsIgnoreCase(".") ||
                        Float.parseFloat(etExpectedPrice.getText().toString()) < 1) {
                    etExpectedPrice.setError(preferenceManager.getJSONKeyStringObject("valid_expected_price"));
                    etExpectedPrice.requestFocus();
                } else if (etclassifiedtitle.getText().toString().isEmpty() || etclassifiedtitle.getText().toString().trim().length() < 1) {
                    etclassifiedtitle.setError(preferenceManager.getJSONKeyStringObject("please_enter_title"));
                    etclassifiedtitle.requestFocus();
                } else if (CityName.isEmpty() || CityName.trim().length() < 1) {
                    Toast.makeText(AddMyClassifiedActivity.this, "" + preferenceManager.getJSONKeyStringObject("please_select_city"), Toast.LENGTH_SHORT).show();
                } else if (etclassifieddescription.getText().toString().isEmpty() || etclassifieddescription.getText().toString().trim().length() < 1) {
                    etclassifieddescription.setError(preferenceManager.getJSONKeyStringObject("please_enter_description"));
                    etclassifieddescription.requestFocus();
                } else if (etclassifiedspecification.getText().toString().isEmpty() || etclassifiedspecification.getText().toString().trim().length() < 1) {
                    etclassifiedspecification.setError(preferenceManager.getJSONKeyStringObject("please_enter_specification"));
                    etclassifiedspecification.requestFocus();
                } else {
                    addClassifiedData();
                }
            }
        });
    }

    String price;

    private void addClassifiedData() {
        // Old maps to "0" and new to "1", the same coding the edit preload reads from the item's
        // product type.
        if (rb_old.isChecked()) {
            product_type = "0";
        } else {
            product_type = "1";
        }
        // Every form value is sent as its own text/plain part; the argument order in the calls
        // below is positional and must match the RestCall method signature.
        RequestBody categoryId = RequestBody.create(SelectedCategoryId, MediaType.get("text/plain"));
        RequestBody subcategid = RequestBody.create(SelectedSubCategoryId, MediaType.get("text/plain"));
        RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody title = RequestBody.create(etclassifiedtitle.getText().toString(), MediaType.get("text/plain"));
        RequestBody purchaseBy = RequestBody.create(etclassifieddescription.getText().toString(), MediaType.get("text/plain"));
        RequestBody reason = RequestBody.create(etclassifiedspecification.getText().toString(), MediaType.get("text/plain"));
        RequestBody brand = RequestBody.create(etclassifiedbrand.getText().toString(), MediaType.get("text/plain"));
        RequestBody year_purc = RequestBody.create(selectedYear, MediaType.get("text/plain"));
        RequestBody features = RequestBody.create(etclassifiedFeatures.getText().toString(), MediaType.get("text/plain"));
        RequestBody exp_price = RequestBody.create(etExpectedPrice.getText().toString(), MediaType.get("text/plain"));
        RequestBody user_Id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
        RequestBody name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
        RequestBody mobile = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
        RequestBody country_code = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.Country_Code), MediaType.get("text/plain"));
        RequestBody lang_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
        RequestBody cityId = RequestBody.create(preferenceManager.getCityID(), MediaType.get("text/plain"));
        RequestBody productType = RequestBody.create(product_type, MediaType.get("text/plain"));
        RequestBody location = RequestBody.create(CityName, MediaType.get("text/plain"));

        // These three parts differ by mode: an edit sends its mode name, the listing's master id
        // and the kept server images, while an add sends only its own mode name.
        RequestBody master_id = null;
        RequestBody img_url_old = null;
        RequestBody mode = null;
        if (isEdit) {
            mode = RequestBody.create("editClassifiedItem", MediaType.get("text/plain"));
            master_id = RequestBody.create(listedItem.getClassifiedMasterId(), MediaType.get("text/plain"));

            // Joins the kept server file names with '~' and strips the trailing '~' through
            // method, e.g. [a.jpg, b.jpg] gives "a.jpg~b.jpg~" and then "a.jpg~b.jpg"; with no
            // kept images it sends an empty string.
            StringBuilder image_url_Old = new StringBuilder();
            for (String filename : imagesOLD) {
                image_url_Old.append(filename).append("~");
            }
            img_url_old = RequestBody.create(method(image_url_Old.toString()), MediaType.get("text/plain"));

        } else {
            mode = RequestBody.create("addClassifiedItem", MediaType.get("text/plain"));
        }

        ArrayList<MultipartBody.Part> filePath_Main = new ArrayList<>();
        // clear any previous temp list and add currently selected images
        filePathstemp1.clear();
        // Only slots holding a path longer than one character are collected, in slot order, so the
        // list is compacted: photos in slots 1 and 3 become entries 0 and 1.
        if (selectedImage1 != null && selectedImage1.length() > 1)
            filePathstemp1.add(selectedImage1);
        if (selectedImage2 != null && selectedImage2.length() > 1)
            filePathstemp1.add(selectedImage2);
        if (selectedImage3 != null && selectedImage3.length() > 1)
            filePathstemp1.add(selectedImage3);
        if (selectedImage4 != null && selectedImage4.length() > 1)
            filePathstemp1.add(selectedImage4);

        // loop through all paths and add
        for (int j = 0; j < filePathstemp1.size(); j++) {
            // Build array format: photo[0], photo[1], photo[2]...
            if (flgPic) {
                // Each collected photo is compressed and sent as photo[j]; with the example above,
                // slot 1 becomes photo[0] and slot 3 becomes photo[1].
                filePath_Main.add(prepareFilePart("photo[" + j + "]", filePathstemp1.get(j)));
            } else {
                filePathstemp1.get(j).substring(filePathstemp1.get(j).lastIndexOf('/') + 1);
            }
        }

        // The loading indicator is stopped in both onError and onNext of whichever request is
        // sent.
        tools.showLoading();
        if (isEdit) {
            // Work runs on the IO scheduler and results arrive on a new background thread, so
            // every UI change and toast is posted back with runOnUiThread.
            restCall.editClassifiedItem(mode, master_id, img_url_old, categoryId, subcategid, societyId, user_Id, cityId, title,
                            purchaseBy, reason, brand, year_purc, features, exp_price, filePath_Main, name, country_code, productType, mobile, location, lang_id)
                    .subscribeOn(io()).observeOn(Schedulers.newThread())
                    .
                            subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    runOnUiThread(() -> {
                                        tools.stopLoading();
                                        // Any transport failure is reported with the generic
                                        // no-connection message, whatever the actual error.
                                        String message = preferenceManager.getJSONKeyStringObject("no_internet_connection");
                                        Tools.toast(AddMyClassifiedActivity.this, "" + message, ERROR);
                                    });
                                }

                                @Override
                                public void onNext(String jsonString) {
                                    runOnUiThread(() -> {
                                        try {
                                            // The response string goes through GzipUtils.decrypt
                                            // before Gson parses it; status "200" closes the
                                            // screen, and any other status shows the server
                                            // message.
                                            commonResponce = new Gson().fromJson(GzipUtils.decrypt(jsonString), CommonResponse.class);
                                            tools.stopLoading();
                                            if (commonResponce.getStatus().equalsIgnoreCase("200")) {
                                                finish();
                                            } else {
                                                Tools.toast(AddMyClassifiedActivity.this, commonResponce.getMessage(), Toast.LENGTH_LONG);
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    });
                                }
                            });
        } else {
            // Same flow as the edit branch, but without the master id and kept-image parts, and
            // under the add mode name.
            restCall.addClassifiedItems(mode, categoryId, subcategid, societyId, user_Id, cityId, title, purchaseBy, reason, brand, year_purc, features, exp_price,
                            filePath_Main, name, country_code, productType, mobile, location, lang_id)
                    .subscribeOn(io()).observeOn(Schedulers.newThread())
                    .
                            subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                @Override
                                public void onError(Throwable e) {
                                    runOnUiThread(() -> {
                                        tools.stopLoading();
                                        String message = preferenceManager.getJSONKeyStringObject("no_internet_connection");
                                        Tools.toast(AddMyClassifiedActivity.this, "" + message, ERROR);
                                    });
                                }

                                @Override
                                public void onNext(String jsonString) {
                                    runOnUiThread(() -> {
                                        try {
                                            commonResponce = new Gson().fromJson(GzipUtils.decrypt(jsonString), CommonResponse.class);
                                            tools.stopLoading();
                                            if (commonResponce.getStatus().equalsIgnoreCase("200")) {
                                                finish();
                                            } else {
                                                Tools.toast(AddMyClassifiedActivity.this, commonResponce.getMessage(), Toast.LENGTH_LONG);
                                            }
                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    });
                                }
                            });
        }
    }

    // Removes one trailing '~' if present, e.g. "a~b~" gives "a~b"; null, empty input and input
    // without a trailing '~' are returned unchanged, and "a~~" gives "a~".
    public String method(String input) {
        // If the input is not null and the last character is '~', remove it
        if (input != null && input.length() > 0 && input.charAt(input.length() - 1) == '~') {
            return input.substring(0, input.length() - 1);
        }
        return input;
    }

    private void CategoryCall() {
        tools.showLoading();
        // Fetches categories for the stored language; only a success status with a non-empty list
        // fills the spinner, so an empty result leaves it without entries.
        restCall.getClassifiedCategory("getClassifiedCategories", preferenceManager.getLanguageId())
                .subscribeOn(io()).observeOn(Schedulers.newThread())
                .
                        subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                runOnUiThread(() -> {
                                    tools.stopLoading();
                                    String message = preferenceManager.getJSONKeyStringObject("no_internet_connection");
                                    Tools.toast(AddMyClassifiedActivity.this, "" + message, ERROR);
                                });
                            }

                            @Override
                            public void onNext(String jsonString) {
                                runOnUiThread(() -> {
                                    try {
                                        ClassiFiedResponse classiFiedResponse = new Gson().fromJson(GzipUtils.decrypt(jsonString), ClassiFiedResponse.class);
                                        tools.stopLoading();
                                        // Here success is checked against SUCCESS_CODE rather than
                                        // the literal "200" used by the submit callbacks.
                                        if (classiFiedResponse.getStatus().equals(SUCCESS_CODE)) {
                                            if (classiFiedResponse.getClassifiedCategory() != null && classiFiedResponse.getClassifiedCategory().size() > 0) {
                                                categoryData = classiFiedResponse.getClassifiedCategory();
                                                initcategoryspinnerData();
                                            }
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                });
                            }
                        });
    }

    @SuppressLint("SetTextI18n")
    final void initcategoryspinnerData() {
        // Inserts the placeholder at index 0 with id "0" so that list positions line up with
        // spinner positions; the lists are not cleared first, so each call appends a new set.
        categoryName.add(0, preferenceManager.getJSONKeyStringObject("select_category"));
        categoryId.add(0, "0");
        for (int i = 0; i < categoryData.size(); i++) {
            categoryName.add(categoryData.get(i).getClassifiedCategoryName());
            categoryId.add(categoryData.get(i).getClassifiedCategoryId());
        }
        ArrayAdapter<String> areaListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, categoryName);
        areaListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerCategory.setAdapter(areaListAdapter);

        // Every category change resets the subcategory id and installs an empty subcategory
        // adapter; only a real category, at position above 0, fetches its subcategories.
        spinnerCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedCategoryId = categoryId.get(position);
                selectCategoryName = (String) spinnerCategory.getSelectedItem();
                SelectedSubCategoryId = "0";
                subCategoryId.clear();
                subCategoryName.clear();

                // Clear and update subcategory adapter
                subcategoryListAdapter = new ArrayAdapter<>(AddMyClassifiedActivity.this, android.R.layout.simple_spinner_item, subCategoryName);
                subcategoryListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
                spinnerSubCategory.setAdapter(subcategoryListAdapter);

                if (position != 0) {
                    SubCategoryCall(SelectedCategoryId);
                }
            }

            public void onNothingSelected(AdapterView<?> parentview) {

            }
        });

        // In edit mode this selection fires the listener above, which fetches the stored
        // category's subcategories; if ids repeat, the last match wins.
        if (isEdit) {
            for (int j = 0; j < categoryId.size(); j++) {
                if (categoryId.get(j).equalsIgnoreCase(listedItem.getClassifiedCategoryId().trim())) {
                    spinnerCategory.setSelection(j);
                }
            }
        }
    }

    private void SubCategoryCall(String id) {
        tools.showLoading();
        // Fetches subcategories for the given category id; a failed status or empty list leaves
        // the emptied subcategory spinner as it is.
        restCall.getClassifiedsubCategory("getClassifiedSubCategories", id, preferenceManager.getLanguageId())
                .subscribeOn(io()).observeOn(Schedulers.newThread())
                .
                        subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                runOnUiThread(() -> {
                                    tools.stopLoading();
                                    String message = preferenceManager.getJSONKeyStringObject("no_internet_connection");
                                    Tools.toast(AddMyClassifiedActivity.this, "" + message, ERROR);
                                });
                            }

                            @Override
                            public void onNext(String jsonString) {
                                runOnUiThread(() -> {
                                    try {
                                        ClassiFiedSubcategoryResponse subcategoryResponse = new Gson().fromJson(GzipUtils.decrypt(jsonString), ClassiFiedSubcategoryResponse.class);
                                        tools.stopLoading();
                                        if (subcategoryResponse.getStatus().equals(SUCCESS_CODE)) {
                                            if (subcategoryResponse.getClassifiedSubCategory() != null && subcategoryResponse.getClassifiedSubCategory().size() > 0) {
                                                subCategoryData = subcategoryResponse.getClassifiedSubCategory();
                                                setSubcategoryData();
                                            }
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                });
                            }
                        });

    }

    @SuppressLint("SetTextI18n")
    final void setSubcategoryData() {
        Tools.log("##", "subcat");
        // Clears before refilling, so repeated fetches do not duplicate entries, then puts the "0"
        // placeholder at index 0.
        subCategoryName.clear();
        subCategoryId.clear();

        subCategoryName.add(0, preferenceManager.getJSONKeyStringObject("select_sub_category"));
        subCategoryId.add(0, "0");
        for (int i = 0; i < subCategoryData.size(); i++) {
            subCategoryName.add(subCategoryData.get(i).getClassifiedSubCategoryName());
            subCategoryId.add(subCategoryData.get(i).getClassifiedSubCategoryId());
        }
        Tools.log("##", subCategoryName.size() + "");
        subcategoryListAdapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, subCategoryName);
        subcategoryListAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        spinnerSubCategory.setAdapter(subcategoryListAdapter);

        // Keeps the selected id from the parallel list; position 0 sets it back to "0", which
        // submit rejects.
        spinnerSubCategory.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                SelectedSubCategoryId = subCategoryId.get(position);
                selectSSubCategoryName = (String) spinnerSubCategory.getSelectedItem();
            }

            public void onNothingSelected(AdapterView<?> parentview) {

            }
        });

        // Restores the stored subcategory; this runs after the category listener has reset
        // SelectedSubCategoryId, so the stored value is applied again here.
        if (isEdit) {
            for (int j = 0; j < subCategoryId.size(); j++) {
                if (subCategoryId.get(j).equalsIgnoreCase(listedItem.getClassifiedSubCategoryId().trim())) {
                    spinnerSubCategory.setSelection(j);
                }
            }
        }
    }

    // Offers camera, gallery or cancel for the given slot, numbered 1 to 4.
    private void addImage(int index) {
        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, which) -> handleImageSourceChoice(items, index, dialog, which));
        builder.show();
    }

    // The choice is matched by comparing the chosen label with the same localized strings used to
    // build the list, so the labels must stay distinct.
    public void handleImageSourceChoice(CharSequence[] items, int index, DialogInterface dialog, int which) {
        if (items[which].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            // Both sources request the same camera and storage permissions; nothing happens unless
            // they are granted.
            Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    dialog.dismiss();
                    // The slot number is stored before launch because the result callback receives
                    // only the returned intent.
                    tag = index;
                    Intent cameraIntent = new Intent(AddMyClassifiedActivity.this, ClickImageActivity.class);
                    // Asks ClickImageActivity for a single picture, from the camera when isGallery
                    // is false and from the gallery when it is true.
                    cameraIntent.putExtra("picCount", 1);
                    cameraIntent.putExtra("isGallery", false);
                    waitResultForPhoto.launch(cameraIntent);
                }
            });

        } else if (items[which].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    dialog.dismiss();
                    tag = index;
                    Intent cameraIntent = new Intent(AddMyClassifiedActivity.this, ClickImageActivity.class);
                    cameraIntent.putExtra("picCount", 1);
                    cameraIntent.putExtra("isGallery", true);
                    waitResultForPhoto.launch(cameraIntent);
                }
            });
        } else if (items[which].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
            dialog.dismiss();
        }
    }

    // Accepts only an OK result with data; the picked path comes from the "onPhotoTaken" extra and
    // goes to the slot recorded in tag, so tag 3 fills imgAdd3 and selectedImage3.
    void handlePhotoResult(ActivityResult o) {
        if (o.getResultCode() == RESULT_OK && o.getData() != null) {
            Intent result = o.getData();
            String fileUri = result.getStringExtra("onPhotoTaken");
            if (tag == 1) {
                displayImageBanner(this, imgAdd1, fileUri);
                selectedImage1 = fileUri;
                iv_delete1.setVisibility(View.VISIBLE);
            } else if (tag == 2) {
                displayImageBanner(this, imgAdd2, fileUri);
                selectedImage2 = fileUri;
                iv_delete2.setVisibility(View.VISIBLE);
            } else if (tag == 3) {
                displayImageBanner(this, imgAdd3, fileUri);
                selectedImage3 = fileUri;
                iv_delete3.setVisibility(View.VISIBLE);
            } else if (tag == 4) {
                displayImageBanner(this, imgAdd4, fileUri);
                selectedImage4 = fileUri;
                iv_delete4.setVisibility(View.VISIBLE);
            }
            // Set for any accepted result, even when tag matches no slot; it enables file parts in
            // addClassifiedData.
            flgPic = true;
        }
    }

    @NonNull
    private MultipartBody.Part prepareFilePart(String partName, String fPath) {
        // Tools.compressImage returns the path of the file to upload, and the part carries that
        // file's name under the given form field name.
        File f = new File(Tools.compressImage(this, fPath));
        RequestBody requestFile = RequestBody.create(f, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, f.getName(), requestFile);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        // The toolbar up arrow hides the keyboard and closes the screen without saving.
        if (menuItem.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            this.finish();
        }
        return super.onOptionsItemSelected(menuItem);
    }

    @OnClick(R.id.imgAdd1)
    public void imgAddPhotos() {
        // Each of the four add handlers opens the source chooser for its slot; slots showing a
        // server image are unclickable, so these run only for empty or locally picked slots.
        addImage(1);
    }

    @OnClick(R.id.imgAdd2)
    public void imgAddPhotos1() {
        addImage(2);
    }

    @OnClick(R.id.imgAdd3)
    public void imgAddPhotos2() {
        addImage(3);
    }

    @OnClick(R.id.imgAdd4)
    public void imgAddPhotos3() {
        addImage(4);
    }

    // In edit mode with no local pick, the slot holds the third server image: the slot is reset
    // and deleteImage asks the server to remove the file at index 2 of the original list. Add mode
    // simply clears the local pick.
    @OnClick(R.id.iv_delete3)
    public void iv_delete3() {
        if (filePathstemp1 != null && filePathstemp1.size() > 0) {
            filePathstemp1.remove(selectedImage3);
        }
        if (isEdit && selectedImage3 == null) {
            iv_delete3.setVisibility(View.GONE);
            imgAdd3.setImageResource(R.drawable.addphotos);
            deleteImage(listedItem.getImages().get(2));
            imgAdd3.setClickable(true);
        } else if (isEdit) {
            // In edit mode a slot holding a local pick is not cleared; the toast is shown instead.
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("minimum_1_photo_is_required"), Toast.LENGTH_LONG);
        } else {
            selectedImage3 = null;
            iv_delete3.setVisibility(View.GONE);
            imgAdd3.setImageResource(R.drawable.addphotos);
        }
    }

    // Same pattern as the slot 3 handler, for slot 1 and server image index 0.
    @OnClick(R.id.iv_delete1)
    public void iv_delete1() {
        if (filePathstemp1 != null && filePathstemp1.size() > 0) {
            filePathstemp1.remove(selectedImage1);
        }
        if (isEdit && selectedImage1 == null) {
            iv_delete1.setVisibility(View.GONE);
            imgAdd1.setImageResource(R.drawable.addphotos);
            deleteImage(listedItem.getImages().get(0));
            imgAdd1.setClickable(true);
        } else if (isEdit) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("minimum_1_photo_is_required"), Toast.LENGTH_LONG);
        } else {
            selectedImage1 = null;
            iv_delete1.setVisibility(View.GONE);
            imgAdd1.setImageResource(R.drawable.addphotos);
        }
    }

    // Same pattern, for slot 2 and server image index 1.
    @OnClick(R.id.iv_delete2)
    public void iv_delete2() {
        if (filePathstemp1 != null && filePathstemp1.size() > 0) {
            filePathstemp1.remove(selectedImage2);
        }
        if (isEdit && selectedImage2 == null) {
            iv_delete2.setVisibility(View.GONE);
            imgAdd2.setImageResource(R.drawable.addphotos);
            deleteImage(listedItem.getImages().get(1));
            imgAdd2.setClickable(true);
        } else if (isEdit) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("minimum_1_photo_is_required"), Toast.LENGTH_LONG);
        } else {
            selectedImage2 = null;
            iv_delete2.setVisibility(View.GONE);
            imgAdd2.setImageResource(R.drawable.addphotos);
        }
    }

    // Same pattern, for slot 4 and server image index 3.
    @OnClick(R.id.iv_delete4)
    public void iv_delete4() {
        if (filePathstemp1 != null && filePathstemp1.size() > 0) {
            filePathstemp1.remove(selectedImage4);
        }
        if (isEdit && selectedImage4 == null) {
            iv_delete4.setVisibility(View.GONE);
            imgAdd4.setImageResource(R.drawable.addphotos);
            deleteImage(listedItem.getImages().get(3));
            imgAdd4.setClickable(true);
        } else if (isEdit) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("minimum_1_photo_is_required"), Toast.LENGTH_LONG);
        } else {
            selectedImage4 = null;
            iv_delete4.setVisibility(View.GONE);
            imgAdd4.setImageResource(R.drawable.addphotos);
        }
    }

    // Sends the listing id, user id, the item's old image URL and the file name to remove; on
    // success the name leaves imagesOLD, so a later edit submit no longer lists it.
    private void deleteImage(String images) {
        tools.showLoading();
        restCall.deleteImage("deleteImage", listedItem.getClassifiedMasterId(), preferenceManager.getRegisteredUserId(), listedItem.getImageUrlOld(), images, preferenceManager.getLanguageId())
                .subscribeOn(io()).observeOn(Schedulers.newThread())
                .
                        subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                                runOnUiThread(() -> {
                                    tools.stopLoading();
                                    String message = preferenceManager.getJSONKeyStringObject("no_internet_connection");
                                    Tools.toast(AddMyClassifiedActivity.this, "" + message, ERROR);
                                });
                            }

                            @Override
                            public void onNext(String jsonString) {
                                runOnUiThread(() -> {
                                    try {
                                        CommonResponse commonResponce = new Gson().fromJson(GzipUtils.decrypt(
                                                        jsonString), CommonResponse.class);
                                        tools.stopLoading();
                                        if (commonResponce.getStatus().equals(SUCCESS_CODE)) {
                                            // The removal happens only after a success status; a
                                            // server refusal keeps the name in imagesOLD and shows
                                            // the server's message.
                                            imagesOLD.remove(images);
                                        } else {
                                            Tools.toast(AddMyClassifiedActivity.this, commonResponce.getMessage(), Toast.LENGTH_LONG);
                                        }
                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                });
                            }
                        });
    }

}
