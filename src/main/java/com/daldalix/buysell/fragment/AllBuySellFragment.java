/*
 * Shows other users' buy/sell posts in a swipe-to-refresh list, with a local search box, a sort
 * card and a category filter dialog. onCreateView binds the views and builds restCall.
 * onViewCreated shows the loader, fetches the category list into classifiedCategory and wires the
 * listeners. onResume loads the list while the fragment is visible. Every reload goes through
 * fillClassifiedRecyclerview, which reads filterType, selectedCatID, selectedSubCatID and isFilter
 * as left by the sort radio group, the filter dialog and refreshClassifieds. Replies arrive off
 * the main thread and are posted with runOnUiThread, and only while the fragment is visible.
 */
package com.daldalix.buysell.fragment;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.buysell.adapter.AllBuySellAdapter;
import com.daldalix.buysell.response.BuySellListResponse;
import com.daldalix.classified.fragment.FilterClassifiedFragment;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ClassiFiedResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.OnSingleClickListener;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.jetbrains.annotations.NotNull;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class AllBuySellFragment extends Fragment {

    @BindView(R.id.Swipe)
    SwipeRefreshLayout Swipe;
    @BindView(R.id.recy_classified)
    RecyclerView recy_classified;
    /**
     * Loading panel shown until a reply arrives. The success, failure-status, error and exception
     * paths of a reply all hide it.
     */
    @BindView(R.id.lin_ps_load)
    LinearLayout ps_classified;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    /**
     * Divider that is shown and hidden together with cardFilter in every toggle in this class.
     */
    @BindView(R.id.view1)
    View view1;

    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgMic)
    ImageView imgMic;
    /**
     * Card holding the sort radio group. The imgMic button opens and closes it, and typing, a sort
     * choice, a filter tap or a successful load closes it.
     */
    @BindView(R.id.cardFilter)
    CardView cardFilter;

    @BindView(R.id.rdgFilter)
    RadioGroup rdgFilter;
    @BindView(R.id.rdbRecent)
    RadioButton rdbRecent;
    @BindView(R.id.rdbLow)
    RadioButton rdbLow;
    @BindView(R.id.rdbHigh)
    RadioButton rdbHigh;

    @BindView(R.id.imgIcon)
    ImageView imgIcon;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    /**
     * Null until a non-empty list arrives, and set back to null by an empty one, so the search
     * watcher null-checks it before filtering.
     */
    AllBuySellAdapter allClassifiedItemAdapter;
    PreferenceManager preferenceManager;
    /**
     * Set by getCategory only on a success status. The filter button opens the dialog only if this
     * is non-null, has status "200" and holds at least one category.
     */
    ClassiFiedResponse classifiedCategory;
    private RestCall restCall;
    /**
     * Empty strings are the unset state. Refresh and removeFilter pass "0" for
     * the ids instead, so the request receives both forms unchanged.
     */
    private String filterType = "", selectedCatID = "", selectedSubCatID = "";
    /**
     * Radius choice index handed to the filter dialog so it reopens at the last choice. The filter
     * callback sets it and removeFilter resets it to 0.
     */
    private int radiusPos = 0;
    /**
     * True while a price sort or category filter is active. onResume uses it to pick the filter
     * icon tint and whether to resend the stored criteria.
     */
    boolean isFilter = false;

    /**
     * The imgMic button, which onViewCreated gives the import/export icon, toggles the sort card.
     * Clearing the text first runs the watcher's empty-query branch, which restores the adapter's
     * full list.
     */
    @OnClick(R.id.imgMic)
    public void imgMic() {
        etSearch.setText("");
        Tools.hideSoftKeyboard(requireActivity());
        if (cardFilter.getVisibility() == View.VISIBLE) {
            view1.setVisibility(View.GONE);
            cardFilter.setVisibility(View.GONE);
        } else {
            view1.setVisibility(View.VISIBLE);
            cardFilter.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_all_buy_sell, container, false);
        ButterKnife.bind(this, view);
        preferenceManager = new PreferenceManager(requireActivity());
        // Every request in this class goes through restCall. It is built from the stored base URL,
        // API key and user id, plus a password derived from the society id, user id and mobile
        // number.
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refetches on each visible resume. With isFilter set, the stored sort and ids are resent;
        // otherwise all criteria go out empty.
        if (isVisible()) {
            if (isFilter) {
                imgFilter.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary), android.graphics.PorterDuff.Mode.SRC_IN);
                fillClassifiedRecyclerview(filterType, selectedCatID, selectedSubCatID, "", true);
            } else {
                imgFilter.setColorFilter(ContextCompat.getColor(requireContext(), R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
                fillClassifiedRecyclerview("", "", "", "", false);
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        imgMic.setImageResource(R.drawable.ic_import_export);
        imgFilter.setImageResource(R.drawable.ic_filter);

        this.recy_classified.setHasFixedSize(true);
        this.recy_classified.setLayoutManager(new LinearLayoutManager(getActivity()));
        Tools.displayImage(getActivity(), imgIcon, preferenceManager.getNoDataIcon());

        // Initial state: loader shown, and list and no-data hidden until the first reply.
        ps_classified.setVisibility(View.VISIBLE);
        recy_classified.setVisibility(View.GONE);
        relativeSearchCart.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        // Categories are fetched once here. The filter button fetches again if they are still
        // missing when tapped.
        getCategory();

        this.Swipe.setOnRefreshListener(this::refreshClassifieds);
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_item"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_item_found"));

        rdbLow.setText(preferenceManager.getJSONKeyStringObject("price_low_to_high"));
        rdbHigh.setText(preferenceManager.getJSONKeyStringObject("price_high_to_low"));
        rdbRecent.setText(preferenceManager.getJSONKeyStringObject("most_recent"));
        // Checked before the group's listener is attached below, so this does not start a request.
        rdbRecent.setChecked(true);

        etSearch.addTextChangedListener(new TextWatcher() {
            public void afterTextChanged(Editable editable) {
            }

            public void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            // Filters the current adapter in memory and sends no request. A non-empty query
            // searches only when the adapter holds items, passing it the no-data view and the
            // list. An empty query resets the adapter and shows the list again. Any keystroke also
            // closes the sort card.
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {

                try {
                    if (cardFilter.getVisibility() == View.VISIBLE) {
                        view1.setVisibility(View.GONE);
                        cardFilter.setVisibility(View.GONE);
                    }
                    if (charSequence.length() > 0) {
                        if (allClassifiedItemAdapter != null && allClassifiedItemAdapter.getOriCount() > 0) {
                            imgClose.setVisibility(View.VISIBLE);
                            allClassifiedItemAdapter.search(charSequence, linLayNoData, recy_classified);
                        }
                    } else {
                        imgClose.setVisibility(View.GONE);
                        if (allClassifiedItemAdapter != null) {
                            if (allClassifiedItemAdapter.getOriCount() > 0) {
                                allClassifiedItemAdapter.resetData();
                                linLayNoData.setVisibility(View.GONE);
                                recy_classified.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        });

        // A sort choice sends the stored ids, so any category filter stays applied.
        // selectedCatID and selectedSubCatID are left unchanged.
        rdgFilter.setOnCheckedChangeListener((group, checkedId) -> {

            // Example: choosing rdbHigh sets filterType to "pricehigh" and isFilter to true.
            // Choosing rdbRecent clears both, while the stored ids are still sent.
            if (checkedId == R.id.rdbLow) {
                isFilter = true;
                filterType = "pricelow";
            } else if (checkedId == R.id.rdbHigh) {
                isFilter = true;
                filterType = "pricehigh";
            } else if (checkedId == R.id.rdbRecent) {
                isFilter = false;
                filterType = "";
            }
            view1.setVisibility(View.GONE);
            cardFilter.setVisibility(View.GONE);
            // The spinner stays on until the reply's handler turns it off.
            Swipe.setRefreshing(true);
            fillClassifiedRecyclerview(filterType, selectedCatID, selectedSubCatID, "", isFilter);
        });

        this.recy_classified.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Any scroll state change hides the keyboard.
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });

        imgClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Clearing the text runs the watcher's empty-query branch, which restores the full
                // list.
                etSearch.getText().clear();
                imgClose.setVisibility(View.GONE);
            }
        });

        imgFilter.setOnClickListener(view1 -> {
            if (cardFilter.getVisibility() == View.VISIBLE) {
                this.view1.setVisibility(View.GONE);
                cardFilter.setVisibility(View.GONE);
            }
            // When the categories are missing or failed, it shows a toast and fetches them again,
            // so a later tap can open the dialog.
            if (classifiedCategory != null && classifiedCategory.getStatus().equalsIgnoreCase("200") && classifiedCategory.getClassifiedCategory().size() > 0) {
                openFilter(classifiedCategory);
            } else {
                Tools.toast(getActivity(), "Something went wrong", 0);
                getCategory();
            }
        });
    }

    /**
     * sortType is the sort type; categoryId and subCategoryId are the category and sub-category ids, in the order they
     * are placed in the request. isFilter only affects the empty-result screen and whether
     * rdbRecent is re-checked.
     */
    private void fillClassifiedRecyclerview(String sortType, String categoryId, String subCategoryId, String distance, boolean isFilter) {
        // Arguments in order: action name, user id, society id, sort, distance, category,
        // sub-category, language id. Results are observed on a new thread, so each UI change is
        // posted to the main thread, and nothing happens if the fragment is no longer visible.
        this.restCall.getOtherUserBuySellPost("getOtherUserBuySellPost", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), sortType, distance, categoryId, subCategoryId, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            public void onCompleted() {
            }

            // A network error stops the spinner and shows the no-data view, without changing the
            // adapter.
            public void onError(Throwable error) {
                if (AllBuySellFragment.this.isVisible()) {
                    AllBuySellFragment.this.requireActivity().runOnUiThread(() -> {
                        Swipe.setRefreshing(false);
                        ps_classified.setVisibility(View.GONE);
                        recy_classified.setVisibility(View.GONE);
                        linLayNoData.setVisibility(View.VISIBLE);
                    });
                }
            }

            public void onNext(String response) {
                if (AllBuySellFragment.this.isVisible()) {
                    AllBuySellFragment.this.requireActivity().runOnUiThread(() -> {
                        try {
                            // The body goes through GzipUtils.decrypt before parsing. Any failure
                            // in this block is logged and shows the no-data view.
                            BuySellListResponse buySellListResponse = new Gson().fromJson(GzipUtils.decrypt(response), BuySellListResponse.class);
                            Swipe.setRefreshing(false);
                            imgFilter.setVisibility(View.VISIBLE);
                            imgMic.setVisibility(View.VISIBLE);
                            // Inside this subscriber, isFilter is the method parameter, which
                            // shadows the field. On a failure status the search bar stays only
                            // when that parameter is true.
                            if (buySellListResponse == null || buySellListResponse.getListedItems() == null || !buySellListResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                linLayNoData.setVisibility(View.VISIBLE);

                                if (isFilter) {
                                    relativeSearchCart.setVisibility(View.VISIBLE);
                                } else {
                                    relativeSearchCart.setVisibility(View.GONE);
                                }
                                ps_classified.setVisibility(View.GONE);
                                recy_classified.setVisibility(View.GONE);
                                return;
                            }

                            // Clearing the search text runs the watcher against the old adapter
                            // before it is replaced.
                            etSearch.setText("");
                            recy_classified.setVisibility(View.VISIBLE);
                            relativeSearchCart.setVisibility(View.VISIBLE);
                            ps_classified.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.GONE);
                            // If another radio button is checked, re-checking rdbRecent fires the
                            // group listener. Example: after a refresh while rdbLow is checked,
                            // this reply checks rdbRecent. The listener clears filterType and
                            // isFilter and loads again. The second reply finds rdbRecent already
                            // checked, so no further load starts.
                            if (!isFilter) {
                                rdbRecent.setChecked(true);
                            }
                            if (cardFilter.getVisibility() == View.VISIBLE) {
                                view1.setVisibility(View.GONE);
                                cardFilter.setVisibility(View.GONE);
                            }
                            // A successful but empty list drops the previous adapter and shows no-data.
                            if (buySellListResponse.getListedItems() == null || buySellListResponse.getListedItems().size() <= 0) {
                                allClassifiedItemAdapter = null;
                                recy_classified.setAdapter(null);
                                recy_classified.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                return;
                            }
                            try {
                                allClassifiedItemAdapter = new AllBuySellAdapter(getActivity(), buySellListResponse.getListedItems());
                                recy_classified.setAdapter(allClassifiedItemAdapter);
                                // Each item click reloads with the current field values for sort
                                // and ids, and with the isFilter parameter of this call.
                                allClassifiedItemAdapter.setOnItemClickListener((classifiedItem, pos) -> fillClassifiedRecyclerview(filterType, selectedCatID, selectedSubCatID, "", isFilter));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        } catch (Exception r0) {
                            r0.printStackTrace();
                            Swipe.setRefreshing(false);
                            ps_classified.setVisibility(View.GONE);
                            recy_classified.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                        }
                    });
                }
            }
        });
    }

    /**
     * Fetches the category list for the filter dialog. Errors and parse failures leave
     * classifiedCategory as it was.
     */
    private void getCategory() {
        restCall.getClassifiedCategory("getClassifiedCategories", preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber<String>() {
            public void onCompleted() {
            }

            public void onError(Throwable error) {
                if (AllBuySellFragment.this.isVisible()) {
                    AllBuySellFragment.this.requireActivity().runOnUiThread(() -> {
                    });
                }
            }

            public void onNext(String response) {
                if (AllBuySellFragment.this.isVisible()) {
                    AllBuySellFragment.this.requireActivity().runOnUiThread(() -> {
                        ClassiFiedResponse classifiedCategoryResponse;
                        classifiedCategoryResponse = null;
                        try {
                            classifiedCategoryResponse = new Gson().fromJson(GzipUtils.decrypt(response), ClassiFiedResponse.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // A failed parse leaves the local reply null, so the stored categories are
                        // kept.
                        if (classifiedCategoryResponse != null && classifiedCategoryResponse.getStatus().equals(VariableBag.SUCCESS_CODE)) {
                            classifiedCategory = classifiedCategoryResponse;

                        }

                    });
                }
            }
        });
    }

    /**
     * Clears the stored ids and requests with "0" ids, no sort and no distance. filterType,
     * isFilter and radiusPos keep their values, and the icon is tinted as unfiltered.
     */
    private void refreshClassifieds() {
        Swipe.setRefreshing(true);
        selectedCatID = "";
        selectedSubCatID = "";
        fillClassifiedRecyclerview("", "0", "0", "", false);
        imgFilter.setColorFilter(ContextCompat.getColor(requireContext(), R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
    }

    /**
     * Opens the dialog seeded with the stored ids and radiusPos, then registers the callbacks that
     * write the choice back into this fragment's fields.
     */
    public void openFilter(ClassiFiedResponse classiFiedResponse) {
        FilterClassifiedFragment filterClassifiedFragment = new FilterClassifiedFragment(classiFiedResponse, selectedCatID, selectedSubCatID, radiusPos);
        filterClassifiedFragment.show(getChildFragmentManager(), "dialogFilter");
        filterClassifiedFragment.setup(new FilterClassifiedFragment.FilterInterface() {
            // The dialog's filterType argument is not used; the reload sends this fragment's own
            // filterType, so the current sort stays. The distance goes only into this request and
            // is not stored, so later reloads send an empty distance.
            public void filter(String category, String subCategory, String filterType, String distance, int radiusPosition) {

                selectedCatID = category;
                selectedSubCatID = subCategory;
                radiusPos = radiusPosition;
                imgFilter.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                ps_classified.setVisibility(View.VISIBLE);
                recy_classified.setVisibility(View.GONE);
                linLayNoData.setVisibility(View.GONE);
                isFilter = true;
                fillClassifiedRecyclerview(AllBuySellFragment.this.filterType, selectedCatID, selectedSubCatID, distance, isFilter);
                filterClassifiedFragment.dismiss();
            }

            // Resets the ids to "0", the radius to 0 and isFilter to false, while keeping
            // filterType, then reloads and closes the dialog.
            public void removeFilter() {
                selectedCatID = "0";
                selectedSubCatID = "0";
                radiusPos = 0;
                isFilter = false;
                imgFilter.setColorFilter(ContextCompat.getColor(requireContext(), R.color.defultIconTintColor), android.graphics.PorterDuff.Mode.SRC_IN);
                fillClassifiedRecyclerview(filterType, "0", "", "", false);
                filterClassifiedFragment.dismiss();
            }
        });
    }
}
