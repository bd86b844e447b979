/*
 * A form screen for adding or editing an access card: name fields, emergency contact, email, job
 * fields, an applicant photo, up to ten ID proof files and a list of vehicles. In edit mode it
 * fills the form from a serialized ViewAccessCardDetails extra and keeps that object to detect
 * changes. Photo picks go from ClickImageActivity to CropResultActivity. Document picks go through
 * ClickImageActivity or PickFileActivity and are filtered by extension into fileDocAgreePath. Save
 * runs CheckValidation, then CallAPI builds a multipart request, decodes the reply on the UI
 * thread and closes the screen on success. Vehicle rows are added through the public
 * AddVehicleData and removed through the adapter's delete callback.
 */
package com.daldalix.accesscard;

import android.Manifest;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Toast;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.gms.common.AccountPicker;
import com.google.gson.Gson;
import com.daldalix.PickFileActivity;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.adapter.AgreementAdapter;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.cropProfile.CropResultActivity;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.ViewAccessCardDetails;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AddEditAccessCardActivity extends BaseActivityClass {
    /**
     * Ready upload part copied from VariableBag.partsFilePick after a file pick. While non-null,
     * CallAPI sends it as the only ID proof part. It is reset to null when a camera or gallery
     * result arrives and when any listed file is removed.
     */
    MultipartBody.Part agreementDocPart;
    /**
     * Vehicles shown in rvVehicle and sent by CallAPI. It starts empty, and setEditData replaces
     * it with copies of the loaded card's vehicles. CheckAnyChanges compares it with the original
     * list index by index.
     */
    List<AddVehicleModel> vehicleModelList = new ArrayList<>();
    VehicleAdapter vehicleAdapter;
    /**
     * Card being edited. It is set only when is_edit is true, and setEditData and CheckAnyChanges
     * read it only on that path.
     */
    ViewAccessCardDetails viewAccessCardDetails;
    Bundle bundle;
    /**
     * Paths of the ID proof files to upload. filterOnlyImgAndPdf replaces the whole list rather
     * than appending to it. The gallery picCount and the size check in waitResultPhoto keep it to
     * ten entries.
     */
    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    /**
     * Holds at most one path, the cropped applicant photo. When it is non-empty, CallAPI uploads
     * the photo as applicant_photo and CheckAnyChanges counts it as a change.
     */
    final List<String> filePathstemp = new ArrayList<>();
    /**
     * Result of the camera or gallery pick for the applicant photo; the handler forwards the path
     * to the crop screen.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;
    /**
     * Result of CropResultActivity; the handler stores the cropped image path in filePathstemp.
     */
    ActivityResultLauncher<Intent> waitResultForCrop;
    /**
     * Result of the Google account chooser; the handler copies the chosen account name into the
     * email field.
     */
    ActivityResultLauncher<Intent> waitResultFor;
    /**
     * Result of PickFileActivity for an ID proof file.
     */
    ActivityResultLauncher<Intent> waitResultFile;
    /**
     * Result of ClickImageActivity for ID proof images, from either the camera or the gallery.
     */
    ActivityResultLauncher<Intent> waitResultPhoto;
    @BindView(R.id.Et_first_name)
    FincasysEditText Et_first_name;
    @BindView(R.id.Et_middle_name)
    FincasysEditText Et_middle_name;
    @BindView(R.id.Et_last_name)
    FincasysEditText Et_last_name;
    @BindView(R.id.Et_mobile)
    FincasysEditText Et_mobile;
    @BindView(R.id.Et_email)
    FincasysEditText Et_email;
    @BindView(R.id.Et_designation)
    FincasysEditText Et_designation;
    @BindView(R.id.et_department)
    FincasysEditText Et_department;
    @BindView(R.id.et_work_location)
    FincasysEditText Et_work_location;
    @BindView(R.id.btnAddEdit)
    Button btnAddEdit;
    @BindView(R.id.llAddMore)
    LinearLayout llAddMore;
    @BindView(R.id.rvVehicle)
    RecyclerView rvVehicle;
    @BindView(R.id.RltId_proof)
    RelativeLayout RltId_proof;
    @BindView(R.id.ImgChangeProfile)
    ImageView ImgChangeProfile;
    @BindView(R.id.etvEmgContactName)
    FincasysEditText etvEmgContactName;
    @BindView(R.id.CcpMobile)
    CountryCodePicker CcpMobile;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.User_profile)
    ImageView User_profile;
    @BindView(R.id.recy_ownershipProof)
    RecyclerView recy_ownershipProof;
    @BindView(R.id.txtPersonalInfo)
    FincasysTextView txtPersonalInfo;
    @BindView(R.id.iv_pick)
    ImageView iv_pick;
    @BindView(R.id.txtIdProof)
    FincasysTextView txtIdProof;
    @BindView(R.id.txt_vehicle_info)
    FincasysTextView txt_vehicle_info;
    @BindView(R.id.tvAddMore)
    FincasysTextView tvAddMore;
    @BindView(R.id.imgErrorproof)
    ImageView imgErrorproof;
    /**
     * Which document slot the current pick fills. The result handlers read this field instead of a
     * parameter, so callForDialog sets it before any launch. Only 0, the ID proof, is passed in
     * this class.
     */
    private int docFlg = 0;
    /**
     * True after "choose from file" is picked. The next camera or gallery pick for slot 0 first
     * clears fileDocAgreePath, so a picked file and picked images are never sent together.
     */
    private boolean isDocForPDF = false;
    /**
     * Sent to the server as hasVehicle: "1" when vehicleModelList has rows, otherwise "0". CallAPI
     * recomputes it on every save.
     */
    String HasVehicle = "0";
    /**
     * Stays "0" in add mode; setEditData replaces it with the id of the card being edited.
     */
    String accessCardId = "0";
    /**
     * File references from the loaded card, sent back as old_id_proof and old_applicant_photo.
     * They stay empty strings in add mode.
     */
    String OldIdProof = "";
    String OldApplicantPhoto = "";
    boolean is_edit = false;

    @Override
    public int getContentView() {
        return R.layout.activity_add_edit_access_card;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toolbar up arrow closes the screen. The item is still passed to super, so other menu
        // handling continues.
        if (item.getItemId() == android.R.id.home) {
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);

        // Missing extras, or is_edit false, both lead to add mode with an empty form.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            is_edit = bundle.getBoolean("is_edit");
            if (is_edit) {
                // setEditData runs before setData. setData changes only hints and labels, so it
                // does not overwrite the filled-in text.
                viewAccessCardDetails = (ViewAccessCardDetails) bundle.getSerializable("viewAccessCardDetails");
                setEditData();
                getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("edit_access_card"));
            } else {
                getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("add_access_card"));
            }
        } else {
            getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("add_access_card"));
        }
        setData();

        // Vertical list for vehicles. recy_ownershipProof gets its horizontal layout manager in
        // setEditData, or on the first tap of RltId_proof.
        rvVehicle.setLayoutManager(new androidx.recyclerview.widget.LinearLayoutManager(this));
        llAddMore.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Each tap shows a new vehicle dialog fragment under the same tag.
                FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
                AddVehicleDialogFragment PayBillFragment = new AddVehicleDialogFragment();
                PayBillFragment.setCancelable(true);
                PayBillFragment.show(transaction, "PayBillDialogFragment");
            }
        });

        //Add/Edit Access Card
        btnAddEdit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                CheckValidation();
            }
        });

        // The Activity Result API requires launchers to be registered before the activity is
        // STARTED, so all of them are set up in this setup path.
        waitResultForPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), ac -> {
            if (ac.getResultCode() != Activity.RESULT_OK || ac.getData() == null) {
                return;
            }
            Intent intent1 = ac.getData();
            // The photo path is passed to the crop screen as urlPic. The cropped path then comes
            // back through waitResultForCrop, not here.
            String onPhotoTaken = intent1.getStringExtra("onPhotoTaken");

            Intent intentCrop = new Intent(AddEditAccessCardActivity.this, CropResultActivity.class);
            intentCrop.putExtra("urlPic", onPhotoTaken);
            waitResultForCrop.launch(intentCrop);
        });

        waitResultForCrop = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), ac -> {
            if (ac.getResultCode() != Activity.RESULT_OK || ac.getData() == null) {
                return;
            }

            Intent intent12 = ac.getData();
            if (intent12 != null) {
                // Clearing first keeps only the latest cropped image, so at most one applicant
                // photo is ever uploaded.
                filePathstemp.clear();
                filePathstemp.add(intent12.getStringExtra("img"));
                if (filePathstemp != null && filePathstemp.size() > 0) {
                    Tools.displayImageBanner(AddEditAccessCardActivity.this, User_profile,
                            filePathstemp.get(0));
                }
            }
        });

        waitResultFile = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), ac -> {
            if (ac.getResultCode() != Activity.RESULT_OK || ac.getData() == null) {
                return;
            }

            Intent intent13 = ac.getData();
            if (intent13 != null) {
                // Only slot 0 is handled, and any other docFlg value ignores the result. The
                // single path is wrapped in a list so the same filter can be reused. On success
                // the filter replaces the list, so earlier images drop out: two jpg paths followed
                // by a.pdf leaves only a.pdf.
                if (docFlg == 0) {
                    String filePath = intent13.getStringExtra("filePath");
                    ArrayList<String> pickedPaths = new ArrayList<>();
                    pickedPaths.add(filePath);
                    filterOnlyImgAndPdf(pickedPaths, docFlg);

                    // PickFileActivity leaves a ready upload part in VariableBag.partsFilePick.
                    // While agreementDocPart is non-null, CallAPI sends only that part and ignores
                    // fileDocAgreePath. A file the filter rejected keeps the earlier list and part.
                    if (fileDocAgreePath.contains(filePath)) {
                        agreementDocPart = VariableBag.partsFilePick;
                    }
                }
            }
        });

        waitResultPhoto = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), ac -> {
            if (ac.getResultCode() != Activity.RESULT_OK || ac.getData() == null) {
                return;
            }

            Intent intent14 = ac.getData();
            if (intent14 != null) {
                if (docFlg == 0) {
                    // The list is about to hold images, so the stored file part is dropped.
                    // CallAPI then builds one part per path instead.
                    agreementDocPart = null;
                    // The limit is checked against the list before merging; the gallery's picCount
                    // of 10 minus the current size caps the new picks. For example, 7 existing
                    // paths allow 3 more, giving 10, and the next attempt only shows the toast.
                    if (fileDocAgreePath.size() < 10) {
                        ArrayList<String> pickedPaths = new ArrayList<>(fileDocAgreePath);
                        pickedPaths.addAll(intent14.getStringArrayListExtra("listPic"));
                        // Existing and new paths go through the filter together. If none has an
                        // allowed extension, fileDocAgreePath keeps its old contents and an error
                        // toast is shown.
                        filterOnlyImgAndPdf(pickedPaths, docFlg);
                    } else {
                        Tools.toast(this, preferenceManager.getJSONKeyStringObject("you_can_not_upload_more_then_10_files"), VariableBag.ERROR);
                    }
                }
            }
        });

        ImgChangeProfile.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Camera and storage permissions are requested together before the photo source
                // dialog is shown.
                Permissions.check(AddEditAccessCardActivity.this, new String[]{
                        android.Manifest.permission.CAMERA,
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                }, getString(R.string.storege_per), /*Optional rationale*/ null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        CharSequence[] returnObj = new CharSequence[]{
                                preferenceManager.getJSONKeyStringObject("take_photo"),
                                preferenceManager.getJSONKeyStringObject("choose_from_gallery"),
                                preferenceManager.getJSONKeyStringObject("cancel")
                        };
                        AlertDialog.Builder builder = new AlertDialog.Builder(AddEditAccessCardActivity.this);
                        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
                        builder.setItems(returnObj, new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        // Choices are matched by their localized text, not by
                                        // index. This works because returnObj is built from the
                                        // same lookups. If two labels resolved to the same text,
                                        // the first branch would win.
                                        if (returnObj[which].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                                            dialog.dismiss();
                                            // The previous photo choice is cleared when the picker
                                            // launches. filePathstemp is filled again only by a
                                            // completed crop.
                                            filePathstemp.clear();

                                            Intent in = new Intent(AddEditAccessCardActivity.this, ClickImageActivity.class);
                                            {
                                                in.putExtra("picCount", 1);
                                                in.putExtra("isGallery", false);
                                                waitResultForPhoto.launch(in);
                                            }
                                        } else if (returnObj[which].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                                            dialog.dismiss();
                                            filePathstemp.clear();

                                            Intent in = new Intent(AddEditAccessCardActivity.this, ClickImageActivity.class);
                                            {
                                                in.putExtra("picCount", 1);
                                                in.putExtra("isGallery", true);
                                                waitResultForPhoto.launch(in);
                                            }
                                        } else if (returnObj[which].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                                            dialog.dismiss();

                                        }
                                    }
                                });
                        builder.show();

                    }
                });
            }
        });


        RltId_proof.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The list of newly picked ID proofs scrolls sideways. The layout manager is set
                // again on every tap.
                recy_ownershipProof.setLayoutManager(new LinearLayoutManager(AddEditAccessCardActivity.this, LinearLayoutManager.HORIZONTAL, false));
                // Flag 0 sends the result handlers' output into fileDocAgreePath.
                callForDialog(0);
            }
        });

        waitResultFor = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), ac -> {
            if (ac.getResultCode() != Activity.RESULT_OK || ac.getData() == null) {
                return;
            }
            Intent data = ac.getData();
            if (data != null) {
                // "authAccount" is the account-name key the Android account chooser returns. The
                // empty-string prefix turns a missing value into the text "null". The cursor moves
                // to the end of the text.
                String authAccount = data.getStringExtra("authAccount");
                Et_email.setText("" + authAccount);
                Et_email.setSelection(Et_email.length());
            }
        });
        iv_pick.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The chooser offers only accounts of type "com.google".
                Intent gmailIntent = AccountPicker.newChooseAccountIntent(new AccountPicker.AccountChooserOptions.Builder()
                        .setAllowableAccountsTypes(Collections.singletonList("com.google"))
                        .build());
                waitResultFor.launch(gmailIntent);

            }
        });


    }

    /**
     * Copies the loaded card into the form and lists. It expects viewAccessCardDetails to be
     * non-null.
     */
    private void setEditData() {
        accessCardId = viewAccessCardDetails.getAccessCardId();
        OldIdProof = viewAccessCardDetails.getOld_id_proof();
        OldApplicantPhoto = viewAccessCardDetails.getOld_applicant_photo();
        Tools.displayImage(this, User_profile, viewAccessCardDetails.getApplicantPhoto());
        Et_first_name.setText(viewAccessCardDetails.getFirstName());
        Et_middle_name.setText(viewAccessCardDetails.getMiddleName());
        Et_last_name.setText(viewAccessCardDetails.getLastName());
        etvEmgContactName.setText(viewAccessCardDetails.getEmergencyContactName());
        Et_mobile.setText(viewAccessCardDetails.getEmergencyContactNumber());
        Et_email.setText(viewAccessCardDetails.getPersonal_email());
        Et_designation.setText(viewAccessCardDetails.getDesignation());
        Et_department.setText(viewAccessCardDetails.getDepartment());
        // Removes the characters - + . ^ : and , so that "+91" becomes "91" before parseInt. The
        // stored code must be all digits after this step, otherwise parseInt throws.
        String cleanedCounty = viewAccessCardDetails.getEmergencyContactCountryCode().replaceAll("[-+.^:,]", "");
        CcpMobile.setCountryForPhoneCode(Integer.parseInt(cleanedCounty));
        Et_work_location.setText(viewAccessCardDetails.getWorkLocation());

        if (viewAccessCardDetails.getVehicle() != null && viewAccessCardDetails.getVehicle().size() > 0) {
            // Vehicles are copied into new AddVehicleModel objects. Deletes and additions then
            // change only vehicleModelList, and the card's own list stays available to
            // CheckAnyChanges.
            vehicleModelList = new ArrayList<>();
            for (int i = 0; i < viewAccessCardDetails.getVehicle().size(); i++) {
                AddVehicleModel addVehicleModel = new AddVehicleModel();
                addVehicleModel.setVehicle_type(viewAccessCardDetails.getVehicle().get(i).getVehicleType());
                addVehicleModel.setVehicle_model(viewAccessCardDetails.getVehicle().get(i).getVehicleModel());
                addVehicleModel.setAllotted_parking_no(viewAccessCardDetails.getVehicle().get(i).getAllottedParkingNo());
                addVehicleModel.setVehicle_rto_number(viewAccessCardDetails.getVehicle().get(i).getVehicleRtoNumber());
                vehicleModelList.add(addVehicleModel);
            }
            // Same adapter and delete-confirm setup as AddVehicleData. Later additions go through
            // DataUpdate because vehicleAdapter is already set.
            vehicleAdapter = new VehicleAdapter(this, vehicleModelList);
            rvVehicle.setAdapter(vehicleAdapter);
            vehicleAdapter.SetUp(new VehicleAdapter.ClickData() {
                @Override
                public void DeleteData(int i) {
                    // Nothing is removed until the user confirms; cancel only closes the dialog.
                    FincasysDialog dialog = new FincasysDialog(AddEditAccessCardActivity.this, 4);
                    dialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
                    dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                    dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                    dialog.setCancelable(false);
                    dialog.setCancelClickListener(FincasysDialog::dismiss);
                    dialog.setConfirmClickListener(sweetAlertDialog -> {
                        // Removes by the position the adapter reported, then pushes the shortened
                        // list back to the adapter.
                        vehicleModelList.remove(i);
                        if (vehicleAdapter != null) {
                            vehicleAdapter.DataUpdate(vehicleModelList);
                        }
                        sweetAlertDialog.dismiss();
                    });
                    dialog.show();
                }
            });
        }

        if (viewAccessCardDetails.getIdProofDoc() != null && viewAccessCardDetails.getIdProofDoc().size() > 0) {
            LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false);
            recy_ownershipProof.setLayoutManager(manager);
            // Shows the card's existing server documents. A new pick replaces this adapter with an
            // AgreementAdapter over fileDocAgreePath.
            ViewDocAdapter viewDocAdapter = new ViewDocAdapter(this, viewAccessCardDetails.getIdProofDoc());
            recy_ownershipProof.setAdapter(viewDocAdapter);
            viewDocAdapter.SetpUp(new ViewDocAdapter.ViewDocClick() {
                @Override
                public void DataOpen(ViewAccessCardDetails.IdProofDoc item) {
                    // Chooses a viewer by URL suffix. Images open in ImageViewFragment, office
                    // formats in WebViewActivity through an embedded online viewer, .txt loads
                    // directly, and anything else goes to ACTION_VIEW. The image test is
                    // case-sensitive, so "scan.JPG" falls through to ACTION_VIEW.
                    if (item.getDocUrl().endsWith(("jpg"))
                            || item.getDocUrl().endsWith(("jpeg")) || item.getDocUrl().endsWith(("png"))) {
                        FragmentManager fm = getSupportFragmentManager();
                        ImageViewFragment imageViewFragment = new ImageViewFragment(item.getDocUrl(), false, true);
                        imageViewFragment.show(fm, "dialogPop");
                    } else if (item.getDocUrl().endsWith((".doc")) || item.getDocUrl().endsWith((".docx")) || item.getDocUrl().endsWith((".ppt"))
                            || item.getDocUrl().endsWith((".pptx")) || item.getDocUrl().endsWith((".xls")) || item.getDocUrl().endsWith((".xlsx"))
                            || item.getDocUrl().endsWith((".xlsx")) || item.getDocUrl().endsWith((".xlsx"))) {
                        // The document URL is wrapped in an iframe page that the WebView loads.
                        // The raw URL is still passed separately as the download link.
                        String url = "<iframe src='https://view.officeapps.live.com/op/embed.aspx?src=" + item.getDocUrl() + "' width='100%' height='100%' frameborder='0'></iframe>";
                        openFile(item.getDocUrl(), item.getDocName(), url, false);
                    } else if (item.getDocUrl().endsWith((".txt"))) {
                        // For text files the URL itself is loaded, with isTxt true passed as
                        // ISWEBSITE.
                        openFile(item.getDocUrl(), item.getDocName(), item.getDocUrl(), true);
                    } else {
                        // First attempt: a new-task view intent, with the PDF MIME type set when
                        // the URL contains ".pdf".
                        try {
                            Intent intent = new Intent(Intent.ACTION_VIEW);
                            Uri uri = Uri.parse(item.getDocUrl());
                            // Set the MIME type for PDF files so Android knows which app should open them
                            if (item.getDocUrl().toLowerCase().contains(".pdf")) {
                                // PDF file
                                intent.setDataAndType(uri, "application/pdf");
                            }
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            // Start the intent
                            startActivity(intent);
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Second attempt sets only the URI and lets the system pick a handler.
                            // Only if this also throws does the user see the "app not installed"
                            // toast.
                            try {
                                Uri uri = Uri.parse(item.getDocUrl());
                                Intent intent = new Intent(Intent.ACTION_VIEW);
                                intent.setData(uri);
                                startActivity(intent);
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                Tools.toast(AddEditAccessCardActivity.this, preferenceManager.getJSONKeyStringObject("app_not_installed"), VariableBag.ERROR);
                            }
                        }

                    }
                }
            });
        }
    }


    /**
     * Fills labels and hints from the localized string store; a trailing "*" marks a field as
     * required. Only hints are set, so text filled in by setEditData stays.
     */
    private void setData() {
        txtPersonalInfo.setText(preferenceManager.getJSONKeyStringObject("basic_info"));
        txt_vehicle_info.setText(preferenceManager.getJSONKeyStringObject("add_vehicle_details"));
        Et_first_name.setHint(preferenceManager.getJSONKeyStringObject("first_name") + "*");
        Et_middle_name.setHint(preferenceManager.getJSONKeyStringObject("middle_name") + "*");
        Et_last_name.setHint(preferenceManager.getJSONKeyStringObject("last_name") + "*");
        etvEmgContactName.setHint(preferenceManager.getJSONKeyStringObject("sos_person_name") + "*");
        Et_mobile.setHint(preferenceManager.getJSONKeyStringObject("sos_mobile_number") + "*");
        Et_email.setHint(preferenceManager.getJSONKeyStringObject("email_id") + "*");
        Et_designation.setHint(preferenceManager.getJSONKeyStringObject("designation") + "*");
        Et_department.setHint(preferenceManager.getJSONKeyStringObject("department") + "*");
        Et_work_location.setHint(preferenceManager.getJSONKeyStringObject("work_location") + "*");
        txtIdProof.setHint(preferenceManager.getJSONKeyStringObject("gov_id_proof") + "*");
        tvAddMore.setText(preferenceManager.getJSONKeyStringObject("add_more"));
        btnAddEdit.setText(preferenceManager.getJSONKeyStringObject("save"));
    }

    /**
     * Stores the flag in docFlg because the result handlers read that field later, not this
     * parameter.
     */
    private void callForDialog(int flag) {
        docFlg = flag;

        // The four choices are localized labels. onDocumentOptionClick matches against the same
        // labels, so the order here and the text lookups must stay in step.
        final CharSequence[] options = {
                getLangData("take_photo"),
                getLangData("choose_from_gallery"),
                getLangData("choose_from_file"),
                getLangData("cancel")
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(getLangData("select_photo"));
        // Clicks go to a PickOptionDialogListener that is built with the same options array and
        // flag.
        builder.setItems(options, new PickOptionDialogListener(this, options, flag, 0));

        builder.show();
    }

    // Handles a choice from the document picker dialog opened by callForDialog
    void onDocumentOptionClick(final CharSequence[] options, final int flag, final DialogInterface dialog, int which) {

        // Each branch matches the clicked label's text, then asks for permissions before launching
        // anything, so nothing opens until the permission handler reports a grant.
        if (options[which].equals(getLangData("take_photo"))) {
            // CAMERA is requested first, and storage only after it is granted, so the camera opens
            // only when both are held.
            Permissions.check(AddEditAccessCardActivity.this, Manifest.permission.CAMERA, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    Permissions.check(AddEditAccessCardActivity.this, new String[]{
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    }, null, null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            // Switching from a file pick to images discards the earlier file path,
                            // so the two kinds are never mixed.
                            if (isDocForPDF && flag == 0) {
                                fileDocAgreePath.clear();
                            }
                            isDocForPDF = false;
                            Intent in = new Intent(AddEditAccessCardActivity.this, ClickImageActivity.class);
                            {
                                in.putExtra("picCount", 1);
                                in.putExtra("isGallery", false);
                                waitResultPhoto.launch(in);
                            }
                        }
                    });
                }
            });

        } else if (options[which].equals(getLangData("choose_from_gallery"))) {
            Permissions.check(AddEditAccessCardActivity.this, new String[]{
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, getString(R.string.storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    dialog.dismiss();
                    if (isDocForPDF && flag == 0) {
                        fileDocAgreePath.clear();
                    }
                    isDocForPDF = false;
                    Intent in = new Intent(AddEditAccessCardActivity.this, ClickImageActivity.class);
                    {
                        if (flag == 0) {
                            // The gallery may return at most the remaining room: 4 existing paths
                            // allow 6 more. Flags 1 to 3 ask for a single image.
                            in.putExtra("picCount", 10 - fileDocAgreePath.size());
                        } else if (flag == 1) {
                            in.putExtra("picCount", 1);
                        } else if (flag == 2 || flag == 3) {
                            in.putExtra("picCount", 1);
                        }
                        in.putExtra("isGallery", true);
                        waitResultPhoto.launch(in);
                    }
                }
            });
        } else if (options[which].equals(getLangData("choose_from_file"))) {
            Permissions.check(AddEditAccessCardActivity.this, new String[]{
                    android.Manifest.permission.READ_EXTERNAL_STORAGE,
                    android.Manifest.permission.WRITE_EXTERNAL_STORAGE
            }, null, null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    dialog.dismiss();
                    // Marks file mode and resets the shared part. After this launch, partsFilePick
                    // holds only what PickFileActivity stores there.
                    isDocForPDF = true;
                    VariableBag.partsFilePick = null;

                    Intent intent = new Intent(AddEditAccessCardActivity.this, PickFileActivity.class);
                    {
                        if (docFlg == 0) {
                            // The part name matches the id_proof[i] names prepareFilePart builds,
                            // so a picked file is sent under the same field as the first listed
                            // image would be.
                            intent.putExtra("partValue", "id_proof[0]");
                        }
                        waitResultFile.launch(intent);
                    }
                }
            });
        } else if (options[which].equals(getLangData("cancel"))) {
            dialog.dismiss();
        }
    }


    /**
     * Keeps paths whose text after the last dot is png, jpg, jpeg, pdf, doc or docx, in any letter
     * case. Null, empty and dotless paths are skipped. "scan.v2.PDF" passes as ".PDF", while
     * "photo.heic" is dropped. If nothing survives, the old list stays and a toast is shown.
     * Otherwise slot 0 gets the new list and a fresh adapter.
     */
    private void filterOnlyImgAndPdf(List<String> filePaths, int flag) {
        ArrayList<String> filteredFilePaths = new ArrayList<>();
        for (int i = 0; i < filePaths.size(); i++) {
            String path = filePaths.get(i);
            if (path == null || path.length() <= 0) continue;
            if (path.contains(".")) {
                // The extension is taken from the last dot in the whole path, so a dot in a folder
                // name can produce something like ".d/file", which matches nothing.
                String fileExtension = path.substring(path.lastIndexOf("."));
                if (fileExtension.equalsIgnoreCase(".png") ||
                        fileExtension.equalsIgnoreCase(".jpg") ||
                        fileExtension.equalsIgnoreCase(".jpeg") ||
                        fileExtension.equalsIgnoreCase(".pdf") ||
                        fileExtension.equalsIgnoreCase(".PDF") ||
                        fileExtension.equalsIgnoreCase(".doc") ||
                        fileExtension.equalsIgnoreCase(".docx")) {
                    Tools.log("^^^", "filterOnlyImgAndPdf: ");
                    filteredFilePaths.add(filePaths.get(i));
                }

            }
        }
        if (filteredFilePaths.size() > 0) {
            if (flag == 0) {
                fileDocAgreePath = filteredFilePaths;
                setAgreementAdapter();
            }
        } else {
            Tools.toast(this, "This file format is not allowed", VariableBag.ERROR);
        }
    }

    /**
     * Shared lookup of localized labels for the dialog options and their matching.
     */
    private String getLangData(String label) {

        return preferenceManager.getJSONKeyStringObject(label);
    }

    private AgreementAdapter agreementAdapter;


    /**
     * Builds a new adapter over fileDocAgreePath on each call and shows the list only when it is
     * non-empty. The remove callback edits fileDocAgreePath directly.
     */
    private void setAgreementAdapter() {
        if (recy_ownershipProof != null) {
            if (fileDocAgreePath.size() > 0) {
                agreementAdapter = new AgreementAdapter(fileDocAgreePath);
                recy_ownershipProof.setAdapter(agreementAdapter);
                recy_ownershipProof.setVisibility(View.VISIBLE);
                agreementAdapter.setUpInterface(new AgreementAdapter.AgreementInterface() {
                    @Override
                    public void clickRemove(String item) {
                        // remove(item) drops the first equal path, so with duplicates only one
                        // copy goes.
                        fileDocAgreePath.remove(item);
                        // After any removal the stored file part no longer matches the list, so
                        // CallAPI builds parts from the remaining paths.
                        agreementDocPart = null;
                        if (fileDocAgreePath.size() == 0) {
                            recy_ownershipProof.setVisibility(View.GONE);
                        } else {
                            agreementAdapter.notifyDataSetChanged();
                            recy_ownershipProof.setVisibility(View.VISIBLE);
                        }
                    }
                });
                if (fileDocAgreePath.size() > 0) {
                    imgErrorproof.setVisibility(View.GONE);
                } else {
                    imgErrorproof.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * Wraps a local file as a form part named by the caller, with the file's own name as the
     * filename. Every file type is sent with the multipart/form-data content type.
     */
    @NonNull
    private MultipartBody.Part prepareFilePart(String name, String fileUri) {
        File file = new File(fileUri);
        RequestBody requestBody = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(name, file.getName(), requestBody);
    }


    /**
     * Gathers the form into text parts plus file parts and posts them. The loading indicator shown
     * here is stopped on success, on a parse failure and on a network error.
     */
    private void CallAPI() {
        tools.showLoading();

        // Vehicle fields go into four parallel static lists, where index i in each list belongs to
        // the same vehicle. With no vehicles only HasVehicle changes, and the VariableBag lists
        // are passed as they stand.
        if (vehicleModelList != null && vehicleModelList.size() > 0) {
            HasVehicle = "1";
            VariableBag.vehicle_type = new ArrayList<>();
            VariableBag.vehicle_model = new ArrayList<>();
            VariableBag.allotted_parking_no = new ArrayList<>();
            VariableBag.vehicle_rto_number = new ArrayList<>();
            for (int i = 0; i < vehicleModelList.size(); i++) {
                VariableBag.vehicle_type.add(RequestBody.create(vehicleModelList.get(i).getVehicle_type(), MediaType.get("text/plain")));
                VariableBag.vehicle_model.add(RequestBody.create(vehicleModelList.get(i).getVehicle_model(), MediaType.get("text/plain")));
                VariableBag.allotted_parking_no.add(RequestBody.create(vehicleModelList.get(i).getAllotted_parking_no(), MediaType.get("text/plain")));
                VariableBag.vehicle_rto_number.add(RequestBody.create(vehicleModelList.get(i).getVehicle_rto_number(), MediaType.get("text/plain")));
            }
        } else {
            HasVehicle = "0";
        }

        RequestBody created_by_api_name1 = RequestBody.create("AddEditAccessCard", MediaType.get("text/plain"));
        RequestBody travelApp_type = RequestBody.create("", MediaType.get("text/plain"));
        RequestBody user_id1 = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
        RequestBody society_id2 = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody user_type = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.USER_TYPE), MediaType.get("text/plain"));
        RequestBody member_status = RequestBody.create(preferenceManager.getKeyValueString(VariableBag.MEMBER_STATUS), MediaType.get("text/plain"));

        RequestBody accessCardId1 = RequestBody.create(accessCardId, MediaType.get("text/plain"));
        RequestBody first_name = RequestBody.create(Et_first_name.getText().toString().trim(), MediaType.get("text/plain"));
        RequestBody middle_name = RequestBody.create(Et_middle_name.getText().toString().trim(), MediaType.get("text/plain"));
        RequestBody last_name = RequestBody.create(Et_last_name.getText().toString().trim(), MediaType.get("text/plain"));
        RequestBody emergency_contact_name = RequestBody.create(etvEmgContactName.getText().toString().trim(), MediaType.get("text/plain"));
        // The country code is sent with its plus sign, for example "+91".
        RequestBody country_code = RequestBody.create(CcpMobile.getSelectedCountryCodeWithPlus(), MediaType.get("text/plain"));
        RequestBody sosMobileNo = RequestBody.create(Et_mobile.getText().toString().trim(), MediaType.get("text/plain"));
        RequestBody email = RequestBody.create(Et_email.getText().toString().trim(), MediaType.get("text/plain"));
        RequestBody designation = RequestBody.create(Et_designation.getText().toString().trim(), MediaType.get("text/plain"));
        RequestBody department = RequestBody.create(Et_department.getText().toString().trim(), MediaType.get("text/plain"));
        RequestBody work_location = RequestBody.create(Et_work_location.getText().toString().trim(), MediaType.get("text/plain"));
        RequestBody hasVehicle = RequestBody.create(HasVehicle, MediaType.get("text/plain"));

        // Sent in both modes; in add mode these are empty strings.
        RequestBody old_id_proof = RequestBody.create(OldIdProof, MediaType.get("text/plain"));
        RequestBody old_applicant_photo = RequestBody.create(OldApplicantPhoto, MediaType.get("text/plain"));

        ArrayList<MultipartBody.Part> ProofList = new ArrayList<>();
        // Either the single ready part from the file pick, or one part per path named id_proof[0],
        // id_proof[1] and so on. Three paths give id_proof[0] through id_proof[2].
        if (agreementDocPart != null) {
            ProofList.add(agreementDocPart);
        } else {
            for (int i = 0; i < fileDocAgreePath.size(); i++) {
                MultipartBody.Part one2 = prepareFilePart("id_proof[" + i + "]", fileDocAgreePath.get(i));
                ProofList.add(one2);
            }
        }

        // Applicant photo part. It stays null when no new photo was cropped, which in edit mode
        // means keeping the old one. The image is compressed by Tools.compressImage before it is
        // wrapped.
        MultipartBody.Part one1 = null;
        if (filePathstemp != null && filePathstemp.size() > 0) {
            File file = new File(Tools.compressImage(AddEditAccessCardActivity.this, filePathstemp.get(0)));
            RequestBody requestBody = RequestBody.create(file, MediaType.get("multipart/form-data"));
            one1 = MultipartBody.Part.createFormData("applicant_photo", file.getName(), requestBody);
        }

        getCallSociety().AddEditAccessCard(created_by_api_name1
                , user_id1
                , user_type
                , member_status
                , travelApp_type
                , society_id2
                , accessCardId1
                , first_name
                , middle_name
                , last_name
                , emergency_contact_name
                , country_code
                , sosMobileNo
                , email
                , ProofList
                , designation
                , department
                , work_location
                , hasVehicle
                , VariableBag.vehicle_type
                , VariableBag.vehicle_model
                , VariableBag.allotted_parking_no
                , VariableBag.vehicle_rto_number
                , old_id_proof
                , old_applicant_photo
                , one1)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onNext(String encryptedResponse) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    // The reply string is decoded with GzipUtils.decrypt and
                                    // parsed as a CommonResponse. Its message is always shown, and
                                    // the screen closes only when the status matches SUCCESS_CODE,
                                    // ignoring case. A parse failure only stops the loader.
                                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(encryptedResponse), CommonResponse.class);
                                    tools.stopLoading();
                                    Toast.makeText(AddEditAccessCardActivity.this, "" + response.getMessage(), Toast.LENGTH_SHORT).show();
                                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        finish();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    tools.stopLoading();
                                }
                            }
                        });
                    }

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                tools.stopLoading();
                                Toast.makeText(AddEditAccessCardActivity.this,
                                        preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                            }
                        });
                    }
                });
    }

    /**
     * url is the download link and url1 is what the WebView loads. isTxt is passed as ISWEBSITE.
     */
    public void openFile(String url, String docNmae, String url1, Boolean isTxt) {
        Intent intent = new Intent(AddEditAccessCardActivity.this, WebViewActivity.class);
        {
            intent.putExtra("WEBURL", url1);
            intent.putExtra("ISWEBSITE", isTxt);
            intent.putExtra("DOCNAME", docNmae);
            intent.putExtra("DOWNLOADURL", url);
            startActivity(intent);
        }
    }


    /**
     * Checks the fields in screen order. The first empty one gets an error and focus, and checking
     * stops there. The mobile number needs at least 4 characters after trimming, so "123" fails.
     * Edit mode then requires a detected change. Add mode requires a photo and an ID proof. Both
     * modes check the email format last, just before CallAPI.
     */
    private void CheckValidation() {
        if (Et_first_name.getText().toString().trim().equals("")) {
            Et_first_name.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_first_name"));
            Et_first_name.requestFocus();
        } else if (Et_middle_name.getText().toString().trim().equals("")) {
            Et_middle_name.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_middle_name"));
            Et_middle_name.requestFocus();
        } else if (Et_last_name.getText().toString().trim().equals("")) {
            Et_last_name.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_last_name"));
            Et_last_name.requestFocus();
        } else if (etvEmgContactName.getText().toString().trim().equals("")) {
            etvEmgContactName.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_name"));
            etvEmgContactName.requestFocus();
        } else if (Et_mobile.getText().toString().trim().equals("") || Et_mobile.getText().toString().trim().length() < 4) {
            Et_mobile.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"));
            Et_mobile.requestFocus();
        } else if (Et_email.getText().toString().trim().equals("")) {
            Et_email.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email_id"));
            Et_email.requestFocus();
        } else if (Et_designation.getText().toString().trim().equals("")) {
            Et_designation.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_designation"));
            Et_designation.requestFocus();
        } else if (Et_department.getText().toString().trim().equals("")) {
            Et_department.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_department"));
            Et_department.requestFocus();
        } else if (Et_work_location.getText().toString().trim().equals("")) {
            Et_work_location.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_work_location"));
            Et_work_location.requestFocus();
        } else {
            // Edit mode does not ask for a new photo or proof, because the card's existing files
            // are sent back as old references.
            if (is_edit) {
                if (!CheckAnyChanges()) {
                    Toast.makeText(this, preferenceManager.getJSONKeyStringObject("no_changes_found"), Toast.LENGTH_SHORT).show();
                    return;
                }
                if (Tools.isValidEmail(Et_email.getText().toString().trim())) {
                    CallAPI();
                } else {
                    Et_email.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email_id"));
                    Et_email.requestFocus();
                }
            } else {
                if (filePathstemp == null || filePathstemp.size() == 0) {
                    Toast.makeText(AddEditAccessCardActivity.this, preferenceManager.getJSONKeyStringObject("profile_pic_required"), Toast.LENGTH_SHORT).show();
                } else if (fileDocAgreePath == null || fileDocAgreePath.size() == 0) {
                    Toast.makeText(AddEditAccessCardActivity.this, preferenceManager.getJSONKeyStringObject("please_select_id_proof"), Toast.LENGTH_SHORT).show();
                } else {
                    if (Tools.isValidEmail(Et_email.getText().toString().trim())) {
                        CallAPI();
                    } else {
                        Et_email.setError(preferenceManager.getJSONKeyStringObject("please_enter_valid_email_id"));
                        Et_email.requestFocus();
                    }
                }
            }
        }
    }

    /**
     * Returns true at the first difference. Text is compared ignoring case and trimmed, so
     * changing "john" to "John" counts as no change. Any newly cropped photo or picked proof
     * counts as a change. Vehicles are compared by count, then field by field in order.
     */
    private boolean CheckAnyChanges() {
        if (!Et_first_name.getText().toString().trim().equalsIgnoreCase(viewAccessCardDetails.getFirstName())) {
            return true;
        } else if (!Et_middle_name.getText().toString().trim().equalsIgnoreCase(viewAccessCardDetails.getMiddleName())) {
            return true;
        } else if (!Et_last_name.getText().toString().trim().equalsIgnoreCase(viewAccessCardDetails.getLastName())) {
            return true;
        } else if (!Et_email.getText().toString().trim().equalsIgnoreCase(viewAccessCardDetails.getPersonal_email())) {
            return true;
        } else if (!Et_mobile.getText().toString().trim().equalsIgnoreCase(viewAccessCardDetails.getEmergencyContactNumber())) {
            return true;
        } else if (!CcpMobile.getSelectedCountryCodeWithPlus().equalsIgnoreCase(viewAccessCardDetails.getEmergencyContactCountryCode())) {
            return true;
        } else if (!Et_designation.getText().toString().trim().equalsIgnoreCase(viewAccessCardDetails.getDesignation())) {
            return true;
        } else if (!Et_department.getText().toString().trim().equalsIgnoreCase(viewAccessCardDetails.getDepartment())) {
            return true;
        } else if (!Et_work_location.getText().toString().trim().equalsIgnoreCase(viewAccessCardDetails.getWorkLocation())) {
            return true;
        } else if (filePathstemp != null && filePathstemp.size() > 0) {
            return true;
        } else if (fileDocAgreePath != null && fileDocAgreePath.size() > 0) {
            return true;
        } else {
            // A missing vehicle list counts as zero. Removing one of two vehicles changes the
            // count, so it is detected before the loop.
            int oldCount = viewAccessCardDetails.getVehicle() == null ? 0 : viewAccessCardDetails.getVehicle().size();
            if (vehicleModelList.size() != oldCount) {
                return true;
            }
            for (int i = 0; i < oldCount; i++) {
                // Objects.equals treats two nulls as equal. Two vehicles swapped in place count as
                // a change, because matching is by index.
                if (!Objects.equals(vehicleModelList.get(i).getVehicle_type(), viewAccessCardDetails.getVehicle().get(i).getVehicleType())
                        || !Objects.equals(vehicleModelList.get(i).getVehicle_model(), viewAccessCardDetails.getVehicle().get(i).getVehicleModel())
                        || !Objects.equals(vehicleModelList.get(i).getAllotted_parking_no(), viewAccessCardDetails.getVehicle().get(i).getAllottedParkingNo())
                        || !Objects.equals(vehicleModelList.get(i).getVehicle_rto_number(), viewAccessCardDetails.getVehicle().get(i).getVehicleRtoNumber())) {
                    return true;
                }
            }
            return false;
        }
    }


    /**
     * Appends a vehicle and refreshes the list. The first vehicle added when no adapter exists
     * also creates the adapter and its delete-confirm handler, the same as in setEditData.
     */
    public void AddVehicleData(AddVehicleModel addVehicleModel) {
        vehicleModelList.add(addVehicleModel);
        if (vehicleAdapter != null) {
            vehicleAdapter.DataUpdate(vehicleModelList);
        } else {
            vehicleAdapter = new VehicleAdapter(this, vehicleModelList);
            rvVehicle.setAdapter(vehicleAdapter);
            vehicleAdapter.SetUp(new VehicleAdapter.ClickData() {
                @Override
                public void DeleteData(int i) {
                    FincasysDialog dialog = new FincasysDialog(AddEditAccessCardActivity.this, 4);
                    dialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
                    dialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                    dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                    dialog.setCancelable(false);
                    dialog.setCancelClickListener(FincasysDialog::dismiss);
                    dialog.setConfirmClickListener(sweetAlertDialog -> {
                        vehicleModelList.remove(i);
                        if (vehicleAdapter != null) {
                            vehicleAdapter.DataUpdate(vehicleModelList);
                        }
                        sweetAlertDialog.dismiss();
                    });
                    dialog.show();
                }
            });
        }
    }
}
