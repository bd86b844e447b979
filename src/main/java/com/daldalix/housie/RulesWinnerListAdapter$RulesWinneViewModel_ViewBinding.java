/*
 * Binds the winner row's profile image and name view into a RulesWinneViewModel holder, and
 * releases them on unbind. Each lookup uses findRequiredViewAsType, which throws if the id is
 * missing from the row or the view has a different type.
 */
package com.daldalix.housie;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;

public class RulesWinnerListAdapter$RulesWinneViewModel_ViewBinding implements Unbinder {
  private RulesWinnerListAdapter.RulesWinneViewModel target;

  @UiThread
  public RulesWinnerListAdapter$RulesWinneViewModel_ViewBinding(
      RulesWinnerListAdapter.RulesWinneViewModel target, View source) {
    this.target = target;

    target.user_profile_image = Utils.findRequiredViewAsType(source, R.id.user_profile_image, "field 'user_profile_image'", CircularImageView.class);
    target.user_name = Utils.findRequiredViewAsType(source, R.id.user_name, "field 'user_name'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RulesWinnerListAdapter.RulesWinneViewModel target = this.target;
    // Clearing target first makes a second unbind fail with this exception instead of silently
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.user_profile_image = null;
    target.user_name = null;
  }
}
