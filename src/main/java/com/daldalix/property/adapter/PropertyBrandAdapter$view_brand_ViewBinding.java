/*
 * Connects a brand row holder's ivBrandImage and txtCompanyName fields to the views in the row
 * with matching ids, and clears them again on unbind. The constructor looks up each required view
 * and casts it to the field's type. unbind may run once, and a second call throws
 * IllegalStateException.
 */
package com.daldalix.property.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class PropertyBrandAdapter$view_brand_ViewBinding implements Unbinder {
  private PropertyBrandAdapter.view_brand target;

  @UiThread
  public PropertyBrandAdapter$view_brand_ViewBinding(PropertyBrandAdapter.view_brand target,
      View source) {
    this.target = target;

    // The quoted field description is used in the error raised when the id is missing or the view
    // has a different type.
    target.ivBrandImage = Utils.findRequiredViewAsType(source, R.id.ivBrandImage, "field 'ivBrandImage'", ImageView.class);
    target.txtCompanyName = Utils.findRequiredViewAsType(source, R.id.txtCompanyName, "field 'txtCompanyName'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropertyBrandAdapter.view_brand target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields marks the binding as cleared, so a repeated unbind
    // hits the check above.
    this.target = null;

    target.ivBrandImage = null;
    target.txtCompanyName = null;
  }
}
