/*
 * Binds each track step of a request to an item_complain_track row, showing the author, status,
 * message, date and an optional photo. The list is kept as given, not copied, and a null list
 * shows no rows. Taps on a photo go to the OnClickListener if one is set.
 */
package com.daldalix.requests;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.networkResponce.RequestResponseDetail;
import com.daldalix.utils.Tools;

import java.util.List;

/** The steps of one request, oldest first; a step's photo can be tapped to view it. */
public class RequestDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final List<RequestResponseDetail.Track> track;
    private OnClickListener onClickListener;

    public RequestDetailsAdapter(Context context, List<RequestResponseDetail.Track> track) {
        this.context = context;
        this.track = track;
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // RecyclerView.ViewHolder is abstract, hence the empty anonymous subclass. Views are
        // looked up again on each bind rather than cached in the holder.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_complain_track, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        RequestResponseDetail.Track step = track.get(position);
        View item = holder.itemView;
        ((TextView) item.findViewById(R.id.tvTrackBy)).setText(step.getMsgBy());
        ((TextView) item.findViewById(R.id.tvTrackStatus)).setText(step.getRequestStatusView());
        ((TextView) item.findViewById(R.id.tvTrackMsg)).setText(step.getMsg());
        ((TextView) item.findViewById(R.id.tvTrackDate)).setText(step.getMsgDate());
        ImageView photo = item.findViewById(R.id.imgTrackPhoto);
        // A null or empty photo string hides the image and skips loading it.
        boolean hasPhoto = step.getRequestPhoto() != null && !step.getRequestPhoto().isEmpty();
        photo.setVisibility(hasPhoto ? View.VISIBLE : View.GONE);
        // The tap listener is set only when there is a photo. A recycled row that had one keeps
        // its old listener, but that image is GONE and cannot be tapped.
        if (hasPhoto) {
            Tools.displayImage(context, photo, step.getRequestPhoto());
            photo.setOnClickListener(v -> {
                if (onClickListener != null) {
                    onClickListener.onPhotoClick(step.getRequestPhoto());
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, although onBindViewHolder itself assumes a list.
        return track == null ? 0 : track.size();
    }

    public interface OnClickListener {
        void onPhotoClick(String photoUrl);
    }
}
