/*
 * Attaches the three row views of a DocumentTypeAdapter.myHolder from an inflated row view, and
 * detaches them again on unbind.
 */
package com.daldalix.document;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class DocumentTypeAdapter$myHolder_ViewBinding implements Unbinder {
  private DocumentTypeAdapter.myHolder target;

  @UiThread
  public DocumentTypeAdapter$myHolder_ViewBinding(DocumentTypeAdapter.myHolder target, View source) {
    this.target = target;

    // Each lookup fails with an error naming the field if the row layout has no view with that id,
    // so the layout must contain all three.
    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", TextView.class);
    target.imgDoc = Utils.findRequiredViewAsType(source, R.id.imgDoc, "field 'imgDoc'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DocumentTypeAdapter.myHolder target = this.target;
    // A second unbind finds target already null and throws, so each binding can be cleared only
    // once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_doc_name = null;
    target.imgDoc = null;
    target.iv_delete = null;
  }
}
