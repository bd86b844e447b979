package com.daldalix.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.snackbar.SnackbarContentLayout
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.gson.Gson
import com.daldalix.NewProfile.businessCard.BusinessCardActivity
import com.daldalix.R
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.networkResponce.CommonResponse
import com.daldalix.networkResponce.LoginResponse
import com.daldalix.networkResponce.MyUnitResponse
import com.daldalix.networkResponce.ReminderResponse
import com.daldalix.reminder.ReminderDialog
import com.daldalix.seasonalGreetingsNew.ListOfGreetingsActivity
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.OnSingleClickListener
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import com.daldalix.videoplay.FullscreenVideoActivity
import com.daldalix.youtubeiframe.YoutubeIframeActivity

import io.github.hyuwah.draggableviewlib.DraggableListener
import java.util.HashMap
import java.util.Locale

import me.toptas.fancyshowcase.FancyShowCaseView

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@SuppressLint("")
class DashBoardActivity : BaseActivityClass(), NavigationView.OnNavigationItemSelectedListener, ConnectivityListner.OnCustomStateListener, View.OnClickListener, DraggableListener {
    var commonResponse: CommonResponse? = null

    @JvmField
    @BindView(R.id.drawer_layout)
    var drawer: DrawerLayout? = null
    var names: java.util.ArrayList<String>? = null
    var sId: java.util.ArrayList<String>? = null
    var societyIds: java.util.ArrayList<String>? = null

    var appUpdateManager: AppUpdateManager? = null

    private fun logoutFromCurrentSociety() {
        tools!!.showLoading()
        // Pending visitor notifications are cancelled before the logout call, so none stay visible
        // after the session ends.
        if (VariableBag.visitorNotificationNM != null) {
            VariableBag.visitorNotificationNM!!.cancelAll()
        }

        getCallSociety().user_logout(
            functionName = "user_logout",
            societyId = preferenceManager!!.getSocietyId(),
            registeredUserId = preferenceManager!!.getRegisteredUserId(),
            phone = preferenceManager!!.getKeyValueString("mobile"),
            countryCode = preferenceManager!!.getKeyValueString(VariableBag.Country_Code),
            language = preferenceManager!!.getLanguageId()
        )
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    tools!!.stopLoading()
                    Tools.toast(
                        this@DashBoardActivity,
                        "" + preferenceManager!!.getJSONKeyStringObject("no_internet_connection"),
                        1
                    )
                }


                override fun onNext(result: Any?) {
                    try {
                        // The raw result must be a String; it goes through GzipUtils.decrypt
                        // before Gson parses it as CommonResponse. Any other type fails the cast
                        // and is rethrown below.
                        commonResponse = Gson().fromJson<Any>(
                            GzipUtils.decrypt(result as String?),
                            CommonResponse::class.java
                        ) as CommonResponse?
                        tools!!.stopLoading()
                        // Success is the literal status "200" compared as text. Any other status
                        // only shows the server message and keeps the session.
                        if (commonResponse!!.status.equals("200", ignoreCase = true)) {

                            preferenceManager!!.clearPreferences()

                            // Every preference was cleared just before this, so SplashScreen
                            // starts with no stored session. finish() removes the dashboard from
                            // the back stack.
                            startActivity(
                                Intent(
                                    this@DashBoardActivity,
                                    SplashScreen::class.java
                                )
                            )
                            tools!!.activity_anim(this@DashBoardActivity)

                            finish()
                        } else {
                            Tools.toast(
                                this@DashBoardActivity,
                                commonResponse!!.message,
                                1
                            )
                        }
                    } catch (e: Exception) {
                        // Parse or handling failures are not swallowed here; they are rethrown
                        // wrapped in a RuntimeException.
                        throw RuntimeException(e)
                    }
                }
            })
    }

    private fun logoutFromSingleSociety() {
        tools!!.showLoading()
        if (VariableBag.visitorNotificationNM != null) {
            VariableBag.visitorNotificationNM!!.cancelAll()
        }
        getCallSociety().user_logout(
            functionName = "user_logout",
            societyId = preferenceManager!!.getSocietyId(),
            registeredUserId = preferenceManager!!.getRegisteredUserId(),
            phone = preferenceManager!!.getKeyValueString("mobile"),
            countryCode = preferenceManager!!.getKeyValueString(VariableBag.Country_Code),
            language = preferenceManager!!.getLanguageId()
        )
            .subscribeOn(Schedulers.io()).observeOn(
                AndroidSchedulers.mainThread()
            )
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {
                }

                override fun onError(e: Throwable) {
                    tools!!.stopLoading()
                    Tools.toast(
                        this@DashBoardActivity,
                        "" + preferenceManager!!.getJSONKeyStringObject("no_internet_connection"),
                        1
                    )
                }


                override fun onNext(result: Any?) {
                    try {
                        commonResponse = Gson().fromJson<Any>(
                            GzipUtils.decrypt(result as String?),
                            CommonResponse::class.java
                        ) as CommonResponse?
                        tools!!.stopLoading()
                        if (commonResponse!!.status.equals("200", ignoreCase = true)) {
                            try {

                                // Removes the logged-out society from sId and names at the same
                                // index, so the two lists stay aligned by position.
                                run {
                                    var i = 0
                                    while (i < sId!!.size) {
                                        if (sId!!.get(i)!!.equals(
                                                preferenceManager!!.getSocietyId(),
                                                ignoreCase = true
                                            )
                                        ) {
                                            Tools.log(
                                                "##",
                                                sId!!.removeAt(i).toString() + " onNext: " + names!!.removeAt(
                                                    i
                                                )
                                            )
                                        }
                                        i++
                                    }
                                }
                                // The stored entry for the current society is blanked here, before
                                // removePref, while getSocietyId() still returns the society being
                                // logged out.
                                preferenceManager!!.setObject(preferenceManager!!.getSocietyId(), "")
                                preferenceManager!!.setArrayList("societyIds", sId)
                                preferenceManager!!.setArrayList("societyNames", names)
                                preferenceManager!!.removePref(
                                    this@DashBoardActivity,
                                    preferenceManager!!.getSocietyId()
                                )
                                // If no society is left, get(0) throws. The catch below only
                                // prints the stack trace, so initCode is skipped and the screen is
                                // not reloaded.
                                preferenceManager!!.setCurrentSociety(
                                    "currentSociety",
                                    sId!!.get(0)
                                )
                                initCode()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Tools.toast(
                                this@DashBoardActivity,
                                commonResponse!!.message,
                                1
                            )
                        }
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
            })
    }

    private fun menuMyBusinessCard() {
        startActivity(Intent(this, BusinessCardActivity::class.java))
    }

    private fun menuSeasonalGreeting() {
        startActivity(Intent(this, ListOfGreetingsActivity::class.java))
    }

    /**
     * Shows reminders one at a time. Whichever button is pressed, the next index is opened, so a
     * list of 3 shows 0, 1, 2 and then stops. An empty list shows nothing, because 0 <= -1 is
     * false.
     */
    private fun openReminderDialog(
        index: Int,
        reminderSize: Int,
        reminderList: List<ReminderResponse.Reminder>
    ) {
        if (index <= reminderSize - 1) {
            val dialog = ReminderDialog(index, reminderList[index])
            // The dialog cannot be dismissed by back or an outside tap, so the chain only moves on
            // through one of the three buttons.
            dialog.isCancelable = false
            dialog.show(supportFragmentManager, "Reminder Dialog")
            dialog.setOnClickListener(object : ReminderDialog.ReminderDialogInterface {
                override fun onCompleteClick(index: Int) {
                    openReminderDialog(index + 1, reminderSize, reminderList)
                }

                override fun onCancelClick(index: Int) {
                    openReminderDialog(index + 1, reminderSize, reminderList)
                }

                override fun onRemindMeLaterClick(index: Int) {
                    openReminderDialog(index + 1, reminderSize, reminderList)
                }
            })
        }
    }

    /**
     * Builds a map of query values, which Uri returns already decoded. For a repeated name,
     * getQueryParameter keeps only the first value, e.g. "?a=1&a=2" gives a=1.
     */
    private fun parseQueryParams(url: String): Map<String, String?> {
        val uri = Uri.parse(url)
        val queryParamNames = uri.queryParameterNames
        val queryParams: MutableMap<String, String?> = HashMap(
            queryParamNames.size
        )
        for (paramName in queryParamNames) {
            queryParams[paramName] = uri.getQueryParameter(paramName)
        }
        return queryParams
    }

    /**
     * Nothing is shown unless appUpdateManager has been set.
     */
    private fun popupSandbarForCompleteUpdate() {
        if (appUpdateManager != null) {
            val snackbar = Snackbar.make(
                findViewById(R.id.activity_main_layout),
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction("RESTART", RestartUpdateListener(this, 1))
            val color = ContextCompat.getColor(this, R.color.colorPrimary)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
                .setTextColor(color)
            snackbar.show()
        }
    }

    private fun promptSpeechInput() {
        val i = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        i.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault())
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        try {
            // launch throws when no speech recognizer can handle the intent. That case is caught
            // and reported as not supported instead of crashing.
            waitResultForVoice.launch(i)
        } catch (e: Exception) {
            Tools.toast(
                this,
                getString(R.string.speech_not_supported),
                VariableBag.ERROR
            )
        }
    }

    lateinit var waitResultForVoice: ActivityResultLauncher<Intent>
    private fun removeChar(url: String): String {
        try {
            // This is a literal replace, not a regex, so every dot is removed. For example,
            // "a.b.c" becomes "abc".
            val cleanedString = url.replace(".", "")

            return cleanedString
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return url
    }

    /**
     * Logs out a society using the login stored under its own id (base URL, key, user and mobile).
     * If no stored login exists for that id, no call is made.
     */
    private fun removeSociety(societyId: String, societyIds: java.util.ArrayList<String>?) {
        val response1: LoginResponse? =
            preferenceManager!!.getObject(societyId, LoginResponse::class.java)
        if (response1 != null) {
            Tools.log("@@@@@", "getApiKey: " + response1.apiKey)
            Tools.log("@@@@@", "getUserId: " + response1.userId)
            Tools.log("@@@@@", "getUserMobile: " + response1.userMobile)
            getCallSocietyWithCustomValue(
                response1.baseUrl + VariableBag.SUB_URL,
                response1.apiKey, response1.userId, response1.userMobile, response1.societyId
            ).user_logout(
                functionName = "user_logout",
                societyId = preferenceManager!!.getSocietyId(),
                registeredUserId = response1.userId,
                phone = response1.userMobile,
                countryCode = preferenceManager!!.getKeyValueString(VariableBag.Country_Code),
                language = preferenceManager!!.getLanguageId()
            ).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {
                    }

                    override fun onError(e: Throwable) {
                        Tools.log("@@@@@@", "onNext: $e")
                        runOnUiThread(SplashScreenRunnable(this, 1))
                    }

                    override fun onNext(result: Any?) {
                        runOnUiThread(SubscriberResultRunnable(this, result as String?, societyIds, 1))
                    }

                })
        }
    }


    @SuppressLint("")
    private fun setAnimatedContent(text: View?, wizardShow: FancyShowCaseView, position: Int) {
        // Runs on the main looper after 200 ms.
        val handler: Handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            AnimatedContentRunnable(this, text, position, wizardShow, 0), 200
        )
    }


    @SuppressLint("")
    private fun setColorTheme() {
    }


    @JvmField
    @BindView(R.id.tv_profile_per)
    var tv_profile_per: TextView? = null

    @JvmField
    @BindView(R.id.profile_progress)
    var profile_progress: ProgressBar? = null

    @JvmField
    @BindView(R.id.lin_select_unit)
    var lin_select_unit: LinearLayout? = null

    var dialog: BottomSheetDialog? = null

    var unitIdCurrent: String? = null

    @JvmField
    @BindView(R.id.tv_userName)
    var tv_userName: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_block_name)
    var tv_block_name: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_spin_unit_name)
    var tv_spin_unit_name: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tvUnitName)
    var tvUnitName: TextView? = null

    @SuppressLint("")
    private fun setCurrentUnitData(unit: MyUnitResponse.Unit) {

        unit.short_name?.let {
            preferenceManager!!.setKeyValueString(
                VariableBag.ShortName, it
            )
        }

        // The unit selector and unit name are shown only when the user has several units.
        if (preferenceManager!!.getKeyValueBoolean(VariableBag.SHOW_MULTIPLE_UNIT)) {
            lin_select_unit!!.visibility = View.VISIBLE
            tvUnitName!!.visibility = View.VISIBLE
        } else {
            lin_select_unit!!.visibility = View.GONE
            tvUnitName!!.visibility = View.GONE
        }
        // Closes the navigation drawer if it is open when the unit changes.
        if (drawer!!.isDrawerOpen(GravityCompat.START)) {
            drawer!!.closeDrawer(GravityCompat.START)
        }
        // Renames every stored society whose id matches this unit, then saves both lists so ids
        // and names stay paired by index. This is skipped when sId is null or empty.
        if (sId != null && sId!!.size > 0) {
            for (i in sId!!.indices) {
                if (unit.societyId.equals(sId!![i], ignoreCase = true)) {
                    names!![i] = unit.societyName
                }
            }
            preferenceManager!!.setArrayList("societyIds", sId)
            preferenceManager!!.setArrayList("societyNames", names)
        }
        // The spinner shows floor then block, e.g. "2-A", while setBlockUnitName below stores
        // block then floor, e.g. "A-2".
        tv_spin_unit_name!!.setTextWithMarquee(unit.floorName + "-" + unit.blockName)
        // A blank or whitespace-only designation falls back to the company name alone. Otherwise
        // it shows e.g. "Manager - Acme".
        if (unit.designation != null && unit.designation!!.trim().length > 0) {
            tv_block_name!!.setTextWithMarquee(unit.designation + " - " + unit.companyName)
        } else {
            tv_block_name!!.setTextWithMarquee(unit.companyName)
        }
        preferenceManager!!.setKeyValueString(
            VariableBag.LABEL_MEMBER_TYPE,
            unit.labelMemberType
        )
        preferenceManager!!.setKeyValueString(
            VariableBag.LABEL_SETTING_APARTMENT,
            unit.labelSettingApartment
        )
        preferenceManager!!.setKeyValueString(
            VariableBag.LABEL_SETTING_RESIDENT,
            unit.labelSettingResident
        )
        preferenceManager!!.setBlockId(unit.blockId)
        preferenceManager!!.setFloorId(unit.floorId)
        val name: String = unit.blockName + "-" + unit.floorName
        preferenceManager!!.setBlockUnitName(name)
        preferenceManager!!.setUnitId(unit.unitId)
        preferenceManager!!.setKeyValueString(VariableBag.UNIT_STATUS, unit.unitStatus)
        preferenceManager!!.setKeyValueString(VariableBag.BLOCK_NAME, unit.blockName)
        preferenceManager!!.setKeyValueString(VariableBag.UNIT_NAME, unit.unitName)
        preferenceManager!!.setKeyValueString(VariableBag.FLOOR_NAME, unit.floorName)
        preferenceManager!!.setKeyValueString(VariableBag.USER_MEMBER_STATUS, unit.memberStatus)
        // Privacy is the inverse of publicMobile: "1" means the mobile is public, so the stored
        // flag is false. A null publicMobile throws here.
        preferenceManager!!.setKeyValueBoolean(
            VariableBag.USER_Mobile_Privacy,
            !unit.publicMobile!!.equals("1", ignoreCase = true)
        )
        // Only "1" counts as approved. A null visitorApproved throws.
        preferenceManager!!.setKeyValueBoolean(
            "visitor_approved",
            unit.visitorApproved!!.equals("1", ignoreCase = true)
        )
        preferenceManager!!.setBlockId(unit.blockId)
        preferenceManager!!.setFloorId(unit.floorId)
        preferenceManager!!.setUnitId(unit.unitId)
        unitIdCurrent = unit.unitId
        preferenceManager!!.setRegisteredUserId(unit.userId)
        preferenceManager!!.setKeyValueString(VariableBag.USER_TYPE, unit.userType)
        // When the unit has no date of birth, the previously stored value is left in place rather
        // than cleared.
        if (unit.memberDateOfBirth != null) {
            preferenceManager!!.setKeyValueString(VariableBag.USER_DOB, unit.memberDateOfBirth)
        }
        preferenceManager!!.setKeyValueString("unit_status", unit.unitStatus)
        preferenceManager!!.setKeyValueString(VariableBag.USER_PROFILE, unit.userProfilePic)
        preferenceManager!!.setKeyValueString(VariableBag.FIRST_NAME, unit.userFirstName)
        preferenceManager!!.setKeyValueString(VariableBag.LAST_NAME, unit.userLastName)
        preferenceManager!!.setKeyValueString(
            VariableBag.FULL_NAME,
            unit.userFirstName + " " + unit.userLastName
        )
        // The "" + prefix stores a null blood group or advocate code as the text "null".
        preferenceManager!!.setKeyValueString(
            VariableBag.BLOOD_GROUP,
            "" + unit.bloodGroup
        )
        preferenceManager!!.setKeyValueString(
            VariableBag.ADVOCATE_CODE,
            "" + unit.advocate_code
        )
        preferenceManager!!.setKeyValueString(VariableBag.USER_EMAIL, unit.userEmail)
        preferenceManager!!.setKeyValueString(VariableBag.USER_Mobile, unit.userMobile)
        preferenceManager!!.setKeyValueString(
            VariableBag.USER_ALTER_MOBILE,
            unit.altMobile
        )
        preferenceManager!!.setKeyValueString(VariableBag.Country_Code, unit.country_code)
        preferenceManager!!.setKeyValueString(VariableBag.Country_Code_Alt, unit.country_code_alt)
        preferenceManager!!.setKeyValueString(VariableBag.Designation, unit.designation)
        preferenceManager!!.setKeyValueString(VariableBag.Company_Address, unit.companyAddress)
        preferenceManager!!.setKeyValueString(VariableBag.Company_lat, unit.plotLattitude)
        preferenceManager!!.setKeyValueString(VariableBag.Company_lang, unit.plotLongitude)
        preferenceManager!!.setKeyValueString(VariableBag.Company_Name, unit.companyName)
        preferenceManager!!.setCompanyName(unit.companyName)
        preferenceManager!!.setDesignationName(unit.designation)
        // An empty or null society name leaves the stored society name unchanged.
        if (unit.societyName != null && unit.societyName.length > 0) {
            preferenceManager!!.setSocietyName(unit.societyName)
        }
        tv_userName!!.setTextWithMarquee(unit.userFirstName + " " + unit.userLastName)
        preferenceManager!!.setUserGender(unit.gender)
        preferenceManager!!.setKeyValueString(VariableBag.CURRENCY, unit.currency)
        preferenceManager!!.setKeyValueString(VariableBag.BLOCK_NAME, unit.blockName)
        preferenceManager!!.setKeyValueString(VariableBag.UNIT_NAME, unit.unitName)
        preferenceManager!!.setKeyValueString(VariableBag.FLOOR_NAME, unit.floorName)
        preferenceManager!!.setUserGender(unit.gender)
        adminPicUpdate(unit.userProfilePic)
        // Social links are saved only when all three are present. Otherwise the earlier values are
        // kept.
        if (unit.facebook != null && unit.instagram != null && unit.linkedin != null) {
            preferenceManager!!.setKeyValueString("fbLink", unit.facebook)
            preferenceManager!!.setKeyValueString("instaLink", unit.instagram)
            preferenceManager!!.setKeyValueString("linkdin", unit.linkedin)
        }
        // Shows e.g. "45" as "45%" and sets the bar to 45. A non-integer value such as "45.5"
        // makes toInt throw NumberFormatException.
        if (unit.profileProgress != null && unit.profileProgress.length > 0) {
            tv_profile_per!!.text = unit.profileProgress + "%"
            val profileProgress: Int = unit.profileProgress.toInt()
            profile_progress!!.progress = profileProgress
        }
    }

    @BindView(R.id.player)
    lateinit var player: ImageView
    fun setHomePageVideo() {
        // The button is shown only when the stored video value is longer than 2 characters.
        if (VariableBag.homePageVideo != null && VariableBag.homePageVideo.length > 2) {
            player.visibility = View.VISIBLE

            player.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {


                    if (VariableBag.homePageVideo.startsWith("https://")) {
                        startActivity(
                            Intent(
                                this@DashBoardActivity,
                                FullscreenVideoActivity::class.java
                            ).putExtra("url", VariableBag.homePageVideo)
                        )

                    } else {
                        startActivity(
                            Intent(
                                this@DashBoardActivity,
                                YoutubeIframeActivity::class.java
                            ).putExtra("youtube_id", VariableBag.homePageVideo)
                        )
                    }


                }
            })
        } else {
            player.visibility = View.GONE
        }
    }

}
