/*
 * Binds six views from a layout to the fields of a WinnerHistory instance and later clears them.
 * Either constructor looks each view up by id under a root view and casts it to the field's type;
 * ButterKnife's findRequiredViewAsType throws if an id is absent or of the wrong type, so
 * construction fails rather than leaving a field null. unbind may run once per binding.
 */
package com.daldalix.housie;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class WinnerHistory_ViewBinding implements Unbinder {
  private WinnerHistory target;

  @UiThread
  public WinnerHistory_ViewBinding(WinnerHistory target) {
    // For an activity, the window's decor view is the root of its whole view hierarchy, so every
    // id in the screen's layout can be found from it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WinnerHistory_ViewBinding(WinnerHistory target, View source) {
    this.target = target;

    target.layoutData = Utils.findRequiredViewAsType(source, R.id.layoutData, "field 'layoutData'", RecyclerView.class);
    target.progressGameList = Utils.findRequiredViewAsType(source, R.id.progressGameList, "field 'progressGameList'", ProgressBar.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.tvhisotyTitle = Utils.findRequiredViewAsType(source, R.id.tvhisotyTitle, "field 'tvhisotyTitle'", TextView.class);
    target.tv_no_Event = Utils.findRequiredViewAsType(source, R.id.tv_no_Event, "field 'tv_no_Event'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WinnerHistory target = this.target;
    // target is cleared before the fields, so a second unbind finds it null and throws instead of
    // silently running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field drops the target's references to the views once the binding is released.
    target.layoutData = null;
    target.progressGameList = null;
    target.linLayNoData = null;
    target.ivBack = null;
    target.tvhisotyTitle = null;
    target.tv_no_Event = null;
  }
}
