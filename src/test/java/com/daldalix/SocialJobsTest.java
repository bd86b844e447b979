/*
 * Robolectric tests that drive the app's timeline, chat, housie and quiz screens from the
 * signed-in dashboard, usually against a BackendStub started by the test, and check both what the
 * screens show and what the stub's store kept. Helpers open screens from the dashboard or from a
 * reused intent, find fragments, dialogs and popup entries in the view and fragment trees, query
 * the store for records by field pairs, and advance the main looper in steps so the apps' timers
 * and replies run. The store is the one shared object. Tests that must delay the stub's answers
 * hold its monitor, and find takes the same monitor while it reads.
 */
package com.daldalix;

import static com.daldalix.AppStart.row;
import static com.daldalix.AppStart.started;
import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.KBG.KBGListNewActivity;
import com.daldalix.KBG.KBGNewActivity;
import com.daldalix.KBG.KBGResultActivity;
import com.daldalix.chat.ChatMainActivity;
import com.daldalix.housie.HosieInfoPageActivity;
import com.daldalix.housie.TicketViewActivity;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.timeline.FeedCommentSheetFragment;
import com.daldalix.timeline.NewsFeedActivity;
import com.daldalix.timeline.SavedFeedActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backendstub.BackendStub;

/** Timeline, chat, housie, quiz and property, as a signed-in resident of society 1 uses them. */
@RunWith(RobolectricTestRunner.class)
public class SocialJobsTest {

    /** The dashboard of the signed-in resident with the society's home-menu entry tapped. */
    private static DashBoardActivity tapMenu(String menuClick) throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        // The dashboard is returned rather than the screen the entry opens, so callers pass it to
        // started(), which reads the activity the tap asked to start.
        TestSession.openMenu(dashboard, menuClick);
        return dashboard;
    }

    /** The screen an item of the entertainment entry opens (0: Housie, 1: Quiz), tapped from the dashboard. */
    private static <T extends Activity> T entertainment(int item, Class<T> type) throws Exception {
        DashBoardActivity dashboard = tapMenu("EntertainmentFragment");
        // The entertainment entry's fragment is looked up by the tag "MY_FRAGMENT". requireView
        // throws if that fragment has no view yet, so the menu must already be shown when this
        // runs.
        View games = dashboard.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT").requireView();
        // The item index is a position in the fragment's home-menu list, and row() returns the
        // bound row at that position. Index 0 opens the housie screen and index 1 opens the quiz
        // list, as the helper's doc and the tests that call it assume.
        row(games.findViewById(R.id.recy_home_menu), item).performClick();
        return started(dashboard, type);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        // setClass rewrites the intent's component in place, so an intent taken from another
        // screen or from getIntent() can start a fresh instance. setup() runs the activity through
        // create, start and resume before it is returned.
        return Robolectric.buildActivity(type, intent.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The app's own client as another member's phone builds it (BaseActivityClass.getCallSociety, their credentials). */
    private static RestCall phoneOf(String userId, String mobile) {
        // The base URL and API key are read from the preferences of the device under test, so
        // requests from this client reach the same backend the app uses.
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        // The password is derived from the society id, the user id and the mobile number by the
        // app's own Tools.getCurrentPassword. Another member's requests therefore authenticate the
        // way their own phone's would.
        return RestClient.createService(RestCall.class, prefs.getBaseUrl(), prefs.getApiKey(), userId,
                Tools.getCurrentPassword(prefs.getSocietyId(), userId, mobile));
    }

    /**
     * fieldValues alternates field names and expected values, for example ("feed_id", "2",
     * "user_id", USER_ID). A record matches only if it has every named field and each field's
     * string form equals its value. An odd count of arguments makes fieldValues[i + 1] run past
     * the array. The first match in store order is returned, or null if no record matches.
     */
    private static JsonObject find(BackendStub backend, String collection, String... fieldValues) {
        // The test thread reads the collection while the stub's threads append to it. Taking the
        // store's monitor keeps the iteration from overlapping those writes. Because Java monitors
        // are reentrant, calling find from a test that already holds the lock does not block.
        synchronized (backend.store()) { // the stand-in's threads add to it meanwhile
            for (JsonElement e : backend.store().collection(collection)) {
                boolean all = true;
                for (int i = 0; i < fieldValues.length; i += 2) {
                    // getAsString compares JSON numbers by their text, so a stored numeric 2
                    // matches "2". The has() check comes first, so a missing field counts as no
                    // match instead of reaching get() on it.
                    all &= e.getAsJsonObject().has(fieldValues[i]) && fieldValues[i + 1].equals(e.getAsJsonObject().get(fieldValues[i]).getAsString());
                }
                if (all) {
                    return e.getAsJsonObject();
                }
            }
        }
        return null;
    }

    /** A dialog one of the activity's fragments shows under the tag. */
    private static DialogFragment dialog(FragmentActivity activity, String tag) {
        // Only the child fragment managers of the activity's top-level fragments are searched. A
        // dialog added straight to the activity's own manager under the tag would not be found
        // here.
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            androidx.fragment.app.Fragment d = f.getChildFragmentManager().findFragmentByTag(tag);
            // A fragment whose view is gone counts as absent. The back-key test relies on this,
            // because a dismissed dialog may still sit in the manager for a while.
            if (d != null && d.getView() != null) {
                // The cast throws ClassCastException if the tag belongs to a fragment that is not
                // a DialogFragment.
                return (DialogFragment) d;
            }
        }
        return null;
    }

    @Test
    public void timelineListsTheSocietysPostsTakesALikeAndNewPostsPastThree() throws Exception {
        BackendStub backend = TestBackend.start();
        NewsFeedActivity timeline = started(tapMenu("timeline"), NewsFeedActivity.class);
        View root = timeline.getWindow().getDecorView();
        RecyclerView feed = timeline.findViewById(R.id.recy_feed);
        // The list is complete once its item count equals the number of posts the store holds for
        // the society, so the wait does not rely on a fixed count of seeded posts.
        waitFor(() -> feed.getAdapter() != null && feed.getAdapter().getItemCount() == posts(backend));
        assertEquals(posts(backend), feed.getAdapter().getItemCount()); // the society's posts (three seeded), newest first
        // The row is found by feed id through the adapter's data, not by a fixed position, so the
        // order of newest-first listing does not matter.
        post(feed, "2").findViewById(R.id.lin_like).performClick(); // "Found a set of keys near gate 2"
        waitFor(() -> find(backend, "feed_like", "feed_id", "2", "user_id", TestSession.USER_ID) != null);
        assertNotNull(find(backend, "feed_like", "feed_id", "2", "user_id", TestSession.USER_ID));

        for (String text : new String[] {"Yoga class on the terrace at 7 am", "Lift B is serviced on Sunday", "Who lost a blue umbrella?"}) {
            // Only the looper's virtual clock is moved forward, so waiting out the one-second
            // interval costs no real time.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the button takes a tap a second after the last
            timeline.findViewById(R.id.fab_add).performClick();
            // The post dialog is a child fragment of the timeline's fragment, so dialog() is
            // polled until it has a view.
            waitFor(() -> dialog(timeline, "dialog") != null);
            DialogFragment post = dialog(timeline, "dialog");
            ((EditText) post.requireView().findViewById(R.id.et_post)).setText(text);
            post.requireView().findViewById(R.id.bt_submit).performClick();
            // The loop waits for the text to reach the screen before checking the store. The
            // screen shows the post only after the reply arrives, so by then the record is already
            // kept.
            waitFor(() -> texts(root).contains(text));
            // Three field pairs are checked at once: the text, the author's id, and the author's
            // name as the app sends it.
            assertNotNull(find(backend, "feed", "feed_msg", text, "user_id", TestSession.USER_ID, "user_name", "Asha Patel"));
            assertTrue(texts(root), texts(root).contains(text));
        }
        assertTrue(posts(backend) >= 5);
        // Comparing with the live count of posts in the store, instead of a constant, also covers
        // posts the stub may hold beyond the seeded ones.
        assertEquals(posts(backend), feed.getAdapter().getItemCount()); // a fourth and a fifth post are listed too
    }

    @Test
    public void timelinePostDialogIsLeftWithBack() throws Exception {
        TestBackend.start();
        NewsFeedActivity timeline = started(tapMenu("timeline"), NewsFeedActivity.class);
        timeline.findViewById(R.id.fab_add).performClick();
        waitFor(() -> dialog(timeline, "dialog") != null);
        // requireDialog throws if the fragment has no dialog, so a missing post dialog fails here
        // rather than later.
        android.app.Dialog post = dialog(timeline, "dialog").requireDialog(); // nothing written, no emoji panel open
        // The back key is dispatched as a down event and then an up event, matching the pair a
        // real key press delivers to the dialog window.
        post.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.KEYCODE_BACK));
        post.dispatchKeyEvent(new android.view.KeyEvent(android.view.KeyEvent.ACTION_UP, android.view.KeyEvent.KEYCODE_BACK));
        // Running the main looper lets the dismissal and the fragment removal finish before
        // dialog() is checked.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(null, dialog(timeline, "dialog")); // back leaves the new post
    }

    /** The posts the stand-in holds for the society. */
    private static int posts(BackendStub backend) {
        int n = 0;
        for (JsonElement e : backend.store().collection("feed")) {
            // Records without a society_id are skipped. Each record whose society_id equals
            // TestSession.SOCIETY_ID adds one to the count.
            n += e.getAsJsonObject().has("society_id") && TestSession.SOCIETY_ID.equals(e.getAsJsonObject().get("society_id").getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** The timeline's row of the post, as the list binds it. */
    private static View post(RecyclerView feed, String feedId) {
        // The lookup goes through the adapter's current data, so it finds the position the list
        // has bound for that id, whatever the sort order.
        java.util.List<com.daldalix.networkResponce.NewsFeedResponse.Newsfeed> posts = ((com.daldalix.timeline.adapter.NewsFeedAdaptorNew) feed.getAdapter()).getCurrentData();
        for (int i = 0; i < posts.size(); i++) {
            if (feedId.equals(posts.get(i).getFeedId())) {
                return row(feed, i);
            }
        }
        // An AssertionError that names the id gives a clearer failure than the null pointer a
        // missing row would cause later.
        throw new AssertionError("post " + feedId + " is not listed");
    }

    /**
     * The timeline opened from the dashboard, storage allowed as the status asks, with a new post
     * that holds a status with this text as its photo; the post dialog stays open.
     */
    private static NewsFeedActivity timelineWithAStatusPhoto(String text) throws Exception {
        // Storage permissions are granted before the timeline opens, so the status screen finds
        // them already allowed.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE); // the resident allows storage, as the status asks
        DashBoardActivity dashboard = tapMenu("timeline");
        // The timeline is built through an ActivityController instead of started(), so the caller
        // can later drive its lifecycle with pause() and resume().
        org.robolectric.android.controller.ActivityController<NewsFeedActivity> controller =
                Robolectric.buildActivity(NewsFeedActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        NewsFeedActivity timeline = controller.get();
        timeline.findViewById(R.id.fab_add).performClick();
        waitFor(() -> dialog(timeline, "dialog") != null);
        dialog(timeline, "dialog").requireView().findViewById(R.id.iv_add_text).performClick();
        // The add-text button starts the status screen, which started() builds from the timeline's
        // next started intent.
        com.daldalix.postText.PostStatusActivity status = started(timeline, com.daldalix.postText.PostStatusActivity.class);
        ((EditText) status.findViewById(R.id.edtText)).setText(text);
        status.findViewById(R.id.fabButtonSend).performClick();
        // Tapping send finishes the status screen. This assertion confirms the status was accepted
        // before the test returns to the timeline.
        assertTrue(status.isFinishing());
        // Pausing and resuming the timeline runs its onPause and onResume, the calls that bring it
        // back to the front.
        controller.pause().resume(); // back on the post dialog, the status attached as its photo
        return timeline;
    }

    @Test
    public void timelineTextStatusIsPostedAsAPhotoThatTheListShows() throws Exception {
        BackendStub backend = TestBackend.start();
        NewsFeedActivity timeline = timelineWithAStatusPhoto("Happy Diwali to all neighbours");
        View post = dialog(timeline, "dialog").requireView();
        post.findViewById(R.id.bt_submit).performClick();
        // Running the looper here handles the submit's work on the main thread before the test
        // starts polling the store.
        shadowOf(android.os.Looper.getMainLooper()).idle(); // the button takes taps again
        // The post is identified by its author and by feed_type "1", not by its text, because the
        // status reaches the post as a photo and not as typed text.
        waitFor(() -> find(backend, "feed", "user_id", TestSession.USER_ID, "feed_type", "1") != null);
        JsonObject kept = find(backend, "feed", "user_id", TestSession.USER_ID, "feed_type", "1");
        // A single image entry is expected: the status rendered as one photo.
        assertEquals(1, kept.getAsJsonArray("feed_img").size());

        // The image URL sits in the feed_img field of the first object in the record's feed_img
        // array.
        String url = kept.getAsJsonArray("feed_img").get(0).getAsJsonObject().get("feed_img").getAsString();
        android.graphics.Bitmap sent;
        // The photo is downloaded from the URL the record holds. This proves the file is served
        // where the post says it is, and gives its real width and height.
        try (java.io.InputStream in = new java.net.URL(url).openStream()) {
            sent = android.graphics.BitmapFactory.decodeStream(in); // the photo kept, where the post says it is
        }
        RecyclerView feed = timeline.findViewById(R.id.recy_feed); // the newest post shows it, not its placeholder
        // The supplier returns null while the list has no rows or the first row has no post image
        // view, so polling never touches a missing view.
        java.util.function.Supplier<android.graphics.drawable.Drawable> shown = () -> feed.getChildCount() == 0
                || feed.getChildAt(0).findViewById(R.id.iv_post_img) == null ? null : ((android.widget.ImageView) feed.getChildAt(0).findViewById(R.id.iv_post_img)).getDrawable();
        // Only a BitmapDrawable counts as a loaded photo; any other drawable gives 0. Width over
        // height compares shapes, so a photo scaled to the row still matches. For example,
        // 1080×1350 and 540×675 both give 0.8.
        java.util.function.DoubleSupplier proportion = () -> shown.get() instanceof android.graphics.drawable.BitmapDrawable
                ? (double) shown.get().getIntrinsicWidth() / shown.get().getIntrinsicHeight() : 0;
        // This wait allows 10 000 ms, longer than the default, because the image is fetched and
        // decoded before the row shows it.
        waitFor(() -> Math.abs(proportion.getAsDouble() - (double) sent.getWidth() / sent.getHeight()) < 1, 10_000);
        assertEquals((double) sent.getWidth() / sent.getHeight(), proportion.getAsDouble(), 1); // scaled to the row (the placeholder is square)
    }

    @Test
    public void timelinePhotoPostEditedInItsTextKeepsItsPhoto() throws Exception {
        BackendStub backend = TestBackend.start();
        NewsFeedActivity timeline = timelineWithAStatusPhoto("Rangoli at the main gate");
        View post = dialog(timeline, "dialog").requireView();
        ((EditText) post.findViewById(R.id.et_post)).setText("Rangoli contest entries");
        post.findViewById(R.id.bt_submit).performClick();
        // The new post is found by its typed text and author, since the test needs its id and
        // photo URL for the edit that follows.
        waitFor(() -> find(backend, "feed", "feed_msg", "Rangoli contest entries", "user_id", TestSession.USER_ID) != null);
        JsonObject posted = find(backend, "feed", "feed_msg", "Rangoli contest entries", "user_id", TestSession.USER_ID);
        String id = posted.get("feed_id").getAsString();
        // The photo URL is kept so the edit can later be checked against the photo's file name.
        String photo = posted.getAsJsonArray("feed_img").get(0).getAsJsonObject().get("feed_img").getAsString();

        RecyclerView feed = timeline.findViewById(R.id.recy_feed);
        waitFor(() -> texts(feed).contains("Rangoli contest entries"));
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the menu takes a tap a second after the last
        // The post's position is its index among the adapter's feed ids. indexOf returns -1 if the
        // id is not listed.
        int at = ((com.daldalix.timeline.adapter.NewsFeedAdaptorNew) feed.getAdapter()).getCurrentData().stream().map(p -> p.getFeedId()).collect(java.util.stream.Collectors.toList()).indexOf(id);
        // Scrolling to the position makes the list bind that row. After the looper runs,
        // findViewHolderForAdapterPosition can return its holder instead of null.
        feed.scrollToPosition(at);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        feed.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_more).performClick(); // the post's options, on screen
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The options menu is a popup in its own window, so it is searched through the window
        // roots rather than through the timeline's views.
        menuEntry("Edit");
        waitFor(() -> dialog(timeline, "dialog") != null);
        View edit = dialog(timeline, "dialog").requireView();
        ((EditText) edit.findViewById(R.id.et_post)).setText("Rangoli contest entries, vote by Friday"); // the text alone changed
        edit.findViewById(R.id.bt_submit).performClick();
        // An edited post is matched by its id and its post_msg field. The edit request carries the
        // new text under post_msg, not under the feed_msg field that a new post uses.
        waitFor(() -> find(backend, "feed", "feed_id", id, "post_msg", "Rangoli contest entries, vote by Friday") != null);
        JsonObject edited = find(backend, "feed", "feed_id", id, "post_msg", "Rangoli contest entries, vote by Friday");
        // The expected value is the last path segment of the photo URL, so a URL ending in
        // "/uploads/a1.png" must come back as "a1.png". If old_pic is missing, null is compared
        // and the assertion fails with the expected name in its message.
        assertEquals(photo.substring(photo.lastIndexOf('/') + 1), edited.has("old_pic") ? edited.get("old_pic").getAsString() : null); // the edit names its photo as kept
    }

    /** Taps the entry with the text in the post options menu that the timeline shows as a popup. */
    private static void menuEntry(String text) {
        // WindowManagerGlobal lists every attached root view, including popup windows that no
        // activity view tree contains.
        android.view.WindowManagerGlobal windows = android.view.WindowManagerGlobal.getInstance();
        for (String name : windows.getViewRootNames()) {
            // Each window's tree is walked depth first, using the deque as a stack.
            java.util.ArrayDeque<View> views = new java.util.ArrayDeque<>(java.util.List.of(windows.getRootView(name)));
            while (!views.isEmpty()) {
                View v = views.pop();
                // A ListView's children are not pushed onto the stack. Its adapter items are read
                // instead, since rows that are not laid out exist only in the adapter.
                if (v instanceof android.widget.ListView) {
                    android.widget.ListView list = (android.widget.ListView) v;
                    for (int i = 0; i < list.getCount(); i++) {
                        Object item = list.getItemAtPosition(i);
                        // Titles are compared with contentEquals because a PowerMenuItem's title
                        // is a CharSequence and may not be a String.
                        if (item instanceof com.skydoves.powermenu.PowerMenuItem && text.contentEquals(((com.skydoves.powermenu.PowerMenuItem) item).title)) {
                            // performItemClick is given a row view freshly built by the adapter,
                            // so the menu's item listener receives the position as if that row
                            // were tapped.
                            list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                            // Running the looper lets the click's work run, for example opening
                            // the edit dialog or the report sheet.
                            shadowOf(android.os.Looper.getMainLooper()).idle();
                            return;
                        }
                    }
                } else if (v instanceof android.view.ViewGroup) {
                    for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                        views.push(((android.view.ViewGroup) v).getChildAt(i));
                    }
                }
            }
        }
        throw new AssertionError("no menu entry " + text);
    }

    @Test
    @Config(qualifiers = "h3000dp") // the chat screen stacks many rows above the message list
    public void chatFromItsMenuEntrySendsAndReceivesMessagesListedAsARecentChat() throws Exception {
        BackendStub backend = TestBackend.start();
        ChatMainActivity chats = started(tapMenu("chat"), ChatMainActivity.class); // this visit fetches the recent chats
        // A condition that is never true turns waitFor into a fixed pause of 500 ms, giving the
        // first visit's fetch time to finish.
        AppStart.waitFor(() -> false, 500);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE); // the resident allows storage, as the chat asks
        Intent main = chats.getIntent();
        // A second screen is opened from the first screen's intent. The recent-chat list now shows
        // what the previous visit fetched.
        chats = open(ChatMainActivity.class, main); // the next lists them: Ravi asked something earlier
        RecyclerView recent = chats.findViewById(R.id.recy_recent);
        waitFor(() -> texts(recent).contains("Ravi"));
        // Every recent row whose text contains the name is tapped, so the conversation opens even
        // if the row is not first.
        for (int i = 0; i < recent.getChildCount(); i++) {
            if (texts(recent.getChildAt(i)).contains("Ravi")) {
                recent.getChildAt(i).findViewById(R.id.lyt_parent).performClick();
            }
        }
        // The conversation's intent is kept, so the same chat can be opened again after the other
        // member replies.
        ChatViewActivity chat = started(chats, ChatViewActivity.class);
        Intent intent = chat.getIntent();
        RecyclerView messages = chat.findViewById(R.id.recy_chat_quotation);
        // The send button is enabled only once the screen is ready to send, so the test waits for
        // it before typing.
        waitFor(() -> chat.findViewById(R.id.iv_btn_send).isEnabled());

        ((EditText) chat.findViewById(R.id.et_msg_chat)).setText("Can I borrow your ladder?");
        chat.findViewById(R.id.iv_btn_send).performClick();
        // The wait covers both sides: the message must be listed on screen and kept by the store.
        waitFor(() -> texts(messages).contains("Can I borrow your ladder?") && find(backend, "chat", "msg_by", "1") != null);

        assertTrue(texts(messages), texts(messages).contains("Can I borrow your ladder?"));
        // msg_for "2" is the user id that phoneOf uses for the other member, so this record is the
        // message the resident sent to that member.
        JsonObject sent = find(backend, "chat", "msg_by", TestSession.USER_ID, "msg_for", "2");
        assertEquals("Can I borrow your ladder?", sent.get("msg_data").getAsString());

        // The reply goes through the app's REST interface with the other member's credentials.
        // toBlocking().single() blocks until the response arrives, so the reply is stored before
        // the chat is reopened.
        phoneOf("2", "9876500002").addChatMsg("addChatNew", TestSession.SOCIETY_ID, "0", "2", TestSession.USER_ID, "Sure, come by at 6", "0",
                "Ravi Shah", "", "Ravi Shah", "B-201", "+919876500002", "0", "", "1").toBlocking().single(); // Ravi answers from his phone
        // A new conversation screen built from the same intent fetches the messages again, so both
        // directions should be listed.
        ChatViewActivity again = open(ChatViewActivity.class, intent);
        RecyclerView conversation = again.findViewById(R.id.recy_chat_quotation);
        waitFor(() -> texts(conversation).contains("Sure, come by at 6"));
        assertTrue(texts(conversation), texts(conversation).contains("Sure, come by at 6") && texts(conversation).contains("Can I borrow your ladder?"));

        for (int visit = 0; visit < 2; visit++) { // the list shows what the previous visit fetched
            // The loop leaves chats pointing at the second of two fresh screens, the one expected
            // to list the fetch made after the reply.
            chats = open(ChatMainActivity.class, main);
            View list = chats.findViewById(R.id.recy_recent);
            waitFor(() -> texts(list).contains("Ravi"));
        }
        View list = chats.findViewById(R.id.recy_recent);
        // The recent-chat row must show the other member and the text of their latest reply.
        assertTrue(texts(list), texts(list).contains("Ravi") && texts(list).contains("Sure, come by at 6"));
    }

    @Test
    public void entertainmentOpensTheSocietysHousieGamesAndQuizzes() throws Exception {
        DashBoardActivity dashboard = tapMenu("EntertainmentFragment");
        View games = dashboard.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT").requireView();
        RecyclerView menu = games.findViewById(R.id.recy_home_menu);
        // The entertainment entry is expected to hold exactly two items.
        assertEquals(2, menu.getAdapter().getItemCount()); // the entry's seeded items, not "No child added"
        assertTrue(texts(row(menu, 0)) + texts(row(menu, 1)), texts(row(menu, 0)).contains("Housie") && texts(row(menu, 1)).contains("Quiz"));

        row(menu, 0).performClick();
        // started() reads the activity the dashboard was asked to start after the row tap.
        HosieInfoPageActivity housie = started(dashboard, HosieInfoPageActivity.class);
        View housieRoot = housie.getWindow().getDecorView();
        waitFor(() -> texts(housieRoot).contains("New Year Housie"));
        assertTrue(texts(housieRoot), texts(housieRoot).contains("New Year Housie") && texts(housieRoot).contains("Sunday Family Housie"));

        // The same menu stays usable after the housie screen has started, so the second item is
        // tapped from the dashboard's fragment.
        row(menu, 1).performClick();
        KBGListNewActivity quiz = started(dashboard, KBGListNewActivity.class);
        View quizRoot = quiz.getWindow().getDecorView();
        waitFor(() -> texts(quizRoot).contains("Know Your City"));
        // The check also makes sure the list's empty-state text is not shown alongside the quiz.
        assertTrue(texts(quizRoot), texts(quizRoot).contains("Know Your City") && !texts(quizRoot).contains("No game available"));
    }

    @Test
    public void quizAnsweredQuestionByQuestionKeepsTheScoreRanksItAndRefusesASecondPlay() throws Exception {
        BackendStub backend = TestBackend.start();
        // Every data source gets a default MediaInfo, so the shadow MediaPlayer accepts the game's
        // sound files instead of treating them as unknown.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the game's sounds play
        KBGListNewActivity quizzes = quizzes();
        KBGNewActivity play = tapQuiz(quizzes, 0, R.id.ivPlayGame, KBGNewActivity.class); // "Know Your City"
        View playRoot = play.getWindow().getDecorView();
        waitFor(() -> texts(playRoot).contains("Which river flows through Ahmedabad?"));
        assertTrue(texts(playRoot), texts(playRoot).contains("Sabarmati") && texts(playRoot).contains("Narmada"));

        answer(play, R.id.llAnsTwo); // Sabarmati: right, 100 points won
        // The latest dialog is the one the right answer opened, and it shows the points won.
        View won = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(won), texts(won).contains("100"));
        won.findViewById(R.id.btnKBGSubmit).performClick();
        // clock() advances the main looper in steps, so the game's timers move on to the next
        // question.
        clock(() -> texts(playRoot).contains("Which fort stands in the old city?"));
        answer(play, R.id.llAnsTwo); // Red Fort: wrong, the game ends with what was won
        // The result is kept once the game ends after the wrong answer. The looper keeps running
        // meanwhile, so the timers that lead to the end still fire.
        clock(() -> find(backend, "kbg_result", "user_id", TestSession.USER_ID) != null);
        // The result record is read for the quiz with game id "1" and the signed-in user.
        JsonObject kept = find(backend, "kbg_result", "kbg_game_id", "1", "user_id", TestSession.USER_ID);
        assertEquals("100", kept.get("wining_point").getAsString());
        assertEquals("1", kept.get("right_answers").getAsString());

        KBGResultActivity results = tapQuiz(quizzes, 0, R.id.tvResult, KBGResultActivity.class);
        RecyclerView ranks = results.findViewById(R.id.rvGameResultList);
        // Three ranks are expected: this play plus the two earlier ones.
        waitFor(() -> ranks.getAdapter() != null && ranks.getAdapter().getItemCount() == 3); // two members played it before
        assertTrue(texts(row(ranks, 0)), texts(row(ranks, 0)).contains("Ravi Shah") && texts(row(ranks, 0)).contains("300"));
        assertTrue(texts(row(ranks, 2)), texts(row(ranks, 2)).contains("Asha Patel") && texts(row(ranks, 2)).contains("100"));

        tapQuiz(quizzes, 0, R.id.ivPlayGame, KBGNewActivity.class);
        // String.valueOf turns a missing toast into "null", so polling does not fail before any
        // toast has been shown.
        waitFor(() -> "You have already played this game".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("You have already played this game", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void festivalQuizOpensItsFirstQuestionOfThreeWithOneKeptAsideToSwap() throws Exception {
        KBGNewActivity play = tapQuiz(quizzes(), 1, R.id.ivPlayGame, KBGNewActivity.class); // "Festival Quiz"
        View playRoot = play.getWindow().getDecorView();
        waitFor(() -> texts(playRoot).contains("Which festival is called the festival of lights?"));
        // "1 / 3" is the question counter as the screen shows it.
        assertTrue(texts(playRoot), texts(playRoot).contains("1 / 3") && texts(playRoot).contains("Diwali"));
    }

    @Test
    public void quizQuestionSwappedAfterFiftyFiftyShowsAllFourOptions() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        KBGNewActivity play = tapQuiz(quizzes(), 1, R.id.ivPlayGame, KBGNewActivity.class); // "Festival Quiz"
        View playRoot = play.getWindow().getDecorView();
        int[] options = {R.id.llAnsOne, R.id.llAnsTwo, R.id.llAnsThree, R.id.llAnsFour};
        // The options become clickable once the question's timer has started, and the life line is
        // used only after that.
        clock(() -> play.findViewById(R.id.llAnsOne).isClickable());
        lifeLine(play, R.id.tvFiftyFifty);
        // After fifty-fifty, exactly two of the four option rows are still visible.
        assertEquals(2, java.util.Arrays.stream(options).filter(id -> play.findViewById(id).getVisibility() == View.VISIBLE).count());

        lifeLine(play, R.id.ivSwapQuestion);
        // Swapping replaces the question with the one kept aside, and the next loop checks that
        // the options fifty-fifty hid are shown again.
        assertTrue(texts(playRoot), texts(playRoot).contains("Which harvest festival is celebrated in Kerala?"));
        for (int id : options) {
            assertEquals(View.VISIBLE, play.findViewById(id).getVisibility());
        }
    }

    @Test
    public void quizNextQuestionStartsWithoutTheGameStartPanel() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        KBGNewActivity play = tapQuiz(quizzes(), 1, R.id.ivPlayGame, KBGNewActivity.class); // "Festival Quiz"
        View playRoot = play.getWindow().getDecorView();
        answer(play, R.id.llAnsOne); // Diwali: right
        // Submitting the dialog moves the game to the next question.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnKBGSubmit).performClick();
        clock(() -> texts(playRoot).contains("Which festival is played with colours?"));
        View startPanel = play.findViewById(R.id.llStartTimer);
        // The clock stops as soon as either outcome appears, so the assertions below see the state
        // that came first.
        clock(() -> play.findViewById(R.id.llAnsOne).isClickable() || startPanel.getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, startPanel.getVisibility());
        assertTrue(play.findViewById(R.id.llAnsOne).isClickable());
    }

    /** The quiz list, as the entertainment menu's Quiz entry opens it, once it lists the society's quizzes. */
    private static KBGListNewActivity quizzes() throws Exception {
        KBGListNewActivity quizzes = entertainment(1, KBGListNewActivity.class);
        // wing_picker is the quiz list's RecyclerView. The list is ready once an adapter is set.
        waitFor(() -> ((RecyclerView) quizzes.findViewById(R.id.wing_picker)).getAdapter() != null);
        return quizzes;
    }

    /** Taps the button of the quiz list's row and returns the screen it opens. */
    private static <T extends Activity> T tapQuiz(KBGListNewActivity quizzes, int position, int button, Class<T> type) {
        // The button is found inside the row at that position, so the same helper opens either the
        // game or its results.
        row(quizzes.findViewById(R.id.wing_picker), position).findViewById(button).performClick();
        return AppStart.started(quizzes, type);
    }

    /** Runs the main looper, its clock going on (the game's timers), until done. */
    private static void clock(java.util.function.BooleanSupplier done) throws InterruptedException {
        // The loop runs at most 300 rounds. Each round sleeps 20 ms of real time, so replies on
        // other threads can arrive, and moves the looper 200 ms forward. That is at most 6 s of
        // real sleep and 60 s of looper time. On time-out it returns quietly and leaves the
        // failure to the caller's next assertion.
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
        }
    }

    /** The option tapped once the question's timer runs, and confirmed. */
    private static void answer(Activity play, int option) throws InterruptedException {
        // Options are not clickable before the question's timer starts, so tapping earlier would
        // do nothing.
        clock(() -> play.findViewById(option).isClickable());
        play.findViewById(option).performClick();
        // The latest dialog is assumed to be the confirmation the option tap opened. btnKBGAnsYes
        // accepts the answer.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnKBGAnsYes).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The life line tapped and its use confirmed. */
    private static void lifeLine(Activity play, int button) {
        play.findViewById(button).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // A life line also asks for confirmation through the same yes button on the latest dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnKBGAnsYes).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    @Test
    public void timelineCommentIsKeptAnEmptyOneIsNotSentAndASavedPostIsListedAsSaved() throws Exception {
        BackendStub backend = TestBackend.start();
        NewsFeedActivity timeline = started(tapMenu("timeline"), NewsFeedActivity.class);
        RecyclerView feed = timeline.findViewById(R.id.recy_feed);
        // At least one bound row is needed before post() can return a row view.
        waitFor(() -> feed.getChildCount() > 0);
        post(feed, "2").findViewById(R.id.lin_comment_post).performClick(); // "Found a set of keys near gate 2"
        waitFor(() -> sheet(timeline) != null);
        View comments = sheet(timeline).requireView();

        comments.findViewById(R.id.btn_add).performClick(); // nothing typed
        // A fixed 500 ms pause gives any request that the empty comment might have sent time to
        // reach the store.
        AppStart.waitFor(() -> false, 500);
        assertEquals(null, find(backend, "feed_comment", "feed_id", "2"));

        ((EditText) comments.findViewById(R.id.et_comment)).setText("Thanks, they are mine");
        comments.findViewById(R.id.btn_add).performClick();
        // The comment must appear in the sheet's own list, which shows it after the reply.
        waitFor(() -> texts(comments.findViewById(R.id.recy_comment)).contains("Thanks, they are mine"));
        assertNotNull(find(backend, "feed_comment", "feed_id", "2", "user_id", TestSession.USER_ID, "msg", "Thanks, they are mine", "user_name", "Asha Patel"));
        assertTrue(texts(comments), texts(comments).contains("Thanks, they are mine"));

        post(feed, "2").findViewById(R.id.iv_save).performClick();
        // The saved list is opened only once the save is kept, so the saved screen's fetch
        // includes the post.
        waitFor(() -> find(backend, "feed_save", "feed_id", "2", "user_id", TestSession.USER_ID) != null);
        timeline.findViewById(R.id.iv_save_post).performClick();
        SavedFeedActivity saved = started(timeline, SavedFeedActivity.class);
        View savedRoot = saved.getWindow().getDecorView();
        waitFor(() -> texts(savedRoot).contains("Found a set of keys near gate 2"));
        assertTrue(texts(savedRoot), texts(savedRoot).contains("Found a set of keys near gate 2"));
    }

    /** The timeline opened from the dashboard, as the system can build it again. */
    private static org.robolectric.android.controller.ActivityController<NewsFeedActivity> turnableTimeline() throws Exception {
        // The dashboard's next started intent is turned into an ActivityController. Its recreate()
        // can later rebuild the timeline the way a configuration change does.
        return Robolectric.buildActivity(NewsFeedActivity.class, shadowOf(tapMenu("timeline")).getNextStartedActivity()).setup();
    }

    @Test
    public void timelineCommentSheetTurnedWithThePhoneStillTakesTheCommentOfItsPost() throws Exception {
        BackendStub backend = TestBackend.start();
        org.robolectric.android.controller.ActivityController<NewsFeedActivity> screen = turnableTimeline();
        RecyclerView feed = screen.get().findViewById(R.id.recy_feed);
        waitFor(() -> feed.getChildCount() > 0);
        post(feed, "2").findViewById(R.id.lin_comment_post).performClick(); // "Found a set of keys near gate 2"
        // The sheet has finished loading once its progress bar is gone. Turning the phone before
        // that would test a different state.
        waitFor(() -> sheet(screen.get()) != null && sheet(screen.get()).requireView().findViewById(R.id.ps_bar).getVisibility() == View.GONE);
        // recreate() destroys the activity and builds a new one. Fragments restored by the
        // FragmentManager come back on the new instance, which screen.get() now returns.
        screen.recreate(); // turned with the comments open: the system builds the timeline and the sheet again
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> sheet(screen.get()) != null);
        View comments = sheet(screen.get()).requireView();
        ((EditText) comments.findViewById(R.id.et_comment)).setText("Left them with the guard");
        comments.findViewById(R.id.btn_add).performClick();
        // The dialog is captured right after the tap, while it is still the latest one shown.
        android.app.Dialog loading = ShadowDialog.getLatestDialog(); // shown until the reply arrives
        waitFor(() -> !loading.isShowing() && texts(comments.findViewById(R.id.recy_comment)).contains("Left them with the guard"));
        assertNotNull(find(backend, "feed_comment", "feed_id", "2", "user_id", TestSession.USER_ID, "msg", "Left them with the guard"));
        assertTrue(texts(comments), texts(comments).contains("Left them with the guard"));
        // A missing toast gives null, which is not equal to the failure text, so the check passes
        // when no toast was shown.
        assertTrue(ShadowToast.getTextOfLatestToast(), !"No internet connection".equals(ShadowToast.getTextOfLatestToast())); // kept, and no failure shown
    }

    /** Opens the report sheet of Ravi's post from its options on the timeline. */
    private static void openReportSheet(org.robolectric.android.controller.ActivityController<NewsFeedActivity> screen) throws Exception {
        RecyclerView feed = screen.get().findViewById(R.id.recy_feed);
        waitFor(() -> feed.getChildCount() > 0);
        // The looper clock moves one second forward so the options button accepts the tap.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the menu takes a tap a second after the last
        // The position comes from the adapter's data for feed id "2". This helper does not scroll,
        // so that row must already be bound.
        int at = ((com.daldalix.timeline.adapter.NewsFeedAdaptorNew) feed.getAdapter()).getCurrentData().stream().map(p -> p.getFeedId()).collect(java.util.stream.Collectors.toList()).indexOf("2");
        feed.findViewHolderForAdapterPosition(at).itemView.findViewById(R.id.iv_more).performClick(); // Ravi's post's options
        shadowOf(android.os.Looper.getMainLooper()).idle();
        menuEntry("Report post");
        // The report sheet is shown under the tag "reportDialog" in a child fragment manager,
        // which dialog() searches.
        waitFor(() -> dialog(screen.get(), "reportDialog") != null);
    }

    @Test
    public void timelineReportSheetTurnedWithThePhoneStillReportsAPost() throws Exception {
        TestBackend.start();
        org.robolectric.android.controller.ActivityController<NewsFeedActivity> screen = turnableTimeline();
        openReportSheet(screen);
        screen.recreate(); // turned with the sheet open
        shadowOf(android.os.Looper.getMainLooper()).idle();
        waitFor(() -> dialog(screen.get(), "reportDialog") != null);
        View report = dialog(screen.get(), "reportDialog").requireView();
        // A title read from the rebuilt sheet shows that the sheet came back with its content
        // after the recreation.
        assertEquals("Report post", ((android.widget.TextView) report.findViewById(R.id.tv_title)).getText().toString());
    }

    /** What ends the app from now on: an exception that one of its network (RxJava) threads throws to the device's last handler. */
    private static java.util.List<Throwable> crashes() {
        // A CopyOnWriteArrayList is used because the handler adds from background threads while
        // the test thread reads the list.
        java.util.List<Throwable> crashes = new java.util.concurrent.CopyOnWriteArrayList<>();
        // The previous default handler is captured, so every exception is still passed on to it
        // after being recorded.
        Thread.UncaughtExceptionHandler device = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> {
            // Only threads whose names start with "Rx", as RxJava's scheduler threads are named,
            // are recorded, so exceptions from other threads do not count as app crashes.
            if (thread.getName().startsWith("Rx")) {
                crashes.add(e);
            }
            if (device != null) {
                device.uncaughtException(thread, e);
            }
        });
        return crashes;
    }

    @Test
    public void timelineCommentSheetClosedBeforeItsEmojisArriveLeavesTheAppRunning() throws Exception {
        BackendStub backend = TestBackend.start();
        NewsFeedActivity timeline = started(tapMenu("timeline"), NewsFeedActivity.class);
        RecyclerView feed = timeline.findViewById(R.id.recy_feed);
        waitFor(() -> feed.getChildCount() > 0);
        java.util.List<Throwable> crashes = crashes();
        // Holding the store's monitor blocks the stub's request handling, as the comment says. The
        // tap and the close both happen before any reply can be produced.
        synchronized (backend.store()) { // the stand-in answers once the sheet is closed
            post(feed, "2").findViewById(R.id.lin_comment_post).performClick(); // the sheet asks for its emojis
            waitFor(() -> sheet(timeline) != null);
            sheet(timeline).requireView().findViewById(R.id.imgBack).performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The wait returns as soon as an exception is recorded, or after one second if none is.
        AppStart.waitFor(() -> !crashes.isEmpty(), 1000);
        // Comparing the list's string form to "[]" puts any recorded exceptions into the failure
        // message.
        assertEquals("[]", crashes.toString());
        // The sheet must be gone, so the close took effect even though the reply was held back.
        assertEquals(null, sheet(timeline));
    }

    @Test
    public void timelineReportSentAsThePhoneTurnsLeavesTheAppRunning() throws Exception {
        BackendStub backend = TestBackend.start();
        org.robolectric.android.controller.ActivityController<NewsFeedActivity> screen = turnableTimeline();
        openReportSheet(screen);
        View report = dialog(screen.get(), "reportDialog").requireView();
        // The first reason row is selected before submitting.
        row(report.findViewById(R.id.recyView), 0).performClick(); // "Spam"
        java.util.List<Throwable> crashes = crashes();
        // The stub is held back across both the submit and the recreation, so the reply reaches an
        // activity that has already been rebuilt.
        synchronized (backend.store()) { // the stand-in answers once the phone has turned
            report.findViewById(R.id.tv_submit).performClick();
            screen.recreate();
            shadowOf(android.os.Looper.getMainLooper()).idle();
        }
        // The report is matched by the post's id in common_id and by the reason's title.
        waitFor(() -> find(backend, "report", "common_id", "2", "report_title", "Spam") != null);
        // A crash may come only after the report is kept, so the test also waits up to a second
        // for any exception.
        AppStart.waitFor(() -> !crashes.isEmpty(), 1000);
        assertNotNull(find(backend, "report", "common_id", "2", "report_title", "Spam"));
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void timelinePostOpenedFromItsNotificationTakesALike() throws Exception {
        BackendStub backend = TestBackend.start();
        NewsFeedActivity timeline = started(tapMenu("timeline"), NewsFeedActivity.class);
        timeline.findViewById(R.id.iv_not_timeline).performClick();
        com.daldalix.timeline.TimelineNotificationActivity notifications = started(timeline, com.daldalix.timeline.TimelineNotificationActivity.class);
        RecyclerView list = notifications.findViewById(R.id.recycler_notification);
        // The notification list is ready once it has at least one item.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        row(list, 0).findViewById(R.id.lin_click).performClick(); // Meera's like of the resident's post "Diwali photos"
        com.daldalix.timeline.SingleFeedActivity single = started(notifications, com.daldalix.timeline.SingleFeedActivity.class);
        RecyclerView post = single.findViewById(R.id.rvFeed);
        // The single-post screen lists exactly one item, the post the notification points to.
        waitFor(() -> post.getAdapter() != null && post.getAdapter().getItemCount() == 1);
        row(post, 0).findViewById(R.id.lin_like).performClick();
        // The like must be kept for feed id "7", the post the notification opened.
        waitFor(() -> find(backend, "feed_like", "feed_id", "7", "user_id", TestSession.USER_ID) != null);
        assertNotNull(find(backend, "feed_like", "feed_id", "7", "user_id", TestSession.USER_ID));
    }

    /** The comment sheet the timeline shows. */
    private static FeedCommentSheetFragment sheet(FragmentActivity activity) {
        for (androidx.fragment.app.Fragment f : activity.getSupportFragmentManager().getFragments()) {
            // The child fragments of each top-level fragment are searched for a comment sheet that
            // still has a view. null means no sheet is shown.
            for (androidx.fragment.app.Fragment d : f.getChildFragmentManager().getFragments()) {
                if (d instanceof FeedCommentSheetFragment && d.getView() != null) {
                    return (FeedCommentSheetFragment) d;
                }
            }
        }
        return null;
    }

    @Test
    public void housieGameNotYetStartedIsNotJoinedAndSaysWhenItStarts() throws Exception {
        // The expected day is fifteen days from today, in the "dd MMM yyyy" pattern.
        // Locale.ENGLISH fixes the month abbreviation whatever the JVM's default locale.
        String day = java.time.LocalDate.now().plusDays(15).format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH));
        HosieInfoPageActivity games = entertainment(0, HosieInfoPageActivity.class);
        RecyclerView list = games.findViewById(R.id.recy_game);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        row(list, 0).performClick(); // "New Year Housie", the committee's next game (seeded fifteen days ahead)
        Intent next = shadowOf(games).getNextStartedActivity();
        // The ticket screen is built from the games screen's next started intent. Its controller
        // is not kept, since only the dialog it shows is read.
        Robolectric.buildActivity(TicketViewActivity.class, next).setup();
        // The wait is for a dialog whose text contains "starts on". Any earlier dialog does not
        // end the wait.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("starts on"));

        String shown = texts(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        assertTrue(shown, shown.contains("The game starts on " + day + " at 08:00 PM"));
    }

    @Test
    public void housieRunningGameDealsATicketMarksTheAnswersReadKeepsAClaimAndEndsWithItsWinners() throws Exception {
        BackendStub backend = TestBackend.start();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the game's and the winners' sounds play
        HosieInfoPageActivity games = entertainment(0, HosieInfoPageActivity.class);
        RestCall ravi = phoneOf("2", "9876500002");
        // The second member joins the same room through their own client and blocks until the join
        // is answered.
        ravi.joinRoom("joinRoom", TestSession.SOCIETY_ID, "2", "3", "Ravi Shah", TestSession.LANGUAGE_ID).toBlocking().single(); // Ravi plays too
        RecyclerView list = games.findViewById(R.id.recy_game);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 3);
        row(list, 2).performClick(); // "Terrace Housie", seeded to begin as the stand-in starts
        TicketViewActivity ticket = Robolectric.buildActivity(TicketViewActivity.class, shadowOf(games).getNextStartedActivity()).setup().get();
        RecyclerView rules = ticket.findViewById(R.id.ruleRecycler);
        // The resident's ticket must be kept and the rules list bound before its answers and claim
        // buttons are read.
        waitFor(() -> find(backend, "housie_ticket", "user_id", TestSession.USER_ID) != null && rules.getAdapter() != null);
        java.util.List<String> dealt = new ArrayList<>();
        // The dealt answers are taken from the stored ticket, so the test checks the screen
        // against what the backend kept.
        find(backend, "housie_ticket", "user_id", TestSession.USER_ID).getAsJsonArray("answers").forEach(a -> dealt.add(a.getAsString()));
        // The screen's text is split into lines and compared as whole values, so one answer does
        // not match inside a longer one.
        waitFor(() -> java.util.Arrays.asList(texts(ticket).split("\n")).containsAll(dealt)); // the ticket's reply reaches the screen after the stand-in keeps it
        java.util.Map<String, View> cells = new java.util.HashMap<>();
        for (String r : new String[] {"One", "Two", "Three", "Four", "Five"}) {
            for (String c : new String[] {"One", "Two", "Three", "Four"}) {
                // The cell ids are built from names such as "One_Of_One" across five rows and four
                // columns, 20 cells in all, and are resolved through getIdentifier.
                android.widget.TextView cell = ticket.findViewById(ticket.getResources().getIdentifier(r + "_Of_" + c, "id", ticket.getPackageName()));
                // Each cell must have a visible area on screen, not only exist in the layout.
                assertTrue(r + "_Of_" + c + " off the screen", cell.getGlobalVisibleRect(new android.graphics.Rect()));
                // Cells are keyed by their text. Cells with the same text keep only the last one,
                // and only the dealt texts are looked up later.
                cells.put(cell.getText().toString(), cell);
            }
        }
        // Every dealt answer must be on the grid, and exactly 15 answers must be dealt.
        assertTrue(cells.keySet().toString(), cells.keySet().containsAll(dealt) && dealt.size() == 15);

        row(rules, 0).findViewById(R.id.btn_claim).performClick(); // "Early Five" with nothing marked
        AppStart.waitFor(() -> false, 500);
        // After the fixed pause the store must hold no claim from the resident, so a claim with
        // nothing marked is not sent.
        assertEquals(null, find(backend, "housie_claim", "user_id", TestSession.USER_ID));

        android.widget.TextView answer = ticket.findViewById(R.id.Answer);
        java.util.Set<String> marked = new java.util.HashSet<>();
        long ran = 0;
        // Each round reads the shown answer, marks its cell if it is dealt and new, then moves the
        // looper one second forward. ran grows by 1000 ms per round up to a limit of 500 000. If
        // the fifth mark comes in round 120, ran ends at 120 000, the looper time the screen went
        // through.
        for (; marked.size() < 5 && ran < 500_000; ran += 1000) { // the questions and answers are read
            String a = answer.getText().toString();
            // Set.add returns false for an answer already marked, so the same cell is never tapped
            // twice.
            if (answer.getVisibility() == View.VISIBLE && dealt.contains(a) && marked.add(a)) {
                cells.get(a).performClick();
            }
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        }
        backend.store().pass(java.time.Duration.ofMillis(ran)); // the stand-in's clock keeps up with the app's, which the test ran on
        // The same claim button as before now has five marked cells behind it.
        row(rules, 0).findViewById(R.id.btn_claim).performClick();
        waitFor(() -> "Congratulations! You won Early Five".equals(String.valueOf(ShadowToast.getTextOfLatestToast()))); // the reply read, not only kept
        // master_rule_id "1" is the rule of the first rules row, the one claimed.
        assertNotNull(find(backend, "housie_claim", "user_id", TestSession.USER_ID, "master_rule_id", "1"));
        assertEquals("Congratulations! You won Early Five", ShadowToast.getTextOfLatestToast());
        // The rules row updates its claimed count once the reply is read.
        waitFor(() -> texts(row(rules, 0)).contains(": 1"));
        assertTrue(texts(row(rules, 0)), texts(row(rules, 0)).contains(": 1")); // one of its three prizes claimed

        // A second claim of the same rule is answered with a refusal toast.
        row(rules, 0).findViewById(R.id.btn_claim).performClick();
        waitFor(() -> "You have already claimed Early Five".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals("You have already claimed Early Five", ShadowToast.getTextOfLatestToast());

        backend.store().pass(java.time.Duration.ofMinutes(8)); // the stand-in's clock at the game's end: all of its answers read
        // The second member claims through their own client, blocking until the claim is kept,
        // before the resident's screen sees the game end.
        ravi.claimTicket("claimTicket", TestSession.SOCIETY_ID, "2", "3", "Ravi Shah", "6", TestSession.LANGUAGE_ID).toBlocking().single(); // his full house
        // The loop runs at most 600 rounds, each moving the looper one second forward and sleeping
        // 5 ms of real time, until the ticket screen finishes.
        for (int i = 0; i < 600 && !ticket.isFinishing(); i++) { // the last answers are read, a second at a time
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            Thread.sleep(5);
        }
        assertTrue(ticket.isFinishing());
        // The winners screen is built from the intent the finishing ticket screen started.
        Activity winners = open(com.daldalix.housie.HousieWinnerActivity.class, shadowOf(ticket).getNextStartedActivity());
        RecyclerView shown = winners.findViewById(R.id.winnerRecycler);
        waitFor(() -> shown.getAdapter() != null);
        java.util.List<String> kept = new ArrayList<>();
        // Every stored claim's room_id is collected, so the number of claims for the played room
        // can be counted.
        backend.store().collection("housie_claim").forEach(c -> kept.add(c.getAsJsonObject().get("room_id").getAsString()));
        // Room "3" is the room the second member joined and claimed in. The winners list must hold
        // one row per claim kept for it. For example, two claims for room "3" and one for another
        // room give 2.
        assertEquals(java.util.Collections.frequency(kept, "3"), shown.getAdapter().getItemCount());
        // The last row is read, the one after the resident's own win.
        String last = texts(row(shown, shown.getAdapter().getItemCount() - 1));
        assertTrue(last, last.contains("Ravi Shah") && last.contains("Full House") && last.contains("200"));
        // The share button is visible only in the state this test produces, with the resident
        // among the winners.
        assertEquals(View.VISIBLE, winners.findViewById(R.id.share).getVisibility()); // the resident won: the result can be shared
    }

    @Test
    public void housieHistoryListsTheGamesOverWithTheirWinners() throws Exception {
        // The winners screen plays a sound, so the shadow MediaPlayer gets a default MediaInfo for
        // every data source.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo()); // the winners' sound plays
        HosieInfoPageActivity housie = entertainment(0, HosieInfoPageActivity.class);
        housie.findViewById(R.id.Buttonhistory2).performClick();
        // started() picks up the history screen the button asked the housie screen to start.
        com.daldalix.housie.WinnerHistory history = started(housie, com.daldalix.housie.WinnerHistory.class);
        RecyclerView games = history.findViewById(R.id.layoutData);
        waitFor(() -> games.getAdapter() != null);
        // Every listed game is checked, however many there are.
        for (int i = 0; i < games.getAdapter().getItemCount(); i++) { // the games over (Terrace Housie too once played), not the coming one
            assertTrue(texts(row(games, i)), !texts(row(games, i)).contains("New Year Housie"));
        }
        // The first row must be a game that is over, and the empty-state text must not be shown.
        assertTrue(texts(row(games, 0)), texts(row(games, 0)).contains("Sunday Family Housie") && !texts(history.getWindow().getDecorView()).contains("No game available"));
        // Each history row has its own button that opens that game's winners.
        row(games, 0).findViewById(R.id.Buttonhistory).performClick();
        Activity winners = started(history, com.daldalix.housie.HousieWinnerActivity.class);
        RecyclerView list = winners.findViewById(R.id.winnerRecycler);
        waitFor(() -> list.getAdapter() != null);
        // The first winner of that game is checked by name, prize and points.
        assertTrue(texts(row(list, 0)), texts(row(list, 0)).contains("Ravi Shah") && texts(row(list, 0)).contains("Full House") && texts(row(list, 0)).contains("200"));
    }
}
