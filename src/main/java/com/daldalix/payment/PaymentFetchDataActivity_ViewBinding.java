package com.daldalix.payment;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;
import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.daldalix.R;
import com.daldalix.utils.FincasysButton;
import com.daldalix.utils.FincasysTextView;

/**
 * Binds the screen's views by id; unbind undoes it.
 */
public class PaymentFetchDataActivity_ViewBinding implements Unbinder {
  private PaymentFetchDataActivity target;

  @UiThread
  public PaymentFetchDataActivity_ViewBinding(PaymentFetchDataActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentFetchDataActivity_ViewBinding(PaymentFetchDataActivity target, View source) {
    this.target = target;

    target.toolBar = Utils.findRequiredViewAsType(source, R.id.toolBar, "field 'toolBar'", Toolbar.class);
    target.ivLoad = Utils.findRequiredViewAsType(source, R.id.ivLoad, "field 'ivLoad'", ImageView.class);
    target.ivVerified = Utils.findRequiredViewAsType(source, R.id.ivVerified, "field 'ivVerified'", ImageView.class);
    target.tvVerifyUpi = Utils.findRequiredViewAsType(source, R.id.tvVerifyUpi, "field 'tvVerifyUpi'", FincasysTextView.class);
    target.tvProcessUPIWait = Utils.findRequiredViewAsType(source, R.id.tvProcessUPIWait, "field 'tvProcessUPIWait'", TextView.class);
    target.tvProcessUPIOpen = Utils.findRequiredViewAsType(source, R.id.tvProcessUPIOpen, "field 'tvProcessUPIOpen'", TextView.class);
    target.tvProcessUPICountDownTitlel = Utils.findRequiredViewAsType(source, R.id.tvProcessUPICountDownTitle, "field 'tvProcessUPICountDownTitlel'", FincasysTextView.class);
    target.tvProcessUPICountDown = Utils.findRequiredViewAsType(source, R.id.tvProcessUPICountDown, "field 'tvProcessUPICountDown'", FincasysTextView.class);
    target.tvProcess = Utils.findRequiredViewAsType(source, R.id.tvProcess, "field 'tvProcess'", TextView.class);
    target.paymentFetchDataActivityFBPay = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityFBPay, "field 'paymentFetchDataActivityFBPay'", FincasysButton.class);
    target.paymentFetchDataActivityLLNoPayment = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLNoPayment, "field 'paymentFetchDataActivityLLNoPayment'", LinearLayout.class);
    target.lyt_no_UPI_app = Utils.findRequiredViewAsType(source, R.id.lyt_no_UPI_app, "field 'lyt_no_UPI_app'", LinearLayout.class);
    target.paymentFetchDataActivityLinViewAmount = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLinViewAmount, "field 'paymentFetchDataActivityLinViewAmount'", LinearLayout.class);
    target.linCustomViewUpi = Utils.findRequiredViewAsType(source, R.id.linCustomViewUpi, "field 'linCustomViewUpi'", LinearLayout.class);
    target.paymentFetchDataActivityTVViewAmount = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVViewAmount, "field 'paymentFetchDataActivityTVViewAmount'", FincasysTextView.class);
    target.paymentFetchDataActivityLinWalletUseAmount = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLinWalletUseAmount, "field 'paymentFetchDataActivityLinWalletUseAmount'", LinearLayout.class);
    target.paymentFetchDataActivityTVWalletUseAmount = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVWalletUseAmount, "field 'paymentFetchDataActivityTVWalletUseAmount'", FincasysTextView.class);
    target.paymentFetchDataActivityTVWalletAmountAppliedView = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVWalletAmountAppliedView, "field 'paymentFetchDataActivityTVWalletAmountAppliedView'", FincasysTextView.class);
    target.paymentFetchDataActivityTVPayableAmountView = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVPayableAmountView, "field 'paymentFetchDataActivityTVPayableAmountView'", FincasysTextView.class);
    target.paymentFetchDataActivityNVData = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityNVData, "field 'paymentFetchDataActivityNVData'", NestedScrollView.class);
    target.paymentFetchDataActivityTVPaymentForView = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVPaymentForView, "field 'paymentFetchDataActivityTVPaymentForView'", FincasysTextView.class);
    target.paymentFetchDataActivityTVPaymentAmountView = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVPaymentAmountView, "field 'paymentFetchDataActivityTVPaymentAmountView'", FincasysTextView.class);
    target.paymentFetchDataActivityTVPaymentSummary = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVPaymentSummary, "field 'paymentFetchDataActivityTVPaymentSummary'", FincasysTextView.class);
    target.paymentFetchDataActivityTVPaymentFor = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVPaymentFor, "field 'paymentFetchDataActivityTVPaymentFor'", FincasysTextView.class);
    target.paymentFetchDataActivityTVPaymentAmount = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVPaymentAmount, "field 'paymentFetchDataActivityTVPaymentAmount'", FincasysTextView.class);
    target.paymentFetchDataActivityLLLoading = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLLoading, "field 'paymentFetchDataActivityLLLoading'", LinearLayout.class);
    target.paymentFetchDataActivityLLLoadingUPI = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLLoadingUPI, "field 'paymentFetchDataActivityLLLoadingUPI'", LinearLayout.class);
    target.paymentFetchDataActivityLLFlutterWave = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLFlutterWave, "field 'paymentFetchDataActivityLLFlutterWave'", LinearLayout.class);
    target.paymentFetchDataActivityIVFlutterWaveImage = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVFlutterWaveImage, "field 'paymentFetchDataActivityIVFlutterWaveImage'", ImageView.class);
    target.paymentFetchDataActivityIVFlutterWaveDescription = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVFlutterWaveDescription, "field 'paymentFetchDataActivityIVFlutterWaveDescription'", FincasysTextView.class);
    target.paymentFetchDataActivityRBFlutterWavePayType = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityRBFlutterWavePayType, "field 'paymentFetchDataActivityRBFlutterWavePayType'", RadioButton.class);
    target.paymentFetchDataActivityLLCCAvenue = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLCCAvenue, "field 'paymentFetchDataActivityLLCCAvenue'", LinearLayout.class);
    target.paymentFetchDataActivityCCAvenueRemark = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityCCAvenueRemark, "field 'paymentFetchDataActivityCCAvenueRemark'", FincasysTextView.class);
    target.paymentFetchDataActivityCCAvenueDescription = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityCCAvenueDescription, "field 'paymentFetchDataActivityCCAvenueDescription'", FincasysTextView.class);
    target.paymentFetchDataActivityIVCCAvenue = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVCCAvenue, "field 'paymentFetchDataActivityIVCCAvenue'", ImageView.class);
    target.paymentFetchDataActivityRBCCAvenue = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityRBCCAvenue, "field 'paymentFetchDataActivityRBCCAvenue'", RadioButton.class);
    target.paymentFetchDataActivityLLPaytm = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLPaytm, "field 'paymentFetchDataActivityLLPaytm'", LinearLayout.class);
    target.paymentFetchDataActivityLLPaytmFull = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLPaytmFull, "field 'paymentFetchDataActivityLLPaytmFull'", LinearLayout.class);
    target.paymentFetchDataActivityIVPaytmDescription = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVPaytmDescription, "field 'paymentFetchDataActivityIVPaytmDescription'", FincasysTextView.class);
    target.paymentFetchDataActivityIVPaytmRemark = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVPaytmRemark, "field 'paymentFetchDataActivityIVPaytmRemark'", FincasysTextView.class);
    target.paymentFetchDataActivityIVPaytmImage = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVPaytmImage, "field 'paymentFetchDataActivityIVPaytmImage'", ImageView.class);
    target.paymentFetchDataActivityRBPaytmPayType = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityRBPaytmPayType, "field 'paymentFetchDataActivityRBPaytmPayType'", RadioButton.class);
    target.paymentFetchDataActivityLLPayUMoney = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLPayUMoney, "field 'paymentFetchDataActivityLLPayUMoney'", LinearLayout.class);
    target.paymentFetchDataActivityIVPayUMoneyImage = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVPayUMoneyImage, "field 'paymentFetchDataActivityIVPayUMoneyImage'", ImageView.class);
    target.paymentFetchDataActivityIVPayUMoneyDescription = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVPayUMoneyDescription, "field 'paymentFetchDataActivityIVPayUMoneyDescription'", FincasysTextView.class);
    target.paymentFetchDataActivityRBPayUMoneyPayType = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityRBPayUMoneyPayType, "field 'paymentFetchDataActivityRBPayUMoneyPayType'", RadioButton.class);
    target.paymentFetchDataActivityLLRazorPay = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLRazorPay, "field 'paymentFetchDataActivityLLRazorPay'", LinearLayout.class);
    target.paymentFetchDataActivityIVRazorPayImage = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVRazorPayImage, "field 'paymentFetchDataActivityIVRazorPayImage'", ImageView.class);
    target.paymentFetchDataActivityIVRazorPayDescription = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVRazorPayDescription, "field 'paymentFetchDataActivityIVRazorPayDescription'", FincasysTextView.class);
    target.paymentFetchDataActivityTVUPIRemark = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityTVUPIRemark, "field 'paymentFetchDataActivityTVUPIRemark'", FincasysTextView.class);
    target.paymentFetchDataActivityRBRazorPayPayType = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityRBRazorPayPayType, "field 'paymentFetchDataActivityRBRazorPayPayType'", RadioButton.class);
    target.paymentFetchDataActivityLLPhonePay = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLPhonePay, "field 'paymentFetchDataActivityLLPhonePay'", LinearLayout.class);
    target.paymentFetchDataActivityIVPhonePayImage = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVPhonePayImage, "field 'paymentFetchDataActivityIVPhonePayImage'", ImageView.class);
    target.paymentFetchDataActivityIVPhonePayDescription = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityIVPhonePayDescription, "field 'paymentFetchDataActivityIVPhonePayDescription'", FincasysTextView.class);
    target.paymentFetchDataActivityRBPhonePayPayType = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityRBPhonePayPayType, "field 'paymentFetchDataActivityRBPhonePayPayType'", RadioButton.class);
    target.paymentFetchDataActivityLLUPI = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityLLUPI, "field 'paymentFetchDataActivityLLUPI'", LinearLayout.class);
    target.etUPIId = Utils.findRequiredViewAsType(source, R.id.etUPIId, "field 'etUPIId'", EditText.class);
    target.paymentFetchDataActivityRVUPI = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityRVUPI, "field 'paymentFetchDataActivityRVUPI'", RecyclerView.class);
    target.paymentFetchDataActivityRBYourUPI = Utils.findRequiredViewAsType(source, R.id.paymentFetchDataActivityRBYourUPI, "field 'paymentFetchDataActivityRBYourUPI'", RadioButton.class);
    target.rel_wallet_view = Utils.findRequiredViewAsType(source, R.id.rel_wallet_view, "field 'rel_wallet_view'", LinearLayout.class);
    target.chbUseWallet = Utils.findRequiredViewAsType(source, R.id.chbUseWallet, "field 'chbUseWallet'", CheckBox.class);
    target.tvWalletBalance = Utils.findRequiredViewAsType(source, R.id.tvWalletBalance, "field 'tvWalletBalance'", FincasysTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentFetchDataActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolBar = null;
    target.ivLoad = null;
    target.ivVerified = null;
    target.tvVerifyUpi = null;
    target.tvProcessUPIWait = null;
    target.tvProcessUPIOpen = null;
    target.tvProcessUPICountDownTitlel = null;
    target.tvProcessUPICountDown = null;
    target.tvProcess = null;
    target.paymentFetchDataActivityFBPay = null;
    target.paymentFetchDataActivityLLNoPayment = null;
    target.lyt_no_UPI_app = null;
    target.paymentFetchDataActivityLinViewAmount = null;
    target.linCustomViewUpi = null;
    target.paymentFetchDataActivityTVViewAmount = null;
    target.paymentFetchDataActivityLinWalletUseAmount = null;
    target.paymentFetchDataActivityTVWalletUseAmount = null;
    target.paymentFetchDataActivityTVWalletAmountAppliedView = null;
    target.paymentFetchDataActivityTVPayableAmountView = null;
    target.paymentFetchDataActivityNVData = null;
    target.paymentFetchDataActivityTVPaymentForView = null;
    target.paymentFetchDataActivityTVPaymentAmountView = null;
    target.paymentFetchDataActivityTVPaymentSummary = null;
    target.paymentFetchDataActivityTVPaymentFor = null;
    target.paymentFetchDataActivityTVPaymentAmount = null;
    target.paymentFetchDataActivityLLLoading = null;
    target.paymentFetchDataActivityLLLoadingUPI = null;
    target.paymentFetchDataActivityLLFlutterWave = null;
    target.paymentFetchDataActivityIVFlutterWaveImage = null;
    target.paymentFetchDataActivityIVFlutterWaveDescription = null;
    target.paymentFetchDataActivityRBFlutterWavePayType = null;
    target.paymentFetchDataActivityLLCCAvenue = null;
    target.paymentFetchDataActivityCCAvenueRemark = null;
    target.paymentFetchDataActivityCCAvenueDescription = null;
    target.paymentFetchDataActivityIVCCAvenue = null;
    target.paymentFetchDataActivityRBCCAvenue = null;
    target.paymentFetchDataActivityLLPaytm = null;
    target.paymentFetchDataActivityLLPaytmFull = null;
    target.paymentFetchDataActivityIVPaytmDescription = null;
    target.paymentFetchDataActivityIVPaytmRemark = null;
    target.paymentFetchDataActivityIVPaytmImage = null;
    target.paymentFetchDataActivityRBPaytmPayType = null;
    target.paymentFetchDataActivityLLPayUMoney = null;
    target.paymentFetchDataActivityIVPayUMoneyImage = null;
    target.paymentFetchDataActivityIVPayUMoneyDescription = null;
    target.paymentFetchDataActivityRBPayUMoneyPayType = null;
    target.paymentFetchDataActivityLLRazorPay = null;
    target.paymentFetchDataActivityIVRazorPayImage = null;
    target.paymentFetchDataActivityIVRazorPayDescription = null;
    target.paymentFetchDataActivityTVUPIRemark = null;
    target.paymentFetchDataActivityRBRazorPayPayType = null;
    target.paymentFetchDataActivityLLPhonePay = null;
    target.paymentFetchDataActivityIVPhonePayImage = null;
    target.paymentFetchDataActivityIVPhonePayDescription = null;
    target.paymentFetchDataActivityRBPhonePayPayType = null;
    target.paymentFetchDataActivityLLUPI = null;
    target.etUPIId = null;
    target.paymentFetchDataActivityRVUPI = null;
    target.paymentFetchDataActivityRBYourUPI = null;
    target.rel_wallet_view = null;
    target.chbUseWallet = null;
    target.tvWalletBalance = null;
  }
}
