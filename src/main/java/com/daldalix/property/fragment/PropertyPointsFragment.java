/*
 * Builds the points dashboard: it sets localized labels, opens the transactions, inquiries and
 * properties screens from underlined "view all" links, and shows a buy-plans button only when the
 * member status is "0". Point details are requested from the server when the view is created and
 * again on every resume. The request runs on the io scheduler, and its callbacks arrive on a new
 * thread. Each callback hands the result to a runnable on the UI thread, and only while the
 * fragment is visible.
 */
package com.daldalix.property.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.databinding.FragmentPropertyPointsBinding;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.property.activity.PointsViewAllPropertyActivity;
import com.daldalix.property.activity.PropertyAllInquiriesActivity;
import com.daldalix.property.activity.PropertyAllTransactionActivity;
import com.daldalix.property.activity.PropertyPlansActivity;
import com.daldalix.property.adapter.InquiriesCredaiAdapter;
import com.daldalix.property.adapter.PointsViewPropertyAdapter;
import com.daldalix.property.adapter.TransactionCredaiAdapter;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PropertyPointsFragment extends Fragment {
    FragmentPropertyPointsBinding binding;
    InquiriesCredaiAdapter inquiriesCredaiAdapter;
    PointsViewPropertyAdapter pointsViewPropertyAdapter;
    PreferenceManager preferenceManager;
    /**
     * The REST service is created in onCreateView, so getPropertyPointsDetails must not run before
     * it.
     */
    RestCall residentApiNew;
    TransactionCredaiAdapter transactionCredaiAdapter;

    /**
     * Chooses which id to send with the "getMyDetails" request: status "0" uses the registered
     * user id, and any other status uses the stored parent id.
     */
    private void getPropertyPointsDetails() {
        String parentId;
        if (this.preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase("0")) {
            parentId = this.preferenceManager.getRegisteredUserId();
        } else {
            parentId = this.preferenceManager.getKeyValueString(VariableBag.PARENT_ID);
        }
        // Because observeOn uses a new thread rather than the main thread, the callbacks below
        // must post any view work with runOnUiThread.
        this.residentApiNew.GetPointsDetails("getMyDetails", this.preferenceManager.getSocietyId(), parentId).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new PropertyPointsSubscriber(this) {
            public final void onCompleted() {
            }

            public final void onError(Throwable th) {
                // When the fragment is not visible, the error is dropped, and requireActivity is
                // only reached while the fragment is shown.
                if (PropertyPointsFragment.this.isVisible()) {
                    PropertyPointsFragment.this.requireActivity().runOnUiThread(new PropertyErrorRunnable(this, 2));
                }
            }

            // The emitted value is cast to String before being passed on, so any other type would
            // throw ClassCastException here.
            public final void onNext(Object value) {
                String response = (String) value;
                if (PropertyPointsFragment.this.isVisible()) {
                    PropertyPointsFragment.this.requireActivity().runOnUiThread(new PropertyReplyRunnable(this, response, 2));
                }
            }
        });
    }

    public View onCreateView(@NonNull LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        this.binding = DataBindingUtil.inflate(layoutInflater, R.layout.fragment_property_points, viewGroup, false,null);
        this.preferenceManager = new PreferenceManager(AppLevel.getInstance());
        // Sets the loading state before the request: the shimmer is shown and the data layout is
        // hidden.
        this.binding.shimmerPropertyPoints.setVisibility(View.VISIBLE);
        this.binding.lnPointsDataShow.setVisibility(View.GONE);
        // The service uses the base URL stored in preferences together with VariableBag.MAIN_KEY.
        this.residentApiNew = (RestCall) RestClient.createService(RestCall.class, this.preferenceManager.getBaseUrl(), VariableBag.MAIN_KEY);
        // One underlined SpannableString is shared by all three "view all" links, so they show the
        // same text.
        SpannableString spannableString = new SpannableString(this.preferenceManager.getJSONKeyStringObject("view_all"));
        spannableString.setSpan(new UnderlineSpan(), 0, spannableString.length(), 0);
        this.binding.txtViewAllTransaction.setText(spannableString);
        this.binding.txtTransactionHeader.setText(this.preferenceManager.getJSONKeyStringObject("transactions"));
        this.binding.txtViewAllTransaction.setOnClickListener(view -> requireActivity().startActivity(new Intent(requireActivity(), PropertyAllTransactionActivity.class)));
        this.binding.txtViewAllInquiries.setText(spannableString);
        this.binding.txtInquiryHeader.setText(this.preferenceManager.getJSONKeyStringObject("inquiries"));
        this.binding.txtViewAllInquiries.setOnClickListener(view -> requireActivity().startActivity(new Intent(requireActivity(), PropertyAllInquiriesActivity.class)));
        this.binding.txtViewALlProperties.setText(spannableString);
        this.binding.txtViewALlProperties.setOnClickListener(view -> requireActivity().startActivity(new Intent(requireActivity(), PointsViewAllPropertyActivity.class)));
        this.binding.txtAvailablePoints.setText(this.preferenceManager.getJSONKeyStringObject("available_points"));
        this.binding.btnBuyPlans.setText(this.preferenceManager.getJSONKeyStringObject("buy_plan"));
        this.binding.txtTransactionNoDataFound.setText(this.preferenceManager.getJSONKeyStringObject("no_data_available"));
        this.binding.txtInquiryNoDataFound.setText(this.preferenceManager.getJSONKeyStringObject("no_data_available"));
        this.binding.txtPropertyNoDataFound.setText(this.preferenceManager.getJSONKeyStringObject("no_data_available"));
        // Uses the same status test as getPropertyPointsDetails, so only status "0" users get the
        // buy-plans button and its click handler.
        if (this.preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase("0")) {
            this.binding.btnBuyPlans.setVisibility(View.VISIBLE);
            this.binding.btnBuyPlans.setOnClickListener(view -> requireActivity().startActivity(new Intent(getActivity(), PropertyPlansActivity.class)));
        } else {
            this.binding.btnBuyPlans.setVisibility(View.GONE);
        }
        // onResume also sends the request, so the first display of the fragment issues it twice.
        getPropertyPointsDetails();
        return this.binding.getRoot();
    }

    public void onResume() {
        super.onResume();
        getPropertyPointsDetails();
        // Through the static Delegate.dashBoardActivity reference, this refreshes the dashboard's
        // company name on every resume; that field must be set by then.
        Delegate.dashBoardActivity.setCompanyName();
    }
}
