package com.daldalix.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.speech.RecognizerIntent
import android.view.View
import android.view.Window
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.appupdate.AppUpdateManager
import com.daldalix.R
import com.daldalix.accesscard.AccessCardFragment
import com.daldalix.adapter.HomeMenuAdapter
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.compaint.ComplainFragment
import com.daldalix.document.DocumentFragment
import com.daldalix.fireChat.OnlineOffline
import com.daldalix.fragment.NoticeBoardFragment
import com.daldalix.loastandfound.LostAndFoundFragment
import com.daldalix.memberProfile.NewMemberDetailsActivity
import com.daldalix.networkResponce.HomeMenuResponse
import com.daldalix.networkResponce.HomeMenuResponse.Appmenu
import com.daldalix.networkResponce.NotificationCountResponse
import com.daldalix.networkResponce.ServiceProviderDetailsResponse
import com.daldalix.networkResponce.SliderResponse
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity
import com.daldalix.timeline.NewsFeedActivity
import com.daldalix.timeline.NewsFeedFragment
import com.daldalix.utils.AsyncTaskCoroutine
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FileUtils
import com.daldalix.utils.FincasysDialog
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import com.daldalix.viewAllMembers.NewViewAllMembersActivity

import io.github.hyuwah.draggableviewlib.DraggableListener
import java.util.Objects

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import rx.Subscriber
import rx.schedulers.Schedulers

/**
 * Home screen. It hosts the navigation drawer, voice search over the app menus, the notification
 * badge, the first-run showcase steps and the logout flows.
 */
@SuppressLint
public class DashBoardActivity : BaseActivityClass(), NavigationView.OnNavigationItemSelectedListener, ConnectivityListner.OnCustomStateListener, View.OnClickListener, DraggableListener {
    /**
     * Guards against double taps. A handler that launches a screen sets this to false, and while
     * it stays false those handlers do nothing, so it must be set back to true before they can
     * launch again.
     */
    private var isNewIntent: Boolean = true

    private val localListMenu: MutableList<Appmenu> = ArrayList()

    @BindView(R.id.toolbar)
    internal lateinit var toolbar: Toolbar

    @BindView(R.id.drawer_layout)
    internal lateinit var drawer: DrawerLayout

    private var complainFragment: ComplainFragment? = null

    private lateinit var recySuggest: RecyclerView

    private lateinit var img_no_data_found: ImageView

    internal lateinit var menuList: HomeMenuResponse

    internal lateinit var dialogBuilder: Dialog

    private lateinit var queue: FancyShowCaseQueue

    private lateinit var fancyShowCaseViewTimeline: FancyShowCaseView

    private lateinit var fancyShowCaseViewChat: FancyShowCaseView

    private lateinit var fancyShowCaseViewNotification: FancyShowCaseView

    private var noticeBoardFragment: NoticeBoardFragment? = null

    private var newsFeedFragment: NewsFeedFragment? = null

    internal lateinit var filePaths: MutableList<String>

    private var documentFragment: DocumentFragment? = null

    private var accessCardFragment: AccessCardFragment? = null

    private var lostAndFoundFragment: LostAndFoundFragment? = null

    internal lateinit var waitResultForNotificationActivity: ActivityResultLauncher<Intent>

    internal lateinit var sId: ArrayList<String>

    internal var indexSociety: Int = 0

    internal lateinit var appUpdateManager: AppUpdateManager

    private val onNotificationClicked: View.OnClickListener = View.OnClickListener {
        if (isNewIntent) {
            isNewIntent = false
            val intent = Intent(this@DashBoardActivity, NotificationActivity::class.java)
            waitResultForNotificationActivity.launch(intent)
        }
    }

    private fun applySidebarIcon() {
        toolbar.navigationIcon = ResourcesCompat.getDrawable(resources, R.drawable.ic_sidebar, null)
    }

    private fun showNotificationsStep(layoutView: View) {
        // The step indexes 0, 2 and 3 select the texts in showSetupStep.
        setAnimatedContent(layoutView, fancyShowCaseViewNotification, 0)
    }

    private fun showTimelineStep(layoutView: View) {
        // The drawer is closed so the highlighted toolbar target is not covered.
        setAnimatedContent(layoutView, fancyShowCaseViewTimeline, 2)
        drawer.closeDrawer(GravityCompat.START)
    }

    private fun showChatStep(layoutView: View) {
        setAnimatedContent(layoutView, fancyShowCaseViewChat, 3)
        drawer.closeDrawer(GravityCompat.START)
    }

    /**
     * The result is forwarded only on RESULT_OK with data. A missing "clickAction" extra throws
     * because of the non-null assertion.
     */
    private val onNotificationResult = ActivityResultCallback<ActivityResult?> { result ->
        if (result!!.resultCode == Activity.RESULT_OK) {
            val data: Intent? = result.data
            if (data != null) {
                forwardNotification(data.getStringExtra("clickAction")!!)
            }
        }
    }

    /**
     * Units are reloaded whatever the result code is.
     */
    private val onUnitsResult = ActivityResultCallback<ActivityResult?> { result ->
        getMyUnits(true)
    }

    private fun onCallRequested(menuClick: String, menuTitle: String, requestCode: Int, menuIcon: String, appMenuId: String, appmenu: Appmenu) {
        // Closes the search dialog first so the chosen menu opens without the dialog over it.
        dialogBuilder.dismiss()
        checkCall(requestCode, menuClick, menuTitle, menuIcon, appMenuId, appmenu)
    }

    /**
     * Voice search. Each spoken word is matched against the server menus and the local menus, and
     * duplicates are dropped by appMenuId. Two or more hits show a 3-column grid, one hit opens
     * that menu at once, and none shows the no-data image.
     */
    private val onVoiceSearchResult = ActivityResultCallback<ActivityResult?> { result ->
            var spokenText: String? = null
            val listMenu: ArrayList<Appmenu> = ArrayList()
            val lastMenuList: ArrayList<Appmenu> = ArrayList()

            val data: Intent? = result!!.data
            if (data != null) {
                /*get instance voice data here*/
                val result: ArrayList<String>? = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (result != null) {
                    // Only the top recognition candidate is used; the other alternatives are
                    // ignored.
                    spokenText = result[0]
                }

                searchMethoughtVoice()

                /*make word list*/
                var wordList = spokenText?.split(" ")?.dropLastWhile { it.isEmpty() }
                // With no data or no results, spokenText stays null, so the word list is empty and
                // the no-data image is shown.
                if (wordList == null) wordList = listOf()
                for (w in wordList) {

                    /*loop main list*/
                    for (i in menuList.appmenu.indices) {
                        // Matching is a case-insensitive substring test on either title. A menu
                        // that matches several words is added once per word, which the
                        // de-duplication below undoes.
                        if (menuList.appmenu[i].menuTitleSearch.lowercase().contains(w.lowercase().trim()) || menuList.appmenu[i].menuTitle.lowercase()
                                .contains(w.lowercase()
                                    .trim())
                        ) {
                            listMenu.add(menuList.appmenu[i])
                        }
                    }

                    /*loop local list*/
                    for (i in localListMenu.indices) {
                        // Local menus are matched on menuTitleSearch only.
                        if (localListMenu[i].menuTitleSearch.lowercase().contains(w.lowercase().trim()) ) {
                            listMenu.add(localListMenu[i])
                        }
                    }
                }

                /*check list size*/
                if (listMenu.size > 0) {
                    try {

                        /*convert data into unique*/
                        for (i in listMenu.indices) {
                            var exist = false

                            /*for check data in list*/
                            if (lastMenuList.size > 0) {
                                for (j in lastMenuList.indices) {
                                    if (listMenu[i].appMenuId.equals(lastMenuList[j].appMenuId, ignoreCase = true)) {
                                        exist = true
                                    }
                                }
                            }

                            /*for check data not in list*/
                            if (!exist) lastMenuList.add(listMenu[i])
                        }

                        /*after check unique value*/
                        if (lastMenuList.size > 0) {
                            // Both branches have at least one entry here, so the else branch means
                            // exactly one match.
                            when (lastMenuList.size) {
                                in 2..Int.MAX_VALUE -> {
                                    recySuggest.visibility = View.VISIBLE
                                    img_no_data_found.visibility = View.GONE
                                    recySuggest.setHasFixedSize(true)
                                    recySuggest.layoutManager = GridLayoutManager(this@DashBoardActivity, 3)
                                    val adapter = HomeMenuAdapter(this@DashBoardActivity, lastMenuList)
                                    recySuggest.adapter = adapter
                                    adapter.setUpListner { menuClick, menuTitle, requestCode, menuIcon, appMenuId, appmenu ->
                                        onCallRequested(menuClick, menuTitle, requestCode, menuIcon, appMenuId, appmenu)
                                    }
                                }
                                else -> {
                                    // The search dialog is closed before the menu is opened so it
                                    // does not stay on top of the target.
                                    dialogBuilder.dismiss()
                                    // A request code of -1 is passed for a menu opened directly
                                    // from voice search.
                                    checkCall(-1, lastMenuList[0].menuClick, lastMenuList[0].menuTitle, lastMenuList[0].menuIcon, lastMenuList[0].appMenuId, lastMenuList[0])
                                }
                            }
                        } else {
                            img_no_data_found.visibility = View.VISIBLE
                            recySuggest.visibility = View.GONE
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } else {
                    img_no_data_found.visibility = View.VISIBLE
                    recySuggest.visibility = View.GONE
                }
            }
        }

    private fun addNoticeBoardFragment() {
        addFrag(noticeBoardFragment!!, preferenceManager.getJSONKeyStringObject("notice_board"), 0)
    }

    private fun createNoticeBoardFragment() {
        // The fragment is assigned here, before the delayed add, because addNoticeBoardFragment
        // asserts it is non-null. It is added after 1000 ms.
        noticeBoardFragment = NoticeBoardFragment()
        Handler(Looper.getMainLooper()).postDelayed({ addNoticeBoardFragment() }, 1000)
    }

    private fun exitApp(closeDialog: FincasysDialog, confirmDialog: FincasysDialog) {
        closeDialog.cancel()
        // Closes every activity of this task below and including this one.
        finishAffinity()
    }

    private fun dismissDialogOnBack(confirmDialog: FincasysDialog, closeDialog: FincasysDialog) {
        confirmDialog.dismiss()
    }

    private fun confirmLogoutSingle(confirmDialog: FincasysDialog) {
        confirmDialog.dismiss()
        // Marks the chat user offline while the ids are still in preferences, before the logout
        // runs.
        OnlineOffline(false, preferenceManager.chatUserId, preferenceManager.societyId)
        logoutFromSingleSociety()
    }

    private fun confirmLogoutAll(confirmDialog: FincasysDialog) {
        confirmDialog.dismiss()
        // The loader stays up until logoutFromAllSociety runs out of societies and stops it.
        tools.showLoading()
        // Must run before logoutFromAllSociety, which ends by clearing preferences.
        OnlineOffline(false, preferenceManager.chatUserId, preferenceManager.societyId)
        logoutFromAllSociety(sId)
    }

    private fun confirmLogoutCurrent(confirmDialog: FincasysDialog) {
        confirmDialog.dismiss()
        OnlineOffline(false, preferenceManager.chatUserId, preferenceManager.societyId)
        logoutFromCurrentSociety()
    }

    private fun completeUpdate(view1: View) {
        appUpdateManager.completeUpdate()
    }

    private fun showMissedSos(time: String, userName: String, unitName: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Transparent window background so only the dialog layout's own shape is drawn.
        // requireNonNull throws if the dialog has no window.
        Objects.requireNonNull(dialog.window)!!.setBackgroundDrawableResource(android.R.color.transparent)
        // Not cancelable by back or an outside tap; only the close icon dismisses it.
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.dialog_sos_view)

        val tv_userName = dialog.findViewById<TextView>(R.id.tv_userName)
        val close_dialog = dialog.findViewById<ImageView>(R.id.close_dialog)
        val tv_time = dialog.findViewById<TextView>(R.id.tv_time)

        tv_time.text = time
        close_dialog.setOnClickListener(View.OnClickListener { dismissDialog(dialog, it) })
        tv_userName.text = "$userName  for  ($unitName)"

        dialog.show()
    }

    private fun reloadAccessCard() {
        // Reloads the access card data only if that fragment exists.
        if (accessCardFragment != null) accessCardFragment!!.MyData()
    }

    private fun reloadComplaint(status: Boolean) {
        if (complainFragment != null) {
            // Refreshes only while the complaint screen is showing.
            if (complainFragment!!.isVisible) {
                complainFragment!!.initCode()
                complainFragment!!.setRefreshing(status)
            }
        }
    }

    private fun reloadDoc() {
        if (documentFragment != null) {
            documentFragment!!.initCode()
        }
    }

    private fun reloadLostFound() {
        if (lostAndFoundFragment != null) {
            // Reloads lost-and-found data only if that fragment exists.
            lostAndFoundFragment!!.callNetwork()
        }
    }

    private fun loadNotificationCount() {
        val asyncTask: AsyncTaskCoroutine<Int?, Boolean?> =
            object : AsyncTaskCoroutine<Int?, Boolean?>() {
            override fun onPreExecute() {}

            // Only subscribes and returns null at once. The count is applied later in onNext.
            override fun doInBackground(vararg params: Int?): Boolean? {
                // With an invalid base URL no request is made and the badge is left as it is.
                if (Tools.isValidUrl(preferenceManager.baseUrl)) {
                    callSociety.getNotificationCount("getNotificationCount",
                        preferenceManager.registeredUserId,
                        "0",
                        preferenceManager.societyId,
                        preferenceManager.unitId,
                        preferenceManager.languageId).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                        .subscribe(object : Subscriber<NotificationCountResponse?>() {
                        override fun onCompleted() {}

                        override fun onError(e: Throwable?) {
                            tools.handleException(e, this@DashBoardActivity.resources.getString(R.string.tryAgainLater))
                        }

                        override fun onNext(notificationCountResponse: NotificationCountResponse?) {
                            if (notificationCountResponse != null) {
                                if (notificationCountResponse.responseCode == 200) {
                                    when {
                                        // A positive count shows the badge. Zero or less hides it.
                                        notificationCountResponse.countdata!!.notificationCount > 0 -> {
                                            tv_notification_count.visibility = View.VISIBLE
                                            tv_notification_count.text = tools.prefixZeroAndGetCountFormated(notificationCountResponse.countdata!!.notificationCount)
                                        }
                                        else -> tv_notification_count.visibility = View.GONE
                                    }
                                } else {
                                    // A non-200 response stops any loader and shows the server
                                    // message.
                                    tools.stopLoading()
                                    tools.showValidationMessage(notificationCountResponse.responseMessage)
                                }
                            }
                        }
                    })
                }
                return null
            }

            override fun onPostExecute(isFavorites: Boolean?) {}
        }
        asyncTask.execute()
    }

    private fun dismissDialog(dialog: Dialog, view: View) {
        dialog.dismiss()
    }

    private fun searchDialogDismiss(view: View) {
        dialogBuilder.dismiss()
    }

    private fun hideShowCase(fvs: FancyShowCaseView, view: View) {
        fvs.hide()
    }

    /**
     * Hides the step on screen and clears the pending ones, so no later step appears.
     */
    private fun skipAllShowCases(view: View) {
        val queueTemp = queue.queue
        val current: FancyShowCaseView? = queue.current
        if (current != null) {
            current.hide()
        }
        if (!queueTemp.isEmpty())
            queueTemp.clear()
    }

    private fun startTextAnimation(t: TextView, anim: Animation) {
        t.startAnimation(anim)
    }

    private fun showSetupStep(layout: View, visiblePosition: Int, fancyShowCasseView: FancyShowCaseView) {
        val tvMain: TextView = layout.findViewById(R.id.tvMain)
        val tvSub: TextView = layout.findViewById(R.id.tvSub)
        val btnNext: TextView = layout.findViewById(R.id.btn_next)
        val btnPrevious: TextView = layout.findViewById(R.id.btn_dismiss)
        // Positions 0 to 4 pick the texts. Button labels are set only for 0, 2 and 3, so the
        // others keep the layout defaults. Step 3 is last, so its dismiss button reads "finish".
        when (visiblePosition) {
            0 -> {
                btnPrevious.text = preferenceManager.getJSONKeyStringObject("skip")
                btnNext.text = preferenceManager.getJSONKeyStringObject("next")

                tvMain.text = preferenceManager.getJSONKeyStringObject("notifications")
                tvSub.text = preferenceManager.getJSONKeyStringObject("view_all_your_notifications")
            }
            1 -> {
                tvMain.text = preferenceManager.getJSONKeyStringObject("side_bar_menu")
                tvSub.text = preferenceManager.getJSONKeyStringObject("navigate_to_privacy_settings")
            }
            2 -> {
                btnPrevious.text = preferenceManager.getJSONKeyStringObject("skip")
                btnNext.text = preferenceManager.getJSONKeyStringObject("next")

                tvMain.text = preferenceManager.getJSONKeyStringObject("timeline")
                tvSub.text = preferenceManager.getJSONKeyStringObject("post_view_like")
            }
            3 -> {
                btnPrevious.text = preferenceManager.getJSONKeyStringObject("finish")

                tvMain.text = preferenceManager.getJSONKeyStringObject("chat")
                tvSub.text = preferenceManager.getJSONKeyStringObject("chat_directly_with_the_building")
            }
            4 -> {
                tvMain.text = preferenceManager.getJSONKeyStringObject("events")
                tvSub.text = preferenceManager.getJSONKeyStringObject("view_building_upcoming_events")
            }
        }



        // "Next" hides only this step, and "skip" drops all remaining steps.
        btnNext.setOnClickListener(View.OnClickListener { hideShowCase(fancyShowCasseView, it) })
        btnPrevious.setOnClickListener(View.OnClickListener { skipAllShowCases(it) })

        // Each TextView gets its own Animation instance. fillAfter keeps the end position after
        // the slide.
        val slideInLeftSubTitle: Animation = AnimationUtils.loadAnimation(this@DashBoardActivity, R.anim.slide_in_left)
        slideInLeftSubTitle.fillAfter = true

        val slideInLeft: Animation = AnimationUtils.loadAnimation(this@DashBoardActivity, R.anim.slide_in_left)
        slideInLeft.fillAfter = true

        tvMain.startAnimation(slideInLeftSubTitle)

        // The subtitle starts 80 ms after the title for a staggered slide-in.
        Handler(Looper.getMainLooper()).postDelayed({ startTextAnimation(tvSub, slideInLeft) }, 80)
    }

    private fun logFirebaseError(e: Exception) {
        e.localizedMessage
    }

    private fun openPlayStore(view: View) {
        try {
            // Opens this app's store page through the market scheme. If nothing can handle it, the
            // exception is only logged.
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    private fun openAppSettings(snackBar: Snackbar, view1: View) {
        snackBar.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        // A "package:" URI opens this app's details page in system settings.
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    private fun openServiceProvider(local: ServiceProviderDetailsResponse.LocalServiceProvider) {
        val intent = Intent(this@DashBoardActivity, ServiceProviderMoreDetailActivity::class.java)
        intent.putExtra("sp_id", local.serviceProviderUserId)
        EnableGPSAutoManually(intent)
    }

    private fun openAllMembers(view: View) {
        if (isNewIntent) {
            isNewIntent = false
            val intent = Intent(this@DashBoardActivity, NewViewAllMembersActivity::class.java)
            intent.putExtra("vid", getVidId(preferenceManager.getJSONKeyStringObject("members")))
            intent.putExtra("title", preferenceManager.getJSONKeyStringObject("members"))
            startActivity(intent)
        }
    }

    private fun openMember(acceptedMemberList: SliderResponse.Member) {
        val intent = Intent(this@DashBoardActivity, NewMemberDetailsActivity::class.java)
        intent.putExtra("recidentId", acceptedMemberList.userId)
        intent.putExtra("recidentName", acceptedMemberList.userFullName)
        startActivity(intent)
    }

    internal fun logoutFromAllSociety(list: ArrayList<String>) {
        // Clears visitor notifications before any society is removed.
        VariableBag.visitorNotificationNM?.cancelAll()
        // Removes the society at indexSociety. An empty list or an index outside 0 until size ends
        // the flow. For example, with 2 ids and indexSociety 2, preferences are cleared and the
        // app returns to the splash screen.
        if (list.size > 0 && list.size > indexSociety && indexSociety > -1) {
            removeSociety(list[indexSociety], list)
        } else {
            preferenceManager.clearPreferences()
            tools.stopLoading()
            startActivity(Intent(this@DashBoardActivity, SplashScreen::class.java))
            tools.activity_anim(this@DashBoardActivity)
            finish()
        }
    }

    private fun shareFileOnTimeLine(file: Uri?, message: String?) {
        // A fresh list on every call. A null file leaves it empty.
        filePaths = ArrayList()
        try {
            file?.let { filePaths.add(FileUtils.getRealPath(this, it)) }
            // Mode 1 when a message is shared and 0 otherwise, with an empty message in that case.
            newsFeedFragment = if (message!=null) NewsFeedFragment(true, filePaths, message, 1)
            else NewsFeedFragment(true, filePaths, "", 0)
            // A true TIMELINE_ACCESS flag refuses access with a toast. Otherwise NewsFeedActivity
            // is opened.
            when (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                true -> Tools.toast(this, "Access Denied", Toast.LENGTH_LONG)
                else -> startActivity(Intent(this, NewsFeedActivity::class.java))
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun dismissSnackbar(snackBar: Snackbar, view: View) {
        snackBar.dismiss()
    }

    private fun onVpnDialogReload(dialogInterface: DialogInterface, i: Int) {
        reload()
    }


}
