package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/** The views of R.layout.fragment_description. */
public class FragmentDescriptionBinding extends PlainDataBinding {

    public final TextView ivAboutBuilder;
    public final View ivAboutLocation;
    public final TextView ivNearbyViewAllDesc;
    public final View llAddressDescription;
    public final View lnBanksDescription;
    public final View lnFacilitiesDescription;
    public final View lnNearbyDescription;
    public final RecyclerView rvAvailableBanks;
    public final RecyclerView rvFacilities;
    public final RecyclerView rvNearby;
    public final RecyclerView rvNearbyProjects;
    public final RecyclerView rvSimilarProject;
    public final TextView tvAddress;
    public final TextView tvAddressHeader;
    public final TextView tvBankHeader;
    public final TextView tvFacilitiesHeader;
    public final TextView tvMoreAbout;
    public final TextView tvMoreAboutViewAll;
    public final TextView tvNearbyHeader;
    public final TextView tvNearbyProjects;
    public final TextView tvPropertyAbout;
    public final TextView tvSimilarProjects;
    public final TextView tvViewOnMap;
    public final TextView txtFacilitiesView;
    public final TextView txtSqFtArea;

    public FragmentDescriptionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        ivAboutBuilder = find(root, "ivAboutBuilder");
        ivAboutLocation = find(root, "ivAboutLocation");
        ivNearbyViewAllDesc = find(root, "ivNearbyViewAllDesc");
        llAddressDescription = find(root, "llAddressDescription");
        lnBanksDescription = find(root, "lnBanksDescription");
        lnFacilitiesDescription = find(root, "lnFacilitiesDescription");
        lnNearbyDescription = find(root, "lnNearbyDescription");
        rvAvailableBanks = find(root, "rvAvailableBanks");
        rvFacilities = find(root, "rvFacilities");
        rvNearby = find(root, "rvNearby");
        rvNearbyProjects = find(root, "rvNearbyProjects");
        rvSimilarProject = find(root, "rvSimilarProject");
        tvAddress = find(root, "tvAddress");
        tvAddressHeader = find(root, "tvAddressHeader");
        tvBankHeader = find(root, "tvBankHeader");
        tvFacilitiesHeader = find(root, "tvFacilitiesHeader");
        tvMoreAbout = find(root, "tvMoreAbout");
        tvMoreAboutViewAll = find(root, "tvMoreAboutViewAll");
        tvNearbyHeader = find(root, "tvNearbyHeader");
        tvNearbyProjects = find(root, "tvNearbyProjects");
        tvPropertyAbout = find(root, "tvPropertyAbout");
        tvSimilarProjects = find(root, "tvSimilarProjects");
        tvViewOnMap = find(root, "tvViewOnMap");
        txtFacilitiesView = find(root, "txtFacilitiesView");
        txtSqFtArea = find(root, "txtSqFtArea");
    }
}
