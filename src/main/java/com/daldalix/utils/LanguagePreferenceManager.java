package com.daldalix.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.daldalix.AppLevel;

import org.json.JSONObject;

/**
 * Keeps the downloaded language JSON and the chosen language apart from the session settings, so
 * the texts survive a logout.
 */
public class LanguagePreferenceManager {

    private static final String PREF_NAME = "daldalix_language_pref";
    private static final String LANGUAGE_ID = "language_id";

    private final SharedPreferences sharedPreferences;

    public LanguagePreferenceManager() {
        this(AppLevel.getInstance());
    }

    public LanguagePreferenceManager(Context context) {
        sharedPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public void setJSONPref(String key, String json) {
        sharedPreferences.edit().putString(key, json).apply();
    }

    public String getJSONPref(String key) {
        return sharedPreferences.getString(key, null);
    }

    public void setLanguageId(String languageId) {
        sharedPreferences.edit().putString(LANGUAGE_ID, languageId).apply();
    }

    /** The text under key in the language JSON of the current society, else defaultValue. */
    public String getJSONKeyStringObject(String key, String defaultValue) {
        String json = getJSONPref(VariableBag.LANGUAGE + new PreferenceManager(AppLevel.getInstance()).getSocietyId());
        if (json == null || json.trim().isEmpty()) {
            return defaultValue;
        }
        try {
            return new JSONObject(json).optString(key, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }
}
