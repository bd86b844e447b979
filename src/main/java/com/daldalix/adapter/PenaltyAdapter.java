/*
 * Shows a list of penalties as RecyclerView rows, each with a photo, title, date, paid or unpaid
 * amount and an action button. onCreateViewHolder inflates item_penalty and binds the holder's
 * fields, then onBindViewHolder fills them from the penalty at that position and sets the click
 * handlers. Taps go back through a PenaltyInterface registered with setUpInterface: the button
 * calls pay and the row calls Click, while the photo opens a one-image gallery directly. update
 * swaps in a new list and redraws every row.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.gallery.GalleryViewActivity;
import com.daldalix.networkResponce.NewsFeedResponse;
import com.daldalix.networkResponce.PenaltyResponse;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

public class PenaltyAdapter extends RecyclerView.Adapter<PenaltyAdapter.MyHolderPenalty> {

    private final Context ctx;
    /**
     * Supplies localized label strings by key, such as "pay", "invoice" and "date_colon", for each
     * row.
     */
    private final PreferenceManager preferenceManager;
    /**
     * The caller's list is kept by reference; its size is the row count and each row reads its
     * penalty by index.
     */
    private List<PenaltyResponse.Penalty> list;

    public PenaltyAdapter(Context ctx, List<PenaltyResponse.Penalty> list) {
        this.ctx = ctx;
        this.list = list;
        preferenceManager = new PreferenceManager(ctx);
    }


    @Override
    public int getItemCount() {
        return list.size();
    }

    @NonNull
    @Override
    public MyHolderPenalty onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_penalty, parent, false);

        MyHolderPenalty myHolderPenalty = new MyHolderPenalty(v);
        // Fills the @BindView fields of the new holder from v, so onBindViewHolder can use them
        // directly.
        ButterKnife.bind(myHolderPenalty, v);

        return myHolderPenalty;
    }

    public static class MyHolderPenalty extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_img_ob)
        ImageView iv_img_ob;

        @BindView(R.id.tv_type)
        TextView tv_type;

        @BindView(R.id.tv_title)
        TextView tv_title;

        @BindView(R.id.tv_date)
        TextView tv_date;

        @BindView(R.id.btn_pay)
        Button btn_pay;

        @BindView(R.id.rel_view)
        RelativeLayout rel_view;


        public MyHolderPenalty(View v) {
            super(v);
        }
    }

    /**
     * Null until setUpInterface is called. The button handlers skip the call while it is null, but
     * the row click handler calls it without a check, so it has to be set before rows are tapped.
     */
    private PenaltyInterface penaltyInterface;

    public void setUpInterface(PenaltyInterface penaltyInterface) {
        this.penaltyInterface = penaltyInterface;
    }

    public interface PenaltyInterface {
        // isUnpaid is true when the pay action is requested, false when the invoice is requested
        void pay(PenaltyResponse.Penalty penalty, boolean isUnpaid);

        /**
         * Called when the whole row is tapped, with that row's penalty.
         */
        void Click(PenaltyResponse.Penalty penalty);
    }

    public void update(List<PenaltyResponse.Penalty> list) {
        this.list = list;
        // Reports that every item changed, so all visible rows are rebound from the new list.
        notifyDataSetChanged();
    }

    @SuppressLint({})
    @Override
    public void onBindViewHolder(@NonNull final MyHolderPenalty holder, final int position) {
        holder.tv_date.setText(preferenceManager.getJSONKeyStringObject("date_colon") + " : " + list.get(position).getPenaltyDate());

        Tools.displayImage(ctx, holder.iv_img_ob, list.get(position).getPenaltyPhoto());

        holder.iv_img_ob.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                // Wraps the single penalty photo in a one-element FeedImg list, because the
                // gallery screen takes a serializable list under "images". isGallery is passed as
                // false.
                ArrayList<NewsFeedResponse.FeedImg> images = new ArrayList<>();
                NewsFeedResponse.FeedImg feedImg = new NewsFeedResponse.FeedImg();
                feedImg.setFeedImg(list.get(position).getPenaltyPhoto());
                images.add(feedImg);
                Bundle bundle = new Bundle();
                bundle.putBoolean("isGallery", false);
                bundle.putSerializable("images", images);
                Intent intent = new Intent(ctx, GalleryViewActivity.class);
                intent.putExtras(bundle);
                ctx.startActivity(intent);
            }
        });

        holder.tv_title.setText(Tools.toCamelCase(list.get(position).getPenaltyName().trim()));

        // Only a paid status equal to "0", ignoring case, marks the penalty unpaid. Any other
        // value is shown as paid.
        if (list.get(position).getPaidStatus().equalsIgnoreCase("0")) {
            holder.rel_view.setBackgroundResource(R.drawable.bg_corner_red);
            // The text is the unpaid label, " : ", the currency from preferences, a space, and
            // then the formatted amount.
            holder.tv_type.setText(preferenceManager.getJSONKeyStringObject("unpaid_colon") + " : " + preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY) + " " + Tools.getFormattedAmount(list.get(position).getPenaltyAmountView()));

            holder.tv_type.setTextColor(ContextCompat.getColor(ctx, R.color.white));

            // Listeners are set again on every bind because holders are recycled across rows.
            // Passing true asks the host to take payment.
            holder.btn_pay.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (penaltyInterface != null) {
                        penaltyInterface.pay(list.get(position), true);
                    }
                }
            });

            holder.btn_pay.setText(preferenceManager.getJSONKeyStringObject("pay"));
            holder.btn_pay.setVisibility(View.VISIBLE);
            holder.btn_pay.setBackground(ctx.getDrawable(R.drawable.bg_corner_primary));
        } else {
            holder.rel_view.setBackgroundResource(R.drawable.bg_corner_primary);
            holder.tv_type.setText(preferenceManager.getJSONKeyStringObject("paid_colon") + " : " + preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY) + "  " + Tools.getFormattedAmount(list.get(position).getPenaltyAmountView()));

            holder.tv_type.setTextColor(ContextCompat.getColor(ctx, R.color.white));

            // Paid rows keep the button visible but relabel it "invoice" and pass false to pay, so
            // the host shows the invoice instead of taking payment.
            holder.btn_pay.setVisibility(View.VISIBLE);
            holder.btn_pay.setText(preferenceManager.getJSONKeyStringObject("invoice"));
            holder.btn_pay.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View v) {
                    if (penaltyInterface != null) {
                        penaltyInterface.pay(list.get(position), false);
                    }
                }
            });
            holder.btn_pay.setBackground(ctx.getDrawable(R.drawable.bg_corner_primary));
        }

        // The position is captured at bind time, so a tap reports the penalty found at that index
        // when it happens.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                penaltyInterface.Click(list.get(position));
            }
        });
    }
}
