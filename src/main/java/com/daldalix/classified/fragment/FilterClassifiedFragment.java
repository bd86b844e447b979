/*
 * Shows a dialog where the user picks a classified category, a subcategory loaded from the server
 * for that category, an item condition and a free-text name, then hands those choices to a
 * registered FilterInterface when Apply is tapped. The caller passes the category list and earlier
 * selections through the four-argument constructor, and the listener through setup, before the
 * dialog is shown. Choosing a category starts a network call, and its result rebuilds the
 * subcategory spinner. Each spinner listener writes its choice into shared fields that Apply
 * reads. Reset clears the preselected ids and rebuilds the spinners in place.
 */
package com.daldalix.classified.fragment;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ClassiFiedResponse;
import com.daldalix.networkResponce.ClassiFiedSubcategoryResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})

public class FilterClassifiedFragment extends DialogFragment {

    @BindView(R.id.lin_back)    LinearLayout lin_back;


    @BindView(R.id.tv_filter)    TextView tv_filter;
    @BindView(R.id.iv_close)    ImageView iv_close;
    @BindView(R.id.tv_category)    TextView tv_category;
    @BindView(R.id.spinner_category)    Spinner spinner_category;
    @BindView(R.id.tv_sub_category)    TextView tv_sub_category;
    @BindView(R.id.tvName)    TextView tvName;
    @BindView(R.id.edtName)    EditText edtName;
    @BindView(R.id.spinner_sub_category)    Spinner spinner_sub_category;
    @BindView(R.id.tv_redius)    TextView tv_redius;
    @BindView(R.id.spinner_radius)    Spinner spinner_radius;
    @BindView(R.id.lin_bottom)    LinearLayout lin_bottom;
    @BindView(R.id.tv_reset)    TextView tv_reset;
    @BindView(R.id.tv_apply)    TextView tv_apply;

    // Both ids use "-1" for the "all" entry at spinner position 0. Apply sends them as they stand,
    // so "-1" reaches the listener when no category or subcategory is chosen.
    String subCategoryId="-1";
    String categoryId="-1";
    String radius="10";
    String categoryName="";
    String subCategoryName="";
    // Radius is the value Apply sends. It is "" for position 0, "0" for position 1 and "1" for
    // position 2 of the condition spinner.
    String Radius="";
    // These are the ids to preselect when the spinners are built. They are compared
    // case-insensitively with the server ids. "0" is both the default and the value Reset
    // restores.
    String selectedCatID = "0";
    String selectedSubCatID = "0";

    // Holds the condition spinner index. It is restored when the dialog opens, sent back with
    // Apply and accepted by the constructor, so a later dialog can reopen at the same position.
    int radiusPos=0;

    private RestCall restCall;
    private FilterInterface filterInterface;
    ClassiFiedResponse classifiedCategory;
    PreferenceManager preferenceManager;
    Tools tools;
    public FilterClassifiedFragment() {

    }

    // Keeps the category list and the earlier selections. With the no-argument constructor
    // classifiedCategory stays null, so the category spinner is never filled and Reset does
    // nothing.
    public FilterClassifiedFragment(ClassiFiedResponse classifiedCategory,String catId,String subCatId,int radiusPos){
        this.classifiedCategory = classifiedCategory;
        selectedCatID = catId;
        selectedSubCatID =subCatId;
        this.radiusPos = radiusPos;
    }

    // filter receives categoryId, subCategoryId, the typed name as status, the condition value and
    // its spinner index.
    public interface FilterInterface {
        void filter(String catId, String subCatId, String status, String radius,int radiusPos);
        void removeFilter();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle has to run before the dialog is created, so it is called here rather than in
        // onCreateView. It selects no frame and the Holo Light theme.
        setStyle(DialogFragment.STYLE_NO_FRAME, android.R.style.Theme_Holo_Light);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_filter_classified, container, false);
        // Views are bound before any code below touches them. The default category and subcategory
        // labels come from text stored in preferences under the given keys.
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(getActivity());
        categoryName = preferenceManager.getJSONKeyStringObject("all")+" "+preferenceManager.getJSONKeyStringObject("category");
        subCategoryName = preferenceManager.getJSONKeyStringObject("all_sub_category");
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Dialog dialog = getDialog();
        // Throws if the fragment is added without a dialog, because the dialog's window is needed
        // for the transparent background below.
        Objects.requireNonNull(dialog);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // The REST client is built here because onCreateView has already created
        // preferenceManager, and the credentials are read from it. getSubCategory relies on this
        // field being set.
        restCall = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        setData();
        // Without a category list, the category spinner stays empty and never triggers a
        // subcategory load.
        if (classifiedCategory!=null){
            setCityData();
        }
        // Built after the category spinner. It uses radiusPos to restore the earlier condition.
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
                // Apply reports the current fields and leaves the dialog open. Without a listener
                // the tap does nothing.
                if (filterInterface!=null) {
                    filterInterface.filter(categoryId, subCategoryId, edtName.getText().toString(),Radius,radiusPos);
                }
            }
        });
        tv_reset.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (filterInterface!=null) {
                    // radiusPos is cleared first so that setUpRadius, called from newRest, selects
                    // the "all" entry. The typed name is left unchanged.
                    radiusPos = 0;
                    newRest();
                }
            }
        });
    }

    // Shows the loader and asks the server for the subcategories of the given id. Results arrive
    // on a new background thread, so both callbacks switch to the UI thread and return early if
    // the fragment has lost its activity. A 200 code fills the subcategory spinner, and any other
    // code leaves only the "all" entry. Unparseable JSON leaves the spinner as it was, and an
    // error only hides the loader.
    private void getSubCategory(String categoryId) {
        tools.showLoading();
        restCall.getClassifiedsubCategory("getClassifiedSubCategories", categoryId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }
                    @Override
                    public void onError(Throwable e) {
                        android.app.Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(() -> {
                            tools.hideLoading();
                        });

                    }
                    @Override
                    public void onNext(String s) {
                        android.app.Activity activity = getActivity();
                        if (activity == null) return;
                        activity.runOnUiThread(() -> {
                            tools.hideLoading();
                            try {
                                ClassiFiedSubcategoryResponse classiFiedResponse = new Gson().fromJson(s, ClassiFiedSubcategoryResponse.class);
                                if (classiFiedResponse.getCode() == 200) {
                                    List<ClassiFiedSubcategoryResponse.ClassifiedSubCategory> categoryList = classiFiedResponse.getClassifiedSubCategory();
                                    setUpSubCategory(categoryList);
                                } else {
                                    setUpSubCategory(null);
                                }
                            } catch (JsonSyntaxException e) {
                            }

                        });

                    }
                });

    }


    // Sets the preselected ids to "0" and rebuilds the category and condition spinners. The
    // category spinner returns to its first entry unless a category id equals "0".
    private void newRest() {
        if (classifiedCategory!=null){
            selectedCatID = "0";
            selectedSubCatID = "0";
            setCityData();
            setUpRadius();
        }
    }

    // Call this before the user taps Apply or Reset, because both do nothing without a listener.
    public void setup(FilterInterface filterInterface) {
        this.filterInterface = filterInterface;
    }

    // Builds the category spinner with an "all categories" entry at position 0, so list index i
    // sits at position i+1. For example, with three categories the spinner holds four entries and
    // the category at index 2 is at position 3. If several ids match selectedCatID, the last match
    // is the one selected.
    private void setCityData() {
        String[] arrayCategory;
        arrayCategory = new String[classifiedCategory.getClassifiedCategory().size()+1];

        arrayCategory[0] = preferenceManager.getJSONKeyStringObject("all")+" "+preferenceManager.getJSONKeyStringObject("category");
        for (int i = 0; i < classifiedCategory.getClassifiedCategory().size(); i++) {
            arrayCategory[i + 1] = classifiedCategory.getClassifiedCategory().get(i).getClassifiedCategoryName();
        }
        Tools.setSpinnerValue(getActivity(), spinner_category,arrayCategory);
        for (int i = 0; i < classifiedCategory.getClassifiedCategory().size(); i++) {
            if (selectedCatID.equalsIgnoreCase(classifiedCategory.getClassifiedCategory().get(i).getClassifiedCategoryId())){
                spinner_category.setSelection(i+1);
            }
        }
        spinner_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Position 0 means no category, so the subcategory spinner is cut to its single
                // "all" entry without a server call.
                if (i==0){
                    categoryId="-1";
                    String[] subCategory = {preferenceManager.getJSONKeyStringObject("all_sub_category")};
                    Tools.setSpinnerValue(getActivity(), spinner_sub_category,subCategory);
                    categoryName = preferenceManager.getJSONKeyStringObject("all")+" "+preferenceManager.getJSONKeyStringObject("category");
                }else{
                    // Any other position maps back to index i-1 and loads that category's
                    // subcategories, which rebuild the subcategory spinner when they arrive.
                    categoryId = classifiedCategory.getClassifiedCategory().get(i-1).getClassifiedCategoryId();
                    categoryName = classifiedCategory.getClassifiedCategory().get(i-1).getClassifiedCategoryName();
                    getSubCategory(categoryId);

                }
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
    }


    // Sets every label and the name hint from stored text looked up by key. The condition heading
    // uses the "condition" key.
    private void setData() {
        tv_filter.setText(preferenceManager.getJSONKeyStringObject("filter"));
        tv_category.setText(preferenceManager.getJSONKeyStringObject("select_category"));
        tv_sub_category.setText(preferenceManager.getJSONKeyStringObject("select_sub_category"));
        tvName.setText(preferenceManager.getJSONKeyStringObject("company_name_cum"));
        tv_redius.setText(preferenceManager.getJSONKeyStringObject("condition"));
        edtName.setHint(preferenceManager.getJSONKeyStringObject("type_here"));
        tv_reset.setText(preferenceManager.getJSONKeyStringObject("reset"));
        tv_apply.setText(preferenceManager.getJSONKeyStringObject("apply"));
    }

    // Three fixed entries map to the condition values "", "0" and "1". The listener is attached
    // before setSelection(radiusPos), so a restored position also reaches the listener and updates
    // Radius. radiusPos is expected to be 0, 1 or 2.
    private void setUpRadius() {
        String[] arrayRadius;
        arrayRadius = new String[] { preferenceManager.getJSONKeyStringObject("all"),preferenceManager.getJSONKeyStringObject("old_items"),preferenceManager.getJSONKeyStringObject("new_items")};
        Tools.setSpinnerValue(getActivity(), spinner_radius,arrayRadius);
        spinner_radius.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                if (position==0){
                   radius = "";
                    Radius = "";
                }else if (position==1){
                   radius = "0";
                    Radius = "0";
                }else if (position==2){
                    radius = "1";
                    Radius = "1";
                }
                radiusPos = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        spinner_radius.setSelection(radiusPos);
    }

    // Rebuilds the subcategory spinner from the server list, with the "all" entry at position 0; a
    // null or empty list gives only that entry. subCatPosition starts at -1, so if subCategoryId
    // is set but not found, the +1 lands on position 0. A match at index 1 selects position 2. A
    // later match on selectedSubCatID overrides that choice.
    final void setUpSubCategory(List<ClassiFiedSubcategoryResponse.ClassifiedSubCategory>subCategory){
        String[] arraySubCategory;
        int subCatPosition = -1;
        if (subCategory!=null && subCategory.size()>0) {
            arraySubCategory = new String[subCategory.size()+1];
            arraySubCategory[0] = preferenceManager.getJSONKeyStringObject("all_sub_category");
            for (int i = 0; i < subCategory.size(); i++) {
                arraySubCategory[i + 1] = subCategory.get(i).getClassifiedSubCategoryName();
                if (subCategoryId.equalsIgnoreCase(subCategory.get(i).getClassifiedSubCategoryId())) {
                    subCatPosition = i;
                }
            }
        }else{
            arraySubCategory = new String[1];
            arraySubCategory[0] = preferenceManager.getJSONKeyStringObject("all_sub_category");
        }
        Tools.setSpinnerValue(getActivity(), spinner_sub_category,arraySubCategory);
        if (!subCategoryId.equalsIgnoreCase("-1"))spinner_sub_category.setSelection(subCatPosition+1);
        if (subCategory!=null) {
            for (int i = 0; i < subCategory.size(); i++) {
                if (selectedSubCatID.equalsIgnoreCase(subCategory.get(i).getClassifiedSubCategoryId())) {
                    spinner_sub_category.setSelection(i + 1);
                }
            }
        }
        spinner_sub_category.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The listener keeps the list it was built with, so position p maps to index p-1
                // of that same list.
                if (position==0){
                    subCategoryId = "-1";
                    subCategoryName = preferenceManager.getJSONKeyStringObject("all_sub_category");
                }else{
                    if (subCategory!=null) {
                        subCategoryId = subCategory.get(position - 1).getClassifiedSubCategoryId();
                        subCategoryName = subCategory.get(position - 1).getClassifiedSubCategoryName();
                    }
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }
}
