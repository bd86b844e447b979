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
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.Maintenance.MaintenanceInvoice;
import com.daldalix.bill.BillInvoice;
import com.daldalix.bill.BillDetailFragment;
import com.daldalix.bill.CalculateBillUnitActivity;
import com.daldalix.finBook.KhataBookDetailActivity;
import com.daldalix.finBook.KhataBookTransectionDetailsActivity;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.payment.AlreadyPaymentDoneActivity;
import com.daldalix.penalty.PenaltyDetailsActivity;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.payment.flutterWave.PayWithFlutterWaveActivity;
import com.daldalix.payment.payUMoney.PayWithPayUMoneyActivity;
import com.daldalix.payment.paytm.PayWithPaytmActivity;
import com.daldalix.payment.phonePe.PayWithPhonePeActivity;
import com.daldalix.payment.razorPay.PayWithRazorPayActivity;
import com.daldalix.utils.VariableBag;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;


import backendstub.BackendStub;

/** Bills, maintenance, balance sheet, penalties, payments, renewal, khata book and utilities of a signed-in resident. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h1200dp") // a phone tall enough to show several rows of each list
public class MoneyJobsTest {

    private static void gateway(BackendStub backend, String name) {
        JsonObject g = new JsonObject();
        g.addProperty("society_id", TestSession.SOCIETY_ID);
        g.addProperty("payment_getway_name", name);
        g.addProperty("isvisitors", "0");
        g.addProperty("remark", name + " checkout");
        g.addProperty("transaction_charges_percent", "1");
        backend.store().add("payment_gateway", "society_payment_getway_id", g);
    }

    /** The payment screen for a bill, as BillInvoice opens it. */
    private static PaymentFetchDataActivity paymentScreen() throws Exception {
        PaymentPayload payload = new PaymentPayload();
        payload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_BILL);
        payload.setPaymentForName("Water bill");
        payload.setPaymentAmount("250");
        payload.setPaymentFor("Bill");
        payload.setPaymentBalanceSheetId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentFetchDataActivity.class);
        intent.putExtra("paymentPayload", payload);
        PaymentFetchDataActivity payment = Robolectric.buildActivity(PaymentFetchDataActivity.class, intent).setup().get();
        waitFor(() -> texts(payment).contains("Pay With Flutterwave")); // the society's gateways have come
        return payment;
    }

    @Test
    public void eachGatewayRowOrRadioChosenThenPayOpensThatGateway() throws Exception {
        TestSession.signIn();
        BackendStub backend = TestBackend.start();
        for (String name : new String[] {"Payumoney", "Razorpay", "PhonePe", "Flutterwave", "Paytm"}) {
            gateway(backend, name);
        }
        Object[][] taps = {
                {R.id.paymentFetchDataActivityLLPayUMoney, PayWithPayUMoneyActivity.class},
                {R.id.paymentFetchDataActivityRBRazorPayPayType, PayWithRazorPayActivity.class},
                {R.id.paymentFetchDataActivityLLPhonePay, PayWithPhonePeActivity.class},
                {R.id.paymentFetchDataActivityRBFlutterWavePayType, PayWithFlutterWaveActivity.class},
                {R.id.paymentFetchDataActivityRBPaytmPayType, PayWithPaytmActivity.class},
        };
        for (Object[] tap : taps) {
            PaymentFetchDataActivity payment = paymentScreen();
            payment.findViewById((Integer) tap[0]).performClick();
            android.widget.TextView pay = payment.findViewById(R.id.paymentFetchDataActivityFBPay);
            assertTrue(texts(payment), pay.isShown());
            pay.performClick(); // the member's email, kept at sign-in, goes with the payment: no dialog asks for it
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(payment).getNextStartedActivity();
            assertEquals(((Class<?>) tap[1]).getName(), next.getComponent().getClassName());
        }
    }

    /** A tap re-enables bound click handlers through the main looper; an earlier test's looper was reset before that ran. */
    private static void clickable() throws Exception {
        java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        enabled.setAccessible(true);
        enabled.setBoolean(null, true);
    }

    /** The signed-in member's dashboard with the home-menu entry opened. */
    private static AppCompatActivity menu(String menuClick) throws Exception {
        clickable();
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, menuClick);
        return dashboard;
    }

    /** A screen's fragment on its own, as its caller shows it. */
    private static AppCompatActivity host(Fragment fragment) throws Exception {
        clickable();
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        return host;
    }

    private static RecyclerView listed(Activity screen, int id) throws InterruptedException {
        waitFor(() -> screen.findViewById(id) != null && ((RecyclerView) screen.findViewById(id)).getChildCount() > 0);
        return screen.findViewById(id);
    }

    private static <T extends Activity> T follow(Activity from, Class<T> to) throws InterruptedException {
        shadowOf(Looper.getMainLooper()).idle();
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(to.getName(), next.getComponent().getClassName());
        T screen = Robolectric.buildActivity(to, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return screen;
    }

    private static boolean tap(android.view.View view, String text) {
        if (view instanceof android.widget.TextView && text.contentEquals(((android.widget.TextView) view).getText())) {
            return view.performClick();
        }
        boolean tapped = false;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount() && !tapped; i++) {
            tapped = tap(((android.view.ViewGroup) view).getChildAt(i), text);
        }
        return tapped;
    }

    private static android.app.Dialog dialogWith(int id) {
        android.app.Dialog found = null;
        for (android.app.Dialog d : ShadowDialog.getShownDialogs()) {
            found = d.isShowing() && d.findViewById(id) != null ? d : found;
        }
        return found;
    }

    private static PaymentPayload paymentOpened(Activity from) {
        Intent pay = shadowOf(from).getNextStartedActivity();
        assertEquals(PaymentFetchDataActivity.class.getName(), pay.getComponent().getClassName());
        return (PaymentPayload) pay.getSerializableExtra("paymentPayload");
    }

    @Test
    public void billsMenuListsTheUnitsBillsAndAnInvoiceLeadsToPayment() throws Exception {
        AppCompatActivity host = menu("BillsFragment");
        listed(host, R.id.ListOfMaintanence);
        ((androidx.viewpager2.widget.ViewPager2) host.findViewById(R.id.BillsFragmentviewpager)).setCurrentItem(1, false); // swiped to the bills
        RecyclerView bills = listed(host, R.id.BillDetailFragmentListOfBill);
        assertEquals(3, bills.getAdapter().getItemCount());

        bills.getChildAt(0).performClick(); // the water bill, due
        BillInvoice invoice = follow(host, BillInvoice.class);
        waitFor(() -> texts(invoice).contains("300.00"));
        assertTrue(texts(invoice), texts(invoice).contains("Water"));
        invoice.findViewById(R.id.btn_pay_now).performClick();
        assertEquals("300.00", paymentOpened(invoice).getPaymentAmount());
    }

    @Test
    public void maintenanceListShowsTotalsAndTheInvoicePaysWhatIsLeft() throws Exception {
        AppCompatActivity host = menu("BillsFragment");
        RecyclerView list = listed(host, R.id.ListOfMaintanence);
        assertEquals(3, list.getAdapter().getItemCount()); // the other unit's is not listed
        String shown = texts(host);
        assertTrue(shown, shown.contains("4000.00") && shown.contains("3500.00")); // due: 2500 + 1500 left of October

        list.getChildAt(0).performClick(); // December, unpaid
        MaintenanceInvoice invoice = follow(host, MaintenanceInvoice.class);
        waitFor(() -> texts(invoice).contains("Monthly maintenance"));
        invoice.findViewById(R.id.new_btn_pay_now).performClick();
        assertEquals("2500.00", paymentOpened(invoice).getPaymentAmount());
    }

    @Test
    public void balanceSheetListsTheSocietysStatements() throws Exception {
        AppCompatActivity host = menu("BalancesheetFragment");
        RecyclerView list = listed(host, R.id.ListOfBill);
        assertEquals(2, list.getAdapter().getItemCount()); // not the other society's
        String shown = texts(host);
        assertTrue(shown, shown.contains("Maintenance account 2025-26") && shown.contains("maintenance-2025-26.pdf"));
    }

    @Test
    public void unpaidPenaltyOpensItsDetailsAndPayOpensThePaymentScreen() throws Exception {
        AppCompatActivity host = menu("PenaltyFragment");
        RecyclerView list = listed(host, R.id.recy_list_penalti);
        list.getChildAt(0).findViewById(R.id.btn_pay).performClick();
        PenaltyDetailsActivity details = follow(host, PenaltyDetailsActivity.class);
        assertTrue(texts(details), texts(details).contains("500.00"));
        details.findViewById(R.id.btnPay).performClick();
        PaymentPayload payload = paymentOpened(details);
        assertEquals("500", payload.getPaymentAmount());
        assertEquals(VariableBag.PAYMENTFORTYPE_PENALTY, payload.getPaymentTypeFor());
    }

    @Test
    public void khataBookAddsACustomerAndTheirEntriesWithTheBalance() throws Exception {
        BackendStub backend = TestBackend.start();
        AppCompatActivity host = menu("KhataBookFragment");
        host.findViewById(R.id.fab_add).performClick();
        android.app.Dialog add = dialogWith(R.id.et_number);
        ((EditText) add.findViewById(R.id.et_name)).setText("Milk vendor");
        ((EditText) add.findViewById(R.id.et_number)).setText("98765");
        add.findViewById(R.id.btn_emergency_add).performClick(); // too short a mobile: refused here
        assertTrue(backend.store().collection("finbook_customer").isEmpty());
        ((EditText) add.findViewById(R.id.et_number)).setText("9876543210");
        add.findViewById(R.id.btn_emergency_add).performClick();
        RecyclerView customers = listed(host, R.id.recycler_view_all);
        assertTrue(texts(host), texts(host).contains("Milk vendor"));

        customers.getChildAt(0).performClick();
        KhataBookDetailActivity ledger = follow(host, KhataBookDetailActivity.class);
        for (String[] entry : new String[][] {{"give", "800"}, {"got", "300"}}) {
            shadowOf(Looper.getMainLooper()).idle();
            ledger.findViewById(entry[0].equals("give") ? R.id.linearGiveCredit : R.id.linearAcceptPayment).performClick();
            android.app.Dialog form = dialogWith(R.id.et_remark);
            ((EditText) form.findViewById(R.id.et_address)).setText(entry[1]);
            ((EditText) form.findViewById(R.id.et_remark)).setText("December");
            form.findViewById(R.id.btn_emergency_add).performClick();
            waitFor(() -> !form.isShowing());
        }
        RecyclerView entries = listed(ledger, R.id.recykhataBook);
        waitFor(() -> entries.getAdapter().getItemCount() == 2);
        String shown = texts(ledger);
        assertTrue(shown, shown.contains("You will get") && shown.contains("500.00"));

        entries.getChildAt(0).performClick(); // the credit of 800
        KhataBookTransectionDetailsActivity entry = follow(ledger, KhataBookTransectionDetailsActivity.class);
        assertTrue(texts(entry), texts(entry).contains("800") && texts(entry).contains("Milk vendor"));
        entry.findViewById(R.id.iv_delete).performClick();
        android.app.Dialog confirm = ShadowDialog.getLatestDialog();
        tap(confirm.getWindow().getDecorView(), "Delete");
        waitFor(entry::isFinishing);
        KhataBookDetailActivity again = Robolectric.buildActivity(KhataBookDetailActivity.class, ledger.getIntent()).setup().get();
        waitFor(() -> texts(again).contains("You will give"));
        assertTrue(texts(again), texts(again).contains("You will give") && texts(again).contains("300.00"));
    }

    @Test
    public void renewalShowsTheExpiredMembershipAndPaysForAChosenPlan() throws Exception {
        AppCompatActivity host = menu("renewPaymentfragment");
        RecyclerView plans = listed(host, R.id.Re_Payment);
        assertEquals(2, plans.getAdapter().getItemCount()); // the society's plans
        assertTrue(texts(host), texts(host).contains("31-03-2026"));
        plans.getChildAt(0).findViewById(R.id.txtPayNow).performClick(); // shown: the membership has expired
        assertEquals("1200", paymentOpened(host).getPaymentAmount());
    }

    @Test
    public void meterReadingOfABillMakesItDueForTheUnitsUsed() throws Exception {
        BackendStub backend = TestBackend.start();
        TestSession.signIn();
        JsonObject due = backend.store().find("bill", "receive_bill_id", "2").deepCopy(); // as the seeded electricity bill, a year before
        due.addProperty("receive_bill_id", "20");
        due.addProperty("year", "2025");
        backend.store().add("bill", "bill_master_id", due);
        AppCompatActivity host = host(new BillDetailFragment("2025", "All"));
        listed(host, R.id.BillDetailFragmentListOfBill).getChildAt(0).performClick(); // it awaits its reading
        Intent open = shadowOf(host).getNextStartedActivityForResult().intent;
        CalculateBillUnitActivity reading = Robolectric.buildActivity(CalculateBillUnitActivity.class, open).setup().get();
        ((EditText) reading.findViewById(R.id.etNoofUnits)).setText("1240");
        reading.findViewById(R.id.btnSubmit).performClick(); // no photo of the meter yet: refused here
        JsonObject bill = backend.store().find("bill", "receive_bill_id", "20");
        assertEquals("0", bill.get("receive_bill_status").getAsString());

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        shadowOf(Looper.getMainLooper()).idle();
        reading.findViewById(R.id.iv_profile).performClick(); // the meter's photo
        ((androidx.appcompat.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 0, 0);
        shadowOf(Looper.getMainLooper()).idle();
        Intent camera = shadowOf(reading).getNextStartedActivityForResult().intent;
        java.io.File photo = java.io.File.createTempFile("meter", ".png");
        try (java.io.FileOutputStream out = new java.io.FileOutputStream(photo)) {
            android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(reading).receiveResult(camera, Activity.RESULT_OK, new Intent().putExtra("onPhotoTaken", photo.getPath()));

        ((EditText) reading.findViewById(R.id.etNoofUnits)).setText("1180");
        reading.findViewById(R.id.btnSubmit).performClick(); // below the previous reading (1200): refused here
        assertEquals("0", bill.get("receive_bill_status").getAsString());
        ((EditText) reading.findViewById(R.id.etNoofUnits)).setText("1240");
        reading.findViewById(R.id.btnSubmit).performClick();
        waitFor(reading::isFinishing);
        assertEquals("2", bill.get("receive_bill_status").getAsString());
        assertEquals("300.00", bill.get("bill_amount").getAsString()); // 40 units at 7.50
    }

    @Test
    public void paymentMadeOutsideIsSentForTheBillWhichStaysDue() throws Exception {
        BackendStub backend = TestBackend.start();
        TestSession.signIn();
        AppCompatActivity host = host(new BillDetailFragment("2026", "All"));
        listed(host, R.id.BillDetailFragmentListOfBill).getChildAt(0).performClick(); // the water bill, due
        BillInvoice invoice = follow(host, BillInvoice.class);
        waitFor(() -> texts(invoice).contains("300.00"));
        invoice.findViewById(R.id.btnAlreadyPaid).performClick();
        AlreadyPaymentDoneActivity paid = follow(invoice, AlreadyPaymentDoneActivity.class);
        ((EditText) paid.findViewById(R.id.edtTransactionAmount)).setText("250");
        ((EditText) paid.findViewById(R.id.edtTransactionDate)).setText("14-12-2026");
        ((android.widget.Spinner) paid.findViewById(R.id.spinnerTransactionType)).setSelection(1); // cash
        ((EditText) paid.findViewById(R.id.edtTransactionRemark)).setText("Paid at the office");
        paid.findViewById(R.id.btnSavePaymentDetails).performClick(); // not the bill's amount: refused here
        assertEquals(0, backend.store().collection("payment_request").size());

        ((EditText) paid.findViewById(R.id.edtTransactionAmount)).setText("300.00");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        paid.findViewById(R.id.btnSavePaymentDetails).performClick();
        waitFor(paid::isFinishing);
        JsonObject request = backend.store().find("payment_request", "em_received_bill_id", "1");
        assertEquals("300.00", request.get("em_transaction_amount").getAsString());
        assertEquals("2", backend.store().find("bill", "receive_bill_id", "1").get("receive_bill_status").getAsString());

        BillInvoice again = Robolectric.buildActivity(BillInvoice.class, invoice.getIntent()).setup().get(); // the bill opened again
        waitFor(() -> texts(again).contains("Cancel payment request"));
        assertTrue(texts(again), texts(again).contains("Cancel payment request"));
        again.findViewById(R.id.btnAlreadyPaid).performClick(); // the member takes the request back
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "Cancel payment");
        waitFor(again::isFinishing);
        assertEquals(null, backend.store().find("payment_request", "em_received_bill_id", "1"));
    }

    @Test
    public void paytmCheckoutCancelledIsRecordedAsFailedAndTheBillStaysDue() throws Exception {
        BackendStub backend = TestBackend.start();
        TestSession.signIn();
        PaymentPayload payload = new PaymentPayload(); // as PaymentFetchDataActivity hands the water bill to the gateway
        payload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_BILL);
        payload.setPaymentForName("Water bill");
        payload.setPaymentAmount("300.00");
        payload.setPaymentFor("Bill");
        payload.setPaymentReceivedBillId("1");
        payload.setOrderId("ORDER42");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWithPaytmActivity.class);
        intent.putExtra("paymentPayload", payload);
        intent.putExtra("payCurrentGateway", new com.google.gson.Gson().fromJson("{\"payment_getway_name\":\"Paytm\","
                + "\"merchant_id\":\"GREENPARK-PTM\",\"transaction_amount\":\"303.00\"}", com.daldalix.networkResponce.PaymentGatewayResponse.PaymentsGateway.class));
        intent.putExtra("ord_id", "ORDER42");
        PayWithPaytmActivity pay = Robolectric.buildActivity(PayWithPaytmActivity.class, intent).setup().get();
        waitFor(() -> backend.store().find("payment_transaction", "transaction_id", "ORDER42") != null);

        assertEquals("2", backend.store().find("payment_transaction", "transaction_id", "ORDER42").get("status").getAsString());
        assertEquals("unpaid", backend.store().find("payment_order", "ord_id", "ORDER42").get("status").getAsString());
        assertEquals("2", backend.store().find("bill", "receive_bill_id", "1").get("receive_bill_status").getAsString()); // still due
        waitFor(() -> org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Payment failed!", shadowOf(org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }

    @Test
    public void phonePeCheckoutOfABillOrAPlanKeepsThePaymentStartedAndNothingIsPaid() throws Exception {
        BackendStub backend = TestBackend.start();
        TestSession.signIn();
        for (String type : new String[] {VariableBag.PAYMENTFORTYPE_BILL, VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN}) {
            PaymentPayload payload = new PaymentPayload(); // as PaymentFetchDataActivity hands it to the gateway
            payload.setPaymentTypeFor(type);
            payload.setPaymentAmount("300.00");
            payload.setPaymentReceivedBillId("1");
            payload.setPacakgeId("1");
            payload.setOrderId("ORDER-" + type);
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWithPhonePeActivity.class);
            intent.putExtra("paymentPayload", payload);
            intent.putExtra("payCurrentGateway", new com.google.gson.Gson().fromJson("{\"payment_getway_name\":\"PhonePe\","
                    + "\"merchant_id\":\"GREENPARK-PP\",\"transaction_amount\":\"303.00\"}", com.daldalix.networkResponce.PaymentGatewayResponse.PaymentsGateway.class));
            intent.putExtra("ord_id", "ORDER-" + type);
            int before = backend.store().collection("payment_transaction").size();
            Robolectric.buildActivity(PayWithPhonePeActivity.class, intent).setup();
            waitFor(() -> backend.store().collection("payment_transaction").size() > before);
            waitFor(() -> false, 300); // the reply handled: the checkout is refused here
        }
        assertEquals("Initiate", backend.store().find("payment_transaction", "payment_transactions_id", "ORDER-bill").get("payment_status").getAsString());
        assertEquals("PhonePe", backend.store().find("payment_transaction", "ord_id", "ORDER-package_plan").get("pay_using").getAsString());
        assertEquals("2", backend.store().find("bill", "receive_bill_id", "1").get("receive_bill_status").getAsString()); // still due
    }
}
