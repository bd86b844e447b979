/*
 * Handles view, edit, delete and share clicks from NotesAdapter rows. View and edit start
 * ViewNoteActivity or AddNoteActivity with the note's fields as extras, delete asks for
 * confirmation before calling MyNotesActivity.deleteNote, and share passes a title-and-description
 * text to Shareable. Dialog labels are read from the activity's preferenceManager, so the activity
 * must have finished onCreate before any click arrives.
 */
package com.daldalix.mynote;

import android.content.Intent;

import com.daldalix.networkResponce.NotesResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.Shareable;

class NoteItemClickListener implements NotesAdapter.RecyclerOnclickInterFace {
    private final MyNotesActivity activity;

    NoteItemClickListener(MyNotesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onViewClick(int position, NotesResponse.NotesItem notesItem) {
        // position is not read; every extra comes from notesItem.
        Intent viewIntent = new Intent(activity, ViewNoteActivity.class);
        viewIntent.putExtra("noteId", notesItem.getNoteId());
        viewIntent.putExtra("noteTitle", notesItem.getNoteTitle());
        viewIntent.putExtra("noteDescription", notesItem.getNoteDescription());
        viewIntent.putExtra("noteDate", notesItem.getCreatedDate());
        viewIntent.putExtra("noteShareWithAdmin", notesItem.isShareWithAdmin());
        // False for a null admin id or "0" in any letter case; for example "12" gives true and "0"
        // gives false.
        viewIntent.putExtra("isAdminAdded", notesItem.getAdminId() != null && !notesItem.getAdminId().equalsIgnoreCase("0"));

        activity.startActivity(viewIntent);
    }

    @Override
    public void onDeleteClick(int position, NotesResponse.NotesItem notesItem) {
        FincasysDialog deleteDialog = new FincasysDialog(activity, 4);
        deleteDialog.setTitleText(activity.preferenceManager.getJSONKeyStringObject("sure_to_delete"));
        deleteDialog.setCancelText(activity.preferenceManager.getJSONKeyStringObject("cancel"));
        deleteDialog.setConfirmText(activity.preferenceManager.getJSONKeyStringObject("delete"));
        deleteDialog.setCancelable(false);
        deleteDialog.setCancelClickListener(FincasysDialog::dismiss);
        // Confirm dismisses the dialog and then starts the delete request; cancel only dismisses,
        // and the note stays.
        deleteDialog.setConfirmClickListener(sDialog -> {
            sDialog.dismiss();
            activity.deleteNote(notesItem);
        });
        deleteDialog.show();
    }

    @Override
    public void onEditClick(int position, NotesResponse.NotesItem notesItem) {
        // Sends the same extras as the view path, unlike the floating button, which starts
        // AddNoteActivity with none.
        Intent viewIntent = new Intent(activity, AddNoteActivity.class);
        viewIntent.putExtra("noteId", notesItem.getNoteId());
        viewIntent.putExtra("noteTitle", notesItem.getNoteTitle());
        viewIntent.putExtra("noteDescription", notesItem.getNoteDescription());
        viewIntent.putExtra("noteDate", notesItem.getCreatedDate());
        viewIntent.putExtra("noteShareWithAdmin", notesItem.isShareWithAdmin());
        viewIntent.putExtra("isAdminAdded", notesItem.getAdminId() != null && !notesItem.getAdminId().equalsIgnoreCase("0"));

        activity.startActivity(viewIntent);
    }

    @Override
    public void onShareClick(int position, NotesResponse.NotesItem notesItem) {
        // String concatenation turns a null title or description into the text null inside the
        // message.
        String shareMessage = "Title : " + notesItem.getNoteTitle() + "\nDescription : " + notesItem.getNoteDescription() + "\n";
        new Shareable.Builder(activity)
                .message(shareMessage)
                .socialChannel(0)
                .build()
                .share();
    }
}
