package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.util.Log;
import androidx.appcompat.app.AppCompatActivity;
import com.google.gson.Gson;
import com.daldalix.interfaces.DialogAlertListner;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.PaymentGatewayResponse;
import com.daldalix.networkResponce.WebrequestResponce;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Activity that forwards a finished gateway payment to the matching server endpoint. After the
 * user accepts the success dialog, it finishes with RESULT_OK.
 */
@SuppressLint("")
public class PaymentFetchDataActivity extends AppCompatActivity {
    /**
     * preferenceManager, call and tools are used without null checks in transactionDetail, so they
     * must be assigned before it is called.
     */
    PreferenceManager preferenceManager;

    RestCall call;
    Tools tools;


    /**
     * Read only by the package plan and buy-sell branches, to pick the amount and charges. It must
     * be set before transactionDetail reaches those branches.
     */
    public PaymentGatewayResponse.PaymentsGateway payCurrentGateway;

    /**
     * Must be non-null and carry a non-null payment type before transactionDetail runs, because
     * every branch test dereferences it.
     */
    public PaymentPayload paymentPayload;

    /**
     * Reports a gateway result to the server endpoint that matches the payload's payment type.
     * status decides the numeric payment_status and is also forwarded as-is in several branches;
     * isSuccess is not read here. Branches are tested in order, the first match wins, and any
     * unmatched type goes to the generic payUpdate call. Each branch shows the loader, posts in
     * the background and hides the loader when the server answers or fails.
     */
    final void transactionDetail(String transactionId, String paymentHashCode, boolean isSuccess, String status) {

        String kyc_mobile = preferenceManager.getKeyValueString("mobile");
        String kyc_name = preferenceManager.getKeyValueString("firstName");
        String kyc_email = preferenceManager.getKeyValueString("email");
        // Only a case-insensitive "success" maps to "1". Any other status, such as "failure" or
        // "SUCCESSFUL", stays "2". A null status throws here, before any request is sent.
        String payment_status = "2";
        if (status.equalsIgnoreCase("success")) {
            payment_status = "1";
        }
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            tools.showLoading();
            // The amount depends on the wallet flag. When isUseWalletBalance() is true, the
            // gateway's wallet-adjusted amount is sent; otherwise its plain transaction amount is
            // sent. The status slot holds the fixed literal "intiate" rather than status.
            call.payPacakgeUpdate("payPacakgeUpdate", paymentPayload.getTransectionId(), payment_status, paymentPayload.getPayment_getway_master_id(), paymentPayload.getUpi_id(), paymentPayload.getMerchant_id(),
                    paymentPayload.getMerchant_key(), paymentPayload.getSalt_key(), preferenceManager.getKeyValueString(VariableBag.MEMBERSHIP_JOINING_DATE), preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(),
                    paymentPayload.getPaymentTypeFor(), transactionId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", "intiate", "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(), paymentPayload.getPacakgeAmount(), paymentPayload.getTransaction_charges(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(),
                    paymentHashCode)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        // Left empty because the loader is hidden in onNext or onError.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // observeOn(Schedulers.newThread()) delivers callbacks on a worker
                            // thread, not the main thread. That is why the loader and dialog work
                            // in every callback is posted through runOnUiThread.
                            runOnUiThread(() -> {

                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                                // Only this branch logs the error. The others just show it in an
                                // alert.
                                Log.e("msg===",""+e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            // The endpoint's result is handled as a raw JSON string. The cast runs
                            // before the try, so a non-String item is not caught by the catch
                            // below.
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    // Gson returns null for a null message, so the isError() call
                                    // below then throws and lands in the catch, which shows that
                                    // exception's message. Malformed JSON also lands in the catch.
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                       // The activity closes only when the user accepts this
                                       // dialog. decline is empty, so declining leaves the screen
                                       // open with no result set.
                                       tools.showAlertDick(webrequestResponce.getMessage(), "Successfully Paid", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                // This branch returns only transactionId to the
                                                // caller.
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {
            tools.showLoading();
            // Every text field is sent as its own text/plain multipart body. RequestBody.create
            // does not accept a null String, so a null from any preference or payload getter used
            // directly here throws before the request is built. The fields prefixed with "" + turn
            // null into the text "null" instead.
            RequestBody post = RequestBody.create("payPacakgeregistrationUpdate", MediaType.get("text/plain"));
            RequestBody societyId = RequestBody.create(preferenceManager.getSocietyId(), MediaType.get("text/plain"));
            RequestBody blockId = RequestBody.create(preferenceManager.getBlockId(), MediaType.get("text/plain"));
            RequestBody floorId = RequestBody.create(preferenceManager.getFloorId(), MediaType.get("text/plain"));
            RequestBody unitId = RequestBody.create(preferenceManager.getUnitId(), MediaType.get("text/plain"));
            RequestBody firstname = RequestBody.create(preferenceManager.getKeyValueString("firstName"), MediaType.get("text/plain"));
            RequestBody middleName = RequestBody.create(preferenceManager.getKeyValueString("middleName"), MediaType.get("text/plain"));
            RequestBody companyName = RequestBody.create(preferenceManager.getKeyValueString("companyName"), MediaType.get("text/plain"));
            RequestBody lastName = RequestBody.create(preferenceManager.getKeyValueString("lastName"), MediaType.get("text/plain"));
            RequestBody fullName = RequestBody.create(preferenceManager.getKeyValueString("fullName"), MediaType.get("text/plain"));
            RequestBody mobileNo = RequestBody.create(preferenceManager.getKeyValueString("mobile"), MediaType.get("text/plain"));
            RequestBody email = RequestBody.create(preferenceManager.getKeyValueString("email"), MediaType.get("text/plain"));
            RequestBody profilePic = RequestBody.create(preferenceManager.getKeyValueString("user_profile_pic"), MediaType.get("text/plain"));
            RequestBody isLogin = RequestBody.create("0", MediaType.get("text/plain"));
            RequestBody deviceToken = RequestBody.create(preferenceManager.getKeyValueString("token"), MediaType.get("text/plain"));
            RequestBody deviceType = RequestBody.create("android", MediaType.get("text/plain"));
            RequestBody genderType = RequestBody.create(preferenceManager.getKeyValueString("gendr"), MediaType.get("text/plain"));
            RequestBody cc = RequestBody.create(preferenceManager.getKeyValueString("CCD"), MediaType.get("text/plain"));
            RequestBody companyNumber = RequestBody.create(preferenceManager.getKeyValueString("company_number"), MediaType.get("text/plain"));
            RequestBody languageId = RequestBody.create(preferenceManager.getLanguageId(), MediaType.get("text/plain"));

            RequestBody society_address = RequestBody.create(preferenceManager.getKeyValueString("society_address"), MediaType.get("text/plain"));
            RequestBody paymentFor = RequestBody.create(paymentPayload.getPaymentFor(), MediaType.get("text/plain"));
            RequestBody paymentForName = RequestBody.create(paymentPayload.getPaymentForName(), MediaType.get("text/plain"));
            RequestBody txtId = RequestBody.create(transactionId, MediaType.get("text/plain"));
            RequestBody payment_GatewayName = RequestBody.create(transactionId, MediaType.get("text/plain"));
            RequestBody paymentDesc = RequestBody.create(paymentPayload.getPaymentDesc(), MediaType.get("text/plain"));
            RequestBody bankName = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody bankAccountNo = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody chequeNno = RequestBody.create(status, MediaType.get("text/plain"));
            RequestBody chequeFrom = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody paymentStatus = RequestBody.create(status, MediaType.get("text/plain"));
            RequestBody responce = RequestBody.create("", MediaType.get("text/plain"));
            RequestBody paymentDiscount = RequestBody.create(paymentPayload.getPaymentDiscount(), MediaType.get("text/plain"));
            RequestBody transectionId = RequestBody.create(paymentPayload.getPaymentTransactionsAmount(), MediaType.get("text/plain"));
            RequestBody packageId = RequestBody.create(paymentPayload.getPacakgeId(), MediaType.get("text/plain"));
            RequestBody paymentBalanceSheetId = RequestBody.create(paymentPayload.getPaymentBalanceSheetId(), MediaType.get("text/plain"));
            RequestBody trasitionChares = RequestBody.create(paymentHashCode, MediaType.get("text/plain"));

            // The list is created first inside the try, so parts is never null when passed on. If
            // building a later part throws, the parts added so far are still sent.
            List<MultipartBody.Part> parts = null;
            try {
                parts = new ArrayList<>();
                // A part stored in VariableBag.partsFilePick takes priority. When it is present,
                // it is the only file sent and fileDocAgreePath is not read.
                MultipartBody.Part filePart = VariableBag.partsFilePick;
                if (filePart == null) {
                    for (int i = 0; i < paymentPayload.fileDocAgreePath.size(); i++) {
                        // Parts are named by index, so three paths give joining_doc[0],
                        // joining_doc[1] and joining_doc[2]. An empty path list sends no file
                        // parts.
                        parts.add(prepareFilePart("joining_doc[" + i + "]", paymentPayload.fileDocAgreePath.get(i)));
                    }
                } else {
                    parts.add(filePart);
                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }

            RequestBody joiingDate = RequestBody.create(paymentPayload.getJoiingDate(), MediaType.get("text/plain"));
            RequestBody advocate_code = RequestBody.create(paymentPayload.getAdvocate_code(), MediaType.get("text/plain"));
            RequestBody sanad_date = RequestBody.create(paymentPayload.getSanad_date(), MediaType.get("text/plain"));
            RequestBody transiction_id = RequestBody.create(paymentPayload.getTransectionId(), MediaType.get("text/plain"));
            // Two status fields go out. payment_status_body carries the derived "1" or "2", while
            // paymentStatus, built above, carries the gateway status text unchanged.
            RequestBody payment_status_body = RequestBody.create(payment_status, MediaType.get("text/plain"));
            RequestBody pay_getway_master_id = RequestBody.create(paymentPayload.getPayment_getway_master_id(), MediaType.get("text/plain"));
            RequestBody merchant_id = RequestBody.create(paymentPayload.getMerchant_id(), MediaType.get("text/plain"));
            RequestBody merchant_key = RequestBody.create(paymentPayload.getMerchant_key(), MediaType.get("text/plain"));
            // Because of the "" + prefix, a null salt key becomes the four-character text "null"
            // instead of throwing.
            RequestBody salt_key = RequestBody.create("" + paymentPayload.getSalt_key(), MediaType.get("text/plain"));
            RequestBody upi_id = RequestBody.create("" + paymentPayload.getUpi_id(), MediaType.get("text/plain"));

            RequestBody refer_type = RequestBody.create("" + paymentPayload.getRefer_type(), MediaType.get("text/plain"));
            RequestBody refer_type_id = RequestBody.create("" + paymentPayload.getRefer_type_id(), MediaType.get("text/plain"));
            RequestBody refer_type_other = RequestBody.create("" + paymentPayload.getRefer_type_other(), MediaType.get("text/plain"));
            RequestBody refer_user_id = RequestBody.create("" + paymentPayload.getRefer_user_id(), MediaType.get("text/plain"));
            RequestBody pincode = RequestBody.create("" + paymentPayload.getPincode(), MediaType.get("text/plain"));

            RequestBody old_member = RequestBody.create(paymentPayload.getOld_member(), MediaType.get("text/plain"));
            RequestBody old_membership_number = RequestBody.create(paymentPayload.getOld_membership_number(), MediaType.get("text/plain"));

            // Argument order must match payPacakgeregistrationUpdate's parameters exactly. Every
            // argument is a RequestBody or the part list, so two swapped fields still compile.
            call.payPacakgeregistrationUpdate(post, pay_getway_master_id, upi_id, merchant_id, merchant_key, salt_key, transiction_id, payment_status_body,
                    society_address, blockId, floorId, societyId, unitId, companyName, firstname, middleName, lastName, fullName, mobileNo, email, profilePic,
                    isLogin, deviceToken, deviceType, genderType, cc, companyNumber, paymentFor, paymentForName, txtId, payment_GatewayName, paymentDesc, bankName, bankAccountNo, chequeNno, chequeFrom, paymentStatus, responce, paymentDiscount,
                    transectionId, packageId, paymentBalanceSheetId, trasitionChares, parts, joiingDate, advocate_code, sanad_date, refer_type,refer_type_id, refer_type_other, refer_user_id, pincode, old_member, old_membership_number)

                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                // On success this branch sets RESULT_OK with no
                                                // extras.
                                                setResult(Activity.RESULT_OK, new Intent());
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });
                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            tools.showLoading();
            // This uses the same endpoint as the BUY_SELL_PRIORITY branch. The only argument that
            // differs between the two calls is the literal "4" here versus "5" there. Amount and
            // charges both follow the wallet flag, and the wallet amount used is sent only when
            // the flag is on; otherwise "0" is sent.
            call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "4", transactionId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(),
                    paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(),
                    paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), paymentHashCode,
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(),
                    paymentPayload.getPaymentDiscountAmount(),paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                // Both transactionId and the raw status text are
                                                // returned to the caller.
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });

        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            tools.showLoading();
            // This is identical to the BUY_SELL_PLAN call except for "5" in place of "4".
            call.UpdateBuySellPlan("UpdateBuySellPlan", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(), preferenceManager.getBlockId(), preferenceManager.getFloorId(), preferenceManager.getUnitId(), preferenceManager.getRegisteredUserId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "5", transactionId, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "", paymentPayload.getPaymentDiscount(), paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionAmountUsingWallet() : payCurrentGateway.getTransactionAmount(),
                    paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(), paymentPayload.getPaymentBillId(),
                    paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(),
                    paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(), paymentHashCode,
                    paymentPayload.isUseWalletBalance() ? payCurrentGateway.getTransactionChargesUsingWallet() : payCurrentGateway.getTransactionCharges(),
                    paymentPayload.getPaymentDiscountAmount(),paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            tools.showLoading();
            // The wallet flag and wallet amount are always sent as false and "0" here, yet the
            // wallet amount used still follows isUseWalletBalance(). The amount and charges come
            // from the payload, not from payCurrentGateway.
            call.UpdatePayPenalty("UpdatePayPenalty", paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), "6", transactionId,
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPenaltyId(), paymentHashCode, paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    preferenceManager.getBlockUnitName())
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });

        }
        //===================BUY PROPERTY=================
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_PROPERTY_PLAN)) {
            tools.showLoading();

            // Passes the BUY_PROPERTY_PLAN constant itself in the type slot where the penalty call
            // passes "6". It also sends the merchant id, merchant key, salt key and gateway master
            // id.
            call.UpdatePayPropertyPlan("UpdatePayPropertyPlan", paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), VariableBag.BUY_PROPERTY_PLAN, transactionId,
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "",
                    "", "", "", "", status, "", paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentBalanceSheetId(), paymentPayload.getPenaltyId(), paymentHashCode, paymentPayload.getTransaction_charges(),
                    paymentPayload.getPaymentDiscountAmount(), false, "0", paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),
                    preferenceManager.getKeyValueString(VariableBag.USER_ROLE), preferenceManager.getBlockUnitName(),paymentPayload.getMerchant_id()
                    ,paymentPayload.getMerchant_key(),paymentPayload.getSalt_key(),paymentPayload.getPayment_getway_master_id())
            .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }

                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });

        } else {
            tools.showLoading();
            // Fallback for every other payment type. The payload's own payment type is forwarded
            // unchanged, and the amount and charges come from the payload rather than from
            // payCurrentGateway.
            call.payUpdate("payUpdate", paymentPayload.getPayment_getway_master_id(), paymentPayload.getTransectionId(), payment_status, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(),
                    preferenceManager.getUnitId(), paymentPayload.getPaymentFor(), paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), transactionId,
                    paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"), preferenceManager.getKeyValueString("mobile"), preferenceManager.getKeyValueString("email"), "", "", "", "", "", status, "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(), paymentPayload.getPaymentReceivedBillId(), paymentPayload.getPaymentReceivedMaintenanceId(), paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(),
                    paymentPayload.getFacilityType(), paymentPayload.getPerson(), paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(), paymentPayload.getEventDayId(), paymentPayload.getEventId(),
                    paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getBookingSelectedIds(), paymentPayload.getMaintenanceAmount(), paymentPayload.getCustomAmount(),
                    paymentHashCode, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),paymentPayload.isUseWalletBalance(),paymentPayload.getWalletAmount(),
                    paymentPayload.isUseWalletBalance() ? paymentPayload.getWalletAmountUsed() : "0" ,preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE))
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.newThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            runOnUiThread(() -> {
                                tools.hideLoading();
                                tools.showAlertDick(e.getMessage());
                            });
                        }


                        @Override
                        public void onNext(Object o) {
                            String msg = (String) o;
                            runOnUiThread(() -> {
                                try {
                                    Gson gson = new Gson();
                                    WebrequestResponce webrequestResponce = gson.fromJson(msg, WebrequestResponce.class);
                                    if (webrequestResponce.isError()) {
                                        tools.showAlertDick(webrequestResponce.getMessage());
                                    } else {
                                        tools.showAlertDick(webrequestResponce.getMessage(),"Successfully Paid!", new DialogAlertListner() {
                                            @Override
                                            public void accept() {
                                                tools.hideDialog();
                                                setResult(Activity.RESULT_OK, new Intent().putExtra("transactionId", transactionId).putExtra("status", status));
                                                PaymentFetchDataActivity.this.finish();

                                            }

                                            @Override
                                            public void decline() {

                                            }
                                        });
                                    }
                                } catch (Exception e) {
                                    tools.showAlertDick(e.getMessage());
                                }
                            });

                        }
                    });
        }
    }

}
