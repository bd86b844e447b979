/*
 * Shows one page of expenses for a given bId, month and year fetched from the server, with a
 * progress bar while loading, a message view for failure or no data, and pull-to-refresh. onCreate
 * restores the arguments, onCreateView binds the views and builds the REST client, and
 * onViewCreated starts the first fetch. refresh and a swipe both rerun the same request. Results
 * arrive on a background thread, so every view change is posted to the UI thread and skipped
 * unless the fragment is visible.
 */
package com.daldalix.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.adapter.ExpensesAdapter;
import com.daldalix.networkResponce.ExpensesResponse;
import com.google.gson.Gson;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONArray;
import org.json.JSONObject;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class ExpensesBalancesheetFragment extends Fragment {
    @BindView(R.id.recy_expenses)
    RecyclerView recy_expenses;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.ps_bar)
    ProgressBar ps_bar;
    PreferenceManager preferenceManager;
    RestCall call;
    // Filled either by the four-argument constructor or from the arguments; bId, month and year go
    // into the request.
    @SuppressLint({})
    private String currentAmount,year,month,bId;

    public ExpensesBalancesheetFragment() {
    }
    // These values are kept in the arguments too, so a fragment the system recreates through the
    // no-arg constructor reads them back in onCreate.
    public ExpensesBalancesheetFragment(String year,String month,String bId,String currentAmount) {
        this.bId=bId;
        this.currentAmount=currentAmount;
        this.month=month;
        this.year=year;
        Bundle args=new Bundle();
        args.putString("bId",bId);
        args.putString("currentAmount",currentAmount);
        args.putString("month",month);
        args.putString("year",year);
        setArguments(args);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Arguments are absent only when the no-arg constructor is used without setArguments, and
        // then the fields stay null.
        if (getArguments()!=null) {
            bId=getArguments().getString("bId");
            currentAmount=getArguments().getString("currentAmount");
            month=getArguments().getString("month");
            year=getArguments().getString("year");
        }
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_expenses_balancesheet, container, false);
        ButterKnife.bind(this,view);
        // The REST client below depends on these preferences, so it must be built after them.
        preferenceManager = new PreferenceManager(requireActivity());
        // The last argument is built from the society id, user id and stored mobile number.
        call= RestClient.createService(RestCall.class,preferenceManager.getBaseUrl(),preferenceManager.getApiKey(),preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the progress bar shows until the first response or error arrives.
        ps_bar.setVisibility(View.VISIBLE);
        recy_expenses.setVisibility(View.GONE);
        tv_no_data.setVisibility(View.GONE);

        // Relies on call, which onCreateView has already built because it runs before
        // onViewCreated.
        initCode();

        swipe.setOnRefreshListener(() -> {
            startRefreshing();
        });

    }
    // Reruns the request without showing the progress bar or the swipe indicator.
    public void refresh(){
        initCode();
    }


    private void initCode(){

        // The first argument names the server action; the remaining values filter which expenses
        // come back.
        call.getExpenses("getExpenses",bId,month,year,preferenceManager.getSocietyId(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A hidden or detached fragment ignores the failure and shows nothing.
                        if (isVisible()){
                            requireActivity().runOnUiThread(() -> {
                                tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                ps_bar.setVisibility(View.GONE);
                                recy_expenses.setVisibility(View.GONE);
                                tv_no_data.setVisibility(View.VISIBLE);
                                Tools.toast(getActivity(),""+ preferenceManager.getJSONKeyStringObject("no_internet_connection"), Toast.LENGTH_LONG);
                                Log.d("error", "onError: "+e);
                            });
                        }
                    }

                    @Override
                    public void onNext(Object reply) {

                        // The reply is treated as the raw JSON text of the response.
                        String response = (String) reply;
                        if (isVisible()){
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    if (response != null) {
                                        JSONObject root = new JSONObject(response);
                                        String state = root.getString("status");
                                        // Any status other than the exact string "success" takes
                                        // the message branch.
                                        if (state.equals("success")) {
                                            JSONArray jsonArray=root.getJSONArray("getLastMonthExepencies");
                                            // The bare array is wrapped as an "expenses" member so
                                            // Gson can map it to ExpensesResponse; for example,
                                            // [{a},{b}] becomes {"expenses":[{a},{b}]}.
                                            ExpensesAdapter adapter=new ExpensesAdapter(getActivity(),new Gson().fromJson("{\"expenses\":"+jsonArray+"}",ExpensesResponse.class));
                                            recy_expenses.setAdapter(adapter);
                                            // A new adapter and layout manager are set on each
                                            // response, replacing whatever list was shown before.
                                            recy_expenses.setLayoutManager(new LinearLayoutManager(getActivity(),RecyclerView.VERTICAL,false));
                                            recy_expenses.setVisibility(View.VISIBLE);

                                            recy_expenses.setVisibility(View.VISIBLE);
                                            tv_no_data.setVisibility(View.GONE);
                                            ps_bar.setVisibility(View.GONE);

                                        } else {
                                            // Shows the server's own message text instead of a
                                            // fixed string.
                                            tv_no_data.setText(root.getString("message"));
                                            ps_bar.setVisibility(View.GONE);
                                            recy_expenses.setVisibility(View.GONE);
                                            tv_no_data.setVisibility(View.VISIBLE);
                                            // Stops the swipe spinner at once instead of waiting
                                            // for the delayed hide from startRefreshing.
                                            if (swipe.isRefreshing())
                                                hideRefreshing();
                                        }
                                    } else {
                                        // A null reply is shown as the generic error text, both on
                                        // screen and in a toast.
                                        tv_no_data.setText( preferenceManager.getJSONKeyStringObject("error"));
                                        Tools.toast(getActivity(),preferenceManager.getJSONKeyStringObject("error"), Toast.LENGTH_LONG);
                                        ps_bar.setVisibility(View.GONE);
                                        recy_expenses.setVisibility(View.GONE);
                                        tv_no_data.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    Tools.toast(getActivity(),preferenceManager.getJSONKeyStringObject("error"), Toast.LENGTH_LONG);
                                    ps_bar.setVisibility(View.GONE);

                                    ps_bar.setVisibility(View.GONE);
                                    recy_expenses.setVisibility(View.GONE);
                                    tv_no_data.setVisibility(View.VISIBLE);
                                }
                            });
                        }
                    }
                });
    }




    // Only clears the swipe spinner; other views are left as they are.
    private void hideRefreshing() {
        swipe.setRefreshing(false);
    }

    // The spinner is turned on before the request starts.
    private void startRefreshing() {
        swipe.setRefreshing(true);
        initCode();
        // The spinner is hidden after 2500 ms whether or not the response has arrived.
        new Handler(Looper.getMainLooper()).postDelayed(this::hideRefreshing, 2500);
    }
}
