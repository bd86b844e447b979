/*
 * Runs one live round of a quiz-style housie game on a ticket of five rows by four columns, where
 * most cells hold an answer and one cell per row is left blank. It joins the room through
 * RestCall, then either lays out a new ticket with readTicket or restores a saved one with GetData
 * and Line1 to Line5. Question and answer phases then alternate, driven by CountDownTimers, until
 * the last answer has been shown and HousieWinnerActivity opens. In onClick, a tap compares the
 * cell's text with the current answer held in Ans, marks a match once, and raises per-row counters
 * that ClaimTicket checks against fixed targets before SendClaim posts a claim. Cells, counters
 * and the question index are written to PreferenceManager, and the TicketGenerate flag sends a
 * later start down the GameResume path. onPause finishes the activity on both of its branches,
 * saving the ticket first when it has cells; exitAndReset and gameoverScreen clear that saved
 * state.
 */
package com.daldalix.housie;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.KeyguardManager;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.PowerManager;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.gson.Gson;
import com.daldalix.AppLevel;
import com.daldalix.R;
import com.daldalix.KBG.CircularSeekBar;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.CommonResponse;
import com.daldalix.networkResponce.HousieGameInfoResponse;
import com.daldalix.networkResponce.HousieJoinRoomResponce;
import com.daldalix.networkResponce.HousieJoinRoomResponse;
import com.daldalix.networkResponce.HousieRulesResponse;
import com.daldalix.utils.Delegate;
import com.daldalix.utils.FincasysDialog;
import com.daldalix.utils.GzipUtils;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * The activity is its own View.OnClickListener, so all twenty ticket cells share the single
 * onClick handler registered in init. onCreate also stores the activity in
 * Delegate.ticketViewActivity, so code holding Delegate can call public methods such as
 * readQuestion, readAnswer, ToastClaimWinnerName and ShowWinnerList.
 */
@SuppressLint({"NonConstantResourceId", "SetTextI18n", "InflateParams", "DefaultLocale", "Range"})
public class TicketViewActivity extends AppCompatActivity implements View.OnClickListener {
    // This is the 1-based index of the current question in questions, so entries are read with
    // QuesCounter - 1. readAnswer advances it after each answer, and the value questions.size() +
    // 1 means the final answer has already been revealed.
    int QuesCounter = 0;
    // Holds the last parsed rules reply; it is kept as a field because the nested subscribers in
    // GetRules and GetTicketData both assign it.
    HousieRulesResponse housieRulesResponse = null;
    // Holds the last parsed joinRoom reply; it is shared by GetTicketData and GameResume, and its
    // status string selects which game state is shown.
    HousieJoinRoomResponse housieJoinRoomResponse = null;
    FincasysDialog fincasysDialog;
    Tools tools;
    // Deserialized from the intent extra game_data in onCreate. Its room id goes into every
    // request, and gameoverScreen passes its name, date and time on to the winner screen.
    HousieGameInfoResponse.Game game;
    // A display-only countdown dial for the current question or answer phase. onCreate and
    // onResume set its maximum to 15, remove its listener and turn touch off.
    @BindView(R.id.timeSeekBar)
    CircularSeekBar timeSeekBar;
    // These sounds are created once in onCreate and released in onDestroy. ansSound plays when an
    // answer is revealed, and claimSound plays after a claim the server accepts.
    MediaPlayer ansSound, claimSound;
    MediaPlayer questionSound;
    @BindView(R.id.lin_plyer_view)
    LinearLayout lin_plyer_view;
    // Records which half of the cycle comes next. showQuestion stores INT_ANSWER_FLAG and
    // readAnswer stores INT_QUESTION_FLAG, and the interval timer's finish uses the value to
    // choose the next step. In onClick, a wrong tap locks the ticket only while the value is
    // INT_ANSWER_FLAG, that is, while a question is on screen.
    int que_ans_flag = 0;
    // An overlay shown over the ticket after a wrong tap during the question phase. showQuestion
    // and readAnswer hide it again.
    @BindView(R.id.disable)
    LinearLayout Ticketdisable;
    // Set to true after a correct mark or a locking wrong tap, and cleared by showQuestion and
    // readAnswer. While it is true and the overlay is hidden, onClick rejects taps with a wait
    // message instead of checking the cell.
    boolean ClickDisable = false;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawer;
    // The claim rules last loaded by GetRules; each successful fetch replaces the whole list
    // together with a new adapter.
    List<HousieRulesResponse.Rule> rules = new ArrayList<>();
    @BindView(R.id.tv_claim)
    TextView tv_claim;
    @BindView(R.id.tvHousieOver)
    TextView tvHousieOver;
    // The answers that joinRoom returns for this player's ticket. readTicket reads the first
    // fifteen of them in order, three per row.
    List<HousieJoinRoomResponse.TicketView> ticketViewLists = new ArrayList<>();
    ArrayList<String> GetSavedList;
    // Looked up again from claimruelbottomsheet on every open and close, so it does not need to be
    // set before the first tap.
    BottomSheetBehavior bottomsheetClaimTicketRule;

    // Holds the current answer text. showQuestion fills it while it is hidden, and readAnswer
    // makes it visible. onClick compares every tapped cell's text with it and ignores taps while
    // it is empty.
    @BindView(R.id.Answer)
    TextView Ans;
    // Shows the current question; readAnswer hides it when the answer appears.
    @BindView(R.id.Question)
    TextView Qus;

    //timer
    int TotalGameTimer = 0, IntervalTimer = 0, diff, size;
    // IntarvalTimerCountDown times one question or answer phase, and GameTimerCountDown runs the
    // overall game clock. LastTimerCountDown is the final pause after the last answer; it ends in
    // gameoverScreen.
    CountDownTimer IntarvalTimerCountDown, GameTimerCountDown, LastTimerCountDown;
    // Shows the overall game clock in the form " mm : ss ", and only TotalGameTimerStart writes
    // it.
    @BindView(R.id.GameTimer)
    TextView GameTimer;
    // A scratch value that readTicket reuses for each of the twenty row entries it copies into the
    // cells.
    String data;

    //TwoDimensionalArray
    ArrayList<String> list1, list2, list3, list4, list5;

    //savingOperation
    List<SaveTicketDetails> saveTicketDetails = new ArrayList<>();
    //dialog
    Dialog dialog2;
    // The question list, taken from joinRoom and also stored under PlayerQues so that GameResume
    // can reload it. Both the counter label and the range check in InterValTimerStart use its
    // size.
    List<HousieJoinRoomResponse.Question> questions = new ArrayList<>();
    ///claim
    int OneOfOneCount, OneOfTwoCount
            , OneOfThreeCount, OneofFourCount
            , TwoOfOneCount, TwoOfTwoCount
            , TwoOfThreeCount, TwoOfFourCount
            , ThreeOfOneCount, ThreeOfTwoCount
            , ThreeOfThreeCount, ThreeOfFourCount
            , FourOfOneCount, FourOfTwoCount
            , FourOfThreeCount, FourOfFourCount
            , FiveOfOneCount, FiveOfTwoCount
            , FiveOfThreeCount, FiveOfFourCount
    ;
    // click_count counts every marked cell, fist_two_line counts the cells in rows 1 and 2,
    // middleline counts row 3, and last_two_line counts rows 4 and 5. Each change is persisted
    // under a key with the same name. ClaimTicket compares them with the targets 5, 6, 3 and 6,
    // and also checks click_count against 15.
    int click_count, fist_two_line, middleline, last_two_line;
    // The countdown inside the game-will-start dialog. It is cancelled in onPause, in GameResume
    // and at every exit path.
    CountDownTimer GameWillStartCountDown;
    // Seconds left before the game begins, parsed from the server's remaining-time field in the
    // will-start branch.
    int CountDownForStart = 0;
    // A copy of the persisted TicketGenerate flag. init and onResume read it to decide between a
    // fresh join and the resume path.
    boolean GameResume;
    // The REST service built once in onCreate with this user's credentials; every network call in
    // the activity goes through it.
    RestCall call;
    PreferenceManager preferenceManager;
    // The keyguard lock that onCreate disables, so the game can show over the lock screen;
    // onDestroy re-enables the same object.
    KeyguardManager.KeyguardLock lock;

    // The launch extras. When they are null, onCreate skips init entirely and game stays unset.
    Bundle bundle;
    // The player list inside the end-side drawer, filled by GetJoinUsers whenever the drawer is
    // opened.
    @BindView(R.id.joinRoomUserList)
    RecyclerView joinRoomUserList;
    // The grid of claim rules, three columns wide, filled by GetRules.
    @BindView(R.id.ruleRecycler)
    RecyclerView ruleRecycler;

    // Shows the localized player-count label followed by the size of the joined-user list.
    @BindView(R.id.txt_no_of_player)
    TextView txt_no_of_player;

    //viewUSerDetails
    @BindView(R.id.iv_viewUser)
    ImageView ViewUser;
    @BindView(R.id.tv_player)
    TextView tv_player;
    @BindView(R.id.tvSeconds)
    TextView tvSeconds;


    //bottomSheet
    @BindView(R.id.claimRuleBottomSheet)
    FrameLayout claimruelbottomsheet;

    @BindView(R.id.tvSecondsTitle)
    TextView tvSecondsTitle;

    @BindView(R.id.tvClaimTicket)
    TextView tvClaimTicket;
    @BindView(R.id.tv_later_ans)
    TextView tv_later_ans;

    @BindView(R.id.cancel_btn)
    ImageView cancelBtn;

    // These twenty cells are named row then column; for example, Three_Of_Two is row 3, column 2.
    // saveTicketDetails stores them row by row at slot (row - 1) * 4 + (column - 1), so
    // Three_Of_Two uses slot 9 and Five_Of_Four uses slot 19.
    @BindView(R.id.Five_Of_Four)
    TextView FiveOfFour;
    @BindView(R.id.Five_Of_One)
    TextView FiveOfOne;
    @BindView(R.id.Five_Of_Two)
    TextView FiveOfTwo;
    @BindView(R.id.Five_Of_Three)
    TextView FiveOfThree;
    @BindView(R.id.Four_Of_Four)
    TextView FourOfFour;
    @BindView(R.id.Four_Of_One)
    TextView FourOfOne;
    @BindView(R.id.Four_Of_Two)
    TextView FourOfTwo;
    @BindView(R.id.Four_Of_Three)
    TextView FourOfThree;
    @BindView(R.id.One_Of_One)
    TextView OneOfOne;
    @BindView(R.id.One_Of_Two)
    TextView OneOfTwo;
    @BindView(R.id.One_Of_Three)
    TextView OneOfThree;
    @BindView(R.id.One_Of_Four)
    TextView OneOfFour;
    @BindView(R.id.Two_Of_One)
    TextView TwoOfOne;
    @BindView(R.id.Two_Of_Two)
    TextView TwoOfTwo;
    @BindView(R.id.Two_Of_Three)
    TextView TwoOfThree;
    @BindView(R.id.Two_Of_Four)
    TextView TwoOfFour;
    @BindView(R.id.Three_Of_One)
    TextView ThreeOfOne;
    @BindView(R.id.Three_Of_Two)
    TextView ThreeOfTwo;
    @BindView(R.id.Three_Of_Three)
    TextView ThreeOfThree;
    @BindView(R.id.Three_Of_Four)
    TextView ThreeOfFour;
    // zoomIn plays on Ans when an answer is revealed, and blink plays on Qus when a question
    // appears.
    Animation zoomIn, blink;
    // Shows progress in the form "current / total"; readAnswer freezes it at "total / total" after
    // the last answer.
    @BindView(R.id.txtQusCounter)
    TextView txtQusCounter;


    @SuppressLint({"ResourceType", "SourceLockedOrientationActivity", "WrongViewCast"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These window flags turn the screen on, keep it on, show the activity over the lock
        // screen and dismiss the keyguard, so a running round stays visible without the user
        // unlocking the device.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
        // ButterKnife.bind has to follow setContentView directly. Every @BindView field is null
        // until it runs, and the lines below use those views straight away.
        setContentView(R.layout.activity_ticket_view);
        ButterKnife.bind(this);
        zoomIn = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.bounce_one);
        blink = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.slide_up_in);
        preferenceManager = new PreferenceManager(this);
        // Every visible label is looked up by key through preferenceManager's JSON strings, so the
        // texts follow the language stored there rather than the layout's defaults.
        tvHousieOver.setText(preferenceManager.getJSONKeyStringObject("housie_is_over_thank_you_for_playing"));
        tvSecondsTitle.setText(preferenceManager.getJSONKeyStringObject("seconds"));
        tv_player.setText(preferenceManager.getJSONKeyStringObject("players"));
        tv_claim.setText(preferenceManager.getJSONKeyStringObject("claim"));
        tvClaimTicket.setText(preferenceManager.getJSONKeyStringObject("claim_for_your_ticket"));
        tv_later_ans.setText(preferenceManager.getJSONKeyStringObject("after_answer_come_ticket_is_enable"));
        Ans.setText(preferenceManager.getJSONKeyStringObject("questions_and_answers_will_appear_here"));
        // The service is created with the base URL, the API key, the user id, and a password that
        // Tools.getCurrentPassword derives from the society id, the user id and the mobile value.
        call = RestClient.createService(RestCall.class, preferenceManager.getBaseUrl(), preferenceManager.getApiKey(), preferenceManager.getRegisteredUserId(), Tools.getCurrentPassword(preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));
        tools = new Tools(this);
        bundle = getIntent().getExtras();
        // The dial's maximum is 15, and touch is disabled with a null listener, so the user can
        // only watch it.
        timeSeekBar.setMax(15);
        timeSeekBar.setProgress(0);
        timeSeekBar.setOnSeekBarChangeListener(null);
        timeSeekBar.setIsTouchEnabled(false);
        // One MediaPlayer per sound, created from a raw resource. They are reused for the whole
        // activity and released in onDestroy.
        ansSound = MediaPlayer.create(this, R.raw.answertoneforhousie);
        questionSound = MediaPlayer.create(this, R.raw.juntos);
        claimSound = MediaPlayer.create(this, R.raw.mario_up);
        // Publishes this instance so outside code can call its public methods. gameoverScreen
        // clears it, and onDestroy clears it only if it still points here.
        Delegate.ticketViewActivity = this;
        // Opening the player drawer fetches the joined users again each time, so the list and the
        // count label are fresh whenever they are viewed.
        ViewUser.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the drawer
                drawer.openDrawer(GravityCompat.END);
                GetJoinUsers();
            }
        });


        // The player row opens the same drawer and refreshes the list in the same way as the icon
        // above.
        lin_plyer_view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Open the drawer
                drawer.openDrawer(GravityCompat.END);
                GetJoinUsers();
            }
        });
        if (bundle != null) {
            // On API 33 and higher, the typed getSerializable overload is used; older versions
            // need the untyped call and a cast.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                game = bundle.getSerializable("game_data", HousieGameInfoResponse.Game.class);
            } else {
                game = (HousieGameInfoResponse.Game) bundle.getSerializable("game_data");
            }
            // init has to run after game is set, because every request it starts reads
            // game.getRoomId().
            init();
        }

        PowerManager pm = (PowerManager) getSystemService(POWER_SERVICE);
        KeyguardManager keyguardManager = (KeyguardManager) getSystemService(KEYGUARD_SERVICE);
        // disableKeyguard works on this lock object, and onDestroy calls reenableKeyguard on the
        // same object to restore the lock screen.
        lock = keyguardManager.newKeyguardLock(KEYGUARD_SERVICE);
        lock.disableKeyguard();
        // The callback is created enabled and is tied to this activity's lifecycle, so a back
        // press asks for confirmation through showAlertForExit instead of closing the round.
        getOnBackPressedDispatcher().addCallback(
                this, // lifecycle owner
                new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        showAlertForExit();
                    }
                }
        );
    }

    // Does nothing unless AppLevel reports the app in the foreground. It prepares both recyclers,
    // registers this activity as the listener for the twenty cells and gives list1 to list5 fresh
    // empty lists. It then either resumes a saved ticket or starts a fresh join; both paths also
    // refresh the player list.
    public void init() {
        GameResume = preferenceManager.getKeyValueBoolean("TicketGenerate");
        if (AppLevel.isAppInForeground()) {
            //setAdapter
            Tools.log("##7655", QuesCounter + "");
            // The spinner shown here is stopped by a successful GetRules reply or by onPause.
            tools.showLoading();
            ruleRecycler.setHasFixedSize(true);
            // Three columns are used for the claim rules; the player list is a plain vertical
            // list.
            ruleRecycler.setLayoutManager(new GridLayoutManager(this, 3));
            joinRoomUserList.setHasFixedSize(true);
            joinRoomUserList.setLayoutManager(new LinearLayoutManager(this));

            //ClickListnr
            OneOfOne.setOnClickListener(this);
            // All twenty cells are sent to onClick, which tells them apart by view id.
            OneOfTwo.setOnClickListener(this);
            OneOfThree.setOnClickListener(this);
            OneOfFour.setOnClickListener(this);

            TwoOfOne.setOnClickListener(this);
            TwoOfTwo.setOnClickListener(this);
            TwoOfThree.setOnClickListener(this);
            TwoOfFour.setOnClickListener(this);

            ThreeOfOne.setOnClickListener(this);
            ThreeOfTwo.setOnClickListener(this);
            ThreeOfThree.setOnClickListener(this);
            ThreeOfFour.setOnClickListener(this);

            FourOfOne.setOnClickListener(this);
            FourOfTwo.setOnClickListener(this);
            FourOfThree.setOnClickListener(this);
            FourOfFour.setOnClickListener(this);

            FiveOfOne.setOnClickListener(this);
            FiveOfTwo.setOnClickListener(this);
            FiveOfThree.setOnClickListener(this);
            FiveOfFour.setOnClickListener(this);


            // The row lists start empty here because Line2 to Line5 and readTicket append to them
            // without clearing them first; only Line1 clears its own list.
            list1 = new ArrayList<>();
            list2 = new ArrayList<>();
            list3 = new ArrayList<>();
            list4 = new ArrayList<>();
            list5 = new ArrayList<>();

            Tools.log("##705", QuesCounter + "");
            // The TicketGenerate flag is cleared at once on the resume path. onPause sets it again
            // whenever it saves a ticket that has cells.
            if (GameResume) {
                preferenceManager.setKeyValueBoolean("TicketGenerate", false);
                GameResume();
                GetJoinUsers();
            } else {
                // A fresh start fetches the ticket and the game state, then the rules, then the
                // players. Each call is asynchronous, so their replies can arrive in any order.
                GetTicketData();
                GetRules();
                GetJoinUsers();
            }
        }
    }

    private void GameResume() {
        try {
            // Pauses playback and cancels every running timer before the server state is read
            // again. Otherwise an old countdown could fire on top of the new ones that onNext
            // starts.
            if (questionSound != null) {
                if (questionSound.isPlaying()) {
                    questionSound.pause();
                }
            }
            if (ansSound != null) {
                if (ansSound.isPlaying()) {
                    ansSound.pause();
                }
            }
            try {
                // Only GameTimerCountDown is nulled after it is cancelled; the other two keep
                // their cancelled objects until they are replaced.
                if (GameTimerCountDown != null) {
                    GameTimerCountDown.cancel();
                    GameTimerCountDown = null;
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tools.log("##7235", " GameTimerCountDown Error");
            }

            try {
                if (IntarvalTimerCountDown != null) {
                    IntarvalTimerCountDown.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tools.log("##  2386", "IntarvalTimerCountDown Error");
            }

            try {
                if (GameWillStartCountDown != null) {
                    GameWillStartCountDown.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
                Tools.log("## 3725", "IntarvalTimerCountDown Error");
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }

        // GetData rebuilds the grid and the counters from preferences. The question list is
        // reloaded from PlayerQues, where GetTicketData stored it.
        GetData();
        questions = preferenceManager.getArrayListModelQuestion("PlayerQues");
        GetRules();
        // On this path, joinRoom is used only to learn the current question index, the phase and
        // the timer lengths; the ticket in its reply is not read.
        call.joinRoom("joinRoom", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), game.getRoomId(), preferenceManager.getUserName(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("##8326", e.getLocalizedMessage());
                        Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
                    @Override
                    public void onNext(@NonNull Object gameInfoResponse) {
                        try {
                            // The reply arrives as a string. GzipUtils.decrypt turns it into JSON,
                            // which Gson maps onto HousieJoinRoomResponse.
                            housieJoinRoomResponse = new Gson().fromJson(GzipUtils.decrypt((String) gameInfoResponse), HousieJoinRoomResponse.class);
                            if (housieJoinRoomResponse.getStatus().equalsIgnoreCase(VariableBag.GAME_IS_STARTED)) {
                                // The counters and durations arrive as strings. A non-numeric
                                // value makes Integer.parseInt throw, and the catch below rethrows
                                // that as a RuntimeException.
                                QuesCounter = Integer.parseInt(housieJoinRoomResponse.getQuestionCounter());
                                que_ans_flag = Integer.parseInt(housieJoinRoomResponse.getQuestionAnswerFlag());
                                TotalGameTimer = Integer.parseInt(housieJoinRoomResponse.getTotalGameInSecond());
                                IntervalTimer = Integer.parseInt(housieJoinRoomResponse.getTimerInterval());
                                Tools.log("##", TotalGameTimer + " Game Timer ");
                                Tools.log("##", IntervalTimer + " Interval Timer ");
                                // The label is written only when the reloaded question list
                                // exists; the rest of the branch runs either way.
                                if (questions != null) {
                                    txtQusCounter.setText(QuesCounter + " / " + questions.size());
                                }

                                // The game clock restarts from the total the server reports now,
                                // not from any value saved locally.
                                TotalGameTimerStart();

                                // When the server's flag is INT_QUESTION_FLAG, question
                                // QuesCounter is shown again. Any other flag reveals that
                                // question's answer instead.
                                if (que_ans_flag == VariableBag.INT_QUESTION_FLAG) {
                                    readQuestion(QuesCounter);
                                } else {
                                    readAnswer(QuesCounter);
                                }
                            } else if (housieJoinRoomResponse.getStatus().equalsIgnoreCase(VariableBag.GAME_OVER)) {
                                gameoverScreen();
                                Tools.toast(TicketViewActivity.this, housieJoinRoomResponse.getMessage(), VariableBag.INFO);
                            } else {
                                Tools.toast(TicketViewActivity.this, housieJoinRoomResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            // Any parse or view error in this reply escapes the subscriber as a
                            // RuntimeException instead of being logged.
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Fetches the claim rules and shows them in ruleRecycler. It is also called after an accepted
    // claim, on a winner notice and when the claim sheet opens, so the grid reflects the latest
    // claims. Only a success status stops the loading spinner, and onError only reads the error
    // message.
    private void GetRules() {
        call.getRules("getRules", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), game.getRoomId(), preferenceManager.getUserName(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.getLocalizedMessage();
                    }

                    @SuppressLint("NotifyDataSetChanged")
                    @Override
                    public void onNext(@NonNull Object o) {
                        try {
                            housieRulesResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), HousieRulesResponse.class);
                            if (housieRulesResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                tools.stopLoading();
                                rules = housieRulesResponse.getRules();
                                // Each reply builds a new adapter instead of updating the old one,
                                // so the grid is fully replaced.
                                HousieRulesAdapter housieRulesAdapter = new HousieRulesAdapter(TicketViewActivity.this, rules);
                                ruleRecycler.setAdapter(housieRulesAdapter);
                            } else {
                                // if status code is ERROR
                                Tools.toast(TicketViewActivity.this, housieRulesResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }

                });
    }

    // Performs the first join for a fresh ticket and branches on the status string. Not started
    // opens a blocking notice whose OK closes the activity. Will start stores the data and shows a
    // countdown dialog. Started lays out the ticket and begins play. Game over opens the winner
    // screen. Any other status shows the server message. A network error shows a toast and closes
    // the activity.
    private void GetTicketData() {
        call.joinRoom("joinRoom", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), game.getRoomId(), preferenceManager.getUserName(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {

                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        Tools.log("##235", e.getLocalizedMessage());
                        Tools.toast(TicketViewActivity.this, getString(R.string.no_internet_connection), VariableBag.ERROR);
                        finish();
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(@NonNull Object gameInfoResponse) {
                        try {
                            housieJoinRoomResponse = new Gson().fromJson(GzipUtils.decrypt((String) gameInfoResponse), HousieJoinRoomResponse.class);
                            if (housieJoinRoomResponse.getStatus().equalsIgnoreCase(VariableBag.GAME_NOT_STARTED)) {
                                // This notice cannot be cancelled, so the only way out is OK,
                                // which finishes the activity.
                                fincasysDialog = new FincasysDialog(TicketViewActivity.this, 1);
                                fincasysDialog.setContentText(housieJoinRoomResponse.getMessage());
                                fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("ok"));
                                fincasysDialog.setCancelable(false);
                                fincasysDialog.setCancelClickListener(sweetAlertDialog -> {
                                    // do nothing
                                });

                                fincasysDialog.setConfirmClickListener(sweetAlertDialog -> {
                                    finish();
                                });
                                if (!fincasysDialog.isShowing()) {
                                    fincasysDialog.show();
                                }
                            } else if (housieJoinRoomResponse.getStatus().equalsIgnoreCase(VariableBag.GAME_WILL_START)) {
                                // In this branch the ticket and question lists are stored but
                                // readTicket is not called; only the started branch below lays out
                                // the grid.
                                ticketViewLists = housieJoinRoomResponse.getTicketView();
                                questions = housieJoinRoomResponse.getQuestion();
                                // The questions are persisted under PlayerQues so that GameResume
                                // can reload them after the activity is recreated.
                                preferenceManager.setArrayListModelQuestion("PlayerQues", questions);
                                // Play will begin at question 1 with the flag set to 0.
                                QuesCounter = 1;
                                que_ans_flag = 0;
                                TotalGameTimer = Integer.parseInt(housieJoinRoomResponse.getTotalGameInSecond());
                                IntervalTimer = Integer.parseInt(housieJoinRoomResponse.getTimerInterval());
                                Tools.log("##", "will start" + CountDownForStart);
                                //showDialog
                                dialog2 = new Dialog(TicketViewActivity.this, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
                                dialog2.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog2.setCancelable(false);
                                dialog2.setContentView(R.layout.dialog_housie_countdown);

                                TextView txt_timer = dialog2.findViewById(R.id.txt_timer);
                                TextView tvGameWillStartTitle = dialog2.findViewById(R.id.tvGameWillStartTitle);
                                TextView tvGameClaimPrizeTitle = dialog2.findViewById(R.id.tvGameClaimPrizeTitle);
                                ProgressBar proRule = dialog2.findViewById(R.id.proRule);
                                RecyclerView rcRule = dialog2.findViewById(R.id.rcRule);
                                ImageView btn_cancel = dialog2.findViewById(R.id.btn_cancel);
                                rcRule.setHasFixedSize(true);
                                tvGameWillStartTitle.setText(preferenceManager.getJSONKeyStringObject("game_will_start_in"));
                                tvGameClaimPrizeTitle.setText(preferenceManager.getJSONKeyStringObject("claim_prize"));
                                rcRule.setLayoutManager(new GridLayoutManager(TicketViewActivity.this, 3));
                                // A second rules request fills this dialog's list of winners. If
                                // that request fails, the dialog keeps its progress bar and shows
                                // nothing else.
                                call.getRules("getRules", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), game.getRoomId(), preferenceManager.getUserName(), preferenceManager.getLanguageId())
                                        .subscribeOn(Schedulers.io())
                                        .observeOn(AndroidSchedulers.mainThread())
                                        .subscribe(new Subscriber<Object>() {
                                            @Override
                                            public void onCompleted() {

                                            }

                                            @Override
                                            public void onError(Throwable e) {

                                            }

                                            @SuppressLint("NotifyDataSetChanged")
                                            @Override
                                            public void onNext(@NonNull Object o) {
                                                try {
                                                    housieRulesResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), HousieRulesResponse.class);
                                                    if (housieRulesResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                                        proRule.setVisibility(View.GONE);
                                                        List<HousieRulesResponse.RulewinnerList> rulewinnerList = housieRulesResponse.getWinnerLoserList();
                                                        RulesWinnerListAdapter rulesAdapter = new RulesWinnerListAdapter(TicketViewActivity.this, rulewinnerList);
                                                        rcRule.setAdapter(rulesAdapter);
                                                    } else {
                                                        // if status code is ERROR
                                                        Tools.toast(TicketViewActivity.this, housieRulesResponse.getMessage(), VariableBag.ERROR);
                                                    }

                                                } catch (Exception e) {
                                                    e.printStackTrace();
                                                }
                                            }
                                        });

                                btn_cancel.setOnClickListener(view -> dialog2.cancel());
                                // The wait comes from the server in seconds and is turned into
                                // milliseconds with 1000L, so long waits cannot overflow an int.
                                CountDownForStart = Integer.parseInt(housieJoinRoomResponse.getRemaningTimeInSecond());
                                Tools.log("## Int : ", CountDownForStart + " ");
                                Tools.log("## Response : ", housieJoinRoomResponse.getRemaningTimeInSecond() + " ");
                                Tools.log("##", "will start" + CountDownForStart);
                                GameWillStartCountDown = null;
                                //Count Down For game start
                                GameWillStartCountDown = new CountDownTimer(CountDownForStart * 1000L, 1000) {
                                    public void onTick(long millisUntilFinished) {

                                        if (!isFinishing()) {
                                            // Only seconds modulo 60 are shown. For example, a
                                            // 90-second wait first displays 29 and shows 59 about
                                            // thirty seconds later.
                                            String f1 = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                                            txt_timer.setText(f1);
                                        }
                                    }

                                    public void onFinish() {
                                        // When the countdown ends, the dialog closes, as long as
                                        // the activity is not already finishing.
                                        if (!isFinishing()) {
                                            dialog2.cancel();
                                        }
                                    }

                                }.start();

                                if (!dialog2.isShowing()) {
                                    dialog2.show();
                                }
                            } else if (housieJoinRoomResponse.getStatus().equalsIgnoreCase(VariableBag.GAME_IS_STARTED)) {
                                // The TicketGenerate flag is set before the grid is built, so that
                                // an interruption during setup still leads the next start to the
                                // resume path.
                                preferenceManager.setKeyValueBoolean("TicketGenerate", true);
                                ticketViewLists = housieJoinRoomResponse.getTicketView();
                                questions = housieJoinRoomResponse.getQuestion();
                                preferenceManager.setObject("PlayerQues", questions);
                                // The server's question index and phase flag are adopted as they
                                // are, so a late joiner lands on the current step.
                                QuesCounter = Integer.parseInt(housieJoinRoomResponse.getQuestionCounter());
                                que_ans_flag = Integer.parseInt(housieJoinRoomResponse.getQuestionAnswerFlag());
                                TotalGameTimer = Integer.parseInt(housieJoinRoomResponse.getTotalGameInSecond());
                                IntervalTimer = Integer.parseInt(housieJoinRoomResponse.getTimerInterval());
                                // This line reads questions.size() without a null check, so it
                                // needs the reply to include a question list.
                                txtQusCounter.setText(QuesCounter + " / " + questions.size());
                                Tools.log("##", TotalGameTimer + " Game Timer ");
                                Tools.log("##", IntervalTimer + " Interval Timer ");
                                // The grid is built before the timers start and before the current
                                // step is read, so onClick finds cell texts to compare with Ans.
                                readTicket();
                                TotalGameTimerStart();

                                if (que_ans_flag == VariableBag.INT_QUESTION_FLAG) {
                                    // As in GameResume, the flag value INT_QUESTION_FLAG shows the
                                    // question, and any other value reveals the answer.
                                    readQuestion(QuesCounter);
                                } else {
                                    readAnswer(QuesCounter);
                                }
                            } else if (housieJoinRoomResponse.getStatus().equalsIgnoreCase(VariableBag.GAME_OVER)) {
                                gameoverScreen();
                                Tools.toast(TicketViewActivity.this, housieJoinRoomResponse.getMessage(), VariableBag.INFO);
                            } else {
                                Tools.toast(TicketViewActivity.this, housieJoinRoomResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
    }

    // Starts the countdown for one phase, lasting IntervalTimer seconds with one tick per second.
    // Each tick updates the dial and the seconds label. When it finishes, the next question or
    // answer is read. The field is overwritten with a new timer each time this is called.
    private void InterValTimerStart() {
        IntarvalTimerCountDown = null;
        IntarvalTimerCountDown = new CountDownTimer(IntervalTimer * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                if (!isFinishing()) {
                    // The dial and the label both show whole seconds left modulo 60, so a phase
                    // longer than a minute wraps back around.
                    int total = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    timeSeekBar.setProgress(total);
                    String f = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                    tvSeconds.setText(f);
                    Tools.log("## ClickDisable : ", ClickDisable + "");
                }
            }

            @SuppressLint("SetTextI18n")
            public void onFinish() {
                // The timer does nothing at the end if the activity is closing or the question
                // list is missing.
                if (!isFinishing() && questions != null) {
                    Tools.log("## ", QuesCounter + "");
                    txtQusCounter.setText(QuesCounter + " / " + questions.size());
                    // Stops once QuesCounter has passed the last question. With 10 questions, a
                    // counter of 10 still reads, while 11 does not, because readAnswer's final
                    // pause takes over at that point.
                    if (QuesCounter < questions.size() + 1) {
                        // A flag of 0 reads question QuesCounter next; any other value reveals
                        // that question's answer.
                        if (que_ans_flag == 0) {
                            readQuestion(QuesCounter);
                        } else {
                            readAnswer(QuesCounter);
                        }
                    }
                }
            }
        }.start();
    }

    // Runs the overall game clock for TotalGameTimer seconds. The label is updated only while the
    // app is in the foreground, and onFinish only clears the field. In this class, the game ends
    // through readAnswer's final countdown or a GAME_OVER status.
    void TotalGameTimerStart() {
        GameTimerCountDown = null;
        GameTimerCountDown = new CountDownTimer(TotalGameTimer * 1000L, 1000) {
            @SuppressLint("SetTextI18n")
            public void onTick(long millisUntilFinished) {
                try {
                    if (AppLevel.isAppInForeground()) {
                        // Minutes are taken modulo 60. For example, 125 seconds shows " 02 : 05 ",
                        // and 3725 seconds, which is 62 minutes and 5 seconds, also shows " 02 :
                        // 05 ".
                        String f = (String.format(Locale.getDefault(), " %02d : %02d "
                                , TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished) % 60
                                , TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60));
                        GameTimer.setText(f);
                        Tools.log("####", "onTick: " + GameTimerCountDown + " " + f);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            public void onFinish() {
                GameTimerCountDown = null;
            }
        }.start();
    }

    // Checks a tapped cell against the current answer. Taps are ignored while Ans is empty, and
    // while a mark has already been made in this phase, the user is told to wait. A matching
    // unmarked cell is recoloured, counted in its row group, persisted and written back to its
    // slot in saveTicketDetails.
    @SuppressLint("NonConstantResourceId")
    @Override
    public void onClick(View v) {
        int id = v.getId();
        // An empty Ans means there is nothing to compare yet, so the tap is dropped without any
        // other effect.
        if (Ans.getText().toString().equals("")) {
            Tools.log("@@", "onClick: " + Ans.getText().toString());
            return;
        }
        // After a correct mark, the ticket stays visible but refuses further taps until
        // showQuestion or readAnswer clears ClickDisable.
        if (ClickDisable && Ticketdisable.getVisibility() == View.GONE) {
            Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("wait_for_next_question"), VariableBag.ERROR);
            return;
        }
        Tools.log("##132", que_ans_flag + "");
        switch (id) {
            //one rowView
            case R.id.One_Of_One:
                // A cell counts only when its text equals Ans exactly, with no trimming or case
                // folding. The Ans text itself was trimmed when it was set, and the cell text came
                // unchanged from the server.
                if (Ans.getText().toString().equals(OneOfOne.getText().toString())) {
                    // A count of 0 means the cell has not been marked. Once the count is 1, later
                    // matching taps do nothing, so each cell adds to the counters at most once.
                    if (OneOfOneCount == 0) {
                        OneOfOneCount = 1;
                        click_count = click_count + 1;
                        fist_two_line = fist_two_line + 1;
                        // The marked background is also what check_four_corner compares against,
                        // so it is part of the claim logic and not only a visual change.
                        OneOfOne.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        OneOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        // The counters are persisted immediately, so a resume through GetData sees
                        // every mark made so far.
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("fist_two_line", fist_two_line);
                        // Removing and then adding at the same index replaces slot 0 in place,
                        // which keeps the twenty-slot row-major order that Line1 to Line5 read
                        // back. This step needs the list to already hold all twenty entries.
                        saveTicketDetails.remove(0);
                        saveTicketDetails.add(0, new SaveTicketDetails(R.id.One_Of_One, true, OneOfOneCount, OneOfOne.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    // A wrong tap locks the ticket only while que_ans_flag is INT_ANSWER_FLAG,
                    // that is, while a question is on screen. During the answer phase, a wrong tap
                    // is ignored.
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.One_Of_Two:
                if (Ans.getText().toString().equals(OneOfTwo.getText().toString())) {
                    if (OneOfTwoCount == 0) {
                        OneOfTwoCount = 1;
                        click_count = click_count + 1;
                        fist_two_line = fist_two_line + 1;
                        OneOfTwo.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        OneOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(1);
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("fist_two_line", fist_two_line);
                        saveTicketDetails.add(1, new SaveTicketDetails(R.id.One_Of_Two, true, OneOfTwoCount, OneOfTwo.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.One_Of_Three:
                if (Ans.getText().toString().equals(OneOfThree.getText().toString())) {
                    if (OneOfThreeCount == 0) {
                        OneOfThreeCount = 1;
                        click_count = click_count + 1;
                        fist_two_line = fist_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("fist_two_line", fist_two_line);
                        OneOfThree.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        OneOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(2);
                        saveTicketDetails.add(2, new SaveTicketDetails(R.id.One_Of_Three, true, OneOfThreeCount, OneOfThree.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.One_Of_Four:
                if (Ans.getText().toString().equals(OneOfFour.getText().toString())) {
                    if (OneofFourCount == 0) {
                        OneofFourCount = 1;
                        click_count = click_count + 1;
                        fist_two_line = fist_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("fist_two_line", fist_two_line);
                        OneOfFour.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        OneOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(3);
                        saveTicketDetails.add(3, new SaveTicketDetails(R.id.One_Of_Four, true, OneofFourCount, OneOfFour.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }

                break;
            // Row 2 cells also add to fist_two_line, so marking all three answers in rows 1 and 2
            // brings it to 6, the target for claim tag 2. Slots 4 to 7 hold this row.
            case R.id.Two_Of_One:
                if (Ans.getText().toString().equals(TwoOfOne.getText().toString())) {
                    if (TwoOfOneCount == 0) {
                        TwoOfOneCount = 1;
                        click_count = click_count + 1;
                        fist_two_line = fist_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("fist_two_line", fist_two_line);
                        TwoOfOne.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        TwoOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(4);
                        saveTicketDetails.add(4, new SaveTicketDetails(R.id.Two_Of_One, true, TwoOfOneCount, TwoOfOne.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }

                break;
            case R.id.Two_Of_Two:
                if (Ans.getText().toString().equals(TwoOfTwo.getText().toString())) {
                    if (TwoOfTwoCount == 0) {
                        TwoOfTwoCount = 1;
                        click_count = click_count + 1;
                        fist_two_line = fist_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("fist_two_line", fist_two_line);
                        TwoOfTwo.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        TwoOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(5);
                        saveTicketDetails.add(5, new SaveTicketDetails(R.id.Two_Of_Two, true, TwoOfTwoCount, TwoOfTwo.getText().toString(), false));
                        Tools.log("##", "TwoOfTwo Click");
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Two_Of_Three:
                if (Ans.getText().toString().equals(TwoOfThree.getText().toString())) {
                    if (TwoOfThreeCount == 0) {
                        TwoOfThreeCount = 1;
                        click_count = click_count + 1;
                        fist_two_line = fist_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("fist_two_line", fist_two_line);
                        TwoOfThree.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        TwoOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(6);
                        saveTicketDetails.add(6, new SaveTicketDetails(R.id.Two_Of_Three, true, TwoOfThreeCount, TwoOfThree.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Two_Of_Four:
                if (Ans.getText().toString().equals(TwoOfFour.getText().toString())) {
                    if (TwoOfFourCount == 0) {
                        TwoOfFourCount = 1;
                        click_count = click_count + 1;
                        fist_two_line = fist_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("fist_two_line", fist_two_line);
                        TwoOfFour.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        TwoOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(7);
                        saveTicketDetails.add(7, new SaveTicketDetails(R.id.Two_Of_Four, true, TwoOfFourCount, TwoOfFour.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Row 3 cells add to middleline instead; its three answers bring it to 3 for claim tag
            // 3. Slots 8 to 11 hold this row.
            case R.id.Three_Of_One:
                if (Ans.getText().toString().equals(ThreeOfOne.getText().toString())) {
                    if (ThreeOfOneCount == 0) {
                        ThreeOfOneCount = 1;
                        click_count = click_count + 1;
                        middleline = middleline + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("middleline", middleline);
                        ThreeOfOne.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        ThreeOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(8);
                        saveTicketDetails.add(8, new SaveTicketDetails(R.id.Three_Of_One, true, ThreeOfOneCount, ThreeOfOne.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Three_Of_Two:
                if (Ans.getText().toString().equals(ThreeOfTwo.getText().toString())) {
                    if (ThreeOfTwoCount == 0) {
                        ThreeOfTwoCount = 1;
                        click_count = click_count + 1;
                        middleline = middleline + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("middleline", middleline);
                        ThreeOfTwo.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        ThreeOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(9);
                        saveTicketDetails.add(9, new SaveTicketDetails(R.id.Three_Of_Two, true, ThreeOfTwoCount, ThreeOfTwo.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Three_Of_Three:
                if (Ans.getText().toString().equals(ThreeOfThree.getText().toString())) {
                    if (ThreeOfThreeCount == 0) {
                        ThreeOfThreeCount = 1;
                        click_count = click_count + 1;
                        middleline = middleline + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("middleline", middleline);
                        ThreeOfThree.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        ThreeOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(10);
                        saveTicketDetails.add(10, new SaveTicketDetails(R.id.Three_Of_Three, true, ThreeOfThreeCount, ThreeOfThree.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Three_Of_Four:
                if (Ans.getText().toString().equals(ThreeOfFour.getText().toString())) {
                    if (ThreeOfFourCount == 0) {
                        ThreeOfFourCount = 1;
                        click_count = click_count + 1;
                        middleline = middleline + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("middleline", middleline);
                        ThreeOfFour.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        ThreeOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(11);
                        saveTicketDetails.add(11, new SaveTicketDetails(R.id.Three_Of_Four, true, ThreeOfFourCount, ThreeOfFour.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Row 4 and row 5 cells both add to last_two_line, so their six answers together meet
            // the target of 6 for claim tag 4. Slots 12 to 15 hold row 4.
            case R.id.Four_Of_One:
                if (Ans.getText().toString().equals(FourOfOne.getText().toString())) {
                    if (FourOfOneCount == 0) {
                        FourOfOneCount = 1;
                        click_count = click_count + 1;
                        last_two_line = last_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("last_two_line", last_two_line);
                        FourOfOne.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        FourOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(12);
                        saveTicketDetails.add(12, new SaveTicketDetails(R.id.Four_Of_One, true, FourOfOneCount, FourOfOne.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Four_Of_Two:
                if (Ans.getText().toString().equals(FourOfTwo.getText().toString())) {
                    if (FourOfTwoCount == 0) {
                        FourOfTwoCount = 1;
                        click_count = click_count + 1;
                        last_two_line = last_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("last_two_line", last_two_line);
                        FourOfTwo.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        FourOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(13);
                        saveTicketDetails.add(13, new SaveTicketDetails(R.id.Four_Of_Two, true, FourOfTwoCount, FourOfTwo.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Four_Of_Three:
                if (Ans.getText().toString().equals(FourOfThree.getText().toString())) {
                    if (FourOfThreeCount == 0) {
                        FourOfThreeCount = 1;
                        click_count = click_count + 1;
                        last_two_line = last_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("last_two_line", last_two_line);
                        FourOfThree.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        FourOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(14);
                        saveTicketDetails.add(14, new SaveTicketDetails(R.id.Four_Of_Three, true, FourOfThreeCount, FourOfThree.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Four_Of_Four:
                if (Ans.getText().toString().equals(FourOfFour.getText().toString())) {
                    if (FourOfFourCount == 0) {
                        FourOfFourCount = 1;
                        click_count = click_count + 1;
                        last_two_line = last_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("last_two_line", last_two_line);
                        FourOfFour.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        FourOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(15);
                        saveTicketDetails.add(15, new SaveTicketDetails(R.id.Four_Of_Four, true, FourOfFourCount, FourOfFour.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            // Row 5 fills slots 16 to 19 and also adds to last_two_line. check_four_corner reads
            // this row's backgrounds to find its corners.
            case R.id.Five_Of_One:
                if (Ans.getText().toString().equals(FiveOfOne.getText().toString())) {
                    if (FiveOfOneCount == 0) {
                        FiveOfOneCount = 1;
                        click_count = click_count + 1;
                        last_two_line = last_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("last_two_line", last_two_line);
                        FiveOfOne.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        FiveOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(16);
                        saveTicketDetails.add(16, new SaveTicketDetails(R.id.Five_Of_One, true, FiveOfOneCount, FiveOfOne.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);
                    }
                }
                break;
            case R.id.Five_Of_Two:
                if (Ans.getText().toString().equals(FiveOfTwo.getText().toString())) {
                    if (FiveOfTwoCount == 0) {
                        FiveOfTwoCount = 1;
                        click_count = click_count + 1;
                        last_two_line = last_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("last_two_line", last_two_line);
                        FiveOfTwo.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        FiveOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(17);
                        saveTicketDetails.add(17, new SaveTicketDetails(R.id.Five_Of_Two, true, FiveOfTwoCount, FiveOfTwo.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);

                    }
                }
                break;
            case R.id.Five_Of_Three:
                if (Ans.getText().toString().equals(FiveOfThree.getText().toString())) {
                    if (FiveOfThreeCount == 0) {
                        FiveOfThreeCount = 1;
                        click_count = click_count + 1;
                        last_two_line = last_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("last_two_line", last_two_line);
                        FiveOfThree.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        FiveOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(18);
                        saveTicketDetails.add(18, new SaveTicketDetails(R.id.Five_Of_Three, true, FiveOfThreeCount, FiveOfThree.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);

                    }
                }
                break;
            case R.id.Five_Of_Four:
                if (Ans.getText().toString().equals(FiveOfFour.getText().toString())) {
                    if (FiveOfFourCount == 0) {
                        FiveOfFourCount = 1;
                        click_count = click_count + 1;
                        last_two_line = last_two_line + 1;
                        preferenceManager.setKeyValueInt("click_count", click_count);
                        preferenceManager.setKeyValueInt("last_two_line", last_two_line);
                        FiveOfFour.setBackground(ContextCompat.getDrawable(TicketViewActivity.this, R.drawable.bg_housie_ticket_click));
                        FiveOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                        saveTicketDetails.remove(19);
                        saveTicketDetails.add(19, new SaveTicketDetails(R.id.Five_Of_Four, true, FiveOfFourCount, FiveOfFour.getText().toString(), false));
                        ClickDisable = true;
                    }
                } else {
                    if (que_ans_flag == VariableBag.INT_ANSWER_FLAG) {
                        ClickDisable = true;
                        Ticketdisable.setVisibility(View.VISIBLE);

                    }
                }
                break;
        }
    }

    // Checks locally that the marked cells meet the rule for clickTag, and calls SendClaim only
    // when they do; otherwise a sorry_invalid_claim toast appears. Tag 1 needs exactly five marks,
    // 2 needs rows 1 and 2 complete, 3 needs row 3, 4 needs rows 4 and 5, 5 needs the four
    // corners, and 6 needs all fifteen answers. Any other tag falls through the switch and does
    // nothing.
    @SuppressLint("SuspiciousIndentation")
    public void ClaimTicket(int clickTag, String label, int noOfStreak) {
        Tools.log("## click_count:", String.valueOf(click_count));
        Tools.log("## first:", String.valueOf(click_count));
        Tools.log("## click_count:", String.valueOf(click_count));
        Tools.log("## click_count:", String.valueOf(click_count));
        Tools.log("## click_count:", String.valueOf(click_count));
        Tools.log("## click_count:", String.valueOf(click_count));
        switch (clickTag) {
            case 1:
                // The test is equality, so once a sixth cell is marked, tag 1 no longer passes;
                // only a ticket with exactly five marks qualifies.
                if (click_count == 5) {
                    SendClaim(game.getRoomId(), String.valueOf(clickTag), preferenceManager.getRegisteredUserId(), label, noOfStreak);
                } else
                    Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("sorry_invalid_claim"), VariableBag.ERROR);
                break;
            case 2:
                if (fist_two_line == 6) {
                    SendClaim(game.getRoomId(), String.valueOf(clickTag), preferenceManager.getRegisteredUserId(), label, noOfStreak);
                } else
                    Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("sorry_invalid_claim"), VariableBag.ERROR);
                break;
            case 3:
                if (middleline == 3) {
                    SendClaim(game.getRoomId(), String.valueOf(clickTag), preferenceManager.getRegisteredUserId(), label, noOfStreak);
                } else
                    Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("sorry_invalid_claim"), VariableBag.ERROR);
                break;
            case 4:
                if (last_two_line == 6) {
                    SendClaim(game.getRoomId(), String.valueOf(clickTag), preferenceManager.getRegisteredUserId(), label, noOfStreak);
                } else
                    Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("sorry_invalid_claim"), VariableBag.ERROR);
                break;
            case 5:
                if (check_four_corner()) {
                    SendClaim(game.getRoomId(), String.valueOf(clickTag), preferenceManager.getRegisteredUserId(), label, noOfStreak);
                } else
                    Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("sorry_invalid_claim"), VariableBag.ERROR);
                break;
            case 6:
                // 15 is five rows of three answers each, that is, every non-blank cell on the
                // ticket.
                if (click_count == 15) {
                    SendClaim(game.getRoomId(), String.valueOf(clickTag), preferenceManager.getRegisteredUserId(), label, noOfStreak);
                } else
                    Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("sorry_invalid_claim"), VariableBag.ERROR);
        }
    }

    // The empty cell of the first and last row decides which two cells are that row's corners
    private boolean check_four_corner() {
        // The two flags record whether row 1 and row 5 each have both of their corner answers
        // marked.
        boolean oneflag = false;
        boolean fiveflag = false;
        int three = 0;
        // list1 holds row 1 in display order, since readTicket and Line1 fill cells from it by
        // index. The loop keeps the last blank it finds, and if there is none, three stays 0.
        for (int i = 0; i < list1.size(); i++) {
            String indexValue = String.valueOf(list1.get(i));
            if (list1.get(i).equals("")) {
                three = i;
            }
        }
        int three1 = 0;
        for (int i = 0; i < list5.size(); i++) {
            String indexValue = String.valueOf(list5.get(i));
            if (list5.get(i).equals("")) {
                three1 = i;
            }
        }

        String a, b;
        a = String.valueOf(three);
        b = String.valueOf(three1);
        String aa = String.valueOf(OneOfOne.getBackground().getConstantState());
        String cc = String.valueOf(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState());

        // For example, if list1 is A, blank, B, C, then three is 1, and the row counts as done
        // only when OneOfOne and OneOfFour both carry the marked background's constant state. A
        // blank at 0 checks columns 2 and 4, a blank at 2 checks 1 and 4, and a blank at 3 checks
        // 1 and 3.
        if (Objects.equals(a, "0")) {
            if (!OneOfTwo.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
                    || !OneOfFour.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
            ) {
                Tools.log("##624", "Not click" + OneOfOne.getBackground());
            } else {
                oneflag = true;
            }
        } else if (Objects.equals(a, "1")) {
            if (!OneOfOne.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
                    || !OneOfFour.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
            ) {
                Tools.log("##32", "Not click");
            } else {
                oneflag = true;
            }
        } else if (Objects.equals(a, "2")) {
            if (!OneOfOne.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
                    || !OneOfFour.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
            ) {
                Tools.log("##3624", "Not click");
            } else {
                oneflag = true;
            }
        } else if (Objects.equals(a, "3")) {
            if (!OneOfOne.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
                    || !OneOfThree.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
            ) {
                Tools.log("##243", "Not click");
            } else {
                oneflag = true;
            }
        }
        // Row 5 uses the same mapping from its blank column to its two corners, read from list5.
        if (Objects.equals(b, "0")) {
            if (!FiveOfTwo.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
                    || !FiveOfFour.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
            ) {
                Tools.log("##723", "Not click");
            } else {
                fiveflag = true;
            }
        } else if (Objects.equals(b, "1")) {
            if (!FiveOfOne.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
                    || !FiveOfFour.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
            ) {
                Tools.log("## 725", "Not click");
            } else {
                fiveflag = true;
            }
        } else if (Objects.equals(b, "2")) {
            if (!FiveOfOne.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
                    || !FiveOfFour.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
            ) {
                Tools.log("##", "Not click");
            } else {
                fiveflag = true;
            }
        } else if (Objects.equals(b, "3")) {
            if (!FiveOfOne.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
                    || !FiveOfThree.getBackground().getConstantState().equals(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click).getConstantState())
            ) {
                Tools.log("##", "Not click");
            } else {
                fiveflag = true;
            }
        }
        String cons = String.valueOf(oneflag);
        String conc = String.valueOf(fiveflag);
        Tools.log("## eflag :", cons + conc);
        // Both the top row and the bottom row must pass; one finished row is not enough for the
        // corner claim.
        return oneflag && fiveflag;
    }

    // Restores a saved ticket from preferences: the twenty slots, the four counters and the
    // question index. The grid is rebuilt only if the saved list has entries; otherwise the cells
    // keep their layout contents. GameResume later replaces QuesCounter with the server's value
    // when the game is running.
    public void GetData() {

        saveTicketDetails = preferenceManager.getArrayListModelSaveTicketDetails("saveTicketDetails");
        click_count = preferenceManager.getKeyValueInt("click_count");
        fist_two_line = preferenceManager.getKeyValueInt("fist_two_line");
        middleline = preferenceManager.getKeyValueInt("middleline");
        last_two_line = preferenceManager.getKeyValueInt("last_two_line");
        QuesCounter = preferenceManager.getKeyValueInt("QuesCounter");

        if (saveTicketDetails.size() > 0) {
            // Line1 to Line5 read fixed slots 0 to 19, so the saved list must hold all twenty
            // entries once it is non-empty.
            Line1();
            Line2();
            Line3();
            Line4();
            Line5();
            Tools.log("List1 ##", list1.toString());
            Tools.log("List2 ##", list2.toString());
            Tools.log("List3 ##", list3.toString());
            Tools.log("List4 ##", list4.toString());
            Tools.log("List5 ##", list5.toString());
        }
    }

    // Loads the users who have joined this room and shows them in the drawer. Success replaces the
    // adapter and updates the player count. An error shows the raw error message in a short toast,
    // with an empty string appended so that a null message still prints.
    public void GetJoinUsers() {
        Tools.log("##", game.getRoomId());
        call.getJoinUsers("getJoinUsers", preferenceManager.getSocietyId(), game.getRoomId(), preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        String msg = e.getMessage() + "";
                        Toast.makeText(TicketViewActivity.this, msg, Toast.LENGTH_SHORT).show();
                    }

                    @SuppressLint({"NotifyDataSetChanged", "SetTextI18n"})
                    @Override
                    public void onNext(@NonNull Object o) {
                        try {
                            HousieJoinRoomResponce housieJoinRoomResponce = new Gson().fromJson(GzipUtils.decrypt((String) o), HousieJoinRoomResponce.class);
                            if (housieJoinRoomResponce.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                JoinRoomUsersAdapter adapter = new JoinRoomUsersAdapter(housieJoinRoomResponce.getJoinUsers(), TicketViewActivity.this);
                                joinRoomUserList.setAdapter(adapter);
                                // The count shown is simply the number of users in the reply's
                                // list.
                                txt_no_of_player.setText(preferenceManager.getJSONKeyStringObject("no_of_players") + " : " + housieJoinRoomResponce.getJoinUsers().size());
                            }

                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                });
    }

    // Rebuilds row 1 from slots 0 to 3, restoring each cell's text, its marked look and its count.
    // It clears list1 first, so it is the only row method that can safely run twice.
    public void Line1() {
        list1.clear();

        // The blank cell gets the logo background and an empty string in list1; check_four_corner
        // later looks for that empty string to find row 1's blank.
        if (saveTicketDetails.get(0).dataisNull) {

            OneOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
            list1.add("");
            // Restoring the count stops onClick from counting an already-marked cell a second time
            // after a resume.
            OneOfOneCount = saveTicketDetails.get(0).count;
        } else {
            // aBoolean selects the marked look. Either way, the cell text and the list entry are
            // both set from the saved answer.
            if (saveTicketDetails.get(0).aBoolean) {
                OneOfOne.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                OneOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                OneOfOne.setText(saveTicketDetails.get(0).ans);
                list1.add(saveTicketDetails.get(0).ans);
                OneOfOneCount = saveTicketDetails.get(0).count;
            } else {
                OneOfOne.setText(saveTicketDetails.get(0).ans);
                list1.add(saveTicketDetails.get(0).ans);
                OneOfOneCount = saveTicketDetails.get(0).count;
            }
        }

        if (saveTicketDetails.get(1).dataisNull) {
            OneOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
            list1.add("");
            OneOfTwoCount = saveTicketDetails.get(1).count;
        } else {
            if (saveTicketDetails.get(1).aBoolean) {
                OneOfTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                OneOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                OneOfTwo.setText(saveTicketDetails.get(1).ans);
                list1.add(saveTicketDetails.get(1).ans);
                OneOfTwoCount = saveTicketDetails.get(1).count;
            } else {
                OneOfTwo.setText(saveTicketDetails.get(1).ans);
                list1.add(saveTicketDetails.get(1).ans);
                OneOfTwoCount = saveTicketDetails.get(1).count;
            }
        }

        if (saveTicketDetails.get(2).dataisNull) {
            OneOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
            list1.add("");
            OneOfThreeCount = saveTicketDetails.get(2).count;
        } else {
            if (saveTicketDetails.get(2).aBoolean) {
                OneOfThree.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                OneOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                OneOfThree.setText(saveTicketDetails.get(2).ans);
                list1.add(saveTicketDetails.get(2).ans);
                OneOfThreeCount = saveTicketDetails.get(2).count;
            } else {
                OneOfThree.setText(saveTicketDetails.get(2).ans);
                list1.add(saveTicketDetails.get(2).ans);
                OneOfThreeCount = saveTicketDetails.get(2).count;
            }
        }

        if (saveTicketDetails.get(3).dataisNull) {
            OneOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
            list1.add("");
            OneofFourCount = saveTicketDetails.get(3).count;
        } else {
            if (saveTicketDetails.get(3).aBoolean) {
                OneOfFour.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                OneOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                OneOfFour.setText(saveTicketDetails.get(3).ans);
                list1.add(saveTicketDetails.get(3).ans);
                OneofFourCount = saveTicketDetails.get(3).count;
            } else {
                OneOfFour.setText(saveTicketDetails.get(3).ans);
                list1.add(saveTicketDetails.get(3).ans);
                OneofFourCount = saveTicketDetails.get(3).count;
            }
        }
    }

    // Rebuilds row 2 from slots 4 to 7. Unlike Line1, it appends to list2 without clearing it, so
    // list2 has to be empty beforehand, as init leaves it.
    public void Line2() {
        if (saveTicketDetails.get(4).dataisNull) {
            TwoOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
            list2.add("");
            TwoOfOneCount = saveTicketDetails.get(4).count;
        } else {
            if (saveTicketDetails.get(4).aBoolean) {
                TwoOfOne.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                TwoOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                TwoOfOne.setText(saveTicketDetails.get(4).ans);
                list2.add(saveTicketDetails.get(4).ans);
                TwoOfOneCount = saveTicketDetails.get(4).count;
            } else {
                TwoOfOne.setText(saveTicketDetails.get(4).ans);
                list2.add(saveTicketDetails.get(4).ans);
                TwoOfOneCount = saveTicketDetails.get(4).count;
            }
        }

        if (saveTicketDetails.get(5).dataisNull) {
            TwoOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
            list2.add("");
            TwoOfTwoCount = saveTicketDetails.get(5).count;
        } else {
            if (saveTicketDetails.get(5).aBoolean) {
                TwoOfTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                TwoOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                TwoOfTwo.setText(saveTicketDetails.get(5).ans);
                list2.add(saveTicketDetails.get(5).ans);
                TwoOfTwoCount = saveTicketDetails.get(5).count;
            } else {
                TwoOfTwo.setText(saveTicketDetails.get(5).ans);
                list2.add(saveTicketDetails.get(5).ans);
                TwoOfTwoCount = saveTicketDetails.get(5).count;
            }
        }

        if (saveTicketDetails.get(6).dataisNull) {
            TwoOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
            list2.add("");
            TwoOfThreeCount = saveTicketDetails.get(6).count;
        } else {
            if (saveTicketDetails.get(6).aBoolean) {
                TwoOfThree.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                TwoOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                TwoOfThree.setText(saveTicketDetails.get(6).ans);
                list2.add(saveTicketDetails.get(6).ans);
                TwoOfThreeCount = saveTicketDetails.get(6).count;
            } else {
                TwoOfThree.setText(saveTicketDetails.get(6).ans);
                list2.add(saveTicketDetails.get(6).ans);
                TwoOfThreeCount = saveTicketDetails.get(6).count;
            }
        }

        if (saveTicketDetails.get(7).dataisNull) {
            TwoOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
            list2.add("");
            TwoOfFourCount = saveTicketDetails.get(7).count;
        } else {
            if (saveTicketDetails.get(7).aBoolean) {
                TwoOfFour.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                TwoOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                TwoOfFour.setText(saveTicketDetails.get(7).ans);
                list2.add(saveTicketDetails.get(7).ans);
                TwoOfFourCount = saveTicketDetails.get(7).count;
            } else {
                TwoOfFour.setText(saveTicketDetails.get(7).ans);
                list2.add(saveTicketDetails.get(7).ans);
                TwoOfFourCount = saveTicketDetails.get(7).count;
            }
        }
    }

    // Rebuilds row 3 from slots 8 to 11, following the same rules as Line2 for list3.
    public void Line3() {
        if (saveTicketDetails.get(8).dataisNull) {
            ThreeOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
            list3.add("");
            ThreeOfOneCount = saveTicketDetails.get(8).count;
        } else {
            if (saveTicketDetails.get(8).aBoolean) {
                ThreeOfOne.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                ThreeOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                ThreeOfOne.setText(saveTicketDetails.get(8).ans);
                list3.add(saveTicketDetails.get(8).ans);
                ThreeOfOneCount = saveTicketDetails.get(8).count;
            } else {
                ThreeOfOne.setText(saveTicketDetails.get(8).ans);
                list3.add(saveTicketDetails.get(8).ans);
                ThreeOfOneCount = saveTicketDetails.get(8).count;
            }
        }

        if (saveTicketDetails.get(9).dataisNull) {
            ThreeOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
            list3.add("");
            ThreeOfTwoCount = saveTicketDetails.get(9).count;
        } else {
            if (saveTicketDetails.get(9).aBoolean) {
                ThreeOfTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                ThreeOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                ThreeOfTwo.setText(saveTicketDetails.get(9).ans);
                list3.add(saveTicketDetails.get(9).ans);
                ThreeOfTwoCount = saveTicketDetails.get(9).count;
            } else {
                ThreeOfTwo.setText(saveTicketDetails.get(9).ans);
                list3.add(saveTicketDetails.get(9).ans);
                ThreeOfTwoCount = saveTicketDetails.get(9).count;
            }
        }

        if (saveTicketDetails.get(10).dataisNull) {
            ThreeOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
            list3.add("");
            ThreeOfThreeCount = saveTicketDetails.get(10).count;
        } else {
            if (saveTicketDetails.get(10).aBoolean) {
                ThreeOfThree.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                ThreeOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                ThreeOfThree.setText(saveTicketDetails.get(10).ans);
                list3.add(saveTicketDetails.get(10).ans);
                ThreeOfThreeCount = saveTicketDetails.get(10).count;
            } else {
                ThreeOfThree.setText(saveTicketDetails.get(10).ans);
                list3.add(saveTicketDetails.get(10).ans);
                ThreeOfThreeCount = saveTicketDetails.get(10).count;
            }
        }

        if (saveTicketDetails.get(11).dataisNull) {
            ThreeOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
            list3.add("");
            ThreeOfFourCount = saveTicketDetails.get(11).count;
        } else {
            if (saveTicketDetails.get(11).aBoolean) {
                ThreeOfFour.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                ThreeOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                ThreeOfFour.setText(saveTicketDetails.get(11).ans);
                list3.add(saveTicketDetails.get(11).ans);
                ThreeOfFourCount = saveTicketDetails.get(11).count;
            } else {
                ThreeOfFour.setText(saveTicketDetails.get(11).ans);
                list3.add(saveTicketDetails.get(11).ans);
                ThreeOfFourCount = saveTicketDetails.get(11).count;
            }
        }
    }

    // Rebuilds row 4 from slots 12 to 15 and appends to list4 without clearing it.
    public void Line4() {
        if (saveTicketDetails.get(12).dataisNull) {
            FourOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
            list4.add("");
            FourOfOneCount = saveTicketDetails.get(12).count;
        } else {
            if (saveTicketDetails.get(12).aBoolean) {
                FourOfOne.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                FourOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                FourOfOne.setText(saveTicketDetails.get(12).ans);
                list4.add(saveTicketDetails.get(12).ans);
                FourOfOneCount = saveTicketDetails.get(12).count;
            } else {
                FourOfOne.setText(saveTicketDetails.get(12).ans);
                list4.add(saveTicketDetails.get(12).ans);
                FourOfOneCount = saveTicketDetails.get(12).count;
            }
        }
        if (saveTicketDetails.get(13).dataisNull) {
            FourOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
            list4.add("");
            FourOfTwoCount = saveTicketDetails.get(13).count;
        } else {
            if (saveTicketDetails.get(13).aBoolean) {
                FourOfTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                FourOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                FourOfTwo.setText(saveTicketDetails.get(13).ans);
                list4.add(saveTicketDetails.get(13).ans);
                FourOfTwoCount = saveTicketDetails.get(13).count;
            } else {
                FourOfTwo.setText(saveTicketDetails.get(13).ans);
                list4.add(saveTicketDetails.get(13).ans);
                FourOfTwoCount = saveTicketDetails.get(13).count;
            }
        }
        if (saveTicketDetails.get(14).dataisNull) {
            FourOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
            list4.add("");
            FourOfThreeCount = saveTicketDetails.get(14).count;
        } else {
            if (saveTicketDetails.get(14).aBoolean) {
                FourOfThree.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                FourOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                FourOfThree.setText(saveTicketDetails.get(14).ans);
                list4.add(saveTicketDetails.get(14).ans);
                FourOfThreeCount = saveTicketDetails.get(14).count;
            } else {
                FourOfThree.setText(saveTicketDetails.get(14).ans);
                list4.add(saveTicketDetails.get(14).ans);
                FourOfThreeCount = saveTicketDetails.get(14).count;
            }
        }
        if (saveTicketDetails.get(15).dataisNull) {
            FourOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
            list4.add("");
            FourOfFourCount = saveTicketDetails.get(15).count;
        } else {
            if (saveTicketDetails.get(15).aBoolean) {
                FourOfFour.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                FourOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                FourOfFour.setText(saveTicketDetails.get(15).ans);
                list4.add(saveTicketDetails.get(15).ans);
                FourOfFourCount = saveTicketDetails.get(15).count;
            } else {
                FourOfFour.setText(saveTicketDetails.get(15).ans);
                list4.add(saveTicketDetails.get(15).ans);
                FourOfFourCount = saveTicketDetails.get(15).count;
            }
        }
    }

    // Rebuilds row 5 from slots 16 to 19. check_four_corner reads list5 from this method to locate
    // the bottom row's blank, so list5 needs to start empty.
    public void Line5() {
        if (saveTicketDetails.get(16).dataisNull) {
            FiveOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
            list5.add("");
            FiveOfOneCount = saveTicketDetails.get(16).count;
        } else {
            if (saveTicketDetails.get(16).aBoolean) {
                FiveOfOne.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                FiveOfOne.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                FiveOfOne.setText(saveTicketDetails.get(16).ans);
                list5.add(saveTicketDetails.get(16).ans);
                FiveOfOneCount = saveTicketDetails.get(16).count;
            } else {
                FiveOfOne.setText(saveTicketDetails.get(16).ans);
                list5.add(saveTicketDetails.get(16).ans);
                FiveOfOneCount = saveTicketDetails.get(16).count;
            }
        }
        if (saveTicketDetails.get(17).dataisNull) {
            FiveOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
            list5.add("");
            FiveOfTwoCount = saveTicketDetails.get(17).count;
        } else {
            if (saveTicketDetails.get(17).aBoolean) {
                FiveOfTwo.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                FiveOfTwo.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                FiveOfTwo.setText(saveTicketDetails.get(17).ans);
                list5.add(saveTicketDetails.get(17).ans);
                FiveOfTwoCount = saveTicketDetails.get(17).count;
            } else {
                FiveOfTwo.setText(saveTicketDetails.get(17).ans);
                list5.add(saveTicketDetails.get(17).ans);
                FiveOfTwoCount = saveTicketDetails.get(17).count;
            }
        }
        if (saveTicketDetails.get(18).dataisNull) {
            FiveOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
            list5.add("");
            FiveOfThreeCount = saveTicketDetails.get(18).count;
        } else {
            if (saveTicketDetails.get(18).aBoolean) {
                FiveOfThree.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                FiveOfThree.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                FiveOfThree.setText(saveTicketDetails.get(18).ans);
                list5.add(saveTicketDetails.get(18).ans);
                FiveOfThreeCount = saveTicketDetails.get(18).count;
            } else {
                FiveOfThree.setText(saveTicketDetails.get(18).ans);
                list5.add(saveTicketDetails.get(18).ans);
                FiveOfThreeCount = saveTicketDetails.get(18).count;
            }
        }
        if (saveTicketDetails.get(19).dataisNull) {
            FiveOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
            list5.add("");
            FiveOfFourCount = saveTicketDetails.get(19).count;
        } else {
            if (saveTicketDetails.get(19).aBoolean) {
                FiveOfFour.setBackground(ContextCompat.getDrawable(this, R.drawable.bg_housie_ticket_click));
                FiveOfFour.setTextColor(ContextCompat.getColor(TicketViewActivity.this, R.color.black));
                FiveOfFour.setText(saveTicketDetails.get(19).ans);
                list5.add(saveTicketDetails.get(19).ans);
                FiveOfFourCount = saveTicketDetails.get(19).count;
            } else {
                FiveOfFour.setText(saveTicketDetails.get(19).ans);
                list5.add(saveTicketDetails.get(19).ans);
                FiveOfFourCount = saveTicketDetails.get(19).count;
            }
        }
    }

    // Posts a claim for rule value in room gameId. Of the arguments, only gameId and value go into
    // the request; the society, user id, user name and language come from preferenceManager. An
    // accepted claim plays claimSound while the app is in the foreground, shows the server message
    // and reloads the rules, so the sheet shows the new winner.
    public void SendClaim(String gameId, String value, String registerId, String labeln, int points) {
        tools.showLoading();
        call.claimTicket("claimTicket", preferenceManager.getSocietyId(), preferenceManager.getRegisteredUserId(), gameId, preferenceManager.getUserName(), value, preferenceManager.getLanguageId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Subscriber<Object>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        tools.stopLoading();
                        // A network failure stops the spinner and shows a no-connection toast, and
                        // the claim is not retried.
                        Tools.toast(TicketViewActivity.this, preferenceManager.getJSONKeyStringObject("no_internet_connection"), VariableBag.ERROR);
                    }

                    @Override
                    public void onNext(@NonNull Object o) {
                        try {
                            CommonResponse commonResponse = new Gson().fromJson(GzipUtils.decrypt((String) o), CommonResponse.class);
                            // The spinner is stopped before the status check, so it closes whether
                            // the server accepts or refuses the claim.
                            tools.stopLoading();
                            if (commonResponse.getStatus().equalsIgnoreCase(VariableBag.SUCCESS_CODE)) {
                                try {
                                    if (AppLevel.isAppInForeground()) {
                                        claimSound.start();
                                    }

                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                Tools.toast(TicketViewActivity.this, commonResponse.getMessage(), VariableBag.SUCCESS);
                                GetRules();
                            } else {
                                Tools.toast(TicketViewActivity.this, commonResponse.getMessage(), VariableBag.ERROR);
                            }
                        } catch (Exception e) {
                            throw new RuntimeException(e);
                        }

                    }
                });
    }

    // Builds a new confirmation dialog on each back press or back tap. Confirming runs
    // exitAndReset, and cancelling leaves the round running.
    private void showAlertForExit() {
        FincasysDialog fincasysDialog = new FincasysDialog(this, 0);
        fincasysDialog.setTitleText(preferenceManager.getJSONKeyStringObject("are_you_sure_you_want_to_exit"));
        fincasysDialog.setContentText(preferenceManager.getJSONKeyStringObject("thanks_for_playing_housie"));
        fincasysDialog.setCancelText(preferenceManager.getJSONKeyStringObject("no"));
        fincasysDialog.setConfirmText(preferenceManager.getJSONKeyStringObject("yes"));
        fincasysDialog.setCancelable(false);
        fincasysDialog.setCancelClickListener(sweetAlertDialog -> {
            // do nothing
        });

        fincasysDialog.setConfirmClickListener(sweetAlertDialog -> exitAndReset(fincasysDialog));
        fincasysDialog.show();
    }

    // The toolbar back icon goes through the same confirmation as the system back gesture.
    @OnClick(R.id.iv_back)
    public void iv_back() {
        showAlertForExit();
    }

    // Leaves the round for good. It clears every persisted key for the room, the ticket and the
    // counters, stops sound and the three timers, and finishes the activity. Setting
    // saveTicketDetails to null before finish makes the onPause that follows take its reset branch
    // instead of saving the ticket again.
    void exitAndReset(FincasysDialog fincasysDialog) {
        preferenceManager.setKeyValueString(VariableBag.ROOM_ID, "0");
        preferenceManager.setKeyValueBoolean("TicketGenerate", false);
        preferenceManager.setArrayListModelSaveTicketDetails("saveTicketDetails", new ArrayList<>());
        preferenceManager.setKeyValueInt("click_count", 0);
        preferenceManager.setKeyValueInt("fist_two_line", 0);
        preferenceManager.setKeyValueInt("last_two_line", 0);
        preferenceManager.setKeyValueInt("middleline", 0);
        preferenceManager.setKeyValueInt("QuesCounter", 0);
        preferenceManager.setKeyValueString("RoomNo", "0");
        preferenceManager.setKeyValueString("RoomId", "0");
        preferenceManager.setKeyValueString("StageTicketAns", "0");
        preferenceManager.setKeyValueString("StageId", "0");
        preferenceManager.setArrayListModelSaveTicketDetails("saveTicketDetails", new ArrayList<>());
        try {
            if (questionSound != null) {
                if (questionSound.isPlaying()) {
                    questionSound.stop();
                }
            }
            if (ansSound != null) {
                if (ansSound.isPlaying()) {
                    ansSound.stop();
                }
            }
            if (GameTimerCountDown != null) {
                GameTimerCountDown.cancel();
            }

            if (IntarvalTimerCountDown != null) {
                IntarvalTimerCountDown.cancel();
            }
            if (GameWillStartCountDown != null) {
                GameWillStartCountDown.cancel();
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
        saveTicketDetails = null;
        finish();
    }

    public void gameoverScreen() {
        // The isFinishing guard keeps a second caller, such as a GAME_OVER reply arriving after
        // the final countdown, from starting the winner screen twice.
        if (!isFinishing()) {
            try {
                // Clearing the delegate first stops outside code from driving this activity while
                // it closes.
                Delegate.ticketViewActivity = null;
                if (GameTimerCountDown != null) {
                    GameTimerCountDown.cancel();
                }
                if (IntarvalTimerCountDown != null) {
                    IntarvalTimerCountDown.cancel();
                }
                if (LastTimerCountDown != null) {
                    LastTimerCountDown.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The room id and the TicketGenerate flag are reset so the next launch joins fresh
            // instead of resuming this finished ticket.
            preferenceManager.setKeyValueString(VariableBag.ROOM_ID, "0");
            preferenceManager.setKeyValueBoolean("TicketGenerate", false);
            // The winner screen receives the room id, the game name, the date and time joined by a
            // space, a source marker, and a sound flag.
            Intent intent = new Intent(TicketViewActivity.this, HousieWinnerActivity.class);
            intent.putExtra("room_id", game.getRoomId());
            intent.putExtra("topic", game.getGameName());
            intent.putExtra("gameDate", game.getGameDate() + " " + game.getGameTime());
            intent.putExtra("from", "TicketView");
            intent.putExtra("sound", true);
            startActivity(intent);
            Delegate.ticketViewActivity = null;
            // Setting the list to null sends the onPause that follows finish into its reset
            // branch, so the finished ticket is not saved.
            saveTicketDetails = null;
            finish();
        }
    }

    // Can be called from any thread; runOnUiThread moves the rules refresh and the toast onto the
    // main thread.
    public void ToastClaimWinnerName(String value) {
        runOnUiThread(() -> showClaimWinnerName(value));

    }

    // Like ToastClaimWinnerName, this hops to the main thread before showing the join notice.
    public void ToastJoinName(String data) {
        runOnUiThread(() -> showJoinName(data));
    }

    void showJoinName(String data) {
        Tools.toast(TicketViewActivity.this, data, VariableBag.INFO);
    }

    void showClaimWinnerName(String data) {
        // A winner notice also reloads the rules, so the claim grid marks that rule as taken.
        GetRules();
        Tools.toast(TicketViewActivity.this, data, VariableBag.INFO);
    }

    // Reveals the answer to question QuesCounter1 on the main thread. It plays ansSound, unlocks
    // the ticket, advances QuesCounter, sets the flag to the question phase and starts the next
    // interval. After the last answer, it also starts LastTimerCountDown, which ends the game. If
    // the question list is empty, the user is asked to rejoin the room instead.
    @SuppressLint("SetTextI18n")
    public void readAnswer(int QuesCounter1) {

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    if (questions != null && questions.size() > 0) {
                        Qus.setVisibility(View.GONE);
                        // The sound starts only if it is not already playing and the app is in the
                        // foreground, so overlapping calls do not restart it.
                        if (ansSound != null && !ansSound.isPlaying()) {
                            try {
                                if (AppLevel.isAppInForeground()) {
                                    ansSound.start();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        // QuesCounter1 is 1-based. A value outside 1 to questions.size() throws,
                        // and the outer catch only prints that error.
                        Ans.setText(questions.get(QuesCounter1 - 1).getAnswer().trim());
                        // Unlocking here lets a player still mark the revealed answer if they
                        // missed it during the question phase.
                        ClickDisable = false;
                        Ticketdisable.setVisibility(View.GONE);
                        Ans.setVisibility(View.VISIBLE);
                        Ans.startAnimation(zoomIn);
                        // This advances the field, not the argument; in this class, every caller
                        // passes QuesCounter, so the two agree.
                        QuesCounter = QuesCounter + 1;
                        que_ans_flag = VariableBag.INT_QUESTION_FLAG;
                        InterValTimerStart();
                        // For example, with 10 questions, revealing answer 10 raises QuesCounter
                        // to 11, which equals 10 + 1. The label then shows "10 / 10" and the final
                        // countdown starts, while the interval timer started above reads nothing
                        // more, because 11 is not below 11.
                        if (questions.size() + 1 == QuesCounter) {
                            txtQusCounter.setText(QuesCounter - 1 + " / " + questions.size());
                            LastTimerCountDown = null;
                            //Count Down after the last answer, then game over
                            LastTimerCountDown = new CountDownTimer(IntervalTimer * 1000, 1000) {
                                public void onTick(long millisUntilFinished) {
                                    if (!isFinishing()) {
                                        int total = (int) (TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                                        timeSeekBar.setProgress(total);

                                        String f = String.format(Locale.getDefault(), "%02d", TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) % 60);
                                        tvSeconds.setText(f);
                                    }
                                }

                                public void onFinish() {
                                    // Before the game-over screen opens, playback stops and any
                                    // other timers still running are cancelled, so nothing fires
                                    // after this activity has finished.
                                    if (!isFinishing()) {
                                        try {
                                            if (questionSound != null) {
                                                if (questionSound.isPlaying()) {
                                                    questionSound.pause();
                                                }
                                            }
                                            if (ansSound != null) {
                                                if (ansSound.isPlaying()) {
                                                    ansSound.pause();
                                                }

                                            }
                                            if (GameTimerCountDown != null) {
                                                GameTimerCountDown.cancel();
                                            }

                                            if (IntarvalTimerCountDown != null) {
                                                IntarvalTimerCountDown.cancel();
                                            }
                                            if (GameWillStartCountDown != null) {
                                                GameWillStartCountDown.cancel();
                                            }
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                        gameoverScreen();
                                    }
                                }
                            }.start();
                        }
                    } else {
                        Toast.makeText(TicketViewActivity.this, "Please ReJoin The Room ...", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    // Can be called from any thread; the work is posted to the main thread through showQuestion.
    @SuppressLint("SetTextI18n")
    public void readQuestion(int queCounter) {

        runOnUiThread(() -> showQuestion(queCounter));
    }

    // Shows question queCounter. It unlocks the ticket, hides Ans, sets the flag to the answer
    // phase and starts the interval timer. It then plays questionSound while the app is in the
    // foreground, persists the index and displays the question text. The interval timer starts
    // even when the question list is empty.
    void showQuestion(int queCounter) {
        try {
            ClickDisable = false;
            // Hiding Ans and clearing its animation keeps the previous answer from showing while
            // the new question is up.
            Ticketdisable.setVisibility(View.GONE);
            Ans.clearAnimation();
            Ans.setVisibility(View.GONE);
            que_ans_flag = VariableBag.INT_ANSWER_FLAG;
            InterValTimerStart();
            if (questions != null && questions.size() > 0) {
                QuesCounter = queCounter;
                if (AppLevel.isAppInForeground()) {
                    questionSound.start();
                }
                // The index is saved on every question, so GetData can restore it after the
                // activity is recreated.
                preferenceManager.setKeyValueInt("QuesCounter", QuesCounter);
                Qus.setVisibility(View.VISIBLE);
                Qus.startAnimation(blink);
                Qus.setText(questions.get(QuesCounter - 1).getQuestion());
                // Ans is loaded with this question's answer while it is still hidden, so onClick
                // can already accept a correct mark during the question phase. If the answer is
                // null, Ans keeps the previous text.
                if (questions.get(QuesCounter - 1).getAnswer() != null) {
                    Ans.setText(questions.get(QuesCounter - 1).getAnswer().trim());
                }
            } else {
                Toast.makeText(TicketViewActivity.this, "Please ReJoin The Room ...", Toast.LENGTH_SHORT).show();
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    // Shows the winners of one rule in a dialog that back cannot cancel and that closes with its
    // close icon. A null or empty list shows nothing at all.
    public void ShowWinnerList(List<HousieRulesResponse.RulewinnerList> winnerList, String rulename) {
        if (winnerList != null && winnerList.size() > 0) {
            Tools.log("##", "will start" + CountDownForStart);
            Dialog dialog3 = new Dialog(TicketViewActivity.this);
            dialog3.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            dialog3.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog3.setCancelable(false);
            dialog3.setContentView(R.layout.dialog_housie_rules_winner);
            TextView rulename_txt = dialog3.findViewById(R.id.txt_rule_name);
            RecyclerView winner_list = dialog3.findViewById(R.id.winner_list);
            ImageView btn_cancel = dialog3.findViewById(R.id.btn_cancel);
            rulename_txt.setText("" + rulename);
            winner_list.setHasFixedSize(true);
            winner_list.setLayoutManager(new GridLayoutManager(TicketViewActivity.this, 3));
            RulesWinnerListAdapter rulesWinnerListAdapter = new RulesWinnerListAdapter(TicketViewActivity.this, winnerList);
            winner_list.setAdapter(rulesWinnerListAdapter);
            btn_cancel.setOnClickListener(view -> dialog3.cancel());
            dialog3.show();
        }
    }

    // Lays out a new ticket from ticketViewLists. It needs at least fifteen answers and empty row
    // lists and saveTicketDetails. Each row gets three answers in server order plus one blank, and
    // the row is then shuffled so the blank can fall in any column. Each cell is shown and saved
    // into slots 0 to 19. If the answer list is empty, the activity closes with a reconnect
    // message.
    public void readTicket() {
        if (ticketViewLists.size() > 0) {
            preferenceManager.setKeyValueBoolean("TicketGenerate", true);
            size = ticketViewLists.size();
            // diff is the number of the twenty cells that the server did not fill. The rows are
            // built only when diff is not 0; with exactly twenty entries, the block is skipped.
            diff = 20 - size;
            int u = 0;
            if (diff != 0) {
                for (int i = 0; i < 4; i++) {
                    // The blank is always added in column 4 at first. The shuffle below moves it,
                    // and u advances only on answers, running from 0 to 14 across the five rows.
                    if (i == 3) {
                        list1.add("");
                    } else {
                        String is = ticketViewLists.get(u).getAnswer();
                        list1.add(is);
                        u++;
                        String indexValue = String.valueOf(u);
                    }
                }

                for (int i = 0; i < 4; i++) {
                    if (i == 3) {
                        list2.add("");
                    } else {
                        String indexValue = ticketViewLists.get(u).getAnswer();
                        list2.add(indexValue);
                        u++;
                        String indexValue1 = String.valueOf(u);
                    }
                }
                for (int i = 0; i < 4; i++) {
                    if (i == 3) {
                        list3.add("");
                    } else {
                        String indexValue = ticketViewLists.get(u).getAnswer();
                        list3.add(indexValue);
                        u++;
                        String indexValue1 = String.valueOf(u);
                    }
                }
                for (int i = 0; i < 4; i++) {
                    if (i == 3) {
                        list4.add("");
                    } else {
                        String indexValue = ticketViewLists.get(u).getAnswer();
                        list4.add(indexValue);
                        u++;
                        String indexValue1 = String.valueOf(u);
                    }
                }
                for (int i = 0; i < 4; i++) {
                    if (i == 3) {
                        list5.add("");
                    } else {
                        String indexValue = ticketViewLists.get(u).getAnswer();
                        list5.add(indexValue);
                        u++;
                        String indexValue1 = String.valueOf(u);
                    }
                }
            }
            String pis = String.valueOf(u);
            Random r1 = new Random();
            // Each row is shuffled separately with its own Random, so answers never move between
            // rows and the row counters stay valid.
            Collections.shuffle(list1, r1);
            Random r2 = new Random();
            Collections.shuffle(list2, r2);
            Random r3 = new Random();
            Collections.shuffle(list3, r3);
            Random r4 = new Random();
            Collections.shuffle(list4, r4);
            Random r5 = new Random();
            Collections.shuffle(list5, r5);
            // Each slot goes to saveTicketDetails.add at its own index in row-major order. That
            // works only when the list starts empty, so that the index always equals the current
            // size.
            data = list1.get(0);
            if (data != null && !data.isEmpty()) {
                OneOfOne.setText(data);
                saveTicketDetails.add(0, new SaveTicketDetails(R.id.One_Of_One, false, OneOfOneCount, OneOfOne.getText().toString(), false));
            } else {
                // An empty entry is the row's blank. It gets the logo background and is saved as
                // the blank entry that Line1 to Line5 later restore.
                OneOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(0, new SaveTicketDetails(R.id.One_Of_One, false, OneOfOneCount, OneOfOne.getText().toString(), true));
            }
            data = list1.get(1);
            if (data != null && !data.isEmpty()) {
                OneOfTwo.setText(data);
                saveTicketDetails.add(1, new SaveTicketDetails(R.id.One_Of_Two, false, OneOfTwoCount, OneOfTwo.getText().toString(), false));
            } else {
                OneOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(1, new SaveTicketDetails(R.id.One_Of_Two, false, OneOfTwoCount, OneOfTwo.getText().toString(), true));
            }
            data = list1.get(2);
            if (data != null && !data.isEmpty()) {
                OneOfThree.setText(data);
                saveTicketDetails.add(2, new SaveTicketDetails(R.id.One_Of_Three, false, OneOfThreeCount, OneOfThree.getText().toString(), false));
            } else {
                OneOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(2, new SaveTicketDetails(R.id.One_Of_Three, false, OneOfThreeCount, OneOfThree.getText().toString(), true));
            }
            data = list1.get(3);
            if (data != null && !data.isEmpty()) {
                OneOfFour.setText(data);
                saveTicketDetails.add(3, new SaveTicketDetails(R.id.One_Of_Four, false, OneofFourCount, OneOfFour.getText().toString(), false));
            } else {
                OneOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(3, new SaveTicketDetails(R.id.One_Of_Four, false, OneofFourCount, OneOfFour.getText().toString(), true));
            }
            data = list2.get(0);
            if (data != null && !data.isEmpty()) {
                TwoOfOne.setText(data);
                saveTicketDetails.add(4, new SaveTicketDetails(R.id.Two_Of_One, false, TwoOfOneCount, TwoOfOne.getText().toString(), false));
            } else {
                TwoOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(4, new SaveTicketDetails(R.id.Two_Of_One, false, TwoOfOneCount, TwoOfOne.getText().toString(), true));
            }
            data = list2.get(1);
            if (data != null && !data.isEmpty()) {
                TwoOfTwo.setText(data);
                saveTicketDetails.add(5, new SaveTicketDetails(R.id.Two_Of_Two, false, TwoOfTwoCount, TwoOfTwo.getText().toString(), false));
            } else {
                TwoOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(5, new SaveTicketDetails(R.id.Two_Of_Two, false, TwoOfTwoCount, TwoOfTwo.getText().toString(), true));
            }
            data = list2.get(2);
            if (data != null && !data.isEmpty()) {
                TwoOfThree.setText(data);
                saveTicketDetails.add(6, new SaveTicketDetails(R.id.Two_Of_Three, false, TwoOfThreeCount, TwoOfThree.getText().toString(), false));
            } else {
                TwoOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(6, new SaveTicketDetails(R.id.Two_Of_Three, false, TwoOfThreeCount, TwoOfThree.getText().toString(), true));
            }
            data = list2.get(3);
            if (data != null && !data.isEmpty()) {
                TwoOfFour.setText(data);
                saveTicketDetails.add(7, new SaveTicketDetails(R.id.Two_Of_Four, false, TwoOfFourCount, TwoOfFour.getText().toString(), false));
            } else {
                TwoOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(7, new SaveTicketDetails(R.id.Two_Of_Four, false, TwoOfFourCount, TwoOfFour.getText().toString(), true));
            }
            data = list3.get(0);
            if (data != null && !data.isEmpty()) {
                ThreeOfOne.setText(data);
                saveTicketDetails.add(8, new SaveTicketDetails(R.id.Three_Of_One, false, ThreeOfOneCount, ThreeOfOne.getText().toString(), false));
            } else {
                ThreeOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(8, new SaveTicketDetails(R.id.Three_Of_One, false, ThreeOfOneCount, ThreeOfOne.getText().toString(), true));
            }
            data = list3.get(1);
            if (data != null && !data.isEmpty()) {
                ThreeOfTwo.setText(data);
                saveTicketDetails.add(9, new SaveTicketDetails(R.id.Three_Of_Two, false, ThreeOfTwoCount, ThreeOfTwo.getText().toString(), false));
            } else {
                ThreeOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(9, new SaveTicketDetails(R.id.Three_Of_Two, false, ThreeOfTwoCount, ThreeOfTwo.getText().toString(), true));
            }
            data = list3.get(2);
            if (data != null && !data.isEmpty()) {
                ThreeOfThree.setText(data);
                saveTicketDetails.add(10, new SaveTicketDetails(R.id.Three_Of_Three, false, ThreeOfThreeCount, ThreeOfThree.getText().toString(), false));
            } else {
                ThreeOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(10, new SaveTicketDetails(R.id.Three_Of_Three, false, ThreeOfThreeCount, ThreeOfThree.getText().toString(), true));
            }
            data = list3.get(3);
            if (data != null && !data.isEmpty()) {
                ThreeOfFour.setText(data);
                saveTicketDetails.add(11, new SaveTicketDetails(R.id.Three_Of_Four, false, ThreeOfFourCount, ThreeOfFour.getText().toString(), false));
            } else {
                ThreeOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(11, new SaveTicketDetails(R.id.Three_Of_Four, false, ThreeOfFourCount, ThreeOfFour.getText().toString(), true));
            }
            data = list4.get(0);
            if (data != null && !data.isEmpty()) {
                FourOfOne.setText(data);
                saveTicketDetails.add(12, new SaveTicketDetails(R.id.Four_Of_One, false, FourOfOneCount, FourOfOne.getText().toString(), false));
            } else {
                FourOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(12, new SaveTicketDetails(R.id.Four_Of_One, false, FourOfOneCount, FourOfOne.getText().toString(), true));
            }
            data = list4.get(1);
            if (data != null && !data.isEmpty()) {
                FourOfTwo.setText(data);
                saveTicketDetails.add(13, new SaveTicketDetails(R.id.Four_Of_Two, false, FourOfTwoCount, FourOfTwo.getText().toString(), false));
            } else {
                FourOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(13, new SaveTicketDetails(R.id.Four_Of_Two, false, FourOfTwoCount, FourOfTwo.getText().toString(), true));
            }
            data = list4.get(2);
            if (data != null && !data.isEmpty()) {
                FourOfThree.setText(data);
                saveTicketDetails.add(14, new SaveTicketDetails(R.id.Four_Of_Three, false, FourOfThreeCount, FourOfThree.getText().toString(), false));
            } else {
                FourOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(14, new SaveTicketDetails(R.id.Four_Of_Three, false, FourOfThreeCount, FourOfThree.getText().toString(), true));
            }
            data = list4.get(3);
            if (data != null && !data.isEmpty()) {
                FourOfFour.setText(data);
                saveTicketDetails.add(15, new SaveTicketDetails(R.id.Four_Of_Four, false, FourOfFourCount, FourOfFour.getText().toString(), false));
            } else {
                FourOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(15, new SaveTicketDetails(R.id.Four_Of_Four, false, FourOfFourCount, FourOfFour.getText().toString(), true));
            }
            data = list5.get(0);
            if (data != null && !data.isEmpty()) {
                FiveOfOne.setText(data);
                saveTicketDetails.add(16, new SaveTicketDetails(R.id.Five_Of_One, false, FiveOfOneCount, FiveOfOne.getText().toString(), false));
            } else {
                FiveOfOne.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(16, new SaveTicketDetails(R.id.Five_Of_One, false, FiveOfOneCount, FiveOfOne.getText().toString(), true));
            }
            data = list5.get(1);
            if (data != null && !data.isEmpty()) {
                FiveOfTwo.setText(data);
                saveTicketDetails.add(17, new SaveTicketDetails(R.id.Five_Of_Two, false, FiveOfTwoCount, FiveOfTwo.getText().toString(), false));
            } else {
                FiveOfTwo.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(17, new SaveTicketDetails(R.id.Five_Of_Two, false, FiveOfTwoCount, FiveOfTwo.getText().toString(), true));
            }
            data = list5.get(2);
            if (data != null && !data.isEmpty()) {
                FiveOfThree.setText(data);
                saveTicketDetails.add(18, new SaveTicketDetails(R.id.Five_Of_Three, false, FiveOfThreeCount, FiveOfThree.getText().toString(), false));
            } else {
                FiveOfThree.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(18, new SaveTicketDetails(R.id.Five_Of_Three, false, FiveOfThreeCount, FiveOfThree.getText().toString(), true));
            }
            data = list5.get(3);
            if (data != null && !data.isEmpty()) {
                FiveOfFour.setText(data);
                saveTicketDetails.add(19, new SaveTicketDetails(R.id.Five_Of_Four, false, FiveOfFourCount, FiveOfFour.getText().toString(), false));
            } else {
                FiveOfFour.setBackgroundResource(R.drawable.bg_housie_logo);
                saveTicketDetails.add(19, new SaveTicketDetails(R.id.Five_Of_Four, false, FiveOfFourCount, FiveOfFour.getText().toString(), true));
            }
        } else {
            // With no ticket data, the player cannot play, so the activity closes and a reconnect
            // toast appears.
            finish();
            Toast.makeText(this, preferenceManager.getJSONKeyStringObject("reconnect_game"), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.cancel_btn)
    public void oncancel_btn() {
        // The close icon collapses the claim sheet; the behavior object is looked up again from
        // the sheet view each time.
        bottomsheetClaimTicketRule = BottomSheetBehavior.from(claimruelbottomsheet);
        bottomsheetClaimTicketRule.setState(BottomSheetBehavior.STATE_COLLAPSED);
    }

    @OnClick(R.id.floatingActionButton)
    public void onClickFloatingActionButton() {
        // The rules are reloaded before the sheet expands, so it shows which claims are already
        // taken.
        GetRules();
        bottomsheetClaimTicketRule = BottomSheetBehavior.from(claimruelbottomsheet);
        bottomsheetClaimTicketRule.setState(BottomSheetBehavior.STATE_EXPANDED);
    }

    // Both branches call finish, so leaving this screen always ends the activity. When the ticket
    // has cells, the room id and TicketGenerate are stored and the list is handed to
    // SaveDataBackground before finishing; otherwise, the resume state is cleared. The stop and
    // cancel block runs only while the app is in the foreground.
    @Override
    @SuppressLint("MissingPermission")
    public void onPause() {
        if (AppLevel.isAppInForeground()) {
            try {
                if (questionSound != null) {
                    questionSound.stop();
                }
                if (ansSound != null) {
                    ansSound.stop();
                }

                if (GameTimerCountDown != null) {
                    GameTimerCountDown.cancel();
                    GameTimerCountDown = null;
                }
                if (IntarvalTimerCountDown != null) {
                    IntarvalTimerCountDown.cancel();
                }
                if (GameWillStartCountDown != null) {
                    GameWillStartCountDown.cancel();
                }
                // The dialogs and the spinner are closed here, so no window outlives the finishing
                // activity.
                if (dialog2 != null) {
                    dialog2.cancel();
                }
                if (fincasysDialog != null) {
                    fincasysDialog.dismiss();
                }
                if (tools != null) {
                    tools.stopLoading();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        if (saveTicketDetails != null && saveTicketDetails.size() > 0) {
            preferenceManager.setKeyValueString(VariableBag.ROOM_ID, game.getRoomId());
            preferenceManager.setKeyValueBoolean("TicketGenerate", true);
            // The ticket is saved through SaveDataBackground's execute call, not written on this
            // thread.
            SaveDataBackground saveDataBackground = new SaveDataBackground(saveTicketDetails, TicketViewActivity.this);
            saveDataBackground.execute((Void) null);
            finish();
        } else {
            // The else branch also covers the case where exitAndReset or gameoverScreen has
            // already set saveTicketDetails to null.
            GameWillStartCountDown = null;
            preferenceManager.setKeyValueString(VariableBag.ROOM_ID, "0");
            preferenceManager.setKeyValueBoolean("TicketGenerate", false);
            finish();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        // Resume work runs only when the persisted flag is false and the app is in the foreground.
        // The seek bar is reset, and the flag is read a second time; GameResume runs only if the
        // flag has turned true since the first read.
        GameResume = preferenceManager.getKeyValueBoolean("TicketGenerate");
        if (!GameResume) {
            if (AppLevel.isAppInForeground()) {
                GameTimerCountDown = null;
                IntarvalTimerCountDown = null;
                // The dial is reset to the same display-only state that onCreate sets up.
                if (timeSeekBar != null) {
                    timeSeekBar.setProgress(0);
                    timeSeekBar.setMax(15);
                    timeSeekBar.setProgress(0);
                    timeSeekBar.setOnSeekBarChangeListener(null);
                    timeSeekBar.setIsTouchEnabled(false);
                }
                GameResume = preferenceManager.getKeyValueBoolean("TicketGenerate");
                if (GameResume) {
                    try {
                        GameResume();
                    } catch (Exception e) {
                        Tools.log("##735", e.getMessage());
                    }
                }
            } else {
                Tools.log("##765", QuesCounter + "");
                Tools.log("##745", "e.getMessage()");
            }
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        // Playback is paused, not stopped, and only the game and interval timers are cancelled;
        // the pre-start and final countdowns keep their state.
        super.onStop();
        if (questionSound != null) {
            if (questionSound.isPlaying()) {
                questionSound.pause();
            }
        }
        if (ansSound != null) {
            if (ansSound.isPlaying()) {
                ansSound.pause();
            }
        }
        try {
            if (GameTimerCountDown != null) {
                GameTimerCountDown.cancel();
                GameTimerCountDown = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (IntarvalTimerCountDown != null) {
                IntarvalTimerCountDown.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onDestroy() {
        // All three players are released here, which is the last point they are used.
        if (ansSound != null) {
            ansSound.release();
        }
        if (questionSound != null) {
            questionSound.release();
        }
        if (claimSound != null) {
            claimSound.release();
        }
        if (lock != null) {
            lock.reenableKeyguard();
        }
        // The delegate is cleared only if it still refers to this instance, so a newer
        // TicketViewActivity that has already registered is not unhooked.
        if (Delegate.ticketViewActivity == this) {
            Delegate.ticketViewActivity = null;
        }
        super.onDestroy();
    }
}
