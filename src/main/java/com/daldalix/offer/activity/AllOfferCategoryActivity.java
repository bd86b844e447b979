/*
 * Shows a three-column grid of offer categories passed in through the launching intent's extras,
 * lets the user filter it with a search box, and opens a category's offers on tap. onCreate reads
 * the serialized list and builds the adapter only when the response reports status 200, success
 * and at least one entry; otherwise it shows the no-data layout. The isNewIntent flag is cleared
 * on the first tap and set again in onResume, so only one detail screen starts per visit. Search
 * text goes to the adapter's search, which is also handed the no-data layout and the grid.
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
import android.widget.TextView;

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
import com.daldalix.offer.adapter.OfferCategoryAdapter;
import com.daldalix.offer.responses.CategoryListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.Objects;

import org.jetbrains.annotations.NotNull;

public class AllOfferCategoryActivity extends AppCompatActivity {

    @BindView(R.id.rvOfferCategory)
    RecyclerView rvOfferCategory;
    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.lin_root)
    LinearLayout lin_root;

    CategoryListResponse listResponse;
    OfferCategoryAdapter offerCategoryAdapter;
    private PreferenceManager preferenceManager;

    private Tools tools;
    private RestCall restCall;
    private boolean isNewIntent = true;

    private Bundle bundle;

    /**
     * Starts CategoryOffersActivity with the tapped category serialized under "categoryList"; the
     * position argument is not used. After one launch, further taps do nothing until onResume
     * resets isNewIntent, so a quick double tap opens one screen, not two.
     */
    void openCategoryOffers(int position, CategoryListResponse.CategoryList categoryList) {
        if (isNewIntent) {
            isNewIntent = false;
            Bundle bundle = new Bundle();
            bundle.putSerializable("categoryList", categoryList);
            Intent intent = new Intent(this, CategoryOffersActivity.class);
            intent.putExtras(bundle);
            startActivity(intent);
        }
    }

    /**
     * Bound to the close icon. Clearing the text fires onTextChanged with an empty string, which
     * hides the icon there too and, when the adapter has items, passes the empty text to its
     * search.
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
        setContentView(R.layout.activity_all_offer_category);
        preferenceManager = new PreferenceManager(this);
        // Views are bound here, so any use of a bound field must come after this call.
        ButterKnife.bind(this);
        // requireNonNull throws if the theme supplies no action bar, so this screen needs one for
        // the up arrow and title.
        Objects.requireNonNull(getSupportActionBar()).setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(preferenceManager.getJSONKeyStringObject("offer_categories"));

        bundle = new Bundle();
        // The extras replace the empty Bundle just made; a launch without extras leaves
        // listResponse unset.
        bundle = getIntent().getExtras();
        if (bundle != null) {
            listResponse = (CategoryListResponse) bundle.getSerializable("categoryListResponse");
        }

        tools = new Tools(this);
        restCall = RestClientOffer.createService(RestCall.class, VariableBag.OFFER_URL);
        Tools.displayImage(this, imgIcon, preferenceManager.getNoDataIcon());
        rvOfferCategory.setHasFixedSize(true);
        rvOfferCategory.setLayoutManager(new GridLayoutManager(this, 3, RecyclerView.VERTICAL, false));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_item_found"));

        // All three conditions must hold for the grid to be filled; an empty category list falls
        // through to the no-data layout.
        if (listResponse.getStatus() == 200 && listResponse.getData().getSuccess() &&
                listResponse.getData().getCategoryList().size() > 0) {
            offerCategoryAdapter = new OfferCategoryAdapter(this, listResponse.getData().getCategoryList());
            rvOfferCategory.setAdapter(offerCategoryAdapter);
            // Taps are routed through openCategoryOffers so the single-launch guard applies to
            // every item.
            offerCategoryAdapter.setOnClickListener((position, categoryList) -> {
                openCategoryOffers(position, categoryList);
            });
        } else {
            linLayNoData.setVisibility(View.VISIBLE);
        }

        Tools.hideSoftKeyboard(this, etSearch);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_category"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The icon is shown and the search runs only when an adapter with items exists; in
                // the no-data case typing changes nothing here.
                if (offerCategoryAdapter != null && offerCategoryAdapter.getItemCount() > 0) {
                    imgClose.setVisibility(View.VISIBLE);
                    offerCategoryAdapter.search(s, linLayNoData, rvOfferCategory);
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

        // Every scroll state change, including the start of a drag, hides the soft keyboard.
        rvOfferCategory.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(AllOfferCategoryActivity.this, lin_root);
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The up arrow hides the keyboard and closes this screen; the call still falls through to
        // the superclass, whose result is returned.
        if (item.getItemId() == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Also runs on return from CategoryOffersActivity: it re-arms the launch guard and empties the
     * search box, so the user comes back to the unfiltered state with the close icon hidden.
     */
    @Override
    public void onResume() {
        super.onResume();
        isNewIntent = true;
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(this);
    }

}
