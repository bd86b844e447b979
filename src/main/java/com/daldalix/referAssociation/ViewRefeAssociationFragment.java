/*
 * Shows the referral associations for the stored user and society, with live search, swipe
 * refresh, add, edit and delete. onCreateView binds the views and builds the REST client from
 * stored preferences. onResume clears the search box and calls getVendorDataData, which fetches
 * the list off the main thread, then decodes and parses it. On the UI thread it either swaps in a
 * fresh ReferAssociationAdapter or shows the no-data panel. The adapter's delete callback asks for
 * confirmation and calls CallDelete, which reloads the list quietly after any reply that parses.
 */
package com.daldalix.referAssociation;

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
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.AssociationReferListResponse;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;
import com.todkars.shimmer.ShimmerRecyclerView;

import rx.schedulers.Schedulers;

public class ViewRefeAssociationFragment extends Fragment {

        @BindView(R.id.ServiceProviderDetailActivityivSearch)
        ImageView ivSearch;
        @BindView(R.id.ServiceProviderDetailActivityetSearch)
        EditText etSearch;
        @BindView(R.id.ServiceProviderDetailActivityimgClose)
        ImageView imgClose;
        @BindView(R.id.refreshlayout)
        SwipeRefreshLayout refreshLayout;
        @BindView(R.id.list_association)
        ShimmerRecyclerView list_association;
        @BindView(R.id.linLayNoData)
        LinearLayout linLayNoData;
        @BindView(R.id.imgIcon)
        ImageView imgIcon;
        @BindView(R.id.nodata)
        TextView nodata;
        @BindView(R.id.fab_add)
        FloatingActionButton fab_add;
        /**
         * Null until the first successful load with a non-empty list, so the search watcher does
         * nothing before then; each such load replaces it with a new adapter, so search works on
         * the most recently loaded list.
         */
        ReferAssociationAdapter referAssociationAdapter;
        PreferenceManager preferenceManager;
        Tools tools;
        /**
         * Built once per view in onCreateView and shared by the list request and the delete
         * request.
         */
        RestCall call;
        /**
         * Reassigned on each delete click, so only the most recent confirmation dialog is held.
         */
        FincasysDialog fincasysDialog;
        public ViewRefeAssociationFragment() {
            // Required empty public constructor
        }

        @Override
        public void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
        }

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container,
                                 Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.fragment_view_refe_association, container, false);
            ButterKnife.bind(this, view);
            // PreferenceManager supplies the URL, credentials, ids, language and every UI string
            // this fragment sets, including the hint, the no-data text and the dialog labels.
            preferenceManager = new PreferenceManager(getContext());
            tools = new Tools(getActivity());
            // The client is given the base URL, API key, user id and a password that Tools
            // computes from the society id, user id and stored mobile number; those values are
            // read once here, not per request.
            call = RestClient.createService(RestCall.class,
                    preferenceManager.getBaseUrl(),
                    preferenceManager.getApiKey(),
                    preferenceManager.getRegisteredUserId(),
                    Tools.getCurrentPassword(preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
            Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
            nodata.setText(preferenceManager.getJSONKeyStringObject("no_data"));
            // Only the layout manager is set now; an adapter is attached only after a successful
            // response arrives.
            list_association.setLayoutManager(new LinearLayoutManager(getContext()));

            // A pull-to-refresh skips the shimmer, and the spinner is stopped by the response or
            // error handler of that request.
            refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    getVendorDataData(false); // Load the data silently
                    refreshLayout.setRefreshing(true); // Show refreshing icon
                }
            });

            fab_add.setOnClickListener(new OnSingleClickListener() {
                @Override
                public void onSingleClick(View view) {
                    // Coming back from the add screen resumes this fragment, and onResume reloads
                    // the list.
                    startActivity(new Intent(getActivity(), AddReferAssociationActivity.class));
                }
            });

            etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
            etSearch.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                    // The adapter receives the typed text together with the no-data panel and list
                    // view; before any list has loaded this whole branch is skipped.
                    if (referAssociationAdapter != null) {
                        imgClose.setVisibility(View.VISIBLE);
                        referAssociationAdapter.search(charSequence, linLayNoData, list_association);
                    }

                    // count is the number of characters just inserted. Any change that inserts none,
                    // such as a deletion, hides the close icon even if text remains.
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

        @Override
        public void onResume() {
            super.onResume();
            // Shimmer is shown, any old no-data panel is hidden and the search is cleared before
            // reloading. Clearing the text fires onTextChanged with count 0, which resets an
            // existing adapter's filter and hides the close icon.
            list_association.showShimmer();
            linLayNoData.setVisibility(View.GONE);
            etSearch.setText("");
            getVendorDataData(true);
        }


        @OnClick(R.id.ServiceProviderDetailActivityimgClose)
        public void imgClose() {
            // Clearing the text fires the watcher with an empty string, so an existing adapter
            // drops its filter; the keyboard is then hidden so the full list is visible.
            etSearch.getText().clear();
            imgClose.setVisibility(View.GONE);
            Tools.hideSoftKeyboard(requireActivity());
        }

        /**
         * isLoading decides whether the shimmer placeholder appears while the request runs; swipe
         * refresh and the reload after a delete pass false.
         */
        void getVendorDataData(boolean isLoading){
            if (isLoading)
                list_association.showShimmer();
            // The request runs on the IO scheduler and its callbacks arrive on a new background
            // thread, so every view change below is posted to the UI thread.
            call.getReferListAssociation("getReferList", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), "0", preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new rx.Subscriber() {
                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    // isVisible is false once the fragment is hidden, detached or has no view, so
                    // getActivity() is only dereferenced while attached; replies that arrive
                    // otherwise leave the views untouched.
                    if (isVisible()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                list_association.hideShimmer();
                                refreshLayout.setRefreshing(false);
                                list_association.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                            }
                        });
                    }
                }

                @Override
                public void onNext(final Object object) {
                    // The service emits the body as a String, which GzipUtils.decrypt turns into
                    // the JSON parsed below.
                    final String response = (String) object;
                    if (isVisible()) {
                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    AssociationReferListResponse dataListResponse = new Gson().fromJson(GzipUtils.decrypt(response), AssociationReferListResponse.class);
                                    list_association.hideShimmer();
                                    refreshLayout.setRefreshing(false);
                                    // Three outcomes follow. A matching status with a non-empty
                                    // list shows the list, a matching status with a null or empty
                                    // list shows the no-data panel, and any other status also
                                    // shows the no-data panel. The comparison ignores case, and a
                                    // null status throws into the catch block.
                                    if (dataListResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        if (dataListResponse.getReferList() != null && dataListResponse.getReferList().size() > 0) {
                                            list_association.setVisibility(View.VISIBLE);
                                            // A new adapter is built on every successful load, so
                                            // SetUp registers the click callbacks again each time.
                                            referAssociationAdapter = new ReferAssociationAdapter(dataListResponse.getReferList(),getContext());
                                            list_association.setAdapter(referAssociationAdapter);
                                            referAssociationAdapter.SetUp(new ReferAssociationAdapter.ClickData() {
                                                @Override
                                                public void ClickDelete(AssociationReferListResponse.Refer refer) {
                                                    // The dialog cannot be dismissed by tapping outside
                                                    // or pressing back. Confirming dismisses it first
                                                    // and then starts the delete request for that item.
                                                    fincasysDialog=new FincasysDialog(requireContext(),4);
                                                    fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_want_to_delete"));
                                                    fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
                                                    fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
                                                    fincasysDialog.setCancelable(false);
                                                    fincasysDialog.setCancelClickListener(dialog -> dialog.dismiss());
                                                    fincasysDialog.setConfirmClickListener(dialog -> {
                                                        dialog.dismiss();
                                                        CallDelete(refer);
                                                    });
                                                    fincasysDialog.show();
                                                }

                                                @Override
                                                public void ClickEdit(AssociationReferListResponse.Refer refer) {
                                                    // The selected item goes to the add screen as the
                                                    // Serializable extra "refer", together with the
                                                    // boolean extra "isEdit" set to true.
                                                    Intent intent = new Intent(requireActivity(), AddReferAssociationActivity.class);
                                                    Bundle bundle=new Bundle();
                                                    bundle.putSerializable("refer", refer);
                                                    intent.putExtra("isEdit", true);
                                                    intent.putExtras(bundle);
                                                    getActivity().startActivity(intent);
                                                }

                                            });
                                            linLayNoData.setVisibility(View.GONE);
                                        } else {
                                            list_association.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        list_association.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                    }

                                } catch (Exception e) {
                                    // A failure here is shown as the no-data state.
                                    list_association.hideShimmer();
                                    refreshLayout.setRefreshing(false);
                                    list_association.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                }
            });
        }


    void CallDelete(AssociationReferListResponse.Refer refer){
        // The loading indicator started here is stopped in onError and in onNext, whether parsing
        // succeeds or not, but only while the fragment is visible.
        tools.showLoading();
        // observeOn and subscribeOn are the reverse of the list request. The call is subscribed on
        // a new thread and its callbacks arrive on the IO scheduler, so view changes are still
        // posted to the UI thread.
        call.deleteReferAssociation("deleteReferance", refer.getAssociationReferId(), preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), "0",preferenceManager.getLanguageId()).observeOn(Schedulers.io()).subscribeOn(Schedulers.newThread()).subscribe(new rx.Subscriber() {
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
            public void onNext(final Object object) {
     final String response = (String) object;
                if (isVisible()) {
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                // The parsed reply's contents are not inspected. Any reply that
                                // decodes and parses hides the list and reloads it without
                                // shimmer, and that reload decides whether the list or the no-data
                                // panel reappears. A decode or parse failure only stops the loader
                                // and leaves the list as it was.
                                CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                tools.stopLoading();
                                list_association.setVisibility(View.GONE);
                                list_association.hideShimmer();
                                getVendorDataData(false);
                            } catch (Exception e) {
                                tools.stopLoading();
                            }
                        }
                    });
                }
            }
        });
    }



}
