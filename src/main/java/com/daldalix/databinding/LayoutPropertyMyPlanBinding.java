package com.daldalix.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.daldalix.R;

/** The views of R.layout.layout_property_my_plan. */
public class LayoutPropertyMyPlanBinding extends PlainDataBinding {

    public final View llDownloadInvoice;
    public final View llInvoiceHideShow;
    public final TextView txtMyPlanAmount;
    public final TextView txtMyPlanDate;
    public final TextView txtMyPlanName;
    public final TextView txtMyPlanPoint;
    public final TextView txtPointsDetailsCredai;

    public LayoutPropertyMyPlanBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        llDownloadInvoice = find(root, "llDownloadInvoice");
        llInvoiceHideShow = find(root, "llInvoiceHideShow");
        txtMyPlanAmount = find(root, "txtMyPlanAmount");
        txtMyPlanDate = find(root, "txtMyPlanDate");
        txtMyPlanName = find(root, "txtMyPlanName");
        txtMyPlanPoint = find(root, "txtMyPlanPoint");
        txtPointsDetailsCredai = find(root, "txtPointsDetailsCredai");
    }

    public static LayoutPropertyMyPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_property_my_plan, parent, attachToParent);
    }

    public static LayoutPropertyMyPlanBinding bind(View view) {
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        return existing instanceof LayoutPropertyMyPlanBinding ? (LayoutPropertyMyPlanBinding) existing : new LayoutPropertyMyPlanBinding(null, view);
    }
}
