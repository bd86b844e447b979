/*
 * A feedback screen built on BaseActivityClass. getContentView supplies the activity_feed_back
 * layout, and onViewReady turns on the action bar's Up arrow. The subject and message inputs and
 * the save button are injected through the @BindView fields. Pressing Up hides the soft keyboard
 * and then finishes the activity.
 */
package com.daldalix.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.ActionBar;

import butterknife.BindView;

import com.google.android.material.textfield.TextInputLayout;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.utils.Tools;

import java.util.Objects;

public class FeedBack extends BaseActivityClass {

    @BindView(R.id.linFeedback)
    LinearLayout linFeedback;
    @BindView(R.id.input_FeedbackSubject)
    TextInputLayout inputFeedbackSubject;
    @BindView(R.id.etFeedbackSubject)
    EditText etFeedbackSubject;
    @BindView(R.id.input_FeedbackMassage)
    TextInputLayout inputFeedbackMassage;
    @BindView(R.id.etFeedbackMassage)
    EditText etFeedbackMassage;

    @BindView(R.id.BtnFeedBackSave)
    Button BtnFeedBackSave;

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        ActionBar supportActionBar = getSupportActionBar();
        // requireNonNull throws if the theme gives this activity no action bar.
        Objects.requireNonNull(supportActionBar).setDisplayHomeAsUpEnabled(true);

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The keyboard is hidden before finishing so that it is not left open on the
                // screen underneath.
                Tools.hideSoftKeyboard(FeedBack.this);
                finish();
                break;
        }
        // The home case also reaches this line, so the superclass still receives every item.
        return super.onOptionsItemSelected(item);

    }

    @Override
    public int getContentView() {
        return R.layout.activity_feed_back;
    }
}
