/*
 * Binds the single checkbox of a question row into CheckListQuestionAdapter.ViewHolder by looking
 * it up in the row view, and drops that reference again on unbind.
 */
package com.daldalix.checkList;

import android.view.View;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class CheckListQuestionAdapter$ViewHolder_ViewBinding implements Unbinder {
  private CheckListQuestionAdapter.ViewHolder target;

  @UiThread
  public CheckListQuestionAdapter$ViewHolder_ViewBinding(CheckListQuestionAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.chQuestion = Utils.findRequiredViewAsType(source, R.id.chQuestion, "field 'chQuestion'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckListQuestionAdapter.ViewHolder target = this.target;
    // Target is cleared before the field, so any second unbind call fails here instead of silently
    // passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.chQuestion = null;
  }
}
