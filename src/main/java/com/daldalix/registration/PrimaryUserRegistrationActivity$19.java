package com.daldalix.registration;

import android.os.StrictMode;

import androidx.appcompat.app.AlertDialog;

/**
 * Handles the document rows: removing a row, choosing a file for it and editing its title.
 */
class PrimaryUserRegistrationActivity$19 implements AttachFileAdapter.OnAdapterClickListner {
    public final PrimaryUserRegistrationActivity this$0;

    public PrimaryUserRegistrationActivity$19(PrimaryUserRegistrationActivity this$0) {
        this.this$0 = this$0;
    }

    @Override
    public final void onCancel(int pos) {
        // At least one document row always remains; cancelling the last row does nothing.
        if (this.this$0.addFileModel.size() > 1) {
            this.this$0.addFileModel.remove(pos);
            // The list is redrawn and re-checked after removal, because row indexes after pos have
            // shifted.
            this.this$0.setRecyclerData();
            this.this$0.checkCondition();
        }
    }

    @Override
    public final void onSelectFile(final int position) {
        this.this$0.pos = position;
        // The old file name is cleared before the picker opens, so a cancelled pick leaves the row
        // empty.
        this.this$0.addFileModel.get(position).setSelectedFileName("");
        // Replaces the process-wide VM policy with one that detects nothing, so no StrictMode VM
        // checks apply to the intents that follow.
        StrictMode.setVmPolicy(new StrictMode.VmPolicy.Builder().build());
        final CharSequence[] items = new CharSequence[]{this.this$0.getLangData("take_photo"), this.this$0.getLangData("choose_from_gallery"), this.this$0.getLangData("choose_from_file"), this.this$0.getLangData("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this.this$0);
        builder.setTitle(this.this$0.getLangData("select_option"));
        builder.setItems(items, new PrimaryUserRegistrationActivity$$ExternalSyntheticLambda20(this, items, position, 2));
        builder.show();
    }

    @Override
    public final void onTitleTextSet(String text, int pos) {
        this.this$0.addFileModel.get(pos).setDocumentTitle(text);
    }
}
