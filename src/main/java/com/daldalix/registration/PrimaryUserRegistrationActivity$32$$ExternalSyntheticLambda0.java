/*
 * Handles the choice in the photo-source dialog: camera and gallery both open ClickImageActivity
 * for one picture, with the result coming back through waitResultForPhoto, and cancel only closes
 * the dialog.
 */
package com.daldalix.registration;

import android.content.DialogInterface;
import android.content.Intent;

import com.daldalix.activity.ClickImageActivity;

public final /* synthetic */ class PrimaryUserRegistrationActivity$32$$ExternalSyntheticLambda0 implements DialogInterface.OnClickListener {
    public final /* synthetic */ PrimaryUserRegistrationActivity$32 owner;
    public final /* synthetic */ CharSequence[] options;

    public /* synthetic */ PrimaryUserRegistrationActivity$32$$ExternalSyntheticLambda0(PrimaryUserRegistrationActivity$32 owner, CharSequence[] options) {
        this.owner = owner;
        this.options = options;
    }

    public final void onClick(DialogInterface dialogInterface, int position) {
        CharSequence[] charSequenceArr = this.options;
        // Matching is by label text, not index, so the labels compared here must be the same
        // getLangData values that were used to build options.
        CharSequence item = charSequenceArr[position];
        PrimaryUserRegistrationActivity primaryUserRegistrationActivity = this.owner.activity;
        if (item.equals(primaryUserRegistrationActivity.getLangData("take_photo"))) {
            dialogInterface.dismiss();
            Intent intent = new Intent(primaryUserRegistrationActivity, ClickImageActivity.class);
            // Both branches ask for one picture through picCount, and only isGallery differs
            // between them.
            intent.putExtra("picCount", 1);
            intent.putExtra("isGallery", false);
            primaryUserRegistrationActivity.waitResultForPhoto.launch(intent);
        } else if (charSequenceArr[position].equals(primaryUserRegistrationActivity.getLangData("choose_from_gallery"))) {
            dialogInterface.dismiss();
            Intent intent2 = new Intent(primaryUserRegistrationActivity, ClickImageActivity.class);
            intent2.putExtra("picCount", 1);
            intent2.putExtra("isGallery", true);
            primaryUserRegistrationActivity.waitResultForPhoto.launch(intent2);
        } else if (charSequenceArr[position].equals(primaryUserRegistrationActivity.getLangData("cancel"))) {
            dialogInterface.dismiss();
        }
    }
}
