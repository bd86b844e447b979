/*
 * Shows the service providers of one category and sub-category, lets the user select several and
 * ask them for a call back, and opens a nearby-providers screen once a location settings check
 * passes. Loading waits for the first resume: onResume asks for location permission, and on either
 * answer initcode fetches the list. The reply then builds a new adapter, the slider and the
 * StaffSelectionListener, which feeds row selection back to toggleSelection. Selected adapter
 * positions become provider user ids in selectedIds, and requestCallBack sends those ids. Network
 * replies arrive off the main thread, so the shown subscribers post their view work with
 * runOnUiThread; location updates started in onResume are stopped in onPause.
 */
package com.daldalix.serviceProviderOld;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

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
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.ImageSliderInfiniteAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.fragment.AdvertismentDialogFragment;
import com.daldalix.loopingviewpager.LoopingViewPager;
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.networkResponce.ServiceProviderMoreDetailsResponse;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.serviceProvider.NearByServiceProviderActivity;
import com.daldalix.serviceProviderOld.adapter.ServiceProviderDetailAdapter;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import im.delight.android.location.SimpleLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class ServiceProviderDetailActivity extends AppCompatActivity {
    // Category id, sub-category id and title come from the launching intent's "catId",
    // "serProSubID" and "catName" extras, and each is null when its extra is absent. The two ids
    // go into both the provider list request and the nearby-providers intent.
    String serProID, serProSubID, serProName;

    @BindView(R.id.lin_ps_load)
    LinearLayout psBar;
    @BindView(R.id.tvTitle)
    FincasysTextView tvTitle;

    @BindView(R.id.ServiceProviderDetailActivityivSearch)
    ImageView ivSearch;
    @BindView(R.id.ServiceProviderDetailActivityetSearch)
    EditText etSearch;
    @BindView(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)
    RecyclerView recyclerServiceProvider;

    @BindView(R.id.ServiceProviderDetailActivityrelLayCallBack)
    RelativeLayout relLayCallBack;
    @BindView(R.id.ServiceProviderDetailActivityrelativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.ServiceProviderDetailActivityfabMap)
    FloatingActionButton fabMap;
    @BindView(R.id.relLayToolBar)
    RelativeLayout relLayToolBar;
    @BindView(R.id.ServiceProviderDetailActivitylin_root)
    LinearLayout linRoot;
    @BindView(R.id.ServiceProviderDetailActivitylinLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.ServiceProviderDetailActivitypullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.ServiceProviderDetailActivityimgIcon)
    ImageView imgIcon;
    @BindView(R.id.ServiceProviderDetailActivitytvNodataAvailable)
    TextView ServiceProviderDetailActivitytvNodataAvailable;
    @BindView(R.id.ServiceProviderDetailActivitytvTitle)
    TextView ServiceProviderDetailActivitytvTitle;
    @BindView(R.id.ServiceProviderDetailActivityimgClose)
    ImageView imgClose;
    @BindView(R.id.ServiceProviderDetailActivitybtnRequestForCall)
    Button ServiceProviderDetailActivitybtnRequestForCall;
    @BindView(R.id.viewPager)
    LoopingViewPager viewPager;
    @BindView(R.id.relLayViewpagerToolbar)
    RelativeLayout relLayViewpagerToolbar;
    @BindView(R.id.indicator)
    CustomShapePagerIndicator indicator;

    PreferenceManager preferenceManager;
    ServiceProviderDetailAdapter serviceProviderDetailAdapter;
    // Provider rows of the latest reply. Adapter positions held in selectedPosition are used as
    // indexes into this list, so it is replaced on every load together with the adapter.
    List<ServiceProviderDetailsResponse.LocalServiceProvider> localServiceProviders;
    Tools tools;
    // Adapter positions of the selected rows, refreshed from the adapter in toggleSelection and
    // when the call-back button is pressed.
    List<Integer> selectedPosition;
    // Maps a provider's user id to its name; requestCallBack turns the keys into the request's id
    // parameter through Tools.getIds.
    public HashMap<String, String> selectedIds;
    private SimpleLocation location;
    // Coordinates as strings from SimpleLocation, read at the start of each initcode call and sent
    // with the list request.
    private String longitude, latitude;
    // permissionAsk becomes true on the first permission answer, grant or denial, so the
    // permission check and first load run once per activity instance. locationGranted records a
    // grant so that later resumes restart location updates.
    boolean permissionAsk = false;
    boolean locationGranted = false;
    // Last advertisement dialog opened from the slider, kept so that a tap while it is visible
    // does not open a second one.
    AdvertismentDialogFragment advertismentDialogFragment;

    // Prepares views and state only. The list is requested from the permission callback in
    // onResume, so the loading layout shown below stays up until that answer and its reply arrive.
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_detail);
        ButterKnife.bind(this);


        tools = new Tools(this);
        preferenceManager = new PreferenceManager(ServiceProviderDetailActivity.this);
        serProID = getIntent().getStringExtra("catId");
        serProSubID = getIntent().getStringExtra("serProSubID");
        serProName = getIntent().getStringExtra("catName");
        selectedIds = new HashMap<>();
        location = new SimpleLocation(this);
        relLayToolBar.setVisibility(View.GONE);

        // The icon and texts come from stored preferences; the texts are looked up by key, so they
        // follow the language data held there.
        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());
        ServiceProviderDetailActivitytvTitle.setText(preferenceManager.getJSONKeyStringObject("request_for_callback"));
        tvTitle.setText(serProName);
        ServiceProviderDetailActivitytvNodataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        selectedPosition = new ArrayList<>();

        // Loading state: the list and search bar stay hidden until initcode's reply decides
        // between the list and the no-data layout.
        psBar.setVisibility(View.VISIBLE);
        relativeSearchCart.setVisibility(View.GONE);
        recyclerServiceProvider.setVisibility(View.GONE);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (imgClose != null) {
                    imgClose.setVisibility(View.VISIBLE);
                }
                // The adapter exists only after the first reply, so text typed before then filters
                // nothing. The adapter gets the no-data layout and the list so it can switch their
                // visibility to match the filtered result.
                if (serviceProviderDetailAdapter != null) {
                    serviceProviderDetailAdapter.search(charSequence, linLayNoData, recyclerServiceProvider);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

    }

    // Fetches the provider list for serProID and serProSubID with the stored city, state, country,
    // society, user and language, plus the current coordinates. It is called from both permission
    // answers in onResume and from pull-to-refresh, and each call rebuilds the list, slider and
    // adapter from scratch.
    public void initcode() {
        if (location != null) {
            longitude = String.valueOf(location.getLongitude());
            latitude = String.valueOf(location.getLatitude());
        }
        // The client is built on every call from the stored base URL, API key and user id. Its
        // password argument is derived by Tools.getCurrentPassword from the society id, user id
        // and stored mobile number.
        RestCall service = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The request is subscribed on the io scheduler and observed on a new thread, so neither
        // callback runs on the main thread and each one posts its view changes through
        // runOnUiThread.
        service.getServiceProviderDetail("getServiceProviderUser",
                preferenceManager.getKeyValueString("cityId"),
                preferenceManager.getKeyValueString("stateId"),
                preferenceManager.getKeyValueString("countryId"),
                serProID, serProSubID, preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(), latitude, longitude,
                preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {

                        // On a failed request, the loader is hidden and the call-back layout and
                        // an error text are shown in place of the list.
                        runOnUiThread(() -> {
                            psBar.setVisibility(View.GONE);
                            relLayCallBack.setVisibility(View.VISIBLE);
                            recyclerServiceProvider.setVisibility(View.GONE);
                            Tools.toast(ServiceProviderDetailActivity.this, getString(R.string.res_try_agin), VariableBag.ERROR);
                            ServiceProviderDetailActivitytvNodataAvailable.setVisibility(View.VISIBLE);
                            ServiceProviderDetailActivitytvNodataAvailable.setText(preferenceManager.getJSONKeyStringObject("sone_went_wrong"));
                        });
                    }

                    @Override
                    public void onNext(String response) {


                        runOnUiThread(() -> {
                            ServiceProviderDetailsResponse serviceProviderDetailsResponse;
                            Gson gson = new Gson();
                            // The body passes through GzipUtils.decrypt before Gson maps it. A
                            // null parse result takes the else branch below, which shows the same
                            // error screen as a network failure.
                            serviceProviderDetailsResponse = gson.fromJson(GzipUtils.decrypt(response), ServiceProviderDetailsResponse.class);


                            if (serviceProviderDetailsResponse != null) {
                                psBar.setVisibility(View.GONE);
                                // A reply with at least one provider shows the slider header,
                                // search bar and list. A null or empty list shows only the no-data
                                // layout and leaves localServiceProviders empty.
                                if (serviceProviderDetailsResponse.getLocalServiceProvider() != null
                                        && serviceProviderDetailsResponse.getLocalServiceProvider().size() > 0) {
                                    relLayViewpagerToolbar.setVisibility(View.VISIBLE);
                                    relativeSearchCart.setVisibility(View.VISIBLE);
                                    recyclerServiceProvider.setVisibility(View.VISIBLE);
                                    linLayNoData.setVisibility(View.GONE);
                                    localServiceProviders = new ArrayList<>();
                                    // localServiceProviders ends up as the reply's own list, which
                                    // toggleSelection and addSelectedAndRequestCall index with
                                    // adapter positions.
                                    localServiceProviders = serviceProviderDetailsResponse.getLocalServiceProvider();
                                } else {
                                    relLayViewpagerToolbar.setVisibility(View.GONE);
                                    relativeSearchCart.setVisibility(View.GONE);
                                    recyclerServiceProvider.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    localServiceProviders = new ArrayList<>();
                                }
                                LinearLayoutManager layoutManager = new LinearLayoutManager(ServiceProviderDetailActivity.this);
                                recyclerServiceProvider.setLayoutManager(layoutManager);

                                // Header visibility is settled in two steps: it is shown above
                                // only when providers exist, and hidden here when there is no
                                // slider, so it is visible only when both are present. With no
                                // providers but a non-empty slider, setSlider still fills the
                                // pager while the header stays hidden.
                                if (serviceProviderDetailsResponse.getSlider() != null
                                        && serviceProviderDetailsResponse.getSlider().size() > 0) {
                                    setSlider(serviceProviderDetailsResponse);
                                } else {
                                    relLayViewpagerToolbar.setVisibility(View.GONE);
                                }
                                // A new adapter replaces any previous one on every load, so
                                // selections held by the old adapter are no longer read.
                                serviceProviderDetailAdapter = new ServiceProviderDetailAdapter(ServiceProviderDetailActivity.this, serviceProviderDetailsResponse);
                                // The listener sends row selection back to toggleSelection and row
                                // taps to the provider detail screen.
                                serviceProviderDetailAdapter.setUpListner(new StaffSelectionListener(ServiceProviderDetailActivity.this));
                                recyclerServiceProvider.setAdapter(serviceProviderDetailAdapter);
                            } else {
                                psBar.setVisibility(View.GONE);
                                relLayCallBack.setVisibility(View.VISIBLE);
                                recyclerServiceProvider.setVisibility(View.GONE);
                                ServiceProviderDetailActivitytvNodataAvailable.setVisibility(View.VISIBLE);
                                ServiceProviderDetailActivitytvNodataAvailable.setText(preferenceManager.getJSONKeyStringObject("sone_went_wrong"));
                            }
                        });
                    }
                });
    }

    // Entry point for the shared location-settings completion listener.
    public static void handleLocationSettings(ServiceProviderDetailActivity activity, Task task) {
        activity.processLocationSettings(task);
    }

    // Handles the settings check started by EnableGPSAutoManually. On success it shows the loader
    // and opens the nearby-providers screen one second later on the main looper, where the loader
    // is stopped. If the settings need changing, the system resolution dialog starts with request
    // code 356. Other status codes, or a failure to start that dialog, end the flow with no
    // message.
    private void processLocationSettings(Task<LocationSettingsResponse> task) {
        try {
            // getResult is called for its exception: it throws ApiException when the check did not
            // pass, moving control to the catch block before the loader is shown.
            LocationSettingsResponse response = task.getResult(ApiException.class);

            tools.showLoading();

            final Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(this::openNearByServiceProviders, 1000);

        } catch (ApiException exception) {
            if (exception.getStatusCode() == LocationSettingsStatusCodes.RESOLUTION_REQUIRED) {
                try {
                    // The cast sits inside the try, so a RESOLUTION_REQUIRED exception of another
                    // type is caught as ClassCastException instead of crashing.
                    ResolvableApiException e = (ResolvableApiException) exception;
                    e.startResolutionForResult(ServiceProviderDetailActivity.this, 356);
                } catch (IntentSender.SendIntentException | ClassCastException ignore) {
                }
            }
        }
    }

    // Stops the loader shown in processLocationSettings, then opens the nearby screen with page 1
    // and the category ids.
    void openNearByServiceProviders() {
        tools.stopLoading();
        Intent intent = new Intent(ServiceProviderDetailActivity.this, NearByServiceProviderActivity.class);
        intent.putExtra("page", 1);
        intent.putExtra("id", serProID);
        // Concatenating with "" turns a missing sub-category id into the text "null" rather than a
        // null extra.
        intent.putExtra("subId", "" + serProSubID);
        startActivity(intent);
    }

    // Asks Play services whether the device settings satisfy a high-accuracy request with 5000 ms
    // intervals. The result goes to processLocationSettings through the listener added below.
    private void EnableGPSAutoManually() {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);

        LocationSettingsRequest.Builder settingRequest =
                new LocationSettingsRequest.Builder()
                        .addLocationRequest(locationRequest)
                        .setAlwaysShow(true);

        // This builder also requires BLE. The check is run with settingRequest.
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setNeedBle(true);

        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(settingRequest.build());
        result.addOnCompleteListener(task -> processLocationSettings(task));
    }

    // The map button first needs both location permissions. Only a grant goes on to the settings
    // check, and the nearby screen opens only after that check passes.
    @OnClick(R.id.ServiceProviderDetailActivityfabMap)
    public void fabMap() {
        Permissions.check(this/*context*/, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}
                , getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        EnableGPSAutoManually();
                    }
                });
    }

    @OnClick(R.id.ServiceProviderDetailActivityimgClose)
    public void imgClose() {
        imgClose.setVisibility(View.GONE);
        // Setting empty text fires the text watcher, which runs the adapter search again with an
        // empty query.
        etSearch.setText("");
    }

    // Reads the selection from the adapter; with no adapter yet, or nothing selected, only an
    // error toast appears. Otherwise a yes/no dialog must be confirmed before the selection is
    // turned into ids and the contact dialog opens.
    @OnClick(R.id.ServiceProviderDetailActivitybtnRequestForCall)
    public void ServiceProviderDetailActivitybtnRequestForCall() {
        selectedPosition = serviceProviderDetailAdapter != null ? serviceProviderDetailAdapter.getSelectedItems() : new ArrayList<>();
        if (selectedPosition.size() > 0) {
            final FincasysDialog dialog = new FincasysDialog(ServiceProviderDetailActivity.this, 0);
            dialog.setTitleText(preferenceManager.getJSONKeyStringObject("callback_to_service_provider"));
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
            dialog.setCancelable(false);
            dialog.setCancelClickListener(sDialog -> {

            });
            dialog.setConfirmClickListener(sDialog -> {
                addSelectedAndRequestCall(sDialog);

            });
            dialog.show();
        } else {
            Tools.toast(ServiceProviderDetailActivity.this, preferenceManager.getJSONKeyStringObject("please_select_service_callback"), VariableBag.ERROR);
        }
    }

    // Each selected position maps to a provider's user id. If an id is already present, the name
    // stored first is kept. selectedIds is cleared first, so only the current selection is sent.
    private void addSelectedAndRequestCall(FincasysDialog sDialog) {
        selectedIds.clear();
        for (int i = 0; i < selectedPosition.size(); i++) {
            if (!selectedIds.containsKey(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId())) {
                selectedIds.put(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId(), localServiceProviders.get(selectedPosition.get(i)).getServiceProviderName());
            }
        }
        sDialog.dismiss();
        requestCall();
    }

    // Collects the call-back details in a dialog, with the mobile field prefilled from the stored
    // "mobile" value and the country code taken from the picker. setCancelable(false) blocks back
    // presses and outside taps, so only the two buttons close it.
    public void requestCall() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The window background is made transparent so only the layout's own background shows.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_service_provider_callback);

        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView TvNumber = dialog.findViewById(R.id.TvCallBackNumber);
        EditText EtRequire = dialog.findViewById(R.id.EtRequirement);
        EditText edtmobile = dialog.findViewById(R.id.contactInfoFragmentEtMobileNo);
        CountryCodePicker countryCodePicker = dialog.findViewById(R.id.EditActivityCcp);
        FincasysButton btnOk = dialog.findViewById(R.id.btn_ok);
        FincasysButton btnCancel = dialog.findViewById(R.id.btn_cancel);
        TvNumber.setText(preferenceManager.getJSONKeyStringObject("call_back_mobile_number"));
        btnCancel.setText(preferenceManager.getJSONKeyStringObject("no"));
        btnOk.setText(preferenceManager.getJSONKeyStringObject("yes"));
        tv_title.setText(preferenceManager.getJSONKeyStringObject("callback_to_service_provider"));
        edtmobile.setText(preferenceManager.getKeyValueString("mobile"));
        EtRequire.setHint(preferenceManager.getJSONKeyStringObject("requirement"));
        btnCancel.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                dialog.dismiss();
            }
        });
        btnOk.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only emptiness is checked: a mobile of two spaces passes and is sent untrimmed,
                // while the requirement text is trimmed before sending.
                if (edtmobile.getText() != null && edtmobile.getText().toString().length() > 0) {
                    dialog.dismiss();
                   requestCallBack(edtmobile.getText().toString(), countryCodePicker.getSelectedCountryCodeWithPlus(), EtRequire.getText().toString().trim());
                    String CountryCode = countryCodePicker.getSelectedCountryCodeWithPlus();
                    String ContactNo = edtmobile.getText().toString();
                } else {
                    edtmobile.requestFocus();
                    edtmobile.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                }
            }
        });

        dialog.show();
    }

    // Sends every id in selectedIds.
    public void requestCallBack(String mobileNumber, String countryCode, String requirement) {
        // Shows the loader, then sends the "addCallRequest" action with the country code, mobile,
        // stored user name, requirement and the ids joined by Tools.getIds.
        // ProviderActionSubscriber hands the reply or error to the UI thread.
        tools.showLoading();
        RestCall service = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        service.requestForCall("addCallRequest",
                preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                countryCode, mobileNumber,
                preferenceManager.getUserName(),
                requirement,
                Tools.getIds(selectedIds), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new ProviderActionSubscriber(this));
    }

    // The first resume asks for location permission. A grant starts location updates before the
    // first load; a denial loads without starting them. Either answer attaches the pull-to-refresh
    // listener, so refresh does nothing until the first answer arrives. Later resumes only restart
    // updates when permission was granted, pairing with endUpdates in onPause.
    public void onResume() {
        super.onResume();
        if (!permissionAsk) {
            Permissions.check(this/*context*/, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}
                    , getString(R.string.location_per)/*rationale*/, null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            permissionAsk = true;
                            locationGranted = true;
                            if (location != null) {
                                location.beginUpdates();
                            }
                            initcode();
                            pullToRefresh.setOnRefreshListener(new ProviderListRefreshListener(ServiceProviderDetailActivity.this));
                        }

                        @Override
                        public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                            super.onDenied(context, deniedPermissions);
                            permissionAsk = true;
                            initcode();
                            pullToRefresh.setOnRefreshListener(new ProviderListRefreshListener(ServiceProviderDetailActivity.this));
                        }
                    });
        } else if (locationGranted && location != null) {
            location.beginUpdates();
        }
    }

    @Override
    public void onPause() {
        if (location != null) {
            location.endUpdates();
        }
        super.onPause();
    }

    @OnClick(R.id.iv_toolBarBack)
    public void iv_toolBarBack() {
        finish();
    }

    @OnClick(R.id.imgback)
    public void imgBack() {
        finish();
    }

    // Called from StaffSelectionListener when a row is selected. It toggles the row in the
    // adapter, copies the selected positions and adds the id and name of each one to selectedIds;
    // entries are only added here, never removed. Example: selecting rows 0 and 2 gives
    // selectedPosition [0, 2] and two ids, while deselecting row 2 gives [0] with both ids still
    // in the map until addSelectedAndRequestCall rebuilds it.
    void toggleSelection(int pos) {
        serviceProviderDetailAdapter.toggleSelection(pos);
        int count = serviceProviderDetailAdapter.getSelectedItemCount();
        selectedPosition = serviceProviderDetailAdapter.getSelectedItems();

        for (int i = 0; i < selectedPosition.size(); i++) {
            if (!selectedIds.containsKey(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId())) {
                selectedIds.put(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId(), localServiceProviders.get(selectedPosition.get(i)).getServiceProviderName());
            }
        }
        Tools.log("**** Selected - ", selectedPosition.toString());

        // When nothing is selected after the toggle, the adapter's selection state is reset in
        // full.
        if (count == 0) {
            serviceProviderDetailAdapter.clearSelections();
        }

    }

    // Fills the looping pager with the slider images and wires the dot indicator to it. The
    // indicator builds its dots through the two view factories below, follows scroll progress
    // reported by the pager and takes its dot count from the pager. Auto-scroll resumes after
    // setup, and a tap on a slide opens its advertisement dialog.
    public void setSlider(ServiceProviderDetailsResponse serviceProviderDetailsResponse) {
        if (serviceProviderDetailsResponse.getSlider() != null && serviceProviderDetailsResponse.getSlider().size() > 0) {
            ImageSliderInfiniteAdapter imageSliderAdapter = new ImageSliderInfiniteAdapter(ServiceProviderDetailActivity.this, serviceProviderDetailsResponse.getSlider(), true);
            viewPager.setAdapter(imageSliderAdapter);

            indicator.setHighlighterViewDelegate(this::createHighlighterView);
            indicator.setUnselectedViewDelegate(this::createUnselectedView);

            viewPager.setOnIndicatorProgress(this::onSliderPageScrolled);
            indicator.updateIndicatorCounts(viewPager.getIndicatorCount());

            viewPager.resumeAutoScroll();


            imageSliderAdapter.setUpInterface(new ImageSliderInfiniteAdapter.PagerClickInterface() {
                @Override
                public void click(int position, SliderResponse.Slider slider) {
                    showAdvertisement(position, slider);
                }
            });
        }


    }

    // Dot for the current page: 15 by 15 pixels with the selected circle drawable, sized with
    // FrameLayout params, while unselected dots use LinearLayout params.
    private View createHighlighterView(FrameLayout parent) {
        View shape = new View(ServiceProviderDetailActivity.this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(15, 15);
        shape.setLayoutParams(params);
        shape.setBackgroundResource(R.drawable.circle_selected);
        return shape;
    }

    private View createUnselectedView(LinearLayout parent) {
        View shape = new View(ServiceProviderDetailActivity.this);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(15, 15);
        shape.setLayoutParams(params);
        shape.setBackgroundResource(R.drawable.circle_unselected);
        return shape;
    }

    // Passes the page index and scroll fraction to the indicator so the highlighted dot follows a
    // swipe; the Unit return type only matches the Kotlin callback.
    Unit onSliderPageScrolled(Integer integer, Float aFloat) {
        indicator.onPageScrolled(integer, aFloat);
        return null;
    }

    // A null slider is ignored, and a tap while the previous advertisement dialog is still visible
    // does nothing, so dialogs do not stack.
    private void showAdvertisement(int position, SliderResponse.Slider slider) {
        if (slider != null) {
            if (advertismentDialogFragment != null && advertismentDialogFragment.isVisible()) {
                return;
            }

            advertismentDialogFragment = new AdvertismentDialogFragment(slider);
            advertismentDialogFragment.show(getSupportFragmentManager(), "");
        }
    }

    /** Pull-to-refresh of the provider list: reloads it, and ServiceProviderFragmentRunnable (id 1) stops the spinner 1500 ms later. */
    static class ProviderListRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        final ServiceProviderDetailActivity outer;

        ProviderListRefreshListener(ServiceProviderDetailActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onRefresh() {
            // Runs the whole load again, including reading fresh coordinates and replacing the
            // adapter.
            outer.initcode();
            new Handler(Looper.getMainLooper()).postDelayed(new ServiceProviderFragmentRunnable(this, 1), 1500);
        }
    }

    /**
     * The provider list subscriber: the reply goes to ServiceProviderSubscriberRunnable (id 1), the
     * error to ServiceProviderFragmentRunnable (id 2), both on the UI thread.
     */
    static class ProviderListSubscriber extends Subscriber<String> {
        final ServiceProviderDetailActivity outer;

        ProviderListSubscriber(ServiceProviderDetailActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            outer.runOnUiThread(new ServiceProviderFragmentRunnable(this, 2));
        }

        @Override
        public void onNext(String response) {
            outer.runOnUiThread(new ServiceProviderSubscriberRunnable(1, this, response));
        }

        /** Row events of the list this subscriber filled: the same handling as StaffSelectionListener. */
        static class ProviderRowListener extends StaffSelectionListener {
            /**
             * Binds to the activity that owns the subscriber, so row events reach that activity's
             * toggleSelection and start screens from it.
             */
            ProviderRowListener(ProviderListSubscriber callback) {
                super(callback.outer);
            }
        }
    }

    /**
     * Subscriber of a provider action: the reply (id 2) and the error (id 3) go to
     * ServiceProviderSubscriberRunnable on the UI thread.
     */
    static class ProviderActionSubscriber extends Subscriber<String> {
        final ServiceProviderDetailActivity outer;

        ProviderActionSubscriber(ServiceProviderDetailActivity outer) {
            this.outer = outer;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            // The Throwable itself is handed on with id 3, while the reply path passes the
            // response string with id 2.
            outer.runOnUiThread(new ServiceProviderSubscriberRunnable(3, this, e));
        }

        @Override
        public void onNext(String response) {
            outer.runOnUiThread(new ServiceProviderSubscriberRunnable(2, this, response));
        }
    }
}
