/*
 * Lets the user add a new association referral or edit an existing one, collecting first and last
 * name, country code with phone number, optional email and remarks, and sending them to the
 * society service. onViewReady picks the mode from the launch extras: in edit mode a serialized
 * Refer fills the form and the save button calls CallEditAPI, otherwise callAPI creates a new
 * entry. The contacts icon can fill the name and number from a picked contact, after a
 * READ_CONTACTS check that may show an explanation dialog and request the permission. Both network
 * calls decrypt the reply, show its message and close the screen only on the success status.
 */
package com.daldalix.referAssociation;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.view.View;
import android.widget.ImageView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.networkResponce.AssociationReferListResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AddReferAssociationActivity extends BaseActivityClass {
    /**
     * Entry being edited, read from the "refer" extra; it stays null in add mode, and CallEditAPI
     * reads its id, so it is only dereferenced on the edit path.
     */
    AssociationReferListResponse.Refer refer;
    @BindView(R.id.ccp)
    CountryCodePicker ccp;
    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;
    @BindView(R.id.ETFirstName)
    FincasysEditText ETFirstName;
    @BindView(R.id.TvFirstName)
    FincasysTextView TvFirstName;
    @BindView(R.id.ETLastName)
    FincasysEditText ETLastName;
    @BindView(R.id.TvLastName)
    FincasysTextView TvLastName;
    @BindView(R.id.TvContNumTitle)
    FincasysTextView TvContNumTitle;
    @BindView(R.id.EtContNum)
    FincasysEditText EtContNum;
    @BindView(R.id.EtEmail)
    FincasysEditText EtEmail;
    @BindView(R.id.TvEmail)
    FincasysTextView TvEmail;
    @BindView(R.id.EtRemarks)
    FincasysEditText EtRemarks;
    @BindView(R.id.TvRemarks)
    FincasysTextView TvRemarks;
    @BindView(R.id.tvReferAssociationTitle)
    FincasysTextView tvReferAssociationTitle;

    @BindView(R.id.Btn_save)
    FincasysButton Btn_save;
    Bundle bundle;
    /**
     * Set once in onViewReady; after validation passes it chooses whether the save button calls
     * CallEditAPI or callAPI.
     */
    Boolean isEdit = false;
    /**
     * Holds the last parsed server reply and is overwritten by every response from either API
     * call.
     */
    CommonResponse commonResponse = null;
    @BindView(R.id.browsecall)
    ImageView browsecall;
    /**
     * Both the direct path in permissionDialog and the granted path in requestContactPick launch
     * the contact picker through this launcher, and its result always goes to onContactPicked.
     */
    ActivityResultLauncher<Intent> waitResultForContact;
    /**
     * Number from the last picked contact; it is reset to empty on each pick, so picking a contact
     * without a phone clears the number field.
     */
    private String ContactNumber;

    /**
     * Layout resource the base class uses for this screen.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_add_refer_association;
    }

    @Override
    @SuppressLint({"Range", "MissingPermission"})
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        bundle = new Bundle();
        bundle = getIntent().getExtras();
        // Any non-null extras switch to edit mode, not the "refer" key itself. setData runs in
        // both branches for labels and hints; only edit mode then fills the fields from the Refer.
        if (bundle != null) {
            // for edit
            isEdit = true;
            refer = (AssociationReferListResponse.Refer) bundle.getSerializable("refer");
            tvReferAssociationTitle.setText("" + preferenceManager.getJSONKeyStringObject("edit_refer_association"));
            Btn_save.setText("" + preferenceManager.getJSONKeyStringObject("update"));
            setData();
            SetEditData();
        } else {
            Btn_save.setText("" + preferenceManager.getJSONKeyStringObject("add"));
            tvReferAssociationTitle.setText("" + preferenceManager.getJSONKeyStringObject("add_refer_association"));
            setData();
        }
        browsecall.setOnClickListener(this::onBrowseCallClicked);
        // Registration happens during view setup, before any click on the contacts icon can launch
        // the picker through this field.
        waitResultForContact = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onContactPicked
        );
        imgBackArrow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        Btn_save.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Checks run in order and stop at the first failing field, which gets focus and an
                // error text: first name, last name, empty phone, then phone length.
                if (Objects.requireNonNull(ETFirstName.getText()).toString().equalsIgnoreCase("")) {
                    ETFirstName.requestFocus();
                    ETFirstName.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_first_name"));
                } else if (Objects.requireNonNull(ETLastName.getText()).toString().equalsIgnoreCase("")) {
                    ETLastName.requestFocus();
                    ETLastName.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_last_name"));
                } else if (Objects.requireNonNull(EtContNum.getText()).toString().equalsIgnoreCase("")) {
                    EtContNum.requestFocus();
                    EtContNum.setError(preferenceManager.getJSONKeyStringObject("enter_your_mobile_number"));
                } else if (EtContNum.getText().length() < 8 || EtContNum.getText().length() > 15) {
                    EtContNum.requestFocus();
                    EtContNum.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                } else {
                    // Email is optional: an empty field submits at once, while a non-empty one
                    // must pass Tools.isValidEmail or nothing is sent and the email field shows
                    // the error. Both branches repeat this check and differ only in the API they
                    // call.
                    if (isEdit) {
                        if (EtEmail.getText().toString().length() == 0) {
                            CallEditAPI();
                        } else {
                            if (Tools.isValidEmail(EtEmail.getText().toString())) {
                                CallEditAPI();
                            } else {
                                EtEmail.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email"));
                                EtEmail.requestFocus();
                            }
                        }
                    } else {
                        if (EtEmail.getText().toString().length() == 0) {
                            callAPI();
                        } else {
                            if (Tools.isValidEmail(EtEmail.getText().toString())) {
                                callAPI();
                            } else {
                                EtEmail.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email"));
                                EtEmail.requestFocus();
                            }
                        }
                    }
                }
            }
        });

    }

    private void onBrowseCallClicked(View v) {
        permissionDialog();
    }

    /**
     * Cancelled picks and results without data are ignored. The picked contact row supplies
     * display name, id and the has-phone flag; the number itself comes from a second query on the
     * phone data table filtered by that contact id.
     */
    private void onContactPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK) {
            Intent data = result.getData();
            if (data != null) {
                Uri contactUri = data.getData();
                Cursor cursor = getContentResolver().query(contactUri, null, null, null, null);
                if (cursor.moveToFirst()) {
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String id = cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                    // The contacts provider reports HAS_PHONE_NUMBER as "1" when at least one
                    // number exists. Otherwise the phone table is not queried and the number stays empty.
                    ContactNumber = "";
                    if (hasPhone.equalsIgnoreCase("1")) {
                        Cursor phones = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = ?", new String[]{id}, null
                        );
                        // Only the first phone row is read, so for a contact with several numbers
                        // one of them is used and the rest are ignored.
                        if (phones.moveToFirst()) {
                            ContactNumber = phones.getString(phones.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                        }
                        phones.close();
                        // replace removes every "+91" in the string, not just a leading one; for
                        // example "+91 98765 43210" becomes " 98765 43210" before
                        // Tools.getOnlyDigits is applied.
                        ContactNumber = ContactNumber.replace("+91", "");
                        ContactNumber = Tools.getOnlyDigits(ContactNumber);
                    }
                    // Every digit is removed from the display name, so "Office 2" becomes "Office
                    // "; the whole name goes into the first-name field and the last name is left
                    // as it was.
                    name = name.replaceAll("\\d", "");
                    ETFirstName.setText(name);
                    EtContNum.setText(ContactNumber);
                    // Clears errors left on these fields by an earlier failed save, since both now
                    // hold fresh values.
                    ETFirstName.setError(null);
                    EtContNum.setError(null);
                }
                // The contact cursor is closed only after the phone cursor has been read and
                // closed.
                cursor.close();
            }
        }
    }

    /**
     * With READ_CONTACTS already granted the picker opens immediately; otherwise an explanation
     * dialog appears first, and only its confirm button leads on to the permission request.
     */
    public void permissionDialog() {
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            waitResultForContact.launch(intent);
        } else {
            FincasysDialog fincasysDialog = new FincasysDialog(this, 0);
            fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("fincasys_needs_contacts"));
            fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
            fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
            // The dialog cannot be dismissed by back or outside taps, so it closes only through
            // its cancel or confirm button.
            fincasysDialog.setCancelable(false);
            fincasysDialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
                @Override
                public void onClick(FincasysDialog dialog) {
                    requestContactPick(fincasysDialog);
                }
            });
            fincasysDialog.show();
        }
    }

    private void requestContactPick(FincasysDialog fincasysDialog) {
        // The explanation dialog is closed before the permission check begins.
        fincasysDialog.dismiss();
        // Permissions.check takes the rationale from the contact_per string resource. On grant it
        // opens the same picker intent as permissionDialog's granted branch; on denial it keeps
        // the base handling and then shows an error toast.
        Permissions.check(
                this,
                new String[]{android.Manifest.permission.READ_CONTACTS},
                getString(R.string.contact_per),
                null,
                new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                        waitResultForContact.launch(intent);
                    }

                    @Override
                    public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                        super.onDenied(context, deniedPermissions);
                        Tools.toast(AddReferAssociationActivity.this, preferenceManager.getJSONKeyStringObject("we_can_not_display_the_names"), VariableBag.ERROR);
                    }
                }
        );
    }

    /**
     * Fills the form from the Refer in edit mode. The country code is stripped of the characters -
     * + . ^ : , before parsing, so "+91" becomes 91 and selects that country in the picker; the
     * stored code must reduce to a plain integer for parseInt to succeed.
     */
    private void SetEditData() {
        if (refer != null) {
            ccp.setCountryForPhoneCode(Integer.parseInt((refer.getCountry_code().replaceAll("[-+.^:,]", ""))));
            ETFirstName.setText(refer.getFirstName());
            ETLastName.setText(refer.getLastName());
            EtEmail.setText(refer.getEmail());
            EtContNum.setText(refer.getMobileNo());
            EtRemarks.setText(refer.getRemarks());
        }
    }

    /**
     * Shows the loader and sends the "editReferance" action with the Refer's id, the user and
     * society ids from preferences and the form values. Names, phone and remarks are trimmed, the
     * email is sent as typed, and the country code comes from the picker with its leading plus.
     */
    private void CallEditAPI() {
        tools.showLoading();
        // With these schedulers the callbacks run off the main thread, so every UI change below is
        // posted through runOnUiThread.
        getCallSociety().editReferanceAssociation("editReferance", refer.getAssociationReferId(), preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(),
                "0", ETFirstName.getText().toString().trim(), ETLastName.getText().toString().trim(), EtEmail.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), EtContNum.getText().toString().trim(), EtRemarks.getText().toString().trim(), preferenceManager.getLanguageId())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any failure, whatever its cause, stops the loader and shows the
                        // no-connection message, leaving the form as it was.
                        Runnable myRunnable = new Runnable() {
                            public void run() {
                                tools.stopLoading();
                                Tools.toast(AddReferAssociationActivity.this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        };
                        runOnUiThread(myRunnable);
                    }

                    @Override
                    public void onNext(Object responseObject) {
                        String response = (String) responseObject;
                        Runnable myRunnable = new Runnable() {
                            public void run() {
                                try {
                                    // The reply string is decrypted with GzipUtils and parsed by
                                    // Gson into CommonResponse, and the loader is stopped before
                                    // the message toast.
                                    String decrypted = GzipUtils.decrypt(response);
                                    Gson gson = new Gson();
                                    commonResponse = (CommonResponse) gson.fromJson(decrypted, CommonResponse.class);
                                    tools.stopLoading();
                                    Tools.toast(AddReferAssociationActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                                    // The server message is shown whatever the status; the screen
                                    // closes only when the status equals VariableBag.SUCCESS_CODE
                                    // ignoring case, so a rejected save keeps the form open for
                                    // correction.
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        finish();
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                            }
                        };
                        runOnUiThread(myRunnable);
                    }
                });
    }

    /**
     * Same flow as CallEditAPI but with the "addReferance" action and no referral id, so it works
     * in add mode where refer is null.
     */
    private void callAPI() {
        tools.showLoading();
        getCallSociety().addReferanceAssociation("addReferance", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(),
                        "0", ETFirstName.getText().toString().trim(), ETLastName.getText().toString().trim(), EtEmail.getText().toString(), ccp.getSelectedCountryCodeWithPlus(), EtContNum.getText().toString().trim(), EtRemarks.getText().toString().trim(), preferenceManager.getLanguageId()
                )
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // As in the edit call, any error stops the loader and shows the
                        // no-connection toast on the main thread.
                        Runnable myRunnable = new Runnable() {
                            public void run() {
                                tools.stopLoading();
                                Tools.toast(AddReferAssociationActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        };
                        runOnUiThread(myRunnable);
                    }

                    @Override
                    public void onNext(Object responseObject) {
                        String response = (String) responseObject;
                        Runnable myRunnable = new Runnable() {
                            public void run() {
                                try {
                                    // Decryption and parsing match the edit call; a successful
                                    // status closes the screen and returns to the caller.
                                    String decrypted = GzipUtils.decrypt(response);
                                    Gson gson = new Gson();
                                    commonResponse = (CommonResponse) gson.fromJson(decrypted, CommonResponse.class);
                                    tools.stopLoading();
                                    Tools.toast(AddReferAssociationActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        finish();
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        };
                        runOnUiThread(myRunnable);
                    }
                });
    }

    /**
     * Sets the field labels from the language keys; a trailing "*" marks first name, last name and
     * phone as required, matching the fields the save button validates, while email and remarks
     * have no marker.
     */
    private void setData() {
        TvFirstName.setText(preferenceManager.getJsonKeyBlankObject("first_name") + "*");
        TvLastName.setText(preferenceManager.getJsonKeyBlankObject("last_name") + "*");
        TvContNumTitle.setText(preferenceManager.getJsonKeyBlankObject("phone_number") + "*");
        TvEmail.setText("" + preferenceManager.getJsonKeyBlankObject("email_ID"));
        TvRemarks.setText("" + preferenceManager.getJsonKeyBlankObject("remark"));

        // Every input field gets the same "enter_here" hint text.
        ETFirstName.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        ETLastName.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        EtEmail.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        EtContNum.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        EtRemarks.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));

    }
}
