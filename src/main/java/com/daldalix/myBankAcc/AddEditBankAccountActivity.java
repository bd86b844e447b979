/*
 * A form screen that adds a new bank account record or edits an existing one, and can attach a UPI
 * QR image. When the launching intent carries a non-null serialized bItem, the screen switches to
 * edit mode, fills its fields from that record and labels the button for update. Otherwise it
 * stays in add mode with empty fields. Submitting validates the holder name, the account number
 * and the account type, then posts a multipart request for addBank or updateBank. An image picked
 * through ClickImageActivity is stored as a single path in filePathstemp and turned into the
 * upi_qr_code part at submit time. A server reply whose ErrNo is "0" shows a success dialog, and
 * dismissing that dialog closes the screen.
 */
package com.daldalix.myBankAcc;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.BankAccResponse;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class AddEditBankAccountActivity extends BaseActivityClass {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.et_holder_name)
    FincasysEditText etHolderName;
    @BindView(R.id.et_holder_number)
    FincasysEditText etHolderNumber;
    @BindView(R.id.et_bank_name)
    FincasysEditText etBankName;
    @BindView(R.id.et_branch)
    FincasysEditText etBranch;
    @BindView(R.id.et_ifc_code)
    FincasysEditText etIfcCode;
    @BindView(R.id.et_swift_code)
    FincasysEditText etSwiftCode;
    @BindView(R.id.et_address)
    FincasysEditText etAddress;
    @BindView(R.id.spi_acc_type)
    AppCompatSpinner spiAccType;
    @BindView(R.id.tv_qr_code)
    FincasysTextView tvQrCode;
    @BindView(R.id.tv_submit)
    FincasysTextView tvSubmit;
    @BindView(R.id.ivQrImage)
    ImageView ivQrImage;


    /**
     * The record being edited. It is non-null only in edit mode, where it supplies the prefill
     * values, the bank_id and the old_upi_qr_code sent on update.
     */
    BankAccResponse.ListData bItem;
    /**
     * Account-type labels read from preferences. Index 0 acts as the placeholder, and
     * setUpdateData matches stored types against these entries by text.
     */
    String[] spinnerArray;

    @BindView(R.id.et_gst_no)
    FincasysEditText et_gst_no;

    /**
     * Text of the chosen account type, or empty while the placeholder is selected. Validation
     * accepts it only when its trimmed length is more than two characters.
     */
    String typeAcc = "";
    /**
     * Stays true unless the intent supplies a non-null bItem. It decides the submit label, whether
     * the fields are prefilled, and whether the screen sends addBank or updateBank.
     */
    boolean isAdd = true;



    //for Images
    private final List<String> filePathstemp = new ArrayList<>();
    /**
     * The upi_qr_code part. A new pick sets it to null, and the submit methods rebuild it from the
     * first path in filePathstemp. On update with no new pick it is passed unchanged, which means
     * null unless an earlier submit on this screen built it.
     */
    MultipartBody.Part fileToUploadfile = null;
    /**
     * Launches ClickImageActivity; its callback reads the picked file path from the "onPhotoTaken"
     * extra.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;


    @Override
    public int getContentView() {
        return R.layout.activity_add_edit_bank_account;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow hides the soft keyboard and finishes the screen, and the event is still
        // passed on to super.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(AddEditBankAccountActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        // Any failure here, including an NPE from requireNonNull when there is no action bar, is
        // swallowed, so the screen opens without a title.
        try{
            Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
            Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("bank_account_details"));
        }catch (Exception e){

        }

        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // From Android 13 (TIRAMISU) the class-checked getSerializable overload is used; older
            // versions use the untyped call plus a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                bItem = (BankAccResponse.ListData) bundle.getSerializable("bItem", BankAccResponse.ListData.class);
            } else {
                bItem = (BankAccResponse.ListData) bundle.getSerializable("bItem");
            }

            // Only a record that actually deserialized switches the screen to edit mode; an intent
            // with extras but no bItem still adds a new record.
            if(bItem!=null){
                isAdd = false;
            }
        }


        tvSubmit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Validation decides whether anything is sent; save or update is reached only
                // through it.
                checkValidation();
            }
        });
        // Runs after isAdd is settled, because in edit mode setData prefills the fields from
        // bItem.
        setData();

        ivQrImage.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                openImageChooser();
            }
        });

        // Handles the result from ClickImageActivity. A cancel or an empty result changes nothing,
        // and any exception raised inside the handler is ignored.
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    try {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                String picturePath = data.getStringExtra("onPhotoTaken");
                                // Dropping the old part forces the next submit to build a new one
                                // from the new path.
                                fileToUploadfile = null;
                                // Only one path is kept, so a new pick replaces the previous one
                                // and index 0 is always the current image.
                                filePathstemp.clear();
                                filePathstemp.add(picturePath);
                                if (filePathstemp.size() > 0) {
                                    Tools.displayImageBanner(AddEditBankAccountActivity.this, ivQrImage, filePathstemp.get(0));
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                });
    }

    /**
     * Checks the three required inputs in order, each needing a trimmed length above two: holder
     * name, then account number, then account type. The first failure shows a localized toast and
     * focuses that field. For example, a name of "Al" (2 characters) is rejected at the first
     * check even when the number and type are valid.
     */
    private void checkValidation() {
        if (etHolderName.getText().toString().trim().length() > 2) {
            if (etHolderNumber.getText().toString().trim().length() > 2) {
                if (typeAcc.trim().length() > 2) {
                    if (isAdd) {
                        callApiSave();
                    } else {
                        callApiUpdate();
                    }
                } else {
                    Tools.toast(AddEditBankAccountActivity.this, preferenceManager.getJSONKeyStringObject("select_valid_account_type"), VariableBag.ERROR);
                    spiAccType.requestFocus();
                }
            } else {
                Tools.toast(AddEditBankAccountActivity.this, preferenceManager.getJSONKeyStringObject("enter_valid_account_holder_number"), VariableBag.ERROR);
                etHolderNumber.requestFocus();
            }
        } else {
            Tools.toast(AddEditBankAccountActivity.this, preferenceManager.getJSONKeyStringObject("enter_valid_account_holder_name"), VariableBag.ERROR);
            etHolderName.requestFocus();
        }
    }

    /**
     * Builds the addBank request. It uses the picked image when one exists, or else a upi_qr_code
     * part with an empty value so the field is still sent. It then shows the loader and posts
     * every form field.
     */
    private void callApiSave() {

        if (filePathstemp != null && filePathstemp.size() > 0) {
            try {
                // Sets a VM policy built with no checks enabled before the file is read from its
                // path.
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                File upload_file = new File(filePathstemp.get(0));
                RequestBody requestFile_ = RequestBody.create(upload_file, MediaType.get("multipart/form-data"));
                // The file part takes the file's own name as its filename. If building it throws,
                // a toast shows the message and the request still goes out with whatever
                // fileToUploadfile held before.
                fileToUploadfile = MultipartBody.Part.createFormData("upi_qr_code", upload_file.getName(), requestFile_);
            } catch (Exception e) {
                Toast.makeText(AddEditBankAccountActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        } else {
            RequestBody requestFile_ = RequestBody.create("", MediaType.get("multipart/form-data"));
            fileToUploadfile = MultipartBody.Part.createFormData("upi_qr_code", "");
        }


        // The loader stays up until onError or onNext dismisses it.
        tools.showLoading();

        // GST is sent exactly as typed, untrimmed, or as an empty string when the field is blank.
        String finalGSTNo = "";
        if (!(et_gst_no.getText().toString().isEmpty())){
            finalGSTNo = et_gst_no.getText().toString();
        }

        // Each text field becomes its own part typed multipart/form-data. The operation part names
        // the server action, and society, user and language ids come from preferences.
        RequestBody operation = RequestBody.create("addBank", MediaType.get("multipart/form-data"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
        RequestBody registered_user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
        RequestBody account_holder = RequestBody.create(etHolderName.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody account_number = RequestBody.create(etHolderNumber.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody account_type = RequestBody.create(typeAcc, MediaType.get("multipart/form-data"));
        RequestBody ifsc_code = RequestBody.create(etIfcCode.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody bank_name = RequestBody.create(etBankName.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody bank_branch = RequestBody.create(etBranch.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody swift_code = RequestBody.create(etSwiftCode.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody other_remark = RequestBody.create(etAddress.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody gst_number = RequestBody.create(finalGSTNo, MediaType.get("multipart/form-data"));
        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));

        // The call runs on the io scheduler and results arrive on the main thread, where each
        // handler also wraps its work in runOnUiThread.
        getCallSociety().addBank(operation, society_id, registered_user_id, account_holder, account_number, account_type, ifsc_code, bank_name, bank_branch, swift_code, other_remark,   fileToUploadfile, gst_number, language_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or stream failures show a generic operation_failed dialog
                        // instead of the server's message.
                        runOnUiThread(() -> {
                            tools.dismissLoading();
                            Tools.showErrorDialog(AddEditBankAccountActivity.this, getResources().getString(R.string.operation_failed));
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {
                            tools.dismissLoading();
                            try {
                                // The reply must be JSON with the string keys ErrNo and msg. If
                                // parsing fails or either key is missing, the catch below shows
                                // the server_error dialog.
                                JSONObject object = new JSONObject(response);
                                String code = object.getString("ErrNo");
                                String message = object.getString("msg");
                                // Only an ErrNo of "0" counts as success, compared ignoring case.
                                // Any other code shows the server's msg and keeps the screen open
                                // so the user can correct the input.
                                if (code.equalsIgnoreCase("0")) {
                                    // Dismissing the success dialog closes the screen and returns
                                    // to whoever launched it.
                                    Tools.showErrorSucessDialog(AddEditBankAccountActivity.this, message, (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                        finish();
                                    });
                                } else {
                                    Tools.showErrorDialog(AddEditBankAccountActivity.this, message);
                                }
                            } catch (Exception e) {
                                Tools.showErrorDialog(AddEditBankAccountActivity.this, getResources().getString(R.string.server_error));
                            }
                        });
                    }
                });
    }

    /**
     * Builds the updateBank request. It matches callApiSave, but also sends bank_id and the
     * record's old QR value, and it builds an image part only when a new image was picked.
     */
    private void callApiUpdate() {

        if (filePathstemp != null && filePathstemp.size() > 0) {
            try {
                StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
                StrictMode.setVmPolicy(builder.build());
                File upload_file = new File(filePathstemp.get(0));
                RequestBody requestFile_ = RequestBody.create(upload_file, MediaType.get("multipart/form-data"));
                fileToUploadfile = MultipartBody.Part.createFormData("upi_qr_code", upload_file.getName(), requestFile_);
            } catch (Exception e) {
                Toast.makeText(AddEditBankAccountActivity.this, "" + e.getLocalizedMessage(), Toast.LENGTH_SHORT).show();
                e.printStackTrace();
            }
        }

        tools.showLoading();

        String finalGSTNo = "";
        // A length above zero here is the same test as the isEmpty check in callApiSave, so GST
        // handling matches on both paths.
        if (et_gst_no.getText().toString().length()>0){
            finalGSTNo = et_gst_no.getText().toString();
        }


        RequestBody operation = RequestBody.create("updateBank", MediaType.get("multipart/form-data"));
        RequestBody society_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
        RequestBody registered_user_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
        // bItem is non-null here, because this method is reached only when isAdd is false, and
        // that requires a deserialized bItem.
        RequestBody bank_id = RequestBody.create(bItem.getBankId(), MediaType.get("multipart/form-data"));
        RequestBody account_holder = RequestBody.create(etHolderName.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody account_number = RequestBody.create(etHolderNumber.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody account_type = RequestBody.create(typeAcc, MediaType.get("multipart/form-data"));
        RequestBody ifsc_code = RequestBody.create(etIfcCode.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody bank_name = RequestBody.create(etBankName.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody bank_branch = RequestBody.create(etBranch.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody swift_code = RequestBody.create(etSwiftCode.getText().toString(), MediaType.get("multipart/form-data"));
        RequestBody other_remark = RequestBody.create(etAddress.getText().toString(), MediaType.get("multipart/form-data"));

        // The record's stored QR value is sent alongside any new file part.
        RequestBody old_upi_qr_code = RequestBody.create(bItem.getOldUpiQrCode(), MediaType.get("multipart/form-data"));
        RequestBody gst_number = RequestBody.create(finalGSTNo, MediaType.get("multipart/form-data"));
        RequestBody language_id = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));

        getCallSociety().updateBank(operation, society_id, registered_user_id, bank_id, account_holder, account_number, account_type, ifsc_code, bank_name, bank_branch, swift_code, other_remark, fileToUploadfile, old_upi_qr_code, gst_number, language_id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.dismissLoading();
                            Tools.showErrorDialog(AddEditBankAccountActivity.this, getResources().getString(R.string.operation_failed));
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {
                            tools.dismissLoading();
                            try {
                                JSONObject object = new JSONObject(response);
                                String code = object.getString("ErrNo");
                                String message = object.getString("msg");
                                // Same reply rules as in callApiSave: ErrNo "0" shows success and
                                // finishes, any other code shows msg, and unparsable JSON shows
                                // server_error.
                                if (code.equalsIgnoreCase("0")) {
                                    Tools.showErrorSucessDialog(AddEditBankAccountActivity.this, message, (dialogInterface, i) -> {
                                        dialogInterface.dismiss();
                                        finish();
                                    });
                                } else {
                                    Tools.showErrorDialog(AddEditBankAccountActivity.this, message);
                                }
                            } catch (Exception e) {
                                Tools.showErrorDialog(AddEditBankAccountActivity.this, getResources().getString(R.string.server_error));
                            }
                        });
                    }
                });
    }

    /**
     * Offers camera, gallery or cancel with localized labels. Both image options ask for the same
     * camera and storage permissions. Once they are granted, ClickImageActivity starts for a
     * single picture, with isGallery choosing its source. The chooser dialog is dismissed only
     * after the grant.
     */
    private void openImageChooser() {
        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel") };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_photos"));
        builder.setItems(items, (dialog, item) -> {
            // The tapped entry is identified by comparing its label text, so the branches depend
            // on the three keys translating to distinct strings.
            if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                Permissions.check(AddEditBankAccountActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        // Paths are cleared before launching, so a cancelled pick leaves the list
                        // empty and the next save sends no file, though the old preview stays on
                        // screen.
                        filePathstemp.clear();
                        Intent intent = new Intent(AddEditBankAccountActivity.this, ClickImageActivity.class);
                        intent.putExtra("picCount", 1);
                        intent.putExtra("isGallery", false);
                        waitResultForPhoto.launch(intent);
                    }
                });
            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                Permissions.check(AddEditBankAccountActivity.this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        filePathstemp.clear();
                        Intent intent = new Intent(AddEditBankAccountActivity.this, ClickImageActivity.class);
                        intent.putExtra("picCount", 1);
                        intent.putExtra("isGallery", true);
                        waitResultForPhoto.launch(intent);
                    }
                });
            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Applies localized hints, with " *" marking the two required text fields. It then loads
     * account types into the spinner, sets the submit label, and in edit mode prefills the fields.
     */
    private void setData() {
        etHolderName.setHint(preferenceManager.getJSONKeyStringObject("enter_account_holder_name") + " *");
        et_gst_no.setHint(preferenceManager.getJSONKeyStringObject("tax_number"));
        etHolderNumber.setHint(preferenceManager.getJSONKeyStringObject("enter_account_number") + " *");
        etBankName.setHint(preferenceManager.getJSONKeyStringObject("enter_bank_name"));
        etBranch.setHint(preferenceManager.getJSONKeyStringObject("enter_bank_branch"));
        etIfcCode.setHint(preferenceManager.getJSONKeyStringObject("enter_ifsc_code"));
        etSwiftCode.setHint(preferenceManager.getJSONKeyStringObject("enter_swift_code"));
        etAddress.setHint(preferenceManager.getJSONKeyStringObject("enter_other_remark"));

        tvQrCode.setText(preferenceManager.getJSONKeyStringObject("select_upi_qr_code"));


        // If the preference array is missing, the spinner gets no entries and no listener, so
        // typeAcc stays empty and validation always stops at the account-type check.
        spinnerArray = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("bank_acc_type"));

        if (spinnerArray != null) {
            Tools.setSpinnerValue(AddEditBankAccountActivity.this, spiAccType, spinnerArray);
            spiAccType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                @Override
                public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                    // the first entry is the placeholder, not an account type
                    if (position == 0) {
                        typeAcc = "";
                    } else {
                        // The stored value is the label text itself, sent as account_type and
                        // later matched by text again in setUpdateData.
                        typeAcc = spiAccType.getSelectedItem().toString();
                    }
                }

                @Override
                public void onNothingSelected(AdapterView<?> parent) {
                }
            });
        }

        // Add mode leaves the fields empty; edit mode labels the button for update and copies
        // bItem into the form.
        if (isAdd){
            tvSubmit.setText(preferenceManager.getJSONKeyStringObject("add"));
        }else{
            tvSubmit.setText(preferenceManager.getJSONKeyStringObject("update"));
            setUpdateData();
        }
    }

    /**
     * Copies the record into the form fields. It shows the stored QR image only when its value is
     * non-empty and selects the spinner entry that matches the stored account type.
     */
    private void setUpdateData() {
        etHolderName.setText(bItem.getAccountHolder());
        et_gst_no.setText(bItem.getGstNumber());
        etHolderNumber.setText(bItem.getAccountNumber());
        etBankName.setText(bItem.getBankName());
        etBranch.setText(bItem.getBankBranch());
        etIfcCode.setText(bItem.getIfscCode());
        etSwiftCode.setText(bItem.getSwiftCode());
        etAddress.setText(bItem.getOtherRemark());
        tvQrCode.setText(preferenceManager.getJSONKeyStringObject("select_upi_qr_code"));
        if (bItem.getUpiQrCode() != null && bItem.getUpiQrCode().length() > 0) {
            Tools.displayImageProfile(AddEditBankAccountActivity.this, ivQrImage, bItem.getUpiQrCode());
        }


        // Selects the entry whose trimmed text equals the stored type, ignoring case; if several
        // entries match, the last one wins. The spinner listener added in setData then reports
        // that selection, which fills typeAcc so an untouched edit form can still pass validation.
        if (spinnerArray != null) {
            for (int i = 0; i < spinnerArray.length; i++) {
                if (spinnerArray[i].trim().equalsIgnoreCase(bItem.getAccountType().trim())) {
                    spiAccType.setSelection((i));
                }
            }
        }

    }
}
