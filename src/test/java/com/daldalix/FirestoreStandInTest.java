package com.daldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.firebase.ui.firestore.FirestoreRecyclerAdapter;
import com.firebase.ui.firestore.FirestoreRecyclerOptions;
import com.google.firebase.firestore.CollectionReference;
import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FieldValue;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.gson.annotations.SerializedName;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The Firestore stand-in (stubs/java/com/google/firebase/firestore) as the chat screens use it: a
 * whereArrayContains listener is told of stored documents added, modified and removed (also when an
 * arrayRemove makes one stop matching), and a FirestoreRecyclerAdapter shows the stored messages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FirestoreStandInTest {

    /** A chat message as the app stores it (only the fields this test reads). */
    public static class Message {
        public String msgBy;
        public String msg;
    }

    /** A chat member and a recent chat like the app's models: Gson keys play no part in Firestore. */
    public static class Member {
        @SerializedName("user_chat_id")
        private String userChatId;
        @SerializedName("online")
        private boolean online;

        Member() {
        }

        Member(String userChatId, boolean online) {
            this.userChatId = userChatId;
            this.online = online;
        }
    }

    public static class Recent {
        @SerializedName("recent_id")
        private String recentId;
        @SerializedName("user_chat_ids")
        private List<String> userChatIds;
        @SerializedName("user_data_list")
        private List<Member> userDataList;
    }

    @Test
    public void modelsAreStoredByFieldNameAndArrayRemoveDropsEqualObjects() {
        CollectionReference recent = FirebaseFirestore.getInstance().collection("Society").document("s4").collection("Recent");
        List<Recent> seen = new ArrayList<>();
        recent.whereArrayContains("userChatIds", "u1").addSnapshotListener((value, e) -> {
            for (DocumentChange change : value.getDocumentChanges()) {
                seen.add(change.getDocument().toObject(Recent.class));
            }
        });
        Recent group = new Recent();
        group.recentId = "g1";
        group.userChatIds = new ArrayList<>(Arrays.asList("u1", "u2"));
        group.userDataList = new ArrayList<>(Arrays.asList(new Member("u1", true), new Member("u2", false)));
        recent.document("g1").set(group);
        idle();
        assertEquals(1, seen.size());
        assertEquals("g1", seen.get(0).recentId);
        assertEquals(2, seen.get(0).userDataList.size());
        assertTrue(seen.get(0).userDataList.get(0).online);

        Map<String, Object> leave = new HashMap<>();
        leave.put("userDataList", FieldValue.arrayRemove(new Member("u2", false)));
        recent.document("g1").update(leave);
        idle();
        assertEquals(1, seen.get(1).userDataList.size());
        assertEquals("u1", seen.get(1).userDataList.get(0).userChatId);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void listenerIsToldOfStoredDocumentsAndTheirChanges() {
        CollectionReference recent = FirebaseFirestore.getInstance().collection("Society").document("s1").collection("Recent");
        List<String> events = new ArrayList<>();
        ListenerRegistration registration = recent.whereArrayContains("userChatIds", "u1").addSnapshotListener((value, e) -> {
            assertNull(e);
            for (DocumentChange change : value.getDocumentChanges()) {
                events.add(change.getType() + " " + change.getDocument().getId() + " " + change.getDocument().getData().get("recentMsg"));
            }
        });
        idle();
        assertTrue("first snapshot of an empty query has no changes", events.isEmpty());

        Map<String, Object> chat = new HashMap<>();
        chat.put("recentMsg", "hello");
        chat.put("userChatIds", Arrays.asList("u1", "u2"));
        recent.document("r1").set(chat);
        Map<String, Object> other = new HashMap<>();
        other.put("recentMsg", "not for u1");
        other.put("userChatIds", Arrays.asList("u3"));
        recent.document("r2").set(other);
        idle();
        assertEquals(Arrays.asList("ADDED r1 hello"), events);

        Map<String, Object> update = new HashMap<>();
        update.put("recentMsg", "hi again");
        recent.document("r1").update(update);
        idle();
        assertEquals("MODIFIED r1 hi again", events.get(1));

        Map<String, Object> leave = new HashMap<>();
        leave.put("userChatIds", FieldValue.arrayRemove("u1"));
        recent.document("r1").update(leave);
        idle();
        assertEquals("REMOVED r1 hi again", events.get(2));

        registration.remove();
        recent.document("r3").set(chat);
        idle();
        assertEquals("no events after remove()", 3, events.size());
    }

    @Test
    public void updateOfMissingDocumentFails() {
        CollectionReference members = FirebaseFirestore.getInstance().collection("Society").document("s2").collection("Members");
        Map<String, Object> online = new HashMap<>();
        online.put("online", true);
        assertTrue(members.document("nobody").update(online).getException() != null);
    }

    @Test
    public void recyclerAdapterShowsStoredMessages() {
        CollectionReference chat = FirebaseFirestore.getInstance().collection("Society").document("s3").collection("Chat");
        Message first = new Message();
        first.msgBy = "u1";
        first.msg = "first message";
        chat.document("m1").set(first);

        List<String> changes = new ArrayList<>();
        FirestoreRecyclerAdapter<Message, RecyclerView.ViewHolder> adapter = new FirestoreRecyclerAdapter<Message, RecyclerView.ViewHolder>(
                new FirestoreRecyclerOptions.Builder<Message>().setQuery(chat, Message.class).build()) {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new RecyclerView.ViewHolder(new View(parent.getContext())) { };
            }

            @Override
            protected void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull Message model) {
            }

            @Override
            public void onDataChanged() {
                changes.add("changed " + getItemCount());
            }
        };
        adapter.startListening();
        idle();
        assertEquals(1, adapter.getItemCount());
        assertEquals("first message", adapter.getItem(0).msg);

        Message second = new Message();
        second.msgBy = "u2";
        second.msg = "a reply";
        chat.document("m2").set(second);
        idle();
        assertEquals(2, adapter.getItemCount());
        assertEquals("a reply", adapter.getItem(1).msg);

        chat.document("m1").delete();
        idle();
        assertEquals(1, adapter.getItemCount());
        assertEquals("u2", adapter.getItem(0).msgBy);
        assertEquals(Arrays.asList("changed 1", "changed 2", "changed 1"), changes);
        adapter.stopListening();
    }
}
