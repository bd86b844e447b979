/*
 * Fills the card and toolbar fields of a NewSettingsActivity by looking up views by id under a
 * root view, and unbind clears those fields again.
 */
package com.daldalix.settings;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class NewSettingsActivity_ViewBinding implements Unbinder {
  private NewSettingsActivity target;

  @UiThread
  public NewSettingsActivity_ViewBinding(NewSettingsActivity target) {
    // Uses the activity window's decor view as the root, so the lookups search the whole screen.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NewSettingsActivity_ViewBinding(NewSettingsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not a CardView; the field
    // text is used in that error message.
    target.card_one = Utils.findRequiredViewAsType(source, R.id.card_one, "field 'card_one'", CardView.class);
    target.card_two = Utils.findRequiredViewAsType(source, R.id.card_two, "field 'card_two'", CardView.class);
    target.card_three = Utils.findRequiredViewAsType(source, R.id.card_three, "field 'card_three'", CardView.class);
    target.card_four = Utils.findRequiredViewAsType(source, R.id.card_four, "field 'card_four'", CardView.class);
    target.card_five = Utils.findRequiredViewAsType(source, R.id.card_five, "field 'card_five'", CardView.class);
    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewSettingsActivity target = this.target;
    // unbind works only once; a second call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before its fields, so the binding no longer holds the activity.
    this.target = null;

    target.card_one = null;
    target.card_two = null;
    target.card_three = null;
    target.card_four = null;
    target.card_five = null;
    target.toolBar = null;
  }
}
