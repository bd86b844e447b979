package com.daldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.fireChat.ChatRecentMainActivity;
import com.daldalix.fireChat.FireChatViewActivity;
import com.daldalix.fireChat.StartNewChatActivity;
import com.daldalix.poll.CurrentPollFragment;
import com.daldalix.utils.PreferenceManager;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import backendstub.BackendStub;

/** Chat, polls: each job started as the app starts it, for a signed-in resident of society 1. */
@RunWith(RobolectricTestRunner.class)
public class ChatJobsTest {

    /** What the login stores for a resident (the keys PreferenceManager reads). */
    private static BackendStub signIn(Context context) throws Exception {
        BackendStub backend = TestBackend.start();
        PreferenceManager prefs = new PreferenceManager(context);
        prefs.setKeyValueString("society_id", "1");
        prefs.setKeyValueString("registered_user_id", "7");
        prefs.setKeyValueString("unit_id", "11");
        prefs.setKeyValueString("block_id", "1");
        prefs.setKeyValueString("floor_id", "1");
        prefs.setKeyValueString("language_id", "1");
        prefs.setKeyValueString("chat_user_id", "c7");
        prefs.setKeyValueString("api_key", "greenpark-key");
        prefs.setKeyValueString("base_url", backend.baseUrl() + "society/1/");
        prefs.setLoginSession();
        return backend;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 5000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50)); // the app's clock moves with the real one
            Thread.sleep(50);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    @Config(qualifiers = "h3000dp") // the chat screen's layout stacks many rows above the message list
    public void firestoreChatStartedWithAMemberSendsAMessageThatStartsTheRecentChat() throws Exception {
        TestSession.openDashboard(); // the signed-in member's chat id is set as the dashboard sets it
        // A society on Firestore chat: the recent chats, as the chat notification opens them.
        ChatRecentMainActivity recentList = Robolectric.buildActivity(ChatRecentMainActivity.class).setup().get();
        recentList.findViewById(R.id.fab_new_messsage).performClick();
        Intent next = shadowOf(recentList).getNextStartedActivity();
        StartNewChatActivity start = Robolectric.buildActivity(StartNewChatActivity.class, next).setup().get();
        RecyclerView members = start.findViewById(R.id.recyclermember);
        waitFor(() -> members.getAdapter() != null && members.getChildCount() > 0);
        assertEquals(1, members.getAdapter().getItemCount()); // the society's other active member, Meera Joshi
        members.getChildAt(0).performClick();
        next = shadowOf(start).getNextStartedActivity();
        FireChatViewActivity chat = Robolectric.buildActivity(FireChatViewActivity.class, next).setup().get();
        RecyclerView messages = chat.findViewById(R.id.recy_chat_quotation);

        ((EditText) chat.findViewById(R.id.et_msg_chat)).setText("Is the gym open today?");
        chat.findViewById(R.id.iv_btn_send).performClick();
        waitFor(() -> messages.getAdapter().getItemCount() == 1);

        assertEquals(1, messages.getAdapter().getItemCount());
        List<String> shown = AppStart.visibleTexts(messages, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Is the gym open today?"));

        recentList = Robolectric.buildActivity(ChatRecentMainActivity.class).setup().get();
        RecyclerView recent = recentList.findViewById(R.id.recy_recent_chat_data);
        waitFor(() -> recent.getAdapter() != null && recent.getAdapter().getItemCount() == 1);
        assertEquals(1, recent.getAdapter().getItemCount());
        shown = AppStart.visibleTexts(recent, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Meera Joshi") && shown.contains("Is the gym open today?"));
    }

    @Test
    public void currentPollsOfTheSocietyAreListed() throws Exception {
        BackendStub backend = signIn(AppStart.boot());
        clear(backend.store().collection("voting"));
        JsonObject poll = new JsonObject();
        poll.addProperty("voting_id", "31");
        poll.addProperty("society_id", "1");
        poll.addProperty("voting_question", "Paint the lobby blue?");
        poll.addProperty("voting_status", "0");
        poll.addProperty("voting_status_view", "open");
        poll.addProperty("voting_start_date", "2026-12-01");
        poll.addProperty("voting_end_date", "2026-12-31");
        backend.store().collection("voting").add(poll);

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CurrentPollFragment fragment = new CurrentPollFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        RecyclerView list = fragment.requireView().findViewById(R.id.Re_Voting);
        waitFor(() -> list.getAdapter() != null);

        assertEquals(1, list.getAdapter().getItemCount());
        List<String> shown = AppStart.visibleTexts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Paint the lobby blue?"));
    }

    @Test
    public void voteIsStoredAndTheSharesShownAreTheBackendsCount() throws Exception {
        BackendStub backend = signIn(AppStart.boot());
        clear(backend.store().collection("voting"));
        backend.store().collection("voting").add(record("voting_id", "32", "society_id", "1", "voting_question", "New gate timings?",
                "voting_status", "0", "voting_status_view", "open", "voting_start_date", "2026-12-01", "voting_end_date", "2026-12-31"));
        backend.store().collection("voting_option").add(record("voting_option_id", "321", "voting_id", "32", "option_name", "Keep 10 pm"));
        backend.store().collection("voting_option").add(record("voting_option_id", "322", "voting_id", "32", "option_name", "Move to 11 pm"));
        backend.store().collection("vote").add(record("vote_id", "1", "voting_id", "32", "voting_option_id", "322", "unit_id", "12"));

        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CurrentPollFragment polls = new CurrentPollFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, polls).commitNow();
        RecyclerView list = polls.requireView().findViewById(R.id.Re_Voting);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        waitFor(() -> polls.getChildFragmentManager().findFragmentByTag("Voting Details") != null);
        View details = ((DialogFragment) polls.getChildFragmentManager().findFragmentByTag("Voting Details")).requireView();
        RecyclerView options = details.findViewById(R.id.recy_option);
        waitFor(() -> options.getAdapter() != null && options.getChildCount() == 2);

        options.getChildAt(0).findViewById(R.id.tvName).performClick(); // "Keep 10 pm"
        details.findViewById(R.id.BtnVote).performClick();
        TextView total = details.findViewById(R.id.total_option_votes);
        waitFor(() -> "2".contentEquals(total.getText()));

        assertEquals("2", total.getText().toString());
        List<String> shown = AppStart.visibleTexts(options, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("Keep 10 pm") && shown.contains("50.00 %"));
        JsonObject mine = backend.store().find("vote", "unit_id", "11");
        assertEquals("321", mine.get("voting_option_id").getAsString());
    }

    /** The backend outlives a test: each poll test starts from its own polls. */
    private static void clear(JsonArray collection) {
        while (collection.size() > 0) {
            collection.remove(0);
        }
    }

    private static JsonObject record(String... keyValues) {
        JsonObject o = new JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            o.addProperty(keyValues[i], keyValues[i + 1]);
        }
        return o;
    }
}
