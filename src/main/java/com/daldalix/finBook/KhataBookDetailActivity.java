/*
 * Shows one ledger customer's transactions and lets the user add credit or payment entries with up
 * to four bill photos, edit or delete the customer, set a due date and send payment reminders.
 * onCreate reads the customer from the launching intent, registers three result launchers and
 * calls initCode, which fetches the transaction list and due balance and redraws the screen.
 * initCode runs again after a successful profile edit or new transaction, on pull-to-refresh, and
 * when the details screen returns OK with data. Each server reply is a string passed through
 * GzipUtils.decrypt and parsed with Gson, then its status is compared with
 * VariableBag.SUCCESS_CODE. The two transaction dialogs share filePathstemp, lin_camera and
 * recy_bill_image with the photo result callback, so the images and views belong to whichever
 * dialog was opened last.
 */
package com.daldalix.finBook;

import static android.content.Intent.ACTION_PICK;
import static android.provider.ContactsContract.Contacts.CONTENT_URI;
import static android.provider.ContactsContract.Contacts.DISPLAY_NAME;
import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.provider.ContactsContract;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.DigitsKeyListener;
import android.util.Log;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.card.MaterialCardView;
import com.google.android.material.textfield.TextInputLayout;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.activity.ClickImageActivity;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.helper.UpdateImageHelper;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.KhataCustomerListResponse;
import com.daldalix.networkResponce.KhataTransactionResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.io.File;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class KhataBookDetailActivity extends AppCompatActivity {
    // Bill images waiting to go out with the next transaction, capped at 4. Shared by both
    // transaction dialogs and by the photo result callback. Cleared after a transaction posts
    // successfully or when a transaction dialog is cancelled.
    private final List<UpdateImageHelper> filePathstemp = new ArrayList<>();
    // Set to the localized "no_data" text both when the fetch fails and when the server answers
    // with a non-success status.
    @BindView(R.id.khataBookDetailTvNoDataAvailable)
    TextView khataBookDetailTvNoDataAvailable;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.relaCall)
    RelativeLayout relaCall;
    @BindView(R.id.relaMessage)
    RelativeLayout relaMessage;
    @BindView(R.id.recykhataBook)
    RecyclerView recykhataBook;
    // Shows either "due_date : <date>" or the "set_due_date" prompt. Its click listener is
    // attached in initCode, not in onCreate.
    @BindView(R.id.tv_due_date)
    TextView tv_due_date;
    // Read from the "customer" intent extra in onCreate and updated in place after profile edits
    // and due date changes. Most handlers dereference it without a null check.
    KhataCustomerListResponse.Customer customer;
    boolean isNewIntent = true;
    // getDueAmount holds the balance string exactly as the server sent it, which may include
    // thousands separators. ContactNumber holds the number of the latest contact pick.
    private String ContactNumber, getDueAmount;
    // Reminder text from the last successful fetch, passed to PaymentReminderDialogFragment by
    // both the message and request-payment actions.
    String sendReminderMsg;
    // Camera tile inside the most recently opened transaction dialog; each dialog reassigns it
    // before use, and addMoreImage toggles it.
    private LinearLayout lin_camera;
    @BindView(R.id.TvCredit)
    TextView TvCredit;
    @BindView(R.id.TvDebit)
    TextView TvDebit;
    @BindView(R.id.lin_due)
    LinearLayout lin_due;
    @BindView(R.id.linLayBottom)
    RelativeLayout rel_LayBottom;
    @BindView(R.id.rel_option)
    RelativeLayout rel_option;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.rel_nodata)
    RelativeLayout rel_nodata;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    // tv_amount_due and tv_amount_due1 always receive the same currency-prefixed balance; only the
    // gravity of tv_amount_due changes with isDue.
    @BindView(R.id.tv_amount_due)
    TextView tv_amount_due;
    @BindView(R.id.tv_amount_due1)
    TextView tv_amount_due1;
    @BindView(R.id.tv_amount_msg)
    TextView tv_amount_msg;
    @BindView(R.id.tv_amount_msg1)
    TextView tv_amount_msg1;
    @BindView(R.id.tv_title)
    FincasysTextView tv_title;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    // card and advance are always shown opposite to each other, chosen by the isDue flag of the
    // latest fetch.
    @BindView(R.id.card)
    MaterialCardView card;
    @BindView(R.id.tv_request_payment)
    TextView tv_request_payment;
    @BindView(R.id.advance)
    LinearLayout advance;
    @BindView(R.id.iv_edit)
    ImageView iv_edit;
    @BindView(R.id.iv_delete)
    ImageView iv_delete;
    // Bill image grid of the most recently opened transaction dialog; the photo result callback
    // fills it, so it must be assigned before a photo is picked.
    private RecyclerView recy_bill_image;
    // Name and number fields of the latest edit dialog. saveCustomerProfile and the contact pick
    // callback both read or write them, so they point at whichever edit dialog opened last.
    private EditText et_emergency_name, et_number;
    // Visible only when the latest fetch reports an amount due.
    @BindView(R.id.lin_bottom_option)
    LinearLayout lin_bottom_option;
    @BindView(R.id.linearGiveCredit)
    LinearLayout linearGiveCredit;
    @BindView(R.id.linearAcceptPayment)
    LinearLayout linearAcceptPayment;
    PreferenceManager preferenceManager;
    // Shared response holder for the delete and due date calls; each callback overwrites it before
    // reading it.
    CommonResponse emergencyContactResponce = null;
    // Retrofit-style service built once in onCreate; every network call in this screen goes
    // through it.
    RestCall call;
    // Starts true and is updated by each successful fetch; relaMessage checks it together with the
    // parsed balance.
    private boolean isDue = true;
    Tools tools;
    // All three launchers are registered in onCreate, because the activity result API requires
    // registration before the activity reaches the started state.
    ActivityResultLauncher<Intent> waitResultForPhoto;
    ActivityResultLauncher<Intent> waitResultForContact;
    ActivityResultLauncher<Intent> waitResultForBack;


    // Shows the camera tile while fewer than four images are queued and hides it at four, so the
    // tile matches the cap that the photo callback enforces.
    private void addMoreImage() {
        if (filePathstemp.size() < 4) {
            lin_camera.setVisibility(VISIBLE);
        } else {
            lin_camera.setVisibility(GONE);
        }
    }


    // Asks for confirmation and, once confirmed, deletes the customer on the server and closes
    // this screen on success.
    private void deleteCustomerProfile() {
        FincasysDialog fincasysDialog = new FincasysDialog(this, 4);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("delete_customer"));
        fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("all_transaction_of_this_customer_will_also_be_deleted"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        // Cancel only closes the confirmation; nothing is sent.
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setCancelable(false);
        // The confirm handler starts the request and closes the dialog straight away; the result
        // is handled in the subscriber below.
        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
            tools.showLoading();
            // Sent with the society id, user id, customer id and language id; the request runs on
            // the io scheduler and results arrive on the main thread.
            call.deleteKhataCustomer("deleteCustomer", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), customer.getFinbookCustomerId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new rx.Subscriber<String>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable throwable) {
                            Log.d("retrofitCall", "onError: " + throwable);
                            tools.stopLoading();
                            // A failed request only shows the offline message; the customer and
                            // the screen stay as they were.
                            Tools.toast(KhataBookDetailActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        }

                        @Override
                        public void onNext(String stringResponse) {

                            try {
                                Gson gson = new Gson();
                                emergencyContactResponce = gson.fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);
                                tools.stopLoading();
                                // The status is compared case-insensitively; any other status
                                // shows the server message as an info toast and keeps the screen
                                // open.
                                if (emergencyContactResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    Tools.hideSoftKeyboard(KhataBookDetailActivity.this);
                                    // On success this screen finishes, returning the user to the
                                    // screen that launched it.
                                    KhataBookDetailActivity.this.finish();

                                } else {
                                    Tools.toast(KhataBookDetailActivity.this, emergencyContactResponce.getMessage(), VariableBag.INFO);
                                }

                            } catch (Exception e) {
                                // A decrypt or parse failure is rethrown unchecked out of onNext.
                                throw new RuntimeException(e);
                            }
                        }
                    });
            // Dismissed right after subscribing, before the server answers; the loading indicator
            // covers the wait.
            sweetAlertDialog.dismiss();

        });
        fincasysDialog.show();
    }

    // Opens a non-cancellable dialog prefilled with the customer's name, mobile and address;
    // Update sends the edit through saveCustomerProfile.
    private void editCustomerProfile() {
        final Dialog dialog = new Dialog(KhataBookDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_customer);
        // Stored in fields rather than locals so the contact pick callback can fill them after the
        // picker returns.
        et_emergency_name = dialog.findViewById(R.id.et_name);
        et_number = dialog.findViewById(R.id.et_number);
        // The contact icon starts the permission explanation, then the contacts picker, whose
        // result fills these same name and number fields.
        ImageView et_call = dialog.findViewById(R.id.browsecall);
        Button btn_ancel = dialog.findViewById(R.id.btn_cemergency_ancel);
        EditText et_ADD = dialog.findViewById(R.id.et_address);
        Button btn_add = dialog.findViewById(R.id.btn_emergency_add);
        TextInputLayout til_name = dialog.findViewById(R.id.addCustomerDialogTilCustName);
        TextInputLayout til_mobile = dialog.findViewById(R.id.addCustomerDialogTilMobileNo);
        TextInputLayout til_address = dialog.findViewById(R.id.addCustomerDialogTilAddress);
        // The trailing asterisk marks name and mobile as required; saveCustomerProfile enforces
        // that, while the address may be empty.
        til_name.setHint(preferenceManager.getJSONKeyStringObject("customer_name") + "*");
        til_mobile.setHint(preferenceManager.getJSONKeyStringObject("mobile_no_visitor_dialog") + "*");
        til_address.setHint(preferenceManager.getJSONKeyStringObject("address"));
        btn_ancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        et_emergency_name.setText(customer.getCustomerName());
        et_number.setText(customer.getCustomerMobile());
        et_ADD.setText(customer.getCustomerAddress());
        btn_add.setText(preferenceManager.getJSONKeyStringObject("update"));
        et_call.setOnClickListener(view -> onEditCustomerPermissionClick(view));
        // The address field is passed in, while name and number are read from the fields set
        // above.
        btn_add.setOnClickListener(view -> {
            saveCustomerProfile(et_ADD, dialog, view);
        });
        // Cancel keeps the customer unchanged; the keyboard is hidden using the dialog's focused
        // view.
        btn_ancel.setOnClickListener(view -> {
            Tools.hideSoftKeyboard(this, dialog.getCurrentFocus());
            dialog.dismiss();
        });
        dialog.show();
    }

    // Loads the customer's transactions and balance and redraws the list, totals and due-date
    // label, then attaches the due-date click handler.
    private void initCode() {
        tv_title.setText(customer.getCustomerName());
        // Each call builds a new subscription; a repeated refresh may start several overlapping
        // requests, and each one redraws the screen when it answers.
        call.getKataCustomerTransaction("getTransaction", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), customer.getFinbookCustomerId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new rx.Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        Log.d("retrofitCall", "onError: " + throwable);
                        // On error only the no-data text and a toast change; views hidden or shown
                        // before the call keep their state.
                        khataBookDetailTvNoDataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                        Toast.makeText(KhataBookDetailActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_SHORT).show();
                    }


                    @Override
                    public void onNext(String stringResponse) {

                        try {
                            Gson gson = new Gson();
                            KhataTransactionResponse khataTransactionResponse = gson.fromJson(GzipUtils.decrypt(stringResponse), KhataTransactionResponse.class);
                            if (khataTransactionResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                // A due date is treated as set only when it is non-null and longer
                                // than two characters; shorter values show the set prompt.
                                if (khataTransactionResponse.getDueDate() != null && khataTransactionResponse.getDueDate().length() > 2) {
                                    tv_due_date.setText(preferenceManager.getJSONKeyStringObject("due_date") + " : " + khataTransactionResponse.getDueDate());
                                    // The server's due date replaces the one from the intent, so
                                    // the picker below opens on the latest value.
                                    customer.setDue_date(khataTransactionResponse.getDueDate());
                                } else {
                                    tv_due_date.setText(preferenceManager.getJSONKeyStringObject("set_due_date"));
                                }
                                // Kept for the reminder actions; it is replaced only by a
                                // successful fetch.
                                sendReminderMsg = khataTransactionResponse.getPaymentReminderMsg();
                                // The success path hides the loader and the no-data layout and
                                // shows the list, bottom bar, balance row and options.
                                rel_nodata.setVisibility(GONE);
                                recykhataBook.setVisibility(View.VISIBLE);
                                rel_LayBottom.setVisibility(View.VISIBLE);
                                lin_due.setVisibility(VISIBLE);
                                rel_option.setVisibility(VISIBLE);
                                lin_ps_load.setVisibility(GONE);
                                // A new adapter is built for every fetch, so the list always
                                // reflects the latest response rather than merged data.
                                KhatabBookTransectionAdapter galleryAdapter = new KhatabBookTransectionAdapter(KhataBookDetailActivity.this, khataTransactionResponse.getTansaction());
                                recykhataBook.setAdapter(galleryAdapter);
                                // Tapping a transaction opens its details with the transaction and
                                // customer; the return goes through waitResultForBack, which
                                // refreshes this screen.
                                galleryAdapter.setUpInterface((khataTansection, i) -> {
                                    Intent intent = new Intent(KhataBookDetailActivity.this, KhataBookTransectionDetailsActivity.class);

                                    intent.putExtra("tansaction", (Serializable) khataTansection);
                                    intent.putExtra("customer", customer);
                                    waitResultForBack.launch(intent);
                                });
                                // Jumps to the last item so the newest entries are in view after
                                // each load.
                                recykhataBook.scrollToPosition(galleryAdapter.getItemCount() - 1);
                                tv_amount_msg.setText(khataTransactionResponse.getViewMsg() + " : ");
                                tv_amount_msg1.setText(khataTransactionResponse.getViewMsg());
                                // Kept unparsed; relaMessage strips commas before parsing it, so a
                                // value like "1,250.00" reads as 1250.0.
                                getDueAmount = khataTransactionResponse.getDueBlanace();
                                tv_amount_due.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + khataTransactionResponse.getDueBlanace());
                                tv_amount_due1.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + khataTransactionResponse.getDueBlanace());


                                // When an amount is due the bottom add options and card show and
                                // the amount aligns left; otherwise they hide, the advance layout
                                // shows and the amount aligns right.
                                if (khataTransactionResponse.isDue()) {
                                    isDue = true;
                                    lin_bottom_option.setVisibility(VISIBLE);
                                    tv_amount_due.setGravity(Gravity.LEFT);
                                    card.setVisibility(VISIBLE);
                                    advance.setVisibility(GONE);
                                } else {
                                    isDue = false;
                                    card.setVisibility(GONE);
                                    advance.setVisibility(VISIBLE);
                                    tv_amount_due.setGravity(Gravity.RIGHT);
                                    lin_bottom_option.setVisibility(GONE);
                                }

                            } else {
                                // A non-success status still shows the bottom bar and options, so
                                // the user can add the first transaction, but hides the list and
                                // balance row.
                                rel_nodata.setVisibility(VISIBLE);
                                khataBookDetailTvNoDataAvailable.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                recykhataBook.setVisibility(GONE);
                                rel_LayBottom.setVisibility(VISIBLE);
                                rel_option.setVisibility(VISIBLE);
                                lin_ps_load.setVisibility(GONE);
                                lin_due.setVisibility(GONE);
                            }

                        } catch (Exception e) {
                            // Decrypt or parse failures are rethrown unchecked out of onNext.
                            throw new RuntimeException(e);
                        }
                    }
                });
        // Set again on every initCode call, replacing the earlier listener; OnSingleClickListener
        // is used for repeated taps.
        tv_due_date.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // With a stored due date the picker opens on it; otherwise it opens with an empty
                // initial value. Both branches then follow the same save flow.
                if (customer.getDue_date() != null && customer.getDue_date().length() > 2) {
                    // The stored date is in the "dd MMM yyyy" display form produced by
                    // setDateText; it is reformatted to "yyyy-MM-dd" for the picker.
                    String date = Tools.getFormattedDateYMD(customer.getDue_date(), "dd MMM yyyy", "yyyy-MM-dd");
                    // The picked date is sent to the server as is and, on success, given to
                    // setDateText, which parses "yyyy-MM-dd", so the picker's output must use that
                    // pattern.
                    new DateSelectDialogFragment(date, false, true, date1 -> {
                        tools.showLoading();
                        // Unlike the other calls here, this one carries no society id: only the
                        // date, user id, customer id and language id.
                        call.setKhataCustomerDueDate("setDueDate", date1, preferenceManager.getRegisteredUserId(), customer.getFinbookCustomerId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new rx.Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        // A failed due date request only stops the loader; the
                                        // label keeps its old text.
                                        tools.stopLoading();
                                        Log.d("retrofitCall", "onError: " + throwable);
                                    }

                                    @Override
                                    public void onNext(String stringResponse) {

                                        try {
                                            Gson gson = new Gson();
                                            emergencyContactResponce = gson.fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);
                                            tools.stopLoading();
                                            if (emergencyContactResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                // The label and the customer's stored due date
                                                // change only after the server accepts the new date.
                                                setDateText(date1);
                                                Tools.hideSoftKeyboard(KhataBookDetailActivity.this);
                                            } else {
                                                Tools.toast(KhataBookDetailActivity.this, emergencyContactResponce.getMessage(), VariableBag.INFO);
                                            }

                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                    }).show(getSupportFragmentManager(), "Select Date");
                } else {
                    // Same flow as the branch above, starting from an empty date.
                    new DateSelectDialogFragment("", false, true, date -> {
                        tools.showLoading();
                        call.setKhataCustomerDueDate("setDueDate", date, preferenceManager.getRegisteredUserId(), customer.getFinbookCustomerId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                                .subscribe(new rx.Subscriber<String>() {
                                    @Override
                                    public void onCompleted() {
                                    }

                                    @Override
                                    public void onError(Throwable throwable) {
                                        tools.stopLoading();
                                        Log.d("retrofitCall", "onError: " + throwable);
                                    }

                                    @Override
                                    public void onNext(String stringResponse) {

                                        try {
                                            Gson gson = new Gson();
                                            emergencyContactResponce = gson.fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);
                                            tools.stopLoading();
                                            if (emergencyContactResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                setDateText(date);
                                                Tools.hideSoftKeyboard(KhataBookDetailActivity.this);
                                            } else {
                                                Tools.toast(KhataBookDetailActivity.this, emergencyContactResponce.getMessage(), VariableBag.INFO);
                                            }

                                        } catch (Exception e) {
                                            throw new RuntimeException(e);
                                        }
                                    }
                                });
                    }).show(getSupportFragmentManager(), "Select Date");
                }
            }
        });
    }

    // Reached from the edit dialog's contact icon and from the shared click-listener class; it
    // only shows the contacts explanation dialog.
    void onEditCustomerPermissionClick(View view) {
        permissionDialog();
    }

    // Validates the edit dialog, sends the edit and, on success, updates the local customer, the
    // title and the list.
    void saveCustomerProfile(EditText et_ADD, Dialog dialog, View view) {


        // The name must be non-empty after the null check; an empty name shows the
        // "please_enter_customer_name" toast and sends nothing.
        if (et_emergency_name != null && et_emergency_name.length() > 0) {
            // The number must have more than seven characters: "12345678" passes, while "1234567"
            // shows the invalid-number toast.
            if (et_number != null && et_number.length() > 7) {
                tools.showLoading();
                // Name, number and address are sent as typed, with no trimming.
                call.editKhataCustomer("editCustomer", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), customer.getFinbookCustomerId(), et_emergency_name.getText().toString(), et_number.getText().toString(), et_ADD.getText().toString(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new rx.Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable throwable) {
                                tools.stopLoading();
                                Log.d("retrofitCall", "onError: " + throwable);
                                Tools.toast(KhataBookDetailActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }

                            @Override
                            public void onNext(String stringResponse) {

                                try {
                                    Gson gson = new Gson();
                                    CommonResponse commonResponse = gson.fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);
                                    tools.stopLoading();
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        Tools.hideSoftKeyboard(KhataBookDetailActivity.this);

                                        // The local customer copy is updated from the dialog
                                        // fields only after success, so a failed save leaves it as
                                        // before.
                                        customer.setCustomerAddress(et_ADD.getText().toString());
                                        customer.setCustomerName(et_emergency_name.getText().toString());
                                        customer.setCustomerMobile(et_number.getText().toString());
                                        // Sets the action bar title; initCode below also writes
                                        // the new name into tv_title.
                                        Objects.requireNonNull(getSupportActionBar()).setTitle(et_emergency_name.getText().toString());
                                        // Re-fetches so the list and balance reflect the edited
                                        // customer.
                                        initCode();
                                        Tools.toast(KhataBookDetailActivity.this, commonResponse.getMessage(), VariableBag.SUCCESS);
                                        dialog.dismiss();

                                    } else {
                                        Tools.toast(KhataBookDetailActivity.this, commonResponse.getMessage(), VariableBag.ERROR);

                                    }

                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });

                // The dialog closes only once the server accepts the change, so the typed values
                // stay for a retry.
            } else {
                Tools.toast(KhataBookDetailActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_valid_mobile_number"), VariableBag.ERROR);

            }
        } else {
            Tools.toast(KhataBookDetailActivity.this, preferenceManager.getJSONKeyStringObject("please_enter_customer_name"), VariableBag.ERROR);

        }
    }

    // Both transaction dialogs route their camera tile here or to onGiveCreditImageClick, and both
    // open the same chooser.
    void onAcceptPaymentImageClick(View view) {
        openImageChooser();
    }

    void onGiveCreditImageClick(View view) {
        openImageChooser();
    }


    // Called 2.5 seconds after a pull-to-refresh starts, whether or not the fetch has answered.
    private void onStopRefreshing() {
        swipe.setRefreshing(false);
    }

    // Handles a chooser pick by comparing its text with the localized labels, so the item texts
    // must match those built in openImageChooser.
    void onImageChooserItemClick(CharSequence[] item, DialogInterface dialog, int which) {
        if (item[which].equals(preferenceManager.getJSONKeyStringObject("take_photo"))) {
            // Taking a photo needs camera permission first, then both storage permissions; the
            // picker starts only after both are granted.
            Permissions.check(this, Manifest.permission.CAMERA, getString(R.string.camera_per), new PermissionHandler() {
                @Override
                public void onGranted() {
                    String[] arr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
                    Permissions.check(KhataBookDetailActivity.this, arr, getString(R.string.storege_per), null, new PermissionHandler() {
                        @Override
                        public void onGranted() {
                            // The chooser closes only once the permissions are granted; on denial
                            // it stays open.
                            dialog.dismiss();
                            Intent i = new Intent(KhataBookDetailActivity.this, ClickImageActivity.class);
                            // Requests only the free slots: with one image queued, picCount is 4 -
                            // 1 = 3.
                            int a = 4 - filePathstemp.size();
                            i.putExtra("picCount", a);
                            i.putExtra("isGallery", false);
                            // The returned paths arrive in waitResultForPhoto, which adds them to
                            // filePathstemp.
                            waitResultForPhoto.launch(i);

                        }

                    });
                }

            });


        } else if (item[which].equals(preferenceManager.getJSONKeyStringObject("choose_from_gallery"))) {
            // The gallery path needs only the storage permissions, then starts the same image
            // screen with isGallery true.
            String[] arr = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
            Permissions.check(KhataBookDetailActivity.this, arr, getString(R.string.storege_per), null, new PermissionHandler() {
                @Override
                public void onGranted() {
                    dialog.dismiss();
                    Intent i = new Intent(KhataBookDetailActivity.this, ClickImageActivity.class);
                    int a = 4 - filePathstemp.size();
                    i.putExtra("picCount", a);
                    i.putExtra("isGallery", true);
                    waitResultForPhoto.launch(i);
                }
            });

        } else if (item[which].equals("Cancel")) {
            dialog.dismiss();
        }
    }

    // Closes the explanation dialog, then asks for READ_CONTACTS; granting it opens the system
    // contact picker.
    private void onPermissionDialogConfirm(FincasysDialog fincasysDialog, FincasysDialog dialog) {
        fincasysDialog.dismiss();
        Permissions.check(this, new String[]{Manifest.permission.READ_CONTACTS}, getString(R.string.contact_per), null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // Picks one contact from the contacts provider; the chosen URI comes back to
                // waitResultForContact.
                Intent i = new Intent(ACTION_PICK, CONTENT_URI);
                waitResultForContact.launch(i);
            }

            @Override
            public void onDenied(Context context, ArrayList<String> deniedPermissions) {
                super.onDenied(context, deniedPermissions);
                Tools.toast(KhataBookDetailActivity.this, preferenceManager.getJSONKeyStringObject("until_you_grant_the_permission"), VariableBag.ERROR);
            }


        });
    }

    // Builds a three-item chooser whose labels onImageChooserItemClick compares against to decide
    // between camera and gallery.
    private void openImageChooser() {
        CharSequence[] items = {preferenceManager.getJSONKeyStringObject("take_photo"), preferenceManager.getJSONKeyStringObject("choose_from_gallery"), preferenceManager.getJSONKeyStringObject("cancel")};
        androidx.appcompat.app.AlertDialog.Builder builder = new androidx.appcompat.app.AlertDialog.Builder(this);
        builder.setTitle(preferenceManager.getJSONKeyStringObject("select_option"));
        builder.setItems(items, (dialog, item) -> {
            onImageChooserItemClick(items, dialog, item);
        });
        builder.show();
    }

    // Explains why contacts are needed before the system permission prompt; cancel just closes it
    // and nothing else happens.
    private void permissionDialog() {
        FincasysDialog fincasysDialog = new FincasysDialog(this, 0);
        fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("fincasys_needs_contacts"));

        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setCancelClickListener(FincasysDialog::dismiss);
        fincasysDialog.setCancelable(false);
        fincasysDialog.setConfirmClickListener(dialog -> {
            onPermissionDialogConfirm(fincasysDialog, dialog);
        });
        fincasysDialog.show();
    }


    // Turns a queued image path into a multipart file part under the given field name.
    private MultipartBody.Part prepareFilePart(String partName, String add) {
        // Tools.compressImage gives the path of the file actually uploaded; the part takes that
        // file's name.
        File file = new File(Tools.compressImage(this, add));
        RequestBody requestFile = RequestBody.create(file, MediaType.get("multipart/form-data"));
        return MultipartBody.Part.createFormData(partName, file.getName(), requestFile);
    }

    // Fills the static labels with localized text from the stored language strings.
    private void setData() {
        tv_request_payment.setText(preferenceManager.getJSONKeyStringObject("payment_request"));
        TvCredit.setText(preferenceManager.getJSONKeyStringObject("credit"));
        TvDebit.setText(preferenceManager.getJSONKeyStringObject("debit"));
    }

    // Bound to the linearGiveCredit view: opens the amount dialog labelled "give_credit" and posts
    // a transaction of type "0" with the queued bill images.
    @SuppressLint({})
    @OnClick(R.id.linearGiveCredit)
    public void linearAcceptPayment() {
        final Dialog dialog = new Dialog(KhataBookDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        // The same layout serves both transaction dialogs; only the button label and the
        // transaction type differ.
        dialog.setContentView(R.layout.dialog_add_customer_credit);
        Button btn_ancel = dialog.findViewById(R.id.btn_cemergency_ancel);
        TextInputLayout TilAmount = dialog.findViewById(R.id.TilAmount);
        // Despite its name this is the amount field; the same view holds the amount in both
        // dialogs.
        EditText et_DATE = dialog.findViewById(R.id.et_address);
        TextInputLayout TilRemark = dialog.findViewById(R.id.TilRemark);
        Button btn_add = dialog.findViewById(R.id.btn_emergency_add);
        EditText et_NAME = dialog.findViewById(R.id.et_name);
        EditText et_REMARK = dialog.findViewById(R.id.et_remark);
        // Reassigns the shared views so the photo callback and addMoreImage work on this dialog's
        // tile and grid.
        lin_camera = dialog.findViewById(R.id.lin_camera);
        recy_bill_image = dialog.findViewById(R.id.recy_bill_image);
        // Long-press is disabled so the selection and paste menu cannot open, leaving only keyed
        // characters that the watcher below restricts.
        et_DATE.setLongClickable(false);
        TilAmount.setHint(preferenceManager.getJSONKeyStringObject("amount_khatabook") + "*");
        TilRemark.setHint(preferenceManager.getJSONKeyStringObject("remark"));
        btn_ancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        lin_camera.setOnClickListener(view -> onAcceptPaymentImageClick(view));
        et_NAME.setText(customer.getCustomerName());
        // TYPE_NULL keeps the keyboard from opening on the prefilled customer name, making it
        // effectively read-only.
        et_NAME.setInputType(InputType.TYPE_NULL);
        btn_add.setText(preferenceManager.getJSONKeyStringObject("give_credit"));
        // Cancel discards queued images so the next dialog starts empty.
        btn_ancel.setOnClickListener(view -> {
            filePathstemp.clear();
            Tools.hideSoftKeyboard(this, dialog.getCurrentFocus());
            dialog.dismiss();
        });
        // Limits the amount to one decimal point by swapping the allowed characters after every
        // change.
        et_DATE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Once the text has a dot only digits may be typed, so "12." can become "12.5" but
                // never "12.5.". Without a dot, digits and a dot are allowed.
                if (charSequence.toString().contains(".")) {
                    et_DATE.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                } else {
                    et_DATE.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        btn_add.setOnClickListener(view -> {
            // The amount text is first passed through Tools.getOnlyStrings; the entry goes on only
            // when that returns a non-null, empty string, otherwise the invalid-amount toast
            // shows.
            if (Tools.getOnlyStrings(et_DATE.getText().toString()) != null && Tools.getOnlyStrings(et_DATE.getText().toString()).length() < 1) {
                // The amount must be non-empty, not a lone dot, and parse above zero: "12.5"
                // passes, while "0" and "." are rejected.
                if (et_DATE.getText().toString().length() > 0 && !et_DATE.getText().toString().equalsIgnoreCase(".") && Float.parseFloat(et_DATE.getText().toString()) > 0) {
                    // Every field is sent as a multipart text part because the request also
                    // carries image file parts.
                    RequestBody method = RequestBody.create("addTransaction", MediaType.get("multipart/form-data"));
                    RequestBody SOCITY_ID = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
                    RequestBody REGISTERED_USER_ID = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
                    RequestBody UNIT_ID = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("multipart/form-data"));
                    RequestBody AMOUNT = RequestBody.create(et_DATE.getText().toString(), MediaType.get("multipart/form-data"));
                    RequestBody FINBOOK_CUSTOMER_ID = RequestBody.create(customer.getFinbookCustomerId(), MediaType.get("multipart/form-data"));
                    // This dialog always posts type "0"; the other dialog posts "1".
                    RequestBody TRASANCTION_TYPE = RequestBody.create("0", MediaType.get("multipart/form-data"));
                    RequestBody REMARK = RequestBody.create(et_REMARK.getText().toString(), MediaType.get("multipart/form-data"));
                    RequestBody LANGUAGE_ID = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));

                    tools.showLoading();
                    // Each queued image becomes a part named bill_photo[0] up to bill_photo[3], in
                    // the order it was queued.
                    List<MultipartBody.Part> allImages = new ArrayList<>();
                    for (int i = 0; i < filePathstemp.size(); i++) {
                        MultipartBody.Part part = prepareFilePart("bill_photo[" + i + "]", filePathstemp.get(i).getUrl());
                        allImages.add(part);
                    }
                    // Runs on the io scheduler and reports on the main thread, where the dialog
                    // and toast calls are made.
                    call.addCustomerTransaction(method, SOCITY_ID, REGISTERED_USER_ID, UNIT_ID, FINBOOK_CUSTOMER_ID,
                                    AMOUNT, TRASANCTION_TYPE, REMARK, allImages, LANGUAGE_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new rx.Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                // A failed request only stops the loader; the dialog and queued
                                // images stay for a retry.
                                @Override
                                public void onError(Throwable throwable) {
                                    Log.d("retrofitCall", "onError: " + throwable);
                                    tools.stopLoading();
                                }

                                public void onNext(String stringResponse) {
                                    try {
                                        Gson gson = new Gson();
                                        CommonResponse commonResponse = gson.fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);
                                        tools.stopLoading();
                                        if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                            // The image list is cleared on success. On
                                            // failure the dialog and selected images stay, so the
                                            // user can retry.
                                            filePathstemp.clear();
                                            Tools.toast(KhataBookDetailActivity.this, commonResponse.getMessage(), VariableBag.SUCCESS);
                                            dialog.dismiss();
                                            // Re-fetches so the new entry and updated balance
                                            // appear.
                                            initCode();
                                        } else {
                                            Tools.toast(KhataBookDetailActivity.this, commonResponse.getMessage(), VariableBag.ERROR);

                                        }

                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                } else {
                    et_DATE.requestFocus();
                    Tools.toast(KhataBookDetailActivity.this, "" + preferenceManager.getJSONKeyStringObject("enter_valid_amount"), VariableBag.ERROR);

                }
            } else {
                et_DATE.requestFocus();
                Tools.toast(KhataBookDetailActivity.this, "" + preferenceManager.getJSONKeyStringObject("enter_valid_amount"), VariableBag.ERROR);

            }
        });
        // Shows the dialog only when it is not already showing.
        if (!dialog.isShowing())
            dialog.show();
    }

    // Bound to the linearAcceptPayment view: opens the amount dialog labelled "accept_payment" and
    // posts a transaction of type "1" with the queued bill images.
    @SuppressLint({})
    @OnClick(R.id.linearAcceptPayment)
    public void linearGiveCredit() {
        final Dialog dialog = new Dialog(KhataBookDetailActivity.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        Objects.requireNonNull(dialog.getWindow()).setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.setContentView(R.layout.dialog_add_customer_credit);
        Button btn_ancel = dialog.findViewById(R.id.btn_cemergency_ancel);
        // The amount field, as in the other transaction dialog.
        EditText et_DATE = dialog.findViewById(R.id.et_address);
        Button btn_add = dialog.findViewById(R.id.btn_emergency_add);
        EditText et_NAME = dialog.findViewById(R.id.et_name);
        EditText et_REMARK = dialog.findViewById(R.id.et_remark);
        TextInputLayout TilAmount = dialog.findViewById(R.id.TilAmount);
        TextInputLayout TilRemark = dialog.findViewById(R.id.TilRemark);
        // Reassigned here, as in the other dialog, so image picks land in this dialog's grid.
        recy_bill_image = dialog.findViewById(R.id.recy_bill_image);
        lin_camera = dialog.findViewById(R.id.lin_camera);
        et_DATE.setLongClickable(false);
        TilAmount.setHint(preferenceManager.getJSONKeyStringObject("amount_khatabook") + "*");
        TilRemark.setHint(preferenceManager.getJSONKeyStringObject("remark"));
        btn_ancel.setHint(preferenceManager.getJSONKeyStringObject("cancel"));
        // Same single-dot restriction as in the other transaction dialog.
        et_DATE.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                if (charSequence.toString().contains(".")) {
                    et_DATE.setKeyListener(DigitsKeyListener.getInstance("0123456789"));
                } else {
                    et_DATE.setKeyListener(DigitsKeyListener.getInstance("0123456789."));
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        et_NAME.setText(customer.getCustomerName());
        // The name is prefilled and kept from opening the keyboard, as in the other dialog.
        et_NAME.setInputType(InputType.TYPE_NULL);
        btn_add.setText(preferenceManager.getJSONKeyStringObject("accept_payment"));
        // Discards queued images on cancel so they are not sent with a later transaction.
        btn_ancel.setOnClickListener(view -> {
            filePathstemp.clear();
            Tools.hideSoftKeyboard(this, dialog.getCurrentFocus());
            dialog.dismiss();
        });
        lin_camera.setOnClickListener(view -> onGiveCreditImageClick(view));


        // Same amount checks as the other dialog: non-empty, not a lone dot, above zero, and an
        // empty getOnlyStrings result.
        btn_add.setOnClickListener(view -> {
            if (Tools.getOnlyStrings(et_DATE.getText().toString()) != null && Tools.getOnlyStrings(et_DATE.getText().toString()).length() < 1) {
                if (et_DATE.getText().toString().length() > 0 && !et_DATE.getText().toString().equalsIgnoreCase(".") && Float.parseFloat(et_DATE.getText().toString()) > 0) {
                    RequestBody method = RequestBody.create("addTransaction", MediaType.get("multipart/form-data"));
                    RequestBody SOCITY_ID = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("multipart/form-data"));
                    RequestBody REGISTERED_USER_ID = RequestBody.create(preferenceManager.getRegisteredUserId(), MediaType.get("multipart/form-data"));
                    RequestBody UNIT_ID = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("multipart/form-data"));
                    RequestBody AMOUNT = RequestBody.create(et_DATE.getText().toString(), MediaType.get("multipart/form-data"));
                    RequestBody FINBOOK_CUSTOMER_ID = RequestBody.create(customer.getFinbookCustomerId(), MediaType.get("multipart/form-data"));
                    // Posts type "1"; the rest of the request matches the other dialog.
                    RequestBody TRASANCTION_TYPE = RequestBody.create("1", MediaType.get("multipart/form-data"));
                    RequestBody REMARK = RequestBody.create(et_REMARK.getText().toString(), MediaType.get("multipart/form-data"));
                    RequestBody LANGUAGE_ID = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("multipart/form-data"));
                    tools.showLoading();
                    List<MultipartBody.Part> allImages = new ArrayList<>();
                    for (int i = 0; i < filePathstemp.size(); i++) {
                        MultipartBody.Part part = prepareFilePart("bill_photo[" + i + "]", filePathstemp.get(i).getUrl());
                        allImages.add(part);
                    }

                    call.addCustomerTransaction(method, SOCITY_ID, REGISTERED_USER_ID, UNIT_ID, FINBOOK_CUSTOMER_ID, AMOUNT, TRASANCTION_TYPE, REMARK, allImages, LANGUAGE_ID).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new rx.Subscriber<String>() {
                                @Override
                                public void onCompleted() {
                                }

                                // On failure the dialog and images stay; only the loader stops.
                                @Override
                                public void onError(Throwable throwable) {
                                    tools.stopLoading();
                                    Log.d("retrofitCall", "onError: " + throwable);
                                }

                                public void onNext(String stringResponse) {
                                    try {
                                        Gson gson = new Gson();
                                        CommonResponse commonResponse = gson.fromJson(GzipUtils.decrypt(stringResponse), CommonResponse.class);
                                        tools.stopLoading();
                                        if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                            // Cleared on success, as in the credit dialog.
                                            filePathstemp.clear();
                                            Tools.toast(KhataBookDetailActivity.this, "" + commonResponse.getMessage(), VariableBag.SUCCESS);
                                            dialog.dismiss();
                                            // Reloads the list after the dialog closes.
                                            initCode();
                                        } else {
                                            Tools.toast(KhataBookDetailActivity.this, "" + commonResponse.getMessage(), VariableBag.ERROR);

                                        }

                                    } catch (Exception e) {
                                        throw new RuntimeException(e);
                                    }
                                }
                            });
                } else {
                    et_DATE.requestFocus();
                    Tools.toast(KhataBookDetailActivity.this, "" + preferenceManager.getJSONKeyStringObject("enter_valid_amount"), VariableBag.ERROR);
                }
            } else {
                et_DATE.requestFocus();
                Tools.toast(KhataBookDetailActivity.this, "" + preferenceManager.getJSONKeyStringObject("enter_valid_amount"), VariableBag.ERROR);
            }
        });
        if (!dialog.isShowing())
            dialog.show();
    }

    // Binds views, builds the service and helpers, reads the customer, starts the first fetch and
    // registers the three result launchers.
    @SuppressLint({})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_detail_khata_book);
        // Fields annotated with BindView and methods annotated with OnClick are wired here, so
        // layout views are usable only after this call.
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferenceManager = new PreferenceManager(this);
        setData();
        tools = new Tools(KhataBookDetailActivity.this);
        // The service is configured from stored settings: base URL, API key, user id and a
        // password that Tools.getCurrentPassword derives from the society id, user id and stored
        // mobile.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        isNewIntent = true;
        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());
        // Starts in a loading state: content hidden and the progress layout shown until initCode's
        // reply switches them.
        rel_nodata.setVisibility(GONE);
        recykhataBook.setVisibility(GONE);
        rel_LayBottom.setVisibility(GONE);
        rel_option.setVisibility(GONE);
        lin_due.setVisibility(GONE);
        lin_ps_load.setVisibility(VISIBLE);
        Bundle bundle = getIntent().getExtras();
        // Without extras the customer is never read and the first fetch does not start.
        if (bundle != null) {
            // From API 33 the typed getSerializable overload is used; older versions use the
            // untyped call and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                customer = (KhataCustomerListResponse.Customer) bundle.getSerializable("customer", KhataCustomerListResponse.Customer.class);
            } else {
                customer = (KhataCustomerListResponse.Customer) bundle.getSerializable("customer");
            }

            tv_title.setText(customer.getCustomerName());
            recykhataBook.setLayoutManager(new LinearLayoutManager(this));
            recykhataBook.setHasFixedSize(true);
            // A pull runs initCode and shows the spinner; the spinner is cleared by timer, not by
            // the fetch.
            swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    initCode();
                    swipe.setRefreshing(true);
                    // After 2500 ms onStopRefreshing hides the spinner even if the request is
                    // still pending.
                    new Handler(Looper.getMainLooper()).postDelayed(KhataBookDetailActivity.this::onStopRefreshing, 2500);
                }
            });
            initCode();
            // Shows the due date carried by the intent until initCode's reply replaces it; the
            // same more-than-two-characters rule applies.
            if (customer.getDue_date() != null && customer.getDue_date().length() > 2) {
                tv_due_date.setText(preferenceManager.getJSONKeyStringObject("due_date") + " : " + customer.getDue_date());
            } else {
                tv_due_date.setText(preferenceManager.getJSONKeyStringObject("set_due_date"));

            }
        }
        // OnSingleClickListener is used on both edit and delete to guard against repeated taps.
        iv_edit.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                editCustomerProfile();
            }
        });
        iv_delete.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                deleteCustomerProfile();
            }
        });
        // Handles the contact picker result by filling the edit dialog's name and number fields.
        waitResultForContact = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            // Here, no request code
                            Intent data = result.getData();
                            if (data != null) {
                                Uri uri = data.getData();
                                // Reads the picked contact's row to get its display name, id and
                                // phone flag.
                                Cursor cursor = getContentResolver().query(uri, null, null, null, null);
                                if (cursor.moveToFirst()) {
                                    String name = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));
                                    Cursor phones;
                                    String contactId =
                                            cursor.getString(cursor.getColumnIndexOrThrow(ContactsContract.Contacts._ID));
                                    // The provider reports the phone flag as a string, compared
                                    // case-insensitively with "1".
                                    String hasPhone = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.HAS_PHONE_NUMBER));
                                    // The number is looked up only when the contact reports a
                                    // phone. Otherwise no number is filled in.
                                    ContactNumber = null;
                                    if (hasPhone.equalsIgnoreCase("1")) {
                                        // Looks up phone rows for this contact id; only the first
                                        // row's number is used.
                                        phones = getContentResolver().query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, null,
                                                ContactsContract.CommonDataKinds.Phone.CONTACT_ID + " = " + contactId, null, null);
                                        if (phones.moveToFirst()) {
                                            // "data1" is the column that holds the phone number in
                                            // phone rows.
                                            ContactNumber = phones.getString(phones.getColumnIndex("data1"));
                                        }
                                        phones.close();
                                    }

                                    // A name that is exactly one ASCII letter is kept as is; any
                                    // other name has its digits removed, so "Shop 24" becomes
                                    // "Shop ".
                                    if (name.matches("[a-zA-Z]")) {
                                        et_emergency_name.setText(name);
                                    } else {
                                        et_emergency_name.setText(name.replaceAll("\\d", ""));
                                    }

                                    if (ContactNumber != null) {
                                        // Only digits are kept from the picked number before it is
                                        // trimmed and placed in the number field.
                                        ContactNumber = Tools.getOnlyDigits(ContactNumber);
                                        et_number.setText(ContactNumber.trim());
                                    }
                                }
                                // The contact cursor is closed here; the phone cursor is closed
                                // right after it is read.
                                cursor.close();
                            }
                        }
                    }

                });
        // Adds returned image paths to the shared queue, up to four, and redraws the current
        // dialog's bill grid.
        waitResultForPhoto = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        int resultCode = result.getResultCode();
                        Intent data = result.getData();
                        if (resultCode == RESULT_OK && data != null) {
                            // With four already queued nothing is added and the limit toast shows.
                            if (filePathstemp.size() < 4) {
                                // The returned "listPic" list is copied before it is iterated.
                                List<String> arrPath = new ArrayList<>(data.getStringArrayListExtra("listPic"));
                                // Adds paths until the queue reaches four: with two queued and
                                // three returned, two are added and the toast shows on the third.
                                for (int i = 0; i < arrPath.size() && i < 4; i++) {
                                    if (filePathstemp.size() < 4) {
                                        filePathstemp.add(new UpdateImageHelper(arrPath.get(i), true));
                                    } else {
                                        Tools.toast(KhataBookDetailActivity.this, preferenceManager.getJSONKeyStringObject("only_upload_4_images"), VariableBag.ERROR);
                                        break;
                                    }
                                }
                                // Queued images are laid out in three vertical columns.
                                StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL);
                                recy_bill_image.setLayoutManager(staggeredGridLayoutManager);
                                recy_bill_image.setHasFixedSize(true);
                                recy_bill_image.setVisibility(VISIBLE);
                                // Hides the camera tile once the queue holds four images.
                                addMoreImage();
                                // The adapter works on filePathstemp itself, so removals below
                                // change the list it shows.
                                AddTransectionImageAdapter galleryAdapter = new AddTransectionImageAdapter(KhataBookDetailActivity.this, filePathstemp, true);
                                galleryAdapter.setUpInterFace(new AddTransectionImageAdapter.Clickdelete() {
                                    @SuppressLint({})
                                    @Override
                                    public void click(String ids, int pos, boolean b) {
                                        // Removes by position, then redraws; an empty queue hides
                                        // the grid and shows the camera tile again.
                                        filePathstemp.remove(pos);
                                        galleryAdapter.notifyDataSetChanged();
                                        if (filePathstemp.size() < 1) {
                                            recy_bill_image.setVisibility(GONE);
                                            lin_camera.setVisibility(VISIBLE);
                                        }
                                        addMoreImage();
                                    }

                                    @Override
                                    public void clickImage(String img, int position, boolean b) {
                                        // Tapping a queued image opens it in a preview dialog.
                                        ImageViewFragment newFragment = new ImageViewFragment(img, false);
                                        newFragment.show(getSupportFragmentManager(), "dialogPop");
                                    }
                                });


                                recy_bill_image.setAdapter(galleryAdapter);
                            } else {
                                Tools.toast(KhataBookDetailActivity.this, preferenceManager.getJSONKeyStringObject("only_upload_4_images"), VariableBag.ERROR);
                            }
                        }

                    }

                });
        // Reloads the list only when the details screen returns OK with a data intent; any other
        // return leaves the screen as it is.
        waitResultForBack = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        if (result.getResultCode() == Activity.RESULT_OK) {
                            Intent data = result.getData();
                            if (data != null) {
                                initCode();
                            }
                        }
                    }
                });
    }

    // The toolbar Up arrow hides the keyboard and finishes; super is still called for every item.
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    // Resets the flag on each resume, as onCreate does.
    @Override
    public void onResume() {
        super.onResume();
        isNewIntent = true;
    }

    // Opens the dialer with the customer's stored mobile number.
    @OnClick(R.id.relaCall)
    public void relaCall() {
        Tools.callDialer(this, customer.getCustomerMobile());
    }

    // Opens the reminder dialog only when money is due and the stored balance parses above zero;
    // otherwise it shows "no_due_amount".
    @OnClick(R.id.relaMessage)
    public void relaMessage() {
        // Commas are stripped before parsing: "1,250.00" becomes 1250.0, so the reminder opens.
        if (isDue && getDueAmount != null && Float.parseFloat(getDueAmount.replace(",", "")) > 0) {
            new PaymentReminderDialogFragment(customer, getDueAmount, sendReminderMsg, true).show(getSupportFragmentManager(), "Dialog");
        } else {
            Tools.toast(this, preferenceManager.getJSONKeyStringObject("no_due_amount"), VariableBag.ERROR);

        }
    }

    // Converts a "yyyy-MM-dd" date to "dd MMM yyyy", stores it on the customer and shows it in the
    // due-date label.
    @SuppressLint({})
    public void setDateText(String date) {
        SimpleDateFormat outputFormat = new SimpleDateFormat("dd MMM yyyy");
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MM-dd");
        // When parsing fails or returns null the stored date becomes a single space, which the
        // more-than-two-characters check treats as no due date.
        String outputText = " ";
        try {
            java.util.Date inputDate = inputFormat.parse(date);
            if (inputDate != null) {
                outputText = outputFormat.format(inputDate);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Storing the display form lets the picker's reformatting in initCode reopen on this date.
        customer.setDue_date(outputText);
        tv_due_date.setText(preferenceManager.getJSONKeyStringObject("due_date") + " : " + customer.getDue_date());

    }

    // Unlike relaMessage, this opens the reminder dialog without checking isDue or the balance,
    // and passes false as the last argument.
    @OnClick(R.id.tv_request_payment)
    public void tv_request_payment() {

        new PaymentReminderDialogFragment(customer, getDueAmount, sendReminderMsg, false).show(getSupportFragmentManager(), "Dialog");
    }
}
