/*
 * Connects the five views of ViewNoteActivity to its fields by id and clears them on request. The
 * one-argument constructor uses the activity window's decor view as the root, and the two-argument
 * constructor does the lookups. unbind() nulls every field it set and may be called only once.
 */
package com.daldalix.mynote;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysTextView;

public class ViewNoteActivity_ViewBinding implements Unbinder {
  private ViewNoteActivity target;

  @UiThread
  public ViewNoteActivity_ViewBinding(ViewNoteActivity target) {
    // The decor view holds the content only after setContentView, so binding earlier makes the
    // lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewNoteActivity_ViewBinding(ViewNoteActivity target, View source) {
    // Kept so unbind() knows which activity to clear and can tell whether it already ran.
    this.target = target;

    // Any id that is missing from the activity layout makes this throw, naming the field in the
    // message.
    target.viewNoteActivityTvTitle = Utils.findRequiredViewAsType(source, R.id.viewNoteActivityTvTitle, "field 'viewNoteActivityTvTitle'", FincasysTextView.class);
    target.viewNoteActivityTvDate = Utils.findRequiredViewAsType(source, R.id.viewNoteActivityTvDate, "field 'viewNoteActivityTvDate'", FincasysTextView.class);
    target.viewNoteActivityTvDescription = Utils.findRequiredViewAsType(source, R.id.viewNoteActivityTvDescription, "field 'viewNoteActivityTvDescription'", FincasysTextView.class);
    target.viewNoteActivityTvSharedWithAdmin = Utils.findRequiredViewAsType(source, R.id.viewNoteActivityTvSharedWithAdmin, "field 'viewNoteActivityTvSharedWithAdmin'", FincasysTextView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ViewNoteActivity target = this.target;
    // Reached only on a second unbind(), since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, the activity's view fields are null, so code that runs later must not read them.
    target.viewNoteActivityTvTitle = null;
    target.viewNoteActivityTvDate = null;
    target.viewNoteActivityTvDescription = null;
    target.viewNoteActivityTvSharedWithAdmin = null;
    target.toolBar = null;
  }
}
