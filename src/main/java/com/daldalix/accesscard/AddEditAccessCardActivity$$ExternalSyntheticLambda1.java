package com.daldalix.accesscard;

import android.content.DialogInterface;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.buysell.activity.AddBuySellPostActivity;
import com.daldalix.classified.activity.AddMyClassifiedActivity;

/**
 * Routes a dialog choice by the id given at construction. callForDialog passes 0, which sends the
 * tap to onDocumentOptionClick here, 1 goes to AddBuySellPostActivity and any other id to
 * AddMyClassifiedActivity.
 */
public final class AddEditAccessCardActivity$$ExternalSyntheticLambda1 implements DialogInterface.OnClickListener {
    public final int $r8$classId;
    public final AppCompatActivity f$0;
    public final CharSequence[] f$1;
    public final int f$2;

    public AddEditAccessCardActivity$$ExternalSyntheticLambda1(AppCompatActivity appCompatActivity, CharSequence[] charSequenceArr, int i, int classId) {
        this.$r8$classId = classId;
        this.f$0 = appCompatActivity;
        this.f$1 = charSequenceArr;
        this.f$2 = i;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {

        switch (this.$r8$classId) {
            case 0:
                ((AddEditAccessCardActivity) this.f$0).onDocumentOptionClick(this.f$1, this.f$2, dialogInterface, i);
                return;
            case 1:
                ((AddBuySellPostActivity) this.f$0).onImageSourceSelected(this.f$1, this.f$2, dialogInterface, i);
                return;
            default:
                ((AddMyClassifiedActivity) this.f$0).handleImageSourceChoice(this.f$1, this.f$2, dialogInterface, i);
                return;
        }
    }
}
