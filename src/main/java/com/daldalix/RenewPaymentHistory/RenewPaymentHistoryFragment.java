/*
 * Shows the member's plan renewal state. On every resume and on swipe-to-refresh, it requests
 * renew plan details and decodes the returned string with GzipUtils.decrypt. Gson then parses it
 * into RenewPlanDetailsResponse. A success status shows a list of renewable packages through
 * RenewAdapter, whose pay-now taps open PaymentFetchDataActivity with a PaymentPayload. Any other
 * status shows current membership and last transaction details with an invoice button. One
 * subscription is kept at a time, and results are applied on the UI thread only while the fragment
 * is visible.
 */
package com.daldalix.RenewPaymentHistory;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.fragment.InvoiceFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.RenewPlanDetailsResponse;
import com.daldalix.payment.PaymentFetchDataActivity;
import com.daldalix.payment.PaymentPayload;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class RenewPaymentHistoryFragment extends Fragment {
    @BindView(R.id.txt_expire_date)
    FincasysTextView txt_expire_date;
    @BindView(R.id.txt_expire_date_data)
    FincasysTextView txt_expire_date_data;
    @BindView(R.id.txt_register_date)
    FincasysTextView txt_register_date;
    @BindView(R.id.txt_rigester_date_data)
    FincasysTextView txt_rigester_date_data;
    @BindView(R.id.txt_trasaction_date)
    FincasysTextView txt_trasaction_date;
    @BindView(R.id.txt_trasaction_date_data)
    FincasysTextView txt_trasaction_date_data;
    @BindView(R.id.txt_pacakage_name)
    FincasysTextView txt_pacakage_name;
    @BindView(R.id.txt_pacakage_name_data)
    FincasysTextView txt_pacakage_name_data;
    @BindView(R.id.txt_pacakage_amount)
    FincasysTextView txt_pacakage_amount;
    @BindView(R.id.txt_pacakage_amount_data)
    FincasysTextView txt_pacakage_amount_data;
    @BindView(R.id.txt_sanad_date)
    FincasysTextView txt_sanad_date;
    @BindView(R.id.txt_sanad_date_data)
    FincasysTextView txt_sanad_date_data;
    @BindView(R.id.payment_info_status)
    FincasysTextView payment_info_status;
    @BindView(R.id.lyt_membership)
    LinearLayout lyt_membership;
    @BindView(R.id.lyt_sanad_date)
    LinearLayout lyt_sanad_date;
    @BindView(R.id.Re_Payment)
    RecyclerView Re_Payment;
    PreferenceManager preferenceManager;
    /**
     * Last parsed response. The invoice click handler reads its invoice link at tap time, so a tap
     * uses the latest response.
     */
    RenewPlanDetailsResponse renewPlanDetailsResponse = null;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipeRefreshLayout;
    RenewAdapter renewAdapter;
    /**
     * Request in progress. It is unsubscribed before each new request and in onPause, so at most
     * one response chain can update the views.
     */
    private Subscription subscription;

    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;

    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.ly_transaction)
    LinearLayout ly_transaction;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.btnInvoice)
    Button btnInvoice;

    /**
     * The framework recreates fragments through a public no-argument constructor.
     */
    public RenewPaymentHistoryFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // ButterKnife.bind must run before any @BindView field is used. preferenceManager is set
        // here and is needed by CallApi, which onResume calls after this method.
        View viewroot = inflater.inflate(R.layout.fragment_renew_payment_history, container, false);
        ButterKnife.bind(this, viewroot);
        preferenceManager = new PreferenceManager(getContext());
        // These set the static captions from the language strings. The matching *_data views are
        // filled from the response.
        txt_expire_date.setText(preferenceManager.getJSONKeyStringObject("membership_expire_date"));
        txt_register_date.setText(preferenceManager.getJSONKeyStringObject("membership_joining_date"));
        txt_sanad_date.setText(preferenceManager.getJSONKeyStringObject("sanad_date"));
        txt_trasaction_date.setText(preferenceManager.getJSONKeyStringObject("trasaction_date"));
        txt_pacakage_name.setText(preferenceManager.getJSONKeyStringObject("package_name"));
        txt_pacakage_amount.setText(preferenceManager.getJSONKeyStringObject("package_amount"));
        btnInvoice.setText(preferenceManager.getJSONKeyStringObject("invoice"));
        // Pull-to-refresh repeats the same request. The refresh spinner is stopped in the onNext
        // and onError handlers.
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                CallApi();
            }
        });
        return viewroot;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Details are requested again each time the fragment resumes, for example after returning
        // from the payment activity started from a package row.
        CallApi();
    }

    @Override
    public void onPause() {
        // Dropping the subscription stops a pending response from touching views while the
        // fragment is paused.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        super.onPause();
    }

    private void CallApi() {
        // The service is built from the stored base URL, API key and user id, plus a password that
        // Tools.getCurrentPassword derives from society id, user id and mobile number.
        RestCall restClient = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager
                .getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager
                .getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));


        Tools.log("##", preferenceManager.getKeyValueString("userType"));
        // The loading layout stays visible until one of the response handlers hides it.
        lin_ps_load.setVisibility(View.VISIBLE);
        Observable<String> call = restClient.getRenewPlanDetails("getRenewPlanDetails", preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(),
                preferenceManager.getSocietyId(), preferenceManager.getLanguageId());
        // Cancelling the earlier request keeps an older response from overwriting the result of
        // this newer one.
        if (subscription != null) {
            subscription.unsubscribe();
        }
        // Results arrive on a fresh background thread, not the main thread, which is why each
        // handler posts its view changes through runOnUiThread.
        subscription = call.subscribeOn(Schedulers.io()) // Specify to run on IO thread
                .observeOn(Schedulers.newThread()) // Observe on a new thread
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }
                    @Override
                    public void onError(final Throwable e) {
                        // Views are updated only while the fragment is shown, since its activity
                        // and views may already be gone otherwise.
                        if (RenewPaymentHistoryFragment.this.isVisible()) {
                            RenewPaymentHistoryFragment.this.getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    swipeRefreshLayout.setRefreshing(false);
                                    lin_ps_load.setVisibility(View.GONE);
                                    // A network error shows the no-data layout and hides the
                                    // package list.
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    Re_Payment.setVisibility(View.GONE);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(final String responseString) {
                        if (RenewPaymentHistoryFragment.this.isVisible()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @SuppressLint("SetTextI18n")
                                @Override
                                public void run() {
                                    // Visibility is checked again because the fragment may have
                                    // been hidden between posting this runnable and running it.
                                    if (RenewPaymentHistoryFragment.this.isVisible()) {
                                        // Any exception from decoding, parsing or updating views
                                        // shows the no-data state.
                                        try {
                                            Gson gson = new Gson();
                                            renewPlanDetailsResponse = gson.fromJson(GzipUtils.decrypt(responseString), RenewPlanDetailsResponse.class);
                                            swipeRefreshLayout.setRefreshing(false);
                                            // Status is compared with SUCCESS_CODE ignoring case.
                                            // Success shows the package list; any other status
                                            // shows the current membership and transaction
                                            // instead.
                                            if (renewPlanDetailsResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                lyt_membership.setVisibility(View.VISIBLE);
                                                txt_expire_date_data.setText("" + renewPlanDetailsResponse.getMembershipExpireDate());
                                                txt_rigester_date_data.setText("" + renewPlanDetailsResponse.getMembershipJoiningDate());
                                               // The sanad row is shown only for a non-null,
                                               // non-empty date. Otherwise lyt_sanad_date keeps its
                                               // layout or earlier visibility.
                                               if(renewPlanDetailsResponse.getSanadDate()!=null && !renewPlanDetailsResponse.getSanadDate().equalsIgnoreCase("")){
                                                lyt_sanad_date.setVisibility(View.VISIBLE);
                                                txt_sanad_date_data.setText("" + renewPlanDetailsResponse.getSanadDate());}
                                                // A new adapter is built for every response, so a
                                                // refresh replaces the whole list. The response's
                                                // package-expire flag drives the pay-now and icon
                                                // visibility in each row.
                                                Re_Payment.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                // create an Object for Adapter
                                                renewAdapter = new RenewAdapter(getContext(), renewPlanDetailsResponse.getPackage(),renewPlanDetailsResponse.getIsPackageExpire());
                                                // set the adapter object to the Recyclerview
                                                Re_Payment.setAdapter(renewAdapter);
                                                lin_ps_load.setVisibility(View.GONE);
                                                linLayNoData.setVisibility(View.GONE);
                                                Re_Payment.setVisibility(View.VISIBLE);
                                                // The callback is registered after setAdapter. This
                                                // works because rows call it only when pay now is
                                                // tapped.
                                                renewAdapter.SetUpInterface(new RenewAdapter.PaynowClick() {
                                                    @Override
                                                    public void PayPacakge(RenewPlanDetailsResponse.Package paypacakge) {
                                                       // The package amount fills the payment, transaction
                                                       // and package amount fields. The package name fills
                                                       // the payment-for name and facility name, and its
                                                       // capitalized form is the description.
                                                       Intent intent = new Intent(getActivity(), PaymentFetchDataActivity.class);
                                                        PaymentPayload paymentPayload = new PaymentPayload();
                                                        paymentPayload.setPaymentTypeFor(VariableBag.PAYMENTFORTYPE_PACAKGE_PLAN);
                                                        String entryTypeName = "" + paypacakge.getPackageName();
                                                        paymentPayload.setPaymentForName(entryTypeName);
                                                        String facilityName = "" + paypacakge.getPackageName();
                                                        paymentPayload.setFacilityName(facilityName);
                                                        paymentPayload.setPaymentDesc(Tools.capitalize(paypacakge.getPackageName()));
                                                        paymentPayload.setPaymentAmount(paypacakge.getPackageAmount());
                                                        paymentPayload.setPaymentTransactionsAmount(paypacakge.getPackageAmount());
                                                        paymentPayload.setPaymentFor("Package");
                                                        paymentPayload.setPacakgeId(paypacakge.getPackageId());
                                                        paymentPayload.setPacakgeAmount(paypacakge.getPackageAmount());
                                                        paymentPayload.setPaymentBalanceSheetId(paypacakge.getBalancesheetId());
                                                        Bundle mbundle = new Bundle();
                                                        // The payload travels as a Serializable extra under
                                                        // the key "paymentPayload".
                                                        mbundle.putSerializable("paymentPayload", paymentPayload);
                                                        intent.putExtras(mbundle);
                                                        startActivity(intent);
                                                    }
                                                });

                                            } else {
                                                // For a non-success status there is no package list;
                                                // the membership, package, transaction and message
                                                // fields are filled from the response instead.
                                                lin_ps_load.setVisibility(View.GONE);
                                                linLayNoData.setVisibility(View.VISIBLE);
                                                Re_Payment.setVisibility(View.GONE);
                                                // An empty transaction date hides the transaction
                                                // row, for example "" gives GONE; any other string
                                                // shows it. A null date throws here and lands in the
                                                // catch below.
                                                if(renewPlanDetailsResponse.getTransaction_date().equalsIgnoreCase("")){
                                                    ly_transaction.setVisibility(View.GONE);
                                                }else{
                                                    ly_transaction.setVisibility(View.VISIBLE);}

                                                lyt_membership.setVisibility(View.VISIBLE);
                                                txt_expire_date_data.setText("" + renewPlanDetailsResponse.getMembershipExpireDate());

                                                txt_rigester_date_data.setText("" + renewPlanDetailsResponse.getMembershipJoiningDate());
                                                if(renewPlanDetailsResponse.getSanadDate()!=null && !renewPlanDetailsResponse.getSanadDate().equalsIgnoreCase("")) {
                                                    lyt_sanad_date.setVisibility(View.VISIBLE);
                                                    txt_sanad_date_data.setText("" + renewPlanDetailsResponse.getSanadDate());
                                                }
                                                // The server's message text is shown as the payment
                                                // status line.
                                                payment_info_status.setText(renewPlanDetailsResponse.getMessage());
                                                txt_pacakage_name_data.setText(renewPlanDetailsResponse.getPacakage_name());
                                                txt_pacakage_amount_data.setText(renewPlanDetailsResponse.getPackage_amount());
                                                txt_trasaction_date_data.setText(renewPlanDetailsResponse.getTransaction_date());
                                                // The tap opens InvoiceFragment as a dialog in the
                                                // child fragment manager under the tag
                                                // "invoiceDialog", passing the current response's
                                                // invoice link.
                                                btnInvoice.setOnClickListener(new OnSingleClickListener() {
                                                    @Override
                                                    public void onSingleClick(View v) {
                                                        InvoiceFragment invoiceFragment = new InvoiceFragment(renewPlanDetailsResponse.getInvoice_link());
                                                        invoiceFragment.show(getChildFragmentManager(), "invoiceDialog");
                                                    }
                                                });

                                            }
                                        } catch (Exception e) {
                                            // Handles a failed decode or parse the same way as a
                                            // network error: the spinner and loader stop and the
                                            // no-data layout replaces the list.
                                            swipeRefreshLayout.setRefreshing(false);
                                            lin_ps_load.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.VISIBLE);
                                            Re_Payment.setVisibility(View.GONE);
                                        }
                                    }
                                }
                            });

                        }

                    }
                });


    }

}
