// Stand-in for FirebaseUI Firestore (com.firebaseui:firebase-ui-firestore), which no registry serves with
// a RecyclerView adapter over a query's documents. Between startListening() and stopListening() it
// applies each snapshot's added, modified and removed documents to its rows, then calls onDataChanged().
package com.firebase.ui.firestore;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.DocumentChange;
import com.google.firebase.firestore.FirebaseFirestoreException;
import com.google.firebase.firestore.ListenerRegistration;
import com.google.firebase.firestore.QuerySnapshot;

import java.util.ArrayList;
import java.util.List;

public abstract class FirestoreRecyclerAdapter<T, VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    private final FirestoreRecyclerOptions<T> options;
    private final List<String> ids = new ArrayList<>();
    private final List<T> items = new ArrayList<>();
    private ListenerRegistration registration;

    public FirestoreRecyclerAdapter(@NonNull FirestoreRecyclerOptions<T> options) {
        this.options = options;
    }

    public void startListening() {
        if (registration == null) {
            registration = options.query.addSnapshotListener(this::onSnapshot);
        }
    }

    public void stopListening() {
        if (registration != null) {
            registration.remove();
            registration = null;
        }
        ids.clear();
        items.clear();
        notifyDataSetChanged();
    }

    private void onSnapshot(QuerySnapshot snapshot, FirebaseFirestoreException error) {
        if (error != null) {
            onError(error);
            return;
        }
        // New documents are appended and modified ones keep their row, unlike FirebaseUI, which
        // puts each change at its DocumentChange index and moves rows whose place in the query
        // changed; here rows keep the order in which documents first arrived.
        for (DocumentChange change : snapshot.getDocumentChanges()) {
            String id = change.getDocument().getId();
            int index = ids.indexOf(id);
            if (change.getType() == DocumentChange.Type.REMOVED) {
                if (index >= 0) {
                    ids.remove(index);
                    items.remove(index);
                    notifyItemRemoved(index);
                }
            } else {
                T item = change.getDocument().toObject(options.modelClass);
                if (index >= 0) {
                    items.set(index, item);
                    notifyItemChanged(index);
                } else {
                    ids.add(id);
                    items.add(item);
                    notifyItemInserted(items.size() - 1);
                }
            }
        }
        onDataChanged();
    }

    @NonNull
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        onBindViewHolder(holder, position, getItem(position));
    }

    protected abstract void onBindViewHolder(@NonNull VH holder, int position, @NonNull T model);

    /** Called after each snapshot has been applied. */
    public void onDataChanged() {
    }

    /** Called when the query fails. */
    public void onError(@NonNull FirebaseFirestoreException e) {
    }
}
