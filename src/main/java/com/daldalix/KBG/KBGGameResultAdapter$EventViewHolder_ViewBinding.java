/*
 * Binds the seven view fields of a game-result row holder by looking up each required view id in a
 * source view, and clears them again on unbind. The constructor fills every field at once, so the
 * holder is usable only after it returns; unbind nulls the fields and may run just once per
 * binding.
 */
package com.daldalix.KBG;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class KBGGameResultAdapter$EventViewHolder_ViewBinding implements Unbinder {
  private KBGGameResultAdapter.EventViewHolder target;

  @UiThread
  public KBGGameResultAdapter$EventViewHolder_ViewBinding(KBGGameResultAdapter.EventViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the source view or has another type, and the
    // quoted text names the field in that error.
    target.cir_user_profile = Utils.findRequiredViewAsType(source, R.id.cir_user_profile, "field 'cir_user_profile'", CircularImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tvUserName, "field 'tvUserName'", FincasysTextView.class);
    target.tvUnitName = Utils.findRequiredViewAsType(source, R.id.tvUnitName, "field 'tvUnitName'", TextView.class);
    target.tvKBGPoints = Utils.findRequiredViewAsType(source, R.id.tvKBGPoints, "field 'tvKBGPoints'", TextView.class);
    target.tvGameDate = Utils.findRequiredViewAsType(source, R.id.tvGameDate, "field 'tvGameDate'", TextView.class);
    target.tvPointsWon = Utils.findRequiredViewAsType(source, R.id.tvPointsWon, "field 'tvPointsWon'", TextView.class);
    target.iv_crown = Utils.findRequiredViewAsType(source, R.id.iv_crown, "field 'iv_crown'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    KBGGameResultAdapter.EventViewHolder target = this.target;
    // Clearing the target before the fields means a second unbind finds null and throws instead of
    // silently nulling the holder again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.cir_user_profile = null;
    target.tvUserName = null;
    target.tvUnitName = null;
    target.tvKBGPoints = null;
    target.tvGameDate = null;
    target.tvPointsWon = null;
    target.iv_crown = null;
  }
}
