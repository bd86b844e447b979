/*
 * Forwards a click on the view bound to imgDelete to the activity's imgDelete method, through
 * ButterKnife's listener that filters rapid repeat clicks.
 */
package com.daldalix.birthdaywishes;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ViewBirthDayWishesActivity_ViewBinding$1 extends DebouncingOnClickListener {
  public final ViewBirthDayWishesActivity target;

  public ViewBirthDayWishesActivity_ViewBinding$1(ViewBirthDayWishesActivity target) {
    this.target = target;
  }

  @Override
  public final void doClick(View p0) {
    target.imgDelete();
  }
}
