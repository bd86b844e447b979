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

/**
 * The activity is its own drawer item listener, connectivity-state listener, click listener and
 * drag listener, so all four kinds of callback arrive on this one object.
 */
@SuppressLint() public class DashBoardActivity : BaseActivityClass(), NavigationView.
OnNavigationItemSelectedListener, ConnectivityListner.OnCustomStateListener, View.OnClickListener, DraggableListener {
    @BindView(R.id.drawer_layout)
    lateinit var drawer: DrawerLayout

    @BindView(R.id.    nav_view)
    lateinit var navigationView: NavigationView

    @BindView(R.id.video_view)
    lateinit var video_view: ExoPlayerView
    
    @BindView(R.id.home)
    lateinit var  home : ImageView
    
    @BindView(R.id.iv_chatCount)
    lateinit var  iv_chatCount : ImageView

    @BindView(R.id.rel_timline_menu)
    lateinit var rel_timline_menu : RelativeLayout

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
    
    @BindView(R.id.user_profile)
    lateinit var  user_profile : CircularImageView 
    
    @BindView(R.id.search_member)
    lateinit var search_member : ImageView
    
    @BindView(R.id.voice_search)
    lateinit var  voice_search : ImageView
    
    @BindView(R.id.tv_userName)
    lateinit var tv_userName : FincasysTextView
    
    @BindView(R.id.rel_nav_view)
    lateinit var rel_nav_view : RelativeLayout
    
    @BindView(R.id.tv_update)
    lateinit var tv_update  : FincasysTextView
    
    @BindView(R.id.player)
    lateinit var  player : ImageView
    
    @BindView(R.id.img_close_video)
    lateinit var img_close_video : ImageView

    @BindView(R.id.lin_nav)
    lateinit var  lin_nav : LinearLayout
    
    @BindView(R.id.lyt_social_link)
    lateinit var lyt_social_link : LinearLayout
    
    @BindView(R.id.img_facebook)
    lateinit var  img_facebook : ImageView
    
    @BindView(R.id.img_youtube)
    lateinit var img_youtube : ImageView
    
    @BindView(R.id.img_linkedin)
    lateinit var  img_linkedin : ImageView
    
    @BindView(R.id.img_twitter)
    lateinit var img_twitter : ImageView
    
    @BindView(R.id.img_instagram)
    lateinit var  img_instagram : ImageView
    
    @BindView(R.id.txt_assocation_url)
    lateinit var txt_assocation_url : FincasysTextView
    
    @BindView(R.id.ps_bar)
    lateinit var  ps_bar : ProgressBar
    
    @BindView(R.id.iv_not)
    lateinit var iv_not : ImageView
    
    @BindView(R.id.lin_select_unit)
    lateinit var  lin_select_unit : LinearLayout
    
    @BindView(R.id.lin_select_society)
    lateinit var lin_select_society : LinearLayout
    
    @BindView(R.id.tv_spin_unit_name)
    lateinit var  tv_spin_unit_name : FincasysTextView
    
    @BindView(R.id.tv_spin_society_name)
    lateinit var tv_spin_society_name : FincasysTextView

    @BindView(R.id.fram_noti)
    lateinit var fram_noti : FrameLayout

    @BindView(R.id.dash_frag_container)
    lateinit var dash_frag_container : FrameLayout

    @BindView(R.id.tv_title)
    lateinit var tv_title : TextView

    @BindView(R.id.tv_noti_count)
    lateinit var tv_noti_count : TextView

    @BindView(R.id.lin_slider_view)
    lateinit var  lin_slider_view : LinearLayout

    @BindView(R.id.tvBuildingName)
    lateinit var tvBuildingName : TextView

    @BindView(R.id.tvUnitName)
    lateinit var tvUnitName : TextView

    @BindView(R.id.rel_timeline_menu2)
    lateinit var  rel_timeline_menu2: RelativeLayout

    @BindView(R.id.tvMenuReminder)
    lateinit var tvMenuReminder : TextView

    @BindView(R.id.tvMenuSettings)
    lateinit var  tvMenuSettings : TextView

    @BindView(R.id.tvMenuRateApp)
    lateinit var tvMenuRateApp : TextView

    @BindView(R.id.tvMyWallet)
    lateinit var tvMyWallet : TextView

    @BindView(R.id.tvMenuMyTransection)
    lateinit var tvMenuMyTransection : FincasysTextView

    @BindView(R.id.tvMenuMyActivity)
    lateinit var  tvMenuMyActivity : TextView

    @BindView(R.id.menuMyWallet)
    lateinit var menuMyWallet : LinearLayout

    @BindView(R.id.menuMyActivity)
    lateinit var menuMyActivity : LinearLayout

    @BindView(R.id.viewPager)
    lateinit var  viewPager : LoopingViewPager

    @BindView(R.id.indicator)
    lateinit var indicator : CustomShapePagerIndicator

    @BindView(R.id.rlt_char)
    lateinit var  rlt_char : RelativeLayout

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

    @BindView(R.id.tv_logout)
    lateinit var  tv_logout: TextView

    @BindView(R.id.txtChar)
    lateinit var txtChar : FincasysTextView

    @BindView(R.id.lin_member_data)
    lateinit var  lin_member_data: LinearLayout

    @BindView(R.id.lin_vendor)
    lateinit var lin_vendor : LinearLayout

    @BindView(R.id.tv_block_name)
    lateinit var  tv_block_name : FincasysTextView

    @BindView(R.id.tv_menu_name)
    lateinit var tv_menu_name : TextView

    @BindView(R.id.profile_progress)
    lateinit var profile_progress : ProgressBar

    @BindView(R.id.tv_profile_per)
    lateinit var  tv_profile_per : TextView

    @BindView(R.id.lin_home)
    lateinit var lin_home : LinearLayout

    @BindView(R.id.lin_time_b_menu)
    lateinit var  lin_time_b_menu : LinearLayout

    @BindView(R.id.lin_birthday_data)
    lateinit var lin_birthday_data : LinearLayout

    @BindView(R.id.lin_complete_profile)
    lateinit var lin_complete_profile : LinearLayout

    @BindView(R.id.tv_profile_title)
    lateinit var  tv_profile_title : FincasysTextView

    @BindView(R.id.iv_bottom_home_icon)
    lateinit var  iv_bottom_home_icon : ImageView

    @BindView(R.id.tv_bottom_home_title)
    lateinit var  tv_bottom_home_title : FincasysTextView

    @BindView(R.id.iv_bTime)
    lateinit var  iv_bTime : ImageView

    @BindView(R.id.tv_bottom_time_title)
    lateinit var  tv_bottom_time_title : FincasysTextView

    @BindView(R.id.iv_bottom_geoTag_icon)
    lateinit var  iv_bottom_geoTag_icon : ImageView

    @BindView(R.id.tv_bottom_geoTag_title)
    lateinit var  tv_bottom_geoTag_title : FincasysTextView

    @BindView(R.id.iv_bottom_chat_icon)
    lateinit var  iv_bottom_chat_icon : ImageView

    @BindView(R.id.tv_bottom_chat_title)
    lateinit var  tv_bottom_chat_title : FincasysTextView

    @BindView(R.id.iv_bottom_greeting_icon)
    lateinit var  iv_bottom_greeting_icon : ImageView

    @BindView(R.id.tv_bottom_greeting_title)
    lateinit var  tv_bottom_greeting_title : FincasysTextView

    @BindView(R.id.lin_greeting)
    lateinit var  lin_greeting : LinearLayout

    @BindView(R.id.lin_add_asso)
    lateinit var  lin_add_asso : LinearLayout

    @BindView(R.id.lin_geoTag)
    lateinit var lin_geoTag : LinearLayout

    @BindView(R.id.tv_share)
    lateinit var  tv_share : TextView

    @BindView(R.id.tv_menu_profile)
    lateinit var tv_menu_profile : TextView

    @BindView(R.id.lin_add_area)
    lateinit var  lin_add_area : LinearLayout

    @BindView(R.id.tv_add_more_society)
    lateinit var tv_add_more_society : TextView

    @BindView(R.id.tv_add_more_unit)
    lateinit var  tv_add_more_unit : TextView

    /**
     * Named recyclerView, but this is the home menu list bound to recy_home_menu.
     */
    @BindView(R.id.recy_home_menu)
    lateinit var recyclerView : RecyclerView

    @BindView(R.id.rel_timline_noti)
    lateinit var  rel_timline_noti : RelativeLayout

    @BindView(R.id.tv_noti_count_timeline)
    lateinit var tv_noti_count_timeline : TextView

    @BindView(R.id.tv_version)
    lateinit var  tv_version : TextView

    @BindView(R.id.timelineCount)
    lateinit var timelineCount : ImageView

    @BindView(R.id.iv_not_timeline)
    lateinit var  iv_not_timeline : ImageView

    @BindView(R.id.rel_home_view)
    lateinit var rel_home_view : RelativeLayout

    @BindView(R.id.toolbar)
    lateinit var  toolbar : Toolbar

    @BindView(R.id.view_dragg)
    lateinit var view_dragg : RelativeLayout

    @BindView(R.id.iv_save_post)
    lateinit var  iv_save_post : ImageView


    /**
     * Nullable, unlike the lateinit dialogBuilder, so it stays null until a dialog is assigned and
     * has to be null-checked before it is shown or dismissed.
     */
    var BirthdaydialogBuilder: Dialog? = null
    lateinit var advertismentDialogFragment: AdvertismentDialogFragment

    lateinit var homeMenuResponse: HomeMenuResponse

    var isVPNVisible = false
    lateinit var checkAppVersionFragment: CheckAppVersionFragment
    var MY_REQUEST_CODE = 654
    private lateinit var recySuggest: RecyclerView
    private lateinit var img_no_data_found: ImageView
    lateinit var sliderImgs: MutableList<SliderResponse.Slider>
    var sliderCheck = false
    lateinit var circularsHomeAdapter: CircularsHomeAdapter
    lateinit var homeMenuAdapter: HomeMenuAdapter


    /**
     * Reading these lateinit strings before they are assigned throws, rather than yielding an
     * empty value.
     */
    lateinit var unitIdCurrent: String
    lateinit var signature: String
    /**
     * Backticks are needed because val is a Kotlin keyword, and every use of this flag has to be
     * written as `val` too.
     */
    var `val` = true
    private lateinit var deActiveDialog: Dialog
    lateinit var layoutManager: GridLayoutManager
    lateinit var menuList: HomeMenuResponse

    /**
     * Created once with the activity and never reassigned, so the same receiver instance is there
     * for both registering and unregistering. Android throws IllegalArgumentException when asked
     * to unregister an instance that was never registered.
     */
    private val mybroadcast: BroadcastReceiver = InternetConnection()
    /**
     * Starts empty and, being a val, can only be changed in place, never replaced, so any
     * reference taken to it stays current.
     */
    private val localListMenu: MutableList<HomeMenuResponse.Appmenu> = ArrayList()

    private var isNewIntent = true
    lateinit var names: ArrayList<String>
    lateinit var sId: ArrayList<String>
    lateinit var  commonResponse: CommonResponse
    lateinit var societyIds: ArrayList<String>
    lateinit var societyNames: ArrayList<String>
    lateinit var dialog: BottomSheetDialog

    /**
     * Result launchers like this one, and the other ActivityResultLauncher fields below, must come
     * from registerForActivityResult before the activity reaches STARTED, as a field initializer
     * or in onCreate. Registering later throws IllegalStateException.
     */
    lateinit var waitResultForNotificationActivity: ActivityResultLauncher<Intent?>
    private val REQUEST_CHECK_SETTINGS = 0

    lateinit var dialogBuilder: Dialog
    private lateinit var rowItems: List<UnitItem>

    lateinit var filePaths: List<String>
    var indexSociety = 0

    lateinit var waitResultForSelectBlockRegistrationActivity: ActivityResultLauncher<Intent?>
    lateinit var waitResultForVoice: ActivityResultLauncher<Intent?>
    lateinit var myAnim: Animation

    lateinit var appUpdateManager: AppUpdateManager
    private lateinit var appUpdateDialog: Dialog
    /**
     * These fragments are lateinit, so code that may run before they are created should test
     * ::complainFragment.isInitialized (and the like) instead of touching them directly.
     */
    private lateinit var complainFragment: ComplainFragment
    private lateinit var newsFeedFragment: NewsFeedFragment
    private lateinit var lostAndFoundFragment: LostAndFoundFragment
    private lateinit var accessCardFragment: AccessCardFragment
    private lateinit var noticeBoardFragment: NoticeBoardFragment
    lateinit var payPackageFragment: PayPackageFragment
    lateinit var waitResultForEditTimeLine: ActivityResultLauncher<Intent?>
    private lateinit var documentFragment: DocumentFragment

    /**
     * The queue and each showcase view are lateinit, so every view has to be built before the
     * queue refers to it.
     */
    private lateinit var queue: FancyShowCaseQueue
    private lateinit var fancyShowCaseViewNotification: FancyShowCaseView
    private lateinit var fancyShowCaseViewChat: FancyShowCaseView
    private lateinit var fancyShowCaseViewTimeline: FancyShowCaseView






}
