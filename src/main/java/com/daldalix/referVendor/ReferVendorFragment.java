/*
 * Shows a list of vendor referrals fetched from a REST service, with a search box that filters it,
 * pull-to-refresh, add and edit through AddReferVendorActivity, and delete after a confirmation
 * dialog. onCreateView builds the RestCall client from stored credentials, wires the listeners and
 * sends the first list request through CallAPI, and onResume hides the panels and calls CallAPI
 * again. Every reply is passed through GzipUtils.decrypt, parsed by Gson and applied on the UI
 * thread. Only a successful, non-empty list creates a new ReferVendorAdapter, which the search
 * watcher then filters. CallDelete removes one entry and, once its reply parses, shows the server
 * message and reloads through CallAPI.
 */
package com.daldalix.referVendor;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ReferListResponce;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ReferVendorFragment extends Fragment {

    @BindView(R.id.ServiceProviderDetailActivityivSearch)
    ImageView ivSearch;
    @BindView(R.id.ServiceProviderDetailActivityetSearch)
    EditText etSearch;
    @BindView(R.id.ServiceProviderDetailActivityimgClose)
    ImageView imgClose;
    @BindView(R.id.ServiceProviderDetailActivityrelativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.ServiceProviderDetailActivityrecyclerServiceProvider)
    RecyclerView recyclerServiceProvider;
    @BindView(R.id.ServiceProviderDetailActivitypullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.lin_ps_load)
    LinearLayout psBar;
    @BindView(R.id.ServiceProviderDetailActivitytvNodataAvailable)
    TextView txtNodata;
    @BindView(R.id.ServiceProviderDetailActivityimgIcon)
    ImageView ImgNodata;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;
    @BindView(R.id.ServiceProviderDetailActivitylin_root)
    LinearLayout ServiceProviderDetailActivitylin_root;
    @BindView(R.id.ServiceProviderDetailActivitylinLayNoData)
    LinearLayout ServiceProviderDetailActivitylinLayNoData;
    /**
     * Holds the most recent delete confirmation, so the confirm listener can dismiss it through
     * this field before starting the delete.
     */
    FincasysDialog fincasysDialog;


    RestCall restCall;
    PreferenceManager preferenceManager;
    Tools tools;
    /**
     * Stays null until the first successful, non-empty load. A later empty or failed load leaves
     * the previous adapter in place, so search keeps filtering it.
     */
    ReferVendorAdapter referVendorAdapter;
    /**
     * Shared by the list and delete replies; each parsed reply overwrites it, and a delete reply
     * replaces the list data held here.
     */
    ReferListResponce referListResponce = null;

    public ReferVendorFragment() {
        // Required empty public constructor
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_refer_vendor, container, false);
        ButterKnife.bind(this, view);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(getActivity());
        // Must run before the first CallAPI, because every request goes through this client. The
        // last argument is derived by Tools.getCurrentPassword from the stored society id, user id
        // and mobile value.
        restCall = RestClient.createService(
                RestCall.class,
                preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        Tools.displayImage(getContext(), ImgNodata, preferenceManager.getNoDataIcon());
        txtNodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));

        recyclerServiceProvider.setLayoutManager(new LinearLayoutManager(getActivity()));

        // Opens the add screen with no extras; the edit path adds the selected Refer and an isEdit
        // flag instead.
        fab_add.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {

                startActivity(new Intent(getActivity(), AddReferVendorActivity.class));

            }
        });
        CallAPI();

        // Clearing the search text fires the watcher, which hides the close icon and resets any
        // filter. The list is hidden until the reply arrives, and the spinner is cleared by the
        // reply handler or by showLoadFailed.
        pullToRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                etSearch.setText("");
                recyclerServiceProvider.setVisibility(View.GONE);
                CallAPI();
            }
        });

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {

                // Filtering waits until a list has loaded. The no-data panel and the recycler are
                // handed to the adapter's search method along with the query.
                if (referVendorAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    referVendorAdapter.search(charSequence, ServiceProviderDetailActivitylinLayNoData, recyclerServiceProvider);
                }
                // count is the number of characters inserted. Any edit that inserts none, such as a
                // deletion or a clear, hides the close icon whatever text remains.
                if (count < 1) {
                    imgClose.setVisibility(View.GONE);

                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
        return view;
    }

    /**
     * Clearing the text also fires the watcher with zero inserted characters. The icon is hidden
     * here as well, and the soft keyboard is closed.
     */
    @OnClick(R.id.ServiceProviderDetailActivityimgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());
    }

    /**
     * The third request argument is always "0". observeOn(Schedulers.io()) delivers the callbacks
     * on a background thread, so every view change is posted with runOnUiThread. Each callback
     * first checks isVisible(), so a reply that arrives while the fragment is hidden or detached
     * is dropped and the views keep their loading state.
     */
    final void CallAPI() {
        restCall.getReferList("getReferList", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), "0", preferenceManager.getLanguageId())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any error, not only a lost connection, shows the no-data panel together
                        // with the no-internet toast.
                        if (isVisible()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    showLoadFailed();
                                    Tools.toast(getContext(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (isVisible()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The body is passed through GzipUtils.decrypt before Gson
                                        // parses it. Any exception shows the no-data panel.
                                        referListResponce = new Gson().fromJson(GzipUtils.decrypt(s), ReferListResponce.class);
                                        // The refresh indicator and the loading bar are cleared
                                        // when a reply arrives. The error path clears them too.
                                        pullToRefresh.setRefreshing(false);
                                        psBar.setVisibility(View.GONE);
                                        // Needs both a status equal to SUCCESS_CODE, ignoring
                                        // case, and at least one item. A null status or a null
                                        // list throws here, and the catch below turns that into
                                        // the no-data panel.
                                        if (referListResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && referListResponce.getReferList().size() > 0) {

                                            relativeSearchCart.setVisibility(View.VISIBLE);
                                            ServiceProviderDetailActivitylinLayNoData.setVisibility(View.GONE);
                                            recyclerServiceProvider.setVisibility(View.VISIBLE);
                                            ServiceProviderDetailActivitylin_root.setVisibility(View.VISIBLE);

                                            // A new adapter is built on every successful load, and
                                            // the edit and delete callbacks are registered on that
                                            // new instance.
                                            referVendorAdapter = new ReferVendorAdapter(getContext(), referListResponce.getReferList());
                                            recyclerServiceProvider.setAdapter(referVendorAdapter);
                                            referVendorAdapter.SetUp(new ReferVendorAdapter.ClickData() {
                                                @Override
                                                public void ClickEdit(ReferListResponce.Refer data) {
                                                    // The selected entry is passed as a Serializable
                                                    // under "refer", with isEdit set to true.
                                                    Intent intent = new Intent(requireActivity(), AddReferVendorActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putSerializable("refer", data);
                                                    intent.putExtra("isEdit", true);
                                                    intent.putExtras(bundle);
                                                    getActivity().startActivity(intent);

                                                }

                                                @Override
                                                public void ClickDelete(ReferListResponce.Refer data) {
                                                    fincasysDialog = new FincasysDialog(requireContext(), 4);
                                                    fincasysDialog.setTitleText(
                                                            preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
                                                    fincasysDialog.setCancelText(
                                                            preferenceManager.getJSONKeyStringObject("cancel"));
                                                    fincasysDialog.setConfirmText(
                                                            preferenceManager.getJSONKeyStringObject("delete"));
                                                    fincasysDialog.setCancelable(false);

                                                    fincasysDialog.setCancelClickListener(sweetAlertDialog -> {
                                                        sweetAlertDialog.dismiss();

                                                    });
                                                    // Cancel only dismisses the dialog. Confirm
                                                    // dismisses it first and then sends the delete
                                                    // request for this entry.
                                                    fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                                        fincasysDialog.dismiss();
                                                        CallDelete(data);

                                                    });

                                                    fincasysDialog.show();
                                                }
                                            });

                                        } else {
                                            recyclerServiceProvider.setVisibility(View.GONE);
                                            ServiceProviderDetailActivitylin_root.setVisibility(View.VISIBLE);
                                            ServiceProviderDetailActivitylinLayNoData.setVisibility(View.VISIBLE);
                                        }
                                    } catch (Exception e) {
                                        showLoadFailed();
                                    }
                                }
                            });
                        }
                    }
                });


    }

    /**
     * Shared by the error path and by parse failures. It stops both loading indicators and shows
     * the no-data panel, and it leaves the search bar's visibility unchanged.
     */
    private void showLoadFailed() {
        pullToRefresh.setRefreshing(false);
        psBar.setVisibility(View.GONE);
        recyclerServiceProvider.setVisibility(View.GONE);
        ServiceProviderDetailActivitylin_root.setVisibility(View.VISIBLE);
        ServiceProviderDetailActivitylinLayNoData.setVisibility(View.VISIBLE);
    }

    /**
     * Covers the request with the Tools loading overlay. An error only removes the overlay and
     * shows no message. A parsed reply toasts the server message whatever its status, then shows
     * the loading bar and reloads the list.
     */
    final void CallDelete(ReferListResponce.Refer data) {
        tools.showLoading();
        restCall.deleteReferance("deleteReferance", preferenceManager.getSocietyId(), data.getReferId(), preferenceManager.getRegisteredUserId(), "0", preferenceManager.getLanguageId())
                .observeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    // The posted runnable is empty, so completion changes nothing on screen.
                    @Override
                    public void onCompleted() {
                        if (isVisible()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {

                                }
                            });
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    tools.stopLoading();

                                }
                            });
                        }
                    }

                    @Override
                    public void onNext(String s) {
                        if (isVisible()) {
                            getActivity().runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    try {
                                        // The delete reply is parsed into the same field the list
                                        // uses. CallAPI replaces it once the reload returns.
                                        referListResponce = new Gson().fromJson(GzipUtils.decrypt(s), ReferListResponce.class);
                                        tools.stopLoading();
                                        recyclerServiceProvider.setVisibility(View.GONE);
                                        psBar.setVisibility(View.VISIBLE);
                                        Tools.toast(getContext(), referListResponce.getMessage(), Toast.LENGTH_LONG);
                                        CallAPI();

                                    } catch (Exception e) {
                                        // If the reply fails to parse, the overlay is still
                                        // removed, but no reload runs and no message is shown.
                                        tools.stopLoading();
                                    }
                                }
                            });
                        }
                    }
                });


    }

    /**
     * Runs on first display and again on return from AddReferVendorActivity, so added or edited
     * entries reappear. Every panel is hidden and the loading bar shown before the request, and
     * the search text is cleared so no stale filter stays applied.
     */
    @Override
    public void onResume() {
        super.onResume();
        ServiceProviderDetailActivitylin_root.setVisibility(View.GONE);
        ServiceProviderDetailActivitylinLayNoData.setVisibility(View.GONE);
        recyclerServiceProvider.setVisibility(View.GONE);
        psBar.setVisibility(View.VISIBLE);
        CallAPI();
        etSearch.setText("");
    }
}
