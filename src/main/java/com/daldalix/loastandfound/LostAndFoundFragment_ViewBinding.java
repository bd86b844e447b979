/*
 * Connects the views of a lost-and-found layout to the fields of a LostAndFoundFragment. It also
 * gives six clickable views listeners that call fragment methods. The constructor looks each view
 * up in the given root and stores it on the fragment. It keeps the six clickable views in its own
 * fields so their listeners can be removed later. unbind reverses this: it clears every fragment
 * field and detaches the six listeners. It works only once per binding, because the cleared target
 * makes a second call throw.
 */
package com.daldalix.loastandfound;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;

/**
 * Each instance is single-use: it is built with one fragment and root view and unbound at most
 * once.
 */
public class LostAndFoundFragment_ViewBinding implements Unbinder {
    /**
     * Not null from construction until unbind, and a null value here is what marks the binding as
     * cleared.
     */
    private LostAndFoundFragment target;

    /**
     * Keeps the add button so unbind can still reach it after the fragment's own field is nulled.
     * The five fields below do the same for the other clickable views.
     */
    private View view7f0a06ef;

    private View view7f0a06f0;

    private View view7f0a06f1;

    private View view7f0a06f6;

    private View view7f0a06f5;

    private View view7f0a06f4;

    /**
     * Meant for the UI thread. Each lookup searches source by id and fails if the view is missing
     * or of the wrong type, and the quoted text names the field in that error.
     */
    @UiThread
    public LostAndFoundFragment_ViewBinding(final LostAndFoundFragment target, View source) {
        this.target = target;

        // Reused for every clickable view: each one is found once, cast for the fragment field,
        // kept in a binding field and then given its listener.
        View view;
        target.rel_nodata = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_rel_nodata, "field 'rel_nodata'", RelativeLayout.class);
        target.recy_list = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_recy_list, "field 'recy_list'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.fragment_add_and_lost_fab_add, "field 'fab_add' and method 'add'");
        // castView type-checks the view already found instead of searching source a second time.
        target.fab_add = Utils.castView(view, R.id.fragment_add_and_lost_fab_add, "field 'fab_add'", FloatingActionButton.class);
        view7f0a06ef = view;
        // The listener holds the fragment, so clicks keep reaching add until unbind removes the
        // listener.
        view.setOnClickListener(new AddClickListener(target));
        target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_etSearch, "field 'etSearch'", EditText.class);
        view = Utils.findRequiredView(source, R.id.fragment_add_and_lost_imgClose, "field 'imgClose' and method 'imgClose'");
        target.imgClose = Utils.castView(view, R.id.fragment_add_and_lost_imgClose, "field 'imgClose'", ImageView.class);
        view7f0a06f0 = view;
        view.setOnClickListener(new ImgCloseClickListener(target));
        view = Utils.findRequiredView(source, R.id.fragment_add_and_lost_imgFilter, "field 'imgFilter' and method 'imgFilter'");
        target.imgFilter = Utils.castView(view, R.id.fragment_add_and_lost_imgFilter, "field 'imgFilter'", ImageView.class);
        view7f0a06f1 = view;
        view.setOnClickListener(new ImgFilterClickListener(target));
        target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
        // Typed as LinearLayout, so the view with this id in the layout has to be one or the
        // lookup fails.
        target.relativeFoundLost = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_relativeFoundLost, "field 'relativeFoundLost'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.fragment_add_and_lost_linearLost, "field 'linearLost' and method 'linearLost'");
        target.linearLost = Utils.castView(view, R.id.fragment_add_and_lost_linearLost, "field 'linearLost'", LinearLayout.class);
        view7f0a06f6 = view;
        view.setOnClickListener(new LinearLostClickListener(target));
        view = Utils.findRequiredView(source, R.id.fragment_add_and_lost_linearFound, "field 'linearFound' and method 'linearFound'");
        target.linearFound = Utils.castView(view, R.id.fragment_add_and_lost_linearFound, "field 'linearFound'", LinearLayout.class);
        view7f0a06f5 = view;
        view.setOnClickListener(new LinearFoundClickListener(target));
        view = Utils.findRequiredView(source, R.id.fragment_add_and_lost_linearAll, "field 'linearAll' and method 'linearAll'");
        target.linearAll = Utils.castView(view, R.id.fragment_add_and_lost_linearAll, "field 'linearAll'", LinearLayout.class);
        view7f0a06f4 = view;
        view.setOnClickListener(new LinearAllClickListener(target));
        // These two ids lack the fragment_add_and_lost prefix but are still searched for under the
        // same source view.
        target.tvLost = Utils.findRequiredViewAsType(source, R.id.addlostandfound_tvLost, "field 'tvLost'", TextView.class);
        target.tvFound = Utils.findRequiredViewAsType(source, R.id.addlostandfound_tvFound, "field 'tvFound'", TextView.class);
        target.tvAll = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_tvAll, "field 'tvAll'", TextView.class);
        target.fragment_add_and_lost_no_data = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_no_data, "field 'fragment_add_and_lost_no_data'", TextView.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_imgIcon, "field 'imgIcon'", ImageView.class);
        target.swipe = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_swipe, "field 'swipe'", SwipeRefreshLayout.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.fragment_add_and_lost_rel_root, "field 'rel_root'", RelativeLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        LostAndFoundFragment target = this.target;
        // A second call finds target already null and throws instead of touching a cleared
        // binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the guard above trips on any later call, even if a step below
        // throws.
        this.target = null;

        target.rel_nodata = null;
        target.recy_list = null;
        target.fab_add = null;
        target.lin_ps_load = null;
        target.etSearch = null;
        target.imgClose = null;
        target.imgFilter = null;
        target.relativeSearchCart = null;
        target.relativeFoundLost = null;
        target.linearLost = null;
        target.linearFound = null;
        target.linearAll = null;
        target.tvLost = null;
        target.tvFound = null;
        target.tvAll = null;
        target.fragment_add_and_lost_no_data = null;
        target.imgIcon = null;
        target.swipe = null;
        target.rel_root = null;

        // The listeners are detached through the binding's own references, since the fragment
        // fields are already null at this point.
        view7f0a06ef.setOnClickListener(null);
        view7f0a06ef = null;
        view7f0a06f0.setOnClickListener(null);
        view7f0a06f0 = null;
        view7f0a06f1.setOnClickListener(null);
        view7f0a06f1 = null;
        view7f0a06f6.setOnClickListener(null);
        view7f0a06f6 = null;
        view7f0a06f5.setOnClickListener(null);
        view7f0a06f5 = null;
        view7f0a06f4.setOnClickListener(null);
        view7f0a06f4 = null;
    }
}
