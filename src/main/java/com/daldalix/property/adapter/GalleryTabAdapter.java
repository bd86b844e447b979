/*
 * Shows the gallery tab titles from the GalleryItem list and marks the tab at tabPosition with its
 * underline view, while every other tab shows otherLine. Tapping a tab's layout stores that index,
 * reports it through ImgInterface and redraws all tabs so the marker moves. setUpInterface must be
 * called before a tab is tapped.
 */
package com.daldalix.property.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.property.response.GalleryItem;

import java.util.List;

public class GalleryTabAdapter extends RecyclerView.Adapter<GalleryTabAdapter.view_gallery> {
    Context context;
    LayoutInflater layoutInflater;
    int tabPosition;
    List<GalleryItem> tabName;
    ImgInterface imgInterface;

    /**
     * tabPosition is an Integer unboxed into the int field, so passing null throws
     * NullPointerException here.
     */
    public GalleryTabAdapter(Context context, Integer tabPosition, List<GalleryItem> tabName) {
        this.context = context;
        this.tabPosition = tabPosition;
        this.tabName = tabName;
    }

    @NonNull
    @Override
    public view_gallery onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.gallery_select_layout, parent, false);
        return new view_gallery(view);
    }

    @Override
    public void onBindViewHolder(@NonNull final view_gallery holder, final int position) {
        holder.galleryText.setText(tabName.get(position).getGalleryTitle());
        // Exactly one of the two indicator views is visible per tab: e.g. with tabPosition 1, tab
        // 1 shows galleryUnderline and tabs 0 and 2 show otherLine.
        if (tabPosition == position) {
            holder.view.setVisibility(View.VISIBLE);
            holder.otherLine.setVisibility(View.GONE);
        } else {
            holder.view.setVisibility(View.GONE);
            holder.otherLine.setVisibility(View.VISIBLE);
        }

        holder.linearGallery.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position was captured at bind time; the full refresh afterwards rebinds every
                // tab so only the newly chosen one shows the underline.
                tabPosition = position;
                imgInterface.setPosition(tabPosition);
                notifyDataSetChanged();
            }
        });
    }

    public void setUpInterface(ImgInterface imgInterface) {
        this.imgInterface = imgInterface;
    }

    @Override
    public int getItemCount() {
        return tabName.size();
    }

    /**
     * Callback that receives the index of the tapped tab.
     */
    public interface ImgInterface {
        void setPosition(int position);
    }

    public static class view_gallery extends RecyclerView.ViewHolder {
        TextView galleryText;
        LinearLayout view;
        View otherLine;
        LinearLayout linearGallery;

        public view_gallery(@NonNull View itemView) {
            super(itemView);
            view = itemView.findViewById(R.id.galleryUnderline);
            linearGallery = itemView.findViewById(R.id.linearGallery);
            galleryText = itemView.findViewById(R.id.galleryText);
            otherLine = itemView.findViewById(R.id.otherLine);
        }
    }
}
