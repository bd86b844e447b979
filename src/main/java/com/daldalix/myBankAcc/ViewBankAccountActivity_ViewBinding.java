/*
 * Binds the views of the bank-account list layout to fields of ViewBankAccountActivity and wires
 * click handlers for the back arrow and the floating add button. The constructor looks up each
 * view by id under a root view, checks its type and stores it in the activity's field. It also
 * keeps the two clickable views in its own fields, so unbind can detach their listeners later.
 * unbind clears every field it set and may be called only once per binding.
 */
package com.daldalix.myBankAcc;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

/**
 * Holds the activity until unbind. A null target marks the binding as already cleared.
 */
public class ViewBankAccountActivity_ViewBinding implements Unbinder {
  private ViewBankAccountActivity target;

  /**
   * The back-arrow view, kept so unbind can remove its click listener.
   */
  private View view7f0a0b9a;

  /**
   * The add-button view, kept so unbind can remove its click listener.
   */
  private View view7f0a0b98;

  @UiThread
  public ViewBankAccountActivity_ViewBinding(ViewBankAccountActivity target) {
    // Uses the window's decor view as the search root, so every view in the activity's hierarchy
    // can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewBankAccountActivity_ViewBinding(final ViewBankAccountActivity target, View source) {
    this.target = target;

    // Reused for each view that needs both a field and a click listener.
    View view;
    target.myNotesActivityImgTopHeaderBG = Utils.findRequiredViewAsType(source, R.id.myNotesActivityImgTopHeaderBG, "field 'myNotesActivityImgTopHeaderBG'", ImageView.class);
    // The lookup is split from the cast because the uncast view is needed afterwards to attach the
    // listener.
    view = Utils.findRequiredView(source, R.id.myNotesActivityIvBackArrow, "field 'myNotesActivityIvBackArrow' and method 'myNotesActivityIvBackArrow'");
    target.myNotesActivityIvBackArrow = Utils.castView(view, R.id.myNotesActivityIvBackArrow, "field 'myNotesActivityIvBackArrow'", ImageView.class);
    view7f0a0b9a = view;
    // The debouncing listener ignores a second click that comes before the first is re-enabled, so
    // a quick double tap runs the handler once. The anonymous class captures the final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myNotesActivityIvBackArrow();
      }
    });
    target.myNotesActivityLinLayToolbar = Utils.findRequiredViewAsType(source, R.id.myNotesActivityLinLayToolbar, "field 'myNotesActivityLinLayToolbar'", LinearLayout.class);
    // Same pattern as the back arrow: find the view, cast it into the field, keep it, then attach
    // a debounced handler.
    view = Utils.findRequiredView(source, R.id.myNotesActivityFabAddNote, "field 'myNotesActivityFabAddNote' and method 'myNotesActivityFabAddNote'");
    target.myNotesActivityFabAddNote = Utils.castView(view, R.id.myNotesActivityFabAddNote, "field 'myNotesActivityFabAddNote'", FloatingActionButton.class);
    view7f0a0b98 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.myNotesActivityFabAddNote();
      }
    });
    // The remaining views are bound only as fields. Each lookup fails with an exception if the id
    // is missing or the view has another type.
    target.myNotesActivityProgressNotes = Utils.findRequiredViewAsType(source, R.id.myNotesActivityProgressNotes, "field 'myNotesActivityProgressNotes'", LinearLayout.class);
    target.myNotesActivityRcyvMyNotes = Utils.findRequiredViewAsType(source, R.id.myNotesActivityRcyvMyNotes, "field 'myNotesActivityRcyvMyNotes'", RecyclerView.class);
    target.myNotesActivityTvNoData = Utils.findRequiredViewAsType(source, R.id.myNotesActivityTvNoData, "field 'myNotesActivityTvNoData'", TextView.class);
    target.myNotesActivityLinLayNoData = Utils.findRequiredViewAsType(source, R.id.myNotesActivityLinLayNoData, "field 'myNotesActivityLinLayNoData'", LinearLayout.class);
    target.myNotesActivitySwipeNotes = Utils.findRequiredViewAsType(source, R.id.myNotesActivitySwipeNotes, "field 'myNotesActivitySwipeNotes'", SwipeRefreshLayout.class);
    target.myNotesActivityTvMyNotes = Utils.findRequiredViewAsType(source, R.id.myNotesActivityTvMyNotes, "field 'myNotesActivityTvMyNotes'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads and nulls the target first, so a second unbind hits the null check and throws instead
    // of clearing twice.
    ViewBankAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myNotesActivityImgTopHeaderBG = null;
    target.myNotesActivityIvBackArrow = null;
    target.myNotesActivityLinLayToolbar = null;
    target.myNotesActivityFabAddNote = null;
    target.myNotesActivityProgressNotes = null;
    target.myNotesActivityRcyvMyNotes = null;
    target.myNotesActivityTvNoData = null;
    target.myNotesActivityLinLayNoData = null;
    target.myNotesActivitySwipeNotes = null;
    target.myNotesActivityTvMyNotes = null;

    // Removing the listeners drops the anonymous classes that still reference the activity, so the
    // views no longer keep it reachable.
    view7f0a0b9a.setOnClickListener(null);
    view7f0a0b9a = null;
    view7f0a0b98.setOnClickListener(null);
    view7f0a0b98 = null;
  }
}
