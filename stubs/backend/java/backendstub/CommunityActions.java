package backendstub;

import static backendstub.Actions.item;
import static backendstub.Actions.matches;
import static backendstub.Actions.societyOf;
import static backendstub.Actions.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class CommunityActions {
    private CommunityActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        switch (r.path.endsWith("election_controller.php") ? r.tag : "") {
            case "getElectionListNew":
                return elections(store, r);
            case "ApplyForNomination":
                return nominate(store, r);
            case "ApplyStatus":
                return nominationStatus(store, r);
            case "getElectionOptionList":
                return candidates(store, r);
            case "addElectionVote":
                return electionVote(store, r);
            case "getElectionResult":
                return electionResult(store, r);
            default:
                break;
        }
        switch (r.path.endsWith("events_controller.php") ? r.tag : "") {
            case "getEventListNew":
                return events(store, r);
            case "getEventDetailsNew":
                return eventDetails(store, r);
            case "getMyBooking":
                return bookings(store, r);
            case "getPassesDayWise":
                return passes(store, r);
            case "cancelAttend":
                return cancelBooking(store, r);
            default:
                break;
        }
        switch (r.path.endsWith("discussion_controller.php") ? r.tag : "") {
            case "getDiscussionFast":
                return discussions(store, r, null);
            case "getDiscussionDetails":
                return discussions(store, r, r.get("dis_cu_id"));
            case "addDiscussion":
                return addDiscussion(store, r);
            case "addDiscussionComment":
            case "addReplyComment":
                return addComment(store, r);
            case "deleteComment":
                return Actions.deleteOwn(store, "discussion_comment", "comment_id", r);
            case "deleteDiscussion":
                return Actions.deleteOwn(store, "discussion_forum", "discussion_forum_id", r);
            case "addMute": // the app sends the discussion's state as shown ("1" muted): the tap turns it over
                return mute(store, r, r.get("discussion_forum_id"), "1".equals(r.get("status")) ? "0" : "1");
            case "muteAllDiscussion":
                return mute(store, r, "all", r.get("is_mute"));
            default:
                break;
        }
        if (r.path.endsWith("poll_controller.php") && r.tag.equals("getVotingListNew")) {
            return polls(store, r);
        }
        if (r.path.endsWith("poll_controller.php") && r.tag.equals("getVotingResult")) {
            return pollResult(store, r);
        }
        switch (r.path.endsWith("facility_controller.php") ? r.tag : "") {
            case "getFullFacilityDetailsNewTax":
                return facilityDetails(store, r);
            case "getFacility":
                return facilityBookings(store, r);
            case "checkAvailiity": // a booking by the month (by the day: Actions)
                return monthSlots(store, r);
            default:
                break;
        }
        switch (r.path.endsWith("survey_controller.php") ? r.tag : "") {
            case "getSurvey":
                return surveys(store, r);
            case "getSurveyQuestion":
                return surveyQuestions(store, r);
            case "addSurveyAnswer":
                return surveyAnswer(store, r);
            case "getSurveyResult":
                return surveyResult(store, r);
            default:
                return null;
        }
    }

    /** The items of a collection whose field has the value. */
    private static JsonArray where(Store store, String collection, String field, String value) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection(collection)) {
            if (value != null && value.equals(Store.str(e.getAsJsonObject(), field))) {
                found.add(e);
            }
        }
        return found;
    }

    private static String percent(int count, int total) {
        return total == 0 ? "0" : String.format(Locale.ROOT, "%.2f", count * 100.0 / total);
    }

    /**
     * The society's elections: those with results (election_status "0") as completed ("election_completed",
     * and "data" with the Response flag), the others as upcoming ("election").
     */
    private static JsonObject elections(Store store, BackendStub.Request r) {
        JsonArray upcoming = new JsonArray();
        JsonArray completed = new JsonArray();
        for (JsonElement e : where(store, "election", "society_id", societyOf(r))) {
            ("0".equals(Store.str(e.getAsJsonObject(), "election_status")) ? completed : upcoming).add(e.deepCopy());
        }
        JsonObject o = status("200", "Elections found");
        o.add("election", upcoming);
        o.add("election_completed", completed);
        o.addProperty("Response", true);
        o.addProperty("Message", completed.size() > 0 ? "Elections found" : "No completed election");
        o.add("data", completed);
        return o;
    }

    private static JsonObject nominationOf(Store store, String electionId, String unitId) {
        for (JsonElement e : where(store, "election_nomination", "election_id", electionId)) {
            if (matches(e.getAsJsonObject(), "unit_id", unitId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** A unit's nomination for an election: one per unit, while nominations are open (status "1"). */
    private static JsonObject nominate(Store store, BackendStub.Request r) {
        JsonObject election = store.find("election", "election_id", r.get("election_id"));
        if (election == null || !"1".equals(Store.str(election, "election_status"))) {
            return status("201", "Nominations are not open for this election");
        }
        if (nominationOf(store, r.get("election_id"), r.get("unit_id")) != null) {
            return status("201", "Your unit has already applied for nomination");
        }
        store.add("election_nomination", "election_nomination_id", item(r));
        return status("200", "Nomination submitted");
    }

    /** Whether the unit has applied for nomination in the election (str): "200" it has, "201" not yet. */
    private static JsonObject nominationStatus(Store store, BackendStub.Request r) {
        return nominationOf(store, r.get("str"), r.get("unit_id")) != null
                ? status("200", "You have applied for nomination") : status("201", "You have not applied for nomination");
    }

    private static Map<String, Integer> electionVotes(Store store, String electionId) {
        Map<String, Integer> counts = new HashMap<>();
        for (JsonElement e : where(store, "election_vote", "election_id", electionId)) {
            counts.merge(Store.str(e.getAsJsonObject(), "voting_id"), 1, Integer::sum);
        }
        return counts;
    }

    /** The election's candidates (its nominations), whether the unit has voted and each candidate's share. */
    private static JsonObject candidates(Store store, BackendStub.Request r) {
        Map<String, Integer> counts = electionVotes(store, r.get("id"));
        int total = counts.values().stream().mapToInt(Integer::intValue).sum();
        boolean voted = false;
        for (JsonElement e : where(store, "election_vote", "election_id", r.get("id"))) {
            voted |= matches(e.getAsJsonObject(), "unit_id", r.get("unit_id"));
        }
        JsonArray options = new JsonArray();
        for (JsonElement e : where(store, "election_nomination", "election_id", r.get("id"))) {
            String id = Store.str(e.getAsJsonObject(), "election_nomination_id");
            JsonObject option = new JsonObject();
            option.addProperty("voting_option_id", id);
            option.addProperty("option_name", Store.str(e.getAsJsonObject(), "user_name"));
            option.addProperty("voting_per", percent(counts.getOrDefault(id, 0), total));
            options.add(option);
        }
        JsonObject o = options.size() > 0 ? status("200", "Candidates found") : status("201", "No candidate yet");
        o.add("option", options);
        o.addProperty("voting_submitted", voted ? "200" : "201");
        o.addProperty("total_voting", String.valueOf(total));
        return o;
    }

    /** One vote per unit and election, for a candidate of that election, while voting is open (status "2"). */
    private static JsonObject electionVote(Store store, BackendStub.Request r) {
        JsonObject election = store.find("election", "election_id", r.get("election_id"));
        JsonObject candidate = store.find("election_nomination", "election_nomination_id", r.get("voting_id"));
        if (election == null || !"2".equals(Store.str(election, "election_status"))) {
            return status("201", "Voting is not open for this election");
        }
        if (candidate == null || !matches(candidate, "election_id", r.get("election_id"))) {
            return status("201", "No such candidate");
        }
        for (JsonElement e : where(store, "election_vote", "election_id", r.get("election_id"))) {
            if (matches(e.getAsJsonObject(), "unit_id", r.get("unit_id"))) {
                return status("201", "Your unit has already voted");
            }
        }
        store.add("election_vote", "election_vote_id", item(r));
        return status("200", "Vote submitted");
    }

    /** The candidates by votes, most first, with their shares, the total, and whether the first two tie. */
    private static JsonObject electionResult(Store store, BackendStub.Request r) {
        Map<String, Integer> counts = electionVotes(store, r.get("str"));
        int total = counts.values().stream().mapToInt(Integer::intValue).sum();
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : where(store, "election_nomination", "election_id", r.get("str"))) {
            JsonObject row = new JsonObject();
            row.addProperty("option_name", Store.str(e.getAsJsonObject(), "user_name"));
            row.addProperty("votes", counts.getOrDefault(Store.str(e.getAsJsonObject(), "election_nomination_id"), 0));
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("votes").getAsInt() - a.get("votes").getAsInt());
        JsonArray result = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("voting_per", percent(row.remove("votes").getAsInt(), total));
            result.add(row);
        }
        JsonObject o = result.size() > 0 ? status("200", "Result found") : status("201", "No result");
        o.add("result", result);
        o.addProperty("total_voting", String.valueOf(total));
        o.addProperty("election_tie", rows.size() > 1 && total > 0 && rows.get(0).get("voting_per").equals(rows.get(1).get("voting_per")));
        return o;
    }

    /** The event's last day ("yyyy-MM-dd" or "dd MMM yyyy"), or null when it has none. */
    private static java.time.LocalDate endOf(JsonObject event) {
        String end = Store.str(event, "event_end_date");
        for (String pattern : new String[] {"yyyy-MM-dd", "dd MMM yyyy"}) {
            try {
                return java.time.LocalDate.parse(String.valueOf(end), java.time.format.DateTimeFormatter.ofPattern(pattern, Locale.ENGLISH));
            } catch (java.time.format.DateTimeParseException notThisPattern) {
                // the other pattern
            }
        }
        return null;
    }

    /** The society's events: those whose last day has passed are completed, the others upcoming. */
    private static JsonObject events(Store store, BackendStub.Request r) {
        JsonArray upcoming = new JsonArray();
        JsonArray completed = new JsonArray();
        for (JsonElement e : store.collection("event")) {
            JsonObject event = e.getAsJsonObject();
            if (Store.str(event, "society_id") == null || matches(event, "society_id", societyOf(r))) {
                java.time.LocalDate end = endOf(event);
                (end != null && end.isBefore(java.time.LocalDate.now()) ? completed : upcoming).add(event.deepCopy());
            }
        }
        JsonObject o = upcoming.size() + completed.size() > 0 ? status("200", "Events found") : status("201", "No event");
        o.add("upcoming", upcoming);
        o.add("event_upcoming", upcoming);
        o.add("event_completed", completed);
        o.addProperty("Response", true); // the guest's list reads these
        o.addProperty("Message", Store.str(o, "message"));
        JsonObject data = new JsonObject();
        data.add("UpcomingEvents", upcoming);
        o.add("data", data);
        return o;
    }

    /** The bookings of an event day. */
    private static JsonArray dayBookings(Store store, String dayId) {
        return where(store, "event_booking", "event_day_id", dayId);
    }

    private static int count(JsonObject booking, String field) {
        return (int) Actions.amount(booking, field);
    }

    /** The event, each of its days with the passes booked and still free (the day's maximum less those booked). */
    private static JsonObject eventDetails(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : where(store, "event", "event_id", r.get("event_id"))) {
            JsonObject event = e.getAsJsonObject().deepCopy();
            if (event.has("event_days") && event.get("event_days").isJsonArray()) {
                for (JsonElement d : event.getAsJsonArray("event_days")) {
                    JsonObject day = d.getAsJsonObject();
                    int adults = 0, children = 0, guests = 0;
                    for (JsonElement b : dayBookings(store, Store.str(day, "events_day_id"))) {
                        adults += count(b.getAsJsonObject(), "adult_count");
                        children += count(b.getAsJsonObject(), "child_count");
                        guests += count(b.getAsJsonObject(), "guest_count");
                    }
                    day.addProperty("remaining_pass_adult", String.valueOf(count(day, "maximum_pass_adult") - adults));
                    day.addProperty("remaining_pass_children", String.valueOf(count(day, "maximum_pass_children") - children));
                    day.addProperty("remaining_pass_guests", String.valueOf(count(day, "maximum_pass_guests") - guests));
                    day.addProperty("total_booked", String.valueOf(adults + children + guests));
                }
            }
            found.add(event);
        }
        JsonObject o = found.size() > 0 ? status("200", "Event found") : status("201", "No event");
        o.add("event", found);
        return o;
    }

    /** The event day a booking is for, or an empty day. */
    private static JsonObject dayOf(JsonObject event, String dayId) {
        if (event != null && event.has("event_days") && event.get("event_days").isJsonArray()) {
            for (JsonElement d : event.getAsJsonArray("event_days")) {
                if (matches(d.getAsJsonObject(), "events_day_id", dayId)) {
                    return d.getAsJsonObject();
                }
            }
        }
        return new JsonObject();
    }

    /** The unit's bookings, each with its event and day. */
    private static JsonObject bookings(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : where(store, "event_booking", "unit_id", r.get("unit_id"))) {
            JsonObject booking = e.getAsJsonObject();
            if (!matches(booking, "society_id", societyOf(r))) {
                continue;
            }
            JsonObject event = store.find("event", "event_id", Store.str(booking, "event_id"));
            JsonObject day = dayOf(event, Store.str(booking, "event_day_id"));
            JsonObject row = new JsonObject();
            for (String f : new String[] {"event_id", "event_title", "event_image", "event_location", "event_day_only", "event_month_year_only"}) {
                row.addProperty(f, event == null ? null : Store.str(event, f));
            }
            for (String f : new String[] {"event_day_name", "event_type", "event_time"}) {
                row.addProperty(f, Store.str(day, f));
            }
            row.addProperty("event_attend_id", Store.str(booking, "event_booking_id"));
            row.addProperty("adult_booked", String.valueOf(count(booking, "adult_count")));
            row.addProperty("child_booked", String.valueOf(count(booking, "child_count")));
            row.addProperty("guest_booked", String.valueOf(count(booking, "guest_count")));
            row.addProperty("recived_amount", Actions.money(Actions.amount(booking, "received_amount")));
            row.addProperty("evevt_expire", event != null && endOf(event) != null && endOf(event).isBefore(java.time.LocalDate.now()));
            found.add(row);
        }
        JsonObject o = found.size() > 0 ? status("200", "Bookings found") : status("201", "No booking");
        o.add("data", found);
        o.add("event", found);
        o.add("my_events_list", found);
        return o;
    }

    /** The passes of one booking of the unit: one per adult, child and guest booked. */
    private static JsonObject passes(Store store, BackendStub.Request r) {
        JsonObject booking = store.find("event_booking", "event_booking_id", r.get("event_attend_id"));
        JsonArray passes = new JsonArray();
        if (booking != null && matches(booking, "unit_id", r.get("unit_id"))) {
            JsonObject event = store.find("event", "event_id", Store.str(booking, "event_id"));
            String[][] kinds = {{"adult_count", "Adult"}, {"child_count", "Child"}, {"guest_count", "Guest"}};
            for (String[] kind : kinds) {
                for (int i = 1; i <= count(booking, kind[0]); i++) {
                    JsonObject pass = new JsonObject();
                    String no = "EV" + Store.str(booking, "event_booking_id") + "-" + kind[1].charAt(0) + i;
                    pass.addProperty("pass_no", no);
                    pass.addProperty("pass_type", kind[1]);
                    pass.addProperty("qr_code", no);
                    pass.addProperty("entry_status", "0");
                    pass.addProperty("event_title", event == null ? null : Store.str(event, "event_title"));
                    pass.addProperty("event_image", event == null ? null : Store.str(event, "event_image"));
                    pass.addProperty("event_start_date", event == null ? null : Store.str(event, "event_start_date_view"));
                    passes.add(pass);
                }
            }
        }
        JsonObject o = passes.size() > 0 ? status("200", "Passes found") : status("201", "No pass");
        o.add("passes", passes);
        return o;
    }

    /** The unit cancels its booking (its passes go back to the day). */
    private static JsonObject cancelBooking(Store store, BackendStub.Request r) {
        JsonObject booking = store.find("event_booking", "event_booking_id", r.get("event_attend_id"));
        if (booking == null || !matches(booking, "unit_id", r.get("unit_id"))) {
            return status("201", "No such booking");
        }
        store.remove("event_booking", "event_booking_id", r.get("event_attend_id"));
        return status("200", "Booking cancelled");
    }

    /** The society's polls: closed ones (voting_status "1") are past ("voting_completed"), the others current ("voting"). */
    private static JsonObject polls(Store store, BackendStub.Request r) {
        JsonArray current = new JsonArray();
        JsonArray past = new JsonArray();
        for (JsonElement e : where(store, "voting", "society_id", societyOf(r))) {
            ("1".equals(Store.str(e.getAsJsonObject(), "voting_status")) ? past : current).add(e.deepCopy());
        }
        JsonObject o = current.size() + past.size() > 0 ? status("200", "Polls found") : status("201", "No poll");
        o.add("voting", current);
        o.add("voting_completed", past);
        return o;
    }

    /** A poll's options by votes, most first, with their shares and the total of votes. */
    private static JsonObject pollResult(Store store, BackendStub.Request r) {
        JsonArray votes = where(store, "vote", "voting_id", r.get("votingid"));
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : where(store, "voting_option", "voting_id", r.get("votingid"))) {
            JsonObject row = new JsonObject();
            row.addProperty("option_name", Store.str(e.getAsJsonObject(), "option_name"));
            row.addProperty("votes", where(store, "vote", "voting_option_id", Store.str(e.getAsJsonObject(), "voting_option_id")).size());
            rows.add(row);
        }
        rows.sort((a, b) -> b.get("votes").getAsInt() - a.get("votes").getAsInt());
        JsonArray result = new JsonArray();
        for (JsonObject row : rows) {
            row.addProperty("voting_per", percent(row.remove("votes").getAsInt(), votes.size()));
            result.add(row);
        }
        JsonObject o = result.size() > 0 ? status("200", "Result found") : status("201", "No result");
        o.add("result", result);
        o.addProperty("total_voting", String.valueOf(votes.size()));
        return o;
    }

    /** A facility of the society, with its photos and its weekly schedule (the opening times of each day). */
    private static JsonObject facilityDetails(Store store, BackendStub.Request r) {
        JsonObject facility = store.find("facility", "facility_id", r.get("facility_id"));
        if (facility == null || !matches(facility, "society_id", societyOf(r))) {
            return status("201", "No such facility");
        }
        JsonObject o = facility.deepCopy();
        Map<String, JsonArray> days = new java.util.LinkedHashMap<>();
        for (JsonElement e : where(store, "facility_schedule", "facility_id", r.get("facility_id"))) {
            JsonObject slot = new JsonObject();
            slot.addProperty("opening_time", Store.str(e.getAsJsonObject(), "facility_start_time"));
            days.computeIfAbsent(String.valueOf(Store.str(e.getAsJsonObject(), "day_name")), d -> new JsonArray()).add(slot);
        }
        JsonArray schedule = new JsonArray();
        days.forEach((day, slots) -> {
            JsonObject d = new JsonObject();
            d.addProperty("day_name", day);
            d.add("time_slot", slots);
            schedule.add(d);
        });
        JsonArray photos = new JsonArray();
        JsonObject photo = new JsonObject();
        photo.addProperty("facility_photo", Store.str(facility, "facility_photo"));
        photos.add(photo);
        o.add("schedule_new", schedule);
        o.add("facility_img", photos);
        o.add("facilitybook_date", new JsonArray());
        o.addProperty("status", "200");
        o.addProperty("message", "Facility found");
        return o;
    }

    /** The unit's facility bookings, each with its facility, its slot's times and (a booking by the month) its last day. */
    private static JsonObject facilityBookings(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : where(store, "facility_booking", "unit_id", r.get("unit_id"))) {
            JsonObject booking = e.getAsJsonObject().deepCopy();
            JsonObject facility = store.find("facility", "facility_id", Store.str(booking, "facility_id"));
            if (facility == null || !matches(facility, "society_id", societyOf(r))) {
                continue;
            }
            JsonObject slot = store.find("facility_schedule", "facility_schedule_id", Store.str(booking, "facility_schedule_id"));
            booking.addProperty("facility_name", Store.str(facility, "facility_name"));
            booking.addProperty("facility_photo", Store.str(facility, "facility_photo"));
            booking.addProperty("booking_start_time", slot == null ? "" : Store.str(slot, "facility_start_time"));
            booking.addProperty("booking_end_time", slot == null ? "" : Store.str(slot, "facility_end_time"));
            if (booking.has("no_of_month")) { // a booking by the month: to the day before its months end
                booking.addProperty("booking_expire_date", date(Store.str(booking, "booked_date")).plusMonths(Long.parseLong(Store.str(booking, "no_of_month")))
                        .minusDays(1).format(java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy")));
            }
            found.add(booking);
        }
        JsonObject o = found.size() > 0 ? status("200", "Bookings found") : status("201", "No booking");
        o.add("booking", found);
        return o;
    }

    private static java.time.LocalDate date(String date) {
        return java.time.LocalDate.parse(date, java.time.format.DateTimeFormatter.ofPattern("dd-MM-yyyy"));
    }

    /**
     * A month-type facility's batches (its schedule) that still have room for person_count persons for the
     * months from the date sent (m_content): the persons of the bookings overlapping those months plus these
     * stay within the facility's person limit. Each batch is priced for the persons and months asked.
     */
    private static JsonObject monthSlots(Store store, BackendStub.Request r) {
        JsonObject facility = store.find("facility", "facility_id", r.get("facility_id"));
        int persons = Integer.parseInt(r.get("person_count"));
        int months = Integer.parseInt(r.get("month"));
        java.time.LocalDate from = date(r.get("m_content"));
        JsonArray free = new JsonArray();
        for (JsonElement e : where(store, "facility_schedule", "facility_id", r.get("facility_id"))) {
            JsonObject slot = e.getAsJsonObject();
            int taken = 0;
            for (JsonElement b : where(store, "facility_booking", "facility_schedule_id", Store.str(slot, "facility_schedule_id"))) {
                JsonObject booking = b.getAsJsonObject();
                java.time.LocalDate start = date(Store.str(booking, "booked_date"));
                int length = booking.has("no_of_month") ? Integer.parseInt(Store.str(booking, "no_of_month")) : 1;
                if (start.isBefore(from.plusMonths(months)) && from.isBefore(start.plusMonths(length))) {
                    taken += Integer.parseInt(Store.str(booking, "no_of_person"));
                }
            }
            if (facility != null && taken + persons <= Integer.parseInt(Store.str(facility, "person_limit"))) {
                JsonObject copy = slot.deepCopy();
                copy.addProperty("book_price", Actions.money(Actions.amount(slot, "book_price") * persons * months));
                free.add(copy);
            }
        }
        JsonObject o = status("200", free.size() > 0 ? "Slots available" : "No slot available");
        o.add("time_slot", free);
        return o;
    }

    /** Whether the user has muted the discussion (or, for "all", every discussion): "1" muted, "0" not. */
    private static String muted(Store store, String userId, String discussionId) {
        for (JsonElement e : where(store, "discussion_mute", "user_id", userId)) {
            if (matches(e.getAsJsonObject(), "discussion_forum_id", discussionId)) {
                return String.valueOf(Store.str(e.getAsJsonObject(), "status"));
            }
        }
        return "0";
    }

    private static JsonObject mute(Store store, BackendStub.Request r, String discussionId, String state) {
        for (JsonElement e : where(store, "discussion_mute", "user_id", r.get("registered_user_id"))) {
            if (matches(e.getAsJsonObject(), "discussion_forum_id", discussionId)) {
                e.getAsJsonObject().addProperty("status", state);
                return status("200", "1".equals(state) ? "Muted" : "Unmuted");
            }
        }
        JsonObject m = new JsonObject();
        m.addProperty("user_id", r.get("registered_user_id"));
        m.addProperty("discussion_forum_id", discussionId);
        m.addProperty("status", state);
        store.add("discussion_mute", "discussion_mute_id", m);
        return status("200", "1".equals(state) ? "Muted" : "Unmuted");
    }

    /**
     * The society's discussions (one when id is given), newest first, created within start_date..end_date when both
     * are sent; each with its comments (replies under their comment), its count of comments and whether the user muted it.
     */
    private static JsonObject discussions(Store store, BackendStub.Request r, String id) {
        java.util.List<JsonObject> rows = new java.util.ArrayList<>();
        for (JsonElement e : where(store, "discussion_forum", "society_id", societyOf(r))) {
            JsonObject d = e.getAsJsonObject();
            String created = String.valueOf(Store.str(d, "created_date"));
            if (id != null && !id.equals(Store.str(d, "discussion_forum_id"))
                    || !r.get("start_date").isEmpty() && !r.get("end_date").isEmpty()
                    && (created.compareTo(r.get("start_date")) < 0 || created.substring(0, Math.min(10, created.length())).compareTo(r.get("end_date")) > 0)) {
                continue;
            }
            JsonObject copy = d.deepCopy();
            JsonArray comments = new JsonArray();
            JsonArray all = where(store, "discussion_comment", "discussion_forum_id", Store.str(d, "discussion_forum_id"));
            for (JsonElement c : all) {
                if (Store.str(c.getAsJsonObject(), "parent_comment_id") == null) {
                    JsonObject comment = author(store, c.getAsJsonObject().deepCopy());
                    JsonArray replies = new JsonArray();
                    for (JsonElement s : where(store, "discussion_comment", "parent_comment_id", Store.str(comment, "comment_id"))) {
                        replies.add(author(store, s.getAsJsonObject().deepCopy()));
                    }
                    comment.add("sub_comments", replies);
                    comments.add(comment);
                }
            }
            copy.add("comment", comments);
            if (!copy.has("discussion_file")) {
                copy.addProperty("discussion_file", ""); // no attachment
            }
            copy.addProperty("total_coments", String.valueOf(all.size()));
            copy.addProperty("mute", "1".equals(muted(store, r.get("registered_user_id"), Store.str(d, "discussion_forum_id"))));
            rows.add(copy);
        }
        rows.sort((a, b) -> String.valueOf(Store.str(b, "created_date")).compareTo(String.valueOf(Store.str(a, "created_date"))));
        JsonArray found = new JsonArray();
        rows.forEach(found::add);
        JsonObject o = found.size() > 0 ? status("200", "Discussions found") : status("201", "No discussion");
        o.add("discussion", found);
        o.addProperty("discussion_mute", muted(store, r.get("registered_user_id"), "all"));
        return o;
    }

    /** A comment with its writer's picture ("user.png" when none: the app then shows the initials), initials and unit. */
    private static JsonObject author(Store store, JsonObject comment) {
        JsonObject u = store.find("user", "user_id", Store.str(comment, "user_id"));
        String pic = u == null ? null : Store.str(u, "user_profile_pic");
        comment.addProperty("user_profile", pic == null || pic.isEmpty() ? "user.png" : pic);
        StringBuilder initials = new StringBuilder();
        for (String name : new String[] {"user_first_name", "user_last_name"}) {
            String part = u == null ? null : Store.str(u, name);
            initials.append(part == null || part.isEmpty() ? "" : part.substring(0, 1));
        }
        comment.addProperty("short_name", initials.toString());
        String unit = u == null ? null : Store.str(u, "unit_name");
        comment.addProperty("block_name", unit == null ? "" : unit);
        return comment;
    }

    private static String now() {
        return java.time.LocalDateTime.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ROOT));
    }

    /** A member starts a discussion: a title and a description are needed. */
    private static JsonObject addDiscussion(Store store, BackendStub.Request r) {
        if (r.get("title").trim().isEmpty() || r.get("description").trim().isEmpty()) {
            return status("201", "Please enter a title and a description");
        }
        JsonObject d = new JsonObject();
        d.addProperty("society_id", societyOf(r));
        d.addProperty("user_id", r.get("registered_user_id"));
        d.addProperty("discussion_forum_title", r.get("title"));
        d.addProperty("discussion_forum_description", r.get("description"));
        d.addProperty("discussion_forum_for", r.get("selected_group"));
        d.addProperty("created_by", r.get("user"));
        JsonObject member = store.find("user", "user_id", r.get("registered_user_id"));
        d.addProperty("created_unit", member == null ? "" : Store.str(member, "unit_name"));
        d.addProperty("created_date", now());
        d.addProperty("block_status", "0");
        store.add("discussion_forum", "discussion_forum_id", d);
        return status("200", "Discussion added");
    }

    /** A comment on a discussion, or (with comment_id) a reply to one of its comments. */
    private static JsonObject addComment(Store store, BackendStub.Request r) {
        JsonObject discussion = store.find("discussion_forum", "discussion_forum_id", r.get("discussion_forum_id"));
        JsonObject parent = r.fields.containsKey("comment_id") ? store.find("discussion_comment", "comment_id", r.get("comment_id")) : null;
        if (discussion == null || r.get("comment").trim().isEmpty() || r.fields.containsKey("comment_id") && parent == null) {
            return status("201", "Please write a comment");
        }
        JsonObject c = new JsonObject();
        c.addProperty("society_id", societyOf(r));
        c.addProperty("discussion_forum_id", r.get("discussion_forum_id"));
        c.addProperty("user_id", r.get("registered_user_id"));
        c.addProperty("comment_messaage", r.get("comment"));
        c.addProperty("created_by", r.get("username"));
        c.addProperty("comment_created_date", now());
        if (parent != null) {
            c.addProperty("parent_comment_id", r.get("comment_id"));
        }
        store.add("discussion_comment", "comment_id", c);
        return status("200", parent != null ? "Reply added" : "Comment added");
    }

    /** The units that answered a survey. */
    private static Set<String> participants(Store store, String surveyId) {
        Set<String> units = new HashSet<>();
        for (JsonElement e : where(store, "survey_answer", "survey_id", surveyId)) {
            units.add(Store.str(e.getAsJsonObject(), "unit_id"));
        }
        return units;
    }

    /** The society's surveys, each saying whether the caller's unit has answered it. */
    private static JsonObject surveys(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : where(store, "survey", "society_id", societyOf(r))) {
            JsonObject copy = e.getAsJsonObject().deepCopy();
            copy.addProperty("survey_submited", participants(store, Store.str(copy, "survey_id")).contains(r.get("unit_id")));
            found.add(copy);
        }
        JsonObject o = found.size() > 0 ? status("200", "Surveys found") : status("201", "No survey");
        o.add("survey", found);
        return o;
    }

    /** A survey's questions, each with its options (and, with counts, each option's share of the answers). */
    private static JsonArray questions(Store store, String surveyId, boolean withShares) {
        JsonArray questions = new JsonArray();
        for (JsonElement q : where(store, "survey_question", "survey_id", surveyId)) {
            JsonObject question = q.getAsJsonObject().deepCopy();
            String questionId = Store.str(question, "survey_question_id");
            JsonArray answers = where(store, "survey_answer", "survey_question_id", questionId);
            JsonArray options = new JsonArray();
            for (JsonElement op : where(store, "survey_option", "survey_question_id", questionId)) {
                JsonObject option = op.getAsJsonObject().deepCopy();
                if (withShares) {
                    int count = where(store, "survey_answer", "survey_option_id", Store.str(option, "survey_option_id")).size();
                    option.addProperty("voting_per", percent(count, answers.size()));
                }
                options.add(option);
            }
            question.add("question_option", options);
            questions.add(question);
        }
        return questions;
    }

    private static JsonObject surveyQuestions(Store store, BackendStub.Request r) {
        JsonArray questions = questions(store, r.get("survey_id"), false);
        JsonObject o = questions.size() > 0 ? status("200", "Questions found") : status("201", "No question");
        o.addProperty("code", questions.size() > 0 ? 200 : 201);
        o.addProperty("code200", questions.size() > 0);
        o.add("survey", questions);
        return o;
    }

    /**
     * The unit's answers to an open survey: one option id (length) for each question id (length2), each
     * option one of its question's; a unit answers a survey once.
     */
    private static JsonObject surveyAnswer(Store store, BackendStub.Request r) {
        JsonObject survey = store.find("survey", "survey_id", r.get("survey_id"));
        String[] options = r.get("length").split(",\\s*");
        String[] questions = r.get("length2").split(",\\s*");
        JsonObject refused = null;
        if (survey == null || !"0".equals(Store.str(survey, "survey_status_check"))) {
            refused = status("201", "This survey is not open");
        } else if (participants(store, r.get("survey_id")).contains(r.get("unit_id"))) {
            refused = status("201", "Your unit has already answered this survey");
        } else if (options.length != questions.length
                || questions.length != where(store, "survey_question", "survey_id", r.get("survey_id")).size()) {
            refused = status("201", "Please answer every question");
        }
        for (int i = 0; refused == null && i < questions.length; i++) {
            JsonObject option = store.find("survey_option", "survey_option_id", options[i]);
            JsonObject question = store.find("survey_question", "survey_question_id", questions[i]);
            if (option == null || question == null || !matches(option, "survey_question_id", questions[i])
                    || !matches(question, "survey_id", r.get("survey_id"))) {
                refused = status("201", "Please answer every question");
            }
        }
        if (refused != null) {
            refused.addProperty("code", 201);
            return refused;
        }
        for (int i = 0; i < questions.length; i++) {
            JsonObject answer = new JsonObject();
            answer.addProperty("society_id", societyOf(r));
            answer.addProperty("survey_id", r.get("survey_id"));
            answer.addProperty("survey_question_id", questions[i]);
            answer.addProperty("survey_option_id", options[i]);
            answer.addProperty("unit_id", r.get("unit_id"));
            answer.addProperty("user_id", r.get("registered_user_id"));
            store.add("survey_answer", "survey_answer_id", answer);
        }
        JsonObject o = status("200", "Thank you for your answers");
        o.addProperty("code", 200);
        return o;
    }

    private static JsonObject surveyResult(Store store, BackendStub.Request r) {
        JsonArray questions = questions(store, r.get("survey_id"), true);
        JsonObject o = questions.size() > 0 ? status("200", "Result found") : status("201", "No result");
        o.add("survey", questions);
        o.addProperty("total_participant", String.valueOf(participants(store, r.get("survey_id")).size()));
        return o;
    }
}
