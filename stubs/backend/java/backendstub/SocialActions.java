package backendstub;

import static backendstub.Actions.item;
import static backendstub.Actions.matches;
import static backendstub.Actions.societyOf;
import static backendstub.Actions.status;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class SocialActions {
    /** Posts a feed page holds (the app asks for the next page at offset 10, 20, ...). */
    private static final int PAGE = 10;

    private SocialActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        switch (r.tag) {
            case "getFeedFastNew":
            case "getFeedFast":
                return feed(store, r, false);
            case "getSavedFeed":
                return feed(store, r, true);
            case "getNotificationFeed":
                return feed(store, r, false);
            case "addFeedMultipart":
                return addFeed(store, r);
            case "likeFeedNew":
                return like(store, r);
            case "saveFeed":
                return save(store, r);
            case "commentFeedNew":
                return comment(store, r);
            case "getComments":
                return comments(store, r.get("feed_id"), status("200", "Comments found"));
            case "addChatNew":
                return r.fields.containsKey("group_id") ? sendGroupChat(store, r) : sendChat(store, r);
            case "createGroup":
                return createGroup(store, r);
            case "getRecentChatGroup":
                return groups(store, r);
            case "getPrvChatNewDesc":
                return groupConversation(store, r);
            case "getMemberListGroupAddMember":
                return groupCandidates(store, r);
            case "addMoreMember":
                return addGroupMembers(store, r);
            case "leaveGroup":
                return leaveGroup(store, r);
            case "deleteGroup":
                return deleteGroup(store, r);
            case "getMemberListGroup":
                return r.path.endsWith("chat_controller.php") ? membersToAdd(store, r) : groupMembers(store, r);
            case "getPrvChatNew":
                return conversation(store, r);
            case "getdelChat":
                if (!r.fields.containsKey("s")) {
                    return store.remove("group_chat", "chat_id", r.get("chat")) ? status("200", "Message deleted") : status("201", "No such message");
                }
                return store.remove("chat", "chat_id", r.get("s")) ? status("200", "Message deleted") : status("201", "No such message");
            case "deleteChatMulti":
                if (r.path.endsWith("chat_controller.php") && r.fields.containsKey("chat_ids")) {
                    return deleteGroupChats(store, r.get("registered_user_id"), r.get("chat_ids"));
                }
                return r.path.endsWith("chat_controller.php") ? deleteChats(store, r) : null;
            case "readMyMessage":
                return readChat(store, r);
            case "getRecentChatMember":
                return recentChats(store, r);
            case "joinRoom":
                return joinGame(store, r);
            case "getRules":
                return r.path.endsWith("housie_controller.php") ? gameRules(store, r.get("room_id")) : null;
            case "getJoinUsers":
                return players(store, r);
            case "claimTicket":
                return claim(store, r);
            case "getKbgQuestion":
                return quizQuestions(store, r);
            case "submitResult":
                return quizResult(store, r);
            case "getResult":
                return r.path.endsWith("kbg_controller.php") ? quizWinners(store, r) : pastGames(store, r);
            case "getWinner":
                return gameWinners(store, r.get("room_id"));
            default:
                return null;
        }
    }

    /**
     * Joining a housie game (room_id): a game that is over answers "3", one whose start
     * (game_date game_time) is still ahead answers "0" with when it starts; a running game deals the
     * member a ticket of 15 of its questions' answers (kept, the same on joining again) and answers "2"
     * with the questions and where the game stands: each question is read for timer_interval seconds,
     * then its answer.
     */
    private static JsonObject joinGame(Store store, BackendStub.Request r) {
        JsonObject game = store.find("housie_game", "room_id", r.get("room_id"));
        if (game == null) {
            return status("201", "No such game");
        }
        if ("true".equals(Store.str(game, "game_over"))) {
            return status("3", "This game is over");
        }
        java.time.LocalDateTime start = java.time.LocalDateTime.parse(Store.str(game, "game_date") + " " + Store.str(game, "game_time"),
                java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", java.util.Locale.ENGLISH));
        if (store.now().isBefore(start)) {
            return status("0", "The game starts on " + Store.str(game, "game_date") + " at " + Store.str(game, "game_time"));
        }
        JsonArray questions = gameQuestions(store, r.get("room_id"));
        int interval = Integer.parseInt(Store.str(game, "timer_interval"));
        long elapsed = java.time.Duration.between(start, store.now()).getSeconds();
        long total = 2L * interval * questions.size();
        if (elapsed >= total) {
            return status("3", "This game is over");
        }
        JsonObject ticket = ticket(store, r.get("room_id"), r.get("registered_user_id"));
        if (ticket == null) {
            java.util.List<JsonElement> answers = new java.util.ArrayList<>();
            questions.forEach(q -> answers.add(q.getAsJsonObject().get("answer")));
            java.util.Collections.shuffle(answers);
            ticket = new JsonObject();
            ticket.addProperty("room_id", r.get("room_id"));
            ticket.addProperty("user_id", r.get("registered_user_id"));
            ticket.addProperty("user_name", r.get("user_name"));
            ticket.addProperty("user_profile", picture(store, r.get("registered_user_id")));
            ticket.addProperty("user_points", "0");
            JsonArray dealt = new JsonArray();
            answers.subList(0, 15).forEach(dealt::add);
            ticket.add("answers", dealt);
            store.add("housie_ticket", "ticket_id", ticket);
        }
        JsonArray view = new JsonArray();
        for (JsonElement a : ticket.getAsJsonArray("answers")) {
            JsonObject cell = new JsonObject();
            cell.addProperty("answer", a.getAsString());
            view.add(cell);
        }
        long step = elapsed / interval;
        JsonObject o = status("2", "The game is on");
        o.add("ticket_view", view);
        o.add("question", questions);
        o.addProperty("question_counter", String.valueOf(step / 2 + 1));
        o.addProperty("question_answer_flag", String.valueOf(step % 2));
        o.addProperty("total_game_in_second", String.valueOf(total - elapsed));
        o.addProperty("timer_interval", String.valueOf(interval));
        return o;
    }

    /** The society's games that are over (flagged so, or their last answer read), each with its winners. */
    private static JsonObject pastGames(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("housie_game")) {
            JsonObject game = e.getAsJsonObject();
            java.time.LocalDateTime start = java.time.LocalDateTime.parse(Store.str(game, "game_date") + " " + Store.str(game, "game_time"),
                    java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", java.util.Locale.ENGLISH));
            long length = 2L * Integer.parseInt(Store.str(game, "timer_interval")) * gameQuestions(store, Store.str(game, "room_id")).size();
            if (matches(game, "society_id", societyOf(r)) && ("true".equals(Store.str(game, "game_over"))
                    || store.now().isAfter(start.plusSeconds(length)))) {
                JsonObject past = game.deepCopy();
                past.add("winner_users", gameWinners(store, Store.str(game, "room_id")).get("winner_users"));
                found.add(past);
            }
        }
        JsonObject o = found.size() > 0 ? status("200", "Games found") : status("201", "No game played yet");
        o.add("game_list", found);
        return o;
    }

    /** The game's winners: each prize claimed, with its name and points. */
    private static JsonObject gameWinners(Store store, String roomId) {
        JsonArray found = new JsonArray();
        for (JsonElement c : store.collection("housie_claim")) {
            if (roomId.equals(Store.str(c.getAsJsonObject(), "room_id"))) {
                JsonObject winner = c.getAsJsonObject().deepCopy();
                for (JsonElement rule : store.collection("housie_rule")) {
                    if (roomId.equals(Store.str(rule.getAsJsonObject(), "room_id")) && matches(rule.getAsJsonObject(), "master_rule_id", Store.str(winner, "master_rule_id"))) {
                        winner.addProperty("rule_name", Store.str(rule.getAsJsonObject(), "rule_name"));
                        winner.addProperty("winning_point", Store.str(rule.getAsJsonObject(), "rule_points"));
                    }
                }
                found.add(winner);
            }
        }
        JsonObject o = found.size() > 0 ? status("200", "Winners found") : status("201", "No winner yet");
        o.add("winner_users", found);
        return o;
    }

    /** The game's questions (collection "housie_question"), in the order they are read. */
    private static JsonArray gameQuestions(Store store, String roomId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("housie_question")) {
            if (roomId.equals(Store.str(e.getAsJsonObject(), "room_id"))) {
                JsonObject q = new JsonObject();
                q.addProperty("question", Store.str(e.getAsJsonObject(), "question"));
                q.addProperty("answer", Store.str(e.getAsJsonObject(), "answer"));
                found.add(q);
            }
        }
        return found;
    }

    private static JsonObject ticket(Store store, String roomId, String userId) {
        for (JsonElement e : store.collection("housie_ticket")) {
            if (roomId.equals(Store.str(e.getAsJsonObject(), "room_id")) && userId.equals(Store.str(e.getAsJsonObject(), "user_id"))) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The game's prizes (collection "housie_rule"), each with its winners and how many are claimed. */
    private static JsonObject gameRules(Store store, String roomId) {
        JsonArray rules = new JsonArray();
        JsonArray all = new JsonArray();
        for (JsonElement e : store.collection("housie_rule")) {
            if (!roomId.equals(Store.str(e.getAsJsonObject(), "room_id"))) {
                continue;
            }
            JsonObject rule = e.getAsJsonObject().deepCopy();
            JsonArray winners = new JsonArray();
            for (JsonElement c : store.collection("housie_claim")) {
                if (roomId.equals(Store.str(c.getAsJsonObject(), "room_id")) && matches(c.getAsJsonObject(), "master_rule_id", Store.str(rule, "master_rule_id"))) {
                    winners.add(c.deepCopy());
                    all.add(c.deepCopy());
                }
            }
            rule.add("rulewinner_lists", winners);
            rule.addProperty("claim_player", String.valueOf(winners.size()));
            rules.add(rule);
        }
        JsonObject o = rules.size() > 0 ? status("200", "Rules found") : status("201", "No rule in this game");
        o.add("rules", rules);
        o.add("winner_loser_list", all);
        return o;
    }

    /** The members who joined the game, with the points their claims won. */
    private static JsonObject players(Store store, BackendStub.Request r) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("housie_ticket")) {
            if (r.get("room_id").equals(Store.str(e.getAsJsonObject(), "room_id"))) {
                JsonObject player = e.getAsJsonObject().deepCopy();
                player.remove("answers");
                found.add(player);
            }
        }
        JsonObject o = status("200", found.size() + " players");
        o.add("join_users", found);
        return o;
    }

    /**
     * A member's claim of a prize (value = master_rule_id) of the game (game_id), checked against the
     * answers read so far: 1 any five of the ticket's answers, 2 rows 1-2 (answers 0-5), 3 row 3 (6-8),
     * 4 rows 4-5 (9-14), 5 the corners (the app shuffles each row, so two read of row 1 and two of
     * row 5), 6 all fifteen. A prize is won once per member and as many times as it has prizes.
     */
    private static JsonObject claim(Store store, BackendStub.Request r) {
        String roomId = r.get("game_id");
        JsonObject game = store.find("housie_game", "room_id", roomId);
        JsonObject ticket = ticket(store, roomId, r.get("registered_user_id"));
        JsonObject rule = null;
        for (JsonElement e : store.collection("housie_rule")) {
            if (roomId.equals(Store.str(e.getAsJsonObject(), "room_id")) && r.get("value").equals(Store.str(e.getAsJsonObject(), "master_rule_id"))) {
                rule = e.getAsJsonObject();
            }
        }
        if (game == null || ticket == null || rule == null) {
            return status("201", "Join the game to claim");
        }
        int claimed = 0;
        for (JsonElement c : store.collection("housie_claim")) {
            JsonObject o = c.getAsJsonObject();
            if (roomId.equals(Store.str(o, "room_id")) && r.get("value").equals(Store.str(o, "master_rule_id"))) {
                if (r.get("registered_user_id").equals(Store.str(o, "user_id"))) {
                    return status("201", "You have already claimed " + Store.str(rule, "rule_name"));
                }
                claimed++;
            }
        }
        if (claimed >= Integer.parseInt(Store.str(rule, "total_player"))) {
            return status("201", Store.str(rule, "rule_name") + " is already won");
        }
        java.time.LocalDateTime start = java.time.LocalDateTime.parse(Store.str(game, "game_date") + " " + Store.str(game, "game_time"),
                java.time.format.DateTimeFormatter.ofPattern("dd MMM yyyy hh:mm a", java.util.Locale.ENGLISH));
        JsonArray questions = gameQuestions(store, roomId);
        long read = Math.min(questions.size(), (java.time.Duration.between(start, store.now()).getSeconds()
                / Integer.parseInt(Store.str(game, "timer_interval")) + 1) / 2);
        java.util.Set<String> called = new java.util.HashSet<>();
        for (int i = 0; i < read; i++) {
            called.add(Store.str(questions.get(i).getAsJsonObject(), "answer"));
        }
        int[] marked = new int[15];
        JsonArray answers = ticket.getAsJsonArray("answers");
        for (int i = 0; i < 15; i++) {
            marked[i] = called.contains(answers.get(i).getAsString()) ? 1 : 0;
        }
        int all = java.util.Arrays.stream(marked).sum();
        boolean won;
        switch (r.get("value")) {
            case "1": won = all >= 5; break;
            case "2": won = java.util.Arrays.stream(marked, 0, 6).sum() == 6; break;
            case "3": won = java.util.Arrays.stream(marked, 6, 9).sum() == 3; break;
            case "4": won = java.util.Arrays.stream(marked, 9, 15).sum() == 6; break;
            case "5": won = java.util.Arrays.stream(marked, 0, 3).sum() >= 2 && java.util.Arrays.stream(marked, 12, 15).sum() >= 2; break;
            default: won = all == 15;
        }
        if (!won) {
            return status("201", "Sorry, the answers read so far do not make " + Store.str(rule, "rule_name"));
        }
        JsonObject c = new JsonObject();
        c.addProperty("room_id", roomId);
        c.addProperty("master_rule_id", r.get("value"));
        c.addProperty("user_id", r.get("registered_user_id"));
        c.addProperty("user_name", Store.str(ticket, "user_name"));
        c.addProperty("user_profile_pic", Store.str(ticket, "user_profile"));
        store.add("housie_claim", "claim_id", c);
        ticket.addProperty("user_points", String.valueOf(Integer.parseInt(Store.str(ticket, "user_points")) + Integer.parseInt(Store.str(rule, "rule_points"))));
        return status("200", "Congratulations! You won " + Store.str(rule, "rule_name"));
    }

    /** The quiz's questions (collection "kbg_question"); a member who has played it gets status "false". */
    private static JsonObject quizQuestions(Store store, BackendStub.Request r) {
        JsonObject o = new JsonObject();
        if (played(store, r) != null) {
            o.addProperty("status", "false");
            o.addProperty("message", "You have already played this game");
            return o;
        }
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("kbg_question")) {
            if (matches(e.getAsJsonObject(), "kbg_game_id", r.get("kbg_game_id"))) {
                found.add(e.deepCopy());
            }
        }
        o.addProperty("status", found.size() > 0 ? "true" : "false");
        o.addProperty("message", found.size() > 0 ? "Questions found" : "No question in this game");
        o.add("question", found);
        return o;
    }

    private static JsonObject played(Store store, BackendStub.Request r) {
        for (JsonElement e : store.collection("kbg_result")) {
            JsonObject result = e.getAsJsonObject();
            if (matches(result, "kbg_game_id", r.get("kbg_game_id")) && r.get("registered_user_id").equals(Store.str(result, "user_id"))) {
                return result;
            }
        }
        return null;
    }

    /** A member's score of a quiz (arg4 the points, arg5 the right answers), once per member and quiz. */
    private static JsonObject quizResult(Store store, BackendStub.Request r) {
        JsonObject o = new JsonObject();
        String date = new java.text.SimpleDateFormat("dd MMM yyyy", java.util.Locale.ENGLISH).format(new java.util.Date());
        if (played(store, r) != null) {
            o.addProperty("status", "false");
            o.addProperty("message", "Your result is already submitted");
            return o;
        }
        JsonObject result = new JsonObject();
        result.addProperty("society_id", societyOf(r));
        result.addProperty("kbg_game_id", r.get("kbg_game_id"));
        result.addProperty("user_id", r.get("registered_user_id"));
        result.addProperty("user_name", r.get("full_name"));
        result.addProperty("unit_name", r.get("unit_name"));
        result.addProperty("user_profile_pic", r.get("user_profile"));
        result.addProperty("wining_point", r.get("arg4"));
        result.addProperty("right_answers", r.get("arg5"));
        result.addProperty("game_date", date);
        store.add("kbg_result", "kbg_result_id", result);
        o.addProperty("status", "true");
        o.addProperty("message", "Result submitted");
        o.addProperty("game_date", date);
        return o;
    }

    /** The quiz's players, highest points first (code 1), or code 0 when nobody has played it. */
    private static JsonObject quizWinners(Store store, BackendStub.Request r) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : store.collection("kbg_result")) {
            if (matches(e.getAsJsonObject(), "kbg_game_id", r.get("kbg_game_id"))) {
                found.add(e.getAsJsonObject().deepCopy());
            }
        }
        found.sort((a, b) -> Double.compare(Actions.amount(b, "wining_point"), Actions.amount(a, "wining_point")));
        JsonArray winners = new JsonArray();
        found.forEach(winners::add);
        JsonObject o = new JsonObject();
        o.addProperty("code", found.isEmpty() ? 0 : 1);
        o.addProperty("message", found.isEmpty() ? "No result yet" : "Results found");
        o.add("winner_user", winners);
        return o;
    }

    /** A message from the caller (registered_user_id) to user_id; its text comes as "address". */
    private static JsonObject sendChat(Store store, BackendStub.Request r) {
        if (r.get("address").trim().isEmpty()) {
            return status("201", "Message is empty");
        }
        JsonObject m = new JsonObject();
        m.addProperty("society_id", societyOf(r));
        m.addProperty("msg_by", r.get("registered_user_id"));
        m.addProperty("msg_for", r.get("user_id"));
        m.addProperty("sent_to", r.get("sent_to"));
        m.addProperty("msg_data", r.get("address"));
        m.addProperty("msg_type", r.get("msg_type_location"));
        m.addProperty("chat_id_reply", r.get("chat_reply_id"));
        m.addProperty("msg_status", "0");
        m.addProperty("msg_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date()));
        m.addProperty("msg_date_view", new java.text.SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH).format(new java.util.Date()));
        store.add("chat", "chat_id", m);
        return status("200", "Message sent");
    }

    /** A member as the member lists show one: the name (title), the unit (sub_title), the designation. */
    static JsonObject memberRow(JsonObject user) {
        JsonObject m = user.deepCopy();
        m.addProperty("title", Store.str(user, "user_full_name"));
        m.addProperty("sub_title", Store.str(user, "unit_name"));
        m.addProperty("user_designation", Store.str(user, "designation"));
        return m;
    }

    /**
     * A group chat (collection "chat_group") of the caller (requestuser_id) and the members picked
     * (requestmember_id, ids joined by "~"): it needs a name and two or more of them.
     */
    private static JsonObject createGroup(Store store, BackendStub.Request r) {
        JsonArray members = new JsonArray();
        members.add(r.get("requestuser_id"));
        for (String id : r.get("requestmember_id").split("~")) {
            if (store.find("user", "user_id", id.trim()) != null && !members.contains(new com.google.gson.JsonPrimitive(id.trim()))) {
                members.add(id.trim());
            }
        }
        if (r.get("requestgroup_name").trim().isEmpty() || members.size() < 3) {
            return status("201", "A group needs a name and two or more members");
        }
        JsonObject g = new JsonObject();
        g.addProperty("society_id", societyOf(r));
        g.addProperty("group_name", r.get("requestgroup_name"));
        g.addProperty("group_icon", "");
        g.addProperty("created_by", r.get("requestuser_id"));
        g.add("members", members);
        store.add("chat_group", "group_id", g);
        return status("200", "Group created");
    }

    private static boolean inGroup(JsonObject group, String user) {
        return group != null && group.getAsJsonArray("members").contains(new com.google.gson.JsonPrimitive(user));
    }

    /** The group's messages (collection "group_chat"). */
    private static java.util.List<JsonObject> groupMessages(Store store, String groupId) {
        java.util.List<JsonObject> found = new java.util.ArrayList<>();
        for (JsonElement e : store.collection("group_chat")) {
            if (groupId.equals(Store.str(e.getAsJsonObject(), "group_id"))) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    /** The caller's groups, each with its last message (msg_data), member count and the caller's unread count. */
    private static JsonObject groups(Store store, BackendStub.Request r) {
        String me = r.get("registered_user_id");
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("chat_group")) {
            JsonObject g = e.getAsJsonObject();
            if (!inGroup(g, me) || !matches(g, "society_id", societyOf(r))) {
                continue;
            }
            java.util.List<JsonObject> messages = groupMessages(store, Store.str(g, "group_id"));
            int unread = 0;
            for (JsonObject m : messages) {
                unread += me.equals(Store.str(m, "msg_by")) || m.getAsJsonArray("read_by").contains(new com.google.gson.JsonPrimitive(me)) ? 0 : 1;
            }
            JsonObject row = new JsonObject();
            row.addProperty("chat_id", Store.str(g, "group_id"));
            row.addProperty("user_id", Store.str(g, "created_by"));
            row.addProperty("user_full_name", Store.str(g, "group_name"));
            row.addProperty("user_profile_pic", Store.str(g, "group_icon"));
            row.addProperty("unit_name", "");
            row.addProperty("member_size", String.valueOf(g.getAsJsonArray("members").size()));
            row.addProperty("msg_data", messages.isEmpty() ? "" : Store.str(messages.get(messages.size() - 1), "msg_data"));
            row.addProperty("chat_count", String.valueOf(unread));
            row.addProperty("flag", "2");
            found.add(row);
        }
        JsonObject o = found.size() > 0 ? status("200", "Groups found") : status("201", "No group yet");
        o.add("member", found);
        return o;
    }

    /** A member's message to a group (group_id); its text comes as "location", the sender's name (user_name) as msg_for. */
    private static JsonObject sendGroupChat(Store store, BackendStub.Request r) {
        JsonObject group = store.find("chat_group", "group_id", r.get("group_id"));
        if (!inGroup(group, r.get("registered_user_id"))) {
            return status("201", "Not a member of this group");
        }
        if (r.get("location").trim().isEmpty()) {
            return status("201", "Message is empty");
        }
        JsonObject m = new JsonObject();
        m.addProperty("group_id", r.get("group_id"));
        m.addProperty("society_id", societyOf(r));
        m.addProperty("msg_by", r.get("registered_user_id"));
        m.addProperty("msg_for", r.get("user_name"));
        m.addProperty("msg_data", r.get("location"));
        m.addProperty("msg_type", r.get("msg_type_location"));
        m.addProperty("chat_id_reply", r.get("chat_reply_id"));
        m.addProperty("msg_status", "0");
        m.addProperty("msg_date", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss", java.util.Locale.ROOT).format(new java.util.Date()));
        m.addProperty("msg_date_view", new java.text.SimpleDateFormat("hh:mm a", java.util.Locale.ENGLISH).format(new java.util.Date()));
        m.add("read_by", new JsonArray());
        store.add("group_chat", "chat_id", m);
        JsonObject copy = m.deepCopy();
        copy.addProperty("my_msg", "1");
        JsonObject o = status("200", "Message sent");
        o.addProperty("code", 200);
        o.add("chat", new JsonArray());
        o.getAsJsonArray("chat").add(copy);
        return o;
    }

    /** A group's messages, oldest first, for one of its members; my_msg "1" marks the caller's own, and all are read by the caller. */
    private static JsonObject groupConversation(Store store, BackendStub.Request r) {
        String me = r.get("registered_user_id");
        if (!inGroup(store.find("chat_group", "group_id", r.get("group_id")), me)) {
            return status("201", "Not a member of this group");
        }
        JsonArray found = new JsonArray();
        int unread = 0;
        for (JsonObject m : groupMessages(store, r.get("group_id"))) {
            JsonArray readBy = m.getAsJsonArray("read_by");
            if (!me.equals(Store.str(m, "msg_by")) && !readBy.contains(new com.google.gson.JsonPrimitive(me))) {
                unread++;
                readBy.add(me);
            }
            JsonObject copy = m.deepCopy();
            copy.addProperty("my_msg", me.equals(Store.str(m, "msg_by")) ? "1" : "0");
            found.add(copy);
        }
        JsonObject o = status("200", found.size() > 0 ? "Chat found" : "No chat yet");
        o.addProperty("code", 200);
        o.addProperty("total_unread_msg", unread);
        o.add("chat", found);
        return o;
    }

    /** The members of a group (group_id), its creator first; read as plain JSON. */
    private static JsonObject groupMembers(Store store, BackendStub.Request r) {
        JsonObject group = store.find("chat_group", "group_id", r.get("group_id"));
        JsonArray found = new JsonArray();
        if (inGroup(group, r.get("registered_user_id"))) {
            for (JsonElement id : group.getAsJsonArray("members")) {
                JsonObject user = store.find("user", "user_id", id.getAsString());
                if (user != null) {
                    found.add(memberRow(user));
                }
            }
        }
        JsonObject o = found.size() > 0 ? status("200", "Members found") : status("201", "No member");
        o.add("member", found);
        o.addProperty(BackendStub.PLAIN, true);
        return o;
    }

    /** The society's approved members but the caller, those of the group (group_id) marked join_status. */
    private static JsonObject groupCandidates(Store store, BackendStub.Request r) {
        JsonObject group = store.find("chat_group", "group_id", r.get("group_id"));
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (matches(u, "society_id", societyOf(r)) && "1".equals(Store.str(u, "user_status")) && !r.get("registered_user_id").equals(Store.str(u, "user_id"))) {
                JsonObject row = memberRow(u);
                row.addProperty("join_status", inGroup(group, Store.str(u, "user_id")));
                found.add(row);
            }
        }
        JsonObject o = found.size() > 0 ? status("200", "Members found") : status("201", "No member");
        o.add("member", found);
        return o;
    }

    /** The members picked (requestmember_id, ids joined by "~") join the group (requestgroup_id) of the caller. */
    private static JsonObject addGroupMembers(Store store, BackendStub.Request r) {
        JsonObject group = store.find("chat_group", "group_id", r.get("requestgroup_id"));
        if (!inGroup(group, r.get("request_register_user_id"))) {
            return status("201", "Not a member of this group");
        }
        int added = 0;
        for (String id : r.get("requestmember_id").split("~")) {
            if (store.find("user", "user_id", id.trim()) != null && !inGroup(group, id.trim())) {
                group.getAsJsonArray("members").add(id.trim());
                added++;
            }
        }
        return added > 0 ? status("200", "Members added") : status("201", "No new member");
    }

    /** A member (user_id) leaves the group (group_id), or is taken out of it. */
    private static JsonObject leaveGroup(Store store, BackendStub.Request r) {
        JsonObject group = store.find("chat_group", "group_id", r.get("group_id"));
        if (!inGroup(group, r.get("user_id"))) {
            return status("201", "Not a member of this group");
        }
        group.getAsJsonArray("members").remove(new com.google.gson.JsonPrimitive(r.get("user_id")));
        return status("200", r.get("user_name") + " left the group");
    }

    /** The group (group_id) and its messages are deleted by the member who created it (user_id). */
    private static JsonObject deleteGroup(Store store, BackendStub.Request r) {
        JsonObject group = store.find("chat_group", "group_id", r.get("group_id"));
        if (group == null || !r.get("user_id").equals(Store.str(group, "created_by"))) {
            return status("201", "Only the group's creator can delete it");
        }
        store.remove("chat_group", "group_id", r.get("group_id"));
        while (store.remove("group_chat", "group_id", r.get("group_id"))) {
            // one by one
        }
        return status("200", "Group deleted");
    }

    /** The society's approved members a group (its members' user_ids) does not hold yet, the caller aside. */
    private static JsonObject membersToAdd(Store store, BackendStub.Request r) {
        java.util.List<String> in = java.util.Arrays.asList(r.get("user_ids").split(","));
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            String id = Store.str(u, "user_id");
            if (matches(u, "society_id", societyOf(r)) && "1".equals(Store.str(u, "user_status")) && !in.contains(id)
                    && !id.equals(r.get("registered_user_id"))) {
                found.add(memberRow(u));
            }
        }
        JsonObject o = found.size() > 0 ? status("200", "Members found") : status("201", "No member to add");
        o.add("member", found);
        return o;
    }

    /** The caller's own messages among the group messages ids (joined by commas) are deleted. */
    private static JsonObject deleteGroupChats(Store store, String me, String ids) {
        int deleted = 0;
        for (String id : ids.split(",")) {
            JsonObject m = store.find("group_chat", "chat_id", id.trim());
            if (m != null && me.equals(Store.str(m, "msg_by"))) {
                deleted += store.remove("group_chat", "chat_id", id.trim()) ? 1 : 0;
            }
        }
        JsonObject o = deleted > 0 ? status("200", "Messages deleted") : status("201", "Only your own messages can be deleted");
        o.addProperty("code", deleted > 0 ? 200 : 201);
        return o;
    }

    private static boolean between(JsonObject m, String me, String other) {
        return me.equals(Store.str(m, "msg_by")) && other.equals(Store.str(m, "msg_for"))
                || other.equals(Store.str(m, "msg_by")) && me.equals(Store.str(m, "msg_for"));
    }

    /** The caller's conversation with user_id, oldest first; my_msg "1" marks the caller's own messages. */
    private static JsonObject conversation(Store store, BackendStub.Request r) {
        String me = r.get("registered_user_id");
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection("chat")) {
            JsonObject m = e.getAsJsonObject();
            if (between(m, me, r.get("user_id")) && matches(m, "society_id", societyOf(r))) {
                JsonObject copy = m.deepCopy();
                copy.addProperty("my_msg", me.equals(Store.str(m, "msg_by")) ? "1" : "0");
                found.add(copy);
            }
        }
        JsonObject o = status("200", found.size() > 0 ? "Chat found" : "No chat yet");
        o.add("chat", found);
        o.addProperty("slef_block", false);
        return o;
    }

    /** The caller's own messages among msg_id (ids joined by commas) are deleted. */
    private static JsonObject deleteChats(Store store, BackendStub.Request r) {
        int deleted = 0;
        for (String id : r.get("msg_id").split(",")) {
            JsonObject m = store.find("chat", "chat_id", id.trim());
            if (m != null && r.get("registered_user_id").equals(Store.str(m, "msg_by"))) {
                deleted += store.remove("chat", "chat_id", id.trim()) ? 1 : 0;
            }
        }
        return deleted > 0 ? status("200", "Messages deleted") : status("201", "Only your own messages can be deleted");
    }

    /** The messages user_id sent the caller (registered_user_id) are read. */
    private static JsonObject readChat(Store store, BackendStub.Request r) {
        for (JsonElement e : store.collection("chat")) {
            JsonObject m = e.getAsJsonObject();
            if (r.get("user_id").equals(Store.str(m, "msg_by")) && r.get("registered_user_id").equals(Store.str(m, "msg_for"))) {
                m.addProperty("msg_status", "1");
            }
        }
        return status("200", "Read");
    }

    /**
     * The members the caller has chatted with, latest conversation first: each member with the last
     * message (msg_data) and how many of theirs the caller has not read (chat_count).
     */
    private static JsonObject recentChats(Store store, BackendStub.Request r) {
        String me = r.get("registered_user_id");
        java.util.LinkedHashMap<String, JsonObject> last = new java.util.LinkedHashMap<>();
        java.util.Map<String, Integer> unread = new java.util.HashMap<>();
        for (JsonElement e : store.collection("chat")) {
            JsonObject m = e.getAsJsonObject();
            String other = me.equals(Store.str(m, "msg_by")) ? Store.str(m, "msg_for") : me.equals(Store.str(m, "msg_for")) ? Store.str(m, "msg_by") : null;
            if (other == null || !matches(m, "society_id", societyOf(r)) || !"0".equals(Store.str(m, "sent_to"))) {
                continue;
            }
            last.remove(other);
            last.put(other, m);
            if (me.equals(Store.str(m, "msg_for")) && "0".equals(Store.str(m, "msg_status"))) {
                unread.merge(other, 1, Integer::sum);
            }
        }
        JsonArray found = new JsonArray();
        java.util.List<String> others = new java.util.ArrayList<>(last.keySet());
        java.util.Collections.reverse(others);
        for (String other : others) {
            JsonObject user = store.find("user", "user_id", other);
            JsonObject member = user == null ? new JsonObject() : user.deepCopy();
            member.addProperty("user_id", other);
            member.addProperty("msg_data", Store.str(last.get(other), "msg_data"));
            member.addProperty("chat_count", String.valueOf(unread.getOrDefault(other, 0)));
            member.addProperty("flag", "0");
            if (!member.has("user_profile_pic")) {
                member.addProperty("user_profile_pic", "");
            }
            found.add(member);
        }
        JsonObject o = found.size() > 0 ? status("200", "Recent chats found") : status("201", "No recent chat");
        o.add("member", found);
        return o;
    }

    /**
     * The society's posts, newest first, a page from load_more_size (load_size for the saved ones),
     * each with the likes, comments and the caller's like and save computed from what is stored;
     * saved = only the caller's saved posts, feed_id = that post alone, upload_by_type = only those.
     */
    private static JsonObject feed(Store store, BackendStub.Request r, boolean saved) {
        String user = r.get("registered_user_id");
        JsonArray all = new JsonArray();
        JsonArray posts = store.collection("feed");
        for (int i = posts.size() - 1; i >= 0; i--) {
            JsonObject p = posts.get(i).getAsJsonObject();
            if (!matches(p, "society_id", societyOf(r)) || !matches(p, "feed_id", r.get("feed_id"))
                    || !matches(p, "upload_by_type", r.get("upload_by_type"))
                    || saved && !has(store, "feed_save", p, "user_id", user)) {
                continue;
            }
            JsonObject copy = p.deepCopy();
            JsonArray likes = of(store, "feed_like", Store.str(p, "feed_id"));
            copy.add("newslike", likes);
            copy.addProperty("like_status", has(store, "feed_like", p, "user_id", user) ? "1" : "0");
            copy.addProperty("feed_save", has(store, "feed_save", p, "user_id", user) ? "1" : "0");
            JsonArray comments = comments(store, Store.str(p, "feed_id"), new JsonObject()).getAsJsonArray("news_comment");
            copy.add("newscomment", comments);
            copy.addProperty("total_comments", String.valueOf(comments.size()));
            all.add(copy);
        }
        String from = r.fields.containsKey("load_size") ? r.get("load_size") : r.get("load_more_size");
        int start = from.isEmpty() ? 0 : Integer.parseInt(from);
        JsonArray page = new JsonArray();
        for (int i = start; i < all.size() && i < start + PAGE; i++) {
            page.add(all.get(i));
        }
        JsonObject o = page.size() > 0 ? status("200", "Feed found") : status("201", "No post yet");
        o.add("newsfeeds", page);
        o.addProperty("total_feed", String.valueOf(all.size()));
        o.addProperty("total_society_feed", String.valueOf(all.size()));
        return o;
    }

    /** A post: its text, its type and the URLs of the photos sent (photo[0], photo[1], ...). */
    private static JsonObject addFeed(Store store, BackendStub.Request r) {
        JsonObject post = item(r);
        post.addProperty("feed_msg", r.get("post_msg"));
        post.addProperty("feed_type", r.get("ptype"));
        post.addProperty("upload_by_type", "0");
        post.addProperty("block_name", r.get("block_name"));
        post.addProperty("user_profile_pic", picture(store, r.get("user_id")));
        JsonArray images = new JsonArray();
        for (int i = 0; r.fields.containsKey("photo[" + i + "]"); i++) {
            JsonObject img = new JsonObject();
            img.addProperty("feed_img", r.get("photo[" + i + "]"));
            images.add(img);
        }
        post.add("feed_img", images);
        post.addProperty("modify_date", new java.text.SimpleDateFormat("dd MMM yyyy hh:mm a", java.util.Locale.ENGLISH).format(new java.util.Date()));
        store.add("feed", "feed_id", post);
        return status("200", "Post added");
    }

    /** like "0" adds the caller's like of the post, any other value takes it back. */
    private static JsonObject like(Store store, BackendStub.Request r) {
        drop(store, "feed_like", r.get("feed_id"), r.get("registered_user_id"));
        if ("0".equals(r.get("like"))) {
            JsonObject like = item(r);
            like.addProperty("user_id", r.get("registered_user_id"));
            like.addProperty("block_name", r.get("block_unit_name"));
            like.addProperty("user_profile_pic", picture(store, r.get("registered_user_id")));
            store.add("feed_like", "like_id", like);
            return status("200", "Liked");
        }
        return status("200", "Like removed");
    }

    /** feed_save is the post's flag as the caller sees it: "1" (saved) unsaves, anything else saves. */
    private static JsonObject save(Store store, BackendStub.Request r) {
        drop(store, "feed_save", r.get("feed_id"), r.get("registered_user_id"));
        if (!"1".equals(r.get("feed_save"))) {
            JsonObject save = new JsonObject();
            save.addProperty("feed_id", r.get("feed_id"));
            save.addProperty("user_id", r.get("registered_user_id"));
            store.add("feed_save", "save_id", save);
            return status("200", "Post saved");
        }
        return status("200", "Post removed from saved");
    }

    /** A comment on a post, or a reply to one (str_reply_comment_id); the reply is the post's comments. */
    private static JsonObject comment(Store store, BackendStub.Request r) {
        if (store.find("feed", "feed_id", r.get("feed_id")) == null) {
            return status("201", "Post not found");
        }
        JsonObject c = new JsonObject();
        c.addProperty("feed_id", r.get("feed_id"));
        c.addProperty("parent_comments_id", r.get("str_reply_comment_id"));
        c.addProperty("msg", r.get("str_msg"));
        c.addProperty("user_id", r.get("registered_user_id"));
        c.addProperty("user_name", r.get("user_name"));
        c.addProperty("block_name", r.get("block_unit_name"));
        c.addProperty("comment_by_type", r.get("upload_by_type"));
        c.addProperty("user_profile_pic", picture(store, r.get("registered_user_id")));
        c.addProperty("modify_date", new java.text.SimpleDateFormat("dd MMM yyyy hh:mm a", java.util.Locale.ENGLISH).format(new java.util.Date()));
        store.add("feed_comment", "comments_id", c);
        return comments(store, r.get("feed_id"), status("200", "Comment added"));
    }

    /** The post's comments, newest first, each with its replies (sub_comment). */
    private static JsonObject comments(Store store, String feedId, JsonObject o) {
        JsonArray top = new JsonArray();
        JsonArray all = store.collection("feed_comment");
        for (int i = all.size() - 1; i >= 0; i--) {
            JsonObject c = all.get(i).getAsJsonObject();
            if (matches(c, "feed_id", feedId) && String.valueOf(Store.str(c, "parent_comments_id")).matches("null|")) {
                JsonObject copy = c.deepCopy();
                JsonArray replies = new JsonArray();
                for (JsonElement e : all) {
                    if (Store.str(c, "comments_id").equals(Store.str(e.getAsJsonObject(), "parent_comments_id"))) {
                        replies.add(e.deepCopy());
                    }
                }
                copy.add("sub_comment", replies);
                top.add(copy);
            }
        }
        o.add("news_comment", top);
        return o;
    }

    /** The member's profile picture as the user record holds it ("" when none). */
    private static String picture(Store store, String userId) {
        JsonObject user = store.find("user", "user_id", userId);
        String pic = user == null ? null : Store.str(user, "user_profile_pic");
        return pic == null ? "" : pic;
    }

    private static JsonArray of(Store store, String collection, String feedId) {
        JsonArray found = new JsonArray();
        for (JsonElement e : store.collection(collection)) {
            if (matches(e.getAsJsonObject(), "feed_id", feedId)) {
                found.add(e.deepCopy());
            }
        }
        return found;
    }

    private static boolean has(Store store, String collection, JsonObject post, String field, String value) {
        for (JsonElement e : of(store, collection, Store.str(post, "feed_id"))) {
            if (value.equals(Store.str(e.getAsJsonObject(), field))) {
                return true;
            }
        }
        return false;
    }

    private static void drop(Store store, String collection, String feedId, String user) {
        JsonArray items = store.collection(collection);
        for (int i = items.size() - 1; i >= 0; i--) {
            JsonObject o = items.get(i).getAsJsonObject();
            if (matches(o, "feed_id", feedId) && user.equals(Store.str(o, "user_id"))) {
                items.remove(i);
            }
        }
    }
}
