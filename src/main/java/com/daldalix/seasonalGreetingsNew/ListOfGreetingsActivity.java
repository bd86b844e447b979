/*
 * Loads the seasonal greeting list from the server for the registered user, shows it in a vertical
 * RecyclerView, lets the user filter it by typing, and opens the card editor for a tapped item.
 * onViewReady shows the loader and starts the first fetch, and swipe-to-refresh repeats the fetch
 * and clears the search text. The fetch runs on an IO thread and delivers on a new thread, so each
 * callback posts its view changes through runOnUiThread. Each successful non-empty response
 * replaces the adapter, so the search listener filters the latest list; until then the adapter
 * field is null and typing has no effect.
 */
package com.daldalix.seasonalGreetingsNew;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.baseclass.BaseActivityClass;
import com.daldalix.networkResponce.SeasonalGreeatingNewResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;

import rx.Subscriber;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class ListOfGreetingsActivity extends BaseActivityClass {

    @BindView(R.id.MainList)
    RecyclerView MainList;
    @BindView(R.id.relMain)
    RelativeLayout relMain;
    @BindView(R.id.relativeNoDataFound)
    RelativeLayout relativeNoDataFound;
    @BindView(R.id.lin_ps_load)
    LinearLayout lin_ps_load;
    @BindView(R.id.swipe)
    SwipeRefreshLayout swipe;
    @BindView(R.id.tv_no_data)
    TextView tv_no_data;
    @BindView(R.id.tv_se_title)
    TextView tv_se_title;
    @BindView(R.id.relativeSearchGreeting)
    RelativeLayout relativeSearchGreeting;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.imgClose)
    ImageView imgClose;


    /**
     * Null until the first successful response with at least one greeting, and replaced by a new
     * instance on each such response.
     */
    ListMainGreetingAdapter listMainGreetingAdapter;
    PreferenceManager preferenceManager;



    @Override
    public int getContentView() {
        return R.layout.activity_list_of_greetings;
    }



    @Override
    public void onViewReady(Bundle savedInstanceState, Intent intent) {
        super.onViewReady(savedInstanceState, intent);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        MainList.setLayoutManager(linearLayoutManager);
        preferenceManager = new PreferenceManager(this);
        // Label and title text are read by key through PreferenceManager, not from string
        // resources.
        tv_no_data.setText(preferenceManager.getJSONKeyStringObject("no_data"));
        tv_se_title.setText(preferenceManager.getJSONKeyStringObject("seasonal_greetings"));

        // The loader is visible before the first fetch; onNext and onError both hide it.
        lin_ps_load.setVisibility(View.VISIBLE);

        GetSeasonalGreeting();

        //swipe to refresh list
        swipe.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The fetch is asynchronous, so clearing the text runs at once on the old adapter:
                // it fires onTextChanged with empty text, which searches the current list and
                // hides the close icon.
                GetSeasonalGreeting();
                etSearch.getText().clear();
                imgClose.setVisibility(View.GONE);
            }
        });

        etSearch.setHint(preferenceManager.getJSONKeyStringObject("search"));

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                try {
                    if (listMainGreetingAdapter != null) {

                        // Search runs and the close icon appears only when the adapter has items.
                        // Typing "a" shows the icon; deleting back to "" still runs search with
                        // empty text, then the check below hides the icon.
                        if (listMainGreetingAdapter.getItemCount() > 0) {
                            imgClose.setVisibility(View.VISIBLE);
                            listMainGreetingAdapter.search(s, relativeNoDataFound, MainList);
                        }

                        // The close icon hides only once the search text is empty.
                        if (s.length() < 1) {
                            imgClose.setVisibility(View.GONE);
                        }

                    }
                } catch (RuntimeException e) {
                    // An exception from the adapter's search is printed and swallowed, so it does
                    // not escape the text watcher.
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }



    @OnClick(R.id.ivBack)
    public void Back() {
        // The back arrow closes this screen.
        finish();
    }


    @OnClick(R.id.imgClose)
    public void imgClose() {
        // Clearing fires onTextChanged with empty text, which re-runs the search when the adapter
        // has items. The explicit hide also covers a null or empty adapter, where the watcher
        // never touches the icon.
        etSearch.getText().clear();
        imgClose.setVisibility(View.GONE);

    }

    /**
     * Requests the "getSeasonalGreetings" action with the registered user id. Nothing is done in
     * onCompleted, and all view updates happen in onNext or onError.
     */
    public void GetSeasonalGreeting() {
        callMasterUrl.GetNewGreetings("getSeasonalGreetings",preferenceManager.getRegisteredUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                        // On error the list keeps whatever it showed before; only the loader, the
                        // refresh spinner and the search bar are hidden.
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lin_ps_load.setVisibility(View.GONE);
                                swipe.setRefreshing(false);
                                relativeSearchGreeting.setVisibility(View.GONE);
                            }
                        });
                    }

                    @Override
                    public void onNext(Object o) {
                        // The raw Subscriber receives Object, so the result is cast to the
                        // expected response type here.
                        final SeasonalGreeatingNewResponse seasonalGreetingResponse = (SeasonalGreeatingNewResponse) o;
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                lin_ps_load.setVisibility(View.GONE);
                                relMain.setVisibility(View.VISIBLE);
                                // Stops the pull-to-refresh spinner whether or not the response
                                // succeeded.
                                swipe.setRefreshing(false);

                                // Status is compared case-insensitively with
                                // VariableBag.SUCCESS_CODE. A failed status and an empty or null
                                // list both end the same way: list and search bar hidden, no-data
                                // view shown.
                                if (seasonalGreetingResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                    if (seasonalGreetingResponse.getSeasonalGreetings() != null && seasonalGreetingResponse.getSeasonalGreetings().size() > 0) {
                                        MainList.setVisibility(View.VISIBLE);
                                        relativeSearchGreeting.setVisibility(View.VISIBLE);
                                        relativeNoDataFound.setVisibility(View.GONE);
                                        // A fresh adapter is built for each response, and its
                                        // click callback is attached just after it is set on the
                                        // list.
                                        listMainGreetingAdapter = new ListMainGreetingAdapter(ListOfGreetingsActivity.this, seasonalGreetingResponse.getSeasonalGreetings());
                                        MainList.setAdapter(listMainGreetingAdapter);
                                        listMainGreetingAdapter.SetUpInterface(new ListMainGreetingAdapter.MainGreetingClick() {
                                            @Override
                                            public void MainClick(int position,SeasonalGreeatingNewResponse.ImageArray imageArray) {
                                                Intent intent = new Intent(ListOfGreetingsActivity.this, CreateCardActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putInt("pos",position);
                                                // Passes the position, the greeting id read from
                                                // this response's list at that position, and the
                                                // tapped ImageArray as a Serializable extra to
                                                // CreateCardActivity.
                                                bundle.putString("greeting_id",seasonalGreetingResponse.getSeasonalGreetings().get(position).getSeasonalGreetId());
                                                bundle.putSerializable("ImageArray",imageArray);
                                                intent.putExtras(bundle);
                                                startActivity(intent);
                                            }

                                        });
                                    } else {
                                        MainList.setVisibility(View.GONE);
                                        relativeSearchGreeting.setVisibility(View.GONE);
                                        relativeNoDataFound.setVisibility(View.VISIBLE);
                                    }
                                } else {
                                    MainList.setVisibility(View.GONE);
                                    relativeSearchGreeting.setVisibility(View.GONE);
                                    relativeNoDataFound.setVisibility(View.VISIBLE);
                                }

                            }
                        });
                    }
                });

    }


}
