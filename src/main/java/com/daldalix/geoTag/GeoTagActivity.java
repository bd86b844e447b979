/*
 * Shows members' geo-tagged plots as clustered markers on a Google map, with a bottom sheet
 * describing the tapped marker and a filter dialog that narrows the set. onViewReady reads an
 * optional target user from the intent and warns when location providers are off. After a
 * permission check, fetchLocation copies the inherited location, asks for the map asynchronously
 * and starts one member request: GetNearbyMember for a given user, or getSimpleMembers around the
 * device. Each response goes through GzipUtils.decrypt and Gson on the main thread and, once mMap
 * exists, is drawn by setUpCluster, whose item taps call checkForNearByMultiUser. The filter
 * button first loads a member hierarchy with getMemberResponce to build FilterMemberFragment,
 * whose callbacks re-run getSimpleMembers with the chosen ids. Shared state (mMap, latStr/langStr,
 * geoTagMResponse, isFilterApply and the filter chip texts) links these steps, so markers appear
 * only if the map became ready before a response arrived.
 */
package com.daldalix.geoTag;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.provider.Settings;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.google.maps.android.SphericalUtil;
import com.google.maps.android.clustering.Cluster;
import com.google.maps.android.clustering.ClusterManager;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.activity.SearchMemberActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.geoTag.adapter.ListClusterViewAdapter;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.memberProfile.fragment.FilterMemberFragment;
import com.daldalix.networkResponce.GeoTagMembersResponse;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.viewAllMembers.NewViewAllMembersActivity;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.OnMenuItemClickListener;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Acts as its own PowerMenu listener: MapType passes this activity to setOnMenuItemClickListener,
 * so menu clicks land in onItemClick below.
 */
@SuppressLint("NonConstantResourceId")
public class GeoTagActivity extends BaseActivityClass implements OnMapReadyCallback, OnMenuItemClickListener, ClusterManager.OnClusterClickListener<MyItem>, ClusterManager.OnClusterInfoWindowClickListener<MyItem>, ClusterManager.OnClusterItemClickListener<MyItem>, ClusterManager.OnClusterItemInfoWindowClickListener<MyItem> {

    /**
     * Replaced on every setUpCluster call; addItems and the map's camera, marker and info-window
     * listeners all point at the newest instance.
     */
    private ClusterManager<MyItem> mClusterManager;

    @BindView(R.id.viewpopUp)
    View viewpopUp;
    /**
     * Rebuilt on each MapType call; onItemClick updates and dismisses it, and onDestroy dismisses
     * it if one was ever built.
     */
    PowerMenu powerMenu;

    SupportMapFragment fm;
    FusedLocationProviderClient fusedLocationProviderClient;
    /**
     * Set in fetchLocation from the inherited location before the map is requested, so onMapReady
     * can animate to it and setUpCluster can fall back to it for its zoom-10 view.
     */
    Location currentLocation;
    /**
     * Null until onMapReady runs; response handlers and the filter button check it, so data that
     * arrives before the map is ready updates the views but places no markers.
     */
    GoogleMap mMap;
    /**
     * Request code for the fine-location request that fetchLocation makes when neither location
     * permission is held.
     */
    private static final int REQUEST_CODE = 101;
    @BindView(R.id.tv_title)
    FincasysTextView tv_title;
    @BindView(R.id.menu_location)
    ImageView menu_location;
    @BindView(R.id.menu_filter)
    ImageView menu_filter;
    @BindView(R.id.MainView)
    FrameLayout MainView;
    @BindView(R.id.ps_bar)
    LottieAnimationView ps_bar;
    /**
     * Member hierarchy from the last successful getMemberResponce, already pruned when a radius
     * was given; the filter button opens the dialog directly only when this and mMap are both set.
     */
    MemberResponse memberResponce1;

    /**
     * Created in getMemberResponce in the same step that sets memberResponce1; showFilterDialog
     * calls show on it without a null guard, so it relies on that order.
     */
    FilterMemberFragment filterMemberFragment;
    @BindView(R.id.menu_search)
    ImageView menu_search;
    @BindView(R.id.iv_location)
    ImageView iv_location;
    @BindView(R.id.tv_member_list)
    TextView tv_member_list;
    @BindView(R.id.recy_list)
    RecyclerView recy_list;

    /**
     * 1 = normal, 2 = satellite, 3 = terrain, matching onItemClick's cases; MapType highlights
     * index SelectedMapType - 1, so the initial 1 highlights Default.
     */
    int SelectedMapType=1;

    @BindView(R.id.img_map_type)
    ImageView img_map_type;

    @BindView(R.id.linLayMarker)
    RelativeLayout linLayMarker;
    /**
     * fetchLocation appends the device position and reads index 0, and the response handlers clear
     * it; index 0 is therefore the oldest position still held.
     */
    ArrayList<LatLng> latlngs=new ArrayList<>();

    @BindView(R.id.lin2)
    LinearLayout singleMark;
    @BindView(R.id.txt_userName)
    FincasysTextView txt_userName;
    @BindView(R.id.lin_click)
    LinearLayout lin_click;
    @BindView(R.id.tvAddress)
    FincasysTextView tvAddress;
    @BindView(R.id.tvCompanyName)
    TextView tvCompanyName;
    @BindView(R.id.imgHr)
    CircularImageView imgHr;
    @BindView(R.id.lin_list)
    LinearLayout lin_list;
    /**
     * Members currently on the map, stored by setUpCluster; checkForNearByMultiUser searches it
     * for members sharing a tapped plot.
     */
    private List<GeoTagMembersResponse.GeoTagList> geoTagMResponse;

    /**
     * Controls the linLayMarker sheet: expanded when a marker item is tapped, collapsed and hidden
     * by imgCloseMarkerInfo.
     */
    private BottomSheetBehavior sheetBehavior;
    /**
     * Filled from the intent; when non-empty, fetchLocation shows that user's plot through
     * GetNearbyMember instead of members near the device.
     */
    private String otherUserId="";
    /**
     * Device latitude and longitude as text, "0" until fetchLocation runs; every getSimpleMembers
     * call and the getMemberResponce fallback send these.
     */
    String latStr="0";
    String langStr="0";
    String otherUserName="";
    /**
     * Set by the filter callbacks; getSimpleMembers shows the lyt_filter_data summary only while
     * this is true.
     */
    Boolean isFilterApply=false;

    @BindView(R.id.lyt_filter_data)
    LinearLayout lyt_filter_data;
    @BindView(R.id.filterBloodType)
    FincasysTextView filterBloodType;
    @BindView(R.id.txt_profiles)
    FincasysTextView txt_profiles;
    @BindView(R.id.txt_no_of_profiles)
    FincasysTextView txt_no_of_profiles;
    @BindView(R.id.filtercity)
    FincasysTextView filtercity;
    @BindView(R.id.filterArea)
    FincasysTextView filterArea;
    @BindView(R.id.filterredius)
    FincasysTextView filterredius;
    @BindView(R.id.filterProfessionalType)
    FincasysTextView filterProfessionalType;
    @BindView(R.id.filtershowme)
    FincasysTextView filtershowme;

    @Override
    public int getContentView() {
        return R.layout.activity_geo_tag;
    }

    @OnClick(R.id.navigate_back)
    public void BackPress(){
        this.finish();
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        Tools.setSystemBarColor(this);
        fusedLocationProviderClient = LocationServices.getFusedLocationProviderClient(this);

        // Extras may be absent, leaving the empty defaults, and getString can yield null for a
        // missing key, which the null checks below and in fetchLocation allow for.
        Bundle bd = getIntent().getExtras();
        if (bd != null) {
            otherUserId = bd.getString("otherUserId");
            otherUserName = bd.getString("otherUserName");
        }

        // A named user gets their name as title plus the iv_location icon; otherwise the title is
        // the localized geo_tag label.
        if (otherUserName != null && !otherUserName.equals("")) {
            tv_title.setText(otherUserName);
            iv_location.setVisibility(View.VISIBLE);
        } else {
            tv_title.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("geo_tag"));
            iv_location.setVisibility(View.GONE);
        }
        // Only shows a dialog when both providers are off; it does not block, so the steps below
        // run either way.
        CheckLocation();

        // The permission flow, and with it fetchLocation, starts only when the inherited location
        // is already non-null at this point.
        if (location != null) {
            Permissions.check(this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    // The qualified super call runs the base class onResume from inside the
                    // anonymous handler; the map container is then hidden behind the ps_bar
                    // animation until a member response reveals it.
                    com.daldalix.geoTag.GeoTagActivity.super.onResume();
                    MainView.setVisibility(View.GONE);
                    ps_bar.setVisibility(View.VISIBLE);

                    fetchLocation();
                }
            });
        }

        // Both callback methods are empty; the behavior is used only to expand and collapse the
        // marker sheet.
        sheetBehavior = BottomSheetBehavior.from(linLayMarker);
        sheetBehavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
            @Override
            public void onStateChanged(@NonNull View view, int newState) {
            }

            @Override
            public void onSlide(@NonNull View view, float v) {
            }
        });
        // Opens the full member list with an empty vid; this icon is hidden while a filter is
        // applied.
        menu_location.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(GeoTagActivity.this, NewViewAllMembersActivity.class)
                        .putExtra("vid", "")
                        .putExtra("title", preferenceManager.getJSONKeyStringObject("members")));
            }
        });
        menu_search.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(GeoTagActivity.this, SearchMemberActivity.class));
            }
        });

        // With data and map ready the dialog opens at once; otherwise a load runs with block and
        // city "0" and an empty radius, so nothing is pruned, and its response builds the fragment
        // and opens the dialog itself if mMap is set.
        menu_filter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                if(memberResponce1!= null && mMap!=null ){
                    showFilterDialog();
                }else {
                    tools.showLoading();
                    getMemberResponce("0", "0","","","",false);
                }
            }
        });
    }

    /**
     * Closes the fragment first if it is already showing, then shows it and installs fresh
     * callbacks; the two callbacks differ only in the filter values they send to getSimpleMembers.
     */
    final void showFilterDialog() {
        if (filterMemberFragment != null) {
            if (filterMemberFragment.isVisible()) {
                filterMemberFragment.dismiss();
            }
        }
        filterMemberFragment.show(getSupportFragmentManager(), "dilogShow");
        filterMemberFragment.setup(new FilterMemberFragment.FilterInterface() {
            @Override
            public void removeFilter() {
                tools.showLoading();
                filterMemberFragment.dismiss();
                isFilterApply = false;
                menu_location.setVisibility(View.VISIBLE);
                menu_filter.setColorFilter(ContextCompat.getColor(GeoTagActivity.this, R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
                getSimpleMembers("",latStr, langStr,"","","0","0","");
            }

            @Override
            public void filter(String societyId, String districtId, String radiusValue, String bloodTypeId, String showMeId, String city, String area, String radius, String showMe, String bloodType, String professionalType) {
                tools.showLoading();
                filterMemberFragment.dismiss();
                isFilterApply = true;
                menu_location.setVisibility(View.GONE);
                menu_filter.setColorFilter(ContextCompat.getColor(GeoTagActivity.this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                // Choosing every option at its widest counts as no filter: societyId "-1", empty
                // blood and professional types and radius "all" turn isFilterApply back to false,
                // so the summary panel stays hidden and the location icon returns.
                if (societyId.equalsIgnoreCase("-1") && bloodType.equalsIgnoreCase("") && professionalType.equalsIgnoreCase("") && radius.trim().equalsIgnoreCase("all") ){
                    isFilterApply = false;
                    menu_location.setVisibility(View.VISIBLE);
                    menu_filter.setColorFilter(ContextCompat.getColor(GeoTagActivity.this, R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
                }

                txt_profiles.setText(preferenceManager.getJSONKeyStringObject("profiles"));
                filtercity.setText(city);
                filterArea.setText(area);
                filterredius.setText(radius);
                // Empty labels hide their chip instead of showing a blank one.
                if (professionalType.equalsIgnoreCase("")){
                    filterProfessionalType.setVisibility(View.GONE);
                }else {
                    filterProfessionalType.setVisibility(View.VISIBLE);
                    filterProfessionalType.setText(professionalType);
                }
                // getSimpleMembers copies the text of filterBloodType and filterProfessionalType
                // into its request, so these labels must be set before the call at the end of this
                // method.
                if (bloodType.equalsIgnoreCase("")){
                    filterBloodType.setVisibility(View.GONE);
                }else {
                    filterBloodType.setVisibility(View.VISIBLE);
                    filterBloodType.setText(bloodType);
                }

                if (!showMe.equals("")) {
                    filtershowme.setVisibility(View.VISIBLE);
                    filtershowme.setText(showMe);
                } else {
                    filtershowme.setVisibility(View.GONE);
                }

                tv_title.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("location"));
                iv_location.setVisibility(View.GONE);
                // radiusValue serves both as a request field and as the client-side distance limit
                // in getSimpleMembers; activityId is empty for area searches.
                getSimpleMembers(radiusValue, latStr, langStr,societyId, districtId,bloodTypeId,showMeId,"");
            }
        });
    }


    /**
     * This method can be used to  to check mobile location is enable or not
     */
    public void CheckLocation() {
        // Each provider is queried in its own try, so a failure on one still leaves the other's
        // answer; requireNonNull turns a missing service into a caught exception.
        LocationManager lm = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean gps_enabled = false;
        boolean network_enabled = false;
        try {
            Objects.requireNonNull(lm);
            gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        try {
            Objects.requireNonNull(lm);
            network_enabled = lm.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // Either provider suffices: GPS off with network on shows no dialog; only both off shows
        // it.
        if (!gps_enabled && !network_enabled) {
            AlertDialog.Builder dialog = new AlertDialog.Builder(GeoTagActivity.this);
            dialog.setMessage("Location is Off..");
            dialog.setPositiveButton("Open Location Setting", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface paramDialogInterface, int paramInt) {
                    try {
                        startActivity(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                }
            });

            // Not cancelable and with a single button, so the user leaves it through the settings
            // button, which also closes it.
            dialog.setCancelable(false);
            dialog.show();
        }

    }
    @SuppressLint("CheckResult")
    public void fetchLocation() {
        // Loading stops unless at least one of the two location permissions is held; only the fine
        // permission is requested, and the method returns without drawing anything.
        if (ActivityCompat.checkSelfPermission(GeoTagActivity.this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(GeoTagActivity.this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(GeoTagActivity.this, new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_CODE);
            return;
        }
        try {
            // Coordinates come from the inherited location field, not from
            // fusedLocationProviderClient; when it is null nothing is loaded.
            if (location != null) {
                // The provider string is only a label on this copy.
                currentLocation = new Location("gps");
                currentLocation.setLatitude(location.getLatitude());
                currentLocation.setLongitude(location.getLongitude());

                latlngs.add(new LatLng(location.getLatitude(),location.getLongitude()));
                SupportMapFragment supportMapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.map);
                if (supportMapFragment != null) {
                    // Kind 0 makes MapReadyDispatcher call this activity's onMapReady; the member
                    // request below starts at once, so the map and the response may become ready
                    // in either order.
                    supportMapFragment.getMapAsync(new MapReadyDispatcher(GeoTagActivity.this, 0));
                }

                if (latlngs != null && latlngs.size() > 0) {
                    double myPlotLatitude = latlngs.get(0).latitude;
                    double myPlotLongitude = latlngs.get(0).longitude;

                    // These strings feed every later request; because of the append above, index 0
                    // is the first position collected.
                    latStr = latlngs.get(0).latitude+"";
                    langStr = latlngs.get(0).longitude+"";

                    // A target user id takes the single-user path; otherwise members around the
                    // device are loaded with no radius and "0" filter ids.
                    if(otherUserId!=null && otherUserId.length()>0){
                        GetNearbyMember(otherUserId);
                    }else {
                        getSimpleMembers("",latStr,langStr,"","","0","0","");
                    }
                } else {
                    Toast.makeText(GeoTagActivity.this, "enable gps location to continue", Toast.LENGTH_SHORT).show();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Calls the same endpoint as getSimpleMembers, but with zero coordinates, empty filter fields
     * and the target id in the slot getSimpleMembers uses for activityId; the chip texts are sent
     * as they stand.
     */
    private void GetNearbyMember(String id) {

        // Work runs on an io thread and results are observed on a new thread, so every view change
        // is wrapped in runOnUiThread.
        getCallSociety().getGeoMembersTag("getgeoTag", preferenceManager.getSocietyId(), "0.0", "0.0", "", "",
                "", "0", "0", preferenceManager.getRegisteredUserId(), id,filterBloodType.getText().toString(),filterProfessionalType.getText().toString(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.toast(GeoTagActivity.this, "No internet..!", Toast.LENGTH_LONG);
                            }
                        });
                    }

                    @SuppressLint({"SetTextI18n"})
                    @Override
                    public void onNext(final Object response) {
                        // The payload is a String that must pass through GzipUtils.decrypt before
                        // Gson can parse it.
                        final String string = (String) response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                GeoTagMembersResponse membersResponse = null;
                                try {
                                    membersResponse = new Gson().fromJson(GzipUtils.decrypt(string), GeoTagMembersResponse.class);

                                    // The map is revealed as soon as parsing succeeds, whatever
                                    // the status.
                                    MainView.setVisibility(View.VISIBLE);
                                    ps_bar.setVisibility(View.GONE);

                                    if (membersResponse.getStatus().equalsIgnoreCase("200")) {
                                        if (membersResponse.getGeoTagList() != null && membersResponse.getGeoTagList().isEmpty() != true && mMap != null) {
                                            // mMap is assigned only in onMapReady, so this path
                                            // runs only once the map is ready.
                                            mMap.clear();
                                            latlngs.clear();
                                            // Passing true centers the camera on the first
                                            // returned plot at zoom 16.
                                            setUpCluster(mMap,membersResponse.getGeoTagList(),true);
                                        }
                                    } else {
                                        Tools.toast(GeoTagActivity.this, membersResponse.getMessage(), Toast.LENGTH_LONG);
                                    }
                                } catch (Exception e) {
                                    // Parse or null errors are rethrown unchecked on the main
                                    // thread, where nothing shown catches them.
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
    }
    /**
     * Draws the given members as clustered markers: stores the list for checkForNearByMultiUser,
     * positions the camera, wires a new ClusterManager into the map and adds one item per parsable
     * plot; both callers clear mMap beforehand.
     */
    final void setUpCluster(GoogleMap map, List<GeoTagMembersResponse.GeoTagList> geoTagMResponse, boolean isSpacificUserLoc) {
        this.geoTagMResponse = geoTagMResponse;
        try {
            // true gives the first entry's plot at zoom 16, false the device location at zoom 10;
            // a first latitude such as "abc" throws NumberFormatException and falls back to the
            // zoom-10 device view.
            if (isSpacificUserLoc){
                double myPlotLatitude = Double.parseDouble(geoTagMResponse.get(0).getPlotLattitude());
                double myPlotLongitude = Double.parseDouble(geoTagMResponse.get(0).getPlotLongitude());
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(myPlotLatitude,myPlotLongitude),16.0f));
            }else {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()),10.0f));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(),currentLocation.getLongitude()),10.0f));
        }

        // A fresh manager per call drops the previous one's items; the callers' mMap.clear() has
        // already removed their markers.
        mClusterManager = new ClusterManager<MyItem>(this, mMap);

        mClusterManager.setRenderer(new MarkerClusterRenderer(this, mMap, mClusterManager));
        // Camera-idle events let the manager re-cluster at the new zoom, and marker and
        // info-window clicks are routed to it so its own item and cluster listeners fire.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);

        map.setOnInfoWindowClickListener(mClusterManager);

        // Fills the sheet for the tapped member, then expands it; returning false keeps the map's
        // default marker handling.
        mClusterManager.setOnClusterItemClickListener(new ClusterManager.OnClusterItemClickListener<MyItem>() {
            @Override
            public boolean onClusterItemClick(MyItem clusterItem) {
                GeoTagMembersResponse.GeoTagList geoTagList = clusterItem.getGeoTagList();
                if (geoTagList != null) {
                    checkForNearByMultiUser(geoTagList);
                }
                linLayMarker.setVisibility(View.VISIBLE);
                sheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                return false;
            }
        });
        // Cluster taps also return false, so default handling applies to clusters and the sheet is
        // not opened.
        mClusterManager.setOnClusterClickListener(new ClusterManager.OnClusterClickListener<MyItem>() {
            @Override
            public boolean onClusterClick(Cluster<MyItem> cluster) {
                return false;
            }
        });
        addItems(geoTagMResponse);
    }

    /**
     * Each entry becomes one MyItem; an entry whose latitude or longitude is not a number is
     * skipped on its own, so one bad plot does not stop the rest.
     */
    private void addItems(List<GeoTagMembersResponse.GeoTagList> geoTagList) {
        MyItem offsetItem;
        for (int i = 0; i < geoTagList.size(); i++) {
            try {
                offsetItem = new MyItem(new LatLng(Double.parseDouble(geoTagList.get(i).getPlotLattitude()),
                        Double.parseDouble(geoTagList.get(i).getPlotLongitude())),
                        geoTagList.get(i).getUserFullName(), geoTagList.get(i).getCompanyName(), geoTagList.get(i));
                mClusterManager.addItem(offsetItem);
            } catch (NumberFormatException exception) {
                exception.printStackTrace();
            }
        }
    }
    @Override
    public boolean onClusterClick(Cluster<MyItem> cluster) {
        return false;
    }
    @Override
    public void onClusterInfoWindowClick(Cluster<MyItem> cluster) {
    }
    @Override
    public boolean onClusterItemClick(MyItem item) {
        return false;
    }
    @Override
    public void onClusterItemInfoWindowClick(MyItem item) {
    }

    /**
     * Reached through MapReadyDispatcher; setMyLocationEnabled needs a location permission, which
     * fetchLocation checks before requesting the map.
     */
    @SuppressLint("MissingPermission")
    @Override
    public void onMapReady( GoogleMap googleMap) {
        //when map is loaded
        mMap = googleMap;
        mMap.setMyLocationEnabled(true);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setCompassEnabled(true);
        mMap.getUiSettings().setMyLocationButtonEnabled(true);
        mMap.getUiSettings().setZoomGesturesEnabled(true);
        mMap.getUiSettings().setScrollGesturesEnabled(true);
        mMap.getUiSettings().setTiltGesturesEnabled(true);
        mMap.getUiSettings().setRotateGesturesEnabled(true);
        // A null adapter restores the default info windows.
        mMap.setInfoWindowAdapter(null);
        // In the shown flow currentLocation is set before getMapAsync is called, so the map opens
        // on the device at zoom 10 until a response moves the camera.
        if (currentLocation != null) {
            mMap.animateCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(currentLocation.getLatitude(), currentLocation.getLongitude()), 10));
        }
        mMap.setOnMapClickListener(new GoogleMap.OnMapClickListener() {
            @Override
            public void onMapClick(LatLng latLng) {
            }
        });
    }
    /**
     * Rasterizes a drawable at its intrinsic size into an ARGB_8888 bitmap so it can serve as a
     * marker icon.
     */
    @NonNull
    @SuppressLint("ServiceCast")
    private BitmapDescriptor bitmapDescriptorFromVector(Context context, int vectorResId) {
        Drawable vectorDrawable = ContextCompat.getDrawable(context, vectorResId);
        if (vectorDrawable != null) {
            vectorDrawable.setBounds(0, 0, vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight());
        }
        Bitmap bitmap = null;
        if (vectorDrawable != null) {
            bitmap = Bitmap.createBitmap(vectorDrawable.getIntrinsicWidth(), vectorDrawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        }
        if (bitmap != null) {
            Canvas canvas = new Canvas(bitmap);
            vectorDrawable.draw(canvas);
        }
        return BitmapDescriptorFactory.fromBitmap(bitmap);
    }
    /**
     * The arrow and the close button share the same dismissal.
     */
    @OnClick(R.id.imgArrow)
    public void imgCloseMark(){
        imgCloseMarkerInfo();
    }
    @SuppressLint("ServiceCast")
    @OnClick(R.id.imgClose)
    public void imgCloseMarkerInfo(){
        // Collapsing before hiding leaves the sheet collapsed for the next expand.
        sheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
        linLayMarker.setVisibility(View.GONE);
    }
    /**
     * Finds members whose plot lies within a few meters of the tapped one and lists them, or shows
     * the tapped member's card when no other member shares the spot.
     */
    @SuppressLint("NonConstantResourceId")
    private void checkForNearByMultiUser(GeoTagMembersResponse.GeoTagList geoTagList) {
        // Threshold in kilometers, 0.0023 km being 2.3 m: plots 1.5 m apart give 0.0015 and are
        // grouped; plots 5 m apart give 0.005 and are not.
        double KILO_METER = 0.0023;
        if (geoTagMResponse != null && geoTagMResponse.size() > 0) {
            recy_list.setVisibility(View.VISIBLE);
            lin_list.setVisibility(View.VISIBLE);
            singleMark.setVisibility(View.GONE);
            // The tapped item's coordinates already parsed in addItems, so only the other entries
            // need the try below.
            double myPlotLatitude = Double.parseDouble(geoTagList.getPlotLattitude());
            double myPlotLongitude = Double.parseDouble(geoTagList.getPlotLongitude());
            ArrayList<GeoTagMembersResponse.GeoTagList> nearByMember = new ArrayList<GeoTagMembersResponse.GeoTagList>();
            // The tapped member goes first; the loop skips entries with its user id, so it is not
            // listed twice even though its own distance is zero.
            nearByMember.add(geoTagList);
            for (int i = 0; i < geoTagMResponse.size(); i++) {
                double otherPlotLatitude;
                double otherPlotLongitude;
                try {
                    otherPlotLatitude = Double.parseDouble(geoTagMResponse.get(i).getPlotLattitude());
                    otherPlotLongitude = Double.parseDouble(geoTagMResponse.get(i).getPlotLongitude());
                } catch (NumberFormatException e) {
                    continue;
                }
                // Distance in meters, turned into kilometers and narrowed to float before
                // comparing.
                double calculation = SphericalUtil.computeDistanceBetween(new LatLng(myPlotLatitude, myPlotLongitude), new LatLng(otherPlotLatitude, otherPlotLongitude));
                double km = (calculation / 1000);
                float DistanceKm = (float) km;
                if (DistanceKm < KILO_METER) {
                    if (!geoTagList.getUserId().equalsIgnoreCase(geoTagMResponse.get(i).getUserId())) {
                        nearByMember.add(geoTagMResponse.get(i));
                    }
                }
            }
            // With the tapped member plus at least one neighbor, the header reads for example "3 "
            // followed by the localized members_are_here text when three members share the spot.
            if (nearByMember.size() > 1) {
                tv_member_list.setText(nearByMember.size() + " " +preferenceManager.getJSONKeyStringObject("members_are_here"));
                LinearLayoutManager lLayout = new LinearLayoutManager(this);
                ListClusterViewAdapter rcAdapter = new ListClusterViewAdapter(nearByMember, this);
                recy_list.setLayoutManager(lLayout);
                DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(recy_list.getContext(), lLayout.getOrientation());
                // The divider is added only once, so repeated taps do not stack decorations.
                if (recy_list.getItemDecorationCount() == 0) {
                    recy_list.addItemDecoration(dividerItemDecoration);
                }
                recy_list.setAdapter(rcAdapter);
            } else {
                // Alone at its spot, the tapped member gets the single card with company, address,
                // name and photo.
                recy_list.setVisibility(View.GONE);
                lin_list.setVisibility(View.GONE);
                singleMark.setVisibility(View.VISIBLE);
                tvCompanyName.setText(geoTagList.getCompanyName());
                tvAddress.setText(geoTagList.getPlotAddress());
                txt_userName.setTextWithMarquee(""+geoTagList.getUserFullName());
                Tools.displayImageProfile(GeoTagActivity.this, imgHr, geoTagList.getUserProfilePic());
                // The listener is replaced on each tap and captures the current member for the
                // details screen.
                lin_click.setOnClickListener(new OnSingleClickListener() {
                    @Override
                    public void onSingleClick(View v) {
                        startActivity(new Intent(GeoTagActivity.this, NewMemberDetailsActivity.class)
                                .putExtra("recidentName",geoTagList.getUserFullName())
                                .putExtra("recidentId", geoTagList.getUserId()));
                    }
                });
            }
        }
    }
    /**
     * Builds a new menu on every tap with the three map types and opens it under viewpopUp with
     * the current type highlighted.
     */
    @OnClick(R.id.img_map_type)
    @SuppressLint("NonConstantResourceId")
    public void MapType(){
        powerMenu = new PowerMenu.Builder(this)
                .setHeaderView(R.layout.map_type_header)
                .setTextSize(14)
                .addItem(new PowerMenuItem("Default", false, R.drawable.defualt_map_icon)) // add an item.
                .addItem(new PowerMenuItem("Satellite", false, R.drawable.satelite_icon))
                .addItem(new PowerMenuItem("Terrain", false, R.drawable.terrain_icon))
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT) // Animation start point (Top-Right)
                .setMenuRadius(10f) // sets the corner radius.
                .setMenuShadow(10f) // sets the shadow.
                .setTextColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setTextGravity(Gravity.CENTER)
                .setTextTypeface(Typeface.create("sans-serif-medium", Typeface.BOLD))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(ContextCompat.getColor(this, R.color.colorPrimary))
                .setOnMenuItemClickListener(GeoTagActivity.this)
                .build();

        powerMenu.setSelectedPosition(SelectedMapType-1); // initial position
        powerMenu.showAsDropDown(viewpopUp); // view the PowerMenu as a dropDown
    }
    /**
     * Positions 1, 2 and 3 map to normal, satellite and terrain, and the highlight uses position -
     * 1; any other position only moves the highlight.
     */
    @Override
    public void onItemClick(int position, Object item) {
        powerMenu.setSelectedPosition(position-1);
        switch (position) {
            case 1:{
                // If mMap is still null, setMapType throws after SelectedMapType has changed; the
                // catch logs it and skips dismiss, so the menu stays open.
                try {
                    SelectedMapType = 1;
                    mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
                    powerMenu.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            }
            case 2:
                try {
                    SelectedMapType = 2;
                    mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
                    powerMenu.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            case 3: {
                try {
                    SelectedMapType = 3;
                    mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
                    powerMenu.dismiss();
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;
            }
        }
    }
    /**
     * Returns the locality of the geocoder's first match, or "" when the lookup throws.
     */
    private String getCity(double myCurrentLatitude, double myCurrentLongitude){
        Geocoder geocoder = new Geocoder(this, Locale.getDefault());
        try {
            List<Address> addressList = geocoder.getFromLocation(myCurrentLatitude, myCurrentLongitude, 1);
            if (addressList != null) {
                Address place = addressList.get(0);
                String city =  addressList.get(0).getLocality();
                return city;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
    /**
     * Dismissing the popup here keeps it from outliving the activity's window.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (powerMenu != null){
            powerMenu.dismiss();
        }
    }
    /**
     * Loads the member hierarchy (blocks, floors, units) for the filter dialog, sending the live
     * location when available and latStr/langStr otherwise; a non-empty radius prunes it before it
     * is stored in memberResponce1.
     */
    private void getMemberResponce(String blockId, String cityId, String districtId,String bloodTypeId,String radius, boolean isFilterDataShow) {
        getCallSociety().getMemberListFilter("getMembersNew",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                blockId,
                cityId,
                location != null ? location.getLatitude() + "" : latStr,
                location != null ? location.getLongitude() + "" : langStr,
                districtId,
                bloodTypeId,
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops the loading indicator, logs the error and shows the localized
                        // no-connection message.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                Log.e("retrofitCall", "onError: " + e);
                                Tools.toast(GeoTagActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_LONG);
                            }
                        });

                    }

                    @SuppressLint("SuspiciousIndentation")
                    @Override
                    public void onNext(final Object response) {
                        final String string = (String) response;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                MemberResponse memberResponce;
                                try {
                                    memberResponce = null;
                                    memberResponce = new Gson().fromJson(GzipUtils.decrypt(string), MemberResponse.class);
                                    tools.stopLoading();
                                    // A status other than 200 only stops the loading indicator.
                                    if (memberResponce.getStatus().equalsIgnoreCase("200")) {

                                        // Pruning keeps units whose radiusDistance is at most the
                                        // number in radius, with all non-digits stripped: "10 km"
                                        // gives 10, so a unit at "3.2" stays and one at "12" or
                                        // with no distance is dropped.
                                        if(radius!=null && !radius.isEmpty()){
                                            MemberResponse memberResponce2 = new MemberResponse();
                                            float kmVal = Float.parseFloat(radius.replaceAll("\\D+",""));

                                            ArrayList<MemberResponse.Block> blocks = new ArrayList<>();
                                            ArrayList<MemberResponse.Floor> floors = null;

                                            for (int i = 0; i < memberResponce.getBlock().size(); i++) {
                                                floors = new ArrayList<>();
                                                for (int j=0; j<memberResponce.getBlock().get(i).getFloors().size(); j++){
                                                    ArrayList<MemberResponse.Unit> units = new ArrayList<>();
                                                    for (int k=0; k<memberResponce.getBlock().get(i).getFloors().get(j).getUnits().size(); k++){

                                                        if (memberResponce.getBlock().get(i).getFloors().get(j).getUnits().get(k).getRadiusDistance()!=null
                                                                &&  Float.parseFloat(memberResponce.getBlock().get(i).getFloors().get(j).getUnits().get(k).getRadiusDistance())<=kmVal){
                                                            units.add(memberResponce.getBlock().get(i).getFloors().get(j).getUnits().get(k));
                                                        }
                                                    }
                                                    // Floors left without units are dropped, but every
                                                    // block is kept, even with an empty floor list; only
                                                    // the block list is copied into memberResponce2.
                                                    if (!units.isEmpty()){
                                                        MemberResponse.Floor floor = new MemberResponse.Floor();
                                                        floor.setUnits(units);
                                                        floor.setFloorId(memberResponce.getBlock().get(i).getFloors().get(j).getFloorId());
                                                        floor.setFloorName(memberResponce.getBlock().get(i).getFloors().get(j).getFloorName());
                                                        floor.setFloorStatus(memberResponce.getBlock().get(i).getFloors().get(j).getFloorStatus());
                                                        floor.setSocietyId(memberResponce.getBlock().get(i).getFloors().get(j).getSocietyId());
                                                        floor.setBlockId(memberResponce.getBlock().get(i).getFloors().get(j).getBlockId());
                                                        floors.add(floor);
                                                    }

                                                }

                                                MemberResponse.Block block = new MemberResponse.Block();
                                                block.setBlockId(memberResponce.getBlock().get(i).getBlockId());
                                                block.setBlockName(memberResponce.getBlock().get(i).getBlockName());
                                                block.setBlockStatus(memberResponce.getBlock().get(i).getBlockStatus());
                                                block.setSocietyId(memberResponce.getBlock().get(i).getSocietyId());
                                                block.setFloors(floors);
                                                blocks.add(block);
                                            }
                                            memberResponce2.setBlock(blocks);
                                            memberResponce1 = memberResponce2;
                                        }else {
                                            memberResponce1 = memberResponce;
                                        }

                                        // The marker sheet is hidden before the dialog shows, and
                                        // imgCloseMarkerInfo afterwards also collapses it.
                                        linLayMarker.setVisibility(View.GONE);

                                        // The fragment is rebuilt from the stored hierarchy on
                                        // each successful load; with no map yet it is created but
                                        // not shown.
                                        filterMemberFragment = new FilterMemberFragment(memberResponce1);
                                        if (memberResponce1!=null && mMap!=null ){
                                            showFilterDialog();
                                        }
                                        imgCloseMarkerInfo();
                                    }
                                } catch (Exception e) {

                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });
    }
    /**
     * Loads geo-tagged members for the map with the given filter ids, sending radius to the server
     * and also using it to prune the result locally, then redraws the markers and the filter
     * summary.
     */
    private void getSimpleMembers(String radius, String lat, String lng,String societyId, String profassionId,String bloodType,String showMe,String activityId) {

        // The request also carries the current text of the blood-type and professional-type chips,
        // whatever their visibility.
        getCallSociety().getGeoMembersTag("getgeoTag", preferenceManager.getSocietyId(), lat, lng, societyId, profassionId,
                radius, bloodType, showMe, preferenceManager.getRegisteredUserId(),
                activityId,
                filterBloodType.getText().toString(),filterProfessionalType.getText().toString(),
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                MainView.setVisibility(View.VISIBLE);
                                ps_bar.setVisibility(View.GONE);
                                Tools.toast(GeoTagActivity.this, "No internet..!", Toast.LENGTH_LONG);
                                lyt_filter_data.setVisibility(View.GONE);
                                if (mMap!=null){
                                    mMap.clear();
                                }
                                latlngs.clear();
                            }
                        });
                    }

                    @Override
                    public void onNext(final Object response) {
                        final String string = (String) response;
                        runOnUiThread(new Runnable() {
                                          @Override
                                          public void run() {
                                              GeoTagMembersResponse membersResponse = null;
                                              try {
                                                  membersResponse = new Gson().fromJson(GzipUtils.decrypt(string), GeoTagMembersResponse.class);
                                                  tools.stopLoading();
                                                  MainView.setVisibility(View.VISIBLE);
                                                  ps_bar.setVisibility(View.GONE);
                                                  if (membersResponse.getStatus().equalsIgnoreCase("200")) {

                                                      // A 200 status with an empty list leaves the map
                                                      // untouched, so earlier markers stay.
                                                      if (membersResponse.getGeoTagList()!=null && membersResponse.getGeoTagList().size()>0) {
                                                          if (isFilterApply == true) {
                                                              lyt_filter_data.setVisibility(View.VISIBLE);
                                                          } else {
                                                              lyt_filter_data.setVisibility(View.GONE);
                                                          }

                                                          List<GeoTagMembersResponse.GeoTagList> geoTagListMem = new ArrayList<>();
                                                          if (radius != null && !radius.isEmpty()) {
                                                              // Same pruning rule as getMemberResponce: "10 km"
                                                              // becomes 10, so entries at "3", "12" and without a
                                                              // distance yield one kept member and the count shows
                                                              // 1.
                                                              float kmVal = Float.parseFloat(radius.replaceAll("\\D+", ""));

                                                              for (int i = 0; i < membersResponse.getGeoTagList().size(); i++) {
                                                                  if (membersResponse.getGeoTagList().get(i).getRadiusDistance() != null
                                                                          && Float.parseFloat(membersResponse.getGeoTagList().get(i).getRadiusDistance()) <= kmVal) {
                                                                      geoTagListMem.add(membersResponse.getGeoTagList().get(i));
                                                                  }
                                                              }
                                                          } else {
                                                              geoTagListMem.addAll(membersResponse.getGeoTagList());
                                                          }
                                                          // The map is cleared even when pruning leaves
                                                          // nothing, so a too-narrow filter empties the map
                                                          // before the toast.
                                                          if (mMap != null) {
                                                              mMap.clear();
                                                          }

                                                          latlngs.clear();

                                                          if (geoTagListMem.size() > 0) {

                                                              // The count is written before the map check, so it
                                                              // shows even when markers cannot be drawn yet.
                                                              txt_no_of_profiles.setText("" + geoTagListMem.size());
                                                              if (mMap != null) {
                                                                  // false centers the camera on the device at zoom 10.
                                                                  setUpCluster(mMap, geoTagListMem, false);
                                                              }
                                                          }else {
                                                              lyt_filter_data.setVisibility(View.GONE);
                                                              Tools.toast(GeoTagActivity.this, "No user found for this filter", Toast.LENGTH_LONG);
                                                          }
                                                      }


                                                  } else {
                                                      // A non-200 status hides the summary, empties the
                                                      // map and shows the server's message.
                                                      lyt_filter_data.setVisibility(View.GONE);
                                                      if (mMap != null) {
                                                          mMap.clear();
                                                      }

                                                      latlngs.clear();
                                                      Tools.toast(GeoTagActivity.this, membersResponse.getMessage(), Toast.LENGTH_LONG);
                                                  }
                                              } catch (Exception e) {
                                                  throw new RuntimeException(e);
                                              }
                                          }
                                      });
                    }
                });
    }
}
