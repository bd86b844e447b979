/*
 * Answers requests whose path ends in property_controller.php, picking a handler by tag and
 * building each JSON reply from collections held in the Store; any other path or tag gets null.
 * Reads deep-copy stored records before adding reply fields such as is_inquiry_done. Writes keep
 * one OTP per mobile in "property_otp", add expo registrations, and store inquiries through keep,
 * which also adds a debit to the listing owner's "property_credit_transaction" entries. Credit
 * balances come from replaying that collection in stored order, so the balance of a member's entry
 * depends on the entries stored before it.
 */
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
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();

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
            case "getHomeProperty":
                return home(store, r);
            case "addInterestInExpo":
                return "0".equals(r.get("arg9")) ? visitorOtp(store, r.get("mobile_no")) : expoInterest(store, r);
            case "VerifyInterestInExpoOTP":
                return verifyExpoOtp(store, r);
            case "addInquiry": // "0": the visitor's mobile is to be verified first; "1": verified today
                return "0".equals(r.get("arg5")) ? visitorOtp(store, r.get("visitor_mobile_number"))
                        : inquiry(store, r.get("property_id"), r.get("visitor_mobile_number"), r.get("visitor_country_code"), r.get("visitor_name"), r.get("visitor_is_mr_mrs"));
            case "VerifyInquiryOTP": {
                JsonObject checked = verifyExpoOtp(store, r);
                return !"200".equals(Store.str(checked, "status")) ? checked
                        : inquiry(store, r.get("property_id"), r.get("mobile_no"), r.get("country_code"), r.get("name"), r.get("is_mror_mrs"));
            }
            case "getAllProperty":
                return search(store, r);
            case "getAllProperties":
                return allProperties(store, r);
            case "getInquiries":
                return allInquiries(store, r);
            case "getTransactionDetails":
                return allTransactions(store, r);
            case "addInquiryInterest":
                return addInterest(store, r);
            case "getPlanList":
                return plans(store, r);
            case "getFilterList":
                return filterOptions(store, r);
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
        JsonArray properties = listings(store, r.get("society_id"), r.get("parent_id"), "", "");
        JsonObject o = status("200", "Details found");
        o.addProperty("available_credit_points", String.valueOf((long) ledger(store, r.get("parent_id"), "", "", null)));
        o.addProperty("today_date", LocalDate.now().toString());
        JsonArray transactions = new JsonArray();
        ledger(store, r.get("parent_id"), "", "", transactions);
        o.add("transactions", transactions);
        o.add("inquiry", inquiries(store, properties, "", ""));
        o.add("property", properties);
        return o;
    }

    /**
     * The society's property home for a visitor: its banners (collection "property_slider"), its
     * expos (collection "property_expo") with the visitors who registered for each
     * ("property_expo_interest") and whether this one did, the owners of its listings as brands,
     * its listings newest first as trending, those asked about most as popular, those the visitor
     * has not asked about as recommended; each with is_inquiry_done.
     */
    private static JsonObject home(Store store, BackendStub.Request r) {
        String mobile = r.get("visitor_mobile_number");
        java.util.List<JsonObject> listed = new java.util.ArrayList<>();
        for (JsonElement e : store.collection("property_listing")) {
            if (matches(e.getAsJsonObject(), "society_id", r.get("society_id"))) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                p.addProperty("is_inquiry_done", inquiryOf(store, Store.str(p, "property_id"), mobile, null) != null);
                listed.add(p);
            }
        }
        JsonArray expos = new JsonArray();
        for (JsonElement e : store.collection("property_expo")) {
            if (matches(e.getAsJsonObject(), "society_id", r.get("society_id"))) {
                JsonObject expo = e.getAsJsonObject().deepCopy();
                int visitors = 0;
                boolean mine = false;
                for (JsonElement v : store.collection("property_expo_interest")) {
                    if (Store.str(expo, "property_expo_id").equals(Store.str(v.getAsJsonObject(), "property_expo_id"))) {
                        visitors++;
                        mine |= !mobile.isEmpty() && mobile.equals(Store.str(v.getAsJsonObject(), "mobile_no"));
                    }
                }
                expo.addProperty("total_visitor_count", String.valueOf(visitors));
                expo.addProperty("interest_done", mine);
                expos.add(expo);
            }
        }
        JsonArray brands = new JsonArray();
        java.util.Set<String> owners = new java.util.LinkedHashSet<>();
        for (JsonObject p : listed) {
            JsonObject owner = store.find("user", "user_id", Store.str(p, "parent_id"));
            if (owner != null && owners.add(Store.str(p, "parent_id"))) {
                JsonObject brand = new JsonObject();
                brand.addProperty("user_id", Store.str(owner, "user_id"));
                brand.addProperty("company_name", Store.str(owner, "company_name"));
                brand.addProperty("company_logo", "");
                brands.add(brand);
            }
        }
        JsonArray trending = new JsonArray(), popular = new JsonArray(), recommended = new JsonArray();
        listed.sort((a, b) -> String.valueOf(Store.str(b, "created_date")).compareTo(String.valueOf(Store.str(a, "created_date"))));
        listed.forEach(trending::add);
        listed.stream().filter(p -> inquiryCount(store, p) > 0).sorted((a, b) -> inquiryCount(store, b) - inquiryCount(store, a)).forEach(popular::add);
        listed.stream().filter(p -> !p.get("is_inquiry_done").getAsBoolean()).forEach(recommended::add);
        JsonObject o = status(listed.isEmpty() ? "201" : "200", listed.isEmpty() ? "No property" : "Properties found");
        o.addProperty("youtube_id", "");
        JsonArray banners = new JsonArray();
        for (JsonElement e : store.collection("property_slider")) {
            if (matches(e.getAsJsonObject(), "society_id", r.get("society_id"))) {
                banners.add(e.deepCopy());
            }
        }
        o.add("slider", banners);
        o.add("expo", expos);
        o.add("brand", brands);
        o.add("trending", trending);
        o.add("popular", popular);
        o.add("recommended", recommended);
        return o;
    }

    /**
     * The society's listings for the visitor, narrowed by what the filter sends: a builder
     * (builder_id or b_id), a name part, RERA approval, and a price range overlapping the listing's.
     */
    private static JsonObject search(Store store, BackendStub.Request r) {
        String builder = r.get("builder_id").isEmpty() ? r.get("b_id") : r.get("builder_id");
        String name = r.get("property_name").toLowerCase();
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("property_listing")) {
            JsonObject p = e.getAsJsonObject();
            if (!matches(p, "society_id", r.get("society_id")) || !matches(p, "parent_id", builder)
                    || !String.valueOf(Store.str(p, "property_name")).toLowerCase().contains(name)
                    || !matches(p, "is_rera_approved", r.get("is_rera_approved"))
                    || !r.get("range_slider_min_value").isEmpty() && amount(p, "max_amount") < Double.parseDouble(r.get("range_slider_min_value"))
                    || !r.get("range_slider_max_value").isEmpty() && amount(p, "min_amount") > Double.parseDouble(r.get("range_slider_max_value"))) {
                continue;
            }
            JsonObject copy = p.deepCopy();
            copy.addProperty("is_inquiry_done", inquiryOf(store, Store.str(p, "property_id"), r.get("visitor_mobile_number"), null) != null);
            found.add(copy);
        }
        JsonObject o = plain(status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Properties found" : "No property"));
        o.add("propert_details", found);
        return o;
    }

    /**
     * The filter's choices: the property types, statuses, bedrooms and amenities an administrator
     * set (collection "property_filter_option", each under its list), and the owners of the
     * society's listings as builders.
     */
    private static JsonObject filterOptions(Store store, BackendStub.Request r) {
        JsonObject o = status("200", "Filters found");
        for (String list : new String[] {"property_type_list", "property_status_list", "bhk_list", "aminity_list", "builder_list"}) {
            o.add(list, new JsonArray());
        }
        for (JsonElement e : store.collection("property_filter_option")) {
            o.getAsJsonArray(Store.str(e.getAsJsonObject(), "list")).add(e.deepCopy());
        }
        java.util.Set<String> owners = new java.util.LinkedHashSet<>();
        for (JsonElement e : store.collection("property_listing")) {
            JsonObject owner = store.find("user", "user_id", Store.str(e.getAsJsonObject(), "parent_id"));
            if (matches(e.getAsJsonObject(), "society_id", r.get("society_id")) && owner != null && owners.add(Store.str(owner, "user_id"))) {
                JsonObject builder = new JsonObject();
                for (String field : new String[] {"user_id", "user_mobile", "company_name"}) {
                    builder.addProperty(field, Store.str(owner, field));
                }
                builder.addProperty("user_name", Store.str(owner, "user_full_name"));
                o.getAsJsonArray("builder_list").add(builder);
            }
        }
        return o;
    }

    /**
     * The society's credit-point plans (collection "property_credit_plan") and the plans the member
     * bought: the credits of its ledger that name a plan.
     */
    private static JsonObject plans(Store store, BackendStub.Request r) {
        JsonArray plans = new JsonArray();
        for (JsonElement e : store.collection("property_credit_plan")) {
            if (matches(e.getAsJsonObject(), "society_id", r.get("society_id"))) {
                plans.add(e.deepCopy());
            }
        }
        JsonArray mine = new JsonArray();
        for (JsonElement e : store.collection("property_credit_transaction")) {
            JsonObject t = e.getAsJsonObject();
            if (r.get("registered_user_id").equals(Store.str(t, "parent_id")) && Store.str(t, "credit_point_plan_name") != null) {
                JsonObject plan = new JsonObject();
                plan.addProperty("credit_point_plan_name", Store.str(t, "credit_point_plan_name"));
                plan.addProperty("credit_point_plan_descripton", Store.str(t, "descripton"));
                plan.addProperty("credit_point_plan_amount", Store.str(t, "credit_point_plan_amount"));
                plan.addProperty("no_of_credit_point", Store.str(t, "no_of_credit_point"));
                plan.addProperty("create_date", Store.str(t, "transaction_date"));
                plan.addProperty("invoice_url", "");
                mine.add(plan);
            }
        }
        JsonObject o = plans.size() > 0 ? status("200", "Plans found") : status("201", "No plan");
        o.add("plan", plans);
        o.add("my_plans", mine);
        return o;
    }

    /** A visitor registering for an expo or asking about a listing first gets a 6-digit OTP for the mobile (kept in "property_otp"). */
    private static JsonObject visitorOtp(Store store, String mobile) {
        store.remove("property_otp", "mobile_no", mobile);
        JsonObject otp = new JsonObject();
        otp.addProperty("mobile_no", mobile);
        otp.addProperty("otp", String.format("%06d", RANDOM.nextInt(1000000)));
        store.collection("property_otp").add(otp);
        return status("200", "OTP sent to " + mobile);
    }

    /**
     * A verified visitor's details left to view a listing: an inquiry of type "0" (viewed) kept once,
     * charged to the listing's owner.
     */
    private static JsonObject inquiry(Store store, String propertyId, String mobile, String countryCode, String name, String title) {
        JsonObject p = store.find("property_listing", "property_id", propertyId);
        if (p == null) {
            return status("201", "No such property");
        }
        if (inquiryOf(store, propertyId, mobile, "0") == null) {
            keep(store, p, mobile, countryCode, name, title, "0");
        }
        return status("200", "Thank you, the builder will contact you");
    }

    private static JsonObject verifyExpoOtp(Store store, BackendStub.Request r) {
        JsonObject otp = store.find("property_otp", "mobile_no", r.get("mobile_no"));
        if (otp == null || !r.get("otpdialog_frag_otp_view").equals(Store.str(otp, "otp"))) {
            return status("201", "Wrong OTP");
        }
        store.remove("property_otp", "mobile_no", r.get("mobile_no"));
        return status("200", "Mobile number verified");
    }

    /** The visitor's registration for the expo (property_id carries the expo id), kept once per mobile. */
    private static JsonObject expoInterest(Store store, BackendStub.Request r) {
        for (JsonElement e : store.collection("property_expo_interest")) {
            JsonObject v = e.getAsJsonObject();
            if (r.get("property_id").equals(Store.str(v, "property_expo_id")) && r.get("mobile_no").equals(Store.str(v, "mobile_no"))) {
                return status("201", "Already registered");
            }
        }
        JsonObject visit = new JsonObject();
        visit.addProperty("property_expo_id", r.get("property_id"));
        for (String field : new String[]{"name", "country_code", "mobile_no", "is_mror_mrs", "etv_email"}) {
            visit.addProperty(field, r.get(field));
        }
        store.add("property_expo_interest", "property_expo_interest_id", visit);
        return status("200", "Registered for the expo");
    }

    private static int inquiryCount(Store store, JsonObject listing) {
        int n = 0;
        for (JsonElement e : store.collection("property_inquiry")) {
            n += Store.str(listing, "property_id").equals(Store.str(e.getAsJsonObject(), "property_id")) ? 1 : 0;
        }
        return n;
    }

    /** The listings of a member (all of them, for the "view all" screen) created between the dates sent. */
    private static JsonObject allProperties(Store store, BackendStub.Request r) {
        JsonObject data = new JsonObject();
        data.add("properties", listings(store, "", r.get("user_id"), r.get("start_date"), r.get("end_date")));
        JsonObject o = plain(status("Success", "Properties found"));
        o.add("data", data);
        return o;
    }

    /** The inquiries on a member's listings made between the dates sent. */
    private static JsonObject allInquiries(Store store, BackendStub.Request r) {
        JsonObject o = plain(status("200", "Inquiries found"));
        o.add("inquiry", inquiries(store, listings(store, "", r.get("user_id"), "", ""), r.get("start_date"), r.get("end_date")));
        return o;
    }

    /** A member's (flat_id) credit-point ledger between the dates sent, balances counted from the first entry. */
    private static JsonObject allTransactions(Store store, BackendStub.Request r) {
        JsonArray transactions = new JsonArray();
        JsonObject o = plain(status("200", "Transactions found"));
        o.addProperty("available_credit_points", String.valueOf((long) ledger(store, r.get("flat_id"), r.get("start_date"), r.get("end_date"), transactions)));
        o.add("transactions", transactions);
        return o;
    }

    private static JsonArray listings(Store store, String society, String parent, String from, String to) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("property_listing")) {
            JsonObject p = e.getAsJsonObject();
            if (matches(p, "society_id", society) && parent.equals(Store.str(p, "parent_id")) && inRange(p, "created_date", from, to)) {
                found.add(p.deepCopy());
            }
        }
        return found;
    }

    private static JsonArray inquiries(Store store, JsonArray properties, String from, String to) {
        JsonArray found = new JsonArray();
        for (JsonElement p : properties) {
            for (JsonElement e : store.collection("property_inquiry")) {
                JsonObject i = e.getAsJsonObject();
                if (Store.str(p.getAsJsonObject(), "property_id").equals(Store.str(i, "property_id")) && inRange(i, "inquiry_date", from, to)) {
                    found.add(i.deepCopy());
                }
            }
        }
        return found;
    }

    /**
     * Adds to out (when given) the member's entries dated between from and to, a debit under the
     * plan last bought before it; returns the balance after all entries.
     */
    private static double ledger(Store store, String parent, String from, String to, JsonArray out) {
        double balance = 0;
        String plan = "";
        for (JsonElement e : store.collection("property_credit_transaction")) {
            JsonObject t = e.getAsJsonObject();
            if (!parent.equals(Store.str(t, "parent_id"))) {
                continue;
            }
            JsonObject copy = t.deepCopy();
            copy.addProperty("opening_balance", String.valueOf((long) balance));
            double points = amount(t, "no_of_credit_point");
            boolean credit = "credit".equalsIgnoreCase(Store.str(t, "transaction_type"));
            balance += credit ? points : -points;
            plan = credit ? java.util.Objects.toString(Store.str(t, "credit_point_plan_name"), "") : plan;
            copy.addProperty("credit_point_plan_name", plan);
            copy.addProperty("closing_balance", String.valueOf((long) balance));
            if (out != null && inRange(t, "transaction_date", from, to)) {
                out.add(copy);
            }
        }
        return balance;
    }

    /** Dates are yyyy-MM-dd; an empty bound is open. */
    private static boolean inRange(JsonObject item, String field, String from, String to) {
        String date = String.valueOf(Store.str(item, field));
        return (from.isEmpty() || date.compareTo(from) >= 0) && (to.isEmpty() || date.compareTo(to) <= 0);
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
        o.addProperty("is_interest_done", inquiryOf(store, r.get("property_id"), r.get("visitor_mobile_number"), "Callback") != null);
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
        if (inquiryOf(store, r.get("property_id"), mobile, "Callback") != null) {
            return plain(status("0", "Already requested"));
        }
        JsonObject visitor = store.find("user", "user_mobile", mobile);
        keep(store, p, mobile, r.get("visitor_country_code"), visitor == null ? mobile : Store.str(visitor, "user_full_name"), "", "Callback");
        return plain(status("1", "Request sent"));
    }

    private static void keep(Store store, JsonObject p, String mobile, String countryCode, String name, String title, String type) {
        JsonObject inquiry = new JsonObject();
        inquiry.addProperty("property_id", Store.str(p, "property_id"));
        inquiry.addProperty("property_name", Store.str(p, "property_name"));
        inquiry.addProperty("country_code", countryCode);
        inquiry.addProperty("user_mobile", mobile);
        inquiry.addProperty("user_name", name);
        inquiry.addProperty("inquirey_type", type);
        inquiry.addProperty("user_preference", title);
        inquiry.addProperty("inquiry_date", LocalDate.now().toString());
        String id = store.add("property_inquiry", "inquiry_id", inquiry);
        JsonObject debit = new JsonObject();
        debit.addProperty("parent_id", Store.str(p, "parent_id"));
        debit.addProperty("transaction_type", "debit");
        debit.addProperty("no_of_credit_point", Store.str(p, "credit_point_per_inquiry"));
        debit.addProperty("descripton", "Inquiry on " + Store.str(p, "property_name"));
        debit.addProperty("inquiry_id", id);
        debit.addProperty("inquiry_by", name);
        debit.addProperty("inquiry_on_property", Store.str(p, "property_name"));
        debit.addProperty("transaction_date", LocalDate.now().toString());
        store.add("property_credit_transaction", "credit_point_transaction_id", debit);
    }

    /** The visitor's inquiry on the listing, of the type given (null: of any type). */
    private static JsonObject inquiryOf(Store store, String propertyId, String mobile, String type) {
        for (JsonElement e : store.collection("property_inquiry")) {
            JsonObject i = e.getAsJsonObject();
            if (propertyId.equals(Store.str(i, "property_id")) && mobile != null && !mobile.isEmpty()
                    && mobile.equals(Store.str(i, "user_mobile")) && (type == null || type.equals(Store.str(i, "inquirey_type")))) {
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
