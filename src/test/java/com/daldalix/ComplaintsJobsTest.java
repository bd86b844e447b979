package com.daldalix;

import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.daldalix.compaint.AddComplain;
import com.daldalix.compaint.ComplainDetailsActivity;
import com.daldalix.compaint.ComplainFragment;
import com.daldalix.compaint.EditComplainActivity;
import com.daldalix.events.EventDetailsActivity;
import com.daldalix.events.EventPaymentActivity;
import com.daldalix.networkResponce.EventDetailsDataResponse;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.activity.DashBoardActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import com.paytm.pgsdk.TransactionManager;
import com.daldalix.utils.VariableBag;
import com.daldalix.events.UpcomingEventsFragment;
import com.daldalix.loastandfound.LostAndFoundFragment;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;
import java.util.ArrayList;

import backendstub.BackendStub;

/** Complaints, notice board, events and lost and found, as a signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsJobsTest {

    /** The seeded resident, signed in through the app's own login calls. */
    private static BackendStub signIn() throws Exception {
        TestSession.signIn();
        return TestBackend.start();
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static JsonObject find(BackendStub backend, String collection, String field, String value) {
        for (JsonElement e : backend.store().collection(collection)) {
            if (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void complaintListShowsTheUnitsComplaints() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "complain");
        seed(backend, "complain", "complain_id", "41", "complain_title", "Lift not working", "block_unit_id", TestSession.UNIT_ID,
                "complain_description", "Block A lift stops at floor 3", "complain_status", "0", "caomplaint_cat", "3");
        seed(backend, "complain", "complain_id", "42", "complain_title", "Another unit's complaint", "block_unit_id", "3",
                "complain_status", "0");

        AppCompatActivity activity = TestSession.openDashboard();
        TestSession.openMenu((com.daldalix.activity.DashBoardActivity) activity, "ComplainFragment");
        waitFor(() -> texts(activity).contains("Lift not working"));

        assertTrue(texts(activity), texts(activity).contains("Lift not working"));
        assertTrue(texts(activity), texts(activity).contains("CMP-41"));
        assertTrue(texts(activity), texts(activity).contains("Open"));
        assertTrue(texts(activity), !texts(activity).contains("Another unit's complaint"));
    }

    @Test
    public void aReplyClosingAComplaintIsKeptOnItsTrack() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "complain");
        seed(backend, "complain", "complain_id", "43", "complain_title", "Dim corridor light", "block_unit_id", TestSession.UNIT_ID,
                "complain_description", "Corridor light flickers", "complain_status", "0");
        AppCompatActivity list = TestSession.openDashboard();
        TestSession.openMenu((com.daldalix.activity.DashBoardActivity) list, "ComplainFragment");
        waitFor(() -> texts(list).contains("Dim corridor light"));
        ((androidx.recyclerview.widget.RecyclerView) list.findViewById(R.id.complainFragRe_Complains)).getChildAt(0)
                .findViewById(R.id.lin_click).performClick();
        Intent open = shadowOf(list).getNextStartedActivity();
        ComplainDetailsActivity details = Robolectric.buildActivity(ComplainDetailsActivity.class, open).setup().get();
        waitFor(() -> details.findViewById(R.id.complainDetailsActivityPbar).getVisibility() == android.view.View.GONE);
        details.findViewById(R.id.complainDetailsActivityFabEdit).performClick();

        Intent edit = shadowOf(details).getNextStartedActivity();
        assertEquals("43", edit.getStringExtra("CId"));
        EditComplainActivity activity = Robolectric.buildActivity(EditComplainActivity.class, edit).setup().get();
        Spinner status = activity.findViewById(R.id.spinnerComplaintStatus);
        assertEquals("Close", status.getAdapter().getItem(1));
        status.setSelection(1);
        ((EditText) activity.findViewById(R.id.et_reply_msg)).setText("Fixed, thank you");
        activity.findViewById(R.id.BtnComlainSave).performClick();

        waitFor(() -> "1".equals(find(backend, "complain", "complain_id", "43").get("complain_status").getAsString()));
        assertEquals("1", find(backend, "complain", "complain_id", "43").get("complain_status").getAsString());
        ComplainDetailsActivity again = Robolectric.buildActivity(ComplainDetailsActivity.class, open).setup().get();
        waitFor(() -> texts(again).contains("Fixed, thank you"));
        assertTrue(texts(again), texts(again).contains("Fixed, thank you"));
        assertTrue(texts(again), texts(again).contains("Close"));
        assertTrue(texts(again), texts(again).contains("Asha Patel"));
    }

    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone: the dashboard leaves the list little room
    public void rateAClosedComplaintThenDeleteAnother() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "complain");
        seed(backend, "complain", "complain_id", "44", "complain_title", "Broken bench", "block_unit_id", TestSession.UNIT_ID,
                "complain_status", "1");
        seed(backend, "complain", "complain_id", "45", "complain_title", "Noisy pump", "block_unit_id", TestSession.UNIT_ID,
                "complain_status", "0");
        AppCompatActivity list = TestSession.openDashboard();
        TestSession.openMenu((com.daldalix.activity.DashBoardActivity) list, "ComplainFragment");
        waitFor(() -> texts(list).contains("Noisy pump"));
        androidx.recyclerview.widget.RecyclerView rows = list.findViewById(R.id.complainFragRe_Complains);
        rows.getChildAt(0).findViewById(R.id.complainRawLinRateFeedback).performClick(); // offered for the closed one
        android.app.Dialog rate = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) rate.findViewById(R.id.rateFincaComplaintRatingComplaint)).setRating(4);
        ((EditText) rate.findViewById(R.id.rateFincaComplaintEditReview)).setText("Fixed quickly");
        rate.findViewById(R.id.rateFincaComplaintDone_btn).performClick();
        waitFor(() -> find(backend, "complain", "feedback_msg", "Fixed quickly") != null);
        assertEquals("4.0", find(backend, "complain", "complain_id", "44").get("rating_star").getAsString());

        AppCompatActivity again = TestSession.openDashboard();
        TestSession.openMenu((com.daldalix.activity.DashBoardActivity) again, "ComplainFragment");
        waitFor(() -> texts(again).contains("Noisy pump"));
        androidx.recyclerview.widget.RecyclerView shown = again.findViewById(R.id.complainFragRe_Complains);
        assertEquals(4f, ((android.widget.RatingBar) shown.getChildAt(0).findViewById(R.id.complainRawRateComplaint)).getRating(), 0f);
        shown.scrollToPosition(1);
        shadowOf(Looper.getMainLooper()).idle();
        shown.getLayoutManager().findViewByPosition(1).findViewById(R.id.complainRawIv_del).performClick();
        findButton(org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick();
        waitFor(() -> find(backend, "complain", "complain_id", "45") == null);
        waitFor(() -> !texts(again).contains("Noisy pump"));
        assertTrue(texts(again), texts(again).contains("Broken bench") && !texts(again).contains("Noisy pump"));
    }

    private static android.widget.Button findButton(android.view.View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return (android.widget.Button) view;
        }
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.Button found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void anEmptyReplyIsNotSent() throws Exception {
        BackendStub backend = signIn();
        int before = backend.store().collection("complain_track").size();
        Intent edit = new Intent(RuntimeEnvironment.getApplication(), EditComplainActivity.class).putExtra("CId", "43")
                .putExtra("CName", "Dim corridor light").putExtra("complaintHelpers", new ArrayList<>(java.util.List.of(
                        new com.daldalix.compaint.ComplaintHelper("Reply", "4"))));
        EditComplainActivity activity = Robolectric.buildActivity(EditComplainActivity.class, edit).setup().get();
        ((EditText) activity.findViewById(R.id.et_reply_msg)).setText("   ");
        activity.findViewById(R.id.BtnComlainSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, backend.store().collection("complain_track").size());
        assertTrue(activity.findViewById(R.id.et_reply_msg).hasFocus());
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void complaintDetailsShowTheComplaintsTrack() throws Exception {
        BackendStub backend = signIn();
        seed(backend, "complain_track", "complain_id", "41", "msg_by", "Society office", "complain_status_view", "In process",
                "msg", "Technician visits tomorrow", "msg_date", "15 Dec 2026");
        seed(backend, "complain_track", "complain_id", "42", "msg", "Another complaint's reply");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ComplainDetailsActivity.class)
                .putExtra("complainId", "41").putExtra("complainTitle", "Lift not working").putExtra("complainNo", "CMP-41")
                .putExtra("complainDesc", "Block A lift stops at floor 3").putExtra("complainCatId", "7")
                .putExtra("complainCatView", "Maintenance").putExtra("isBlocked", false).putExtra("blockMsg", "");
        ComplainDetailsActivity activity = Robolectric.buildActivity(ComplainDetailsActivity.class, intent).setup().get();
        String shown = "";
        for (long end = System.currentTimeMillis() + 5000; !shown.contains("Technician visits tomorrow") && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = String.join("\n", AppStart.visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
        }

        assertTrue(shown, shown.contains("CMP-41 Lift not working"));
        assertTrue(shown, shown.contains("Technician visits tomorrow"));
        assertTrue(shown, !shown.contains("Another complaint's reply"));
    }

    @Test
    public void raiseAComplaintWithACategoryReachesTheBackend() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "complain_category");
        JsonObject category = new JsonObject();
        category.addProperty("society_id", "1");
        category.addProperty("complaint_category_id", "7");
        category.addProperty("category_name", "Plumbing");
        backend.store().collection("complain_category").add(category);

        AddComplain activity = Robolectric.buildActivity(AddComplain.class).setup().get();
        Spinner spinner = activity.findViewById(R.id.addComplainLinaSpinnerComplaintCategory);
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        assertEquals("Plumbing", spinner.getAdapter().getItem(1));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spinner is laid out
        spinner.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) activity.findViewById(R.id.addComplainEtcomplainname)).setText("Leaking tap");
        ((EditText) activity.findViewById(R.id.addComplainEtcomplaindescription)).setText("Kitchen tap leaks all night");
        activity.findViewById(R.id.addComplainBtnComlainSave).performClick();

        waitFor(() -> find(backend, "complain", "complain_title", "Leaking tap") != null);
        JsonObject stored = find(backend, "complain", "complain_title", "Leaking tap");
        assertNotNull("the complaint did not reach the backend", stored);
        assertEquals("7", stored.get("caomplaint_cat").getAsString());
        assertEquals("1", stored.get("user_id").getAsString());
        assertTrue(activity.isFinishing());
    }

    /** The backend lives for the whole run: a test starts its collection empty. */
    private static void empty(BackendStub backend, String collection) {
        JsonArray items = backend.store().collection(collection);
        while (items.size() > 0) {
            items.remove(0);
        }
    }

    private static void seed(BackendStub backend, String collection, String... fieldsAndValues) {
        JsonObject item = new JsonObject();
        item.addProperty("society_id", "1");
        for (int i = 0; i < fieldsAndValues.length; i += 2) {
            item.addProperty(fieldsAndValues[i], fieldsAndValues[i + 1]);
        }
        backend.store().collection(collection).add(item);
    }

    @Test
    public void upcomingEventsListTheSocietysEvents() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "event");
        seed(backend, "event", "event_id", "5", "event_title", "Diwali Night", "event_day_only", "20",
                "event_month_year_only", "Dec 2026", "no_of_days", "1");

        AppCompatActivity activity = host(new UpcomingEventsFragment());
        waitFor(() -> texts(activity).contains("Diwali Night"));

        assertTrue(texts(activity), texts(activity).contains("Diwali Night"));
        androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.UpcomingEventsFragment_Re_Event);
        list.getChildAt(0).performClick();
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(EventDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("5", details.getStringExtra("eventId"));
    }

    @Test
    public void eventDetailsShowTheChosenEvent() throws Exception {
        BackendStub backend = signIn();
        seed(backend, "event", "event_id", "6", "event_title", "Yoga Morning", "event_description", "Bring your own mat",
                "event_location", "Club house lawn", "event_start_date_view", "21 Dec 2026", "event_end_date", "21 Dec 2026",
                "booking_open", "0");
        seed(backend, "event", "event_id", "7", "event_title", "Other event", "booking_open", "0");

        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventDetailsActivity.class).putExtra("eventId", "6");
        EventDetailsActivity activity = Robolectric.buildActivity(EventDetailsActivity.class, intent).setup().get();
        String shown = "";
        for (long end = System.currentTimeMillis() + 5000; !shown.contains("Bring your own mat") && System.currentTimeMillis() < end; ) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
            shown = String.join("\n", AppStart.visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
        }

        assertTrue(shown, shown.contains("Bring your own mat"));
        assertTrue(shown, shown.contains("Club house lawn"));
        assertTrue(shown, !shown.contains("Other event"));
    }

    @Test
    public void lostAndFoundListsTheReportedItems() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "lost_found");
        seed(backend, "lost_found", "lost_found_master_id", "9", "lost_found_title", "black umbrella",
                "lost_found_type", "Found", "lost_found_type_int", "1", "lost_found_date", "15 Dec 2026", "user_id", "2");

        AppCompatActivity activity = host(new LostAndFoundFragment());
        waitFor(() -> texts(activity).contains("Black Umbrella"));

        assertTrue(texts(activity), texts(activity).contains("Black Umbrella"));
        assertTrue(texts(activity), texts(activity).contains("Found"));
    }

    @Test
    public void aComplaintWithoutATitleIsNotSent() throws Exception {
        BackendStub backend = signIn();
        int before = backend.store().collection("complain").size();
        AddComplain activity = Robolectric.buildActivity(AddComplain.class).setup().get();
        ((EditText) activity.findViewById(R.id.addComplainEtcomplaindescription)).setText("No title given");
        activity.findViewById(R.id.addComplainBtnComlainSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, backend.store().collection("complain").size());
        assertTrue(activity.findViewById(R.id.addComplainEtcomplainname).hasFocus());
        assertTrue(!activity.isFinishing());
    }

    private static Intent eventDay(String eventType) {
        JsonObject day = new JsonObject();
        for (String[] f : new String[][] {{"event_id", "5"}, {"events_day_id", "51"}, {"event_day_name", "Diwali Night"},
                {"event_type", eventType}, {"adult_charge", "200"}, {"child_charge", "100"}, {"guest_charge", "250"},
                {"maximum_pass_adult", "4"}, {"maximum_pass_children", "2"}, {"maximum_pass_guests", "2"},
                {"remaining_pass_adult", "4"}, {"remaining_pass_children", "2"}, {"remaining_pass_guests", "2"}}) {
            day.addProperty(f[0], f[1]);
        }
        Bundle extras = new Bundle();
        extras.putSerializable("eventData", new Gson().fromJson(day, EventDetailsDataResponse.EventDay.class));
        return new Intent(RuntimeEnvironment.getApplication(), EventPaymentActivity.class).putExtras(extras)
                .putExtra("flg", VariableBag.EVENT_I_AM_INTERESTED);
    }

    @Test
    public void bookAPassForAFreeEventReachesTheBackend() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "event_booking");
        EventPaymentActivity activity = Robolectric.buildActivity(EventPaymentActivity.class, eventDay("0")).setup().get();
        activity.findViewById(R.id.EventPaymentActivity_iv_add_adult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.EventPaymentActivity_BtnSave).performClick();

        waitFor(activity::isFinishing);
        JsonObject booking = find(backend, "event_booking", "event_day_id", "51");
        assertNotNull("the booking did not reach the backend", booking);
        assertEquals("5", booking.get("event_id").getAsString());
        assertEquals(TestSession.USER_ID, booking.get("registered_user_id").getAsString());
        assertTrue(activity.isFinishing());
    }

    /** The row of the list that shows the text. */
    private static android.view.View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(text + " not among " + texts(list));
    }

    @Test
    public void aPaidPassIsBookedOncePaidAndListed() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "event_booking");
        DashBoardActivity dashboard = TestSession.startDashboard();
        TestSession.openMenu(dashboard, "EventDetailsFragment");
        waitFor(() -> texts(dashboard).contains("Navratri Garba"));
        row(dashboard.findViewById(R.id.UpcomingEventsFragment_Re_Event), "Navratri Garba").performClick();
        EventDetailsActivity details = AppStart.started(dashboard, EventDetailsActivity.class);
        waitFor(() -> texts(details).contains("Day 2"));
        AppStart.row(details.findViewById(R.id.EventDetailsActivity_rvEventDate), 1).findViewById(R.id.EventDateAdapter_BtnBookEvent).performClick(); // Day 2, paid
        EventPaymentActivity book = AppStart.started(details, EventPaymentActivity.class);
        book.findViewById(R.id.EventPaymentActivity_iv_add_adult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        book.findViewById(R.id.EventPaymentActivity_BtnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, backend.store().collection("event_booking").size()); // nothing booked before it is paid

        PaymentFetchDataActivity payment = AppStart.started(book, PaymentFetchDataActivity.class);
        waitFor(() -> payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).isShown());
        payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).performClick();
        payment.findViewById(R.id.paymentFetchDataActivityFBPay).performClick(); // the e-mail kept at sign-in goes with it
        TransactionManager.answerPaid(true);
        AppStart.started(payment, PayWithPaytmActivity.class);
        waitFor(() -> find(backend, "event_booking", "event_day_id", "12") != null);
        assertEquals("1", find(backend, "event_booking", "event_day_id", "12").get("adult_count").getAsString());

        DashBoardActivity again = TestSession.startDashboard();
        TestSession.openMenu(again, "EventDetailsFragment");
        again.findViewById(R.id.EventsFragment_mybooking).performClick(); // the unit's bookings
        waitFor(() -> texts(again).contains("Navratri Garba - Day 2"));
        assertTrue(texts(again), texts(again).contains("Navratri Garba - Day 2"));
    }
}
