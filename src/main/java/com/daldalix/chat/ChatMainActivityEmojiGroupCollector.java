package com.daldalix.chat;

import com.daldalix.discussion.EmojiItemCollector;
import com.daldalix.helper.EmojiHelper;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.observables.GroupedObservable;

/**
 * For each emitted group, collects the group's items into a new list and appends an EmojiHelper
 * with the group's key and that list to the shared list. All kind values behave the same.
 */
public final class ChatMainActivityEmojiGroupCollector implements Action1 {
    public final int kind;
    public final ArrayList list;

    public ChatMainActivityEmojiGroupCollector(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    public final void call(Object value) {
        int i = this.kind;
        ArrayList arrayList = this.list;
        // Assumes every emitted value is a GroupedObservable whose key is a String; anything else
        // fails the cast.
        GroupedObservable groupedObservable = (GroupedObservable) value;
        switch (i) {
            case 0:
                ArrayList arrayList2 = new ArrayList();
                groupedObservable.subscribe((Action1<Object>) new EmojiItemCollector(2, arrayList2));
                // Groups are appended in the order they are emitted.
                arrayList.add(new EmojiHelper((String) groupedObservable.getKey(), arrayList2));
                return;
            case 1:
                ArrayList arrayList3 = new ArrayList();
                groupedObservable.subscribe((Action1<Object>) new EmojiItemCollector(2, arrayList3));
                arrayList.add(new EmojiHelper((String) groupedObservable.getKey(), arrayList3));
                return;
            default:
                ArrayList arrayList4 = new ArrayList();
                groupedObservable.subscribe((Action1<Object>) new EmojiItemCollector(2, arrayList4));
                arrayList.add(new EmojiHelper((String) groupedObservable.getKey(), arrayList4));
                return;
        }
    }
}
