/*
 * Shows society members on a Google map with marker clustering, optionally narrowed by twelve
 * filter values and centred on a given location. onCreateView adds a SupportMapFragment and waits
 * for the map; onMapReady wires the ClusterManager and only then calls getMembers, so mMap and
 * mClusterManager are set before any reply is shown. getMembers sends the filters and coordinates,
 * decodes the reply off the main thread and hands it to showMembers on the UI thread, which
 * rebuilds the cluster items. The filters and location are saved in the instance state and
 * restored in onCreate, because a re-created fragment gets only the no-argument constructor.
 */
package com.daldalix.geoTag;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.GeoTagMembersResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.skydoves.powermenu.MenuAnimation;
import com.skydoves.powermenu.PowerMenu;
import com.skydoves.powermenu.PowerMenuItem;

import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The members of the society on a map, grouped into clusters where they live close together. The
 * member lists show it in place of their list; a filtered list passes its filter values, which are
 * sent with the request.
 */
public class GeoTagClusterFragment extends Fragment {

    /**
     * Empty strings mean no value; when isFilter is true they are sent as they stand.
     */
    private String blockId = "", floorId = "", category = "", radius = "", typeOfProperty = "", residentType = "",
            residentStatus = "", inOrOut = "", gender = "", maritalStatus = "", bloodGroup = "", professionalType = "";
    /**
     * When false, getMembers sends empty strings for every filter even if values were given.
     */
    private boolean isFilter;
    /**
     * Optional centre: null means no coordinates are sent and the camera follows the first member
     * placed on the map.
     */
    private Location location;
    private GoogleMap mMap;
    private ClusterManager<MyItem> mClusterManager;
    private PowerMenu powerMenu;
    private ProgressBar ps_bar;
    private TextView tv_no_data;
    private ImageView imgMapType;
    private PreferenceManager preferenceManager;

    /**
     * Used by the framework when it re-creates the fragment; the filters then come back through
     * onCreate.
     */
    public GeoTagClusterFragment() {
    }

    /**
     * Sets only the flag; all twelve filter values stay empty strings.
     */
    public GeoTagClusterFragment(boolean isFilter) {
        this.isFilter = isFilter;
    }

    public GeoTagClusterFragment(String blockId, String floorId, String category, String radius, String typeOfProperty,
                                 String residentType, String residentStatus, String inOrOut, String gender,
                                 String maritalStatus, boolean isFilter, Location location, String bloodGroup,
                                 String professionalType) {
        this.blockId = blockId;
        this.floorId = floorId;
        this.category = category;
        this.radius = radius;
        this.typeOfProperty = typeOfProperty;
        this.residentType = residentType;
        this.residentStatus = residentStatus;
        this.inOrOut = inOrOut;
        this.gender = gender;
        this.maritalStatus = maritalStatus;
        this.isFilter = isFilter;
        this.location = location;
        this.bloodGroup = bloodGroup;
        this.professionalType = professionalType;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            String[] f = savedInstanceState.getStringArray("geoTagFilter");
            // The array is read only when it has all twelve entries, in the order
            // onSaveInstanceState writes them; a change to one list must be mirrored in the other.
            if (f != null && f.length == 12) {
                blockId = f[0]; floorId = f[1]; category = f[2]; radius = f[3]; typeOfProperty = f[4]; residentType = f[5];
                residentStatus = f[6]; inOrOut = f[7]; gender = f[8]; maritalStatus = f[9]; bloodGroup = f[10]; professionalType = f[11];
            }
            // The current value is the default, so a missing key keeps what the constructor set.
            isFilter = savedInstanceState.getBoolean("geoTagIsFilter", isFilter);
            // Location is Parcelable, so it travels in the bundle directly; a saved null comes
            // back as null.
            location = savedInstanceState.getParcelable("geoTagLocation");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // The order here must match the indices read in onCreate: block, floor, category, radius,
        // property type, resident type, status, in or out, gender, marital status, blood group,
        // profession.
        outState.putStringArray("geoTagFilter", new String[]{blockId, floorId, category, radius, typeOfProperty, residentType,
                residentStatus, inOrOut, gender, maritalStatus, bloodGroup, professionalType});
        outState.putBoolean("geoTagIsFilter", isFilter);
        outState.putParcelable("geoTagLocation", location);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_geo_tag_cluster, container, false);
        ps_bar = view.findViewById(R.id.ps_bar);
        tv_no_data = view.findViewById(R.id.tv_no_data);
        imgMapType = view.findViewById(R.id.imgMapType);
        preferenceManager = new PreferenceManager(requireContext());
        imgMapType.setOnClickListener(v -> showMapTypes());
        // A fresh map fragment replaces whatever map_container held, so a re-created view gets a
        // new map and the ready callback sets mMap again.
        SupportMapFragment mapFragment = SupportMapFragment.newInstance();
        getChildFragmentManager().beginTransaction().replace(R.id.map_container, mapFragment).commit();
        // The map arrives asynchronously; the fields that need it are assigned only in onMapReady.
        mapFragment.getMapAsync(new MapReadyDispatcher(this, 1));
        return view;
    }

    @SuppressLint("MissingPermission")
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.getUiSettings().setZoomControlsEnabled(false);
        mMap.getUiSettings().setMapToolbarEnabled(false);
        mClusterManager = new ClusterManager<>(requireContext(), mMap);
        mClusterManager.setRenderer(new MarkerClusterRenderer(requireContext(), mMap, mClusterManager));
        // The camera-idle listener lets the manager re-cluster after each pan or zoom; marker and
        // info-window clicks are routed to it as well.
        mMap.setOnCameraIdleListener(mClusterManager);
        mMap.setOnMarkerClickListener(mClusterManager);
        mMap.setOnInfoWindowClickListener(mClusterManager);
        // With a location the camera is placed at zoom 14 before members load; without one,
        // showMembers centres on the first member it places.
        if (location != null) {
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(location.getLatitude(), location.getLongitude()), 14f));
        }
        // getMembers is called only here, after the cluster manager exists, which showMembers
        // relies on.
        getMembers();
    }

    private void getMembers() {
        ps_bar.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.GONE);
        // A new client is built for each request from the stored base URL, key and user id and a
        // derived password.
        RestCall call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Without a location both coordinates are sent as empty strings.
        String lat = location == null ? "" : String.valueOf(location.getLatitude());
        String lng = location == null ? "" : String.valueOf(location.getLongitude());
        // Each filter is sent only when isFilter is true; otherwise all twelve go as empty
        // strings.
        call.getGeoTagMembers("getGeoTagMembers", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), lat, lng,
                        isFilter ? blockId : "", isFilter ? floorId : "", isFilter ? category : "", isFilter ? radius : "",
                        isFilter ? typeOfProperty : "", isFilter ? residentType : "", isFilter ? residentStatus : "",
                        isFilter ? inOrOut : "", isFilter ? gender : "", isFilter ? maritalStatus : "",
                        isFilter ? bloodGroup : "", isFilter ? professionalType : "", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // An error is shown like an empty result: showMembers(null) hides the
                        // spinner, clears the markers and shows the no-data text.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> showMembers(null));
                        }
                    }

                    @Override
                    public void onNext(String encData) {
                        // Decoding and parsing run on the background thread; a failure leaves
                        // response null, which showMembers treats like an error.
                        GeoTagMembersResponse response = null;
                        try {
                            response = new Gson().fromJson(GzipUtils.decrypt(encData), GeoTagMembersResponse.class);
                        } catch (Exception e) {
                            Tools.log("GeoTagClusterFragment", "members: " + e.getLocalizedMessage());
                        }
                        // A second local is needed because the lambda may capture only an
                        // effectively final variable, and response is reassigned inside the try.
                        GeoTagMembersResponse result = response;
                        // isAdded is checked after parsing so a reply arriving after the fragment
                        // was detached does not reach requireActivity.
                        if (isAdded()) {
                            requireActivity().runOnUiThread(() -> showMembers(result));
                        }
                    }
                });
    }

    private void showMembers(GeoTagMembersResponse response) {
        ps_bar.setVisibility(View.GONE);
        // Items are cleared first so a repeated load replaces the markers instead of adding
        // duplicates.
        mClusterManager.clearItems();
        // Members are used only when the status equals SUCCESS_CODE; any other status or a null
        // response counts as no members.
        List<GeoTagMembersResponse.GeoTagList> members = response != null && VariableBag.SUCCESS_CODE.equals(response.getStatus()) ? response.getGeoTagList() : null;
        int added = 0;
        if (members != null) {
            for (GeoTagMembersResponse.GeoTagList member : members) {
                try {
                    // Coordinates arrive as strings; parseDouble throws NumberFormatException for
                    // text such as "" or "abc" and NullPointerException for null, and both are
                    // caught below.
                    LatLng position = new LatLng(Double.parseDouble(member.getPlotLattitude()), Double.parseDouble(member.getPlotLongitude()));
                    mClusterManager.addItem(new MyItem(position, member.getUserFullName(), member.getCompanyName(), member));
                    // Only the first member placed moves the camera, and only when no location was
                    // given.
                    if (added == 0 && location == null) {
                        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14f));
                    }
                    // Counts members actually placed: with three members where the second has an
                    // empty latitude, added ends at 2 and the no-data text stays hidden.
                    added++;
                } catch (NumberFormatException | NullPointerException e) {
                    // A member without a plotted position is left off the map.
                }
            }
        }
        // cluster() must run after the items change, or the map keeps showing the old markers.
        mClusterManager.cluster();
        // The no-data text shows when nothing could be placed, including a list whose members all
        // lack usable coordinates.
        tv_no_data.setVisibility(added == 0 ? View.VISIBLE : View.GONE);
    }

    private void showMapTypes() {
        // A new menu is built on each tap and kept in powerMenu so onItemClick and onDestroyView
        // can dismiss it.
        powerMenu = new PowerMenu.Builder(requireContext())
                .setHeaderView(R.layout.map_type_header)
                .setTextSize(14)
                .addItem(new PowerMenuItem("Default", false, R.drawable.defualt_map_icon))
                .addItem(new PowerMenuItem("Satellite", false, R.drawable.satelite_icon))
                .addItem(new PowerMenuItem("Terrain", false, R.drawable.terrain_icon))
                .setAnimation(MenuAnimation.SHOWUP_TOP_RIGHT)
                .setMenuRadius(10f)
                .setMenuShadow(10f)
                .setTextColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                .setSelectedTextColor(Color.WHITE)
                .setMenuColor(Color.WHITE)
                .setSelectedMenuColor(ContextCompat.getColor(requireContext(), R.color.colorPrimary))
                .setOnMenuItemClickListener(new MenuItemClickDispatcher(this, 1))
                .build();
        powerMenu.showAsDropDown(imgMapType);
    }

    /** The menu's header is position 0, so the map types are 1 to 3. */
    public void onItemClick(int position, PowerMenuItem item) {
        // Before the map is ready the choice is ignored, but the menu still closes.
        if (mMap != null) {
            // Position 1 (Default) and any other value fall through to the normal map.
            if (position == 2) {
                mMap.setMapType(GoogleMap.MAP_TYPE_SATELLITE);
            } else if (position == 3) {
                mMap.setMapType(GoogleMap.MAP_TYPE_TERRAIN);
            } else {
                mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
            }
        }
        if (powerMenu != null) {
            powerMenu.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing here keeps the popup from outliving the view it was anchored to.
        if (powerMenu != null) {
            powerMenu.dismiss();
        }
    }
}
