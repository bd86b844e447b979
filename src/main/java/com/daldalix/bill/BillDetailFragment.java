/*
 * Loads the bills of one unit for a chosen month and year and shows them in a list, with paid and
 * due totals underneath. onCreateView binds the views and builds the preference manager and the
 * REST service. Only after that do onResume, pull-to-refresh and an OK result from
 * CalculateBillUnitActivity call init. init shows the loader and requests "getBillNew" on the io
 * scheduler, then on the main thread either fills a BillsAdapter or shows the no-data panel. Year
 * and month survive recreation through the instance state bundle.
 */
package com.daldalix.bill;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.fragment.PendingBillDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.BillResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class BillDetailFragment extends Fragment {

    /**
     * Created in onCreateView and read by init and every callback for the unit, society and
     * language ids, localized labels and currency, so it must exist before onResume runs.
     */
    PreferenceManager preferenceManager;
    /**
     * Built once per view in onCreateView; init reuses it for every reload.
     */
    private RestCall call;
    @SuppressLint("all")
    private String year, month;

    /**
     * Only this constructor sets year and month. Android recreates fragments through the
     * no-argument constructor, which leaves both null until onCreate restores them from the saved state.
     */
    public BillDetailFragment(String year, String month) {
        this.year = year;
        this.month = month;
    }

    public BillDetailFragment() {

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Only a recreated fragment has saved state; on first creation the values from the
        // constructor stay as they are.
        if (savedInstanceState != null) {
            year = savedInstanceState.getString("year");
            month = savedInstanceState.getString("month");
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Keys must match those read in onCreate; a null year or month is stored and restored as
        // null.
        outState.putString("year", year);
        outState.putString("month", month);
    }

    /**
     * These view fields are filled by ButterKnife.bind in onCreateView and stay null before that.
     */
    @BindView(R.id.BillDetailFragmentListOfBill)
    RecyclerView ListOfBill;
    @BindView(R.id.BillDetailFragmentDue)
    TextView Tvdue;
    @BindView(R.id.BillDetailFragmentBillPaid)
    TextView Tvpaid;
    @BindView(R.id.BillDetailFragmentreferesh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.BillDetailFragmenttxt_NoData)
    TextView Nodata;
    @BindView(R.id.BillDetailFragmentllBottom)
    LinearLayout llBottom;
    @BindView(R.id.BillDetailFragmentlinLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.BillDetailFragmentimgIcon)
    ImageView imgIcon;
    @BindView(R.id.BillDetailFragmentlin_ps_load)
    LinearLayout lin_ps_load;

    /**
     * Starts one bill request for the stored month and year. Each call subscribes anew, and the
     * result or error later sets the list, totals, loader and no-data panel.
     */
    public void init() {

        // Hide both result panels and show the loader until onNext or onError replaces them.
        ListOfBill.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        lin_ps_load.setVisibility(View.VISIBLE);
        // Argument order is action name, unit id, society id, month, year, language id; month
        // comes before year here, the reverse of the constructor.
        call.getBillList(
                "getBillNew",

                preferenceManager.getUnitId(),
                preferenceManager.getSocietyId(),
                month, year, preferenceManager.getLanguageId()


        ).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                // Views are touched only while the fragment is visible; when hidden, the error is
                // dropped and the loader stays shown.
                if (isVisible()) {
                    requireActivity().runOnUiThread(() -> {
                        Log.e("retrofitCall", "onError: " + e);
                        swipeRefreshLayout.setRefreshing(false);
                        ListOfBill.setVisibility(View.GONE);
                        llBottom.setVisibility(View.GONE);
                        linLayNoData.setVisibility(View.VISIBLE);
                        Nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                        lin_ps_load.setVisibility(View.GONE);
                        // Every error is reported as a missing internet connection, whatever its
                        // cause.
                        Tools.toast(getActivity(), "" + preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        Log.d("error", "onError: " + e);
                    });
                }

            }

            @SuppressLint("all")
            @Override
            public void onNext(Object o) {
                // The raw response is expected as a String holding the encoded body.
                String s = (String) o;

                if (isVisible()) {

                    requireActivity().runOnUiThread(() -> {
                        // Any exception while parsing or binding shows the no-data panel.
                        try {
                            Gson gson = new Gson();
                            // The body goes through GzipUtils.decrypt before Gson maps it onto
                            // BillResponse; a null result makes getStatus throw and lands in the
                            // catch below.
                            BillResponse DatatoSerialize = gson.fromJson(GzipUtils.decrypt(s), BillResponse.class);
                            swipeRefreshLayout.setRefreshing(false);
                            // Status is compared as the text "200", ignoring case; any other
                            // status shows the no-data panel.
                            if (DatatoSerialize.getStatus().equalsIgnoreCase("200")) {
                                lin_ps_load.setVisibility(View.GONE);
                                ListOfBill.setVisibility(View.VISIBLE);
                                llBottom.setVisibility(View.VISIBLE);
                                // A new layout manager and adapter replace the previous ones on
                                // each successful load.
                                ListOfBill.setLayoutManager(new LinearLayoutManager(getActivity()));
                                linLayNoData.setVisibility(View.GONE);
                                BillsAdapter BillsAdapter = new BillsAdapter(getActivity(), DatatoSerialize);
                                ListOfBill.setAdapter(BillsAdapter);

                                // Two row actions: a pending bill opens a dialog, the other opens
                                // the unit calculation screen.
                                BillsAdapter.ClickIt(new BillsAdapter.RecyclerOnclick() {
                                    @Override
                                    public void clickPending(int position, BillResponse.Bill bill) {
                                        // The dialog cannot be dismissed by tapping outside and is
                                        // shown in the child fragment manager, tagged with the
                                        // localized "bills" label.
                                        DialogFragment dialog = new PendingBillDialogFragment(bill);
                                        dialog.setCancelable(false);
                                        dialog.show(getChildFragmentManager(), preferenceManager.getJSONKeyStringObject("bills"));
                                    }

                                    @Override
                                    public void ClickNext(String month, String year, String charge, String status, String billName, BillResponse.Bill bill) {
                                        Intent btnsignIn = new Intent(getActivity(), CalculateBillUnitActivity.class);
                                        Bundle args = new Bundle();
                                        args.putSerializable("bill", bill);
                                        btnsignIn.putExtras(args);
                                        // The bill travels as a Serializable extra under "bill";
                                        // the screen's result comes back through
                                        // waitResultForBill.
                                        waitResultForBill.launch(btnsignIn);

                                    }

                                });
                                // Example: with labels "Paid" and "Due", currency "Rs", paid 500
                                // and remaining 200, the texts read "Paid :  Rs 500" and "Due :
                                // Rs  200", the due line having two spaces before the amount.
                                Tvpaid.setText(preferenceManager.getJSONKeyStringObject("paid") + " :  " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + DatatoSerialize.getPaid_bill());
                                Tvdue.setText(preferenceManager.getJSONKeyStringObject("due") + " :  " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "  " + DatatoSerialize.getRemaining_bill());
                            } else {
                                Nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                lin_ps_load.setVisibility(View.GONE);
                                ListOfBill.setVisibility(View.GONE);
                                llBottom.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            Log.e("retrofitCall", "onNext: " + e);
                            swipeRefreshLayout.setRefreshing(false);
                            Nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            lin_ps_load.setVisibility(View.GONE);
                            ListOfBill.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_bill_detail, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        Nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        // Credentials are read from preferences once per view, the password coming from
        // Tools.getCurrentPassword over society id, user id and mobile; later preference changes
        // take effect only with a new view.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, including on return from another screen.
        init();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The spinner stays on until onNext or onError turns it off, which happens only while the
        // fragment is visible.
        swipeRefreshLayout.setOnRefreshListener(() -> {
            swipeRefreshLayout.setRefreshing(true);
            init();
        });
        Tools.log("##", preferenceManager.getUnitId());
        // The launcher must be set before ClickNext runs; only RESULT_OK reloads, so a cancelled
        // calculation leaves the list unchanged.
        waitResultForBill = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            if (result.getResultCode() == Activity.RESULT_OK) {
                reFresh();
            }
        });
    }

    ActivityResultLauncher<Intent> waitResultForBill;

    /**
     * Same as init; called from the activity result callback.
     */
    public void reFresh() {
        init();
    }

}
