/*
 * Shows the local service providers near the user and lets them narrow the list by category,
 * sub-category, company name and radius, select providers, and send those providers one call-back
 * request. onCreate fetches the data the filter sheet is built from and, once location permission
 * is granted, calls initCode, which sends the coordinates and the filter to the server.
 * ServiceProviderListSubscriber and its UI-thread runnable then fill the adapter and
 * localServiceProviders. Row selections pass through toggleSelection into selectedIds, and the
 * call button leads through a confirm dialog and a mobile-number form to requestCallBack. The four
 * filter fields are shared state that swipe refresh, the back arrow and the filter sheet read or
 * reset.
 */
package com.daldalix.serviceProvider;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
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
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.CommonStatusCodes;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.SettingsClient;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ServiceProviderDetailsResponse;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.serviceProvider.adapter.ServiceProviderDetailAdapter;
import com.daldalix.serviceProvider.fragment.FilterServiceProviderFragment;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import im.delight.android.location.SimpleLocation;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("CustomSplashScreen")
public class ServiceProviderDetailActivity extends AppCompatActivity {


    @BindView(R.id.ServiceProviderDetailActivityetSearch)
    EditText etSearch;
    @BindView(R.id.ServiceProviderDetailActivityivSearch)
    ImageView ivSearch;
    @BindView(R.id.ServiceProviderDetailActivityimgClose)
    ImageView imgClose;
    @BindView(R.id.ServiceProviderDetailActivitytvTitle)
    TextView ServiceProviderDetailActivitytvTitle;
    @BindView(R.id.lin_ps_load)
    LinearLayout psBar;
    @BindView(R.id.ServiceProviderDetailActivitylinLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.ServiceProviderDetailActivitylin_root)
    LinearLayout linRoot;
    @BindView(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)
    RecyclerView recyclerServiceProvider;

    @BindView(R.id.ServiceProviderDetailActivitybtnRequestForCall)
    Button ServiceProviderDetailActivitybtnRequestForCall;
    @BindView(R.id.ServiceProviderDetailActivityrelLayCallBack)
    RelativeLayout relLayCallBack;
    @BindView(R.id.ServiceProviderDetailActivitypullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.ServiceProviderDetailActivityfabMap)
    FloatingActionButton fabMap;
    @BindView(R.id.ServiceProviderDetailActivitytvNodataAvailable)
    TextView ServiceProviderDetailActivitytvNodataAvailable;
    @BindView(R.id.ServiceProviderDetailActivityrelativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;
    @BindView(R.id.ServiceProviderDetailActivityimgIcon)
    ImageView imgIcon;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    /**
     * Cleared by getFilteredDataWithRadius as soon as a provider passes the radius check; nothing
     * in this class sets it back to true.
     */
    boolean noData = true;
    Tools tools;

    PreferenceManager preferenceManager;
    /**
     * Data for the filter sheet, stored only when the fetch returns status 200 with a non-empty
     * list; it stays null until then.
     */
    ServiceProviderResponse serviceProviderResponse;
    /**
     * Created on the first successful list load; methods that call it directly, such as the call
     * button handler, depend on that load having happened.
     */
    ServiceProviderDetailAdapter serviceProviderDetailAdapter;
    /**
     * Adapter positions of the selected rows; they index localServiceProviders, so both must
     * describe the same list in the same order.
     */
    List<Integer> selectedPosition;
    /**
     * Provider list after any radius filter, in the order the adapter shows it.
     */
    List<ServiceProviderDetailsResponse.LocalServiceProvider> localServiceProviders;
    /**
     * Maps provider user id to provider name; Tools.getIds turns it into the ids sent with the
     * call request, and the keys keep a provider from being listed twice.
     */
    public HashMap<String, String> selectedIds;

    String serProID;
    String serProSubID;

    /**
     * The current filter. "0" for category or sub-category and an empty company name or radius
     * mean no filter; these are the same values onCreate and removeFilter pass to initCode.
     */
    String selectedCatID = "0";
    String selectedSubCatID = "0";
    String radiusSet = "";
    String companyName = "";
    /**
     * Last coordinates as text, refreshed from location at the start of each initCode.
     */
    String latitude;
    String longitude;
    private SimpleLocation location;
    /**
     * Set only in the onCreate permission callback; onResume uses it to decide whether to restart
     * updates.
     */
    boolean locationGranted = false;
    /**
     * True after the filter sheet applies a filter; while it is set, the back arrow clears the
     * filter instead of closing the screen.
     */
    boolean isAppliedFilter = false;

    /**
     * Checks the device location settings against a high-accuracy request every 5 s (5 * 1000 =
     * 5000 ms); BLE is not required. If the settings pass, it opens the nearby screen. If they need
     * a change, it shows the system resolution dialog with request code 356. Any other status code
     * is ignored.
     */
    private void EnableGPSAutoManually() {
        LocationRequest mLocationRequest = LocationRequest.create();
        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        long UPDATE_INTERVAL = 5 * 1000;
        mLocationRequest.setInterval(UPDATE_INTERVAL);
        long FASTEST_INTERVAL = 5 * 1000;
        mLocationRequest.setFastestInterval(FASTEST_INTERVAL);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest).setAlwaysShow(true);
        LocationSettingsRequest.Builder builder2 = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        builder2.setNeedBle(true);
        SettingsClient client = LocationServices.getSettingsClient(this);
        client.checkLocationSettings(builder.build()).addOnCompleteListener(task -> {
            try {
                // getResult throws ApiException when the settings check fails, which sends that
                // case to the catch block below.
                task.getResult(ApiException.class);
                // The loader shown here is stopped by openNearByServiceProviders, which runs 1000
                // ms later on the main looper.
                tools.showLoading();
                new Handler(Looper.getMainLooper()).postDelayed(() -> {
                    openNearByServiceProviders();
                }, 1000);
            } catch (ApiException e) {
                switch (e.getStatusCode()) {
                    case CommonStatusCodes.RESOLUTION_REQUIRED:
                        try {
                            // The cast fails if the exception offers no resolution; that failure
                            // and a failed send are both swallowed, so the screen stays as it was.
                            ResolvableApiException resolvable = (ResolvableApiException) e;
                            // The user's answer comes back through the activity result with
                            // request code 356.
                            resolvable.startResolutionForResult(ServiceProviderDetailActivity.this, 356);
                        } catch (IntentSender.SendIntentException | ClassCastException ex) {
                            // ignore
                        }
                        break;
                }
            }
        });
    }

    /**
     * Fetches the data the filter sheet is built from. It runs from onCreate, and again from
     * onFilterClick when no usable copy is cached; the result is only stored, so the sheet opens
     * on a later tap.
     */
    private void getServiceProviderCategory() {
        // Each request in this class builds its client from the stored base URL, API key and user
        // id, plus a password that Tools.getCurrentPassword derives from the society id, the user
        // id and the stored mobile number.
        RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                        Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)))
                .getLocalServiceProviders("getLocalServiceProviders", preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {

                    @Override
                    public final void onNext(Object responseBody) {
                        String json = (String) responseBody;
                        try {
                            ServiceProviderResponse serviceProviderResponse = new Gson().fromJson(GzipUtils.decrypt(json), ServiceProviderResponse.class);
                            // A non-200 status or an empty list leaves the previous value in
                            // place, so onFilterClick keeps fetching instead of opening an empty
                            // sheet.
                            if (serviceProviderResponse.getStatus().equalsIgnoreCase("200") && serviceProviderResponse.getLocalServiceProvider() != null && !serviceProviderResponse.getLocalServiceProvider().isEmpty()) {
                                ServiceProviderDetailActivity.this.serviceProviderResponse = serviceProviderResponse;
                            }

                        } catch (Exception e) {
                            // A decrypt or parse failure is wrapped and rethrown from onNext on
                            // the observer thread.
                            throw new RuntimeException(e);
                        }

                    }

                    @Override
                    public final void onCompleted() {

                    }

                    // Network errors are not reported; serviceProviderResponse just keeps its
                    // previous value.
                    @Override
                    public final void onError(Throwable e) {

                    }
                });
    }

    /**
     * Order matters here: ButterKnife.bind must run before any bound view is used, and tools and
     * preferenceManager must exist before getServiceProviderCategory reads the stored credentials.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_provider_detail);
        ButterKnife.bind(this);
        tools = new Tools(this);
        preferenceManager = new PreferenceManager(this);
        getServiceProviderCategory();

        // Created before any row can be selected, because toggleSelection writes into it.
        selectedIds = new HashMap();
        location = new SimpleLocation(this);
        // This only opens the system settings; the list still loads once permission is granted,
        // using whatever coordinates location reports.
        if (!location.hasLocationEnabled()) {
            // ask the user to enable location access
            SimpleLocation.openSettings(this);
        }
        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());
        ServiceProviderDetailActivitytvTitle.setText(preferenceManager.getJSONKeyStringObject("request_for_callback"));
        ServiceProviderDetailActivitytvNodataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));

        selectedPosition = new ArrayList<>();
        // The screen starts on the loader, and the list becomes visible only after the first
        // response is handled.
        psBar.setVisibility(View.VISIBLE);
        relativeSearchCart.setVisibility(View.VISIBLE);
        recyclerServiceProvider.setVisibility(View.GONE);
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
                // The clear icon is shown only here; imgClose hides it again.
                if (arg0.toString().length() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                }
                // Typing before the first load changes nothing, because the adapter does not exist
                // yet.
                if (serviceProviderDetailAdapter != null) {
                    serviceProviderDetailAdapter.search(arg0, linLayNoData, recyclerServiceProvider);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });

        // Because it is set after ButterKnife.bind, this replaces the click listener bound there
        // for the same view, so the back arrow runs onBackArrowClick.
        imgBackArrow.setOnClickListener(this::onBackArrowClick);
        imgFilter.setOnClickListener(this::onFilterClick);
        // The first list load and the swipe-refresh listener are both set up only after location
        // permission is granted; without it the screen stays on the loader.
        Permissions.check(this/*context*/, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, null/*rationale*/, null/*options*/, new PermissionHandler() {
            @Override
            public void onGranted() {
                locationGranted = true;
                if (location != null) {
                    location.beginUpdates();
                }
                initCode("0", "0", "", "");
                // The lambda reads the fields at the moment the user swipes, so a refresh reuses
                // whatever filter is active then.
                pullToRefresh.setOnRefreshListener(() -> initCode(selectedCatID, selectedSubCatID, companyName, radiusSet));
            }

        });
    }

    /**
     * With a filter active, the first back press resets the four filter fields and the icon tint
     * and reloads the unfiltered list, inside the permission callback. Only a press with no filter
     * active closes the screen.
     */
    private void onBackArrowClick(View view) {
        if (isAppliedFilter) {
            Permissions.check(this/*context*/, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, null/*rationale*/, null/*options*/, new PermissionHandler() {
                @Override
                public void onGranted() {
                    if (location != null) {
                        location.beginUpdates();
                    }
                    selectedCatID = "0";
                    selectedSubCatID = "0";
                    companyName = "";
                    radiusSet = "";
                    imgFilter.setColorFilter(ContextCompat.getColor(ServiceProviderDetailActivity.this, R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
                    initCode("0", "0", "", "");
                    // The listener is installed again with the same field-reading lambda, now that
                    // the fields are reset.
                    pullToRefresh.setOnRefreshListener(() -> initCode(selectedCatID, selectedSubCatID, companyName, radiusSet));
                    isAppliedFilter = false;
                }

            });

        } else {
            finish();
        }
    }

    /**
     * Opens the filter sheet only from a cached response with status 200 and at least one entry;
     * otherwise it starts a new fetch, and the user must tap again after it arrives.
     */
    private void onFilterClick(View view) {
        if (serviceProviderResponse != null && serviceProviderResponse.getStatus().equalsIgnoreCase("200") && serviceProviderResponse.getLocalServiceProvider().size() > 0) {
            openFilter(serviceProviderResponse);
        } else {
            getServiceProviderCategory();
        }
    }

    /**
     * Called from ServiceProviderRowClickListener.onSelect. It toggles the row in the adapter and
     * then copies the provider at each selected position into selectedIds; for example, selecting
     * rows 0 and 2 adds the user ids of localServiceProviders entries 0 and 2. Ids are only added
     * here and are not removed on deselect; addSelectedAndRequestCall rebuilds the map before the
     * request is sent.
     */
    final void toggleSelection(ServiceProviderDetailAdapter.selectStaffViewHolder holder, int position) {
        serviceProviderDetailAdapter.toggleSelection(holder, position);
        int itemCount = serviceProviderDetailAdapter.getSelectedItemCount();
        selectedPosition = serviceProviderDetailAdapter.getSelectedItems();

        for (int i = 0; i < selectedPosition.size(); i++) {
            if (!selectedIds.containsKey(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId())) {
                selectedIds.put(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId(), localServiceProviders.get(selectedPosition.get(i)).getServiceProviderName());
            }
        }

        Tools.log("**** Selected - ", selectedPosition.toString());
        if (itemCount == 0) serviceProviderDetailAdapter.clearSelections();
    }

    // The delayed open after the location check, as NearByServiceProviderRunnable runs it.
    static void openNearByAfterLocationCheck(ServiceProviderDetailActivity activity) {
        activity.openNearByServiceProviders();
    }

    // opens the nearByServiceProvider activity
    void openNearByServiceProviders() {
        // Stops the loader that EnableGPSAutoManually showed before the delayed call.
        tools.stopLoading();
        Intent intent = new Intent(this, NearByServiceProviderActivity.class);
        // The nearby screen receives page 1 plus the current serProID and serProSubID; the sub id
        // is passed as a String.
        intent.putExtra("page", 1);
        intent.putExtra("id", serProID);
        intent.putExtra("subId", "" + serProSubID);
        startActivity(intent);
    }

    /**
     * Needs at least one selected row; with none selected it only shows a toast. Confirming the
     * first dialog leads to addSelectedAndRequestCall and then to the contact form.
     */
    @OnClick(R.id.ServiceProviderDetailActivitybtnRequestForCall)
    public void ServiceProviderDetailActivitybtnRequestForCall() {
        selectedPosition = serviceProviderDetailAdapter.getSelectedItems();

        if (selectedPosition.size() > 0) {
            FincasysDialog sweetAlertDialog = new FincasysDialog(this, 0);
            sweetAlertDialog.setTitleText(preferenceManager.getJSONKeyStringObject("callback_to_service_provider"));
            sweetAlertDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
            sweetAlertDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
            // The dialog is not cancelable, so the user can leave it only through the yes or no
            // button.
            sweetAlertDialog.setCancelable(false);
            sweetAlertDialog.setCancelClickListener(sweetAlertDialog1 -> {
                sweetAlertDialog1.dismiss();
            });
            sweetAlertDialog.setConfirmClickListener(sweetAlertDialog1 -> addSelectedAndRequestCall(sweetAlertDialog1));
            sweetAlertDialog.show();
        } else {
            Tools.toast(this,
                    preferenceManager.getJSONKeyStringObject("please_select_service_callback"), VariableBag.ERROR);
        }
    }

    // The call-back confirm button, as NearByServiceProviderListener forwards it.
    static void onRequestCallConfirmed(ServiceProviderDetailActivity activity, FincasysDialog sweetAlertDialog) {
        activity.addSelectedAndRequestCall(sweetAlertDialog);
    }

    /**
     * Rebuilds selectedIds from scratch using the current selectedPosition, which drops the ids of
     * rows deselected since toggleSelection added them. It then closes the confirm dialog and
     * opens the contact form.
     */
    private void addSelectedAndRequestCall(FincasysDialog sweetAlertDialog) {

        selectedIds.clear();
        for (int i = 0; i < selectedPosition.size(); i++) {
            if (!selectedIds.containsKey(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId())) {
                selectedIds.put(localServiceProviders.get(selectedPosition.get(i)).getServiceProviderUserId(), localServiceProviders.get(selectedPosition.get(i)).getServiceProviderName());
            }
        }
        sweetAlertDialog.dismiss();
        requestCall();
    }

    /**
     * Asks for location permission, with a rationale string, before running the settings check
     * that leads to the nearby screen.
     */
    @OnClick(R.id.ServiceProviderDetailActivityfabMap)
    public void fabMap() {
        Permissions.check(this/*context*/, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per)/*rationale*/, null/*options*/, new PermissionHandler() {
            @Override
            public void onGranted() {
                EnableGPSAutoManually();
            }
        });
    }

    /**
     * Keeps the providers whose distance lies within the radius. Only the digits of the radius are
     * kept, so "10 km" gives 10, and text without digits makes Integer.parseInt throw
     * NumberFormatException. A distance such as "3.5 km" is parsed to 3.5 once " km" is removed,
     * and it is kept for radius 10; the check is inclusive, so "10 km" is kept too. Providers with
     * a null or empty distance are left out.
     */
    public List<ServiceProviderDetailsResponse.LocalServiceProvider> getFilteredDataWithRadius(List<ServiceProviderDetailsResponse.LocalServiceProvider> currentServiceProviders, String uptoRadius) {
        List<ServiceProviderDetailsResponse.LocalServiceProvider> result = new ArrayList<>();
        boolean isRadius = uptoRadius != null && uptoRadius.length() > 0;
        int upToMax = 0;
        if (isRadius) {
            String numericChar = uptoRadius.replaceAll("\\D+", "");
            upToMax = Integer.parseInt(numericChar);
        }
        for (int i = 0; i < currentServiceProviders.size(); i++) {
            if (isRadius) {
                if (currentServiceProviders.get(i).getDistance() != null && currentServiceProviders.get(i).getDistance().length() > 0) {
                    String distance = currentServiceProviders.get(i).getDistance().trim().toLowerCase();
                    double dist = 0;
                    // Lowercasing first lets "KM" match as well.
                    boolean isKM = distance.contains("km");
                    if (isKM) {
                        distance = distance.replaceAll(" km", "");
                        dist = Double.parseDouble(distance);
                    }

                    if (dist <= upToMax) {
                        result.add(currentServiceProviders.get(i));
                        noData = false;
                    }
                }
            } else {
                noData = false;
            }

        }
        return result;
    }

    /**
     * The filter sheet and the list runnable also call this to reset the search before new data
     * arrives; setting empty text runs the TextWatcher, so the adapter search resets too.
     */
    @OnClick(R.id.ServiceProviderDetailActivityimgClose)
    public void imgClose() {
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(this, etSearch);
    }

    @OnClick(R.id.imgBackArrow)
    public void BackPress() {
        finish();
    }


    /**
     * Builds the contact form shown after the confirm dialog: a title-less, non-cancelable dialog
     * on a transparent background, pre-filled with the stored mobile number, with texts taken from
     * localized preference keys.
     */
    public void requestCall() {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_service_provider_callback);
        TextView tv_title = dialog.findViewById(R.id.tv_title);
        TextView TvCallBackNumber = dialog.findViewById(R.id.TvCallBackNumber);
        EditText EtRequirement = dialog.findViewById(R.id.EtRequirement);
        CountryCodePicker EditActivityCcp = dialog.findViewById(R.id.EditActivityCcp);
        EditText contactInfoFragmentEtMobileNo = dialog.findViewById(R.id.contactInfoFragmentEtMobileNo);
        FincasysButton btn_ok = dialog.findViewById(R.id.btn_ok);
        FincasysButton btn_cancel = dialog.findViewById(R.id.btn_cancel);
        TvCallBackNumber.setText(preferenceManager.getJSONKeyStringObject("call_back_mobile_number"));
        btn_cancel.setText(preferenceManager.getJSONKeyStringObject("no"));
        btn_ok.setText(preferenceManager.getJSONKeyStringObject("yes"));
        tv_title.setText(preferenceManager.getJSONKeyStringObject("callback_to_service_provider"));
        contactInfoFragmentEtMobileNo.setText(preferenceManager.getKeyValueString("mobile"));
        EtRequirement.setHint(preferenceManager.getJSONKeyStringObject("requirement"));
        // if decline button is clicked, close the custom dialog
        btn_cancel.setOnClickListener(new CallbackFormCancelListener(dialog));

        btn_ok.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Only an empty mobile field is rejected. Otherwise the dialog closes before
                // requestCallBack shows the loader.
                if (contactInfoFragmentEtMobileNo.getText() != null && contactInfoFragmentEtMobileNo.getText().toString().length() > 0) {
                    dialog.dismiss();
                    // The country code comes from the picker with a leading plus; the requirement
                    // text is trimmed and may be empty.
                    requestCallBack(contactInfoFragmentEtMobileNo.getText().toString(), EditActivityCcp.getSelectedCountryCodeWithPlus(), EtRequirement.getText().toString().trim());
                } else {
                    contactInfoFragmentEtMobileNo.requestFocus();
                    contactInfoFragmentEtMobileNo.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                }
            }
        });
        dialog.show();
    }

    /**
     * Sends one call request that names every provider in selectedIds. A response body and an
     * error are both handed to a UI-thread runnable built with this activity, as case 5 and case
     * 4; onCompleted stops the loader shown at the start.
     */
    public void requestCallBack(String yourMobile, String code, String description) {
        tools.showLoading();
        RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                        Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)))
                .requestForCall("addCallRequest", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        code, yourMobile, preferenceManager.getUserName(),
                        description, Tools.getIds(selectedIds), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {

                    @Override
                    public final void onNext(Object responseBody) {
                        String json = (String) responseBody;
                        runOnUiThread(new NearByServiceProviderActivity$2$$ExternalSyntheticLambda0(ServiceProviderDetailActivity.this, json, 5));
                    }

                    @Override
                    public final void onCompleted() {
                        tools.stopLoading();
                    }

                    @Override
                    public final void onError(Throwable e) {
                        runOnUiThread(new NearByServiceProviderActivity$2$$ExternalSyntheticLambda0(ServiceProviderDetailActivity.this, e, 4));
                    }
                });
    }

    /**
     * Location updates stop on pause. onResume starts them again once permission was granted.
     */
    @Override
    public void onPause() {
        if (location != null) {
            location.endUpdates();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (locationGranted && location != null) {
            location.beginUpdates();
        }
    }
    /**
     * The sheet is created with the current filter values. Its filter callback stores the four
     * values, tints the icon, shows the loader, clears the search and reloads; removeFilter
     * restores the defaults and reloads. Both callbacks dismiss the sheet and set isAppliedFilter,
     * which decides what the back arrow does.
     */
    public void openFilter(ServiceProviderResponse serviceProviderResponse) {
        FilterServiceProviderFragment filterServiceProviderFragment = new FilterServiceProviderFragment(serviceProviderResponse, selectedCatID, selectedSubCatID, companyName);
        filterServiceProviderFragment.show(getSupportFragmentManager(), "dialogFilter");
        filterServiceProviderFragment.setup(new FilterServiceProviderFragment.FilterInterface() {
            @Override
            public void filter(String selectedCatID, String selectedSubCatID, String companyName, String radiusSet) {
                ServiceProviderDetailActivity.this.selectedCatID = selectedCatID;
                ServiceProviderDetailActivity.this.selectedSubCatID = selectedSubCatID;
                ServiceProviderDetailActivity.this.companyName = companyName;
                ServiceProviderDetailActivity.this.radiusSet = radiusSet;
                imgFilter.setColorFilter(ContextCompat.getColor(ServiceProviderDetailActivity.this,R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);

                if (location == null) {
                    Permissions.check(ServiceProviderDetailActivity.this/*context*/, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per)/*rationale*/, null/*options*/, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            ServiceProviderDetailActivity.super.onResume();
                        }
                    });
                }
                // Loader state before the reload; the list runnable changes these views again when
                // the response is handled.
                psBar.setVisibility(View.VISIBLE);
                relLayCallBack.setVisibility(View.GONE);
                recyclerServiceProvider.setVisibility(View.GONE);
                linLayNoData.setVisibility(View.GONE);
                ServiceProviderDetailActivity.this.imgClose();
                // Passes the new values; the swipe-refresh lambda reads the same fields, so later
                // refreshes keep this filter.
                initCode(selectedCatID, selectedSubCatID, companyName, radiusSet);
                filterServiceProviderFragment.dismiss();
                isAppliedFilter = true;
            }

            @Override
            public void removeFilter() {
                ServiceProviderDetailActivity.this.selectedCatID = "0";
                ServiceProviderDetailActivity.this.selectedSubCatID = "0";
                ServiceProviderDetailActivity.this.companyName = "";
                ServiceProviderDetailActivity.this.radiusSet = "";
                imgFilter.setColorFilter(ContextCompat.getColor(ServiceProviderDetailActivity.this,R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);

                // Unlike filter, this path does not switch to the loader view before reloading.
                initCode("0", "0", "", "");
                filterServiceProviderFragment.dismiss();
                isAppliedFilter = false;
            }
        });

    }

    /**
     * Requests the provider list for the given filter and the current coordinates. The radius is
     * not sent to the server; ServiceProviderListSubscriber carries it to the runnable that
     * filters the result on the device. When location is null, the previous latitude and longitude
     * strings are reused.
     */
    public void initCode(String selectedCatID, String selectedSubCatID, String companyName, String uptoRadius) {
        if (location != null) {
            latitude = "" + location.getLatitude();
            longitude = "" + location.getLongitude();
        }

        // Results are observed on a new thread, and the subscriber moves them to the UI thread
        // with runOnUiThread.
        RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                        Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)))
                .getServiceProviderUserNew("getServiceProviderUserNew", preferenceManager.getSocietyId(), preferenceManager.getLanguageId(),
                        companyName, preferenceManager.getRegisteredUserId(),
                        latitude, longitude, selectedCatID, selectedSubCatID)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new ServiceProviderListSubscriber(this, uptoRadius));
    }
}
