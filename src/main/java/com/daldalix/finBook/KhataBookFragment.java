/*
 * Loads the user's khata customers from the backend on every resume and lists them, or shows an
 * empty view when there are none or the load fails. getCustomers and addCustomer both use the
 * RestCall built in onCreateView. Each call runs on an IO thread and answers on the main thread
 * with an encrypted string, which GzipUtils.decrypt turns into JSON for Gson. showCustomers
 * installs a new adapter after each load that has customers and reapplies the search box text, so
 * a filter typed earlier survives a reload. Adding a customer goes dialog, then addCustomer, then
 * a fresh getCustomers on success.
 */
package com.daldalix.finBook;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.KhataCustomerListResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The user's khata book: the customers with what each one owes, searchable by name or mobile. A
 * customer opens their ledger (KhataBookDetailActivity); the add button records a new customer.
 */
public class KhataBookFragment extends Fragment {

    private RecyclerView recycler_view_all;
    private RelativeLayout lin_empty_cart;
    private ProgressBar ps_bar;
    private EditText et_search;
    /**
     * Null until the first load that has at least one customer; the search watcher does nothing
     * while it is null.
     */
    private KhataBookAdapter adapter;
    private PreferenceManager preferenceManager;
    private Tools tools;
    private RestCall call;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_khata_book, container, false);
        recycler_view_all = view.findViewById(R.id.recycler_view_all);
        lin_empty_cart = view.findViewById(R.id.lin_empty_cart);
        ps_bar = view.findViewById(R.id.ps_bar);
        et_search = view.findViewById(R.id.et_search);
        preferenceManager = new PreferenceManager(requireContext());
        tools = new Tools(requireContext());
        // The client carries the stored base URL, API key and user id, plus a password that
        // Tools.getCurrentPassword derives from the society id, user id and saved mobile.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        et_search.setHint(preferenceManager.getJSONKeyStringObject("search"));
        ((TextView) view.findViewById(R.id.tv_no_data)).setText(preferenceManager.getJSONKeyStringObject("no_data"));
        recycler_view_all.setLayoutManager(new LinearLayoutManager(requireContext()));
        et_search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Text typed before the first load is not lost, because showCustomers applies the
                // box's current text when it installs the adapter.
                if (adapter != null) {
                    adapter.search(s, lin_empty_cart, recycler_view_all);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        view.findViewById(R.id.fab_add).setOnClickListener(v -> showAddCustomer());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloading on every resume also refreshes the list after returning from a customer's
        // ledger.
        getCustomers();
    }

    private void getCustomers() {
        call.getKhataCustomer("getCustomer", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The reply can arrive after the fragment has left its activity;
                        // showCustomers calls requireContext and touches views, so it runs only
                        // while attached. A failed call shows the empty view.
                        if (isAdded()) {
                            showCustomers(null);
                        }
                    }

                    @Override
                    public void onNext(String encData) {
                        KhataCustomerListResponse response = null;
                        try {
                            // A decrypt or parse failure is only logged; response stays null, and
                            // showCustomers then shows the empty view, just as for a network
                            // error.
                            response = new Gson().fromJson(GzipUtils.decrypt(encData), KhataCustomerListResponse.class);
                        } catch (Exception e) {
                            Tools.log("KhataBookFragment", "customers: " + e.getLocalizedMessage());
                        }
                        if (isAdded()) {
                            showCustomers(response);
                        }
                    }
                });
    }

    private void showCustomers(KhataCustomerListResponse response) {
        // The progress bar is hidden on every outcome.
        ps_bar.setVisibility(View.GONE);
        // The list counts as present only when the status equals VariableBag.SUCCESS_CODE ignoring
        // case and the customer list is non-null and non-empty, so a success with zero customers
        // also gives the empty view.
        boolean any = response != null && VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus())
                && response.getCustomer() != null && !response.getCustomer().isEmpty();
        recycler_view_all.setVisibility(any ? View.VISIBLE : View.GONE);
        lin_empty_cart.setVisibility(any ? View.GONE : View.VISIBLE);
        if (!any) {
            return;
        }
        adapter = new KhataBookAdapter(requireContext(), response.getCustomer());
        recycler_view_all.setAdapter(adapter);
        adapter.setOnClickListener(customer -> {
            Intent intent = new Intent(requireContext(), KhataBookDetailActivity.class);
            Bundle bundle = new Bundle();
            // The whole customer object travels to KhataBookDetailActivity as a Serializable under
            // the key "customer".
            bundle.putSerializable("customer", customer);
            intent.putExtras(bundle);
            startActivity(intent);
        });
        // Reapplies a search already typed, so a reload from onResume or after adding a customer
        // keeps the list filtered.
        if (et_search.getText().length() > 0) {
            adapter.search(et_search.getText(), lin_empty_cart, recycler_view_all);
        }
    }

    /** The customer needs a name and a mobile of more than 7 characters, as on the ledger's edit form. */
    private void showAddCustomer() {
        Dialog dialog = new Dialog(requireContext());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background show instead of the
            // default dialog frame.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setContentView(R.layout.dialog_add_customer);
        EditText et_name = dialog.findViewById(R.id.et_name);
        EditText et_number = dialog.findViewById(R.id.et_number);
        EditText et_address = dialog.findViewById(R.id.et_address);
        Button btn_cancel = dialog.findViewById(R.id.btn_cemergency_ancel);
        Button btn_add = dialog.findViewById(R.id.btn_emergency_add);
        dialog.findViewById(R.id.browsecall).setVisibility(View.GONE);
        btn_cancel.setText(preferenceManager.getJSONKeyStringObject("cancel"));
        btn_add.setText(preferenceManager.getJSONKeyStringObject("add"));
        btn_cancel.setOnClickListener(v -> dialog.dismiss());
        btn_add.setOnClickListener(v -> {
            // Checks run in order and stop at the first failure: an empty name first, then a
            // mobile of 7 or fewer characters. For example, "9876543" (7 characters) is rejected
            // and "98765432" (8) passes. The address may be empty.
            if (et_name.length() == 0) {
                et_name.setError(preferenceManager.getJSONKeyStringObject("customer_name"));
            } else if (et_number.length() <= 7) {
                et_number.setError(preferenceManager.getJSONKeyStringObject("mobile_no_visitor_dialog"));
            } else {
                // The dialog closes before the request starts, so a failed save shows a toast
                // rather than the form.
                dialog.dismiss();
                addCustomer(et_name.getText().toString(), et_number.getText().toString(), et_address.getText().toString());
            }
        });
        dialog.show();
    }

    private void addCustomer(String name, String mobile, String address) {
        // The loading indicator is stopped at the start of both onError and onNext, before the
        // attachment check, so it is cleared even when the fragment has gone.
        tools.showLoading();
        call.addKhataCustomer("addCustomer", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), name, mobile,
                        address, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        if (isAdded()) {
                            Tools.toast(requireContext(), e, VariableBag.ERROR);
                        }
                    }

                    @Override
                    public void onNext(String encData) {
                        tools.stopLoading();
                        if (!isAdded()) {
                            return;
                        }
                        try {
                            CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(encData), CommonResponse.class);
                            // On success the whole list is fetched again rather than the new
                            // customer being inserted locally; otherwise the server's message is
                            // shown.
                            if (VariableBag.SUCCESS_CODE.equalsIgnoreCase(response.getStatus())) {
                                getCustomers();
                            } else {
                                Tools.toast(requireContext(), response.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            Tools.log("KhataBookFragment", "add customer: " + e.getLocalizedMessage());
                            Tools.toast(requireContext(), e, VariableBag.ERROR);
                            // When the reply cannot be read, the list is still reloaded after the
                            // error toast, so it shows whatever the server now holds.
                            getCustomers();
                        }
                    }
                });
    }
}
