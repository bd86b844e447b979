package com.daldalix.registration;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.pdf.PdfDocument;
import android.os.Build;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;
import com.mukeshsolanki.OtpView;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.contryCodePicker.CountryCodePicker;
import com.daldalix.network.RestCall;
import com.daldalix.pdfConvert.ImageToPDFOptions;
import com.daldalix.service.OtpReceivedInterface;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.Tools;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PrimaryUserRegistrationActivity extends BaseActivityClass implements OtpReceivedInterface {


    
    @BindView(R.id.loginActivityCcp)
    CountryCodePicker loginActivityCcp;
    @BindView(R.id.loginActivityEtLoginMobile_Email)
    AppCompatEditText loginActivityEtLoginMobileEmail;
   
    @BindView(R.id.loginActivityEtLoginEmail)
    AppCompatEditText loginActivityEtLoginEmail;
    RestCall call;
     String otp_on_call;
    ImageToPDFOptions mPdfOptions;

    @BindView(R.id.lin_call_otp)
    LinearLayout lin_call_otp;

    @BindView(R.id.OTPDialogFragOtp_view)
    OtpView OTPDialogFragOtpView;
    
    @BindView(R.id.OTPDialogFragOtp_view_email)
    OtpView OTPDialogFragOtp_view_email;

    @BindView(R.id.OTPDialogFragTv_coundown_otp)
    TextView OTPDialogFragTvCoundownOtp;
    @BindView(R.id.OTPDialogFragBtn_resend_register)
    AppCompatTextView OTPDialogFragBtn_resend_register;

    @BindView(R.id.registrationActivityEt_pincode)
    FincasysEditText registrationActivityEt_pincode;

    ArrayList<String> fileDocAgreePath = new ArrayList<>();
    private int docFlg = 0, documentFlg = 0;
    ArrayList<String> fileDocAgreePathTemp = new ArrayList<>();
    ArrayList<String> fileDocumentAgreePathTemp = new ArrayList<>();
    /**
     * OTPType is sent unchanged with both the OTP request and the OTP verification.
     */
    String OTPType = "0";
    boolean isFirebase;
    /**
     * Sends the pre-registration request with the phone number, email and OTPType. Code "0" opens
     * the OTP dialog, "-2" asks the user to contact the office, and "-200" logs the user out. Any
     * other code shows the server message.
     */
    private void callApiCheckMobileNumber() {
        call.addPreRegistration("addPreRegistration", preferenceManager.getSocietyId(), loginActivityCcp.getSelectedCountryCodeWithPlus(), loginActivityEtLoginMobileEmail.getText().toString(), loginActivityEtLoginEmail.getText().toString().trim(), OTPType, isFirebase)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    // This call shows no loader, so a failed request leaves the screen as it was.
                    @Override
                    public void onError(Throwable e) {
                     }

                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;

                        runOnUiThread(() -> {
                            Tools.log("response", response);
                            try {

                                JSONObject mainObject = new JSONObject(response);
                                if (mainObject.getString("code").equals("0")) {
                                    Tools.toast(PrimaryUserRegistrationActivity.this, getLangData(mainObject.getString("message")), 1);
                                    showOTPDialog(mainObject.getString("message"));
                                } else {
                                    if (mainObject.getString("code").equals("-2")) {
                                        Tools.showOneButtonAlertDialog(PrimaryUserRegistrationActivity.this, tools, getLangData("ok"), "Please contact society office.", "", () -> {
                                        });
                                    } else if (mainObject.getString("code").equals("-200")) {
                                        tools.logout_error(PrimaryUserRegistrationActivity.this, "You have logout from society.");
                                    } else
                                        Tools.toast(PrimaryUserRegistrationActivity.this, getLangData(mainObject.getString("message")), 1);
                                }
                            } catch (Exception e) {

                            }

                        });

                    }
                });
    }
    
    private void callForDialog(final int docFlg) {
        // The slot flag is kept in a field so it outlives this dialog and is still known after the
        // chosen picker returns.
        this.docFlg = docFlg;

        if (Build.VERSION.SDK_INT < 19) {
            Tools.log("AppLog", "Build version is: " + Build.VERSION.SDK_INT + "and requesting the write permissions");
        }

        final CharSequence[] options = {getLangData("take_photo"), getLangData("choose_from_gallery"), getLangData("choose_from_file"), getLangData("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getLangData("select_photo"));

        builder.setItems(options, (dialog, item) -> {

            // Choices are matched by their localized label text, so the four labels must stay
            // distinct. If the permissions are missing, the choice does nothing.
            if (options[item].equals(getLangData("take_photo"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openCamera();
                }
            } else if (options[item].equals(getLangData("choose_from_gallery"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openGallery();
                }
            } else if (options[item].equals(getLangData("choose_from_file"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openDocument();
                }
            } else if (options[item].equals(getLangData("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }



    /**
     * This is the same chooser as callForDialog, but it stores documentFlg and opens the business
     * pickers.
     */
    private void callForDialogBusiness(final int documentFlg) {
        this.documentFlg = documentFlg;
        if (Build.VERSION.SDK_INT < 19) {
            Tools.log("AppLog", "Build version is: " + Build.VERSION.SDK_INT + "and requesting the write permissions");
        }



        final CharSequence[] options = {getLangData("take_photo"), getLangData("choose_from_gallery"), getLangData("choose_from_file"), getLangData("cancel")};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getLangData("select_photo"));

        builder.setItems(options, (dialog, item) -> {

            if (options[item].equals(getLangData("take_photo"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openCameraBusiness();
                }
            } else if (options[item].equals(getLangData("choose_from_gallery"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openGalleryBusiness();
                }
            } else if (options[item].equals(getLangData("choose_from_file"))) {
                if (Tools.hasPermissions(PrimaryUserRegistrationActivity.this, PERMISSION_ALL)) {
                    openDocumentBusiness();
                }
            } else if (options[item].equals(getLangData("cancel"))) {
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Looks up the area, city, state and country for the entered pincode and fills those fields.
     * It also stores the discount value.
     */
    private void callGetAreaName() {
        tools.showLoading();
        call.GetAreaName("GetAreaName", preferenceManager.getSocietyId(), registrationActivityEt_pincode.getText().toString())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                         });
                    }

                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;

                        runOnUiThread(() -> {
                            // The loader is stopped before parsing, so it is cleared even if the
                            // response cannot be parsed.
                            tools.stopLoading();
                            Tools.log("response", response);
                            try {

                                JSONObject mainObject = new JSONObject(response);
                                if (mainObject.getString("code").equals("0")) {
                                    JSONObject temp = new JSONObject(response);
                                    if (temp.getString("code").equals("1")) {
                                        temp = temp.getJSONObject("data");
                                        if (!temp.getString("Area").equalsIgnoreCase(null) || !temp.getString("Area").equalsIgnoreCase("null")) {
                                            registrationActivityEt_area.setText(temp.getString("Area"));
                                        }
                                        if (!temp.getString("City").equalsIgnoreCase(null) || !temp.getString("City").equalsIgnoreCase("null")) {
                                            registrationActivityEt_city.setText(temp.getString("City"));
                                        }

                                        if (!temp.getString("State").equalsIgnoreCase(null) || !temp.getString("State").equalsIgnoreCase("null")) {
                                            registrationActivityEt_state.setText(temp.getString("State"));
                                        }
                                        if (!temp.getString("Country").equalsIgnoreCase(null) || !temp.getString("Country").equalsIgnoreCase("null")) {
                                            registrationActivityEt_country.setText(temp.getString("Country"));
                                        }
                                        if (!temp.getString("discount").equalsIgnoreCase(null) || !temp.getString("discount").equalsIgnoreCase("null")) {
                                            discount = temp.getString("discount");
                                        }
                                        // When quickLogin is set, registration continues straight
                                        // away after the lookup.
                                        if (quickLogin!=null) {
                                            // The loader is stopped and shown again so it stays
                                            // visible through the chained registration call.
                                            tools.stopLoading();
                                            tools.showLoading();
                                            callApiForRegistration();
                                        }

                                    } else {
                                        Tools.toast(PrimaryUserRegistrationActivity.this, getLangData(mainObject.getString("message")), 1);
                                    }
                                } else {
                                    if (mainObject.getString("code").equals("-2")) {
                                        Tools.showOneButtonAlertDialog(PrimaryUserRegistrationActivity.this, tools, getLangData("ok"), "Please contact society office.", "", () -> {
                                        });
                                    } else if (mainObject.getString("code").equals("-200")) {
                                        tools.logout_error(PrimaryUserRegistrationActivity.this, "You have logout from society.");
                                    } else
                                        Tools.toast(PrimaryUserRegistrationActivity.this, getLangData(mainObject.getString("message")), 1);
                                }
                            } catch (Exception e) {

                            }

                        });

                    }
                });
    }


    /*
        Verify otp
    */
    private void callVerify() {
        Tools.hideSoftKeyboard(PrimaryUserRegistrationActivity.this);
        tools.showLoading();
        // The phone OTP and the email OTP are both sent in one request, together with the same
        // OTPType and isFirebase used when the OTP was requested.
        call.verify_PreRegistration_otp("verify_PreRegistration_otp", preferenceManager.getSocietyId(), loginActivityCcp.getSelectedCountryCodeWithPlus(), loginActivityEtLoginMobileEmail.getText().toString(), OTPDialogFragOtpView.getText().toString().trim(),OTPDialogFragOtp_view_email.getText().toString().trim(), OTPType,isFirebase)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            tools.stopLoading();
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String response = (String) o;

                        runOnUiThread(() -> {
                            tools.stopLoading();
                            Tools.log("response", "" + response);
                            try {
                                JSONObject mainObject = new JSONObject(response);
                                // A success code triggers no action in this handler.
                                if (mainObject.getString("code").equals("0")) {

                                } else if (mainObject.getString("code").equals("-2")) {
                                    Tools.showOneButtonAlertDialog(PrimaryUserRegistrationActivity.this, tools, getLangData("ok"), "Please contact society office.", "", () -> {
                                    });
                                } else if (mainObject.getString("code").equals("-200")) {
                                    tools.logout_error(PrimaryUserRegistrationActivity.this, "You have logout from society.");
                                } else {
                                    Tools.toast(PrimaryUserRegistrationActivity.this, mainObject.getString("message"), 1);
                                }
                            } catch (Exception e) {
                                Tools.log("TOKENDATA EXCEPTION", e.toString());
                            }
                        });
                    }
                });
    }

    /*
        set the time on CountdownText
    */
    private void countDownTimer() {
        // Runs for 30 seconds and ticks once a second. The resend button appears only when it
        // finishes.
        new CountDownTimer(30000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {

                // Formats the time left as mm:ss. For example, 30000 ms gives "00:30" and 9000 ms
                // gives "00:09". Minutes wrap at 60, which a 30-second timer never reaches.
                String hms = String.format(Locale.getDefault(), "%02d:%02d", TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60, TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                OTPDialogFragTvCoundownOtp.setText(hms);
            }

            @Override
            public void onFinish() {

                // A value of "0" shows the call-for-OTP option. Any other value hides it.
                if (otp_on_call.equalsIgnoreCase("0")) {
                    lin_call_otp.setVisibility(View.VISIBLE);
                } else {
                    lin_call_otp.setVisibility(View.GONE);
                }

                OTPDialogFragBtn_resend_register.setVisibility(View.VISIBLE);
                OTPDialogFragTvCoundownOtp.setText("00:00");

            }
        }.start();
    }

    private void createPdf() {
       // Only two or more paths are merged into one PDF. Zero or one path falls through and is
       // uploaded as it is.
       if (fileDocAgreePath.size()>0 && fileDocAgreePath.size() > 1) {
                mPdfOptions.setImagesUri(fileDocAgreePath);
                mPdfOptions.setPageSize("A4");
                mPdfOptions.setImageScaleType("maintain_aspect_ratio");
                mPdfOptions.setPageColor(Color.WHITE);
                mPdfOptions.setPassword(null);
                mPdfOptions.setWatermarkAdded(false);
                mPdfOptions.setPageNumStyle("pref_page_number_style_rb_id");
                @SuppressLint("SimpleDateFormat")
                String outputFileName = new SimpleDateFormat("ddMMyyyyHHmmss_HHmmss").format(new Date());
                mPdfOptions.setOutFileName(outputFileName);
                createPDFWithMultipleImage();
                return;
        }
        // The temp list mirrors the paths sent, the same as after a PDF merge.
        fileDocAgreePathTemp.clear();
        fileDocAgreePathTemp.addAll(fileDocAgreePath);
        tools.stopLoading();

        callApi();

    }

    /**
     * If getOutputFile returns null, nothing else happens here: the loader stays visible and
     * callApi is not called.
     */
    private void createPDFWithMultipleImage() {
        File file = getOutputFile();
        if (file != null) {
            try {
                FileOutputStream fileOutputStream = new FileOutputStream(file);
                PdfDocument document = new PdfDocument();
                int progressCounter = 0;
                while (progressCounter < fileDocAgreePath.size()) {
                    Bitmap bitmap = BitmapFactory.decodeFile(Tools.compressImage(PrimaryUserRegistrationActivity.this,fileDocAgreePath.get(progressCounter)));

                    // Each page is sized to the bitmap's pixel size, so pages can differ in size.
                    // The pre-increment makes page numbers start at 1 and also moves the loop on.
                    PdfDocument.PageInfo pageInfo = new PdfDocument.PageInfo.Builder(bitmap.getWidth(), bitmap.getHeight(), ++progressCounter).create();
                    PdfDocument.Page page = document.startPage(pageInfo);
                    Canvas canvas = page.getCanvas();

                    Paint paint = new Paint();
                    paint.setColor(Color.BLUE);
                    // The page is filled blue first. Because the page matches the bitmap size, the
                    // blue shows only through transparent pixels of the image.
                    canvas.drawPaint(paint);
                    canvas.drawBitmap(bitmap, 0f, 0f, null);
                    document.finishPage(page);
                    // The bitmap is freed once its page is finished, so only one decoded image is
                    // held in memory at a time.
                    bitmap.recycle();
                }
                document.writeTo(fileOutputStream);

                document.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // The original image paths are copied into the temp list before fileDocAgreePath is
            // cleared. After this, fileDocAgreePath holds only the single PDF path that callApi
            // uploads.
            fileDocAgreePathTemp.clear();
            fileDocAgreePathTemp.addAll(fileDocAgreePath);

            fileDocAgreePath.clear();
            fileDocAgreePath.add(file.getAbsolutePath());
            tools.stopLoading();
            callApi();
        }
    }

    /**
     * Keeps only paths whose last extension is an image, PDF or Word type, ignoring case. For
     * example, "scan.v2.JPG" is accepted as ".JPG". A path with no dot is dropped.
     */
    private void filterByOnlyImgAndPdf(List<String> path, int typePosition) {

        ArrayList<String> onlyImgPdf = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            String uri = path.get(i);
            if (uri != null && uri.length() > 0 && uri.contains(".")) {
                String mediaType = uri.substring(uri.lastIndexOf("."));
                if (mediaType.equalsIgnoreCase(".png")
                        || mediaType.equalsIgnoreCase(".jpg")
                        || mediaType.equalsIgnoreCase(".jpeg")
                        || mediaType.equalsIgnoreCase(".pdf")
                        || mediaType.equalsIgnoreCase(".PDF")
                        || mediaType.equalsIgnoreCase(".doc")
                        || mediaType.equalsIgnoreCase(".docx")) {
                    Tools.log("^^^", "filterOnlyImgAndPdf: ");
                    onlyImgPdf.add(path.get(i));
                }
            }
        }

        if (onlyImgPdf.size() > 0) {
            // Only typePosition 0 stores the result. For any other value the filtered list is
            // discarded.
            if (typePosition == 0) {
                // The accepted files replace the earlier selection rather than being added to it.
                fileDocumentAgreePathTemp = onlyImgPdf;
                setDocAgreementAdapter();
            }




        } else {
            // When nothing passes the filter, the earlier selection is left unchanged.
            Tools.toast(this, "This file format is not allowed", Toast.LENGTH_LONG);
        }
    }

    /**
     * Applies the same extension filter as filterByOnlyImgAndPdf, but it fills the agreement list
     * when docFlg is 0.
     */
    private void filterOnlyImgAndPdf(List<String> path, int docFlg) {

        ArrayList<String> onlyImgPdf = new ArrayList<>();
        for (int i = 0; i < path.size(); i++) {
            String uri = path.get(i);
            if (uri != null && uri.length() > 0 && uri.contains(".")) {
                String mediaType = uri.substring(uri.lastIndexOf("."));
                if (mediaType.equalsIgnoreCase(".png")
                        || mediaType.equalsIgnoreCase(".jpg")
                        || mediaType.equalsIgnoreCase(".jpeg")
                        || mediaType.equalsIgnoreCase(".pdf")
                        || mediaType.equalsIgnoreCase(".PDF")
                        || mediaType.equalsIgnoreCase(".doc")
                        || mediaType.equalsIgnoreCase(".docx")) {
                    Tools.log("^^^", "filterOnlyImgAndPdf: ");
                    onlyImgPdf.add(path.get(i));
                }
            }
        }

        if (onlyImgPdf.size() > 0) {
            if (docFlg == 0) {
                // This replaces the list that createPdf later merges or uploads.
                fileDocAgreePath = onlyImgPdf;
                setAgreementAdapter();
            }


        } else {
            Tools.toast(this, "This file format is not allowed", Toast.LENGTH_LONG);
        }
    }
}
