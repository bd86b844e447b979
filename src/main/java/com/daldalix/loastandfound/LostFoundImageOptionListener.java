/*
 * Shared by more than one screen's image-option dialog, it keeps the items array the dialog was
 * built with. On a click it passes that array, the dialog and the clicked index to the owning
 * activity's static handler.
 */
package com.daldalix.loastandfound;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click listener for the image-option list. kind 0 routes to AddLostAndFoundActivity and any
 * other value to EditLostAndFoundActivity.
 */
public final /* synthetic */ class LostFoundImageOptionListener implements DialogInterface.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ AppCompatActivity activity;
    public final /* synthetic */ CharSequence[] items;

    public /* synthetic */ LostFoundImageOptionListener(AppCompatActivity activity, CharSequence[] items, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.items = items;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        // The stored activity is cast to the class kind selects, so a mismatched pair throws
        // ClassCastException on the first click.
        switch (this.kind) {
            case 0:
                AddLostAndFoundActivity.onPickOptionClick((AddLostAndFoundActivity) this.activity, this.items, dialogInterface, i);
                return;
            default:
                EditLostAndFoundActivity.handleImageSource((EditLostAndFoundActivity) this.activity, this.items, dialogInterface, i);
                return;
        }
    }
}
