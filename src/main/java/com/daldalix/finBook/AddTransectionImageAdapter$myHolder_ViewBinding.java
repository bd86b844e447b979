/*
 * Connects the two ImageView fields of AddTransectionImageAdapter.myHolder to their views in an
 * inflated item layout, and clears them again on unbind. The constructor looks each view up by
 * both id and type, so a layout that lacks either id fails as soon as the holder is bound.
 */
package com.daldalix.finBook;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AddTransectionImageAdapter$myHolder_ViewBinding implements Unbinder {
  private AddTransectionImageAdapter.myHolder target;

  @UiThread
  public AddTransectionImageAdapter$myHolder_ViewBinding(AddTransectionImageAdapter.myHolder target,
      View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddTransectionImageAdapter.myHolder target = this.target;
    // target is set to null below, so a second unbind call stops here with an exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iv_delete = null;
  }
}
