/*
 * Binds the six annotated view fields of NewMessageListActivity to views found by id, and clears
 * them again on unbind. ButterKnife.bind in onCreate leads to this class. Each lookup is required,
 * so a missing id or a wrong view type fails at bind time rather than on first use.
 */
package com.daldalix.chat;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class NewMessageListActivity_ViewBinding implements Unbinder {
  private NewMessageListActivity target;

  @UiThread
  public NewMessageListActivity_ViewBinding(NewMessageListActivity target) {
    // Without an explicit root, lookups search the window's decor view, which holds the whole
    // content layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewMessageListActivity_ViewBinding(NewMessageListActivity target, View source) {
    this.target = target;

    target.recyclermember = Utils.findRequiredViewAsType(source, R.id.recyclermember, "field 'recyclermember'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", LinearLayout.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.bt_clear = Utils.findRequiredViewAsType(source, R.id.bt_clear, "field 'bt_clear'", ImageButton.class);
    target.bt_back = Utils.findRequiredViewAsType(source, R.id.bt_back, "field 'bt_back'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewMessageListActivity target = this.target;
    // A second unbind throws, since the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the views be released with the activity; code that reaches them
    // after unbind gets null.
    target.recyclermember = null;
    target.tv_no_data = null;
    target.progress_bar = null;
    target.et_search = null;
    target.bt_clear = null;
    target.bt_back = null;
  }
}
