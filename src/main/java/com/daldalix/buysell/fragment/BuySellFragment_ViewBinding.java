/*
 * Connects BuySellFragment's annotated fields to views found in the inflated layout and sends taps
 * on the two tab labels to allClassified and myClassified. The constructor does every lookup at
 * once. unbind reverses this by clearing the fields and listeners, and calling it a second time
 * throws.
 */
package com.daldalix.buysell.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;

public class BuySellFragment_ViewBinding implements Unbinder {
  /**
   * Set to null in unbind, which marks the binding as used up.
   */
  private BuySellFragment target;

  /**
   * Label views are kept so that unbind can remove the click listeners set on them.
   */
  private View allClassifiedView;

  private View myClassifiedView;

  @UiThread
  public BuySellFragment_ViewBinding(final BuySellFragment target, View source) {
    this.target = target;

    // Required lookups throw if the id is absent or the view has another type, and the message
    // names the field.
    target.fab_add_classified = Utils.findRequiredViewAsType(source, R.id.fab_add_classified, "field 'fab_add_classified'", FloatingActionButton.class);
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.relativeMainVisitor = Utils.findRequiredViewAsType(source, R.id.relativeMainVisitor, "field 'relativeMainVisitor'", RelativeLayout.class);
    View view;
    // One lookup serves both the field and the click handler, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.all_classified, "field 'all_classified' and method 'allClassified'");
    target.all_classified = Utils.castView(view, R.id.all_classified, "field 'all_classified'", TextView.class);
    allClassifiedView = view;
    // The debouncing listener ignores further clicks until it is re-enabled on the main looper, so
    // one quick tap gives one handler call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.allClassified();
      }
    });
    view = Utils.findRequiredView(source, R.id.my_classified, "field 'my_classified' and method 'myClassified'");
    target.my_classified = Utils.castView(view, R.id.my_classified, "field 'my_classified'", TextView.class);
    myClassifiedView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myClassified();
      }
    });
    target.lyt_history = Utils.findRequiredViewAsType(source, R.id.lyt_history, "field 'lyt_history'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BuySellFragment target = this.target;
    // A second unbind fails at once instead of clearing fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fab_add_classified = null;
    target.viewPager = null;
    target.relativeMainVisitor = null;
    target.all_classified = null;
    target.my_classified = null;
    target.lyt_history = null;

    // Removing the listeners drops the anonymous handlers' reference to the fragment.
    allClassifiedView.setOnClickListener(null);
    allClassifiedView = null;
    myClassifiedView.setOnClickListener(null);
    myClassifiedView = null;
  }
}
