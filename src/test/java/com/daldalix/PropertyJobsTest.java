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

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.property.activity.AboutPropertyActivity;
import com.daldalix.property.activity.PointsViewAllPropertyActivity;
import com.daldalix.property.activity.PropertyAllInquiriesActivity;
import com.daldalix.property.activity.PropertyAllTransactionActivity;
import com.daldalix.property.activity.PropertyDetailsActivity;
import com.daldalix.property.activity.PropertyExpoDetailsActivity;
import com.daldalix.property.activity.PropertyMainActivity;
import com.daldalix.property.activity.ViewAllPropertyActivity;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

/** Property management as the signed-in member of society 1 (a listing owner) and a visitor use it. */
@RunWith(RobolectricTestRunner.class)
public class PropertyJobsTest {

    /** The dashboard's Property Management entry tapped; the points screen once its lists arrived. */
    private static DashBoardActivity openPoints() throws Exception {
        TestBackend.start();
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "PropertyManagement");
        RecyclerView properties = dashboard.findViewById(R.id.rvProperties);
        waitFor(() -> properties.getAdapter() != null);
        return dashboard;
    }

    /** The texts of every row the list's adapter holds (each built as the list builds it). */
    private static String rows(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            out.append(AppStart.visibleTexts(row(list, i), new ArrayList<>())).append('\n');
        }
        return out.toString();
    }

    @Test
    public void propertyManagementShowsTheMembersPointsListingsAndInquiriesAndOpensAListingWithItsTabs() throws Exception {
        DashBoardActivity dashboard = openPoints();

        assertEquals("45", ((TextView) dashboard.findViewById(R.id.txtAvailablePoints)).getText().toString()); // 50 bought, 5 spent
        String properties = rows(dashboard, R.id.rvProperties);
        assertTrue(properties, properties.contains("Green Park Heights") && properties.contains("Lake View Villas"));
        assertTrue(properties, !properties.contains("Shah Commercial Plaza")); // another member's listing
        assertTrue(rows(dashboard, R.id.rvInquiries).contains("Meera Joshi"));
        String ledger = rows(dashboard, R.id.rvTransaction);
        String debit = java.util.Arrays.stream(ledger.split("\n")).filter(r -> r.contains("-5 Points")).findFirst().orElse("");
        assertTrue(ledger, ledger.contains("+50 Points") && debit.contains("Starter plan")); // spent from the plan bought

        dashboard.findViewById(R.id.txtViewALlProperties).performClick();
        PointsViewAllPropertyActivity all = started(dashboard, PointsViewAllPropertyActivity.class);
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rvPropertyAll)).getAdapter() != null);
        assertTrue(rows(all, R.id.rvPropertyAll).contains("Lake View Villas"));

        row(dashboard.findViewById(R.id.rvProperties), 0).findViewById(R.id.btnViewProperty).performClick();
        PropertyDetailsActivity details = started(dashboard, PropertyDetailsActivity.class);
        View root = details.getWindow().getDecorView();
        waitFor(() -> AppStart.visibleTexts(root, new ArrayList<>()).contains("2 and 3 BHK flats beside the park"));
        assertTrue(AppStart.visibleTexts(root, new ArrayList<>()).contains("Green Park Heights"));

        details.findViewById(R.id.tvMoreAboutViewAll).performClick();
        AboutPropertyActivity about = started(details, AboutPropertyActivity.class);
        waitFor(() -> false, 300);
        WebView project = about.findViewById(R.id.web_about_project);
        assertTrue(shadowOf(project).getLastLoadData().data.contains("Twelve floors"));
    }

    @Test
    public void thePointsScreensBuyPlansListsTheSocietysPlansAndTheMembersOwn() throws Exception {
        DashBoardActivity dashboard = openPoints();
        dashboard.findViewById(R.id.btnBuyPlans).performClick();
        com.daldalix.property.activity.PropertyPlansActivity plans = started(dashboard, com.daldalix.property.activity.PropertyPlansActivity.class);
        waitFor(() -> plans.findViewById(R.id.rvCredaiPlans) != null && ((RecyclerView) plans.findViewById(R.id.rvCredaiPlans)).getAdapter() != null);
        String all = rows(plans, R.id.rvCredaiPlans);
        assertTrue(all, all.contains("Starter plan") && all.contains("Premium plan") && all.contains("2999"));
        ((com.google.android.material.tabs.TabLayout) plans.findViewById(R.id.tlPlans)).getTabAt(1).select(); // my plans
        waitFor(() -> plans.findViewById(R.id.rvCredaiMyPlans) != null && ((RecyclerView) plans.findViewById(R.id.rvCredaiMyPlans)).getAdapter() != null);
        String mine = rows(plans, R.id.rvCredaiMyPlans);
        assertTrue(mine, mine.contains("Starter plan") && !mine.contains("Premium plan")); // bought on 1 Nov
    }

    @Test
    public void aVisitorsCallbackRequestIsKeptOnceAndChargedToTheListingsOwner() throws Exception {
        TestBackend.start();
        PreferenceManager prefs = TestSession.signIn();
        prefs.setRegisteredUserId("0"); // a visitor, as the expo's contact form leaves the session
        prefs.setKeyValueString(VariableBag.VISITOR_COUNTRY_CODE, "+91");
        prefs.setKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER, "9812300099");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyDetailsActivity.class).putExtra("viewProperty", "2");
        PropertyDetailsActivity details = Robolectric.buildActivity(PropertyDetailsActivity.class, intent).setup().get();
        View button = details.findViewById(R.id.ln_btn_interested);
        waitFor(() -> button.getVisibility() == View.VISIBLE);
        button.performClick();
        waitFor(() -> button.getVisibility() != View.VISIBLE); // reloaded: the request is done
        waitFor(() -> false, 500);
        assertEquals(View.GONE, button.getVisibility());

        DashBoardActivity dashboard = openPoints();
        assertEquals("40", ((TextView) dashboard.findViewById(R.id.txtAvailablePoints)).getText().toString());
        String inquiries = rows(dashboard, R.id.rvInquiries);
        assertTrue(inquiries, inquiries.contains("9812300099") && inquiries.contains("Lake View Villas"));
        assertTrue(rows(dashboard, R.id.rvTransaction).contains("-5 Points"));

        dashboard.findViewById(R.id.txtViewAllInquiries).performClick();
        PropertyAllInquiriesActivity all = started(dashboard, PropertyAllInquiriesActivity.class);
        waitFor(() -> ((RecyclerView) all.findViewById(R.id.rv_inquiries_all)).getAdapter() != null);
        assertTrue(rows(all, R.id.rv_inquiries_all).contains("9812300099"));
        dashboard.findViewById(R.id.txtViewAllTransaction).performClick();
        PropertyAllTransactionActivity ledger = started(dashboard, PropertyAllTransactionActivity.class);
        waitFor(() -> ((RecyclerView) ledger.findViewById(R.id.rv_transaction_all)).getAdapter() != null);
        String entries = rows(ledger, R.id.rv_transaction_all);
        assertTrue(entries, entries.contains("-5 Points") && entries.contains("+50 Points"));
    }

    @Test
    public void theSocietysPropertyHomeListsItsListingsForAVisitorAndOpensOneAlreadyAskedAbout() throws Exception {
        TestBackend.start();
        PreferenceManager prefs = TestSession.signIn();
        prefs.setKeyValueString(VariableBag.VISITOR_COUNTRY_CODE, "+91");
        prefs.setKeyValueString(VariableBag.VISITOR_MOBILE_NUMBER, "9812300011"); // asked about Green Park Heights
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PropertyMainActivity.class) // as the splash opens it
                .putExtra("isFromSetting", false).putExtra("societyId", TestSession.SOCIETY_ID);
        PropertyMainActivity home = Robolectric.buildActivity(PropertyMainActivity.class, intent).setup().get();
        RecyclerView trending = home.findViewById(R.id.recycleView1);
        waitFor(() -> trending.getAdapter() != null);

        String listed = rows(home, R.id.recycleView1);
        assertTrue(listed, listed.indexOf("Lake View Villas") < listed.indexOf("Green Park Heights")
                && listed.contains("Shah Commercial Plaza")); // newest first, every owner's listing
        String recommended = rows(home, R.id.recycleView3);
        assertTrue(recommended, !recommended.contains("Green Park Heights") && recommended.contains("Lake View Villas"));

        PropertyExpoDetailsActivity expoScreen = openExpo(home);
        String expoTexts = AppStart.visibleTexts(expoScreen.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(expoTexts, expoTexts.contains("Winter Home Expo") && expoTexts.contains("Total Visitor :2"));
        assertEquals(View.INVISIBLE, expoScreen.findViewById(R.id.btnExpoInterested).getVisibility()); // already registered

        row(trending, 1).performClick(); // Green Park Heights
        PropertyDetailsActivity details = started(home, PropertyDetailsActivity.class);
        assertEquals("1", details.getIntent().getStringExtra("propertyId"));
        View root = details.getWindow().getDecorView();
        waitFor(() -> AppStart.visibleTexts(root, new ArrayList<>()).contains("Green Park Heights"));
        assertTrue(AppStart.visibleTexts(root, new ArrayList<>()).contains("Green Park Heights"));
    }

    @Test
    public void allListingsOpenFromTheHomesSearchAndTheFilterNarrowsThem() throws Exception {
        TestBackend.start();
        TestSession.signIn();
        PropertyMainActivity home = Robolectric.buildActivity(PropertyMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PropertyMainActivity.class).putExtra("societyId", TestSession.SOCIETY_ID)).setup().get();
        home.findViewById(R.id.searchView).performClick();
        ViewAllPropertyActivity all = started(home, ViewAllPropertyActivity.class);
        RecyclerView list = all.findViewById(R.id.residencyRecyclerView);
        waitFor(() -> list.getAdapter() != null);
        assertEquals(3, list.getAdapter().getItemCount());

        for (int[] rera : new int[][] {{R.id.bnReraApprovedYes, 2}, {R.id.bnReraApprovedNo, 1}}) {
            shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the next tap, a second on
            all.findViewById(R.id.ivFilter).performClick();
            Intent filtering = shadowOf(all).getNextStartedActivity();
            com.daldalix.property.activity.PropertyFilterActivity filter = Robolectric.buildActivity(com.daldalix.property.activity.PropertyFilterActivity.class, filtering).setup().get();
            waitFor(() -> ((RecyclerView) filter.findViewById(R.id.rv_property_status)).getAdapter() != null);
            assertTrue(rows(filter, R.id.rvProperty).contains("Commercial") && rows(filter, R.id.rv_property_status).contains("Ready to move"));
            filter.findViewById(rera[0]).performClick(); // RERA approved: yes, then no
            filter.findViewById(R.id.btnApply).performClick(); // the budget as it opens: 10 lakhs to 10 crores
            shadowOf(all).receiveResult(filtering, shadowOf(filter).getResultCode(), shadowOf(filter).getResultIntent());
            waitFor(() -> list.getAdapter().getItemCount() == rera[1]);
            String found = rows(all, R.id.residencyRecyclerView);
            assertEquals(found, rera[1] == 2, found.contains("Lake View Villas") && found.contains("Green Park Heights"));
            assertEquals(found, rera[1] == 1, found.contains("Shah Commercial Plaza"));
        }
    }

    /** The expo the home's "Upcoming expo" pager shows, tapped. */
    private static PropertyExpoDetailsActivity openExpo(PropertyMainActivity home) throws Exception {
        androidx.viewpager.widget.ViewPager pager = home.findViewById(R.id.viewpagerExpo);
        waitFor(() -> pager.getAdapter() != null && pager.getChildCount() > 0);
        DashboardJobsTest.tapPage(pager);
        return started(home, PropertyExpoDetailsActivity.class);
    }

    @Test
    public void aVisitorSignsUpForAnExpoWithTheSixDigitOtpSentToTheMobile() throws Exception {
        backendstub.BackendStub backend = TestBackend.start();
        TestSession.signIn();
        PropertyMainActivity home = Robolectric.buildActivity(PropertyMainActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                PropertyMainActivity.class).putExtra("isFromSetting", false).putExtra("societyId", TestSession.SOCIETY_ID)).setup().get();
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.recycleView1)).getAdapter() != null);
        PropertyExpoDetailsActivity expo = openExpo(home);
        expo.findViewById(R.id.btnExpoInterested).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View form = expo.getSupportFragmentManager().getFragments().get(0).requireView();
        ((TextView) form.findViewById(R.id.contactInfoFragmentEtName)).setText("Nisha Mehta");
        ((TextView) form.findViewById(R.id.contactInfoFragmentEtMobileNo)).setText("9812300077");
        form.findViewById(R.id.tvVerifyNumber).performClick();
        waitFor(() -> form.findViewById(R.id.llOtpMain).getVisibility() == View.VISIBLE);
        String otp = backend.store().find("property_otp", "mobile_no", "9812300077").get("otp").getAsString();
        ((TextView) form.findViewById(R.id.OTPDialogFragOtp_view)).setText(otp); // the six digits sent, verified once typed
        waitFor(() -> backend.store().find("property_expo_interest", "mobile_no", "9812300077") != null
                && AppStart.visibleTexts(expo.getWindow().getDecorView(), new ArrayList<>()).toString().contains("Total Attendance : 3"));
        assertEquals("Nisha Mehta", backend.store().find("property_expo_interest", "mobile_no", "9812300077").get("name").getAsString());
        assertEquals(View.INVISIBLE, expo.findViewById(R.id.btnExpoInterested).getVisibility());
        String texts = AppStart.visibleTexts(expo.getWindow().getDecorView(), new ArrayList<>()).toString();
        assertTrue(texts, texts.contains("Total Attendance : 3"));
    }
}
