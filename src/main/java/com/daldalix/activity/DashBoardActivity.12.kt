package com.daldalix.activity

import android.Manifest
import android.annotation.SuppressLint
import android.app.Dialog
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout

import butterknife.BindView
import butterknife.OnClick
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.navigation.NavigationView
import com.daldalix.R
import com.daldalix.adapter.HomeMenuAdapter
import com.daldalix.addMoreSociety.AddMoreSelectSocietyActivity
import com.daldalix.askPermission.PermissionHandler
import com.daldalix.askPermission.Permissions
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.fragment.MySocietyListFragment
import com.daldalix.networkResponce.HomeMenuResponse
import com.daldalix.networkResponce.MyUnitResponse
import com.daldalix.utils.AsyncTaskExecutorService
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.FincasysTextView
import com.daldalix.utils.OnSingleClickListener
import com.daldalix.utils.VariableBag

import io.github.hyuwah.draggableviewlib.DraggableListener
import java.net.MalformedURLException
import java.net.URL

import org.jsoup.helper.HttpConnection
import org.jsoup.helper.Validate
import org.jsoup.nodes.Document
import org.jsoup.select.Collector
import org.jsoup.select.Evaluator

@SuppressLint
class DashBoardActivity : BaseActivityClass(), NavigationView.OnNavigationItemSelectedListener,
    ConnectivityListner.OnCustomStateListener,
    View.OnClickListener, DraggableListener {


    @JvmField
    @BindView(R.id.drawer_layout)
    var drawer: DrawerLayout? = null

    @JvmField
    @BindView(R.id.lin_add_asso)
    var lin_add_asso: LinearLayout? =null

    @JvmField
    @BindView(R.id.tv_share)
    var tv_share: TextView? =null

    @JvmField
    @BindView(R.id.tv_spin_unit_name)
    var tv_spin_unit_name: FincasysTextView?=null

    @JvmField
    @BindView(R.id.tv_update)
    var tv_update: FincasysTextView? =null

    @JvmField
    @BindView(R.id.tv_block_name)
    var tv_block_name: FincasysTextView? =null

    @JvmField
    @BindView(R.id.lin_select_society)
    var lin_select_society: LinearLayout? =null

    @JvmField
    @BindView(R.id.lin_add_area)
    var lin_add_area: LinearLayout? =null

    @JvmField
    @BindView(R.id.tv_add_more_unit)
    var tv_add_more_unit: TextView? =null


    @JvmField
    @BindView(R.id.tv_add_more_society)
    var tv_add_more_society: TextView? =null




     lateinit var menuList: HomeMenuResponse
     private var appUpdateDialog: Dialog?=null

     fun setCompanyName() {
        val unitResponse = preferenceManager.getObject("myUnitResponse", MyUnitResponse::class.java)
        // The loop does not stop at a match, so if several active units share the stored unitId,
        // the last one's text wins.
        for (i in 0 until unitResponse.units.size) {
            if ((unitResponse.units[i] as MyUnitResponse.Unit).unitId.equals(preferenceManager.unitId, ignoreCase = true)
                && !(unitResponse.units[i] as MyUnitResponse.Unit).isAccountDeActive) {
                // The first line reads floor then block, e.g. floor "101" and block "A" show
                // "101-A".
                tv_spin_unit_name?.setTextWithMarquee(((unitResponse.units[i] as MyUnitResponse.Unit).floorName+"-"+(unitResponse.units[i] as MyUnitResponse.Unit).blockName))

                // A designation that is blank after trimming counts as absent, so only the company
                // name is shown.
                if ((unitResponse.units[i] as MyUnitResponse.Unit).designation != null && (unitResponse.units[i] as MyUnitResponse.Unit).designation.trim { it <= ' ' }
                        .isNotEmpty()) {
                    tv_block_name?.setTextWithMarquee((unitResponse.units[i] as MyUnitResponse.Unit).designation + " - "+ preferenceManager.getKeyValueString(VariableBag.Company_Name))
                } else {
                    tv_block_name?.setTextWithMarquee(preferenceManager.getKeyValueString(VariableBag.Company_Name).toString() + "")
                }
            }
        }
    }
     lateinit var checkAppVersionFragment : CheckAppVersionFragment
   lateinit var homeMenuAdapter: HomeMenuAdapter

    // The menu click key may also come as "key~...", matched on its first part.
    fun setIsNewNotification(i_menu_click: String?) {
        for (i in 0 until menuList!!.appmenu.size) {
            if ((menuList!!.appmenu[i] as HomeMenuResponse.Appmenu).getMenuClick()
                    .equals(i_menu_click, ignoreCase = true)
            ) {
                // Only the first matching menu entry is flagged, because the method returns right
                // after it.
                homeMenuAdapter.list[i].isSetNewNotification = true
                homeMenuAdapter.notifyItemChanged(i)
                return
            } else if (i_menu_click!!.contains("~")) {
                val value = i_menu_click.split("~").dropLastWhile { it.isEmpty() }
                // The keyed form matches only when at least three parts remain after trailing
                // empty parts are dropped. For example, "chat~12~5" gives ["chat","12","5"] and is
                // matched on "chat", while "chat~12" gives two parts and is not matched this way.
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

     fun setSocietyListener() {
        lin_select_society?.setOnClickListener(object : OnSingleClickListener() {
            override fun onSingleClick(v: View) {
                val fragment = MySocietyListFragment(preferenceManager.societyId, preferenceManager.getArrayList(
                                    "societyNames"), preferenceManager.getArrayList(
                                    "societyIds"), true, null)
                fragment.show(supportFragmentManager, "society_select")
                fragment.setOnClickListener(object : MySocietyListFragment.OnClickListener {
                    // The add-more controls are hidden, the drawer is closed and any update dialog
                    // is dismissed before changeSociety runs.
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

                    // Deleting a unit only dismisses an open update dialog.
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


    fun shareOnTimeLine(i_uri: Uri?, i_shareText: String?) {
        // The share work is posted to the UI thread.
        runOnUiThread(ShareTimeLineRunnable(this,i_uri,i_shareText,3))
    }


     fun showForceUpdateDialog(s: String?) {
        updateDialog(s)
    }


     fun showVPNDialog(){
        val builder = AlertDialog.Builder(this)
        builder.P.mMessage=preferenceManager.getJSONKeyStringObject("vpn_connection")
        // Retry passes 2 to callThisMethod on this activity.
        builder.setPositiveButton("Retry",RetryClickListener(this,2))
        builder.setIcon(0)
        builder.setCancelable(true)
        builder.show()
    }

    private class RetryClickListener(val activityClass: BaseActivityClass, val callMethod: Int) : DialogInterface.OnClickListener {
        override fun onClick(dialog: DialogInterface?, which: Int) {
            dialog?.cancel()
            // callMethod 1 requires the activity to be a HomeActivity. Any other value requires a
            // DashBoardActivity, otherwise the cast throws.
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



    override fun stateChanged() {
        try {
            if (!isDestroyed && !isFinishing) {
                // This only has effect during the first session. When the connection returns,
                // units are reloaded only if the offline sheet was still showing, and the sheet is
                // then cancelled. When offline, the sheet is shown again.
                if (preferenceManager.firstSession) {
                    if (ConnectivityListner.getInstance().state) {
                        if (dialog != null) {
                            if (dialog!!.isShowing) {
                                getMyUnits(false)
                            }
                            dialog!!.cancel()
                        }
                    } else {
                        if (dialog != null) dialog!!.show()
                    }
                }
            }
        } catch (e: Exception) {
        }
    }

     var dialog: BottomSheetDialog? = null


    @OnClick(R.id.tv_logout)
    fun tvLogout() {
        initLogout()
        drawer!!.closeDrawer(GravityCompat.START)
    }


    @OnClick(R.id.tv_add_more_society)
    fun tv_add_more() {
        val locationIntent = Intent(this, AddMoreSelectSocietyActivity::class.java)
        locationIntent.putExtra("countryId", "101")
        locationIntent.putExtra("stateId", "")
        locationIntent.putExtra("cityId", "")
        startActivity(locationIntent)
    }


     fun tv_share() {
        val shareText= preferenceManager.getKeyValueString(VariableBag.SHARE_TEXT)
        // Sharing starts only after camera and storage permissions are granted.
        Permissions.check(this, arrayOf(
            Manifest.permission.CAMERA,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE), getString(R.string.camera_storege_per),
            null, object : PermissionHandler() {
                override fun onGranted() {
                    // With a non-empty share image URL, the image share runs on its own thread.
                    // Otherwise only the text is shared.
                    if (preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL)!=null &&
                        preferenceManager.getKeyValueString(VariableBag.SHARE_IMAGE_URL)!!.isNotEmpty()){
                        Thread(ShareImageRunnable(5,this@DashBoardActivity,shareText)).start()
                    }else{
                        onClickApp(null,shareText)
                    }
                }
            })
    }


    @OnClick(R.id.tv_update)
    fun tv_update() {
        // The version dialog is shown before the background lookup starts, and the result is
        // handed to checkVersion.
        if (drawer!!.isDrawerOpen(GravityCompat.START)) drawer!!.closeDrawer(GravityCompat.START)
        checkAppVersionFragment.show(supportFragmentManager, "das")
        GetVersionCode().execute(null)

    }

    // Reads the version shown on the app's Play Store page.
    @SuppressLint
    inner class GetVersionCode : AsyncTaskExecutorService() {
        override fun doInBackground(params: Any?): Any? {
            var newVersion: String? = null
            try {
                val str = ("https://play.google.com/store/apps/details?id="
                        + this@DashBoardActivity.getPackageName() + "&hl=en")
                val connection: HttpConnection = HttpConnection()
                Validate.notEmptyParam(str, "url")
                try {
                    connection.req.url(URL(str))
                } catch (e: MalformedURLException) {
                    throw IllegalArgumentException(
                        "The supplied URL, '" + str + "', is malformed. Make sure it is an absolute URL, and starts with 'http://' or 'https://'. See https://jsoup.org/cookbook/extracting-data/working-with-urls",
                        e
                    )
                }
                // 50000 ms is a 50 second limit for the page request.
                connection.req.timeoutMilliseconds = 50000
                // The page is requested with a desktop browser User-Agent and a Google Referer
                // rather than the library defaults.
                connection.req.header(
                    "User-Agent",
                    "Mozilla/5.0 (Windows; U; WindowsNT 5.1; en-US; rv1.8.1.6) Gecko/20070725 Firefox/2.0.0.6"
                )
                connection.req.header("Referer", "http://www.google.com")
                val document: Document = connection.get()
                // Only the last element whose own text contains "Version" counts, and of its
                // siblings only the last one's text is kept, so earlier matches are overwritten.
                // If nothing matches, the result stays null.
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
                // checkVersion gets null when no version was found or the fetch failed.
                val onlineVersion = result as String?
                checkVersion(onlineVersion)
        }
    }

}
