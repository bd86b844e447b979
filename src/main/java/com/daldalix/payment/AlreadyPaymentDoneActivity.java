/*
 * Collects the details of a payment already made and submits them as a multipart request. The
 * details are amount, date, transaction type, cheque or reference fields, a remark and an optional
 * photo. onCreate reads an AlreadyPaymentDonePayload from the launching intent and finishes at
 * once if it is absent; otherwise it fills localized labels and wires the listeners. The save
 * button runs field checks in a fixed order and then calls validationCall, which checks the remark
 * (and, for non-maintenance payloads, the amount once more) before callApi. The photo chooser and
 * its result handler fill filePathstemp and set flgPic, which callApi reads to decide whether to
 * attach a compressed image. A reply whose done flag is true hands control to
 * Tools.launchPaymentActivity.
 */
package com.daldalix.payment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.app.NotificationCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.siyamed.shapeimageview.mask.PorterShapeImageView;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.fragment.SingleDateSelectDialogFromtoToFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONObject;

import java.io.File;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("NonConstantResourceId")
public class AlreadyPaymentDoneActivity extends AppCompatActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.imgTransactionPhoto)
    PorterShapeImageView imgTransactionPhoto;
    @BindView(R.id.tvSelectTransactionPhoto)
    TextView tvSelectTransactionPhoto;
    @BindView(R.id.tvTransactionAmount)
    TextView tvTransactionAmount;
    @BindView(R.id.edtTransactionAmount)
    EditText edtTransactionAmount;
    @BindView(R.id.tvTransactionDate)
    TextView tvTransactionDate;
    @BindView(R.id.edtTransactionDate)
    EditText edtTransactionDate;
    @BindView(R.id.spinnerTransactionType)
    Spinner spinnerTransactionType;
    @BindView(R.id.tvTransactionRemark)
    TextView tvTransactionRemark;
    @BindView(R.id.edtTransactionRemark)
    EditText edtTransactionRemark;
    @BindView(R.id.btnSavePaymentDetails)
    Button btnSavePaymentDetails;
    @BindView(R.id.tvMinimumAmountText)
    TextView tvMinimumAmountText;

    /**
     * Read from the intent extra "paymentPayload" in onCreate. It supplies the ids sent by callApi
     * and the amount limits checked on save. Every method that uses it relies on onCreate having
     * found it, because a missing payload finishes the activity before any listener is set.
     */
    public AlreadyPaymentDonePayload paymentPayload;
    /**
     * Instance used for the loading dialog; the other Tools helpers in this class are called
     * statically.
     */
    Tools tools;
    PreferenceManager preferenceManager;
    float minimumAmount;
    RestCall restCall;
    DateSelectDialogFragment dateSelectDialogFragment;
    /**
     * Registered in onCreate only after the payload check passes. The photo chooser launches it to
     * start ClickImageActivity.
     */
    ActivityResultLauncher<Intent> waitResultForPhoto;
    String fileStr;
    private NotificationCompat.Builder mBuilder;
    private NotificationManager mNotifyManager;
    private NotificationReceiver nReceiver;
    @BindView(R.id.tvChequeNo)
    TextView tvChequeNo;
    @BindView(R.id.edtChequeNo)
    EditText edtChequeNo;
    @BindView(R.id.llCheque)
    LinearLayout llCheque;
    @BindView(R.id.llBank)
    LinearLayout llBank;
    @BindView(R.id.tvBankName)
    TextView tvBankName;
    @BindView(R.id.edtBankName)
    EditText edtBankName;

    private final int PICK_IMAGE_MULTIPLE = 1;
    /**
     * Rebuilt on every callApi run; it holds the compressed photo part or null.
     */
    MultipartBody.Part fileToUploadPhoto = null;

    /**
     * Builds one text/plain part per form field from preferences, the payload and the current
     * widget text. It may add a compressed photo part, then posts through
     * restCall.addAlreadyPaidPayment.
     */
    private void callApi() {
        // Loading is dismissed in onNext or onError.
        tools.showLoading();
        // The fixed value "addRequest" goes out as the first text part, ahead of the ids.
        RequestBody emFormat = RequestBody.create("addRequest", MediaType.get("text/plain"));
        RequestBody emSocietyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
        RequestBody emUnitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
        RequestBody emRegisteredUserId = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("text/plain"));
        RequestBody emUserName = RequestBody.create(preferenceManager.getUserName(), MediaType.get("text/plain"));
        RequestBody emUserType = RequestBody.create(preferenceManager.getKeyValueString("userType"), MediaType.get("text/plain"));
        RequestBody emPaidFor = RequestBody.create(paymentPayload.getPaidFor(), MediaType.get("text/plain"));
        RequestBody emTransactionAmount = RequestBody.create(edtTransactionAmount.getText().toString(), MediaType.get("text/plain"));
        RequestBody emTransactionDate = RequestBody.create(edtTransactionDate.getText().toString(), MediaType.get("text/plain"));
        // Sends the selected position, not the item text; for example, the third item goes as "2".
        // Position 0 never reaches here because the save check rejects it.
        RequestBody emTransactionType = RequestBody.create(spinnerTransactionType.getSelectedItemPosition() + "", MediaType.get("text/plain"));
        RequestBody emRemark = RequestBody.create(edtTransactionRemark.getText().toString(), MediaType.get("text/plain"));
        RequestBody emRequestType = RequestBody.create(paymentPayload.getRequestType(), MediaType.get("text/plain"));
        RequestBody emMaintenanceId = RequestBody.create(paymentPayload.getMaintenanceId(), MediaType.get("text/plain"));
        RequestBody emReceivedMaintenanceId = RequestBody.create(paymentPayload.getReceivedMaintenanceId(), MediaType.get("text/plain"));
        RequestBody emBillMasterId = RequestBody.create(paymentPayload.getBillMasterId(), MediaType.get("text/plain"));
        RequestBody emReceivedBillId = RequestBody.create(paymentPayload.getReceivedBillId(), MediaType.get("text/plain"));
        RequestBody emPenaltyId = RequestBody.create(paymentPayload.getPenaltyId(), MediaType.get("text/plain"));
        RequestBody emBalanceSheetId = RequestBody.create(paymentPayload.getBalanceSheetId(), MediaType.get("text/plain"));
        RequestBody emBankName = RequestBody.create(edtBankName.getText().toString(), MediaType.get("text/plain"));
        RequestBody emChequeNo = RequestBody.create(edtChequeNo.getText().toString(), MediaType.get("text/plain"));

        // Reset on each call so a part built for an earlier submission is not reused. It stays
        // null when no photo is chosen or when compression or part creation throws, and the
        // request is then made with a null photo part.
        fileToUploadPhoto = null;
        if (flgPic && filePathstemp.size() > 0) {
            try {

                // Only the first path is used. The list holds at most one entry, because the
                // result handler clears it before adding and the chooser asks for one picture.
                File compressedImageFile = new File(Tools.compressImage(AlreadyPaymentDoneActivity.this, filePathstemp.get(0)));
                RequestBody requestFileImageLogo = RequestBody.create(compressedImageFile, MediaType.get("multipart/form-data"));
                fileToUploadPhoto = MultipartBody.Part.createFormData("payment_photo", compressedImageFile.getName(), requestFileImageLogo);

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // Arguments are positional, so their order must match the restCall method: all the text
        // parts first, with the photo part last.
        restCall.addAlreadyPaidPayment(emFormat, emSocietyId, emUnitId, emRegisteredUserId, emUserName, emUserType, emPaidFor,
                emTransactionAmount, emTransactionDate, emTransactionType, emRemark,
                emRequestType, emMaintenanceId, emReceivedMaintenanceId, emBillMasterId,
                emReceivedBillId, emPenaltyId, emBalanceSheetId, emBankName, emChequeNo, fileToUploadPhoto)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public final void onCompleted() {

                    }

                    @Override
                    public final void onError(Throwable e) {
                        runOnUiThread(() -> {
                            Log.d("TAG", "AlreadyPaymentDone onError: ");
                            tools.dismissLoading();
                            Tools.toast(AlreadyPaymentDoneActivity.this, e.getLocalizedMessage(), VariableBag.ERROR);
                        });
                    }

                    @Override
                    public final void onNext(Object o) {
                        // The response is expected to be a String; any other type throws
                        // ClassCastException here, before the UI-thread block runs.
                        String s = (String) o;
                        runOnUiThread(() -> {
                            Log.d("TAG", "AlreadyPaymentDone onNext: ");
                            tools.dismissLoading();

                            try {
                                // The body goes through GzipUtils.decrypt before JSON parsing.
                                // Undecodable text or a missing done or msg key lands in the
                                // catch, which only prints the stack trace; the loading dialog is
                                // already dismissed by then.
                                JSONObject jsonObject = new JSONObject(GzipUtils.decrypt(s));
                                if (jsonObject.getBoolean("done")) {
                                    // The activity itself is not finished here.
                                    Tools.launchPaymentActivity(AlreadyPaymentDoneActivity.this);
                                } else {
                                    Tools.toast(AlreadyPaymentDoneActivity.this, jsonObject.getString("msg"), VariableBag.ERROR);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        });
                    }
                });
    }

    /**
     * Holds the path returned by ClickImageActivity. onCreate replaces the list, and it is cleared
     * before each new pick.
     */
    ArrayList<String> filePathstemp = new ArrayList<>();
    int id = 1;
    /**
     * Shows a three-item chooser. The tapped item is identified by comparing its text with the
     * same localized strings, so the text, not the index, selects the branch.
     */
    @OnClick({R.id.imgTransactionPhoto})
    public void imgTransactionPhoto() {

        final CharSequence options[] = new CharSequence[]{preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};

        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(options, (dialog, item) -> {

            if (options[item].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {

                // Camera capture asks for camera and storage permissions, and the picker starts
                // only from onGranted.
                Permissions.check(this/*context*/, new String[]{Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}/*permissions*/, getString(R.string.camera_storege_per)/*rationale message*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();

                        // Clearing the earlier path, resetting flgPic and showing the placeholder
                        // before launch means a cancelled pick leaves no photo attached, because
                        // the result handler acts only on RESULT_OK.
                        filePathstemp.clear();

                        flgPic = false;

                        imgTransactionPhoto.setImageResource(R.drawable.addphotos);

                        Intent clickImage = new Intent(AlreadyPaymentDoneActivity.this, ClickImageActivity.class);
                        clickImage.putExtra("picCount", 1);
                        clickImage.putExtra("isGallery", false);

                        waitResultForPhoto.launch(clickImage);

                    }
                });


            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {

                // Same flow as the camera branch, except that it asks only for storage permissions
                // and passes isGallery as true.
                Permissions.check(this/*context*/, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}/*permissions*/, getString(R.string.storege_per)/*rationale message*/, null/*options*/, new PermissionHandler() {
                    @Override
                    public void onGranted() {
                        dialog.dismiss();
                        filePathstemp.clear();


                        flgPic = false;

                        imgTransactionPhoto.setImageResource(R.drawable.addphotos);

                        Intent clickImage = new Intent(AlreadyPaymentDoneActivity.this, ClickImageActivity.class);
                        clickImage.putExtra("picCount", 1);
                        clickImage.putExtra("isGallery", true);

                        waitResultForPhoto.launch(clickImage);

                    }
                });
            } else if (options[item].equals(preferenceManager.getJSONKeyStringObject("cancel"))) {
                dialog.dismiss();
            }
        });

        builder.show();
    }

    /**
     * Set true only by the photo result handler and set back to false whenever a new pick starts.
     * callApi attaches a photo only while this is true and filePathstemp is non-empty.
     */
    private boolean flgPic = false;

    /**
     * Order matters here. ButterKnife.bind must run before any bound view is touched, and the
     * payload check can return early; the notification setup, receiver, listeners and photo
     * launcher below then exist only when a payload was supplied.
     */
    @Override
    @SuppressLint("UnspecifiedRegisterReceiverFlag")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_already_payment_done);

        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);


        setSupportActionBar(toolBar);

        // The REST service is built once per activity from the stored base URL, API key and user
        // id. It also takes a value that Tools.getCurrentPassword derives from the society id,
        // user id and stored mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("already_paid"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        filePathstemp = new ArrayList<>();

        tvSelectTransactionPhoto.setText(preferenceManager.getJSONKeyStringObject("select_transaction_photo"));
        // The trailing asterisk marks amount, date and remark as required, which matches the
        // checks run on save.
        tvTransactionAmount.setText(new StringBuilder().append(preferenceManager.getJSONKeyStringObject("transaction_amount")).append("*").toString());
        tvTransactionDate.setText(new StringBuilder().append(preferenceManager.getJSONKeyStringObject("transaction_date")).append("*").toString());
        tvTransactionRemark.setText(new StringBuilder().append(preferenceManager.getJSONKeyStringObject("transaction_remark")).append("*").toString());

        btnSavePaymentDetails.setText(preferenceManager.getJSONKeyStringObject("save"));
        edtTransactionAmount.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        edtTransactionDate.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        edtTransactionRemark.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        edtBankName.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));
        edtChequeNo.setHint(preferenceManager.getJSONKeyStringObject("enter_here"));


        // Spinner items come from the localized array; the save check treats position 0 as no
        // selection.
        String[] strings = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("select_transaction_type"));
        Tools.setSpinnerValue(AlreadyPaymentDoneActivity.this,spinnerTransactionType,strings);


        Bundle bundle = getIntent().getExtras();
        // Both cases finish with an error toast: no extras at all, or extras without the payload.
        // Returning early also leaves nReceiver null, which onDestroy checks.
        if (bundle != null) {
            paymentPayload = (AlreadyPaymentDonePayload) bundle.getSerializable("paymentPayload");
            if (paymentPayload == null) {
                finish();
                Tools.toast(AlreadyPaymentDoneActivity.this, preferenceManager.getJSONKeyStringObject("payment_data_missing"), VariableBag.ERROR);
                return;
            } else {
                if (paymentPayload.isMaintenance()) {
                    if (paymentPayload.isCustomAmount()) {
                        // For a custom maintenance amount with minimum 200 and total 500, the
                        // label names both figures, each prefixed by the stored currency. The
                        // other two branches show only the total.
                        tvMinimumAmountText.setText("(" + preferenceManager.getJSONKeyStringObject("minimum_payable_amount_is") + " " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + paymentPayload.getMinimumAmount() + " " + preferenceManager.getJSONKeyStringObject("and_total_payable_amount_is") + " " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + paymentPayload.getTransactionAmount() + ")");
                    } else {
                        tvMinimumAmountText.setText("(" + preferenceManager.getJSONKeyStringObject("total_payable_amount_is") + " " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + paymentPayload.getTransactionAmount() + ")");
                    }
                } else {
                    tvMinimumAmountText.setText("(" + preferenceManager.getJSONKeyStringObject("total_payable_amount_is") + " " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + paymentPayload.getTransactionAmount() + ")");
                }
            }
        } else {
            finish();
            Tools.toast(AlreadyPaymentDoneActivity.this, preferenceManager.getJSONKeyStringObject("payment_data_missing"), VariableBag.ERROR);
            return;
        }

        mNotifyManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        mBuilder = new NotificationCompat.Builder(this, VariableBag.NOTIFICATION_CHANNEL_ID);
        // Notification channels exist only from API 26, so older versions skip the channel setup.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel mNotificationChannel = new NotificationChannel(VariableBag.NOTIFICATION_CHANNEL_ID, getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH);
            mNotificationChannel.setLightColor(Color.BLUE);
            mNotificationChannel.enableLights(true);
            mNotificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400});
            mBuilder.setChannelId(VariableBag.NOTIFICATION_CHANNEL_ID);
            mNotifyManager.createNotificationChannel(mNotificationChannel);
        }

        String notificationListenerString = Settings.Secure.getString(this.getContentResolver(), "enabled_notification_listeners");
        String packageName = this.getPackageName();
        if (notificationListenerString == null || !notificationListenerString.contains(packageName)) {
        }

        /*Notification Catch Receiver*/
        nReceiver = new NotificationReceiver();
        // Listens for the single action on this filter. On API 26 and above the registration
        // passes RECEIVER_EXPORTED, and onDestroy unregisters the receiver.
        IntentFilter filter = new IntentFilter();
        filter.addAction("com.samplefirm.utils");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            registerReceiver(nReceiver, filter, Context.RECEIVER_EXPORTED);
        } else {
            registerReceiver(nReceiver, filter);
        }

        // TYPE_NULL stops the keyboard from opening, so the date can be set only through the
        // picker below.
        edtTransactionDate.setInputType(InputType.TYPE_NULL);
        // Prefills the amount with the payload total, or leaves it empty when the total is null or
        // empty.
        if ((paymentPayload.getTransactionAmount() == null) || paymentPayload.getTransactionAmount().equalsIgnoreCase("")) {
            edtTransactionAmount.setText("");
        } else {
            edtTransactionAmount.setText(paymentPayload.getTransactionAmount());
        }

        edtTransactionDate.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The penalty date is expected as day, full English month name and year, and is
                // rewritten as dd-MM-yyyy. A ParseException leaves dateStr empty.
                SimpleDateFormat sdfSource = new SimpleDateFormat("dd MMMM yyyy", Locale.ENGLISH);
                SimpleDateFormat sdf = new SimpleDateFormat("dd-MM-yyyy", Locale.ENGLISH);
                String dateStr = "";

                try {
                    paymentPayload.getPenaltyDate();
                    Date date = sdfSource.parse(paymentPayload.getPenaltyDate());
                    dateStr = sdf.format(date);
                } catch (ParseException e) {
                    e.printStackTrace();
                }

                String fromDate = dateStr;

                // Falls back to today's date when no penalty date could be parsed.
                if ((dateStr == null) || dateStr.trim().equalsIgnoreCase("")) {
                    fromDate = Tools.getCurrentDateYMD();
                }

                // The picker receives the starting date and today's date. Its callback writes the
                // chosen text into the field and clears any error left by the save check.
                SingleDateSelectDialogFromtoToFragment datePickerFragment = new SingleDateSelectDialogFromtoToFragment(Tools.getFormattedDateYMD(fromDate), Tools.getCurrentDateYMD(), new SingleDateSelectDialogFromtoToFragment.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String fromDate) {
                        edtTransactionDate.setText(fromDate);
                        edtTransactionDate.setError(null);
                    }
                });
                datePickerFragment.show(getSupportFragmentManager(), "Select Date");

            }
        });
        // Each recognized selection empties both reference fields, so text typed for one mode is
        // not kept for another. Online and UPI show only the reference row, as free text with a
        // mode-specific label; cheque shows both rows with numeric input. Any other item hides
        // both rows.
        spinnerTransactionType.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                if (spinnerTransactionType.getSelectedItem().toString().toLowerCase().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("online"))) {
                    llCheque.setVisibility(View.VISIBLE);
                    llBank.setVisibility(View.GONE);
                    edtChequeNo.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtChequeNo.setText("");
                    edtBankName.setText("");
                    tvChequeNo.setText(new StringBuilder().append(preferenceManager.getJSONKeyStringObject("transaction_id")).append("*").toString());

                } else if (spinnerTransactionType.getSelectedItem().toString().toLowerCase().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("upi"))) {
                    llCheque.setVisibility(View.VISIBLE);
                    llBank.setVisibility(View.GONE);
                    edtChequeNo.setInputType(InputType.TYPE_CLASS_TEXT);
                    edtChequeNo.setText("");
                    edtBankName.setText("");
                    tvChequeNo.setText(new StringBuilder().append(preferenceManager.getJSONKeyStringObject("utr_id")).append("*").toString());

                } else if (spinnerTransactionType.getSelectedItem().toString().toLowerCase().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("cheque"))) {
                    llCheque.setVisibility(View.VISIBLE);
                    llBank.setVisibility(View.VISIBLE);
                    edtChequeNo.setInputType(InputType.TYPE_CLASS_NUMBER);
                    edtChequeNo.setText("");
                    edtBankName.setText("");
                    tvChequeNo.setText(new StringBuilder().append(preferenceManager.getJSONKeyStringObject("cheque_no")).append("*").toString());
                    tvBankName.setText(preferenceManager.getJSONKeyStringObject("bank_name"));
                } else {
                    llCheque.setVisibility(View.GONE);
                    llBank.setVisibility(View.GONE);
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });


        // Clears all earlier errors first, then stops at the first failing check in this order:
        // amount present, amount in range, date, type, mode-specific fields, and finally
        // validationCall.
        btnSavePaymentDetails.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {

                try {
                    edtTransactionAmount.setError(null);
                    edtTransactionDate.setError(null);
                    edtChequeNo.setError(null);
                    edtBankName.setError(null);

                    // An empty amount is reported by the check below instead of failing to parse
                    double enteredAmount = edtTransactionAmount.getText().toString().trim().isEmpty() ? 0 : Double.parseDouble(edtTransactionAmount.getText().toString().trim());
                    // The payload total must parse as a number. A NumberFormatException from it or
                    // from the entered amount is caught below and shown as a toast.
                    double amount = Double.parseDouble(paymentPayload.getTransactionAmount());

                    if (edtTransactionAmount.getText().toString().trim().isEmpty()) {
                        edtTransactionAmount.requestFocus();
                        edtTransactionAmount.setError(preferenceManager.getJSONKeyStringObject("please_enter_transaction_amount"));
                    } else if (enteredAmount > amount || enteredAmount < (paymentPayload.isCustomAmount() ? Double.parseDouble(paymentPayload.getMinimumAmount()) : amount)) {
                        edtTransactionAmount.requestFocus();
                        edtTransactionAmount.setError(preferenceManager.getJSONKeyStringObject("please_enter_less_than_equal") + " " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + amount);
                    } else if (edtTransactionDate.getText().toString().trim().isEmpty()) {
                        edtTransactionDate.requestFocus();
                        edtTransactionDate.setError(preferenceManager.getJSONKeyStringObject("please_select_transaction_date"));
                    } else if (spinnerTransactionType.getSelectedItemPosition() <= 0) {
                        TextView errorText = (TextView) spinnerTransactionType.getSelectedView();
                        errorText.setError(preferenceManager.getJSONKeyStringObject("please_select_transaction_type"));
                    } else {
                        // Here the mode is matched against fixed lower-case English words, while
                        // the visibility listener uses localized strings. Text matching none of
                        // the three words goes straight to validationCall with no reference
                        // checks.
                        String transactionTypeMode = spinnerTransactionType.getSelectedItem().toString().trim().toLowerCase();

                        if (transactionTypeMode.equals("online") || transactionTypeMode.equals("upi")) {
                            if (edtChequeNo.getText().toString().trim().isEmpty()) {
                                edtChequeNo.requestFocus();
                                edtChequeNo.setError(preferenceManager.getJSONKeyStringObject(transactionTypeMode.equals("online") ? "please_enter_transaction_id" : "please_enter_utr_id"));
                            } else {
                                validationCall();
                            }
                        } else if (transactionTypeMode.equals("cheque")) {
                            // Bank name is checked before cheque number, so when both are empty
                            // only the bank field shows an error.
                            if (edtBankName.getText().toString().trim().isEmpty()) {
                                edtBankName.requestFocus();
                                edtBankName.setError(preferenceManager.getJSONKeyStringObject("please_enter_bank_name"));
                            } else if (edtChequeNo.getText().toString().trim().isEmpty()) {
                                edtChequeNo.requestFocus();
                                edtChequeNo.setError(preferenceManager.getJSONKeyStringObject("please_enter_cheque_no"));
                            } else {
                                validationCall();
                            }
                        } else {
                            validationCall();
                        }
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    Tools.toast(AlreadyPaymentDoneActivity.this, e.getLocalizedMessage(), VariableBag.ERROR);
                }
            }
        });

        // Allows at most one decimal point. Once the text contains ".", the key listener switches
        // to digits only; deleting the point brings back the listener that accepts ".". For
        // example, after "12.5" a further "." is rejected.
        edtTransactionAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence s, int i, int i1, int i2) {
                if (s.toString().contains(".")) {
                    edtTransactionAmount.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                } else {
                    edtTransactionAmount.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });


        // Acts only on RESULT_OK. The path in the "onPhotoTaken" extra replaces any earlier one,
        // is displayed in the image view and marks a photo as chosen for callApi. The result
        // intent is assumed to be non-null.
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> {
                    if (result.getResultCode() == Activity.RESULT_OK) {
                        // There are no request codes
                        Intent data = result.getData();

                        String picTaken = data.getStringExtra("onPhotoTaken");
                        filePathstemp.clear();
                        filePathstemp.add(picTaken);
                        if (filePathstemp != null && filePathstemp.size() > 0) {

                            Tools.displayImageBanner(AlreadyPaymentDoneActivity.this, imgTransactionPhoto, filePathstemp.get(0));

                            flgPic = true;
                        }

                    }
                });
    }

    /**
     * nReceiver is null when onCreate returned early, so the check avoids unregistering a receiver
     * that was never registered.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (nReceiver != null) {
            unregisterReceiver(nReceiver);
        }
    }

    public static class NotificationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {

            // requireNonNull throws NullPointerException for a broadcast that carries no extras.
            String temp = Objects.requireNonNull(intent.getExtras()).getString("not_key");
            if (temp != null && temp.trim().contentEquals("REMOVED")) {
            }

        }
    }

    /**
     * The toolbar's up arrow hides the soft keyboard and finishes the activity; the item is still
     * passed on to the superclass.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if (id == android.R.id.home) {

            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Final gate before callApi, and a non-empty remark is required. Maintenance payloads go to
     * callApi whether or not the amount is custom, relying on the bounds the save button already
     * enforced. Other payloads also need a non-empty minimum amount and an entered amount no
     * greater than the total.
     */
    public void validationCall() {
        if (edtTransactionRemark.getText().toString().trim().length() > 0) {

            if (paymentPayload.isMaintenance()) {
                if (paymentPayload.isCustomAmount()) {
                    callApi();
                } else {
                    callApi();
                }
            } else {
                // Both conditions must hold. For instance, a non-maintenance payload with an empty
                // minimum amount fails here even when the entered amount equals the total.
                if (paymentPayload.getMinimumAmount().trim().length() > 0 && Double.parseDouble(edtTransactionAmount.getText().toString().trim()) <= Double.parseDouble(paymentPayload.getTransactionAmount())) {
                    callApi();
                } else {
                    Tools.toast(AlreadyPaymentDoneActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_less_than_equal") + " " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + paymentPayload.getTransactionAmount(), VariableBag.ERROR);
                    // On failure the amount field is cleared along with the toast, so the user
                    // must enter it again.
                    edtTransactionAmount.setText("");
                }
            }
        } else {
            edtTransactionRemark.requestFocus();
            edtTransactionRemark.setError(preferenceManager.getJSONKeyStringObject("please_enter_transaction_remark"));
        }
    }

}
