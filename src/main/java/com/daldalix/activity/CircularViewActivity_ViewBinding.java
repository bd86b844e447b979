/*
 * Binds seven views of a CircularViewActivity to its fields by resource id, and clears them again.
 * The one-argument constructor searches the window's decor view. The two-argument constructor
 * looks up each view with Utils.findRequiredViewAsType, which throws if an id is missing or has
 * the wrong type. The binding keeps its target until unbind, which nulls that reference and then
 * every bound field.
 */
package com.daldalix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class CircularViewActivity_ViewBinding implements Unbinder {
  private CircularViewActivity target;

  @UiThread
  public CircularViewActivity_ViewBinding(CircularViewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CircularViewActivity_ViewBinding(CircularViewActivity target, View source) {
    this.target = target;

    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", FincasysTextView.class);
    target.web_notice = Utils.findRequiredViewAsType(source, R.id.web_notice, "field 'web_notice'", WebView.class);
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment, "field 'llAttachment'", LinearLayout.class);
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    target.viewAttachment = Utils.findRequiredViewAsType(source, R.id.viewAttachment, "field 'viewAttachment'", FincasysTextView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", FincasysTextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CircularViewActivity target = this.target;
    // A null target means unbind already ran, so a second call fails here instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so the binding is marked spent even if a later line
    // throws.
    this.target = null;

    target.tv_title = null;
    target.web_notice = null;
    target.llAttachment = null;
    target.imgAttachment = null;
    target.viewAttachment = null;
    target.tv_time = null;
    target.toolBar = null;
  }
}
