package com.daldalix;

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

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.checkList.AddEditCheckListActivity;
import com.daldalix.checkList.CheckListActivity;
import com.daldalix.fragment.TimeSelectDialogFragment;
import com.daldalix.mynote.AddNoteActivity;
import com.daldalix.mynote.MyNotesActivity;
import com.daldalix.mynote.ViewNoteActivity;
import com.daldalix.reminder.AddReminderActivity;
import com.daldalix.reminder.ReminderActivity;
import com.daldalix.offer.activity.CategoryOfferDetailsActivity;
import com.daldalix.offer.activity.CategoryOffersActivity;
import com.daldalix.offer.activity.OfferActivity;
import com.daldalix.offer.activity.StoreOffersActivity;
import com.daldalix.reminder.ReminderNotificationClick;
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity;
import com.daldalix.serviceProviderOld.ServiceProviderDetailActivity;
import com.daldalix.serviceProviderOld.ServiceProviderFragment;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

import backendstub.BackendStub;

/** The resident's tools (notes, reminders, checklists, ...), as the signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone: the provider screens leave their lists little room on a smaller one
public class ToolsJobsTest {

    private static BackendStub signIn() throws Exception {
        TestSession.signIn();
        return TestBackend.start();
    }

    /** The resident lets the app use the location (the provider screens ask for it). */
    private static void allowLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent)
                .setup().get();
    }

    private static AppCompatActivity host(Fragment fragment) {
        AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return activity;
    }

    private static String texts(View root) {
        return String.join("\n", AppStart.visibleTexts(root, new ArrayList<>()));
    }

    private static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** Taps the shown view whose text is the given one. */
    private static void tap(View root, String text) {
        View found = find(root, text);
        assertNotNull("no '" + text + "' on screen: " + texts(root), found);
        found.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View find(View view, String text) {
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static void confirm(String button) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        tap(dialog.getWindow().getDecorView(), button);
    }

    private static JsonObject stored(BackendStub backend, String collection, String field, String value) {
        for (JsonElement e : backend.store().collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (o.has(field) && value.equals(o.get(field).getAsString())) {
                return o;
            }
        }
        return null;
    }

    private static void empty(BackendStub backend, String collection) {
        JsonArray items = backend.store().collection(collection);
        while (items.size() > 0) {
            items.remove(0);
        }
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void notesAreAddedListedViewedEditedAndDeleted() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "note");
        MyNotesActivity list = open(MyNotesActivity.class, null);
        list.findViewById(R.id.myNotesActivityFabAddNote).performClick();
        Intent add = shadowOf(list).getNextStartedActivity();
        assertEquals(AddNoteActivity.class.getName(), add.getComponent().getClassName());

        AddNoteActivity addNote = open(AddNoteActivity.class, add);
        type(addNote, R.id.addNoteActivityEdtNoteTitle, "Gas bill");
        type(addNote, R.id.addNoteActivityEdtNoteDescription, "Pay before the 20th");
        addNote.findViewById(R.id.addNoteActivitySwitchShareWithAdmin).performClick();
        addNote.findViewById(R.id.addNoteActivityBtnSaveNote).performClick();
        waitFor(addNote::isFinishing);
        JsonObject note = stored(backend, "note", "note_title", "Gas bill");
        assertNotNull("the note did not reach the backend", note);
        assertEquals(TestSession.USER_ID, note.get("registered_user_id").getAsString());

        MyNotesActivity again = open(MyNotesActivity.class, null);
        waitFor(() -> texts(again).contains("Gas bill"));
        assertTrue(texts(again), texts(again).contains("Pay before the 20th"));
        RecyclerView rows = again.findViewById(R.id.myNotesActivityRcyvMyNotes);
        rows.getChildAt(0).performClick();
        Intent view = shadowOf(again).getNextStartedActivity();
        ViewNoteActivity shown = open(ViewNoteActivity.class, view);
        assertTrue(texts(shown), texts(shown).contains("Pay before the 20th"));
        assertTrue(texts(shown), texts(shown).contains("Shared with admin"));

        rows.getChildAt(0).findViewById(R.id.imgEdit).performClick();
        AddNoteActivity edit = open(AddNoteActivity.class, shadowOf(again).getNextStartedActivity());
        type(edit, R.id.addNoteActivityEdtNoteDescription, "Paid on the 12th");
        edit.findViewById(R.id.addNoteActivityBtnSaveNote).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Paid on the 12th", stored(backend, "note", "note_title", "Gas bill").get("note_description").getAsString());

        rows.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        confirm("Delete");
        waitFor(() -> stored(backend, "note", "note_title", "Gas bill") == null);
        assertEquals(0, backend.store().collection("note").size());
    }

    @Test
    public void aNoteWithoutATitleIsNotSent() throws Exception {
        BackendStub backend = signIn();
        int before = backend.store().collection("note").size();
        AddNoteActivity addNote = open(AddNoteActivity.class, null);
        type(addNote, R.id.addNoteActivityEdtNoteDescription, "No title given");
        addNote.findViewById(R.id.addNoteActivityBtnSaveNote).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(before, backend.store().collection("note").size());
        assertTrue(addNote.findViewById(R.id.addNoteActivityEdtNoteTitle).hasFocus());
        assertFalse(addNote.isFinishing());
    }

    @Test
    public void aReminderIsKeptItsAlarmFiresAndItIsCompletedFromTheNotification() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "reminder");
        Calendar tomorrow = Calendar.getInstance();
        tomorrow.add(Calendar.DATE, 1);
        String day = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH).format(tomorrow.getTime());

        AddReminderActivity add = open(AddReminderActivity.class, null);
        type(add, R.id.edtReminderTitle, "Renew parking pass");
        ((TextView) add.findViewById(R.id.tvDate)).setText(day); // what the date dialog writes
        add.findViewById(R.id.llTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TimeSelectDialogFragment time = (TimeSelectDialogFragment) add.getSupportFragmentManager().findFragmentByTag("Dialog Time");
        TimePicker picker = time.getView().findViewById(R.id.timePickerView);
        picker.setHour(9);
        picker.setMinute(30);
        time.getView().findViewById(R.id.addExpectedVisitorDialogBtnSelectTime).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.btnSaveReminder).performClick();
        waitFor(add::isFinishing);

        JsonObject kept = stored(backend, "reminder", "reminder_title", "Renew parking pass");
        assertNotNull("the reminder did not reach the backend", kept);
        assertEquals(day, kept.get("date").getAsString());
        ShadowAlarmManager alarms = shadowOf((AlarmManager) add.getSystemService(Context.ALARM_SERVICE));
        ShadowAlarmManager.ScheduledAlarm alarm = alarms.getNextScheduledAlarm();
        assertNotNull("no alarm was set", alarm);
        Calendar at = Calendar.getInstance();
        at.setTimeInMillis(alarm.triggerAtTime);
        assertEquals(tomorrow.get(Calendar.DATE), at.get(Calendar.DATE));
        assertEquals(9, at.get(Calendar.HOUR_OF_DAY));
        assertEquals(30, at.get(Calendar.MINUTE));

        ReminderActivity list = open(ReminderActivity.class, null);
        waitFor(() -> texts(list).contains("Renew parking pass"));
        assertTrue(texts(list), texts(list).contains("Renew parking pass"));

        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        NotificationManager notifications = (NotificationManager) add.getSystemService(Context.NOTIFICATION_SERVICE);
        assertEquals(1, shadowOf(notifications).size());
        android.app.Notification posted = shadowOf(notifications).getAllNotifications().get(0);
        assertEquals("Renew parking pass", posted.extras.getString(android.app.Notification.EXTRA_TEXT));

        Intent tapped = shadowOf(posted.contentIntent).getSavedIntent();
        ReminderNotificationClick click = open(ReminderNotificationClick.class, tapped);
        waitFor(() -> texts(click).contains("On " + day));
        tap(click.getWindow().getDecorView(), "Complete");
        confirm("Yes");
        waitFor(click::isFinishing);
        assertEquals("1", stored(backend, "reminder", "reminder_title", "Renew parking pass").get("completed").getAsString());
    }

    @Test
    public void aReminderWithoutATitleIsNotSent() throws Exception {
        BackendStub backend = signIn();
        int before = backend.store().collection("reminder").size();
        AddReminderActivity add = open(AddReminderActivity.class, null);
        add.findViewById(R.id.btnSaveReminder).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(before, backend.store().collection("reminder").size());
        assertFalse(add.isFinishing());
    }

    @Test
    public void aChecklistIsTickedAndTheUnitsAnswersAreKept() throws Exception {
        BackendStub backend = signIn();
        empty(backend, "check_list_answer");
        CheckListActivity lists = open(CheckListActivity.class, null);
        waitFor(() -> texts(lists).contains("Monsoon preparation"));
        assertTrue(texts(lists), texts(lists).contains("Before leaving on holiday"));
        ((RecyclerView) lists.findViewById(R.id.recyView)).getChildAt(0).performClick();
        Intent answer = shadowOf(lists).getNextStartedActivity();

        AddEditCheckListActivity ticking = open(AddEditCheckListActivity.class, answer);
        tap(ticking.getWindow().getDecorView(), "Gas cylinder turned off");
        ticking.findViewById(R.id.tvSubmit).performClick();
        waitFor(ticking::isFinishing);

        JsonObject kept = stored(backend, "check_list_answer", "check_list_id", "1");
        assertNotNull("the answers did not reach the backend", kept);
        assertEquals(TestSession.UNIT_ID, kept.get("unit_id").getAsString());
        CheckListActivity again = open(CheckListActivity.class, null);
        waitFor(() -> texts(again).contains("Monsoon preparation"));
        ((RecyclerView) again.findViewById(R.id.recyView)).getChildAt(0).performClick();
        AddEditCheckListActivity reopened = open(AddEditCheckListActivity.class, shadowOf(again).getNextStartedActivity());
        RecyclerView questions = reopened.findViewById(R.id.recyView);
        assertTrue(((android.widget.CompoundButton) questions.getChildAt(1).findViewById(R.id.chQuestion)).isChecked());
        assertFalse(((android.widget.CompoundButton) questions.getChildAt(0).findViewById(R.id.chQuestion)).isChecked());
    }

    @Test
    public void serviceProvidersOfACategoryAreListedAndRated() throws Exception {
        BackendStub backend = signIn();
        allowLocation();
        empty(backend, "service_provider_rating");
        JsonObject other = new JsonObject();
        other.addProperty("local_service_provider_id", "11");
        other.addProperty("registered_user_id", "2");
        other.addProperty("stars", "2");
        backend.store().collection("service_provider_rating").add(other);

        AppCompatActivity home = host(new ServiceProviderFragment());
        waitFor(() -> texts(home).contains("Electrician"));
        ((RecyclerView) home.findViewById(R.id.ServiceProviderFragment_recyclerServiceProvider)).getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent category = shadowOf(home).getNextStartedActivity();
        if (category == null) {
            confirm("No thanks"); // location is off: go on without it
            category = shadowOf(home).getNextStartedActivity();
        }
        assertEquals("1", category.getStringExtra("catId"));

        ServiceProviderDetailActivity list = open(ServiceProviderDetailActivity.class, category);
        waitFor(() -> texts(list).contains("Quick Fix Pipes"));
        assertTrue(texts(list), texts(list).contains("Ramesh Plumbing Works"));
        assertFalse(texts(list), texts(list).contains("Bright Spark Electricals"));
        RecyclerView providers = list.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider);
        providers.getChildAt(0).findViewById(R.id.ServiceProviderDetailAdapterlin_root).performClick();
        Intent details = shadowOf(list).getNextStartedActivity();

        ServiceProviderMoreDetailActivity provider = open(ServiceProviderMoreDetailActivity.class, details);
        assertTrue(texts(provider), texts(provider).contains("1 Ratings"));
        provider.findViewById(R.id.lin_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.RatingBar) rating.findViewById(R.id.ServiceProviderMoreDetailActivityratingServiceProDia)).setRating(4);
        ((EditText) rating.findViewById(R.id.ServiceProviderMoreDetailActivityeditReview)).setText("Came on time");
        tap(rating, "Done");
        waitFor(() -> stored(backend, "service_provider_rating", "registered_user_id", TestSession.USER_ID) != null);
        JsonObject kept = stored(backend, "service_provider_rating", "registered_user_id", TestSession.USER_ID);
        assertEquals("11", kept.get("local_service_provider_id").getAsString());
        assertEquals(4.0, Double.parseDouble(kept.get("stars").getAsString()), 0);

        ServiceProviderDetailActivity again = open(ServiceProviderDetailActivity.class, category);
        waitFor(() -> texts(again).contains("Ramesh Plumbing Works"));
        ((RecyclerView) again.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)).getChildAt(0)
                .findViewById(R.id.ServiceProviderDetailAdapterlin_root).performClick();
        ServiceProviderMoreDetailActivity rated = open(ServiceProviderMoreDetailActivity.class, shadowOf(again).getNextStartedActivity());
        assertTrue(texts(rated), texts(rated).contains("3.0"));
        assertTrue(texts(rated), texts(rated).contains("2 Ratings"));
    }

    @Test
    public void aRatingWithoutAReviewIsNotSent() throws Exception {
        BackendStub backend = signIn();
        allowLocation();
        empty(backend, "service_provider_rating");
        Intent category = new Intent(RuntimeEnvironment.getApplication(), ServiceProviderDetailActivity.class)
                .putExtra("catName", "Electrician").putExtra("catId", "2").putExtra("serProSubID", "0");
        ServiceProviderDetailActivity list = open(ServiceProviderDetailActivity.class, category);
        waitFor(() -> texts(list).contains("Bright Spark Electricals"));
        ((RecyclerView) list.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)).getChildAt(0)
                .findViewById(R.id.ServiceProviderDetailAdapterlin_root).performClick();
        ServiceProviderMoreDetailActivity provider = open(ServiceProviderMoreDetailActivity.class, shadowOf(list).getNextStartedActivity());
        provider.findViewById(R.id.lin_rate).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View rating = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((android.widget.RatingBar) rating.findViewById(R.id.ServiceProviderMoreDetailActivityratingServiceProDia)).setRating(5);
        tap(rating, "Done");
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, backend.store().collection("service_provider_rating").size());
        assertEquals("Enter Your Review", ((EditText) rating.findViewById(R.id.ServiceProviderMoreDetailActivityeditReview)).getError().toString());
    }

    @Test
    public void offersOfACategoryAndOfAStoreAreShown() throws Exception {
        signIn();
        OfferActivity offers = open(OfferActivity.class, null);
        waitFor(() -> texts(offers).contains("Electronics"));
        ((RecyclerView) offers.findViewById(R.id.rvOfferCategory)).getChildAt(0).performClick();
        Intent category = shadowOf(offers).getNextStartedActivity();
        assertEquals(CategoryOffersActivity.class.getName(), category.getComponent().getClassName());

        CategoryOffersActivity groceries = open(CategoryOffersActivity.class, category);
        waitFor(() -> texts(groceries).contains("Free delivery this week"));
        assertTrue(texts(groceries), texts(groceries).contains("10% off on monthly groceries"));
        assertFalse(texts(groceries), texts(groceries).contains("Flat 2000 off on headphones"));

        OfferActivity home = open(OfferActivity.class, null);
        waitFor(() -> ((RecyclerView) home.findViewById(R.id.rvStores)).getChildCount() > 0);
        assertEquals(1, ((RecyclerView) home.findViewById(R.id.rvStores)).getChildCount()); // the popular store only
        ((RecyclerView) home.findViewById(R.id.rvStores)).getChildAt(0).performClick();
        StoreOffersActivity store = open(StoreOffersActivity.class, shadowOf(home).getNextStartedActivity());
        waitFor(() -> texts(store).contains("Free delivery this week"));
        assertFalse(texts(store), texts(store).contains("Flat 2000 off on headphones"));
    }
}
