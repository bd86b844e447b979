/*
 * Drives the property part of the app end to end under Robolectric, from a visitor opening a
 * property society's home to its members handling listings, points, inquiries and plans.
 * openPropertyHome picks the society through the launcher's society search and returns a
 * controller for the home, and openPoints signs a member in from that home and opens the
 * dashboard's property section; every test starts from one of the two. rows, listing and
 * contactForm read screens back as text or find a row or fragment, and verifyContact completes the
 * visitor form with the OTP the backend stub stored. Tests that read the stub start it before
 * opening any screen, and a tapped screen is either taken with started or rebuilt from the next
 * started intent when a controller is needed for recreate or for handing back a result.
 */
package com.daldalix;

import static com.daldalix.AppStart.row;
import static com.daldalix.AppStart.started;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.HomeActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.property.activity.AboutPropertyActivity;
import com.daldalix.property.activity.PointsViewAllPropertyActivity;
import com.daldalix.property.activity.PropertyAllInquiriesActivity;
import com.daldalix.property.activity.PropertyAllTransactionActivity;
import com.daldalix.property.activity.PropertyDetailsActivity;
import com.daldalix.property.activity.PropertyExpoDetailsActivity;
import com.daldalix.property.activity.PropertyMainActivity;
import com.daldalix.property.activity.ViewAllPropertyActivity;
import com.daldalix.property.fragment.VisitorDetailFragment;
import com.daldalix.selectsociety.SelectSocietyActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

/**
 * Property management as a visitor of a property society (Surat Builders Association, chosen in the
 * society selection) and its members, the listings' owners, use it.
 */
@RunWith(RobolectricTestRunner.class)
public class PropertyJobsTest {

    /** The owners of the listings: members of the property society. */
    private static final String ASHA = TestSession.MOBILE, RAVI = "9876500002";

    /** The society selection the launcher opens (SocietySearchJobsTest.openFromLauncher): "Surat" finds one society, a property society, which opens its property home. */
    private static ActivityController<PropertyMainActivity> openPropertyHome() throws Exception {
        // The selection screen comes from the shared launcher helper of the society search tests,
        // so both test classes reach a society the same way.
        SelectSocietyActivity select = SocietySearchJobsTest.openFromLauncher();
        ((SearchView) select.findViewById(R.id.selectSocietyActivitysv_society)).setQuery("Surat", false);
        // settle is expected to yield the intent the selection starts once the single match opens;
        // the next line fails the test if that intent targets anything other than the property
        // home.
        Intent next = AppStart.settle(select);
        assertEquals(PropertyMainActivity.class.getName(), next.getComponent().getClassName());
        // The home is built from that intent with a controller rather than taken as a started
        // activity, so callers can later pause, resume or read it through the controller.
        ActivityController<PropertyMainActivity> home = Robolectric.buildActivity(PropertyMainActivity.class, next).setup();
        RecyclerView trending = home.get().findViewById(R.id.recycleView1);
        // Returning only once the trending list has an adapter means callers such as listing and
        // rows can read its item count without a null adapter.
        waitFor(() -> trending.getAdapter() != null);
        return home;
    }

    /** The owner signs in from the property home's drawer (Login, the OTP typed) and taps the dashboard's Property Management entry. */
    private static DashBoardActivity openPoints(PropertyMainActivity home, String mobile) throws Exception {
        // The sign-in begins from the home's drawer entry, so the member's session is created
        // inside the same process state the visitor screens used.
        home.findViewById(R.id.menu_dashboard_login).performClick();
        LoginActivity login = started(home, LoginActivity.class);
        // The OTP is read from the test session's store for that mobile, then typed into the login
        // screen that askOtp returned.
        AppStart.enterOtp(AppStart.askOtp(login, mobile), TestSession.Store.otpOf(mobile));
        HomeActivity signedIn = AppStart.open(HomeActivity.class, AppStart.settle(login));
        // Each settle hands the next started intent to open, so the chain runs login, then the
        // signed-in home, then the dashboard, in that order.
        DashBoardActivity dashboard = AppStart.open(DashBoardActivity.class, AppStart.settle(signedIn));
        RecyclerView menu = dashboard.findViewById(R.id.recy_home_menu);
        // The menu must have at least one entry before openMenu looks up the property management
        // entry by its name.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        TestSession.openMenu(dashboard, "PropertyManagement");
        RecyclerView properties = dashboard.findViewById(R.id.rvProperties);
        // The properties list is the last part the property section binds here; waiting for its
        // adapter lets callers read rows at once.
        waitFor(() -> properties.getAdapter() != null);
        return dashboard;
    }

    /**
     * Convenience form that first opens a fresh property home, so a test can go straight to a
     * member's dashboard.
     */
    private static DashBoardActivity openPoints(String mobile) throws Exception {
        return openPoints(openPropertyHome().get(), mobile);
    }

    /** The row of the home's trending list that shows the listing. */
    private static View listing(PropertyMainActivity home, String name) {
        // Searches only the trending list, so a listing shown in other sections but not trending
        // is not found here.
        RecyclerView trending = home.findViewById(R.id.recycleView1);
        for (int i = 0; i < trending.getAdapter().getItemCount(); i++) {
            // row builds the view for position i, so rows beyond the screen are also checked.
            View row = row(trending, i);
            if (AppStart.texts(row).contains(name)) {
                return row;
            }
        }
        // Failing with the name makes a missing listing clear in the test report instead of
        // producing a null click target.
        throw new AssertionError(name + " is not listed");
    }

    /** The texts of every row the list's adapter holds (each built as the list builds it). */
    private static String rows(Activity activity, int listId) {
        // The list must already have an adapter; callers wait for it before calling this.
        RecyclerView list = activity.findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            // Each row's visible texts go on their own line, so callers can split the result on
            // newlines to test a single row, as the ledger check below does.
            out.append(AppStart.visibleTexts(row(list, i), new ArrayList<>())).append('\n');
        }
        return out.toString();
    }

    @Test
    public void propertyManagementShowsTheMembersPointsListingsAndInquiriesAndOpensAListingWithItsTabs() throws Exception {
        // Signs in the first owner, whose listings, inquiries and ledger the assertions below
        // expect.
        DashBoardActivity dashboard = openPoints(ASHA);

        // Worked value: the plan bought gave 50 points and one inquiry cost 5, so 50 minus 5
        // leaves the 45 shown.
        assertEquals("45", ((TextView) dashboard.findViewById(R.id.txtAvailablePoints)).getText().toString()); // 50 bought, 5 spent
        String properties = rows(dashboard, R.id.rvProperties);
        assertTrue(properties, properties.contains("Green Park Heights") && properties.contains("Lake View Villas"));
        // The list must hold only the signed-in member's listings; the commercial listing belongs
        // to the other owner.
        assertTrue(properties, !properties.contains("Shah Commercial Plaza")); // another member's listing
        assertTrue(rows(dashboard, R.id.rvInquiries).contains("Meera Joshi"));
        String ledger = rows(dashboard, R.id.rvTransaction);
        // The ledger is split into rows so the plan name is checked on the debit row itself; with
        // no debit row orElse gives an empty string, which fails the assertion below instead of
        // throwing.
        String debit = java.util.Arrays.stream(ledger.split("\n")).filter(r -> r.contains("-5 Points")).findFirst().orElse("");
        assertTrue(ledger, ledger.contains("+50 Points") && debit.contains("Starter plan")); // spent from the plan bought

        dashboard.findViewById(R.id.txtViewALlProperties).performClick();
        // started returns the screen the tap launched, so the assertion checks that view-all opens
        // this activity.
        PointsViewAllPropertyActivity all = started(dashboard, PointsViewAllPropertyActivity.class);
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rvPropertyAll)).getAdapter() != null);
        assertTrue(rows(all, R.id.rvPropertyAll).contains("Lake View Villas"));

        // Position 0 of the member's properties is expected to be the park listing, whose
        // description and title are awaited on the details screen.
        row(dashboard.findViewById(R.id.rvProperties), 0).findViewById(R.id.btnViewProperty).performClick();
        PropertyDetailsActivity details = started(dashboard, PropertyDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        // The description arrives after the screen opens, so the wait is on that text before the
        // title is asserted.
        waitFor(() -> AppStart.visibleTexts(root, new ArrayList<>()).contains("2 and 3 BHK flats beside the park"));
        assertTrue(AppStart.visibleTexts(root, new ArrayList<>()).contains("Green Park Heights"));

        details.findViewById(R.id.tvMoreAboutViewAll).performClick();
        AboutPropertyActivity about = started(details, AboutPropertyActivity.class);
        // A condition that never holds is given with a bound, so this call only lets queued work
        // run before the web view's content is read.
        waitFor(() -> false, 300);
        WebView project = about.findViewById(R.id.web_about_project);
        // The about text is loaded into the web view as data, so the shadow's last loaded data is
        // what holds the project description.
        assertTrue(shadowOf(project).getLastLoadData().data.contains("Twelve floors"));
    }

    @Test
    public void aListingOpenOnItsGalleryTabIsBuiltAgainWhenTheScreenIsTurned() throws Exception {
        DashBoardActivity dashboard = openPoints(ASHA);
        row(dashboard.findViewById(R.id.rvProperties), 0).findViewById(R.id.btnViewProperty).performClick();
        // The details screen is rebuilt from the intent the tap started, giving a controller whose
        // recreate can turn the screen.
        ActivityController<PropertyDetailsActivity> details = Robolectric.buildActivity(PropertyDetailsActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        com.google.android.material.tabs.TabLayout tabs = details.get().findViewById(R.id.tb_view);
        // Three tabs are expected once the listing loads; index 1 is the gallery.
        waitFor(() -> tabs.getTabCount() == 3);
        tabs.getTabAt(1).select(); // the gallery
        waitFor(() -> false, 300);
        // After recreate the old activity is gone, so the decor view is read again from
        // details.get() below.
        details.recreate(); // turned: the system builds the screen and its tabs again
        View root = details.get().getWindow().getDecorView();
        // The wait and the assertion both require the listing's title to be drawn again by the
        // rebuilt screen.
        waitFor(() -> AppStart.visibleTexts(root, new ArrayList<>()).contains("Green Park Heights"));
        assertTrue(AppStart.visibleTexts(root, new ArrayList<>()).contains("Green Park Heights"));
    }

    @Test
    public void aListingsDescriptionComesBackWhenTheScreenIsTurned() throws Exception {
        DashBoardActivity dashboard = openPoints(ASHA);
        row(dashboard.findViewById(R.id.rvProperties), 0).findViewById(R.id.btnViewProperty).performClick();
        ActivityController<PropertyDetailsActivity> details = Robolectric.buildActivity(PropertyDetailsActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        // The rebuilt screen must show the description again, which the same text check verifies
        // after recreate below.
        waitFor(() -> AppStart.visibleTexts(details.get().getWindow().getDecorView(), new ArrayList<>()).contains("2 and 3 BHK flats beside the park"));
        details.recreate(); // turned on the description: the system builds the screen and its tabs again
        View root = details.get().getWindow().getDecorView();
        waitFor(() -> AppStart.visibleTexts(root, new ArrayList<>()).contains("2 and 3 BHK flats beside the park"));
        assertTrue(AppStart.visibleTexts(root, new ArrayList<>()).contains("2 and 3 BHK flats beside the park"));
    }

    @Test
    public void aVisitorsReviewSheetComesBackWhenTheScreenIsTurned() throws Exception {
        // The stub is started first so the OTP and interest records that verifyContact reads are
        // in this backend's store.
        backendstub.BackendStub backend = TestBackend.start();
        PropertyMainActivity home = openPropertyHome().get();
        listing(home, "Shah Commercial Plaza").performClick();
        // Idling the main looper runs the pending fragment work, so the contact form exists before
        // contactForm looks for it.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        verifyContact(backend, contactForm(home), "Kiran Rao", "9812300099");
        // The details screen starts only after the contact is verified, so the test waits for a
        // started intent before building it.
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        ActivityController<PropertyDetailsActivity> details = Robolectric.buildActivity(PropertyDetailsActivity.class, shadowOf(home).getNextStartedActivity()).setup();
        com.google.android.material.tabs.TabLayout tabs = details.get().findViewById(R.id.tb_view);
        waitFor(() -> tabs.getTabCount() == 3);
        // Index 2 of the three tabs is the reviews tab, whose add-review control opens the sheet.
        tabs.getTabAt(2).select(); // the reviews
        waitFor(() -> details.get().findViewById(R.id.txtAddReview) != null);
        details.get().findViewById(R.id.txtAddReview).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        details.recreate(); // turned with the review sheet open: the system builds the screen and the sheet again
        // Idling after recreate lets the rebuilt screen show its dialog again before the latest
        // dialog is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        // The latest dialog must be showing and still hold the rating bar, so a sheet that is
        // rebuilt empty or left closed fails.
        assertTrue(sheet.isShowing() && sheet.findViewById(R.id.rateBar) != null);
    }

    @Test
    public void thePointsScreensBuyPlansListsTheSocietysPlansAndTheMembersOwn() throws Exception {
        DashBoardActivity dashboard = openPoints(ASHA);
        dashboard.findViewById(R.id.btnBuyPlans).performClick();
        // The plans screen is taken from the dashboard's started activity, so the buy-plans button
        // must launch it.
        com.daldalix.property.activity.PropertyPlansActivity plans = started(dashboard, com.daldalix.property.activity.PropertyPlansActivity.class);
        // The list is looked up again inside the wait, as it may not exist until the plans load.
        waitFor(() -> plans.findViewById(R.id.rvCredaiPlans) != null && ((RecyclerView) plans.findViewById(R.id.rvCredaiPlans)).getAdapter() != null);
        String all = rows(plans, R.id.rvCredaiPlans);
        // The society's plans tab shows both plans and the premium price.
        assertTrue(all, all.contains("Starter plan") && all.contains("Premium plan") && all.contains("2999"));
        ((com.google.android.material.tabs.TabLayout) plans.findViewById(R.id.tlPlans)).getTabAt(1).select(); // my plans
        // Switching to the second tab creates the member's own list, which is awaited before
        // reading it.
        waitFor(() -> plans.findViewById(R.id.rvCredaiMyPlans) != null && ((RecyclerView) plans.findViewById(R.id.rvCredaiMyPlans)).getAdapter() != null);
        String mine = rows(plans, R.id.rvCredaiMyPlans);
        // Only the plan this member bought may appear among their own plans.
        assertTrue(mine, mine.contains("Starter plan") && !mine.contains("Premium plan")); // bought on 1 Nov
    }

    @Test
    public void thePropertySocietysHomeListsItsListingsAndExpoAndAListingAsksTheNewVisitorsContact() throws Exception {
        PropertyMainActivity home = openPropertyHome().get();
        // The five section titles are read in order and joined with a bar, so one assertion checks
        // both their texts and their order.
        String titles = java.util.stream.IntStream.of(R.id.txtUpcomingExpo, R.id.txtTrending, R.id.txtPopular, R.id.txtRecommended, R.id.txtBrand)
                .mapToObj(id -> ((TextView) home.findViewById(id)).getText().toString()).collect(java.util.stream.Collectors.joining("|"));
        assertEquals("Upcoming expo|Trending property|Popular property|Recommended property|Brands", titles); // the texts the selection downloaded
        String listed = rows(home, R.id.recycleView1);
        // Rows are joined in list order, so a smaller index means the listing comes earlier in the
        // trending list.
        assertTrue(listed, listed.indexOf("Lake View Villas") < listed.indexOf("Green Park Heights")
                && listed.contains("Shah Commercial Plaza")); // newest first, every owner's listing
        String recommended = rows(home, R.id.recycleView3);
        // Both of the first owner's listings are still recommended because no visitor has asked
        // about them.
        assertTrue(recommended, recommended.contains("Green Park Heights") && recommended.contains("Lake View Villas")); // none asked about yet

        PropertyExpoDetailsActivity expoScreen = openExpo(home);
        String expoTexts = AppStart.visibleTexts(expoScreen.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(expoTexts, expoTexts.contains("Winter Home Expo") && expoTexts.contains("Total Visitor :2"));
        // The interested button stays visible because no visitor has signed up for this expo in
        // this session.
        assertEquals(View.VISIBLE, expoScreen.findViewById(R.id.btnExpoInterested).getVisibility()); // not registered

        // A visitor without a verified contact taps a listing, which should show the contact form
        // instead of opening details.
        listing(home, "Green Park Heights").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(contactForm(home) != null); // the visitor's contact first
        // No started intent means the details screen was not opened before the contact was given.
        assertEquals(null, shadowOf(home).getNextStartedActivity());
    }

    /** The visitor's contact form (VisitorDetailFragment) filled in and its mobile verified with the six-digit OTP the backend sent. */
    private static void verifyContact(backendstub.BackendStub backend, View form, String name, String mobile) throws Exception {
        ((TextView) form.findViewById(R.id.contactInfoFragmentEtName)).setText(name);
        ((TextView) form.findViewById(R.id.contactInfoFragmentEtMobileNo)).setText(mobile);
        // Asking for verification makes the backend store an OTP; the OTP area turning visible
        // shows that request finished.
        form.findViewById(R.id.tvVerifyNumber).performClick();
        waitFor(() -> form.findViewById(R.id.llOtpMain).getVisibility() == View.VISIBLE);
        // The OTP is read from the stub's property OTP table by mobile number, so the stub must be
        // the one the app talks to.
        String otp = backend.store().find("property_otp", "mobile_no", mobile).get("otp").getAsString();
        ((TextView) form.findViewById(R.id.OTPDialogFragOtp_view)).setText(otp); // verified once typed
    }

    /** The contact form the home shows for a listing (VisitorDetailFragment), or null. */
    private static View contactForm(PropertyMainActivity home) {
        // Returns the view of the first contact form fragment found; null when the home shows
        // none.
        for (androidx.fragment.app.Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (f instanceof VisitorDetailFragment) {
                return f.requireView();
            }
        }
        return null;
    }

    @Test
    public void aVisitorsContactAndCallbackRequestAreKeptOnceAndChargedToTheListingsOwner() throws Exception {
        // The stub is needed for the OTP lookup and started before the home so the whole flow uses
        // it.
        backendstub.BackendStub backend = TestBackend.start();
        ActivityController<PropertyMainActivity> controller = openPropertyHome();
        PropertyMainActivity home = controller.get();
        listing(home, "Shah Commercial Plaza").performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = contactForm(home);
        verifyContact(backend, form, "Kiran Rao", "9812300099");
        waitFor(() -> shadowOf(home).peekNextStartedActivity() != null);
        PropertyDetailsActivity details = started(home, PropertyDetailsActivity.class);
        // The details intent carries the commercial listing's id as a string extra, 3 in the
        // stub's data.
        assertEquals("3", details.getIntent().getStringExtra("propertyId"));
        View button = details.findViewById(R.id.ln_btn_interested);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick(); // request a callback
        // The button hiding after the tap marks the callback request as done and the listing
        // reloaded.
        waitFor(() -> button.getVisibility() != View.VISIBLE); // reloaded: the request is done
        waitFor(() -> false, 500);
        // The extra settle and GONE check make sure the button stays hidden and takes no space,
        // not just briefly invisible.
        assertEquals(View.GONE, button.getVisibility());

        // Pausing and resuming the home runs its lifecycle callbacks again, after which the
        // asked-about listing must leave the recommended list.
        controller.pause().resume(); // back on the home: the listing asked about opens at once and is no longer recommended
        // The other owner's listing leaving the recommended list while the first owner's remain
        // shows only asked-about listings are removed.
        waitFor(() -> !rows(home, R.id.recycleView3).contains("Shah Commercial Plaza"));
        assertTrue(rows(home, R.id.recycleView3).contains("Lake View Villas"));
        listing(home, "Shah Commercial Plaza").performClick();
        // With the contact already given, the tap opens details straight away for the same listing
        // id.
        assertEquals("3", started(home, PropertyDetailsActivity.class).getIntent().getStringExtra("propertyId"));

        // The same home is reused, so the owner signs in after the visitor's contact and callback
        // were recorded.
        DashBoardActivity dashboard = openPoints(home, RAVI); // the listing's owner
        // Worked value: the owner started with 20 points and each of the two inquiries, the view
        // and the callback, cost 5, so 20 minus 10 leaves 10.
        assertEquals("10", ((TextView) dashboard.findViewById(R.id.txtAvailablePoints)).getText().toString()); // 20, less 5 an inquiry
        String inquiries = rows(dashboard, R.id.rvInquiries); // the contact left to view it, then the callback asked for
        // Both inquiry states must be listed with the visitor's name and mobile.
        assertTrue(inquiries, inquiries.contains("9812300099") && inquiries.contains("Kiran Rao") && inquiries.contains("Viewed")
                && inquiries.contains("Interested"));
        assertTrue(rows(dashboard, R.id.rvTransaction).contains("-5 Points"));

        dashboard.findViewById(R.id.txtViewAllInquiries).performClick();
        PropertyAllInquiriesActivity all = started(dashboard, PropertyAllInquiriesActivity.class);
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_inquiries_all)).getAdapter() != null);
        // The all-inquiries screen must include the visitor recorded above.
        assertTrue(rows(all, R.id.rv_inquiries_all).contains("9812300099"));
        dashboard.findViewById(R.id.txtViewAllTransaction).performClick();
        PropertyAllTransactionActivity ledger = started(dashboard, PropertyAllTransactionActivity.class);
        waitFor(() -> ((RecyclerView) ledger.findViewById(R.id.rv_transaction_all)).getAdapter() != null);
        String entries = rows(ledger, R.id.rv_transaction_all);
        // The full ledger holds the owner's 20-point credit and at least one 5-point debit.
        assertTrue(entries, entries.contains("-5 Points") && entries.contains("+20 Points"));
    }

    @Test
    public void allListingsOpenFromTheHomesSearchAndTheFilterNarrowsThem() throws Exception {
        PropertyMainActivity home = openPropertyHome().get();
        home.findViewById(R.id.searchView).performClick();
        ViewAllPropertyActivity all = started(home, ViewAllPropertyActivity.class);
        RecyclerView list = all.findViewById(R.id.residencyRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        // Three listings in all: the first owner's two and the other owner's commercial one.
        assertEquals(3, list.getAdapter().getItemCount());

        // Each pair is a RERA answer button and the count expected after applying it: yes leaves
        // 2, no leaves 1.
        for (int[] rera : new int[][] {{R.id.bnReraApprovedYes, 2}, {R.id.bnReraApprovedNo, 1}}) {
            // The main looper's clock moves one second before each filter tap, so the two taps are
            // not at the same simulated instant.
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the next tap, a second on
            all.findViewById(R.id.ivFilter).performClick();
            // The filter is rebuilt from this intent, so its result must be handed back to the
            // list screen by hand below.
            Intent filtering = shadowOf(all).getNextStartedActivity();
            com.daldalix.property.activity.PropertyFilterActivity filter = Robolectric.buildActivity(com.daldalix.property.activity.PropertyFilterActivity.class, filtering).setup().get();
            waitFor(() -> ((RecyclerView) filter.findViewById(R.id.rv_property_status)).getAdapter() != null);
            assertTrue(rows(filter, R.id.rvProperty).contains("Commercial") && rows(filter, R.id.rv_property_status).contains("Ready to move"));
            filter.findViewById(rera[0]).performClick(); // RERA approved: yes, then no
            filter.findViewById(R.id.btnApply).performClick(); // the budget as it opens: 10 lakhs to 10 crores
            // receiveResult delivers the filter's result code and intent to the list screen, which
            // then loads the filtered listings.
            shadowOf(all).receiveResult(filtering, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            waitFor(() -> list.getAdapter().getItemCount() == rera[1]);
            assertEquals(View.VISIBLE, list.getVisibility()); // the filtered listings, with their search bar
            assertEquals(View.VISIBLE, all.findViewById(R.id.llSearch).getVisibility());
            String found = rows(all, R.id.residencyRecyclerView);
            // For the yes pass both residential listings must appear; for the no pass they must
            // not both appear.
            assertEquals(found, rera[1] == 2, found.contains("Lake View Villas") && found.contains("Green Park Heights"));
            // The commercial listing must appear only on the pass that leaves one listing.
            assertEquals(found, rera[1] == 1, found.contains("Shah Commercial Plaza"));
        }
    }

    /** The expo the home's "Upcoming expo" pager shows, tapped. */
    private static PropertyExpoDetailsActivity openExpo(PropertyMainActivity home) throws Exception {
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.viewpagerExpo);
        // The pager must have a page child before tapPage can tap it.
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        DashboardJobsTest.tapPage(pager);
        // started checks that the tap opened the expo details screen and returns it.
        return started(home, PropertyExpoDetailsActivity.class);
    }

    @Test
    public void aVisitorSignsUpForAnExpoWithTheSixDigitOtpSentToTheMobile() throws Exception {
        // Started first so the OTP and the stored interest record are read from this stub.
        backendstub.BackendStub backend = TestBackend.start();
        PropertyExpoDetailsActivity expo = openExpo(openPropertyHome().get());
        expo.findViewById(R.id.btnExpoInterested).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        // The contact form is taken as the expo screen's first fragment after the interested tap.
        View form = expo.getSupportFragmentManager().getFragments().get(0).requireView();
        verifyContact(backend, form, "Nisha Mehta", "9812300077");
        // Both the stored interest and the raised attendance of 3 are awaited, since either may
        // land first.
        waitFor(() -> backend.store().find("property_expo_interest", "mobile_no", "9812300077") != null
                && AppStart.visibleTexts(expo.getWindow().getDecorView(), new ArrayList<>()).toString().contains("Total Attendance : 3"));
        assertEquals("Nisha Mehta", backend.store().find("property_expo_interest", "mobile_no", "9812300077").get("name").getAsString());
        // After sign-up the button becomes INVISIBLE, keeping its space, not GONE.
        assertEquals(View.INVISIBLE, expo.findViewById(R.id.btnExpoInterested).getVisibility());
        String texts = AppStart.visibleTexts(expo.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(texts, texts.contains("Total Attendance : 3"));
    }

    @Test
    public void allInquiriesOfferTheirExport() throws Exception {
        DashBoardActivity dashboard = openPoints(ASHA);
        dashboard.findViewById(R.id.txtViewAllInquiries).performClick();
        PropertyAllInquiriesActivity all = started(dashboard, PropertyAllInquiriesActivity.class);
        // Waiting for the adapter before reading rows avoids a null adapter in rows.
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_inquiries_all)).getAdapter() != null);
        assertTrue(rows(all, R.id.rv_inquiries_all).contains("Meera Joshi"));
        // The export control is shown on the all-inquiries screen for this member.
        assertEquals(View.VISIBLE, all.findViewById(R.id.iv_export_inquiries).getVisibility());
    }

    @Test
    public void aListingIsSharedWithItsPhotoAndDetails() throws Exception {
        DashBoardActivity dashboard = openPoints(ASHA);
        // Position 0 of the first owner's properties is the park listing, which the share text
        // must start with.
        row(dashboard.findViewById(R.id.rvProperties), 0).findViewById(R.id.btnViewProperty).performClick();
        PropertyDetailsActivity details = started(dashboard, PropertyDetailsActivity.class);
        waitFor(() -> AppStart.visibleTexts(details.getWindow().getDecorView(), new ArrayList<>()).contains("Green Park Heights"));
        details.findViewById(R.id.iv_property_details_share).performClick();
        // The share starts an activity, so the test waits for it before reading it.
        waitFor(() -> shadowOf(details).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the send intent as its extra intent, which holds the text and photo.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT), share.getStringExtra(Intent.EXTRA_TEXT).startsWith("Green Park Heights"));
        // A non-null stream extra shows the listing's photo is attached to the share.
        assertTrue(share.getParcelableExtra(Intent.EXTRA_STREAM) != null); // the listing's photo
    }
}
