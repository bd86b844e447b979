package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class DashboardActions {
    private DashboardActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        switch (r.tag) {
            case "getMultiUnitsNew":
                return units(store, r);
            default:
                return null;
        }
    }

    static String shortName(JsonObject u) {
        String first = String.valueOf(Store.str(u, "user_first_name")), last = String.valueOf(Store.str(u, "user_last_name"));
        return (first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1));
    }

    /**
     * The member's units (collection "user": the entries of the mobile in the society), each with
     * its floor, unit status and society names and the member's short name; the society's settings
     * the dashboard and the profile read with them (middle_name_action from its registration
     * settings); multiple_unit_show when there is more than one unit.
     */
    private static JsonObject units(Store store, BackendStub.Request r) {
        String society = Actions.societyOf(r);
        JsonArray units = new JsonArray();
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (!Actions.matches(u, "society_id", society) || !r.get("mobile_no").equals(Store.str(u, "user_mobile"))) {
                continue;
            }
            JsonObject unit = u.deepCopy();
            JsonObject floor = store.find("floor", "floor_id", Store.str(u, "floor_id"));
            JsonObject place = store.find("unit", "unit_id", Store.str(u, "unit_id"));
            JsonObject s = store.find("society", "society_id", Store.str(u, "society_id"));
            unit.addProperty("floor_name", floor == null ? "" : Store.str(floor, "floor_name"));
            unit.addProperty("unit_status", "0".equals(Store.str(u, "user_status")) ? "4" // the membership awaits the society's approval
                    : place == null ? "0" : Store.str(place, "unit_status"));
            unit.addProperty("society_name", s == null ? "" : Store.str(s, "society_name"));
            unit.addProperty("member_status", u.has("member_status") ? Store.str(u, "member_status") : "0"); // "0": the unit's primary member
            unit.addProperty("short_name", shortName(u));
            // no picture of their own: the default picture, which the app shows as the initials
            unit.addProperty("user_profile_pic", u.has("user_profile_pic") ? Store.str(u, "user_profile_pic") : "user.png");
            // the member's own settings, as the settings screen keeps them (unset: mobile private, visitors approved)
            unit.addProperty("public_mobile", u.has("public_mobile") ? Store.str(u, "public_mobile") : "0");
            unit.addProperty("visitor_approved", u.has("visitor_approved") ? Store.str(u, "visitor_approved") : "1");
            units.add(unit);
        }
        if (units.size() == 0) {
            return Actions.status("201", "No unit found");
        }
        JsonObject o = Actions.status("200", "Units found");
        JsonObject s = store.find("society", "society_id", society);
        if (s != null) {
            o.addProperty("association_website", Store.str(s, "association_website"));
            o.addProperty("association_type", s.has("association_type") ? Store.str(s, "association_type") : "0");
            o.add("is_society", s.get("is_society"));
            o.addProperty("id_card_type", s.has("id_card_type") ? Store.str(s, "id_card_type") : "0");
            o.add("add_tenant", s.get("add_tenant")); // owners may add their tenants
        }
        JsonObject setting = store.find("registration_setting", "society_id", society); // as registration reads it
        if (setting != null) {
            o.addProperty("middle_name_action", Store.str(setting, "middle_name_action"));
        }
        o.addProperty("multiple_unit_show", units.size() > 1 ? "1" : "0");
        o.add("units", units);
        return o;
    }
}
