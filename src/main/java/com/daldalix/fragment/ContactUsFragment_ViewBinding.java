/*
 * Connects ContactUsFragment to its layout. It fills the feedback text field and sets click
 * listeners on the call row and submit button that forward to LinCall and btn_submit. The two
 * clicked views are held in fields so that unbind can remove their listeners. unbind then clears
 * the target reference and the text field; a second unbind throws.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class ContactUsFragment_ViewBinding implements Unbinder {
    private ContactUsFragment target;

    /**
     * Kept so that unbind can detach the call row's listener.
     */
    private View view7f0a00ff;

    private View view7f0a0439;

    @UiThread
    public ContactUsFragment_ViewBinding(final ContactUsFragment target, View source) {
        this.target = target;

        View view;
        target.et_feed = Utils.findRequiredViewAsType(source, R.id.et_feed, "field 'et_feed'", EditText.class);
        view = Utils.findRequiredView(source, R.id.LinCall, "method 'LinCall'");
        view7f0a00ff = view;
        // DebouncingOnClickListener ignores repeated clicks that arrive in quick succession, so a
        // rapid double tap does not call the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.LinCall();
            }
        });
        // A missing submit button makes the lookup fail at bind time rather than at the first
        // click.
        view = Utils.findRequiredView(source, R.id.btn_submit, "method 'btn_submit'");
        view7f0a0439 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.btn_submit();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        ContactUsFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.et_feed = null;

        // Removing the listeners stops later clicks from calling into the fragment after its views
        // are released.
        view7f0a00ff.setOnClickListener(null);
        view7f0a00ff = null;
        view7f0a0439.setOnClickListener(null);
        view7f0a0439 = null;
    }
}
