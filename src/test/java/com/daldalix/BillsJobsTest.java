package com.daldalix;

import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.bill.BillDetailFragment;
import com.daldalix.facility.AllFacilityFragment;
import com.daldalix.facility.BookAllTypeFacilityActivity;
import com.daldalix.networkResponce.FacilityFullDetailsResponse;
import com.daldalix.facility.FacilityDetails;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.flutterWave.PayWithFlutterWaveActivity;
import com.flutterwave.raveandroid.RavePayActivity;
import com.google.gson.Gson;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.VariableBag;
import com.daldalix.wallet.WalletHomeActivity;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;

import backendstub.BackendStub;

/** Bills, payments, wallet and facilities, as a signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
public class BillsJobsTest {

    /** The seeded resident, signed in through the app's own login calls. */
    private static BackendStub signIn() throws Exception {
        TestSession.signIn();
        return TestBackend.start();
    }

    @Test
    public void walletShowsTheBalanceOfTheResidentsEntries() throws Exception {
        com.daldalix.activity.DashBoardActivity dashboard = TestSession.openDashboard(); // the member's seeded entries: +500, -120
        TestSession.openMenu(dashboard, "WalletHomeActivity");
        Intent opened = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(WalletHomeActivity.class.getName(), opened.getComponent().getClassName());
        WalletHomeActivity wallet = Robolectric.buildActivity(WalletHomeActivity.class, opened).setup().get();
        RecyclerView list = wallet.findViewById(R.id.recy_transection);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(2, list.getAdapter().getItemCount()); // the other member's entry is not listed
        TextView total = wallet.findViewById(R.id.tv_total_amount);
        assertTrue(total.getText().toString(), total.getText().toString().endsWith("380.00"));
        String shown = texts(wallet);
        assertTrue(shown, shown.contains("Refund of clubhouse deposit") && shown.contains("+ 500.00"));
    }

    @Test
    public void paymentScreenShowsTheBillAmountAndTheSocietysGateway() throws Exception {
        BackendStub backend = signIn();
        JsonObject gateway = new JsonObject();
        gateway.addProperty("society_id", TestSession.SOCIETY_ID);
        gateway.addProperty("payment_getway_name", "Flutterwave");
        gateway.addProperty("isvisitors", "0");
        gateway.addProperty("remark", "Cards and mobile money");
        gateway.addProperty("transaction_charges_percent", "2");
        backend.store().add("payment_gateway", "society_payment_getway_id", gateway);

        // As BillInvoice opens it for a bill.
        PaymentPayload payload = new PaymentPayload();
        payload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_BILL);
        payload.setPaymentForName("Water bill");
        payload.setPaymentAmount("250");
        payload.setPaymentFor("Bill");
        payload.setPaymentBalanceSheetId("1");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PaymentFetchDataActivity.class);
        intent.putExtra("paymentPayload", payload);
        PaymentFetchDataActivity payment = Robolectric.buildActivity(PaymentFetchDataActivity.class, intent).setup().get();
        TextView payWith = payment.findViewById(R.id.paymentFetchDataActivityRBFlutterWavePayType);
        waitFor(() -> payWith.isShown());

        String shown = texts(payment);
        assertTrue(shown, shown.contains("Water bill") && shown.contains("250"));
        assertTrue(shown, shown.contains("Pay With Flutterwave") && shown.contains("Cards and mobile money"));
    }

    @Test
    public void cancelledGatewayPaymentLeavesTheBillUnpaid() throws Exception {
        signIn();
        PaymentPayload payload = new PaymentPayload();
        payload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_BILL);
        payload.setPaymentForName("Water bill");
        payload.setPaymentAmount("250");
        PaymentGatewayResponse.PaymentsGateway gateway = new Gson().fromJson(
                "{\"payment_getway_name\":\"Flutterwave\",\"transaction_amount\":\"255.00\",\"currency\":\"INR\"}",
                PaymentGatewayResponse.PaymentsGateway.class);
        // As PaymentFetchDataActivity opens the gateway.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PayWithFlutterWaveActivity.class);
        intent.putExtra("paymentPayload", payload);
        intent.putExtra("payCurrentGateway", gateway);
        PayWithFlutterWaveActivity pay = Robolectric.buildActivity(PayWithFlutterWaveActivity.class, intent).setup().get();

        ShadowActivity.IntentForResult checkout = shadowOf(pay).getNextStartedActivityForResult();
        assertEquals(RavePayActivity.class.getName(), checkout.intent.getComponent().getClassName());
        RavePayActivity rave = Robolectric.buildActivity(RavePayActivity.class, checkout.intent).setup().get();
        shadowOf(pay).receiveResult(checkout.intent, shadowOf(rave).getResultCode(), shadowOf(rave).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(RavePayActivity.RESULT_CANCELLED, shadowOf(rave).getResultCode());
        assertTrue(pay.isFinishing());
        // No transaction result goes back, so the payment screen records nothing as paid.
        assertEquals(null, shadowOf(pay).getResultIntent().getStringExtra("transaction_result"));
    }

    @Test
    public void billListShowsTheUnitsBillsWithPaidAndDueTotals() throws Exception {
        signIn(); // seeded: the unit's water bill (300, due), electricity bill (awaiting its reading), club house (200, paid)

        // As BillsFragment's pager shows it for "All" months of 2026.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new BillDetailFragment("2026", "All")).commitNow();
        RecyclerView list = host.findViewById(R.id.BillDetailFragmentListOfBill);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(3, list.getAdapter().getItemCount()); // the other unit's bill is not listed
        String shown = texts(host);
        assertTrue(shown, shown.contains("Water bill") && shown.contains("300.00"));
        TextView due = host.findViewById(R.id.BillDetailFragmentDue), paid = host.findViewById(R.id.BillDetailFragmentBillPaid);
        assertTrue(due.getText().toString(), due.getText().toString().endsWith("300.00"));
        assertTrue(paid.getText().toString(), paid.getText().toString().endsWith("200.00"));
    }

    @Test
    public void facilityListShowsTheSocietysFacilitiesAndOpensOne() throws Exception {
        BackendStub backend = signIn();
        JsonObject hall = new JsonObject();
        hall.addProperty("society_id", TestSession.SOCIETY_ID);
        hall.addProperty("facility_name", "Party hall");
        hall.addProperty("facility_description", "Seats 80");
        String hallId = backend.store().add("facility", "facility_id", hall);
        JsonObject pool = hall.deepCopy();
        pool.addProperty("society_id", "2");
        pool.addProperty("facility_name", "Other society's pool");
        backend.store().add("facility", "facility_id", pool);

        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new AllFacilityFragment()).commitNow();
        RecyclerView list = host.findViewById(R.id.recy_facility_list);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(3, list.getAdapter().getItemCount()); // the two seeded and the hall
        String shown = texts(host);
        assertTrue(shown, shown.contains("Party hall") && shown.contains("Seats 80") && !shown.contains("Other society's pool"));
        list.getChildAt(2).performClick();
        Intent next = shadowOf(host).getNextStartedActivity();
        assertEquals(FacilityDetails.class.getName(), next.getComponent().getClassName());
        assertEquals(hallId, next.getStringExtra("facility_id"));
    }

    private static JsonObject slot(String start) {
        JsonObject o = new JsonObject();
        o.addProperty("facility_id", "7");
        o.addProperty("facility_start_time", start);
        o.addProperty("book_price", "100.00");
        return o;
    }

    @Test
    public void bookingOffersOnlyTheSlotsNotBookedThatDay() throws Exception {
        BackendStub backend = signIn();
        backend.store().add("facility_schedule", "facility_schedule_id", slot("09:00 AM"));
        String taken = backend.store().add("facility_schedule", "facility_schedule_id", slot("10:00 AM"));
        backend.store().add("facility_schedule", "facility_schedule_id", slot("11:00 AM"));
        JsonObject booking = new JsonObject();
        booking.addProperty("facility_id", "7");
        booking.addProperty("booked_date", "20-12-2026");
        booking.addProperty("facility_schedule_id", taken);
        backend.store().add("facility_booking", "facility_booking_id", booking);

        // As FacilityDetails opens it with the facility's details.
        FacilityFullDetailsResponse details = new Gson().fromJson("{\"facility_id\":\"7\",\"facility_name\":\"Tennis court\","
                + "\"facility_type\":\"1\",\"person_limit\":\"2\",\"facility_amount\":\"100\","
                + "\"facility_amount_included_tax\":\"118\",\"balancesheet_id\":\"1\"}", FacilityFullDetailsResponse.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BookAllTypeFacilityActivity.class);
        intent.putExtra("facilityFullDetailsResponse", details);
        BookAllTypeFacilityActivity book = Robolectric.buildActivity(BookAllTypeFacilityActivity.class, intent).setup().get();
        book.CheckDate("20-12-2026", "1"); // what picking the date does
        TextView pickSlots = book.findViewById(R.id.tv_select_time);
        waitFor(pickSlots::hasOnClickListeners); // the free slots have come

        pickSlots.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView slots = null;
        for (android.app.Dialog shownDialog : ShadowDialog.getShownDialogs()) {
            slots = slots != null ? slots : shownDialog.findViewById(R.id.recy_slot);
        }
        assertTrue("no slot picker among " + ShadowDialog.getShownDialogs(), slots != null);
        RecyclerView picker = slots;
        waitFor(() -> picker.getChildCount() > 0);
        assertEquals(2, picker.getAdapter().getItemCount());
        String shown = String.join("\n", AppStart.visibleTexts(picker, new ArrayList<>()));
        assertTrue(shown, shown.contains("09:00 AM") && shown.contains("11:00 AM") && !shown.contains("10:00 AM"));
    }

    @Test
    public void penaltiesListShowsTheUnitsPenalties() throws Exception {
        signIn(); // seeded: two penalties of the unit, one of another unit

        AppCompatActivity host = TestSession.startDashboard();
        TestSession.openMenu((com.daldalix.activity.DashBoardActivity) host, "PenaltyFragment");
        RecyclerView list = host.findViewById(R.id.recy_list_penalti);
        waitFor(() -> list.getAdapter() != null && list.getChildCount() > 0);

        assertEquals(2, list.getAdapter().getItemCount()); // the other unit's penalty is not listed
        String shown = texts(host);
        assertTrue(shown, shown.contains("Parking In Fire Lane") && shown.contains("500"));
    }
}
