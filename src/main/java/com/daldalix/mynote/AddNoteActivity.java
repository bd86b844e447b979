/*
 * Lets the user write a note title and description, optionally flagged to share with the admin,
 * and sends it to the server as a new note or as an edit of an existing one. onCreate binds the
 * views and fills the localised labels. It also builds the RestCall client and, when the launching
 * intent carries extras, pre-fills the form and takes noteId from them. The save button checks
 * both fields, then calls editNote or addNote. Each of these runs its request on an io thread and
 * hands the result to AddNoteRunnable on the main thread. That runnable stops the loader started
 * before the request and closes the screen only on a "200" status.
 */
package com.daldalix.mynote;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.Serializable;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen for adding and editing the notes by user
 */

public class AddNoteActivity extends AppCompatActivity {

    @BindView(R.id.addNoteActivityEdtNoteTitle)
    FincasysEditText addNoteActivityEdtNoteTitle;
    @BindView(R.id.addNoteActivityEdtNoteDescription)
    FincasysEditText addNoteActivityEdtNoteDescription;
    @BindView(R.id.addNoteActivityBtnSaveNote)
    FincasysButton addNoteActivityBtnSaveNote;
    @BindView(R.id.addNoteActivitySwitchShareWithAdmin)
    SwitchMaterial addNoteActivitySwitchShareWithAdmin;
    @BindView(R.id.addNoteActivityLinLayShareWithAdmin)
    LinearLayout addNoteActivityLinLayShareWithAdmin;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    PreferenceManager preferenceManager;
    /**
     * Built once in onCreate from the stored base URL, API key and user credentials; addNote and
     * editNote both send through it, so neither may run before onCreate has finished.
     */
    RestCall call;
    /**
     * Holds the loading indicator: each request shows it first, and the error callback or
     * AddNoteRunnable stops it.
     */
    Tools tools;
    /**
     * Empty for a new note; onCreate replaces it with the intent's noteId extra, and only a
     * non-blank value together with that extra makes the save button call editNote.
     */
    String noteId = "";
    boolean isAdminAdded = false;

    @SuppressLint("CheckResult")
    private void addNote() {
        // The loader is shown before subscribing, so it stays up until onError or AddNoteRunnable
        // stops it.
        tools.showLoading();
        // The share switch is sent as "1" when checked and "0" otherwise; the society, user and
        // language ids come from stored preferences, not from the form.
        call.addNote("addNote", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), CommonSteps.textOf(addNoteActivityEdtNoteTitle),
                CommonSteps.textOf(addNoteActivityEdtNoteDescription), (addNoteActivitySwitchShareWithAdmin.isChecked() ? "1" : "0"), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    // Left empty because all handling happens in onNext and onError.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // observeOn already delivers on the main thread, where runOnUiThread runs
                        // the block at once. The loader stops, the error is logged and shown as a
                        // type 1 toast.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                e.printStackTrace();
                                Tools.toast(AddNoteActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        });
                    }

                    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
                    @Override
                    public void onNext(Object response) {
                        // The raw response is cast to String and passed with kind 0, which
                        // AddNoteRunnable parses as an add result.
                        runOnUiThread(new AddNoteRunnable(AddNoteActivity.this, (String) response, 0));
                    }
                });
    }

    @SuppressLint("CheckResult")
    private void editNote() {
        tools.showLoading();
        // Same request shape as addNote, with noteId sent right after the action name.
        call.editNote("editNote", noteId, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                CommonSteps.textOf(addNoteActivityEdtNoteTitle), CommonSteps.textOf(addNoteActivityEdtNoteDescription),
                (addNoteActivitySwitchShareWithAdmin.isChecked() ? "1" : "0"), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in addNote, the loader stops, the trace is logged and an ERROR toast
                        // shows the no_internet_connection text.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                e.printStackTrace();
                                Tools.toast(AddNoteActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        });
                    }

                    @SuppressLint({"CheckResult", "NotifyDataSetChanged"})
                    @Override
                    public void onNext(Object response) {
                        // Kind 3 routes the response to the edit branch of AddNoteRunnable.
                        runOnUiThread(new AddNoteRunnable(AddNoteActivity.this, (String) response, 3));
                    }
                });
    }

    /**
     * Replaces the layout's hints and labels with strings looked up by key in PreferenceManager,
     * so it must run after preferenceManager is created and the views are bound.
     */
    private void setData() {
        addNoteActivityEdtNoteTitle.setHint(preferenceManager.getJSONKeyStringObject("title_add_note"));
        addNoteActivityEdtNoteDescription.setHint(preferenceManager.getJSONKeyStringObject("description_add_note"));
        addNoteActivitySwitchShareWithAdmin.setText(preferenceManager.getJSONKeyStringObject("share_with_admin"));
        addNoteActivityBtnSaveNote.setText(preferenceManager.getJSONKeyStringObject("save_note"));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_note);
        // Binding must come before any view field is used; setData and the intent pre-fill below
        // both read those fields.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(AddNoteActivity.this);
        setSupportActionBar(toolBar);
        // requireNonNull fails at once if the theme supplies no action bar; the later
        // getSupportActionBar calls rely on this check having passed.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("create_note"));
        setData();
        // The password argument is worked out by Tools from the society id, the user id and the
        // stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(AddNoteActivity.this);
        // Any extras at all switch the screen to its edit look, with pre-filled fields, title and
        // switch. A missing noteId extra leaves noteId null, but the save still goes to addNote,
        // because hasExtra fails before noteId is trimmed.
        if (getIntent().getExtras() != null) {
            addNoteActivityEdtNoteTitle.setText(getIntent().getStringExtra("noteTitle"));
            addNoteActivityEdtNoteDescription.setText(getIntent().getStringExtra("noteDescription"));
            noteId = getIntent().getStringExtra("noteId");
            getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("edit_note"));
            addNoteActivitySwitchShareWithAdmin.setChecked(getIntent().getBooleanExtra("noteShareWithAdmin", false));
            isAdminAdded = getIntent().getBooleanExtra("isAdminAdded", false);
        }
        addNoteActivityBtnSaveNote.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Title is checked before description, so with both blank only the title error
                // shows and the title gets focus; text made only of whitespace counts as blank.
                if (addNoteActivityEdtNoteTitle.getText().toString().trim().isEmpty()) {
                    Tools.toast(AddNoteActivity.this, preferenceManager.getJSONKeyStringObject("please_add_title"), VariableBag.ERROR);
                    addNoteActivityEdtNoteTitle.requestFocus();
                } else if (addNoteActivityEdtNoteDescription.getText().toString().trim().isEmpty()) {
                    Tools.toast(AddNoteActivity.this, preferenceManager.getJSONKeyStringObject("please_add_description"), VariableBag.ERROR);
                    addNoteActivityEdtNoteDescription.requestFocus();
                } else if (getIntent().getExtras() != null && getIntent().hasExtra("noteId") && noteId.trim().length() > 0)
                    editNote();
                else
                    addNote();
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up navigation hides the keyboard before finishing; the call still goes on to super, and
        // its return value is passed back.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(AddNoteActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Handles the add (0) and edit (3) responses on the UI thread.
     */
    private class AddNoteRunnable implements Runnable {
        /**
         * 0 for an add response, 3 for an edit response.
         */
        private final int kind;
        /**
         * Gives access to the activity's tools for stopping the loader, and serves as the context
         * for the toasts.
         */
        private final AddNoteActivity owner;
        private final Serializable payload;

        /**
         * kind must be 0 or 3; any other value makes run() do nothing.
         */
        public AddNoteRunnable(AddNoteActivity owner, Serializable payload, int kind) {
            this.kind = kind;
            this.owner = owner;
            this.payload = payload;
        }

        @SuppressLint("NotifyDataSetChanged")
        @Override
        public final void run() {
            switch (this.kind) {
                case 0:
                    try {
                        // The payload goes through GzipUtils.decrypt and the result is parsed by
                        // Gson into CommonResponse; the loader is stopped only after that step
                        // returns.
                        CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.payload), CommonResponse.class);
                        this.owner.tools.stopLoading();
                        // Status is compared with "200", ignoring case. On a match the screen
                        // finishes and the server message shows as a success. Otherwise the form
                        // stays open and the message shows as an error.
                        if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                            this.owner.finish();
                            Tools.toast(this.owner, commonResponse.getMessage(), VariableBag.SUCCESS);
                        } else {
                            Tools.toast(this.owner, commonResponse.getMessage(), VariableBag.ERROR);
                        }
                        return;
                    } catch (Exception e) {
                        // Any failure in decrypting or parsing is rethrown unchecked out of run(),
                        // on the main thread.
                        throw new RuntimeException(e);
                    }
                case 3:
                    try {
                        // Identical to the add branch; only the kind that led here differs.
                        CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.payload), CommonResponse.class);
                        this.owner.tools.stopLoading();
                        if (commonResponse.getStatus().equalsIgnoreCase("200")) {
                            this.owner.finish();
                            Tools.toast(this.owner, commonResponse.getMessage(), VariableBag.SUCCESS);
                        } else {
                            Tools.toast(this.owner, commonResponse.getMessage(), VariableBag.ERROR);
                        }
                        return;
                    } catch (Exception e) {
                        throw new RuntimeException(e);
                    }
                default:
                    return;
            }
        }
    }
}
