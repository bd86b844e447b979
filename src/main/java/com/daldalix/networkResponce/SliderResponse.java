/*
 * Models one payload that feeds several lists at once: slider entries, notices, members, two
 * birthday lists and service providers, plus a birthday-wish flag and a status string. Gson maps
 * each JSON key named in @SerializedName onto its field, and the nested static classes describe
 * the list elements. The outer class and every nested class implement Serializable, so a parsed
 * instance can be passed on whole. The outer class has no setters; the only value changed after
 * parsing is Notice.current, through its setter.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.io.Serializable;
import java.util.List;

public class SliderResponse implements Serializable {

    /**
     * The two keys birth_days and birthdays fill two separate lists of the same element type.
     * Neither getter falls back to the other, so a caller reading one list gets null when the
     * server sent only the other key.
     */
    @SerializedName("birth_days")
    @Expose
    private List<Birthdays> birth_days;
    @SerializedName("birthdays")
    @Expose
    private List<Birthdays> birthdays;
    @SerializedName("local_service_provider")
    @Expose
    private List<ServiceProviderDetailsResponse.LocalServiceProvider> localServiceProvider;
    @SerializedName("member")
    @Expose
    private List<Member> member;
    @SerializedName("notice")
    @Expose
    private List<Notice> notice;
    /**
     * Primitive boolean: when show_birthday_wish is absent the value stays false rather than null,
     * so a caller cannot tell a missing key from an explicit false.
     */
    @SerializedName("show_birthday_wish")
    @Expose
    private boolean showBirthdayWish;
    @SerializedName("slider")
    @Expose
    private List<Slider> slider;
    /**
     * Kept as a String, so any check against a status value is a string comparison done by the
     * caller.
     */
    @SerializedName("status")
    @Expose
    private String status;

    public List<Birthdays> getBirth_days() {
        return birth_days;
    }

    public List<Birthdays> getBirthdays() {
        return birthdays;
    }

    public List<ServiceProviderDetailsResponse.LocalServiceProvider> getLocalServiceProvider() {
        return localServiceProvider;
    }

    public List<Member> getMember() {
        return member;
    }

    public List<Notice> getNotice() {
        return notice;
    }

    public boolean getShowBirthdayWish() {
        return showBirthdayWish;
    }

    public List<Slider> getSlider() {
        return slider;
    }

    public String getStatus() {
        return status;
    }

    public static class Birth_day implements Serializable {
    }

    /**
     * One birthday entry. The date and names arrive preformatted as strings and are returned
     * exactly as given; this class does no date parsing.
     */
    public static class Birthdays implements Serializable {

        @SerializedName("company_name")
        @Expose
        private String company_name;
        /**
         * is_today is a JSON boolean while is_wished is a String, so callers test them
         * differently: isIs_today() directly, and getIs_wished() by comparing text.
         */
        @SerializedName("is_today")
        @Expose
        private boolean is_today;
        @SerializedName("is_wished")
        @Expose
        private String is_wished;
        @SerializedName("member_date_of_birth_view")
        @Expose
        private String member_date_of_birth_view;
        @SerializedName("user_full_name")
        @Expose
        private String user_full_name;
        @SerializedName("user_id")
        @Expose
        private String user_id;
        @SerializedName("user_profile_pic")
        @Expose
        private String user_profile_pic;

        public String getCompany_name() {
            return company_name;
        }

        public boolean isIs_today() {
            return is_today;
        }

        public String getIs_wished() {
            return is_wished;
        }

        public String getMember_date_of_birth_view() {
            return member_date_of_birth_view;
        }

        public String getUser_full_name() {
            return user_full_name;
        }

        public String getUser_id() {
            return user_id;
        }

        public String getUser_profile_pic() {
            return user_profile_pic;
        }

    }

    public static class LocalServiceProvider implements Serializable {
    }

    /**
     * One member entry. All five fields are plain strings, the ids included, so nothing here
     * converts them to numbers or range-checks them.
     */
    public static class Member implements Serializable {

        @SerializedName("member_id")
        @Expose
        private String memberId;
        @SerializedName("short_name")
        @Expose
        private String short_name;
        @SerializedName("user_full_name")
        @Expose
        private String userFullName;
        @SerializedName("user_id")
        @Expose
        private String userId;
        @SerializedName("user_profile_pic")
        @Expose
        private String userProfilePic;

        public String getMemberId() {
            return memberId;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getUserFullName() {
            return userFullName;
        }

        public String getUserId() {
            return userId;
        }

        public String getUserProfilePic() {
            return userProfilePic;
        }

    }

    /**
     * The only nested type with a setter. current is read from its JSON key, but setCurrent can
     * overwrite it afterwards, so after a change the object no longer matches what the server
     * sent.
     */
    public static class Notice implements Serializable {

        @SerializedName("current")
        @Expose
        private boolean current;
        @SerializedName("date_view")
        @Expose
        private String dateView;
        @SerializedName("notice_attachment")
        @Expose
        private String noticeAttachment;
        @SerializedName("notice_board_id")
        @Expose
        private String noticeBoardId;
        @SerializedName("notice_description")
        @Expose
        private String noticeDescription;
        @SerializedName("notice_time")
        @Expose
        private String noticeTime;
        @SerializedName("notice_title")
        @Expose
        private String noticeTitle;
        /**
         * The description comes from two distinct keys, notice_description and
         * notice_description_text, and each getter returns only its own value.
         */
        @SerializedName("notice_description_text")
        @Expose
        private String notice_description_text;

        public boolean isCurrent() {
            return current;
        }

        public void setCurrent(boolean current) {
            this.current = current;
        }

        public String getDateView() {
            return dateView;
        }

        public String getNoticeAttachment() {
            return noticeAttachment;
        }

        public String getNoticeBoardId() {
            return noticeBoardId;
        }

        public String getNoticeDescription() {
            return noticeDescription;
        }

        public String getNoticeTime() {
            return noticeTime;
        }

        public String getNoticeTitle() {
            return noticeTitle;
        }

        public String getNotice_description_text() {
            return notice_description_text;
        }

    }

    /**
     * One slide. Every field is an optional String, and any key the server omits leaves its getter
     * returning null, so a caller checks each link or image name before using it.
     */
    public static class Slider implements Serializable {

        @SerializedName("about_offer")
        @Expose
        private String about_offer;
        @SerializedName("brochure_name")
        @Expose
        private String brochure_name;
        @SerializedName("page_mobile")
        @Expose
        private String page_mobile;
        @SerializedName("page_url")
        @Expose
        private String page_url;
        @SerializedName("slider_image_name")
        @Expose
        private String sliderImageName;
        @SerializedName("youtube_url")
        @Expose
        private String youtubeUrl;

        public String getAbout_offer() {
            return about_offer;
        }

        public String getBrochure_name() {
            return brochure_name;
        }

        public String getPage_mobile() {
            return page_mobile;
        }

        public String getPage_url() {
            return page_url;
        }

        public String getSliderImageName() {
            return sliderImageName;
        }

        public String getYoutubeUrl() {
            return youtubeUrl;
        }

    }
}
