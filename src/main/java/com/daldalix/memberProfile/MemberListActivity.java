/*
 * Shows a society's members grouped by block, with one ViewPager2 tab per block, a map view that
 * can replace the list, and a filter dialog. On start it shows any cached MemberResponse stored in
 * preferences under "memberResponce", then always fetches a fresh list. Each reply is decrypted
 * with GzipUtils, parsed with Gson, stored in memberResponce1, and turned into tabs by initView.
 * Filtering either re-queries the server and trims the result by radius locally through
 * getFilterMembers, or swaps in a GeoTagClusterFragment built from the filter values. The adapter
 * and the tab titles both read memberResponce1 at call time, so it must hold a block list before
 * initView runs, and the isList and noData flags decide which layout is visible after each step.
 */
package com.daldalix.memberProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.google.android.material.tabs.TabLayoutMediator;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.SearchMemberActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.geoTag.GeoTagClusterFragment;
import com.daldalix.memberProfile.fragment.FilterMemberFragment;
import com.daldalix.memberProfile.fragment.MemberListFragment;
import com.daldalix.networkResponce.BlockFloorDataResponse;
import com.daldalix.networkResponce.MemberResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Activity that switches between the member list container and the geo-tag container and keeps the
 * toolbar icons and title in step with the visible mode.
 */
@SuppressLint({})
public class MemberListActivity extends BaseActivityClass {

    @BindView(R.id.menu_search)
    ImageView menu_search;
    @BindView(R.id.menu_location)
    ImageView menu_location;
    @BindView(R.id.lin_list_view)
    LinearLayout lin_list_view;
    @BindView(R.id.view_geo_tag)
    FrameLayout view_geo_tag;
    @BindView(R.id.tabs)
    TabLayout tabs;
    @BindView(R.id.viewPager)
    ViewPager2 viewPager;
    @BindView(R.id.tv_title)
    FincasysTextView tv_title;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.TvNoDataAvailable)
    TextView TvNoDataAvailable;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    // The response currently shown; ViewPagerAdapter and configureTab read it each time they are
    // called, and a filtered request replaces it with a trimmed copy.
    MemberResponse memberResponce1;
    @BindView(R.id.menu_filter)
    ImageView menu_filter;
    // Created only once a member list has loaded, from cache or network, so the filter button does
    // nothing before then.
    FilterMemberFragment filterMemberFragment;
    // True while the block list is visible and false while the map is; the location toggle and the
    // filter callbacks branch on it.
    boolean isList = true;
    boolean isListFilter = false;
    // Gates the first add of the plain GeoTagClusterFragment in the location toggle, so later
    // toggles only show the existing container again; applying a filter on the map also clears it
    // so that toggle will not overwrite the filtered fragment.
    boolean isFistTimeView = true;
    boolean isDataFromInternet = false;
    // Reset to true before each filter request and cleared by getFilterMembers as soon as one unit
    // is kept, so after trimming it tells whether anything matched.
    boolean noData = true;
    // Passed into GeoTagClusterFragment and switched by the filter callbacks; filter sets it and
    // removeFilter clears it.
    Boolean isFilter = false;
    // Title from the launching intent, put back when the user leaves the map view, which shows the
    // localized "location" title.
    String title = "";
    // Held so that initView can detach the previous mediator before it binds a new one to the same
    // tabs and pager.
    private TabLayoutMediator tabLayoutMediator;


    // Requests block and floor data with the "getAllDetails" action and rebuilds it into
    // MemberResponse blocks, each holding the floors whose blockId matches. Results are observed
    // on the main thread, so these callbacks may touch views directly without runOnUiThread.
    private void GetMemberCall() {
        getCallSociety().getBlockFloorData("getAllDetails", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // A failure here only shows the no-connection toast and leaves every view
                        // as it is.
                        Tools.toast(MemberListActivity.this,
                                preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_LONG);
                    }

                    @Override
                    public final void onNext(Object responceBody) {
                        String encryptedData = (String) responceBody;
                        try {
                            // The payload arrives as an encrypted string; GzipUtils.decrypt turns
                            // it back into JSON before Gson maps it, and any error along the way
                            // is rethrown unchecked by the catch below.
                            BlockFloorDataResponse blockFloorDataResponse = new Gson().fromJson(GzipUtils.decrypt(encryptedData), BlockFloorDataResponse.class);
                            if (blockFloorDataResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE))
                                if (blockFloorDataResponse.getBlock() != null && blockFloorDataResponse.getBlock().size() > 0) {
                                    MemberResponse memberResponce = new MemberResponse();
                                    ArrayList<MemberResponse.Block> blocks = new ArrayList<>();
                                    for (int i = 0; i < blockFloorDataResponse.getBlock().size(); i++) {
                                        MemberResponse.Block block = new MemberResponse.Block();
                                        block.setBlockId(blockFloorDataResponse.getBlock().get(i).getBlockId());
                                        block.setBlockName(blockFloorDataResponse.getBlock().get(i).getBlockName());
                                        block.setBlockStatus(blockFloorDataResponse.getBlock().get(i).getBlockStatus());
                                        ArrayList<MemberResponse.Floor> floors = new ArrayList<>();
                                        // Each block scans the whole floor list and keeps floors
                                        // whose blockId matches its own, ignoring case, in the
                                        // server's order. For example, blocks 1 and 2 with floors
                                        // [1/G, 2/G, 1/F1] give block 1 the floors G and F1, and
                                        // block 2 the floor G.
                                        for (int j = 0; j < blockFloorDataResponse.getFloor().size(); j++) {
                                            if (blockFloorDataResponse.getBlock().get(i).getBlockId().equalsIgnoreCase(blockFloorDataResponse.getFloor().get(j).getBlockId())) {
                                                MemberResponse.Floor floor = new MemberResponse.Floor();
                                                floor.setFloorId(blockFloorDataResponse.getFloor().get(j).getFloorId());
                                                floor.setBlockId(blockFloorDataResponse.getFloor().get(j).getBlockId());
                                                floor.setFloorName(blockFloorDataResponse.getFloor().get(j).getFloorName());
                                                floor.setFloorStatus(blockFloorDataResponse.getFloor().get(j).getFloorStatus());
                                                ArrayList<MemberResponse.Unit> units = new ArrayList<>();
                                                for (int k = 0; k < blockFloorDataResponse.getUnits().size(); k++) {
                                                }
                                                floor.setUnits(units);
                                                floors.add(floor);
                                            }
                                        }
                                        block.setFloors(floors);
                                        blocks.add(block);
                                    }
                                    ArrayList<MemberResponse.Floor> floors = new ArrayList<>();
                                    ArrayList<MemberResponse.Unit> units = new ArrayList<>();
                                    memberResponce1 = memberResponce;
                                    // Stored under the same preferences key that
                                    // callNetworkGetMember writes and that onViewReady reads on
                                    // the next launch.
                                    preferenceManager.setObject("memberResponce", memberResponce1);
                                }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Fetches the full member list with the "getMembersNew" action. Callbacks are observed on a
    // new thread, so each one moves its work onto the UI thread with runOnUiThread before it
    // touches views.
    private void callNetworkGetMember() {
        getCallSociety().getMemberList("getMembersNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        // Logs and shows a toast. Visibility changes only while the spinner is
                        // showing, so cached content shown by onViewReady stays on screen.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                Tools.logNetwork("retrofitCall", "onError: " + e.getLocalizedMessage());
                                Tools.toast(MemberListActivity.this, "" +
                                        preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_LONG);
                                if (ps_bar.getVisibility() == View.VISIBLE) {
                                    ps_bar.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                    @SuppressLint({})
                    @Override
                    public final void onNext(Object responceBody) {
                        // The raw body is cast to a String because the endpoint returns the
                        // encrypted payload as text.
                        String encryptedData = (String) responceBody;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    MemberResponse responseModel = new Gson().fromJson(GzipUtils.decrypt(encryptedData), MemberResponse.class);
                                    // The parsed response is cached before its status is checked;
                                    // onViewReady only uses a cached copy whose status matches the
                                    // success code.
                                    preferenceManager.setObject("memberResponce", responseModel);

                                    if (responseModel.getStatus().equalsIgnoreCase("200")) {
                                        // isDataFromInternet is set here and in no other place in
                                        // the shown code.
                                        isDataFromInternet = true;
                                        ps_bar.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.GONE);
                                        viewPager.setVisibility(View.VISIBLE);
                                        tabs.setVisibility(View.VISIBLE);
                                        // Replaces whatever the cache showed with the fresh list,
                                        // and the content layouts are made visible before the tabs
                                        // are rebuilt.
                                        memberResponce1 = responseModel;
                                        lin_list_view.setVisibility(View.VISIBLE);
                                        view_geo_tag.setVisibility(View.GONE);
                                        isList = true;
                                        // The filter dialog is rebuilt around the fresh,
                                        // unfiltered list and replaces the instance made from the
                                        // cached copy.
                                        filterMemberFragment = new FilterMemberFragment(memberResponce1);
                                        // Builds a new adapter and mediator from memberResponce1
                                        // so the tabs match the new block list.
                                        initView();
                                    } else {
                                        // A non-"200" status hides all content and shows only the
                                        // empty-state layout.
                                        ps_bar.setVisibility(View.GONE);
                                        viewPager.setVisibility(View.GONE);
                                        tabs.setVisibility(View.GONE);
                                        view_geo_tag.setVisibility(View.GONE);
                                        lin_list_view.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // Decryption or parse failures are rethrown unchecked on the
                                    // UI thread.
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });

    }

    // Requests the member list with the chosen block, floor, owner type and property type, then
    // trims it by radius on the device; the radius is not sent to the server. The view switches to
    // the spinner first so stale tabs are hidden while the request runs.
    private void callNetworkGetMemberFilter(String blockId, String floorId, String radius, String ownerType, String propertyType) {

        ps_bar.setVisibility(View.VISIBLE);
        viewPager.setVisibility(View.GONE);
        tabs.setVisibility(View.GONE);
        view_geo_tag.setVisibility(View.GONE);
        lin_list_view.setVisibility(View.GONE);

        // "-1" from the dialog means no block was chosen and is sent as an empty string; a null
        // value is passed through unchanged. The same rule applies to floorId below.
        if (blockId != null && blockId.equalsIgnoreCase("-1")) {
            blockId = "";
        }
        if (floorId != null && floorId.equalsIgnoreCase("-1")) {
            floorId = "";
        }
        // This reset must happen before the response arrives, because getFilterMembers only ever
        // clears the flag.
        noData = true;
        // When location is not yet known, empty coordinates are sent.
        getCallSociety().getMemberListFilter("getMembersNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                ownerType, propertyType, location != null ? location.getLatitude() + "" : "", location != null ? location.getLongitude() + "" : "", blockId, floorId, preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // On failure the spinner is replaced by the empty state, the flags
                                // change and a toast is shown.
                                isListFilter = true;
                                noData = true;
                                ps_bar.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                Tools.logNetwork("retrofitCall", "onError: " + e.getLocalizedMessage());
                                Tools.toast(MemberListActivity.this, "" +
                                        preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_LONG);
                            }
                        });
                    }

                    @SuppressLint({})
                    @Override
                    public final void onNext(Object responceBody) {
                        String encryptedData = (String) responceBody;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    MemberResponse responseModel = new Gson().fromJson(GzipUtils.decrypt(encryptedData), MemberResponse.class);
                                    // Only a "200" status is trimmed; any other status goes
                                    // straight to the empty state.
                                    if (responseModel.getStatus().equalsIgnoreCase("200")) {
                                        // The trimmed copy becomes the shown response, but it is
                                        // not written to preferences, so the cache keeps the last
                                        // unfiltered list.
                                        memberResponce1 = getFilterMembers(responseModel, radius);

                                        // A success response with no unit inside the radius still
                                        // counts as no data, so the empty state is shown instead
                                        // of an empty pager.
                                        if (noData) {
                                            isListFilter = true;
                                            ps_bar.setVisibility(View.GONE);
                                            viewPager.setVisibility(View.GONE);
                                            tabs.setVisibility(View.GONE);
                                            view_geo_tag.setVisibility(View.GONE);
                                            lin_list_view.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.VISIBLE);
                                        } else {
                                            ps_bar.setVisibility(View.GONE);
                                            viewPager.setVisibility(View.VISIBLE);
                                            tabs.setVisibility(View.VISIBLE);
                                            lin_list_view.setVisibility(View.VISIBLE);
                                            view_geo_tag.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.GONE);
                                            isList = true;
                                            isListFilter = true;
                                            // initView now builds tabs only for blocks that kept
                                            // at least one unit, with counts taken from the
                                            // trimmed data.
                                            initView();
                                        }
                                    } else {
                                        isListFilter = true;
                                        ps_bar.setVisibility(View.GONE);
                                        viewPager.setVisibility(View.GONE);
                                        tabs.setVisibility(View.GONE);
                                        view_geo_tag.setVisibility(View.GONE);
                                        lin_list_view.setVisibility(View.GONE);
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

    // Supplies one MemberListFragment per block of memberResponce1, giving each its tab position
    // and the shared response. Since it reads the field when asked, assigning a new response and
    // then calling initView is what refreshes the pages.
    public class ViewPagerAdapter extends FragmentStateAdapter {

        public ViewPagerAdapter(@NonNull FragmentActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @NonNull
        @Override
        public Fragment createFragment(int position) {
            return new MemberListFragment(position, memberResponce1);
        }

        @Override
        public int getItemCount() {
            // Dereferences memberResponce1 and its block list, so both must be set before the
            // adapter is attached.
            return memberResponce1.getBlock().size();
        }
    }

    // Rebuilds the pager and tab strip from memberResponce1 each time the data changes, using a
    // fresh adapter so pages are recreated from the new response.
    void initView() {
        ViewPagerAdapter adapter = new ViewPagerAdapter(this);
        viewPager.setAdapter(adapter);
        // The old mediator is detached first so it stops driving the tab strip before a new one
        // takes over the same TabLayout and pager.
        if (tabLayoutMediator != null) {
            tabLayoutMediator.detach();
        }
        tabLayoutMediator = new TabLayoutMediator(tabs, viewPager,
                (tab, position) -> configureTab(tab, position)
        );
        tabLayoutMediator.attach();
        // Keeps every block page alive on each side of the current one, so swiping between blocks
        // does not recreate their fragments.
        if (memberResponce1 != null && memberResponce1.getBlock() != null)
            viewPager.setOffscreenPageLimit(memberResponce1.getBlock().size());
    }

    // Labels a tab with the block name, adding the member total in brackets when one is present,
    // for example "Tower A" with total "12" becomes "Tower A (12)". After filtering, the total is
    // the count of kept units set by getFilterMembers.
    private void configureTab(@NonNull TabLayout.Tab tab, int position) {
        String title;
        title = memberResponce1.getBlock().get(position).getBlockName();
        if (memberResponce1.getBlock().get(position).getTotal_members() != null) {
            title = title + " (" + (memberResponce1.getBlock().get(position).getTotal_members()) + ")";
        }
        tab.setText(title);
    }

    // Keeps only units within the given radius; with no radius every unit is kept.
    public MemberResponse getFilterMembers(MemberResponse memberResponse, String radius) {
        // Builds new Block and Floor objects rather than changing the input, copying the ids,
        // names, statuses and society ids of whatever is kept.
        MemberResponse responseModel = new MemberResponse();
        int radiusRangeInMinute = 0;
        boolean isRadiusFilter = false;
        if (radius != null && radius.length() > 0) {
            isRadiusFilter = true;
        }
        if (isRadiusFilter)
            radiusRangeInMinute = Integer.parseInt(radius.replaceAll("\\D+", ""));
        ArrayList<MemberResponse.Block> blocks = new ArrayList<>();
        for (int i = 0; i < memberResponse.getBlock().size(); i++) {
            ArrayList<MemberResponse.Floor> floorArrayList = new ArrayList<>();
            // Counts kept units across every floor of the block; it becomes the block's
            // total_members and decides whether the block survives.
            int count = 0;
            for (int f = 0; f < memberResponse.getBlock().get(i).getFloors().size(); f++) {
                ArrayList<MemberResponse.Unit> unitArrayList = new ArrayList<>();
                for (int u = 0; u < memberResponse.getBlock().get(i).getFloors().get(f).getUnits().size(); u++) {
                    if (isRadiusFilter) {
                        // Under a radius filter, a unit with a null or empty distance is always
                        // dropped.
                        if (memberResponse.getBlock().get(i).getFloors().get(f).getUnits().get(u).getRadiusDistance() != null && memberResponse.getBlock().get(i).getFloors().get(f).getUnits().get(u).getRadiusDistance().length() > 0) {
                            // The distance is parsed as a float and compared inclusively with the
                            // whole-number limit; with a limit of 5, "4.8" and "5" are kept and
                            // "5.1" is dropped.
                            if (Float.parseFloat(memberResponse.getBlock().get(i).getFloors().get(f).getUnits().get(u).getRadiusDistance()) <= radiusRangeInMinute) {
                                noData = false;
                                unitArrayList.add(memberResponse.getBlock().get(i).getFloors().get(f).getUnits().get(u));
                                count++;
                            }
                        }
                    } else {
                        unitArrayList.add(memberResponse.getBlock().get(i).getFloors().get(f).getUnits().get(u));
                        count++;
                        noData = false;
                    }
                }
                // Floors left with no units are dropped, so a filtered block lists only floors
                // that still have someone in range.
                if (unitArrayList.size() > 0) {
                    MemberResponse.Floor floor = new MemberResponse.Floor();
                    floor.setUnits(unitArrayList);
                    floor.setFloorId(memberResponse.getBlock().get(i).getFloors().get(f).getFloorId());
                    floor.setFloorName(memberResponse.getBlock().get(i).getFloors().get(f).getFloorName());
                    floor.setFloorStatus(memberResponse.getBlock().get(i).getFloors().get(f).getFloorStatus());
                    floor.setSocietyId(memberResponse.getBlock().get(i).getFloors().get(f).getSocietyId());
                    floor.setBlockId(memberResponse.getBlock().get(i).getFloors().get(f).getBlockId());
                    floorArrayList.add(floor);
                }
            }
            MemberResponse.Block block = new MemberResponse.Block();
            block.setBlockId(memberResponse.getBlock().get(i).getBlockId());
            block.setBlockName(memberResponse.getBlock().get(i).getBlockName());
            block.setBlockStatus(memberResponse.getBlock().get(i).getBlockStatus());
            block.setSocietyId(memberResponse.getBlock().get(i).getSocietyId());
            block.setFloors(floorArrayList);
            block.setTotal_members("" + count);
            // Blocks with no kept units are left out entirely, so the tab count can shrink after
            // filtering; with no radius, only blocks that had no units at all disappear.
            if (count > 0) {
                blocks.add(block);
            }
        }
        // The returned model carries only the block list; the caller has already checked the
        // status of the original response.
        responseModel.setBlock(blocks);
        return responseModel;
    }

    @Override
    public int getContentView() {
        return R.layout.activity_member_list2;
    }

    @Override
    public void onViewReady(Bundle bundle, Intent intent) {
        super.onViewReady(bundle, intent);
        // The "title" extra is both shown and remembered so it can be restored after the map view.
        Bundle b = getIntent().getExtras();
        if (b != null) {
            tv_title.setTextWithMarquee(b.getString("title"));
            title = b.getString("title");
        }
        // Start state: only the spinner is visible until cached or network data decides the
        // layout.
        viewPager.setVisibility(View.GONE);
        ps_bar.setVisibility(View.VISIBLE);
        tabs.setVisibility(View.GONE);
        view_geo_tag.setVisibility(View.GONE);
        lin_list_view.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        // The empty-state text comes from the localized string store, not from resources.
        TvNoDataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        try {
            // Reading the cache is wrapped so that a missing or unreadable entry is printed and
            // ignored, and the network fetch below still runs.
            MemberResponse responseModel = preferenceManager.getObject("memberResponce", MemberResponse.class);

            if (responseModel != null && responseModel.getStatus() != null && responseModel.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                ps_bar.setVisibility(View.GONE);
                viewPager.setVisibility(View.VISIBLE);
                tabs.setVisibility(View.VISIBLE);
                memberResponce1 = responseModel;
                lin_list_view.setVisibility(View.VISIBLE);
                linLayNoData.setVisibility(View.GONE);
                view_geo_tag.setVisibility(View.GONE);
                isList = true;
                filterMemberFragment = new FilterMemberFragment(memberResponce1);
                initView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Runs after the cached render so fresh data replaces it on success, while on failure the
        // cached list stays visible.
        callNetworkGetMember();
        menu_search.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                startActivity(new Intent(MemberListActivity.this, SearchMemberActivity.class));
            }
        });
        // The location button needs both location permissions; once they are granted, each tap
        // toggles between the block list and the map.
        menu_location.setOnClickListener(v -> Permissions.check(this/*context*/,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}/*String[]*/, getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        if (isList) {
                            menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                            isList = false;
                            lin_list_view.setVisibility(View.GONE);
                            view_geo_tag.setVisibility(View.VISIBLE);
                            // The map fragment is added only on the first switch; later switches
                            // just show the container again, keeping its existing fragment.
                            if (isFistTimeView) {
                                isFistTimeView = false;
                                FragmentManager manager = getSupportFragmentManager();
                                FragmentTransaction transaction = manager.beginTransaction();
                                transaction.disallowAddToBackStack();
                                // Replace with a fixed tag and no back stack entry, so Back does
                                // not undo the switch, and commitAllowingStateLoss lets the commit
                                // go ahead even after state has been saved.
                                transaction.replace(R.id.view_geo_tag, new GeoTagClusterFragment(), "MY_FRAGMENT_GEO");
                                transaction.commitAllowingStateLoss();
                            }
                            tv_title.setTextWithMarquee(preferenceManager.getJSONKeyStringObject("location"));
                        } else {
                            // Switching back to the list calls the base class onResume before
                            // restoring the icon, the list container and the intent title.
                            MemberListActivity.super.onResume();
                            menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                            lin_list_view.setVisibility(View.VISIBLE);
                            view_geo_tag.setVisibility(View.GONE);
                            isList = true;
                            tv_title.setTextWithMarquee(title);
                        }
                    }
                }));
        // The filter button asks for the same location permissions. If they are denied, the dialog
        // opens without the radius option; if they are granted, it opens with it. Both paths
        // register the same filter and removeFilter callbacks.
        menu_filter.setOnClickListener(v -> Permissions.check(this/*context*/,
                new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}/*String[]*/, getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        // Skipped until a list has loaded, since the dialog is built from
                        // memberResponce1.
                        if (filterMemberFragment != null) {
                            filterMemberFragment.showRadius = false;
                            filterMemberFragment.show(getSupportFragmentManager(), "dialogFilter");
                            // The callbacks are registered right after show, on the same dialog
                            // instance that each callback dismisses when it finishes.
                            filterMemberFragment.setup(new FilterMemberFragment.FilterInterface() {
                                @Override
                                public void filter(String str, String str1, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
                                    isFilter = true;
                                    // The list and map toggle is hidden while a filter is active,
                                    // and the filter icon is tinted with the primary color to mark
                                    // it as applied.
                                    menu_location.setVisibility(View.GONE);
                                    menu_filter.setColorFilter(ContextCompat.getColor(MemberListActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                                    if (isList) {
                                        view_geo_tag.setVisibility(View.GONE);
                                        // With no known location, permission is requested again,
                                        // but the list request below still goes out at once with
                                        // empty coordinates.
                                        if (location == null) {
                                            Permissions.check(MemberListActivity.this/*context*/,
                                                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}/*String[]*/, getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                                                        @Override
                                                        public void onGranted() {
                                                            MemberListActivity.super.onResume();
                                                        }
                                                    });
                                        }
                                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                                        callNetworkGetMemberFilter(str, str1, str2, str3, str4);
                                        isList = true;
                                    } else {
                                        // In map mode without a location, the filter is not
                                        // applied: only the permission request runs, then the
                                        // dialog is dismissed.
                                        if (location == null) {
                                            Permissions.check(MemberListActivity.this/*context*/,
                                                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}/*String[]*/, getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                                                        @Override
                                                        public void onGranted() {
                                                            MemberListActivity.super.onResume();
                                                        }
                                                    });
                                        } else {
                                            menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                                            isList = false;
                                            lin_list_view.setVisibility(View.GONE);
                                            view_geo_tag.setVisibility(View.VISIBLE);
                                            // Clearing the first-time flag stops a later location
                                            // toggle from replacing this filtered map with an
                                            // unfiltered one.
                                            if (isFistTimeView) {
                                                isFistTimeView = false;
                                            }
                                            FragmentManager manager = getSupportFragmentManager();
                                            FragmentTransaction transaction = manager.beginTransaction();
                                            transaction.disallowAddToBackStack();
                                            // Builds the map fragment from the filter values, the
                                            // isFilter flag and the current location, which is
                                            // non-null on this branch.
                                            transaction.replace(R.id.view_geo_tag, new GeoTagClusterFragment(str, str1, str2, "", str3, str4, str5, str6, str7, str8, isFilter, location, str9, ""), "MY_FRAGMENT_GEO");
                                            transaction.commitAllowingStateLoss();
                                        }
                                    }
                                    filterMemberFragment.dismiss();
                                }

                                @Override
                                public void removeFilter() {
                                    // Clearing the filter shows the toggle again and resets the
                                    // filter icon tint, then reloads whichever view is active.
                                    isFilter = false;
                                    menu_location.setVisibility(View.VISIBLE);
                                    menu_filter.setColorFilter(ContextCompat.getColor(MemberListActivity.this, R.color.defultIconTintColor), PorterDuff.Mode.SRC_IN);
                                    if (isList) {
                                        // In list mode the spinner is shown and the full list is
                                        // fetched again, and that reply replaces the trimmed
                                        // memberResponce1.
                                        isList = true;
                                        viewPager.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.VISIBLE);
                                        tabs.setVisibility(View.GONE);
                                        view_geo_tag.setVisibility(View.GONE);
                                        lin_list_view.setVisibility(View.GONE);
                                        callNetworkGetMember();
                                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                                    } else {
                                        menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                                        lin_list_view.setVisibility(View.GONE);
                                        view_geo_tag.setVisibility(View.VISIBLE);
                                        isList = false;
                                        FragmentManager manager = getSupportFragmentManager();
                                        FragmentTransaction transaction = manager.beginTransaction();
                                        transaction.disallowAddToBackStack();
                                        // In map mode the fragment is replaced with one built only
                                        // from the cleared isFilter flag, so the filter values are
                                        // dropped.
                                        transaction.replace(R.id.view_geo_tag, new GeoTagClusterFragment(isFilter), "MY_FRAGMENT_GEO");
                                        transaction.commitAllowingStateLoss();
                                    }
                                    filterMemberFragment.dismiss();

                                }
                            });
                        }
                    }

                    @Override
                    public void onGranted() {
                        if (filterMemberFragment != null) {
                            filterMemberFragment.showRadius = true;
                            filterMemberFragment.show(getSupportFragmentManager(), "dialogFilter");
                            filterMemberFragment.setup(new FilterMemberFragment.FilterInterface() {
                                @Override
                                public void filter(String str, String str1, String str2, String str3, String str4, String str5, String str6, String str7, String str8, String str9, String str10) {
                                    isFilter = true;
                                    menu_location.setVisibility(View.GONE);
                                    menu_filter.setColorFilter(ContextCompat.getColor(MemberListActivity.this, R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                                    if (isList) {
                                        view_geo_tag.setVisibility(View.GONE);
                                        // Without a location the list request still uses empty
                                        // coordinates, so the radius trim then relies only on the
                                        // distances the server returns.
                                        if (location == null) {
                                            Permissions.check(MemberListActivity.this/*context*/,
                                                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}/*String[]*/, getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                                                        @Override
                                                        public void onGranted() {
                                                            MemberListActivity.super.onResume();
                                                        }
                                                    });
                                        }
                                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                                        // Radius str2 is applied on the device through
                                        // getFilterMembers once the response arrives.
                                        callNetworkGetMemberFilter(str, str1, str2, str3, str4);
                                        isList = true;
                                    } else {
                                        if (location == null) {
                                            Permissions.check(MemberListActivity.this/*context*/,
                                                    new String[]{"android.permission.ACCESS_COARSE_LOCATION", "android.permission.ACCESS_FINE_LOCATION"}/*String[]*/, getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                                                        @Override
                                                        public void onGranted() {
                                                            MemberListActivity.super.onResume();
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
                                            FragmentManager manager = getSupportFragmentManager();
                                            FragmentTransaction transaction = manager.beginTransaction();
                                            transaction.disallowAddToBackStack();
                                            // Uses the same fragment arguments as the denied path,
                                            // with the location known on this branch.
                                            transaction.replace(R.id.view_geo_tag, new GeoTagClusterFragment(str, str1, str2, "", str3, str4, str5, str6, str7, str8, isFilter, location, str9, ""), "MY_FRAGMENT_GEO");
                                            transaction.commitAllowingStateLoss();
                                        }
                                    }
                                    filterMemberFragment.dismiss();
                                }

                                @Override
                                public void removeFilter() {
                                    isFilter = false;
                                    menu_location.setVisibility(View.VISIBLE);
                                    menu_filter.setColorFilter(ContextCompat.getColor(MemberListActivity.this, R.color.defultIconTintColor), PorterDuff.Mode.SRC_IN);
                                    if (isList) {
                                        isList = true;
                                        viewPager.setVisibility(View.GONE);
                                        ps_bar.setVisibility(View.VISIBLE);
                                        tabs.setVisibility(View.GONE);
                                        view_geo_tag.setVisibility(View.GONE);
                                        lin_list_view.setVisibility(View.GONE);
                                        callNetworkGetMember();
                                        menu_location.setImageResource(R.drawable.ic_my_location_black_24dp);
                                    } else {
                                        menu_location.setImageResource(R.drawable.ic_baseline_format_list_bulleted_24);
                                        lin_list_view.setVisibility(View.GONE);
                                        view_geo_tag.setVisibility(View.VISIBLE);
                                        isList = false;
                                        FragmentManager manager = getSupportFragmentManager();
                                        FragmentTransaction transaction = manager.beginTransaction();
                                        transaction.disallowAddToBackStack();
                                        transaction.replace(R.id.view_geo_tag, new GeoTagClusterFragment(isFilter), "MY_FRAGMENT_GEO");
                                        transaction.commitAllowingStateLoss();
                                    }
                                    filterMemberFragment.dismiss();

                                }
                            });
                        }
                    }
                }));
    }
    // The back arrow in the layout closes the activity through a ButterKnife click binding.
    @OnClick(R.id.metBack)
    public void Back() {
        finish();
    }
}
