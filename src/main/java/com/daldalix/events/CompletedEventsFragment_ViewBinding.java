/*
 * Looks up the six views CompletedEventsFragment needs, by ids prefixed with the fragment's name,
 * and assigns them to its fields. unbind nulls those fields again. Each lookup is required, so an
 * id missing from fragment_completed_events or bound to another view type fails at bind time.
 */
package com.daldalix.events;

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

public class CompletedEventsFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared.
   */
  private CompletedEventsFragment target;

  @UiThread
  public CompletedEventsFragment_ViewBinding(CompletedEventsFragment target, View source) {
    this.target = target;

    // The quoted field description appears only in the error raised when the view is missing or of
    // the wrong type.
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
    CompletedEventsFragment target = this.target;
    // Calling unbind twice throws here on the second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so any repeated unbind fails instead of nulling the fields again.
    this.target = null;

    // Nulling the fields drops the fragment's references to the discarded view hierarchy; the
    // fragment must not touch these views afterwards.
    target.recy_up_event = null;
    target.linLayNoData = null;
    target.lin_ps_load = null;
    target.Swipe = null;
    target.imgIcon = null;
    target.CompletedEventsFragment_tv_no_Event = null;
  }
}
