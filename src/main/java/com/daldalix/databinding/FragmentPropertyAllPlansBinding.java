/*
 * Caches the views of the all-plans layout, each looked up once from root after the
 * PlainDataBinding constructor runs. Only rvCredaiPlans and searchPlan carry a specific type; the
 * other fields are plain Views used through the View API.
 */
package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

/** The views of R.layout.fragment_property_all_plans. */
public class FragmentPropertyAllPlansBinding extends PlainDataBinding {

    public final View ivCloseViewProperty;
    public final View llSearchAllPlan;
    public final View lnShimmerPlan;
    public final View lnShowPlan;
    public final View rlPlanDataNot;
    public final RecyclerView rvCredaiPlans;
    public final TextView searchPlan;

    /**
     * super must run first, as Java requires. Each lookup then resolves one id under root, and its
     * field stays null if root holds no view with that id.
     */
    public FragmentPropertyAllPlansBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivCloseViewProperty = root.findViewById(R.id.ivCloseViewProperty);
        llSearchAllPlan = root.findViewById(R.id.llSearchAllPlan);
        lnShimmerPlan = root.findViewById(R.id.lnShimmerPlan);
        lnShowPlan = root.findViewById(R.id.lnShowPlan);
        rlPlanDataNot = root.findViewById(R.id.rlPlanDataNot);
        rvCredaiPlans = root.findViewById(R.id.rvCredaiPlans);
        searchPlan = root.findViewById(R.id.searchPlan);
    }
}
