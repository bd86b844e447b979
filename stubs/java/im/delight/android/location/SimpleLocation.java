// Stand-in for Android-SimpleLocation (com.github.delight-im:Android-SimpleLocation), which no registry
// serves: reads the position from android.location.LocationManager (GPS and network providers); the
// last fix is kept for every instance in mCachedPosition.
package im.delight.android.location;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;
import android.provider.Settings;

import androidx.annotation.NonNull;

public class SimpleLocation {
    private static final long INTERVAL_MS = 10_000;
    public static Location mCachedPosition;

    private final LocationManager locationManager;
    private Location position;
    private final LocationListener listener = new LocationListener() {
        @Override
        public void onLocationChanged(@NonNull Location location) {
            position = location;
            mCachedPosition = location;
        }
    };

    public SimpleLocation(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public boolean hasLocationEnabled() {
        return locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
                || locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
    }

    @SuppressLint("MissingPermission")
    public void beginUpdates() {
        endUpdates();
        // This stub requests updates from each enabled provider, GPS and network alike. The
        // library instead requests them from the single provider that its accuracy setting picks.
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.isProviderEnabled(provider)) {
                locationManager.requestLocationUpdates(provider, INTERVAL_MS, 0f, listener, Looper.getMainLooper());
            }
        }
    }

    public void endUpdates() {
        locationManager.removeUpdates(listener);
    }

    public double getLatitude() {
        Location location = getPosition();
        return location == null ? 0.0 : location.getLatitude();
    }

    public double getLongitude() {
        Location location = getPosition();
        return location == null ? 0.0 : location.getLongitude();
    }

    @SuppressLint("MissingPermission")
    private Location getPosition() {
        if (position != null) {
            return position;
        }
        if (mCachedPosition != null) {
            return mCachedPosition;
        }
        try {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                Location last = locationManager.getLastKnownLocation(provider);
                if (last != null) {
                    return last;
                }
            }
        } catch (SecurityException e) {
            // no location permission: no position
        }
        return null;
    }

    public static void openSettings(Context context) {
        context.startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
