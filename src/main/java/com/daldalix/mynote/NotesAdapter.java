/*
 * Shows a list of notes in a RecyclerView and sends taps on a row or its buttons to one listener.
 * onCreateViewHolder inflates a row and binds its views with ButterKnife, and onBindViewHolder
 * fills them from the item at the given position. The adapter keeps a single list that deleteItem
 * changes in place and updateData replaces, and both redraw every row. Taps are passed on only
 * after a listener has been set through setUpInterFace.
 */
package com.daldalix.mynote;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.NotesResponse;
import com.daldalix.utils.FincasysTextView;

import java.util.List;

public class NotesAdapter extends RecyclerView.Adapter<NotesAdapter.MyViewHolder> {
    /**
     * The caller's own list is kept, not a copy, so the caller and this adapter work on the same
     * data.
     */
    private List<NotesResponse.NotesItem> notesItemList;
    /**
     * Stays null until setUpInterFace is called; until then every tap is ignored.
     */
    private RecyclerOnclickInterFace recyclerOnclick;
    private final Context context;

    public NotesAdapter(Context context, List<NotesResponse.NotesItem> notesItemList) {
        this.notesItemList = notesItemList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A null list passed to the constructor or to updateData makes this throw.
        return notesItemList.size();
    }

    /**
     * The fields stay null until ButterKnife.bind runs in onCreateViewHolder.
     */
    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tvTitle)
        FincasysTextView tvTitle;
        @BindView(R.id.tvDescription)
        FincasysTextView tvDescription;
        @BindView(R.id.tvDate)
        FincasysTextView tvDate;
        @BindView(R.id.imgEdit)
        ImageView imgEdit;
        @BindView(R.id.imgDelete)
        ImageView imgDelete;
        @BindView(R.id.imgShare)
        ImageView imgShare;


        public MyViewHolder(View view) {
            super(view);

        }
    }


    @NonNull
    @Override
    public NotesAdapter.MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row itself; the parent is passed
        // only so the row's layout params are resolved.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_view_notes, parent, false);
        NotesAdapter.MyViewHolder viewHolder = new NotesAdapter.MyViewHolder(view);
        // Without this bind, every field of the holder stays null and onBindViewHolder would
        // throw.
        ButterKnife.bind(viewHolder, view);
        return viewHolder;
    }

    public void setUpInterFace(RecyclerOnclickInterFace recyclerOnclickInterFace) {
        this.recyclerOnclick = recyclerOnclickInterFace;
    }

    /** Takes the note out of the shown list and redraws every row. */
    public void deleteItem(NotesResponse.NotesItem notesItem) {
        // remove matches by equals and drops only the first match; if the note is not in the list,
        // nothing is removed but every row is still redrawn.
        notesItemList.remove(notesItem);
        notifyDataSetChanged();
    }

    public void updateData(List<NotesResponse.NotesItem> notesItemList1) {
        // Later changes the caller makes to the new list show up here after the next redraw.
        notesItemList = notesItemList1;
        notifyDataSetChanged();
    }

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull NotesAdapter.MyViewHolder holder, int position) {
        // Each row looks its item up by index, so position must be below getItemCount().
        holder.tvTitle.setText(notesItemList.get(position).getNoteTitle());
        holder.tvDescription.setText(notesItemList.get(position).getNoteDescription());
        holder.tvDate.setText(notesItemList.get(position).getCreatedDate());
        // The lambda keeps the position the row had when it was bound; because deleteItem redraws
        // every row, the listeners are set again. For example, after the middle of three notes is
        // deleted, the former third row is bound again with position 1.
        holder.imgEdit.setOnClickListener(view -> {
            if (recyclerOnclick != null) {
                recyclerOnclick.onEditClick(position, notesItemList.get(position));
            }
        });

        holder.imgDelete.setOnClickListener(view -> {
            if (recyclerOnclick != null) {
                recyclerOnclick.onDeleteClick(position, notesItemList.get(position));
            }
        });

        holder.itemView.setOnClickListener(view -> {
            if (recyclerOnclick != null) {
                recyclerOnclick.onViewClick(position, notesItemList.get(position));
            }
        });

        // Works like the other listeners; the item is looked up again at tap time, using the
        // position kept at bind time.
        holder.imgShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (recyclerOnclick != null) {
                    recyclerOnclick.onShareClick(position, notesItemList.get(position));
                }
            }
        });

    }

    /**
     * Each callback gets the row position together with the note shown at that position.
     */
    public interface RecyclerOnclickInterFace {
        void onDeleteClick(int position, NotesResponse.NotesItem notesItem);

        void onEditClick(int position, NotesResponse.NotesItem notesItem);

        void onViewClick(int position, NotesResponse.NotesItem notesItem);

        void onShareClick(int position, NotesResponse.NotesItem notesItem);
    }
}
