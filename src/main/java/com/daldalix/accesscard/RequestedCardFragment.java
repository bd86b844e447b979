/*
 * Shows the list of pending access-card requests fetched from the server and lets the user approve
 * one. onResume calls GetAccessCardList, which hides the content, shows a loader, requests
 * ViewPendingAccessCardList, decodes the reply into AccessCardResponse and either fills a
 * RequestAccessCardAdapter or shows a no-data panel. Approving an item opens a confirmation dialog
 * whose confirm button calls CallApprove, which posts ChangeAccessCardStatus and reloads the list
 * on success. Typing in the search box filters the current adapter, and pull-to-refresh clears the
 * search and reloads. restCall, preferenceManager and tools are created in onCreateView, so both
 * network methods need the view to exist first.
 */
package com.daldalix.accesscard;

import android.annotation.SuppressLint;
import android.app.Dialog;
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

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AccessCardResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Lint check for non-constant resource ids is silenced because BindView and OnClick take R.id
 * values as annotation arguments.
 */
@SuppressLint("NonConstantResourceId")
public class RequestedCardFragment extends Fragment {
    /**
     * Built in onCreateView; every request in this fragment goes through it.
     */
    RestCall restCall;
    PreferenceManager preferenceManager;
    Tools tools;
    @BindView(R.id.AccessCardActivityivSearch)
    ImageView ivSearch;
    @BindView(R.id.AccessCardActivityetSearch)
    EditText etSearch;
    @BindView(R.id.AccessCardActivityimgClose)
    ImageView imgClose;
    @BindView(R.id.AccessCardActivityrelativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.AccessCardActivityrecyclerServiceProvider)
    RecyclerView recyclerAccessCard;
    @BindView(R.id.AccessCardActivitypullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.lin_ps_load)
    LinearLayout psBar;
    @BindView(R.id.AccessCardActivitytvNodataAvailable)
    TextView txtNodata;
    @BindView(R.id.AccessCardActivityimgIcon)
    ImageView ImgNodata;
    /**
     * Null until the first load that returns at least one card; the search watcher checks this
     * before filtering. Each such load replaces it with a new adapter.
     */
    RequestAccessCardAdapter accessCardAdapter;
    AddEditAccessCardDialogFragment addEditAccessCardDialogFragment;
    @BindView(R.id.fab_add)
    FloatingActionButton fab_add;
    @BindView(R.id.AccessCardActivitylin_root)
    LinearLayout AccessCardActivitylin_root;

    @BindView(R.id.AccessCardActivitylinLayNoData)
    LinearLayout AccessCardActivitylinLayNoData;
    private FincasysDialog fincasysDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_requested_access_card, container, false);
        ButterKnife.bind(this, rootView);

        // Supplies the showLoading and stopLoading overlay used by CallApprove.
        tools = new Tools(getActivity());

        preferenceManager = new PreferenceManager(requireActivity());
        // The service is configured with the stored base URL, API key and user id, plus a password
        // that Tools.getCurrentPassword derives from the society id, user id and mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        Tools.displayImage(getContext(), ImgNodata, preferenceManager.getNoDataIcon());
        txtNodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        recyclerAccessCard.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Clearing the search first fires onTextChanged, so an existing adapter is filtered with
        // empty text and the close icon is hidden before the reload starts.
        pullToRefresh.setOnRefreshListener(() -> {
            etSearch.setText("");
            GetAccessCardList();
        });

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // Before any list has loaded, typing only changes the close icon. With an adapter,
                // typing "a" gives count 1, so the icon stays visible and the list is filtered. A
                // backspace gives count 0, so the list is filtered and the icon is then hidden by
                // the check below.
                if (accessCardAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    accessCardAdapter.search(charSequence,AccessCardActivitylinLayNoData,recyclerAccessCard);
                }
                // count is the number of characters just inserted. A deletion or a clear reports 0
                // and hides the close icon.
                if (count < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });


        // This list has no add action, so the shared layout's add button is hidden.
        fab_add.hide();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // The list reloads on every resume. The search is cleared right after, but the new adapter
        // only arrives asynchronously, so this clear filters the old adapter if one exists.
        GetAccessCardList();
        etSearch.setText("");
    }

    @OnClick(R.id.AccessCardActivityimgClose)
    public void imgClose() {
        // Clearing fires the text watcher with count 0, which also resets any filter.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(requireActivity());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // The same visible-dialog dismissal runs in onDestroyView, so whichever comes first closes
        // it.
        if (addEditAccessCardDialogFragment != null && addEditAccessCardDialogFragment.isVisible()) {
            addEditAccessCardDialogFragment.dismiss();
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (addEditAccessCardDialogFragment != null && addEditAccessCardDialogFragment.isVisible()) {
            addEditAccessCardDialogFragment.dismiss();
        }
    }


    //region get pending access card requests

    @SuppressLint("CheckResult")
    public void GetAccessCardList() {
        // Everything is hidden and only the loader is shown. Each outcome below (error, success,
        // empty or unparsable) sets the panels again.
        AccessCardActivitylin_root.setVisibility(View.GONE);
        AccessCardActivitylinLayNoData.setVisibility(View.GONE);
        recyclerAccessCard.setVisibility(View.GONE);
        psBar.setVisibility(View.VISIBLE);
        // Sends the action name with the society, user, unit, user type, member status and
        // language values. Callbacks run off the main thread, so every view change is posted
        // through runOnUiThread.
        restCall.ViewPendingAccessCardList("ViewPendingAccessCardList", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getKeyValueString(VariableBag.USER_TYPE), preferenceManager.getKeyValueString(VariableBag.MEMBER_STATUS), preferenceManager.getLanguageId()).observeOn(Schedulers.io()).subscribeOn(Schedulers.newThread())
                .subscribe(new rx.Subscriber() {
                    @Override
                    public final void onCompleted() {

                    }


                    @Override
                    public final void onError(Throwable e) {
                        // If the fragment is no longer visible, the result is dropped and the
                        // views are left as they are.
                        if (!RequestedCardFragment.this.isVisible()) {
                            return;
                        }
                        RequestedCardFragment.this.requireActivity().runOnUiThread(new Runnable() {
                            @Override
                            public final void run() {
                                // On a failed request the refresh spinner and loader stop. The
                                // no-data panel is shown, and the list stays hidden from the
                                // initial reset.
                                pullToRefresh.setRefreshing(false);
                                psBar.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                                AccessCardActivitylin_root.setVisibility(View.VISIBLE);
                                AccessCardActivitylinLayNoData.setVisibility(View.VISIBLE);
                            }
                        });

                    }


                    @Override
                    public final void onNext(Object value) {
                        if (!RequestedCardFragment.this.isVisible()) {
                            return;
                        }
                        // The emitted value is the raw encoded response body.
                        final String accessCardResponse = (String) value;
                        RequestedCardFragment.this.requireActivity().runOnUiThread(new Runnable() {


                            @Override

                            public final void run() {
                                try {
                                    // The body goes through GzipUtils.decrypt and then Gson. Any
                                    // exception from either step, or from a missing status or card
                                    // list in the check below, lands in the catch block, which
                                    // shows the no-data panel.
                                    AccessCardResponse accessCardResponse2 = new Gson().fromJson(GzipUtils.decrypt(accessCardResponse), AccessCardResponse.class);
                                    // The refresh spinner and loader are stopped here, in the
                                    // catch below and in onError.
                                    pullToRefresh.setRefreshing(false);
                                    psBar.setVisibility(View.GONE);
                                    // For example, a status matching SUCCESS_CODE (case ignored)
                                    // with 3 cards shows the search bar and the list. The same
                                    // status with 0 cards, or any other status, goes to the else
                                    // branch.
                                    if (accessCardResponse2.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && accessCardResponse2.getAccessCards().size() > 0) {
                                        relativeSearchCart.setVisibility(View.VISIBLE);
                                        AccessCardActivitylinLayNoData.setVisibility(View.GONE);
                                        recyclerAccessCard.setVisibility(View.VISIBLE);
                                        AccessCardActivitylin_root.setVisibility(View.VISIBLE);
                                        // A fresh adapter per load, so any previous filter state
                                        // is discarded.
                                        accessCardAdapter = new RequestAccessCardAdapter(getContext(), accessCardResponse2.getAccessCards());

                                        recyclerAccessCard.setAdapter(accessCardAdapter);
                                        // The adapter calls onApprove for the item the user chose.
                                        accessCardAdapter.SetUp(new RequestAccessCardAdapter.ClickData() {
                                            // asks for confirmation before approving the request
                                            @Override
                                            public void onApprove(AccessCardResponse.AccessCard data) {
                                                new SweetAlertDialog(requireActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                                        .setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure"))
                                                        .setConfirmText(preferenceManager.getJSONKeyStringObject("yes"))
                                                        .setCancelText(preferenceManager.getJSONKeyStringObject("no"))
                                                        .showCancelButton(true)
                                                        .setConfirmClickListener(sDialog -> {
                                                            // The dialog is restyled and then dismissed in the
                                                            // same callback, before the server answers. The
                                                            // actual outcome is reported later by CallApprove's
                                                            // toast.
                                                            sDialog.setTitleText("Approved!")
                                                                    .setConfirmText("OK")
                                                                    .showCancelButton(false)
                                                                    .setCancelClickListener(null)
                                                                    .setConfirmClickListener(null)
                                                                    .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                                                            CallApprove(data);
                                                            sDialog.dismiss();
                                                        })
                                                        .setCancelClickListener(Dialog::dismiss)
                                                        .show();
                                            }
                                        });

                                    } else {
                                        // Shown for a success reply with no cards and for any
                                        // non-success status.
                                        relativeSearchCart.setVisibility(View.GONE);
                                        recyclerAccessCard.setVisibility(View.GONE);
                                        AccessCardActivitylin_root.setVisibility(View.VISIBLE);
                                        AccessCardActivitylinLayNoData.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                    // Ends in the same state as onError, with the list also
                                    // explicitly hidden.
                                    pullToRefresh.setRefreshing(false);
                                    psBar.setVisibility(View.GONE);
                                    relativeSearchCart.setVisibility(View.GONE);
                                    recyclerAccessCard.setVisibility(View.GONE);
                                    AccessCardActivitylin_root.setVisibility(View.VISIBLE);
                                    AccessCardActivitylinLayNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }

                });
    }

    /**
     * Marks one request approved by sending its card id and approval id with status "1" and an
     * empty string argument. A blocking loader is shown first and is stopped on every path where
     * the fragment is still added.
     */
    private void CallApprove(AccessCardResponse.AccessCard data) {
        tools.showLoading();
        // Unlike the list request, this subscribes on io and observes on a new thread; results
        // still reach the views through runOnUiThread.
        restCall.ChangeAccessCardStatus("ChangeAccessCardStatus", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUserName(), data.getAccess_card_id(), data.getAccessCardApprovalId(), "1", "", preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new rx.Subscriber() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
                // Uses isAdded rather than isVisible, so the loader is still stopped while the
                // fragment is attached but hidden.
                if (!RequestedCardFragment.this.isAdded()) {
                    return;
                }
                RequestedCardFragment.this.requireActivity().runOnUiThread(() -> RequestedCardFragment.this.tools.stopLoading());
            }

            @Override
            public final void onNext(Object value) {
                String response = (String) value;
                if (!RequestedCardFragment.this.isAdded()) {
                    return;
                }
                RequestedCardFragment.this.requireActivity().runOnUiThread(() -> {
                    // This local variable takes the class's name and refers to this fragment, so
                    // the calls below act on the current instance.
                    RequestedCardFragment RequestedCardFragment = RequestedCardFragment.this;
                    try {
                        CommonResponse commonResponse2 = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                        RequestedCardFragment.tools.stopLoading();
                        // On success the server message is toasted and the list is reloaded. A
                        // non-success status only stops the loader and shows no message.
                        if (commonResponse2.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                            Toast.makeText(RequestedCardFragment.getActivity(), commonResponse2.getMessage(), Toast.LENGTH_SHORT).show();
                            RequestedCardFragment.GetAccessCardList();
                        }
                    } catch (Exception e2) {
                        // A decode or parse failure is only logged; the loader stops and the user
                        // sees nothing else.
                        e2.printStackTrace();
                        RequestedCardFragment.tools.stopLoading();
                    }
                });
            }
        });
    }

    //endregion

}
