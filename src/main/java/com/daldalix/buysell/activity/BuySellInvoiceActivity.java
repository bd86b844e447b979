/*
 * Shows the invoices of the user's buy/sell plan, read from a response object cached in
 * preferences, as a RecyclerView list, or a no-data panel when there is nothing to show. onCreate
 * binds the views, sets up the toolbar, builds the REST service, loads the cached response and
 * hides the list, search bar and no-data panel. onResume and pull-to-refresh both call
 * fillRecyclerview, which picks the list or the empty state and builds a new adapter each time.
 * The refresh spinner is switched off by a delayed handler, not by the load finishing.
 */
package com.daldalix.buysell.activity;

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

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daldalix.R;
import com.daldalix.buysell.adapter.BuySellInvoiceAdapter;
import com.daldalix.buysell.response.BuySellPlanResponse;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class BuySellInvoiceActivity extends AppCompatActivity {

    @BindView(R.id.toolBar)
    Toolbar toolBar;
    @BindView(R.id.recy_classified)
    RecyclerView recy_classified;
    @BindView(R.id.Swipe)
    SwipeRefreshLayout Swipe;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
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
    private PreferenceManager preferenceManager;
    private Tools tools;
    /**
     * Read once in onCreate under the key "MyBuySellPlanDetails"; each resume or refresh redraws
     * from this same snapshot, so a swipe re-renders it without fetching new data.
     */
    BuySellPlanResponse MainbuySellPlanResponse;
    BuySellInvoiceAdapter buySellInvoiceAdapter;
    private RestCall restCall;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_sell_invoice);
        // The binding looks views up in the window's decor view, so this must come after
        // setContentView or the required lookups fail.
        ButterKnife.bind(BuySellInvoiceActivity.this);
        setSupportActionBar(toolBar);
        preferenceManager = new PreferenceManager(this);
        tools = new Tools(this);
        ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if no action bar exists; setSupportActionBar above installs the
        // toolbar as the action bar.
        Objects.requireNonNull(actionBar).setDisplayHomeAsUpEnabled(true);
        // The service carries the stored base URL, API key and user id, plus a password built from
        // the society id, user id and stored mobile number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        MainbuySellPlanResponse = preferenceManager.getObject("MyBuySellPlanDetails", BuySellPlanResponse.class);
        // The title and the hint and empty-state texts below come from stored strings looked up by
        // key.
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("invoice"));
        // hide recy
        recy_classified.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);
        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());
        // pull to refresh reloads the list and stops the spinner after a short delay
        Swipe.setOnRefreshListener(() -> {
            Swipe.setRefreshing(true);
            imgClose.setVisibility(View.GONE);
            fillRecyclerview();
            new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 2500);
        });

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
            }

            @Override
            public void beforeTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {

            }

            @Override
            public void afterTextChanged(Editable arg0) {
            }
        });
        // Any change of scroll state, such as the start of a drag, hides the soft keyboard.
        recy_classified.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(BuySellInvoiceActivity.this, rel_root);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up/home hides the keyboard and finishes the activity, then still falls through to the
        // superclass and returns its result.
        if (id == android.R.id.home) {
            Tools.hideSoftKeyboard(BuySellInvoiceActivity.this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    private void stopRefreshing() {
        Swipe.setRefreshing(false);
    }

    private void fillRecyclerview() {
        // A null list and an empty one both take the no-data branch. For example, a plan list of 3
        // shows three rows, while size 0 shows linLayNoData.
        if (MainbuySellPlanResponse.getBuySellPlan() != null && MainbuySellPlanResponse.getBuySellPlan().size() > 0) {
            // show recy
            recy_classified.setVisibility(View.VISIBLE);
            relativeSearchCart.setVisibility(View.GONE);
            linLayNoData.setVisibility(View.GONE);
            ps_classified.setVisibility(View.GONE);
            // A new layout manager and adapter are made on every call, so each resume or refresh
            // rebuilds the list and resets its scroll position.
            recy_classified.setLayoutManager(new LinearLayoutManager(this));
            buySellInvoiceAdapter = new BuySellInvoiceAdapter(MainbuySellPlanResponse.getBuySellPlan(), BuySellInvoiceActivity.this);
            recy_classified.setAdapter(buySellInvoiceAdapter);
        } else {
            //show no data
            recy_classified.setVisibility(View.GONE);
            relativeSearchCart.setVisibility(View.GONE);
            linLayNoData.setVisibility(View.VISIBLE);
            ps_classified.setVisibility(View.GONE);

        }

    }

    /**
     * onResume also runs after onCreate on first display, so the first population of the list
     * happens here.
     */
    @Override
    public void onResume() {
        super.onResume();
        fillRecyclerview();
    }
}
