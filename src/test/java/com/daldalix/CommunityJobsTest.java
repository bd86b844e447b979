/*
 * Drives a signed-in resident's screens under Robolectric against a backend stub, and checks both
 * what the screens show and the records the stub keeps; one test drives a guest's event screens
 * instead. Most tests sign in with signIn and open a home-menu entry through menu, and every test
 * builds each next screen from the intent the previous one started, because Robolectric only
 * records started activities and never launches them. Every click goes through tap, which clicks
 * and then runs the main looper for 50 ms. Waits go through waitFor, which polls in real time
 * while moving the looper's clock, so work done outside the fake clock has time to finish. The
 * helpers row, button and pages read the live view and fragment trees, and the facility tests
 * share pickDate, poolForm and batches, which only work on a booking form that has already been
 * built.
 */
package com.daldalix;

import static com.daldalix.AppStart.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.discussion.AddDiscussionActivity;
import com.daldalix.discussion.DiscussionDetailsActivity;
import com.daldalix.election.CompletedElectionFragment;
import com.daldalix.election.ElectionFragment;
import com.daldalix.election.UpcomingElectionFragment;
import com.daldalix.events.EventDetailsActivity;
import com.daldalix.events.EventPaymentActivity;
import com.daldalix.events.MyBookedEventFragment;
import com.daldalix.events.MyEventPassActivity;
import com.daldalix.facility.BookAllTypeFacilityActivity;
import com.daldalix.facility.BookMonthTypeFacilityActivity;
import com.daldalix.facility.FacilityDetails;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.flutterWave.PayWithFlutterWaveActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.payment.phonePe.PayWithPhonePeActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.facility.FacilityFragment;
import com.daldalix.guestEventBooking.GuestEventDetailsActivity;
import com.daldalix.guestEventBooking.GuestEventPaymentActivity;
import com.daldalix.guestUser.GuestUserHomepageActivity;
import com.daldalix.poll.CompletedPollFragment;
import com.daldalix.poll.CurrentPollFragment;
import com.daldalix.poll.PollFragment;
import com.daldalix.survey.ResultActivity;
import com.daldalix.survey.SurveyActivity;
import com.daldalix.survey.SurveyFragment;
import com.flutterwave.raveandroid.RavePayActivity;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.TransactionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import backendstub.BackendStub;

/** Elections, surveys, discussions, events, facilities and polls, as the signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone: the lists have room for their rows
public class CommunityJobsTest {

    /**
     * The session is signed in before the backend is started, and the stub returned here is the
     * one whose store the tests read to check what the app sent.
     */
    private static BackendStub signIn() throws Exception {
        TestSession.signIn();
        return TestBackend.start();
    }

    /** Waits in real time while the main looper runs and its clock moves on, so new windows (dialogs) get laid out. */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // Polls about every 50 ms of real time for at most 5000 ms. On a timeout it returns
        // without failing, so the next assertion or lookup in the caller is what reports a
        // condition that never came true.
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean() && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            // Each pass moves the fake clock by 20 ms, so a wait that runs the full 5 s moves it
            // by about 100 × 20 ms = 2 s; delays longer than that need their own idleFor.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /**
     * A tap, and what it posts, with a frame drawn (a dialog it opens is then on screen before its call
     * answers; ButterKnife's debounced buttons take the next tap only after that).
     */
    private static void tap(View view) {
        view.performClick();
        // The 50 ms of looper time runs the click's posted work and draws a frame, which the
        // debounced buttons need before they accept another tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
    }

    /** The dashboard of the signed-in member with its home-menu entry tapped (its screen shows in the dashboard). */
    private static AppCompatActivity menu(String menuClick) throws Exception {
        DashBoardActivity dashboard = TestSession.startDashboard();
        // getNextStartedActivity removes each intent it returns, so this empty loop drains
        // everything queued while the dashboard started up; later reads then see only what the
        // menu entry or a row starts.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            // what the dashboard started on its own is not the entry's
        }
        // The dashboard is returned, not a new screen, because the entry's fragment shows inside
        // it.
        TestSession.openMenu(dashboard, menuClick);
        return dashboard;
    }

    /**
     * A guest from the launcher: an unknown mobile typed on the login, "Continue as guest" answered Yes, the OTP
     * typed; the guest's homepage with its events entry tapped (GuestEventsFragment shows in it).
     */
    private static GuestUserHomepageActivity guestEvents(String mobile) throws Exception {
        com.daldalix.login.LoginActivity login = AppStart.openLogin();
        ((TextView) login.findViewById(R.id.loginActivityEtLoginMobile_Email)).setText(mobile);
        // Tries the login button at most three times and stops as soon as the latest dialog is a
        // FincasysDialog; each try waits up to 5 s for that dialog to appear.
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof com.daldalix.utils.FincasysDialog); i++) {
            tap(login.findViewById(R.id.loginActivityBtnLogin)); // the first tap may only keep a push token
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.daldalix.utils.FincasysDialog);
        }
        // The Yes button is found by its text anywhere in the dialog window's view tree, since the
        // dialog exposes no id for it here.
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes"));
        // The OTP dialog is looked up under the tag "PayBillDialogFragment", which is the tag the
        // login screen gives it in the code shown.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment") != null);
        // The OTP comes from the test store for the same mobile number that was typed, so the
        // login accepts it.
        AppStart.enterOtp((com.daldalix.login.OTPDialogFragment) login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment"),
                TestSession.Store.otpOf(mobile));
        GuestUserHomepageActivity home = AppStart.open(GuestUserHomepageActivity.class, AppStart.settle(login));
        RecyclerView menu = home.findViewById(R.id.recy_home_menu);
        // The menu list fills in after its call answers, so the adapter is read only once it has
        // at least one entry.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // The adapter's own list is read, so the entry is matched by its menu-click key rather
        // than by the title it shows on screen.
        java.util.List<com.daldalix.networkResponce.HomeMenuResponse.Appmenu> entries = ((com.daldalix.adapter.HomeMenuAdapter) menu.getAdapter()).list;
        // Every entry whose key matches is tapped, by its position in the list; if no entry
        // matches, nothing is tapped and the later waits time out.
        for (int i = 0; i < entries.size(); i++) {
            if ("EventDetailsFragment".equals(entries.get(i).getMenuClick())) {
                tap(AppStart.row(menu, i));
            }
        }
        return home;
    }

    /** The row of the list that shows the text. */
    private static View row(RecyclerView list, String text) {
        // Only attached children are scanned, so a row that is not laid out on screen is never
        // found, and the first row whose text contains the string wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        // The failure message lists everything the list shows, so a missing row can be diagnosed
        // from the test output alone.
        throw new AssertionError(text + " not among " + texts(list));
    }

    /** The payment screen of the intent, its gateway's radio chosen and Pay tapped (the e-mail kept at sign-in goes with it); the gateway's screen. */
    private static <T extends android.app.Activity> T pay(Intent payment, int radio, Class<T> gateway) throws Exception {
        // setup() takes the payment screen through create, start and resume, so its data call runs
        // before the wait below.
        PaymentFetchDataActivity screen = Robolectric.buildActivity(PaymentFetchDataActivity.class, payment).setup().get();
        // The gateway radios appear only after the payment screen's data has arrived, so the test
        // waits until the chosen one is shown.
        waitFor(() -> screen.findViewById(radio).isShown());
        tap(screen.findViewById(radio));
        tap(screen.findViewById(R.id.paymentFetchDataActivityFBPay));
        // The gateway screen is built from the intent that Pay started and is returned, so the
        // caller can inspect it.
        return Robolectric.buildActivity(gateway, shadowOf(screen).getNextStartedActivity()).setup().get();
    }

    /** The pages that the screen's fragments hold in their pagers. */
    private static java.util.List<Fragment> pages(AppCompatActivity activity) {
        // Flattens exactly one level: the child fragments of each top-level fragment, in manager
        // order. Pages nested deeper than that are not included.
        return activity.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .collect(java.util.stream.Collectors.toList());
    }

    /** The election form that the row of the page (upcoming or completed) opens, once its call has answered. */
    private static View electionForm(AppCompatActivity activity, Class<? extends Fragment> tab, String election) throws Exception {
        // The election's name must be on screen first, so the list has loaded before a page is
        // picked.
        waitFor(() -> texts(activity).contains(election));
        Fragment page = null;
        // The loop keeps the last page of the requested class; if there is none, page stays null
        // and requireView below fails.
        for (Fragment f : pages(activity)) {
            page = tab.isInstance(f) ? f : page;
        }
        synchronized (TestBackend.start().store()) { // the backend answers once the form is on screen, as over a real network
            // The lock on the store is released only when this block ends, after tap has already
            // run the looper for 50 ms.
            tap(row(page.requireView().findViewById(R.id.Re_Election), election));
        }
        Fragment shown = page;
        // The form is a DialogFragment held by the page's child manager under the tag "timeline",
        // so it is looked up there rather than on the activity.
        waitFor(() -> shown.getChildFragmentManager().findFragmentByTag("timeline") != null);
        View form = ((DialogFragment) shown.getChildFragmentManager().findFragmentByTag("timeline")).requireView();
        // The form is returned only once its loading view is no longer visible, so callers read
        // filled-in fields.
        waitFor(() -> form.findViewById(R.id.loading).getVisibility() != View.VISIBLE);
        return form;
    }

    @Test
    public void electionsAreListedAndTheUnitsVoteIsKeptOnce() throws Exception {
        // The stub is kept so the test can check which election_vote record the unit gets.
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("ElectionFragment");
        View form = electionForm(activity, UpcomingElectionFragment.class, "Committee chairperson 2027");
        // Another society's election must not be listed for this member.
        assertTrue(!texts(activity).contains("Tower committee")); // another society's

        assertTrue(texts(form), texts(form).contains("Ravi Shah\nMeena Rao"));
        // With no candidate chosen, the vote button must only show a toast; the next assert
        // confirms no vote record was stored for the unit.
        tap(form.findViewById(R.id.BtnElectionVote)); // no candidate chosen
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store().find("election_vote", "unit_id", TestSession.UNIT_ID));

        RecyclerView candidates = form.findViewById(R.id.rvElection);
        // A candidate row is tapped before voting; the stored record must then carry election 1
        // and voting option 2.
        tap(row(candidates, "Meena Rao"));
        tap(form.findViewById(R.id.BtnElectionVote));
        // The vote is written off the main thread as far as the test can see, so the test waits on
        // the store instead of asserting at once.
        waitFor(() -> backend.store().find("election_vote", "unit_id", TestSession.UNIT_ID) != null);
        JsonObject vote = backend.store().find("election_vote", "unit_id", TestSession.UNIT_ID);
        assertEquals("1", vote.get("election_id").getAsString());
        assertEquals("2", vote.get("voting_id").getAsString());

        // The same election is opened again from a fresh dashboard; its thank-you layout must then
        // be visible instead of a second ballot.
        View again = electionForm(menu("ElectionFragment"), UpcomingElectionFragment.class, "Committee chairperson 2027");
        assertEquals(View.VISIBLE, again.findViewById(R.id.lyt_thanku).getVisibility());
    }

    @Test
    public void aNominationIsKeptAndTheResultCounted() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("ElectionFragment");
        View form = electionForm(activity, UpcomingElectionFragment.class, "Secretary 2027");
        // The open-nomination layout must be showing before the nomination button is tapped.
        assertEquals(View.VISIBLE, form.findViewById(R.id.lyt_open).getVisibility());
        tap(form.findViewById(R.id.BtnVote)); // apply for nomination
        waitFor(() -> backend.store().find("election_nomination", "unit_id", TestSession.UNIT_ID) != null);
        JsonObject nomination = backend.store().find("election_nomination", "unit_id", TestSession.UNIT_ID);
        // The nomination is stored for election 2 under the signed-in user's id, with the name
        // that is shown on the ballot.
        assertEquals("2", nomination.get("election_id").getAsString());
        assertEquals(TestSession.USER_ID, nomination.get("user_id").getAsString());
        assertEquals("Asha Patel", nomination.get("user_name").getAsString()); // the candidate's name on the ballot

        // Switches to the completed tab; the extra second of looper time below lets the pager
        // finish sliding.
        tap(activity.findViewById(R.id.completed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab slides in
        View result = electionForm(activity, CompletedElectionFragment.class, "Treasurer 2026");
        // The completed election's result must show the winner with the percentage on the next
        // line, and the total votes counter must read 2.
        assertTrue(texts(result), texts(result).contains("Meena Rao\n100.00 %"));
        assertEquals("2", ((TextView) result.findViewById(R.id.total_votes)).getText().toString());
    }

    @Test
    public void aCompletedElectionSearchStillFiltersTheListWhenItsPageComesBack() throws Exception {
        signIn();
        AppCompatActivity activity = menu("ElectionFragment");
        tap(activity.findViewById(R.id.completed));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the tab slides in
        waitFor(() -> texts(activity).contains("Treasurer 2026"));
        Fragment page = null;
        for (Fragment f : pages(activity)) {
            page = f instanceof CompletedElectionFragment ? f : page;
        }
        RecyclerView list = page.requireView().findViewById(R.id.Re_Election);
        ((EditText) page.requireView().findViewById(R.id.etSearch)).setText("Secretary"); // an upcoming election's name
        // idle() runs the text watcher's filtering before the list is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(list), !texts(list).contains("Treasurer 2026"));

        // The current adapter is kept so the reload can be detected by identity rather than by
        // timing.
        RecyclerView.Adapter<?> shown = list.getAdapter();
        tap(activity.findViewById(R.id.upcoming));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Leaving the completed page and coming back makes it load its list again, which sets a
        // new adapter.
        tap(activity.findViewById(R.id.completed)); // the page comes back and its list is loaded again
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        waitFor(() -> list.getAdapter() != shown);
        assertTrue(list.getAdapter() != shown);
        // The search field keeps its text across the reload, and the newly loaded list must still
        // be filtered by it.
        assertEquals("Secretary", ((EditText) page.requireView().findViewById(R.id.etSearch)).getText().toString());
        assertTrue(texts(list), !texts(list).contains("Treasurer 2026"));
    }

    @Test
    public void aSurveyIsAnsweredQuestionByQuestion() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("SurveyFragment");
        waitFor(() -> texts(activity).contains("Gym timings"));
        // A survey that belongs to another society must not be listed.
        assertTrue(!texts(activity).contains("Tower parking"));
        tap(row(activity.findViewById(R.id.Re_Voting), "Gym timings"));
        // The row starts SurveyActivity rather than showing it in place, so the recorded intent is
        // checked and then used to build it.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SurveyActivity.class.getName(), next.getComponent().getClassName());

        SurveyActivity survey = Robolectric.buildActivity(SurveyActivity.class, next).setup().get();
        waitFor(() -> texts(survey).contains("When should the gym open?"));
        // Next is tapped with no option picked; the toast must block moving on to the next
        // question.
        tap(survey.findViewById(R.id.btnNext)); // nothing chosen yet
        assertEquals("Please select option first", ShadowToast.getTextOfLatestToast());
        RecyclerView questions = survey.findViewById(R.id.recy_classified);
        // The first question's options live in a nested list inside the first child of the
        // question list.
        RecyclerView first = questions.getChildAt(0).findViewById(R.id.recy_option);
        // The nested list is filled after the question is bound, so the test waits until both of
        // its options are laid out.
        waitFor(() -> first.getChildCount() == 2);
        tap(row(first, "6 AM").findViewById(R.id.lin_view));
        tap(survey.findViewById(R.id.btnNext));
        waitFor(() -> texts(survey).contains("Should the gym open on Sundays?"));
        // The second question is found by adapter position, because child indexes follow what is
        // laid out, not the order of the questions.
        RecyclerView second = questions.getLayoutManager().findViewByPosition(1).findViewById(R.id.recy_option);
        waitFor(() -> second.getChildCount() == 2);
        tap(row(second, "Yes").findViewById(R.id.lin_view));
        tap(survey.findViewById(R.id.btnNext));

        // The last Next finishes the screen once the answers are sent, so the test waits for
        // finishing before reading the store.
        waitFor(survey::isFinishing);
        // Question 1 must be kept with option 2, and the answer with option 3 must carry the
        // unit's id.
        assertEquals("2", backend.store().find("survey_answer", "survey_question_id", "1").get("survey_option_id").getAsString());
        assertEquals(TestSession.UNIT_ID, backend.store().find("survey_answer", "survey_option_id", "3").get("unit_id").getAsString());
    }

    @Test
    public void aClosedSurveyShowsItsResults() throws Exception {
        signIn();
        AppCompatActivity activity = menu("SurveyFragment");
        waitFor(() -> texts(activity).contains("Festival budget"));
        tap(row(activity.findViewById(R.id.Re_Voting), "Festival budget"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        // A closed survey opens ResultActivity instead of the question screen.
        assertEquals(ResultActivity.class.getName(), next.getComponent().getClassName());

        ResultActivity result = Robolectric.buildActivity(ResultActivity.class, next).setup().get();
        waitFor(() -> texts(result).contains("Rs 1,00,000"));
        // Each option's result is expected as its amount followed by its percentage on the next
        // line, together with the participant count.
        assertTrue(texts(result), texts(result).contains("Rs 1,00,000\n100.00%"));
        assertTrue(texts(result), texts(result).contains("Total 2 Participant survey"));
    }

    @Test
    public void aFreePassIsBookedAndItsPassesListed() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("EventDetailsFragment");
        waitFor(() -> texts(activity).contains("Navratri Garba"));
        // Both tabs are waited on, so the completed list has loaded before the upcoming list is
        // checked for leakage.
        waitFor(() -> texts(activity).contains("Independence Day")); // the completed tab
        RecyclerView upcoming = activity.findViewById(R.id.UpcomingEventsFragment_Re_Event);
        // The upcoming list must hold neither the completed event nor another society's event.
        assertTrue(texts(upcoming), !texts(upcoming).contains("Independence Day") && !texts(activity).contains("Tower new year party"));
        tap(row(upcoming, "Navratri Garba"));
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(details).contains("Day 1"));
        // The book button is looked up inside the Day 1 row, because each day row has its own
        // button.
        tap(row(details.findViewById(R.id.EventDetailsActivity_rvEventDate), "Day 1").findViewById(R.id.EventDateAdapter_BtnBookEvent));

        EventPaymentActivity book = Robolectric.buildActivity(EventPaymentActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Two adults are added and saved; a free day is booked straight away, with no payment
        // screen.
        tap(book.findViewById(R.id.EventPaymentActivity_iv_add_adult));
        tap(book.findViewById(R.id.EventPaymentActivity_iv_add_adult));
        tap(book.findViewById(R.id.EventPaymentActivity_BtnSave));
        waitFor(() -> backend.store().find("event_booking", "unit_id", TestSession.UNIT_ID) != null);
        JsonObject booking = backend.store().find("event_booking", "unit_id", TestSession.UNIT_ID);
        // The booking is for event day 11 with two adults.
        assertEquals("11", booking.get("event_day_id").getAsString());
        assertEquals("2", booking.get("adult_count").getAsString());

        // The day had 4 adult passes: 2 are left to book.
        tap(row(upcoming, "Navratri Garba"));
        EventDetailsActivity again = Robolectric.buildActivity(EventDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(again).contains("Day 1"));
        tap(row(again.findViewById(R.id.EventDetailsActivity_rvEventDate), "Day 1").findViewById(R.id.EventDateAdapter_BtnBookEvent));
        EventPaymentActivity more = Robolectric.buildActivity(EventPaymentActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // Three more adults are tapped for, but the counter stops at the 2 places left, so the
        // third tap is ignored.
        for (int i = 0; i < 3; i++) {
            tap(more.findViewById(R.id.EventPaymentActivity_iv_add_adult));
        }
        assertEquals("2", ((TextView) more.findViewById(R.id.EventPaymentActivity_tv_adult_count)).getText().toString());

        // The number of bookings is taken before the paid day, so the check further down can show
        // that nothing is added before payment.
        int bookings = backend.store().collection("event_booking").size(); // a paid day: to the payment screen, nothing booked
        tap(row(again.findViewById(R.id.EventDetailsActivity_rvEventDate), "Day 2").findViewById(R.id.EventDateAdapter_BtnBookEvent));
        EventPaymentActivity paid = Robolectric.buildActivity(EventPaymentActivity.class, shadowOf(again).getNextStartedActivity()).setup().get();
        // Saving with nobody chosen must show the toast and start nothing.
        tap(paid.findViewById(R.id.EventPaymentActivity_BtnSave)); // nobody chosen
        assertEquals("Attend member", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(paid).getNextStartedActivity());
        // One adult and one child come to 300.00 in the payment payload.
        tap(paid.findViewById(R.id.EventPaymentActivity_iv_add_adult));
        tap(paid.findViewById(R.id.EventPaymentActivity_iv_add_child));
        tap(paid.findViewById(R.id.EventPaymentActivity_BtnSave));
        // A paid day hands off to PaymentFetchDataActivity with a PaymentPayload extra, not to a
        // booking call.
        Intent pay = shadowOf(paid).getNextStartedActivity();
        assertEquals(PaymentFetchDataActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("300.00", ((PaymentPayload) pay.getSerializableExtra("paymentPayload")).getPaymentAmount());
        assertEquals(bookings, backend.store().collection("event_booking").size());

        // The my-bookings tab lists the booking as the event name joined to its day's name.
        tap(activity.findViewById(R.id.EventsFragment_mybooking));
        waitFor(() -> texts(activity).contains("Navratri Garba - Day 1"));
        RecyclerView mine = activity.findViewById(R.id.MyBookedEventFragment_Re_Event);
        String attendId = booking.get("event_booking_id").getAsString();
        tap(row(mine, "Navratri Garba - Day 1").findViewById(R.id.my_BtnViewPass));
        MyEventPassActivity pass = Robolectric.buildActivity(MyEventPassActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // Each adult gets a pass named from the booking id and its adult number, so two adults
        // give the -A1 and -A2 passes.
        waitFor(() -> texts(pass).contains("EV" + attendId + "-A2"));
        assertTrue(texts(pass), texts(pass).contains("EV" + attendId + "-A1"));

        // Cancelling asks for confirmation; once Yes is tapped, the booking must be removed from
        // the store.
        tap(row(mine, "Navratri Garba - Day 1").findViewById(R.id.my_BtnCancelPasses));
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes"));
        waitFor(() -> backend.store().find("event_booking", "event_booking_id", attendId) == null);
        assertNull(backend.store().find("event_booking", "event_booking_id", attendId));
    }

    /**
     * Depth-first, parent before children, returning the first Button whose text equals the
     * string, or null if none matches.
     */
    private static View button(View root, String text) {
        // contentEquals compares against the CharSequence from getText without converting it
        // first, so styled text matches on its characters.
        if (root instanceof android.widget.Button && text.contentEquals(((android.widget.Button) root).getText())) {
            return root;
        }
        // The loop condition also stops at leaf views, so views that are not groups are only
        // checked against the first test.
        for (int i = 0; root instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) root).getChildCount(); i++) {
            View found = button(((android.view.ViewGroup) root).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void aSlotPaidForIsBookedAndListedAsTheUnitsFacility() throws Exception {
        signIn();
        AppCompatActivity activity = menu("FacilityFragment");
        waitFor(() -> texts(activity).contains("Swimming pool"));
        // Another society's facility must not be listed.
        assertTrue(texts(activity), texts(activity).contains("Club house hall") && !texts(activity).contains("Tower gym"));
        tap(row(activity.findViewById(R.id.recy_facility_list), "Club house hall"));
        FacilityDetails details = Robolectric.buildActivity(FacilityDetails.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(details).contains("Ground floor"));
        tap(details.findViewById(R.id.btn_book));
        BookAllTypeFacilityActivity book = Robolectric.buildActivity(BookAllTypeFacilityActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // With no date picked, the book button must open a dialog asking for a date and start no
        // payment.
        tap(book.findViewById(R.id.btnbook)); // no date chosen: no booking goes to payment
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Select booking date"));
        assertNull(shadowOf(book).getNextStartedActivity());
        // The dialog is dismissed, so the next getLatestDialog returns the slot dialog rather than
        // this one.
        ShadowDialog.getLatestDialog().dismiss();

        pickDate(book, "Select Booking Date", 2026, 11, 26); // a Saturday: its morning slot is booked by another unit
        // The time field gets its click listener only after the free slots for the date have
        // arrived, so the listener is used as the signal that they loaded.
        waitFor(() -> book.findViewById(R.id.tv_select_time).hasOnClickListeners()); // the free slots have come
        tap(book.findViewById(R.id.tv_select_time));
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        RecyclerView free = slots.findViewById(R.id.recy_slot);
        // The text must equal exactly one row: the slot that another unit has booked is left out.
        assertEquals("06:00 PM  500.00", texts(free));
        tap(row(free, "06:00 PM"));
        tap(slots.findViewById(R.id.btn_ok));
        tap(book.findViewById(R.id.btnbook));
        // The paid answer is set before pay builds the gateway screen.
        TransactionManager.answerPaid(true);
        pay(shadowOf(book).getNextStartedActivity(), R.id.paymentFetchDataActivityRBPaytmPayType, PayWithPaytmActivity.class);

        // A fresh dashboard opens the facilities again, and its my-facility tab must list the
        // date, the facility, the slot and a paid status.
        AppCompatActivity mine = menu("FacilityFragment");
        tap(mine.findViewById(R.id.my_facility));
        waitFor(() -> texts(mine).contains("26-12-2026"));
        assertTrue(texts(mine), texts(mine).contains("Club house hall") && texts(mine).contains("06:00 PM") && texts(mine).contains("Paid"));
    }

    @Test
    public void aSlotPaymentIsStartedForTheSlotChosen() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("FacilityFragment");
        waitFor(() -> texts(activity).contains("Club house hall"));
        tap(row(activity.findViewById(R.id.recy_facility_list), "Club house hall"));
        FacilityDetails details = Robolectric.buildActivity(FacilityDetails.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(details).contains("Ground floor"));
        tap(details.findViewById(R.id.btn_book));
        BookAllTypeFacilityActivity book = Robolectric.buildActivity(BookAllTypeFacilityActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Another date is used here than in the earlier booking test, so the two bookings do not
        // meet on one slot.
        pickDate(book, "Select Booking Date", 2027, 0, 9); // a Saturday
        waitFor(() -> book.findViewById(R.id.tv_select_time).hasOnClickListeners());
        tap(book.findViewById(R.id.tv_select_time));
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(row(slots.findViewById(R.id.recy_slot), "06:00 PM"));
        tap(slots.findViewById(R.id.btn_ok));
        tap(book.findViewById(R.id.btnbook));
        // This time the payment goes through the other gateway radio; the test then reads the
        // record the app made as the payment started.
        pay(shadowOf(book).getNextStartedActivity(), R.id.paymentFetchDataActivityRBPhonePayPayType, PayWithPhonePeActivity.class);
        waitFor(() -> started(backend, "09-01-2027") != null);
        assertEquals("2", started(backend, "09-01-2027")); // the Saturday evening slot, told as the payment starts
    }

    /** The slots told with the payment started (payPending) for a booking on the date, "none" if none; null: no payment started. */
    private static String started(BackendStub backend, String date) {
        // The store is locked while it is read, so the scan does not run while records are being
        // added to the collection.
        synchronized (backend.store()) {
            for (com.google.gson.JsonElement e : backend.store().collection("payment_transaction")) {
                JsonObject t = e.getAsJsonObject();
                // The constant's equals is called, so a transaction without a status or a date
                // simply does not match instead of throwing.
                if (new com.google.gson.JsonPrimitive("Initiate").equals(t.get("payment_status")) && new com.google.gson.JsonPrimitive(date).equals(t.get("facility_book_date"))) {
                    // The first matching transaction wins, and "none" tells apart a payment that
                    // was started but carried no slot ids.
                    return t.has("booking_selected_ids") ? t.get("booking_selected_ids").getAsString() : "none";
                }
            }
        }
        return null;
    }

    @Test
    public void aSlotChosenForOneDateIsNotBookedForAnotherDatePickedAfterIt() throws Exception {
        signIn();
        AppCompatActivity activity = menu("FacilityFragment");
        waitFor(() -> texts(activity).contains("Club house hall"));
        tap(row(activity.findViewById(R.id.recy_facility_list), "Club house hall"));
        FacilityDetails details = Robolectric.buildActivity(FacilityDetails.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(details).contains("Ground floor"));
        tap(details.findViewById(R.id.btn_book));
        BookAllTypeFacilityActivity book = Robolectric.buildActivity(BookAllTypeFacilityActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        TextView time = book.findViewById(R.id.tv_select_time);
        pickDate(book, "Select Booking Date", 2027, 0, 2); // a Saturday
        // The method reference waits for the time field's click listener, the same sign used above
        // that the slots have arrived.
        waitFor(time::hasOnClickListeners);
        tap(time);
        View slots = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        tap(row(slots.findViewById(R.id.recy_slot), "06:00 PM"));
        tap(slots.findViewById(R.id.btn_ok));
        // The chosen slot is shown in the time field before the date is changed.
        assertEquals("06:00 PM", time.getText().toString());

        // A second date is picked after a slot was chosen for the first one.
        pickDate(book, "Select Booking Date", 2027, 0, 3); // the Sunday after: its own free slot, none chosen
        // Picking the new date clears the shown slot, so the test waits until the first date's
        // slot text is gone.
        waitFor(() -> !"06:00 PM".contentEquals(time.getText()));
        tap(book.findViewById(R.id.btnbook));
        // The expected message is read from the app's own stored texts under that key, so the
        // check follows the app's wording rather than a literal.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains(new com.daldalix.utils.PreferenceManager(book).getJSONKeyStringObject("add_start_time_end_time")));
        // No payment may be started for a slot that belongs to the earlier date.
        assertNull(shadowOf(book).getNextStartedActivity());
    }

    /** The date picked in the date dialog that the screen's date field opens: its year and month chosen, the day tapped. */
    @SuppressWarnings("unchecked")
    private static void pickDate(AppCompatActivity screen, String tag, int year, int month, int dayOfMonth) throws Exception {
        // The date field opens a dialog fragment found under the tag the caller passes.
        tap(screen.findViewById(R.id.et_date));
        View dialog = screen.getSupportFragmentManager().findFragmentByTag(tag).requireView();
        Spinner years = dialog.findViewById(R.id.spinnerYears);
        // The year spinner holds years as strings, so the year's position is looked up by its
        // text; passing false skips the selection animation.
        years.setSelection(((android.widget.ArrayAdapter<String>) years.getAdapter()).getPosition(String.valueOf(year)), false);
        ((Spinner) dialog.findViewById(R.id.spinnerMonths)).setSelection(month, false);
        // The extra second lets the calendar turn to the new month before a day is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the calendar turns to the month
        // tapDay reports whether it found the day's cell, so a missing day fails here with the day
        // in the message.
        assertTrue("no " + dayOfMonth + " to tap", AppStart.tapDay(dialog.findViewById(R.id.calendarView), String.valueOf(dayOfMonth)));
        // The dialog keeps the tapped day only once Select is pressed.
        tap(dialog.findViewById(R.id.btnSelect));
    }

    @Test
    public void currentAndPastPollsAreListedWithTheResultsOfAClosedPoll() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("PollFragment");
        waitFor(() -> texts(activity).contains("Which colour for the main gate?"));
        CurrentPollFragment current = null;
        // The loop keeps the last CurrentPollFragment among the pager pages.
        for (Fragment f : pages(activity)) {
            current = f instanceof CurrentPollFragment ? (CurrentPollFragment) f : current;
        }
        RecyclerView currentList = current.requireView().findViewById(R.id.Re_Voting);
        waitFor(() -> texts(currentList).contains("solar panels"));
        // Only the open poll must be in the current list: the closed poll and another society's
        // poll must both be absent.
        assertTrue(texts(currentList), !texts(currentList).contains("main gate") && !texts(activity).contains("Tower lobby"));

        RecyclerView past = null;
        for (Fragment f : pages(activity)) {
            past = f instanceof CompletedPollFragment ? f.requireView().findViewById(R.id.Re_Voting) : past;
        }
        // The page that owns the past list is looked up separately, because the results dialog is
        // found in its child manager.
        Fragment owner = pages(activity).stream().filter(CompletedPollFragment.class::isInstance).findFirst().get();
        synchronized (backend.store()) {
            tap(row(past, "main gate"));
        }
        waitFor(() -> owner.getChildFragmentManager().findFragmentByTag("Voting Details") != null);
        View details = ((DialogFragment) owner.getChildFragmentManager().findFragmentByTag("Voting Details")).requireView();
        // The closed poll's results dialog must show the winning option with its percentage on the
        // next line, and a total of 2 votes.
        waitFor(() -> texts(details).contains("Black\n100.00 %"));
        assertTrue(texts(details), texts(details).contains("Black\n100.00 %"));
        assertEquals("2", ((TextView) details.findViewById(R.id.total_votes)).getText().toString());
    }

    @Test
    public void aGuestBooksAFreeDayAndPaysForAPaidDay() throws Exception {
        // The guest signs in with a mobile number unknown to the store, so the login offers guest
        // access.
        GuestUserHomepageActivity activity = guestEvents("9876500063");
        // The same backend is taken after the guest's sign-in, to read the bookings the guest's
        // screens make.
        BackendStub backend = TestBackend.start();
        waitFor(() -> texts(activity).contains("Navratri Garba") && texts(activity).contains("Independence Day"));
        assertTrue(texts(activity), !texts(activity).contains("Tower new year party"));
        tap(row(activity.findViewById(R.id.UpcomingEventsFragment_Re_Event), "Navratri Garba"));
        GuestEventDetailsActivity details = Robolectric.buildActivity(GuestEventDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(details).contains("Day 2"));
        RecyclerView days = details.findViewById(R.id.EventDetailsActivity_rvEventDate);

        // Bookings are counted before the attempt, so a refused save can be shown to add none.
        int bookings = backend.store().collection("event_booking").size();
        tap(row(days, "Day 1").findViewById(R.id.EventDateAdapter_BtnBookEvent)); // a free day
        GuestEventPaymentActivity free = Robolectric.buildActivity(GuestEventPaymentActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        // Saving with no attendee chosen must only show a toast and store nothing.
        tap(free.findViewById(R.id.EventPaymentActivity_BtnSave)); // nobody to attend
        assertEquals("Attend person", ShadowToast.getTextOfLatestToast());
        assertEquals(bookings, backend.store().collection("event_booking").size());
        tap(free.findViewById(R.id.EventPaymentActivity_iv_add_adult));
        tap(free.findViewById(R.id.EventPaymentActivity_BtnSave));
        // A free day is booked directly, and the screen finishes once it is saved.
        waitFor(free::isFinishing);
        // The booking is found for event day 11 under the guest's own id and unit, as read from
        // the app's preferences.
        JsonObject booking = guestBooking(activity, "11");
        String attendId = booking.get("event_booking_id").getAsString();

        tap(activity.findViewById(R.id.EventsFragment_mybooking)); // the guest's bookings
        waitFor(() -> texts(activity).contains("Navratri Garba - Day 1"));
        // The guest's booking is cancelled from the my-bookings list; Yes must remove it from the
        // store.
        tap(row(activity.findViewById(R.id.MyBookedEventFragment_Re_Event), "Navratri Garba - Day 1").findViewById(R.id.my_BtnCancelPasses));
        tap(button(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Yes"));
        waitFor(() -> backend.store().find("event_booking", "event_booking_id", attendId) == null);
        assertNull(backend.store().find("event_booking", "event_booking_id", attendId));

        // The day list of the details screen is reused, since that screen is still open.
        tap(row(days, "Day 2").findViewById(R.id.EventDateAdapter_BtnBookEvent)); // a paid day
        GuestEventPaymentActivity paid = Robolectric.buildActivity(GuestEventPaymentActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        tap(paid.findViewById(R.id.EventPaymentActivity_BtnSave)); // nobody chosen
        assertEquals("Attend member", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(paid).getNextStartedActivity());
        // One adult and one guest come to 450.00 in the payload; nothing is booked until the
        // payment is done.
        tap(paid.findViewById(R.id.EventPaymentActivity_iv_add_adult));
        tap(paid.findViewById(R.id.EventPaymentActivity_iv_add_guest));
        tap(paid.findViewById(R.id.EventPaymentActivity_BtnSave));
        Intent pay = shadowOf(paid).getNextStartedActivity();
        assertEquals("450.00", ((PaymentPayload) pay.getSerializableExtra("paymentPayload")).getPaymentAmount());
        assertNull(guestBooking(activity, "12")); // nothing booked before it is paid
        // The checkout answer is set as paid before any payment screen is built.
        RavePayActivity.answerPaid(true);
        PaymentFetchDataActivity screen = Robolectric.buildActivity(PaymentFetchDataActivity.class, pay).setup().get();
        waitFor(() -> screen.findViewById(R.id.paymentFetchDataActivityRBFlutterWavePayType).isShown());
        tap(screen.findViewById(R.id.paymentFetchDataActivityRBFlutterWavePayType));
        tap(screen.findViewById(R.id.paymentFetchDataActivityFBPay));
        // The latest dialog is the one that Pay opened to ask for an e-mail.
        android.app.Dialog email = ShadowDialog.getLatestDialog(); // a guest has no e-mail kept: the payment asks for one
        ((EditText) email.findViewById(R.id.et_g_name)).setText("guest@example.org");
        tap(email.findViewById(R.id.btn_yes));
        org.robolectric.android.controller.ActivityController<PayWithFlutterWaveActivity> flutterwave =
                Robolectric.buildActivity(PayWithFlutterWaveActivity.class, shadowOf(screen).getNextStartedActivity()).setup();
        // The gateway screen starts checkout for a result, so the request is read from the shadow.
        ShadowActivity.IntentForResult checkout = shadowOf(flutterwave.get()).getNextStartedActivityForResult();
        // Robolectric does not deliver results between activities, so the checkout screen is built
        // from the request and its result code and intent are passed back to the gateway screen by
        // hand.
        RavePayActivity rave = Robolectric.buildActivity(RavePayActivity.class, checkout.intent).setup().get();
        shadowOf(flutterwave.get()).receiveResult(checkout.intent, shadowOf(rave).getResultCode(), shadowOf(rave).getResultIntent());
        // Waits for up to about 100 × 50 ms = 5 s of real time for the paid booking of day 12 to
        // appear in the store.
        for (int i = 0; i < 100 && guestBooking(activity, "12") == null; i++) {
            Thread.sleep(50); // the looper is left alone: the receipt's looping animation would run on without end here
        }
        // The paid booking holds a single adult; the guest place is charged in the amount but not
        // counted as an adult.
        assertEquals("1", guestBooking(activity, "12").get("adult_count").getAsString());

        org.robolectric.shadows.ShadowChoreographer.setPaused(true); // frames run only as the clock moves: the receipt's animation waits
        // The loop runs the main looper until the receipt fragment appears under the tag
        // "payInfo", for at most 100 passes.
        for (int i = 0; i < 100 && flutterwave.get().getSupportFragmentManager().findFragmentByTag("payInfo") == null; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle(); // the reply, and the receipt it shows
        }
        android.os.Bundle saved = new android.os.Bundle(); // turned with the receipt shown: the system builds the screen and the receipt again
        // The controller goes through pause, stop, save and destroy, in the order the system uses
        // when it rebuilds a screen, and the saved state is kept.
        flutterwave.pause().stop().saveInstanceState(saved).destroy();
        // The new screen is created from the saved state and started but not resumed, so the
        // receipt shown is the one the fragment manager restores.
        PayWithFlutterWaveActivity again = Robolectric.buildActivity(PayWithFlutterWaveActivity.class, flutterwave.get().getIntent()).create(saved).start().get();
        View receipt = again.getSupportFragmentManager().findFragmentByTag("payInfo").requireView();
        assertTrue(texts(receipt), texts(receipt).contains("Success") && texts(receipt).contains("459.00")); // 450.00 and Flutterwave's 2%
    }

    /** The booking kept for the event day under the signed-in guest's id and unit, as the app sent them (a paid one under user_id). */
    private static JsonObject guestBooking(android.app.Activity screen, String day) throws Exception {
        // The guest's id and unit are read from the preferences that the screen's context sees.
        com.daldalix.utils.PreferenceManager prefs = new com.daldalix.utils.PreferenceManager(screen);
        for (com.google.gson.JsonElement e : TestBackend.start().store().collection("event_booking")) {
            JsonObject b = e.getAsJsonObject();
            // A booking carries either a user_id field or a registered_user_id field; user_id
            // takes precedence when present.
            String by = b.has("user_id") ? b.get("user_id").getAsString() : b.get("registered_user_id").getAsString();
            // The unit is compared as text, because the preference value is converted with
            // String.valueOf and the stored field is read as a string.
            if (day.equals(b.get("event_day_id").getAsString()) && by.equals(prefs.getRegisteredUserId())
                    && String.valueOf(prefs.getUnitId()).equals(b.get("unit_id").getAsString())) {
                return b;
            }
        }
        return null;
    }

    @Test
    public void discussionsAreListedAndANewOneIsKept() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("DiscussionFragment");
        waitFor(() -> texts(activity).contains("Parking for visitors") && texts(activity).contains("Stray dogs near block A"));
        // Another society's discussion must not be listed.
        assertTrue(texts(activity), !texts(activity).contains("Tower lift timings")); // another society's
        tap(activity.findViewById(R.id.tvAddDiscussion));
        AddDiscussionActivity add = Robolectric.buildActivity(AddDiscussionActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        // The number of discussions is taken before the empty-title submit, to show it adds
        // nothing.
        int before = backend.store().collection("discussion_forum").size();
        ((EditText) add.findViewById(R.id.et_dis)).setText("The gym closes too early");
        tap(add.findViewById(R.id.tv_submit)); // no title
        // A missing title is reported as an error on the title field, not as a toast.
        assertEquals("Enter discussion title", String.valueOf(((EditText) add.findViewById(R.id.et_title)).getError()));
        ((EditText) add.findViewById(R.id.et_title)).setText("Gym hours");
        ((Spinner) add.findViewById(R.id.spinner_group)).setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();
        // idle() runs anything still queued, so a stray send would show up in this count before
        // the real submit.
        assertEquals(before, backend.store().collection("discussion_forum").size());
        tap(add.findViewById(R.id.tv_submit));
        waitFor(add::isFinishing);
        // The new discussion is found by its title and must carry the signed-in user's id.
        JsonObject kept = backend.store().find("discussion_forum", "discussion_forum_title", "Gym hours");
        assertEquals(TestSession.USER_ID, kept.get("user_id").getAsString());

        AppCompatActivity again = menu("DiscussionFragment");
        waitFor(() -> texts(again).contains("Gym hours"));
        RecyclerView list = again.findViewById(R.id.recyDiscussion);
        // The mute control in the row is tapped; the mute record for discussion 2 must be kept
        // with status 1.
        tap(row(list, "Stray dogs near block A").findViewById(R.id.lin_hide)); // mute it
        waitFor(() -> backend.store().find("discussion_mute", "discussion_forum_id", "2") != null);
        assertEquals("1", backend.store().find("discussion_mute", "discussion_forum_id", "2").get("status").getAsString());
    }

    @Test
    public void aDiscussionShowsItsCommentsAndTakesACommentAndAReply() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("DiscussionFragment");
        waitFor(() -> texts(activity).contains("Parking for visitors"));
        ((EditText) activity.findViewById(R.id.etSearch)).setText("parking");
        shadowOf(Looper.getMainLooper()).idle();
        tap(row(activity.findViewById(R.id.recyDiscussion), "Parking for visitors"));
        DiscussionDetailsActivity details = Robolectric.buildActivity(DiscussionDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(details).contains("The space near the club house is free"));

        tap(details.findViewById(R.id.relativeAddDiscussion));
        // The comment dialog is a DialogFragment under the tag "commentDialog" in the details
        // screen's manager.
        View dialog = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("commentDialog")).requireView();
        int before = backend.store().collection("discussion_comment").size();
        // Submitting an empty comment shows a toast, and the next assert confirms the comment
        // count in the store has not changed.
        tap(dialog.findViewById(R.id.bt_submit)); // nothing written
        assertEquals("Add comment", ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store().collection("discussion_comment").size());
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("Mark it with yellow lines");
        tap(dialog.findViewById(R.id.bt_submit));
        waitFor(() -> texts(details).contains("Mark it with yellow lines"));
        // After the new comment, the heading must count 2 comments.
        assertTrue(texts(details), texts(details).contains("2 Comments"));

        RecyclerView comments = details.findViewById(R.id.recy_comment);
        // Reply is tapped on the existing comment, and the same dialog tag is reused for the
        // reply.
        tap(row(comments, "The space near the club house is free").findViewById(R.id.tvCommentReply));
        View reply = ((DialogFragment) details.getSupportFragmentManager().findFragmentByTag("commentDialog")).requireView();
        ((EditText) reply.findViewById(R.id.et_comment)).setText("Agreed, it is free after 6 PM");
        tap(reply.findViewById(R.id.bt_submit));
        waitFor(() -> texts(details).contains("Agreed, it is free after 6 PM"));
        JsonObject kept = backend.store().find("discussion_comment", "comment_messaage", "Agreed, it is free after 6 PM");
        // The reply is kept with parent comment 1, which is the comment it answers.
        assertEquals("1", kept.get("parent_comment_id").getAsString());
    }

    @Test
    public void aCommentTypedWhileTheScreenTurnsIsKeptAsAComment() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("DiscussionFragment");
        waitFor(() -> texts(activity).contains("Stray dogs near block A"));
        tap(row(activity.findViewById(R.id.recyDiscussion), "Stray dogs near block A"));
        org.robolectric.android.controller.ActivityController<DiscussionDetailsActivity> screen =
                Robolectric.buildActivity(DiscussionDetailsActivity.class, shadowOf(activity).getNextStartedActivity()).setup();
        waitFor(() -> texts(screen.get()).contains("Should we call the municipal shelter?"));
        // The comment dialog is opened before the screen is recreated.
        tap(screen.get().findViewById(R.id.relativeAddDiscussion));
        screen.recreate(); // turned with the comment dialog open: the system builds the screen and the dialog again
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate, the dialog is looked up again in the new screen, because the old view
        // tree belongs to the destroyed activity.
        View dialog = ((DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("commentDialog")).requireView();
        ((EditText) dialog.findViewById(R.id.et_comment)).setText("Call the shelter on Monday");
        tap(dialog.findViewById(R.id.bt_submit));
        waitFor(() -> texts(screen.get()).contains("Call the shelter on Monday"));
        // get returns null for a field that is missing, so this asserts the kept comment has no
        // parent comment field at all.
        assertNull(backend.store().find("discussion_comment", "comment_messaage", "Call the shelter on Monday").get("parent_comment_id")); // a comment, not a reply
    }
    /** The Swimming pool's booking form, from the facilities entry, for 1 person and 6 months (its date not picked yet). */
    private static BookMonthTypeFacilityActivity poolForm() throws Exception {
        // Each call opens the facilities entry from a fresh dashboard, so the same form can be
        // built again after a booking.
        AppCompatActivity activity = menu("FacilityFragment");
        waitFor(() -> texts(activity).contains("Swimming pool"));
        tap(row(activity.findViewById(R.id.recy_facility_list), "Swimming pool"));
        FacilityDetails details = Robolectric.buildActivity(FacilityDetails.class, shadowOf(activity).getNextStartedActivity()).setup().get();
        waitFor(() -> texts(details).contains("Behind block B"));
        tap(details.findViewById(R.id.btn_book));
        BookMonthTypeFacilityActivity book = Robolectric.buildActivity(BookMonthTypeFacilityActivity.class, shadowOf(details).getNextStartedActivity()).setup().get();
        ((Spinner) book.findViewById(R.id.spinnerMonth)).setSelection(5); // 6 months
        return book;
    }

    /** The batches dialog of the form, with 04-01-2027 picked as the start (once the batches with room have come). */
    private static View batches(BookMonthTypeFacilityActivity book) throws Exception {
        // The start date is picked through the shared date dialog, and the batches load for that
        // date.
        pickDate(book, "Select Booking Date", 2027, 0, 4);
        // The batches have arrived once the time field has its click listener.
        waitFor(() -> book.findViewById(R.id.tv_select_time).hasOnClickListeners());
        tap(book.findViewById(R.id.tv_select_time));
        return ShadowDialog.getLatestDialog().getWindow().getDecorView();
    }

    @Test
    public void aMonthBookingFillsItsBatchAndIsListedWithItsTimeEndAndAmount() throws Exception {
        BackendStub backend = signIn();
        BookMonthTypeFacilityActivity book = poolForm();
        // Booking with no date must ask for one; the dialog is dismissed so the later dialog
        // lookups are not confused.
        tap(book.findViewById(R.id.btnbook)); // no date yet
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Select booking date"));
        ShadowDialog.getLatestDialog().dismiss();

        View slots = batches(book);
        RecyclerView batches = slots.findViewById(R.id.recy_slot);
        assertEquals("06:00 AM  6000.00\n06:00 PM  6000.00", texts(batches)); // the evening batch has 3 of its 4 places taken
        tap(row(batches, "06:00 PM"));
        tap(slots.findViewById(R.id.btn_ok));
        // The calculation field shows the amount with grouping separators, unlike the slot list.
        assertTrue(((TextView) book.findViewById(R.id.tv_calculation)).getText().toString().contains("6,000.00"));
        tap(book.findViewById(R.id.btnbook));
        Intent pay = shadowOf(book).getNextStartedActivity();
        PaymentPayload payload = (PaymentPayload) pay.getSerializableExtra("paymentPayload");
        // The amount, start date, person count and months are joined into one string, so a single
        // assert shows all four if any differs.
        assertEquals("6000.00 04-01-2027 1 6", payload.getPaymentAmount() + " " + payload.getBookedDate() + " " + payload.getPerson() + " " + payload.getMonth());
        TransactionManager.answerPaid(true);
        pay(pay, R.id.paymentFetchDataActivityRBPaytmPayType, PayWithPaytmActivity.class);
        // The booking is made when the payment answers, so the test waits for the facility booking
        // on the start date.
        waitFor(() -> backend.store().find("facility_booking", "booked_date", "04-01-2027") != null);

        // A fresh form for the same date must now offer only the morning batch.
        assertEquals("06:00 AM  6000.00", texts(batches(poolForm()).findViewById(R.id.recy_slot))); // the evening batch is full
        AppCompatActivity mine = menu("FacilityFragment");
        tap(mine.findViewById(R.id.my_facility));
        waitFor(() -> texts(mine).contains("04-01-2027"));
        // The row is read on its own, so the end date, the batch times and the amount are checked
        // against this booking alone.
        String shown = texts(row(mine.findViewById(R.id.recy_Myfacility_list), "04-01-2027"));
        assertTrue(shown, shown.contains("03-07-2027") && shown.contains("06:00 PM") && shown.contains("08:00 PM") && shown.contains("( INR ) 6000.00"));
    }
    @Test
    public void aPollVoteIsKeptForTheUnit() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity activity = menu("PollFragment");
        waitFor(() -> texts(activity).contains("solar panels"));
        // The page that owns the voting dialog is found first, because the dialog sits in that
        // page's child manager.
        Fragment owner = pages(activity).stream().filter(CurrentPollFragment.class::isInstance).findFirst().get();
        synchronized (backend.store()) { // the backend answers once the form is on screen, as over a real network
            tap(row(owner.requireView().findViewById(R.id.Re_Voting), "solar panels"));
        }
        waitFor(() -> owner.getChildFragmentManager().findFragmentByTag("Voting Details") != null);
        View form = ((DialogFragment) owner.getChildFragmentManager().findFragmentByTag("Voting Details")).requireView();
        // The test waits until the poll's options are shown before tapping vote.
        waitFor(() -> texts(form).contains("Yes"));
        // Voting with no option chosen must only show a toast; the next assert confirms no vote
        // was stored for the unit.
        tap(form.findViewById(R.id.BtnVote)); // no option chosen
        assertEquals("Please select any option", ShadowToast.getTextOfLatestToast());
        assertNull(backend.store().find("vote", "unit_id", TestSession.UNIT_ID));
        // The option is chosen by tapping its name view inside the row.
        tap(row(form.findViewById(R.id.recy_option), "Yes").findViewById(R.id.tvName));
        tap(form.findViewById(R.id.BtnVote));
        waitFor(() -> backend.store().find("vote", "unit_id", TestSession.UNIT_ID) != null);
        // The vote is kept for the unit with option 1.
        assertEquals("1", backend.store().find("vote", "unit_id", TestSession.UNIT_ID).get("voting_option_id").getAsString());
    }
}
