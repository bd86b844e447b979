/*
 * Drives the app's complaint and event screens under Robolectric against a stub backend, then
 * checks both what the screens show and what reached the stub's store collections. Each test
 * starts the backend first and then walks from the dashboard to a screen through helpers that wait
 * for known text before returning. find and count read the store. listed, row and findButton read
 * views. shown reads notification titles. Clicks are usually followed by idling the main looper or
 * a waitFor, so queued work and replies have run before anything is asserted.
 */
package com.daldalix;

import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;


import com.daldalix.compaint.AddComplain;
import com.daldalix.compaint.ComplainDetailsActivity;
import com.daldalix.compaint.EditComplainActivity;
import com.daldalix.events.EventDetailsActivity;
import com.daldalix.events.EventPaymentActivity;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.activity.DashBoardActivity;
import androidx.recyclerview.widget.RecyclerView;
import org.robolectric.shadows.ShadowDialog;
import com.paytm.pgsdk.TransactionManager;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.time.Duration;

import backendstub.BackendStub;

/** Complaints and events, as a signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
public class ComplaintsJobsTest {

    /**
     * Returns the first object in the collection whose field is present and whose string value
     * equals value, or null when none matches; the has check skips objects without the field
     * instead of reading a missing member.
     */
    private static JsonObject find(BackendStub backend, String collection, String field, String value) {
        for (JsonElement e : backend.store().collection(collection)) {
            if (e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /**
     * Counts every object matching the same rule as find, so a second stored copy shows up as 2
     * where find would still return one.
     */
    private static int count(BackendStub backend, String collection, String field, String value) {
        int n = 0;
        for (JsonElement e : backend.store().collection(collection)) {
            n += e.getAsJsonObject().has(field) && value.equals(e.getAsJsonObject().get(field).getAsString()) ? 1 : 0;
        }
        return n;
    }

    /** The unit's complaints, from the dashboard's entry, once the seeded ones are listed. */
    private static DashBoardActivity complaints() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "ComplainFragment");
        waitFor(() -> texts(dashboard).contains("Lift not working"));
        return dashboard;
    }

    /** The texts of the list's rows, as the list binds them. */
    private static String listed(RecyclerView list) {
        // Joins each bound row's texts with a newline, in adapter order, so one contains check can
        // cover the whole list; it expects the list's adapter to be set.
        StringBuilder rows = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            rows.append(texts(AppStart.row(list, i))).append('\n');
        }
        return rows.toString();
    }

    /** The list's row that shows the text, as the list binds it. */
    private static android.view.View row(RecyclerView list, String text) {
        // The adapter null check in the loop condition lets a list that has no adapter yet fall
        // straight through to the failure below.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            if (texts(AppStart.row(list, i)).contains(text)) {
                return AppStart.row(list, i);
            }
        }
        // The failure message carries every text of the list, so a missing row shows what was
        // there instead.
        throw new AssertionError(text + " not among " + texts(list));
    }

    @Test
    public void aComplaintRaisedFromTheListIsKeptListedWithTheUnitsOthersAndDeleted() throws Exception {
        BackendStub backend = TestBackend.start();
        DashBoardActivity dashboard = complaints();
        String shown = listed(dashboard.findViewById(R.id.complainFragRe_Complains));
        // The unit's own complaints must be listed, including the one labelled CMP-1, while "Water
        // seepage" must not be.
        assertTrue(shown, shown.contains("Lift not working") && shown.contains("CMP-1") && shown.contains("Dim corridor light") && !shown.contains("Water seepage")); // not another unit's

        dashboard.findViewById(R.id.complainFragFabAdd).performClick();
        AddComplain add = AppStart.started(dashboard, AddComplain.class);
        // The size is taken once the form is open, so the attempt without a title can be shown to
        // store nothing.
        int before = backend.store().collection("complain").size();
        ((EditText) add.findViewById(R.id.addComplainEtcomplaindescription)).setText("Kitchen tap leaks all night");
        add.findViewById(R.id.addComplainBtnComlainSave).performClick(); // no title
        // Idling runs any work the click posted before the count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, backend.store().collection("complain").size());
        // Focus moving to the empty title field, with the screen left open, is how the form
        // refuses the save.
        assertTrue(add.findViewById(R.id.addComplainEtcomplainname).hasFocus());
        assertTrue(!add.isFinishing());

        Spinner spinner = add.findViewById(R.id.addComplainLinaSpinnerComplaintCategory);
        // The categories arrive later than the screen; more than one entry is needed before index
        // 1 can be read and selected.
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        assertEquals("Plumbing", spinner.getAdapter().getItem(1)); // the society's categories
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spinner is laid out
        // Passing false selects without animation, so the selection holds as soon as the looper is
        // idled.
        spinner.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.addComplainEtcomplainname)).setText("Leaking tap");
        add.findViewById(R.id.addComplainBtnComlainSave).performClick();
        waitFor(() -> find(backend, "complain", "complain_title", "Leaking tap") != null);
        JsonObject stored = find(backend, "complain", "complain_title", "Leaking tap");
        assertNotNull("the complaint did not reach the backend", stored);
        // The stored category is the string "1" for the selection at index 1, and user_id is "1"
        // for the signed-in resident.
        assertEquals("1", stored.get("caomplaint_cat").getAsString());
        assertEquals("1", stored.get("user_id").getAsString());
        // A successful save closes the add screen, unlike the refused one above.
        assertTrue(add.isFinishing());

        // The dashboard is opened again so that the list is fetched fresh and includes the new
        // complaint.
        RecyclerView again = complaints().findViewById(R.id.complainFragRe_Complains);
        String mine = texts(row(again, "Leaking tap"));
        // Today's date as the row shows it: two-digit day, short English month name, four-digit
        // year.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH));
        // The row's label joins "CMP-" with the stored complain_id, so an id of 7 must show as
        // CMP-7, next to the status Open and today's date.
        assertTrue(mine, mine.contains("CMP-" + stored.get("complain_id").getAsString()) && mine.contains("Open") && mine.contains(today));
        row(again, "Leaking tap").findViewById(R.id.complainRawIv_del).performClick();
        // The delete icon asks for confirmation in a dialog, and findButton searches that dialog's
        // views for the button labelled Delete.
        findButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete").performClick();
        waitFor(() -> find(backend, "complain", "complain_title", "Leaking tap") == null);
        // The list is awaited separately from the store, since it only drops the row after the
        // backend delete.
        waitFor(() -> !listed(again).contains("Leaking tap"));
        // The seeded complaint must outlive the deletion of the new one.
        assertTrue(listed(again), !listed(again).contains("Leaking tap") && listed(again).contains("Lift not working"));
    }

    @Test
    public void aComplaintRaisedWithAPhotoFromTheGalleryIsSavedWithItAndEndsWithItsAddedNotification() throws Exception {
        BackendStub backend = TestBackend.start();
        AddComplain add = form(complaints(), "Broken stair railing", "The railing by the lift is loose");

        // Permissions are granted before the photo button is tapped, so no permission request
        // stands between the tap and the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE); // the resident allows them
        add.findViewById(R.id.addComplainLinaIv_profile).performClick();
        // The chooser is an AlertDialog list whose item 1 must read "Choose from gallery", and
        // clicking position 1 picks it.
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        assertEquals("Choose from gallery", options.getAdapter().getItem(1).toString());
        options.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        // A real 8 by 8 PNG is written to a temp file, so the screen has an actual image file to
        // read and upload.
        File photo = File.createTempFile("railing", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The result goes back to the next activity the add screen started, carrying the file path
        // under SELECTED_PHOTOS, as a gallery picker would hand it back.
        shadowOf(add).receiveResult(shadowOf(add).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", new java.util.ArrayList<>(java.util.List.of(photo.getPath()))));
        shadowOf(Looper.getMainLooper()).idle();

        add.findViewById(R.id.addComplainBtnComlainSave).performClick();
        waitFor(() -> find(backend, "complain", "complain_title", "Broken stair railing") != null);
        JsonObject stored = find(backend, "complain", "complain_title", "Broken stair railing");
        assertNotNull("the complaint did not reach the backend", stored);
        // A non-empty complain_photo shows that the upload stored a reference along with the
        // complaint.
        assertTrue(stored.toString(), stored.has("complain_photo") && !stored.get("complain_photo").getAsString().isEmpty()); // the photo's upload

        android.app.NotificationManager notifications = (android.app.NotificationManager) add.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The notification title is awaited because it arrives after the save itself.
        waitFor(() -> shown(notifications).contains("Complaint Added"));
        assertTrue(shown(notifications), shown(notifications).contains("Complaint Added")); // the upload's only word of its outcome
    }

    /** The add screen opened from the list's add button, with the first category, the title and the description filled in. */
    private static AddComplain form(DashBoardActivity dashboard, String title, String description) throws Exception {
        dashboard.findViewById(R.id.complainFragFabAdd).performClick();
        AddComplain add = AppStart.started(dashboard, AddComplain.class);
        Spinner spinner = add.findViewById(R.id.addComplainLinaSpinnerComplaintCategory);
        waitFor(() -> spinner.getAdapter() != null && spinner.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)); // the spinner is laid out
        spinner.setSelection(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        ((EditText) add.findViewById(R.id.addComplainEtcomplainname)).setText(title);
        ((EditText) add.findViewById(R.id.addComplainEtcomplaindescription)).setText(description);
        return add;
    }

    @Test
    public void aComplaintTheUnitHasOpenAlreadyIsRefusedAndEndsWithItsFailedNotification() throws Exception {
        BackendStub backend = TestBackend.start();
        AddComplain first = form(complaints(), "Gate light out", "Out since Monday");
        first.findViewById(R.id.addComplainBtnComlainSave).performClick();
        android.app.NotificationManager notifications = (android.app.NotificationManager) first.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The first save is awaited through its notification, and its single stored copy is
        // counted.
        waitFor(() -> shown(notifications).contains("Complaint Added"));
        assertEquals(1, count(backend, "complain", "complain_title", "Gate light out"));
        // Clearing the notifications ensures that whatever appears next belongs to the second
        // attempt.
        notifications.cancelAll();
        form(complaints(), "Gate light out", "Out since Monday").findViewById(R.id.addComplainBtnComlainSave).performClick(); // again, while it is open
        // The wait accepts any notification at all; the assert then requires that it is the
        // failure one.
        waitFor(() -> !shown(notifications).isEmpty());
        assertTrue(shown(notifications), shown(notifications).contains("Failed to create complaint."));
        // Still one stored copy: the duplicate title was not stored a second time.
        assertEquals(1, count(backend, "complain", "complain_title", "Gate light out"));
    }

    /** The details of the seeded "Lift not working" complaint, opened from the complaint list. */
    private static ComplainDetailsActivity liftComplaint() throws Exception {
        DashBoardActivity list = complaints();
        // lin_click is the part of the row that opens the details.
        row(list.findViewById(R.id.complainFragRe_Complains), "Lift not working").findViewById(R.id.lin_click).performClick();
        ComplainDetailsActivity details = AppStart.started(list, ComplainDetailsActivity.class);
        // The progress bar going GONE marks the details as loaded.
        waitFor(() -> details.findViewById(R.id.complainDetailsActivityPbar).getVisibility() == android.view.View.GONE);
        return details;
    }

    @Test
    public void aReplyToAComplaintTheOfficeRemovedMeanwhileEndsWithItsFailedNotification() throws Exception {
        BackendStub backend = TestBackend.start();
        ComplainDetailsActivity details = liftComplaint();
        details.findViewById(R.id.complainDetailsActivityFabEdit).performClick();
        EditComplainActivity edit = AppStart.started(details, EditComplainActivity.class);
        ((EditText) edit.findViewById(R.id.et_reply_msg)).setText("Still stuck at floor 3");
        android.app.NotificationManager notifications = (android.app.NotificationManager) edit.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        // The object is kept before its removal, so the finally block can put it back into the
        // collection even when the wait fails.
        JsonObject lift = find(backend, "complain", "complain_id", "1");
        backend.store().remove("complain", "complain_id", "1"); // the office removes it meanwhile
        try {
            edit.findViewById(R.id.BtnComlainSave).performClick();
            // The wait ends on either outcome, so the assert below can tell them apart instead of
            // timing out.
            waitFor(() -> shown(notifications).contains("Failed to edit complaint.") || shown(notifications).contains("Complaint Edited"));
        } finally {
            backend.store().collection("complain").add(lift);
        }
        assertTrue(shown(notifications), shown(notifications).contains("Failed to edit complaint."));
    }

    /** The titles of the notifications on show. */
    private static String shown(android.app.NotificationManager notifications) {
        StringBuilder titles = new StringBuilder();
        // Each shown notification adds its EXTRA_TITLE followed by a newline; with none on show
        // the result is the empty string.
        for (android.app.Notification n : shadowOf(notifications).getAllNotifications()) {
            titles.append(n.extras.getCharSequence(android.app.Notification.EXTRA_TITLE)).append('\n');
        }
        return titles.toString();
    }

    @Test
    public void complaintDetailsShowItsTrackAndAReplyClosingItIsKeptThereButAnEmptyOneIsNot() throws Exception {
        BackendStub backend = TestBackend.start();
        ComplainDetailsActivity details = liftComplaint();
        waitFor(() -> texts(details).contains("Technician visits tomorrow"));
        String shown = texts(details);
        assertTrue(shown, shown.contains("CMP-1 Lift not working") && shown.contains("Technician visits tomorrow")); // the office's reply
        assertTrue(shown, !shown.contains("A plumber will call you")); // another complaint's
        details.findViewById(R.id.complainDetailsActivityFabEdit).performClick();
        EditComplainActivity edit = AppStart.started(details, EditComplainActivity.class);
        // The edit screen receives the complaint's id "1" under the CId extra.
        assertEquals("1", edit.getIntent().getStringExtra("CId"));

        int before = backend.store().collection("complain_track").size();
        ((EditText) edit.findViewById(R.id.et_reply_msg)).setText("   ");
        edit.findViewById(R.id.BtnComlainSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, backend.store().collection("complain_track").size()); // an empty reply is not sent
        assertTrue(edit.findViewById(R.id.et_reply_msg).hasFocus());
        assertTrue(!edit.isFinishing());

        Spinner status = edit.findViewById(R.id.spinnerComplaintStatus);
        // Item 1 of the status spinner is "Close"; saving with it makes the stored complain_status
        // "1".
        assertEquals("Close", status.getAdapter().getItem(1));
        status.setSelection(1);
        ((EditText) edit.findViewById(R.id.et_reply_msg)).setText("Fixed, thank you");
        edit.findViewById(R.id.BtnComlainSave).performClick();
        waitFor(() -> "1".equals(find(backend, "complain", "complain_id", "1").get("complain_status").getAsString()));
        assertEquals("1", find(backend, "complain", "complain_id", "1").get("complain_status").getAsString());
        // A new details screen is built from the same intent, so the track is fetched again rather
        // than read from the old screen.
        ComplainDetailsActivity again = Robolectric.buildActivity(ComplainDetailsActivity.class, details.getIntent()).setup().get();
        RecyclerView track = again.findViewById(R.id.complainDetailsActivityRvComplainDetails);
        // Two rows are expected: the office's existing reply and the one just sent.
        waitFor(() -> track.getAdapter() != null && track.getAdapter().getItemCount() == 2); // after the office's reply
        String reply = texts(row(track, "Fixed, thank you"));
        // The new track row shows the Close status and the replier's name.
        assertTrue(reply, reply.contains("Close") && reply.contains("Asha Patel"));
    }

    /**
     * The rating link is offered on the row of the closed complaint "Dim corridor light" and opens
     * the rating dialog. Four stars are stored as the string "4.0" in rating_star of complaint 2.
     * A freshly opened list then shows exactly 4 stars.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone: the dashboard leaves the list little room
    public void aComplaintTheOfficeClosedIsRatedAndShowsItsRating() throws Exception {
        BackendStub backend = TestBackend.start();
        row(complaints().findViewById(R.id.complainFragRe_Complains), "Dim corridor light").findViewById(R.id.complainRawLinRateFeedback).performClick(); // offered for the closed one
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) rate.findViewById(R.id.rateFincaComplaintRatingComplaint)).setRating(4);
        ((EditText) rate.findViewById(R.id.rateFincaComplaintEditReview)).setText("Fixed quickly");
        rate.findViewById(R.id.rateFincaComplaintDone_btn).performClick();
        waitFor(() -> find(backend, "complain", "feedback_msg", "Fixed quickly") != null);
        assertEquals("4.0", find(backend, "complain", "complain_id", "2").get("rating_star").getAsString());

        // Zero tolerance, because the bar must show the stored value exactly.
        assertEquals(4f, ((android.widget.RatingBar) row(complaints().findViewById(R.id.complainFragRe_Complains), "Dim corridor light")
                .findViewById(R.id.complainRawRateComplaint)).getRating(), 0f);
    }

    /**
     * After the rating dialog is done and rating_star "3.0" is stored, the dashboard's search
     * field must still be able to take focus; requestFocus returns true only when it does.
     */
    @Test
    @Config(qualifiers = "w411dp-h891dp") // a phone: the dashboard leaves the list little room
    public void theSearchStillTakesFocusAfterAComplaintIsRated() throws Exception {
        BackendStub backend = TestBackend.start();
        DashBoardActivity dashboard = complaints();
        row(dashboard.findViewById(R.id.complainFragRe_Complains), "Dim corridor light").findViewById(R.id.complainRawLinRateFeedback).performClick();
        android.app.Dialog rate = ShadowDialog.getLatestDialog();
        ((android.widget.RatingBar) rate.findViewById(R.id.rateFincaComplaintRatingComplaint)).setRating(3);
        rate.findViewById(R.id.rateFincaComplaintDone_btn).performClick();
        waitFor(() -> find(backend, "complain", "rating_star", "3.0") != null);

        assertTrue(dashboard.findViewById(R.id.etSearch).requestFocus());
    }

    /**
     * Depth-first search that returns the first Button whose text equals the given text, or null
     * when no view in the tree matches; contentEquals compares the button's CharSequence without
     * converting it.
     */
    private static android.widget.Button findButton(android.view.View view, String text) {
        if (view instanceof android.widget.Button && text.contentEquals(((android.widget.Button) view).getText())) {
            return (android.widget.Button) view;
        }
        // Non-group views end the loop at once, because the instanceof test is part of its
        // condition.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            android.widget.Button found = findButton(((android.view.ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** The event's screen, opened from its row in the events that the dashboard's entry lists. */
    private static EventDetailsActivity navratri() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "EventDetailsFragment");
        // The events list is loaded later, so its row is awaited before it is clicked.
        waitFor(() -> texts(dashboard).contains("Navratri Garba"));
        row(dashboard.findViewById(R.id.UpcomingEventsFragment_Re_Event), "Navratri Garba").performClick();
        EventDetailsActivity details = AppStart.started(dashboard, EventDetailsActivity.class);
        // The event's days are listed in a second step, and "Day 2" marks that the list has
        // arrived.
        waitFor(() -> texts(details).contains("Day 2"));
        return details;
    }

    @Test
    public void theEventsDetailsShowAndAFreeDaysPassIsBooked() throws Exception {
        BackendStub backend = TestBackend.start();
        EventDetailsActivity details = navratri();
        String shown = texts(details);
        assertTrue(shown, shown.contains("Nine nights of garba on the lawn") && shown.contains("Central lawn"));
        assertTrue(shown, !shown.contains("Independence Day")); // another event's
        // The first date row is Day 1, which is free. One adult is added, and saving books
        // directly without a payment screen.
        AppStart.row(details.findViewById(R.id.EventDetailsActivity_rvEventDate), 0).findViewById(R.id.EventDateAdapter_BtnBookEvent).performClick(); // Day 1, free
        EventPaymentActivity book = AppStart.started(details, EventPaymentActivity.class);
        book.findViewById(R.id.EventPaymentActivity_iv_add_adult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        book.findViewById(R.id.EventPaymentActivity_BtnSave).performClick();

        // The booking screen closing marks that the save has finished.
        waitFor(book::isFinishing);
        // The free booking is stored for day id 11 of event 1, under the signed-in user's id.
        JsonObject booking = find(backend, "event_booking", "event_day_id", "11");
        assertNotNull("the booking did not reach the backend", booking);
        assertEquals("1", booking.get("event_id").getAsString());
        assertEquals(TestSession.USER_ID, booking.get("registered_user_id").getAsString());
        assertTrue(book.isFinishing());
    }

    @Test
    public void aPaidPassIsBookedOncePaidAndListed() throws Exception {
        BackendStub backend = TestBackend.start();
        EventDetailsActivity details = navratri();
        // The count of Day 2 bookings before payment is the baseline both checks below compare
        // against.
        int paid = count(backend, "event_booking", "event_day_id", "12");
        AppStart.row(details.findViewById(R.id.EventDetailsActivity_rvEventDate), 1).findViewById(R.id.EventDateAdapter_BtnBookEvent).performClick(); // Day 2, paid
        EventPaymentActivity book = AppStart.started(details, EventPaymentActivity.class);
        book.findViewById(R.id.EventPaymentActivity_iv_add_adult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        book.findViewById(R.id.EventPaymentActivity_BtnSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving a paid day opens payment instead of storing a booking.
        assertEquals(paid, count(backend, "event_booking", "event_day_id", "12")); // nothing booked before it is paid

        PaymentFetchDataActivity payment = AppStart.started(book, PaymentFetchDataActivity.class);
        // The Paytm option shows only once the payment screen has its data.
        waitFor(() -> payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).isShown());
        payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).performClick();
        payment.findViewById(R.id.paymentFetchDataActivityFBPay).performClick(); // the e-mail kept at sign-in goes with it
        // The paid answer is set before the Paytm screen is taken up, and the booking count then
        // waits on that screen's outcome.
        TransactionManager.answerPaid(true);
        AppStart.started(payment, PayWithPaytmActivity.class);
        waitFor(() -> count(backend, "event_booking", "event_day_id", "12") > paid);
        // One tap on add-adult is stored as adult_count "1".
        assertEquals("1", find(backend, "event_booking", "event_day_id", "12").get("adult_count").getAsString());

        // A new dashboard opens the events entry again, and its bookings tab must list the paid
        // day under "Navratri Garba - Day 2".
        DashBoardActivity again = TestSession.startDashboard();
        TestSession.openMenu(again, "EventDetailsFragment");
        again.findViewById(R.id.EventsFragment_mybooking).performClick(); // the unit's bookings
        RecyclerView mine = again.findViewById(R.id.MyBookedEventFragment_Re_Event);
        waitFor(() -> mine.getAdapter() != null && mine.getAdapter().getItemCount() > 0);
        assertTrue(listed(mine), listed(mine).contains("Navratri Garba - Day 2"));
    }
}
