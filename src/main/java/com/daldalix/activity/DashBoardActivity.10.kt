package com.daldalix.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction

import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.navigation.NavigationView
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.mikhaellopez.circularimageview.CircularImageView
import com.daldalix.AppLevel
import com.daldalix.R
import com.daldalix.NewProfile.NewProfileFragment
import com.daldalix.accesscard.AccessCardFragment
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.bill.BillsFragment
import com.daldalix.birthdaywishes.ViewBirthDayWishesActivity
import com.daldalix.checkList.CheckListActivity
import com.daldalix.compaint.ComplainFragment
import com.daldalix.dailyNews.DailyNewsTypeFragment
import com.daldalix.ddm_menu.DdmTypeFragment
import com.daldalix.discussion.DiscussionFragment
import com.daldalix.document.DocumentFragment
import com.daldalix.election.ElectionFragment
import com.daldalix.events.EventsFragment
import com.daldalix.facility.FacilityFragment
import com.daldalix.fireChat.model.MembersData
import com.daldalix.fragment.BalancesheetFragment
import com.daldalix.fragment.NoticeBoardFragment
import com.daldalix.gallery.NewGalleryFragment
import com.daldalix.housie.HosieInfoPageActivity
import com.daldalix.loastandfound.LostAndFoundFragment
import com.daldalix.menuEditor.EditorFragment
import com.daldalix.networkResponce.HomeMenuResponse
import com.daldalix.offer.activity.OfferActivity
import com.daldalix.penalty.PenaltyFragment
import com.daldalix.poll.PollFragment
import com.daldalix.property.fragment.PropertyPointsFragment
import com.daldalix.referAssociation.ViewRefeAssociationFragment
import com.daldalix.referVendor.ReferVendorFragment
import com.daldalix.requests.RequestFragment
import com.daldalix.restaurant.order.OrderHistoryActivity
import com.daldalix.survey.SurveyFragment
import com.daldalix.timeline.NewsFeedActivity
import com.daldalix.utils.AndroidUtilities
import com.daldalix.utils.AsyncTaskExecutorService
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import com.daldalix.vehicle.ViewVehicleFragment

import io.github.hyuwah.draggableviewlib.DraggableListener
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.Objects
import rx.Subscriber
import rx.schedulers.Schedulers

// Part of DashBoardActivity: the home view, the dashboard fragment container,
// and routing of notification targets to screens.
// Members used here but declared in other parts of the class:
// private fun getVidId(s: String): String
// fun setHomePageVideo()
// fun menuMyWallet()
@SuppressLint
class DashBoardActivity : BaseActivityClass(), NavigationView.OnNavigationItemSelectedListener,
    View.OnClickListener, ConnectivityListner.OnCustomStateListener,
    DraggableListener {

    @BindView(R.id.rel_home_view)
    @JvmField
    var rel_home_view: RelativeLayout? = null
    @BindView(R.id.search_member)
    @JvmField
    var search_member: ImageView? = null

    private var accessCardFragment: AccessCardFragment? = null
    @BindView(R.id.user_profile)
    @JvmField
    var user_profile: CircularImageView? = null
    @BindView(R.id.home)
    @JvmField
    var home: ImageView? = null
    @BindView(R.id.tv_title)
    @JvmField
    var tv_title: TextView? = null

    @BindView(R.id.menuMyWallet)
    @JvmField
    var menuMyWallet: LinearLayout? = null
    @BindView(R.id.player)
    @JvmField
    var player: ImageView? = null
    @BindView(R.id.fram_noti)
    @JvmField
    var fram_noti: FrameLayout? = null
    @BindView(R.id.rel_timline_noti)
    @JvmField
    var rel_timline_noti: RelativeLayout? = null
    @BindView(R.id.tv_noti_count)
    @JvmField
    var tv_noti_count: TextView? = null
    @BindView(R.id.dash_frag_container)
    @JvmField
    var dash_frag_container: FrameLayout? = null
    @BindView(R.id.voice_search)
    @JvmField
    var voice_search: ImageView? = null
    @BindView(R.id.rlt_char)
    @JvmField
    var rlt_char: RelativeLayout? = null
    @BindView(R.id.txtChar)
    @JvmField
    var txtChar: FincasysTextView? = null
    @BindView(R.id.iv_save_post)
    @JvmField
    var iv_save_post: ImageView? = null
    private var complainFragment: ComplainFragment? = null
    private var noticeBoardFragment: NoticeBoardFragment? = null

    private var isNewIntent = true


    var menuList: HomeMenuResponse? = null


    override fun getContentView(): Int {
        return R.layout.activity_dash_board
    }

    /**
     * The dialog cannot be dismissed with Back or an outside tap because it is not cancelable.
     */
    private fun updateDialog(versionName: String) {
        var dialog = Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow())
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_app_update);

        var btnUpdate = dialog.findViewById<Button>(R.id.btnUpdate);
        var tvVersion = dialog.findViewById<TextView>(R.id.tvVersion);
        var tvVersionTitle = dialog.findViewById<TextView>(R.id.tvVersionTitle);
        var tvUpdateText = dialog.findViewById<TextView>(R.id.tvUpdateText);

        tvVersion.setText(versionName);
        tvUpdateText.setText(preferenceManager.getJSONKeyStringObject("update_text"));
        tvVersionTitle.setText(preferenceManager.getJSONKeyStringObject("version"));
        btnUpdate.setText(preferenceManager.getJSONKeyStringObject("update"));

        btnUpdate.setOnClickListener {
            val appPackageName: String
            var intent: Intent
            appPackageName = packageName // getPackageName() from Context or Activity object
            try {
                intent = Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("market://details?id=$appPackageName")
                )
                startActivity(intent)
            } catch (anfe: android.content.ActivityNotFoundException) {
                intent = Intent(
                    Intent.ACTION_VIEW, Uri
                        .parse("https://play.google.com/store/apps/details?id=$appPackageName")
                )
                startActivity(intent)
            }
        }
        dialog.show();
    }

    private fun upDateDataFireBase() {
        val database = FirebaseFirestore.getInstance()
        // Formatted in the device's default time zone and locale.
        val utcTime: String = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(Date())
        // The chat id is the society id followed by the mobile number with no separator, e.g. "12"
        // + "5550100" gives "125550100".
        val chatUserId =
            preferenceManager.getSocietyId() + preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
        preferenceManager.setChatUserId(chatUserId)

        val membersData = MembersData()
        membersData.setUserChatId(preferenceManager.getChatUserId())
        membersData.setUserId(preferenceManager.getRegisteredUserId())
        membersData.setPublicMobile(preferenceManager.getKeyValueString(VariableBag.USER_PUBLIC_MOBILE))
        membersData.setUserMobile(preferenceManager.getKeyValueString(VariableBag.USER_Mobile))
        membersData.setUserProfile(preferenceManager.getKeyValueString(VariableBag.USER_PROFILE))
        membersData.setUserType(VariableBag.RESIDENT)
        membersData.setGender(preferenceManager.getUserGender())
        membersData.setUserBlockName(preferenceManager.getBlockUnitName())
        membersData.setUserName(preferenceManager.getUserName())
        membersData.setLastSeen(utcTime)
        membersData.setUserToken(preferenceManager.getKeyValueString("token"))
        membersData.setOnline(true)

        // set() replaces the whole member document with these fields.
        val db: CollectionReference = database.collection("Society")
        // members are stored per society: Society/<societyId>/Members/<chatUserId>
        db.document(preferenceManager.getSocietyId())
            .collection("Members")
            .document(preferenceManager.getChatUserId())
            .set(membersData)
            .addOnSuccessListener { documentSnapshot: Void? ->
                preferenceManager.setObject(
                    "userData",
                    membersData
                )

            }
            .addOnFailureListener { e: Exception? -> }
    }

    @SuppressLint
    private fun viewHome() {
        // Removing FLAG_SECURE allows screenshots and recents previews while the home view is
        // showing.
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
        // Undoes the visibility changes made by addFrag and brings back the home controls.
        tv_title!!.text = preferenceManager.getSocietyName();
        rel_timline_noti!!.setVisibility(View.GONE);
        iv_save_post!!.setVisibility(View.GONE);
        rel_home_view!!.setVisibility(View.VISIBLE);
        dash_frag_container!!.setVisibility(View.GONE);
        search_member!!.setVisibility(View.GONE);
        tv_noti_count!!.setVisibility(View.GONE);
        home!!.setVisibility(View.GONE);
        voice_search!!.setVisibility(View.VISIBLE);
        fram_noti!!.setVisibility(View.VISIBLE);
        tv_title!!.setVisibility(View.VISIBLE);
        AndroidUtilities.hideKeyboard(rel_home_view);
        setHomePageVideo();

    }

    /**
     * Fire-and-forget: the response, completion and errors are all ignored. Any exception thrown
     * while starting the task is only printed.
     */
    fun AddMenuAnalytics(MenuID: String) {
        try {
            val asyncTaskExecutorService: AsyncTaskExecutorService<Void?, Void?, Void?> =
                object : AsyncTaskExecutorService<Void?, Void?, Void?>() {
                    override fun onPreExecute() {}
                    override fun doInBackground(params: Void?): Void? {
                        // The background task only subscribes. The request itself runs on the io
                        // scheduler.
                        callSociety.addMenuAnalytics(
                            "addMenuAnalytics",
                            preferenceManager.getSocietyId(),
                            preferenceManager.getRegisteredUserId(),
                            "0",
                            MenuID
                        ).subscribeOn(Schedulers.io())
                            .observeOn(Schedulers.newThread())
                            .subscribe(object : Subscriber<Any>() {
                                override fun onCompleted() {}
                                override fun onError(e: Throwable) {}
                                override fun onNext(response: Any) {}
                            })
                        return null
                    }

                    override fun onPostExecute(result: Void?) {}
                }
            asyncTaskExecutorService.execute(null)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    @OnClick(2131365700)
    fun ViewMember() {
        startActivity(Intent(this, SearchMemberActivity::class.java))
        tools.activity_anim(this)
    }

    /**
     * profilePic must not be null. A path containing "user.png" is treated as having no picture,
     * so the short-name initials are shown instead of the image.
     */
    @SuppressLint
    fun adminPicUpdate(profilePic: String?) {
        if (profilePic!!.contains("user.png")) {
            rlt_char!!.visibility = View.VISIBLE;
            user_profile!!.visibility = View.GONE;
            txtChar!!.text = preferenceManager.getKeyValueString(VariableBag.ShortName);
        } else {
            rlt_char!!.visibility = View.GONE;
            user_profile!!.visibility = View.VISIBLE;
            Tools.displayImageProfile(this, user_profile, profilePic);
        }
    }

    @SuppressLint
    fun changeSociety(societyId: String) {
        this@DashBoardActivity.runOnUiThread(Runnable {
            try {

                // The society id is stored first so that the video and profile reloads below use
                // the new society.
                preferenceManager.setSocietyId(societyId);
                setHomePageVideo();
                callProfileApi();
            } catch (e: Exception) {
                e.printStackTrace();
            }
        });
    }

    @SuppressLint
    fun getMyUnits(isReload: Boolean) {
        runOnUiThread(Runnable {
            try {
                menuList = preferenceManager.getParsObj(VariableBag.HOME_MENU_LIST, HomeMenuResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })
    }


    /**
     * Checked against the application context. It returns false when the user has turned off
     * notifications for the app.
     */
    fun getNotificationPermission(): Boolean {
        val AppLevel = AppLevel.getInstance()
        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(
            AppLevel!!
        )
        return notificationManagerCompat.areNotificationsEnabled()

    }


    fun freeMemory() {
        // These calls only ask the runtime to collect. Nothing guarantees memory is freed.
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }

    fun forwardNotification(Notification_click: String) {
        // Reset on every call, so the once-only guards in the parcel and offer branches are open
        // again for each forwarded target.
        isNewIntent = true;
        rel_timline_noti!!.visibility = View.GONE;
        iv_save_post!!.visibility = View.GONE;
        tv_noti_count!!.visibility = View.GONE;
        rel_timline_noti!!.visibility = View.GONE;

        try {
            // Every menu entry whose notification_click matches, ignoring case, logs one analytics
            // event, so duplicates log more than once. A missing or empty menu list logs nothing
            // and still routes the target below.
            if (menuList != null) {
                if (menuList!!.getAppmenu() != null && menuList!!.getAppmenu().size > 0) {
                    for (i in 0 until menuList!!.getAppmenu().size) {
                        if (menuList!!.getAppmenu().get(i)
                                .getNotification_click().equals(Notification_click, true)
                        ) {
                            AddMenuAnalytics(menuList!!.getAppmenu().get(i).getAppMenuId());

                        }

                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace();
        }

        // Only the first matching branch runs. A target that matches no branch leaves the home
        // view unchanged apart from the views hidden above.
        if (Notification_click.equals("Maintenance", true)
        ) {
            addFrag(
                BillsFragment(0),
                preferenceManager.getJSONKeyStringObject("my_bills"),
                0)
        } else if (Notification_click.equals("Bill", true)
        ) {
            addFrag(
                BillsFragment(1),
                preferenceManager.getJSONKeyStringObject("my_bills"),
                0)
        } else if (Notification_click.equals("Facility", true)) {

            addFrag(
                FacilityFragment(),
                preferenceManager.getJSONKeyStringObject("facilities"),
                0);

        } else if (Notification_click.equals("events", true)) {
            addFrag(EventsFragment(), preferenceManager.getJSONKeyStringObject("events"), 0);

        } else if (Notification_click.equals("Complain", true)) {
            complainFragment = ComplainFragment()
            addFrag(
                complainFragment!!,
                preferenceManager.getJSONKeyStringObject("complaints"),
                0)

        } else if (Notification_click.equals("election", true)) {
            addFrag(
                ElectionFragment(),
                preferenceManager.getJSONKeyStringObject("election"),
                0)

        } else if (Notification_click.equals("vottingactivity", true)) {
            addFrag(PollFragment(), preferenceManager.getJSONKeyStringObject("polls"), 0)

        } else if (Notification_click.equals("announcement", true)) {
            noticeBoardFragment = NoticeBoardFragment()
            addFrag(
                noticeBoardFragment!!,
                preferenceManager.getJSONKeyStringObject("notice_board"),
                0)

        } else if (Notification_click.equals("documents", true)
            || Notification_click.equals("DocumentFragment", true)
        ) {
            addFrag(
                DocumentFragment(),
                preferenceManager.getJSONKeyStringObject("documents"),
                0)

        } else if (Notification_click.equals("ProfileFragment", true)) {
            addFrag(
                NewProfileFragment(),
                preferenceManager.getJSONKeyStringObject("my_profile"),
                0)

        } else if (Notification_click.equals("lostfound", true)) {
            addFrag(
                LostAndFoundFragment(),
                preferenceManager.getJSONKeyStringObject("lost_found"),
                0)

        } else if (Notification_click.equals("gallery", true)) {
            addFrag(
                NewGalleryFragment(),
                preferenceManager.getJSONKeyStringObject("ios_gallery"),
                0)

        } else if (Notification_click.equals("PropertyManagement", true)) {
            addFrag(
                PropertyPointsFragment(),
                preferenceManager.getJSONKeyStringObject("PropertyManagement"),
                0)

        } else if (Notification_click.equals("penalty", true)) {
            addFrag(PenaltyFragment(), preferenceManager.getJSONKeyStringObject("penalty"), 0)

        } else if (Notification_click.equals("Balancesheet", true)) {
            addFrag(
                BalancesheetFragment(),
                preferenceManager.getJSONKeyStringObject("balancesheets"),
                0)

        } else if (Notification_click.equals("timeline", true)) {
            // A true TIMELINE_ACCESS flag blocks the timeline here, and false opens it.
            if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                Tools.toast(this, "Access Denied", 1)
            } else {
                startActivity(Intent(this, NewsFeedActivity::class.java))
            }

        } else if (Notification_click.equals("parcel", true)) {
            if (isNewIntent) {
                isNewIntent = false;
            }
        } else if (Notification_click.equals("offer", true)) {
            if (isNewIntent) {
                isNewIntent = false;
                val i = Intent(this, OfferActivity::class.java)
                // The "offers" text serves both as the video-id lookup key and as the screen
                // title.
                i.putExtra("vid", getVidId(preferenceManager.getJSONKeyStringObject("offers")))
                i.putExtra("title", preferenceManager.getJSONKeyStringObject("offers"))
                startActivity(i)
                tools.activity_anim(this)
            }

        } else if (Notification_click.equals("discussion", true)) {
            addFrag(
                DiscussionFragment(),
                preferenceManager.getJSONKeyStringObject("discussion_forum"),
                0)

        } else if (Notification_click.equals("housie", true)) {
            startActivity(Intent(this, HosieInfoPageActivity::class.java))
            tools.activity_anim(this)
        } else if (Notification_click.equals("viewSurvey", true)) {
            addFrag(SurveyFragment(), preferenceManager.getJSONKeyStringObject("survey"), 0)

        } else if (Notification_click.equals("wallet", true)) {
            menuMyWallet()
        } else if (Notification_click.equals("referVendor", true)) {
            addFrag(
                ReferVendorFragment(),
                preferenceManager.getJSONKeyStringObject("refer_vendor"),
                0)

        } else if (Notification_click.equals("referAssociation", true)) {
            addFrag(
                ViewRefeAssociationFragment(),
                preferenceManager.getJSONKeyStringObject("refer_association"),
                0)
        } else if (Notification_click.equals("dailynews", true)) {
            addFrag(
                DailyNewsTypeFragment(),
                preferenceManager.getJSONKeyStringObject("daily_news"),
                0)
        } else if (Notification_click.equals("vehicle", true)) {
            addFrag(ViewVehicleFragment(), preferenceManager.getJSONKeyStringObject("vehicle"), 0)

        } else if (Notification_click.equals("birthaday_wish", true)) {
            startActivity(Intent(this, ViewBirthDayWishesActivity::class.java))
        } else if (Notification_click.equals("accessCardfragment", true)) {
            accessCardFragment = AccessCardFragment()
            addFrag(
                accessCardFragment!!,
                preferenceManager.getJSONKeyStringObject("access_card"),
                0)

        } else if (Notification_click.equals("checkListFragment", true)) {
            startActivity(Intent(this, CheckListActivity::class.java))
        } else if (Notification_click.equals("restaurantfragment", true)) {
            val i = Intent(this, OrderHistoryActivity::class.java)
            i.putExtra("title", preferenceManager.getJSONKeyStringObject("restaurant"))
            startActivity(i)

        } else if (Notification_click.startsWith("ddm_one")
            || Notification_click.startsWith("ddm_two")
            || Notification_click.startsWith("ddm_three")
            || Notification_click.startsWith("ddm_four")
            || Notification_click.startsWith("ddm_five")
        ) {
            if (Notification_click.contains("~")) {
                // Targets look like "ddm_two~15~daily_news": split gives ["ddm_two", "15",
                // "daily_news"]. The first two parts go to the fragment and the third is the key
                // for the title text. Trailing empty parts are dropped, so "ddm_one~5~" leaves
                // only two parts and opens nothing.
                var list = Notification_click.split("~").dropLastWhile { it.isEmpty() }
                if (list != null && list.size > 2) {

                    addFrag(
                        DdmTypeFragment(list[0], list[1]),
                        preferenceManager.getJSONKeyStringObject(list[2]),
                        0)

                }
            }
        } else if (Notification_click.startsWith("editor_one")
            || Notification_click.startsWith("editor_two")
            || Notification_click.startsWith("editor_three")
            || Notification_click.startsWith("editor_four")
            || Notification_click.startsWith("editor_five")
        ) {
            if (Notification_click.contains("~")) {
                // Same "prefix~value~titleKey" layout as the ddm targets. Fewer than three
                // non-empty parts opens nothing.
                var list = Notification_click.split("~").dropLastWhile { it.isEmpty() }
                if (list != null && list.size > 2) {
                    addFrag(
                        EditorFragment(list[0], list[1]),
                        preferenceManager.getJSONKeyStringObject(list[2]),
                        0)

                }
            }
        } else if (Notification_click.equals("request", true)) {
            addFrag(RequestFragment(), preferenceManager.getJSONKeyStringObject("request"), 0)
        }
    }

    /**
     * Shows the fragment in place of the home view. The `from` argument chooses the video source:
     * -1 uses VariableBag.timeVideo, and any other value uses getVidId(title).
     */
    fun addFrag(fragment: Fragment, title: String, from: Int) {
        // Clears views left in the container before the replace below installs the new fragment.
        if (dash_frag_container!!.childCount > 0) {
            dash_frag_container!!.removeAllViews()
        }
        try {
            tv_title!!.text = title
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            // With no back stack, Back does not return to the previously shown dashboard fragment.
            transaction.disallowAddToBackStack()
            transaction.replace(R.id.dash_frag_container, fragment, "MY_FRAGMENT")
            // Allows the commit after onSaveInstanceState, when a plain commit would throw. The
            // change can then be lost if the activity is recreated.
            transaction.commitAllowingStateLoss()
            home!!.visibility = View.VISIBLE
            fram_noti!!.setVisibility(View.GONE)
            voice_search!!.setVisibility(View.GONE)
            tv_title!!.visibility = View.VISIBLE
            dash_frag_container!!.visibility = View.VISIBLE
            rel_home_view!!.visibility = View.GONE
            // The player icon shows only for an id that is not "0" and is longer than 3
            // characters, so "abc" hides it and "abcd" shows it.
            if (from == -1) {
                if (VariableBag.timeVideo != null && !VariableBag.timeVideo.equals(
                        "0",
                        true
                    ) && VariableBag.timeVideo.length > 3
                ) {
                    player!!.visibility = View.VISIBLE;
                } else {
                    player!!.visibility = View.GONE;
                }
            } else {
                if (!getVidId(title).equals("0", true) && getVidId(title).length > 3) {
                    player!!.visibility = View.VISIBLE;
                } else {
                    player!!.visibility = View.GONE;
                }
            }

            // Replaced on each call, so a tap plays the video for the most recently shown title.
            player!!.setOnClickListener {
                if (from == -1) {
                    Tools.openYoutubePlayView(this, VariableBag.timeVideo)
                } else {
                    Tools.openYoutubePlayView(this, getVidId(title))
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()

        }
    }


}
