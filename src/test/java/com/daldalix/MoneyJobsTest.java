/*
 * Robolectric tests for a signed-in resident's money screens: balance sheet, meter reading of a
 * bill, a payment recorded as made outside the app, a payment the payment app does not take, a
 * penalty payment date, and the khata book. Each test enters through a dashboard menu entry, then
 * follows the intents each screen starts. The follow helper takes the next started intent, checks
 * its target class and builds that activity itself. Results are checked both in the text shown and
 * in the records of the BackendStub's store. Several tests recreate an activity to check that
 * dialogs, pickers and pager pages come back with their state. tap, tapEnabled and dialogWith
 * search the view tree or the shown dialogs for what to act on.
 */
package com.daldalix;

import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.bill.BillInvoice;
import com.daldalix.bill.CalculateBillUnitActivity;
import com.daldalix.finBook.KhataBookDetailActivity;
import com.daldalix.finBook.KhataBookTransectionDetailsActivity;
import com.daldalix.activity.BalanceSheetTransactionActivity;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.payment.AlreadyPaymentDoneActivity;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.phonePe.PayWithPhonePeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backendstub.BackendStub;

/** Balance sheet, meter readings, payments made outside or not taken, and the khata book of a signed-in resident. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp") // a phone tall enough to show several rows of each list
public class MoneyJobsTest {

    /** A tap re-enables bound click handlers through the main looper; an earlier test's looper was reset before that ran. */
    private static void clickable() throws Exception {
        // The field is static, which is why setBoolean is given null as its target. setAccessible
        // is needed because the field is not public.
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The signed-in member's dashboard with the home-menu entry opened. */
    private static AppCompatActivity menu(String menuClick) throws Exception {
        // Called before each test's first tap, so a bound click is never swallowed by a flag left
        // off by an earlier test.
        clickable();
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, menuClick);
        return dashboard;
    }

    /** The dashboard's bills entry, swiped to the unit's bills. */
    private static AppCompatActivity bills() throws Exception {
        // The bills entry opens on its first page. The next line moves it to index 1 without
        // animation, so the unit's bills load at once.
        AppCompatActivity host = menu("BillsFragment");
        ((androidx.viewpager2.widget.ViewPager2) host.findViewById(R.id.BillsFragmentviewpager)).setCurrentItem(1, false);
        return host;
    }

    /** The unit's water bill, due, opened from its row in the bills entry. */
    private static BillInvoice waterBill() throws Exception {
        AppCompatActivity host = bills();
        // The first row of the unit's bills is the water bill.
        listed(host, R.id.BillDetailFragmentListOfBill).getChildAt(0).performClick();
        BillInvoice invoice = follow(host, BillInvoice.class);
        // The invoice shows its amount only after loading, and 300.00 is the water bill's amount.
        waitFor(() -> texts(invoice).contains("300.00"));
        return invoice;
    }

    private static RecyclerView listed(Activity screen, int id) throws InterruptedException {
        // Waits until the list exists and has laid out at least one row, so callers can take
        // getChildAt(0) right away.
        waitFor(() -> screen.findViewById(id) != null && ((RecyclerView) screen.findViewById(id)).getChildCount() > 0);
        return screen.findViewById(id);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> to) throws InterruptedException {
        // Idling first runs the click's posted work, so the started intent is already queued.
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        // A tap that started a different screen, or none, fails here; with none, next would be
        // null.
        assertEquals(to.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(to, next).setup().get();
        // A second idle lets the new screen's first loads run before it is returned.
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static boolean tap(android.view.View view, String text) {
        // contentEquals compares the shown CharSequence with the text without converting it to a
        // String first.
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        boolean tapped = false;
        // The loop stops at the first child subtree that performed a click, so only one view is
        // ever tapped.
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount() && !tapped; i++) {
            tapped = tap(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return tapped;
    }

    private static android.app.Dialog dialogWith(int id) {
        android.app.Dialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            // Every shown dialog is scanned without stopping, so the last one that is showing and
            // holds the view is returned, or null if none does.
            found = d.isShowing() && d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    @Test
    public void balanceSheetListsTheSocietysStatements() throws Exception {
        AppCompatActivity host = menu("BalancesheetFragment");
        RecyclerView list = listed(host, R.id.ListOfBill);
        // Only this society's two statements are listed.
        assertEquals(2, list.getAdapter().getItemCount()); // not the other society's
        String shown = texts(host);
        assertTrue(shown, shown.contains("Maintenance account 2025-26") && shown.contains("maintenance-2025-26.pdf"));
        list.getChildAt(0).performClick(); // a PDF viewer opens the statement from where the stand-in serves it
        Intent viewer = shadowOf(host).getNextStartedActivity();
        // The viewer's URI is opened directly, and the first four bytes must be the PDF signature
        // "%PDF" read as ASCII.
        try (java.io.InputStream pdf = new java.net.URL(viewer.getData().toString()).openStream()) {
            assertEquals("%PDF", new String(pdf.readNBytes(4), java.nio.charset.StandardCharsets.US_ASCII));
        }

        // A month's income and expenses, paged as a month picked on their screen pages them; the stand-in serves neither
        org.robolectric.android.controller.ActivityController<BalanceSheetTransactionActivity> month = Robolectric.buildActivity(BalanceSheetTransactionActivity.class,
                new Intent(host, BalanceSheetTransactionActivity.class).putExtra("bId", "1").putExtra("currentAmount", "0")).setup();
        // The adapter is built by the test, and its fields are set before it goes into the pager,
        // as the screen's month choice would set them.
        BalanceSheetTransactionActivity.CustomPagerAdapter pages = new BalanceSheetTransactionActivity.CustomPagerAdapter(month.get());
        pages.bId = "1";
        pages.month = "December";
        pages.year = "2026";
        androidx.viewpager2.widget.ViewPager2 pager = month.get().findViewById(R.id.pager);
        pager.setAdapter(pages);
        for (int page = 0; page < 2; page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            // ViewPager2's fragment adapter tags each page's fragment "f" plus its item id, which
            // equals the position here.
            android.view.View paged = month.get().getSupportFragmentManager().findFragmentByTag("f" + page).requireView();
            waitFor(() -> paged.findViewById(R.id.tv_no_data).getVisibility() == android.view.View.VISIBLE);
            // No data is served for the month, so each page has to finish in its empty state.
            assertEquals(android.view.View.VISIBLE, paged.findViewById(R.id.tv_no_data).getVisibility()); // the failed request ends in no data,
            assertEquals(android.view.View.GONE, paged.findViewById(R.id.ps_bar).getVisibility()); // not in a spinner
        }
        month.recreate(); // the screen turns: both pages come back through their empty constructors
        for (int page = 0; page < 2; page++) {
            androidx.fragment.app.Fragment again = month.get().getSupportFragmentManager().findFragmentByTag("f" + page);
            // The restored fragment's private month field is read by reflection. A fragment class
            // without that field fails with NoSuchFieldException.
            java.lang.reflect.Field kept = again.getClass().getDeclaredField("month");
            kept.setAccessible(true);
            // The class name is the failure message, so a failure shows which page lost its month.
            assertEquals(again.getClass().getSimpleName(), "December", kept.get(again)); // the month their request is sent for
        }
    }

    @Test
    public void khataBookAddsACustomerAndTheirDatedEntriesWithTheBalanceAndADueDate() throws Exception {
        BackendStub backend = TestBackend.start();
        AppCompatActivity host = menu("KhataBookFragment");
        host.findViewById(R.id.fab_add).performClick();
        // dialogWith finds the add-customer dialog by its number field.
        android.app.Dialog add = dialogWith(R.id.et_number);
        ((EditText) add.findViewById(R.id.et_name)).setText("Milk vendor");
        ((EditText) add.findViewById(R.id.et_number)).setText("98765");
        // The number has only five digits, so the form refuses it and nothing reaches the backend.
        add.findViewById(R.id.btn_emergency_add).performClick(); // too short a mobile: refused here
        assertTrue(backend.store().collection("finbook_customer").isEmpty());
        ((EditText) add.findViewById(R.id.et_number)).setText("9876543210");
        add.findViewById(R.id.btn_emergency_add).performClick();
        // The customer list appears once the second, valid submit has been saved.
        RecyclerView customers = listed(host, R.id.recycler_view_all);
        assertTrue(texts(host), texts(host).contains("Milk vendor"));

        customers.getChildAt(0).performClick();
        KhataBookDetailActivity ledger = follow(host, KhataBookDetailActivity.class);
        // Each pair is a kind and an amount: "give" taps the credit button and any other kind taps
        // the accept-payment button.
        for (String[] entry : new String[][] {{"give", "800"}, {"got", "300"}}) {
            shadowOf(Looper.getMainLooper()).idle();
            ledger.findViewById(entry[0].equals("give") ? R.id.linearGiveCredit : R.id.linearAcceptPayment).performClick();
            // Each entry gets a fresh form, found by its remark field.
            android.app.Dialog form = dialogWith(R.id.et_remark);
            ((EditText) form.findViewById(R.id.et_address)).setText(entry[1]);
            ((EditText) form.findViewById(R.id.et_remark)).setText("December");
            form.findViewById(R.id.btn_emergency_add).performClick();
            // Waiting for the form to close stops the next pass from finding this same dialog
            // again.
            waitFor(() -> !form.isShowing());
        }
        RecyclerView entries = listed(ledger, R.id.recykhataBook);
        waitFor(() -> entries.getAdapter().getItemCount() == 2);
        // English "dd MMM yyyy" gives a two-digit day, a three-letter month and the year, the form
        // the ledger shows.
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", java.util.Locale.ENGLISH));
        String shown = texts(ledger);
        // 800 given less 300 got leaves 500.00 owed to the member, shown as "You will get". Each
        // row shows the date, a line break, then the remark.
        assertTrue(shown, shown.contains("You will get") && shown.contains("500.00") && shown.contains(today + "\nDecember") && shown.contains("Set due date"));
        assertTrue(shown, !shown.contains("No data")); // the empty ledger's text went with its container

        ledger.findViewById(R.id.tv_due_date).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment pick = (androidx.fragment.app.DialogFragment) ledger.getSupportFragmentManager().findFragmentByTag("Select Date");
        // Only a day label that is enabled and shown can be tapped, so a matching number in a
        // disabled or hidden cell is passed over.
        tapEnabled(pick.requireView().findViewById(R.id.calendarView), String.valueOf(java.time.LocalDate.now().getDayOfMonth())); // today
        pick.requireView().findViewById(R.id.btnSelect).performClick();
        waitFor(() -> texts(ledger).contains("Due date : " + today));
        // The due date is stored in the same date format as shown.
        assertEquals(today, backend.store().find("finbook_customer", "customer_name", "Milk vendor").get("due_date").getAsString());

        entries.getChildAt(0).performClick(); // the credit of 800
        KhataBookTransectionDetailsActivity entry = follow(ledger, KhataBookTransectionDetailsActivity.class);
        assertTrue(texts(entry), texts(entry).contains("800") && texts(entry).contains("Milk vendor") && texts(entry).contains("Added on " + today));
        // A second instance is built from the same intent so that it can be recreated without
        // touching the one used for the delete.
        org.robolectric.android.controller.ActivityController<KhataBookTransectionDetailsActivity> shared = Robolectric.buildActivity(KhataBookTransectionDetailsActivity.class, entry.getIntent()).setup();
        shared.get().findViewById(R.id.iv_share).performClick(); // the entry's reminder card, still there when the screen turns
        shadowOf(Looper.getMainLooper()).idle();
        shared.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // The reminder card is a fragment tagged "dialog" that survives the recreate.
        android.view.View reminder = shared.get().getSupportFragmentManager().findFragmentByTag("dialog").requireView();
        assertTrue(texts(reminder), texts(reminder).contains("800") && texts(reminder).contains("Credit Amount"));
        entry.findViewById(R.id.iv_delete).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        // The confirmation's Delete label is found by exact text.
        tap(confirm.getWindow().getDecorView(), "Delete");
        waitFor(entry::isFinishing);
        // The ledger is rebuilt from its intent so that it reloads the entries left after the
        // delete.
        org.robolectric.android.controller.ActivityController<KhataBookDetailActivity> reopened = Robolectric.buildActivity(KhataBookDetailActivity.class, ledger.getIntent()).setup();
        KhataBookDetailActivity again = reopened.get();
        waitFor(() -> texts(again).contains("You will give"));
        // With the 800 credit gone, only the 300 received remains, so the balance flips to "You
        // will give" 300.00. The due date set earlier is still shown.
        assertTrue(texts(again), texts(again).contains("You will give") && texts(again).contains("300.00") && texts(again).contains("Due date : " + today));

        // The debounce flag is reset again before this bound click, after the many taps above.
        clickable();
        again.findViewById(R.id.tv_request_payment).performClick(); // the payment request card, still there when the screen turns
        shadowOf(Looper.getMainLooper()).idle();
        reopened.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // This card uses the tag "Dialog", with a capital letter, unlike the reminder card's
        // "dialog".
        androidx.fragment.app.Fragment card = reopened.get().getSupportFragmentManager().findFragmentByTag("Dialog");
        assertTrue(texts(card.requireView()), texts(card.requireView()).contains("To : 9876543210") && texts(card.requireView()).contains("Due as on : " + today));
    }

    /** Taps the first shown, enabled text view under the view that shows the text (a day the calendar offers). */
    private static boolean tapEnabled(android.view.View view, String text) {
        // isShown also requires every ancestor to be visible, so a day in a hidden view cannot
        // match.
        if (view instanceof android.widget.TextView && view.isEnabled() && view.isShown() && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        boolean tapped = false;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount() && !tapped; i++) {
            tapped = tapEnabled(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return tapped;
    }

    @Test
    public void meterReadingOfABillMakesItDueForTheUnitsUsed() throws Exception {
        BackendStub backend = TestBackend.start();
        AppCompatActivity host = bills();
        // The second row, index 1, is the electricity bill; it opens its reading screen for a
        // result.
        listed(host, R.id.BillDetailFragmentListOfBill).getChildAt(1).performClick(); // the electricity bill awaits its reading
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        CalculateBillUnitActivity reading = Robolectric.buildActivity(CalculateBillUnitActivity.class, open).setup().get();
        ((EditText) reading.findViewById(R.id.etNoofUnits)).setText("1240");
        reading.findViewById(R.id.btnSubmit).performClick(); // no photo of the meter yet: refused here
        // The bill record read here is the same object the asserts below check again after each
        // submit.
        JsonObject bill = backend.store().find("bill", "receive_bill_id", "2");
        // A submit without a meter photo leaves the bill at status "0".
        assertEquals("0", bill.get("receive_bill_status").getAsString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        reading.findViewById(R.id.iv_profile).performClick(); // the meter's photo
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(reading).getNextStartedActivityForResult().intent;
        // A real 8×8 PNG is written so that the path returned as the result names a file that
        // exists and decodes.
        java.io.File photo = java.io.File.createTempFile("meter", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(reading).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("onPhotoTaken", photo.getPath()));

        ((EditText) reading.findViewById(R.id.etNoofUnits)).setText("");
        // An empty reading is refused with the toast checked next.
        reading.findViewById(R.id.btnSubmit).performClick(); // no reading typed: refused here, the screen asks for it
        assertEquals("Enter current unit reading", ShadowToast.getTextOfLatestToast());
        ((EditText) reading.findViewById(R.id.etNoofUnits)).setText("1180");
        // A reading below the previous one leaves the bill unchanged.
        reading.findViewById(R.id.btnSubmit).performClick(); // below the previous reading (1200): refused here
        assertEquals("0", bill.get("receive_bill_status").getAsString());
        ((EditText) reading.findViewById(R.id.etNoofUnits)).setText("1240");
        reading.findViewById(R.id.btnSubmit).performClick();
        waitFor(reading::isFinishing);
        assertEquals("2", bill.get("receive_bill_status").getAsString());
        // 1240 less the previous 1200 gives 40 units, and 40 × 7.50 = 300.00, which is what the
        // accepted reading stores.
        assertEquals("300.00", bill.get("bill_amount").getAsString()); // 40 units at 7.50
    }

    @Test
    public void paymentMadeOutsideIsSentForTheBillWhichStaysDue() throws Exception {
        BackendStub backend = TestBackend.start();
        BillInvoice invoice = waterBill();
        invoice.findViewById(R.id.btnAlreadyPaid).performClick();
        AlreadyPaymentDoneActivity paid = follow(invoice, AlreadyPaymentDoneActivity.class);
        ((EditText) paid.findViewById(R.id.edtTransactionAmount)).setText("250");
        ((EditText) paid.findViewById(R.id.edtTransactionDate)).setText("14-12-2026");
        ((android.widget.Spinner) paid.findViewById(R.id.spinnerTransactionType)).setSelection(1); // cash
        ((EditText) paid.findViewById(R.id.edtTransactionRemark)).setText("Paid at the office");
        // 250 differs from the bill's 300.00, so the form refuses it and no payment request is
        // stored.
        paid.findViewById(R.id.btnSavePaymentDetails).performClick(); // not the bill's amount: refused here
        assertEquals(0, backend.store().collection("payment_request").size());

        ((EditText) paid.findViewById(R.id.edtTransactionAmount)).setText("300.00");
        // The looper clock moves on two seconds, so the second save is not a tap right after the
        // first.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        paid.findViewById(R.id.btnSavePaymentDetails).performClick();
        waitFor(paid::isFinishing);
        // The request is found by the bill id it was sent for.
        JsonObject request = backend.store().find("payment_request", "em_received_bill_id", "1");
        assertEquals("300.00", request.get("em_transaction_amount").getAsString());
        // The bill keeps status "2", the same status the last test reads as still due.
        assertEquals("2", backend.store().find("bill", "receive_bill_id", "1").get("receive_bill_status").getAsString());

        BillInvoice again = Robolectric.buildActivity(BillInvoice.class, invoice.getIntent()).setup().get(); // the bill opened again
        // Opened again, the invoice offers to cancel the pending request instead of sending a new
        // one.
        waitFor(() -> texts(again).contains("Cancel payment request"));
        assertTrue(texts(again), texts(again).contains("Cancel payment request"));
        again.findViewById(R.id.btnAlreadyPaid).performClick(); // the member takes the request back
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel payment");
        waitFor(again::isFinishing);
        // Cancelling removes the record, so find returns null.
        assertEquals(null, backend.store().find("payment_request", "em_received_bill_id", "1"));
    }

    @Test
    public void aPenaltyPaidOutsideTakesTheDayPickedOnItsCalendarWhichComesBackWhenTheScreenTurns() throws Exception {
        AppCompatActivity host = menu("PenaltyFragment");
        // Each penalty row has its own pay button; the first row's is tapped.
        listed(host, R.id.recy_list_penalti).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        com.daldalix.penalty.PenaltyDetailsActivity details = follow(host, com.daldalix.penalty.PenaltyDetailsActivity.class);
        details.findViewById(R.id.btnAlreadyPaid).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A controller is kept here so that the payment screen can be recreated later.
        org.robolectric.android.controller.ActivityController<AlreadyPaymentDoneActivity> paid =
                Robolectric.buildActivity(AlreadyPaymentDoneActivity.class, shadowOf(details).getNextStartedActivity()).setup();
        shadowOf(Looper.getMainLooper()).idle();
        EditText date = paid.get().findViewById(R.id.edtTransactionDate);
        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.DialogFragment pick = (androidx.fragment.app.DialogFragment) paid.get().getSupportFragmentManager().findFragmentByTag("Select Date");
        // assertTrue fails the test if no enabled, shown "1" was found.
        assertTrue(tapEnabled(pick.requireView().findViewById(R.id.calendarView), "1")); // the first of this month
        pick.requireView().findViewById(R.id.btnSelect).performClick();
        // The field shows the picked day in LocalDate's ISO form, year-month-day.
        assertEquals(java.time.LocalDate.now().withDayOfMonth(1).toString(), date.getText().toString());

        // The clock moves on before the field is tapped again, so the second tap opens the picker.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        date.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        paid.recreate(); // the screen turns with the picker open: it comes back with its days
        shadowOf(Looper.getMainLooper()).idle();
        // The picker is looked up again because the recreate built a new fragment instance.
        pick = (androidx.fragment.app.DialogFragment) paid.get().getSupportFragmentManager().findFragmentByTag("Select Date");
        com.prolificinteractive.materialcalendarview.MaterialCalendarView calendar = pick.requireView().findViewById(R.id.calendarView);
        assertEquals(com.prolificinteractive.materialcalendarview.CalendarDay.today(), calendar.getSelectedDate()); // today, its last day
    }

    @Test
    public void aPaymentPhonePeDoesNotTakeIsShownFailedAndTheBillStaysDue() throws Exception {
        BackendStub backend = TestBackend.start();
        BillInvoice invoice = waterBill();
        invoice.findViewById(R.id.btn_pay_now).performClick();
        PaymentFetchDataActivity payment = follow(invoice, PaymentFetchDataActivity.class);
        waitFor(() -> texts(payment).contains("Pay With PhonePe"));
        payment.findViewById(R.id.paymentFetchDataActivityRBPhonePayPayType).performClick();
        payment.findViewById(R.id.paymentFetchDataActivityFBPay).performClick(); // the e-mail kept at sign-in goes with it
        // The returned activity is not used; building it is what leads to the failure dialog.
        follow(payment, PayWithPhonePeActivity.class); // PhonePe's app takes no payment here
        // Every shown dialog is searched, so the failure dialog matches whatever other dialogs are
        // open.
        java.util.function.BooleanSupplier failed = () -> ShadowDialog.getShownDialogs().stream()
                .anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains("Payment failed"));
        waitFor(failed);

        assertTrue(failed.getAsBoolean());
        // The failed attempt is stored with status "2", and its payment_hash_code holds the
        // payment app's name.
        assertEquals("PhonePe", backend.store().find("payment_transaction", "status", "2").get("payment_hash_code").getAsString()); // kept as failed
        assertEquals("2", backend.store().find("bill", "receive_bill_id", "1").get("receive_bill_status").getAsString()); // still due
    }
}
