/*
 * Describes the home screen configuration reply: a list of Appmenu entries, each with an optional
 * list of AppmenuSub children, a slider list reusing SliderResponse.Slider, a list of app package
 * names under "upi_list", and many flat strings for currency, background, videos, festival data
 * and advertisement. Appmenu objects come either from Gson or from its ten-argument constructor,
 * and the two paths fill different fields. setSetNewNotification is the only setter, so apart from
 * that flag the parsed tree is read as sent.
 */
package com.daldalix.networkResponce;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class HomeMenuResponse {

    @SerializedName("appmenu")
    @Expose
    private List<Appmenu> appmenu;
    /**
     * Currency is whatever String the server sends; this class does not format amounts with it.
     */
    @SerializedName("currency")
    @Expose
    private String currency;
    @SerializedName("message")
    @Expose
    private String message;
    @SerializedName("slider")
    @Expose
    private List<SliderResponse.Slider> slider;
    @SerializedName("status")
    @Expose
    private String status;
    /**
     * sp_bg_url and sp_bg_colour_code are kept as raw Strings; a colour code must be parsed by the
     * caller, and null means the key was missing.
     */
    @SerializedName("sp_bg_url")
    @Expose
    private String sp_bg_url;
    @SerializedName("sp_bg_colour_code")
    @Expose
    private String sp_bg_colour_code;
    /**
     * The four video values are independent Strings, one per key, and any of them is null if
     * omitted.
     */
    @SerializedName("chat_video")
    @Expose
    private String chatVideo;
    @SerializedName("timeline_video")
    @Expose
    private String timelineVideo;
    @SerializedName("setting_video")
    @Expose
    private String settingVideo;
    @SerializedName("homepage_video")
    @Expose
    private String homepageVideo;
    /**
     * The festival fields are separate Strings; festivalDate is not parsed into a date and
     * festivalNumber is not a number type, so comparisons need explicit parsing.
     */
    @SerializedName("festival_date")
    @Expose
    private String festivalDate;
    @SerializedName("festival_number")
    @Expose
    private String festivalNumber;
    @SerializedName("festival_url")
    @Expose
    private String festivalUrl;
    @SerializedName("festival_video")
    @Expose
    private String festivalVideo;
    /**
     * view_status and active_status are text flags; compare them as Strings, since nothing
     * converts them to booleans.
     */
    @SerializedName("view_status")
    @Expose
    private String viewStatus;
    @SerializedName("active_status")
    @Expose
    private String activeStatus;
    @SerializedName("advertisement_url")
    @Expose
    private String advertisementUrl;
    /**
     * Each entry wraps one app_package_name; the list is null when the key is absent.
     */
    @SerializedName("upi_list")
    @Expose
    private List<AppPackName> upiList;

    public List<Appmenu> getAppmenu() {
        return appmenu;
    }

    public String getCurrency() {
        return currency;
    }

    public String getMessage() {
        return message;
    }

    public List<SliderResponse.Slider> getSlider() {
        return slider;
    }

    public String getStatus() {
        return status;
    }

    public String getSp_bg_url() {
        return sp_bg_url;
    }

    public String getSp_bg_colour_code() {
        return sp_bg_colour_code;
    }

    public String getChatVideo() {
        return chatVideo;
    }

    public String getTimelineVideo() {
        return timelineVideo;
    }

    public String getSettingVideo() {
        return settingVideo;
    }

    public String getHomepageVideo() {
        return homepageVideo;
    }

    public String getFestivalDate() {
        return festivalDate;
    }

    public String getFestivalNumber() {
        return festivalNumber;
    }

    public String getFestivalUrl() {
        return festivalUrl;
    }

    public String getFestivalVideo() {
        return festivalVideo;
    }

    public String getViewStatus() {
        return viewStatus;
    }

    public String getActiveStatus() {
        return activeStatus;
    }

    public String getAdvertisementUrl() {
        return advertisementUrl;
    }

    public List<AppPackName> getUpiList() {
        return upiList;
    }

    public static class AppPackName {

        @SerializedName("app_package_name")
        @Expose
        private String appPackageName;

        public String getAppPackageName() {
            return appPackageName;
        }

    }

    /**
     * Appmenu has no no-argument constructor, so Gson does not run the constructor below when
     * parsing and leaves fields whose keys are missing at Java defaults.
     */
    public static class Appmenu {

        @SerializedName("app_menu_id")
        @Expose
        private String appMenuId;
        @SerializedName("appmenu_sub")
        @Expose
        private List<Appmenu.AppmenuSub> appmenuSub;
        /**
         * icon and local have JSON keys but are also set by the constructor; icon is an int, so a
         * parsed entry without "icon" holds 0.
         */
        @SerializedName("icon")
        @Expose
        private int icon;
        @SerializedName("local")
        @Expose
        private boolean local;
        @SerializedName("menu_click")
        @Expose
        private String menuClick;
        @SerializedName("menu_icon")
        @Expose
        private String menuIcon;
        /**
         * menuSequence is a String; ordering by it without parsing would put "10" before "9".
         */
        @SerializedName("menu_sequence")
        @Expose
        private String menuSequence;
        @SerializedName("menu_title")
        @Expose
        private String menuTitle;
        @SerializedName("menu_title_search")
        @Expose
        private String menuTitleSearch;
        @SerializedName("menu_type")
        @Expose
        private String menu_type;
        /**
         * "new" is a Java keyword, so the field is named isNew while the annotation keeps the JSON
         * key; isNew() reads it.
         */
        @SerializedName("new")
        @Expose
        private boolean isNew;
        @SerializedName("notification_click")
        @Expose
        private String notification_click;
        @SerializedName("registration_required")
        @Expose
        private String registration_required;
        /**
         * Stored from the JSON key "set_new_notification" and changeable through
         * setSetNewNotification; the change stays in this object.
         */
        @SerializedName("set_new_notification")
        @Expose
        private boolean setNewNotification;
        @SerializedName("tutorial_video")
        @Expose
        private String tutorialVideo;

        /**
         * Builds a menu entry in code from ten values; appmenuSub, menu_type, notification_click
         * and registration_required stay null and setNewNotification stays false, so an entry
         * built this way returns null from getAppmenuSub().
         */
        public Appmenu(String appMenuId, String menuTitle, String menuClick, String menuIcon, String menuSequence, boolean isNew, String tutorialVideo, boolean local, int icon, String menuTitleSearch) {
            this.appMenuId = appMenuId;
            this.menuTitle = menuTitle;
            this.menuClick = menuClick;
            this.menuIcon = menuIcon;
            this.menuSequence = menuSequence;
            this.isNew = isNew;
            this.tutorialVideo = tutorialVideo;
            this.local = local;
            this.icon = icon;
            this.menuTitleSearch = menuTitleSearch;
        }

        public String getAppMenuId() {
            return appMenuId;
        }

        public List<Appmenu.AppmenuSub> getAppmenuSub() {
            return appmenuSub;
        }

        public int getIcon() {
            return icon;
        }

        public boolean isLocal() {
            return local;
        }

        public String getMenuClick() {
            return menuClick;
        }

        public String getMenuIcon() {
            return menuIcon;
        }

        public String getMenuSequence() {
            return menuSequence;
        }

        public String getMenuTitle() {
            return menuTitle;
        }

        public String getMenuTitleSearch() {
            return menuTitleSearch;
        }

        public String getMenu_type() {
            return menu_type;
        }

        public boolean isNew() {
            return isNew;
        }

        public String getNotification_click() {
            return notification_click;
        }

        public String getRegistration_required() {
            return registration_required;
        }

        public boolean isSetNewNotification() {
            return setNewNotification;
        }

        public void setSetNewNotification(boolean setNewNotification) {
            this.setNewNotification = setNewNotification;
        }

        public String getTutorialVideo() {
            return tutorialVideo;
        }

        /**
         * Mirrors the parent entry's id, title, click, icon, sequence, new flag and video, but has
         * no icon int, local flag, search title or further nesting, so sub-entries cannot hold
         * children.
         */
        public static class AppmenuSub {

            @SerializedName("app_menu_id")
            @Expose
            private String appMenuId;
            @SerializedName("menu_click")
            @Expose
            private String menuClick;
            @SerializedName("menu_icon")
            @Expose
            private String menuIcon;
            @SerializedName("menu_sequence")
            @Expose
            private String menuSequence;
            @SerializedName("menu_title")
            @Expose
            private String menuTitle;
            @SerializedName("new")
            @Expose
            private boolean isNew;
            @SerializedName("tutorial_video")
            @Expose
            private String tutorialVideo;

            public String getAppMenuId() {
                return appMenuId;
            }

            public String getMenuClick() {
                return menuClick;
            }

            public String getMenuIcon() {
                return menuIcon;
            }

            public String getMenuSequence() {
                return menuSequence;
            }

            public String getMenuTitle() {
                return menuTitle;
            }

            public boolean isNew() {
                return isNew;
            }

            public String getTutorialVideo() {
                return tutorialVideo;
            }

        }
    }
}
