/*
 * Robolectric tests of the start from the launcher against the test backend: the splash's version
 * check, the society it keeps, the downloaded language, a refused key, and OTP sign-in leading to
 * the dashboard. Tests that change a backend value, whether a config entry or a language text,
 * change it in the shared store and put it back in a finally block. The sign-in tests follow one
 * order: openLogin, askOtp, enterOtp, then settle the login to get the HomeActivity Intent, which
 * in turn forwards to DashBoardActivity. startFromSplash returns the Intent the splash opens, or
 * null if it stays, and type enters text through the field's input connection as a keyboard would.
 */
package com.daldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.daldalix.AppStart.waitFor;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.DashBoardActivity;
import com.daldalix.activity.HomeActivity;
import com.daldalix.activity.SplashScreen;
import com.daldalix.fragment.NoticeBoardFragment;
import com.daldalix.login.LoginActivity;
import com.daldalix.login.OTPDialogFragment;
import com.daldalix.networkResponce.SocietyResponse;
import com.daldalix.utils.PreferenceManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backendstub.Store;

/**
 * The start from the launcher (splash: version, society kept, language), the OTP sign-in, the session it
 * keeps and the dashboard it opens.
 */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void splashChecksTheVersionAndOpensTheSocietysLoginWithTheSocietyKept() throws Exception {
        // Besides the Intent, the splash must leave the society's id, base URL, API key and
        // society object in PreferenceManager for the login to use.
        Intent next = startFromSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("societyId"));
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        assertEquals("1", prefs.getSocietyId());
        // The base URL is the failure message, so a failing run shows the URL that was actually
        // kept.
        assertTrue(prefs.getBaseUrl(), prefs.getBaseUrl().endsWith("society/1/"));
        assertEquals("greenpark-key", prefs.getApiKey());
        assertEquals("Green Park Residency", prefs.getObject("society_data", SocietyResponse.Society.class).getSocietyName());
    }

    @Test
    public void aSecondNetworkChangeOnTheSplashOpensTheLoginOnce() throws Exception {
        android.content.Context context = AppStart.boot();
        org.robolectric.android.controller.ActivityController<SplashScreen> launch =
                Robolectric.buildActivity(SplashScreen.class, AppStart.launcher(context)).create(); // it asks for the version
        context.sendBroadcast(new Intent(android.net.ConnectivityManager.CONNECTIVITY_ACTION)); // Wi-Fi hands over to mobile data
        SplashScreen splash = launch.start().postCreate(null).resume().visible().get();
        Intent next = AppStart.settle(splash);
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        // The condition never holds, so this waits the full 1500 ms and lets queued work run; any
        // second login start would then appear as the next started activity.
        waitFor(() -> false, 1500);
        assertNull(org.robolectric.Shadows.shadowOf(splash).getNextStartedActivity());
    }

    @Test
    public void aNewerPublishedVersionAsksForTheUpdate() throws Exception {
        Store store = TestBackend.start().store();
        // Version code 9 is above the app's, so the splash should stop and show the update dialog
        // instead of forwarding; 8 is restored afterwards.
        store.setConfig("app_version_code", "9");
        try {
            assertNull(startFromSplash());
            Dialog update = ShadowDialog.getLatestDialog();
            assertTrue(update.isShowing());
            assertEquals("8.0", ((TextView) update.findViewById(R.id.tvVersion)).getText().toString());
        } finally {
            store.setConfig("app_version_code", "8");
        }
    }

    @Test
    public void theDownloadedLanguageGivesTheLoginItsTexts() throws Exception {
        // The JsonObject is changed in place, so the backend serves the edited text to the login;
        // the old text is put back in finally.
        JsonObject texts = TestBackend.start().store().languageValues("1");
        String welcome = texts.get("welcome_to").getAsString();
        texts.addProperty("welcome_to", "Bienvenue à");
        try {
            LoginActivity login = AppStart.openLogin();
            // The login joins the "welcome_to" text and the society name, giving "Bienvenue à
            // Green Park Residency".
            assertTrue(AppStart.visibleTexts(login.getWindow().getDecorView(), new ArrayList<>())
                    .contains("Bienvenue à Green Park Residency"));
        } finally {
            texts.addProperty("welcome_to", welcome);
        }
    }

    @Test
    public void aRefusedKeyReachesTheSplashsErrorPath() throws Exception {
        Store store = TestBackend.start().store();
        String key = store.config("main_key");
        // With the key changed, the backend refuses the splash's request, and the splash reports
        // it in a toast that contains the status 401.
        store.setConfig("main_key", "rotated");
        try {
            assertNull(startFromSplash());
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("401"));
        } finally {
            store.setConfig("main_key", key);
        }
    }

    @Test
    public void theRightOtpOpensTheDashboardWithTheSocietysHomeMenu() throws Exception {
        LoginActivity login = AppStart.openLogin();
        // askOtp submits the member's mobile and returns the OTP dialog; the code entered is the
        // one the backend holds for that mobile.
        AppStart.enterOtp(AppStart.askOtp(login, TestSession.MOBILE), TestSession.Store.otpOf(TestSession.MOBILE));
        Intent home = AppStart.settle(login);
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // HomeActivity itself only forwards, so settling it must give the dashboard Intent.
        Intent next = AppStart.settle(Robolectric.buildActivity(HomeActivity.class, home).setup().get());
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        DashBoardActivity dashboard = Robolectric.buildActivity(DashBoardActivity.class, next).setup().get();
        RecyclerView menu = dashboard.findViewById(R.id.recy_home_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // A null result means the dashboard started nothing else once its menu was loaded.
        assertNull(AppStart.settle(dashboard)); // it stays open
        assertTrue(!dashboard.isFinishing());
        java.util.List<String> shown = AppStart.visibleTexts(dashboard.getWindow().getDecorView(), new ArrayList<>());
        // Every app_menu entry in the backend must have its menu_title among the dashboard's
        // visible texts.
        for (com.google.gson.JsonElement entry : TestBackend.start().store().collection("app_menu")) {
            assertTrue(entry + " not shown", shown.contains(entry.getAsJsonObject().get("menu_title").getAsString()));
        }
        assertEquals("Green Park Residency", ((TextView) dashboard.findViewById(R.id.tv_title)).getText().toString());
        PreferenceManager prefs = new PreferenceManager(login);
        assertTrue(prefs.getLoginSession());
        assertEquals(TestSession.USER_ID, prefs.getRegisteredUserId());
    }

    @Test
    public void aWrongOtpIsRefusedAndTheRightOneThenSignsIn() throws Exception {
        LoginActivity login = AppStart.openLogin();
        OTPDialogFragment dialog = AppStart.askOtp(login, TestSession.MOBILE);
        String right = TestSession.Store.otpOf(TestSession.MOBILE);
        // A wrong code is chosen that can never equal the right one: "2222" if the right code is
        // "1111", otherwise "1111".
        AppStart.enterOtp(dialog, right.equals("1111") ? "2222" : "1111");
        waitFor(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(!new PreferenceManager(login).getLoginSession());
        // The same dialog stays open after the refusal and takes the right code.
        AppStart.enterOtp(dialog, right);
        Intent home = AppStart.settle(login);
        assertEquals(HomeActivity.class.getName(), home == null ? null : home.getComponent().getClassName());
        TestSession.startDashboard();
        assertTrue(new PreferenceManager(login).getLoginSession());
    }

    @Test
    public void twoQuickTapsOnVerifySendOneVerification() throws Exception {
        LoginActivity login = AppStart.openLogin();
        OTPDialogFragment dialog = AppStart.askOtp(login, TestSession.MOBILE);
        ((TextView) dialog.getView().findViewById(R.id.OTPDialogFragOtp_view)).setText(TestSession.Store.otpOf(TestSession.MOBILE));
        View verify = dialog.getView().findViewById(R.id.OTPDialogFragDone_btn);
        verify.performClick();
        verify.performClick();
        Intent home = AppStart.settle(login);
        assertEquals(HomeActivity.class.getName(), home == null ? null : home.getComponent().getClassName());
        // The backend refuses an OTP that was already used, so a second verification would show
        // "Wrong OTP"; the test waits up to 2000 ms for that toast and then asserts that it never
        // came.
        waitFor(() -> ShadowToast.showedToast("Wrong OTP"), 2000); // the stand-in refuses an OTP already used
        assertTrue("a second verification was sent", !ShadowToast.showedToast("Wrong OTP"));
    }

    /** The way in by touch at 360 x 740 dp: launcher, login, OTP dialog, dashboard, its "Notice board" entry. */
    @Test
    @Config(qualifiers = "w360dp-h740dp")
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void theWalkFromTheLauncherByTouchReachesTheNoticeBoard() throws Exception {
        LoginActivity login = AppStart.openLogin();
        TextView mobile = login.findViewById(R.id.loginActivityEtLoginMobile_Email);
        // The field must take focus from the touch itself, because type writes through the focused
        // field's input connection.
        AppStart.touch(mobile);
        assertTrue("the mobile field took no focus", mobile.isFocused());
        type(mobile, TestSession.MOBILE);
        CheckBox policy = login.findViewById(R.id.ch_policy);
        if (policy.isChecked()) { // the login ticks it for the member: a touch takes it off, the next puts it back
            AppStart.touch(policy);
            assertTrue(!policy.isChecked());
        }
        AppStart.touch(policy);
        assertTrue("the policy is not agreed to", policy.isChecked());
        View proceed = login.findViewById(R.id.loginActivityBtnLogin);
        // At most five touches are tried, and after each one the test waits up to 3000 ms for the
        // dialog or for the button to become clickable again.
        for (int i = 0; i < 5 && AppStart.dialog(login) == null; i++) { // the first touch may only fetch the push token
            AppStart.touch(proceed);
            waitFor(() -> AppStart.dialog(login) != null || proceed.isClickable(), 3000);
        }
        assertNotNull("no OTP dialog", AppStart.dialog(login));
        View dialog = AppStart.dialog(login).getView();
        TextView code = dialog.findViewById(R.id.OTPDialogFragOtp_view);
        AppStart.touch(code);
        assertTrue("the OTP field took no focus", code.isFocused());
        type(code, TestSession.Store.otpOf(TestSession.MOBILE));
        AppStart.touch(dialog.findViewById(R.id.OTPDialogFragDone_btn));
        AppStart.clickGuardOn();
        Intent home = AppStart.settle(login);
        assertEquals(HomeActivity.class.getName(), home == null ? null : home.getComponent().getClassName());

        DashBoardActivity dashboard = TestSession.startDashboard();
        RecyclerView menu = dashboard.findViewById(R.id.recy_home_menu);
        View notices = null;
        // Only rows currently attached to the RecyclerView are searched, and the loop stops at the
        // first one showing "Notice board".
        for (int i = 0; i < menu.getChildCount() && notices == null; i++) {
            notices = AppStart.visibleTexts(menu.getChildAt(i), new ArrayList<>()).contains("Notice board") ? menu.getChildAt(i) : null;
        }
        assertNotNull("no \"Notice board\" in the home menu", notices);
        AppStart.touch(notices);
        // The fragment swap happens after the touch, so the test polls before asserting which
        // fragment fills the container.
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentById(R.id.dash_frag_container) instanceof NoticeBoardFragment);
        assertTrue(dashboard.getSupportFragmentManager().findFragmentById(R.id.dash_frag_container) instanceof NoticeBoardFragment);
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.dash_frag_container).getVisibility());
    }

    /** Types the text into the focused field as the keyboard does. */
    private static void type(TextView field, String text) {
        // A newCursorPosition of 1 puts the cursor after the committed text, as typing does; the
        // assert checks that the field accepted all of it.
        field.onCreateInputConnection(new EditorInfo()).commitText(text, 1);
        assertEquals(text, field.getText().toString());
    }

    /** Launches the app's first screen and returns what it opens (null if it stays). */
    private static Intent startFromSplash() throws Exception {
        // The launcher Intent is built from the booted context, so the splash starts as it would
        // from the home screen.
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class, AppStart.launcher(AppStart.boot())).setup().get();
        return AppStart.settle(splash);
    }
}
