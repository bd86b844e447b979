/*
 * Robolectric tests that drive the app's onboarding, profile, family, bank account, settings,
 * guest and transaction screens the way a resident taps through them. Each test signs in or opens
 * a launcher screen through TestSession and AppStart, and fills fields and taps views. It waits
 * with waitFor for the screen or the backend to catch up, then checks the records in the backend's
 * Store, toasts, preferences and started intents. The Store is shared by every test. Tests that
 * change a seeded record put it back in a finally block, so a failed wait does not leak into later
 * tests. Private helpers find views by text or class, climb to list rows, confirm dialogs and pick
 * places, days and business types.
 */
package com.daldalix;

import static com.daldalix.AppStart.open;
import static com.daldalix.AppStart.texts;
import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.NewProfile.AdditionalAddress.AdditionalAddressActivity;
import com.daldalix.NewProfile.IdCards.LogoIdCardActivity;
import com.daldalix.NewProfile.IdCards.SocietyMyICardActivity;
import com.daldalix.NewProfile.primaryUser.PrimaryUserEditProfessionInfoActivity;
import com.daldalix.NewProfile.primaryUser.PrimaryUserProfessionalInfoActivity;
import com.daldalix.activity.ProfileSetupScreenActivity;
import com.daldalix.addMoreSociety.AddMoreProfileSetupScreenActivity;
import com.daldalix.familyProfile.SwitchPrimaryAccountActivity;
import com.daldalix.settings.SoundSettingsActivity;
import com.daldalix.NewProfile.AdditionalAddress.ViewAddtionalAddressActivity;
import com.daldalix.activity.AddTenantActivity;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.introSliderSettings.IntroSliderSettingActivity;
import com.daldalix.addMoreSociety.AddMoreLanguageChooseActivity;
import com.daldalix.addMoreSociety.AddMoreLoginActivity;
import com.daldalix.addMoreSociety.AddMoreOTPDialogFragment;
import com.daldalix.addMoreSociety.AddMoreSelectSocietyActivity;
import com.daldalix.familyProfile.AddEditFamilyActivity;
import com.daldalix.familyProfile.PendingFamilyProfileActivity;
import com.daldalix.guestUser.GuestUserHomepageActivity;
import com.daldalix.guestUser.GuestUserRegistrationActivity;
import com.daldalix.login.OTPDialogFragment;
import com.daldalix.language.ChooseLanguageActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.selectsociety.RequestYourSocietyActivity;
import com.daldalix.selectsociety.SelectSocietyActivity;
import com.daldalix.settings.SettingsActivity;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.registration.PrimaryUserRegistrationActivity;
import com.daldalix.myBankAcc.AddEditBankAccountActivity;
import com.daldalix.pinLocker.LockPinDialogFragment;
import com.daldalix.sos.SOSSelectFragment;
import com.daldalix.myBankAcc.ViewBankAccountActivity;
import com.daldalix.transaction.TransactionActivity;
import com.daldalix.utils.PreferenceManager;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import backendstub.Store;

/** Onboarding, profile, family, bank accounts, settings and transactions, as a signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    /**
     * Signs the session in before asking TestBackend for its store, so the caller can drive
     * screens as the signed-in member and also read or change the records those screens load and
     * save.
     */
    private static Store signIn() throws Exception {
        TestSession.signIn();
        return TestBackend.start().store();
    }

    /** The text of a dialog's confirm button: the language's value of the key, else OK. */
    private static String confirm(String key) {
        // Looks the key up in the language texts kept by PreferenceManager. A null or empty value
        // falls back to the platform's OK string, so confirm("delete") still finds a button when
        // the chosen language has no text for that key.
        String text = new PreferenceManager(RuntimeEnvironment.getApplication()).getJSONKeyStringObject(key);
        return text == null || text.isEmpty() ? RuntimeEnvironment.getApplication().getString(android.R.string.ok) : text;
    }

    /** Taps the button of the latest dialog that shows the text. */
    private static void tapInDialog(String text) {
        // Uses the most recent dialog ShadowDialog knows of. If an older dialog is still open, its
        // buttons are not searched.
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The search is depth-first and skips views that are not VISIBLE, so it returns the first
        // shown TextView whose text contains the words, in child order.
        View button = find(dialog.getWindow().getDecorView(), text);
        // Only a Button counts. If the first match is the dialog's title or message, the assertion
        // below fails instead of clicking.
        button = button instanceof Button ? button : null;
        assertTrue("no " + text + " in the dialog", button != null);
        button.performClick();
    }

    /** The row of a list on the screen that shows the text. */
    private static View rowOf(Activity screen, String text) {
        // Precondition: the text is shown inside a RecyclerView row; the climb stops at the list's
        // direct child, which is the row's item view.
        View row = find(screen.getWindow().getDecorView(), text);
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }

    /**
     * Depth-first search that prunes any subtree whose root is INVISIBLE or GONE. It matches by
     * substring, so "B" also matches any longer text that contains a B. Buttons and EditTexts are
     * TextViews, so their texts count too.
     */
    private static View find(View view, String text) {
        // Hidden views and all their children are skipped, so a row recycled off screen or an
        // empty-state text that is gone is never returned.
        if (view.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text)) {
            return view;
        }
        // Children are tried in index order and the first hit wins; a later match in another
        // branch is never seen.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void myTransactionsListTheMembersWalletEntriesWithTheBalance() throws Exception {
        signIn(); // the member's seeded entries: +500, -120; another member's +900
        // fromDashboard gives the intent the dashboard's "my_transaction" menu entry started, and
        // open builds TransactionActivity from it so the screen sees the same extras.
        TransactionActivity activity = open(TransactionActivity.class, fromDashboard("my_transaction"));
        // Waits for one of the member's own entries before reading the whole screen, so the
        // assertions below do not run against an empty list.
        waitFor(() -> texts(activity).contains("Maintenance paid from wallet"));

        String shown = texts(activity);
        // The balance is the sum of the member's seeded entries: 500 minus 120 gives 380.00.
        // Counting the other member's 900 as well would show 1280.00 instead.
        assertTrue(shown, shown.contains("Refund of clubhouse deposit") && shown.contains("380.00"));
        // The other member's entry must not be listed at all, not only left out of the balance.
        assertTrue(shown, !shown.contains("Refund of hall booking deposit"));
    }

    /** The member's bank accounts, opened from the profile's "My bank" entry. */
    private static ViewBankAccountActivity openBankAccounts() throws Exception {
        // openProfile leaves the started-activity queue empty, so the next started intent taken by
        // AppStart.started is the one the My bank tap launches.
        DashBoardActivity profile = openProfile();
        profile.findViewById(R.id.newProfileFragMenuMyBank).performClick();
        return AppStart.started(profile, ViewBankAccountActivity.class);
    }

    @Test
    public void bankAccountsOfTheMemberAreListedAndOneIsDeleted() throws Exception {
        Store store = signIn(); // her seeded accounts (City Bank, River Bank) and Ravi's (Hill Bank)
        ViewBankAccountActivity activity = openBankAccounts();
        // Waiting for the second seeded account means the adapter has bound both of the member's
        // rows.
        waitFor(() -> texts(activity).contains("River Bank"));
        // The other member's account must be absent, so the list is filtered to the signed-in
        // member.
        assertTrue(texts(activity), texts(activity).contains("City Bank - Satellite") && !texts(activity).contains("Hill Bank"));

        // The bank list reuses a RecyclerView id from the notes layout; it is looked up by that id
        // as it stands.
        RecyclerView list = activity.findViewById(R.id.myNotesActivityRcyvMyNotes);
        // Child 1 is the second row shown, which relies on the seeded account this test deletes
        // being listed second.
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        // The row's last child is the delete control; the edit control sits just before it, as the
        // bank edit test uses.
        row.getChildAt(row.getChildCount() - 1).performClick(); // delete
        // Deleting asks for confirmation first; the dialog's button text comes from the language's
        // "delete" value, or OK.
        tapInDialog(confirm("delete"));
        // The list reloads after the delete, so the deleted account's name disappearing marks the
        // end of the round trip.
        waitFor(() -> !texts(activity).contains("River Bank"));

        assertTrue(texts(activity), !texts(activity).contains("River Bank") && texts(activity).contains("City Bank"));
        // The record is gone from the store by account number, not just hidden on screen.
        assertNull(store.find("bank", "account_number", "998877"));
    }

    /** A member's pending family request, opened from its row in the profile's requests. */
    private static PendingFamilyProfileActivity openPending(String name) throws Exception {
        // The profile's family requests list is filled asynchronously, so it is polled until the
        // adapter exists and has at least one item.
        DashBoardActivity dashboard = openProfile();
        RecyclerView requests = dashboard.findViewById(R.id.newProfileFragRcyFamilyMembersRequest);
        waitFor(() -> requests.getAdapter() != null && requests.getAdapter().getItemCount() > 0);
        View row = null;
        // Walks the adapter positions and stops at the first row whose text contains the name.
        // AppStart.row gives the row view for a position.
        for (int i = 0; row == null && i < requests.getAdapter().getItemCount(); i++) {
            row = texts(AppStart.row(requests, i)).contains(name) ? AppStart.row(requests, i) : null;
        }
        // The row must also carry the pending label, so an already approved member with the same
        // name fails here.
        assertTrue(name + " requests nothing", row != null && texts(row).contains("Pending approval"));
        row.performClick();
        return AppStart.started(dashboard, PendingFamilyProfileActivity.class);
    }

    @Test
    public void aPendingFamilyMemberIsApprovedOrRejected() throws Exception {
        Store store = signIn(); // Meera's and Tara's requests to join her unit, seeded
        PendingFamilyProfileActivity approving = openPending("Meera");
        // The member's id is read before approving, because the record is then looked up by id to
        // check its status change.
        String id = store.find("user", "user_mobile", "9876500009").get("user_id").getAsString();
        // The pending screen reuses the family form's add button id for its approve action.
        approving.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        // Approval and rejection each ask for confirmation, with the language's "approve" or
        // "reject" text on the button.
        tapInDialog(confirm("approve"));
        waitFor(approving::isFinishing);
        assertTrue(approving.isFinishing());
        // Approval keeps the record and sets its user_status to "1".
        assertEquals("1", store.find("user", "user_id", id).get("user_status").getAsString());

        PendingFamilyProfileActivity rejecting = openPending("Tara");
        rejecting.findViewById(R.id.addEditFamilyActivityBtnReject).performClick();
        tapInDialog(confirm("reject"));
        waitFor(rejecting::isFinishing);
        // Rejection removes the requester's record entirely, so a lookup by mobile finds nothing.
        assertNull(store.find("user", "user_mobile", "9876500013"));
    }

    /** The society's registration, opened from the launcher's login by "Register now". */
    private static PrimaryUserRegistrationActivity openRegistration() throws Exception {
        // Starts from the launcher's login, so registration gets the society and language that the
        // login screen was opened with.
        LoginActivity login = AppStart.openLogin();
        login.findViewById(R.id.loginActivityTxt_register).performClick();
        PrimaryUserRegistrationActivity activity = AppStart.started(login, PrimaryUserRegistrationActivity.class);
        Spinner refer = activity.findViewById(R.id.spinner_refer);
        // More than one entry means the referral options have loaded past the first placeholder
        // item, and the tests that select index 1 or 2 need them.
        waitFor(() -> refer.getCount() > 1);
        return activity;
    }

    /**
     * Sets the text directly, without key events; any TextWatcher on the field still runs because
     * setText notifies watchers.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNewResidentRegistersWithAVerifiedMobileAndWaitsForApproval() throws Exception {
        PrimaryUserRegistrationActivity activity = openRegistration();
        // Registration works without a signed-in session, so the store is taken straight from
        // TestBackend.
        Store store = TestBackend.start().store();
        // The login field on this screen doubles as the mobile to verify before registering.
        type(activity, R.id.loginActivityEtLoginMobile_Email, "9876500003"); // Meera's, a member already
        activity.findViewById(R.id.loginActivityBtnLogin).performClick();
        String refused = "This mobile number is already registered with the society";
        // An already registered mobile is refused with a toast; the wait ends as soon as that
        // toast is the latest.
        waitFor(() -> refused.equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(refused, ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the button takes one tap a second
        type(activity, R.id.loginActivityEtLoginMobile_Email, "9876500077");
        activity.findViewById(R.id.loginActivityBtnLogin).performClick();
        // An OTP record for the new mobile appears in the store once the app has asked for a code.
        waitFor(() -> store.find("otp", "mobile", "9876500077") != null);
        // The code is read from the store and typed into the OTP view, as a user would copy it
        // from the SMS.
        type(activity, R.id.OTPDialogFragOtp_view, store.find("otp", "mobile", "9876500077").get("otp").getAsString());
        activity.findViewById(R.id.registrationActivityOTPVerify).performClick();
        // Verification is confirmed by the store marking the OTP record, not by anything on
        // screen.
        waitFor(() -> store.find("otp", "mobile", "9876500077").has("verified"));

        type(activity, R.id.registrationActivityEt_first_name, "Kiran");
        type(activity, R.id.registrationActivityEt_last_name, "Desai");
        type(activity, R.id.registrationActivityEt_email, "kiran@example.org");
        type(activity, R.id.registrationActivityEt_mobile, "9876500077");
        ((Spinner) activity.findViewById(R.id.spinner_refer)).setSelection(1); // "Society office"
        // Runs what the spinner selection posted, so the chosen referrer is in place before save
        // is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.registrationActivityTv_save).performClick();
        // The new member's record appearing by mobile shows that the registration request was sent
        // and kept.
        waitFor(() -> store.find("user", "user_mobile", "9876500077") != null);

        JsonObject member = store.find("user", "user_mobile", "9876500077");
        // The full name is built from the first and last name fields, joined by a space.
        assertEquals("Kiran Desai", member.get("user_full_name").getAsString());
        assertEquals("0", member.get("user_status").getAsString()); // waits for the society's approval
        PreferenceManager prefs = new PreferenceManager(activity);
        // Calls the login API directly through the society's service with the new mobile,
        // bypassing the screens. toBlocking().single() waits for the one reply body.
        String body = TestSession.society(prefs).get_login(prefs.getSocietyId(), "get_login_new", "+91", "0", "9876500077", false,
                prefs.getLanguageId()).toBlocking().single();
        // The reply body is gzip-encoded, so GzipUtils.decrypt unpacks it before Gson reads the
        // status. A member still awaiting approval gets "401".
        assertEquals("401", new Gson().fromJson(com.daldalix.utils.GzipUtils.decrypt(body), CommonResponse.class).getStatus());
    }

    @Test
    public void registrationRefusesAShortMobileAMissingNameAndAnEmptyOtherReferrerWithoutACall() throws Exception {
        PrimaryUserRegistrationActivity activity = openRegistration();
        Store store = TestBackend.start().store();
        // Five digits is too short for a mobile.
        type(activity, R.id.loginActivityEtLoginMobile_Email, "98765");
        activity.findViewById(R.id.loginActivityBtnLogin).performClick();
        // Lets any posted work run, so that a dialog or request from the tap has had its chance.
        shadowOf(Looper.getMainLooper()).idle();
        // A dialog on screen is the refusal; the missing OTP record shows that no code was asked
        // for.
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(store.find("otp", "mobile", "98765"));

        // A first name of one letter with no last name or email must not reach the server.
        type(activity, R.id.registrationActivityEt_first_name, "K");
        type(activity, R.id.registrationActivityEt_mobile, "9876500078");
        activity.findViewById(R.id.registrationActivityTv_save).performClick();
        // Nothing appearing cannot be waited for, so a short pause lets any background request
        // finish before the absence is checked.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(store.find("user", "user_mobile", "9876500078"));

        type(activity, R.id.registrationActivityEt_first_name, "Kiran"); // referred by "Other", left blank
        type(activity, R.id.registrationActivityEt_last_name, "Desai");
        type(activity, R.id.registrationActivityEt_email, "kiran@example.org");
        ((Spinner) activity.findViewById(R.id.spinner_refer)).setSelection(2, false);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // the button takes one tap a second
        activity.findViewById(R.id.registrationActivityTv_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal shows both as a toast and as an error on the "who referred you" field, which
        // is left blank.
        assertEquals("Please enter who referred you", ShadowToast.getTextOfLatestToast());
        assertEquals("Please enter who referred you", ((TextView) activity.findViewById(R.id.registrationEtother)).getError().toString());
        // Still no record for the mobile, so the referrer check runs before any call.
        assertNull(store.find("user", "user_mobile", "9876500078"));
    }

    @Test
    public void aSocietyChosenInTheLaunchersSearchAsksItsLanguageAndOpensTheLogin() throws Exception {
        // The app is launched with no fixed society, so it first shows the society search.
        SelectSocietyActivity select = SocietySearchJobsTest.openFromLauncher(); // the app published for no one society
        RecyclerView list = select.findViewById(R.id.selectSocietyActivityRecy_society_list);
        waitFor(() -> texts(select).contains("Green Park Residency"));
        // Before any query the list holds every society the search returns for the country.
        assertEquals(4, list.getAdapter().getItemCount()); // the societies of India
        ((SearchView) select.findViewById(R.id.selectSocietyActivitysv_society)).setQuery("ers", false); // part of a name
        waitFor(() -> texts(select).contains("Surat Builders Association") && !texts(select).contains("Green Park Residency"));
        // Only the two names that contain "ers" remain.
        assertEquals(2, list.getAdapter().getItemCount()); // Sea View Towers, Surat Builders Association
        // Climbs from the matching text to the list's direct child, since only the row's item view
        // handles the tap.
        View seaView = find(list, "Sea View Towers");
        while (seaView.getParent() != list) {
            seaView = (View) seaView.getParent();
        }
        seaView.performClick();
        select.findViewById(R.id.selectSocietyActivityBtn_continue).performClick();
        // Continue starts the language choice screen; that intent is then used to open the screen
        // with the chosen society's extras.
        Intent language = shadowOf(select).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), language.getComponent().getClassName());

        ChooseLanguageActivity choose = open(ChooseLanguageActivity.class, language);
        RecyclerView languages = choose.findViewById(R.id.recy_language);
        // Waits for the language list to load before searching it.
        waitFor(() -> texts(choose).contains("Hindi")); // one of the languages the administrator offers in the country
        View hindi = find(languages, "Hindi");
        while (hindi.getParent() != languages) {
            hindi = (View) hindi.getParent();
        }
        hindi.performClick();
        choose.findViewById(R.id.btn_continue).performClick();
        // AppStart.settle runs the language screen until it starts the next screen, and returns
        // that intent.
        Intent login = AppStart.settle(choose);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login receives the chosen society's id as an extra, so the search result carried
        // through the language screen.
        assertEquals("2", login.getStringExtra("societyId"));
        PreferenceManager prefs = new PreferenceManager(choose);
        // The chosen language id is stored in preferences, where later screens read it.
        assertEquals("2", prefs.getLanguageId());
        assertEquals("Register now", prefs.getJSONKeyStringObject("register_now")); // Hindi has no texts yet: the society's
    }

    @Test
    public void aSocietyNotListedIsRequestedAndAMissingNameIsRefused() throws Exception {
        SelectSocietyActivity select = SocietySearchJobsTest.openFromLauncher();
        // The store is read to count society requests before and after the form is sent.
        Store store = TestBackend.start().store();
        ((SearchView) select.findViewById(R.id.selectSocietyActivitysv_society)).setQuery("Lake View", false);
        View requestLink = select.findViewById(R.id.tv_request_society); // shown when the search finds none
        waitFor(() -> requestLink.getVisibility() == View.VISIBLE);
        requestLink.performClick();
        // The request form opens from the link on the empty search result, not from a separate
        // menu.
        RequestYourSocietyActivity request = AppStart.started(select, RequestYourSocietyActivity.class);
        type(request, R.id.contactsFincasysEtMobile, "9876500055");
        type(request, R.id.contactsFincasysEtAssocoationName, "Lake View Society");
        type(request, R.id.contactsFincasysEtBusinessName, "Lake View Homes");
        type(request, R.id.contactsFincasysEtLocationName, "Vastrapur, Ahmedabad");
        // The contact name field is left empty on purpose for this first save.
        request.findViewById(R.id.contactsFincasysBtnFeedBackSave).performClick();
        // As with the registration refusals, a short pause and an idle let any request run before
        // checking that none arrived.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) request.findViewById(R.id.contactsFincasysEtName)).getError() != null);
        // No society request was stored, so the missing name is refused on the device.
        assertEquals(0, store.collection("society_request").size());

        type(request, R.id.contactsFincasysEtName, "Nita Joshi");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second tap, not a double tap
        request.findViewById(R.id.contactsFincasysBtnFeedBackSave).performClick();
        // Exactly one request after the second save; a double save would show two.
        waitFor(() -> store.collection("society_request").size() == 1);
        JsonObject kept = store.collection("society_request").get(0).getAsJsonObject();
        assertEquals("Lake View Society", kept.get("assocoation_name").getAsString());
        // The stored request also keeps the search text typed before the link was tapped, separate
        // from the association name typed in the form.
        assertEquals("Lake View", kept.get("asn_name").getAsString());
        assertEquals("9876500055", kept.get("mobile").getAsString());
    }

    private static SettingsActivity openSettings() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, fromDashboard("settings"));
        // The settings content stays hidden until the member's settings have loaded; waiting for
        // it keeps later reads of the switches from seeing defaults.
        waitFor(() -> settings.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE);
        return settings;
    }

    @Test
    public void settingsKeepTheMembersMobileAndBirthdayPrivacy() throws Exception {
        // The member's store record is kept, and it is the same object the backend changes, so the
        // waits below can poll it directly.
        JsonObject asha = signIn().find("user", "user_id", "1");
        SettingsActivity settings = openSettings();
        LabeledSwitch mobile = settings.findViewById(R.id.settingActivitySwitchprivacy);
        LabeledSwitch birthday = settings.findViewById(R.id.settingActivitySwitchDob);
        boolean mobileHidden = mobile.isOn(), birthdayHidden = birthday.isOn(); // as kept: unset in the seed, the first run's defaults may have set them
        // The switch reflects the stored flag: on only when mobile_private is present and "1".
        assertEquals(asha.has("mobile_private") && "1".equals(asha.get("mobile_private").getAsString()), mobileHidden);
        assertEquals(asha.has("dob_privacy") && "1".equals(asha.get("dob_privacy").getAsString()), birthdayHidden);

        mobile.performClick();
        // Polls until the stored flag has flipped: hidden becomes "0", shown becomes "1".
        waitFor(() -> asha.has("mobile_private") && asha.get("mobile_private").getAsString().equals(mobileHidden ? "0" : "1"));
        birthday.performClick();
        // The second switch is tapped only after the first change has been stored, so the two
        // requests do not overlap.
        waitFor(() -> asha.has("dob_privacy") && asha.get("dob_privacy").getAsString().equals(birthdayHidden ? "0" : "1"));
        assertEquals(mobileHidden ? "0" : "1", asha.get("mobile_private").getAsString());
        assertEquals(birthdayHidden ? "0" : "1", asha.get("dob_privacy").getAsString());

        // A fresh settings screen must load the flipped values back from the server.
        SettingsActivity again = openSettings();
        assertEquals(!mobileHidden, ((LabeledSwitch) again.findViewById(R.id.settingActivitySwitchprivacy)).isOn());
        assertEquals(!birthdayHidden, ((LabeledSwitch) again.findViewById(R.id.settingActivitySwitchDob)).isOn());
    }

    @Test
    public void aFamilyMemberIsAddedToTheUnitAndEdited() throws Exception {
        Store store = signIn();
        DashBoardActivity profile = openProfile();
        View addMember = profile.findViewById(R.id.newProfileFragLlAddMember);
        // The add-member entry appears only after the profile has loaded the unit.
        waitFor(() -> addMember.getVisibility() == View.VISIBLE);
        addMember.performClick();
        AddEditFamilyActivity adding = AppStart.started(profile, AddEditFamilyActivity.class);
        type(adding, R.id.addEditFamilyActivityEtMemberFirstName, "Dev");
        adding.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // With only a first name, the form refuses with the language's missing-last-name text and
        // sends nothing.
        assertEquals(new PreferenceManager(adding).getJSONKeyStringObject("please_enter_valid_last_name"), ShadowToast.getTextOfLatestToast());
        assertNull(store.find("user", "user_first_name", "Dev"));

        type(adding, R.id.addEditFamilyActivityEtMemberLastName, "Patel");
        type(adding, R.id.addEditFamilyActivityEtEmergencyRelation, "Son");
        // A mobile gives the family member a login of his own.
        type(adding, R.id.addEditFamilyActivityEtMemberMobile, "9876500010"); // a login of his own
        adding.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        // A successful save closes the form, which marks the end of the request.
        waitFor(adding::isFinishing);
        JsonObject dev = store.find("user", "user_first_name", "Dev");
        // The new member is filed under the signed-in member's unit, with the relation typed and
        // an active status of "1".
        assertEquals("1", dev.get("unit_id").getAsString());
        assertEquals("Son", dev.get("member_relation_name").getAsString());
        assertEquals("1", dev.get("user_status").getAsString());

        DashBoardActivity again = openProfile(); // his row in the profile's family
        RecyclerView family = again.findViewById(R.id.newProfileFragRcyFamilyMembers);
        waitFor(() -> find(family, "Dev") != null);
        // The member's row may be off screen, so tapInRow scrolls until it is shown and then taps
        // its edit button.
        tapInRow(family, "Dev", R.id.familyMemberAdapterLlBtnEdit);
        AddEditFamilyActivity editing = AppStart.started(again, AddEditFamilyActivity.class);
        type(editing, R.id.addEditFamilyActivityEtMemberFirstName, "Devansh");
        editing.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        waitFor(editing::isFinishing);
        // The record is found by the id read earlier, because the first name used to find it has
        // just changed.
        assertEquals("Devansh", store.find("user", "user_id", dev.get("user_id").getAsString()).get("user_first_name").getAsString());
    }

    @Test
    public void aFamilyMemberWithARelationNotListedAndNoBirthdayIsSavedWithTheRelationKept() throws Exception {
        Store store = signIn();
        DashBoardActivity profile = openProfile();
        RecyclerView family = profile.findViewById(R.id.newProfileFragRcyFamilyMembers);
        // Waits for the seeded family member with a relation not in the app's list and no
        // birthday.
        waitFor(() -> find(family, "Kabir") != null);
        tapInRow(family, "Kabir", R.id.familyMemberAdapterLlBtnEdit);
        AddEditFamilyActivity editing = AppStart.started(profile, AddEditFamilyActivity.class);
        // Saves with nothing changed; the form must accept the missing birthday and send the
        // relation it loaded.
        editing.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        waitFor(editing::isFinishing);
        // The free-typed relation must come back unchanged after the save.
        assertEquals("Brother-in-law", store.find("user", "user_mobile", "9876500022").get("member_relation_name").getAsString());
    }

    @Test
    public void aBankAccountIsAddedAndEditedAndANameTooShortIsRefused() throws Exception {
        Store store = signIn();
        ViewBankAccountActivity accounts = openBankAccounts();
        // The add button reuses the notes layout's id on the bank accounts screen.
        accounts.findViewById(R.id.myNotesActivityFabAddNote).performClick();
        AddEditBankAccountActivity adding = open(AddEditBankAccountActivity.class, shadowOf(accounts).getNextStartedActivity());
        // Two letters is too short for a holder's name; the number is typed so that only the name
        // fails.
        type(adding, R.id.et_holder_name, "As");
        type(adding, R.id.et_holder_number, "123456789");
        adding.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal uses the language's text for an invalid account holder name.
        assertEquals(new PreferenceManager(adding).getJSONKeyStringObject("enter_valid_account_holder_name"), ShadowToast.getTextOfLatestToast());

        type(adding, R.id.et_holder_name, "Asha Patel");
        type(adding, R.id.et_bank_name, "Lake Bank");
        type(adding, R.id.et_branch, "Bopal");
        type(adding, R.id.et_ifc_code, "LAKE0004");
        ((Spinner) adding.findViewById(R.id.spi_acc_type)).setSelection(1); // Savings
        // Advances the clock a second so the submit button, which takes one tap a second, accepts
        // this tap.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        adding.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> store.find("bank", "account_number", "123456789") != null);
        // The account type is stored by name, not by the spinner's index.
        assertEquals("Savings", store.find("bank", "account_number", "123456789").get("account_type").getAsString());

        ViewBankAccountActivity again = openBankAccounts();
        waitFor(() -> texts(again).contains("Lake Bank - Bopal"));
        // Climbs from the bank name's text to its row, starting from the text's parent because the
        // search returns the TextView itself.
        ViewGroup row = (ViewGroup) find(again.findViewById(R.id.myNotesActivityRcyvMyNotes), "Lake Bank").getParent();
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (ViewGroup) row.getParent();
        }
        // The edit control sits just before the row's last child, the delete control.
        row.getChildAt(row.getChildCount() - 2).performClick(); // edit
        // The edit screen is built from the intent the row started, so it gets the account's
        // extras and shows the saved values.
        AddEditBankAccountActivity editing = open(AddEditBankAccountActivity.class, shadowOf(again).getNextStartedActivity());
        type(editing, R.id.et_branch, "Prahladnagar");
        editing.findViewById(R.id.tv_submit).performClick();
        // Only the branch changes; the account is still found by its number.
        waitFor(() -> "Prahladnagar".equals(store.find("bank", "account_number", "123456789").get("bank_branch").getAsString()));
        assertEquals("Prahladnagar", store.find("bank", "account_number", "123456789").get("bank_branch").getAsString());
    }

    /** The profile's add-tenant form, with the tenant's first and last name, mobile and last address typed. */
    private static AddTenantActivity tenantForm(String first, String last, String mobile, String address) throws Exception {
        DashBoardActivity profile = openProfile();
        // The add-tenant entry is shown once the profile knows the member owns the unit.
        waitFor(() -> profile.findViewById(R.id.newProfileFragLlAddTennat).getVisibility() == View.VISIBLE);
        profile.findViewById(R.id.newProfileFragLlAddTennat).performClick();
        AddTenantActivity tenant = AppStart.started(profile, AddTenantActivity.class);
        type(tenant, R.id.addTenantActivityEtFristname, first);
        type(tenant, R.id.addTenantActivityEtlastname, last);
        type(tenant, R.id.addTenantActivityEtMobile, mobile);
        type(tenant, R.id.addTenantActivityEtlastAddress, address);
        return tenant;
    }

    @Test
    public void theOwnerAddsATenantFromTheProfileWhereItIsListedAndAShortMobileIsRefused() throws Exception {
        Store store = signIn();
        AddTenantActivity tenant = tenantForm("Rohan", "Mehta", "98765", "12 Park Street, Pune");
        tenant.findViewById(R.id.addTenantActivityBtnAddSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A five-digit mobile is refused with the language's invalid-mobile text before any call.
        assertEquals(new PreferenceManager(tenant).getJSONKeyStringObject("please_enter_valid_mobile_number"), ShadowToast.getTextOfLatestToast());

        type(tenant, R.id.addTenantActivityEtMobile, "9876500044");
        tenant.findViewById(R.id.addTenantActivityBtnAddSave).performClick();
        // A finished form marks a successful save.
        waitFor(tenant::isFinishing);
        JsonObject kept = store.find("user", "user_mobile", "9876500044");
        // The tenant is filed under the owner's unit, with user_type "1".
        assertEquals("1", kept.get("unit_id").getAsString());
        assertEquals("1", kept.get("user_type").getAsString()); // a tenant
        assertEquals("Tenant account created", ShadowToast.getTextOfLatestToast());
        DashBoardActivity again = openProfile();
        // A fresh profile must list the tenant under the owner's unit.
        waitFor(() -> texts(again).contains("Rohan Mehta"));
        assertTrue(texts(again), texts(again).contains("Rohan Mehta"));
    }

    /** On the date dialog shown: the day tapped (or the day it offers, for null) and Select. */
    private static void pickDay(AddTenantActivity tenant, String day) throws Exception {
        // Lets the date dialog finish opening, and moves past the one-tap-a-second guard, before
        // its view is used.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        // The date dialog is a fragment tagged "Select Date"; requireView fails at once if it is
        // not showing.
        View date = tenant.getSupportFragmentManager().findFragmentByTag("Select Date").requireView();
        // tapDay must find and tap the day in the calendar. A null day accepts whatever day the
        // dialog offers.
        assertTrue(day == null || AppStart.tapDay(date.findViewById(R.id.calendarView), day));
        // Resets the click guard before Select, so the tap is not dropped as a repeat.
        AppStart.clickGuardOn();
        date.findViewById(R.id.btnSelect).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Resets the guard again, so the caller's next tap on a date field goes through.
        AppStart.clickGuardOn();
    }

    @Test
    public void aTenantsStartDateChangedAfterItsEndDateAsksForTheEndDateAgain() throws Exception {
        Store store = signIn();
        AddTenantActivity tenant = tenantForm("Kiran", "Desai", "9876500045", "3 Lake Road, Pune");
        // Resets the guard so the first date field's tap is accepted.
        AppStart.clickGuardOn();
        tenant.findViewById(R.id.addTenantActivityEt_agree_start_date).performClick();
        // Start date: the 10th of the calendar's month.
        pickDay(tenant, "10");
        tenant.findViewById(R.id.addTenantActivityEt_agree_end_date).performClick();
        // The end date is left at what the dialog offers, so in this case the end is the 11th.
        pickDay(tenant, null); // the day after the start
        tenant.findViewById(R.id.addTenantActivityEt_agree_start_date).requestFocus(); // the first tap on the field
        // Moving the start to the 12th puts it after the 11th end date, so the end date must be
        // cleared.
        pickDay(tenant, "12");
        assertEquals("", ((TextView) tenant.findViewById(R.id.addTenantActivityEt_agree_end_date)).getText().toString());
        // Saving without an end date is refused with the language's "select end date" text, and no
        // tenant record is stored.
        tenant.findViewById(R.id.addTenantActivityBtnAddSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new PreferenceManager(tenant).getJSONKeyStringObject("please_select_rent_agreement_end_date"), ShadowToast.getTextOfLatestToast());
        assertNull(store.find("user", "user_mobile", "9876500045"));
    }

    @Test
    public void theFirstRunsDefaultSettingsAreSentAndKept() throws Exception {
        Store store = signIn();
        // The first-run defaults screen is opened with no intent, as the app opens it after
        // sign-in.
        IntroSliderSettingActivity defaults = open(IntroSliderSettingActivity.class, null);
        defaults.findViewById(R.id.switchVisitorApproval).performClick();
        // Each switch tap sends its own request; the wait ends once the store record has the new
        // key.
        waitFor(() -> store.find("user", "user_id", "1").has("privecy_visitor"));
        defaults.findViewById(R.id.switchMobileMember).performClick();
        waitFor(() -> store.find("user", "user_id", "1").has("mobile_private"));
        JsonObject society = store.find("society", "society_id", "1");
        // Keeps the society's API key and the store's main key so they can be restored.
        String key = society.get("api_key").getAsString(), mainKey = store.config("main_key");
        society.addProperty("api_key", "refused"); // the first SOS change fails on the network
        // With both keys refused, the backend refuses the next request, which the app treats as a
        // network failure.
        store.setConfig("main_key", "refused");
        try {
            defaults.findViewById(R.id.switchSOS).performClick();
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the request's loader
        } finally {
            society.addProperty("api_key", key);
            store.setConfig("main_key", mainKey);
        }
        // The refused change stored nothing for sos_alert.
        assertFalse(store.find("user", "user_id", "1").has("sos_alert"));
        defaults.findViewById(R.id.switchSOS).performClick(); // the switch still answers: off again
        // Waits for the stored value and for the loader to close, so the next tap is not taken
        // while a request is in flight.
        waitFor(() -> store.find("user", "user_id", "1").has("sos_alert") && !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("1", store.find("user", "user_id", "1").get("sos_alert").getAsString());
        defaults.findViewById(R.id.switchSOS).performClick();
        // A second tap turns SOS off again; the stored value follows with "0".
        waitFor(() -> "0".equals(store.find("user", "user_id", "1").get("sos_alert").getAsString()));
        JsonObject member = store.find("user", "user_id", "1");
        // The earlier switches kept their values through the failed SOS change.
        assertEquals("1", member.get("privecy_visitor").getAsString());
        assertEquals("1", member.get("mobile_private").getAsString());
        assertEquals("0", member.get("sos_alert").getAsString());

        defaults.findViewById(R.id.btn_continue).performClick();
        // Continue moves on to the dashboard.
        assertEquals(DashBoardActivity.class.getName(), shadowOf(defaults).getNextStartedActivity().getComponent().getClassName());
        SettingsActivity settings = openSettings(); // the settings screen shows what was kept
        // Settings loads its switches from the server, so seeing them on shows the first-run
        // choices were kept.
        assertTrue(((LabeledSwitch) settings.findViewById(R.id.settingActivitySwitchVisitor)).isOn());
        assertTrue(((LabeledSwitch) settings.findViewById(R.id.settingActivitySwitchprivacy)).isOn());
    }

    @Test
    public void anSosChangeTheServerRefusesTurnsItsSwitchBack() throws Exception {
        Store store = signIn();
        IntroSliderSettingActivity defaults = open(IntroSliderSettingActivity.class, null);
        LabeledSwitch sos = defaults.findViewById(R.id.switchSOS);
        // Keeps the switch state before the tap, to check that it comes back to it.
        boolean was = sos.isOn();
        JsonObject asha = store.find("user", "user_id", "1");
        // Changing the record's user_id makes the backend find no member for this account, so it
        // refuses the change.
        asha.addProperty("user_id", "gone"); // the stand-in no longer knows her: it answers "No such member"
        try {
            sos.performClick();
            waitFor(() -> "No such member".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // The id is put back in a finally block so later tests find the member again.
            asha.addProperty("user_id", "1");
        }
        assertEquals("No such member", ShadowToast.getTextOfLatestToast());
        // After the refusal the switch shows what it showed before the tap.
        assertEquals(was, sos.isOn());
    }

    @Test
    public void aGuestRegistersWithTheOtpAndSeesTheGuestMenu() throws Exception {
        Store store = TestBackend.start().store();
        PrimaryUserRegistrationActivity registration = openRegistration();
        // Choosing the rented option and then continuing leads to the guest form instead of the
        // resident registration.
        registration.findViewById(R.id.chooseUserActivityRented).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        registration.findViewById(R.id.choose).performClick();
        GuestUserRegistrationActivity guest = AppStart.started(registration, GuestUserRegistrationActivity.class);
        type(guest, R.id.EtMemberFirstName, "Sara");
        type(guest, R.id.EtMemberLastName, "Khan");
        // An email without a top-level domain is refused with a field error and sends nothing.
        type(guest, R.id.EtMemberEmail, "sara@example");
        type(guest, R.id.EtMemberMobile, "9876500066");
        guest.findViewById(R.id.BtnAdd).performClick();
        assertTrue(((TextView) guest.findViewById(R.id.EtMemberEmail)).getError() != null);
        assertNull(store.find("guest_user", "member_mobile", "9876500066"));

        type(guest, R.id.EtMemberEmail, "sara@example.org");
        type(guest, R.id.EtMemberInstituteName, "City College");
        type(guest, R.id.EtMemberPosition, "Student");
        type(guest, R.id.EtMemberLocation, "Ahmedabad");
        type(guest, R.id.EtMemberAboutUs, "A friend");
        guest.findViewById(R.id.BtnAdd).performClick();
        // The OTP dialog is added as a fragment under the tag "PayBillDialogFragment" and is found
        // by that tag.
        waitFor(() -> guest.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment") != null);
        OTPDialogFragment otp = (OTPDialogFragment) guest.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment");
        ((TextView) otp.getView().findViewById(R.id.OTPDialogFragOtp_view)).setText(store.find("otp", "mobile", "9876500066").get("otp").getAsString());
        otp.getView().findViewById(R.id.OTPDialogFragDone_btn).performClick();
        // A verified code moves the guest to the guest home page.
        Intent home = AppStart.settle(guest);
        assertEquals(GuestUserHomepageActivity.class.getName(), home.getComponent().getClassName());
        // The guest record is created with guest_status "1".
        assertEquals("1", store.find("guest_user", "member_mobile", "9876500066").get("guest_status").getAsString());

        GuestUserHomepageActivity homepage = open(GuestUserHomepageActivity.class, home);
        RecyclerView menu = homepage.findViewById(R.id.recy_home_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // The guest home menu lists exactly as many entries as the store's app_menu collection
        // holds.
        assertEquals(store.collection("app_menu").size(), menu.getAdapter().getItemCount());
    }

    /** The SMS code receivers that screens have registered, oldest first. */
    private static java.util.List<org.robolectric.shadows.ShadowApplication.Wrapper> smsReceivers() {
        // Collects, from all receivers the application has registered, only those that are the
        // app's SmsBroadcastReceiver, keeping their order.
        java.util.List<org.robolectric.shadows.ShadowApplication.Wrapper> found = new java.util.ArrayList<>();
        for (org.robolectric.shadows.ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
            if (w.broadcastReceiver instanceof com.daldalix.service.SmsBroadcastReceiver) {
                found.add(w);
            }
        }
        return found;
    }

    /** The guest form, opened from the registration's "rented" choice. */
    private static org.robolectric.android.controller.ActivityController<GuestUserRegistrationActivity> openGuestForm() throws Exception {
        PrimaryUserRegistrationActivity registration = openRegistration();
        registration.findViewById(R.id.chooseUserActivityRented).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        registration.findViewById(R.id.choose).performClick();
        // setup runs the form through create, start and resume, using the intent the registration
        // started, so the form gets its extras.
        return Robolectric.buildActivity(GuestUserRegistrationActivity.class, shadowOf(registration).getNextStartedActivity()).setup();
    }

    @Test
    public void theGuestFormsCodeReceiverTakesPlayServicesBroadcastsAndGoesWithTheForm() throws Exception {
        TestBackend.start();
        org.robolectric.android.controller.ActivityController<GuestUserRegistrationActivity> guest = openGuestForm();
        java.util.List<org.robolectric.shadows.ShadowApplication.Wrapper> open = smsReceivers();
        // The newest SMS receiver is taken to be the guest form's. Its registration must carry
        // RECEIVER_EXPORTED, because the code comes from another app.
        assertTrue("the SMS code comes from Play services, another app", (open.get(open.size() - 1).flags & android.content.Context.RECEIVER_EXPORTED) != 0);
        guest.pause().stop().destroy(); // the form left
        // Destroying the form leaves one receiver fewer, so the form unregisters its receiver when
        // it goes.
        assertEquals(open.size() - 1, smsReceivers().size());
    }

    @Test
    public void aGuestsCodeAskedBeforeTheFormWasTurnedIsVerifiedAsAGuest() throws Exception {
        Store store = TestBackend.start().store();
        org.robolectric.android.controller.ActivityController<GuestUserRegistrationActivity> guest = openGuestForm();
        type(guest.get(), R.id.EtMemberFirstName, "Nina");
        type(guest.get(), R.id.EtMemberLastName, "Rao");
        type(guest.get(), R.id.EtMemberEmail, "nina@example.org");
        type(guest.get(), R.id.EtMemberMobile, "9876500067");
        type(guest.get(), R.id.EtMemberInstituteName, "City College");
        type(guest.get(), R.id.EtMemberPosition, "Student");
        type(guest.get(), R.id.EtMemberLocation, "Pune");
        type(guest.get(), R.id.EtMemberAboutUs, "A friend");
        // Every required field is valid, so this tap asks for the OTP at once.
        guest.get().findViewById(R.id.BtnAdd).performClick();
        waitFor(() -> guest.get().getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment") != null);
        // recreate destroys the form and builds a new one with the same saved state, including the
        // dialog fragment.
        guest.recreate(); // turned while the code is asked: the system builds the form and its dialog again
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is looked up again on the new form, since the old activity's fragments are
        // gone.
        View otp = guest.get().getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment").requireView();
        // The rebuilt dialog still knows the guest's mobile.
        assertEquals("9876500067", ((TextView) otp.findViewById(R.id.OTPDialogFragEt_mobile_register)).getText().toString());
        ((TextView) otp.findViewById(R.id.OTPDialogFragOtp_view)).setText(store.find("otp", "mobile", "9876500067").get("otp").getAsString());
        otp.findViewById(R.id.OTPDialogFragDone_btn).performClick();
        // Verifying in the rebuilt dialog still takes the guest path to the guest home page.
        assertEquals(GuestUserHomepageActivity.class.getName(), AppStart.settle(guest.get()).getComponent().getClassName());
    }

    /** Types a mobile the society does not know and taps Login until the app offers to continue as a guest. */
    private static void askAsGuest(LoginActivity login, String mobile) throws Exception {
        type(login, R.id.loginActivityEtLoginMobile_Email, mobile);
        // Up to three taps; the loop stops as soon as the latest dialog is the app's
        // FincasysDialog, the offer to continue as a guest. Callers check the dialog's text
        // themselves.
        for (int i = 0; i < 3 && !(ShadowDialog.getLatestDialog() instanceof com.daldalix.utils.FincasysDialog); i++) {
            login.findViewById(R.id.loginActivityBtnLogin).performClick(); // the first tap may only keep a push token
            shadowOf(Looper.getMainLooper()).idle();
            // A shorter wait than the default, so a tap that only kept a push token is followed by
            // another tap.
            waitFor(() -> ShadowDialog.getLatestDialog() instanceof com.daldalix.utils.FincasysDialog, 2000);
        }
    }

    @Test
    public void anUnknownMobileContinuesAsGuestWithItsOtpAndBooksAFreeDayWithAPass() throws Exception {
        Store store = TestBackend.start().store();
        LoginActivity login = AppStart.openLogin();
        askAsGuest(login, "9876500061");
        // The dialog found by askAsGuest must be the guest offer, not some other FincasysDialog.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Continue as guest"));
        tapInDialog(confirm("yes"));
        // Agreeing starts a guest login that asks for an OTP, shown in the dialog fragment tag the
        // app uses for OTPs.
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment") != null);
        OTPDialogFragment otp = (OTPDialogFragment) login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment");
        AppStart.enterOtp(otp, store.find("otp", "mobile", "9876500061").get("otp").getAsString());
        GuestUserHomepageActivity home = open(GuestUserHomepageActivity.class, AppStart.settle(login));
        String guestId = store.find("guest_user", "member_mobile", "9876500061").get("guest_user_id").getAsString();
        // After verification, preferences hold the new guest record's id as the registered user
        // id.
        assertEquals(guestId, new PreferenceManager(home).getRegisteredUserId());

        RecyclerView menu = home.findViewById(R.id.recy_home_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // Reads the adapter's entries to find which position opens events, since the menu's order
        // is not fixed here.
        java.util.List<HomeMenuResponse.Appmenu> entries = ((com.daldalix.adapter.HomeMenuAdapter) menu.getAdapter()).list;
        for (int i = 0; i < entries.size(); i++) {
            // Every entry whose click target is the events fragment is tapped; the loop does not
            // stop at the first.
            if ("EventDetailsFragment".equals(entries.get(i).getMenuClick())) {
                AppStart.row(menu, i).performClick();
            }
        }
        waitFor(() -> texts(home).contains("Navratri Garba"));
        rowOf(home, "Navratri Garba").performClick();
        com.daldalix.guestEventBooking.GuestEventDetailsActivity details = AppStart.started(home, com.daldalix.guestEventBooking.GuestEventDetailsActivity.class);
        waitFor(() -> texts(details).contains("Day 1"));
        assertTrue(texts(details), texts(details).contains("Day 1"));
        // The book button is taken from inside the day's own row, so a button of another day
        // cannot match.
        rowOf(details, "Day 1").findViewById(R.id.EventDateAdapter_BtnBookEvent).performClick();
        com.daldalix.guestEventBooking.GuestEventPaymentActivity booking = AppStart.started(details, com.daldalix.guestEventBooking.GuestEventPaymentActivity.class);
        // One adult is added; the stored booking below checks that count.
        booking.findViewById(R.id.EventPaymentActivity_iv_add_adult).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        booking.findViewById(R.id.EventPaymentActivity_BtnSave).performClick();
        // The payment screen finishes once a free booking has been stored.
        waitFor(booking::isFinishing);
        JsonObject kept = null;
        for (com.google.gson.JsonElement e : store.collection("event_booking")) {
            // Keeps the last booking in the collection whose registered_user_id is the guest's id.
            kept = guestId.equals(e.getAsJsonObject().get("registered_user_id").getAsString()) ? e.getAsJsonObject() : kept;
        }
        assertEquals("1", kept.get("adult_count").getAsString());

        shadowOf(Looper.getMainLooper()).idle();
        // The bookings tab lists each booking as "event - day".
        home.findViewById(R.id.EventsFragment_mybooking).performClick(); // the guest's bookings, each with its passes
        waitFor(() -> texts(home).contains("Navratri Garba - Day 1"));
        rowOf(home, "Navratri Garba - Day 1").findViewById(R.id.my_BtnViewPass).performClick();
        com.daldalix.guestEventBooking.GuestMyEventPassActivity passes = AppStart.started(home, com.daldalix.guestEventBooking.GuestMyEventPassActivity.class);
        // The pass text is "EV", the booking id and "-A1"; for a booking id of 12 it reads
        // EV12-A1.
        String pass = "EV" + kept.get("event_booking_id").getAsString() + "-A1";
        waitFor(() -> texts(passes).contains(pass));
        assertTrue(texts(passes), texts(passes).contains(pass));
    }

    @Test
    public void aGuestLoginThatFailsOnTheNetworkEndsItsLoaderWithAMessage() throws Exception {
        Store store = TestBackend.start().store();
        LoginActivity login = AppStart.openLogin();
        // The guest offer appears before the keys are changed, so only the guest login itself
        // fails.
        askAsGuest(login, "9876500063");
        JsonObject society = store.find("society", "society_id", "1");
        String key = society.get("api_key").getAsString(), mainKey = store.config("main_key");
        society.addProperty("api_key", "refused"); // the guest login fails on the network
        store.setConfig("main_key", "refused");
        try {
            // Agreeing to continue as a guest sends the guest login request, which now fails.
            tapInDialog(confirm("yes"));
            waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the request's loader
        } finally {
            society.addProperty("api_key", key);
            store.setConfig("main_key", mainKey);
        }
        // The loader must close even though the request failed, and the toast uses the language's
        // no-connection text.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(new PreferenceManager(login).getJSONKeyStringObject("no_internet_connection"), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aGuestOfASocietyUsingFirebaseAsksForTheCodeByCallAndItsHomeOpens() throws Exception {
        Store store = TestBackend.start().store();
        JsonObject society = store.find("society", "society_id", "1");
        // The setting is on only while the login screen opens, and turned back off in the finally
        // block. The login picks up the society's OTP mode when it starts.
        society.addProperty("otp_on_text", "1"); // the society sends its codes through Firebase
        LoginActivity login;
        try {
            login = AppStart.openLogin();
        } finally {
            society.addProperty("otp_on_text", "0");
        }
        askAsGuest(login, "9876500062");
        tapInDialog(confirm("yes"));
        // In this mode the OTP dialog uses the tag "otp_dialog" instead of
        // "PayBillDialogFragment".
        waitFor(() -> login.getSupportFragmentManager().findFragmentByTag("otp_dialog") != null);
        View otp = login.getSupportFragmentManager().findFragmentByTag("otp_dialog").requireView();
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(61)); // no SMS came: after a minute a call is offered
        // Counts the toasts before the call tap, so the wait below ends on a new toast only.
        int toasts = ShadowToast.shownToastCount();
        // Resets the click guard so the call button takes the tap.
        AppStart.clickGuardOn();
        otp.findViewById(R.id.OTPDialogFragTvBtn_call_otp).performClick();
        waitFor(() -> ShadowToast.shownToastCount() > toasts); // the guest's code asked again, by call
        ((TextView) otp.findViewById(R.id.OTPDialogFragOtp_view)).setText(store.find("otp", "mobile", "9876500062").get("otp").getAsString());
        otp.findViewById(R.id.OTPDialogFragDone_btn).performClick();
        // The verified guest reaches the guest home, and preferences hold the new guest's id.
        GuestUserHomepageActivity home = open(GuestUserHomepageActivity.class, AppStart.settle(login));
        assertEquals(store.find("guest_user", "member_mobile", "9876500062").get("guest_user_id").getAsString(),
                new PreferenceManager(home).getRegisteredUserId());
    }

    /** Farhan Sheikh, whose account at Green Park the society deactivated; he lives at Green Valley Heights (user.json). */
    private static final String FARHAN = "9876500031";

    /**
     * Farhan signed in from the launcher: his dashboard finds no active unit, shows "Account deactive" (he
     * goes back from it) and keeps the drawer's "add more"; the society found by name there, chosen, Continue tapped.
     */
    private static AddMoreSelectSocietyActivity chooseToAdd(String query, String name) throws Exception {
        // Signs in through the launcher with the seeded mobile and its code from
        // TestSession.Store.otpOf, then checks that the launcher moves on to HomeActivity.
        LoginActivity launcherLogin = AppStart.openLogin();
        AppStart.enterOtp(AppStart.askOtp(launcherLogin, FARHAN), TestSession.Store.otpOf(FARHAN));
        assertEquals(com.daldalix.activity.HomeActivity.class.getName(), AppStart.settle(launcherLogin).getComponent().getClassName());
        DashBoardActivity dashboard = TestSession.startDashboard();
        // The dashboard shows the deactivated account dialog once it has found no active unit; the
        // wait requires it to be showing with that text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Account deactive"));
        // Backing out of the dialog leaves the dashboard in place with its drawer.
        ShadowDialog.getLatestDialog().onBackPressed();
        // Each call takes one started intent off the queue, so the loop empties it.
        // AppStart.started below then sees the add-more screen's intent.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            continue; // what the dashboard started before
        }
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.lin_add_asso).getVisibility()); // the drawer's "add more" is kept
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.tv_add_more_society).getVisibility());
        dashboard.findViewById(R.id.tv_add_more_society).performClick();
        AddMoreSelectSocietyActivity select = AppStart.started(dashboard, AddMoreSelectSocietyActivity.class);
        ((SearchView) select.findViewById(R.id.selectSocietyActivitysv_society)).setQuery(query, false);
        // The search is typed and waited for, so the list holds only the wanted society.
        waitFor(() -> texts(select).contains(name));
        RecyclerView societies = select.findViewById(R.id.selectSocietyActivityRecy_society_list);
        // Taps the list's first child, so the query must put the wanted society first.
        societies.getChildAt(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        select.findViewById(R.id.selectSocietyActivityBtn_continue).performClick();
        // Continue has been tapped; what it starts or refuses is left to the caller to check.
        return select;
    }

    @Test
    public void anotherSocietyIsAddedFromTheDrawerWithItsOtpAndItsDashboardOpens() throws Exception {
        AddMoreSelectSocietyActivity select = chooseToAdd("Green Valley", "Green Valley Heights");
        // Continue on the add-more society list moves to its own language choice screen.
        AddMoreLanguageChooseActivity language = AppStart.started(select, AddMoreLanguageChooseActivity.class);
        // The continue button is enabled once the languages have loaded.
        waitFor(() -> language.findViewById(R.id.btn_continue).isEnabled());
        language.findViewById(R.id.btn_continue).performClick();
        // Built with a controller, so the screen can be recreated while its OTP dialog is open.
        org.robolectric.android.controller.ActivityController<AddMoreLoginActivity> screen =
                Robolectric.buildActivity(AddMoreLoginActivity.class, AppStart.settle(language)).setup();
        type(screen.get(), R.id.loginActivityEtLoginMobile_Email, FARHAN);
        screen.get().findViewById(R.id.loginActivityBtnLogin).performClick();
        waitFor(() -> screen.get().getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment") != null);
        screen.recreate(); // turned while the OTP is asked: the system builds the screen and its dialog again
        shadowOf(Looper.getMainLooper()).idle();
        AddMoreLoginActivity login = screen.get();
        // The OTP dialog is found again on the recreated screen, under the same tag.
        AddMoreOTPDialogFragment otp = (AddMoreOTPDialogFragment) login.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment");
        assertEquals(FARHAN, ((TextView) otp.getView().findViewById(R.id.OTPDialogFragEt_mobile_register)).getText().toString());
        ((TextView) otp.getView().findViewById(R.id.OTPDialogFragOtp_view)).setText(TestSession.Store.otpOf(FARHAN));
        otp.getView().findViewById(R.id.OTPDialogFragDone_btn).performClick();
        Intent next = AppStart.settle(login);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        DashBoardActivity there = open(DashBoardActivity.class, next);
        RecyclerView menu = there.findViewById(R.id.recy_home_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        // The dashboard that opens belongs to the added society, as its title shows.
        assertEquals("Green Valley Heights", ((TextView) there.findViewById(R.id.tv_title)).getText().toString());
        PreferenceManager prefs = new PreferenceManager(login);
        // Preferences now point at the added society and its unit. The base URL ends with the same
        // society id, "society/3/".
        assertEquals("3", prefs.getSocietyId());
        assertEquals("7", prefs.getUnitId());
        assertTrue(prefs.getBaseUrl(), prefs.getBaseUrl().endsWith("society/3/"));
        // The added society's name joins the list of societies kept in preferences.
        assertTrue(prefs.getArrayList("societyNames").toString(), prefs.getArrayList("societyNames").contains("Green Valley Heights"));
    }

    @Test
    public void aUnitAddedFromTheDrawerGoesOnToRegistrationWithTheBlockTappedInTheList() throws Exception {
        LoginActivity launcherLogin = AppStart.openLogin();
        AppStart.enterOtp(AppStart.askOtp(launcherLogin, FARHAN), TestSession.Store.otpOf(FARHAN));
        AppStart.settle(launcherLogin);
        DashBoardActivity dashboard = TestSession.startDashboard();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("Account deactive"));
        ShadowDialog.getLatestDialog().onBackPressed();
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            continue; // what the dashboard started before
        }
        // The add-unit entry asks whether to join as owner or tenant; the owner button is chosen.
        dashboard.findViewById(R.id.lin_add_area).performClick(); // Green Park lets tenants be added: owner, tenant or cancel
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOwner).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Continuing with the owner choice opens the block list for registration.
        dashboard.findViewById(R.id.btnAddUnitContinue).performClick();
        Activity blocks = AppStart.started(dashboard, com.daldalix.registration.SelectBlockRegistrationActivity.class);
        RecyclerView list = blocks.findViewById(R.id.selectBlockActivitySelectblockrecycler);
        waitFor(() -> find(list, "B") != null); // Green Park's blocks A and B
        View row = find(list, "B");
        // Climbs to the list's direct child so the row's own tap handler runs.
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Tapping a block starts registration at once, with the block's id and name as extras.
        Intent registration = shadowOf(blocks).getNextStartedActivity();
        assertEquals(PrimaryUserRegistrationActivity.class.getName(), registration.getComponent().getClassName());
        assertEquals("2", registration.getStringExtra("blockId"));
        assertEquals("B", registration.getStringExtra("blockName"));
        assertEquals("0", registration.getStringExtra("floorId")); // no floor or unit is chosen on the block list
        assertEquals("0", registration.getStringExtra("unitId"));
    }

    @Test
    public void theMembersOwnSocietyIsRefusedAsAddedAlreadyWithoutACall() throws Exception {
        // The member's own society is searched for and chosen in the add-more list.
        AddMoreSelectSocietyActivity select = chooseToAdd("Green Park", "Green Park Residency");
        shadowOf(Looper.getMainLooper()).idle();
        // The refusal is a dialog on the screen.
        assertTrue(texts(ShadowDialog.getLatestDialog().getWindow().getDecorView()).contains("This building is already added"));
        // Nothing is started, so the refusal comes without moving to the language screen.
        assertNull(shadowOf(select).getNextStartedActivity());
    }

    @Test
    public void aContentMenuShowsTheTextsTheSocietyWroteForIt() throws Exception {
        DashBoardActivity host = TestSession.openDashboard();
        TestSession.openMenu(host, "rules"); // "Society rules", a content entry (menu_type 1) of the home menu
        // Waits for one of the rules the society wrote for this entry.
        waitFor(() -> texts(host).contains("Quiet hours are from 10 pm to 6 am."));
        String shown = texts(host);
        assertTrue(shown, shown.contains("Visitors' vehicles park in the basement."));
        // Texts of another entry and of another society must not appear.
        assertTrue(shown, !shown.contains("The clubhouse opens at 7 am.") && !shown.contains("Sea View's pool"));
    }

    @Test
    public void aContentMenuWhoseReplyDoesNotParseShowsNoData() throws Exception {
        // The rule's record is changed before the dashboard opens, so the reply carries the
        // changed field.
        JsonObject rule = TestBackend.start().store().find("association_editor", "association_editor_id", "1");
        com.google.gson.JsonElement text = rule.get("editor_text_data");
        // An object where a string is expected makes the reply fail to parse in the app.
        rule.add("editor_text_data", new JsonObject()); // the reply carries the rule's text as an object, not as text
        try {
            DashBoardActivity host = TestSession.openDashboard();
            // The backend is held back while this thread holds the store's lock, so the reply
            // arrives after the content fragment is on the window.
            synchronized (TestBackend.start().store()) { // the reply waits until the content is on the window, as a network's latency makes it
                TestSession.openMenu(host, "rules");
            }
            // The content fragment is added under the tag "MY_FRAGMENT".
            waitFor(() -> host.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT") != null);
            View content = host.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT").requireView();
            waitFor(() -> content.findViewById(R.id.linLayNoData).getVisibility() == View.VISIBLE);
            assertEquals(View.VISIBLE, content.findViewById(R.id.linLayNoData).getVisibility());
            // When the reply fails to parse, the no-data view shows and the top section is hidden.
            assertEquals(View.GONE, content.findViewById(R.id.llTop).getVisibility());
        } finally {
            // The rule's original text is put back even if an assertion fails.
            rule.add("editor_text_data", text);
        }
    }

    @Test
    public void aContentMenuLinkThatNoAppOpensLeavesTheTextsShown() throws Exception {
        DashBoardActivity host = TestSession.openDashboard();
        // As above, the reply is held until the content is on the window.
        synchronized (TestBackend.start().store()) { // the reply waits until the content is on the window
            TestSession.openMenu(host, "rules");
        }
        waitFor(() -> texts(host).contains("The full rules on our website")); // its link, typed without http://
        // With activity checking on, starting an intent that no activity resolves throws
        // ActivityNotFoundException instead of being recorded.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true); // no app on the device opens it
        // Tapping the link text must be handled without closing or clearing the content.
        find(host.getWindow().getDecorView(), "The full rules on our website").performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(host), texts(host).contains("Quiet hours are from 10 pm to 6 am."));
    }

    @Test
    public void aContentMenuKeepsItsTextsWhenTheScreenIsTurned() throws Exception {
        TestSession.signIn();
        // The dashboard is built with a controller, from the intent HomeActivity settles on, so it
        // can be recreated.
        org.robolectric.android.controller.ActivityController<DashBoardActivity> controller = Robolectric.buildActivity(DashBoardActivity.class,
                AppStart.settle(AppStart.open(com.daldalix.activity.HomeActivity.class, null))).setup();
        RecyclerView menu = controller.get().findViewById(R.id.recy_home_menu);
        // The home menu must be loaded before a menu entry can be opened.
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        TestSession.openMenu(controller.get(), "rules");
        waitFor(() -> texts(controller.get()).contains("Quiet hours are from 10 pm to 6 am."));
        // Replies are held while the store's lock is taken, so they arrive after the recreated
        // screen is on the window.
        synchronized (TestBackend.start().store()) { // replies wait until the screen is on the window, as a network's latency makes them
            controller.recreate(); // turned: the system builds the dashboard and the open content again
        }
        // Runs the recreation's posted work, so the content fragment is restored before it is
        // looked up.
        shadowOf(Looper.getMainLooper()).idle();
        androidx.fragment.app.Fragment content = controller.get().getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT");
        RecyclerView list = content.requireView().findViewById(R.id.list_editor);
        // Waits for the restored list to get an adapter; its rows then come from the reply to the
        // recreated screen.
        waitFor(() -> list.getAdapter() != null);
        StringBuilder shown = new StringBuilder();
        // Collects each row's text by adapter position, so texts of rows that are not on screen
        // are checked too.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getItemCount(); i++) {
            shown.append(texts(AppStart.row(list, i))).append('\n');
        }
        // The same rules as before must be shown again after the turn, and no other entry's texts.
        assertTrue(shown.toString(), shown.toString().contains("Quiet hours are from 10 pm to 6 am.")
                && shown.toString().contains("Visitors' vehicles park in the basement.") && !shown.toString().contains("The clubhouse opens at 7 am."));
    }

    @Test
    public void theSosPinSetInSettingsLocksTheSosScreen() throws Exception {
        signIn();
        SettingsActivity settings = openSettings();
        // Turning on the SOS lock opens a dialog that asks for a PIN and its confirmation.
        settings.findViewById(R.id.settingActivitysettingActivitySwitchSosLock).performClick();
        Dialog pinDialog = ShadowDialog.getLatestDialog();
        ((TextView) pinDialog.findViewById(R.id.etSetPin)).setText("2468");
        ((TextView) pinDialog.findViewById(R.id.etSetConfirmPin)).setText("2469");
        pinDialog.findViewById(R.id.btn_emergency_add).performClick();
        PreferenceManager prefs = new PreferenceManager(settings);
        assertEquals(prefs.getJSONKeyStringObject("confirm_pin_is_not_match"), ShadowToast.getTextOfLatestToast());
        ((TextView) pinDialog.findViewById(R.id.etSetConfirmPin)).setText("2468");
        pinDialog.findViewById(R.id.btn_emergency_add).performClick();
        // Once the PIN and confirmation match, the SOS lock flag is set in preferences.
        assertTrue(prefs.getSosPinLock());

        DashBoardActivity dashboard = TestSession.openDashboard();
        // Opening SOS with the lock set shows the PIN dialog instead of the SOS screen.
        TestSession.openMenu(dashboard, "SosFragment"); // the SOS entry asks for it
        // The PIN dialog is found among the dashboard's fragments by its type, since its tag is
        // not used here.
        LockPinDialogFragment lock = (LockPinDialogFragment) dashboard.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof LockPinDialogFragment).findFirst().orElse(null);
        assertTrue("no PIN asked", lock != null);
        // The dialog's first EditText and first Button, in depth-first order.
        EditText pin = find(lock.getView(), EditText.class);
        pin.setText("1111");
        find(lock.getView(), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // A wrong PIN keeps the dialog and does not open the SOS fragment.
        assertTrue(lock.isAdded() && !(dashboard.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT") instanceof SOSSelectFragment));
        pin.setText("2468");
        find(lock.getView(), Button.class).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The set PIN opens the SOS fragment under the content tag.
        assertTrue(dashboard.getSupportFragmentManager().findFragmentByTag("MY_FRAGMENT") instanceof SOSSelectFragment);
    }

    /**
     * Depth-first search by type that checks the view itself first. Unlike the text search, it
     * also looks into hidden views.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /** Scrolls the list to the row that shows the text and taps the row's button. */
    private static void tapInRow(RecyclerView list, String text, int button) {
        // Scrolls one position at a time and stops as soon as the text is shown; the text search
        // skips hidden rows, so only a bound, visible row counts.
        for (int i = 0; i < list.getAdapter().getItemCount() && find(list, text) == null; i++) {
            list.scrollToPosition(i);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // The row is assumed to be shown by now; the climb to the list's direct child needs a
        // match.
        View row = find(list, text);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        // The button is looked up inside the row, so the same id in other rows does not matter.
        row.findViewById(button).performClick();
    }

    /** The member's additional addresses, opened from the profile's entry. */
    private static ViewAddtionalAddressActivity openAddresses(DashBoardActivity profile) throws Exception {
        // Resets the click guard so the profile entry takes the tap even right after another
        // screen.
        AppStart.clickGuardOn();
        profile.findViewById(R.id.newProfileFragMenuAdditionalAddress).performClick();
        return AppStart.started(profile, ViewAddtionalAddressActivity.class);
    }

    @Test
    public void anAdditionalAddressIsAddedAtTheChosenPlaceListedEditedAndDeleted() throws Exception {
        Store store = TestBackend.start().store();
        // Removing until nothing is left makes the collection start empty of the member's
        // addresses, even if an earlier run left some.
        while (store.remove("additional_company_address", "registered_user_id", "1")) { } // a re-run starts from none of hers (Ravi's is seeded)
        DashBoardActivity profile = openProfile();
        ViewAddtionalAddressActivity addresses = openAddresses(profile);
        addresses.findViewById(R.id.fab_add).performClick();
        AdditionalAddressActivity add = open(AdditionalAddressActivity.class, shadowOf(addresses).getNextStartedActivity());
        type(add, R.id.AdditionalAddressActivityEt_company_name, "Shop");
        type(add, R.id.AdditionalAddressActivityEt_Category, "4 Market Lane");
        type(add, R.id.AdditionalAddressActivityEt_company_contact, "9876511111");
        add.findViewById(R.id.AdditionalAddressActivityBtn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Saving before a place is chosen is refused with the language's "select your address
        // location" text.
        assertEquals(new PreferenceManager(add).getJSONKeyStringObject("select_your_address_location"), ShadowToast.getTextOfLatestToast());
        // Chooses the simulated device location through the place picker, so the form gets
        // coordinates.
        chooseTheDevicesPlace(add, R.id.lin_add_marker);
        // Moves past the one-tap-a-second guard before saving again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        add.findViewById(R.id.AdditionalAddressActivityBtn_save).performClick();
        waitFor(add::isFinishing);
        JsonObject shop = store.find("additional_company_address", "additional_company_title", "Shop");
        // The stored coordinates are those of the simulated location: 23.0455 and 72.5311.
        assertEquals("23.0455,72.5311", shop.get("location_latitude").getAsString() + "," + shop.get("location_longitude").getAsString());

        ViewAddtionalAddressActivity again = openAddresses(profile);
        waitFor(() -> texts(again).contains("Shop"));
        assertTrue(texts(again), !texts(again).contains("No data")); // the empty list's text went with its container
        assertEquals(1, ((RecyclerView) again.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)).getAdapter().getItemCount()); // not another member's
        tapInRow(again.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider), "Shop", R.id.img_edit);
        AdditionalAddressActivity edit = open(AdditionalAddressActivity.class, shadowOf(again).getNextStartedActivity());
        // An empty title is refused with a field error.
        type(edit, R.id.AdditionalAddressActivityEt_company_name, "");
        edit.findViewById(R.id.AdditionalAddressActivityBtn_save).performClick();
        assertTrue(((TextView) edit.findViewById(R.id.AdditionalAddressActivityEt_company_name)).getError() != null);
        type(edit, R.id.AdditionalAddressActivityEt_company_name, "Corner shop");
        // Moves past the one-tap-a-second guard before the second save.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        edit.findViewById(R.id.AdditionalAddressActivityBtn_save).performClick();
        waitFor(edit::isFinishing);
        // The address is found by its phone, since its title has just changed.
        assertEquals("Corner shop", store.find("additional_company_address", "additional_company_phone", "9876511111")
                .get("additional_company_title").getAsString());

        ViewAddtionalAddressActivity edited = openAddresses(profile);
        waitFor(() -> texts(edited).contains("Corner shop"));
        // The delete button in the row asks for confirmation before the call.
        tapInRow(edited.findViewById(R.id.ServiceProviderDetailActivityrecyclerServiceProvider), "Corner shop", R.id.img_delete);
        tapInDialog(confirm("delete"));
        waitFor(() -> texts(edited).contains("No data")); // the list reloaded after the delete, empty
        assertTrue(texts(edited), texts(edited).contains("No data"));
        // The record is gone from the store, and the list shows its empty text.
        assertNull(store.find("additional_company_address", "additional_company_phone", "9876511111"));
    }

    @Test
    public void myProfileFromTheDashboardShowsTheMembersUnitAndDetails() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "ProfileFragment");
        // The profile has loaded once the member's name and mobile are shown.
        waitFor(() -> texts(dashboard).contains("Asha Patel") && texts(dashboard).contains("9876500001"));
        assertTrue(texts(dashboard), texts(dashboard).contains("Asha Patel") && texts(dashboard).contains("9876500001"));
        // The menu's entries appear in this order, one after another, in the screen's texts.
        assertTrue(texts(dashboard), texts(dashboard).contains("About me\nAdditional address manage\nMy notes\nMy timeline\nSettings\nShare address\nShare business card")); // the menu's entries
    }

    @Test
    public void aPictureChosenFromTheGalleryIsUploadedAsTheProfilePicture() throws Exception {
        Store store = signIn();
        DashBoardActivity profile = openProfile();
        // Grants the camera and storage permissions up front, so choosing a picture goes on
        // without a permission prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA,
                android.Manifest.permission.READ_EXTERNAL_STORAGE, android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Tapping the picture offers a list of sources in an AlertDialog.
        profile.findViewById(R.id.newProfileFragIvChangeProfile).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getListView().performItemClick(null, 1, 1); // choose from gallery
        shadowOf(Looper.getMainLooper()).idle();
        // The gallery is started for a result, and that request is used to send the answer back.
        Intent gallery = shadowOf(profile).getNextStartedActivityForResult().intent;
        java.io.ByteArrayOutputStream png = new java.io.ByteArrayOutputStream();
        // Builds an 8 by 8 PNG in memory as the picked picture.
        android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888).compress(android.graphics.Bitmap.CompressFormat.PNG, 100, png);
        Uri picked = Uri.parse("content://media/external/images/media/7");
        // The content resolver hands these PNG bytes to the app when it opens the picked Uri.
        shadowOf(profile.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(png.toByteArray()));
        shadowOf(profile).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(picked)); // the gallery answers with the picture's Uri
        // The upload is done once the store has a new profile picture record for the member.
        waitFor(() -> store.find("profile_picture_new", "user_id", "1") != null);
        String sent = store.find("profile_picture_new", "user_id", "1").get("user_profile_pic").getAsString();
        // Reading the stored picture back gives a width of 8, so the uploaded image is the one
        // picked.
        assertEquals(8, javax.imageio.ImageIO.read(new java.net.URL(sent)).getWidth()); // the picture picked, not one of nothing
    }

    @Test
    public void aboutMeShowsTheMembersNameAndEmailAndKeepsAnEditedNameAndASecondMobile() throws Exception {
        Store store = signIn();
        JsonObject asha = store.find("user", "user_id", TestSession.USER_ID);
        // A deep copy keeps the member's fields as they were, for the finally block to put back.
        JsonObject before = asha.deepCopy();
        try {
            DashBoardActivity profile = openProfile();
            profile.findViewById(R.id.newProfileFragMenuAboutInfo).performClick();
            com.daldalix.NewProfile.YourAboutInfoActivity about = AppStart.started(profile, com.daldalix.NewProfile.YourAboutInfoActivity.class);
            // The about screen shows the member's first name, last name and email.
            assertTrue(texts(about), texts(about).contains("Asha") && texts(about).contains("Patel") && texts(about).contains("asha@greenpark.example"));

            about.findViewById(R.id.yourAboutInfoActivityLinEditBasicInfo).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The basic info editor is a DialogFragment tagged "Basic Info".
            View basic = ((androidx.fragment.app.DialogFragment) about.getSupportFragmentManager().findFragmentByTag("Basic Info")).requireView();
            ((TextView) basic.findViewById(R.id.basicInfoFragEtFirstName)).setText(" ");
            basic.findViewById(R.id.basicInfoFragLlBtnUpdate).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(new PreferenceManager(about).getJSONKeyStringObject("please_enter_first_name"), ShadowToast.getTextOfLatestToast());
            ((TextView) basic.findViewById(R.id.basicInfoFragEtFirstName)).setText("Ashaben");
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second tap, not a double tap
            basic.findViewById(R.id.basicInfoFragLlBtnUpdate).performClick();
            waitFor(() -> texts(about).contains("Ashaben")); // shown once the stand-in has kept it
            // The stored full name is rebuilt from the edited first name and the unchanged last
            // name.
            assertEquals("Ashaben Patel", asha.get("user_full_name").getAsString());

            about.findViewById(R.id.yourAboutInfoActivityLinEditContactInfo).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            // The contact editor is a DialogFragment tagged "Contact Info".
            View contact = ((androidx.fragment.app.DialogFragment) about.getSupportFragmentManager().findFragmentByTag("Contact Info")).requireView();
            ((TextView) contact.findViewById(R.id.contactInfoFragmentEtAltMobile)).setText("9876500099");
            contact.findViewById(R.id.contactInfoFragmentLlBtnUpdate).performClick();
            waitFor(() -> texts(about).contains("9876500099"));
            // The second mobile is stored as alt_mobile.
            assertEquals("9876500099", asha.get("alt_mobile").getAsString());
            assertEquals("Ashaben Patel", asha.get("user_full_name").getAsString()); // the name edited before goes with it

            profile.findViewById(R.id.newProfileFragMenuAboutInfo).performClick(); // opened again
            com.daldalix.NewProfile.YourAboutInfoActivity again = AppStart.started(profile, com.daldalix.NewProfile.YourAboutInfoActivity.class);
            // A fresh about screen loads both edits back.
            assertTrue(texts(again), texts(again).contains("Ashaben") && texts(again).contains("9876500099"));
        } finally {
            // Removes every key through a copy of the key set, so the record can change while it
            // is walked, then adds back each saved field.
            new java.util.ArrayList<>(asha.keySet()).forEach(asha::remove);
            before.entrySet().forEach(e -> asha.add(e.getKey(), e.getValue()));
        }
    }

    /** The screen the dashboard's home-menu entry starts. */
    private static Intent fromDashboard(String menuClick) throws Exception {
        // Opens the dashboard and taps the entry whose click target is menuClick.
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, menuClick);
        // Takes the intent of the screen that tap started off the queue.
        return shadowOf(dashboard).getNextStartedActivity();
    }

    @Test
    public void theLanguageChangedInSettingsIsKeptAndTheDashboardOpensAgain() throws Exception {
        Store store = signIn();
        SettingsActivity settings = openSettings();
        // Change language opens the same language chooser that the launcher uses.
        settings.findViewById(R.id.settingActivityChangeLanguage).performClick();
        ChooseLanguageActivity choose = open(ChooseLanguageActivity.class, shadowOf(settings).getNextStartedActivity());
        RecyclerView languages = choose.findViewById(R.id.recy_language);
        // Waits for the language list to load.
        waitFor(() -> texts(choose).contains("Gujarati"));
        View gujarati = find(languages, "Gujarati");
        while (gujarati.getParent() != languages) {
            gujarati = (View) gujarati.getParent();
        }
        gujarati.performClick();
        choose.findViewById(R.id.btn_continue).performClick();
        // After a language change the app returns to the dashboard, not to the login.
        Intent next = AppStart.settle(choose);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        PreferenceManager prefs = new PreferenceManager(choose);
        // The chosen language's id, as the store gives it, is kept in preferences.
        assertEquals(store.find("language", "language_name", "Gujarati").get("language_id").getAsString(), prefs.getLanguageId());
        // A language with no texts of its own keeps the society's texts, so register_now still
        // reads in English.
        assertEquals("Register now", prefs.getJSONKeyStringObject("register_now")); // no texts of its own yet: the society's
    }

    /** The dashboard with the member's profile open from its home-menu entry. */
    private static DashBoardActivity openProfile() throws Exception {
        // Opens the dashboard and its profile entry. The wait covers both the member's name and a
        // non-empty unit name, so the profile has fully loaded.
        DashBoardActivity dashboard = TestSession.openDashboard();
        TestSession.openMenu(dashboard, "ProfileFragment");
        waitFor(() -> texts(dashboard).contains("Asha Patel") && ((TextView) dashboard.findViewById(R.id.tv_spin_unit_name)).length() > 0);
        // Empties the queue of started intents, so the caller's next getNextStartedActivity or
        // AppStart.started sees only what its own tap starts.
        while (shadowOf(dashboard).getNextStartedActivity() != null) {
            continue; // what the dashboard started before
        }
        AppStart.clickGuardOn(); // ButterKnife's taps wait for a post that a dialog's view never ran
        return dashboard;
    }

    /** The resident, standing at the office, taps the form's place button and saves the place the picker centres on. */
    private static void chooseTheDevicesPlace(Activity form, int button) throws Exception {
        // Grants the location permissions so the picker can use the device location without a
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_COARSE_LOCATION);
        android.location.Location here = new android.location.Location(android.location.LocationManager.GPS_PROVIDER);
        here.setLatitude(23.0455);
        here.setLongitude(72.5311);
        // The fix carries the current time.
        here.setTime(System.currentTimeMillis());
        // Feeds the location to the LocationManager's shadow, so the app's location request gets
        // this fix.
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(android.location.LocationManager.class)).simulateLocation(here);
        form.findViewById(button).performClick();
        // The place button starts the picker for a result; the same request is answered below.
        Intent pick = shadowOf(form).getNextStartedActivityForResult().intent;
        com.daldalix.placePicker.SelectPlaceActivity place = open(com.daldalix.placePicker.SelectPlaceActivity.class, pick);
        // The picker is centred once it shows the fallback name it uses for a place the geocoder
        // gives no road for.
        waitFor(() -> texts(place).contains("Unknown road")); // centred on the device's place, which the geocoder does not name
        place.findViewById(R.id.tvSave).performClick();
        // Sends the picker's result code and intent back to the form, as the system would when the
        // picker finishes.
        shadowOf(form).receiveResult(pick, shadowOf(place).getResultCode(), shadowOf(place).getResultIntent());
    }

    @Test
    public void theProfessionalDetailsShowFromTheProfileAndAnEditIsKeptAndShownAgain() throws Exception {
        DashBoardActivity dashboard = openProfile();
        // The member's store record, which the edit below changes in place.
        JsonObject asha = TestBackend.start().store().find("user", "user_id", "1");
        dashboard.findViewById(R.id.newProfileFragMenuProfessionDetails).performClick();
        Intent details = shadowOf(dashboard).getNextStartedActivity();
        assertEquals(PrimaryUserProfessionalInfoActivity.class.getName(), details.getComponent().getClassName()); // the unit's primary member
        PrimaryUserProfessionalInfoActivity info = open(PrimaryUserProfessionalInfoActivity.class, details);
        // The details are shown once the company name has loaded.
        waitFor(() -> texts(info).contains("Patel Associates"));
        assertTrue(texts(info), texts(info).contains("Partner"));

        info.findViewById(R.id.professionalInfoActivityFabEdit).performClick();
        PrimaryUserEditProfessionInfoActivity edit = open(PrimaryUserEditProfessionInfoActivity.class, shadowOf(info).getNextStartedActivity());
        type(edit, R.id.professionalDetailsActivityEt_company_designation, "Managing partner");
        // A five-digit company contact is too short.
        type(edit, R.id.professionalDetailsActivityEt_company_contact, "98765");
        edit.findViewById(R.id.professionalDetailsActivityBtn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new PreferenceManager(edit).getJSONKeyStringObject("please_enter_valid_company_contact"), ShadowToast.getTextOfLatestToast());
        // The refused save leaves the stored designation unchanged.
        assertEquals("Partner", asha.get("designation").getAsString());
        type(edit, R.id.professionalDetailsActivityEt_company_contact, "9876500001");
        type(edit, R.id.professionalDetailsActivityEt_company_address, "12 Ashram Road");
        // The company's place is picked through the same simulated device location.
        chooseTheDevicesPlace(edit, R.id.lin_add_marker);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        edit.findViewById(R.id.professionalDetailsActivityBtn_save).performClick();
        waitFor(edit::isFinishing);
        assertEquals("Managing partner", asha.get("designation").getAsString());
        // The stored coordinates are the simulated location's. The store keeps the latitude under
        // the field name plot_lattitude.
        assertEquals("23.0455,72.5311", asha.get("plot_lattitude").getAsString() + "," + asha.get("plot_longitude").getAsString());

        // Reopens the details from the same intent, so it reloads from the server.
        PrimaryUserProfessionalInfoActivity again = open(PrimaryUserProfessionalInfoActivity.class, details);
        waitFor(() -> texts(again).contains("Managing partner"));
        assertTrue(texts(again), texts(again).contains("Managing partner") && texts(again).contains("12 Ashram Road"));
    }

    @Test
    public void theIdCardOpensFromTheProfileAsTheSocietysCardTypeSaysAndShowsTheMember() throws Exception {
        DashBoardActivity dashboard = openProfile(); // the society's id_card_type is 3: the card with the logo
        // Taps on each poll until a screen has been started; peekNextStartedActivity leaves the
        // intent in the queue for the read below.
        waitFor(() -> { // the card opens once the member's card data has come
            dashboard.findViewById(R.id.menuShareICard).performClick();
            return shadowOf(dashboard).peekNextStartedActivity() != null;
        });
        Intent card = shadowOf(dashboard).getNextStartedActivity();
        // The society's card type selects LogoIdCardActivity.
        assertEquals(LogoIdCardActivity.class.getName(), card.getComponent().getClassName());
        Activity shown = open(LogoIdCardActivity.class, card);
        assertTrue(texts(shown), texts(shown).contains("Asha Patel") && texts(shown).contains("9876500001"));

        RecyclerView family = dashboard.findViewById(R.id.newProfileFragRcyFamilyMembers); // a family member's card, from the share of his row
        waitFor(() -> find(family, "Rohan") != null);
        // The family member's row may need scrolling; its share button opens the society card
        // screen for him.
        tapInRow(family, "Rohan", R.id.familyMemberAdapterLlBtnShare);
        SocietyMyICardActivity familyCard = AppStart.started(dashboard, SocietyMyICardActivity.class);
        // The family member's card shows his own name and mobile.
        assertTrue(texts(familyCard), texts(familyCard).contains("Rohan") && texts(familyCard).contains("9876500021"));
    }

    /** The device's own sounds (Bell, Siren), as its media store lists them. */
    public static class DeviceSounds extends android.content.ContentProvider {
        /**
         * Answers media queries with two rows for the internal audio Uri and an empty cursor, with
         * the same columns, for any other Uri. Each column is filled by name: "_id" gets a 1-based
         * index, "title_key" the lowercase title and every other column the title. With columns
         * _id, title, title_key the rows are 1, Bell, bell and 2, Siren, siren.
         */
        @Override
        public android.database.Cursor query(Uri uri, String[] columns, String selection, String[] args, String order) {
            MatrixCursor sounds = new MatrixCursor(columns);
            String[] titles = MediaStore.Audio.Media.INTERNAL_CONTENT_URI.equals(uri) ? new String[] {"Bell", "Siren"} : new String[0];
            for (int i = 0; i < titles.length; i++) {
                Object[] row = new Object[columns.length];
                for (int c = 0; c < columns.length; c++) {
                    // The _id is boxed as an Object, so the nested conditional keeps an integer
                    // instead of turning it into a string.
                    row[c] = "_id".equals(columns[c]) ? (Object) (i + 1) : "title_key".equals(columns[c]) ? titles[i].toLowerCase() : titles[i];
                }
                sounds.addRow(row);
            }
            return sounds;
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, android.content.ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, android.content.ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Test
    public void theSoundPickedInSoundSettingsIsKeptWhereTheAlarmsReadIt() throws Exception {
        signIn();
        // Registers the provider under the media store's authority, so the app's queries for the
        // device's sounds reach it.
        Robolectric.setupContentProvider(DeviceSounds.class, MediaStore.AUTHORITY);
        // Grants the storage permissions, so the sound list is loaded without a prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        SettingsActivity settings = openSettings();
        settings.findViewById(R.id.settingActivityChangeSound).performClick();
        SoundSettingsActivity sound = open(SoundSettingsActivity.class, shadowOf(settings).getNextStartedActivity());
        // The SOS sound entry opens a picker dialog that lists the device's sounds.
        sound.findViewById(R.id.soundSettingLinSOSSound).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        android.widget.ListView list = picker.getListView();
        // Position 1 is the second row, which the provider gives _id 2.
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1); // Siren
        // The choice is kept only when the positive button is tapped.
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PreferenceManager prefs = new PreferenceManager(sound);
        // The kept Uri is the internal audio Uri with the row's _id appended, here "2".
        assertEquals(Uri.withAppendedPath(MediaStore.Audio.Media.INTERNAL_CONTENT_URI, "2"), prefs.getRingtoneSOS());
        assertTrue(texts(sound), texts(sound).contains("Siren"));
        // Resets the click guard so the settings entry takes a second tap.
        AppStart.clickGuardOn();
        settings.findViewById(R.id.settingActivityChangeSound).performClick(); // opened again
        SoundSettingsActivity again = open(SoundSettingsActivity.class, shadowOf(settings).getNextStartedActivity());
        // A fresh sound screen shows the kept sound's title.
        assertEquals("Siren", ((TextView) again.findViewById(R.id.soundSettingTxtSOSSoundName)).getText().toString());
        again.findViewById(R.id.soundSettingBtnReset).performClick();
        // Reset clears the kept SOS sound, so the preference reads null again.
        assertNull(prefs.getRingtoneSOS());
    }

    /** Opens the profile setup's business types (as the stand-in lists them), picks one and taps Done. */
    private static void pickBusinessType(Activity setup, String name) throws Exception {
        // The setup screen's content is shown once its data has loaded.
        waitFor(() -> setup.findViewById(R.id.lin_data).getVisibility() == View.VISIBLE);
        setup.findViewById(R.id.tv_btype_value).performClick();
        Dialog types = ShadowDialog.getLatestDialog();
        RecyclerView list = types.findViewById(R.id.area_list_rv);
        // Lets the business types list lay out its rows before it is searched.
        shadowOf(Looper.getMainLooper()).idle();
        View row = find(list, name);
        while (row.getParent() != list) {
            row = (View) row.getParent();
        }
        row.performClick();
        // Done closes the dialog with the tapped type chosen.
        types.findViewById(R.id.done_btn).performClick();
    }

    @Test
    public void theFirstRunsProfileSetupKeepsTheBusinessDetailsAndOpensTheDashboard() throws Exception {
        Store store = signIn();
        // Builds the splash from the launcher intent, with the member signed in but the profile
        // not complete.
        Activity splash = Robolectric.buildActivity(com.daldalix.activity.SplashScreen.class, // the app launched again: the splash
                AppStart.launcher(RuntimeEnvironment.getApplication())).setup().get(); // opens it while the profile is incomplete
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // after its second
        // The splash moves on to profile setup, since the profile is incomplete.
        Intent incomplete = AppStart.settle(splash);
        assertEquals(ProfileSetupScreenActivity.class.getName(), incomplete.getComponent().getClassName());
        ProfileSetupScreenActivity setup = open(ProfileSetupScreenActivity.class, incomplete);
        waitFor(() -> setup.findViewById(R.id.lin_data).getVisibility() == View.VISIBLE);
        setup.findViewById(R.id.tv_submit).performClick();
        // Submitting without a business type is refused with the language's "select your business
        // type" text.
        assertEquals(new PreferenceManager(setup).getJSONKeyStringObject("select_your_business_type"), ShadowToast.getTextOfLatestToast());
        pickBusinessType(setup, "Finance");
        // An empty designation must be refused even once a type is chosen.
        type(setup, R.id.et_designation, "");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        setup.findViewById(R.id.tv_submit).performClick();
        assertTrue(((TextView) setup.findViewById(R.id.et_designation)).getError() != null);
        // The refused submit sent nothing, since the stored record has no professional_type_other.
        assertTrue(!store.find("user", "user_id", "1").has("professional_type_other"));

        type(setup, R.id.et_designation, "Partner");
        type(setup, R.id.et_address, "12 Ashram Road, Ahmedabad");
        // Moves past the one-tap-a-second guard before submitting again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        setup.findViewById(R.id.tv_submit).performClick();
        // A completed setup moves on to the dashboard.
        Intent next = AppStart.settle(setup);
        assertEquals(DashBoardActivity.class.getName(), next.getComponent().getClassName());
        JsonObject asha = store.find("user", "user_id", "1");
        assertEquals("Finance", asha.get("professional_type").getAsString());
        assertEquals("12 Ashram Road, Ahmedabad", asha.get("company_address").getAsString());
        // The profile is marked complete in preferences, so the splash will not send the member
        // back to setup.
        assertTrue(new PreferenceManager(setup).getCompleteProfile());
    }

    @Test
    public void thePrimaryAccountIsSwitchedToAnotherMemberOfTheUnit() throws Exception {
        Store store = signIn();
        DashBoardActivity profile = openProfile(); // she adds her husband, with a login of his own
        View addMember = profile.findViewById(R.id.newProfileFragLlAddMember);
        waitFor(() -> addMember.getVisibility() == View.VISIBLE);
        addMember.performClick();
        AddEditFamilyActivity adding = AppStart.started(profile, AddEditFamilyActivity.class);
        type(adding, R.id.addEditFamilyActivityEtMemberFirstName, "Kiran");
        type(adding, R.id.addEditFamilyActivityEtMemberLastName, "Patel");
        type(adding, R.id.addEditFamilyActivityEtEmergencyRelation, "Husband");
        type(adding, R.id.addEditFamilyActivityEtMemberMobile, "9876500012");
        adding.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        // The new family member is saved before the switch is tried, so the switch screen can list
        // him.
        waitFor(adding::isFinishing);
        JsonObject kiran = store.find("user", "user_mobile", "9876500012");
        JsonObject asha = store.find("user", "user_id", "1");
        // The new member is removed, and the signed-in member's status reset, in the finally
        // block, so later tests see the seeded unit.
        try {
            DashBoardActivity dashboard = openProfile();
            View entry = dashboard.findViewById(R.id.newProfileFragMenuLinSwitchPrimaryMember);
            waitFor(() -> entry.getVisibility() == View.VISIBLE);
            entry.performClick();
            SwitchPrimaryAccountActivity switching = open(SwitchPrimaryAccountActivity.class, shadowOf(dashboard).getNextStartedActivity());
            RecyclerView family = switching.findViewById(R.id.recy_my_family);
            // Waits for the unit's members to be listed.
            waitFor(() -> family.getChildCount() > 0);
            // Confirming with no member chosen is refused with the language's "select member"
            // text.
            switching.findViewById(R.id.fb_ok).performClick(); // nobody chosen yet
            assertEquals(new PreferenceManager(switching).getJSONKeyStringObject("select_member_to_switch_primary_account"),
                    ShadowToast.getTextOfLatestToast());
            View kiranRow = find(family, "Kiran");
            while (kiranRow.getParent() != family) {
                kiranRow = (View) kiranRow.getParent();
            }
            // Choosing a member lists the unit's other members under him.
            kiranRow.performClick();
            waitFor(() -> texts(switching).contains("Asha")); // the unit's members under him
            String unit = kiran.get("unit_id").getAsString();
            // The unit is changed in the store so the backend refuses the switch.
            kiran.addProperty("unit_id", "2"); // he has moved to another unit meanwhile: the server refuses the change
            // Moves past the one-tap-a-second guard before confirming.
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            switching.findViewById(R.id.fb_ok).performClick();
            waitFor(() -> "No such member".equals(ShadowToast.getTextOfLatestToast()));
            assertFalse(switching.isFinishing());
            // The refused switch leaves the screen open and the signed-in member's member_status
            // at "0".
            assertEquals("0", asha.get("member_status").getAsString());
            // Puts the new member back in his unit so the next confirm succeeds.
            kiran.addProperty("unit_id", unit);
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
            switching.findViewById(R.id.fb_ok).performClick();
            waitFor(switching::isFinishing);
            // The switch swaps the two statuses: the new member gets "0" and the signed-in member
            // gets "1".
            assertEquals("0", kiran.get("member_status").getAsString());
            assertEquals("1", asha.get("member_status").getAsString());
        } finally {
            store.remove("user", "user_id", kiran.get("user_id").getAsString());
            // Puts back the signed-in member's status of "0".
            asha.addProperty("member_status", "0");
        }
    }

    @Test
    public void theDashboardsUnitListShowsAUnitAwaitingApprovalAndDoesNotOpenIt() throws Exception {
        DashBoardActivity dashboard = TestSession.openDashboard(); // her request for A-102 awaits approval (user.json)
        // The unit selector is shown once the dashboard knows the member's units.
        waitFor(() -> dashboard.findViewById(R.id.lin_select_unit).getVisibility() == View.VISIBLE);
        dashboard.findViewById(R.id.lin_select_unit).performClick();
        // The unit list opens as a fragment tagged "society_select".
        waitFor(() -> dashboard.getSupportFragmentManager().findFragmentByTag("society_select") != null);
        androidx.fragment.app.Fragment units = dashboard.getSupportFragmentManager().findFragmentByTag("society_select");
        android.widget.ListView rows = units.getView().findViewById(R.id.listViewMember);
        // Builds the second row straight from the adapter, so it does not depend on what the list
        // has laid out.
        View second = rows.getAdapter().getView(1, null, rows);
        String label = ((TextView) second.findViewById(R.id.tvName)).getText().toString();
        // The pending unit's label is its floor and block, followed by the language's approval
        // pending text.
        assertEquals("First floor-A " + new PreferenceManager(dashboard).getJSONKeyStringObject("approval_pending"), label);
        second.findViewById(R.id.lin_view).performClick();
        // Tapping a pending unit is refused with the language's wait-for-approval text.
        assertEquals(new PreferenceManager(dashboard).getJSONKeyStringObject("wait_unit_approval"), ShadowToast.getTextOfLatestToast());
        // The current unit in preferences stays "1", so the pending unit was not opened.
        assertEquals("1", new PreferenceManager(dashboard).getUnitId());
    }
}
