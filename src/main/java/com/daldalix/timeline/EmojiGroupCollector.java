/*
 * Gathers one category group of emoji entries into an EmojiHelper and appends it to a shared list.
 * Each GroupedObservable passed to call is drained through an EmojiItemCollector into a fresh
 * list. A helper is then built from the group's key and that list.
 */
package com.daldalix.timeline;

import com.daldalix.discussion.EmojiItemCollector;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.networkResponce.EmojiResponse;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.observables.GroupedObservable;

/**
 * Turns one category group into an EmojiHelper keyed by the group's category name and appends it
 * to helpers. Both kind branches do the same thing.
 */
public final class EmojiGroupCollector implements Action1 {
    /**
     * Picks the branch in call; any value other than 0 takes the default branch.
     */
    private final int kind;
    /**
     * The caller's list; every call appends exactly one helper.
     */
    private final ArrayList helpers;

    public EmojiGroupCollector(int kind, ArrayList helpers) {
        this.kind = kind;
        this.helpers = helpers;
    }

    @Override
    public final void call(Object group) {
        // The raw Action1 hands over an Object, so the group is cast before use.
        GroupedObservable groupedObservable = (GroupedObservable) group;
        switch (this.kind) {
            case 0:
                ArrayList<EmojiResponse.EmojiCategory> arrayList = new ArrayList<>();
                groupedObservable.subscribe(new EmojiItemCollector(2, arrayList));
                // The key is cast to String, so grouping must have used String keys.
                EmojiHelper emojiHelper = new EmojiHelper((String) groupedObservable.getKey(), arrayList);
                this.helpers.add(emojiHelper);
                return;
            default:
                ArrayList<EmojiResponse.EmojiCategory> arrayList2 = new ArrayList<>();
                groupedObservable.subscribe(new EmojiItemCollector(2, arrayList2));
                EmojiHelper emojiHelper2 = new EmojiHelper((String) groupedObservable.getKey(), arrayList2);
                this.helpers.add(emojiHelper2);
                return;
        }
    }
}
