/*
 * Shows the registered user's notes in a RecyclerView backed by NotesAdapter, fetched through a
 * RestCall built in onCreate from values held by PreferenceManager. onResume and the swipe gesture
 * both call getMyNotes, which switches between the progress, list and no-data views, then either
 * creates the adapter on its first non-empty result or hands later lists to that adapter. Row
 * actions reach NoteItemClickListener, which can call deleteNote, and that method writes to the
 * adapter built by an earlier successful load. System back and the arrow image both end in
 * finish().
 */
package com.daldalix.mynote;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NotesResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class MyNotesActivity extends AppCompatActivity {

    @BindView(R.id.myNotesActivityImgTopHeaderBG)
    ImageView myNotesActivityImgTopHeaderBG;
    @BindView(R.id.myNotesActivityIvBackArrow)
    ImageView myNotesActivityIvBackArrow;
    @BindView(R.id.myNotesActivityLinLayToolbar)
    LinearLayout myNotesActivityLinLayToolbar;
    @BindView(R.id.myNotesActivityFabAddNote)
    FloatingActionButton myNotesActivityFabAddNote;
    @BindView(R.id.myNotesActivityProgressNotes)
    LinearLayout myNotesActivityProgressNotes;
    @BindView(R.id.myNotesActivityRcyvMyNotes)
    RecyclerView myNotesActivityRcyvMyNotes;
    @BindView(R.id.myNotesActivityTvNoData)
    TextView myNotesActivityTvNoData;
    @BindView(R.id.myNotesActivityLinLayNoData)
    LinearLayout myNotesActivityLinLayNoData;
    @BindView(R.id.myNotesActivitySwipeNotes)
    SwipeRefreshLayout myNotesActivitySwipeNotes;
    @BindView(R.id.myNotesActivityTvMyNotes)
    FincasysTextView myNotesActivityTvMyNotes;
    /**
     * Null until a load returns at least one note; later loads reuse it, and deleteNote removes
     * items from it.
     */
    NotesAdapter notesAdapter;
    PreferenceManager preferenceManager;
    Tools tools;
    /**
     * Built once in onCreate; getMyNotes and deleteNote both send their requests through it, so
     * onCreate has to run before either of them.
     */
    RestCall call;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_notes);
        // Every @BindView field stays null until this binding runs, so it must come before setData
        // and any other view access.
        ButterKnife.bind(this);
        // Created before setData because setData reads the header text through it.
        preferenceManager = new PreferenceManager(this);
        setData();
        // The service is built from the stored base URL, API key and user id, plus the value
        // Tools.getCurrentPassword derives from the society id, the user id and the stored mobile
        // entry.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);
        myNotesActivityRcyvMyNotes.setHasFixedSize(true);
        myNotesActivityRcyvMyNotes.setLayoutManager(new LinearLayoutManager(this));
        // A pull-down reloads with isRefreshRequested true, so the list stays on screen under the
        // swipe indicator instead of being swapped for the progress view.
        myNotesActivitySwipeNotes.setOnRefreshListener(() -> getMyNotes(true));
        // Registered with this activity as lifecycle owner and enabled from the start, so system
        // back goes through onBackPress exactly like the arrow image.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                onBackPress();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume makes notes added or edited in AddNoteActivity appear on
        // return; the first load also starts here, after onCreate.
        getMyNotes(false);
    }

    private void setData() {
        // The header text is looked up by the key my_notes in the stored string table.
        myNotesActivityTvMyNotes.setText(preferenceManager.getJSONKeyStringObject("my_notes"));
    }

    public void getMyNotes(boolean isRefreshRequested) {
        // Swipe-to-refresh shows its own indicator, so the full progress view is only used on a normal load
        if (!isRefreshRequested) {
            myNotesActivityProgressNotes.setVisibility(View.VISIBLE);
            myNotesActivityLinLayNoData.setVisibility(View.GONE);
            myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
        }

        // The request runs on the io scheduler and is observed on the main thread, and each
        // callback still posts its view changes through runOnUiThread; onCompleted does nothing,
        // so all state changes happen in onNext or onError.
        call.getNotes("getNotes", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Any failure hides the list and shows the no-data view, whatever was on screen
                // before, and stops the swipe indicator so a later pull can start again.
                runOnUiThread(() -> {
                    myNotesActivityProgressNotes.setVisibility(View.GONE);
                    myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                    myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                    myNotesActivitySwipeNotes.setRefreshing(false);
                });
            }

            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onNext(Object o) {
                runOnUiThread(() -> {
                    myNotesActivityProgressNotes.setVisibility(View.GONE);
                    myNotesActivitySwipeNotes.setRefreshing(false);
                    // The item is cast to String before Tools.Desrelize maps it to NotesResponse,
                    // so this subscriber expects the raw response text.
                    NotesResponse notesResponse = Tools.Desrelize((String) o, NotesResponse.class);
                    // A response that arrives but is flagged as an error shows the server's
                    // message in a toast, together with the no-data view.
                    if (!notesResponse.isError()) {

                        if (notesResponse.getListSize() > 0) {
                            myNotesActivityRcyvMyNotes.setVisibility(View.VISIBLE);
                            myNotesActivityLinLayNoData.setVisibility(View.GONE);
                            // A null adapter means no earlier load returned any notes, so the
                            // adapter and its click interface are created and attached once here.
                            if (myNotesActivityRcyvMyNotes.getAdapter() == null) {
                                notesAdapter = new NotesAdapter(MyNotesActivity.this, notesResponse.getNotesList());
                                notesAdapter.setUpInterFace(new NoteItemClickListener(MyNotesActivity.this));
                                myNotesActivityRcyvMyNotes.setAdapter(notesAdapter);
                            } else {
                                // Later loads replace the adapter's data and redraw every row,
                                // keeping the listener that was attached at creation.
                                notesAdapter.updateData(notesResponse.getNotesList());
                                notesAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty list only hides the RecyclerView; an existing adapter keeps
                            // its old items until a later non-empty load replaces them.
                            myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                            myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                        }

                    } else {
                        myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                        myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                        Tools.showToastError(MyNotesActivity.this, notesResponse.getMessage());
                    }
                });
            }
        });

    }

    @OnClick(R.id.myNotesActivityIvBackArrow)
    public void myNotesActivityIvBackArrow() {
        onBackPress();
    }

    @OnClick(R.id.myNotesActivityFabAddNote)
    public void myNotesActivityFabAddNote() {
        startActivity(new Intent(MyNotesActivity.this, AddNoteActivity.class));
    }

    /**
     * Shared end point for system back and the arrow click; it only finishes the activity, so any
     * further back behaviour belongs here.
     */
    public void onBackPress() {
        finish();
    }

    /**
     * Called from the confirm button of the delete dialog. It sends the note id with the user and
     * language ids and, on success, removes that item from notesAdapter, which exists once rows
     * have been shown.
     */
    final void deleteNote(NotesResponse.NotesItem notesItem) {
        tools.showLoading();
        // Results are observed on a new thread, which is why every view change below is posted
        // with runOnUiThread.
        call.deleteNote("deleteNote", notesItem.getNoteId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(() -> {
                    tools.hideLoading();
                    // The toast text is taken from the throwable through
                    // Tools.getVolleyErrorMessage.
                    Tools.showToastError(MyNotesActivity.this, Tools.getVolleyErrorMessage(e));
                });
            }

            @Override
            public void onNext(Object o) {
                runOnUiThread(() -> {
                    tools.hideLoading();
                    CommonResponse response = Tools.Desrelize((String) o, CommonResponse.class);
                    // A server-reported error shows its message and leaves the adapter untouched.
                    if (!response.isError()) {
                        Tools.showToastSuccess(MyNotesActivity.this, response.getMessage());
                        notesAdapter.deleteItem(notesItem);
                        // When the last row is removed, the no-data view is shown; the
                        // RecyclerView's visibility is left as it was.
                        if (notesAdapter.getItemCount() <= 0) {
                            myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                        }
                    } else {
                        Tools.showToastError(MyNotesActivity.this, response.getMessage());
                    }
                });
            }
        });
    }
}
