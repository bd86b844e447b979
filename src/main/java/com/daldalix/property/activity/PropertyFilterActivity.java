/*
 * Filter screen that restores earlier filter choices from the launching intent, loads the option
 * lists from the server, and returns the user's budget, type, status, bedroom, amenity, RERA,
 * builder, search and possession-year choices as result extras. onCreate reads the intent into
 * fields, wires Reset, Apply and the section toggles, and starts getBuilderProperty, whose
 * response builds the option adapters, spinners and builder picker on the UI thread. The listener
 * classes in this package write choices straight into this activity's package-visible fields, and
 * Apply copies those same fields into the result, so each filter needs a field, a Reset step and
 * an Apply extra.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.material.slider.LabelFormatter;
import com.google.android.material.slider.RangeSlider;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.adapter.FilterAmenitiesAdapter;
import com.daldalix.property.adapter.FilterBathroomAdapter;
import com.daldalix.property.adapter.FilterBedroomAdapter;
import com.daldalix.property.adapter.FilterBuilderNameAdapter;
import com.daldalix.property.adapter.FilterFurnishingAdapter;
import com.daldalix.property.adapter.FilterPostedAdapter;
import com.daldalix.property.adapter.FilterPropertyAdapter;
import com.daldalix.property.adapter.FilterReraApprovedAdapter;
import com.daldalix.property.response.GetBuilderPropertyResponse;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Filter state lives in package-private fields so the listener classes can set them directly, and
 * string fields use "" or "-1" to mean not set.
 */
public class PropertyFilterActivity extends BaseActivityClass {
    @BindView(R.id.ll_possession_select)
    @SuppressLint("all")
    LinearLayout ll_possession_select;
    @BindView(R.id.rv_property_status)
    @SuppressLint("all")
    RecyclerView rv_property_status;
    @BindView(R.id.tv_builder_name)
    @SuppressLint("all")
    TextView tv_builder_name;
    @BindView(R.id.ns_filter_property)
    @SuppressLint("all")
    NestedScrollView ns_filter_property;
    @BindView(R.id.iv_filters_Back)
    @SuppressLint("all")
    ImageView iv_filters_Back;
    @BindView(R.id.tvPropertyType)
    @SuppressLint("all")
    TextView tvPropertyType;
    @BindView(R.id.txtBudget)
    @SuppressLint("all")
    TextView txtBudget;
    @BindView(R.id.spinnerPossesionStart)
    @SuppressLint("all")
    Spinner spinnerPossesionStart;
    @BindView(R.id.spinnerPossesionEnd)
    @SuppressLint("all")
    Spinner spinnerPossesionEnd;
    @BindView(R.id.txtStatus)
    @SuppressLint("all")
    TextView txtStatus;
    @BindView(R.id.tvReraApproved)
    @SuppressLint("all")
    TextView tvReraApproved;
    @BindView(R.id.tvBedroom)
    @SuppressLint("all")
    TextView tvBedroom;

    @BindView(R.id.etSearch)
    @SuppressLint("all")
    EditText etSearch;
    @BindView(R.id.btnApply)
    @SuppressLint("all")
    Button btnApply;

    @BindView(R.id.btnReset)
    @SuppressLint("all")
    Button btnReset;


    @BindView(R.id.bnReraApprovedYes)
    @SuppressLint("all")
    TextView bnReraApprovedYes;

    @BindView(R.id.bnReraApprovedNo)
    @SuppressLint("all")
    TextView bnReraApproveNo;

    @BindView(R.id.rvPostedBy)
    @SuppressLint("all")
    RecyclerView rvPostedBy;

    @BindView(R.id.rvBathrooms)
    @SuppressLint("all")
    RecyclerView rvBathrooms;

    @BindView(R.id.rvFurnishing)
    @SuppressLint("all")
    RecyclerView rvFurnishing;

    @BindView(R.id.rvReraApproved)
    @SuppressLint("all")
    RecyclerView rvReraApproved;

    @BindView(R.id.rvAmenities)
    @SuppressLint("all")
    RecyclerView rvAmenities;

    @BindView(R.id.ivToggleAmentities)
    @SuppressLint("all")
    ImageView ivToggleAmenities;

    @BindView(R.id.ivToggleBathrooms)
    @SuppressLint("all")
    ImageView ivToggleBathrooms;

    @BindView(R.id.ivToggleFurnishing)
    @SuppressLint("all")
    ImageView ivToggleFurnishing;

    @BindView(R.id.ivToggleRera)
    @SuppressLint("all")
    ImageView ivToggleRera;

    /**
     * Two-thumb budget slider whose first and second values are read by Apply and formatted by
     * setValueInSlider.
     */
    @BindView(R.id.sliderBudget)
    @SuppressLint("all")
    RangeSlider rangeSliderMaxMinValue;

    @BindView(R.id.tvSelectPrice)
    @SuppressLint("all")
    TextView tvSelectPrice;



    //range slider variable
    float setMinSlider = 0;
    /**
     * Set only from the intent extras; without them both stay 0 and the slider keeps its layout
     * values.
     */
    float setMaxSlider = 0;

    /**
     * Passed through unchanged from the incoming intent to the result intent.
     */
    String filterType;
    /**
     * B_id is the selected builder id sent back on Apply; selectBuilder sets it from the dialog
     * and Reset sets it to "".
     */
    String B_name, B_id;


    /**
     * True means the matching section is expanded, and each toggle flips its flag, the list
     * visibility and the arrow icon together.
     */
    Boolean isClickAmenities = true;
    Boolean isClickBathroom = true;
    Boolean isClickFurnish = true;
    Boolean isClickRera = true;

    /**
     * RERA filter value: "0" after tapping yes, "1" after tapping no, "-1" after un-tapping a
     * button, and "" after Reset or when the intent held "-1" or nothing.
     */
    String is_rera_approved = "-1";
    /**
     * Possession years, where "" means no possession filter; both are cleared when the status
     * changes away from "0" and on Reset.
     */
    String startYear = "", endYear = "";
    @BindView(R.id.rvProperty)
    @SuppressLint("all")
    RecyclerView rvProperty;

    /**
     * flagType and flagStatus hold the intent index plus one for the adapters; they stay -1 when
     * nothing came in, and Reset sets them to 0.
     */
    int flagType = -1;
    int flagStatus = -1;
    String flagBhk = "-1";
    String propertyTypeName, propertyStatusName;
    /**
     * Whether the yes or no RERA button is currently on; only the two click handlers and Reset
     * change these flags.
     */
    Boolean isReraYesClicked = false, isReraNoClicked = false;
    /**
     * Numeric builder id handed to the builder adapter as the preselected entry; it stays -1 until
     * the intent or a dialog pick sets it.
     */
    int builderPosition = -1;
    /**
     * Replaced, not mutated, when the bedroom adapter reports through FilterSelectionListener, and
     * replaced with a new empty list on Reset.
     */
    ArrayList<String> numOfBhkList = new ArrayList<>();
    ArrayList<String> amenitiesList = new ArrayList<>();
    GetBuilderPropertyResponse getBuilderPropertyResponse = null;
    /**
     * Recreated each time the builder dialog opens; filterBuilders pushes filtered lists into
     * whichever instance is current.
     */
    FilterBuilderNameAdapter filterBuilderNameAdapter;
    @BindView(R.id.rvBedrooms)
    @SuppressLint("all")
    RecyclerView rvBedrooms ;


    // query for new filter api calling
    GetBuilderPropertyResponse getBuilderPropertyResponseApi;
    /**
     * Built in onNext and kept in fields so that Reset can feed the full option lists back into
     * them.
     */
    FilterPropertyAdapter filterPropertyAdapter, filterPropertyStatusAdapter;
    FilterAmenitiesAdapter filterAmenitiesAdapter;
    FilterBedroomAdapter filterBedroomAdapter;


    @Override
    public int getContentView() {
        return R.layout.activity_filters;
    }

    @SuppressLint("all")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Hidden until the filter options load; onNext makes it visible, and onError leaves it
        // hidden.
        ns_filter_property.setVisibility(View.GONE);




        // hide the value label while dragging
        rangeSliderMaxMinValue.setLabelBehavior(LabelFormatter.LABEL_GONE);

        // Default label that matches the Reset range of 1,000,000 to 100,000,000 and is shown
        // until the slider changes.
        tvSelectPrice.setText(VariableBag.RUPEES_SYMBOL + "10lakhs  to  " + VariableBag.RUPEES_SYMBOL +"10crores" );

        // Every label is looked up by key in the JSON string table held by preferenceManager.
        txtBudget.setText(preferenceManager.getJSONKeyStringObject("budget"));
        tv_builder_name.setText(preferenceManager.getJSONKeyStringObject("select_builder_name"));
        tvBedroom.setText(preferenceManager.getJSONKeyStringObject("no_of_bedrooms"));
        txtStatus.setText(preferenceManager.getJSONKeyStringObject("property_status"));
        tvPropertyType.setText(preferenceManager.getJSONKeyStringObject("types_of_property"));
        tvReraApproved.setText(preferenceManager.getJSONKeyStringObject("rera_approved"));
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        btnApply.setText(preferenceManager.getJSONKeyStringObject("apply"));
        btnReset.setText(preferenceManager.getJSONKeyStringObject("reset"));
        bnReraApproveNo.setText(preferenceManager.getJSONKeyStringObject("no"));
        bnReraApprovedYes.setText(preferenceManager.getJSONKeyStringObject("yes"));


        Intent intent = getIntent();

        // Only the max extra is checked here, so the min extra must then also hold a parsable
        // float or Float.parseFloat throws. The pair is applied to both the slider and the price
        // label.
        if (intent.getStringExtra("rangeSliderMaxValue") != null && !intent.getStringExtra("rangeSliderMaxValue").trim().isEmpty()) {
            setMinSlider = Float.parseFloat(intent.getStringExtra("rangeSliderMinValue"));
            setMaxSlider = Float.parseFloat(intent.getStringExtra("rangeSliderMaxValue"));
            ArrayList<Float> arrayList = new ArrayList<>();
            arrayList.add(setMinSlider);
            arrayList.add(setMaxSlider);

            rangeSliderMaxMinValue.setValues(arrayList);
            setValueInSlider(setMinSlider, setMaxSlider);
        }

        // A "-1" stored here is normalized to "" further down, before the RERA buttons are
        // highlighted.
        if (intent.getStringExtra("is_rera_approved") != null && !intent.getStringExtra("is_rera_approved").isEmpty()) {
            is_rera_approved = intent.getStringExtra("is_rera_approved");
        }
        if (intent.getStringExtra("filterType") != null && !intent.getStringExtra("filterType").isEmpty()) {
            filterType = intent.getStringExtra("filterType");
        }
        // B_id must be an integer string. It is parsed into builderPosition and written back, so
        // "07" becomes "7".
        if (intent.getStringExtra("B_id") != null && !intent.getStringExtra("B_id").isEmpty()) {
            builderPosition = Integer.parseInt(intent.getStringExtra("B_id"));
            B_id = String.valueOf(builderPosition);
        }
        // The extra holds a zero-based index: flagType stores the index plus one for the adapter,
        // and propertyTypeName keeps the index itself. For example, "2" gives flagType 3 and
        // propertyTypeName "2".
        if (intent.getStringExtra("propertyTypeName") != null && !intent.getStringExtra("propertyTypeName").trim().isEmpty()) {
            if (intent.getStringExtra("propertyTypeName").isEmpty()) {
                flagType = 0;
                propertyTypeName = String.valueOf(0);
            } else {
                flagType = Integer.parseInt(intent.getStringExtra("propertyTypeName")) + 1;
                propertyTypeName = String.valueOf(flagType - 1);

            }


        }

        // Uses the same index-plus-one scheme as the type above, this time for the status adapter.
        if (intent.getStringExtra("propertyStatusName") != null && !intent.getStringExtra("propertyStatusName").trim().isEmpty()) {
            if (intent.getStringExtra("propertyStatusName").isEmpty()) {
                flagStatus = 0;
                propertyStatusName = String.valueOf(0);
            } else {
                flagStatus = Integer.parseInt(intent.getStringExtra("propertyStatusName")) + 1;
                propertyStatusName = String.valueOf(flagStatus - 1);
            }
        }
        // Empty lists are ignored, so the field keeps its fresh empty list.
        if (intent.getStringArrayListExtra("numOfBhk") != null && !intent.getStringArrayListExtra("numOfBhk").isEmpty()) {
            numOfBhkList = intent.getStringArrayListExtra("numOfBhk");
        }


        if (intent.getStringArrayListExtra("amenitiesList") != null && !intent.getStringArrayListExtra("amenitiesList").isEmpty()) {
            amenitiesList = intent.getStringArrayListExtra("amenitiesList");
        }

        if (intent.getStringExtra("propertyName") != null && !intent.getStringExtra("propertyName").trim().isEmpty()) {
            etSearch.setText(intent.getStringExtra("propertyName"));
        }
        // A possession year in either extra reopens the possession row.
        if (intent.getStringExtra("possessionStartYear") != null && !intent.getStringExtra("possessionStartYear").trim().isEmpty()) {
            ll_possession_select.setVisibility(View.VISIBLE);
            startYear = intent.getStringExtra("possessionStartYear");
        }
        if (intent.getStringExtra("possessionEndYear") != null && !intent.getStringExtra("possessionEndYear").trim().isEmpty()) {
            ll_possession_select.setVisibility(View.VISIBLE);
            endYear = intent.getStringExtra("possessionEndYear");
        }

        // Returns every filter to its default: it hides the possession row, sets the slider range,
        // and clears the search, RERA choice and builder. The option adapters are re-fed their
        // full lists only when both the response and the adapter exist.
        btnReset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                ll_possession_select.setVisibility(View.GONE);
                startYear = "";
                endYear = "";
                // This range feeds the label as 1,000,000 / 100,000 = 10.0 lakhs to 100,000,000 /
                // 10,000,000 = 10.0 crores.
                rangeSliderMaxMinValue.setValues((float) 1000000, (float) 100000000);
                setValueInSlider(1000000, 100000000);
                etSearch.setText("");
                etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
                // Reset stores "", while un-tapping a RERA button stores "-1".
                is_rera_approved = "";
                isReraYesClicked = false;
                isReraNoClicked = false;
                bnReraApprovedYes.setBackgroundResource(R.drawable.simple);
                bnReraApprovedYes.setTextColor(Color.BLACK);
                bnReraApproveNo.setBackgroundResource(R.drawable.simple);
                bnReraApproveNo.setTextColor(Color.BLACK);

                if (getBuilderPropertyResponseApi != null) {
                    if (filterPropertyAdapter != null) {
                        propertyTypeName = "";
                        flagType = 0;
                        // Passes flagType 0 along with the full type list, and propertyTypeName
                        // becomes "", so Apply then sends an empty type.
                        filterPropertyAdapter.updateTypeList(getBuilderPropertyResponseApi.getPropertyTypeList(), flagType, 0);
                    }
                }

                if (getBuilderPropertyResponseApi != null) {
                    if (filterPropertyStatusAdapter != null) {
                        propertyStatusName = "";
                        flagStatus = 0;
                        filterPropertyStatusAdapter.updateStatusList(getBuilderPropertyResponseApi.getPropertyStatusList(), flagStatus);
                    }
                }
                if (getBuilderPropertyResponseApi != null) {
                    if (filterBedroomAdapter != null) {
                        filterBedroomAdapter.refreshData(getBuilderPropertyResponseApi.getBhkList());
                        // The field is replaced after refreshData, so later adapter callbacks
                        // start from a fresh list.
                        numOfBhkList = new ArrayList<>();
                    }
                }
                if (getBuilderPropertyResponseApi != null) {
                    if (filterAmenitiesAdapter != null) {
                        filterAmenitiesAdapter.refreshData(getBuilderPropertyResponseApi.getAminityList());
                        amenitiesList = new ArrayList<>();
                    }
                }
                tv_builder_name.setText(preferenceManager.getJSONKeyStringObject("select_builder_name"));
                // builderPosition is left unchanged, so the next dialog still receives the
                // previous builder as its preselection.
                B_id = "";
            }
        });

        // Called after Reset is wired but before Apply and the toggles; its response arrives later
        // on the UI thread.
        getBuilderProperty();

        btnApply.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // maxValue holds the first thumb and is sent as rangeSliderMinValue, while
                // minValue holds the second thumb and is sent as rangeSliderMaxValue.
                String maxValue = (String.valueOf(rangeSliderMaxMinValue.getValues().get(0)));

                String minValue = (String.valueOf(rangeSliderMaxMinValue.getValues().get(1)));
                String possessionEndYear = endYear;

                // The result carries every filter field back to the caller with RESULT_OK,
                // including "" or null for fields that were never set.
                Intent intent_filter = new Intent();
                intent_filter.putExtra("is_rera_approved", is_rera_approved);
                intent_filter.putExtra("B_id", B_id);
                intent_filter.putExtra("propertyTypeName", propertyTypeName);
                intent_filter.putExtra("propertyStatusName", propertyStatusName);
                intent_filter.putStringArrayListExtra("numOfBhk", numOfBhkList);
                intent_filter.putStringArrayListExtra("amenitiesList", amenitiesList);
                intent_filter.putExtra("rangeSliderMinValue", maxValue);
                intent_filter.putExtra("rangeSliderMaxValue", minValue);
                intent_filter.putExtra("filterType", filterType);
                intent_filter.putExtra("propertyName", etSearch.getText().toString());
                intent_filter.putExtra("possessionStartYear", startYear);
                intent_filter.putExtra("possessionEndYear", possessionEndYear);
                setResult(Activity.RESULT_OK, intent_filter);
                finish();


            }
        });


        // Treats the intent's "-1", or the default, as no RERA filter before the buttons are
        // highlighted.
        if (is_rera_approved.equalsIgnoreCase("-1")) {
            is_rera_approved = "";

        }
        // "0" highlights the yes button and "1" the no button. The clicked flags stay false here,
        // so the first tap on a preselected button selects it again rather than clearing it.
        if (is_rera_approved.equalsIgnoreCase("0")) {

                bnReraApprovedYes.setBackgroundResource(R.drawable.border_primary_light);
                bnReraApproveNo.setBackgroundResource(R.drawable.simple);
        } else if (is_rera_approved.equalsIgnoreCase("1")) {
            bnReraApprovedYes.setBackgroundResource(R.drawable.simple);
            bnReraApproveNo.setBackgroundResource(R.drawable.border_primary_light);
        }


        // Tapping yes while it is on clears the filter to "-1". Otherwise the tap sets "0",
        // highlights yes, dims no and turns the no flag off.
        bnReraApprovedYes.setOnClickListener((view -> {
            if (isReraYesClicked) {
                bnReraApprovedYes.setBackgroundResource(R.drawable.simple);
                is_rera_approved = "-1";
                isReraYesClicked = false;
            } else {
                is_rera_approved = "0";
                bnReraApprovedYes.setBackgroundResource(R.drawable.border_primary_light);
                bnReraApproveNo.setBackgroundResource(R.drawable.simple);
                isReraYesClicked = true;
                isReraNoClicked = false;
            }
        }));
        // Mirrors the yes handler, using the value "1" and swapping the roles of the two buttons
        // and flags.
        bnReraApproveNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isReraNoClicked) {
                    bnReraApproveNo.setBackgroundResource(R.drawable.simple);
                    is_rera_approved = "-1";
                    isReraNoClicked = false;
                } else {
                    is_rera_approved = "1";
                    bnReraApprovedYes.setBackgroundResource(R.drawable.simple);
                    bnReraApproveNo.setBackgroundResource(R.drawable.border_primary_light);
                    isReraNoClicked = true;
                    isReraYesClicked = false;
                }
            }
        });

        // Re-formats the price label from both thumbs on every value change.
        rangeSliderMaxMinValue.addOnChangeListener(new RangeSlider.OnChangeListener() {
            @Override
            public void onValueChange(@NonNull RangeSlider slider, float value, boolean fromUser) {
                setValueInSlider(slider.getValues().get(0),slider.getValues().get(1));
            }
        });
        iv_filters_Back.setOnClickListener(view -> finish());

        // These four horizontal lists get adapters created with no arguments, and no selection
        // callback is attached here.
        LinearLayoutManager linearLayoutManager_postedBy = new LinearLayoutManager(PropertyFilterActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvPostedBy.setLayoutManager(linearLayoutManager_postedBy);
        FilterPostedAdapter filterPostedAdapter = new FilterPostedAdapter();
        rvPostedBy.setAdapter(filterPostedAdapter);

        LinearLayoutManager linearLayoutManager_bathroom = new LinearLayoutManager(PropertyFilterActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvBathrooms.setLayoutManager(linearLayoutManager_bathroom);
        FilterBathroomAdapter filterBathroomAdapter = new FilterBathroomAdapter();
        rvBathrooms.setAdapter(filterBathroomAdapter);

        LinearLayoutManager linearLayoutManager_furnishing = new LinearLayoutManager(PropertyFilterActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvFurnishing.setLayoutManager(linearLayoutManager_furnishing);
        FilterFurnishingAdapter filterFurnishingAdapter = new FilterFurnishingAdapter();
        rvFurnishing.setAdapter(filterFurnishingAdapter);

        LinearLayoutManager linearLayoutManager_reraApproved = new LinearLayoutManager(PropertyFilterActivity.this, LinearLayoutManager.HORIZONTAL, false);
        rvReraApproved.setLayoutManager(linearLayoutManager_reraApproved);
        FilterReraApprovedAdapter filterReraApprovedAdapter = new FilterReraApprovedAdapter();
        rvReraApproved.setAdapter(filterReraApprovedAdapter);


        // The flag starts true, so the first tap collapses the amenities list and shows the down
        // arrow; the next tap expands it again.
        ivToggleAmenities.setOnClickListener(view -> {

            if (isClickAmenities == false) {
                rvAmenities.setVisibility(View.VISIBLE);
                ivToggleAmenities.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                isClickAmenities = true;

            } else {
                rvAmenities.setVisibility(View.GONE);
                isClickAmenities = false;
                ivToggleAmenities.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);


            }

        });

        ivToggleBathrooms.setOnClickListener(view -> {

            if (isClickBathroom == false) {
                rvBathrooms.setVisibility(View.VISIBLE);
                ivToggleBathrooms.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                isClickBathroom = true;

            } else {
                rvBathrooms.setVisibility(View.GONE);
                ivToggleBathrooms.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                isClickBathroom = false;

            }

        });

        ivToggleFurnishing.setOnClickListener(view -> {

            if (isClickFurnish == false) {
                rvFurnishing.setVisibility(View.VISIBLE);
                ivToggleFurnishing.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                isClickFurnish = true;

            } else {
                rvFurnishing.setVisibility(View.GONE);
                ivToggleFurnishing.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                isClickFurnish = false;

            }

        });

        ivToggleRera.setOnClickListener(view -> {
            if (isClickRera == false) {
                rvReraApproved.setVisibility(View.VISIBLE);
                ivToggleRera.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
                isClickRera = true;

            } else {
                rvReraApproved.setVisibility(View.GONE);
                ivToggleRera.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
                isClickRera = false;

            }
        });


    }

    /**
     * Called by BuilderSelectListener when a dialog row is picked. It updates the label and both
     * ids immediately, which is why the dialog's buttons only need to dismiss. The id must be an
     * integer string or parseInt throws.
     */
    void selectBuilder(String name, String id, int position) {
        B_name = name;
        tv_builder_name.setText(name);
        B_id = id;
        builderPosition = Integer.parseInt(id);


    }

    /**
     * Case-insensitive substring search over each builder's user name, mobile and company name.
     * Builders with a null or blank name or mobile are never matched, because the company check
     * sits inside that test. The contains check stops a builder that matches twice from being
     * added twice; for example, "ab" matches a name "Abc".
     */
    private void filterBuilders(SpsEditText sp_, List<GetBuilderPropertyResponse.Builder> list, LinearLayout noDataFoundLayout) {
        String search = sp_.GetText().toString().toLowerCase();
        List<GetBuilderPropertyResponse.Builder> l = new ArrayList<>();
        if (!search.isEmpty()) {
            for (int i = 0; i < list.size(); i++) {
                if (list.get(i).getUserMobile() != null && list.get(i).getUserName() != null && !list.get(i).getUserName().trim().isEmpty() && !list.get(i).getUserMobile().trim().isEmpty()) {
                    if (list.get(i).getUserName().toLowerCase().contains(search) || list.get(i).getUserMobile().toLowerCase().contains(search)) {
                        l.add(list.get(i));
                    }
                    if (list.get(i).getCompanyName() != null && !list.get(i).getCompanyName().trim().isEmpty()) {
                        if (list.get(i).getCompanyName().toLowerCase().contains(search) && !l.contains(list.get(i))) {
                            l.add(list.get(i));
                        }
                    }
                }
            }
            // A non-empty search with no hits shows the no-data layout, and any hit hides it.
            if (!l.isEmpty()) {
                noDataFoundLayout.setVisibility(View.GONE);

            } else {
                noDataFoundLayout.setVisibility(View.VISIBLE);
            }
            list = l;

        } else {
            noDataFoundLayout.setVisibility(View.GONE);

        }
        // The adapter receives either the filtered copy or, for an empty search, the original full
        // list.
        filterBuilderNameAdapter.updateList(list);
    }

    /**
     * Shows a searchable builder list in a dialog that back or an outside tap cannot close. Both
     * buttons only dismiss it, because each row pick is applied at once through
     * BuilderSelectListener.
     */
    @SuppressLint("all")
    final void showBuilderDialog(List<GetBuilderPropertyResponse.Builder> builderList) {
        Dialog altDialog = new Dialog(PropertyFilterActivity.this);
        altDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(altDialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        altDialog.setContentView(R.layout.select_area_dialog);
        RecyclerView builderNameRv = altDialog.findViewById(R.id.area_list_rv);
        LinearLayout noBuilderLayout = altDialog.findViewById(R.id.linNodataFound);
        ImageView img_noBuilder = altDialog.findViewById(R.id.no_area_found_tv);
        img_noBuilder.setImageResource(R.drawable.ic_no_country_found_icon);
        Button okBtn = altDialog.findViewById(R.id.done_btn);
        Button cancelBtn = altDialog.findViewById(R.id.cancel_bt);


        builderNameRv.setLayoutManager(new LinearLayoutManager(PropertyFilterActivity.this, RecyclerView.VERTICAL, false));
        builderNameRv.setItemAnimator(new DefaultItemAnimator());
        altDialog.setCancelable(false);

        SpsEditText sp_ = altDialog.findViewById(R.id.spEditText);
        sp_.SetHint(preferenceManager.getJSONKeyStringObject("search"));
        sp_.SetUses(false, true);


        // builderPosition is passed as a string so the adapter can mark the current builder. The
        // field is replaced on every open, and filterBuilders updates this newest instance.
        filterBuilderNameAdapter = new FilterBuilderNameAdapter(this, String.valueOf(builderPosition), builderList);

        filterBuilderNameAdapter.setUpInterface(new BuilderSelectListener(this));
        sp_.SetUses(false, true);

        builderNameRv.setAdapter(filterBuilderNameAdapter);
        // Each text change filters the full builderList again rather than the previous result.
        sp_.setOnChangeTextListener(() -> filterBuilders(sp_, builderList, noBuilderLayout));
        okBtn.setOnClickListener(v -> altDialog.dismiss());
        cancelBtn.setOnClickListener(v -> altDialog.dismiss());
        altDialog.show();
    }
    public void getBuilderProperty() {

        // The request runs on the io scheduler and its results arrive on a new thread, so both
        // callbacks switch to the UI thread before touching any views.
        tools.showLoading();
        residentApiNew.GetBuilderPropertyDetails("getFilterList", preferenceManager.getSocietyId(),preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {

                // On failure it only hides the loader and prints the message; the options panel
                // stays hidden and no adapters are built.
                runOnUiThread(() -> {
                    tools.hideLoading();
                    System.out.println("ex " + e.getMessage());
                });
            }

            @SuppressLint("all")
            @Override
            public void onNext(String s) {

                runOnUiThread(() -> {
                    tools.hideLoading();

                    ns_filter_property.setVisibility(View.VISIBLE);
                    // Parsed into the field that Reset later reads to restore the full option
                    // lists.
                    getBuilderPropertyResponseApi = tools.getLoadResponse(s, GetBuilderPropertyResponse.class);

                    // set Property type api calling
                    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(PropertyFilterActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    rvProperty.setLayoutManager(linearLayoutManager);

                    // flagType carries the intent index plus one so the adapter can preselect a
                    // type; it is -1 when none was passed.
                    filterPropertyAdapter = new FilterPropertyAdapter(PropertyFilterActivity.this, getBuilderPropertyResponseApi.getPropertyTypeList(), 0, flagType);
                    filterPropertyAdapter.setUpCard(new FilterSelectionListener(PropertyFilterActivity.this));
                    rvProperty.setAdapter(filterPropertyAdapter);

                    // set property status api call
                    LinearLayoutManager linearLayoutPropertyStatus = new LinearLayoutManager(PropertyFilterActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    rv_property_status.setLayoutManager(linearLayoutPropertyStatus);
                    // The status list reuses FilterPropertyAdapter but reports through
                    // PropertyStatusSelectListener, which also shows or hides the possession row.
                    filterPropertyStatusAdapter = new FilterPropertyAdapter(PropertyFilterActivity.this, getBuilderPropertyResponseApi.getPropertyStatusList(), flagStatus);
                    filterPropertyStatusAdapter.setUpCard(new PropertyStatusSelectListener(PropertyFilterActivity.this));
                    rv_property_status.setAdapter(filterPropertyStatusAdapter);

                    // set bedroom api calling
                    LinearLayoutManager linearLayoutBedRooms = new LinearLayoutManager(PropertyFilterActivity.this, LinearLayoutManager.HORIZONTAL, false);
                    rvBedrooms.setLayoutManager(linearLayoutBedRooms);
                    // The adapter starts with an empty selection; if the intent carried a numOfBhk
                    // list, setBhk then applies it.
                    filterBedroomAdapter = new FilterBedroomAdapter(PropertyFilterActivity.this, new ArrayList<>(), getBuilderPropertyResponseApi.getBhkList());
                    if(getIntent().getStringArrayListExtra("numOfBhk") != null) {
                        filterBedroomAdapter.setBhk(getIntent().getStringArrayListExtra("numOfBhk"));
                    }
                    filterBedroomAdapter.settUp(new FilterSelectionListener(PropertyFilterActivity.this));
                    rvBedrooms.setAdapter(filterBedroomAdapter);

                    // set amenities api call
                    LinearLayoutManager linearLayoutManagerAmenities = new LinearLayoutManager(PropertyFilterActivity.this, LinearLayoutManager.VERTICAL, false);
                    rvAmenities.setLayoutManager(linearLayoutManagerAmenities);
                    // amenitiesList already holds any selection from the intent, so it is passed
                    // in as the starting selection.
                    filterAmenitiesAdapter = new FilterAmenitiesAdapter(PropertyFilterActivity.this, amenitiesList, getBuilderPropertyResponseApi.getAminityList());
                    filterAmenitiesAdapter.setUpInterface(new FilterSelectionListener(PropertyFilterActivity.this));
                    rvAmenities.setAdapter(filterAmenitiesAdapter);


                    ArrayList<String> startYearList = new ArrayList<>();
                    int currentYear = Calendar.getInstance().get(Calendar.YEAR);
                    // Start years run from 2016 to 2100, and PossessionStartSelectListener filters
                    // this same list for the end spinner.
                    for (int i = 2016; i <= 2100; i++) {
                        startYearList.add(String.valueOf(i));
                    }

                    ArrayAdapter<String> listAdapter = new ArrayAdapter<>(PropertyFilterActivity.this, R.layout.spinner_item, startYearList);
                    spinnerPossesionStart.setAdapter(listAdapter);


                    // Points the spinners at the current year, whose index is the current year
                    // minus 2016.
                    spinnerPossesionStart.setSelection(startYearList.indexOf(String.valueOf(currentYear)));
                    spinnerPossesionEnd.setSelection(startYearList.indexOf(String.valueOf(currentYear)));


                    // A start year from the intent overrides the current-year selection.
                    if (getIntent().getStringExtra("possessionStartYear") != null && !getIntent().getStringExtra("possessionStartYear").trim().isEmpty()) {
                        int currentSpinnerPosition1 = startYearList.indexOf(getIntent().getStringExtra("possessionStartYear"));
                        spinnerPossesionStart.setSelection(currentSpinnerPosition1);
                    }

                    // The listeners are attached after the initial selections. The start listener
                    // rebuilds the end spinner from whichever year is chosen.
                    spinnerPossesionStart.setOnItemSelectedListener(new PossessionStartSelectListener(PropertyFilterActivity.this, startYearList));

                    spinnerPossesionEnd.setOnItemSelectedListener(new PossessionEndSelectListener(PropertyFilterActivity.this));

                    // The builder label becomes clickable only once the options have loaded.
                    tv_builder_name.setOnClickListener(new BuilderClickListener(PropertyFilterActivity.this));


                });
            }
        });
    }

    /**
     * Keeps the years from the list that are at or after startYear; for example, "2020" against
     * 2016 to 2100 gives 2020 to 2100. Both values must be integer strings or parseInt throws.
     */
    public List<String> setUpSpinnerValue(String startYear, List<String> startYearList) {
        List<String> endYearList = new ArrayList<>();
        if (startYear != "") {
            for (String list : startYearList) {
                if (Integer.parseInt(list) >= Integer.parseInt(startYear)) {
                    endYearList.add(list);
                }

            }
        }
        return endYearList;

    }

    /**
     * Each thumb is shown in lakhs (value / 100,000) below 10,000,000 and in crores (value /
     * 10,000,000) at or above it. For example, 2,500,000 and 50,000,000 give "25.0lakhs  to" and
     * "5.0crores". minValue fills the first half of the text even though it is stored in
     * maxAmount.
     */
    public void setValueInSlider(float minValue,float maxValue){
        String unitName = "lakhs";
        float maxAmount = 0;
        if (minValue >= 10000000) {
            unitName = "crores";
            maxAmount = (float) minValue / 10000000;
        } else {
            unitName = "lakhs";
            maxAmount = (float) minValue / 100000;
        }

        String unitName2 = "lakhs";
        float minAmount = 0;
        if (maxValue >= 10000000) {
            unitName2 = "crores";
            minAmount = (float) maxValue / 10000000;
        } else {
            unitName2 = "lakhs";
            minAmount = (float) maxValue / 100000;
        }
        tvSelectPrice.setText(VariableBag.RUPEES_SYMBOL + " " + maxAmount + unitName + "  to  " + VariableBag.RUPEES_SYMBOL + " " + minAmount + unitName2);
    }
}
