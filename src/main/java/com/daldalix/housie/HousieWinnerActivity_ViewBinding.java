/*
 * Binds HousieWinnerActivity's view fields, including its winner list, loading panel, confetti
 * view, share button and back image, to views found by id, and sets them to null on unbind.
 */
package com.daldalix.housie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;

import nl.dionsegijn.konfetti.KonfettiView;

public class HousieWinnerActivity_ViewBinding implements Unbinder {
  private HousieWinnerActivity target;

  /**
   * Searches from the window's decor view, so the layout must already be set on the activity.
   */
  @UiThread
  public HousieWinnerActivity_ViewBinding(HousieWinnerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The field winnerReycler is filled from id winnerRecycler; each required lookup throws when its
   * id is missing or the view has another type.
   */
  @UiThread
  public HousieWinnerActivity_ViewBinding(HousieWinnerActivity target, View source) {
    this.target = target;

    target.winnerReycler = Utils.findRequiredViewAsType(source, R.id.winnerRecycler, "field 'winnerReycler'", RecyclerView.class);
    target.lyt_loading = Utils.findRequiredViewAsType(source, R.id.lyt_loading, "field 'lyt_loading'", LinearLayout.class);
    target.winnerConfetti = Utils.findRequiredViewAsType(source, R.id.winnerConfetti, "field 'winnerConfetti'", KonfettiView.class);
    target.txt_nodata = Utils.findRequiredViewAsType(source, R.id.txt_nodata, "field 'txt_nodata'", TextView.class);
    target.tvWinners = Utils.findRequiredViewAsType(source, R.id.tvWinners, "field 'tvWinners'", TextView.class);
    target.share = Utils.findRequiredViewAsType(source, R.id.share, "field 'share'", FloatingActionButton.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
  }

  /**
   * After unbind the activity holds none of these views, and a second call throws
   * IllegalStateException because target is already null.
   */
  @Override
  @CallSuper
  public void unbind() {
    HousieWinnerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.winnerReycler = null;
    target.lyt_loading = null;
    target.winnerConfetti = null;
    target.txt_nodata = null;
    target.tvWinners = null;
    target.share = null;
    target.ivBack = null;
  }
}
