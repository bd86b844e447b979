/*
 * Wires the game-list activity's five view fields and its back button from a root view, and undoes
 * that on unbind. The one-argument constructor uses the window's decor view as that root. The back
 * view is kept in a field so unbind can remove its click listener, and a second unbind throws
 * because the target is already null.
 */
package com.daldalix.KBG;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

public class KBGListNewActivity_ViewBinding implements Unbinder {
  private KBGListNewActivity target;

  private View ivBackView;

  @UiThread
  public KBGListNewActivity_ViewBinding(KBGListNewActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public KBGListNewActivity_ViewBinding(final KBGListNewActivity target, View source) {
    this.target = target;

    // Each lookup throws when the id is missing or has another view type; the quoted text names
    // the field in that error.
    target.wingPicker = Utils.findRequiredViewAsType(source, R.id.wing_picker, "field 'wingPicker'", DiscreteScrollView.class);
    target.progressGameList = Utils.findRequiredViewAsType(source, R.id.progressGameList, "field 'progressGameList'", ProgressBar.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.tvNoEvent = Utils.findRequiredViewAsType(source, R.id.tv_no_Event, "field 'tvNoEvent'", TextView.class);
    target.tvGameList = Utils.findRequiredViewAsType(source, R.id.tvGameList, "field 'tvGameList'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'ivBack'");
    // Kept only so unbind can detach the listener from this exact view.
    ivBackView = view;
    // Butterknife's debouncing listener drops rapid repeat clicks before forwarding one of them to
    // doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.ivBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    KBGListNewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wingPicker = null;
    target.progressGameList = null;
    target.linLayNoData = null;
    target.tvNoEvent = null;
    target.tvGameList = null;

    // Removing the listener drops the view's reference to the activity through the anonymous
    // listener.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
