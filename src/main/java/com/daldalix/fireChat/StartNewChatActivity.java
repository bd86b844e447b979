/*
 * Builds a two-tab screen: a ViewPager whose adapter returns a resident fragment for page 0 and a
 * gatekeeper fragment for the other page, with a TabLayout tied to the pager. A stored preference
 * can replace the header title, and the back icon finishes the activity.
 */
package com.daldalix.fireChat;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.daldalix.R;
import com.daldalix.fireChat.fragment.StartChatWithGatekeeperFragment;
import com.daldalix.fireChat.fragment.StartChatWithResidentFragment;
import com.daldalix.utils.PreferenceManager;

/**
 * Picks whom to start a chat with: a resident or a gatekeeper, one tab each. Tapping a member opens
 * FireChatViewActivity from the tab's fragment.
 */
public class StartNewChatActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_start_new_chat);
        PreferenceManager preferenceManager = new PreferenceManager(this);
        ImageView ivBack = findViewById(R.id.iv_back);
        TextView tvTitle = findViewById(R.id.tvTitleChat);
        TabLayout tabLayout = findViewById(R.id.tabLayout);
        ViewPager viewPager = findViewById(R.id.viewPager);
        // The back arrow closes the screen and sets no result.
        ivBack.setOnClickListener(v -> finish());
        // If the stored value is null or empty, the title from the layout stays.
        String title = preferenceManager.getJSONKeyStringObject("new_chat");
        if (title != null && !title.isEmpty()) {
            tvTitle.setText(title);
        }
        // These fixed labels also set the page count, so a new tab needs an entry here and a
        // branch in getItem.
        String[] titles = {"Members", "Gatekeepers"};
        // BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT resumes only the visible page's fragment.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Every position other than 0 gets the gatekeeper fragment.
                return position == 0 ? StartChatWithResidentFragment.newInstance() : StartChatWithGatekeeperFragment.newInstance();
            }

            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        // The tab labels come from getPageTitle, which reads the titles array.
        tabLayout.setupWithViewPager(viewPager);
    }
}
