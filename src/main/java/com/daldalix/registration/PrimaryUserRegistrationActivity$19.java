/*
 * Reacts to attach-file row events: cancel removes a row, select asks for a file source, and a
 * typed title goes into that row's model in the activity's addFileModel list.
 */
package com.daldalix.registration;

import android.os.StrictMode;

import androidx.appcompat.app.AlertDialog;

class PrimaryUserRegistrationActivity$19 implements AttachFileAdapter.OnAdapterClickListner {
    public final PrimaryUserRegistrationActivity activity;

    public PrimaryUserRegistrationActivity$19(PrimaryUserRegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCancel(int pos) {
        // Cancel never drops the last row: with one row it does nothing, and with three rows,
        // removing index 1 leaves two, after which the list and the checks are refreshed.
        if (this.activity.addFileModel.size() > 1) {
            this.activity.addFileModel.remove(pos);
            this.activity.setRecyclerData();
            this.activity.checkCondition();
        }
    }

    @Override
    public final void onSelectFile(final int position) {
        this.activity.pos = position;
        // The index and the cleared file name are set before the dialog opens, so cancelling the
        // dialog still leaves the row empty.
        this.activity.addFileModel.get(position).setSelectedFileName("");
        // Replaces the process-wide VM policy with one that turns on no checks.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final CharSequence[] items = new CharSequence[]{this.activity.getLangData("take_photo"), this.activity.getLangData("choose_from_gallery"), this.activity.getLangData("choose_from_file"), this.activity.getLangData("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.activity);
        builder.setTitle(this.activity.getLangData("select_option"));
        builder.setItems(items, new PrimaryUserRegistrationActivity$$ExternalSyntheticLambda20(this, items, position, 2));
        builder.show();
    }

    @Override
    public final void onTitleTextSet(String text, int pos) {
        this.activity.addFileModel.get(pos).setDocumentTitle(text);
    }
}
