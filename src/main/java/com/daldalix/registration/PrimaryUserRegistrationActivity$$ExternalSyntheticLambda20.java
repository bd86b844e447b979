/*
 * Routes a choice from a list dialog either to an activity handler or, for the chooser owner, to a
 * storage permission check that then starts a photo, gallery or file pick. The chosen label is
 * read from options at the dialog's position and compared against localized labels.
 */
package com.daldalix.registration;

import android.content.DialogInterface;

import com.daldalix.R;
import com.daldalix.askPermission.Permissions;

/**
 * owner is a PrimaryUserRegistrationActivity for kind 0 and 1, and a
 * PrimaryUserRegistrationActivity$19 otherwise. index is forwarded to the handlers and to the file
 * picker.
 */
public final class PrimaryUserRegistrationActivity$$ExternalSyntheticLambda20 implements DialogInterface.OnClickListener {
    public final int index;
    public final CharSequence[] options;
    public final Object owner;
    public final int kind;

    public PrimaryUserRegistrationActivity$$ExternalSyntheticLambda20(Object owner, CharSequence[] options, int index, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.options = options;
        this.index = index;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                ((PrimaryUserRegistrationActivity) this.owner).onDocumentOptionClicked(this.options, this.index, dialogInterface, i);
                return;
            case 1:
                ((PrimaryUserRegistrationActivity) this.owner).onBusinessDocumentOptionClicked(this.options, this.index, dialogInterface, i);
                return;
            default: {
                PrimaryUserRegistrationActivity$19 chooser = (PrimaryUserRegistrationActivity$19) this.owner;
                // i is the position the dialog reports, so options must be the same array the
                // dialog shows, or the lookup reads the wrong label or throws.
                CharSequence selected = this.options[i];
                PrimaryUserRegistrationActivity activity = chooser.activity;
                // Labels are compared with getLangData results, so a label matching none of the
                // four does nothing and leaves the dialog open.
                if (selected.equals(activity.getLangData("take_photo"))) {
                    // Each pick path asks for the same two storage permissions with the same
                    // rationale text, and hands the dialog to its handler so the handler can close
                    // it.
                    Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storege_per), null, new PrimaryUserRegistrationActivity$19$1(chooser, dialogInterface));
                } else if (this.options[i].equals(activity.getLangData("choose_from_gallery"))) {
                    Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storege_per), null, new PrimaryUserRegistrationActivity$19$2(chooser, dialogInterface));
                } else if (this.options[i].equals(activity.getLangData("choose_from_file"))) {
                    // Only the file path passes index on to its handler.
                    Permissions.check(activity, new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, activity.getString(R.string.storege_per), null, new PrimaryUserRegistrationActivity$19$3(chooser, dialogInterface, this.index));
                } else if (this.options[i].equals(activity.getLangData("cancel"))) {
                    // Cancel closes the dialog at once, with no permission check.
                    dialogInterface.dismiss();
                }
                return;
            }
        }
    }
}
