/*
 * Robolectric tests that drive the signed-in dashboard through taps and check which fragment,
 * activity, dialog or intent follows, what the drawer shows, and what the shared test backend's
 * Store recorded. Sessions are built through TestSession and AppStart, and expected values are
 * often read straight from the Store (notifications, logout records, share text, slider offer)
 * rather than hard-coded. A test that changes a Store config value puts it back in a finally
 * block, so later tests see the value they expect. The private helpers at the end find dialogs,
 * rows of the society/unit list fragment and buttons by label, and openSecondSociety chains the
 * whole add-another-society flow. Most assertions sit behind waitFor, because the screens fill in
 * only after queued work has run.
 */
package com.daldalix;

import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.speech.RecognizerIntent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.MyActivity;
import com.daldalix.activity.SplashScreen;
import com.daldalix.addMoreSociety.AddMoreLanguageChooseActivity;
import com.daldalix.addMoreSociety.AddMoreLoginActivity;
import com.daldalix.addMoreSociety.AddMoreSelectSocietyActivity;
import com.daldalix.fragment.MySocietyListFragment;
import com.daldalix.fragment.NoticeBoardFragment;
import com.daldalix.reminder.ReminderActivity;
import com.daldalix.settings.SettingsActivity;
import com.daldalix.transaction.TransactionActivity;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.wallet.WalletHomeActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backendstub.Store;

/** The dashboard after sign-in: its home menu, drawer, society switch and logout. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest {

    @Test
    public void homeMenuEntriesOpenTheirFragmentOrScreen() throws Exception {
        // Each test opens its own dashboard; none of them reuses an activity from another test.
        DashBoardActivity dashboard = TestSession.openDashboard();
        // The menu key names a fragment class, but the fragment it puts into dash_frag_container
        // is a NoticeBoardFragment, which is what the next line checks.
        TestSession.openMenu(dashboard, "AnnouncementFragment");
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dash_frag_container) instanceof NoticeBoardFragment);
        assertEquals("Notice board", text(dashboard, R.id.tv_title));
        TestSession.openMenu(dashboard, "settings");
        // Unlike the notice board, the settings key starts a new activity. getNextStartedActivity
        // takes that intent off the shadow's queue, so a later call would see only what comes
        // after it.
        assertEquals(SettingsActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aMenuNameSpokenToTheVoiceSearchOpensThatMenu() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        dashboard.findViewById(R.id.voice_search).performClick();
        // The request is captured so that receiveResult below can answer that same intent, as the
        // recognizer would.
        Intent speech = shadowOf(dashboard).getNextStartedActivityForResult().intent;
        assertEquals(RecognizerIntent.ACTION_RECOGNIZE_SPEECH, speech.getAction());
        shadowOf(dashboard).receiveResult(speech, Activity.RESULT_OK, new Intent() // the resident says "notice board"
                .putStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS, new java.util.ArrayList<>(java.util.List.of("notice board"))));
        // The spoken text is matched to a menu only after the result is delivered, so the test
        // waits for the fragment before asserting on it.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.dash_frag_container) instanceof NoticeBoardFragment);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dash_frag_container) instanceof NoticeBoardFragment);
        assertEquals("Notice board", text(dashboard, R.id.tv_title));
    }

    @Test
    public void theDrawerShowsTheMemberSocietyAndUnitAndItsEntriesOpenTheirScreens() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        // The unit name is the last of the drawer texts to be filled, so once it is non-empty the
        // member and society names checked next are in place too.
        waitFor(() -> text(dashboard, R.id.tv_spin_unit_name).length() > 0);
        assertEquals("Asha Patel", text(dashboard, R.id.tv_userName));
        assertEquals("Green Park Residency", text(dashboard, R.id.tv_spin_society_name));
        assertEquals("First floor-A", text(dashboard, R.id.tv_spin_unit_name));
        // entries and screens are parallel arrays: the entry at index i must start the screen at
        // the same index, so an entry added to one needs its screen added at the same place in the
        // other.
        int[] entries = {R.id.tvMenuReminder, R.id.tvMenuSettings, R.id.menuMyWallet, R.id.tvMenuMyTransection, R.id.menuMyActivity};
        Class<?>[] screens = {ReminderActivity.class, SettingsActivity.class, WalletHomeActivity.class, TransactionActivity.class, MyActivity.class};
        for (int i = 0; i < entries.length; i++) {
            dashboard.findViewById(entries[i]).performClick();
            // Each click leaves exactly one started intent, which is taken off the queue here, so
            // the next iteration reads only its own.
            assertEquals(screens[i].getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
        }
        dashboard.findViewById(R.id.tvMenuRateApp).performClick();
        // Rate app opens an intent whose data is a market URI built from the package name, so the
        // data string is compared rather than a component.
        assertEquals("market://details?id=com.daldalix", shadowOf(dashboard).getNextStartedActivity().getDataString());
    }

    @Test
    public void theBadgeShowsTheMembersUnreadNotificationsTheBackendHolds() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        int unread = 0;
        // The expected badge value is computed from the seeded data, not written in by hand.
        for (JsonElement e : TestBackend.start().store().collection("notification")) {
            JsonObject n = e.getAsJsonObject();
            // Adds 1 only for a notification that belongs to this member and has read_status "0".
            // For example, with three stored notifications of which two are this member's and
            // unread, unread ends at 2 and the badge must read "2".
            unread += TestSession.USER_ID.equals(n.get("user_id").getAsString()) && "0".equals(n.get("read_status").getAsString()) ? 1 : 0;
        }
        // Without a seeded unread notification the badge would have nothing to show, so the test
        // fails here with a clear message instead of timing out on the visibility wait.
        assertTrue("no unread notification seeded", unread > 0);
        TextView badge = dashboard.findViewById(R.id.tv_noti_count);
        // The badge stays hidden until the count arrives, so its visibility is the signal that its
        // text is ready.
        waitFor(() -> badge.getVisibility() == View.VISIBLE);
        assertEquals(String.valueOf(unread), badge.getText().toString());
    }

    @Test
    public void aNewerPublishedVersionAsksForTheUpdate() throws Exception {
        Store store = TestBackend.start().store();
        TestSession.signIn(); // published after the sign-in (the splash asks for it before the login)
        // The higher version code is published only now that sign-in is done, so only the
        // dashboard sees it.
        store.setConfig("app_version_code", "9");
        try {
            TestSession.startDashboard();
            // The wait needs the latest dialog to hold btnUpdate, so any other dialog shown
            // earlier does not end it.
            waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.btnUpdate) != null);
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("9", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
        } finally {
            // The config goes back to "8" even when an assertion fails; the up-to-date check in a
            // later test expects "Up to date" at that value.
            store.setConfig("app_version_code", "8");
        }
    }

    @Test
    public void logoutReachesTheBackendClearsTheSessionAndOpensTheSplash() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        Store store = TestBackend.start().store();
        // The logout record count is taken before the tap, so the new record is expected at index
        // before.
        int before = store.collection("user_logout").size();
        dashboard.findViewById(R.id.tv_logout).performClick();
        tap(ShadowDialog.getLatestDialog(), "Logout");
        // The activity finishes only after the logout request has been handled, so the Store
        // record and the cleared session can be checked once it is finishing.
        waitFor(() -> dashboard.isFinishing());
        // This reads the first record appended after the tap; a record already in the collection
        // is never picked up.
        JsonObject logout = store.collection("user_logout").get(before).getAsJsonObject();
        assertEquals(TestSession.USER_ID, logout.get("registered_user_id").getAsString());
        assertEquals(TestSession.MOBILE, logout.get("phone").getAsString());
        assertFalse(new PreferenceManager(dashboard).getLoginSession());
        assertEquals(SplashScreen.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aSocietySwitchOpensTheChosenSocietyWithItsUnit() throws Exception {
        // The returned dashboard is already on the added society, with its unit loaded.
        DashBoardActivity dashboard = openSecondSociety(); // Farhan's flat in Green Valley Heights, added
        PreferenceManager prefs = new PreferenceManager(dashboard);
        assertEquals("Green Valley Heights", text(dashboard, R.id.tv_title));

        // pick opens the society chooser, asserts it lists two rows, and returns the first one.
        View greenPark = pick(dashboard, R.id.lin_select_society, 2, 0);
        assertEquals("Green Park Residency", ((TextView) greenPark.findViewById(R.id.tvName)).getText().toString());
        greenPark.findViewById(R.id.lin_view).performClick();
        // The account in that society is deactivated, so the switch ends with the deactivation
        // dialog; its appearance is the signal that the switch has finished.
        waitFor(() -> deactivated() != null);
        assertEquals("Green Park Residency", text(dashboard, R.id.tv_title));
        // The preferences already point at society 1, including the base URL, even though the
        // account there is deactivated.
        assertEquals("1", prefs.getSocietyId());
        assertEquals("1", prefs.getCurrentSociety("currentSociety"));
        assertTrue(prefs.getBaseUrl().endsWith("society/1/"));

        // The dialog's button opens the society list itself, which is why listed is used next
        // rather than pick.
        tap(deactivated(), "Change society"); // his account there is deactivated: the dialog offers his other society
        View greenValley = listed(dashboard, 2, 1);
        assertEquals("Green Valley Heights", ((TextView) greenValley.findViewById(R.id.tvName)).getText().toString());
        greenValley.findViewById(R.id.lin_view).performClick();
        // The switch is done once the unit name of the other society appears in the drawer.
        waitFor(() -> "Ground floor-C".equals(text(dashboard, R.id.tv_spin_unit_name)));

        assertEquals("Green Valley Heights", text(dashboard, R.id.tv_title));
        assertEquals("Ground floor-C", text(dashboard, R.id.tv_spin_unit_name));
        assertEquals("3", prefs.getCurrentSociety("currentSociety"));
        assertTrue(prefs.getBaseUrl().endsWith("society/3/"));
        // After switching back, the unit preference holds the unit of the chosen society too, not
        // only its society id.
        assertEquals("7", prefs.getUnitId());
    }

    @Test
    public void aUnitSwitchOpensTheChosenUnit() throws Exception {
        // This resident holds two flats, so the dashboard shows the unit chooser.
        DashBoardActivity dashboard = signInAs(LEELA); // her flats A-103 and B-202 (user.json)
        // The unit chooser becomes visible only once the units have loaded.
        waitFor(() -> dashboard.findViewById(R.id.lin_select_unit).getVisibility() == View.VISIBLE);
        // The row at index 1 is the second flat.
        View second = pick(dashboard, R.id.lin_select_unit, 2, 1);
        assertEquals("Second floor-B", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
        second.findViewById(R.id.lin_view).performClick();
        waitFor(() -> "Second floor-B".equals(text(dashboard, R.id.tv_spin_unit_name)));

        assertEquals("Second floor-B", text(dashboard, R.id.tv_spin_unit_name));
        PreferenceManager prefs = new PreferenceManager(dashboard);
        assertEquals("9", prefs.getUnitId());
        // The second flat has its own registered user id, and the switch stores it along with the
        // unit id.
        assertEquals("12", prefs.getRegisteredUserId());
    }

    @Test
    public void theUnitListOpenWhenTheScreenIsTurnedListsTheUnitsAgain() throws Exception {
        com.daldalix.login.LoginActivity login = AppStart.openLogin();
        AppStart.enterOtp(AppStart.askOtp(login, LEELA), TestSession.Store.otpOf(LEELA)); // her flats A-103 and B-202 (user.json)
        // The dashboard is built through an ActivityController so that it can later be recreated.
        // Its intent is the one the HomeActivity started after login.
        org.robolectric.android.controller.ActivityController<DashBoardActivity> controller = org.robolectric.Robolectric.buildActivity(DashBoardActivity.class,
                AppStart.settle(AppStart.open(com.daldalix.activity.HomeActivity.class, AppStart.settle(login)))).setup();
        waitFor(() -> controller.get().findViewById(R.id.lin_select_unit).getVisibility() == View.VISIBLE);
        // Only the list being open matters here, so the returned row is not used.
        pick(controller.get(), R.id.lin_select_unit, 2, 1);

        controller.recreate(); // turned with the unit list open: the system builds the dashboard and the list again
        // Idling lets the restored list fragment attach and build its view before listed looks it
        // up.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // listed asserts the two-row count again, which proves the list was rebuilt with its
        // units.
        View second = listed(controller.get(), 2, 1);
        assertEquals("Second floor-B", ((TextView) second.findViewById(R.id.tvName)).getText().toString());
    }

    @Test
    public void logoutOfAllSocietiesLogsEachOutUnderItsOwnIdAndOpensTheSplash() throws Exception {
        DashBoardActivity dashboard = openSecondSociety();
        PreferenceManager prefs = new PreferenceManager(dashboard);
        Store store = TestBackend.start().store();
        int before = store.collection("user_logout").size();
        dashboard.findViewById(R.id.tv_logout).performClick();
        // With memberships in two societies, the logout dialog offers a current-society choice as
        // well as the all-society one.
        assertNotNull(find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Current society"));
        tap(ShadowDialog.getLatestDialog(), "All society");
        waitFor(() -> dashboard.isFinishing());
        java.util.Set<String> loggedOut = new java.util.HashSet<>();
        // Only records appended after the tap are read.
        for (int i = before; i < store.collection("user_logout").size(); i++) {
            JsonObject logout = store.collection("user_logout").get(i).getAsJsonObject();
            // Each record becomes "society_id/registered_user_id", and a set is used so the order
            // of the logout calls does not matter.
            loggedOut.add(logout.get("society_id").getAsString() + "/" + logout.get("registered_user_id").getAsString());
        }
        assertEquals(java.util.Set.of("3/10", "1/9"), loggedOut); // his memberships (user.json)
        assertFalse(prefs.getLoginSession());
        assertEquals(SplashScreen.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theDrawersHomeBringsTheHomeMenuBackAsTheBottomBarsHomeDoes() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "AnnouncementFragment");
        assertEquals(View.GONE, dashboard.findViewById(R.id.rel_home_view).getVisibility());
        // tv_menu_name is reached as a field of the activity, not by id.
        dashboard.tv_menu_name.performClick();
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.rel_home_view).getVisibility());
        // Going home hides the fragment container and shows the home view, which reverses what the
        // menu entry did.
        assertEquals(View.GONE, dashboard.findViewById(R.id.dash_frag_container).getVisibility());
        // The title goes back to the current society's name, replacing the fragment's title.
        assertEquals("Green Park Residency", text(dashboard, R.id.tv_title));
    }

    @Test
    public void theDrawersShareSendsTheTextTheBackendPublishes() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        String published = TestBackend.start().store().config("share_app_text");
        // The share text is saved to preferences once the backend answers, so the test waits until
        // the saved value equals the published one before tapping share.
        waitFor(() -> published.equals(new PreferenceManager(dashboard).getKeyValueString(com.daldalix.utils.VariableBag.SHARE_TEXT)));
        shadowOf(dashboard.getApplication()).grantPermissions(android.Manifest.permission.CAMERA, // the resident allows them
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        dashboard.tv_share.performClick();
        Intent chooser = shadowOf(dashboard).getNextStartedActivity();
        // The started intent is a chooser that wraps the actual send intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals(published, share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void checkForUpdateReadsTheStorePageSameVersionUpToDateNewerOffersTheUpdate() throws Exception {
        Store store = TestBackend.start().store();
        DashBoardActivity dashboard = TestSession.openDashboard();
        try {
            // With the config at "8", the test expects the store page read to report the app as up
            // to date.
            assertEquals("Up to date", checkForUpdate(dashboard).getText().toString());
            // The first dialog is dismissed with Ok before the second check. Left open, it would
            // already hold text, and checkForUpdate would return its stale view at once.
            tap(((androidx.fragment.app.DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("das")).getDialog(), "Ok");
            store.setConfig("app_version_code", "9");
            assertEquals("New update available", checkForUpdate(dashboard).getText().toString());
            // With a newer version, the same dialog fragment also shows an Update button.
            assertNotNull(find(dashboard.getSupportFragmentManager().findFragmentByTag("das").requireView(), "Update"));
        } finally {
            store.setConfig("app_version_code", "8");
        }
    }

    /** Taps the drawer's "Check for update"; returns the dialog's text once the store page was read. */
    private static TextView checkForUpdate(DashBoardActivity dashboard) throws Exception {
        // The dialog fragment is tagged "das", and its view exists only after the fragment is
        // added.
        dashboard.findViewById(R.id.tv_update).performClick();
        // The supplier gives null until that fragment has a view, so the wait below cannot
        // dereference a missing fragment.
        java.util.function.Supplier<View> shown = () -> dashboard.getSupportFragmentManager().findFragmentByTag("das") == null ? null
                : dashboard.getSupportFragmentManager().findFragmentByTag("das").getView();
        // The wait ends only when tv_view has text, that is, when the store page result has been
        // shown.
        waitFor(() -> shown.get() != null && ((TextView) shown.get().findViewById(R.id.tv_view)).length() > 0);
        return shown.get().findViewById(R.id.tv_view);
    }

    @Test
    public void theDashboardShowsTheSocietysBannersAndOneTappedShowsItsOffer() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        // The banner block and the pager adapter appear only after the slider data arrives.
        waitFor(() -> dashboard.lin_slider_view.getVisibility() == View.VISIBLE && dashboard.viewPager.getAdapter() != null);
        // The adapter's getListCount gives the real banner count, which the looping pager's page
        // count does not.
        assertEquals(2, ((com.daldalix.loopingviewpager.LoopingPagerAdapter<?>) dashboard.viewPager.getAdapter()).getListCount()); // society 1's
        tapPage(dashboard.viewPager);
        // The offer fragment is looked up by the same tag it is added under.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("") != null);
        TextView offer = dashboard.getSupportFragmentManager().findFragmentByTag("").requireView().findViewById(R.id.tv_desc);
        // The expected offer text is read from the Store's slider record with id 1, so the seed
        // data stays the only source.
        assertEquals(TestBackend.start().store().find("slider", "slider_id", "1").get("about_offer").getAsString(), offer.getText().toString());
    }

    /** Taps the page the pager shows (the one at its scroll position). */
    static void tapPage(androidx.viewpager.widget.ViewPager pager) {
        // The pager can hold several laid-out pages. The one on screen is the child whose left
        // edge equals the scroll offset; for example, with pages 400 px wide and the second one
        // shown, scrollX is 400 and so is that child's getLeft().
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                pager.getChildAt(i).findViewById(R.id.imageView).performClick();
                return;
            }
        }
        // Reaching here means no child lines up with the scroll offset.
        throw new AssertionError("the pager shows no page");
    }

    /** Farhan Sheikh: deactivated at Green Park, a resident of Green Valley Heights; Leela Iyer: two flats at Green Park (user.json). */
    private static final String FARHAN = "9876500031", LEELA = "9876500032";

    /** The resident signed in from the launcher (login, OTP, HomeActivity) and the dashboard HomeActivity opens. */
    private static DashBoardActivity signInAs(String mobile) throws Exception {
        com.daldalix.login.LoginActivity login = AppStart.openLogin();
        // The OTP is taken from the test Store for the same mobile, so the login succeeds.
        AppStart.enterOtp(AppStart.askOtp(login, mobile), TestSession.Store.otpOf(mobile));
        // Login ends by starting HomeActivity, and settle returns that intent.
        assertEquals(com.daldalix.activity.HomeActivity.class.getName(), AppStart.settle(login).getComponent().getClassName());
        return TestSession.startDashboard();
    }

    /** The "Account deactive" dialog on screen, if any. */
    private static Dialog deactivated() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog is returned only while it is showing and holds tvDeactiveAccount, otherwise
        // null. That lets waitFor poll it as a condition.
        return dialog != null && dialog.isShowing() && dialog.findViewById(R.id.tvDeactiveAccount) != null ? dialog : null;
    }

    /**
     * Farhan's second society as the app adds it: his Green Park dashboard has no active unit, so after he goes
     * back from "Account deactive" the drawer offers "add more": Green Valley Heights searched, chosen, its
     * language, his mobile and the OTP; the dashboard the added society's login opens.
     */
    private static DashBoardActivity openSecondSociety() throws Exception {
        DashBoardActivity first = signInAs(FARHAN);
        waitFor(() -> deactivated() != null);
        // Going back from the dialog leaves the dashboard with the drawer's add-more option.
        deactivated().onBackPressed();
        // This drains every intent the dashboard started on its own, so the next
        // getNextStartedActivity check sees only the add-more screen.
        while (shadowOf(first).getNextStartedActivity() != null) {
            continue; // what the dashboard started on its own
        }
        assertEquals(View.VISIBLE, first.findViewById(R.id.lin_add_asso).getVisibility()); // the drawer's "add more" is kept
        assertEquals(View.VISIBLE, first.findViewById(R.id.tv_add_more_society).getVisibility());
        first.findViewById(R.id.tv_add_more_society).performClick();
        AddMoreSelectSocietyActivity select = AppStart.started(first, AddMoreSelectSocietyActivity.class);
        ((androidx.appcompat.widget.SearchView) select.findViewById(R.id.selectSocietyActivitysv_society)).setQuery("Green Valley", false);
        // Search results are filled in after the query, so the test waits for the society name to
        // appear before tapping the first row.
        waitFor(() -> AppStart.texts(select).contains("Green Valley Heights"));
        ((androidx.recyclerview.widget.RecyclerView) select.findViewById(R.id.selectSocietyActivityRecy_society_list)).getChildAt(0).performClick();
        // The condition never holds, so this only lets the given time pass and queued work run
        // before continue is tapped.
        waitFor(() -> false, 100);
        select.findViewById(R.id.selectSocietyActivityBtn_continue).performClick();
        AddMoreLanguageChooseActivity language = AppStart.started(select, AddMoreLanguageChooseActivity.class);
        // The continue button is enabled only once the languages have loaded.
        waitFor(() -> language.findViewById(R.id.btn_continue).isEnabled());
        language.findViewById(R.id.btn_continue).performClick();
        AddMoreLoginActivity login = AppStart.open(AddMoreLoginActivity.class, AppStart.settle(language));
        ((TextView) login.findViewById(R.id.loginActivityEtLoginMobile_Email)).setText(FARHAN);
        login.findViewById(R.id.loginActivityBtnLogin).performClick();
        // The OTP dialog fragment is found by the tag it is shown under, which is the name used
        // here.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment") != null);
        View otp = ((androidx.fragment.app.DialogFragment) login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment")).requireView();
        ((TextView) otp.findViewById(R.id.OTPDialogFragOtp_view)).setText(TestSession.Store.otpOf(FARHAN));
        otp.findViewById(R.id.OTPDialogFragDone_btn).performClick();
        // settle returns the intent the added login started, and the next line checks that it
        // points at the dashboard.
        Intent next = AppStart.settle(login);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        DashBoardActivity dashboard = AppStart.open(DashBoardActivity.class, next);
        // The new society's unit name is the signal that the added dashboard has finished loading.
        waitFor(() -> "Ground floor-C".equals(text(dashboard, R.id.tv_spin_unit_name)));
        return dashboard;
    }

    /** Taps the drawer's society or unit choice and returns the row at the position of the list it shows. */
    private static View pick(DashBoardActivity dashboard, int choice, int rows, int position) throws Exception {
        dashboard.findViewById(choice).performClick();
        // The row count passed in is asserted by listed, so a list of the wrong size fails here.
        return listed(dashboard, rows, position);
    }

    /** The row at the position of the society or unit list shown, which holds that many rows. */
    private static View listed(DashBoardActivity dashboard, int rows, int position) throws Exception {
        // The society and unit choosers both use the same fragment tag, so one helper serves both.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("society_select") != null);
        MySocietyListFragment list = (MySocietyListFragment) dashboard.getSupportFragmentManager().findFragmentByTag("society_select");
        ListView items = list.getView().findViewById(R.id.listViewMember);
        // An unexpected row count fails before any row is used.
        assertEquals(rows, items.getAdapter().getCount());
        // The row is built fresh through the adapter rather than taken from the on-screen
        // children, so it does not depend on how many rows were laid out. Its click handlers come
        // from getView.
        return items.getAdapter().getView(position, null, items);
    }

    private static String text(DashBoardActivity dashboard, int id) {
        // Casts to TextView, so the id must name a TextView.
        return ((TextView) dashboard.findViewById(id)).getText().toString();
    }

    private static void tap(Dialog dialog, String label) throws Exception {
        assertNotNull(dialog);
        Button button = find(dialog.getWindow().getDecorView(), label);
        // A missing label fails with its name rather than with a NullPointerException on the
        // click.
        assertNotNull("no button " + label, button);
        button.performClick();
        // The condition never holds, so this only gives the click's work time to run before the
        // caller goes on.
        waitFor(() -> false, 200);
    }

    private static Button find(View view, String label) {
        // Labels are compared ignoring case, so "Logout" also matches a button showing "LOGOUT".
        if (view instanceof Button && label.equalsIgnoreCase(((Button) view).getText().toString())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            // The search is depth-first in child order, so the first matching button wins. null is
            // returned only when no button anywhere under the view has the label.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
