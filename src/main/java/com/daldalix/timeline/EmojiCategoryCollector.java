package com.daldalix.timeline;

import com.daldalix.helper.EmojiHelper;
import com.daldalix.networkResponce.EmojiResponse;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.observables.GroupedObservable;

/**
 * Collects one emoji category group into an EmojiHelper (the group key is the category) and adds
 * it to emojiHelpers. The chain runs without a scheduler, so the group is complete when this returns. Both
 * kinds (the comment sheet and the upload dialog) do the same.
 */
public final class EmojiCategoryCollector implements Action1<GroupedObservable<String, EmojiResponse.EmojiCategory>> {
    public final int kind;
    public final ArrayList<EmojiHelper> emojiHelpers;

    public EmojiCategoryCollector(int kind, ArrayList<EmojiHelper> emojiHelpers) {
        this.kind = kind;
        this.emojiHelpers = emojiHelpers;
    }

    @Override
    public final void call(GroupedObservable<String, EmojiResponse.EmojiCategory> group) {
        group.toList().subscribe(list -> this.emojiHelpers.add(new EmojiHelper(group.getKey(), list)));
    }
}
