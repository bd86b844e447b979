/*
 * Shows a three-column grid of stores passed through the launching intent's extras. It adds
 * dividers, a search box that filters through the adapter, and a tap that opens the store's
 * offers. It checks listResponse for null before checking for status 200, success and a non-empty
 * list. When those checks fail, onCreate does not make the no-data layout visible. Click_flag is
 * set on the first tap and cleared in onResume, so only one StoreOffersActivity starts per visit
 * to this screen.
 */
package com.daldalix.offer.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.offer.RestClientOffer;
import com.daldalix.offer.SimpleDividerItemDecoration;
import com.daldalix.offer.adapter.StoreAdapter;
import com.daldalix.offer.responses.StoreListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class AllStoreActivity extends AppCompatActivity {

    @BindView(R.id.rvStores)
    RecyclerView rvStores;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.lin_root)
    LinearLayout lin_root;

    StoreListResponse listResponse;
    StoreAdapter storeAdapter;
    private PreferenceManager preferenceManager;
    private Tools tools;
    private RestCall restCall;

    private boolean Click_flag = false;

    private Bundle bundle;

    /**
     * Bound to the close icon. Clearing the text also triggers onTextChanged with empty text,
     * which hides the icon there as well.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_store);
        // Bound fields are usable only after this call.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("stores"));

        bundle = new Bundle();
        // listResponse stays null when the launch carries no extras; the null check below covers
        // that case.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            listResponse = (StoreListResponse) bundle.getSerializable("storeListResponse");
        }

        tools = new Tools(this);
        restCall = RestClientOffer.createService(RestCall.class, VariableBag.OFFER_URL);
        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());
        rvStores.setHasFixedSize(true);
        rvStores.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        rvStores.addItemDecoration(new SimpleDividerItemDecoration(this));

        // The adapter is made only when all four conditions hold. Otherwise storeAdapter stays
        // null, the grid stays empty, and the click and search code below skip their work.
        if (listResponse != null && listResponse.getStatus() == 200
                && listResponse.getData().getSuccess() && listResponse.getData().getStoreList().size() > 0) {
            storeAdapter = new StoreAdapter(this, listResponse.getData().getStoreList());
            rvStores.setAdapter(storeAdapter);
        }

        // The listener is attached only when an adapter exists. A bundle is built on every tap,
        // but a launch happens only while Click_flag is false. For example, two fast taps start
        // one StoreOffersActivity, and the second tap does nothing until onResume clears the flag.
        if (storeAdapter != null) storeAdapter.setOnClickListener((position, storeList) -> {
            Bundle bundle = new Bundle();
            bundle.putSerializable("storeList", storeList);
            if (!Click_flag) {
                Click_flag = true;
                Intent intent = new Intent(this, StoreOffersActivity.class);
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });

        Tools.hideSoftKeyboard(this, etSearch);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_store"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Search runs only with an adapter that has items, so with no data, typing neither
                // shows the icon nor filters.
                if (storeAdapter != null && storeAdapter.getItemCount() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                    storeAdapter.search(s, linLayNoData, rvStores);
                }
                // The close icon hides only once the search text is empty.
                if (s.length() < 1) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        // Hides the soft keyboard whenever the grid's scroll state changes.
        rvStores.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(AllStoreActivity.this, lin_root);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow hides the keyboard and finishes; the superclass result is still returned.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Clearing Click_flag re-enables taps after returning from StoreOffersActivity; the search
     * text is left as it was.
     */
    @Override
    public void onResume() {
        super.onResume();
        Click_flag = false;
    }
}
