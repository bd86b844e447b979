/*
 * Lists notices on the home screen, one row per notice, with its title, optional description text
 * and date. The notice marked current gets a primary-colored border and title. Row views are
 * annotated fields on the holder, so ButterKnife.bind in onCreateViewHolder must run before
 * onBindViewHolder uses them. Tapping a row opens CircularViewActivity with the notice placed in a
 * Bundle under the key "notice".
 */
package com.daldalix.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.activity.CircularViewActivity;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;

import java.io.Serializable;
import java.util.List;

public class CircularsHomeAdapter extends RecyclerView.Adapter<CircularsHomeAdapter.MyCircularsHolder> {
    private final Context context;
    private PreferenceManager preferenceManager;
    /**
     * Replaced as a whole by update; getData returns this same reference.
     */
    private List<SliderResponse.Notice> list;

    public CircularsHomeAdapter(Context context, List<SliderResponse.Notice> list) {
        this.context = context;
        this.list = list;
        preferenceManager = new PreferenceManager(context);
    }

    public List<SliderResponse.Notice> getData() {
        return list;
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyCircularsHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_circulares_home, parent, false);
        MyCircularsHolder myCircularsHolder = new MyCircularsHolder(view);
        // Without this bind, the holder's annotated fields stay null and the first
        // onBindViewHolder call would fail.
        ButterKnife.bind(myCircularsHolder, view);
        return myCircularsHolder;

    }

    /**
     * Swaps in the new list reference and asks RecyclerView to rebind all rows through
     * notifyDataSetChanged.
     */
    public void update(List<SliderResponse.Notice> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull MyCircularsHolder holder, final int position) {
        list.get(position).isCurrent();
        // Both branches set the background and title color, so a recycled row that showed the
        // current notice is restyled when it is bound to a non-current one.
        if (list.get(position).isCurrent()) {
            holder.lin_view.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.bg_boder_colorprimry));
            holder.tv_text_title.setTextColor(ContextCompat.getColor(context, R.color.colorPrimary));
        } else {
            holder.lin_view.setBackground(
                    ContextCompat.getDrawable(context, R.drawable.bg_boder_grey));
            holder.tv_text_title.setTextColor(ContextCompat.getColor(context, R.color.black));
        }

        holder.tv_text_title.setText(list.get(position).getNoticeTitle());
        // Only null hides the content view; an empty string keeps it visible but blank.
        if (list.get(position).getNotice_description_text() != null) {
            holder.tv_text_content.setVisibility(View.VISIBLE);
            holder.tv_text_content.setText(list.get(position).getNotice_description_text());
        } else {
            holder.tv_text_content.setVisibility(View.GONE);
        }
        holder.tv_date.setText(list.get(position).getDateView());
        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Intent intent = new Intent(context, CircularViewActivity.class);
                Bundle bundle = new Bundle();
                // The cast throws ClassCastException if the notice object does not implement
                // Serializable.
                bundle.putSerializable("notice", (Serializable) list.get(position));
                intent.putExtras(bundle);
                context.startActivity(intent);
            }
        });
    }

    /**
     * Its fields start null, are filled by ButterKnife.bind after construction, and are cleared
     * again by the matching binding's unbind.
     */
    public class MyCircularsHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_text_content)
        FincasysTextView tv_text_content;

        @BindView(R.id.tv_text_title)
        FincasysTextView tv_text_title;

        @BindView(R.id.tv_date)
        FincasysTextView tv_date;

        @BindView(R.id.iv_next)
        ImageView iv_next;

        @BindView(R.id.lin_view)
        LinearLayout lin_view;

        public MyCircularsHolder(View view) {
            super(view);
        }
    }
}
