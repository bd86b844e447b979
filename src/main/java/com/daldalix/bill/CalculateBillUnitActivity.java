/*
 * Collects a meter reading for a bill and uploads it with a photo of the meter. onViewReady reads
 * the bill from the starting intent, fills labels from preferenceManager strings and calls
 * initCode, which pre-fills and locks the previous reading when the bill has a positive one and
 * shows the minimum charge when it is positive. Tapping the image opens a take-photo dialog; once
 * camera permission is granted, ClickImageActivity starts through waitResultForPhoto and
 * onPhotoResult stores the returned path and sets flag. Submit checks flag, then
 * onValidationSucceeded parses and checks both readings, sends a multipart request and finishes
 * with RESULT_OK when the response succeeds.
 */
package com.daldalix.bill;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.StrictMode;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.textfield.TextInputLayout;
import com.mobsandgeeks.saripaar.annotation.NotEmpty;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.BillResponse;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class CalculateBillUnitActivity extends BaseActivityClass {
/**
 * Holds at most one entry, the path of the latest meter photo; it is cleared before each capture
 * and again on each result, and entry 0 is what gets compressed and uploaded.
 */
private final List<String> filePathstemp = new ArrayList<>();
    /**
     * Current reading typed by the user; it is parsed as a float for the checks on submit and sent
     * as the trimmed text.
     */
    @NotEmpty
    @BindView(R.id.etNoofUnits)
    EditText etNoofUnits;
    /**
     * Previous reading; filled and locked with the bill's own value when that is positive,
     * otherwise left editable for the user to type.
     */
    @NotEmpty
    @BindView(R.id.etNoofUnitsPrv)
    EditText etNoofUnitsPrv;
    @BindView(R.id.inputUnitprice)
    TextView inputUnitprice;
    @BindView(R.id.inputMinimumPrice)
    TextView inputMinimumPrice;
    @BindView(R.id.tv_charge_minimum_text)
    TextView tv_charge_minimum_text;
    @BindView(R.id.btnSubmit)
    Button btnSubmit;
    @BindView(R.id.iv_profile)
    ImageView iv_profile;
    @BindView(R.id.tv_formula)
    TextView tv_formula;

    @BindView(R.id.lin_bill_cal)
    LinearLayout lin_bill_cal;
    @BindView(R.id.tv_bill_pay_amount)
    TextView tv_bill_pay_amount;
    @BindView(R.id.tvPrevUnit)
    TextInputLayout tvPrevUnit;
    @BindView(R.id.tvCurrUnit)
    TextInputLayout tvCurrUnit;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Bill passed in the starting intent under the key "bill"; it supplies the unit price, minimum
     * charge, previous reading, bill name and receive-bill id sent to the server.
     */
    BillResponse.Bill bill;
    /**
     * Registered in onViewReady; the take-photo dialog uses it to start ClickImageActivity, and
     * the result is delivered to onPhotoResult.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;

    // Set to 1 once a meter photo has been taken
    private int flag = 0;

    /**
     * Prepares the reading fields and the minimum-charge label from bill and wires the submit
     * button; it is called from onViewReady only when the intent has extras.
     */
    @SuppressLint("all")
    private void initCode() {
        try {
            // A previous reading is used only if it is non-null, non-empty and parses above zero,
            // so "125.5" is shown and locked while "0" or "" leaves the field open; the field is
            // enabled just long enough to set the text, then disabled so the user cannot change
            // it.
            if (bill.getPreviousUnitRead() != null && bill.getPreviousUnitRead().length() > 0 && Float.parseFloat(bill.getPreviousUnitRead()) > 0) {
                etNoofUnitsPrv.setEnabled(true);
                etNoofUnitsPrv.setText(bill.getPreviousUnitRead());
                etNoofUnitsPrv.setEnabled(false);
            } else {
                etNoofUnitsPrv.setEnabled(true);
                etNoofUnitsPrv.addTextChangedListener(new TextWatcher() {
                    @Override
                    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                    }

                    @Override
                    public void onTextChanged(CharSequence s, int start, int before, int count) {
                    }

                    @Override
                    public void afterTextChanged(Editable s) {

                    }
                });
            }
        } catch (NumberFormatException e) {
            // A non-numeric previous reading such as "abc" ends up here, and the field is simply
            // left editable.
            e.printStackTrace();
            etNoofUnitsPrv.setEnabled(true);
        }

        etNoofUnits.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });

        // The minimum-charge line is shown only for a positive charge, for example "50" gives
        // label, then " : ", the currency and 50; a null or zero charge hides the view.
        if (bill != null && bill.getMinimum_charge() != null && Float.parseFloat(bill.getMinimum_charge()) > 0) {
            inputMinimumPrice.setText(preferenceManager.getJSONKeyStringObject("minimum_bill_charges") + " : " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + bill.getMinimum_charge());
            inputMinimumPrice.setVisibility(View.VISIBLE);
        } else {
            inputMinimumPrice.setVisibility(View.GONE);
        }

        // Submit goes through onSubmitClick so that the photo check runs before the reading
        // checks.
        btnSubmit.setOnClickListener((view) -> {
            onSubmitClick(view);
        });

    }

    /**
     * Refuses submission with a toast until onPhotoResult has set flag to 1; otherwise it hands
     * off to onValidationSucceeded.
     */
    private void onSubmitClick(View view) {
        if (this.flag == 0) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_select_unit_image"), VariableBag.ERROR);
            return;
        }
        onValidationSucceeded();
    }

    /**
     * Only RESULT_OK with data counts: the path from the "onPhotoTaken" extra replaces any earlier
     * path, is shown in iv_profile and sets flag. A cancelled capture leaves flag unchanged, but
     * filePathstemp was already cleared before launch, so the size check in onValidationSucceeded
     * then catches the missing photo.
     */
    private void onPhotoResult(ActivityResult activityResult) {
        if (activityResult.getResultCode() == RESULT_OK && activityResult.getData() != null) {
            String filePath = activityResult.getData().getStringExtra("onPhotoTaken");
            this.filePathstemp.clear();
            this.filePathstemp.add(filePath);
            if (this.filePathstemp.size() > 0) {
                Tools.displayImageBanner(this, iv_profile, this.filePathstemp.get(0));
            }
            this.flag = 1;
        }
    }

    @Override
    public int getContentView() {
        return R.layout.activity_calculate_bill_unit;
    }

    /**
     * Reads the bill from the intent and fills the title, button text, unit price and hints before
     * initCode runs; the unit price is parsed as a float and shown with two decimals, so "7.5"
     * becomes "7.50".
     */
    @Override
    @SuppressLint("all")
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            bill = (BillResponse.Bill) extras.getSerializable("bill");
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle(bill.getBillName() != null ? Tools.capitalize(bill.getBillName()) : "");
            btnSubmit.setText(preferenceManager.getJSONKeyStringObject("submit"));
            inputUnitprice.setText(preferenceManager.getJSONKeyStringObject("price_nper_unit") + ": " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + getNumberFormate(Float.parseFloat(bill.getUnitPrice())));
            tvPrevUnit.setHint(preferenceManager.getJSONKeyStringObject("previous_unit_reading"));
            tvCurrUnit.setHint(preferenceManager.getJSONKeyStringObject("current_unit_reading"));
            initCode();
        }
        // Registered once here, whether or not extras were present; the click handler only
        // launches it.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), this::onPhotoResult);
    }

    /**
     * Bound to clicks on the photo view. It shows a two-item dialog, and choosing take photo asks
     * for camera and storage permissions before opening ClickImageActivity for a single camera
     * picture (picCount 1, no gallery).
     */
    @OnClick(R.id.iv_profile)
    public void iv_profile() {
        CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, which) -> {
            // Choices are matched by their localized text, so these preferenceManager keys must
            // stay the same as the ones used to build items.
            if (items[which].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        try {
                            // The old path is dropped before the camera starts, so a new capture
                            // always replaces it.
                            filePathstemp.clear();
                            Intent imgIntent = new Intent(CalculateBillUnitActivity.this, ClickImageActivity.class);
                            imgIntent.putExtra("picCount", 1);
                            imgIntent.putExtra("isGallery", false);
                            waitResultForPhoto.launch(imgIntent);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else if (items[which].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * The toolbar's up arrow hides the keyboard and closes the screen; every item is still passed
     * to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int menuId = item.getItemId();
        if (menuId == android.R.id.home) {
            Tools.hideSoftKeyboard(CalculateBillUnitActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Checks run in order: both readings must parse as floats, current must be above zero and not
     * below previous, and a photo path must be present, and each failure shows a toast and stops.
     * For example, previous 120 with current 150 passes, while current 100 fails with the
     * smaller-reading message.
     */
    public void onValidationSucceeded() {
        float curretUnit;
        float previousUnit;
        try {
            curretUnit = Float.parseFloat(etNoofUnits.getText().toString().trim());
            previousUnit = Float.parseFloat(etNoofUnitsPrv.getText().toString().trim());
        } catch (NumberFormatException e) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("enter_current_unit_reading"), VariableBag.ERROR);
            return;
        }
        if (curretUnit > 0) {
            if (curretUnit >= previousUnit) {
                if (filePathstemp.size() > 0) {
                    RequestBody fun = RequestBody.create("addBillUnitNew", MediaType.get("text/plain"));
                    RequestBody receiveBill_Id = RequestBody.create(bill.getReceiveBillId(), MediaType.get("text/plain"));
                    RequestBody society_Id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
                    // The extra meter amount is always sent as "0.0".
                    RequestBody extra_met_unit_amount = RequestBody.create(String.valueOf(0.0f), MediaType.get("text/plain"));
                    RequestBody user_name = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
                    RequestBody user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
                    RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
                    RequestBody bill_name = RequestBody.create(bill.getBillName(), MediaType.get("text/plain"));
                    // Readings are sent as the trimmed typed text rather than the parsed floats,
                    // so "0150" stays "0150".
                    RequestBody previous_unit = RequestBody.create(etNoofUnitsPrv.getText().toString().trim(), MediaType.get("text/plain"));
                    RequestBody current_unit = RequestBody.create(etNoofUnits.getText().toString().trim(), MediaType.get("text/plain"));

                    RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

                    // If compression or reading the file throws, unit_photo stays null and the
                    // request is still sent without the photo part.
                    MultipartBody.Part unit_photo = null;
                    try {
                        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                        StrictMode.setVmPolicy(builder.build());

                        File photoFile = new File(Tools.compressImage(this, filePathstemp.get(0)));

                        RequestBody reqFile = RequestBody.create(photoFile, MediaType.parse("multipart/form-data"));

                        unit_photo = MultipartBody.Part.createFormData("unit_photo", photoFile.getName(), reqFile);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                    // The call runs on the io scheduler and its callbacks on a new thread, so
                    // every UI change is posted back with runOnUiThread.
                    tools.showLoading();
                    getCallSociety().getBillLists(fun, receiveBill_Id, extra_met_unit_amount, society_Id, user_name, user_id, unit_id, bill_name, previous_unit, current_unit, unit_photo, language_id).
                            subscribeOn(Schedulers.io()).
                            observeOn(Schedulers.newThread()).
                            subscribe(new Subscriber() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {
                                    runOnUiThread(() -> {
                                        tools.hideLoading();
                                        tools.responseFailMsg(e);
                                    });
                                }

                                @Override
                                public void onNext(Object o) {
                                    // The response arrives as a raw string; tools.responseData
                                    // decides whether it succeeded, and only on success does the
                                    // screen return RESULT_OK to its caller and close.
                                    String responseString = (String) o;
                                    runOnUiThread(() -> {
                                        tools.hideLoading();
                                        tools.responseData(responseString, responseObject -> {
                                            Tools.toast(CalculateBillUnitActivity.this, preferenceManager.getJSONKeyStringObject("bill_generate_successfully"), VariableBag.ERROR);
                                            Intent intent = new Intent();
                                            setResult(RESULT_OK, intent);
                                            Tools.hideSoftKeyboard(CalculateBillUnitActivity.this);
                                            finish();
                                        }, error -> {
                                        });
                                    });
                                }
                            });
                } else {
                    Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_select_unit_image"), VariableBag.ERROR);
                }
            } else {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("current_smaller_previous_unit_reading"), VariableBag.ERROR);
            }
        } else {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("enter_current_unit_reading"), VariableBag.ERROR);
        }
    }

    /**
     * Locale.US keeps the decimal separator a dot, so 7.5f gives "7.50".
     */
    public String getNumberFormate(float amount) {
        return String.format(Locale.US, "%.2f", amount);
    }
}
