/*
 * Fills and clears the view fields of an AboutBuilderActivity. The constructor looks up each view
 * by id under a source view and stores it on the target, and unbind nulls those fields and may be
 * called only once.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AboutBuilderActivity_ViewBinding implements Unbinder {
  private AboutBuilderActivity target;

  @UiThread
  public AboutBuilderActivity_ViewBinding(AboutBuilderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutBuilderActivity_ViewBinding(AboutBuilderActivity target, View source) {
    this.target = target;

    target.iv_builder_back = Utils.findRequiredViewAsType(source, R.id.iv_builder_back, "field 'iv_builder_back'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutBuilderActivity target = this.target;
    // A second unbind finds target already null and throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_builder_back = null;
  }
}
