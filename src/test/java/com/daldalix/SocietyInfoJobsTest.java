/*
 * Robolectric tests that drive the app's information screens the way a signed-in resident reaches
 * them from the dashboard, then check both the text on screen and the records the in-process
 * BackendStub holds. Most tests call TestSession.signIn first, open a home-menu entry with tap,
 * follow any activity the tap launched with AppStart.started, and read the screen through in,
 * texts and shows. Backend effects are checked with find, which scans one collection of the store,
 * or by comparing a collection's size before and after an action that must be refused. The settle
 * method runs after every test and drains the main looper, so posted work never crosses into the
 * next test. AddressBook serves contacts queries only for the contact-picker test, which registers
 * it under the contacts authority.
 */
package com.daldalix;

import static com.daldalix.AppStart.started;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.CircularViewActivity;
import com.daldalix.dailyNews.ViewDailyNewsActivity;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.viewAllMembers.NewViewAllMembersActivity;
import com.daldalix.birthdaywishes.ViewUpcomingBirthdayActivity;
import com.daldalix.document.AddDocumentActivity;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.ddm_menu.ViewDdmDocumentActivity;
import com.daldalix.geoTag.GeoTagActivity;
import com.daldalix.document.ViewDocumentsActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

import backendstub.BackendStub;

/** The society's information as a signed-in resident uses it: notices, documents, numbers, gallery, birthdays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SocietyInfoJobsTest {

    /** Runs what a test left queued, such as ButterKnife re-enabling clicks after a tap, before the next test. */
    @org.junit.After
    public void settle() {
        // idle() runs only the tasks that are already due on the paused main looper; anything
        // posted with a delay stays queued, which is why some tests advance the clock with idleFor
        // instead.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The signed-in resident's dashboard with the home-menu entry tapped. */
    private static DashBoardActivity tap(String menuClick) throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        synchronized (TestBackend.start().store()) { // replies wait until the screen is on the window, as a network's latency makes them
            TestSession.openMenu(dashboard, menuClick);
        }
        // The store's lock is released before this return, so the replies held back while the menu
        // opened can now arrive; callers still have to wait for them with shows or waitFor rather
        // than read the screen at once.
        return dashboard;
    }

    /** What the resident looks at: the dashboard's fragment, or the whole screen. */
    private static View in(Activity activity) {
        // Menu screens live as fragments inside dash_frag_container, so searching there keeps the
        // dashboard's own header, slider and birthday strip out of the text; other activities are
        // searched from the decor view, which holds only that activity's window, so text inside a
        // dialog is never included.
        return activity instanceof DashBoardActivity ? activity.findViewById(R.id.dash_frag_container) : activity.getWindow().getDecorView();
    }

    /**
     * Joining with newlines keeps each view's text on its own line, which lets assertions such as
     * the directory's check that a unit's label is the line right after its member's name.
     */
    private static String texts(Activity activity) {
        return String.join("\n", AppStart.visibleTexts(in(activity), new ArrayList<>()));
    }

    /**
     * Waits until the text appears, then takes a fresh snapshot of everything visible, so the
     * caller can assert both what is present and what must be absent in the same loaded state;
     * checking absence before anything has loaded would pass on an empty screen.
     */
    private static String shows(Activity activity, String text) throws InterruptedException {
        waitFor(() -> texts(activity).contains(text));
        return texts(activity);
    }

    /**
     * Scans the named collection in order and returns the first object whose field, read as a
     * string, equals value, or null when none does. A missing field is compared as the text
     * "null", and a field holding a JSON object or JSON null makes Gson's getAsString throw. Tests
     * use the null result both ways: waiting for a record to arrive and waiting for a deleted one
     * to disappear.
     */
    private static JsonObject find(BackendStub backend, String collection, String field, String value) {
        for (JsonElement e : backend.store().collection(collection)) {
            if (value.equals(String.valueOf(e.getAsJsonObject().has(field) ? e.getAsJsonObject().get(field).getAsString() : null))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    @Test
    public void noticeBoardFiltersTheSocietysNoticesByPeriodAndOpensOne() throws Exception {
        TestSession.signIn();
        AppCompatActivity board = tap("AnnouncementFragment"); // the meeting's notice is seeded as of today, the lift's a month ago
        // Waiting for today's notice first means the default period has finished loading before
        // the absence of the month-old notice is asserted.
        String recentDays = shows(board, "Annual general meeting");
        assertTrue(recentDays, recentDays.contains("Annual general meeting"));
        assertFalse(recentDays, recentDays.contains("Lift maintenance"));

        // Switching to the last-month period reloads the list; shows then waits for the older
        // notice, because the previous list is still on screen until the reply arrives.
        in(board).findViewById(R.id.lyt_last_month).performClick();
        String lastMonth = shows(board, "Lift maintenance");
        assertTrue(lastMonth, lastMonth.contains("Lift maintenance"));
        assertFalse(lastMonth, lastMonth.contains("Annual general meeting"));

        assertTrue(click(in(board), "Lift maintenance")); // the notice opens in full, its text in a web view
        // The condition checks both that the id resolves to a WebView and that loadData has been
        // called on it, since getLastLoadData stays null until the notice's text is loaded;
        // reading .data before that would throw.
        waitFor(() -> in(board).findViewById(R.id.web_notice) instanceof android.webkit.WebView
                && shadowOf((android.webkit.WebView) in(board).findViewById(R.id.web_notice)).getLastLoadData() != null);
        String full = shadowOf((android.webkit.WebView) in(board).findViewById(R.id.web_notice)).getLastLoadData().data;
        assertTrue(full, full.contains("stop from 2 to 4"));
        // The title stays visible above the web view, so the opened screen is that notice's, not
        // just any page with the text.
        assertTrue(texts(board), texts(board).contains("Lift maintenance"));
    }

    @Test
    public void theNoticeBoardsCustomPeriodListsTheNoticesOfThePickedDays() throws Exception {
        TestSession.signIn();
        AppCompatActivity board = tap("AnnouncementFragment"); // the meeting's notice is seeded as of today, the lift's a month ago
        shows(board, "Annual general meeting");
        // Keeps the last NoticeBoardFragment among the activity's top-level fragments; the date
        // pickers are shown through that fragment's child fragment manager, so the test needs it
        // to reach them. If none is found, notices stays null and the lookup below throws.
        androidx.fragment.app.Fragment notices = null;
        for (androidx.fragment.app.Fragment page : board.getSupportFragmentManager().getFragments()) {
            notices = page instanceof com.daldalix.fragment.NoticeBoardFragment ? page : notices;
        }
        in(board).findViewById(R.id.lyt_custom).performClick();
        in(board).findViewById(R.id.from_date).performClick();
        // Idling commits the date dialog's fragment transaction; without it findFragmentByTag
        // returns nothing yet and requireView would fail.
        shadowOf(Looper.getMainLooper()).idle();
        // The from-date picker is found by its tag in the notice fragment's child manager, and its
        // view holds the calendar and the select button.
        View from = notices.getChildFragmentManager().findFragmentByTag("Select Date").requireView();
        // tapDay looks for the calendar cell with today's day-of-month as text; on the 7th of a
        // month, for example, it taps the cell reading 7.
        assertTrue(AppStart.tapDay(from.findViewById(R.id.calendarView), String.valueOf(java.time.LocalDate.now().getDayOfMonth()))); // today
        from.findViewById(R.id.btnSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        in(board).findViewById(R.id.to_date).performClick(); // the same day, which the to date's calendar holds picked
        shadowOf(Looper.getMainLooper()).idle();
        // Looked up again by the same tag because the to-date picker is a new dialog fragment, not
        // the one the from date used.
        notices.getChildFragmentManager().findFragmentByTag("Select Date").requireView().findViewById(R.id.btnSelect).performClick();

        // A range of today to today covers the meeting's notice, dated today, and leaves out the
        // lift's notice, dated a month earlier.
        String picked = shows(board, "Annual general meeting");
        assertTrue(picked, picked.contains("Annual general meeting"));
        assertFalse(picked, picked.contains("Lift maintenance"));
    }

    @Test
    public void documentsOfATypeAreListedAndAnUploadIsKeptAmongTheMembersOwn() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        DashBoardActivity documents = tap("DocumentFragment");
        shows(documents, "Meeting minutes");
        RecyclerView types = in(documents).findViewById(R.id.recy_doc);
        // getChildAt only sees rows that are laid out, so the list must hold more than two rows
        // before the third, index 2, is tapped; index 0 is the member's own documents, as tapped
        // further down.
        waitFor(() -> types.getChildCount() > 2);
        types.getChildAt(2).performClick();
        ViewDocumentsActivity minutes = started(documents, ViewDocumentsActivity.class);
        String shown = shows(minutes, "AGM minutes November");
        assertTrue(shown, shown.contains("AGM minutes November"));
        assertTrue(shown, shown.contains("Committee minutes October"));
        // The third document belongs to another type, so its absence shows the list is filtered by
        // the type that was tapped.
        assertFalse(shown, shown.contains("Bye-laws 2026"));

        AddDocumentActivity upload = upload(documents);
        upload.findViewById(R.id.llAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add button's options come up in the latest AlertDialog; its list view is taken so an
        // item can be chosen by position.
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        // performItemClick passes the list itself as the clicked view, with position 2 and id 2;
        // the form only needs the position to decide which picker to start.
        options.performItemClick(options, 2, 2); // choose from file
        shadowOf(Looper.getMainLooper()).idle();
        File lease = File.createTempFile("lease", ".pdf");
        // The temporary file gets a PDF header so the form has a real file at the path it is
        // handed.
        Files.write(lease.toPath(), "%PDF-1.4 lease".getBytes());
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        // receiveResult looks up the request code the form used when it started the picker and
        // delivers the result under that code, with the file's path in the filePath extra, as the
        // picker would return it.
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("filePath", lease.getPath()));
        ((EditText) upload.findViewById(R.id.et_title)).setText("Lease agreement");
        upload.findViewById(R.id.btn_upload).performClick();
        // The form finishes itself once the upload is accepted, so waiting for isFinishing means
        // the backend write has happened before the store is searched.
        waitFor(upload::isFinishing);
        JsonObject kept = find(backend, "document", "ducument_name", "Lease agreement");
        assertNotNull("the upload did not reach the backend", kept);
        // The kept document belongs to the signed-in resident, which is what puts it among that
        // member's own documents below.
        assertEquals(TestSession.USER_ID, kept.get("user_id").getAsString());
        // The types list is still on the dashboard after the form closed; tapping its first row
        // opens the member's own documents, fetched again so the new upload is listed.
        types.getChildAt(0).performClick(); // My documents
        ViewDocumentsActivity mine = started(documents, ViewDocumentsActivity.class);
        assertTrue(texts(mine), shows(mine, "Lease agreement").contains("Lease agreement"));
    }

    /** The documents' add button tapped, storage allowed: the upload form. */
    private static AddDocumentActivity upload(DashBoardActivity documents) throws InterruptedException {
        // Both storage permissions are granted up front so the add path does not stop at a
        // permission request the test cannot answer.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        View add = in(documents).findViewById(R.id.fab_doc);
        waitFor(add::isShown); // once the society's types say members may add
        add.performClick();
        return started(documents, AddDocumentActivity.class);
    }

    @Test
    public void aDocumentWithoutAFileOrTitleIsNotUploaded() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        // The count is taken before anything is tried, so any record the refused form wrote would
        // show up as a larger size afterwards.
        int before = backend.store().collection("document").size();
        AddDocumentActivity upload = upload(tap("DocumentFragment"));
        ((EditText) upload.findViewById(R.id.et_title)).setText("No file chosen");
        upload.findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A fixed pause, because there is no event to wait for when nothing should happen: any
        // request that had been started gets time to reach the store before it is counted.
        Thread.sleep(300);

        assertEquals(before, backend.store().collection("document").size());
        // A refused form stays open for the resident to complete, unlike the accepted one in the
        // previous test.
        assertFalse(upload.isFinishing());
    }

    @Test
    public void aTypesDocumentSearchKeepsItsClearIconWhileTextIsLeft() throws Exception {
        TestSession.signIn();
        DashBoardActivity documents = tap("DocumentFragment");
        shows(documents, "Meeting minutes");
        RecyclerView types = in(documents).findViewById(R.id.recy_doc);
        waitFor(() -> types.getChildCount() > 2);
        types.getChildAt(2).performClick();
        ViewDocumentsActivity minutes = started(documents, ViewDocumentsActivity.class);
        shows(minutes, "AGM minutes November");
        EditText search = minutes.findViewById(R.id.etSearch);
        search.setText("AGM");
        // delete(2, 3) removes the character at index 2, the M, so the field changes from three
        // letters to two without being emptied; the clear icon must stay while any text is left.
        search.getText().delete(2, 3); // one letter taken back, "AG" is left
        assertEquals(View.VISIBLE, minutes.findViewById(R.id.imgClose).getVisibility());
        // Two letters still match the document's title, so the filtered list keeps it.
        assertTrue(texts(minutes), texts(minutes).contains("AGM minutes November"));
    }

    @Test
    public void emergencyNumbersListTheSocietysAndTheMembersOwnAddedNumber() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        AppCompatActivity numbers = tap("EmergencyNumberFragment");
        String shown = shows(numbers, "Fire Brigade");
        // Both of the society's numbers are read from the same snapshot taken once the first one
        // appeared.
        assertTrue(shown, shown.contains("Society Security Desk"));

        in(numbers).findViewById(R.id.FabCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The add form is a dialog in its own window, so its fields are found on the dialog, not
        // through in(numbers).
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_emergency_name)).setText("Kiran Patel");
        ((EditText) dialog.findViewById(R.id.et_number)).setText("9876511111");
        ((EditText) dialog.findViewById(R.id.etEmergencyRelation)).setText("Brother");
        dialog.findViewById(R.id.btn_emergency_add).performClick();

        RecyclerView list = in(numbers).findViewById(R.id.recyclerview_EmergencyNumber);
        // The count reaching four means the list was fetched again after the add and now holds the
        // new entry as well.
        waitFor(() -> list.getAdapter().getItemCount() == 4); // listed again with the member's own
        assertEquals(4, list.getAdapter().getItemCount());
        JsonObject kept = find(backend, "emergency_number", "name", "Kiran Patel");
        assertEquals(TestSession.USER_ID, kept.get("user_id").getAsString());
        // The number is stored exactly as typed, ten digits with no spacing, under the signed-in
        // member's id.
        assertEquals("9876511111", kept.get("mobile").getAsString());
    }

    /** The phone's address book, as the contacts app answers for the row its picker returns and for that contact's numbers. */
    public static class AddressBook extends android.content.ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public android.database.Cursor query(android.net.Uri uri, String[] projection, String selection, String[] args, String order) {
            if (uri.getPath().startsWith("/data/phones")) { // by CONTACT_ID
                android.database.MatrixCursor phones = new android.database.MatrixCursor(new String[] {"data1"});
                // args[0] is the contact id from the selection; only contact 1 has a number, and
                // any other id gets an empty cursor. The space inside this number is not in the
                // value the test expects to see in the dialog's number field.
                if ("1".equals(args[0])) {
                    phones.addRow(new Object[] {"98765 11111"});
                }
                return phones;
            }
            android.database.MatrixCursor contact = new android.database.MatrixCursor(new String[] {"_id", "display_name", "has_phone_number"});
            // The picker's URI ends with the contact's id: id 1 gets a contact with
            // has_phone_number 1, any other id gets a second contact with 0. The column names are
            // the contacts table's own, and data1 is the phone-number column of the phones query.
            contact.addRow("1".equals(uri.getLastPathSegment()) ? new Object[] {"1", "Kiran Patel", "1"} : new Object[] {"2", "Society Office", "0"});
            return contact;
        }

        @Override
        public String getType(android.net.Uri uri) {
            return null;
        }

        /**
         * Writes are not supported: insert returns null, and delete and update report zero rows
         * changed.
         */
        @Override
        public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(android.net.Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(android.net.Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    /** Taps the add dialog's address-book icon and picks the contact there, as the contacts app returns it. */
    private static void pick(Activity host, Dialog dialog, long contact) {
        dialog.findViewById(R.id.browsecall).performClick();
        // The dialog starts the contacts picker from its host activity, so the request code is
        // taken from the host's queue of activities started for result.
        int request = shadowOf(host).getNextStartedActivityForResult().requestCode;
        // The result goes straight to the host's onActivityResult under that code, with
        // Contacts.CONTENT_URI plus the contact's id as data; AddressBook reads that id back as
        // the URI's last path segment.
        shadowOf(host).callOnActivityResult(request, Activity.RESULT_OK, new Intent().setData(
                android.content.ContentUris.withAppendedId(android.provider.ContactsContract.Contacts.CONTENT_URI, contact)));
        // Idling lets any work the result handler posted fill the dialog's fields before the
        // caller reads them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void aContactPickedWithoutANumberTakesNoNumberFromTheOnePickedBefore() throws Exception {
        TestSession.signIn();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        // Registering AddressBook under the contacts authority routes the app's contact and phone
        // queries to it; READ_CONTACTS is granted just above so those queries are allowed.
        Robolectric.setupContentProvider(AddressBook.class, android.provider.ContactsContract.AUTHORITY);
        AppCompatActivity numbers = tap("EmergencyNumberFragment");
        shows(numbers, "Fire Brigade");
        in(numbers).findViewById(R.id.FabCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        EditText name = dialog.findViewById(R.id.et_emergency_name), number = dialog.findViewById(R.id.et_number);

        pick(numbers, dialog, 1); // Kiran, with a number
        // The first contact's number arrives with its space removed.
        assertEquals("9876511111", number.getText().toString());
        pick(numbers, dialog, 2); // then the society office's card, which has none
        assertEquals("Society Office", name.getText().toString());
        // After the second contact, which has no number, the number field must be emptied rather
        // than keep the first contact's digits.
        assertEquals("", number.getText().toString());
    }

    @Test
    public void anEmergencyNumberWithoutARelationIsNotAdded() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        // Counted before the attempt, as in the other refusal tests.
        int before = backend.store().collection("emergency_number").size();
        AppCompatActivity numbers = tap("EmergencyNumberFragment");
        in(numbers).findViewById(R.id.FabCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_emergency_name)).setText("Kiran Patel");
        ((EditText) dialog.findViewById(R.id.et_number)).setText("9876511111");
        dialog.findViewById(R.id.btn_emergency_add).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertEquals(before, backend.store().collection("emergency_number").size());
        assertTrue(dialog.isShowing());
        // The relation field carries an error message, and the dialog stays open so it can be
        // corrected.
        assertNotNull(((EditText) dialog.findViewById(R.id.etEmergencyRelation)).getError());
    }

    @Test
    public void galleryShowsTheSocietysAlbumsWithTheirPhotos() throws Exception {
        TestSession.signIn();
        AppCompatActivity gallery = tap("GalleryFragment");
        String shown = shows(gallery, "Diwali celebration");
        assertTrue(shown, shown.contains("Diwali celebration"));
        assertTrue(shown, shown.contains("Independence day"));
        assertTrue(shown, shown.contains("3"));

        RecyclerView photos = in(gallery).findViewById(R.id.rvPhotos); // the first album's
        // The photos list belongs to the first album; three laid-out rows must exist before the
        // second one is tapped.
        waitFor(() -> photos.getChildCount() == 3);
        photos.getChildAt(1).findViewById(R.id.image).performClick();
        Intent view = shadowOf(gallery).getNextStartedActivity();
        // The pos extra is the zero-based index of the tapped photo, so the second row gives 1;
        // the default of -1 makes a missing extra fail the check.
        assertEquals(1, view.getIntExtra("pos", -1));
        // The viewer is built from the very intent the tap produced, which checks that the intent
        // carries enough for it to set itself up.
        assertNotNull(Robolectric.buildActivity(GalleryViewActivity.class, view).setup().get());
    }

    @Test
    public void upcomingBirthdaysListTheMembersWhoseBirthdayIsNear() throws Exception {
        TestSession.signIn();
        DashBoardActivity dashboard = TestSession.openDashboard(); // Meera Joshi's birthday (seeded thirty years ago today) is near
        View upcoming = dashboard.findViewById(R.id.tv_view_all_birthday);
        // The view-all link only gets its click listener once the birthdays have loaded; a tap
        // before that would start nothing.
        waitFor(upcoming::hasOnClickListeners);
        upcoming.performClick();
        ViewUpcomingBirthdayActivity birthdays = started(dashboard, ViewUpcomingBirthdayActivity.class);
        String shown = shows(birthdays, "Meera Joshi");
        assertTrue(shown, shown.contains("Meera Joshi"));
        assertFalse(shown, shown.contains("Ravi Shah")); // not an approved member
    }

    @Test
    public void membersDirectoryListsTheBlocksUnitsWithTheirMembersAndOpensOne() throws Exception {
        TestSession.signIn();
        // The members menu entry launches a separate directory activity rather than showing a
        // dashboard fragment, so the test follows it with started.
        NewViewAllMembersActivity members = started(tap("MemberFragment"), NewViewAllMembersActivity.class);
        String shown = shows(members, "Meera Joshi");
        // The newline in the expected text ties each unit's label to the member listed right above
        // it.
        assertTrue(shown, shown.contains("Asha Patel\nA-101 (First floor)"));
        assertTrue(shown, shown.contains("Meera Joshi\nA-102 (First floor)"));
        assertFalse(shown, shown.contains("Ravi Shah")); // block B, and not approved

        // click finds the name in the directory's list and taps the row that carries the listener.
        assertTrue(click(in(members), "Meera Joshi"));
        NewMemberDetailsActivity details = started(members, NewMemberDetailsActivity.class);
        shown = shows(details, "City School");
        assertTrue(shown, shown.contains("City School"));

        // click matches a view's whole text, so the single letter hits the block strip's entry and
        // not a unit label that merely starts with it.
        assertTrue(click(in(members), "B")); // the block strip
        shown = shows(members, "Nikhil Verma");
        // Switching to the second block replaces the list with that block's units and members.
        assertTrue(shown, shown.contains("Nikhil Verma\nB-201 (Second floor)") && shown.contains("Leela Iyer\nB-202 (Second floor)"));
        assertFalse(shown, shown.contains("Asha Patel"));
    }

    @Test
    public void aBlockPickedInTheDirectoryStaysPickedWhenTheFilterReloadsIt() throws Exception {
        TestSession.signIn();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NewViewAllMembersActivity members = started(tap("MemberFragment"), NewViewAllMembersActivity.class);
        shows(members, "Meera Joshi");
        assertTrue(click(in(members), "B")); // the strip's second block
        assertTrue(texts(members), shows(members, "Nikhil Verma").contains("Leela Iyer"));

        members.findViewById(R.id.menu_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The filter is a dialog fragment added under the dialogFilter tag; the idle above commits
        // it so requireView finds its view.
        View filter = members.getSupportFragmentManager().findFragmentByTag("dialogFilter").requireView();
        ((android.widget.Spinner) filter.findViewById(R.id.spinner_city)).setSelection(2); // all, A and B
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.tv_apply).performClick();
        RecyclerView strip = members.findViewById(R.id.listBlockName);
        // Applying the filter reloads the block strip; the wait holds until it is visible again
        // with both blocks laid out.
        waitFor(() -> strip.getVisibility() == View.VISIBLE && strip.getChildCount() == 2);
        String shown = shows(members, "Nikhil Verma");
        assertFalse(shown, shown.contains("Asha Patel"));
        // For each strip entry the message is its text, the expected value is whether it is the
        // picked block, and the actual value is whether its colour differs from dark grey; only
        // the picked block may be coloured.
        for (int i = 0; i < strip.getChildCount(); i++) { // the strip shows the picked block in colour, the others in grey
            android.widget.TextView block = (android.widget.TextView) strip.getChildAt(i);
            assertEquals(block.getText().toString(), "B".contentEquals(block.getText()), block.getCurrentTextColor() != android.graphics.Color.DKGRAY);
        }
    }

    @Test
    public void theDirectorysFilterKeepsTheMembersOfTheChosenProfession() throws Exception {
        TestSession.signIn();
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NewViewAllMembersActivity members = started(tap("MemberFragment"), NewViewAllMembersActivity.class);
        assertTrue(texts(members), shows(members, "Meera Joshi").contains("Asha Patel"));
        members.findViewById(R.id.menu_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = members.getSupportFragmentManager().findFragmentByTag("dialogFilter").requireView();
        android.widget.Spinner professions = filter.findViewById(R.id.spinner_business_category);
        // Position 2 picks the second profession listed after the all entry.
        professions.setSelection(2); // all, Chartered accountant, Teacher
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.tv_apply).performClick();
        // Waiting for the other member to disappear comes first, since shows alone would succeed
        // at once on the list from before the filter, which already contained the expected name.
        waitFor(() -> !texts(members).contains("Asha Patel"));
        String shown = shows(members, "Meera Joshi");
        assertTrue(shown, shown.contains("Meera Joshi"));
        assertFalse(shown, shown.contains("Asha Patel"));
    }

    @Test
    public void theDirectorysRadiusFilterLeavesOutTheUnitsWithNoDistance() throws Exception {
        TestSession.signIn();
        // Placing the device first lets the radius filter measure distances from a known position.
        deviceAt(23.0301, 72.5802);
        NewViewAllMembersActivity members = started(tap("MemberFragment"), NewViewAllMembersActivity.class);
        assertTrue(texts(members), shows(members, "Meera Joshi").contains("Asha Patel"));
        members.findViewById(R.id.menu_filter).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View filter = members.getSupportFragmentManager().findFragmentByTag("dialogFilter").requireView();
        ((android.widget.Spinner) filter.findViewById(R.id.spinner_radius)).setSelection(4); // all, 40, 30, 20 and 10 km
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.tv_apply).performClick();
        // The radius filter empties the list, so the wait is for the no-data view rather than for
        // any text.
        waitFor(() -> members.findViewById(R.id.linLayNoData).getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, members.findViewById(R.id.linLayNoData).getVisibility()); // the directory's units carry no distance
        assertFalse(texts(members), texts(members).contains("Asha Patel"));
    }

    @Test
    public void occupationSearchListsTheMembersWithTheirProfession() throws Exception {
        TestSession.signIn();
        AppCompatActivity search = tap("SearchOccupationFragment");
        String shown = shows(search, "Mathematics teacher");
        assertTrue(shown, shown.contains("Meera Joshi"));
        // Members are listed with their professions, so both the teacher's and the accountant's
        // professions appear.
        assertTrue(shown, shown.contains("Chartered accountant"));

        in(search).findViewById(R.id.searchOccupationFragLinearProfessionCat).performClick(); // choose a profession category
        Dialog categories = ShadowDialog.getLatestDialog();
        RecyclerView list = categories.findViewById(R.id.area_list_rv);
        // The category dialog's list must lay out three rows before the third is tapped.
        waitFor(() -> list.getChildCount() == 3);
        list.getChildAt(2).performClick(); // Education
        categories.findViewById(R.id.done_btn).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The text is read straight after idling, with no wait, so the narrowed list must already
        // be shown by the time the main looper's due tasks have run.
        shown = texts(search);
        assertTrue(shown, shown.contains("Meera Joshi"));
        assertFalse(shown, shown.contains("Asha Patel"));
    }

    @Test
    public void associationAboutShowsTheSocietysAboutTexts() throws Exception {
        TestSession.signIn();
        AppCompatActivity about = tap("AsscociationAboutFragment");
        // Waits for one of the about texts, then expects the rules heading to be in the same
        // snapshot.
        assertTrue(texts(about), shows(about, "founded in 2004").contains("Society rules and facilities"));
    }

    @Test
    public void buildingDetailsShowTheSocietyAndItsCommittees() throws Exception {
        TestSession.signIn();
        AppCompatActivity building = tap("BuildingDetailsFragment");
        // Waiting for a committee member's name means the committee data has loaded before the
        // society name and the role are checked.
        String shown = shows(building, "Suresh Mehta");
        assertTrue(shown, shown.contains("Green Park Residency"));
        assertTrue(shown, shown.contains("Chairman"));
        assertFalse(shown, shown.contains("Farah Khan")); // another committee's member
    }

    @Test
    public void dailyNewsOpensTheChosenTypesNews() throws Exception {
        TestSession.signIn();
        AppCompatActivity types = tap("dailynewsfragment");
        shows(types, "City news");
        RecyclerView list = in(types).findViewById(R.id.recy_doc);
        // At least one news type must be laid out before the first is tapped.
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ViewDailyNewsActivity news = started(types, ViewDailyNewsActivity.class);
        String shown = shows(news, "Metro line opens next week");
        assertTrue(shown, shown.contains("Metro line opens next week"));
        // An item from another news type must not appear among the chosen type's news.
        assertFalse(shown, shown.contains("December bulletin"));
    }

    @Test
    public void contactShowsTheTeamsNumbersAndFeedbackReachesTheBackend() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        AppCompatActivity contact = tap("ContactsFincasysFragment");
        // The team's phone number is waited for, then the support address is expected in the same
        // snapshot.
        assertTrue(texts(contact), shows(contact, "+91 79 4000 5000").contains("support@daldalix.example"));

        ((EditText) in(contact).findViewById(R.id.contactsFincasysEtSubject)).setText("Lift noise");
        ((EditText) in(contact).findViewById(R.id.contactsFincasysEtFeedbackMassage)).setText("The lift app page is slow");
        in(contact).findViewById(R.id.contactsFincasysBtnFeedBackSave).performClick();
        // Waits until the feedback is stored; find is called again for the assertions because the
        // lambda's result is not kept.
        waitFor(() -> find(backend, "feedback", "title", "Lift noise") != null);
        JsonObject kept = find(backend, "feedback", "title", "Lift noise");
        assertNotNull("the feedback did not reach the backend", kept);
        // The message body is stored in the description field next to the subject in title.
        assertEquals("The lift app page is slow", kept.get("description").getAsString());
    }

    @Test
    public void feedbackKeepsItsPhotoWhenThePickerIsOpenedAgainAndLeft() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        AppCompatActivity contact = tap("ContactsFincasysFragment");
        File photo = File.createTempFile("feedback", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            // An 8 by 8 PNG is written so the attachment path points at a real, decodable image.
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        for (int result : new int[]{Activity.RESULT_OK, Activity.RESULT_CANCELED}) { // a photo taken, then the picker opened again and left
            in(contact).findViewById(R.id.contactsFincasysIvAttachFile).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
            // The item view for position 0 is built from the list's adapter, and the click is sent
            // with it for that position.
            options.performItemClick(options.getAdapter().getView(0, null, options), 0, 0);
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity takes the intent off the queue, so each round answers the
            // picker it has just opened. The first round returns the photo's path in onPhotoTaken;
            // the second cancels with no data, and the photo chosen before must survive that.
            shadowOf(contact).receiveResult(shadowOf(contact).getNextStartedActivity(), result,
                    result == Activity.RESULT_OK ? new Intent().putExtra("onPhotoTaken", photo.getPath()) : null);
        }
        ((EditText) in(contact).findViewById(R.id.contactsFincasysEtSubject)).setText("Broken gate");
        ((EditText) in(contact).findViewById(R.id.contactsFincasysEtFeedbackMassage)).setText("The side gate does not close");
        in(contact).findViewById(R.id.contactsFincasysBtnFeedBackSave).performClick();
        waitFor(() -> find(backend, "feedback", "title", "Broken gate") != null);
        JsonObject kept = find(backend, "feedback", "title", "Broken gate");
        assertNotNull("the feedback did not reach the backend", kept);
        // The stored feedback must still carry an attachment after the cancelled second pick.
        assertTrue(kept.toString(), kept.has("attachment"));
    }

    @Test
    public void feedbackWithoutASubjectIsNotSent() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        int before = backend.store().collection("feedback").size();
        AppCompatActivity contact = tap("ContactsFincasysFragment");
        ((EditText) in(contact).findViewById(R.id.contactsFincasysEtFeedbackMassage)).setText("No subject given");
        in(contact).findViewById(R.id.contactsFincasysBtnFeedBackSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        // Without a subject nothing is stored, so the collection keeps its size.
        assertEquals(before, backend.store().collection("feedback").size());
    }

    @Test
    public void theSocietysOfferOpenFromABannerIsShownAgainWhenTheScreenIsTurned() throws Exception {
        TestSession.signIn();
        // The dashboard is built through an ActivityController instead of tap because recreate,
        // used below, needs the controller.
        org.robolectric.android.controller.ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class,
                AppStart.settle(AppStart.open(com.daldalix.activity.HomeActivity.class, null))).setup();
        DashBoardActivity dashboard = controller.get();
        // The slider must be visible and its pager must have an adapter before a page can be
        // tapped.
        waitFor(() -> dashboard.lin_slider_view.getVisibility() == View.VISIBLE && dashboard.viewPager.getAdapter() != null);
        DashboardJobsTest.tapPage(dashboard.viewPager);
        // The offer opens as a fragment; the same tag is used to find it again after the dashboard
        // is rebuilt.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("") != null);
        controller.recreate(); // turned: the system builds the dashboard and the open offer again
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment offer = controller.get().getSupportFragmentManager().findFragmentByTag("");
        assertNotNull("the offer is gone", offer);
        // The restored offer's description must equal the about_offer of slider 1 in the store, so
        // the rebuilt fragment shows that offer's text again.
        assertEquals(TestBackend.start().store().find("slider", "slider_id", "1").get("about_offer").getAsString(),
                ((android.widget.TextView) offer.requireView().findViewById(R.id.tv_desc)).getText().toString());
    }

    @Test
    public void notificationsListTheMembersNotificationsAndMarkThemRead() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        DashBoardActivity notifications = tap("notification");
        String shown = shows(notifications, "Maintenance bill");
        assertTrue(shown, shown.contains("New notice"));
        // Opening the list marks the notification read on the backend, so record 1's read_status
        // is already 1.
        assertEquals("1", find(backend, "notification", "user_notification_id", "1").get("read_status").getAsString());

        in(notifications).findViewById(R.id.notification_delete).performClick(); // the newest: the bill
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation is a separate dialog window, so its Delete button is searched from that
        // dialog's decor view; the waits below confirm that the tap took effect.
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        // Record 2 disappearing from the store shows the delete reached the backend before the
        // list is checked.
        waitFor(() -> find(backend, "notification", "user_notification_id", "2") == null);
        assertNull(find(backend, "notification", "user_notification_id", "2"));
        waitFor(() -> !texts(notifications).contains("Maintenance bill"));
        assertFalse(texts(notifications), texts(notifications).contains("Maintenance bill"));
        assertTrue(texts(notifications), texts(notifications).contains("New notice"));
    }

    private static boolean click(View view, String text) {
        // A TextView matches only when its whole text equals the given text.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            // Climbs from the matched text to the nearest ancestor that has a click listener. If
            // none has one, it stops at the root, performClick returns false, and the search goes
            // on with the following siblings.
            while (!view.hasOnClickListeners() && view.getParent() instanceof View) { // the row that takes the tap
                view = (View) view.getParent();
            }
            return view.performClick();
        }
        // Children are searched depth-first in layout order, and the first match that is clicked
        // ends the search with true.
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                if (click(((android.view.ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void aBirthdayWishFromTheDashboardReachesTheMemberOnce() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        DashBoardActivity dashboard = TestSession.openDashboard(); // Meera Joshi's birthday is today (seeded thirty years ago today)
        RecyclerView today = dashboard.findViewById(R.id.recy_birthday);
        waitFor(() -> today.getChildCount() > 0);
        // The first birthday row's wish button opens the wish dialog.
        today.getChildAt(0).findViewById(R.id.lyt_wishes).performClick();
        Dialog wish = ShadowDialog.getLatestDialog();
        ((EditText) wish.findViewById(R.id.ServiceProviderMoreDetailActivityeditReview)).setText("Happy birthday, Meera!");
        wish.findViewById(R.id.ServiceProviderMoreDetailActivitydone_btn).performClick();

        waitFor(() -> find(backend, "notification", "notification_desc", "Happy birthday, Meera!") != null);
        JsonObject kept = find(backend, "notification", "notification_desc", "Happy birthday, Meera!");
        assertNotNull("the wish did not reach the backend", kept);
        // User id 3 is the birthday member's id, the same id the directory search hands on for
        // that member further down.
        assertEquals("3", kept.get("user_id").getAsString());
        // The wish is stored as a notification to the birthday member, sent from the signed-in
        // resident.
        assertEquals(TestSession.USER_ID, kept.get("from_user_id").getAsString());
        dashboard.findViewById(R.id.tv_view_all_birthday).performClick();
        ViewUpcomingBirthdayActivity upcoming = started(dashboard, ViewUpcomingBirthdayActivity.class);
        // Once wished, the upcoming list marks that member as already wished.
        assertTrue(texts(upcoming), shows(upcoming, "Already wished").contains("Already wished"));
    }

    @Test
    public void theWishesTheMemberReceivedAreListed() throws Exception {
        DashBoardActivity notifications = tap("notification"); // Meera's wish (seeded) among them, the oldest
        RecyclerView list = in(notifications).findViewById(R.id.recycler_notification);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0);
        // RecyclerView lays out only rows near the visible ones, so it is scrolled to the last,
        // oldest row before its text can be found and tapped.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        shows(notifications, "Many happy returns, Asha");
        assertTrue(click(in(notifications), "Many happy returns, Asha"));
        com.daldalix.birthdaywishes.ViewBirthDayWishesActivity wishes = started(notifications, com.daldalix.birthdaywishes.ViewBirthDayWishesActivity.class);
        String shown = shows(wishes, "Many happy returns, Asha");
        assertTrue(shown, shown.contains("Meera Joshi sent you birthday wishes"));
        // A billing notification must not appear among the wishes.
        assertFalse(shown, shown.contains("Your December bill is ready")); // not a wish
    }

    /** The SOS screen from the home menu with an event's sheet open. */
    private static Dialog sosSheet(DashBoardActivity sos) throws InterruptedException {
        shows(sos, "Medical emergency");
        RecyclerView events = in(sos).findViewById(R.id.sosFragmentRecyclerSos);
        // Event rows must be laid out before the second, index 1, is tapped; its title is the
        // message stored with the alert.
        waitFor(() -> events.getChildCount() > 1);
        events.getChildAt(1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The event's sheet is the newest dialog once the tap's posted work has run.
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void anSosAlertToTheSocietyReachesTheBackend() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        DashBoardActivity sos = tap("SosFragment");
        Dialog sheet = sosSheet(sos);
        // Choosing the society as recipient is what allows the send; without it the alert is
        // refused, as a later test shows.
        sheet.findViewById(R.id.lin_society).performClick();
        sheet.findViewById(R.id.sosFragmentBtn_send_gaurd_new).performClick();

        // With no text typed, the stored message is the event's title alone.
        waitFor(() -> find(backend, "sos_alert", "messages", "Medical emergency") != null);
        JsonObject alert = find(backend, "sos_alert", "messages", "Medical emergency");
        assertNotNull("the alert did not reach the backend", alert);
        assertEquals("3", alert.get("notification_sub_id").getAsString()); // the whole society
        // The sender is stored as the signed-in resident's id.
        assertEquals(TestSession.USER_ID, alert.get("registered_user_other_id").getAsString());
    }

    /** Sends an SOS with this message to the whole society from the sheet; returns the alert the stand-in keeps. */
    private static JsonObject sendToTheSociety(BackendStub backend, Dialog sheet, String message) throws Exception {
        sheet.findViewById(R.id.lin_society).performClick();
        ((EditText) sheet.findViewById(R.id.sosFragmentEt_gaurd_msg)).setText(message);
        sheet.findViewById(R.id.sosFragmentBtn_send_gaurd_new).performClick();
        // Typed text is appended to the event title after a spaced colon, so the text "Smoke on
        // the stairs" is stored as "Medical emergency : Smoke on the stairs", and that full string
        // is what is searched for.
        waitFor(() -> find(backend, "sos_alert", "messages", "Medical emergency : " + message) != null);
        return find(backend, "sos_alert", "messages", "Medical emergency : " + message);
    }

    @Test
    public void aCommitteePickedInAClosedSheetIsNotAlertedByTheNextSos() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        DashBoardActivity sos = tap("SosFragment");
        Dialog first = sosSheet(sos);
        first.findViewById(R.id.lin_admin).performClick(); // the committee picked, then the sheet closed unsent
        first.findViewById(R.id.iv_close_fragment).performClick();
        // Advances the main looper's clock by a second so work posted with a delay of up to a
        // second has run before the sheet is opened again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Dialog sheet = sosSheet(sos);
        JsonObject alert = sendToTheSociety(backend, sheet, "Smoke on the stairs");
        assertEquals("3", alert.get("notification_sub_id").getAsString()); // the whole society alone
        // for_admin 0 means the committee picked in the closed sheet was not carried over into
        // this alert.
        assertEquals("0", alert.get("for_admin").getAsString());
    }

    @Test
    public void thePhotoOfAnSosIsNotSentAgainWithTheNext() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        // Camera and storage permissions are granted so tapping the image icon starts the capture
        // activity without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        DashBoardActivity sos = tap("SosFragment");
        Dialog sheet = sosSheet(sos);
        sheet.findViewById(R.id.sosFragmentIvSOSImage).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        File photo = File.createTempFile("sos", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        // The sheet's host activity receives the capture result with the photo's path in
        // onPhotoTaken, matched to the intent it started.
        shadowOf(sos).receiveResult(shadowOf(sos).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("onPhotoTaken", photo.getPath()));
        // The first alert carries an image upload.
        assertTrue(sendToTheSociety(backend, sheet, "Water leaking in the lift").has("sos_image_upload"));

        waitFor(() -> !sheet.isShowing()); // sent: the sheet closes; the next SOS is sent without a photo
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        Dialog next = sosSheet(sos);
        // The next alert from a fresh sheet must carry no image upload from the previous one.
        assertFalse(sendToTheSociety(backend, next, "The leak has stopped").has("sos_image_upload"));
    }

    @Test
    public void anSosAlertWithoutRecipientsIsNotSent() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        int before = backend.store().collection("sos_alert").size();
        Dialog sheet = sosSheet(tap("SosFragment"));
        // Sent straight away, with no recipient chosen.
        sheet.findViewById(R.id.sosFragmentBtn_send_gaurd_new).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);
        assertEquals(before, backend.store().collection("sos_alert").size());
        // The refused sheet stays open.
        assertTrue(sheet.isShowing());
    }

    @Test
    public void anSosPushRingsTheAlarmUntilTheResidentStopsIt() throws Exception {
        TestSession.signIn();
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        JsonObject sos = new JsonObject();
        // The alert's time is today's clock time, formatted as hours, minutes and seconds.
        sos.addProperty("time", new java.text.SimpleDateFormat("HH:mm:ss").format(new java.util.Date()));
        sos.addProperty("society_id", TestSession.SOCIETY_ID);
        sos.addProperty("sos_title", "Fire");
        sos.addProperty("sos_for", "Society");
        sos.addProperty("sos_by", "Ravi Shah B-201");
        sos.addProperty("otime", "16-12-2026 10:00");
        sos.addProperty("sos_image", "");
        // The intent has the messaging receive action; the SOS details travel as JSON text in
        // click_action, alongside title, body and the society id.
        Intent push = new Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("title", "sos").putExtra("body", "Fire in block B")
                .putExtra("click_action", sos.toString()).putExtra("society_id", TestSession.SOCIETY_ID);
        // The receiver's onReceive is called directly, so the services and activities it starts
        // are recorded on the application's shadow.
        new com.daldalix.service.FirebaseDataReceiver().onReceive(app, push);

        java.util.List<String> started = new ArrayList<>();
        // Every started service is taken off the queue and its class name kept, so the check does
        // not depend on the order they were started in.
        for (Intent i = shadowOf(app).getNextStartedService(); i != null; i = shadowOf(app).getNextStartedService()) {
            started.add(i.getComponent().getClassName());
        }
        assertTrue(started.toString(), started.contains(com.daldalix.service.SosSoundService.class.getName()));
        Intent alert = shadowOf(app).getNextStartedActivity();
        assertEquals(com.daldalix.activity.SOSAlertActivity.class.getName(), alert.getComponent().getClassName());
        // The alert screen is built from the intent the receiver started, as the system would open
        // it.
        Activity screen = Robolectric.buildActivity(com.daldalix.activity.SOSAlertActivity.class, alert).setup().get();
        screen.findViewById(R.id.btnStopSos).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Stopping the alarm stops the sound service that the push started.
        assertEquals(com.daldalix.service.SosSoundService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void aDocumentMenuListsItsTypesAndATypesDocuments() throws Exception {
        DashBoardActivity menu = tap("rules_and_policies"); // the administrator's document menu
        shows(menu, "Pet policy");
        RecyclerView types = in(menu).findViewById(R.id.recy_doc);
        // At least two document types must be laid out before the first is tapped.
        waitFor(() -> types.getChildCount() > 1);
        types.getChildAt(0).performClick();
        ViewDdmDocumentActivity documents = started(menu, ViewDdmDocumentActivity.class);
        String shown = shows(documents, "Visitor parking");
        assertTrue(shown, shown.contains("Visitor parking"));
        // A document of the second type must not be listed under the first.
        assertFalse(shown, shown.contains("Dogs in the garden"));
    }

    @Test
    public void aDocumentSearchKeepsItsClearIconWhileTextIsLeft() throws Exception {
        DashBoardActivity menu = tap("rules_and_policies");
        RecyclerView types = in(menu).findViewById(R.id.recy_doc);
        waitFor(() -> types.getChildCount() > 1);
        types.getChildAt(0).performClick();
        ViewDdmDocumentActivity documents = started(menu, ViewDdmDocumentActivity.class);
        shows(documents, "Visitor parking");
        EditText search = documents.findViewById(R.id.etv_serach);
        search.setText("Visit");
        // delete(4, 5) removes the fifth character, so four letters of the word are left and the
        // clear icon must stay visible.
        search.getText().delete(4, 5); // one letter taken back, "Visi" is left
        assertEquals(View.VISIBLE, documents.findViewById(R.id.iv_close).getVisibility());
        assertTrue(texts(documents), texts(documents).contains("Visitor parking"));
    }

    @Test
    public void theDashboardsCircularsListTheSocietysNoticesAndOpenOne() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        RecyclerView circulars = dashboard.findViewById(R.id.recy_circuler);
        waitFor(() -> circulars.getAdapter() != null && circulars.getChildCount() > 0);
        // The circulars list holds the society's two notices.
        assertEquals(2, circulars.getAdapter().getItemCount());
        assertTrue(circulars.isShown());
        String shown = String.join("\n", AppStart.visibleTexts(dashboard.findViewById(R.id.lin_circular_data), new ArrayList<>()));
        // The strip shows the first notice together with its position out of the total, 1 of 2.
        assertTrue(shown, shown.contains("Annual general meeting") && shown.contains("1/2"));
        circulars.getChildAt(0).performClick();
        CircularViewActivity circular = started(dashboard, CircularViewActivity.class);
        // Waits for text from the notice's body, then expects its title in the same snapshot.
        assertTrue(texts(circular), shows(circular, "club house").contains("Annual general meeting"));
    }

    @Test
    public void aCustomNotificationOpensWithItsTextFromTheList() throws Exception {
        DashBoardActivity notifications = tap("notification");
        shows(notifications, "Water supply");
        // The custom notification's title in the list opens its own screen.
        assertTrue(click(in(notifications), "Water supply"));
        com.daldalix.activity.CustomNotificationActivity custom = started(notifications, com.daldalix.activity.CustomNotificationActivity.class);
        String shown = texts(custom);
        // The screen shows the notification's full text, not only the title the list showed.
        assertTrue(shown, shown.contains("No water on Saturday from 10 to 2 for tank cleaning"));
        assertTrue(shown, shown.contains("25 Nov 2026"));
    }

    @Test
    public void memberSearchFromTheDirectoryFindsAMemberByPartOfTheName() throws Exception {
        NewViewAllMembersActivity members = started(tap("MemberFragment"), NewViewAllMembersActivity.class);
        members.findViewById(R.id.menu_search).performClick();
        com.daldalix.activity.SearchMemberActivity search = started(members, com.daldalix.activity.SearchMemberActivity.class);
        assertTrue(texts(search), shows(search, "Nikhil Verma").contains("Meera Joshi")); // the approved members

        ((EditText) search.findViewById(R.id.etSearch)).setText("meer");
        shadowOf(Looper.getMainLooper()).idle();
        String shown = texts(search);
        assertTrue(shown, shown.contains("Meera Joshi") && shown.contains("A-102"));
        assertFalse(shown, shown.contains("Nikhil Verma"));
        RecyclerView found = search.findViewById(R.id.recyclerMember);
        found.getChildAt(0).performClick();
        // The tapped result hands on the member's id in the recidentId extra, here 3.
        assertEquals("3", shadowOf(search).getNextStartedActivity().getStringExtra("recidentId"));
    }

    /** The resident lets the app use the location, and the device knows where it is. */
    private static void deviceAt(double latitude, double longitude) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // A GPS fix at the given coordinates, stamped with the current time, is pushed to the
        // location manager's shadow as the device's position.
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(latitude);
        here.setLongitude(longitude);
        here.setTime(System.currentTimeMillis());
        shadowOf(app.getSystemService(android.location.LocationManager.class)).simulateLocation(here);
    }

    /** The markers on the screen's map, by title and position. */
    private static java.util.List<String> markers(Activity screen) {
        // The rendered markers are copied and sorted, so comparisons do not depend on the order
        // they were added to the map.
        java.util.List<String> shown = new ArrayList<>(playservicesstub.MapRenderer.markers(screen));
        java.util.Collections.sort(shown);
        return shown;
    }

    /**
     * Each marker reads as its title, a space and the position's lat/lng text; the three are
     * declared in sorted order, matching what markers returns.
     */
    private static final String ASHA = "Asha Patel lat/lng: (23.03012,72.58021)", MEERA = "Meera Joshi lat/lng: (23.03525,72.5614)",
            NIKHIL = "Nikhil Verma lat/lng: (23.0441,72.5305)";

    @Test
    public void theMembersMapFromTheDashboardPlacesTheTaggedMembersAndItsFilterNarrowsToABlock() throws Exception {
        deviceAt(23.0301, 72.5802);
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "GeoFragment");
        // The map is started only after the location settings are checked, so the test waits for a
        // started activity before following it.
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null); // once the location settings are checked
        GeoTagActivity map = started(dashboard, GeoTagActivity.class);
        // All three tagged members are placed before the filter is used.
        waitFor(() -> markers(map).size() == 3);
        assertEquals(java.util.List.of(ASHA, MEERA, NIKHIL), markers(map));

        map.findViewById(R.id.menu_filter).performClick();
        waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("dilogShow") != null);
        View filter = map.getSupportFragmentManager().findFragmentByTag("dilogShow").requireView();
        android.widget.Spinner blocks = filter.findViewById(R.id.spinner_city);
        assertEquals(3, blocks.getAdapter().getCount()); // all, A and B
        // Index 2 picks the second block.
        blocks.setSelection(2);
        shadowOf(Looper.getMainLooper()).idle();
        filter.findViewById(R.id.tv_apply).performClick();
        waitFor(() -> markers(map).size() == 1);
        // The filter leaves only the one tagged member of that block.
        assertEquals(java.util.List.of(NIKHIL), markers(map));

        dashboard.findViewById(R.id.lin_geoTag).performClick(); // the bottom bar's entry
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // The bottom bar's entry starts the same map screen.
        assertEquals(GeoTagActivity.class.getName(), shadowOf(dashboard).getNextStartedActivity().getComponent().getClassName());
    }

    /** The map's filter dialog, opened from the screen's filter icon. */
    private static View mapFilter(GeoTagActivity map) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the icon takes one tap a second
        map.findViewById(R.id.menu_filter).performClick();
        // The dialog fragment's view is created after it is added, so both must exist before
        // requireView is called.
        waitFor(() -> map.getSupportFragmentManager().findFragmentByTag("dilogShow") != null
                && map.getSupportFragmentManager().findFragmentByTag("dilogShow").getView() != null);
        return map.getSupportFragmentManager().findFragmentByTag("dilogShow").requireView();
    }

    @Test
    public void theMembersMapsFilterShowsMyTeamAfterAResetAgainAndAfterNewMembers() throws Exception {
        deviceAt(23.0301, 72.5802);
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "GeoFragment");
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        GeoTagActivity map = started(dashboard, GeoTagActivity.class);
        waitFor(() -> markers(map).size() == 3);
        android.widget.TextView showMe = map.findViewById(R.id.filtershowme);

        View filter = mapFilter(map);
        // My team is picked, then the reset clears it before it is picked again.
        filter.findViewById(R.id.tv_team_member).performClick();
        filter.findViewById(R.id.tv_reset).performClick();
        filter.findViewById(R.id.tv_team_member).performClick(); // one tap picks it again after the reset
        filter.findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, showMe.getVisibility());
        // The label above the map names the applied filter.
        assertEquals("My team", showMe.getText().toString());

        filter = mapFilter(map); // opens again with my team picked
        filter.findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, showMe.getVisibility());
        assertEquals("My team", showMe.getText().toString());

        filter = mapFilter(map);
        filter.findViewById(R.id.tv_new_member).performClick();
        // Switching from new members back to my team takes one tap, and applying shows the my-team
        // label again.
        filter.findViewById(R.id.tv_team_member).performClick(); // back to my team with one tap
        filter.findViewById(R.id.tv_apply).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, showMe.getVisibility());
        assertEquals("My team", showMe.getText().toString());
    }

    @Test
    public void theDirectorysMapPlacesTheTaggedMembersAndAMembersPlaceOpensCentredOnIt() throws Exception {
        deviceAt(23.0301, 72.5802);
        NewViewAllMembersActivity members = started(tap("MemberFragment"), NewViewAllMembersActivity.class);
        members.findViewById(R.id.menu_location).performClick(); // the directory's map view
        // The directory's map view places the same three tagged members as the dashboard's map.
        waitFor(() -> markers(members).size() == 3);
        assertEquals(java.util.List.of(ASHA, MEERA, NIKHIL), markers(members));

        members.findViewById(R.id.menu_search).performClick();
        com.daldalix.activity.SearchMemberActivity search = started(members, com.daldalix.activity.SearchMemberActivity.class);
        shows(search, "Meera Joshi");
        ((EditText) search.findViewById(R.id.etSearch)).setText("meer");
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) search.findViewById(R.id.recyclerMember)).getChildAt(0).performClick();
        NewMemberDetailsActivity meera = started(search, NewMemberDetailsActivity.class);
        shows(meera, "City School");
        // The member's location entry opens the map with that member alone.
        meera.findViewById(R.id.lin_location).performClick();
        GeoTagActivity place = started(meera, GeoTagActivity.class);
        waitFor(() -> markers(place).size() == 1);
        assertEquals(java.util.List.of(MEERA), markers(place));
        // The camera is centred on the member's position at zoom 16.0; the position's lat/lng text
        // and the zoom are joined with a space.
        assertEquals("lat/lng: (23.03525,72.5614) 16.0", playservicesstub.MapRenderer.camera(place).target + " "
                + playservicesstub.MapRenderer.camera(place).zoom);
        assertTrue(texts(place), texts(place).contains("Meera Joshi"));
    }

    @Test
    public void timelineNotificationsListOnlyTheMembersTimelineNotifications() throws Exception {
        // The timeline menu entry launches the news feed as its own activity.
        com.daldalix.timeline.NewsFeedActivity feed = started(tap("timeline"), com.daldalix.timeline.NewsFeedActivity.class);
        feed.findViewById(R.id.iv_not_timeline).performClick(); // Meera's like of the resident's post (seeded) among them
        com.daldalix.timeline.TimelineNotificationActivity timeline = started(feed, com.daldalix.timeline.TimelineNotificationActivity.class);
        // The timeline's notifications are waited for and checked in one snapshot.
        String shown = shows(timeline, "Diwali photos");
        assertTrue(shown, shown.contains("Diwali photos"));
        assertFalse(shown, shown.contains("Your December bill is ready")); // not a timeline notification
    }
}
