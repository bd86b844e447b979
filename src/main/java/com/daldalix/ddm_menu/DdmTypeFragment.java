/*
 * Shows a two-column grid of document types for one app menu entry, which can be filtered from the
 * search box and reloaded by a swipe or by returning from the document viewer. onCreateView binds
 * the views and builds the preference store and REST client. onViewCreated then sets the loading
 * state, wires the listeners and calls initCode. initCode fetches on an IO thread, and a result
 * that arrives while the fragment is visible is applied on the UI thread. There it switches
 * between the loading, list and no-data layouts, and it creates the adapter once or feeds new data
 * to the existing one.
 */
package com.daldalix.ddm_menu;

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
import android.widget.Toast;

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
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.DDMTypeResponse;
import com.daldalix.networkResponce.HomeMenuResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class DdmTypeFragment extends Fragment {
    HomeMenuResponse.Appmenu appmenu;
    PreferenceManager preferenceManager;
    private Tools tools;
    private RestCall call;
    String appmenuId;
    /**
     * Stays null until the first successful load and is reused after that, which is why the search
     * watcher checks it before filtering.
     */
    DDMTypeAdapter documentTypeAdapter;
    ActivityResultLauncher<Intent> waitResult;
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

    /**
     * Keeps the menu and takes its id, which initCode sends as the menu parameter of getDDMType.
     */
    public DdmTypeFragment(HomeMenuResponse.Appmenu appmenu) {
        this.appmenu=appmenu;
        this.appmenuId=appmenu.getAppMenuId();
    }

    /**
     * Clearing the text fires the TextWatcher with an empty string, which passes the empty query
     * to the adapter's search when one exists; hiding the icon here also covers the case before
     * any adapter exists.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
    }

    public DdmTypeFragment() {}
    /**
     * Sends the society, user, menu and language ids in one request; it needs call and
     * preferenceManager, so it can run only after onCreateView, and each call makes a new
     * subscription.
     */
    public void initCode(){
        Observable<String> observable = call.getDDMType("getDDMType", preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(),
                appmenuId,preferenceManager.getLanguageId());
        // Callbacks run on a new background thread, so each handler moves to the UI thread before
        // it touches any view.
        observable.subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A fragment that is not visible gets no update, because requireActivity
                        // throws when the fragment is detached and the bound views may already be
                        // cleared.
                        if (!isVisible())
                            return;
                        // A failed request shows the no-data layout with the no_data text and a
                        // long toast about the connection.
                        requireActivity().runOnUiThread(() -> {
                            tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            lin_ps_load.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            recy_doc.setVisibility(View.GONE);
                            relativeSearchCart.setVisibility(View.GONE);
                            Tools.toast(getActivity(),
                                    preferenceManager.getJSONKeyStringObject("no_internet_connection") + "", Toast.LENGTH_LONG);
                            Log.e("error", "onError: " + e);
                        });
                    }

                    @Override
                    public void onNext(String encryptedResponse) {
                        if (!isVisible())
                            return;
                        requireActivity().runOnUiThread(() -> {
                            try {
                                Gson gson = new Gson();
                                // GzipUtils.decrypt turns the body into the JSON string that Gson
                                // maps, and a malformed body or a null status throws into the
                                // catch below.
                                DDMTypeResponse response = gson.fromJson(GzipUtils.decrypt(encryptedResponse), DDMTypeResponse.class);
                                // Only status "200", in any letter case, shows the list; any other
                                // status shows the no-data layout instead.
                                if (response.getStatus().equalsIgnoreCase("200")) {
                                    lin_ps_load.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.GONE);
                                    recy_doc.setVisibility(View.VISIBLE);
                                    relativeSearchCart.setVisibility(View.VISIBLE);
                                    recy_doc.setHasFixedSize(true);
                                    // A new two-column GridLayoutManager is set on every
                                    // successful load, so each grid row holds two items.
                                    recy_doc.setLayoutManager(new GridLayoutManager(getActivity(), 2));
                                    // On a reload the existing adapter gets the new response and
                                    // is set again only if the RecyclerView holds a different
                                    // adapter, so the listener set on first creation stays in
                                    // place.
                                    if (documentTypeAdapter != null) {
                                        documentTypeAdapter.UpdateData(response);
                                        if (recy_doc.getAdapter() != documentTypeAdapter) {
                                            recy_doc.setAdapter(documentTypeAdapter);
                                        }
                                    } else {
                                        documentTypeAdapter = new DDMTypeAdapter(getActivity(), response,
                                                preferenceManager.getRegisteredUserId());
                                        recy_doc.setAdapter(documentTypeAdapter);
                                        // The listener is set only when the adapter is created;
                                        // remove does nothing, and openDoc starts the viewer with
                                        // the item's id and name through waitResult.
                                        documentTypeAdapter.setInterface(new DDMTypeAdapter.DocInterface() {

                                            @Override
                                            public void remove(DDMTypeResponse.DdmType context) {

                                            }

                                            @Override
                                            public void openDoc(DDMTypeResponse.DdmType context, View v) {
                                                Intent intent = new Intent(getActivity(), ViewDdmDocumentActivity.class);
                                                intent.putExtra("ddm_id", context.getDdmId());
                                                intent.putExtra("document_type_name", context.getDdmName());
                                                waitResult.launch(intent);
                                            }
                                        });

                                    }

                                    // Each successful load clears the previous query, and the
                                    // resulting empty TextWatcher event hides the close icon
                                    // again.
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
                                // Parse or view errors show the no-data state.
                                Log.e("error", "onNext: " + e);
                                tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                lin_ps_load.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                recy_doc.setVisibility(View.GONE);
                                relativeSearchCart.setVisibility(View.GONE);
                            }
                        });
                    }
                });
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Binding has to come before any use of the @BindView fields, such as showing the no-data
        // icon a few lines below.
        View view = inflater.inflate(R.layout.fragment_ddm_type, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        // The client is built from the stored base URL, API key and user id, plus a value from
        // Tools.getCurrentPassword computed from the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)
                ));
        tools = new Tools(getActivity());
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The fragment starts in the loading state, with only the progress layout visible until an
        // initCode callback switches it.
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_doc.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_document"));
        // A failed load or a status other than 200 replaces this text with the no_data string.
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_documents_found"));
        // The spinner stops on a fixed 2500 ms timer rather than when the request finishes, so it
        // can stop before or after the new data appears.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initCode();
            int time = 2500;
            new Handler(Looper.getMainLooper()).postDelayed(() -> swipe.setRefreshing(false), time);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the first successful load does not filter anything, since no
                // adapter exists yet; the adapter's search gets the no-data layout and the list
                // along with the query.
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
        recy_doc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change in scroll state hides the keyboard, so scrolling the results closes
                // the search keyboard.
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });
        initCode();
        // Any result from the viewer, whatever its code, reloads the list; the click that launches
        // the viewer can only come after a load has run on the UI thread, which happens after this
        // assignment.
        waitResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                result -> initCode()
        );
    }

    /**
     * Sets only the menu id, which is the one value from the menu that initCode uses.
     */
    public DdmTypeFragment(String by, String appmenuId) {
        this.appmenuId = appmenuId;
    }
}
