/*
 * Collects a member's business profile (business type, designation, company address and, depending
 * on a stored setting, a map location) and sends it to the server. On start the screen shows a
 * progress bar, fills labels and any saved values from the cached login response, then fetches the
 * profession categories, and the form is revealed once that list arrives. A business type is
 * picked in a searchable dialog, where a tapped row is held in temporary fields and only committed
 * on Done. The location comes back from a place-picker screen through an activity-result launcher.
 * Submit checks the fields in a fixed order, posts them, caches the accepted values in preferences
 * and moves on to the dashboard.
 */
package com.daldalix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.content.IntentSender;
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
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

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
import com.daldalix.adapter.SpinAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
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
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class ProfileSetupScreenActivity extends BaseActivityClass {

    @BindView(R.id.toolBar)
    @SuppressLint("all")
    Toolbar toolBar;
    @BindView(R.id.tv_b_type)
    FincasysTextView tvBType;
    @BindView(R.id.tv_btype_value)
    @SuppressLint("all")
    FincasysTextView tv_btype_value;
    @BindView(R.id.et_designation)
    @SuppressLint("all")
    FincasysEditText etDesignation;
    @BindView(R.id.et_address)
    @SuppressLint("all")
    FincasysEditText etAddress;
    @BindView(R.id.tv_lat_long)
    @SuppressLint("all")
    FincasysTextView tvLatLong;
    @BindView(R.id.lin_lat_long)
    @SuppressLint("all")
    LinearLayout linLatLong;
    @BindView(R.id.iv_add)
    @SuppressLint("all")
    ImageView ivAdd;
    @BindView(R.id.tv_add_marker)
    @SuppressLint("all")
    FincasysTextView tvAddMarker;
    @BindView(R.id.iv_map)
    @SuppressLint("all")
    ImageView ivMap;
    @BindView(R.id.lin_add_marker)
    @SuppressLint("all")
    LinearLayout linAddMarker;
    @BindView(R.id.tv_submit)
    @SuppressLint("all")
    FincasysTextView tv_submit;
    /**
     * Free-text business type, shown only while the chosen type is "other"; its text is sent on
     * every submit, and is cleared when another type is chosen.
     */
    @BindView(R.id.et_other_b_type)
    @SuppressLint("all")
    EditText et_other_b_type;
    /**
     * Temporary pick from the business-type dialog, written on each row tap and read only when
     * Done is pressed.
     */
    String TempBTypeId;

    LoginResponse loginResponse;

    ActivityResultLauncher<Intent> waitResultForPlace;

    /**
     * "0" is the sentinel for nothing chosen: strBType "0" blocks submit, and strLat/strlang stay
     * "0" and are sent as-is when no location was picked.
     */
    String strBType = "0", strLat = "0", strlang = "0";

    /**
     * Becomes true once a location is known, either from the saved profile in setData or from the
     * place picker; submit needs it only when the location is required.
     */
    boolean latLong = false;

    /**
     * -1 and "0" mean no row has been tapped yet, so Done leaves the current business type alone.
     */
    int TempBTypePosition = -1;
    String TempBTypeName = "0";
    /**
     * The form container, swapped with ps_bar: one is visible while the other is gone, both during
     * the category load and during submission.
     */
    @BindView(R.id.lin_data)
    @SuppressLint("all")
    LinearLayout lin_data;
    @BindView(R.id.ps_bar)
    @SuppressLint("all")
    ProgressBar ps_bar;
    ProfessionCategoryResponse professionCategoryResponseOrignal;
    /**
     * Wraps the whole location section; setData hides it when the location setting is neither "0"
     * nor "1".
     */
    @BindView(R.id.lyt_lat_long)
    LinearLayout lyt_lat_long;


    @Override
    public int getContentView() {
        return R.layout.activity_profile_setup_screen;
    }


    public void getProfessionCat() {
        // Asks the server for the category list. The response string is gzip-decoded and parsed on
        // the main thread, because observeOn moves the callbacks there before the views are
        // touched.
        getCallSociety().getProfessionCat("getCatgory", preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // Only a toast is shown here, so the progress bar stays up and the form stays
                // hidden.
                Tools.toast(ProfileSetupScreenActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
            }

            @Override
            public void onNext(String response) {
                try {
                    Gson gson = new Gson();
                    ProfessionCategoryResponse professionCategoryResponse = gson.fromJson(GzipUtils.decrypt(response), ProfessionCategoryResponse.class);
                    if (professionCategoryResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        // The parsed response is kept in a field and also cached in preferences
                        // under "prof_cat".
                        professionCategoryResponseOrignal = professionCategoryResponse;
                        preferenceManager.setObject("prof_cat", professionCategoryResponse);
                        ArrayList<LocationHelper> list = new ArrayList<>();
                        for (int i = 0; i < professionCategoryResponse.getCategory().size(); i++) {
                            // Each category becomes one dialog row, built from the industry text
                            // (passed twice) and the category id.
                            LocationHelper locationHelper = new LocationHelper(
                                    professionCategoryResponse.getCategory().get(i).getCategoryIndustry(),
                                    professionCategoryResponse.getCategory().get(i).getCategoryIndustry(),
                                    professionCategoryResponse.getCategory().get(i).getCategoryId());
                            list.add(locationHelper);
                        }
                        // The business-type field gets its click handler only here, so tapping it
                        // before the categories arrive does nothing; the dialog is then shown with
                        // this list every time.
                        tv_btype_value.setOnClickListener(new OnSingleClickListener() {
                            @Override
                            public void onSingleClick(View v) {
                                shoeDialogBCat(list);
                            }
                        });
                        // The form is revealed only on a success status; any other status just
                        // shows the server's message.
                        ps_bar.setVisibility(View.GONE);
                        lin_data.setVisibility(View.VISIBLE);
                    } else {
                        Tools.toast(ProfileSetupScreenActivity.this, professionCategoryResponse.getMessage(), Toast.LENGTH_LONG);
                    }
                }catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

   
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow hides the keyboard and closes the screen; super is still called
        // for every item.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(ProfileSetupScreenActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    @SuppressLint("all")
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        // Title and all visible labels come from translated strings stored in preferences, looked
        // up by key.
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("profile_completeness"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // The login response has to be loaded before setData, which fills the fields from it when
        // it is present.
        loginResponse = preferenceManager.getObject("loginResponse", LoginResponse.class);
        ps_bar.setVisibility(View.VISIBLE);
        lin_data.setVisibility(View.GONE);
        setData();
        getProfessionCat();
        linAddMarker.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The place picker opens only after both location permissions are granted; if they
                // are denied, nothing happens here.
                String[] plot_location_per = new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION};
                String plot_location_per_msg = ProfileSetupScreenActivity.this.getString(R.string.location_per);
                Permissions.check(ProfileSetupScreenActivity.this, plot_location_per, plot_location_per_msg, null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(ProfileSetupScreenActivity.this, SelectPlaceActivity.class);
                        waitResultForPlace.launch(intent);
                    }
                });
            }
        });
        tv_submit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks stop at the first failure, in this order: business type, the "other"
                // text, designation, address, then location. Example: with type "other" and an
                // empty text box, the error lands on that box and designation is never checked.
                if (strBType.equalsIgnoreCase("0")) {
                    Tools.toast(ProfileSetupScreenActivity.this, preferenceManager.getJSONKeyStringObject("select_your_business_type"), Toast.LENGTH_LONG);
                    tv_btype_value.requestFocus();
                    return;
                }
                if (strBType.equalsIgnoreCase("other")) {
                    if (et_other_b_type.getText().toString().length() < 1) {
                        et_other_b_type.setError(preferenceManager.getJSONKeyStringObject("enter_here"));
                        et_other_b_type.requestFocus();
                        return;
                    }
                }
                if (etDesignation.getText().toString().length() < 1) {
                    etDesignation.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_designation"));
                    etDesignation.requestFocus();
                    return;
                }
                if (etAddress.getText().toString().length() < 1) {
                    etAddress.setError(preferenceManager.getJSONKeyStringObject("Please_enter_valid_company_address"));
                    etAddress.requestFocus();
                    return;
                }
                // A setting of "0" makes the location mandatory, matching the asterisk setData
                // adds to the marker label; with "1" a missing location is allowed and "0,0"
                // coordinates are sent.
                if (preferenceManager.getPlotlatLongRequired().equalsIgnoreCase("0")) {
                    if (!latLong) {
                        Tools.toast(ProfileSetupScreenActivity.this, preferenceManager.getJSONKeyStringObject("select_your_address_location"), Toast.LENGTH_LONG);
                        linAddMarker.requestFocus();
                        return;
                    }
                }
                callApi();

            }
        });
        // The launcher is assigned at the end of setup, and the marker click handler reads it only
        // when tapped, by which time this assignment has run.
        waitResultForPlace = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onPlaceResult);

    }

    private void onGpsResult(Intent intent, Task<LocationSettingsResponse> task) {
        try {
            task.getResult(ApiException.class);
            waitResultForPlace.launch(intent);
        } catch (ApiException exception) {
            switch (exception.getStatusCode()) {
                case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                    try {
                        ResolvableApiException resolvable = (ResolvableApiException) exception;
                        resolvable.startResolutionForResult(this, 356);
                    } catch (IntentSender.SendIntentException ignored) {
                    } catch (ClassCastException ignored) {
                    }
                    break;
                case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                    Toast.makeText(this, "SETTINGS_CHANGE_UNAVAILABLE", Toast.LENGTH_SHORT).show();
                    break;
            }
        }
    }

    /**
     * Only a RESULT_OK result that carries data updates anything; a cancelled pick keeps the
     * previous location and the previous latLong value.
     */
    void onPlaceResult(ActivityResult result) {
        int resultCode = result.getResultCode();
        Intent returnedIntent = result.getData();
        if (resultCode == RESULT_OK) {
            if (returnedIntent != null) {
                try {
                    tvLatLong.setText(Objects.requireNonNull(returnedIntent.getStringExtra("latitude") + "\n" + returnedIntent.getStringExtra("longitude")));
                    linLatLong.setVisibility(View.VISIBLE);
                    // Prefixing with "" turns a missing extra into the text "null" rather than a
                    // null reference, so the later string joins always succeed.
                    strLat = "" + returnedIntent.getStringExtra("latitude");
                    strlang = "" + returnedIntent.getStringExtra("longitude");
                    // Coordinates go to the map preview as "lat,long", for example "23.02,72.57",
                    // to draw a static image.
                    Tools.viewImageFromLatLong(ProfileSetupScreenActivity.this, ivMap, strLat + "," + strlang);
                    latLong = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void EnableGPSAutoManually(final Intent intent) {

        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);
        LocationSettingsRequest.Builder builder1 = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder1.setNeedBle(true);
        Task<LocationSettingsResponse> result = LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        result.addOnCompleteListener(task -> onGpsResult(intent, task));
    }

    /**
     * The form is hidden and the progress bar shown before the request, so a second tap on submit
     * cannot reach the form while the call is running.
     */
    private void callApi() {
        ps_bar.setVisibility(View.VISIBLE);
        lin_data.setVisibility(View.GONE);
        // The body mixes ids from preferences with the on-screen values. strBType is the type's
        // display name, not its id, and the other-type text is always sent, even when it is empty.
        getCallSociety().setProfileDataAndCompanyData("updateBusinessDetails",
                preferenceManager.getSocietyId(), strLat,
                strlang, preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), strBType, et_other_b_type.getText().toString(),
                etDesignation.getText().toString(), etAddress.getText().toString(),
                preferenceManager.getKeyValueString(VariableBag.USER_Mobile), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // A network error only restores the form; no message is shown.
                ps_bar.setVisibility(View.GONE);
                lin_data.setVisibility(View.VISIBLE);
            }

            @Override
            public void onNext(String object) {
                try {
                    Gson gson = new Gson();
                    CommonResponse commonResponse = gson.fromJson(GzipUtils.decrypt(object), CommonResponse.class);
                    // Success means a status of "200" compared as text; a null parse result falls
                    // through to the else branch without a toast.
                    if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase("" + 200)) {
                        preferenceManager.setCompleteProfile(true);
                        // For "other", the free text is cached as the business type, so later
                        // screens see the member's own wording instead of the word "other".
                        if (strBType.equalsIgnoreCase("other")) {
                            preferenceManager.setKeyValueString(VariableBag.Business_type, et_other_b_type.getText().toString());
                        } else {
                            preferenceManager.setKeyValueString(VariableBag.Business_type, strBType);
                        }
                        preferenceManager.setKeyValueString(VariableBag.Designation, etDesignation.getText().toString());
                        preferenceManager.setKeyValueString(VariableBag.Company_Address, etAddress.getText().toString());
                        preferenceManager.setKeyValueString(VariableBag.Company_lat, strLat);
                        preferenceManager.setKeyValueString(VariableBag.Company_lang, strlang);
                        // The screen finishes after starting the dashboard, so back from the
                        // dashboard does not return to this form.
                        startActivity(new Intent(ProfileSetupScreenActivity.this, DashBoardActivity.class));
                        finish();
                    } else {
                        ps_bar.setVisibility(View.GONE);
                        lin_data.setVisibility(View.VISIBLE);
                        if (commonResponse != null) {
                            Toast.makeText(ProfileSetupScreenActivity.this, commonResponse.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }

    @SuppressLint("all")
    final void shoeDialogBCat(List<LocationHelper> helperList) {

        final Dialog dialog = new Dialog(ProfileSetupScreenActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.select_area_dialog);
        RecyclerView areaList = dialog.findViewById(R.id.area_list_rv);
        final LinearLayout linNodataFound = dialog.findViewById(R.id.linNodataFound);
        final TextView tv_title_no_data = dialog.findViewById(R.id.tv_title_no_data);
        ImageView no_area_found_tv = dialog.findViewById(R.id.no_area_found_tv);
        no_area_found_tv.setImageResource(R.drawable.ic_no_country_found_icon);
        Button done_btn = dialog.findViewById(R.id.done_btn);
        Button cancel_bt = dialog.findViewById(R.id.cancel_bt);
        areaList.setLayoutManager(new LinearLayoutManager(ProfileSetupScreenActivity.this, RecyclerView.VERTICAL, false));
        areaList.setItemAnimator(new DefaultItemAnimator());
        dialog.setCancelable(false);
        SpsEditText spEditText = dialog.findViewById(R.id.spEditText);
        spEditText.SetUses(false, true);
        tv_title_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        done_btn.setOnClickListener(v -> onDoneClicked(dialog, v));
        cancel_bt.setOnClickListener(v -> onCancelClicked(dialog, v));
        dialog.show();
        // The adapter starts with no preselected row (-1). The Temp fields, though, keep the last
        // tap from an earlier opening, so pressing Done straight away applies that earlier pick
        // again.
        final SpinAdapter adapter = new SpinAdapter(ProfileSetupScreenActivity.this, helperList, -1, "0");
        adapter.setOnItemClickListener((item, id, position) -> onBusinessTypeSelected(adapter, item, id, position));
        areaList.setAdapter(adapter);
        // Every text change re-filters the full list passed in, not the currently shown subset, so
        // deleting characters widens the results again.
        spEditText.setOnChangeTextListener(() -> filterBusinessTypes(spEditText, helperList, linNodataFound, adapter));
    }

    /**
     * Only records the tapped row; nothing on the main form changes until Done, which is why
     * Cancel can discard a pick.
     */
    private void onBusinessTypeSelected(SpinAdapter adapter, String item, String id, int position) {

        adapter.selectedItem();
        TempBTypeId = id;
        TempBTypePosition = position;
        TempBTypeName = item;
        Tools.hideSoftKeyboard(this);


    }

    private static void onCancelClicked(Dialog dialog, View v) {
        dialog.dismiss();
    }

    /**
     * Commits the pending pick, if any, then closes. Choosing "other" (in any letter case) shows
     * the free-text box; any other type clears and hides it, so stale text is not kept.
     */
    private void onDoneClicked(Dialog dialog, View v) {
        if (!TempBTypeName.equalsIgnoreCase("0")) {
            strBType = TempBTypeName;
            tv_btype_value.setText("" + TempBTypeName);
            if (strBType.equalsIgnoreCase("other")) {
                et_other_b_type.setVisibility(View.VISIBLE);
            } else {
                et_other_b_type.setText("");
                et_other_b_type.setVisibility(View.GONE);
            }
        }
        dialog.dismiss();
    }

    @SuppressLint("NotifyDataSetChanged")
    private static void filterBusinessTypes(SpsEditText s, List<LocationHelper> areaHelperArrayList, LinearLayout linNodataFound, SpinAdapter adapter) {
        // Matching is a case-insensitive substring test on either name field. Example: typing
        // "tex" keeps a row named "Textiles" and drops "Bakery".
        String text = s.GetText();
        // With a null list nothing is filtered, and both the adapter and the no-data view are left
        // as they were.
        if (areaHelperArrayList != null) {
            ArrayList<LocationHelper> areaHelperListFilter = new ArrayList<>();
            if (text.length() > 0) {
                for (int i = 0; i < areaHelperArrayList.size(); i++) {
                    if (areaHelperArrayList.get(i).nameSearch.toLowerCase().contains(text.toLowerCase()) ||
                            areaHelperArrayList.get(i).name.toLowerCase().contains(text.toLowerCase())) {
                        areaHelperListFilter.add(areaHelperArrayList.get(i));
                    }
                }
                // The no-data panel is shown only when a non-empty query matches no row.
                if (areaHelperListFilter.size() > 0) {
                    linNodataFound.setVisibility(View.GONE);
                } else {
                    linNodataFound.setVisibility(View.VISIBLE);
                }
                adapter.updateSearch(areaHelperListFilter);
            } else {
                linNodataFound.setVisibility(View.GONE);
                adapter.updateSearch(areaHelperArrayList);
            }
        }
    }

    /**
     * A trailing "*" marks the required fields. The translated labels for designation and address
     * are set as hints, and the saved values fill the fields when a login profile exists.
     */
    private void setData() {
        tvBType.setText("" + preferenceManager.getJSONKeyStringObject("business_type") + "*");
        etDesignation.setHint("" + preferenceManager.getJSONKeyStringObject("designation") + "*");
        etAddress.setHint("" + preferenceManager.getJSONKeyStringObject("address") + "*");
        // The same setting drives both the label and the submit check: "0" adds the required
        // asterisk, "1" shows the section without it, and any other value hides it.
        if (preferenceManager.getPlotlatLongRequired().equalsIgnoreCase("0")) {
            lyt_lat_long.setVisibility(View.VISIBLE);
            tvAddMarker.setText("" + preferenceManager.getJSONKeyStringObject("select_location_marker") + "*");
        } else if (preferenceManager.getPlotlatLongRequired().equalsIgnoreCase("1")) {
            lyt_lat_long.setVisibility(View.VISIBLE);
            tvAddMarker.setText(preferenceManager.getJSONKeyStringObject("select_location_marker"));
        } else {
            lyt_lat_long.setVisibility(View.GONE);
        }
        tv_submit.setText(preferenceManager.getJSONKeyStringObject("submit"));

        // Without a saved login response the fields keep only their hints, and strBType stays "0".
        if (loginResponse != null) {
            etDesignation.setText("" + loginResponse.getDesignation());
            etAddress.setText("" + loginResponse.getCompanyAddress());
            // A non-blank saved "other" text takes priority over the saved type. An empty saved
            // type leaves the "select" prompt shown and strBType at "0", so submit will ask for a
            // type.
            if (loginResponse.getProfessional_type_other() == null || loginResponse.getProfessional_type_other().trim().equalsIgnoreCase("")) {
                if (loginResponse.getProfessional_type().trim().equalsIgnoreCase("")) {
                    tv_btype_value.setText(preferenceManager.getJSONKeyStringObject("select_businees_type"));
                } else {
                    strBType = loginResponse.getProfessional_type();
                    tv_btype_value.setText(loginResponse.getProfessional_type());
                }
            } else {
                // The field shows "other" but strBType takes the free text itself, so on submit it
                // is sent as the type and the "other" box check is skipped.
                tv_btype_value.setText("other");
                et_other_b_type.setVisibility(View.VISIBLE);
                et_other_b_type.setText(loginResponse.getProfessional_type_other());
                strBType = loginResponse.getProfessional_type_other();
            }
            // A saved latitude counts only when it is non-null, non-empty and not "0". In that
            // case the stored point is shown and latLong is set, so a required location is already
            // met.
            if (loginResponse.getPlotLattitude() != null && !loginResponse.getPlotLattitude().equalsIgnoreCase("") && !loginResponse.getPlotLattitude().equalsIgnoreCase("0")) {
                {
                    strLat = "" + loginResponse.getPlotLattitude();
                    strlang = "" + loginResponse.getPlotLongitude();
                    tvLatLong.setText("" + strLat + "\n" + strlang + "");
                    linLatLong.setVisibility(View.VISIBLE);
                    Tools.viewImageFromLatLong(ProfileSetupScreenActivity.this, ivMap, strLat + "," + strlang);
                    latLong = true;
                }
            }
        }
    }
}
