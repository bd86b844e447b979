/*
 * Attaches the name, company line and profile image views of one user list row to a
 * RecentlySearchPeopleHolder, and clears them on unbind. The adapter reaches this class through
 * ButterKnife.bind right after it inflates each row.
 */
package com.daldalix.refer;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;

public class UserListBottomAdapter$RecentlySearchPeopleHolder_ViewBinding implements Unbinder {
  private UserListBottomAdapter.RecentlySearchPeopleHolder target;

  @UiThread
  public UserListBottomAdapter$RecentlySearchPeopleHolder_ViewBinding(
      UserListBottomAdapter.RecentlySearchPeopleHolder target, View source) {
    this.target = target;

    // Ids are looked up inside the row view passed as source, not across the whole screen.
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tvMemberName, "field 'tvMemberName'", TextView.class);
    target.tvMemberDesg = Utils.findRequiredViewAsType(source, R.id.tvMemberDesg, "field 'tvMemberDesg'", TextView.class);
    target.ivProfile = Utils.findRequiredViewAsType(source, R.id.ivProfile, "field 'ivProfile'", CircularImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserListBottomAdapter.RecentlySearchPeopleHolder target = this.target;
    // Unbind works only once. A repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvMemberName = null;
    target.tvMemberDesg = null;
    target.ivProfile = null;
  }
}
