/*
 * Looks up the profile image, name and points views of a joined-user row by id and stores them in
 * the holder's fields. unbind nulls those fields and can succeed only once, since it clears the
 * stored target first and a repeat call throws.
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

public class JoinRoomUsersAdapter$JoinUserModel_ViewBinding implements Unbinder {
  private JoinRoomUsersAdapter.JoinUserModel target;

  @UiThread
  public JoinRoomUsersAdapter$JoinUserModel_ViewBinding(JoinRoomUsersAdapter.JoinUserModel target,
      View source) {
    this.target = target;

    // Fails if the id is missing or the view is not a CircularImageView; the quoted field name is
    // used in that error.
    target.ImgPlayerProfile = Utils.findRequiredViewAsType(source, R.id.ImgPlayerProfile, "field 'ImgPlayerProfile'", CircularImageView.class);
    target.TxtPlyerName = Utils.findRequiredViewAsType(source, R.id.TxtPlyerName, "field 'TxtPlyerName'", TextView.class);
    target.TxtCoin = Utils.findRequiredViewAsType(source, R.id.TxtCoin, "field 'TxtCoin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    JoinRoomUsersAdapter.JoinUserModel target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ImgPlayerProfile = null;
    target.TxtPlyerName = null;
    target.TxtCoin = null;
  }
}
