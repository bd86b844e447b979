package com.daldalix.loastandfound;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.utils.FincasysDialog;

/**
 * A single callback type for several screens. As a result callback it dispatches on classId: 0
 * goes to this screen and any other value to EditLostAndFoundActivity.
 */
public final /* synthetic */ class AddLostAndFoundActivity$$ExternalSyntheticLambda1 implements ActivityResultCallback, FincasysDialog.FincasysDialogListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ AppCompatActivity activity;

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object obj) {
        // The stored activity must match classId, or the cast throws ClassCastException.
        switch (this.classId) {
            case 0:
                AddLostAndFoundActivity.onPhotoResult((AddLostAndFoundActivity) this.activity, (ActivityResult) obj);
                return;
            default:
                EditLostAndFoundActivity.$r8$lambda$Mb3fPt9nO9U3RnQfyeDv45_ob0A((EditLostAndFoundActivity) this.activity, (ActivityResult) obj);
                return;
        }
    }

    public /* synthetic */ AddLostAndFoundActivity$$ExternalSyntheticLambda1(AppCompatActivity appCompatActivity, int i) {
        this.classId = i;
        this.activity = appCompatActivity;
    }

    @Override // com.daldalix.utils.FincasysDialog.FincasysDialogListener
    public final void onClick(FincasysDialog fincasysDialog) {
        // Ignores classId, so the stored activity must be a LostFoundDetailsActivity.
        LostFoundDetailsActivity.$r8$lambda$ys_w6B4EPKQp6rZtOZW42UdUUKQ((LostFoundDetailsActivity) this.activity, fincasysDialog);
    }
}
