/*
 * Lists the society's vehicles, reloaded on each resume and on pull-to-refresh. getVehicles asks
 * the server, passes the reply through GzipUtils.decrypt and Gson, and hands the result to
 * showVehicles. showVehicles switches between the list and the no-data view and builds a new
 * VehicleAdapter each time the load succeeds. The adapter's click callbacks open the QR code or
 * photo for any row. Editing, and deleting through a confirm dialog, are allowed only for rows
 * whose user id matches the signed-in user; a successful delete calls getVehicles again.
 */
package com.daldalix.vehicle;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.VehicleResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Every vehicle of the society, searchable by number. Anyone's QR code and photo can be viewed; only
 * the user's own vehicles can be edited or deleted.
 */
public class AllVehicleFragment extends Fragment {

    private TextView nodata;
    private SwipeRefreshLayout swipe;
    private RecyclerView recyclerView;
    private LinearLayout lin_ps_load;
    private LinearLayout linLayNoData;
    private EditText etSearch;
    /**
     * Null until the first successful load and replaced on each later one; search typed before
     * then is ignored.
     */
    private VehicleAdapter vehicleAdapter;
    private PreferenceManager preferenceManager;
    private Tools tools;
    /**
     * Built once per view with the stored base URL, key, user id and a password from
     * Tools.getCurrentPassword; every load and delete goes through it.
     */
    private RestCall call;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_vehicle, container, false);
        nodata = root.findViewById(R.id.nodata);
        swipe = root.findViewById(R.id.swipe);
        recyclerView = root.findViewById(R.id.Re_MyVehicle);
        lin_ps_load = root.findViewById(R.id.lin_ps_load);
        linLayNoData = root.findViewById(R.id.linLayNoData);
        etSearch = root.findViewById(R.id.etSearch);
        // The add button of the shared layout is hidden here.
        root.findViewById(R.id.fab_add_vehicle).setVisibility(View.GONE);
        preferenceManager = new PreferenceManager(requireContext());
        tools = new Tools(requireContext());
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_by_vehicle_number"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filters the adapter's rows on every keystroke and lets it switch between the
                // list and the no-data view.
                if (vehicleAdapter != null) {
                    vehicleAdapter.search(s, linLayNoData, recyclerView);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        swipe.setOnRefreshListener(this::getVehicles);
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading here also picks up changes made in AddEditVehicleActivity when the user comes
        // back.
        getVehicles();
    }

    private void getVehicles() {
        // Request runs on an io thread; its result is handled on the main thread, where the views
        // can be touched.
        call.getAllVehicleList("getAllVehicleList", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The fragment may have been detached while the request ran, and
                        // showVehicles calls requireContext, which would throw then.
                        if (isAdded()) {
                            // A failed request shows the no-data view, the same as an empty list.
                            showVehicles(null);
                        }
                    }

                    @Override
                    public void onNext(String encData) {
                        VehicleResponse response = null;
                        try {
                            // A reply that cannot be decoded or parsed leaves response null, which
                            // showVehicles treats as no data.
                            response = new Gson().fromJson(GzipUtils.decrypt(encData), VehicleResponse.class);
                        } catch (Exception e) {
                            Tools.log("AllVehicleFragment", "vehicles: " + e.getLocalizedMessage());
                        }
                        if (isAdded()) {
                            showVehicles(response);
                        }
                    }
                });
    }

    private void showVehicles(VehicleResponse response) {
        // Loader and refresh spinner are stopped on every outcome, so a pull-to-refresh never
        // keeps spinning.
        lin_ps_load.setVisibility(View.GONE);
        swipe.setRefreshing(false);
        // True only for a success status, compared ignoring case, with a non-empty list; a success
        // reply with an empty list still shows no data.
        boolean any = response != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus())
                && response.getList() != null && !response.getList().isEmpty();
        recyclerView.setVisibility(any ? View.VISIBLE : View.GONE);
        linLayNoData.setVisibility(any ? View.GONE : View.VISIBLE);
        if (!any) {
            nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
            return;
        }
        // The new adapter has none of the earlier callbacks, so they are registered again below on
        // each load.
        vehicleAdapter = new VehicleAdapter(requireContext(), response.getList());
        recyclerView.setAdapter(vehicleAdapter);
        vehicleAdapter.SetUpInterface(new VehicleAdapter.VehicleClick() {
            @Override
            public void EditData(VehicleResponse.VehicleList vehicleList) {
                // A tap on another member's vehicle does nothing.
                if (isMine(vehicleList)) {
                    Intent intent = new Intent(requireContext(), AddEditVehicleActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("vehicleList", vehicleList);
                    // Empty qrcode_id is sent with the vehicle for AddEditVehicleActivity to read.
                    bundle.putString("qrcode_id", "");
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
            }

            @Override
            public void DeleteData(VehicleResponse.VehicleList vehicleList) {
                if (isMine(vehicleList)) {
                    confirmDelete(vehicleList);
                }
            }

            @Override
            public void ViewQRCode(VehicleResponse.VehicleList vehicleList) {
                // Shown in the child fragment manager so the dialog is tied to this fragment.
                new ImageViewFragment(vehicleList.getVehicle_qr_code(), false).show(getChildFragmentManager(), "dialogPop");
            }

            @Override
            public void ViewVehiclePhoto(VehicleResponse.VehicleList vehicleList) {
                new ImageViewFragment(vehicleList.getVehiclePhoto(), false).show(getChildFragmentManager(), "dialogPop");
            }
        });
    }

    private boolean isMine(VehicleResponse.VehicleList vehicleList) {
        // User ids are compared ignoring case.
        return preferenceManager.getRegisteredUserId().equalsIgnoreCase(vehicleList.getUserId());
    }

    private void confirmDelete(VehicleResponse.VehicleList vehicleList) {
        FincasysDialog dialog = new FincasysDialog(requireContext(), 4);
        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        dialog.setCancelClickListener(FincasysDialog::dismiss);
        // The dialog is closed before the request starts, and the loading view covers the wait.
        dialog.setConfirmClickListener(fincasysDialog -> {
            fincasysDialog.dismiss();
            tools.showLoading();
            call.deleteVehicle("deleteVehicle", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                            vehicleList.getVehicleId(), vehicleList.getQrcode_id(), preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Loading is stopped before the isAdded check, so it ends even when
                            // the fragment is gone.
                            tools.stopLoading();
                            if (isAdded()) {
                                Toast.makeText(requireContext(), e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                            }
                        }

                        @Override
                        public void onNext(String encData) {
                            tools.stopLoading();
                            try {
                                CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                                // On success the list is loaded again so the deleted row
                                // disappears.
                                if (isAdded() && VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus())) {
                                    Tools.toast(requireContext(), response.getMessage(), VariableBag.SUCCESS);
                                    getVehicles();
                                } else if (isAdded()) {
                                    // Any other status shows the server's message as a plain
                                    // toast.
                                    Toast.makeText(requireContext(), response.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            } catch (Exception e) {
                                // A reply that cannot be parsed is only logged; the loading view
                                // was already stopped above.
                                Tools.log("AllVehicleFragment", "delete: " + e.getLocalizedMessage());
                            }
                        }
                    });
        });
        dialog.show();
    }
}
