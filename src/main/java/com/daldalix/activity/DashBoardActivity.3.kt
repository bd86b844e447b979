package com.daldalix.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView

import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.android.gms.tasks.Task
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.itextpdf.text.pdf.PdfChunkOutline0
import com.daldalix.R
import com.daldalix.adapter.HomeMenuAdapter
import com.daldalix.adapter.ImageSliderInfiniteAdapter
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.login.LoginActivityLambda1
import com.daldalix.loopingviewpager.LoopingViewPager
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.networkResponce.CommonResponse
import com.daldalix.networkResponce.HomeMenuResponse
import com.daldalix.networkResponce.SliderResponse
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysDialog
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.OnSingleClickListener
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import com.daldalix.videoplay.FullscreenVideoActivity
import com.daldalix.youtubeiframe.YoutubeIframeActivity

import io.github.hyuwah.draggableviewlib.DraggableListener

import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers

@SuppressLint
class DashBoardActivity : BaseActivityClass(),
    NavigationView.OnNavigationItemSelectedListener, ConnectivityListner.OnCustomStateListener,
    View.OnClickListener, DraggableListener {

    private lateinit var deActiveDialog: Dialog

    @BindView(R.id.recy_home_menu)
    lateinit var recyclerView: RecyclerView

    @BindView(R.id.ps_bar)
    lateinit var ps_bar: ProgressBar

    @BindView(R.id.viewPager)
    lateinit var viewPager: LoopingViewPager

    @BindView(R.id.indicator)
    lateinit var indicator: CustomShapePagerIndicator

    @BindView(R.id.lin_chat)
    lateinit var lin_chat: LinearLayout

    @BindView(R.id.lin_select_society)
    lateinit var lin_select_society: LinearLayout

    @BindView(R.id.lin_time_b_menu)
    lateinit var lin_time_b_menu: LinearLayout

    @BindView(R.id.rel_timeline_menu2)
    lateinit var rel_timeline_menu2: RelativeLayout

    @BindView(R.id.lin_slider_view)
    lateinit var lin_slider_view: LinearLayout

    @BindView(R.id.menuMyActivity)
    lateinit var menuMyActivity: LinearLayout

    lateinit var layoutManager: GridLayoutManager

    var menuList: HomeMenuResponse? = null
    var sliderImgs: MutableList<SliderResponse.Slider>? = null

    var homeMenuAdapter: HomeMenuAdapter? = null

    var `val` = true
    var dialog: BottomSheetDialog? = null
    /**
     * Entry i of names is the name for society id sId[i]; both lists are edited and stored
     * together.
     */
    var names: ArrayList<String>? = null
    var sId: ArrayList<String>? = null
    var sliderCheck = false
    /**
     * Keeps the VPN dialog from being shown again on each menu load.
     */
    var isVPNVisible = false
    var commonResponse: CommonResponse? = null

    private fun checkLoginFireBase() {
        // Every signed-in device is subscribed to the "allUser" topic, so messages sent to that
        // topic reach all users.
        FirebaseMessaging.getInstance().subscribeToTopic("allUser")
            .addOnSuccessListener(LoginActivityLambda1(3))
        preferenceManager.getChatUserId()
    }

    private fun checkMenuStatusHide() {
        // For My Activity and chat, a true pref hides the view.
        if (preferenceManager.getMenuMyActivity()) {
            menuMyActivity.visibility = GONE
        } else {
            menuMyActivity.visibility = VISIBLE
        }

        // When getMenuTimeline is false, only lin_time_b_menu shows. When it is true,
        // rel_timeline_menu2 shows unless getMenuChat is also true, in which case neither shows.
        if (!preferenceManager.getMenuTimeline()) {
            rel_timeline_menu2.visibility = GONE
            lin_time_b_menu.visibility = VISIBLE
        } else {
            if (preferenceManager.getMenuChat()) {
                lin_time_b_menu.visibility = GONE
                rel_timeline_menu2.visibility = GONE
            } else {
                rel_timeline_menu2.visibility = VISIBLE
                lin_time_b_menu.visibility = GONE
            }
        }

        if (preferenceManager.getMenuChat()) {
            lin_chat.visibility = GONE
        } else {
            lin_chat.visibility = VISIBLE
        }
    }

    private fun checkVersion(response: String) {
        runOnUiThread(DashBoardActivityLambda28(1, this, response))
    }

    private fun dialogShowDeactiveAccount(isCancelable: Boolean) {

        // A new dialog is built on every call and replaces the previous reference.
        deActiveDialog = Dialog(this, android.R.style.Theme_Black)
        deActiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deActiveDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        deActiveDialog.setCancelable(isCancelable)
        deActiveDialog.setContentView(R.layout.dialog_account_deactive)

        val tvTitle = deActiveDialog.findViewById<TextView>(R.id.tvDeactiveAccount)
        val btn_ok = deActiveDialog.findViewById<Button>(R.id.btn_ok)
        val btn_cancel = deActiveDialog.findViewById<Button>(R.id.btn_cancel)

        tvTitle.text = preferenceManager.getJSONKeyStringObject("account_deactive")
        btn_ok.text = preferenceManager.getJSONKeyStringObject("ok")

        // The cancel button is offered only with more than one society, and it performs a click on
        // lin_select_society.
        if (sId != null && sId!!.size > 1) {
            btn_cancel.text = preferenceManager.getJSONKeyStringObject("change_society")

            btn_cancel.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    lin_select_society.performClick()
                }
            })
        } else {
            btn_cancel.visibility = GONE
        }
        btn_ok.setOnClickListener {
            // When the dialog is cancelable, OK closes every activity in the task; when it is not,
            // OK only dismisses the dialog.
            if (isCancelable) {
                finishAffinity()
            } else {
                deActiveDialog.dismiss()
            }
        }
        deActiveDialog.show()
    }

    /**
     * With several societies, only the current one is logged out on the server and the app
     * switches to another. With one, the local session is deleted and every activity is closed
     * without a server call.
     */
    fun checkCurrentSocietyAndLogout() {
        if (sId != null && sId!!.size > 1) {
            tools.showLoading()
            // Pending visitor notifications are cleared before the logout request is sent.
            if (VariableBag.visitorNotificationNM != null) {
                VariableBag.visitorNotificationNM!!.cancelAll()
            }

            getCallSociety()
                .user_logout(
                    "user_logout",
                    preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString(VariableBag.Country_Code),
                    preferenceManager.getLanguageId()
                )
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        tools.stopLoading()
                        Tools.toast(
                            this@DashBoardActivity,
                            preferenceManager.getJSONKeyStringObject("no_internet_connection"),
                            Toast.LENGTH_LONG
                        )
                    }

                    override fun onNext(o: Any?) {
                        val result = o as String
                        try {
                            commonResponse = Gson().fromJson(
                                GzipUtils.decrypt(result),
                                CommonResponse::class.java
                            )
                            tools.stopLoading()
                            // The status is compared as text, ignoring case.
                            if (commonResponse!!.status.equals("200", true)) {

                                try {
                                    var i = 0
                                    // sId and names are parallel lists, so a match is removed from
                                    // both at the same index to keep them aligned. After a
                                    // removal, the next entry shifts into index i and the loop
                                    // steps past it.
                                    while (i < sId!!.size) {
                                        if (sId!![i]
                                                .equals(preferenceManager.getSocietyId(), true)
                                        ) {
                                            Tools.log(
                                                "##",
                                                sId!!.removeAt(i)
                                                    .toString() + " onNext: " + names!!.removeAt(i)
                                            )
                                        }
                                        i++
                                    }
                                    preferenceManager.setObject(
                                        preferenceManager.getSocietyId(),
                                        ""
                                    )
                                    preferenceManager.setArrayList("societyIds", sId)
                                    preferenceManager.setArrayList("societyNames", names)
                                    // The outer check required more than one id, so after the
                                    // current society is dropped, index 0 is expected to hold
                                    // another society to switch to. Any failure in this block is
                                    // caught, so the pref removal and initCode still run.
                                    preferenceManager.setCurrentSociety(
                                        "currentSociety",
                                        sId!![0]
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                preferenceManager.removePref(
                                    this@DashBoardActivity,
                                    preferenceManager.getSocietyId()
                                )
                                initCode()
                            } else {
                                Tools.toast(
                                    this@DashBoardActivity,
                                    commonResponse!!.message,
                                    Toast.LENGTH_LONG
                                )
                            }
                        } catch (e: Exception) {
                            // Under RxJava 1 subscribe, an exception thrown from onNext is passed
                            // to onError. A decrypt or parse failure therefore stops the loader
                            // and ends in the connection toast.
                            throw RuntimeException(e)
                        }
                    }
                })
        } else {
            preferenceManager.deleteLoginSession()
            finishAffinity()
        }
    }

    private fun initLogout() {

        // With two or more societies, confirm logs out of the current society only, while neutral
        // deletes the whole login session.
        if (sId != null && sId!!.size > 1) {
            val dialog = FincasysDialog(this, 0)
            dialog.setTitleText(
                preferenceManager.getJSONKeyStringObject(
                    "are_you_sure_you_want_to_logout"
                )
            )
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"))
            dialog.setConfirmText(
                preferenceManager.getJSONKeyStringObject(
                    "current_society"
                )
            )
            dialog.setNeutralText(preferenceManager.getJSONKeyStringObject("all_society"))
            dialog.setCancelable(false)
            dialog.showNeutralButton(true)
            dialog.setCancelClickListener(PdfChunkOutline0())
            dialog.setConfirmClickListener { checkCurrentSocietyAndLogout() }
            dialog.setNeutralClickListener {
                preferenceManager.deleteLoginSession()
                finishAffinity()
            }
            dialog.show()
        } else {
            val dialog = FincasysDialog(this, 0)
            dialog.setTitleText(
                preferenceManager.getJSONKeyStringObject(
                    "are_you_sure_you_want_to_logout"
                )
            )
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("logout"))
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"))
            dialog.setCancelClickListener(PdfChunkOutline0())
            // The society's prefs are removed before the session is deleted, so both are gone
            // before every activity closes.
            dialog.setConfirmClickListener {
                preferenceManager.removePref(
                    this@DashBoardActivity,
                    preferenceManager.getSocietyId()
                )
                preferenceManager.deleteLoginSession()
                finishAffinity()
            }
            dialog.show()
        }
    }

    fun downloadLanguage() {
        tools.showLoading()
        RestClient.createServiceJson(RestCall::class.java, VariableBag.COMMON_URL, VariableBag.MAIN_KEY)
            .getLanguageValues(
                "getLanguageValues",
                preferenceManager.getSocietyId(),
                preferenceManager.getCountryID(),
                preferenceManager.getLanguageId()
            ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Any>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {
                    tools.stopLoading()
                }

                override fun onNext(o: Any) {
                    val fullString = Gson().toJson(o)
                    tools.stopLoading()

                    // The same language JSON is stored under LANGUAGE plus the society id in both
                    // preference managers, then init rebuilds the screen with it. On error only
                    // the loader stops, and init is not called.
                    preferenceManager.setJSONPref(
                        VariableBag.LANGUAGE + preferenceManager.getSocietyId(),
                        Gson().toJson(o)
                    )
                    languagePreferenceManager.setJSONPref(
                        VariableBag.LANGUAGE + preferenceManager.getSocietyId(),
                        Gson().toJson(o)
                    )
                    init()
                }
            })
    }

    private fun getMenuData() {
        viewHome()
        layoutManager = GridLayoutManager(this, 3)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = null

        try {
            // The cached menu is drawn first so the screen fills before the network refresh below.
            // With no cached items, the progress bar stays until a response arrives.
            menuList = preferenceManager.getObject("menuHome", HomeMenuResponse::class.java)
            if (menuList != null && menuList!!.appmenu != null && menuList!!.appmenu.size > 0) {
                ps_bar.visibility = GONE
                recyclerView.visibility = VISIBLE

                // The span lookup is installed only when the adapter is first created. Later
                // refreshes go through upDate and keep the lookup chosen then, although that
                // lookup reads the current menuList size on each call.
                if (homeMenuAdapter != null) {
                    homeMenuAdapter!!.upDate(menuList!!.appmenu)
                } else {
                    // The grid has 3 spans. When the item count is not a multiple of 3, the last
                    // item is widened so the final row is full. For 4 items the last spans 3; for
                    // 8 it spans 2 beside item 7; for 5 it spans 2 beside item 4; for 7 it spans 3
                    // on its own row. With a multiple of 3, every item keeps span 1.
                    if (menuList!!.appmenu.size % 3 != 0) {
                        if (menuList!!.appmenu.size % 2 == 0) {
                            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return if (position == menuList!!.appmenu.size - 1) {
                                        if ((menuList!!.appmenu.size - 1) % 3 == 0) 3 else 2

                                    } else {
                                        1
                                    }
                                }
                            }
                        } else {
                            Tools.log("@@", "initCodeMenu: 2")
                            layoutManager.spanSizeLookup = object : GridLayoutManager.SpanSizeLookup() {
                                override fun getSpanSize(position: Int): Int {
                                    return if (position == menuList!!.appmenu.size - 1) {
                                        if ((menuList!!.appmenu.size - 1) % 3 == 0) {
                                            3
                                        } else if ((menuList!!.appmenu.size - 1) % 2 == 0) {
                                            2
                                        } else {
                                            1
                                        }
                                    } else {
                                        1
                                    }
                                }
                            }
                        }
                    }
                    homeMenuAdapter = HomeMenuAdapter(this, menuList!!.appmenu)
                    recyclerView.adapter = homeMenuAdapter
                }
                homeMenuAdapter!!.setUpListner(DashBoardActivityLambda15(this, 13))
                checkMenuStatusHide()
            } else {
                ps_bar.visibility = VISIBLE
                recyclerView.visibility = GONE
                `val` = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        Tools.log("society id", "getMenuData: " + preferenceManager.getSocietyId())
        Tools.log("VPN Local", "getVPNCheck: " + preferenceManager.getVPNCheck())

        // While a VPN is detected, the menu is not refreshed from the server. The dialog is shown
        // only once while isVPNVisible stays true.
        if (Tools.vpn(this)) { // true in case of any VPN Working
            if (!isVPNVisible) {
                isVPNVisible = true
                showVPNDialog()
            }
        } else {
            // The response is received off the main thread and handed to runOnUiThread before any
            // view is touched.
            getCallSociety()
                .getHomeMenu(
                    "getAppMenu",
                    preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(),
                    preferenceManager.getCountryID(),
                    preferenceManager.getStateID(),
                    preferenceManager.getCityID(),
                    "android",
                    preferenceManager.getLanguageId()
                ).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {}
                    override fun onNext(o: Any?) {
                        val resultMenu = o as String
                        runOnUiThread(MyActivity1Lambda0(4, this, resultMenu))


                    }
                })
        }

    }

    fun getSliderData() {
        // sliderCheck ends true on every path, including a failed cache read.
        // setVendorAndCircularsAndMemberData runs even when the cached response has no slides or
        // is null.
        sliderImgs = ArrayList()
        try {
            val sliderResponse =
                preferenceManager.getObject("sliderResponse", SliderResponse::class.java)
            if (sliderResponse != null && sliderResponse.slider != null &&
                sliderResponse.slider!!.size > 0
            ) {
                lin_slider_view.visibility = VISIBLE
                sliderImgs!!.clear()
                sliderImgs!!.addAll(sliderResponse.slider)
                val adapter = ImageSliderInfiniteAdapter(this, sliderImgs, true)
                viewPager.setAdapter(adapter)

                indicator.setHighlighterViewDelegate(DashBoardActivityLambda37(this, 0))
                indicator.setUnselectedViewDelegate(DashBoardActivityLambda37(this, 1))

                viewPager.setOnIndicatorProgress(DashBoardActivityLambda39(this, 0))
                indicator.updateIndicatorCounts(viewPager.indicatorCount)
                viewPager.resumeAutoScroll()

                adapter.setUpInterface(DashBoardActivityLambda15(this, 6))
                sliderCheck = true
                setVendorAndCircularsAndMemberData(sliderResponse)
            } else {
                sliderCheck = true
                lin_slider_view.visibility = GONE
                setVendorAndCircularsAndMemberData(sliderResponse)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sliderCheck = true
        }

        // The server is queried whatever the cache held, and its result is applied on the UI
        // thread.
        getCallSociety()
            .getSliderData(
                "getSlider",
                preferenceManager.getSocietyId(),
                preferenceManager.getBlockId(),
                preferenceManager.getLanguageId(),
                preferenceManager.getRegisteredUserId()
            ).subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread()).subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
                override fun onNext(o: Any?) {
                    val sliderData = o as String
                    runOnUiThread(MyActivity1Lambda0(3, this, sliderData))


                }
            })
    }

    /**
     * Titles are matched ignoring case, and the first match wins. Returns "0" when menuList is
     * null or no title matches, which callers treat as no tutorial.
     */
    private fun getVidId(title: String): String {
        val size = if (menuList != null) {
            menuList!!.appmenu.size
        } else {
            0
        }
        for (i in 0 until size) {
            if (menuList!!.appmenu[i].menuTitle != null && title.equals(
                    menuList!!.appmenu[i].menuTitle,
                    true
                )
            ) {
                return menuList!!.appmenu[i].tutorialVideo
            }
        }
        return "0"
    }

    private fun onEnableGpsResult(
        intent: Intent, task: Task<LocationSettingsResponse>) {
        try {
            // Throws ApiException when the location settings are not satisfied, so the intent is
            // started only when they are.
            task.getResult(ApiException::class.java)
            startActivity(intent)
        } catch (exception: ApiException) {
            when (exception.statusCode) {
                // Only RESOLUTION_REQUIRED is handled: the system settings dialog is shown, and
                // its outcome returns to onActivityResult with request code 356. Any other status,
                // or a failed cast or send, leaves the intent unstarted.
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                    try { // Cast to a resolvable exception.
                        val resolvable = exception as ResolvableApiException
                        resolvable.startResolutionForResult(
                            this@DashBoardActivity,
                            356
                        )
                    } catch (e: IntentSender.SendIntentException) { // Ignore the error.
                    } catch (e: ClassCastException) {
                    }
            }
        }
    }

    private fun onTutorialClick(dialog: Int, title: String, s: View) {
        // The positive button plays VariableBag.timeVideo; any other button plays the video of the
        // tapped menu title.
        if (dialog == DialogInterface.BUTTON_POSITIVE) {
            if (VariableBag.timeVideo == null || VariableBag.timeVideo.equals(
                    "0",
                    ignoreCase = true
                ) || VariableBag.timeVideo.isEmpty()
            ) {
                Tools.toast(
                    this@DashBoardActivity,
                    "No Tutorial Available",
                    Toast.LENGTH_SHORT
                )
            } else {
                if (VariableBag.timeVideo.length > 3) {
                    val intent: Intent = if (VariableBag.timeVideo.startsWith("https://")) {
                        Intent(this@DashBoardActivity, FullscreenVideoActivity::class.java)
                            .putExtra("url", VariableBag.timeVideo)
                    } else {
                        Intent(this@DashBoardActivity, YoutubeIframeActivity::class.java)
                            .putExtra("youtube_id", VariableBag.timeVideo)
                    }
                    startActivity(intent)
                    tools.activity_anim(this@DashBoardActivity)
                } else {
                    Tools.toast(
                        this@DashBoardActivity,
                        "No Tutorial Available",
                        Toast.LENGTH_SHORT
                    )
                }
            }
        } else {
            // getVidId rescans the whole menu on each of these calls.
            if (getVidId(title).equals("0", ignoreCase = true) || getVidId(title).isEmpty()) {
                Tools.toast(
                    this@DashBoardActivity,
                    "No Tutorial Available",
                    Toast.LENGTH_SHORT
                )
            } else {
                if (getVidId(title).length > 3) {
                    var intent: Intent
                    if (getVidId(title).startsWith("https://")) {
                        intent = Intent(this, FullscreenVideoActivity::class.java)
                        intent.putExtra("url", getVidId(title))
                        startActivity(intent)
                        tools.activity_anim(this)
                    } else {
                        intent = Intent(this, YoutubeIframeActivity::class.java)
                        intent.putExtra("youtube_id", getVidId(title))
                        startActivity(intent)
                        tools.activity_anim(this)
                    }
                } else {
                    Tools.toast(
                        this@DashBoardActivity,
                        "No Tutorial Available",
                        Toast.LENGTH_SHORT
                    )
                }
            }
        }
    }

    companion object {
        @JvmStatic
        fun getNavBarHeight(c: Context): Int {
            // Returns 0 when the platform has no navigation_bar_height dimen; otherwise returns
            // the height in pixels.
            var result = 0
            val resourceId = c.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = c.resources.getDimensionPixelSize(resourceId)
            }
            return result
        }
    }
}
