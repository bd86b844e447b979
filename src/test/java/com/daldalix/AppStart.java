package com.daldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ContentProvider;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PermissionInfo;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldalix.activity.SplashScreen;
import com.daldalix.login.LoginActivity;
import com.daldalix.login.OTPDialogFragment;
import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The app's start on its host (Robolectric): starts the backend stand-in, launches the launcher activity
 * of the manifest with the launcher intent (or the activity named by -Dstart=...), lets the main looper and
 * the network run, follows the activities it starts, and writes a PNG and the visible texts of each screen
 * under target/start/. With -Dstart.signin=true it signs the seeded member in from the launcher (its
 * login screen) first and follows on to the dashboard (or starts the activity named by -Dstart on that session).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

    static final File OUT = new File("target/start");

    /** Platform permissions of protection level "normal" (granted at install) among those the app asks for. */
    static final java.util.Set<String> PLATFORM_NORMAL = java.util.Set.of(
            "android.permission.INTERNET", "android.permission.ACCESS_NETWORK_STATE",
            "android.permission.ACCESS_WIFI_STATE", "android.permission.WAKE_LOCK", "android.permission.VIBRATE");

    @Test
    public void launcherShowsItsScreen() throws Exception {
        List<String> screens = Boolean.getBoolean("start.signin")
                ? runSignedIn(System.getProperty("start", ""), Integer.getInteger("start.screens", 3))
                : run(System.getProperty("start", ""), Integer.getInteger("start.screens", 3));
        assertTrue("no screen was shown", !screens.isEmpty());
        assertTrue("the first screen shows nothing", !screens.get(0).isEmpty());
    }

    /** Does what the device does before the first screen: the backend is up, the manifest's providers run. */
    static Context boot() throws Exception {
        TestBackend.start();
        clickGuardOn();
        // The main thread's animation clock keeps the last time it read from the clock of the test before, which
        // Robolectric sets back: in a frame it would answer that later time, and a scroll started in one (a ViewPager2
        // page turned) would count back and never settle. Read outside a frame, it takes this test's time.
        android.view.animation.AnimationUtils.currentAnimationTimeMillis();
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            // the device's last handler: the failing thread's trace is printed (crash reporters hand on to it)
            Thread.setDefaultUncaughtExceptionHandler((thread, e) -> e.printStackTrace());
        }
        Context context = RuntimeEnvironment.getApplication();
        PackageManager pm = context.getPackageManager();
        PackageInfo info = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PROVIDERS | PackageManager.GET_PERMISSIONS);
        for (String permission : info.requestedPermissions == null ? new String[0] : info.requestedPermissions) {
            try {
                if (pm.getPermissionInfo(permission, 0).getProtection() == PermissionInfo.PROTECTION_NORMAL) {
                    shadowOf((Application) context).grantPermissions(permission); // granted at install
                }
            } catch (PackageManager.NameNotFoundException unknown) {
                // the host's package manager lists no platform permissions: the install-time ones are granted
                if (PLATFORM_NORMAL.contains(permission)) {
                    shadowOf((Application) context).grantPermissions(permission);
                }
            }
        }
        context.sendStickyBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION)); // the network is up
        for (ProviderInfo provider : info.providers == null ? new ProviderInfo[0] : info.providers) {
            @SuppressWarnings("unchecked")
            Class<? extends ContentProvider> type = (Class<? extends ContentProvider>) Class.forName(provider.name);
            Robolectric.buildContentProvider(type).create(provider);
        }
        return context;
    }

    /** Launches the activity and follows the ones it starts; returns the texts of each screen. */
    static List<String> run(String activity, int maxScreens) throws Exception {
        Context context = boot();
        Intent intent = activity.isEmpty() ? launcher(context) : new Intent(Intent.ACTION_MAIN)
                .addCategory(Intent.CATEGORY_LAUNCHER).setClassName(context, activity);
        return follow(intent, maxScreens, new ArrayList<>());
    }

    /** The launcher intent of the manifest's launcher activity, as the home screen sends it. */
    static Intent launcher(Context context) {
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(intent, 0);
        return intent.setClassName(context, info.activityInfo.name);
    }

    /**
     * Signs the seeded member in from the launcher (the splash opens the society's login, the OTP is
     * asked for and typed), then follows what the login opens (HomeActivity, then the dashboard), or
     * starts the named activity on the signed-in session.
     */
    static List<String> runSignedIn(String activity, int maxScreens) throws Exception {
        LoginActivity login = openLogin();
        enterOtp(askOtp(login, TestSession.MOBILE), TestSession.Store.otpOf(TestSession.MOBILE));
        Intent next = settle(login);
        List<String> texts = new ArrayList<>();
        record(login, texts);
        if (!activity.isEmpty()) {
            next = new Intent().setClassName(login, activity);
        }
        return follow(next, maxScreens, texts);
    }

    private static List<String> follow(Intent intent, int maxScreens, List<String> texts) throws Exception {
        while (intent != null && texts.size() < maxScreens) {
            @SuppressWarnings("unchecked")
            Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity shown = Robolectric.buildActivity(type, intent).setup().get();
            Intent next = settle(shown);
            record(shown, texts);
            intent = next;
        }
        return texts;
    }

    /** Writes the PNG and the visible texts of the screen to target/start/. */
    private static void record(Activity shown, List<String> texts) throws Exception {
        OUT.mkdirs();
        String name = String.format("%02d-%s", texts.size() + 1, shown.getClass().getSimpleName());
        View root = shown.getWindow().getDecorView();
        String text = String.join("\n", visibleTexts(root, new ArrayList<>()));
        texts.add(text);
        Files.write(new File(OUT, name + ".txt").toPath(), text.getBytes(StandardCharsets.UTF_8));
        screenshot(root, new File(OUT, name + ".png"));
        System.out.println("screen " + name + ":\n" + text);
    }

    /** Boots and launches the launcher activity (SplashScreen); returns the login it opens, its form shown. */
    static LoginActivity openLogin() throws Exception {
        Context context = boot();
        Activity splash = Robolectric.buildActivity(SplashScreen.class, launcher(context)).setup().get();
        Intent next = settle(splash);
        assertTrue("the launcher opened no login: " + next, next != null
                && LoginActivity.class.getName().equals(next.getComponent().getClassName()));
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, next).setup().get();
        waitFor(() -> login.findViewById(R.id.lin_login).getVisibility() == View.VISIBLE);
        return login;
    }

    /** Types the mobile, agrees to the policy and taps Continue until the OTP dialog shows. */
    static OTPDialogFragment askOtp(LoginActivity login, String mobile) throws Exception {
        ((TextView) login.findViewById(R.id.loginActivityEtLoginMobile_Email)).setText(mobile);
        ((android.widget.CheckBox) login.findViewById(R.id.ch_policy)).setChecked(true);
        View button = login.findViewById(R.id.loginActivityBtnLogin);
        // a tap before the push token is known only keeps a token; the next one asks for the OTP
        for (int i = 0; i < 5 && dialog(login) == null; i++) {
            button.performClick();
            shadowOf(Looper.getMainLooper()).idle();
            waitFor(() -> dialog(login) != null || button.isClickable(), 3000);
        }
        assertTrue("no OTP dialog", dialog(login) != null);
        return (OTPDialogFragment) dialog(login);
    }

    static Fragment dialog(LoginActivity login) {
        return login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment");
    }

    static void enterOtp(OTPDialogFragment dialog, String otp) throws Exception {
        ((TextView) dialog.getView().findViewById(R.id.OTPDialogFragOtp_view)).setText(otp);
        dialog.getView().findViewById(R.id.OTPDialogFragDone_btn).performClick();
        clickGuardOn();
        waitFor(() -> false, 50);
    }

    /**
     * ButterKnife's click guard is a static flag that a task posted by the tapped view turns on again. Robolectric
     * drops that task when a test ends, and a view of a dialog window never runs it: every later click would be lost.
     */
    static void clickGuardOn() throws Exception {
        java.lang.reflect.Field clickGuard = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        clickGuard.setAccessible(true);
        clickGuard.setBoolean(null, true);
    }

    /** Runs the main looper in real time until the activity starts another one or a few seconds pass. */
    static Intent settle(Activity activity) throws InterruptedException {
        long end = System.currentTimeMillis() + Long.getLong("start.wait", 4000L);
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next != null && next.getComponent() != null) {
                return next;
            }
            Thread.sleep(50);
        }
        return null;
    }

    /** Runs the main looper in real time until done, for at most five seconds. */
    static void waitFor(BooleanSupplier done) throws InterruptedException {
        waitFor(done, 5000);
    }

    /** Runs the main looper in real time until done, for at most the given milliseconds. */
    static void waitFor(BooleanSupplier done, long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Touches the view as a finger does: fails (naming the view) when it is 0 px, or its centre lies off its window or
     * the 360 x 740 dp screen or outside a non-scrolling ancestor; else sends ACTION_DOWN and ACTION_UP at its centre
     * to its window's root view and runs the main looper. A view covered by another one gets no touch of its own.
     */
    static void touch(View view) {
        String name = view.getId() == View.NO_ID ? view.toString() : view.getResources().getResourceEntryName(view.getId());
        if (!view.isShown() || view.getWidth() == 0 || view.getHeight() == 0) {
            throw new AssertionError(name + " is not shown or 0 px: " + view.getWidth() + "x" + view.getHeight());
        }
        int[] win = new int[2], screen = new int[2];
        view.getLocationInWindow(win);
        view.getLocationOnScreen(screen);
        float x = win[0] + view.getWidth() / 2f, y = win[1] + view.getHeight() / 2f;
        float sx = screen[0] + view.getWidth() / 2f, sy = screen[1] + view.getHeight() / 2f;
        float density = view.getResources().getDisplayMetrics().density;
        View root = view.getRootView();
        if (x < 0 || y < 0 || x >= root.getWidth() || y >= root.getHeight()
                || sx < 0 || sy < 0 || sx >= 360 * density || sy >= 740 * density) {
            throw new AssertionError(name + " has its centre off the screen at " + sx + "," + sy);
        }
        for (View child = view; child.getParent() instanceof View; child = (View) child.getParent()) {
            View parent = (View) child.getParent();
            int[] at = new int[2];
            parent.getLocationInWindow(at);
            boolean scrolls = parent instanceof android.widget.ScrollView || parent instanceof androidx.core.widget.NestedScrollView
                    || parent instanceof android.widget.HorizontalScrollView || parent instanceof androidx.recyclerview.widget.RecyclerView
                    || parent instanceof android.widget.AbsListView || parent instanceof androidx.viewpager.widget.ViewPager;
            if (!scrolls && (x < at[0] || y < at[1] || x >= at[0] + parent.getWidth() || y >= at[1] + parent.getHeight())) {
                throw new AssertionError(name + " is clipped by " + parent + " at " + x + "," + y);
            }
        }
        long now = android.os.SystemClock.uptimeMillis();
        android.view.MotionEvent down = android.view.MotionEvent.obtain(now, now, android.view.MotionEvent.ACTION_DOWN, x, y, 0);
        android.view.MotionEvent up = android.view.MotionEvent.obtain(now, now + 50, android.view.MotionEvent.ACTION_UP, x, y, 0);
        down.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        up.setSource(android.view.InputDevice.SOURCE_TOUCHSCREEN);
        root.dispatchTouchEvent(down);
        root.dispatchTouchEvent(up);
        down.recycle();
        up.recycle();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the enabled day of that number which the calendar shows (the months beside it lie outside its bounds). */
    static boolean tapDay(View view, String day) {
        if (view instanceof TextView && view.isEnabled() && view.getGlobalVisibleRect(new android.graphics.Rect())
                && day.contentEquals(((TextView) view).getText())) {
            return view.performClick();
        }
        boolean tapped = false;
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount() && !tapped; i++) {
            tapped = tapDay(((ViewGroup) view).getChildAt(i), day);
        }
        return tapped;
    }

    /** The visible texts under the view, one a line. */
    static String texts(View root) {
        return String.join("\n", visibleTexts(root, new ArrayList<>()));
    }

    /** The visible texts of the activity's window, one a line. */
    static String texts(Activity activity) {
        return texts(activity.getWindow().getDecorView());
    }

    /** The row the list's adapter shows at the position (built as the list builds it). */
    @SuppressWarnings({"unchecked", "rawtypes"})
    static View row(androidx.recyclerview.widget.RecyclerView list, int position) {
        androidx.recyclerview.widget.RecyclerView.Adapter adapter = list.getAdapter();
        androidx.recyclerview.widget.RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder.itemView;
    }

    /** The screen started, as the intent asks, or bare when there is none. */
    static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent)
                .setup().get();
    }

    /** The screen that `from` started last, which must be of the type, set up with the intent it was started with. */
    static <T extends Activity> T started(Activity from, Class<T> type) {
        Intent next = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(type, next).setup().get();
    }

    static List<String> visibleTexts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                visibleTexts(group.getChildAt(i), out);
            }
        }
        return out;
    }

    static void screenshot(View root, File file) throws Exception {
        int w = Math.max(root.getWidth(), 1), h = Math.max(root.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
