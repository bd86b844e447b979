/*
 * Drives the resident-facing service screens end to end under Robolectric: each test signs in,
 * opens one of the dashboard's home-menu entries, fills forms through their view ids, and then
 * checks both what the screens show and what the backend's JSON collections hold afterwards. Small
 * helpers wrap the common steps: a tap followed by running the main looper, opening the activity a
 * screen just started, answering camera, crop and picker results, and finding stored records or
 * list rows. Several tests rebuild a screen with an ActivityController's recreate() to check that
 * state survives a configuration change. Collections a test needs empty are cleared through
 * signIn's arguments, and one test removes its own record in a finally block.
 */
package com.daldalix;

import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daldalix.accesscard.AddEditAccessCardActivity;
import com.daldalix.accesscard.ViewAccessCardDetailsActivity;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.buysell.activity.AddBuySellPostActivity;
import com.daldalix.buysell.activity.MyBuySellDetailsActivityActivity;
import com.daldalix.buysell.fragment.MyBuySellFragment;
import com.daldalix.classified.activity.AddMyClassifiedActivity;
import com.daldalix.classified.activity.AllClassifiedItemDetailsActivity;
import com.daldalix.classified.activity.MyClassifiedDetailsActivity;
import com.daldalix.classified.fragment.MyClassifiedFragment;
import com.daldalix.loastandfound.AddLostAndFoundActivity;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.requests.AddRequest;
import com.daldalix.requests.EditRequestActivity;
import com.daldalix.requests.RequestDetailsActivity;
import com.daldalix.vehicle.AddEditVehicleActivity;
import com.daldalix.vehicle.MyVehicleFragment;
import com.daldalix.loastandfound.EditLostAndFoundActivity;
import com.daldalix.loastandfound.LostFoundDetailsActivity;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.TransactionManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowGeocoder;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backendstub.BackendStub;

/** Requests, lost and found, classifieds, buy and sell, vehicles and access cards, as a signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp") // a phone: the dashboard leaves the lists little room
public class ServicesJobsTest {

    /**
     * Signs in through TestSession, then starts the backend and empties each named collection by
     * removing index 0 until the size reaches 0. An array of three items goes 3, 2, 1, 0 and the
     * loop ends. With no names nothing is removed, so tests that expect records already in the
     * store call it with no arguments.
     */
    private static BackendStub signIn(String... emptied) throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        for (String collection : emptied) {
            // The name is passed to collection as it stands, so a misspelt name is not reported
            // here.
            JsonArray items = backend.store().collection(collection);
            while (items.size() > 0) {
                items.remove(0);
            }
        }
        return backend;
    }

    /** The dashboard with the job's home-menu entry tapped. */
    private static DashBoardActivity menu(String menuClick) throws Exception {
        // Each call returns whatever dashboard openDashboard gives. Tests call menu a second time
        // after saving so that a new screen shows the records the first screen stored.
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, menuClick);
        return dashboard;
    }

    /** A tap, then the looper runs (ButterKnife takes one tap at a time). */
    private static void tap(Activity activity, int id) {
        // The id must exist in the activity's layout; otherwise findViewById returns null and the
        // click throws.
        activity.findViewById(id).performClick();
        // idle() runs every task already queued on the main looper, so work that the click handler
        // posts has run before the next step reads the screen or the store.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * setText fires the field's TextWatchers but sends no key or IME events. The cast throws
     * ClassCastException if the id is not an EditText.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps the button of the dialog on screen that reads text. */
    private static boolean tapDialogButton(View view, String text) {
        // Walks the view tree depth first. contentEquals compares the button's CharSequence, so
        // styled text still matches. The result is performClick's, which is true when a click
        // listener ran.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return view.performClick();
        }
        // The instanceof test runs on every pass, so a leaf view skips the loop. The search stops
        // at the first child subtree that reports a tap; it returns false when no button matches,
        // and callers assert on that.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            if (tapDialogButton(((ViewGroup) view).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }

    /**
     * setup() takes the activity through create, start, post-create, resume and visible before
     * get() returns it. Callers pass getNextStartedActivity(), which also removes that intent from
     * the starting screen's queue, so each started intent is opened once.
     */
    private static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    private static JsonObject only(BackendStub backend, String collection) {
        // Both zero and two or more items fail here, with the whole array printed as the failure
        // message.
        JsonArray items = backend.store().collection(collection);
        assertEquals(items.toString(), 1, items.size());
        return items.get(0).getAsJsonObject();
    }

    @Test
    public void sendARequestThenCloseItWithAReply() throws Exception {
        // Clears both request collections so that only() afterwards sees the single request this
        // test adds.
        BackendStub backend = signIn("request", "request_track");
        // From here on the screen is the reply form of that one request.
        EditRequestActivity edit = addARequestAndOpenItsReply(backend);
        type(edit, R.id.editRequestActivity_et_reply_msg, "Granted, thanks");
        ((Spinner) edit.findViewById(R.id.editRequestActivity_spinnerRequestStatus)).setSelection(1);
        // The status spinner is set to position 1 before the save; the stored request_status of
        // "1" checked below is expected to come from that position.
        tap(edit, R.id.editRequestActivity_BtnRequestSave);
        // The save is expected to finish the edit screen once it is done, so the stored status is
        // read only after that.
        waitFor(edit::isFinishing);
        assertEquals("1", only(backend, "request").get("request_status").getAsString());

        AppCompatActivity back = menu("RequestFragment"); // the list again, the request opened from its row
        waitFor(() -> texts(back).contains("Extra parking pass"));
        ((RecyclerView) back.findViewById(R.id.RequestFragment_Re_Complains)).getChildAt(0).performClick();
        // Child 0 is the top visible row, which is the request added above because the collection
        // was cleared first.
        RequestDetailsActivity reopened = open(RequestDetailsActivity.class, shadowOf(back).getNextStartedActivity());
        waitFor(() -> texts(reopened).contains("Granted, thanks"));
        assertTrue(texts(reopened), texts(reopened).contains("Granted, thanks"));
        // Both the reply text and the word Close for the changed status are expected on the
        // reopened details screen.
        assertTrue(texts(reopened), texts(reopened).contains("Close"));
    }

    @Test
    public void aReplyWithAPhotoEndsItsUploadNotification() throws Exception {
        EditRequestActivity edit = addARequestAndOpenItsReply(signIn("request", "request_track"));
        // Permissions are granted before the tap on the image, so no permission request stands
        // between that tap and the chooser dialog that choose(0) answers.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Writes a real 40 by 40 pixel PNG into the app's cache directory, so the path handed back
        // to the screen names a file that decodes as an image.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "pass.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(edit, R.id.editRequestActivity_iv_profile);
        choose(0); // a photo of the pass, and no audio
        // receiveResult answers the intent the chooser started, with the photo's path under the
        // onPhotoTaken extra.
        shadowOf(edit).receiveResult(shadowOf(edit).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("onPhotoTaken", photo.getPath()));
        type(edit, R.id.editRequestActivity_et_reply_msg, "Granted, thanks");
        tap(edit, R.id.editRequestActivity_BtnRequestSave);
        waitFor(edit::isFinishing);
        // Every notification still posted is checked; if none are posted the loop has nothing to
        // check and the test passes.
        for (android.app.Notification shown : shadowOf((android.app.NotificationManager) edit.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            assertFalse("the upload still shows as in progress", shown.extras.getBoolean(android.app.Notification.EXTRA_PROGRESS_INDETERMINATE));
        }
    }

    /** A request added from the list's + button, then opened from the list again for a reply. */
    private EditRequestActivity addARequestAndOpenItsReply(BackendStub backend) throws Exception {
        // Shared by two tests: adds a request through the list's add button, checks it was stored,
        // and ends on that request's edit screen.
        AppCompatActivity list = menu("RequestFragment");
        // The add button is tapped only once it is shown, since tapping a view that is not yet
        // shown could be lost.
        waitFor(() -> list.findViewById(R.id.RequestFragment_FabAdd).isShown());
        tap(list, R.id.RequestFragment_FabAdd);
        AddRequest add = open(AddRequest.class, shadowOf(list).getNextStartedActivity());
        type(add, R.id.RequestActivty_etrequestname, "Extra parking pass");
        type(add, R.id.RequestActivty_etrequestdescription, "For my guest on Sunday");
        tap(add, R.id.AddRequestActivtiy_BtnRequestSave);
        waitFor(add::isFinishing);
        // The stored request must carry the session's unit id.
        assertEquals(TestSession.UNIT_ID, only(backend, "request").get("unit_id").getAsString());

        AppCompatActivity again = menu("RequestFragment");
        waitFor(() -> texts(again).contains("Extra parking pass"));
        // The list is expected to show a request number starting with REQ- beside the title.
        assertTrue(texts(again), texts(again).contains("REQ-"));
        ((RecyclerView) again.findViewById(R.id.RequestFragment_Re_Complains)).getChildAt(0).performClick();
        RequestDetailsActivity details = open(RequestDetailsActivity.class, shadowOf(again).getNextStartedActivity());
        tap(details, R.id.fabEdit);
        // fabEdit on the details screen starts the edit activity, which is opened from that intent
        // and returned.
        return open(EditRequestActivity.class, shadowOf(details).getNextStartedActivity());
    }

    @Test
    public void aRequestWithoutATitleIsNotSent() throws Exception {
        // Only the request collection is cleared, so the check below counts zero for a request
        // that was never sent.
        BackendStub backend = signIn("request");
        AppCompatActivity list = menu("RequestFragment");
        waitFor(() -> list.findViewById(R.id.RequestFragment_FabAdd).isShown());
        tap(list, R.id.RequestFragment_FabAdd);
        AddRequest add = open(AddRequest.class, shadowOf(list).getNextStartedActivity());
        type(add, R.id.RequestActivty_etrequestdescription, "No title given");
        tap(add, R.id.AddRequestActivtiy_BtnRequestSave);

        // These are checked straight after the tap's idle: nothing is stored, the empty title
        // field holds focus, and the form is not finishing.
        assertEquals(0, backend.store().collection("request").size());
        assertTrue(add.findViewById(R.id.RequestActivty_etrequestname).hasFocus());
        assertFalse(add.isFinishing());
    }

    /**
     * The item form (classifieds, buy and sell): a sub-category of the second category picked, then (unless it stays
     * furniture) the first category (the other category's sub-categories must be gone at once) and its sub-category, texts,
     * price and city.
     */
    private static void fillItemForm(AppCompatActivity add, String title, String price, boolean furniture) throws Exception {
        Spinner category = add.findViewById(R.id.spinnerCategory);
        // At least three entries are needed because position 2 is picked next.
        waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() > 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the spinners are laid out
        Spinner subCategory = add.findViewById(R.id.spinnerSubCategory);
        category.setSelection(2, false); // as a tap in its list: told once, after layout (setSelection(int) is told twice here)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // laid out, the choice is taken
        // The list is ready when its last entry is Tables, which marks the second category's
        // sub-categories as loaded.
        waitFor(() -> subCategory.getAdapter() != null && subCategory.getAdapter().getCount() > 1
                && "Tables".equals(subCategory.getAdapter().getItem(subCategory.getAdapter().getCount() - 1)));
        // The last entry, Tables, is picked.
        subCategory.setSelection(subCategory.getAdapter().getCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        // When furniture is true the form keeps the second category and its Tables sub-category;
        // otherwise it switches to the first category.
        if (!furniture) {
            category.setSelection(1, false);
            shadowOf(Looper.getMainLooper()).idle(); // the form is told, before the first category's sub-categories come
            for (int i = 0; i < subCategory.getAdapter().getCount(); i++) {
                assertNotEquals("Tables", subCategory.getAdapter().getItem(i)); // none of the other category's is left to pick
            }
            waitFor(() -> subCategory.getAdapter() != null && subCategory.getAdapter().getCount() > 1);
            // The pick is the entry before the last: with four entries, count 4 gives index 2.
            int phones = subCategory.getAdapter().getCount() - 2; // after the placeholder, where the form has one
            assertEquals("Mobile phones", subCategory.getAdapter().getItem(phones));
            subCategory.setSelection(phones);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the spinners are laid out
        }
        // Each row holds one field id, and all five fields get the same text, so the item can be
        // found later by its title with find.
        for (int[] field : new int[][] {{R.id.etclassifiedbrand}, {R.id.etclassifiedFeatures}, {R.id.etclassifiedtitle},
                {R.id.etclassifieddescription}, {R.id.etclassifiedspecification}}) {
            type(add, field[0], title);
        }
        type(add, R.id.etExpectedPrice, price);
        ShadowGeocoder.setIsPresent(false); // the typed city is the place
        // The casts rely on the autocomplete fragment's view order: child 1 must be an EditText
        // and child 0 the view that is clicked; a ClassCastException here means that order
        // differs.
        ViewGroup city = (ViewGroup) add.getSupportFragmentManager().findFragmentById(R.id.place_autocomplete_fragment).getView();
        ((EditText) city.getChildAt(1)).setText("Ahmedabad");
        city.getChildAt(0).performClick();
    }

    @Test
    public void listAnItemForSaleThenChangeItsPrice() throws Exception {
        // Nothing is cleared, so the store keeps its existing records for this test.
        BackendStub backend = signIn();
        AppCompatActivity classifieds = menu("ClassifiedFragment");
        tap(classifieds, R.id.my_classified);
        // The member's tab must read No data before the add; that holds only while the store has
        // no classified of this member.
        waitFor(() -> texts(classifieds).contains("No data"));
        tap(classifieds, R.id.fab_add_classified);
        AddMyClassifiedActivity add = open(AddMyClassifiedActivity.class, shadowOf(classifieds).getNextStartedActivity());
        // false picks the first category and Mobile phones, so the stored category name is
        // Electronics.
        fillItemForm(add, "Old phone", "4500", false);
        tap(add, R.id.btnAddClassified);
        waitFor(add::isFinishing);
        JsonObject item = find(backend, "classified", "classified_add_title", "Old phone");
        assertEquals("Electronics", item.get("classified_category_name").getAsString());
        // The city typed into the place field is stored as the item's location.
        assertEquals("Ahmedabad", item.get("location").getAsString());

        AppCompatActivity mine = menu("ClassifiedFragment");
        tap(mine, R.id.my_classified);
        waitFor(() -> texts(mine).contains("Old phone"));
        // MyClassifiedFragment is a child fragment of one of the dashboard's top-level fragments,
        // so the search flattens each top-level fragment's child fragments. get() throws
        // NoSuchElementException if no such fragment exists.
        RecyclerView list = mine.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof MyClassifiedFragment).findFirst().get().requireView().findViewById(R.id.recy_classified);
        // Row 0 is the item just added, found by its title above.
        list.getChildAt(0).performClick();
        MyClassifiedDetailsActivity details = open(MyClassifiedDetailsActivity.class, shadowOf(mine).getNextStartedActivity());
        assertTrue(texts(details), texts(details).contains("Old phone") && texts(details).contains("4500"));
        // The edit icon is on the same row that was clicked for details.
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        AddMyClassifiedActivity edit = open(AddMyClassifiedActivity.class, shadowOf(mine).getNextStartedActivity());
        // The price is typed only once the edit form shows its sub-category at position 1, so the
        // form has loaded the item before the new price is typed.
        waitFor(() -> ((Spinner) edit.findViewById(R.id.spinnerSubCategory)).getSelectedItemPosition() == 1);
        type(edit, R.id.etExpectedPrice, "4000");
        tap(edit, R.id.btnAddClassified);
        waitFor(edit::isFinishing);
        // The record found by the same title now holds the new price, so the edit changed the item
        // instead of adding another.
        assertEquals("4000", find(backend, "classified", "classified_add_title", "Old phone").get("classified_expected_price").getAsString());
    }

    @Test
    public void othersItemsForSaleListDearestFirst() throws Exception {
        signIn();
        AppCompatActivity all = menu("ClassifiedFragment");
        RecyclerView list = all.findViewById(R.id.recy_classified);
        // The list is read only once it has at least one row, since firstTitle reads child 0.
        waitFor(() -> list.getChildCount() > 0);
        assertEquals("32 inch television", firstTitle(list)); // the newest first
        // rdbHigh changes the order, and the condition below expects the most expensive item to
        // move to the top.
        tap(all, R.id.rdbHigh);
        waitFor(() -> "Teak dining table".equals(firstTitle(list)));
        assertEquals("Teak dining table", firstTitle(list));
        // A listing titled Old phone must not appear among the items listed on this tab.
        assertFalse(texts(all), texts(all).contains("Old phone"));
        list.getChildAt(0).performClick();
        AllClassifiedItemDetailsActivity details = open(AllClassifiedItemDetailsActivity.class, shadowOf(all).getNextStartedActivity());
        assertTrue(texts(details), texts(details).contains("Teak dining table"));
        // The details screen shows the seller's name from the stored item.
        assertTrue(texts(details), texts(details).contains("Ravi Shah"));
    }

    @Test
    public void myClassifiedsStillAddAnItemWhenTheScreenIsTurned() throws Exception {
        // The ActivityController is built here instead of through menu() because recreate() is
        // called on it below, and menu() returns only the activity.
        TestSession.signIn();
        org.robolectric.android.controller.ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class,
                AppStart.settle(AppStart.open(com.daldalix.activity.HomeActivity.class, null))).setup();
        RecyclerView menu = controller.get().findViewById(R.id.recy_home_menu);
        // The home menu's entries must be bound before openMenu can tap one.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        TestSession.openMenu(controller.get(), "ClassifiedFragment");
        tap(controller.get(), R.id.my_classified);
        controller.recreate(); // turned with my items shown: the system builds the dashboard and its pages again
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate(), controller.get() returns the new activity, so the tap reaches the
        // rebuilt screen.
        tap(controller.get(), R.id.fab_add_classified);
        Intent add = shadowOf(controller.get()).getNextStartedActivity();
        // The intent the rebuilt screen started must target the add form.
        assertEquals(AddMyClassifiedActivity.class.getName(), add.getComponent().getClassName());
    }

    @Test
    public void myClassifiedsShowNoDataForAReplyThatDoesNotParse() throws Exception {
        BackendStub backend = signIn();
        AppCompatActivity classifieds = menu("ClassifiedFragment");
        tap(classifieds, R.id.my_classified);
        tap(classifieds, R.id.fab_add_classified);
        AddMyClassifiedActivity add = open(AddMyClassifiedActivity.class, shadowOf(classifieds).getNextStartedActivity());
        // true keeps the furniture category, so the item is stored under the second category.
        fillItemForm(add, "Reading lamp", "300", true);
        tap(add, R.id.btnAddClassified);
        waitFor(add::isFinishing);
        try {
            find(backend, "classified", "classified_add_title", "Reading lamp").add("classified_expected_price", new JsonObject()); // the reply carries the price as an object, not as text
            AppCompatActivity mine = menu("ClassifiedFragment");
            tap(mine, R.id.my_classified);
            // A reply the list cannot read must leave the tab showing No data.
            waitFor(() -> texts(mine).contains("No data"));
            assertFalse(texts(mine), texts(mine).contains("Reading lamp"));
        } finally {
            // The malformed record is removed whether or not the checks above pass, so screens
            // that list classifieds later do not read it.
            backend.store().remove("classified", "classified_add_title", "Reading lamp");
        }
    }

    private static String firstTitle(RecyclerView list) {
        // Child 0 is the top visible row; callers first check that the list has children, since
        // getChildAt(0) returns null on an empty list.
        return ((TextView) list.getChildAt(0).findViewById(R.id.tvclassifiedTitle)).getText().toString();
    }

    @Test
    public void anItemWithoutACategoryIsNotListed() throws Exception {
        BackendStub backend = signIn();
        // The count is taken before the attempt instead of clearing the collection, because other
        // tests rely on the classifieds already stored.
        int before = backend.store().collection("classified").size();
        AppCompatActivity classifieds = menu("ClassifiedFragment");
        tap(classifieds, R.id.my_classified);
        tap(classifieds, R.id.fab_add_classified);
        AddMyClassifiedActivity add = open(AddMyClassifiedActivity.class, shadowOf(classifieds).getNextStartedActivity());
        // Only the title is typed, so the category spinners keep their initial entries.
        type(add, R.id.etclassifiedtitle, "Old phone");
        tap(add, R.id.btnAddClassified);

        assertEquals(before, backend.store().collection("classified").size());
        // The refusal is read from the latest toast.
        assertEquals("Please select category", ShadowToast.getTextOfLatestToast());
    }

    /**
     * A linear scan that returns the first element whose field equals value. An element without
     * that field makes get return null and the call throws; no match ends in an AssertionError.
     * The returned object is the element the array holds, so tests can read it again after a
     * screen acts.
     */
    private static JsonObject find(BackendStub backend, String collection, String field, String value) {
        for (com.google.gson.JsonElement e : backend.store().collection(collection)) {
            if (value.equals(e.getAsJsonObject().get(field).getAsString())) {
                return e.getAsJsonObject();
            }
        }
        throw new AssertionError(value + " not in " + collection);
    }

    @Test
    public void postUnderABoughtPlanCountsAgainstIt() throws Exception {
        // Clears the member's bookings, so the add button first offers plans to buy.
        BackendStub backend = signIn("buy_sell_booking");
        DashBoardActivity dashboard = menu("PaidBuySellFragment");
        waitFor(() -> texts(dashboard).contains("Used smartphone")); // other members' posts, newest first
        tap(dashboard, R.id.fab_add_classified); // no plan yet: the plans to pay for are offered
        // The plan picker is a child fragment tagged Buy sell Plan under the dashboard's fragment
        // tagged MY_FRAGMENT.
        DialogFragment picker = (DialogFragment) dashboard.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT")
                .getChildFragmentManager().findFragmentByTag("Buy sell Plan");
        RecyclerView plans = picker.requireView().findViewById(R.id.rvPlan);
        // More than one row means both plans are bound before their texts are read.
        waitFor(() -> plans.getChildCount() > 1);
        // The texts come from the dialog window's own decor view, because the picker is not part
        // of the dashboard's view tree.
        String offered = String.join("\n", AppStart.visibleTexts(picker.getDialog().getWindow().getDecorView(), new ArrayList<>()));
        assertTrue(offered, offered.contains("Starter") && offered.contains("Seller"));
        plans.getChildAt(0).findViewById(R.id.btnChoosePlan).performClick(); // Starter, two posts
        PaymentFetchDataActivity payment = open(PaymentFetchDataActivity.class, shadowOf(dashboard).getNextStartedActivity());
        assertEquals(0, backend.store().collection("buy_sell_booking").size()); // nothing kept before it is paid
        waitFor(() -> payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).isShown());
        // The pay type is tapped before Pay, so the next started activity is the payment screen.
        tap(payment, R.id.paymentFetchDataActivityRBPaytmPayType);
        tap(payment, R.id.paymentFetchDataActivityFBPay); // the e-mail kept at sign-in goes with it
        // answerPaid(true) is set before the payment activity is built, so that outcome is in
        // place when the screen starts its transaction.
        TransactionManager.answerPaid(true);
        open(PayWithPaytmActivity.class, shadowOf(payment).getNextStartedActivity());
        waitFor(() -> backend.store().collection("buy_sell_booking").size() > 0);
        JsonObject paid = only(backend, "buy_sell_booking");
        // The booking stored after payment is for plan 1, the first plan offered.
        assertEquals("1", paid.get("buy_sell_plan_id").getAsString());

        DashBoardActivity bought = menu("PaidBuySellFragment");
        waitFor(() -> bought.findViewById(R.id.lyt_history).hasOnClickListeners()); // the member's plans are known
        tap(bought, R.id.fab_add_classified);
        // With a plan bought, the add button opens the post form instead of the plan picker.
        AddBuySellPostActivity add = open(AddBuySellPostActivity.class, shadowOf(bought).getNextStartedActivity());
        Spinner category = add.findViewById(R.id.spinnerCategory);
        Spinner subCategory = add.findViewById(R.id.spinnerSubCategory);
        // More than two categories must be loaded, because fillItemForm later picks position 2.
        waitFor(() -> category.getAdapter() != null && category.getAdapter().getCount() > 2);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // the spinners are laid out
        category.setSelection(1, false); // a category: its sub-categories come, and none is picked
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100));
        waitFor(() -> subCategory.getAdapter() != null && subCategory.getAdapter().getCount() > 1);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(100)); // laid out as they came
        tap(add, R.id.btnAddClassified); // refused here
        // The form refuses a post whose category has no sub-category picked, and says so in a
        // toast.
        assertEquals("Please select sub category", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // one tap a second
        fillItemForm(add, "Smart watch", "2500", false);
        tap(add, R.id.btnAddClassified);
        waitFor(add::isFinishing);
        // The post is linked to the booking just paid for.
        assertEquals(paid.get("buy_sell_booking_id").getAsString(), find(backend, "buy_sell_post", "buy_sell_post_title", "Smart watch")
                .get("buy_sell_booking_id").getAsString());

        tap(bought, R.id.fab_add_classified); // the next post: one of the plan's two is used
        AddBuySellPostActivity next = open(AddBuySellPostActivity.class, shadowOf(bought).getNextStartedActivity());
        // The used-post counter must read 1 before the second post is filled in.
        waitFor(() -> "1".contentEquals(((TextView) next.findViewById(R.id.txt_value_used_post)).getText()));
        assertEquals("1", ((TextView) next.findViewById(R.id.txt_value_used_post)).getText().toString());
        fillItemForm(next, "Study table", "1800", true);
        tap(next, R.id.btnAddClassified);
        waitFor(next::isFinishing);
        JsonObject table = find(backend, "buy_sell_post", "buy_sell_post_title", "Study table");
        assertEquals(paid.get("buy_sell_booking_id").getAsString(), table.get("buy_sell_booking_id").getAsString());
        // The furniture post is stored with the second category's name, Furniture.
        assertEquals("Furniture", table.get("classified_category_name").getAsString());

        DashBoardActivity again = menu("PaidBuySellFragment");
        tap(again, R.id.my_classified);
        waitFor(() -> texts(again).contains("Study table") && texts(again).contains("Smart watch"));
        // MyBuySellFragment is found the same way as MyClassifiedFragment: as a child fragment of
        // a top-level fragment.
        RecyclerView mine = again.getSupportFragmentManager().getFragments().stream().flatMap(f -> f.getChildFragmentManager().getFragments().stream())
                .filter(f -> f instanceof MyBuySellFragment).findFirst().get().requireView().findViewById(R.id.recy_classified);
        // Exactly the two posts made under the plan are listed.
        assertEquals(2, mine.getAdapter().getItemCount());
        for (String[] post : new String[][] {{"Smart watch", "Electronics"}, {"Study table", "Furniture"}}) { // each with its category
            View row = rowOf(mine, post[0]);
            assertEquals(post[1], ((TextView) row.findViewById(R.id.tvCategoryName)).getText().toString());
        }
        // The row is found by its title, so the order of the two posts in the list does not
        // matter.
        rowOf(mine, "Study table").performClick();
        MyBuySellDetailsActivityActivity details = open(MyBuySellDetailsActivityActivity.class, shadowOf(again).getNextStartedActivity());
        // The details screen shows the post's title and the price it was given.
        assertTrue(texts(details), texts(details).contains("Study table") && texts(details).contains("1800"));
    }

    /** The row of the list whose title is the given one, as the list builds it. */
    private static View rowOf(RecyclerView list, String title) {
        // Iterates over the adapter's item count rather than the visible children, asking
        // AppStart.row for each position. A title that no row shows ends in an AssertionError.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            View row = AppStart.row(list, i);
            if (title.contentEquals(((TextView) row.findViewById(R.id.tvclassifiedTitle)).getText())) {
                return row;
            }
        }
        throw new AssertionError("no row " + title);
    }

    /** Picks an entry of the list dialog on screen. */
    private static void choose(int which) {
        // The latest dialog must be an androidx AlertDialog with a list, or the cast throws.
        // performItemClick is given a row view built by the adapter for that position, with which
        // as both position and id, and the looper then runs the click's work.
        ListView options = ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(options.getAdapter().getView(which, null, options), which, which);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The access card form filled in, as the member types it. */
    private static AddEditAccessCardActivity accessCardForm(DashBoardActivity dashboard) {
        // fab_add on the access card entry starts the form, which is opened from that intent.
        tap(dashboard, R.id.fab_add);
        AddEditAccessCardActivity form = open(AddEditAccessCardActivity.class, shadowOf(dashboard).getNextStartedActivity());
        // Fields and values are paired by index. The loop runs over fields.length, so an extra
        // value is ignored and a missing one throws ArrayIndexOutOfBoundsException.
        int[] fields = {R.id.Et_first_name, R.id.Et_middle_name, R.id.Et_last_name, R.id.etvEmgContactName, R.id.Et_mobile,
                R.id.Et_email, R.id.Et_designation, R.id.et_department, R.id.et_work_location};
        String[] values = {"Asha", "K", "Patel", "Ravi Shah", "9876500002", "asha@greenpark.example", "Resident", "Home", "Block A"};
        for (int i = 0; i < fields.length; i++) {
            type(form, fields[i], values[i]);
        }
        return form;
    }

    /** The applicant's photo, taken with the camera and cropped on the access card form. */
    private static java.io.File takeApplicantPhoto(AddEditAccessCardActivity form) throws Exception {
        // The same three permissions as for other photos are granted first, so the tap on the
        // image goes to the chooser.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "applicant.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        tap(form, R.id.ImgChangeProfile);
        choose(0); // take a photo, then crop it
        // Two results are answered in order: the camera's, carrying onPhotoTaken, and then the
        // crop's, carrying img. Each receiveResult takes the next started intent, so the crop
        // intent is there only after the camera result has been handled.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("onPhotoTaken", photo.getPath()));
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("img", photo.getPath()));
        return photo;
    }

    @Test
    public void applyForAnAccessCardWithPhotoAndIdProof() throws Exception {
        BackendStub backend = signIn();
        AddEditAccessCardActivity form = accessCardForm(menu("accessCardfragment"));
        java.io.File photo = takeApplicantPhoto(form);
        // RltId_proof opens the chooser for the ID proof, separate from the applicant's photo.
        tap(form, R.id.RltId_proof);
        choose(0); // the ID proof photographed
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("listPic", new ArrayList<>(java.util.List.of(photo.getPath()))));
        tap(form, R.id.btnAddEdit);
        waitFor(form::isFinishing);
        // The card is found by the session's user id.
        JsonObject mine = find(backend, "access_card", "user_id", TestSession.USER_ID);
        assertEquals("0", mine.get("access_card_status").getAsString()); // pending

        DashBoardActivity again = menu("accessCardfragment");
        // The list is expected to show a card number starting with AC-.
        waitFor(() -> texts(again).contains("AC-"));
        assertTrue(texts(again), texts(again).contains("Requested"));
        ((RecyclerView) again.findViewById(R.id.AccessCardActivityrecyclerServiceProvider)).getChildAt(0).performClick();
        ViewAccessCardDetailsActivity details = open(ViewAccessCardDetailsActivity.class, shadowOf(again).getNextStartedActivity());
        waitFor(() -> texts(details).contains("asha@greenpark.example"));
        assertTrue(texts(details), texts(details).contains("Block A") && texts(details).contains("applicant.png")); // the ID proof
        // On the member's own card, btnAddEdit opens the change form.
        tap(details, R.id.btnAddEdit); // change request
        AddEditAccessCardActivity change = open(AddEditAccessCardActivity.class, shadowOf(details).getNextStartedActivity());
        type(change, R.id.Et_designation, "Owner");
        tap(change, R.id.btnAddEdit);
        waitFor(change::isFinishing);
        // mine was fetched before the change and is read again after, so these checks pass only if
        // the store updates that same object rather than replacing it.
        assertEquals("Owner", mine.get("designation").getAsString());
        assertEquals("Changed", mine.get("last_status").getAsString());
    }

    /** The "Requested access card" page, the application of the unit's member (seeded) tapped: its details. */
    private static org.robolectric.android.controller.ActivityController<ViewAccessCardDetailsActivity> requestedCard(String member, String email) throws Exception {
        // Page 1 of viewPager_poll holds the requested cards. The page's fragment is found by tag
        // f1, the tag that ViewPager2's FragmentStateAdapter gives by item id.
        DashBoardActivity dashboard = menu("accessCardfragment");
        ((ViewPager2) dashboard.findViewById(R.id.viewPager_poll)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        waitFor(() -> texts(dashboard).contains(member));
        RecyclerView list = dashboard.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT").getChildFragmentManager().findFragmentByTag("f1").requireView()
                .findViewById(R.id.AccessCardActivityrecyclerServiceProvider);
        // Every visible row whose text shows the member is clicked. If two rows matched, both
        // would start activities and only the first intent is opened below.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(member)) {
                list.getChildAt(i).performClick();
            }
        }
        // The controller is returned instead of the activity, so a caller can recreate the screen.
        org.robolectric.android.controller.ActivityController<ViewAccessCardDetailsActivity> details =
                Robolectric.buildActivity(ViewAccessCardDetailsActivity.class, shadowOf(dashboard).getNextStartedActivity()).setup();
        waitFor(() -> texts(details.get()).contains(email));
        return details;
    }

    @Test
    public void approveAUnitMembersAccessCard() throws Exception {
        BackendStub backend = signIn();
        // The card is fetched before the approval and read again after it.
        JsonObject card = find(backend, "access_card", "user_full_name", "Rohan Patel");
        ViewAccessCardDetailsActivity details = requestedCard("Rohan Patel", "rohan@greenpark.example").get();
        assertFalse(details.findViewById(R.id.btnAddEdit).isShown()); // another's card: approve or reject only
        tap(details, R.id.btnApprove);
        // The Approve button sits in the confirmation dialog that btnApprove opens.
        assertTrue(tapDialogButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Approve"));
        waitFor(details::isFinishing);
        // Approval sets the status to 1 and records Approved as the last status.
        assertEquals("1", card.get("access_card_status").getAsString());
        assertEquals("Approved", card.get("last_status").getAsString());
    }

    @Test
    public void aRejectionNeedsItsReason() throws Exception {
        BackendStub backend = signIn();
        JsonObject card = find(backend, "access_card", "user_full_name", "Kabir Rao");
        org.robolectric.android.controller.ActivityController<ViewAccessCardDetailsActivity> screen = requestedCard("Kabir Rao", "kabir@greenpark.example");
        // btnReject opens the dialog that asks for a reason.
        tap(screen.get(), R.id.btnReject);
        screen.recreate(); // turned with the reason asked: the system builds the screen and the dialog again
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate() the dialog fragment is looked up by its tag on the new activity's
        // fragment manager.
        DialogFragment reason = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment");
        reason.requireView().findViewById(R.id.bt_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("0", card.get("access_card_status").getAsString()); // no reason: not sent
        // The empty reason field carries an error, so the refusal is shown on the field itself.
        assertTrue(((EditText) reason.requireView().findViewById(R.id.et_remarks)).getError() != null);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // one tap a second
        ((EditText) reason.requireView().findViewById(R.id.et_remarks)).setText("Photo is not clear");
        reason.requireView().findViewById(R.id.bt_submit).performClick();
        // A rejection with a reason sets the card's status to 6.
        waitFor(() -> "6".equals(card.get("access_card_status").getAsString()));
        // The reason typed is stored as the card's remarks.
        assertEquals("Photo is not clear", card.get("access_card_remarks").getAsString());
    }

    @Test
    public void theAccessCardsPagesGoWithItWhenAnotherEntryIsOpened() throws Exception {
        signIn();
        DashBoardActivity dashboard = menu("accessCardfragment");
        waitFor(() -> texts(dashboard).contains("AC-"));
        TestSession.openMenu(dashboard, "ClassifiedFragment");
        shadowOf(Looper.getMainLooper()).idle();
        // Only the dashboard's top-level fragments are checked, not the children of any of them.
        for (androidx.fragment.app.Fragment left : dashboard.getSupportFragmentManager().getFragments()) {
            assertFalse(left.toString(), left instanceof com.daldalix.accesscard.MyCardFragment || left instanceof com.daldalix.accesscard.RequestedCardFragment);
        }
    }

    @Test
    public void anAccessCardWhoseOnlyIdProofIsAGifIsNotApplied() throws Exception {
        BackendStub backend = signIn();
        // Counted before, as other tests use the access cards already stored.
        int before = backend.store().collection("access_card").size();
        AddEditAccessCardActivity form = accessCardForm(menu("accessCardfragment"));
        takeApplicantPhoto(form);
        tap(form, R.id.RltId_proof);
        choose(1); // the ID proof from the gallery: a GIF, a format the form does not take
        java.io.File gif = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "id-card.gif");
        // The file holds only the six-byte GIF header, enough for a GIF by its name and its first
        // bytes.
        java.nio.file.Files.write(gif.toPath(), "GIF89a".getBytes());
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("listPic", new ArrayList<>(java.util.List.of(gif.getPath()))));
        tap(form, R.id.btnAddEdit);

        // The expected message is read through PreferenceManager with the form as context, so the
        // check follows the app's own text for that key.
        assertEquals(new com.daldalix.utils.PreferenceManager(form).getJSONKeyStringObject("please_select_id_proof"), ShadowToast.getTextOfLatestToast());
        assertEquals(before, backend.store().collection("access_card").size());
        assertFalse(form.isFinishing());
    }

    @Test
    public void anAccessCardWithoutAPhotoIsNotApplied() throws Exception {
        // No photo is taken, so the form holds only the typed fields.
        BackendStub backend = signIn();
        int before = backend.store().collection("access_card").size();
        AddEditAccessCardActivity form = accessCardForm(menu("accessCardfragment"));
        tap(form, R.id.btnAddEdit);

        assertEquals(before, backend.store().collection("access_card").size());
        // The missing photo is refused with a toast, and nothing is stored.
        assertEquals("Profile pic required", ShadowToast.getTextOfLatestToast());
        assertFalse(form.isFinishing());
    }

    /** The dashboard's vehicles with the "My vehicle" page swiped to; returns that page's view. */
    private static View myVehicles(DashBoardActivity dashboard) {
        ((ViewPager2) dashboard.findViewById(R.id.viewPager_vehicle)).setCurrentItem(1, false);
        shadowOf(Looper.getMainLooper()).idle();
        return dashboard.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT").getChildFragmentManager().findFragmentByTag("f1").requireView();
    }

    /** Taps the add button and answers the sticker scanner with number. */
    private static void scanSticker(DashBoardActivity dashboard, View page, String number) {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        page.findViewById(R.id.fab_add_vehicle).performClick();
        shadowOf(dashboard).receiveResult(shadowOf(dashboard).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().putExtra(MyVehicleFragment.ResultQrCode, number));
    }

    @Test
    public void registerAVehicleWithItsSticker() throws Exception {
        // Nothing is cleared, so the society's vehicles already stored show on the first page.
        BackendStub backend = signIn();
        DashBoardActivity dashboard = menu("vehiclefragment");
        waitFor(() -> texts(dashboard).contains("GJ01AB1234")); // the society's vehicles
        scanSticker(dashboard, myVehicles(dashboard), "GP-0001");
        // peekNextStartedActivity looks without taking the intent, so getNextStartedActivity can
        // still take it when the form is opened.
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        AddEditVehicleActivity add = open(AddEditVehicleActivity.class, shadowOf(dashboard).getNextStartedActivity());
        EditText number = add.findViewById(R.id.etvVehicleNumber);
        assertEquals("", number.getText().toString()); // the label is the field's hint
        assertEquals("Vehicle number*", number.getHint().toString());
        type(add, R.id.etvVehicleNumber, "GJ01XY4321");
        tap(add, R.id.rb_car);
        tap(add, R.id.btnAddClassified);
        waitFor(add::isFinishing);
        // The new vehicle is linked to the scanned sticker, which is stored with qrcode_id 1.
        assertEquals("1", find(backend, "vehicle", "vehicle_number", "GJ01XY4321").get("qrcode_id").getAsString());

        DashBoardActivity again = menu("vehiclefragment");
        View mine = myVehicles(again);
        waitFor(() -> texts(again).contains("GJ01XY4321"));
        // The new vehicle is listed with the status Pending.
        assertTrue(texts(again), texts(again).contains("Pending") && !texts(again).contains("No data"));
        // The toast is reset, so an older toast cannot satisfy the wait below.
        ShadowToast.reset();
        scanSticker(again, mine, "GP-0001");
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("This QR code is already used for a vehicle", ShadowToast.getTextOfLatestToast());
        // A sticker already in use opens no form: no intent was started.
        assertEquals(null, shadowOf(again).getNextStartedActivity());

        RecyclerView list = mine.findViewById(R.id.Re_MyVehicle);
        list.getChildAt(0).findViewById(R.id.iv_edit).performClick();
        AddEditVehicleActivity edit = open(AddEditVehicleActivity.class, shadowOf(again).getNextStartedActivity());
        tap(edit, R.id.rb_bike); // the number stands as it was: not typed again
        tap(edit, R.id.btnAddClassified);
        waitFor(edit::isFinishing);
        JsonObject kept = find(backend, "vehicle", "vehicle_number", "GJ01XY4321");
        // Choosing bike stores the vehicle type as 1.
        assertEquals("1", kept.get("vehicle_type").getAsString());
        list.getChildAt(0).findViewById(R.id.iv_delete).performClick();
        assertTrue(tapDialogButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        // JsonArray.contains compares by equality, so the kept record must be gone from the
        // collection, not just changed.
        waitFor(() -> !backend.store().collection("vehicle").contains(kept));
        assertFalse(backend.store().collection("vehicle").contains(kept));
    }

    @Test
    public void aCarEditedWithoutTouchingItsTypeStaysACar() throws Exception {
        BackendStub backend = signIn();
        DashBoardActivity dashboard = menu("vehiclefragment");
        waitFor(() -> texts(dashboard).contains("GJ01AB1234"));
        // A second sticker is used here, so this test and the one above scan different numbers.
        scanSticker(dashboard, myVehicles(dashboard), "GP-0002");
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        AddEditVehicleActivity add = open(AddEditVehicleActivity.class, shadowOf(dashboard).getNextStartedActivity());
        type(add, R.id.etvVehicleNumber, "GJ05EF2468");
        tap(add, R.id.rb_car);
        tap(add, R.id.btnAddClassified);
        waitFor(add::isFinishing);
        JsonObject car = find(backend, "vehicle", "vehicle_number", "GJ05EF2468");

        DashBoardActivity again = menu("vehiclefragment");
        RecyclerView list = myVehicles(again).findViewById(R.id.Re_MyVehicle);
        waitFor(() -> texts(list).contains("GJ05EF2468"));
        // The loop keeps the last visible row that shows the number; if none does, row stays null
        // and the click below throws NullPointerException.
        View row = null;
        for (int i = 0; i < list.getChildCount(); i++) {
            row = texts(list.getChildAt(i)).contains("GJ05EF2468") ? list.getChildAt(i) : row;
        }
        row.findViewById(R.id.iv_edit).performClick();
        AddEditVehicleActivity edit = open(AddEditVehicleActivity.class, shadowOf(again).getNextStartedActivity());
        tap(edit, R.id.btnAddClassified); // the type as the form shows it: not tapped
        waitFor(edit::isFinishing);
        // The car was stored with type 0, and saving the edit without touching the type must keep
        // that value.
        assertEquals("0", car.get("vehicle_type").getAsString());
        // The vehicle is deleted at the end, so the record does not remain in the collection.
        row.findViewById(R.id.iv_delete).performClick();
        assertTrue(tapDialogButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        waitFor(() -> !backend.store().collection("vehicle").contains(car));
    }

    @Test
    public void reportALostItemThenEditAndDeleteIt() throws Exception {
        // Clears lost_found, so only() sees this test's single report.
        BackendStub backend = signIn("lost_found");
        AppCompatActivity list = menu("LostAndFoundFragment");
        tap(list, R.id.fragment_add_and_lost_fab_add);
        AddLostAndFoundActivity add = open(AddLostAndFoundActivity.class, shadowOf(list).getNextStartedActivity());
        // tvLost marks the report as lost, which is stored as the type Lost.
        tap(add, R.id.addlostandfound_tvLost);
        type(add, R.id.addlostandfound_et_what, "blue wallet");
        type(add, R.id.addlostandfound_et_where, "Near gate 2");
        tap(add, R.id.addlostandfound_btn_sub_mit);
        // The wait is on the store, not on the screen finishing, since the stored record is what
        // is checked next.
        waitFor(() -> backend.store().collection("lost_found").size() > 0);
        assertEquals("Lost", only(backend, "lost_found").get("lost_found_type").getAsString());

        AppCompatActivity again = menu("LostAndFoundFragment");
        // The list shows the typed blue wallet in title case, as Blue Wallet.
        waitFor(() -> texts(again).contains("Blue Wallet"));
        assertTrue(texts(again), texts(again).contains("Blue Wallet"));
        RecyclerView items = again.findViewById(R.id.fragment_add_and_lost_recy_list);
        items.getChildAt(0).performClick();
        LostFoundDetailsActivity details = open(LostFoundDetailsActivity.class, shadowOf(again).getNextStartedActivity());
        // The details screen shows the reporter's name with the block in brackets.
        assertTrue(texts(details), texts(details).contains("Asha Patel (A)"));
        tap(details, R.id.lost_found_activity_fabEditLostFound);
        EditLostAndFoundActivity edit = open(EditLostAndFoundActivity.class, shadowOf(details).getNextStartedActivity());
        type(edit, R.id.addlostandfound_et_where, "Near gate 3");
        tap(edit, R.id.addlostandfound_btn_sub_mit);
        // The text typed into the where field is stored as lost_found_description.
        waitFor(() -> "Near gate 3".equals(only(backend, "lost_found").get("lost_found_description").getAsString()));
        assertEquals("Near gate 3", only(backend, "lost_found").get("lost_found_description").getAsString());

        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a row takes one tap a second
        // items is the list from the second dashboard, which is still on screen behind the
        // finished edit screen.
        items.getChildAt(0).performClick(); // opened again from its row
        LostFoundDetailsActivity mine = open(LostFoundDetailsActivity.class, shadowOf(again).getNextStartedActivity());
        tap(mine, R.id.lost_found_activity_btn_delete);
        assertTrue(tapDialogButton(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Delete"));
        waitFor(mine::isFinishing);
        // Deleting through the confirmation dialog empties the collection.
        assertEquals(0, backend.store().collection("lost_found").size());
    }

    @Test
    public void aPhotoPickedThenAPickLeftWithoutOneStillReportsAndEditsTheItem() throws Exception {
        BackendStub backend = signIn("lost_found");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // A real PNG file, so the path returned for the first pick names a decodable image.
        java.io.File photo = new java.io.File(RuntimeEnvironment.getApplication().getCacheDir(), "umbrella.png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(40, 40, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        AppCompatActivity list = menu("LostAndFoundFragment");
        tap(list, R.id.fragment_add_and_lost_fab_add);
        AddLostAndFoundActivity add = open(AddLostAndFoundActivity.class, shadowOf(list).getNextStartedActivity());
        // tvFound marks the report as found, which is stored as the type Found.
        tap(add, R.id.addlostandfound_tvFound);
        type(add, R.id.addlostandfound_et_what, "black umbrella");
        type(add, R.id.addlostandfound_et_where, "Clubhouse");
        // Two picks are made: a photo is taken, then the picker is opened again and left.
        pickThenLeaveThePicker(add, R.id.addlostandfound_iv_add_pic, photo);
        tap(add, R.id.addlostandfound_btn_sub_mit);
        waitFor(() -> backend.store().collection("lost_found").size() > 0);
        assertEquals("Found", only(backend, "lost_found").get("lost_found_type").getAsString());

        AppCompatActivity again = menu("LostAndFoundFragment");
        waitFor(() -> texts(again).contains("Black Umbrella"));
        RecyclerView items = again.findViewById(R.id.fragment_add_and_lost_recy_list);
        items.getChildAt(0).performClick();
        LostFoundDetailsActivity details = open(LostFoundDetailsActivity.class, shadowOf(again).getNextStartedActivity());
        tap(details, R.id.lost_found_activity_fabEditLostFound);
        EditLostAndFoundActivity edit = open(EditLostAndFoundActivity.class, shadowOf(details).getNextStartedActivity());
        // On the edit screen the picker is opened through the change-image control, with the same
        // two picks.
        pickThenLeaveThePicker(edit, R.id.addlostandfound_tvChangeImage, photo);
        type(edit, R.id.addlostandfound_et_where, "Clubhouse lobby");
        tap(edit, R.id.addlostandfound_btn_sub_mit);
        // The save must still go through with the picker left the second time.
        waitFor(() -> "Clubhouse lobby".equals(only(backend, "lost_found").get("lost_found_description").getAsString()));
        assertEquals("Clubhouse lobby", only(backend, "lost_found").get("lost_found_description").getAsString());
    }

    /** A photo taken for the item, then the picker opened again and left without taking one. */
    private static void pickThenLeaveThePicker(Activity screen, int picker, java.io.File photo) {
        // Each pick taps the control and answers the chooser's first entry, which starts the
        // camera intent.
        tap(screen, picker);
        choose(0);
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_OK, new Intent().putExtra("onPhotoTaken", photo.getPath()));
        tap(screen, picker);
        choose(0);
        // The second result is RESULT_CANCELED with null data, so the screen receives no path for
        // that pick.
        shadowOf(screen).receiveResult(shadowOf(screen).getNextStartedActivity(), Activity.RESULT_CANCELED, null);
    }

    @Test
    public void anItemNeitherLostNorFoundIsNotSent() throws Exception {
        BackendStub backend = signIn("lost_found");
        AppCompatActivity list = menu("LostAndFoundFragment");
        tap(list, R.id.fragment_add_and_lost_fab_add);
        // Neither tvLost nor tvFound is tapped, so the report has no type.
        AddLostAndFoundActivity add = open(AddLostAndFoundActivity.class, shadowOf(list).getNextStartedActivity());
        type(add, R.id.addlostandfound_et_what, "keys");
        type(add, R.id.addlostandfound_et_where, "Lobby");
        tap(add, R.id.addlostandfound_btn_sub_mit);
        // Sleeps 300 ms and then runs the looper, giving work done off the main thread time to
        // reach the store before the empty count is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(0, backend.store().collection("lost_found").size());
        // A report without a type is refused with a toast, and the form stays open.
        assertEquals("Please select lost or found", ShadowToast.getTextOfLatestToast());
        assertFalse(add.isFinishing());
    }

    /** The service providers' home-menu entry opened, location allowed, on a dashboard that can be turned. */
    private static org.robolectric.android.controller.ActivityController<DashBoardActivity> providers() throws Exception {
        TestSession.signIn();
        // Location is granted before the dashboard is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        // A controller is returned, so callers can recreate the dashboard or the screens it opens.
        org.robolectric.android.controller.ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class,
                AppStart.settle(AppStart.open(com.daldalix.activity.HomeActivity.class, null))).setup();
        RecyclerView menu = controller.get().findViewById(R.id.recy_home_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        synchronized (TestBackend.start().store()) { // replies wait until the screen is on the window, as a network's latency makes them
            TestSession.openMenu(controller.get(), "ServiceProviderFragment");
        }
        return controller;
    }

    /** Taps the row of the list that shows the text. */
    private static void tapRow(RecyclerView list, String text) throws InterruptedException {
        // Taps the first visible row whose texts contain text and runs the looper after the click;
        // if none does, the AssertionError lists the texts the list showed.
        waitFor(() -> texts(list).contains(text));
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                list.getChildAt(i).performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("no row " + text + ": " + texts(list));
    }

    @Test
    public void aCategorysSubCategoriesSheetIsBuiltAgainWhenTheScreenIsTurned() throws Exception {
        org.robolectric.android.controller.ActivityController<DashBoardActivity> controller = providers();
        // Tapping the Doctor category opens the sheet of its sub-categories.
        tapRow(controller.get().findViewById(R.id.ServiceProviderFragment_recyclerServiceProvider), "Doctor");
        controller.recreate(); // turned with the sub-categories shown: the system builds the dashboard and the sheet again
        shadowOf(Looper.getMainLooper()).idle();
        // After recreate(), the latest dialog is the rebuilt sheet, and it must still belong to
        // Doctor.
        View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertTrue(texts(sheet), texts(sheet).contains("Doctor"));
        tapRow(sheet.findViewById(R.id.ServiceProviderCategoryFragmentrecyclerServiceProviderCategory), "Dentist");
        Intent dentists = shadowOf(controller.get()).getNextStartedActivity();
        // Dentist starts the providers screen with its category id, 3, under the catId extra.
        assertEquals("3", dentists.getStringExtra("catId"));
    }

    @Test
    public void aProvidersFilterKeepsItsCategoriesWhenTheScreenIsTurned() throws Exception {
        org.robolectric.android.controller.ActivityController<DashBoardActivity> controller = providers();
        tapRow(controller.get().findViewById(R.id.ServiceProviderFragment_recyclerServiceProvider), "Doctor");
        tapRow(ShadowDialog.getLatestDialog().findViewById(R.id.ServiceProviderCategoryFragmentrecyclerServiceProviderCategory), "Dentist");
        org.robolectric.android.controller.ActivityController<com.daldalix.serviceProvider.ServiceProviderDetailActivity> dentists =
                Robolectric.buildActivity(com.daldalix.serviceProvider.ServiceProviderDetailActivity.class, shadowOf(controller.get()).getNextStartedActivity()).setup();
        waitFor(() -> false, 500); // the categories the filter offers are in
        // imgFilter opens the filter dialog, which is then checked after recreate().
        tap(dentists.get(), R.id.imgFilter);
        dentists.recreate(); // turned with the filter open: the system builds the screen and the filter again
        shadowOf(Looper.getMainLooper()).idle();
        Spinner category = ShadowDialog.getLatestDialog().findViewById(R.id.spinner_category);
        // After the rebuild, the filter's category spinner must hold more than one entry.
        assertTrue(category.getAdapter() != null && category.getAdapter().getCount() > 1);
    }
}
