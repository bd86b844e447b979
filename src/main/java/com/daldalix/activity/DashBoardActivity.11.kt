package com.daldalix.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.ClipData
import android.content.ClipDescription
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.OnBackPressedCallback
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import com.google.android.material.navigation.NavigationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.daldalix.R
import com.daldalix.NewProfile.NewProfileFragment
import com.daldalix.accesscard.AccessCardFragment
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.checkList.CheckListActivity
import com.daldalix.ddm_menu.DdmTypeFragment
import com.daldalix.discussion.DiscussionDetailsActivity
import com.daldalix.discussion.DiscussionFragment
import com.daldalix.fragment.NoticeBoardFragment
import com.daldalix.loopingviewpager.LoopingViewPager
import com.daldalix.menuEditor.EditorFragment
import com.daldalix.mynote.MyNotesActivity
import com.daldalix.networkResponce.HomeMenuResponse
import com.daldalix.networkResponce.HomeMenuResponse.Appmenu
import com.daldalix.paypackage.PayPackageFragment
import com.daldalix.restaurant.order.OrderHistoryActivity
import com.daldalix.utils.AppSignatureHelper
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.Delegate
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.InternetConnection
import com.daldalix.utils.OnSingleClickListener
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import io.github.hyuwah.draggableviewlib.DraggableListener
import java.util.Objects

/*
 * This file shows part of the class DashBoardActivity. This part holds the lifecycle
 * callbacks, the fragment openers, the voice search dialog and the routing of notification
 * clicks. It uses these members declared in the other parts:
 *
 * fun checkCall(i: Int, s: String, s1: String, s2: String, s3: String, appmenu: HomeMenuResponse.Appmenu?)
 * fun downloadLanguage()
 * private fun setColorTheme()
 * fun AddMenuAnalytics(MenuID: String)
 * fun addFrag(fragment: Fragment, s: String, i: Int)
 * fun init()
 * fun onBackPress()
 * fun showVPNDialog()
 * fun tv_share()
 */
@SuppressLint("MissingPermission,CheckResult,NotifyDataSetChanged")
class DashBoardActivity : BaseActivityClass(),
    NavigationView.OnNavigationItemSelectedListener,
    ConnectivityListner.OnCustomStateListener, View.OnClickListener,
    DraggableListener {


    private var img_no_data_found: ImageView? = null
    private var accessCardFragment: AccessCardFragment? = null
    private var noticeBoardFragment: NoticeBoardFragment? = null


    @BindView(R.id.drawer_layout)
    lateinit var drawer: DrawerLayout

    @BindView(R.id.toolbar)
    lateinit var toolbar: Toolbar

    @BindView(R.id.nav_view)
    lateinit var navigationView: NavigationView
    lateinit var checkAppVersionFragment: CheckAppVersionFragment

    lateinit var dialogBuilder: Dialog


    lateinit var waitResultForNotificationActivity: ActivityResultLauncher<Intent>
    lateinit var waitResultForSelectBlockRegistrationActivity: ActivityResultLauncher<Intent>
    lateinit var BirthdaydialogBuilder: Dialog
    lateinit var waitResultForVoice: ActivityResultLauncher<Intent>
    lateinit var menuList: HomeMenuResponse

    @BindView(R.id.voice_search)
    lateinit var voice_search: ImageView


    @BindView(R.id.tv_userName)
    lateinit var tv_userName: FincasysTextView

    @BindView(R.id.tv_share)
    lateinit var tv_share: TextView

    @BindView(R.id.iv_save_post)
    lateinit var iv_save_post: ImageView

    @BindView(R.id.rel_timline_noti)
    lateinit var rel_timline_noti: RelativeLayout

    private val mybroadcast: BroadcastReceiver = InternetConnection()
    var isVPNVisible = false

    @BindView(R.id.lin_vendor)
    lateinit var lin_vendor: LinearLayout
    @BindView(R.id.lin_circular_support)
    lateinit var lin_circular_support: LinearLayout


    @BindView(R.id.viewPager)
    lateinit var viewPager: LoopingViewPager

    private val localListMenu: MutableList<Appmenu> = ArrayList()


    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent?) {
        super.onViewReady(savedInstanceState, intent)

        setSupportActionBar(toolbar)
        setColorTheme()
        checkAppVersionFragment = CheckAppVersionFragment()



        BirthdaydialogBuilder = Dialog(this)



        try {
            val appSignatureHelper = AppSignatureHelper(this)
            // Only the last signature is kept. If the list is empty or the helper throws,
            // signature stays unset, and reading it throws UninitializedPropertyAccessException.
            for (appSignature in appSignatureHelper.appSignatures) {
                signature = "$appSignature"

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        // The toggle ties the toolbar navigation icon to the drawer. It only reacts once it is
        // added as a drawer listener below.
        val toggle = ActionBarDrawerToggle(this, drawer, toolbar)
        Delegate.dashBoardActivity = this

        val bitmap =
            BitmapFactory.decodeResource(this.resources, R.drawable.logo)
        val imageview = ImageView(this)
        imageview.setImageBitmap(bitmap)
        imageview.tag = "icon bitmap"

        // Set a long click listener for the ImageView that starts a drag of its tag
        imageview.setOnLongClickListener { v -> // Assign icon's string value to Items
            // Produced items are used to create a ClipData object
            val item = ClipData.Item(v.tag as CharSequence)

            // Create a new ClipData using the tag as a label, the plain text MIME type, and
            // the already-created item. This will create a new ClipDescription object within the
            // ClipData, and set its MIME type entry to "text/plain"
            val dragData = ClipData(
                v.tag as CharSequence,
                arrayOf(ClipDescription.MIMETYPE_TEXT_PLAIN),
                item
            )

            // Instantiate the drag shadow builder. We use this shadow builder to create the
            // shadow
            val myShadow: View.DragShadowBuilder = MyDragShadowBuilder(imageview)
            MyDragShadowBuilder.shadow = ColorDrawable(Color.LTGRAY)

            // Start the drag
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
                v.startDragAndDrop(
                    dragData,  // data to be dragged
                    myShadow,  // drag shadow
                    null,  // local data (unneeded)
                    0 // flags (unused)
                )
            }
            true
        }



        // The keyboard is hidden as soon as the drawer starts moving, not only once it is open.
        drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                Tools.hideSoftKeyboard(this@DashBoardActivity)
            }

            override fun onDrawerOpened(drawerView: View) {
                Tools.hideSoftKeyboard(this@DashBoardActivity)
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
                Tools.hideSoftKeyboard(this@DashBoardActivity)
            }
        })
        drawer.addDrawerListener(toggle)
        drawer.addDrawerListener(object : DrawerLayout.DrawerListener {
            override fun onDrawerSlide(drawerView: View, slideOffset: Float) {
                Tools.hideSoftKeyboard(this@DashBoardActivity)
            }

            override fun onDrawerOpened(drawerView: View) {
                Tools.hideSoftKeyboard(this@DashBoardActivity)
            }

            override fun onDrawerClosed(drawerView: View) {
            }

            override fun onDrawerStateChanged(newState: Int) {
                Tools.hideSoftKeyboard(this@DashBoardActivity)
            }
        })
        // Called after the listeners are attached so the toolbar icon matches the drawer's current
        // open or closed state.
        toggle.syncState()
        navigationView.setNavigationItemSelectedListener(this)


        dialogBuilder = Dialog(this)

        // Posted so the check runs after the toolbar is laid out. isVPNVisible stops this and
        // onResume from both opening the VPN dialog.
        toolbar.post {
            if (Tools.vpn(this@DashBoardActivity)) {
                if (!isVPNVisible) {
                    isVPNVisible = true
                    showVPNDialog()
                }
            } else {
                refreshNotification()
            }
        }

        voice_search.setOnClickListener(this)

        tv_share.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                tv_share()
            }
        })

        // Cleared first so running this again does not duplicate the ten fixed entries. Titles
        // come from getJSONKeyStringObject at this moment.
        localListMenu.clear()

        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("timeline"),
                "timeline",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.menu_timeline,
                "timeline"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("chat"),
                "chat",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.chat_icon,
                "chat"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("settings"),
                "settings",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.menu_settings,
                "settings"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("greeting"),
                "SeasonalFragment",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.menu_greeating,
                "greeting"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("geo_tag"),
                "GeoFragment",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.dashboard_menu_location,
                "geo tag"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("my_profile"),
                "profile",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.user_default,
                "profile"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("notifications"),
                "notifications",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.ic_notifications,
                "notification"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("my_transaction"),
                "my_transaction",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.nav_my_transection_icon,
                "transaction"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("my_activities"),
                "my_activities",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.nav_my_activities_icon,
                "activities"
            )
        )
        localListMenu.add(
            Appmenu(
                "0",
                preferenceManager!!.getJSONKeyStringObject("reminder"),
                "reminder",
                "",
                "0",
                false,
                "",
                true,
                R.drawable.nav_remindeer_icon,
                "reminder"
            )
        )
        FirebaseAnalytics.getInstance(this)

        lin_vendor.visibility = View.GONE
        lin_circular_support.visibility = View.GONE
        // Created before the session check, so the lateinit is set even when the activity finishes
        // right away.
        payPackageFragment = PayPackageFragment()
        // A session needs a non-blank current society and loginSession true. Otherwise the user
        // goes back to SplashScreen and this activity finishes.
        if (preferenceManager!!.getCurrentSociety("currentSociety") != null && !preferenceManager!!.getCurrentSociety(
                "currentSociety"
            )!!.trim { it <= ' ' }.isEmpty() && preferenceManager!!.loginSession!!
        ) {
            // When versionCode is 8, language data is downloaded only if a change is flagged or
            // the stored value is blank. A null stored value goes straight to init().
            if (preferenceManager!!.versionCode != 8) {
                downloadLanguage()
            } else {
                if (VariableBag.IS_LANGUAGE_CHANGE) {
                    downloadLanguage()
                } else {
                    val isNullData = preferenceManager.getJSONPref(VariableBag.LANGUAGE)
                    if (isNullData != null && (isNullData.trim { it <= ' ' }).isEmpty()) {
                        downloadLanguage()
                    } else {
                        init()
                    }
                }
            }
        } else {
            var intents = Intent(this, SplashScreen::class.java)
            startActivity(intents)
            tools?.activity_anim(this)
            finish()
        }
        // Launchers must be registered before the activity reaches STARTED, so they are set up
        // here even on the path that has just finished to SplashScreen.
        waitResultForNotificationActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val data: Intent? = result.data
                    Log.e("WAIT_RESULT", "data")
                    // The notification list refreshes only on RESULT_OK with refreshOnFinish true.
                    // Failures are printed and never reach the caller.
                    if (data != null && data.getBooleanExtra("refreshOnFinish", false)) {
                        try {
                            privateClassNotificationFragment?.getNotification(
                                preferenceManager!!.getSocietyId().toString()
                            )
                        } catch (e: java.lang.Exception) {
                            e.printStackTrace()
                        }
                    }
                }
            })
        waitResultForSelectBlockRegistrationActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { o ->
            })
        waitResultForVoice = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { o ->
            if (o.resultCode == RESULT_OK) {
                val data = o.data
                Log.e("WAIT_RESULT", "data")
                if (data != null && data.getBooleanExtra("doit", false)) {

                }
            }
        })
        val mBundle = getIntent().extras
        if (mBundle != null) {
            // The launch extra is compared ignoring case, and NoticeBoardId (possibly null) opens
            // that notice board.
            if (mBundle.getString("AnnouncementFragment") != null && mBundle.getString("AnnouncementFragment")
                    .equals("AnnouncementFragment", ignoreCase = true)
            ) {

                noticeBoardFragment =
                    NoticeBoardFragment(mBundle.getString("NoticeBoardId"))
                addFrag(
                    noticeBoardFragment!!,
                    preferenceManager!!.getJSONKeyStringObject("notice_board"),
                    0
                )
            }
        }
        // Enabled from the start, so every back press goes to onBackPress instead of the default
        // finish.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPress()
            }
        })
    }

    fun openDiscussionFragment() {
        addFrag(
            DiscussionFragment(), preferenceManager!!
                .getJSONKeyStringObject("discussion_forum"), 0
        )
    }


    private var recySuggest: RecyclerView? = null

    fun openNoticeBoardFragment() {

        // runOnUiThread lets background callers open the fragment. The transaction always runs on
        // the main thread.
        runOnUiThread(Runnable { addFrag(NoticeBoardFragment(), preferenceManager!!.getJSONKeyStringObject("notice_board"), 0) })

    }

    fun refreshAcccessCard() {
        runOnUiThread(Runnable { if (accessCardFragment != null) {

        } })
    }

    fun refreshLostFound() {
        runOnUiThread(Runnable { if (lostFoundFragment != null) {

        } })
    }

    fun refreshDoc() {
        runOnUiThread(Runnable { if (docFragment != null) {

        } })
    }

    fun refreshNotification() {
        // Safe to call from any thread. It does nothing when the notification fragment is null,
        // and errors are only printed.
        runOnUiThread(Runnable {
            try {
                privateClassNotificationFragment?.getNotification(
                    preferenceManager!!.getSocietyId().toString()
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        })
    }

    fun refreshComplaint(isReOrder: Boolean) {
        // Forwards isReOrder on the main thread. It does nothing when complaintListNewActivity is
        // null.
        runOnUiThread(Runnable {
            if (complaintListNewActivity != null) {
                complaintListNewActivity!!.refreshComplaint(isReOrder)
            }
        })
    }

    lateinit var payPackageFragment: PayPackageFragment


    /**
     * Restarts with the same Intent, so its extras, such as AnnouncementFragment, are handled
     * again. Zero transitions around finish and start, plus FLAG_ACTIVITY_NO_ANIMATION, make the
     * restart appear instant.
     */
    fun reload() {
        val intent = intent
        overridePendingTransition(0, 0)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
        finish()
        overridePendingTransition(0, 0)
        startActivity(intent)
    }

    fun searchMethoughtVoice() {
        // The one dialogBuilder is reused. Each call replaces its layout and rebinds recySuggest
        // and img_no_data_found to the new views.
        dialogBuilder.setContentView(R.layout.select_menu_type_dialog)
        val dialogWindow = dialogBuilder.window
        // Throws NullPointerException here when the dialog has no window, before the !! below.
        Objects.requireNonNull(dialogWindow)
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        recySuggest = dialogBuilder.findViewById(R.id.recySuggest)
        img_no_data_found = dialogBuilder.findViewById(R.id.img_no_data_found)
        val cancel_bt = dialogBuilder.findViewById<Button>(R.id.cancel_bt)
        // Back and outside taps do not close it. cancel_bt is the only way out, and !! throws if
        // the layout lacks it.
        dialogBuilder.setCancelable(false)
        cancel_bt!!.setOnClickListener { dialogBuilder.dismiss() }
        dialogBuilder.show()
    }

    lateinit var signature: String

    override fun onResume() {
        super.onResume()
        isNewIntent = true
        // Registered on every resume and unregistered in onStop. The flags overload exists only
        // from API 26, and RECEIVER_NOT_EXPORTED keeps other apps from delivering to it.
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mybroadcast, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mybroadcast, filter)
        }
        // This activity becomes the listener for connectivity state callbacks while resumed.
        ConnectivityListner.getInstance().setListener(this)

        viewPager?.resumeAutoScroll();
        if (Tools.vpn(this)) {
            if (!isVPNVisible) {
                isVPNVisible = true
                showVPNDialog()
            }
        } else {
            refreshNotification()
        }


        val newsFeedFragment = Delegate.newsFeedFragment
        // The timeline notification and save-post icons are hidden only when the news feed
        // fragment exists but is not visible. When it is null they are left as they are.
        if (newsFeedFragment != null && !newsFeedFragment.isVisible) {
            rel_timline_noti.visibility = View.GONE
            iv_save_post.visibility = View.GONE
        }

        // Set on every resume so a name changed elsewhere shows on return.
        tv_userName.setTextWithMarquee(preferenceManager.userName)


    }

    override fun onStop() {
        super.onStop()
        // unregisterReceiver throws IllegalArgumentException if the receiver is not registered.
        // The exception is printed so onStop always completes.
        try {
            unregisterReceiver(mybroadcast)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }


    fun setClickFormFCMNotification(menuClick: String?, webView: String?) {
        // A null or empty menuClick does nothing, even when webView is set.
        if (menuClick != null && menuClick.isNotEmpty()) {
            if (menuClick.equals("WalletHomeActivity", ignoreCase = true)) {
                // Wallet is routed through checkCall with index 0, menu id "0" and no Appmenu
                // entry.
                checkCall(
                    0,
                    menuClick,
                    preferenceManager!!.getJSONKeyStringObject("my_wallet"),
                    "",
                    "0",
                    null
                )
            } else if (menuClick.equals("userProfile", ignoreCase = true)) {
                // menuList is lateinit, so the userProfile, discussion and fallback branches throw
                // if it has not been assigned before this call.
                for (i in menuList.appmenu.indices) {
                    if (menuList.appmenu[i].menuClick.equals(menuClick, ignoreCase = true))
                        AddMenuAnalytics(menuList.appmenu[i].appMenuId)
                }
                addFrag(
                    NewProfileFragment(), preferenceManager!!
                        .getJSONKeyStringObject("my_profile"), 0
                )
            } else if (menuClick.equals("notes", true)) {
                val mIntent = Intent(this, MyNotesActivity::class.java)
                startActivity(mIntent)
            } else if (menuClick.equals("DiscussionFragment", ignoreCase = true)) {
                // Here a non-empty webView carries the discussion id and opens its details
                // directly. Without it the forum list opens.
                if (webView != null && webView.isNotEmpty()) {

                    val intent = Intent(this, DiscussionDetailsActivity::class.java)
                    intent.putExtra("discussionId", webView)
                    startActivity(intent)
                } else {
                    for (i in menuList.appmenu.indices) {
                        if (menuList.appmenu[i].menuClick.equals(menuClick, ignoreCase = true)) AddMenuAnalytics(
                            menuList.appmenu[i].appMenuId
                        )
                    }
                    addFrag(
                        DiscussionFragment(), preferenceManager!!.getJSONKeyStringObject("discussion_forum"), 0
                    )
                }

            } else if (menuClick.equals("accessCardfragment", ignoreCase = true)) {

                accessCardFragment = AccessCardFragment()
                addFrag(
                    accessCardFragment!!, preferenceManager!!
                        .getJSONKeyStringObject("access_card"), 0
                )
            } else if (menuClick.equals("checkListFragment", ignoreCase = true)) {

                startActivity(Intent(this, CheckListActivity::class.java))
            } else if (menuClick.equals("restaurantfragment", ignoreCase = true)) {
                val intent = Intent(this, OrderHistoryActivity::class.java)
                intent.putExtra("title", preferenceManager.getJSONKeyStringObject("restaurant"))
                startActivity(intent)
            } else if (webView != null && (webView.startsWith("ddm_one") || webView.startsWith("ddm_two") || webView.startsWith(
                    "ddm_three"
                ) || webView.startsWith("ddm_four") || webView.startsWith("ddm_five"))
            ) {
                if (webView.contains("~")) {
                    // dropLastWhile drops trailing empty pieces, so "ddm_two~A~" yields two parts
                    // and opens nothing. "ddm_two~A~B" opens DdmTypeFragment("ddm_two", "A"),
                    // titled with the lookup of key "B".
                    val tempArray = webView.split("~").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (tempArray != null && tempArray.size > 2) {
                        addFrag(DdmTypeFragment(tempArray[0], tempArray[1]), preferenceManager.getJSONKeyStringObject(tempArray[2]), 0)
                    }
                }
            } else if (webView != null && (webView.startsWith("editor_one") || webView.startsWith("editor_two") || webView.startsWith(
                    "editor_three"
                ) || webView.startsWith("editor_four") || webView.startsWith("editor_five"))
            ) {
                if (webView.contains("~")) {
                    // Same "prefix~x~key" format as the ddm branch. Fewer than three non-empty
                    // leading parts means nothing opens.
                    val tempArray = webView.split("~").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (tempArray != null && tempArray.size > 2) {
                        addFrag(EditorFragment(tempArray[0], tempArray[1]), preferenceManager.getJSONKeyStringObject(tempArray[2]), 0);

                    }
                }
            } else {
                // Fallback: checkCall runs once for every entry whose menuClick matches, ignoring
                // case. It never runs if there is no match, or several times for duplicates.
                for (i in menuList.appmenu.indices) {
                    if (menuList.appmenu[i].menuClick.equals(menuClick, ignoreCase = true)) checkCall(
                        i,
                        menuClick,
                        menuList.appmenu[i].menuTitle,
                        menuList.appmenu[i].menuIcon,
                        menuList.appmenu[i].appMenuId,
                        menuList.appmenu[i]
                    )
                }
            }
        }
    }

    private var isNewIntent = true

}
