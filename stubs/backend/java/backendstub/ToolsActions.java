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
        switch (controller + ":" + r.tag) {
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
            default:
                return null;
        }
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
