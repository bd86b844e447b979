/*
 * Connects AllBuySellFragment's annotated fields to views found by id in the inflated layout, and
 * routes clicks on imgMic to the fragment's imgMic method. The constructor fills every field.
 * unbind nulls them all and removes the click listener, and a second unbind throws.
 */
package com.daldalix.buysell.fragment;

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
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AllBuySellFragment_ViewBinding implements Unbinder {
  private AllBuySellFragment target;

  /**
   * Keeps the imgMic view so unbind can remove the listener attached here.
   */
  private View view7f0a0780;

  @UiThread
  public AllBuySellFragment_ViewBinding(final AllBuySellFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type. The quoted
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
    // imgMic is looked up once as a plain View, cast for the field, and kept for its click
    // listener.
    view = Utils.findRequiredView(source, R.id.imgMic, "field 'imgMic' and method 'imgMic'");
    target.imgMic = Utils.castView(view, R.id.imgMic, "field 'imgMic'", ImageView.class);
    view7f0a0780 = view;
    // The debouncing listener drops rapid repeat clicks before calling the fragment's imgMic.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgMic();
      }
    });
    target.cardFilter = Utils.findRequiredViewAsType(source, R.id.cardFilter, "field 'cardFilter'", CardView.class);
    // view1 is declared as a plain View, so no cast is needed.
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
    AllBuySellFragment target = this.target;
    // Guards against unbinding twice, since target is cleared below.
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

    // Removing the listener stops the view from holding on to the fragment after unbinding.
    view7f0a0780.setOnClickListener(null);
    view7f0a0780 = null;
  }
}
