package com.daldalix.activity

import android.app.Dialog
import android.os.Build
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.drawerlayout.widget.DrawerLayout
import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.google.gson.Gson
import com.daldalix.NewProfile.NewProfileFragment
import com.daldalix.R
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.fragment.AdvertismentDialogFragment
import com.daldalix.helper.UnitItem
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator
import com.daldalix.networkResponce.MyUnitResponse
import com.daldalix.networkResponce.SliderResponse
import com.daldalix.paypackage.PayPackageFragment
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import io.github.hyuwah.draggableviewlib.DraggableListener
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import rx.Subscriber
import rx.schedulers.Schedulers

/**
 * Dashboard host. It renders the member's current unit from the cached unit response, then
 * refreshes that cache from the server and applies the server's feature flags, package-expiry
 * prompts and account-state dialogs.
 */
class DashBoardActivity : BaseActivityClass(), NavigationView.OnNavigationItemSelectedListener, ConnectivityListner.OnCustomStateListener, View.OnClickListener, DraggableListener {

    @BindView(R.id.indicator)
    lateinit var indicator: CustomShapePagerIndicator

    @BindView(R.id.drawer_layout)
    lateinit var drawer: DrawerLayout
    @BindView(R.id.lin_add_asso)
    lateinit var lin_add_asso: LinearLayout
    @BindView(R.id.tv_add_more_society)
    lateinit var tv_add_more_society: TextView
    @BindView(R.id.lin_add_area)
    lateinit var lin_add_area: LinearLayout
    @BindView(R.id.tv_add_more_unit)
    lateinit var tv_add_more_unit: TextView
    @BindView(R.id.tv_spin_unit_name)
    lateinit var tv_spin_unit_name: FincasysTextView
    @BindView(R.id.tv_block_name)
    lateinit var tv_block_name: FincasysTextView
    @BindView(R.id.tv_spin_society_name)
    lateinit var tv_spin_society_name: FincasysTextView
    @BindView(R.id.txt_assocation_url)
    lateinit var txt_assocation_url: FincasysTextView

    /**
     * Request code that routes the in-app update result back to onActivityResult.
     */
    var MY_REQUEST_CODE: Int = 654
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Rebuilt on every load; reading it before the first load throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var rowItems: MutableList<UnitItem>
    /**
     * Deactivated-account dialog, kept so a later refresh can close it.
     */
    private var deActiveDialog: Dialog? = null
    var payPackageFragment: PayPackageFragment? = null
    var advertismentDialogFragment: AdvertismentDialogFragment? = null

    /**
     * Id of the unit currently shown in the header. It stays null until some unit qualifies.
     */
    var unitIdCurrent: String? = null


    /**
     * When isChangeSociety is false, the cached "myUnitResponse" is rendered first so the header
     * fills before the network answers. When it is true, the cache is skipped and only the fresh
     * response is used, which also rewrites the society name.
     */
    private fun loadMyUnits(isChangeSociety: Boolean) {
        Tools.log("#####", "getMyUnits: " + preferenceManager.getBaseUrl())

        if (!isChangeSociety) {
            try {
                val loginResponse: MyUnitResponse? =
                    preferenceManager.getObject("myUnitResponse", MyUnitResponse::class.java)
                if (loginResponse != null) {
                    // A cached response with status "201" is not rendered at all. A null status is
                    // skipped the same way. Any exception here is only printed, so the network
                    // refresh below still runs.
                    if (loginResponse.getStatus() != null &&  loginResponse.getStatus() !=
                        "201") {
                    var isMatch = true

                    rowItems = ArrayList()
                    // Unit pick, pass one: a unit whose id equals the stored unit id wins if its
                    // account is not deactivated. This loop never breaks, so if two units share
                    // that id the later one wins.
                    for (i in loginResponse.getUnits().indices) {
                        rowItems.add(UnitItem(loginResponse.getUnits().get(i).getFloorName() + "-" + loginResponse.getUnits().get(i).getBlockName(),
                            loginResponse.getUnits().get(i).getUnitStatus(), loginResponse.getUnits().get(i).getUnitId(), loginResponse.getUnits().get(i).getUserId(), loginResponse.getUnits().get(i).isAccountDeActive()))

                        if (loginResponse.getUnits().get(i).getUnitId().equals(preferenceManager.getUnitId(), ignoreCase = true)) {
                            if (!loginResponse.getUnits().get(i).isAccountDeActive()) {
                                isMatch = false
                                // Header label is floor name, a dash, then block name; floor "3"
                                // and block "B" give "3-B".
                                tv_spin_unit_name.setTextWithMarquee(loginResponse.getUnits()[i].getFloorName() + "-" + loginResponse.getUnits()[i].getBlockName())

                                // Trimming drops every char at or below a space, so a designation
                                // of only spaces counts as blank and the prefix is omitted. The
                                // cached path takes the company name from preferences, not from
                                // the unit.
                                if (loginResponse.getUnits()[i].getDesignation() != null && loginResponse.getUnits()[i].getDesignation().trim { it <= ' ' }.length > 0) {
                                    tv_block_name.setTextWithMarquee(loginResponse.getUnits()[i].getDesignation() + " - " + preferenceManager.getKeyValueString(VariableBag.Company_Name))
                                } else {
                                    // String concatenation turns a null company name into the text
                                    // "null".
                                    tv_block_name.setTextWithMarquee("" + preferenceManager.getKeyValueString(VariableBag.Company_Name))
                                }
                                unitIdCurrent = loginResponse.getUnits()[i].getUnitId()
                                setCurrentUnitData(loginResponse.getUnits()[i])
                                if (loginResponse.getUnits()[i].getMemberStatus().equals("0", ignoreCase = true)) {
                                }
                                tv_add_more_society.visibility = View.GONE
                                lin_add_asso.visibility = View.GONE
                                tv_add_more_unit.visibility = View.GONE
                                lin_add_area.visibility = View.GONE
                            }
                        }
                    }
                    // Pass two runs only if pass one found nothing. It takes the first unit whose
                    // status is not "4", whose society id equals the stored society id and whose
                    // account is active. If none qualifies, the cached render leaves the header
                    // untouched.
                    if (isMatch) {
                        for (i in loginResponse.getUnits().indices) {
                            if (!loginResponse.getUnits().get(i).getUnitStatus().equals("4", ignoreCase = true)) {
                                if (loginResponse.getUnits().get(i).getSocietyId().equals(preferenceManager.getSocietyId(), ignoreCase = true)) {
                                    if (!loginResponse.getUnits().get(i).isAccountDeActive()) {

                                        tv_spin_unit_name.setTextWithMarquee(loginResponse.getUnits()[i].getFloorName() + "-" + loginResponse.getUnits()[i].getBlockName())
                                        if (loginResponse.getUnits()[i].getDesignation() != null && loginResponse.getUnits()[i].getDesignation().trim { it <= ' ' }.length > 0) {
                                            tv_block_name.setTextWithMarquee(loginResponse.getUnits()[i].getDesignation() + " - " + loginResponse.getUnits()[i].getCompanyName())
                                        } else {
                                            tv_block_name.setTextWithMarquee("" + loginResponse.getUnits()[i].getCompanyName())
                                        }
                                        unitIdCurrent = loginResponse.getUnits()[i].getUnitId()
                                        setCurrentUnitData(loginResponse.getUnits()[i])
                                        if (loginResponse.getUnits()[i].getMemberStatus().equals("0", ignoreCase = true)) {
                                        }

                                        tv_add_more_society.visibility = View.GONE
                                        lin_add_asso.visibility = View.GONE
                                        tv_add_more_unit.visibility = View.GONE
                                        lin_add_area.visibility = View.GONE
                                        break
                                    }


                                }
                            }
                        }
                    }
                    // The listener is rebound on every load, so it always reads the add_tenant
                    // flag of the latest response. With tenants allowed, a bottom sheet offers
                    // owner, tenant or cancel. Otherwise the unit list opens directly.
                    lin_add_area.setOnClickListener({ view ->
                        if (loginResponse.isAdd_tenant()) {
                            val view1: View = View.inflate(this, R.layout.dialog_list_type, null)
                            val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
                            bottomSheetDialog.setContentView(view1)
                            bottomSheetDialog.show()
                            // The !! asserts that dialog_list_type contains all three buttons; a
                            // missing id throws here, after the sheet is already shown.
                            val btnCancel: Button = bottomSheetDialog.findViewById<Button>(R.id.btnCancel)!!
                            val btnOwner: Button = bottomSheetDialog.findViewById<Button>(R.id.btnOwner)!!
                            val btnTenant: Button = bottomSheetDialog.findViewById<Button>(R.id.btnTenant)!!
                            btnTenant.setOnClickListener({ view ->
                                bottomSheetDialog.dismiss()
                                setContentFragment(AddTenantCategoryFragment(), AddTenantCategoryFragment::class.java.simpleName, true, 0)
                            })
                            btnCancel.setOnClickListener({ view -> bottomSheetDialog.dismiss() })
                            btnOwner.setOnClickListener({ view ->
                                bottomSheetDialog.dismiss()
                                setContentFragment(AddNewUnitListFragment(), AddNewUnitListFragment::class.java.simpleName, true, 0)
                            })
                        } else {
                            setContentFragment(AddNewUnitListFragment(), AddNewUnitListFragment::class.java.simpleName, true, 0)
                        }
                    })


                     setUnitListener(loginResponse)
                    setSocietyListener()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        // Request parameters for getMultiUnitsNew. They are positional, so their order must match
        // the getMyUnits signature; here disableImport is passed before deviceDetail.
        val apiKey = "getMultiUnitsNew"
        val mobileNo = preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
        val countryCode = preferenceManager.getKeyValueString(VariableBag.Country_Code)
        val userId = preferenceManager.getRegisteredUserId()

        val keyAccessToken = preferenceManager.getKeyValueString("token")
        val isFakeFCM = preferenceManager.isFakeFCM()
        val societyId = preferenceManager.getSocietyId()
        val deviceDetail = "8"
        val disableImport = "8"
        // Device model and manufacturer go to the server as plain strings.
        val forBuild = Build.MODEL
        val forBuildProduct = Build.MANUFACTURER
        val languageID = preferenceManager.getLanguageId()


        val apiCall = getCallSociety().getMyUnits(
            apiKey,
            mobileNo,
            countryCode,
            userId,
            keyAccessToken,
            isFakeFCM,
            societyId,

            disableImport,
            deviceDetail,
            forBuild,
            forBuildProduct,
            "android",
            languageID
        )
        // Work runs on an IO thread and results are delivered on a fresh thread. Every view and
        // dialog call below therefore has to go through runOnUiThread.
        apiCall!!.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {

                }

                // A failed request is only logged. No cached state is cleared, and the loader is
                // not stopped on this path.
                override fun onError(e: Throwable) {
                    Tools.log("**** Error - ", e.localizedMessage!!)
                }

                override fun onNext(t: Any?) {
                    val UnitResponse = t as String?
                    runOnUiThread {
                            try {
                                val gson = Gson()
                                // The body is passed through GzipUtils.decrypt before Gson
                                // parsing. The parsed response replaces the cache before any field
                                // is checked, including a non-200 status.
                                var loginResponse = gson.fromJson(GzipUtils.decrypt(UnitResponse), MyUnitResponse::class.java)
                                preferenceManager.setObject("myUnitResponse", loginResponse)
                                try {
                                    preferenceManager.setIsPostLikeComment(loginResponse.isSpPostLikeComment)
                                } catch (e: Exception) {
                                    // Any failure storing this flag is rethrown and aborts the
                                    // rest of the handler.
                                    throw RuntimeException(e)
                                }
                                // The sub-member limit is stored only when the server sends a
                                // limit. When the flag is off, the limit is reset to "0" so an old
                                // value cannot linger.
                                if (loginResponse.getMemberLimit() != null) {
                                    if (loginResponse.isSubMemberLimit()) {
                                        preferenceManager.setKeyValueBoolean(VariableBag.IS_SUB_MEMBER_LIMIT, true)
                                        preferenceManager.setKeyValueString(VariableBag.SUB_MEMBER_LIMIT, loginResponse.getMemberLimit())
                                    } else {
                                        preferenceManager.setKeyValueBoolean(VariableBag.IS_SUB_MEMBER_LIMIT, false)
                                        preferenceManager.setKeyValueString(VariableBag.SUB_MEMBER_LIMIT, "0")
                                    }
                                }

                                if (loginResponse.getSos_alert() != null) {
                                    // The mapping is inverted: sos_alert "1" stores
                                    // changePrivacySos false, and any other non-null value stores
                                    // true.
                                    if (loginResponse.getSos_alert().equals("1", ignoreCase = true)) {
                                        preferenceManager.setKeyValueBoolean("changePrivacySos", false)
                                    } else {
                                        preferenceManager.setKeyValueBoolean("changePrivacySos", true)
                                    }
                                }
                                if (loginResponse.getMultiple_unit_show()!=null) {
                                    // Only "0" disables a flag here; any other value, including
                                    // empty, enables it. A null field leaves the stored value
                                    // unchanged.
                                    if (loginResponse.getMultiple_unit_show().equals("0", ignoreCase = true)) {
                                        preferenceManager.setKeyValueBoolean(VariableBag.SHOW_MULTIPLE_UNIT, false)
                                    } else {
                                        preferenceManager.setKeyValueBoolean(VariableBag.SHOW_MULTIPLE_UNIT, true)
                                    }
                                }
                                if (loginResponse.getAdd_tenant()!=null) {
                                    if (loginResponse.getAdd_tenant().equals("0", ignoreCase = true)) {
                                        preferenceManager.setKeyValueBoolean(VariableBag.ADD_TENANT, false)
                                    } else {
                                        preferenceManager.setKeyValueBoolean(VariableBag.ADD_TENANT, true)
                                    }
                                }
                                if (loginResponse.getAssociation_website()!=null) {
                                    preferenceManager.setKeyValueString("association_website", loginResponse.getAssociation_website())
                                    txt_assocation_url.setText(loginResponse.getAssociation_website())
                                }
                                if(loginResponse.getId_card_type()!=null) {
                                    preferenceManager.setIdCardType(loginResponse.getId_card_type())
                                }
                                // The other social links and the completed-event setting are
                                // written only when the Facebook link is non-null. They are
                                // written even if they are null themselves.
                                if(loginResponse.getFacebook_link()!=null)
                                {
                                    preferenceManager.setKeyValueString(VariableBag.FACEBOOK_LINK,loginResponse.getFacebook_link())
                                    preferenceManager.setKeyValueString(VariableBag.INSTAGRAM_LINK,loginResponse.getInstagram_link())
                                    preferenceManager.setKeyValueString(VariableBag.TWITTER_LINK,loginResponse.getTwitter_link())
                                    preferenceManager.setKeyValueString(VariableBag.YOUTUBE_LINK,loginResponse.getYoutube_link())
                                    preferenceManager.setKeyValueString(VariableBag.LINKED_IN_LINK,loginResponse.getLinked_in_link())
                                    preferenceManager.setKeyValueString(VariableBag.COMPLETE_EVENT_DETAILS_SHOW,loginResponse.getCompletd_event_details())
                                }

                                preferenceManager.setMenuMyActivity(loginResponse.isHideMyActivity)
                                preferenceManager.setMenuChat(loginResponse.isHideChat)
                                preferenceManager.setMenuTimeline(loginResponse.isHideTimeline)
                                preferenceManager.setKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE, loginResponse.getMembership_joining_date_without_format())
                                preferenceManager.setKeyValueString(VariableBag.ShowServiceProviderTimelineSeprate, loginResponse.getShow_service_provider_timeline_seprate())
                                // The RC book requirement is gated on the vehicle-photo field
                                // being present.
                                if (loginResponse.getVehicle_photo_required() != null) {
                                    preferenceManager.setKeyValueString(VariableBag.VEHICLE_PHOTO_REQUIRED, loginResponse.getVehicle_photo_required())
                                    preferenceManager.setKeyValueString(VariableBag.RC_BOOK_REQUIRED, loginResponse.getRc_book_photo_required())
                                }
                                if (loginResponse.getUnits() != null && !loginResponse.getUnits().isEmpty()) {
                                    for (i in loginResponse.getUnits().indices) {
                                        // Profile extras come from units belonging to the
                                        // registered user. If several units match, the last one's
                                        // middle name, unit name and parent id are the ones kept.
                                        if (loginResponse.getUnits()[i].getUserId().equals(preferenceManager.getRegisteredUserId(), ignoreCase = true)) {
                                            preferenceManager.setKeyValueString(VariableBag.MIDDLE_NAME, loginResponse.getUnits()[i].getUser_middle_name())
                                            preferenceManager.setKeyValueString("membership_number", loginResponse.getUnits()[i].getUnitName())
                                            if (loginResponse.getUnits()[i].getParentId() != null) {
                                                preferenceManager.setKeyValueString(VariableBag.PARENT_ID, loginResponse.getUnits()[i].getParentId())
                                            }
                                        }
                                    }
                                }
                                // Runs after the three menu flags above are stored.
                                checkMenuStatusHide()
                                // "0" maps to true and any other non-empty value to false. A null
                                // or empty value leaves the stored setting as it was.
                                if (loginResponse.getPublic_mobile_action() != null && !loginResponse.getPublic_mobile_action().equals("", ignoreCase = true)) {
                                    if (loginResponse.getPublic_mobile_action().equals("0", ignoreCase = true)) {
                                        preferenceManager.setPublicMobileAction(true)
                                    } else {
                                        preferenceManager.setPublicMobileAction(false)
                                    }
                                }

                                if (loginResponse.getReminderList() != null && loginResponse.getReminderList().isNotEmpty()) {
                                    var reminderSize = loginResponse.getReminderList().size
                                    // Reminders are handed over starting at index 0 together with
                                    // the total count.
                                    openReminderDialog(0, reminderSize, loginResponse.getReminderList())

                                }
                                // Everything below applies only to status "200". Any other status
                                // shows the server message in a dismissible alert and leaves the
                                // current header as it is.
                                if (loginResponse.getStatus() != null && loginResponse.getStatus().equals("200", ignoreCase = true)) {
                                    try {
                                        if(loginResponse.getIs_society()!=null) {
                                            preferenceManager.setKeyValueBoolean(VariableBag.IS_SOCIETY, loginResponse.getIs_society())
                                        }

                                         // The renew prompt applies only to association type "1"
                                         // with an expired package. In every other case a visible
                                         // renew dialog is closed.
                                         if (loginResponse.getAssociation_type()!=null && loginResponse.getAssociation_type().equals("1", ignoreCase = true) && loginResponse.isIs_package_expire) {
                                            // A forced prompt is shown on every successful refresh
                                            // and cannot be cancelled. It also does not touch the
                                            // stored show date.
                                            if (loginResponse.isIs_force_dailog) {
                                                if (payPackageFragment!=null) {
                                                    payPackageFragment!!.setResponse(loginResponse)
                                                    if (loginResponse.isIs_force_dailog) {
                                                        payPackageFragment!!.setCancelable(false)
                                                    } else {
                                                        payPackageFragment!!.setCancelable(true)
                                                    }
                                                    // The dialog is dismissed before show because
                                                    // showing a DialogFragment that is already added
                                                    // throws IllegalStateException. The same applies at
                                                    // the other show calls.
                                                    if (payPackageFragment!!.isVisible) {
                                                        payPackageFragment!!.dismiss()
                                                    }
                                                    // Nothing is shown while payPackageFragment is null,
                                                    // and in that case no show date is recorded either.
                                                    payPackageFragment!!.show(supportFragmentManager, "Renew Plan")
                                                }
                                            } else {
                                                var currentDate = Date()
                                                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                                                var currentDateFormat = dateFormat.format(currentDate)
                                                // An empty stored date means the prompt has never
                                                // been shown. It is shown now and today's yyyy-MM-dd
                                                // string is recorded.
                                                if (preferenceManager.getExpireDailogShowDate().equals("", ignoreCase = true)) {
                                                    if (payPackageFragment!=null) {
                                                        payPackageFragment!!.setResponse(loginResponse)
                                                        if (loginResponse.isIs_force_dailog) {
                                                            payPackageFragment!!.setCancelable(false)
                                                        } else {
                                                            payPackageFragment!!.setCancelable(true)
                                                        }
                                                        if (payPackageFragment!!.isVisible) {
                                                            payPackageFragment!!.dismiss()
                                                        }
                                                        payPackageFragment!!.show(supportFragmentManager, "Renew Plan")

                                                        preferenceManager.setExpireDailogShowDate(currentDateFormat)
                                                    }
                                                } else {
                                                    try {
                                                        // The stored date is reformatted before comparison,
                                                        // so it is matched by calendar day in the device's
                                                        // local time zone.
                                                        val date1 = SimpleDateFormat("yyyy-MM-dd").parse(preferenceManager.getExpireDailogShowDate())
                                                        // Show the renew dialog at most once per day
                                                        if (!currentDateFormat.equals(dateFormat.format(date1), ignoreCase = true)) {
                                                            if (payPackageFragment!=null) {
                                                                payPackageFragment!!.setResponse(loginResponse)
                                                                if (loginResponse.isIs_force_dailog) {
                                                                    payPackageFragment!!.setCancelable(false)
                                                                } else {
                                                                    payPackageFragment!!.setCancelable(true)
                                                                }
                                                                if (payPackageFragment!!.isVisible) {
                                                                    payPackageFragment!!.dismiss()
                                                                }
                                                                payPackageFragment!!.show(supportFragmentManager, "Renew Plan")

                                                                preferenceManager.setExpireDailogShowDate(currentDateFormat)
                                                            }

                                                        }
                                                    } catch (e1: ParseException) {
                                                        e1.printStackTrace()
                                                    }
                                                }
                                            }
                                        } else {
                                            if (payPackageFragment!=null && payPackageFragment!!.isVisible) {
                                                payPackageFragment!!.dismiss()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        // Errors in the expiry handling are only printed, so unit
                                        // selection below still runs.
                                        e.printStackTrace()
                                    }
                                    loginResponse.isVPNCheck
                                    preferenceManager.setVPNCheck(loginResponse.isVPNCheck)

                                    // The list is rebuilt from scratch so units the server no
                                    // longer returns disappear.
                                    rowItems = ArrayList()
                                    var isMatch = true
                                    for (i in loginResponse.getUnits().indices) {
                                        rowItems.add(UnitItem(loginResponse.getUnits().get(i).getFloorName() + "-" + loginResponse.getUnits().get(i).getBlockName(),
                                            loginResponse.getUnits().get(i).getUnitStatus(), loginResponse.getUnits().get(i).getUnitId(), loginResponse.getUnits().get(i).getUserId(), loginResponse.getUnits().get(i).isAccountDeActive()))

                                        if (loginResponse.getUnits().get(i).getUnitId().equals(preferenceManager.getUnitId(), ignoreCase = true)) {
                                            if (!loginResponse.getUnits().get(i).isAccountDeActive()) {
                                                isMatch = false
                                                tv_spin_unit_name.setTextWithMarquee(loginResponse.getUnits()[i].getFloorName() + "-" + loginResponse.getUnits()[i].getBlockName())

                                                if (loginResponse.getUnits()[i].getDesignation() != null && loginResponse.getUnits()[i].getDesignation().trim { it <= ' ' }.length > 0) {
                                                    tv_block_name.setTextWithMarquee(loginResponse.getUnits()[i].getDesignation() + " - " + loginResponse.getUnits()[i].getCompanyName())
                                                } else {
                                                    tv_block_name.setTextWithMarquee("" + loginResponse.getUnits()[i].getCompanyName())
                                                }
                                                unitIdCurrent = loginResponse.getUnits()[i].getUnitId()
                                                setCurrentUnitData(loginResponse.getUnits()[i])
                                                // On a society switch the society name comes from
                                                // the chosen unit and is persisted as well as shown.
                                                if (isChangeSociety) {
                                                    preferenceManager.setSocietyName(loginResponse.getUnits()[i].getSocietyName())
                                                    tv_spin_society_name.setTextWithMarquee(loginResponse.getUnits()[i].getSocietyName())
                                                }
                                                if (loginResponse.getUnits()[i].getMemberStatus().equals("0", ignoreCase = true)) {
                                                }
                                                // Once a unit is chosen, the add-society and
                                                // add-unit entries are hidden.
                                                tv_add_more_society.visibility = View.GONE
                                                lin_add_asso.visibility = View.GONE
                                                tv_add_more_unit.visibility = View.GONE
                                                lin_add_area.visibility = View.GONE
                                            }
                                        }
                                    }

                                    // The deactivated-account dialog is closed before
                                    // re-evaluating, so a unit that became active again clears it.
                                    // It is reopened below if still no unit qualifies.
                                    if (deActiveDialog != null && deActiveDialog!!.isShowing) {
                                        deActiveDialog!!.dismiss()
                                    }
                                    if (isMatch) {
                                        // Fall back to the first active unit; without one the account is deactivated
                                        var isAssigned = false
                                        // Unlike the cached path, this fallback ignores the
                                        // society id and takes the first active unit whose status
                                        // is not "4" across all societies.
                                        for (i in loginResponse.getUnits().indices) {
                                            if (!loginResponse.getUnits().get(i).getUnitStatus().equals("4", ignoreCase = true)) {
                                                if (!loginResponse.getUnits().get(i).isAccountDeActive()) {
                                                    tv_spin_unit_name.setTextWithMarquee(loginResponse.getUnits()[i].getFloorName() + "-" + loginResponse.getUnits()[i].getBlockName())

                                                    if (loginResponse.getUnits()[i].getDesignation() != null && loginResponse.getUnits()[i].getDesignation().trim { it <= ' ' }.length > 0) {
                                                        tv_block_name.setTextWithMarquee(loginResponse.getUnits()[i].getDesignation() + " - " + loginResponse.getUnits()[i].getCompanyName())
                                                    } else {
                                                        tv_block_name.setTextWithMarquee("" + loginResponse.getUnits()[i].getCompanyName())
                                                    }
                                                    unitIdCurrent = loginResponse.getUnits()[i].getUnitId()
                                                    setCurrentUnitData(loginResponse.getUnits()[i])
                                                    if (isChangeSociety) {
                                                        preferenceManager.setSocietyName(loginResponse.getUnits()[i].getSocietyName())
                                                        tv_spin_society_name.setTextWithMarquee(loginResponse.getUnits()[i].getSocietyName())
                                                    }
                                                    if (loginResponse.getUnits()[i].getMemberStatus().equals("0", ignoreCase = true)) {
                                                    }
                                                    tv_add_more_society.visibility = View.GONE
                                                    lin_add_asso.visibility = View.GONE
                                                    tv_add_more_unit.visibility = View.GONE
                                                    lin_add_area.visibility = View.GONE

                                                    isAssigned = true
                                                    break
                                                }

                                            }
                                        }
                                        if (!isAssigned) {
                                            // With no usable unit at all, the deactivated-account
                                            // dialog is shown.
                                            dialogShowDeactiveAccount(true)
                                        }
                                    }
                                    // This listener captures the fresh response, replacing the one
                                    // bound from the cache.
                                    lin_add_area.setOnClickListener({ view ->
                                        if (loginResponse.isAdd_tenant()) {
                                            val view: View = View.inflate(this@DashBoardActivity, R.layout.dialog_list_type, null)
                                            val bottomSheetDialog = BottomSheetDialog(this@DashBoardActivity, R.style.AppBottomSheetDialogTheme)

                                            bottomSheetDialog.setContentView(view)
                                            bottomSheetDialog.show()


                                            val btnCancel: Button = bottomSheetDialog.findViewById<Button>(R.id.btnCancel)!!
                                            val btnOwner: Button = bottomSheetDialog.findViewById<Button>(R.id.btnOwner)!!
                                            val btnTenant: Button = bottomSheetDialog.findViewById<Button>(R.id.btnTenant)!!
                                            btnTenant.setOnClickListener({ view ->
                                                bottomSheetDialog.dismiss()
                                                setContentFragment(AddTenantCategoryFragment(), AddTenantCategoryFragment::class.java.simpleName, true, 0)
                                            })

                                            btnCancel.setOnClickListener({ view ->
                                                bottomSheetDialog.dismiss()
                                            })
                                            btnOwner.setOnClickListener({ view ->
                                                bottomSheetDialog.dismiss()
                                                setContentFragment(AddNewUnitListFragment(), AddNewUnitListFragment::class.java.simpleName, true, 0)
                                            })
                                        } else {
                                            setContentFragment(AddNewUnitListFragment(), AddNewUnitListFragment::class.java.simpleName, true, 0)
                                        }
                                    })

                                    setUnitListener(loginResponse)
                                    setSocietyListener()
                                    loginResponse.isVPNCheck
                                    preferenceManager.setVPNCheck(loginResponse.isVPNCheck)

                                    rowItems = ArrayList()
                                    isMatch = true

                                    for (i in loginResponse.getUnits().indices) {
                                        rowItems.add(UnitItem(loginResponse.getUnits().get(i).getFloorName() + "-" + loginResponse.getUnits().get(i).getBlockName(),
                                            loginResponse.getUnits().get(i).getUnitStatus(), loginResponse.getUnits().get(i).getUnitId(), loginResponse.getUnits().get(i).getUserId(), loginResponse.getUnits().get(i).isAccountDeActive()))

                                        if (loginResponse.getUnits().get(i).getUnitId().equals(preferenceManager.getUnitId(), ignoreCase = true)) {
                                            if (!loginResponse.getUnits().get(i).isAccountDeActive()) {
                                                isMatch = false
                                                tv_spin_unit_name.setTextWithMarquee(loginResponse.getUnits()[i].getFloorName() + "-" + loginResponse.getUnits()[i].getBlockName())

                                                if (loginResponse.getUnits()[i].getDesignation() != null && loginResponse.getUnits()[i].getDesignation().trim { it <= ' ' }.length > 0) {
                                                    tv_block_name.setTextWithMarquee(loginResponse.getUnits()[i].getDesignation() + " - " + loginResponse.getUnits()[i].getCompanyName())
                                                } else {
                                                    tv_block_name.setTextWithMarquee("" + loginResponse.getUnits()[i].getCompanyName())
                                                }
                                                unitIdCurrent = loginResponse.getUnits()[i].getUnitId()
                                                setCurrentUnitData(loginResponse.getUnits()[i])
                                                if (isChangeSociety) {
                                                    preferenceManager.setSocietyName(loginResponse.getUnits()[i].getSocietyName())
                                                    tv_spin_society_name.setTextWithMarquee(loginResponse.getUnits()[i].getSocietyName())
                                                }
                                                if (loginResponse.getUnits()[i].getMemberStatus().equals("0", ignoreCase = true)) {
                                                }
                                                tv_add_more_society.visibility = View.GONE
                                                lin_add_asso.visibility = View.GONE
                                                tv_add_more_unit.visibility = View.GONE
                                                lin_add_area.visibility = View.GONE
                                            }
                                        }
                                    }
                                    if (deActiveDialog != null && deActiveDialog!!.isShowing) {
                                        deActiveDialog!!.dismiss()
                                    }
                                    if (isMatch) {
                                        var isAssigned = false
                                        for (i in loginResponse.getUnits().indices) {
                                            if (!loginResponse.getUnits().get(i).getUnitStatus().equals("4", ignoreCase = true)) {
                                                if (!loginResponse.getUnits().get(i).isAccountDeActive()) {
                                                    tv_spin_unit_name.setTextWithMarquee(loginResponse.getUnits()[i].getFloorName() + "-" + loginResponse.getUnits()[i].getBlockName())

                                                    if (loginResponse.getUnits()[i].getDesignation() != null && loginResponse.getUnits()[i].getDesignation().trim { it <= ' ' }.length > 0) {
                                                        tv_block_name.setTextWithMarquee(loginResponse.getUnits()[i].getDesignation() + " - " + loginResponse.getUnits()[i].getCompanyName())
                                                    } else {
                                                        tv_block_name.setTextWithMarquee("" + loginResponse.getUnits()[i].getCompanyName())
                                                    }
                                                    unitIdCurrent = loginResponse.getUnits()[i].getUnitId()
                                                    setCurrentUnitData(loginResponse.getUnits()[i])
                                                    if (isChangeSociety) {
                                                        preferenceManager.setSocietyName(loginResponse.getUnits()[i].getSocietyName())
                                                        tv_spin_society_name.setTextWithMarquee(loginResponse.getUnits()[i].getSocietyName())
                                                    }
                                                    if (loginResponse.getUnits()[i].getMemberStatus().equals("0", ignoreCase = true)) {
                                                    }
                                                    tv_add_more_society.visibility = View.GONE
                                                    lin_add_asso.visibility = View.GONE
                                                    tv_add_more_unit.visibility = View.GONE
                                                    lin_add_area.visibility = View.GONE

                                                    isAssigned = true
                                                    break
                                                }

                                            }
                                        }
                                        if (!isAssigned) {
                                            dialogShowDeactiveAccount(true)
                                        }
                                    }
                                    lin_add_area.setOnClickListener({ view ->
                                        if (loginResponse.isAdd_tenant()) {
                                            val view: View = View.inflate(this@DashBoardActivity, R.layout.dialog_list_type, null)
                                            val bottomSheetDialog = BottomSheetDialog(this@DashBoardActivity, R.style.AppBottomSheetDialogTheme)

                                            bottomSheetDialog.setContentView(view)
                                            bottomSheetDialog.show()


                                            val btnCancel: Button = bottomSheetDialog.findViewById<Button>(R.id.btnCancel)!!
                                            val btnOwner: Button = bottomSheetDialog.findViewById<Button>(R.id.btnOwner)!!
                                            val btnTenant: Button = bottomSheetDialog.findViewById<Button>(R.id.btnTenant)!!
                                            btnTenant.setOnClickListener({ view ->
                                                bottomSheetDialog.dismiss()
                                                setContentFragment(AddTenantCategoryFragment(), AddTenantCategoryFragment::class.java.simpleName, true, 0)
                                            })

                                            btnCancel.setOnClickListener({ view ->
                                                bottomSheetDialog.dismiss()
                                            })
                                            btnOwner.setOnClickListener({ view ->
                                                bottomSheetDialog.dismiss()
                                                setContentFragment(AddNewUnitListFragment(), AddNewUnitListFragment::class.java.simpleName, true, 0)
                                            })
                                        } else {
                                            setContentFragment(AddNewUnitListFragment(), AddNewUnitListFragment::class.java.simpleName, true, 0)
                                        }
                                    })

                                    setUnitListener(loginResponse)
                                    setSocietyListener()
                                } else {
                                    val builder1 = AlertDialog.Builder(this@DashBoardActivity)
                                    builder1.setCancelable(true)
                                    builder1.setMessage(loginResponse.getMessage())
                                    builder1.setPositiveButton("ok") { dialog, id -> dialog.cancel() }

                                    val alert11: AlertDialog = builder1.create()
                                    alert11.show()

                                }
                                // The loader stops after both the success and the message-dialog
                                // branch.
                                tools.stopLoading()
                                // The tenant-agreement check runs whatever the status was.
                                if (loginResponse.isTenantAgreementOver()) {
                                    tenantAgreementOver()
                                }
                            } catch (ex: Exception) {
                                // Any failure in parsing or UI update is rethrown unchecked on the
                                // main thread, so it is not swallowed.
                                throw RuntimeException(ex)
                            }
                    }
                }
            })
    }



    /**
     * Selected slider dot. LayoutParams sizes are raw pixels, so the dot is 15 px wide and tall
     * whatever the screen density.
     */
    private fun createSliderDot(layout: FrameLayout): View {
        val dot = View(this)
        val params = FrameLayout.LayoutParams(
            15,
            15
        )
        dot.layoutParams = params
        dot.setBackgroundResource(R.drawable.circle_selected)
        return dot
    }

    /**
     * Unselected dot; like the selected one, its 15 px size does not scale with density.
     */
    private fun createSliderDotUnselected(layout: LinearLayout): View {
        val dot = View(this)
        val params = LinearLayout.LayoutParams(
            15,
            15
        )
        dot.layoutParams = params
        dot.setBackgroundResource(R.drawable.circle_unselected)
        return dot
    }

    /**
     * Forwards the pager scroll so the indicator follows a swipe partway between pages.
     */
    private fun onSliderScrolled(position: Int, offset: Float) {
        indicator.onPageScrolled(position, offset)
    }

    /**
     * A null slider is ignored. Only one advertisement dialog is open at a time: a visible one
     * blocks a new one, and a hidden one is replaced.
     */
    private fun showAdvertisement(unitid: Int, slider: SliderResponse.Slider?) {
        if (slider!=null) {
            if (advertismentDialogFragment != null && advertismentDialogFragment!!.isVisible) {
                return
            } else {
                advertismentDialogFragment = AdvertismentDialogFragment(slider)
                advertismentDialogFragment!!.show(supportFragmentManager, "")
            }
        }

    }

    /**
     * Opens the profile from the cached "my_profile" JSON, then closes the drawer.
     */
    private fun openProfile(view: View) {
        addFrag(NewProfileFragment(), preferenceManager.getJSONKeyStringObject("my_profile"), 0)
        drawer.`closeDrawer$2`()
    }

    companion object {
        private fun dismissDialog(deActiveDialog: Dialog, v: View) {
            deActiveDialog.dismiss()
        }
    }

    /**
     * Starts the update flow only when both guards pass. A failure to start is printed, not
     * thrown, so the dashboard stays usable.
     */
    private fun startUpdate(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.zzc == 2) {
            if (appUpdateInfo.zza(AppUpdateOptions.newBuilder(1).build()) != null) {
                try {
                    appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        1,
                        this,
                        MY_REQUEST_CODE
                    );
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
}
