/*
 * Lists the buy-and-sell posts returned for the registered user, with a local search box,
 * pull-to-refresh, and detail, edit and delete actions. onCreateView binds the views through
 * ButterKnife. onViewCreated builds the RestCall client and wires the listeners. onResume then
 * loads the list, so that setup has to be done before any load. fillClassifiedRecyclerview fetches
 * on background threads, decrypts with GzipUtils, parses with Gson and switches between the list
 * and the no-data layout on the UI thread. A delete goes through a confirm dialog and reloads the
 * list on success.
 */
package com.daldalix.buysell.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daldalix.buysell.activity.AddBuySellPostActivity;
import com.daldalix.buysell.activity.MyBuySellDetailsActivityActivity;
import com.daldalix.buysell.adapter.MyBuySellAdapter;
import com.daldalix.buysell.response.BuySellListResponse;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import android.content.Intent;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class MyBuySellFragment extends Fragment {
    @BindView(R.id.recy_classified)
    RecyclerView recy_classified;
    @BindView(R.id.Swipe)
    SwipeRefreshLayout Swipe;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    /**
     * The loading layout; this class only ever hides it, once a response or an error arrives.
     */
    @BindView(R.id.lin_ps_load)
    LinearLayout ps_classified;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    /**
     * preferenceManager, tools and restCall stay null until onViewCreated, and every load and
     * delete depends on them.
     */
    PreferenceManager preferenceManager;
    private Tools tools;
    /**
     * Null when the no-argument constructor is used, which is why the scroll listener checks it
     * before use.
     */
    private FloatingActionButton fab_add_classified;
    /**
     * Null until the first non-empty load succeeds, and replaced by a new adapter on each later
     * non-empty load; the search watcher checks it for null.
     */
    MyBuySellAdapter myBuySellAdapter;
    private RestCall restCall;

    public MyBuySellFragment(FloatingActionButton fab_add_classified) {
        this.fab_add_classified = fab_add_classified;
    }

    /**
     * Android needs a public no-argument constructor to recreate a fragment; in that case no
     * floating button is hidden or shown on scroll.
     */
    public MyBuySellFragment() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View rootView = inflater.inflate(R.layout.fragment_my_buy_sell, container, false);
        // Fills the @BindView fields through MyBuySellFragment_ViewBinding and routes close-icon
        // clicks to imgClose().
        ButterKnife.bind(this, rootView);

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads on every resume so posts added or edited in the other activities appear; skipped
        // while the fragment is not visible.
        if (isVisible())
            fillClassifiedRecyclerview();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);


        tools = new Tools(getActivity());
        preferenceManager = new PreferenceManager(requireActivity());
        tools = new Tools(getActivity());
        // The client carries the base URL, API key, user id and a password that Tools derives from
        // the society id, user id and mobile number; it must exist before onResume calls
        // fillClassifiedRecyclerview.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // The list, the search bar and the no-data layout all start hidden; the first response or
        // error decides which of them to show.
        recy_classified.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        // fillClassifiedRecyclerview never touches Swipe, so the spinner is turned off after a
        // fixed 2500 ms, whether or not the request has finished.
        Swipe.setOnRefreshListener(() -> {
            Swipe.setRefreshing(true);
            imgClose.setVisibility(View.GONE);
            fillClassifiedRecyclerview();
            new Handler(Looper.getMainLooper()).postDelayed(() -> Swipe.setRefreshing(false), 2500);

        });

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_category"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_classified_found"));


        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    // Before the first non-empty load there is no adapter, so typing does nothing
                    // at all, not even showing the close icon.
                    if (myBuySellAdapter != null) {
                        // With an empty list, no filtering is done and the close icon is not
                        // shown.
                        if (myBuySellAdapter.getItemCount() > 0) {
                            imgClose.setVisibility(View.VISIBLE);
                            myBuySellAdapter.search(s, linLayNoData, recy_classified);

                        }

                        // The close icon hides only once the search text is empty.
                        if (s.length() < 1) {
                            // Runs after the search call, so deleting the last character hides the
                            // icon that the block above just showed.
                            imgClose.setVisibility(View.GONE);

                        }

                    }
                } catch (RuntimeException e) {
                    // Any runtime error from filtering is printed and swallowed, so typing cannot
                    // crash the screen.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        recy_classified.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // Scrolling down (dy > 0) hides the floating button and scrolling up shows it
                // again; dy == 0 leaves it as it is.
                getActivity().runOnUiThread(() -> {
                    if (fab_add_classified == null)
                        return;
                    if (dy > 0)
                        fab_add_classified.setVisibility(View.GONE);
                    else if (dy < 0)
                        fab_add_classified.setVisibility(View.VISIBLE);
                });
            }
        });
    }

    /**
     * Reached from the adapter's onDelete. It asks for confirmation and, once the server reports
     * success, reloads the whole list instead of removing the item locally.
     */
    final void deleteClassifiedItem(BuySellListResponse.ListedItem listedItem) {
        FincasysDialog pDialog = new FincasysDialog(requireActivity(), 4);
        pDialog.setTitleText(preferenceManager.getJSONKeyStringObject("sure_to_delete"));
        pDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("delete"));
        pDialog.setCancelText(preferenceManager.getJSONKeyStringObject("cancel"));
        // Not cancelable, so only the two buttons can close the dialog.
        pDialog.setCancelable(false);

        pDialog.setCancelClickListener(sweetAlertDialog -> {

            sweetAlertDialog.dismiss();

        });
        pDialog.setConfirmClickListener(sweetAlertDialog -> {
            // The loading indicator is stopped in onError or onNext, but only while the fragment
            // is still visible.
            tools.showLoading();
            sweetAlertDialog.dismiss();
            // Results are observed on the main thread, so these callbacks touch views directly.
            // The list load instead observes on a new thread and posts each change to the UI
            // thread.
            restCall.DeleteMyBuySellPost("DeleteMyBuySellPost", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), listedItem.getBuySellPostId(),preferenceManager.getLanguageId())
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Subscriber() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            // A response that arrives after the fragment stopped being visible is
                            // ignored.
                            if (isVisible()) {
                                tools.stopLoading();
                                Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection") + "", VariableBag.ERROR);
                            }

                        }

                        @Override
                        public void onNext(Object o) {
                            String json = (String) o;
                            if (isVisible()) {
                                try {
                                    CommonResponse response = new Gson().fromJson(GzipUtils.decrypt(json), CommonResponse.class);
                                    tools.stopLoading();


                                    // On a success status the list is fetched again; any other
                                    // status shows the server's message as an info toast.
                                    if (response.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                        fillClassifiedRecyclerview();

                                    } else
                                        Tools.toast(getContext(), response.getMessage(), VariableBag.INFO);

                                } catch (Exception e) {
                                    // A decrypt or parse failure is rethrown as a
                                    // RuntimeException.
                                    throw new RuntimeException(e);
                                }

                            }
                        }
                    });


        });
        pDialog.show();
    }

    /**
     * Called from onResume, from pull-to-refresh and after a successful delete. Every call
     * rebuilds the layout manager and the adapter from scratch.
     */
    private void fillClassifiedRecyclerview
            () {
        // observeOn(newThread) means the callbacks below run off the UI thread, so each view
        // change is wrapped in runOnUiThread.
        restCall.getMyBuySellItems("getMyBuySellPost", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                        // Nothing to do here but needs to be implemented
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Stops here if the fragment is no longer visible, before
                        // requireActivity() is called.
                        if (!isVisible()) {
                            return;
                        }
                        requireActivity().runOnUiThread(() -> {
                            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection") + "", VariableBag.ERROR);

                            Log.e("@@@", "onError: " + e);
                            // A network error shows the no-data layout and replaces the
                            // no_classified_found text set in onViewCreated with the no_data text.
                            linLayNoData.setVisibility(View.VISIBLE);
                            ps_classified.setVisibility(View.GONE);
                            recy_classified.setVisibility(View.GONE);
                            relativeSearchCart.setVisibility(View.GONE);
                            tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));


                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        String json = (String) o;
                        if (!isVisible()) {
                            return;
                        }
                        requireActivity().runOnUiThread(() -> {
                            try {
                                BuySellListResponse classiFiedResponse = new Gson().fromJson(GzipUtils.decrypt(json),
                                        BuySellListResponse.class);

                                // A null response, a null item list or any non-success status all
                                // fall through to the no-data branch; for example, a failure
                                // status with items present still shows no data.
                                if (classiFiedResponse != null && classiFiedResponse.getListedItems() != null
                                        && classiFiedResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {

                                    // Clearing the search fires the text watcher with an empty
                                    // string against the previous adapter, if there is one, which
                                    // hides the close icon before the new adapter is set.
                                    etSearch.setText("");
                                    recy_classified.setVisibility(View.VISIBLE);
                                    relativeSearchCart.setVisibility(View.VISIBLE);
                                    ps_classified.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.GONE);
                                    // An empty item list with a success status shows the no-data
                                    // layout instead of the list.
                                    if (classiFiedResponse.getListedItems() != null &&
                                            classiFiedResponse.getListedItems().size() > 0) {
                                        if (recy_classified != null) {
                                            try {
                                                // A new layout manager and adapter on each load mean
                                                // the scroll position is not kept across reloads.
                                                recy_classified.setLayoutManager(new LinearLayoutManager(getActivity()));
                                                myBuySellAdapter = new MyBuySellAdapter(getActivity(), classiFiedResponse.getListedItems());
                                                recy_classified.setAdapter(myBuySellAdapter);
                                                myBuySellAdapter.setOnItemClickListener(new MyBuySellAdapter.ClickListener() {
                                                    @Override
                                                    public void OnCLickListener(BuySellListResponse.ListedItem listedItem, int position) {
                                                        Bundle bundle = new Bundle();
                                                        // Both the detail and the edit screens receive the
                                                        // item as a Serializable under the key "listedItem".
                                                        bundle.putSerializable("listedItem", listedItem);
                                                        Intent intent = new Intent(getActivity(), MyBuySellDetailsActivityActivity.class);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onEdit(BuySellListResponse.ListedItem listedItem, int position) {
                                                        Bundle bundle = new Bundle();
                                                        bundle.putSerializable("listedItem", listedItem);
                                                        Intent intent = new Intent(getActivity(), AddBuySellPostActivity.class);
                                                        // The isEdit flag tells AddBuySellPostActivity to
                                                        // edit the passed item.
                                                        intent.putExtra("isEdit", true);
                                                        intent.putExtras(bundle);
                                                        startActivity(intent);
                                                    }

                                                    @Override
                                                    public void onDelete(BuySellListResponse.ListedItem listedItem, int position) {
                                                        deleteClassifiedItem(listedItem);
                                                    }
                                                });

                                            } catch (Exception e) {
                                                // If adapter setup fails, the error is printed and
                                                // the list stays visible without new content.
                                                e.printStackTrace();
                                            }

                                        }
                                    } else {
                                        // A success status with an empty list shows the no-data
                                        // layout.
                                        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        recy_classified.setVisibility(View.GONE);
                                        relativeSearchCart.setVisibility(View.GONE);
                                    }
                                } else {
                                    tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    ps_classified.setVisibility(View.GONE);
                                    recy_classified.setVisibility(View.GONE);
                                    relativeSearchCart.setVisibility(View.GONE);

                                }
                            } catch (Exception e) {
                                // Any exception while decrypting, parsing or updating the views
                                // ends in the same no-data state as a failed status.
                                e.printStackTrace();
                                tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                linLayNoData.setVisibility(View.VISIBLE);
                                ps_classified.setVisibility(View.GONE);
                                recy_classified.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                            }

                        });

                    }
                });
    }

    /**
     * setText("") also fires the text watcher, but that watcher only hides the icon when an
     * adapter exists, so the explicit hide below covers the case with no adapter.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.setText("");
        imgClose.setVisibility(View.GONE);
    }
}
