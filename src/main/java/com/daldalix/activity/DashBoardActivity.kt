/*
 * Runs the home screen: cached menu, slider and unit data from preferenceManager are shown at
 * once, then fetched again through RxJava calls whose replies are posted to the UI thread.
 * onViewReady either downloads language values or calls init. setUpDashboard then picks the
 * society, and changeSociety leads to applySocietyLogin, which stores that society's login and
 * starts the slider, menu, unit and notification loads. Menu taps, notifications, dynamic links
 * and voice search end in checkCall, forwardNotification or setClickFormFCMNotification, which
 * show a fragment through addFrag or start an activity; viewHome returns home. sId and names
 * mirror the stored society lists index by index, and isNewIntent blocks repeat launches until
 * onResume or forwardNotification resets it.
 */
package com.daldalix.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.BroadcastReceiver
import android.content.Intent
import android.view.View
import android.view.animation.Animation
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.result.ActivityResultLauncher
import androidx.appcompat.widget.Toolbar
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import butterknife.BindView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.mikhaellopez.circularimageview.CircularImageView
import com.daldalix.R
import com.daldalix.accesscard.AccessCardFragment
import com.daldalix.adapter.CircularsHomeAdapter
import com.daldalix.adapter.HomeMenuAdapter
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.compaint.ComplainFragment
import com.daldalix.document.DocumentFragment
import com.daldalix.exoplayer.ExoPlayerView
import com.daldalix.fragment.AdvertismentDialogFragment
import com.daldalix.fragment.NoticeBoardFragment
import com.daldalix.helper.UnitItem
import com.daldalix.loastandfound.LostAndFoundFragment
import com.daldalix.loopingviewpager.LoopingViewPager
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator
import com.daldalix.networkResponce.CommonResponse
import com.daldalix.networkResponce.HomeMenuResponse
import com.daldalix.networkResponce.SliderResponse
import com.daldalix.paypackage.PayPackageFragment
import com.daldalix.timeline.NewsFeedFragment
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.InternetConnection

import io.github.hyuwah.draggableviewlib.DraggableListener
import java.util.ArrayList

import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView
import android.Manifest
import android.os.Bundle
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.daldalix.NewProfile.NewProfileFragment
import com.daldalix.RenewPaymentHistory.RenewPaymentHistoryFragment
import com.daldalix.askPermission.PermissionHandler
import com.daldalix.askPermission.Permissions
import com.daldalix.associationAbout.AssociationAboutFragment
import com.daldalix.associationDetails.AssociationDetailsFragment
import com.daldalix.bill.BillsFragment
import com.daldalix.buysell.fragment.BuySellFragment
import com.daldalix.chat.ChatMainActivity
import com.daldalix.checkList.CheckListActivity
import com.daldalix.classified.fragment.ClassifiedFragment
import com.daldalix.dailyNews.DailyNewsTypeFragment
import com.daldalix.ddm_menu.DdmTypeFragment
import com.daldalix.discussion.DiscussionFragment
import com.daldalix.election.ElectionFragment
import com.daldalix.entertainment.EntertainmentFragment
import com.daldalix.events.EventsFragment
import com.daldalix.facility.FacilityFragment
import com.daldalix.finBook.KhataBookFragment
import com.daldalix.fragment.BalancesheetFragment
import com.daldalix.fragment.ContactsFincasysFragment
import com.daldalix.fragment.EmergencyNumberFragment
import com.daldalix.fragment.SearchOccupationFragment
import com.daldalix.gallery.NewGalleryFragment
import com.daldalix.geoTag.GeoTagActivity
import com.daldalix.menuEditor.EditorFragment
import com.daldalix.mynote.MyNotesActivity
import com.daldalix.offer.activity.OfferActivity
import com.daldalix.penalty.PenaltyFragment
import com.daldalix.pinLocker.LockPinDialogFragment
import com.daldalix.pinLocker.PinListener
import com.daldalix.poll.PollFragment
import com.daldalix.property.fragment.PropertyPointsFragment
import com.daldalix.propertyTransfer.PropertyTransferFragment
import com.daldalix.referAssociation.ViewRefeAssociationFragment
import com.daldalix.referVendor.ReferVendorFragment
import com.daldalix.reminder.ReminderActivity
import com.daldalix.requests.RequestFragment
import com.daldalix.restaurant.order.OrderHistoryActivity
import com.daldalix.serviceProviderOld.ServiceProviderFragment
import com.daldalix.settings.SettingsActivity
import com.daldalix.sos.SOSSelectFragment
import com.daldalix.survey.SurveyFragment
import com.daldalix.timeline.NewsFeedActivity
import com.daldalix.transaction.TransactionActivity
import com.daldalix.utility.UtilityFragment
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import com.daldalix.vehicle.ViewVehicleFragment
import com.daldalix.viewAllMembers.NewViewAllMembersActivity
import android.app.NotificationManager
import android.content.Context
import android.content.DialogInterface
import android.content.IntentSender
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View.GONE
import android.view.View.VISIBLE
import android.view.Window
import android.widget.Button
import android.widget.Toast
import com.google.android.gms.common.api.ResolvableApiException
import com.google.android.gms.location.LocationSettingsStatusCodes
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson
import com.daldalix.utils.DismissDialogListener
import com.daldalix.adapter.ImageSliderInfiniteAdapter
import com.daldalix.fragment.ActivityHome
import com.daldalix.network.RestCall
import com.daldalix.network.RestClient
import com.daldalix.utils.FincasysDialog
import com.daldalix.wallet.WalletHomeActivity
import com.daldalix.utils.GzipUtils
import com.daldalix.utils.OnSingleClickListener
import com.daldalix.videoplay.FullscreenVideoActivity
import com.daldalix.youtubeiframe.YoutubeIframeActivity
import rx.Subscriber
import rx.android.schedulers.AndroidSchedulers
import rx.schedulers.Schedulers
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.daldalix.networkResponce.LoginResponse
import com.daldalix.registration.SelectBlockRegistrationActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import android.os.Build
import androidx.appcompat.app.AlertDialog
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateOptions
import com.daldalix.networkResponce.MyUnitResponse
import java.text.ParseException
import java.util.Date
import android.net.Uri
import android.provider.Settings
import android.util.Log
import androidx.core.view.GravityCompat
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.daldalix.timeline.SingleFeedActivity
import java.util.Objects
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.speech.RecognizerIntent
import android.view.animation.AnimationUtils
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.res.ResourcesCompat
import com.google.android.material.snackbar.Snackbar
import com.daldalix.fireChat.OnlineOffline
import com.daldalix.memberProfile.NewMemberDetailsActivity
import com.daldalix.networkResponce.HomeMenuResponse.Appmenu
import com.daldalix.networkResponce.NotificationCountResponse
import com.daldalix.networkResponce.ServiceProviderDetailsResponse
import com.daldalix.serviceProvider.ServiceProviderMoreDetailActivity
import com.daldalix.utils.AsyncTaskCoroutine
import com.daldalix.utils.FileUtils
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.google.android.material.snackbar.SnackbarContentLayout
import com.daldalix.NewProfile.businessCard.BusinessCardActivity
import com.daldalix.networkResponce.ReminderResponse
import com.daldalix.reminder.ReminderDialog
import com.daldalix.seasonalGreetingsNew.ListOfGreetingsActivity
import java.util.HashMap
import java.util.Locale
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import com.daldalix.adapter.HappyBirthdayAdapter
import com.daldalix.adapter.MemberHomeAdapter
import com.daldalix.adapter.VendorHomeAdapter
import com.daldalix.birthdaywishes.ViewUpcomingBirthdayActivity
import com.daldalix.fragment.MySocietyListFragment
import android.view.WindowManager
import androidx.core.app.NotificationManagerCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentTransaction
import butterknife.OnClick
import com.google.firebase.firestore.CollectionReference
import com.google.firebase.firestore.FirebaseFirestore
import com.daldalix.AppLevel
import com.daldalix.birthdaywishes.ViewBirthDayWishesActivity
import com.daldalix.fireChat.model.MembersData
import com.daldalix.housie.HosieInfoPageActivity
import com.daldalix.utils.AndroidUtilities
import com.daldalix.utils.AsyncTaskExecutorService
import android.content.ClipData
import android.content.ClipDescription
import android.content.IntentFilter
import android.graphics.BitmapFactory
import android.view.MenuItem
import java.io.FileOutputStream
import java.io.File
import androidx.core.content.FileProvider
import android.graphics.Bitmap
import android.net.ConnectivityManager
import androidx.activity.OnBackPressedCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.ActionBarDrawerToggle
import com.google.firebase.analytics.FirebaseAnalytics
import com.daldalix.discussion.DiscussionDetailsActivity
import com.daldalix.utils.AppSignatureHelper
import com.daldalix.utils.Delegate
import com.daldalix.addMoreSociety.AddMoreSelectSocietyActivity
import java.net.MalformedURLException
import java.net.URL
import org.jsoup.helper.HttpConnection
import org.jsoup.helper.Validate
import org.jsoup.nodes.Document
import org.jsoup.select.Collector
import org.jsoup.select.Evaluator

@SuppressLint() public class DashBoardActivity : BaseActivityClass(), NavigationView.
OnNavigationItemSelectedListener, ConnectivityListner.OnCustomStateListener, View.OnClickListener, DraggableListener, ActivityHome {
    @BindView(R.id.drawer_layout)
    lateinit var drawer: DrawerLayout

    @BindView(R.id.    nav_view)
    lateinit var navigationView: NavigationView

    @BindView(R.id.video_view)
    lateinit var video_view: ExoPlayerView
    
    /**
     * Back control in the header. addFrag and setContentFragment show it and viewHome hides it, so
     * its visibility follows whether a dashboard fragment is on screen.
     */
    @BindView(R.id.home)
    @JvmField
    var home: ImageView? = null
    
    @BindView(R.id.iv_chatCount)
    lateinit var  iv_chatCount : ImageView

    @JvmField
    @BindView(R.id.rel_timline_menu)
    var rel_timline_menu: RelativeLayout? = null

    @BindView(R.id.recy_members)
    lateinit var  recy_members : RecyclerView
  
    @BindView(R.id.tv_member)
    lateinit var tv_member : FincasysTextView

    @BindView(R.id.tv_view_all_members)
    lateinit var tv_view_all_members : FincasysTextView
    
    @BindView(R.id.tv_vendor)
    lateinit var tv_vendor : FincasysTextView
    
    @BindView(R.id.recy_vendor)
    lateinit var  recy_vendor : RecyclerView 
    
    @BindView(R.id.tv_view_all_vendor)
    lateinit var tv_view_all_vendor : FincasysTextView
    
    @BindView(R.id.tv_birthday)
    lateinit var tv_birthday : FincasysTextView
    
    @BindView(R.id.recy_birthday)
    lateinit var  recy_birthday : RecyclerView
    
    @BindView(R.id.tv_view_all_birthday)
    lateinit var tv_view_all_birthday : FincasysTextView
    
    @JvmField
    @BindView(R.id.user_profile)
    var user_profile: CircularImageView? = null
    
    @BindView(R.id.search_member)
    @JvmField
    var search_member: ImageView? = null
    
    @BindView(R.id.voice_search)
    lateinit var  voice_search : ImageView
    
    @BindView(R.id.tv_userName)
    lateinit var tv_userName : FincasysTextView
    
    @BindView(R.id.rel_nav_view)
    lateinit var rel_nav_view : RelativeLayout
    
    @JvmField
    @BindView(R.id.tv_update)
    var tv_update: FincasysTextView? = null
    
    @BindView(R.id.player)
    lateinit var  player : ImageView
    
    @BindView(R.id.img_close_video)
    lateinit var img_close_video : ImageView

    @BindView(R.id.lin_nav)
    lateinit var  lin_nav : LinearLayout
    
    @BindView(R.id.lyt_social_link)
    lateinit var lyt_social_link : LinearLayout
    
    @JvmField
    @BindView(R.id.img_facebook)
    var img_facebook: ImageView? = null
    
    @JvmField
    @BindView(R.id.img_youtube)
    var img_youtube: ImageView? = null
    
    @JvmField
    @BindView(R.id.img_linkedin)
    var img_linkedin: ImageView? = null
    
    @JvmField
    @BindView(R.id.img_twitter)
    var img_twitter: ImageView? = null
    
    @JvmField
    @BindView(R.id.img_instagram)
    var img_instagram: ImageView? = null
    
    @BindView(R.id.txt_assocation_url)
    lateinit var txt_assocation_url : FincasysTextView
    
    @BindView(R.id.ps_bar)
    lateinit var  ps_bar : ProgressBar
    
    @BindView(R.id.iv_not)
    lateinit var iv_not : ImageView
    
    /**
     * Unit selector row. Its click handler is set by setUnitListener only after a units reply
     * arrives, and tenantAgreementOver's change-unit button triggers it through performClick.
     */
    @BindView(R.id.lin_select_unit)
    lateinit var  lin_select_unit : LinearLayout
    
    /**
     * Society selector row. setSocietyListener binds it, and both the deactivated-account dialog
     * and the tenant-agreement dialog trigger it through performClick.
     */
    @BindView(R.id.lin_select_society)
    lateinit var lin_select_society : LinearLayout
    
    @BindView(R.id.tv_spin_unit_name)
    lateinit var  tv_spin_unit_name : FincasysTextView
    
    @BindView(R.id.tv_spin_society_name)
    lateinit var tv_spin_society_name : FincasysTextView

    /**
     * Notification icon. setUpDashboard gives it the handler that opens the notification list, and
     * checkCall's "notification" key reuses that handler through performClick.
     */
    @BindView(R.id.fram_noti)
    lateinit var fram_noti : FrameLayout

    /**
     * Holds the fragment placed by addFrag or setContentFragment. viewHome only hides this
     * container and does not remove the fragment inside it.
     */
    @BindView(R.id.dash_frag_container)
    @JvmField
    var dash_frag_container: FrameLayout? = null

    @BindView(R.id.tv_title)
    lateinit var tv_title : TextView

    /**
     * Unread badge. loadNotificationCount shows it for a count above 0. viewHome,
     * forwardNotification and applySocietyLogin hide it until the next count arrives.
     */
    @BindView(R.id.tv_noti_count)
    lateinit var tv_noti_count : TextView

    @BindView(R.id.lin_slider_view)
    lateinit var  lin_slider_view : LinearLayout

    @JvmField
    @BindView(R.id.tvBuildingName)
    var tvBuildingName: TextView? = null

    @JvmField
    @BindView(R.id.tvUnitName)
    var tvUnitName: TextView? = null

    @BindView(R.id.rel_timeline_menu2)
    lateinit var  rel_timeline_menu2: RelativeLayout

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
    @BindView(R.id.tvMyWallet)
    var tvMyWallet: TextView? = null

    @JvmField
    @BindView(R.id.tvMenuMyTransection)
    var tvMenuMyTransection: FincasysTextView? = null

    @JvmField
    @BindView(R.id.tvMenuMyActivity)
    var tvMenuMyActivity: TextView? = null

    @BindView(R.id.menuMyWallet)
    @JvmField
    var menuMyWallet: LinearLayout? = null

    @BindView(R.id.menuMyActivity)
    lateinit var menuMyActivity : LinearLayout

    /**
     * Looping slider. getSliderData sets its adapter and starts auto scroll, and onResume resumes
     * auto scroll each time the screen returns.
     */
    @BindView(R.id.viewPager)
    lateinit var  viewPager : LoopingViewPager

    @BindView(R.id.indicator)
    lateinit var indicator : CustomShapePagerIndicator

    @JvmField
    @BindView(R.id.rlt_char)
    var rlt_char: RelativeLayout? = null

    @BindView(R.id.lin_chat)
    lateinit var lin_chat : LinearLayout

    @BindView(R.id.lin_circular_data)
    lateinit var  lin_circular_data: LinearLayout

    @BindView(R.id.lin_circular_support)
    lateinit var lin_circular_support : LinearLayout

    @BindView(R.id.tv_circuler)
    lateinit var tv_circuler : FincasysTextView

    @BindView(R.id.recy_circuler)
    lateinit var  recy_circuler: RecyclerView

    @BindView(R.id.tv_view_all_circuler)
    lateinit var tv_view_all_circuler : FincasysTextView

    @JvmField
    @BindView(R.id.tv_logout)
    var tv_logout: TextView? = null

    @JvmField
    @BindView(R.id.txtChar)
    var txtChar: FincasysTextView? = null

    @BindView(R.id.lin_member_data)
    lateinit var  lin_member_data: LinearLayout

    @BindView(R.id.lin_vendor)
    lateinit var lin_vendor : LinearLayout

    @BindView(R.id.tv_block_name)
    lateinit var  tv_block_name : FincasysTextView

    @JvmField
    @BindView(R.id.tv_menu_name)
    var tv_menu_name: TextView? = null

    @JvmField
    @BindView(R.id.profile_progress)
    var profile_progress: ProgressBar? = null

    @JvmField
    @BindView(R.id.tv_profile_per)
    var tv_profile_per: TextView? = null

    @JvmField
    @BindView(R.id.lin_home)
    var lin_home: LinearLayout? = null

    @BindView(R.id.lin_time_b_menu)
    lateinit var  lin_time_b_menu : LinearLayout

    @BindView(R.id.lin_birthday_data)
    lateinit var lin_birthday_data : LinearLayout

    @JvmField
    @BindView(R.id.lin_complete_profile)
    var lin_complete_profile: LinearLayout? = null

    @JvmField
    @BindView(R.id.tv_profile_title)
    var tv_profile_title: FincasysTextView? = null

    @BindView(R.id.iv_bottom_home_icon)
    lateinit var  iv_bottom_home_icon : ImageView

    @JvmField
    @BindView(R.id.tv_bottom_home_title)
    var tv_bottom_home_title: FincasysTextView? = null

    @BindView(R.id.iv_bTime)
    lateinit var  iv_bTime : ImageView

    @JvmField
    @BindView(R.id.tv_bottom_time_title)
    var tv_bottom_time_title: FincasysTextView? = null

    @BindView(R.id.iv_bottom_geoTag_icon)
    lateinit var  iv_bottom_geoTag_icon : ImageView

    @JvmField
    @BindView(R.id.tv_bottom_geoTag_title)
    var tv_bottom_geoTag_title: FincasysTextView? = null

    @BindView(R.id.iv_bottom_chat_icon)
    lateinit var  iv_bottom_chat_icon : ImageView

    @JvmField
    @BindView(R.id.tv_bottom_chat_title)
    var tv_bottom_chat_title: FincasysTextView? = null

    @BindView(R.id.iv_bottom_greeting_icon)
    lateinit var  iv_bottom_greeting_icon : ImageView

    @JvmField
    @BindView(R.id.tv_bottom_greeting_title)
    var tv_bottom_greeting_title: FincasysTextView? = null

    @JvmField
    @BindView(R.id.lin_greeting)
    var lin_greeting: LinearLayout? = null

    @BindView(R.id.lin_add_asso)
    lateinit var  lin_add_asso : LinearLayout

    @JvmField
    @BindView(R.id.lin_geoTag)
    var lin_geoTag: LinearLayout? = null

    @BindView(R.id.tv_share)
    lateinit var  tv_share : TextView

    @JvmField
    @BindView(R.id.tv_menu_profile)
    var tv_menu_profile: TextView? = null

    @BindView(R.id.lin_add_area)
    lateinit var  lin_add_area : LinearLayout

    @BindView(R.id.tv_add_more_society)
    lateinit var tv_add_more_society : TextView

    @BindView(R.id.tv_add_more_unit)
    lateinit var  tv_add_more_unit : TextView

    @BindView(R.id.recy_home_menu)
    lateinit var recyclerView : RecyclerView

    @BindView(R.id.rel_timline_noti)
    lateinit var  rel_timline_noti : RelativeLayout

    @BindView(R.id.tv_noti_count_timeline)
    lateinit var tv_noti_count_timeline : TextView

    @JvmField
    @BindView(R.id.tv_version)
    var tv_version: TextView? = null

    @BindView(R.id.timelineCount)
    lateinit var timelineCount : ImageView

    @BindView(R.id.iv_not_timeline)
    lateinit var  iv_not_timeline : ImageView

    /**
     * Home content. onBackPress checks whether it is visible to decide between the exit dialog and
     * returning to the home view.
     */
    @BindView(R.id.rel_home_view)
    @JvmField
    var rel_home_view: RelativeLayout? = null

    @BindView(R.id.toolbar)
    lateinit var  toolbar : Toolbar

    @BindView(R.id.view_dragg)
    lateinit var view_dragg : RelativeLayout

    /**
     * Timeline save control in the header. viewHome, forwardNotification and onResume hide it when
     * the timeline is not in front.
     */
    @BindView(R.id.iv_save_post)
    lateinit var  iv_save_post : ImageView


    var BirthdaydialogBuilder: Dialog? = null
    /**
     * The advertisement dialog last shown. showAdvertisement keeps it here so that a second dialog
     * is not opened while this one is visible.
     */
    var advertismentDialogFragment: AdvertismentDialogFragment? = null

    lateinit var homeMenuResponse: HomeMenuResponse

    /**
     * True while a VPN dialog is up, so that VPN checks across the screen open at most one dialog.
     * Only setUpDashboard's non-VPN branch and callThisMethod set it back to false.
     */
    var isVPNVisible = false
     /**
      * Version dialog created in onViewReady. tv_update shows it, and handleVersionCheck calls
      * StopLoading on it with the comparison result.
      */
     lateinit var checkAppVersionFragment : CheckAppVersionFragment
    /**
     * Request code passed with the update flow started by startUpdate.
     */
    var MY_REQUEST_CODE = 654
    /**
     * Suggestion grid and empty-state image of the voice search dialog. searchMethoughtVoice binds
     * both before onVoiceSearchResult reads them.
     */
    private lateinit var recySuggest: RecyclerView
    private lateinit var img_no_data_found: ImageView
    /**
     * Slider entries currently shown. getSliderData replaces this list with a new one at the start
     * of every call.
     */
    @JvmField
    var sliderImgs: MutableList<SliderResponse.Slider>? = null
    /**
     * Set to true on every path through getSliderData's cache read, including when that read
     * throws.
     */
    @JvmField
    var sliderCheck = false
    /**
     * Adapter of the circulars row. The snap helper reads this field on each snap, so a later call
     * that assigns a new adapter is picked up without attaching a new helper.
     */
    lateinit var circularsHomeAdapter: CircularsHomeAdapter
    /**
     * Grid adapter, created once by getMenuData and then only updated. checkCall and
     * setIsNewNotification index its list, so both need it to be initialized first.
     */
    lateinit var homeMenuAdapter: HomeMenuAdapter


    /**
     * These strings stay null until they are assigned, so readers check them or assert them
     * non-null.
     */
    var unitIdCurrent: String? = null
    /**
     * Set in onViewReady from the app's signature list and sent with each getVersion request.
     */
    var signature: String? = null
    /**
     * Whether a menu reply may change the home menu's span lookup. It is never cleared.
     */
    @JvmField
    var applyMenuSpanLookup = true
    /**
     * The deactivated-account dialog built last. loadMyUnits checks isInitialized before closing
     * it.
     */
    private lateinit var deActiveDialog: Dialog
    /**
     * Grid layout of the home menu, rebuilt with 3 columns on every getMenuData call.
     */
    lateinit var layoutManager: GridLayoutManager
    @JvmField
    var menuList: HomeMenuResponse? = null

    /**
     * Connectivity receiver. onResume registers it and onStop unregisters it.
     */
    private val mybroadcast: BroadcastReceiver = InternetConnection()
    /**
     * Fixed entries built in onViewReady so that voice search can reach the timeline, chat,
     * settings and other screens missing from the server menu.
     */
    private val localListMenu: MutableList<HomeMenuResponse.Appmenu> = ArrayList()

    /**
     * When false, the member list, offers and notification screens are not started again. Each
     * launch clears it, and onResume and forwardNotification set it back to true.
     */
    private var isNewIntent = true
    /**
     * Society names, kept index-aligned with sId. Every removal takes the same index from both
     * lists.
     */
    var names: ArrayList<String>? = null
    /**
     * Stored society ids. setUpDashboard reloads them from preferences, and the logout paths write
     * them back after a removal.
     */
    var sId: ArrayList<String> = ArrayList()
    /**
     * The last logout reply decoded from the server. Its status decides whether the logout goes
     * ahead.
     */
    @JvmField
    var commonResponse: CommonResponse? = null
    /**
     * Used only when "isMore" is false, to write a one-element society list for the current
     * society.
     */
    lateinit var societyIds: ArrayList<String>
    lateinit var societyNames: ArrayList<String>
    /**
     * No-internet bottom sheet. It is built once in setUpDashboard and shown or cancelled by
     * stateChanged.
     */
    lateinit var dialog: BottomSheetDialog

    /**
     * Launcher for NotificationActivity. Its result can ask the open notification list to reload.
     */
    lateinit var waitResultForNotificationActivity: ActivityResultLauncher<Intent?>
    private val REQUEST_CHECK_SETTINGS = 0

    /**
     * Dialog reused for voice search. searchMethoughtVoice sets its layout on each use.
     */
    lateinit var dialogBuilder: Dialog
    /**
     * Rows for the unit picker, rebuilt from each units response in the same order as its units
     * list.
     */
    private lateinit var rowItems: MutableList<UnitItem>

    /**
     * Paths of shared images for the timeline, replaced with a new list on each share.
     */
    internal lateinit var filePaths: MutableList<String>
    /**
     * Index into sId of the society that logoutFromAllSociety removes next. setUpDashboard sets it
     * to the last index.
     */
    @JvmField
    var indexSociety = 0

    /**
     * Launcher for unit registration. Its callback is empty.
     */
    lateinit var waitResultForSelectBlockRegistrationActivity: ActivityResultLauncher<Intent?>
    /**
     * Launcher for speech input. Only RESULT_OK results reach onVoiceSearchResult.
     */
    lateinit var waitResultForVoice: ActivityResultLauncher<Intent?>
    lateinit var myAnim: Animation

    /**
     * Play update manager created in setUpDashboard. popupSandbarForCompleteUpdate checks
     * isInitialized before using it.
     */
    lateinit var appUpdateManager: AppUpdateManager
    /**
     * Holds the tenant-agreement dialog. The unit and society pickers close it before switching.
     */
    private var appUpdateDialog: Dialog? = null
    /**
     * These fragments stay null until they are created (newsFeedFragment is lateinit), so code
     * that may run before then checks them first instead of touching them directly.
     */
    //Complaints Fragment
    private var complainFragment: ComplainFragment? = null
    private lateinit var newsFeedFragment: NewsFeedFragment
    private var lostAndFoundFragment: LostAndFoundFragment? = null
    private var accessCardFragment: AccessCardFragment? = null
    //Notice Board Fragment
    private var noticeBoardFragment: NoticeBoardFragment? = null
    /**
     * Renew-plan dialog created in onViewReady. loadMyUnits shows it when the association's
     * package has expired.
     */
    var payPackageFragment: PayPackageFragment? = null
    lateinit var waitResultForEditTimeLine: ActivityResultLauncher<Intent?>
    //Document Fragment
    private var documentFragment: DocumentFragment? = null
    // The notification list while it is shown, so a refresh can reload it.
    private var privateClassNotificationFragment: NotifiactionFragment? = null

    /**
     * Show-case queue and its three steps, built by setShowCase. skipAllShowCases reads the queue,
     * so it needs setShowCase to have run.
     */
    private lateinit var queue: FancyShowCaseQueue
    private lateinit var fancyShowCaseViewNotification: FancyShowCaseView
    private lateinit var fancyShowCaseViewChat: FancyShowCaseView
    private lateinit var fancyShowCaseViewTimeline: FancyShowCaseView







    /**
     * Opens goInrent only after the device location settings satisfy the request built here. When
     * the check fails with an ApiException the resolution dialog is offered where available and
     * the screen stays closed, so callers must not rely on the target activity starting.
     */
    private fun EnableGPSAutoManually(goInrent:Intent) {
        // The request is used only to ask the settings client whether high-accuracy location at a
        // 5000 ms interval can be served. No location updates are requested here.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5 * 1000L).setMinUpdateIntervalMillis(5 * 1000L).build()

        // setNeedBle(false) leaves the Bluetooth scanning setting out of the check.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setNeedBle(false)

        // The check runs asynchronously, so EnableGPSAutoManually returns before the target
        // activity starts or any resolution dialog appears.
        val result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        result.addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(task: Task<LocationSettingsResponse>) {

                try {
                    // getResult, given ApiException as the type, rethrows a failed check as that
                    // exception, which sends control to the catch and on to onEnableGpsResult.
                    task.getResult(ApiException::class.java)
                    // All location settings are satisfied, so the target screen can be opened.

                    startActivity(goInrent)

                } catch (exception: ApiException) {
                    // Location settings are not satisfied; the target screen is not opened and a
                    // resolution dialog is offered where one is available.
                    onEnableGpsResult(goInrent, task)
                }

            }
        })
    }

    /**
     * Routes a menu key to its screen. name is compared, ignoring case, against each known key in
     * order, and the first match wins. menu_type "1" or "3" on appmenu is tested only after the
     * keys listed above it, and a key that matches nothing does nothing. pos is the grid row whose
     * new mark is cleared, or -1 when the call comes from outside the grid. title becomes the
     * header text and is also the lookup for getVidId.
     */
    fun checkCall(pos: Int, name: String, title: String,icon:String,menuId:String,
                           appmenu: HomeMenuResponse.Appmenu?) {
        // Analytics is sent before the VPN check, so a tap is counted even when the VPN dialog
        // stops it.
        AddMenuAnalytics(menuId)
        // While a VPN is active nothing opens. A dialog appears only if isVPNVisible shows none is
        // already up.
        if (Tools.vpn(this@DashBoardActivity)){
            if (!isVPNVisible) {
                isVPNVisible = true
                showVPNDialog()
            }
        }else {
            // The entry's icon is stored in preferences before any screen opens.
            preferenceManager.setNoDataIcon(icon)
            if (pos != -1) {
                // Clears the row's new-notification mark, set by setIsNewNotification, and redraws
                // only that row. pos must be a valid index into homeMenuAdapter.list.
                homeMenuAdapter.list.get(pos).setSetNewNotification(false)
                homeMenuAdapter.notifyItemChanged(pos)
            }
            if (name.equals("MemberFragment", ignoreCase = true)) {
                // Only the first tap starts the member list. Later taps are ignored until onResume
                // sets isNewIntent back to true.
                if (isNewIntent) {
                    isNewIntent = false
                    val intent = Intent(this@DashBoardActivity, NewViewAllMembersActivity::class.java)
                    intent.putExtra("vid", getVidId(title))
                    intent.putExtra("title", title)
                    startActivity(intent)
                }
            } else if (name.equals("AnnouncementFragment", ignoreCase = true)) {
                // The instance is kept in noticeBoardFragment. Complaint, document, lost-and-found
                // and access-card fragments are kept the same way, so the refresh methods reach
                // the instance on screen.
                addFrag(NoticeBoardFragment().also { noticeBoardFragment = it }, title, 0)
            } else if (name.equals("EventDetailsFragment", ignoreCase = true)) {
                addFrag(EventsFragment(), title, 0)
            } else if (name.equals("ServiceProviderFragment", ignoreCase = true)) {
                addFrag(ServiceProviderFragment(), title, 0)
            } else if (name.equals("FacilityFragment", ignoreCase = true)) {
                addFrag(FacilityFragment(), title, 0)
            } else if (name.equals("ComplainFragment", ignoreCase = true)) {
                addFrag(ComplainFragment().also { complainFragment = it }, title, 0)
            } else if (name.equals("BillsFragment", ignoreCase = true)) {
                addFrag(BillsFragment(0), title, 0)
            } else if (name.equals("PollFragment", ignoreCase = true)) {
                addFrag(PollFragment(), title, 0)
            } else if (name.equals("BalancesheetFragment", ignoreCase = true)) {
                addFrag(BalancesheetFragment(), title, 0)
            } else if (name.equals("ElectionFragment", ignoreCase = true)) {
                addFrag(ElectionFragment(), title, 0)
            } else if (name.equals("DocumentFragment", ignoreCase = true)) {
                addFrag(DocumentFragment().also { documentFragment = it }, title, 0)
            } else if (name.equals("EmergencyNumberFragment", ignoreCase = true)) {
                addFrag(EmergencyNumberFragment(), title, 0)
            } else if (name.equals("GalleryFragment", ignoreCase = true)) {
                addFrag(NewGalleryFragment(), title, 0)
            } else if (name.equals("BuildingDetailsFragment", ignoreCase = true)) {
                addFrag(AssociationDetailsFragment(), title, 0)
            } else if (name.equals("AsscociationAboutFragment", ignoreCase = true)) {
                addFrag(AssociationAboutFragment(), title, 0)
            } else if (name.equals("OfferActivity", ignoreCase = true)) {
                if (isNewIntent) {
                    isNewIntent = false
                    val intent = Intent(this@DashBoardActivity, OfferActivity::class.java)
                    intent.putExtra("vid", getVidId(title))
                    intent.putExtra("title", title)
                    startActivity(intent)
                    tools.activity_anim(this@DashBoardActivity)
                }
            } else if (name.equals("ProfileFragment", ignoreCase = true)) {
                addFrag(NewProfileFragment(), title, 0)
            } else if (name.equals("ContactsFincasysFragment", ignoreCase = true)) {
                addFrag(ContactsFincasysFragment(), title, 0)
            } else if (name.equals("LostAndFoundFragment", ignoreCase = true)) {
                addFrag(LostAndFoundFragment().also { lostAndFoundFragment = it }, title, 0)
            } else if (name.equals("SearchOccupationFragment", ignoreCase = true)) {
                addFrag(SearchOccupationFragment(), title, 0)
            } else if (name.equals("PenaltyFragment", ignoreCase = true)) {
                addFrag(PenaltyFragment(), title, 0)
            } else if (name.equals("ClassifiedFragment", ignoreCase = true)) {
                addFrag(ClassifiedFragment(), title, 0)
            } else if (name.equals("PaidBuySellFragment", ignoreCase = true)) {
                addFrag(BuySellFragment(), title, 0)
            } else if (name.equals("SurveyFragment", ignoreCase = true)) {
                addFrag(SurveyFragment(), title, 0)
            } else if (name.equals("KhataBookFragment", ignoreCase = true)) {
                addFrag(KhataBookFragment(), title, 0)
            } else if (name.equals("EntertainmentFragment", ignoreCase = true)) {
                addFrag(EntertainmentFragment(title), title, 0)
            } else if (name.equals("DiscussionFragment", ignoreCase = true)) {
                addFrag(DiscussionFragment(), title, 0)
            } else if (name.equals("UtilityFragment", ignoreCase = true)) {
                addFrag(UtilityFragment(), title, 0)
            } else if (name.equals("PropertyTransferFragment", ignoreCase = true)) {
                addFrag(PropertyTransferFragment(), title, 0)

            } else if (name.equals("profile", ignoreCase = true)) {
                // The profile title comes from the language key my_profile, not from the tapped
                // entry.
                addFrag(
                    NewProfileFragment(),
                    preferenceManager.getJSONKeyStringObject("my_profile"),
                    0
                )
            } else if (name.equals("timeline", ignoreCase = true)) {
                // TIMELINE_ACCESS true means access is denied. The chat branch below reads
                // CHAT_ACCESS the same way.
                if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                    Tools.toast(this@DashBoardActivity, "Access Denied", VariableBag.ERROR)
                } else {
                    startActivity(Intent(this, NewsFeedActivity::class.java))
                }
            } else if (name.equals("chat", ignoreCase = true)) {
                if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
                    Tools.toast(this@DashBoardActivity, "Access Denied", VariableBag.ERROR)
                } else {
                    startActivity(Intent(this, ChatMainActivity::class.java))
                    tools.activity_anim(this)

                }
            } else if (name.equals("settings", ignoreCase = true)) {
                startActivity(Intent(this, SettingsActivity::class.java))
                tools.activity_anim(this)
            } else if (name.equals("WalletHomeActivity", ignoreCase = true)) {
                menuMyWallet()
            } else if (name.equals("VisitingCardFragment", ignoreCase = true)) {
                menuMyBusinessCard()
            } else if (name.equals("SeasonalFragment", ignoreCase = true)) {
                menuSeasonalGreeting()
            } else if (name.equals("GeoFragment", ignoreCase = true)) {
                // Location permission is asked first. Only once it is granted does
                // EnableGPSAutoManually check the device settings, and GeoTagActivity opens only
                // if both succeed.
                Permissions.check(this,
                    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION),
                    getString(R.string.location_per),
                    null,
                    object : PermissionHandler() {
                        override fun onGranted() {
                            EnableGPSAutoManually(Intent(this@DashBoardActivity, GeoTagActivity::class.java))
                        }
                    })

            } else if (name.equals("notification", ignoreCase = true)) {
                // Reuses the click handler that setUpDashboard puts on fram_noti, which opens the
                // notification list. Before that handler is set, the click does nothing.
                fram_noti.performClick()
            } else if (name.equals("my_activities", ignoreCase = true)) {
                startActivity(Intent(this, MyActivity::class.java))
            } else if (name.equals("my_transaction", ignoreCase = true)) {
                startActivity(Intent(this, TransactionActivity::class.java))
            } else if (name.equals("reminder", ignoreCase = true)) {
                startActivity(Intent(this, ReminderActivity::class.java))
            } else if (name.equals("notes", ignoreCase = true)) {
                startActivity(Intent(this, MyNotesActivity::class.java))
            }else if (name.equals("SosFragment", ignoreCase = true)) {

                // With the SOS PIN lock on, SOSSelectFragment is added only when the PIN dialog
                // calls setPinData. Without the lock it opens at once.
                if(preferenceManager.sosPinLock){
                    val myDialog = LockPinDialogFragment()
                    myDialog.show(supportFragmentManager, "")
                    myDialog.setUpInterface(object : PinListener {
                        override fun setPinData(data: Bundle?) {
                            addFrag(SOSSelectFragment(), title, 0)
                        }
                    })
                }else{
                    addFrag(SOSSelectFragment(), title, 0)
                }

            } else if (name.equals("vehiclefragment", ignoreCase = true)) {
                addFrag(ViewVehicleFragment(), title, 0)
            } else if (name.equals("dailynewsfragment", ignoreCase = true)) {
                addFrag(DailyNewsTypeFragment(), title, 0)
            } else if (name.equals("renewPaymentfragment", ignoreCase = true)) {
                addFrag(RenewPaymentHistoryFragment(), title, 0)

            } else if (name.equals("referVendorfragment", ignoreCase = true)) {
                addFrag(ReferVendorFragment(), title, 0)
            }
            else if (name.equals("referAssociationfragment", ignoreCase = true)) {
                addFrag(ViewRefeAssociationFragment(), title, 0)
            }else if (appmenu != null && appmenu.getMenu_type().equals("1", ignoreCase = true)) {
                addFrag(EditorFragment(appmenu), title, 0)
            }
            else if (appmenu != null && appmenu.getMenu_type().equals("3", ignoreCase = true)) {
                addFrag(DdmTypeFragment(appmenu),title,0)
            }
            else if (name.equals("accessCardfragment", ignoreCase = true)) {
                addFrag(AccessCardFragment().also { accessCardFragment = it }, title, 0)
            } else if (name.equals("checkListFragment", ignoreCase = true)) {
                startActivity(Intent(this, CheckListActivity::class.java))
            } else if (name.equals("restaurantfragment", ignoreCase = true)) {
                val intent = Intent(this@DashBoardActivity, OrderHistoryActivity::class.java)
                intent.putExtra("title", title)
                startActivity(intent)
            } else if (name.equals("RequestFragment", ignoreCase = true)) {
                addFrag(RequestFragment(), title, 0)
            } else if (name.equals("PropertyManagement", ignoreCase = true)) {
                addFrag(PropertyPointsFragment(), title, 0)
            }

        }
    }

    /**
     * Subscribes this device to the "allUser" messaging topic. The success callback
     * onLoginFirebaseDone does nothing, and a failure is not reported.
     */
    private fun checkLoginFireBase() {
        FirebaseMessaging.getInstance().subscribeToTopic("allUser")
            .addOnSuccessListener(::onLoginFirebaseDone)
        preferenceManager.getChatUserId()
    }

    /**
     * Applies the hide flags stored from the units reply, where true means hidden. The my-activity
     * and chat entries follow their own flags. The two timeline entries depend on both flags:
     * timeline not hidden shows lin_time_b_menu only; timeline and chat both hidden shows neither;
     * timeline hidden with chat shown shows rel_timeline_menu2 only.
     */
    private fun checkMenuStatusHide() {
        if (preferenceManager.getMenuMyActivity()) {
            menuMyActivity.visibility = GONE
        } else {
            menuMyActivity.visibility = VISIBLE
        }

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

    /**
     * handleVersionCheck touches dialog views, so it is posted to the UI thread whatever thread
     * delivers the text. GetVersionCode.onPostExecute is the caller.
     */
    private fun checkVersion(response: String?) {
        runOnUiThread { handleVersionCheck(response) }
    }

    /**
     * Builds a new full-screen dialog on each call and stores it in deActiveDialog, which
     * loadMyUnits closes once a usable unit is found. With isCancelable true, OK closes every
     * activity of the task; with false, OK only closes the dialog, leaving the user on the
     * dashboard to choose again.
     */
    private fun dialogShowDeactiveAccount(isCancelable: Boolean) {

        deActiveDialog = Dialog(this, android.R.style.Theme_Black)
        deActiveDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deActiveDialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        deActiveDialog.setCancelable(isCancelable)
        deActiveDialog.setContentView(R.layout.dialog_account_deactive)

        val tvTitle = deActiveDialog.findViewById<TextView>(R.id.tvDeactiveAccount)!!
        val btn_ok = deActiveDialog.findViewById<Button>(R.id.btn_ok)!!
        val btn_cancel = deActiveDialog.findViewById<Button>(R.id.btn_cancel)!!

        tvTitle.text = preferenceManager.getJSONKeyStringObject("account_deactive")
        btn_ok.text = preferenceManager.getJSONKeyStringObject("ok")

        // The change-society button is offered only when more than one society is stored. It
        // clicks lin_select_society, whose handler setSocietyListener installs.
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
            if (isCancelable) {
                finishAffinity()
            } else {
                deActiveDialog.dismiss()
            }
        }
        deActiveDialog.show()
    }

    /**
     * With more than one stored society, logs out of the current one on the server, removes it
     * from sId and names, makes the first remaining id current and calls init to rebuild. With one
     * society or none, it deletes the login session locally without a server call and closes every
     * activity.
     */
    fun checkCurrentSocietyAndLogout() {
        if (sId != null && sId!!.size > 1) {
            tools.showLoading()
            // Pending visitor notifications are cleared before the request, whether or not the
            // logout then succeeds.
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
                            if (commonResponse!!.status.equals("200", true)) {

                                try {
                                    // Removes the current society's id and the name at the same
                                    // index, so sId and names stay aligned. For example, sId [a,
                                    // b, c] with current b becomes [a, c].
                                    var i = 0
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
                                    // Overwrites the login object stored under the society being
                                    // left with an empty value.
                                    preferenceManager.setObject(
                                        preferenceManager.getSocietyId(),
                                        ""
                                    )
                                    // Both lists are written back together, so the next
                                    // setUpDashboard reads them aligned.
                                    preferenceManager.setArrayList("societyIds", sId)
                                    preferenceManager.setArrayList("societyNames", names)
                                    // The outer check required more than one id, so after the
                                    // current society is dropped, index 0 is expected to hold
                                    // another society to switch to. Any failure in this block is
                                    // caught, so the pref removal and init still run.
                                    preferenceManager.setCurrentSociety(
                                        "currentSociety",
                                        sId!![0]
                                    )
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                                // getSocietyId still returns the society being left, since only
                                // currentSociety was changed above. init then reads currentSociety
                                // in setUpDashboard and switches to it through changeSociety.
                                preferenceManager.removePref(
                                    this@DashBoardActivity,
                                    preferenceManager.getSocietyId()
                                )
                                init()
                            } else {
                                // A status other than 200 keeps the society and shows the server's
                                // message.
                                Tools.toast(
                                    this@DashBoardActivity,
                                    commonResponse!!.message,
                                    Toast.LENGTH_LONG
                                )
                            }
                        } catch (e: Exception) {
                            // Any decode or handling failure is rethrown from onNext wrapped in a
                            // RuntimeException.
                            throw RuntimeException(e)
                        }
                    }
                })
        } else {
            preferenceManager.deleteLoginSession()
            finishAffinity()
        }
    }

    /**
     * Asks for confirmation before logging out. With more than one society the dialog has three
     * choices: cancel, the current society (checkCurrentSocietyAndLogout) and all societies
     * (confirmLogoutAll). With one society, confirm leads to confirmLogoutCurrent, which clears
     * every preference after the server logout.
     */
    private fun initLogout() {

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
            dialog.setCancelClickListener(DismissDialogListener())
            dialog.setConfirmClickListener { checkCurrentSocietyAndLogout() }
            dialog.setNeutralClickListener { confirmLogoutAll(it) }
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
            dialog.setCancelClickListener(DismissDialogListener())
            dialog.setConfirmClickListener { confirmLogoutCurrent(it) }
            dialog.show()
        }
    }

    /**
     * Fetches language values for the current society, country and language through the common URL
     * client. The JSON is stored under LANGUAGE plus the society id in both preferenceManager and
     * languagePreferenceManager, then init runs. On error only the loader stops, so the dashboard
     * is not built from this call.
     */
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

    /**
     * Shows the home view and renders the cached "menuHome" menu at once, then asks the server for
     * the current menu. The reply is posted to the UI thread as MyActivityTask id 4. With no
     * cached entries, the progress bar stays until that reply or its error arrives.
     */
    private fun getMenuData() {
        viewHome()
        // A new 3-column manager is created and set on each call, so a span lookup set on an
        // earlier manager no longer applies.
        layoutManager = GridLayoutManager(this, 3)
        recyclerView.setHasFixedSize(true)
        recyclerView.layoutManager = layoutManager
        recyclerView.itemAnimator = null

        try {
            menuList = preferenceManager.getObject("menuHome", HomeMenuResponse::class.java)
            if (menuList != null && menuList!!.appmenu != null && menuList!!.appmenu.size > 0) {
                ps_bar.visibility = GONE
                recyclerView.visibility = VISIBLE

                // An existing adapter only receives the new list. The span lookup is chosen only
                // when the adapter is first built, from the entry count at that moment.
                if (::homeMenuAdapter.isInitialized) {
                    homeMenuAdapter!!.upDate(menuList!!.appmenu)
                } else {
                    // When the count is not a multiple of 3, the last item is widened to fill the
                    // last row and every other item keeps span 1. Even counts: with 8 items the
                    // last is at position 7, and 7 % 3 = 1 gives span 2, so the last row is one
                    // single item plus one double. With 4 items, 3 % 3 = 0 gives span 3, a
                    // full-width item.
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
                            // Odd counts: with 5 items, 4 % 3 = 1 and 4 % 2 = 0 give span 2. With
                            // 7 items, 6 % 3 = 0 gives span 3. With 1 item, 0 % 3 = 0 also gives
                            // span 3.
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
                // The listener is attached again after every render, whether the adapter was just
                // created or only updated.
                homeMenuAdapter!!.setUpListner(MyActivityListener(this, 2))
                // Chat, timeline and my-activity visibility is reapplied from the stored hide
                // flags each time the menu renders.
                checkMenuStatusHide()
            } else {
                ps_bar.visibility = VISIBLE
                recyclerView.visibility = GONE
                applyMenuSpanLookup = true
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }


        Tools.log("society id", "getMenuData: " + preferenceManager.getSocietyId())
        Tools.log("VPN Local", "getVPNCheck: " + preferenceManager.getVPNCheck())

        // With a VPN on, the cached menu stays on screen but the server request is skipped.
        if (Tools.vpn(this)) { // true in case of any VPN Working
            if (!isVPNVisible) {
                isVPNVisible = true
                showVPNDialog()
            }
        } else {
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
                    override fun onError(e: Throwable) {
                        // observeOn(newThread) delivers on a background thread, so view changes go
                        // through runOnUiThread.
                        runOnUiThread {
                            // The error toast appears only while the progress bar still shows,
                            // that is, when no cached menu was drawn. With a cached menu the
                            // failure passes silently.
                            if (ps_bar.visibility == VISIBLE) {
                                ps_bar.visibility = GONE
                                Tools.toast(this@DashBoardActivity, preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_LONG)
                            }
                        }
                    }
                    override fun onNext(o: Any?) {
                        val resultMenu = o as String
                        // The raw reply string goes to MyActivityTask with id 4, run on the UI
                        // thread.
                        runOnUiThread(MyActivityTask(4, this@DashBoardActivity, resultMenu))


                    }
                })
        }

    }

    /**
     * Replaces sliderImgs and renders the cached "sliderResponse" at once, including the member,
     * vendor, birthday and circular sections. It then requests fresh slider data; the reply goes
     * to MyActivityTask id 3 on the UI thread.
     */
    fun getSliderData() {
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

                // The indicator draws its dots through createSliderDot and
                // createSliderDotUnselected, and follows paging through onSliderScrolled.
                indicator.setHighlighterViewDelegate(::createSliderDot)
                indicator.setUnselectedViewDelegate(::createSliderDotUnselected)

                viewPager.setOnIndicatorProgress(::onSliderScrolled)
                indicator.updateIndicatorCounts(viewPager.indicatorCount)
                // Auto scroll starts once the adapter and indicator are in place, and onResume
                // resumes it again.
                viewPager.resumeAutoScroll()

                adapter.setUpInterface(MyActivityListener(this, 1))
                sliderCheck = true
                setVendorAndCircularsAndMemberData(sliderResponse)
            } else {
                sliderCheck = true
                lin_slider_view.visibility = GONE
                // sliderResponse may be null here. setVendorAndCircularsAndMemberData then returns
                // without changing anything.
                setVendorAndCircularsAndMemberData(sliderResponse)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            sliderCheck = true
        }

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
                // Errors are ignored, so the cached slider and sections stay on screen.
                override fun onError(e: Throwable) {}
                override fun onNext(o: Any?) {
                    val sliderData = o as String
                    runOnUiThread(MyActivityTask(3, this@DashBoardActivity, sliderData))


                }
            })
    }

    /**
     * Returns the tutorialVideo of the first menu entry whose title equals title, ignoring case.
     * It returns "0" when menuList is null or no title matches. For example, with an entry titled
     * "Polls", getVidId("polls") returns that entry's tutorialVideo, while a language-key title
     * that differs from every menu title gives "0".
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

    /**
     * Reads the failed settings check again. If it now succeeds the target opens. Otherwise only
     * RESOLUTION_REQUIRED starts the system resolution dialog under request code 356; other status
     * codes do nothing.
     */
    private fun onEnableGpsResult(
        intent: Intent, task: Task<LocationSettingsResponse>) {
        try {
            task.getResult(ApiException::class.java)
            startActivity(intent)
        } catch (exception: ApiException) {
            when (exception.statusCode) {
                LocationSettingsStatusCodes.RESOLUTION_REQUIRED ->
                    try { // Cast to a resolvable exception.
                        // Both a failed cast and a failure to send the resolution intent are
                        // caught and ignored, so the user simply stays on the dashboard.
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
            var result = 0
            val resourceId = c.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                result = c.resources.getDimensionPixelSize(resourceId)
            }
            return result
        }

        private fun dismissDialog(deActiveDialog: Dialog, v: View) {
            deActiveDialog.dismiss()
        }
    }

    /**
     * Makes society s current, reading its LoginResponse from preferences under the id itself.
     * When the object is missing, or its society id is null or "0", a toast appears and the user
     * is logged out: from every society when more than one is stored, otherwise from this one,
     * after which every preference is cleared and the splash screen opens. Otherwise the login
     * fields go into preferences and Crashlytics, the slider, menu, units and notifications load,
     * and the daily version check runs.
     */
    private fun applySocietyLogin(s: String) {
        val fetchSocietyId = preferenceManager.getObject(s, LoginResponse::class.java)
        if (fetchSocietyId == null || fetchSocietyId.societyId == null || fetchSocietyId.societyId.equals("0", ignoreCase = true)) {
            Tools.toast(this, "" + preferenceManager.getString("your_society_facing_some_technical_issues"), VariableBag.ERROR)

            // Both logout paths show the loader, and their callbacks stop it.
            if (sId != null && sId!!.size > 1) {
                tools!!.showLoading()
                logoutFromAllSociety(sId!!)
            } else {
                tools!!.showLoading()
                val visitorNotificationNM = VariableBag.visitorNotificationNM
                visitorNotificationNM?.cancelAll()
                getCallSociety().user_logout("user_logout", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString(VariableBag.Country_Code), preferenceManager.getLanguageId()
                ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Subscriber<Any?>() {
                    override fun onCompleted() {}
                    override fun onError(e: Throwable) {
                        tools!!.stopLoading()
                        Tools.toast(this@DashBoardActivity, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR)
                    }
                    override fun onNext(o: Any?) {
                        val response = o as String
                        try {
                            commonResponse = Gson().fromJson(GzipUtils.decrypt(response), CommonResponse::class.java) as CommonResponse
                            tools!!.stopLoading()
                            if (commonResponse!!.status.equals("200", ignoreCase = true)) {
                                preferenceManager.clearPreferences()
                                startActivity(Intent(this@DashBoardActivity, SplashScreen::class.java))
                                tools!!.activity_anim(this@DashBoardActivity)
                                finish()
                            } else {
                                Tools.toast(this@DashBoardActivity, commonResponse!!.message, VariableBag.ERROR)
                            }
                        } catch (e: Exception) {
                            throw RuntimeException(e)
                        }
                    }
                })
            }
            // Returning here skips the data loads and the final stopLoading.
            return
        }
        // The ids are stored before any load starts, because getSliderData, getMenuData,
        // getMyUnits and refreshNotification read them from preferences.
        preferenceManager.setCurrentSociety("currentSociety", fetchSocietyId.societyId)
        tv_noti_count.visibility = View.GONE
        preferenceManager.setSocietyId(fetchSocietyId.societyId)
        preferenceManager.setBaseUrl(fetchSocietyId.baseUrl)
        preferenceManager.setApikey(fetchSocietyId.apiKey)
        // The chat user id is the society id followed by the mobile number, so "12" and "555" give
        // "12555". upDateDataFireBase builds the same value.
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

        // Without a country id, the default country is stored and the state and city ids keep
        // their earlier values.
        if (fetchSocietyId.countryId != null && fetchSocietyId.countryId.length > 0) {
            preferenceManager.setCountryID(fetchSocietyId.countryId)
            preferenceManager.setStateID(fetchSocietyId.stateId)
            preferenceManager.setCityID(fetchSocietyId.cityId)
        } else {
            preferenceManager.setCountryID(VariableBag.DEFAULT_COUNTRY_ID)
        }

        preferenceManager.setObject("familyMembar", fetchSocietyId.member)
        preferenceManager.setObject("emergencyNum", fetchSocietyId.emergency)
        // These keys tag later crash reports with the society, its base URL, the user and the
        // whole login object as JSON.
        FirebaseCrashlytics.getInstance().setCustomKey("SocietyId", preferenceManager.getSocietyId())
        FirebaseCrashlytics.getInstance().setCustomKey("SocietyName", preferenceManager.getSocietyName())
        FirebaseCrashlytics.getInstance().setCustomKey("BaseUrl", preferenceManager.getBaseUrl())
        FirebaseCrashlytics.getInstance().setCustomKey("UserId", preferenceManager.getRegisteredUserId())
        FirebaseCrashlytics.getInstance().setCustomKey("CurrentLoginResponse", Gson().toJson(fetchSocietyId))
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setUserId("" + preferenceManager.getSocietyId())
        tv_userName.setTextWithMarquee(preferenceManager.getUserName())
        getSliderData()
        getMenuData()
        // true makes loadMyUnits skip the cached units and wait for the server reply.
        getMyUnits(true)
        refreshNotification()

        checkLoginFireBase()
        // The version is fetched once per day, or again the same day while the server reports a newer build
        val dateFormat = SimpleDateFormat("dd-MM-yyyy")
        val dates = "" + dateFormat.format(Calendar.getInstance().time)
        // Compares today's dd-MM-yyyy string with the one stored at the last fetch, so only the
        // first call of a day fetches the version and records the day.
        if (!dates.equals(preferenceManager.getKeyValueString("versionCall"), ignoreCase = true)) {
            preferenceManager.setKeyValueString("versionCall", dates)
            // The result arrives on a new background thread, so its handler (MyActivityTask id 1)
            // is posted to the UI thread.
            callMainUrl.getVersion("1", "getVersion", "1", signature
            ).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {}
                override fun onError(e: Throwable) {}
                override fun onNext(o: Any?) {
                    val userData = o as String?
                    runOnUiThread(MyActivityTask(1, this@DashBoardActivity, userData))
                }
            })
        } else {
            try {
                val versionCodeServer = preferenceManager.getKeyValueInt("versionCodeServer")
                // The local version code is fixed at 8. A stored server code above it, for example
                // 9, fetches again on the same day; 8 or lower only logs.
                val versionCode = 8
                if (versionCode < versionCodeServer) {
                    preferenceManager.setKeyValueString("versionCall", dates)
                    callMainUrl.getVersion("1", "getVersion", "1", signature
                    ).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(object : Subscriber<Any?>() {
                        override fun onCompleted() {}
                        override fun onError(e: Throwable) {}
                        override fun onNext(o: Any?) {
                            val userData = o as String?
                            runOnUiThread(MyActivityTask(1, this@DashBoardActivity, userData))
                        }
                    })
                } else {
                    Tools.log("@@", "onNext: $versionCodeServer")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The loader stops as soon as the loads have started, not when their replies arrive.
        tools!!.stopLoading()
    }

    private fun onLoginFirebaseDone(task: Void?) {
    }

    /**
     * Adds the SOS screen only when allowAdmin is true; otherwise nothing happens.
     */
    private fun openSosFragment(s: String, allowAdmin: Boolean) {
        if (allowAdmin) {
            addFrag(SOSSelectFragment(), s, 0)
        }
    }

    /**
     * Compares the local version "8" with the fetched text as floats, after removing dots from
     * both. For example "1.2.3" becomes 123, which is above 8, so StopLoading(true) is called; "8"
     * gives 8, which is not above, so StopLoading(false) is called. Text that is still not a
     * number is caught and leaves the dialog as it was, and null or empty text calls
     * StopLoading(false).
     */
    private fun handleVersionCheck(userData: String?) {
        if (userData != null && userData.isNotEmpty()) {
            try {
                val versionNeed = removeChar("8").toFloat()
                val versionCurrent = removeChar(userData).toFloat()

                if (versionNeed < versionCurrent) {
                    // isFinishing is checked so the dialog is not touched once the activity is
                    // closing. The null-input branch below has no such check.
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

    /**
     * Passes its arguments positionally to checkCall: type as the row index, redirectURL as the
     * menu key, redirectAPPName as the title, redirectAPPPackage as the icon and tokken as the
     * menu id.
     */
    private fun Onclick(redirectURL: String, redirectAPPName: String, type: Int, redirectAPPPackage: String, tokken: String, appmenu: HomeMenuResponse.Appmenu) {
        checkCall(type, redirectURL, redirectAPPName, redirectAPPPackage, tokken, appmenu)
    }

    /**
     * Opens unit registration for the current society in add-more-unit mode, passing the stored
     * base URL and API key. The launcher's callback is empty, so nothing reloads when it returns.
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

    /**
     * Shows the user's units, then refreshes them. When isChangeSociety is false, the cached
     * "myUnitResponse" is drawn first; getMultiUnitsNew is always called. Its reply is cached,
     * copied into many preference flags, used for reminders and the plan dialog, and drawn again.
     * The current unit is the active one whose id matches the stored unit id. Without such a unit,
     * the first unit that is not status "4" and not deactivated is taken; with none, the
     * deactivated-account dialog appears.
     */
    private fun loadMyUnits(isChangeSociety: Boolean) {
        Tools.log("#####", "getMyUnits: " + preferenceManager.getBaseUrl())

        if (!isChangeSociety) {
            try {
                val loginResponse: MyUnitResponse? =
                    preferenceManager.getObject("myUnitResponse", MyUnitResponse::class.java)
                if (loginResponse != null) {
                    // A cached reply with a null status or status "201" is not drawn; the request
                    // below still runs.
                    if (loginResponse.getStatus() != null &&  loginResponse.getStatus() !=
                        "201") {
                    var isMatch = true

                    // rowItems is rebuilt in the same order as getUnits(), so a picker position is
                    // also an index into the units. setUnitListener relies on that.
                    rowItems = ArrayList()
                    for (i in loginResponse.getUnits().indices) {
                        rowItems.add(UnitItem(loginResponse.getUnits().get(i).getFloorName() + "-" + loginResponse.getUnits().get(i).getBlockName(),
                            loginResponse.getUnits().get(i).getUnitStatus(), loginResponse.getUnits().get(i).getUnitId(), loginResponse.getUnits().get(i).getUserId(), loginResponse.getUnits().get(i).isAccountDeActive()))

                        // isMatch starts true and turns false only when the stored unit id is
                        // found on an active unit. If it is still true after the loop, the
                        // fallback below picks a unit.
                        if (loginResponse.getUnits().get(i).getUnitId().equals(preferenceManager.getUnitId(), ignoreCase = true)) {
                            if (!loginResponse.getUnits().get(i).isAccountDeActive()) {
                                isMatch = false
                                tv_spin_unit_name.setTextWithMarquee(loginResponse.getUnits()[i].getFloorName() + "-" + loginResponse.getUnits()[i].getBlockName())

                                if (loginResponse.getUnits()[i].getDesignation() != null && loginResponse.getUnits()[i].getDesignation().trim { it <= ' ' }.length > 0) {
                                    // This cached pass labels the block line with the stored
                                    // Company_Name; the network pass below uses each unit's own
                                    // company name.
                                    tv_block_name.setTextWithMarquee(loginResponse.getUnits()[i].getDesignation() + " - " + preferenceManager.getKeyValueString(VariableBag.Company_Name))
                                } else {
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
                    // The cached fallback also requires the unit to belong to the current society,
                    // and stops at the first unit that qualifies.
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
                    // When the reply allows tenants, the add-area row first asks whether to add as
                    // owner or tenant; otherwise it goes straight to adding a unit. Both paths
                    // open through setContentFragment with the back stack, so back returns to the
                    // previous screen.
                    lin_add_area.setOnClickListener({ view ->
                        if (loginResponse.isAdd_tenant()) {
                            val view1: View = View.inflate(this, R.layout.dialog_list_type, null)
                            val bottomSheetDialog = BottomSheetDialog(this, R.style.AppBottomSheetDialogTheme)
                            bottomSheetDialog.setContentView(view1)
                            bottomSheetDialog.show()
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


                     // The picker handlers bind to the cached response here; the network reply
                     // binds them again to the fresh one.
                     setUnitListener(loginResponse)
                    setSocietyListener()
                    }

                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
        val apiKey = "getMultiUnitsNew"
        val mobileNo = preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
        val countryCode = preferenceManager.getKeyValueString(VariableBag.Country_Code)
        val userId = preferenceManager.getRegisteredUserId()

        val keyAccessToken = preferenceManager.getKeyValueString("token")
        val isFakeFCM = preferenceManager.isFakeFCM()
        val societyId = preferenceManager.getSocietyId()
        // deviceDetail and disableImport are sent as fixed strings, with the device model and
        // manufacturer taken from Build.
        val deviceDetail = "8"
        val disableImport = "8"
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
        // observeOn(newThread) delivers the reply off the UI thread, so all of its handling is
        // wrapped in runOnUiThread.
        apiCall!!.subscribeOn(Schedulers.io())
            .observeOn(Schedulers.newThread())
            .subscribe(object : Subscriber<Any?>() {
                override fun onCompleted() {

                }

                override fun onError(e: Throwable) {
                    // Errors are only logged. The cached units stay on screen, and the loader is
                    // not stopped here.
                    Tools.log("**** Error - ", e.localizedMessage!!)
                }

                override fun onNext(t: Any?) {
                    val UnitResponse = t as String?
                    runOnUiThread {
                            try {
                                val gson = Gson()
                                // The reply is decrypted by GzipUtils, parsed, and stored as the
                                // new cache before any other step, so a later failure in the
                                // handling still leaves the fresh cache.
                                var loginResponse = gson.fromJson(GzipUtils.decrypt(UnitResponse), MyUnitResponse::class.java)
                                preferenceManager.setObject("myUnitResponse", loginResponse)
                                try {
                                    preferenceManager.setIsPostLikeComment(loginResponse.isSpPostLikeComment)
                                } catch (e: Exception) {
                                    throw RuntimeException(e)
                                }
                                // The sub-member limit is stored only when the reply has a limit;
                                // otherwise the previous values remain.
                                if (loginResponse.getMemberLimit() != null) {
                                    if (loginResponse.isSubMemberLimit()) {
                                        preferenceManager.setKeyValueBoolean(VariableBag.IS_SUB_MEMBER_LIMIT, true)
                                        preferenceManager.setKeyValueString(VariableBag.SUB_MEMBER_LIMIT, loginResponse.getMemberLimit())
                                    } else {
                                        preferenceManager.setKeyValueBoolean(VariableBag.IS_SUB_MEMBER_LIMIT, false)
                                        preferenceManager.setKeyValueString(VariableBag.SUB_MEMBER_LIMIT, "0")
                                    }
                                }

                                // sos_alert "1" stores changePrivacySos as false and any other
                                // value as true, while null leaves the stored flag alone.
                                // multiple_unit_show and add_tenant below follow the same rule
                                // with their own keys.
                                if (loginResponse.getSos_alert() != null) {
                                    if (loginResponse.getSos_alert().equals("1", ignoreCase = true)) {
                                        preferenceManager.setKeyValueBoolean("changePrivacySos", false)
                                    } else {
                                        preferenceManager.setKeyValueBoolean("changePrivacySos", true)
                                    }
                                }
                                if (loginResponse.getMultiple_unit_show()!=null) {
                                    if (loginResponse.getMultiple_unit_show().equals("0", ignoreCase = true)) {
                                        preferenceManager.setKeyValueBoolean(VariableBag.SHOW_MULTIPLE_UNIT, false)
                                    } else {
                                        preferenceManager.setKeyValueBoolean(VariableBag.SHOW_MULTIPLE_UNIT, true)
                                    }
                                }
                                if (loginResponse.getAdd_tenant()!=null) {
                                    if (!loginResponse.getAdd_tenant()) {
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
                                // All social links and the completed-event flag are copied only
                                // when the Facebook link is present. In that case the other links
                                // are copied even if they are null.
                                if(loginResponse.getFacebook_link()!=null)
                                {
                                    preferenceManager.setKeyValueString(VariableBag.FACEBOOK_LINK,loginResponse.getFacebook_link())
                                    preferenceManager.setKeyValueString(VariableBag.INSTAGRAM_LINK,loginResponse.getInstagram_link())
                                    preferenceManager.setKeyValueString(VariableBag.TWITTER_LINK,loginResponse.getTwitter_link())
                                    preferenceManager.setKeyValueString(VariableBag.YOUTUBE_LINK,loginResponse.getYoutube_link())
                                    preferenceManager.setKeyValueString(VariableBag.LINKED_IN_LINK,loginResponse.getLinked_in_link())
                                    preferenceManager.setKeyValueString(VariableBag.COMPLETE_EVENT_DETAILS_SHOW,loginResponse.getCompletd_event_details())
                                }

                                // The hide flags are stored here, and checkMenuStatusHide below
                                // applies them to the drawer and the bottom bar.
                                preferenceManager.setMenuMyActivity(loginResponse.isHideMyActivity)
                                preferenceManager.setMenuChat(loginResponse.isHideChat)
                                preferenceManager.setMenuTimeline(loginResponse.isHideTimeline)
                                preferenceManager.setKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE, loginResponse.getMembership_joining_date_without_format())
                                preferenceManager.setKeyValueString(VariableBag.ShowServiceProviderTimelineSeprate, loginResponse.getShow_service_provider_timeline_seprate())
                                if (loginResponse.getVehicle_photo_required() != null) {
                                    preferenceManager.setKeyValueString(VariableBag.VEHICLE_PHOTO_REQUIRED, loginResponse.getVehicle_photo_required())
                                    preferenceManager.setKeyValueString(VariableBag.RC_BOOK_REQUIRED, loginResponse.getRc_book_photo_required())
                                }
                                // Name and membership data come from every unit whose user id
                                // equals the registered user; with several such units, the last
                                // one wins.
                                if (loginResponse.getUnits() != null && !loginResponse.getUnits().isEmpty()) {
                                    for (i in loginResponse.getUnits().indices) {
                                        if (loginResponse.getUnits()[i].getUserId().equals(preferenceManager.getRegisteredUserId(), ignoreCase = true)) {
                                            preferenceManager.setKeyValueString(VariableBag.MIDDLE_NAME, loginResponse.getUnits()[i].getUser_middle_name())
                                            preferenceManager.setKeyValueString("membership_number", loginResponse.getUnits()[i].getUnitName())
                                            if (loginResponse.getUnits()[i].getParentId() != null) {
                                                preferenceManager.setKeyValueString(VariableBag.PARENT_ID, loginResponse.getUnits()[i].getParentId())
                                            }
                                        }
                                    }
                                }
                                checkMenuStatusHide()
                                // public_mobile_action "0" stores true and any other non-empty
                                // value stores false; null or empty keeps the old value.
                                if (loginResponse.getPublic_mobile_action() != null && !loginResponse.getPublic_mobile_action().equals("", ignoreCase = true)) {
                                    if (loginResponse.getPublic_mobile_action().equals("0", ignoreCase = true)) {
                                        preferenceManager.setPublicMobileAction(true)
                                    } else {
                                        preferenceManager.setPublicMobileAction(false)
                                    }
                                }

                                // Reminder dialogs open one after another, starting at index 0;
                                // openReminderDialog chains them.
                                if (loginResponse.getReminderList() != null && loginResponse.getReminderList().isNotEmpty()) {
                                    var reminderSize = loginResponse.getReminderList().size
                                    openReminderDialog(0, reminderSize, loginResponse.getReminderList())

                                }
                                // Everything down to the unit binding runs only for status "200".
                                // Any other status shows the server's message in an alert and
                                // leaves the unit labels unchanged.
                                if (loginResponse.getStatus() != null && loginResponse.getStatus().equals("200", ignoreCase = true)) {
                                    try {
                                        if(loginResponse.getIs_society()!=null) {
                                            preferenceManager.setKeyValueBoolean(VariableBag.IS_SOCIETY, loginResponse.getIs_society())
                                        }

                                         // The renew-plan dialog is considered only when
                                         // association_type is "1" and the package has expired. A
                                         // forced dialog reopens on every reply; otherwise it
                                         // shows at most once per day, tracked by the yyyy-MM-dd
                                         // date stored in ExpireDailogShowDate. It is shown only
                                         // if payPackageFragment exists, which onViewReady
                                         // ensures.
                                         if (loginResponse.getAssociation_type()!=null && loginResponse.getAssociation_type().equals("1", ignoreCase = true) && loginResponse.isIs_package_expire) {
                                            if (loginResponse.isIs_force_dailog) {
                                                if (payPackageFragment!=null) {
                                                    payPackageFragment!!.setResponse(loginResponse)
                                                    if (loginResponse.isIs_force_dailog) {
                                                        payPackageFragment!!.setCancelable(false)
                                                    } else {
                                                        payPackageFragment!!.setCancelable(true)
                                                    }
                                                    // A visible instance is dismissed before show, so
                                                    // the same fragment is never shown twice.
                                                    if (payPackageFragment!!.isVisible) {
                                                        payPackageFragment!!.dismiss()
                                                    }
                                                    payPackageFragment!!.show(supportFragmentManager, "Renew Plan")
                                                }
                                            } else {
                                                var currentDate = Date()
                                                val dateFormat = SimpleDateFormat("yyyy-MM-dd")
                                                var currentDateFormat = dateFormat.format(currentDate)
                                                // An empty stored date means the dialog has not been
                                                // shown yet, so it opens and today's date is stored.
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
                                                        // The stored date is parsed and formatted again
                                                        // before it is compared with today. A value that
                                                        // fails to parse is printed, and the dialog is
                                                        // skipped.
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
                                            // When the plan has not expired, any renew dialog
                                            // still on screen is closed.
                                            if (payPackageFragment!=null && payPackageFragment!!.isVisible) {
                                                payPackageFragment!!.dismiss()
                                            }
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                    loginResponse.isVPNCheck
                                    preferenceManager.setVPNCheck(loginResponse.isVPNCheck)

                                    // The unit list is rebuilt from the fresh reply. Unlike the
                                    // cached pass, the fallback below does not require the unit to
                                    // be in the current society, and with isChangeSociety the
                                    // society name is also taken from the chosen unit.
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

                                    // A deactivated-account dialog left over from an earlier pass
                                    // is closed before the choice is made again. It reopens below
                                    // only if no active unit exists.
                                    if (::deActiveDialog.isInitialized && deActiveDialog!!.isShowing) {
                                        deActiveDialog!!.dismiss()
                                    }
                                    if (isMatch) {
                                        // Fall back to the first active unit; without one the account is deactivated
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
                                        // No unit qualifies, so the cancelable variant is shown:
                                        // its OK closes every activity of the task.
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

                                    // The pickers are bound to the fresh response, so picker
                                    // positions index into these units.
                                    setUnitListener(loginResponse)
                                    setSocietyListener()
                                    loginResponse.isVPNCheck
                                    preferenceManager.setVPNCheck(loginResponse.isVPNCheck)

                                    // The VPN flag, the unit choice and the listeners are computed
                                    // again over the same response. Since the inputs are
                                    // unchanged, the same unit and labels result.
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
                                    if (::deActiveDialog.isInitialized && deActiveDialog!!.isShowing) {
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
                                    // A non-200 reply shows its message in a cancelable alert and
                                    // changes nothing else.
                                    val builder1 = AlertDialog.Builder(this@DashBoardActivity)
                                    builder1.setCancelable(true)
                                    builder1.setMessage(loginResponse.getMessage())
                                    builder1.setPositiveButton("ok") { dialog, id -> dialog.cancel() }

                                    val alert11: AlertDialog = builder1.create()
                                    alert11.show()

                                }
                                // Stops the loader shown by changeSociety's caller or by
                                // setSocietyListener after any reply that was handled.
                                tools.stopLoading()
                                // Checked for every decoded reply, including non-200 ones, after
                                // all other handling.
                                if (loginResponse.isTenantAgreementOver()) {
                                    tenantAgreementOver()
                                }
                            } catch (ex: Exception) {
                                // Any failure in the handling is rethrown wrapped in a
                                // RuntimeException, after the cache write at the top has already
                                // happened.
                                throw RuntimeException(ex)
                            }
                    }
                }
            })
    }

    /**
     * Selected slider dot: a 15 by 15 view with the selected circle background. Layout params are
     * in pixels, and FrameLayout params match the container the indicator passes in.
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
     * Unselected dots have the same size, with LinearLayout params because that is the container
     * type passed for them.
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
     * Forwards pager progress to the indicator, so the highlighted dot follows the swipe.
     */
    private fun onSliderScrolled(position: Int, offset: Float) {
        indicator.onPageScrolled(position, offset)
    }

    /**
     * Shows the advertisement dialog for a slider. A null slider is ignored, and while one dialog
     * is visible no new one is created. unitid is not used.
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
     * Drawer profile entry: opens the profile in the dashboard container and closes the drawer.
     */
    private fun openProfile(view: View) {
        addFrag(NewProfileFragment(), preferenceManager.getJSONKeyStringObject("my_profile"), 0)
        drawer.closeDrawer(GravityCompat.START)
    }

    /**
     * Starts the Play update flow under MY_REQUEST_CODE only when the availability and
     * allowed-type checks pass. A failure to start is printed and the dashboard carries on.
     */
    fun startUpdate(appUpdateInfo: AppUpdateInfo) {
        if (appUpdateInfo.updateAvailability() == 2) {
            if (appUpdateInfo.isUpdateTypeAllowed(AppUpdateOptions.newBuilder(1).build())) {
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

    /**
     * Request code of the immediate update that setUpDashboard starts.
     */
    private val RC_APP_UPDATE = 100

    private val TAG = "DashBoardActivity"

    // Fills the menu and social links, picks the society, wires the click handlers,
    // and routes the incoming intent and dynamic link.
    private fun setUpDashboard() {

        System.gc()
        // With a VPN on, the whole setup is skipped except the dynamic-link check at the end. The
        // dialog's Retry calls callThisMethod(2), which runs the setup again.
        if (Tools.vpn(this)) {
            if (!this.isVPNVisible) {
                this.isVPNVisible = true
                showVPNDialog()
            }
        } else {

            // Each social icon is shown only when its stored link is not blank. The click reads
            // the link again at tap time, and a link no app can open is caught and printed.
            if (preferenceManager.getKeyValueString(VariableBag.FACEBOOK_LINK).trim { it <= ' ' }.equals("", ignoreCase = true)) {
                img_facebook!!.visibility = View.GONE
            } else {
                img_facebook!!.visibility = View.VISIBLE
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

            // Drawer and bottom-bar labels are set from language keys on every setup, so a
            // language download followed by init relabels them.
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

            lin_complete_profile!!.visibility = View.VISIBLE

            tvBuildingName!!.text = preferenceManager.getJSONKeyStringObject("society")
            tvUnitName!!.text = preferenceManager.getJSONKeyStringObject("unit")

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


            // The profile-completeness title closes the drawer if it is open, then opens the
            // profile.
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

            // The drawer's entries open what the menu entries of the same menu_click open
            // (checkCall with no grid row); rate opens the store page, my profile the profile,
            // home the home view as the bottom bar's home does.
            for ((entry, name, label) in listOf(Triple(tvMenuReminder, "reminder", tvMenuReminder), Triple(tvMenuSettings, "settings", tvMenuSettings),
                    Triple(menuMyWallet, "WalletHomeActivity", tvMyWallet), Triple(tvMenuMyTransection, "my_transaction", tvMenuMyTransection),
                    Triple(menuMyActivity, "my_activities", tvMenuMyActivity))) {
                entry!!.setOnClickListener { checkCall(-1, name, label!!.text.toString(), "", "0", null) }
            }
            tvMenuRateApp!!.setOnClickListener { openPlayStore(it) }
            tv_menu_profile!!.setOnClickListener { openProfile(it) }
            // The drawer's home entry closes the drawer and switches back to the home view without
            // reloading any data.
            tv_menu_name!!.setOnClickListener { drawer!!.closeDrawer(GravityCompat.START); viewHome() }

            lin_home!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    viewHome()
                }
            })

            // The bottom-bar buttons mirror the matching checkCall keys but send their own
            // analytics and do their own access checks.
            lin_greeting!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    AddMenuAnalytics(VariableBag.MENU_ID_GREETING)
                    menuSeasonalGreeting()
                }
            })

            // Chat opens unless CHAT_ACCESS denies it, and the home view is restored underneath,
            // so coming back shows home.
            lin_chat!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
                        Tools.toast(this@DashBoardActivity, "Access Denied", VariableBag.ERROR)
                    } else {
                        startActivity(Intent(this@DashBoardActivity, ChatMainActivity::class.java))
                        viewHome()
                    }
                }
            })

            // Location permission comes first, then the settings check, before GeoTagActivity
            // opens. Analytics is sent only once permission has been granted.
            lin_geoTag!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view2: View) {
                    val permissions = arrayOf(
                        Manifest.permission.ACCESS_FINE_LOCATION,
                        Manifest.permission.ACCESS_COARSE_LOCATION
                    )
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

            // The floating and bottom timeline buttons both open the timeline unless
            // TIMELINE_ACCESS is set; only the floating one sends analytics.
            rel_timline_menu!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                        Tools.toast(this@DashBoardActivity, "Access Denied", VariableBag.ERROR)
                    } else {
                        AddMenuAnalytics(VariableBag.MENU_ID_TIMELINE)
                        startActivity(Intent(this@DashBoardActivity, NewsFeedActivity::class.java))
                    }
                }
            })

            lin_time_b_menu!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                        Tools.toast(this@DashBoardActivity, "Access Denied", VariableBag.ERROR)
                    } else {
                        startActivity(Intent(this@DashBoardActivity, NewsFeedActivity::class.java))
                    }
                }
            })


            // Setup has passed the VPN check, so a later VPN detection may show its dialog again.
            isVPNVisible = false


            tv_spin_society_name!!.setTextWithMarquee(preferenceManager.getSocietyName())

            // Stores version code 8, which onViewReady compares on the next launch: a matching
            // code skips the language download unless the language changed or the stored value is
            // blank.
            preferenceManager.setVersionCode(8)
            tv_version!!.text = "V.8 "

            // Unless "isMore" is set, the stored lists are replaced with the current society
            // alone: the new empty lists never contain it, so both are written back as one-element
            // lists.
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
            // sId and names are read back from preferences. indexSociety starts at the last index,
            // for example 2 with three societies, which is where logoutFromAllSociety begins.
            sId = preferenceManager.getArrayList("societyIds")
            names = preferenceManager.getArrayList("societyNames")
            indexSociety = sId.size - 1

            // The no-internet sheet is built once per activity and then reused by stateChanged.
            if (!::dialog.isInitialized) {
                dialog = BottomSheetDialog(this).apply { requestWindowFeature(Window.FEATURE_NO_TITLE) }
                dialog!!.setContentView(R.layout.my_customdialog_internet)
                dialog!!.setCancelable(false)
            }
            // Each tap creates a new notification fragment and keeps it, so refreshNotification
            // and the notification activity's result can reload its list.
            fram_noti!!.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    addFrag(NotifiactionFragment().also { privateClassNotificationFragment = it }, "Notification", 0)
                }
            })

            // Chooses the society to load. With a non-blank currentSociety and several societies,
            // the matching id is loaded; if none matches, no society loads. With one society,
            // currentSociety itself is loaded. Without currentSociety, the loader shows and the
            // stored society id is loaded.
            if (preferenceManager.getCurrentSociety("currentSociety") != null && preferenceManager.getCurrentSociety(
                    "currentSociety"
                ).trim { it <= ' ' }.length > 0
            ) {
                if (sId.size > 1) {
                    for (i in 0 until sId.size) {
                        if (sId.get(i).equals(preferenceManager.getCurrentSociety("currentSociety"), ignoreCase = true)) {
                            // changeSociety calls runOnUiThread from the UI thread, so
                            // applySocietyLogin runs at once, before the user check below.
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
                tools!!.showLoading()
                changeSociety(preferenceManager.getSocietyId())
            }

            preferenceManager.getRegisteredUserId()

            // A user or society id of "0" sends the user back to the splash screen and closes the
            // dashboard.
            if (preferenceManager.getRegisteredUserId().equals("0", ignoreCase = true) || preferenceManager.getSocietyId().equals("0", ignoreCase = true)) {
                startActivity(Intent(this, SplashScreen::class.java))
                tools!!.activity_anim(this)
                finish()
            } else {
                tv_userName!!.setTextWithMarquee(preferenceManager.getUserName())

                // A profile path containing "user.png" counts as having no photo, so the initials
                // view is shown instead. adminPicUpdate applies the same rule.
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
                    // Only the emergency notification is cleared here; the logout paths clear all
                    // visitor notifications.
                    VariableBag.visitorNotificationNM!!.cancel(VariableBag.SOS_NOTIFICATION_ID)
                }

                VariableBag.BACKIMG = preferenceManager.getBackBanner()

                val intent = intent
                val action = intent.action
                val fromShareScreen = intent.getBooleanExtra("ShareSS", false)
                val type = intent.type


                // Shared content is handled before notification extras. Screenshot shares
                // (ShareSS), single text or image shares and multiple-image shares each ask for
                // storage permission, then go to the timeline. When the timeline hide flag is set
                // they only show a toast, and other shared types do nothing.
                if (fromShareScreen) {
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
                    // Notification extras choose a target by callVid. "4" shows the SOS dialog,
                    // "6" routes menuClick and clickAction through setClickFormFCMNotification,
                    // "7" opens the timeline at pos, "14" opens the discussion forum and "10" the
                    // notice board.
                    if (dataBundle != null) {
                        try {
                            if (dataBundle.getString("AnnouncementFragment") != null && dataBundle.getString("AnnouncementFragment")
                                    .equals("AnnouncementFragment", ignoreCase = true)
                            ) {
                                // An AnnouncementFragment extra opens the notice board before
                                // callVid is read.
                                noticeBoardFragment = NoticeBoardFragment()
                                addFrag(
                                    noticeBoardFragment!!, preferenceManager.getJSONKeyStringObject("notice_board"), 0
                                )
                            }

                            // callVid is asserted non-null. When it is absent, the exception is
                            // caught and logged below, after any notice board above has already
                            // opened.
                            if (dataBundle.getString("callVid")!!.equals("4", ignoreCase = true)) {
                                val dialog = Dialog(this)
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                                Objects.requireNonNull(dialog.window)!!
                                    .setBackgroundDrawableResource(android.R.color.transparent)
                                dialog.setCancelable(false)
                                dialog.setContentView(R.layout.dialog_sos_view)
                                val tvUserName: TextView =
                                    dialog.findViewById<TextView>(R.id.tv_userName)!!
                                val closeDialog: View =
                                    dialog.findViewById<View>(R.id.close_dialog)!!
                                val tv_time: TextView =
                                    dialog.findViewById<TextView>(R.id.tv_time)!!
                                tv_time.setText(dataBundle.getString("otime"))
                                closeDialog.setOnClickListener { dialog.dismiss() }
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
                                    Tools.toast(this, "Access Denied", VariableBag.ERROR)
                                } else {
                                    val intent = Intent(this, NewsFeedActivity::class.java)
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

                // The Play update check runs on every setup. When an update is available, the
                // immediate flow starts under RC_APP_UPDATE.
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

                // Checks whether this package appears among the enabled notification listeners in
                // secure settings; the result is only logged.
                try {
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


        // Dynamic links are read on every setup, including when a VPN stopped the rest of it.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(this) { pendingDynamicLinkData ->
                // Get deep link from result (may be null if no link is found)
                if (pendingDynamicLinkData != null) {
                    // An announcement link with an id opens its detail screen. A timeline link
                    // with a feedId opens the post only when its society_id is the current
                    // society; otherwise a not-available toast appears.
                    val deepLink: String = pendingDynamicLinkData.link!!.toString()
                    // Parse the query parameters from the deep link
                    val param: Map<String, String?> = parseQueryParams(deepLink)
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
                        // "click_action" at all, in which case an empty value is passed.
                        forwardNotification(param["click_action"] ?: "")
                    }
                }
            }
            .addOnFailureListener(this) {
                Log.w(TAG, "getDynamicLink:onFailure", it)
            }
    }

    /**
     * Opens NotificationActivity through its result launcher, so that the screen's refresh request
     * can be handled on return. isNewIntent blocks a second launch until onResume.
     */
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

    /**
     * The show-case steps pass the index that showSetupStep expects: 0 for notifications, 2 for
     * the timeline and 3 for chat.
     */
    private fun showNotificationsStep(layoutView: View) {
        setAnimatedContent(layoutView, fancyShowCaseViewNotification, 0)
    }

    private fun showTimelineStep(layoutView: View) {
        setAnimatedContent(layoutView, fancyShowCaseViewTimeline, 2)
        drawer.closeDrawer(GravityCompat.START)
    }

    private fun showChatStep(layoutView: View) {
        setAnimatedContent(layoutView, fancyShowCaseViewChat, 3)
        drawer.closeDrawer(GravityCompat.START)
    }

    /**
     * A RESULT_OK reply with data routes its clickAction through forwardNotification; that extra
     * is asserted non-null.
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
     * Any result, OK or not, reloads the units from the server without drawing the cached ones.
     */
    private val onUnitsResult = ActivityResultCallback<ActivityResult?> { result ->
        getMyUnits(true)
    }

    /**
     * Closes the suggestion dialog before routing, so the dialog does not cover the screen that
     * opens.
     */
    private fun onCallRequested(menuClick: String, menuTitle: String, requestCode: Int, menuIcon: String, appMenuId: String, appmenu: Appmenu) {
        dialogBuilder.dismiss()
        checkCall(requestCode, menuClick, menuTitle, menuIcon, appMenuId, appmenu)
    }

    /**
     * Handles a speech result. The first recognition is split on spaces, and each word is matched
     * as a lower-case substring against every server entry's search title and title, and every
     * local entry's search title. Matches are made unique by appMenuId. Two or more fill the
     * suggestion grid, exactly one opens directly through checkCall, and none shows the no-data
     * image. For example, "bills" matching only an entry titled "Bills" opens it at once.
     */
    private val onVoiceSearchResult = ActivityResultCallback<ActivityResult?> { result ->
            var spokenText: String? = null
            val listMenu: ArrayList<Appmenu> = ArrayList()
            val lastMenuList: ArrayList<Appmenu> = ArrayList()

            val data: Intent? = result!!.data
            if (data != null) {
                /*get instance voice data here*/
                val result: ArrayList<String>? = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
                if (!result.isNullOrEmpty()) {
                    spokenText = result[0]
                }

                // The dialog is shown and recySuggest and img_no_data_found are bound here, before
                // the branches below use them.
                searchMethoughtVoice()

                /*make word list*/
                var wordList = spokenText?.split(" ")?.dropLastWhile { it.isEmpty() }
                // With no recognized text the word list is empty, nothing matches, and the no-data
                // image appears.
                if (wordList == null) wordList = listOf()
                for (w in wordList) {

                    /*loop main list*/
                    for (i in menuList!!.appmenu.indices) {
                        // menuList is asserted non-null, so this handler needs the menu to have
                        // been loaded first.
                        if (menuList!!.appmenu[i].menuTitleSearch.lowercase().contains(w.lowercase().trim()) || menuList!!.appmenu[i].menuTitle.lowercase()
                                .contains(w.lowercase()
                                    .trim())
                        ) {
                            listMenu.add(menuList!!.appmenu[i])
                        }
                    }

                    /*loop local list*/
                    for (i in localListMenu.indices) {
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
                            // Keeps the first entry for each appMenuId, compared ignoring case, so
                            // an entry matched by two words appears only once.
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
                                    dialogBuilder.dismiss()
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

    /**
     * Keeps a new notice board fragment and adds it 1000 ms later on the main thread.
     */
    private fun createNoticeBoardFragment() {
        noticeBoardFragment = NoticeBoardFragment()
        Handler(Looper.getMainLooper()).postDelayed({ addNoticeBoardFragment() }, 1000)
    }

    /**
     * closeDialog is cancelled and every activity of the task finishes.
     */
    private fun exitApp(closeDialog: FincasysDialog, confirmDialog: FincasysDialog) {
        closeDialog.cancel()
        finishAffinity()
    }

    private fun dismissDialogOnBack(confirmDialog: FincasysDialog, closeDialog: FincasysDialog) {
        confirmDialog.dismiss()
    }

    /**
     * Each confirm handler dismisses its dialog, marks the chat user offline for the current
     * society, and then starts its logout.
     */
    private fun confirmLogoutSingle(confirmDialog: FincasysDialog) {
        confirmDialog.dismiss()
        OnlineOffline(false, preferenceManager.chatUserId, preferenceManager.societyId)
        logoutFromSingleSociety()
    }

    /**
     * Logs out of every society starting at indexSociety, with the loader shown until that chain
     * ends.
     */
    private fun confirmLogoutAll(confirmDialog: FincasysDialog) {
        confirmDialog.dismiss()
        tools.showLoading()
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

    /**
     * Shows a missed SOS in a dialog that back presses and outside taps cannot cancel; only the
     * close icon dismisses it.
     */
    fun showMissedSos(time: String, userName: String, unitName: String) {
        val dialog = Dialog(this)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        Objects.requireNonNull(dialog.window)!!.setBackgroundDrawableResource(android.R.color.transparent)
        dialog.setCancelable(false)

        dialog.setContentView(R.layout.dialog_sos_view)

        val tv_userName = dialog.findViewById<TextView>(R.id.tv_userName)!!
        val close_dialog = dialog.findViewById<ImageView>(R.id.close_dialog)!!
        val tv_time = dialog.findViewById<TextView>(R.id.tv_time)!!

        tv_time.text = time
        close_dialog.setOnClickListener(View.OnClickListener { dismissDialog(dialog, it) })
        tv_userName.text = "$userName  for  ($unitName)"

        dialog.show()
    }

    private fun reloadAccessCard() {
        if (accessCardFragment != null) accessCardFragment!!.MyData()
    }

    /**
     * Reloads the complaint list only while that fragment is visible, and passes status on to its
     * refresh indicator.
     */
    private fun reloadComplaint(status: Boolean) {
        if (complainFragment != null) {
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
            lostAndFoundFragment!!.callNetwork()
        }
    }

    /** Refreshes the dashboard counters and flags; the reply is handled by MyActivityTask id 6. */
    fun getSocityTimelineCount() {
        // Skipped when the stored base URL is not valid.
        if (Tools.isValidUrl(preferenceManager.baseUrl)) {
            callSociety.getSocityTimelineCount("getSocityTimelineCount", preferenceManager.registeredUserId,
                preferenceManager.societyId, preferenceManager.unitId, preferenceManager.languageId)
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(DashBoardDataSubscriber(this))
        }
    }

    /**
     * Fetches the unread notification count for tv_noti_count. The background step only
     * subscribes, and the reply is observed on the main thread. A count above 0 shows the badge
     * with the formatted number, 0 hides it, and a non-200 code shows the server's message. The
     * task's own result is always null.
     */
    fun loadNotificationCount() {
        val asyncTask: AsyncTaskCoroutine<Int?, Boolean?> =
            object : AsyncTaskCoroutine<Int?, Boolean?>() {
            override fun onPreExecute() {}

            override fun doInBackground(vararg params: Int?): Boolean? {
                if (Tools.isValidUrl(preferenceManager.baseUrl)) {
                    callSociety.getNotificationCount("getNotificationCount",
                        preferenceManager.registeredUserId,
                        "0",
                        preferenceManager.societyId,
                        preferenceManager.unitId,
                        preferenceManager.languageId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(object : Subscriber<NotificationCountResponse?>() {
                        override fun onCompleted() {}

                        override fun onError(e: Throwable?) {
                            tools.handleException(e, this@DashBoardActivity.resources.getString(R.string.tryAgainLater))
                        }

                        override fun onNext(notificationCountResponse: NotificationCountResponse?) {
                            if (notificationCountResponse != null) {
                                if (notificationCountResponse.responseCode == 200) {
                                    when {
                                        // countdata is asserted non-null for a 200 reply.
                                        notificationCountResponse.countdata!!.notificationCount > 0 -> {
                                            tv_noti_count.visibility = View.VISIBLE
                                            tv_noti_count.text = tools.prefixZeroAndGetCountFormated(notificationCountResponse.countdata!!.notificationCount)
                                        }
                                        else -> tv_noti_count.visibility = View.GONE
                                    }
                                } else {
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
     * Hides the step on screen and clears the rest of the queue, so no further show-case steps
     * appear.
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

    /**
     * Fills a show-case step's texts for index 0 to 4 and animates them in. Only steps 0, 2 and 3
     * relabel the buttons, while 1 and 4 keep the layout's own labels. Next hides just this step;
     * the other button skips all remaining steps.
     */
    private fun showSetupStep(layout: View, visiblePosition: Int, fancyShowCasseView: FancyShowCaseView) {
        val tvMain: TextView = layout.findViewById<TextView>(R.id.tvMain)!!
        val tvSub: TextView = layout.findViewById<TextView>(R.id.tvSub)!!
        val btnNext: TextView = layout.findViewById<TextView>(R.id.btn_next)!!
        val btnPrevious: TextView = layout.findViewById<TextView>(R.id.btn_dismiss)!!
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



        btnNext.setOnClickListener(View.OnClickListener { hideShowCase(fancyShowCasseView, it) })
        btnPrevious.setOnClickListener(View.OnClickListener { skipAllShowCases(it) })

        // Two separate animations are loaded so the title and subtitle each keep their end state
        // through fillAfter. The subtitle starts 80 ms after the title.
        val slideInLeftSubTitle: Animation = AnimationUtils.loadAnimation(this@DashBoardActivity, R.anim.slide_in_left)
        slideInLeftSubTitle.fillAfter = true

        val slideInLeft: Animation = AnimationUtils.loadAnimation(this@DashBoardActivity, R.anim.slide_in_left)
        slideInLeft.fillAfter = true

        tvMain.startAnimation(slideInLeftSubTitle)

        Handler(Looper.getMainLooper()).postDelayed({ startTextAnimation(tvSub, slideInLeft) }, 80)
    }

    private fun logFirebaseError(e: Exception) {
        e.localizedMessage
    }

    /**
     * Opens the store entry for this package. If no app handles it, the error is printed and
     * nothing else happens, unlike updateDialog, which falls back to the web page.
     */
    private fun openPlayStore(view: View) {
        try {
            val i = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName))
            startActivity(i)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Dismisses the snackbar and opens this app's system details screen.
     */
    private fun openAppSettings(snackBar: Snackbar, view1: View) {
        snackBar.dismiss()
        val intent = Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
        intent.data = Uri.fromParts("package", packageName, null)
        startActivity(intent)
    }

    /**
     * The vendor detail screen goes through the location settings check, so it starts only when
     * location settings are satisfied.
     */
    private fun openServiceProvider(local: ServiceProviderDetailsResponse.LocalServiceProvider) {
        val intent = Intent(this@DashBoardActivity, ServiceProviderMoreDetailActivity::class.java)
        intent.putExtra("sp_id", local.serviceProviderUserId)
        EnableGPSAutoManually(intent)
    }

    /**
     * Opens the member list with the tutorial id of the menu entry titled like the members label.
     * isNewIntent blocks repeat taps until onResume.
     */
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

    /**
     * Logs out of the society at indexSociety through removeSociety, using that society's stored
     * login. With an empty list or an index outside it, for example -1, every preference is
     * cleared, the loader stops and the splash screen opens.
     */
    fun logoutFromAllSociety(list: ArrayList<String>) {
        VariableBag.visitorNotificationNM?.cancelAll()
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

    /**
     * Turns the shared uri into a file path and builds a timeline fragment with the path and the
     * message: flag 1 with a message, 0 without. It then opens the timeline unless TIMELINE_ACCESS
     * denies it. Errors while reading the path are printed.
     */
    fun shareFileOnTimeLine(file: Uri?, message: String?) {
        filePaths = ArrayList()
        try {
            file?.let { filePaths.add(FileUtils.getRealPath(this, it)) }
            newsFeedFragment = if (message!=null) NewsFeedFragment(true, filePaths, message, 1)
            else NewsFeedFragment(true, filePaths, "", 0)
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

    fun onVpnDialogReload(dialogInterface: DialogInterface, i: Int) {
        reload()
    }

    /**
     * Logs out of the current society on the server. On status 200 every preference is cleared,
     * not only this society's, and the splash screen opens. Any other status shows the server's
     * message.
     */
    private fun logoutFromCurrentSociety() {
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
                        VariableBag.ERROR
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

                            preferenceManager!!.clearPreferences()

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
                                VariableBag.ERROR
                            )
                        }
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
            })
    }

    /**
     * Logs out of the current society on the server. On status 200 it removes the society from the
     * stored lists, makes the first remaining society current, and rebuilds the screen with init.
     */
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
                        VariableBag.ERROR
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

                                // Removes the same index from sId and names, keeping both lists
                                // aligned.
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
                                preferenceManager!!.setObject(preferenceManager!!.getSocietyId(), "")
                                preferenceManager!!.setArrayList("societyIds", sId)
                                preferenceManager!!.setArrayList("societyNames", names)
                                preferenceManager!!.removePref(
                                    this@DashBoardActivity,
                                    preferenceManager!!.getSocietyId()
                                )
                                // If no society is left, get(0) throws. The catch below only
                                // prints the stack trace, so init is skipped and the screen is
                                // not reloaded.
                                preferenceManager!!.setCurrentSociety(
                                    "currentSociety",
                                    sId!!.get(0)
                                )
                                init()
                            } catch (e: Exception) {
                                e.printStackTrace()
                            }
                        } else {
                            Tools.toast(
                                this@DashBoardActivity,
                                commonResponse!!.message,
                                VariableBag.ERROR
                            )
                        }
                    } catch (e: Exception) {
                        throw RuntimeException(e)
                    }
                }
            })
    }

    private fun menuMyWallet() {
        startActivity(Intent(this, WalletHomeActivity::class.java))
    }

    private fun menuMyBusinessCard() {
        startActivity(Intent(this, BusinessCardActivity::class.java))
    }

    private fun menuSeasonalGreeting() {
        startActivity(Intent(this, ListOfGreetingsActivity::class.java))
    }

    /**
     * Shows reminder dialogs one at a time; every button opens the next index. With two reminders,
     * index 0 and then 1 are shown, and index 2 ends the chain. The dialogs cannot be cancelled,
     * so each one closes only through a button.
     */
    private fun openReminderDialog(
        index: Int,
        reminderSize: Int,
        reminderList: List<ReminderResponse.Reminder>
    ) {
        if (index <= reminderSize - 1) {
            val dialog = ReminderDialog(index, reminderList[index])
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
     * Collects each query parameter of the link into a map. For a repeated name, getQueryParameter
     * keeps the first value.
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
     * Offers a restart once an update has been downloaded: the snackbar stays until its RESTART
     * action, which completes the update. Nothing appears before setUpDashboard has created
     * appUpdateManager.
     */
    private fun popupSandbarForCompleteUpdate() {
        if (::appUpdateManager.isInitialized) {
            val snackbar = Snackbar.make(
                findViewById<View>(R.id.activity_main_layout)!!,
                "An update has just been downloaded.",
                Snackbar.LENGTH_INDEFINITE
            )
            snackbar.setAction("RESTART", ::completeUpdate)
            val color = ContextCompat.getColor(this, R.color.colorPrimary)
            ((snackbar.view as ViewGroup).getChildAt(0) as SnackbarContentLayout).actionView
                .setTextColor(color)
            snackbar.show()
        }
    }

    /**
     * Asks for free-form speech in the device's language. The reply reaches onVoiceSearchResult
     * only with RESULT_OK, and a launch failure shows a not-supported toast.
     */
    private fun promptSpeechInput() {
        val i = Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
        i.putExtra(
            RecognizerIntent.EXTRA_LANGUAGE_MODEL,
            RecognizerIntent.LANGUAGE_MODEL_FREE_FORM
        )
        i.putExtra(RecognizerIntent.EXTRA_LANGUAGE, Locale.getDefault().toLanguageTag())
        i.putExtra(RecognizerIntent.EXTRA_PROMPT, getString(R.string.speech_prompt))
        try {
            waitResultForVoice.launch(i)
        } catch (e: Exception) {
            Tools.toast(
                this,
                getString(R.string.speech_not_supported),
                VariableBag.ERROR
            )
        }
    }

    /**
     * Removes every dot, so "1.2.3" becomes "123" and "8" stays "8"; handleVersionCheck then reads
     * the result as a number.
     */
    private fun removeChar(url: String): String {
        try {
            val cleanedString = url.replace(".", "")

            return cleanedString
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return url
    }

    /**
     * Sends the logout for one society with that society's own base URL, API key, user and mobile,
     * read from its stored login. The reply goes to MyActivityDialogTask id 1 on the UI thread.
     * When no login is stored for the id, no request is made.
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
                societyId = response1.societyId,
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
                        runOnUiThread(`SplashScreen$$ExternalSyntheticLambda6`(this@DashBoardActivity, 1))
                    }

                    override fun onNext(result: Any?) {
                        runOnUiThread(MyActivityDialogTask(this@DashBoardActivity, societyIds, result as String?, 1))
                    }

                })
        }
    }

    /**
     * Fills the show-case step 200 ms later on the main thread.
     */
    @SuppressLint("")
    private fun setAnimatedContent(text: View?, wizardShow: FancyShowCaseView, position: Int) {
        val handler: Handler = Handler(Looper.getMainLooper())
        handler.postDelayed(
            { showSetupStep(text!!, position, wizardShow) }, 200
        )
    }

    @SuppressLint("")
    private fun setColorTheme() {
    }

    /**
     * Copies the chosen unit into preferences and the drawer header: ids, names, contact and
     * company fields, labels and profile data. Every name in names whose id equals the unit's
     * society is replaced by the unit's society name, and both lists are written back. The drawer
     * closes if open, and the unit row shows only when SHOW_MULTIPLE_UNIT is set.
     */
    @SuppressLint("")
    private fun setCurrentUnitData(unit: MyUnitResponse.Unit) {

        unit.short_name?.let {
            preferenceManager!!.setKeyValueString(
                VariableBag.ShortName, it
            )
        }

        if (preferenceManager!!.getKeyValueBoolean(VariableBag.SHOW_MULTIPLE_UNIT)) {
            lin_select_unit!!.visibility = View.VISIBLE
            tvUnitName!!.visibility = View.VISIBLE
        } else {
            lin_select_unit!!.visibility = View.GONE
            tvUnitName!!.visibility = View.GONE
        }
        if (drawer!!.isDrawerOpen(GravityCompat.START)) {
            drawer!!.closeDrawer(GravityCompat.START)
        }
        if (sId != null && sId!!.size > 0) {
            for (i in sId!!.indices) {
                if (unit.societyId.equals(sId!![i], ignoreCase = true)) {
                    names!![i] = unit.societyName
                }
            }
            preferenceManager!!.setArrayList("societyIds", sId)
            preferenceManager!!.setArrayList("societyNames", names)
        }
        tv_spin_unit_name!!.setTextWithMarquee(unit.floorName + "-" + unit.blockName)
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
        // The stored block-unit name joins block then floor, while the unit row shows floor then
        // block.
        val name: String = unit.blockName + "-" + unit.floorName
        preferenceManager!!.setBlockUnitName(name)
        preferenceManager!!.setUnitId(unit.unitId)
        preferenceManager!!.setKeyValueString(VariableBag.UNIT_STATUS, unit.unitStatus)
        preferenceManager!!.setKeyValueString(VariableBag.BLOCK_NAME, unit.blockName)
        preferenceManager!!.setKeyValueString(VariableBag.UNIT_NAME, unit.unitName)
        preferenceManager!!.setKeyValueString(VariableBag.FLOOR_NAME, unit.floorName)
        preferenceManager!!.setKeyValueString(VariableBag.USER_MEMBER_STATUS, unit.memberStatus)
        // publicMobile "1" stores privacy as false and any other value as true. publicMobile and
        // visitorApproved are asserted non-null.
        preferenceManager!!.setKeyValueBoolean(
            VariableBag.USER_Mobile_Privacy,
            !unit.publicMobile!!.equals("1", ignoreCase = true)
        )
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
        if (unit.facebook != null && unit.instagram != null && unit.linkedin != null) {
            preferenceManager!!.setKeyValueString("fbLink", unit.facebook)
            preferenceManager!!.setKeyValueString("instaLink", unit.instagram)
            preferenceManager!!.setKeyValueString("linkdin", unit.linkedin)
        }
        // Profile progress text such as "75" shows "75%" and sets the bar to 75.
        if (unit.profileProgress != null && unit.profileProgress.length > 0) {
            tv_profile_per!!.text = unit.profileProgress + "%"
            val profileProgress: Int = unit.profileProgress.toInt()
            profile_progress!!.progress = profileProgress
        }
    }

    fun setHomePageVideo() {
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

    /**
     * Builds three show-case steps, focused on the notification icon, the floating timeline button
     * and the chat icon. It queues them in that order and starts the queue; a tap on each step's
     * custom view moves to the next. The first-time flag is set as soon as the queue starts, not
     * when it ends.
     */
    fun setShowCase() {
        val fancyShowCaseView = FancyShowCaseView.Builder(this)
            .focusOn(iv_not)
            .backgroundColor(Color.parseColor("#DA000000"))
            .customView(R.layout.layout_animated_view) { view ->

                view.findViewById<View>(R.id.llayout)!!.setOnClickListener(object:OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        queue.next()
                    }
                })
            }

            .focusCircleRadiusFactor(2.0).focusBorderSize(5).focusBorderColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .build()
        this.fancyShowCaseViewNotification = fancyShowCaseView

        val fancyShowCaseView2 = FancyShowCaseView.Builder(this)
            .focusOn(findViewById(R.id.float_timeline))
            .backgroundColor(Color.parseColor("#DA000000"))
            .customView(R.layout.layout_animated_view) { view -> view.findViewById<View>(R.id.llayout)!!.setOnClickListener { view ->
                queue.next()
            } }

            .focusCircleRadiusFactor(2.0).focusBorderSize(5).focusBorderColor(ContextCompat.getColor(this, R.color.colorPrimary))
            .build()
        this.fancyShowCaseViewTimeline = fancyShowCaseView2

        val fancyShowCaseView3 = FancyShowCaseView.Builder(this)
            .focusOn(findViewById(R.id.iv_bottom_chat_icon))
            .backgroundColor(Color.parseColor("#DA000000"))
            .customView(R.layout.layout_animated_chat_view) { view ->

                view.findViewById<View>(R.id.llayout)!!.setOnClickListener{ view->
                    queue.next()
                }

            }

            .focusCircleRadiusFactor(2.0).focusBorderSize(5).focusBorderColor(ContextCompat.getColor(this, R.color.colorPrimary))
         .build()
        this.fancyShowCaseViewChat = fancyShowCaseView3
        queue = FancyShowCaseQueue().add(fancyShowCaseViewNotification)
            .add(fancyShowCaseViewTimeline)
            .add(fancyShowCaseViewChat)

        queue.show()
        preferenceManager.firstTime = true

    }

    /**
     * Binds the unit picker once rowItems has entries; picker positions index loginResponse's
     * units in rowItems order. A unit with status "4" is refused with the wait-for-approval
     * message. A deactivated unit opens the non-cancelable deactivated dialog, and an expired
     * tenant agreement opens that dialog. Any other unit becomes current, and the units,
     * notifications, home view and slider reload.
     */
    @SuppressLint("NewApi")
    private fun setUnitListener(loginResponse: MyUnitResponse) {
        if (::rowItems.isInitialized && rowItems!!.size > 0) {
            lin_select_unit.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    val mSocietyFragment =
                        MySocietyListFragment(preferenceManager.unitId, preferenceManager.getArrayList("societyNames"),
                            preferenceManager.getArrayList("societyIds"), false, rowItems!!)
                    mSocietyFragment.show(supportFragmentManager, "society_select")
                    mSocietyFragment.setOnClickListener(object : MySocietyListFragment.OnClickListener {


                        override fun onClick(parentid: String, position: Int) {
                            if (loginResponse.getUnits().get(position).getUnitStatus().equals("4", true)) {
                                Tools.toast(this@DashBoardActivity,
                                    preferenceManager.getJSONKeyStringObject("wait_unit_approval"),
                                    VariableBag.ERROR)
                                return
                            }else if(loginResponse.getUnits().get(position).isAccountDeActive()) {

                                if(appUpdateDialog!=null && appUpdateDialog!!.isShowing){
                                    appUpdateDialog!!.dismiss()
                                }
                                dialogShowDeactiveAccount(false)
                            }else{
                                if(loginResponse.getUnits().get(position).isTenantAgreementOver()){

                                    tenantAgreementOver()

                                }else{
                                if(appUpdateDialog!=null && appUpdateDialog!!.isShowing){
                                    appUpdateDialog!!.dismiss()
                                }
                            setCurrentUnitData(loginResponse.getUnits().get(position))
                            preferenceManager.unitId = loginResponse.getUnits().get(position).getUnitId()
                            // false draws the cached units at once and then fetches, so the new
                            // choice is checked against the server.
                            getMyUnits(false)
                            refreshNotification()
                            viewHome()
                            getSliderData()
                                }}
                           }

                        // After a unit is deleted, the units are fetched without drawing the
                        // cached ones.
                        override fun onUnitDelete(isLastDelete: Boolean) {
                            if(appUpdateDialog!=null && appUpdateDialog!!.isShowing){
                                appUpdateDialog!!.dismiss()
                            }
                            getMyUnits(true)
                        }
                    })
                }
            })
        }
    }

    /**
     * Fills the birthday, vendor, circular and member sections from a slider reply; a null reply
     * changes nothing. Each section hides when its list is null or empty, except the birthday
     * section, whose visibility follows showBirthdayWish.
     */
    @SuppressLint("NewApi")
    fun setVendorAndCircularsAndMemberData(sliderResponse: SliderResponse?) {
        if (sliderResponse != null) {
            tv_birthday.setText(preferenceManager.getJSONKeyStringObject("birthday"))
            tv_view_all_birthday.setText(preferenceManager.getJSONKeyStringObject("upcoming"))
            tv_view_all_birthday.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    startActivity(Intent(this@DashBoardActivity, ViewUpcomingBirthdayActivity::class.java))
                }
            })
            // With wishes on but no birthdays, only the list hides; the heading and the upcoming
            // link stay.
            if (sliderResponse.getShowBirthdayWish()) {
                lin_birthday_data.setVisibility(View.VISIBLE)
                if (sliderResponse.getBirth_days() != null && sliderResponse.getBirth_days().size > 0) {
                    recy_birthday.setVisibility(View.VISIBLE)
                    recy_birthday.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                    val adapter = HappyBirthdayAdapter(this, sliderResponse.getBirth_days())
                    recy_birthday.setAdapter(adapter)
                    adapter.setUp(BirthdayItemClickListener(this))
                } else {
                    recy_birthday.setVisibility(View.GONE)
                }
            } else {
                lin_birthday_data.setVisibility(View.GONE)
            }
            if (sliderResponse.getLocalServiceProvider() != null && sliderResponse.getLocalServiceProvider().size > 0) {
                lin_vendor.setVisibility(View.VISIBLE)
                tv_vendor.setText(preferenceManager.getJSONKeyStringObject("vendors"))
                tv_view_all_vendor.setText(preferenceManager.getJSONKeyStringObject("view_all"))
                val adapter: VendorHomeAdapter =
                    VendorHomeAdapter(sliderResponse.getLocalServiceProvider(), this@DashBoardActivity)
                recy_vendor.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                recy_vendor.setAdapter(adapter)
                // View-all opens the full vendor list in the dashboard container.
                tv_view_all_vendor.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {

                        addFrag(ServiceProviderFragment(),
                            preferenceManager.getJSONKeyStringObject("vendors"),
                            0)
                    }
                })
                adapter.setUp(object : VendorHomeAdapter.VendorInterFace {
                    override fun click(localServiceProvider: ServiceProviderDetailsResponse.LocalServiceProvider) {
                        openServiceProvider(localServiceProvider)
                    }
                })
            } else {
                lin_vendor.setVisibility(View.GONE)
            }
            if (sliderResponse.getNotice() != null && sliderResponse.getNotice().size > 0) {
                lin_circular_data.setVisibility(View.VISIBLE)
                lin_circular_support.setVisibility(View.VISIBLE)
                // The counter starts at "1/N" and the first circular is marked as current.
                tv_view_all_circuler.setText("1" + "/" + sliderResponse.getNotice().size)
                tv_circuler.setText(preferenceManager.getJSONKeyStringObject("circulars"))
                sliderResponse.getNotice().get(0).setCurrent(true)
                circularsHomeAdapter = CircularsHomeAdapter(this@DashBoardActivity, sliderResponse.getNotice())
                val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                recy_circuler.setLayoutManager(manager)
                recy_circuler.setAdapter(circularsHomeAdapter)
                // A snap helper is attached only once, because attaching one to a list that
                // already has a fling listener throws. Later calls keep that first helper.
                if (recy_circuler.getOnFlingListener() == null) {
                    // Marks the snapped circular as current and updates the "position/total" counter
                    val snapHelper: PagerSnapHelper = object : PagerSnapHelper() {
                        @SuppressLint("SetTextI18n")
                        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager,
                                                            velocityX: Int,
                                                            velocityY: Int): Int {
                            // For example, snapping to index 2 of 5 marks that item current and
                            // shows "3/5". When no target is found, POSITION is NO_POSITION (-1);
                            // the lookup then throws and is caught, no item is marked, and the
                            // counter shows "0/5".
                            val POSITION = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                            val list = circularsHomeAdapter.getData()
                            for (e in list) {
                                e!!.setCurrent(false)
                            }
                            if (POSITION < list.size) {
                                try {
                                    list[POSITION]!!.setCurrent(true)
                                } catch (e: java.lang.Exception) {
                                    e.printStackTrace()
                                }
                            }
                            circularsHomeAdapter.update(list)
                            tv_view_all_circuler.setText(
                                (POSITION + 1).toString() + "/" + list.size)
                            return POSITION
                        }
                    }
                    snapHelper.attachToRecyclerView(recy_circuler)
                }
            } else {
                lin_circular_data.setVisibility(View.GONE)
                lin_circular_support.setVisibility(View.GONE)
            }
            if (sliderResponse.getMember() != null && sliderResponse.getMember().size > 0) {
                lin_member_data.setVisibility(View.VISIBLE)
                // lin_circular_support is set by both the circular and the member sections. The
                // member section runs last, so its result is the one that stays.
                lin_circular_support.setVisibility(View.VISIBLE)
                tv_member.setText(preferenceManager.getJSONKeyStringObject("members"))
                tv_view_all_members.setText(preferenceManager.getJSONKeyStringObject("view_all"))
                recy_members.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                val adapter: MemberHomeAdapter =
                    MemberHomeAdapter(sliderResponse.getMember(), this@DashBoardActivity)
                recy_members.setAdapter(adapter)
                adapter.setUp(object : MemberHomeAdapter.MembersInterFace {
                    override fun click(member: SliderResponse.Member) {
                        openMember(member)
                    }
                })
                // View-all members opens the list without the tutorial and title extras that
                // openAllMembers sends.
                tv_view_all_members.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        val intent = Intent(this@DashBoardActivity, NewViewAllMembersActivity::class.java)
                        startActivity(intent)
                    }
                })
            } else {
                lin_member_data.setVisibility(View.GONE)
                lin_circular_support.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Shows an indefinite snackbar with a custom view asking to enable notifications. Its bottom
     * margin is 50 minus the navigation bar height, so a 126 px bar gives -76. Cancel dismisses
     * it; open settings dismisses it and opens this app's notification settings.
     */
    @SuppressLint("NewApi")
    fun showNotificationPermissionDialog() {

        Toast.makeText(this,"Open Notification",Toast.LENGTH_SHORT).show()
        val params: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val content: View = findViewById<View>(android.R.id.content)!!
        val snackbar = Snackbar.make(content,
            preferenceManager.getJSONKeyStringObject("notification_request"),
            Snackbar.LENGTH_INDEFINITE)
        val snackBarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val navBarHeight = getNavBarHeight(this)
        val layoutParams: ViewGroup.MarginLayoutParams =
            snackBarLayout.getLayoutParams() as FrameLayout.LayoutParams
        layoutParams.setMargins(0, 0, 0, -navBarHeight + 50)
        snackBarLayout.setLayoutParams(layoutParams)
        snackBarLayout.setPadding(0, 0, 0, 0)
        snackBarLayout.setLayoutParams(layoutParams)
        val view: View = getLayoutInflater().inflate(R.layout.notification_enable_view, null)
        val textView: TextView = view.findViewById<TextView>(R.id.message_text_view)!!
        textView.setText(preferenceManager.getJSONKeyStringObject("notification_request"))
        val closeBtn: TextView = view.findViewById<TextView>(R.id.first_text_view)!!
        closeBtn.setText(preferenceManager.getJSONKeyStringObject("cancel"))
        closeBtn.setOnClickListener { snackbar.dismiss() }
        val okBtn: TextView = view.findViewById<TextView>(R.id.second_text_view)!!
        okBtn.setText(preferenceManager.getJSONKeyStringObject("open_settings"))
        okBtn.setOnClickListener {
            snackbar.dismiss()
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        }
        snackBarLayout.addView(view, params)
        snackbar.show()
    }

    /**
     * Shows the tenant-agreement dialog and keeps it in appUpdateDialog so the unit and society
     * pickers can close it. Change-society and change-unit click the matching selectors and leave
     * this dialog open. OK dismisses it and closes every activity of the task.
     */
    private fun tenantAgreementOver() {

        val dialog = Dialog(this, android.R.style.Theme_Black)
        appUpdateDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_tenant_agreement_over)
        val tvDeactiveAccountText = dialog.findViewById<TextView>(R.id.tvDeactiveAccount)!!
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)!!
        val btnChangeS = dialog.findViewById<Button>(R.id.btnChangeS)!!
        val btnChangeU = dialog.findViewById<Button>(R.id.btnChangeU)!!
        tvDeactiveAccountText.text = preferenceManager.getJSONKeyStringObject("tenant_agreement_over")
        btn_ok.text = preferenceManager.getJSONKeyStringObject("ok")

        btnChangeS.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {

                lin_select_society?.performClick()

            }
        })
        btnChangeU.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {

                lin_select_unit?.performClick()

            }
        })
        btn_ok.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                appUpdateDialog!!.dismiss()

                finishAffinity()
            }
        })
        dialog.show()
    }

// Part of DashBoardActivity: the home view, the dashboard fragment container,
// and routing of notification targets to screens.
// Members used here but declared in other parts of the class:
// private fun getVidId(s: String): String
// fun setHomePageVideo()
// fun menuMyWallet()
    override fun getContentView(): Int {
        return R.layout.activity_dash_board
    }

    /**
     * Shows a non-cancelable update dialog with versionName. Update opens this package's store app
     * entry, or the store web page when no store app exists; the dialog stays open after either.
     */
    private fun updateDialog(versionName: String?) {
        var dialog = Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow())!!
            .setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_app_update);

        var btnUpdate = dialog.findViewById<Button>(R.id.btnUpdate)!!;
        var tvVersion = dialog.findViewById<TextView>(R.id.tvVersion)!!;
        var tvVersionTitle = dialog.findViewById<TextView>(R.id.tvVersionTitle)!!;
        var tvUpdateText = dialog.findViewById<TextView>(R.id.tvUpdateText)!!;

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

    /**
     * Writes the user's chat profile to the society's Members collection, marked online, with the
     * current local time as last seen. The chat user id is first rebuilt as society id plus
     * mobile. On success the same object is cached under "userData"; failures are ignored.
     */
    private fun upDateDataFireBase() {
        val database = FirebaseFirestore.getInstance()
        val utcTime: String = SimpleDateFormat(
            "yyyy-MM-dd HH:mm:ss",
            Locale.getDefault()
        ).format(Date())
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

    /**
     * Switches from a dashboard fragment back to the home view. It clears FLAG_SECURE so
     * screenshots are allowed again, shows the home header and voice search, and hides the
     * fragment container, back control and badge. It also hides the keyboard and refreshes the
     * home video button, leaving the fragment itself in the container.
     */
    @SuppressLint
    private fun viewHome() {
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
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
     * Reports a menu opening in the background. Every callback is empty, so failures go unreported
     * and nothing waits for the reply.
     */
    fun AddMenuAnalytics(MenuID: String) {
        try {
            val asyncTaskExecutorService: AsyncTaskExecutorService<Void?, Void?, Void?> =
                object : AsyncTaskExecutorService<Void?, Void?, Void?>() {
                    override fun onPreExecute() {}
                    override fun doInBackground(params: Void?): Void? {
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

    @OnClick(R.id.search_member)
    fun ViewMember() {
        startActivity(Intent(this, SearchMemberActivity::class.java))
        tools.activity_anim(this)
    }

    /**
     * profilePic is asserted non-null. A path containing "user.png" shows the initials view with
     * the stored short name; any other path loads the photo.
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

    /**
     * Stores the society id, refreshes the home video button, then applies that society's stored
     * login; called on the UI thread, it runs at once. Any exception is printed and the dashboard
     * stays as it was.
     */
    @SuppressLint
    fun changeSociety(societyId: String) {
        this@DashBoardActivity.runOnUiThread(Runnable {
            try {

                preferenceManager.setSocietyId(societyId);
                setHomePageVideo();
                applySocietyLogin(societyId);
            } catch (e: Exception) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Reloads menuList from HOME_MENU_LIST before the units load, so getVidId and the routers see
     * the stored menu; a failed read keeps the previous menuList.
     */
    @SuppressLint
    fun getMyUnits(isReload: Boolean) {
        runOnUiThread(Runnable {
            try {
                menuList = preferenceManager.getParsObj(VariableBag.HOME_MENU_LIST, HomeMenuResponse::class.java)
            } catch (e: Exception) {
                e.printStackTrace()
            }
            loadMyUnits(isReload)
        })
    }

    fun getNotificationPermission(): Boolean {
        val AppLevel = AppLevel.getInstance()
        // Uses the application instance from AppLevel, asserted non-null, to ask whether
        // notifications are enabled for the app.
        val notificationManagerCompat: NotificationManagerCompat = NotificationManagerCompat.from(
            AppLevel!!
        )
        return notificationManagerCompat.areNotificationsEnabled()

    }

    fun freeMemory() {
        System.runFinalization()
        Runtime.getRuntime().gc()
        System.gc()
    }

    fun forwardNotification(Notification_click: String) {
        // Sets isNewIntent to true first, so the offer branch below can start its activity even
        // after an earlier launch cleared the flag.
        isNewIntent = true;
        rel_timline_noti!!.visibility = View.GONE;
        iv_save_post!!.visibility = View.GONE;
        tv_noti_count!!.visibility = View.GONE;
        rel_timline_noti!!.visibility = View.GONE;

        // Sends analytics for every menu entry whose notification_click equals the key, ignoring
        // case. Errors here are printed and routing continues.
        try {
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

        // Routes a notification key to its screen; the first match wins, ignoring case.
        // "Maintenance" opens bills with 0 and "Bill" with 1. An unknown key changes nothing
        // beyond the header state hidden above.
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
            // Kept in complainFragment so refreshComplaint can reload it. The announcement and
            // access-card branches below keep their instance the same way.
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
            if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                Tools.toast(this, "Access Denied", VariableBag.ERROR)
            } else {
                startActivity(Intent(this, NewsFeedActivity::class.java))
            }

        } else if (Notification_click.equals("parcel", true)) {
            // A parcel key only clears isNewIntent and opens nothing.
            if (isNewIntent) {
                isNewIntent = false;
            }
        } else if (Notification_click.equals("offer", true)) {
            if (isNewIntent) {
                isNewIntent = false;
                val i = Intent(this, OfferActivity::class.java)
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
            // ddm and editor keys carry "~"-separated parts: the first two build the fragment and
            // the third is the language key for the title. For example, "ddm_one~12~daily_news"
            // opens DdmTypeFragment("ddm_one", "12") titled by daily_news. A key with fewer than
            // three parts does nothing.
            if (Notification_click.contains("~")) {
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

    // A page opened from inside a dashboard fragment (e.g. a notice) is shown like a menu entry.
    override fun addFragment(fragment: Fragment, title: String) {
        addFrag(fragment, title, 0)
    }

    /**
     * Shows the fragment in the dashboard container in place of the home view, under the tag
     * "MY_FRAGMENT" and without the back stack; commitAllowingStateLoss lets this run after the
     * state has been saved. from -1 takes the tutorial from VariableBag.timeVideo, any other value
     * from getVidId(title). The player button shows for a value longer than 3 characters that is
     * not "0". Failures are printed.
     */
    fun addFrag(fragment: Fragment, title: String, from: Int) {
        // Leftover child views are removed before the replace.
        if (dash_frag_container!!.childCount > 0) {
            dash_frag_container!!.removeAllViews()
        }
        try {
            tv_title!!.text = title
            val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
            transaction.disallowAddToBackStack()
            transaction.replace(R.id.dash_frag_container, fragment, "MY_FRAGMENT")
            transaction.commitAllowingStateLoss()
            home!!.visibility = View.VISIBLE
            fram_noti!!.setVisibility(View.GONE)
            voice_search!!.setVisibility(View.GONE)
            tv_title!!.visibility = View.VISIBLE
            dash_frag_container!!.visibility = View.VISIBLE
            rel_home_view!!.visibility = View.GONE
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

            // The click uses the same source as the visibility check above, read again at tap
            // time.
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
    override fun onViewReady(savedInstanceState: Bundle?, intent: Intent?) {
        // The toolbar, version dialog, signature and drawer are set up and the local voice menu is
        // built. payPackageFragment is created before the language step, because loadMyUnits shows
        // it after init. With a current society and a login session, language values are
        // downloaded or init runs directly; otherwise the splash screen opens and this activity
        // finishes.
        super.onViewReady(savedInstanceState, intent)

        setSupportActionBar(toolbar)
        setColorTheme()
        // Created once here; tv_update shows it and handleVersionCheck stops it.
        checkAppVersionFragment = CheckAppVersionFragment()



        BirthdaydialogBuilder = Dialog(this)



        try {
            val appSignatureHelper = AppSignatureHelper(this)
            // Only the last signature is kept. If the list is empty or the helper throws,
            // signature stays null.
            for (appSignature in appSignatureHelper.appSignatures) {
                signature = "$appSignature"

            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }


        val toggle = ActionBarDrawerToggle(this, drawer, toolbar, R.string.app_name, R.string.app_name)
        Delegate.dashBoardActivity = this

        val bitmap =
            BitmapFactory.decodeResource(this.resources, R.drawable.logo)
        // This image's long press starts a drag carrying its tag as plain text. startDragAndDrop
        // needs API 24, so on older devices the long press is only consumed.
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



        // Every drawer movement hides the soft keyboard.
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
        toggle.syncState()
        // Selected menu items only close the drawer; onNavigationItemSelected does nothing more.
        navigationView.setNavigationItemSelectedListener(this)


        dialogBuilder = Dialog(this)

        // Posted to the toolbar so it runs after the first layout pass. With a VPN the dialog
        // shows; otherwise the counters and the notification list refresh.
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

        // The local list is cleared before it is filled, so running this again does not duplicate
        // entries.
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
        payPackageFragment = PayPackageFragment()
        // Needs a non-blank currentSociety and an active login session; without both the user goes
        // back to the splash screen.
        if (preferenceManager!!.getCurrentSociety("currentSociety") != null && !preferenceManager!!.getCurrentSociety(
                "currentSociety"
            )!!.trim { it <= ' ' }.isEmpty() && preferenceManager!!.loginSession!!
        ) {
            // A stored version code other than 8, a pending language change, or a blank stored
            // language value each trigger a download. Only when none of these holds does init run
            // directly.
            if (preferenceManager!!.versionCode != 8) {
                downloadLanguage()
            } else {
                if (VariableBag.IS_LANGUAGE_CHANGE) {
                    downloadLanguage()
                } else {
                    // A null value is not treated as blank, so it leads straight to init.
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
        // On RESULT_OK with refreshOnFinish, the notification fragment on screen, if any, reloads
        // its list.
        waitResultForNotificationActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { result: ActivityResult ->
                if (result.resultCode == RESULT_OK) {
                    val data: Intent? = result.data
                    Log.e("WAIT_RESULT", "data")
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
        // The result is ignored: returning from unit registration reloads nothing.
        waitResultForSelectBlockRegistrationActivity = registerForActivityResult(
            ActivityResultContracts.StartActivityForResult(),
            { o ->
            })
        // Only RESULT_OK reaches onVoiceSearchResult, so a cancelled speech input opens no dialog.
        waitResultForVoice = registerForActivityResult(ActivityResultContracts.StartActivityForResult(), { o ->
            if (o.resultCode == RESULT_OK) {
                onVoiceSearchResult.onActivityResult(o)
            }
        })
        // Opens the notice board for a given NoticeBoardId. setUpDashboard also reacts to this
        // extra, and since addFrag replaces, whichever call runs last is the one shown.
        val mBundle = getIntent().extras
        if (mBundle != null) {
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
        // Back presses go through onBackPress while this activity is started.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                onBackPress()
            }
        })
    }

    /**
     * Builds the dashboard once the language values are stored: the side bar icon, then the
     * labels, links, click handlers and society choice of setUpDashboard.
     */
    fun init() {
        applySidebarIcon()
        setUpDashboard()
    }

    /**
     * Back first closes an open drawer, then returns through fragments put on the back stack. On
     * the home view it asks before leaving the app, and from a dashboard fragment it goes back to
     * the home view.
     */
    fun onBackPress() {
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START)
        } else if (supportFragmentManager.backStackEntryCount > 0) {
            supportFragmentManager.popBackStack()
        } else if (rel_home_view!!.visibility == View.VISIBLE) {
            val closeDialog = FincasysDialog(this, 6)
            closeDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_to_exit"))
            closeDialog.setContentText(preferenceManager.getJSONKeyStringObject("thanks_for_using_this_app"))
            closeDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"))
            closeDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("exit"))
            closeDialog.setCancelable(false)
            closeDialog.setCancelClickListener { confirmDialog -> dismissDialogOnBack(confirmDialog, closeDialog) }
            closeDialog.setConfirmClickListener { confirmDialog -> exitApp(closeDialog, confirmDialog) }
            closeDialog.show()
        } else {
            viewHome()
        }
    }

    /**
     * Shows the fragment in the dashboard container under the given tag, in place of the home
     * view. With addToBackStack the back key first returns to what was shown before. from is not
     * used here.
     */
    private fun setContentFragment(fragment: Fragment, tag: String, addToBackStack: Boolean, from: Int) {
        val transaction: FragmentTransaction = supportFragmentManager.beginTransaction()
        transaction.replace(R.id.dash_frag_container, fragment, tag)
        if (addToBackStack) {
            transaction.addToBackStack(tag)
        }
        transaction.commitAllowingStateLoss()
        home!!.visibility = View.VISIBLE
        dash_frag_container!!.visibility = View.VISIBLE
        rel_home_view!!.visibility = View.GONE
    }

    /**
     * Retries the step a dialog stopped: 2 is the dashboard setup, which a VPN had blocked. The
     * VPN flag is cleared first, so the dialog can show again if the VPN is still on.
     */
    fun callThisMethod(callMethod: Int) {
        if (callMethod == 2) {
            isVPNVisible = false
            setUpDashboard()
        }
    }

    /**
     * Opens the share chooser with the app's share text, and with the share image when one was
     * downloaded: the image is written to the cache and shared through the file provider.
     */
    fun onClickApp(bitmap: Bitmap?, shareText: String?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        if (bitmap != null) {
            // The image is written under a fixed name in the external cache's images folder, so
            // each share overwrites the last one. Read permission on the provider URI is granted
            // to the receiving app.
            val dir = File(externalCacheDir, "images")
            dir.mkdirs()
            val file = File(dir, "share_app.png")
            FileOutputStream(file).use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
            intent.putExtra(Intent.EXTRA_STREAM, FileProvider.getUriForFile(this, VariableBag.FILE_PROVIDER_AUTHORITY, file))
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            intent.type = "image/*"
        } else {
            intent.type = "text/plain"
        }
        startActivity(Intent.createChooser(intent, preferenceManager.getJSONKeyStringObject("share")))
    }

    // Text shared into the app goes to the timeline as a post text.
    private fun handleSendText(intent: Intent) {
        val sharedText = intent.getStringExtra(Intent.EXTRA_TEXT)
        if (sharedText != null) {
            shareOnTimeLine(null, sharedText)
        }
    }

    // An image shared into the app goes to the timeline, with the text shared along with it.
    private fun handleSendImage(intent: Intent) {
        val imageUri = intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)
        if (imageUri != null) {
            shareOnTimeLine(imageUri, intent.getStringExtra(Intent.EXTRA_TEXT))
        }
    }

    // Several images shared into the app open the timeline with all of them.
    private fun handleSendMultipleImages(intent: Intent) {
        val imageUris = intent.getParcelableArrayListExtra<Uri>(Intent.EXTRA_STREAM) ?: return
        filePaths = ArrayList()
        for (uri in imageUris) {
            // Internal URIs are skipped; the rest are converted into file paths.
            if (AndroidUtilities.isInternalUri(uri)) continue
            filePaths.add(FileUtils.getRealPath(this, uri))
        }
        newsFeedFragment = NewsFeedFragment(true, filePaths, "", 0)
        when (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
            true -> Tools.toast(this, "Access Denied", Toast.LENGTH_LONG)
            else -> startActivity(Intent(this, NewsFeedActivity::class.java))
        }
    }

    // The drawer's entries are views with their own click handlers; a selected menu item only
    // closes the drawer.
    override fun onNavigationItemSelected(item: MenuItem): Boolean {
        drawer.closeDrawer(GravityCompat.START)
        return true
    }

    // The activity is the click listener of the voice search icon: it starts speech input.
    override fun onClick(v: View) {
        if (v.id == R.id.voice_search) {
            promptSpeechInput()
        }
    }

    fun openDiscussionFragment() {
        addFrag(
            DiscussionFragment(), preferenceManager!!
                .getJSONKeyStringObject("discussion_forum"), 0
        )
    }

    fun openNoticeBoardFragment() {

        // Posted through runOnUiThread, so it can be called from other threads.
        runOnUiThread(Runnable { addFrag(NoticeBoardFragment(), preferenceManager!!.getJSONKeyStringObject("notice_board"), 0) })

    }

    /**
     * These refresh methods post to the UI thread and do nothing when their fragment was never
     * created.
     */
    fun refreshAcccessCard() {
        runOnUiThread(Runnable { if (accessCardFragment != null) {
            reloadAccessCard()
        } })
    }

    fun refreshLostFound() {
        runOnUiThread(Runnable { if (lostAndFoundFragment != null) {
            reloadLostFound()
        } })
    }

    fun refreshDoc() {
        runOnUiThread(Runnable { if (documentFragment != null) {
            reloadDoc()
        } })
    }

    fun refreshNotification() {
        // Safe to call from any thread. The counters (badge, feature flags) are fetched again; the
        // list does nothing when the notification fragment is null, and errors are only printed.
        runOnUiThread(Runnable {
            try {
                getSocityTimelineCount()
                privateClassNotificationFragment?.getNotification(
                    preferenceManager!!.getSocietyId().toString()
                )
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
        })
    }

    fun refreshComplaint(isReOrder: Boolean) {
        // Forwards isReOrder on the main thread. It does nothing when complainFragment is
        // null.
        runOnUiThread(Runnable {
            if (complainFragment != null) {
                reloadComplaint(isReOrder)
            }
        })
    }

    /**
     * Restarts the activity with its current intent and no transition animation.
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
        // Each call sets the layout again and rebinds recySuggest and img_no_data_found to the new
        // views. The dialog cannot be cancelled; it closes through its cancel button or a chosen
        // result.
        dialogBuilder.setContentView(R.layout.select_menu_type_dialog)
        val dialogWindow = dialogBuilder.window
        Objects.requireNonNull(dialogWindow)
        dialogWindow!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        recySuggest = dialogBuilder.findViewById<RecyclerView>(R.id.recySuggest)!!
        img_no_data_found = dialogBuilder.findViewById<ImageView>(R.id.img_no_data_found)!!
        val cancel_bt = dialogBuilder.findViewById<Button>(R.id.cancel_bt)
        dialogBuilder.setCancelable(false)
        cancel_bt!!.setOnClickListener { dialogBuilder.dismiss() }
        dialogBuilder.show()
    }

    override fun onResume() {
        super.onResume()
        // Coming back to the screen re-enables the launches that isNewIntent blocked.
        isNewIntent = true
        val filter = IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION)
        // On API 26 and above the receiver is registered with RECEIVER_NOT_EXPORTED; onStop
        // unregisters it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mybroadcast, filter, Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(mybroadcast, filter)
        }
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


        // When the timeline fragment known to Delegate is not visible, the timeline header
        // controls are hidden.
        val newsFeedFragment = Delegate.newsFeedFragment
        if (newsFeedFragment != null && !newsFeedFragment.isVisible) {
            rel_timline_noti.visibility = View.GONE
            iv_save_post.visibility = View.GONE
        }

        tv_userName.setTextWithMarquee(preferenceManager.userName)


    }

    override fun onStop() {
        super.onStop()
        try {
            // The try covers unregistering a receiver that was never registered, which throws.
            unregisterReceiver(mybroadcast)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    fun setClickFormFCMNotification(menuClick: String?, webView: String?) {
        // A null or empty menuClick does nothing, and keys are compared ignoring case. The ddm and
        // editor parts are read from webView in "~" form. Any other key calls checkCall for each
        // menu entry with that key, passing its index, which also clears that row's new mark.
        if (menuClick != null && menuClick.isNotEmpty()) {
            if (menuClick.equals("WalletHomeActivity", ignoreCase = true)) {
                // Wallet is routed through checkCall with index -1 (no adapter row), menu id "0"
                // and no Appmenu entry.
                checkCall(
                    -1,
                    menuClick,
                    preferenceManager!!.getJSONKeyStringObject("my_wallet"),
                    "",
                    "0",
                    null
                )
            } else if (menuClick.equals("userProfile", ignoreCase = true)) {
                // menuList is asserted non-null, so the userProfile, discussion and fallback branches throw
                // if it has not been assigned before this call.
                for (i in menuList!!.appmenu.indices) {
                    if (menuList!!.appmenu[i].menuClick.equals(menuClick, ignoreCase = true))
                        AddMenuAnalytics(menuList!!.appmenu[i].appMenuId)
                }
                addFrag(
                    NewProfileFragment(), preferenceManager!!
                        .getJSONKeyStringObject("my_profile"), 0
                )
            } else if (menuClick.equals("notes", true)) {
                val mIntent = Intent(this, MyNotesActivity::class.java)
                startActivity(mIntent)
            } else if (menuClick.equals("DiscussionFragment", ignoreCase = true)) {
                // A non-empty webView is used as the discussion id and opens that discussion
                // directly.
                if (webView != null && webView.isNotEmpty()) {

                    val intent = Intent(this, DiscussionDetailsActivity::class.java)
                    intent.putExtra("discussionId", webView)
                    startActivity(intent)
                } else {
                    for (i in menuList!!.appmenu.indices) {
                        if (menuList!!.appmenu[i].menuClick.equals(menuClick, ignoreCase = true)) AddMenuAnalytics(
                            menuList!!.appmenu[i].appMenuId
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
                    val tempArray = webView.split("~").dropLastWhile { it.isEmpty() }.toTypedArray()
                    if (tempArray != null && tempArray.size > 2) {
                        addFrag(EditorFragment(tempArray[0], tempArray[1]), preferenceManager.getJSONKeyStringObject(tempArray[2]), 0);

                    }
                }
            } else {
                for (i in menuList!!.appmenu.indices) {
                    if (menuList!!.appmenu[i].menuClick.equals(menuClick, ignoreCase = true)) checkCall(
                        i,
                        menuClick,
                        menuList!!.appmenu[i].menuTitle,
                        menuList!!.appmenu[i].menuIcon,
                        menuList!!.appmenu[i].appMenuId,
                        menuList!!.appmenu[i]
                    )
                }
            }
        }
    }

     /**
      * Relabels the unit row and the block line for the stored unit id when that unit is active.
      * The block line uses the stored Company_Name rather than the unit's own.
      */
     fun setCompanyName() {
        val unitResponse = preferenceManager.getObject("myUnitResponse", MyUnitResponse::class.java)
        for (i in 0 until unitResponse.units.size) {
            if ((unitResponse.units[i] as MyUnitResponse.Unit).unitId.equals(preferenceManager.unitId, ignoreCase = true)
                && !(unitResponse.units[i] as MyUnitResponse.Unit).isAccountDeActive) {
                tv_spin_unit_name?.setTextWithMarquee(((unitResponse.units[i] as MyUnitResponse.Unit).floorName+"-"+(unitResponse.units[i] as MyUnitResponse.Unit).blockName))

                if ((unitResponse.units[i] as MyUnitResponse.Unit).designation != null && (unitResponse.units[i] as MyUnitResponse.Unit).designation.trim { it <= ' ' }
                        .isNotEmpty()) {
                    tv_block_name?.setTextWithMarquee((unitResponse.units[i] as MyUnitResponse.Unit).designation + " - "+ preferenceManager.getKeyValueString(VariableBag.Company_Name))
                } else {
                    tv_block_name?.setTextWithMarquee(preferenceManager.getKeyValueString(VariableBag.Company_Name).toString() + "")
                }
            }
        }
    }

    // The menu click key may also come as "key~...", matched on its first part.
    fun setIsNewNotification(i_menu_click: String?) {
        for (i in 0 until menuList!!.appmenu.size) {
            if ((menuList!!.appmenu[i] as HomeMenuResponse.Appmenu).getMenuClick()
                    .equals(i_menu_click, ignoreCase = true)
            ) {
                // The menuList index is used in homeMenuAdapter.list, so the adapter must hold
                // entries in menuList's order. The loop stops at the first entry it marks.
                homeMenuAdapter.list[i].isSetNewNotification = true
                homeMenuAdapter.notifyItemChanged(i)
                return
            } else if (i_menu_click!!.contains("~")) {
                val value = i_menu_click.split("~").dropLastWhile { it.isEmpty() }
                if (value != null && value.size > 2) {
                    if ((menuList!!.appmenu[i] as HomeMenuResponse.Appmenu).getMenuClick()
                            .equals(value[0], ignoreCase = true)
                    ) {
                        homeMenuAdapter.list[i].isSetNewNotification = true
                        homeMenuAdapter.notifyItemChanged(i)
                        return
                    }
                }
            }
        }
    }

     /**
      * Binds the society selector. On a pick the loader shows, the add-more controls hide, and the
      * drawer and any tenant dialog close; changeSociety then loads the chosen society. unitCount
      * is not used.
      */
     fun setSocietyListener() {
        lin_select_society?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val fragment = MySocietyListFragment(preferenceManager.societyId, preferenceManager.getArrayList(
                                    "societyNames"), preferenceManager.getArrayList(
                                    "societyIds"), true, null)
                fragment.show(supportFragmentManager, "society_select")
                fragment.setOnClickListener(object : MySocietyListFragment.OnClickListener {
                    override fun onClick(societyId: String, unitCount: Int) {
                        fragment!!.dismiss()
                        tools.showLoading()
                        tv_add_more_society?.visibility = View.GONE
                        lin_add_asso?.visibility = View.GONE
                        tv_add_more_unit?.visibility = View.GONE
                        lin_add_area?.visibility = View.GONE
                        if (drawer!!.isDrawerOpen(GravityCompat.START)) drawer!!.closeDrawer(GravityCompat.START)
                        if (appUpdateDialog != null) {
                            if (appUpdateDialog!!.isShowing) {
                                appUpdateDialog!!.dismiss()
                            }
                        }
                        changeSociety(societyId)
                    }

                    override fun onUnitDelete(seclectEdit: Boolean) {
                        if (appUpdateDialog != null) {
                            if (appUpdateDialog!!.isShowing) {
                                appUpdateDialog!!.dismiss()
                            }
                        }
                    }
                })
            }
        })
    }

    /**
     * Hands the uri and text to MyActivityDialogTask id 3 on the UI thread.
     */
    fun shareOnTimeLine(i_uri: Uri?, i_shareText: String?) {
        runOnUiThread(MyActivityDialogTask(this, i_uri, i_shareText, 3))
    }

     fun showForceUpdateDialog(s: String?) {
        updateDialog(s)
    }

     /**
      * The dialog is cancelable. Closing it without Retry leaves isVPNVisible true, so no further
      * VPN dialog appears until setUpDashboard or callThisMethod clears the flag. Retry leads to
      * callThisMethod(2).
      */
     fun showVPNDialog(){
        val builder = AlertDialog.Builder(this)
        builder.setMessage(preferenceManager.getJSONKeyStringObject("vpn_connection"))
        builder.setPositiveButton("Retry",RetryClickListener(this,2))
        builder.setIcon(0)
        builder.setCancelable(true)
        builder.show()
    }

    /**
     * Retry handler shared by two activities: callMethod 1 calls checkVpnConnection on a
     * HomeActivity, and any other value calls callThisMethod on a DashBoardActivity. The cast must
     * match the activity passed in.
     */
    private class RetryClickListener(val activityClass: BaseActivityClass, val callMethod: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.cancel()
            if (callMethod==1){
                (activityClass as HomeActivity).checkVpnConnection()
            }else{
                (activityClass as DashBoardActivity).callThisMethod(callMethod)
            }
        }
    }

     fun startActivitySOS(society_id: String?){
        val intent=Intent(this,SOSAlertActivity::class.java)
        intent.putExtra("society_id",society_id)
        startActivity(intent)
        tools.activity_anim(this)
    }

    /**
     * Runs on each connectivity change once a first session exists. When connected while the
     * no-internet sheet is showing, the units reload with the cached render and the sheet closes.
     * When disconnected, the sheet shows. Any exception is ignored.
     */
    override fun stateChanged() {
        try {
            if (!isDestroyed && !isFinishing) {
                if (preferenceManager.firstSession) {
                    if (ConnectivityListner.getInstance().state) {
                        if (::dialog.isInitialized) {
                            if (dialog!!.isShowing) {
                                getMyUnits(false)
                            }
                            dialog!!.cancel()
                        }
                    } else {
                        if (::dialog.isInitialized) dialog!!.show()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

    @OnClick(R.id.tv_logout)
    fun tvLogout() {
        initLogout()
        drawer!!.closeDrawer(GravityCompat.START)
    }

    @OnClick(R.id.tv_add_more_society)
    fun tv_add_more() {
        // Opens society search for adding a society, with a fixed country id and empty state and
        // city.
        val locationIntent = Intent(this, AddMoreSelectSocietyActivity::class.java)
        locationIntent.putExtra("countryId", "101")
        locationIntent.putExtra("stateId", "")
        locationIntent.putExtra("cityId", "")
        startActivity(locationIntent)
    }

     fun tv_share() {
        // After camera and storage permission are granted, a stored share image URL runs
        // MyActivityTask id 5 on a new thread; without one, onClickApp shares the text alone.
        val shareText= preferenceManager.getKeyValueString(VariableBag.SHARE_TEXT)
        Permissions.check(this, arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE), getString(R.string.camera_storege_per),
            null, object : PermissionHandler() {
                override fun onGranted() {
                    if (preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL)!=null &&
                        preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL)!!.isNotEmpty()){
                        Thread(MyActivityTask(5, this@DashBoardActivity, shareText)).start()
                    }else{
                        onClickApp(null,shareText)
                    }
                }
            })
    }

    @OnClick(R.id.tv_update)
    fun tv_update() {
        // Closes the drawer and shows the version dialog, then reads the store version in the
        // background; handleVersionCheck stops the dialog when the text arrives.
        if (drawer!!.isDrawerOpen(GravityCompat.START)) drawer!!.closeDrawer(GravityCompat.START)
        checkAppVersionFragment.show(supportFragmentManager, "das")
        GetVersionCode().execute(null)

    }

    // Reads the version shown on the app's store page (at the "daldalix.store" setting, see VariableBag).
    @SuppressLint
    inner class GetVersionCode : AsyncTaskExecutorService<Any?, Any?, Any?>() {
        override fun doInBackground(params: Any?): Any? {
            // Fetches the store page for this package with a 50 s timeout and browser-like
            // headers. It then takes the text of the siblings of every element whose own text
            // contains "Version"; the last sibling of the last such element wins. Any failure
            // returns null, which leads handleVersionCheck to call StopLoading(false).
            var newVersion: String? = null
            try {
                val storeUrl = (VariableBag.STORE_URL + "store/apps/details?id="
                        + this@DashBoardActivity.getPackageName() + "&hl=en")
                val connection: HttpConnection = HttpConnection()
                Validate.notEmptyParam(storeUrl, "url")
                try {
                    connection.request().url(URL(storeUrl))
                } catch (e: MalformedURLException) {
                    throw IllegalArgumentException(
                        "The supplied URL, '" + storeUrl + "', is malformed. Make sure it is an absolute URL, and starts with 'http://' or 'https://'. See https://jsoup.org/cookbook/extracting-data/working-with-urls",
                        e
                    )
                }
                connection.request().timeout(50000)
                connection.request().header(
                    "User-Agent",
                    "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6"
                )
                connection.request().header("Referer", "http://www.google.com")
                val document: Document = connection.get()
                for (element in Collector.collect(
                    Evaluator.ContainsOwnText("Version"),
                    document
                )) {
                    element.siblingElements()
                    for (element2 in element.siblingElements()) {
                        newVersion = element2.text()
                    }
                }
                return newVersion
            } catch (e: Exception) {
                e.printStackTrace()
            }
            return newVersion
        }

        override fun onPostExecute(result: Any?) {
                // Passes the text to checkVersion, which moves the handling to the UI thread.
                val onlineVersion = result as String?
                checkVersion(onlineVersion)
        }
    }
}
