/*
 * Holds app-wide constants: backend addresses, reply status codes, preference and text keys, and
 * chat, feed and game codes. It also holds mutable static fields that screens use to pass values
 * to one another. The addresses are computed once, when the class loads, by prefixing a
 * system-property setting. Most other constants are literals, which the compiler copies into
 * calling code, so changing one means rebuilding its callers. Callers mostly read the static
 * members directly, and the shared INSTANCE carries the one instance field. A helper builds
 * gateway picture addresses, and a nested generic class gives Gson a two-field reply envelope.
 */
package com.daldalix.utils;

import android.app.NotificationManager;
import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;

import com.daldalix.property.response.PropertyDetailsResponse;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import org.json.JSONObject;

import java.util.List;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Shared keys, codes and addresses. Every backend address is built from the "daldalix.backend"
 * system property, so the app talks to whatever server that setting names.
 */
public class VariableBag {

    /**
     * The default constructor stays public, so other instances can exist, each with its own
     * isTimelineRequired. Creating this one during class loading runs no code that reads the other
     * fields.
     */
    public static final VariableBag INSTANCE = new VariableBag();

    /**
     * The only non-static field. It starts false and is read and written through INSTANCE.
     */
    public boolean isTimelineRequired;

    // Backend addresses
    public static final String BACKEND = System.getProperty("daldalix.backend", "http://127.0.0.1:8089/");
    /**
     * These joins add no separator, so the backend setting must end with a slash. They are not
     * compile-time constants: they run in textual order at class load, after BACKEND, and a later
     * change to the system property does not reach them.
     */
    public static final String MAIN_URL = BACKEND + "residentApiNew/";
    public static final String COMMON_URL = BACKEND + "commonApi/";
    public static final String OFFER_URL = BACKEND + "offerApi/";
    /**
     * Only the path part of MAIN_URL, with no backend prefix.
     */
    public static final String SUB_URL = "residentApiNew/";
    /**
     * Also the base that paymentGetNameImage builds on.
     */
    public static final String OLD_PATH = BACKEND + "img/";
    public static final String TERMS_CON_URL = BACKEND + "terms.html";
    public static final String PRIVACY_POLICY_URL = BACKEND + "privacy.html";
    public static final String CALLBACK_URL = BACKEND + "paymentCallback/";
    // The app store that holds the app's page (read by the drawer's update check): the "daldalix.store" setting, else the backend
    public static final String STORE_URL = System.getProperty("daldalix.store", BACKEND);
    /**
     * Unlike the other paths here, it begins with a slash and is not joined to BACKEND in this
     * class.
     */
    public static final String API_END_POINT = "/pg/v1/pay";
    public static final String MAIN_KEY = "daldalixMainKey";
    public static final String FILE_PROVIDER_AUTHORITY = "com.daldalix.fileprovider";

    // Toast kinds for Tools.toast
    public static final int ERROR = 1;
    /**
     * Toast kinds are the distinct ints 1 to 4. They are separate from the string status codes
     * below, so ERROR (1) and ERROR_CODE ("201") are not interchangeable.
     */
    public static final int SUCCESS = 2;
    public static final int INFO = 3;
    public static final int WARNING = 4;

    // Reply status codes
    public static final String SUCCESS_CODE = "200";
    /**
     * ERROR_CODE, FAIL_CODE, FAILURE_CODE and PAYMNET_FAIL_CODE all hold "201", so matching any
     * one of them is the same test; SUCCESS_CODE_Emoji likewise equals SUCCESS_CODE.
     */
    public static final String ERROR_CODE = "201";
    public static final String FAIL_CODE = "201";
    public static final String FAILURE_CODE = "201";
    public static final String PAYMNET_FAIL_CODE = "201";
    /**
     * These codes are Strings and are compared with equals; StatusCode900 is an int, so it cannot
     * be matched against these fields directly.
     */
    public static final String TOKEN_ERROR_CODE = "202";
    public static final String INVALID_ID = "203";
    public static final String SUCCESS_CODE_Emoji = "200";
    public static final String variable1 = "1";
    public static final int StatusCode900 = 900;
    /**
     * KEY_STATUS and STATUS name the same key.
     */
    public static final String KEY_STATUS = "status";
    public static final String STATUS = "status";
    public static final String MESSAGE = "message";

    // Plain messages
    public static final String CHAT_ERROR = "Unable to load the chat";
    /**
     * Fixed English text, unlike the JKEY_ entries below, which are key names.
     */
    public static final String TIME_OUT = "The request timed out";
    public static final String NO_INTERNET = "No internet connection";
    public static final String Internal_ERROR = "Internal error";

    // Preference keys
    public static final String USER_Mobile = "user_mobile";
    /**
     * Each string here is a storage key, so renaming one leaves values saved under the old key out
     * of reach of code that uses the new one.
     */
    public static final String USER_Mobile_Privacy = "user_mobile_privacy";
    public static final String USER_PUBLIC_MOBILE = "user_public_mobile";
    public static final String USER_ALTER_MOBILE = "altMobile";
    public static final String USER_ROLE = "user_role";
    public static final String USER_PROFILE = "user_profile";
    public static final String USER_TYPE = "user_type";
    public static final String USER_EMAIL = "email";
    public static final String USER_DOB = "dob";
    public static final String USER_MEMBER_STATUS = "user_member_status";
    public static final String MEMBER_STATUS = "member_status";
    /**
     * Holds a numeric string rather than a key name, as DEFAULT_COUNTRY_ID does further down.
     */
    public static final String PRIMARY_ACCOUNT = "0";
    public static final String FULL_NAME = "fullName";
    public static final String FIRST_NAME = "firstName";
    public static final String MIDDLE_NAME = "middle_name";
    public static final String LAST_NAME = "lastName";
    public static final String ShortName = "short_name";
    public static final String GENDER = "gender";
    public static final String BLOOD_GROUP = "blood_group";
    public static final String CURRENCY = "currency";
    public static final String Country_Code = "country_code";
    public static final String Country_Code_Alt = "country_code_alt";
    public static final String DEFAULT_COUNTRY_ID = "101";
    public static final String BLOCK_NAME = "block_name";
    public static final String FLOOR_NAME = "floor_name";
    public static final String UNIT_NAME = "unit_name";
    public static final String UNIT_STATUS = "unit_status";
    public static final String PARENT_ID = "parent_id";
    public static final String ADVOCATE_CODE = "advocate_code";
    public static final String MEMBERSHIP_JOINING_DATE = "membership_joining_date";
    public static final String SUB_MEMBER_LIMIT = "sub_member_limit";
    public static final String IS_SUB_MEMBER_LIMIT = "is_sub_member_limit";
    public static final String IS_SOCIETY = "is_society";
    public static final String IS_HOME_PROPERTY = "is_home_property";
    public static final String IS_FIREBASE = "is_firebase";
    public static final String HIDE_REGISTRATION = "hide_registration";
    public static final String SHOW_MULTIPLE_UNIT = "show_multiple_unit";
    public static final String ADD_TENANT = "add_tenant";
    public static final String LABEL_MEMBER_TYPE = "label_member_type";
    public static final String LABEL_SETTING_APARTMENT = "label_setting_apartment";
    public static final String LABEL_SETTING_RESIDENT = "label_setting_resident";
    public static final String COMPLETE_EVENT_DETAILS_SHOW = "complete_event_details_show";
    public static final String ShowServiceProviderTimelineSeprate = "show_service_provider_timeline_seprate";
    public static final String VEHICLE_PHOTO_REQUIRED = "vehicle_photo_required";
    public static final String RC_BOOK_REQUIRED = "rc_book_required";
    public static final String OTP_ON_TEXT = "otp_on_text";
    public static final String OTP_ON_CALL = "otp_on_call";
    public static final String OTP_ON_EMAIL = "otp_on_email";
    /**
     * Ends with an underscore, unlike the other keys.
     */
    public static final String LANGUAGE = "language_";
    public static final String LANGUAGE_ADD_MORE = "language_add_more";
    public static final String HOME_MENU_LIST = "menuHome";
    public static final String FESTIVAL_DATE = "festival_date";
    public static final String SHARE_IMAGE_URL = "share_image_url";
    public static final String SHARE_TEXT = "share_text";
    public static final String LAST_NOTIFICATION_ID = "last_notification_id";
    public static final String PREV_SCROLL_POSITION = "prev_scroll_position";
    public static final String ROOM_ID = "room_id";
    public static final String BUSINESS_CARD_DATA = "business_card_data";
    public static final String CHAT_ACCESS = "chat_access";
    public static final String TIMELINE_ACCESS = "timeline_access";
    public static final String CREATE_GROUP = "create_group";
    public static final String GROUP_CHAT_STATUS = "group_chat_status";
    public static final String SCREEN_SORT_TIMELINE = "screen_sort_timeline";
    public static final String TEAM_REGISTRATION_ON_OFF = "team_registration_on_off";
    public static final String PROFESSION_ON_OFF = "profession_on_off";
    public static final String VISITOR_APPROVAL_ON_OFF = "visitor_approval_on_off";
    public static final String VISITOR_GROUP_APPROVAL_ON_OFF = "visitor_group_approval_on_off";
    public static final String PARKING_MEMBERS_VIEW = "parking_members_view";
    public static final String WALLET_VIEW = "wallet_view";
    public static final String RINGTONE_NOTIFICATION = "ringtone_notification";
    public static final String RINGTONE_VISITOR = "ringtone_visitor";
    public static final String RINGTONE_SOS = "ringtone_sos";
    public static final String RINGTONE_CHILD = "ringtone_child";
    public static final String RINGTONE_COURIER = "ringtone_courier";
    public static final String FACEBOOK_LINK = "facebook_link";
    public static final String TWITTER_LINK = "twitter_link";
    public static final String LINKED_IN_LINK = "linked_in_link";
    public static final String INSTAGRAM_LINK = "instagram_link";
    public static final String YOUTUBE_LINK = "youtube_link";

    // Professional (company) details
    public static final String Company_Name = "company_name";
    /**
     * The old logo has its own key, so a current and a previous value can be held side by side.
     */
    public static final String Company_Logo = "company_logo";
    public static final String Company_Logo_Old = "company_logo_old";
    public static final String Company_Address = "company_address";
    public static final String Company_Email = "company_email";
    public static final String Company_Number = "company_number";
    public static final String Company_Website = "company_website";
    public static final String Company_brochure = "company_brochure";
    public static final String Company_visitCard = "company_visit_card";
    /**
     * Latitude and longitude are stored under separate keys.
     */
    public static final String Company_lat = "company_lat";
    public static final String Company_lang = "company_lang";
    public static final String Designation = "designation";
    public static final String Business_type = "business_type";
    public static final String Business_type_other = "business_type_other";
    public static final String KEY_WORDS = "key_words";
    public static final String COMPANY_FACEBOOK_LINK = "company_facebook_link";
    public static final String COMPANY_INSTA_LINK = "company_insta_link";
    public static final String COMPANY_LINKEDIN_LINK = "company_linkedin_link";
    public static final String COMPANY_TWITTER_LINK = "company_twitter_link";
    public static final String COMPANY_YOUTUBE_LINK = "company_youtube_link";

    // Visitor (property inquiry) details
    public static final String VISITOR_NAME = "visitor_name";
    /**
     * Visitor keys use a visitor_ prefix, which keeps them apart from the member's own email and
     * mobile keys above.
     */
    public static final String VISITOR_EMAIL = "visitor_email";
    public static final String VISITOR_MOBILE_NUMBER = "visitor_mobile_number";
    public static final String VISITOR_COUNTRY_CODE = "visitor_country_code";
    public static final String VISITOR_IS_MR_MRS = "visitor_is_mr_mrs";

    // Registration and payment
    public static final String REGISTRATION_ORDER_ID = "registration_order_id";
    public static final String REGISTRATION_STATUS = "registration_status";
    public static final String REGISTRATION_TYPE = "registration_type";
    /**
     * Each payment-for value is a distinct lowercase word; the spellings of the constant names
     * differ from the strings they hold.
     */
    public static final String PAYMENTFORTYPE_MAINTENANCE = "maintenance";
    public static final String PAYMENTFORTYPE_BILL = "bill";
    public static final String PAYMENTFORTYPE_FACILITY = "facility";
    public static final String PAYMENTFORTYPE_FACILITY_BOOKING = "facility_booking";
    public static final String PAYMENTFORTYPE_EVENT = "event";
    public static final String PAYMENTFORTYPE_PENALTY = "penalty";
    public static final String PAYMENTFORTYPE_PACAKGE_PLAN = "package_plan";
    public static final String PAYMENTFORTYPE_PACAKGE_REGISTARTION = "package_registration";
    public static final String BUY_SELL_PLAN = "buy_sell_plan";
    public static final String BUY_SELL_PRIORITY = "buy_sell_priority";
    public static final String BUY_PROPERTY_PLAN = "buy_property_plan";
    /**
     * A single character written as a Unicode escape.
     */
    public static final String RUPEES_SYMBOL = "\u20B9";

    // Chat
    public static final String MSG_TYPE_TEXT = "0";
    /**
     * Message type codes run "0" to "6". MSG_SENDED, MSG_READED, the CHAT_WITH_ codes, RESIDENT
     * and GATEKEEPER reuse the same digits, so a code has meaning only next to the field it was
     * read from. SERVICE_PROVIDER is text, not a digit code.
     */
    public static final String MSG_TYPE_IMAGE = "1";
    public static final String MSG_TYPE_FILE = "2";
    public static final String MSG_TYPE_AUDIO = "3";
    public static final String MSG_TYPE_LOCATION = "4";
    public static final String MSG_TYPE_CONTACT = "5";
    public static final String MSG_TYPE_VIDEO = "6";
    public static final String MSG_SENDED = "0";
    public static final String MSG_READED = "1";
    /**
     * An int, unlike the string codes around it.
     */
    public static final int CHAT_PAGE_LIMIT = 20;
    public static final String CHAT_WITH_RESIDENT = "0";
    public static final String CHAT_WITH_GATEKEEPER = "1";
    public static final String CHAT_WITH_SERVICE_PROVIDER = "2";
    public static final String RESIDENT = "0";
    public static final String GATEKEEPER = "1";
    public static final String SERVICE_PROVIDER = "Service Provider";
    public static final String FIRE_CHAT = "fireChat";
    public static final String FIRE_CHAT_GROUP = "fireChatGroup";
    public static final String SUBSCRIBE = "subscribe";
    public static final String UNSUBSCRIBE = "unsubscribe";
    /**
     * Held as a String, so code that needs a Uri must parse it first.
     */
    public static final String IMAGECHOOSERCHATGROUPTRIGGER = "content://com.daldalix.imagechooser/chatgroup";

    // Timeline, events, games
    public static final String FEED_TEXT = "0";
    /**
     * The feed, event, poll and game codes also reuse small digit strings, so they too carry
     * meaning only within their own field.
     */
    public static final String FEED_IMAGE = "1";
    public static final String FEED_VIDEO = "2";
    public static final String FEED_VENDOR_CARD = "3";
    public static final String EVENT_FREE = "0";
    public static final String EVENT_PAID = "1";
    public static final String EVENT_EDIT = "edit";
    public static final String EVENT_I_AM_INTERESTED = "interested";
    public static final String EVENT_BOOKING_OPEN = "1";
    public static final String EVENT_TYPE = "event_type";
    public static final String OBJECT = "object";
    public static final String OPEN_POLL = "0";
    /**
     * The game states run "0" to "3" in the order the names give.
     */
    public static final String GAME_NOT_STARTED = "0";
    public static final String GAME_WILL_START = "1";
    public static final String GAME_IS_STARTED = "2";
    public static final String GAME_OVER = "3";
    public static final String KBG_FIFTY_FIFTY = "fifty_fifty";
    public static final String KBG_AUDIENCE_POLL = "audience_poll";
    public static final String KBG_PHONE_FRIEND = "phone_friend";
    public static final String KBG_SWAP_QUESTION = "swap_question";
    /**
     * Question and answer flags are ints 0 and 1, not strings like the codes above.
     */
    public static final int INT_QUESTION_FLAG = 0;
    public static final int INT_ANSWER_FLAG = 1;
    public static final int CREDAI_ADAPTER_SIZE = 5;
    public static final String MENU_ID_TIMELINE = "timeline";
    public static final String MENU_ID_GREETING = "greeting";
    public static final String MENU_ID_GEO_TAG = "geo_tag";

    // Language text keys
    public static final String JKEY_ERROR = "error";
    /**
     * Text lookups must use this key exactly as written here.
     */
    public static final String JKEY_ERROR_MSG = "somthing_went_wrong";
    public static final String JKEY_OK = "ok";
    public static final String JKEY_NOTICE_BOARD = "notice_board";

    // Notifications
    public static final String NOTIFICATION_CHANNEL_ID = "daldalix_channel";
    /**
     * The channel's name and description are fixed English text.
     */
    public static final String NOTIFICATION_CHANNEL_NAME = "Daldalix";
    public static final String NOTIFICATION_CHANNEL_DESCRIPTION = "Daldalix notifications";
    /**
     * If used as a notification id, posting again under it replaces the earlier notification
     * rather than adding a second one.
     */
    public static final int SOS_NOTIFICATION_ID = 1001;

    // Do-not-disturb auto window
    public static final boolean DND_AUTO = false;
    /**
     * DND_AUTO is a compile-time false, so callers receive the literal. The start time is later in
     * the day than the end time, so the window spans midnight.
     */
    public static final String DND_AUTO_START_TIME = "22:00";
    public static final String DND_AUTO_END_TIME = "07:00";

    /**
     * Evaluated once at class load from the running device's SDK level. VERSION_CODES.S is API 31
     * and TIRAMISU is API 33, so each flag is true only on older devices.
     */
    public static final boolean belowAndroid12 = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S;
    public static final boolean belowAndroid13 = android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.TIRAMISU;

    // Values handed from one screen to the next
    public static String BACKIMG;
    /**
     * Shared mutable state. Each field is null, false or 0 until some code sets it, except
     * TRANSECTION_ID, which starts non-null. Values outlive the screen that set them and stay
     * until they are overwritten or the process ends. Nothing here locks, so writers and readers
     * must agree on the order of use.
     */
    public static String SOCIETY_PHONE;
    public static String SOCIETY_EMAIL;
    public static String SOCIETY_WEBSITE;
    public static String TRANSECTION_ID = "";
    public static String PAYMENT_STATUS;
    public static String COMAN_QTY_AMOUNT;
    public static String POST_TEXT_STATUS_PATH;
    public static String homePageVideo;
    public static String chatVideo;
    public static String timeVideo;
    public static String settingVideo;
    public static boolean IS_LANGUAGE_CHANGE;
    public static boolean isAudio;
    public static boolean isBackground;
    public static int Count;
    public static JSONObject mainObjectJSON;
    /**
     * A single slot, so storing a new player drops this class's reference to the old one.
     */
    public static MediaPlayer mediaPlayer;
    public static Intent svc;
    public static NotificationManager visitorNotificationNM;
    public static Uri outputFile;
    public static Uri outputCameraFile;
    public static MultipartBody.Part partFilePick;
    public static MultipartBody.Part partsFilePick;
    public static RequestBody requestBodyWorkReportFile;
    /**
     * These lists start null, so a caller must assign a list before adding to one.
     */
    public static List<MultipartBody.Part> attachmentList;
    public static List<RequestBody> registration_document_title;
    public static List<RequestBody> vehicle_type;
    public static List<RequestBody> vehicle_model;
    public static List<RequestBody> vehicle_rto_number;
    public static List<RequestBody> allotted_parking_no;
    public static PropertyDetailsResponse propertyDetailsResponse;

    /** The backend's picture of a payment gateway, named after it in lower case without spaces. */
    public static String paymentGetNameImage(String gatewayName) {
        // gatewayName must not be null, or toLowerCase throws. For example, "Net Banking" becomes
        // OLD_PATH plus "payment/netbanking.png". Only spaces are removed; other characters pass
        // through as given.
        return OLD_PATH + "payment/" + gatewayName.toLowerCase().replace(" ", "") + ".png";
    }

    /** The reply envelope some screens read before the typed parse; T is the payload's type. */
    public static class CommonResponse<T> {
        /**
         * Gson maps the JSON keys "Response" and "Message" onto these fields by SerializedName.
         * Expose matters only when Gson is built to skip unannotated fields. A key missing from
         * the reply leaves false here and null for Message.
         */
        @Expose
        @SerializedName("Response")
        public boolean Response;
        @Expose
        @SerializedName("Message")
        public String Message;
    }
}
