/*
 * Forwards two kinds of callbacks into SelectMemberActivity: taps in the selected strip become
 * member removals, and results of the photo picker launched through waitResultForPhoto become
 * onPhotoResult calls.
 */
package com.daldalix.chat.groupSelector;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.daldalix.chat.adaptor.SelectedMemberAdaptor;
import com.daldalix.networkResponce.MemberListResponse;

public final class SelectMemberResultListener implements ActivityResultCallback, SelectedMemberAdaptor.NewChatInterface {
    public final SelectMemberActivity activity;

    public SelectMemberResultListener(SelectMemberActivity selectMemberActivity) {
        this.activity = selectMemberActivity;
    }

    @Override // com.daldalix.chat.adaptor.SelectedMemberAdaptor.NewChatInterface
    public final void click(MemberListResponse.Member member, int i) {
        SelectMemberActivity.selectedMemberRemovedHandler(this.activity, member, i);
    }

    @Override // androidx.activity.result.ActivityResultCallback
    public final void onActivityResult(Object result) {
        // The raw callback type delivers the result as Object. The cast holds because this
        // listener is registered for results only with StartActivityForResult.
        SelectMemberActivity.photoResultHandler(this.activity, (ActivityResult) result);
    }
}
