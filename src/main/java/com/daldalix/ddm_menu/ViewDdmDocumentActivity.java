/*
 * Lists the documents of one category (ddm_id from the launching intent) filtered by period:
 * recent days, this month, last month or a custom from/to range. Each of the first three filter
 * buttons restyles the four buttons, sets FilterType 0–2, clears the dates and calls initCode to
 * request the list again. The custom button instead shows the date fields, and the request fires
 * only once a to-date is picked. initCode unsubscribes the previous request, so only the newest
 * reply reaches DdmDocumentListSubscriber. Swipe-to-refresh and results from the waitResult
 * launcher also rerun initCode, and DdmDocumentRowListener opens documents through openFile.
 */
package com.daldalix.ddm_menu;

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

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.dailyNews.WebViewActivity;
import com.daldalix.fragment.DateSelectDialogFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.FincasysTextView;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Calendar;
import java.util.Date;
import java.util.Objects;

import org.jetbrains.annotations.NotNull;

import rx.Subscription;
import rx.schedulers.Schedulers;

public class ViewDdmDocumentActivity extends AppCompatActivity {

    @BindView(R.id.rel_root)
    RelativeLayout rel_root;

    @BindView(R.id.iv_close)
    ImageView imgClose;

    @BindView(R.id.etv_serach)
    EditText etSearch;

    @BindView(R.id.noticeFragRelativeSearchbar)
    RelativeLayout relativeSearchCart;

    @BindView(R.id.lyt_recent_days)
    LinearLayout lyt_recent_days;

    @BindView(R.id.lyt_this_month)
    LinearLayout lyt_this_month;

    @BindView(R.id.lyt_last_month)
    LinearLayout lyt_last_month;

    @BindView(R.id.lyt_custom)
    LinearLayout lyt_custom;

    @BindView(R.id.txt_recent_days)
    FincasysTextView txt_recent_days;

    @BindView(R.id.txt_this_month)
    FincasysTextView txt_this_month;

    @BindView(R.id.txt_last_month)
    FincasysTextView txt_last_month;

    @BindView(R.id.txt_custom)
    FincasysTextView txt_custom;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;

    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;

    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;

    @BindView(R.id.tv_no_data)
    TextView tv_no_data;

    @BindView(R.id.toolBar)
    Toolbar toolBar;

    @BindView(R.id.recy_doc)
    RecyclerView recy_doc;

    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    PreferenceManager preferenceManager;
    RestCall call;

    DDMDocumentAdapter documentAdapter;

    Tools tools;

    /**
     * "0" is kept when the intent has no extras. With extras but no "ddm_id" key, Bundle.getString
     * returns null and replaces it.
     */
    String ddm_id = "0";


    /**
     * Shown as the toolbar title when it comes in the extras.
     */
    String document_type_name = "";



    @OnClick(R.id.lyt_last_month)
    public void LastMonth(){
        FilterSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_recent_days, txt_recent_days);
        FilterUnSeleted(lyt_custom, txt_custom);

        // FilterType is sent as the filter parameter, mapped by these handlers as 0 recent days, 1
        // this month, 2 last month, 3 custom.
        FilterType = 2;

        lyt_from_to.setVisibility(View.GONE);

        // Cleared so the request sends empty date strings for the fixed periods.
        fromDate = "";
        toDate = "";

        initCode();
    }
    @OnClick(R.id.lyt_recent_days)
    public void RecentDay(){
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
    public void ThisMonth(){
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
     * Unlike the other filters, this sends no request. It clears both date fields and waits for a
     * to-date to be picked.
     */
    @OnClick(R.id.lyt_custom)
    public void Custom(){
        from_date.setText("");
        to_date.setText("");
        FilterSeleted(lyt_custom, txt_custom);
        FilterUnSeleted(lyt_last_month, txt_last_month);
        FilterUnSeleted(lyt_this_month, txt_this_month);
        FilterUnSeleted(lyt_recent_days, txt_recent_days);

        FilterType = 3;

        fromDate = "";
        toDate = "";

        lyt_from_to.setVisibility(View.VISIBLE);

        // The list is hidden and the empty state shown until a range is chosen, so results of the
        // previous filter do not stay on screen.
        lin_ps_load.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.VISIBLE);
        tv_no_data.setVisibility(View.VISIBLE);
        recy_doc.setVisibility(View.GONE);



    }

    /**
     * The selected button gets a filled primary capsule with white text. FilterUnSeleted below
     * applies the inverse, a white bordered capsule with primary text.
     */
    public void FilterSeleted(LinearLayout lbt, FincasysTextView txtColor){
        lbt.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_shape_colorprimery));
        txtColor.setTextColor(ContextCompat.getColor(this, R.color.white));
    }

    public void FilterUnSeleted(LinearLayout lbt, FincasysTextView txtColor){
        lbt.setBackground(ContextCompat.getDrawable(this, R.drawable.capsule_white_border));
        txtColor.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate (Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_ddm_document);
        ButterKnife.bind(this);

        setSupportActionBar(toolBar);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        preferenceManager = new PreferenceManager(this);
        // The REST service gets the base URL, API key, user id and a password computed by
        // Tools.getCurrentPassword from society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(),
                preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(),
                        preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);

        // Starts in the loading state with the search bar hidden.
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_doc.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);

        Date currentTime = new Date();
        Calendar cal = Calendar.getInstance();
        cal.setTime(currentTime);
        // Calendar.MONTH is zero-based (January is 0).
        int mont = cal.get(Calendar.MONTH);

        String[] months = Tools.getStringArray(preferenceManager.getJSONKeyArrayObject("month_arry"));

        txt_custom.setText(preferenceManager.getJSONKeyStringObject("custom"));
        // Month names are read from indexes 1 to 12, so the array needs at least 13 entries. In
        // March mont is 2, so this month is months[3] and last month is months[2].
        txt_this_month.setText("" + months[mont + 1]);
        txt_recent_days.setText(preferenceManager.getJSONKeyStringObject("recent_fifteen"));
        // January has no earlier index, so last month wraps to months[12], the last name.
        if (mont == 0) {
            txt_last_month.setText("" + months[12]);
        } else {
            txt_last_month.setText("" + months[mont]);
        }

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_document"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_documents_found"));

        from_date.setHint(preferenceManager.getJSONKeyStringObject("from"));
        to_date.setHint(preferenceManager.getJSONKeyStringObject("to"));

        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            ddm_id = extras.getString("ddm_id");
            document_type_name = extras.getString("document_type_name");
            getSupportActionBar().setTitle(document_type_name);
        }
        // The spinner is hidden after a fixed 2500 ms, whether or not the reply has arrived.
        swipe.setOnRefreshListener(() -> {
            swipe.setRefreshing(true);
            initCode();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Filtering is skipped until an adapter exists. The clear icon is hidden only
                // when the field is empty.
                if (documentAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    documentAdapter.search(s, linLayNoData, recy_doc);
                }
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        // Any scroll state change hides the keyboard, so the list is not covered while browsing.
        recy_doc.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(ViewDdmDocumentActivity.this, rel_root);
            }
        });
        // The launcher is registered in onCreate, before the activity starts, as AndroidX
        // requires. Any result, including a cancel, reloads the list.
        waitResult = registerForActivityResult(
                new ActivityResultContracts.StartActivityForResult(),
                new ActivityResultCallback<ActivityResult>() {
                    @Override
                    public void onActivityResult(ActivityResult result) {
                        initCode();

                    }
                }
        );


        // Picking a from-date only stores and shows it; no request is sent yet.
        from_date.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                String date = "";
                DateSelectDialogFragment.OnDateSelectListener dateSelectListener = new DateSelectDialogFragment.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String day) {
                        fromDate = Tools.getFormattedDate(day);
                        from_date.setText(fromDate);

                    }
                };

                DateSelectDialogFragment dialogFragment = new DateSelectDialogFragment(date, false, false, true, dateSelectListener);
                dialogFragment.show(getSupportFragmentManager(), "Select Date");
            }
        });

        to_date.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The picker gets the shown from-date converted by getFormattedDateYMD as its date
                // argument. Until a from-date is picked, that text is empty.
                String fdate = Objects.requireNonNull(from_date.getText()).toString();
                String date = Tools.getFormattedDateYMD(fdate);
                DateSelectDialogFragment.OnDateSelectListener dateSelectListener = new DateSelectDialogFragment.OnDateSelectListener() {
                    @Override
                    public void onDateSelect(String day) {
                        toDate = Tools.getFormattedDate(day);
                        to_date.setText(toDate);
                        // A to-date pick is what sends the custom request. If no from-date was
                        // picked, fromDate is still "" from Custom and goes out empty.
                        initCode();

                    }
                };

                DateSelectDialogFragment dialogFragment = new DateSelectDialogFragment(date, false, false, true, dateSelectListener);
                dialogFragment.show(getSupportFragmentManager(), "Select Date");
            }
        });

        // Selects the recent-days filter and sends the first request. It runs last so that
        // bindings, the service and all listeners exist beforehand.
        RecentDay();
    }

    private void stopRefreshing () {
        swipe.setRefreshing(false);
    }


    @Override
    public boolean onOptionsItemSelected (MenuItem item){
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    int FilterType = 0;
    /**
     * Both start null. Every filter handler sets them to "" before initCode runs; otherwise "" +
     * null would send the text "null".
     */
    String fromDate, toDate;
    ActivityResultLauncher<Intent> waitResult;
    /**
     * Holds the in-flight list request so the next initCode can cancel it.
     */
    Subscription docSubscription;

    @BindView(R.id.lyt_from_to)
    LinearLayout lyt_from_to;

    @BindView(R.id.from_date)
    EditText from_date;

    @BindView(R.id.to_date)
    EditText to_date;

    /**
     * Shows the loader and hides the list and empty state before each request. The response
     * arrives on a new thread, so DdmDocumentListSubscriber posts its handling to the UI thread.
     */
    public void initCode () {
        lin_ps_load.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        recy_doc.setVisibility(View.GONE);

        // Dropping the old subscription keeps a slower, older reply from overwriting results for a
        // newer filter.
        if (docSubscription != null) {
            docSubscription.unsubscribe();
        }
        // Numbers and dates are sent as strings via "" + value; for example, FilterType 1 is sent
        // as "1".
        docSubscription = call.getDDMDocFilter("getDDMDocFilter", ddm_id, preferenceManager.getRegisteredUserId(),
                preferenceManager.getKeyValueString("userType"), preferenceManager.getSocietyId(),
                preferenceManager.getLanguageId(), "" + FilterType, "" + fromDate, "" + toDate
        ).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new DdmDocumentListSubscriber(this));

        // The listener is set again on every call. Clearing the text fires the search watcher,
        // which hides the icon and re-filters with an empty query.
        imgClose.setOnClickListener(view -> etSearch.setText(""));

    }

    /**
     * pdfLink is what the web view loads (a file address or iframe HTML). pdfURL is passed as the
     * download address and title as the document name. iswebsite tells WebViewActivity which kind
     * of pdfLink it got.
     */
    public void openFile (String pdfURL, String title, String pdfLink, Boolean iswebsite) {
        Intent i = new Intent(ViewDdmDocumentActivity.this, WebViewActivity.class);
        i.putExtra("WEBURL", pdfLink);
        i.putExtra("ISWEBSITE", iswebsite);
        i.putExtra("DOCNAME", title);
        i.putExtra("DOWNLOADURL", pdfURL);
        startActivity(i);
    }

}
