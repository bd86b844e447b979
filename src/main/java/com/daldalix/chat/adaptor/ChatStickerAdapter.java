/*
 * Shows stickers from a supplied emoji list, loading each image with Glide, and reports the tapped
 * sticker's position and file to a registered listener. The holder attaches its image view in its
 * own constructor, so binding only loads the image and sets the tap handler. The item count and
 * each tap read the list as it stands when they run.
 */
package com.daldalix.chat.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.daldalix.R;
import com.daldalix.chat.StickerModel;
import com.daldalix.networkResponce.EmojiResponse;

import java.util.ArrayList;
import java.util.List;

public class ChatStickerAdapter extends RecyclerView.Adapter<ChatStickerAdapter.ViewHolder> {
    private final Context context;
    /**
     * The list reference is kept as given, so the count and each tap read it directly.
     */
    private final List<EmojiResponse.EmojiCategory.Emoji> emojiList;
    ArrayList<StickerModel> stickerModels;
    private OnClickListener onClickListener;

    public ChatStickerAdapter(Context context, List<EmojiResponse.EmojiCategory.Emoji> emojiList) {
        this.context = context;
        this.emojiList = emojiList;
    }

    private void onStickerClicked(int position, View view) {
        if (onClickListener != null) {
            // Passes the emoji file at the tapped index and a fixed true; nothing happens if no
            // listener is registered yet.
            onClickListener.ClickImage(position,emojiList.get(position).getEmojiFile(), true);
        }

    }

    @Override
    public int getItemCount() {
        return emojiList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.list_sticker, viewGroup, false);
        return new ViewHolder(view);
    }

    public void setOnClickListener(OnClickListener onClickListener) {

        this.onClickListener = onClickListener;
    }



    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int i) {
        // Glide loads the file into ivSticker on each bind, replacing whatever the recycled view
        // showed before.
        Glide.with(context).load(emojiList.get(i).getEmojiFile()).into(viewHolder.ivSticker);
        // The index i is captured when bound, so the tap reports that index against the list as it
        // is at tap time.
        viewHolder.itemView.setOnClickListener(view -> onStickerClicked(i, view));
    }

    public interface OnClickListener {
        void ClickImage(int position,String stickerData,Boolean chatstickerBoolean);

    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSticker)
        ImageView ivSticker;
        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }
}
