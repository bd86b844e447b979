/*
 * Lists the blocks (wings) of a member response as capsule-shaped rows and passes a tapped row's
 * block id, name, position and holder to a listener. Every bind resets the row to a white capsule
 * with black text. The listener can then call changeView on the passed holder to highlight it, and
 * changeView2 to restore it. The block list is read again on each count, bind and click, so it
 * must stay non-null for the adapter's lifetime.
 */
package com.daldalix.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;

public class WingSelectAdapter extends RecyclerView.Adapter<WingSelectAdapter.ViewHolder> {
    private final MemberResponse memberResponce;
    private final Context ctx;
    private WingSelectInterface wingSelectInterface;
    private RecyclerView parentRecycler;

    public interface WingSelectInterface {

        /**
         * The holder is passed along so the caller can restyle that exact row with changeView or
         * changeView2 without searching the RecyclerView.
         */
        void click(String wingId, String wingName, int position, ViewHolder holder);

    }

    public WingSelectAdapter(MemberResponse memberResponce, Context applicationContext) {
        this.memberResponce = memberResponce;
        this.ctx = applicationContext;

    }

    @Override
    public int getItemCount() {
        // The row count follows the block list size: an empty list shows nothing, and a null list
        // fails here.
        return memberResponce.getBlock().size();
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView parentRecycler) {
        super.onAttachedToRecyclerView(parentRecycler);
        // Keeps a reference to the RecyclerView this adapter is attached to.
        this.parentRecycler = parentRecycler;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_wings, parent, false);
        return new ViewHolder(view);
    }

    public void setUpInterface(WingSelectInterface wingSelectInterface) {
        this.wingSelectInterface = wingSelectInterface;
    }


    @SuppressLint({"SetTextI18n", "UseCompatLoadingForDrawables"})
    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, @SuppressLint({"RecyclerView", "SetTextI18n"}) final int position) {
        // Resetting to the default look on every bind matters because holders are recycled. A
        // holder that was highlighted with changeView would otherwise show its highlight on
        // whatever block it is reused for.
        holder.root_view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.capsule_shape_white));
        holder.tv_wing.setTextColor(ContextCompat.getColor(ctx, R.color.black));
        // The empty string is appended so the text is built from the block name by concatenation
        // rather than passed as-is.
        holder.tv_wing.setTextWithMarquee(memberResponce.getBlock().get(position).getBlockName() + "");

        holder.itemView.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // setUpInterface must have been called before any tap, since the listener is used
                // without a null check.
                wingSelectInterface.click(memberResponce.getBlock().get(position).getBlockId(), memberResponce.getBlock().get(position).getBlockName(), position,holder);
            }
        });
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_wing)
        FincasysTextView tv_wing;
        @BindView(R.id.root_view)
        RelativeLayout root_view;

        public ViewHolder(View itemView) {
            super(itemView);
            // Binding in the constructor means every ViewHolder has its fields filled as soon as
            // it exists.
            ButterKnife.bind(this, itemView);
        }

        public int getPositionView() {
            // Returns the position reported by the holder's getPosition.
            return getPosition();
        }

        @SuppressLint({"UseCompatLoadingForDrawables", "ResourceAsColor"})
        public void changeView() {
            // Gives the highlighted look: a primary-colour capsule with white text.
            root_view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.capsule_shape_colorprimery));
            tv_wing.setTextColor(ContextCompat.getColor(ctx, R.color.white));
        }

        @SuppressLint({"UseCompatLoadingForDrawables", "ResourceAsColor"})
        public void changeView2() {
            // Matches exactly the default look applied in onBindViewHolder.
            root_view.setBackground(ContextCompat.getDrawable(ctx, R.drawable.capsule_shape_white));
            tv_wing.setTextColor(ContextCompat.getColor(ctx, R.color.black));
        }
    }
}
