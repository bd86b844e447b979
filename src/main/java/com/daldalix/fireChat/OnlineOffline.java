/*
 * Records one member's presence in Firestore. Creating an instance immediately starts a background
 * task that writes the given online flag, plus the current local time as lastSeen, to the document
 * Society/{societyId}/Members/{uId}. Nothing is returned to the caller, and the outcome only
 * reaches the log.
 */
package com.daldalix.fireChat;

import androidx.annotation.Nullable;

import com.google.firebase.firestore.FirebaseFirestore;
import com.daldalix.utils.AsyncTaskCoroutine;
import com.daldalix.utils.Tools;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

public class OnlineOffline {
    boolean b;
    String uId;
    String societyId;

    /**
     * The fields are assigned, but the task reads the captured constructor parameters, so changing
     * b afterwards does not change what is written.
     */
    public OnlineOffline(boolean status, String uId, String societyId) {
        this.b = status;
        this.uId = uId;
        this.societyId = societyId;

        // Writes the member's online flag and last-seen time to Firestore in the background.
        new AsyncTaskCoroutine() {
            @Override
            public void onPreExecute() {

            }

            @Override
            public Object doInBackground(Object[] params) {
                // Formatted with the device's default locale and time zone as year-month-day plus
                // 24-hour time to the second. It is stored as a string, not as a Firestore
                // timestamp.
                String currentDate = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date());
                FirebaseFirestore firestore = FirebaseFirestore.getInstance();
                HashMap<String, Object> map = new HashMap<>();
                map.put("online", status);
                map.put("lastSeen", currentDate);
                // update only modifies existing documents. If the member document is absent, the
                // write fails and only the failure log fires.
                firestore.collection("Society").document(societyId)
                        .collection("Members").document(uId).update(map)
                        .addOnSuccessListener(documentReference -> Tools.log("ClearFromRecentService", "DocumentSnapshot added with ID: "))
                        .addOnFailureListener(e -> Tools.log("ClearFromRecentService", "Error adding document" + e.getLocalizedMessage()));
                // Returns as soon as the request is issued. The write finishes on its own, so
                // onPostExecute running does not mean the update has completed.
                return null;
            }

            @Override
            public void onPostExecute(@Nullable Object aBoolean) {

            }
        }.execute(new Integer[0]);
    }
}
