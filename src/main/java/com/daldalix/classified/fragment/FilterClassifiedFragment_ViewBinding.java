/*
 * Connects FilterClassifiedFragment's annotated view fields to the views of its inflated layout,
 * and clears them again afterwards. The constructor looks up each id in the given root view and
 * casts the view to the field's type. unbind sets every field back to null. The binding is created
 * by ButterKnife.bind in the fragment's onCreateView.
 */
package com.daldalix.classified.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class FilterClassifiedFragment_ViewBinding implements Unbinder {
  private FilterClassifiedFragment target;

  @UiThread
  public FilterClassifiedFragment_ViewBinding(FilterClassifiedFragment target, View source) {
    this.target = target;

    target.lin_back = Utils.findRequiredViewAsType(source, R.id.lin_back, "field 'lin_back'", LinearLayout.class);
    target.tv_filter = Utils.findRequiredViewAsType(source, R.id.tv_filter, "field 'tv_filter'", TextView.class);
    target.iv_close = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'iv_close'", ImageView.class);
    target.tv_category = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tv_category'", TextView.class);
    target.spinner_category = Utils.findRequiredViewAsType(source, R.id.spinner_category, "field 'spinner_category'", Spinner.class);
    target.tv_sub_category = Utils.findRequiredViewAsType(source, R.id.tv_sub_category, "field 'tv_sub_category'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tvName, "field 'tvName'", TextView.class);
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edtName, "field 'edtName'", EditText.class);
    target.spinner_sub_category = Utils.findRequiredViewAsType(source, R.id.spinner_sub_category, "field 'spinner_sub_category'", Spinner.class);
    target.tv_redius = Utils.findRequiredViewAsType(source, R.id.tv_redius, "field 'tv_redius'", TextView.class);
    target.spinner_radius = Utils.findRequiredViewAsType(source, R.id.spinner_radius, "field 'spinner_radius'", Spinner.class);
    target.lin_bottom = Utils.findRequiredViewAsType(source, R.id.lin_bottom, "field 'lin_bottom'", LinearLayout.class);
    target.tv_reset = Utils.findRequiredViewAsType(source, R.id.tv_reset, "field 'tv_reset'", TextView.class);
    target.tv_apply = Utils.findRequiredViewAsType(source, R.id.tv_apply, "field 'tv_apply'", TextView.class);
  }

  /**
   * Can run only once: the target is cleared first, so a second call throws instead of touching a
   * released fragment. Subclasses that override this must call through to it, as CallSuper
   * requires.
   */
  @Override
  @CallSuper
  public void unbind() {
    FilterClassifiedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Dropping these references lets the old views be garbage-collected while the fragment object
    // lives on.
    target.lin_back = null;
    target.tv_filter = null;
    target.iv_close = null;
    target.tv_category = null;
    target.spinner_category = null;
    target.tv_sub_category = null;
    target.tvName = null;
    target.edtName = null;
    target.spinner_sub_category = null;
    target.tv_redius = null;
    target.spinner_radius = null;
    target.lin_bottom = null;
    target.tv_reset = null;
    target.tv_apply = null;
  }
}
