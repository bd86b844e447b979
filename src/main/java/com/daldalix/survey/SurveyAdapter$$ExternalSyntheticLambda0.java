/*
 * Bundles one receiver object and one int into a single callback object that can stand in for four
 * unrelated callback interfaces: a member-row click, a gallery image click, an accessibility
 * command and a task continuation. Each method casts receiver to the type its own interface needs,
 * so an instance works only through the interface that matches what was passed as receiver;
 * calling any other method throws ClassCastException. The int is handed on unchanged as extra
 * context, such as a row index or a sheet state.
 */
package com.daldalix.survey;

import android.view.View;

import androidx.core.view.accessibility.AccessibilityViewCommand;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.material.sidesheet.SideSheetBehavior;
import com.google.firebase.firestore.auth.FirebaseAuthCredentialsProvider;
import com.daldalix.adapter.BlockNumberMemberAdapter;
import com.daldalix.adapter.MemberAdapter;
import com.daldalix.gallery.NewGalleryAdapter;
import com.daldalix.gallery.NewGalleryImagesAdapter;
import com.daldalix.networkResponce.MemberResponse;

public final /* synthetic */ class SurveyAdapter$$ExternalSyntheticLambda0 implements AccessibilityViewCommand, Continuation, BlockNumberMemberAdapter.RecyclerOnclick, NewGalleryImagesAdapter.GalleryItem {
    /**
     * Object every method forwards to; its runtime type decides which of the four methods can be
     * called without a ClassCastException.
     */
    public final /* synthetic */ Object receiver;
    public final /* synthetic */ int argument;

    public /* synthetic */ SurveyAdapter$$ExternalSyntheticLambda0(Object receiver, int argument) {
        this.receiver = receiver;
        this.argument = argument;
    }

    @Override // com.daldalix.adapter.BlockNumberMemberAdapter.RecyclerOnclick
    public final void ClickNext(String first, String second, int position, MemberResponse.Unit unit) {
        ((MemberAdapter) this.receiver).memberClickInt.click(first, second, position, this.argument, unit);
    }

    @Override // com.daldalix.gallery.NewGalleryImagesAdapter.GalleryItem
    public final void onImageClick(int position) {
        NewGalleryAdapter.onPhotoClick((NewGalleryAdapter) this.receiver, this.argument, position);
    }

    @Override // androidx.core.view.accessibility.AccessibilityViewCommand
    public final boolean perform(View view, AccessibilityViewCommand.CommandArguments arguments) {
        SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.receiver;
        int paneTitle = com.google.android.material.R.string.side_sheet_accessibility_pane_title;
        // The stored argument is the sheet state to move to; returning true reports the command as
        // handled.
        sideSheetBehavior.setState(this.argument);
        return true;
    }

    @Override // com.google.android.gms.tasks.Continuation
    public final Object then(Task task) {
        return FirebaseAuthCredentialsProvider.$r8$lambda$6J8HVsa_yyVbKSkY5V0mEjozuEA((FirebaseAuthCredentialsProvider) this.receiver, this.argument, task);
    }
}
