/*
 * Holds an activity, a list of options, a flag and a kind, and on a dialog tap forwards all of
 * them, together with the dialog and the tapped index, to a handler method on the activity chosen
 * by kind.
 */
package com.daldalix.accesscard;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.buysell.activity.AddBuySellPostActivity;
import com.daldalix.classified.activity.AddMyClassifiedActivity;

/**
 * Routes a dialog choice by the kind given at construction. callForDialog passes 0, which sends the
 * tap to onDocumentOptionClick here, 1 goes to AddBuySellPostActivity and any other kind to
 * AddMyClassifiedActivity.
 */
public final class PickOptionDialogListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    public final CharSequence[] options;
    public final int flag;

    public PickOptionDialogListener(AppCompatActivity activity, CharSequence[] options, int flag, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.options = options;
        this.flag = flag;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        // Each branch casts the activity to the type its kind names; an activity of another type
        // throws ClassCastException at tap time, so the kind passed in must match the activity
        // that builds this listener.
        switch (this.kind) {
            case 0:
                ((AddEditAccessCardActivity) this.activity).onDocumentOptionClick(this.options, this.flag, dialogInterface, i);
                return;
            case 1:
                ((AddBuySellPostActivity) this.activity).onImageSourceSelected(this.options, this.flag, dialogInterface, i);
                return;
            default:
                ((AddMyClassifiedActivity) this.activity).handleImageSourceChoice(this.options, this.flag, dialogInterface, i);
                return;
        }
    }
}
