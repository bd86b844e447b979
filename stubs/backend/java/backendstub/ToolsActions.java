package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * The backend stand-in's computed calls of the resident's tools (notes, reminders, checklists, ...);
 * null: not one of them.
 */
final class ToolsActions {
    private ToolsActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        String controller = r.path.substring(r.path.lastIndexOf('/') + 1);
        logAction(store, r);
        switch (controller + ":" + r.tag) {
            case "app_controller.php:getAcitivity":
                return activityLog(store, r);
            case "app_controller.php:deleteAcitivity":
                return clearActivityLog(store, r);
            case "mynote_controller.php:getNotes":
                return notes(store, r);
            case "mynote_controller.php:addNote":
                return added(store, "note", "note_id", r, "Note saved");
            case "reminder_controller.php:getReminder":
                return reminders(store, r);
            case "reminder_controller.php:completeReminder":
                return completeReminder(store, r);
            case "check_list_controller.php:getChecklist":
                return checkLists(store, r);
            case "check_list_controller.php:addChecklist":
                return answerCheckList(store, r);
            case "service_provider_controller.php:getLocalServiceProviders":
                return serviceCategories(store);
            case "service_provider_controller.php:getServiceProviderUser":
            case "service_provider_controller.php:getVendorDetails":
                return serviceProviders(store, r);
            case "service_provider_controller.php:NewsearchServiceProvider":
                return searchServiceProviders(store, r);
            case "service_provider_controller.php:getServiceProviderUserMapData":
                return nearbyServiceProviders(store, r);
            case "service_provider_controller.php:addReview":
                return rateServiceProvider(store, r);
            case "offer_controller.php:getOfferCategoryList":
                return offers(store, r, "offer_category", "category_list", null);
            case "offer_controller.php:getOfferStoreList":
                return offers(store, r, "offer_store", "store_list", null);
            case "offer_controller.php:getCategoryOffer":
                return offers(store, r, "offer", "offers_list", "category_slug");
            case "offer_controller.php:getStoreOfferList":
                return offers(store, r, "offer", "offers_list", "store_slug");
            case "refer_vendor_controller.php:getReferList":
                return referrals(store, r, "refer_vendor", new String[][] {{"refer_id", "refer_id"},
                        {"refer_vendor_name", "vendor_name"}, {"refer_vendor_company", "company_name"},
                        {"refer_vendor_contact_number", "company_contact"}, {"refer_vendor_email", "email"},
                        {"business_category", "category"}, {"remarks", "remarks"}});
            case "refer_association_controller.php:getReferList":
                return referrals(store, r, "refer_association", new String[][] {{"association_refer_id", "association_refer_id"},
                        {"first_name", "etfirst_name"}, {"last_name", "etlast_name"}, {"email", "email"},
                        {"country_code", "country_code"}, {"mobile_no", "cont_num"}, {"remarks", "remarks"}});
            case "restaurant_controller.php:getRestaurantProductCategory":
                return restaurantMenu(store, r);
            case "restaurant_controller.php:addToCart":
            case "restaurant_controller.php:updateCart":
                return putInCart(store, r);
            case "restaurant_controller.php:removeCartItem":
                store.collection("restaurant_cart").remove(cartItem(store, r, r.get("restaurant_product_id")));
                return code(200, "Item removed");
            case "restaurant_controller.php:getMyCart": {
                JsonObject o = Actions.status("200", "Cart");
                JsonArray cart = new JsonArray();
                double total = 0;
                for (JsonElement e : mine(store, "restaurant_cart", r)) {
                    JsonObject line = cartLine(store, e.getAsJsonObject());
                    cart.add(line);
                    total += Actions.amount(line, "cart_amount");
                }
                o.add("cart_list", cart);
                o.addProperty("total_amount", Actions.money(total));
                o.addProperty("vendor_id", cartVendor(store, r));
                return o;
            }
            case "restaurant_controller.php:placeOrder":
                return placeOrder(store, r);
            case "restaurant_controller.php:getOrderHistory":
                return orders(store, r);
            case "restaurant_controller.php:getOrderProductDetails": {
                JsonObject order = store.find("restaurant_order", "restaurant_order_id", r.get("restaurant_order_id"));
                JsonObject o = Actions.status(order == null ? "201" : "200", order == null ? "No such order" : "Order found");
                o.add("order_product", order == null ? new JsonArray() : order.getAsJsonArray("order_product").deepCopy());
                return o;
            }
            case "restaurant_controller.php:GetTableBookingDate":
                return bookingDates(store, r);
            case "restaurant_controller.php:GetTableTimeSlot":
                return tableSlots(store, r);
            case "restaurant_controller.php:BookTable":
            case "restaurant_controller.php:UpdateBookTable":
                return bookTable(store, r);
            case "restaurant_controller.php:CancelBookTable":
                return store.remove("table_booking", "table_slot_booking_id", r.get("table_slot_booking_id"))
                        ? Actions.status("200", "Booking cancelled") : Actions.status("201", "No such booking");
            case "restaurant_controller.php:GetMyTableBooking":
                return tableBookings(store, r);
            case "refer_controller.php:getReferMemberList":
                return referMembers(store, r);
            default:
                return null;
        }
    }

    /** The society's approved members whose name holds the text searched, to pick who referred a new member. */
    private static JsonObject referMembers(Store store, BackendStub.Request r) {
        String text = r.get("search_text").toLowerCase(Locale.ROOT);
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (Actions.matches(u, "society_id", Actions.societyOf(r)) && "1".equals(Store.str(u, "user_status"))
                    && String.valueOf(Store.str(u, "user_full_name")).toLowerCase(Locale.ROOT).contains(text)) {
                JsonObject member = new JsonObject();
                for (String key : new String[] {"user_id", "user_full_name", "user_first_name", "user_last_name", "block_name",
                        "unit_name", "company_name", "user_profile_pic"}) {
                    member.addProperty(key, Store.str(u, key) == null ? "" : Store.str(u, key));
                }
                found.add(member);
            }
        }
        JsonObject o = Actions.status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Members found" : "No member found");
        o.add("member", found);
        return o;
    }

    /** The next seven days a restaurant that takes table bookings can be booked for. */
    private static JsonObject bookingDates(Store store, BackendStub.Request r) {
        JsonObject restaurant = store.find("restaurant", "service_provider_user_id", r.get("local_service_provider_id"));
        JsonArray dates = new JsonArray();
        if (restaurant != null && "1".equals(Store.str(restaurant, "is_table_booking"))) {
            java.util.Calendar day = java.util.Calendar.getInstance();
            for (int i = 0; i < 7; i++, day.add(java.util.Calendar.DATE, 1)) {
                JsonObject d = new JsonObject();
                d.addProperty("full_date", new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(day.getTime()));
                d.addProperty("date_view", new SimpleDateFormat("dd", Locale.ENGLISH).format(day.getTime()));
                d.addProperty("day_view", new SimpleDateFormat("EEE", Locale.ENGLISH).format(day.getTime()));
                d.addProperty("month_view", new SimpleDateFormat("MMM yyyy", Locale.ENGLISH).format(day.getTime()));
                d.addProperty("is_holiday", false);
                dates.add(d);
            }
        }
        JsonObject o = Actions.status(dates.size() > 0 ? "200" : "201", dates.size() > 0 ? "Dates found" : "Table booking not available");
        o.add("booking_dates", dates);
        o.addProperty("table_details_id", restaurant == null ? "" : Store.str(restaurant, "table_details_id"));
        return o;
    }

    /** Guests already booked in a slot on a date. */
    private static int guests(Store store, String slotId, String date) {
        int booked = 0;
        for (JsonElement e : store.collection("table_booking")) {
            JsonObject b = e.getAsJsonObject();
            if (slotId.equals(Store.str(b, "table_slot_id")) && date.equals(Store.str(b, "table_booking_date"))) {
                booked += (int) Actions.amount(b, "no_of_item");
            }
        }
        return booked;
    }

    /** The unit's booking in a slot on a date, or null. */
    private static JsonObject unitBooking(Store store, BackendStub.Request r, String slotId, String date) {
        for (JsonElement e : store.collection("table_booking")) {
            JsonObject b = e.getAsJsonObject();
            if (slotId.equals(Store.str(b, "table_slot_id")) && date.equals(Store.str(b, "table_booking_date"))
                    && Actions.matches(b, "unit_id", r.get("unit_id"))) {
                return b;
            }
        }
        return null;
    }

    /**
     * The table's slots on a date, each with the places left (its capacity less the guests booked) and,
     * when the unit has booked it, that booking.
     */
    private static JsonObject tableSlots(Store store, BackendStub.Request r) {
        JsonArray slots = new JsonArray();
        for (JsonElement e : store.collection("table_slot")) {
            JsonObject slot = e.getAsJsonObject();
            if (!Actions.matches(slot, "table_details_id", r.get("table_details_id"))) {
                continue;
            }
            String id = Store.str(slot, "table_slot_id");
            JsonObject copy = slot.deepCopy();
            JsonObject mine = unitBooking(store, r, id, r.get("table_booking_date"));
            int left = (int) Actions.amount(slot, "capacity") - guests(store, id, r.get("table_booking_date"));
            copy.addProperty("remaining_booking", String.valueOf(left + (mine == null ? 0 : (int) Actions.amount(mine, "no_of_item"))));
            copy.addProperty("pending", mine != null);
            if (mine != null) {
                copy.addProperty("table_slot_booking_id", Store.str(mine, "table_slot_booking_id"));
                copy.addProperty("pending_no_of_guest", Store.str(mine, "no_of_item"));
            }
            slots.add(copy);
        }
        JsonObject o = Actions.status(slots.size() > 0 ? "200" : "201", slots.size() > 0 ? "Slots found" : "No time slot available");
        o.add("time_slot", slots);
        return o;
    }

    /** Books a slot for the unit's guests, or changes the number on its booking, while the slot has room for them. */
    private static JsonObject bookTable(Store store, BackendStub.Request r) {
        JsonObject booking = r.fields.containsKey("table_slot_booking_id")
                ? store.find("table_booking", "table_slot_booking_id", r.get("table_slot_booking_id")) : null;
        String slotId = booking != null ? Store.str(booking, "table_slot_id") : r.get("table_slot_id");
        JsonObject slot = store.find("table_slot", "table_slot_id", slotId);
        if (slot == null || r.fields.containsKey("table_slot_booking_id") && booking == null) {
            return Actions.status("201", "No such time slot");
        }
        int already = booking == null ? 0 : (int) Actions.amount(booking, "no_of_item");
        int left = (int) Actions.amount(slot, "capacity") - guests(store, slotId, r.get("table_booking_date")) + already;
        if (Actions.amount(Actions.item(r), "no_of_item") > left) {
            return Actions.status("201", "Only " + left + " places are left in this slot");
        }
        if (booking != null) {
            booking.addProperty("no_of_item", r.get("no_of_item"));
            return Actions.status("200", "Booking updated");
        }
        JsonObject item = Actions.item(r);
        item.addProperty("order_status_date", today());
        String id = store.add("table_booking", "table_slot_booking_id", item);
        item.addProperty("table_slot_booking_number", "TB" + (1000 + Integer.parseInt(id)));
        return Actions.status("200", "Table booked");
    }

    /** The member's table bookings with their restaurant and slot, under data as the order calls answer. */
    private static JsonObject tableBookings(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : mine(store, "table_booking", r)) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            JsonObject slot = store.find("table_slot", "table_slot_id", Store.str(copy, "table_slot_id"));
            JsonObject restaurant = store.find("restaurant", "service_provider_user_id", Store.str(copy, "local_service_provider_id"));
            copy.addProperty("slot_start_time", slot == null ? "" : Store.str(slot, "slot_start_time"));
            copy.addProperty("slot_end_time", slot == null ? "" : Store.str(slot, "slot_end_time"));
            copy.addProperty("service_provider_name", restaurant == null ? "" : Store.str(restaurant, "service_provider_name"));
            copy.addProperty("service_provider_address", restaurant == null ? "" : Store.str(restaurant, "service_provider_address"));
            copy.addProperty("slot_booking_status_view", "Booked");
            copy.addProperty("no_of_guest", Store.str(copy, "no_of_item"));
            found.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("data", found);
        JsonObject o = Actions.status("200", found.size() > 0 ? "Bookings found" : "No bookings");
        o.add("data", data);
        return o;
    }

    /** The restaurant calls answer with a numeric code. */
    private static JsonObject code(int code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return o;
    }

    /** The member's cart line of a product, or null. */
    private static JsonObject cartItem(Store store, BackendStub.Request r, String productId) {
        for (JsonElement e : mine(store, "restaurant_cart", r)) {
            if (productId.equals(Store.str(e.getAsJsonObject(), "restaurant_product_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The restaurant whose dishes are in the member's cart, "0" when the cart is empty. */
    private static String cartVendor(Store store, BackendStub.Request r) {
        JsonArray cart = mine(store, "restaurant_cart", r);
        return cart.size() == 0 ? "0" : Store.str(cart.get(0).getAsJsonObject(), "service_provider_user_id");
    }

    /**
     * A restaurant's menu: its dishes grouped by category and sub category, each with the quantity the
     * member has in the cart; the cart's lines with their amounts; and the restaurant of the cart.
     */
    private static JsonObject restaurantMenu(Store store, BackendStub.Request r) {
        java.util.Map<String, java.util.Map<String, JsonArray>> categories = new java.util.LinkedHashMap<>();
        JsonArray products = new JsonArray();
        for (JsonElement e : store.collection("restaurant_product")) {
            JsonObject p = e.getAsJsonObject();
            if (!Actions.matches(p, "service_provider_user_id", r.get("service_provider_user_id"))) {
                continue;
            }
            JsonObject dish = p.deepCopy();
            JsonObject inCart = cartItem(store, r, Store.str(p, "restaurant_product_id"));
            dish.addProperty("cart_quantity", inCart == null ? "0" : Store.str(inCart, "cart_quantity"));
            dish.addProperty("already_in_cart", inCart != null);
            dish.addProperty("vendor_id", Store.str(p, "service_provider_user_id"));
            products.add(dish);
            categories.computeIfAbsent(Store.str(p, "restaurant_product_category_name"), c -> new java.util.LinkedHashMap<>())
                    .computeIfAbsent(Store.str(p, "restaurant_product_sub_category_name"), c -> new JsonArray()).add(dish);
        }
        JsonArray categoryList = new JsonArray();
        for (java.util.Map.Entry<String, java.util.Map<String, JsonArray>> c : categories.entrySet()) {
            JsonArray subs = new JsonArray();
            for (java.util.Map.Entry<String, JsonArray> sub : c.getValue().entrySet()) {
                JsonObject s = new JsonObject();
                s.addProperty("restaurant_product_sub_category_name", sub.getKey());
                s.addProperty("restaurant_product_sub_category_image", "");
                s.add("restaurant_product_list", sub.getValue());
                subs.add(s);
            }
            JsonObject category = new JsonObject();
            category.addProperty("restaurant_product_category_name", c.getKey());
            category.addProperty("restaurant_product_category_image", "");
            category.add("restaurant_sub_category_list", subs);
            categoryList.add(category);
        }
        JsonArray cart = new JsonArray();
        for (JsonElement e : mine(store, "restaurant_cart", r)) {
            cart.add(cartLine(store, e.getAsJsonObject()));
        }
        JsonObject o = code(products.size() > 0 ? 200 : 201, products.size() > 0 ? "Menu found" : "No menu");
        o.add("restaurant_category", categoryList);
        o.add("restaurant_product", products);
        o.add("cart_list", cart);
        o.addProperty("vendor_id", cartVendor(store, r));
        return o;
    }

    /** A cart line with its dish and amount (price times quantity). */
    private static JsonObject cartLine(Store store, JsonObject item) {
        JsonObject dish = store.find("restaurant_product", "restaurant_product_id", Store.str(item, "restaurant_product_id"));
        JsonObject line = dish == null ? new JsonObject() : dish.deepCopy();
        line.addProperty("cart_quantity", Store.str(item, "cart_quantity"));
        line.addProperty("cart_amount", Actions.money(Actions.amount(line, "restaurant_product_price") * Actions.amount(item, "cart_quantity")));
        line.addProperty("vendor_id", Store.str(item, "service_provider_user_id"));
        return line;
    }

    /** Adds a dish to the member's cart or changes its quantity; a cart holds one restaurant's dishes. */
    private static JsonObject putInCart(Store store, BackendStub.Request r) {
        JsonObject dish = store.find("restaurant_product", "restaurant_product_id", r.get("restaurant_product_id"));
        if (dish == null) {
            return code(201, "No such dish");
        }
        String vendor = cartVendor(store, r);
        if (!"0".equals(vendor) && !vendor.equals(Store.str(dish, "service_provider_user_id"))) {
            return code(201, "Not possible to order from different restaurants at the same time");
        }
        JsonObject line = cartItem(store, r, r.get("restaurant_product_id"));
        if (line == null) {
            line = Actions.item(r);
            line.addProperty("service_provider_user_id", Store.str(dish, "service_provider_user_id"));
            store.add("restaurant_cart", "cart_id", line);
        }
        line.addProperty("cart_quantity", r.get("cart_quantity"));
        return code(200, "Cart updated");
    }

    /** The member's cart at the restaurant becomes an order, its total the sum of the lines; the cart is emptied. */
    private static JsonObject placeOrder(Store store, BackendStub.Request r) {
        JsonArray lines = new JsonArray();
        double total = 0;
        for (JsonElement e : mine(store, "restaurant_cart", r)) {
            JsonObject item = e.getAsJsonObject();
            if (!Actions.matches(item, "service_provider_user_id", r.get("service_provider_user_id"))) {
                continue;
            }
            JsonObject line = cartLine(store, item);
            JsonObject product = new JsonObject();
            for (String key : new String[] {"restaurant_product_name", "restaurant_product_price", "restaurant_product_variant", "restaurant_product_image"}) {
                product.addProperty(key, Store.str(line, key));
            }
            product.addProperty("restaurant_product_quantity", Store.str(item, "cart_quantity"));
            product.addProperty("restaurant_total_amount", Store.str(line, "cart_amount"));
            product.addProperty("sub_item_id", Store.str(item, "restaurant_product_id"));
            product.addProperty("restaurant_product_rating", "0"); // not rated yet
            lines.add(product);
            total += Actions.amount(line, "cart_amount");
            store.collection("restaurant_cart").remove(item);
        }
        if (lines.size() == 0) {
            return code(201, "Your cart is empty");
        }
        JsonObject restaurant = store.find("restaurant", "service_provider_user_id", r.get("service_provider_user_id"));
        JsonObject order = Actions.item(r);
        order.addProperty("service_provider_name", restaurant == null ? "" : Store.str(restaurant, "service_provider_name"));
        order.addProperty("service_provider_address", restaurant == null ? "" : Store.str(restaurant, "service_provider_address"));
        order.addProperty("order_date", today());
        order.addProperty("order_status_date", today());
        order.addProperty("order_status_view", "Placed");
        order.addProperty("total_amount", Actions.money(total));
        order.add("order_product", lines);
        String id = store.add("restaurant_order", "restaurant_order_id", order);
        order.addProperty("restaurant_order_number", "ORD" + (1000 + Integer.parseInt(id)));
        return code(200, "Order placed");
    }

    /** The member's orders, newest first, under data as the order calls answer. */
    private static JsonObject orders(Store store, BackendStub.Request r) {
        JsonArray mine = mine(store, "restaurant_order", r);
        JsonArray found = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            JsonObject copy = mine.get(i).getAsJsonObject().deepCopy();
            copy.remove("order_product");
            copy.addProperty("rating", false);
            copy.addProperty("order_rating", "0");
            found.add(copy);
        }
        JsonObject data = new JsonObject();
        data.add("data", found);
        JsonObject o = Actions.status("200", found.size() > 0 ? "Orders found" : "No orders");
        o.add("data", data);
        return o;
    }

    /** The member's referrals (vendors or associations), each under the keys of the list from the fields the form sent. */
    private static JsonObject referrals(Store store, BackendStub.Request r, String collection, String[][] keys) {
        JsonArray found = new JsonArray();
        for (JsonElement e : mine(store, collection, r)) {
            JsonObject copy = new JsonObject();
            for (String[] key : keys) {
                copy.addProperty(key[0], Store.str(e.getAsJsonObject(), key[1]));
            }
            found.add(copy);
        }
        JsonObject o = Actions.status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Referrals found" : "No referrals");
        o.add("refer_list", found);
        return o;
    }

    /** The service categories (an administrator's list), each with its name in lower case for the search. */
    private static JsonObject serviceCategories(Store store) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("service_provider_category")) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            copy.addProperty("service_provider_category_name_search",
                    String.valueOf(Store.str(copy, "service_provider_category_name")).toLowerCase(Locale.ROOT));
            found.add(copy);
        }
        JsonObject o = Actions.status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Service providers found" : "No service providers");
        o.add("local_service_provider", found);
        o.add("slider", new JsonArray());
        return o;
    }

    /**
     * The providers of a category (ser_pro_id) and sub category (ser_pro_sub_id, "0" = any), or the one
     * asked for by service_provider_data_id; each with its average of the residents' ratings, their
     * number, the caller's own rating and comment, and its distance from the caller's position.
     */
    private static JsonObject serviceProviders(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("service_provider")) {
            JsonObject p = e.getAsJsonObject();
            String sub = r.get("ser_pro_sub_id");
            if (!Actions.matches(p, "local_service_provider_id", r.get("ser_pro_id"))
                    || !"0".equals(sub) && !Actions.matches(p, "local_service_provider_sub_id", sub)
                    || !Actions.matches(p, "service_provider_user_id", r.get("service_provider_data_id"))) {
                continue;
            }
            JsonObject copy = rated(store, r, p);
            Double km = kilometres(r, "latitude", "longitude", p);
            copy.addProperty("distance", km == null ? Store.str(p, "distance") : String.format(Locale.ROOT, "%.1f km", km));
            found.add(copy);
        }
        JsonObject o = Actions.status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Service providers found" : "No service provider found");
        o.add("local_service_provider", found);
        o.add("slider", new JsonArray());
        return o;
    }

    /** A copy of the provider with the average of the residents' ratings, their number, and the caller's own rating and comment. */
    private static JsonObject rated(Store store, BackendStub.Request r, JsonObject p) {
        JsonObject copy = p.deepCopy();
        double sum = 0;
        int count = 0;
        for (JsonElement g : store.collection("service_provider_rating")) {
            JsonObject rating = g.getAsJsonObject();
            if (Actions.matches(rating, "local_service_provider_id", Store.str(p, "service_provider_user_id"))) {
                sum += Actions.amount(rating, "stars");
                count++;
                if (Actions.matches(rating, "registered_user_id", r.get("registered_user_id"))) {
                    copy.addProperty("user_previous_rating", Store.str(rating, "stars"));
                    copy.addProperty("user_previous_comment", Store.str(rating, "edit_text_message_review"));
                }
            }
        }
        copy.addProperty("average_rating", count == 0 ? "0" : String.format(Locale.ROOT, "%.1f", sum / count));
        copy.addProperty("total_ratings", String.valueOf(count));
        return copy;
    }

    /** Kilometres between the caller's position (the two fields named) and the provider's, or null when a position is missing. */
    private static Double kilometres(BackendStub.Request r, String latField, String lngField, JsonObject p) {
        try {
            double lat1 = Math.toRadians(Double.parseDouble(r.get(latField))), lng1 = Math.toRadians(Double.parseDouble(r.get(lngField)));
            double lat2 = Math.toRadians(Double.parseDouble(Store.str(p, "service_provider_latitude")));
            double lng2 = Math.toRadians(Double.parseDouble(Store.str(p, "service_provider_logitude")));
            double a = Math.pow(Math.sin((lat2 - lat1) / 2), 2) + Math.cos(lat1) * Math.cos(lat2) * Math.pow(Math.sin((lng2 - lng1) / 2), 2);
            return 6371 * 2 * Math.asin(Math.sqrt(a));
        } catch (RuntimeException e) {
            return null;
        }
    }

    /**
     * The providers whose name or category holds the text searched (each with its ratings and its
     * distance from the caller's position) and the categories whose name holds it.
     */
    private static JsonObject searchServiceProviders(Store store, BackendStub.Request r) {
        String text = r.get("search_text").toLowerCase(Locale.ROOT);
        JsonArray providers = new JsonArray();
        for (JsonElement e : store.collection("service_provider")) {
            JsonObject p = e.getAsJsonObject();
            if ((String.valueOf(Store.str(p, "service_provider_name")) + " " + Store.str(p, "service_provider_category_name"))
                    .toLowerCase(Locale.ROOT).contains(text)) {
                JsonObject copy = rated(store, r, p);
                Double km = kilometres(r, "latitude", "longitude", p);
                copy.addProperty("distance_search", km == null ? Store.str(p, "distance") : String.format(Locale.ROOT, "%.1f km", km));
                providers.add(copy);
            }
        }
        JsonArray categories = new JsonArray();
        for (JsonElement e : serviceCategories(store).getAsJsonArray("local_service_provider")) {
            if (Store.str(e.getAsJsonObject(), "service_provider_category_name_search").contains(text)) {
                categories.add(e);
            }
        }
        boolean found = providers.size() + categories.size() > 0;
        JsonObject o = Actions.status(found ? "200" : "201", found ? "Service providers found" : "No service provider found");
        o.add("local_service_provider", providers);
        o.add("local_service_provider_category", categories);
        return o;
    }

    /**
     * The providers of a category (id, "" = all) and sub category (sub_id, "0" = any) that have a
     * position, nearest to the caller's first, each with its distance in km.
     */
    private static JsonObject nearbyServiceProviders(Store store, BackendStub.Request r) {
        java.util.List<JsonObject> near = new java.util.ArrayList<>();
        for (JsonElement e : store.collection("service_provider")) {
            JsonObject p = e.getAsJsonObject();
            Double km = kilometres(r, "get_latitude", "get_longitude", p);
            String sub = r.get("sub_id");
            if (km != null && Actions.matches(p, "local_service_provider_id", r.get("id"))
                    && ("0".equals(sub) || Actions.matches(p, "local_service_provider_sub_id", sub))) {
                JsonObject copy = p.deepCopy();
                copy.addProperty("distance_in_km", String.format(Locale.ROOT, "%.1f", km));
                near.add(copy);
            }
        }
        near.sort(java.util.Comparator.comparingDouble(p -> Actions.amount(p, "distance_in_km")));
        JsonArray found = new JsonArray();
        near.forEach(found::add);
        JsonObject o = Actions.status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Service providers found" : "No service provider near you");
        o.add("local_service_provider", found);
        return o;
    }

    /** One rating (1 to 5 stars) per resident and provider; a new one replaces the resident's earlier one. */
    private static JsonObject rateServiceProvider(Store store, BackendStub.Request r) {
        if (store.find("service_provider", "service_provider_user_id", r.get("local_service_provider_id")) == null) {
            return Actions.status("201", "No such service provider");
        }
        JsonArray ratings = store.collection("service_provider_rating");
        for (int i = ratings.size() - 1; i >= 0; i--) {
            JsonObject earlier = ratings.get(i).getAsJsonObject();
            if (Actions.matches(earlier, "local_service_provider_id", r.get("local_service_provider_id"))
                    && Actions.matches(earlier, "registered_user_id", r.get("registered_user_id"))) {
                ratings.remove(i);
            }
        }
        store.add("service_provider_rating", "rating_id", Actions.item(r));
        return Actions.status("200", "Thank you for your rating");
    }

    /**
     * The offers service: a page (page_number, from 0, of per_page items) of the collection in display
     * order, narrowed to the category or store asked for; under data, as that service answers. A later
     * page past the last item is a success with no items (the lists' paging then keeps what they show).
     */
    private static JsonObject offers(Store store, BackendStub.Request r, String collection, String key, String filter) {
        java.util.List<JsonObject> all = new java.util.ArrayList<>();
        for (JsonElement e : store.collection(collection)) {
            if (filter == null || Actions.matches(e.getAsJsonObject(), filter, r.get(filter))) {
                all.add(e.getAsJsonObject());
            }
        }
        all.sort(java.util.Comparator.comparingDouble(o -> Actions.amount(o, "display_order")));
        int perPage = r.get("per_page").isEmpty() ? all.size() : Integer.parseInt(r.get("per_page"));
        int page = r.get("page_number").isEmpty() ? 0 : Integer.parseInt(r.get("page_number"));
        JsonArray found = new JsonArray();
        for (int i = page * perPage; i < Math.min(all.size(), (page + 1) * perPage); i++) {
            found.add(all.get(i).deepCopy());
        }
        JsonObject data = new JsonObject();
        data.addProperty("success", found.size() > 0 || page > 0);
        data.add(key, found);
        JsonObject o = new JsonObject();
        o.addProperty("status", 200);
        o.addProperty("message", found.size() > 0 ? "Offers found" : "No offers");
        o.add("data", data);
        return o;
    }

    /**
     * What the member did: every call that adds, edits, books, deletes ... something (a tag with such a
     * verb, e.g. "addNote" becomes "Add note") is written to the member's activity log with its time.
     */
    private static void logAction(Store store, BackendStub.Request r) {
        String words = Actions.snake(r.tag).replace('_', ' ');
        if (r.get("registered_user_id").isEmpty() || words.endsWith(" analytics") // the app's own usage count, not the member's doing
                || !words.matches("(add|edit|update|delete|book|cancel|complete|send|submit|place|remove) .*")) {
            return;
        }
        JsonObject entry = new JsonObject();
        entry.addProperty("society_id", Actions.societyOf(r));
        entry.addProperty("registered_user_id", r.get("registered_user_id"));
        entry.addProperty("log_name", Character.toUpperCase(words.charAt(0)) + words.substring(1));
        entry.addProperty("log_time", new SimpleDateFormat("dd MMM yyyy hh:mm a", Locale.ENGLISH).format(new Date()));
        entry.addProperty("log_image", "");
        store.add("activity_log", "log_id", entry);
    }

    /** The member's activity log, newest first. */
    private static JsonObject activityLog(Store store, BackendStub.Request r) {
        JsonArray mine = mine(store, "activity_log", r);
        JsonArray newestFirst = new JsonArray();
        for (int i = mine.size() - 1; i >= 0; i--) {
            newestFirst.add(mine.get(i).deepCopy());
        }
        JsonObject o = Actions.status(mine.size() > 0 ? "200" : "201", mine.size() > 0 ? "Activities found" : "No activity found");
        o.add("log_name", newestFirst);
        return o;
    }

    private static JsonObject clearActivityLog(Store store, BackendStub.Request r) {
        for (JsonElement e : mine(store, "activity_log", r)) {
            store.collection("activity_log").remove(e);
        }
        return Actions.status("200", "All activities deleted");
    }

    /** Today as the backend writes dates ("16 Dec 2026"). */
    static String today() {
        return new SimpleDateFormat("dd MMM yyyy", Locale.ENGLISH).format(new Date());
    }

    /** Keeps what was sent, stamped with the day it was made. */
    private static JsonObject added(Store store, String collection, String idField, BackendStub.Request r, String message) {
        JsonObject item = Actions.item(r);
        item.addProperty("created_date", today());
        String id = store.add(collection, idField, item);
        JsonObject o = Actions.status("200", message);
        o.addProperty(idField, id);
        return o;
    }

    /** The items of the collection in the caller's society that belong to the caller (registered_user_id). */
    private static JsonArray mine(Store store, String collection, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection(collection)) {
            JsonObject item = e.getAsJsonObject();
            if (Actions.matches(item, "society_id", Actions.societyOf(r))
                    && Actions.matches(item, "registered_user_id", r.get("registered_user_id"))) {
                found.add(item);
            }
        }
        return found;
    }

    /** The member's notes, newest first; share_with_admin as the switch sent it ("1" = shared). */
    private static JsonObject notes(Store store, BackendStub.Request r) {
        JsonArray notes = new JsonArray();
        for (JsonElement e : mine(store, "note", r)) {
            JsonObject note = e.getAsJsonObject().deepCopy();
            note.addProperty("share_with_admin", "1".equals(Store.str(note, "share_with_admin")));
            notes.add(note);
        }
        JsonArray newestFirst = new JsonArray();
        for (int i = notes.size() - 1; i >= 0; i--) {
            newestFirst.add(notes.get(i));
        }
        JsonObject o = Actions.status(notes.size() > 0 ? "200" : "201", notes.size() > 0 ? "Notes found" : "No notes");
        o.addProperty("error", false);
        o.addProperty("list_size", notes.size());
        o.add("notes", newestFirst);
        return o;
    }

    /** The member's reminders not yet completed, each with its text and when it is due. */
    private static JsonObject reminders(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : mine(store, "reminder", r)) {
            JsonObject reminder = e.getAsJsonObject();
            if ("1".equals(Store.str(reminder, "completed"))) {
                continue;
            }
            JsonObject copy = new JsonObject();
            copy.addProperty("reminder_id", Store.str(reminder, "reminder_id"));
            copy.addProperty("reminder_text", Store.str(reminder, "reminder_title"));
            copy.addProperty("reminder_date_view", Store.str(reminder, "date") + " " + Store.str(reminder, "time"));
            copy.addProperty("reminder_me", true);
            found.add(copy);
        }
        JsonObject o = Actions.status("200", found.size() > 0 ? "Reminders found" : "No reminders");
        o.add("reminder", found);
        return o;
    }

    private static JsonObject completeReminder(Store store, BackendStub.Request r) {
        for (JsonElement e : mine(store, "reminder", r)) {
            if (Actions.matches(e.getAsJsonObject(), "reminder_id", r.get("reminder_id"))) {
                e.getAsJsonObject().addProperty("completed", "1");
                JsonObject o = Actions.status("200", "Reminder completed");
                o.addProperty("reminder_id", r.get("reminder_id"));
                return o;
            }
        }
        return Actions.status("201", "No such reminder");
    }

    /**
     * The society's checklists (collection "check_list"), each with the unit's last answers
     * (collection "check_list_answer") in place of the blank ones, and whether the unit answered it.
     */
    private static JsonObject checkLists(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("check_list")) {
            JsonObject list = e.getAsJsonObject();
            if (!Actions.matches(list, "society_id", Actions.societyOf(r))) {
                continue;
            }
            JsonObject copy = list.deepCopy();
            JsonObject answer = unitAnswer(store, r, Store.str(list, "check_list_id"));
            if (answer != null) {
                copy.add("check_list_question", JsonParser.parseString(Store.str(answer, "last_ans")));
            }
            copy.addProperty("is_answer", answer != null);
            found.add(copy);
        }
        JsonObject o = Actions.status(found.size() > 0 ? "200" : "201", found.size() > 0 ? "Check list found" : "No check list");
        o.add("check_list", found);
        return o;
    }

    private static JsonObject unitAnswer(Store store, BackendStub.Request r, String checkListId) {
        for (JsonElement e : store.collection("check_list_answer")) {
            JsonObject a = e.getAsJsonObject();
            if (Actions.matches(a, "unit_id", r.get("unit_id")) && checkListId.equals(Store.str(a, "check_list_id"))) {
                return a;
            }
        }
        return null;
    }

    /** The unit's answers to one checklist: they replace the unit's earlier answers to it. */
    private static JsonObject answerCheckList(Store store, BackendStub.Request r) {
        if (store.find("check_list", "check_list_id", r.get("check_list_id")) == null) {
            return Actions.status("201", "No such check list");
        }
        JsonArray answers = JsonParser.parseString(r.get("last_ans")).getAsJsonArray();
        JsonObject earlier = unitAnswer(store, r, r.get("check_list_id"));
        if (earlier != null) {
            store.collection("check_list_answer").remove(earlier);
        }
        JsonObject item = Actions.item(r);
        item.addProperty("last_ans", answers.toString());
        store.add("check_list_answer", "check_list_answer_id", item);
        return Actions.status("200", "Check list saved");
    }
}
