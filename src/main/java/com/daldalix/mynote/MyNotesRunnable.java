/*
 * Applies the result of a note-list or note-delete request to MyNotesActivity's screen on the UI
 * thread, picking the handling by kind. A good list answer builds a fresh NotesAdapter with a
 * click listener. A non-200 list answer, a list error or an answer that cannot be parsed shows the
 * no-data panel instead. A delete answer stops the loader and starts a fresh list load through the
 * activity's getMyNotes.
 */
package com.daldalix.mynote;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AlertDialog;

import com.google.gson.Gson;
import com.daldalix.utils.CommonSteps;
import com.daldalix.R;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.NotesResponse;
import com.daldalix.utils.GzipUtils;

import java.io.Serializable;

/**
 * Handles the note list (4, 5) and delete (6, 7) results of {@link MyNotesActivity} on the UI thread.
 */
public final class MyNotesRunnable implements Runnable {
    private final int kind;
    private final MyNotesActivity owner;
    /**
     * Either the response String or a Throwable, read by casting inside run().
     */
    private final Serializable payload;

    public MyNotesRunnable(MyNotesActivity owner, Serializable payload, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.payload = payload;
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public final void run() {
        // The payload type follows kind. Codes 4 and 6 carry the response String, while 5 and
        // every other code carry a Throwable, and a mismatched pair fails the cast. Code 7 falls
        // to default, which logs the delete error.
        switch (this.kind) {
            case 4:
                try {
                    NotesResponse notesResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.payload), NotesResponse.class);
                    // The swipe spinner and progress bar are cleared before the status check, so
                    // they stop whether or not notes came back.
                    this.owner.myNotesActivitySwipeNotes.setRefreshing(false);
                    this.owner.myNotesActivityProgressNotes.setVisibility(View.GONE);
                    if (notesResponse.getStatus().equalsIgnoreCase("200")) {
                        this.owner.myNotesActivityLinLayNoData.setVisibility(View.GONE);
                        this.owner.myNotesActivityRcyvMyNotes.setVisibility(View.VISIBLE);
                        // A new adapter replaces the previous one on every successful load, and
                        // its click listener, a NoteItemClickListener bound to the activity, is
                        // attached after setAdapter.
                        this.owner.notesAdapter = new NotesAdapter(this.owner, notesResponse.getNotes());
                        this.owner.myNotesActivityRcyvMyNotes.setAdapter(this.owner.notesAdapter);
                        this.owner.notesAdapter.setUpInterFace(new NoteItemClickListener(this.owner));
                    } else {
                        this.owner.myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                        this.owner.myNotesActivityTvNoData.setText(this.owner.preferenceManager.getJSONKeyStringObject("no_data"));
                        this.owner.myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                    }
                    return;
                } catch (Exception e) {
                    // A failed decrypt or parse ends here and leaves the same no-data state as a
                    // non-200 status, and it also logs the stack trace.
                    this.owner.myNotesActivitySwipeNotes.setRefreshing(false);
                    this.owner.myNotesActivityProgressNotes.setVisibility(View.GONE);
                    this.owner.myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                    this.owner.myNotesActivityTvNoData.setText(this.owner.preferenceManager.getJSONKeyStringObject("no_data"));
                    this.owner.myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                    e.printStackTrace();
                    return;
                }
            case 5:
                // Here the payload is the request's error, and the screen ends in the same no-data
                // state as on a failed parse.
                Throwable e2 = (Throwable) this.payload;
                this.owner.myNotesActivitySwipeNotes.setRefreshing(false);
                this.owner.myNotesActivityProgressNotes.setVisibility(View.GONE);
                this.owner.myNotesActivityLinLayNoData.setVisibility(View.VISIBLE);
                this.owner.myNotesActivityTvNoData.setText(this.owner.preferenceManager.getJSONKeyStringObject("no_data"));
                this.owner.myNotesActivityRcyvMyNotes.setVisibility(View.GONE);
                e2.printStackTrace();
                return;
            case 6:
                try {
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) this.payload), CommonResponse.class);
                    this.owner.tools.stopLoading();
                    // The spinner is turned on before getMyNotes(true), so the reload shows as a
                    // pull-to-refresh; the reload runs for any answer that parses, whatever its
                    // status.
                    this.owner.myNotesActivitySwipeNotes.setRefreshing(true);
                    this.owner.getMyNotes(true);
                    return;

                } catch (Exception e) {
                    // If the delete answer cannot be parsed, only the loader stops and the list is
                    // not reloaded.
                    this.owner.tools.stopLoading();
                    e.printStackTrace();
                    return;
                }
            default:
                Throwable e3 = (Throwable) this.payload;
                // The Throwable and the "onError: " prefix go to CommonSteps helpers together with
                // tools, so this error path never touches the list views.
                CommonSteps.logWithErrorMessage(CommonSteps.stopLoadingAndStartMessage(this.owner.tools, "onError: "), e3, "error");
                return;
        }
    }
}
