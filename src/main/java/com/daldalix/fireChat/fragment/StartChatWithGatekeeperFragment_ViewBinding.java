/*
 * Assigns the list, empty-state text, progress bar, search field and clear button of
 * StartChatWithGatekeeperFragment from the inflated view. It attaches no click listeners, so
 * unbind only clears the fields, and it can run only once.
 */
package com.daldalix.fireChat.fragment;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class StartChatWithGatekeeperFragment_ViewBinding implements Unbinder {
  private StartChatWithGatekeeperFragment target;

  @UiThread
  public StartChatWithGatekeeperFragment_ViewBinding(StartChatWithGatekeeperFragment target,
      View source) {
    this.target = target;

    // Each view is looked up by id and checked against its type. The fragment sets its own
    // listeners on these views after binding, in onViewCreated.
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclermember, "field 'recyclerview'", RecyclerView.class);
    target.tv_no_data = Utils.findRequiredViewAsType(source, R.id.tv_no_data, "field 'tv_no_data'", TextView.class);
    target.progress_bar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progress_bar'", ProgressBar.class);
    target.et_search = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'et_search'", EditText.class);
    target.bt_clear = Utils.findRequiredViewAsType(source, R.id.bt_clear, "field 'bt_clear'", ImageButton.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    StartChatWithGatekeeperFragment target = this.target;
    // target is nulled on the first call, so a second unbind throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerview = null;
    target.tv_no_data = null;
    target.progress_bar = null;
    target.et_search = null;
    target.bt_clear = null;
  }
}
