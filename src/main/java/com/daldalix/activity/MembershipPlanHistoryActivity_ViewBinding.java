/*
 * Connects the four MembershipPlanHistoryActivity views to their fields by id and clears them
 * again. The one-argument constructor searches the window's decor view, so the layout must already
 * be set. A missing id or a view of the wrong type makes findRequiredViewAsType fail and name the
 * field.
 */
package com.daldalix.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class MembershipPlanHistoryActivity_ViewBinding implements Unbinder {
  private MembershipPlanHistoryActivity target;

  @UiThread
  public MembershipPlanHistoryActivity_ViewBinding(MembershipPlanHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MembershipPlanHistoryActivity_ViewBinding(MembershipPlanHistoryActivity target,
      View source) {
    this.target = target;

    // R.id.noData is bound to the field textView, so the two names differ.
    target.textView = Utils.findRequiredViewAsType(source, R.id.noData, "field 'textView'", TextView.class);
    target.linLayNoData = Utils.findRequiredViewAsType(source, R.id.linLayNoData, "field 'linLayNoData'", LinearLayout.class);
    target.recyler_history = Utils.findRequiredViewAsType(source, R.id.recyler_history, "field 'recyler_history'", RecyclerView.class);
    target.imgIcon = Utils.findRequiredViewAsType(source, R.id.imgIcon, "field 'imgIcon'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MembershipPlanHistoryActivity target = this.target;
    // unbind works only once; a second call finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.textView = null;
    target.linLayNoData = null;
    target.recyler_history = null;
    target.imgIcon = null;
  }
}
