package com.daldalix.discussion;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.daldalix.filepicker.fragments.DocPickerFragment;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.networkResponce.EmojiResponse;

import java.util.ArrayList;

import rx.functions.Action1;
import rx.observables.GroupedObservable;

/**
 * One class serves two roles: kind chooses the emoji grouping step for call, while tab setup
 * ignores it.
 */
public final class EmojiItemCollector implements Action1, TabLayoutMediator.TabConfigurationStrategy {
    public final int kind;
    public final ArrayList list;

    public EmojiItemCollector(int kind, ArrayList list) {
        this.kind = kind;
        this.list = list;
    }

    @Override
    public void call(Object o) {
        switch (kind) {
            // Cases 0 and 1 do the same thing. They gather one title group into a new list, wrap
            // it in an EmojiHelper keyed by the group title, and append it to the outer list.
            case 0:
                {
                    GroupedObservable observable = (GroupedObservable) o;
                    ArrayList<EmojiResponse.EmojiCategory> list = new ArrayList<>();
                    // The inner list is filled by a kind 2 instance. The helper is built right
                    // after subscribing, so it holds the items only if the group emits them during
                    // subscribe.
                    observable.subscribe(new EmojiItemCollector(2, list));
                    EmojiHelper helper = new EmojiHelper((String) observable.getKey(), list);
                    this.list.add(helper);
                    return;
                }
            case 1:
                {
                    GroupedObservable observable = (GroupedObservable) o;
                    ArrayList<EmojiResponse.EmojiCategory> list = new ArrayList<>();
                    observable.subscribe(new EmojiItemCollector(2, list));
                    EmojiHelper helper = new EmojiHelper((String) observable.getKey(), list);
                    this.list.add(helper);
                    return;
                }
            // kind 2, or any other value, appends a single EmojiCategory to list.
            default:
                {
                    list.add((EmojiResponse.EmojiCategory) o);
                    return;
                }
        }
    }

    /**
     * Passes list to DocPickerFragment's tab handler, whatever kind holds.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        DocPickerFragment.setTabTitle(list, tab, i);
    }
}
