/*
 * Runs the guest user's home screen: a title with the society name, a three-column grid of menu
 * items and an auto-scrolling image slider. The menu cached under "GuestmenuHome" is drawn first,
 * then GetMenu fetches a fresh one, caches it and rebuilds the grid and slider. A tapped item
 * either goes through checkCall, which picks a fragment for dash_frag_container or an activity by
 * its click key, or, when registration is required, offers a switch to member registration.
 * addFrag, home and onBackPress swap between the home layout and the fragment container. A
 * connectivity listener shows a bottom sheet that cannot be dismissed while offline and fetches
 * the menu again when the connection returns.
 */
package com.daldalix.guestUser;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.IntentSender;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.google.gson.Gson;
import com.daldalix.utils.DismissDialogListener;
import com.daldalix.R;
import com.daldalix.NewProfile.NewProfileFragment;
import com.daldalix.RenewPaymentHistory.RenewPaymentHistoryFragment;
import com.daldalix.activity.MyActivity;
import com.daldalix.activity.SplashScreen;
import com.daldalix.adapter.HomeMenuAdapter;
import com.daldalix.adapter.ImageSliderInfiniteAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.associationDetails.BuildingDetailsFragment;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.bill.BillsFragment;
import com.daldalix.classified.fragment.ClassifiedFragment;
import com.daldalix.compaint.ComplainFragment;
import com.daldalix.dailyNews.DailyNewsTypeFragment;
import com.daldalix.discussion.DiscussionFragment;
import com.daldalix.document.DocumentFragment;
import com.daldalix.election.ElectionFragment;
import com.daldalix.entertainment.EntertainmentFragment;
import com.daldalix.facility.FacilityFragment;
import com.daldalix.finBook.KhataBookFragment;
import com.daldalix.fragment.AdvertismentDialogFragment;
import com.daldalix.fragment.BalancesheetFragment;
import com.daldalix.fragment.ContactsFincasysFragment;
import com.daldalix.fragment.EmergencyNumberFragment;
import com.daldalix.fragment.NoticeBoardFragment;
import com.daldalix.fragment.SearchOccupationFragment;
import com.daldalix.gallery.NewGalleryFragment;
import com.daldalix.geoTag.GeoTagActivity;
import com.daldalix.guestEventBooking.GuestEventsFragment;
import com.daldalix.loastandfound.LostAndFoundFragment;
import com.daldalix.loopingviewpager.LoopingViewPager;
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.daldalix.mynote.MyNotesActivity;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.penalty.PenaltyFragment;
import com.daldalix.pinLocker.LockPinDialogFragment;
import com.daldalix.poll.PollFragment;
import com.daldalix.propertyTransfer.PropertyTransferFragment;
import com.daldalix.referVendor.ReferVendorFragment;
import com.daldalix.registration.PrimaryUserRegistrationActivity;
import com.daldalix.reminder.ReminderActivity;
import com.daldalix.serviceProviderOld.ServiceProviderFragment;
import com.daldalix.sos.SOSSelectFragment;
import com.daldalix.survey.SurveyFragment;
import com.daldalix.transaction.TransactionActivity;
import com.daldalix.utility.UtilityFragment;
import com.daldalix.utils.ConnectivityListner;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.InternetConnection;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.daldalix.vehicle.ViewVehicleFragment;
import com.daldalix.viewAllMembers.NewViewAllMembersActivity;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class GuestUserHomepageActivity extends BaseActivityClass implements ConnectivityListner.OnCustomStateListener {
    // Holds the most recent slider dialog. onSliderClick reads it so a second dialog is not
    // stacked over one that is still visible.
    AdvertismentDialogFragment advertismentDialogFragment;

    // Hosts the fragments opened from the menu. It is visible only while lyt_home_layout is gone,
    // and the reverse.
    @BindView(R.id.dash_frag_container)
    FrameLayout dash_frag_container;
    // Set to true the first time checkCall finds an active VPN and shows the dialog. Nothing in
    // this class sets it back to false, so only the first blocked tap shows the dialog. reload
    // starts a new instance, in which the field begins as false again.
    boolean isVPNVisible = false;
    // Built from the cached menu in onViewReady and replaced by GetMenu when a fresh menu arrives.
    // checkCall reads its list to clear a row's new-notification flag.
    HomeMenuAdapter homeMenuAdapter;

    // Dots under the slider. setSlider sets the views they use and their count, and pager
    // scrolling moves them.
    @BindView(R.id.indicator)
    CustomShapePagerIndicator indicator;

    // The menu grid, laid out by layoutManager with three columns.
    @BindView(R.id.recy_home_menu)
    RecyclerView recy_home_menu;

    // Three-column grid. A custom span lookup is set on it only when the cached menu builds the
    // first adapter.
    private GridLayoutManager layoutManager;

    // Wraps the slider. It is hidden when the menu response has no slides.
    @BindView(R.id.lin_card_view)
    LinearLayout lin_card_view;

    // The home content. Its visibility decides whether back asks to exit, and whether GetMenu
    // swaps in a new grid adapter.
    @BindView(R.id.lyt_home_layout)
    LinearLayout lyt_home_layout;
    // The cached menu read in onViewReady. The span lookups read its size at layout time. GetMenu
    // shows the loading indicator only while it is null.
    HomeMenuResponse menuList;

    // The slider pager. Its adapter and indicator wiring are replaced on each setSlider call that
    // has slides.
    @BindView(R.id.viewPager)
    LoopingViewPager viewPager;

    // Shows the society name on the home layout and the chosen item's title while a fragment is
    // shown.
    @BindView(R.id.tv_title)
    FincasysTextView tv_title;

    // Button that returns to the home layout. It is visible only while a fragment is shown.
    @BindView(R.id.home)
    ImageView home;

    // Visible on the home layout and hidden while a fragment is shown.
    @BindView(R.id.notification)
    LinearLayout notification;

    // Request code passed to the location-settings resolution dialog in onLocationSettingsChecked.
    private final int REQUEST_CHECK_SETTINGS = 356;

    @Override
    public int getContentView() {
        // Layout resource for this screen, with the views bound by the @BindView fields above.
        return R.layout.activity_guest_user_homepage;
    }



    // Sets up the grid, the offline sheet and the connectivity listening, then draws any cached
    // menu before GetMenu refreshes it from the server. The back-press callback is registered
    // last, whichever menu path runs.
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intentArgs) {
        super.onViewReady(savedInstanceState, intentArgs);
        this.tv_title.setText(this.preferenceManager.getSocietyName());
        // Three columns. The span lookups below assume this count when they widen the last item.
        this.layoutManager = new GridLayoutManager(this,3);

        // The grid's size does not depend on its content, so RecyclerView can skip re-measuring
        // itself when items change.
        this.recy_home_menu.setHasFixedSize(true);
        this.recy_home_menu.setLayoutManager(this.layoutManager);
        // With no animator, notifyItemChanged in checkCall redraws the tapped row without a change
        // animation.
        this.recy_home_menu.setItemAnimator(null);
        // The offline sheet is built once and cannot be dismissed by the user. stateChanged shows
        // it while there is no connection and cancels it when the connection returns.
        if (this.dialog == null) {
            BottomSheetDialog bottomSheetDialog = new BottomSheetDialog(this);
            this.dialog = bottomSheetDialog;
            bottomSheetDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            this.dialog.setContentView(R.layout.my_customdialog_internet);
            this.dialog.setCancelable(false);
        }

        // Registers this activity so that ConnectivityListner calls stateChanged when connectivity
        // changes.
        ConnectivityListner.getInstance().setListener(this);
        // The legacy connectivity-change broadcast, received by the InternetConnection receiver
        // held in mybroadcast.
        IntentFilter intentFilter = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        // On API 26 and later the flags overload of registerReceiver is used, which registers the
        // receiver as not exported.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(mybroadcast, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mybroadcast, intentFilter);
        }
        // The menu saved by the last successful GetMenu. It is null on a first launch, which sends
        // the flow to the else branch that only fetches.
        HomeMenuResponse homeMenuResponse = (HomeMenuResponse) this.preferenceManager.getObject("GuestmenuHome", HomeMenuResponse.class);
        this.menuList = homeMenuResponse;
        // The cached path runs only when the cached menu has at least one item. An empty or
        // missing list is treated like no cache.
        if (homeMenuResponse != null && homeMenuResponse.getAppmenu() != null && !this.menuList.getAppmenu().isEmpty()) {
            setSlider(this.menuList);
            // On a new instance the adapter field is null, so the else branch builds the adapter
            // and its span lookup.
            if (this.homeMenuAdapter != null) {
                this.homeMenuAdapter.upDate(this.menuList.getAppmenu());
            } else {
                try {
                    // Widen the last menu item so the grid's final row is filled
                    if (this.menuList.getAppmenu().size() % 3 != 0) {
                        // Sizes that are already a multiple of 3 keep one span per item. For an
                        // even size, 4 items give a last index of 3, and 3 % 3 == 0 gives it all 3
                        // spans on its own row. For 8 items the last index is 7, 7 % 3 = 1, so it
                        // takes 2 spans beside item 6 to fill the row.
                        if (this.menuList.getAppmenu().size() % 2 == 0) {
                            this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    if (position != GuestUserHomepageActivity.this.menuList.getAppmenu().size() - 1) {
                                        return 1;
                                    }
                                    if ((GuestUserHomepageActivity.this.menuList.getAppmenu().size() - 1) % 3 == 0) {
                                        return 3;
                                    }
                                    return 2;
                                }
                            });
                        } else {
                            // Odd sizes here mean size - 1 is even. For 5 items the last index is
                            // 4, 4 % 3 = 1 and 4 % 2 = 0, so it takes 2 spans next to item 3. For
                            // 7 items the last index is 6, 6 % 3 = 0, so it takes the whole row.
                            Tools.log("@@", "initCodeMenu: 2");
                            this.layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                                @Override
                                public int getSpanSize(int position) {
                                    if (position != GuestUserHomepageActivity.this.menuList.getAppmenu().size() - 1) {
                                        return 1;
                                    }
                                    if ((GuestUserHomepageActivity.this.menuList.getAppmenu().size() - 1) % 3 == 0) {
                                        return 3;
                                    }
                                    if ((GuestUserHomepageActivity.this.menuList.getAppmenu().size() - 1) % 2 == 0) {
                                        return 2;
                                    }
                                    return 1;
                                }
                            });
                        }
                    }
                    // Built from the cached list. The span lookup must be set on the layout
                    // manager before the adapter is attached.
                    this.homeMenuAdapter = new HomeMenuAdapter(this, this.menuList.getAppmenu());
                    this.recy_home_menu.setAdapter(this.homeMenuAdapter);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            // Decides per tap whether a guest may open the item or must register as a member
            // first.
            this.homeMenuAdapter.setUpListner(new HomeMenuAdapter.MenuClickInterFace() {
                @Override
                public final void clickMenu(String menuClick, String menuTitle, int position, String pageName, String menuData, HomeMenuResponse.Appmenu appmenu) {
                    // Only a value of "0", in any case, opens the item. A null or any other value
                    // shows the registration prompt.
                    if(appmenu.getRegistration_required() != null && appmenu.getRegistration_required().equalsIgnoreCase("0")) {
                        GuestUserHomepageActivity.this.checkCall(position,menuClick,menuTitle,pageName,menuData);
                    } else {
                        final  FincasysDialog dialog = new FincasysDialog(GuestUserHomepageActivity.this, 3);
                        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("registration_required"));
                        dialog.setContentText(preferenceManager.getJSONKeyStringObject("registration_required_sub_title"));
                        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("logout"));
                        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                        dialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
                            @Override
                            public void onClick(FincasysDialog dialog1) {
                                dialog.dismiss();
                                // Dismisses the prompt, then logs the guest out and opens member
                                // registration once the server replies.
                                user_logout_to_member();
                            }
                        });
                        dialog.setCancelable(false);
                        // Cancel only closes the prompt.
                        dialog.setCancelClickListener(new DismissDialogListener());
                        dialog.show();
                    }

                }
            });
            // A fetch still runs after the cache is shown, so the server copy replaces the cached
            // menu when it arrives.
            GetMenu();
        } else {
            // With no usable cache, menuList may be null, and in that case GetMenu shows the
            // loading indicator while it fetches.
            GetMenu();
        }
        // Enabled from the start and tied to this activity's lifecycle, so every back press goes
        // to onBackPress.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                GuestUserHomepageActivity.this.onBackPress();
            }
        });
    }


    // Opens the screen for one menu item, unless a VPN is active. Before routing it saves pageName
    // and clears the row's notification badge. Keys are compared without regard to case. An
    // unknown key still updates the badge and pageName but opens nothing.
    final void checkCall(int position,String menuClick,String menuTitle,String pageName,String menuData) {
        // While a VPN is active nothing opens. Only the first blocked tap shows the dialog,
        // because isVPNVisible stays true afterwards.
        if (Tools.vpn(this)) {
            if (!this.isVPNVisible) {
                this.isVPNVisible = true;
                showVPNDialog();
                return;
            }
            return;
        }
        // Saved through preferenceManager before any screen opens, so it is in place when the
        // destination starts.
        preferenceManager.setNoDataIcon(pageName);
        // A position of -1 means the call has no grid row, so no badge is touched.
        if (position != -1) {
            // Clears the badge on the tapped row and redraws only that row.
            this.homeMenuAdapter.list.get(position).setSetNewNotification(false);
            this.homeMenuAdapter.notifyItemChanged(position);
        }
        // This key opens a separate activity instead of a fragment, so the home layout stays as it
        // is.
        if (menuClick.equalsIgnoreCase("MemberFragment")) {
            startActivity(new Intent(this, NewViewAllMembersActivity.class));
            return;
        }
        if (menuClick.equalsIgnoreCase("AnnouncementFragment")) {
            addFrag(new NoticeBoardFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("EventDetailsFragment")) {
            addFrag(new GuestEventsFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("ServiceProviderFragment")) {
            addFrag(new ServiceProviderFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("FacilityFragment")) {
            addFrag(new FacilityFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("ComplainFragment")) {
            addFrag(new ComplainFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("BillsFragment")) {
            // The bills fragment is the only one built with a numeric argument, here 0.
            addFrag(new BillsFragment(0), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("PollFragment")) {
            addFrag(new PollFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("BalancesheetFragment")) {
            addFrag(new BalancesheetFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("ElectionFragment")) {
            addFrag(new ElectionFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("DocumentFragment")) {
            addFrag(new DocumentFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("EmergencyNumberFragment")) {
            addFrag(new EmergencyNumberFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("GalleryFragment")) {
            addFrag(new NewGalleryFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("BuildingDetailsFragment")) {
            addFrag(new BuildingDetailsFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("ProfileFragment")) {
            addFrag(new NewProfileFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("ContactsFincasysFragment")) {
            addFrag(new ContactsFincasysFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("LostAndFoundFragment")) {
            addFrag(new LostAndFoundFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("SearchOccupationFragment")) {
            addFrag(new SearchOccupationFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("PenaltyFragment")) {
            addFrag(new PenaltyFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("ClassifiedFragment")) {
            addFrag(new ClassifiedFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("SurveyFragment")) {
            addFrag(new SurveyFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("KhataBookFragment")) {
            addFrag(new KhataBookFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("EntertainmentFragment")) {
            // The entertainment fragment also gets the menu title through its constructor.
            addFrag(new EntertainmentFragment(menuTitle), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("DiscussionFragment")) {
            addFrag(new DiscussionFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("UtilityFragment")) {
            addFrag(new UtilityFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("PropertyTransferFragment")) {
            addFrag(new PropertyTransferFragment(), menuTitle, 0);
            return;
        }
        // The lower-case "profile" key opens the same profile fragment as "ProfileFragment", but
        // with the translated "my_profile" title instead of the menu title.
        if (menuClick.equalsIgnoreCase("profile")) {
            addFrag(new NewProfileFragment(), preferenceManager.getJSONKeyStringObject("my_profile"), 0);
            return;
        }
        // Asks for both location permissions first. Only onGranted continues, through openGeoTag,
        // to the GPS settings check.
        if (menuClick.equalsIgnoreCase("GeoFragment")) {
            Permissions.check(this, new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, getString(R.string.location_per), null, new PermissionHandler() {
                @Override
                public final void onGranted() {
                    GuestUserHomepageActivity.this.openGeoTag();
                }
            });
            return;
        }
        // These four keys open standalone activities. No fragment is placed and the title does not
        // change.
        if (menuClick.equalsIgnoreCase("my_activities")) {
            startActivity(new Intent(this, MyActivity.class));
            return;
        }
        if (menuClick.equalsIgnoreCase("my_transaction")) {
            startActivity(new Intent(this, TransactionActivity.class));
            return;
        }
        if (menuClick.equalsIgnoreCase("reminder")) {
            startActivity(new Intent(this, ReminderActivity.class));
            return;
        }
        if (menuClick.equalsIgnoreCase("notes")) {
            startActivity(new Intent(this, MyNotesActivity.class));
            return;
        }
        if (menuClick.equalsIgnoreCase("SosFragment")) {
            // With the SOS pin lock on, the fragment opens only after the pin dialog reports a
            // correct pin.
            if (this.preferenceManager.getSosPinLock()) {
                LockPinDialogFragment lockPinDialogFragment = new LockPinDialogFragment();
                lockPinDialogFragment.show(getSupportFragmentManager(), "");
                lockPinDialogFragment.setUpInterface(new LockPinDialogFragment.LockInterface() {
                    @Override
                    public void lockinter(boolean isPin) {
                        if (isPin) {
                            // A wrong or cancelled pin leaves the current screen unchanged.
                            addFrag(new SOSSelectFragment(), menuTitle, 0);
                        }
                    }
                });
                return;
            }
            // Without the pin lock the SOS fragment opens directly.
            addFrag(new SOSSelectFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("vehiclefragment")) {
            addFrag(new ViewVehicleFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("dailynewsfragment")) {
            addFrag(new DailyNewsTypeFragment(), menuTitle, 0);
            return;
        }
        if (menuClick.equalsIgnoreCase("renewPaymentfragment")) {
            addFrag(new RenewPaymentHistoryFragment(), menuTitle, 0);
            return;
        }

        if (menuClick.equalsIgnoreCase("referVendorfragment")) {
            addFrag(new ReferVendorFragment(), menuTitle, 0);
            return;
        }

    }


    // Reached only after location permission is granted. The GeoTag screen opens only when the
    // location settings check succeeds.
    private void openGeoTag() {
        EnableGPSAutoManually(new Intent(this, GeoTagActivity.class));
    }


    // Checks asynchronously that the device's location settings can meet a high-accuracy request,
    // then hands the outcome to onLocationSettingsChecked along with the intent to open.
    private void EnableGPSAutoManually(final Intent intent) {
        // Priority 100 is high accuracy, with a 5 s interval and a 5 s minimum interval.
        LocationRequest build = new LocationRequest.Builder(100, 5000L).setMinUpdateIntervalMillis(5000L).build();
        LocationRequest locationRequest = build;
        // Wraps the single request in a settings request for the Play services settings client.
        LocationSettingsRequest.Builder locationRequest2 = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        // The check is asynchronous. The intent is started from the completion callback, not here.
        LocationServices.getSettingsClient(this).checkLocationSettings(locationRequest2.build()).addOnCompleteListener(new OnCompleteListener() {
            @Override
            public final void onComplete(Task task) {
                GuestUserHomepageActivity.this.onLocationSettingsChecked(intent, task);
            }
        });
    }

    // getResult with ApiException.class rethrows a failed check as that exception, so reaching
    // startActivity means the settings are already adequate.
    private void onLocationSettingsChecked(Intent intent, Task<?> task) {
        try {
            task.getResult(ApiException.class);
            startActivity(intent);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                // Status 6 is the library's RESOLUTION_REQUIRED code.
                case 6:
                    // Location settings are off but can be resolved by asking the user
                    try {
                        ((ResolvableApiException) exception).startResolutionForResult(this, this.REQUEST_CHECK_SETTINGS);
                        // This path returns after launching the system dialog and does not start
                        // the intent itself.
                        return;
                    } catch (IntentSender.SendIntentException e) {
                        // If the resolution dialog cannot be launched, or the exception is not
                        // resolvable, the method returns without opening the screen or showing a
                        // message.
                        return;
                    } catch (ClassCastException e2) {
                        return;
                    }
                // Any other status, such as settings that cannot be changed, also ends here
                // without opening the screen.
                default:
                    return;
            }
        }
    }

    // On the home layout, back asks whether to exit. In every case the method then switches the
    // view back to the home layout, so back from a fragment returns home. The fragment is hidden
    // there but not removed.
    public void onBackPress() {
        if (this.lyt_home_layout.getVisibility() == View.VISIBLE) {
            final FincasysDialog fincasysDialog = new FincasysDialog(this, 6);
            fincasysDialog.setTitleText(this.preferenceManager.getJSONKeyStringObject("are_you_sure_to_exit"));
            fincasysDialog.setContentText(this.preferenceManager.getJSONKeyStringObject("thanks_for_using_this_app"));
            fincasysDialog.setCancelText(this.preferenceManager.getJSONKeyStringObject("cancel"));
            fincasysDialog.setConfirmText(this.preferenceManager.getJSONKeyStringObject("exit"));
            fincasysDialog.setCancelable(false);
            fincasysDialog.setCancelClickListener(new DismissDialogListener());
            fincasysDialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
                @Override
                public final void onClick(FincasysDialog fincasysDialog2) {
                    GuestUserHomepageActivity.this.onExitConfirmed(fincasysDialog, fincasysDialog2);
                }
            });
            try {
                fincasysDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Runs only in the exit-prompt case, right after the dialog is shown.
            freeMemory();
        }
        // Runs in both cases. This is the same reset that home() performs.
        this.tv_title.setText(this.preferenceManager.getSocietyName());
        this.notification.setVisibility(View.VISIBLE);
        this.home.setVisibility(View.GONE);
        this.lyt_home_layout.setVisibility(View.VISIBLE);
        this.dash_frag_container.setVisibility(View.GONE);
    }

    // Closes the prompt, then finishes this activity and every activity below it in the task that
    // shares its affinity.
    private void onExitConfirmed(FincasysDialog fincasysDialog, FincasysDialog sweetDialog) {
        fincasysDialog.cancel();
        finishAffinity();
    }


    // Fetches the guest menu for the stored society, user and language. The reply arrives on a new
    // thread and is handled on the UI thread, where it is decrypted with GzipUtils and parsed.
    // Called from onViewReady and whenever connectivity returns.
    public void GetMenu() {
        if (this.menuList == null) {
            tools.showLoading();
        }

        getCallSociety().getAppMenuGuest("getAppMenuGuest",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        "android",
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onNext(final String response) {
                        runOnUiThread(new Runnable() {

                            @Override
                            public void run() {
                                try {
                                    HomeMenuResponse jsonparsed = new Gson().fromJson(GzipUtils.decrypt(response), HomeMenuResponse.class);
                                    // The indicator stops before the status check, so it goes away
                                    // for both a success and a server error message.
                                    tools.stopLoading();
                                    if (jsonparsed.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        if (jsonparsed.getCurrency() != null) {
                                            // The currency is stored as a string for other screens
                                            // that read VariableBag.CURRENCY.
                                            preferenceManager.setKeyValueString(VariableBag.CURRENCY, "" + jsonparsed.getCurrency());
                                        }
                                        // Caches the whole response, which the next onViewReady
                                        // draws before fetching again.
                                        preferenceManager.setObject("GuestmenuHome", jsonparsed);
                                        // The grid adapter is replaced only while the home layout
                                        // is visible. With a fragment open, the old grid stays
                                        // until a later fetch.
                                        if (jsonparsed.getAppmenu() != null && !jsonparsed.getAppmenu().isEmpty()
                                                && lyt_home_layout.getVisibility() == View.VISIBLE) {
                                            // A new adapter means the click listener must be
                                            // attached again below, or taps would not be handled.
                                            homeMenuAdapter = new HomeMenuAdapter(GuestUserHomepageActivity.this, jsonparsed.getAppmenu());
                                            recy_home_menu.setAdapter(homeMenuAdapter);
                                            homeMenuAdapter.setUpListner(new HomeMenuAdapter.MenuClickInterFace() {
                                                @Override
                                                public final void clickMenu(String menuClick, String menuTitle, int position, String pageName, String menuData,HomeMenuResponse.Appmenu appmenu) {
                                                    if(appmenu.getRegistration_required() != null && appmenu.getRegistration_required().equalsIgnoreCase("0")) {
                                                        GuestUserHomepageActivity.this.checkCall(position,menuClick,menuTitle,pageName,menuData);
                                                    } else {
                                                        final FincasysDialog dialog = new FincasysDialog(GuestUserHomepageActivity.this, 3);
                                                        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("registration_required"));
                                                        dialog.setContentText(preferenceManager.getJSONKeyStringObject("registration_required_sub_title"));
                                                        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("logout"));
                                                        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                                        dialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
                                                            @Override
                                                            public void onClick(FincasysDialog dialog1) {
                                                                // Logs the guest out and opens member registration
                                                                // once the server replies.
                                                                user_logout_to_member();
                                                            }
                                                        });
                                                        dialog.setCancelable(false);
                                                        dialog.setCancelClickListener(new DismissDialogListener());
                                                        dialog.show();
                                                    }

                                                }
                                            });
                                        }
                                        // The slider is refreshed whether or not the home layout
                                        // is visible.
                                        setSlider(jsonparsed);
                                    } else {
                                        // A non-success status shows the server's message and
                                        // leaves the cache and the grid unchanged.
                                        Toast.makeText(GuestUserHomepageActivity.this, jsonparsed.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (Exception e) {
                                    // Decryption or parsing failures are rethrown as a
                                    // RuntimeException on the UI thread.
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
    }



    // Restarts this activity with its original intent, with animations turned off on both finish
    // and start. onRetryClick uses it.
    public void reload() {
        Intent intent = getIntent();
        overridePendingTransition(0, 0);
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
        finish();
        overridePendingTransition(0, 0);
        startActivity(intent);
    }

    // Shows the VPN message from the translated "vpn_connection" key. Retry restarts the activity
    // through reload. The dialog can be dismissed, and isVPNVisible stays true after that.
    public void showVPNDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        String text = preferenceManager.getJSONKeyStringObject("vpn_connection");
        builder.setMessage(text);
        builder.setPositiveButton("Retry", new DialogInterface.OnClickListener() {
            @Override
            public final void onClick(DialogInterface dialogInterface, int which) {
                GuestUserHomepageActivity.this.onRetryClick(dialogInterface, which);
            }
        });
        builder.setIcon((Drawable) null);
        builder.setCancelable(true);
        builder.show();
    }




    // Asks for confirmation before the full guest logout in user_logout. Cancel only closes the
    // dialog.
    @OnClick({R.id.logout})
    public void logout() {
        FincasysDialog sweetAlertDialog = new FincasysDialog(this, 0);
        sweetAlertDialog.setTitleText(this.preferenceManager.getJSONKeyStringObject("are_you_sure_you_want_to_logout"));
        sweetAlertDialog.setCancelText(this.preferenceManager.getJSONKeyStringObject("cancel"));
        sweetAlertDialog.setConfirmText(this.preferenceManager.getJSONKeyStringObject("logout"));
        sweetAlertDialog.setCancelable(false);
        sweetAlertDialog.showNeutralButton(true);
        sweetAlertDialog.setCancelClickListener(new DismissDialogListener());
        sweetAlertDialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
            @Override
            public final void onClick(FincasysDialog clickedDialog) {
                GuestUserHomepageActivity.this.onLogoutConfirmed(clickedDialog);
            }
        });
        sweetAlertDialog.show();
    }

    // The dialog closes before the request starts, and user_logout then shows its own loading
    // indicator.
    private void onLogoutConfirmed(FincasysDialog sweetAlertDialog) {
        sweetAlertDialog.dismiss();
        user_logout();
    }

    @OnClick({R.id.home})
    public void home() {
        this.tv_title.setText(this.preferenceManager.getSocietyName());
        this.notification.setVisibility(View.VISIBLE);
        this.home.setVisibility(View.GONE);
        this.lyt_home_layout.setVisibility(View.VISIBLE);
        this.dash_frag_container.setVisibility(View.GONE);

    }

    // Shows a fragment in place of the home layout under the given title. type is not read.
    // Replacing in one container with no back stack keeps at most one menu fragment, and back is
    // handled by onBackPress rather than the fragment manager.
    public void addFrag(Fragment fragment, String title, int type) {
        // Clears any child views left in the container before the new fragment is placed.
        if (this.dash_frag_container.getChildCount() > 0) {
            this.dash_frag_container.removeAllViews();
        }
        try {
            this.tv_title.setText(title);
            FragmentTransaction beginTransaction = getSupportFragmentManager().beginTransaction();
            beginTransaction.disallowAddToBackStack();
            beginTransaction.replace(R.id.dash_frag_container, fragment, "MY_FRAGMENT");
            // Allowing state loss lets this commit run from callbacks that may fire after state is
            // saved, such as the pin dialog or permission grant, without throwing. The trade-off
            // is that the change may not survive a restore.
            beginTransaction.commitAllowingStateLoss();
            this.home.setVisibility(View.VISIBLE);
            this.tv_title.setVisibility(View.VISIBLE);
            this.notification.setVisibility(View.GONE);
            this.dash_frag_container.setVisibility(View.VISIBLE);
            this.lyt_home_layout.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    // Shows the slider when the response has slides and hides its card otherwise. Each call with
    // slides builds a new looping adapter and re-wires the indicator to it.
    public void setSlider(HomeMenuResponse jsonparsed) {
        if (jsonparsed.getSlider() != null && !jsonparsed.getSlider().isEmpty()) {
            this.lin_card_view.setVisibility(View.VISIBLE);
            ImageSliderInfiniteAdapter imageSliderInfiniteAdapter = new ImageSliderInfiniteAdapter(this, jsonparsed.getSlider(), true);
            this.viewPager.setAdapter(imageSliderInfiniteAdapter);
            // The indicator builds each dot through these delegates. The selected dot goes into a
            // FrameLayout and the unselected ones into a LinearLayout.
            this.indicator.setHighlighterViewDelegate(new Function1() {
                @Override
                public final Object invoke(Object layout) {
                    return GuestUserHomepageActivity.this.createSelectedIndicator((FrameLayout) layout);
                }
            });
            this.indicator.setUnselectedViewDelegate(new Function1() {
                @Override
                public final Object invoke(Object layout) {
                    return GuestUserHomepageActivity.this.createUnselectedIndicator((LinearLayout) layout);
                }
            });
            // Forwards the pager's scroll position and offset so the highlighted dot moves with
            // the swipe.
            this.viewPager.setOnIndicatorProgress(new Function2() {
                @Override
                public final Object invoke(Object position, Object offset) {
                    return GuestUserHomepageActivity.this.onIndicatorProgress((Integer) position, (Float) offset);
                }
            });
            // Must follow setAdapter, because the pager reports its indicator count from the
            // adapter it now holds.
            this.indicator.updateIndicatorCounts(this.viewPager.getIndicatorCount());
            this.viewPager.resumeAutoScroll();
            imageSliderInfiniteAdapter.setUpInterface(new ImageSliderInfiniteAdapter.PagerClickInterface() {
                @Override
                public final void click(int position, SliderResponse.Slider slider) {
                    GuestUserHomepageActivity.this.onSliderClick(position, slider);
                }
            });
            return;
        }
        this.lin_card_view.setVisibility(View.GONE);
    }

    // The selected dot is 15 by 15 pixels, since LayoutParams sizes are raw pixels and are not
    // scaled by density.
    private View createSelectedIndicator(FrameLayout frameLayout) {
        View view = new View(this);
        view.setLayoutParams(new FrameLayout.LayoutParams(15, 15));
        view.setBackgroundResource(R.drawable.circle_selected);
        return view;
    }

    private View createUnselectedIndicator(LinearLayout linearLayout) {
        View view = new View(this);
        view.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
        view.setBackgroundResource(R.drawable.circle_unselected);
        return view;
    }

    // The pager callback is a Kotlin function returning Unit. Returning null works here because
    // this Java caller ignores the result.
    private Unit onIndicatorProgress(Integer position, Float offset) {
        this.indicator.onPageScrolled(position, offset);
        return null;
    }

    // Opens the slide's dialog only for a non-null slide and only when no earlier dialog is
    // visible. This stops a quick double tap from stacking two.
    private void onSliderClick(int position, SliderResponse.Slider slider) {
        if (slider != null && (this.advertismentDialogFragment == null || !this.advertismentDialogFragment.isVisible())) {
            this.advertismentDialogFragment = new AdvertismentDialogFragment(slider);
            this.advertismentDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    // Both arguments are ignored. Any click on Retry restarts the activity.
    private void onRetryClick(DialogInterface dialog, int which) {
        reload();
    }

    // Ignored once the activity is finishing or destroyed, because a dialog cannot be shown then.
    // When offline it shows the sheet. When online it cancels the sheet and fetches the menu
    // again. Exceptions are printed rather than thrown.
    @Override
    public void stateChanged() {
        try {
            if (!isDestroyed()) {
                if (!isFinishing()) {
                    if (!ConnectivityListner.getInstance().getState()) {
                        BottomSheetDialog bottomSheetDialog = this.dialog;
                        if (bottomSheetDialog != null) {
                            bottomSheetDialog.show();
                        }
                    } else {
                        BottomSheetDialog bottomSheetDialog2 = this.dialog;
                        if (bottomSheetDialog2 != null) {
                            bottomSheetDialog2.cancel();
                        }
                        GetMenu();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Full guest logout. After the server replies it clears all preferences and returns to the
    // splash screen, finishing this activity. If decryption or parsing throws first, the
    // preferences are not cleared.
    public void user_logout() {
        tools.showLoading();

        getCallSociety().guest_user_logout("guest_user_logout",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CommonResponse jsonparsed = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                    // Clears every stored preference, including the cached menu,
                                    // so the next start begins from the splash flow.
                                    preferenceManager.clearPreferences();
                                    tools.stopLoading();
                                    startActivity(new Intent(GuestUserHomepageActivity.this, SplashScreen.class));
                                    tools.activity_anim(GuestUserHomepageActivity.this);
                                    finish();
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
    }


    // Guest logout followed by member registration. It calls the same logout endpoint as
    // user_logout but removes only the login session and then opens
    // PrimaryUserRegistrationActivity.
    public void user_logout_to_member() {
        tools.showLoading();

        getCallSociety().guest_user_logout("guest_user_logout",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(final String response) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    CommonResponse jsonparsed = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                    // Removes the login session instead of clearing all
                                    // preferences, unlike user_logout.
                                    preferenceManager.removeLoginSession();
                                    tools.stopLoading();
                                    Intent intent = new Intent(GuestUserHomepageActivity.this, PrimaryUserRegistrationActivity.class);
                                    intent.putExtra("floorId", "0");
                                    intent.putExtra("unitId", "0");
                                    intent.putExtra("isFamily", false);
                                    // The society id, base URL and API key are read after
                                    // removeLoginSession has run, so the extras hold whatever that
                                    // call leaves in place.
                                    intent.putExtra("societyId", preferenceManager.getSocietyId());
                                    intent.putExtra("type", "0");
                                    intent.putExtra("from", "0");
                                    intent.putExtra("baseUrl", preferenceManager.getBaseUrl());
                                    intent.putExtra("apiKey", preferenceManager.getApiKey());
                                    intent.putExtra("isAddMore", false);
                                    intent.putExtra("isAddMoreUnit", false);
                                    intent.putExtra("isSociety", false);
                                    intent.putExtra("societyAddress", "");
                                    intent.putExtra("open_member_registration", "1");
                                    startActivity(intent);
                                    tools.activity_anim(GuestUserHomepageActivity.this);
                                    finish();
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
    }

    // Asks the runtime to run pending finalizers and collect garbage. Both calls are only hints
    // that the JVM may ignore.
    public void freeMemory() {
        System.runFinalization();
        Runtime.getRuntime().gc();
        System.gc();
    }

    // The offline sheet. onViewReady creates it once and stateChanged shows or cancels it.
    BottomSheetDialog dialog;
    // Receives the connectivity-change broadcast registered in onViewReady.
    final BroadcastReceiver mybroadcast = new InternetConnection();
}
