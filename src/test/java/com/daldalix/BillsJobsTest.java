/*
 * Drives the resident's money screens end to end under Robolectric: the wallet, bills,
 * maintenance, penalties and membership renewal, each reached from the dashboard's home menu. Most
 * tests sign in, open a list through TestSession, wait with AppStart.waitFor until the backend's
 * reply fills it, then tap through the invoice or details screen to PaymentFetchDataActivity and
 * on to the chosen gateway's activity. Results are checked either on screen after a second
 * dashboard refetches the lists, or in the records the BackendStub store kept. Paytm's outcome is
 * set through TransactionManager.answerPaid before its screen starts, and the @After hook sets it
 * back to unpaid. Tests that alter a seeded record in the shared store put it back in a finally
 * block.
 */
package com.daldalix;

import static com.daldalix.AppStart.started;
import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.daldalix.Maintenance.MaintenanceInvoice;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.bill.BillInvoice;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.payment.razorPay.PayWithRazorPayActivity;
import com.daldalix.penalty.PenaltyDetailsActivity;
import com.daldalix.wallet.WalletHomeActivity;
import com.google.gson.JsonObject;
import com.paytm.pgsdk.TransactionManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;

import backendstub.BackendStub;

/** Bills, maintenance, penalties and membership paid through the society's gateways, and the wallet, as a signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp") // a phone tall enough to show several rows of each list
public class BillsJobsTest {

    /** The seeded resident, signed in through the app's own login calls. */
    private static BackendStub signIn() throws Exception {
        // TestSession.signIn runs the app's login first; the BackendStub returned afterwards lets
        // a test read and alter the same records the app's calls are answered from.
        TestSession.signIn();
        return TestBackend.start();
    }

    /**
     * Runs after every test, so a test that made Paytm answer paid never leaves later Paytm
     * screens succeeding; tests that expect a failed attempt rely on this unpaid default.
     */
    @After
    public void paytmUnpaidAgain() {
        TransactionManager.answerPaid(false);
    }

    /** The dashboard of the signed-in member with the home-menu entry tapped. */
    private static DashBoardActivity menu(String menuClick) throws Exception {
        // Calling this a second time after a payment is how the tests see the lists as the backend
        // now holds them, not as they were first drawn.
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, menuClick);
        return dashboard;
    }

    /**
     * Polls until the list view exists and has at least one laid-out row, so a following
     * getChildAt(0) never lands on an empty list; only rows on screen count as children.
     */
    private static RecyclerView listed(Activity screen, int id) throws InterruptedException {
        waitFor(() -> screen.findViewById(id) != null && ((RecyclerView) screen.findViewById(id)).getChildCount() > 0);
        return screen.findViewById(id);
    }

    /** Whether a dialog on screen shows the text. */
    private static boolean shown(String text) {
        // ShadowDialog keeps every dialog shown during the test, dismissed ones included, so
        // isShowing limits the match to dialogs still open; the text may sit anywhere in the
        // dialog's view tree.
        return ShadowDialog.getShownDialogs().stream().anyMatch(d -> d.isShowing() && texts(d.getWindow().getDecorView()).contains(text));
    }

    /** The payment screen that `from` opened, its gateway's radio chosen and Pay tapped (the e-mail kept at sign-in goes with it); the gateway's screen. */
    private static <T extends Activity> T pay(Activity from, int radio, Class<T> gateway) throws InterruptedException {
        // Runs pending main-looper work so the start request from the caller's last tap is
        // recorded before started looks for the payment screen.
        shadowOf(Looper.getMainLooper()).idle();
        PaymentFetchDataActivity payment = started(from, PaymentFetchDataActivity.class);
        // The gateway radios show only once the payment screen's reply has listed the society's
        // gateways; tapping earlier would hit a hidden view.
        waitFor(() -> payment.findViewById(radio).isShown());
        payment.findViewById(radio).performClick();
        payment.findViewById(R.id.paymentFetchDataActivityFBPay).performClick();
        // Idles again so the Pay tap's work, including starting the gateway screen, has run before
        // that screen is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        return started(payment, gateway);
    }

    @Test
    public void walletShowsTheBalanceOfTheResidentsEntries() throws Exception {
        com.daldalix.activity.DashBoardActivity dashboard = TestSession.openDashboard(); // the member's seeded entries: +500, -120
        TestSession.openMenu(dashboard, "WalletHomeActivity");
        WalletHomeActivity wallet = started(dashboard, WalletHomeActivity.class);
        RecyclerView list = wallet.findViewById(R.id.recy_transection);
        // The list stays empty until the wallet reply arrives, so both an adapter and a laid-out
        // row are awaited before counting.
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(2, list.getAdapter().getItemCount()); // the other member's entry is not listed
        TextView total = wallet.findViewById(R.id.tv_total_amount);
        // The two seeded entries give 500.00 - 120.00 = 380.00; endsWith leaves room for a
        // currency sign or label before the figure.
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("380.00"));
        String shown = texts(wallet);
        assertTrue(shown, shown.contains("Refund of clubhouse deposit") && shown.contains("+ 500.00"));
    }

    @Test
    public void aWalletReplyThatDoesNotParseShowsNoData() throws Exception {
        // The seeded entry is altered in the shared store before any screen opens, so the wallet's
        // reply carries the changed field from its first fetch.
        JsonObject entry = TestBackend.start().store().find("wallet_transaction", "wallet_transaction_id", "1");
        // The original remark is kept so the finally block can restore it for later tests that
        // share this store.
        com.google.gson.JsonElement remark = entry.get("remark");
        entry.add("remark", new JsonObject()); // the reply carries the entry's remark as an object, not as text
        try {
            DashBoardActivity dashboard = TestSession.openDashboard();
            TestSession.openMenu(dashboard, "WalletHomeActivity");
            WalletHomeActivity wallet = started(dashboard, WalletHomeActivity.class);
            // The empty-state row appearing is the sign that the reply was handled as a failure
            // rather than left loading.
            waitFor(() -> wallet.findViewById(R.id.lin_no_data).isShown());
            assertEquals(View.VISIBLE, wallet.findViewById(R.id.lin_no_data).getVisibility());
            // The progress bar must also be gone, so a reply that fails to parse does not leave a
            // spinner over the empty state.
            assertEquals(View.GONE, wallet.findViewById(R.id.ps_bar).getVisibility());
        } finally {
            entry.add("remark", remark);
        }
    }

    @Test
    public void aBillPaidThroughPaytmIsListedPaidWithTheDuesRecomputed() throws Exception {
        signIn();
        DashBoardActivity host = menu("BillsFragment");
        ((ViewPager2) host.findViewById(R.id.BillsFragmentviewpager)).setCurrentItem(1, false); // swiped to the bills
        // The bills page's list fills only after its own reply, so the wait is on the list rather
        // than on the pager switch.
        RecyclerView bills = listed(host, R.id.BillDetailFragmentListOfBill);
        // Before payment the unit owes 300.00, the same figure the water bill's invoice is awaited
        // for below.
        assertTrue(texts(host.findViewById(R.id.BillDetailFragmentDue)), texts(host.findViewById(R.id.BillDetailFragmentDue)).endsWith("300.00"));
        bills.getChildAt(0).performClick(); // the water bill, due
        BillInvoice invoice = started(host, BillInvoice.class);
        // Waiting for the amount means the invoice's data has loaded before Pay now is tapped.
        waitFor(() -> texts(invoice).contains("300.00"));
        invoice.findViewById(R.id.btn_pay_now).performClick();

        PaymentFetchDataActivity payment = started(invoice, PaymentFetchDataActivity.class);
        // Pay With Paytm showing means the gateway list has arrived, so the other gateways can be
        // checked in one snapshot of the screen's text.
        waitFor(() -> texts(payment).contains("Pay With Paytm"));
        String shown = texts(payment); // the society's gateways, and no row of another
        assertTrue(shown, shown.contains("Pay With Razorpay") && shown.contains("Pay With PhonePe") && shown.contains("Pay With Flutterwave")
                && !shown.contains("Payment fetch data activity"));
        payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).performClick();
        payment.findViewById(R.id.paymentFetchDataActivityFBPay).performClick(); // the e-mail kept at sign-in goes with it
        // Set before the Paytm screen is started so its transaction comes back paid; the @After
        // hook resets it.
        TransactionManager.answerPaid(true);
        started(payment, PayWithPaytmActivity.class);
        waitFor(() -> shown("Payment Success"));
        assertTrue(shown("Payment Success"));

        // A new dashboard refetches the bills, so the figures below come from the backend after
        // the payment was recorded.
        DashBoardActivity again = menu("BillsFragment");
        ((ViewPager2) again.findViewById(R.id.BillsFragmentviewpager)).setCurrentItem(1, false);
        RecyclerView listedAgain = listed(again, R.id.BillDetailFragmentListOfBill);
        // Waits until the paid total reaches 500.00; due is then checked to have fallen from
        // 300.00 to 0.00 now the water bill is settled.
        waitFor(() -> texts(again.findViewById(R.id.BillDetailFragmentBillPaid)).endsWith("500.00"));
        assertTrue(texts(again.findViewById(R.id.BillDetailFragmentDue)), texts(again.findViewById(R.id.BillDetailFragmentDue)).endsWith("0.00"));
        assertTrue(texts(listedAgain), !texts(listedAgain).contains("Unpaid"));
        listedAgain.getChildAt(0).performClick();
        BillInvoice paid = started(again, BillInvoice.class);
        // Today's date is built with the same dd-MM-yyyy pattern the invoice shows, so the check
        // holds whatever day the test runs.
        waitFor(() -> texts(paid).contains(LocalDate.now().format(DateTimeFormatter.ofPattern("dd-MM-yyyy")))); // the day it was paid
        // A paid bill must show no Pay now button.
        assertTrue(texts(paid), !paid.findViewById(R.id.btn_pay_now).isShown());
    }

    @Test
    public void aPaidBillWithADiscountPercentageButNoDiscountAmountIsShown() throws Exception {
        signIn();
        DashBoardActivity host = menu("BillsFragment");
        ((ViewPager2) host.findViewById(R.id.BillsFragmentviewpager)).setCurrentItem(1, false);
        RecyclerView bills = listed(host, R.id.BillDetailFragmentListOfBill);
        // The toast count is taken before the tap, so any error toast raised while the invoice
        // loads shows up as a difference at the end.
        int toasts = ShadowToast.shownToastCount();
        bills.getChildAt(2).performClick(); // the club house, paid; 10 % discount without an amount (bill.json)
        BillInvoice invoice = started(host, BillInvoice.class);
        waitFor(() -> texts(invoice).contains("Club house booking"));
        // A condition that never holds makes waitFor run the looper for the whole timeout given,
        // leaving time for any late reply or error toast before the checks.
        waitFor(() -> false, 300);
        // With a discount percentage but no discount amount, the invoice shows the bill and keeps
        // the discount row hidden.
        assertTrue(texts(invoice), texts(invoice).contains("Club house booking") && !invoice.findViewById(R.id.relViewDisCount).isShown());
        assertEquals(toasts, ShadowToast.shownToastCount()); // no error told
    }

    @Test
    public void aMemberWithoutAnEmailGivesOneAndTheAttemptIsKeptUnderTheSocietysPaytm() throws Exception {
        BackendStub backend = signIn();
        DashBoardActivity host = menu("BillsFragment");
        ((ViewPager2) host.findViewById(R.id.BillsFragmentviewpager)).setCurrentItem(1, false);
        listed(host, R.id.BillDetailFragmentListOfBill).getChildAt(0).performClick(); // the water bill, due
        BillInvoice invoice = started(host, BillInvoice.class);
        waitFor(() -> texts(invoice).contains("300.00"));
        invoice.findViewById(R.id.btn_pay_now).performClick();
        PaymentFetchDataActivity payment = started(invoice, PaymentFetchDataActivity.class);
        waitFor(() -> texts(payment).contains("Pay With Paytm"));
        // Blanking the kept e-mail through the app's own preferences makes the Pay tap take the
        // branch that asks for one.
        new com.daldalix.utils.PreferenceManager(payment).setKeyValueString("email", ""); // the member gave no e-mail
        payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).performClick();
        payment.findViewById(R.id.paymentFetchDataActivityFBPay).performClick(); // the e-mail is asked for
        // The e-mail dialog is found among showing dialogs by its input field; get() fails the
        // test if no such dialog opened.
        android.app.Dialog asked = ShadowDialog.getShownDialogs().stream().filter(d -> d.isShowing() && d.findViewById(R.id.et_g_name) != null).findFirst().get();
        ((android.widget.EditText) asked.findViewById(R.id.et_g_name)).setText("asha@example.com");
        asked.findViewById(R.id.btn_yes).performClick();
        started(payment, PayWithPaytmActivity.class); // Paytm takes no payment here
        // The failure dialog confirms the attempt has ended before the store is read.
        waitFor(() -> shown("Payment failed!"));

        // The attempt is read from the backend's store rather than the screen, since only the
        // stored record shows which gateway it was filed under.
        com.google.gson.JsonArray told = backend.store().collection("payment_transaction");
        JsonObject attempt = told.get(told.size() - 1).getAsJsonObject(); // this attempt, as the Paytm screen told it
        assertEquals("Paytm", attempt.get("payment_hash_code").getAsString());
        assertTrue(attempt.toString(), attempt.has("payment_getway_master_id"));
        assertEquals("4", attempt.get("payment_getway_master_id").getAsString()); // the society's Paytm
    }

    @Test
    public void maintenancePaidThroughRazorpayIsListedPaid() throws Exception {
        signIn();
        DashBoardActivity host = menu("BillsFragment");
        // The maintenance list is on the pager's first page, so unlike the bills no page switch is
        // needed.
        RecyclerView list = listed(host, R.id.ListOfMaintanence);
        assertTrue(texts(host), texts(host).contains("4000.00") && texts(host).contains("3500.00")); // due: 2500 + 1500 left of October
        list.getChildAt(0).performClick(); // December, unpaid
        MaintenanceInvoice invoice = started(host, MaintenanceInvoice.class);
        waitFor(() -> texts(invoice).contains("Monthly maintenance"));
        invoice.findViewById(R.id.new_btn_pay_now).performClick();
        // The shared pay helper picks Razorpay's radio and taps Pay from the maintenance invoice.
        PayWithRazorPayActivity razorpay = pay(invoice, R.id.paymentFetchDataActivityRBRazorPayPayType, PayWithRazorPayActivity.class);
        waitFor(razorpay::isFinishing); // no Razorpay account behind the placeholder key: no order is made
        // The checkout's success callback is called directly with a made-up payment id, so the
        // screen's own success path runs without any checkout.
        razorpay.onPaymentSuccess("pay_M1202", null); // as Razorpay's checkout tells its host

        DashBoardActivity again = menu("BillsFragment");
        // 3500.00 already paid plus December's 2500.00 gives 6000.00 paid, and the 4000.00 due
        // less 2500.00 leaves October's 1500.00.
        waitFor(() -> texts(again).contains("6000.00"));
        assertTrue(texts(again), texts(again).contains("6000.00") && texts(again).contains("1500.00") && !texts(again).contains("Unpaid"));
    }

    @Test
    public void aMaintenanceBillWithdrawnBeforeItIsOpenedShowsTheServersMessageAndNoLoadingOverlay() throws Exception {
        BackendStub backend = signIn();
        DashBoardActivity host = menu("BillsFragment");
        RecyclerView list = listed(host, R.id.ListOfMaintanence);
        // Altered after the list has drawn its rows, so the November row is still tappable while
        // the invoice's own fetch no longer finds the bill.
        JsonObject november = backend.store().find("maintenance", "receive_maintenance_id", "2");
        november.addProperty("unit_id", "3"); // the office moves it off the unit after the list showed it
        try {
            list.getChildAt(1).performClick(); // November
            MaintenanceInvoice invoice = started(host, MaintenanceInvoice.class);
            waitFor(() -> "Maintenance not found".equals(ShadowToast.getTextOfLatestToast()));
            assertEquals("Maintenance not found", ShadowToast.getTextOfLatestToast());
            // Once the not-found message is shown, the loading overlay must be gone rather than
            // left over the screen.
            assertEquals(View.GONE, invoice.findViewById(R.id.loading).getVisibility());
            // With no bill loaded, Already paid must start nothing.
            invoice.findViewById(R.id.btnAlreadyPaid).performClick(); // no bill loaded: nothing to report paid
            shadowOf(Looper.getMainLooper()).idle();
            // getNextStartedActivity returns null when no activity was started since the last
            // call.
            assertEquals(null, shadowOf(invoice).getNextStartedActivity());
        } finally {
            // Restored in finally so a failed assertion does not leave November off the unit for
            // the tests that follow.
            november.addProperty("unit_id", TestSession.UNIT_ID);
        }
    }

    @Test
    public void aPenaltyPaidThroughPaytmIsListedPaid() throws Exception {
        signIn(); // seeded: two penalties of the unit (one unpaid), one of another unit
        DashBoardActivity host = menu("PenaltyFragment");
        RecyclerView list = listed(host, R.id.recy_list_penalti);
        // Counting adapter items rather than laid-out rows checks what the reply held, not just
        // what fits on screen.
        assertEquals(2, list.getAdapter().getItemCount());
        list.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        PenaltyDetailsActivity details = started(host, PenaltyDetailsActivity.class);
        assertTrue(texts(details), texts(details).contains("500.00"));
        details.findViewById(R.id.btnPay).performClick();
        // Set after the details screen's Pay tap but before pay() starts the Paytm screen, so that
        // screen's transaction comes back paid.
        TransactionManager.answerPaid(true);
        pay(details, R.id.paymentFetchDataActivityRBPaytmPayType, PayWithPaytmActivity.class);
        waitFor(() -> shown("Penalty paid successfully."));
        assertTrue(shown("Penalty paid successfully."));

        DashBoardActivity again = menu("PenaltyFragment");
        RecyclerView listedAgain = listed(again, R.id.recy_list_penalti);
        // The refreshed list's reply arrives after the dashboard opens, so the old Unpaid label is
        // awaited away before asserting.
        waitFor(() -> !texts(listedAgain).contains("Unpaid"));
        assertTrue(texts(listedAgain), !texts(listedAgain).contains("Unpaid") && texts(listedAgain).contains("Paid"));
    }

    @Test
    public void aPenaltyLeftUnpaidInPaytmWithTheWalletIsAskedAndRecordedLessTheWallet() throws Exception {
        BackendStub backend = signIn(); // the wallet's 380.00 goes to the 500.00 penalty; 1% on the 120.00 left
        DashBoardActivity host = menu("PenaltyFragment");
        listed(host, R.id.recy_list_penalti).getChildAt(0).findViewById(R.id.btn_pay).performClick();
        PenaltyDetailsActivity details = started(host, PenaltyDetailsActivity.class);
        details.findViewById(R.id.btnPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        PaymentFetchDataActivity payment = started(details, PaymentFetchDataActivity.class);
        waitFor(() -> payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).isShown());
        // Ticking the wallet box before choosing the gateway puts the wallet balance against the
        // penalty, leaving less for Paytm.
        payment.findViewById(R.id.chbUseWallet).performClick();
        payment.findViewById(R.id.paymentFetchDataActivityRBPaytmPayType).performClick();
        payment.findViewById(R.id.paymentFetchDataActivityFBPay).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The order id handed to the Paytm screen ties the stored order and transaction to this
        // attempt.
        String order = started(payment, PayWithPaytmActivity.class).getIntent().getStringExtra("ord_id"); // Paytm takes no payment here
        // The transaction record appears only once the Paytm screen has reported the attempt, so
        // it is awaited by order id.
        waitFor(() -> backend.store().find("payment_transaction", "order_id", order) != null);

        // 500.00 - 380.00 from the wallet leaves 120.00; 1% of that is 1.20, so the order asks
        // 121.20.
        assertEquals("121.20", backend.store().find("payment_order", "ord_id", order).get("transaction_amount").getAsString());
        JsonObject failed = backend.store().find("payment_transaction", "order_id", order); // this attempt's, as told by the Paytm screen
        assertEquals("failed", failed.get("payment_status").getAsString());
        // Compared as a number within 0.001, so the stored amount may be written 121.2 or 121.20.
        assertEquals(121.2, Double.parseDouble(failed.get("payment_transactions_amount").getAsString()), 0.001);
        assertEquals("Paytm", failed.get("payment_hash_code").getAsString());
    }

    @Test
    public void renewalPaidThroughPaytmMovesTheMembershipOn() throws Exception {
        signIn();
        DashBoardActivity host = menu("renewPaymentfragment");
        RecyclerView plans = listed(host, R.id.Re_Payment);
        // Before payment the screen shows the membership's past expiry.
        assertTrue(texts(host), texts(host).contains("31-03-2026")); // expired
        plans.getChildAt(0).findViewById(R.id.txtPayNow).performClick(); // the annual plan
        TransactionManager.answerPaid(true);
        pay(host, R.id.paymentFetchDataActivityRBPaytmPayType, PayWithPaytmActivity.class);
        waitFor(() -> shown("Payment Success"));
        assertTrue(shown("Payment Success"));

        // Paying the annual plan today moves expiry to twelve months from now, formatted as the
        // screen shows it.
        String expires = LocalDate.now().plusMonths(12).format(DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        DashBoardActivity again = menu("renewPaymentfragment");
        waitFor(() -> texts(again).contains(expires));
        // With Pay now gone, no plan is offered as due any more.
        assertTrue(texts(again), texts(again).contains(expires) && !texts(again).contains("Pay now")); // no longer expired
    }
}
