/*
 * Shows each emoji category entry as its character in an EmojiTextView and reports taps to an
 * optional OnClickListener. onBindViewHolder sets the text and installs a click handler that calls
 * onItemClick. onItemClick looks the entry up again by position and passes it on with fromServer
 * set to true.
 */
package com.daldalix.chat.adaptor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.emoji.widget.EmojiTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.chat.StickerModel;
import com.daldalix.networkResponce.EmojiResponse;

import java.util.ArrayList;
import java.util.List;

public class ChatEmojiAdapter extends RecyclerView.Adapter<ChatEmojiAdapter.ViewHolder> {

    private final Context context;
    private final List<EmojiResponse.EmojiCategory> emojiList;
    ArrayList<StickerModel> stickerModels;
    private OnClickListener onClickListener;

    public ChatEmojiAdapter(Context context, List<EmojiResponse.EmojiCategory> emojiList) {
        this.context = context;
        this.emojiList = emojiList;
    }

    /**
     * A tap is dropped while no listener is registered, so setOnClickListener can be called at any
     * time.
     */
    private void onItemClick(int position, View view) {
        if (onClickListener != null)
            onClickListener.ClickImage(position, emojiList.get(position), true);
    }


    @Override
    public int getItemCount() {
        return emojiList.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.list_emoji, parent, false);
        return new ViewHolder(v);
    }

    public void setOnClickListener(OnClickListener onClickListener) {
        this.onClickListener = onClickListener;
    }

    @Override
    public void onBindViewHolder(@NonNull ChatEmojiAdapter.ViewHolder holder, int position) {
        EmojiResponse.EmojiCategory model = emojiList.get(position);
        holder.ivSticker.setText(model.getCharacter());

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is the value captured when this row was bound. It is replaced on the
                // next bind.
                onItemClick(position, v);
            }
        });
    }

    public interface OnClickListener {
        void ClickImage(int pos, EmojiResponse.EmojiCategory category, Boolean fromServer);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.ivSticker)
        EmojiTextView ivSticker;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Because binding happens here, every holder returned by onCreateViewHolder already
            // has ivSticker set before onBindViewHolder uses it.
            ButterKnife.bind(this, itemView);
        }
    }

}
