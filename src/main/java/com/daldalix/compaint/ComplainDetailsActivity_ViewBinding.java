/*
 * Binds the views of a complaint details screen to fields of ComplainDetailsActivity, wires the
 * edit button's click, and undoes both on unbind. The one-argument constructor searches the
 * activity's window decor view and delegates to the two-argument one. That constructor fills each
 * field through Utils, so a missing or wrongly typed view fails at bind time. unbind is meant to
 * run once after binding; it nulls the same fields and detaches the click listener.
 */
package com.daldalix.compaint;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;

public class ComplainDetailsActivity_ViewBinding implements Unbinder {
  private ComplainDetailsActivity target;

  /**
   * Holds the edit button so unbind can still remove its click listener after the target's own
   * field has been cleared.
   */
  private View view7f0a0503;

  @UiThread
  public ComplainDetailsActivity_ViewBinding(ComplainDetailsActivity target) {
    // Uses the whole window decor view as the search root, so the activity's content view must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ComplainDetailsActivity_ViewBinding(final ComplainDetailsActivity target, View source) {
    this.target = target;

    View view;
    target.swipe = Utils.findRequiredViewAsType(source, R.id.swipe, "field 'swipe'", SwipeRefreshLayout.class);
    target.complainDetailsActivityPbar = Utils.findRequiredViewAsType(source, R.id.complainDetailsActivityPbar, "field 'complainDetailsActivityPbar'", LinearLayout.class);
    target.complainDetailsActivityTv_title = Utils.findRequiredViewAsType(source, R.id.complainDetailsActivityTv_title, "field 'complainDetailsActivityTv_title'", TextView.class);
    target.complainDetailsActivityTv_cat = Utils.findRequiredViewAsType(source, R.id.complainDetailsActivityTv_cat, "field 'complainDetailsActivityTv_cat'", TextView.class);
    target.complainDetailsActivityIv_back = Utils.findRequiredViewAsType(source, R.id.complainDetailsActivityIv_back, "field 'complainDetailsActivityIv_back'", ImageView.class);
    target.complainDetailsActivityMiddleLine = Utils.findRequiredView(source, R.id.complainDetailsActivityMiddleLine, "field 'complainDetailsActivityMiddleLine'");
    // The edit button is fetched as a plain View first because the same reference is kept for the
    // listener and then cast separately for the typed field.
    view = Utils.findRequiredView(source, R.id.complainDetailsActivityFabEdit, "field 'complainDetailsActivityFabEdit' and method 'complainDetailsActivityFabEdit'");
    target.complainDetailsActivityFabEdit = Utils.castView(view, R.id.complainDetailsActivityFabEdit, "field 'complainDetailsActivityFabEdit'", FloatingActionButton.class);
    view7f0a0503 = view;
    // The debouncing listener makes rapid repeated taps call the edit handler once instead of
    // several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.complainDetailsActivityFabEdit();
      }
    });
    target.complainDetailsActivityRvComplainDetails = Utils.findRequiredViewAsType(source, R.id.complainDetailsActivityRvComplainDetails, "field 'complainDetailsActivityRvComplainDetails'", RecyclerView.class);
    target.complainDetailsActivityNest = Utils.findRequiredViewAsType(source, R.id.complainDetailsActivityNest, "field 'complainDetailsActivityNest'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ComplainDetailsActivity target = this.target;
    // A second unbind throws rather than running again, because the first call leaves target null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.swipe = null;
    target.complainDetailsActivityPbar = null;
    target.complainDetailsActivityTv_title = null;
    target.complainDetailsActivityTv_cat = null;
    target.complainDetailsActivityIv_back = null;
    target.complainDetailsActivityMiddleLine = null;
    target.complainDetailsActivityFabEdit = null;
    target.complainDetailsActivityRvComplainDetails = null;
    target.complainDetailsActivityNest = null;

    // Clearing the listener drops the anonymous class's reference to the activity.
    view7f0a0503.setOnClickListener(null);
    view7f0a0503 = null;
  }
}
