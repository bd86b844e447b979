/*
 * Shows a two-column grid of document types fetched from the server for the current user and
 * society, with a search box, a no-data view and an add button. initCode requests the list on an
 * IO thread, then moves to the UI thread to decode the gzip-compressed JSON response and switch
 * between the loader, grid and no-data views. It runs on every resume, on pull-to-refresh and when
 * the add screen returns, and it reuses one adapter across reloads by passing it fresh data. The
 * add button asks for storage permissions before it launches AddDocumentActivity through the
 * launcher registered in onViewCreated, and tapping a type opens ViewDocumentsActivity.
 */
package com.daldalix.document;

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

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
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

public class DocumentFragment extends Fragment {

    /**
     * Holds the last parsed response; openDoc reads is_add_doc from this field at click time, so
     * it sees the most recent load rather than the one in effect when the listener was set.
     */
    DocumentTypeResponse documentResponse = null;
    /**
     * Created on the first successful load and reused afterwards; it stays null until then, and
     * the search watcher checks for null before it filters.
     */
    DocumentTypeAdapter documentTypeAdapter;
    PreferenceManager preferenceManager;
    /**
     * API service built in onCreateView from the stored base URL, key and user credentials;
     * initCode depends on it being set first.
     */
    private RestCall call;
    private Tools tools;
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
    @BindView(R.id.fab_doc)
    FloatingActionButton fab_doc;
    /**
     * Registered in onViewCreated; fab_doc launches through it, so a click works only after the
     * view has been created.
     */
    ActivityResultLauncher<Intent> waitResult;
    /**
     * Runs on a fixed 2500 ms timer after a pull-to-refresh, whether or not the request has
     * finished.
     */
    private void hideRefresh() {
        swipe.setRefreshing(false);
    }
    @OnClick(R.id.fab_doc)
    public void fab_doc() {
        Permissions.check(getActivity(), new String[]{"android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE"}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                // Launching through waitResult, rather than startActivity, is what makes the
                // return from the add screen trigger a reload.
                waitResult.launch(new Intent(getActivity(), AddDocumentActivity.class));
            }
        });
    }

    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing the text runs the search TextWatcher with an empty string, so the adapter's
        // filter is reset as well.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }
    /**
     * Fetches types for the stored user id, user type, society id and language id. Results arrive
     * on a new background thread because of observeOn(newThread), so every view change is posted
     * with runOnUiThread. Callbacks are dropped while the fragment is not visible, and the views
     * are then left as they were.
     */
    public void initCode() {
        call.getDocType("getDocType", preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString("userType"), preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(final Throwable e) {
                // isVisible is true only while the fragment is added, so requireActivity is
                // reached only when an activity is attached.
                if(isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            // The loader is replaced by the no-data view on error.
                            tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            lin_ps_load.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            recy_doc.setVisibility(View.GONE);
                            relativeSearchCart.setVisibility(View.GONE);
                            Tools.toast(getActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            Log.e("error", "onError: " + e);
                        }
                    });
                }
            }

            @Override
            public void onNext(final String response) {
                if(isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                Gson gson = new Gson();
                                // GzipUtils.decrypt decodes the body before Gson maps it to
                                // DocumentTypeResponse; a null status or is_add_doc throws below
                                // and ends in the catch block.
                                documentResponse = (DocumentTypeResponse) gson.fromJson(GzipUtils.decrypt(response), DocumentTypeResponse.class);
                                // Status is compared as text, so only "200" counts as success; any
                                // other value shows the no-data state.
                                if (documentResponse.getStatus().equalsIgnoreCase("200")) {
                                    lin_ps_load.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.GONE);
                                    recy_doc.setVisibility(View.VISIBLE);
                                    relativeSearchCart.setVisibility(View.VISIBLE);
                                    // Runs on every successful load, each time replacing the
                                    // layout manager with a new two-column GridLayoutManager.
                                    recy_doc.setHasFixedSize(true);
                                    recy_doc.setLayoutManager(new GridLayoutManager(getActivity(), 2));

                                    // Compared case-insensitively, so "TRUE" and "True" show the
                                    // button, while any other value, such as "1", hides it.
                                    if (documentResponse.getIs_add_doc().equalsIgnoreCase("true")) {
                                        fab_doc.setVisibility(View.VISIBLE);
                                    }else{
                                        fab_doc.setVisibility(View.GONE);

                                    }
                                    // Later loads push new data into the existing adapter, so the
                                    // listener below is registered only once.
                                    if (documentTypeAdapter != null) {
                                        documentTypeAdapter.UpdateData(documentResponse);
                                    } else {
                                        documentTypeAdapter = new DocumentTypeAdapter(getActivity(), documentResponse, preferenceManager.getRegisteredUserId());
                                        recy_doc.setAdapter(documentTypeAdapter);

                                        documentTypeAdapter.setInterface(new DocumentTypeAdapter.DocInterface() {
                                            @Override
                                            public void openDoc(DocumentTypeResponse.DocumentType type, View view) {
                                                // Passes the tapped type's id and name, plus
                                                // is_add_doc from the latest response, to
                                                // ViewDocumentsActivity.
                                                Intent intent = new Intent(getActivity(), ViewDocumentsActivity.class);
                                                intent.putExtra("document_type_id",type.getDocumentTypeId());
                                                intent.putExtra("document_type_name",type.getDocumentTypeName());
                                                intent.putExtra("is_add_doc",documentResponse.getIs_add_doc());

                                                startActivity(intent);
                                            }

                                            @Override
                                            public void remove(DocumentTypeResponse.DocumentType type) {

                                            }
                                        });

                                    }

                                    // Resetting the search after each successful load runs the
                                    // TextWatcher, which clears any filter left over from the
                                    // previous data.
                                    etSearch.setText("");
                                    imgClose.setVisibility(View.GONE);

                                } else {

                                    // With a non-200 status the add button still follows
                                    // is_add_doc.
                                    fab_doc.setVisibility("true".equalsIgnoreCase(documentResponse.getIs_add_doc()) ? View.VISIBLE : View.GONE);
                                    tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    lin_ps_load.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    recy_doc.setVisibility(View.GONE);
                                    relativeSearchCart.setVisibility(View.GONE);
                                }
                            } catch (Exception e) {
                                // Parse or null failures show the no-data state.
                                Log.e("error", "onNext: " + e);
                                tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                lin_ps_load.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                recy_doc.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                            }
                        }
                    });
                }
            }
        });
    }


    @SuppressLint("ClickableViewAccessibility")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_document, container, false);
        // Fields are bound here, before onViewCreated and onResume use them.
        ButterKnife.bind(this, view);

        preferenceManager = new PreferenceManager(requireActivity());
        // The service gets the base URL, API key, user id and a password derived by
        // Tools.getCurrentPassword from the society id, user id and stored mobile number; these
        // preferences must already be set.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(getActivity());
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the fragment resumes, including on return from ViewDocumentsActivity;
        // clearing the search afterwards resets any active filter.
        initCode();
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Initial state: the loader is shown, and the grid, search bar and no-data view stay
        // hidden until initCode gets a response.
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_doc.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);


        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_document"));
        // This text is replaced by the no_data string whenever a load fails or returns a non-200
        // status.
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_documents_found"));
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initCode();
            // The spinner is hidden by this fixed timer, not by the request callbacks.
            new Handler(Looper.getMainLooper()).postDelayed(DocumentFragment.this::hideRefresh, 2500);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering waits until an adapter exists; search receives the no-data layout and
                // the grid so it can switch their visibility itself. For example, typing "a" shows
                // the close button, and deleting it hides the button again below.
                if (documentTypeAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    documentTypeAdapter.search(s, linLayNoData, recy_doc);
                }

                // no close button once the search field is empty
                if (s.length() < 1)
                    imgClose.setVisibility(View.GONE);
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        recy_doc.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change, including the start of a drag, hides the soft keyboard.
                Tools.hideSoftKeyboard(requireActivity(), rel_root);

            }

        });

        // reload the document types after returning from AddDocumentActivity
        waitResult =registerForActivityResult(new ActivityResultContracts.StartActivityForResult(),
                result ->{
                    // Reloads whatever the result code is, so a cancelled add screen also triggers
                    // a fresh fetch.
                    initCode();

                });


    }

}
