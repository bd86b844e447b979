package backendstub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/** The backend stand-in's computed calls of one area of the app (see Actions); null: not one of them. */
final class OnboardingActions {
    private OnboardingActions() {
    }

    static JsonObject answer(Store store, BackendStub.Request r) {
        switch (r.tag) {
            case "getFamilymember":
                return family(store, r, false);
            case "getOtherFamilyMmeber":
                return family(store, r, true);
            case "addFamilyMember":
            case "updateFamilyMember":
                return saveFamilyMember(store, r);
            case "approveFamilyMember":
                return approveFamilyMember(store, r);
            case "deleteFamilyMember":
                return store.remove("user", "user_id", r.get("user_id"))
                        ? Actions.status("200", "Member removed") : Actions.status("201", "No such member");
            case "setNewPrimaryMember":
                return newPrimary(store, r);
            case "getBlocksCategory":
                return blocksAndRegistrationSettings(store, r);
            case "addPreRegistration":
                return preRegistrationOtp(store, r);
            case "verify_PreRegistration_otp":
                return verifyPreRegistrationOtp(store, r);
            case "addPrimaryUser":
                return addPrimaryUser(store, r);
            case "getProfileData":
                return privacySettings(store, r);
            case "changePrivacy":
            case "changeDOBPrivacy":
            case "changePrivacyVisitor":
            case "changePrivacyVisitorGroup":
            case "changePrivacyGatekeeper":
            case "changePrivacyTenant":
            case "changePrivacySos":
                return changePrivacy(store, r);
            case "addTenantNew":
                return addTenant(store, r);
            case "getTenantList":
                return tenants(store, r);
            case "setProsnalDetails":
                return savePersonalDetails(store, r);
            case "guest_registration":
                return guestRegistration(store, r);
            case "guest_login":
                return guestLogin(store, r);
            case "verify_guest_otp":
                return verifyGuestOtp(store, r);
            case "user_login_new":
                return addMoreLoginOtp(store, r);
            case "addCompanyAddress":
            case "updateCompanyAddress":
                return saveAddress(store, r);
            case "addBank":
            case "updateBank":
                return saveBank(store, r);
            case "getAbout":
                return professional(store, r);
            case "addAbout":
                return saveProfessional(store, r);
            case "updateBusinessDetails":
                return saveBusinessDetails(store, r);
            case "userDetail":
                return memberCard(store, r);
            default:
                return null;
        }
    }

    /** A reply the app reads as plain JSON. */
    private static JsonObject plain(JsonObject o) {
        o.addProperty(BackendStub.PLAIN, true);
        return o;
    }

    /**
     * The members of the unit other than the caller (or, for the switch of the primary account, other than the
     * member chosen as the new primary, user_id): approved ones (user_status "1", or "2" without a login) in "member",
     * those waiting for the primary member's approval in "member_pending"; and the relations the society names.
     */
    private static JsonObject family(Store store, BackendStub.Request r, boolean others) {
        JsonArray members = new JsonArray();
        JsonArray pending = new JsonArray();
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (!Actions.matches(u, "society_id", Actions.societyOf(r)) || !Actions.matches(u, "unit_id", r.get("unit_id"))
                    || r.get(others ? "user_id" : "registered_user_id").equals(Store.str(u, "user_id"))) {
                continue;
            }
            JsonObject copy = u.deepCopy();
            boolean approved = !"0".equals(Store.str(u, "user_status"));
            copy.addProperty("user_status_msg", approved ? "Approved" : "Pending approval");
            copy.addProperty("you_can_appove", !approved);
            copy.addProperty("user_profile", u.has("user_profile_pic") ? Store.str(u, "user_profile_pic") : "");
            (approved ? members : pending).add(copy);
        }
        JsonObject o = members.size() + pending.size() > 0 ? Actions.status("200", "Members found") : Actions.status("201", "No members available");
        o.add("member", members);
        o.add("member_pending", pending);
        JsonArray relations = new JsonArray();
        for (JsonElement e : store.collection("designation")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", Actions.societyOf(r))) {
                relations.add(e.deepCopy());
            }
        }
        o.add("designation_list", relations);
        return o;
    }

    /** A family member the primary member adds (member_id "0") or edits: a member of the unit, approved, with or without a login. */
    private static JsonObject saveFamilyMember(Store store, BackendStub.Request r) {
        String id = r.get("member_id");
        JsonObject member = "0".equals(id) || id.isEmpty() ? new JsonObject() : store.find("user", "user_id", id);
        if (member == null) {
            return Actions.status("201", "No such member");
        }
        for (String[] f : new String[][] {{"society_id", "society_id"}, {"block_id", "block_id"}, {"floor_id", "floor_id"},
                {"unit_id", "unit_id"}, {"user_first_name", "first_name"}, {"user_last_name", "last_name"},
                {"member_date_of_birth", "dob"}, {"member_relation_name", "relation"}, {"user_mobile", "registered_mobile"},
                {"country_code", "country_code"}, {"gender", "gender"}, {"parent_id", "user_id"}}) {
            member.addProperty(f[0], r.get(f[1]));
        }
        member.addProperty("user_full_name", r.get("first_name") + " " + r.get("last_name"));
        member.addProperty("user_status", r.get("is_member")); // "1" with a login of their own, "2" without
        if (!member.has("user_id")) {
            member.addProperty("user_type", "0");
            member.addProperty("member_status", "1"); // a member under the unit's primary member
            store.add("user", "user_id", member);
            return Actions.status("200", "Family member added");
        }
        return Actions.status("200", "Family member updated");
    }

    private static JsonObject approveFamilyMember(Store store, BackendStub.Request r) {
        JsonObject member = store.find("user", "user_id", r.get("user_id"));
        if (member == null || !Actions.matches(member, "unit_id", r.get("unit_id"))) {
            return Actions.status("201", "No such member");
        }
        member.addProperty("user_status", "1");
        return Actions.status("200", "Member approved");
    }

    /** The chosen member of the unit becomes its primary member; the caller stays a member. */
    private static JsonObject newPrimary(Store store, BackendStub.Request r) {
        JsonObject member = store.find("user", "user_id", r.get("user_id"));
        JsonObject old = store.find("user", "user_id", r.get("registered_user_id"));
        if (member == null || old == null || !Actions.matches(member, "unit_id", r.get("unit_id"))) {
            return Actions.status("201", "No such member");
        }
        member.addProperty("member_status", "0");
        old.addProperty("member_status", "1");
        return Actions.status("200", "Primary member changed");
    }

    /** The member's bank account, added or updated (by bank_id); answered as ErrNo/msg. */
    private static JsonObject saveBank(Store store, BackendStub.Request r) {
        JsonObject o = new JsonObject();
        JsonObject bank = Actions.item(r);
        if (r.tag.equals("addBank") || !r.get("upi_qr_code").isEmpty()) {
            bank.addProperty("old_upi_qr_code", r.get("upi_qr_code")); // the QR code the account keeps
        }
        if (r.tag.equals("addBank")) {
            store.add("bank", "bank_id", bank);
            o.addProperty("ErrNo", "0");
            o.addProperty("msg", "Bank account added");
            return plain(o);
        }
        JsonObject found = store.find("bank", "bank_id", r.get("bank_id"));
        if (found == null || !Actions.matches(found, "registered_user_id", r.get("registered_user_id"))) {
            o.addProperty("ErrNo", "1");
            o.addProperty("msg", "No such bank account");
            return plain(o);
        }
        bank.entrySet().forEach(e -> found.add(e.getKey(), e.getValue()));
        o.addProperty("ErrNo", "0");
        o.addProperty("msg", "Bank account updated");
        return plain(o);
    }

    /** The society's blocks and what its registration form asks (collection "registration_setting"). */
    private static JsonObject blocksAndRegistrationSettings(Store store, BackendStub.Request r) {
        String society = Actions.societyOf(r);
        JsonArray blocks = new JsonArray();
        for (JsonElement e : store.collection("block")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", society)) {
                blocks.add(e.deepCopy());
            }
        }
        JsonObject settings = store.find("registration_setting", "society_id", society);
        JsonObject o = settings == null ? new JsonObject() : settings.deepCopy();
        JsonObject s = store.find("society", "society_id", society);
        for (String f : new String[] {"otp_on_text", "otp_on_call", "is_firebase"}) {
            if (s != null && s.has(f)) {
                o.add(f, s.get(f));
            }
        }
        o.add("block", blocks);
        o.addProperty("status", blocks.size() > 0 ? "200" : "201");
        o.addProperty("message", blocks.size() > 0 ? "Blocks found" : "No blocks found");
        return o;
    }

    private static JsonObject code(String code, String message) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("message", message);
        return plain(o);
    }

    /** A new resident's mobile: refused when a member of the society has it, else a 6-digit OTP kept in "otp" (resent as is). */
    private static JsonObject preRegistrationOtp(Store store, BackendStub.Request r) {
        String mobile = r.get("login_mobile_email");
        for (JsonElement e : store.collection("user")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", r.get("society_id")) && mobile.equals(Store.str(e.getAsJsonObject(), "user_mobile"))) {
                return code("1", "mobile_number_already_registered"); // a key of the language values, as the app reads it
            }
        }
        if (store.find("otp", "mobile", mobile) != null) {
            return code("0", "OTP sent again to " + r.get("country_code") + " " + mobile); // the same OTP, resent
        }
        JsonObject otp = new JsonObject();
        otp.addProperty("society_id", r.get("society_id"));
        otp.addProperty("mobile", mobile);
        otp.addProperty("otp", String.format(java.util.Locale.ROOT, "%06d", new java.security.SecureRandom().nextInt(1000000)));
        store.add("otp", "otp_id", otp);
        return code("0", "OTP sent to " + r.get("country_code") + " " + mobile);
    }

    private static JsonObject verifyPreRegistrationOtp(Store store, BackendStub.Request r) {
        JsonObject otp = store.find("otp", "mobile", r.get("login_mobile_email"));
        if (otp == null || !r.get("otpdialog_frag_otp_view").equals(Store.str(otp, "otp"))) {
            return code("1", "Wrong OTP");
        }
        otp.addProperty("verified", "1");
        return code("0", "Mobile number verified");
    }

    /** The new resident's request: a member of the chosen unit waiting for the society's approval. */
    private static JsonObject addPrimaryUser(Store store, BackendStub.Request r) {
        JsonObject o = new JsonObject();
        JsonObject otp = store.find("otp", "mobile", r.get("mobile"));
        if (otp == null || !"1".equals(Store.str(otp, "verified"))) {
            o.addProperty("successB", false);
            o.addProperty("message", "Verify your mobile number first");
            return plain(o);
        }
        store.remove("otp", "mobile", r.get("mobile"));
        JsonObject user = new JsonObject();
        for (String[] f : new String[][] {{"society_id", "society_id"}, {"block_id", "block_id"}, {"floor_id", "floor_id"},
                {"unit_id", "unit_id"}, {"user_first_name", "p_name"}, {"user_middle_name", "p_middle_name"},
                {"user_last_name", "p_sur_name"}, {"user_full_name", "user_name"}, {"user_mobile", "mobile"},
                {"user_email", "email"}, {"country_code", "country_code"}, {"gender", "gender"}, {"pincode", "pincode"},
                {"refer_type", "refer_type"}, {"refer_type_id", "refer_type_id"}}) {
            user.addProperty(f[0], r.get(f[1]));
        }
        user.addProperty("user_type", "0");
        user.addProperty("user_status", "0");
        store.add("user", "user_id", user);
        o.addProperty("successB", true);
        o.addProperty("message", "Your registration request is sent to the society");
        o.add("datasetRegister", user.deepCopy());
        return plain(o);
    }

    /** Each privacy call: the setting of the member that it changes, the field that carries the value. */
    private static final String[][] PRIVACY = {
            {"changePrivacy", "mobile_private", "value"}, {"changeDOBPrivacy", "dob_privacy", "status"},
            {"changePrivacyVisitor", "privecy_visitor", "value"}, {"changePrivacyVisitorGroup", "group_visitor", "value"},
            {"changePrivacyGatekeeper", "gatekeeper_privacy", "value"}, {"changePrivacyTenant", "tnt_privacy", "status"},
            {"changePrivacySos", "sos_alert", "on_off"}};

    private static JsonObject changePrivacy(Store store, BackendStub.Request r) {
        JsonObject user = store.find("user", "user_id", r.get("registered_user_id"));
        if (user == null) {
            return Actions.status("201", "No such member");
        }
        for (String[] p : PRIVACY) {
            if (p[0].equals(r.tag)) {
                user.addProperty(p[1], r.get(p[2]));
            }
        }
        return Actions.status("200", "Privacy updated");
    }

    /**
     * The member's settings screen: the unit's state and the member's privacy settings as stored
     * ("0" where never set); cu_unit_privacy is "1" while the mobile number is public.
     */
    private static JsonObject privacySettings(Store store, BackendStub.Request r) {
        JsonObject user = store.find("user", "user_id", r.get("registered_user_id"));
        if (user == null) {
            return Actions.status("201", "No such member");
        }
        JsonObject settings = new JsonObject();
        for (String key : new String[] {"dob_privacy", "privecy_visitor", "group_visitor", "gatekeeper_privacy", "tnt_privacy",
                "dnd_child", "dnd_visitor", "child_security", "sos_alert"}) {
            String v = Store.str(user, key);
            settings.addProperty(key, v == null ? "0" : v);
        }
        settings.addProperty("cu_unit_privacy", "1".equals(Store.str(user, "mobile_private")) ? "0" : "1");
        settings.addProperty("cu_unitid", Store.str(user, "unit_id"));
        settings.addProperty("cu_unit_type", "");
        settings.addProperty("tnt_userid", "0");
        JsonObject unit = store.find("unit", "unit_id", r.get("unit_id"));
        JsonObject o = Actions.status("200", "Settings found");
        o.addProperty("account", "societyAccount");
        o.addProperty("autoclose", "0");
        o.addProperty("level", "1");
        o.addProperty("gate_security_for_childs_tnt_approval", "0");
        o.addProperty("unit_status", unit == null || Store.str(unit, "unit_status") == null ? "1" : Store.str(unit, "unit_status"));
        o.addProperty("user_type", Store.str(user, "user_type"));
        o.add("default", settings);
        return o;
    }

    /** The owner's tenant: a member of the owner's unit (user_type "1"); a mobile already in the society is refused. */
    private static JsonObject addTenant(Store store, BackendStub.Request r) {
        for (JsonElement e : store.collection("user")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", r.get("society_id")) && r.get("user_mobile").equals(Store.str(e.getAsJsonObject(), "user_mobile"))) {
                return Actions.status("201", "This mobile number is already registered");
            }
        }
        JsonObject tenant = new JsonObject();
        for (String[] f : new String[][] {{"society_id", "society_id"}, {"block_id", "block_id"}, {"floor_id", "floor_id"},
                {"unit_id", "unit_id"}, {"user_first_name", "first_name"}, {"user_last_name", "last_name"},
                {"user_mobile", "user_mobile"}, {"user_email", "user_email"}, {"gender", "gendr"}, {"country_code", "ccd"},
                {"last_address", "last_address"}, {"agreement_start_date", "agreement_start_date"},
                {"agreement_end_date", "agreement_end_date"}, {"owner_id", "owner_id"}}) {
            tenant.addProperty(f[0], r.get(f[1]));
        }
        tenant.addProperty("user_full_name", r.get("first_name") + " " + r.get("last_name"));
        tenant.addProperty("user_type", "1");
        tenant.addProperty("user_status", "1");
        store.add("user", "user_id", tenant);
        return Actions.status("200", "Tenant account created");
    }

    /** The tenants of the unit (its members of user_type "1"), as the profile lists them. */
    private static JsonObject tenants(Store store, BackendStub.Request r) {
        JsonArray tenants = new JsonArray();
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (Actions.matches(u, "society_id", Actions.societyOf(r)) && Actions.matches(u, "unit_id", r.get("unit_id"))
                    && "1".equals(Store.str(u, "user_type"))) {
                JsonObject t = new JsonObject();
                t.addProperty("user_id", Store.str(u, "user_id"));
                t.addProperty("tenant_full_name", Store.str(u, "user_full_name"));
                t.addProperty("short_name", DashboardActions.shortName(u));
                t.addProperty("tenant_user_profile", u.has("user_profile_pic") ? Store.str(u, "user_profile_pic") : "");
                t.addProperty("tenant_user_status", Store.str(u, "user_status"));
                t.addProperty("tenant_status_view", "0".equals(Store.str(u, "user_status")) ? "Pending approval" : "Active");
                tenants.add(t);
            }
        }
        JsonObject o = tenants.size() > 0 ? Actions.status("200", "Tenants found") : Actions.status("201", "No tenants");
        o.add("tenats", tenants);
        return o;
    }

    /** The member's own details edited in the profile (about me): names, birth date, gender, blood group, email, second mobile, links. */
    private static JsonObject savePersonalDetails(Store store, BackendStub.Request r) {
        JsonObject user = store.find("user", "user_id", r.get("registered_user_id"));
        if (user == null) {
            return Actions.status("201", "No such member");
        }
        for (String[] f : new String[][] {{"user_full_name", "user_name"}, {"user_first_name", "first_name"},
                {"user_middle_name", "middle_name"}, {"user_last_name", "last_name"}, {"user_email", "email"},
                {"member_date_of_birth", "date_of_birth"}, {"gender", "gender"}, {"blood_group", "blood_group"},
                {"alt_mobile", "alt_mobile"}, {"country_code_alt", "country_code_alt"}, {"facebook", "facebook"},
                {"instagram", "instagram"}, {"linkedin", "linkedin"}}) {
            user.addProperty(f[0], r.get(f[1]));
        }
        return Actions.status("200", "Profile updated");
    }

    /** A visitor of the society's app: kept in "guest_user" with a 4-digit OTP for the mobile; members are refused. */
    private static JsonObject guestRegistration(Store store, BackendStub.Request r) {
        String society = Actions.societyOf(r);
        for (JsonElement e : store.collection("user")) {
            if (Actions.matches(e.getAsJsonObject(), "society_id", society) && r.get("member_mobile").equals(Store.str(e.getAsJsonObject(), "user_mobile"))) {
                return Actions.status("201", "This mobile number is registered with the society: log in");
            }
        }
        store.remove("guest_user", "member_mobile", r.get("member_mobile"));
        JsonObject guest = Actions.item(r);
        guest.addProperty("society_id", society);
        guest.addProperty("guest_status", "0");
        store.add("guest_user", "guest_user_id", guest);
        Actions.issueOtp(store, society, r.get("member_mobile"), null);
        JsonObject o = Actions.status("200", "OTP sent to " + r.get("country_code") + " " + r.get("member_mobile"));
        o.addProperty("is_firebase", false);
        return o;
    }

    /**
     * A visitor continuing as guest from the login (an unknown mobile): kept in "guest_user" by the
     * mobile until registered, with a 4-digit OTP; status "300" is the app's "guest OTP sent".
     */
    private static JsonObject guestLogin(Store store, BackendStub.Request r) {
        String society = Actions.societyOf(r);
        if (memberByMobile(store, society, r.get("mobile")) != null) {
            return Actions.status("201", "This mobile number is registered with the society: log in");
        }
        if (store.find("guest_user", "member_mobile", r.get("mobile")) == null) {
            JsonObject guest = new JsonObject();
            guest.addProperty("society_id", society);
            guest.addProperty("member_mobile", r.get("mobile"));
            guest.addProperty("country_code", r.get("country_code"));
            guest.addProperty("guest_status", "0");
            store.add("guest_user", "guest_user_id", guest);
        }
        Actions.issueOtp(store, society, r.get("mobile"), null);
        JsonObject o = Actions.status("300", "OTP sent to " + r.get("country_code") + " " + r.get("mobile"));
        o.addProperty("is_firebase", false);
        return o;
    }

    /** The guest's OTP checked: the guest and the society (Actions adds its base URL), as the login keeps a guest session. */
    private static JsonObject verifyGuestOtp(Store store, BackendStub.Request r) {
        JsonObject otp = store.find("otp", "mobile", r.get("mobile"));
        JsonObject guest = store.find("guest_user", "member_mobile", r.get("mobile"));
        JsonObject o = new JsonObject();
        if (otp == null || guest == null || !r.get("otp").equals(Store.str(otp, "otp"))) {
            o.addProperty("status", 201);
            o.addProperty("message", "Wrong OTP");
            return o;
        }
        store.remove("otp", "mobile", r.get("mobile"));
        guest.addProperty("guest_status", "1");
        o.addProperty("status", 200);
        String first = guest.has("member_first_name") ? Store.str(guest, "member_first_name") : "";
        o.addProperty("message", "Welcome " + (first.isEmpty() ? "guest" : first));
        JsonObject society = store.find("society", "society_id", Store.str(guest, "society_id"));
        o.addProperty("society_id", Store.str(guest, "society_id"));
        o.addProperty("society_name", society == null ? "" : Store.str(society, "society_name"));
        o.addProperty("unknown_guest_id", Store.str(guest, "guest_user_id"));
        o.addProperty("unknown_guest_first_name", first);
        String last = guest.has("member_last_name") ? Store.str(guest, "member_last_name") : "";
        o.addProperty("unknown_guest_last_name", last);
        o.addProperty("unknown_guest_full_name", (first + " " + last).trim());
        o.addProperty("unknown_guest_email", guest.has("member_email") ? Store.str(guest, "member_email") : "");
        o.addProperty("unknown_guest_mobile", r.get("mobile"));
        o.addProperty("unknown_guest_country_code", Store.str(guest, "country_code"));
        o.addProperty("unknown_guest_gender", guest.has("gender") ? Store.str(guest, "gender") : "");
        return o;
    }

    private static JsonObject memberByMobile(Store store, String society, String mobile) {
        for (JsonElement e : store.collection("user")) {
            JsonObject u = e.getAsJsonObject();
            if (Actions.matches(u, "society_id", society) && mobile.equals(Store.str(u, "user_mobile")) && "1".equals(Store.str(u, "user_status"))) {
                return u;
            }
        }
        return null;
    }

    /** Adding another society: its member with this mobile gets a 4-digit OTP (kept in "otp"). */
    private static JsonObject addMoreLoginOtp(Store store, BackendStub.Request r) {
        String society = Actions.societyOf(r);
        JsonObject user = memberByMobile(store, society, r.get("mobile"));
        if (user == null) {
            return Actions.status("201", "This mobile number is not registered with the society");
        }
        Actions.issueOtp(store, society, r.get("mobile"), user);
        JsonObject s = store.find("society", "society_id", society);
        JsonObject o = Actions.status("200", "OTP sent");
        o.addProperty("is_voice_otp", s != null && "1".equals(Store.str(s, "otp_on_call")));
        o.addProperty("is_email_otp", s != null && "1".equals(Store.str(s, "otp_on_email")));
        return o;
    }

    /**
     * The login reply of verify_user_otp_new as the screen adding another society reads it: the
     * member and the society flat at the top, with status "200".
     */
    static JsonObject asAddedSociety(JsonObject login) {
        JsonObject user = login.getAsJsonObject("response_data");
        JsonObject society = login.getAsJsonObject("society_data");
        for (String f : new String[] {"society_name", "society_address", "api_key", "base_url", "country_id", "state_id", "city_id"}) {
            if (society.has(f)) {
                login.add(f, society.get(f));
            }
        }
        user.entrySet().forEach(e -> login.add(e.getKey(), e.getValue()));
        login.remove("user_list");
        // the society asks for the member's business details until they are given
        login.addProperty("get_business_data", "true".equals(Store.str(society, "get_business_data"))
                && (!user.has("company_address") || Store.str(user, "company_address").isEmpty()));
        login.addProperty("member_status", user.has("member_status") ? Store.str(user, "member_status") : "0");
        login.addProperty("status", "200");
        return login;
    }

    /** The member's additional address (a title, an address, a phone and its place), added or updated. */
    private static JsonObject saveAddress(Store store, BackendStub.Request r) {
        JsonObject address = r.tag.equals("addCompanyAddress") ? new JsonObject()
                : store.find("additional_company_address", "additional_company_address_id", r.get("additional_company_address_id"));
        if (address == null) {
            return Actions.status("201", "No such address");
        }
        for (String[] f : new String[][] {{"society_id", "society_id"}, {"unit_id", "unit_id"}, {"registered_user_id", "registered_user_id"},
                {"additional_company_title", "company_name"}, {"additional_company_address", "category"},
                {"additional_company_phone", "company_contact"}, {"location_latitude", "str_lat"}, {"location_longitude", "strlang"}}) {
            address.addProperty(f[0], r.get(f[1]));
        }
        address.addProperty("direction_link", "https://maps.google.com/?q=" + r.get("str_lat") + "," + r.get("strlang"));
        if (!address.has("additional_company_address_id")) {
            store.add("additional_company_address", "additional_company_address_id", address);
        }
        return Actions.status("200", "Address saved");
    }

    /** The reply key of each professional detail and the key the edit screen sends it under (addAbout). */
    private static final String[][] PROFESSIONAL = {
            {"company_name", "company_name"}, {"designation", "designation"}, {"company_address", "company_address"},
            {"company_contact_number", "company_number"}, {"company_email", "company_email"}, {"company_website", "company_website"},
            {"search_keyword", "keywords"}, {"employment_description", "about_desc"}, {"business_categories_sub", "business_type"},
            {"professional_other", "business_type_other"}, {"plot_lattitude", "coplan"}, {"plot_longitude", "coplong"},
            {"company_facebook_link", "social_link_facebook"}, {"company_instagram_link", "social_link_insta"},
            {"company_linked_in_link", "social_link_linked_in"}, {"company_twitter_link", "social_link_twitter"},
            {"company_youtube_link", "social_link_youtube"}, {"company_logo", "company_logo"}, {"company_logo_old", ""},
            {"company_brochure", "company_brochure"}, {"visiting_card", ""}, {"user_email", ""}};

    /** The member's professional details as kept ("" where never given). */
    private static JsonObject professional(Store store, BackendStub.Request r) {
        JsonObject user = store.find("user", "user_id", r.get("registered_user_id"));
        if (user == null) {
            return Actions.status("201", "No such member");
        }
        JsonObject o = Actions.status("200", "Professional details found");
        for (String[] f : PROFESSIONAL) {
            o.addProperty(f[0], user.has(f[0]) ? Store.str(user, f[0]) : "");
        }
        return o;
    }

    /** The member's professional details from the edit screen; a logo or brochure sent is kept by its file name. */
    private static JsonObject saveProfessional(Store store, BackendStub.Request r) {
        JsonObject user = store.find("user", "user_id", r.get("reg_user_id"));
        if (user == null || !Actions.matches(user, "society_id", r.get("soc_id"))) {
            return Actions.status("201", "No such member");
        }
        for (String[] f : PROFESSIONAL) {
            if (!f[1].isEmpty() && r.fields.containsKey(f[1])) {
                user.addProperty(f[0], r.get(f[1]));
            }
        }
        if (r.fields.containsKey("company_logo")) {
            user.addProperty("company_logo_old", r.get("company_logo"));
        }
        user.addProperty("professional_type", r.get("business_type"));
        return Actions.status("200", "Professional details saved");
    }

    /** The business details the first-run (or added society's) profile setup asks for. */
    private static JsonObject saveBusinessDetails(Store store, BackendStub.Request r) {
        JsonObject user = store.find("user", "user_id", r.get("registered_user_id"));
        if (user == null || !Actions.matches(user, "society_id", r.get("society_id"))) {
            return Actions.status("201", "No such member");
        }
        for (String[] f : new String[][] {{"professional_type", "str_btype"}, {"professional_type_other", "other_b_type"},
                {"designation", "designation"}, {"company_address", "address"}, {"plot_lattitude", "str_lat"}, {"plot_longitude", "strlang"}}) {
            user.addProperty(f[0], r.get(f[1]));
        }
        return Actions.status("200", "Business details saved");
    }

    /** The member's card data: the unit's unpaid penalties and the card's QR code and logo as kept. */
    private static JsonObject memberCard(Store store, BackendStub.Request r) {
        JsonObject user = store.find("user", "user_id", r.get("registered_user_id"));
        if (user == null) {
            return Actions.status("201", "No such member");
        }
        double due = 0;
        for (JsonElement e : store.collection("penalty")) {
            JsonObject p = e.getAsJsonObject();
            if (Actions.matches(p, "unit_id", r.get("unit_id")) && "0".equals(Store.str(p, "paid_status"))) {
                due += Actions.amount(p, "penalty_amount");
            }
        }
        JsonObject o = Actions.status("200", "Member found");
        o.addProperty("deu_penalty", Actions.money(due));
        o.addProperty("icard_qr_code", user.has("icard_qr_code") ? Store.str(user, "icard_qr_code") : "");
        o.addProperty("company_logo", user.has("company_logo") ? Store.str(user, "company_logo") : "");
        return o;
    }
}
