/*
 * Connects each view field of AddNoteActivity to the view with the matching id, and later sets
 * those fields back to null. ButterKnife.bind on the activity creates it, with the window's decor
 * view as the root to search. unbind may run only once, after which the binding holds no target.
 */
package com.daldalix.mynote;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;

public class AddNoteActivity_ViewBinding implements Unbinder {
  private AddNoteActivity target;

  @UiThread
  public AddNoteActivity_ViewBinding(AddNoteActivity target) {
    // The one-argument form searches the whole activity window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddNoteActivity_ViewBinding(AddNoteActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the view is missing from the layout or is not of the given
    // class, and the quoted field name appears in that message.
    target.addNoteActivityEdtNoteTitle = Utils.findRequiredViewAsType(source, R.id.addNoteActivityEdtNoteTitle, "field 'addNoteActivityEdtNoteTitle'", FincasysEditText.class);
    target.addNoteActivityEdtNoteDescription = Utils.findRequiredViewAsType(source, R.id.addNoteActivityEdtNoteDescription, "field 'addNoteActivityEdtNoteDescription'", FincasysEditText.class);
    target.addNoteActivityBtnSaveNote = Utils.findRequiredViewAsType(source, R.id.addNoteActivityBtnSaveNote, "field 'addNoteActivityBtnSaveNote'", FincasysButton.class);
    target.addNoteActivitySwitchShareWithAdmin = Utils.findRequiredViewAsType(source, R.id.addNoteActivitySwitchShareWithAdmin, "field 'addNoteActivitySwitchShareWithAdmin'", SwitchMaterial.class);
    target.addNoteActivityLinLayShareWithAdmin = Utils.findRequiredViewAsType(source, R.id.addNoteActivityLinLayShareWithAdmin, "field 'addNoteActivityLinLayShareWithAdmin'", LinearLayout.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddNoteActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing, since the first one set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addNoteActivityEdtNoteTitle = null;
    target.addNoteActivityEdtNoteDescription = null;
    target.addNoteActivityBtnSaveNote = null;
    target.addNoteActivitySwitchShareWithAdmin = null;
    target.addNoteActivityLinLayShareWithAdmin = null;
    target.toolBar = null;
  }
}
