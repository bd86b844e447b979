/*
 * Collects a new tenant's details for the current unit, checks them, and sends them with an
 * optional profile photo and document attachments as one multipart upload. onViewReady wires the
 * date pickers, a notification channel and the activity-result launchers. The click handlers then
 * feed camera, gallery, file and contact results into two path lists, one for the rent agreement
 * and one for police verification, and docFlg tells each result which list it belongs to. On save,
 * addTenantActivityBtnAddSave validates the form, createPdf merges several agreement images into
 * one PDF when needed, and callAddTenant turns fields and files into request bodies that
 * UploadTenantAccount sends while a progress notification is shown. fileDocAgreePathTemp keeps the
 * original image paths while the agreement list holds the merged PDF, and they are put back
 * whichever way the upload ends.
 */
package com.daldalix.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.pdf.PdfDocument;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.provider.Settings;
import android.text.InputType;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NotificationCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.PickFileActivity;
import com.daldalix.R;
import com.daldalix.adapter.AgreementAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.cropProfile.CropResultActivity;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.pdfConvert.ImageToPDFOptions;
import com.daldalix.pdfConvert.OnPDFCreatedInterface;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.UploadTenantAccount;
import com.daldalix.utils.VariableBag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class AddTenantActivity extends BaseActivityClass implements OnPDFCreatedInterface {

    @BindView(R.id.addTenantActivityImgSelectRentAgreement)
    ImageView addTenantActivityImgSelectRentAgreement;
    @BindView(R.id.addTenantActivityImgTFemale)
    ImageView addTenantActivityImgTFemale;
    @BindView(R.id.addTenantActivityImgTMale)
    ImageView addTenantActivityImgTMale;
    @BindView(R.id.registrationActivityTv_user_type)
    TextView registrationActivityTv_user_type;
    @BindView(R.id.addTenantActivityLlone)
    LinearLayout addTenantActivityLlone;
    @BindView(R.id.addTenantActivityImgPoliceVar)
    ImageView addTenantActivityImgPoliceVar;
    @BindView(R.id.addTenantActivityEtFristname)
    EditText addTenantActivityEtFristname;
    @BindView(R.id.addTenantActivityEtlastname)
    EditText addTenantActivityEtlastname;
    @BindView(R.id.addTenantActivityCcp)
    CountryCodePicker addTenantActivityCcp;
    @BindView(R.id.addTenantActivityEtMobile)
    EditText addTenantActivityEtMobile;
    @BindView(R.id.addTenantActivityEtlastAddress)
    EditText addTenantActivityEtlastAddress;
    @BindView(R.id.addTenantActivityImgSelectPoliceVar)
    ImageView addTenantActivityImgSelectPoliceVar;
    @BindView(R.id.addTenantActivityTvFemale)
    TextView addTenantActivityTvFemale;
    @BindView(R.id.addTenantActivityTvMale)
    TextView addTenantActivityTvMale;
    @BindView(R.id.addTenantActivityTvAttachRentAgreement)
    TextView addTenantActivityTvAttachRentAgreement;
    @BindView(R.id.addTenantActivityImgRentAgr)
    ImageView addTenantActivityImgRentAgr;
    @BindView(R.id.addTenantActivityEt_agree_start_date)
    EditText addTenantActivityEt_agree_start_date;
    @BindView(R.id.addTenantActivityEt_agree_end_date)
    EditText addTenantActivityEt_agree_end_date;
    @BindView(R.id.addTenantActivityImg_tp_v)
    ImageView addTenantActivityImg_tp_v;
    @BindView(R.id.addTenantActivityImgChangeProfile)
    ImageView addTenantActivityImgChangeProfile;
    @BindView(R.id.addTenantActivityRecy_agreement_doc)
    RecyclerView addTenantActivityRecy_agreement_doc;
    @BindView(R.id.addTenantActivityRecy_police_verf_doc)
    RecyclerView addTenantActivityRecy_police_verf_doc;
    @BindView(R.id.addTenantActivityImg_ta_v)
    ImageView addTenantActivityImg_ta_v;
    @BindView(R.id.addTenantActivityLin_tenant)
    LinearLayout addTenantActivityLin_tenant;
    @BindView(R.id.addTenantActivityEt_email)
    EditText addTenantActivityEt_email;
    @BindView(R.id.addTenantActivityLlFemale)
    LinearLayout addTenantActivityLlFemale;
    @BindView(R.id.addTenantActivityLlMale)
    LinearLayout addTenantActivityLlMale;
    @BindView(R.id.addTenantActivityLltwo)
    LinearLayout addTenantActivityLltwo;
    @BindView(R.id.addTenantActivityLin_police_verification)
    RelativeLayout addTenantActivityLin_police_verification;
    @BindView(R.id.addTenantActivityLin_text_agree)
    RelativeLayout addTenantActivityLin_text_agree;
    @BindView(R.id.addTenantActivityTvTitleOT)
    TextView addTenantActivityTvTitleOT;
    @BindView(R.id.addTenantActivityTvAttachPoliVeriDoc)
    TextView addTenantActivityTvAttachPoliVeriDoc;
    @BindView(R.id.addTenantActivityBtnAddSave)
    TextView addTenantActivityBtnAddSave;
    @BindView(R.id.addTenantActivityTvCreateTenantAcc)
    FincasysTextView addTenantActivityTvCreateTenantAcc;
    @BindView(R.id.addTenantActivityRel_create)
    RelativeLayout addTenantActivityRel_create;
    @BindView(R.id.addTenantActivityRel_btn)
    RelativeLayout addTenantActivityRel_btn;
    @BindView(R.id.addTenantActivityNest)
    NestedScrollView addTenantActivityNest;
    @BindView(R.id.addTenantActivityIv_profile)
    CircularImageView addTenantActivityIv_profile;
    @BindView(R.id.tvReferAssociationTitle)
    FincasysTextView tvTitle;
    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;
    /**
     * All five launchers are assigned in onViewReady, so they are null until it runs.
     * waitResultForProfilePhoto chains into waitResultForProfilePhotoCrop. waitResultPhoto
     * receives camera or gallery document images, waitResultFile receives a single picked file,
     * and waitResultContact receives a picked contact.
     */
    ActivityResultLauncher<Intent> waitResultPhoto, waitResultForProfilePhotoCrop, waitResultContact, waitResultForProfilePhoto, waitResultFile;

    /**
     * Agreement document paths. Gallery picks are capped so the list aims at 10 entries. Before
     * upload, a list with more than one entry is replaced by the single merged PDF path.
     */
    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    /**
     * Holds the original agreement image paths while fileDocAgreePath holds only the generated
     * PDF, so the upload callback can put them back for both success and failure.
     */
    ArrayList<String> fileDocAgreePathTemp = new ArrayList<>();
    /**
     * Police verification paths. The photo result only appends while this list is empty, so camera
     * and gallery picks leave at most one entry.
     */
    ArrayList<String> fileDocPolicePath = new ArrayList<>();

    /**
     * Created by setAgreementAdapter and setPoliceVerAdapter, and stay null until the first
     * non-empty list is shown. The upload callback checks them for null before refreshing.
     */
    AgreementAdapter agreementAdapter, agreementAdapter2;
    /**
     * Sent as-is in the genderText request body. The male and female click handlers switch it
     * between "Male" and "Female".
     */
    String gender = "Male";
    /**
     * Ready-made parts read from VariableBag.partsFilePick after a file pick: tenantDocPart for
     * the agreement side and agreementDocPart for the police side. When a part is non-null,
     * callAddTenant uses it instead of building parts from the path list. A later camera or
     * gallery pick for the same side sets it back to null.
     */
    MultipartBody.Part tenantDocPart, agreementDocPart;

    /**
     * Raw values returned by the date dialogs: filterDate is the agreement start and filterDateTo
     * the end. An empty string means no date has been chosen, and both validation methods test for
     * that.
     */
    String filterDateTo = "", filterDate = "";
    /**
     * Filled from the picked contact's first phone row and then passed through Tools.getOnlyDigits
     * before it goes into the mobile field.
     */
    private String ContactNumber;
    /**
     * Set only after a cropped photo is shown in addTenantActivityIv_profile. While it is false,
     * callAddTenant sends an empty profile string instead of encoding the view's image.
     */
    private boolean iv_profileFlg = false;
    /**
     * true routes picker results to the agreement list, false to the police list. callForDialog
     * sets it before any picker opens, and the result callbacks read it when the picker returns.
     */
    private boolean docFlg = true;
    /**
     * true after a file pick. The next camera or gallery pick first clears the target list, so
     * image paths are never added next to a picked file.
     */
    private boolean isDocForPDF = false;
    /**
     * Both flags come from the launching intent's extras and default to false.
     * checkValidationTenant uses them to decide whether the attachments and agreement dates are
     * required.
     */
    private boolean isAgreementMandatory = false;
    private boolean isPoliceMandatory = false;
    ImageToPDFOptions mPdfOptions;
    private NotificationManager mNotifyManager;
    private NotificationCompat.Builder mBuilder;
    /**
     * The builder and the API 26+ channel are both created with this id, so notifications posted
     * through mBuilder land on that channel.
     */
    private static final String NOTIFICATION_CHANNEL_ID = "10001";

    /**
     * Reads the "not_key" extra from broadcasts matching the filter registered in onViewReady.
     */
    public static class NotificationReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle bundle = intent.getExtras();
            // Throws NullPointerException when a broadcast arrives with no extras, instead of
            // reading from a null bundle.
            Objects.requireNonNull(bundle);
            String notke = bundle.getString("not_key");


        }

    }

    /**
     * Fills labels and hints from the localized strings that
     * preferenceManager.getJSONKeyStringObject returns for each key, and hides the user-type
     * label.
     */
    private void setData() {

        registrationActivityTv_user_type.setVisibility(View.GONE);
        addTenantActivityTvTitleOT.setText(preferenceManager.getJSONKeyStringObject("unit_type_tenant_details"));
        // The trailing "*" marks the hints of the fields whose values addTenantActivityBtnAddSave
        // requires: first name, last name, mobile and permanent address.
        addTenantActivityEtFristname.setHint(preferenceManager.getJSONKeyStringObject("first_name") + "*");
        addTenantActivityEtlastname.setHint(preferenceManager.getJSONKeyStringObject("last_name") + "*");
        addTenantActivityEt_email.setHint(preferenceManager.getJSONKeyStringObject("email_ID"));
        addTenantActivityEtMobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_number") + "*");
        addTenantActivityEtlastAddress.setHint(preferenceManager.getJSONKeyStringObject("permanent_address") + "*");
        addTenantActivityTvMale.setText(preferenceManager.getJSONKeyStringObject("male"));
        addTenantActivityTvFemale.setText(preferenceManager.getJSONKeyStringObject("female"));
        addTenantActivityTvAttachRentAgreement.setText(preferenceManager.getJSONKeyStringObject("attach_unit_type_rent_agreement"));
        addTenantActivityEt_agree_start_date.setHint(preferenceManager.getJSONKeyStringObject("agreement_start_date"));
        addTenantActivityEt_agree_end_date.setHint(preferenceManager.getJSONKeyStringObject("agreement_end_date"));
        addTenantActivityTvAttachPoliVeriDoc.setText(preferenceManager.getJSONKeyStringObject("attach_police_verification_document"));
        addTenantActivityBtnAddSave.setText(preferenceManager.getJSONKeyStringObject("save"));
        addTenantActivityTvCreateTenantAcc.setText(preferenceManager.getJSONKeyStringObject("creating_unit_type_tenant_account"));
    }

    /**
     * Layout resource that the base class inflates for this screen.
     */
    @Override
    public int getContentView() {

        return R.layout.activity_add_tenant;
    }

    /**
     * The toolbar home item closes the screen without setting a result, and R.id.one opens the app
     * settings page. Every item, handled or not, still goes on to super.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
        } else if (item.getItemId() == R.id.one) {
            openSettings();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Runs the setup in order: labels, mandatory flags from extras, list layouts, date fields,
     * notification channel, broadcast receiver, then the result launchers. The click handlers
     * depend on those launchers, so they cannot be used before this method finishes.
     */
    @SuppressLint("all")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        setData();
        tvTitle.setText(Tools.toCamelCase(preferenceManager.getJSONKeyStringObject("add_unit_type_tenant")));
        mPdfOptions = new ImageToPDFOptions();
        // mHomePath is stored here, but getOutputFile calls Tools.getDefaultPath again itself.
        mHomePath = Tools.getDefaultPath(this);
        // With no extras, both mandatory flags stay false, so attachments and agreement dates
        // become optional.
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            isAgreementMandatory = bundle.getBoolean("isAgreementMandatory", false);
            isPoliceMandatory = bundle.getBoolean("isPoliceMandatory", false);
        }
        // Shows the form and hides the "creating account" panel. callAddTenant swaps the two
        // during an upload, and a failed upload swaps them back.
        addTenantActivityNest.setVisibility(View.VISIBLE);
        addTenantActivityRel_create.setVisibility(View.GONE);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(AddTenantActivity.this, LinearLayoutManager.HORIZONTAL, false);
        LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(AddTenantActivity.this, LinearLayoutManager.HORIZONTAL, false);
        addTenantActivityRecy_agreement_doc.setLayoutManager(linearLayoutManager);
        addTenantActivityRecy_police_verf_doc.setLayoutManager(linearLayoutManager2);
        // TYPE_NULL keeps the soft keyboard from appearing, so the two date fields can only be
        // filled by the date dialogs.
        addTenantActivityEt_agree_end_date.setInputType(InputType.TYPE_NULL);
        addTenantActivityEt_agree_start_date.setInputType(InputType.TYPE_NULL);
        addTenantActivityEt_agree_end_date.setTag("0");
        addTenantActivityEt_agree_start_date.setTag("0");

        // The end date can only be picked after a start date. The dialog is seeded with one day
        // after filterDate through Tools.addDayInCurrentDate. The field shows the formatted date,
        // while filterDateTo keeps the raw value.
        addTenantActivityEt_agree_end_date.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                if (filterDate.trim().length() > 0) {
                    DateSelectDialogFragment dateTo = new DateSelectDialogFragment(Tools.addDayInCurrentDate(filterDate, 1), false, false, false, selectedDate -> {
                        filterDateTo = selectedDate;
                        addTenantActivityEt_agree_end_date.setText(Tools.getFormattedDate(selectedDate));
                    });
                    dateTo.show(getSupportFragmentManager(), "Select Date");
                } else {
                    Tools.toast(AddTenantActivity.this, preferenceManager.getJSONKeyStringObject("please_select_rent_agreement_start_date"), VariableBag.ERROR);

                }
            }
        });
        // Picking a new start date also clears the end date text and filterDateTo, so an end date
        // chosen against an earlier start does not survive.
        addTenantActivityEt_agree_start_date.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                DateSelectDialogFragment date = new DateSelectDialogFragment("", false, false, false, selectedDate -> {
                    filterDate = selectedDate;
                    addTenantActivityEt_agree_start_date.setText(Tools.getFormattedDate(selectedDate));
                    addTenantActivityEt_agree_end_date.setText("");
                    filterDateTo = "";
                });
                date.show(getSupportFragmentManager(), "Select Date");
            }
        });

        // The builder is kept in a field because callAddTenant fills it in later and
        // UploadTenantAccount receives it to update the same notification.
        mNotifyManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        mBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID);

        // Notification channels exist only from API 26. On older versions the builder's channel id
        // is ignored and no channel is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {

            // This local has the same value as the NOTIFICATION_CHANNEL_ID field and hides it
            // inside this block.
            String NOTIFICATION_CHANNEL_ID = "10001";
            @SuppressLint("WrongConstant") NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "NOTIFICATION_CHANNEL_NAME", NotificationManager.IMPORTANCE_MAX);

            notificationChannel.enableLights(true);

            notificationChannel.setLightColor(Color.RED);

            notificationChannel.enableVibration(true);

            // Android reads the pattern as a delay and then alternating vibrate and pause lengths
            // in milliseconds.
            notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400,

                    500, 400});

            mBuilder.setChannelId(NOTIFICATION_CHANNEL_ID);

            mNotifyManager.createNotificationChannel(notificationChannel);
        }

        // The secure setting can be missing, hence the null check. anyMatch is true only when the
        // setting text contains this app's package name.
        String enabledListeners = Settings.Secure.getString(getContentResolver(), "enabled_notification_listeners");
        String packageName1 = getPackageName();
        boolean anyMatch = enabledListeners != null && enabledListeners.contains(packageName1);
        NotificationReceiver notificationReceiver = new NotificationReceiver();
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("com.ravalandtrivediassociate.utils");

        // The three-argument registerReceiver overload exists from API 26. RECEIVER_NOT_EXPORTED
        // keeps the receiver from getting broadcasts sent by other apps.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(notificationReceiver, intentFilter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(notificationReceiver, intentFilter);
        }


        // Profile photo step one: the path returned under "onPhotoTaken" is handed to
        // CropResultActivity as "urlPic". The lambda reads waitResultForProfilePhotoCrop when the
        // result arrives, and by then onViewReady has assigned it.
        waitResultForProfilePhoto =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String filePath = data.getStringExtra("onPhotoTaken");
                            Intent intent1 = new Intent(AddTenantActivity.this, CropResultActivity.class);
                            intent1.putExtra("urlPic", filePath);
                            waitResultForProfilePhotoCrop.launch(intent1);
                        }

                    }
                });

        // Profile photo step two: the cropped image under "img" is shown in the circular view, and
        // iv_profileFlg is set so callAddTenant will encode and send it.
        waitResultForProfilePhotoCrop =
                registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        Intent data = result.getData();
                        if (data != null) {
                            String img = data.getStringExtra("img");
                            Tools.displayImageBanner(AddTenantActivity.this, addTenantActivityIv_profile, img);
                            iv_profileFlg = true;
                        }
                    }
                });

        // Contact pick: reads the contact's _ID and HAS_PHONE_NUMBER, and only when that value is
        // "1" looks up its phone rows. A contact with no number still overwrites the mobile field,
        // leaving it empty.
        waitResultContact = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    String id;

                    Uri contactData = data.getData();
                    Cursor c = getContentResolver().query(contactData, null, null, null, null);
                    if (c.moveToFirst()) {

                        id = c.getString(c.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                        String hasNumber = c.getString(c.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                        ContactNumber = "";
                        if (hasNumber.equalsIgnoreCase("1")) {

                            // The phone query filters the phone table by CONTACT_ID. Only the
                            // first returned row is used, and "data1" is the column that holds the
                            // phone number.
                            Cursor phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null, ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + id, null, null);
                            if (phones.moveToFirst()) {
                                ContactNumber = phones.getString(phones.getColumnIndex("data1"));
                            }
                            phones.close();
                        }
                        ContactNumber = Tools.getOnlyDigits(ContactNumber);
                        addTenantActivityEtMobile.setText(ContactNumber.trim());
                    }
                    c.close();
                }
            }
        });
        // Adds camera or gallery image paths from "listPic" to the list docFlg selects, and sets
        // that side's ready-made part to null so callAddTenant builds parts from the paths.
        waitResultPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {

                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (docFlg) {
                            tenantDocPart = null;
                            // The check runs before adding, so the gallery cap of 10 minus the
                            // current size is what keeps the total at 10. For example, 9 existing
                            // paths allow a gallery pick of 1 more; at 10, further picks are
                            // refused with a toast.
                            if (fileDocAgreePath.size() < 10) {
                                fileDocAgreePath.addAll(data.getStringArrayListExtra("listPic"));
                            } else {
                                Tools.toast(AddTenantActivity.this, preferenceManager.getJSONKeyStringObject("you_can_not_upload_more_then_10_files"), VariableBag.ERROR);
                                return;
                            }

                            // The list is filtered by extension and the agreement adapter is
                            // rebuilt on the filtered copy.
                            filterOnlyImgAndPdf(fileDocAgreePath, true);
                        } else {
                            agreementDocPart = null;
                            if (isDocForPDF) fileDocPolicePath.clear();
                            // Only an empty police list accepts new paths. A second pick shows the
                            // one-file toast until the user removes the existing entry through the
                            // adapter.
                            if (fileDocPolicePath.size() < 1) {
                                fileDocPolicePath.addAll(data.getStringArrayListExtra("listPic"));
                            } else {
                                Tools.toast(AddTenantActivity.this, preferenceManager.getJSONKeyStringObject("you_can_not_upload_more_then_1_files"), VariableBag.ERROR);
                                return;
                            }
                            filterOnlyImgAndPdf(fileDocPolicePath, false);
                        }
                    }
                }
            }
        });
        // A file pick replaces the whole target list with the single "filePath" and takes the part
        // built by the picker from VariableBag.partsFilePick, which callForDialog sets to null
        // before launching.
        waitResultFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), new ActivityResultCallback<ActivityResult>() {
            @Override
            public void onActivityResult(ActivityResult result) {
                if (result.getResultCode() == Activity.RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        if (docFlg) {
                            fileDocAgreePath.clear();
                            fileDocAgreePath.add(data.getStringExtra("filePath"));
                            tenantDocPart = VariableBag.partsFilePick;
                            filterOnlyImgAndPdf(fileDocAgreePath, true);
                        } else {
                            fileDocPolicePath.clear();
                            fileDocPolicePath.add(data.getStringExtra("filePath"));
                            agreementDocPart = VariableBag.partsFilePick;
                            filterOnlyImgAndPdf(fileDocPolicePath, false);
                        }
                    }
                }
            }
        });
        // The back arrow closes the screen without a result, just like the toolbar home item.
        imgBackArrow.setOnClickListener(view -> finish());
    }

    /**
     * Opens this app's system details page, where permissions that were denied can be granted by
     * hand.
     */
    public void openSettings() {
        Intent i = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", getPackageName(), null));
        startActivity(i);
    }

    /**
     * The contact picker opens only after READ_CONTACTS is granted. A denial shows a toast and
     * opens nothing.
     */
    public void permissionDialog() {

        Permissions.check(this, new String[]{Manifest.permission.READ_CONTACTS}, getString(R.string.contact_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Intent contactPickerIntent = new Intent(Intent.ACTION_PICK, ContactsContract.Contacts.CONTENT_URI);
                waitResultContact.launch(contactPickerIntent);
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                super.onDenied(context, deniedPermissions);
                Tools.toast(AddTenantActivity.this, preferenceManager.getJSONKeyStringObject("until_you_grant_the_permission"), VariableBag.ERROR);
            }

        });
    }

    @OnClick(R.id.addTenantActivityImgContact)
    public void addTenantActivityImgContact() {
        permissionDialog();
    }

    // Document picker for police verification
    @OnClick(R.id.addTenantActivityLin_police_verification)
    public void addTenantActivityLin_police_verification() {
        // false sends every later picker result to fileDocPolicePath.
        callForDialog(false);
    }

    // Document picker for rent agreement
    @OnClick(R.id.addTenantActivityLin_text_agree)
    public void addTenantActivityLin_text_agree() {
        // true sends every later picker result to fileDocAgreePath.
        callForDialog(true);
    }

    /**
     * docFlg is set before the dialog opens because the result callbacks read it, not the
     * isAgreement argument, when the picker returns. The choice is matched by comparing the
     * clicked text with each localized string, so a tapped item that matches none of them does
     * nothing.
     */
    private void callForDialog(boolean isAgreement) {
        docFlg = isAgreement;
        final CharSequence[] options = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("choose_from_file"), preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(options, (dialog, item) -> {
            // Sets the shared static part to null at every choice, so a part left from an earlier
            // file pick cannot be taken by a later one.
            VariableBag.partsFilePick = null;
            if (options[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                // Taking a photo needs CAMERA first and then both storage permissions. The picker
                // opens only when both checks pass.
                Permissions.check(this, Manifest.permission.CAMERA, getString(R.string.camera_per), new PermissionHandler() {
                    @Override
                    public void onGranted() {

                        String[] persmission = new String[]{
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        Permissions.check(
                                AddTenantActivity.this, persmission,
                                getString(R.string.storege_per), null,
                                new PermissionHandler() {
                                    @Override
                                    public void onGranted() {
                                        dialog.dismiss();
                                        // When the list came from a file pick, it is cleared so
                                        // the new images do not join that file entry.
                                        if (isDocForPDF) {
                                            if (isAgreement) {
                                                fileDocAgreePath.clear();
                                            } else {
                                                fileDocPolicePath.clear();
                                            }
                                        }
                                        isDocForPDF = false;
                                        Intent intent = new Intent(AddTenantActivity.this, ClickImageActivity.class);
                                        // The camera path always asks for exactly one picture.
                                        intent.putExtra("picCount", 1);
                                        intent.putExtra("isGallery", false);
                                        waitResultPhoto.launch(intent);
                                    }
                                }
                        );
                    }
                });
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                String[] persmission = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(
                        this, persmission,
                        getString(R.string.storege_per), null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                if (isDocForPDF) {
                                    if (isAgreement) {
                                        fileDocAgreePath.clear();
                                    } else {
                                        fileDocPolicePath.clear();
                                    }
                                }
                                isDocForPDF = false;
                                Intent intent = new Intent(AddTenantActivity.this, ClickImageActivity.class);
                                if (isAgreement) {
                                    // The gallery may return up to the remaining agreement slots:
                                    // with 3 paths already listed, picCount is 7. The police side
                                    // always gets 1.
                                    intent.putExtra("picCount", 10 - fileDocAgreePath.size());
                                } else {
                                    intent.putExtra("picCount", 1);
                                }
                                intent.putExtra("isGallery", true);
                                waitResultPhoto.launch(intent);
                            }
                        }
                );
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_file"))) {
                String[] persmission = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(
                        this, persmission,
                        getString(R.string.storege_per), null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                // Marks the list as holding a picked file, so the next camera or
                                // gallery pick for the same side starts from an empty list.
                                isDocForPDF = true;
                                VariableBag.partsFilePick = null;
                                Intent intent = new Intent(AddTenantActivity.this, PickFileActivity.class);
                                // The part names match the indexed names callAddTenant uses when
                                // it builds parts from paths: "tenant_doc" for the agreement and
                                // "prv_doc" for police verification.
                                if (docFlg) {
                                    intent.putExtra("partValue", "tenant_doc[0]");
                                } else {
                                    intent.putExtra("partValue", "prv_doc[0]");
                                }
                                waitResultFile.launch(intent);
                            }
                        }
                );
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Selects Male and swaps the two icons, so exactly one of them shows as selected.
     */
    @OnClick(R.id.addTenantActivityLlMale)
    public void addTenantActivityLlMale() {
        gender = "Male";
        addTenantActivityImgTMale.setImageResource(R.drawable.reg_male_selected);
        addTenantActivityImgTFemale.setImageResource(R.drawable.reg_female_unselected);

    }

    /**
     * The two attachment checks both run, so both toasts can appear before false is returned. The
     * date checks stop at the first missing date. Dates are required here only when the agreement
     * is mandatory.
     */
    private boolean checkValidationTenant() {
        boolean flag = true;
        if (isAgreementMandatory && fileDocAgreePath.size() < 1) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("attach_rent_agreement"), VariableBag.ERROR);
            flag = false;
        }
        if (isPoliceMandatory && fileDocPolicePath.size() < 1) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("attach_police_verification_document"), VariableBag.ERROR);
            flag = false;
        }
        if (isAgreementMandatory) {
            if (filterDate.trim().length() < 1) {

                Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_select_rent_agreement_start_date"), VariableBag.ERROR);
                return false;
            }
            if (filterDateTo.trim().length() < 1) {

                Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_select_rent_agreement_end_date"), VariableBag.ERROR);
                return false;
            }
        }
        return flag;
    }

    /**
     * Checks run in order and the first failure shows its toast and stops. First name, last name
     * and address each need at least 2 characters after trimming, so "A" is rejected and "Al"
     * passes. Email is optional, but if given it must pass Tools.isValidEmail.
     */
    @OnClick(R.id.addTenantActivityBtnAddSave)
    public void addTenantActivityBtnAddSave() {
        if (addTenantActivityEtFristname.getText().toString().trim().length() <= 1) {

            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_enter_valid_first_name"), VariableBag.ERROR);
            return;
        }
        if (addTenantActivityEtlastname.getText().toString().trim().length() <= 1) {

            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_enter_valid_last_name"), VariableBag.ERROR);
            return;
        }
        if (!addTenantActivityEt_email.getText().toString().trim().isEmpty() && !Tools.isValidEmail(addTenantActivityEt_email.getText().toString().trim())) {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_enter_valid_email_id"), VariableBag.ERROR);
            return;
        }
        // The trimmed mobile must be 8 to 15 characters long: a 7-character entry fails, and so
        // does a 16-character one.
        if (addTenantActivityEtMobile.getText().toString().trim().isEmpty() || addTenantActivityEtMobile.getText().toString().trim().length() < 8 || addTenantActivityEtMobile.getText().toString().trim().length() > 15) {

            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"), VariableBag.ERROR);
            return;
        }

        if (addTenantActivityEtlastAddress.getText().toString().trim().length() <= 1) {

            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_enter_valid_permanent_address"), VariableBag.ERROR);
            return;
        } else if (filterDate.trim().length() > 0 && filterDateTo.trim().length() < 1) {

            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_select_rent_agreement_end_date"), VariableBag.ERROR);
            return;
        } else if (filterDate.trim().length() < 1 && filterDateTo.trim().length() > 0) {

            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_select_rent_agreement_start_date"), VariableBag.ERROR);
            return;
        }

        createPdf();
    }

    /**
     * Only an agreement list with more than one entry is merged into a PDF. With zero or one
     * entry, the upload starts right away with the paths as they are.
     */
    private void createPdf() {
        if (fileDocAgreePath.size() > 0 && fileDocAgreePath.size() > 1) {
            createPDFWithMultipleImage();
        } else {
            callAddTenant();
        }
    }

    /**
     * Error dialog shown when the merged PDF comes out empty. The field keeps the last one
     * created.
     */
    FincasysDialog fincasysDialog;

    String mHomePath;

    /**
     * Draws one PDF page per agreement image, in list order, with page numbers starting at 1. When
     * getOutputFile returns null, nothing happens and no upload starts.
     */
    private void createPDFWithMultipleImage() {
        File file = getOutputFile();
        if (file != null) {
            try {
                FileOutputStream out = new FileOutputStream(file);
                PdfDocument pdfDocument = new PdfDocument();
                for (int i = 0; i < fileDocAgreePath.size(); i++) {
                    // Each path goes through Tools.compressImage before decoding, and the page is
                    // sized to the decoded bitmap's width and height.
                    Bitmap bitmap = BitmapFactory.decodeFile(Tools.compressImage(this, fileDocAgreePath.get(i)));
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), i + 1).create();
                    PdfDocument.Page page = pdfDocument.startPage(pageInfo);

                    Canvas canvas = page.getCanvas();

                    Paint paint = new Paint();
                    // The page is first filled blue, and the bitmap is then drawn at the top-left
                    // corner. Because the page is the same size as the bitmap, the image covers
                    // the fill.
                    paint.setColor(Color.BLUE);
                    canvas.drawPaint(paint);

                    canvas.drawBitmap(bitmap, 0f, 0f, null);
                    pdfDocument.finishPage(page);
                    // Each bitmap is recycled once its page is finished, so only one decoded image
                    // is held at a time.
                    bitmap.recycle();
                }

                pdfDocument.writeTo(out);
                pdfDocument.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The size is whole kilobytes by integer division, so a file under 1024 bytes counts
            // as 0 and takes the failure path. For example, 900 / 1024 gives 0.
            long length = file.length() / 1024;
            if (length > 0) {
                // The original image paths are copied to the temp list before the agreement list
                // is cut down to the single PDF path, so the upload callback can restore them.
                fileDocAgreePathTemp.clear();
                fileDocAgreePathTemp.addAll(fileDocAgreePath);
                fileDocAgreePath.clear();
                fileDocAgreePath.add(file.getAbsolutePath());
                callAddTenant();
            } else {
                // On failure, the form is shown again. Confirming the dialog empties the agreement
                // list and runs filterOnlyImgAndPdf on it, which leaves the list empty.
                addTenantActivityNest.setVisibility(View.VISIBLE);
                addTenantActivityRel_create.setVisibility(View.GONE);
                fincasysDialog = new FincasysDialog(this, 1);
                fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("error"));
                fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("failed_to_generate_PDF_file"));
                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                fincasysDialog.setCancelable(true);
                fincasysDialog.setConfirmClickListener(fincasysDialog -> {
                    fileDocAgreePath.clear();
                    fincasysDialog.dismiss();
                    filterOnlyImgAndPdf(fileDocAgreePath, true);
                });
                fincasysDialog.show();
            }
        }
    }

    /**
     * Returns a timestamped file in a "pdf" folder under Tools.getDefaultPath, or null when that
     * folder cannot be created. mkdir creates only the last folder, so the parent path must
     * already exist.
     */
    private File getOutputFile() {
        File file;
        File dir = new File(Tools.getDefaultPath(this), "pdf");
        boolean doSave = true;
        if (!dir.exists()) {
            doSave = dir.mkdir();
        }
        if (doSave) {
            // Locale.US keeps the digits in the name as ASCII whatever the device language.
            String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            String fileName = "PDF_".concat(timeStamp).concat(".pdf");
            file = new File(dir, fileName);
        } else {
            file = null;
        }
        return file;
    }

    /**
     * Click version of the start-date picker for when the field already has focus. Unlike the
     * focus listener, it keeps any end date already chosen.
     */
    @OnClick(R.id.addTenantActivityEt_agree_start_date)
    public void addTenantActivityEt_agree_start_date() {
        DateSelectDialogFragment date = new DateSelectDialogFragment("", false, false, false, selectedDate -> {
            filterDate = selectedDate;
            addTenantActivityEt_agree_start_date.setText(Tools.getFormattedDate(selectedDate));
        });
        date.show(getSupportFragmentManager(), "Select Date");
    }

    /**
     * Click version of the end-date picker. It has the same start-date requirement and the same
     * one-day offset as the focus listener.
     */
    @OnClick(R.id.addTenantActivityEt_agree_end_date)
    public void addTenantActivityEt_agree_end_date() {
        if (filterDate.trim().length() > 0) {
            DateSelectDialogFragment dateTo = new DateSelectDialogFragment(Tools.addDayInCurrentDate(filterDate, 1), false, false, false, selectedDate -> {
                filterDateTo = selectedDate;
                addTenantActivityEt_agree_end_date.setText(Tools.getFormattedDate(selectedDate));
            });
            dateTo.show(getSupportFragmentManager(), "Select Date");
        } else {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_select_rent_agreement_start_date"), VariableBag.ERROR);

        }
    }


    // Change Img
    @OnClick(R.id.addTenantActivityImgChangeProfile)
    public void addTenantActivityImgChangeProfile() {
        // Same option matching as callForDialog, but without a file option. Both picks go to
        // waitResultForProfilePhoto, which leads on to cropping.
        final CharSequence[] options = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(options, (dialog, item) -> {
            if (options[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                // Taking a profile photo checks only the CAMERA permission. Choosing from the
                // gallery checks the two storage permissions instead.
                Permissions.check(this, Manifest.permission.CAMERA, getString(R.string.camera_per), new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        Intent intent = new Intent(AddTenantActivity.this, ClickImageActivity.class);
                        intent.putExtra("picCount", 1);
                        intent.putExtra("isGallery", false);
                        waitResultForProfilePhoto.launch(intent);
                    }
                });
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                String[] persmission = new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE};
                Permissions.check(
                        this, persmission,
                        getString(R.string.storege_per), null,
                        new PermissionHandler() {
                            @Override
                            public void onGranted() {
                                dialog.dismiss();
                                Intent intent = new Intent(AddTenantActivity.this, ClickImageActivity.class);
                                intent.putExtra("picCount", 1);
                                intent.putExtra("isGallery", true);
                                waitResultForProfilePhoto.launch(intent);
                            }
                        }
                );
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    /**
     * Selects Female and swaps the two icons, so only the female icon shows as selected.
     */
    @OnClick(R.id.addTenantActivityLlFemale)
    public void addTenantActivityLlFemale() {
        gender = "Female";
        addTenantActivityImgTFemale.setImageResource(R.drawable.reg_female_selected);
        addTenantActivityImgTMale.setImageResource(R.drawable.reg_male_unselected);
    }

    // set agreement Adapter
    @SuppressLint("all")
    private void setAgreementAdapter() {
        // A new adapter is built on the current list object each time. With an empty list, nothing
        // happens and the RecyclerView keeps whatever it showed before.
        if (addTenantActivityRecy_agreement_doc != null && fileDocAgreePath.size() > 0) {
            agreementAdapter = new AgreementAdapter(fileDocAgreePath);
            addTenantActivityRecy_agreement_doc.setAdapter(agreementAdapter);
            addTenantActivityRecy_agreement_doc.setVisibility(View.VISIBLE);
            agreementAdapter.setUpInterface(itemName -> {
                // itemName is a String, so remove(Object) takes out the first equal path. The
                // recycler is hidden once the list is empty.
                fileDocAgreePath.remove(itemName);

                if (fileDocAgreePath.size() == 0) {
                    addTenantActivityRecy_agreement_doc.setVisibility(View.GONE);
                } else {
                    agreementAdapter.notifyDataSetChanged();
                    addTenantActivityRecy_agreement_doc.setVisibility(View.VISIBLE);
                }
            });
        }
    }

    // set police Adapter
    @SuppressLint("all")
    private void setPoliceVerAdapter() {
        // Mirrors setAgreementAdapter for the police list: a new adapter on the current list, and
        // nothing at all when the list is empty.
        if (addTenantActivityRecy_police_verf_doc != null && fileDocPolicePath.size() > 0) {
            agreementAdapter2 = new AgreementAdapter(fileDocPolicePath);
            addTenantActivityRecy_police_verf_doc.setAdapter(agreementAdapter2);
            addTenantActivityRecy_police_verf_doc.setVisibility(View.VISIBLE);

            agreementAdapter2.setUpInterface(itemName -> {
                // Removing the only police entry hides the recycler and lets the photo result
                // accept a new file again.
                fileDocPolicePath.remove(itemName);

                if (fileDocPolicePath.size() == 0) {
                    addTenantActivityRecy_police_verf_doc.setVisibility(View.GONE);
                } else {
                    agreementAdapter2.notifyDataSetChanged();
                    addTenantActivityRecy_police_verf_doc.setVisibility(View.VISIBLE);
                }
            });
        }

    }

    /**
     * Keeps only entries whose text from the last dot onward is .png, .jpg, .jpeg, .pdf, .doc or
     * .docx, ignoring case. Entries that are null, empty or have no dot are dropped. For example,
     * "scan.v2.JPG" is kept, while "notes.txt" and "/a.b/file" are dropped.
     */
    private void filterOnlyImgAndPdf(List<String> listType, boolean isAgreement) {
        ArrayList<String> tempList = new ArrayList<>();
        for (int i = 0; i < listType.size(); i++) {
            String allImage = listType.get(i);
            if (allImage != null && allImage.length() > 0 && allImage.contains(".")) {
                String substring = allImage.substring(allImage.lastIndexOf("."));
                if (substring.equalsIgnoreCase(".png") || substring.equalsIgnoreCase(".jpg") || substring.equalsIgnoreCase(".jpeg") || substring.equalsIgnoreCase(".pdf")
                        || substring.equalsIgnoreCase(".doc") || substring.equalsIgnoreCase(".docx")) {
                    Tools.log("^^^", "filterOnlyImgAndPdf: ");
                    tempList.add(listType.get(i));
                }
            }

        }
        // The field is replaced by the new filtered list rather than changed in place, so any
        // earlier reference to the old list no longer follows this field. The adapter is then
        // rebuilt on the new list.
        if (isAgreement) {
            fileDocAgreePath = tempList;
            setAgreementAdapter();
        } else {
            fileDocPolicePath = tempList;
            setPoliceVerAdapter();
        }
    }

    // API Upload Doc
    public void callAddTenant() {
        if (checkValidationTenant()) {

            addTenantActivityNest.setVisibility(View.GONE);
            addTenantActivityRel_create.setVisibility(View.VISIBLE);
            String encodedProfile = "";
            if (iv_profileFlg)
                encodedProfile = getByteArrayFromImageView(addTenantActivityIv_profile);
            ArrayList<MultipartBody.Part> listTenDoc = new ArrayList<>();
            ArrayList<MultipartBody.Part> listAgreeDoc = new ArrayList<>();
            if (tenantDocPart == null) {
                // Without a ready-made part, each agreement path becomes a part named
                // "tenant_doc[i]": for example, three paths give tenant_doc[0] to tenant_doc[2].
                for (int i = 0; i < fileDocAgreePath.size(); i++) {
                    // This local hides the tenantDocPart field; the field stays null inside this
                    // loop.
                    MultipartBody.Part tenantDocPart = prepareFilePart("tenant_doc[" + i + "]", fileDocAgreePath.get(i));
                    listTenDoc.add(tenantDocPart);
                }
            } else {
                listTenDoc.add(tenantDocPart);
            }
            if (agreementDocPart == null) {
                // Each police path becomes a part named "prv_doc[i]", collected in listAgreeDoc.
                for (int i = 0; i < fileDocPolicePath.size(); i++) {
                    MultipartBody.Part tenantDocPart = prepareFilePart("prv_doc[" + i + "]", fileDocPolicePath.get(i));
                    listAgreeDoc.add(tenantDocPart);
                }
            } else {
                listTenDoc.add(agreementDocPart);
            }


            RequestBody encodedImg = Tools.getRequestBodyTextPain(encodedProfile);
            // "addTenantNew" is sent as the method value. All text fields go through
            // Tools.getRequestBodyTextPain.
            RequestBody method = Tools.getRequestBodyTextPain("addTenantNew");
            RequestBody socId = Tools.getRequestBodyTextPain(preferenceManager.getSocietyId());
            RequestBody firstName = Tools.getRequestBodyTextPain(addTenantActivityEtFristname.getText().toString());
            RequestBody lastName = Tools.getRequestBodyTextPain(addTenantActivityEtlastname.getText().toString());
            RequestBody mobile = Tools.getRequestBodyTextPain(addTenantActivityEtMobile.getText().toString());
            RequestBody permanentaddress = Tools.getRequestBodyTextPain(addTenantActivityEtlastAddress.getText().toString());
            RequestBody email = Tools.getRequestBodyTextPain(addTenantActivityEt_email.getText().toString());
            // The owner's name, email and mobile come from stored preference values, not from this
            // form.
            RequestBody owner_firstName = Tools.getRequestBodyTextPain(preferenceManager.getKeyValueString("firstName"));
            RequestBody owner_lastName = Tools.getRequestBodyTextPain(preferenceManager.getKeyValueString("lastName"));
            RequestBody owner_email = Tools.getRequestBodyTextPain(preferenceManager.getKeyValueString("email"));
            RequestBody owner_contact = Tools.getRequestBodyTextPain(preferenceManager.getKeyValueString("mobile"));
            RequestBody regID = Tools.getRequestBodyTextPain(preferenceManager.getRegisteredUserId());
            RequestBody unitID = Tools.getRequestBodyTextPain(preferenceManager.getUnitId());
            RequestBody blockID = Tools.getRequestBodyTextPain(preferenceManager.getBlockId());
            RequestBody floorID = Tools.getRequestBodyTextPain(preferenceManager.getFloorId());
            RequestBody socName = Tools.getRequestBodyTextPain(preferenceManager.getSocietyName());
            // The dates are sent as the formatted text shown in the fields, not the raw filterDate
            // and filterDateTo values. Empty fields send empty strings.
            RequestBody agreeTo = Tools.getRequestBodyTextPain(addTenantActivityEt_agree_end_date.getText().toString());
            RequestBody genderText = Tools.getRequestBodyTextPain(gender);
            RequestBody code = Tools.getRequestBodyTextPain(addTenantActivityCcp.getSelectedCountryCodeWithPlus());
            RequestBody languageId = Tools.getRequestBodyTextPain(preferenceManager.getLanguageId());
            RequestBody agreeFrom = Tools.getRequestBodyTextPain(addTenantActivityEt_agree_start_date.getText().toString());

            // setProgress with indeterminate set to true shows a moving bar, so the 100 and 100
            // values do not set a level. The notification uses id 1, and the same builder and
            // manager are passed to UploadTenantAccount.
            mBuilder.setContentTitle(preferenceManager.getSocietyName()).setContentText(preferenceManager.getJSONKeyStringObject("creating_unit_type_tenant_account")).setAutoCancel(false).setProgress(100, 100, true).setLights(Color.RED, 1000, 300).setDefaults(NotificationCompat.DEFAULT_VIBRATE).setPriority(NotificationCompat.PRIORITY_MAX);
            mBuilder.setSmallIcon(R.drawable.logo_trans);
            mNotifyManager.notify(1, mBuilder.build());

            UploadTenantAccount uploadTenantAccount = new UploadTenantAccount(mBuilder, mNotifyManager, getCallSociety(), encodedImg, method, socId, firstName, lastName, mobile,
                    email, owner_firstName, owner_lastName, owner_email, owner_contact, regID, unitID, blockID, floorID, socName, agreeTo, genderText, agreeFrom, code, listTenDoc, listAgreeDoc, permanentaddress, languageId);
            // The result listener is attached after execute. Its body runs on the UI thread
            // through runOnUiThread because it changes views and finishes the activity.
            uploadTenantAccount.execute((Void) null);
            uploadTenantAccount.setUpInterface((result, message) -> runOnUiThread(() -> {
                if (result) {
                    // Both outcomes put the original agreement images back in place of the merged
                    // PDF path. When no PDF was built, the temp list is empty and the agreement
                    // list stays empty after the clear.
                    fileDocAgreePath.clear();
                    if (fileDocAgreePathTemp.size() > 0) {
                        fileDocAgreePath.addAll(fileDocAgreePathTemp);
                    }
                    // Whatever the item count, any non-null adapter is given the current list.
                    // Only a null adapter is skipped.
                    if (agreementAdapter != null && agreementAdapter.getItemCount() > 0) {
                        agreementAdapter.upDateData(fileDocAgreePath);
                    } else {
                        if (agreementAdapter != null)
                            agreementAdapter.upDateData(fileDocAgreePath);
                    }
                    if (agreementAdapter2 != null && agreementAdapter2.getItemCount() > 0) {
                        agreementAdapter2.upDateData(fileDocPolicePath);
                    } else {
                        if (agreementAdapter2 != null)
                            agreementAdapter2.upDateData(fileDocPolicePath);
                    }


                    // The server message goes back to the caller under "message" with RESULT_OK,
                    // and the screen then closes.
                    Intent intent = new Intent();
                    intent.putExtra("message", message);
                    setResult(RESULT_OK, intent);
                    Tools.toast(AddTenantActivity.this, message, VariableBag.SUCCESS);
                    finish();
                } else {
                    // On failure, the form is shown again with the original attachments, so the
                    // user can fix the data and save again.
                    addTenantActivityNest.setVisibility(View.VISIBLE);
                    addTenantActivityRel_create.setVisibility(View.GONE);
                    Tools.toast(AddTenantActivity.this, message, VariableBag.ERROR);
                    fileDocAgreePath.clear();
                    if (fileDocAgreePathTemp.size() > 0) {
                        fileDocAgreePath.addAll(fileDocAgreePathTemp);
                    }
                    if (agreementAdapter != null && agreementAdapter.getItemCount() > 0) {
                        agreementAdapter.upDateData(fileDocAgreePath);
                    } else {
                        if (agreementAdapter != null)
                            agreementAdapter.upDateData(fileDocAgreePath);
                    }
                    if (agreementAdapter2 != null && agreementAdapter2.getItemCount() > 0) {
                        agreementAdapter2.upDateData(fileDocPolicePath);
                    } else {
                        if (agreementAdapter2 != null)
                            agreementAdapter2.upDateData(fileDocPolicePath);
                    }

                }
            }));

        }
    }

    // convert Path To MultiPart
    private MultipartBody.Part prepareFilePart(String key, String filePath) {
        // RequestBody.create with a File reads the file when OkHttp writes the request, not here.
        // The part's file name is the last part of the path.
        File file = new File(filePath);
        RequestBody requestBody = RequestBody.create(file, MediaType.parse("multipart/form-data"));
        return MultipartBody.Part.createFormData(key, file.getName(), requestBody);
    }

    // Encode the profile image as a Base64 JPEG
    private String getByteArrayFromImageView(CircularImageView imgv) {
        Bitmap bitmap;
        // The cast assumes the view holds a BitmapDrawable. When it has no drawable at all, the
        // view's drawing cache is used as the image instead.
        BitmapDrawable drawable = (BitmapDrawable) imgv.getDrawable();

        if (drawable == null) {
            imgv.buildDrawingCache();
            bitmap = imgv.getDrawingCache();
            imgv.buildDrawingCache(false);
        } else {
            bitmap = drawable.getBitmap();
        }
        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // The image is saved as JPEG at quality 30. Flag 0 is Base64.DEFAULT, which puts line
        // breaks into the encoded output.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        byte[] imageInByte = stream.toByteArray();
        return android.util.Base64.encodeToString(imageInByte, 0);
    }

    @Override
    public void onPDFCreationStarted() {

    }

    @Override
    public void onPDFCreated(boolean success, String path) {

    }
}
