package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class ServicesActions {
    private ServicesActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        switch (r.tag) {
            case "getComplain":
                return complaints(store, r);
            case "getComplainDetails":
                return complaintDetails(store, r);
            case "addComplainNew":
                return addComplaint(store, r);
            case "editComplainNew":
                return replyToComplaint(store, r);
            case "getFeedback":
                return rateComplaint(store, r);
            case "deleteComplain":
                return deleteComplaint(store, r);
            case "getRequest":
                return requests(store, r);
            case "getRequestDetails":
                return requestDetails(store, r);
            case "editRequestNew":
                return replyToRequest(store, r);
            case "addLostFound":
            case "updateLostFound":
                return keepLostFound(store, r);
            case "getListNew":
                return r.path.endsWith("lostfound_controller.php") ? lostAndFound(store, r) : null;
            case "deleteLostFound":
                return deleteLostFound(store, r);
            case "getClassifiedCategories":
                return listed(store, "classified_category", "classified_category", null, null);
            case "getClassifiedSubCategories":
                return listed(store, "classified_sub_category", "classified_sub_category", "classified_category_id", r.get("category_id"));
            case "addClassifiedItem":
            case "editClassifiedItem":
                return keepClassified(store, r);
            case "getUserClassifiedItems":
            case "getOtherUserClassifiedItemsNew":
                return classifieds(store, r);
            case "deleteUserClassifiedItem":
                return deleteClassified(store, r);
            case "getBuySellPlanList":
                return listed(store, "buy_sell_plan", "buy_sell_plan", "society_id", Actions.societyOf(r));
            case "getMyBuySellPlanDetails":
                return buySellPlans(store, r);
            case "getMyBuySellPost":
            case "getOtherUserBuySellPost":
                return buySellPosts(store, r);
            case "AddBuySellPost":
                return addBuySellPost(store, r);
            case "checkQrCode":
                return vehicleSticker(store, r);
            case "addVehicle":
            case "updateVehicle":
                return keepVehicle(store, r);
            case "getMyVehicleList":
            case "getAllVehicleList":
                return vehicles(store, r);
            case "deleteVehicle":
                return Actions.deleteOwn(store, "vehicle", "vehicle_id", r);
            case "AddEditAccessCard":
                return r.fields.containsKey("first_name") ? keepAccessCard(store, r) : null;
            case "GetMyAccessCardList":
                return accessCards(store, r);
            case "DeleteAccessCard":
                return Actions.deleteOwn(store, "access_card", "access_card_id", r);
            case "ViewAccessCard":
                return accessCardDetails(store, r);
            case "ViewPendingAccessCardList":
                return pendingAccessCards(store, r);
            case "ChangeAccessCardStatus":
                return decideAccessCard(store, r);
            default:
                return null;
        }
    }

    private static String today() {
        return LocalDate.now().format(DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH));
    }

    /** The name the society gives a complaint status code (collection "complain_status"). */
    private static String statusName(Store store, String code) {
        JsonObject s = store.find("complain_status", "value", code);
        return s == null ? (code == null || code.equals("0") ? "Open" : code) : Store.str(s, "status");
    }

    /**
     * The complaints raised from the member's unit (block_unit_id), each with its number, the name of
     * its status and of its category.
     */
    private static JsonObject complaints(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("complain")) {
            JsonObject c = e.getAsJsonObject();
            if (!Actions.matches(c, "society_id", Actions.societyOf(r)) || !Actions.matches(c, "block_unit_id", r.get("unit_id"))) {
                continue;
            }
            JsonObject copy = c.deepCopy();
            copy.addProperty("compalain_title", Store.str(c, "complain_title"));
            copy.addProperty("complain_no", "CMP-" + Store.str(c, "complain_id"));
            copy.addProperty("complaint_category", Store.str(c, "caomplaint_cat"));
            JsonObject category = store.find("complain_category", "complaint_category_id", Store.str(c, "caomplaint_cat"));
            copy.addProperty("complaint_category_view", category == null ? "" : Store.str(category, "category_name"));
            copy.addProperty("str_complain_status", statusName(store, Store.str(c, "complain_status")));
            found.add(copy);
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Complaints found") : Actions.status("201", "No complaints");
        o.addProperty("block_status", false);
        o.add("complain", found);
        return o;
    }

    /** A new complaint as sent, dated the day it is raised (as the seeded ones are); one the unit has open already is refused. */
    private static JsonObject addComplaint(Store store, BackendStub.Request r) {
        for (JsonElement e : store.collection("complain")) {
            JsonObject c = e.getAsJsonObject();
            if (r.get("block_unit_id").equals(Store.str(c, "block_unit_id")) && r.get("complain_title").equals(Store.str(c, "complain_title")) && "0".equals(Store.str(c, "complain_status"))) {
                return Actions.status("201", "Your unit has this complaint open already");
            }
        }
        JsonObject complaint = Actions.item(r);
        complaint.addProperty("complain_date", today());
        JsonObject o = Actions.status("200", "Saved");
        o.addProperty("complain_id", store.add("complain", "complain_id", complaint));
        return o;
    }

    /** A complaint's track (collection "complain_track") and the statuses the member may set. */
    private static JsonObject complaintDetails(Store store, BackendStub.Request r) {
        JsonArray track = new JsonArray();
        for (JsonElement e : store.collection("complain_track")) {
            if (Actions.matches(e.getAsJsonObject(), "complain_id", r.get("complain_id"))) {
                track.add(e.deepCopy());
            }
        }
        JsonArray statuses = new JsonArray();
        for (JsonElement e : store.collection("complain_status")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", Actions.societyOf(r))) {
                statuses.add(e.deepCopy());
            }
        }
        JsonObject o = Actions.status("200", "Details found");
        o.add("complain_track", track);
        o.add("complaint_status_list", statuses);
        return o;
    }

    /** A member's reply: kept on the complaint's track by the member's name; the complaint takes its status. */
    private static JsonObject replyToComplaint(Store store, BackendStub.Request r) {
        JsonObject complaint = store.find("complain", "complain_id", r.get("complain_id"));
        if (complaint == null) {
            return Actions.status("201", "No such complaint");
        }
        complaint.addProperty("complain_status", r.get("complain_status"));
        JsonObject user = store.find("user", "user_id", r.get("user_id"));
        JsonObject step = new JsonObject();
        step.addProperty("society_id", Store.str(complaint, "society_id"));
        step.addProperty("complain_id", r.get("complain_id"));
        step.addProperty("msg", r.get("complain_description"));
        step.addProperty("msg_by", user == null ? "" : Store.str(user, "user_full_name"));
        step.addProperty("complain_status_view", statusName(store, r.get("complain_status")));
        step.addProperty("msg_date", today());
        store.add("complain_track", "complain_track_id", step);
        return Actions.status("200", "Complaint updated");
    }

    /** The member's stars and review of a complaint, kept on it. */
    private static JsonObject rateComplaint(Store store, BackendStub.Request r) {
        JsonObject complaint = store.find("complain", "complain_id", r.get("complain_id"));
        if (complaint == null) {
            return Actions.status("201", "No such complaint");
        }
        complaint.addProperty("rating_star", r.get("rating_value"));
        complaint.addProperty("feedback_msg", r.get("edit_review"));
        return Actions.status("200", "Thank you for your feedback");
    }

    /** A complaint raised from the caller's unit is removed, with its track. */
    private static JsonObject deleteComplaint(Store store, BackendStub.Request r) {
        JsonObject complaint = store.find("complain", "complain_id", r.get("complain_id"));
        JsonObject caller = store.find("user", "user_id", r.get("registered_user_id"));
        if (complaint == null || caller == null || !Actions.matches(complaint, "society_id", Actions.societyOf(r))
                || !Store.str(caller, "unit_id").equals(Store.str(complaint, "block_unit_id"))) {
            return Actions.status("201", "No such complaint of your unit");
        }
        store.remove("complain", "complain_id", r.get("complain_id"));
        while (store.remove("complain_track", "complain_id", r.get("complain_id"))) {
            continue;
        }
        return Actions.status("200", "Complaint deleted");
    }

    /** The requests sent from the member's unit, each with its number. */
    private static JsonObject requests(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("request")) {
            JsonObject q = e.getAsJsonObject();
            if (Actions.matches(q, "society_id", Actions.societyOf(r)) && Actions.matches(q, "unit_id", r.get("unit_id"))) {
                JsonObject copy = q.deepCopy();
                copy.addProperty("request_title", Store.str(q, "request_title1"));
                copy.addProperty("request_description", Store.str(q, "request_description1"));
                copy.addProperty("request_no", "REQ-" + Store.str(q, "request_id"));
                found.add(copy);
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Requests found") : Actions.status("201", "No requests");
        o.add("request", found);
        return o;
    }

    /** A request's track (collection "request_track"). */
    private static JsonObject requestDetails(Store store, BackendStub.Request r) {
        JsonArray track = new JsonArray();
        for (JsonElement e : store.collection("request_track")) {
            if (Actions.matches(e.getAsJsonObject(), "request_id", r.get("request_id"))) {
                track.add(e.deepCopy());
            }
        }
        JsonObject o = track.size() > 0 ? Actions.status("200", "Details found") : Actions.status("201", "No replies yet");
        o.add("track", track);
        return o;
    }

    /** A member's reply to a request: kept on its track; status "1" closes the request, "3" keeps it open. */
    private static JsonObject replyToRequest(Store store, BackendStub.Request r) {
        JsonObject request = store.find("request", "request_id", r.get("request_id"));
        JsonObject o = new JsonObject();
        o.addProperty("status", request != null);
        if (request == null) {
            o.addProperty("message", "No such request");
            return o;
        }
        request.addProperty("request_status", r.get("status"));
        JsonObject user = store.find("user", "user_id", r.get("login_type_id"));
        JsonObject step = new JsonObject();
        step.addProperty("society_id", Store.str(request, "society_id"));
        step.addProperty("request_id", r.get("request_id"));
        step.addProperty("msg", r.get("request_description"));
        step.addProperty("msg_by", user == null ? "" : Store.str(user, "user_full_name"));
        step.addProperty("request_status_view", "1".equals(r.get("status")) ? "Close" : "Open");
        step.addProperty("msg_date", today());
        store.add("request_track", "request_track_id", step);
        o.addProperty("message", "Request updated");
        return o;
    }

    /**
     * A lost or found item as the member reports or edits it: "what" is its title, "where" its
     * description, type2 "1" lost and "0" found; the reporter's name, block and mobile go with it.
     */
    private static JsonObject keepLostFound(Store store, BackendStub.Request r) {
        boolean update = r.tag.equals("updateLostFound");
        JsonObject item = update ? store.find("lost_found", "lost_found_master_id", r.get("lost_found_master_id")) : new JsonObject();
        if (item == null || update && !Actions.matches(item, "user_id", r.get("user_id"))) {
            return Actions.status("201", "No such item of yours");
        }
        JsonObject user = store.find("user", "user_id", r.get("user_id"));
        item.addProperty("society_id", r.get("society_id"));
        item.addProperty("user_id", r.get("user_id"));
        item.addProperty("lost_found_title", r.get("what"));
        item.addProperty("lost_found_description", r.get("where"));
        item.addProperty("lost_found_type_int", r.get("type2"));
        item.addProperty("lost_found_type", "1".equals(r.get("type2")) ? "Lost" : "Found");
        item.addProperty("lost_found_date", today());
        for (String field : new String[] {"user_full_name", "user_mobile", "block_name", "user_type"}) {
            item.addProperty(field, user == null ? "" : Store.str(user, field));
        }
        if (!update) {
            store.add("lost_found", "lost_found_master_id", item);
        }
        return Actions.status("200", update ? "Item updated" : "Item reported");
    }

    /** The society's lost and found items; "user" marks those the caller reported. */
    private static JsonObject lostAndFound(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("lost_found")) {
            JsonObject item = e.getAsJsonObject();
            if (Actions.matches(item, "society_id", Actions.societyOf(r))) {
                JsonObject copy = item.deepCopy();
                copy.addProperty("user", Actions.matches(item, "user_id", r.get("registered_user_id")));
                found.add(copy);
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Items found") : Actions.status("201", "No items");
        o.add("lostfound", found);
        return o;
    }

    /** The caller's own item is removed; the reply carries its message under "result". */
    private static JsonObject deleteLostFound(Store store, BackendStub.Request r) {
        JsonObject item = store.find("lost_found", "lost_found_master_id", r.get("lost_found_master_id"));
        boolean mine = item != null && Actions.matches(item, "user_id", r.get("registered_user_id"));
        if (mine) {
            store.remove("lost_found", "lost_found_master_id", r.get("lost_found_master_id"));
        }
        JsonObject o = Actions.status(mine ? "200" : "201", mine ? "Item deleted" : "No such item of yours");
        o.add("result", Actions.status(mine ? "200" : "201", mine ? "Item deleted" : "No such item of yours"));
        return o;
    }

    /** The items of a collection (those whose field has the value asked, when one is named) under key. */
    private static JsonObject listed(Store store, String collection, String key, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection(collection)) {
            if (field == null || value.equals(Store.str(e.getAsJsonObject(), field))) {
                found.add(e.deepCopy());
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Data found") : Actions.status("201", "No data found");
        o.add(key, found);
        return o;
    }

    /** A member's classified item as the form sends it; an edit changes only the member's own item. */
    private static JsonObject keepClassified(Store store, BackendStub.Request r) {
        boolean edit = r.tag.equals("editClassifiedItem");
        JsonObject item = edit ? store.find("classified", "classified_master_id", r.get("master_id")) : new JsonObject();
        if (item == null || edit && !Actions.matches(item, "user_id", r.get("user_id"))) {
            return Actions.status("201", "No such item of yours");
        }
        String[][] fields = {{"society_id", "society_id"}, {"user_id", "user_id"}, {"user_name", "name"}, {"user_mobile", "mobile"},
                {"classified_category_id", "category_id"}, {"classified_sub_category_id", "subcategid"}, {"classified_add_title", "title"},
                {"classified_describe_selling", "purchase_by"}, {"classifield_specification", "reason"}, {"classified_brand_name", "brand"},
                {"classified_manufacturing_year", "year_purc"}, {"classified_features", "features"},
                {"classified_expected_price", "exp_price"}, {"product_type", "product_type"}, {"location", "location"}};
        for (String[] f : fields) {
            item.addProperty(f[0], r.get(f[1]));
        }
        JsonObject category = store.find("classified_category", "classified_category_id", r.get("category_id"));
        item.addProperty("classified_category_name", category == null ? "" : Store.str(category, "classified_category_name"));
        item.addProperty("item_added_date", today());
        if (!edit) {
            store.add("classified", "classified_master_id", item);
        }
        return Actions.status("200", edit ? "Item updated" : "Item added");
    }

    /**
     * The society's classified items: the caller's own (getUserClassifiedItems) or the other
     * members' (of the category and sub-category asked, "0" or blank = any; "pricelow"/"pricehigh" sorted by price,
     * else newest first).
     */
    private static JsonObject classifieds(Store store, BackendStub.Request r) {
        boolean mine = r.tag.equals("getUserClassifiedItems");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.collection("classified")) {
            JsonObject item = e.getAsJsonObject();
            if (Actions.matches(item, "society_id", Actions.societyOf(r))
                    && mine == Actions.matches(item, "user_id", r.get("registered_user_id"))
                    && (mine || Actions.matches(item, "classified_category_id", any(r.get("cat_id")))
                    && Actions.matches(item, "classified_sub_category_id", any(r.get("sub_cat_id"))))) {
                found.add(withSeller(store, item.deepCopy()));
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(i -> Actions.amount(i, "classified_expected_price"));
        Comparator<JsonObject> newest = Comparator.comparingInt(i -> -Integer.parseInt(Store.str(i, "classified_master_id")));
        found.sort(r.get("filter_type").equals("pricelow") ? byPrice : r.get("filter_type").equals("pricehigh") ? byPrice.reversed() : newest);
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        JsonObject o = items.size() > 0 ? Actions.status("200", "Items found") : Actions.status("201", "No items");
        o.add("listed_items", items);
        return o;
    }

    /** The caller's own classified item is removed. */
    private static JsonObject deleteClassified(Store store, BackendStub.Request r) {
        JsonObject item = store.find("classified", "classified_master_id", r.get("classified_master_id"));
        if (item == null || !Actions.matches(item, "user_id", r.get("registered_user_id"))) {
            return Actions.status("201", "No such item of yours");
        }
        store.remove("classified", "classified_master_id", r.get("classified_master_id"));
        return Actions.status("200", "Item deleted");
    }

    private static String any(String id) {
        return id.equals("0") ? "" : id;
    }

    /**
     * The plans the member has bought (collection "buy_sell_booking", one per payment made), newest
     * first, each with the plan's terms and the posts used of it (collection "buy_sell_post").
     */
    private static JsonObject buySellPlans(Store store, BackendStub.Request r) {
        JsonArray plans = new JsonArray();
        for (JsonElement e : store.collection("buy_sell_booking")) {
            JsonObject booking = e.getAsJsonObject();
            JsonObject plan = store.find("buy_sell_plan", "buy_sell_plan_id", Store.str(booking, "buy_sell_plan_id"));
            if (plan == null || !Actions.matches(booking, "user_id", r.get("registered_user_id"))) {
                continue;
            }
            int used = 0;
            for (JsonElement p : store.collection("buy_sell_post")) {
                used += Actions.matches(p.getAsJsonObject(), "buy_sell_booking_id", Store.str(booking, "buy_sell_booking_id")) ? 1 : 0;
            }
            JsonObject copy = plan.deepCopy();
            booking.entrySet().forEach(f -> copy.add(f.getKey(), f.getValue()));
            int total = Integer.parseInt(Store.str(plan, "no_of_post_count"));
            copy.addProperty("no_of_post_used_count", String.valueOf(used));
            copy.addProperty("no_of_remaining_post_count", String.valueOf(Math.max(0, total - used)));
            plans.add(copy);
        }
        JsonObject o = plans.size() > 0 ? Actions.status("200", "Plan found") : Actions.status("201", "Please buy a plan first");
        o.add("buy_sell_plan", plans);
        return o;
    }

    /** Buy and sell posts of the society: the caller's own, or the other members' (sorted as classifieds are). */
    private static JsonObject buySellPosts(Store store, BackendStub.Request r) {
        boolean mine = r.tag.equals("getMyBuySellPost");
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : store.collection("buy_sell_post")) {
            JsonObject post = e.getAsJsonObject();
            if (Actions.matches(post, "society_id", Actions.societyOf(r)) && mine == Actions.matches(post, "user_id", r.get("registered_user_id"))
                    && (mine || Actions.matches(post, "classified_category_id", any(r.get("str2")))
                    && Actions.matches(post, "classified_sub_category_id", any(r.get("str3"))))) {
                found.add(withSeller(store, post.deepCopy()));
            }
        }
        Comparator<JsonObject> byPrice = Comparator.comparingDouble(i -> Actions.amount(i, "buy_sell_post_expected_price"));
        Comparator<JsonObject> newest = Comparator.comparingInt(i -> -Integer.parseInt(Store.str(i, "buy_sell_post_id")));
        found.sort(r.get("str").equals("pricelow") ? byPrice : r.get("str").equals("pricehigh") ? byPrice.reversed() : newest);
        JsonArray items = new JsonArray();
        found.forEach(items::add);
        JsonObject o = items.size() > 0 ? Actions.status("200", "Posts found") : Actions.status("201", "No posts");
        o.add("listed_items", items);
        return o;
    }

    /** An item for sale with its seller's picture ("user.png" when none), initials and mobile as the seller shows it. */
    private static JsonObject withSeller(Store store, JsonObject item) {
        JsonObject user = store.find("user", "user_id", Store.str(item, "user_id"));
        String pic = user == null ? "" : Store.str(user, "user_profile_pic");
        item.addProperty("user_profile_pic", pic == null || pic.isEmpty() ? "user.png" : pic);
        String shown = user == null || !user.has("public_mobile") ? "0" : Store.str(user, "public_mobile");
        item.addProperty("public_mobile", shown);
        item.addProperty("user_mobile_view", "0".equals(shown) ? Store.str(item, "user_mobile") : "");
        StringBuilder initials = new StringBuilder();
        for (String word : String.valueOf(user == null ? Store.str(item, "user_name") : Store.str(user, "user_full_name")).split(" ")) {
            initials.append(word.isEmpty() ? "" : word.substring(0, 1));
        }
        item.addProperty("short_name", initials.toString());
        return item;
    }

    /** A scanned sticker number: one the society issued (collection "vehicle_qrcode") and no vehicle carries yet. */
    private static JsonObject vehicleSticker(Store store, BackendStub.Request r) {
        for (JsonElement e : store.collection("vehicle_qrcode")) {
            JsonObject sticker = e.getAsJsonObject();
            if (Actions.matches(sticker, "society_id", Actions.societyOf(r)) && r.get("generate_number").equals(Store.str(sticker, "generate_number"))) {
                if (store.find("vehicle", "qrcode_id", Store.str(sticker, "qrcode_id")) != null) {
                    return Actions.status("201", "This QR code is already used for a vehicle");
                }
                JsonObject o = Actions.status("200", "Valid QR code");
                o.addProperty("qrcode_id", Store.str(sticker, "qrcode_id"));
                return o;
            }
        }
        return Actions.status("201", "Invalid QR code");
    }

    /** The member's vehicle, with its sticker (rbqrcode_id on add) and the owner's name and mobile; a new one is pending. */
    private static JsonObject keepVehicle(Store store, BackendStub.Request r) {
        boolean update = r.tag.equals("updateVehicle");
        JsonObject vehicle = update ? store.find("vehicle", "vehicle_id", r.get("vehicle_id")) : new JsonObject();
        if (vehicle == null || update && !Actions.matches(vehicle, "user_id", r.get("user_id"))) {
            return Actions.status("201", "No such vehicle of yours");
        }
        for (String field : new String[] {"society_id", "unit_id", "block_id", "floor_id", "user_id", "vehicle_type", "vehicle_number"}) {
            vehicle.addProperty(field, r.get(field));
        }
        if (!update) {
            vehicle.addProperty("vehicle_status", "0"); // pending until the office approves it
            vehicle.addProperty("qrcode_id", r.get("rbqrcode_id"));
            JsonObject sticker = store.find("vehicle_qrcode", "qrcode_id", r.get("rbqrcode_id"));
            vehicle.addProperty("generate_number", sticker == null ? "" : Store.str(sticker, "generate_number"));
        }
        String[][] photos = {{"old_vehicle_photo", "vehicle_photo", "oldpic"}, {"old_rc_book", "vehicle_rc_book", "oldrcbook"}};
        for (String[] f : photos) { // a new file's URL, else the one kept; sent back as the "old" name an edit resends
            vehicle.addProperty(f[0], r.fields.containsKey(f[1]) ? r.get(f[1]) : r.get(f[2]));
        }
        JsonObject user = store.find("user", "user_id", r.get("user_id"));
        vehicle.addProperty("user_full_name", user == null ? "" : Store.str(user, "user_full_name"));
        vehicle.addProperty("user_mobile", user == null ? "" : Store.str(user, "user_mobile"));
        if (!update) {
            store.add("vehicle", "vehicle_id", vehicle);
        }
        return Actions.status("200", update ? "Vehicle updated" : "Vehicle added");
    }

    /** The society's vehicles (getAllVehicleList) or the caller's own, under "list". */
    private static JsonObject vehicles(Store store, BackendStub.Request r) {
        boolean mine = r.tag.equals("getMyVehicleList");
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("vehicle")) {
            JsonObject v = e.getAsJsonObject();
            if (Actions.matches(v, "society_id", Actions.societyOf(r)) && (!mine || Actions.matches(v, "user_id", r.get("registered_user_id")))) {
                found.add(v.deepCopy());
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Vehicles found") : Actions.status("201", "No vehicles");
        o.add("list", found);
        return o;
    }

    /**
     * A member's access card application (a new one, or a change to the member's own): kept as sent,
     * numbered, pending ("0") until the office acts on it.
     */
    private static JsonObject keepAccessCard(Store store, BackendStub.Request r) {
        boolean edit = !any(r.get("access_card_id1")).isEmpty();
        JsonObject card = edit ? store.find("access_card", "access_card_id", r.get("access_card_id1")) : new JsonObject();
        if (card == null || edit && !Actions.matches(card, "user_id", r.get("user_id1"))) {
            return Actions.status("201", "No such access card of yours");
        }
        for (String field : new String[] {"first_name", "middle_name", "last_name", "emergency_contact_name", "country_code",
                "sos_mobile_no", "email", "designation", "department", "work_location", "has_vehicle"}) {
            card.addProperty(field, r.get(field));
        }
        card.addProperty("society_id", r.get("society_id2"));
        card.addProperty("user_id", r.get("user_id1"));
        String photo = r.get("applicant_photo");
        card.addProperty("applicant_photo", photo.isEmpty() ? r.get("old_applicant_photo") : photo);
        List<String> proofs = new ArrayList<>();
        for (String f : r.fields.keySet()) {
            if (f.startsWith("id_proof[")) {
                proofs.add(r.get(f));
            }
        }
        card.addProperty("id_proof", proofs.isEmpty() ? r.get("old_id_proof") : String.join(",", proofs));
        JsonArray vehicles = new JsonArray();
        String[][] columns = {r.get("vehicle_type").split(","), r.get("vehicle_model").split(","), r.get("allotted_parking_no").split(","),
                r.get("vehicle_rto_number").split(",")};
        for (int i = 0; "1".equals(r.get("has_vehicle")) && i < columns[0].length; i++) {
            JsonObject v = new JsonObject();
            String[] keys = {"vehicle_type", "vehicle_model", "allotted_parking_no", "vehicle_rto_number"};
            for (int k = 0; k < keys.length; k++) {
                v.addProperty(keys[k], i < columns[k].length ? columns[k][i] : "");
            }
            vehicles.add(v);
        }
        card.add("vehicle", vehicles);
        card.addProperty("access_card_status_view", "Pending");
        card.addProperty("user_full_name", String.join(" ", r.get("first_name"), r.get("last_name")));
        card.addProperty("access_card_status", "0");
        card.addProperty("last_status", edit ? "Changed" : "Requested");
        card.addProperty("last_status_date", today());
        if (!edit) {
            card.addProperty("added_date", today());
            String id = store.add("access_card", "access_card_id", card);
            card.addProperty("request_number", "AC-" + id);
            card.addProperty("access_card_approval_id", id);
        }
        return Actions.status("200", edit ? "Access card updated" : "Access card requested");
    }

    /** The caller's own access cards, under "access_cards". */
    private static JsonObject accessCards(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("access_card")) {
            JsonObject card = e.getAsJsonObject();
            if (Actions.matches(card, "society_id", Actions.societyOf(r)) && Actions.matches(card, "user_id", r.get("registered_user_id"))) {
                found.add(card.deepCopy());
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Access cards found") : Actions.status("201", "No access cards");
        o.add("access_cards", found);
        return o;
    }

    /** A card the caller may see: their own, or one of another member of the caller's unit. */
    private static boolean mayView(Store store, JsonObject card, BackendStub.Request r) {
        JsonObject owner = store.find("user", "user_id", Store.str(card, "user_id"));
        JsonObject caller = store.find("user", "user_id", r.get("registered_user_id"));
        return Actions.matches(card, "user_id", r.get("registered_user_id"))
                || owner != null && caller != null && Store.str(caller, "unit_id").equals(Store.str(owner, "unit_id"));
    }

    /** One access card application with its documents, vehicles and the office's last word on it. */
    private static JsonObject accessCardDetails(Store store, BackendStub.Request r) {
        JsonObject card = store.find("access_card", "access_card_id", r.get("access_card_id"));
        if (card == null || !Actions.matches(card, "society_id", Actions.societyOf(r)) || !mayView(store, card, r)) {
            return Actions.status("201", "No such access card");
        }
        JsonObject o = Actions.status("200", "Access card found");
        String[][] fields = {{"access_card_id", "access_card_id"}, {"access_card_status", "access_card_status"},
                {"applicant_photo", "applicant_photo"}, {"old_applicant_photo", "applicant_photo"}, {"old_id_proof", "id_proof"},
                {"first_name", "first_name"}, {"middle_name", "middle_name"}, {"last_name", "last_name"},
                {"emergency_contact_name", "emergency_contact_name"}, {"emergency_contact_country_code", "country_code"},
                {"emergency_contact_number", "sos_mobile_no"}, {"personal_email", "email"}, {"designation", "designation"},
                {"department", "department"}, {"work_location", "work_location"}, {"request_status_message", "access_card_remarks"}};
        for (String[] f : fields) {
            String v = Store.str(card, f[1]);
            o.addProperty(f[0], v == null ? "" : v);
        }
        o.addProperty("main_access_id", "0");
        JsonArray docs = new JsonArray();
        for (String name : Store.str(card, "id_proof") == null ? new String[0] : Store.str(card, "id_proof").split(",")) {
            if (!name.isEmpty()) {
                JsonObject doc = new JsonObject();
                doc.addProperty("doc_name", name);
                doc.addProperty("doc_url", name);
                docs.add(doc);
            }
        }
        o.add("id_proof_doc", docs);
        o.add("vehicle", card.has("vehicle") ? card.get("vehicle").deepCopy() : new JsonArray());
        return o;
    }

    /** The applications of the other members of the caller's unit that wait for the caller's approval ("0"). */
    private static JsonObject pendingAccessCards(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("access_card")) {
            JsonObject card = e.getAsJsonObject();
            if (Actions.matches(card, "society_id", Actions.societyOf(r)) && "0".equals(Store.str(card, "access_card_status"))
                    && !Actions.matches(card, "user_id", r.get("registered_user_id")) && mayView(store, card, r)) {
                found.add(card.deepCopy());
            }
        }
        JsonObject o = found.size() > 0 ? Actions.status("200", "Access cards found") : Actions.status("201", "No access cards");
        o.add("access_cards", found);
        return o;
    }

    /** The caller's decision on a unit member's application: "1" approves it, "6" rejects it for the reason given. */
    private static JsonObject decideAccessCard(Store store, BackendStub.Request r) {
        JsonObject card = store.find("access_card", "access_card_id", r.get("access_card_id"));
        boolean approve = "1".equals(r.get("arg6"));
        if (card == null || !Actions.matches(card, "access_card_approval_id", r.get("access_card_approval_id"))
                || Actions.matches(card, "user_id", r.get("registered_user_id")) || !mayView(store, card, r)
                || !approve && !"6".equals(r.get("arg6"))) {
            return Actions.status("201", "No such application to decide");
        }
        card.addProperty("access_card_status_view", approve ? "Approved" : "Rejected");
        card.addProperty("last_status", approve ? "Approved" : "Rejected");
        card.addProperty("last_status_date", today());
        card.addProperty("access_card_remarks", r.get("reason"));
        card.addProperty("approved_by", r.get("user_name"));
        card.addProperty("access_card_status", r.get("arg6")); // last: whoever sees the decision sees its reason
        return Actions.status("200", approve ? "Access card approved" : "Access card rejected");
    }

    /** A post under one of the member's bought plans that still has posts left. */
    private static JsonObject addBuySellPost(Store store, BackendStub.Request r) {
        JsonObject booking = store.find("buy_sell_booking", "buy_sell_booking_id", r.get("bookingbody"));
        JsonObject plan = booking == null ? null : store.find("buy_sell_plan", "buy_sell_plan_id", Store.str(booking, "buy_sell_plan_id"));
        if (plan == null || !Actions.matches(booking, "user_id", r.get("registered_userbody"))) {
            return Actions.status("201", "Please buy a plan first");
        }
        int used = 0;
        for (JsonElement p : store.collection("buy_sell_post")) {
            used += Actions.matches(p.getAsJsonObject(), "buy_sell_booking_id", r.get("bookingbody")) ? 1 : 0;
        }
        if (used >= Integer.parseInt(Store.str(plan, "no_of_post_count"))) {
            return Actions.status("201", "No posts left in your plan");
        }
        JsonObject post = new JsonObject();
        String[][] fields = {{"society_id", "society_idbody"}, {"user_id", "registered_userbody"}, {"buy_sell_booking_id", "bookingbody"},
                {"classified_category_id", "categoryidbody"}, {"classified_sub_category_id", "sub_category_idbody"},
                {"buy_sell_post_title", "titlebody"}, {"buy_sell_post_description", "descriptionbody"},
                {"buy_sell_post_specification", "specificationbody"}, {"buy_sell_post_brand_name", "brandnamebody"},
                {"buy_sell_post_manufacturing_year", "purchaseyearbody"}, {"buy_sell_post_features", "featuresbody"},
                {"buy_sell_post_expected_price", "expected_pricebody"}, {"product_type", "product_typebody"},
                {"location", "city_namebody"}, {"user_name", "usernamebody"}, {"user_mobile", "mobile_nobody"}, {"priority_apply", "apply_prioritybody"}};
        for (String[] f : fields) {
            post.addProperty(f[0], r.get(f[1]));
        }
        JsonObject category = store.find("classified_category", "classified_category_id", r.get("categoryidbody"));
        post.addProperty("classified_category_name", category == null ? "" : Store.str(category, "classified_category_name"));
        post.addProperty("post_added_date", today());
        post.addProperty("is_expire", false);
        store.add("buy_sell_post", "buy_sell_post_id", post);
        return Actions.status("200", "Post added");
    }
}
