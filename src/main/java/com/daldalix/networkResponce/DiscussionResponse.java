/*
 * Maps a discussion forum reply into a tree. The top "discussion" array becomes Discussion
 * threads, each thread holds its Comment list under "comment", and each Comment holds SubComment
 * replies under "sub_comments". A forum-wide "discussion_mute" string and a status sit beside the
 * list. Every type implements Serializable, so a whole thread with its comments can pass through
 * Java serialization. The mute and block_status fields on Discussion have setters, so both can
 * change after parsing.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class DiscussionResponse implements Serializable {

    @SerializedName("discussion")
    @Expose
    private List<Discussion> discussion;
    /**
     * A String at the top level, while each Discussion has its own boolean "mute"; the two come
     * from separate keys, and neither sets the other.
     */
    @SerializedName("discussion_mute")
    @Expose
    private String discussionMute;
    @SerializedName("status")
    @Expose
    private String status;

    public List<Discussion> getDiscussion() {
        return discussion;
    }

    public String getDiscussionMute() {
        return discussionMute;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Uses the same keys as SubComment plus "sub_comments". The two are separate classes, so a key
     * change must be made in both.
     */
    public static class Comment implements Serializable {

        @SerializedName("block_name")
        @Expose
        private String block_name;
        @SerializedName("comment_created_date")
        @Expose
        private String commentCreatedDate;
        @SerializedName("comment_id")
        @Expose
        private String commentId;
        /**
         * Gson matches "comment_messaage" exactly, so the key must stay spelled as written, here
         * and in SubComment, for the message to fill.
         */
        @SerializedName("comment_messaage")
        @Expose
        private String commentMessaage;
        @SerializedName("comment_attachment")
        @Expose
        private String comment_attachment;
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        /**
         * Null when the key is absent, but an empty JSON array gives an empty list, so callers
         * iterating it must tell the two cases apart.
         */
        @SerializedName("sub_comments")
        @Expose
        private List<SubComment> subComments;
        /**
         * user_id and created_by on a comment are separate keys; this class does not relate them.
         */
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_profile")
        @Expose
        private String userProfile;

        public String getBlock_name() {
            return block_name;
        }

        public String getCommentCreatedDate() {
            return commentCreatedDate;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentMessaage() {
            return commentMessaage;
        }

        public String getComment_attachment() {
            return comment_attachment;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getShort_name() {
            return short_name;
        }

        public List<SubComment> getSubComments() {
            return subComments;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserProfile() {
            return userProfile;
        }

    }

    public static class Discussion implements Serializable {

        /**
         * A String, unlike mute below; its setter lets code change it on a parsed thread.
         */
        @SerializedName("block_status")
        @Expose
        private String block_status;
        /**
         * Comments of this thread; the count in total_coments comes from a separate key and need
         * not equal this list's size.
         */
        @SerializedName("comment")
        @Expose
        private List<Comment> comment;
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        @SerializedName("created_date")
        @Expose
        private String createdDate;
        @SerializedName("created_unit")
        @Expose
        private String createdUnit;
        @SerializedName("discussion_forum_description")
        @Expose
        private String discussionForumDescription;
        @SerializedName("discussion_forum_for")
        @Expose
        private String discussionForumFor;
        @SerializedName("discussion_forum_id")
        @Expose
        private String discussionForumId;
        @SerializedName("discussion_forum_title")
        @Expose
        private String discussionForumTitle;
        /**
         * discussion_file and discussion_photo are separate keys; a thread may carry either, both
         * or neither, and each is null when absent.
         */
        @SerializedName("discussion_file")
        @Expose
        private String discussion_file;
        @SerializedName("discussion_photo")
        @Expose
        private String discussion_photo;
        /**
         * A primitive, so an absent "mute" reads as false. setMute writes this same field, so a
         * local change does not carry over to a thread parsed again.
         */
        @SerializedName("mute")
        @Expose
        private boolean mute;
        /**
         * Gson matches "total_coments" exactly. The count is a String, so it must be parsed before
         * any arithmetic.
         */
        @SerializedName("total_coments")
        @Expose
        private String totalComents;
        @SerializedName("user_id")
        @Expose
        private String userId;

        public String getBlock_status() {
            return block_status;
        }

        public void setBlock_status(String block_status) {
            this.block_status = block_status;
        }

        public List<Comment> getComment() {
            return comment;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getCreatedDate() {
            return createdDate;
        }

        public String getCreatedUnit() {
            return createdUnit;
        }

        public String getDiscussionForumDescription() {
            return discussionForumDescription;
        }

        public String getDiscussionForumFor() {
            return discussionForumFor;
        }

        public String getDiscussionForumId() {
            return discussionForumId;
        }

        public String getDiscussionForumTitle() {
            return discussionForumTitle;
        }

        public String getDiscussion_file() {
            return discussion_file;
        }

        public String getDiscussion_photo() {
            return discussion_photo;
        }

        public boolean isMute() {
            return mute;
        }

        public void setMute(boolean mute) {
            this.mute = mute;
        }

        public String getTotalComents() {
            return totalComents;
        }

        public String getUserId() {
            return userId;
        }

    }

    /**
     * A reply under a Comment. It carries the same fields as Comment except sub_comments, so
     * replies nest no further and the tree stays at most three levels deep.
     */
    public static class SubComment implements Serializable {

        @SerializedName("block_name")
        @Expose
        private String block_name;
        @SerializedName("comment_created_date")
        @Expose
        private String commentCreatedDate;
        @SerializedName("comment_id")
        @Expose
        private String commentId;
        /**
         * As in Comment, this key string must stay spelled as written for the message to fill.
         */
        @SerializedName("comment_messaage")
        @Expose
        private String commentMessaage;
        @SerializedName("comment_attachment")
        @Expose
        private String comment_attachment;
        @SerializedName("created_by")
        @Expose
        private String createdBy;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_profile")
        @Expose
        private String userProfile;

        public String getBlock_name() {
            return block_name;
        }

        public String getCommentCreatedDate() {
            return commentCreatedDate;
        }

        public String getCommentId() {
            return commentId;
        }

        public String getCommentMessaage() {
            return commentMessaage;
        }

        public String getComment_attachment() {
            return comment_attachment;
        }

        public String getCreatedBy() {
            return createdBy;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserProfile() {
            return userProfile;
        }

    }
}
