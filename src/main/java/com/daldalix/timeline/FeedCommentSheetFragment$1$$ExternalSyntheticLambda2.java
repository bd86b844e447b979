package com.daldalix.timeline;

import com.daldalix.helper.EmojiHelper;
import com.daldalix.networkResponce.EmojiResponse;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.observables.GroupedObservable;

/**
 * Collects one emoji category group into an EmojiHelper (the group key is the category) and adds
 * it to f$1. The chain runs without a scheduler, so the group is complete when this returns. Both
 * classIds (the comment sheet and the upload dialog) do the same.
 */
public final class FeedCommentSheetFragment$1$$ExternalSyntheticLambda2 implements Action1<GroupedObservable<String, EmojiResponse.EmojiCategory>> {
    public final int $r8$classId;
    public final ArrayList<EmojiHelper> f$1;

    public FeedCommentSheetFragment$1$$ExternalSyntheticLambda2(int i, ArrayList<EmojiHelper> emojiHelpers) {
        this.$r8$classId = i;
        this.f$1 = emojiHelpers;
    }

    @Override
    public final void call(GroupedObservable<String, EmojiResponse.EmojiCategory> group) {
        group.toList().subscribe(list -> this.f$1.add(new EmojiHelper(group.getKey(), list)));
    }
}
