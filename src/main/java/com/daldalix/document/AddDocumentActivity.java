/*
 * Lets the user pick a document (a camera photo, gallery images or a file), shows its name with a
 * type icon, and uploads it with a title and document type as a multipart request. All three
 * result launchers refill filePaths and pass it to filterOnlyImgAndPdf. That method keeps allowed
 * extensions, stores the selection in filePathstemp and labels it; for camera and gallery picks it
 * then merges the images into one PDF through createPDFWithMultipleImage. The isDocConvertPDF flag
 * is set by the chosen menu option before launching and decides whether conversion happens. parts
 * either carries a prebuilt multipart part from the file picker or stays null, in which case
 * btn_upload builds one from the first stored path.
 */
package com.daldalix.document;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.AppCompatSpinner;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.PickFileActivity;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.pdfConvert.ImageToPDFOptions;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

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

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class AddDocumentActivity extends AppCompatActivity {

    // Assigned in onCreate and read by almost every handler, for localized labels by key and for
    // the society, unit, user and language ids sent with the upload.
    PreferenceManager preferenceManager;
    @BindView(R.id.llTop)
    @SuppressLint({})
    LinearLayout llTop;
    @BindView(R.id.tvTitleDocumentType)
    @SuppressLint({})
    TextView tvTitleDocumentType;
    @BindView(R.id.spinnerType)
    AppCompatSpinner spinnerType;
    @BindView(R.id.llAdd)
    @SuppressLint({})
    LinearLayout llAdd;
    @BindView(R.id.img_doc_icon)
    ImageView img_doc_icon;
    @BindView(R.id.tvSelectDocument)
    @SuppressLint({})
    TextView tvSelectDocument;
    @BindView(R.id.llBottom)
    @SuppressLint({})
    LinearLayout llBottom;
    @BindView(R.id.recy_selected_img)
    @SuppressLint({})
    RecyclerView recySelectedImg;
    @BindView(R.id.et_title)
    @SuppressLint({})
    FincasysEditText et_title;
    @BindView(R.id.btn_cancel)
    @SuppressLint({})
    Button btnCancel;
    @BindView(R.id.btn_upload)
    @SuppressLint({})
    Button btnUpload;
    @BindView(R.id.iv_add_images)
    @SuppressLint({})
    ImageView ivAddImages;
    @BindView(R.id.tvTitleRemarks)
    @SuppressLint({})
    TextView tvTitleRemarks;
    @BindView(R.id.tvDocName)
    @SuppressLint({})
    TextView tvDocName;

    // Starts as the first entry of the doc_type array in onCreate, is replaced by the spinner
    // listener on each selection, and is sent as the document_type field.
    String strType;
    private Tools tools;
    // Built in onCreate from the stored base URL, API key, user id and a password from
    // Tools.getCurrentPassword; its addDoc returns the rx stream subscribed in btn_upload.
    RestCall call;

    @BindView(R.id.toolBar)
    @SuppressLint({})
    Toolbar toolBar;



    // PDF Convert Variable Start Here..
    private ArrayList<String> filePathstemp = new ArrayList<>();
    // Scratch list that each launcher clears and refills before handing it to filterOnlyImgAndPdf.
    private final ArrayList<String> filePaths = new ArrayList<>();

    String mHomePath;

    ImageToPDFOptions mPdfOptions;
    // True after choosing camera or gallery and false after choosing a file; it is set only once
    // permission is granted, before the picker is launched.
    private boolean isDocConvertPDF = false;

    // Makes one page per selected image, each page sized to the decoded bitmap, so a 1200x1600
    // bitmap gives a 1200x1600 page. Each path is first passed through Tools.compressImage and the
    // returned path is decoded. The blue fill is painted first and the bitmap is then drawn at
    // 0,0, which covers the whole page because both share the same size.
    private void createPDFWithMultipleImage() {
        // getOutputFile returns null when the pdf folder can't be created; in that case nothing is
        // written and the selection is left as it was.
        File file = this.getOutputFile();
        if (file != null) {
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {

                //Step1 Create a new PdfDocument instance
                PdfDocument document = new PdfDocument();

                // Page numbers are 1-based, so the image at index 0 becomes page 1.
                for (int i = 0; i < filePathstemp.size(); i++) {

                    //a.Create a Bitmap
                    Bitmap bitmap = BitmapFactory.decodeFile(Tools.compressImage(this, filePathstemp.get(i)));

                    //Step2  Obtain the image ratio and throw it into pageInfo
                    int pageNumber = i + 1;
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), pageNumber).create();//Create a new PageInfo object and specifies the page order number, page width, page height.


                    //Step3  Get the Page object from the PdfDocument.
                    PdfDocument.Page page = document.startPage(pageInfo); //starts a new page using the PageInfo configured in step 2.

                    //Step 4  Draw content on the page. We do step 4 and 5 to insert an image using the Bitmap.
                    Canvas canvas = page.getCanvas();
                    Paint paint = new Paint();
                    paint.setColor(Color.BLUE);
                    canvas.drawPaint(paint);
                    canvas.drawBitmap(bitmap, 0f, 0f, null);


                    //Step5   Finish the newly created page to indicate that it is ready for use.
                    document.finishPage(page);
                    // The bitmap is released only after finishPage, so its pixel memory is freed
                    // before the next image is decoded; it must not be drawn after this.
                    bitmap.recycle();
                }
                //Step6  Write the PDF file to a file.
                try {
                    // The inner finally closes the PdfDocument even when writing fails; the
                    // try-with-resources then closes the file stream.
                    document.writeTo(fileOutputStream);
                } finally {
                    //Step7  Close the document.
                    document.close();
                }
            } catch (IOException e) {
                // On a write failure the selection is cleared, so a later upload tap shows the
                // please_select_document message instead of sending a partial file.
                e.printStackTrace();
                Tools.toast(AddDocumentActivity.this, preferenceManager.getJSONKeyStringObject("converting_images_into_pdf"), VariableBag.SUCCESS);
                filePathstemp.clear();
                return;
            }

            // After conversion the list holds only the generated PDF path, so the upload and the
            // label both refer to that one file. This is skipped after an IOException.
            filePathstemp.clear();
            filePathstemp.add(file.getAbsolutePath());

            // With one entry this loop runs once, setting the label to the generated name, for
            // example PDF_yyyyMMdd_HHmmss.pdf, and the icon to the PDF drawable because the name
            // contains .pdf.
            if (filePathstemp != null) {
                for (int i = 0; i < filePathstemp.size(); i++) {
                    String[] parts = filePathstemp.get(i).split("/");
                    tvDocName.setText(parts[parts.length - 1]);
                    if (parts[parts.length - 1].toLowerCase().contains(".pdf"))
                        img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pdf));
                    else
                        img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.document_new));
                }
            }
        }
    }

    // Single entry point used by filterOnlyImgAndPdf once a camera or gallery selection has been
    // stored.
    private void createPdf() {
        createPDFWithMultipleImage();
    }


    // Keeps paths whose extension is in the accepted set and drops null, empty or dot-less paths.
    // The extension is the text from the last dot onward and is compared ignoring case, so
    // "scan.final.JPG" yields ".JPG" and is kept, while "notes" is dropped.
    private void filterOnlyImgAndPdf(List<String> selectionResult) {

        ArrayList<String> tempSelectionResult = new ArrayList<>();

        for (int i = 0; i < selectionResult.size(); i++) {
            String path = selectionResult.get(i);
            if (path != null && path.length() > 0 && path.contains(".")) {
                String fileExtension = path.substring(path.lastIndexOf("."));
                if (fileExtension.equalsIgnoreCase(".png") || fileExtension.equalsIgnoreCase(".jpg") || fileExtension.equalsIgnoreCase(".jpeg") || fileExtension.equalsIgnoreCase(".pdf")

                        || fileExtension.equalsIgnoreCase(".PDF") || fileExtension.equalsIgnoreCase(".doc") || fileExtension.equalsIgnoreCase(".docx") || fileExtension.equalsIgnoreCase(".txt")
                        || fileExtension.equalsIgnoreCase(".csv") || fileExtension.equalsIgnoreCase(".xls") || fileExtension.equalsIgnoreCase(".xlsx") || fileExtension.equalsIgnoreCase(".ppt") || fileExtension.equalsIgnoreCase(".pptx")) {
                    Tools.log("^^^", "filterOnlyImgAndPdf: ");
                    tempSelectionResult.add(selectionResult.get(i));
                }
            }
        }


        // With one to five kept paths the kept list replaces filePathstemp. With six or more,
        // entries at indices 0 through 5 are appended to the current list, so at most six are
        // added. Example: eight kept paths add the first six.
        int size = tempSelectionResult.size();
        if (size > 0) {
            if (size < 6) {
                filePathstemp = tempSelectionResult;
            } else {
                for (int i = 0; i <= 5; i++) {
                    filePathstemp.add(tempSelectionResult.get(i));
                }
            }

            // Every pass overwrites the label and icon, so they end up describing the last path.
            // The icon checks run in order on substrings, so "report.docx" matches ".doc" and gets
            // the doc icon.
            if (!isDocConvertPDF) {
                if (filePathstemp != null) {
                    for (int i = 0; i < filePathstemp.size(); i++) {
                        String[] parts = filePathstemp.get(i).split("/");
                        tvDocName.setText(parts[parts.length - 1]);
                        if (parts[parts.length - 1].toLowerCase().contains(".pdf"))
                            img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.pdf));
                        else if (parts[parts.length - 1].toLowerCase().contains(".doc") || parts[parts.length - 1].toLowerCase().contains(".docx"))
                            img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.doc));
                        else if (parts[parts.length - 1].toLowerCase().contains(".ppt") || parts[parts.length - 1].toLowerCase().contains(".pptx"))
                            img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.doc));
                        else if (parts[parts.length - 1].toLowerCase().contains(".jpg") || parts[parts.length - 1].toLowerCase().contains(".jpeg"))
                            img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.jpg));
                        else if (parts[parts.length - 1].toLowerCase().contains(".png"))
                            img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.png));
                        else if (parts[parts.length - 1].toLowerCase().contains(".zip"))
                            img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.zip));
                        else
                            img_doc_icon.setImageDrawable(ContextCompat.getDrawable(this, R.drawable.document_new));
                    }
                }
            }
            // Conversion replaces filePathstemp with the single PDF path and sets the label
            // itself, which is why the labelling loop above is skipped in this mode.
            if (isDocConvertPDF)
                createPdf();
        } else {
            // Reached when no path passes the extension filter, for example a single ".mp4" file;
            // the previous selection is left unchanged.
            Tools.toast(AddDocumentActivity.this, "This file format is not allowed", VariableBag.ERROR);
        }
    }

    // Builds a path in a "pdf" folder under Tools.getDefaultPath. mkdir creates only that last
    // level, so the default path must already exist. The name uses a second-resolution timestamp
    // formatted with Locale.US, so digits stay ASCII. Two conversions within the same second get
    // the same name, and the later FileOutputStream overwrites the earlier file.
    private File getOutputFile() {
        File file = new File(Tools.getDefaultPath(this), "pdf");
        boolean isFileCreated = true;

        if (!file.exists()) {
            isFileCreated = file.mkdir();
        }

        if (isFileCreated) {
            String fileName = "PDF_" + new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(new Date());
            return new File(file, fileName + ".pdf");
        }
        return null;
    }

    // END

    ActivityResultLauncher<Intent> waitResultForPhoto = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // Only an OK result that carries data is handled; the camera screen returns a
                // single path in the onPhotoTaken extra.
                if (result.getResultCode() == RESULT_OK) {
                    Intent data = result.getData();
                    if (data != null) {
                        String baseUrl = data.getStringExtra("onPhotoTaken");
                        // Drops any part left from an earlier file pick, so btn_upload builds a
                        // fresh part from the new selection.
                        parts = null;
                        filePaths.clear();
                        filePaths.add(baseUrl);
                        filterOnlyImgAndPdf(filePaths);
                    }
                }
            });

    ActivityResultLauncher<Intent> waitResultForGallery = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                // The gallery screen returns its chosen paths as the listPic string list; parts is
                // reset for the same reason as after a photo.
                int resultCode = result.getResultCode();
                Intent data = result.getData();

                if (resultCode == RESULT_OK && data != null) {
                    parts = null;
                    filePaths.clear();
                    filePaths.addAll(data.getStringArrayListExtra("listPic"));
                    filterOnlyImgAndPdf(filePaths);
                }
            });

    // Multipart part for the doc_file field. It is set from the file picker's shared value after a
    // file pick, or left null until btn_upload builds it from filePathstemp.
    MultipartBody.Part parts;
    ActivityResultLauncher<Intent> waitResultForFile = registerForActivityResult(
            new ActivityResultContracts.StartActivityForResult(),
            result -> {
                int resultCode = result.getResultCode();
                Intent data = result.getData();

                if (resultCode == RESULT_OK && data != null) {
                    filePaths.clear();
                    filePaths.add(data.getStringExtra("filePath"));
                    // The picker hands back its prebuilt part through the static
                    // VariableBag.partsFilePick, which llAdd clears before launching so a stale
                    // part from an earlier pick is not reused.
                    parts = VariableBag.partsFilePick;
                    filterOnlyImgAndPdf(filePaths);
                }
            });

    @OnClick(R.id.btn_cancel)
    public void btn_cancel() {
        finish();
    }

    @OnClick(R.id.btn_upload)
    public void btn_upload() {
        // Requires a stored path and a title of at least two characters; a one-letter title such
        // as "A" shows the please_add_document_title message.
        if (filePathstemp.size() > 0) {
            if (et_title.length() > 1) {
                // Only the first stored path is uploaded; after a camera or gallery pick that is
                // the merged PDF.
                if (parts == null) {
                    File file = new File(filePathstemp.get(0));
                    RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
                    parts = MultipartBody.Part.createFormData("doc_file", file.getName(), requestFile);
                }



                // Every scalar field is sent as its own text/plain part next to the file part.
                RequestBody soc_id = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
                RequestBody titleDoc = RequestBody.create(et_title.getText().toString(), MediaType.get("text/plain"));
                RequestBody unit_id = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
                RequestBody mem_id = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
                RequestBody document_type = RequestBody.create(strType, MediaType.get("text/plain"));

                // The literal "addDoc" goes to the server as the apiName field alongside the
                // addDoc call itself.
                RequestBody apiName = RequestBody.create("addDoc", MediaType.get("text/plain"));
                RequestBody langId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));
                // The loader shown here is hidden in onError and in onNext after the response is
                // parsed.
                tools.showLoading();
                call.addDoc(apiName, soc_id, mem_id, unit_id, titleDoc, parts, document_type, langId)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // Every stream error shows the no_internet_connection message,
                                // whatever its cause, and hides the loader.
                                Tools.toast(AddDocumentActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection") + "", VariableBag.ERROR);
                                e.getMessage();
                                tools.stopLoading();
                            }

                            @Override
                            public void onNext(String rs) {
                                try {
                                    // The raw response is decoded with GzipUtils.decrypt and then
                                    // parsed. A status of exactly the string "200" returns
                                    // RESULT_OK to the caller and closes the screen; any other
                                    // status shows the server's message and keeps the screen open
                                    // for a retry.
                                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(rs), CommonResponse.class);
                                    tools.stopLoading();
                                    if (commonResponse != null && commonResponse.getStatus().equals("200")) {
                                        setResult(RESULT_OK, new Intent());
                                        finish();
                                    } else if (commonResponse != null) {
                                        Tools.toast(AddDocumentActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
            } else {
                Tools.toast(AddDocumentActivity.this, preferenceManager.getJSONKeyStringObject("please_add_document_title"), VariableBag.ERROR);
            }
        } else {
            Tools.toast(AddDocumentActivity.this, preferenceManager.getJSONKeyStringObject("please_select_document"), VariableBag.ERROR);
        }
    }

    @OnClick(R.id.llAdd)
    public void llAdd() {

        // The chosen row is identified by comparing its text with the localized labels, so the
        // four labels must differ for each branch to be reachable.
        final CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("choose_from_file"), preferenceManager.getJSONKeyStringObject("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, item) -> {
            if (items[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
                // Camera needs camera and storage permissions; picCount 1 with isGallery false
                // asks ClickImageActivity for a single photo, which is then converted to PDF.
                Permissions.check(this, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.camera_storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        isDocConvertPDF = true;
                        Intent i = new Intent(AddDocumentActivity.this, ClickImageActivity.class);
                        i.putExtra("picCount", 1);
                        i.putExtra("isGallery", false);
                        waitResultForPhoto.launch(i);
                    }
                });
            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
                // The gallery uses the same ClickImageActivity with isGallery true and picCount 4,
                // and its images are merged into one PDF.
                Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        isDocConvertPDF = true;
                        Intent i = new Intent(AddDocumentActivity.this, ClickImageActivity.class);
                        i.putExtra("picCount", 4);
                        i.putExtra("isGallery", true);
                        waitResultForGallery.launch(i);
                    }
                });


            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_file"))) {
                // The file branch turns conversion off, so the picked file is uploaded as is, and
                // clears the shared part before the picker runs.
                Permissions.check(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, getString(R.string.storege_per), null, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        isDocConvertPDF = false;
                        VariableBag.partsFilePick = null;
                        Intent i = new Intent(AddDocumentActivity.this, PickFileActivity.class);
                        i.putExtra("partValue", "doc_file");
                        waitResultForFile.launch(i);
                    }
                });
            } else if (items[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    // The order matters: views must be bound before their text is set, and preferenceManager must
    // exist before the labels, the REST service and the spinner values are read.
    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_document);

        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        tools = new Tools(this);
        preferenceManager = new PreferenceManager(AddDocumentActivity.this);


        // The service carries the credentials set up here for every later request, so values
        // changed in preferences after creation are not picked up by this screen.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        // Init PDF
        mHomePath = Tools.getDefaultPath(this);
        mPdfOptions = new ImageToPDFOptions();

        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("upload_document"));
        tvTitleDocumentType.setText(preferenceManager.getJSONKeyStringObject("document_type") + "*");
        tvSelectDocument.setText(preferenceManager.getJSONKeyStringObject("select_document"));
        et_title.setHint(preferenceManager.getJSONKeyStringObject("add_document_title"));
        btnCancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        btnUpload.setText(preferenceManager.getJSONKeyStringObject("upload"));
        tvTitleRemarks.setText(preferenceManager.getJSONKeyStringObject("remark") + "*");

        // The doc_type array must hold at least one entry, because index 0 is read just below as
        // the default type.
        String[] resultType = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("doc_type"));

        Tools.setSpinnerValue(AddDocumentActivity.this, spinnerType, resultType);
        strType = resultType[0];

        spinnerType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                // Keeps strType in step with the spinner, so the upload sends the label shown, not
                // an index.
                strType = spinnerType.getSelectedItem().toString();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar up arrow hides the keyboard and closes the screen without returning a
        // result.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }

        return super.onOptionsItemSelected(item);
    }

}
