/*
 * Holds one decoded news-feed reply. Gson fills the top-level fields and builds the nested
 * Newsfeed, FeedImg, Comment, SubComment and Like objects from the JSON key named in each
 * @SerializedName, so each key string and its field must stay paired. The data forms one tree: the
 * response owns a list of Newsfeed items, each item owns its image, comment and like lists, and
 * each Comment owns its SubComment list. Every class implements Serializable, so a whole response
 * or a single item can be written with Java serialization, as long as the lists it holds are
 * serializable too. A key absent from the JSON leaves its field at the Java default: null, 0 or
 * false.
 */
package com.daldalix.networkResponce;

import android.graphics.Bitmap;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class NewsFeedResponse implements Serializable {

    @SerializedName("message")
    @Expose
    private String message;
    /**
     * Key "newsfeed" is read as one string, separate from the newsfeeds list. Gson accepts a JSON
     * string, number or boolean here, but aborts the whole decode with a JsonSyntaxException if
     * the key holds an array or object.
     */
    @SerializedName("newsfeed")
    @Expose
    private String newsfeed;
    /**
     * This is null, not empty, when the key is absent or JSON null, so check it before iterating;
     * an empty JSON array gives an empty list. setNewsfeeds stores the given reference as it is.
     */
    @SerializedName("newsfeeds")
    @Expose
    private List<Newsfeed> newsfeeds;
    /**
     * Gson fills this int from a JSON number or a quoted integer. For example, 3, "3" and 3.0 all
     * give 3, while 3.5 or "abc" fails the whole decode.
     */
    @SerializedName("pos1")
    @Expose
    private int pos1;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * The counts under total_feed and total_society_feed are kept as text. A JSON number 12
     * arrives as "12", so callers must parse it before doing arithmetic, and a missing key gives
     * null rather than "0".
     */
    @SerializedName("total_feed")
    @Expose
    private String totalFeed;
    @SerializedName("total_society_feed")
    @Expose
    private String totalSocietyFeed;
    /**
     * A missing key or JSON null leaves 0, which cannot be told apart from a real count of zero.
     */
    @SerializedName("unread_notification")
    @Expose
    private int unreadNotification;
    /**
     * There is no setter, so its value is whatever the last Gson or Java deserialization produced,
     * or 0 when the key was absent.
     */
    @SerializedName("video_duration")
    @Expose
    private int videoDuration;

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public String getNewsfeed() {
        return newsfeed;
    }

    public List<Newsfeed> getNewsfeeds() {
        return newsfeeds;
    }

    public void setNewsfeeds(List<Newsfeed> newsfeeds) {
        this.newsfeeds = newsfeeds;
    }

    public int getPos1() {
        return pos1;
    }

    public void setPos1(int pos1) {
        this.pos1 = pos1;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getTotalFeed() {
        return totalFeed;
    }

    public void setTotalFeed(String totalFeed) {
        this.totalFeed = totalFeed;
    }

    public String getTotalSocietyFeed() {
        return totalSocietyFeed;
    }

    public void setTotalSocietyFeed(String totalSocietyFeed) {
        this.totalSocietyFeed = totalSocietyFeed;
    }

    public int getUnreadNotification() {
        return unreadNotification;
    }

    public void setUnreadNotification(int unreadNotification) {
        this.unreadNotification = unreadNotification;
    }

    public int getVideoDuration() {
        return videoDuration;
    }

    /**
     * One comment on a feed item. Like every nested class here, it is static, which Gson needs in
     * order to build it without an enclosing NewsFeedResponse; Gson cannot fill a non-static inner
     * class on its own.
     */
    public static class Comment implements Serializable {

        @SerializedName("block_name")
        @Expose
        private String block_name;
        @SerializedName("comment_by_type")
        @Expose
        private String commentByType;
        @SerializedName("comments_id")
        @Expose
        private String comments_id;
        @SerializedName("modify_date")
        @Expose
        private String modify_date;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        /**
         * Holds the replies to this comment, and is null when the key is absent. SubComment has no
         * list of its own, so replies stop one level below a comment.
         */
        @SerializedName("sub_comment")
        @Expose
        private List<SubComment> subComment;
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("user_name")
        @Expose
        private String user_name;
        @SerializedName("user_profile_pic")
        @Expose
        private String user_profile_pic;

        public String getBlock_name() {
            return block_name;
        }

        public void setBlock_name(String block_name) {
            this.block_name = block_name;
        }

        public String getCommentByType() {
            return commentByType;
        }

        public String getComments_id() {
            return comments_id;
        }

        /**
         * The text is kept exactly as decoded; nothing in this class parses or checks it as a
         * date.
         */
        public String getModify_date() {
            return modify_date;
        }

        public void setModify_date(String modify_date) {
            this.modify_date = modify_date;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getShort_name() {
            return short_name;
        }

        public List<SubComment> getSubComment() {
            return subComment;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

        public void setUser_profile_pic(String user_profile_pic) {
            this.user_profile_pic = user_profile_pic;
        }

    }

    /**
     * Wraps one image entry of a feed item. The JSON array holds objects that each carry their own
     * feed_img key. For example, [{"feed_img":"a.jpg"}] becomes a list with one FeedImg whose
     * getFeedImg() returns "a.jpg".
     */
    public static class FeedImg implements Serializable {

        @SerializedName("feed_img")
        @Expose
        private String feedImg;

        /**
         * Keeps a no-argument constructor, which Gson calls when it creates instances. Java drops
         * the implicit default constructor once the one-argument constructor below is declared.
         */
        public FeedImg() {
        }

        /**
         * Builds an entry in code rather than from JSON; the argument is stored as given, null
         * included.
         */
        public FeedImg(String feedImg) {
            this.feedImg = feedImg;
        }

        public String getFeedImg() {
            return feedImg;
        }

        public void setFeedImg(String feedImg) {
            this.feedImg = feedImg;
        }

    }

    /**
     * One like on a feed item. Unlike Comment, it also maps the feed_id key, so each entry names
     * the item it belongs to.
     */
    public static class Like implements Serializable {

        @SerializedName("block_name")
        @Expose
        private String block_name;
        @SerializedName("feed_id")
        @Expose
        private String feedId;
        @SerializedName("like_by_type")
        @Expose
        private String likeByType;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("user_name")
        @Expose
        private String user_name;

        public String getBlock_name() {
            return block_name;
        }

        public void setBlock_name(String block_name) {
            this.block_name = block_name;
        }

        public void setFeedId(String feedId) {
            this.feedId = feedId;
        }

        public String getLikeByType() {
            return likeByType;
        }

        public String getShort_name() {
            return short_name;
        }

        public void setShort_name(String short_name) {
            this.short_name = short_name;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public void setUserProfilePic(String userProfilePic) {
            this.userProfilePic = userProfilePic;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

    }

    /**
     * One post in the feed. Every field except bitmap maps to the JSON key named beside it, so
     * renaming a field is harmless but changing a key string breaks the mapping. The getters
     * return the stored references without copying them.
     */
    public static class Newsfeed implements Serializable {

        /**
         * Marked transient, so Gson's default settings and Java serialization both skip it. As a
         * result it never comes from JSON and is null after an item is decoded or read back from a
         * Serializable stream. The keyword is also needed because Bitmap is not Serializable:
         * writing a Newsfeed that held one would otherwise throw NotSerializableException.
         */
        private transient Bitmap bitmap;
        @SerializedName("block_name")
        @Expose
        private String blockName;
        @SerializedName("block_status")
        @Expose
        private String block_status;
        @SerializedName("card_colour")
        @Expose
        private String card_colour;
        @SerializedName("comment_status")
        @Expose
        private String commentStatus;
        /**
         * commented and commentsize are plain ints. A missing key leaves 0, and a quoted integer
         * such as "2" is also accepted.
         */
        @SerializedName("commented")
        @Expose
        private int commented;
        @SerializedName("commentsize")
        @Expose
        private int commentsize;
        @SerializedName("feed_id")
        @Expose
        private String feedId;
        /**
         * This is a list of objects, not of strings. The JSON must look like [{"feed_img":"x"}]; a
         * plain array of strings such as ["x"] makes the decode fail with JsonSyntaxException.
         */
        @SerializedName("feed_img")
        @Expose
        private List<FeedImg> feedImg;
        @SerializedName("feed_msg")
        @Expose
        private String feedMsg;
        @SerializedName("feed_save")
        @Expose
        private String feedSave;
        @SerializedName("feed_type")
        @Expose
        private String feedType;
        @SerializedName("feed_video")
        @Expose
        private String feedVideo;
        @SerializedName("feed_status")
        @Expose
        private String feed_status;
        @SerializedName("feed_status_view")
        @Expose
        private String feed_status_view;
        @SerializedName("like_status")
        @Expose
        private String likeStatus;
        @SerializedName("modify_date")
        @Expose
        private String modify_date;
        @SerializedName("news_feed_native")
        @Expose
        private String newsFeed_native;
        /**
         * Hold the comments and likes on the post, and each is null when its key is absent. The
         * setters below swap the whole list reference, so a caller can update a post without
         * decoding it again.
         */
        @SerializedName("newscomment")
        @Expose
        private List<Comment> newscomment;
        @SerializedName("newslike")
        @Expose
        private List<Like> newslike;
        @SerializedName("oldpic")
        @Expose
        private String oldpic;
        /**
         * Gson also accepts a string here. Only "true", in any letter case, gives true; any other
         * text, such as "1" or "yes", gives false rather than an error.
         */
        @SerializedName("secound")
        @Expose
        private boolean secound;
        @SerializedName("short_link")
        @Expose
        private String shortLink;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("society_id")
        @Expose
        private String societyId;
        @SerializedName("text_colour")
        @Expose
        private String text_colour;
        /**
         * total_comment and total_comments are separate keys. For example,
         * {"total_comment":4,"total_comments":"4"} fills this int with 4 and the string below with
         * "4". Changing one through its setter leaves the other as it was.
         */
        @SerializedName("total_comment")
        @Expose
        private int totalComment;
        @SerializedName("total_comments")
        @Expose
        private String totalComments;
        @SerializedName("upload_by_type")
        @Expose
        private String upload_by_type;
        @SerializedName("upload_type")
        @Expose
        private String upload_type;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_name")
        @Expose
        private String userName;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;
        @SerializedName("user_mobile")
        @Expose
        private String user_mobile;
        @SerializedName("video_thumb")
        @Expose
        private String videoThumb;

        /**
         * Returns null after any decode or Java deserialization, because the field is transient.
         */
        public Bitmap getBitmap() {
            return bitmap;
        }

        public String getBlockName() {
            return blockName;
        }

        public String getBlock_status() {
            return block_status;
        }

        public void setBlock_status(String block_status) {
            this.block_status = block_status;
        }

        public String getCard_colour() {
            return card_colour;
        }

        public String getCommentStatus() {
            return commentStatus;
        }

        public void setCommentStatus(String commentStatus) {
            this.commentStatus = commentStatus;
        }

        public int getCommented() {
            return commented;
        }

        public void setCommented(int commented) {
            this.commented = commented;
        }

        public int getCommentsize() {
            return commentsize;
        }

        public void setCommentsize(int commentsize) {
            this.commentsize = commentsize;
        }

        public String getFeedId() {
            return feedId;
        }

        public List<FeedImg> getFeedImg() {
            return feedImg;
        }

        public String getFeedMsg() {
            return feedMsg;
        }

        public String getFeedSave() {
            return feedSave;
        }

        public void setFeedSave(String feedSave) {
            this.feedSave = feedSave;
        }

        public String getFeedType() {
            return feedType;
        }

        public String getFeedVideo() {
            return feedVideo;
        }

        public String getFeed_status() {
            return feed_status;
        }

        public String getFeed_status_view() {
            return feed_status_view;
        }

        public String getLikeStatus() {
            return likeStatus;
        }

        public void setLikeStatus(String likeStatus) {
            this.likeStatus = likeStatus;
        }

        public String getModify_date() {
            return modify_date;
        }

        public String getNewsFeed_native() {
            return newsFeed_native;
        }

        public List<Comment> getNewscomment() {
            return newscomment;
        }

        public void setNewscomment(List<Comment> newscomment) {
            this.newscomment = newscomment;
        }

        public List<Like> getNewslike() {
            return newslike;
        }

        public void setNewslike(List<Like> newslike) {
            this.newslike = newslike;
        }

        public String getOldpic() {
            return oldpic;
        }

        public boolean isSecound() {
            return secound;
        }

        public void setSecound(boolean secound) {
            this.secound = secound;
        }

        public String getShortLink() {
            return shortLink;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getSocietyId() {
            return societyId;
        }

        public String getText_colour() {
            return text_colour;
        }

        /**
         * Changes only the int read from total_comment; getTotalComments still returns the
         * separate total_comments string.
         */
        public void setTotalComment(int totalComment) {
            this.totalComment = totalComment;
        }

        public String getTotalComments() {
            return totalComments;
        }

        public void setTotalComments(String totalComments) {
            this.totalComments = totalComments;
        }

        public String getUpload_by_type() {
            return upload_by_type;
        }

        public String getUpload_type() {
            return upload_type;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

        public String getUser_mobile() {
            return user_mobile;
        }

        public String getVideoThumb() {
            return videoThumb;
        }

    }

    /**
     * One reply under a Comment, with the same keys except sub_comment. Gson ignores JSON keys
     * that have no matching field, so a sub_comment array inside a reply is dropped.
     */
    public static class SubComment implements Serializable {

        @SerializedName("block_name")
        @Expose
        private String block_name;
        @SerializedName("comment_by_type")
        @Expose
        private String commentByType;
        @SerializedName("comments_id")
        @Expose
        private String comments_id;
        @SerializedName("modify_date")
        @Expose
        private String modify_date;
        @SerializedName("msg")
        @Expose
        private String msg;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("user_name")
        @Expose
        private String user_name;
        @SerializedName("user_profile_pic")
        @Expose
        private String user_profile_pic;

        public String getBlock_name() {
            return block_name;
        }

        public void setBlock_name(String block_name) {
            this.block_name = block_name;
        }

        public String getCommentByType() {
            return commentByType;
        }

        public String getComments_id() {
            return comments_id;
        }

        public String getModify_date() {
            return modify_date;
        }

        public void setModify_date(String modify_date) {
            this.modify_date = modify_date;
        }

        public String getMsg() {
            return msg;
        }

        public void setMsg(String msg) {
            this.msg = msg;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getUser_name() {
            return user_name;
        }

        public void setUser_name(String user_name) {
            this.user_name = user_name;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

        public void setUser_profile_pic(String user_profile_pic) {
            this.user_profile_pic = user_profile_pic;
        }

    }
}
