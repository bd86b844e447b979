/*
 * Shows the details of one penalty passed in the launching intent and lets the user pay it, report
 * it as already paid, cancel a pending paid-report, or view its invoice. onViewReady reads the
 * penalty from the extras, fills the image slider through getSliderData, and picks which buttons
 * show from the paid status. It also sets labels, amounts and tax rows from localized strings held
 * by preferenceManager. The penalty field is shared state that every click handler reads, so those
 * handlers rely on onViewReady having loaded it. The pay and already-paid flows hand a
 * serializable payload to the next activity, while cancelling a pending request calls the society
 * API in deleteRequest and closes the screen on success.
 */
package com.daldalix.penalty;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.OnBackPressedCallback;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.fragment.ImageViewFragment;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.loopingviewpager.LoopingViewPager;
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.PenaltyResponse;
import com.daldalix.payment.AlreadyPaymentDoneActivity;
import com.daldalix.payment.AlreadyPaymentDonePayload;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class PenaltyDetailsActivity extends BaseActivityClass {
    @BindView(R.id.tvIGST)
    TextView tvIGST;
    @BindView(R.id.tvIGSTAmount)
    TextView tvIGSTAmount;
    @BindView(R.id.rlIGST)
    RelativeLayout rlIGST;
    @BindView(R.id.tvCGST)
    TextView tvCGST;
    @BindView(R.id.tvCGSTAmount)
    TextView tvCGSTAmount;
    @BindView(R.id.tvSGST)
    TextView tvSGST;
    @BindView(R.id.tvSGSTAmount)
    TextView tvSGSTAmount;
    @BindView(R.id.llGST)
    LinearLayout llGST;
    // Penalty read from the intent extras under the key "Penalty"; it stays null when there are no
    // extras, and then the detail text and tax rows are left untouched.
    PenaltyResponse.Penalty penalty;
    @BindView(R.id.imgBackArrow)
    ImageView imgBackArrow;
    @BindView(R.id.viewPager)
    LoopingViewPager viewPager;
    @BindView(R.id.indicator)
    CustomShapePagerIndicator indicator;
    @BindView(R.id.btnPay)
    Button btnPay;
    @BindView(R.id.btnAlreadyPaid)
    Button btnAlreadyPaid;
    @BindView(R.id.tvReferAssociationTitle)
    FincasysTextView tvReferAssociationTitle;
    @BindView(R.id.relLayToolBar)
    RelativeLayout relLayToolBar;
    Bundle bundle;

    // Images of the penalty shown in the slider; getSliderData replaces this with the penalty's
    // own list and hands that same list object to the adapter.
    public List<PenaltyResponse.PenaltyImg> penaltyImgs;

    @BindView(R.id.ivPenalty)
    ImageView ivPenalty;
    @BindView(R.id.tvPenaltyNameDate)
    FincasysTextView tvPenaltyNameDate;
    @BindView(R.id.tvPenaltDesc)
    FincasysTextView tvPenaltDesc;
    @BindView(R.id.tvPayAmountTitle)
    TextView tvPayAmountTitle;
    @BindView(R.id.tvAmount)
    TextView tvAmount;
    @BindView(R.id.tvTotalAmount)
    TextView tvTotalAmount;
    @BindView(R.id.tvTitleTotalAmount)
    TextView tvTitleTotalAmount;
    @BindView(R.id.btnInvoice)
    FincasysButton btnInvoice;


    @Override
    public int getContentView() {
        return R.layout.activity_penalty_details;
    }

    // Restarts the slider's automatic paging whenever the screen returns to the foreground; the
    // null check covers a pager that was never bound.
    @Override
    public void onResume() {
        super.onResume();
        if (viewPager != null) {
            viewPager.resumeAutoScroll();
        }
    }

    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);
        bundle = getIntent().getExtras();
        if (bundle != null) {
            penalty = (PenaltyResponse.Penalty) bundle.getSerializable("Penalty");
            // Any exception here, such as a null paid status, is printed and skipped. The slider
            // or button visibility may then stay at its layout default while the rest of setup
            // still runs.
            try {
                tvReferAssociationTitle.setText(preferenceManager.getJSONKeyStringObject("penalty_summary"));
                getSliderData();
                // Paid status "0" means unpaid, so the pay and already-paid buttons show and the
                // invoice button hides; any other value, e.g. "1", shows only the invoice button.
                if (penalty.getPaidStatus().equalsIgnoreCase("0")) {
                    btnAlreadyPaid.setVisibility(View.VISIBLE);
                    btnPay.setVisibility(View.VISIBLE);
                    btnInvoice.setVisibility(View.GONE);
                } else {
                    btnAlreadyPaid.setVisibility(View.GONE);
                    btnPay.setVisibility(View.GONE);
                    btnInvoice.setVisibility(View.VISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        if (penalty != null) {
            tvPenaltyNameDate.setText(preferenceManager.getJSONKeyStringObject("date_colon") +" : "+penalty.getPenaltyDate());
            tvPenaltDesc.setText(Tools.capitalize(penalty.getPenaltyName().trim()));
            tvPayAmountTitle.setText(preferenceManager.getJSONKeyStringObject("amount"));
            tvTitleTotalAmount.setText(preferenceManager.getJSONKeyStringObject("total_amount"));
            btnPay.setText(preferenceManager.getJSONKeyStringObject("pay_now"));
            btnAlreadyPaid.setText(preferenceManager.getJSONKeyStringObject("already_paid"));
            // When a paid-report is already pending, the same button becomes a cancel action;
            // btnAlreadyPaid checks this flag to choose between the cancel dialog and the report
            // screen.
            if (penalty.isAlready_request()) {
                btnAlreadyPaid.setText(preferenceManager.getJSONKeyStringObject("cancel_payment_request"));
            } else {
                btnAlreadyPaid.setText(preferenceManager.getJSONKeyStringObject("already_paid"));
            }

            String date = penalty.getPenaltyDate();
            // Amounts are shown as the localized currency label, a space, then the server value,
            // so a label "X" and amount "250" give "X 250". This row holds the amount without GST
            // and the next row the full amount.
            tvAmount.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY) + " " + penalty.getAmountWithoutGST());
            tvTotalAmount.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY) + " " + penalty.getPenaltyAmountView());
            Tools.displayImage(this, ivPenalty, penalty.getPenaltyPhoto());

            // Tax rows appear only when isTaxble is "1". Taxble type "1" shows the single IGST row
            // and any other type shows the CGST and SGST pair; a null or other isTaxble value
            // hides both.
            if (penalty.getIsTaxble() != null) {
                if (penalty.getIsTaxble().equalsIgnoreCase("1")) {
                    if (penalty.getTaxbleType().equalsIgnoreCase("1")) {
                        rlIGST.setVisibility(View.VISIBLE);
                        llGST.setVisibility(View.GONE);
                        tvIGST.setText(penalty.getIgst_lbl_view());
                        tvIGSTAmount.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+" "+penalty.getIgstAmount());
                    } else {
                        rlIGST.setVisibility(View.GONE);
                        llGST.setVisibility(View.VISIBLE);
                        tvCGST.setText(penalty.getCgst_lbl_view());
                        tvSGST.setText(penalty.getSgst_lbl_view());
                        tvCGSTAmount.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+" "+penalty.getCgstAmount());
                        tvSGSTAmount.setText(preferenceManager.getJSONKeyStringObject(VariableBag.CURRENCY)+" "+penalty.getSgstAmount());
                    }
                } else {
                    rlIGST.setVisibility(View.GONE);
                    llGST.setVisibility(View.GONE);

                }
            } else {
                rlIGST.setVisibility(View.GONE);
                llGST.setVisibility(View.GONE);

            }
        }
        // Both the toolbar arrow and the system back action just close the screen; the back
        // callback is enabled from creation and tied to this activity's lifecycle.
        imgBackArrow.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                finish();
            }
        });
    }

    // Fills the looping pager with the penalty's images, builds 15 by 15 pixel dot views for the
    // selected and unselected indicator states, links pager scroll progress to the indicator, and
    // starts auto scrolling. The indicator count is read from the pager only after the adapter is
    // attached. Tapping a slide opens that image in an ImageViewFragment dialog.
    private void getSliderData() {
        penaltyImgs = new ArrayList<>();
        penaltyImgs.clear();
        penaltyImgs = penalty.getPenaltyImgs();

        PenaltySliderInfiniteAdapter penaltySliderInfiniteAdapter = new PenaltySliderInfiniteAdapter(this, penaltyImgs, true);
        viewPager.setAdapter(penaltySliderInfiniteAdapter);

        indicator.setHighlighterViewDelegate(parent -> {
            View view = new View(PenaltyDetailsActivity.this);
            view.setLayoutParams(new FrameLayout.LayoutParams(15, 15));
            view.setBackgroundResource(R.drawable.circle_selected);
            return view;
        });

        indicator.setUnselectedViewDelegate(parent -> {
            View view = new View(PenaltyDetailsActivity.this);
            view.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
            view.setBackgroundResource(R.drawable.circle_unselected);
            return view;
        });

        viewPager.setOnIndicatorProgress(this::onPageScrolled);

        indicator.updateIndicatorCounts(viewPager.getIndicatorCount());

        viewPager.resumeAutoScroll();
        penaltySliderInfiniteAdapter.setUpInterface(new PenaltySliderInfiniteAdapter.PagerClickInterface() {
            @Override
            public void click(int pos, PenaltyResponse.PenaltyImg penaltyImg) {
                ImageViewFragment imageViewFragment = new ImageViewFragment(penaltyImg.getPenalty_photo(), false);
                imageViewFragment.show(getSupportFragmentManager(), "dialogPop");
            }
        });
    }

    // Forwards pager scroll progress to the indicator so the highlighted dot follows the swipe; it
    // is passed as a method reference to setOnIndicatorProgress, hence the Kotlin Unit return
    // type.
    public Unit onPageScrolled(Integer position, Float positionOffset) {
        indicator.onPageScrolled(position, positionOffset);
        return null;
    }

    // Opens the penalty's invoice URL in an InvoiceFragment dialog; the button is visible only
    // when the paid status is not "0".
    @OnClick(R.id.btnInvoice)
    public void Invoice() {
        InvoiceFragment invoiceFragment = new InvoiceFragment(penalty.getInvoiceUrl());
        invoiceFragment.show(getSupportFragmentManager(), "new");

    }

    // With a pending paid-report, asks for confirmation and, on confirm, dismisses the dialog and
    // cancels the request through deleteRequest; the close button's listener adds nothing.
    // Otherwise opens AlreadyPaymentDoneActivity with a payload describing this penalty and closes
    // this screen, so going back from there skips this one.
    @OnClick(R.id.btnAlreadyPaid)
    @SuppressLint({})
    public void btnAlreadyPaid() {
        if (penalty.isAlready_request()) {
            FincasysDialog dialog = new FincasysDialog(PenaltyDetailsActivity.this, 4);
            dialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_cancel_payment_request"));
            dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("cancel_payment"));
            dialog.setCancelText(preferenceManager.getJSONKeyStringObject("close"));
            dialog.setCancelClickListener(view -> {

            });
            dialog.setCancelable(false);
            dialog.setConfirmClickListener(new FincasysDialog.FincasysDialogListener() {
                @Override
                public void onClick(FincasysDialog dialog) {
                    dialog.dismiss();
                    deleteRequest();
                }
            });
            dialog.show();
            return;
        }
        Intent alreadyIntent = new Intent(this, AlreadyPaymentDoneActivity.class);
        AlreadyPaymentDonePayload payload = new AlreadyPaymentDonePayload();
        payload.setPenaltyDate(penalty.getPenaltyDate());
        payload.setPenaltyId(penalty.getPenaltyId());
        payload.setBalanceSheetId(penalty.getBalancesheetId());
        payload.setPaidFor(penalty.getPenaltyName());
        payload.setTransactionAmount(penalty.getPenaltyAmount());
        // Both the transaction amount and the minimum amount are the full penalty amount, and the
        // payload is marked as not maintenance with request type "2".
        payload.setMinimumAmount(penalty.getPenaltyAmount());
        payload.setMaintenance(false);
        payload.setRequestType("2");
        Bundle bundle = new Bundle();
        bundle.putSerializable("paymentPayload", payload);
        alreadyIntent.putExtras(bundle);
        startActivity(alreadyIntent);
        finish();
    }

    // Closes this screen and opens PaymentFetchDataActivity with a PaymentPayload tagged as a
    // penalty payment. The penalty id is sent both as the received id and as the penalty id,
    // together with the full amount and the balance sheet id.
    @OnClick(R.id.btnPay)
    public void btnPay() {
        finish();
        Intent payintent = new Intent(this, PaymentFetchDataActivity.class);
        Bundle bundle = new Bundle();
        PaymentPayload paymentPayload = new PaymentPayload();
        paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_PENALTY);
        paymentPayload.setPaymentForName(penalty.getPenaltyName() + "");
        paymentPayload.setPaymentDesc(Tools.capitalize(penalty.getPenaltyName()));
        paymentPayload.setPaymentAmount(penalty.getPenaltyAmount());
        paymentPayload.setPaymentFor("Penalty");
        paymentPayload.setPaymentReceivedId(penalty.getPenaltyId());
        paymentPayload.setPenaltyId(penalty.getPenaltyId());
        paymentPayload.setPaymentBalanceSheetId(penalty.getBalancesheetId());
        bundle.putSerializable("paymentPayload", paymentPayload);
        payintent.putExtras(bundle);
        startActivity(payintent);
    }

    // Cancels the pending paid-report identified by the penalty's payment request id, sending the
    // society, user and language ids with it. The call runs on the io scheduler with callbacks on
    // the main thread, so views and toasts can be touched directly.
    public void deleteRequest() {
        tools.showLoading();
        getCallSociety().deletePaymentRequest("deleteRequest", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), penalty.getPayment_request_id(), preferenceManager.getLanguageId()
        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Object>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // A network failure hides the loader and shows a generic error toast, and the
                // screen stays open.
                tools.stopLoading();
                Tools.toast(PenaltyDetailsActivity.this, preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
            }

            @Override
            public void onNext(Object o) {
                try {
                    // The response arrives as a string that GzipUtils.decrypt turns into JSON
                    // before Gson maps it; any failure in that step is rethrown unchecked.
                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                    tools.stopLoading();
                    // Only a status equal to SUCCESS_CODE closes the screen; otherwise the
                    // server's message is shown as an error and the screen stays open for another
                    // try.
                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                        Tools.toast(PenaltyDetailsActivity.this, commonResponse.getMessage(), VariableBag.SUCCESS);
                        finish();
                    } else {
                        Tools.toast(PenaltyDetailsActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                    }
                } catch (Exception e) {
                    throw new RuntimeException(e);
                }
            }
        });
    }


}
