/*
 * Binding for one row of a my-plan list: it caches the row's text and container views, and offers
 * two ways to obtain an instance. inflate builds a new view tree through DataBindingUtil, and bind
 * wraps a view that already exists. The constructor resolves every field from root once, so each
 * instance belongs to exactly one view tree.
 */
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
        llDownloadInvoice = root.findViewById(R.id.llDownloadInvoice);
        llInvoiceHideShow = root.findViewById(R.id.llInvoiceHideShow);
        txtMyPlanAmount = root.findViewById(R.id.txtMyPlanAmount);
        txtMyPlanDate = root.findViewById(R.id.txtMyPlanDate);
        txtMyPlanName = root.findViewById(R.id.txtMyPlanName);
        txtMyPlanPoint = root.findViewById(R.id.txtMyPlanPoint);
        txtPointsDetailsCredai = root.findViewById(R.id.txtPointsDetailsCredai);
    }

    /**
     * DataBindingUtil.inflate infers its generic return type from this method's return type.
     * attachToParent follows LayoutInflater's meaning: false leaves attaching to the caller, for
     * example a RecyclerView.
     */
    public static LayoutPropertyMyPlanBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.layout_property_my_plan, parent, attachToParent);
    }

    public static LayoutPropertyMyPlanBinding bind(View view) {
        // getBinding returns the binding already tied to view, or null. A null result or a binding
        // of another class fails the instanceof check, so a new binding is built with a null
        // component and fresh lookups.
        ViewDataBinding existing = DataBindingUtil.getBinding(view);
        return existing instanceof LayoutPropertyMyPlanBinding ? (LayoutPropertyMyPlanBinding) existing : new LayoutPropertyMyPlanBinding(null, view);
    }
}
