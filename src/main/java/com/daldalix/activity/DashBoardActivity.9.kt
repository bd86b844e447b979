package com.daldalix.activity

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.provider.Settings
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import butterknife.BindView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.snackbar.Snackbar
import com.daldalix.R
import com.daldalix.adapter.CircularsHomeAdapter
import com.daldalix.adapter.HappyBirthdayAdapter
import com.daldalix.adapter.MemberHomeAdapter
import com.daldalix.adapter.VendorHomeAdapter
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.birthdaywishes.ViewUpcomingBirthdayActivity
import com.daldalix.fragment.MySocietyListFragment
import com.daldalix.helper.UnitItem
import com.daldalix.networkResponce.MyUnitResponse
import com.daldalix.networkResponce.SliderResponse
import com.daldalix.serviceProviderOld.ServiceProviderFragment
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.OnSingleClickListener
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import io.github.hyuwah.draggableviewlib.DraggableListener
import me.toptas.fancyshowcase.FancyShowCaseQueue
import me.toptas.fancyshowcase.FancyShowCaseView

class DashBoardActivity : BaseActivityClass(), NavigationView.OnNavigationItemSelectedListener,
    ConnectivityListner.OnCustomStateListener, View.OnClickListener, DraggableListener {

    @BindView(R.id.lin_select_society)
    lateinit var lin_select_society: LinearLayout

    @BindView(R.id.lin_select_unit)
    lateinit var lin_select_unit: LinearLayout

    @BindView(R.id.iv_not)
    lateinit var iv_not: ImageView


    private var rowItems: MutableList<UnitItem>? = null


    private lateinit var fancyShowCaseViewNotification: FancyShowCaseView

    private lateinit var fancyShowCaseViewTimeline: FancyShowCaseView

    private lateinit var fancyShowCaseViewChat: FancyShowCaseView

    private lateinit var queue: FancyShowCaseQueue

    @BindView(R.id.lin_circular_data)
    lateinit var lin_circular_data: LinearLayout

    @BindView(R.id.tv_circuler)
    lateinit var tv_circuler: FincasysTextView

    @BindView(R.id.tv_view_all_circuler)
    lateinit var tv_view_all_circuler: FincasysTextView

    @BindView(R.id.recy_circuler)
    lateinit var recy_circuler: RecyclerView

    @BindView(R.id.lin_circular_support)
    lateinit var lin_circular_support: LinearLayout

    @BindView(R.id.lin_vendor)
    lateinit var lin_vendor: LinearLayout

    @BindView(R.id.tv_vendor)
    lateinit var tv_vendor: FincasysTextView

    @BindView(R.id.tv_view_all_vendor)
    lateinit var tv_view_all_vendor: FincasysTextView

    @BindView(R.id.recy_vendor)
    lateinit var recy_vendor: RecyclerView


    @BindView(R.id.lin_member_data)
    lateinit var lin_member_data: LinearLayout

    @BindView(R.id.tv_member)
    lateinit var tv_member: FincasysTextView

    @BindView(R.id.tv_view_all_members)
    lateinit var tv_view_all_members: FincasysTextView

    @BindView(R.id.recy_members)
    lateinit var recy_members: RecyclerView

    @BindView(R.id.lin_birthday_data)
    lateinit var lin_birthday_data: LinearLayout

    @BindView(R.id.tv_birthday)
    lateinit var tv_birthday: FincasysTextView

    @BindView(R.id.recy_birthday)
    lateinit var recy_birthday: RecyclerView

    @BindView(R.id.tv_view_all_birthday)
    lateinit var tv_view_all_birthday: FincasysTextView


    lateinit var circularsHomeAdapter: CircularsHomeAdapter
    private var appUpdateDialog: Dialog? = null



    /**
     * Builds a three-step tour (notification icon, timeline, chat), where each step's llayout tap
     * advances the queue.
     */
    internal fun setShowCase() {
        val fancyShowCaseView = FancyShowCaseView.Builder(this)
            .focusOn(iv_not)
            .backgroundColor(Color.parseColor("#DA000000"))
            .customView(R.layout.layout_animated_view) { view ->

                view.findViewById<View>(R.id.llayout).setOnClickListener(object:OnSingleClickListener(){
                    override fun onSingleClick(v: View?) {
                        queue.next()
                    }
                })
            }

            .focusCircleRadiusFactor(2.0).focusBorderSize(5).focusBorderColor(R.color.colorPrimary)
            .build()
        this.fancyShowCaseViewNotification = fancyShowCaseView

        val fancyShowCaseView2 = FancyShowCaseView.Builder(this)
            .focusOn(findViewById(R.id.float_timeline))
            .backgroundColor(Color.parseColor("#DA000000"))
            .customView(R.layout.layout_animated_view) { view -> view.findViewById<View>(R.id.llayout).setOnClickListener { view ->
                queue.next()
            } }

            .focusCircleRadiusFactor(2.0).focusBorderSize(5).focusBorderColor(R.color.colorPrimary)
            .build()
        this.fancyShowCaseViewTimeline = fancyShowCaseView2

        val fancyShowCaseView3 = FancyShowCaseView.Builder(this)
            .focusOn(findViewById(R.id.iv_bottom_chat_icon))
            .backgroundColor(Color.parseColor("#DA000000"))
            .customView(R.layout.layout_animated_chat_view) { view ->

                view.findViewById<View>(R.id.llayout).setOnClickListener{ view->
                    queue.next()
                }

            }

            .focusCircleRadiusFactor(2.0).focusBorderSize(5).focusBorderColor(R.color.colorPrimary)
         .build()
        this.fancyShowCaseViewChat = fancyShowCaseView3
        // queue is assigned only after all three views are built; the click lambdas above read it
        // when tapped, by which point it is initialised.
        queue = FancyShowCaseQueue().add(fancyShowCaseViewNotification)
            .add(fancyShowCaseViewTimeline)
            .add(fancyShowCaseViewChat)

        queue.show()
        // The flag is stored as soon as the tour starts, not when the user finishes it.
        preferenceManager.firstTime = true

    }

    @SuppressLint("NewApi")
    private fun setUnitListener(loginResponse: MyUnitResponse) {
        // Only attaches the picker when there are unit rows; with null or empty rowItems,
        // lin_select_unit keeps whatever listener it already had.
        if (rowItems != null && rowItems!!.size > 0) {
            lin_select_unit.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(view: View) {
                    val mSocietyFragment =
                        MySocietyListFragment(preferenceManager.unitId, preferenceManager.getArrayList("societyNames"),
                            preferenceManager.getArrayList("societyIds"), false, rowItems!!)
                    mSocietyFragment.show(supportFragmentManager, "society_select")
                    mSocietyFragment.setOnClickListener(object : MySocietyListFragment.OnClickListener {


                        override fun onClick(parentid: String, position: Int) {
                            // Checks run in order: status "4" (case-insensitive), then deactivated
                            // account, then tenant agreement; the first match wins and the current
                            // unit is not switched.
                            if (loginResponse.getUnits().get(position).getUnitStatus().equals("4", true)) {
                                Tools.toast(this@DashBoardActivity,
                                    preferenceManager.getJSONKeyStringObject("wait_unit_approval"),
                                    VariableBag.ERROR)
                                return
                            }else if(loginResponse.getUnits().get(position).isAccountDeActive()) {

                                // Closes any dialog tracked in appUpdateDialog, such as the tenant
                                // agreement dialog that may have opened this picker, before
                                // showing the deactivation dialog.
                                if(appUpdateDialog!=null && appUpdateDialog!!.isShowing){
                                    appUpdateDialog!!.dismiss()
                                }
                                dialogShowDeactiveAccount(false)
                            }else{
                                if(loginResponse.getUnits().get(position).isTenantAgreementOver()){

                                    tenantAgreementOver()

                                }else{
                                // A valid pick from inside the tenant agreement dialog closes that
                                // dialog before switching.
                                if(appUpdateDialog!=null && appUpdateDialog!!.isShowing){
                                    appUpdateDialog!!.dismiss()
                                }
                            // The new unit's data and unitId are stored before the reloads below
                            // are started.
                            setCurrentUnitData(loginResponse.getUnits().get(position))
                            preferenceManager.unitId = loginResponse.getUnits().get(position).getUnitId()
                            getMyUnits(false)
                            refreshNotification()
                            viewHome()
                            getSliderData()
                                }}
                           }

                        override fun onUnitDelete(isLastDelete: Boolean) {
                            // Closes a tracked dialog before reloading, since the unit it refers
                            // to may be the one deleted.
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
     * Fills the birthday, vendor, circular and member sections; a null response leaves every
     * section as it was.
     */
    @SuppressLint("NewApi")
    internal fun setVendorAndCircularsAndMemberData(sliderResponse: SliderResponse?) {
        if (sliderResponse != null) {
            tv_birthday.setText(preferenceManager.getJSONKeyStringObject("birthday"))
            tv_view_all_birthday.setText(preferenceManager.getJSONKeyStringObject("upcoming"))
            // The "upcoming" link is wired even when the birthday section ends up hidden.
            tv_view_all_birthday.setOnClickListener(object : OnSingleClickListener() {
                override fun onSingleClick(v: View) {
                    startActivity(Intent(this@DashBoardActivity, ViewUpcomingBirthdayActivity::class.java))
                }
            })
            if (sliderResponse.getShowBirthdayWish()) {
                lin_birthday_data.setVisibility(View.VISIBLE)
                // With the wish flag on but no birthdays, the section header stays visible and
                // only the list is hidden.
                if (sliderResponse.getBirth_days() != null && sliderResponse.getBirth_days().size > 0) {
                    recy_birthday.setVisibility(View.VISIBLE)
                    recy_birthday.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                    val adapter = HappyBirthdayAdapter(this, sliderResponse.getBirth_days())
                    recy_birthday.setAdapter(adapter)
                    adapter.setUp(object : OnItemClickListener {
                        override fun onItemClick(view: View, obj: List<SliderResponse.Birth_day>, pos: Int) {
                            if (Tools.checkPermission(this@DashBoardActivity)) {

                            }
                        }
                    })
                } else {
                    recy_birthday.setVisibility(View.GONE)
                }
            } else {
                lin_birthday_data.setVisibility(View.GONE)
            }
            // The vendor section is shown only when the list is non-empty; a null or empty list
            // hides it.
            if (sliderResponse.getLocalServiceProvider() != null && sliderResponse.getLocalServiceProvider().size > 0) {
                lin_vendor.setVisibility(View.VISIBLE)
                tv_vendor.setText(preferenceManager.getJSONKeyStringObject("vendors"))
                tv_view_all_vendor.setText(preferenceManager.getJSONKeyStringObject("view_all"))
                val adapter: VendorHomeAdapter =
                    VendorHomeAdapter(sliderResponse.getLocalServiceProvider(), this@DashBoardActivity)
                recy_vendor.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                recy_vendor.setAdapter(adapter)
                tv_view_all_vendor.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {

                        addFrag(ServiceProviderFragment(),
                            preferenceManager.getJSONKeyStringObject("vendors"),
                            0)
                    }
                })
                adapter.setUp(object : OnItemClickListener {
                    override fun onItemClick(view: View, obj: List<SliderResponse.LocalServiceProvider>, pos: Int) {

                    }
                })
            } else {
                lin_vendor.setVisibility(View.GONE)
            }
            if (sliderResponse.getNotice() != null && sliderResponse.getNotice().size > 0) {
                lin_circular_data.setVisibility(View.VISIBLE)
                lin_circular_support.setVisibility(View.VISIBLE)
                // Starts at "1/N" to match the first notice being marked current below; e.g. 4
                // notices shows "1/4".
                tv_view_all_circuler.setText("1" + "/" + sliderResponse.getNotice().size)
                tv_circuler.setText(preferenceManager.getJSONKeyStringObject("circulars"))
                // Marked before the adapter is built so the first bind already shows item 0 as
                // current.
                sliderResponse.getNotice().get(0).setCurrent(true)
                circularsHomeAdapter = CircularsHomeAdapter(this@DashBoardActivity, sliderResponse.getNotice())
                val manager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
                recy_circuler.setLayoutManager(manager)
                recy_circuler.setAdapter(circularsHomeAdapter)
                // attachToRecyclerView throws if the RecyclerView already has an OnFlingListener,
                // so this guard lets the method run again on refresh without attaching a second
                // snap helper.
                if (recy_circuler.getOnFlingListener() == null) {
                    // Marks the snapped circular as current and updates the "position/total" counter
                    val snapHelper: PagerSnapHelper = object : PagerSnapHelper() {
                        @SuppressLint("SetTextI18n")
                        override fun findTargetSnapPosition(layoutManager: RecyclerView.LayoutManager,
                                                            velocityX: Int,
                                                            velocityY: Int): Int {
                            // The bound check below only rules out indexes past the end; a
                            // negative position reaches the lookup and is absorbed by the catch.
                            val POSITION = super.findTargetSnapPosition(layoutManager, velocityX, velocityY)
                            val list = circularsHomeAdapter.getData()
                            // Clear every flag first so that at most one circular is current after
                            // the snap.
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
                            // Counter is 1-based: snapping to index 2 of 5 notices shows "3/5".
                            tv_view_all_circuler.setText(
                                (POSITION + 1).toString() + "/" + sliderResponse.getNotice().size)
                            return POSITION
                        }
                    }
                    snapHelper.attachToRecyclerView(recy_circuler)
                }
            } else {
                lin_circular_data.setVisibility(View.GONE)
                lin_circular_support.setVisibility(View.GONE)
            }
            // Member taps open details only when Tools.checkPermission passes; otherwise the tap
            // does nothing.
            if (sliderResponse.getMember() != null && sliderResponse.getMember().size > 0) {
                lin_member_data.setVisibility(View.VISIBLE)
                // lin_circular_support is also set by the circulars block above; because this
                // block runs later, the member result decides its final visibility.
                lin_circular_support.setVisibility(View.VISIBLE)
                tv_member.setText(preferenceManager.getJSONKeyStringObject("members"))
                tv_view_all_members.setText(preferenceManager.getJSONKeyStringObject("view_all"))
                recy_members.setLayoutManager(LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false))
                val adapter: MemberHomeAdapter =
                    MemberHomeAdapter(sliderResponse.getMember(), this@DashBoardActivity)
                recy_members.setAdapter(adapter)
                adapter.setUp(object : OnItemClickListener {
                    override fun onItemClick(view: View, obj: List<SliderResponse.Member>, pos: Int) {
                        if (Tools.checkPermission(this@DashBoardActivity)) {
                            val intent = Intent(this@DashBoardActivity, TeamMemberDetailActivity::class.java)
                            intent.putExtra("memeberId", obj[pos].getMemberId())
                            startActivity(intent)
                        }
                    }
                })
                tv_view_all_members.setOnClickListener(object : OnSingleClickListener() {
                    override fun onSingleClick(v: View) {
                        val intent = Intent(this@DashBoardActivity, MembersActivity::class.java)
                        startActivity(intent)
                    }
                })
            } else {
                lin_member_data.setVisibility(View.GONE)
                // Hides the support row even when circulars are present, since this runs after the
                // circulars block.
                lin_circular_support.setVisibility(View.GONE)
            }
        }
    }


    @SuppressLint("NewApi")
    internal fun showNotificationPermissionDialog() {

        // Shows a bottom Snackbar, with a custom view offering cancel and a jump to this app's
        // notification settings.
        Toast.makeText(this,"Open Notification",Toast.LENGTH_SHORT).show()
        val params: LinearLayout.LayoutParams =
            LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT)
        val content: View = findViewById(android.R.id.content)
        val snackbar = Snackbar.make(content,
            preferenceManager.getJSONKeyStringObject("notification_request"),
            Snackbar.LENGTH_INDEFINITE)
        // The Snackbar's own layout is reused as a container for the inflated view.
        val snackBarLayout: Snackbar.SnackbarLayout = snackbar.view as Snackbar.SnackbarLayout
        val navBarHeight = getNavBarHeight(this)
        val layoutParams: ViewGroup.MarginLayoutParams =
            snackBarLayout.getLayoutParams() as FrameLayout.LayoutParams
        // A negative bottom margin pulls the bar down over the navigation bar area, leaving 50 px;
        // e.g. a navBarHeight of 126 gives a margin of -76.
        layoutParams.setMargins(0, 0, 0, -navBarHeight + 50)
        snackBarLayout.setLayoutParams(layoutParams)
        // Padding is removed so the inflated view fills the layout edge to edge.
        snackBarLayout.setPadding(0, 0, 0, 0)
        snackBarLayout.setLayoutParams(layoutParams)
        val view: View = getLayoutInflater().inflate(R.layout.notification_enable_view, null)
        val textView: TextView = view.findViewById(R.id.message_text_view)
        textView.setText(preferenceManager.getJSONKeyStringObject("notification_request"))
        val closeBtn: TextView = view.findViewById(R.id.first_text_view)
        closeBtn.setText(preferenceManager.getJSONKeyStringObject("cancel"))
        // Dismisses without opening settings; the bar is LENGTH_INDEFINITE, so it stays until a
        // button is pressed.
        closeBtn.setOnClickListener { snackbar.dismiss() }
        val okBtn: TextView = view.findViewById(R.id.second_text_view)
        okBtn.setText(preferenceManager.getJSONKeyStringObject("open_settings"))
        okBtn.setOnClickListener {
            snackbar.dismiss()
            // ACTION_APP_NOTIFICATION_SETTINGS with EXTRA_APP_PACKAGE needs API 26; the NewApi
            // suppression on this method covers it.
            val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
            startActivity(intent)
        }
        snackBarLayout.addView(view, params)
        snackbar.show()
    }


    /**
     * Full-screen dialog shown when the chosen unit's tenant agreement is over. It is stored in
     * appUpdateDialog so that a later unit pick or deletion can dismiss it.
     */
    private fun tenantAgreementOver() {

        val dialog = Dialog(this, android.R.style.Theme_Black)
        appUpdateDialog = dialog
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Theme_Black is full screen, and the transparent window background lets the layout's own
        // background show.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // Back or outside taps close it without finishing the app; only btn_ok finishes.
        dialog.setCancelable(true)
        dialog.setContentView(R.layout.dialog_tenant_agreement_over)
        val tvDeactiveAccountText = dialog.findViewById<TextView>(R.id.tvDeactiveAccount)
        val btn_ok = dialog.findViewById<Button>(R.id.btn_ok)
        val btnChangeS = dialog.findViewById<Button>(R.id.btnChangeS)
        val btnChangeU = dialog.findViewById<Button>(R.id.btnChangeU)
        tvDeactiveAccountText.text = preferenceManager.getJSONKeyStringObject("tenant_agreement_over")
        btn_ok.text = preferenceManager.getJSONKeyStringObject("ok")

        // Reopens the society picker on top of this dialog; the dialog stays open until a unit is
        // chosen or OK is pressed.
        btnChangeS.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {

                lin_select_society?.performClick()

            }
        })
        // Reopens the unit picker; it does nothing if setUnitListener never attached a listener.
        btnChangeU.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {

                lin_select_unit?.performClick()

            }
        })
        btn_ok.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(view: View?) {
                // The dialog is dismissed before finishAffinity so it is not left attached to a
                // finishing window.
                appUpdateDialog!!.dismiss()

                // Finishes this activity and every activity below it in the same task.
                finishAffinity()
            }
        })
        dialog.show()
    }

}
