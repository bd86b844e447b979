/*
 * Lists the documents of one document type for the current user. They load from the getDocNew
 * endpoint and show in a RecyclerView with a search box, swipe-to-refresh and, for one case, an
 * add button. initCode is the single reload path: it runs on create, on swipe, when the add screen
 * returns, and after DocumentClickHandler deletes a document. Replies arrive on a worker thread,
 * pass through GzipUtils.decrypt and Gson, and are applied to the views on the UI thread. Rows
 * hand open and delete to DocumentClickHandler, which calls back into openFile and callDocViewApi
 * here.
 */
package com.daldalix.document;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.daldalix.R;
import com.daldalix.askPermission.PermissionHandler;
import com.daldalix.askPermission.Permissions;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.DocumentResponse;
import com.daldalix.utils.AsyncTaskCoroutine;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import com.google.gson.Gson;

import java.net.UnknownHostException;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ViewDocumentsActivity extends AppCompatActivity {

    /**
     * These three are set up in onCreate before the first initCode call. DocumentClickHandler, in
     * the same package, reads all three directly.
     */
    PreferenceManager preferenceManager;
    Tools tools;
    RestCall call;
    /**
     * Defaults apply when the launching intent has no extras. In that case the add button keeps
     * whatever visibility the layout gives it.
     */
    String document_type_name = "", is_add_doc = "false";
    /**
     * Sent to getDocNew to choose which documents load. The value "0" together with is_add_doc
     * "true" is the only combination that shows the add button.
     */
    String document_type_id = "0";
    /**
     * Null until the first successful load; the search listener and the non-success branch of
     * initCode both check for that. Each successful reload replaces it with a new adapter.
     */
    DocumentAdapter documentAdapter;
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
     * Opens AddDocumentActivity. Any result, whether saved or cancelled, triggers a reload.
     */
    ActivityResultLauncher<Intent> waitResult;
    @BindView(R.id.fab_doc)
    FloatingActionButton fab_doc;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_documents);
        ButterKnife.bind(this);
        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferenceManager = new PreferenceManager(this);
        // Built from the stored base URL, API key and user id, plus a value
        // Tools.getCurrentPassword derives from society id, user id and mobile number. It must
        // exist before initCode runs further down.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),preferenceManager.getRegisteredUserId(),  Tools.getCurrentPassword(preferenceManager.getSocietyId(),preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);
        // Until the first reply decides between the list and the empty view, only the loading row
        // is visible.
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_doc.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_document"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_documents_found"));
        Tools.displayImage(ViewDocumentsActivity.this, imgIcon, preferenceManager.getNoDataIcon());

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            // All three keys must be present. A missing key gives null from getString, and the
            // equalsIgnoreCase calls below then throw.
            document_type_id = bundle.getString("document_type_id");
            document_type_name = bundle.getString("document_type_name");
            is_add_doc = bundle.getString("is_add_doc");
            getSupportActionBar().setTitle(document_type_name);
            // Example: type "0" with is_add_doc "TRUE" shows the button, while type "5", or
            // is_add_doc "false", hides it.
            if (document_type_id.equalsIgnoreCase("0") && is_add_doc.equalsIgnoreCase("true")) {
                fab_doc.setVisibility(View.VISIBLE);
            } else {
                fab_doc.setVisibility(View.GONE);
            }
        }
        // The spinner is cleared by a fixed 2.5 second timer rather than by the reload finishing.
        // It can therefore stop before or after the new list appears.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initCode();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Before the first load there is no adapter, so typing only hides the close icon
                // once the text is empty. Filtering, and switching between list and empty view,
                // are left to DocumentAdapter.search.
                if (documentAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    documentAdapter.search(charSequence, linLayNoData, recy_doc);
                }
                // The close icon hides once the search text is empty.
                if (charSequence.length() < 1)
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
                Tools.hideSoftKeyboard(ViewDocumentsActivity.this, rel_root);
            }
        });
        // This is the first load. waitResult is registered right after it, still inside onCreate,
        // because registerForActivityResult must be called before the activity is started.
        initCode();
        waitResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            initCode();
        });
    }

    private void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    @OnClick(R.id.fab_doc)
    public void fab_doc() {
        // Storage read and write permissions are requested before the add screen opens. Only
        // onGranted is overridden, so nothing here reacts to a denial.
        Permissions.check(/*context*/this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE}, null, null, new PermissionHandler() {
            @Override
            public void onGranted() {
                Intent i = new Intent(ViewDocumentsActivity.this, AddDocumentActivity.class);
                waitResult.launch(i);
            }
        });
    }


    /**
     * Each call starts a new request without cancelling any earlier one. It also sets the close
     * icon's listener again, which clears the search text.
     */
    public void initCode() {

        // userType is read from preferences by key. The type id is the one taken from the
        // launching intent.
        call.getDocNew("getDocNew", document_type_id, preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString("userType"), preferenceManager.getSocietyId(),
                        preferenceManager.getLanguageId()).
                subscribeOn(Schedulers.io()).
                observeOn(Schedulers.newThread()).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(final Throwable e) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lin_ps_load.setVisibility(View.GONE);
                                // Errors map to three toasts: no connection; timeout or unknown
                                // host while connected; and anything else.
                                if (Tools.isConnected(ViewDocumentsActivity.this)) {
                                    if (e instanceof java.net.SocketTimeoutException || e instanceof UnknownHostException) {
                                        Tools.toast(ViewDocumentsActivity.this,
                                                preferenceManager.getJSONKeyStringObject("server_not_responding"), VariableBag.ERROR);
                                    } else {
                                        Tools.toast(ViewDocumentsActivity.this,
                                                preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                                    }
                                } else
                                    Tools.toast(ViewDocumentsActivity.this,
                                            preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            }
                        });

                    }

                    @Override
                    public void onNext(final String document) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lin_ps_load.setVisibility(View.GONE);
                                DocumentResponse res = new DocumentResponse();
                                try {
                                    res = new Gson().fromJson(GzipUtils.decrypt(document), DocumentResponse.class);
                                    // A null success field throws here and ends in the catch as a
                                    // generic error.
                                    boolean check = res.getSuccess().equalsIgnoreCase(VariableBag.variable1) ? true : false;
                                    if (check) {
                                        recy_doc.setVisibility(View.VISIBLE);
                                        relativeSearchCart.setVisibility(View.VISIBLE);
                                        linLayNoData.setVisibility(View.GONE);
                                        // A new adapter and click handler are created on every
                                        // successful load. A GridLayoutManager with one span gives
                                        // a single-column list.
                                        documentAdapter = new DocumentAdapter(ViewDocumentsActivity.this, Objects.requireNonNull(res), preferenceManager.getRegisteredUserId());
                                        documentAdapter.setInterface(new DocumentClickHandler(ViewDocumentsActivity.this));
                                        recy_doc.setLayoutManager(new GridLayoutManager(ViewDocumentsActivity.this, 1));
                                        recy_doc.setAdapter(documentAdapter);
                                    } else {
                                        // On a non-success reply, the first load shows the empty
                                        // view. Later loads keep the previous adapter and its rows
                                        // on screen.
                                        if (documentAdapter == null) {
                                            linLayNoData.setVisibility(View.VISIBLE);
                                            recy_doc.setVisibility(View.GONE);
                                            relativeSearchCart.setVisibility(View.GONE);
                                        } else {
                                            linLayNoData.setVisibility(View.GONE);
                                            recy_doc.setVisibility(View.VISIBLE);
                                        }
                                    }
                                } catch (Exception e) {
                                    // Decrypt failures, JSON errors and a null success field all
                                    // end here. The loading row is already hidden, and the other
                                    // views keep their previous visibility.
                                    Tools.toast(ViewDocumentsActivity.this,
                                            preferenceManager.getJSONKeyStringObject("something_went_wrong"), VariableBag.ERROR);
                                }
                            }
                        });
                    }
                });
        // Clearing the text fires onTextChanged with an empty sequence, which refilters through
        // the adapter and hides this icon.
        imgClose.setOnClickListener(v -> {
            etSearch.setText("");
        });
    }

        /**
         * Reports that the user opened a document. doInBackground only subscribes, and the RxJava
         * io scheduler does the network work, so it returns null at once. The parsed reply is not
         * used, and onError does nothing, so the user never sees the outcome.
         */
        final void callDocViewApi (DocumentResponse.List2 li){
            // mark the document as read
            new AsyncTaskCoroutine() {
                @Override
                public void onPreExecute() {
                }

                @Override
                public Object doInBackground(Object[] integerArr) {
                    call.readDoc("readDoc", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), li.getDocumentId(), preferenceManager.getLanguageId()).
                            subscribeOn(Schedulers.io()).
                            observeOn(Schedulers.newThread()).
                            subscribe(new Subscriber<String>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(final Throwable e) {

                                }

                                @Override
                                public void onNext(final String notice) {
                                    try {
                                        CommonResponse res = new Gson().fromJson(GzipUtils.decrypt(notice), CommonResponse.class);
                                    } catch (Exception ex) {
                                        // The parse failure is rethrown from onNext; nothing in
                                        // this subscriber reports it to the user.
                                        throw new RuntimeException(ex);
                                    }
                                }

                            });
                    return null;
                }

                @Override
                public void onPostExecute(@Nullable Object obj) {
                }
            }.execute(new Integer[0]);
        }

        @Override
        public boolean onOptionsItemSelected (MenuItem item){
            // Only the action bar's up arrow is handled here, and it simply closes this screen;
            // every other item goes to the default handling.
            switch (item.getItemId()) {
                case android.R.id.home:
                    // up button in action bar clicked
                    finish();
                    return true;
                default:
                    return super.onOptionsItemSelected(item);
            }
        }

        /**
         * v goes out as DOWNLOADURL and downloadLink as WEBURL. DocumentClickHandler passes iframe
         * HTML with isWebSite false for office files, and a plain URL equal to v with isWebSite
         * true for text files.
         */
        public void openFile (String v, String name, String downloadLink, Boolean isWebSite){
            Intent intent = new Intent(this, WebViewActivity.class);
            intent.putExtra("WEBURL", downloadLink);
            intent.putExtra("ISWEBSITE", isWebSite);
            intent.putExtra("DOCNAME", name);
            intent.putExtra("DOWNLOADURL", v);
            startActivity(intent);
        }

    }
