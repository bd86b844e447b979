package com.daldalix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static com.daldalix.AppStart.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.daldalix.activity.HomeActivity;
import com.daldalix.activity.SplashScreen;
import com.daldalix.login.LoginActivity;
import com.daldalix.login.OTPDialogFragment;
import com.daldalix.utils.PreferenceManager;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;

import backendstub.Store;

/** The start (splash: version, society, language), the OTP sign-in, and the session it keeps. */
@RunWith(RobolectricTestRunner.class)
public class StartJobsTest {

    @Test
    public void splashChecksTheVersionAndOpensTheSocietysLogin() throws Exception {
        Intent next = startFromSplash();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("societyId"));
    }

    @Test
    public void aNewerPublishedVersionAsksForTheUpdate() throws Exception {
        Store store = TestBackend.start().store();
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
        JsonObject texts = TestBackend.start().store().languageValues("1");
        String welcome = texts.get("welcome_to").getAsString();
        texts.addProperty("welcome_to", "Bienvenue à");
        try {
            LoginActivity login = openLogin();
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
        store.setConfig("main_key", "rotated");
        try {
            assertNull(startFromSplash());
            assertTrue(ShadowToast.getTextOfLatestToast(), ShadowToast.getTextOfLatestToast().contains("401"));
        } finally {
            store.setConfig("main_key", key);
        }
    }

    @Test
    public void theRightOtpSignsInAndOpensHome() throws Exception {
        LoginActivity login = openLoginOfChosenSociety();
        OTPDialogFragment dialog = askOtp(login, TestSession.MOBILE);
        enterOtp(dialog, TestSession.Store.otpOf(TestSession.MOBILE));
        Intent next = AppStart.settle(login);
        assertEquals(HomeActivity.class.getName(), next.getComponent().getClassName());
        PreferenceManager prefs = new PreferenceManager(login);
        assertTrue(prefs.getLoginSession());
        assertEquals(TestSession.USER_ID, prefs.getRegisteredUserId());
    }

    @Test
    public void aWrongOtpIsRefused() throws Exception {
        LoginActivity login = openLoginOfChosenSociety();
        OTPDialogFragment dialog = askOtp(login, TestSession.MOBILE);
        String right = TestSession.Store.otpOf(TestSession.MOBILE);
        enterOtp(dialog, right.equals("1111") ? "2222" : "1111");
        waitFor(() -> "Wrong OTP".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("Wrong OTP", ShadowToast.getTextOfLatestToast());
        assertTrue(!new PreferenceManager(login).getLoginSession());
    }

    @Test
    public void signInThroughTheAppsCallsKeepsTheSession() throws Exception {
        PreferenceManager prefs = TestSession.signIn();
        assertTrue(prefs.getLoginSession());
        assertEquals(TestSession.SOCIETY_ID, prefs.getSocietyId());
        assertEquals(TestSession.USER_ID, prefs.getRegisteredUserId());
    }

    /** Launches the app's first screen and returns what it opens (null if it stays). */
    private static Intent startFromSplash() throws Exception {
        AppStart.boot();
        SplashScreen splash = Robolectric.buildActivity(SplashScreen.class).setup().get();
        return AppStart.settle(splash);
    }

    private static LoginActivity openLogin() throws Exception {
        Intent next = startFromSplash();
        return Robolectric.buildActivity(LoginActivity.class, next).setup().get();
    }

    /** The login as society selection opens it, with the society stored as SelectSocietyActivity stores it. */
    private static LoginActivity openLoginOfChosenSociety() throws Exception {
        AppStart.boot();
        PreferenceManager prefs = new PreferenceManager(org.robolectric.RuntimeEnvironment.getApplication());
        TestSession.chooseSociety(prefs, "101", "12", "783");
        TestSession.downloadLanguage(prefs, "101");
        Intent intent = new Intent(org.robolectric.RuntimeEnvironment.getApplication(), LoginActivity.class)
                .putExtra("societyId", prefs.getSocietyId()).putExtra("countryId", "101").putExtra("stateId", "12")
                .putExtra("cityId", "783").putExtra("sName", prefs.getSocietyName()).putExtra("isSociety", false)
                .putExtra("isFirebase", false);
        return Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
    }

    /** Types the mobile, agrees to the policy and taps Continue until the OTP dialog shows. */
    private static OTPDialogFragment askOtp(LoginActivity login, String mobile) throws Exception {
        ((TextView) login.findViewById(R.id.loginActivityEtLoginMobile_Email)).setText(mobile);
        ((android.widget.CheckBox) login.findViewById(R.id.ch_policy)).setChecked(true);
        Fragment shown = null;
        for (int i = 0; i < 100 && shown == null; i++) {
            if (i % 20 == 0) {
                login.findViewById(R.id.loginActivityBtnLogin).performClick();
            }
            idle();
            shown = login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment");
        }
        assertNotNull("no OTP dialog", shown);
        return (OTPDialogFragment) shown;
    }

    private static void enterOtp(OTPDialogFragment dialog, String otp) throws Exception {
        ((TextView) dialog.getView().findViewById(R.id.OTPDialogFragOtp_view)).setText(otp);
        dialog.getView().findViewById(R.id.OTPDialogFragDone_btn).performClick();
        idle();
    }

    private static void idle() throws InterruptedException {
        Thread.sleep(50);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
