/*
 * Shows a provider's sub-categories as a searchable two-column grid in a full-height bottom sheet.
 * Tapping an item dismisses the sheet and opens ServiceProviderDetailActivity. The map button asks
 * for location permissions, checks the device location settings, and then either opens
 * NearByServiceProviderActivity or shows the system dialog for changing the settings. The id, name
 * and list come in through the constructor, are copied into the arguments, and are read back in
 * onCreate. Views are bound in onViewCreated, and onStart sizes the sheet after layout;
 * serviceProviderId feeds both launch paths.
 */
package com.daldalix.serviceProviderOld;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.serviceProvider.NearByServiceProviderActivity;
import com.daldalix.serviceProviderOld.adapter.ServiceSubAdapter;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;

import java.util.ArrayList;

public class ServiceProviderCategoryFragment extends BottomSheetDialogFragment {

    /**
     * Created in onCreateView, so it exists before onViewCreated reads the label, icon and no-data
     * texts from it.
     */
    PreferenceManager preferenceManager;
    @BindView(R.id.ServiceProviderCategoryFragmentrecyclerServiceProviderCategory)
    RecyclerView recyclerServiceProviderCategory;
    @BindView(R.id.ServiceProviderFragment_ps_bar)
    LinearLayout ServiceProviderFragment_ps_bar;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.ServiceProviderCategoryFragmentimgBack)
    ImageView imgBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.ServiceProviderCategoryFragmenttvNoDataAvailable)
    TextView ServiceProviderCategoryFragmenttvNoDataAvailable;
    @BindView(R.id.img_no_data_found)
    ImageView img_no_data_found;
    @BindView(R.id.ServiceProviderCategoryFragmenttvCat)
    TextView tvCat;
    @BindView(R.id.ServiceProviderCategoryFragmentlinLayNoData)
    LinearLayout linLayNoData;
    /**
     * Stays null unless the list is non-empty and the adapter set up without an exception; the
     * search watcher checks it for null.
     */
    private ServiceSubAdapter serviceSubAdapter;
    private ArrayList<ServiceProviderResponse.LocalServiceSubProvider> serviceSubProviders;
    private String serviceProviderId;
    private String name;

    /**
     * The system uses this constructor when it recreates the sheet, so all state must come from
     * the arguments read in onCreate.
     */
    public ServiceProviderCategoryFragment() {
    }

    /**
     * Keeps the list, id and name in the arguments too, which onCreate reads back when the system
     * recreates the sheet through the no-argument constructor. With a null or empty list no
     * adapter is set, so typing in the search box only hides imgClose.
     */
    public ServiceProviderCategoryFragment(String serviceProviderId, String name, ArrayList<ServiceProviderResponse.LocalServiceSubProvider> serviceSubProviders) {
        this.serviceSubProviders = serviceSubProviders;
        this.serviceProviderId = serviceProviderId;
        this.name = name;
        Bundle args = new Bundle();
        args.putString("serviceProviderId", serviceProviderId);
        args.putString("name", name);
        args.putSerializable("serviceSubProviders", serviceSubProviders);
        setArguments(args);
    }

    /**
     * Asks for high-accuracy updates every 5000 ms and checks the current settings against that
     * request; the completed task always goes to handleLocationSettings.
     */
    private void EnableGPSAutoManually() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationSettingsRequest.Builder builder1 = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder1.setNeedBle(true);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(requireActivity()).checkLocationSettings(builder.build());
        result.addOnCompleteListener(task -> handleLocationSettings(task));
    }

    // The location settings check, as ServiceProviderDetailActivity$$ExternalSyntheticLambda5 forwards it.
    static void onLocationSettingsChecked(ServiceProviderCategoryFragment fragment, Task task) {
        fragment.handleLocationSettings(task);
    }

    private void handleLocationSettings(Task<LocationSettingsResponse> task) {
        try {
            // getResult rethrows a failed check as ApiException, so this intent starts only when
            // the settings already satisfy the request; subId is fixed to "0" here.
            LocationSettingsResponse response = (LocationSettingsResponse) task.getResult(ApiException.class);
            // All location settings are satisfied.
            Intent intent = new Intent(getContext(), NearByServiceProviderActivity.class);
            intent.putExtra("page", 1);
            intent.putExtra("id", serviceProviderId);
            intent.putExtra("subId", "0");
            startActivity(intent);
        } catch (ApiException exception) {
            // Only RESOLUTION_REQUIRED gets an answer; any other status code ends the check with
            // nothing shown to the user.
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    // Location settings are not satisfied. But could be
                    // fixed by showing the user a dialog.
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Show the dialog by calling startResolutionForResult().
                        resolvable.startResolutionForResult(
                                getActivity(),
                                356);
                    } catch (IntentSender.SendIntentException sendEx) {
                        // Ignore the error.
                    } catch (ClassCastException ex) {
                        // Ignore, should be an impossible error.
                    }
                    break;
            }
        }
    }

    /**
     * The content view's parent carries the BottomSheetBehavior in its CoordinatorLayout params.
     * Setting the peek height to the content's measured height opens the sheet at its full
     * laid-out size, and hideable false stops the user dragging it out of view. The sheet's parent
     * gets a transparent background.
     */
    private static void setupBottomSheet(View view, View bottomSheet) {
        View rootView = (View) view.getParent();
        BottomSheetBehavior bsb = (BottomSheetBehavior) ((CoordinatorLayout.LayoutParams) rootView
                .getLayoutParams()).getBehavior();

        bsb.setHideable(false);
        bsb.setPeekHeight(view.getMeasuredHeight());
        ((View) bottomSheet.getParent()).setBackgroundColor(Color.TRANSPARENT);
    }

    /**
     * The sheet is dismissed before the detail screen starts. catId is the provider id and
     * serProSubID is the tapped item's id; the position argument is not put into the intent.
     */
    private void openServiceDetail(String s, String catName, int postition) {
        dismiss();
        Intent intent = new Intent(getActivity(), ServiceProviderDetailActivity.class);
        intent.putExtra("catName", catName);
        intent.putExtra("catId", serviceProviderId);
        intent.putExtra("serProSubID", s);
        startActivity(intent);
    }

    @OnClick(R.id.ServiceProviderCategoryFragmentfabMap)
    public void fabMap() {
        // Only onGranted is overridden, so a refusal leaves the sheet as it is and runs no
        // settings check.
        Permissions.check(getActivity(), new String[]
                        {Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                getString(R.string.location_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        EnableGPSAutoManually();
                    }
                });
    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing the text fires onTextChanged, which re-runs the adapter search with an empty
        // query and makes imgClose visible again. Hiding it afterwards is why it ends up gone, so
        // these two steps must stay in this order.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // setStyle must run here, before the dialog is created, so the custom bottom-sheet theme
        // applies.
        int style = DialogFragment.STYLE_NORMAL, theme = R.style.CustomBottomSheetDialogTheme;
        setStyle(style, theme);
        if (getArguments() != null) {
            serviceProviderId = getArguments().getString("serviceProviderId");
            name = getArguments().getString("name");
            // The cast is unchecked; the list is null whenever the constructor received null.
            serviceSubProviders = (ArrayList<ServiceProviderResponse.LocalServiceSubProvider>) getArguments().getSerializable("serviceSubProviders");
        }
    }

    @SuppressLint("CutPasteId")
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup vContainer, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_service_provider_category, vContainer, false);
        preferenceManager = new PreferenceManager(getActivity());
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        View view = getView();
        View bottomSheet = null;
        Dialog dialog = getDialog();
        if (dialog != null) {
            // design_bottom_sheet is the material sheet container; making it MATCH_PARENT lets the
            // sheet fill the screen height.
            bottomSheet = dialog.findViewById(R.id.design_bottom_sheet);
            bottomSheet.getLayoutParams().height = ViewGroup.LayoutParams.MATCH_PARENT;
        }
        if (view != null) {
            View finalBottomSheet = bottomSheet;
            // Posting defers the setup until after layout; run straight away, getMeasuredHeight
            // would still be 0 and the peek height with it.
            view.post(() -> setupBottomSheet(view, finalBottomSheet));
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Binding fills every @BindView field, so it has to come before any of them is touched
        // below.
        ButterKnife.bind(this, view);
        // The heading joins the provider name and the "category" label with a space, e.g. a name
        // "Plumbing" gives "Plumbing " followed by that label.
        tvCat.setText(name + " " + preferenceManager.getJSONKeyStringObject("category"));
        Tools.displayImage(getActivity(), img_no_data_found, preferenceManager.getNoDataIcon());
        ServiceProviderCategoryFragmenttvNoDataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        recyclerServiceProviderCategory.setHasFixedSize(true);
        int columnCount = 2;
        GridLayoutManager linearLayoutManager = new GridLayoutManager(getContext(), columnCount, GridLayoutManager.VERTICAL, false);
        recyclerServiceProviderCategory.setLayoutManager(linearLayoutManager);
        // The progress bar is hidden only on this path, so with an empty or null list it keeps its
        // layout visibility and no adapter is set.
        if (serviceSubProviders != null && serviceSubProviders.size() > 0) {
            try {
                serviceSubAdapter = new ServiceSubAdapter(getContext(), serviceSubProviders);
                recyclerServiceProviderCategory.setAdapter(serviceSubAdapter);
                recyclerServiceProviderCategory.setVisibility(View.VISIBLE);
                ServiceProviderFragment_ps_bar.setVisibility(View.GONE);
                serviceSubAdapter.setUpListner((s, s1, adapterPosition) -> {
                    openServiceDetail(s, s1, adapterPosition);
                });
            } catch (Exception e) {
                // Exceptions during adapter setup are only printed; serviceSubAdapter may already
                // be assigned by then.
                e.printStackTrace();
            }
        }
        etSearch.setHint(getString(R.string.search));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (serviceSubAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    // Each keystroke passes the whole current text to the adapter together with
                    // the no-data layout and the grid, so the adapter can switch between them.
                    serviceSubAdapter.search(s, linLayNoData, recyclerServiceProviderCategory);
                } else {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        imgBack.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The back arrow only dismisses the sheet; nothing is launched.
                dismiss();
            }
        });
    }
}
