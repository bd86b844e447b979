/*
 * RecyclerView adapter that lists the blocks of a BlockResponse by name and reports a tapped row
 * through BlockInterface. setUpInterFace must be called before any row is tapped, because the
 * click handler calls the interface without a null check.
 */
package com.daldalix.registration;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.utils.FincasysTextView;

public class SelectBlockAdapter extends RecyclerView.Adapter<SelectBlockAdapter.MyViewHolder>{

    private final Context context;
    private BlockInterface blockInterface;
    private final BlockResponse blockResponce;

    public SelectBlockAdapter(Context context, BlockResponse blockResponce) {
        this.context=context;
        this.blockResponce=blockResponce;
    }


    @Override
    public int getItemCount() {
        // Both blockResponce and its block list must be non-null; the list is read on each call,
        // so the adapter shows whatever the response currently holds.
        return blockResponce.getBlock().size();
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.custome_selectblockview, parent, false);
        MyViewHolder holder = new MyViewHolder(v);
        // Views are bound once per holder at creation, so recycled rows keep their textView
        // reference across binds.
        ButterKnife.bind(holder,v);
        return holder;
    }
    public void setUpInterFace(BlockInterface blockInterface){
        this.blockInterface=blockInterface;
    }

    @Override
    public void onBindViewHolder(@NonNull MyViewHolder holder, int position) {
        // Prefixing with an empty string turns a null block name into the text "null" instead of
        // throwing.
        holder.textView.setTextWithMarquee(""+ blockResponce.getBlock().get(position).getBlockName());
        // Each bind replaces the row's previous listener, so a tap reports the block at the
        // position from the latest bind.
        holder.itemView.setOnClickListener(view -> {
            blockInterface.blockClick(
                    blockResponce.getBlock().get(position).getBlockId(),
                    blockResponce.getBlock().get(position).getBlockName(),
                    blockResponce.getBlock().get(position).getBlockId(),
                    position);
        });
    }

    public static class MyViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.blockname) FincasysTextView textView;
        public MyViewHolder(View itemView) {
            super(itemView);
        }
    }

    /**
     * In this adapter the rentedOwner argument receives the row position.
     */
    public interface BlockInterface{
        void blockClick(String blockId, String societyId, String blockName, int rentedOwner);
    }
}
