/*
 * Lets the user add a new additional address or edit an existing one, made of a title, an address
 * text, a contact number and a map location, and sends it to the server. onViewReady picks the
 * mode from the launch extras, fills the labels and, when editing, the stored values, then wires
 * the click handlers and two activity-result launchers: one brings back coordinates from
 * SelectPlaceActivity, the other a phone number from the system contact picker. The save handler
 * validates the fields in order and calls addAdditionalAddress or editAdditionalAddress, which
 * close the screen on a success status. strLat and strlang are the shared state that the place
 * picker, the edit prefill and the save check all write or read.
 */
package com.daldalix.NewProfile.AdditionalAddress;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;
import androidx.core.widget.NestedScrollView;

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
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.AdditionalAddressResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.placePicker.SelectPlaceActivity;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class AdditionalAddressActivity extends BaseActivityClass {
    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;

    @BindView(R.id.relLayToolBar)
    RelativeLayout relLayToolBar;

    @BindView(R.id.tvAdditionalAddressActivityTitle)
    TextView tvAdditionalAddressActivityTitle;

    @BindView(R.id.AdditionalAddressActivityNestedScroll)
    NestedScrollView AdditionalAddressActivityNestedScroll;

    @BindView(R.id.AdditionalAddressActivityLin_company_name)
    LinearLayout AdditionalAddressActivityLin_company_name;

    @BindView(R.id.AdditionalAddressActivityTvCompnNameTitle)
    TextView AdditionalAddressActivityTvCompnNameTitle;

    @BindView(R.id.AdditionalAddressActivityEt_company_name)
    TextView AdditionalAddressActivityEt_company_name;

    @BindView(R.id.AdditionalAddressActivityTvAddress)
    TextView AdditionalAddressActivityTvAddress;

    @BindView(R.id.AdditionalAddressActivityEt_Category)
    TextView AdditionalAddressActivityEt_Category;

    @BindView(R.id.AdditionalAddressActivityLin_company_contact)
    LinearLayout AdditionalAddressActivityLin_company_contact;

    @BindView(R.id.AdditionalAddressActivityTvContNumTitle)
    TextView AdditionalAddressActivityTvContNumTitle;

    @BindView(R.id.AdditionalAddressActivityEt_company_contact)
    TextView AdditionalAddressActivityEt_company_contact;

    @BindView(R.id.AdditionalAddressActivityLin_company_website)
    LinearLayout AdditionalAddressActivityLin_company_website;

    @BindView(R.id.AdditionalAddressActivityLin_company_info)
    LinearLayout AdditionalAddressActivityLin_company_info;

    /**
     * Its label is set to "update" in edit mode and "add" otherwise, and its click runs the
     * validation chain.
     */
    @BindView(R.id.AdditionalAddressActivityBtn_save)
    FincasysButton AdditionalAddressActivityBtn_save;

    /**
     * Tapping it checks the location permissions and opens the place picker; it also receives
     * focus when saving is refused for lack of a location.
     */
    @BindView(R.id.lin_add_marker)
    LinearLayout lin_add_marker;

    @BindView(R.id.tv_add_marker)
    TextView tv_add_marker;

    /**
     * Hidden until coordinates exist, then shown by the place result or by SetEditData together
     * with the map preview.
     */
    @BindView(R.id.lin_lat_long)
    LinearLayout lin_lat_long;

    @BindView(R.id.iv_add)
    ImageView iv_add;

    @BindView(R.id.iv_map)
    ImageView iv_map;

    /**
     * Opens the contact picker through permissionDialog so a phone number can fill the contact
     * field.
     */
    @BindView(R.id.browsecall)
    ImageView browsecall;

    /**
     * "0" is the starting value and means no location has been chosen; the save handler refuses
     * while strLat still equals "0". Both strings are sent to the server as they are and joined as
     * "lat,lng" for the map preview.
     */
    String strLat = "0", strlang = "0";
    /**
     * Set to true wherever coordinates are assigned, by the place result or by SetEditData.
     */
    boolean latLong = false;

    Bundle bundle;
    /**
     * The record being edited, read from the extras under "additionalAddress"; its values prefill
     * the form and its id is sent by editAdditionalAddress.
     */
    AdditionalAddressResponse.AdditionalAddress additionalAddress;

    /**
     * True whenever the activity was started with any extras bundle, which makes the save call the
     * update endpoint instead of the add endpoint.
     */
    Boolean isEdit = false;

    /**
     * Launches SelectPlaceActivity and receives the chosen latitude and longitude.
     */
    ActivityResultLauncher<Intent> waitResultForPlace;
    /**
     * Launches the system contact picker and receives the picked contact's URI.
     */
    ActivityResultLauncher<Intent> waitResultForContact;
    /**
     * Number taken from the last picked contact; it is reset to "" before each extraction, so a
     * contact without a phone clears the field.
     */
    private String ContactNumber;


    @Override
    public int getContentView() {
        return R.layout.activity_additional_address;
    }

    @SuppressLint({"NotifyDataSetChanged", "MissingInflatedId"})
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        // requireNonNull throws if the activity has no action bar, so the theme must provide one
        // for this screen to open.
        Objects.requireNonNull(getSupportActionBar()).hide();
        bundle = new Bundle();
        bundle = getIntent().getExtras();

        // Edit mode is chosen by the mere presence of extras, not by checking for the
        // "additionalAddress" key.
        if (bundle != null) {
            isEdit = true;
            additionalAddress = (AdditionalAddressResponse.AdditionalAddress) bundle.getSerializable("additionalAddress");
            tvAdditionalAddressActivityTitle.setText("" + preferenceManager.getJSONKeyStringObject("edit_additional_address"));
            AdditionalAddressActivityBtn_save.setText("update");
            // setData sets labels and hints first; SetEditData then overwrites the field values
            // and coordinates, so this order keeps the stored values visible.
            setData();
            SetEditData();
        } else {
            AdditionalAddressActivityBtn_save.setText("add");
            tvAdditionalAddressActivityTitle.setText("" + preferenceManager.getJSONKeyStringObject("add_additional_address"));
            setData();
        }

        imgBackArrow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });

        lin_add_marker.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Both coarse and fine location are requested together; the place picker opens
                // only from onGranted.
                Permissions.check(AdditionalAddressActivity.this, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.ACCESS_FINE_LOCATION},
                        getString(R.string.location_per), null, new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                // Reading waitResultForPlace here works even though it is assigned
                                // below, because the field is read only when the click happens.
                                waitResultForPlace.launch(new Intent(AdditionalAddressActivity.this, SelectPlaceActivity.class));
                            }
                        });
            }
        });


        // Only a RESULT_OK result with a non-null Intent changes anything; a cancelled picker
        // leaves the previous coordinates and the "0" sentinel untouched.
        waitResultForPlace =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (result.getResultCode() == RESULT_OK) {
                                Intent intent1 = result.getData();
                                if (intent1 != null) {

                                    lin_lat_long.setVisibility(View.VISIBLE);

                                    // Concatenating with "" turns the "latitude" and "longitude"
                                    // string extras into Strings, which overwrite the "0" defaults
                                    // so the save check passes.
                                    strLat = "" + intent1.getStringExtra("latitude");
                                    strlang = "" + intent1.getStringExtra("longitude");
                                    // Refreshes the map preview with "lat,lng", for example
                                    // "12.9,77.6" when the picker returns 12.9 and 77.6.
                                    Tools.viewImageFromLatLong(AdditionalAddressActivity.this, iv_map, strLat + "," + strlang);
                                    latLong = true;
                                }
                            }
                        });

        waitResultForContact =
                registerForActivityResult(
                        new ActivityResultContracts.StartActivityForResult(),
                        result -> {
                            if (result.getResultCode() == RESULT_OK) {
                                Intent iData = result.getData();
                                if (iData != null) {
                                    Uri uri = iData.getData();

                                    Cursor cursor;

                                    // Queries the picked contact's row by its URI; all columns are
                                    // requested since only a few are read from the first row.
                                    cursor = getContentResolver().query(uri, null, null, null, null);

                                    // When the cursor has no first row, the contact field is left
                                    // unchanged, but the cursor is still closed below.
                                    if (cursor.moveToFirst()) {

                                        String contactName = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));


                                        // The contact _ID is needed to look up that contact's
                                        // phone rows, because the contacts table itself holds no
                                        // number.
                                        String id = cursor.getString(
                                                cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));

                                        // HAS_PHONE_NUMBER is read as a string and compared with
                                        // "1", so any other value skips the phone lookup and
                                        // leaves ContactNumber as "".
                                        String hasPhone = cursor
                                                .getString(cursor
                                                        .getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));

                                        // When the picked contact has no phone, the field is emptied.
                                        ContactNumber = "";
                                        if (hasPhone.equalsIgnoreCase("1")) {
                                            // The selection pastes the id into CONTACT_ID = id, so
                                            // every phone row of that contact matches, and only
                                            // the first one is used.
                                            Cursor phones = getContentResolver().query(
                                                    ContactsContract.CommonDataKinds.Phone.CONTENT_URI,
                                                    null,
                                                    ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id,
                                                    null,
                                                    null);
                                            // "data1" is the column that holds the phone number in
                                            // the phone data rows.
                                            if (phones.moveToFirst()) {
                                                // Drop the country code and keep only the digits
                                                ContactNumber = phones
                                                        .getString(phones.getColumnIndex("data1"));
                                            }
                                            phones.close();
                                            // Removes the literal "+91" text before
                                            // Tools.getOnlyDigits runs, so "+91 98765 43210"
                                            // becomes " 98765 43210" at this step.
                                            ContactNumber = ContactNumber
                                                    .replace("+91", "");
                                            ContactNumber = Tools.getOnlyDigits(ContactNumber);
                                        }

                                        // Puts the number in the field and clears any earlier
                                        // validation error, so a failed save followed by a pick
                                        // shows no stale error.
                                        AdditionalAddressActivityEt_company_contact.setText(ContactNumber);
                                        AdditionalAddressActivityEt_company_contact.setError(null);
                                    }
                                    cursor.close();
                                }
                            }
                        });


        AdditionalAddressActivityBtn_save.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Trimmed length below 1 rejects whitespace-only input such as "   ", not just
                // empty text.
                if (AdditionalAddressActivityEt_company_name.getText().toString().isEmpty() || AdditionalAddressActivityEt_company_name.getText().toString().trim().length() < 1) {
                    AdditionalAddressActivityEt_company_name.setError(preferenceManager.getJSONKeyStringObject("please_enter_location_title"));
                    AdditionalAddressActivityEt_company_name.requestFocus();
                } else if (AdditionalAddressActivityEt_Category.getText().toString().isEmpty() || AdditionalAddressActivityEt_Category.getText().toString().trim().length() < 1) {
                    AdditionalAddressActivityEt_Category.setError(preferenceManager.getJSONKeyStringObject("please_enter_location_address"));
                    AdditionalAddressActivityEt_Category.requestFocus();
                } else if (AdditionalAddressActivityEt_company_contact.getText().toString().isEmpty() || AdditionalAddressActivityEt_company_contact.getText().toString().trim().length() < 7) {
                    AdditionalAddressActivityEt_company_contact.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                    AdditionalAddressActivityEt_company_contact.requestFocus();
                } else if (strLat.equalsIgnoreCase("0")) {
                    Tools.toast(AdditionalAddressActivity.this, preferenceManager.getJSONKeyStringObject("select_your_address_location"), VariableBag.ERROR);
                    lin_add_marker.requestFocus();
                } else {
                    // isEdit picks the endpoint; both calls send the same form values.
                    if (isEdit) {
                        editAdditionalAddress();
                    } else {
                        addAdditionalAddress();
                    }
                }
            }
        });
        // The method reference passes the clicked view, which onBrowseCallClick ignores.
        browsecall.setOnClickListener(this::onBrowseCallClick);
    }

    /**
     * Checks the device location settings for a high-accuracy request with 5000 ms intervals, and
     * launches the given intent through waitResultForPlace once they are satisfied.
     * setAlwaysShow(true) asks Play services to show the settings dialog without a "never" option.
     */
    private void EnableGPSAutoManually(Intent intent) {
        LocationRequest locationRequest = LocationRequest.create();
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        locationRequest.setInterval(5000);
        locationRequest.setFastestInterval(5000);
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder.setAlwaysShow(true);

        LocationSettingsRequest.Builder builder1 = new LocationSettingsRequest.Builder().addLocationRequest(locationRequest);
        builder1.setNeedBle(true);
        Task<LocationSettingsResponse> result1 =
                LocationServices.getSettingsClient(this).checkLocationSettings(builder.build());
        // getResult(ApiException.class) throws the settings failure as an ApiException, which
        // routes unmet settings into the catch block.
        result1.addOnCompleteListener(task -> {
            try {
                LocationSettingsResponse settingsResponse = task
                        .getResult(ApiException.class);

                waitResultForPlace.launch(intent);


            } catch (ApiException exception) {
                // Only RESOLUTION_REQUIRED is handled, by showing the system dialog to turn on
                // location; other status codes end with nothing shown. The dialog's answer arrives
                // in onActivityResult with request code 356, not through the launcher.
                switch (exception.getStatusCode()) {
                    case LocationSettingsStatusCodes
                            .RESOLUTION_REQUIRED:
                        // Location settings are not satisfied. But could be
                        // fixed by showing the user a dialog.
                        try {
                            // Cast to a resolvable exception.
                            ResolvableApiException resolvable = (ResolvableApiException) exception;
                            // Show the dialog by calling
                            // startResolutionForResult().
                            resolvable
                                    .startResolutionForResult(AdditionalAddressActivity.this, 356);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        } catch (ClassCastException e) {
                            // Ignore, should be an impossible error.
                        }
                        break;
                }
            }
        });
    }

    /**
     * Posts a new address to "addCompanyAddress" with unit, user, society and language ids from
     * preferenceManager plus the form values and coordinates. The loading indicator is shown first
     * and stopped in onError or onNext.
     */
    private void addAdditionalAddress() {
        tools.showLoading();
        // The network call runs on the io scheduler and its callbacks on the main thread, so the
        // handlers below may touch views directly.
        getCallSociety().addCompanyAddress("addCompanyAddress",
                        preferenceManager.getUnitId(),
                        preferenceManager.getRegisteredUserId(),
                        AdditionalAddressActivityEt_company_name.getText().toString(),
                        AdditionalAddressActivityEt_Category.getText().toString(),
                        AdditionalAddressActivityEt_company_contact.getText().toString(),
                        strLat,
                        strlang,
                        preferenceManager.getSocietyId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.toast(AdditionalAddressActivity.this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            String s1 = GzipUtils.decrypt(s);
                            Gson gson = new Gson();
                            CommonResponse response = gson.fromJson(s1, CommonResponse.class);
                            tools.stopLoading();
                            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                finish();
                            } else {
                                Tools.toast(AdditionalAddressActivity.this, response.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            // Any failure while decoding or parsing is rethrown wrapped in a
                            // RuntimeException.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Same flow as addAdditionalAddress, but calls "updateCompanyAddress" and adds the record id
     * from additionalAddress, so it needs the record passed in the extras.
     */
    private void editAdditionalAddress() {
        tools.showLoading();
        getCallSociety().updateCompanyAddress("updateCompanyAddress",
                        preferenceManager.getUnitId(),
                        preferenceManager.getRegisteredUserId(),
                        AdditionalAddressActivityEt_company_name.getText().toString(),
                        AdditionalAddressActivityEt_Category.getText().toString(),
                        AdditionalAddressActivityEt_company_contact.getText().toString(),
                        strLat,
                        strlang,
                        preferenceManager.getSocietyId(),
                        additionalAddress.getAdditionalCompanyAddressId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.toast(AdditionalAddressActivity.this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String s) {
                        try {
                            String s1 = GzipUtils.decrypt(s);
                            Gson gson = new Gson();
                            CommonResponse response = gson.fromJson(s1, CommonResponse.class);
                            tools.stopLoading();
                            if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                finish();
                            } else {
                                Tools.toast(AdditionalAddressActivity.this, response.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            // Decode or parse failures are rethrown wrapped in a RuntimeException
                            // here as well.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Forwards the contact icon click to the permission check and picker launch.
     */
    private void onBrowseCallClick(View view) {
        permissionDialog();
    }

    /**
     * Labels come from localized strings looked up by key in preferenceManager; the trailing "*"
     * marks the four required entries that the save handler checks.
     */
    private void setData() {
        AdditionalAddressActivityTvCompnNameTitle.setText(preferenceManager.getJSONKeyStringObject("location_title")
                + "*");
        AdditionalAddressActivityTvAddress.setText(preferenceManager.getJSONKeyStringObject("location_address")
                + "*");
        AdditionalAddressActivityTvContNumTitle.setText(preferenceManager.getJSONKeyStringObject("location_contact_no")
                + "*");

        tv_add_marker.setText(preferenceManager.getJSONKeyStringObject("select_location_marker")
                + "*");
        AdditionalAddressActivityEt_company_name.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));

        AdditionalAddressActivityEt_Category.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));

        AdditionalAddressActivityEt_company_contact.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));

    }

    /**
     * Copies the stored title, address and phone into the fields, then sets the coordinates, so
     * the location check passes without picking a new place.
     */
    private void SetEditData() {
        AdditionalAddressActivityEt_company_name.setText(additionalAddress.getAdditionalCompanyTitle());
        AdditionalAddressActivityEt_Category.setText(additionalAddress.getAdditionalCompanyAddress());
        AdditionalAddressActivityEt_company_contact.setText(additionalAddress.getAdditionalCompanyPhone());
        lin_lat_long.setVisibility(View.VISIBLE);

        // Concatenation with "" turns whatever the getters return into the Strings the request
        // sends and the preview joins.
        strLat = "" + additionalAddress.getLocationLatitude();
        strlang = "" + additionalAddress.getLocationLongitude();
        Tools.viewImageFromLatLong(AdditionalAddressActivity.this, iv_map, strLat + "," + strlang);
        latLong = true;
    }

    /**
     * With READ_CONTACTS already granted the picker opens at once; otherwise an explanation dialog
     * comes first and the runtime request is made only after the user confirms.
     */
    public void permissionDialog() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS)
                == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            waitResultForContact.launch(intent);
        } else {
            // The dialog cannot be dismissed by back or outside taps, so the user must choose
            // confirm or cancel; cancel only closes it.
            FincasysDialog dialog = new FincasysDialog(this, 0);
            dialog.setContentText(preferenceManager.getJSONKeyStringObject("fincasys_needs_contacts"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
            dialog.setCancelClickListener(sweetAlertDialog -> {
                dialog.dismiss();
            });
            dialog.setCancelable(false);
            dialog.setConfirmClickListener(sweetAlertDialog -> {
                dialog.dismiss();
                // Denial shows a localized error toast after the default handling; a grant opens
                // the same contact picker as the already-granted path.
                Permissions.check(AdditionalAddressActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, getString(R.string.contact_per), null, new PermissionHandler() {
                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        Tools.toast(AdditionalAddressActivity.this, preferenceManager.getJSONKeyStringObject("we_can_not_display_the_names"), VariableBag.ERROR);
                    }

                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        waitResultForContact.launch(intent);
                    }
                });
            });
            dialog.show();
        }
    }


}
