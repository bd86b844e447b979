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
 * One class serves two roles: classId chooses the emoji grouping step for call, while tab setup
 * ignores it.
 */
public final class AddCommentFragment$6$$ExternalSyntheticLambda2 implements Action1, TabLayoutMediator.TabConfigurationStrategy {
    public final int classId;
    public final ArrayList list;

    public AddCommentFragment$6$$ExternalSyntheticLambda2(int i, ArrayList list) {
        this.classId = i;
        this.list = list;
    }

    @Override
    public void call(Object o) {
        switch (classId) {
            // Cases 0 and 1 do the same thing. They gather one title group into a new list, wrap
            // it in an EmojiHelper keyed by the group title, and append it to the outer list.
            case 0:
                {
                    GroupedObservable observable = (GroupedObservable) o;
                    ArrayList<EmojiResponse.EmojiCategory> list = new ArrayList<>();
                    // The inner list is filled by a classId 2 instance. The helper is built right
                    // after subscribing, so it holds the items only if the group emits them during
                    // subscribe.
                    observable.subscribe(new AddCommentFragment$6$$ExternalSyntheticLambda2(2, list));
                    EmojiHelper helper = new EmojiHelper((String) observable.getKey(), list);
                    this.list.add(helper);
                    return;
                }
            case 1:
                {
                    GroupedObservable observable = (GroupedObservable) o;
                    ArrayList<EmojiResponse.EmojiCategory> list = new ArrayList<>();
                    observable.subscribe(new AddCommentFragment$6$$ExternalSyntheticLambda2(2, list));
                    EmojiHelper helper = new EmojiHelper((String) observable.getKey(), list);
                    this.list.add(helper);
                    return;
                }
            // classId 2, or any other value, appends a single EmojiCategory to list.
            default:
                {
                    list.add((EmojiResponse.EmojiCategory) o);
                    return;
                }
        }
    }

    /**
     * Passes list to DocPickerFragment's tab handler, whatever classId holds.
     */
    @Override
    public void onConfigureTab(TabLayout.Tab tab, int i) {
        DocPickerFragment.$r8$lambda$o25jcmgm9az_lgxvGrRtuTdEq0w(list, tab, i);
    }
}
