package com.daldalix.helper;

import com.daldalix.networkResponce.EmojiResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** The emojis of one category, as the emoji pages show them; kept in preferences as JSON. */
public class EmojiHelper {

    @Expose
    @SerializedName("category")
    private String category;

    @Expose
    @SerializedName("emoji_list")
    private ArrayList<EmojiResponse.EmojiCategory> emojiList;

    public EmojiHelper(String category, ArrayList<EmojiResponse.EmojiCategory> emojiList) {
        this.category = category;
        this.emojiList = emojiList;
    }

    public String getCategory() {
        return category;
    }

    public ArrayList<EmojiResponse.EmojiCategory> getEmojiList() {
        return emojiList;
    }
}
