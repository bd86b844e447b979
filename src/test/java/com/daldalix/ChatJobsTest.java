/*
 * Drives the resident's chat, on both its backend-driven screens and its Firestore screens, and a
 * poll vote under Robolectric, opening each screen as the app would. A tap only records an intent,
 * so next() and the Robolectric builders create the following screen from it; the local waitFor
 * advances the main looper against the real clock until a reply or snapshot has filled a list.
 * Helpers find views by exact text, by action-menu id or by a row's text, draw a swipe across a
 * row, and build a Firestore group of the two listed members. Checks read the texts on screen, the
 * records the BackendStub store kept, or the Firestore collection through a snapshot listener.
 * Firestore groups a test creates are deleted at its end because the collection outlives the test.
 */
package com.daldalix;

import static com.daldalix.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.app.Dialog;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.view.menu.ActionMenuItemView;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import androidx.viewpager2.widget.ViewPager2;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.chat.ChatMainActivity;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.chat.ChatViewGroupActivity;
import com.daldalix.chat.NewMessageListActivity;
import com.daldalix.chat.fragment.ChatGroupRecentFragment;
import com.daldalix.chat.fragment.RecentMemberChatFragment;
import com.daldalix.chat.groupSelector.ChatGroupDetailsActivity;
import com.daldalix.chat.groupSelector.SelectMemberActivity;
import com.daldalix.fireChat.ChatRecentMainActivity;
import com.daldalix.fireChat.createGroup.AddMoreMemberGroupActivity;
import com.daldalix.fireChat.createGroup.CreateGroupSelectMemberActivity;
import com.daldalix.fireChat.model.RecentChat;
import com.daldalix.fireChat.FireChatViewActivity;
import com.daldalix.fireChat.FireChatGroupViewActivity;
import com.daldalix.fireChat.GroupProfileActivity;
import com.daldalix.fireChat.StartNewChatActivity;
import com.daldalix.poll.CurrentPollFragment;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QueryDocumentSnapshot;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendStub;

/** Chat, polls: each job started as the app starts it, for a signed-in resident of society 1. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /**
     * Polls for up to five seconds of wall time, idling the looper 50 ms a round; on timeout it
     * returns without failing, leaving the assertion that follows to report it.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's clock moves with the real one
            // The sleep lets work on other threads, such as backend replies, progress between
            // rounds.
            Thread.sleep(50);
        }
        // A last idle runs whatever the final round posted, whether the condition held or time ran
        // out.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "h3000dp") // the chat screen's layout stacks many rows above the message list
    public void firestoreChatStartedWithAMemberSendsAMessageThatStartsTheRecentChat() throws Exception {
        TestSession.openDashboard(); // the signed-in member's chat id is set as the dashboard sets it
        // A society on Firestore chat: the recent chats, as the chat notification opens them.
        ChatRecentMainActivity recentList = Robolectric.buildActivity(ChatRecentMainActivity.class).setup().get();
        // The new-message button records an intent rather than opening a screen.
        recentList.findViewById(R.id.fab_new_messsage).performClick();
        // The recorded intent carries what StartNewChatActivity needs, so the next screen is built
        // from it by hand.
        Intent next = shadowOf(recentList).getNextStartedActivity();
        StartNewChatActivity start = Robolectric.buildActivity(StartNewChatActivity.class, next).setup().get();
        RecyclerView members = start.findViewById(R.id.recyclermember);
        waitFor(() -> members.getAdapter() != null && members.getChildCount() > 0);
        assertEquals(5, members.getAdapter().getItemCount()); // the society's other members with a login (user.json: Leela Iyer once a flat), Meera Joshi first
        ((ViewPager) start.findViewById(R.id.viewPager)).setCurrentItem(1, false); // the gatekeepers' tab
        // The gatekeepers' tab is the pager's second fragment; requireView fails if its view has
        // not been created yet.
        View gatekeepers = start.getSupportFragmentManager().getFragments().get(1).requireView();
        waitFor(() -> texts(gatekeepers).contains("Suresh Pawar"));
        assertTrue(texts(gatekeepers), texts(gatekeepers).contains("Ramesh Yadav") && texts(gatekeepers).contains("Main gate"));
        // Tapping the first row opens a chat with that member; its intent is read the same way as
        // before.
        members.getChildAt(0).performClick();
        next = shadowOf(start).getNextStartedActivity();
        FireChatViewActivity chat = Robolectric.buildActivity(FireChatViewActivity.class, next).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recy_chat_quotation);

        ((EditText) chat.findViewById(R.id.et_msg_chat)).setText("Is the gym open today?");
        chat.findViewById(R.id.iv_btn_send).performClick();
        // In a new chat the sent message is the only row, so one item means the send reached the
        // list.
        waitFor(() -> messages.getAdapter().getItemCount() == 1);

        assertEquals(1, messages.getAdapter().getItemCount());
        List<String> shown = AppStart.visibleTexts(messages, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Is the gym open today?"));

        // A fresh recent-chats screen lists the conversation only if sending also wrote the recent
        // entry.
        recentList = Robolectric.buildActivity(ChatRecentMainActivity.class).setup().get();
        RecyclerView recent = recentList.findViewById(R.id.recy_recent_chat_data);
        waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 1);
        assertEquals(1, recent.getAdapter().getItemCount());
        shown = AppStart.visibleTexts(recent, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Meera Joshi") && shown.contains("Is the gym open today?"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void firestoreNewChatFindsAMemberByTheFirstLettersOfTheName() throws Exception {
        TestSession.openDashboard();
        ChatRecentMainActivity recentList = Robolectric.buildActivity(ChatRecentMainActivity.class).setup().get();
        recentList.findViewById(R.id.fab_new_messsage).performClick();
        StartNewChatActivity start = next(recentList);
        // The residents' list sits inside the first tab's view, so it is looked up there rather
        // than on the activity.
        View residents = start.getSupportFragmentManager().getFragments().get(0).requireView(); // the residents' tab
        RecyclerView members = residents.findViewById(R.id.recyclermember);
        waitFor(() -> members.getAdapter() != null && members.getChildCount() > 0);

        ((EditText) residents.findViewById(R.id.et_search)).setText("Nik");
        // Three typed letters narrow the list to one match; the list itself must stay visible
        // rather than switch to an empty state.
        waitFor(() -> members.getAdapter().getItemCount() == 1);
        assertEquals(1, members.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, members.getVisibility());
        assertTrue(texts(members), texts(members).contains("Nikhil Verma"));
    }

    /** The chat screen, opened from its home-menu entry on the dashboard. */
    private static ChatMainActivity openChat() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "chat");
        // The chat screen is built from the intent the dashboard's menu tap recorded.
        ChatMainActivity chats = Robolectric.buildActivity(ChatMainActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup().get();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE); // the resident allows storage, as the chat asks
        return chats;
    }

    /** From the recent chats' "New group": the two members listed picked, the group named and made; the recent chats opened again. */
    private static ChatRecentMainActivity createGroupOfBoth(String groupName) throws Exception {
        // Built fresh so its popup menu and the screens it opens belong to this call alone.
        ChatRecentMainActivity recentList = Robolectric.buildActivity(ChatRecentMainActivity.class).setup().get();
        recentList.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.one)); // "New group"
        CreateGroupSelectMemberActivity select = next(recentList);
        RecyclerView members = select.findViewById(R.id.recyclermember);
        // Both members must be laid out before picking, since they are tapped by position.
        waitFor(() -> members.getAdapter() != null && members.getChildCount() == 2);
        assertTrue(texts(members), texts(members).contains("Meera Joshi") && texts(members).contains("Nikhil Verma"));
        members.getChildAt(0).performClick();
        members.getChildAt(1).performClick();
        // Idles so the two picks are applied before the create button reads the selection.
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.fab_create).performClick();
        // The naming dialog is the latest one shown once create is tapped with enough members
        // picked.
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_g_name)).setText(groupName);
        name.findViewById(R.id.btn_yes).performClick();
        // Creation is complete once the picking screen finishes; only then is a new recent-chats
        // screen built to show the group.
        waitFor(select::isFinishing);
        return Robolectric.buildActivity(ChatRecentMainActivity.class).setup().get();
    }

    /** The screen the activity started last, opened with the intent it was given. */
    @SuppressWarnings("unchecked")
    private static <T extends Activity> T next(Activity from) throws Exception {
        // If nothing was started, the intent is null and the next line throws, failing the test at
        // the point the screen was expected.
        Intent next = shadowOf(from).getNextStartedActivity();
        // The class is taken from the intent's component, so the caller gets the real screen type
        // through the unchecked cast.
        return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup().get();
    }

    private static boolean tapText(View root, String text) {
        // Depth-first search for the first TextView whose text equals the given text exactly;
        // performClick returns true only when a click listener ran.
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
            return root.performClick();
        }
        // The instanceof test in the loop condition makes a plain view end the search at once.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            if (tapText(((ViewGroup) root).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /** The item of the action mode's bar that the menu item id shows. */
    private static View actionItem(View root, int id) {
        // Matches by the menu item the bar's view shows, whatever text or icon it draws; null
        // comes back when no such item is in the tree.
        if (root instanceof ActionMenuItemView && ((ActionMenuItemView) root).getItemData().getItemId() == id) {
            return root;
        }
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = actionItem(((ViewGroup) root).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The child of the list that shows the text. */
    private static View rowWith(ViewGroup list, String text) {
        // Only laid-out children are searched, so a row scrolled off screen is not found.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The message holds all the list's text, so a missing row shows what was listed instead.
        throw new AssertionError(text + " not among " + texts(list));
    }

    /** The chat screen's group tab, once it lists the group. */
    private static RecyclerView groupTab(ChatMainActivity chats, String group) throws Exception {
        ((ViewPager2) chats.findViewById(R.id.viewpager)).setCurrentItem(1, false);
        // The pager creates the group fragment after the page switch, so it is awaited until
        // resumed before its view is read.
        waitFor(() -> chats.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof ChatGroupRecentFragment && f.isResumed()));
        // The first ChatGroupRecentFragment among the activity's fragments holds the group list.
        RecyclerView groups = chats.getSupportFragmentManager().getFragments().stream().filter(f -> f instanceof ChatGroupRecentFragment)
                .findFirst().get().requireView().findViewById(R.id.recy_recent);
        // The group list fills from its own reply, so the named group is awaited before returning.
        waitFor(() -> texts(groups).contains(group));
        return groups;
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void newChatListsTheMembersWithNameAndUnitAndOpensTheChatWithOne() throws Exception {
        ChatMainActivity chats = openChat();
        chats.findViewById(R.id.fab_new_messsage).performClick();
        NewMessageListActivity members = next(chats);
        RecyclerView list = members.findViewById(R.id.recyclermember);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        String shown = texts(list);
        assertTrue(shown, shown.contains("Meera Joshi") && shown.contains("A-102") && shown.contains("Nikhil Verma") && shown.contains("B-201"));
        assertFalse(shown, shown.contains("null"));
        list.getChildAt(1).performClick();
        Intent chat = shadowOf(members).getNextStartedActivity();
        assertEquals(ChatViewActivity.class.getName(), chat.getComponent().getClassName());
        assertEquals("4", chat.getStringExtra("userId"));
        assertEquals("Nikhil Verma", chat.getStringExtra("userName"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void newChatFindsAMemberByTheFirstLettersOfTheName() throws Exception {
        ChatMainActivity chats = openChat();
        chats.findViewById(R.id.fab_new_messsage).performClick();
        NewMessageListActivity members = next(chats);
        RecyclerView list = members.findViewById(R.id.recyclermember);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);

        ((EditText) members.findViewById(R.id.et_search)).setText("Nik");
        waitFor(() -> !texts(list).contains("Meera Joshi"));
        assertEquals(1, list.getAdapter().getItemCount());
        assertTrue(texts(list), texts(list).contains("Nikhil Verma"));
    }

    /** A finger drawn to the right across the row of the list, as a reply to a message is started. */
    private static void swipeRight(RecyclerView list, View row) {
        // All events share one down time, as events of one gesture must.
        long t = android.os.SystemClock.uptimeMillis();
        // The finger starts a tenth of the width in, at the row's vertical middle.
        float x = list.getWidth() / 10f, y = row.getTop() + row.getHeight() / 2f;
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves of 8% of the width each carry the finger 80% across, 10 ms apart.
        for (int i = 1; i <= 10; i++) {
            list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 10 * i, android.view.MotionEvent.ACTION_MOVE, x + i * list.getWidth() * 0.08f, y, 0));
        }
        // The lift lands at the last move's point, 110 ms after the down.
        list.dispatchTouchEvent(android.view.MotionEvent.obtain(t, t + 110, android.view.MotionEvent.ACTION_UP, x + list.getWidth() * 0.8f, y, 0));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the row springs back
    }

    /** The chat with the member at this row of the new-message list, opened from the chat screen. */
    private static ChatViewActivity chatWith(ChatMainActivity chats, int member) throws Exception {
        chats.findViewById(R.id.fab_new_messsage).performClick();
        NewMessageListActivity members = next(chats);
        RecyclerView list = members.findViewById(R.id.recyclermember);
        // Both members must be laid out, since the caller picks one by position, 0 or 1.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() == 2);
        list.getChildAt(member).performClick();
        return next(members);
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void messageSwipedToIsQuotedByTheReplyAloneNotByTheMessagesAfterIt() throws Exception {
        BackendStub backend = TestBackend.start();
        ChatMainActivity chats = openChat();
        ChatViewActivity chat = chatWith(chats, 1); // Nikhil Verma
        RecyclerView messages = chat.findViewById(R.id.recy_chat_quotation);
        // Waits until send is enabled and the other member's message is listed, so the swipe lands
        // on a laid-out row.
        waitFor(() -> chat.findViewById(R.id.iv_btn_send).isEnabled() && texts(messages).contains("Hi from Nikhil"));
        swipeRight(messages, rowWith(messages, "Hi from Nikhil"));
        // The reply bar showing means the swipe set the message as the one quoted.
        assertEquals(View.VISIBLE, chat.findViewById(R.id.rlReplyLayout).getVisibility());
        for (String text : new String[] {"Hi Nikhil, welcome", "Are you coming to the meeting?"}) {
            ((EditText) chat.findViewById(R.id.et_msg_chat)).setText(text);
            chat.findViewById(R.id.iv_btn_send).performClick();
            // Each message is awaited in the store before the next is typed, so the two sends do
            // not overlap.
            waitFor(() -> backend.store().find("chat", "msg_data", text) != null);
        }
        // The quoted message's chat id is read from the store, where that message was seeded.
        String quoted = backend.store().find("chat", "msg_data", "Hi from Nikhil").get("chat_id").getAsString();
        assertEquals(quoted, backend.store().find("chat", "msg_data", "Hi Nikhil, welcome").get("chat_id_reply").getAsString());
        // The second message stores 0 as its reply id, so the quote applied to the first send
        // only.
        assertEquals("0", backend.store().find("chat", "msg_data", "Are you coming to the meeting?").get("chat_id_reply").getAsString());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void groupOfPickedMembersIsCreatedItsMessageKeptItsMembersListedAndItIsDeleted() throws Exception {
        BackendStub backend = TestBackend.start();
        ChatMainActivity chats = openChat();
        chats.findViewById(R.id.iv_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.one)); // "New group"
        SelectMemberActivity select = next(chats);
        RecyclerView members = select.findViewById(R.id.recyclermember);
        waitFor(() -> members.getAdapter() != null && members.getChildCount() == 2);
        members.getChildAt(0).performClick(); // Meera Joshi
        shadowOf(Looper.getMainLooper()).idle();
        // The group count is taken before tapping create with one member picked, so any group made
        // from it would show as growth.
        int groupsBefore = backend.store().collection("chat_group").size();
        select.findViewById(R.id.fab_create).performClick(); // one member is not a group
        assertEquals(groupsBefore, backend.store().collection("chat_group").size());
        members.getChildAt(1).performClick(); // Nikhil Verma
        shadowOf(Looper.getMainLooper()).idle();
        // With two members picked, create opens the naming dialog.
        select.findViewById(R.id.fab_create).performClick();
        Dialog name = ShadowDialog.getLatestDialog();
        ((EditText) name.findViewById(R.id.et_g_name)).setText("Terrace garden");
        name.findViewById(R.id.btn_yes).performClick();
        waitFor(() -> backend.store().find("chat_group", "group_name", "Terrace garden") != null);
        // The stored member list is three ids: the creator's and those of the two picked members.
        assertEquals("[\"1\",\"3\",\"4\"]", backend.store().find("chat_group", "group_name", "Terrace garden").get("members").toString());

        // The group tab lists the group; a tap opens its chat.
        ChatMainActivity again = Robolectric.buildActivity(ChatMainActivity.class, chats.getIntent()).setup().get();
        // A new ChatMainActivity fetches the groups again, since the earlier one was built before
        // this group existed.
        rowWith(groupTab(again, "Terrace garden"), "Terrace garden").performClick();
        ChatViewGroupActivity chat = next(again);
        RecyclerView messages = chat.findViewById(R.id.recy_chat_quotation);
        waitFor(() -> messages.getAdapter() != null);
        ((EditText) chat.findViewById(R.id.et_msg_chat)).setText("Seeds arrive on Friday");
        chat.findViewById(R.id.iv_btn_send).performClick();
        waitFor(() -> texts(messages).contains("Seeds arrive on Friday"));
        assertTrue(texts(messages), texts(messages).contains("Seeds arrive on Friday"));
        // msg_by holds the signed-in resident's id, the first id in the group's member list above.
        assertEquals("1", backend.store().find("group_chat", "msg_data", "Seeds arrive on Friday").get("msg_by").getAsString());

        // Built again from the same intent, the chat must load the message from the backend rather
        // than from the earlier screen.
        chat = Robolectric.buildActivity(ChatViewGroupActivity.class, chat.getIntent()).setup().get(); // opened again
        RecyclerView reopened = chat.findViewById(R.id.recy_chat_quotation);
        waitFor(() -> texts(reopened).contains("Seeds arrive on Friday"));
        assertTrue(texts(reopened), texts(reopened).contains("Seeds arrive on Friday"));
        chat.findViewById(R.id.lin_group_div).performClick();
        ChatGroupDetailsActivity details = next(chat);
        RecyclerView listed = details.findViewById(R.id.recyclermember);
        // Three rows: the creator and the two picked members.
        waitFor(() -> listed.getAdapter() != null && listed.getChildCount() == 3);
        String shown = texts(listed);
        assertTrue(shown, shown.contains("Asha Patel") && shown.contains("Meera Joshi") && shown.contains("Nikhil Verma"));
        details.findViewById(R.id.fab_create).performClick(); // add members: those of the group are marked
        SelectMemberActivity add = next(details);
        RecyclerView candidates = add.findViewById(R.id.recyclermember);
        waitFor(() -> candidates.getAdapter() != null && candidates.getChildCount() == 2);
        // A member already in the group is listed with a suffix in the add screen.
        assertTrue(texts(candidates), texts(candidates).contains("Nikhil Verma - All ready added in group"));

        details.findViewById(R.id.btn_audio_call).performClick(); // the creator's menu: delete the group
        PopupMenu options = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(options).getOnMenuItemClickListener().onMenuItemClick(options.getMenu().findItem(R.id.delete_group));
        // The confirmation is tapped by its button text.
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        waitFor(details::isFinishing);
        assertEquals(null, backend.store().find("chat_group", "group_name", "Terrace garden"));
        // Deleting the group also removes its messages from the store.
        assertEquals(null, backend.store().find("group_chat", "msg_data", "Seeds arrive on Friday"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void ownMessagesDeletedAndAGroupLeftAreGoneFromTheStandInAndTheReopenedChats() throws Exception {
        BackendStub backend = TestBackend.start();
        ChatMainActivity chats = openChat();
        ChatViewActivity chat = chatWith(chats, 0); // Meera Joshi
        // The intent is kept so the same chat can be reopened twice below.
        Intent withMeera = chat.getIntent();
        waitFor(() -> chat.findViewById(R.id.iv_btn_send).isEnabled());
        ((EditText) chat.findViewById(R.id.et_msg_chat)).setText("Wrong flat, sorry");
        chat.findViewById(R.id.iv_btn_send).performClick();
        waitFor(() -> backend.store().find("chat", "msg_data", "Wrong flat, sorry") != null);

        ChatViewActivity again = Robolectric.buildActivity(ChatViewActivity.class, withMeera).setup().get();
        RecyclerView messages = again.findViewById(R.id.recy_chat_quotation);
        waitFor(() -> texts(messages).contains("Wrong flat, sorry"));
        // The last row holds the message just sent; a long press on its root starts the selection
        // bar.
        messages.getChildAt(messages.getChildCount() - 1).findViewById(R.id.rootView).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        actionItem(again.getWindow().getDecorView(), R.id.action_delete).performClick(); // the selection bar's delete
        waitFor(() -> backend.store().find("chat", "msg_data", "Wrong flat, sorry") == null);
        assertEquals(null, backend.store().find("chat", "msg_data", "Wrong flat, sorry"));

        ChatViewActivity reopened = Robolectric.buildActivity(ChatViewActivity.class, withMeera).setup().get();
        RecyclerView shown = reopened.findViewById(R.id.recy_chat_quotation);
        waitFor(() -> texts(shown).contains("Hello from Meera"));
        // The seeded message is awaited first so the reopened chat has loaded before the deleted
        // one is checked absent.
        assertFalse(texts(shown), texts(shown).contains("Wrong flat, sorry"));

        // The same in the group Meera made with the resident, opened from the group tab.
        ChatMainActivity tabs = Robolectric.buildActivity(ChatMainActivity.class, chats.getIntent()).setup().get();
        rowWith(groupTab(tabs, "Lift committee"), "Lift committee").performClick();
        ChatViewGroupActivity sent = next(tabs);
        // The group's seeded message is awaited before sending, so the chat has loaded.
        waitFor(() -> texts(sent.findViewById(R.id.recy_chat_quotation)).contains("I will ask two firms for quotes"));
        ((EditText) sent.findViewById(R.id.et_msg_chat)).setText("Meeting moved to 8");
        sent.findViewById(R.id.iv_btn_send).performClick();
        waitFor(() -> backend.store().find("group_chat", "msg_data", "Meeting moved to 8") != null);
        Intent toGroup = sent.getIntent();
        // Reopened from the same intent, so the sent message has to come back from the backend.
        ChatViewGroupActivity groupChat = Robolectric.buildActivity(ChatViewGroupActivity.class, toGroup).setup().get();
        RecyclerView groupMessages = groupChat.findViewById(R.id.recy_chat_quotation);
        waitFor(() -> texts(groupMessages).contains("Meeting moved to 8"));
        rowWith(groupMessages, "Meeting moved to 8").findViewById(R.id.rootView).performLongClick();
        shadowOf(Looper.getMainLooper()).idle();
        actionItem(groupChat.getWindow().getDecorView(), R.id.action_delete).performClick();
        waitFor(() -> backend.store().find("group_chat", "msg_data", "Meeting moved to 8") == null);
        assertEquals(null, backend.store().find("group_chat", "msg_data", "Meeting moved to 8"));
        ChatViewGroupActivity groupAgain = Robolectric.buildActivity(ChatViewGroupActivity.class, toGroup).setup().get();
        RecyclerView left = groupAgain.findViewById(R.id.recy_chat_quotation);
        // As with the one-to-one chat, a seeded message is awaited before the deleted one is
        // checked absent.
        waitFor(() -> texts(left).contains("I will ask two firms for quotes"));
        assertFalse(texts(left), texts(left).contains("Meeting moved to 8"));

        groupAgain.findViewById(R.id.lin_group_div).performClick(); // the group's details: its menu, "Leave"
        ChatGroupDetailsActivity details = next(groupAgain);
        details.findViewById(R.id.btn_audio_call).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.leave_group));
        tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Leave");
        waitFor(details::isFinishing);
        // After leaving, the resident's id is gone from the group's members and the other two
        // remain.
        assertEquals("[\"3\",\"4\"]", backend.store().find("chat_group", "group_name", "Lift committee").get("members").toString());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void gatekeeperChatsBlockConfirmedIsSentToTheBackend() throws Exception {
        openChat();
        Intent toGuard = new Intent(RuntimeEnvironment.getApplication(), ChatViewActivity.class) // as the chat screen's gatekeeper tab opens it
                .putExtra("userType", "gaurd").putExtra("userId", "202").putExtra("userProfile", "").putExtra("userName", "Suresh Pawar")
                .putExtra("block_name", "Gatekeeper").putExtra("sentTo", "1").putExtra("recidentMobile", "9876500202").putExtra("publicMobile", "1");
        ChatViewActivity chat = Robolectric.buildActivity(ChatViewActivity.class, toGuard).setup().get();
        // The more button is awaited until visible before it is tapped.
        waitFor(() -> chat.findViewById(R.id.btn_more).getVisibility() == View.VISIBLE);
        chat.findViewById(R.id.btn_more).performClick();
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.action_block));
        ArrayList<View> confirm = new ArrayList<>();
        // findViewsWithText matches case-insensitively on any part of a view's text, so the title
        // or message can match too; the filter keeps only a Button.
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(confirm, "Block", View.FIND_VIEWS_WITH_TEXT);
        confirm.stream().filter(v -> v instanceof android.widget.Button).findFirst().get().performClick(); // the dialog's "Block"
        Dialog sending = ShadowDialog.getLatestDialog(); // the block's call waits on the backend
        // The latest dialog being a showing ProgressDialog proves the block call was sent and is
        // being awaited.
        assertTrue(String.valueOf(sending), sending instanceof android.app.ProgressDialog && sending.isShowing());
    }

    @Test
    @Config(qualifiers = "h3000dp") // the recent list lies below the chat screen's header rows
    public void recentChatsAreListedOnTheFirstVisit() throws Exception {
        ChatMainActivity chats = openChat();
        View members = chats.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecentMemberChatFragment).findFirst().get().requireView(); // the members' tab
        View list = members.findViewById(R.id.recy_recent);
        waitFor(() -> texts(list).contains("Nikhil Verma") && texts(list).contains("Meera Joshi"));
        assertTrue(texts(list), texts(list).contains("Nikhil Verma") && texts(list).contains("Meera Joshi"));
        // The progress bar hidden means the fetch finished, not that rows were drawn while it
        // still ran.
        assertEquals(View.GONE, members.findViewById(R.id.ps_bar).getVisibility());
    }

    @Test
    @Config(qualifiers = "h3000dp") // the recent list lies below the chat screen's header rows
    public void recentChatsAreSearchedByTheMembersName() throws Exception {
        ChatMainActivity first = openChat(); // this visit fetches, the next shows what it fetched
        ChatMainActivity chats = Robolectric.buildActivity(ChatMainActivity.class, first.getIntent()).setup().get();
        View members = chats.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof RecentMemberChatFragment).findFirst().get().requireView(); // the members' tab
        View list = members.findViewById(R.id.recy_recent);
        waitFor(() -> texts(list).contains("Nikhil Verma") && texts(list).contains("Meera Joshi"));

        ((EditText) members.findViewById(R.id.etSearch)).setText("nikhil");
        // Lower-case input still finds the member, so the search ignores case.
        waitFor(() -> !texts(list).contains("Meera Joshi"));
        assertTrue(texts(list), texts(list).contains("Nikhil Verma") && !texts(list).contains("Meera Joshi"));
        ((EditText) members.findViewById(R.id.etSearch)).setText("Zubin");
        // A name with no match hides the list and shows the no-data row.
        waitFor(() -> list.getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, members.findViewById(R.id.rlNoData).getVisibility());
        assertEquals(View.GONE, list.getVisibility());
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void firestoreGroupAddsFromTheMembersItDoesNotHoldYet() throws Exception {
        TestSession.openDashboard();
        // A group object holding only a name is enough here; the member ids come in a separate
        // extra.
        RecentChat group = new RecentChat();
        group.setRecentGroupName("Book club");
        Bundle extras = new Bundle(); // as GroupProfileActivity's add-member opens it, for a group of Asha and Meera
        extras.putSerializable("recentChat", group);
        // The ids already in the group are passed so those members are left out of the candidates.
        extras.putSerializable("userIds", new ArrayList<>(List.of("1", "3")));
        AddMoreMemberGroupActivity add = Robolectric.buildActivity(AddMoreMemberGroupActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddMoreMemberGroupActivity.class).putExtras(extras)).setup().get();
        RecyclerView members = add.findViewById(R.id.recyclermember);
        waitFor(() -> members.getAdapter() != null && members.getChildCount() > 0);

        // Four candidates remain once the two ids passed in are left out.
        assertEquals(4, members.getAdapter().getItemCount()); // Nikhil Verma, Farhan Sheikh and Leela Iyer's two flats (user.json)
        assertTrue(texts(members), texts(members).contains("Nikhil Verma"));
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void firestoreGroupOfTwoPickedMembersIsCreatedAndShowsInTheRecentChats() throws Exception {
        TestSession.openDashboard();
        ChatRecentMainActivity recentList = createGroupOfBoth("Cycling club");
        RecyclerView recent = recentList.findViewById(R.id.recy_recent_chat_data);
        waitFor(() -> texts(recent).contains("Cycling club"));
        assertTrue(texts(recent), texts(recent).contains("Cycling club") && texts(recent).contains("Created By"));

        // The Firestore stand-in holds the group with the member and the two picked; it goes again for the other tests.
        CollectionReference recents = FirebaseFirestore.getInstance().collection("Society").document("1").collection("Recent");
        // The listener's first snapshot lists every document already in the collection as an added
        // change, so held gathers them all.
        List<QueryDocumentSnapshot> held = new ArrayList<>();
        ListenerRegistration reading = recents.addSnapshotListener((snapshot, e) -> snapshot.getDocumentChanges().forEach(c -> held.add(c.getDocument())));
        // Idling delivers that snapshot to the listener before it is removed.
        shadowOf(Looper.getMainLooper()).idle();
        reading.remove();
        QueryDocumentSnapshot group = held.stream().filter(d -> "Cycling club".equals(d.getData().get("recentGroupName"))).findFirst().get();
        // Three ids: the creator's and those of the two picked members.
        assertEquals(3, ((List<?>) group.getData().get("userChatIds")).size());
        recents.document(group.getId()).delete();
    }

    @Test
    @Config(qualifiers = "h3000dp")
    public void firestoreGroupsCreatorRemovesTheMemberFoundBySearchAndRenamesTheGroup() throws Exception {
        TestSession.openDashboard();
        ChatRecentMainActivity recentList = createGroupOfBoth("Chess club");
        RecyclerView recent = recentList.findViewById(R.id.recy_recent_chat_data);
        waitFor(() -> texts(recent).contains("Chess club"));
        rowWith(recent, "Chess club").performClick();
        FireChatGroupViewActivity chat = next(recentList);
        chat.findViewById(R.id.user_name).performClick(); // the group's profile
        GroupProfileActivity profile = next(chat);
        RecyclerView listed = profile.findViewById(R.id.recyclermember);
        // Three rows: the creator and the two picked members.
        waitFor(() -> listed.getChildCount() == 3);

        // The Firestore stand-in's changes to the group, as they are kept.
        CollectionReference recents = FirebaseFirestore.getInstance().collection("Society").document("1").collection("Recent");
        List<QueryDocumentSnapshot> held = new ArrayList<>();
        // The listener stays attached through the removal and the rename, so held gathers each
        // change to the group as it comes.
        ListenerRegistration reading = recents.addSnapshotListener((snapshot, e) -> snapshot.getDocumentChanges().forEach(c -> held.add(c.getDocument())));
        // The removal is seen once some held copy of the group lists two ids.
        BooleanSupplier removed = () -> held.stream().anyMatch(d -> "Chess club".equals(d.getData().get("recentGroupName"))
                && ((List<?>) d.getData().get("userChatIds")).size() == 2);

        ((EditText) profile.findViewById(R.id.et_search)).setText("Nik");
        // Three typed letters leave one member row, the one long-pressed below.
        waitFor(() -> listed.getChildCount() == 1);
        assertEquals(texts(listed), 1, listed.getChildCount());
        // True means a long-click handler was on the row.
        assertTrue(listed.getChildAt(0).performLongClick());
        // tapText returns true only if the Remove button had a click listener.
        assertTrue(tapText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Remove"));
        waitFor(removed);
        assertTrue(removed.getAsBoolean());
        ((EditText) profile.findViewById(R.id.et_search)).setText("");
        waitFor(() -> listed.getChildCount() == 2);
        assertTrue(texts(listed), texts(listed).contains("Asha Patel") && texts(listed).contains("Meera Joshi") && !texts(listed).contains("Nikhil Verma"));

        profile.findViewById(R.id.btn_edit).performClick();
        Dialog rename = ShadowDialog.getLatestDialog();
        ((EditText) rename.findViewById(R.id.et_g_name)).setText("Chess and go club");
        rename.findViewById(R.id.btn_yes).performClick();
        TextView title = profile.findViewById(R.id.user_name);
        // The profile's title changes only after the rename has been applied.
        waitFor(() -> "Chess and go club".contentEquals(title.getText()));
        assertEquals("Chess and go club", title.getText().toString());

        // The listener is removed before the delete, so the delete's own change is not gathered.
        reading.remove();
        recents.document(held.stream().filter(d -> "Chess club".equals(d.getData().get("recentGroupName"))).findFirst().get().getId()).delete(); // it goes again for the other tests
    }

    @Test
    public void voteIsStoredAndTheSharesShownAreTheBackendsCount() throws Exception {
        BackendStub backend = TestBackend.start();
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "PollFragment");
        // The poll fragment is a child of one of the dashboard's fragments, so the search goes one
        // level down.
        CurrentPollFragment polls = (CurrentPollFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .flatMap(f -> f.getChildFragmentManager().getFragments().stream()).filter(CurrentPollFragment.class::isInstance).findFirst().get();
        RecyclerView list = polls.requireView().findViewById(R.id.Re_Voting);
        waitFor(() -> texts(list).contains("solar panels"));
        synchronized (backend.store()) { // the backend answers once the form is on screen, as over a real network
            rowWith(list, "solar panels").performClick();
        }
        // The details dialog is added by tag once the poll's data is back.
        waitFor(() -> polls.getChildFragmentManager().findFragmentByTag("Voting Details") != null);
        View details = ((DialogFragment) polls.getChildFragmentManager().findFragmentByTag("Voting Details")).requireView();
        RecyclerView options = details.findViewById(R.id.recy_option);
        // Both options must be laid out before one is tapped by its text.
        waitFor(() -> options.getAdapter() != null && options.getChildCount() == 2);

        rowWith(options, "Yes").findViewById(R.id.tvName).performClick(); // another unit has voted "No"
        details.findViewById(R.id.BtnVote).performClick();
        TextView total = details.findViewById(R.id.total_option_votes);
        // The total becomes 2: the other unit's No and this unit's Yes.
        waitFor(() -> "2".contentEquals(total.getText()));

        assertEquals("2", total.getText().toString());
        List<String> shown = AppStart.visibleTexts(options, new ArrayList<>());
        // One Yes out of two votes shows as 50.00 %.
        assertTrue(shown.toString(), shown.contains("Yes") && shown.contains("50.00 %"));
        JsonObject mine = backend.store().find("vote", "unit_id", TestSession.UNIT_ID);
        // The stored vote for the unit names the option tapped on screen.
        assertEquals("1", mine.get("voting_option_id").getAsString());
    }
}
