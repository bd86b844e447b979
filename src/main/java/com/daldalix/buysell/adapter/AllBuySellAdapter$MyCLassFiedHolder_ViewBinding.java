/*
 * Wires the row views of AllBuySellAdapter.MyCLassFiedHolder to their layout IDs, and clears them
 * again later. ButterKnife.bind, called from the adapter's onCreateViewHolder, finds this class by
 * the holder's binary name plus "_ViewBinding". It then runs the constructor, which fills every
 * holder field from the inflated row, and unbind later nulls the same fields. The constructor and
 * unbind list the same fields, so a field added to the holder needs a lookup and a null here.
 */
package com.daldalix.buysell.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class AllBuySellAdapter$MyCLassFiedHolder_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and reset to null by unbind; a null value is how a repeated unbind is
     * detected.
     */
    private AllBuySellAdapter.MyCLassFiedHolder target;

    @UiThread
    public AllBuySellAdapter$MyCLassFiedHolder_ViewBinding(AllBuySellAdapter.MyCLassFiedHolder target,
                                                           View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the field through the description
        // string, if the row lacks the ID or the view there is not of the given class. A layout
        // change therefore fails at bind time rather than as a null during binding of data.
        target.tvclassifiedTitle = Utils.findRequiredViewAsType(source, R.id.tvclassifiedTitle, "field 'tvclassifiedTitle'", TextView.class);
        target.tvclassfiedbrandName = Utils.findRequiredViewAsType(source, R.id.tvclassfiedbrandName, "field 'tvclassfiedbrandName'", TextView.class);
        target.tvclassified_manufacturing_year = Utils.findRequiredViewAsType(source, R.id.tvclassified_manufacturing_year, "field 'tvclassified_manufacturing_year'", TextView.class);
        target.tvexpectedprice = Utils.findRequiredViewAsType(source, R.id.tvexpectedprice, "field 'tvexpectedprice'", TextView.class);
        target.img_item = Utils.findRequiredViewAsType(source, R.id.img_item, "field 'img_item'", ImageView.class);
        target.tv_added_Date = Utils.findRequiredViewAsType(source, R.id.tv_added_Date, "field 'tv_added_Date'", TextView.class);
        target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tvLocation, "field 'tvLocation'", TextView.class);
        target.iv_delete = Utils.findRequiredViewAsType(source, R.id.iv_delete, "field 'iv_delete'", ImageView.class);
        target.iv_edit = Utils.findRequiredViewAsType(source, R.id.iv_edit, "field 'iv_edit'", ImageView.class);

        // These are the label views paired with each value, plus the category row container that
        // the adapter hides when the category name is blank.
        target.tvBrand = Utils.findRequiredViewAsType(source, R.id.tvBrand, "field 'tvBrand'", TextView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tvPrice, "field 'tvPrice'", TextView.class);
        target.tvManufactureYear = Utils.findRequiredViewAsType(source, R.id.tvManufactureYear, "field 'tvManufactureYear'", TextView.class);
        target.tvLocationTitle = Utils.findRequiredViewAsType(source, R.id.tvLocationTitle, "field 'tvLocationTitle'", TextView.class);
        target.tvUploadDate = Utils.findRequiredViewAsType(source, R.id.tvUploadDate, "field 'tvUploadDate'", TextView.class);
        target.tvCategoryName = Utils.findRequiredViewAsType(source, R.id.tvCategoryName, "field 'tvCategoryName'", TextView.class);
        target.tvCatTitle = Utils.findRequiredViewAsType(source, R.id.tvCatTitle, "field 'tvCatTitle'", TextView.class);
        target.llCat = Utils.findRequiredViewAsType(source, R.id.llCat, "field 'llCat'", LinearLayout.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AllBuySellAdapter.MyCLassFiedHolder target = this.target;
        // A second call finds target already null and fails, so each binding can be unbound at
        // most once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields so the binding no longer holds the holder even while the
        // fields are being reset.
        this.target = null;

        // Dropping the view references lets the holder's views be released along with the row.
        target.tvclassifiedTitle = null;
        target.tvclassfiedbrandName = null;
        target.tvclassified_manufacturing_year = null;
        target.tvexpectedprice = null;
        target.img_item = null;
        target.tv_added_Date = null;
        target.tvLocation = null;
        target.iv_delete = null;
        target.iv_edit = null;

        target.tvBrand = null;
        target.tvPrice = null;
        target.tvManufactureYear = null;
        target.tvLocationTitle = null;
        target.tvUploadDate = null;
        target.tvCategoryName = null;
        target.tvCatTitle = null;
        target.llCat = null;
    }
}
