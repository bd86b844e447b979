/*
 * Feeds a tabbed pager with emoji pages, one per downloaded category. Each page gets its
 * category's emoji list and the four destination flags given to the constructor. The tab title is
 * read from the same list entry at that position.
 */
package com.daldalix.chat.adaptor;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.daldalix.chat.fragment.EmojiViewFragment;
import com.daldalix.helper.EmojiHelper;

import java.util.List;

/**
 * One emoji page per category, titled with the category's name. The flags tell each page where
 * a picked emoji goes (group chat, comment, new post or discussion; otherwise a one-to-one chat).
 */
public class EmojiFragmentPagerAdapter extends FragmentStatePagerAdapter {

    private final List<EmojiHelper> emojiHelperList;
    private final boolean isGroup;
    private final boolean isComment;
    private final boolean isAddTimeline;
    private final boolean isDisscussion;

    public EmojiFragmentPagerAdapter(FragmentManager fragmentManager, List<EmojiHelper> emojiHelperList,
                                     boolean isGroup, boolean isComment, boolean isAddTimeline, boolean isDisscussion) {
        // With this behaviour only the page on screen reaches the resumed state; pages beside it
        // stay started.
        super(fragmentManager, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        this.emojiHelperList = emojiHelperList;
        this.isGroup = isGroup;
        this.isComment = isComment;
        this.isAddTimeline = isAddTimeline;
        this.isDisscussion = isDisscussion;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // A new page is built on each request, because the state adapter may destroy pages that
        // are off screen and ask for them again.
        return new EmojiViewFragment(emojiHelperList.get(position).getEmojiList(), isGroup, isComment, isAddTimeline, isDisscussion);
    }

    @Override
    public int getCount() {
        // A null list gives zero pages, so getItem and getPageTitle are never called for it.
        return emojiHelperList == null ? 0 : emojiHelperList.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return emojiHelperList.get(position).getCategory();
    }
}
