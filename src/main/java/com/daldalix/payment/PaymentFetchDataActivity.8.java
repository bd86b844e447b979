package com.daldalix.payment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.app.AppCompatActivity;
import com.daldalix.network.RestCall;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.razorPay.InitiatePropertyPlanTransaction;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;
import java.util.ArrayList;
import okhttp3.MultipartBody;

/**
 * Starts the server-side payment record for the payload's payment type. Once the server accepts
 * it, the user is handed to the chosen UPI app through waitResultForUPI.
 */
@SuppressLint({"Custom_Drawable_Not_Working"})
public class PaymentFetchDataActivity extends AppCompatActivity {

    RestCall call;
    // Order id sent with every initiation request. It stays empty unless it is set before
    // callInitiate runs.
    String ord_id = "";
    public PaymentPayload paymentPayload;
    PreferenceManager preferenceManager;
    // Must be assigned before any initiation succeeds, because every success path launches the UPI
    // app through it and the result arrives there.
    ActivityResultLauncher<Intent> waitResultForUPI;
    // Not read in callInitiate. Every callback gets its own response parameter, which shadows this
    // field.
    CommonResponse commonResponse = null;
    // Chooses the initiation request by paymentTypeFor, compared ignoring case. The first matching
    // branch wins, and any type not listed falls through to InitiateTransaction. payMethod goes to
    // every request. callBackUrl and packageName are used only after a successful reply, to build
    // the UPI intent.
    private void callInitiate(String payMethod, String callBackUrl, String packageName) {
        if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN)) {
            IntiateRenewPacakage intiateRenewPacakage = new IntiateRenewPacakage(new IntiateRenewPacakage.RenewPacakageResponseCheck() {
                @Override
                public void response(CommonResponse commonResponse, boolean responseSend) {

                    // The reply may arrive off the main thread. Showing a dialog or launching an
                    // activity needs the UI thread, so all reply handling is posted here.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Only a status equal to SUCCESS_CODE, ignoring case, opens the UPI
                            // app. Any other reply goes to the alert dialog.
                            if (commonResponse!=null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                // The transaction id is stored on the payload before the UPI app
                                // opens, so it is already set when the result comes back to
                                // waitResultForUPI.
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                // Restricting the intent to packageName sends the payment URI only
                                // to that app, not to whatever else can view it.
                                upiPayIntent.setPackage(packageName);
                                waitResultForUPI.launch(upiPayIntent);
                            }else {
                                // A failed initiation keeps the user on this screen. The dialog
                                // cannot be closed by back or by tapping outside, only by its
                                // button.
                                AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponse.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            // Left empty: the button only closes the dialog, and
                                            // no retry is started.
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {


                                            }
                                        }).create();
                                failDialog.show();
                            }
                        }
                    });
                }
            }, paymentPayload, payMethod, this, call, ord_id);
            intiateRenewPacakage.execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PACAKGE_REGISTARTION)) {

            // Both part lists are filled before the request is built. A failure inside either try
            // is only logged, and the request is still sent with whatever parts were added up to
            // that point.
            ArrayList<MultipartBody.Part> fileDocumentAgreePartRegistration=null;
            ArrayList<MultipartBody.Part> fileDocumentProfessionalPartRegistration=null;
            MultipartBody.Part filePartRegistration = null;;
            MultipartBody.Part filePartRegistrationProfessional = null;;
            try {
                fileDocumentAgreePartRegistration = new ArrayList<>();
                // A part already picked in VariableBag.partsFilePick takes priority and is sent
                // alone. The stored paths are used only when it is null.
                filePartRegistration = VariableBag.partsFilePick;

                if (filePartRegistration == null) {                  // No picked part: build parts from the stored file paths

                    for (int rr = 0; rr < paymentPayload.fileDocAgreePath.size(); rr++) {
                        // Each stored path becomes one indexed form field; for example, two paths
                        // give joining_doc[0] and joining_doc[1].
                        filePartRegistration = prepareFilePart("joining_doc[" + rr + "]", paymentPayload.fileDocAgreePath.get(rr));
                        fileDocumentAgreePartRegistration.add(filePartRegistration);
                    }
                } else {
                    fileDocumentAgreePartRegistration.add(filePartRegistration);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            try {
                fileDocumentProfessionalPartRegistration = new ArrayList<>();
                // Same rule for the professional document: VariableBag.partFilePick, when set, is
                // sent alone.
                filePartRegistrationProfessional = VariableBag.partFilePick;

                if (filePartRegistrationProfessional == null) {                  // No picked part: build parts from the stored file paths

                    // These paths come from fileDocumentAgreePath, a different list from the
                    // fileDocAgreePath read above. Fields are named professional_type_document[0],
                    // professional_type_document[1] and so on.
                    for (int rr = 0; rr < paymentPayload.fileDocumentAgreePath.size(); rr++) {
                        filePartRegistrationProfessional = prepareFilePart("professional_type_document[" + rr + "]", paymentPayload.fileDocumentAgreePath.get(rr));
                        fileDocumentProfessionalPartRegistration.add(filePartRegistrationProfessional);
                    }
                }
                else {
                    fileDocumentProfessionalPartRegistration.add(filePartRegistrationProfessional);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Unlike the package plan branch, this request gets the application context rather
            // than the activity. The reply is handled the same way: store the transaction id and
            // open the UPI app on success, otherwise show the message.
            IntiateRegitration intiateRegitration = new IntiateRegitration(call, getApplicationContext(), paymentPayload, payMethod, fileDocumentAgreePartRegistration, fileDocumentProfessionalPartRegistration, new IntiateRegitration.RegistrationResponseCheck() {
                @Override
                public void response(CommonResponse commonResponse, boolean b) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (commonResponse != null && commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                upiPayIntent.setPackage(packageName);
                                waitResultForUPI.launch(upiPayIntent);


                            }else {
                                AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponse.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }
                                        }).create();
                                failDialog.show();
                            }

                        }
                    });

                }
            });

            intiateRegitration.execute();

        }
        else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PLAN)) {
            // The buy/sell plan and buy/sell priority branches send identical arguments except the
            // literal in the payment-type slot: "4" here and "5" below. The package id fills both
            // slots that the fallback branch fills with maintenance ids. The wallet amount is sent
            // only when isUseWalletBalance() is true; otherwise "0" goes in its place.
            InitiateBuySellTransaction initiateTransaction = new InitiateBuySellTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), "4", ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiateBuySellTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponse, boolean b) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    // Same reply handling as the package plan branch. On success
                                    // the transaction id is stored and the UPI app opens;
                                    // otherwise the server message is shown in a dialog.
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                        upiPayIntent.setPackage(packageName);
                                        waitResultForUPI.launch(upiPayIntent);


                                    } else {
                                        AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                                .setTitle("Payment Alert")
                                                .setMessage(commonResponse.getMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                    }
                                                }).create();
                                        failDialog.show();
                                    }


                                }
                            });
                        }
                    });
            initiateTransaction.execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_SELL_PRIORITY)) {
            // Same request as the buy/sell plan branch, with "5" in the payment-type slot.
            InitiateBuySellTransaction initiateTransaction = new InitiateBuySellTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), "5", ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE)
                    , new InitiateBuySellTransaction.ResponseCheck() {
                @Override
                public void response(CommonResponse commonResponse, boolean b) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                upiPayIntent.setPackage(packageName);
                                waitResultForUPI.launch(upiPayIntent);


                            } else {
                                AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponse.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }
                                        }).create();
                                failDialog.show();
                            }
                        }
                    });

                }
            });
            initiateTransaction.execute();
        } else if (paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.PAYMENTFORTYPE_PENALTY)) {
            // Penalty payments go through InitiatePenaltyTransaction with "6" in the payment-type
            // slot. The other arguments, including the wallet rule and the package id in both id
            // slots, match the buy/sell branches.
            InitiatePenaltyTransaction initiateTransaction = new InitiatePenaltyTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), "6", ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiatePenaltyTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponse, boolean b) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                        upiPayIntent.setPackage(packageName);
                                        waitResultForUPI.launch(upiPayIntent);


                                    } else {
                                        AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                                .setTitle("Payment Alert")
                                                .setMessage(commonResponse.getMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                    }
                                                }).create();
                                        failDialog.show();
                                    }


                                }
                            });
                        }
                    });
            initiateTransaction.execute();
        }else if(paymentPayload.getPaymentTypeFor().equalsIgnoreCase(VariableBag.BUY_PROPERTY_PLAN)){

            // Property plans pass VariableBag.BUY_PROPERTY_PLAN itself in the payment-type slot.
            // The reply comes back through an InitiatePenaltyTransaction.ResponseCheck callback.
            InitiatePropertyPlanTransaction initiateTransaction = new InitiatePropertyPlanTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), VariableBag.BUY_PROPERTY_PLAN, ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPacakgeId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPacakgeId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    new InitiatePenaltyTransaction.ResponseCheck() {
                        @Override
                        public void response(CommonResponse commonResponse, boolean b) {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        paymentPayload.setTransectionId(commonResponse.getTransection_id());
                                        Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                        upiPayIntent.setPackage(packageName);
                                        waitResultForUPI.launch(upiPayIntent);


                                    } else {
                                        AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                                .setTitle("Payment Alert")
                                                .setMessage(commonResponse.getMessage())
                                                .setCancelable(false)
                                                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialogInterface, int i) {
                                                    }
                                                }).create();
                                        failDialog.show();
                                    }


                                }
                            });
                        }
                    });
            initiateTransaction.execute();
        }else {
            // Fallback for every other type. The payload's own paymentTypeFor goes in the
            // payment-type slot, and the payload's maintenance ids take the place of the package
            // id sent by the branches above.
            InitiateTransaction initiateTransaction = new InitiateTransaction(paymentPayload, call, preferenceManager.getSocietyId(),
                    preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), paymentPayload.getPaymentFor(),
                    paymentPayload.getPaymentForName(), paymentPayload.getPaymentTypeFor(), ord_id, paymentPayload.getPaymentDesc(), preferenceManager.getKeyValueString("fullName"),
                    preferenceManager.getKeyValueString("mobile"),
                    preferenceManager.getKeyValueString("email"),
                    "", "", "", "", "",
                    "Initiate", "",
                    paymentPayload.getPaymentDiscount(),
                    paymentPayload.getPaymentTransactionsAmount(),
                    paymentPayload.getPaymentReceivedBillId(),
                    paymentPayload.getPaymentReceivedMaintenanceId(),
                    paymentPayload.getPaymentBalanceSheetId(),
                    paymentPayload.getMonth(), paymentPayload.getBookedDate(), paymentPayload.getFacilityType(), paymentPayload.getPerson(),
                    paymentPayload.getFacilityId(), preferenceManager.getKeyValueString(VariableBag.Company_Name), paymentPayload.getPenaltyId(),
                    paymentPayload.getPaymentBillId(), paymentPayload.getPaymentMaintenanceId(), paymentPayload.getPaymentLateFee(),
                    paymentPayload.getEventDayId(), paymentPayload.getEventId(), paymentPayload.getBookingStartTimeDays(), paymentPayload.getBookingEndTimeDays(), paymentPayload.getCustomAmount(),
                    payMethod, paymentPayload.getTransaction_charges(),paymentPayload.getPaymentDiscountAmount(),false,"0",paymentPayload.isUseWalletBalance()?paymentPayload.getWalletAmountUsed():"0",preferenceManager.getLanguageId(),preferenceManager.getKeyValueString(VariableBag.USER_ROLE),
                    (commonResponse1, b) -> runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // Same success and failure handling as the other branches, using the
                            // lambda's commonResponse1.
                            if (commonResponse1.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                paymentPayload.setTransectionId(commonResponse1.getTransection_id());
                                paymentPayload.setTransectionId(commonResponse1.getTransection_id());
                                Intent upiPayIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(callBackUrl));
                                upiPayIntent.setPackage(packageName);
                                waitResultForUPI.launch(upiPayIntent);


                            } else {
                                AlertDialog failDialog = new AlertDialog.Builder(PaymentFetchDataActivity.this)
                                        .setTitle("Payment Alert")
                                        .setMessage(commonResponse1.getMessage())
                                        .setCancelable(false)
                                        .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialogInterface, int i) {
                                            }
                                        }).create();
                                failDialog.show();
                            }


                        }
                    }));

            initiateTransaction.execute();
        }
    }

}
