/*
 * Sets MyFacilityFragment's six view fields from views found by id under a given root, and clears
 * them again under ButterKnife's Unbinder contract. Each lookup uses findRequiredViewAsType, which
 * fails when an id is missing or the view has a different type. The layout must therefore contain
 * all six views with the expected classes.
 */
package com.daldalix.facility;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class MyFacilityFragment_ViewBinding implements Unbinder {
    private MyFacilityFragment target;

    @UiThread
    public MyFacilityFragment_ViewBinding(MyFacilityFragment target, View source) {
        this.target = target;

        target.recy_Myfacility_list = Utils.findRequiredViewAsType(source, R.id.recy_Myfacility_list, "field 'recy_Myfacility_list'", RecyclerView.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.ps_barem = Utils.findRequiredViewAsType(source, R.id.ps_barem, "field 'ps_barem'", ProgressBar.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.TvNoFacilitiesAvailable = Utils.findRequiredViewAsType(source, R.id.TvNoFacilitiesAvailable, "field 'TvNoFacilitiesAvailable'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MyFacilityFragment target = this.target;
        // unbind can run only once; the target is cleared on the first call, so a second call
        // throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // The target is nulled before the fields are cleared, so a repeated call is caught by the
        // check above.
        this.target = null;

        target.recy_Myfacility_list = null;
        target.linLayNoData = null;
        target.ps_barem = null;
        target.imgIcon = null;
        target.swipe = null;
        target.TvNoFacilitiesAvailable = null;
    }
}
