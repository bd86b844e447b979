package com.daldalix.loastandfound;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

/**
 * Click listener for the image-option list. classId 0 routes to AddLostAndFoundActivity and any
 * other value to EditLostAndFoundActivity.
 */
public final /* synthetic */ class AddLostAndFoundActivity$$ExternalSyntheticLambda3 implements DialogInterface.OnClickListener {
    public final /* synthetic */ int classId;
    public final /* synthetic */ AppCompatActivity activity;
    public final /* synthetic */ CharSequence[] items;

    public /* synthetic */ AddLostAndFoundActivity$$ExternalSyntheticLambda3(AppCompatActivity appCompatActivity, CharSequence[] charSequenceArr, int i) {
        this.classId = i;
        this.activity = appCompatActivity;
        // This must be the same array the dialog shows, so the clicked index i selects the right
        // label.
        this.items = charSequenceArr;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.classId) {
            case 0:
                AddLostAndFoundActivity.onPickOptionClick((AddLostAndFoundActivity) this.activity, this.items, dialogInterface, i);
                return;
            default:
                EditLostAndFoundActivity.$r8$lambda$1CJFFD0_BbNLTAi1s4oeZyYLYbc((EditLostAndFoundActivity) this.activity, this.items, dialogInterface, i);
                return;
        }
    }
}
