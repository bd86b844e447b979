/*
 * Loads a game list from the server once at creation and shows it in a sliding carousel, or a
 * no-data panel with a message when the request fails. onCreate binds views, sets two labels from
 * preferences, builds the REST service with the stored API key and only then starts the request.
 * Results arrive on a new background thread, so both callbacks post their view changes with
 * runOnUiThread. The request's subscription is kept so onDestroy can cancel it while it is still
 * running.
 */
package com.daldalix.KBG;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.KBGGameListResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.VariableBag;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.HttpException;
import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

@SuppressLint("all")
public class KBGListNewActivity extends AppCompatActivity {
    @BindView(R.id.wing_picker)
    DiscreteScrollView wingPicker;
    @BindView(R.id.progressGameList)
    ProgressBar progressGameList;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.tv_no_Event)
    TextView tvNoEvent;
    @BindView(R.id.tvGameList)
    TextView tvGameList;
    GameListAdpter gameListAdpter;
    /**
     * Starts empty and is replaced by the response's list on success, so it always names the list
     * the current adapter shows.
     */
    List<KBGGameListResponse.Game> gameList;
    PreferenceManager preferenceManager;
    RestCall call;
    /**
     * Each getGameList call overwrites this, so onDestroy can cancel only the most recent request.
     */
    Subscription subscription;


    @OnClick(R.id.ivBack)
    public void ivBack() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_k_b_g_list_new);
        // Must run before the label lines below, which use the bound text views.
        ButterKnife.bind(this);
        gameList = new ArrayList<>();
        preferenceManager = new PreferenceManager(this);
        tvGameList.setText(preferenceManager.getJSONKeyStringObject("game_list"));
        tvNoEvent.setText(preferenceManager.getJSONKeyStringObject("no_game_available"));
        // The service must exist before getGameList, which uses it at once.
        call = RestClient.createServiceJson(RestCall.class, VariableBag.COMMON_URL, preferenceManager.getApiKey());
        getGameList();

    }

    public void getGameList() {

        // The request carries the society, user and language ids from preferences; it runs on the
        // io scheduler and delivers on a fresh thread, not the main thread.
        subscription = call.getKbg("getKbg", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread()).subscribe(new Subscriber() {

            // Nothing happens on completion; the progress bar is hidden in onNext or onError
            // instead.
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                runOnUiThread(new Runnable() {
                    @SuppressLint("all")
                    @Override
                    public void run() {
                        // Any failure hides the progress bar and carousel and shows the no-data
                        // panel, which keeps the "no_game_available" text unless the HTTP branch
                        // below replaces it.
                        progressGameList.setVisibility(View.GONE);
                        wingPicker.setVisibility(View.GONE);
                        linLayNoData.setVisibility(View.VISIBLE);
                        // Only an HTTP error carries a server body; other failures, such as no
                        // connection, keep the default message.
                        if ( e instanceof HttpException) {
                            HttpException exception = (HttpException) e;
                            String errorBody = null;
                            try {
                                errorBody = exception.response().errorBody().string();
                                JSONObject jsonObject = new JSONObject(errorBody);
                                if (jsonObject!=null){
                                    // optString gives an empty string when the body has no "msg"
                                    // key, and that empty text then replaces the label.
                                    String msg = jsonObject.optString("msg");
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    wingPicker.setVisibility(View.GONE);
                                    progressGameList.setVisibility(View.GONE);
                                    tvNoEvent.setText(msg);
                                }
                            } catch (IOException exc) {
                                // unreadable error body: the no-data message stays as it is
                            } catch (JSONException ex) {
                                // error body is not JSON: the no-data message stays as it is
                            }
                        }

                    }
                });

            }

            @SuppressLint("all")
            @Override
            public void onNext(final Object o) {
                // The raw Subscriber delivers Object, so the cast fixes the expected response
                // type.
                final KBGGameListResponse response = (KBGGameListResponse) o;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // A null response changes nothing, so the progress bar stays visible.
                        if (response != null) {
                            linLayNoData.setVisibility(View.GONE);
                            wingPicker.setVisibility(View.VISIBLE);
                            // Clearing empties the list the previous adapter still holds, before
                            // the field is pointed at the new list.
                            gameList.clear();
                            progressGameList.setVisibility(View.GONE);
                            gameList = response.getGame();
                            wingPicker.setSlideOnFling(true);
                            // A new adapter is made for every response, and its item transformer
                            // is set before the adapter so items are transformed from the first
                            // layout.
                            gameListAdpter = new GameListAdpter(KBGListNewActivity.this, gameList);
                            wingPicker.setItemTransformer(gameListAdpter.createItemTransformer());
                            wingPicker.setAdapter(gameListAdpter);
                            wingPicker.setSlideOnFling(true);

                        }
                    }
                });

            }

        });
    }

    @Override
    protected void onDestroy() {
        // Cancelling a request that is still running stops its callbacks from touching this
        // activity's views after it is destroyed.
        if (subscription != null && !subscription.isUnsubscribed()) {
            subscription.unsubscribe();
        }
        super.onDestroy();
    }


}
