/*
 * Shows one bill's invoice in an activity. It reads a BillResponse.Bill from the launching intent,
 * uses its master id and received-bill id to fetch the full bill from the server, and fills the
 * labels, amounts, tax rows and last-months list from the reply. Each onResume reruns initCode,
 * which shows the progress bar, starts the request and sets translated labels through setData;
 * when the reply arrives on the main thread, setUpData copies the bill into fields and switches
 * views by paid status, late fee, tax type and discount. The click handlers later read those
 * fields (lateFee, discount_amount, isPay, billUrl, billData), so the buttons act on the last
 * loaded bill. Pay now hands a PaymentPayload to PaymentFetchDataActivity, and Already paid either
 * opens AlreadyPaymentDoneActivity or offers to cancel an existing request through deleteRequest.
 */
package com.daldalix.bill;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.mikhaellopez.circularimageview.CircularImageView;
import com.daldalix.R;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.BillResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.payment.AlreadyPaymentDoneActivity;
import com.daldalix.payment.AlreadyPaymentDonePayload;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class BillInvoice extends AppCompatActivity {

    @BindView(R.id.btn_download_bill)
    Button btnDownloadBill;
    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.tv_bill_name)
    TextView tvBillName;
    @BindView(R.id.tv_bill_desc)
    TextView tvBillDesc;
    @BindView(R.id.tv_bill_date)
    TextView tvBillDate;
    @BindView(R.id.tv_bill_due_date)
    TextView tvBillDueDate;
    @BindView(R.id.txt_user_name)
    TextView tvUserUnitName;
    @BindView(R.id.txt_user_email)
    TextView tvUserEmail;
    @BindView(R.id.user_pic)
    CircularImageView user_pic;
    @BindView(R.id.tv_bill_amount)
    TextView tvBillAmount;
    @BindView(R.id.tv_bill_payment_date)
    TextView tvBillPaymentDate;
    @BindView(R.id.tv_bill_payment_late)
    TextView tvBillPaymentLate;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvCurrentUnit)
    FincasysTextView tvCurrentUnit;
    @BindView(R.id.tvPreviousUnit)
    FincasysTextView tvPreviousUnit;
    @BindView(R.id.tvUsedUnit)
    FincasysTextView tvUsedUnit;
    @BindView(R.id.tvPricePerUnit)
    FincasysTextView tvPricePerUnit;
    @BindView(R.id.btn_pay_now)
    Button btnPayNow;
    @BindView(R.id.btnAlreadyPaid)
    Button btnAlreadyPaid;
    @BindView(R.id.btn_unpaid)
    TextView btnUnpaid;
    @BindView(R.id.relViewLateFee)
    LinearLayout relViewLateFee;
    @BindView(R.id.lin_late)
    LinearLayout linLate;
    @BindView(R.id.tvLateFee)
    TextView tvLateFee;
    @BindView(R.id.scroll)
    ScrollView scroll;
    @BindView(R.id.lin_last_bill)
    LinearLayout lin_last_bill;
    @BindView(R.id.recy_last_bill)
    RecyclerView recy_last_bill;
    @BindView(R.id.tv_list_size)
    TextView tv_list_size;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    @BindView(R.id.tvFixFee)
    TextView tvFixFee;
    @BindView(R.id.relViewFixFee)
    LinearLayout relViewFixFee;
    @BindView(R.id.tv_minimumCharge)
    TextView tv_minimumCharge;
    @BindView(R.id.tvlate_fee_applied)
    TextView tvlate_fee_applied;
    @BindView(R.id.tvDisscount)
    TextView tvDisscount;
    @BindView(R.id.relViewDisCount)
    LinearLayout relViewDisCount;
    @BindView(R.id.tv_prevUnitDate)
    TextView tv_prevUnitDate;
    @BindView(R.id.tv_unitReadDate)
    TextView tv_unitReadDate;
    @BindView(R.id.tv_note)
    TextView tv_note;
    @BindView(R.id.llGST)
    LinearLayout llGST;
@BindView(R.id.tvBillDateTitle)
TextView tvBillDateTitle;
@BindView(R.id.BillInvoicetvBilledtoTitle)
TextView BillInvoicetvBilledtoTitle;
@BindView(R.id.BillInvoiceSummaryOfTitle)
TextView BillInvoiceSummaryOfTitle;
@BindView(R.id.BillInvoicetvCategoryTitle)
TextView BillInvoicetvCategoryTitle;
@BindView(R.id.BillInvoicetvBilldueDateTitle)
TextView BillInvoicetvBilldueDateTitle;
@BindView(R.id.BillInvoicetvPayDateTitle)
TextView BillInvoicetvPayDateTitle;
@BindView(R.id.BillInvoiceUnitReadingDateTitle)
TextView  BillInvoiceUnitReadingDateTitle;
@BindView(R.id.BillInvoicetvCurrentUnitTitle)
TextView BillInvoicetvCurrentUnitTitle;
@BindView(R.id.BillInvoicetvLatefeeTitle)
TextView BillInvoicetvLatefeeTitle;
@BindView(R.id.BillInvoicetvDescription)
TextView BillInvoicetvDescription;
@BindView(R.id.BillInvoicetvCurrentReadingTitle)
TextView BillInvoicetvCurrentReadingTitle;
@BindView(R.id.BillInvoicePreviousReadingTitle)
TextView BillInvoicePreviousReadingTitle;
@BindView(R.id.BillInvoicetvUnitComsumedTitle)
TextView BillInvoicetvUnitComsumedTitle;
@BindView(R.id.BillInvoicetvPricePerUnitTitle)
TextView BillInvoicetvPricePerUnitTitle;
@BindView(R.id.rlSubAmount)
LinearLayout rlSubAmount;
@BindView(R.id.tvSubAmount)
TextView tvSubAmount;
@BindView(R.id.BillInvoicebtn_paid)
TextView BillInvoicebtn_paid;
@BindView(R.id.tvIGST)
TextView tvIGST;
@BindView(R.id.tvCGST)
TextView tvCGST;
@BindView(R.id.tvSGST)
TextView tvSGST;
@BindView(R.id.tvIGSTAmount)
TextView tvIGSTAmount;
@BindView(R.id.tvCGSTAmount)
TextView tvCGSTAmount;
@BindView(R.id.tvSGSTAmount)
TextView tvSGSTAmount;
@BindView(R.id.rlIGST)
LinearLayout rlIGST;
@BindView(R.id.tvAmountWithOutGst)
TextView tvAmountWithOutGst;
@BindView(R.id.rlAmountWithOutGst)
LinearLayout rlAmountWithOutGst;
@BindView(R.id.tvamount_without_gst)
TextView tvamount_without_gst;
@BindView(R.id.tvDiscount)
TextView tvDiscountText;
@BindView(R.id.tvUnits)
TextView tvUnits;
@BindView(R.id.tvBillAmount)
TextView tvBillAmountText;
@BindView(R.id.tvFixedCharge)
TextView tvFixedChargeText;
@BindView(R.id.tvSubAmountText)
TextView tvSubAmountText;
@BindView(R.id.tvTotalAmountText)
TextView tvTotalAmountText;
@BindView(R.id.tvMonth)
TextView tvMonth;
@BindView(R.id.tvBillAmountLast)
TextView tvBillAmountLast;
@BindView(R.id.tvStatus)
TextView tvStatus;
    /**
     * Extras of the launching intent, read again on every initCode call.
     */
    Bundle bundle;
    /**
     * Starts as the bill passed in the intent, which may carry only its two ids; the server reply
     * then replaces it with the first bill of the response, and setUpData and the button handlers
     * read that loaded copy.
     */
    BillResponse.Bill billData;
    /**
     * Values copied from billData in setUpData and kept as the server's display strings; only the
     * fixed charge and discount are ever parsed as numbers, and those are read straight from
     * billData.
     */
    String billStatus,rbId,billUrl,rvBillPhoto,payDate,payType,noOfUnit,balanceSheetId,unitPhoto,
            amountWithoutGST,billAmount,unitPrice,
            currentUnit, previousUnit,billType,gstType,IGSTAmount,CGSTAmount,SGSTAmount;

    /**
     * lateFee is forwarded to the payment screen by btn_pay_now, so it holds whatever setUpData
     * last copied from getUser_late_fee.
     */
    String billName,billDesc,billGDate,billEDate,billNo,lateFee;
    PreferenceManager preferenceManager;
    private RestCall call;
    private Subscription billSubscription;
    Tools tools;
    /**
     * Stays false until a bill has loaded, so Pay now opens the online-payment-off dialog instead
     * of the payment screen before the reply arrives.
     */
    boolean isPay = false;
    /**
     * Discount forwarded as the payment's discount amount; setUpData resets it to "0" on every
     * load before deciding whether a discount applies.
     */
    String discount_amount= "0";

    /**
     * Runs from onResume, so coming back from the payment or already-paid screen fetches the bill
     * again and the view reflects any new state. finish() does not return, so when extras are
     * missing the action bar and setData steps below still run.
     */
    public void initCode() {

        bundle = getIntent().getExtras();
        if (bundle != null) {
            billData = (BillResponse.Bill) bundle.getSerializable("billData");

            // Content stays hidden behind the progress bar until onNext succeeds; onError leaves
            // this state unchanged.
            ps_bar.setVisibility(View.VISIBLE);
            scroll.setVisibility(View.GONE);
            // The request needs both ids from the passed bill, which is all that the last-months
            // click handler supplies.
            if (billData != null)
                callApi(billData.getBillMasterId(),billData.getReceiveBillId());
        } else {
            finish();
        }
        // setSupportActionBar in onCreate installs the toolbar, so the action bar is present here;
        // requireNonNull would throw otherwise.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        // Labels come only from translation keys, not from the bill, so they can be set before the
        // reply arrives.
        setData();
    }

    /**
     * Maps the server's payment type code to a translated label, comparing case-insensitively;
     * null or any other code gives an empty string, so for example "1" returns the by_cheque text
     * and "5" returns "".
     */
    private String getPaymentType(String type) {

        if (type!=null && type.equalsIgnoreCase("0")){
            return preferenceManager.getJSONKeyStringObject("by_cash");
        }else if (type!=null && type.equalsIgnoreCase("1")){
            return preferenceManager.getJSONKeyStringObject("by_cheque");
        }else if (type!=null && type.equalsIgnoreCase("2")){
            return preferenceManager.getJSONKeyStringObject("by_online");
        }else {
            return  "";
        }
    }

    /**
     * Sets every static caption from the translation JSON stored in preferences, so changing a
     * caption means changing its key here.
     */
    private void setData() {
    btnPayNow.setText(preferenceManager.getJSONKeyStringObject("pay_now"));
    BillInvoicetvBilledtoTitle.setText(preferenceManager.getJSONKeyStringObject("billed_to"));
    BillInvoiceSummaryOfTitle.setText(preferenceManager.getJSONKeyStringObject("summary_of_bill"));
    BillInvoicetvCategoryTitle.setText(preferenceManager.getJSONKeyStringObject("category"));
  // The bill date, due date and pay date captions get a " : " suffix because their values sit
  // right after them on the same line.
  tvBillDateTitle.setText(preferenceManager.getJSONKeyStringObject("bill_date")+" : ");
    BillInvoicetvBilldueDateTitle.setText(preferenceManager.getJSONKeyStringObject("due_date")+" : ");
    BillInvoicetvPayDateTitle.setText(preferenceManager.getJSONKeyStringObject("pay_date")+" : ");
    BillInvoiceUnitReadingDateTitle.setText(preferenceManager.getJSONKeyStringObject("previous_unit_reading_date"));
    BillInvoicetvCurrentUnitTitle.setText(preferenceManager.getJSONKeyStringObject("current_unit_reading_date"));
    BillInvoicetvLatefeeTitle.setText(preferenceManager.getJSONKeyStringObject("late_fees"));
    BillInvoicetvDescription.setText(preferenceManager.getJSONKeyStringObject("description"));
    BillInvoicetvCurrentReadingTitle.setText(preferenceManager.getJSONKeyStringObject("current_reading"));
    BillInvoicePreviousReadingTitle.setText(preferenceManager.getJSONKeyStringObject("previous_reading"));
    BillInvoicetvUnitComsumedTitle.setText(preferenceManager.getJSONKeyStringObject("unit_nconsumed"));
    BillInvoicetvPricePerUnitTitle.setText(preferenceManager.getJSONKeyStringObject("price_nper_unit"));
    BillInvoicebtn_paid.setText(preferenceManager.getJSONKeyStringObject("paid"));
    tvBillAmountText.setText(preferenceManager.getJSONKeyStringObject("bill_amount"));
    tvDiscountText.setText(preferenceManager.getJSONKeyStringObject("discount"));
    tvFixedChargeText.setText(preferenceManager.getJSONKeyStringObject("fixed_charge"));
    tvSubAmountText.setText(preferenceManager.getJSONKeyStringObject("sub_amount"));
    tvTotalAmountText.setText(preferenceManager.getJSONKeyStringObject("total_amount"));
    tvamount_without_gst.setText(preferenceManager.getJSONKeyStringObject("amount_without_gst"));
    tvlate_fee_applied.setText(preferenceManager.getJSONKeyStringObject("late_fee_applied"));
    btnDownloadBill.setText(preferenceManager.getJSONKeyStringObject("download_receipt"));
    tvMonth.setText(preferenceManager.getJSONKeyStringObject("month"));
    tvUnits.setText(preferenceManager.getJSONKeyStringObject("units"));
    tvBillAmountLast.setText(preferenceManager.getJSONKeyStringObject("bill_amount"));
    tvStatus.setText(preferenceManager.getJSONKeyStringObject("status"));
    }

    // fills the invoice views from the loaded bill details
    private void setUpData() {
        if (billData!=null){

            // The last-bills list appears only when the server returns a non-empty list; a null or
            // empty list hides the whole section.
            if (billData.getLastBill()!=null && billData.getLastBill().size()>0){
                LastBillAdapter lastBillAdapter = new LastBillAdapter(this, billData.getLastBill());
                lin_last_bill.setVisibility(View.VISIBLE);
                recy_last_bill.setLayoutManager(new LinearLayoutManager(this));
                recy_last_bill.setAdapter(lastBillAdapter);
                // For three entries this reads "Last 3 Months Units"; the text is built in code
                // rather than from a translation key.
                tv_list_size.setText("Last "+billData.getLastBill().size()+" Months Units");
                // Tapping a past bill builds a new Bill holding only its two ids and starts a
                // fresh BillInvoice with it, then finishes this one, so the new screen fetches the
                // rest itself and only one invoice stays on the back stack.
                lastBillAdapter.setUp(bill -> {
                   BillResponse.Bill selectedBill=new BillResponse.Bill();
                    selectedBill.setReceiveBillId(bill.getReceive_bill_id());
                    selectedBill.setBillMasterId(bill.getBillMasterId());
                    Intent intent=new Intent(BillInvoice.this, BillInvoice.class);
                    Bundle bundle=new Bundle();
                    bundle.putSerializable("billData",selectedBill);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                });
            }else {
                lin_last_bill.setVisibility(View.GONE);
            }

            // Kept in a field as well, though the branches below read billData.isLateFeeApplied()
            // directly.
            isLateFeeApplied = billData.isLateFeeApplied();
            billStatus = billData.getReceiveBillStatus();
            rbId = billData.getReceiveBillId();
            billUrl = billData.getInvoice_url();
            amountWithoutGST= billData.getAmount_without_gst_view();
            billAmount = billData.getPaybale_amount_view();
            unitPrice = billData.getUnitPrice();
            rvBillPhoto = billData.getReceiveBillReceiptPhoto();
            unitPhoto = billData.getUnitPhoto();
            payDate = billData.getBillPaymentDate();
            payType = billData.getBillPaymentType();
            noOfUnit = billData.getNoOfUnit();
            balanceSheetId = billData.getBalanceSheetId();

            billName = billData.getBillCategoryName();
            billDesc = billData.getBillDescription();
            billGDate = billData.getBillGenrateDate();
            billEDate = billData.getBillEndDate();
            billNo = billData.getBillNo();
            isPay = billData.isPay();
            // Title is the bill name converted by Tools.toCamelCase; the "" prefix turns a null
            // result into the text null rather than failing.
            Objects.requireNonNull(getSupportActionBar()).setTitle(""+Tools.toCamelCase(billData.getBillName()));

            // bill late fee
            if (billData.getBillLateFees() != null && billData.getBillLateFees().length()>0){
                lateFee = billData.getUser_late_fee();
            }else {
                lateFee = billData.getUser_late_fee();
            }

            // The null and length checks come before Float.parseFloat so an empty value never
            // reaches it; "0" hides the row and "25.5" shows it with the formatted
            // getFixed_charge_view text. A non-numeric value makes parseFloat throw, which onNext
            // rethrows as a RuntimeException.
            if (billData.getFixed_charge()!=null && billData.getFixed_charge().length()>0 && Float.parseFloat(billData.getFixed_charge())>0){
                relViewFixFee.setVisibility(View.VISIBLE);
                tvFixFee.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY)+" "+billData.getFixed_charge_view());
            }else {
                relViewFixFee.setVisibility(View.GONE);
            }
            // The minimum-charge notice is the server's own message and is shown only when that
            // charge was applied.
            if (billData.isMinimum_charge_applied()){
                tv_minimumCharge.setVisibility(View.VISIBLE);
                tv_minimumCharge.setText(""+billData.getMinimum_charge_message());
            }else {
                tv_minimumCharge.setVisibility(View.GONE);
            }
            currentUnit = billData.getCurrentUnitRead();
            previousUnit = billData.getPreviousUnit();

            // Meter readings, units used and unit price are shown as the server sent them, with no
            // arithmetic here.
            tvCurrentUnit.setTextWithMarquee( billData.getCurrentUnitRead());
            tvPreviousUnit.setTextWithMarquee( billData.getPreviousUnit());
            tvUsedUnit.setTextWithMarquee(  billData.getNoOfUnit());
            tvPricePerUnit.setTextWithMarquee( billData.getUnitPrice());

            billType = billData.getIsTaxble(); // "1" = taxable
            gstType = billData.getTaxbleType(); // "1" = IGST, otherwise CGST + SGST
            IGSTAmount = billData.getIgstAmount();
            CGSTAmount = billData.getCgstAmount();
            SGSTAmount = billData.getSgstAmount();

            // The profile picture, name and email come from stored preferences, not from the bill.
            Tools.displayImageProfileCir(this, user_pic, preferenceManager.getKeyValueString(VariableBag.USER_PROFILE));
            tvUserUnitName.setText(preferenceManager.getKeyValueString("firstName") + " " + preferenceManager.getKeyValueString("lastName"));
            // Concatenating with "" turns a null date or text into the word null instead of
            // throwing.
            tvBillDate.setText(billGDate + "");
            tvBillDueDate.setText(billEDate + "");
            tvBillDesc.setText(billDesc + "");
            tvBillName.setText(billName + "");
            tvUserEmail.setText(preferenceManager.getKeyValueString("email") + "");
            tvBillAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " "+ billData.getBill_amount_view());
            // Total uses the payable display amount; the unpaid branch below sets it again with
            // the same value.
            tvTotalAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " "+ billAmount);

            // The paid branch hides Pay now and Already paid and shows the paid badge; everything
            // else falls to the unpaid branch. billStatus is read without a null check.
            if (billStatus.equalsIgnoreCase("3")) {   // paid
                Tools.log("&&", "onCreate: "+getPaymentType(payType));
                // Payment date and method label are joined with no separator, so a date followed
                // by type "0" shows the date immediately followed by the by_cash text.
                tvBillPaymentDate.setText("" + payDate+getPaymentType(payType));
                BillInvoicebtn_paid.setVisibility(View.VISIBLE);
                btnUnpaid.setVisibility(View.GONE);
                btnPayNow.setVisibility(View.GONE);
                btnAlreadyPaid.setVisibility(View.GONE);
                // Receipt download is offered only for paid bills whose invoice URL passes
                // Tools.isValidUrl, the same check btn_download_bill repeats.
                if (billUrl != null && Tools.isValidUrl(billUrl)) {
                    btnDownloadBill.setVisibility(View.VISIBLE);
                } else {
                    btnDownloadBill.setVisibility(View.GONE);
                }
                rlSubAmount.setVisibility(View.VISIBLE);
                tvSubAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " "+ billData.getSub_amount_view());

                // With a late fee applied both the late-amount line and the late-fee row show;
                // otherwise the late-amount line still appears whenever getBillLateFees is
                // non-empty, while the late-fee row stays hidden.
                if (billData.isLateFeeApplied()) {  //late fee applied
                    linLate.setVisibility(View.VISIBLE);
                    relViewLateFee.setVisibility(View.VISIBLE);
                    tvBillPaymentLate.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + billData.getBillLateFees());
                    tvLateFee.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " "+ lateFee + "");
                } else {
                    if (billData.getBillLateFees() != null && billData.getBillLateFees().length()>0){
                        linLate.setVisibility(View.VISIBLE);
                        tvBillPaymentLate.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + billData.getBillLateFees());
                    }else {
                        linLate.setVisibility(View.GONE);
                    }
                    relViewLateFee.setVisibility(View.GONE);
                }

                // Only a taxable flag of "1" shows the pre-tax amount and a tax block; any other
                // value, null included, hides all three tax rows.
                if (billType != null && billType.equalsIgnoreCase("1")) {
                    rlAmountWithOutGst.setVisibility(View.VISIBLE);
                    tvAmountWithOutGst.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + amountWithoutGST);
                    // IGST shows a single label and amount; otherwise the CGST and SGST pair is
                    // shown. The labels come from the server's view strings and the amounts get
                    // the currency prefix. gstType is read without a null check once the bill is
                    // taxable.
                    if (gstType.equalsIgnoreCase("1")) {  // IGST
                        rlIGST.setVisibility(View.VISIBLE);
                        llGST.setVisibility(View.GONE);
                        tvIGST.setText(billData.getIgst_lbl_view());
                        tvIGSTAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + IGSTAmount);
                    } else {
                        rlIGST.setVisibility(View.GONE);
                        llGST.setVisibility(View.VISIBLE);
                        tvCGST.setText(billData.getCgst_lbl_view());

                        tvSGST.setText(billData.getSgst_lbl_view());

                        tvCGSTAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + CGSTAmount);
                        tvSGSTAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + SGSTAmount);
                    }
                } else {  // Non Taxable Bill calculation
                    rlAmountWithOutGst.setVisibility(View.GONE);
                    rlIGST.setVisibility(View.GONE);
                    llGST.setVisibility(View.GONE);
                }
            } else {    // bill not paid

                // Unpaid bills show the translated not-yet-paid text in grey where the payment
                // date would be, and offer Pay now and Already paid.
                tvBillPaymentDate.setText(preferenceManager.getJSONKeyStringObject("not_yet_paid"));
                tvBillPaymentDate.setTextColor(ContextCompat.getColor(this,R.color.grey_20));
                BillInvoicebtn_paid.setVisibility(View.GONE);
                btnUnpaid.setVisibility(View.VISIBLE);
                btnPayNow.setVisibility(View.VISIBLE);
                btnAlreadyPaid.setVisibility(View.VISIBLE);
                // An existing payment request switches both this button's label and what
                // btnAlreadyPaid does when tapped.
                if (billData.isAlready_request()){
                    btnAlreadyPaid.setText(preferenceManager.getJSONKeyStringObject("cancel_payment_request"));
                }else {
                    btnAlreadyPaid.setText(preferenceManager.getJSONKeyStringObject("already_paid"));
                }


                rlSubAmount.setVisibility(View.VISIBLE);
                tvSubAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + billData.getSub_amount_view());
                // A late fee counts here only when lateFee is non-empty and the bill says it was
                // applied; otherwise the late-amount line still shows if getBillLateFees has text.
                if (lateFee != null && lateFee.length() > 0 && billData.isLateFeeApplied()) {
                    linLate.setVisibility(View.VISIBLE);
                    relViewLateFee.setVisibility(View.VISIBLE);
                    tvBillPaymentLate.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + billData.getBillLateFees());
                } else {
                    relViewLateFee.setVisibility(View.GONE);
                    linLate.setVisibility(View.GONE);
                    if (billData.getBillLateFees() != null && billData.getBillLateFees().length()>0){
                        linLate.setVisibility(View.VISIBLE);
                        tvBillPaymentLate.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + billData.getBillLateFees());
                    }else {
                        linLate.setVisibility(View.GONE);
                    }

                }
                // This block decides the final visibility of the late-fee row for unpaid bills,
                // overriding what the block above set. The total shows billAmount in every case,
                // so the late fee is never added on the client.
                if (billData.isLateFeeApplied()) {
                    if (lateFee != null && lateFee.length() > 0) {
                        tvLateFee.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + lateFee );
                        tvTotalAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + billAmount );
                    } else {
                        tvTotalAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + billAmount);
                    }
                    relViewLateFee.setVisibility(View.VISIBLE);
                } else {
                    relViewLateFee.setVisibility(View.GONE);
                    tvTotalAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + billAmount);
                }

                // Same tax display rules as the paid branch.
                if (billType != null && billType.equalsIgnoreCase("1")) {
                    rlAmountWithOutGst.setVisibility(View.VISIBLE);
                    tvAmountWithOutGst.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + amountWithoutGST);
                    if (gstType.equalsIgnoreCase("1")) {  // IGST
                        rlIGST.setVisibility(View.VISIBLE);
                        llGST.setVisibility(View.GONE);
                        tvIGST.setText(billData.getIgst_lbl_view());
                        tvIGSTAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + IGSTAmount);
                    } else {
                        rlIGST.setVisibility(View.GONE);
                        llGST.setVisibility(View.VISIBLE);
                        tvCGST.setText(billData.getCgst_lbl_view());

                        tvSGST.setText(billData.getSgst_lbl_view());

                        tvCGSTAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + CGSTAmount);
                        tvSGSTAmount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + SGSTAmount);
                    }
                } else {  // Non Taxable Bill calculation
                    rlAmountWithOutGst.setVisibility(View.GONE);
                    rlIGST.setVisibility(View.GONE);
                    llGST.setVisibility(View.GONE);
                }
            }
            // Reading dates are printed as sent, with null shown as the word null.
            tv_prevUnitDate.setText(billData.getPreviousReadingDate()+"");
            tv_unitReadDate.setText( billData.getUnit_reading_date()+"");

            // A discount is shown only when no late fee applies. Otherwise discount_amount stays
            // "0", which is what btn_pay_now passes on as the discount.
            discount_amount = "0";
            if (!billData.isLateFeeApplied()) {
                // A null or empty discount amount hides the row. The length check comes first so an
                // empty string never reaches Float.parseFloat.
                if (billData.getDiscount_per() != null && billData.getDiscount_amount() != null && billData.getDiscount_amount().length() > 0 && Float.parseFloat(billData.getDiscount_amount())>0){
                    relViewDisCount.setVisibility(View.VISIBLE);
                    tvDisscount.setText(preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + "-" + billData.getDiscount_amount());
                    tvDiscountText.setText(preferenceManager.getJSONKeyStringObject("discount")+" (" + billData.getDiscount_per() + "%)");
                    discount_amount = billData.getDiscount_amount();
                }else {
                    relViewDisCount.setVisibility(View.GONE);
                }
            }
            // Whitespace-only notes count as empty because of trim, so they hide the note.
            if (billData.getAdjustment_note()!=null && billData.getAdjustment_note().trim().length()>0){
                tv_note.setVisibility(View.VISIBLE);
                tv_note.setText(""+billData.getAdjustment_note());
            }else {
                tv_note.setVisibility(View.GONE);
            }

        }
    }
    // loads the bill details and shows them
    private void callApi(String billMasterId,String receiveBillingId) {
        // Sends the action name, the unit, society, user, country and language from preferences,
        // plus both bill ids. Work runs on the io scheduler and results are delivered on the main
        // thread, so onNext can update views directly. The subscription is kept so onPause can
        // cancel it.
        billSubscription = call.getBillListDetails("getBillDetailsNew", preferenceManager.getUnitId(),
                preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), receiveBillingId,billMasterId,preferenceManager.getCountryID(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("retrofitCall", "onError: " + e);
                        Tools.toast(BillInvoice.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String response) {
                        // The raw response goes through GzipUtils.decrypt before Gson parses it
                        // into BillResponse.
                        try {
                            Gson gson = new Gson();
                            String unzip_data = GzipUtils.decrypt(response);
                            BillResponse billResponse = gson.fromJson(unzip_data, BillResponse.class);
                            // Status is compared case-insensitively with VariableBag.SUCCESS_CODE;
                            // any other status shows the server message and closes the screen.
                            if (billResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                ps_bar.setVisibility(View.GONE);
                                scroll.setVisibility(View.VISIBLE);

                                // Only the first bill of the response is used; an empty list
                                // throws here and is rethrown by the catch below.
                                billData = billResponse.getBill().get(0);
                                setUpData();
                            } else {
                                Tools.toast(BillInvoice.this, billResponse.getMessage(), VariableBag.ERROR);
                                finish();
                            }
                        } catch (Exception e) {
                            // Any decoding, parsing or view-filling failure, including one thrown
                            // inside setUpData, is rethrown wrapped in a RuntimeException.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }
    /**
     * Opens the invoice in an InvoiceFragment dialog with the language id appended after "&", so
     * the stored URL is expected to carry a query string already. An invalid or missing URL does
     * nothing.
     */
    @OnClick(R.id.btn_download_bill)
    public void btn_download_bill() {
        if (billUrl != null && Tools.isValidUrl(billUrl)) {
            InvoiceFragment invoiceFragment = new InvoiceFragment(billUrl + "&language_id="+preferenceManager.getLanguageId());
            invoiceFragment.show(getSupportFragmentManager(), "invoiceDialog");
        }
    }

    /**
     * When online payment is off (isPay false), a one-button dialog of type 3 explains it;
     * otherwise the payment screen is started and this one finishes, so returning does not land
     * back on this invoice.
     */
    @OnClick(R.id.btn_pay_now)
    public void btn_pay_now() {
        if (isPay) {
            Intent intent = new Intent(BillInvoice.this, PaymentFetchDataActivity.class);
            PaymentPayload paymentPayload = new PaymentPayload();
            paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_BILL);
            paymentPayload.setPaymentForName("" + billData.getBillName());
            paymentPayload.setPaymentDesc(Tools.capitalize(billData.getBillDescription()));
            // The unformatted getPaybale_amount is sent rather than the display string shown in
            // the total, along with the late fee and the discount chosen in setUpData.
            paymentPayload.setPaymentAmount(billData.getPaybale_amount());
            paymentPayload.setPaymentLateFee(lateFee);
            paymentPayload.setPaymentDiscountAmount(discount_amount);
            paymentPayload.setPaymentFor("Bill");
            paymentPayload.setPaymentBillId(billData.getBillMasterId());
            paymentPayload.setPaymentReceivedBillId(billData.getReceiveBillId());
            paymentPayload.setPaymentBalanceSheetId(billData.getBalanceSheetId());
            Bundle paybundle = new Bundle();
            paybundle.putSerializable("paymentPayload", paymentPayload);
            intent.putExtras(paybundle);
            startActivity(intent);
            finish();
        } else {
            // The dialog's single OK button only dismisses it.
            FincasysDialog dialog= new FincasysDialog(this, 3);
            dialog.setTitleText(preferenceManager.getJSONKeyStringObject("online_payment_off"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
            dialog.hideConfirmButton(false);
            dialog.setConfirmClickListener(dialog1 -> dialog1.dismiss());
            dialog.show();
        }
    }
    /**
     * With a request already pending, a non-cancelable confirm dialog of type 4 offers to cancel
     * it through deleteRequest; otherwise the already-paid form opens with this bill's ids.
     */
    @OnClick(R.id.btnAlreadyPaid)
    public void btnAlreadyPaid() {
 if (billData.isAlready_request()){
     FincasysDialog dialog= new FincasysDialog(this, 4);
     dialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_cancel_payment_request"));
     dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("cancel_payment"));
     dialog.setCancelText(preferenceManager.getJSONKeyStringObject("close"));
     dialog.setCancelClickListener(dialog1 -> dialog1.dismiss());
     dialog.setCancelable(false);
     dialog.setConfirmClickListener(dialog1 -> {
         dialog1.dismiss();
         deleteRequest();
     });
     dialog.show();
 }else {
     Intent intent = new Intent(BillInvoice.this, AlreadyPaymentDoneActivity.class);
     AlreadyPaymentDonePayload alreadyPaymentDonePayload = new AlreadyPaymentDonePayload();
     alreadyPaymentDonePayload.setBillMasterId(billData.getBillMasterId());
     alreadyPaymentDonePayload.setReceivedBillId(billData.getReceiveBillId());
     alreadyPaymentDonePayload.setBalanceSheetId(billData.getBalanceSheetId());
     alreadyPaymentDonePayload.setPaidFor(billData.getBillName());
     // Both the transaction amount and the minimum amount are filled with the bill's minimum
     // paid-request amount, and the payload is marked as not a maintenance payment with request
     // type "1".
     alreadyPaymentDonePayload.setTransactionAmount(billData.getMinimumPaidRequestAmount());
     alreadyPaymentDonePayload.setMinimumAmount(billData.getMinimumPaidRequestAmount());
     alreadyPaymentDonePayload.setMaintenance(false);
     alreadyPaymentDonePayload.setRequestType("1");
     Bundle amrBundle = new Bundle();
     amrBundle.putSerializable("paymentPayload", alreadyPaymentDonePayload);
     intent.putExtras(amrBundle);
     // This screen is not finished here, so coming back triggers onResume and reloads the bill,
     // updating the button to the cancel-request label if a request was made.
     startActivity(intent);
 }
    }
    /**
     * Cancels the pending payment request named by billData's payment request id while a loading
     * indicator shows. Success closes the invoice, and a failure status only shows the server
     * message; the subscription is not stored, so onPause does not cancel it.
     */
    public void deleteRequest(){
        tools.showLoading();
        call.deletePaymentRequest("deleteRequest", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),billData.getPayment_request_id(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        Tools.log("retrofitCall", "onError: " + e);
                        Tools.toast(BillInvoice.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(String response) {
                        try {
                            Gson gson = new Gson();
                            String unzip_data = GzipUtils.decrypt(response);
                            CommonResponse subscription = gson.fromJson(unzip_data, CommonResponse.class);
                            // Loading stops before the status check so the indicator is cleared on
                            // both success and failure.
                            tools.stopLoading();
                            if (subscription.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                           finish();
                            } else {
                                Tools.toast(BillInvoice.this, subscription.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            // Decoding or parsing failures are rethrown wrapped in a
                            // RuntimeException after the indicator has already stopped.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }
    /**
     * Set from the loaded bill in setUpData.
     */
    boolean isLateFeeApplied = false;

    /**
     * The order matters: the layout must be set before ButterKnife binds views, and
     * preferenceManager must exist before the REST service is built from its base URL, API key,
     * user id and a password derived from society id, user id and mobile number. Loading is left
     * to onResume.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_bill_invoice);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        preferenceManager = new PreferenceManager(this);

        call = RestClient.createService(
                RestCall.class,preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);
    }
    /**
     * Each resume calls initCode, which starts a new details request and resets the labels.
     */
    @Override
    public void onResume() {
        super.onResume();
        initCode();
    }
    @Override
    public void onPause() {
        super.onPause();
        if (billSubscription != null && !billSubscription.isUnsubscribed()) {
            billSubscription.unsubscribe();
        }
    }
    /**
     * The toolbar's up arrow hides the keyboard and closes the screen; other items go to the
     * default handling.
     */
    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                Tools.hideSoftKeyboard(this);
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);

    }
}
