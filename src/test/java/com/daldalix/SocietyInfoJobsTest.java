package com.daldalix;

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
import com.daldalix.activity.FullDetailsNotificationActivity;
import com.daldalix.dailyNews.ViewDailyNewsActivity;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.viewAllMembers.NewViewAllMembersActivity;
import com.daldalix.birthdaywishes.ViewUpcomingBirthdayActivity;
import com.daldalix.document.AddDocumentActivity;
import com.daldalix.document.ViewDocumentsActivity;
import com.google.gson.JsonArray;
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
import java.time.LocalDate;
import java.util.ArrayList;

import backendstub.BackendStub;

/** The society's information as a signed-in resident uses it: notices, documents, numbers, gallery, birthdays. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class SocietyInfoJobsTest {

    /** The signed-in resident's dashboard with the home-menu entry tapped. */
    private static DashBoardActivity tap(String menuClick) throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        synchronized (TestBackend.start().store()) { // replies wait until the screen is on the window, as a network's latency makes them
            TestSession.openMenu(dashboard, menuClick);
        }
        return dashboard;
    }

    /** The screen the dashboard (or a screen) started, opened with the intent it was given. */
    private static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    /** What the resident looks at: the dashboard's fragment, or the whole screen. */
    private static View in(Activity activity) {
        return activity instanceof DashBoardActivity ? activity.findViewById(R.id.dash_frag_container) : activity.getWindow().getDecorView();
    }

    private static <T extends Activity> T open(Class<T> type, Intent extras) {
        return Robolectric.buildActivity(type, extras.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    private static String texts(Activity activity) {
        return String.join("\n", AppStart.visibleTexts(in(activity), new ArrayList<>()));
    }

    private static String shows(Activity activity, String text) throws InterruptedException {
        waitFor(() -> texts(activity).contains(text));
        return texts(activity);
    }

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
        BackendStub backend = TestBackend.start();
        JsonObject recent = find(backend, "notice_board", "notice_board_id", "1");
        recent.addProperty("notice_time", LocalDate.now().minusDays(3).format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH)));
        JsonObject old = find(backend, "notice_board", "notice_board_id", "2");
        old.addProperty("notice_time", LocalDate.now().minusMonths(1).withDayOfMonth(1).format(java.time.format.DateTimeFormatter.ofPattern("d MMM yyyy", java.util.Locale.ENGLISH)));

        AppCompatActivity board = tap("AnnouncementFragment");
        String recentDays = shows(board, "Annual general meeting");
        assertTrue(recentDays, recentDays.contains("Annual general meeting"));
        assertFalse(recentDays, recentDays.contains("Lift maintenance"));

        in(board).findViewById(R.id.lyt_last_month).performClick();
        String lastMonth = shows(board, "Lift maintenance");
        assertTrue(lastMonth, lastMonth.contains("Lift maintenance"));
        assertFalse(lastMonth, lastMonth.contains("Annual general meeting"));

        FullDetailsNotificationActivity notice = open(FullDetailsNotificationActivity.class, new Intent().putExtra("NoticeBoardId", "2"));
        assertTrue(texts(notice), shows(notice, "Lift maintenance").contains("Lift maintenance"));
    }

    @Test
    public void documentsOfATypeAreListedAndAnUploadIsKeptAmongTheMembersOwn() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        DashBoardActivity documents = tap("DocumentFragment");
        shows(documents, "Meeting minutes");
        RecyclerView types = in(documents).findViewById(R.id.recy_doc);
        waitFor(() -> types.getChildCount() > 2);
        types.getChildAt(2).performClick();
        ViewDocumentsActivity minutes = started(documents, ViewDocumentsActivity.class);
        String shown = shows(minutes, "AGM minutes November");
        assertTrue(shown, shown.contains("AGM minutes November"));
        assertTrue(shown, shown.contains("Committee minutes October"));
        assertFalse(shown, shown.contains("Bye-laws 2026"));

        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        AddDocumentActivity upload = open(AddDocumentActivity.class, new Intent());
        upload.findViewById(R.id.llAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options, 2, 2); // choose from file
        shadowOf(Looper.getMainLooper()).idle();
        File lease = File.createTempFile("lease", ".pdf");
        Files.write(lease.toPath(), "%PDF-1.4 lease".getBytes());
        Intent picker = shadowOf(upload).getNextStartedActivityForResult().intent;
        shadowOf(upload).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("filePath", lease.getPath()));
        ((EditText) upload.findViewById(R.id.et_title)).setText("Lease agreement");
        upload.findViewById(R.id.btn_upload).performClick();
        waitFor(upload::isFinishing);
        JsonObject kept = find(backend, "document", "ducument_name", "Lease agreement");
        assertNotNull("the upload did not reach the backend", kept);
        assertEquals(TestSession.USER_ID, kept.get("user_id").getAsString());
        ViewDocumentsActivity mine = open(ViewDocumentsActivity.class, new Intent().putExtra("document_type_id", "0")
                .putExtra("document_type_name", "My documents").putExtra("is_add_doc", "true"));
        assertTrue(texts(mine), shows(mine, "Lease agreement").contains("Lease agreement"));
    }

    @Test
    public void aDocumentWithoutAFileOrTitleIsNotUploaded() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        int before = backend.store().collection("document").size();
        AddDocumentActivity upload = open(AddDocumentActivity.class, new Intent());
        ((EditText) upload.findViewById(R.id.et_title)).setText("No file chosen");
        upload.findViewById(R.id.btn_upload).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Thread.sleep(300);

        assertEquals(before, backend.store().collection("document").size());
        assertFalse(upload.isFinishing());
    }

    @Test
    public void emergencyNumbersListTheSocietysAndTheMembersOwnAddedNumber() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        AppCompatActivity numbers = tap("EmergencyNumberFragment");
        String shown = shows(numbers, "Fire Brigade");
        assertTrue(shown, shown.contains("Society Security Desk"));

        in(numbers).findViewById(R.id.FabCall).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_emergency_name)).setText("Kiran Patel");
        ((EditText) dialog.findViewById(R.id.et_number)).setText("9876511111");
        ((EditText) dialog.findViewById(R.id.etEmergencyRelation)).setText("Brother");
        dialog.findViewById(R.id.btn_emergency_add).performClick();

        RecyclerView list = in(numbers).findViewById(R.id.recyclerview_EmergencyNumber);
        waitFor(() -> list.getAdapter().getItemCount() == 4); // listed again with the member's own
        assertEquals(4, list.getAdapter().getItemCount());
        JsonObject kept = find(backend, "emergency_number", "name", "Kiran Patel");
        assertEquals(TestSession.USER_ID, kept.get("user_id").getAsString());
        assertEquals("9876511111", kept.get("mobile").getAsString());
    }

    @Test
    public void anEmergencyNumberWithoutARelationIsNotAdded() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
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
    }

    @Test
    public void upcomingBirthdaysListTheMembersWhoseBirthdayIsNear() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        JsonObject member = find(backend, "user", "user_id", "3");
        member.addProperty("member_date_of_birth", LocalDate.now().minusYears(30).toString());
        DashBoardActivity dashboard = TestSession.openDashboard();
        View upcoming = dashboard.findViewById(R.id.tv_view_all_birthday);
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
        NewViewAllMembersActivity members = started(tap("MemberFragment"), NewViewAllMembersActivity.class);
        String shown = shows(members, "Meera Joshi");
        assertTrue(shown, shown.contains("Asha Patel"));
        assertTrue(shown, shown.contains("Meera Joshi"));
        assertFalse(shown, shown.contains("Ravi Shah")); // block B, and not approved

        NewMemberDetailsActivity details = open(NewMemberDetailsActivity.class, new Intent().putExtra("recidentId", "3").putExtra("recidentName", "Meera Joshi"));
        shown = shows(details, "City School");
        assertTrue(shown, shown.contains("City School"));
    }

    @Test
    public void occupationSearchListsTheMembersWithTheirProfession() throws Exception {
        TestSession.signIn();
        AppCompatActivity search = tap("SearchOccupationFragment");
        String shown = shows(search, "Mathematics teacher");
        assertTrue(shown, shown.contains("Meera Joshi"));
        assertTrue(shown, shown.contains("Chartered accountant"));
    }

    @Test
    public void associationAboutShowsTheSocietysAboutTexts() throws Exception {
        TestSession.signIn();
        AppCompatActivity about = tap("AsscociationAboutFragment");
        assertTrue(texts(about), shows(about, "founded in 2004").contains("Society rules and facilities"));
    }

    @Test
    public void buildingDetailsShowTheSocietyAndItsCommittees() throws Exception {
        TestSession.signIn();
        AppCompatActivity building = tap("BuildingDetailsFragment");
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
        waitFor(() -> list.getChildCount() > 0);
        list.getChildAt(0).performClick();
        ViewDailyNewsActivity news = started(types, ViewDailyNewsActivity.class);
        String shown = shows(news, "Metro line opens next week");
        assertTrue(shown, shown.contains("Metro line opens next week"));
        assertFalse(shown, shown.contains("December bulletin"));
    }

    @Test
    public void contactShowsTheTeamsNumbersAndFeedbackReachesTheBackend() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        AppCompatActivity contact = tap("ContactsFincasysFragment");
        assertTrue(texts(contact), shows(contact, "+91 79 4000 5000").contains("support@daldalix.example"));

        ((EditText) in(contact).findViewById(R.id.contactsFincasysEtSubject)).setText("Lift noise");
        ((EditText) in(contact).findViewById(R.id.contactsFincasysEtFeedbackMassage)).setText("The lift app page is slow");
        in(contact).findViewById(R.id.contactsFincasysBtnFeedBackSave).performClick();
        waitFor(() -> find(backend, "feedback", "title", "Lift noise") != null);
        JsonObject kept = find(backend, "feedback", "title", "Lift noise");
        assertNotNull("the feedback did not reach the backend", kept);
        assertEquals("The lift app page is slow", kept.get("description").getAsString());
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
        assertEquals(before, backend.store().collection("feedback").size());
    }

    @Test
    public void notificationsListTheMembersNotificationsAndMarkThemRead() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        DashBoardActivity notifications = tap("notification");
        String shown = shows(notifications, "Maintenance bill");
        assertTrue(shown, shown.contains("New notice"));
        assertEquals("1", find(backend, "notification", "user_notification_id", "1").get("read_status").getAsString());

        in(notifications).findViewById(R.id.notification_delete).performClick(); // the newest: the bill
        shadowOf(Looper.getMainLooper()).idle();
        click(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete");
        waitFor(() -> find(backend, "notification", "user_notification_id", "2") == null);
        assertNull(find(backend, "notification", "user_notification_id", "2"));
        waitFor(() -> !texts(notifications).contains("Maintenance bill"));
        assertFalse(texts(notifications), texts(notifications).contains("Maintenance bill"));
        assertTrue(texts(notifications), texts(notifications).contains("New notice"));
    }

    private static boolean click(View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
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
        find(backend, "user", "user_id", "3").addProperty("member_date_of_birth", LocalDate.now().minusYears(30).toString());
        DashBoardActivity dashboard = TestSession.openDashboard();
        RecyclerView today = dashboard.findViewById(R.id.recy_birthday);
        waitFor(() -> today.getChildCount() > 0);
        today.getChildAt(0).findViewById(R.id.lyt_wishes).performClick();
        Dialog wish = ShadowDialog.getLatestDialog();
        ((EditText) wish.findViewById(R.id.ServiceProviderMoreDetailActivityeditReview)).setText("Happy birthday, Meera!");
        wish.findViewById(R.id.ServiceProviderMoreDetailActivitydone_btn).performClick();

        waitFor(() -> find(backend, "notification", "notification_desc", "Happy birthday, Meera!") != null);
        JsonObject kept = find(backend, "notification", "notification_desc", "Happy birthday, Meera!");
        assertNotNull("the wish did not reach the backend", kept);
        assertEquals("3", kept.get("user_id").getAsString());
        assertEquals(TestSession.USER_ID, kept.get("from_user_id").getAsString());
        ViewUpcomingBirthdayActivity upcoming = open(ViewUpcomingBirthdayActivity.class, new Intent());
        assertTrue(texts(upcoming), shows(upcoming, "Already wished").contains("Already wished"));
    }
}
