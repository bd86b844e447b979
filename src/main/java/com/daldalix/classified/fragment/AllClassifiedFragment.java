/*
 * Lists the classified items returned by the getOtherUserClassifiedItemsNew call in a
 * RecyclerView. It fetches them through RestCall and redraws the screen with
 * ClassifiedItemsRunnable on the UI thread. Sorting comes from a radio group inside a card that
 * the imgMic view toggles. Category, sub-category and radius come from a FilterClassifiedFragment
 * dialog, which is fed by the categories that getCategory loads. The fields filterType,
 * selectedCatID, selectedSubCatID, radiusPos and isFilter hold the current choices so that resume,
 * swipe refresh and the dialog can request the list again. Search text only filters the adapter
 * already loaded, with no network call.
 */
package com.daldalix.classified.fragment;

import android.annotation.SuppressLint;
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
import com.daldalix.classified.adapter.AllClassifiedItemAdapter;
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

@SuppressLint({})
public class AllClassifiedFragment extends Fragment {

    // Built in onCreateView from the stored base URL, API key and user id, plus a password from
    // Tools.getCurrentPassword over the society id, user id and mobile. Every request method here
    // depends on it, so none may run before onCreateView.
    private RestCall restCall;

    @BindView(R.id.recy_classified)
    RecyclerView recy_classified;
    @BindView(R.id.Swipe)
    SwipeRefreshLayout Swipe;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;


    // Loading placeholder. It is shown when the view is created and when a dialog filter is
    // applied, and hidden once a response is drawn.
    @BindView(R.id.lin_ps_load)
    LinearLayout ps_classified;

    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgFilter)
    ImageView imgFilter;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.imgMic)
    ImageView imgMic;

    @BindView(R.id.cardFilter)
    CardView cardFilter;
    @BindView(R.id.view1)
    View view1;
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

    // Holds the last category response that parsed, and stays null until one arrives. imgFilter
    // will not open the dialog while it is null, has a status other than "200", or has an empty
    // list.
    ClassiFiedResponse classifiedCategory;

    PreferenceManager preferenceManager;
    // Replaced by ClassifiedItemsRunnable on each non-empty successful response and null until
    // then, which is why the search watcher checks it before filtering.
    AllClassifiedItemAdapter allClassifiedItemAdapter;

    // Sort key sent to the server. The radio group listener sets it to "pricelow", "pricehigh", or
    // "" for most recent.
    private String filterType = "";
    private String selectedCatID = "";
    private String selectedSubCatID = "";
    // Index returned by the filter dialog and handed back to it on reopen. The radius string
    // itself is not stored, so onResume sends an empty radius.
    private int radiusPos = 0;
    // True while a price sort or a dialog filter is active. It picks the filter icon tint in
    // onResume, and ClassifiedItemsRunnable uses it to decide whether to recheck most recent and
    // whether to keep the search bar when nothing comes back.
    boolean isFilter = false;

    // Requests the list with the given sort, ids and radius, plus the user, society and language
    // from preferences. The call runs on the io scheduler and callbacks arrive on a new thread, so
    // each outcome is posted to the UI thread. The isFilter parameter shadows the field and is
    // captured per request.
    private void fillClassifiedRecyclerview(String filterType, String catId, String subCatId, String radius, boolean isFilter) {
        restCall.getOtherUserClassifiedItemsNew("getOtherUserClassifiedItemsNew", preferenceManager.getRegisteredUserId(), preferenceManager.getSocietyId(), filterType, radius, catId, subCatId, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Results are dropped while the fragment is not visible.
                        if (isVisible()) {
                            requireActivity().runOnUiThread(AllClassifiedFragment.this::loadAPIError);
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        if (isVisible()) {
                            // The raw response string is decoded, parsed and drawn by
                            // ClassifiedItemsRunnable.
                            requireActivity().runOnUiThread(new ClassifiedItemsRunnable(AllClassifiedFragment.this, this, (String) object, isFilter));
                        }
                    }
                });
    }

    // Stops the spinner and restores the two toolbar icons, leaving the list, loader and no-data
    // views as they were.
    private void loadAPIError() {
        Swipe.setRefreshing(false);
        imgFilter.setVisibility(View.VISIBLE);
        imgMic.setVisibility(View.VISIBLE);
        Tools.toast(getActivity(), "Something went wrong", 0);
    }


    // Loads the categories for the filter dialog. It is called from onViewCreated and again
    // whenever imgFilter is tapped before a usable response exists.
    private void getCategory() {
        restCall.getClassifiedCategory("getClassifiedCategories", preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> Tools.toast(getActivity(), "Something went wrong", 0));
                        }
                    }

                    @Override
                    public void onNext(Object object) {
                        if (isVisible()) {
                            requireActivity().runOnUiThread(() -> {
                                try {
                                    // The response goes through GzipUtils.decrypt before Gson maps
                                    // it. A failure in either step only shows a toast and leaves
                                    // classifiedCategory unchanged.
                                    ClassiFiedResponse classiFiedResponse = new Gson().fromJson(GzipUtils.decrypt((String) object), ClassiFiedResponse.class);
                                    classifiedCategory = classiFiedResponse;
                                } catch (Exception unused) {
                                    Tools.toast(getActivity(), "Something went wrong", 0);
                                }
                            });
                        }
                    }
                });
    }

    // Swipe handler that clears the stored ids and reloads with an empty sort, "0" for both ids
    // and no radius, then resets the filter icon tint. filterType, radiusPos and isFilter are
    // untouched, but if a price button was checked, the successful response checks rdbRecent,
    // whose listener resets the sort and requests again.
    private void refreshClassifieds() {
        Swipe.setRefreshing(true);
            selectedCatID = "";
            selectedSubCatID = "";
            fillClassifiedRecyclerview("", "0", "0", "", false);
        imgFilter.setColorFilter(ContextCompat.getColor(requireContext(), R.color.defultIconTintColor), PorterDuff.Mode.SRC_IN);
    }


    // Toggles the sort card and its divider view1 after clearing the search text and hiding the
    // keyboard. It is wired to the imgMic view by AllClassifiedFragment_ViewBinding.
    @SuppressLint("NonConstantResourceId")
    @OnClick({R.id.imgMic})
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
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // Binding views and building restCall here lets onViewCreated and the request methods rely
        // on the views, preferenceManager and restCall being set.
        View inflate = layoutInflater.inflate(R.layout.fragment_all_classified, viewGroup, false);
        ButterKnife.bind(this, inflate);
        preferenceManager = new PreferenceManager(requireActivity());
        restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(),
                Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        return inflate;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads whenever the fragment resumes while visible. With isFilter set, it reuses the
        // stored sort and ids and sends an empty radius.
        if (isVisible()) {
            if (isFilter) {
                imgFilter.setColorFilter(ContextCompat.getColor(requireContext(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                fillClassifiedRecyclerview(filterType, selectedCatID, selectedSubCatID, ("" + ""), true);
            } else {
                imgFilter.setColorFilter(ContextCompat.getColor(requireContext(), R.color.defultIconTintColor), PorterDuff.Mode.SRC_IN);
                // Without a filter, empty strings go out for both ids, where refresh and the sort
                // listener send "0".
                fillClassifiedRecyclerview("", "", "", "", false);
            }
        }

    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // imgMic gets the ic_import_export drawable and serves as the sort card toggle, while
        // imgFilter opens the filter dialog.
        imgMic.setImageResource(R.drawable.ic_import_export);
        imgFilter.setImageResource(R.drawable.ic_filter);
        recy_classified.setHasFixedSize(true);
        recy_classified.setLayoutManager(new LinearLayoutManager(getActivity()));
        Tools.displayImage(getActivity(), imgIcon, preferenceManager.getNoDataIcon());
        // The loader stays up and the list hidden until a response is drawn.
        ps_classified.setVisibility(View.VISIBLE);
        recy_classified.setVisibility(View.GONE);

        relativeSearchCart.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        getCategory();
        Swipe.setOnRefreshListener(() -> refreshClassifieds());

        // Labels come from preferenceManager's JSON string lookup by key.
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_item"));
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_item_found"));
        rdbLow.setText(preferenceManager.getJSONKeyStringObject("price_low_to_high"));
        rdbHigh.setText(preferenceManager.getJSONKeyStringObject("price_high_to_low"));
        rdbRecent.setText(preferenceManager.getJSONKeyStringObject("most_recent"));

        //preSelectRadioButton
        rdbRecent.setChecked(true);

        // Typing first hides the sort card. With no adapter, or one whose original count is zero,
        // nothing else happens. Otherwise non-empty text filters the loaded rows, and empty text
        // restores all of them.
        etSearch.addTextChangedListener(new TextWatcher() {
            @SuppressLint("NotifyDataSetChanged")
            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                try {
                    if (cardFilter.getVisibility() == View.VISIBLE) {
                        view1.setVisibility(View.GONE);
                        cardFilter.setVisibility(View.GONE);
                    }
                    // For example, typing "a" after a list has loaded shows imgClose and leaves
                    // the adapter to decide which rows appear and whether linLayNoData shows.
                    if (charSequence.length() > 0) {
                        if (allClassifiedItemAdapter != null && allClassifiedItemAdapter.getOriCount() > 0) {
                            imgClose.setVisibility(View.VISIBLE);
                            allClassifiedItemAdapter.search(charSequence, linLayNoData, recy_classified);
                        }
                    } else {
                        imgClose.setVisibility(View.GONE);
                        if (allClassifiedItemAdapter != null && allClassifiedItemAdapter.getOriCount() > 0) {
                            allClassifiedItemAdapter.resetData();
                            linLayNoData.setVisibility(View.GONE);
                            recy_classified.setVisibility(View.VISIBLE);
                        }
                    }
                } catch (RuntimeException e) {
                    // Runtime exceptions from the adapter or views are logged rather than
                    // propagated out of the watcher.
                    e.printStackTrace();
                }
            }

            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });

        // Picking a sort closes the card, shows the spinner and reloads with "0" for both ids and
        // no radius. selectedCatID and selectedSubCatID stay stored but are not sent with this
        // request.
        rdgFilter.setOnCheckedChangeListener((radioGroup, i) -> {
            if (i == R.id.rdbLow) {
                isFilter = true;
                filterType = "pricelow";
            } else if (i == R.id.rdbHigh) {
                isFilter = true;
                filterType = "pricehigh";
            } else if (i == R.id.rdbRecent) {
                isFilter = false;
                filterType = "";
            }
            view1.setVisibility(View.GONE);
            cardFilter.setVisibility(View.GONE);
            Swipe.setRefreshing(true);
                fillClassifiedRecyclerview(filterType, "0", "0", ("" + ""), isFilter);
        });

        // Any scroll state change hides the soft keyboard.
        recy_classified.addOnScrollListener(new RecyclerView.OnScrollListener() {
            public void onScrollStateChanged(@NotNull RecyclerView recyclerView, int i) {
                super.onScrollStateChanged(recyclerView, i);
                Tools.hideSoftKeyboard(requireActivity(), rel_root);
            }
        });

        imgClose.setOnClickListener(new OnSingleClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Clearing the text fires the watcher, which restores the adapter's full list.
                etSearch.getText().clear();
                imgClose.setVisibility(View.GONE);
            }
        });

        imgFilter.setOnClickListener(v -> {
            if (cardFilter.getVisibility() == View.VISIBLE) {
                view1.setVisibility(View.GONE);
                cardFilter.setVisibility(View.GONE);
            }

            // The dialog opens only for a loaded category response with status "200" and a
            // non-empty list. Otherwise a toast is shown and categories are requested again, so a
            // later tap can succeed.
            if (classifiedCategory != null && classifiedCategory.getStatus().equalsIgnoreCase("200") && classifiedCategory.getClassifiedCategory().size() > 0) {
                openFilter(classifiedCategory);
            } else {
                Tools.toast(getActivity(), "Something went wrong", 0);
                getCategory();
            }
        });
    }

    // Shows FilterClassifiedFragment preloaded with the current ids and radius index, then
    // registers the callback. Both callback methods dismiss the dialog themselves.
    public void openFilter(ClassiFiedResponse classiFiedResponse) {
        FilterClassifiedFragment filterClassifiedFragment = new FilterClassifiedFragment(classiFiedResponse, selectedCatID, selectedSubCatID, radiusPos);
        filterClassifiedFragment.show(getChildFragmentManager(), "dialogFilter");
        filterClassifiedFragment.setup(new FilterClassifiedFragment.FilterInterface() {
            // Stores the picked ids and radius index, tints the filter icon as active and shows
            // the loader. It then requests the list with the current sort and the chosen radius
            // string.
            public void filter(String catID, String subCatID, String subCatName, String radius, int typePos) {
                selectedCatID = catID;
                selectedSubCatID = subCatID;
                radiusPos = typePos;

                imgFilter.setColorFilter(ContextCompat.getColor(requireActivity(), R.color.colorPrimary), PorterDuff.Mode.SRC_IN);
                ps_classified.setVisibility(View.VISIBLE);
                recy_classified.setVisibility(View.GONE);
                linLayNoData.setVisibility(View.GONE);
                isFilter = true;
                fillClassifiedRecyclerview(filterType, selectedCatID, selectedSubCatID, radius, isFilter);
                filterClassifiedFragment.dismiss();
            }

            // Resets both ids to "0" and the radius index to 0, then reloads with the current
            // filterType. Because isFilter is now false, a successful response checks rdbRecent,
            // and that resets a price sort through the radio group listener.
            public void removeFilter() {
                selectedCatID = "0";
                selectedSubCatID = "0";
                radiusPos = 0;
                isFilter = false;
                imgFilter.setColorFilter(ContextCompat.getColor(requireContext(), R.color.defultIconTintColor), PorterDuff.Mode.SRC_IN);
                fillClassifiedRecyclerview(filterType, "0", "", ("" + ""), isFilter);
                filterClassifiedFragment.dismiss();
            }
        });
    }

}
