package com.daldalix.timeline;

import com.daldalix.adapter.AddPostImageAdapter;
import com.daldalix.utils.FincasysDialog;

/**
 * Serves two roles. As an image delete click, kind picks the fragment handler, with target the
 * UploadFeedDialogFragment and argument the AddPostImageAdapter. As a dialog listener, target must
 * be SingleFeedActivity and argument the feed id string.
 */
public final class DialogActionHandler implements AddPostImageAdapter.Clickdelete, FincasysDialog.FincasysDialogListener {
    // selects which delete handler runs in click()
    public final int kind;
    public final Object target;
    public final Object argument;

    public DialogActionHandler(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override // com.daldalix.adapter.AddPostImageAdapter.Clickdelete
    public final void click(String path, int position) {
        switch (this.kind) {
            case 1:
                // The casts throw ClassCastException if target and argument do not match this
                // role.
                UploadFeedDialogFragment.$r8$lambda$kKJhbIoYUzHVNVcQpId5xKiTDeM((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, path, position);
                return;
            case 2:
                UploadFeedDialogFragment.$r8$lambda$wOtxZ8JAqro9d6OIQ6kys9E3ZUg((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, path, position);
                return;
            case 3:
                UploadFeedDialogFragment.$r8$lambda$5uc1v7lrLRfeh04a0wF_RR8TKSE((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, path, position);
                return;
            case 4:
                UploadFeedDialogFragment.$r8$lambda$v1ZUHDwVRzxvCezodkWeR_7MahU((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, path, position);
                return;
            default:
                UploadFeedDialogFragment.$r8$lambda$Ww1ooifPM66nOk4huZhPLGerWRs((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, path, position);
                return;
        }
    }

    /**
     * kind is ignored here, so a handler built with a fragment target throws on this cast.
     */
    @Override // com.daldalix.utils.FincasysDialog.FincasysDialogListener
    public final void onClick(FincasysDialog fincasysDialog) {
        ((SingleFeedActivity) this.target).deleteFeed((String) this.argument, fincasysDialog);
    }
}
