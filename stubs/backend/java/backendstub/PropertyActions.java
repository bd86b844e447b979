package backendstub;

import static backendstub.Actions.amount;
import static backendstub.Actions.matches;
import static backendstub.Actions.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class PropertyActions {
    private PropertyActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        if (!r.path.endsWith("property_controller.php")) {
            return null;
        }
        switch (r.tag) {
            case "getMyDetails":
                return myDetails(store, r);
            case "getPropertyDetails":
                return details(store, r);
            case "addInquiryInterest":
                return addInterest(store, r);
            default:
                return null;
        }
    }

    /**
     * A member's listings in the society (collection "property_listing", parent_id), the inquiries
     * made on them ("property_inquiry"), and their credit-point ledger ("property_credit_transaction")
     * with each entry's opening and closing balance and the points left.
     */
    private static JsonObject myDetails(Store store, BackendStub.Request r) {
        JsonArray properties = new JsonArray();
        JsonArray inquiries = new JsonArray();
        for (JsonElement e : store.collection("property_listing")) {
            JsonObject p = e.getAsJsonObject();
            if (matches(p, "society_id", r.get("society_id")) && r.get("parent_id").equals(Store.str(p, "parent_id"))) {
                properties.add(p.deepCopy());
                for (JsonElement i : store.collection("property_inquiry")) {
                    if (Store.str(p, "property_id").equals(Store.str(i.getAsJsonObject(), "property_id"))) {
                        inquiries.add(i.deepCopy());
                    }
                }
            }
        }
        double balance = 0;
        JsonArray transactions = new JsonArray();
        for (JsonElement e : store.collection("property_credit_transaction")) {
            JsonObject t = e.getAsJsonObject();
            if (!r.get("parent_id").equals(Store.str(t, "parent_id"))) {
                continue;
            }
            double points = amount(t, "no_of_credit_point");
            JsonObject copy = t.deepCopy();
            copy.addProperty("opening_balance", String.valueOf((long) balance));
            balance += "credit".equalsIgnoreCase(Store.str(t, "transaction_type")) ? points : -points;
            copy.addProperty("closing_balance", String.valueOf((long) balance));
            transactions.add(copy);
        }
        JsonObject o = status("200", "Details found");
        o.addProperty("available_credit_points", String.valueOf((long) balance));
        o.addProperty("today_date", LocalDate.now().toString());
        o.add("transactions", transactions);
        o.add("inquiry", inquiries);
        o.add("property", properties);
        return o;
    }

    /** One listing with its reviews; is_interest_done when the visitor's mobile already asked about it. */
    private static JsonObject details(Store store, BackendStub.Request r) {
        JsonObject p = store.find("property_listing", "property_id", r.get("property_id"));
        if (p == null || !matches(p, "society_id", r.get("society_id"))) {
            return plain(status("0", "No such property"));
        }
        JsonObject o = p.deepCopy();
        o.addProperty("status", "1");
        o.addProperty("message", "Property found");
        o.addProperty("is_interest_done", inquiryOf(store, r.get("property_id"), r.get("visitor_mobile_number")) != null);
        JsonArray reviews = new JsonArray();
        for (JsonElement e : store.collection("property_review")) {
            if (r.get("property_id").equals(Store.str(e.getAsJsonObject(), "property_id"))) {
                reviews.add(e.deepCopy());
            }
        }
        o.add("reviews", reviews);
        return plain(o);
    }

    /**
     * A visitor's request for a callback on a listing: kept as an inquiry once per mobile, and the
     * listing's owner pays its credit_point_per_inquiry from their points.
     */
    private static JsonObject addInterest(Store store, BackendStub.Request r) {
        JsonObject p = store.find("property_listing", "property_id", r.get("property_id"));
        String mobile = r.get("visitor_mobile_number");
        if (p == null || mobile.isEmpty()) {
            return plain(status("0", p == null ? "No such property" : "Mobile number required"));
        }
        if (inquiryOf(store, r.get("property_id"), mobile) != null) {
            return plain(status("0", "Already requested"));
        }
        JsonObject visitor = store.find("user", "user_mobile", mobile);
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("property_id", r.get("property_id"));
        inquiry.addProperty("property_name", Store.str(p, "property_name"));
        inquiry.addProperty("country_code", r.get("visitor_country_code"));
        inquiry.addProperty("user_mobile", mobile);
        inquiry.addProperty("user_name", visitor == null ? mobile : Store.str(visitor, "user_full_name"));
        inquiry.addProperty("inquirey_type", "Callback");
        inquiry.addProperty("user_preference", "");
        inquiry.addProperty("inquiry_date", LocalDate.now().toString());
        String id = store.add("property_inquiry", "inquiry_id", inquiry);
        JsonObject debit = new JsonObject();
        debit.addProperty("parent_id", Store.str(p, "parent_id"));
        debit.addProperty("transaction_type", "debit");
        debit.addProperty("no_of_credit_point", Store.str(p, "credit_point_per_inquiry"));
        debit.addProperty("descripton", "Inquiry on " + Store.str(p, "property_name"));
        debit.addProperty("inquiry_id", id);
        debit.addProperty("inquiry_by", Store.str(inquiry, "user_name"));
        debit.addProperty("inquiry_on_property", Store.str(p, "property_name"));
        debit.addProperty("transaction_date", LocalDate.now().toString());
        store.add("property_credit_transaction", "credit_point_transaction_id", debit);
        return plain(status("1", "Request sent"));
    }

    private static JsonObject inquiryOf(Store store, String propertyId, String mobile) {
        for (JsonElement e : store.collection("property_inquiry")) {
            JsonObject i = e.getAsJsonObject();
            if (propertyId.equals(Store.str(i, "property_id")) && mobile != null && !mobile.isEmpty()
                    && mobile.equals(Store.str(i, "user_mobile"))) {
                return i;
            }
        }
        return null;
    }

    private static JsonObject plain(JsonObject o) {
        o.addProperty(BackendStub.PLAIN, true);
        return o;
    }
}
