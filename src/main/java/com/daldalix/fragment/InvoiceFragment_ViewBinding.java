/*
 * Binds InvoiceFragment's WebView, progress bar and download button, and routes the button's
 * clicks to btn_download through DownloadClickListener.
 */
package com.daldalix.fragment;

import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class InvoiceFragment_ViewBinding implements Unbinder {
  private InvoiceFragment target;

  private View btnDownloadView;

  @UiThread
  public InvoiceFragment_ViewBinding(InvoiceFragment target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, R.id.InvoiceFragment_web_invoice, "field 'webView'", WebView.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.InvoiceFragment_ps_bar, "field 'ps_bar'", ProgressBar.class);
    // The button is found first as a plain View, so the same instance can carry the click listener
    // and also be cast into the Button field.
    View view = Utils.findRequiredView(source, R.id.InvoiceFragment_btn_download, "field 'btn_download' and method 'btn_download'");
    target.btn_download = Utils.castView(view, R.id.InvoiceFragment_btn_download, "field 'btn_download'", Button.class);
    // Kept so that unbind can remove the click listener, because the fragment's own button field
    // is set to null there.
    btnDownloadView = view;
    view.setOnClickListener(new DownloadClickListener(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    InvoiceFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any second unbind throw.
    this.target = null;

    target.webView = null;
    target.ps_bar = null;
    target.btn_download = null;

    btnDownloadView.setOnClickListener(null);
    btnDownloadView = null;
  }
}
