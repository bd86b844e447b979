/*
 * Shows the current housie game list for the user's society and, when the user already holds
 * tickets for the listed room, offers to resume that game. onCreate binds the views, builds the
 * REST client and sets the localized labels. Each onResume while the app is in the foreground
 * rebuilds the client and calls getInfoData. That method fetches on an io thread, decodes and
 * parses the reply on the main thread, and switches between the loading, no-data and game-list
 * layouts. The resume dialog and its listeners share the game field filled by the fetch, and
 * onStop cancels both the pending request and the dialog.
 */
package com.daldalix.housie;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.HousieGameInfoResponse;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;

import rx.Subscriber;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class HosieInfoPageActivity extends AppCompatActivity {

    /**
     * Loading panel shown from onResume until the fetch answers; both the success and the error
     * paths hide it.
     */
    @BindView(R.id.lyt_loading)
    LinearLayout lyt_loading;
    /**
     * Shown only when the reply is not a success or carries no games.
     */
    @BindView(R.id.lyt_no_data)
    LinearLayout lyt_no_data;

    @BindView(R.id.recy_game)
    RecyclerView recy_game;
    @BindView(R.id.tvLoading)
    TextView tvLoading;
    @BindView(R.id.tvNoGameAvailable)
    TextView tvNoGameAvailable;

   @BindView(R.id.Buttonhistory2)
    Button Buttonhistory2;

    /**
     * Container of the game list, kept hidden until a non-empty game list arrives.
     */
    @BindView(R.id.lin_game_data)
    LinearLayout lin_game_data;


    /**
     * Created in onCreate and recreated in onResume, so it reflects the stored settings as of the
     * latest resume.
     */
    PreferenceManager preferenceManager;
    RestCall call;

    /**
     * One dialog instance reused across fetches; getInfoData refills its texts and listeners each
     * time it decides to show it.
     */
    FincasysDialog fincasysDialog;

    boolean Gameover;

    /**
     * First game of the last successful reply; the dialog listeners read it when clicked, so it is
     * the game passed to TicketViewActivity.
     */
    HousieGameInfoResponse.Game game;

    /**
     * Handle to the in-flight info request, kept so a new fetch or onStop can cancel it.
     */
    Subscription gameSubscription;


    @SuppressLint("WrongThread")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hosie_info_page);
        ButterKnife.bind(this);

        preferenceManager = new PreferenceManager(this);

        // The client carries the stored base URL, API key and user id, plus a password that
        // Tools.getCurrentPassword derives from the society id, user id and stored mobile number.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

        fincasysDialog = new FincasysDialog(this, 3);

        // Labels come from the stored language strings looked up by key, not from string
        // resources.
        tvLoading.setText(preferenceManager.getJSONKeyStringObject("loading"));

        Buttonhistory2.setText(preferenceManager.getJSONKeyStringObject("history"));

        tvNoGameAvailable.setText(preferenceManager.getJSONKeyStringObject("no_game_available"));
        Buttonhistory2.setOnClickListener(this::openWinnerHistory);

        recy_game.setLayoutManager(new LinearLayoutManager(this));

        // Tells the RecyclerView that its own size does not depend on the adapter contents.
        recy_game.setHasFixedSize(true);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Nothing is refreshed while AppLevel reports the app is not in the foreground, so the
        // screen keeps whatever it last showed.
        if (AppLevel.isAppInForeground()) {

            // Drops any resume dialog left from an earlier fetch before the new reply decides
            // whether to show it again.
            if (fincasysDialog != null) {
                fincasysDialog.dismiss();
            }

            // Rebuilt here so a base URL, key or user changed since onCreate is used for this
            // fetch.
            preferenceManager = new PreferenceManager(this);

            call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));

            // Loading is shown and the game list hidden until the reply arrives.
            lyt_loading.setVisibility(View.VISIBLE);

            lin_game_data.setVisibility(View.GONE);

            getInfoData();

            initData();

        }
    }

    private void getInfoData() {
        // Cancelling the earlier request stops a late reply from an older fetch from overwriting
        // the views after this one.
        if (gameSubscription != null) {
            gameSubscription.unsubscribe();
        }
        // Network work runs on an io thread, while every callback runs on the main thread because
        // each of them touches views.
        gameSubscription = call.getHousieGameInfo("getGameNew", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On failure only the loading panel is hidden: the game list stays hidden
                        // from onResume, the no-data panel keeps its previous state, and a
                        // no-connection toast is shown whatever the error was.
                        lyt_loading.setVisibility(View.GONE);
                        Log.e("@@@@@", "onError: "+ e );
                        Tools.toast(HosieInfoPageActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(Object o) {

                        // The reply arrives as a raw string, which goes through GzipUtils.decrypt
                        // before Gson maps it to HousieGameInfoResponse.
                        String responseGameData = (String) o;
                        try {
                            HousieGameInfoResponse housieGameInfo = new Gson().fromJson(GzipUtils.decrypt(responseGameData), HousieGameInfoResponse.class);
                            lyt_loading.setVisibility(View.GONE);
                            // All three conditions must hold to show games; for example, a status
                            // matching SUCCESS_CODE with an empty game list still goes to the
                            // no-data branch.
                            if (housieGameInfo.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE) && housieGameInfo.getGame() != null && !housieGameInfo.getGame().isEmpty()) {
                                lyt_loading.setVisibility(View.GONE);
                                lyt_no_data.setVisibility(View.GONE);
                                lin_game_data.setVisibility(View.VISIBLE);

                                // Only the first game is used for the resume check and the ticket
                                // screen, while the adapter below gets the whole list.
                                game = housieGameInfo.getGame().get(0);

                                Gameover = game.getGame_over();

                                NewGameAdapter newGameAdapter = new NewGameAdapter(housieGameInfo.getGame(), HosieInfoPageActivity.this);
                                recy_game.setAdapter(newGameAdapter);


                                // The resume prompt applies only when the stored room id matches
                                // this game's room id, compared ignoring case, and the
                                // TicketGenerate flag is set; for example, stored room 12, game
                                // room 12 and a true flag show the dialog.
                                if (preferenceManager.getKeyValueString(VariableBag.ROOM_ID).equalsIgnoreCase(game.getRoomId())) {
                                    if(preferenceManager.getKeyValueBoolean("TicketGenerate")){
                                        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("ongoing_game"));
                                        fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("still_ongoing_game"));
                                        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
                                        fincasysDialog.setNeutralText(preferenceManager.getJSONKeyStringObject("quit"));
                                        fincasysDialog.showNeutralButton(true);
                                        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
                                        fincasysDialog.setCancelable(false);
                                        // Quit clears the flag and sets the stored room id to 0,
                                        // so the next fetch takes the else branches and does not
                                        // prompt again.
                                        fincasysDialog.setNeutralClickListener(sweetAlertDialog -> {
                                            preferenceManager.setKeyValueBoolean("TicketGenerate", false);
                                            preferenceManager.setKeyValueString(VariableBag.ROOM_ID, "0");
                                            sweetAlertDialog.cancel();
                                        });
                                        // The no button also clears the flag and the room id, then
                                        // still opens TicketViewActivity with the game as the
                                        // game_data extra.
                                        fincasysDialog.setCancelClickListener(sweetAlertDialog -> {
                                            sweetAlertDialog.cancel();
                                            preferenceManager.setKeyValueBoolean("TicketGenerate", false);
                                            preferenceManager.setKeyValueString(VariableBag.ROOM_ID, "0");
                                            Intent intent = new Intent(HosieInfoPageActivity.this, TicketViewActivity.class);
                                            intent.putExtra("game_data", game);
                                            startActivity(intent);
                                        });
                                        // Yes keeps the stored flag and room id and opens
                                        // TicketViewActivity with the same game.
                                        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                            fincasysDialog.cancel();
                                            Intent intent = new Intent(HosieInfoPageActivity.this, TicketViewActivity.class);
                                            intent.putExtra("game_data", game);
                                            startActivity(intent);
                                        });
                                        // The isShowing check keeps the same dialog from being
                                        // shown twice.
                                        if (fincasysDialog != null && !fincasysDialog.isShowing()) {
                                            fincasysDialog.show();
                                        }
                                    } else {
                                        // When the flag is off or the room differs, a dialog still
                                        // visible from before is closed.
                                        if (fincasysDialog != null && fincasysDialog.isShowing()) {
                                            fincasysDialog.cancel();
                                        }
                                    }
                                } else {
                                    if (fincasysDialog != null && fincasysDialog.isShowing()) {
                                        fincasysDialog.cancel();
                                    }
                                }
                            } else {
                                // A non-success status, or a missing or empty game list, leaves
                                // only the no-data panel visible.
                                lyt_loading.setVisibility(View.GONE);
                                lyt_no_data.setVisibility(View.VISIBLE);
                                lin_game_data.setVisibility(View.GONE);
                            }
                        } catch (Exception ex) {
                            throw new RuntimeException(ex);
                        }
                    }
                });
    }

    private void initData() {
    }
    // The winner-history button, as HousieClickListener forwards its click.
    static void onWinnerHistoryClick(HosieInfoPageActivity activity, View view) {
        activity.openWinnerHistory(view);
    }

    /**
     * Opens WinnerHistory with no extras; the clicked view is not used.
     */
    private void openWinnerHistory(View view) {
        Intent historyIntent=new Intent(this, WinnerHistory.class);
       startActivity(historyIntent);
    }

    /**
     * Resets the stored state of a previous game: clears the ticket flag, zeroes the counters,
     * sets the room, stage and answer keys to 0 and saves an empty ticket-detail list.
     */
    public void ReSetLastGame(){
        preferenceManager.setKeyValueBoolean("TicketGenerate",false);
        preferenceManager.setKeyValueInt("click_count", 0);
        preferenceManager.setKeyValueInt("fist_two_line", 0);
        preferenceManager.setKeyValueInt("last_two_line", 0);
        preferenceManager.setKeyValueInt("middleline", 0);
        preferenceManager.setKeyValueInt("QuesCounter", 0);
        preferenceManager.setKeyValueString("RoomNo", "0");
        preferenceManager.setKeyValueString("RoomId", "0");
        preferenceManager.setKeyValueString("StageTicketAns", "0");
        preferenceManager.setKeyValueString("StageId", "0");
        preferenceManager.setArrayListModelSaveTicketDetails("saveTicketDetails",new ArrayList<>());
    }

    @Override
    public void onStop() {
        super.onStop();

        // Cancelling here stops a reply that arrives after the screen has stopped from touching
        // its views; the next onResume starts a fresh fetch.
        if (gameSubscription != null) {
            gameSubscription.unsubscribe();
        }

        // Closed so it does not stay up while another screen is in front; getInfoData may show it
        // again after the next fetch.
        if (fincasysDialog != null) {
            fincasysDialog.cancel();
        }

    }

}
