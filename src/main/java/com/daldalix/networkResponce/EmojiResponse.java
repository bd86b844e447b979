/*
 * Maps a reply about emojis: categories that each hold their emoji files, two helper lists, a data
 * list, and the status values code, message, result and success. Gson fills each field from its
 * key. The primitives code and success default to 0 and false when their keys are missing, while
 * lists and strings stay null. Categories nest three levels, EmojiResponse to EmojiCategory to
 * Emoji, so a file value is reached through getEmojiCategory, then getEmoji, then getEmojiFile.
 */
package com.daldalix.networkResponce;

import com.daldalix.helper.EmojiHelper;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class EmojiResponse {

    @SerializedName("code")
    @Expose
    private int code;
    @SerializedName("data")
    @Expose
    private List<DataEmoji> data;
    @SerializedName("emoji_category")
    @Expose
    private List<EmojiCategory> emojiCategory;
    /**
     * Two lists of the same helper type come from two different keys; the shown code neither
     * merges nor compares them.
     */
    @SerializedName("emoji_helper_list")
    @Expose
    private List<EmojiHelper> emojiHelperList;
    @SerializedName("emoji_helpers")
    @Expose
    private List<EmojiHelper> emojiHelpers;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("result")
    @Expose
    private String result;
    @SerializedName("success")
    @Expose
    private boolean success;

    public int getCode() {
        return code;
    }

    public List<DataEmoji> getData() {
        return data;
    }

    public List<EmojiCategory> getEmojiCategory() {
        return emojiCategory;
    }

    public List<EmojiHelper> getEmojiHelperList() {
        return emojiHelperList;
    }

    public List<EmojiHelper> getEmojiHelpers() {
        return emojiHelpers;
    }

    public String getMessage() {
        return message;
    }

    public String getResult() {
        return result;
    }

    public boolean isSuccess() {
        return success;
    }

    public static class DataEmoji {
    }

    /**
     * Static so Gson can create one per category object without an enclosing instance.
     */
    public static class EmojiCategory {

        @SerializedName("category_name")
        @Expose
        private String categoryName;
        @SerializedName("character")
        @Expose
        private String character;
        @SerializedName("emoji")
        @Expose
        private List<Emoji> emoji;
        @SerializedName("emoji_category")
        @Expose
        private String emojiCategory;
        @SerializedName("emojicategory")
        @Expose
        public String emojicategory;
        @SerializedName("title")
        @Expose
        private String title;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCharacter() {
            return character;
        }

        public List<Emoji> getEmoji() {
            return emoji;
        }

        public String getEmojiCategory() {
            return emojiCategory;
        }

        public String getTitle() {
            return title;
        }

        /**
         * Nested inside EmojiCategory; each element of a category's "emoji" array becomes one of
         * these, holding only the file value.
         */
        public static class Emoji {

            @SerializedName("emoji_file")
            @Expose
            private String emojiFile;

            public String getEmojiFile() {
                return emojiFile;
            }

        }
    }
}
