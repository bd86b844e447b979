/*
 * Forwards a click on the store screen's close icon to AllStoreActivity.imgClose, through a
 * debouncing listener base that drops quick repeat clicks.
 */
package com.daldalix.offer.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class  AllStoreImgCloseListener extends DebouncingOnClickListener {
  private  AllStoreActivity target;

  public  AllStoreImgCloseListener( AllStoreActivity target) {
    this.target = target;
  }

  @Override public void doClick(View p0) {
    target.imgClose();
  }
}
