package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.Month;
import java.time.format.TextStyle;
import java.util.Locale;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class MoneyActions {
    private MoneyActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        switch (r.tag) {
            case "getBillDetailsNew":
                return billDetails(store, r);
            case "addBillUnitNew":
                return meterReading(store, r);
            case "getMaintenanceNew":
                return maintenances(store, r);
            case "getMaintenanceDetailsNew":
                return maintenanceDetails(store, r);
            case "getRenewPlanDetails":
                return renewal(store, r);
            case "addRequest":
                return r.path.endsWith("payment_controller.php") ? paymentRequest(store, r) : null;
            case "generateTokenFUllCall":
                return paymentOrder(store, r);
            case "payUpdate":
            case "paymentTransactions": // Flutterwave's report, sent once its checkout has paid
            case "payPacakgeUpdate":
            case "UpdatePayPenalty":
            case "UpdateBuySellPlan":
                return paymentResult(store, r);
            case "payPending":
            case "payPacakgeInsert":
            case "InsertBuySellPlan":
            case "InsertPayPenalty":
                return paymentStarted(store, r);
            case "deleteRequest":
                return store.remove("payment_request", "payment_request_id", r.get("payment_request_id"))
                        ? Actions.status("200", "Payment request cancelled") : Actions.status("201", "No such request");
            default:
                return r.path.endsWith("fin_book_controller.php") ? khataBook(store, r) : null;
        }
    }

    /** A penalty of the list with whether it can be paid online (unpaid, and the society has a gateway) and its open request. */
    static void penaltyState(Store store, JsonObject p, String society) {
        p.addProperty("pay", "0".equals(Store.str(p, "paid_status")) && payable(store, society));
        request(store, p, "em_penalty_id", Store.str(p, "penalty_id"));
    }

    /**
     * A payment made outside the app, told by the member (AlreadyPaymentDoneActivity): kept in
     * "payment_request" for the office to confirm; the bill, maintenance or penalty stays due.
     */
    private static JsonObject paymentRequest(Store store, BackendStub.Request r) {
        JsonObject request = Actions.item(r);
        request.addProperty("society_id", r.get("em_society_id"));
        request.addProperty("unit_id", r.get("em_unit_id"));
        String id = store.add("payment_request", "payment_request_id", request);
        JsonObject o = Actions.status("200", "Your payment request has been sent");
        o.addProperty("done", true);
        o.addProperty("msg", "Your payment request has been sent");
        o.addProperty("payment_request_id", id);
        return o;
    }

    /** Marks item with the member's open payment request for it (field of "payment_request" equal to id), if any. */
    private static void request(Store store, JsonObject item, String field, String id) {
        JsonObject request = id == null ? null : store.find("payment_request", field, id);
        item.addProperty("already_request", request != null);
        item.addProperty("payment_request_id", request == null ? "" : Store.str(request, "payment_request_id"));
    }

    /** A khata book day as the app shows it. */
    private static final java.time.format.DateTimeFormatter DAY = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);

    /**
     * The member's khata book: customers (collection "finbook_customer", each member's own) and their
     * entries (collection "finbook_passbook"): what the member gave (type "0", credit) and got (type
     * "1", debit); a deleted entry stays listed as deleted (active_status "1"). A customer's balance is
     * the credits less the debits of the entries not deleted: above zero it is due to the member.
     */
    private static JsonObject khataBook(Store store, BackendStub.Request r) {
        String customerId = r.get("finbook_customer_id");
        JsonObject customer = store.find("finbook_customer", "finbook_customer_id", customerId);
        switch (r.tag) {
            case "getCustomer": {
                JsonArray found = new JsonArray();
                for (JsonElement e : store.collection("finbook_customer")) {
                    JsonObject c = e.getAsJsonObject();
                    if (Actions.matches(c, "society_id", r.get("society_id")) && Actions.matches(c, "registered_user_id", r.get("registered_user_id"))) {
                        JsonObject copy = c.deepCopy();
                        double balance = balance(store, Store.str(c, "finbook_customer_id"), null);
                        copy.addProperty("due", balance > 0);
                        copy.addProperty("due_amount", Actions.money(Math.abs(balance)));
                        copy.addProperty("view_msg", balanceText(balance));
                        found.add(copy);
                    }
                }
                JsonObject o = found.size() > 0 ? Actions.status("200", "Customers found") : Actions.status("201", "No customers");
                o.add("customer", found);
                return o;
            }
            case "addCustomer":
            case "editCustomer": {
                JsonObject c = r.tag.equals("addCustomer") ? new JsonObject() : customer;
                if (c == null) {
                    return Actions.status("201", "No such customer");
                }
                c.addProperty("society_id", r.get("society_id"));
                c.addProperty("registered_user_id", r.get("registered_user_id"));
                c.addProperty("customer_name", r.get("emergency_name"));
                c.addProperty("customer_mobile", r.get("number"));
                c.addProperty("customer_address", r.get("add"));
                if (r.tag.equals("addCustomer")) {
                    store.add("finbook_customer", "finbook_customer_id", c);
                }
                return Actions.status("200", "Customer saved");
            }
            case "deleteCustomer":
                store.remove("finbook_customer", "finbook_customer_id", customerId);
                while (store.remove("finbook_passbook", "finbook_customer_id", customerId)) {
                    // each entry of the customer goes too
                }
                return Actions.status("200", "Customer deleted");
            case "setDueDate":
                if (customer == null) {
                    return Actions.status("201", "No such customer");
                }
                customer.addProperty("due_date", java.time.LocalDate.parse(r.get("date1")).format(DAY)); // sent as yyyy-MM-dd, read as the app shows it
                return Actions.status("200", "Due date set");
            case "addTransaction": {
                if (customer == null || Actions.amount(Actions.item(r), "amount") <= 0) {
                    return Actions.status("201", "Enter a valid amount");
                }
                JsonObject t = new JsonObject();
                t.addProperty("society_id", r.get("socity_id"));
                t.addProperty("registered_user_id", r.get("registered_user_id"));
                t.addProperty("finbook_customer_id", customerId);
                t.addProperty("credit_amount", "0".equals(r.get("trasanction_type")) ? r.get("amount") : "");
                t.addProperty("debit_amount", "0".equals(r.get("trasanction_type")) ? "" : r.get("amount"));
                t.addProperty("remark", r.get("remark"));
                t.addProperty("created_date", java.time.LocalDate.now().toString());
                t.addProperty("msg_date_view", java.time.LocalDate.now().format(DAY));
                t.addProperty("active_status", "0");
                t.add("bill_photo", new JsonArray());
                store.add("finbook_passbook", "finbook_passbook_id", t);
                return Actions.status("200", "Entry added");
            }
            case "deleteTransaction": {
                JsonObject t = store.find("finbook_passbook", "finbook_passbook_id", r.get("finbook_passbook_id"));
                if (t == null) {
                    return Actions.status("201", "No such entry");
                }
                t.addProperty("active_status", "1");
                t.addProperty("deleted_date", java.time.LocalDate.now().toString());
                return Actions.status("200", "Entry deleted");
            }
            case "getTransaction": {
                JsonArray entries = new JsonArray();
                double balance = balance(store, customerId, entries);
                JsonObject o = entries.size() > 0 ? Actions.status("200", "Entries found") : Actions.status("201", "No entries");
                o.add("tansaction", entries);
                o.addProperty("due", balance > 0);
                o.addProperty("due_blanace", Actions.money(Math.abs(balance)));
                o.addProperty("view_msg", balanceText(balance));
                o.addProperty("due_date", customer == null ? "" : Store.str(customer, "due_date")); // none set: left out
                return o;
            }
            default:
                return null;
        }
    }

    /** A customer's credits less debits; the entries are copied into entries when it is given. */
    private static double balance(Store store, String customerId, JsonArray entries) {
        double balance = 0;
        for (JsonElement e : store.collection("finbook_passbook")) {
            JsonObject t = e.getAsJsonObject();
            if (Actions.matches(t, "finbook_customer_id", customerId)) {
                boolean deleted = "1".equals(Store.str(t, "active_status"));
                balance += deleted ? 0 : Actions.amount(t, "credit_amount") - Actions.amount(t, "debit_amount");
                if (entries != null) {
                    entries.add(t.deepCopy());
                }
            }
        }
        return balance;
    }

    private static String balanceText(double balance) {
        return balance > 0 ? "You will get" : balance < 0 ? "You will give" : "Settled up";
    }

    /** Whether an item's month and year are those asked; a month or year that names none (All, a hint) is any. */
    static boolean inPeriod(JsonObject item, String month, String year) {
        boolean anyMonth = true;
        for (Month m : Month.values()) {
            anyMonth &= !m.getDisplayName(TextStyle.FULL, Locale.ENGLISH).equalsIgnoreCase(month);
        }
        return (anyMonth || month.equalsIgnoreCase(String.valueOf(Store.str(item, "month"))))
                && (!year.matches("\\d{4}") || Actions.matches(item, "year", year));
    }

    /** Online payment is open when the society has a payment gateway. */
    private static boolean payable(Store store, String society) {
        for (JsonElement e : store.collection("payment_gateway")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", society)) {
                return true;
            }
        }
        return false;
    }

    /** The unit's item of a collection with the id sent; null when there is none. */
    private static JsonObject unitItem(Store store, BackendStub.Request r, String collection, String idField, String id) {
        for (JsonElement e : store.collection(collection)) {
            JsonObject o = e.getAsJsonObject();
            if (Actions.matches(o, "society_id", Actions.societyOf(r)) && Actions.matches(o, "unit_id", r.get("unit_id"))
                    && id.equals(Store.str(o, idField))) {
                return o;
            }
        }
        return null;
    }

    /** A bill of the unit (by receive_billing_id) with its amounts to pay; pay says whether it can be paid online. */
    private static JsonObject billDetails(Store store, BackendStub.Request r) {
        JsonObject b = unitItem(store, r, "bill", "receive_bill_id", r.get("receive_billing_id"));
        if (b == null) {
            return Actions.status("201", "Bill not found");
        }
        JsonObject copy = b.deepCopy();
        double amount = Actions.amount(b, "bill_amount"), total = amount + Actions.amount(b, "user_late_fee");
        copy.addProperty("bill_amount_view", Actions.money(amount));
        copy.addProperty("sub_amount_view", Actions.money(amount));
        copy.addProperty("paybale_amount", Actions.money(total));
        copy.addProperty("paybale_amount_view", Actions.money(total));
        copy.addProperty("minimum_paid_request_amount", Actions.money(total));
        copy.addProperty("pay", "2".equals(Store.str(b, "receive_bill_status")) && payable(store, Actions.societyOf(r)));
        request(store, copy, "em_received_bill_id", Store.str(b, "receive_bill_id"));
        JsonObject o = Actions.status("200", "Bill found");
        JsonArray bills = new JsonArray();
        bills.add(copy);
        o.add("bill", bills);
        return o;
    }

    /**
     * The meter reading of a bill waiting for it (receive_bill_status "0"): the units used are the
     * current reading less the previous one, the bill is those units at the bill's unit price, and it
     * becomes due ("2").
     */
    private static JsonObject meterReading(Store store, BackendStub.Request r) {
        JsonObject b = unitItem(store, r, "bill", "receive_bill_id", r.get("receive_bill_id"));
        if (b == null || !"0".equals(Store.str(b, "receive_bill_status"))) {
            return Actions.status("201", "This bill takes no reading");
        }
        double previous = Double.parseDouble(r.get("previous_unit")), current = Double.parseDouble(r.get("current_unit"));
        if (current < previous) {
            return Actions.status("201", "The current reading is below the previous one");
        }
        b.addProperty("previous_unit_read", r.get("previous_unit"));
        b.addProperty("previous_unit", r.get("previous_unit"));
        b.addProperty("current_unit_read", r.get("current_unit"));
        b.addProperty("no_of_unit", Actions.money(current - previous));
        b.addProperty("bill_amount", Actions.money((current - previous) * Actions.amount(b, "unit_price")));
        b.addProperty("receive_bill_status", "2");
        return Actions.status("200", "Bill generated");
    }

    private static double paidPart(JsonObject m) {
        String state = String.valueOf(Store.str(m, "receive_maintenance_status"));
        return state.equals("0") ? 0 : state.equals("2") ? Actions.amount(m, "partial_amount") : Actions.amount(m, "maintenance_amount");
    }

    /**
     * The unit's maintenance bills (collection "maintenance") of the period asked, with the totals
     * paid and due: receive_maintenance_status "0" is unpaid, "2" paid in part (partial_amount), any
     * other paid.
     */
    private static JsonObject maintenances(Store store, BackendStub.Request r) {
        double paid = 0, due = 0;
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("maintenance")) {
            JsonObject m = e.getAsJsonObject();
            if (!Actions.matches(m, "society_id", Actions.societyOf(r)) || !Actions.matches(m, "unit_id", r.get("unit_id"))
                    || !inPeriod(m, r.get("month"), r.get("year"))) {
                continue;
            }
            String state = String.valueOf(Store.str(m, "receive_maintenance_status"));
            paid += paidPart(m);
            due += Actions.amount(m, "maintenance_amount") - paidPart(m);
            JsonObject copy = m.deepCopy();
            copy.addProperty("receive_maintenance_status_view", state.equals("0") ? "Unpaid" : state.equals("2") ? "Partially paid" : "Paid");
            found.add(copy);
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Maintenance found") : Actions.status("201", "No maintenance");
        o.addProperty("paid_maintenance", Actions.money(paid));
        o.addProperty("remaining_maintenance", Actions.money(due));
        o.add("maintenance", found);
        return o;
    }

    /** A maintenance bill of the unit with what is left to pay; is_pay says whether it can be paid online. */
    private static JsonObject maintenanceDetails(Store store, BackendStub.Request r) {
        JsonObject m = unitItem(store, r, "maintenance", "receive_maintenance_id", r.get("receive_maintenance_id"));
        if (m == null) {
            return Actions.status("201", "Maintenance not found");
        }
        JsonObject o = m.deepCopy();
        double amount = Actions.amount(m, "maintenance_amount"), left = amount - paidPart(m);
        o.addProperty("status", "200");
        o.addProperty("message", "Maintenance found");
        o.addProperty("maintence_amount", Actions.money(amount));
        o.addProperty("original_maintenance_amount", Actions.money(amount));
        o.addProperty("received_amount", Actions.money(paidPart(m)));
        o.addProperty("total_payble_amount", Actions.money(left));
        o.addProperty("total_payble_amount_view", Actions.money(left));
        o.addProperty("balancesheet_id", Store.str(m, "balance_sheet_id"));
        o.addProperty("is_pay", left > 0 && payable(store, Actions.societyOf(r)));
        request(store, o, "em_received_maintenance_id", Store.str(m, "receive_maintenance_id"));
        o.add("receipt", new JsonArray());
        return o;
    }

    /**
     * The member's membership (collection "membership") and the society's plans to renew it with
     * (collection "membership_package"): "200" with the plans, is_package_expire when the expiry date
     * (dd-MM-yyyy) has passed; "201" with the last renewal when the society offers no plan.
     */
    private static JsonObject renewal(Store store, BackendStub.Request r) {
        JsonObject member = null;
        for (JsonElement e : store.collection("membership")) {
            JsonObject m = e.getAsJsonObject();
            if (Actions.matches(m, "society_id", r.get("society_id")) && Actions.matches(m, "user_id", r.get("registered_user_id"))) {
                member = m;
            }
        }
        JsonArray plans = new JsonArray();
        for (JsonElement e : store.collection("membership_package")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", r.get("society_id"))) {
                plans.add(e.deepCopy());
            }
        }
        JsonObject o = plans.size() > 0 ? Actions.status("200", "Plans found") : Actions.status("201", "No plan to renew");
        String expires = member == null ? "" : String.valueOf(Store.str(member, "membership_expire_date"));
        boolean expired = expires.isEmpty() || java.time.LocalDate.parse(expires, java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                .isBefore(java.time.LocalDate.now());
        for (String field : new String[] {"membership_joining_date", "membership_expire_date", "pacakage_name", "package_amount", "transaction_date", "invoice_link"}) {
            o.addProperty(field, member == null || Store.str(member, field) == null ? "" : Store.str(member, field));
        }
        o.addProperty("is_package_expire", expired);
        o.add("package", plans);
        return o;
    }

    /** A gateway order for an amount (collection "payment_order"), with the token its checkout takes; it starts unpaid. */
    private static JsonObject paymentOrder(Store store, BackendStub.Request r) {
        JsonObject order = Actions.item(r);
        order.addProperty("status", "unpaid");
        order.addProperty("txn_token", java.util.UUID.randomUUID().toString());
        store.add("payment_order", "payment_order_id", order);
        JsonObject o = Actions.status("200", "Order created");
        o.addProperty("ORDERID", r.get("ord_id"));
        o.addProperty("TXNTOKEN", Store.str(order, "txn_token"));
        return o;
    }

    /** A gateway payment the app starts (a bill's, a plan's): kept in "payment_transaction" as sent; its id is the transection_id it is reported under. */
    private static JsonObject paymentStarted(Store store, BackendStub.Request r) {
        JsonObject o = Actions.status("200", "Payment initiated");
        o.addProperty("transection_id", store.add("payment_transaction", "payment_transaction_id", Actions.item(r)));
        return o;
    }

    /**
     * What the app tells of a gateway payment (status "1" paid, any other failed; Flutterwave tells
     * only of a paid one): kept in "payment_transaction". A paid one settles what it was for; a
     * failed one is answered with the payment-failed code "201".
     */
    private static JsonObject paymentResult(Store store, BackendStub.Request r) {
        JsonObject sent = Actions.item(r);
        store.add("payment_transaction", "payment_transaction_id", sent);
        if (!"1".equals(r.get("status")) && !r.tag.equals("paymentTransactions")) {
            return Actions.status("201", "Payment failed");
        }
        String type = r.tag.equals("UpdatePayPenalty") ? "penalty" // UpdateBuySellPlan tells a plan ("4") from a post's priority ("5")
                : r.tag.equals("UpdateBuySellPlan") ? ("4".equals(r.get("arg11")) ? "buy_sell_plan" : "buy_sell_priority") : r.get("payment_type_for");
        String today = java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
        double paid = Actions.amount(sent, sent.has("transaction_amount") ? "transaction_amount" : "payment_transactions_amount")
                - Actions.amount(sent, "transaction_charges");
        JsonObject item = null;
        switch (type) {
            case "bill":
                item = unitItem(store, r, "bill", "receive_bill_id", r.get("payment_received_bill_id"));
                if (item != null) {
                    item.addProperty("receive_bill_status", "3");
                    item.addProperty("bill_payment_date", today);
                }
                break;
            case "maintenance": // paid in full, or in part (status "2") with what is paid so far
                item = unitItem(store, r, "maintenance", "receive_maintenance_id", r.get("payment_received_maintenance_id"));
                if (item != null) {
                    double total = paidPart(item) + paid;
                    item.addProperty("receive_maintenance_status", total >= Actions.amount(item, "maintenance_amount") ? "1" : "2");
                    item.addProperty("partial_amount", Actions.money(total));
                }
                break;
            case "penalty":
                item = unitItem(store, r, "penalty", "penalty_id", r.get("penalty_id"));
                if (item != null) {
                    item.addProperty("paid_status", "1");
                }
                break;
            case "facility": // one booking of each slot chosen (by its id, or by its start time as the month-type screen sends it), for the persons (and months) asked, with its slot's share of what was paid
                java.util.List<JsonObject> slots = new java.util.ArrayList<>();
                double prices = 0;
                for (String chosen : r.get("booking_selected_ids").split(",")) {
                    for (JsonElement e : store.collection("facility_schedule")) {
                        JsonObject s = e.getAsJsonObject();
                        if (r.get("facility_id").equals(Store.str(s, "facility_id"))
                                && (chosen.equals(Store.str(s, "facility_schedule_id")) || chosen.equals(Store.str(s, "facility_start_time")))) {
                            slots.add(s);
                            prices += Actions.amount(s, "book_price");
                            break;
                        }
                    }
                }
                for (JsonObject slot : slots) {
                    JsonObject booking = new JsonObject();
                    for (String[] f : new String[][] {{"society_id", "society_id"}, {"unit_id", "unit_id"}, {"facility_id", "facility_id"},
                            {"booked_date", "booked_date"}, {"no_of_person", "person"}, {"no_of_month", "month"}}) {
                        if (!r.get(f[1]).isEmpty()) {
                            booking.addProperty(f[0], r.get(f[1]));
                        }
                    }
                    booking.addProperty("facility_schedule_id", Store.str(slot, "facility_schedule_id"));
                    booking.addProperty("receive_amount", Actions.money(prices > 0 ? paid * Actions.amount(slot, "book_price") / prices : paid / slots.size()));
                    booking.addProperty("payment_status", "0");
                    item = booking;
                    store.add("facility_booking", "facility_booking_id", booking);
                }
                break;
            case "event": // the passes booked: adults~children~guests
                String[] persons = (r.get("person") + "~0~0").split("~");
                item = new JsonObject();
                for (String[] f : new String[][] {{"society_id", r.get("society_id")}, {"unit_id", r.get("unit_id")},
                        {"user_id", r.get("registered_user_id")}, {"event_id", r.get("event_id")}, {"event_day_id", r.get("event_day_id")},
                        {"adult_count", persons[0]}, {"child_count", persons[1]}, {"guest_count", persons[2]}, {"received_amount", Actions.money(paid)}}) {
                    item.addProperty(f[0], f[1]);
                }
                store.add("event_booking", "event_booking_id", item);
                break;
            case "buy_sell_plan": // the plan bought, for its months from today
                JsonObject plan = store.find("buy_sell_plan", "buy_sell_plan_id", r.get("pacakge_id"));
                if (plan != null) {
                    java.time.format.DateTimeFormatter shown = java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
                    item = new JsonObject();
                    item.addProperty("society_id", r.get("society_id"));
                    item.addProperty("user_id", r.get("registered_user_id"));
                    item.addProperty("buy_sell_plan_id", r.get("pacakge_id"));
                    item.addProperty("transection_date", java.time.LocalDate.now().format(shown));
                    item.addProperty("plan_expire_date", java.time.LocalDate.now().plusMonths((long) Actions.amount(plan, "no_of_month")).format(shown));
                    store.add("buy_sell_booking", "buy_sell_booking_id", item);
                }
                break;
            case "package_plan": // the membership runs on for the plan's months from its end (or from today, once ended)
                item = renew(store, r, today);
                break;
            default:
                break;
        }
        return Actions.status(item != null ? "200" : "201", item != null ? "Payment recorded" : "Nothing to pay for");
    }

    /** The member's membership renewed with the plan paid for (pacakge_id); null when there is no such plan. */
    private static JsonObject renew(Store store, BackendStub.Request r, String today) {
        JsonObject plan = store.find("membership_package", "package_id", r.get("pacakge_id"));
        if (plan == null) {
            return null;
        }
        JsonObject member = null;
        for (JsonElement e : store.collection("membership")) {
            JsonObject m = e.getAsJsonObject();
            if (Actions.matches(m, "society_id", r.get("society_id")) && Actions.matches(m, "user_id", r.get("registered_user_id"))) {
                member = m;
            }
        }
        if (member == null) {
            member = new JsonObject();
            member.addProperty("society_id", r.get("society_id"));
            member.addProperty("user_id", r.get("registered_user_id"));
            member.addProperty("unit_id", r.get("unit_id"));
            member.addProperty("membership_joining_date", today);
            store.add("membership", "membership_id", member);
        }
        java.time.format.DateTimeFormatter format = java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy");
        java.time.LocalDate now = java.time.LocalDate.now(), end = member.has("membership_expire_date")
                ? java.time.LocalDate.parse(Store.str(member, "membership_expire_date"), format) : now;
        member.addProperty("membership_expire_date", (end.isBefore(now) ? now : end).plusMonths((long) Actions.amount(plan, "no_of_month")).format(format));
        member.addProperty("pacakage_name", Store.str(plan, "package_name"));
        member.addProperty("package_amount", Store.str(plan, "package_amount"));
        member.addProperty("transaction_date", today);
        return member;
    }
}
