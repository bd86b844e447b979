/*
 * Loads the balance-sheet category list from the server whenever the fragment resumes or the user
 * swipes to refresh, then shows either the list or a no-data panel. onCreateView binds the views
 * and loads the no-data icon. onResume resets the panels to a loading state before it fetches,
 * while the swipe listener fetches without that reset. The fetch runs on an IO thread, decodes the
 * gzip-packed JSON reply into a response object and moves every view change back onto the UI
 * thread.
 */
package com.daldalix.fragment;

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
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.BalancesheetAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.BalanceSheetCatResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class BalancesheetFragment extends Fragment {

    @BindView(R.id.ListOfBill)
    RecyclerView balanceSheetList;

    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;

    /**
     * A fresh adapter is built on every successful reply rather than updating the old one in
     * place.
     */
    BalancesheetAdapter balancesheetAdapter;
    /**
     * Created in onCreateView and created again on each fetch in callNetWork; the reply and error
     * handlers read the base URL, credentials and no-connection text from it.
     */
    PreferenceManager preferenceManager;

    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;

    @BindView(R.id.tvNoData)
    TextView tvNoData;

    public BalancesheetFragment() {
    }

    /**
     * Builds a RestCall service from the stored base URL, API key and user id, plus a password
     * that Tools derives from the society id, user id and stored mobile. It then requests the
     * "balancesheet_pdf" categories for this user type, user, society and language. The request is
     * subscribed on the IO scheduler and observed on a new thread, so each handler has to hop to
     * the UI thread itself.
     */
    private void callNetWork() {
        preferenceManager = new PreferenceManager(requireActivity());
        RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)))
                .getBalanceCategory("balancesheet_pdf",
                        preferenceManager.getKeyValueString("userType"),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // isVisible() is false once the fragment is hidden or detached, so a late
                        // failure is dropped instead of touching views or calling requireActivity,
                        // which throws when detached.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                // A failure of any kind shows the no-data panel with the localised
                                // no-connection text; the list keeps whatever visibility it
                                // already had.
                                linLayNoData.setVisibility(View.VISIBLE);
                                tvNoData.setText(preferenceManager.
                                        getJSONKeyStringObject("no_internet_connection"));
                                lin_ps_load.setVisibility(View.GONE);
                                swipe.setRefreshing(false);
                            });
                        }
                    }

                    @Override
                    public void onNext(Object o) {
                        // The cast assumes the service emits the encoded reply body as a String.
                        String s = (String) o;
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                // A decode or parse failure shows the no-data panel and hides the
                                // loader and refresh spinner.
                                try {
                                    BalanceSheetCatResponse balanceSheetCat = new Gson().fromJson(GzipUtils.decrypt(s),
                                            BalanceSheetCatResponse.class);
                                    // Setting a new adapter replaces whatever rows a previous
                                    // fetch showed.
                                    balancesheetAdapter = new BalancesheetAdapter(getActivity(), balanceSheetCat);
                                    balanceSheetList.setAdapter(balancesheetAdapter);

                                    // A category list of size 0 shows the no-data panel, and one
                                    // or more entries show the list. A null list throws here and
                                    // lands in the catch branch.
                                    if (balanceSheetCat.getBalancesheet().size() > 0) {
                                        balanceSheetList.setVisibility(View.VISIBLE);
                                        linLayNoData.setVisibility(View.GONE);
                                    } else {
                                        balanceSheetList.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                    }
                                    lin_ps_load.setVisibility(View.GONE);
                                    swipe.setRefreshing(false);
                                } catch (Exception ignored) {
                                    balanceSheetList.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    lin_ps_load.setVisibility(View.GONE);
                                    swipe.setRefreshing(false);
                                }
                            });
                        }
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Every resume fetches again, including a return from another screen, so the list is
        // reloaded each time rather than kept.
        intCode();
    }

    /**
     * Shows only the loading panel before fetching; it reads the bound views, so it can run only
     * after onCreateView.
     */
    private void intCode() {
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        balanceSheetList.setVisibility(View.GONE);
        callNetWork();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_balancesheet, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }


    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Pull-to-refresh goes through refreshList, which leaves the current panels visible and
        // only spins the indicator while callNetWork runs.
        swipe.setOnRefreshListener(this::refreshList);
    }

    private void refreshList() {
        // Turned off again by the reply handler or the error handler, whichever runs.
        swipe.setRefreshing(true);
        callNetWork();
    }

}
