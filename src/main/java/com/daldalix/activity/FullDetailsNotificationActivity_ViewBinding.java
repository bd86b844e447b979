/*
 * Connects the eight views of FullDetailsNotificationActivity to its fields by id and releases
 * them again. The one-argument constructor searches the window's decor view, so it only works
 * after setContentView. Each lookup uses Utils.findRequiredViewAsType, which fails and names the
 * quoted field when an id is absent or the view has the wrong type. unbind clears every reference
 * and may run only once.
 */
package com.daldalix.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class FullDetailsNotificationActivity_ViewBinding implements Unbinder {
  private FullDetailsNotificationActivity target;

  @UiThread
  public FullDetailsNotificationActivity_ViewBinding(FullDetailsNotificationActivity target) {
    // The decor view is the root of the whole window, so both the content layout ids and the
    // toolbar id are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullDetailsNotificationActivity_ViewBinding(FullDetailsNotificationActivity target,
      View source) {
    this.target = target;

    // The quoted field name appears only in the error raised when the view is missing or is not a
    // WebView.
    target.web_notice = Utils.findRequiredViewAsType(source, R.id.web_notice, "field 'web_notice'", WebView.class);
    target.tv_time = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tv_time'", TextView.class);
    target.llAttachment = Utils.findRequiredViewAsType(source, R.id.llAttachment, "field 'llAttachment'", LinearLayout.class);
    target.tv_title = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tv_title'", TextView.class);
    target.viewAttachment = Utils.findRequiredViewAsType(source, R.id.viewAttachment, "field 'viewAttachment'", TextView.class);
    target.imgAttachment = Utils.findRequiredViewAsType(source, R.id.imgAttachment, "field 'imgAttachment'", ImageView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.card = Utils.findRequiredViewAsType(source, R.id.card, "field 'card'", CardView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FullDetailsNotificationActivity target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.web_notice = null;
    target.tv_time = null;
    target.llAttachment = null;
    target.tv_title = null;
    target.viewAttachment = null;
    target.imgAttachment = null;
    target.toolBar = null;
    target.card = null;
  }
}
