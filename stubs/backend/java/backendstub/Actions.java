package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Locale;
import java.util.Map;
import java.util.Objects;

/**
 * What each action answers. The calls that compute something have a method here; any other tag
 * is a list/add/update/delete on one collection, taken from routes.json or, failing that, read
 * from the tag itself ("getComplain" lists "complain", "addComplain" adds to it, ...).
 */
final class Actions {
    private static final java.security.SecureRandom RANDOM = new java.security.SecureRandom();
    private final Store store;
    private final BackendStub stub;

    Actions(Store store, BackendStub stub) {
        this.store = store;
        this.stub = stub;
    }

    /** The reply, or null for a tag that names no action. */
    JsonObject answer(BackendStub.Request r) {
        switch (r.tag) {
            case "getVersion":
                return version();
            case "getSocietyNew":
                return societies(r);
            case "getLanguageNew":
                return languages(r);
            case "getLanguageValues":
                return languageValues(r);
            case "getCountries":
                return places("country", "countries", null, null);
            case "getState":
                return places("state", "states", "country_id", r.get("country_id"));
            case "getCity":
                return places("city", "cities", "state_id", r.get("state_id"));
            case "request_society":
                return requestSociety(r);
            case "getFloorandUnit":
                return floorsAndUnits(r);
            case "get_login_new":
                return sendLoginOtp(r);
            case "verify_user_otp_new":
                return verifyLoginOtp(r);
            case "verify_guest_otp": {
                JsonObject o = area(r);
                o.addProperty("base_url", stub.baseUrl() + "society/" + societyOf(r) + "/"); // the guest's society on this server
                return o;
            }
            case "getSocityTimelineCount":
                return dashboardCounts(r);
            case "getList":
                return r.path.endsWith("penalty_controller.php") ? unitPenalties(r) : generic(r);
            case "checkAvailiity":
                return !"0".equals(r.get("month")) ? area(r) : freeSlots(r); // months sent: a booking by the month
            case "getBillNew":
                return bills(r);
            case "getMerchantDetailsNew":
                return gateways(r);
            case "getTransaction":
                return r.path.endsWith("wallet_controller.php") ? wallet(r) : area(r);
            case "getVotingOptionList":
                return votingOptions(r);
            case "addVote":
                return addVote(r);
            default:
                return area(r);
        }
    }

    /** The computed calls of each area (their own files), else the generic collection call. */
    private JsonObject area(BackendStub.Request r) {
        JsonObject o = DashboardActions.answer(store, r);
        o = o != null ? o : SocietyInfoActions.answer(store, r);
        o = o != null ? o : ServicesActions.answer(store, r);
        o = o != null ? o : ToolsActions.answer(store, r);
        o = o != null ? o : OnboardingActions.answer(store, r);
        o = o != null ? o : MoneyActions.answer(store, r);
        o = o != null ? o : CommunityActions.answer(store, r);
        o = o != null ? o : SocialActions.answer(store, r);
        o = o != null ? o : PropertyActions.answer(store, r);
        return o != null ? o : generic(r);
    }

    static JsonObject status(String status, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("message", message);
        return o;
    }

    /**
     * The published version: versions[0] is its name, versions[1] its code. The app compares the
     * code with its own and asks for an update when the published one is higher.
     */
    private JsonObject version() {
        JsonObject o = new JsonObject();
        o.addProperty("Status", 1);
        o.addProperty("message", "Version found");
        JsonArray versions = new JsonArray();
        versions.add(named("version_name", store.config("app_version_name")));
        versions.add(named("version_code", store.config("app_version_code")));
        o.add("versions", versions);
        // the same, as the dashboard reads it (VersionResponse), with the version of the language texts and the drawer's share text
        o.addProperty("status", "200");
        o.addProperty("version_name", store.config("app_version_name"));
        o.addProperty("version_code", store.config("app_version_code"));
        o.addProperty("language_version", store.config("language_version"));
        o.addProperty("share_app_text", store.config("share_app_text"));
        return o;
    }

    /**
     * The member's wallet in the society: the entries of "wallet_transaction" for the user, oldest
     * first, each with the balance after it; the balance is credits minus debits.
     */
    private JsonObject wallet(BackendStub.Request r) {
        double balance = 0;
        String last = null;
        JsonArray entries = new JsonArray();
        for (JsonElement e : store.collection("wallet_transaction")) {
            JsonObject t = e.getAsJsonObject();
            if (!matches(t, "society_id", r.get("society_id")) || !matches(t, "user_id", r.get("registered_user_id"))) {
                continue;
            }
            double credit = amount(t, "credit_amount"), debit = amount(t, "debit_amount");
            balance += credit - debit;
            JsonObject copy = t.deepCopy();
            copy.addProperty("credit_amount_view", credit > 0 ? money(credit) : "");
            copy.addProperty("debit_amount_view", debit > 0 ? money(debit) : "");
            copy.addProperty("avl_balance_view", money(balance));
            entries.add(copy);
            last = Store.str(t, "created_date");
        }
        JsonObject o = entries.size() > 0 ? status("200", "Transactions found") : status("201", "No transactions");
        o.addProperty("available_balance", money(balance));
        if (last != null) {
            o.addProperty("till_msg", "Balance as of " + last);
        }
        o.add("tansaction", entries);
        return o;
    }

    /**
     * The society's payment gateways (collection "payment_gateway") for an amount: each with its
     * charges (transaction_charges_percent of the amount) and the total to pay, with and without
     * the member's wallet balance taken off; and that balance.
     */
    private JsonObject gateways(BackendStub.Request r) {
        double due = Double.parseDouble(r.get("payment_amount").isEmpty() ? "0" : r.get("payment_amount"));
        double wallet = 0;
        for (JsonElement e : store.collection("wallet_transaction")) {
            JsonObject t = e.getAsJsonObject();
            if (matches(t, "society_id", r.get("society_id")) && matches(t, "user_id", r.get("registered_user_id"))) {
                wallet += amount(t, "credit_amount") - amount(t, "debit_amount");
            }
        }
        double used = Math.max(0, Math.min(wallet, due));
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("payment_gateway")) {
            JsonObject g = e.getAsJsonObject();
            if (!matches(g, "society_id", r.get("society_id"))) {
                continue;
            }
            double percent = amount(g, "transaction_charges_percent");
            JsonObject copy = g.deepCopy();
            copy.addProperty("transaction_charges", money(due * percent / 100));
            copy.addProperty("transaction_amount", money(due + due * percent / 100));
            copy.addProperty("transaction_charges_using_wallet", money((due - used) * percent / 100));
            copy.addProperty("transaction_amount_using_wallet", money((due - used) * (1 + percent / 100)));
            copy.addProperty("wallet_balance_used", money(used));
            found.add(copy);
        }
        JsonObject o = status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Gateways found" : "No gateway");
        o.addProperty("success", found.size() > 0);
        o.addProperty("transaction_amount", money(due));
        o.addProperty("wallet_balance_used", money(used));
        JsonArray walletList = new JsonArray();
        JsonObject w = new JsonObject();
        w.addProperty("amount", money(wallet));
        walletList.add(w);
        o.add("wallet", walletList);
        o.add("payments_gateways", found);
        return o;
    }

    /**
     * The unit's bills (collection "bill") of the month and year asked (one that names none = any),
     * with the totals paid and due: receive_bill_status "2" is unpaid, "0" (units to enter) and
     * "1" (payment pending) count in neither, any other status is paid.
     */
    private JsonObject bills(BackendStub.Request r) {
        double paid = 0, due = 0;
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("bill")) {
            JsonObject b = e.getAsJsonObject();
            if (!matches(b, "society_id", r.get("society_id")) || !matches(b, "unit_id", r.get("unit_id"))
                    || !MoneyActions.inPeriod(b, r.get("month"), r.get("year"))) {
                continue;
            }
            String state = String.valueOf(Store.str(b, "receive_bill_status"));
            if (state.equals("2")) {
                due += amount(b, "bill_amount");
            } else if (!state.equals("0") && !state.equals("1")) {
                paid += amount(b, "bill_amount");
            }
            found.add(b.deepCopy());
        }
        JsonObject o = found.size() > 0 ? status("200", "Bills found") : status("201", "No bills");
        o.addProperty("paid_bill", money(paid));
        o.addProperty("remaining_bill", money(due));
        o.add("bill", found);
        return o;
    }

    /**
     * The facility's slots (collection "facility_schedule") of the weekday (when they name one) of the date sent as m_content
     * (dd-MM-yyyy) still free on that date: those with no booking in "facility_booking" for that facility, date and slot.
     */
    private JsonObject freeSlots(BackendStub.Request r) {
        JsonArray free = new JsonArray();
        String weekday = java.time.LocalDate.parse(r.get("m_content"), java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"))
                .getDayOfWeek().getDisplayName(java.time.format.TextStyle.FULL, Locale.ENGLISH);
        for (JsonElement e : store.collection("facility_schedule")) {
            JsonObject slot = e.getAsJsonObject();
            if (!r.get("facility_id").equals(Store.str(slot, "facility_id")) || slot.has("day_name") && !weekday.equals(Store.str(slot, "day_name"))) {
                continue;
            }
            boolean booked = false;
            for (JsonElement b : store.collection("facility_booking")) {
                JsonObject booking = b.getAsJsonObject();
                booked |= r.get("facility_id").equals(Store.str(booking, "facility_id"))
                        && r.get("m_content").equals(Store.str(booking, "booked_date"))
                        && String.valueOf(Store.str(slot, "facility_schedule_id")).equals(Store.str(booking, "facility_schedule_id"));
            }
            if (!booked) {
                free.add(slot.deepCopy());
            }
        }
        JsonObject o = status("200", free.size() > 0 ? "Slots available" : "No slot available");
        o.add("time_slot", free);
        return o;
    }

    /** The penalties (collection "penalty") of the society given to the unit sent, with whether each can be paid online. */
    private JsonObject unitPenalties(BackendStub.Request r) {
        JsonObject route = new JsonObject();
        JsonArray filter = new JsonArray();
        filter.add("unit_id");
        route.add("filter", filter);
        JsonObject o = list(r, "penalty", "penalty", route);
        for (JsonElement e : o.getAsJsonArray("penalty")) {
            MoneyActions.penaltyState(store, e.getAsJsonObject(), societyOf(r));
        }
        return o;
    }

    static double amount(JsonObject o, String field) {
        String v = Store.str(o, field);
        return v == null || v.isEmpty() ? 0 : Double.parseDouble(v);
    }

    static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** The dashboard's counters: the user's unread notifications, and the society's switches. */
    private JsonObject dashboardCounts(BackendStub.Request r) {
        int unread = 0;
        for (JsonElement e : store.collection("notification")) {
            JsonObject n = e.getAsJsonObject();
            if (matches(n, "user_id", r.get("registered_user_id")) && "0".equals(Store.str(n, "read_status"))) {
                unread++;
            }
        }
        JsonObject o = status("200", "Counts found");
        o.addProperty("read_status", String.valueOf(unread));
        for (String flag : new String[] {"chat_user_access", "timeline_user_access", "virtual_wallet"}) {
            o.addProperty(flag, Boolean.parseBoolean(store.config(flag)));
        }
        return o;
    }

    static JsonObject named(String name, String value) {
        JsonObject o = new JsonObject();
        o.addProperty("name", name);
        o.addProperty("value", value);
        return o;
    }

    /**
     * Societies in the given country/state/city (blank = any). Unless is_get_all is "1", a
     * non-blank asn_name keeps only societies whose name contains it. Asked with no country (the
     * launcher's call), it is the society the app is published for (config app_society_id); an app
     * published for none gets status 200 and no society (SplashScreen then opens society selection).
     * Each society gets its own base URL on this server.
     */
    private JsonObject societies(BackendStub.Request r) {
        String name = r.get("asn_name").trim().toLowerCase(Locale.ROOT);
        boolean all = "1".equals(r.get("is_get_all"));
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("society")) {
            JsonObject s = e.getAsJsonObject();
            if (!matches(s, "country_id", r.get("country_id")) || !matches(s, "state_id", r.get("state_id"))
                    || !matches(s, "city_id", r.get("city_id"))
                    || r.get("country_id").isEmpty() && !Objects.equals(store.config("app_society_id"), Store.str(s, "society_id"))) {
                continue;
            }
            String societyName = String.valueOf(Store.str(s, "society_name")).toLowerCase(Locale.ROOT);
            if (!all && !name.isEmpty() && !societyName.contains(name)) {
                continue;
            }
            JsonObject copy = s.deepCopy();
            copy.addProperty("sub_domain", stub.baseUrl() + "society/" + Store.str(s, "society_id") + "/");
            found.add(copy);
        }
        JsonObject o = found.size() > 0 ? status("200", "Society found")
                : status(r.get("country_id").isEmpty() ? "200" : "201", "No society found");
        o.addProperty("take_request_society", Boolean.parseBoolean(store.config("take_request_society")));
        o.add("society", found);
        return o;
    }

    /** A member deletes an item of their own (a discussion, a comment, a vehicle, an access card). */
    static JsonObject deleteOwn(Store store, String collection, String idField, BackendStub.Request r) {
        JsonObject item = store.find(collection, idField, r.get(idField));
        if (item == null || !matches(item, "user_id", r.get("registered_user_id"))) {
            return status("201", "You can delete only what is yours");
        }
        store.remove(collection, idField, r.get(idField));
        return status("200", "Deleted");
    }

    static boolean matches(JsonObject item, String field, String wanted) {
        return wanted == null || wanted.isEmpty() || wanted.equals(Store.str(item, field));
    }

    /** Languages offered in a country: those with no country_id and those of that country. */
    private JsonObject languages(BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("language")) {
            if (Store.str(e.getAsJsonObject(), "country_id") == null
                    || matches(e.getAsJsonObject(), "country_id", r.get("country_id"))) {
                found.add(e.deepCopy());
            }
        }
        JsonObject o = found.size() > 0 ? status("200", "Language found") : status("201", "No language found");
        o.add("language", found);
        return o;
    }

    /**
     * The app texts of the language asked for; a language with no texts gets those of the
     * society's language, or of the default language.
     */
    private JsonObject languageValues(BackendStub.Request r) {
        JsonObject values = store.languageValues(r.get("language_id"));
        if (values == null) {
            JsonObject society = store.find("society", "society_id", r.get("society_id"));
            values = society == null ? null : store.languageValues(Store.str(society, "language_id"));
        }
        if (values == null) {
            values = store.languageValues(store.config("default_language_id"));
        }
        return values == null ? new JsonObject() : values.deepCopy();
    }

    /** One level of places (countries, states of a country, cities of a state). */
    private JsonObject places(String collection, String key, String parentField, String parent) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection(collection)) {
            JsonObject p = e.getAsJsonObject();
            if (parentField == null || matches(p, parentField, parent)) {
                JsonObject copy = p.deepCopy();
                copy.addProperty("name_search", String.valueOf(Store.str(p, "name")).toLowerCase(Locale.ROOT));
                found.add(copy);
            }
        }
        JsonObject o = found.size() > 0 ? status("200", "Data found") : status("201", "No data found");
        o.add(key, found);
        return o;
    }

    static String societyOf(BackendStub.Request r) {
        return r.fields.containsKey("society_id") ? r.get("society_id") : r.societyOfPath;
    }

    /**
     * Login step 1. An unknown mobile gets 301 (the app offers guest login), a member whose
     * request is not approved yet gets 401. A member gets a new 4-digit OTP, kept in the "otp"
     * collection until it is used; trx_id carries the user id after six letters, and the
     * society's OTP channels say whether a call or an email may deliver it.
     */
    private JsonObject sendLoginOtp(BackendStub.Request r) {
        String society = societyOf(r);
        JsonObject user = null;
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (matches(u, "society_id", society) && r.get("mobile").equals(Store.str(u, "user_mobile"))) {
                user = u;
                break;
            }
        }
        if (user == null) {
            return status("301", "This mobile number is not registered with the society");
        }
        if (!"1".equals(Store.str(user, "user_status"))) {
            return status("401", "Your membership request is pending");
        }
        issueOtp(store, society, r.get("mobile"), user);
        JsonObject s = store.find("society", "society_id", society);
        JsonObject o = status("200", "OTP sent");
        StringBuilder prefix = new StringBuilder();
        for (int i = 0; i < 6; i++) {
            prefix.append((char) ('A' + RANDOM.nextInt(26)));
        }
        o.addProperty("trx_id", prefix + Store.str(user, "user_id"));
        o.addProperty("is_firebase", s != null && "true".equals(Store.str(s, "is_firebase")));
        o.addProperty("is_voice_otp", s != null && "1".equals(Store.str(s, "otp_on_call")));
        o.addProperty("is_email_otp", s != null && "1".equals(Store.str(s, "otp_on_email")));
        return o;
    }

    /** A new 4-digit OTP for the mobile, kept in "otp" in place of an earlier one, with the member's id when there is one. */
    static void issueOtp(Store store, String society, String mobile, JsonObject user) {
        store.remove("otp", "mobile", mobile);
        JsonObject otp = new JsonObject();
        otp.addProperty("society_id", society);
        otp.addProperty("mobile", mobile);
        if (user != null) {
            otp.addProperty("user_id", Store.str(user, "user_id"));
        }
        otp.addProperty("otp", String.format(Locale.ROOT, "%04d", RANDOM.nextInt(10000)));
        store.add("otp", "otp_id", otp);
    }

    /**
     * Login step 2: the OTP sent for this mobile must match; it is used up. The reply carries
     * the member, the member's units in the society (user_list) and the society.
     */
    private JsonObject verifyLoginOtp(BackendStub.Request r) {
        JsonObject otp = store.find("otp", "mobile", r.get("mobile"));
        if (otp == null || !r.get("otp").equals(Store.str(otp, "otp"))) {
            JsonObject o = new JsonObject();
            o.addProperty("response_status", "201");
            o.addProperty("message", "Wrong OTP");
            return o;
        }
        store.remove("otp", "mobile", r.get("mobile"));
        String society = Store.str(otp, "society_id");
        JsonObject user = store.find("user", "user_id", Store.str(otp, "user_id")).deepCopy();
        JsonArray units = new JsonArray();
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (matches(u, "society_id", society) && r.get("mobile").equals(Store.str(u, "user_mobile"))) {
                units.add(u.deepCopy());
            }
        }
        user.add("user_list", units);
        JsonObject s = store.find("society", "society_id", society);
        JsonObject societyData = s == null ? new JsonObject() : s.deepCopy();
        societyData.addProperty("sub_domain", stub.baseUrl() + "society/" + society + "/");
        societyData.addProperty("base_url", stub.baseUrl() + "society/" + society + "/");
        JsonObject o = new JsonObject();
        o.addProperty("response_status", "Success");
        o.addProperty("message", "Login successful");
        o.add("response_data", user);
        o.add("society_data", societyData);
        o.add("profile_picture_list", new JsonArray());
        o.addProperty("base_url_web_link", stub.baseUrl());
        return OnboardingActions.asAddedSociety(o); // the same call adds another society (AddMoreLoginActivity)
    }

    /** The floors of a block, each with its units. */
    private JsonObject floorsAndUnits(BackendStub.Request r) {
        JsonArray floors = new JsonArray();
        for (JsonElement e : store.collection("floor")) {
            JsonObject f = e.getAsJsonObject();
            if (!matches(f, "block_id", r.get("block_id")) || !matches(f, "society_id", r.get("society_id"))) {
                continue;
            }
            JsonArray units = new JsonArray();
            for (JsonElement u : store.collection("unit")) {
                if (matches(u.getAsJsonObject(), "floor_id", Store.str(f, "floor_id"))) {
                    units.add(u.deepCopy());
                }
            }
            JsonObject floor = f.deepCopy();
            floor.add("units", units);
            floors.add(floor);
        }
        JsonObject o = floors.size() > 0 ? status("200", "Data found") : status("201", "No data found");
        o.add("floor", floors);
        return o;
    }

    /** A request to list a new society: kept for the administrator. */
    private JsonObject requestSociety(BackendStub.Request r) {
        store.add("society_request", "society_request_id", item(r));
        JsonObject o = status("200", "Request sent");
        o.addProperty("response_status", true);
        o.addProperty("response_msg", "Your request has been sent");
        return o;
    }

    static JsonObject item(BackendStub.Request r) {
        JsonObject item = new JsonObject();
        for (Map.Entry<String, String> f : r.fields.entrySet()) {
            if (!f.getKey().equals("tag")) {
                item.addProperty(f.getKey(), f.getValue());
            }
        }
        return item;
    }

    private static final String[][] VERBS = {
            {"list", "get", "view", "fetch", "search"},
            {"add", "add", "insert", "create", "save", "send", "submit", "set", "book", "apply", "join"},
            {"update", "update", "edit", "change", "modify"},
            {"delete", "delete", "del", "remove", "cancel"},
    };

    /** list/add/update/delete on one collection, as routes.json or the tag names it. */
    private JsonObject generic(BackendStub.Request r) {
        JsonObject route = store.route(r.path, r.tag);
        String op = route == null ? null : Store.str(route, "op");
        String collection = route == null ? null : Store.str(route, "collection");
        if (op == null || collection == null) {
            String lower = r.tag.toLowerCase(Locale.ROOT);
            for (String[] verb : VERBS) {
                for (int i = 1; i < verb.length && op == null; i++) {
                    if (lower.startsWith(verb[i]) && lower.length() > verb[i].length()) {
                        op = verb[0];
                        collection = snake(r.tag.substring(verb[i].length()));
                    }
                }
            }
        }
        if (op == null) {
            return null;
        }
        String idField = route != null && route.has("id") ? Store.str(route, "id") : collection + "_id";
        String key = route != null && route.has("key") ? Store.str(route, "key") : collection;
        switch (op) {
            case "list":
                return list(r, collection, key, route);
            case "add": {
                String id = store.add(collection, idField, item(r));
                JsonObject o = status("200", "Saved");
                o.addProperty(idField, id);
                return o;
            }
            case "update": {
                JsonObject found = store.find(collection, idField, r.fields.get(idField));
                if (found == null) {
                    return status("201", "Not found");
                }
                for (Map.Entry<String, String> f : r.fields.entrySet()) {
                    if (!f.getKey().equals("tag")) {
                        found.addProperty(f.getKey(), f.getValue());
                    }
                }
                return status("200", "Updated");
            }
            case "delete":
                return store.remove(collection, idField, r.get(idField)) ? status("200", "Deleted") : status("201", "Not found");
            default:
                return null;
        }
    }

    /**
     * The items of the caller's society (the society_id sent, or the society whose base URL was
     * used), further narrowed by the fields the route names in "filter".
     */
    private JsonObject list(BackendStub.Request r, String collection, String key, JsonObject route) {
        String society = r.fields.containsKey("society_id") ? r.get("society_id") : r.societyOfPath;
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection(collection)) {
            JsonObject item = e.getAsJsonObject();
            boolean keep = Store.str(item, "society_id") == null || matches(item, "society_id", society);
            if (route != null && route.has("filter")) {
                for (JsonElement f : route.getAsJsonArray("filter")) {
                    keep &= matches(item, f.getAsString(), r.get(f.getAsString()));
                }
            }
            if (keep) {
                found.add(item.deepCopy());
            }
        }
        JsonObject o = found.size() > 0 ? status("200", "Data found") : status("201", "No data found");
        o.add(key, found);
        return o;
    }

    /**
     * A poll's options (collection "voting_option", by voting_id "id"), whether the caller's unit has
     * voted ("200") or not ("201"), the total of votes (collection "vote") and each option's share in %.
     */
    private JsonObject votingOptions(BackendStub.Request r) {
        String votingId = r.get("id");
        int total = 0;
        boolean voted = false;
        Map<String, Integer> counts = new java.util.HashMap<>();
        for (JsonElement e : store.collection("vote")) {
            JsonObject v = e.getAsJsonObject();
            if (matches(v, "voting_id", votingId)) {
                total++;
                counts.merge(Store.str(v, "voting_option_id"), 1, Integer::sum);
                voted |= matches(v, "unit_id", r.get("unit_id"));
            }
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : store.collection("voting_option")) {
            JsonObject option = e.getAsJsonObject();
            if (matches(option, "voting_id", votingId)) {
                JsonObject copy = option.deepCopy();
                int count = counts.getOrDefault(Store.str(option, "voting_option_id"), 0);
                copy.addProperty("voting_per", total == 0 ? "0" : String.format(Locale.ROOT, "%.2f", count * 100.0 / total));
                options.add(copy);
            }
        }
        JsonObject poll = store.find("voting", "voting_id", votingId);
        JsonObject o = options.size() > 0 ? status("200", "Options found") : status("201", "No options found");
        o.add("option", options);
        o.addProperty("voting_submitted", voted ? "200" : "201");
        o.addProperty("total_voting", String.valueOf(total));
        o.addProperty("voting_status", poll == null ? "" : Store.str(poll, "voting_status"));
        o.addProperty("voting_status_view", poll == null ? "" : Store.str(poll, "voting_status_view"));
        return o;
    }

    /** One vote per unit and poll, for an option of that poll. */
    private JsonObject addVote(BackendStub.Request r) {
        JsonObject option = store.find("voting_option", "voting_option_id", r.get("voting_option_id"));
        if (option == null || !matches(option, "voting_id", r.get("voting_id"))) {
            return status("201", "No such option");
        }
        for (JsonElement e : store.collection("vote")) {
            JsonObject v = e.getAsJsonObject();
            if (matches(v, "voting_id", r.get("voting_id")) && matches(v, "unit_id", r.get("unit_id"))) {
                return status("201", "Your vote is already submitted");
            }
        }
        store.add("vote", "vote_id", item(r));
        return status("200", "Vote submitted");
    }

    static String snake(String name) {
        return name.replaceAll("([a-z0-9])([A-Z])", "$1_$2").replaceAll("^_+", "").toLowerCase(Locale.ROOT);
    }
}
