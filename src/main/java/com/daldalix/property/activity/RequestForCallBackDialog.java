package com.daldalix.property.activity;

import android.app.Dialog;
import android.content.Context;
import android.view.Window;

import androidx.annotation.NonNull;

import com.daldalix.R;

/**
 * Shown after an inquiry for a property has been accepted: it tells the member that the builder
 * will call back. The button closes it.
 */
public class RequestForCallBackDialog extends Dialog {

    public RequestForCallBackDialog(@NonNull Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_request_call_back);
        findViewById(R.id.btnCallBackOk).setOnClickListener(v -> dismiss());
    }
}
