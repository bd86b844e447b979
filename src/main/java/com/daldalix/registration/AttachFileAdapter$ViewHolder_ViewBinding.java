/*
 * Looks up the six row views of an AttachFileAdapter.ViewHolder by resource id and stores them,
 * cast to their types, in the holder's fields. unbind then sets the same fields back to null. The
 * constructor is the only place the binding is made. A second call to unbind finds the stored
 * target already cleared and throws.
 */
package com.daldalix.registration;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysEditText;

public class AttachFileAdapter$ViewHolder_ViewBinding implements Unbinder {
  private AttachFileAdapter.ViewHolder target;

  @UiThread
  public AttachFileAdapter$ViewHolder_ViewBinding(AttachFileAdapter.ViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails when the id is not found or the view has the wrong class; the
    // quoted field name goes into that failure message.
    target.imgClose = Utils.findRequiredViewAsType(source, R.id.imgClose, "field 'imgClose'", ImageView.class);
    target.fileName = Utils.findRequiredViewAsType(source, R.id.fileName, "field 'fileName'", TextView.class);
    target.llSelectFile = Utils.findRequiredViewAsType(source, R.id.llSelectFile, "field 'llSelectFile'", LinearLayout.class);
    target.llSelectedFile = Utils.findRequiredViewAsType(source, R.id.llSelectedFile, "field 'llSelectedFile'", RelativeLayout.class);
    target.selectedFileName = Utils.findRequiredViewAsType(source, R.id.selectedFileName, "field 'selectedFileName'", TextView.class);
    target.Etv_docFileTitle = Utils.findRequiredViewAsType(source, R.id.Etv_docFileTitle, "field 'Etv_docFileTitle'", FincasysEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AttachFileAdapter.ViewHolder target = this.target;
    // A null target means unbind already ran, so a repeated call is rejected instead of passing
    // silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is dropped before the fields are cleared, so the binding keeps no hold on the
    // holder afterwards.
    this.target = null;

    target.imgClose = null;
    target.fileName = null;
    target.llSelectFile = null;
    target.llSelectedFile = null;
    target.selectedFileName = null;
    target.Etv_docFileTitle = null;
  }
}
