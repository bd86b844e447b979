/*
 * Bridges two callback interfaces onto one object whose meaning depends on its constructor
 * arguments. As an image-delete listener it edits an UploadFeedDialogFragment's image list and its
 * AddPostImageAdapter; as a dialog confirm listener it asks a SingleFeedActivity to delete a feed.
 * target and argument are stored untyped and cast on every call, so the caller must pair them with
 * the interface this object is registered under.
 */
package com.daldalix.timeline;

import android.view.View;

import com.daldalix.adapter.AddPostImageAdapter;
import com.daldalix.utils.FincasysDialog;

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
        // Every value of kind, listed or not, ends in removeImage with the same casts, so target
        // must be an UploadFeedDialogFragment and argument an AddPostImageAdapter whenever this
        // object serves as a Clickdelete.
        switch (this.kind) {
            case 1:
                removeImage((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, position);
                return;
            case 2:
                removeImage((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, position);
                return;
            case 3:
                removeImage((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, position);
                return;
            case 4:
                removeImage((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, position);
                return;
            default:
                removeImage((UploadFeedDialogFragment) this.target, (AddPostImageAdapter) this.argument, position);
                return;
        }
    }

    // The image-delete callbacks of UploadFeedDialogFragment: the image leaves the list; with none
    // left the post goes back to text only (fType 0) and the add buttons return.
    private static void removeImage(UploadFeedDialogFragment fragment, AddPostImageAdapter adapter, int position) {
        // path is not consulted: the entry is picked by position alone, so position must be a
        // valid index into filePathstemp.
        fragment.filePathstemp.remove(position);
        adapter.notifyDataSetChanged();
        // Example: with two images, deleting one leaves one, so the add buttons stay hidden;
        // deleting that last one brings the count to 0, which hides the list and shows both add
        // buttons again.
        if (fragment.filePathstemp.size() < 1) {
            fragment.fType = 0;
            fragment.recyclerView.setVisibility(View.GONE);
            fragment.iv_add_media.setVisibility(View.VISIBLE);
            fragment.iv_add_text.setVisibility(View.VISIBLE);
        } else {
            fragment.iv_add_media.setVisibility(View.GONE);
            fragment.iv_add_text.setVisibility(View.GONE);
        }
    }

    /**
     * As a FincasysDialogListener, target must be a SingleFeedActivity and argument the feed id;
     * deleteFeed dismisses the dialog itself.
     */
    @Override // com.daldalix.utils.FincasysDialog.FincasysDialogListener
    public final void onClick(FincasysDialog fincasysDialog) {
        ((SingleFeedActivity) this.target).deleteFeed((String) this.argument, fincasysDialog);
    }
}
