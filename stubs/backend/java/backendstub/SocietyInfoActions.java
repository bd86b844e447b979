package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class SocietyInfoActions {
    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("d MMM yyyy", Locale.ENGLISH);

    private SocietyInfoActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        switch (r.tag) {
            case "getNoticeFilter":
                return notices(store, r);
            case "getDocType":
                return documentTypes(store, r);
            case "getDocNew":
                return documents(store, r);
            case "addDoc":
                return addDocument(store, r);
            case "getEmergencyNumber":
                return emergencyNumbers(store, r);
            case "setEmergencyContact":
                return addEmergencyNumber(store, r);
            case "getEventAlbum":
                return albums(store, r);
            case "getGalleryNew":
                return photos(store, r.get("image_id"), Actions.status("200", "Photos found"), "images");
            case "getBirthdayList": {
                JsonArray found = birthdays(store, r);
                JsonObject o = found.size() > 0 ? Actions.status("200", "Birthdays found") : Actions.status("201", "No birthday");
                o.add("birthdays", found);
                return o;
            }
            case "getSlider":
                return slider(store, r);
            case "SendWishes":
                return sendWishes(store, r);
            case "getNotification":
                return notifications(store, r, null);
            case "ViewWishes":
                return notifications(store, r, "birthaday_wish");
            case "getNotificationTimeline":
                return notifications(store, r, "timeline");
            case "DeleteUserNotification":
                return store.remove("notification", "user_notification_id", r.get("id"))
                        ? Actions.status("200", "Notification deleted") : Actions.status("201", "Not found");
            case "DeleteUserNotificationAll":
                while (store.remove("notification", "user_id", r.get("registered_user_id"))) {
                    // one by one
                }
                return Actions.status("200", "Notifications deleted");
            case "getAllDetailsNewTag":
                return members(store, r);
            case "getCommitteeDetails":
                return committee(store, r);
            case "searchBusiness":
                return occupations(store, r);
            case "getTeamDetails":
                return team(store, r);
            case "getMemberProfileData":
                return profile(store, r);
            case "getMemberList":
                return memberList(store, r);
            case "getMembersNew":
                return memberTree(store, r);
            case "getgeoTag":
            case "getGeoTagMembers":
                return tagged(store, r);
            default:
                return null;
        }
    }

    /**
     * The society's notices (collection "notice_board") of the period chosen in arg7, by their
     * notice_time (d MMM yyyy): 0 the last fifteen days, 1 this month, 2 last month,
     * 3 from_date to to_date (dd-MM-yyyy).
     */
    private static JsonObject notices(Store store, BackendStub.Request r) {
        LocalDate today = LocalDate.now();
        LocalDate from, to = today;
        switch (r.get("arg7")) {
            case "1":
                from = today.withDayOfMonth(1);
                break;
            case "2":
                from = today.minusMonths(1).withDayOfMonth(1);
                to = from.plusMonths(1).minusDays(1);
                break;
            case "3": // custom: the days picked, as the screen shows them
                from = LocalDate.parse(r.get("from_date"), DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                to = LocalDate.parse(r.get("to_date"), DateTimeFormatter.ofPattern("dd-MM-yyyy"));
                break;
            default:
                from = today.minusDays(15);
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("notice_board")) {
            JsonObject n = e.getAsJsonObject();
            LocalDate day = LocalDate.parse(String.valueOf(Store.str(n, "notice_time")), DAY);
            if (Actions.matches(n, "society_id", Actions.societyOf(r)) && !day.isBefore(from) && !day.isAfter(to)) {
                found.add(n.deepCopy());
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Notices found") : Actions.status("201", "No notice found");
        o.add("notice", found);
        return o;
    }

    /** The society's document types, and whether its members may upload their own (is_add_doc). */
    private static JsonObject documentTypes(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("document_type")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", Actions.societyOf(r))) {
                found.add(e.deepCopy());
            }
        }
        JsonObject society = store.find("society", "society_id", Actions.societyOf(r));
        JsonObject o = found.size() > 0 ? Actions.status("200", "Types found") : Actions.status("201", "No document type");
        o.addProperty("is_add_doc", society == null ? "false" : String.valueOf(Store.str(society, "is_add_doc")));
        o.add("document_type_list", found);
        return o;
    }

    /** The documents (collection "document") of a type; type "0" holds each member's own uploads. */
    private static JsonObject documents(Store store, BackendStub.Request r) {
        String type = r.get("document_type_id");
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("document")) {
            JsonObject d = e.getAsJsonObject();
            if (Actions.matches(d, "society_id", Actions.societyOf(r)) && type.equals(Store.str(d, "document_type_id"))
                    && (!type.equals("0") || Actions.matches(d, "user_id", r.get("registered_user_id")))) {
                found.add(d.deepCopy());
            }
        }
        JsonObject o = Actions.status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Documents found" : "No document");
        o.addProperty("success", found.size() > 0 ? "1" : "0");
        o.add("list", found);
        return o;
    }

    /** A member's upload (multipart addDoc): kept among the member's own documents (type "0"). */
    private static JsonObject addDocument(Store store, BackendStub.Request r) {
        if (r.get("title_doc").trim().isEmpty() || r.get("doc_file").isEmpty()) {
            return Actions.status("201", "Add a title and a file");
        }
        JsonObject d = new JsonObject();
        d.addProperty("society_id", r.get("soc_id"));
        d.addProperty("user_id", r.get("mem_id"));
        d.addProperty("unit_id", r.get("unit_id"));
        d.addProperty("document_type_id", "0");
        d.addProperty("type", r.get("document_type"));
        d.addProperty("ducument_name", r.get("title_doc"));
        d.addProperty("ducument_description", "");
        d.addProperty("document_file", r.get("doc_file"));
        d.addProperty("uploade_date", LocalDate.now().format(DAY));
        d.addProperty("share_with", "Only me");
        store.add("document", "document_id", d);
        return Actions.status("200", "Document uploaded");
    }

    /** The society's emergency numbers (no user_id) and the member's own. */
    private static JsonObject emergencyNumbers(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("emergency_number")) {
            JsonObject n = e.getAsJsonObject();
            String owner = Store.str(n, "user_id");
            if (Actions.matches(n, "society_id", Actions.societyOf(r))
                    && (owner == null || owner.isEmpty() || owner.equals(r.get("registered_user_id")))) {
                found.add(n.deepCopy());
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Numbers found") : Actions.status("201", "No data found");
        o.add("emergency_number", found);
        return o;
    }

    /** A member's own emergency contact: name, number and relation (sent as user_type). */
    private static JsonObject addEmergencyNumber(Store store, BackendStub.Request r) {
        JsonObject n = new JsonObject();
        n.addProperty("society_id", Actions.societyOf(r));
        n.addProperty("user_id", r.get("registered_user_id"));
        n.addProperty("unit_id", r.get("unit_id"));
        n.addProperty("name", r.get("emergency_name"));
        n.addProperty("mobile", r.get("number"));
        n.addProperty("designation", r.get("user_type"));
        store.add("emergency_number", "emergency_contact_id", n);
        return Actions.status("200", "Emergency contact added");
    }

    /** The society's albums (collection "gallery_album"), each with its photos. */
    private static JsonObject albums(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("gallery_album")) {
            JsonObject a = e.getAsJsonObject();
            if (Actions.matches(a, "society_id", Actions.societyOf(r))) {
                found.add(photos(store, Store.str(a, "gallery_album_id"), a.deepCopy(), "gallery"));
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Albums found") : Actions.status("201", "No album");
        o.add("event_album", found);
        return o;
    }

    /** into with the album's photos (collection "gallery") under key. */
    private static JsonObject photos(Store store, String album, JsonObject into, String key) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("gallery")) {
            if (album.equals(Store.str(e.getAsJsonObject(), "gallery_album_id"))) {
                found.add(e.deepCopy());
            }
        }
        into.add(key, found);
        return into;
    }

    /**
     * The society's members (collection "user") whose birthday (member_date_of_birth, yyyy-MM-dd)
     * falls in the next 30 days, approved members only, soonest first; is_wished is "0" once the caller has wished the
     * member today.
     */
    private static JsonArray birthdays(Store store, BackendStub.Request r) {
        LocalDate today = LocalDate.now();
        java.util.TreeMap<String, JsonObject> soonest = new java.util.TreeMap<>();
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            String born = Store.str(u, "member_date_of_birth");
            if (born == null || born.isEmpty() || !Actions.matches(u, "society_id", Actions.societyOf(r))
                    || !"1".equals(Store.str(u, "user_status"))) {
                continue;
            }
            LocalDate day = LocalDate.parse(born).withYear(today.getYear());
            day = day.isBefore(today) ? day.plusYears(1) : day;
            if (day.isAfter(today.plusDays(30))) {
                continue;
            }
            boolean wished = false;
            for (JsonElement n : store.collection("notification")) {
                JsonObject w = n.getAsJsonObject();
                wished |= Actions.matches(w, "user_id", Store.str(u, "user_id")) && "birthaday_wish".equals(Store.str(w, "notification_action"))
                        && r.get("registered_user_id").equals(Store.str(w, "from_user_id")) && today.format(DAY).equals(Store.str(w, "notification_date"));
            }
            JsonObject b = new JsonObject();
            b.addProperty("user_id", Store.str(u, "user_id"));
            b.addProperty("user_full_name", Store.str(u, "user_full_name"));
            b.addProperty("company_name", Store.str(u, "company_name"));
            b.addProperty("user_profile_pic", Store.str(u, "user_profile_pic"));
            b.addProperty("member_date_of_birth_view", day.format(DateTimeFormatter.ofPattern("d MMM", Locale.ENGLISH)));
            b.addProperty("is_today", day.equals(today));
            b.addProperty("is_wished", wished ? "0" : "1");
            soonest.put(day + Store.str(u, "user_id"), b);
        }
        JsonArray found = new JsonArray();
        soonest.values().forEach(found::add);
        return found;
    }

    /**
     * The dashboard's sections: the society's banners (collection "slider"), today's birthdays
     * (when the society shows birthday wishes), its notices as circulars and its members.
     */
    private static JsonObject slider(Store store, BackendStub.Request r) {
        JsonObject society = store.find("society", "society_id", Actions.societyOf(r));
        boolean wishes = society != null && "true".equals(Store.str(society, "show_birthday_wish"));
        JsonArray today = new JsonArray();
        for (JsonElement e : wishes ? birthdays(store, r) : new JsonArray()) {
            if (e.getAsJsonObject().get("is_today").getAsBoolean()) {
                today.add(e);
            }
        }
        JsonArray circulars = of(store, "notice_board", r, "society_id", "");
        for (JsonElement e : circulars) {
            JsonObject n = e.getAsJsonObject();
            n.addProperty("date_view", Store.str(n, "notice_time"));
            n.addProperty("notice_description_text", Store.str(n, "notice_description"));
        }
        JsonObject o = Actions.status("200", "Data found");
        o.add("slider", of(store, "slider", r, "society_id", ""));
        o.addProperty("show_birthday_wish", wishes);
        o.add("birth_days", today);
        o.add("notice", circulars);
        o.add("member", memberList(store, r).get("member"));
        return o;
    }

    /** A birthday wish: a notification to the member (user_id) from the caller. */
    private static JsonObject sendWishes(Store store, BackendStub.Request r) {
        if (store.find("user", "user_id", r.get("user_id")) == null || r.get("text").trim().isEmpty()) {
            return Actions.status("201", "No such member");
        }
        JsonObject n = new JsonObject();
        n.addProperty("society_id", Actions.societyOf(r));
        n.addProperty("user_id", r.get("user_id"));
        n.addProperty("from_user_id", r.get("registered_user_id"));
        n.addProperty("notification_title", r.get("user_name") + " sent you birthday wishes");
        n.addProperty("notification_desc", r.get("text"));
        n.addProperty("notification_action", "birthaday_wish");
        n.addProperty("notification_date", LocalDate.now().format(DAY));
        n.addProperty("read_status", "0");
        store.add("notification", "user_notification_id", n);
        return Actions.status("200", "Wishes sent");
    }

    /** The caller's notifications (only those of the action kind, if given), newest first; listing marks them read. */
    private static JsonObject notifications(Store store, BackendStub.Request r, String kind) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("notification")) {
            JsonObject n = e.getAsJsonObject();
            if (Actions.matches(n, "user_id", r.get("registered_user_id")) && Actions.matches(n, "society_id", Actions.societyOf(r))
                    && (kind == null || kind.equals(Store.str(n, "notification_action")))) {
                found.add(n.deepCopy());
                n.addProperty("read_status", "1");
            }
        }
        JsonArray newest = new JsonArray();
        for (int i = found.size() - 1; i >= 0; i--) {
            newest.add(found.get(i));
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Notifications found") : Actions.status("201", "No notification");
        o.addProperty("success", found.size() > 0);
        o.add("notification", newest);
        return o;
    }

    /** The items of a collection in the caller's society whose field is value (any when value is blank). */
    private static JsonArray of(Store store, String collection, BackendStub.Request r, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection(collection)) {
            JsonObject item = e.getAsJsonObject();
            if (Actions.matches(item, "society_id", Actions.societyOf(r)) && Actions.matches(item, field, value)) {
                found.add(item.deepCopy());
            }
        }
        return found;
    }

    /** The member living in a unit (an approved user of it), or null. */
    private static JsonObject memberOf(Store store, String unit) {
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (unit.equals(Store.str(u, "unit_id")) && "1".equals(Store.str(u, "user_status"))) {
                return u;
            }
        }
        return null;
    }

    /**
     * The members' directory: the society's blocks and floors, the units of the block asked for
     * (block_id2, and floor_id if given; -1 is any) floor by floor with their members (floor_name on each
     * floor's first unit), and the members' professional types; a filter's profession (sprofessional_type)
     * keeps only the units whose member gave it.
     */
    private static JsonObject members(Store store, BackendStub.Request r) {
        JsonArray units = new JsonArray();
        String profession = r.get("sprofessional_type");
        for (JsonElement f : of(store, "floor", r, "block_id", r.get("block_id2").replace("-1", ""))) {
            JsonObject floor = f.getAsJsonObject();
            if (!Actions.matches(floor, "floor_id", r.get("floor_id").replace("-1", ""))) {
                continue;
            }
            boolean first = true;
            for (JsonElement e : of(store, "unit", r, "floor_id", Store.str(floor, "floor_id"))) {
                JsonObject unit = e.getAsJsonObject();
                JsonObject member = memberOf(store, Store.str(unit, "unit_id"));
                if (!profession.isEmpty() && (member == null || !profession.equals(Store.str(member, "professional_type")))) {
                    continue;
                }
                if (member != null) {
                    member.entrySet().forEach(m -> unit.add(m.getKey(), m.getValue().deepCopy()));
                    unit.addProperty("user_block_id", Store.str(member, "block_id"));
                    unit.addProperty("title", Store.str(member, "user_full_name"));
                }
                unit.addProperty("floor_name", first ? Store.str(floor, "floor_name") : "");
                units.add(unit);
                first = false;
            }
        }
        JsonObject o = Actions.status("200", "Members found");
        o.add("blocks", of(store, "block", r, "block_id", ""));
        o.add("list_blocks", of(store, "block", r, "block_id", ""));
        o.add("floor", of(store, "floor", r, "block_id", ""));
        o.add("units", units);
        o.add("business_categories", professions(store, r));
        return o;
    }

    /** The professional types the society's approved members gave. */
    private static JsonArray professions(Store store, BackendStub.Request r) {
        java.util.Set<String> types = new java.util.TreeSet<>();
        for (JsonElement e : of(store, "user", r, "user_status", "1")) {
            String type = Store.str(e.getAsJsonObject(), "professional_type");
            if (type != null && !type.isEmpty()) {
                types.add(type);
            }
        }
        JsonArray categories = new JsonArray();
        for (String t : types) {
            JsonObject c = new JsonObject();
            c.addProperty("professional_type", t);
            categories.add(c);
        }
        return categories;
    }

    /** The society's blocks, each with its floors and their units (with the member living there, titled by name). */
    private static JsonObject memberTree(Store store, BackendStub.Request r) {
        JsonArray blocks = of(store, "block", r, "block_id", "");
        for (JsonElement b : blocks) {
            JsonArray floors = of(store, "floor", r, "block_id", Store.str(b.getAsJsonObject(), "block_id"));
            int members = 0;
            for (JsonElement f : floors) {
                JsonArray units = of(store, "unit", r, "floor_id", Store.str(f.getAsJsonObject(), "floor_id"));
                for (JsonElement u : units) {
                    JsonObject member = memberOf(store, Store.str(u.getAsJsonObject(), "unit_id"));
                    if (member != null) {
                        member.entrySet().forEach(m -> u.getAsJsonObject().add(m.getKey(), m.getValue().deepCopy()));
                        u.getAsJsonObject().addProperty("title", Store.str(member, "user_full_name"));
                        members++;
                    }
                }
                f.getAsJsonObject().add("units", units);
            }
            b.getAsJsonObject().add("floors", floors);
            b.getAsJsonObject().addProperty("total_members", String.valueOf(members));
        }
        JsonObject o = blocks.size() > 0 ? Actions.status("200", "Members found") : Actions.status("201", "No block");
        o.add("block", blocks);
        o.add("business_categories", professions(store, r));
        return o;
    }

    /** The society's contact details with its committees (collection "committee_type") and their members ("committee"). */
    private static JsonObject committee(Store store, BackendStub.Request r) {
        JsonObject society = store.find("society", "society_id", Actions.societyOf(r));
        if (society == null) {
            return Actions.status("201", "No society");
        }
        JsonObject o = Actions.status("200", "Details found");
        for (String f : new String[] {"society_name", "society_address", "association_phone_number", "association_email",
                "association_website", "society_latitude", "society_longitude", "cover_photo", "socieaty_logo"}) {
            o.addProperty(f, society.has(f) ? Store.str(society, f) : "");
        }
        o.add("committee_type", of(store, "committee_type", r, "society_id", ""));
        o.add("commitie", of(store, "committee", r, "society_id", ""));
        return o;
    }

    /** The approved members of the society who gave their business or profession. */
    private static JsonObject occupations(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : of(store, "user", r, "user_status", "1")) {
            JsonObject u = e.getAsJsonObject();
            if (Store.str(u, "business_categories") != null) {
                u.addProperty("search_keyword", Store.str(u, "user_full_name") + " " + Store.str(u, "company_name") + " "
                        + Store.str(u, "business_categories") + " " + Store.str(u, "business_categories_sub"));
                found.add(u);
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Members found") : Actions.status("201", "No data found");
        o.add("occupation", found);
        return o;
    }

    /** The app team's contact for the member's country (collection "support_contact"), with the team. */
    private static JsonObject team(Store store, BackendStub.Request r) {
        JsonObject contact = store.find("support_contact", "country_id", r.get("country_id"));
        JsonObject o = contact == null ? Actions.status("201", "No contact") : contact.deepCopy();
        if (contact != null) {
            o.addProperty("status", "200");
        }
        return o;
    }

    /** One member's profile (registered_user_id is the member viewed), with the other members of the unit. */
    private static JsonObject profile(Store store, BackendStub.Request r) {
        JsonObject user = store.find("user", "user_id", r.get("registered_user_id"));
        if (user == null || !Actions.matches(user, "society_id", Actions.societyOf(r))) {
            return Actions.status("201", "No such member");
        }
        JsonObject o = user.deepCopy();
        o.addProperty("status", "200");
        o.addProperty("message", "Member found");
        JsonArray family = new JsonArray();
        for (JsonElement e : of(store, "user", r, "unit_id", Store.str(user, "unit_id"))) {
            if (!Store.str(user, "user_id").equals(Store.str(e.getAsJsonObject(), "user_id"))) {
                family.add(e);
            }
        }
        o.add("member", family);
        return o;
    }

    /**
     * The society's approved members who tagged their place (plot_lattitude, plot_longitude), or the
     * one asked for (id); radius_distance is their distance in km from lat/lng when the caller sends a position.
     */
    private static JsonObject tagged(Store store, BackendStub.Request r) {
        double lat = Double.parseDouble(r.get("lat").isEmpty() ? "0" : r.get("lat"));
        double lng = Double.parseDouble(r.get("lng").isEmpty() ? "0" : r.get("lng"));
        JsonArray found = new JsonArray();
        for (JsonElement e : of(store, "user", r, "user_status", "1")) {
            JsonObject u = e.getAsJsonObject();
            String plotLat = Store.str(u, "plot_lattitude");
            if (plotLat == null || plotLat.isEmpty() || plotLat.equals("0") || !Actions.matches(u, "user_id", r.get("id"))
                    || !("-1".equals(r.get("society_id2")) || Actions.matches(u, "block_id", r.get("society_id2")))) { // the filter's block; -1: all
                continue;
            }
            double dLat = Math.toRadians(Double.parseDouble(plotLat) - lat);
            double dLng = Math.toRadians(Double.parseDouble(Store.str(u, "plot_longitude")) - lng);
            double a = Math.pow(Math.sin(dLat / 2), 2)
                    + Math.cos(Math.toRadians(lat)) * Math.cos(Math.toRadians(Double.parseDouble(plotLat))) * Math.pow(Math.sin(dLng / 2), 2);
            u.addProperty("radius_distance", lat == 0 && lng == 0 ? "0" : String.format(Locale.ENGLISH, "%.2f", 12742 * Math.asin(Math.sqrt(a))));
            found.add(u);
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Members found") : Actions.status("201", "No member has tagged a place");
        o.add("geo_tag_list", found);
        return o;
    }

    /** The society's approved members other than the caller, each titled with the name and the unit as the rows show them. */
    private static JsonObject memberList(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : of(store, "user", r, "user_status", "1")) {
            JsonObject u = e.getAsJsonObject();
            if (!r.get("registered_user_id").equals(Store.str(u, "user_id"))) {
                String first = String.valueOf(Store.str(u, "user_first_name")), last = String.valueOf(Store.str(u, "user_last_name"));
                u.addProperty("title", Store.str(u, "user_full_name"));
                u.addProperty("sub_title", Store.str(u, "unit_name"));
                u.addProperty("user_designation", Store.str(u, "designation"));
                u.addProperty("short_name", (first.isEmpty() ? "" : first.substring(0, 1)) + (last.isEmpty() ? "" : last.substring(0, 1)));
                found.add(u);
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Members found") : Actions.status("201", "No member");
        o.add("member", found);
        return o;
    }
}
