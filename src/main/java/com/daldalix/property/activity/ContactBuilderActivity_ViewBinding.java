/*
 * Sets and clears the single back-image field of a ContactBuilderActivity. The constructor finds
 * it by id under a source view, the decor view by default, and unbind nulls it once.
 */
package com.daldalix.property.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ContactBuilderActivity_ViewBinding implements Unbinder {
  private ContactBuilderActivity target;

  @UiThread
  public ContactBuilderActivity_ViewBinding(ContactBuilderActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ContactBuilderActivity_ViewBinding(ContactBuilderActivity target, View source) {
    this.target = target;

    target.ivBackContact = Utils.findRequiredViewAsType(source, R.id.ivBackContact, "field 'ivBackContact'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ContactBuilderActivity target = this.target;
    // A repeated unbind throws here because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackContact = null;
  }
}
