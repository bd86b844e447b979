/*
 * Uses the platform's simple_list_item_1 layout, so each row is a single TextView (text1) showing
 * the link's getAssociation_about_data text. Taps go to the LinkClick given through SetUp; until
 * one is set, taps do nothing. A null list shows no rows.
 */
package com.daldalix.login;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.networkResponce.SocietyResponse;

import java.util.List;

/**
 * The society's extra links on the login screen, one title per row; a tap hands the link to the
 * listener to open it.
 */
public class OtherlinkAdapter extends RecyclerView.Adapter<OtherlinkAdapter.LinkHolder> {

    private final Context context;
    private final List<SocietyResponse.Other_links> links;
    private LinkClick linkClick;

    public OtherlinkAdapter(Context context, List<SocietyResponse.Other_links> links) {
        this.context = context;
        this.links = links;
    }

    @NonNull
    @Override
    public LinkHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new LinkHolder(LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_1, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull LinkHolder holder, int position) {
        SocietyResponse.Other_links link = links.get(position);
        holder.title.setText(link.getAssociation_about_data());
        // The link is captured at bind time, but linkClick is read at tap time, so calling SetUp
        // after the rows are bound still takes effect.
        holder.itemView.setOnClickListener(v -> {
            if (linkClick != null) {
                linkClick.DataClick(link);
            }
        });
    }

    @Override
    public int getItemCount() {
        // A null list counts as empty, so onBindViewHolder, which reads links unchecked, is never
        // called for it.
        return links == null ? 0 : links.size();
    }

    public void SetUp(LinkClick linkClick) {
        this.linkClick = linkClick;
    }

    public interface LinkClick {
        void DataClick(SocietyResponse.Other_links data);
    }

    static class LinkHolder extends RecyclerView.ViewHolder {
        final TextView title;

        LinkHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(android.R.id.text1);
        }
    }
}
