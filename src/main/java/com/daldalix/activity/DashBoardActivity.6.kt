package com.daldalix.activity

import android.Manifest
import android.app.Dialog
import android.content.Intent
import android.content.IntentSender
import android.net.Uri
import android.provider.Settings
import android.util.Log
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.mikhaellopez.circularimageview.CircularImageView
import com.daldalix.NewProfile.NewProfileFragment
import com.daldalix.R
import com.daldalix.askPermission.PermissionHandler
import com.daldalix.askPermission.Permissions
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.chat.ChatMainActivity
import com.daldalix.fragment.NoticeBoardFragment
import com.daldalix.geoTag.GeoTagActivity
import com.daldalix.timeline.NewsFeedActivity
import com.daldalix.timeline.SingleFeedActivity
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.OnSingleClickListener
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag

import io.github.hyuwah.draggableviewlib.DraggableListener
import java.util.Objects

/**
 * This is the main screen after sign-in. It holds the drawer menu, the bottom bar, the social
 * links and society switching, and it routes share intents, notification extras and dynamic links.
 */
class DashBoardActivity : BaseActivityClass(),
    NavigationView.OnNavigationItemSelectedListener, ConnectivityListner.OnCustomStateListener, View.OnClickListener, DraggableListener {

    /**
     * This request code identifies the in-app update flow result in onActivityResult.
     */
    private val RC_APP_UPDATE = 100
    private val TAG = "DashBoardActivity"

    @JvmField
    @BindView(R.id.user_profile)
    var user_profile: CircularImageView? = null

    @JvmField
    @BindView(R.id.drawer_layout)
    var drawer: DrawerLayout? = null

    @JvmField
    @BindView(R.id.lin_home)
    var lin_home: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_greeting)
    var lin_greeting: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_time_b_menu)
    var lin_time_b_menu: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_chat)
    var lin_chat: LinearLayout? = null

    @JvmField
    @BindView(R.id.lin_geoTag)
    var lin_geoTag: LinearLayout? = null

    @JvmField
    @BindView(R.id.fram_noti)
    var fram_noti: FrameLayout? = null

    @JvmField
    @BindView(R.id.rlt_char)
    var rlt_char: RelativeLayout? = null

    @JvmField
    @BindView(R.id.rel_timline_menu)
    var rel_timline_menu: RelativeLayout? = null

    @JvmField
    @BindView(R.id.img_facebook)
    var img_facebook: ImageView? = null

    @JvmField
    @BindView(R.id.img_twitter)
    var img_twitter: ImageView? = null

    @JvmField
    @BindView(R.id.img_linkedin)
    var img_linkedin: ImageView? = null

    @JvmField
    @BindView(R.id.img_youtube)
    var img_youtube: ImageView? = null

    @JvmField
    @BindView(R.id.img_instagram)
    var img_instagram: ImageView? = null

    @JvmField
    @BindView(R.id.txt_assocation_url)
    var txt_assocation_url: FincasysTextView? = null

    @JvmField
    @BindView(R.id.txtChar)
    var txtChar: FincasysTextView? = null

    @JvmField
    @BindView(R.id.lin_complete_profile)
    var lin_complete_profile: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_userName)
    var tv_userName: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_profile_title)
    var tv_profile_title: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_version)
    var tv_version: TextView? = null

    @JvmField
    @BindView(R.id.tv_spin_society_name)
    var tv_spin_society_name: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_bottom_home_title)
    var tv_bottom_home_title: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_bottom_greeting_title)
    var tv_bottom_greeting_title: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_bottom_chat_title)
    var tv_bottom_chat_title: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_bottom_geoTag_title)
    var tv_bottom_geoTag_title: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_bottom_time_title)
    var tv_bottom_time_title: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tvMyWallet)
    var tvMyWallet: TextView? = null

    @JvmField
    @BindView(R.id.tvMenuReminder)
    var tvMenuReminder: TextView? = null

    @JvmField
    @BindView(R.id.tvMenuSettings)
    var tvMenuSettings: TextView? = null

    @JvmField
    @BindView(R.id.tvMenuRateApp)
    var tvMenuRateApp: TextView? = null

    @JvmField
    @BindView(R.id.tvMenuMyTransection)
    var tvMenuMyTransection: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tvMenuMyActivity)
    var tvMenuMyActivity: TextView? = null

    @JvmField
    @BindView(R.id.tv_logout)
    var tv_logout: TextView? = null

    @JvmField
    @BindView(R.id.tvBuildingName)
    var tvBuildingName: TextView? = null

    @JvmField
    @BindView(R.id.tvUnitName)
    var tvUnitName: TextView? = null

    @JvmField
    @BindView(R.id.tv_menu_name)
    var tv_menu_name: TextView? = null

    @JvmField
    @BindView(R.id.tv_add_more_society)
    var tv_add_more_society: TextView? = null

    @JvmField
    @BindView(R.id.tv_add_more_unit)
    var tv_add_more_unit: TextView? = null

    @JvmField
    @BindView(R.id.tv_share)
    var tv_share: TextView? = null

    @JvmField
    @BindView(R.id.tv_update)
    var tv_update: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tv_menu_profile)
    var tv_menu_profile: TextView? = null

    private var noticeBoardFragment: NoticeBoardFragment? = null

    /**
     * Assigned from the "societyNames" preference during setup. Reading it earlier throws.
     */
    lateinit var names: ArrayList<String>

    /**
     * True while a VPN dialog is showing, so setup does not open a second one.
     */
    internal var isVPNVisible: Boolean = false
    var dialog: BottomSheetDialog? = null

    /**
     * These are the stored society ids, loaded from the "societyIds" preference during setup.
     */
    var sId: ArrayList<String> = ArrayList()

    var indexSociety: Int = 0

    /**
     * Both lists are assigned only when "isMore" is false. Otherwise they stay uninitialised.
     */
    lateinit var societyNames: ArrayList<String>
    lateinit var societyIds: ArrayList<String>

    lateinit var appUpdateManager: AppUpdateManager

    // Fills the menu and social links, picks the society, wires the click handlers,
    // and routes the incoming intent and dynamic link.
    private fun setUpDashboard() {

        System.gc()
        // While a VPN is detected, everything in this branch is skipped: no social links, menu
        // labels, click handlers, society selection or intent routing. Only the dynamic link
        // lookup at the end still runs.
        if (Tools.vpn(this)) {
            // The flag keeps repeated calls from stacking VPN dialogs. It is cleared further down
            // only once setup completes without a VPN.
            if (!this.isVPNVisible) {
                this.isVPNVisible = true
                showVPNDialog()
            }
        } else {

            // An empty or whitespace-only link hides the icon. trim with "it <= ' '" also strips
            // control characters. The same rule applies to each social link below.
            if (preferenceManager.getKeyValueString(VariableBag.FACEBOOK_LINK).trim { it <= ' ' }.equals("", ignoreCase = true)) {
                img_facebook!!.visibility = View.GONE
            } else {
                img_facebook!!.visibility = View.VISIBLE
                // The link is read again at click time, so a changed preference takes effect
                // without rerunning setup. Any failure to open it, for example when no app handles
                // the URI, is only printed.
                img_facebook!!.setOnClickListener(object : OnSingleClickListener() {
                    public override fun onSingleClick(view: View) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse(preferenceManager!!.getKeyValueString(VariableBag.FACEBOOK_LINK))
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }
            if (preferenceManager.getKeyValueString(VariableBag.INSTAGRAM_LINK).trim { it <= ' ' }.equals("", ignoreCase = true)) {
                img_instagram!!.visibility = View.GONE
            } else {
                img_instagram!!.setVisibility(View.VISIBLE)
                img_instagram!!.setOnClickListener(object : OnSingleClickListener() {
                    public override fun onSingleClick(view: View) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse(preferenceManager!!.getKeyValueString(VariableBag.INSTAGRAM_LINK))
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            if (preferenceManager.getKeyValueString(VariableBag.TWITTER_LINK).trim { it <= ' ' }.equals("", ignoreCase = true)) {
                img_twitter!!.visibility = View.GONE
            } else {
                img_twitter!!.visibility = View.VISIBLE
                img_twitter!!.setOnClickListener(object : OnSingleClickListener() {
                    public override fun onSingleClick(view: View) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse(preferenceManager!!.getKeyValueString(VariableBag.TWITTER_LINK))
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            if (preferenceManager.getKeyValueString(VariableBag.LINKED_IN_LINK).trim { it <= ' ' }.equals("", ignoreCase = true)) {
                img_linkedin!!.visibility = View.GONE
            } else {
                img_linkedin!!.visibility = View.VISIBLE
                img_linkedin!!.setOnClickListener(object : OnSingleClickListener() {
                    public override fun onSingleClick(view: View) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse(preferenceManager!!.getKeyValueString(VariableBag.LINKED_IN_LINK))
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            if (preferenceManager.getKeyValueString(VariableBag.YOUTUBE_LINK).trim { it <= ' ' }.equals("", ignoreCase = true)) {
                img_youtube!!.visibility = View.GONE
            } else {
                img_youtube!!.visibility = View.VISIBLE
                img_youtube!!.setOnClickListener(object : OnSingleClickListener() {
                    public override fun onSingleClick(view: View) {
                        try {
                            val intent = Intent(Intent.ACTION_VIEW)
                            intent.data =
                                Uri.parse(preferenceManager!!.getKeyValueString(VariableBag.YOUTUBE_LINK))
                            startActivity(intent)
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }
                    }
                })
            }

            txt_assocation_url!!.text =
                preferenceManager.getKeyValueString("association_website")
            tv_menu_name!!.text = preferenceManager.getJSONKeyStringObject("home")
            tvMenuMyActivity!!.text = preferenceManager.getJSONKeyStringObject("my_activities")
            tvMenuSettings!!.text = preferenceManager.getJSONKeyStringObject("settings")
            tvMenuReminder!!.text = preferenceManager.getJSONKeyStringObject("reminder")
            tvMenuRateApp!!.text = preferenceManager.getJSONKeyStringObject("rate_app")
            tv_share!!.text = preferenceManager.getJSONKeyStringObject("share_app")
            tv_add_more_society!!.text = preferenceManager.getJSONKeyStringObject("add_more")
            tv_add_more_unit!!.text = preferenceManager.getJSONKeyStringObject("add_more")
            tv_logout!!.text = preferenceManager.getJSONKeyStringObject("logout")
            tvMyWallet!!.text = preferenceManager.getJSONKeyStringObject("my_wallet")
            tv_update!!.text = preferenceManager.getJSONKeyStringObject("check_for_update")
            tvMenuMyTransection!!.text = preferenceManager.getJSONKeyStringObject("my_transaction")
            tv_menu_profile!!.text = preferenceManager.getJSONKeyStringObject("my_profile")
            tv_profile_title!!.text =
                preferenceManager.getJSONKeyStringObject("profile_completeness")

            // The profile completeness row is always shown once setup passes the VPN check.
            lin_complete_profile!!.visibility = View.VISIBLE

            tvBuildingName!!.text = preferenceManager.getJSONKeyStringObject("society")
            tvUnitName!!.text = preferenceManager.getJSONKeyStringObject("unit")

            // The bottom bar labels reuse the same JSON keys as the menu, so "home" drives both
            // tv_menu_name and this title.
            tv_bottom_home_title!!.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("home"))
            tv_bottom_greeting_title!!.setTextWithMarquee(
                preferenceManager.getJSONKeyStringObject("greeting")
            )
            tv_bottom_chat_title!!.setTextWithMarquee(
                preferenceManager.getJSONKeyStringObject("chat")
            )
            tv_bottom_geoTag_title!!.setTextWithMarquee(
                preferenceManager.getJSONKeyStringObject("geo_tag")
            )
            tv_bottom_time_title!!.setTextWithMarquee(
                preferenceManager.getJSONKeyStringObject(
                    "timeline"
                )
            )


            tv_profile_title!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (drawer!!.isDrawerOpen(GravityCompat.START)) {
                        drawer!!.closeDrawer(GravityCompat.START)
                    }
                    addFrag(
                        NewProfileFragment(), preferenceManager.getJSONKeyStringObject("my_profile"), 0
                    )
                }
            })

            lin_home!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewHome()
                }
            })

            lin_greeting!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    AddMenuAnalytics(VariableBag.MENU_ID_GREETING)
                    menuSeasonalGreeting()
                }
            })

            lin_chat!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    // A true CHAT_ACCESS value blocks chat. False lets the user in.
                    // TIMELINE_ACCESS below works the same way.
                    if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
                        Tools.toast(this@DashBoardActivity, "Access Denied", 1)
                    } else {
                        startActivity(Intent(this@DashBoardActivity, ChatMainActivity::class.java))
                        viewHome()
                    }
                }
            })

            lin_geoTag!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view2: View) {
                    val permissions = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
                    // Both fine and coarse location are requested. The analytics event and GPS
                    // enabling happen only after both are granted.
                    Permissions.check(this@DashBoardActivity,
                        permissions,
                        getString(R.string.location_per),
                        null,
                        object : PermissionHandler() {
                            override fun onGranted() {
                                AddMenuAnalytics(VariableBag.MENU_ID_GEO_TAG)
                                super@DashBoardActivity.onResume()
                                EnableGPSAutoManually(Intent(this@DashBoardActivity, GeoTagActivity::class.java))
                            }
                        })
                }
            })

            // Both timeline entries open NewsFeedActivity. Only this drawer entry records the
            // timeline analytics event.
            rel_timline_menu!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                        Tools.toast(this@DashBoardActivity, "Access Denied", 1)
                    } else {
                        AddMenuAnalytics(VariableBag.MENU_ID_TIMELINE)
                        startActivity(Intent(this@DashBoardActivity, NewsFeedActivity::class.java))
                    }
                }
            })

            lin_time_b_menu!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                        Tools.toast(this@DashBoardActivity, "Access Denied", 1)
                    } else {
                        startActivity(Intent(this@DashBoardActivity, NewsFeedActivity::class.java))
                    }
                }
            })


            isVPNVisible = false


            tv_spin_society_name!!.setTextWithMarquee(preferenceManager.getSocietyName())

            // The stored version code and the label shown on the next line must be changed
            // together.
            preferenceManager.setVersionCode(8)
            tv_version!!.text = "V.8 "

            // Unless "isMore" is set, both stored lists are rebuilt to hold only the signed-in
            // society. Any earlier entries are dropped.
            if (!(preferenceManager.getKeyValueBoolean("isMore"))) {
                societyIds = ArrayList()
                societyNames = ArrayList()

                if (!societyIds.contains(preferenceManager.getSocietyId())) {
                    societyIds.add(preferenceManager.getSocietyId())
                    societyNames.add(preferenceManager.getSocietyName())
                    preferenceManager.setArrayList("societyIds", societyIds)
                    preferenceManager.setArrayList("societyNames", societyNames)
                }
            }
            sId = preferenceManager.getArrayList("societyIds")
            names = preferenceManager.getArrayList("societyNames")
            // This is the index of the last stored society. An empty list gives -1.
            indexSociety = sId.size - 1

            // The internet bottom sheet is created once and reused on later calls. It cannot be
            // dismissed by the user.
            if (dialog == null) {
                dialog = BottomSheetDialog(this).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
                dialog!!.setContentView(R.layout.my_customdialog_internet)
                dialog!!.setCancelable(false)
            }
            fram_noti!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    addFrag(NotifiactionFragment(), "Notification", 0)
                }
            })

            // With more than one stored society, the saved current society is looked up by id,
            // ignoring case. If no id matches, changeSociety is not called at all. With one or no
            // stored society, the saved value is used directly, even when it is absent from sId.
            if (preferenceManager.getCurrentSociety("currentSociety") != null && preferenceManager.getCurrentSociety(
                    "currentSociety"
                ).trim { it <= ' ' }.length > 0
            ) {
                if (sId.size > 1) {
                    for (i in 0 until sId.size) {
                        if (sId.get(i).equals(preferenceManager.getCurrentSociety("currentSociety"), ignoreCase = true)) {
                            changeSociety(sId.get(i))
                            break
                        }
                    }
                } else {
                    if (preferenceManager.getCurrentSociety("currentSociety") != null && preferenceManager.getCurrentSociety(
                            "currentSociety"
                        ).length > 0
                    ) {
                        changeSociety(
                            preferenceManager.getCurrentSociety("currentSociety")
                        )
                    } else {
                        changeSociety(sId.get(0))
                    }
                }
            } else {
                // The loader is shown only on this path, where no current society was saved and
                // the signed-in society is used.
                tools!!.showLoading()
                changeSociety(preferenceManager.getSocietyId())
            }

            preferenceManager.getRegisteredUserId()

            // A value of "0" for either the user or the society id is treated as not signed in.
            // The user is sent back to SplashScreen and the rest of setup is skipped.
            // changeSociety has already run by this point.
            if (preferenceManager.getRegisteredUserId().equals("0", ignoreCase = true) || preferenceManager.getSocietyId().equals("0", ignoreCase = true)) {
                startActivity(Intent(this, SplashScreen::class.java))
                tools!!.activity_anim(this)
                finish()
            } else {
                tv_userName!!.setTextWithMarquee(preferenceManager.getUserName())

                // A profile URL containing "user.png" is treated as the default picture. The short
                // name initials are shown instead of an image.
                if (preferenceManager.getKeyValueString(VariableBag.USER_PROFILE)
                        .contains("user.png")
                ) {
                    rlt_char!!.visibility = View.VISIBLE
                    user_profile!!.visibility = View.GONE
                    txtChar!!.text = preferenceManager.getKeyValueString(
                        VariableBag.ShortName
                    )
                } else {
                    rlt_char!!.visibility = View.GONE
                    user_profile!!.visibility = View.VISIBLE
                    Tools.displayImageProfile(
                        this, user_profile!!, preferenceManager.getKeyValueString(
                            VariableBag.USER_PROFILE
                        )
                    )
                }

                rlt_char!!.setOnClickListener(object : OnSingleClickListener() {
                    public override fun onSingleClick(view: View) {
                        addFrag(
                            NewProfileFragment(),
                            preferenceManager.getJSONKeyStringObject("my_profile"),
                            0
                        )
                        // Tapping either avatar opens the profile and closes the drawer. The title
                        // tap above closes the drawer only when it is open.
                        drawer!!.closeDrawer(GravityCompat.START)
                    }
                })

                user_profile!!.setOnClickListener(object : OnSingleClickListener() {
                    public override fun onSingleClick(view: View) {
                        addFrag(
                            NewProfileFragment(), preferenceManager.getJSONKeyStringObject("my_profile"), 0
                        )
                        drawer!!.closeDrawer(GravityCompat.START)
                    }
                })
                val dataBundle = intent.extras

                // Cancel Emergency Notification
                if (VariableBag.visitorNotificationNM != null) {
                    // Any pending emergency notification is cleared whenever the dashboard is set
                    // up, if its manager was set.
                    VariableBag.visitorNotificationNM!!.cancel(VariableBag.SOS_NOTIFICATION_ID)
                }

                VariableBag.BACKIMG = preferenceManager.getBackBanner()

                // The activity's intent is captured once so the permission callbacks below act on
                // this exact intent.
                val intent = intent
                val action = intent.action
                val fromShareScreen = intent.getBooleanExtra("ShareSS", false)
                val type = intent.type


                // The "ShareSS" extra takes precedence over ACTION_SEND and ACTION_SEND_MULTIPLE.
                // Storage permission is asked before any shared content is read.
                if (fromShareScreen) {
                    // getMenuTimeline() returning true means the timeline is off for this society,
                    // so shared content is refused with a toast instead.
                    if (!preferenceManager.getMenuTimeline()) {
                        val permissions = arrayOf(
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                        )
                        Permissions.check(this,
                            permissions,
                            getString(R.string.storege_per),
                            null,
                            object : PermissionHandler() {
                                override fun onGranted() {
                                    handleSendImage(intent)
                                }
                            })
                    } else {
                        Tools.toast(this, "Timeline feature is disable for this society", VariableBag.ERROR)
                    }
                } else if (Intent.ACTION_SEND == action && type != null) {
                    if (!preferenceManager.getMenuTimeline()) {
                        if ("text/plain" == type) {
                            val permissions = arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            Permissions.check(this,
                                permissions,
                                getString(R.string.storege_per),
                                null,
                                object : PermissionHandler() {
                                    override fun onGranted() {
                                        handleSendText(intent)
                                    }
                                })
                        } else if (type.startsWith("image/")) {
                            val permissions = arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            Permissions.check(this,
                                permissions,
                                getString(R.string.storege_per),
                                null,
                                object : PermissionHandler() {
                                    override fun onGranted() {
                                        handleSendImage(intent)
                                    }
                                })
                        }
                    } else {
                        Tools.toast(this, "Timeline feature is disable for this society", VariableBag.ERROR)
                    }
                } else if (Intent.ACTION_SEND_MULTIPLE == action && type != null) {
                    if (!preferenceManager.getMenuTimeline()) {
                        // Multiple shares are handled only for images. Other types do nothing.
                        if (type.startsWith("image/")) {
                            val permissions = arrayOf(
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE
                            )
                            Permissions.check(this,
                                permissions,
                                getString(R.string.storege_per),
                                null,
                                object : PermissionHandler() {
                                    override fun onGranted() {
                                        handleSendMultipleImages(intent)
                                    }
                                })
                        }
                    } else {
                        Tools.toast(this, "Timeline feature is disable for this society", VariableBag.ERROR)
                    }
                } else {
                    // Extras only route the screen when the intent is not a share. The
                    // announcement check runs independently of "callVid", so both can act on the
                    // same launch.
                    if (dataBundle != null) {
                        try {
                            if (dataBundle.getString("AnnouncementFragment") != null && dataBundle.getString("AnnouncementFragment")
                                    .equals("AnnouncementFragment", ignoreCase = true)
                            ) {
                                noticeBoardFragment = NoticeBoardFragment()
                                addFrag(
                                    noticeBoardFragment!!, preferenceManager.getJSONKeyStringObject("notice_board"), 0
                                )
                            }

                            // A missing "callVid" extra throws at the "!!" and is caught below, so
                            // none of the "callVid" branches run, but a notice board fragment
                            // added just above stays open.
                            if (dataBundle.getString("callVid")!!.equals("4", ignoreCase = true)) {
                                // This local dialog shadows the bottom sheet field of the same
                                // name, so that field is untouched.
                                val dialog = Dialog(this)
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                Objects.requireNonNull(dialog.window)!!
                                    .setBackgroundDrawableResource(android.R.color.transparent)
                                dialog.setCancelable(false)
                                dialog.setContentView(R.layout.dialog_sos_view)
                                val tvUserName: TextView =
                                    dialog.findViewById(R.id.tv_userName)
                                val closeDialog: View =
                                    dialog.findViewById(R.id.close_dialog)
                                val tv_time: TextView =
                                    dialog.findViewById(R.id.tv_time)
                                tv_time.setText(dataBundle.getString("otime"))
                                closeDialog.setOnClickListener { dialog.dismiss() }
                                // Missing "sos_by" or "sos_title" extras are concatenated as the
                                // text "null".
                                tvUserName.setText(dataBundle.getString("sos_by") + "  for  (" + dataBundle.getString("sos_title") + ")")
                                dialog.show()
                            } else if (dataBundle.getString("callVid").equals(
                                    "6",
                                    ignoreCase = true
                                )
                            ) {
                                setClickFormFCMNotification(
                                    dataBundle.getString("menuClick"),
                                    dataBundle.getString("clickAction")
                                )
                            } else if (dataBundle.getString("callVid").equals(
                                    "7",
                                    ignoreCase = true
                                )
                            ) {
                                if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                                    Tools.toast(this, "Access Denied", 1)
                                } else {
                                    val intent = Intent(this, NewsFeedActivity::class.java)
                                    // The feed position defaults to 0 when the extra is absent.
                                    intent.putExtra("pos", dataBundle.getInt("pos", 0))
                                    startActivity(intent)
                                }
                            } else if (dataBundle.getString("callVid").equals(
                                    "14",
                                    ignoreCase = true
                                )
                            ) {
                                openDiscussionFragment()
                            } else if (dataBundle.getString("callVid").equals(
                                    "10",
                                    ignoreCase = true
                                )
                            ) {
                                openNoticeBoardFragment()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                            Tools.log("@@inten", "" + ex.message)
                        }
                    }
                }

                // An available update starts the IMMEDIATE Play update flow. Its result returns
                // through onActivityResult with RC_APP_UPDATE (100).
                appUpdateManager = AppUpdateManagerFactory.create(this)
                appUpdateManager.getAppUpdateInfo()
                    .addOnSuccessListener { appUpdateInfo ->
                        if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE) {
                            // For a flexible update, use AppUpdateType.FLEXIBLE
                            try {
                                appUpdateManager.startUpdateFlowForResult(
                                    appUpdateInfo,
                                    AppUpdateType.IMMEDIATE,
                                    this,
                                    RC_APP_UPDATE
                                )
                            } catch (e: IntentSender.SendIntentException) {
                                e.printStackTrace()
                            }
                        }
                    }

                try {
                    // This secure setting holds the enabled notification listener components as
                    // one string. A substring match on the package name counts as access. The
                    // result is only logged.
                    val notificationEnablePackageName =
                        Settings.Secure.getString(
                            contentResolver,
                            "enabled_notification_listeners"
                        )
                    val packageName = packageName
                    if (!(notificationEnablePackageName == null || !notificationEnablePackageName.contains(
                            packageName
                        ))
                    ) {
                        Tools.log("ACC", "Have Notification access")
                    } else {
                        Tools.log("ACC", "Don't Have Notification access")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }


        // This runs on both the VPN and non-VPN paths. It also runs after finish() has been called
        // for a missing user or society.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                if (pendingDynamicLinkData != null) {
                    val deepLink: String = pendingDynamicLinkData.link!!.toString()
                    // Parse the query parameters from the deep link
                    val param: Map<String, String> = parseQueryParams(deepLink)
                    // An announcement link needs a non-empty "id" parameter and opens the notice
                    // in full detail.
                    if (param["click_action"] != null && param["click_action"].equals(
                            "announcement",
                            ignoreCase = true
                        ) && !param["id"]!!.equals("", ignoreCase = true)
                    ) {
                        val intent = Intent(this@DashBoardActivity, FullDetailsNotificationActivity::class.java)
                        intent.putExtra("NoticeBoardId", param["id"])
                        startActivity(intent)
                    } else if (param["click_action"] != null && param["click_action"].equals(
                            "timeline",
                            ignoreCase = true
                        ) && !param["feedId"]!!.equals("", ignoreCase = true)
                    ) {
                        // A timeline link opens the feed only when its "society_id" matches the
                        // current society, ignoring case. Otherwise a "not_available" toast is
                        // shown.
                        if (param["society_id"]!!.equals(
                                preferenceManager.getSocietyId(),
                                ignoreCase = true
                            )
                        ) {
                            val intent = Intent(this@DashBoardActivity, SingleFeedActivity::class.java)
                            intent.putExtra("feedId", param["feedId"])
                            intent.putExtra("isFromFCM", true)
                            intent.putExtra("society_id", param["society_id"])
                            startActivity(intent)
                        } else {
                            Toast.makeText(
                                this,
                                preferenceManager.getJSONKeyStringObject("not_available"),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    } else {
                        // Every other link goes to forwardNotification, including one with no
                        // "click_action" at all, in which case null is passed.
                        forwardNotification(param["click_action"])
                    }
                }
            }
            .addOnFailureListener(this) {
                Log.w(TAG, "getDynamicLink:onFailure", it)
            }
    }
}
