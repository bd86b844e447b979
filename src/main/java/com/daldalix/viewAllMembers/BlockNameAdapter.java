package com.daldalix.viewAllMembers;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.networkResponce.BlockResponse;

import java.util.List;

/**
 * The blocks as a row of names to pick from. The picked block is shown in bold and colour, with
 * the number of members found in it when one is given; a tap picks a block and tells the listener
 * with its position.
 */
public class BlockNameAdapter extends RecyclerView.Adapter<BlockNameAdapter.BlockHolder> {

    private final List<BlockResponse.Block> blocks;
    private final Context context;
    private String activeBlockId;
    private String activeCount = "";
    private ClickData clickData;

    public BlockNameAdapter(List<BlockResponse.Block> blocks, Context context) {
        this.blocks = blocks;
        this.context = context;
        if (blocks != null && !blocks.isEmpty()) {
            activeBlockId = blocks.get(0).getBlockId();
        }
    }

    @NonNull
    @Override
    public BlockHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        TextView text = new TextView(context);
        text.setPadding(pad, pad / 2, pad, pad / 2);
        return new BlockHolder(text);
    }

    @Override
    public void onBindViewHolder(@NonNull BlockHolder holder, int position) {
        BlockResponse.Block block = blocks.get(position);
        TextView text = (TextView) holder.itemView;
        boolean active = block.getBlockId() != null && block.getBlockId().equals(activeBlockId);
        text.setText(active && !activeCount.isEmpty() ? block.getBlockName() + " (" + activeCount + ")" : block.getBlockName());
        text.setTypeface(null, active ? Typeface.BOLD : Typeface.NORMAL);
        text.setTextColor(active ? Color.rgb(0x1E, 0x88, 0xE5) : Color.DKGRAY);
        text.setOnClickListener(v -> {
            String tappedPosition = String.valueOf(holder.getAdapterPosition());
            SetActive(block.getBlockId(), "");
            if (clickData != null) {
                clickData.DataClick(block, tappedPosition);
            }
        });
    }

    @Override
    public int getItemCount() {
        return blocks == null ? 0 : blocks.size();
    }

    public void SetUpClick(ClickData clickData) {
        this.clickData = clickData;
    }

    /** Marks the block as picked, with the number of members found in it (may be empty). */
    @SuppressLint("NotifyDataSetChanged")
    public void SetActive(String blockId, String count) {
        this.activeBlockId = blockId;
        this.activeCount = count == null ? "" : count;
        notifyDataSetChanged();
    }

    public interface ClickData {
        void DataClick(BlockResponse.Block block, String position);
    }

    static class BlockHolder extends RecyclerView.ViewHolder {
        BlockHolder(@NonNull TextView itemView) {
            super(itemView);
        }
    }
}
