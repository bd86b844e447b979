/*
 * Shows the user's requests in a RecyclerView and filters them for search. list holds everything
 * from the last response, and shown is what the adapter actually binds. upDateData points both at
 * the same list, while search either points shown back at list or builds a new filtered copy. Taps
 * on a row and on its delete icon go to the SetOnClickListener, if one is set.
 */
package com.daldalix.requests;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.RequestResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * The user's requests: number, title and description, with a delete icon. Search matches the title,
 * number or description, ignoring case.
 */
public class RequestAdapter extends RecyclerView.Adapter<RequestAdapter.RequestHolder> {

    private final Context context;
    /**
     * Never null after construction, because a null request list from the response becomes an
     * empty list.
     */
    private List<RequestResponse.Request> list;
    /**
     * Often the very same object as list, so it must never be changed in place; search always
     * builds a new list for a filtered view.
     */
    private List<RequestResponse.Request> shown;
    private SetOnClickListener onClickListener;

    public RequestAdapter(Context context, RequestResponse response) {
        this.context = context;
        upDateData(response);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void upDateData(RequestResponse response) {
        list = response.getRequest() == null ? new ArrayList<>() : response.getRequest();
        // Any search in progress is dropped here: after new data arrives every row shows until
        // search is called again.
        shown = list;
        notifyDataSetChanged();
    }

    public void setOnClickListener(SetOnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence s, LinearLayout linLayNoData, RecyclerView recyclerView) {
        // The query is trimmed and lowercased once, and each field is lowercased before matching.
        // For example, "  Leak " becomes "leak" and matches the title "Water LEAK".
        String query = s.toString().trim().toLowerCase();
        if (query.isEmpty()) {
            shown = list;
        } else {
            shown = new ArrayList<>();
            for (RequestResponse.Request request : list) {
                if (contains(request.getRequestTitle(), query) || contains(request.getRequestNo(), query)
                        || contains(request.getRequestDescription(), query)) {
                    shown.add(request);
                }
            }
        }
        // The list and the no-data view are set to opposite states, so exactly one of them is
        // visible.
        recyclerView.setVisibility(shown.isEmpty() ? View.GONE : View.VISIBLE);
        linLayNoData.setVisibility(shown.isEmpty() ? View.VISIBLE : View.GONE);
        notifyDataSetChanged();
    }

    private static boolean contains(String value, String query) {
        // A null field never matches, so a request missing its description can still match on its
        // title or number.
        return value != null && value.toLowerCase().contains(query);
    }

    @NonNull
    @Override
    public RequestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new RequestHolder(LayoutInflater.from(context).inflate(R.layout.item_request, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RequestHolder holder, int position) {
        RequestResponse.Request request = shown.get(position);
        holder.tvRequestNo.setText(request.getRequestNo());
        holder.tvRequestTitle.setText(request.getRequestTitle());
        holder.tvRequestDesc.setText(request.getRequestDescription());
        holder.itemView.setOnClickListener(v -> {
            if (onClickListener != null) {
                // The position is read when the tap happens, not when the row was bound. It can be
                // RecyclerView.NO_POSITION (-1) if the row is being removed.
                onClickListener.onClick(holder.getAdapterPosition(), request);
            }
        });
        holder.imgRequestDelete.setOnClickListener(v -> {
            if (onClickListener != null) {
                onClickListener.onDelete(holder.getAdapterPosition(), request);
            }
        });
    }

    @Override
    public int getItemCount() {
        return shown.size();
    }

    static class RequestHolder extends RecyclerView.ViewHolder {
        final TextView tvRequestNo;
        final TextView tvRequestTitle;
        final TextView tvRequestDesc;
        final ImageView imgRequestDelete;

        RequestHolder(@NonNull View itemView) {
            super(itemView);
            tvRequestNo = itemView.findViewById(R.id.tvRequestNo);
            tvRequestTitle = itemView.findViewById(R.id.tvRequestTitle);
            tvRequestDesc = itemView.findViewById(R.id.tvRequestDesc);
            imgRequestDelete = itemView.findViewById(R.id.imgRequestDelete);
        }
    }

    public interface SetOnClickListener {
        void onClick(int position, RequestResponse.Request request);

        void onRateClick(int position, RequestResponse.Request request);

        void onDelete(int position, RequestResponse.Request request);
    }
}
