/*
 * Shows a searchable list of property inquiries fetched from the server for the current user,
 * optionally narrowed by a date range. onCreate starts getInquiryDetails, which calls the inquiry
 * API off the main thread and then, on the UI thread, parses the JSON with Gson, fills the
 * RecyclerView and switches between the list, search bar, export button and no-data panel. The
 * fields start_date and end_date are shared between the filter dialog callback and
 * getInquiryDetails: the dialog updates them and triggers a new fetch. Typing in the search box
 * runs filterTransaction over inquiryList, which holds the last parsed response, and pushes the
 * matches into the adapter.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.adapter.InquiriesCredaiAdapter;
import com.daldalix.property.fragment.PlanFilterFragment;
import com.daldalix.property.response.PropertyPointsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The annotated view fields must already be bound when super.onCreate returns, because onCreate
 * uses them immediately afterwards; preferenceManager, residentApiNew and hideLoading also come
 * from the base class.
 */
public class PropertyAllInquiriesActivity extends BaseActivityClass {

    @BindView(R.id.rv_inquiries_all)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rv_inquiries_all;

    @BindView(R.id.iv_inquiriesDetail_back)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_inquiriesDetail_back;

    @BindView(R.id.iv_export_inquiries)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_export_inquiries;

    @BindView(R.id.iv_close_inquiry)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_close_inquiry;

    @BindView(R.id.iv_filter_inquiries)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_filter_inquiries;

    @BindView(R.id.ln_shimmer_inquiries)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ln_shimmer_inquiries;

    @BindView(R.id.ll_search_all_inquiries)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ll_search_all_inquiries;

    @BindView(R.id.ln_show_inquiries)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ln_show_inquiries;

    @BindView(R.id.txtInquiryAllHeader)
    @SuppressLint("NonConstantResourceId")
    TextView txtInquiryAllHeader;

    @BindView(R.id.txtViewAllInquiriesNoDataFound)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView txtViewAllInquiriesNoDataFound;

    @BindView(R.id.ln_inquiries_data_not)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ln_inquiries_data_not;

    @BindView(R.id.et_search_inquiries)
    @SuppressLint("NonConstantResourceId")
    EditText et_search_inquiries;

    InquiriesCredaiAdapter inquiriesCredaiAdapter;
    /**
     * Set from each parsed response and null until the first one arrives; the search listener is
     * attached only after a non-empty load, so filterTransaction never sees it unset.
     */
    List<PropertyPointsResponse.Inquiry> inquiryList;
    /**
     * Empty strings mean no date filter. They are sent to the API as they are and are also passed
     * to the filter dialog so it opens with the current range.
     */
    String start_date="",end_date="";
    /**
     * Kept as a field so the export click reads the CSV link of the latest response at click time.
     */
    PropertyPointsResponse propertyPointsResponse=null;

    @Override
    public int getContentView() {
        // Layout resource that the base class inflates for this screen.
        return R.layout.activity_credai_all_inquiries;
    }

    /**
     * Fetches inquiries for the current date range and rebuilds the list UI. It is called once at
     * creation and again each time the filter dialog reports a range.
     */
    public void getInquiryDetails() {
        // Members with status "0" query with their own id, others with the parent id
        String userId = "";
        if (preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase("0")) {
            userId = preferenceManager.getRegisteredUserId();
        } else {
            userId = preferenceManager.getKeyValueString(VariableBag.PARENT_ID);
        }
        // The request runs on an IO thread and results are delivered on a new background thread,
        // which is why every handler below wraps its view changes in runOnUiThread.
        residentApiNew.GetInquiryDetails("getInquiries", userId,start_date,end_date)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading indicator is dismissed; the previous list
                        // and view visibility stay as they were.
                        runOnUiThread(() -> {
                            hideLoading();
                        });

                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {
                            hideLoading();
                            // A null response leaves every view unchanged apart from the dismissed
                            // loader.
                            if (response != null) {
                                Gson gson = new Gson();
                                propertyPointsResponse = gson.fromJson(response, PropertyPointsResponse.class);
                                if (propertyPointsResponse != null) {
                                    inquiryList = propertyPointsResponse.getInquiry();
                                    // A non-empty list gets a fresh layout manager and adapter
                                    // each time, so a reload after a date filter replaces the
                                    // earlier contents completely.
                                    if (inquiryList != null && inquiryList.size() > 0) {
                                        rv_inquiries_all.setHasFixedSize(true);
                                        LinearLayoutManager mLayoutManager1 = new LinearLayoutManager(PropertyAllInquiriesActivity.this, LinearLayoutManager.VERTICAL, false);
                                        rv_inquiries_all.setLayoutManager(mLayoutManager1);
                                        rv_inquiries_all.setItemAnimator(new DefaultItemAnimator());
                                        inquiriesCredaiAdapter = new InquiriesCredaiAdapter(PropertyAllInquiriesActivity.this, inquiryList, true);
                                        rv_inquiries_all.setAdapter(inquiriesCredaiAdapter);

                                        rv_inquiries_all.setVisibility(View.VISIBLE);
                                        iv_export_inquiries.setVisibility(View.VISIBLE);

                                        ln_show_inquiries.setVisibility(View.VISIBLE);
                                        ln_inquiries_data_not.setVisibility(View.GONE);
                                        ll_search_all_inquiries.setVisibility(View.VISIBLE);

                                        // Opens the CSV link in whatever app handles ACTION_VIEW;
                                        // a missing or empty link makes the click do nothing.
                                        iv_export_inquiries.setOnClickListener(new OnSingleClickListener() {
                                            @Override
                                            public void onSingleClick(View view) {
                                                if (propertyPointsResponse.getCsvLink() != null
                                                        && !propertyPointsResponse.getCsvLink().equalsIgnoreCase("")) {
                                                    Intent browserIntent = new Intent("android.intent.action.VIEW");
                                                    browserIntent.setData(Uri.parse(propertyPointsResponse.getCsvLink()));
                                                    startActivity(browserIntent);
                                                }
                                            }
                                        });

                                        // Clearing the text fires onTextChanged with length 0,
                                        // which hides this icon and restores the full list,
                                        // because an empty query matches every entry.
                                        iv_close_inquiry.setOnClickListener(new OnSingleClickListener() {
                                            @Override
                                            public void onSingleClick(View view) {
                                                et_search_inquiries.setText("");
                                            }
                                        });

                                        et_search_inquiries.addTextChangedListener(new TextWatcher() {
                                            @Override
                                            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                                            }

                                            @Override
                                            public void onTextChanged(CharSequence s, int start, int before, int count) {
                                                // The close icon is visible only while the search
                                                // box holds text.
                                                if (s.length() > 0) {
                                                    iv_close_inquiry.setVisibility(View.VISIBLE);
                                                } else {
                                                    iv_close_inquiry.setVisibility(View.GONE);
                                                }
                                                // Example: with property names "Green Park" and
                                                // "Lake View", typing "park" keeps only the first
                                                // row; typing "zz" matches neither, so the list is
                                                // hidden and the no-data panel is shown instead.
                                                List<PropertyPointsResponse.Inquiry> filteredList = filterTransaction(s);
                                                if (filteredList.isEmpty()) {
                                                    rv_inquiries_all.setVisibility(View.GONE);
                                                    ln_inquiries_data_not.setVisibility(View.VISIBLE);
                                                    return;
                                                }
                                                ln_inquiries_data_not.setVisibility(View.GONE);
                                                rv_inquiries_all.setVisibility(View.VISIBLE);
                                                // Hands the adapter a newly filtered list built from
                                                // inquiryList; the unfiltered source list is never
                                                // modified.
                                                inquiriesCredaiAdapter.updateData(filterTransaction(s));
                                            }

                                            @Override
                                            public void afterTextChanged(Editable s) {
                                            }
                                        });
                                    } else {
                                        // An empty or missing inquiry list hides the search bar,
                                        // the list container and both icons, and shows only the
                                        // no-data panel.
                                        ll_search_all_inquiries.setVisibility(View.GONE);
                                        ln_show_inquiries.setVisibility(View.GONE);
                                        ln_inquiries_data_not.setVisibility(View.VISIBLE);
                                        iv_close_inquiry.setVisibility(View.GONE);
                                        iv_export_inquiries.setVisibility(View.GONE);
                                    }
                                } else {
                                    // Gson returned null, for example for an empty body; the
                                    // screen takes the same no-data state as for an empty list.
                                    ll_search_all_inquiries.setVisibility(View.GONE);
                                    ln_show_inquiries.setVisibility(View.GONE);
                                    ln_inquiries_data_not.setVisibility(View.VISIBLE);
                                    iv_close_inquiry.setVisibility(View.GONE);
                                    iv_export_inquiries.setVisibility(View.GONE);
                                }
                            }
                        });
                    }
                });
    }

    /**
     * Case-insensitive substring match on user name or property name, lowering both sides. An
     * empty query matches every entry, since every string contains the empty string. It always
     * returns a new list and never inquiryList itself.
     */
    final List<PropertyPointsResponse.Inquiry> filterTransaction(CharSequence charSequence) {
        String charString = charSequence.toString().toLowerCase();
        List<PropertyPointsResponse.Inquiry> filteredTransactionList = new ArrayList<>();
        if (!inquiryList.isEmpty()) {
            for (PropertyPointsResponse.Inquiry searchConstant : inquiryList) {
                if (searchConstant.getUserName().toLowerCase().contains(charString) || searchConstant.getPropertyName().toLowerCase().contains(charString)) {
                    filteredTransactionList.add(searchConstant);
                }
            }
        }
        return filteredTransactionList;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fetch starts before the labels are set; its results are posted to the UI thread and
        // so are applied only after onCreate returns.
        getInquiryDetails();
        iv_inquiriesDetail_back.setOnClickListener(this::onBackClicked);
        // The hint, header and no-data texts are read from JSON strings held in preferences rather
        // than from string resources.
        et_search_inquiries.setHint(preferenceManager.getJSONKeyStringObject("search"));
        txtInquiryAllHeader.setText(preferenceManager.getJSONKeyStringObject("all_inquiries"));
        txtViewAllInquiriesNoDataFound.setText(preferenceManager.getJSONKeyStringObject("no_data_available"));

        iv_filter_inquiries.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // The dialog receives the current range so it can show the active filter.
                PlanFilterFragment planFilterFragment = new PlanFilterFragment(start_date, end_date);
                planFilterFragment.show(getSupportFragmentManager(), "Filter");
                planFilterFragment.setupInterFace((from_date, to_date) -> {
                    // An empty from_date clears both bounds and returns to the unfiltered list.
                    // Otherwise both bounds are taken exactly as given, even when to_date is
                    // empty. Both branches fetch again.
                    if (!from_date.isEmpty()) {
                        start_date = from_date;
                        end_date = to_date;
                        getInquiryDetails();
                    } else {
                        start_date = "";
                        end_date = "";
                        getInquiryDetails();
                    }
                });
            }
        });
    }

    void onBackClicked(View view) {
        // Closes the screen. Any request still in flight is not cancelled here.
        finish();
    }

}
