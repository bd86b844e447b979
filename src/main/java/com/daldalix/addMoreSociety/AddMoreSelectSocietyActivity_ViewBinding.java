/*
 * Connects AddMoreSelectSocietyActivity's view fields and microphone click handler to the inflated
 * layout, and clears them again. The one-argument constructor uses the window's decor view as the
 * root for the lookups. The two-argument constructor finds each view by id and type, and routes
 * microphone clicks to iv_mice through a debouncing listener. unbind reverses every assignment and
 * may run only once.
 */
package com.daldalix.addMoreSociety;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

/**
 * target stays non-null until unbind, which is how a second unbind is detected.
 */
public class AddMoreSelectSocietyActivity_ViewBinding implements Unbinder {
  private AddMoreSelectSocietyActivity target;

  /**
   * Kept so that unbind can detach the click listener it set.
   */
  private View ivMiceView;

  @UiThread
  public AddMoreSelectSocietyActivity_ViewBinding(AddMoreSelectSocietyActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMoreSelectSocietyActivity_ViewBinding(final AddMoreSelectSocietyActivity target,
      View source) {
    this.target = target;

    View view;
    // Butter Knife throws if a view is missing or has the wrong type, naming the field in the
    // quoted description.
    target.rel_data = Utils.findRequiredViewAsType(source, R.id.rel_data, "field 'rel_data'", RelativeLayout.class);
    target.ps_bar = Utils.findRequiredViewAsType(source, R.id.ps_bar, "field 'ps_bar'", LinearLayout.class);
    target.selectSocietyActivityRecy_society_list = Utils.findRequiredViewAsType(source, R.id.selectSocietyActivityRecy_society_list, "field 'selectSocietyActivityRecy_society_list'", RecyclerView.class);
    target.selectSocietyActivityBtn_continue = Utils.findRequiredViewAsType(source, R.id.selectSocietyActivityBtn_continue, "field 'selectSocietyActivityBtn_continue'", Button.class);
    target.selectSocietyActivitysv_society = Utils.findRequiredViewAsType(source, R.id.selectSocietyActivitysv_society, "field 'selectSocietyActivitysv_society'", SearchView.class);
    target.selectSocietyActivityRel_nodata = Utils.findRequiredViewAsType(source, R.id.selectSocietyActivityRel_nodata, "field 'selectSocietyActivityRel_nodata'", RelativeLayout.class);
    target.selectSocietyActivityTv_no_data = Utils.findRequiredViewAsType(source, R.id.selectSocietyActivityTv_no_data, "field 'selectSocietyActivityTv_no_data'", TextView.class);
    target.tv_request_society = Utils.findRequiredViewAsType(source, R.id.tv_request_society, "field 'tv_request_society'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_mice, "method 'iv_mice'");
    ivMiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.iv_mice();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddMoreSelectSocietyActivity target = this.target;
    // A second call fails here, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rel_data = null;
    target.ps_bar = null;
    target.selectSocietyActivityRecy_society_list = null;
    target.selectSocietyActivityBtn_continue = null;
    target.selectSocietyActivitysv_society = null;
    target.selectSocietyActivityRel_nodata = null;
    target.selectSocietyActivityTv_no_data = null;
    target.tv_request_society = null;

    // Removing the listener drops its reference to the activity.
    ivMiceView.setOnClickListener(null);
    ivMiceView = null;
  }
}
