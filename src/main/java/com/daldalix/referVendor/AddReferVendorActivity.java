/*
 * Shows a form for adding a referred vendor or editing an existing one, and sends it to the
 * server. onViewReady picks the mode from the launch extras, fills the labels with
 * preferenceManager strings, and wires the back arrow, the contact button and the save button.
 * Save checks the four starred fields and the optional email, then calls callAPI or CallEditAPI.
 * Both post the field values, parse the reply on the UI thread and finish the activity when the
 * status matches VariableBag.SUCCESS_CODE. The contact button runs permissionDialog, then
 * onContactPicked, which fills name, number, email and company from the contacts provider.
 */
package com.daldalix.referVendor;

import android.Manifest;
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
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ReferListResponce;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * preferenceManager, tools and getCallSociety are not declared in this class, so they are
 * inherited from BaseActivityClass or its ancestors.
 */
public class AddReferVendorActivity extends BaseActivityClass {

    /**
     * These ButterKnife-bound views are read from the start of onViewReady, so binding must
     * already have run when it is called.
     */
    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;
    @BindView(R.id.tvReferVendorTitle)
    FincasysTextView tvReferVendorTitle;
    @BindView(R.id.browsecall)
    ImageView browsecall;
    @BindView(R.id.professionalDetailsActivityEt_company_name)
    FincasysEditText professionalDetailsActivityEt_company_name;
    @BindView(R.id.professionalDetailsActivityEt_email)
    FincasysEditText professionalDetailsActivityEt_email;
    @BindView(R.id.professionalDetailsActivityEt_company_contact)
    FincasysEditText professionalDetailsActivityEt_company_contact;
    @BindView(R.id.professionalDetailsActivityEt_vendor_name)
    FincasysEditText professionalDetailsActivityEt_vendor_name;
    @BindView(R.id.professionalDetailsActivityEt_Category)
    FincasysEditText professionalDetailsActivityEt_Category;
    @BindView(R.id.professionalDetailsActivityEt_remarks)
    FincasysEditText professionalDetailsActivityEt_remarks;
    @BindView(R.id.professionalDetailsActivityBtn_save)
    FincasysButton professionalDetailsActivityBtn_save;

    /**
     * The title views get their text only in setData; the layout text is replaced on every launch.
     */
    @BindView(R.id.professionalDetailsActivityTvCategoryTitle)
    FincasysTextView professionalDetailsActivityTvCategoryTitle;
    @BindView(R.id.professionalDetailsActivityTvCompnNameTitle)
    FincasysTextView professionalDetailsActivityTvCompnNameTitle;
    @BindView(R.id.professionalDetailsActivityTvContNumTitle)
    FincasysTextView professionalDetailsActivityTvContNumTitle;
    @BindView(R.id.professionalDetailsActivityTvEmailAddrTitle)
    FincasysTextView professionalDetailsActivityTvEmailAddrTitle;
    @BindView(R.id.professionalDetailsActivityTvUserNameTitle)
    FincasysTextView professionalDetailsActivityTvUserNameTitle;
    @BindView(R.id.professionalDetailsActivityTvRemarksTitle)
    FincasysTextView professionalDetailsActivityTvRemarksTitle;

    /**
     * Launcher for the system contact picker, with results going to onContactPicked. It has no
     * access modifier because ReferVendorDialogListener also launches it, and it stays null until
     * onViewReady registers it.
     */
    ActivityResultLauncher<Intent> waitResultForContact;
    /**
     * Number from the last picked contact. It is reset to empty on each pick that finds a contact
     * row, so picking a contact without a phone clears the number field.
     */
    private String ContactNumber;

    /**
     * Launch extras; any non-null extras switch the form into edit mode.
     */
    Bundle bundle;
    /**
     * Entry being edited, read from the "refer" extra. When the extras lack it, it is null and
     * SetEditData leaves the fields blank.
     */
    ReferListResponce.Refer refer;
    /**
     * Chooses CallEditAPI over callAPI on save. It is set only in onViewReady, when extras are
     * present.
     */
    Boolean isEdit=false;

    /**
     * Layout that must contain every id bound above.
     */
    @Override
    public int getContentView() {
        return R.layout.activity_add_refer_vendor;
    }
    /**
     * Last parsed server reply, written on the UI thread by the reply handlers.
     * ReferVendorDialogListener and the reply runnables in this package can also reach
     * package-visible members.
     */
    CommonResponse commonResponse=null;

    /**
     * setData runs in both branches and before SetEditData, so labels and hints are in place
     * before edit values fill the fields.
     */
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        bundle = new Bundle();
        // getExtras returns null when the intent carries no extras. That null is the only signal
        // for add mode.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            isEdit=true;
            refer= (ReferListResponce.Refer) bundle.getSerializable("refer");
            // Prefixing "" turns a missing string lookup into the text "null" instead of passing
            // null to setText.
            tvReferVendorTitle.setText("" + preferenceManager.getJSONKeyStringObject("edit_refer_vendor"));
            professionalDetailsActivityBtn_save.setText("" + preferenceManager.getJSONKeyStringObject("update"));
            setData();
            SetEditData();
        }else {
            professionalDetailsActivityBtn_save.setText("" + preferenceManager.getJSONKeyStringObject("add"));
            tvReferVendorTitle.setText("" + preferenceManager.getJSONKeyStringObject("add_refer_vendor"));
            setData();

        }

        browsecall.setOnClickListener(this::onBrowseCallClicked);

        // The contract starts the intent as given and returns the raw ActivityResult. Picking a
        // contact and cancelling both arrive at onContactPicked.
        waitResultForContact = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                this::onContactPicked);

        // The back arrow closes the form without saving or asking.
        imgBackArrow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        professionalDetailsActivityBtn_save.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // All four checks run even after one fails, so every bad field shows its own error
                // in a single tap.
                boolean mFlag = true;

                if ((professionalDetailsActivityEt_company_name.getText().toString().equals(""))) {
                    professionalDetailsActivityEt_company_name.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_company_name"));
                    // setFocusable only makes the field focusable and does not move the cursor,
                    // unlike the requestFocus used for the email below.
                    professionalDetailsActivityEt_company_name.setFocusable(true);
                    mFlag = false;
                }

                if ((professionalDetailsActivityEt_Category.getText().toString().equals(""))) {
                    professionalDetailsActivityEt_Category.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_vendor_category"));
                    professionalDetailsActivityEt_Category.setFocusable(true);
                    mFlag = false;
                }

                if ((professionalDetailsActivityEt_vendor_name.getText().toString().equals(""))) {
                    professionalDetailsActivityEt_vendor_name.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_vendor_name"));
                    professionalDetailsActivityEt_vendor_name.setFocusable(true);
                    mFlag = false;
                }

                // The accepted length is 8 to 15 characters inclusive, counted on the raw text
                // including spaces or symbols. For example, "1234567" (7) fails, "12345678" passes
                // and a 16-character entry fails. An empty entry also fails the length test.
                if ((professionalDetailsActivityEt_company_contact.getText().toString().equals("")) ||
                        professionalDetailsActivityEt_company_contact.getText().toString().length() < 8 ||
                        professionalDetailsActivityEt_company_contact.getText().toString().length() > 15) {
                    professionalDetailsActivityEt_company_contact.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
                    professionalDetailsActivityEt_company_contact.setFocusable(true);
                    mFlag = false;
                }

                // Email is optional. Empty text skips validation; otherwise Tools.isValidEmail
                // must accept it, or the error is shown and nothing is sent. Both modes apply the
                // same rule and differ only in the call.
                if (mFlag) {
                    if (isEdit){
                        if (professionalDetailsActivityEt_email.getText().toString().length()==0){
                            CallEditAPI();
                        }else {
                            if (Tools.isValidEmail(professionalDetailsActivityEt_email.getText().toString())) {
                                CallEditAPI();
                            } else {
                                professionalDetailsActivityEt_email.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email"));
                                professionalDetailsActivityEt_email.requestFocus();
                            }
                        }

                    }else {
                        if (professionalDetailsActivityEt_email.getText().toString().length()==0){
                            callAPI();
                        }else {
                            if (Tools.isValidEmail(professionalDetailsActivityEt_email.getText().toString())) {
                                callAPI();
                            } else {
                                professionalDetailsActivityEt_email.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email"));
                                professionalDetailsActivityEt_email.requestFocus();

                            }
                        }

                    }
                }
            }
        });
    }

    /**
     * Sends the edited entry with the "editReferance" action and refer's id, plus the society,
     * user and language ids from preferenceManager. Vendor name, company, email, category and
     * remarks are trimmed, while the number is sent as typed. refer must be non-null here. The
     * argument "0" is fixed.
     */
    private void CallEditAPI() {
        // The spinner started here is stopped only in onError or onNext; onCompleted does nothing.
        tools.showLoading();
        getCallSociety().editReferance("editReferance",refer.getReferId(),preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),professionalDetailsActivityEt_vendor_name.getText().toString().trim(),professionalDetailsActivityEt_company_name.getText().toString().trim(),
                professionalDetailsActivityEt_company_contact.getText().toString(),professionalDetailsActivityEt_email.getText().toString().trim(),professionalDetailsActivityEt_Category.getText().toString().trim(),
                professionalDetailsActivityEt_remarks.getText().toString().trim(),"0" ,preferenceManager.getLanguageId()).
                observeOn(Schedulers.io()).
                subscribeOn(Schedulers.newThread()).
                subscribe(new Subscriber() {

                    @Override
                    public void onCompleted() {

                    }

                    // Any failure, network or otherwise, is reported with the
                    // no_internet_connection text.
                    @Override
                    public void onError(Throwable e) {
                        // will be called, if anything went wrong
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                Tools.toast(AddReferVendorActivity.this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        });

                    }

                    @Override
                    public void onNext(Object o) {

                        // The reply must be a String; any other type throws ClassCastException
                        // here, before anything reaches the UI thread.
                        String encData = (String) o;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The payload passes through GzipUtils.decrypt before Gson
                                    // maps it onto CommonResponse.
                                    commonResponse = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                                    tools.stopLoading();
                                    // The server message is shown whatever the status. The form
                                    // closes only when the status equals SUCCESS_CODE (case
                                    // ignored); otherwise it stays open for correction.
                                    Tools.toast(AddReferVendorActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        finish();
                                    }
                                } catch (Exception e) {
                                    // A decrypt or parse failure is rethrown unchecked on the UI
                                    // thread, so it does not reach onError and the spinner is not
                                    // stopped by this path.
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });

    }

    /**
     * Copies refer's stored values into the six input fields. It does nothing when refer is null.
     */
    private void SetEditData() {
        if (refer!=null){
            professionalDetailsActivityEt_vendor_name.setText(refer.getReferVendorName());
            professionalDetailsActivityEt_company_contact.setText(refer.getReferVendorContactNumber());
            professionalDetailsActivityEt_company_name.setText(refer.getReferVendorCompany());
            professionalDetailsActivityEt_email.setText(refer.getReferVendorEmail());
            professionalDetailsActivityEt_remarks.setText(refer.getRemarks());
            professionalDetailsActivityEt_Category.setText(refer.getBusinessCategory());
        }

    }

    /**
     * Same request as CallEditAPI but with the "addReferance" action and no refer id, so it needs
     * no existing entry. The reply handling matches CallEditAPI line for line.
     */
    private void callAPI() {
        tools.showLoading();
        getCallSociety().addReferance("addReferance",preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),professionalDetailsActivityEt_vendor_name.getText().toString().trim(),professionalDetailsActivityEt_company_name.getText().toString().trim(),
                professionalDetailsActivityEt_company_contact.getText().toString(),professionalDetailsActivityEt_email.getText().toString().trim(),professionalDetailsActivityEt_Category.getText().toString().trim(),
                professionalDetailsActivityEt_remarks.getText().toString().trim(),"0" ,preferenceManager.getLanguageId()).
                observeOn(Schedulers.io()).
                subscribeOn(Schedulers.newThread()).
                subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                Tools.toast(AddReferVendorActivity.this, "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String encData = (String) o;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    commonResponse = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                                    tools.stopLoading();
                                    Tools.toast(AddReferVendorActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        finish();
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                    }
                });

    }

    /**
     * A cancelled pick or a result without data does nothing, leaving any typed values intact.
     */
    private void onContactPicked(ActivityResult result) {
        if (result.getResultCode() == Activity.RESULT_OK && result.getData() != null) {
            Uri contactUri = result.getData().getData();
            // The picked contact URI yields one row holding the display name, id and has-phone
            // flag. Only the first row is read.
            Cursor phones = getContentResolver().query(contactUri, null, null, null, null);
            String name = "";
            if (phones.moveToFirst()) {
                name = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                String id = phones.getString(phones.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                String hasPhone = phones.getString(phones.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                // Number, email and company are read only for contacts flagged as having a phone
                // number. Otherwise only the name is filled and the number field is emptied.
                ContactNumber = "";
                if (hasPhone.equalsIgnoreCase("1")) {
                    // The selection matches phone rows by contact id. When a contact has several
                    // numbers, only the first row's number is used.
                    Cursor phones1 = getContentResolver().query(
                            ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                            ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                    if (phones1.moveToFirst()) {
                        ContactNumber = phones1.getString(phones1.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    }
                    phones1.close();
                    // Every "+91" substring is removed before Tools.getOnlyDigits runs. For
                    // example, "+91 12345 67890" becomes " 12345 67890" at this step.
                    ContactNumber= ContactNumber.replace("+91", "");
                    ContactNumber = Tools.getOnlyDigits(ContactNumber);
                    // Any failure in the email lookup clears the email field instead of
                    // aborting the pick. The cursor is closed on every path.
                    try (Cursor emailCur = getContentResolver().query(
                                ContactsContract.CommonDataKinds.Email.CONTENT_URI,
                                null,
                                ContactsContract.CommonDataKinds.Email.CONTACT_ID + " = " + id,
                                null,
                                null
                        )) {
                        if (emailCur == null) {
                            professionalDetailsActivityEt_email.setText("");
                        } else {
                            // For a contact with no email rows, moveToFirst fails and getString
                            // then throws on the empty cursor; that lands in the catch below.
                            emailCur.moveToFirst();
                            String email = emailCur.getString(
                                    emailCur.getColumnIndex(ContactsContract.CommonDataKinds.Email.DATA)
                            );
                            if (email == null || email == "") {
                                professionalDetailsActivityEt_email.setText("");
                            } else {
                                professionalDetailsActivityEt_email.setText(email);
                            }
                        }
                    } catch (Exception e) {
                        professionalDetailsActivityEt_email.setText("");
                    }
                    // getCompanyName already returns null on its own failures, so an empty result
                    // clears the company field.
                    try {
                        String companyName = getCompanyName(id);
                        if (companyName == null || companyName == "") {
                            professionalDetailsActivityEt_company_name.setText("");
                        } else {
                            professionalDetailsActivityEt_company_name.setText(companyName);

                        }
                    } catch (Exception e) {
                        professionalDetailsActivityEt_email.setText("");
                    }
                }
                // Every digit is removed from the name whether or not the contact has a phone; for
                // example, "Shop 24" becomes "Shop ".
                name = name.replaceAll("\\d", "");
                professionalDetailsActivityEt_vendor_name.setText(name);
                // The number field is always set, to an empty string when the contact has no
                // phone.
                professionalDetailsActivityEt_company_contact.setText(ContactNumber);

                // Errors left by an earlier failed save are cleared for the two fields just
                // filled. Errors on email and company stay.
                professionalDetailsActivityEt_vendor_name.setError(null);
                professionalDetailsActivityEt_company_contact.setError(null);
            }
            // The cursor is closed only after a successful pick that returned a cursor.
            phones.close();
        }
    }

    /**
     * The selection binds the contact id and the Organization item type through placeholders, so
     * only organization rows of that contact match. Of those, only the first row's DATA column is
     * read. Returns null for a null cursor, no matching rows or any exception.
     */
    private String getCompanyName(String contactId) {
        try {
            String query2 = ContactsContract.Data.CONTACT_ID + " = ? AND " +
                    ContactsContract.Data.MIMETYPE + " = ?";
            String[] queryParameters2 = {contactId, ContactsContract.CommonDataKinds.Organization.CONTENT_ITEM_TYPE};

            Cursor orgCur = this.getContentResolver().query(
                    ContactsContract.Data.CONTENT_URI,
                    null,
                    query2,
                    queryParameters2,
                    null
            );

            String company = null;
            if (orgCur == null) {
                return company;
            }
            if (orgCur.moveToFirst()) {
                company = orgCur.getString(orgCur.getColumnIndex(ContactsContract.CommonDataKinds.Organization.DATA));
            }
            orgCur.close();

            return company;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Every tap goes through the permission check, even after access was granted earlier.
     */
    private void onBrowseCallClicked(View view) {
        permissionDialog();
    }

    /**
     * The asterisk marks exactly the four fields that the save listener rejects when empty. Email
     * and remarks have no asterisk, and every hint uses the same "enter_here" text.
     */
    private void setData() {
        professionalDetailsActivityTvCategoryTitle.setText("" + preferenceManager.getJSONKeyStringObject("category") + "*");
        professionalDetailsActivityTvCompnNameTitle.setText("" + preferenceManager.getJSONKeyStringObject("company_name") + "*");
        professionalDetailsActivityTvContNumTitle.setText("" + preferenceManager.getJSONKeyStringObject("phone_number") + "*");
        professionalDetailsActivityTvEmailAddrTitle.setText("" + preferenceManager.getJSONKeyStringObject("email_ID"));
        professionalDetailsActivityTvUserNameTitle.setText("" + preferenceManager.getJSONKeyStringObject("vendor_name") + "*");
        professionalDetailsActivityTvRemarksTitle.setText("" + preferenceManager.getJSONKeyStringObject("remark"));

        professionalDetailsActivityEt_company_name.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityEt_Category.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityEt_vendor_name.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityEt_email.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityEt_company_contact.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        professionalDetailsActivityEt_remarks.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));

    }

    /**
     * When READ_CONTACTS is already granted, the picker opens at once. Otherwise an explanation
     * dialog comes first, and the system prompt appears only after the user confirms.
     */
    public void permissionDialog() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED) {
            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
            waitResultForContact.launch(intent);
        } else {
            FincasysDialog dialog = new FincasysDialog(AddReferVendorActivity.this, 0);
            dialog.setContentText(preferenceManager.getJSONKeyStringObject("fincasys_needs_contacts"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
            dialog.setCancelClickListener(new FincasysDialog.FincasysDialogListener() {
                @Override
                public void onClick(FincasysDialog mDialog) {
                    mDialog.dismiss();
                }
            });
            // Back and outside taps cannot close the dialog, so only its two buttons end it.
            dialog.setCancelable(false);
            dialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
                @Override
                public void onClick(FincasysDialog mDialog) {
                    // The captured dialog is the one clicked, so it is closed before the system
                    // permission prompt appears.
                    dialog.dismiss();
                    // R.string.contact_per is passed as the rationale text. On grant, the same
                    // picker intent as the direct path is launched.
                    Permissions.check(AddReferVendorActivity.this, new String[]{Manifest.permission.READ_CONTACTS}, getString(R.string.contact_per), null, new PermissionHandler() {

                        @Override
                        public void onGranted() {
                            Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                            waitResultForContact.launch(intent);
                        }

                        @Override
                        public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                            super.onDenied(context, deniedPermissions);
                            Tools.toast(AddReferVendorActivity.this, preferenceManager.getJSONKeyStringObject("we_can_not_display_the_names"), VariableBag.ERROR);
                        }
                    });
                }
            });
            dialog.show();
        }
    }
}
