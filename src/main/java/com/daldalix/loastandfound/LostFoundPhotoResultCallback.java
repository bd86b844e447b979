package com.daldalix.loastandfound;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.utils.FincasysDialog;

/**
 * A single callback type for several screens. As a result callback it dispatches on kind: 0
 * goes to this screen and any other value to EditLostAndFoundActivity.
 */
public final /* synthetic */ class LostFoundPhotoResultCallback implements ActivityResultCallback, FincasysDialog.FincasysDialogListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AppCompatActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // The stored activity must match kind, or the cast throws ClassCastException.
        switch (this.kind) {
            case 0:
                AddLostAndFoundActivity.onPhotoResult((AddLostAndFoundActivity) this.activity, (ActivityResult) result);
                return;
            default:
                EditLostAndFoundActivity.handlePhotoResult((EditLostAndFoundActivity) this.activity, (ActivityResult) result);
                return;
        }
    }

    public /* synthetic */ LostFoundPhotoResultCallback(AppCompatActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override // com.daldalix.utils.FincasysDialog.FincasysDialogListener
    public final void onClick(FincasysDialog fincasysDialog) {
        // Ignores kind, so the stored activity must be a LostFoundDetailsActivity.
        LostFoundDetailsActivity.confirmDelete((LostFoundDetailsActivity) this.activity, fincasysDialog);
    }
}
