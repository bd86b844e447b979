/*
 * Binds the two ImageViews of an AddPostImageAdapter row holder to the matching views of an
 * inflated row, and clears them again on unbind. The constructor fills the holder's fields at
 * once.
 */
package com.daldalix.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AddPostImageAdapter$myHolder_ViewBinding implements Unbinder {
  private AddPostImageAdapter.myHolder target;

  @UiThread
  public AddPostImageAdapter$myHolder_ViewBinding(AddPostImageAdapter.myHolder target, View source) {
    this.target = target;

    target.image = Utils.findRequiredViewAsType(source, R.id.image, "field 'image'", ImageView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddPostImageAdapter.myHolder target = this.target;
    // unbind works once per binding; a second call finds the target already dropped and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.image = null;
    target.iv_delete = null;
  }
}
