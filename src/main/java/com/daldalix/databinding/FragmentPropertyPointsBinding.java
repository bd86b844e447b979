/*
 * Caches the views of the points layout, resolving every field once from root in the constructor
 * after PlainDataBinding is set up. The fields cover three lists (inquiries, properties,
 * transactions), each with a RecyclerView, a no-data container and TextViews, plus the balance
 * text, a buy button, a content container and a shimmer view. Nothing is bound automatically, so
 * callers fill text, attach adapters and toggle visibility through these references themselves.
 */
package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

/** The views of R.layout.fragment_property_points. */
public class FragmentPropertyPointsBinding extends PlainDataBinding {

    public final TextView btnBuyPlans;
    public final View lnInquiryNoData;
    public final View lnPropertyNoData;
    public final View lnTransactionNoData;
    public final RecyclerView rvInquiries;
    public final RecyclerView rvProperties;
    public final RecyclerView rvTransaction;
    public final View lnPointsDataShow;
    public final View shimmerPropertyPoints;
    public final TextView txtAvailablePoints;
    public final TextView txtInquiryHeader;
    public final TextView txtInquiryNoDataFound;
    public final TextView txtPropertyNoDataFound;
    public final TextView txtTransactionHeader;
    public final TextView txtTransactionNoDataFound;
    public final TextView txtViewALlProperties;
    public final TextView txtViewAllInquiries;
    public final TextView txtViewAllTransaction;

    /**
     * root must be the inflated fragment_property_points view. bindingComponent is not used here
     * and goes only to ViewDataBinding.
     */
    public FragmentPropertyPointsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // The lookups do not depend on each other, so their order does not matter. Each field's
        // declared type must match the view class in the layout, or that assignment throws
        // ClassCastException.
        btnBuyPlans = root.findViewById(R.id.btnBuyPlans);
        lnInquiryNoData = root.findViewById(R.id.lnInquiryNoData);
        lnPropertyNoData = root.findViewById(R.id.lnPropertyNoData);
        lnTransactionNoData = root.findViewById(R.id.lnTransactionNoData);
        rvInquiries = root.findViewById(R.id.rvInquiries);
        rvProperties = root.findViewById(R.id.rvProperties);
        rvTransaction = root.findViewById(R.id.rvTransaction);
        lnPointsDataShow = root.findViewById(R.id.lnPointsDataShow);
        shimmerPropertyPoints = root.findViewById(R.id.shimmerPropertyPoints);
        txtAvailablePoints = root.findViewById(R.id.txtAvailablePoints);
        txtInquiryHeader = root.findViewById(R.id.txtInquiryHeader);
        txtInquiryNoDataFound = root.findViewById(R.id.txtInquiryNoDataFound);
        txtPropertyNoDataFound = root.findViewById(R.id.txtPropertyNoDataFound);
        txtTransactionHeader = root.findViewById(R.id.txtTransactionHeader);
        txtTransactionNoDataFound = root.findViewById(R.id.txtTransactionNoDataFound);
        txtViewALlProperties = root.findViewById(R.id.txtViewALlProperties);
        txtViewAllInquiries = root.findViewById(R.id.txtViewAllInquiries);
        txtViewAllTransaction = root.findViewById(R.id.txtViewAllTransaction);
    }
}
