package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

/** The views of R.layout.fragment_property_points. */
public class FragmentPropertyPointsBinding extends PlainDataBinding {

    public final TextView btnBuyPlans;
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

    public FragmentPropertyPointsBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        btnBuyPlans = find(root, "btnBuyPlans");
        lnPointsDataShow = find(root, "lnPointsDataShow");
        shimmerPropertyPoints = find(root, "shimmerPropertyPoints");
        txtAvailablePoints = find(root, "txtAvailablePoints");
        txtInquiryHeader = find(root, "txtInquiryHeader");
        txtInquiryNoDataFound = find(root, "txtInquiryNoDataFound");
        txtPropertyNoDataFound = find(root, "txtPropertyNoDataFound");
        txtTransactionHeader = find(root, "txtTransactionHeader");
        txtTransactionNoDataFound = find(root, "txtTransactionNoDataFound");
        txtViewALlProperties = find(root, "txtViewALlProperties");
        txtViewAllInquiries = find(root, "txtViewAllInquiries");
        txtViewAllTransaction = find(root, "txtViewAllTransaction");
    }
}
