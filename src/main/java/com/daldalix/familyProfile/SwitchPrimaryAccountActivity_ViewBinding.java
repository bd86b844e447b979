/*
 * Looks up the activity's views by id, stores them in its @BindView fields, and clears them again
 * on unbind. The two-argument constructor accepts any root view that holds every id. unbind works
 * once: a second call throws because target is already null.
 */
package com.daldalix.familyProfile;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;

public class SwitchPrimaryAccountActivity_ViewBinding implements Unbinder {
  private SwitchPrimaryAccountActivity target;

  @UiThread
  public SwitchPrimaryAccountActivity_ViewBinding(SwitchPrimaryAccountActivity target) {
    // Delegates with the window's decor view, the top of its view tree, so every id in the content
    // layout set earlier can be found under it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchPrimaryAccountActivity_ViewBinding(SwitchPrimaryAccountActivity target,
      View source) {
    this.target = target;

    // Every field is required: a missing id or a view of another type makes the lookup throw an
    // exception naming the field, so the layout must keep all eight ids.
    target.switchPrimaryAccountActivityTvTitle = Utils.findRequiredViewAsType(source, R.id.switchPrimaryAccountActivityTvTitle, "field 'switchPrimaryAccountActivityTvTitle'", FincasysTextView.class);
    target.switchPrimaryAccountActivitySp = Utils.findRequiredViewAsType(source, R.id.switchPrimaryAccountActivitySp, "field 'switchPrimaryAccountActivitySp'", AppCompatSpinner.class);
    target.switchPrimaryAccountActivityRecyview = Utils.findRequiredViewAsType(source, R.id.switchPrimaryAccountActivityRecyview, "field 'switchPrimaryAccountActivityRecyview'", RecyclerView.class);
    target.switchPrimaryAccountActivityPsbar = Utils.findRequiredViewAsType(source, R.id.switchPrimaryAccountActivityPsbar, "field 'switchPrimaryAccountActivityPsbar'", ProgressBar.class);
    target.switchPrimaryAccountActivityTvMsg = Utils.findRequiredViewAsType(source, R.id.switchPrimaryAccountActivityTvMsg, "field 'switchPrimaryAccountActivityTvMsg'", FincasysTextView.class);
    target.recy_my_family = Utils.findRequiredViewAsType(source, R.id.recy_my_family, "field 'recy_my_family'", RecyclerView.class);
    target.fb_ok = Utils.findRequiredViewAsType(source, R.id.fb_ok, "field 'fb_ok'", FincasysButton.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchPrimaryAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields so that a repeated unbind hits the check above instead
    // of clearing the fields twice.
    this.target = null;

    target.switchPrimaryAccountActivityTvTitle = null;
    target.switchPrimaryAccountActivitySp = null;
    target.switchPrimaryAccountActivityRecyview = null;
    target.switchPrimaryAccountActivityPsbar = null;
    target.switchPrimaryAccountActivityTvMsg = null;
    target.recy_my_family = null;
    target.fb_ok = null;
    target.toolBar = null;
  }
}
