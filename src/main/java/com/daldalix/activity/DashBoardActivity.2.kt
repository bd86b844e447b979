package com.daldalix.activity

import android.Manifest
import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import butterknife.BindView
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.location.LocationRequest
import com.google.android.gms.location.LocationServices
import com.google.android.gms.location.LocationSettingsRequest
import com.google.android.gms.location.LocationSettingsResponse
import com.google.android.gms.location.Priority
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.Task
import com.google.android.material.navigation.NavigationView
import com.daldalix.NewProfile.NewProfileFragment
import com.daldalix.R
import com.daldalix.RenewPaymentHistory.RenewPaymentHistoryFragment
import com.daldalix.accesscard.AccessCardFragment
import com.daldalix.adapter.HomeMenuAdapter
import com.daldalix.askPermission.PermissionHandler
import com.daldalix.askPermission.Permissions
import com.daldalix.associationAbout.AssociationAboutFragment
import com.daldalix.associationDetails.AssociationDetailsFragment
import com.daldalix.baseclass.BaseActivityClass
import com.daldalix.bill.BillsFragment
import com.daldalix.buysell.fragment.BuySellFragment
import com.daldalix.chat.ChatMainActivity
import com.daldalix.checkList.CheckListActivity
import com.daldalix.classified.fragment.ClassifiedFragment
import com.daldalix.compaint.ComplainFragment
import com.daldalix.dailyNews.DailyNewsTypeFragment
import com.daldalix.ddm_menu.DdmTypeFragment
import com.daldalix.discussion.DiscussionFragment
import com.daldalix.document.DocumentFragment
import com.daldalix.election.ElectionFragment
import com.daldalix.entertainment.EntertainmentFragment
import com.daldalix.events.EventsFragment
import com.daldalix.facility.FacilityFragment
import com.daldalix.finBook.KhataBookFragment
import com.daldalix.fragment.BalancesheetFragment
import com.daldalix.fragment.ContactsFincasysFragment
import com.daldalix.fragment.EmergencyNumberFragment
import com.daldalix.fragment.NoticeBoardFragment
import com.daldalix.fragment.SearchOccupationFragment
import com.daldalix.gallery.NewGalleryFragment
import com.daldalix.geoTag.GeoTagActivity
import com.daldalix.loastandfound.LostAndFoundFragment
import com.daldalix.menuEditor.EditorFragment
import com.daldalix.mynote.MyNotesActivity
import com.daldalix.networkResponce.CommonResponse
import com.daldalix.networkResponce.HomeMenuResponse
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
import com.daldalix.utils.ConnectivityListner
import com.daldalix.utils.Tools
import com.daldalix.utils.VariableBag
import com.daldalix.vehicle.ViewVehicleFragment
import com.daldalix.viewAllMembers.NewViewAllMembersActivity
import io.github.hyuwah.draggableviewlib.DraggableListener

@SuppressLint
class DashBoardActivity : BaseActivityClass(),
    NavigationView.OnNavigationItemSelectedListener,
    ConnectivityListner.OnCustomStateListener,
    View.OnClickListener, DraggableListener {

    lateinit var homeMenuAdapter: HomeMenuAdapter

    @BindView(R.id.fram_noti)
    lateinit var fram_noti: FrameLayout


    private val REQUEST_CHECK_SETTINGS: Int = 356

    internal var commonResponse: CommonResponse? = null
    internal var homeMenuResponse: HomeMenuResponse? = null

    internal var signature: String = ""
    internal var indexSociety: Int = 0

    @BindView(R.id.menuMyWallet)
    lateinit var menuMyWallet: LinearLayout


    /**
     * Opens goInrent only after the device location settings satisfy the request built here. When
     * the check fails with an ApiException nothing is shown and the screen stays closed, so
     * callers must not rely on the target activity starting.
     */
    private fun EnableGPSAutoManually(goInrent:Intent) {
        // Both the update interval and the minimum interval are 5 * 1000L = 5000 ms, so the
        // settings check asks for high-accuracy updates every 5 seconds.
        val locationRequest = LocationRequest.Builder(Priority.PRIORITY_HIGH_ACCURACY, 5 * 1000L).setMinUpdateIntervalMillis(5 * 1000L).build()

        // setNeedBle(true) makes the check also require the Bluetooth scanning setting, so a
        // device with location on but BLE scanning off fails the check and the target screen is
        // not opened.
        val builder = LocationSettingsRequest.Builder().addLocationRequest(locationRequest).setNeedBle(true)

        val result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build())
        result.addOnCompleteListener(object : OnCompleteListener<LocationSettingsResponse> {
            override fun onComplete(task: Task<LocationSettingsResponse>) {

                try {
                    task.getResult(ApiException::class.java)
                    // All location settings are satisfied, so the target screen can be opened.

                    startActivity(goInrent)

                } catch (exception: ApiException) {
                    // Location settings are not satisfied; the target screen is not opened.
                }

            }
        })
    }


    /**
     * Routes a home-menu tap to a screen by name, compared case-insensitively, and the first
     * matching branch wins. An unmatched name with no matching appmenu type opens nothing.
     * Analytics are recorded before the VPN check, so taps blocked by the VPN dialog are still
     * counted.
     */
    internal fun checkCall(pos: Int, name: String, title: String,icon:String,menuId:String,
                           appmenu: HomeMenuResponse.Appmenu?) {
        AddMenuAnalytics(menuId)
        if (Tools.vpn(this@DashBoardActivity)){
            // While isVPNVisible is true, repeated taps with a VPN active open no second dialog
            // and navigate nowhere.
            if (!isVPNVisible) {
                isVPNVisible = true
                showVPNDialog()
            }
        }else {
            // The tapped item's icon is stored before any screen opens, including in branches that
            // open nothing.
            preferenceManager.setNoDataIcon(icon)
            // A pos of -1 means there is no adapter row to update. Any other value must be a valid
            // index into homeMenuAdapter.list.
            if (pos != -1) {
                homeMenuAdapter.list.get(pos).setSetNewNotification(false)
                homeMenuAdapter.notifyItemChanged(pos)
            }
            if (name.equals("MemberFragment", ignoreCase = true)) {
                // This guard lets the screen start only once. After it is cleared, this branch
                // opens nothing until isNewIntent is set true again. The OfferActivity branch
                // shares the same flag, so opening either screen blocks the other.
                if (isNewIntent) {
                    isNewIntent = false
                    val intent = Intent(this@DashBoardActivity, NewViewAllMembersActivity::class.java)
                    intent.putExtra("vid", getVidId(title))
                    intent.putExtra("title", title)
                    startActivity(intent)
                }
            } else if (name.equals("AnnouncementFragment", ignoreCase = true)) {
                // The created instance is also kept in a field so the activity can reach the
                // fragment it just added. The same pattern is used for complaints, documents, lost
                // and found and access cards.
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
                // The 0 passed to BillsFragment is separate from the third addFrag argument, which
                // is 0 for every fragment added here.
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
                // This fragment receives the title through its constructor as well as through
                // addFrag.
                addFrag(EntertainmentFragment(title), title, 0)
            } else if (name.equals("DiscussionFragment", ignoreCase = true)) {
                addFrag(DiscussionFragment(), title, 0)
            } else if (name.equals("UtilityFragment", ignoreCase = true)) {
                addFrag(UtilityFragment(), title, 0)
            } else if (name.equals("PropertyTransferFragment", ignoreCase = true)) {
                addFrag(PropertyTransferFragment(), title, 0)

            } else if (name.equals("profile", ignoreCase = true)) {
                // The title comes from the stored profile JSON key rather than the title argument,
                // so this entry ignores the menu's own title.
                addFrag(
                    NewProfileFragment(),
                    preferenceManager.getJSONKeyStringObject("my_profile"),
                    0
                )
            } else if (name.equals("timeline", ignoreCase = true)) {
                // A true flag means access is denied. The stored boolean is inverted relative to
                // "has access".
                if (preferenceManager.getKeyValueBoolean(VariableBag.TIMELINE_ACCESS)) {
                    Tools.toast(this@DashBoardActivity, "Access Denied", 1)
                } else {
                    startActivity(Intent(this, NewsFeedActivity::class.java))
                }
            } else if (name.equals("chat", ignoreCase = true)) {
                // Same inverted rule as the timeline flag: true blocks the chat screen.
                if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
                    Tools.toast(this@DashBoardActivity, "Access Denied", 1)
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
                // The screen is reached in three steps: location permission, then the device
                // settings check, then GeoTagActivity. If any step fails, nothing opens.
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
                // Reuses the click handler already attached to the notification frame instead of
                // duplicating its navigation.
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

                // With the PIN lock on, the SOS fragment is added only from the dialog's
                // setPinData callback. Dismissing the dialog without that callback leaves the SOS
                // screen closed.
                if(preferenceManager.sosPinLock){
                    val myDialog = LockPinDialogFragment()
                    myDialog.show(supportFragmentManager, "")
                    // The listener is attached after show(). The callback can only fire after the
                    // user enters a PIN, so this order works.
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
                // The order history screen gets only the title, with no vid extra, unlike the
                // members and offers screens.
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
     * Starts true so the first tap on the members or offers entry can launch its activity.
     */
    private var isNewIntent = true

    //Notice Board Fragment
    private var noticeBoardFragment: NoticeBoardFragment? = null
    //Complaints Fragment
    private var complainFragment: ComplainFragment? = null
    //Document Fragment
    private var documentFragment: DocumentFragment? = null

    private var lostAndFoundFragment: LostAndFoundFragment? = null
    private var accessCardFragment: AccessCardFragment? = null

    /**
     * Set to true when the VPN dialog is shown from checkCall. The shown code never sets it back
     * to false.
     */
    internal var isVPNVisible:Boolean = false


}
