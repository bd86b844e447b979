/*
 * Labels each tab that a TabLayoutMediator creates with the adapter's getPageTitle for that
 * position, a string read by key from preferences; it matches the inline strategy in
 * initializerView.
 */
package com.daldalix.chat;

import androidx.annotation.NonNull;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;

class ChatMainActivityTabTitles implements TabLayoutMediator.TabConfigurationStrategy {
    public final ChatMainActivity.TabsAdapter tabsAdapter;

    public ChatMainActivityTabTitles(ChatMainActivity.TabsAdapter tabsAdapter) {
        this.tabsAdapter = tabsAdapter;
    }

    public void onConfigureTab(@NonNull TabLayout.Tab tab, int i) {
        tab.setText(this.tabsAdapter.getPageTitle(i));
    }
}
