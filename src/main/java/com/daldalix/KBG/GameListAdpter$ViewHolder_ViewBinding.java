/*
 * Connects the ten view fields of a GameListAdpter.ViewHolder to child views of one inflated row,
 * and later releases them. The constructor looks up each id inside the given source view through
 * Utils.findRequiredViewAsType, passing a field description that is used if the view is absent or
 * of the wrong type. unbind reads and clears the stored target first and then nulls every field,
 * so it can run only once per binding.
 */
package com.daldalix.KBG;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class GameListAdpter$ViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being filled; it stays set until unbind runs, and null then marks the bindings as
   * cleared.
   */
  private GameListAdpter.ViewHolder target;

  @UiThread
  public GameListAdpter$ViewHolder_ViewBinding(GameListAdpter.ViewHolder target, View source) {
    this.target = target;

    target.ivSponsorImage = Utils.findRequiredViewAsType(source, R.id.ivSponsorImage, "field 'ivSponsorImage'", ImageView.class);
    target.tvSponsor = Utils.findRequiredViewAsType(source, R.id.tvSponsor, "field 'tvSponsor'", TextView.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tvCategory, "field 'tvCategory'", TextView.class);
    // ivPlayGame is looked up as a TextView, which is also its field type in the holder.
    target.ivPlayGame = Utils.findRequiredViewAsType(source, R.id.ivPlayGame, "field 'ivPlayGame'", TextView.class);
    target.llSponsor = Utils.findRequiredViewAsType(source, R.id.llSponsor, "field 'llSponsor'", LinearLayout.class);
    target.tvGameName = Utils.findRequiredViewAsType(source, R.id.tvGameName, "field 'tvGameName'", TextView.class);
    target.tvGameCategory = Utils.findRequiredViewAsType(source, R.id.tvGameCategory, "field 'tvGameCategory'", TextView.class);
    target.tvSponsorName = Utils.findRequiredViewAsType(source, R.id.tvSponsorName, "field 'tvSponsorName'", TextView.class);
    target.tvResult = Utils.findRequiredViewAsType(source, R.id.tvResult, "field 'tvResult'", TextView.class);
    target.lin_chane_back = Utils.findRequiredViewAsType(source, R.id.lin_chane_back, "field 'lin_chane_back'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GameListAdpter.ViewHolder target = this.target;
    // A second unbind call lands here, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivSponsorImage = null;
    target.tvSponsor = null;
    target.tvCategory = null;
    target.ivPlayGame = null;
    target.llSponsor = null;
    target.tvGameName = null;
    target.tvGameCategory = null;
    target.tvSponsorName = null;
    target.tvResult = null;
    target.lin_chane_back = null;
  }
}
