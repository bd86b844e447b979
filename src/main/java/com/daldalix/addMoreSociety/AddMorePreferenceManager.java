/*
 * Keeps the details of a society being added, such as its id, name, language id, base URL and API
 * key, in one private SharedPreferences file that is separate from the main session's preferences.
 * Each typed getter and setter goes through the two string helpers, so every value is stored as a
 * string and an absent key reads as an empty string. getJSONKeyStringObject looks its texts up in
 * the JSON that setJSONPref stores under VariableBag.LANGUAGE_ADD_MORE, so that JSON must be saved
 * before any text is read.
 */
package com.daldalix.addMoreSociety;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldalix.utils.VariableBag;
import com.google.gson.Gson;

import org.json.JSONObject;

/**
 * Settings of the society being added while another one stays logged in: kept in their own
 * SharedPreferences file so the current session's settings are untouched. The app texts come
 * from the language JSON saved under VariableBag.LANGUAGE_ADD_MORE.
 */
public class AddMorePreferenceManager {

    /**
     * This is the file name, and changing it leaves earlier values behind in the old file.
     */
    private static final String PREF_NAME = "daldalix_add_more_pref";
    private static final String SOCIETY_ID = "society_id";
    private static final String SOCIETY_NAME = "society_name";
    private static final String LANGUAGE_ID = "language_id";
    private static final String BASE_URL = "base_url";
    private static final String API_KEY = "api_key";
    private static final String BACK_BANNER = "back_banner";

    private final SharedPreferences sharedPreferences;

    public AddMorePreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setKeyValueString(String key, String value) {
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read right after this call already sees the new value.
        sharedPreferences.edit().putString(key, value).apply();
    }

    private String getKeyValueString(String key) {
        // The default "" means a key that was never set reads as an empty string, not null.
        return sharedPreferences.getString(key, "");
    }

    public String getSocietyId() {
        return getKeyValueString(SOCIETY_ID);
    }

    public void setSocietyId(String societyId) {
        setKeyValueString(SOCIETY_ID, societyId);
    }

    public String getSocietyName() {
        return getKeyValueString(SOCIETY_NAME);
    }

    public void setSocietyName(String societyName) {
        setKeyValueString(SOCIETY_NAME, societyName);
    }

    public String getLanguageId() {
        return getKeyValueString(LANGUAGE_ID);
    }

    public void setLanguageId(String languageId) {
        setKeyValueString(LANGUAGE_ID, languageId);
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

    public String getBackBanner() {
        return getKeyValueString(BACK_BANNER);
    }

    public void setObject(String key, Object object) {
        // The object is stored as its Gson JSON text, which Gson can read back against the same
        // type.
        setKeyValueString(key, new Gson().toJson(object));
    }

    public void setJSONPref(String key, String json) {
        setKeyValueString(key, json);
    }

    public String getJSONKeyStringObject(String key) {
        String json = sharedPreferences.getString(VariableBag.LANGUAGE_ADD_MORE, "");
        // An empty or blank stored JSON gives "" without parsing. Text that fails to parse also
        // gives "", and so does a missing key, through optString's default.
        if (json.trim().isEmpty()) {
            return "";
        }
        try {
            return new JSONObject(json).optString(key, "");
        } catch (Exception e) {
            return "";
        }
    }
}
