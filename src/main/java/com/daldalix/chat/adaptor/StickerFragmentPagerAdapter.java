/*
 * Feeds a ViewPager2 with one page per emoji category, so the page count equals the list size.
 * Each page is a new StickerViewFragment built from that category's getEmojiCategory value.
 */
package com.daldalix.chat.adaptor;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.daldalix.chat.stickerFragment.StickerViewFragment;
import com.daldalix.networkResponce.EmojiResponse;

import java.util.List;

public class StickerFragmentPagerAdapter extends FragmentStateAdapter {
    /**
     * Held by reference, so a later change to the caller's list changes the page count.
     */
    private final List<EmojiResponse.EmojiCategory> emojiCategory;

    public StickerFragmentPagerAdapter(@NonNull FragmentActivity activity, List<EmojiResponse.EmojiCategory> emojiCategory) {
        super(activity);
        this.emojiCategory = emojiCategory;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // Called whenever a page must be created, including when its fragment is recreated; it
        // always builds a new fragment.
        return new StickerViewFragment(emojiCategory.get(position).getEmojiCategory());
    }

    @Override
    public int getItemCount() {
        return emojiCategory.size();
    }
}
