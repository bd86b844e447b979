/*
 * Binds the six view fields of GuestCompletedEventsFragment to views found by id and type in the
 * fragment's layout, and clears them on unbind. The target is kept so that unbind can null the
 * same fields. It is then dropped, so unbinding twice throws IllegalStateException.
 */
package com.daldalix.guestEventBooking;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class GuestCompletedEventsFragment_ViewBinding implements Unbinder {
  private GuestCompletedEventsFragment target;

  @UiThread
  public GuestCompletedEventsFragment_ViewBinding(GuestCompletedEventsFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view is not of the named class,
    // and names the field in the message. A wrong id therefore fails when the fragment binds, not
    // on first use.
    target.recy_up_event = Utils.findRequiredViewAsType(source, R.id.CompletedEventsFragment_Re_Event, "field 'recy_up_event'", RecyclerView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.CompletedEventsFragment_linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.lin_ps_load = Utils.findRequiredViewAsType(source, R.id.CompletedEventsFragment_lin_ps_load, "field 'lin_ps_load'", LinearLayout.class);
    target.Swipe = Utils.findRequiredViewAsType(source, R.id.CompletedEventsFragment_Swipe, "field 'Swipe'", SwipeRefreshLayout.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.CompletedEventsFragment_imgIcon, "field 'imgIcon'", ImageView.class);
    target.CompletedEventsFragment_tv_no_Event = Utils.findRequiredViewAsType(source, R.id.CompletedEventsFragment_tv_no_Event, "field 'CompletedEventsFragment_tv_no_Event'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuestCompletedEventsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any second unbind hit the null check above.
    this.target = null;

    target.recy_up_event = null;
    target.linLayNoData = null;
    target.lin_ps_load = null;
    target.Swipe = null;
    target.imgIcon = null;
    target.CompletedEventsFragment_tv_no_Event = null;
  }
}
