/*
 * Shows the signed-in user's own classified listings in a list that can be pulled to refresh and
 * filtered by text, and lets the user open, edit, delete or add listings. onViewCreated builds the
 * REST client from stored preferences and wires the refresh, search, add-button and scroll
 * listeners. onResume and swipe refresh both call fillClassifiedRecyclerview, which fetches the
 * list, decodes it and rebuilds the adapter on the UI thread. That load reply also sets
 * add_buy_sell and error_message, which the add button reads to choose between opening the add
 * screen and showing a toast. Deleting goes through a confirmation dialog and reloads the whole
 * list on success.
 */
package com.daldalix.classified.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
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

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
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
import com.daldalix.classified.activity.AddMyClassifiedActivity;
import com.daldalix.classified.activity.MyClassifiedDetailsActivity;
import com.daldalix.classified.adapter.MyClassFiedAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.MyClassifiedItemsResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

@SuppressLint({})
public class MyClassifiedFragment extends Fragment {

    // Loading indicator: every load that reaches the UI hides it, and nothing in this class shows
    // it, so its first visible state comes from the layout.
    @BindView(R.id.lin_ps_load)
    LinearLayout ps_classified;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.Swipe)
    SwipeRefreshLayout Swipe;
    @BindView(R.id.recy_classified)
    RecyclerView recy_classified;
    // Null until the first load returns a non-empty list, then replaced by a new instance on each
    // such load; the search listener checks for null before filtering.
    MyClassFiedAdapter myClassFiedAdapter;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    private Tools tools;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;


    PreferenceManager preferenceManager;
    FloatingActionButton fab_add_classified;
    private RestCall restCall;
// Starts true, so the add button opens the add screen until a load reply carries a non-null error
// message. Only such replies assign it, so a later reply without a message keeps the previous
// value.
public boolean add_buy_sell = true;
public String error_message = "";
    // The host supplies this button; a fragment the system recreates through the no-argument
    // constructor takes it from the host's view. onViewCreated sets its click listener, and every
    // list load makes it visible.
    public MyClassifiedFragment(FloatingActionButton fab_add_classified) {
        this.fab_add_classified = fab_add_classified;

    }

    // With this constructor the fragment has to sit inside a parent fragment, because
    // onViewCreated then finds the button through requireParentFragment, which throws when there
    // is no parent.
    public MyClassifiedFragment() {
    }

    @OnClick(R.id.imgClose)
    public void imgClose(){
        // Clearing the text fires onTextChanged with an empty query, which re-runs the adapter's
        // search when it has items and hides this icon again.
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_my_classified, container, false);
        // Binding must happen here, before onViewCreated, because every bound field is used there
        // and in the load callbacks.
        ButterKnife.bind(this, view);

        return view;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Loads only while the fragment is visible, so a hidden fragment skips it. Coming back
        // from the add, edit or details screens resumes the fragment and reloads the list, so
        // changes made there appear.
        if (isVisible()) {
            fillClassifiedRecyclerview();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager((requireActivity()));
        tools = new Tools(getActivity());

        // The client takes the base URL, API key and user id from preferences, plus a value from
        // Tools.getCurrentPassword built from the society id, user id and stored mobile number. It
        // must exist before onResume triggers the first load, because both network methods use
        // restCall.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        // All content areas stay hidden until the first reply decides whether the list or the
        // no-data view is shown.
        recy_classified.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());

        Swipe.setOnRefreshListener(() -> {
            // The indicator is turned off by the timer below, not by the reply, so it can
            // disappear before or after the new list arrives.
            Swipe.setRefreshing(true);
            imgClose.setVisibility(View.GONE);
            fillClassifiedRecyclerview();
            // Hide the refresh indicator after a fixed delay
            new Handler(Looper.getMainLooper()).postDelayed(() -> Swipe.setRefreshing(false), 2500);
        });

        // Both texts are looked up by key in the stored language strings.
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_category"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_classified_found"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering runs only when an adapter exists and holds items. The emptiness check
                // runs after the search, so typing "ab" shows the close icon, and erasing back to
                // "" searches with an empty query and then hides it. Runtime errors from the
                // filter are printed and dropped so typing continues.
                try {
                    if (myClassFiedAdapter != null) {
                        if (myClassFiedAdapter.getItemCount() > 0) {
                            imgClose.setVisibility(View.VISIBLE);
                            myClassFiedAdapter.search(s, linLayNoData, recy_classified);
                        }

                        if (s.length() < 1) {
                            imgClose.setVisibility(View.GONE);
                        }
                    }
                } catch (RuntimeException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Covers the no-argument constructor path, where the button is found in the parent
        // fragment's view.
        if (fab_add_classified == null) {
            fab_add_classified = requireParentFragment().requireView().findViewById(R.id.fab_add_classified);
        }
        fab_add_classified.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // add_buy_sell and error_message come from the latest load reply that had an error
                // message; before any such reply the add screen opens.
                if(add_buy_sell){
                    Intent intent = new Intent(getContext(), AddMyClassifiedActivity.class);
                    intent.putExtra("isEdit", false);
                    startActivity(intent);
                }else {
                    Toast.makeText(getContext(),""+error_message, Toast.LENGTH_LONG).show();
                }

            }
        });

        // Any scroll state change hides the soft keyboard, including the start of a drag while
        // typing in the search box.
        recy_classified.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(), rel_root);

            }
        });

    }

    // Reached from the adapter's onDelete callback. The dialog cannot be cancelled by back or
    // outside touches, so only its two buttons close it.
    final void deleteClassifiedItem(MyClassifiedItemsResponse.ListedItem listedItem) {
        FincasysDialog fincasysDialog = new FincasysDialog(requireActivity(), 4);


        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_delete"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(FincasysDialog::dismissWithAnimation);
        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
            // The loading overlay is shown before the dialog closes. The request runs on the io
            // scheduler, and its result comes back on the main thread, so views can be touched
            // directly in the callbacks.
            tools.showLoading();
            sweetAlertDialog.dismiss();

            restCall.deleteUserClassifiedItem("deleteUserClassifiedItem", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), listedItem.getClassifiedMasterId(), preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber<String>() {
                        @Override
                        public void onCompleted() {


                        }

                        @Override
                        public void onError(Throwable e) {
                            // Results are dropped when the fragment is no longer visible. On error
                            // only the overlay is stopped, and the list stays as it was.
                            if (isVisible()) {
                                tools.stopLoading();



                            }

                        }

                        @Override
                        public void onNext(String s) {
                            if (isVisible()) {
                                try {
                                    // The reply string is decoded through GzipUtils.decrypt, then
                                    // parsed by Gson into CommonResponse.
                                    CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt(s), CommonResponse.class);

                                    tools.stopLoading();

                                    // The status is compared case-insensitively with
                                    // VariableBag.SUCCESS_CODE. Success reloads the whole list
                                    // from the server instead of removing the row locally; any
                                    // other status shows the server's message.
                                    if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                        fillClassifiedRecyclerview();

                                    } else {
                                        Tools.toast(getContext(), commonResponse.getMessage(), VariableBag.INFO);
                                    }

                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }

                            }

                        }
                    });
        });


        fincasysDialog.show();
    }

    // Results are observed on a new background thread, so each callback checks isVisible there and
    // then moves to the UI thread with runOnUiThread before touching views.
    private void fillClassifiedRecyclerview() {

        restCall.getMyclassifiedItems("getUserClassifiedItems", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {


                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                // Every request error shows the same no-internet toast, whatever
                                // its cause, and switches the screen to the no-data view with the
                                // "no_data" text.
                                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection") + "", VariableBag.ERROR);
                                System.out.println("onError: " + e + "@@@");

                                linLayNoData.setVisibility(View.VISIBLE);
                                ps_classified.setVisibility(View.GONE);
                                recy_classified.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                                tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));

                            });

                        }

                    }

                    @Override
                    public void onNext(String s) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    MyClassifiedItemsResponse myClassifiedItemsResponse = new Gson().fromJson(GzipUtils.decrypt(s), MyClassifiedItemsResponse.class);

                                    // A non-null error message carries the add permission and
                                    // message for the add button; in both branches the button is
                                    // made visible.
                                    if(myClassifiedItemsResponse.getError_message()!= null){
                                        add_buy_sell = myClassifiedItemsResponse.isAdd_buy_sell();
                                        error_message = myClassifiedItemsResponse.getError_message();
                                        fab_add_classified.setVisibility(View.VISIBLE);
                                    }else {
                                        fab_add_classified.setVisibility(View.VISIBLE);
                                    }



                                    // A missing list or any non-success status shows the no-data
                                    // view. A successful reply with an empty, non-null list takes
                                    // the else branch instead: it shows the list and search bar
                                    // but skips the adapter setup below, so the RecyclerView keeps
                                    // whatever adapter it already had.
                                    if (myClassifiedItemsResponse.getListedItems() == null || !myClassifiedItemsResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        ps_classified.setVisibility(View.GONE);
                                        recy_classified.setVisibility(View.GONE);
                                        relativeSearchCart.setVisibility(View.GONE);

                                    } else {
                                        // Clearing the search text first fires onTextChanged
                                        // against the old adapter, if any, so the new list starts
                                        // unfiltered and the close icon is hidden.
                                        etSearch.setText("");
                                        recy_classified.setVisibility(View.VISIBLE);
                                        relativeSearchCart.setVisibility(View.VISIBLE);
                                        ps_classified.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.GONE);

                                        if (myClassifiedItemsResponse.getListedItems() != null && myClassifiedItemsResponse.getListedItems().size() > 0) {
                                            if (recy_classified != null) {
                                                try {

                                                    // Each successful load installs a fresh layout
                                                    // manager and adapter built from the new items,
                                                    // rather than updating the existing adapter.
                                                    recy_classified.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                    myClassFiedAdapter = new MyClassFiedAdapter(getActivity(), myClassifiedItemsResponse.getListedItems());
                                                    recy_classified.setAdapter(myClassFiedAdapter);

                                                    // Row clicks open the details screen, delete asks
                                                    // for confirmation through deleteClassifiedItem, and
                                                    // edit opens the add screen with isEdit true. Both
                                                    // screens receive the item under the "listedItem"
                                                    // key.
                                                    myClassFiedAdapter.setOnItemClickListener(new MyClassFiedAdapter.ClickListener() {

                                                        @Override
                                                        public void OnCLickListener(MyClassifiedItemsResponse.ListedItem listedItem, int position) {
                                                            Bundle bundle = new Bundle();
                                                            // putSerializable requires ListedItem to be
                                                            // Serializable; the receiving activities read it
                                                            // back under this same key.
                                                            bundle.putSerializable("listedItem", listedItem);
                                                            Intent intent = new Intent(getActivity(), MyClassifiedDetailsActivity.class);
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);
                                                        }

                                                        @Override
                                                        public void onDelete(MyClassifiedItemsResponse.ListedItem listedItem, int position) {
                                                            deleteClassifiedItem(listedItem);
                                                        }

                                                        @Override
                                                        public void onEdit(MyClassifiedItemsResponse.ListedItem listedItem, int position) {
                                                            Bundle bundle = new Bundle();
                                                            bundle.putSerializable("listedItem", listedItem);
                                                            Intent intent = new Intent(getActivity(), AddMyClassifiedActivity.class);
                                                            intent.putExtra("isEdit", true);
                                                            intent.putExtras(bundle);
                                                            startActivity(intent);

                                                        }
                                                    });
                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        }
                                    }
                                } catch (Exception e) {
                                    // A reply that fails to decode or parse, or has no status, is
                                    // shown as no data.
                                    e.printStackTrace();
                                    tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    ps_classified.setVisibility(View.GONE);
                                    recy_classified.setVisibility(View.GONE);
                                    relativeSearchCart.setVisibility(View.GONE);
                                }

                            });
                        }

                    }
                });
    }


}
