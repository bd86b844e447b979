/*
 * Shows upcoming birthdays for the user's society in a searchable list with pull to refresh.
 * onViewReady sets up the toolbar, the list and the text drawn from stored preferences, then calls
 * initCode. initCode fetches the list on an io thread and switches to the UI thread to parse the
 * response and either fill the list or show the empty panel. The search box forwards each text
 * change to the adapter once one exists. Taps on a row open a member's details through
 * UpcomingBirthdayClickHandler, and each successful load replaces the adapter.
 */
package com.daldalix.birthdaywishes;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.daldalix.R;
import com.daldalix.adapter.HappyBirthdayAdapter;
import com.daldalix.adapter.NotificationAdapter;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.SliderResponse;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.Tools;

import rx.Subscriber;
import rx.schedulers.Schedulers;

public class ViewUpcomingBirthdayActivity extends BaseActivityClass {


    NotificationAdapter notificationAdapter;
    HappyBirthdayAdapter happyBirthdayAdapter;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.lin_nodata)
    LinearLayout lin_nodata;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.recycler_upcoming)
    RecyclerView recyclerView;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_title)
    TextView tv_title;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.iv_back)
    ImageView iv_back;

    @SuppressLint("NonConstantResourceId")
    @BindView(R.id.tv_no_Data)
    TextView tv_no_Data;

    @BindView(R.id.relativeSearchCart)
    RelativeLayout relativeSearchCart;
    @BindView(R.id.etSearch)
    EditText etSearch;

    /**
     * Clearing the text fires onTextChanged with an empty string, which reruns the adapter search
     * with no query and hides the icon again.
     */
    @OnClick(R.id.imgClose)
    public void imgClose() {
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);
        Tools.hideSoftKeyboard(ViewUpcomingBirthdayActivity.this);
    }

    @BindView(R.id.imgClose)
    ImageView imgClose;


    @SuppressLint("SetTextI18n")
    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        setSupportActionBar(toolbar);
        // Screen strings come from keys in the preference manager, not from string resources.
        tv_title.setText(preferenceManager.getJSONKeyStringObject("upcoming_birthday"));
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        // Pulling down reloads through loadBirthdays, which also forces the spinner off after a
        // fixed delay.
        swipe.setOnRefreshListener(this::loadBirthdays);
        // The loader shows, and the list and empty panel stay hidden, until the first response
        // arrives.
        lin_ps_load.setVisibility(View.VISIBLE);
        lin_nodata.setVisibility(View.GONE);
        recyclerView.setVisibility(View.GONE);
        initCode();
        iv_back.setOnClickListener(v -> closeScreen(v));
         etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));
        tv_no_Data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Typing before the first successful load only toggles the close icon, since the
                // adapter is null until then.
                if (happyBirthdayAdapter != null) {
                      imgClose.setVisibility(View.VISIBLE);
                    happyBirthdayAdapter.search(s, lin_nodata, recyclerView);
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
    }

    private void initCode() {
        // The request carries the user, society and language ids from preferences. Results arrive
        // on a new background thread, so every view change below goes through runOnUiThread.
        getCallSociety().getBirthdayList("getBirthdayList", preferenceManager.getRegisteredUserId(),
                        preferenceManager.getSocietyId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure shows the empty panel but does not stop the swipe spinner; on
                        // a refresh, the delayed stop in loadBirthdays ends it.
                        runOnUiThread(() -> {
                            lin_ps_load.setVisibility(View.GONE);
                            recyclerView.setVisibility(View.GONE);
                            lin_nodata.setVisibility(View.VISIBLE);
                        });
                    }

                    @Override
                    public void onNext(Object success) {
                        // The string is passed through GzipUtils.decrypt, and Gson parses the
                        // result into a SliderResponse.
                        String response = (String) success;
                        runOnUiThread(() -> {
                            if (response != null) {
                                SliderResponse sliderResponse = new Gson().fromJson(GzipUtils.decrypt(response), SliderResponse.class);
                                // The list shows only for a non-empty birthdays list; a null
                                // response, a null list or an empty list all end in the empty
                                // panel.
                                if (sliderResponse != null && sliderResponse.getBirthdays() != null && !sliderResponse.getBirthdays().isEmpty()) {
                                    stopRefreshing();
                                    recyclerView.setVisibility(View.VISIBLE);
                                    lin_ps_load.setVisibility(View.GONE);
                                    lin_nodata.setVisibility(View.GONE);
                                    // Each load builds a fresh adapter and click handler, and the
                                    // search box then filters this newest adapter.
                                    happyBirthdayAdapter =
                                            new HappyBirthdayAdapter(ViewUpcomingBirthdayActivity.this, sliderResponse.getBirthdays(), true);
                                    happyBirthdayAdapter.setUp(new UpcomingBirthdayClickHandler(ViewUpcomingBirthdayActivity.this));
                                    recyclerView.setAdapter(happyBirthdayAdapter);
                                } else {
                                    stopRefreshing();
                                    lin_ps_load.setVisibility(View.GONE);
                                    recyclerView.setVisibility(View.GONE);
                                    lin_nodata.setVisibility(View.VISIBLE);
                                }
                            } else {
                                stopRefreshing();
                                lin_ps_load.setVisibility(View.GONE);
                                recyclerView.setVisibility(View.GONE);
                                lin_nodata.setVisibility(View.VISIBLE);
                            }
                        });

                    }
                });

    }

    private void stopRefreshing() {
        swipe.setRefreshing(false);
    }

    private void loadBirthdays() {
        swipe.setRefreshing(true);
        initCode();
        // 500 * 5 is 2500 ms. The spinner stops then even if the request is still running, and a
        // successful response that arrives earlier stops it sooner.
        new Handler(Looper.getMainLooper()).postDelayed(this::stopRefreshing, 500 * 5);
    }

    private void closeScreen(View v) {
        // The view argument is not read; the back icon just finishes the activity.
        finish();
    }

    @Override
    public int getContentView() {
        // This layout must hold every id that ViewUpcomingBirthdayActivity_ViewBinding looks up,
        // including recycler_upcoming and imgClose.
        return R.layout.activity_view_upcoming_birthday;
    }


}
