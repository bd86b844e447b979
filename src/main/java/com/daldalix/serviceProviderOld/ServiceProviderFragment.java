/*
 * Shows local service-provider categories in a two-column grid, with an optional auto-scrolling
 * image slider above it and a search box that opens a separate search screen. onViewCreated first
 * puts up the loading state and paints any usable response cached in preferences under
 * "serviceProviderResponse". It then calls initCode, which fetches fresh data on an IO thread and
 * moves to the UI thread before decoding, caching and handing the reply to initView. initView
 * creates the ServiceAdapter once, updates it after that, and routes category taps either to
 * ServiceProviderCategoryFragment or to ServiceProviderDetailActivity. A tap that sends the user
 * to location settings is finished in onResume, using isLocationDialogOpen together with
 * categoryName and categoryId.
 */
package com.daldalix.serviceProviderOld;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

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
import com.daldalix.adapter.ImageSliderInfiniteAdapter;
import com.daldalix.fragment.AdvertismentDialogFragment;
import com.daldalix.loopingviewpager.LoopingViewPager;
import com.daldalix.loopingviewpager.indicator.CustomShapePagerIndicator;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.ServiceProviderResponse;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.serviceProviderOld.adapter.ServiceAdapter;
import com.daldalix.spsEditText.SpsEditText;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import im.delight.android.location.SimpleLocation;

import java.util.ArrayList;

import kotlin.Unit;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * Views are bound by ButterKnife in onCreateView and are null before that.
 * ServiceProviderSubscriberRunnable and ServiceProviderFragmentRunnable, in the same package,
 * reach the bound views, preferenceManager, providerResponse and the non-private methods directly.
 * Renaming these members or making them private therefore changes those classes too.
 */
@SuppressLint({"CheckResult", "UseCompatLoadingForDrawables"})
public class ServiceProviderFragment extends Fragment {
    @BindView(R.id.ServiceProviderFragment_pullToRefresh)
    SwipeRefreshLayout pullToRefresh;
    @BindView(R.id.ServiceProviderFragment_recyclerServiceProvider)
    RecyclerView recyclerServiceProvider;
    @BindView(R.id.ServiceProviderFragment_ps_bar)
    LinearLayout ps_bar;
    @BindView(R.id.ServiceProviderFragment_imgIcon)
    ImageView imgIcon;
    @BindView(R.id.ServiceProviderFragment_tvno_Data_availabe)
    TextView ServiceProviderFragment_tvno_Data_availabe;
    @BindView(R.id.ServiceProviderFragment_linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.ServiceProviderFragment_rel_root)
    RelativeLayout rel_root;
    @BindView(R.id.viewPager)
    LoopingViewPager viewPager;
    @BindView(R.id.indicator)
    CustomShapePagerIndicator indicator;
    @BindView(R.id.llSearch)
    LinearLayout llSearch;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.relLayViewpagerToolbar)
    RelativeLayout relLayViewpagerToolbar;
    @BindView(R.id.imgClose)
    ImageView imgClose;
    @BindView(R.id.spEditText)
    SpsEditText spsEditText;
    @BindView(R.id.ServiceProviderFragment_relativeSearchCart)
    RelativeLayout relativeSearchCart;
    // Last tapped category, remembered so onResume can open its detail screen after the user
    // returns from location settings.
    String categoryName, categoryId;
    // True only between the user confirming the location prompt and the next onResume, which opens
    // the saved category and resets the flag.
    boolean isLocationDialogOpen = false;
    Dialog dialogBuilder;
    // Last reply whose status was "200" with a non-empty provider list; the failure branches never
    // assign it.
    ServiceProviderResponse providerResponse;
    private SimpleLocation simpleLocation;
    PreferenceManager preferenceManager;
    // Null until the first initView; later replies go through UpdateData on the same adapter. Both
    // search listeners skip filtering while it is null.
    private ServiceAdapter serviceAdapter;
    // Kept so that a slider tap does not open a second advertisement dialog while one is still
    // visible.
    AdvertismentDialogFragment advertismentDialogFragment;

    // Builds a RestCall from the stored base URL, API key and user id, plus a password that
    // Tools.getCurrentPassword derives from the society id, user id and stored mobile number. It
    // then requests the society's providers in the stored language. It runs from onViewCreated and
    // again on every pull-to-refresh, and each reply goes through the same decode-and-display
    // path.
    private void initCode() {
        RestCall restCall = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        // Work runs on the IO scheduler and the callbacks on a new thread, so both callbacks
        // switch to the UI thread with runOnUiThread before touching any view. The subscriber is
        // raw, so the reply arrives as Object.
        restCall.getLocalServiceProviders("getLocalServiceProviders", preferenceManager.getSocietyId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io()).observeOn(Schedulers.newThread()).subscribe(new Subscriber() {
            @Override
            public final void onCompleted() {
            }

            @Override
            public final void onError(Throwable e) {
                // When the fragment is no longer visible the error is dropped and no view is
                // touched; requireActivity would throw if the fragment were already detached.
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            // Every failure, network or otherwise, looks the same to the user:
                            // no-data text, a hidden grid and a no-internet toast.
                            ps_bar.setVisibility(View.GONE);
                            linLayNoData.setVisibility(View.VISIBLE);
                            ServiceProviderFragment_tvno_Data_availabe.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                            recyclerServiceProvider.setVisibility(View.GONE);
                            Tools.toast(requireActivity(), preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                            Log.d("error", "onError: " + e);
                        }
                    });
                }
            }

            @Override
            public final void onNext(Object reply) {
                // The cast runs on the callback thread before the visibility check, so a
                // non-String reply throws here instead of showing no data.
                String s = (String) reply;
                if (isVisible()) {
                    requireActivity().runOnUiThread(new Runnable() {
                        @Override
                        public final void run() {
                            try {
                                // Decoding and parsing run on the UI thread. Any failure ends
                                // in the no-data state.
                                ServiceProviderResponse providerResponse = new Gson().fromJson(GzipUtils.decrypt(s), ServiceProviderResponse.class);
                                // The reply is cached before its status is checked, so a failed or
                                // empty reply also replaces the cached copy. onViewCreated
                                // re-checks status and list before painting the cache, so a bad
                                // cached reply only leaves the loading bar up until the network
                                // answers.
                                preferenceManager.setObject("serviceProviderResponse", providerResponse);
                                // Status is matched as the text "200", ignoring case. A null
                                // status throws NullPointerException, which the catch below turns
                                // into the no-data state. Example: status "200" with an empty
                                // provider list still lands here and shows no data.
                                if (!providerResponse.getStatus().equalsIgnoreCase("200") || providerResponse.getLocalServiceProvider() == null || providerResponse.getLocalServiceProvider().isEmpty()) {
                                    ps_bar.setVisibility(View.GONE);
                                    recyclerServiceProvider.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    ServiceProviderFragment_tvno_Data_availabe.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                    return;
                                }
                                // The local variable shadows the field, hence the qualified
                                // assignment.
                                ServiceProviderFragment.this.providerResponse = providerResponse;
                                ps_bar.setVisibility(View.GONE);
                                // The search bar is hidden by onViewCreated and appears only once
                                // a non-empty list is shown.
                                relativeSearchCart.setVisibility(View.VISIBLE);
                                recyclerServiceProvider.setVisibility(View.VISIBLE);
                                linLayNoData.setVisibility(View.GONE);
                                initView(providerResponse);
                                // An empty or null slider list hides the pager header; otherwise
                                // setSlider gives the pager a new adapter built from this reply.
                                if (providerResponse.getSlider() == null || providerResponse.getSlider().isEmpty()) {
                                    relLayViewpagerToolbar.setVisibility(View.GONE);
                                } else {
                                    relLayViewpagerToolbar.setVisibility(View.VISIBLE);
                                    setSlider(providerResponse);
                                }
                            } catch (Exception e) {
                                ps_bar.setVisibility(View.GONE);
                                recyclerServiceProvider.setVisibility(View.GONE);
                                linLayNoData.setVisibility(View.VISIBLE);
                                ServiceProviderFragment_tvno_Data_availabe.setText(preferenceManager.getJSONKeyStringObject("no_data"));
                                Log.d("error", "onNext: " + e);
                            }
                        }
                    });
                }
            }
        });
    }

    // Shows the slider header only for a non-empty slider list, then fills the grid. An existing
    // adapter is updated in place with the whole response and the list is scrolled back to its
    // first visible row; the first call instead creates the adapter from the provider list alone.
    // The tap listener is set again on every call. This method needs the GridLayoutManager set in
    // onViewCreated and must run on the UI thread.
    void initView(ServiceProviderResponse response) {
        if (response.getSlider() == null || response.getSlider().size() <= 0) {
            relLayViewpagerToolbar.setVisibility(View.GONE);
        } else {
            relLayViewpagerToolbar.setVisibility(View.VISIBLE);
            setSlider(response);
        }
        if (serviceAdapter != null) {
            // The cast relies on onViewCreated having installed a GridLayoutManager; a null
            // manager skips the scroll.
            GridLayoutManager layoutManager = (GridLayoutManager) recyclerServiceProvider.getLayoutManager();
            serviceAdapter.UpdateData(response);
            if (layoutManager != null) {
                try {
                    // Scrolling to the row that was first visible before UpdateData keeps the
                    // user's place after a refresh. Any exception from it is only printed.
                    recyclerServiceProvider.scrollToPosition(layoutManager.findFirstVisibleItemPosition());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        } else {
            ServiceAdapter adapter = new ServiceAdapter(requireActivity(), response.getLocalServiceProvider());
            serviceAdapter = adapter;
            recyclerServiceProvider.setAdapter(adapter);
        }
        serviceAdapter.setUpListner(new ServiceAdapter.SelectStaffClickInterFace() {
            @Override
            public void clickStaff(String cat_id, String cat_name, int position, ArrayList parcelableArrayList) {

                // Saved before any branch so that onResume can still reach this category after a
                // trip to settings.
                categoryName = cat_name;
                categoryId = cat_id;
                // The list passed in by the adapter decides the route. Example: three sub-entries
                // open ServiceProviderCategoryFragment with those entries. Zero entries go
                // straight to the detail screen with sub id "0", possibly after the location
                // prompt.
                if (parcelableArrayList.size() > 0) {
                    ServiceProviderCategoryFragment serviceProviderCategoryFragment = new ServiceProviderCategoryFragment(cat_id, cat_name, parcelableArrayList);
                    serviceProviderCategoryFragment.show(getChildFragmentManager(), "Service Provider Category");
                } else {
                    FincasysDialog dialog = new FincasysDialog(requireContext(), 0);
                    dialog.setContentText(preferenceManager.getJSONKeyStringObject("location_permission"));
                    dialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
                    dialog.setCancelText(preferenceManager.getJSONKeyStringObject("no_thanks"));
                    dialog.setCancelClickListener(new FincasysDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(FincasysDialog fincasysDialog) {
                        }
                    });

                    dialog.setCancelable(false);
                    // Declining clears the pending flag and opens the detail screen with sub id
                    // "0" without asking for location.
                    dialog.setCancelClickListener(
                            new FincasysDialog.OnSweetClickListener() {
                                @Override
                                public void onClick(FincasysDialog sweetAlertDialog) {
                                    isLocationDialogOpen = false;
                                    openServiceDetailsActivity(cat_name, cat_id, "0");
                                    dialog.dismiss();
                                }
                            });
                    // Confirming opens system location settings and leaves the flag set. onResume
                    // then opens the detail screen when the user comes back, whether or not
                    // location was turned on.
                    dialog.setConfirmClickListener(
                            sweetAlertDialog -> {
                                isLocationDialogOpen = true;
                                SimpleLocation.openSettings(requireContext());
                                dialog.dismiss();
                            });
                    // The prompt appears only while location is off; with location on, the detail
                    // screen opens at once with sub id "0".
                    if (!simpleLocation.hasLocationEnabled()) {
                        // to prompt dialog if GPS is disabled
                        dialog.show();
                    } else {
                        isLocationDialogOpen = false;

                        if (dialog.isShowing()) {
                            dialog.dismiss();
                            openServiceDetailsActivity(cat_name, cat_id, "0");
                        } else
                            openServiceDetailsActivity(cat_name, cat_id, "0");
                    }
                }

            }
        });
    }

    // Clearing the text fires the TextWatcher set in onViewCreated with empty text. That re-runs
    // the adapter search with "" and hides the close icon again.
    @OnClick(R.id.imgClose)
    public void imgClose() {
        imgClose.setVisibility(View.GONE);
        etSearch.getText().clear();
    }

    // Inflates and binds the layout, then creates preferenceManager, which every later callback in
    // this fragment uses, so no view access may come before the bind. All user-facing strings come
    // from preferenceManager JSON keys. Only llSearch is shown; spsEditText is hidden but still
    // configured.
    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View root = inflater.inflate(R.layout.fragment_service, container, false);
        ButterKnife.bind(this, root);
        preferenceManager = new PreferenceManager(requireActivity());
        Tools.displayImage(getContext(), imgIcon, preferenceManager.getNoDataIcon());
        ServiceProviderFragment_tvno_Data_availabe.setText(preferenceManager.getJSONKeyStringObject("no_service_provider_available"));
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_category"));
        llSearch.setVisibility(View.VISIBLE);
        spsEditText.setVisibility(View.GONE);
        spsEditText.SetHint(preferenceManager.getJSONKeyStringObject("search_category"));

        // Used in initView to decide whether a category tap needs the location prompt.
        simpleLocation = new SimpleLocation(requireContext());
        spsEditText.SetUses(false, true);
        return root;
    }

    // Hides the soft keyboard from etSearch before the fragment pauses.
    @Override
    public void onPause() {
        Tools.hideSoftKeyboard(requireActivity(), etSearch);
        super.onPause();
    }

    // Finishes a category tap that sent the user to location settings: the saved category opens
    // with sub id "0", and the flag is cleared so a later resume does not open it again. Example:
    // tap a category with no sub-entries while location is off, confirm, come back, and its detail
    // screen opens here.
    @Override
    public void onResume() {
        super.onResume();
        Tools.hideSoftKeyboard(requireActivity(), etSearch);
        if (isLocationDialogOpen) {
            openServiceDetailsActivity(categoryName, categoryId, "0");
            isLocationDialogOpen = false;
        }
    }

    // Sets the grid layout manager and the loading state before anything calls initView, paints
    // the cached reply if it is usable, then starts the network fetch. Finally it wires the
    // search, refresh and scroll listeners.
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        dialogBuilder = new Dialog(requireContext());
        recyclerServiceProvider.setLayoutManager(new GridLayoutManager(requireActivity(), 2, RecyclerView.VERTICAL, false));
        ps_bar.setVisibility(View.VISIBLE);
        relativeSearchCart.setVisibility(View.GONE);
        recyclerServiceProvider.setVisibility(View.GONE);
        linLayNoData.setVisibility(View.GONE);

        try {
            // Reading the cache may throw. The exception is printed and the fragment goes on to
            // the network fetch with the loading bar still showing.
            ServiceProviderResponse providerResponse = preferenceManager.getObject("serviceProviderResponse", ServiceProviderResponse.class);
            if (providerResponse != null && providerResponse.getStatus() != null) {
                // A cached reply is painted only if its status matches VariableBag.SUCCESS_CODE
                // and it has at least one provider. Any other cached value leaves the loading bar
                // up until initCode answers.
                if (providerResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && providerResponse.getLocalServiceProvider() != null && providerResponse.getLocalServiceProvider().size() > 0) {
                    ps_bar.setVisibility(View.GONE);
                    relativeSearchCart.setVisibility(View.VISIBLE);
                    recyclerServiceProvider.setVisibility(View.VISIBLE);
                    linLayNoData.setVisibility(View.GONE);
                    initView(providerResponse);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        initCode();
        // TYPE_NULL stops typing into etSearch. A click and gaining focus both open
        // ServiceProviderSearchActivity, so the box works as a button; the
        // ServiceProviderFragmentClickListener with kind 0 calls openSearch.
        etSearch.setInputType(InputType.TYPE_NULL);
        etSearch.setOnClickListener(new ServiceProviderFragmentClickListener(this,0));
        etSearch.setOnFocusChangeListener((v, hasFocus) -> {
            if (hasFocus) {
                startActivity(new Intent(getContext(), ServiceProviderSearchActivity.class));
            }
        });
        // The close icon is shown whenever an adapter exists and hidden again if the trimmed text
        // is empty. Example: "  " is filtered with the raw spaces, but the icon is hidden.
        spsEditText.setOnChangeTextListener(new SpsEditText.OnChangeTextListener() {
            @Override
            public void onEvent() {
                String searchData = spsEditText.GetText();
                if (serviceAdapter != null){
                    imgClose.setVisibility(View.VISIBLE);
                    serviceAdapter.search(searchData, linLayNoData, recyclerServiceProvider);
                }
                if (searchData.trim().isEmpty()){
                    imgClose.setVisibility(View.GONE);
                }
            }
        });
        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search_category"));
        // Same rule as the spsEditText listener: filter through the adapter when it exists, and
        // hide the close icon for blank text.
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
                if (serviceAdapter != null) {
                    imgClose.setVisibility(View.VISIBLE);
                    serviceAdapter.search(charSequence, linLayNoData, recyclerServiceProvider);
                }
                if (charSequence.toString().trim().isEmpty()) {
                    imgClose.setVisibility(View.GONE);
                }
            }

            @Override
            public final void afterTextChanged(Editable editable) {
            }
        });
        // Clearing etSearch fires the TextWatcher and resets the filter before the reload.
        // ServiceProviderFragmentRunnable kind 0 turns the spinner off after a fixed 2500 ms,
        // independent of when the request finishes.
        pullToRefresh.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        pullToRefresh.setRefreshing(true);
                        etSearch.setText("");
                        initCode();
                        new Handler(Looper.getMainLooper())
                                .postDelayed(new ServiceProviderFragmentRunnable(ServiceProviderFragment.this, 0),
                                        2500);
                    }
                });
        // Any scroll state change hides the soft keyboard.
        recyclerServiceProvider.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public final void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                Tools.hideSoftKeyboard(requireActivity(),rel_root);
            }
        });

    }

    // Opens ServiceProviderDetailActivity with the extras "catName", "catId" and "serProSubID".
    // Every caller in this class passes "0" as the sub id.
    public void openServiceDetailsActivity(String cat_name, String cat_id, String serProSubId) {
        Intent in = new Intent(requireActivity(), ServiceProviderDetailActivity.class);
        in.putExtra("catName", cat_name);
        in.putExtra("catId", cat_id);
        in.putExtra("serProSubID", serProSubId);
        startActivity(in);
    }

    // Called by ServiceProviderFragmentClickListener with kind 0 when etSearch is clicked.
    void openSearch(View view) {
        startActivity(new Intent(getContext(), ServiceProviderSearchActivity.class));
    }

    // Run by ServiceProviderFragmentRunnable kind 0, 2500 ms after a pull-to-refresh.
    void hideRefreshing() {
        pullToRefresh.setRefreshing(false);
    }

    // Does nothing for a null or empty slider list. Otherwise a new ImageSliderInfiniteAdapter
    // replaces the pager's adapter on every call, and the indicator gets 15 by 15 pixel dots. The
    // indicator count is read from the pager only after the adapter is set. Pager scroll progress
    // reaches onSliderProgress through ServiceProviderFragmentPageProgress kind 0.
    public void setSlider(ServiceProviderResponse response) {
        if (response.getSlider() != null && response.getSlider().size() > 0) {
            final ImageSliderInfiniteAdapter imageSliderInfiniteAdapter = new ImageSliderInfiniteAdapter(getActivity(), response.getSlider(), true);
            viewPager.setAdapter(imageSliderInfiniteAdapter);
            indicator.setHighlighterViewDelegate(viewGroup -> {
                View view = new View(getActivity());
                view.setLayoutParams(new FrameLayout.LayoutParams(15, 15));
                view.setBackgroundResource(R.drawable.circle_selected);
                return view;
            });

            indicator.setUnselectedViewDelegate(viewGroup -> {
                View view = new View(getActivity());
                view.setLayoutParams(new LinearLayout.LayoutParams(15, 15));
                view.setBackgroundResource(R.drawable.circle_unselected);
                return view;
            });
            viewPager.setOnIndicatorProgress(new ServiceProviderFragmentPageProgress(this, 0));
            indicator.updateIndicatorCounts(viewPager.getIndicatorCount());
            viewPager.resumeAutoScroll();
            // A slider tap opens AdvertismentDialogFragment for that slider. Null sliders, and
            // taps while the previous dialog is visible, are ignored.
            imageSliderInfiniteAdapter.setUpInterface(new ImageSliderInfiniteAdapter.PagerClickInterface() {
                @Override
                public void click(int item, SliderResponse.Slider slider) {
                    if (slider != null) {

                        if (advertismentDialogFragment != null && advertismentDialogFragment.isVisible()) {

                            return;
                        }
                        advertismentDialogFragment = new AdvertismentDialogFragment(slider);
                        advertismentDialogFragment.show(getChildFragmentManager(), "");
                    }
                }
            });
        }
    }
    // Moves the indicator highlight along with a swipe by forwarding the page and its fractional
    // offset, and returns null to the Function2 caller.
    Unit onSliderProgress(Integer position, Float positionOffset) {
        indicator.onPageScrolled(position, positionOffset);
        return null;
    }
}
