package com.daldalix;

import static com.daldalix.AppStart.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.activity.AddTenantActivity;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.introSliderSettings.IntroSliderSettingActivity;
import com.daldalix.familyProfile.AddEditFamilyActivity;
import com.daldalix.familyProfile.PendingFamilyProfileActivity;
import com.daldalix.guestUser.GuestUserHomepageActivity;
import com.daldalix.guestUser.GuestUserRegistrationActivity;
import com.daldalix.login.OTPDialogFragment;
import com.daldalix.language.ChooseLanguageActivity;
import com.daldalix.login.LoginActivity;
import com.daldalix.selectsociety.FilterActivity;
import com.daldalix.selectsociety.RequestYourSocietyActivity;
import com.daldalix.selectsociety.SelectSocietyActivity;
import com.daldalix.settings.SettingsActivity;
import com.github.angads25.toggle.widget.LabeledSwitch;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.registration.PrimaryUserRegistrationActivity;
import com.daldalix.myBankAcc.AddEditBankAccountActivity;
import com.daldalix.myBankAcc.ViewBankAccountActivity;
import com.daldalix.networkResponce.FamilyMemberResponse;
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

import java.util.ArrayList;

import backendstub.Store;

/** Onboarding, profile, family, bank accounts, settings and transactions, as a signed-in resident uses them. */
@RunWith(RobolectricTestRunner.class)
public class OnboardingJobsTest {

    private static Store signIn() throws Exception {
        TestSession.signIn();
        return TestBackend.start().store();
    }

    private static <T extends Activity> T open(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent == null ? new Intent(RuntimeEnvironment.getApplication(), type) : intent)
                .setup().get();
    }

    private static String texts(Activity activity) {
        return String.join("\n", AppStart.visibleTexts(activity.getWindow().getDecorView(), new ArrayList<>()));
    }

    private static JsonObject seed(Store store, String collection, String idField, String... pairs) {
        JsonObject item = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            item.addProperty(pairs[i], pairs[i + 1]);
        }
        store.add(collection, idField, item);
        return item;
    }

    /** The text of a dialog's confirm button: the language's value of the key, else OK. */
    private static String confirm(String key) {
        String text = new PreferenceManager(RuntimeEnvironment.getApplication()).getJSONKeyStringObject(key);
        return text == null || text.isEmpty() ? RuntimeEnvironment.getApplication().getString(android.R.string.ok) : text;
    }

    /** Taps the button of the latest dialog that shows the text. */
    private static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        View button = find(dialog.getWindow().getDecorView(), text);
        button = button instanceof Button ? button : null;
        assertTrue("no " + text + " in the dialog", button != null);
        button.performClick();
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().contains(text) && view.isShown()) {
            return view;
        }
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
        Store store = signIn();
        seed(store, "wallet_transaction", "wallet_transaction_id", "society_id", "1", "user_id", "1",
                "credit_amount", "500", "debit_amount", "0", "remark", "Refund of clubhouse deposit", "created_date", "01 Dec 2026");
        seed(store, "wallet_transaction", "wallet_transaction_id", "society_id", "1", "user_id", "1",
                "credit_amount", "0", "debit_amount", "120", "remark", "Maintenance paid from wallet", "created_date", "05 Dec 2026");
        seed(store, "wallet_transaction", "wallet_transaction_id", "society_id", "1", "user_id", "2",
                "credit_amount", "900", "debit_amount", "0", "remark", "Another member's refund", "created_date", "02 Dec 2026");

        TransactionActivity activity = open(TransactionActivity.class, null);
        waitFor(() -> texts(activity).contains("Maintenance paid from wallet"));

        String shown = texts(activity);
        assertTrue(shown, shown.contains("Refund of clubhouse deposit") && shown.contains("380.00"));
        assertTrue(shown, !shown.contains("Another member's refund"));
    }

    @Test
    public void bankAccountsOfTheMemberAreListedAndOneIsDeleted() throws Exception {
        Store store = signIn();
        seed(store, "bank", "bank_id", "society_id", "1", "registered_user_id", "1", "account_holder", "Asha Patel",
                "account_number", "001122334455", "account_type", "Savings", "bank_name", "City Bank", "bank_branch", "Satellite", "ifsc_code", "CITY0001");
        seed(store, "bank", "bank_id", "society_id", "1", "registered_user_id", "1", "account_holder", "Asha Patel",
                "account_number", "998877", "account_type", "Current", "bank_name", "River Bank", "bank_branch", "Navrangpura", "ifsc_code", "RIVR0002");
        seed(store, "bank", "bank_id", "society_id", "1", "registered_user_id", "2", "account_holder", "Ravi Shah",
                "account_number", "555", "account_type", "Savings", "bank_name", "Hill Bank", "bank_branch", "Paldi", "ifsc_code", "HILL0003");

        ViewBankAccountActivity activity = open(ViewBankAccountActivity.class, null);
        waitFor(() -> texts(activity).contains("River Bank"));
        assertTrue(texts(activity), texts(activity).contains("City Bank - Satellite") && !texts(activity).contains("Hill Bank"));

        RecyclerView list = activity.findViewById(R.id.myNotesActivityRcyvMyNotes);
        ViewGroup row = (ViewGroup) list.getChildAt(1);
        row.getChildAt(row.getChildCount() - 1).performClick(); // delete
        tapInDialog(confirm("delete"));
        waitFor(() -> !texts(activity).contains("River Bank"));

        assertTrue(texts(activity), !texts(activity).contains("River Bank") && texts(activity).contains("City Bank"));
        assertNull(store.find("bank", "account_number", "998877"));
    }

    private static PendingFamilyProfileActivity openPending(Store store) {
        JsonObject pending = seed(store, "user", "user_id", "society_id", "1", "block_id", "1", "floor_id", "1", "unit_id", "1",
                "user_first_name", "Meera", "user_last_name", "Patel", "user_mobile", "9876500009", "gender", "Female",
                "member_relation_name", "Daughter", "user_type", "0", "user_status", "0");
        Bundle extras = new Bundle();
        extras.putSerializable("pendingMember", new Gson().fromJson(pending, FamilyMemberResponse.Member.class));
        return open(PendingFamilyProfileActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PendingFamilyProfileActivity.class).putExtras(extras));
    }

    @Test
    public void aPendingFamilyMemberIsApprovedOrRejected() throws Exception {
        Store store = signIn();
        PendingFamilyProfileActivity approving = openPending(store);
        String id = store.find("user", "user_mobile", "9876500009").get("user_id").getAsString();
        approving.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        tapInDialog(confirm("approve"));
        waitFor(approving::isFinishing);
        assertTrue(approving.isFinishing());
        assertEquals("1", store.find("user", "user_id", id).get("user_status").getAsString());

        store.remove("user", "user_id", id);
        PendingFamilyProfileActivity rejecting = openPending(store);
        rejecting.findViewById(R.id.addEditFamilyActivityBtnReject).performClick();
        tapInDialog(confirm("reject"));
        waitFor(rejecting::isFinishing);
        assertNull(store.find("user", "user_mobile", "9876500009"));
    }

    /** The society's registration, opened as the login's "register now" opens it. */
    private static PrimaryUserRegistrationActivity openRegistration() throws Exception {
        AppStart.boot();
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        TestSession.chooseSociety(prefs, "101", "12", "783");
        TestSession.downloadLanguage(prefs, "101");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrimaryUserRegistrationActivity.class)
                .putExtra("floorId", "0").putExtra("unitId", "0").putExtra("isFamily", false)
                .putExtra("societyId", prefs.getSocietyId()).putExtra("type", "0").putExtra("from", "0")
                .putExtra("baseUrl", prefs.getBaseUrl()).putExtra("apiKey", prefs.getApiKey())
                .putExtra("isAddMore", false).putExtra("isAddMoreUnit", false).putExtra("isSociety", false);
        PrimaryUserRegistrationActivity activity = open(PrimaryUserRegistrationActivity.class, intent);
        Spinner refer = activity.findViewById(R.id.spinner_refer);
        waitFor(() -> refer.getCount() > 1);
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aNewResidentRegistersWithAVerifiedMobileAndWaitsForApproval() throws Exception {
        PrimaryUserRegistrationActivity activity = openRegistration();
        Store store = TestBackend.start().store();
        type(activity, R.id.loginActivityEtLoginMobile_Email, "9876500077");
        activity.findViewById(R.id.loginActivityBtnLogin).performClick();
        waitFor(() -> store.find("otp", "mobile", "9876500077") != null);
        type(activity, R.id.OTPDialogFragOtp_view, store.find("otp", "mobile", "9876500077").get("otp").getAsString());
        activity.findViewById(R.id.registrationActivityOTPVerify).performClick();
        waitFor(() -> store.find("otp", "mobile", "9876500077").has("verified"));

        type(activity, R.id.registrationActivityEt_first_name, "Kiran");
        type(activity, R.id.registrationActivityEt_last_name, "Desai");
        type(activity, R.id.registrationActivityEt_email, "kiran@example.org");
        type(activity, R.id.registrationActivityEt_mobile, "9876500077");
        ((Spinner) activity.findViewById(R.id.spinner_refer)).setSelection(1); // "Society office"
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.registrationActivityTv_save).performClick();
        waitFor(() -> store.find("user", "user_mobile", "9876500077") != null);

        JsonObject member = store.find("user", "user_mobile", "9876500077");
        assertEquals("Kiran Desai", member.get("user_full_name").getAsString());
        assertEquals("0", member.get("user_status").getAsString()); // waits for the society's approval
        PreferenceManager prefs = new PreferenceManager(activity);
        String body = TestSession.society(prefs).get_login(prefs.getSocietyId(), "get_login_new", "+91", "0", "9876500077", false,
                prefs.getLanguageId()).toBlocking().single();
        assertEquals("401", new Gson().fromJson(com.daldalix.utils.GzipUtils.decrypt(body), CommonResponse.class).getStatus());
    }

    @Test
    public void registrationRefusesAShortMobileAndAMissingNameWithoutACall() throws Exception {
        PrimaryUserRegistrationActivity activity = openRegistration();
        Store store = TestBackend.start().store();
        type(activity, R.id.loginActivityEtLoginMobile_Email, "98765");
        activity.findViewById(R.id.loginActivityBtnLogin).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        assertNull(store.find("otp", "mobile", "98765"));

        type(activity, R.id.registrationActivityEt_first_name, "K");
        type(activity, R.id.registrationActivityEt_mobile, "9876500078");
        activity.findViewById(R.id.registrationActivityTv_save).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(store.find("user", "user_mobile", "9876500078"));
    }

    /** Taps the place's level in the filter and picks the entry from the list the stand-in gave. */
    private static void pickPlace(FilterActivity filter, int level, String name) throws Exception {
        filter.findViewById(level).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
        android.widget.ListView places = ((AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        for (int i = 0; i < places.getCount(); i++) {
            if (name.equals(String.valueOf(places.getItemAtPosition(i)))) {
                places.performItemClick(places.getAdapter().getView(i, null, places), i, i);
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    @Test
    public void theChosenPlaceListsItsSocietyAndItsLanguageOpensTheLogin() throws Exception {
        AppStart.boot();
        Store store = TestBackend.start().store();
        FilterActivity filter = open(FilterActivity.class, null);
        pickPlace(filter, R.id.filterActivityLinCountry, "India");
        pickPlace(filter, R.id.filterActivityLinState, "Maharashtra");
        pickPlace(filter, R.id.filterActivityLinCity, "Mumbai");
        filter.findViewById(R.id.filterActivityBtnNext).performClick();
        Intent next = shadowOf(filter).getNextStartedActivity();
        assertEquals("2707", next.getStringExtra("cityId"));

        SelectSocietyActivity select = open(SelectSocietyActivity.class, next);
        RecyclerView list = select.findViewById(R.id.selectSocietyActivityRecy_society_list);
        waitFor(() -> texts(select).contains("Sea View Towers"));
        assertEquals(2, list.getAdapter().getItemCount()); // the two societies of Mumbai
        View seaView = find(list, "Sea View Towers");
        while (seaView.getParent() != list) {
            seaView = (View) seaView.getParent();
        }
        seaView.performClick();
        select.findViewById(R.id.selectSocietyActivityBtn_continue).performClick();
        Intent language = shadowOf(select).getNextStartedActivity();
        assertEquals(ChooseLanguageActivity.class.getName(), language.getComponent().getClassName());

        JsonObject hindi = new JsonObject(); // a language the administrator offers in the country
        hindi.addProperty("language_id", "2");
        hindi.addProperty("language_name", "Hindi");
        hindi.addProperty("country_id", "101");
        store.collection("language").add(hindi);
        ChooseLanguageActivity choose = open(ChooseLanguageActivity.class, language);
        RecyclerView languages = choose.findViewById(R.id.recy_language);
        waitFor(() -> languages.getChildCount() == 2);
        languages.getChildAt(1).performClick();
        choose.findViewById(R.id.btn_continue).performClick();
        Intent login = AppStart.settle(choose);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals("2", login.getStringExtra("societyId"));
        PreferenceManager prefs = new PreferenceManager(choose);
        assertEquals("2", prefs.getLanguageId());
        assertEquals("Register now", prefs.getJSONKeyStringObject("register_now")); // Hindi has no texts yet: the society's
    }

    @Test
    public void aSocietyNotListedIsRequestedAndAMissingNameIsRefused() throws Exception {
        AppStart.boot();
        Store store = TestBackend.start().store();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RequestYourSocietyActivity.class).putExtra("asn_name", "Lake View");
        RequestYourSocietyActivity request = open(RequestYourSocietyActivity.class, intent);
        type(request, R.id.contactsFincasysEtMobile, "9876500055");
        type(request, R.id.contactsFincasysEtAssocoationName, "Lake View Society");
        type(request, R.id.contactsFincasysEtBusinessName, "Lake View Homes");
        type(request, R.id.contactsFincasysEtLocationName, "Vastrapur, Ahmedabad");
        request.findViewById(R.id.contactsFincasysBtnFeedBackSave).performClick();
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(((TextView) request.findViewById(R.id.contactsFincasysEtName)).getError() != null);
        assertEquals(0, store.collection("society_request").size());

        type(request, R.id.contactsFincasysEtName, "Nita Joshi");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1)); // a second tap, not a double tap
        request.findViewById(R.id.contactsFincasysBtnFeedBackSave).performClick();
        waitFor(() -> store.collection("society_request").size() == 1);
        JsonObject kept = store.collection("society_request").get(0).getAsJsonObject();
        assertEquals("Lake View Society", kept.get("assocoation_name").getAsString());
        assertEquals("Lake View", kept.get("asn_name").getAsString());
        assertEquals("9876500055", kept.get("mobile").getAsString());
    }

    private static SettingsActivity openSettings() throws Exception {
        SettingsActivity settings = open(SettingsActivity.class, null);
        waitFor(() -> settings.findViewById(R.id.lyt_main).getVisibility() == View.VISIBLE);
        return settings;
    }

    @Test
    public void settingsKeepTheMembersMobileAndBirthdayPrivacy() throws Exception {
        Store store = signIn();
        SettingsActivity settings = openSettings();
        LabeledSwitch mobile = settings.findViewById(R.id.settingActivitySwitchprivacy);
        LabeledSwitch birthday = settings.findViewById(R.id.settingActivitySwitchDob);
        assertTrue(!mobile.isOn() && !birthday.isOn());

        mobile.performClick();
        waitFor(() -> store.find("user", "user_id", "1").has("mobile_private"));
        birthday.performClick();
        waitFor(() -> store.find("user", "user_id", "1").has("dob_privacy"));
        assertEquals("1", store.find("user", "user_id", "1").get("mobile_private").getAsString());

        SettingsActivity again = openSettings();
        assertTrue(((LabeledSwitch) again.findViewById(R.id.settingActivitySwitchprivacy)).isOn());
        assertTrue(((LabeledSwitch) again.findViewById(R.id.settingActivitySwitchDob)).isOn());
    }

    @Test
    public void aFamilyMemberIsAddedToTheUnitAndEdited() throws Exception {
        Store store = signIn();
        Intent add = new Intent(RuntimeEnvironment.getApplication(), AddEditFamilyActivity.class).putExtra("isEdit", false);
        AddEditFamilyActivity adding = open(AddEditFamilyActivity.class, add);
        type(adding, R.id.addEditFamilyActivityEtMemberFirstName, "Dev");
        adding.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new PreferenceManager(adding).getJSONKeyStringObject("please_enter_valid_last_name"), ShadowToast.getTextOfLatestToast());
        assertNull(store.find("user", "user_first_name", "Dev"));

        type(adding, R.id.addEditFamilyActivityEtMemberLastName, "Patel");
        type(adding, R.id.addEditFamilyActivityEtEmergencyRelation, "Son");
        type(adding, R.id.addEditFamilyActivityEtMemberMobile, "9876500010"); // a login of his own
        adding.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        waitFor(adding::isFinishing);
        JsonObject dev = store.find("user", "user_first_name", "Dev");
        assertEquals("1", dev.get("unit_id").getAsString());
        assertEquals("Son", dev.get("member_relation_name").getAsString());
        assertEquals("1", dev.get("user_status").getAsString());

        Bundle member = new Bundle();
        member.putSerializable("member", new Gson().fromJson(dev, FamilyMemberResponse.Member.class));
        AddEditFamilyActivity editing = open(AddEditFamilyActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), AddEditFamilyActivity.class).putExtra("isEdit", true).putExtras(member));
        type(editing, R.id.addEditFamilyActivityEtMemberFirstName, "Devansh");
        editing.findViewById(R.id.addEditFamilyActivityBtnAdd).performClick();
        waitFor(editing::isFinishing);
        assertEquals("Devansh", store.find("user", "user_id", dev.get("user_id").getAsString()).get("user_first_name").getAsString());
    }

    @Test
    public void aBankAccountIsAddedAndEditedAndANameTooShortIsRefused() throws Exception {
        Store store = signIn();
        ViewBankAccountActivity accounts = open(ViewBankAccountActivity.class, null);
        accounts.findViewById(R.id.myNotesActivityFabAddNote).performClick();
        AddEditBankAccountActivity adding = open(AddEditBankAccountActivity.class, shadowOf(accounts).getNextStartedActivity());
        type(adding, R.id.et_holder_name, "As");
        type(adding, R.id.et_holder_number, "123456789");
        adding.findViewById(R.id.tv_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new PreferenceManager(adding).getJSONKeyStringObject("enter_valid_account_holder_name"), ShadowToast.getTextOfLatestToast());

        type(adding, R.id.et_holder_name, "Asha Patel");
        type(adding, R.id.et_bank_name, "Lake Bank");
        type(adding, R.id.et_branch, "Bopal");
        type(adding, R.id.et_ifc_code, "LAKE0004");
        ((Spinner) adding.findViewById(R.id.spi_acc_type)).setSelection(1); // Savings
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        adding.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> store.find("bank", "account_number", "123456789") != null);
        assertEquals("Savings", store.find("bank", "account_number", "123456789").get("account_type").getAsString());

        ViewBankAccountActivity again = open(ViewBankAccountActivity.class, null);
        waitFor(() -> texts(again).contains("Lake Bank - Bopal"));
        RecyclerView list = again.findViewById(R.id.myNotesActivityRcyvMyNotes);
        ViewGroup row = (ViewGroup) list.getChildAt(0);
        row.getChildAt(row.getChildCount() - 2).performClick(); // edit
        AddEditBankAccountActivity editing = open(AddEditBankAccountActivity.class, shadowOf(again).getNextStartedActivity());
        type(editing, R.id.et_branch, "Prahladnagar");
        editing.findViewById(R.id.tv_submit).performClick();
        waitFor(() -> "Prahladnagar".equals(store.find("bank", "account_number", "123456789").get("bank_branch").getAsString()));
        assertEquals("Prahladnagar", store.find("bank", "account_number", "123456789").get("bank_branch").getAsString());
    }

    @Test
    public void theOwnerAddsATenantToTheUnitAndAShortMobileIsRefused() throws Exception {
        Store store = signIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddTenantActivity.class) // as the profile opens it
                .putExtra("isAgreementMandatory", false).putExtra("isPoliceMandatory", false);
        AddTenantActivity tenant = open(AddTenantActivity.class, intent);
        type(tenant, R.id.addTenantActivityEtFristname, "Rohan");
        type(tenant, R.id.addTenantActivityEtlastname, "Mehta");
        type(tenant, R.id.addTenantActivityEtMobile, "98765");
        type(tenant, R.id.addTenantActivityEtlastAddress, "12 Park Street, Pune");
        tenant.findViewById(R.id.addTenantActivityBtnAddSave).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(new PreferenceManager(tenant).getJSONKeyStringObject("please_enter_valid_mobile_number"), ShadowToast.getTextOfLatestToast());

        type(tenant, R.id.addTenantActivityEtMobile, "9876500044");
        tenant.findViewById(R.id.addTenantActivityBtnAddSave).performClick();
        waitFor(tenant::isFinishing);
        JsonObject kept = store.find("user", "user_mobile", "9876500044");
        assertEquals("1", kept.get("unit_id").getAsString());
        assertEquals("1", kept.get("user_type").getAsString()); // a tenant
        assertEquals("Tenant account created", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theFirstRunsDefaultSettingsAreSentAndKept() throws Exception {
        Store store = signIn();
        IntroSliderSettingActivity defaults = open(IntroSliderSettingActivity.class, null);
        defaults.findViewById(R.id.switchVisitorApproval).performClick();
        waitFor(() -> store.find("user", "user_id", "1").has("privecy_visitor"));
        defaults.findViewById(R.id.switchMobileMember).performClick();
        waitFor(() -> store.find("user", "user_id", "1").has("mobile_private"));
        defaults.findViewById(R.id.switchSOS).performClick();
        waitFor(() -> store.find("user", "user_id", "1").has("sos_alert"));
        JsonObject member = store.find("user", "user_id", "1");
        assertEquals("1", member.get("privecy_visitor").getAsString());
        assertEquals("1", member.get("mobile_private").getAsString());
        assertEquals("0", member.get("sos_alert").getAsString());

        defaults.findViewById(R.id.btn_continue).performClick();
        assertEquals(DashBoardActivity.class.getName(), shadowOf(defaults).getNextStartedActivity().getComponent().getClassName());
        SettingsActivity settings = openSettings(); // the settings screen shows what was kept
        assertTrue(((LabeledSwitch) settings.findViewById(R.id.settingActivitySwitchVisitor)).isOn());
        assertTrue(((LabeledSwitch) settings.findViewById(R.id.settingActivitySwitchprivacy)).isOn());
    }

    @Test
    public void aGuestRegistersWithTheOtpAndSeesTheGuestMenu() throws Exception {
        AppStart.boot();
        Store store = TestBackend.start().store();
        PreferenceManager prefs = new PreferenceManager(RuntimeEnvironment.getApplication());
        TestSession.chooseSociety(prefs, "101", "12", "783");
        TestSession.downloadLanguage(prefs, "101");
        Intent fromLogin = new Intent(RuntimeEnvironment.getApplication(), GuestUserRegistrationActivity.class) // an unknown mobile's login
                .putExtra("mobile_number", "9876500066").putExtra("ccp", "+91");
        GuestUserRegistrationActivity guest = open(GuestUserRegistrationActivity.class, fromLogin);
        type(guest, R.id.EtMemberFirstName, "Sara");
        type(guest, R.id.EtMemberLastName, "Khan");
        type(guest, R.id.EtMemberEmail, "sara@example");
        guest.findViewById(R.id.BtnAdd).performClick();
        assertTrue(((TextView) guest.findViewById(R.id.EtMemberEmail)).getError() != null);
        assertNull(store.find("guest_user", "member_mobile", "9876500066"));

        type(guest, R.id.EtMemberEmail, "sara@example.org");
        type(guest, R.id.EtMemberInstituteName, "City College");
        type(guest, R.id.EtMemberPosition, "Student");
        type(guest, R.id.EtMemberLocation, "Ahmedabad");
        type(guest, R.id.EtMemberAboutUs, "A friend");
        guest.findViewById(R.id.BtnAdd).performClick();
        waitFor(() -> guest.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment") != null);
        OTPDialogFragment otp = (OTPDialogFragment) guest.getSupportFragmentManager().findFragmentByTag("PayBillDialogFragment");
        ((TextView) otp.getView().findViewById(R.id.OTPDialogFragOtp_view)).setText(store.find("otp", "mobile", "9876500066").get("otp").getAsString());
        otp.getView().findViewById(R.id.OTPDialogFragDone_btn).performClick();
        Intent home = AppStart.settle(guest);
        assertEquals(GuestUserHomepageActivity.class.getName(), home.getComponent().getClassName());
        assertEquals("1", store.find("guest_user", "member_mobile", "9876500066").get("guest_status").getAsString());

        GuestUserHomepageActivity homepage = open(GuestUserHomepageActivity.class, home);
        RecyclerView menu = homepage.findViewById(R.id.recy_home_menu);
        waitFor(() -> menu.getAdapter() != null && menu.getAdapter().getItemCount() > 0);
        assertEquals(store.collection("app_menu").size(), menu.getAdapter().getItemCount());
    }
}
