/*
 * Connects each field of a MyBuySellAdapter.MyCLassFiedHolder to its widget in an inflated row,
 * and later detaches them. The constructor looks up every id in the row view and writes the result
 * straight into the holder's package-private fields. unbind sets those same fields back to null
 * and releases the holder. ButterKnife.bind finds this class by the holder's binary name followed
 * by _ViewBinding, so this class name must match the holder's name. One instance serves one
 * holder, and unbind succeeds only once.
 */
package com.daldalix.buysell.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class MyBuySellAdapter$MyCLassFiedHolder_ViewBinding implements Unbinder {
    /**
     * The holder being filled in. It is null after unbind, and unbind uses that to detect a second
     * call.
     */
    private MyBuySellAdapter.MyCLassFiedHolder target;

    /**
     * This must run on the main thread. Every lookup is required: if an id is missing from source,
     * or the view found is not of the requested class, findRequiredViewAsType throws
     * IllegalStateException with the quoted field description in its message. The layout and this
     * list of ids must therefore change together.
     */
    @UiThread
    public MyBuySellAdapter$MyCLassFiedHolder_ViewBinding(MyBuySellAdapter.MyCLassFiedHolder target, View source) {
        this.target = target;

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
        target.lyt_validity = Utils.findRequiredViewAsType(source, R.id.lyt_validity, "field 'lyt_validity'", LinearLayout.class);
        // These fields are requested as FincasysTextView, so the layout must declare these ids
        // with that view type rather than a plain TextView.
        target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tvValidity, "field 'tvValidity'", FincasysTextView.class);
        target.tv_validity_Date = Utils.findRequiredViewAsType(source, R.id.tv_validity_Date, "field 'tv_validity_Date'", FincasysTextView.class);
        target.txt_expired = Utils.findRequiredViewAsType(source, R.id.txt_expired, "field 'txt_expired'", FincasysTextView.class);
        target.txt_priority = Utils.findRequiredViewAsType(source, R.id.txt_priority, "field 'txt_priority'", FincasysTextView.class);
        target.btn_invoice = Utils.findRequiredViewAsType(source, R.id.btn_invoice, "field 'btn_invoice'", Button.class);
    }

    /**
     * Clears target before nulling the fields, so a repeated call fails at once with
     * IllegalStateException instead of running again. Nulling the fields drops the holder's
     * references to the row's views.
     */
    @Override
    @CallSuper
    public void unbind() {
        MyBuySellAdapter.MyCLassFiedHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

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
        target.lyt_validity = null;
        target.tvValidity = null;
        target.tv_validity_Date = null;
        target.txt_expired = null;
        target.txt_priority = null;
        target.btn_invoice = null;
    }
}
