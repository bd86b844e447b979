/*
 * Wires up the row views of a MyClassFiedAdapter holder. The constructor finds sixteen views by id
 * in the row view and stores each in its matching holder field, and unbind sets all of them back
 * to null. The binding keeps the holder in target, and unbind clears target first, so a second
 * call fails instead of running again.
 */
package com.daldalix.classified.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class MyClassFiedAdapter$MyCLassFiedHolder_ViewBinding implements Unbinder {
  /**
   * This is non-null while bound; null marks the bindings as cleared.
   */
  private MyClassFiedAdapter.MyCLassFiedHolder target;

  @UiThread
  public MyClassFiedAdapter$MyCLassFiedHolder_ViewBinding(MyClassFiedAdapter.MyCLassFiedHolder target,
      View source) {
    this.target = target;

    // Each lookup throws an IllegalStateException that uses the quoted field description if the id
    // is missing or the view is of another type. The row layout must therefore hold all sixteen
    // ids with these view types.
    target.tvclassifiedTitle = Utils.findRequiredViewAsType(source, R.id.tvclassifiedTitle, "field 'tvclassifiedTitle'", TextView.class);
    target.tvclassfiedbrandName = Utils.findRequiredViewAsType(source, R.id.tvclassfiedbrandName, "field 'tvclassfiedbrandName'", TextView.class);
    target.tvclassified_manufacturing_year = Utils.findRequiredViewAsType(source, R.id.tvclassified_manufacturing_year, "field 'tvclassified_manufacturing_year'", TextView.class);
    target.tvexpectedprice = Utils.findRequiredViewAsType(source, R.id.tvexpectedprice, "field 'tvexpectedprice'", TextView.class);
    target.img_item = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'img_item'", ImageView.class);
    target.tv_added_Date = Utils.findRequiredViewAsType(source, R.id.tv_added_Date, "field 'tv_added_Date'", TextView.class);
    target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
    target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);
    target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
    target.tvManufactureYear = Utils.findRequiredViewAsType(source, R.id.tvManufactureYear, "field 'tvManufactureYear'", TextView.class);
    target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationTitle, "field 'tvLocationTitle'", TextView.class);
    target.tvUploadDate = Utils.findRequiredViewAsType(source, R.id.tvUploadDate, "field 'tvUploadDate'", TextView.class);
    target.tvCatTitle = Utils.findRequiredViewAsType(source, R.id.tvCatTitle, "field 'tvCatTitle'", TextView.class);
    target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyClassFiedAdapter.MyCLassFiedHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that the next call sees null and throws.
    this.target = null;

    // Setting each field to null drops the holder's references to the row views.
    target.tvclassifiedTitle = null;
    target.tvclassfiedbrandName = null;
    target.tvclassified_manufacturing_year = null;
    target.tvexpectedprice = null;
    target.img_item = null;
    target.tv_added_Date = null;
    target.iv_delete = null;
    target.tvLocation = null;
    target.iv_edit = null;
    target.tvBrand = null;
    target.tvPrice = null;
    target.tvManufactureYear = null;
    target.tvLocationTitle = null;
    target.tvUploadDate = null;
    target.tvCatTitle = null;
    target.tvCategoryName = null;
  }
}
