/*
 * Runs a profile-completion form where the user picks a business type from a server-supplied
 * category list, enters a designation and an address, and can attach map coordinates. onCreate
 * binds the views, builds the REST service, and calls setData to fill the form from the stored
 * LoginResponse. It then calls getProfessionCat, which reveals the form and wires the
 * business-type dialog (shoeDialogBCat) once categories arrive. The submit listener validates the
 * fields and calls callApi, which saves the values into preferences on a "200" status and moves on
 * to the dashboard. Coordinates come from SelectPlaceActivity through waitResultForPlace into
 * onActivityResultForPlace, which sets the same strLat/strlang/latLong state that setData can set.
 */
package com.daldalix.addMoreSociety;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.google.android.gms.tasks.Task;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.DashBoardActivity;
import com.daldalix.adapter.SpinAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.LoginResponse;
import com.daldalix.networkResponce.ProfessionCategoryResponse;
import com.daldalix.placePicker.SelectPlaceActivity;
import com.daldalix.selectsociety.LocationHelper;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Screen state lives in plain fields shared by the click listeners, the dialog, the picker
 * callback and both network subscribers, all of which run on the main thread.
 */
public class AddMoreProfileSetupScreenActivity extends AppCompatActivity {
    @BindView(R.id.toolBar)
    @SuppressLint({"NonConstantResourceId"})
    Toolbar toolBar;
    @BindView(R.id.tv_b_type)
    FincasysTextView tvBType;
    @BindView(R.id.tv_btype_value)
    @SuppressLint({"NonConstantResourceId"})
    FincasysTextView tv_btype_value;
    @BindView(R.id.et_other_b_type)
    @SuppressLint({"NonConstantResourceId"})
    EditText et_other_b_type;
    @BindView(R.id.et_designation)
    @SuppressLint({"NonConstantResourceId"})
    FincasysEditText etDesignation;
    @BindView(R.id.et_address)
    @SuppressLint({"NonConstantResourceId"})
    FincasysEditText etAddress;
    @BindView(R.id.iv_map)
    @SuppressLint({"NonConstantResourceId"})
    ImageView ivMap;
    @BindView(R.id.iv_add)
    @SuppressLint({"NonConstantResourceId"})
    ImageView ivAdd;
    @BindView(R.id.lin_add_marker)
    @SuppressLint({"NonConstantResourceId"})
    LinearLayout linAddMarker;
    @BindView(R.id.tv_add_marker)
    @SuppressLint({"NonConstantResourceId"})
    FincasysTextView tvAddMarker;
    @BindView(R.id.lyt_lat_long)
    LinearLayout lyt_lat_long;

    @BindView(R.id.tv_submit)
    @SuppressLint({"NonConstantResourceId"})
    FincasysTextView tv_submit;
    @BindView(R.id.ps_bar)
    @SuppressLint({"NonConstantResourceId"})
    ProgressBar ps_bar;
    @BindView(R.id.lin_data)
    @SuppressLint({"NonConstantResourceId"})
    LinearLayout lin_data;
    @BindView(R.id.tv_lat_long)
    @SuppressLint({"NonConstantResourceId"})
    FincasysTextView tvLatLong;
    @BindView(R.id.lin_lat_long)
    @SuppressLint({"NonConstantResourceId"})
    LinearLayout linLatLong;
    /**
     * Supplies the base URL, the API key and the localized label strings fetched by key through
     * getJSONKeyStringObject.
     */
    AddMorePreferenceManager addMorePreferenceManager;
    PreferenceManager preferenceManager;
    /**
     * strBType is "0" until a business type is chosen, and becomes "other" when the free-text
     * field is in use; submit refuses "0". strLat and strlang default to "0" and are sent as they
     * stand when no location was picked.
     */
    String TempBTypeId, strBType = "0", strLat = "0", strlang = "0";
    RestCall call;
    LoginResponse loginResponse;
    ProfessionCategoryResponse professionCategoryResponseOrignal;
    /**
     * Set to true only when coordinates come from the stored login data or from the place picker;
     * submit checks it only when the marker is required.
     */
    boolean latLong = false;
    /**
     * Temp fields hold the row last tapped in the business-type dialog. They are copied into
     * strBType only when OK is pressed, so tapping a row and then cancelling changes nothing. "0"
     * in TempBTypeName means no row has been tapped yet.
     */
    int TempBTypePosition = -1;
    String TempBTypeName = "0";
    Tools tools;
    ActivityResultLauncher<Intent> waitResultForPlace;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_setup_screen);
        ButterKnife.bind(this);
        addMorePreferenceManager = new AddMorePreferenceManager(this);
        preferenceManager = new PreferenceManager(AddMoreProfileSetupScreenActivity.this);

        // The service carries the stored base URL, the API key, the registered user id, and a
        // credential that Tools derives from the society id, the user id and the stored mobile
        // number. Every request on this screen goes through this instance.
        call = RestClient.createService(RestCall.class, addMorePreferenceManager.getBaseUrl(), addMorePreferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));


        setSupportActionBar(toolBar);
        //noinspection ConstantConditions
        getSupportActionBar().setTitle(addMorePreferenceManager.getJSONKeyStringObject("profile_completeness"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // May be null when no login object is stored; setData checks for null before it prefills
        // anything.
        loginResponse = preferenceManager.getObject("loginResponse", LoginResponse.class);
        // The form stays hidden behind the progress bar until the category list loads successfully
        // in getProfessionCat. On a network error or a non-success status it stays hidden, and
        // only a toast is shown.
        this.ps_bar.setVisibility(View.VISIBLE);
        this.lin_data.setVisibility(View.GONE);
        // setData must run after loginResponse is read above, because it prefills the form from
        // that object.
        setData();
        getProfessionCat();


        Toast.makeText(this, "AddMoreProfileSetupScreenActivity", Toast.LENGTH_SHORT).show();

        // A single-click listener guards against double taps. Location permission must be granted
        // before the picker opens; with no grant, onGranted is not called and nothing opens.
        linAddMarker.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                Permissions.check(AddMoreProfileSetupScreenActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION}, getString(R.string.location_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        waitResultForPlace.launch(new Intent(AddMoreProfileSetupScreenActivity.this, SelectPlaceActivity.class));
                    }
                });
            }
        });

        tv_submit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Checks run in on-screen order and stop at the first failure, which gets focus.
                // For example, an empty designation with a valid type reports only the
                // designation. The location check applies only when the plot flag is "0", which
                // setData treats as required.
                if (strBType.equalsIgnoreCase("0")) {
                    Tools.toast(AddMoreProfileSetupScreenActivity.this, addMorePreferenceManager.getJSONKeyStringObject("select_your_business_type"), VariableBag.ERROR);
                    tv_btype_value.requestFocus();
                } else if (strBType.equalsIgnoreCase("other") && et_other_b_type.getText().toString().length() < 1) {
                    et_other_b_type.setError(addMorePreferenceManager.getJSONKeyStringObject("enter_here"));
                    et_other_b_type.requestFocus();
                } else if (etDesignation.getText().toString().length() < 1) {
                    etDesignation.setError(addMorePreferenceManager.getJSONKeyStringObject("please_enter_valid_designation"));
                    etDesignation.requestFocus();
                } else if (etAddress.getText().toString().length() < 1) {
                    etAddress.setError(addMorePreferenceManager.getJSONKeyStringObject("Please_enter_valid_company_address"));
                    etAddress.requestFocus();
                } else if (preferenceManager.getPlotlatLongRequired().equalsIgnoreCase("0") && !latLong) {
                    Tools.toast(AddMoreProfileSetupScreenActivity.this, addMorePreferenceManager.getJSONKeyStringObject("select_your_address_location"), VariableBag.ERROR);
                    linAddMarker.requestFocus();
                } else {
                    callApi();
                }
            }
        });

        // The launcher is registered inside onCreate because AndroidX only accepts registration
        // before the activity reaches STARTED. The click listeners above use it only after this
        // line has run.
        waitResultForPlace = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onActivityResultForPlace
        );

    }

    // The place picker's result, as AddMoreSocietyCallback forwards it.
    static void onPlacePicked(AddMoreProfileSetupScreenActivity activity, ActivityResult result) {
        activity.onActivityResultForPlace(result);
    }

    /**
     * Both extras are read again for the fields. A missing extra makes getStringExtra return null,
     * and appending "" then stores the text "null". For example, latitude "23.02" and longitude
     * "72.57" show as two lines, are stored as strLat/strlang, and load a map image for
     * "23.02,72.57".
     */
    private void onActivityResultForPlace(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent data = result.getData();

        if (resultCode == RESULT_OK && data != null) {
            try {
                tvLatLong.setText(data.getStringExtra("latitude") + "\n" + data.getStringExtra("longitude"));
                linLatLong.setVisibility(View.VISIBLE);
                strLat = data.getStringExtra("latitude") + "";
                strlang = data.getStringExtra("longitude") + "";
                Tools.viewImageFromLatLong(AddMoreProfileSetupScreenActivity.this, ivMap, strLat + "," + strlang);

                // Set last, so the flag becomes true only if the earlier steps did not throw.
                latLong = true;

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * The form is hidden while the request runs and shown again on error or on a non-200 status.
     * When other is selected, the text typed for it is sent alongside strBType.
     */
    private void callApi() {
        ps_bar.setVisibility(View.VISIBLE);
        lin_data.setVisibility(View.GONE);
        call.setProfileDataAndCompanyData("updateBusinessDetails", preferenceManager.getSocietyId(), strLat, strlang, preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), strBType, et_other_b_type.getText().toString(), etDesignation.getText().toString(), etAddress.getText().toString(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        ps_bar.setVisibility(View.GONE);
                        lin_data.setVisibility(View.VISIBLE);
                    }

                    @Override
                    public void onNext(Object encRes) {
                        // The service returns an encoded string. It is decoded by GzipUtils and
                        // then parsed by Gson before the status is checked.
                        String response = (String) encRes;
                        try {
                            Gson gson = new Gson();
                            String json = GzipUtils.decrypt(response);
                            CommonResponse commonResponse = gson.fromJson(json, CommonResponse.class);
                            if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase("200")) {
                                preferenceManager.setCompleteProfile(true);
                                // With "other" selected, the stored business type is the text the
                                // user typed, not the word "other". The saved keys mirror what was
                                // submitted, so later screens read the same values.
                                if (strBType.equalsIgnoreCase("other")) {
                                    preferenceManager.setKeyValueString(VariableBag.Business_type, et_other_b_type.getText().toString());
                                } else {
                                    preferenceManager.setKeyValueString(VariableBag.Business_type, strBType);
                                }
                                preferenceManager.setKeyValueString(VariableBag.Designation, etDesignation.getText().toString());
                                preferenceManager.setKeyValueString(VariableBag.Company_Address, etAddress.getText().toString());
                                preferenceManager.setKeyValueString(VariableBag.Company_lat, strLat);
                                preferenceManager.setKeyValueString(VariableBag.Company_lang, strlang);

                                // The screen is finished after launching the dashboard, so Back
                                // does not return to the completed form.
                                startActivity(new Intent(AddMoreProfileSetupScreenActivity.this, DashBoardActivity.class));
                                finish();
                            } else {
                                ps_bar.setVisibility(View.GONE);
                                lin_data.setVisibility(View.VISIBLE);
                                if (commonResponse != null) {
                                    Toast.makeText(AddMoreProfileSetupScreenActivity.this, "" + commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                                }
                            }
                        } catch (Exception e) {
                            // Any decode or parse failure is rethrown unchecked from onNext.
                            throw new RuntimeException(e);
                        }
                    }
                });

    }

    /**
     * Builds a high-accuracy request with a 5000 ms interval and asks the settings client whether
     * the device settings satisfy it. The Intent is passed through so the handler can launch it
     * once the check passes.
     */
    private void EnableGPSAutoManually(Intent intent) {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationSettingsRequest.Builder builder1 = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);
        builder1.setNeedBle(true);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnCompleteListener(task -> handleLocationSettingsResult(intent, task));
    }

    /**
     * getResult with ApiException.class throws when the settings are not satisfied. If it does not
     * throw, the picker Intent is launched at once.
     */
    private void handleLocationSettingsResult(Intent intent, Task<LocationSettingsResponse> task) {
        try {
            task.getResult(ApiException.class);
            waitResultForPlace.launch(intent);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                // The system dialog for changing the settings is started with request code 356. A
                // failure to start it is swallowed, so the picker is not launched on this path.
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        // Cast to a resolvable exception.
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        // Show the dialog by calling startResolutionForResult().
                        resolvable.startResolutionForResult(this, 356);
                    } catch (IntentSender.SendIntentException e) {
                        // Ignore the error.
                    } catch (ClassCastException e) {
                        // Ignore, should be an impossible error.
                    }
                    break;

                // Only a toast is shown here. Status codes other than these two cases are ignored.
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Toast.makeText(this, "SETTINGS_CHANGE_UNAVAILABLE", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // For the toolbar's up arrow, the keyboard is hidden before finishing. Control then still
        // falls through to the superclass handler.
        switch (item.getItemId()) {

            case android.R.id.home:
                Tools.hideSoftKeyboard(this);
                finish();
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    private void setData() {
        // Required fields get a trailing "*" on their localized label or hint.
        tvBType.setText(addMorePreferenceManager.getJSONKeyStringObject("business_type") + "*");
        etDesignation.setHint(addMorePreferenceManager.getJSONKeyStringObject("designation") + "*");
        etAddress.setHint(addMorePreferenceManager.getJSONKeyStringObject("address") + "*");

        // The plot flag selects the mode: "0" shows the location row with a "*" (and submit
        // requires it), "1" shows it with no asterisk, and any other value hides it.
        if (preferenceManager.getPlotlatLongRequired().equalsIgnoreCase("0")) {
            lyt_lat_long.setVisibility(View.VISIBLE);
            tvAddMarker.setText(addMorePreferenceManager.getJSONKeyStringObject("select_location_marker") + "*");
        } else if (preferenceManager.getPlotlatLongRequired().equalsIgnoreCase("1")) {
            lyt_lat_long.setVisibility(View.VISIBLE);
            tvAddMarker.setText(addMorePreferenceManager.getJSONKeyStringObject("select_location_marker"));
        } else {
            lyt_lat_long.setVisibility(View.GONE);
        }
        tv_submit.setText(addMorePreferenceManager.getJSONKeyStringObject("submit"));
        if (loginResponse != null) {
            // Prefixing with "" turns a null field into the text "null" instead of passing null to
            // setText.
            etDesignation.setText("" + loginResponse.getDesignation());
            etAddress.setText("" + loginResponse.getCompanyAddress());
            // Only a non-null but blank "other" value keeps the standard type path. A null or
            // non-blank value switches the form to "other" with that value in the text field. For
            // example, a professional type "Retail" with an other value of "" shows "Retail" and
            // sets strBType to "Retail".
            if (loginResponse.getProfessional_type_other() != null && loginResponse.getProfessional_type_other().trim().equalsIgnoreCase("")) {
                // A blank standard type leaves strBType at "0" and shows the "select" prompt, so
                // submit will ask for a type.
                if (loginResponse.getProfessional_type().trim().equalsIgnoreCase("")) {
                    tv_btype_value.setText(addMorePreferenceManager.getJSONKeyStringObject("select_businees_type"));
                } else {
                    strBType = loginResponse.getProfessional_type();
                    tv_btype_value.setText(loginResponse.getProfessional_type());
                }
            } else {
                strBType = "other";
                tv_btype_value.setText("other");
                et_other_b_type.setVisibility(View.VISIBLE);
                et_other_b_type.setText(loginResponse.getProfessional_type_other());

            }
            // Stored coordinates count only when the latitude is non-null, non-empty and not "0".
            // When they count, latLong is set so the required-location check passes without
            // opening the picker.
            if (loginResponse.getPlotLattitude() != null && (!loginResponse.getPlotLattitude().equalsIgnoreCase("") && !loginResponse.getPlotLattitude().equalsIgnoreCase("0"))) {
                strLat = loginResponse.getPlotLattitude() + "";
                strlang = loginResponse.getPlotLongitude() + "";
                tvLatLong.setText(strLat + "\n" + strlang);
                linLatLong.setVisibility(View.VISIBLE);
                Tools.viewImageFromLatLong(this, ivMap, strLat + "," + strlang);
                latLong = true;
            }

        }

    }

    // The business type dialog's cancel button, as AddMoreDialogDismissListener forwards it.
    static void dismissBusinessTypeDialog(Dialog dialog, View v) {
        dialog.dismiss();
    }

    // The business type dialog's OK button, as AddMoreDialogViewListener forwards it: the same
    // steps as the OK listener set in shoeDialogBCat.
    static void confirmBusinessTypeDialog(AddMoreProfileSetupScreenActivity activity, Dialog dialog, View view) {
        if (!activity.TempBTypeName.equalsIgnoreCase("0")) {
            activity.strBType = activity.TempBTypeName;
            activity.tv_btype_value.setText(activity.TempBTypeName + "");
            if (activity.strBType.equalsIgnoreCase("other")) {
                activity.et_other_b_type.setVisibility(View.VISIBLE);
            } else {
                activity.et_other_b_type.setText("");
                activity.et_other_b_type.setVisibility(View.GONE);
            }
        }
        dialog.dismiss();
    }

    @SuppressLint("CheckResult")
    final void shoeDialogBCat(final List<LocationHelper> mList) {
        // The dialog is built on every tap with the list passed in. It is not cancelable by Back
        // or an outside touch; it closes only through its cancel or OK buttons.
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        dialog.setContentView(R.layout.select_area_dialog);

        final RecyclerView area_list_rv = dialog.findViewById(R.id.area_list_rv);
        final LinearLayout linNodataFound = dialog.findViewById(R.id.linNodataFound);
        final TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        final ImageView no_area_found_tv = dialog.findViewById(R.id.no_area_found_tv);
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        final Button ok_bt = dialog.findViewById(R.id.done_btn);
        final Button removeAll_bt = dialog.findViewById(R.id.cancel_bt);
        area_list_rv.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        area_list_rv.setItemAnimator(new DefaultItemAnimator());
        dialog.setCancelable(false);
        final SpsEditText edtSpSearch = dialog.findViewById(R.id.spEditText);
        edtSpSearch.SetUses(false, true);

        tv_title_no_data.setText(addMorePreferenceManager.getJSONKeyStringObject("no_data"));


        removeAll_bt.setOnClickListener(v -> dialog.dismiss());
        dialog.show();


        // The adapter starts with no selected position (-1). Each tap overwrites the Temp fields,
        // so the last row tapped before OK wins.
        SpinAdapter branchAdapter = new SpinAdapter(this, mList, -1, "0");
        branchAdapter.setOnItemClickListener((name, id, position) -> {
            branchAdapter.selectedItem();
            TempBTypeId = id;
            TempBTypePosition = position;
            TempBTypeName = name;

            Tools.hideSoftKeyboard(this);

        });


        area_list_rv.setAdapter(branchAdapter);

        // Filtering is a case-insensitive substring match on either nameSearch or name, and it
        // rebuilds the list on each text change. For example, typing "ret" keeps an entry named
        // "Retail". Empty text restores the full list, and the no-data panel shows only when a
        // non-empty query matches nothing.
        edtSpSearch.setOnChangeTextListener(() -> {

            List<LocationHelper> listSearched = new ArrayList<>();
            if (mList != null) {
                if (edtSpSearch.GetText().length() > 0) {
                    for (int i = 0; i < mList.size(); i++) {
                        if (mList.get(i).nameSearch.toLowerCase().contains(edtSpSearch.GetText().toLowerCase()) || mList.get(i).name.toLowerCase().contains(edtSpSearch.GetText().toLowerCase())) {
                            listSearched.add(mList.get(i));
                        }
                    }

                    if (listSearched.size() > 0) {
                        linNodataFound.setVisibility(View.GONE);
                    } else {
                        linNodataFound.setVisibility(View.VISIBLE);
                    }

                } else {
                    listSearched = mList;
                    linNodataFound.setVisibility(View.GONE);
                }
                branchAdapter.updateSearch(listSearched);
            }
        });


        // With no row tapped, TempBTypeName is still "0" and OK just closes the dialog. Picking a
        // type other than "other" clears and hides the free-text field, so no stale other text is
        // submitted.
        ok_bt.setOnClickListener(view -> {
            if (!TempBTypeName.equalsIgnoreCase("0")) {
                strBType = TempBTypeName;
                tv_btype_value.setText(TempBTypeName + "");
                if (strBType.equalsIgnoreCase("other")) {
                    et_other_b_type.setVisibility(View.VISIBLE);
                } else {
                    et_other_b_type.setText("");
                    et_other_b_type.setVisibility(View.GONE);
                }

            }
            dialog.dismiss();
        });


    }

    /**
     * The loaded categories are cached under "prof_cat". The business-type field only becomes
     * clickable after this succeeds, so the dialog always receives the loaded list.
     */
    public void getProfessionCat() {
        call.getProfessionCat("getCatgory", preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.toast(AddMoreProfileSetupScreenActivity.this, addMorePreferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(Object encRes) {
                        String response = (String) encRes;
                        try {
                            Gson gson = new Gson();
                            String json = GzipUtils.decrypt(response);
                            ProfessionCategoryResponse professionCategoryResponse = gson.fromJson(json, ProfessionCategoryResponse.class);
                            if (professionCategoryResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                professionCategoryResponseOrignal = professionCategoryResponse;
                                preferenceManager.setObject("prof_cat", professionCategoryResponse);
                                List<LocationHelper> list = new ArrayList<>();
                                // Each category becomes a LocationHelper built from its industry
                                // text, passed twice, followed by its id. The dialog filters on
                                // these entries.
                                for (int i = 0; i < professionCategoryResponse.getCategory().size(); i++) {
                                    list.add(new LocationHelper(professionCategoryResponse.getCategory().get(i).getCategoryIndustry(), professionCategoryResponse.getCategory().get(i).getCategoryIndustry(), professionCategoryResponse.getCategory().get(i).getCategoryId()));
                                }
                                tv_btype_value.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View view) {
                                        shoeDialogBCat(list);
                                    }
                                });
                                ps_bar.setVisibility(View.GONE);
                                lin_data.setVisibility(View.VISIBLE);
                            } else {
                                Tools.toast(AddMoreProfileSetupScreenActivity.this, professionCategoryResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            // Any decode or parse failure is rethrown unchecked from onNext, and
                            // the form is not revealed.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

}
