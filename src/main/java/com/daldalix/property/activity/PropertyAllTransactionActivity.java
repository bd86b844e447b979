/*
 * Loads the resident's property-points transactions from residentApiNew and lists them in a
 * RecyclerView. The list can be narrowed to credit or debit entries, and a date range can be set
 * for the fetch. A shimmer layout is shown until the first response or error arrives.
 * getTransactionDetails fills the shared transactionList. The radio-group listener and
 * filterTransaction then read it. The date-filter callback writes start_date and end_date and then
 * fetches again, so the new range reaches the request.
 */
package com.daldalix.property.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.property.adapter.TransactionCredaiAdapter;
import com.daldalix.property.fragment.PlanFilterFragment;
import com.daldalix.property.response.PropertyPointsResponse;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.List;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class PropertyAllTransactionActivity extends BaseActivityClass {
    @BindView(R.id.rv_transaction_all)
    @SuppressLint("NonConstantResourceId")
    RecyclerView rv_transaction_all;

    @BindView(R.id.iv_plansDetail_back)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_plansDetail_back;

    @BindView(R.id.viewTransactionbg)
    @SuppressLint("NonConstantResourceId")
    View viewTransactionbg;

    @BindView(R.id.cardFilterTransaction)
    @SuppressLint("NonConstantResourceId")
    View cardFilterTransaction;

    @BindView(R.id.ivFilterTransactionType)
    @SuppressLint("NonConstantResourceId")
    ImageView ivFilterTransactionType;

    @BindView(R.id.iv_close_transaction)
    @SuppressLint("NonConstantResourceId")
    ImageView iv_close_transaction;

    @BindView(R.id.rgFilterTransaction)
    @SuppressLint("NonConstantResourceId")
    RadioGroup rgFilterTransaction;

    @BindView(R.id.ln_show_transaction)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ln_show_transaction;

    @BindView(R.id.ln_transaction_data_not)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ln_transaction_data_not;

    @BindView(R.id.ln_edittext_show)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ln_edittext_show;

    @BindView(R.id.ln_transaction_shimmer)
    @SuppressLint("NonConstantResourceId")
    LinearLayout ln_transaction_shimmer;

    @BindView(R.id.top_transaction)
    @SuppressLint("NonConstantResourceId")
    LinearLayout top_transaction;

    @BindView(R.id.et_search_transaction)
    @SuppressLint("NonConstantResourceId")
    EditText et_search_transaction;

    @BindView(R.id.ivFilter)
    @SuppressLint("NonConstantResourceId")
    ImageView ivFilter;

    @BindView(R.id.txtAllTransactionHeader)
    @SuppressLint("NonConstantResourceId")
    TextView txtAllTransactionHeader;

    @BindView(R.id.rdbDebitTransaction)
    @SuppressLint("NonConstantResourceId")
    RadioButton rdbDebitTransaction;

    @BindView(R.id.rdbCreditTransaction)
    @SuppressLint("NonConstantResourceId")
    RadioButton rdbCreditTransaction;

    @BindView(R.id.rdbAllTransaction)
    @SuppressLint("NonConstantResourceId")
    RadioButton rdbAllTransaction;

    @BindView(R.id.txtViewAllTransactionDataNoFound)
    @SuppressLint("NonConstantResourceId")
    FincasysTextView txtViewAllTransactionDataNoFound;

    /**
     * Both dates stay empty until the date-filter callback sets them, and they are sent to the API
     * as they are.
     */
    String start_date = "", end_date = "";

    /**
     * A single space, not an empty string, is passed to the adapter on every fetch. The radio
     * listener passes "debit", "credit" or "" instead.
     */
    String transactionType = " ";
    TransactionCredaiAdapter transactionCredaiAdapter;
    /**
     * Null until the first non-empty response. An empty response leaves the previous list in
     * place.
     */
    List<PropertyPointsResponse.Transaction> transactionList;
    /**
     * Scratch lists that each check change fills from transactionList. They are then replaced with
     * fresh empty lists, so the adapter keeps the filled instances and the next change starts from
     * zero.
     */
    List<PropertyPointsResponse.Transaction> debitList = new ArrayList<>();
    List<PropertyPointsResponse.Transaction> creditList = new ArrayList<>();

    @Override
    public int getContentView() {
        return R.layout.activity_points_details;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Hidden again in both onNext branches and in onError.
        ln_transaction_shimmer.setVisibility(View.VISIBLE);
        getTransactionDetails();
        iv_plansDetail_back.setOnClickListener(v -> finish());
        // Texts come from preferenceManager JSON keys rather than string resources.
        txtViewAllTransactionDataNoFound.setText(preferenceManager.getJSONKeyStringObject("no_data_available"));
        et_search_transaction.setHint(preferenceManager.getJSONKeyStringObject("search"));
        txtAllTransactionHeader.setText(preferenceManager.getJSONKeyStringObject("all_transactions"));
        ivFilter.setOnClickListener(v -> {
            // The fragment gets the current range. Its callback stores the chosen range, closes
            // the dialog and fetches again with those dates.
            PlanFilterFragment fragment = new PlanFilterFragment(start_date, end_date);
            fragment.show(getSupportFragmentManager(), "Filter");
            fragment.setupInterFace((start, end) -> {
                PropertyAllTransactionActivity.this.start_date = start;
                PropertyAllTransactionActivity.this.end_date = end;

                fragment.dismiss();
                // The refetch builds its adapter from the full list with transactionType, whatever
                // radio button is checked.
                getTransactionDetails();
            });
        });

        rdbAllTransaction.setText(preferenceManager.getJSONKeyStringObject("all"));
        rdbCreditTransaction.setText(preferenceManager.getJSONKeyStringObject("credit_transaction"));
        rdbDebitTransaction.setText(preferenceManager.getJSONKeyStringObject("debit_transaction"));

        // Opens the type-filter card over a background view and hides the top bar until a choice
        // closes the card.
        ivFilterTransactionType.setOnClickListener(v -> {
            viewTransactionbg.setVisibility(View.VISIBLE);
            cardFilterTransaction.setVisibility(View.VISIBLE);
            top_transaction.setVisibility(View.GONE);
        });
        // The check-change listener only fires when the selection changes. This click handler
        // therefore closes the card even when the already-checked button is tapped again. The list
        // itself is swapped in the group listener.
        rdbCreditTransaction.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (rdbCreditTransaction.isChecked()) {
                    top_transaction.setVisibility(View.VISIBLE);
                    viewTransactionbg.setVisibility(View.GONE);
                    cardFilterTransaction.setVisibility(View.GONE);
                }
            }
        });
        rdbDebitTransaction.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (rdbDebitTransaction.isChecked()) {
                    top_transaction.setVisibility(View.VISIBLE);
                    viewTransactionbg.setVisibility(View.GONE);
                    cardFilterTransaction.setVisibility(View.GONE);
                }

            }
        });
        rdbAllTransaction.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                if (rdbAllTransaction.isChecked()) {
                    top_transaction.setVisibility(View.VISIBLE);
                    viewTransactionbg.setVisibility(View.GONE);
                    cardFilterTransaction.setVisibility(View.GONE);
                }

            }
        });
        // Example: with types "Credit", "debit" and "refund", the credit list gets 1 entry because
        // equalsIgnoreCase ignores case. The debit list gets 2, since every type that is not
        // "credit" counts as debit. Nothing happens to the list while transactionList is null or
        // empty.
        rgFilterTransaction.setOnCheckedChangeListener((group, checkedId) -> {
            if (transactionList != null && !transactionList.isEmpty()) {
                for (PropertyPointsResponse.Transaction transaction : transactionList) {
                    if (transaction.getTransactionType().equalsIgnoreCase("credit")) {
                        creditList.add(transaction);
                    } else {
                        debitList.add(transaction);
                    }
                }
                if (checkedId == R.id.rdbDebitTransaction) {
                    top_transaction.setVisibility(View.VISIBLE);
                    // Each branch sets a new layout manager and a new adapter instead of updating
                    // the existing adapter's data.
                    rv_transaction_all.setLayoutManager(new LinearLayoutManager(this));
                    transactionCredaiAdapter = new TransactionCredaiAdapter(this, debitList, true, "debit");
                    rv_transaction_all.setAdapter(transactionCredaiAdapter);
                    creditList = new ArrayList<>();
                    debitList = new ArrayList<>();
                } else if (checkedId == R.id.rdbCreditTransaction) {
                    top_transaction.setVisibility(View.VISIBLE);
                    rv_transaction_all.setLayoutManager(new LinearLayoutManager(this));
                    transactionCredaiAdapter = new TransactionCredaiAdapter(this, creditList, true, "credit");
                    rv_transaction_all.setAdapter(transactionCredaiAdapter);
                    creditList = new ArrayList<>();
                    debitList = new ArrayList<>();
                } else {
                    top_transaction.setVisibility(View.VISIBLE);
                    rv_transaction_all.setLayoutManager(new LinearLayoutManager(this));
                    transactionCredaiAdapter = new TransactionCredaiAdapter(this, transactionList, true, "");
                    rv_transaction_all.setAdapter(transactionCredaiAdapter);
                    creditList = new ArrayList<>();
                    debitList = new ArrayList<>();
                }
            }

            // The card and background close even when no transactions are loaded yet.
            viewTransactionbg.setVisibility(View.GONE);
            cardFilterTransaction.setVisibility(View.GONE);
        });

    }

    /**
     * Requests transactions for the current start_date and end_date and renders the result on the
     * UI thread.
     */
    void getTransactionDetails() {


        String flatId = "";
        // A member status of "0" uses the registered user's own id. Any other status uses the
        // stored parent id.
        if(preferenceManager.getKeyValueString(VariableBag.USER_MEMBER_STATUS).equalsIgnoreCase("0")){
            flatId = preferenceManager.getRegisteredUserId();
        }else{
            flatId = preferenceManager.getKeyValueString(VariableBag.PARENT_ID);
        }
        residentApiNew.GetTransactionDetails("getTransactionDetails", flatId, start_date, end_date)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure, the list is hidden and the no-data text is shown instead of
                        // the shimmer.
                        runOnUiThread(() -> {
                            ln_transaction_shimmer.setVisibility(View.GONE);
                            rv_transaction_all.setVisibility(View.GONE);
                            txtViewAllTransactionDataNoFound.setVisibility(View.VISIBLE);
                        });
                    }

                    @Override
                    public void onNext(Object response) {
                        runOnUiThread(() -> {
                            PropertyPointsResponse propertyPointsResponse = new Gson().fromJson((String) response, PropertyPointsResponse.class);

                            // An empty result shows the no-data text but leaves transactionList
                            // unchanged.
                            if (propertyPointsResponse.getTransactions().isEmpty()) {
                                rv_transaction_all.setVisibility(View.GONE);
                                txtViewAllTransactionDataNoFound.setVisibility(View.VISIBLE);
                            } else {
                                transactionList = propertyPointsResponse.getTransactions();
                                // A new adapter and layout manager are created on every response,
                                // which drops any scroll position.
                                transactionCredaiAdapter = new TransactionCredaiAdapter(PropertyAllTransactionActivity.this, transactionList, true, transactionType);
                                rv_transaction_all.setLayoutManager(new LinearLayoutManager(PropertyAllTransactionActivity.this));
                                rv_transaction_all.setAdapter(transactionCredaiAdapter);
                                rv_transaction_all.setVisibility(View.VISIBLE);
                                txtViewAllTransactionDataNoFound.setVisibility(View.GONE);
                            }

                            ln_transaction_shimmer.setVisibility(View.GONE);
                        });
                    }
                });
    }

    /**
     * Returns a new list of transactions whose date text contains the query. It never returns
     * null. Both the query and the date text are lowercased, so the match ignores case.
     */
    final List<PropertyPointsResponse.Transaction> filterTransaction(CharSequence cs) {
        String text = cs.toString().toLowerCase();
        ArrayList<PropertyPointsResponse.Transaction> filteredList = new ArrayList<>();

        // An empty query matches every entry, because contains("") is true, so the result is a
        // copy of the whole list.
        if (!transactionList.isEmpty()) {
            for (PropertyPointsResponse.Transaction transaction : transactionList) {
                if (transaction.getTransactionDate().toLowerCase().contains(text)) {
                    filteredList.add(transaction);
                }
            }
        }
        return filteredList;
    }
}
