package playservicesstub;

import android.app.Activity;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;

/**
 * Stand-in for Google Play services' location clients, read from the device's LocationManager: the
 * location-settings check is satisfied while a GPS or network provider is on (else it cannot be changed from
 * here), and the last location is the newest one the enabled providers know. A Robolectric shadow, named in
 * src/test/resources/robolectric.properties.
 */
@Implements(LocationServices.class)
public class ShadowLocationServices {

    @Implementation
    protected static SettingsClient getSettingsClient(Activity activity) {
        return client(SettingsClient.class, "checkLocationSettings", () -> {
            LocationManager device = activity.getSystemService(LocationManager.class);
            boolean gps = device.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = device.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            if (!gps && !network) {
                return Tasks.forException(new ApiException(new Status(LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE)));
            }
            LocationSettingsStates states = new LocationSettingsStates(gps, network, false,
                    device.getAllProviders().contains(LocationManager.GPS_PROVIDER),
                    device.getAllProviders().contains(LocationManager.NETWORK_PROVIDER), false);
            return Tasks.forResult(new LocationSettingsResponse(new LocationSettingsResult(Status.RESULT_SUCCESS, states)));
        });
    }

    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Activity activity) {
        return client(FusedLocationProviderClient.class, "getLastLocation", () -> {
            LocationManager device = activity.getSystemService(LocationManager.class);
            Location newest = null;
            for (String provider : device.getProviders(true)) {
                Location last = device.getLastKnownLocation(provider);
                if (last != null && (newest == null || last.getTime() > newest.getTime())) {
                    newest = last;
                }
            }
            return Tasks.forResult(newest);
        });
    }

    /** A client of the type whose one member called by the app answers the task; its other members are not stood in. */
    private static <T> T client(Class<T> type, String member, java.util.function.Supplier<Task<?>> answer) {
        return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, (proxy, m, args) -> {
            if (m.getName().equals(member)) {
                return answer.get();
            }
            if (m.getDeclaringClass() == Object.class) {
                return m.getName().equals("equals") ? (Object) (proxy == args[0])
                        : m.getName().equals("hashCode") ? (Object) System.identityHashCode(proxy) : type.getName();
            }
            throw new UnsupportedOperationException(type.getSimpleName() + "." + m.getName() + " is not stood in");
        }));
    }
}
