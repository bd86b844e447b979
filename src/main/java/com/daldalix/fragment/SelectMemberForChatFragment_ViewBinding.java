/*
 * Connects a SelectMemberForChatFragment to its inflated layout. The constructor looks up the
 * three views by id, assigns them to the fragment's fields and sends clicks on the cancel card to
 * cardCancel(). unbind() reverses this by clearing those fields and the listener, and it can run
 * only once per binding.
 */
package com.daldalix.fragment;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SelectMemberForChatFragment_ViewBinding implements Unbinder {
  private SelectMemberForChatFragment target;

  private View cardCancelView;

  @UiThread
  public SelectMemberForChatFragment_ViewBinding(final SelectMemberForChatFragment target,
      View source) {
    this.target = target;

    View view;
    // The findRequired lookups throw when the id is missing from source, so a layout without these
    // views fails at bind time.
    target.listViewMember = Utils.findRequiredViewAsType(source, R.id.listViewMember, "field 'listViewMember'", ListView.class);
    target.tvNoMember = Utils.findRequiredViewAsType(source, R.id.tvNoMember, "field 'tvNoMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cardCancel, "field 'cardCancel' and method 'cardCancel'");
    target.cardCancel = Utils.castView(view, R.id.cardCancel, "field 'cardCancel'", CardView.class);
    cardCancelView = view;
    // DebouncingOnClickListener ignores clicks that arrive right after one has been handled, so a
    // quick double tap calls cardCancel once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.cardCancel();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectMemberForChatFragment target = this.target;
    // Because target is cleared on the first call, a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.listViewMember = null;
    target.tvNoMember = null;
    target.cardCancel = null;

    cardCancelView.setOnClickListener(null);
    cardCancelView = null;
  }
}
