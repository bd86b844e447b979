/*
 * Shows the maintenance bills for one year and month, with the amounts due and paid. onCreateView
 * binds the views and builds the REST client from stored preferences. onResume and each
 * swipe-to-refresh call init, which runs the request on an IO thread and handles the reply on the
 * main thread. A reply with status "200" shows the list and the totals bar; any other status or a
 * failed request hides them and shows the no-data panel. init needs call and preferenceManager, so
 * it can only run after onCreateView.
 */
package com.daldalix.Maintenance;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.MaintenanceAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.MaintenanceResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MaintenanceFragment extends Fragment {

    Context context;
    PreferenceManager preferenceManager;
    /**
     * Built in onCreateView; it stays null until then, so calling init earlier throws a
     * NullPointerException.
     */
    private RestCall call;
    @BindView(R.id.ListOfMaintanence)
    RecyclerView ListOfMaintanence;

    @BindView(R.id.BillDue)
    TextView Tvdue;

    @BindView(R.id.Paid)
    TextView Tvpaid;
    @BindView(R.id.referesh)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(R.id.MaintenanceFragmenttxt_NoData)
    TextView MaintenanceFragmenttxt_NoData;
    @BindView(R.id.llBottom)
    LinearLayout llBottom;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;

    /**
     * Sent as request parameters. Both are null when the fragment is made through the empty
     * constructor and has no arguments.
     */
    private String year;
    private String month;


    public MaintenanceFragment() {
        // Required empty public constructor
    }

    /**
     * Sets the period sent with every list request, kept in the arguments so that a fragment the
     * system recreates through the empty constructor has it too. The context argument is not stored.
     */
    public MaintenanceFragment(String year, String month, Context context) {

        this.year = year;
        this.month = month;
        Bundle args = new Bundle();
        args.putString("year", year);
        args.putString("month", month);
        setArguments(args);

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Takes the period back from the arguments. Without arguments, the fields keep whatever a
        // constructor set.
        if (getArguments() != null) {
            year = getArguments().getString("year");
            month = getArguments().getString("month");
        }
    }


    /**
     * Shows the spinner and sends the request again. The spinner is only cleared in a callback
     * that runs while the fragment is visible.
     */
    private void refresh() {
        swipeRefreshLayout.setRefreshing(true);
        init();
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_maintenance, container, false);

        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        // The client gets the base URL, API key and user id, plus a value Tools.getCurrentPassword
        // derives from the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Text comes from the stored string table under key "no_data", so it follows the user's
        // language.
        MaintenanceFragmenttxt_NoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));


        swipeRefreshLayout.setOnRefreshListener(this::refresh);
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;


    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Tools.log("##", month + "=" + year);
    }

    /**
     * Reloads every time the fragment returns to the foreground, so the list is fetched again even
     * without a pull to refresh.
     */
    @Override
    public void onResume() {
        super.onResume();
        init();
    }

    public void init() {
        // The parameters go in the order the service method declares them: action name, unit id,
        // month, society id, year, language id.
        call.getMaintenanceList("getMaintenanceNew", preferenceManager.getUnitId(), month, preferenceManager.getSocietyId(), year, preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If the fragment is no longer visible when the error arrives, nothing is
                        // touched, including the spinner.
                        if (isVisible()) {
                            swipeRefreshLayout.setRefreshing(false);
                            ListOfMaintanence.setVisibility(View.GONE);
                            lin_ps_load.setVisibility(View.GONE);
                            llBottom.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            MaintenanceFragmenttxt_NoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            // Every error, whether a network failure or a bad server reply, shows
                            // the same no-connection toast.
                            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                        }
                    }

                    @Override
                    public void onNext(String response) {
                        if (isVisible()) {
                            String finalResponse = response;
                            requireActivity().runOnUiThread(() -> {
                                MaintenanceResponse maintenanceResponse;
                                try {
                                    // The raw reply goes through GzipUtils.decrypt before Gson
                                    // parses it. A failure here, or a null status, is rethrown as
                                    // a RuntimeException on the main thread.
                                    String decryptedResponse = GzipUtils.decrypt(finalResponse);
                                    maintenanceResponse = new Gson().fromJson(decryptedResponse, MaintenanceResponse.class);

                                    swipeRefreshLayout.setRefreshing(false);

                                    // Status is compared as text and ignores case. "200" shows the
                                    // list; "201" or "500" goes to the no-data branch.
                                    if (maintenanceResponse.getStatus().equalsIgnoreCase("200")) {
                                        lin_ps_load.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.GONE);
                                        llBottom.setVisibility(View.VISIBLE);
                                        ListOfMaintanence.setVisibility(View.VISIBLE);

                                        ListOfMaintanence.setVisibility(View.VISIBLE);
                                        ListOfMaintanence.setLayoutManager(new LinearLayoutManager(getActivity()));

                                        // A new adapter and layout manager are set on each reply,
                                        // so a refresh replaces the whole list.
                                        MaintenanceAdapter taskAdapter = new MaintenanceAdapter(getActivity(), maintenanceResponse);
                                        ListOfMaintanence.setAdapter(taskAdapter);
                                        // Totals are written only when the amount is non-empty;
                                        // otherwise the view keeps its earlier text. With due
                                        // label L, currency C and remaining "1500", the text is "L
                                        // :  C  1500". Paid uses one space before the amount.
                                        if (maintenanceResponse.getRemaining_maintenance() != null && maintenanceResponse.getRemaining_maintenance().length() > 0) {
                                            Tvdue.setText(preferenceManager.getJSONKeyStringObject("due") + " :  " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + "  " + maintenanceResponse.getRemaining_maintenance());
                                        }
                                        if (maintenanceResponse.getPaid_maintenance() != null && maintenanceResponse.getPaid_maintenance().length() > 0) {
                                            Tvpaid.setText(preferenceManager.getJSONKeyStringObject("paid") + " :  " + preferenceManager.getKeyValueString(VariableBag.CURRENCY) + " " + maintenanceResponse.getPaid_maintenance());


                                        }


                                    } else {
                                        // Error replies reset the no-data text before the panel is
                                        // shown.
                                        MaintenanceFragmenttxt_NoData.setText(preferenceManager.getJSONKeyStringObject("no_data"));

                                        lin_ps_load.setVisibility(View.GONE);
                                        llBottom.setVisibility(View.GONE);
                                        ListOfMaintanence.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);


                                    }
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }


                            });


                        }

                    }
                });
    }


}
