package com.daldalix;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.HomeActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.google.gson.JsonObject;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * A signed-in session for the jobs after login, made as a resident makes it: the launcher (SplashScreen)
 * keeps the society and opens its login, the mobile is typed, the OTP asked for and typed, and the login
 * keeps the session and opens HomeActivity (AppStart.openLogin, askOtp, enterOtp).
 */
public final class TestSession {

    /** The seeded member (stubs/backend/data/collections/user.json) and their society. */
    public static final String SOCIETY_ID = "1";
    public static final String USER_ID = "1";
    public static final String MOBILE = "9876500001";
    public static final String BLOCK_ID = "1";
    public static final String FLOOR_ID = "1";
    public static final String UNIT_ID = "1";
    public static final String LANGUAGE_ID = "1";

    private TestSession() {
    }

    /** Boots the app's host (AppStart.boot) and signs the seeded member in from the launcher, unless signed in. */
    public static PreferenceManager signIn() throws Exception {
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        if (prefs.getLoginSession()) {
            return prefs; // signed in already in this test: the launcher would open the dashboard
        }
        LoginActivity login = AppStart.openLogin();
        AppStart.enterOtp(AppStart.askOtp(login, MOBILE), Store.otpOf(MOBILE));
        Intent next = AppStart.settle(login);
        if (next == null || !HomeActivity.class.getName().equals(next.getComponent().getClassName())) {
            throw new AssertionError("sign-in refused: " + org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        }
        return prefs;
    }

    /** Signs in and starts DashBoardActivity as HomeActivity starts it; returns it once its home menu lists entries. */
    public static DashBoardActivity openDashboard() throws Exception {
        signIn();
        return startDashboard();
    }

    /** Opens HomeActivity on the session kept, as the login opens it, and the dashboard it starts; returns it once its home menu lists entries. */
    static DashBoardActivity startDashboard() throws Exception {
        Intent next = AppStart.settle(AppStart.open(HomeActivity.class, null));
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        RecyclerView menu = dashboard.findViewById(R.id.recy_home_menu);
        AppStart.waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        if (menu.getAdapter() == null || menu.getAdapter().getItemCount() == 0) {
            throw new AssertionError("the dashboard shows no home menu");
        }
        return dashboard;
    }

    /**
     * Opens the home-menu entry whose menu_click is given, as a tap on its grid item does (the
     * adapter's clickMenu: checkCall with the entry's position, menu_click, title, icon and id), and
     * lets the main looper run. The fragment then shows in the dashboard, or the started screen is
     * shadowOf(dashboard).getNextStartedActivity().
     */
    public static void openMenu(DashBoardActivity dashboard, String menuClick) throws Exception {
        java.util.List<HomeMenuResponse.Appmenu> entries = dashboard.homeMenuAdapter.list;
        for (int pos = 0; pos < entries.size(); pos++) {
            HomeMenuResponse.Appmenu entry = entries.get(pos);
            if (menuClick.equals(entry.getMenuClick())) {
                dashboard.checkCall(pos, entry.getMenuClick(), entry.getMenuTitle(), entry.getMenuIcon(), entry.getAppMenuId(), entry);
                AppStart.waitFor(() -> false, 300);
                return;
            }
        }
        throw new AssertionError("no home-menu entry " + menuClick);
    }

    /** The society's client with the member's credentials, as BaseActivityClass.getCallSociety builds it. */
    static RestCall society(PreferenceManager prefs) {
        return RestClient.createService(RestCall.class, prefs.getBaseUrl(), prefs.getApiKey(), prefs.getRegisteredUserId(),
                Tools.getCurrentPassword(prefs.getSocietyId(), prefs.getRegisteredUserId(),
                        prefs.getKeyValueString(VariableBag.USER_Mobile)));
    }

    /** The backend's side. */
    static final class Store {
        /** The OTP the backend issued for the mobile (what the member reads in the SMS). */
        static String otpOf(String mobile) throws Exception {
            JsonObject otp = TestBackend.start().store().find("otp", "mobile", mobile);
            return otp == null ? null : otp.get("otp").getAsString();
        }
    }
}
