/*
 * Shows a grid of daily-news types fetched from the server, with a search box that filters them
 * and a swipe-to-refresh that reloads them. onCreateView binds the views and builds the RestCall
 * client from stored preferences. onViewCreated then sets the loading state, wires the listeners
 * and calls initCode, which is the single load path used at start, on swipe and when an opened
 * ViewDailyNewsActivity returns. Each response is handled on the UI thread and switches among four
 * panels: loader, empty view, list and search bar. The adapter is created on the first good
 * response and only refreshed afterwards, so later loads keep its click interface.
 */
package com.daldalix.dailyNews;

import android.annotation.SuppressLint;
import android.content.Intent;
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

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.document.DocumentTypeAdapter;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.DocumentTypeResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint({"SetTextI18n", "NotifyDataSetChanged"})
public class DailyNewsTypeFragment extends Fragment {
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.recy_doc)
    RecyclerView recy_doc;
    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;

    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;

    // Supplies the server address, credentials, ids and every on-screen text key; it is set in
    // onCreateView before anything else reads it.
    PreferenceManager preferenceManager;
    // Built in onCreateView; initCode depends on it, so initCode must not run before onCreateView.
    private RestCall call;
    // Registered in onViewCreated; openDoc launches through it, and any result, whatever its code,
    // reloads the list.
    ActivityResultLauncher<Intent> iResult;
    // Stays null until the first response with status "200"; while it is null, typing in the
    // search box filters nothing.
    DocumentTypeAdapter documentTypeAdapter;

    public DailyNewsTypeFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_daily_news_type, container,
                false);
        ButterKnife.bind(this, rootView);
        preferenceManager = new PreferenceManager(requireActivity());
        // Builds the REST client from the base URL, API key and user id, plus a password value
        // that Tools derives from the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(),
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());

        return rootView;
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Only the loader shows at first; initCode's response later picks which of the other
        // panels replaces it.
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_doc.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_document"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_documents_found"));

        // The spinner is forced off after 2500 ms whether or not the reload has answered; a
        // response that arrives later still updates the list.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initCode();
            new Handler(Looper.getMainLooper()).postDelayed(() -> swipe.setRefreshing(false), 2500);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Before the first list load there is nothing to filter, so keystrokes are
                // ignored; typing one letter and then deleting it shows the close icon and hides
                // it again within the same call.
                if (documentTypeAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    documentTypeAdapter.search(s, linLayNoData, recy_doc);
                }
                // The close icon hides only once the whole search text is empty.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Any scroll state change, such as the start of a drag, hides the soft keyboard so it does
        // not cover the grid.
        recy_doc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });
        initCode();

        iResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> initCode());
    }


    public void initCode() {
        // The request runs on an io thread and its callbacks arrive on a new thread, which is why
        // each handler hops to the UI thread before touching views.
        call.getDailyNewsType("getDailyNewsType",
                preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString("userType"),
                preferenceManager.getSocietyId(),
                preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // When the fragment is not visible the error is dropped, which also keeps
                // requireActivity from running while the fragment is detached.
                if (isVisible()) {
                    requireActivity().runOnUiThread(() -> {
                        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                        lin_ps_load.setVisibility(View.GONE);
                        linLayNoData.setVisibility(View.VISIBLE);
                        recy_doc.setVisibility(View.GONE);
                        relativeSearchCart.setVisibility(View.GONE);
                        Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"),VariableBag.ERROR);
                        Log.e("error", "onError: " + e);
                    });
                }
            }

            @Override
            public void onNext(Object data) {
                // A response that arrives while the fragment is hidden or detached is ignored, and
                // the panels keep their previous state.
                if (isVisible()) {
                    requireActivity().runOnUiThread(() -> {
                        try {

                            // The body arrives as a String, goes through GzipUtils.decrypt and is
                            // parsed into DocumentTypeResponse; any failure here lands in the
                            // catch below.
                            DocumentTypeResponse docresponse = new Gson().fromJson(GzipUtils.decrypt((String) data), DocumentTypeResponse.class);
                            // Only a status of "200", in any letter case, counts as success; any
                            // other status shows the no-data panel.
                            if (docresponse.getStatus().equalsIgnoreCase("200")) {
                                lin_ps_load.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.GONE);
                                recy_doc.setVisibility(View.VISIBLE);
                                relativeSearchCart.setVisibility(View.VISIBLE);
                                recy_doc.setHasFixedSize(true);
                                // Two columns: for example, five types fill three rows, and the
                                // last row has one cell.
                                recy_doc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                if (documentTypeAdapter != null) {
                                    documentTypeAdapter.UpdateData(docresponse);
                                    // The adapter outlives the view, so a recreated RecyclerView
                                    // starts with no adapter and is given the existing one here.
                                    if (recy_doc.getAdapter() == null) {
                                        recy_doc.setAdapter(documentTypeAdapter);
                                    }
                                } else {
                                    documentTypeAdapter = new DocumentTypeAdapter(getActivity(), docresponse, preferenceManager.getRegisteredUserId());
                                    recy_doc.setAdapter(documentTypeAdapter);
                                    // Only openDoc acts; remove has no body, so that callback has
                                    // no effect here.
                                    documentTypeAdapter.setInterface(new DocumentTypeAdapter.DocInterface() {
                                        @Override
                                        public void remove(DocumentTypeResponse.DocumentType casteListResponse) {

                                        }

                                        @Override
                                        public void openDoc(DocumentTypeResponse.DocumentType casteListResponse, View view) {

                                            Intent docIntent = new Intent(getActivity(), ViewDailyNewsActivity.class);
                                            // The opened activity receives the chosen type's id
                                            // and name under these two keys.
                                            docIntent.putExtra("document_type_id", casteListResponse.getDocumentTypeId());
                                            docIntent.putExtra("document_type_name", casteListResponse.getDocumentTypeName());
                                            iResult.launch(docIntent);

                                        }
                                    });
                                }
                                // Clearing the box fires the text watcher with empty text, so the
                                // adapter's filter is reset over the fresh data and the close icon
                                // is hidden.
                                etSearch.setText("");
                                imgClose.setVisibility(View.GONE);
                            } else {
                                tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                lin_ps_load.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                recy_doc.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // A payload that cannot be read leads to the empty view.
                            Log.e("error", "onNext: " + e);
                            tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            lin_ps_load.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            recy_doc.setVisibility(View.GONE);
                            relativeSearchCart.setVisibility(View.GONE);
                        }
                    });
                }
            }
        });
    }

    // Clearing the text also fires the watcher with empty text, which resets the adapter's filter
    // to the full list.
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }
}
