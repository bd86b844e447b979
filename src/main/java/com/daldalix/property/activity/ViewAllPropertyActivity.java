/*
 * Shows a scrolling list of property listings and lets the user narrow it by local text search or
 * by server-side filters. The list comes either from a serialized extra on the launching Intent
 * (trending, popular or recommended) or from the server (all properties, or one brand's
 * properties). The search box matches against mainActivityResponseList, the last loaded list. The
 * filter icon sends the current filter fields to PropertyFilterActivity, and an OK result writes
 * them back and reloads through getFilterProperty. Each network result is posted back with
 * runOnUiThread, replaces the adapter and rewires its inquiry callback to inquirySubmit.
 */
package com.daldalix.property.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.adapter.TrendingAdapter;
import com.daldalix.property.adapter.TrendingButtonAdapter;
import com.daldalix.property.response.PropertyHomeActivityResponse;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.VariableBag;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Runs after the base class has inflated getContentView(). All filter state lives in fields, so it
 * persists across trips to the filter screen and across resumes.
 */
public class ViewAllPropertyActivity extends BaseActivityClass {

    /**
     * View fields are assigned by ViewAllPropertyActivity_ViewBinding from these ids and must not
     * be read before binding has run.
     */
    @BindView(R.id.ivFilter)
    ImageView ivFilter;
    @BindView(R.id.iv_tranding_back)
    ImageView iv_tranding_back;
    @BindView(R.id.residencyRecyclerView)
    RecyclerView residencyRecyclerView;
    @BindView(R.id.filterRecyclerView)
    RecyclerView filterRecyclerView;
    @BindView(R.id.txt_title)
    TextView txt_title;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.searchView)
    FincasysEditText searchView;
    @BindView(R.id.ln_search_data_found)
    LinearLayout ln_search_data_found;
    /**
     * Replaced by a new instance on every load; the search watcher and inquirySubmit use whichever
     * instance is current.
     */
    TrendingAdapter trendingAdapter;
    /**
     * Unfiltered source for the search box; reassigned on each load, so search always covers the
     * latest result.
     */
    List<PropertyHomeActivityResponse.PropertDetails> mainActivityResponseList;
    /**
     * filterType is "1", "2" or "3" for the trending, popular and recommended lists and "0" for
     * all or brand lists. It is passed to both the filter screen and the filter request.
     */
    String startYear = "", endYear = "", filterType;
    /**
     * Registered in onCreate and launched from the filter icon's click handler.
     */
    ActivityResultLauncher<Intent> waitResultForResult;
    /**
     * The filter fields below make a round trip: they are sent to PropertyFilterActivity, replaced
     * from its result and sent to getFilterProperty.
     */
    private ArrayList<String> numOfBhk = new ArrayList<>();
    private ArrayList<String> amenitiesList = new ArrayList<>();
    private String B_id = "";
    private String propertyTypeName = "";
    private String propertyStatusName = "";
    private String is_rera_approved = "";
    private String rangeSliderMaxValue = "";
    private String rangeSliderMinValue = "";
    boolean isFilterSet = false;
    private String propertyName = "";
    /**
     * When false, the next onResume skips the reload once and then resets the flag to true, so
     * later resumes reload.
     */
    boolean isApiCall = true;
    /**
     * Passed to getAllProperty: it is empty for the all-properties list and holds the brand id for
     * a brand list.
     */
    String builderId = "";

    @Override
    public int getContentView() {
        return R.layout.activity_tranding_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The hint text is looked up from preferenceManager by the key "search".
        searchView.setHint(preferenceManager.getJSONKeyStringObject("search"));

        ivFilter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Passes the current filter state so the filter screen can start from the user's
                // previous choices.
                Intent intent = new Intent(ViewAllPropertyActivity.this, PropertyFilterActivity.class);
                intent.putExtra("filterType", filterType);
                intent.putExtra("is_rera_approved", is_rera_approved);
                intent.putExtra("B_id", B_id);
                intent.putExtra("propertyTypeName", propertyTypeName);
                intent.putExtra("propertyStatusName", propertyStatusName);
                intent.putStringArrayListExtra("numOfBhk", numOfBhk);
                intent.putStringArrayListExtra("amenitiesList", amenitiesList);
                intent.putExtra("rangeSliderMinValue", rangeSliderMinValue);
                intent.putExtra("rangeSliderMaxValue", rangeSliderMaxValue);
                intent.putExtra("propertyName", propertyName);
                intent.putExtra("possessionStartYear", startYear);
                intent.putExtra("possessionEndYear", endYear);
                waitResultForResult.launch(intent);
            }
        });
        // Receives the chosen filter values and reloads the list with them
        waitResultForResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                // Any other result code leaves every filter field and the shown list unchanged.
                if (result.getResultCode() == RESULT_OK) {
                    Intent intent = result.getData();
                    isFilterSet = true;
                    rangeSliderMaxValue = intent.getStringExtra("rangeSliderMaxValue");
                    is_rera_approved = intent.getStringExtra("is_rera_approved");
                    B_id = intent.getStringExtra("B_id");
                    propertyTypeName = intent.getStringExtra("propertyTypeName");
                    propertyStatusName = intent.getStringExtra("propertyStatusName");
                    numOfBhk = intent.getStringArrayListExtra("numOfBhk");
                    amenitiesList = intent.getStringArrayListExtra("amenitiesList");
                    rangeSliderMinValue = intent.getStringExtra("rangeSliderMinValue");
                    propertyName = intent.getStringExtra("propertyName");
                    filterType = intent.getStringExtra("filterType");
                    startYear = intent.getStringExtra("possessionStartYear");
                    endYear = intent.getStringExtra("possessionEndYear");
                    // Must run after the field assignments above, because the request reads those
                    // fields.
                    getFilterProperty();
                }
            }
        });
        iv_tranding_back.setOnClickListener(view -> finish());

        // Category labels for the chip grid. With three columns, the five labels lay out as three
        // in the first row and two in the second.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add("All");
        arrayList.add("Flats");
        arrayList.add("Farmhouses");
        arrayList.add("Bungalows");
        arrayList.add("Duplex");

        filterRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        TrendingButtonAdapter trendingButtonAdapter = new TrendingButtonAdapter(arrayList, this, 0);
        filterRecyclerView.setAdapter(trendingButtonAdapter);
        // The chip grid is built but hidden here, and getFilterProperty keeps it hidden.
        filterRecyclerView.setVisibility(View.GONE);

        // The branches are checked in order and the first matching extra wins. If none matches, no
        // adapter is set and the list stays empty.
        Intent intent = getIntent();
        if (intent != null) {
            residencyRecyclerView.setLayoutManager(new LinearLayoutManager(this));
            // The list arrives ready-made in the extra, so no request is made. Setting isApiCall
            // to false stops the first onResume from refetching it.
            if (intent.getSerializableExtra("trending_property") != null) {
                llSearch.setVisibility(View.VISIBLE);
                txt_title.setText(preferenceManager.getJSONKeyStringObject("trending_property"));
                List<PropertyHomeActivityResponse.PropertDetails> trendingMainActivityResponses =
                        (List<PropertyHomeActivityResponse.PropertDetails>) intent.getSerializableExtra("trending_property");
                trendingAdapter = new TrendingAdapter(this, trendingMainActivityResponses, 1);
                mainActivityResponseList = trendingMainActivityResponses;
                residencyRecyclerView.setAdapter(trendingAdapter);
                trendingAdapter.setUpInquiryInterface(new TrendingAdapter.InterfaceInquiry() {
                    @Override
                    public void sendInquiry(String property_id) {
                        inquirySubmit(property_id);
                    }
                });
                filterType = "1";
                isApiCall = false;
            } else if (intent.getSerializableExtra("popular_property") != null) {
                llSearch.setVisibility(View.VISIBLE);
                txt_title.setText(preferenceManager.getJSONKeyStringObject("popular_property"));
                List<PropertyHomeActivityResponse.PropertDetails> trendingMainActivityResponses =
                        (List<PropertyHomeActivityResponse.PropertDetails>) intent.getSerializableExtra("popular_property");
                trendingAdapter = new TrendingAdapter(this, trendingMainActivityResponses, 1);
                mainActivityResponseList = trendingMainActivityResponses;
                residencyRecyclerView.setAdapter(trendingAdapter);
                trendingAdapter.setUpInquiryInterface(new TrendingAdapter.InterfaceInquiry() {
                    @Override
                    public void sendInquiry(String property_id) {
                        inquirySubmit(property_id);
                    }
                });
                filterType = "2";
                isApiCall = false;
            } else if (intent.getSerializableExtra("recommended_property") != null) {
                llSearch.setVisibility(View.VISIBLE);
                txt_title.setText(preferenceManager.getJSONKeyStringObject("recommended_property"));
                List<PropertyHomeActivityResponse.PropertDetails> trendingMainActivityResponses =
                        (List<PropertyHomeActivityResponse.PropertDetails>) intent.getSerializableExtra("recommended_property");
                trendingAdapter = new TrendingAdapter(this, trendingMainActivityResponses, 1);
                mainActivityResponseList = trendingMainActivityResponses;
                residencyRecyclerView.setAdapter(trendingAdapter);
                trendingAdapter.setUpInquiryInterface(new TrendingAdapter.InterfaceInquiry() {
                    @Override
                    public void sendInquiry(String property_id) {
                        inquirySubmit(property_id);
                    }
                });
                filterType = "3";
                isApiCall = false;
            } else if (intent.getStringExtra("all_property") != null
                    && intent.getStringExtra("all_property").equalsIgnoreCase("all_property")) {
                txt_title.setText(preferenceManager.getJSONKeyStringObject("all_properties"));
                builderId = "";
                getAllProperty();
                filterType = "0";
            } else if (intent.getStringExtra("brandId") != null) {
                txt_title.setText(preferenceManager.getJSONKeyStringObject("all_properties"));
                builderId = intent.getStringExtra("brandId");
                B_id = intent.getStringExtra("brandId");
                getAllProperty();
                filterType = "0";
                // Skips the onResume reload, since getAllProperty has just been started.
                isApiCall = false;
            }
        } else {
            // Without an Intent there is nothing to show, so the lists and search bar are hidden.
            filterRecyclerView.setVisibility(View.GONE);
            residencyRecyclerView.setVisibility(View.GONE);
            llSearch.setVisibility(View.GONE);
        }

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                // An empty query matches every item, because contains("") is true. So clearing the
                // box restores the full list, and this branch is reached only when nothing matches
                // or nothing is loaded.
                if (filterEdittext(charSequence).isEmpty()) {
                    residencyRecyclerView.setVisibility(View.GONE);
                    ln_search_data_found.setVisibility(View.VISIBLE);
                } else {
                    llSearch.setVisibility(View.VISIBLE);
                    residencyRecyclerView.setVisibility(View.VISIBLE);
                    ln_search_data_found.setVisibility(View.GONE);
                    // The filter runs a second time here to produce the list passed to the
                    // adapter.
                    trendingAdapter.updateData(filterEdittext(charSequence));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    /**
     * Case-insensitive substring match on name, address and max amount. For example, the query
     * "VILLE" becomes "ville" and matches a property named "Greenville Heights". It returns an
     * empty list when no data is loaded.
     */
    public List<PropertyHomeActivityResponse.PropertDetails> filterEdittext(CharSequence charSequence) {
        List<PropertyHomeActivityResponse.PropertDetails> propertyLists = new ArrayList<>();
        if (mainActivityResponseList != null) {
            String inputString = charSequence.toString().toLowerCase();
            for (PropertyHomeActivityResponse.PropertDetails propertDetails : mainActivityResponseList) {
                if (propertDetails.getPropertyName().toLowerCase().contains(inputString) ||
                        propertDetails.getPropertyAddress().toLowerCase().contains(inputString) ||
                        propertDetails.getMaxAmount().toLowerCase().contains(inputString)) {
                    propertyLists.add(propertDetails);
                }
            }
        }
        return propertyLists;
    }

    /**
     * Loads all properties, or one builder's properties when builderId is set. It then swaps in a
     * new adapter and search source.
     */
    public void getAllProperty() {
        tools.showLoading();
        Observable<String> observable = residentApiNew.getAllProperty("getAllProperty", preferenceManager.getLanguageId(), preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE), preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER), preferenceManager.getSocietyId(), builderId);
        // Results arrive on a new background thread, so every view update below is wrapped in
        // runOnUiThread.
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Hides the spinner started above and shows the error text. The list keeps its
                // previous contents.
                runOnUiThread(() -> {
                    tools.hideLoading();
                    Toast.makeText(ViewAllPropertyActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onNext(Object o) {
                String response = (String) o;
                runOnUiThread(() -> {
                    Gson gson = new Gson();
                    // Parses the raw JSON string into the response model that the adapter
                    // consumes.
                    PropertyHomeActivityResponse mainActivityResponse = gson.fromJson(response, PropertyHomeActivityResponse.class);
                    tools.hideLoading();
                    List<PropertyHomeActivityResponse.PropertDetails> trendingResponses = mainActivityResponse.getPropertDetails();
                    // Because a new adapter instance is created, the inquiry callback has to be
                    // wired again below.
                    trendingAdapter = new TrendingAdapter(ViewAllPropertyActivity.this, trendingResponses, 1);
                    residencyRecyclerView.setAdapter(trendingAdapter);
                    // Updated so that later search text filters the newly loaded properties.
                    mainActivityResponseList = trendingResponses;
                    trendingAdapter.setUpInquiryInterface(new TrendingAdapter.InterfaceInquiry() {
                        @Override
                        public void sendInquiry(String property_id) {
                            inquirySubmit(property_id);
                        }
                    });
                });
            }
        });
    }

    /**
     * Sends an inquiry for one property using the visitor details stored in preferenceManager. It
     * is called from the adapter's inquiry callback.
     */
    public void inquirySubmit(String property_id) {
        Observable<String> observable = residentApiNew.addInquiry("addInquiry", property_id, preferenceManager.getKeyValueString(VariableBag.VISITOR_IS_MR_MRS), preferenceManager.getKeyValueString(VariableBag.VISITOR_NAME), preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE), "1", preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER), preferenceManager.getSocietyId(), preferenceManager.getKeyValueString(VariableBag.VISITOR_EMAIL));
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    tools.hideLoading();
                    Toast.makeText(ViewAllPropertyActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onNext(Object o) {
                String response = (String) o;
                runOnUiThread(() -> {
                    tools.hideLoading();
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        // Success is judged by comparing the response's status field with the
                        // success value; both the key and the value come from preferenceManager.
                        if (jsonObject.getString(preferenceManager.getJsonResponseStatus()).equalsIgnoreCase(preferenceManager.getJsonResponseSuccess())) {
                            // On success, the adapter updates that property's entry through
                            // setCount with 0.
                            trendingAdapter.setCount(property_id, 0);
                        } else {
                            // On failure, a message from preferenceManager is shown rather than
                            // text from the response.
                            Toast.makeText(ViewAllPropertyActivity.this, preferenceManager.getJsonResponseMessage(), Toast.LENGTH_SHORT).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                });
            }
        });
    }

    /**
     * Reloads the list from the server using every current filter field. The list and search bar
     * stay hidden until a response arrives, and after an error they remain hidden.
     */
    public void getFilterProperty() {
        tools.showLoading();
        filterRecyclerView.setVisibility(View.GONE);
        residencyRecyclerView.setVisibility(View.GONE);
        llSearch.setVisibility(View.GONE);
        // Uses the same action name as getAllProperty but goes through the filter endpoint, which
        // also sends the BHK, price range, RERA, status, type, name, brand, amenities and
        // possession-year filters.
        Observable<String> observable = residentApiNew.getFilterProperty("getAllProperty", preferenceManager.getKeyValueString(VariableBag.VISITOR_COUNTRY_CODE), preferenceManager.getKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER), numOfBhk, rangeSliderMinValue, rangeSliderMaxValue, is_rera_approved, propertyStatusName, propertyTypeName, propertyName, B_id, preferenceManager.getLanguageId(), filterType, preferenceManager.getSocietyId(), amenitiesList,startYear,endYear);
        observable.subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    tools.hideLoading();
                    Toast.makeText(ViewAllPropertyActivity.this, "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                });
            }

            @Override
            public void onNext(Object o) {
                String response = (String) o;
                runOnUiThread(() -> {
                    Gson gson = new Gson();
                    PropertyHomeActivityResponse mainActivityResponse = gson.fromJson(response, PropertyHomeActivityResponse.class);
                    tools.hideLoading();
                    List<PropertyHomeActivityResponse.PropertDetails> trendingResponses = mainActivityResponse.getPropertDetails();
                    trendingAdapter = new TrendingAdapter(ViewAllPropertyActivity.this, trendingResponses, 1);
                    residencyRecyclerView.setAdapter(trendingAdapter);
                    // The views hidden at the start of this method are shown again only on
                    // success. The chip grid stays hidden.
                    residencyRecyclerView.setVisibility(View.VISIBLE);
                    llSearch.setVisibility(View.VISIBLE);
                    mainActivityResponseList = trendingResponses;
                    trendingAdapter.setUpInquiryInterface(new TrendingAdapter.InterfaceInquiry() {
                        @Override
                        public void sendInquiry(String property_id) {
                            inquirySubmit(property_id);
                        }
                    });
                });
            }
        });
    }

    /**
     * Worked example: opened with a trending list, isApiCall is false. The first resume only sets
     * it to true, and returning later from another screen calls getFilterProperty with filterType
     * "1".
     */
    @Override
    public void onResume() {
        super.onResume();
        if (isApiCall) {
            getFilterProperty();
        } else {
            isApiCall = true;
        }
    }
}
