/*
 * Wires four views of AddEditAccessCardDialogFragment to its fields and later releases them. The
 * constructor looks up the remarks box, the two buttons and the title by id inside the inflated
 * source view. unbind then clears those same fields so the fragment no longer holds the views.
 */
package com.daldalix.accesscard;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class AddEditAccessCardDialogFragment_ViewBinding implements Unbinder {
  private AddEditAccessCardDialogFragment target;

  @UiThread
  public AddEditAccessCardDialogFragment_ViewBinding(AddEditAccessCardDialogFragment target,
      View source) {
    this.target = target;

    target.et_remarks = Utils.findRequiredViewAsType(source, R.id.et_remarks, "field 'et_remarks'", EditText.class);
    target.bt_cancel = Utils.findRequiredViewAsType(source, R.id.bt_cancel, "field 'bt_cancel'", AppCompatButton.class);
    target.bt_submit = Utils.findRequiredViewAsType(source, R.id.bt_submit, "field 'bt_submit'", AppCompatButton.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddEditAccessCardDialogFragment target = this.target;
    // The first unbind sets target to null, so a second call fails here. The fragment is copied to
    // a local first so the fields below can still be cleared after this.target is gone.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.et_remarks = null;
    target.bt_cancel = null;
    target.bt_submit = null;
    target.tvTitle = null;
  }
}
