/*
 * Maps a reply carrying a message and a list of news comments. Each element is parsed with the
 * field mappings declared on NewsFeedResponse.Comment, so a key change there changes this parse
 * too.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class CommentResponse {

    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("news_comment")
    @Expose
    private List<NewsFeedResponse.Comment> newsComment;

    public String getMessage() {
        return message;
    }

    public List<NewsFeedResponse.Comment> getNewsComment() {
        return newsComment;
    }

}
