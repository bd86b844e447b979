/*
 * Binds each @BindView field of MyNotesActivity to its view inside a source view, by default the
 * window's decor view, and attaches click listeners to the back arrow and the add-note button.
 * Each lookup is required, so a missing id or a view of the wrong type fails during construction,
 * with the field name in the message. unbind nulls the fields and removes both listeners; it can
 * run once only, because a second call finds target null and throws IllegalStateException.
 */
package com.daldalix.mynote;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class MyNotesActivity_ViewBinding implements Unbinder {
  private MyNotesActivity target;

  /**
   * Keeps the back-arrow view so that unbind can still reach it after the activity's field has
   * been nulled.
   */
  private View view7f0a0b9a;

  /**
   * Keeps the add-note button for the same reason, so that its listener can be removed in unbind.
   */
  private View view7f0a0b98;

  @UiThread
  public MyNotesActivity_ViewBinding(MyNotesActivity target) {
    // Views are searched under the decor view, so setContentView has to run first; MyNotesActivity
    // binds right after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyNotesActivity_ViewBinding(final MyNotesActivity target, View source) {
    this.target = target;

    View view;
    target.myNotesActivityImgTopHeaderBG = Utils.findRequiredViewAsType(source, R.id.myNotesActivityImgTopHeaderBG, "field 'myNotesActivityImgTopHeaderBG'", ImageView.class);
    // The raw View from findRequiredView is kept for the listener, and castView then checks its
    // type for the field.
    view = Utils.findRequiredView(source, R.id.myNotesActivityIvBackArrow, "field 'myNotesActivityIvBackArrow' and method 'myNotesActivityIvBackArrow'");
    target.myNotesActivityIvBackArrow = Utils.castView(view, R.id.myNotesActivityIvBackArrow, "field 'myNotesActivityIvBackArrow'", ImageView.class);
    view7f0a0b9a = view;
    // The listener holds only the activity and calls its handler method, so clicks reach
    // myNotesActivityIvBackArrow through the debounce.
    view.setOnClickListener(new BackArrowClickListener(target));
    target.myNotesActivityLinLayToolbar = Utils.findRequiredViewAsType(source, R.id.myNotesActivityLinLayToolbar, "field 'myNotesActivityLinLayToolbar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.myNotesActivityFabAddNote, "field 'myNotesActivityFabAddNote' and method 'myNotesActivityFabAddNote'");
    target.myNotesActivityFabAddNote = Utils.castView(view, R.id.myNotesActivityFabAddNote, "field 'myNotesActivityFabAddNote'", FloatingActionButton.class);
    view7f0a0b98 = view;
    view.setOnClickListener(new AddNoteClickListener(target));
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
    MyNotesActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the fields are, so a repeated unbind throws instead of touching the
    // activity again.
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

    // The listeners are removed through the saved views, because the activity's own fields were
    // already nulled above.
    view7f0a0b9a.setOnClickListener(null);
    view7f0a0b9a = null;
    view7f0a0b98.setOnClickListener(null);
    view7f0a0b98 = null;
  }
}
