package com.daldalix.finBook;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click listener that routes by kind. 0 goes to the image chooser on KhataBookDetailActivity;
 * any other value goes to KhataBookTransectionDetailsActivity.
 */
public final class KhataBookDetailActivity$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {
    public final int kind;
    public final AppCompatActivity activity;
    public final CharSequence[] items;

    public KhataBookDetailActivity$$ExternalSyntheticLambda1(AppCompatActivity appCompatActivity, CharSequence[] charSequenceArr, int kind) {
        this.kind = kind;
        this.activity = appCompatActivity;
        this.items = charSequenceArr;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        // activity must be the type that matches kind. Otherwise the cast throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                ((KhataBookDetailActivity) this.activity).onImageChooserItemClick(this.items, dialogInterface, i);
                return;
            default:
                ((KhataBookTransectionDetailsActivity) this.activity).onChooserOptionSelected(this.items, dialogInterface, i);
                return;
        }
    }
}
