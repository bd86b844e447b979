/*
 * A filter dialog for service providers: it lists categories from a ServiceProviderResponse in one
 * spinner, rebuilds a sub-category spinner from whichever category is picked, and offers a radius
 * spinner and a company name field. Labels come from PreferenceManager keys. The arguments are
 * restored in onCreate, the layout is inflated and bound in onCreateView, and the spinners and
 * buttons are filled and wired in onViewCreated. The spinner listeners write the current choice
 * into shared fields, where "-1" stands for every category or sub-category and an empty radius for
 * any distance. Apply hands those fields to the FilterInterface given to setup().
 */
package com.daldalix.serviceProvider.fragment;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Objects;

@SuppressLint({"NotifyDataSetChanged", "ClickableViewAccessibility"})
public class FilterServiceProviderFragment extends DialogFragment {
    @BindView(R.id.lin_back)
    LinearLayout lin_back;
    @BindView(R.id.tv_filter)
    TextView tv_filter;
    @BindView(R.id.iv_close)
    ImageView iv_close;
    @BindView(R.id.tv_category)
    TextView tv_category;
    @BindView(R.id.spinner_category)
    Spinner spinner_category;
    @BindView(R.id.tv_sub_category)
    TextView tv_sub_category;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.edtName)
    EditText edtName;
    @BindView(R.id.spinner_sub_category)
    Spinner spinner_sub_category;
    @BindView(R.id.tv_redius)
    TextView tv_redius;
    @BindView(R.id.spinner_radius)
    Spinner spinner_radius;
    @BindView(R.id.lin_bottom)
    LinearLayout lin_bottom;
    @BindView(R.id.tv_reset)
    TextView tv_reset;
    @BindView(R.id.tv_apply)
    TextView tv_apply;
    // Created in onCreateView and read by setData, the spinner builders and every spinner
    // listener, so none of them may run before the view is inflated.
    PreferenceManager preferenceManager;
    // The current choice, which apply sends. "-1" means every sub-category or category, and it is
    // also the value written when spinner position 0 is picked.
    String subCategoryId = "-1";
    String categoryId = "-1";
    // Sent as the radius on apply. The radius listener overwrites it with "" for "All" or with the
    // full label, such as "20 km".
    String radius = "10";
    String categoryName = "";
    String subCategoryName = "";
    // The display form of the radius choice: the localized "all" text for position 0, otherwise
    // the same label as radius.
    String Radius = "";
    ServiceProviderResponse serviceProviderResponse;
    private FilterInterface filterInterface;
    // Ids to preselect when the spinners are filled. Matching ignores case, and newRest sets both
    // to "0".
    String selectedCatID = "0";
    String selectedSubCatID = "0";
    String companyName = "";

    // Takes the loaded categories and the values to preselect. They are kept in the fragment's
    // arguments too, so that a dialog the system recreates reads them back in onCreate; the
    // listener given to setup() is not, so apply and reset do nothing on such a dialog.
    public FilterServiceProviderFragment(ServiceProviderResponse serviceProviderResponse, String selectedCatID, String selectedSubCatID, String companyName) {
        this.serviceProviderResponse = serviceProviderResponse;
        this.selectedCatID = selectedCatID;
        this.selectedSubCatID = selectedSubCatID;
        this.companyName = companyName;
        Bundle args = new Bundle();
        args.putSerializable("serviceProviderResponse", serviceProviderResponse);
        args.putString("selectedCatID", selectedCatID);
        args.putString("selectedSubCatID", selectedSubCatID);
        args.putString("companyName", companyName);
        setArguments(args);
    }

    // Used by the system when it recreates the dialog; the values then come from the arguments.
    public FilterServiceProviderFragment() {
    }

    // Both clients are created in onViewCreated with MAIN_KEY, one for COMMON_URL and one for
    // MAIN_URL.
    public RestCall callCommonUrl, callMainUrl;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // There is no dialog frame, and onViewCreated also makes the window background
        // transparent, so only the layout's own drawing shows.
        setStyle(STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
        // Arguments are missing only when the no-argument constructor is used directly, and then
        // the field defaults stay.
        if (getArguments() != null) {
            serviceProviderResponse = (ServiceProviderResponse) getArguments().getSerializable("serviceProviderResponse");
            selectedCatID = getArguments().getString("selectedCatID");
            selectedSubCatID = getArguments().getString("selectedSubCatID");
            companyName = getArguments().getString("companyName");
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_service_provider, container, false);
        // Fills every @BindView field through FilterServiceProviderFragment_ViewBinding. No view
        // field may be touched before this line.
        ButterKnife.bind(this, view);


        preferenceManager = new PreferenceManager(requireActivity());
        // These start out equal to the position-0 labels of the category and sub-category
        // spinners.
        categoryName = preferenceManager.getJSONKeyStringObject("all") + " " + preferenceManager.getJSONKeyStringObject("category");
        subCategoryName = preferenceManager.getJSONKeyStringObject("all_sub_category");

        return view;

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // requireNonNull throws if the fragment is not being shown as a dialog.
        Objects.requireNonNull(getDialog()).getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        callCommonUrl = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        callMainUrl = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        // setData runs first because the later steps assume the labels and the preferenceManager
        // are already in place.
        setData();

        // Without a response the category spinner gets no adapter, and categoryId keeps "-1".
        if (serviceProviderResponse != null) {
            setCityData();
        }
        setUpRadius();

        iv_close.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                dismiss();
            }
        });
        tv_apply.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Apply reports the current fields and the name text but does not dismiss the
                // dialog.
                if (filterInterface != null) {
                    filterInterface.filter(categoryId, subCategoryId, edtName.getText().toString(), radius);
                }
            }
        });

        tv_reset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Reset is tied to the listener being present, so without setup() it does nothing
                // at all.
                if (filterInterface != null) {
                    newRest();
                }
            }
        });
    }

    // Puts the preset company name into the field and sets every label and hint from localized
    // strings looked up by key.
    private void setData() {
        edtName.setText(companyName);
        tv_filter.setText(preferenceManager.getJSONKeyStringObject("filter"));
        tv_category.setText(preferenceManager.getJSONKeyStringObject("select_category"));
        tv_sub_category.setText(preferenceManager.getJSONKeyStringObject("select_sub_category"));
        tvName.setText(preferenceManager.getJSONKeyStringObject("company_name_cum"));
        tv_redius.setText(preferenceManager.getJSONKeyStringObject("radius"));
        edtName.setHint(preferenceManager.getJSONKeyStringObject("type_here"));

        tv_reset.setText(preferenceManager.getJSONKeyStringObject("reset"));
        tv_apply.setText(preferenceManager.getJSONKeyStringObject("apply"));
    }

    // Builds the category entries with a localized "All category" entry first, then one entry per
    // LocalServiceProvider in list order. Spinner position p therefore maps to list index p - 1.
    // For example, 3 providers give 4 entries, and position 2 is provider index 1.
    private void setCityData() {
        String[] str = new String[serviceProviderResponse.getLocalServiceProvider().size() + 1];
        str[0] = preferenceManager.getJSONKeyStringObject("all") + " " + preferenceManager.getJSONKeyStringObject("category");
        for (int i = 0; i < serviceProviderResponse.getLocalServiceProvider().size(); i++) {
            str[i + 1] = serviceProviderResponse.getLocalServiceProvider().get(i).getServiceProviderCategoryName();
        }

        Tools.setSpinnerValue(getActivity(), spinner_category, str);
        // Preselects the first provider whose id matches selectedCatID. The + 1 skips the "all"
        // entry.
        for (int i = 0; i < serviceProviderResponse.getLocalServiceProvider().size(); i++) {
            if (selectedCatID.equalsIgnoreCase(serviceProviderResponse.getLocalServiceProvider().get(i).getLocalServiceProviderId())) {
                spinner_category.setSelection(i + 1);
                break;
            }

        }
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                // Position 0 sets the category back to "-1" and replaces the sub-category spinner
                // with its single "all" entry.
                if (position == 0) {
                    categoryId = "-1";
                    String[] str = new String[1];
                    str[0] = preferenceManager.getJSONKeyStringObject("all_sub_category");
                    Tools.setSpinnerValue(getActivity(), spinner_sub_category, str);
                    categoryName = preferenceManager.getJSONKeyStringObject("all") + " " + preferenceManager.getJSONKeyStringObject("category");
                } else {
                    categoryId = serviceProviderResponse.getLocalServiceProvider().get(position - 1).getLocalServiceProviderId();
                    categoryName = serviceProviderResponse.getLocalServiceProvider().get(position - 1).getServiceProviderCategoryName();
                    // Any other position rebuilds the sub-category spinner from that provider's
                    // own sub-list.
                    setUpSubCategory(serviceProviderResponse.getLocalServiceProvider().get(position - 1).getLocalServiceSubProvider());
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // Position 1 yields "40 km" and position 4 yields "10 km", so the radius carries the unit
    // text, not a bare number.
    private void setUpRadius() {
        String[] range = new String[]{"All", "40 km", "30 km", "20 km", "10 km"};
        Tools.setSpinnerValue(getActivity(), spinner_radius, range);
        spinner_radius.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position == 0) {
                    radius = "";
                    Radius = preferenceManager.getJSONKeyStringObject("all");
                } else {
                    radius = range[position];
                    Radius = range[position];
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // Fills the sub-category spinner with the same layout as the categories: "all" at 0, then
    // entry i at position i + 1.
    private void setUpSubCategory(List<ServiceProviderResponse.LocalServiceSubProvider> subCategory) {
        String[] str = new String[subCategory.size() + 1];
        str[0] = preferenceManager.getJSONKeyStringObject("all_sub_category");
        // Spinner position of the last entry whose id equals subCategoryId. It stays 0 ("all") when none match.
        int m = 0;
        for (int i = 0; i < subCategory.size(); i++) {
            str[i + 1] = subCategory.get(i).getServiceProviderSubCategoryName();
            if (subCategoryId.equalsIgnoreCase(subCategory.get(i).getLocalServiceProviderSubId())) {
                m = i + 1;
            }
        }

        Tools.setSpinnerValue(getActivity(), spinner_sub_category, str);
        // When a sub-category was already chosen, the spinner moves to position m. That keeps an
        // earlier choice if the new list contains it.
        if (!subCategoryId.equalsIgnoreCase("-1")) {
            if (str.length > 1) {
                spinner_sub_category.setSelection(m);
            } else {
                spinner_sub_category.setSelection(m);
            }
        }
        // Applied after the m selection, so a match on selectedSubCatID wins, and the last
        // matching entry wins among several. For example, a match at index 2 selects position 3.
        for (int i = 0; i < subCategory.size(); i++) {
            if (selectedSubCatID.equalsIgnoreCase(subCategory.get(i).getLocalServiceProviderSubId())) {
                spinner_sub_category.setSelection(i + 1);
            }
        }
        spinner_sub_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                if (position == 0) {
                    subCategoryId = "-1";
                    subCategoryName = preferenceManager.getJSONKeyStringObject("all_sub_category");
                } else {
                    // The subCategory list captured here is the one this spinner was built from,
                    // so position - 1 indexes it directly.
                    subCategoryId = subCategory.get(position - 1).getLocalServiceProviderSubId();
                    subCategoryName = subCategory.get(position - 1).getServiceProviderSubCategoryName();
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    // Clears the preselected ids and the name, then rebuilds the category and radius spinners.
    // Nothing happens when no response was loaded.
    public void newRest() {
        if (serviceProviderResponse != null) {
            selectedCatID = "0";
            selectedSubCatID = "0";
            companyName = "";
            setCityData();
            setUpRadius();
            edtName.setText("");
        }
    }

    // Must be called on each new instance before apply or reset can do anything.
    public void setup(FilterInterface filterInterface) {
        this.filterInterface = filterInterface;
    }

    // The filter method receives the category and sub-category ids ("-1" for all), the typed
    // company name, and the radius label ("" for all).
    public interface FilterInterface {
        public void filter(String categoryId, String subCategoryId, String companyName, String radius);


        public void removeFilter();
    }
}
