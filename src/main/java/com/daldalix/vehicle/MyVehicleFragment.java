/*
 * Lists the signed-in user's vehicles and handles adding, editing, deleting and viewing them. On
 * each resume, initCode requests the list through the shared call service, which is built in
 * onCreateView from stored preferences. The reply is decrypted with GzipUtils, parsed with Gson
 * and moved to the UI thread, where vehicleRecyclerView builds the adapter and connects its click
 * callbacks. Adding runs from the floating button through a permission check, the QR scanner,
 * CheckQRcode and then AddEditVehicleActivity. Deleting runs from a confirmation dialog through
 * VehicleDelete, which reloads the list with initCode on success.
 */
package com.daldalix.vehicle;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.VehicleResponse;
import com.daldalix.spsEditText.QrCodeActivity;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class MyVehicleFragment extends Fragment {

    PreferenceManager preferenceManager;
    RestCall call;
    Tools tools;
    /**
     * Extra key read from the scanner's result intent; a successful result without this key only
     * shows a rescan toast.
     */
    public static String ResultQrCode = "ResultQrCode";
    /**
     * Last scanned value; the result callback stores it before calling CheckQRcode, which reads it
     * from this field instead of a parameter.
     */
    String generate_number= "";

    @BindView(R.id.nodata)
    TextView Nodata;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;

    @BindView(R.id.Re_MyVehicle)
    RecyclerView Re_MyVehicle;

    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;

    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;

    @BindView(R.id.fab_add_vehicle)
    FloatingActionButton fab_add_vehicle;

    /**
     * Stays null until a list reply with at least one vehicle arrives, and both search watchers
     * skip filtering while it is null.
     */
    VehicleAdapter vehicleAdapter;

    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;

    @BindView(R.id.etSearch)
    EditText etSearch;

    @BindView(R.id.imgClose)
    ImageView imgClose;
    /**
     * Id returned by a successful checkQrCode reply and forwarded to AddEditVehicleActivity.
     */
    String qrcode_id="";
    /**
     * Shared by the QR check and delete replies; each reply overwrites whatever the previous one
     * left here.
     */
    CommonResponse commonResponse=null;

    @BindView(R.id.rel_root)
    RelativeLayout rel_root;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    FincasysDialog fincasysDialog;
    /**
     * Registered in onCreateView, before the fragment starts, and launched by the floating
     * button's click handler after permissions are granted.
     */
    ActivityResultLauncher<Intent> waitResultFor;

    public MyVehicleFragment() {
        // Required empty public constructor
    }

    /**
     * Setting empty text fires the search watchers, so the adapter filter resets to the full list
     * as well as clearing the field.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_my_vehicle, container, false);
        ButterKnife.bind(this, root);
        // Instance used only for the loading indicator that VehicleDelete shows and hides.
        tools = new Tools(getActivity());


        Re_MyVehicle.setLayoutManager(new LinearLayoutManager(getActivity()));

        preferenceManager = new PreferenceManager(requireActivity());
        // Every request in this fragment goes through this service, which is built from the base
        // URL, API key, user id and a password that Tools derives from the society id, user id and
        // mobile number. It has to exist before onResume calls initCode.
        call = RestClient.createService(RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        Re_MyVehicle.setLayoutManager(new LinearLayoutManager(getActivity()));


        Tools.displayImage(getContext(),imgIcon,preferenceManager.getNoDataIcon());
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_by_vehicle_number"));

        // Each text change passes the query, the no-data layout and the list to the adapter's
        // search so the adapter can filter and toggle those views itself.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (vehicleAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    vehicleAdapter.search(s, linLayNoData, Re_MyVehicle);
                }
                // The close icon hides only once the search text is empty.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        fab_add_vehicle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests camera and storage permissions, and the scanner opens only from
                // onGranted.
                Permissions.check(getContext(), new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(getContext(), QrCodeActivity.class);
                        waitResultFor.launch(intent);
                    }
                });
            }
        });

        waitResultFor = registerForActivityResult( new ActivityResultContracts.StartActivityForResult(),
                (ActivityResult result) -> {
                    // A cancelled scan or a result without data is ignored silently; only an OK
                    // result missing the QR extra produces the error toast.
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            if (data.hasExtra(ResultQrCode)) {
                                generate_number = data.getStringExtra(ResultQrCode);
                                CheckQRcode();
                            } else {
                                Tools.toast(getActivity(), "" + preferenceManager.getJSONKeyStringObject("scan_again_with_valid_QR_code"), VariableBag.ERROR);
                            }
                        }
                    }
                });

        return root;
    }

    /**
     * Reloading on every resume refreshes the list after returning from AddEditVehicleActivity,
     * where a vehicle may have been added or changed.
     */
    @Override
    public void onResume() {
        super.onResume();
        initCode();
    }

    /**
     * Sends the scanned value to the server. A reply with the success status opens
     * AddEditVehicleActivity carrying only qrcode_id, and any other status shows the server's
     * message.
     */
    private void CheckQRcode(){
        // Callbacks arrive on a new background thread, so each one posts its view work with
        // runOnUiThread.
        call.checkQrCode("checkQrCode",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        generate_number,
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // The network-failure toast appears only while the fragment is visible.
                if (isVisible()) {
                    requireActivity().runOnUiThread(() -> Tools.toast(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR));
                }
            }

            @Override
            public void onNext(Object o) {
                String s = (String) o;
                getActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Any failure while decrypting, parsing or reading a null status lands
                            // in the catch, which logs the error and toasts the exception message.
                            commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                qrcode_id=commonResponse.getQrcode_id();

                               Intent Editpage=new Intent(getActivity(), AddEditVehicleActivity.class);
                               Bundle bundle=new Bundle();
                                bundle.putString("qrcode_id",qrcode_id);
                                Editpage.putExtras(bundle);
                                getActivity().startActivity(Editpage);

                            } else {
                                Toast.makeText(getActivity(), "" + commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                            }

                        } catch (Exception e) {
                            Log.e("error", "checkQrCode: " + e.getMessage(), e);
                            Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                });
            }

        });
    }

    /**
     * Requests the vehicle list. Both the reply path and the error path hide the progress layout
     * and stop the swipe spinner, and replies that arrive while the fragment is not visible are
     * dropped.
     */
    final void initCode() {

        Tools.log("##",preferenceManager.getKeyValueString("userType"));
        call.getMyVehicleList("getMyVehicleList",
                        preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Tools.log("##",e.getMessage());
                            Tools.toast(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            Log.e("error", "onError: " + e.getMessage(), e);
                            // Only the message text and the loaders change here; the list and the
                            // empty layout keep whatever visibility they had before.
                            Nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            lin_ps_load.setVisibility(View.GONE);
                            swipeRefreshLayout.setRefreshing(false);
                        }
                    });
                }

            }

            @Override
            public void onNext(Object o) {
                String s = (String) o;
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // A decrypt or parse failure falls into the catch, which passes
                                // null so the empty state is shown instead of a stale list.
                                VehicleResponse response = new Gson().fromJson(GzipUtils.decrypt(s), VehicleResponse.class);
                                lin_ps_load.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                                vehicleRecyclerView(response);

                            } catch (Exception e) {
                                Log.e("error", "initCode: " + e.getMessage(), e);
                                lin_ps_load.setVisibility(View.GONE);
                                swipeRefreshLayout.setRefreshing(false);
                                vehicleRecyclerView(null);
                            }
                        }
                    });
                }

            }
        });
    }




    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Pull-to-refresh reruns the same list request; initCode stops the spinner on its reply or
        // error.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            initCode();
        });

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_by_vehicle_number"));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (vehicleAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    vehicleAdapter.search(s, linLayNoData, Re_MyVehicle);
                }
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Every scroll-state change, whether start, settle or idle, hides the keyboard so the list
        // can be scrolled without it covering rows.
        Re_MyVehicle.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });

        // Sets the empty-state message as soon as the view exists, before any list reply arrives.
        Nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
    }

    /**
     * Shows the list only when the response is non-null, its status matches the success code and
     * it holds at least one item. For example, a success reply with zero vehicles takes the else
     * branch: the empty layout is shown and the search bar is hidden.
     */
    private void vehicleRecyclerView(VehicleResponse response) {

        if (response != null && response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && response.getList().size() > 0) {
            Re_MyVehicle.setLayoutManager(new LinearLayoutManager(getActivity()));
            // A new adapter is built on every successful reply, so the filtering state of the
            // previous adapter is discarded.
            vehicleAdapter = new VehicleAdapter(getActivity(), response.getList());
            Re_MyVehicle.setAdapter(vehicleAdapter);

            linLayNoData.setVisibility(View.GONE);
            Re_MyVehicle.setVisibility(View.VISIBLE);
            relativeSearchCart.setVisibility(View.VISIBLE);

            // Clears the old query so the fresh full list isn't shown alongside text it was never
            // filtered by.
            etSearch.getText().clear();
            imgClose.setVisibility(View.GONE);
            Tools.hideSoftKeyboard(requireActivity());

            vehicleAdapter.SetUpInterface(new VehicleAdapter.VehicleClick() {
                @Override
                public void EditData(VehicleResponse.VehicleList vehicleList) {
                    Intent Editpage=new Intent(getActivity(), AddEditVehicleActivity.class);
                    Bundle bundle=new Bundle();
                    // Editing sends the item itself with an empty qrcode_id, whereas the scan path
                    // sends only a qrcode_id and no vehicleList.
                    bundle.putSerializable("vehicleList",vehicleList);
                    bundle.putString("qrcode_id","");
                    Editpage.putExtras(bundle);
                    getActivity().startActivity(Editpage);
                }

                @Override
                public void DeleteData(VehicleResponse.VehicleList vehicleList) {

                    fincasysDialog = new FincasysDialog(requireContext(), 4);
                    fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));

                    fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                    fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));

                    // With cancel disabled, the dialog closes only through its own buttons, and
                    // the delete request is sent only from the confirm button.
                    fincasysDialog.setCancelable(false);

                    fincasysDialog.setCancelClickListener(sweetAlertDialog -> sweetAlertDialog.dismiss());
                    fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismiss();
                        // The request carries both the vehicle id and its QR code id from the
                        // tapped row.
                        VehicleDelete(vehicleList.getVehicleId(), vehicleList.getQrcode_id());
                    });
                    fincasysDialog.show();
                }

                @Override
                public void ViewQRCode(VehicleResponse.VehicleList vehicleList) {
                    // The QR image and the vehicle photo open in the same ImageViewFragment
                    // dialog, with the same tag on the child fragment manager.
                    new ImageViewFragment(vehicleList.getVehicle_qr_code(),false).show(getChildFragmentManager(), "dialogPop");
                }

                @Override
                public void ViewVehiclePhoto(VehicleResponse.VehicleList vehicleList) {
                    new ImageViewFragment(vehicleList.getVehiclePhoto(),false).show(getChildFragmentManager(), "dialogPop");
                }
            });
        } else {
            linLayNoData.setVisibility(View.VISIBLE);
            Re_MyVehicle.setVisibility(View.GONE);
            relativeSearchCart.setVisibility(View.GONE);
            Nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        }
    }

    /**
     * Shows the loading indicator, then sends the delete request. Every reply or error handled
     * while the fragment is visible stops the indicator first. On success it toasts the server
     * message and reloads through initCode; otherwise the server message is shown as an error.
     */
    public void VehicleDelete(String vehicleId,String qrcodeId) {
        tools.showLoading();
        call.deleteVehicle("deleteVehicle",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                vehicleId,qrcodeId,
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tools.stopLoading();
                                    Tools.toast(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        String s = (String) o;
                        if (isVisible()) {
                            requireActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);
                                        tools.stopLoading();
                                        if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                            Tools.toast(getContext(),""+commonResponse.getMessage(),0);
                                            // The reload rebuilds the adapter, so deleting the
                                            // last vehicle leads to the empty layout through
                                            // vehicleRecyclerView.
                                            initCode();
                                        } else {
                                            Tools.toast(getContext(),""+commonResponse.getMessage(),VariableBag.ERROR);
                                        }

                                    } catch (Exception e) {
                                        // A decrypt or parse failure still stops the indicator
                                        // before the exception message is toasted, so the loader
                                        // does not stay on screen.
                                        tools.stopLoading();
                                        Toast.makeText(getActivity(), "" + e.getMessage(), Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                        }

                    }
                });
    }
}
