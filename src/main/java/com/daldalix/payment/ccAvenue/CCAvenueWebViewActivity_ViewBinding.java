/*
 * Binds the payment activity's WebView, loading panel, title and back arrow to their layout views,
 * and clears them again on unbind.
 */
package com.daldalix.payment.ccAvenue;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class CCAvenueWebViewActivity_ViewBinding implements Unbinder {
    private CCAvenueWebViewActivity target;

    @UiThread
    public CCAvenueWebViewActivity_ViewBinding(CCAvenueWebViewActivity target) {
        // When no root view is given, the views are looked up from the activity window's decor
        // view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CCAvenueWebViewActivity_ViewBinding(CCAvenueWebViewActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType fails if an id is absent or has another type, and the quoted
        // field name appears in the error message.
        target.myBrowser = Utils.findRequiredViewAsType(source, R.id.webview, "field 'myBrowser'", WebView.class);
        target.paymentFetchDataActivityLLLoading = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLLoading, "field 'paymentFetchDataActivityLLLoading'", LinearLayout.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", FincasysTextView.class);
        target.imgBackArrow = Utils.findRequiredViewAsType(source, R.id.imgBackArrow, "field 'imgBackArrow'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CCAvenueWebViewActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Nulling the fields drops the activity's hold on its views after unbinding.
        target.myBrowser = null;
        target.paymentFetchDataActivityLLLoading = null;
        target.tvTitle = null;
        target.imgBackArrow = null;
    }
}
