/*
 * Looks up the emergency-number screen's views in the inflated layout and stores them in the
 * fragment's fields. It also attaches debounced click listeners that call imgClose and
 * openCallDialog on the fragment. Every lookup is required, so a layout missing any id fails in
 * the constructor. unbind nulls every field and detaches both listeners, and it may run only once
 * per binding object.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class EmergencyNumberFragment_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which marks the bindings as cleared.
   */
  private EmergencyNumberFragment target;

  private View imgCloseView;

  private View fabCallView;

  @UiThread
  public EmergencyNumberFragment_ViewBinding(final EmergencyNumberFragment target, View source) {
    this.target = target;

    View view;
    // The field is named NoData while the layout id is tvNoData; the quoted text names the field
    // in any lookup error.
    target.NoData = Utils.findRequiredViewAsType(source, R.id.tvNoData, "field 'NoData'", TextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.linLayData = Utils.findRequiredViewAsType(source, R.id.linLayData, "field 'linLayData'", LinearLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'progressBar'", ProgressBar.class);
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.etSearch, "field 'etSearch'", EditText.class);
    // The close icon is both stored in a field and given a click handler, so one lookup serves
    // both.
    view = Utils.findRequiredView(source, R.id.imgClose, "field 'imgClose' and method 'imgClose'");
    target.imgClose = Utils.castView(view, R.id.imgClose, "field 'imgClose'", ImageView.class);
    // Kept separately so unbind can detach the listener after the fragment's field is nulled.
    imgCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.imgClose();
      }
    });
    target.relativeSearchCart = Utils.findRequiredViewAsType(source, R.id.relativeSearchCart, "field 'relativeSearchCart'", RelativeLayout.class);
    target.rel_root = Utils.findRequiredViewAsType(source, R.id.rel_root, "field 'rel_root'", RelativeLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
    // FabCall is bound only for its click, and no fragment field receives it, so fabCallView is
    // the only remaining reference to it.
    view = Utils.findRequiredView(source, R.id.FabCall, "method 'openCallDialog'");
    fabCallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.openCallDialog();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EmergencyNumberFragment target = this.target;
    // Calling unbind twice throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.NoData = null;
    target.linLayNoData = null;
    target.linLayData = null;
    target.progressBar = null;
    target.etSearch = null;
    target.imgClose = null;
    target.relativeSearchCart = null;
    target.rel_root = null;
    target.imgIcon = null;

    // Detaching the listeners releases the fragment they call into.
    imgCloseView.setOnClickListener(null);
    imgCloseView = null;
    fabCallView.setOnClickListener(null);
    fabCallView = null;
  }
}
