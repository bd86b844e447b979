package com.daldalix.chat.groupSelector;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;

/**
 * One listener type for dialog item taps, switched by kind. 0 goes to SelectMemberActivity's
 * photo options. Any other value casts the activity to ChatGroupDetailsActivity, so kind must
 * match the activity passed in or the cast throws.
 */
public final class SelectMemberDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    public final CharSequence[] sequences;

    public SelectMemberDialogClickListener(AppCompatActivity appCompatActivity, CharSequence[] charSequenceArr, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
        this.sequences = charSequenceArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.kind) {
            case 0:
                SelectMemberActivity.photoOptionSelectedHandler((SelectMemberActivity) this.activity, this.sequences, dialogInterface, i);
                return;
            default:
                groupPhotoOptionSelected((ChatGroupDetailsActivity) this.activity, this.sequences, dialogInterface, i);
                return;
        }
    }

    // ChatGroupDetailsActivity's group icon options, matched by label: camera or gallery open the
    // picker once CAMERA and then storage are granted; cancel closes the list.
    private static void groupPhotoOptionSelected(ChatGroupDetailsActivity activity, CharSequence[] items, DialogInterface dialog, int item) {
        final boolean camera = items[item].equals(activity.preferenceManager.getJSONKeyStringObject("take_photo"));
        if (camera || items[item].equals(activity.preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            Permissions.check(activity, Manifest.permission.CAMERA, activity.getString(R.string.camera_per), new PermissionHandler() {
                @Override
                public void onGranted() {
                    Permissions.check(activity, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, activity.getString(R.string.camera_storege_per), null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            activity.filePathstemp.clear();
                            Intent intent = new Intent(activity, ClickImageActivity.class);
                            intent.putExtra("picCount", 1);
                            intent.putExtra("isGallery", !camera);
                            activity.waitResultForPhoto.launch(intent);
                        }
                    });
                }
            });
        } else if (items[item].equals(activity.preferenceManager.getJSONKeyStringObject("cancel"))) {
            dialog.dismiss();
        }
    }
}
