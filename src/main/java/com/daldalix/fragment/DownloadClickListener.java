/*
 * Routes a click on the invoice download button to InvoiceFragment.btn_download, using
 * ButterKnife's debouncing click listener as the base.
 */
package com.daldalix.fragment;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class DownloadClickListener extends DebouncingOnClickListener {
  public final InvoiceFragment target;

  public DownloadClickListener(InvoiceFragment target) {
    this.target = target;
  }

  @Override
  public final void doClick(View view) {
    target.btn_download();
  }
}
