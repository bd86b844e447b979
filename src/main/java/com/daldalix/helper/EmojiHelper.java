package com.daldalix.helper;

import com.daldalix.networkResponce.EmojiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The emojis of one category, as the emoji pages show them; kept in preferences as JSON. */
public class EmojiHelper {

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("emoji_list")
    private List<EmojiResponse.EmojiCategory> emojiList;

    public EmojiHelper(String category, List<EmojiResponse.EmojiCategory> emojiList) {
        this.category = category;
        this.emojiList = emojiList;
    }

    public String getCategory() {
        return category;
    }

    public List<EmojiResponse.EmojiCategory> getEmojiList() {
        return emojiList;
    }
}
