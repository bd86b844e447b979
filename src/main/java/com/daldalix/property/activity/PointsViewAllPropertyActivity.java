/*
 * Lists the user's properties with a name search and a start/end date filter. getPropertyDetails
 * fetches the list for the current date range, parses it on the UI thread and rebuilds the
 * adapter. The filter dialog writes new dates and triggers a refetch, while typed text filters the
 * last fetched list in memory. start_date and end_date shape the next request, and propertyList is
 * the source that every search runs against.
 */
package com.daldalix.property.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import androidx.activity.EdgeToEdge;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.databinding.ActivityPointsViewAllPropertyBinding;
import com.daldalix.property.adapter.PointsViewPropertyAdapter;
import com.daldalix.property.fragment.PlanFilterFragment;
import com.daldalix.property.response.PropertyPointsResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PointsViewAllPropertyActivity extends BaseActivityClass {

    PointsViewPropertyAdapter pointsViewPropertyAdapter;
    List<PropertyPointsResponse.Property> propertyList;

    ActivityPointsViewAllPropertyBinding binding;

    /**
     * Empty strings stand for no bound and are sent as they are until applyFilter replaces them.
     * openFilter passes them back to prefill the dialog.
     */
    String start_date = "", end_date = "";

    @Override
    public int getContentView() {
        return R.layout.activity_points_view_all_property;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EdgeToEdge.enable(this);
        // binding holds every view the rest of the class touches, so it must be set before the
        // label setup and the fetch below.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_points_view_all_property);


        binding.etSearchViewProperty.setHint(preferenceManager.getJSONKeyStringObject("search"));
        binding.txtViewAllProperties.setText(preferenceManager.getJSONKeyStringObject("properties"));
        binding.txtAllPropertyDataNotFound.setText(preferenceManager.getJSONKeyStringObject("no_data_available"));


        // The first fetch runs here with empty dates. Every later fetch comes from applyFilter.
        getPropertyDetails();


        binding.ivViewPropertyBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // kind 2 routes taps to openFilter.
        binding.ivFilterProperties.setOnClickListener(new ClickLambdaDispatcher(this, 2));

    }

    private void getPropertyDetails() {
        String user_id;

        // Member status 0 sends the registered user's own id. Any other status sends the stored
        // parent id.
        if (preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase("0")) {
            user_id = preferenceManager.getRegisteredUserId();
        } else {
            user_id = preferenceManager.getKeyValueString(VariableBag.PARENT_ID);
        }

        // The request runs on an io thread and its results arrive on a new thread, so each
        // callback moves to the UI thread before touching views.
        residentApiNew.GetAllPropertyDetails("getAllProperties", user_id, start_date, end_date)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On a network or stream error the generic message is shown, and the
                        // current list and views stay as they were.
                        runOnUiThread(() -> {

                            showToast(SomethingWentWrongMsg);
                        });
                    }

                    @Override
                    public void onNext(String s) {

                        runOnUiThread(() -> {
                            try {
                                Gson gson = new Gson();
                                // A malformed body throws JsonSyntaxException and is reported with
                                // the same generic message as a network error.
                                PropertyPointsResponse propertyPointsResponse = gson.fromJson(s, PropertyPointsResponse.class);

                                if (propertyPointsResponse.getStatus().equalsIgnoreCase("Success")) {
                                    if (propertyPointsResponse.getData().getProperties() != null && propertyPointsResponse.getData().getProperties().size() > 0) {

                                        // The unfiltered set that search filters from. Every
                                        // successful response replaces it; an empty one empties it.
                                        propertyList = propertyPointsResponse.getData().getProperties();

                                        // A new adapter is built for each successful fetch. Search
                                        // results are pushed into whichever adapter the field
                                        // holds at typing time.
                                        pointsViewPropertyAdapter = new PointsViewPropertyAdapter(PointsViewAllPropertyActivity.this, propertyList, true);

                                        binding.rvPropertyAll.setLayoutManager(new LinearLayoutManager(PointsViewAllPropertyActivity.this, RecyclerView.VERTICAL, false));
                                        binding.rvPropertyAll.setHasFixedSize(true);
                                        binding.rvPropertyAll.setAdapter(pointsViewPropertyAdapter);
                                        pointsViewPropertyAdapter.updateData(propertyPointsResponse.getData().getProperties());

                                        binding.rvPropertyAll.setVisibility(View.VISIBLE);
                                        binding.lnPropertyNoData.setVisibility(View.GONE);

                                        // Clear button empties the search field
                                        binding.ivCloseViewProperty.setOnClickListener(new OnSingleClickListener() {
                                            @Override
                                            public void onSingleClick(View v) {
                                                binding.etSearchViewProperty.setText("");
                                            }
                                        });

                                        // A watcher is added on every successful fetch and earlier
                                        // ones stay attached. Since each one reads the activity's
                                        // current fields, all of them filter the latest
                                        // propertyList.
                                        binding.etSearchViewProperty.addTextChangedListener(new SearchTextWatcher());

                                    } else {
                                        // An empty success and a non-success status both show the
                                        // empty view and the server message. An empty success
                                        // also empties propertyList.
                                        propertyList = new ArrayList<>();
                                        binding.lnPropertyNoData.setVisibility(View.VISIBLE);
                                        binding.rvPropertyAll.setVisibility(View.GONE);
                                        showToast(propertyPointsResponse.getMessage());
                                    }

                                } else {
                                    // A non-success status keeps the previous propertyList. Typing
                                    // afterwards can therefore show earlier results again in place
                                    // of the empty view.
                                    binding.lnPropertyNoData.setVisibility(View.VISIBLE);
                                    binding.rvPropertyAll.setVisibility(View.GONE);
                                    showToast(propertyPointsResponse.getMessage());
                                }

                            } catch (JsonSyntaxException e) {
                                showToast(SomethingWentWrongMsg);
                            }
                        });
                    }
                });
    }

    /**
     * Called through the dialog's callback. It stores the chosen range, closes the dialog and then
     * refetches, so the list reflects the new dates.
     */
    void applyFilter(PlanFilterFragment planFilterFragment, String startDate, String endDate) {

        this.start_date = startDate;
        this.end_date = endDate;
        planFilterFragment.dismiss();

        getPropertyDetails();
    }

    void openFilter(View view) {

        // The dialog opens prefilled with the current range. The lambda captures this instance so
        // that applyFilter can dismiss it.
        PlanFilterFragment planFilterFragment = new PlanFilterFragment(start_date, end_date);
        planFilterFragment.show(getSupportFragmentManager(), "Filter");

        // Registered after show. show only queues a fragment transaction, so the callback is in
        // place before the user can pick dates.
        planFilterFragment.setupInterFace((startDate, endDate) -> applyFilter(planFilterFragment, startDate, endDate));

    }


    class SearchTextWatcher implements TextWatcher {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // The clear button is visible only while the field holds text.
            if (s.length() > 0) {
                binding.ivCloseViewProperty.setVisibility(View.VISIBLE);
            } else {
                binding.ivCloseViewProperty.setVisibility(View.GONE);
            }

            // When there are matches, filterList runs twice: once to test for emptiness and once
            // to feed the adapter. An empty result only swaps visibility, and the adapter keeps
            // its last data.
            if (filterList(s).isEmpty()) {
                binding.rvPropertyAll.setVisibility(View.GONE);
                binding.lnPropertyNoData.setVisibility(View.VISIBLE);
            } else {
                binding.lnPropertyNoData.setVisibility(View.GONE);
                binding.rvPropertyAll.setVisibility(View.VISIBLE);
                pointsViewPropertyAdapter.updateData(filterList(s));
            }

        }

        @Override
        public void afterTextChanged(Editable s) {

        }
    }

    public List<PropertyPointsResponse.Property> filterList(CharSequence s) {
        // Matching is a case-insensitive substring test on the property name. For example, "PARK"
        // matches "Green park villa". An empty string matches every property, so clearing the
        // field restores the full list.
        String text = s.toString().toLowerCase();
        List<PropertyPointsResponse.Property> filteredProperties = new ArrayList<>();

        // The watcher is only attached after a fetch sets propertyList, so it is non-null here. An
        // empty source gives an empty result.
        if (!propertyList.isEmpty()) {

            for (PropertyPointsResponse.Property property : propertyList) {
                if (property.getProperty_name().toLowerCase().contains(text)) {
                    filteredProperties.add(property);
                }
            }
        }
        return filteredProperties;
    }

}
