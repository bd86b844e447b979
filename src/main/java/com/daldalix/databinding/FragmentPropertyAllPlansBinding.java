package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.fragment_property_all_plans. */
public class FragmentPropertyAllPlansBinding extends PlainDataBinding {

    public final View ivCloseViewProperty;
    public final View llSearchAllPlan;
    public final View lnShimmerPlan;
    public final View lnShowPlan;
    public final View rlPlanDataNot;
    public final RecyclerView rvCredaiPlans;
    public final TextView searchPlan;

    public FragmentPropertyAllPlansBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivCloseViewProperty = find(root, "ivCloseViewProperty");
        llSearchAllPlan = find(root, "llSearchAllPlan");
        lnShimmerPlan = find(root, "lnShimmerPlan");
        lnShowPlan = find(root, "lnShowPlan");
        rlPlanDataNot = find(root, "rlPlanDataNot");
        rvCredaiPlans = find(root, "rvCredaiPlans");
        searchPlan = find(root, "searchPlan");
    }
}
