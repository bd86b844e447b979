/*
 * Shows one maintenance bill to the signed-in resident and starts its payment. onCreate binds the
 * views, builds the REST client and runs initCode, which fills translated labels and reads the
 * bill summary from the "maintenanceData" extra. Each onResume then fetches the full details; a
 * successful reply is kept in maintenanceDetailsResponseNew and drawn by setDataNew. The pay,
 * custom-pay and already-paid handlers do nothing useful until that field is set. They pass a
 * serialized payload under "paymentPayload" to the next activity, or cancel a pending request
 * through deleteRequest.
 */
package com.daldalix.Maintenance;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.MaintenanceDetailsResponse;
import com.daldalix.networkResponce.MaintenanceResponse;
import com.daldalix.payment.AlreadyPaymentDoneActivity;
import com.daldalix.payment.AlreadyPaymentDonePayload;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysEditText;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("")
public class MaintenanceInvoice extends AppCompatActivity {

    /**
     * Holds the latest parsed details reply, whatever its status. The proforma button's listener
     * reads this field at click time, not at the time the listener was attached.
     */
    MaintenanceDetailsResponse maintenanceDetailsResponse = null;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_bill_date)
    TextView tvBillDate;
    @BindView(R.id.tv_bill_desc)
    TextView tvBillDesc;
    @BindView(R.id.tv_bill_due_date)
    TextView tvBillDueDate;
    @BindView(R.id.tv_bill_payment_date)
    TextView tvBillPaymentDate;
    @BindView(R.id.tv_bill_payment_late)
    TextView tvBillPaymentLate;
    @BindView(R.id.loading)
    RelativeLayout loading;
    @BindView(R.id.user_pic)
    CircularImageView user_pic;
    @BindView(R.id.tv_user_email)
    TextView tvUserEmail;
    @BindView(R.id.tv_user_unit_name)
    TextView tvUserUnitName;
    /**
     * Intent extras captured in onCreate. When the activity starts without extras this is null,
     * and initCode calls finish instead of reading the bill summary.
     */
    Bundle bundle;
    /**
     * Copies of reply values, written both by the success path of GetNewVersionMaintenanceData and
     * by setDataNew. billGDate, billDate, billDesc, maintenancePayDate and paymentType feed text
     * views, and billStatus picks the paid or unpaid layout. maintenanceLateFee is written only in
     * onNext, before setDataNew reads it.
     */
    String billNo, maintenancePayDate, billAmount, billType, gstType,
            billStatus, billName, billDesc, lateFee, maintenanceLateFee, balanceSheetId, gst,
            billGDate, billDate, paymentType, receiveId, amountWithoutGST;
    /**
     * Mirrors the reply's online-payment flag. The click handlers read getIsPay() from the stored
     * reply directly rather than this copy.
     */
    boolean isPay = false;
    PreferenceManager preferenceManager;

    /**
     * Behavior of the pay-options sheet, obtained again with BottomSheetBehavior.from each time
     * the sheet is opened or closed.
     */
    BottomSheetBehavior bottomSheetBehavior;
    /**
     * Behavior of the custom-amount sheet. It is obtained only when customPay opens that sheet.
     */
    BottomSheetBehavior bottomSheetBehavior2;
    @BindView(R.id.txt_full_pay_amount)
    FincasysTextView txt_full_pay_amount;

    @BindView(R.id.txt_min_amount)
    FincasysTextView txt_min_amount;

    @BindView(R.id.pay_total_amount)
    TextView pay_total_amount;

    @BindView(R.id.pay_min_amount)
    TextView pay_min_amount;

    @BindView(R.id.pay_custom)
    TextView pay_custom;

    @BindView(R.id.enter_amount)
    TextView enter_amount;
    @BindView(R.id.etv_custom_pay)
    FincasysEditText etv_custom_pay;

    @BindView(R.id.txt_maintenanceName)
    FincasysTextView txt_maintenanceName;

    @BindView(R.id.card_full_pay)
    LinearLayout card_full_pay;

    @BindView(R.id.card_min_pay)
    LinearLayout card_min_pay;
    @BindView(R.id.customPay)
    LinearLayout customPay;

    @BindView(R.id.rlPayableAmount)
    RelativeLayout rlPayableAmount;
    @BindView(R.id.new_relViewLateFee)
    RelativeLayout new_relViewLateFee;
    /*view pay info bottom sheet*/
    @BindView(R.id.payInfoBottomSheet)
    RelativeLayout payInfoBottomSheet;

    @BindView(R.id.CustompayBottomSheet)
    RelativeLayout CustompayBottomSheet;
    @BindView(R.id.new_tvSubAmount)
    FincasysTextView new_tvSubAmount;
    @BindView(R.id.new_tvLateFee)
    FincasysTextView new_tvLateFee;
    @BindView(R.id.new_tvTotalAmount)
    FincasysTextView new_tvTotalAmount;
    @BindView(R.id.new_tvPaybaleAmount)
    FincasysTextView new_tvPaybaleAmount;
    @BindView(R.id.new_tv_bill_amount)
    FincasysTextView new_tv_bill_amount;
    @BindView(R.id.lin_late)
    LinearLayout linLate;
    /**
     * Retrofit-style service created in onCreate. Both network calls use it, so it must exist
     * before the first onResume.
     */
    private RestCall call;
    Tools tools;
    /**
     * Bill summary passed in by the caller. GetNewVersionMaintenanceData takes the maintenance id
     * and the receive id for its request from this object, so initCode must set it before onResume
     * runs.
     */
    private MaintenanceResponse.Maintenance maintenanceDataInt;
    /**
     * Null until the first reply whose status equals the success code. Every pay and already-paid
     * handler checks it first, and a later failed reply leaves the previous value in place.
     */
    MaintenanceDetailsResponse maintenanceDetailsResponseNew;

    @BindView(R.id.new_tvDisAmount)
    FincasysTextView new_tvDisAmount;

    @BindView(R.id.new_btn_pay_now)
    FincasysButton new_btn_pay_now;

    @BindView(R.id.btn_paid)
    TextView btnPaid;

    @BindView(R.id.btn_unpaid)
    TextView btnUnpaid;

    @BindView(R.id.new_version_lyt_paymentDetails)
    LinearLayout new_version_lyt_paymentDetails;

    @BindView(R.id.MaintenanceInvoiceBillDateTitle)
    TextView MaintenanceInvoiceBillDateTitle;
    @BindView(R.id.MaintenanceInvoicenew_tvDis)
    TextView MaintenanceInvoicenew_tvDis;
    @BindView(R.id.MaintenanceInvoiceDueDateTitle)
    TextView MaintenanceInvoiceDueDateTitle;
    @BindView(R.id.MaintenanceInvoicePayDateTitle)
    TextView MaintenanceInvoicePayDateTitle;
    @BindView(R.id.MaintenanceInvoiceLateFeeTitle)
    TextView MaintenanceInvoiceLateFeeTitle;
    @BindView(R.id.MaintenanceInvoiceDescriptionTitle)
    TextView MaintenanceInvoiceDescriptionTitle;
    @BindView(R.id.MaintenanceInvoiceAmountTitle)
    TextView MaintenanceInvoiceAmountTitle;

    @BindView(R.id.MaintenanceInvoiceSubAmountTitle)
    TextView MaintenanceInvoiceSubAmountTitle;

    @BindView(R.id.MaintenanceInvoiceLateFeesTitle)
    TextView MaintenanceInvoiceLateFeesTitle;

    @BindView(R.id.MaintenanceInvoiceReceivedAmountTitle)
    TextView MaintenanceInvoiceReceivedAmountTitle;

    @BindView(R.id.MaintenanceInvoicePayableAmountTitle)
    TextView MaintenanceInvoicePayableAmountTitle;

    @BindView(R.id.MaintenanceInvoicePaidDetailsTitle)
    TextView MaintenanceInvoicePaidDetailsTitle;

    @BindView(R.id.tvYouArePayingFor)
    TextView tvYouArePayingFor;

    @BindView(R.id.choose_amount)
    TextView choose_amount;

    @BindView(R.id.btn_pay_custom)
    FincasysButton btn_pay_custom;

    @BindView(R.id.btnProformaInvoice)
    FincasysButton btnProformaInvoice;

    @BindView(R.id.MaintenanceInvoiceBilledToTitle)
    TextView MaintenanceInvoiceBilledToTitle;

    @BindView(R.id.MaintenanceInvoiceSummaryToTitle)
    TextView MaintenanceInvoiceSummaryToTitle;

    /**
     * Turns the payment-type code into a translated label. "0", "1" and "2" map to the by_cash,
     * by_cheque and by_online strings. null or any other code gives "". Example: "1" gives the
     * by_cheque text, which setDataNew appends directly after the payment date with no separator.
     */
    private String getPaymentType(String paymentTypeCodeValue) {
        String paymentTypeValue = "";
        if (paymentTypeCodeValue != null && paymentTypeCodeValue.equalsIgnoreCase("0")) {
            paymentTypeValue = preferenceManager.getJSONKeyStringObject("by_cash");
        } else if (paymentTypeCodeValue != null && paymentTypeCodeValue.equalsIgnoreCase("1")) {
            paymentTypeValue = preferenceManager.getJSONKeyStringObject("by_cheque");
        } else if (paymentTypeCodeValue != null && paymentTypeCodeValue.equalsIgnoreCase("2")) {
            paymentTypeValue = preferenceManager.getJSONKeyStringObject("by_online");
        }
        return paymentTypeValue;
    }

    /**
     * Fills the static captions and button texts from the translation strings held by
     * preferenceManager. It runs once from initCode, before any bill data exists. setDataNew later
     * overwrites several of these texts for the loaded bill.
     */
    @SuppressLint("")
    private void setData() {

        btnUnpaid.setText(preferenceManager.getJSONKeyStringObject("unpaid"));

        MaintenanceInvoiceBilledToTitle.setText(preferenceManager.getJSONKeyStringObject("billed_to"));

        MaintenanceInvoiceSummaryToTitle.setText(preferenceManager.getJSONKeyStringObject("summary_of_maintenance"));

        // The four header captions get a " : " suffix because the value views sit right after them
        // on the same row.
        MaintenanceInvoiceBillDateTitle.setText(preferenceManager.getJSONKeyStringObject("bill_date") + " : ");

        MaintenanceInvoiceDueDateTitle.setText(preferenceManager.getJSONKeyStringObject("due_date") + " : ");

        MaintenanceInvoicePayDateTitle.setText(preferenceManager.getJSONKeyStringObject("pay_date") + " : ");

        MaintenanceInvoiceLateFeeTitle.setText(preferenceManager.getJSONKeyStringObject("late_fee") + " : ");

        MaintenanceInvoiceDescriptionTitle.setText(preferenceManager.getJSONKeyStringObject("description"));

        MaintenanceInvoiceAmountTitle.setText(preferenceManager.getJSONKeyStringObject("amount"));

        // Placeholder caption. setDataNew replaces it with the discount percent for the loaded
        // bill.
        MaintenanceInvoicenew_tvDis.setText(preferenceManager.getJSONKeyStringObject("discount_10_00"));

        MaintenanceInvoiceSubAmountTitle.setText(preferenceManager.getJSONKeyStringObject("sub_amount"));

        MaintenanceInvoiceReceivedAmountTitle.setText(preferenceManager.getJSONKeyStringObject("received_amount"));

        MaintenanceInvoicePayableAmountTitle.setText(Tools.capitalize(preferenceManager.getJSONKeyStringObject("payable_amount")));

        new_btn_pay_now.setText(preferenceManager.getJSONKeyStringObject("pay_button"));

        MaintenanceInvoicePaidDetailsTitle.setText(preferenceManager.getJSONKeyStringObject("paid_details"));

        tvYouArePayingFor.setText(preferenceManager.getJSONKeyStringObject("you_are_paying_for"));

        choose_amount.setText(preferenceManager.getJSONKeyStringObject("choose_amount"));

        pay_total_amount.setText(preferenceManager.getJSONKeyStringObject("pay_total_amount"));

        pay_min_amount.setText(preferenceManager.getJSONKeyStringObject("pay_min_amount"));

        pay_custom.setText(preferenceManager.getJSONKeyStringObject("pay_custom"));

        enter_amount.setText(preferenceManager.getJSONKeyStringObject("enter_amount"));

        btn_pay_custom.setText(preferenceManager.getJSONKeyStringObject("proceed_to_pay"));

        btnProformaInvoice.setText(preferenceManager.getJSONKeyStringObject("view_proforma_invoice"));

        // Same late_fee string as the header caption, but without the colon, because this label
        // heads a row in the amount summary.
        MaintenanceInvoiceLateFeesTitle.setText(preferenceManager.getJSONKeyStringObject("late_fee"));

    }


    /**
     * Draws the loaded bill. It copies the reply fields, sets the late-fee, status and button
     * visibility, then fills the amount summary. The summary branch depends on whether the receive
     * status is "1". It is called only from the success path of GetNewVersionMaintenanceData,
     * after that path has set maintenanceLateFee.
     */
    @SuppressLint("")
    private void setDataNew(MaintenanceDetailsResponse maintenanceDetails) {
        billStatus = maintenanceDetails.getReceiveMaintenanceStatus();
        billAmount = maintenanceDetails.getMaintenceAmount();
        amountWithoutGST = maintenanceDetails.getAmountWithoutGst();
        billName = maintenanceDetails.getMaintenanceName();
        billDesc = maintenanceDetails.getMaintenanceDescription();
        billGDate = maintenanceDetails.getCreatedDate();
        billDate = maintenanceDetails.getEndDate();
        receiveId = maintenanceDetails.getReceiveMaintenanceId();
        maintenancePayDate = maintenanceDetails.getReceiveMaintenanceDate();
        paymentType = maintenanceDetails.getPaymentType();
        isPay = maintenanceDetails.getIsPay();
        // The header's late-fee line appears only when the reply marks late fees as applicable to
        // this bill.
        if (maintenanceDetails.isLate_fee_applicable_in_maintenace()) {
            linLate.setVisibility(View.VISIBLE);
        } else {
            linLate.setVisibility(View.GONE);
        }
        lateFee = maintenanceDetails.getLateFees();
        // Leading space separates the value from the " : " caption set in setData.
        tvBillPaymentLate.setText(" " + maintenanceDetails.getLateFeeView());
        billType = maintenanceDetails.getIsTaxble();
        gstType = maintenanceDetails.getTaxbleType();
        gst = maintenanceDetails.getGst();
        IGSTAmount = maintenanceDetails.getIgstAmount();
        CGSTAmount = maintenanceDetails.getCgstAmount();
        SGSTAmount = maintenanceDetails.getSgstAmount();
        tvBillDate.setText("" + billGDate);
        tvBillDueDate.setText("" + billDate);
        tvBillDesc.setText("" + billDesc);
        // The already-paid button is hidden for a bill with status "1". Otherwise its label
        // follows isAlready_request: "cancel payment request" when a request is pending, "already
        // paid" when none is. btnAlreadyPaid makes the same check to decide what a tap does.
        if (!maintenanceDetails.getReceiveMaintenanceStatus().equalsIgnoreCase("1")) {
            if (maintenanceDetails.isAlready_request()) {
                btnAlreadyPaid.setText(preferenceManager.getJSONKeyStringObject("cancel_payment_request"));
            } else {
                btnAlreadyPaid.setText(preferenceManager.getJSONKeyStringObject("already_paid"));
            }
        } else {
            btnAlreadyPaid.setVisibility(View.GONE);
        }
        // Status "1" shows the paid badge and the payment-date row, and hides the pay button. Any
        // other status shows the unpaid badge and the pay button.
        if (billStatus.equalsIgnoreCase("1")) {
            lyt_bill_pay_date.setVisibility(View.VISIBLE);
            tvBillPaymentDate.setText("" + maintenancePayDate + getPaymentType(paymentType));
            btnPaid.setVisibility(View.VISIBLE);
            btnUnpaid.setVisibility(View.GONE);
            new_btn_pay_now.setVisibility(View.GONE);
        } else {
            lyt_bill_pay_date.setVisibility(View.GONE);
            btnPaid.setVisibility(View.GONE);
            btnUnpaid.setVisibility(View.VISIBLE);
            // Status "2" relabels the unpaid badge as partial with a pink background. Other unpaid
            // codes keep the text set by setData.
            if (billStatus.equalsIgnoreCase("2")) {
                btnUnpaid.setText(preferenceManager.getJSONKeyStringObject("partial"));
                btnUnpaid.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_corner_pink_lite));
            }
            new_btn_pay_now.setVisibility(View.VISIBLE);
        }
        // Paid bill. Amounts are worked out from what was actually received, not from the amount
        // still due.
        if (maintenanceDetails.getReceiveMaintenanceStatus().equalsIgnoreCase("1")) {
            // The percent is shown only when the discount amount is not the exact text "0.00". The
            // comparison is on strings, so "0.00" gives the caption "(0 %)".
            String discount = "0";
            if (!maintenanceDetails.getDiscount_amount().equalsIgnoreCase("0.00")) {
                discount = maintenanceDetails.getDiscount_per();
            }
            MaintenanceInvoicenew_tvDis.setText(preferenceManager.getJSONKeyStringObject("discount") + " (" + discount + " %)");
            new_tvDisAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetails.getDiscount_amount_view());
            new_rlSubAmount.setVisibility(View.VISIBLE);
            new_viewSubAmount.setVisibility(View.VISIBLE);
            try {
                // Sub amount = original amount minus discount. Example: "1000.00" and "100.00"
                // give 900.0, printed as "900.00" by the two-decimal format in the default locale.
                // If either value fails to parse, the sub-amount view keeps its earlier text.
                float maintenance_amount = Float.parseFloat(maintenanceDetails.getOriginal_maintenance_amount());
                float discount_amount = Float.parseFloat(maintenanceDetails.getDiscount_amount());
                float newSubAmount = maintenance_amount - discount_amount;
                new_tvSubAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + String.format("%.02f", newSubAmount));
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
            // maintenanceLateFee comes from the reply in onNext. The row shows only when that
            // value parses to more than zero. Example: "50.00" shows the row, "0" hides it, and a
            // non-numeric value hides it through the catch.
            if (maintenanceLateFee != null) {
                new_tvLateFee.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceLateFee);
                try {
                    if (Float.parseFloat(maintenanceLateFee) > 0) {
                        new_relViewLateFee.setVisibility(View.VISIBLE);
                    } else {
                        new_relViewLateFee.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    new_relViewLateFee.setVisibility(View.GONE);
                }
            } else {
                new_relViewLateFee.setVisibility(View.GONE);
            }
            // On a paid bill the total row shows the received amount.
            new_tvTotalAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetails.getReceived_amount());
            // The payable row is hidden only when the remaining amount is exactly the text "0.00".
            if (maintenanceDetails.getTotal_payble_amount().equalsIgnoreCase("0.00")) {
                rlPayableAmount.setVisibility(View.GONE);
            } else {
                rlPayableAmount.setVisibility(View.VISIBLE);
                new_tvPaybaleAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetails.getTotal_payble_amount());
            }

            // The receipt list appears only for a non-null, non-empty list. setPaidList then
            // builds a fresh adapter for it.
            if (maintenanceDetails.getReceipt() != null && maintenanceDetails.getReceipt().size() > 0) {
                new_version_lyt_paymentDetails.setVisibility(View.VISIBLE);
                setPaidList(maintenanceDetails.getReceipt());
            } else {
                new_version_lyt_paymentDetails.setVisibility(View.GONE);
            }
        } else {
            // Unpaid or partly paid bill. Amounts come from the server's figures for the full
            // outstanding payment.
            String discount = "0";
            // Same text test as the paid branch, but on the discount offered for paying the full
            // amount.
            if (!maintenanceDetails.getYour_discount_on_full_amount().equalsIgnoreCase("0.00")) {
                discount = maintenanceDetails.getDiscount_per();
            }
            MaintenanceInvoicenew_tvDis.setText(preferenceManager.getJSONKeyStringObject("discount") + " (" + discount + " %)");
            new_tvDisAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetails.getYour_discount_on_full_amount());
            new_rlSubAmount.setVisibility(View.VISIBLE);
            new_viewSubAmount.setVisibility(View.VISIBLE);
            // The after-discount amount is shown as the server sends it, with no local arithmetic.
            new_tvSubAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetails.getMaintence_amount_after_discount());
            // The row shows only when the late fee parses to more than zero. A missing or
            // non-numeric value hides it.
            if (maintenanceDetails.getLate_fees_amount() != null) {
                new_tvLateFee.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetails.getLate_fees_amount());
                try {
                    if (Float.parseFloat(maintenanceDetails.getLate_fees_amount()) > 0) {
                        new_relViewLateFee.setVisibility(View.VISIBLE);
                    } else {
                        new_relViewLateFee.setVisibility(View.GONE);
                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                    new_relViewLateFee.setVisibility(View.GONE);
                }
            } else {
                new_relViewLateFee.setVisibility(View.GONE);
            }

            new_tvTotalAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetails.getReceived_amount());
            new_tvPaybaleAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetails.getTotal_payble_amount());
            // Here the payable amount is compared as a number, so "0", "0.0" and "0.00" all hide
            // the row, unlike the text test in the paid branch.
            if (Float.parseFloat(maintenanceDetails.getTotal_payble_amount()) > 0) {
                rlPayableAmount.setVisibility(View.VISIBLE);
            } else {
                rlPayableAmount.setVisibility(View.GONE);
            }

            if (maintenanceDetails.getReceipt() != null && maintenanceDetails.getReceipt().size() > 0) {
                new_version_lyt_paymentDetails.setVisibility(View.VISIBLE);
                setPaidList(maintenanceDetails.getReceipt());
            } else {
                new_version_lyt_paymentDetails.setVisibility(View.GONE);
            }
        }

    }

    /**
     * Tax amounts copied from the reply by setDataNew.
     */
    String CGSTAmount;
    String SGSTAmount;
    String IGSTAmount;
    @BindView(R.id.lyt_bill_pay_date)
    LinearLayout lyt_bill_pay_date;
    @BindView(R.id.new_calculation)
    LinearLayout new_calculation;
    @BindView(R.id.new_viewSubAmount)
    View new_viewSubAmount;
    @BindView(R.id.new_rlIGST)
    RelativeLayout new_rlIGST;
    @BindView(R.id.new_rlSubAmount)
    RelativeLayout new_rlSubAmount;
    /**
     * Its label and visibility are set by setDataNew from the receive status and the
     * pending-request flag.
     */
    @BindView(R.id.btnAlreadyPaid)
    FincasysButton btnAlreadyPaid;
    @BindView(R.id.tv_currency)
    TextView tv_currency;

    /**
     * With a pending request, the button offers to cancel it. Otherwise it opens the already-paid
     * form. It does nothing until the bill has loaded.
     */
    @OnClick(R.id.btnAlreadyPaid)
    @SuppressLint("")
    public void btnAlreadyPaid() {
        if (maintenanceDetailsResponseNew == null) {
            return;
        }
        // A pending request opens a confirmation dialog instead of the form. The return below
        // keeps the form from opening as well.
        if (maintenanceDetailsResponseNew.isAlready_request()) {
            FincasysDialog dialog = new FincasysDialog(this, 4);
            dialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_cancel_payment_request"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("cancel_payment"));
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("close"));
            dialog.setCancelClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismissWithAnimation();
            });
            // The dialog cannot be dismissed by back or an outside tap, so the user must choose
            // close or cancel payment.
            dialog.setCancelable(false);
            // The dialog is dismissed before the network call, so the loading shown by
            // deleteRequest is not hidden behind it.
            dialog.setConfirmClickListener(sweetAlertDialog -> {
                sweetAlertDialog.dismiss();
                deleteRequest();
            });

            dialog.show();
            return;
        }

        // The form gets the bill ids, the name, the total payable amount, the custom-amount flag,
        // the minimum amount and request type "0". Unlike the pay paths this screen does not
        // finish, so returning runs onResume and refetches the bill.
        Intent intent = new Intent(this, AlreadyPaymentDoneActivity.class);
        AlreadyPaymentDonePayload alreadyPaymentDonePayload = new AlreadyPaymentDonePayload();
        alreadyPaymentDonePayload.setMaintenanceId(maintenanceDetailsResponseNew.getMaintenanceId());
        alreadyPaymentDonePayload.setReceivedMaintenanceId(maintenanceDetailsResponseNew.getReceiveMaintenanceId());
        alreadyPaymentDonePayload.setBalanceSheetId(maintenanceDetailsResponseNew.getBalancesheetId());
        alreadyPaymentDonePayload.setPaidFor(maintenanceDetailsResponseNew.getMaintenanceName());
        alreadyPaymentDonePayload.setTransactionAmount(maintenanceDetailsResponseNew.getTotal_payble_amount());
        alreadyPaymentDonePayload.setMaintenance(true);
        alreadyPaymentDonePayload.setCustomAmount(maintenanceDetailsResponseNew.getAccept_custom_amount());
        alreadyPaymentDonePayload.setMinimumAmount(maintenanceDetailsResponseNew.getMinimumPaidRequestAmount());
        alreadyPaymentDonePayload.setRequestType("0");
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentPayload", alreadyPaymentDonePayload);
        intent.putExtras(bundle);
        tools.activity_anim(this);
        startActivity(intent);
    }

    /**
     * Swaps the options sheet for the custom-amount sheet, expanded and not draggable. Each
     * opening attaches a new click listener to the proceed button, replacing the previous one. It
     * does nothing before the bill has loaded.
     */
    @OnClick(R.id.customPay)
    public void customPay() {
        if (maintenanceDetailsResponseNew != null) {
            payInfoBottomSheet.setVisibility(View.GONE);
            CustompayBottomSheet.setVisibility(View.VISIBLE);
            bottomSheetBehavior2 = BottomSheetBehavior.from(CustompayBottomSheet);
            bottomSheetBehavior2.setState(BottomSheetBehavior.STATE_EXPANDED);
            bottomSheetBehavior2.setDraggable(false);

            btn_pay_custom.setOnClickListener(v -> {
                // Empty input, "." and "0" are rejected as text before any parsing, with a toast
                // naming the minimum and a cleared field. Other zero spellings such as "0.0" go on
                // to the numeric range check.
                if (etv_custom_pay.getText().toString().trim().equals("")
                        || etv_custom_pay.getText().toString().trim().equals(".")
                        || etv_custom_pay.getText().toString().trim().equals("0")) {
                    Tools.toast(MaintenanceInvoice.this, preferenceManager.getJSONKeyStringObject("please_enter_greater_than_equal") + maintenanceDetailsResponseNew.getMinimum_pay_amount(), VariableBag.ERROR);
                    etv_custom_pay.setText("");
                } else {
                    // The entered amount must lie between the minimum and the total payable, both
                    // ends included. Example: with a minimum of 500 and a total of 2000, 500 and
                    // 2000 pass, while 499 or 2500 give the toast and clear the field.
                    float enterAmount = Float.parseFloat(etv_custom_pay.getText().toString().trim());
                    float maintenanceMinPayAmount = Float.parseFloat(maintenanceDetailsResponseNew.getMinimum_pay_amount());
                    float maintenanceTotalPayableAmount = Float.parseFloat(maintenanceDetailsResponseNew.getTotal_payble_amount());
                    if (enterAmount >= maintenanceMinPayAmount && enterAmount <= maintenanceTotalPayableAmount) {
                        // When online payment is on, the payment activity gets the typed amount,
                        // exactly as entered, with custom flag "1". When it is off, a dialog
                        // reports it and the screen stays open.
                        if (maintenanceDetailsResponseNew.getIsPay()) {
                            Intent intent = new Intent(MaintenanceInvoice.this, PaymentFetchDataActivity.class);
                            PaymentPayload paymentPayload = new PaymentPayload();
                            paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_MAINTENANCE);
                            paymentPayload.setPaymentForName("" + maintenanceDetailsResponseNew.getMaintenanceName());
                            paymentPayload.setPaymentDesc(Tools.capitalize(maintenanceDetailsResponseNew.getMaintenanceDescription()));
                            paymentPayload.setPaymentAmount(etv_custom_pay.getText().toString().trim());
                            paymentPayload.setPaymentLateFee(maintenanceDetailsResponseNew.getLate_fees_amount());
                            paymentPayload.setPaymentDiscountAmount(maintenanceDetailsResponseNew.getYour_discount_on_full_amount());
                            paymentPayload.setPaymentFor(preferenceManager.getJSONKeyStringObject("maintenance"));
                            paymentPayload.setPaymentMaintenanceId(maintenanceDetailsResponseNew.getMaintenanceId());
                            paymentPayload.setPaymentReceivedMaintenanceId(maintenanceDetailsResponseNew.getReceiveMaintenanceId());
                            paymentPayload.setPaymentBalanceSheetId(maintenanceDetailsResponseNew.getBalancesheetId());
                            paymentPayload.setCustomAmount("1");
                            Bundle bundle = new Bundle();
                            bundle.putSerializable("paymentPayload", paymentPayload);
                            intent.putExtras(bundle);
                            startActivity(intent);
                            tools.activity_anim(MaintenanceInvoice.this);
                            // This screen finishes once the payment activity starts, so back from
                            // payment does not return here.
                            finish();
                        } else {
                            FincasysDialog dialog = new FincasysDialog(MaintenanceInvoice.this, 3);
                            dialog.setTitleText(preferenceManager.getJSONKeyStringObject("online_payment_off"));
                            dialog.setConfirmText("" + preferenceManager.getJSONKeyStringObject("ok"));
                            dialog.setConfirmClickListener(sweetAlertDialog -> {
                                sweetAlertDialog.dismissWithAnimation();
                            });
                            dialog.show();
                        }

                    } else {
                        Tools.toast(MaintenanceInvoice.this, preferenceManager.getJSONKeyStringObject("please_enter_greater_than_equal") + maintenanceDetailsResponseNew.getMinimum_pay_amount(), VariableBag.ERROR);
                        etv_custom_pay.setText("");
                    }
                }
            });

        }

    }

    /**
     * Cancels the pending payment request for the loaded bill. It sends the society, user,
     * payment-request id and language, and blocks the UI with the Tools loading view until a reply
     * or error arrives. It must only run once maintenanceDetailsResponseNew is set; its only
     * caller is the confirm action shown after that check.
     */
    public void deleteRequest() {
        tools.showLoading();
        call.deletePaymentRequest("deleteRequest",
                preferenceManager.getSocietyId(),
                preferenceManager.getRegisteredUserId(),
                maintenanceDetailsResponseNew.getPayment_request_id(),
                preferenceManager.getLanguageId()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure hides the loading view and shows the no-internet
                        // message. The bill screen stays open.
                        tools.stopLoading();
                        Tools.toast(MaintenanceInvoice.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The reply arrives as a string and is passed through GzipUtils.decrypt
                        // before Gson maps it to the common status and message shape.
                        String response = (String) obj;
                        try {
                            String jsonResponse = GzipUtils.decrypt(response);
                            CommonResponse commonResponse = new Gson().fromJson(jsonResponse, CommonResponse.class);
                            tools.stopLoading();
                            // On the success code the server message is shown and the screen
                            // closes. Any other status shows the message and keeps the screen open
                            // with its pending state.
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                Tools.toast(MaintenanceInvoice.this, "" + commonResponse.getMessage(), 0);
                                finish();
                            } else {
                                Tools.toast(MaintenanceInvoice.this, commonResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * Closes the pay-options sheet: it is hidden and its behavior set to collapsed.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        payInfoBottomSheet.setVisibility(View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(payInfoBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * Closes the custom-amount flow. It clears the typed amount and hides the keyboard, so
     * reopening starts empty, then hides both sheets and collapses the options sheet.
     */
    @OnClick(R.id.imgClose2)
    public void imgClose2() {
        etv_custom_pay.setText("");
        Tools.hideSoftKeyboard(MaintenanceInvoice.this, etv_custom_pay);
        payInfoBottomSheet.setVisibility(View.GONE);
        CustompayBottomSheet.setVisibility(View.GONE);
        bottomSheetBehavior = BottomSheetBehavior.from(payInfoBottomSheet);
        bottomSheetBehavior.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    /**
     * One-time setup, run from onCreate after views are bound and preferenceManager exists. It
     * fills the captions, profile picture, name, email and currency from stored preferences, reads
     * the bill summary and titles the toolbar with the bill name. The options sheet is made
     * non-draggable, so it can only be closed with its close icon.
     */
    @SuppressLint({"", "UseCompatLoadingForDrawables"})
    public void initCode() {
        setData();
        Tools.displayImageProfileCir(MaintenanceInvoice.this, user_pic, preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
        tvUserEmail.setText("" + preferenceManager.getKeyValueString("email"));
        tvUserUnitName.setText("" + preferenceManager.getKeyValueString("firstName") + " " + preferenceManager.getKeyValueString("lastName"));
        tv_currency.setText("" + preferenceManager.getKeyValueString(VariableBag.CURRENCY));
        if (bundle != null) {
            // The summary supplies the bill number, balance-sheet id and name. The name titles the
            // screen before the detailed reply arrives.
            maintenanceDataInt = (MaintenanceResponse.Maintenance) bundle.getSerializable("maintenanceData");
            billNo = maintenanceDataInt.getBillNo();
            balanceSheetId = maintenanceDataInt.getBalanceSheetId();
            billName = maintenanceDataInt.getMaintenanceName();
        } else {
            finish();
        }
        ActionBar supportActionBar = getSupportActionBar();
        // Throws if no action bar is set. onCreate installs the toolbar with setSupportActionBar
        // before calling this method.
        Objects.requireNonNull(supportActionBar);
        supportActionBar.setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle("" + Tools.capitalize(billName));
        bottomSheetBehavior = BottomSheetBehavior.from(payInfoBottomSheet);
        bottomSheetBehavior.setDraggable(false);
    }

    /**
     * Starts payment of the loaded bill. When custom amounts are accepted it opens a sheet with
     * full, minimum and custom options. Otherwise it goes straight to payment of the full payable
     * amount. Before the bill has loaded it only shows a toast.
     */
    @OnClick(R.id.new_btn_pay_now)
    @SuppressLint("")
    public void new_btn_pay_now() {
        if (maintenanceDetailsResponseNew != null) {
            if (maintenanceDetailsResponseNew.getAccept_custom_amount()) {
                txt_maintenanceName.setText("" + maintenanceDetailsResponseNew.getMaintenanceName());
                txt_full_pay_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetailsResponseNew.getTotal_payble_amount_view());

                // Custom amounts are accepted inside this branch, so the custom option is shown
                // here. It may be hidden again just below.
                if (maintenanceDetailsResponseNew.getAccept_custom_amount()) {
                    customPay.setVisibility(View.VISIBLE);
                } else {
                    customPay.setVisibility(View.GONE);
                }

                // A minimum of exactly "0.00", after trimming, hides both the minimum card and the
                // custom option, leaving only full payment.
                if (maintenanceDetailsResponseNew.getMinimum_pay_amount().trim().equalsIgnoreCase("0.00")) {
                    card_min_pay.setVisibility(View.GONE);
                    customPay.setVisibility(View.GONE);
                } else {
                    card_min_pay.setVisibility(View.VISIBLE);
                    txt_min_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetailsResponseNew.getMinimum_pay_amount());
                }

                // Full payment sends the total payable amount with custom flag "0". The late fee
                // and full-payment discount travel with it.
                card_full_pay.setOnClickListener(v -> {
                    if (maintenanceDetailsResponseNew.getIsPay()) {
                        Intent intent = new Intent(this, PaymentFetchDataActivity.class);
                        PaymentPayload paymentPayload = new PaymentPayload();

                        paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_MAINTENANCE);
                        paymentPayload.setPaymentForName("" + maintenanceDetailsResponseNew.getMaintenanceName());
                        paymentPayload.setPaymentDesc(Tools.capitalize(maintenanceDetailsResponseNew.getMaintenanceDescription()));
                        paymentPayload.setPaymentAmount(maintenanceDetailsResponseNew.getTotal_payble_amount());
                        paymentPayload.setPaymentLateFee(maintenanceDetailsResponseNew.getLate_fees_amount());
                        paymentPayload.setPaymentDiscountAmount(maintenanceDetailsResponseNew.getYour_discount_on_full_amount());
                        paymentPayload.setPaymentFor(preferenceManager.getJSONKeyStringObject("maintenance"));
                        paymentPayload.setPaymentMaintenanceId(maintenanceDetailsResponseNew.getMaintenanceId());
                        paymentPayload.setPaymentReceivedMaintenanceId(maintenanceDetailsResponseNew.getReceiveMaintenanceId());
                        paymentPayload.setPaymentBalanceSheetId(maintenanceDetailsResponseNew.getBalancesheetId());
                        paymentPayload.setCustomAmount("0");

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paymentPayload", paymentPayload);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        tools.activity_anim(this);
                        finish();

                    } else {
                        FincasysDialog dialog = new FincasysDialog(MaintenanceInvoice.this, 3);
                        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("online_payment_off"));
                        dialog.setCancelText(preferenceManager.getJSONKeyStringObject("ok"));
                        dialog.setCancelClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                        });
                        dialog.show();
                    }
                });
                // Minimum payment sends the minimum amount with custom flag "1", the same flag the
                // custom-amount path uses.
                card_min_pay.setOnClickListener(v -> {
                    if (maintenanceDetailsResponseNew.getIsPay()) {

                        Intent intent = new Intent(this, PaymentFetchDataActivity.class);
                        PaymentPayload paymentPayload = new PaymentPayload();
                        paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_MAINTENANCE);
                        paymentPayload.setPaymentForName("" + maintenanceDetailsResponseNew.getMaintenanceName());
                        paymentPayload.setPaymentDesc(Tools.capitalize(maintenanceDetailsResponseNew.getMaintenanceDescription()));
                        paymentPayload.setPaymentAmount(maintenanceDetailsResponseNew.getMinimum_pay_amount());
                        paymentPayload.setPaymentLateFee(maintenanceDetailsResponseNew.getLate_fees_amount());
                        paymentPayload.setPaymentDiscountAmount(maintenanceDetailsResponseNew.getYour_discount_on_full_amount());
                        paymentPayload.setPaymentFor(preferenceManager.getJSONKeyStringObject("maintenance"));
                        paymentPayload.setCustomAmount("1");
                        paymentPayload.setPaymentMaintenanceId(maintenanceDetailsResponseNew.getMaintenanceId());
                        paymentPayload.setPaymentReceivedMaintenanceId(maintenanceDetailsResponseNew.getReceiveMaintenanceId());
                        paymentPayload.setPaymentBalanceSheetId(maintenanceDetailsResponseNew.getBalancesheetId());

                        Bundle bundle = new Bundle();
                        bundle.putSerializable("paymentPayload", paymentPayload);
                        intent.putExtras(bundle);
                        startActivity(intent);
                        tools.activity_anim(this);
                        finish();

                    } else {
                        FincasysDialog dialog = new FincasysDialog(MaintenanceInvoice.this, 3);
                        dialog.setTitleText(preferenceManager.getJSONKeyStringObject("online_payment_off"));
                        dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                        dialog.setConfirmClickListener(sweetAlertDialog -> {
                            sweetAlertDialog.dismissWithAnimation();
                        });
                        dialog.show();
                    }
                });

                // The sheet is shown only after both card listeners are attached, so a tap cannot
                // reach a card without its handler.
                payInfoBottomSheet.setVisibility(View.VISIBLE);
                bottomSheetBehavior = BottomSheetBehavior.from(payInfoBottomSheet);
                bottomSheetBehavior.setState(BottomSheetBehavior.STATE_EXPANDED);
                bottomSheetBehavior.setDraggable(false);
            } else {
                // Custom amounts are not accepted, so payment of the total payable amount starts
                // right away with custom flag "0".
                if (maintenanceDetailsResponseNew.getIsPay()) {
                    Intent intent = new Intent(this, PaymentFetchDataActivity.class);
                    PaymentPayload paymentPayload = new PaymentPayload();
                    paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_MAINTENANCE);
                    paymentPayload.setPaymentForName("" + maintenanceDetailsResponseNew.getMaintenanceName());
                    paymentPayload.setPaymentDesc(Tools.capitalize(maintenanceDetailsResponseNew.getMaintenanceDescription()));
                    paymentPayload.setPaymentAmount(maintenanceDetailsResponseNew.getTotal_payble_amount());
                    paymentPayload.setPaymentLateFee(maintenanceDetailsResponseNew.getLate_fees_amount());
                    paymentPayload.setPaymentDiscountAmount(maintenanceDetailsResponseNew.getYour_discount_on_full_amount());
                    paymentPayload.setCustomAmount("0");
                    paymentPayload.setPaymentFor(preferenceManager.getJSONKeyStringObject("maintenance"));
                    paymentPayload.setPaymentMaintenanceId(maintenanceDetailsResponseNew.getMaintenanceId());
                    paymentPayload.setPaymentReceivedMaintenanceId(maintenanceDetailsResponseNew.getReceiveMaintenanceId());
                    paymentPayload.setPaymentBalanceSheetId(maintenanceDetailsResponseNew.getBalancesheetId());

                    Bundle bundle = new Bundle();
                    bundle.putSerializable("paymentPayload", paymentPayload);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    tools.activity_anim(this);
                    finish();

                } else {
                    FincasysDialog dialog = new FincasysDialog(MaintenanceInvoice.this, 3);
                    dialog.setTitleText(preferenceManager.getJSONKeyStringObject("online_payment_off"));
                    dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                    dialog.setConfirmClickListener(sweetAlertDialog -> {
                        sweetAlertDialog.dismissWithAnimation();
                    });
                    dialog.show();
                }
            }
        } else {
            // Shown when the button is tapped before a successful details reply has arrived.
            Tools.toast(MaintenanceInvoice.this, preferenceManager.getJSONKeyStringObject("else"), VariableBag.ERROR);
        }
    }

    /**
     * The order matters. Layout and binding come before any view access, preferenceManager before
     * the service that needs the base URL, API key, user id and a credential that
     * Tools.getCurrentPassword derives from society id, user id and stored mobile number. initCode
     * runs last because it uses all of these.
     */
    @Override
    @SuppressLint("")
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_maintenance_invoice);
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        bundle = getIntent().getExtras();
        setSupportActionBar(toolBar);
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        tools = new Tools(this);
        // The overlay stays up until a reply arrives. Every reply and onError hide it.
        loading.setVisibility(View.VISIBLE);
        initCode();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow hides the keyboard and closes the screen. The event is still
        // passed to super.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(MaintenanceInvoice.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Refetches the bill on every resume, including after the first onCreate and after returning
     * from the already-paid form, so status, badges and buttons follow the server.
     */
    @Override
    public void onResume() {
        super.onResume();
        GetNewVersionMaintenanceData();
    }

    /**
     * Requests the bill details for the stored unit, society, user and language, plus the
     * maintenance and receive ids from maintenanceDataInt. The call runs on the io scheduler and
     * its callbacks on the main thread, so the view updates in them are safe.
     */
    public void GetNewVersionMaintenanceData() {
        call.getMaintenanceDetails(
                "getMaintenanceDetailsNew",
                preferenceManager.getUnitId(),
                preferenceManager.getSocietyId(),
                maintenanceDataInt.getMaintenance_id(),
                preferenceManager.getRegisteredUserId(),
                maintenanceDataInt.getReceiveMaintenanceId(),
                preferenceManager.getLanguageId()
        ).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // On a network error the overlay is hidden and a toast is shown. Views
                        // keep whatever an earlier reply drew.
                        loading.setVisibility(View.GONE);
                        Tools.toast(MaintenanceInvoice.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        e.getMessage();
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The reply string is passed through GzipUtils.decrypt and mapped by Gson.
                        // Only the success code replaces maintenanceDetailsResponseNew. Any other
                        // status hides the overlay and shows the server message.
                        String response = (String) obj;
                        try {
                            String jsonResponse = GzipUtils.decrypt(response);
                            maintenanceDetailsResponse = new Gson().fromJson(jsonResponse, MaintenanceDetailsResponse.class);
                            if (maintenanceDetailsResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                maintenanceDetailsResponseNew = maintenanceDetailsResponse;
                                loading.setVisibility(View.GONE);
                                // The payment-details block is shown here. setDataNew hides it
                                // again when the reply has no receipts.
                                new_calculation.setVisibility(View.VISIBLE);
                                new_version_lyt_paymentDetails.setVisibility(View.VISIBLE);
                                billStatus = maintenanceDetailsResponse.getReceiveMaintenanceStatus();
                                // After loading, billNo holds the maintenance id from the reply,
                                // replacing the bill number taken from the intent.
                                billNo = maintenanceDetailsResponse.getMaintenanceId();
                                billAmount = maintenanceDetailsResponse.getMaintenceAmount();
                                amountWithoutGST = maintenanceDetailsResponse.getAmountWithoutGst();
                                balanceSheetId = maintenanceDetailsResponse.getBalancesheetId();
                                billName = maintenanceDetailsResponse.getMaintenanceName();
                                billDesc = maintenanceDetailsResponse.getMaintenanceDescription();
                                billGDate = maintenanceDetailsResponse.getCreatedDate();
                                billDate = maintenanceDetailsResponse.getEndDate();
                                receiveId = maintenanceDetailsResponse.getReceiveMaintenanceId();
                                maintenancePayDate = maintenanceDetailsResponse.getReceiveMaintenanceDate();
                                paymentType = maintenanceDetailsResponse.getPaymentType();
                                isPay = maintenanceDetailsResponse.getIsPay();
                                lateFee = maintenanceDetailsResponse.getLateFees();
                                // The only write of maintenanceLateFee. It must come before
                                // setDataNew, whose paid branch reads it for the late-fee row.
                                maintenanceLateFee = maintenanceDetailsResponse.getMaintenance_late_fees();
                                billType = maintenanceDetailsResponse.getIsTaxble();
                                gstType = maintenanceDetailsResponse.getTaxbleType();
                                // The proforma button appears only for a non-null URL with
                                // non-blank text.
                                if (maintenanceDetailsResponse.getProformaInvoiceUrl() != null && maintenanceDetailsResponse.getProformaInvoiceUrl().trim().length() > 0) {
                                    btnProformaInvoice.setVisibility(View.VISIBLE);
                                } else {
                                    btnProformaInvoice.setVisibility(View.GONE);
                                }
                                // A new listener is attached on every successful load. When
                                // tapped, it opens the invoice dialog fragment under the tag
                                // "invoiceDialog" with the URL from maintenanceDetailsResponse.
                                btnProformaInvoice.setOnClickListener(new OnSingleClickListener() {
                                    @Override
                                    public void onSingleClick(View v) {
                                        InvoiceFragment fragment = new InvoiceFragment(maintenanceDetailsResponse.getProformaInvoiceUrl());
                                        fragment.show(getSupportFragmentManager(), "invoiceDialog");
                                    }
                                });
                                gst = maintenanceDetailsResponse.getGst();
                                tvUserUnitName.setText(preferenceManager.getKeyValueString("firstName") + " " + preferenceManager.getKeyValueString("lastName"));
                                tvBillDate.setText("" + billGDate);
                                tvBillDueDate.setText("" + billDate);
                                tvBillDesc.setText("" + billDesc);
                                tvUserEmail.setText("" + preferenceManager.getKeyValueString("email"));
                                // The bill-amount row shows the original amount before discount.
                                // The summary rows drawn by setDataNew show the discounted and
                                // payable figures.
                                new_tv_bill_amount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceDetailsResponse.getOriginal_maintenance_amount());
                                new_rlIGST.setVisibility(View.VISIBLE);
                                // Called last, after the fields above are copied, because it reads
                                // billStatus and maintenanceLateFee and overwrites several of the
                                // same views.
                                setDataNew(maintenanceDetailsResponseNew);
                            } else {
                                loading.setVisibility(View.GONE);
                                Tools.toast(MaintenanceInvoice.this, maintenanceDetailsResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    /**
     * List of receipts already paid against this bill, filled by setPaidList.
     */
    @BindView(R.id.payment_recipt)
    RecyclerView payment_recipt;

    /**
     * Shows the receipts. Each call installs a new layout manager and a new adapter over the given
     * list, so a refetch fully replaces the earlier rows. Callers pass only non-null, non-empty
     * lists.
     */
    public void setPaidList(List<MaintenanceDetailsResponse.Receipt> list) {
        payment_recipt.setVisibility(View.VISIBLE);
        payment_recipt.setLayoutManager(new LinearLayoutManager(this));
        MaintenancePaidReciptAdapter adapter = new MaintenancePaidReciptAdapter(this, list);
        payment_recipt.setAdapter(adapter);
    }
}
