/*
 * Holds direct references to the views of the description layout, so callers can reach them
 * without searching the tree again. The constructor passes root to PlainDataBinding and then
 * resolves each field once with root.findViewById. The base class binds no variables and runs no
 * expressions, so these fields are all this binding offers. The field types set what callers can
 * do without casting: TextView fields take text, RecyclerView fields take adapters and layout
 * managers, and plain View fields offer only the View API, such as visibility and clicks.
 */
package com.daldalix.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.daldalix.R;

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

    /**
     * bindingComponent is only handed on to ViewDataBinding. root must be the inflated
     * fragment_description view, because every id below is searched among root and its
     * descendants.
     */
    public FragmentDescriptionBinding(Object bindingComponent, View root) {
        super(bindingComponent, root);
        // findViewById infers its return type from the field it is assigned to, so an id whose
        // view is not a TextView throws ClassCastException here. An id absent from the tree leaves
        // the field null, and because the field is final it cannot be filled in later.
        ivAboutBuilder = root.findViewById(R.id.ivAboutBuilder);
        ivAboutLocation = root.findViewById(R.id.ivAboutLocation);
        ivNearbyViewAllDesc = root.findViewById(R.id.ivNearbyViewAllDesc);
        llAddressDescription = root.findViewById(R.id.llAddressDescription);
        lnBanksDescription = root.findViewById(R.id.lnBanksDescription);
        lnFacilitiesDescription = root.findViewById(R.id.lnFacilitiesDescription);
        lnNearbyDescription = root.findViewById(R.id.lnNearbyDescription);
        rvAvailableBanks = root.findViewById(R.id.rvAvailableBanks);
        rvFacilities = root.findViewById(R.id.rvFacilities);
        rvNearby = root.findViewById(R.id.rvNearby);
        rvNearbyProjects = root.findViewById(R.id.rvNearbyProjects);
        rvSimilarProject = root.findViewById(R.id.rvSimilarProject);
        tvAddress = root.findViewById(R.id.tvAddress);
        tvAddressHeader = root.findViewById(R.id.tvAddressHeader);
        tvBankHeader = root.findViewById(R.id.tvBankHeader);
        tvFacilitiesHeader = root.findViewById(R.id.tvFacilitiesHeader);
        tvMoreAbout = root.findViewById(R.id.tvMoreAbout);
        tvMoreAboutViewAll = root.findViewById(R.id.tvMoreAboutViewAll);
        tvNearbyHeader = root.findViewById(R.id.tvNearbyHeader);
        tvNearbyProjects = root.findViewById(R.id.tvNearbyProjects);
        tvPropertyAbout = root.findViewById(R.id.tvPropertyAbout);
        tvSimilarProjects = root.findViewById(R.id.tvSimilarProjects);
        tvViewOnMap = root.findViewById(R.id.tvViewOnMap);
        txtFacilitiesView = root.findViewById(R.id.txtFacilitiesView);
        txtSqFtArea = root.findViewById(R.id.txtSqFtArea);
    }
}
