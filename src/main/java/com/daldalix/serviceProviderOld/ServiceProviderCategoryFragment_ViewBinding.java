/*
 * Links the fragment's @BindView fields and @OnClick methods to views in its inflated layout;
 * ButterKnife.bind(this, view) creates an instance of it. The constructor looks up each required
 * view by id, casts it to the field's type, and puts listeners on the close icon and the map
 * button that call imgClose() and fabMap(). unbind() reverses this by clearing the fields and
 * removing both listeners.
 */
package com.daldalix.serviceProviderOld;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ServiceProviderCategoryFragment_ViewBinding implements Unbinder {
    private ServiceProviderCategoryFragment target;

    /**
     * The two clickable views are kept so that unbind can remove their listeners.
     */
    private View fabMapClickView;
    private View imgCloseClickView;

    @UiThread
    public ServiceProviderCategoryFragment_ViewBinding(final ServiceProviderCategoryFragment target, View view) {
        this.target = target;

        // findRequiredViewAsType throws when the id is missing or the view has a different type,
        // and names the field in the message.
        target.recyclerServiceProviderCategory = Utils.findRequiredViewAsType(view, R.id.ServiceProviderCategoryFragmentrecyclerServiceProviderCategory, "field 'recyclerServiceProviderCategory'", RecyclerView.class);
        target.ServiceProviderFragment_ps_bar = Utils.findRequiredViewAsType(view, R.id.ServiceProviderFragment_ps_bar, "field 'ServiceProviderFragment_ps_bar'", LinearLayout.class);
        // The close icon is both a field and a click target, so it is looked up once, cast for the
        // field, and kept for its listener.
        View viewSource = Utils.findRequiredView(view, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
        target.imgClose = Utils.castView(viewSource, R.id.imgClose, "field 'imgClose'", ImageView.class);
        imgCloseClickView = viewSource;
        // DebouncingOnClickListener drops rapid repeat clicks, so a double tap calls imgClose()
        // only once.
        viewSource.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgClose();
            }
        });
        target.imgBack = Utils.findRequiredViewAsType(view, R.id.ServiceProviderCategoryFragmentimgBack, "field 'imgBack'", ImageView.class);
        target.etSearch = Utils.findRequiredViewAsType(view, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.tvCat = Utils.findRequiredViewAsType(view, R.id.ServiceProviderCategoryFragmenttvCat, "field 'tvCat'", TextView.class);
        target.ServiceProviderCategoryFragmenttvNoDataAvailable = Utils.findRequiredViewAsType(view, R.id.ServiceProviderCategoryFragmenttvNoDataAvailable, "field 'ServiceProviderCategoryFragmenttvNoDataAvailable'", TextView.class);
        target.img_no_data_found = Utils.findRequiredViewAsType(view, R.id.img_no_data_found, "field 'img_no_data_found'", ImageView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(view, R.id.ServiceProviderCategoryFragmentlinLayNoData, "field 'linLayNoData'", LinearLayout.class);
        // The map button has no field; it is looked up only to attach the fabMap() listener.
        View view2 = Utils.findRequiredView(view, R.id.ServiceProviderCategoryFragmentfabMap, "method 'fabMap'");
        fabMapClickView = view2;
        view2.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.fabMap();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ServiceProviderCategoryFragment target = this.target;
        // target is cleared before the fields, so a second unbind call throws instead of clearing
        // twice.
        if(target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerServiceProviderCategory = null;
        target.ServiceProviderFragment_ps_bar = null;
        target.imgClose = null;
        target.imgBack = null;
        target.etSearch = null;
        target.tvCat = null;
        target.ServiceProviderCategoryFragmenttvNoDataAvailable = null;
        target.img_no_data_found = null;
        target.linLayNoData = null;

        // Removing the listeners stops these views from holding references to the fragment after
        // unbind.
        imgCloseClickView.setOnClickListener(null);
        imgCloseClickView = null;
        fabMapClickView.setOnClickListener(null);
        fabMapClickView = null;
    }
}
