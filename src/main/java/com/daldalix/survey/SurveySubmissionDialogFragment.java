/*
 * Shows a titleless, centred, full-width thank-you dialog whose text comes from PreferenceManager
 * by key. Its cancel button finishes the hosting activity and then dismisses the dialog.
 * onCreateDialog removes the title before content is added, onCreateView sets the window animation
 * style, and onStart sizes and positions the window.
 */
package com.daldalix.survey;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daldalix.utils.DialogWindows;
import androidx.fragment.app.DialogFragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.utils.PreferenceManager;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class SurveySubmissionDialogFragment extends DialogFragment {


    @BindView(R.id.tvTitleThankYou)
    TextView tvTitleThankYou;

    PreferenceManager preferenceManager;

    public SurveySubmissionDialogFragment() {
        // Required empty public constructor
    }

    @OnClick(R.id.cancel)
    public void cancel() {
        // Throws NullPointerException if the fragment has no activity; the activity is finished
        // before the dialog is dismissed.
        Objects.requireNonNull(getActivity()).finish();
        dismiss();
    }

    @NotNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The no-title feature has to be requested before the dialog gets content, so it is done
        // here rather than in onCreateView.
        final Dialog dialog = super.onCreateDialog(savedInstanceState);
        // request a window without the title
        Objects.requireNonNull(dialog.getWindow()).requestFeature(Window.FEATURE_NO_TITLE);
        return dialog;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View rootView = inflater.inflate(R.layout.fragment_survey_submission_dialog, container, false);
        ButterKnife.bind(this, rootView);
        preferenceManager = new PreferenceManager(getActivity());
        tvTitleThankYou.setText(preferenceManager.getJSONKeyStringObject("thank_you_nthe_result_will_be_declared_soon"));
        // Sets the enter and exit animation from R.style.DialogAnimation; this throws if the
        // fragment is not shown as a dialog.
        Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).getAttributes().windowAnimations = R.style.DialogAnimation;
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        final Dialog dialog = getDialog();
        if (dialog != null) {
            // Width fills the screen and height wraps the content; the constants from the two
            // LayoutParams classes share the same values.
            Objects.requireNonNull(dialog.getWindow()).setLayout(WindowManager.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            Objects.requireNonNull(Objects.requireNonNull(getDialog()).getWindow()).setGravity(Gravity.CENTER);
            DialogWindows.setBackgroundColor(0, dialog.getWindow());
        }
    }
}
