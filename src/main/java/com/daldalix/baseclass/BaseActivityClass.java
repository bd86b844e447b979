package com.daldalix.baseclass;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.LanguagePreferenceManager;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import butterknife.ButterKnife;

/**
 * The screens' common start: sets the layout getContentView names, binds its views, prepares the
 * preferences, Tools and the backend clients, then hands over to onViewReady.
 */
public abstract class BaseActivityClass extends AppCompatActivity {

    public PreferenceManager preferenceManager;
    public LanguagePreferenceManager languagePreferenceManager;
    public Tools tools;
    public RestCall callCommonUrl;
    public RestCall callMainUrl;
    public RestCall callMasterUrl;
    public RestCall residentApiNew;

    public abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        languagePreferenceManager = new LanguagePreferenceManager(this);
        tools = new Tools(this);
        callCommonUrl = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        callMainUrl = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        callMasterUrl = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        String baseUrl = preferenceManager.getBaseUrl();
        // The society's own address is known only once a society is chosen
        if (Tools.isValidUrl(baseUrl)) {
            residentApiNew = RestClient.createService(RestCall.class, baseUrl, VariableBag.MAIN_KEY);
        }
        onViewReady(savedInstanceState, getIntent());
    }

    /** Called once the layout is set and bound; subclasses start their screen here. */
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
    }

    /** The signed client of the user's society, built from the stored session. */
    public RestCall getCallSociety() {
        return RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
    }

    /** A client of the society at baseUrl with its api key, before any session exists. */
    public RestCall getCallSocietyWithCustomValue(String baseUrl, String apiKey) {
        return RestClient.createService(RestCall.class, baseUrl, apiKey);
    }

    /** A signed client of the society at baseUrl for the given member, outside the current session. */
    public RestCall getCallSocietyWithCustomValue(String baseUrl, String apiKey, String userId, String userMobile,
                                                  String societyId) {
        return RestClient.createService(RestCall.class, baseUrl, apiKey, userId,
                Tools.getCurrentPassword(societyId, userId, userMobile));
    }
}
