package com.daldalix.baseclass;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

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
    /** The app text for a failed request, in the chosen language. */
    public String SomethingWentWrongMsg;
    /** The device's last known position, once a location permission is granted (see onResume). */
    public Location location;

    public abstract int getContentView();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getContentView());
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        languagePreferenceManager = new LanguagePreferenceManager(this);
        tools = new Tools(this);
        SomethingWentWrongMsg = preferenceManager.getJSONKeyStringObject("something_went_wrong");
        callCommonUrl = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, VariableBag.MAIN_KEY);
        callMainUrl = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        callMasterUrl = RestClient.createService(RestCall.class, VariableBag.MAIN_URL, VariableBag.MAIN_KEY);
        String baseUrl = preferenceManager.getBaseUrl();
        // The society's own address is known only once a society is chosen
        if (Tools.isValidUrl(baseUrl)) {
            residentApiNew = RestClient.createService(RestCall.class, baseUrl, VariableBag.MAIN_KEY);
        }
        takeLastLocation(); // screens read it in onViewReady
        onViewReady(savedInstanceState, getIntent());
    }

    @Override
    protected void onResume() {
        super.onResume();
        takeLastLocation();
    }

    /** With a location permission granted, takes the newest last known position of the enabled providers. */
    private void takeLastLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        LocationManager locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
        if (locationManager == null) {
            return;
        }
        for (String provider : locationManager.getProviders(true)) {
            Location last = locationManager.getLastKnownLocation(provider);
            if (last != null && (location == null || last.getTime() > location.getTime())) {
                location = last;
            }
        }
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

    public void showToast(String message) {
        tools.showToast(message);
    }

    public void hideLoading() {
        tools.hideLoading();
    }

    /** A snackbar on this screen with the message; the status reads as in Tools.snackBar. */
    public void callSnackBar(String status, String message) {
        Tools.snackBar(status, message, 0, findViewById(android.R.id.content));
    }

    /** The text in black on white, one row a line, at textSize px with padding px around it. */
    public Bitmap textAsBitmap(Context context, String text, float textSize, float padding) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.BLACK);
        paint.setTextSize(textSize);
        String[] lines = text.split("\n");
        float width = 1f;
        for (String line : lines) {
            width = Math.max(width, paint.measureText(line));
        }
        float lineHeight = paint.getFontSpacing();
        Bitmap bitmap = Bitmap.createBitmap((int) (width + 2 * padding), (int) (lines.length * lineHeight + 2 * padding), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        float y = padding - paint.ascent();
        for (String line : lines) {
            canvas.drawText(line, padding, y, paint);
            y += lineHeight;
        }
        return bitmap;
    }
}
