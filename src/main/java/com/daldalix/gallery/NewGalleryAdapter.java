/*
 * Shows gallery events as collapsible sections, each with a four-column photo grid backed by its
 * own NewGalleryImagesAdapter. The full list lives in items and the shown list in itemsSearch.
 * search narrows itemsSearch by upload date, and updateData replaces both lists. Binding, counting
 * and photo taps all read itemsSearch, so every position is an index into the filtered list. A
 * photo tap opens GalleryViewActivity with that section's photos and the tapped index.
 */
package com.daldalix.gallery;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.card.MaterialCardView;
import com.daldalix.R;
import com.daldalix.networkResponce.GalleryResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class NewGalleryAdapter extends RecyclerView.Adapter<NewGalleryAdapter.SectionViewHolder> {

    /**
     * Full event list, the source that search filters from.
     */
    private List<GalleryResponse.Event> items;
    private final Context ctx;
    /**
     * List the RecyclerView shows. It starts as the same list object as items and stays so until a
     * non-empty search finds matches.
     */
    private List<GalleryResponse.Event> itemsSearch;

    public void setOnItemClickListener(OnItemClickListener mItemClickListener) {
    }

    public interface OnItemClickListener {
        void onItemClick(String type, int position);

        void onDownloadClick(List<GalleryResponse.Event> eventsList, int position);
    }

    /**
     * Both lists point at the given list, which must not be null because getItemCount calls size
     * on it.
     */
    public NewGalleryAdapter(Context context, List<GalleryResponse.Event> items) {
        this.items = items;
        this.itemsSearch = items;
        ctx = context;
    }

    /**
     * Holds a section's title, date and photo count, the tappable header row, the arrow, the photo
     * grid and the separator v1. Each collapse toggle changes the grid, v1 and the arrow together.
     */
    public static class SectionViewHolder extends RecyclerView.ViewHolder {

        public final TextView titleSection;
        public final RecyclerView rvPhotos;
        public final TextView tvCount;
        public final TextView titleDate;
        public final ImageView iv_collapse_img;
        public final RelativeLayout rel_collapse;
        public final View v1;

        public SectionViewHolder(View itemView) {
            super(itemView);
            titleSection = itemView.findViewById(R.id.titleSection);
            tvCount = itemView.findViewById(R.id.tvCount);
            rvPhotos = itemView.findViewById(R.id.rvPhotos);
            titleDate = itemView.findViewById(R.id.titleDate);
            iv_collapse_img = itemView.findViewById(R.id.iv_collapse_img);
            rel_collapse = itemView.findViewById(R.id.rel_collapse);
            MaterialCardView card = itemView.findViewById(R.id.card);
            v1 = itemView.findViewById(R.id.v1);

        }
    }

    boolean isOpen = false;

    @SuppressLint("NotifyDataSetChanged")
    @Override
    public void onBindViewHolder(@NonNull SectionViewHolder holder, @SuppressLint("RecyclerView") final int pos) {
        holder.titleSection.setText(itemsSearch.get(pos).getEventTitle());
        holder.titleDate.setText("" + itemsSearch.get(pos).getUploadDate());
        holder.tvCount.setText("" + itemsSearch.get(pos).getGallery().size());
        RecyclerView rvPhotos = holder.rvPhotos;
        rvPhotos.setHasFixedSize(true);
        // Four columns, vertical, not reversed; the grid gets a new layout manager on every bind.
        rvPhotos.setLayoutManager(new GridLayoutManager(this.ctx, 4, GridLayoutManager.VERTICAL, false));

        // A new photo adapter is made on every bind, for the photos of the event at pos.
        NewGalleryImagesAdapter adapter = new NewGalleryImagesAdapter(itemsSearch.get(pos).getGallery(), this.ctx);
        rvPhotos.setAdapter(adapter);

        // Must be set here, since the photo adapter calls galleryItem on a tap with no null check.
        // pos is the bind-time section index and position the photo index within it.
        adapter.galleryItem = position -> openGallery(pos, position);

        // Only row 0 is expanded here. Other rows are reset to collapsed, so they do not keep
        // whatever expanded state the recycled view had.
        if (pos == 0) {
            holder.rvPhotos.setVisibility(View.VISIBLE);
            holder.v1.setVisibility(View.VISIBLE);
            holder.iv_collapse_img.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
        } else {
            holder.rvPhotos.setVisibility(View.GONE);
            holder.v1.setVisibility(View.GONE);
            holder.iv_collapse_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
        }

        // The open or closed state lives only in view visibility, so a later rebind resets it by
        // the pos == 0 rule above.
        holder.rel_collapse.setOnClickListener(v -> {
            View rvPhotos1 = holder.rvPhotos;
            ImageView iv_collapse_img = holder.iv_collapse_img;
            View v1 = holder.v1;

            if (rvPhotos1.getVisibility() == View.VISIBLE) {
                rvPhotos1.setVisibility(View.GONE);
                v1.setVisibility(View.GONE);
                iv_collapse_img.setImageResource(R.drawable.ic_keyboard_arrow_down_black_24dp);
            } else {
                rvPhotos1.setVisibility(View.VISIBLE);
                v1.setVisibility(View.VISIBLE);
                iv_collapse_img.setImageResource(R.drawable.ic_keyboard_arrow_up_black_24dp);
            }
        });

    }

    // A photo tap in event pos, as SurveyAdapter$$ExternalSyntheticLambda0 forwards the image grid's click.
    public static void onPhotoClick(NewGalleryAdapter adapter, int pos, int position) {
        adapter.openGallery(pos, position);
    }

    /**
     * Example: tapping the third photo of the second shown section gives pos 1 and position 2. The
     * bundle then carries itemsSearch.get(1)'s gallery list under "galleries" and 2 under "pos".
     */
    private void openGallery(int pos, int position) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("galleries", (Serializable) itemsSearch.get(pos).getGallery());
        bundle.putBoolean("isGallery", true);
        bundle.putInt("pos", position);
        Intent intent = new Intent(ctx, GalleryViewActivity.class);
        intent.putExtras(bundle);
        this.ctx.startActivity(intent);
    }

    @Override
    public int getItemCount() {
        return itemsSearch.size();
    }

    @NonNull
    @Override
    public SectionViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_new_gallery, parent, false);
        return new SectionViewHolder(view);
    }

    @SuppressLint("NotifyDataSetChanged")
    public void search(CharSequence s, LinearLayout linLayNoData, RecyclerView albumRecyclerview) {
        try {
            String query = s.toString().trim();
            if (query.isEmpty()) {
                itemsSearch = items;
                albumRecyclerview.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
            } else {
                ArrayList<GalleryResponse.Event> list = new ArrayList<>();
                boolean isFound = false;
                for (GalleryResponse.Event contact : items) {
                    contact.getUploadDate();
                    if (contact.getUploadDate().trim().toLowerCase().contains(query.trim().toLowerCase())) {
                        list.add(contact);
                        isFound = true;

                    }
                }

                // isFound is true exactly when list gained at least one event.
                if (isFound) {
                    itemsSearch = list;
                    albumRecyclerview.setVisibility(View.VISIBLE);
                    linLayNoData.setVisibility(View.GONE);

                } else {
                    albumRecyclerview.setVisibility(View.GONE);
                    linLayNoData.setVisibility(View.VISIBLE);
                }
            }

            notifyDataSetChanged();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    public void updateData(List<GalleryResponse.Event> data) {
        this.items = data;
        this.itemsSearch = data;
        notifyDataSetChanged();
    }


}
