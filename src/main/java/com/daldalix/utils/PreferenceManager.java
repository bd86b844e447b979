/*
 * Stores session values, settings and cached models in one private SharedPreferences file; writes
 * go through apply, so a new value is readable in memory at once while the disk write happens
 * later. Many public names are aliases for the same read or write, and models pass through Gson as
 * JSON strings, with TypeToken keeping list element types. App texts are keyed by
 * VariableBag.LANGUAGE plus the current society id, so the text lookups follow whichever id
 * setSocietyId last stored. setLoginModel fills the session keys from a login reply, and
 * logOutUser clears the whole file.
 */
package com.daldalix.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import com.daldalix.AppLevel;
import com.daldalix.helper.EmojiHelper;
import com.daldalix.housie.SaveTicketDetails;
import com.daldalix.networkResponce.EmojiResponse;
import com.daldalix.networkResponce.FamilyMemberResponse;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.networkResponce.HousieJoinRoomResponse;
import com.daldalix.networkResponce.LoginResponse;
import com.daldalix.networkResponce.MemberListResponse;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.reflect.TypeToken;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The app's settings and session, kept in one SharedPreferences file. Models are kept as JSON.
 * The app texts come from the language JSON stored under VariableBag.LANGUAGE plus the society id.
 */
public class PreferenceManager {

    /**
     * Package-private, so classes in this package can open the same file by this name.
     */
    static final String PREF_NAME = "daldalix_pref";
    /**
     * Re-exports VariableBag's success code under this class.
     */
    public static final String SUCCESS_CODE = VariableBag.SUCCESS_CODE;

    private static final String SOCIETY_ID = "society_id";
    private static final String REGISTERED_USER_ID = "registered_user_id";
    private static final String LANGUAGE_ID = "language_id";
    private static final String UNIT_ID = "unit_id";
    private static final String BLOCK_ID = "block_id";
    private static final String FLOOR_ID = "floor_id";
    private static final String BASE_URL = "base_url";
    private static final String API_KEY = "api_key";
    private static final String CHAT_USER_ID = "chat_user_id";
    private static final String LOGIN_SESSION = "login_session";
    private static final String BLOCKED_POSTS = "blocked_posts";

    private final SharedPreferences sharedPreferences;
    /**
     * One Gson per instance, used for every model read and write below.
     */
    private final Gson gson = new Gson();

    /**
     * Uses AppLevel.getInstance() as the Context.
     */
    public PreferenceManager() {
        this(AppLevel.getInstance());
    }

    /**
     * The platform hands back one shared SharedPreferences object per file name within a process,
     * so every PreferenceManager instance sees the others' writes at once.
     */
    public PreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    // Plain key/value access

    public String getKeyValueString(String key) {
        // A missing key reads as an empty string, never null, so callers cannot tell an unset
        // value from a stored empty one; most getters below inherit this.
        return sharedPreferences.getString(key, "");
    }

    public String getKeyValueStringWithZero(String key) {
        // A missing key reads as "0" instead.
        return sharedPreferences.getString(key, "0");
    }

    public void setKeyValueString(String key, String value) {
        // apply() updates memory at once and writes to disk later. Passing a null value removes
        // the key, which setUri relies on to clear a ringtone.
        sharedPreferences.edit().putString(key, value).apply();
    }

    /**
     * putKeyValueString, setKeyValue and saveStringInPreference are the same write under other
     * names; getStringValue and getValue below are the same read.
     */
    public void putKeyValueString(String key, String value) {
        setKeyValueString(key, value);
    }

    public void setKeyValue(String key, String value) {
        setKeyValueString(key, value);
    }

    public void saveStringInPreference(String key, String value) {
        setKeyValueString(key, value);
    }

    public String getStringValue(String key) {
        return getKeyValueString(key);
    }

    public String getValue(String key) {
        return getKeyValueString(key);
    }

    public boolean getKeyValueBoolean(String key) {
        // Defaults to false. Reading a key stored with another type, such as a string, makes
        // SharedPreferences throw ClassCastException, so each key must be read and written with
        // one type.
        return sharedPreferences.getBoolean(key, false);
    }

    public void setKeyValueBoolean(String key, boolean value) {
        sharedPreferences.edit().putBoolean(key, value).apply();
    }

    public int getKeyValueInt(String key) {
        // Missing keys read as 0, which is also the default for the version codes and chat counts
        // below.
        return sharedPreferences.getInt(key, 0);
    }

    public void setKeyValueInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public void removePref(Context context, String key) {
        sharedPreferences.edit().remove(key).apply();
    }

    public void clearPreferences() {
        // Removes every key in this file: session ids, flags, cached models, the blocked-post set
        // and any language JSON stored here through setJSONPref.
        sharedPreferences.edit().clear().apply();
    }

    public void clearAllPrefs() {
        clearPreferences();
    }

    // Session

    public String getSocietyId() {
        return getKeyValueString(SOCIETY_ID);
    }

    public void setSocietyId(String societyId) {
        // Read under the old id before it is replaced. Example: current society 12 holds texts and
        // new id 15 holds none, so the texts are copied to LANGUAGE+15; if 15 already has texts of
        // its own, nothing is copied.
        String texts = getJSONPref(VariableBag.LANGUAGE + getSocietyId());
        if (texts != null && getJSONPref(VariableBag.LANGUAGE + societyId) == null) {
            setJSONPref(VariableBag.LANGUAGE + societyId, texts); // the texts downloaded before this society was chosen go on with it
        }
        // Written last, so getLanguageJson reads the new society's key from here on.
        setKeyValueString(SOCIETY_ID, societyId);
    }

    public String getRegisteredUserId() {
        return getKeyValueStringWithZero(REGISTERED_USER_ID); // "0": nobody signed in (a visitor)
    }

    public void setRegisteredUserId(String userId) {
        setKeyValueString(REGISTERED_USER_ID, userId);
    }

    public String getLanguageId() {
        return getKeyValueString(LANGUAGE_ID);
    }

    public void setLanguageId(String languageId) {
        setKeyValueString(LANGUAGE_ID, languageId);
    }

    public String getUnitId() {
        return getKeyValueString(UNIT_ID);
    }

    public void setUnitId(String unitId) {
        setKeyValueString(UNIT_ID, unitId);
    }

    public String getBlockId() {
        return getKeyValueString(BLOCK_ID);
    }

    public void setBlockId(String blockId) {
        setKeyValueString(BLOCK_ID, blockId);
    }

    public String getFloorId() {
        return getKeyValueString(FLOOR_ID);
    }

    public void setFloorId(String floorId) {
        setKeyValueString(FLOOR_ID, floorId);
    }

    public String getBaseUrl() {
        return getKeyValueString(BASE_URL);
    }

    public void setBaseUrl(String baseUrl) {
        setKeyValueString(BASE_URL, baseUrl);
    }

    public String getApiKey() {
        return getKeyValueString(API_KEY);
    }

    public void setApikey(String apiKey) {
        setKeyValueString(API_KEY, apiKey);
    }

    public String getChatUserId() {
        return getKeyValueString(CHAT_USER_ID);
    }

    public void setChatUserId(String chatUserId) {
        setKeyValueString(CHAT_USER_ID, chatUserId);
    }

    public String getUserName() {
        return getKeyValueString(VariableBag.FULL_NAME);
    }

    public void setUserFullName(String key, String name) {
        setKeyValueString(key, name);
    }

    public String getCommonUserMobile() {
        return getKeyValueString(VariableBag.USER_Mobile);
    }

    public String getSocietyName() {
        return getKeyValueString("society_name");
    }

    public void setSocietyName(String name) {
        setKeyValueString("society_name", name);
    }

    public void setSocietyCity(String city) {
        setKeyValueString("society_city", city);
    }

    public void setSocietyLogo(String logo) {
        setKeyValueString("society_logo", logo);
    }

    public String getBlockUnitName() {
        return getKeyValueString("block_unit_name");
    }

    public void setBlockUnitName(String name) {
        setKeyValueString("block_unit_name", name);
    }

    public String getCompanyName() {
        return getKeyValueString(VariableBag.Company_Name);
    }

    public void setCompanyName(String name) {
        setKeyValueString(VariableBag.Company_Name, name);
    }

    public String getGstNumber() {
        return getKeyValueString("gst_number");
    }

    public String getDesignationName() {
        return getKeyValueString(VariableBag.Designation);
    }

    public void setDesignationName(String designation) {
        setKeyValueString(VariableBag.Designation, designation);
    }

    public String getUserGender() {
        return getKeyValueString(VariableBag.GENDER);
    }

    public void setUserGender(String gender) {
        setKeyValueString(VariableBag.GENDER, gender);
    }

    public String getAboutSelf() {
        return getKeyValueString("about_self");
    }

    public void setAboutSelf(String about) {
        setKeyValueString("about_self", about);
    }

    public String getCountryID() {
        return getKeyValueString("country_id");
    }

    public void setCountryID(String id) {
        setKeyValueString("country_id", id);
    }

    public String getStateID() {
        return getKeyValueString("state_id");
    }

    public void setStateID(String id) {
        setKeyValueString("state_id", id);
    }

    public String getCityID() {
        return getKeyValueString("city_id");
    }

    public void setCityID(String id) {
        setKeyValueString("city_id", id);
    }

    public String getCurrentSociety(String key) {
        // Unlike most getters this returns null for a missing key; setLoginModel stores the id
        // under "currentSociety".
        return sharedPreferences.getString(key, null);
    }

    public void setCurrentSociety(String key, String societyId) {
        setKeyValueString(key, societyId);
    }

    /**
     * Returns the society id itself.
     */
    public String getUserSocietyDomainName() {
        return getSocietyId();
    }

    /** The first letters of the society's words, as shown above shared posts. */
    public String getHeaderInitials() {
        StringBuilder initials = new StringBuilder();
        // Trimmed and then split on runs of whitespace, so "green park  homes" gives GPH. An empty
        // name splits into one empty word, which the check below skips, giving an empty string.
        for (String word : getSocietyName().trim().split("\\s+")) {
            if (!word.isEmpty()) {
                initials.append(Character.toUpperCase(word.charAt(0)));
            }
        }
        return initials.toString();
    }

    /**
     * Defaults to false; setLoginModel sets it, and deleteLoginSession or removeLoginSession clear
     * only this flag while the other keys stay.
     */
    public boolean getLoginSession() {
        return getKeyValueBoolean(LOGIN_SESSION);
    }

    public void setLoginSession() {
        setKeyValueBoolean(LOGIN_SESSION, true);
    }

    public void deleteLoginSession() {
        setKeyValueBoolean(LOGIN_SESSION, false);
    }

    public void removeLoginSession() {
        deleteLoginSession();
    }

    /**
     * Keeps what the OTP check answered as AddMoreLoginActivity keeps a society's login: the member's
     * first unit with its society (LoginResponse under the society id, read by the dashboard), the
     * society as the current one in the lists societyIds/societyNames, and the member's keys.
     */
    public void setLoginModel(Object responseData, Object profilePictureList, Object societyData, String baseUrlWebLink) {
        // Starts from societyData's fields; societyData must serialise to a JSON object or
        // getAsJsonObject throws, and null starts from an empty object.
        JsonObject login = societyData == null ? new JsonObject() : gson.toJsonTree(societyData).getAsJsonObject();
        JsonElement data = gson.toJsonTree(responseData);
        // Null when the reply is not an object or has no user_list, which leaves only the society
        // fields.
        JsonArray units = data.isJsonObject() ? data.getAsJsonObject().getAsJsonArray("user_list") : null;
        if (units != null && units.size() > 0) {
            // Copies the first unit's fields over the society's, so a field present in both takes
            // the unit's value. Example: society {society_id 7, society_name A} and unit {user_id
            // 3, unit_id 9} merge into one object with all four fields, read as one LoginResponse.
            for (Map.Entry<String, JsonElement> field : units.get(0).getAsJsonObject().entrySet()) {
                login.add(field.getKey(), field.getValue());
            }
        }
        LoginResponse loginResponse = gson.fromJson(login, LoginResponse.class);
        // Without a society id no session key is written, yet the web link and the login flag
        // below are still set.
        if (loginResponse.getSocietyId() != null) {
            // The whole merged response is cached with the society id as its key.
            setObject(loginResponse.getSocietyId(), loginResponse);
            ArrayList<String> ids = getArrayList("societyIds");
            ArrayList<String> names = getArrayList("societyNames");
            // The two lists stay parallel: an id and its name are appended together and only once,
            // so index i of one matches index i of the other, and a known id keeps its first
            // stored name.
            if (!ids.contains(loginResponse.getSocietyId())) {
                ids.add(loginResponse.getSocietyId());
                names.add(loginResponse.getSocietyName());
                setArrayList("societyIds", ids);
                setArrayList("societyNames", names);
            }
            setCurrentSociety("currentSociety", loginResponse.getSocietyId());
            // Goes through setSocietyId so the language texts are carried to the new id before the
            // switch.
            setSocietyId(loginResponse.getSocietyId());
            setRegisteredUserId(loginResponse.getUserId());
            setBlockId(loginResponse.getBlockId());
            setFloorId(loginResponse.getFloorId());
            setUnitId(loginResponse.getUnitId());
            setKeyValueString("mobile", loginResponse.getUserMobile());
            setKeyValueString(VariableBag.USER_Mobile, loginResponse.getUserMobile());
            setKeyValueString(VariableBag.Country_Code, loginResponse.getCountryCode());
            setKeyValueString("bloodGroup", loginResponse.getBloodGroup());
            setKeyValueString(VariableBag.FULL_NAME, loginResponse.getUserFullName());
            setKeyValueString("fullName", loginResponse.getUserFullName());
            setKeyValueString(VariableBag.FIRST_NAME, loginResponse.getUserFirstName());
            setKeyValueString(VariableBag.LAST_NAME, loginResponse.getUserLastName());
            setKeyValueString(VariableBag.USER_EMAIL, loginResponse.getUserEmail());
            setKeyValueString(VariableBag.USER_PROFILE, loginResponse.getUserProfilePic());
            setKeyValueString("userType", loginResponse.getUserType());
            setKeyValueString(VariableBag.USER_TYPE, loginResponse.getUserType());
        }
        setKeyValueString("base_url_web_link", baseUrlWebLink);
        setLoginSession();
    }

    /** Ends the session and opens the given screen as a new task. */
    public void logOutUser(Activity activity, Class<?> target) {
        // Cleared before the new screen starts, so that screen opens with no session.
        clearPreferences();
        Intent intent = new Intent(activity, target);
        // The target becomes the root of a fresh task and the old back stack is dropped, so Back
        // cannot return to signed-in screens.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
    }

    /** Ends the session, telling the user why when a message is given. */
    public void logoutUserSession(Activity activity, boolean showMessage, String message) {
        // The toast shows only when asked for and the message has text; Tools.logout runs either
        // way.
        if (showMessage && message != null && !message.isEmpty()) {
            Tools.toast(activity, message, VariableBag.ERROR);
        }
        Tools.logout(activity);
    }

    public void persistSOCIETYSUSPENDED(int value) {
        setKeyValueInt("society_suspended", value);
    }

    public void save_values() {
        sharedPreferences.edit().commit();
    }

    // Flags and settings

    public boolean getCompleteProfile() {
        return getKeyValueBoolean("complete_profile");
    }

    public void setCompleteProfile(boolean value) {
        setKeyValueBoolean("complete_profile", value);
    }

    public boolean getFirstSession() {
        // Defaults to true, unlike the flags read through getKeyValueBoolean, so a fresh install
        // counts as the first session; getFirstTime behaves the same.
        return sharedPreferences.getBoolean("first_session", true);
    }

    public void setFirstSession(boolean value) {
        setKeyValueBoolean("first_session", value);
    }

    public boolean getFirstTime() {
        return sharedPreferences.getBoolean("first_time", true);
    }

    public void setFirstTime(boolean value) {
        setKeyValueBoolean("first_time", value);
    }

    public boolean isFakeFCM() {
        return getKeyValueBoolean("fake_fcm");
    }

    public void setFakeFCM(boolean value) {
        setKeyValueBoolean("fake_fcm", value);
    }

    public boolean isSociety() {
        return getKeyValueBoolean(VariableBag.IS_SOCIETY);
    }

    public boolean getVPNCheck() {
        return getKeyValueBoolean("vpn_check");
    }

    public void setVPNCheck(boolean value) {
        setKeyValueBoolean("vpn_check", value);
    }

    public boolean getMenuChat() {
        return getKeyValueBoolean("menu_chat");
    }

    public void setMenuChat(boolean hide) {
        setKeyValueBoolean("menu_chat", hide);
    }

    public boolean getMenuTimeline() {
        return getKeyValueBoolean("menu_timeline");
    }

    public void setMenuTimeline(boolean hide) {
        setKeyValueBoolean("menu_timeline", hide);
    }

    public boolean getMenuMyActivity() {
        return getKeyValueBoolean("menu_my_activity");
    }

    public void setMenuMyActivity(boolean hide) {
        setKeyValueBoolean("menu_my_activity", hide);
    }

    public boolean getIsPostLikeComment() {
        return getKeyValueBoolean("post_like_comment");
    }

    public void setIsPostLikeComment(boolean value) {
        setKeyValueBoolean("post_like_comment", value);
    }

    public boolean getPublicMobileAction() {
        return getKeyValueBoolean("public_mobile_action");
    }

    public void setPublicMobileAction(boolean value) {
        setKeyValueBoolean("public_mobile_action", value);
    }

    public boolean getShowTransetionPopup() {
        return getKeyValueBoolean("show_transaction_popup");
    }

    public boolean getSosPinLock() {
        return getKeyValueBoolean("sos_pin_lock");
    }

    public void setSosPinLock(boolean value) {
        setKeyValueBoolean("sos_pin_lock", value);
    }

    public boolean getSystemLockSetting() {
        return getKeyValueBoolean("system_lock");
    }

    public void setSystemLockSetting(boolean value) {
        setKeyValueBoolean("system_lock", value);
    }

    public boolean getNotificationSoundSetting() {
        // Sound, and vibration below, default to on until set to false.
        return sharedPreferences.getBoolean("notification_sound", true);
    }

    public void setNotificationSoundSetting(boolean value) {
        setKeyValueBoolean("notification_sound", value);
    }

    public boolean getNotificationVibrationSetting() {
        return sharedPreferences.getBoolean("notification_vibration", true);
    }

    public void setNotificationVibrationSetting(boolean value) {
        setKeyValueBoolean("notification_vibration", value);
    }

    public String getIdCardType() {
        return getKeyValueString("id_card_type");
    }

    public void setIdCardType(String type) {
        setKeyValueString("id_card_type", type);
    }

    public String getPlotlatLongRequired() {
        return getKeyValueString("plot_lat_long_required");
    }

    public void setPlotlatLongRequired(String value) {
        setKeyValueString("plot_lat_long_required", value);
    }

    public String getPropertyDate() {
        return getKeyValueString("property_date");
    }

    public void setPropertyDate(String date) {
        setKeyValueString("property_date", date);
    }

    public String getExpireDailogShowDate() {
        return getKeyValueString("expire_dialog_show_date");
    }

    public void setExpireDailogShowDate(String date) {
        setKeyValueString("expire_dialog_show_date", date);
    }

    public String getLastTimelineId() {
        // Reads "0" when no timeline id is stored.
        return getKeyValueStringWithZero("last_timeline_id");
    }

    public void setLastTimeLineId(String feedId) {
        setKeyValueString("last_timeline_id", feedId);
    }

    public int getVersionLanguageCode() {
        return getKeyValueInt("version_language_code");
    }

    public void setVersionLanguageCode(int code) {
        setKeyValueInt("version_language_code", code);
    }

    public int getVersionCode() {
        return getKeyValueInt("version_code");
    }

    public void setVersionCode(int code) {
        setKeyValueInt("version_code", code);
    }

    public String getNoDataIcon() {
        return getKeyValueString("no_data_icon");
    }

    public void setNoDataIcon(String icon) {
        setKeyValueString("no_data_icon", icon);
    }

    public String getBackBanner() {
        return getKeyValueString("back_banner");
    }

    public void setBackBanner(String banner) {
        setKeyValueString("back_banner", banner);
    }

    public String getBgSplashUrl() {
        return getKeyValueString("bg_splash_url");
    }

    public void setBgSplashUrl(String url) {
        setKeyValueString("bg_splash_url", url);
    }

    public String getBgSplashColorCode() {
        return getKeyValueString("bg_splash_color_code");
    }

    public void setBgSplashColorCode(String color) {
        setKeyValueString("bg_splash_color_code", color);
    }

    public String getReadingSize() {
        // Read directly with "0" as the default, the same as getKeyValueStringWithZero.
        return sharedPreferences.getString("reading_size", "0");
    }

    public int getChatMemberCurrentCount() {
        return getKeyValueInt("chat_member_current_count");
    }

    public void setChatMemberCurrentCount(int count) {
        setKeyValueInt("chat_member_current_count", count);
    }

    public int getChatGateCurrentCount() {
        return getKeyValueInt("chat_gate_current_count");
    }

    public void setChatGateCurrentCount(int count) {
        setKeyValueInt("chat_gate_current_count", count);
    }

    public boolean isBlockPost(String feedId) {
        // A missing set reads as empty, so no post counts as blocked.
        return sharedPreferences.getStringSet(BLOCKED_POSTS, new HashSet<>()).contains(feedId);
    }

    public void setBlockPost(String feedId) {
        // The set getStringSet returns must not be changed in place, so a copy takes the new id
        // and is written back; adding an id that is already present changes nothing.
        Set<String> blocked = new HashSet<>(sharedPreferences.getStringSet(BLOCKED_POSTS, new HashSet<>()));
        blocked.add(feedId);
        sharedPreferences.edit().putStringSet(BLOCKED_POSTS, blocked).apply();
    }

    // Do not disturb

    public boolean getDNDStatus() {
        return getKeyValueBoolean("dnd_status");
    }

    public void setDNDStatus(boolean status) {
        setKeyValueBoolean("dnd_status", status);
    }

    public boolean getDNDIsCustom() {
        return getKeyValueBoolean("dnd_is_custom");
    }

    public void setDNDIsCustom(boolean custom) {
        setKeyValueBoolean("dnd_is_custom", custom);
    }

    public String getDNDStartTime() {
        return getKeyValueString("dnd_start_time");
    }

    public void setDNDStartTime(String time) {
        setKeyValueString("dnd_start_time", time);
    }

    public String getDNDEndTime() {
        return getKeyValueString("dnd_end_time");
    }

    public void setDNDEndTime(String time) {
        setKeyValueString("dnd_end_time", time);
    }

    public String getDNDEndDate() {
        return getKeyValueString("dnd_end_date");
    }

    public void setDNDEndDate(String date) {
        setKeyValueString("dnd_end_date", date);
    }

    public boolean isVisitorDNDInclude() {
        return getKeyValueBoolean("dnd_visitor_include");
    }

    public boolean isChildDNDInclude() {
        return getKeyValueBoolean("dnd_child_include");
    }

    // Ringtones: the chosen sound and its display name

    private Uri getUri(String key) {
        // A missing key gives null rather than an empty Uri.
        String value = sharedPreferences.getString(key, null);
        return value == null ? null : Uri.parse(value);
    }

    private void setUri(String key, Uri uri) {
        // A null Uri writes null, which removes the key, so the getter returns null again.
        setKeyValueString(key, uri == null ? null : uri.toString());
    }

    public Uri getRingtoneNotification() {
        return getUri(VariableBag.RINGTONE_NOTIFICATION);
    }

    public void setRingtoneNotification(Uri uri) {
        setUri(VariableBag.RINGTONE_NOTIFICATION, uri);
    }

    public Uri getRingtoneVisitor() {
        return getUri(VariableBag.RINGTONE_VISITOR);
    }

    public void setRingtoneVisitor(Uri uri) {
        setUri(VariableBag.RINGTONE_VISITOR, uri);
    }

    public Uri getRingtoneSOS() {
        return getUri(VariableBag.RINGTONE_SOS);
    }

    public void setRingtoneSOS(Uri uri) {
        setUri(VariableBag.RINGTONE_SOS, uri);
    }

    public Uri getRingtoneChild() {
        return getUri(VariableBag.RINGTONE_CHILD);
    }

    public void setRingtoneChild(Uri uri) {
        setUri(VariableBag.RINGTONE_CHILD, uri);
    }

    public void setRingtoneCourier(Uri uri) {
        setUri(VariableBag.RINGTONE_COURIER, uri);
    }

    public String getRingtoneNotificationName() {
        // The ringtone names read null when unset, unlike getKeyValueString's empty string.
        return sharedPreferences.getString(VariableBag.RINGTONE_NOTIFICATION + "_name", null);
    }

    public void setRingtoneNotificationName(String name) {
        setKeyValueString(VariableBag.RINGTONE_NOTIFICATION + "_name", name);
    }

    public String getRingtoneVisitorName() {
        return sharedPreferences.getString(VariableBag.RINGTONE_VISITOR + "_name", null);
    }

    public void setRingtoneVisitorName(String name) {
        setKeyValueString(VariableBag.RINGTONE_VISITOR + "_name", name);
    }

    public String getRingtoneSOSName() {
        return sharedPreferences.getString(VariableBag.RINGTONE_SOS + "_name", null);
    }

    public void setRingtoneSOSName(String name) {
        setKeyValueString(VariableBag.RINGTONE_SOS + "_name", name);
    }

    public String getRingtoneChildName() {
        return sharedPreferences.getString(VariableBag.RINGTONE_CHILD + "_name", null);
    }

    public void setRingtoneChildName(String name) {
        setKeyValueString(VariableBag.RINGTONE_CHILD + "_name", name);
    }

    public void setRingtoneCourierName(String name) {
        setKeyValueString(VariableBag.RINGTONE_COURIER + "_name", name);
    }

    // Models kept as JSON

    public void setObject(String key, Object object) {
        // Gson writes a null object as the text null, which getObject reads back as null.
        setKeyValueString(key, gson.toJson(object));
    }

    public void putObject(Object object, String key) {
        setObject(key, object);
    }

    public <T> T getObject(String key, Class<T> type) {
        String json = sharedPreferences.getString(key, null);
        // A missing or empty value gives null; stored text that does not fit the type makes Gson
        // throw JsonSyntaxException instead.
        if (json == null || json.isEmpty()) {
            return null;
        }
        return gson.fromJson(json, type);
    }

    /**
     * The same read under another name.
     */
    public <T> T getParsObj(String key, Class<T> type) {
        return getObject(key, type);
    }

    private <T> ArrayList<T> getList(String key, Type type) {
        String json = sharedPreferences.getString(key, null);
        // Never returns null: a missing value, an empty value or stored JSON null each give a new
        // empty list.
        if (json == null || json.isEmpty()) {
            return new ArrayList<>();
        }
        ArrayList<T> list = gson.fromJson(json, type);
        // The list is built fresh from the JSON, so changes to it stay out of storage until
        // written back, as setLoginModel does with the society lists.
        return list == null ? new ArrayList<>() : list;
    }

    public void setArrayList(String key, List<String> list) {
        setObject(key, list);
    }

    public ArrayList<String> getArrayList(String key) {
        // The anonymous TypeToken subclass keeps the element type, so Gson builds objects of that
        // type for each list here and below instead of generic maps.
        return getList(key, new TypeToken<ArrayList<String>>() {}.getType());
    }

    public void setArrayListModelEmojiHelper(String key, List<EmojiHelper> list) {
        setObject(key, list);
    }

    public void saveArrayListModelEmojiHelper(List<EmojiHelper> list, String key) {
        setObject(key, list);
    }

    public void setKeyValueModelEmojiHelper(String key, List<EmojiHelper> list) {
        setObject(key, list);
    }

    public ArrayList<EmojiHelper> getArrayListModelEmojiHelper(String key) {
        return getList(key, new TypeToken<ArrayList<EmojiHelper>>() {}.getType());
    }

    public void putArrayListModelEmojiResponse(String key, List<EmojiResponse.DataEmoji> list) {
        setObject(key, list);
    }

    public void setArrayListModelAppPackName(String key, List<HomeMenuResponse.AppPackName> list) {
        setObject(key, list);
    }

    public ArrayList<HomeMenuResponse.AppPackName> getArrayListModelAppPackName(String key) {
        return getList(key, new TypeToken<ArrayList<HomeMenuResponse.AppPackName>>() {}.getType());
    }

    public ArrayList<FamilyMemberResponse.Member> getArrayListModelMember(String key) {
        return getList(key, new TypeToken<ArrayList<FamilyMemberResponse.Member>>() {}.getType());
    }

    public void setArrayListModelMemberListResponse(String key, List<MemberListResponse.Member> list) {
        setObject(key, list);
    }

    public ArrayList<MemberListResponse.Member> getArrayListModelMemberListResponse(String key) {
        return getList(key, new TypeToken<ArrayList<MemberListResponse.Member>>() {}.getType());
    }

    public void setArrayListModelQuestion(String key, List<HousieJoinRoomResponse.Question> list) {
        setObject(key, list);
    }

    public ArrayList<HousieJoinRoomResponse.Question> getArrayListModelQuestion(String key) {
        return getList(key, new TypeToken<ArrayList<HousieJoinRoomResponse.Question>>() {}.getType());
    }

    public void setArrayListModelSaveTicketDetails(String key, List<SaveTicketDetails> list) {
        setObject(key, list);
    }

    public ArrayList<SaveTicketDetails> getArrayListModelSaveTicketDetails(String key) {
        return getList(key, new TypeToken<ArrayList<SaveTicketDetails>>() {}.getType());
    }

    // App texts from the stored language JSON

    public void setJSONPref(String key, String json) {
        setKeyValueString(key, json);
    }

    public String getJSONPref(String key) {
        return sharedPreferences.getString(key, null);
    }

    /** The language JSON of the current society, or an empty object when none is stored. */
    JSONObject getLanguageJson() {
        // Parsed afresh on each call, so every text lookup parses the whole JSON. A missing, blank
        // or malformed value yields an empty object, so lookups fall back to their defaults
        // instead of throwing.
        String json = getJSONPref(VariableBag.LANGUAGE + getSocietyId());
        if (json == null || json.trim().isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(json);
        } catch (Exception e) {
            return new JSONObject();
        }
    }

    public String getJSONKeyStringObject(String key) {
        // A missing key gives an empty string; getString, getJSONKeyString and getValueString
        // below are this same lookup.
        return getLanguageJson().optString(key, "");
    }

    public String getString(String key) {
        return getJSONKeyStringObject(key);
    }

    public String getJSONKeyString(String key) {
        return getJSONKeyStringObject(key);
    }

    public String getValueString(String key) {
        return getJSONKeyStringObject(key);
    }

    /** The text under key, or the key itself when the language JSON has none. */
    public String getJsonKeyBlankObject(String key) {
        // Example: with no save_btn entry this returns save_btn, so the screen shows the key
        // rather than a blank.
        return getLanguageJson().optString(key, key);
    }

    public JSONArray getJSONKeyArrayObject(String key) {
        // A missing key or a value that is not an array gives a new empty array.
        JSONArray array = getLanguageJson().optJSONArray(key);
        return array == null ? new JSONArray() : array;
    }

    public String getSomethingWentWrong() {
        // getJsonResponseMessage reads this same key, and both give an empty string when it is
        // missing.
        return getJSONKeyStringObject("somthing_went_wrong");
    }

    public String getJsonResponseStatus() {
        // These two return VariableBag constants, not stored values.
        return VariableBag.STATUS;
    }

    public String getJsonResponseSuccess() {
        return VariableBag.SUCCESS_CODE;
    }

    public String getJsonResponseMessage() {
        return getJSONKeyStringObject("somthing_went_wrong");
    }

    /** Every text of the language JSON by key. */
    public Map<String, String> getResourceLables() {
        // A new map on each call, filled from the parsed JSON; optString turns numbers and
        // booleans into text, and the map keeps no key order.
        Map<String, String> labels = new HashMap<>();
        JSONObject json = getLanguageJson();
        Iterator<String> keys = json.keys();
        while (keys.hasNext()) {
            String key = keys.next();
            labels.put(key, json.optString(key));
        }
        return labels;
    }
}
