/*
 * Binds PostStatusActivity's six views by id and clears them again. The one-argument constructor
 * looks them up in the activity window's decor view, the two-argument one under any given root.
 * Each typed lookup fails if the id is missing or the view has another class, while viewBackColors
 * is fetched as a plain View with no type check. unbind() nulls every field and may run once per
 * binding.
 */
package com.daldalix.postText;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;

public class PostStatusActivity_ViewBinding implements Unbinder {
  private PostStatusActivity target;

  @UiThread
  public PostStatusActivity_ViewBinding(PostStatusActivity target) {
    // Uses the window's decor view as root, so the content view must already be set when this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostStatusActivity_ViewBinding(PostStatusActivity target, View source) {
    this.target = target;

    target.fabButtonSend = Utils.findRequiredViewAsType(source, R.id.fabButtonSend, "field 'fabButtonSend'", FloatingActionButton.class);
    target.tvTextStyle = Utils.findRequiredViewAsType(source, R.id.tvTextStyle, "field 'tvTextStyle'", FincasysTextView.class);
    target.ivBack = Utils.findRequiredViewAsType(source, R.id.ivBack, "field 'ivBack'", ImageView.class);
    target.edtText = Utils.findRequiredViewAsType(source, R.id.edtText, "field 'edtText'", FincasysEditText.class);
    target.viewBackColors = Utils.findRequiredView(source, R.id.viewBackColors, "field 'viewBackColors'");
    target.linLayCaptureScreen = Utils.findRequiredViewAsType(source, R.id.linLayCaptureScreen, "field 'linLayCaptureScreen'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostStatusActivity target = this.target;
    // A second call finds target cleared and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.fabButtonSend = null;
    target.tvTextStyle = null;
    target.ivBack = null;
    target.edtText = null;
    target.viewBackColors = null;
    target.linLayCaptureScreen = null;
  }
}
