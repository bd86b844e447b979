package com.daldalix.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import butterknife.BindView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.networkResponce.CommonResponse
import com.daldalix.networkResponce.HomeMenuResponse
import com.daldalix.networkResponce.LoginResponse
import com.daldalix.registration.SelectBlockRegistrationActivity
import com.daldalix.sos.SOSSelectFragment
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import io.github.hyuwah.draggableviewlib.DraggableListener
import java.text.SimpleDateFormat
import java.util.Calendar
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@SuppressLint
class DashBoardActivity : BaseActivityClass(), NavigationView.OnNavigationItemSelectedListener, ConnectivityListner.OnCustomStateListener, View.OnClickListener, DraggableListener {

    @BindView(com.daldalix.R.id.tv_title)
    lateinit var tv_title: TextView
    @BindView(com.daldalix.R.id.tv_userName)
    lateinit var tv_userName: FincasysTextView
    var signature: String? = null
    var sId: ArrayList<String>? = null
    lateinit var checkAppVersionFragment: CheckAppVersionFragment
    lateinit var waitResultForSelectBlockRegistrationActivity: ActivityResultLauncher<Intent>
    lateinit var commonResponse: CommonResponse
    @BindView(com.daldalix.R.id.tv_noti_count)
    lateinit var tv_noti_count: TextView
    /**
     * Makes the LoginResponse stored under key s the active society by copying its fields into
     * preferences and reloading the dashboard. A missing record, or a society id that is null or
     * "0", logs the user out instead and returns early.
     */
    private fun applySocietyLogin(s: String) {
        val fetchSocietyId = preferenceManager.getObject(s, LoginResponse::class.java)
        if (fetchSocietyId == null || fetchSocietyId.societyId == null || fetchSocietyId.societyId.equals("0", ignoreCase = true)) {
            Tools.toast(this, "" + preferenceManager.getString("your_society_facing_some_technical_issues"), VariableBag.ERROR)

            // With more than one society id, every society is logged out. Otherwise only the
            // current one is logged out through user_logout.
            if (sId != null && sId!!.size > 1) {
                tools!!.showLoading()
                logoutFromAllSociety(sId!!)
            } else {
                tools!!.showLoading()
                val visitorNotificationNM = VariableBag.visitorNotificationNM
                // Visitor notifications are cleared before logout so none remain for a session
                // that is ending.
                visitorNotificationNM?.cancelAll()
                getCallSociety().user_logout("user_logout", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString(VariableBag.Country_Code), preferenceManager.getLanguageId()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(o: Any?) {
                        val response = o as String
                        try {
                            // The response body is gzip-decoded before being parsed. Any parse or
                            // decode failure is rethrown as a RuntimeException.
                            commonResponse = Gson().fromJson(CommonResponse::class.java, GzipUtils.decrypt(response)) as CommonResponse
                            tools!!.stopLoading()
                            if (commonResponse.status.equals("200", ignoreCase = true)) {
                                // Only a "200" status wipes all preferences and restarts from
                                // SplashScreen. Any other status keeps the session and shows the
                                // server message.
                                preferenceManager.clearPreferences()
                                startActivity(Intent(this@DashBoardActivity, SplashScreen::class.java))
                                tools!!.activity_anim(this@DashBoardActivity)
                                finish()
                            } else {
                                Tools.toast(this@DashBoardActivity, commonResponse.message, 1)
                            }
                        } catch (e: Exception) {
                            throw RuntimeException(e)
                        }
                    }
                })
            }
            return
        }
        // From here on, every society-scoped preference is overwritten from fetchSocietyId, so
        // later calls use this society's base URL and API key.
        preferenceManager.setCurrentSociety("currentSociety", fetchSocietyId.societyId)
        tv_noti_count.visibility = View.GONE
        preferenceManager.setSocietyId(fetchSocietyId.societyId)
        preferenceManager.setBaseUrl(fetchSocietyId.baseUrl)
        preferenceManager.setApikey(fetchSocietyId.apiKey)
        // The chat user id is the society id joined to the mobile number as text, e.g. "12" +
        // "9876543210" gives "129876543210".
        preferenceManager.setChatUserId(fetchSocietyId.societyId + fetchSocietyId.userMobile)
        preferenceManager.setKeyValueString(VariableBag.USER_Mobile, fetchSocietyId.userMobile)
        preferenceManager.setKeyValueString(VariableBag.Country_Code, fetchSocietyId.countryCode)
        preferenceManager.setRegisteredUserId(fetchSocietyId.userId)
        preferenceManager.setUnitId(fetchSocietyId.unitId)
        preferenceManager.setKeyValueBoolean("visitor_approved", fetchSocietyId.visitorApproved.equals("1", ignoreCase = true))

        preferenceManager.setSocietyCity(fetchSocietyId.cityName)
        preferenceManager.setSocietyName(fetchSocietyId.societyName)
        tv_title.text = preferenceManager.getSocietyName()
        preferenceManager.setKeyValueString("society_address", fetchSocietyId.societyAddress)
        preferenceManager.setKeyValueString("society_latitude", fetchSocietyId.societyLatitude)
        preferenceManager.setKeyValueString("society_longitude", fetchSocietyId.societyLongitude)

        // State and city ids are stored only together with a non-empty country id. Otherwise just
        // the default country is set, and state and city keep their earlier values.
        if (fetchSocietyId.countryId != null && fetchSocietyId.countryId.length > 0) {
            preferenceManager.setCountryID(fetchSocietyId.countryId)
            preferenceManager.setStateID(fetchSocietyId.stateId)
            preferenceManager.setCityID(fetchSocietyId.cityId)
        } else {
            preferenceManager.setCountryID(VariableBag.DEFAULT_COUNTRY_ID)
        }

        preferenceManager.setObject("familyMembar", fetchSocietyId.member)
        preferenceManager.setObject("emergencyNum", fetchSocietyId.emergency)
        FirebaseCrashlytics.getInstance().setCustomKey("SocietyId", preferenceManager.getSocietyId())
        FirebaseCrashlytics.getInstance().setCustomKey("SocietyName", preferenceManager.getSocietyName())
        FirebaseCrashlytics.getInstance().setCustomKey("BaseUrl", preferenceManager.getBaseUrl())
        FirebaseCrashlytics.getInstance().setCustomKey("UserId", preferenceManager.getRegisteredUserId())
        // The whole login record is attached to crash reports as JSON.
        FirebaseCrashlytics.getInstance().setCustomKey("CurrentLoginResponse", Gson().toJson(fetchSocietyId))
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId("" + preferenceManager.getSocietyId())
        tv_userName.setTextWithMarquee(preferenceManager.getUserName())
        getSliderData()
        getMenuData()
        getMyUnits(true)
        refreshNotification()

        checkLoginFireBase()
        // The version is fetched once per day, or again the same day while the server reports a newer build
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val dates = "" + dateFormat.format(Calendar.getInstance().time)
        if (!dates.equals(preferenceManager.getKeyValueString("versionCall"), ignoreCase = true)) {
            preferenceManager.setKeyValueString("versionCall", dates)
            // The result arrives on a new background thread, so handleVersionCheck is posted to
            // the UI thread because it touches the fragment.
            callMainUrl.getVersion("1", "getVersion", "1", signature
            ).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
                override fun onNext(o: Any?) {
                    val userData = o as String?
                    runOnUiThread { handleVersionCheck(userData) }
                }
            })
        } else {
            try {
                val versionCodeServer = preferenceManager.getKeyValueInt("versionCodeServer")
                // The local version code is fixed at 8 and compared with the last server code
                // saved in preferences.
                val versionCode = 8
                if (versionCode < versionCodeServer) {
                    preferenceManager.setKeyValueString("versionCall", dates)
                    callMainUrl.getVersion("1", "getVersion", "1", signature
                    ).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(object : Subscriber<Any?>() {
                        override fun onCompleted() {}
                        override fun onError(e: Throwable) {}
                        override fun onNext(o: Any?) {
                            val userData = o as String?
                            runOnUiThread { handleVersionCheck(userData) }
                        }
                    })
                } else {
                    Tools.log("@@", "onNext: $versionCodeServer")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // This ends the loading indicator on the success path. The failure path above returns
        // before reaching it.
        tools!!.stopLoading()
    }

    private fun onLoginFirebaseDone(task: Void?) {
    }


    /**
     * The SOS fragment is added only when allowAdmin is true. Otherwise nothing happens.
     */
    private fun openSosFragment(s: String, allowAdmin: Boolean) {
        if (allowAdmin) {
            addFrag(SOSSelectFragment(), s, 0)
        }
    }

    /**
     * Calls StopLoading(true) only when the server version is numerically greater than "8". Equal,
     * lower, null or empty data calls StopLoading(false). Text that fails to parse calls neither.
     */
    private fun handleVersionCheck(userData: String?) {
        if (userData != null && userData.isNotEmpty()) {
            try {
                // Both sides pass through removeChar before the float comparison, e.g. values that
                // reduce to "8" and "9" compare as 8.0 < 9.0.
                val versionNeed = removeChar("8").toFloat()
                val versionCurrent = removeChar(userData).toFloat()

                if (versionNeed < versionCurrent) {
                    if (!isFinishing) {
                        checkAppVersionFragment.StopLoading(true)
                    }
                } else {
                    if (!isFinishing) {
                        checkAppVersionFragment.StopLoading(false)
                    }
                }
            } catch (e: NumberFormatException) {
                e.printStackTrace()
            }
        } else {
            checkAppVersionFragment.StopLoading(false)
        }
    }

    private fun Onclick(redirectURL: String, redirectAPPName: String, type: Int, redirectAPPPackage: String, tokken: String, appmenu: HomeMenuResponse.Appmenu) {
        checkCall(type, redirectURL, redirectAPPName, redirectAPPPackage, tokken, appmenu)
    }

    /**
     * Opens block registration in add-unit mode (isAddMoreUnit true, isAddMore false), passing
     * this society's base URL and API key. The result comes back through
     * waitResultForSelectBlockRegistrationActivity.
     */
    private fun openAddMoreUnit(v: View?) {
        val intent = Intent(this@DashBoardActivity, SelectBlockRegistrationActivity::class.java)
        intent.putExtra("societyId", preferenceManager.getSocietyId())
        intent.putExtra("type", preferenceManager.getKeyValueString("userType"))
        intent.putExtra("from", "1")
        intent.putExtra("isAddMore", false)
        intent.putExtra("isAddMoreUnit", true)
        intent.putExtra("baseUrl", preferenceManager.getBaseUrl())
        intent.putExtra("apiKey", preferenceManager.getApiKey())
        intent.putExtra("isSociety", false)
        waitResultForSelectBlockRegistrationActivity.launch(intent)
    }
}
