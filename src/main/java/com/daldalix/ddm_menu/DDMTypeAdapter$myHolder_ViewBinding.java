/*
 * Connects the name label, icon and delete image of a type-list row holder to the views of an
 * inflated row, and later clears them. It follows the same pattern as the document row binding,
 * but uses plain TextView and ImageView classes.
 */
package com.daldalix.ddm_menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class DDMTypeAdapter$myHolder_ViewBinding implements Unbinder {
  private DDMTypeAdapter.myHolder target;

  @UiThread
  public DDMTypeAdapter$myHolder_ViewBinding(DDMTypeAdapter.myHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is of another class, naming
    // the field in the message.
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.imgDoc = Utils.findRequiredViewAsType(source, R.id.imgDoc, "field 'imgDoc'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DDMTypeAdapter.myHolder target = this.target;
    // A second unbind throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_doc_name = null;
    target.imgDoc = null;
    target.iv_delete = null;
  }
}
