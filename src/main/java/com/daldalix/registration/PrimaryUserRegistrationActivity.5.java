package com.daldalix.registration;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.SpannableStringBuilder;
import android.text.TextPaint;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.mukeshsolanki.OtpView;
import com.daldalix.PickFileActivity;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.adapter.AgreementAdapter;
import com.daldalix.addMoreSociety.AddMorePreferenceManager;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.cropProfile.CropResultActivity;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.BlockResponse;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import okhttp3.MultipartBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Registration screen for a primary user: document and photo pickers with their
 * result callbacks, the old-membership link, the profile image and the OTP and
 * email handling.
 */
@SuppressLint("all")
public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {

    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtpView;
    @SuppressLint("all")
    @BindView(R.id.registrationActivityEt_email)
    EditText registrationActivityEt_email;

    private AgreementAdapter agreementAdapter;

    @BindView(R.id.recy_ownershipProof)
    RecyclerView recy_ownershipProof;

    @BindView(R.id.recy_BusinessProof)
    RecyclerView recy_BusinessProof;

    @BindView(R.id.registrationActivityUser_profile)
    CircularImageView registrationActivityUser_profile;

    @BindView(R.id.tv_area_name)
    FincasysTextView tv_area_name;

    MultipartBody.Part agreementDocPart;
    MultipartBody.Part agreementDocumentPart;
    int flg = 0;
    AddMorePreferenceManager addMorePreferenceManager;
    RestCall call;
    BlockResponse MainblockResponce;
    String societyId;
    boolean isEmailPikOpen = false;
    boolean isAddMore = false;
    boolean isFirebase;
    String otpStr;
    String EmailotpStr;
    int pos;
    AttachFileAdapter attachFileAdapter;
    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    private boolean isDocForPDF = false;
    private int docFlg = 0;
    private int documentFlg = 0;
    int position;
    ArrayList<String> fileDocumentAgreePathTemp = new ArrayList<>();
    List<AddFileModel> addFileModel = new ArrayList<>();
    ActivityResultLauncher<Intent> waitResultFile;
    ActivityResultLauncher<Intent> waitResultFileBusiness;
    ActivityResultLauncher<Intent> waitResultForCrop;
    ActivityResultLauncher<Intent> waitResultPhoto;
    ActivityResultLauncher<Intent> waitResultPhotoBusiness;
    MultipartBody.Part fileToUploadPhoto = null;
    /**
     * Scratch list holding only the current pick; every result handler clears it first.
     */
    private final ArrayList<String> filePaths = new ArrayList<>();
    boolean isFileSelect = false;
    String OTPType = "0";
    private boolean isDocumentForPDF = false;
    boolean isFileSelected=false;
    List<AddFileModel> addBusinessFileModel=new ArrayList<>();


    public static String getByteArrayFromImageView(CircularImageView imgv) {

        // The drawable must be a BitmapDrawable or null; any other drawable type fails this cast
        // with ClassCastException.
        BitmapDrawable drawable = (BitmapDrawable) imgv.getDrawable();
        Bitmap bmp = null;
        // With no drawable, the view's rendered drawing cache is encoded instead of a source
        // bitmap.
        if (drawable == null) {
            imgv.buildDrawingCache();
            bmp = imgv.getDrawingCache();
            imgv.buildDrawingCache(false);
        } else {
            bmp = drawable.getBitmap();
        }

        ByteArrayOutputStream stream = new ByteArrayOutputStream();
        // Quality 30 keeps the Base64 payload small. JPEG has no alpha channel, so transparent
        // pixels are lost.
        bmp.compress(Bitmap.CompressFormat.JPEG, 30, stream);
        byte[] byteArray = stream.toByteArray();


        // Base64.DEFAULT wraps lines every 76 characters, so the result contains newlines.
        return Base64.encodeToString(byteArray, Base64.DEFAULT);

    }

    /**
     * The area label is reset before the request, so a previous area is not shown for the newly
     * chosen block.
     */
    private void getFloorUnitData(String blockId) {
        tools.showLoading();

        tv_area_name.setText(getLangData("please_select_area"));
        call.getFloorUnitList("getFloorandUnit", societyId, blockId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {
                    }

                    @Override
                    public final void onError(Throwable p) {
                        runOnUiThread(new SelectBlockRegistrationActivity$1$$ExternalSyntheticLambda1(this, p, 2));
                    }

                    @Override
                    public final void onNext(Object obj) {
                        String str = (String) obj;
                        runOnUiThread(new SelectBlockRegistrationActivity$1$$ExternalSyntheticLambda1(this, str, 3));
                    }
                });
    }

    /**
     * Chooses the string source for labels and messages. When isAddMore is set it uses
     * addMorePreferenceManager, otherwise the main preference manager.
     */
    final String getLangData(String key) {

        if (isAddMore) {
            return addMorePreferenceManager.getJSONKeyStringObject(key);
        } else {
            return preferenceManager.getJSONKeyStringObject(key);
        }
    }

    /**
     * Returns null when the "pdf" folder neither exists nor can be created. Names follow
     * PDF_yyyyMMdd_HHmmss.pdf, so two calls in the same second produce the same name.
     */
    private File getOutputFile() {
        File mediaStorageDir = new File(Tools.getDefaultPath(this), "pdf");
        if (mediaStorageDir.exists() || mediaStorageDir.mkdir()) {
            // Locale.US keeps the timestamp in ASCII digits whatever the device locale.
            return new File(mediaStorageDir, "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US)
                    .format(new Date()) + ".pdf");
        }
        return null;
    }

    /**
     * The whole text becomes one link that opens url in an external viewer. Nothing happens when
     * tv is null. The label comes from preferenceManager directly, not from getLangData.
     */
    private void hyper_linkTextView(TextView tv, String url) {


        if (tv != null) {
            SpannableStringBuilder spanTxt = new SpannableStringBuilder();
            spanTxt.append(preferenceManager.getJSONKeyStringObject("click_here_to_find_old_membership_number"));
            spanTxt.setSpan(new ClickableSpan() {
                public void onClick(@NonNull View widget) {
                    // Failure to start the viewer, such as no app handling the URI, is logged and
                    // ignored.
                    try {
                        Intent i = new Intent(Intent.ACTION_VIEW);
                        i.setData(Uri.parse(url));
                        startActivity(i);

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                public void updateDrawState(@NonNull TextPaint ds) {
                    ds.setColor(getResources().getColor(R.color.colorPrimary));
                    ds.setUnderlineText(true);
                    ds.setFakeBoldText(true);
                }
            }, 0, spanTxt.length(), 0);
            // Without LinkMovementMethod the ClickableSpan never receives taps.
            tv.setMovementMethod(LinkMovementMethod.getInstance());
            tv.setText(spanTxt, TextView.BufferType.SPANNABLE);
        }
    }

    private void onDocumentOptionClicked(CharSequence[] options, int index, DialogInterface dialog, int which) {
        // Options are matched by their text, so the dialog labels must come from getLangData with
        // the same isAddMore state, or no branch matches and the dialog stays open.
        if (options[which].equals(getLangData("take_photo"))) {
            // Camera use needs CAMERA and then the storage permissions. The dialog closes only
            // after both are granted.
            Permissions.check(this, Manifest.permission.CAMERA, null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                            Permissions.check(PrimaryUserRegistrationActivity.this, permissions, null, null,
                                    new PermissionHandler() {
                                        @Override
                                        public void onGranted() {
                                            dialog.dismiss();
                                            // Leaving file mode for the camera at index 0 discards
                                            // the earlier selection, so a PDF and images are never
                                            // kept in the same list.
                                            if (isDocForPDF) {
                                                if (index == 0) {
                                                    fileDocAgreePath.clear();
                                                }
                                            }
                                            isDocForPDF = false;
                                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, ClickImageActivity.class);
                                            intent.putExtra("picCount", 1);
                                            intent.putExtra("isGallery", false);
                                            waitResultPhoto.launch(intent);

                                        }
                                    });
                        }
                    });
        } else if (options[which].equals(getLangData("choose_from_gallery"))) {

            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            Permissions.check(PrimaryUserRegistrationActivity.this, permissions, getString(R.string.storege_per),
                    null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            if (isDocForPDF) {
                                if (index == 0) {
                                    fileDocAgreePath.clear();
                                }
                            }

                            isDocForPDF = false;
                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, ClickImageActivity.class);
                            if (index == 0) {
                                // Index 0 may hold up to 10 files in total. For example, with 3
                                // already picked the gallery is asked for at most 7. Indices 1 to
                                // 3 take one picture, and any other index sends no picCount.
                                intent.putExtra("picCount", 10 - fileDocAgreePath.size());
                            } else if (index == 1 || index == 2 || index == 3) {
                                intent.putExtra("picCount", 1);
                            }
                            intent.putExtra("isGallery", true);
                            waitResultPhoto.launch(intent);
                        }
                    });
        } else if (options[which].equals(getLangData("choose_from_file"))) {
            String permission[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Permissions.check(PrimaryUserRegistrationActivity.this, permission, null, null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            isDocForPDF = true;

                            // PickFileActivity hands its multipart part back through the static
                            // VariableBag.partsFilePick, so it is nulled before launch. A
                            // cancelled or failed pick then leaves null rather than the part from
                            // an earlier pick, which the result handlers would otherwise read.
                            VariableBag.partsFilePick = null;
                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, PickFileActivity.class);
                            // The part name is passed only when docFlg is 0; PickFileActivity
                            // receives no partValue otherwise.
                            if (docFlg == 0) {
                                intent.putExtra("partValue", "joining_doc[0]");
                            }
                            waitResultFile.launch(intent);

                        }
                    });
        } else if (options[which].equals(getLangData("cancel"))) {
            dialog.dismiss();
        }


    }
    /**
     * Mirrors onDocumentOptionClicked for business proof documents, using its own path list, PDF
     * flag and launchers.
     */
    private void onBusinessDocumentOptionClicked(CharSequence[] options, int index, DialogInterface dialog, int which) {
        if (options[which].equals(getLangData("take_photo"))) {
            Permissions.check(this, Manifest.permission.CAMERA, null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

                            Permissions.check(PrimaryUserRegistrationActivity.this, permissions, null, null,
                                    new PermissionHandler() {
                                        @Override
                                        public void onGranted() {
                                            dialog.dismiss();
                                            if (isDocumentForPDF) {
                                                if (index == 0) {
                                                    fileDocumentAgreePathTemp.clear();
                                                }
                                            }
                                            isDocumentForPDF = false;
                                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, ClickImageActivity.class);
                                            intent.putExtra("picCount", 1);
                                            intent.putExtra("isGallery", false);
                                            waitResultPhotoBusiness.launch(intent);

                                        }
                                    });
                        }
                    });
        } else if (options[which].equals(getLangData("choose_from_gallery"))) {

            String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

            Permissions.check(PrimaryUserRegistrationActivity.this, permissions, getString(R.string.storege_per),
                    null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            if (isDocumentForPDF) {
                                if (index == 0) {
                                    fileDocumentAgreePathTemp.clear();
                                }
                            }

                            isDocumentForPDF = false;
                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, ClickImageActivity.class);
                            if (index == 0) {
                                intent.putExtra("picCount", 10 - fileDocumentAgreePathTemp.size());
                            } else if (index == 1 || index == 2 || index == 3) {
                                intent.putExtra("picCount", 1);
                            }
                            intent.putExtra("isGallery", true);
                            waitResultPhotoBusiness.launch(intent);
                        }
                    });
        } else if (options[which].equals(getLangData("choose_from_file"))) {
            String permission[] = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Permissions.check(PrimaryUserRegistrationActivity.this, permission, null, null,
                    new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            dialog.dismiss();
                            isDocumentForPDF = true;

                            VariableBag.partsFilePick = null;
                            Intent intent = new Intent(PrimaryUserRegistrationActivity.this, PickFileActivity.class);
                            if (docFlg == 0) {
                                intent.putExtra("partValue", "professional_type_document[0]");
                            }
                            waitResultFileBusiness.launch(intent);

                        }
                    });
        } else if (options[which].equals(getLangData("cancel"))) {
            dialog.dismiss();
        }


    }

    private void onAttachFilePicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            filePaths.clear();
            isFileSelect = false;
            filePaths.addAll(result.getData().getStringArrayListExtra("listPic"));
            // Only the first returned path is used and it replaces the entry at pos. The listPic
            // extra must be present and non-empty, or addAll or get(0) throws.
            File file = new File(filePaths.get(0));
            addFileModel.get(pos).setSelectedFileName(file.getName());
            // Clearing the upload part makes this entry an image path, so a part left from an
            // earlier PDF pick is not sent.
            addFileModel.get(pos).setFileToUploadPhoto(null);
            addFileModel.get(pos).setFilePath(filePaths.get(0));
            attachFileAdapter.onUpdate();


        }
    }

    private void onAttachFileImagePicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            filePaths.clear();
            isFileSelect = false;
            filePaths.addAll(result.getData().getStringArrayListExtra("listPic"));
            // Same as the file result: only the first path is kept, and the entry at pos loses any
            // earlier PDF part.
            File file = new File(filePaths.get(0));
            addFileModel.get(pos).setSelectedFileName(file.getName());
            addFileModel.get(pos).setFileToUploadPhoto(null);
            addFileModel.get(pos).setFilePath(filePaths.get(0));
            attachFileAdapter.onUpdate();


        }
    }

    private void onProfilePhotoResult(ActivityResult result) {
        // flg becomes 1 only after a successful crop result delivers an image.
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            Intent data = result.getData();
            Tools.displayImageBanner(this, registrationActivityUser_profile, data.getStringExtra("img"));

            flg = 1;
        }
    }

    private void onAttachPdfResult(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            filePaths.clear();
            isFileSelect = true;
            // The part is read from the static VariableBag.partsFilePick rather than from the
            // result Intent. The launcher cleared it before starting, so a stale part from a
            // previous pick is not reused.
            fileToUploadPhoto = VariableBag.partsFilePick;
            filePaths.add(result.getData().getStringExtra("filePath"));

            addFileModel.get(pos).setSelectedFileName(result.getData().getStringExtra("fileName"));
            addFileModel.get(pos).setFileToUploadPhoto(fileToUploadPhoto);
            addFileModel.get(pos).setRequestBody(VariableBag.requestBodyWorkReportFile);
            addFileModel.get(pos).setFilePath(filePaths.get(0));
            attachFileAdapter.onUpdate();


        }

    }

    /**
     * A PDF pick replaces the whole ownership-proof list with that single file and keeps its part
     * for upload.
     */
    private void onAgreementDocPicked(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            if (docFlg == 0) {
                fileDocAgreePath.clear();
                fileDocAgreePath.add(result.getData().getStringExtra("filePath"));
                agreementDocPart = VariableBag.partsFilePick;
                filterOnlyImgAndPdf(fileDocAgreePath, docFlg);
            }
        }

    }

    private void onAgreementDocsPicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {

            if (docFlg == 0) {
                // Adding gallery images drops any pending PDF part, so the list is uploaded as
                // images.
                agreementDocPart = null;
                // The limit is checked before adding, so the total stays within 10 only because
                // the gallery was launched with picCount set to 10 minus the current size.
                if (fileDocAgreePath.size() < 10) {
                    fileDocAgreePath.addAll(result.getData().getStringArrayListExtra("listPic"));
                    filterOnlyImgAndPdf(fileDocAgreePath, docFlg);
                } else {
                    Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("you_can_not_upload_more_then_10_files"), VariableBag.ERROR);
                }
            }




        }
    }

    private void onBusinessAttachResult(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            fileDocumentAgreePathTemp.clear();
            isFileSelected = false;
            fileDocumentAgreePathTemp.addAll(result.getData().getStringArrayListExtra("listPic"));
            // Only the first business image is kept. The entry at position is replaced and its
            // earlier upload part cleared.
            File file = new File(fileDocumentAgreePathTemp.get(0));
            addBusinessFileModel.get(position).setSelectedFileName(file.getName());
            addBusinessFileModel.get(position).setFileToUploadPhoto(null);
            addBusinessFileModel.get(position).setFilePath(fileDocumentAgreePathTemp.get(0));
            attachFileAdapter.onUpdate();


        }
    }

    private void onBusinessDocPicked(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {
            // A business PDF pick replaces the whole business list with that one file.
            if (documentFlg == 0) {
                fileDocumentAgreePathTemp.clear();
                fileDocumentAgreePathTemp.add(result.getData().getStringExtra("filePath"));
                agreementDocumentPart = VariableBag.partsFilePick;
                filterByOnlyImgAndPdf(fileDocumentAgreePathTemp, documentFlg);
            }
        }
    }

    private void onBusinessDocsPicked(ActivityResult result) {

        if (result.getResultCode() == android.app.Activity.RESULT_OK
                && result.getData() != null) {

            if (documentFlg == 0) {
                // Appending business images drops any earlier business PDF part.
                agreementDocumentPart = null;
                if (fileDocumentAgreePathTemp.size() < 10) {
                    fileDocumentAgreePathTemp.addAll(result.getData().getStringArrayListExtra("listPic"));
                    filterByOnlyImgAndPdf(fileDocumentAgreePathTemp, documentFlg);
                } else {
                    Tools.toast(PrimaryUserRegistrationActivity.this, getLangData("you_can_not_upload_more_then_10_files"), VariableBag.ERROR);
                }
            }


        }
    }

    /**
     * A taken photo goes straight to cropping, and the cropped image returns through
     * waitResultForCrop.
     */
    private void onPhotoTakenForCrop(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            Intent intent = result.getData();
            String filePicked = intent.getStringExtra("onPhotoTaken");
            Intent intent1 = new Intent(PrimaryUserRegistrationActivity.this, CropResultActivity.class);
            intent1.putExtra("urlPic", filePicked);
            waitResultForCrop.launch(intent1);
        }
    }

    private void onEmailAccountPicked(ActivityResult result) {
        if (result.getResultCode() == android.app.Activity.RESULT_OK && result.getData() != null) {
            Intent intent = result.getData();
            // "authAccount" is the account name key used by AccountManager account pickers.
            String email = intent.getStringExtra("authAccount");
            // This flag marks that the address came from the account picker.
            isEmailPikOpen = true;
            registrationActivityEt_email.setText(email);
            // The cursor is moved to the end so the user can keep typing after the inserted
            // address.
            registrationActivityEt_email.setSelection(registrationActivityEt_email.length());
        }
    }

    /**
     * Removes the first matching path only. The list is hidden when it becomes empty and refreshed
     * otherwise.
     */
    private void onAgreementRemoved(String doc) {
        fileDocAgreePath.remove(doc);
        if (fileDocAgreePath.size() == 0) {
            recy_ownershipProof.setVisibility(View.GONE);
        } else {
            agreementAdapter.notifyDataSetChanged();
            recy_ownershipProof.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Removes the first matching business path. The business list is hidden when it becomes empty.
     */
    private void onBusinessDocRemoved(String doc) {
        fileDocumentAgreePathTemp.remove(doc);
        if (fileDocumentAgreePathTemp.size() == 0) {
            recy_BusinessProof.setVisibility(View.GONE);
        } else {
            agreementAdapter.notifyDataSetChanged();
            recy_BusinessProof.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The Firebase path runs only when OTPType is "0". It verifies the trimmed text currently in
     * the OTP view, not the otp argument. Otherwise the server check runs only when a block
     * response exists and requires OTP at registration; in all other cases entry does nothing.
     */
    private void onOtpEntered(String otp) {
        otpStr = otp;

        if (isFirebase && OTPType.equalsIgnoreCase("0")) {
            verifyVerificationCode(OTPDialogFragOtpView.getText().toString().trim());
        } else if (MainblockResponce != null && MainblockResponce.getOtp_at_registration_time().equalsIgnoreCase("1")) {
            callVerify();
        }
    }

    /**
     * Email OTP entry always triggers server verification, regardless of OTPType.
     */
    private void onEmailOtpEntered(String otp) {
        EmailotpStr = otp;
        callVerify();
    }


}
