/*
 * Binds tvTitleThankYou in a SurveySubmissionDialogFragment and routes clicks on the cancel view
 * to its cancel method, undoing both in unbind. The cancel view has no field of its own and is
 * kept here only to hold the listener.
 */
package com.daldalix.survey;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;

public class SurveySubmissionDialogFragment_ViewBinding implements Unbinder {
  private SurveySubmissionDialogFragment target;

  private View cancelView;

  @UiThread
  public SurveySubmissionDialogFragment_ViewBinding(final SurveySubmissionDialogFragment target,
      View source) {
    this.target = target;

    View view;
    target.tvTitleThankYou = Utils.findRequiredViewAsType(source, R.id.tvTitleThankYou, "field 'tvTitleThankYou'", TextView.class);
    // Looked up as a plain View because the fragment keeps no field for it; cancelView keeps it
    // for unbind.
    view = Utils.findRequiredView(source, R.id.cancel, "method 'cancel'");
    cancelView = view;
    view.setOnClickListener(new SurveySubmissionDialogFragment_ViewBinding$1(target));
  }

  @Override
  @CallSuper
  public void unbind() {
    SurveySubmissionDialogFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitleThankYou = null;

    // Removing the listener drops the reference back to the fragment; a second unbind throws
    // before reaching this line.
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
