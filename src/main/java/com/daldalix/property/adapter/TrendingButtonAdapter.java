/*
 * Shows a fixed row of five filter buttons with one of them highlighted. btnPosition holds the
 * selected index. Binding gives the selected button the filled drawable with white text and every
 * other button the plain drawable with black text. A click stores the clicked index and redraws
 * all buttons, so the old highlight is cleared. The selection is kept only inside the adapter and
 * is not reported anywhere else.
 */
package com.daldalix.property.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;

import java.util.ArrayList;
import java.util.List;

public class TrendingButtonAdapter extends RecyclerView.Adapter<TrendingButtonAdapter.view_button> {
    Context context;
    List<String> btnName;
    LayoutInflater layoutInflater;
    List<FincasysButton> btnList = new ArrayList<>();

    /**
     * Index of the highlighted button. A value outside 0 to 4 leaves no button highlighted until
     * one is clicked.
     */
    int btnPosition;

    public TrendingButtonAdapter(List<String> btnName, Context context, int btnPosition) {
        this.btnName = btnName;
        this.context = context;
        this.btnPosition = btnPosition;
    }

    Boolean isclick = false;

    @NonNull
    @Override
    public view_button onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        layoutInflater = LayoutInflater.from(parent.getContext());
        View view = layoutInflater.inflate(R.layout.filter_button, parent, false);
        return new view_button(view);
    }

    @Override
    public int getItemCount() {
        // The count is fixed, so btnName needs at least five entries, or binding throws
        // IndexOutOfBoundsException.
        return 5;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull view_button holder, @SuppressLint("RecyclerView") int position) {
        holder.filterBtnTrending.setText(btnName.get(position));
        if (btnPosition == position) {
            holder.filterBtnTrending.setBackgroundResource(R.drawable.customisebutton);
            holder.filterBtnTrending.setTextColor(Color.parseColor("#FFFFFF"));
        } else {
            holder.filterBtnTrending.setBackgroundResource(R.drawable.simple);
            holder.filterBtnTrending.setTextColor(Color.parseColor("#000000"));
        }
        holder.filterBtnTrending.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                btnPosition = position;
                // A full redraw is needed because both the newly selected button and the
                // previously selected one change look.
                notifyDataSetChanged();
            }
        });
    }


    public class view_button extends RecyclerView.ViewHolder {
        FincasysButton filterBtnTrending;

        public view_button(@NonNull View itemView) {
            super(itemView);
            filterBtnTrending = itemView.findViewById(R.id.filterBtnTrending);
        }
    }
}
