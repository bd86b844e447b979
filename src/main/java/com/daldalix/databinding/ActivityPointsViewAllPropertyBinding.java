package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.activity_points_view_all_property. */
public class ActivityPointsViewAllPropertyBinding extends PlainDataBinding {

    public final TextView etSearchViewProperty;
    public final View ivCloseViewProperty;
    public final View ivFilterProperties;
    public final View ivViewPropertyBack;
    public final View lnPropertyNoData;
    public final RecyclerView rvPropertyAll;
    public final TextView txtAllPropertyDataNotFound;
    public final TextView txtViewAllProperties;

    public ActivityPointsViewAllPropertyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        etSearchViewProperty = find(root, "etSearchViewProperty");
        ivCloseViewProperty = find(root, "ivCloseViewProperty");
        ivFilterProperties = find(root, "ivFilterProperties");
        ivViewPropertyBack = find(root, "ivViewPropertyBack");
        lnPropertyNoData = find(root, "lnPropertyNoData");
        rvPropertyAll = find(root, "rvPropertyAll");
        txtAllPropertyDataNotFound = find(root, "txtAllPropertyDataNotFound");
        txtViewAllProperties = find(root, "txtViewAllProperties");
    }
}
