/*
 * Connects the six view fields of a document-list row holder to the views of an inflated row, and
 * later clears them. The constructor looks up each child by resource id, checks its class and
 * stores it in the holder. unbind releases those references and may run only once.
 */
package com.daldalix.ddm_menu;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class DDMDocumentAdapter$myHolder_ViewBinding implements Unbinder {
  private DDMDocumentAdapter.myHolder target;

  /**
   * Each lookup throws if source has no view with that id or the view is of another class, and the
   * quoted field name goes into the message, so a row layout missing any of these six ids fails
   * when the holder is created.
   */
  @UiThread
  public DDMDocumentAdapter$myHolder_ViewBinding(DDMDocumentAdapter.myHolder target, View source) {
    this.target = target;

    target.tv_doc_name = Utils.findRequiredViewAsType(source, R.id.tv_doc_name, "field 'tv_doc_name'", FincasysTextView.class);
    target.txt_ducument_description = Utils.findRequiredViewAsType(source, R.id.txt_ducument_description, "field 'txt_ducument_description'", FincasysTextView.class);
    target.txt_uploade_date = Utils.findRequiredViewAsType(source, R.id.txt_uploade_date, "field 'txt_uploade_date'", FincasysTextView.class);
    target.txt_share_with = Utils.findRequiredViewAsType(source, R.id.txt_share_with, "field 'txt_share_with'", FincasysTextView.class);
    target.imgDoc = Utils.findRequiredViewAsType(source, R.id.imgDoc, "field 'imgDoc'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DDMDocumentAdapter.myHolder target = this.target;
    // Clearing target first makes a second unbind call throw at once, rather than nulling the
    // fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_doc_name = null;
    target.txt_ducument_description = null;
    target.txt_uploade_date = null;
    target.txt_share_with = null;
    target.imgDoc = null;
    target.iv_delete = null;
  }
}
