/*
 * Connects the views of AlreadyPaymentDoneActivity's layout to its fields and wires the photo
 * view's click to target.imgTransactionPhoto(). The constructor looks up each id under a source
 * view and assigns the cast view to the matching activity field, so those fields can't be private.
 * unbind() reverses this by clearing every field and the click listener, after which the binding
 * can't be used again.
 */
package com.daldalix.payment;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;

public class AlreadyPaymentDoneActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind(); a null value marks the binding as already released.
     */
    private AlreadyPaymentDoneActivity target;

    /**
     * Kept separately because unbind() nulls target.imgTransactionPhoto before detaching the
     * listener, so it needs its own handle on the clicked view.
     */
    private View imgTransactionPhotoView;

    @UiThread
    public AlreadyPaymentDoneActivity_ViewBinding(AlreadyPaymentDoneActivity target) {
        // Uses the window's decor view as the lookup root, so call this only after setContentView;
        // otherwise the required ids are not found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlreadyPaymentDoneActivity_ViewBinding(final AlreadyPaymentDoneActivity target, View source) {
        this.target = target;

        View view;
        // Each required lookup throws IllegalStateException naming the quoted field if the id is
        // missing from the layout, and findRequiredViewAsType also fails when the view has a
        // different type than requested.
        target.tvTransactionAmount = Utils.findRequiredViewAsType(source, R.id.tvTransactionAmount, "field 'tvTransactionAmount'", TextView.class);
        target.tvTransactionDate = Utils.findRequiredViewAsType(source, R.id.tvTransactionDate, "field 'tvTransactionDate'", TextView.class);
        target.tvTransactionRemark = Utils.findRequiredViewAsType(source, R.id.tvTransactionRemark, "field 'tvTransactionRemark'", TextView.class);
        target.tvSelectTransactionPhoto = Utils.findRequiredViewAsType(source, R.id.tvSelectTransactionPhoto, "field 'tvSelectTransactionPhoto'", TextView.class);
        target.tvMinimumAmountText = Utils.findRequiredViewAsType(source, R.id.tvMinimumAmountText, "field 'tvMinimumAmountText'", TextView.class);
        target.tvBankName = Utils.findRequiredViewAsType(source, R.id.tvBankName, "field 'tvBankName'", TextView.class);
        target.tvChequeNo = Utils.findRequiredViewAsType(source, R.id.tvChequeNo, "field 'tvChequeNo'", TextView.class);
        target.edtBankName = Utils.findRequiredViewAsType(source, R.id.edtBankName, "field 'edtBankName'", EditText.class);
        target.edtTransactionAmount = Utils.findRequiredViewAsType(source, R.id.edtTransactionAmount, "field 'edtTransactionAmount'", EditText.class);
        target.edtTransactionDate = Utils.findRequiredViewAsType(source, R.id.edtTransactionDate, "field 'edtTransactionDate'", EditText.class);
        target.edtTransactionRemark = Utils.findRequiredViewAsType(source, R.id.edtTransactionRemark, "field 'edtTransactionRemark'", EditText.class);
        target.edtChequeNo = Utils.findRequiredViewAsType(source, R.id.edtChequeNo, "field 'edtChequeNo'", EditText.class);
        target.spinnerTransactionType = Utils.findRequiredViewAsType(source, R.id.spinnerTransactionType, "field 'spinnerTransactionType'", Spinner.class);
        target.btnSavePaymentDetails = Utils.findRequiredViewAsType(source, R.id.btnSavePaymentDetails, "field 'btnSavePaymentDetails'", Button.class);
        // Looked up as a plain View first, so the same reference can take the click listener and
        // be stored for unbind(); castView then checks that it is a PorterShapeImageView.
        view = Utils.findRequiredView(source, R.id.imgTransactionPhoto, "field 'imgTransactionPhoto' and method 'imgTransactionPhoto'");
        target.imgTransactionPhoto = Utils.castView(view, R.id.imgTransactionPhoto, "field 'imgTransactionPhoto'", PorterShapeImageView.class);
        imgTransactionPhotoView = view;
        // DebouncingOnClickListener ignores further clicks until the main thread has run its next
        // posted task, so a fast double tap invokes imgTransactionPhoto() once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.imgTransactionPhoto();
            }
        });
        target.llBank = Utils.findRequiredViewAsType(source, R.id.llBank, "field 'llBank'", LinearLayout.class);
        target.llCheque = Utils.findRequiredViewAsType(source, R.id.llCheque, "field 'llCheque'", LinearLayout.class);
        target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        AlreadyPaymentDoneActivity target = this.target;
        // A second unbind() throws here, because the first one set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTransactionAmount = null;
        target.tvTransactionDate = null;
        target.tvTransactionRemark = null;
        target.tvSelectTransactionPhoto = null;
        target.tvMinimumAmountText = null;
        target.tvBankName = null;
        target.tvChequeNo = null;
        target.edtBankName = null;
        target.edtTransactionAmount = null;
        target.edtTransactionDate = null;
        target.edtTransactionRemark = null;
        target.edtChequeNo = null;
        target.spinnerTransactionType = null;
        target.btnSavePaymentDetails = null;
        target.imgTransactionPhoto = null;
        target.llBank = null;
        target.llCheque = null;
        target.toolBar = null;

        // Removing the listener drops the anonymous class's reference to the activity, so the view
        // no longer keeps it alive.
        imgTransactionPhotoView.setOnClickListener(null);
        imgTransactionPhotoView = null;
    }
}
