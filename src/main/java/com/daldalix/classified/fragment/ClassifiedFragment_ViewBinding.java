/*
 * Connects a ClassifiedFragment to its inflated layout: the constructor looks up each view by id,
 * stores it in the fragment's fields, and makes the two tab views call allClassified and
 * myClassified on click. unbind reverses this by nulling the fields and removing the click
 * listeners. A binding can be released only once.
 */
package com.daldalix.classified.fragment;

import android.view.View;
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

public class ClassifiedFragment_ViewBinding implements Unbinder {
  private ClassifiedFragment target;

  /**
   * Holds the tab views so unbind can detach their listeners after the fragment's fields are
   * cleared.
   */
  private View allClassifiedView;

  private View myClassifiedView;

  @UiThread
  public ClassifiedFragment_ViewBinding(final ClassifiedFragment target, View source) {
    this.target = target;

    View view;
    target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewPager'", ViewPager2.class);
    target.relativeMainVisitor = Utils.findRequiredViewAsType(source, R.id.relativeMainVisitor, "field 'relativeMainVisitor'", RelativeLayout.class);
    // One lookup serves both the field and the click handler, so the field and the listener are on
    // the same view.
    view = Utils.findRequiredView(source, R.id.all_classified, "field 'all_classified' and method 'allClassified'");
    target.all_classified = Utils.castView(view, R.id.all_classified, "field 'all_classified'", TextView.class);
    allClassifiedView = view;
    // DebouncingOnClickListener drops taps that come right after another, so rapid tapping does
    // not start overlapping tab switches.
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
    target.fab_add_classified = Utils.findRequiredViewAsType(source, R.id.fab_add_classified, "field 'fab_add_classified'", FloatingActionButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ClassifiedFragment target = this.target;
    // A second call throws here, which is why the fragment nulls its Unbinder after its first
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewPager = null;
    target.relativeMainVisitor = null;
    target.all_classified = null;
    target.my_classified = null;
    target.fab_add_classified = null;

    // Removing the listeners drops their references to the fragment, so the views no longer call
    // into it.
    allClassifiedView.setOnClickListener(null);
    allClassifiedView = null;
    myClassifiedView.setOnClickListener(null);
    myClassifiedView = null;
  }
}
