/*
 * Drives the resident's tool screens end to end under Robolectric, against the in-process
 * BackendStub that TestBackend starts once and shares with every test. A test signs in through
 * TestSession, opens the dashboard, taps a home-menu entry with menu(), follows each started
 * intent into the next screen with started() or startedIntent(), types into fields and taps views
 * found by their shown text, then checks both the screens and the records that reached the
 * backend's store collections, read under the store's lock by stored(). Tests empty the
 * collections they count, or count before acting. clockAt shifts the default time zone and
 * resetClock restores it after each test; offline() breaks the society's keys for one step and
 * always restores them.
 */
package com.daldalix;

import static com.daldalix.AppStart.open;
import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Dialog;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.NewProfile.businessCard.BusinessCardActivity;
import com.daldalix.activity.MyActivity;
import com.daldalix.checkList.AddEditCheckListActivity;
import com.daldalix.checkList.CheckListActivity;
import com.daldalix.fragment.TimeSelectDialogFragment;
import com.daldalix.mynote.AddNoteActivity;
import com.daldalix.mynote.MyNotesActivity;
import com.daldalix.mynote.ViewNoteActivity;
import com.daldalix.referAssociation.AddReferAssociationActivity;
import com.daldalix.referVendor.AddReferVendorActivity;
import com.daldalix.reminder.AddReminderActivity;
import com.daldalix.reminder.ReminderActivity;
import com.daldalix.offer.activity.AllStoreActivity;
import com.daldalix.offer.activity.CategoryOfferDetailsActivity;
import com.daldalix.offer.activity.CategoryOffersActivity;
import com.daldalix.offer.activity.OfferActivity;
import com.daldalix.offer.activity.StoreOfferDetailsActivity;
import com.daldalix.offer.activity.StoreOffersActivity;
import com.daldalix.reminder.ReminderNotificationClick;
import com.daldalix.restaurant.order.OrderHistoryActivity;
import com.daldalix.restaurant.order.RestaurantHomeActivity;
import com.daldalix.seasonalGreetingsNew.CreateCardActivity;
import com.daldalix.seasonalGreetingsNew.ListOfGreetingsActivity;
import com.daldalix.serviceProvider.NearByServiceProviderActivity;
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity;
import com.daldalix.serviceProviderOld.ServiceProviderDetailActivity;
import com.daldalix.serviceProviderOld.ServiceProviderFragment;
import com.daldalix.serviceProviderOld.ServiceProviderSearchActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import playservicesstub.MapRenderer;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

import backendstub.BackendStub;

/** The resident's tools (notes, reminders, checklists, ...), as the signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone: the provider screens leave their lists little room on a smaller one
public class ToolsJobsTest {

    /**
     * TestSession.signIn returns at once when the preferences already hold a login session, so
     * repeated calls are cheap; the backend it returns is the one TestBackend started once for the
     * JVM.
     */
    private static BackendStub signIn() throws Exception {
        TestSession.signIn();
        return TestBackend.start();
    }

    /** Opens the dashboard of the signed-in member and taps the home-menu entry. */
    private static DashBoardActivity menu(String menuClick) throws Exception {
        // openDashboard signs in if needed and only returns once the dashboard's home menu lists
        // entries, so openMenu below can find the entry by its menu_click.
        DashBoardActivity dashboard = TestSession.openDashboard();
        // The lock is held across openMenu, including the looper idling it does after the tap, so
        // replies to the requests the tap starts wait until this block ends.
        synchronized (TestBackend.start().store()) { // replies wait until the screen is on the window, as a network's latency makes them
            TestSession.openMenu(dashboard, menuClick);
        }
        // For an entry that starts a screen, the caller takes its intent from the dashboard's
        // started-activity queue; for a fragment entry the dashboard itself now shows it.
        return dashboard;
    }

    /** The screen of that type the activity started (other screens it started, e.g. settings, are passed over), opened with its intent. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        // The intent comes from startedIntent, so any screens started before the wanted one are
        // taken off the queue and passed over.
        return open(type, startedIntent(from, type));
    }

    private static Intent startedIntent(Activity from, Class<? extends Activity> type) {
        // getNextStartedActivity removes each intent from the shadow's queue, so intents passed
        // over here are gone for later calls; the order of started() calls on one activity must
        // follow the order the screens were started. Example: if a tap started a settings screen
        // and then MyNotesActivity, asking for MyNotesActivity drops the settings intent.
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            // An intent built from an action alone, such as a share chooser, has no component and
            // is skipped here; startedIntentAction finds those by action instead.
            if (next.getComponent() != null && type.getName().equals(next.getComponent().getClassName())) {
                return next;
            }
        }
        // Null once the queue is used up without a match; providersOf relies on this to notice
        // that a dialog came first.
        return null;
    }

    /** The resident lets the app use the location (the provider screens ask for it). */
    private static void allowLocation() {
        // Granting both location permissions on the application's shadow makes the provider
        // screens' permission checks pass without a system prompt to answer.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /** The providers of the category, tapped on the service providers' home-menu entry. */
    private static ServiceProviderDetailActivity providersOf(String category) throws Exception {
        allowLocation();
        // The service providers' entry shows a fragment inside the dashboard, so the categories
        // are read from the dashboard's own views.
        DashBoardActivity home = menu("ServiceProviderFragment");
        // The category labels arrive from a network reply, so the tap can only be made once the
        // label shows.
        waitFor(() -> texts(home).contains(category));
        // tap climbs from the label to its clickable row and idles the main looper, so the click's
        // posted work has run before the queue is read.
        tap(home.getWindow().getDecorView(), category);
        // No detail screen yet means the category tap was held up, as the next line's comment
        // says, by the location prompt.
        Intent opened = startedIntent(home, ServiceProviderDetailActivity.class);
        if (opened == null) {
            // Answering the prompt lets the fragment go on and start the detail screen, which the
            // second look at the queue then finds.
            confirm("No thanks"); // location is off: go on without it
            opened = startedIntent(home, ServiceProviderDetailActivity.class);
        }
        // The detail screen is opened with exactly the intent the fragment built, so its extras,
        // such as catId, are what the app sent.
        return open(ServiceProviderDetailActivity.class, opened);
    }

    /** Taps the shown view whose text is the given one (or the row that holds it). */
    private static void tap(View root, String text) {
        // find returns the first visible TextView whose whole text equals the given one, in
        // depth-first order; a text shown twice resolves to the first.
        View found = find(root, text);
        // The message lists every text on the screen, so a failure shows what was shown instead.
        assertNotNull("no '" + text + "' on screen: " + texts(root), found);
        // Labels inside a row usually take no clicks of their own; climbing to the nearest
        // clickable ancestor clicks the row as a finger on the label would. The climb stops at the
        // root, whose parent is not a View.
        while (!found.isClickable() && found.getParent() instanceof View) {
            found = (View) found.getParent();
        }
        found.performClick();
        // Click handlers often post their work; idling runs it before the caller looks at the
        // result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        // A view that is INVISIBLE or GONE is skipped with all its children, so hidden copies of a
        // text, such as an empty-state label, are never matched.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        // contentEquals compares the TextView's CharSequence char by char, so styled text matches
        // too; the match is exact and case-sensitive, with no trimming.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        // Children are searched in index order and the first hit returns, so the search is
        // depth-first and stops early.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when the subtree holds no visible match; tap and row turn that into an assertion
        // failure.
        return null;
    }

    private static void confirm(String button) {
        // The most recently created dialog is taken, so confirm must follow straight after the tap
        // that shows the dialog it answers.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        // The button is found by its shown text in the dialog's own window, not in the activity's,
        // since a dialog has its own decor view.
        tap(dialog.getWindow().getDecorView(), button);
    }

    /**
     * The first record of the collection whose field, read as a string, equals the value, or null
     * when none matches.
     */
    private static JsonObject stored(BackendStub backend, String collection, String field, String value) {
        // Iterating the store's array while a server thread adds to it could fail, so the
        // iteration holds the same lock the backend's threads use.
        synchronized (backend.store()) { // the stand-in's threads add to it while the test reads
            for (JsonElement e : backend.store().collection(collection)) {
                JsonObject o = e.getAsJsonObject();
                // has() skips records without the field; getAsString turns a number such as 1 into
                // "1", so numeric and string ids both match a string value.
                if (o.has(field) && value.equals(o.get(field).getAsString())) {
                    return o;
                }
            }
        }
        return null;
    }

    /**
     * Removes every record of the collection from the store's array itself, so the backend sees
     * the collection emptied and tests can count from zero.
     */
    private static void empty(BackendStub backend, String collection) {
        JsonArray items = backend.store().collection(collection);
        while (items.size() > 0) {
            // Removing index 0 until the size is 0 empties the array whatever its length; an empty
            // collection is left as it is.
            items.remove(0);
        }
    }

    /**
     * setText fires the field's text watchers as typing would, though no key events are sent, so
     * typed text reaches any live previews.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void notesAreAddedListedViewedEditedAndDeleted() throws Exception {
        // No explicit sign-in here: menu() signs in through openDashboard before opening the
        // entry.
        BackendStub backend = TestBackend.start();
        // Emptying the notes first lets the test treat row 0 as its own note and end by checking
        // for an empty collection.
        empty(backend, "note");
        // The notes entry starts MyNotesActivity from the dashboard, which started() opens with
        // the dashboard's intent.
        MyNotesActivity list = started(menu("notes"), MyNotesActivity.class);
        list.findViewById(R.id.myNotesActivityFabAddNote).performClick();
        AddNoteActivity addNote = started(list, AddNoteActivity.class);
        type(addNote, R.id.addNoteActivityEdtNoteTitle, "Gas bill");
        type(addNote, R.id.addNoteActivityEdtNoteDescription, "Pay before the 20th");
        // Clicking the switch shares the note with the admin; the note's view screen later shows
        // that as "Shared with admin".
        addNote.findViewById(R.id.addNoteActivitySwitchShareWithAdmin).performClick();
        addNote.findViewById(R.id.addNoteActivityBtnSaveNote).performClick();
        // The form finishes once the save is done, so waiting for isFinishing waits for the
        // request and its reply.
        waitFor(addNote::isFinishing);
        JsonObject note = stored(backend, "note", "note_title", "Gas bill");
        assertNotNull("the note did not reach the backend", note);
        // The owner of the stored note must be the signed-in member from TestSession.
        assertEquals(TestSession.USER_ID, note.get("registered_user_id").getAsString());

        // A fresh dashboard and list screen load the notes from the backend again, so the note
        // shown comes from the store, not from the form.
        MyNotesActivity again = started(menu("notes"), MyNotesActivity.class);
        waitFor(() -> texts(again).contains("Gas bill"));
        assertTrue(texts(again), texts(again).contains("Pay before the 20th"));
        RecyclerView rows = again.findViewById(R.id.myNotesActivityRcyvMyNotes);
        // Row 0 is the only note, since the collection was emptied; a click on the row opens the
        // view screen.
        rows.getChildAt(0).performClick();
        ViewNoteActivity shown = started(again, ViewNoteActivity.class);
        assertTrue(texts(shown), texts(shown).contains("Pay before the 20th"));
        assertTrue(texts(shown), texts(shown).contains("Shared with admin"));

        // The edit button sits in the same row of the list screen, so the edit form's intent is
        // taken from that screen's queue.
        rows.getChildAt(0).findViewById(R.id.imgEdit).performClick();
        AddNoteActivity edit = started(again, AddNoteActivity.class);
        type(edit, R.id.addNoteActivityEdtNoteDescription, "Paid on the 12th");
        edit.findViewById(R.id.addNoteActivityBtnSaveNote).performClick();
        waitFor(edit::isFinishing);
        // The note is found again by its unchanged title; only its description was typed again.
        assertEquals("Paid on the 12th", stored(backend, "note", "note_title", "Gas bill").get("note_description").getAsString());

        // The delete button asks first; the idle shows the confirming dialog so confirm can find
        // it.
        rows.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("Delete");
        // The delete reply may come after the dialog closes, so the test waits until the note has
        // left the store.
        waitFor(() -> stored(backend, "note", "note_title", "Gas bill") == null);
        assertEquals(0, backend.store().collection("note").size());
    }

    @Test
    public void aNoteWithoutATitleIsNotSent() throws Exception {
        // The notes are not emptied here; counting before the attempt and comparing afterwards
        // shows whether a record was added.
        BackendStub backend = signIn();
        int before = backend.store().collection("note").size();
        MyNotesActivity list = started(menu("notes"), MyNotesActivity.class);
        list.findViewById(R.id.myNotesActivityFabAddNote).performClick();
        AddNoteActivity addNote = started(list, AddNoteActivity.class);
        // Only the description is typed, leaving the title empty, which the form must refuse.
        type(addNote, R.id.addNoteActivityEdtNoteDescription, "No title given");
        addNote.findViewById(R.id.addNoteActivityBtnSaveNote).performClick();
        // The refusal happens on the main thread during the click; the idle runs anything it
        // posted.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, backend.store().collection("note").size());
        // Besides sending nothing, the form moves focus to the empty title and stays open.
        assertTrue(addNote.findViewById(R.id.addNoteActivityEdtNoteTitle).hasFocus());
        assertFalse(addNote.isFinishing());
    }

    /**
     * The default time zone as the JVM first had it, captured once when the class loads, for
     * resetClock.
     */
    private static final java.util.TimeZone ZONE = java.util.TimeZone.getDefault();

    /** The device's clock reads hour:minute today: its time zone is set so (the reminder tests pick a later time today). */
    private static void clockAt(int hour, int minute) {
        java.time.LocalTime utc = java.time.LocalTime.now(java.time.ZoneOffset.UTC);
        int offset = hour * 60 + minute - (utc.getHour() * 60 + utc.getMinute());
        // TimeZone.getTimeZone(ZoneId) wraps the fixed offset; everything that reads the default
        // zone afterwards, Calendar and SimpleDateFormat included, sees the shifted clock.
        java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone(java.time.ZoneOffset.ofTotalSeconds(offset * 60)));
    }

    /**
     * Runs after every test, so a shifted zone never leaks into a test that reads dates, such as
     * today() below.
     */
    @org.junit.After
    public void resetClock() {
        java.util.TimeZone.setDefault(ZONE);
    }

    @Test
    public void aReminderLaterTodayIsKeptItsAlarmFiresAndItIsCompletedFromTheNotification() throws Exception {
        // The reminder collection is emptied so the titles below match only this test's records.
        BackendStub backend = TestBackend.start();
        empty(backend, "reminder");
        // At 17:10 a reminder at 20:45 lies later the same day, which the time dialog accepts for
        // today.
        clockAt(17, 10);
        // The day is formatted after clockAt, in the shifted zone, in the same dd-MM-yyyy shape
        // the backend stores.
        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(Calendar.getInstance().getTime());
        // daysOn 0 picks today on the date dialog; addReminder returns once the form has saved and
        // closed.
        AddReminderActivity add = addReminder(started(menu("reminder"), ReminderActivity.class), "Renew parking pass", 0, 20, 45);
        // The time shows as the app's time dialog writes it, the hour of day followed by a PM
        // marker.
        assertEquals("20:45 PM", ((TextView) add.findViewById(R.id.tvTime)).getText().toString()); // as the time dialog writes it

        JsonObject kept = stored(backend, "reminder", "reminder_title", "Renew parking pass");
        assertNotNull("the reminder did not reach the backend", kept);
        assertEquals(day, kept.get("date").getAsString());
        // The alarm is read from AlarmManager's shadow, which keeps the alarms the app set instead
        // of scheduling them.
        ShadowAlarmManager alarms = shadowOf((AlarmManager) add.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no alarm was set", alarm);
        // The trigger time is turned into a Calendar in the shifted zone, so date, hour and minute
        // are compared in the clock the app saw.
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(Calendar.getInstance().get(Calendar.DATE), at.get(Calendar.DATE));
        assertEquals(20, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(45, at.get(Calendar.MINUTE));

        // A freshly opened list loads the reminders from the backend, so the title shown comes
        // from the store.
        ReminderActivity list = started(menu("reminder"), ReminderActivity.class);
        waitFor(() -> texts(list).contains("Renew parking pass"));
        assertTrue(texts(list), texts(list).contains("Renew parking pass"));

        // Sending the alarm's PendingIntent delivers what the alarm would deliver; the idle runs
        // the receiver, which posts the notification.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) add.getSystemService(Context.NOTIFICATION_SERVICE);
        // Exactly one notification is posted for the alarm, and its text is the reminder's title.
        assertEquals(1, shadowOf(notifications).size());
        android.app.Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Renew parking pass", posted.extras.getString(android.app.Notification.EXTRA_TEXT));

        // The shadow keeps the intent the content PendingIntent wraps; opening it stands for the
        // resident tapping the notification.
        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        ReminderNotificationClick click = open(ReminderNotificationClick.class, tapped);
        // The screen loads the reminder and shows its day as "On " and the date, once the reply
        // arrives.
        waitFor(() -> texts(click).contains("On " + day));
        tap(click.getWindow().getDecorView(), "Complete");
        // Complete asks for a confirmation first; Yes sends it, and the screen then finishes.
        confirm("Yes");
        waitFor(click::isFinishing);
        // A completed reminder stays in the store with completed set to "1".
        assertEquals("1", stored(backend, "reminder", "reminder_title", "Renew parking pass").get("completed").getAsString());

        // Three days on, 09:40 is accepted although it is earlier in the day than the clock's
        // 17:10, since the check against now applies to today only.
        addReminder(started(menu("reminder"), ReminderActivity.class), "Service the car", 3, 9, 40); // a later day, at an hour before the clock's
        Calendar later = Calendar.getInstance();
        later.add(Calendar.DATE, 3);
        kept = stored(backend, "reminder", "reminder_title", "Service the car");
        // Date and time are joined with a space and compared as one string, so either part being
        // wrong shows in one failure; the time is stored on a 12-hour clock with AM.
        assertEquals(new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(later.getTime()) + " 09:40 AM", kept.get("date").getAsString() + " " + kept.get("time").getAsString());
    }

    /** The list's add button, the title typed, the day that many days on picked on the date dialog (its month and year chosen) and hour:minute on the time dialog, saved; returns the form once it closed. */
    private static AddReminderActivity addReminder(ReminderActivity reminders, String title, int daysOn, int hour, int minute) throws Exception {
        // The add button on the given list starts the form, whose intent started() then takes from
        // that list's queue.
        reminders.findViewById(R.id.fabAddReminder).performClick();
        AddReminderActivity add = started(reminders, AddReminderActivity.class);
        type(add, R.id.edtReminderTitle, title);
        // The date row shows a dialog fragment tagged "Select Date"; the idle lets the fragment
        // transaction run so its view exists.
        add.findViewById(R.id.llDate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View date = add.getSupportFragmentManager().findFragmentByTag("Select Date").requireView();
        // The target date is today moved on by daysOn days, in the current default zone.
        Calendar on = Calendar.getInstance();
        on.add(Calendar.DATE, daysOn);
        ((android.widget.Spinner) date.findViewById(R.id.spinnerYears)).setSelection(on.get(Calendar.YEAR) - Calendar.getInstance().get(Calendar.YEAR), false);
        ((android.widget.Spinner) date.findViewById(R.id.spinnerMonths)).setSelection(on.get(Calendar.MONTH), false);
        // A second on the main looper's clock lets the calendar turn to the chosen month before a
        // day is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the calendar turns to the month
        // tapDay taps the day of month by its number on the calendar view and reports whether it
        // found the day.
        assertTrue(AppStart.tapDay(date.findViewById(R.id.calendarView), String.valueOf(on.get(Calendar.DATE))));
        date.findViewById(R.id.btnSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The time row shows a dialog fragment tagged "Dialog Time" once the idle runs its
        // transaction.
        add.findViewById(R.id.llTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeSelectDialogFragment time = (TimeSelectDialogFragment) add.getSupportFragmentManager().findFragmentByTag("Dialog Time");
        TimePicker picker = time.getView().findViewById(R.id.timePickerView);
        // setHour takes the hour of the day from 0 to 23, so 20 is 8 PM.
        picker.setHour(hour); // for today the dialog refuses a time of day before now
        picker.setMinute(minute);
        // The time dialog's select button carries that id; clicking it writes the time onto the
        // form.
        time.getView().findViewById(R.id.addExpectedVisitorDialogBtnSelectTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving sends the reminder; the form finishes once the reply is handled, which is what
        // the wait awaits.
        add.findViewById(R.id.btnSaveReminder).performClick();
        waitFor(add::isFinishing);
        return add;
    }

    @Test
    public void remindersAreCompletedAndDeletedFromTheList() throws Exception {
        // The reminders are emptied so that once both are handled the list is left with none.
        BackendStub backend = TestBackend.start();
        empty(backend, "reminder");
        // Both reminders are set for 20:45 today, later than 17:10, so the time dialog accepts
        // them.
        clockAt(17, 10);
        ReminderActivity reminders = started(menu("reminder"), ReminderActivity.class);
        // The same list screen starts both forms; each addReminder takes its own form's intent
        // from that screen's queue in turn.
        for (String title : new String[] {"Pay the maid", "Water the plants"}) {
            addReminder(reminders, title, 0, 20, 45);
        }
        // A new list screen shows both reminders from the backend; it waits for the second title
        // to be sure both arrived.
        ReminderActivity list = started(menu("reminder"), ReminderActivity.class);
        waitFor(() -> texts(list).contains("Water the plants"));
        // row climbs from the title to the row that holds a done button, so the done button of
        // that reminder, not another's, is clicked.
        row(list.getWindow().getDecorView(), "Pay the maid", R.id.btnDone).findViewById(R.id.btnDone).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("Yes");
        // A completed reminder leaves the list but, as the next line checks, stays in the store as
        // completed.
        waitFor(() -> !texts(list).contains("Pay the maid"));
        assertEquals("1", stored(backend, "reminder", "reminder_title", "Pay the maid").get("completed").getAsString());

        // Deleting asks first; once confirmed, the reminder is removed from the store.
        row(list.getWindow().getDecorView(), "Water the plants", R.id.imgDelete).findViewById(R.id.imgDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("Delete");
        waitFor(() -> stored(backend, "reminder", "reminder_title", "Water the plants") == null);
        assertEquals(null, stored(backend, "reminder", "reminder_title", "Water the plants"));
        // With no reminder left, the list shows its no-data view.
        waitFor(() -> list.findViewById(R.id.linLayNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, list.findViewById(R.id.linLayNoData).getVisibility()); // nothing left to do
        assertFalse(texts(list), texts(list).contains("Water the plants"));
    }

    @Test
    public void aReminderWithoutATitleIsNotSent() throws Exception {
        BackendStub backend = signIn();
        // Counting before the attempt shows whether a record was added.
        int before = backend.store().collection("reminder").size();
        ReminderActivity reminders = started(menu("reminder"), ReminderActivity.class);
        reminders.findViewById(R.id.fabAddReminder).performClick();
        AddReminderActivity add = started(reminders, AddReminderActivity.class);
        // Saving with nothing filled in must send nothing; the form stays open, as the last line
        // checks.
        add.findViewById(R.id.btnSaveReminder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, backend.store().collection("reminder").size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aChecklistIsTickedAndTheUnitsAnswersAreKept() throws Exception {
        BackendStub backend = TestBackend.start();
        // Only the answers are emptied; the checklists and their questions stay as seeded.
        empty(backend, "check_list_answer");
        CheckListActivity lists = started(menu("checkListFragment"), CheckListActivity.class);
        // The lists arrive from the backend; both seeded checklist titles must show.
        waitFor(() -> texts(lists).contains("Monsoon preparation"));
        assertTrue(texts(lists), texts(lists).contains("Before leaving on holiday"));
        ((RecyclerView) lists.findViewById(R.id.recyView)).getChildAt(0).performClick();
        AddEditCheckListActivity ticking = started(lists, AddEditCheckListActivity.class);
        // tap climbs from the question's text to its clickable ancestor, which ticks that
        // question.
        tap(ticking.getWindow().getDecorView(), "Gas cylinder turned off");
        // Submitting sends the ticked answers; the screen finishes once the reply is handled.
        ticking.findViewById(R.id.tvSubmit).performClick();
        waitFor(ticking::isFinishing);

        // The answers are kept per unit, so the record carries the member's unit id.
        JsonObject kept = stored(backend, "check_list_answer", "check_list_id", "1");
        assertNotNull("the answers did not reach the backend", kept);
        assertEquals(TestSession.UNIT_ID, kept.get("unit_id").getAsString());
        // A fresh list and a reopened checklist load the answers from the backend again.
        CheckListActivity again = started(menu("checkListFragment"), CheckListActivity.class);
        waitFor(() -> texts(again).contains("Monsoon preparation"));
        ((RecyclerView) again.findViewById(R.id.recyView)).getChildAt(0).performClick();
        AddEditCheckListActivity reopened = started(again, AddEditCheckListActivity.class);
        RecyclerView questions = reopened.findViewById(R.id.recyView);
        // The assertions expect the ticked question at position 1 and an unticked one at position
        // 0, both read from their check boxes.
        assertTrue(((android.widget.CompoundButton) questions.getChildAt(1).findViewById(R.id.chQuestion)).isChecked());
        assertFalse(((android.widget.CompoundButton) questions.getChildAt(0).findViewById(R.id.chQuestion)).isChecked());
    }

    @Test
    public void serviceProvidersOfACategoryAreListedAndRated() throws Exception {
        // The ratings are not emptied: the seeded rating is what the first page's "1 Ratings"
        // counts.
        BackendStub backend = TestBackend.start();
        ServiceProviderDetailActivity list = providersOf("Plumber"); // Nikhil's rating of Ramesh Plumbing Works is seeded
        // The category's id reaches the detail screen as the catId extra of the intent the
        // fragment built.
        assertEquals("1", list.getIntent().getStringExtra("catId"));
        // Providers of the plumber category show and the electrician does not, so the list is
        // filtered by category.
        waitFor(() -> texts(list).contains("Quick Fix Pipes"));
        assertTrue(texts(list), texts(list).contains("Ramesh Plumbing Works"));
        assertFalse(texts(list), texts(list).contains("Bright Spark Electricals"));
        RecyclerView providers = list.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider);
        // Each provider row is clicked through its root layout, which opens the provider's page.
        providers.getChildAt(0).findViewById(R.id.ServiceProviderDetailAdapterlin_root).performClick();
        ServiceProviderMoreDetailActivity provider = started(list, ServiceProviderMoreDetailActivity.class);
        assertTrue(texts(provider), texts(provider).contains("1 Ratings"));
        // The rate button shows a dialog with a rating bar and a review field; the idle shows it.
        provider.findViewById(R.id.lin_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.RatingBar) rating.findViewById(R.id.ServiceProviderMoreDetailActivityratingServiceProDia)).setRating(4);
        ((EditText) rating.findViewById(R.id.ServiceProviderMoreDetailActivityeditReview)).setText("Came on time");
        tap(rating, "Done");
        // The rating is keyed on the member who gave it, so the wait ends once this member's
        // rating is stored.
        waitFor(() -> stored(backend, "service_provider_rating", "registered_user_id", TestSession.USER_ID) != null);
        JsonObject kept = stored(backend, "service_provider_rating", "registered_user_id", TestSession.USER_ID);
        assertEquals("11", kept.get("local_service_provider_id").getAsString());
        // Stars are parsed as a number, so "4" and "4.0" in the store both pass.
        assertEquals(4.0, Double.parseDouble(kept.get("stars").getAsString()), 0);

        // Opening the category again loads the provider's ratings afresh.
        ServiceProviderDetailActivity again = providersOf("Plumber");
        waitFor(() -> texts(again).contains("Ramesh Plumbing Works"));
        ((RecyclerView) again.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)).getChildAt(0)
                .findViewById(R.id.ServiceProviderDetailAdapterlin_root).performClick();
        ServiceProviderMoreDetailActivity rated = started(again, ServiceProviderMoreDetailActivity.class);
        // The page must show 3.0 and 2 Ratings once the seeded rating and this 4-star one are
        // counted together.
        assertTrue(texts(rated), texts(rated).contains("3.0"));
        assertTrue(texts(rated), texts(rated).contains("2 Ratings"));
    }

    @Test
    public void providersAreFoundByNameAndTheirCategoryOpens() throws Exception {
        // Location must be allowed before the fragment opens, since the provider screens ask for
        // it.
        allowLocation();
        DashBoardActivity home = menu("ServiceProviderFragment");
        // The categories load from the backend; the search only works once the fragment has them.
        waitFor(() -> texts(home).contains("Electrician"));
        // The search field starts a separate search screen rather than taking text in place.
        home.findViewById(R.id.etSearch).performClick();
        ServiceProviderSearchActivity search = started(home, ServiceProviderSearchActivity.class);
        // A partial name is typed; the search shows both plumbers it matches and leaves the
        // electrician out.
        type(search, R.id.edtClassifiedSearch, "Plumb");
        waitFor(() -> texts(search).contains("Quick Fix Pipes"));
        assertTrue(texts(search), texts(search).contains("Ramesh Plumbing Works"));
        assertFalse(texts(search), texts(search).contains("Bright Spark Electricals"));
        ((RecyclerView) search.findViewById(R.id.rvCategory)).getChildAt(0).performClick();
        // startedIntent takes that intent off the search screen's queue, so the next started()
        // sees only the provider page.
        assertEquals("1", startedIntent(search, ServiceProviderDetailActivity.class).getStringExtra("catId"));
        ((RecyclerView) search.findViewById(R.id.rvSearchedList)).getChildAt(0).findViewById(R.id.ServiceProviderDetailAdapterlin_root).performClick();
        ServiceProviderMoreDetailActivity provider = started(search, ServiceProviderMoreDetailActivity.class);
        assertTrue(texts(provider), texts(provider).contains("Shop 4, Market Road"));
    }

    @Test
    public void aCategoryWithSubCategoriesListsTheProvidersOfTheOneChosen() throws Exception {
        // Location is allowed before the fragment opens, as in the other provider tests.
        allowLocation();
        DashBoardActivity home = menu("ServiceProviderFragment");
        waitFor(() -> texts(home).contains("Doctor"));
        // A category that has sub categories shows a sheet of them instead of starting the list.
        tap(home.getWindow().getDecorView(), "Doctor");
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Choosing a sub category in the sheet starts the provider list, from the dashboard's
        // queue.
        tap(sheet, "Dentist");
        Intent dentists = startedIntent(home, ServiceProviderDetailActivity.class);
        // catId is the sub category's id, not the parent category's.
        assertEquals("3", dentists.getStringExtra("catId"));
        ServiceProviderDetailActivity list = open(ServiceProviderDetailActivity.class, dentists);
        waitFor(() -> texts(list).contains("Smile Dental Clinic"));
        assertTrue(texts(list), texts(list).contains("Smile Dental Clinic"));
        // Only the chosen sub category's providers are listed.
        assertFalse(texts(list), texts(list).contains("Mehta Family Clinic"));
    }

    @Test
    public void theProviderListShowsEachDistanceFromTheDeviceAndItsMapMarksTheNearestFirstAndATapShowsOne() throws Exception {
        allowLocation();
        // The device's position is set before the fragment opens, so the screens find a fix as
        // soon as they ask for one.
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(19.0805); // the device's position, by Quick Fix Pipes
        here.setLongitude(72.8805);
        here.setTime(System.currentTimeMillis());
        // simulateLocation on LocationManager's shadow delivers the fix to listeners and serves it
        // as the last known location.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).simulateLocation(here);
        DashBoardActivity home = menu("ServiceProviderFragment");
        waitFor(() -> texts(home).contains("Plumber"));
        tap(home.getWindow().getDecorView(), "Plumber");
        ServiceProviderDetailActivity list = started(home, ServiceProviderDetailActivity.class);
        RecyclerView providers = list.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider);
        // The list is read only once both plumbers are bound, so both rows exist.
        waitFor(() -> providers.getAdapter() != null && providers.getAdapter().getItemCount() == 2);
        // AppStart.row gives each row of the list; the first holds the farther provider, so the
        // list is not ordered by distance.
        String ramesh = texts(AppStart.row(providers, 0)), quickFix = texts(AppStart.row(providers, 1)); // each one's distance from the device
        // The distance is worked out from the device's position, so the farther plumber reads 0.6
        // km and the nearer 0.1 km.
        assertTrue(ramesh, ramesh.contains("Ramesh Plumbing Works") && ramesh.contains("0.6 km"));
        assertTrue(quickFix, quickFix.contains("Quick Fix Pipes") && quickFix.contains("0.1 km"));
        list.findViewById(R.id.ServiceProviderDetailActivityfabMap).performClick();
        // The list starts the map only after checking the location settings and a second's wait,
        // so the main looper's clock is moved on in 200 ms steps until a started screen shows up.
        waitFor(() -> { // the location settings checked, the list waits a second
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(200));
            // peekNextStartedActivity looks without taking the intent, so started() on the next
            // line still finds it.
            return shadowOf(list).peekNextStartedActivity() != null;
        });
        NearByServiceProviderActivity map = started(list, NearByServiceProviderActivity.class);
        // The markers are added as the map screen builds; the list is read once both are there.
        waitFor(() -> MapRenderer.markers(map).size() == 2);
        // The markers list the nearer provider first, each with its position as MapRenderer
        // reports it.
        assertEquals(java.util.List.of("Quick Fix Pipes lat/lng: (19.08,72.88)", "Ramesh Plumbing Works lat/lng: (19.076,72.8777)"),
                MapRenderer.markers(map));
        // Tapping a marker shows the chosen provider's address and distance on the map screen.
        assertTrue(MapRenderer.tapMarker(map, "Ramesh Plumbing Works"));
        assertTrue(texts(map), texts(map).contains("Shop 4, Market Road") && texts(map).contains("0.6"));
    }

    @Test
    public void aCallbackIsRequestedFromTheProviderListAndANumberIsNeeded() throws Exception {
        BackendStub backend = signIn();
        // Emptying the call requests makes both the "nothing stored" and the first-record checks
        // refer to this test.
        empty(backend, "service_provider_call_request");
        ServiceProviderDetailActivity list = providersOf("Plumber");
        waitFor(() -> texts(list).contains("Ramesh Plumbing Works"));
        // The list's request button asks first whether to request a call; Yes shows the contact
        // form.
        list.findViewById(R.id.ServiceProviderDetailActivitybtnRequestForCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("Yes");
        View form = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        EditText mobile = form.findViewById(R.id.contactInfoFragmentEtMobileNo);
        // The form starts with the member's own mobile number filled in.
        assertEquals(TestSession.MOBILE, mobile.getText().toString());
        // An empty number is refused with an error on the field, and no request is stored.
        mobile.setText("");
        form.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(mobile.getError());
        assertEquals(0, backend.store().collection("service_provider_call_request").size());
        // The button takes one tap a second, as the comment says, so a second is passed on the
        // looper clock before the next tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the button takes one tap a second
        mobile.setText("9822011111");
        ((EditText) form.findViewById(R.id.EtRequirement)).setText("Kitchen tap leaks");
        form.findViewById(R.id.btn_ok).performClick();
        // The request is stored by a server thread, so the test waits for it to appear.
        waitFor(() -> backend.store().collection("service_provider_call_request").size() > 0);

        JsonObject kept = backend.store().collection("service_provider_call_request").get(0).getAsJsonObject();
        // selected_ids is a comma-separated list; splitting it checks that id 11 is among the
        // providers asked, as a whole id, so 110 would not match.
        assertTrue(kept.get("selected_ids").getAsString(), java.util.Arrays.asList(kept.get("selected_ids").getAsString().split(",")).contains("11"));
        assertEquals("9822011111", kept.get("mobile_number").getAsString());
        assertEquals("Kitchen tap leaks", kept.get("requirement").getAsString());
        // The app shows "Saved" once the request's reply is handled; the wait covers the reply
        // arriving later.
        waitFor(() -> "Saved".equals(String.valueOf(org.robolectric.shadows.ShadowToast.getTextOfLatestToast())));
        assertEquals("Saved", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aCallbackIsRequestedFromAProvidersPageWithANumberOfEightDigitsOrMore() throws Exception {
        BackendStub backend = signIn();
        // Emptying the requests lets the test read the first record as this test's.
        empty(backend, "service_provider_call_request");
        ServiceProviderDetailActivity list = providersOf("Electrician");
        waitFor(() -> texts(list).contains("Bright Spark Electricals"));
        ((RecyclerView) list.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)).getChildAt(0)
                .findViewById(R.id.ServiceProviderDetailAdapterlin_root).performClick();
        ServiceProviderMoreDetailActivity provider = started(list, ServiceProviderMoreDetailActivity.class);
        // A provider's own page offers the callback directly; the form is the latest dialog once
        // the idle shows it.
        provider.findViewById(R.id.ServiceProviderMoreDetailActivity_tvRequestCallback).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog form = ShadowDialog.getLatestDialog();
        EditText mobile = form.findViewById(R.id.contactInfoFragmentEtMobileNo);
        // A seven-digit number is refused with an error, and nothing is stored.
        mobile.setText("9822011");
        form.findViewById(R.id.btn_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(mobile.getError());
        assertEquals(0, backend.store().collection("service_provider_call_request").size());

        // A second passes on the looper clock, since the button takes one tap a second.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the button takes one tap a second
        // Eight digits are accepted; the form closes once the request has gone.
        mobile.setText("98220111");
        form.findViewById(R.id.btn_ok).performClick();
        waitFor(() -> !form.isShowing());
        // From a provider's page only that provider is asked, so selected_ids holds exactly its
        // id.
        assertEquals("21", backend.store().collection("service_provider_call_request").get(0).getAsJsonObject().get("selected_ids").getAsString());
        assertFalse(form.isShowing());
    }

    @Test
    public void aRatingWithoutAReviewIsNotSent() throws Exception {
        // The ratings are counted before the attempt, since earlier tests may have added some.
        BackendStub backend = signIn();
        int before = backend.store().collection("service_provider_rating").size();
        ServiceProviderDetailActivity list = providersOf("Electrician");
        waitFor(() -> texts(list).contains("Bright Spark Electricals"));
        ((RecyclerView) list.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)).getChildAt(0)
                .findViewById(R.id.ServiceProviderDetailAdapterlin_root).performClick();
        ServiceProviderMoreDetailActivity provider = started(list, ServiceProviderMoreDetailActivity.class);
        provider.findViewById(R.id.lin_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.RatingBar) rating.findViewById(R.id.ServiceProviderMoreDetailActivityratingServiceProDia)).setRating(5);
        tap(rating, "Done");
        // A short real pause gives any request thread time to store something, so an unchanged
        // count below means nothing was sent.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, backend.store().collection("service_provider_rating").size());
        // The refusal is shown as the error of the review field, with that exact text.
        assertEquals("Enter Your Review", ((EditText) rating.findViewById(R.id.ServiceProviderMoreDetailActivityeditReview)).getError().toString());
    }

    @Test
    public void offersOfACategoryAndOfAStoreAreShown() throws Exception {
        // The offers entry starts OfferActivity, whose categories load from the backend.
        OfferActivity offers = started(menu("OfferActivity"), OfferActivity.class);
        waitFor(() -> texts(offers).contains("Electronics"));
        ((RecyclerView) offers.findViewById(R.id.rvOfferCategory)).getChildAt(0).performClick();
        CategoryOffersActivity groceries = started(offers, CategoryOffersActivity.class);
        waitFor(() -> texts(groceries).contains("Free delivery this week"));
        assertTrue(texts(groceries), texts(groceries).contains("10% off on monthly groceries"));
        assertFalse(texts(groceries), texts(groceries).contains("Flat 2000 off on headphones"));
        // Tapping an offer's title opens its details, which show the offer's code.
        tap(groceries.getWindow().getDecorView(), "10% off on monthly groceries");
        CategoryOfferDetailsActivity offer = started(groceries, CategoryOfferDetailsActivity.class);
        assertTrue(texts(offer), texts(offer).contains("FRESH10"));

        // A fresh offers screen is opened to count its store tiles from a clean state.
        OfferActivity home = started(menu("OfferActivity"), OfferActivity.class);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rvStores)).getChildCount() > 0);
        // The offers screen shows one store tile, as its comment says.
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvStores)).getChildCount()); // the popular store only
        // View all opens every store; each tile shows its logo once the image has loaded.
        home.findViewById(R.id.tvViewAllStores).performClick();
        RecyclerView tiles = started(home, AllStoreActivity.class).findViewById(R.id.rvStores);
        // Image loading runs off the main thread, so this waits up to the longer limit given for
        // each tile's top-left pixel to match the expected colour.
        waitFor(() -> logoColour(tiles, 0) == 0xFF2E7D32 && logoColour(tiles, 1) == 0xFF1565C0, 10_000);
        assertEquals(java.util.List.of(0xFF2E7D32, 0xFF1565C0), java.util.List.of(logoColour(tiles, 0), logoColour(tiles, 1))); // each store's logo
        ((RecyclerView) home.findViewById(R.id.rvStores)).getChildAt(0).performClick();
        StoreOffersActivity store = started(home, StoreOffersActivity.class);
        waitFor(() -> texts(store).contains("Free delivery this week"));
        // The list asks for its next page at once; this bounded wait gives "No data" time to show,
        // and the next line checks that it did not replace the offers.
        waitFor(() -> texts(store).contains("No data"), 1500); // the list asks for its next page at once: none
        assertTrue(texts(store), texts(store).contains("Free delivery this week") && !texts(store).contains("No data"));
        assertFalse(texts(store), texts(store).contains("Flat 2000 off on headphones"));
        tap(store.getWindow().getDecorView(), "Free delivery this week");
        // Tapping the store's offer opens its details, which show the offer's terms.
        assertTrue(texts(started(store, StoreOfferDetailsActivity.class)).contains("No minimum order"));
    }

    /** The colour of the store image of a tile, once an image shows (else 0). */
    private static int logoColour(RecyclerView tiles, int tile) {
        android.graphics.drawable.Drawable shown = tiles.getChildCount() <= tile ? null
                : ((android.widget.ImageView) tiles.getChildAt(tile).findViewById(R.id.ivStoreImage)).getDrawable();
        android.graphics.Bitmap logo = shown instanceof android.graphics.drawable.BitmapDrawable ? ((android.graphics.drawable.BitmapDrawable) shown).getBitmap() : null;
        return logo == null ? 0 : logo.getPixel(0, 0);
    }

    @Test
    public void aReferredVendorIsKeptAndListed() throws Exception {
        // The referred vendors are emptied so the test's vendor is the only record.
        BackendStub backend = TestBackend.start();
        empty(backend, "refer_vendor");
        // The refer-vendor entry shows a fragment inside the dashboard, so its add button is found
        // on the dashboard.
        DashBoardActivity list = menu("referVendorfragment");
        list.findViewById(R.id.fab_add).performClick();
        AddReferVendorActivity form = started(list, AddReferVendorActivity.class);
        type(form, R.id.professionalDetailsActivityEt_vendor_name, "Sunil Carpenter");
        type(form, R.id.professionalDetailsActivityEt_company_name, "Sunil Woodworks");
        type(form, R.id.professionalDetailsActivityEt_company_contact, "9822000099");
        type(form, R.id.professionalDetailsActivityEt_Category, "Carpentry");
        // Saving sends the four fields; the form finishes once the reply is handled.
        form.findViewById(R.id.professionalDetailsActivityBtn_save).performClick();
        waitFor(form::isFinishing);
        JsonObject kept = stored(backend, "refer_vendor", "vendor_name", "Sunil Carpenter");
        assertNotNull("the referral did not reach the backend", kept);
        // The referral belongs to the signed-in member.
        assertEquals(TestSession.USER_ID, kept.get("registered_user_id").getAsString());

        // A fresh dashboard loads the referrals again, so the names shown come from the store.
        DashBoardActivity again = menu("referVendorfragment");
        waitFor(() -> texts(again).contains("Sunil Carpenter"));
        assertTrue(texts(again), texts(again).contains("Sunil Woodworks"));
    }

    @Test
    public void aVendorWithoutACompanyOrCategoryIsNotSent() throws Exception {
        BackendStub backend = signIn();
        // Emptying first lets the test check for no record at all after the refusal.
        empty(backend, "refer_vendor");
        DashBoardActivity list = menu("referVendorfragment");
        list.findViewById(R.id.fab_add).performClick();
        AddReferVendorActivity form = started(list, AddReferVendorActivity.class);
        // Only the name and contact are typed; company and category stay empty.
        type(form, R.id.professionalDetailsActivityEt_vendor_name, "Sunil Carpenter");
        type(form, R.id.professionalDetailsActivityEt_company_contact, "9822000099");
        form.findViewById(R.id.professionalDetailsActivityBtn_save).performClick();
        // A short real pause gives any request thread time to store something before the count is
        // read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, backend.store().collection("refer_vendor").size());
        // Each missing field carries its own error, so both are refused together, not one at a
        // time.
        assertNotNull(((EditText) form.findViewById(R.id.professionalDetailsActivityEt_company_name)).getError());
        assertNotNull(((EditText) form.findViewById(R.id.professionalDetailsActivityEt_Category)).getError());
        assertFalse(form.isFinishing());
    }

    @Test
    public void aReferredAssociationIsKeptAndListed() throws Exception {
        BackendStub backend = TestBackend.start();
        // The referred associations are emptied so the lookup below finds only this test's record.
        empty(backend, "refer_association");
        DashBoardActivity list = menu("referAssociationfragment");
        list.findViewById(R.id.fab_add).performClick();
        AddReferAssociationActivity form = started(list, AddReferAssociationActivity.class);
        type(form, R.id.ETFirstName, "Meera");
        type(form, R.id.ETLastName, "Joshi");
        type(form, R.id.EtContNum, "9822000077");
        // Saving sends the name and number; the form finishes once the reply is handled.
        form.findViewById(R.id.Btn_save).performClick();
        waitFor(form::isFinishing);
        // The store keeps the fields under their own keys, etfirst_name for the first name and
        // cont_num for the number.
        JsonObject kept = stored(backend, "refer_association", "etfirst_name", "Meera");
        assertNotNull("the referral did not reach the backend", kept);
        assertEquals("9822000077", kept.get("cont_num").getAsString());

        DashBoardActivity again = menu("referAssociationfragment");
        // The list shows the first and last names joined by a space.
        waitFor(() -> texts(again).contains("Meera Joshi"));
        assertTrue(texts(again), texts(again).contains("Meera Joshi"));
    }

    @Test
    public void myActivitiesListWhatTheMemberDidAndAreCleared() throws Exception {
        BackendStub backend = TestBackend.start();
        // The activity log is emptied so the only entry expected is the one the note below leaves.
        empty(backend, "activity_log");
        MyNotesActivity notes = started(menu("notes"), MyNotesActivity.class);
        notes.findViewById(R.id.myNotesActivityFabAddNote).performClick();
        AddNoteActivity addNote = started(notes, AddNoteActivity.class);
        type(addNote, R.id.addNoteActivityEdtNoteTitle, "Society meeting");
        type(addNote, R.id.addNoteActivityEdtNoteDescription, "Sunday 11 am");
        // Saving a note adds an "Add note" entry to the member's activity log.
        addNote.findViewById(R.id.addNoteActivityBtnSaveNote).performClick();
        waitFor(addNote::isFinishing);

        // The my-activities entry starts MyActivity, which lists the log from the backend.
        MyActivity log = started(menu("my_activities"), MyActivity.class);
        waitFor(() -> texts(log).contains("Add note"));
        assertTrue(texts(log), texts(log).contains("Add note"));
        // Clearing asks first; once Delete is confirmed, every entry of the member's log is
        // removed.
        log.findViewById(R.id.btnClearActivity).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("Delete");
        waitFor(() -> backend.store().collection("activity_log").size() == 0);
        assertEquals(0, backend.store().collection("activity_log").size());
    }

    @Test
    public void aGreetingCardIsMadeAndSharedAsAnImage() throws Exception {
        // The card is written out as an image before it is shared, so storage permissions are
        // granted first.
        allowStorage();
        ListOfGreetingsActivity greetings = started(menu("SeasonalFragment"), ListOfGreetingsActivity.class);
        waitFor(() -> texts(greetings).contains("Republic Day"));
        assertTrue(texts(greetings), texts(greetings).contains("New Year"));
        RecyclerView list = greetings.findViewById(R.id.MainList);
        ((ViewGroup) list.getChildAt(0).findViewById(R.id.linGreetingImages)).getChildAt(1).performClick();

        CreateCardActivity card = started(greetings, CreateCardActivity.class);
        waitFor(() -> texts(card).contains("Cheers to 2027"));
        assertTrue(texts(card), texts(card).contains("Cheers to 2027"));
        // The member's name comes from the profile and shows as a choice on the card.
        waitFor(() -> texts(card).contains("Asha Patel"));
        // Tapping the name checks its radio button, which puts the name on the card.
        tap(card.getWindow().getDecorView(), "Asha Patel"); // the member's name goes on the card
        assertTrue(((android.widget.RadioButton) card.findViewById(R.id.select_userName)).isChecked());
        card.findViewById(R.id.btnShare).performClick();
        // The image is shared half a second after the tap, so 600 ms are passed on the main
        // looper's clock.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(600)); // the image is shared half a second later
        // The chooser is found by its action, since it names no component; the card screen
        // finishes as it shares.
        Intent chooser = startedIntentAction(card, Intent.ACTION_CHOOSER);
        assertTrue(card.isFinishing());
        // The chooser wraps the real share intent, an ACTION_SEND carrying the image as its
        // stream.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The shared image must be as tall as the card's main layout, which rules out an empty
        // strip.
        assertCard(share, card.findViewById(R.id.linLayMain));
    }

    @Test
    public void aRefreshOfTheGreetingsThatFailsOnTheNetworkStopsSpinning() throws Exception {
        BackendStub backend = TestBackend.start();
        // The greetings load first, so the search bar shows before the failed refresh hides it.
        ListOfGreetingsActivity greetings = started(menu("SeasonalFragment"), ListOfGreetingsActivity.class);
        waitFor(() -> texts(greetings).contains("Republic Day"));
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout swipe = greetings.findViewById(R.id.swipe);
        // The refresh is pulled while requests are refused, and offline waits until the search bar
        // is gone, the screen's sign of the failure.
        offline(backend, () -> pull(swipe), () -> greetings.findViewById(R.id.relativeSearchGreeting).getVisibility() == View.GONE);
        assertEquals(View.GONE, greetings.findViewById(R.id.relativeSearchGreeting).getVisibility()); // the refresh failed
        // A failed refresh must still stop the spinner.
        assertFalse(swipe.isRefreshing());
    }

    /** A finger pulls the list down from its top, far enough to refresh it. */
    private static void pull(View view) {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        // The finger starts at the horizontal middle, 10 px below the top, and travels 300 dp: 600
        // px at a density of 2.
        float x = at[0] + view.getWidth() / 2f, y = at[1] + 10, far = 300 * view.getResources().getDisplayMetrics().density;
        long now = android.os.SystemClock.uptimeMillis();
        View root = view.getRootView();
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0));
        // Ten moves, 20 ms apart, each a tenth further: the fifth is at half the distance at 100
        // ms.
        for (int i = 1; i <= 10; i++) {
            root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 20 * i, android.view.MotionEvent.ACTION_MOVE, x, y + far * i / 10, 0));
        }
        // The finger lifts at 220 ms, 20 ms after the last move, at the full distance.
        root.dispatchTouchEvent(android.view.MotionEvent.obtain(now, now + 220, android.view.MotionEvent.ACTION_UP, x, y + far, 0));
        // A second on the looper clock lets the layout handle the release and start its slide-in.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The spinner's slide into place ends as the window draws it, which the test's window does not: it ends here.
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
            View child = ((ViewGroup) view).getChildAt(i);
            // The spinner's view is picked out by its simple class name among the layout's
            // children.
            if (child.getClass().getSimpleName().equals("CircleImageView")) {
                try {
                    // View.onAnimationEnd is protected, so it is looked up on View and made
                    // accessible; invoking it dispatches to the spinner's own override, which
                    // tells the layout the slide has ended.
                    java.lang.reflect.Method end = View.class.getDeclaredMethod("onAnimationEnd");
                    end.setAccessible(true);
                    end.invoke(child);
                } catch (ReflectiveOperationException e) {
                    // A missing method or a failing call fails the test instead of leaving the
                    // spinner in mid-slide.
                    throw new AssertionError(e);
                }
            }
        }
        // Work posted when the slide ends, such as the refresh callback, runs here.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The image shared is the card as it shows: the size of its view, not an empty strip. */
    private static void assertCard(Intent share, View card) throws Exception {
        // The stream URI of the share intent is read through the content resolver and decoded into
        // a bitmap.
        android.graphics.Bitmap image = android.graphics.BitmapFactory.decodeStream(RuntimeEnvironment.getApplication()
                .getContentResolver().openInputStream(share.getParcelableExtra(Intent.EXTRA_STREAM)));
        // The image must be more than 100 px tall and as tall as the card's view; the message
        // gives the image's size.
        assertTrue(image.getWidth() + "x" + image.getHeight(), image.getHeight() > 100 && image.getHeight() == card.getHeight());
    }

    @Test
    public void theBusinessCardShowsTheMemberAndWhatIsTypedOnTheTemplateChosenAndIsShared() throws Exception {
        // A controller is kept, rather than an opened activity, so the test can turn the screen
        // with recreate().
        org.robolectric.android.controller.ActivityController<BusinessCardActivity> screen =
                org.robolectric.Robolectric.buildActivity(BusinessCardActivity.class, startedIntent(menu("VisitingCardFragment"), BusinessCardActivity.class)).setup();
        TextView name = screen.get().findViewById(R.id.activityBusinessCardTvFullName);
        // The card starts with the member's name and mobile from the profile.
        assertEquals("Asha Patel", name.getText().toString());
        assertEquals(TestSession.MOBILE, ((TextView) screen.get().findViewById(R.id.activityBusinessCardTvPhone)).getText().toString());
        type(screen.get(), R.id.activityBusinessCardEtJobTitle, "Architect");
        // The job title typed into the form shows on the card at once, through the field's text
        // watcher.
        assertEquals("Architect", ((TextView) screen.get().findViewById(R.id.activityBusinessCardTvJobTitle)).getText().toString());

        // The template chooser is a fragment tagged "chooseCard", shown once its transaction runs.
        tap(screen.get().getWindow().getDecorView(), "Choose your template");
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("chooseCard") != null);
        // After recreate the controller holds a new activity, and the sheet is the one the
        // fragment manager restored.
        screen.recreate(); // turned with the templates shown: the system builds the screen and the sheet again
        shadowOf(Looper.getMainLooper()).idle();
        BusinessCardActivity card = screen.get();
        // The templates are looked up again on the new activity, since the old views belong to the
        // destroyed one.
        RecyclerView templates = card.getSupportFragmentManager().findFragmentByTag("chooseCard").requireView().findViewById(R.id.rvCards);
        // The society's templates load from the backend; three are expected.
        waitFor(() -> templates.getChildCount() == 3); // the society's templates
        templates.getChildAt(1).findViewById(R.id.ivCard).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second template sets tag 2 on the background view behind the card.
        assertEquals(2, card.findViewById(R.id.activityBusinessCardBg_card_demo).getTag()); // behind the card
        card.findViewById(R.id.activityBusinessCardIvShareCard).performClick();
        // Sharing opens a chooser; its wrapped intent's image must be as tall as the card's main
        // layout.
        assertCard(startedIntentAction(card, Intent.ACTION_CHOOSER).getParcelableExtra(Intent.EXTRA_INTENT), card.findViewById(R.id.linMain));
    }

    @Test
    public void aRestaurantOrderIsPlacedFromTheMenuAndListedWithItsTotal() throws Exception {
        BackendStub backend = TestBackend.start();
        // Cart and orders are emptied so the cart's quantity and the first order found are this
        // test's.
        empty(backend, "restaurant_cart");
        empty(backend, "restaurant_order");
        RestaurantHomeActivity restaurant = spiceGarden();
        waitFor(() -> texts(restaurant).contains("Paneer Tikka"));
        assertTrue(texts(restaurant), texts(restaurant).contains("Hara Bhara Kabab"));
        // The menu shows the restaurant's dishes, and the third dish checked must not show on it.
        assertFalse(texts(restaurant), texts(restaurant).contains("Quinoa Salad Bowl"));

        // Add puts one of the dish into the cart; the bottom bar shows once the cart holds
        // something.
        row(restaurant.getWindow().getDecorView(), "Paneer Tikka", R.id.addCart).findViewById(R.id.addCart).performClick();
        waitFor(() -> restaurant.findViewById(R.id.relLayBottomView).getVisibility() == View.VISIBLE);
        // The cart is kept per product; the dish's product id is 501.
        assertEquals("1", stored(backend, "restaurant_cart", "restaurant_product_id", "501").get("cart_quantity").getAsString());
        // The row's plus button raises the quantity, which is awaited in the store since the
        // request runs on the network.
        row(restaurant.getWindow().getDecorView(), "Paneer Tikka", R.id.addItem).findViewById(R.id.addItem).performClick();
        waitFor(() -> "2".equals(stored(backend, "restaurant_cart", "restaurant_product_id", "501").get("cart_quantity").getAsString()));

        // View cart shows a sheet tagged "cartDialog", whose view exists once the idle runs its
        // transaction.
        restaurant.findViewById(R.id.linLayViewCart).performClick(); // View cart
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = restaurant.getSupportFragmentManager().findFragmentByTag("cartDialog").requireView();
        TextView total = sheet.findViewById(R.id.tvTotalCart);
        waitFor(() -> texts(sheet).contains("Paneer Tikka"));
        // Two portions total INR440.00, so 220.00 each; the sheet also shows the dish's portion
        // size.
        assertTrue(texts(sheet), texts(sheet).contains("6 pieces") && "INR440.00".equals(total.getText().toString()));
        assertEquals("2", ((TextView) row(sheet, "Paneer Tikka", R.id.noOfItem).findViewById(R.id.noOfItem)).getText().toString());
        // A third portion, added from the sheet, brings the total to 3 × 220.00 = 660.00.
        row(sheet, "Paneer Tikka", R.id.addItem).findViewById(R.id.addItem).performClick(); // a third from the cart
        waitFor(() -> total.getText().toString().endsWith("660.00"));
        assertEquals("3", stored(backend, "restaurant_cart", "restaurant_product_id", "501").get("cart_quantity").getAsString());
        // The sheet's own cart button places the order, which the server thread stores.
        sheet.findViewById(R.id.linLayViewCart).performClick();
        waitFor(() -> backend.store().collection("restaurant_order").size() > 0);
        JsonObject order = backend.store().collection("restaurant_order").get(0).getAsJsonObject();
        // The order carries the cart's total, and placing it empties the cart.
        assertEquals("660.00", order.get("total_amount").getAsString());
        assertEquals(0, backend.store().collection("restaurant_cart").size());

        // A fresh orders screen lists the orders of the member on its bookings tab.
        OrderHistoryActivity again = started(menu("restaurantfragment"), OrderHistoryActivity.class);
        again.findViewById(R.id.EventsFragment_mybooking).performClick();
        // A second on the looper clock lets the tab switch settle before the list is read.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The order is listed by its number with a leading "#".
        waitFor(() -> texts(again).contains("#" + order.get("restaurant_order_number").getAsString()));
        assertTrue(texts(again), texts(again).contains("660.00"));
    }

    @Test
    public void theMenuShowsAgainWhenACartChangeGoesThroughAfterOneFailedOnTheNetwork() throws Exception {
        BackendStub backend = TestBackend.start();
        // The cart is emptied so one add and one plus give a quantity of 2.
        empty(backend, "restaurant_cart");
        RestaurantHomeActivity restaurant = spiceGarden();
        waitFor(() -> texts(restaurant).contains("Paneer Tikka"));
        // The first add goes through while online, so the cart holds one portion.
        row(restaurant.getWindow().getDecorView(), "Paneer Tikka", R.id.addCart).findViewById(R.id.addCart).performClick();
        waitFor(() -> restaurant.findViewById(R.id.relLayBottomView).getVisibility() == View.VISIBLE);
        View noMenu = restaurant.findViewById(R.id.lin_comment_no_data);
        // The second portion is asked for while requests are refused; the failure shows the
        // no-menu view.
        offline(backend, () -> row(restaurant.getWindow().getDecorView(), "Paneer Tikka", R.id.addItem).findViewById(R.id.addItem).performClick(),
                () -> noMenu.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, noMenu.getVisibility()); // a second one failed

        // Opening the cart shows the sheet, from which the second portion is asked for again.
        restaurant.findViewById(R.id.linLayViewCart).performClick(); // View cart: the second one again, from the cart
        shadowOf(Looper.getMainLooper()).idle();
        View sheet = restaurant.getSupportFragmentManager().findFragmentByTag("cartDialog").requireView();
        waitFor(() -> texts(sheet).contains("Paneer Tikka"));
        // Now online, the plus in the sheet raises the quantity to 2.
        row(sheet, "Paneer Tikka", R.id.addItem).findViewById(R.id.addItem).performClick();
        waitFor(() -> "2".equals(stored(backend, "restaurant_cart", "restaurant_product_id", "501").get("cart_quantity").getAsString()));
        // A cart change that goes through reloads the menu, which hides the no-menu view within
        // two seconds.
        waitFor(() -> noMenu.getVisibility() == View.GONE, 2000); // the menu reloaded
        assertEquals(View.GONE, noMenu.getVisibility());
        // The menu's list shows again once the no-menu view is hidden.
        assertEquals(View.VISIBLE, restaurant.findViewById(R.id.recy_comment).getVisibility());
    }

    @Test
    public void theMenuComesBackWhenACartChangeFailsOnTheNetwork() throws Exception {
        BackendStub backend = TestBackend.start();
        // The cart is emptied so the count after the failed add is zero.
        empty(backend, "restaurant_cart");
        RestaurantHomeActivity restaurant = spiceGarden();
        waitFor(() -> texts(restaurant).contains("Paneer Tikka"));
        // The add is clicked while requests are refused; the half-second sleep lets the request
        // fail before offline restores the keys.
        offline(backend, () -> {
            row(restaurant.getWindow().getDecorView(), "Paneer Tikka", R.id.addCart).findViewById(R.id.addCart).performClick();
            try {
                Thread.sleep(500); // the add fails; the network is back before the screen takes up the failure
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }, () -> true);
        assertEquals(0, backend.store().collection("restaurant_cart").size()); // the add failed
        // The failure reached the main looper's queue while offline; idling delivers it only now
        // that the network is back.
        shadowOf(Looper.getMainLooper()).idle(); // the screen takes up the failure
        View noMenu = restaurant.findViewById(R.id.lin_comment_no_data);
        // Taking up the failure reloads the menu, which hides the no-menu view.
        waitFor(() -> noMenu.getVisibility() == View.GONE, 2000); // the menu reloaded
        assertEquals(View.GONE, noMenu.getVisibility());
        assertEquals(View.VISIBLE, restaurant.findViewById(R.id.appbar).getVisibility());
        // The dish still shows its add button, since its add failed.
        assertEquals(View.VISIBLE, row(restaurant.getWindow().getDecorView(), "Paneer Tikka", R.id.addCart).findViewById(R.id.addCart).getVisibility()); // not in the cart
    }

    /** The step's requests fail on the network (the stand-in refuses the app's keys) until done holds. */
    private static void offline(BackendStub backend, Runnable step, java.util.function.BooleanSupplier done) throws Exception {
        JsonObject society = backend.store().find("society", "society_id", TestSession.SOCIETY_ID);
        // The keys in use are kept so they can be put back.
        String key = society.get("api_key").getAsString(), mainKey = backend.store().config("main_key");
        society.addProperty("api_key", "refused");
        backend.store().setConfig("main_key", "refused");
        // The finally block puts both keys back even when the step or the wait fails, so later
        // tests are online again.
        try {
            step.run();
            waitFor(done);
        } finally {
            society.addProperty("api_key", key);
            backend.store().setConfig("main_key", mainKey);
        }
    }

    @Test
    public void anOrdersSummaryAndTheRatingOfItsDishStayOpenWhenTheScreenTurns() throws Exception {
        BackendStub backend = TestBackend.start();
        // Cart and orders are emptied so the first order in the store is this test's.
        empty(backend, "restaurant_cart");
        empty(backend, "restaurant_order");
        RestaurantHomeActivity restaurant = spiceGarden();
        waitFor(() -> texts(restaurant).contains("Paneer Tikka"));
        row(restaurant.getWindow().getDecorView(), "Paneer Tikka", R.id.addCart).findViewById(R.id.addCart).performClick();
        waitFor(() -> restaurant.findViewById(R.id.relLayBottomView).getVisibility() == View.VISIBLE);
        restaurant.findViewById(R.id.linLayViewCart).performClick(); // View cart, then place the order
        shadowOf(Looper.getMainLooper()).idle();
        View cart = restaurant.getSupportFragmentManager().findFragmentByTag("cartDialog").requireView();
        waitFor(() -> texts(cart).contains("Paneer Tikka"));
        // The sheet's own cart button places the order.
        cart.findViewById(R.id.linLayViewCart).performClick();
        waitFor(() -> backend.store().collection("restaurant_order").size() > 0);
        // The order's number with its leading "#" is how the orders screen lists it.
        String number = "#" + backend.store().collection("restaurant_order").get(0).getAsJsonObject().get("restaurant_order_number").getAsString();

        // A controller is kept so the orders screen can be turned with recreate().
        org.robolectric.android.controller.ActivityController<OrderHistoryActivity> screen =
                org.robolectric.Robolectric.buildActivity(OrderHistoryActivity.class, startedIntent(menu("restaurantfragment"), OrderHistoryActivity.class)).setup();
        screen.get().findViewById(R.id.EventsFragment_mybooking).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> texts(screen.get()).contains(number));
        // The lock holds the summary's replies until the tap and its idle are done.
        synchronized (backend.store()) {
            row(screen.get().getWindow().getDecorView(), number, R.id.linViewCart).findViewById(R.id.linViewCart).performClick(); // the order's summary
            shadowOf(Looper.getMainLooper()).idle();
        }
        // summary() finds the sheet each time, since it lives in a page fragment's child manager.
        waitFor(() -> texts(summary(screen.get()).requireView()).contains("Paneer Tikka"));
        synchronized (backend.store()) { // replies wait until the sheet is on its window, as a network's latency makes them
            screen.recreate(); // turned with the order's summary shown: the system builds the screen and the sheet again
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The sheet is looked up again after recreate, since the old view belonged to the
        // destroyed one.
        View summary = summary(screen.get()).requireView();
        waitFor(() -> texts(summary).contains("Paneer Tikka"));
        assertTrue(texts(summary), texts(summary).contains("Order summary") && texts(summary).contains("Paneer Tikka"));

        // Rate on the dish's row shows a rating dialog inside the summary sheet.
        row(summary, "Paneer Tikka", R.id.linRate).findViewById(R.id.linRate).performClick(); // rate the dish
        shadowOf(Looper.getMainLooper()).idle();
        // The lock holds replies while the screen is rebuilt, as around the first turn.
        synchronized (backend.store()) {
            screen.recreate(); // turned again, with the rating asked
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The rating dialog is restored in the summary sheet's child fragment manager under its
        // tag.
        View rating = summary(screen.get()).getChildFragmentManager().findFragmentByTag("rateDialog").requireView();
        assertTrue(texts(rating), texts(rating).contains("Rate this"));
        // An unrated dish shows one star, not zero.
        assertEquals(1f, ((android.widget.RatingBar) rating.findViewById(R.id.rateBar)).getRating(), 0f); // not rated yet: one star
    }

    /** The summary sheet of an order, shown from the food orders' page. */
    private static androidx.fragment.app.Fragment summary(OrderHistoryActivity orders) {
        // The pages are fragments of the activity's manager; the summary sheet is a child of the
        // page that showed it.
        for (androidx.fragment.app.Fragment page : orders.getSupportFragmentManager().getFragments()) {
            if (page instanceof com.daldalix.restaurant.order.CurrentOrderFragment && page.getChildFragmentManager().findFragmentByTag("DialogHistory") != null) {
                return page.getChildFragmentManager().findFragmentByTag("DialogHistory");
            }
        }
        throw new AssertionError("no order summary is shown");
    }

    @Test
    public void aVegetarianDishOfTheMenuShowsTheVegMark() throws Exception {
        RestaurantHomeActivity restaurant = spiceGarden();
        waitFor(() -> texts(restaurant).contains("Paneer Tikka"));
        android.widget.ImageView mark = row(restaurant.getWindow().getDecorView(), "Paneer Tikka", R.id.ivVeg).findViewById(R.id.ivVeg);
        // The veg mark is compared with the app's own drawable of that mark.
        android.graphics.Bitmap veg = ((android.graphics.drawable.BitmapDrawable) restaurant.getDrawable(R.drawable.ic_veg)).getBitmap();
        // sameAs compares the two bitmaps' size, config and pixels.
        assertTrue(((android.graphics.drawable.BitmapDrawable) mark.getDrawable()).getBitmap().sameAs(veg)); // the seeds' is_veg "1"
    }

    /** The restaurant screen of Spice Garden, opened from the restaurants of the home-menu entry. */
    private static RestaurantHomeActivity spiceGarden() throws Exception {
        // The restaurants entry starts OrderHistoryActivity, which lists the restaurants from the
        // backend.
        OrderHistoryActivity orders = started(menu("restaurantfragment"), OrderHistoryActivity.class);
        waitFor(() -> texts(orders).contains("Spice Garden"));
        ((RecyclerView) orders.findViewById(R.id.recyData)).getChildAt(0).performClick();
        return started(orders, RestaurantHomeActivity.class);
    }

    /** Taps Book table on the restaurant screen and the slot (0: 07:00 PM, 1: 08:30 PM) of today, the first date. */
    private static View bookTable(RestaurantHomeActivity restaurant, int slot) throws Exception {
        // clickMenuItem runs the options item as a tap would, which shows the booking dialog
        // tagged "tableBook".
        shadowOf(restaurant).clickMenuItem(R.id.menu_table);
        shadowOf(Looper.getMainLooper()).idle();
        View dialog = restaurant.getSupportFragmentManager().findFragmentByTag("tableBook").requireView();
        RecyclerView slots = dialog.findViewById(R.id.ListTime);
        // The slots load from the backend; three are expected for today.
        waitFor(() -> slots.getChildCount() == 3);
        // Seven dates are offered, the first being today.
        assertEquals(7, ((RecyclerView) dialog.findViewById(R.id.recyDate)).getAdapter().getItemCount()); // the stand-in's next seven days
        assertTrue(texts(dialog), texts(dialog).contains("07:00 PM") && texts(dialog).contains("12:30 PM"));
        // Index 0 is the 07:00 PM slot and 1 the 08:30 PM one.
        slots.getChildAt(slot).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    /**
     * Today's date in yyyy-MM-dd, the shape the table booking is stored in, in the default zone
     * that resetClock restores after each test.
     */
    private static String today() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new java.util.Date());
    }

    @Test
    public void aTableIsBookedForTheGuestsAndListedInTheBookings() throws Exception {
        BackendStub backend = TestBackend.start();
        // Slot 0, the 07:00 PM one, on today's date.
        View booking = bookTable(spiceGarden(), 0);
        // The plus raises the guests from one to two.
        booking.findViewById(R.id.addItem).performClick(); // two guests
        // Continue books the table; the server thread stores the booking for the member's unit.
        booking.findViewById(R.id.txt_cont).performClick();
        waitFor(() -> stored(backend, "table_booking", "unit_id", TestSession.UNIT_ID) != null);
        JsonObject kept = stored(backend, "table_booking", "unit_id", TestSession.UNIT_ID);
        // Slot 0 has table_slot_id 1; the date and guest count must match what was chosen.
        assertEquals("1", kept.get("table_slot_id").getAsString());
        assertEquals(today(), kept.get("table_booking_date").getAsString());
        assertEquals("2", kept.get("no_of_item").getAsString());

        OrderHistoryActivity again = started(menu("restaurantfragment"), OrderHistoryActivity.class);
        // The booking is listed on the completed tab with its number.
        again.findViewById(R.id.EventsFragment_completed).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        waitFor(() -> texts(again).contains("#" + kept.get("table_slot_booking_number").getAsString()));
        // The booking shows its slot as a time range and its number of guests.
        assertTrue(texts(again), texts(again).contains("07:00 PM - 08:30 PM") && texts(again).contains("No of Guests : 2"));
        // Another member's booking, as the comment says, must not be listed.
        assertFalse(texts(again), texts(again).contains("#TB1001")); // Nikhil's
    }

    @Test
    public void moreGuestsThanTheSlotHasRoomForAreNotBooked() throws Exception {
        BackendStub backend = TestBackend.start();
        // The bookings are counted first; the refused booking must leave the count unchanged.
        int bookings = backend.store().collection("table_booking").size();
        // Slot 1 is the 08:30 PM one, which has a single place left.
        View booking = bookTable(spiceGarden(), 1); // Nikhil (B-201) has booked 19 of its 20 places
        booking.findViewById(R.id.addItem).performClick(); // two guests, one place left
        booking.findViewById(R.id.txt_cont).performClick();
        // A short real pause gives any request thread time to store something before the count is
        // read.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(bookings, backend.store().collection("table_booking").size());
        // The refusal is shown as a toast that gives the places left.
        assertEquals("Remaining no of guest 1", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aTableBookingThatFailsOnTheNetworkTakesItsLoaderAway() throws Exception {
        BackendStub backend = TestBackend.start();
        // The bookings are counted before the attempt made while offline.
        int bookings = backend.store().collection("table_booking").size();
        View booking = bookTable(spiceGarden(), 0);
        // Continue is tapped while requests are refused; offline waits for the toast that reports
        // the failure.
        offline(backend, () -> booking.findViewById(R.id.txt_cont).performClick(),
                () -> "No internet connection".equals(org.robolectric.shadows.ShadowToast.getTextOfLatestToast()));
        assertEquals("No internet connection", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals(bookings, backend.store().collection("table_booking").size());
        // The loader shown during the request is the latest dialog, and it must be gone after the
        // failure.
        assertFalse(ShadowDialog.getLatestDialog().isShowing()); // the loader of the request
    }

    @Test
    public void theTableBookingOffersTheRestaurantsDatesAgainWhenTheScreenTurns() throws Exception {
        OrderHistoryActivity orders = started(menu("restaurantfragment"), OrderHistoryActivity.class);
        waitFor(() -> texts(orders).contains("Spice Garden"));
        ((RecyclerView) orders.findViewById(R.id.recyData)).getChildAt(0).performClick();
        org.robolectric.android.controller.ActivityController<RestaurantHomeActivity> screen =
                org.robolectric.Robolectric.buildActivity(RestaurantHomeActivity.class, startedIntent(orders, RestaurantHomeActivity.class)).setup();
        // bookTable checks and taps slot 0 before the turn.
        bookTable(screen.get(), 0);
        screen.recreate(); // turned while booking: the system builds the screen and the dialog again
        shadowOf(Looper.getMainLooper()).idle();
        // The booking dialog is restored after recreate and is looked up again on the new
        // activity.
        View dialog = screen.get().getSupportFragmentManager().findFragmentByTag("tableBook").requireView();
        RecyclerView dates = dialog.findViewById(R.id.recyDate);
        // The dialog must load its dates and slots again after the turn.
        waitFor(() -> dates.getAdapter() != null && ((RecyclerView) dialog.findViewById(R.id.ListTime)).getChildCount() == 3);
        assertNotNull("no dates are offered", dates.getAdapter());
        assertEquals(7, dates.getAdapter().getItemCount()); // Spice Garden's next seven days
        assertTrue(texts(dialog), texts(dialog).contains("07:00 PM") && texts(dialog).contains("12:30 PM"));
    }

    @Test
    public void theMenuSearchListsTheDishesAgainWhenTheScreenTurns() throws Exception {
        OrderHistoryActivity orders = started(menu("restaurantfragment"), OrderHistoryActivity.class);
        waitFor(() -> texts(orders).contains("Spice Garden"));
        ((RecyclerView) orders.findViewById(R.id.recyData)).getChildAt(0).performClick();
        org.robolectric.android.controller.ActivityController<RestaurantHomeActivity> screen =
                org.robolectric.Robolectric.buildActivity(RestaurantHomeActivity.class, startedIntent(orders, RestaurantHomeActivity.class)).setup();
        // The search is opened once the menu has loaded.
        waitFor(() -> texts(screen.get()).contains("Paneer Tikka"));
        // Search is an options item; it shows a dialog tagged "dialogSearch".
        shadowOf(screen.get()).clickMenuItem(R.id.menu_search);
        shadowOf(Looper.getMainLooper()).idle();
        screen.recreate(); // turned while searching: the system builds the screen and the search again
        shadowOf(Looper.getMainLooper()).idle();
        // After the turn, the restored search dialog must still list the dishes.
        View search = screen.get().getSupportFragmentManager().findFragmentByTag("dialogSearch").requireView();
        assertTrue(texts(search), texts(search).contains("Paneer Tikka"));
    }

    @Test
    public void theMemberWhoReferredIsFoundAmongTheApprovedMembers() throws Exception {
        // Registration is reached from the login screen, before any sign-in.
        com.daldalix.login.LoginActivity login = AppStart.openLogin();
        login.findViewById(R.id.loginActivityTxt_register).performClick(); // "register now"
        com.daldalix.registration.PrimaryUserRegistrationActivity registration =
                AppStart.started(login, com.daldalix.registration.PrimaryUserRegistrationActivity.class);
        android.widget.Spinner refer = registration.findViewById(R.id.spinner_refer);
        // The referral options load from the backend; position 3 only exists once they have.
        waitFor(() -> refer.getCount() > 3);
        // Position 3 is the option for a referral by a member, which shows the member search.
        refer.setSelection(3); // referred by a member
        shadowOf(Looper.getMainLooper()).idle();
        // The member search shows a bottom sheet tagged "Like List".
        registration.findViewById(R.id.autoCompleteMemberSearch).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        com.daldalix.refer.ReferUserListBottomFragment members = (com.daldalix.refer.ReferUserListBottomFragment)
                registration.getSupportFragmentManager().findFragmentByTag("Like List");
        View sheet = members.getDialog().getWindow().getDecorView();
        ((EditText) sheet.findViewById(R.id.edtSearch)).setText("Ravi");
        // The search is given time to run before the missing name is checked, so its absence is
        // not just a pending reply.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(texts(sheet), texts(sheet).contains("Ravi Shah")); // not approved yet
        ((EditText) sheet.findViewById(R.id.edtSearch)).setText("Asha");
        waitFor(() -> texts(sheet).contains("Asha Patel"));
        tap(sheet, "Asha Patel");
        // The chosen member's name is copied onto the registration form.
        assertEquals("Asha Patel", ((TextView) registration.findViewById(R.id.tvMemberName)).getText().toString());
    }

    /** The row (an ancestor of the shown text) that holds the view with the id. */
    private static View row(View root, String text, int id) {
        View view = find(root, text);
        assertNotNull("no '" + text + "' on screen", view);
        // findViewById checks the view itself and its descendants, so the climb stops at the first
        // ancestor whose subtree has the id.
        while (view.findViewById(id) == null) {
            view = (View) view.getParent();
        }
        // The caller then calls findViewById(id) on this row, which gives that row's view, not
        // another row's.
        return view;
    }

    /**
     * Finds a started intent by its action, taking intents off the queue as startedIntent does,
     * and fails the test when none matches.
     */
    private static Intent startedIntentAction(Activity from, String action) {
        for (Intent next = shadowOf(from).getNextStartedActivity(); next != null; next = shadowOf(from).getNextStartedActivity()) {
            if (action.equals(next.getAction())) {
                return next;
            }
        }
        // Running out of intents means no share was started.
        throw new AssertionError("nothing was shared");
    }

    private static void allowStorage() {
        // Both storage permissions are granted on the application's shadow, so the screens that
        // write the shared image find them held.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("android.permission.READ_EXTERNAL_STORAGE",
                "android.permission.WRITE_EXTERNAL_STORAGE");
    }
}
