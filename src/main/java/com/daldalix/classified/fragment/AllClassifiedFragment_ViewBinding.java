/*
 * Binds each annotated view field of AllClassifiedFragment to its view in the inflated layout. It
 * also wires the imgMic click to the fragment's imgMic method through ImgMicClickListener. The
 * constructor runs from ButterKnife.bind in onCreateView. unbind nulls every field and detaches
 * the click listener, and it may run only once.
 */
package com.daldalix.classified.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AllClassifiedFragment_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and nulled by unbind, so null marks the bindings as already cleared.
     */
    private AllClassifiedFragment target;
    /**
     * Kept so unbind can remove the click listener from the same view after the fragment's field
     * is cleared.
     */
    private View imgMicView;

    @UiThread
    public AllClassifiedFragment_ViewBinding(
            AllClassifiedFragment target,
            View source) {
        this.target = target;

        // Each lookup throws if the id is absent or the view has another type, and the description
        // string names the field in that error.
        target.recy_classified = Utils.findRequiredViewAsType(source, R.id.recy_classified, "field 'recy_classified'", RecyclerView.class);
        target.Swipe = Utils.findRequiredViewAsType(source, R.id.Swipe, "field 'Swipe'", SwipeRefreshLayout.class);
        target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
        target.ps_classified = Utils.findRequiredViewAsType(source, R.id.lin_ps_load, "field 'ps_classified'", LinearLayout.class);
        target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
        target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
        target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
        target.imgFilter = Utils.findRequiredViewAsType(source, R.id.imgFilter, "field 'imgFilter'", ImageView.class);
        target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
        // imgMic needs both a field and a click method, so the view is found once and then cast,
        // and that same instance receives the listener.
        View view = Utils.findRequiredView(source, R.id.imgMic, "field 'imgMic' and method 'imgMic'");
        target.imgMic = Utils.castView(view, R.id.imgMic, "field 'imgMic'", ImageView.class);
        imgMicView = view;
        view.setOnClickListener(new ImgMicClickListener(target));
        target.cardFilter = Utils.findRequiredViewAsType(source, R.id.cardFilter, "field 'cardFilter'", CardView.class);
        // view1 is declared as a plain View, so it needs no cast.
        target.view1 = Utils.findRequiredView(source, R.id.view1, "field 'view1'");
        target.rdgFilter = Utils.findRequiredViewAsType(source, R.id.rdgFilter, "field 'rdgFilter'", RadioGroup.class);
        target.rdbRecent = Utils.findRequiredViewAsType(source, R.id.rdbRecent, "field 'rdbRecent'", RadioButton.class);
        target.rdbLow = Utils.findRequiredViewAsType(source, R.id.rdbLow, "field 'rdbLow'", RadioButton.class);
        target.rdbHigh = Utils.findRequiredViewAsType(source, R.id.rdbHigh, "field 'rdbHigh'", RadioButton.class);
        target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
        target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllClassifiedFragment target = this.target;
        // A second unbind throws instead of repeating the work.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recy_classified = null;
        target.Swipe = null;
        target.linLayNoData = null;
        target.ps_classified = null;
        target.relativeSearchCart = null;
        target.rel_root = null;
        target.etSearch = null;
        target.imgFilter = null;
        target.imgClose = null;
        target.imgMic = null;
        target.cardFilter = null;
        target.view1 = null;
        target.rdgFilter = null;
        target.rdbRecent = null;
        target.rdbLow = null;
        target.rdbHigh = null;
        target.imgIcon = null;
        target.tv_no_data = null;

        // Removing the debouncing listener stops the view from calling into the fragment after
        // unbind.
        imgMicView.setOnClickListener(null);
        imgMicView = null;
    }
}
