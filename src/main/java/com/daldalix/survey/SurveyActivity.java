/*
 * Runs one survey as a paged question flow: it loads the questions over the REST client, shows
 * them one at a time in a RecyclerView whose scrolling is locked, and submits the chosen answers
 * when the user steps past the last question. The page index drives everything. btnNext advances
 * it only when optionSelected holds true at the current index, updates the percentage and answered
 * count, and at page == serveyList.size() calls addSurveyAnswer. SurveyAdapter receives the
 * questionsId, optionsId and optionSelected list objects themselves, so what it records in them is
 * what gets checked and sent. Network callbacks arrive on a worker thread and post their view
 * changes through runOnUiThread.
 */
package com.daldalix.survey;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.daldalix.R;
import com.daldalix.network.RestCall;
import com.daldalix.network.RestClient;
import com.daldalix.networkResponce.SurveyQuestionResponse;
import com.daldalix.utils.PreferenceManager;
import com.daldalix.utils.SnapHelperOneByOne;
import com.daldalix.utils.Tools;
import com.daldalix.utils.VariableBag;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import rx.Subscriber;
import rx.schedulers.Schedulers;

/**
 * The Subscription returned by each subscribe call below is discarded, which is what this
 * suppression covers.
 */
@SuppressLint("CheckResult")
public class SurveyActivity extends AppCompatActivity {


    /**
     * These fields are filled by SurveyActivity_ViewBinding during ButterKnife.bind in onCreate.
     * They are null before that call and after unbind.
     */
    @BindView(R.id.recy_classified)
    RecyclerView rvSurvey;
    @BindView(R.id.linLayNoData)
    LinearLayout linLayNoData;
    @BindView(R.id.linLaySubmit)
    LinearLayout linLaySubmit;
    @BindView(R.id.ps_classified)
    ProgressBar ps_classified;
    @BindView(R.id.progressBar)
    ProgressBar progressBar;
    @BindView(R.id.tvProgress)
    TextView tvProgress;
    @BindView(R.id.tvProgressPer)
    TextView tvProgressPer;
    @BindView(R.id.tvServeyname)
    TextView tvSurveyName;
    @BindView(R.id.tvNext)
    TextView tvNext;
    @BindView(R.id.tvSurveyAnswered)
    TextView tvSurveyAnswered;
    @BindView(R.id.tvSurveyMessage)
    TextView tvSurveyMessage;
    @BindView(R.id.tvPrevious)
    TextView tvPrevious;
    @BindView(R.id.btnPrevious)
    RelativeLayout btnPrevious;
    @BindView(R.id.btnNext)
    RelativeLayout btnNext;
    @BindView(R.id.toolBar)
    Toolbar toolBar;

    /**
     * Created only when a non-empty question list arrives, so it stays null until then; btnNext
     * and btnPrevious reach it only once serveyList has entries.
     */
    SurveyAdapter surveyAdapter;
    Tools tools;
    String surveyStatus;
    private String surveyId;
    private String surveyTitle;
    /**
     * Built in onCreate from the stored base URL, API key, user id and a password from
     * Tools.getCurrentPassword; both the question fetch and the answer submit go through it.
     */
    private RestCall restCall;
    int progressForEach = 0;
    /**
     * Stored as a double but computed with integer arithmetic in btnNext, so it always ends in
     * ".0", for example "33.0 %".
     */
    double progressStatus = 0;
    private PreferenceManager preferenceManager;

    /**
     * Index of the question on screen, from 0 to serveyList.size(). The value serveyList.size()
     * means the user has stepped past the last question and addSurveyAnswer has been called.
     */
    int page = 0;

    /**
     * Empty until the server reply replaces it, so the page < serveyList.size() guard in btnNext
     * makes that button do nothing before the questions load.
     */
    List<SurveyQuestionResponse.Survey> serveyList = new ArrayList<>();
    /**
     * Final because SurveyAdapter holds these exact list objects. Reassigning a field would cut
     * the link, and btnNext and addSurveyAnswer would no longer see what the adapter records.
     */
    final List<String> questionsId = new ArrayList<>();
    final List<String> optionsId = new ArrayList<>();
    final List<Boolean> optionSelected = new ArrayList<>();

    /**
     * Count shown in "x of n answered". It goes up once per newly passed question and never past
     * serveyList.size().
     */
    private int selectedAnscnt = 0;

    @SuppressLint("SetTextI18n")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_servey);
        // Must run before any bound field is used; every label, toolbar and progress call below
        // depends on it.
        ButterKnife.bind(this);
        preferenceManager = new PreferenceManager(this);
        setSupportActionBar(toolBar);
        // requireNonNull throws if there is still no action bar after setSupportActionBar, rather
        // than failing later on the next line.
        Objects.requireNonNull(getSupportActionBar()).setTitle(preferenceManager.getJSONKeyStringObject("survey_details"));
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        tools = new Tools(this);

        restCall =
                RestClient.createService(
                        RestCall.class,
                        preferenceManager.getBaseUrl(),
                        preferenceManager.getApiKey(),
                        preferenceManager.getRegisteredUserId(),
                        Tools.getCurrentPassword(
                                preferenceManager.getSocietyId(),
                                preferenceManager.getRegisteredUserId(),
                                preferenceManager.getKeyValueString(VariableBag.USER_Mobile)));


        tvSurveyAnswered.setText(preferenceManager.getJSONKeyStringObject("survey_answered"));
        tvSurveyMessage.setText(preferenceManager.getJSONKeyStringObject("survey_msg"));
        tvPrevious.setText(preferenceManager.getJSONKeyStringObject("previous"));
        tvNext.setText(preferenceManager.getJSONKeyStringObject("next"));


        Intent intent = getIntent();
        // A maximum of 100 lets the whole-number percentage from btnNext go straight onto the bar.
        progressBar.setMax(100);
        // Without an intent, no request is made and serveyList stays empty, so both navigation
        // buttons stay inert.
        if (intent != null) {
            surveyId = intent.getStringExtra("surveyId");
            surveyStatus = intent.getStringExtra("surveyStatus");
            surveyTitle = intent.getStringExtra("surveyTitle");
            tvSurveyName.setText(surveyTitle);
            // progressStatus is still 0 here, so the label reads "0.0 %".
            tvProgressPer.setText(progressStatus + " %");


            fillClassifiedRecyclerview();

        }
        // The snap helper and suppressLayout(true) leave the list locked from the start. While it
        // is suppressed, the RecyclerView ignores touch scrolling and scroll requests, so btnNext,
        // btnPrevious and showLastQuestionAgain unlock it only around their own scrollToPosition
        // calls.
        final SnapHelperOneByOne snapHelperOneByOne = new SnapHelperOneByOne();
        snapHelperOneByOne.attachToRecyclerView(rvSurvey);
        rvSurvey.suppressLayout(true);

        rvSurvey.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @SuppressLint("SetTextI18n")
            @Override
            public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                final LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
                if (layoutManager != null) {
                    final int firstVisibleItemPosition = layoutManager.findFirstVisibleItemPosition();

                }
                final int lastVisibleItemPosition = layoutManager.findFirstCompletelyVisibleItemPosition();

            }
        });


    }

    /**
     * Fetches the questions for surveyId in the stored language. The call runs on the io scheduler
     * and its callbacks on a new thread, which is why each view change below is wrapped in
     * runOnUiThread.
     */
    private void fillClassifiedRecyclerview() {
        restCall.getSurveyQuestionList("getSurveyQuestion", preferenceManager.getSocietyId(), surveyId, preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                .observeOn(Schedulers.newThread())
                .subscribe(new Subscriber() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        // On any failure, the spinner is removed, the no-data view is shown and
                        // the submit bar is hidden.
                        runOnUiThread(
                                () -> {
                                    ps_classified.setVisibility(View.GONE);
                                    linLayNoData.setVisibility(View.VISIBLE);
                                    linLaySubmit.setVisibility(View.GONE);
                                });
                    }

                    @SuppressLint("SetTextI18n")
                    @Override
                    public void onNext(Object o) {

                        // The reply is cast to String and passed through GzipUtils.decrypt before
                        // parsing. An item of any other type would throw ClassCastException here.
                        String json = com.daldalix.utils.GzipUtils.decrypt((String) o);
                        runOnUiThread(
                                () -> {

                                    SurveyQuestionResponse surveyQuestionResponse = new Gson().fromJson(json, SurveyQuestionResponse.class);
                                    // Three outcomes follow. Code 200 with questions shows the
                                    // list. Code 200 with a null or empty list shows no-data but
                                    // keeps the submit bar visible. Any other code shows no-data
                                    // and hides the submit bar.
                                    if (surveyQuestionResponse.isCode200()) {
                                        if (surveyQuestionResponse.getSurvey() != null &&
                                                !surveyQuestionResponse.getSurvey().isEmpty()) {
                                            linLaySubmit.setVisibility(View.VISIBLE);
                                            linLayNoData.setVisibility(View.GONE);
                                            ps_classified.setVisibility(View.GONE);
                                            // serveyList is replaced by the server's list, and the
                                            // new adapter is built on that same list.
                                            serveyList = surveyQuestionResponse.getSurvey();
                                            surveyAdapter = new SurveyAdapter(SurveyActivity.this, serveyList, questionsId, optionsId, optionSelected);
                                            // Set before setAdapter, because RecyclerView throws
                                            // if stable ids are changed once the adapter has
                                            // observers.
                                            surveyAdapter.setHasStableIds(true);
                                            // questions are only changed through the next/previous buttons
                                            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(SurveyActivity.this) {
                                                @Override
                                                public boolean canScrollVertically() {
                                                    return false;
                                                }
                                            };
                                            linearLayoutManager.setAutoMeasureEnabled(true);
                                            rvSurvey.setLayoutManager(linearLayoutManager);
                                            rvSurvey.setItemAnimator(new DefaultItemAnimator());
                                            rvSurvey.setAdapter(surveyAdapter);
                                            linLaySubmit.setVisibility(View.VISIBLE);
                                            surveyAdapter.notifyDataSetChanged();
                                            // Starting counter; btnNext replaces it with the
                                            // localised "of" and "answered" form on the first new
                                            // answer.
                                            tvProgress.setText("0 out of " + serveyList.size() + " answered");
                                        } else {
                                            ps_classified.setVisibility(View.GONE);
                                            linLayNoData.setVisibility(View.VISIBLE);
                                            linLaySubmit.setVisibility(View.VISIBLE);
                                        }
                                    } else {
                                        ps_classified.setVisibility(View.GONE);
                                        linLayNoData.setVisibility(View.VISIBLE);
                                        linLaySubmit.setVisibility(View.GONE);
                                    }
                                    // Runs for every outcome above and shows the server's status,
                                    // message and code. If a key is missing, the JSONException is
                                    // only printed and no snack bar appears.
                                    try {
                                        JSONObject jsonObject = new JSONObject(json);
                                        Tools.snackBar(

                                                jsonObject.getString("status"),
                                                jsonObject.getString("message"),
                                                jsonObject.getInt("code"),
                                                findViewById(R.id.mainContent));
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                });
                    }
                });
    }


    /**
     * Requires optionSelected to hold an entry at index page, or get throws
     * IndexOutOfBoundsException. Trace with 3 questions: page 0 becomes 1 with progress 100/3 =
     * 33; page 1 becomes 2, which equals size - 1, so the label turns to "submit"; page 2 becomes
     * 3, which equals size, so Previous is hidden and addSurveyAnswer runs.
     */
    @OnClick(R.id.btnNext)
    @SuppressLint("SetTextI18n")
    public void btnNext() {


        if (page < serveyList.size()) {
            if (optionSelected.get(page)) {
                btnPrevious.setVisibility(View.VISIBLE);
                rvSurvey.suppressLayout(false);
                rvSurvey.scrollToPosition(++page);
                rvSurvey.suppressLayout(true);
                // Division happens on ints before widening: with page 2 of 3 questions, 200 / 3
                // gives 66, stored as 66.0.
                progressStatus = page * 100 / serveyList.size();
                progressBar.setProgress((int) progressStatus);
                tvProgressPer.setText(progressStatus + " %");
                if (progressBar.getProgress() > 0) {
                    progressBar.setProgress(progressBar.getProgress());
                }
                // The count rises only when page passes its old maximum. If the user goes back
                // from 2 to 1 and forward to 2 again, page never exceeds selectedAnscnt, so the
                // count stays put.
                if (selectedAnscnt < page) {
                    selectedAnscnt++;
                    tvProgress.setText(selectedAnscnt + " "+ preferenceManager.getJSONKeyStringObject("of") +" " + serveyList.size() + " " +preferenceManager.getJSONKeyStringObject("answered") );
                }

                if (page == serveyList.size() - 1) {
                    tvNext.setText(preferenceManager.getJSONKeyStringObject("submit"));
                }

                // Needed for a single question: page goes from 0 to 1, which misses the size - 1
                // check above (0). This line sets the "submit" label that addSurveyAnswer compares
                // against.
                if (serveyList.size() == 1) {
                    tvNext.setText(preferenceManager.getJSONKeyStringObject("submit"));
                }

                // page reaches serveyList.size() only by stepping past the last question.
                // addSurveyAnswer submits only when tvNext shows the "submit" text, which the two
                // checks above have already set.
                if (page == serveyList.size()) {
                    btnPrevious.setVisibility(View.GONE);
                    addSurveyAnswer();
                }
                // Rows are rebound for the new position, then the list is locked again.
                surveyAdapter.notifyDataSetChanged();
                rvSurvey.suppressLayout(true);
            } else {
                Tools.toast(this, preferenceManager.getJSONKeyStringObject("please_select_option_first"), VariableBag.WARNING);
            }
        }
    }

    /**
     * Hides the list and sends the answers only when the Next label matches the localised "submit"
     * string. Each list is joined by taking List.toString and cutting off the brackets: ["7", "9"]
     * prints "[7, 9]" and is sent as "7, 9", while an empty list prints "[]" and becomes "".
     */
    private void addSurveyAnswer() {

        linLaySubmit.setVisibility(View.VISIBLE);
        linLayNoData.setVisibility(View.GONE);
        ps_classified.setVisibility(View.GONE);
        linLaySubmit.setVisibility(View.VISIBLE);
        rvSurvey.setVisibility(View.GONE);


        if (tvNext.getText().toString().equalsIgnoreCase(preferenceManager.getJSONKeyStringObject("submit"))) {
            Tools.log("%%%", questionsId.toString().substring(1, questionsId.toString().length() - 1).trim());
            Tools.log("%%%", optionsId.toString().substring(1, optionsId.toString().length() - 1).trim());

            // If nothing has been recorded, nothing is sent, and a toast asks for a selection.
            if (optionsId == null || questionsId == null || optionsId.isEmpty() || questionsId.isEmpty()) {
                tools.stopLoading();
                Toast.makeText(this, preferenceManager.getJSONKeyStringObject("select_submission"), Toast.LENGTH_SHORT).show();
            } else {
                // Each callback below stops this loading indicator before doing anything else.
                tools.showLoading();
                restCall.addSurveyAnswer("addSurveyAnswer",
                        preferenceManager.getSocietyId(),
                        optionsId.toString().substring(1, optionsId.toString().length() - 1).trim(),
                        questionsId.toString().substring(1, questionsId.toString().length() - 1).trim(),
                        surveyId, preferenceManager.getRegisteredUserId(), preferenceManager.getUnitId(), preferenceManager.getLanguageId()).subscribeOn(Schedulers.io())
                        .observeOn(Schedulers.newThread())
                        .subscribe(new Subscriber() {
                            @Override
                            public void onCompleted() {

                            }

                            @Override
                            public void onError(Throwable e) {
                                // On a network failure, the list reappears on the last question
                                // with the "submit" label still set, so the next click submits
                                // again.
                                runOnUiThread(
                                        () -> {
                                            tools.stopLoading();
                                            showLastQuestionAgain();
                                        }
                                );
                            }

                            @Override
                            public void onNext(Object o) {
                                String json = com.daldalix.utils.GzipUtils.decrypt((String) o);
                                runOnUiThread(
                                        () -> {
                                            tools.stopLoading();
                                            JsonObject jsnobject = new JsonObject();
                                            // The reply is parsed with Gson for the code check and
                                            // again with org.json for the message fields.
                                            jsnobject = new JsonParser().parse(json).getAsJsonObject();
                                            try {
                                                // On code 200, the message is shown as a snack bar
                                                // and a toast, and onBackPressed leaves the screen.
                                                // On any other code, the server's message is shown
                                                // as a snack bar on linLaySubmit.
                                                if (jsnobject.get("code").getAsInt() == 200) {
                                                    JSONObject jsonObject = new JSONObject(json);
                                                    Tools.snackBar(
                                                            this.getClass().toString(),
                                                            jsonObject.getString("message"),
                                                            jsnobject.get("code").getAsInt(),
                                                            findViewById(R.id.mainContent));


                                                    Tools.toast(SurveyActivity.this, jsonObject.getString("message"), VariableBag.SUCCESS);
                                                    onBackPressed();

                                                } else {
                                                    Tools.snackBar("", jsnobject.get("message").getAsString(), jsnobject.get("code").getAsInt(), linLaySubmit);
                                                }

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }


                                            // page still equals serveyList.size() here, so the
                                            // guard at the top of btnNext makes this call return
                                            // without changing anything.
                                            btnNext();
                                            // Any non-200 reply brings the last question back for
                                            // another attempt.
                                            if (jsnobject.get("code").getAsInt() != 200) {
                                                showLastQuestionAgain();
                                            }

                                        });
                            }
                        });
            }

        }
    }

    /**
     * Puts page back on the last question while leaving tvNext at "submit", so one more Next click
     * takes page to size again and resubmits. With a single question page is 0, so Previous is
     * made invisible.
     */
    private void showLastQuestionAgain() {
        page = serveyList.size() - 1;
        rvSurvey.setVisibility(View.VISIBLE);
        btnPrevious.setVisibility(page > 0 ? View.VISIBLE : View.INVISIBLE);
        // Unlocked only for the jump and locked again straight after, as in btnNext.
        rvSurvey.suppressLayout(false);
        rvSurvey.scrollToPosition(page);
        rvSurvey.suppressLayout(true);
    }

    @OnClick(R.id.btnPrevious)
    @SuppressLint("SetTextI18n")
    public void btnPrevious() {
        // Example: going from page 1 to 0 hides Previous with INVISIBLE, which keeps its space in
        // the layout.
        if (page > 0) {
            rvSurvey.suppressLayout(false);
            rvSurvey.scrollToPosition(--page);
            rvSurvey.suppressLayout(true);
            if (page == 0) {
                btnPrevious.setVisibility(View.INVISIBLE);
            }
            // After the decrement, page is always below serveyList.size(), so the label always
            // goes back to "next". btnNext sets "submit" again on reaching the last question.
            if (!(page == serveyList.size())) {
                tvNext.setText(preferenceManager.getJSONKeyStringObject("next"));
            }

            surveyAdapter.notifyDataSetChanged();
            rvSurvey.suppressLayout(true);
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        // The toolbar Up arrow hides the keyboard and closes the screen; the item is still passed
        // to the superclass.
        if (id == android.R.id.home) {
            Tools.hideSoftKeyboard(this);
            finish();
        }
        return super.onOptionsItemSelected(item);
    }

    /** The survey question subscriber: reply (id 3) and error (id 2) go to ResultActivity$1$$ExternalSyntheticLambda0 on the UI thread. */
    static class QuestionSubscriber extends Subscriber<String> {
        /**
         * Held so that both callbacks can post their work through this activity's runOnUiThread.
         */
        final SurveyActivity activity;

        QuestionSubscriber(SurveyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            activity.runOnUiThread(new ResultActivity$1$$ExternalSyntheticLambda0(this, e, 2));
        }

        @Override
        public void onNext(String response) {
            activity.runOnUiThread(new ResultActivity$1$$ExternalSyntheticLambda0(this, response, 3));
        }
    }

    /** The survey submit subscriber: reply (id 5) and error (id 4) go to ResultActivity$1$$ExternalSyntheticLambda0 on the UI thread. */
    static class SubmitSubscriber extends Subscriber<String> {
        /**
         * Same role as in QuestionSubscriber: the activity whose UI thread receives the submit
         * callbacks.
         */
        final SurveyActivity activity;

        SubmitSubscriber(SurveyActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onCompleted() {
        }

        @Override
        public void onError(Throwable e) {
            activity.runOnUiThread(new ResultActivity$1$$ExternalSyntheticLambda0(this, e, 4));
        }

        @Override
        public void onNext(String response) {
            activity.runOnUiThread(new ResultActivity$1$$ExternalSyntheticLambda0(this, response, 5));
        }
    }
}
