package playservicesstub;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.google.android.gms.dynamic.IObjectWrapper;
import com.google.android.gms.dynamic.ObjectWrapper;
import com.google.android.gms.maps.internal.ICameraUpdateFactoryDelegate;
import com.google.android.gms.maps.internal.IMapFragmentDelegate;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.VisibleRegion;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.function.UnaryOperator;

/**
 * Stand-in for the maps renderer of Google Play services (what its CreatorImpl hands play-services-maps, over the
 * library's delegate interfaces): a map answers getMapAsync on the main looper, keeps its markers and its camera,
 * tells its camera-idle listener after each camera move, hands a tap on a marker to its marker-click listener, sees
 * the region around its camera that its view's size covers, and draws nothing (its view is an empty View). What it
 * does not keep answers a default (0, false, null, a delegate).
 */
public final class MapRenderer {

    /** The maps each activity shows (through its map fragments), newest last. */
    private static final Map<Activity, List<ShownMap>> SHOWN = new WeakHashMap<>();

    private MapRenderer() {
    }

    /** The renderer's creator: map fragments for an activity, camera updates, and defaults for the rest. */
    public static Object creator(Class<?> type) {
        return proxy(type, (p, m, a) -> m.getReturnType() == IMapFragmentDelegate.class
                ? mapFragment((Activity) ObjectWrapper.unwrap((IObjectWrapper) a[0]))
                : m.getReturnType() == ICameraUpdateFactoryDelegate.class ? proxy(ICameraUpdateFactoryDelegate.class, MapRenderer::cameraUpdate)
                : answer(p, m, a));
    }

    /** The markers on the activity's maps, each as its title and position. */
    public static List<String> markers(Activity activity) {
        List<String> shown = new ArrayList<>();
        for (ShownMap map : maps(activity)) {
            for (Pin pin : map.pins) {
                shown.add(pin.title + " " + pin.position);
            }
        }
        return shown;
    }

    /** Where the camera of the activity's last map is. */
    public static CameraPosition camera(Activity activity) {
        List<ShownMap> maps = maps(activity);
        return maps.isEmpty() ? null : maps.get(maps.size() - 1).camera;
    }

    /** A tap on the activity's marker of that title, handed to its map's marker-click listener; false: no such marker. */
    public static boolean tapMarker(Activity activity, String title) {
        for (ShownMap map : maps(activity)) {
            for (Pin pin : new ArrayList<>(map.pins)) {
                if (title.equals(pin.title) && map.markerClick != null) {
                    call(map.markerClick, pin.delegate);
                    return true;
                }
            }
        }
        return false;
    }

    private static synchronized List<ShownMap> maps(Activity activity) {
        return SHOWN.computeIfAbsent(activity, a -> new ArrayList<>());
    }

    private static Object mapFragment(Activity activity) {
        ShownMap map = new ShownMap(activity);
        maps(activity).add(map);
        return proxy(IMapFragmentDelegate.class, (p, m, a) -> {
            switch (m.getName()) {
                case "onCreateView":
                    return ObjectWrapper.wrap(map.view = new View(activity));
                case "getMapAsync": // the callback's one method takes the map
                    new Handler(Looper.getMainLooper()).post(() -> call(new Object[] {a[0], m.getParameterTypes()[0]}, map.delegate));
                    return null;
                case "getMap":
                    return map.delegate;
                case "isReady":
                    return true;
                default:
                    return answer(p, m, a);
            }
        });
    }

    /** A camera update is what it does to the camera's position. */
    private static Object cameraUpdate(Object proxy, Method m, Object[] a) {
        if (m.getName().equals("newLatLngZoom")) {
            UnaryOperator<CameraPosition> update = c -> new CameraPosition((LatLng) a[0], (Float) a[1], c.tilt, c.bearing);
            return ObjectWrapper.wrap(update);
        }
        return answer(proxy, m, a);
    }

    /** One map: its markers, its camera, its view and the listeners it tells. */
    private static final class ShownMap implements InvocationHandler {
        final List<Pin> pins = new ArrayList<>();
        final Object delegate = proxy(com.google.android.gms.maps.internal.IGoogleMapDelegate.class, this);
        CameraPosition camera = new CameraPosition(new LatLng(0, 0), 2, 0, 0);
        View view;
        Object[] cameraIdle;
        Object[] markerClick;

        ShownMap(Activity activity) {
            view = new View(activity);
        }

        /** What the camera sees: its view's size on the Web-Mercator world (256 dp wide at zoom 0) around its target. */
        VisibleRegion region() {
            double world = 256 * view.getResources().getDisplayMetrics().density * Math.pow(2, camera.zoom); // px
            double halfWidth = 180 * view.getWidth() / world, halfHeight = Math.PI * view.getHeight() / world;
            double y = Math.log(Math.tan(Math.PI / 4 + Math.toRadians(camera.target.latitude) / 2)); // Mercator
            LatLng nearLeft = new LatLng(Math.toDegrees(Math.atan(Math.sinh(y - halfHeight))), camera.target.longitude - halfWidth);
            LatLng farRight = new LatLng(Math.toDegrees(Math.atan(Math.sinh(y + halfHeight))), camera.target.longitude + halfWidth);
            return new VisibleRegion(nearLeft, new LatLng(nearLeft.latitude, farRight.longitude),
                    new LatLng(farRight.latitude, nearLeft.longitude), farRight, new LatLngBounds(nearLeft, farRight));
        }

        @Override
        @SuppressWarnings("unchecked")
        public Object invoke(Object p, Method m, Object[] a) {
            switch (m.getName()) {
                case "addMarker":
                    Pin pin = new Pin(this, (MarkerOptions) a[0]);
                    pin.delegate = proxy(m.getReturnType(), pin);
                    pins.add(pin);
                    return pin.delegate;
                case "clear":
                    pins.clear();
                    return null;
                case "moveCamera":
                case "animateCamera":
                    Object update = ObjectWrapper.unwrap((IObjectWrapper) a[0]);
                    if (update instanceof UnaryOperator) {
                        camera = ((UnaryOperator<CameraPosition>) update).apply(camera);
                    }
                    new Handler(Looper.getMainLooper()).post(() -> { // once moved, to the listener set by then
                        if (cameraIdle != null) {
                            call(cameraIdle);
                        }
                    });
                    return null;
                case "getCameraPosition":
                    return camera;
                case "getProjection": // as the real one: a snapshot of the camera, which later moves leave as it was
                    VisibleRegion region = region();
                    return proxy(m.getReturnType(), (q, n, b) -> n.getName().equals("getVisibleRegion") ? region : answer(q, n, b));
                case "setOnCameraIdleListener":
                    cameraIdle = a[0] == null ? null : new Object[] {a[0], m.getParameterTypes()[0]};
                    return null;
                case "setOnMarkerClickListener":
                    markerClick = a[0] == null ? null : new Object[] {a[0], m.getParameterTypes()[0]};
                    return null;
                default:
                    return answer(p, m, a);
            }
        }
    }

    /** A marker: a copy of the options it was added with, and its tag. */
    private static final class Pin implements InvocationHandler {
        final ShownMap map;
        LatLng position;
        String title;
        Object tag = ObjectWrapper.wrap(null);
        Object delegate;

        Pin(ShownMap map, MarkerOptions options) {
            this.map = map;
            position = options.getPosition();
            title = options.getTitle();
        }

        @Override
        public Object invoke(Object p, Method m, Object[] a) {
            switch (m.getName()) { // the marker delegate's names in play-services-maps 19.0.0, by the Marker member calling each
                case "zzj": // getPosition
                    return position;
                case "zzw": // setPosition
                    position = (LatLng) a[0];
                    return null;
                case "zzm": // getTitle
                    return title;
                case "zzA": // setTitle
                    title = (String) a[0];
                    return null;
                case "zzi": // getTag
                    return tag;
                case "zzz": // setTag
                    tag = a[0];
                    return null;
                case "zzo": // remove
                    map.pins.remove(this);
                    return null;
                case "zzg": // hashCode
                    return System.identityHashCode(p);
                case "zzE": // equals
                    return p == a[0];
                default:
                    return answer(p, m, a);
            }
        }
    }

    private static Object proxy(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    /** What is not kept: a delegate for a delegate, the argument wrapped for a wrapper, else 0, false or null. */
    private static Object answer(Object proxy, Method m, Object[] a) {
        Class<?> r = m.getReturnType();
        if (m.getDeclaringClass() == Object.class) {
            return m.getName().equals("equals") ? (Object) (proxy == a[0]) : m.getName().equals("hashCode")
                    ? (Object) System.identityHashCode(proxy) : r == String.class ? proxy.getClass().getInterfaces()[0].getName() : null;
        }
        if (r == IObjectWrapper.class) {
            return ObjectWrapper.wrap(a == null ? null : a[0]);
        }
        if (r.isInterface()) {
            return proxy(r, MapRenderer::answer);
        }
        return r.isPrimitive() && r != void.class ? java.lang.reflect.Array.get(java.lang.reflect.Array.newInstance(r, 1), 0) : null;
    }

    /** Calls the one method of a listener's interface: {listener, interface}. */
    private static void call(Object[] listener, Object... args) {
        try {
            ((Class<?>) listener[1]).getDeclaredMethods()[0].invoke(listener[0], args);
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException ? (RuntimeException) e.getCause() : new RuntimeException(e.getCause());
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }
}
