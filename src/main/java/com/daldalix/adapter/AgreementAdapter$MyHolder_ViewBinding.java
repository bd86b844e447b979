/*
 * Binds the file name TextView and delete ImageView of an AgreementAdapter row holder to views in
 * the inflated row, and clears both on unbind. Fields are set once in the constructor; unbinding
 * twice throws, because the first call drops the target reference.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AgreementAdapter$MyHolder_ViewBinding implements Unbinder {
  private AgreementAdapter.MyHolder target;

  @UiThread
  public AgreementAdapter$MyHolder_ViewBinding(AgreementAdapter.MyHolder target, View source) {
    this.target = target;

    target.tv_file_name = Utils.findRequiredViewAsType(source, R.id.tv_file_name, "field 'tv_file_name'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreementAdapter.MyHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tv_file_name = null;
    target.iv_delete = null;
  }
}
