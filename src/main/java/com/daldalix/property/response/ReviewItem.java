/*
 * Gson model for one property review: id, date, message, rating, reviewer name and a list of
 * photos, each holding an image URL. The fields carry @SerializedName but not @Expose, so a Gson
 * set to exclude fields without @Expose would leave them all null.
 */
package com.daldalix.property.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ReviewItem {
    @SerializedName("property_review_id")
    private String propertyReviewId;

    @SerializedName("review_date")
    private String reviewDate;

    @SerializedName("review_message")
    private String reviewMessage;

    /**
     * Null when the review has no "review_photo" key. Otherwise holds one ReviewPhotos per array
     * element.
     */
    @SerializedName("review_photo")
    private List<ReviewPhotos> reviewPhoto;

    /**
     * Rating kept as text. Parse it before any numeric use.
     */
    @SerializedName("review_rating")
    private String reviewRating;

    @SerializedName("user_name")
    private String userName;

    public String getPropertyReviewId() {
        return propertyReviewId;
    }

    public String getReviewDate() {
        return reviewDate;
    }

    public String getReviewMessage() {
        return reviewMessage;
    }

    public List<ReviewPhotos> getReviewPhoto() {
        return reviewPhoto;
    }

    public String getReviewRating() {
        return reviewRating;
    }

    public String getUserName() {
        return userName;
    }

    public void setPropertyReviewId(String propertyReviewId) {
        this.propertyReviewId = propertyReviewId;
    }

    public void setReviewDate(String reviewDate) {
        this.reviewDate = reviewDate;
    }

    public void setReviewMessage(String reviewMessage) {
        this.reviewMessage = reviewMessage;
    }

    public void setReviewPhoto(List<ReviewPhotos> reviewPhoto) {
        this.reviewPhoto = reviewPhoto;
    }

    public void setReviewRating(String reviewRating) {
        this.reviewRating = reviewRating;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * Inner class wrapping one "img_url" value. Building one by hand needs an enclosing ReviewItem
     * instance.
     */
    public class ReviewPhotos {
        public String getImgUrl() {
            return imgUrl;
        }

        public void setImgUrl(String imgUrl) {
            this.imgUrl = imgUrl;
        }

        @SerializedName("img_url")
        private String imgUrl;
    }
}
