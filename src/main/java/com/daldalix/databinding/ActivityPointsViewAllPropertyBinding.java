/*
 * Looks up each view of the layout once in the constructor, by id from the given root, and keeps
 * it in a public final field. Fields typed View give access only to generic behaviour such as
 * clicks and visibility.
 */
package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

/** The views of R.layout.activity_points_view_all_property. */
public class ActivityPointsViewAllPropertyBinding extends PlainDataBinding {

    /**
     * Typed TextView, so it holds that class or any subclass the layout uses.
     */
    public final TextView etSearchViewProperty;
    public final View ivCloseViewProperty;
    public final View ivFilterProperties;
    public final View ivViewPropertyBack;
    public final View lnPropertyNoData;
    public final RecyclerView rvPropertyAll;
    public final TextView txtAllPropertyDataNotFound;
    public final TextView txtViewAllProperties;

    /**
     * root must be the inflated layout; findViewById returns null for an id it does not contain,
     * and that field then stays null for good.
     */
    public ActivityPointsViewAllPropertyBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        etSearchViewProperty = root.findViewById(R.id.etSearchViewProperty);
        ivCloseViewProperty = root.findViewById(R.id.ivCloseViewProperty);
        ivFilterProperties = root.findViewById(R.id.ivFilterProperties);
        ivViewPropertyBack = root.findViewById(R.id.ivViewPropertyBack);
        lnPropertyNoData = root.findViewById(R.id.lnPropertyNoData);
        rvPropertyAll = root.findViewById(R.id.rvPropertyAll);
        txtAllPropertyDataNotFound = root.findViewById(R.id.txtAllPropertyDataNotFound);
        txtViewAllProperties = root.findViewById(R.id.txtViewAllProperties);
    }
}
