/*
 * Binds HosieInfoPageActivity's annotated view fields to views found by id in its layout, and
 * clears those fields again on unbind.
 */
package com.daldalix.housie;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class HosieInfoPageActivity_ViewBinding implements Unbinder {
  private HosieInfoPageActivity target;

  /**
   * Uses the activity window's decor view as the search root, so the content view must already be
   * set, as onCreate does before ButterKnife.bind.
   */
  @UiThread
  public HosieInfoPageActivity_ViewBinding(HosieInfoPageActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Each lookup must find a view of the given type under source; Utils.findRequiredViewAsType
   * throws an exception naming the field when the id is absent.
   */
  @UiThread
  public HosieInfoPageActivity_ViewBinding(HosieInfoPageActivity target, View source) {
    this.target = target;

    target.lyt_loading = Utils.findRequiredViewAsType(source, R.id.lyt_loading, "field 'lyt_loading'", LinearLayout.class);
    target.lyt_no_data = Utils.findRequiredViewAsType(source, R.id.lyt_no_data, "field 'lyt_no_data'", LinearLayout.class);
    target.recy_game = Utils.findRequiredViewAsType(source, R.id.recy_game, "field 'recy_game'", RecyclerView.class);
    target.tvLoading = Utils.findRequiredViewAsType(source, R.id.tvLoading, "field 'tvLoading'", TextView.class);
    target.tvNoGameAvailable = Utils.findRequiredViewAsType(source, R.id.tvNoGameAvailable, "field 'tvNoGameAvailable'", TextView.class);
    target.Buttonhistory2 = Utils.findRequiredViewAsType(source, R.id.Buttonhistory2, "field 'Buttonhistory2'", Button.class);
    target.lin_game_data = Utils.findRequiredViewAsType(source, R.id.lin_game_data, "field 'lin_game_data'", LinearLayout.class);
  }

  /**
   * Clears every bound field so the activity no longer holds the views; a second call finds target
   * null and throws IllegalStateException.
   */
  @Override
  @CallSuper
  public void unbind() {
    HosieInfoPageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lyt_loading = null;
    target.lyt_no_data = null;
    target.recy_game = null;
    target.tvLoading = null;
    target.tvNoGameAvailable = null;
    target.Buttonhistory2 = null;
    target.lin_game_data = null;
  }
}
