/*
 * Caches the four views of the my-plan layout, each looked up once from root in the constructor: a
 * search row, a no-data view, the plans RecyclerView and the search TextView. PlainDataBinding
 * binds nothing, so these fields are the whole interface.
 */
package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

/** The views of R.layout.fragment_property_my_plan. */
public class FragmentPropertyMyPlanBinding extends PlainDataBinding {

    public final View llSearchMyPlan;
    public final View rlMyPlanNoData;
    public final RecyclerView rvCredaiMyPlans;
    public final TextView searchMyPlan;

    public FragmentPropertyMyPlanBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        llSearchMyPlan = root.findViewById(R.id.llSearchMyPlan);
        rlMyPlanNoData = root.findViewById(R.id.rlMyPlanNoData);
        rvCredaiMyPlans = root.findViewById(R.id.rvCredaiMyPlans);
        searchMyPlan = root.findViewById(R.id.searchMyPlan);
    }
}
