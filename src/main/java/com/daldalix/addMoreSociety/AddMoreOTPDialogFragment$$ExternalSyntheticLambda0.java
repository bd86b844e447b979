/*
 * Routes a view click to one of two targets chosen by kind, casting the stored target to match. A
 * target of the wrong type for its kind fails with a ClassCastException when the click happens.
 */
package com.daldalix.addMoreSociety;

import android.view.View;

/**
 * Click listener that dispatches on kind. 0 validates the OTP fields, 1 dismisses the dialog,
 * and any other value starts a language download.
 */
public final class AddMoreOTPDialogFragment$$ExternalSyntheticLambda0 implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public AddMoreOTPDialogFragment$$ExternalSyntheticLambda0(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                ((AddMoreOTPDialogFragment) this.target).validateFields();
                return;
            case 1:
                ((AddMoreOTPDialogFragment) this.target).dismiss();
                return;
            default:
                // For any kind other than 0 or 1 the target must be an
                // AddMoreLanguageChooseActivity$1 holder. The loading indicator is shown before
                // downloadLanguage starts, using the activity's current langId.
                AddMoreLanguageChooseActivity addMoreLanguageChooseActivity = ((AddMoreLanguageChooseActivity$1) this.target).activity;
                addMoreLanguageChooseActivity.tools.showLoading();
                addMoreLanguageChooseActivity.downloadLanguage(addMoreLanguageChooseActivity.langId);
                return;
        }
    }
}
