/*
 * Hosts the chat home screen: a ViewPager2 with two tabs, member chats then group chats. The same
 * fragment instances are kept in fields and handed to the pager, so the activity can call into
 * them directly. onCreate builds or restores those fragments before initializerView wires the
 * tabs, the tab counter badges and the floating button, whose action depends on the selected page.
 * Fragments call enableActionMode and toggleSelection to drive a multi-select action bar. Other
 * code reaches the live instance through Delegate.chatMainActivity, for example to call refesh
 * from a background thread.
 */
package com.daldalix.chat;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.view.ActionMode;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.daldalix.R;
import com.daldalix.chat.fragment.ChatGatekeeperFragment;
import com.daldalix.chat.fragment.ChatGroupRecentFragment;
import com.daldalix.chat.fragment.RecentMemberChatFragment;
import com.daldalix.chat.groupSelector.SelectMemberActivity;
import com.daldalix.helper.ChatDeleteHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.videoplay.FullscreenVideoActivity;
import com.daldalix.youtubeiframe.YoutubeIframeActivity;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ChatMainActivity extends AppCompatActivity {

    /**
     * Created in onCreate before initializerView, because every page title, the popup item title
     * and the CREATE_GROUP flag are read through it.
     */
    PreferenceManager preferenceManager;

    private ChatGatekeeperFragment chatGatekeeperFragment;

    private ChatGroupRecentFragment chatGroupRecentFragment;

    private RecentMemberChatFragment recentMemberChatFragment;

    /**
     * Created once in onCreate and reused for every action mode that enableActionMode starts.
     */
    private ActionModeCallback actionModeCallback;
    /**
     * Non-null only while the selection bar is showing; onDestroyActionMode and the page change
     * handler reset it to null, so the next enableActionMode starts a fresh bar.
     */
    private ActionMode actionMode;
    /**
     * Chooses whose selected ids the done action reads: true for the member chat list, false for
     * the group chat list.
     */
    private boolean isFromUserRecent = false;


    EmojiResponse emojiResponse = null;

    @BindView(R.id.fab_new_messsage) FloatingActionButton fab_new_messsage;
    @BindView(R.id.iv_more) ImageView iv_more;
    @BindView(R.id.tabs) TabLayout tabLayout;
    @BindView(R.id.tv_title) TextView tv_title;
    @BindView(R.id.iv_play) ImageView iv_play;
    @BindView(R.id.viewpager) ViewPager2 viewPager;
    @BindView(R.id.tool_bar_chat) Toolbar toolbar;
    @BindView(R.id.main_view) LinearLayout MainView;

    @OnClick(R.id.iv_back)
    public void iv_back(){finish();}

    @OnClick(R.id.iv_home)
    public void iv_home(){finish();}

    @OnClick(R.id.iv_more)
    public void iv_more(){
        // The popup holds the items of group_menu, and a click on any of them opens
        // SelectMemberActivity with fromFlg 1.
        PopupMenu popup = new PopupMenu(this, iv_more);
        MenuInflater inflater = popup.getMenuInflater();
        inflater.inflate(R.menu.group_menu, popup.getMenu());
        popup.setOnMenuItemClickListener(item -> {

            Intent intent= new Intent(this, SelectMemberActivity.class);
            intent.putExtra("fromFlg",1);
            startActivity(intent);

            return true;
        });
        popup.show();
        // The title is replaced after show() with the preference string "new_group", so the
        // resource title is never the one users see.
        popup.getMenu().findItem(R.id.one).setTitle(preferenceManager.getJSONKeyStringObject("new_group"));
    }

    @OnClick(R.id.iv_play) public void iv_play(){
        if(VariableBag.chatVideo!=null && !VariableBag.chatVideo.equalsIgnoreCase("0")&& VariableBag.chatVideo.length()>3 )
        {
            Intent intent;
            if(VariableBag.chatVideo.startsWith("https://")) {
                intent = new Intent(ChatMainActivity.this, FullscreenVideoActivity.class);
                intent.putExtra("url", VariableBag.chatVideo);
            }else{
                intent = new Intent(ChatMainActivity.this, YoutubeIframeActivity.class);
                intent.putExtra("youtube_id", VariableBag.chatVideo);
            }
            startActivity(intent);
        }
        else{
            Tools.toast(ChatMainActivity.this,"No Tutorial Available", 0);
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chat_main);
        // Views must be bound before any field such as iv_more, tv_title or viewPager is touched
        // below.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        // Publishes this instance for other classes; onDestroy clears it again.
        Delegate.chatMainActivity = this;

        Tools.setSystemBarColor(this);
        // Both requests run in the background and post their results through runOnUiThread, so
        // onCreate does not wait for them.
        getStickerEmojies();

        getEmojies();

        // The fragments must exist before initializerView, because the adapter hands out these
        // same instances and their count views are attached there.
        // After recreation the pager restores its own fragments under the tags "f0" and "f1",
        // so those instances are reused here.
        Fragment restoredMember = getSupportFragmentManager().findFragmentByTag("f0");
        Fragment restoredGroup = getSupportFragmentManager().findFragmentByTag("f1");
        recentMemberChatFragment = restoredMember instanceof RecentMemberChatFragment
                ? (RecentMemberChatFragment) restoredMember : new RecentMemberChatFragment();
        // Unlike the two pager fragments, this one is not looked up by tag and is always created
        // fresh.
        chatGatekeeperFragment = new ChatGatekeeperFragment();
        chatGroupRecentFragment = restoredGroup instanceof ChatGroupRecentFragment
                ? (ChatGroupRecentFragment) restoredGroup : new ChatGroupRecentFragment();

        initializerView();

        // The group creation menu appears only when the CREATE_GROUP preference is true.
        if(preferenceManager.getKeyValueBoolean(VariableBag.CREATE_GROUP)) {
            iv_more.setVisibility(View.VISIBLE);
        }else {
            iv_more.setVisibility(View.GONE);
        }

        actionModeCallback = new ActionModeCallback();


        // Uses the same test as iv_play, so the play button is visible exactly when tapping it
        // would open a video rather than the toast.
        if(VariableBag.chatVideo!=null && !VariableBag.chatVideo.equalsIgnoreCase("0") && VariableBag.chatVideo.length()>3) {
            iv_play.setVisibility(View.VISIBLE);
        }
        else{
            iv_play.setVisibility(View.GONE);
        }
        tv_title.setText(preferenceManager.getJSONKeyStringObject("chat"));
    }

    @Override
    public void onPause() {
        super.onPause();
        // MainView is shown only while the activity is paused and is hidden again in onResume.
        MainView.setVisibility(View.VISIBLE);

    }

    @Override
    public void onResume() {
        super.onResume();
        MainView.setVisibility(View.GONE);
    }

    private void getEmojies() {

        // The request is subscribed on the io scheduler and observed on a new thread, so every
        // callback runs off the UI thread and posts its work with runOnUiThread. Errors go to the
        // logger with kind 1, and the response goes to ChatReplyRunnable with kind 2. onCompleted
        // does nothing.
        RestCall retrofitCall = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        retrofitCall.getEmoji("getEmoji")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<EmojiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new ChatMainActivityErrorLogger(e, 1));
                    }

                    @Override
                    public void onNext(EmojiResponse response) {
                        runOnUiThread(new ChatReplyRunnable(ChatMainActivity.this, response, 2));
                    }
                });
    }

    private void getStickerEmojies() {

        // Sends the same "getEmoji" request as getEmojies, but tags the error logger with kind 0
        // and the response runnable with kind 1.
        RestCall retrofitCall = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        retrofitCall.getEmoji("getEmoji")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<EmojiResponse>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new ChatMainActivityErrorLogger(e, 0));
                    }

                    @Override
                    public void onNext(EmojiResponse response) {
                        runOnUiThread(new ChatReplyRunnable(ChatMainActivity.this, response, 1));
                    }
                });
    }

    private void initializerView() {

        // The adapter returns the fragment fields, which is why onCreate must fill them first.
        TabsAdapter tabsAdapter = new TabsAdapter(this);
        viewPager.setAdapter(tabsAdapter);
        viewPager.setOffscreenPageLimit(1);

        // attach() creates one tab per adapter item and labels it from getPageTitle; the tabs must
        // exist before getTabAt below can return them.
        new TabLayoutMediator(tabLayout, viewPager,
                new TabLayoutMediator.TabConfigurationStrategy() {
                    @Override
                    public void onConfigureTab(@NonNull TabLayout.Tab tab, int position) {
                        tab.setText(tabsAdapter.getPageTitle(position));
                    }
                }
        ).attach();

        tabLayout.setTabGravity(TabLayout.GRAVITY_FILL);

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        viewPager.setCurrentItem(0);

        // Initial action for page 0 is to open a new message; onPageSelected replaces this
        // listener whenever the page changes.
        fab_new_messsage.setOnClickListener(this::onNewMessageClick);

        TabLayout.Tab tab = tabLayout.getTabAt(0);
        assert tab != null;
        // getTabView is called once per tab, in order 0 then 1, so tvCounts index 0 holds the
        // member tab's counter and index 1 the group tab's. Calling it again would append extra
        // views and break this mapping.
        tab.setCustomView(tabsAdapter.getTabView(0));

        TabLayout.Tab tab2 = tabLayout.getTabAt(1);
        assert tab2 != null;
        tab2.setCustomView(tabsAdapter.getTabView(1));

        // With both tabs set up the list holds two views, and each fragment receives its own tab's
        // counter view to update.
        if (tabsAdapter.getCountView() != null && tabsAdapter.getCountView().size() > 0) {
            recentMemberChatFragment.setTextView(tabsAdapter.getCountView().get(0));
            chatGroupRecentFragment.setTextView(tabsAdapter.getCountView().get(1));
        }


        viewPager.setOffscreenPageLimit(2);
        // On every page change the button is reconfigured and the selection state of the other
        // page is dropped, with any open action mode finished. A selection made on one tab
        // therefore never stays active on the other.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Member page: the button opens a new message, and the group fragment's selections
                // and ids are cleared.
                if (position == 0) {
                    fab_new_messsage.setImageResource(R.drawable.ic_chat_black_24dp);
                    fab_new_messsage.show();
                    fab_new_messsage.setOnClickListener(view -> {
                        startNewMessageActivity(view);
                    });
                    if (chatGroupRecentFragment != null) {
                        if(chatGroupRecentFragment.newChatAdaptor != null){
                            chatGroupRecentFragment.newChatAdaptor.clearSelections();
                        }
                        chatGroupRecentFragment.ids.clear();

                        if (actionMode != null) {
                            actionMode.finish();
                        }
                        actionMode = null;
                        toolbar.setVisibility(View.VISIBLE);
                        Tools.setSystemBarColor(ChatMainActivity.this, R.color.colorPrimary);
                    }
                } else if (position == 1) {
                    // Group page: the button opens member selection for a new group only if
                    // CREATE_GROUP is true, and is hidden otherwise; the member fragment's
                    // selections are cleared.
                    if (preferenceManager.getKeyValueBoolean(VariableBag.CREATE_GROUP)) {
                        fab_new_messsage.setImageResource(R.drawable.ic_add);
                        fab_new_messsage.show();
                        fab_new_messsage.setOnClickListener(view -> {
                            onMoreMenuItemClick(null);
                        });
                    } else {
                        fab_new_messsage.hide();
                    }
                    if (recentMemberChatFragment != null) {
                        if(recentMemberChatFragment.newChatAdaptor != null) {
                            recentMemberChatFragment.newChatAdaptor.clearSelections();
                        }
                        recentMemberChatFragment.ids.clear();

                        if (actionMode != null) {
                            actionMode.finish();
                        }
                        actionMode = null;
                        toolbar.setVisibility(View.VISIBLE);
                        Tools.setSystemBarColor(ChatMainActivity.this, R.color.colorPrimary);
                    }
                } else {
                    // Any other position hides the button and clears the selections of both
                    // fragments.
                    fab_new_messsage.hide();
                    if (recentMemberChatFragment != null) {
                        if(recentMemberChatFragment.newChatAdaptor !=null) {
                            recentMemberChatFragment.newChatAdaptor.clearSelections();
                        }
                        recentMemberChatFragment.ids.clear();
                    }

                    if (chatGroupRecentFragment != null) {
                        if(chatGroupRecentFragment.newChatAdaptor!=null) {
                            chatGroupRecentFragment.newChatAdaptor.clearSelections();
                        }
                        chatGroupRecentFragment.ids.clear();
                    }
                    if (actionMode != null) {
                        actionMode.finish();
                    }
                    actionMode = null;
                    toolbar.setVisibility(View.VISIBLE);
                    Tools.setSystemBarColor(ChatMainActivity.this, R.color.colorPrimary);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Shared by the initial button listener and the static newMessageClicked entry point.
     */
    private void onNewMessageClick(View view) {
        startNewMessageActivity(view);
    }

    // Entry point for the synthetic click listener classes.
    public static void newMessageClicked(ChatMainActivity activity, View view) {
        activity.onNewMessageClick(view);
    }

    /**
     * The view argument is not read; it only matches the click listener signature.
     */
    private void startNewMessageActivity(View view) {
        Intent intent = new Intent(ChatMainActivity.this, NewMessageListActivity.class);
        startActivity(intent);
    }

    /**
     * Two-page adapter that serves the activity's own fragment instances and builds the tabs'
     * custom views, collecting their counter TextViews along the way.
     */
    public class TabsAdapter extends FragmentStateAdapter {

        /**
         * Filled by getTabView in call order; initializerView reads indexes 0 and 1.
         */
        List<TextView> tvCounts;

        public TabsAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
            tvCounts = new ArrayList<>();
            tvCounts.clear();
        }

        @Override
        public int getItemCount() {
            return 2;
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            // Position 0 is member chats and position 1 is group chats, matching the counter
            // indexes in tvCounts.
            if (position == 0) return recentMemberChatFragment;
            else if (position == 1) return chatGroupRecentFragment;
            else if (position == 2) return chatGatekeeperFragment;
            else return recentMemberChatFragment;
        }

        /**
         * Titles come from preference strings: position 0 reads "chat_member", position 1 reads
         * "chat_group", and every other position reads "chat_security".
         */
        public CharSequence getPageTitle(int position) {
            if(position == 0){
                return preferenceManager.getJSONKeyStringObject("chat_member");
            } else if (position == 1) {
                return preferenceManager.getJSONKeyStringObject("chat_group");
            } else {
                return preferenceManager.getJSONKeyStringObject("chat_security");
            }
        }

        public List<TextView> getCountView() {
            return tvCounts;
        }

        public View getTabView(int position) {
            // Inflated with the application context and no parent; the view is attached when
            // setCustomView places it in the tab.
            View v = LayoutInflater.from(getApplicationContext()).inflate(R.layout.custom_tab_members, null);
            TextView tv = v.findViewById(R.id.title_tabs_messages);
            tv.setText(getPageTitle(position));
            TextView count = v.findViewById(R.id.counterTabMessages);
            tvCounts.add(count);
            return v;
        }
    }

    /**
     * The item is not read, so the group page's button can pass null and still open the same
     * screen as the popup.
     */
    private boolean onMoreMenuItemClick(MenuItem item) {
        Intent intent= new Intent(this, SelectMemberActivity.class);
        intent.putExtra("fromFlg",1);
        startActivity(intent);

        return true;
    }

    // Entry point for the synthetic popup menu listener class.
    public static boolean moreMenuItemClicked(ChatMainActivity activity, MenuItem item) {
        return activity.onMoreMenuItemClick(item);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only while it still points to this instance, so a different
        // instance that registered itself afterwards keeps its entry.
        if (Delegate.chatMainActivity == this) {
            Delegate.chatMainActivity = null;
        }
    }

    public void refesh(){
        // May be called from a background thread; the refresh itself is posted to the UI thread.
        runOnUiThread(this::refreshFragmentsOnUi);
    }
    private void refreshFragmentsOnUi() { refreshFragments(); }

    // Entry point for the synthetic runnable class.
    public static void refreshVisibleFragments(ChatMainActivity activity) {
        activity.refreshFragmentsOnUi();
    }

    /**
     * Only fragments that are currently visible reload through initCode; hidden ones are left as
     * they are.
     */
    private void refreshFragments() {
        if(recentMemberChatFragment!=null && recentMemberChatFragment.isVisible()){
            recentMemberChatFragment.initCode();
        }
        if(chatGatekeeperFragment!=null && chatGatekeeperFragment.isVisible()){
            chatGatekeeperFragment.initCode();
        }
        if(chatGroupRecentFragment!=null && chatGroupRecentFragment.isVisible()){
            chatGroupRecentFragment.initCode();
        }
    }

    /**
     * Drives the contextual delete bar. While it is shown the toolbar is hidden; when it is
     * destroyed the toolbar comes back and every selection is dropped.
     */
    public class ActionModeCallback implements ActionMode.Callback {

        @Override
        public boolean onCreateActionMode(ActionMode mode, Menu menu) {
            toolbar.setVisibility(View.GONE);
            Tools.setSystemBarColor(ChatMainActivity.this, R.color.colorPrimary);
            mode.getMenuInflater().inflate(R.menu.menu_delete, menu);
            return true;
        }

        @Override
        public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
            // Returning false tells the framework that the menu was not changed.
            return false;
        }

        @Override
        public boolean onActionItemClicked(ActionMode mode, MenuItem item) {

            // For the done action, the ids selected in the list chosen by isFromUserRecent are
            // logged and that list is emptied, and the event counts as handled. Other items return
            // false, so they are not consumed here.
            if (item.getItemId() == R.id.action_done) {
                if (isFromUserRecent) {
                    if (recentMemberChatFragment != null)
                    {
                        for(ChatDeleteHelper i : recentMemberChatFragment.ids){
                            Tools.log("delete  ",": "+i.id+"    "+i.isGroup);
                        }
                        recentMemberChatFragment.ids.clear();
                    }
                }
                else {
                    if (chatGroupRecentFragment != null)
                    {
                        for(ChatDeleteHelper i : chatGroupRecentFragment.ids){
                            Tools.log("delete  ",": "+i.id+"    "+i.isGroup);
                        }
                        chatGroupRecentFragment.ids.clear();
                    }
                }
                return true;
            }

            return false;
        }

        @Override
        public void onDestroyActionMode(ActionMode mode) {
            // Runs whenever the bar closes, including when toggleSelection finishes it at zero
            // selections. Both fragments lose their selections, and actionMode becomes null for
            // the next enableActionMode.
            if (recentMemberChatFragment != null) {
                recentMemberChatFragment.newChatAdaptor.clearSelections();
                recentMemberChatFragment.ids.clear();
            }
            if (chatGroupRecentFragment != null) {
                chatGroupRecentFragment.newChatAdaptor.clearSelections();
                chatGroupRecentFragment.ids.clear();
            }

            actionMode = null;
            toolbar.setVisibility(View.VISIBLE);
            Tools.setSystemBarColor(ChatMainActivity.this, R.color.colorPrimary);
        }
    }

    /**
     * Entry point for the chat lists: it records which list the selection came from, starts the
     * action bar only if none is open, and toggles the touched row.
     */
    public void enableActionMode(int position, boolean isFromRecent) {
        isFromUserRecent = isFromRecent;
        if (actionMode == null) {
            actionMode = startSupportActionMode(actionModeCallback);
        }
        toggleSelection(position, isFromUserRecent);
    }

    /**
     * Precondition: actionMode must be open, as enableActionMode ensures; the parameter shadows
     * the field of the same name. Example: selecting rows 2 and 5 sets the title to "2", and
     * deselecting both brings the count to 0, which finishes the mode.
     */
    public void toggleSelection(int position, boolean isFromUserRecent) {
        int count;
        if (isFromUserRecent) {
            recentMemberChatFragment.newChatAdaptor.toggleSelection(position, false);
            count = recentMemberChatFragment.newChatAdaptor.getSelectedItemCount();
        } else {
            chatGroupRecentFragment.newChatAdaptor.toggleSelection(position, false);
            count = chatGroupRecentFragment.newChatAdaptor.getSelectedItemCount();
        }

        if (count == 0) {
            // Finishing triggers onDestroyActionMode, which clears the selections and resets
            // actionMode.
            actionMode.finish();
        } else {
            actionMode.setTitle(String.valueOf(count));
            actionMode.invalidate();
        }
    }
}
