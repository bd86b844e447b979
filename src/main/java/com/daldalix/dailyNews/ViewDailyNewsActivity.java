/*
 * Lists the daily news documents of one document type, filtered by the period picked from four
 * chips: recent days, this month, last month or a custom from/to range. Each chip sets FilterType
 * and the dates, then calls initCode. initCode cancels the previous request, fetches the filtered
 * list and builds a fresh DocumentAdapter wired to a DocumentActionHandler. Swipe refresh, the
 * to-date picker and the waitResult callback all reload through initCode, and the search box
 * filters the current adapter. DocumentActionHandler calls back into openFile and callDocViewApi,
 * and it reads the package-private tools, call and preferenceManager fields.
 */
package com.daldalix.dailyNews;

import android.annotation.SuppressLint;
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
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.document.DocumentAdapter;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.DocumentResponse;
import com.daldalix.utils.AsyncTaskExecutorService;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

public class ViewDailyNewsActivity extends AppCompatActivity {

    /**
     * Supplies ids, language strings, the base URL and the API key for every request made here and
     * in DocumentActionHandler.
     */
    PreferenceManager preferenceManager;
    @BindView(R.id.toolBar)
    androidx.appcompat.widget.Toolbar toolBar;
    @BindView(R.id.recy_doc)
    RecyclerView recy_doc;
    @BindView(R.id.etv_serach)
    EditText etSearch;
    @BindView(R.id.iv_close)
    ImageView imgClose;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.noticeFragRelativeSearchbar)
    RelativeLayout relativeSearchCart;
    DocumentAdapter documentAdapter;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    /**
     * Loader helper that DocumentActionHandler also shows and stops around opening and deleting.
     */
    Tools tools;

    /**
     * Built once in onCreate with the user's credentials; every request on this screen and in
     * DocumentActionHandler uses it.
     */
    RestCall call;
    /**
     * Sent as the type filter in each list request; it keeps "0" only when the intent carries no
     * extras.
     */
    String document_type_id = "0";
    String document_type_name = "";
    @BindView(R.id.txt_recent_days)
    FincasysTextView txt_recent_days;
    @BindView(R.id.txt_this_month)
    FincasysTextView txt_this_month;
    @BindView(R.id.txt_last_month)
    FincasysTextView txt_last_month;
    @BindView(R.id.txt_custom)
    FincasysTextView txt_custom;

    @BindView(R.id.lyt_recent_days)
    LinearLayout lyt_recent_days;
    @BindView(R.id.lyt_this_month)
    LinearLayout lyt_this_month;
    @BindView(R.id.lyt_last_month)
    LinearLayout lyt_last_month;
    @BindView(R.id.lyt_custom)
    LinearLayout lyt_custom;

    /**
     * 0 is recent days, 1 this month, 2 last month and 3 the custom range, as the chip handlers
     * set it; it is sent as a string.
     */
    int FilterType = 0;
    @BindView(R.id.from_date)
    EditText from_date;
    @BindView(R.id.to_date)
    EditText to_date;
    /**
     * The period chips reset both to "" before fetching, so the first request from onCreate sends
     * empty dates; Custom clears only fromDate and the two text fields.
     */
    String fromDate, toDate;
    @BindView(R.id.lyt_from_to)
    LinearLayout lyt_from_to;

    /**
     * Whatever result code comes back, the callback reloads the list through initCode.
     */
    ActivityResultLauncher<Intent> waitResult;
    /**
     * Holds the latest list request so that initCode can unsubscribe it before sending the next
     * one, which stops the older request from delivering.
     */
    Subscription newsSubscription;

    @SuppressLint("SetTextI18n")
    @SuppressWarnings("deprecation")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_daily_news);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferenceManager = new PreferenceManager(ViewDailyNewsActivity.this);

        // The password argument comes from Tools.getCurrentPassword, fed with the society id, user
        // id and stored mobile number. The service must exist before RecentDay sends the first
        // request at the end of onCreate.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(),
                preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId()
                        , preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(ViewDailyNewsActivity.this);
        // Starts in the loading state: the spinner shows, while the list, empty view and search
        // bar are hidden.
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_doc.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);

        Date date = new Date();
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);

        // MONTH is zero-based: 0 is January and 11 is December.
        int month = calendar.get(Calendar.MONTH);

        String[] month_arny = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("month_arry"));
        txt_custom.setText(preferenceManager.getJSONKeyStringObject("custom"));
        // Month names are read at indexes 1 to 12, so the array needs at least 13 entries; in
        // March, for example, month is 2, so this month is entry 3.
        txt_this_month.setText("" + month_arny[month + 1]);
        txt_recent_days.setText(preferenceManager.getJSONKeyStringObject("recent_fifteen"));
        // January wraps around: month 0 takes last month from entry 12, and any other month n
        // takes entry n.
        if (month == 0)
            txt_last_month.setText("" + month_arny[12]);
        else
            txt_last_month.setText("" + month_arny[month]);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_document"));

        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_documents_found"));
        from_date.setHint(preferenceManager.getJSONKeyStringObject("from"));
        to_date.setHint(preferenceManager.getJSONKeyStringObject("to"));
        Tools.displayImage(ViewDailyNewsActivity.this, imgIcon, preferenceManager.getNoDataIcon());
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            document_type_id = bundle.getString("document_type_id");
            document_type_name = bundle.getString("document_type_name");
            getSupportActionBar().setTitle(document_type_name);
        }

        // The refresh spinner stays on for a fixed 2.5 s, whenever the reload actually answers.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initCode();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            // Nothing is searched until the first response has created an adapter. The clear icon
            // is hidden only when the field is empty.
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                if (documentAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    documentAdapter.search(s, linLayNoData, recy_doc);
                }

                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            public void afterTextChanged(Editable s) {
            }
        });

        recy_doc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any change of scroll state, including the start of a drag, hides the keyboard.
                Tools.hideSoftKeyboard(ViewDailyNewsActivity.this, rel_root);
            }

        });

        waitResult = registerForActivityResult(new ActivityResultContracts.StartActivityForResult(), result -> {
            initCode();
        });

        from_date.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Picking a from-date only stores and shows it; no request goes out until a
                // to-date is picked.
                DateSelectDialogFragment dateSelectDialogFragment = new DateSelectDialogFragment("", false, false, true, selectedDate -> {
                    fromDate = Tools.getFormattedDate(selectedDate);
                    from_date.setText(fromDate);

                });
                dateSelectDialogFragment.show(getSupportFragmentManager(), "Select Date");

            }
        });
        to_date.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The to-date picker is seeded with the chosen from-date converted to
                // year-month-day form, and picking a to-date fetches the custom range.
                DateSelectDialogFragment dateSelectDialogFragment = new DateSelectDialogFragment(Tools.getFormattedDateYMD(from_date.getText().toString()), false, false, true, selectedDate -> {
                    toDate = Tools.getFormattedDate(selectedDate);
                    to_date.setText(toDate);
                    initCode();
                });
                dateSelectDialogFragment.show(getSupportFragmentManager(), "Select Date");
            }
        });

        // Selecting recent days sets the starting chip styles and sends the first request, so this
        // call must come after call and preferenceManager are created.
        RecentDay();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow closes this screen.
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    // The delayed end of a pull-to-refresh, as DailyNewsDelayedAction runs it.
    static void onRefreshDelayEnded(ViewDailyNewsActivity activity) {
        activity.stopRefreshing();
    }

    private void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    /**
     * Called by DocumentActionHandler after each open to report the read; nothing on screen
     * changes afterwards.
     */
    void callDocViewApi(DocumentResponse.List2 item) {
        new AsyncTaskExecutorService<Integer, Void, Void>() {

            @Override
            public void onPreExecute() {
            }

            @Override
            public Void doInBackground(Integer param) {

                // This only subscribes; because of subscribeOn(io) the network call runs on an io
                // thread, so doInBackground returns almost at once.
                call.readDoc("readDoc",
                                preferenceManager.getSocietyId(),
                                preferenceManager.getRegisteredUserId(),
                                preferenceManager.getUnitId(), item.getDocumentId(),
                                preferenceManager.getLanguageId())
                        .subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Subscriber<String>() {
                            @Override
                            public void onCompleted() {
                            }

                            @Override
                            public void onError(Throwable e) {
                            }

                            @Override
                            public void onNext(String response) {
                                try {
                                    CommonResponse response1 = new Gson().fromJson(GzipUtils.decrypt(response), CommonResponse.class);
                                } catch (Exception e) {
                                    throw new RuntimeException(e);
                                }
                            }
                        });
                return null;
            }

            @Override
            public void onPostExecute(Void result) {
            }

        }.execute(null);

    }

    /**
     * DocumentActionHandler passes either Office iframe markup with isWebsite false or the raw
     * address with isWebsite true; url always travels separately as DOWNLOADURL.
     */
    public void openFile(String url, String name, String weburl, Boolean isWebsite) {
        Intent intent = new Intent(ViewDailyNewsActivity.this, WebViewActivity.class);
        intent.putExtra("WEBURL", weburl);
        intent.putExtra("ISWEBSITE", isWebsite);
        intent.putExtra("DOCNAME", name);
        intent.putExtra("DOWNLOADURL", url);
        startActivity(intent);
    }

    /**
     * Custom only shows the date fields and the empty view; no fetch happens until a to-date is
     * picked.
     */
    @OnClick(R.id.lyt_custom)
    public void Custom() {
        from_date.setText("");
        fromDate = "";
        to_date.setText("");
        FilterSeleted(lyt_custom, txt_custom);
        FilterUnSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_recent_days, txt_recent_days);
        FilterType = 3;
        lyt_from_to.setVisibility(View.VISIBLE);
        lin_ps_load.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.VISIBLE);
        recy_doc.setVisibility(View.GONE);
    }

    /**
     * Each chip handler applies this style to its own chip and FilterUnSeleted to the other three.
     */
    public void FilterSeleted(LinearLayout linearLayout, FincasysTextView fincasysTextView) {
        linearLayout.setBackground(ContextCompat.getDrawable(ViewDailyNewsActivity.this, R.drawable.capsule_shape_colorprimery));
        fincasysTextView.setTextColor(ContextCompat.getColor(ViewDailyNewsActivity.this, R.color.white));
    }

    public void FilterUnSeleted(LinearLayout linearLayout, FincasysTextView fincasysTextView) {
        linearLayout.setBackground(ContextCompat.getDrawable(ViewDailyNewsActivity.this, R.drawable.capsule_white_border));
        fincasysTextView.setTextColor(ContextCompat.getColor(ViewDailyNewsActivity.this, R.color.colorPrimary));
    }

    @OnClick(R.id.lyt_last_month)
    public void LastMonth() {
        FilterSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_recent_days, txt_recent_days);
        FilterUnSeleted(lyt_custom, txt_custom);
        FilterType = 2;
        lyt_from_to.setVisibility(View.GONE);
        // Clearing the dates keeps an earlier custom range from being sent with a period filter.
        fromDate = "";
        toDate = "";
        initCode();
    }

    @OnClick(R.id.lyt_recent_days)
    public void RecentDay() {
        FilterSeleted(lyt_recent_days, txt_recent_days);
        FilterUnSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_custom, txt_custom);
        FilterType = 0;
        lyt_from_to.setVisibility(View.GONE);
        fromDate = "";
        toDate = "";
        initCode();
    }

    @OnClick(R.id.lyt_this_month)
    public void ThisMonth() {
        FilterSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_recent_days, txt_recent_days);
        FilterUnSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_custom, txt_custom);
        FilterType = 1;
        lyt_from_to.setVisibility(View.GONE);
        fromDate = "";
        toDate = "";
        initCode();
    }

    /**
     * Every change of filter ends here: the screen goes back to the loading state and the list is
     * fetched for the current FilterType and dates.
     */
    public void initCode() {
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_doc.setVisibility(View.GONE);
        if (newsSubscription != null) {
            newsSubscription.unsubscribe();
        }
        // Arguments in order: action name, type id, user id, user type, society id, language id,
        // then filter type, from-date and to-date as strings.
        newsSubscription = call.getDailyNews("getDailyNewsFilter",
                        document_type_id,
                        preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString("userType"),
                        preferenceManager.getSocietyId(), preferenceManager.getLanguageId(),
                        "" + FilterType, "" + fromDate, "" + toDate).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<String>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        runOnUiThread(() -> {
                            try {
                                lin_ps_load.setVisibility(View.GONE);
                                // On failure the old adapter stays in place. The empty view shows
                                // when it has no rows; otherwise the old list shows again, and
                                // with no adapter yet only the spinner hides.
                                if (documentAdapter != null && documentAdapter.getItemCount() == 0) {
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    recy_doc.setVisibility(View.GONE);
                                } else if (documentAdapter != null) {
                                    recy_doc.setVisibility(View.VISIBLE);
                                }
                            } catch (Exception ex) {
                                ex.printStackTrace();
                            }
                        });
                    }

                    @Override
                    public void onNext(String response) {
                        runOnUiThread(() -> {
                            try {
                                DocumentResponse responseData = new Gson().fromJson(GzipUtils.decrypt(response), DocumentResponse.class);
                                if (responseData != null && responseData.getList() != null) {
                                    // A list of size zero still builds an adapter, so the empty
                                    // view and the empty list are both visible.
                                    if(responseData.getList().size()>0){
                                        linLayNoData.setVisibility(View.GONE);
                                    }else{
                                        linLayNoData.setVisibility(View.VISIBLE);
                                    }
                                    // Each response replaces the adapter and its handler, so text
                                    // already in the search box is not applied to the new list.
                                    documentAdapter = new DocumentAdapter(ViewDailyNewsActivity.this, responseData, preferenceManager.getRegisteredUserId());
                                    documentAdapter.setInterface(new DocumentActionHandler(ViewDailyNewsActivity.this));
                                    recy_doc.setAdapter(documentAdapter);
                                    lin_ps_load.setVisibility(View.GONE);
                                    recy_doc.setVisibility(View.VISIBLE);
                                } else {
                                    lin_ps_load.setVisibility(View.GONE);
                                    // A response with no list keeps the previous adapter and only
                                    // changes views when that adapter is empty.
                                    if (documentAdapter != null && documentAdapter.getItemCount() == 0) {
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        recy_doc.setVisibility(View.GONE);
                                    }
                                }
                            } catch (Exception error) {
                                error.printStackTrace();
                                lin_ps_load.setVisibility(View.GONE);
                                if (documentAdapter != null && documentAdapter.getItemCount() == 0) {
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    recy_doc.setVisibility(View.GONE);
                                } else if (documentAdapter != null) {
                                    recy_doc.setVisibility(View.VISIBLE);
                                }
                            }
                        });
                    }
                });
        // The listener is set again on every fetch; clearing the text fires onTextChanged, which
        // runs the adapter search with empty text and hides the icon.
        imgClose.setOnClickListener(v -> {
            etSearch.setText("");
        });
    }
}
