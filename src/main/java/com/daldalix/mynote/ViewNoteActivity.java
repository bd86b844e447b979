/*
 * Shows one note on its own screen, filled from the extras of the intent that opened it. onCreate
 * binds the views, sets the toolbar title from a preference-backed string, builds a REST client
 * from stored credentials, and then copies the title, description and date from the extras. Two
 * boolean extras decide whether the admin label is shown and which text it carries. The toolbar's
 * up button closes the screen.
 */
package com.daldalix.mynote;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

public class ViewNoteActivity extends AppCompatActivity {
    @BindView(R.id.viewNoteActivityTvTitle)
    FincasysTextView viewNoteActivityTvTitle;
    @BindView(R.id.viewNoteActivityTvDate)
    FincasysTextView viewNoteActivityTvDate;
    @BindView(R.id.viewNoteActivityTvDescription)
    FincasysTextView viewNoteActivityTvDescription;
    @BindView(R.id.viewNoteActivityTvSharedWithAdmin)
    FincasysTextView viewNoteActivityTvSharedWithAdmin;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    RestCall call;

    PreferenceManager preferenceManager;
    Tools tools;
    /**
     * Read from the "isAdminAdded" extra; it stays false if the intent has no extras.
     */
    boolean isAdminAdded = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_note);

        // Must come after setContentView, since the bindings look the views up in the window's
        // content.
        ButterKnife.bind(this);
        // Created before the toolbar title and the client, which both read values from it.
        preferenceManager = new PreferenceManager(this);

        setSupportActionBar(toolBar);
        // requireNonNull throws if no action bar was set, for example if the toolbar could not
        // become one.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("my_notes"));


        // The client is built from the stored base URL, API key and user id, plus a password
        // derived from the society id, user id and mobile value.
        call = RestClient.createService(RestCall.class,  preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));


        tools = new Tools(this);
        // With no extras, the views keep whatever their layout gives them.
        if (getIntent().getExtras() != null) {
            viewNoteActivityTvTitle.setText(getIntent().getStringExtra("noteTitle"));
            viewNoteActivityTvDescription.setText(getIntent().getStringExtra("noteDescription"));
            viewNoteActivityTvDate.setText(getIntent().getStringExtra("noteDate"));
            // A missing "noteShareWithAdmin" extra counts as false, so the label is hidden.
            if (getIntent().getBooleanExtra("noteShareWithAdmin", false)) {
                viewNoteActivityTvSharedWithAdmin.setVisibility(View.VISIBLE);
            } else {
                viewNoteActivityTvSharedWithAdmin.setVisibility(View.GONE);
            }
            isAdminAdded = getIntent().getBooleanExtra("isAdminAdded", false);
            // The label's text is chosen whether or not it is visible; true shows the
            // "added_by_admin" string, false the "shared_with_admin" string.
            if (isAdminAdded) {
                viewNoteActivityTvSharedWithAdmin.setText(preferenceManager.getJSONKeyStringObject("added_by_admin"));
            } else {
                viewNoteActivityTvSharedWithAdmin.setText(preferenceManager.getJSONKeyStringObject("shared_with_admin"));
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            // The keyboard is hidden before finish() so it does not stay open after the screen
            // closes.
            Tools.hideSoftKeyboard(this);
            finish();
        }
        // The base class still gets every item, including home after finish().
        return super.onOptionsItemSelected(item);

    }
}
