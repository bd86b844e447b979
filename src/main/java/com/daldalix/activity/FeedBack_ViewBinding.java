/*
 * Fills the six @BindView fields of a FeedBack activity with Utils.findRequiredViewAsType, which
 * throws if a layout id is absent or of the wrong type. With one argument, the search root is the
 * window's decor view. unbind releases the target and nulls every field, and it is allowed only
 * once.
 */
package com.daldalix.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.textfield.TextInputLayout;
import com.daldalix.R;

public class FeedBack_ViewBinding implements Unbinder {
  private FeedBack target;

  @UiThread
  public FeedBack_ViewBinding(FeedBack target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedBack_ViewBinding(FeedBack target, View source) {
    this.target = target;

    target.linFeedback = Utils.findRequiredViewAsType(source, R.id.linFeedback, "field 'linFeedback'", LinearLayout.class);
    // Field names and resource ids differ in case and underscores, for example
    // input_FeedbackSubject binds to inputFeedbackSubject, so renaming either side means editing
    // this line.
    target.inputFeedbackSubject = Utils.findRequiredViewAsType(source, R.id.input_FeedbackSubject, "field 'inputFeedbackSubject'", TextInputLayout.class);
    target.etFeedbackSubject = Utils.findRequiredViewAsType(source, R.id.etFeedbackSubject, "field 'etFeedbackSubject'", EditText.class);
    target.inputFeedbackMassage = Utils.findRequiredViewAsType(source, R.id.input_FeedbackMassage, "field 'inputFeedbackMassage'", TextInputLayout.class);
    target.etFeedbackMassage = Utils.findRequiredViewAsType(source, R.id.etFeedbackMassage, "field 'etFeedbackMassage'", EditText.class);
    target.BtnFeedBackSave = Utils.findRequiredViewAsType(source, R.id.BtnFeedBackSave, "field 'BtnFeedBackSave'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedBack target = this.target;
    // The target being null shows that bindings were already cleared, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.linFeedback = null;
    target.inputFeedbackSubject = null;
    target.etFeedbackSubject = null;
    target.inputFeedbackMassage = null;
    target.etFeedbackMassage = null;
    target.BtnFeedBackSave = null;
  }
}
