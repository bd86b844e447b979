/*
 * Holds no view fields; it only passes the binding component and root view to PlainDataBinding.
 */
package com.daldalix.databinding;

import android.view.View;

/** The views of R.layout.activity_pay_with_phone_pe. */
public class ActivityPayWithPhonePeBinding extends PlainDataBinding {

    public ActivityPayWithPhonePeBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
    }
}
