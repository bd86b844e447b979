/*
 * Shows a society's members either as a list grouped under horizontal block tabs or as a map
 * fragment, and lets the user filter them, optionally by distance from the device.
 * getFloorUnitData does a full load that rebuilds the block tabs and, until a filter is applied,
 * the filter dialog. A tab tap goes through RefreshFloorUnitData, which reloads only the member
 * list. Both hand the parsed response to FilterFloorData, which picks the units to show and builds
 * the swipe adapter. The filter criteria, the active tab position, the list-or-map flag and the
 * last response live in fields shared by these methods and by the filter and location button
 * callbacks. Responses arrive as encrypted strings on a background thread and are decrypted,
 * parsed with Gson and applied on the UI thread.
 */
package com.daldalix.viewAllMembers;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.SearchMemberActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.chat.ChatViewActivity;
import com.daldalix.geoTag.GeoTagActivity;
import com.daldalix.geoTag.GeoTagClusterFragment;
import com.daldalix.memberProfile.NewMemberDetailsActivity;
import com.daldalix.memberProfile.fragment.FilterMemberFragment;
import com.daldalix.networkResponce.AllDetailsResponse;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.simplecityapps.recyclerview_fastscroll.views.FastScrollRecyclerView;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The criteria fields below are written by the filter callbacks and read again on every tab tap
 * and reload, so a change to one path must keep the others in step. The location field used
 * throughout is not declared in this class; whether it is null decides whether coordinates are
 * sent.
 */
public class NewViewAllMembersActivity extends BaseActivityClass {

    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.lin_list_view)
    LinearLayout lin_list_view;
    @BindView(R.id.view_geo_tag)
    FrameLayout view_geo_tag;
    @BindView(R.id.menu_search)
    ImageView menu_search;
    @BindView(R.id.menu_location)
    ImageView menu_location;
    @BindView(R.id.menu_filter)
    ImageView menu_filter;
    @BindView(R.id.tv_title)
    FincasysTextView tv_title;
    @BindView(R.id.FloorUnitList)
    FastScrollRecyclerView FloorUnitList;
    @BindView(R.id.listBlockName)
    RecyclerView listBlockName;
    @BindView(R.id.ps_bar)
    LinearLayout ps_bar;

    /**
     * True while a filter is applied. It is sent with every request and passed to the map
     * fragment. A full load resets it to false when the filter came back with block "-1" and no
     * blood group, profession or radius.
     */
    Boolean isFilter = false;
    NewFilterFragment filterMemberFragment;
    /**
     * isFirst makes each successful full load build a fresh filter dialog until a filter is
     * applied; after that the same dialog instance is kept. isFistTimeView lets the location
     * button add the map fragment only once, so later toggles just show the existing container.
     * isList records whether the list or the map is showing.
     */
    boolean isFirst = true, isFistTimeView = true, isList = true, isListFilter = false;
    HalfRightSwipeAdapter mAdapter;
    /**
     * Response that FilterFloorData reads. It is replaced on each successful full load or tab
     * reload.
     */
    AllDetailsResponse MainallDetailsResponse;
    /**
     * Current filter criteria. SRadius holds the dialog's category value and is treated as a
     * distance: its digits are parsed as the radius, so "10 km" gives 10. An empty SRadius means
     * no distance filter.
     */
    String blockID = "",
            floorId = "",
            bloodGroup = "", SRadius = "", SProfessionalType = "", title = "";
    /**
     * Index of the active block tab, kept as a string. It is sent to the server and matched
     * against String.valueOf(i) when the tabs are rebuilt. It starts at "0" and is changed only by
     * a tab tap.
     */
    String BlockPosition = "0";
    /**
     * Last parsed response, kept as a field because the UI-thread runnables assign it.
     */
    AllDetailsResponse allDetailsResponse = null;
    /**
     * Created by initView. FilterFloorData and the full load call it, so a full load with blocks
     * must have succeeded first.
     */
    BlockNameAdapter blockNameAdapter;

    @Override
    public int getContentView() {
        return R.layout.activity_new_view_all_members;
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        // The title extra is kept so the list title can be restored when the user comes back from
        // the map view.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tv_title.setTextWithMarquee(extras.getString("title"));
            title = extras.getString("title");
        }
        FloorUnitList.setLayoutManager(new LinearLayoutManager(this));

        // First full load: the user's own block, no criteria, first tab. The filter dialog exists
        // only after this succeeds, so the filter button does nothing before then.
        getFloorUnitData(preferenceManager.getBlockId(), "", "", "", "", "", BlockPosition);

        menu_search.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                Intent intent = new Intent(NewViewAllMembersActivity.this, SearchMemberActivity.class);
                startActivity(intent);
            }
        });
        // Toggles between list and map, but only once location permission is granted. isList
        // decides the direction.
        menu_location.setOnClickListener(v -> {

            Permissions.check(NewViewAllMembersActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    if (isList) {
                        menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                        isList = false;
                        lin_list_view.setVisibility(View.GONE);
                        FloorUnitList.setVisibility(View.GONE);
                        view_geo_tag.setVisibility(View.VISIBLE);
                        // Entering the map resets the filter icon tint and calls the dialog's
                        // newRest; the criteria fields are not touched here.
                        if (filterMemberFragment != null) {
                            menu_filter.setColorFilter(ContextCompat.getColor(NewViewAllMembersActivity.this, R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
                            filterMemberFragment.newRest();
                        }
                        // The map fragment is added only on the first switch.
                        // commitAllowingStateLoss lets the commit go through even if the activity
                        // state was saved while the permission prompt was open.
                        if (isFistTimeView) {
                            isFistTimeView = false;
                            FragmentManager fragmentManager = getSupportFragmentManager();
                            FragmentTransaction ft = fragmentManager.beginTransaction();
                            ft.disallowAddToBackStack();
                            ft.replace(R.id.view_geo_tag, new GeoTagClusterFragment(), "MY_FRAGMENT_GEO");
                            ft.commitAllowingStateLoss();
                        }
                        // The map title is a localized string looked up by key, not the title
                        // extra.
                        tv_title.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("geo_tag"));
                    } else {
                        // Going back to the list reruns the base class's onResume before the list
                        // views are shown. The list data is not reloaded here.
                        NewViewAllMembersActivity.super.onResume();
                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                        lin_list_view.setVisibility(View.VISIBLE);
                        FloorUnitList.setVisibility(View.VISIBLE);
                        view_geo_tag.setVisibility(View.GONE);
                        isList = true;
                        tv_title.setTextWithMarquee(title);
                    }
                }
            });

        });

        // Opens the filter dialog. When location is granted the dialog offers the radius option
        // and its callbacks store every criterion. When permission is denied it opens without the
        // radius option.
        menu_filter.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                Permissions.check(NewViewAllMembersActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        // The dialog is shown only if it exists and is not already showing, so the
                        // same instance is never shown twice. setup registers the callbacks after
                        // show.
                        if (filterMemberFragment != null && !filterMemberFragment.isVisible()) {
                            filterMemberFragment.showRadius = true;
                            filterMemberFragment.show(getSupportFragmentManager(), "dialogFilter");
                            filterMemberFragment.setup(new FilterMemberFragment.FilterInterface() {
                                @Override
                                public void removeFilter() {
                                    // Clearing the filter empties floor, blood group, radius and
                                    // profession. blockID keeps its last value, but the list
                                    // reload below does not use it and asks for the user's own
                                    // block instead.
                                    isFilter = false;
                                    NewViewAllMembersActivity.this.floorId = "";
                                    bloodGroup = "";
                                    SRadius = "";
                                    SProfessionalType = "";
                                    menu_location.setVisibility(View.VISIBLE);
                                    menu_filter.setColorFilter(ContextCompat.getColor(NewViewAllMembersActivity.this, R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);

                                    // In list mode a full load starts with no criteria at the
                                    // current tab position. lin_list_view stays hidden until that
                                    // load succeeds.
                                    if (isList) {
                                        isList = true;
                                        ps_bar.setVisibility(View.VISIBLE);
                                        view_geo_tag.setVisibility(View.GONE);
                                        lin_list_view.setVisibility(View.GONE);
                                        getFloorUnitData(preferenceManager.getBlockId(), "", "", "", "", "", BlockPosition);

                                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                                    } else {
                                        menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                                        lin_list_view.setVisibility(View.GONE);
                                        view_geo_tag.setVisibility(View.VISIBLE);
                                        isList = false;
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        FragmentTransaction ft = fragmentManager.beginTransaction();
                                        ft.disallowAddToBackStack();
                                        ft.replace(R.id.view_geo_tag, new GeoTagClusterFragment(isFilter), "MY_FRAGMENT_GEO");
                                        ft.commitAllowingStateLoss();
                                    }
                                    filterMemberFragment.dismiss();
                                }

                                @Override
                                public void filter(String blockId, String floorId, String category, String typeOfProperty, String residentType, String residentStatus, String InOrOut, String gender, String maritalStatus, String bloodGroupJoin, String professionalTypeJoin) {
                                    // isFirst is cleared so the next full load keeps this dialog
                                    // instance and its selections instead of building a new one.
                                    isFilter = true;
                                    isFirst = false;
                                    blockID = blockId;
                                    NewViewAllMembersActivity.this.floorId = floorId;
                                    bloodGroup = bloodGroupJoin;
                                    SRadius = category;
                                    SProfessionalType = professionalTypeJoin;
                                    // The location button is hidden while a filter is active, so
                                    // views cannot be switched until the filter is removed. The
                                    // filter icon is tinted to show the filter is on.
                                    menu_location.setVisibility(View.GONE);
                                    menu_filter.setColorFilter(ContextCompat.getColor(NewViewAllMembersActivity.this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                                    if (isList) {
                                        view_geo_tag.setVisibility(View.GONE);
                                        // If the location is not known yet, permission is
                                        // requested and the base onResume is rerun once it is
                                        // granted. The load below does not wait for that, so a
                                        // radius filter sent now carries "0","0" as coordinates.
                                        if (location == null) {
                                            Permissions.check(NewViewAllMembersActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per), null, new PermissionHandler() {
                                                @Override
                                                public void onGranted() {
                                                    NewViewAllMembersActivity.super.onResume();
                                                }
                                            });
                                        }
                                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                                        // Gender goes into the third slot, which getFloorUnitData
                                        // never reads. Property type, resident type and blood
                                        // group are sent as given. Resident status, in-or-out and
                                        // marital status are used only by the map path.
                                        getFloorUnitData(blockID, NewViewAllMembersActivity.this.floorId, gender, typeOfProperty, residentType, bloodGroup, BlockPosition);

                                        isList = true;
                                    } else {
                                        // With no location, only the permission request runs here
                                        // and the map fragment is left unchanged.
                                        if (location == null) {
                                            Permissions.check(NewViewAllMembersActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per), null, new PermissionHandler() {
                                                @Override
                                                public void onGranted() {
                                                    NewViewAllMembersActivity.super.onResume();
                                                }
                                            });
                                        } else {
                                            menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                                            isList = false;
                                            lin_list_view.setVisibility(View.GONE);
                                            view_geo_tag.setVisibility(View.VISIBLE);
                                            // isFistTimeView is cleared so that a later
                                            // location-button toggle does not replace this
                                            // filtered map fragment.
                                            if (isFistTimeView) {
                                                isFistTimeView = false;
                                            }
                                            FragmentManager fragmentManager = getSupportFragmentManager();
                                            FragmentTransaction ft = fragmentManager.beginTransaction();
                                            ft.disallowAddToBackStack();
                                            // The map fragment receives every criterion plus the
                                            // current location. The empty fourth argument is
                                            // passed as is.
                                            ft.replace(R.id.view_geo_tag, new GeoTagClusterFragment(blockId, floorId, category, "", typeOfProperty, residentType, residentStatus, InOrOut, gender, maritalStatus, isFilter, location, bloodGroup, SProfessionalType), "MY_FRAGMENT_GEO");
                                            ft.commitAllowingStateLoss();
                                        }

                                    }

                                    filterMemberFragment.dismiss();
                                }
                            });

                        }
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        // Without location permission the filter opens without the radius option
                        if (filterMemberFragment != null) {
                            filterMemberFragment.showRadius = false;
                            filterMemberFragment.show(getSupportFragmentManager(), "dialogFilter");
                            // These callbacks mirror the granted ones, with the differences noted
                            // below.
                            filterMemberFragment.setup(new FilterMemberFragment.FilterInterface() {
                                @Override
                                public void removeFilter() {
                                    // Same reset as in the granted path.
                                    isFilter = false;
                                    NewViewAllMembersActivity.this.floorId = "";
                                    bloodGroup = "";
                                    SRadius = "";
                                    SProfessionalType = "";
                                    menu_location.setVisibility(View.VISIBLE);
                                    menu_filter.setColorFilter(ContextCompat.getColor(NewViewAllMembersActivity.this, R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);

                                    if (isList) {
                                        isList = true;
                                        ps_bar.setVisibility(View.VISIBLE);
                                        view_geo_tag.setVisibility(View.GONE);
                                        lin_list_view.setVisibility(View.GONE);
                                        getFloorUnitData(preferenceManager.getBlockId(), "", "", "", "", "", BlockPosition);

                                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                                    } else {
                                        menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                                        lin_list_view.setVisibility(View.GONE);
                                        view_geo_tag.setVisibility(View.VISIBLE);
                                        isList = false;
                                        FragmentManager fragmentManager = getSupportFragmentManager();
                                        FragmentTransaction ft = fragmentManager.beginTransaction();
                                        ft.disallowAddToBackStack();
                                        ft.replace(R.id.view_geo_tag, new GeoTagClusterFragment(isFilter), "MY_FRAGMENT_GEO");
                                        ft.commitAllowingStateLoss();
                                    }
                                    filterMemberFragment.dismiss();
                                }

                                @Override
                                public void filter(String blockId, String floorId, String category, String typeOfProperty, String residentType, String residentStatus, String InOrOut, String gender, String maritalStatus, String bloodGroupJoin, String professionalTypeJoin) {
                                    // Unlike the granted path, only the profession is stored in a
                                    // field. blockID, floorId, bloodGroup and SRadius keep their
                                    // earlier values, so a later tab tap sends those rather than
                                    // the values chosen here.
                                    isFilter = true;
                                    SProfessionalType = professionalTypeJoin;
                                    menu_location.setVisibility(View.GONE);
                                    menu_filter.setColorFilter(ContextCompat.getColor(NewViewAllMembersActivity.this, R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                                    if (isList) {
                                        view_geo_tag.setVisibility(View.GONE);
                                        if (location == null) {
                                            Permissions.check(NewViewAllMembersActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per), null, new PermissionHandler() {
                                                @Override
                                                public void onGranted() {
                                                    NewViewAllMembersActivity.super.onResume();
                                                }
                                            });
                                        }
                                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                                        // isFirst is cleared just before the load, so that full
                                        // load keeps this dialog.
                                        isFirst = false;
                                        // The arguments come straight from the dialog, with
                                        // category in the unread third slot. Because SRadius is
                                        // not stored, coordinates are sent only if an earlier
                                        // radius is still in the field.
                                        getFloorUnitData(blockId, floorId, category, typeOfProperty, residentType, bloodGroupJoin, BlockPosition);

                                        isList = true;
                                    } else {
                                        // As in the granted path, with no location only the
                                        // permission request runs.
                                        if (location == null) {
                                            Permissions.check(NewViewAllMembersActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per), null, new PermissionHandler() {
                                                @Override
                                                public void onGranted() {
                                                    NewViewAllMembersActivity.super.onResume();
                                                }
                                            });
                                        } else {
                                            menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                                            isList = false;
                                            lin_list_view.setVisibility(View.GONE);
                                            view_geo_tag.setVisibility(View.VISIBLE);
                                            if (isFistTimeView) {
                                                isFistTimeView = false;
                                            }
                                            FragmentManager fragmentManager = getSupportFragmentManager();
                                            FragmentTransaction ft = fragmentManager.beginTransaction();
                                            ft.disallowAddToBackStack();
                                            // Same map rebuild as the granted path, but it uses
                                            // the dialog's blood group directly.
                                            ft.replace(R.id.view_geo_tag, new GeoTagClusterFragment(blockId, floorId, category, "", typeOfProperty, residentType, residentStatus, InOrOut, gender, maritalStatus, isFilter, location, bloodGroupJoin, SProfessionalType), "MY_FRAGMENT_GEO");
                                            ft.commitAllowingStateLoss();
                                        }

                                    }

                                    filterMemberFragment.dismiss();
                                }
                            });
                        }
                    }
                });

            }
        });

    }


    /**
     * Full load: hides the tabs and list, shows progress and requests all details. On success it
     * rebuilds the tabs, marks the active one, sets per-block counts when a radius is active, and
     * passes the response to FilterFloorData. If blocks, units, floor or the block list is
     * missing, it shows the no-data panel instead. Empty strings mean no criterion.
     */
    void getFloorUnitData(String blockID, String FloorID, String SRadius, String Residence, String Residence_Type, String BloodGroup, String BlockPosition) {


        // The tabs and list stay hidden until initView shows them. A failed load therefore ends
        // with only the no-data panel.
        listBlockName.setVisibility(View.GONE);
        FloorUnitList.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);

        String latitude, longitude;
        // The radius check reads the field, not the SRadius parameter, so the third argument is
        // never read. The position is sent only when the field holds a radius and location is
        // known, otherwise "0","0" is sent.
        if (this.SRadius != null && this.SRadius.trim().length() > 0 && location != null) {
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
        } else {
            latitude = "0";
            longitude = "0";
        }

        // A filter that came back as block "-1" with no blood group, profession or radius is
        // treated as no filter. The user's own block is requested, isFilter becomes false, and the
        // location button and icon tint are restored before the request is built. For example,
        // filter("-1", "", ...) requests the own block with isFilter false.
        if (blockID.equalsIgnoreCase("-1") && BloodGroup.equalsIgnoreCase("") && SProfessionalType.equalsIgnoreCase("") && this.SRadius.trim().length() == 0) {
            blockID = preferenceManager.getBlockId();
            isFilter = false;
            menu_location.setVisibility(View.VISIBLE);
            menu_filter.setColorFilter(ContextCompat.getColor(NewViewAllMembersActivity.this, R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
        }

        // The user's own block id is always sent alongside the requested blockID. isFilter and
        // BlockPosition go with every request.
        getCallSociety()
                .getAllDetails("getAllDetailsNewTag", preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getBlockId(), latitude, longitude,
                        blockID, FloorID, preferenceManager.getLanguageId(), isFilter, Residence, Residence_Type, BloodGroup, SProfessionalType, BlockPosition)

                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // Subscriber callbacks run on a new background thread, so every view
                        // change is posted to the UI thread. Any error, whatever its cause, shows
                        // the localized no-internet message and the no-data panel.
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            ps_bar.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            Tools.toast(NewViewAllMembersActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_LONG);
                        });

                    }

                    @Override
                    public void onNext(Object o) {

                        // The payload is an encrypted string. GzipUtils.decrypt turns it into the
                        // JSON that Gson maps to AllDetailsResponse.
                        String encData = (String) o;

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                // A failure to decrypt or parse is wrapped in a RuntimeException
                                // and rethrown on the UI thread; nothing in this class catches it.
                                try {

                                    Gson gson = new Gson();
                                    allDetailsResponse = gson.fromJson(GzipUtils.decrypt(encData), AllDetailsResponse.class);

                                    // Blocks, units and floor must all be present. The block list
                                    // used for the tabs is checked separately below.
                                    if (allDetailsResponse.getBlocks() != null &&
                                            allDetailsResponse.getUnits() != null &&
                                            allDetailsResponse.getFloor() != null) {

                                        ps_bar.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.GONE);
                                        lin_list_view.setVisibility(View.VISIBLE);

                                        // Stored before FilterFloorData runs, because that method
                                        // reads only this field.
                                        NewViewAllMembersActivity.this.MainallDetailsResponse = allDetailsResponse;
                                        // The filter dialog is built from this response's blocks,
                                        // floors and business categories only while isFirst is
                                        // true, that is, until a filter is applied.
                                        if (isFirst)
                                            filterMemberFragment = new NewFilterFragment(allDetailsResponse.getBlocks(),
                                                    allDetailsResponse.getFloor(),
                                                    allDetailsResponse.getBusinessCategories());

                                        if (allDetailsResponse.getList_blocks() != null && allDetailsResponse.getList_blocks().size() > 0) {

                                            // A radius is in force when SRadius is non-empty; the
                                            // count below is computed only then.
                                            boolean FindByLatLong = NewViewAllMembersActivity.this.SRadius != null && NewViewAllMembersActivity.this.SRadius.length() > 0;
                                            int radius = 0;
                                            int against = 0;
                                            String block_id = "";

                                            // Count the members inside the radius to show on their block
                                            if (allDetailsResponse.getUnits() != null && allDetailsResponse.getUnits().size() > 0) {
                                                if (FindByLatLong) {
                                                    // Every non-digit is stripped before parsing, so "5
                                                    // km" gives 5. A value with no digits would leave an
                                                    // empty string, which Integer.parseInt rejects with
                                                    // NumberFormatException.
                                                    radius = Integer.parseInt(NewViewAllMembersActivity.this.SRadius.replaceAll("\\D+", ""));
                                                    against = 0;
                                                    for (int i = 0; i < allDetailsResponse.getUnits().size(); i++) {
                                                        if (allDetailsResponse.getUnits().get(i).getRadiusDistance() != null) {
                                                            allDetailsResponse.getUnits().get(i).getRadiusDistance().length();
                                                        }
                                                        // The distance string must be numeric; units
                                                        // with no distance are not counted.
                                                        if (allDetailsResponse.getUnits().get(i).getRadiusDistance() != null && allDetailsResponse.getUnits().get(i).getRadiusDistance().length() > 0 && Float.parseFloat(allDetailsResponse.getUnits().get(i).getRadiusDistance()) <= radius) {
                                                            // For example, distances "1.2", "4.8" and "7.0" with
                                                            // radius 5 give against 2. block_id becomes the
                                                            // block of the second unit, since the last match
                                                            // wins.
                                                            against++;
                                                            block_id = allDetailsResponse.getUnits().get(i).getUserBlockId();
                                                        }
                                                    }
                                                }
                                            }
                                            // With a radius, the whole count goes to the single
                                            // block in block_id and every other block's population
                                            // is blanked. Without a radius, the server's
                                            // populations are left as they are.
                                            for (int i = 0; i < allDetailsResponse.getList_blocks().size(); i++) {
                                                if (FindByLatLong) {
                                                    if (allDetailsResponse.getList_blocks().get(i).getBlockId().equalsIgnoreCase(block_id)) {
                                                        allDetailsResponse.getList_blocks().get(i).setTotal_population("" + against);
                                                    } else {
                                                        allDetailsResponse.getList_blocks().get(i).setTotal_population("");
                                                    }
                                                }
                                                // Only the block at the stored position starts
                                                // active. This matches the list just loaded, and it
                                                // is reset on every full reload.
                                                if (String.valueOf(i).equals(BlockPosition))
                                                    allDetailsResponse.getList_blocks().get(i).setActive(true);
                                                else
                                                    allDetailsResponse.getList_blocks().get(i).setActive(false);

                                            }
                                            // initView builds a fresh tab adapter. SetActive then
                                            // selects the tab at the stored position with an empty
                                            // count. It does so only when the position is inside
                                            // the list, so an out-of-range index is skipped
                                            // instead of throwing.
                                            initView(allDetailsResponse.getList_blocks());
                                            int position = Integer.parseInt(BlockPosition);
                                            if (position >= 0 && position < allDetailsResponse.getList_blocks().size())
                                                blockNameAdapter.SetActive(allDetailsResponse.getList_blocks().get(position).getBlockId(), "");

                                            // The member list is built from
                                            // MainallDetailsResponse, which was set above.
                                            FilterFloorData();

                                        } else {
                                            // With no block list, the no-data panel replaces the
                                            // list and the progress bar.
                                            lin_list_view.setVisibility(View.GONE);
                                            ps_bar.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        lin_list_view.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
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
     * Shows the tabs and list and attaches a new horizontal BlockNameAdapter over the given
     * blocks. A null or empty list shows the no-data panel instead. Each call replaces the
     * previous adapter and its click handler.
     */
    void initView(List<BlockResponse.Block> blocks) {

        if (blocks != null && blocks.size() > 0) {
            listBlockName.setVisibility(View.VISIBLE);
            FloorUnitList.setVisibility(View.VISIBLE);

            listBlockName.setLayoutManager(new LinearLayoutManager(this,
                    LinearLayoutManager.HORIZONTAL, false));
            blockNameAdapter = new BlockNameAdapter(blocks, NewViewAllMembersActivity.this);
            listBlockName.setAdapter(blockNameAdapter);
            blockNameAdapter.SetUpClick(new BlockNameAdapter.ClickData() {
                @Override
                public void DataClick(BlockResponse.Block model, String pos) {

                    String blockID = model.getBlockId();

                    String floorId = NewViewAllMembersActivity.this.floorId;
                    String category = SRadius;
                    String bloodGroup = NewViewAllMembersActivity.this.bloodGroup;

                    String typeOfProperty = "";
                    String residentType = "";
                    RefreshFloorUnitData(blockID, floorId, category, typeOfProperty, residentType, bloodGroup, pos);

                }
            });

        } else {
            lin_list_view.setVisibility(View.GONE);
            ps_bar.setVisibility(View.GONE);
            linLayNoData.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Tab reload: stores the tab position first, so later full loads reopen on this tab, then
     * refreshes only the member list for the chosen block. It does not rebuild the tabs, touch the
     * filter dialog or apply the "-1" reset. As in getFloorUnitData, its third parameter is not
     * read.
     */
    private void RefreshFloorUnitData(String blockID, String FloorID, String SRadius, String Residence, String Residence_Type, String BloodGroup, String BlockPosition) {

        this.BlockPosition = BlockPosition;

        String latitude, longitude;
        // Coordinates are sent under the same rule as the full load: a stored radius and a known
        // location.
        if (this.SRadius != null && this.SRadius.trim().length() > 0 && location != null) {
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
        } else {
            latitude = "0";
            longitude = "0";
        }

        ps_bar.setVisibility(View.VISIBLE);
        // Only the member list is hidden; the tabs stay visible during the reload.
        FloorUnitList.setVisibility(View.GONE);


        getCallSociety()
                .getAllDetails("getAllDetailsNewTag", preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getBlockId(), latitude, longitude,
                        blockID, FloorID, preferenceManager.getLanguageId(), isFilter, Residence, Residence_Type, BloodGroup, SProfessionalType, BlockPosition)

                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error the progress bar is hidden and the toast is shown. The member
                        // list stays hidden and the no-data panel is not shown.
                        runOnUiThread(() -> {
                            tools.stopLoading();
                            ps_bar.setVisibility(View.GONE);
                            Tools.toast(NewViewAllMembersActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_LONG);
                        });
                    }

                    @Override
                    public void onNext(Object o) {

                        String encData = (String) o;

                        NewViewAllMembersActivity.this.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {

                                try {

                                    Gson gson = new Gson();
                                    allDetailsResponse = gson.fromJson(GzipUtils.decrypt(encData), AllDetailsResponse.class);
                                    // Progress is hidden before the check, so it is gone on both
                                    // the success and the no-data paths.
                                    ps_bar.setVisibility(View.GONE);

                                    // This path checks the block list rather than blocks, since it
                                    // does not rebuild the tabs.
                                    if (allDetailsResponse.getList_blocks() != null &&
                                            allDetailsResponse.getUnits() != null &&
                                            allDetailsResponse.getFloor() != null) {

                                        FloorUnitList.setVisibility(View.VISIBLE);

                                        MainallDetailsResponse = allDetailsResponse;
                                        // FilterFloorData rebuilds the list and, when a radius is
                                        // set, updates the active tab's count.
                                        FilterFloorData();
                                    } else {
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        lin_list_view.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.GONE);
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
     * Bound by ButterKnife to the back button; it closes the screen.
     */
    @OnClick(R.id.menu_back)
    public void Back_btn() {
        finish();
    }

    /**
     * Builds the visible member list from MainallDetailsResponse. Without a radius every unit is
     * shown in server order. With a radius, only units whose numeric distance is at most the
     * radius are kept, their floor headers are repaired, and the block tab of the last kept unit
     * gets the count. Calls with a radius need blockNameAdapter from initView.
     */
    public void FilterFloorData() {
        boolean byLatLong = SRadius != null && SRadius.length() > 0;
        int get = 0;
        if (byLatLong) {
            // Same digit stripping as the full load, so "10 km" gives a radius of 10.
            get = Integer.parseInt(SRadius.replaceAll("\\D+", ""));
        }

        ArrayList<MemberResponse.Unit> list_member = new ArrayList<>();
        ArrayList<FliterFloorName> fliterFloorNames = new ArrayList<>();
        // UnitId, floorId and floor_name remember a floor header whose own unit was dropped, so
        // the header can be moved to the next kept unit on the same floor.
        String UnitId = "";
        String floorId = "";
        int against = 0;
        String blockId = "";
        String floor_name = "";
        if (MainallDetailsResponse.getUnits() != null && MainallDetailsResponse.getUnits().size() > 0) {
            if (byLatLong) {
                for (int i = 0; i < MainallDetailsResponse.getUnits().size(); i++) {
                    // Units with no distance are skipped entirely and do not move a pending
                    // header.
                    if (MainallDetailsResponse.getUnits().get(i).getRadiusDistance() != null && MainallDetailsResponse.getUnits().get(i).getRadiusDistance().length() > 0) {

                        if (Float.parseFloat(MainallDetailsResponse.getUnits().get(i).getRadiusDistance()) <= get) {
                            // Carry the floor name of a skipped first unit over to the next unit on that floor
                            if (MainallDetailsResponse.getUnits().get(i).getUnitId().equalsIgnoreCase(UnitId) &&
                                    MainallDetailsResponse.getUnits().get(i).getFloorId().equalsIgnoreCase(floorId)) {
                                // The pending state is cleared once the header is placed, so each
                                // remembered header is applied at most once.
                                MainallDetailsResponse.getUnits().get(i).setFloor_name(floor_name);
                                UnitId = "";
                                floorId = "";
                                floor_name = "";
                            }

                            // The last kept unit wins: its block and the kept count go to
                            // SetActive after the loop. If nothing is kept, blockId stays empty
                            // and the count is 0.
                            blockId = MainallDetailsResponse.getUnits().get(i).getUserBlockId();
                            list_member.add(MainallDetailsResponse.getUnits().get(i));
                            against++;
                        } else if (!MainallDetailsResponse.getUnits().get(i).getFloor_name().equalsIgnoreCase("") && i < MainallDetailsResponse.getUnits().size() - 1) {
                            UnitId = MainallDetailsResponse.getUnits().get(i + 1).getUnitId();
                            floorId = MainallDetailsResponse.getUnits().get(i).getFloorId();
                            floor_name = MainallDetailsResponse.getUnits().get(i).getFloor_name();
                        } else if (MainallDetailsResponse.getUnits().get(i).getFloorId().equalsIgnoreCase(floorId) && i < MainallDetailsResponse.getUnits().size() - 1) {
                            UnitId = MainallDetailsResponse.getUnits().get(i + 1).getUnitId();
                        }
                    }
                }
                blockNameAdapter.SetActive(blockId, "" + against);
            } else {
                // Without a radius the whole unit list is shown as received.
                list_member.addAll(MainallDetailsResponse.getUnits());
            }
        }
        if (fliterFloorNames != null && fliterFloorNames.size() > 0) {
            for (int i = 0; i < fliterFloorNames.size(); i++) {
                fliterFloorNames.get(i).getFloorId();
                fliterFloorNames.get(i).getFloorName();
            }
        }
        // The adapter takes index 0 of the floor and block lists, so both must be non-empty
        // whenever members are shown. A new adapter and a new callback set are created on each
        // call.
        if (list_member != null && list_member.size() > 0) {
            linLayNoData.setVisibility(View.GONE);
            FloorUnitList.setVisibility(View.VISIBLE);
            mAdapter = new HalfRightSwipeAdapter(list_member,
                    MainallDetailsResponse.getFloor().get(0).getFloorName(),
                    MainallDetailsResponse.getList_blocks().get(0).getBlockName(), this);
            FloorUnitList.setAdapter(mAdapter);

            mAdapter.setUp(new HalfRightSwipeAdapter.ActionInterface() {
                // The add and info actions do nothing on this screen.
                @Override
                public void addPerson(MemberResponse.Unit dataModel) {
                }

                @Override
                public void info(MemberResponse.Unit dataModel) {
                }

                @Override
                public void profile(MemberResponse.Unit dataModel) {
                    // Opens the member's profile with their user id and full name.
                    Intent intent = new Intent(NewViewAllMembersActivity.this, NewMemberDetailsActivity.class);
                    intent.putExtra("recidentId", dataModel.getUserId());
                    intent.putExtra("recidentName", dataModel.getUserFullName());
                    startActivity(intent);
                }

                @Override
                public void chat(MemberResponse.Unit dataModel) {

                    // When the stored CHAT_ACCESS flag is true, the chat is refused with a fixed
                    // toast. Otherwise the chat screen opens as a resident conversation with the
                    // member's id, picture, name, unit and mobile details.
                    if (preferenceManager.getKeyValueBoolean(VariableBag.CHAT_ACCESS)) {
                        Tools.toast(NewViewAllMembersActivity.this, "Access Denied", Toast.LENGTH_LONG);
                    } else {
                        Intent intent = new Intent(NewViewAllMembersActivity.this, ChatViewActivity.class);
                        intent.putExtra("userType", "Resident");
                        intent.putExtra("userId", dataModel.getUserId());
                        intent.putExtra("userProfile", dataModel.getUserProfilePic());
                        intent.putExtra("userName", dataModel.getUserFullName());
                        intent.putExtra("from", "1");
                        intent.putExtra("sentTo", "0");
                        intent.putExtra("block_name", dataModel.getUnitName());
                        intent.putExtra("recidentMobile", dataModel.getUserMobile());
                        intent.putExtra("publicMobile", dataModel.getPublicMobile());
                        startActivity(intent);
                    }
                }

                @Override
                public void call(MemberResponse.Unit dataModel) {
                    // A publicMobile value of "1" marks the number as private: a non-cancelable
                    // dialog says so, and its confirm listener has an empty body. Any other value
                    // opens the dialer with the member's mobile.
                    if (dataModel.getPublicMobile().equalsIgnoreCase("1")) {
                        final FincasysDialog dialog = new FincasysDialog(NewViewAllMembersActivity.this, 3);
                        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("this_mobile_number_is_private"));
                        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                        dialog.setCancelable(false);
                        dialog.setConfirmClickListener(sweetAlertDialog -> {

                        });
                        dialog.show();
                    } else {
                        Tools.callDialer(NewViewAllMembersActivity.this, dataModel.getUserMobile());
                    }
                }

                @Override
                public void email(MemberResponse.Unit dataModel) {
                    // An empty address shows a localized not-available toast. Otherwise a mailto
                    // SENDTO intent goes through a chooser, and any exception from starting it is
                    // only printed.
                    if (dataModel.getUserEmail().equals("")) {
                        Tools.toast(NewViewAllMembersActivity.this, "" + preferenceManager.getJSONKeyStringObject("not_available"),
                                Toast.LENGTH_LONG);
                    } else {
                        try {
                            Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                            emailIntent.setData(Uri.parse("mailto:" + dataModel.getUserEmail()));
                            startActivity(Intent.createChooser(emailIntent, ""));
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void location(MemberResponse.Unit dataModel) {
                    Context mContext = NewViewAllMembersActivity.this;
                    // Opens the map screen for this member. It passes the member's title, not the
                    // full name, as the name extra.
                    Intent mIntent = new Intent(NewViewAllMembersActivity.this, GeoTagActivity.class);
                    mIntent.putExtra("otherUserId", dataModel.getUserId());
                    mIntent.putExtra("otherUserName", dataModel.getTitle());
                    mContext.startActivity(mIntent);
                }
            });

        } else {
            // With no members, the no-data panel replaces the list. When there is only one block
            // tab, the tab strip is hidden as well.
            linLayNoData.setVisibility(View.VISIBLE);
            FloorUnitList.setVisibility(View.GONE);

            if (blockNameAdapter != null && blockNameAdapter.getItemCount() == 1) {
                listBlockName.setVisibility(View.GONE);
            }
        }

    }


}
